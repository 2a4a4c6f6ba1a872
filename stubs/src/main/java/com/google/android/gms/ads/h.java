// Stand-in for the ad SDK's interstitial: no real ad; show reports closed to the listener, posted to the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private final Handler main = new Handler(Looper.getMainLooper());
    private b listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(d request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(() -> {
            b l = listener;
            if (l != null) {
                l.c();
            }
        });
    }
}
