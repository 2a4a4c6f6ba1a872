// Stand-in for the ad SDK's ad request and its builder: carries nothing.
package com.google.android.gms.ads;

public class d {
    public static class a {
        public a b(String testDevice) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}
