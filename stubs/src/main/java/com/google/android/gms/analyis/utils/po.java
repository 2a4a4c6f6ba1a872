// Stand-in for the share SDK's link content and its builder.
package com.google.android.gms.analyis.utils;

import android.net.Uri;

public class po {
    final Uri link;

    po(Uri link) {
        this.link = link;
    }

    public static class a {
        private Uri link;

        public a a(Uri link) {
            this.link = link;
            return this;
        }

        public po a() {
            return new po(link);
        }
    }
}
