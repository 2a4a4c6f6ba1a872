/*
 * Wraps a Context so that package lookups go through one small object. a(Context) makes a new
 * wrapper on every call, and b forwards to PackageManager.getPackageInfo, letting
 * NameNotFoundException reach the caller.
 */
package com.google.android.gms.analyis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package lookups through a context's PackageManager.
 */
public class tt {
    private final Context context;

    tt(Context context) {
        this.context = context;
    }

    public static tt a(Context context) {
        return new tt(context);
    }

    public PackageInfo b(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
