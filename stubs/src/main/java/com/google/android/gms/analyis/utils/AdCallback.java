// Stand-in for the rewarded video listener under the names GameActivity uses (same meaning as rs).
package com.google.android.gms.analyis.utils;

public interface AdCallback {
    void onRewardReady();

    void onRewardAmount(int amount);

    void onAdEvent(AdEvent event);

    void onAdStarted();

    void onAdOpened();

    void onAdClosed();

    void onAdFailed();

    void onAdCompleted();
}
