// Stand-in for Play services' intents: store page, app-details settings, and the web store page of Play services.
package com.google.android.gms.common.internal;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

public class ae {
    public static Intent a(String pkg, String referrer) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", pkg);
        if (!TextUtils.isEmpty(referrer)) {
            uri.appendQueryParameter("pcampaignid", referrer);
        }
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }

    public static Intent a(String pkg) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
    }

    public static Intent a() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
    }
}
