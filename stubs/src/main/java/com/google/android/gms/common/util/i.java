// Stand-in for Play services' device check: true when no app can open market links.
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class i {
    public static boolean b(Context context) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
        return context.getPackageManager().resolveActivity(market, 0) == null;
    }
}
