// Stand-in for the share SDK's share dialog: shares the link through the system share sheet.
package com.google.android.gms.analyis.utils;

import android.app.Activity;
import android.content.Intent;

public class qj {
    private final Activity activity;

    public qj(Activity activity) {
        this.activity = activity;
    }

    public static boolean a(Class<?> contentType) {
        return true;
    }

    public void a(po content) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.link));
        activity.startActivity(Intent.createChooser(send, null));
    }
}
