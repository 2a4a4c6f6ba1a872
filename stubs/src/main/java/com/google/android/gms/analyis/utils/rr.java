// Stand-in for the ad SDK's rewarded video: no real video; load and show report to the listener, posted to the main thread.
package com.google.android.gms.analyis.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class rr {
    private final Handler main = new Handler(Looper.getMainLooper());
    private rs listener;
    private boolean loaded;

    public void a(rs listener) {
        this.listener = listener;
    }

    public void a(String unitId, com.google.android.gms.ads.d request) {
        loaded = true;
        main.post(() -> {
            rs l = listener;
            if (l != null) {
                l.a();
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
            rs l = listener;
            if (l != null) {
                l.c();
                l.b();
                l.a(new AdEvent());
                l.f();
                l.d();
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
