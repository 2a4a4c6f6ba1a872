// Stand-in for the rewarded video listener: loaded, failed to load, reward, started, opened, closed, failed, completed.
package com.google.android.gms.analyis.utils;

public interface AdCallback {
    void onRewardReady();

    void onAdFailedToLoad(int errorCode);

    void onAdEvent(AdEvent event);

    void onAdStarted();

    void onAdOpened();

    void onAdClosed();

    void onAdFailed();

    void onAdCompleted();
}
