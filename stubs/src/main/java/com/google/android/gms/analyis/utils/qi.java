// Stand-in for the share SDK's share dialog callback holder: the system share sheet gives no result, so the callback is never called.
package com.google.android.gms.analyis.utils;

import android.app.Activity;

public class qi {
    public qi(Activity activity) {
    }

    public void a(com.facebook.f callbackManager, com.facebook.i<a> callback) {
    }

    public static class a {
        private final String postId;

        a(String postId) {
            this.postId = postId;
        }

        public String a() {
            return postId;
        }
    }
}
