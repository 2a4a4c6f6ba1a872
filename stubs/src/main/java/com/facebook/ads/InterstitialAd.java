// Stand-in for the Facebook ad SDK's interstitial: show opens a placeholder screen; listener calls are posted to the main thread.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * onAdLoaded always follows here; the SDK's load can fail with onError.
     */
    public void loadAd() {
        loaded = true;
        main.post(() -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Dismissal is posted at once here, not when the ad is closed as in the SDK.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Intent intent = new Intent(context, InterstitialAdScreen.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        main.post(() -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onInterstitialDisplayed(this);
                l.onInterstitialDismissed(this);
            }
        });
    }
}
