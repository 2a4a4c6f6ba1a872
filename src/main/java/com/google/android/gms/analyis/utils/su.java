/*
 * Answers availability questions by delegating to sy and turns the resulting error codes into
 * resolution intents. A caller typically gets a code from a(Context), which checks against the
 * fixed client version b_3, then may test it with a(int) and pass it to the a overloads, which
 * build an Intent and wrap it in a PendingIntent. For codes 1 and 2 the Intent may carry a client
 * identifier built by the private b(Context, String). Only static final fields exist, so the
 * single instance holds no changing state.
 */
package com.google.android.gms.analyis.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Availability checks for Google Play services.
 */
public class su {
    /**
     * Client version, taken from {@link sy}.
     */
    public static final int b_3 = sy.b;
    /**
     * Created eagerly when the class loads; b() always returns this same object.
     */
    private static final su instance = new su();

    /**
     * Returns the shared instance.
     */
    public static su b() {
        return instance;
    }

    /**
     * Package-private, so code outside this package can neither create nor subclass it and must
     * use b().
     */
    su() {}

    /**
     * Builds the client identifier in the form
     * "gcore_<client-version>-<mid>-<package name>-<version code>".
     * An empty or null mid, or a null context, leaves its parts empty.
     *
     * @param mid Module identifier.
     * @return Client identifier.
     */
    private static String b(Context context, String mid) {
        // For example, mid "m", package com.example.app and version code 5 give gcore_, then b_3,
        // then -m-com.example.app-5; a null context and null mid leave just the three hyphens
        // after b_3.
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(b_3);
        sb.append("-");
        if (!TextUtils.isEmpty(mid)) {
            sb.append(mid);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
            // The lookup goes through tt; if the package is not found, the version part stays
            // empty and the string ends with the last hyphen.
            try {
                PackageInfo info =
                        tt.a(context).b(
                                context.getPackageName(), 0);
                sb.append(info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // Do nothing.
            }
        }
        return sb.toString();
    }

    /**
     * Checks that Google Play services is available for the client version {@link #b_3}.
     *
     * @param context Context to check with.
     * @return the status code computed by {@link #b(Context, int)}.
     */
    public int a(Context context) {
        // Always uses b_3; call b(Context, int) to check a different version.
        return b(context, b_3);
    }

    /**
     * Returns a PendingIntent to an Activity that can resolve the error.
     *
     * @param context Context to use.
     * @param errorCode an error code returned by {@link #a(Context)}.
     * @param requestCode A request code to use for the returned PendingIntent.
     * @return a PendingIntent or null if there is no resolution.
     */
    public PendingIntent a(Context context, int errorCode,
            int requestCode) {
        // A null mid leaves the module part of any client identifier empty.
        return a(context, errorCode, requestCode,
                null);
    }

    /**
     * Returns a PendingIntent to an Activity that can resolve the error.
     *
     * @param context Context to use.
     * @param errorCode an error code returned by {@link #a(Context)}.
     * @param requestCode A request code to use for the returned PendingIntent.
     * @param mid Module identifier used in the client identifier.
     * @return a PendingIntent or null if there is no resolution.
     */
    public PendingIntent a(Context context, int errorCode,
            int requestCode, String mid) {
        Intent intent = a(context, errorCode, mid);
        // Codes with no resolution intent get no PendingIntent.
        if (intent == null) {
            return null;
        }
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras;
        // FLAG_IMMUTABLE stops the receiver from changing the intent.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns an intent to an Activity that can resolve the error.
     *
     * @param context Context to use.
     * @param errorCode an error code returned by {@link #a(Context)}.
     * @param mid Module identifier used in the client identifier.
     * @return an Intent for error codes 1, 2 and 3, otherwise null.
     */
    public Intent a(Context context, int errorCode, String mid) {
        // Codes 1 and 2 share one branch; any code other than 1, 2 or 3 falls through to null.
        switch (errorCode) {
            case 1:
            case 2:
                // A null context skips the i.b test and takes the second path, where the client
                // identifier then has empty package and version parts.
                if (context != null && com.google.android.gms.common.util.i.b(context)) {
                    return com.google.android.gms.common.internal.ae.a();
                }
                return com.google.android.gms.common.internal.ae.a("com.google.android.gms",
                        b(context, mid));
            case 3:
                // Code 3 never builds a client identifier, so mid is ignored.
                return com.google.android.gms.common.internal.ae.a("com.google.android.gms");
        }
        return null;
    }

    /**
     * Determines whether an error code can be resolved by the user.
     *
     * @param errorCode an error code returned by {@link #a(Context)}.
     */
    public boolean a(int errorCode) {
        return sy.b(errorCode);
    }

    /**
     * Checks the given package with {@link sy}.
     *
     * @param context Context to use for the check.
     * @param variantPackageName a fully-qualified package name.
     */
    public boolean a(Context context, String variantPackageName) {
        return sy.a(context, variantPackageName);
    }

    /**
     * Determines the status code for the given client version.
     *
     * @param context Context to check with.
     * @param clientVersion The client version to check against.
     * @return 18 when {@link sy} reports it for the status, otherwise the status itself.
     */
    public int b(Context context, int clientVersion) {
        // The raw status is replaced only when sy.b(context, status) is true; otherwise, for
        // example, a status of 2 is returned as 2.
        int baseUtilsError = sy.a(context, clientVersion);
        return (sy.b(context, baseUtilsError))
                ? 18 : baseUtilsError;
    }

    /**
     * Returns the description of the error code provided.
     *
     * @param errorCode an error code returned by {@link #a(Context)}.
     * @return the error description.
     */
    public String b(int errorCode) {
        return sy.a(errorCode);
    }

    /**
     * Returns the version of the installed service as reported by {@link sy}.
     *
     * @param context Context to use.
     */
    public int c(Context context) {
        return sy.e(context);
    }
}
