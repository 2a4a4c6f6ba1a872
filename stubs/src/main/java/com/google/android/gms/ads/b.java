// Stand-in for the ad SDK's interstitial listener: c() is the ad closed.
package com.google.android.gms.ads;

public abstract class b {
    public void c() {
    }
}
