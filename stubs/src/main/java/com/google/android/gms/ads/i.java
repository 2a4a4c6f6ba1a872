// Stand-in for the ad SDK's entry point: init does nothing; each call gives a new stand-in rewarded video.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.analyis.utils.RewardedVideoAd;

public class i {
    public static void a(Context context, String appId) {
    }

    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
