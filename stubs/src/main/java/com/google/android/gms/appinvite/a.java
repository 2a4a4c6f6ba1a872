// Stand-in for the app invite SDK: invitations go through the system share sheet; ids come from a string-array extra.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The builder drops the image and call-to-action text, so only title, message and link reach the
 * shared text.
 */
public class a {
    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.INVITATION_IDS";

    public static String[] a(int resultCode, Intent data) {
        String[] ids = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ids = data.getStringArrayExtra(EXTRA_INVITATION_IDS);
        }
        return ids == null ? new String[0] : ids;
    }

    public static class a_2 {
        private final String title;
        private String message;
        private Uri link;

        public a_2(String title) {
            this.title = title;
        }

        public a_2 a(String message) {
            this.message = message;
            return this;
        }

        public a_2 a(Uri link) {
            this.link = link;
            return this;
        }

        public a_2 b(Uri image) {
            return this;
        }

        public a_2 b(String callToAction) {
            return this;
        }

        public Intent a() {
            String text = (message == null ? "" : message + " ") + (link == null ? "" : link);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, text.trim());
            return Intent.createChooser(send, title);
        }
    }
}
