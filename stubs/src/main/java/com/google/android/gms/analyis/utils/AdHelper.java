// Stand-in for the ad point after a level: no ads, only a log line.
package com.google.android.gms.analyis.utils;

import android.app.Activity;
import android.util.Log;

public class AdHelper {
    public static void onLevelComplete(Activity activity, boolean flag) {
        Log.i("AdHelper", "level complete in " + activity.getClass().getSimpleName() + " (" + flag + "): no ad");
    }
}
