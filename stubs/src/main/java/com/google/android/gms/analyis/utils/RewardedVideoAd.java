// Stand-in for the ad SDK's rewarded video: no real video; load and show report to the AdCallback, posted to the main thread.
package com.google.android.gms.analyis.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays no video: showing fires opened, started, reward, completed and closed back to back in a
 * single main-thread post.
 */
public class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdCallback listener;
    private boolean loaded;

    public void a(AdCallback listener) {
        this.listener = listener;
    }

    public void a(String unitId, com.google.android.gms.ads.d request) {
        loaded = true;
        main.post(() -> {
            AdCallback l = listener;
            if (l != null) {
                l.onRewardReady();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            AdCallback l = listener;
            if (l != null) {
                l.onAdOpened();
                l.onAdStarted();
                l.onAdEvent(new AdEvent());
                l.onAdCompleted();
                l.onAdClosed();
            }
        });
    }

    public void a(Context context) {
    }

    public void b(Context context) {
    }

    public void c(Context context) {
        listener = null;
        loaded = false;
    }
}
