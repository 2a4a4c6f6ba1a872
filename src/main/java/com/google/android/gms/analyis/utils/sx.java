/*
 * Static holder exposing the same client version as sy.b and passing resource lookups to sy.c.
 */
package com.google.android.gms.analyis.utils;

import android.content.Context;
import android.content.res.Resources;

public final class sx extends sy {

    @Deprecated
    public static final int a = sy.b;

    public static Resources a(Context context) {

            return sy.c(context);

    }

}
