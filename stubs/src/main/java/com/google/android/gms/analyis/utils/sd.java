// Stand-in for the in-app billing helper: nothing is ever paid unless a test calls markPaidForTest; answers are posted to the main thread.
package com.google.android.gms.analyis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Never contacts a store or shows a purchase screen; setup always succeeds, and a purchase
 * succeeds only for skus added by markPaidForTest.
 */
public class sd {
    private static final Set<String> PAID = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean disposed;

    public interface d {
        void a(se result);
    }

    public interface c {
        void a(se result, sg purchase);
    }

    public interface e {
        void a(se result, sf inventory);
    }

    public interface a {
        void a(sg purchase, se result);
    }

    public sd(Context context, String key) {
    }

    static void markPaidForTest(String sku) {
        PAID.add(sku);
    }

    public void a(d listener) {
        post(() -> listener.a(new se(true, "Setup successful (stand-in billing)")));
    }

    public void a(Activity activity, String sku, int requestCode, c listener, String payload) {
        boolean paid = PAID.contains(sku);
        se result = paid ? new se(true, "Purchase of " + sku + " paid")
                : new se(false, "Purchase of " + sku + " not paid (stand-in billing)");
        sg purchase = paid ? new sg(sku) : null;
        post(() -> listener.a(result, purchase));
    }

    public void a(e listener) {
        sf inventory = new sf(PAID);
        post(() -> listener.a(new se(true, "Inventory refreshed"), inventory));
    }

    public void a(sg purchase, a listener) {
        boolean ok = purchase != null && PAID.remove(purchase.b());
        se result = ok ? new se(true, "Consumed " + purchase.b())
                : new se(false, "Nothing to consume");
        post(() -> listener.a(purchase, result));
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void a() {
        disposed = true;
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (!disposed) {
                r.run();
            }
        });
    }
}
