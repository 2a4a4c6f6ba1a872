// Stand-in for the rewarded video under the name GameActivity uses: adapts an AdCallback to rs.
package com.google.android.gms.analyis.utils;

public class RewardedVideoAd extends rr {
    public void a(AdCallback cb) {
        a(cb == null ? null : new rs() {
            public void a() {
                cb.onRewardReady();
            }

            public void a(int i) {
                cb.onRewardAmount(i);
            }

            public void a(rq reward) {
                cb.onAdEvent(reward instanceof AdEvent ? (AdEvent) reward : new AdEvent());
            }

            public void b() {
                cb.onAdStarted();
            }

            public void c() {
                cb.onAdOpened();
            }

            public void d() {
                cb.onAdClosed();
            }

            public void e() {
                cb.onAdFailed();
            }

            public void f() {
                cb.onAdCompleted();
            }
        });
    }
}
