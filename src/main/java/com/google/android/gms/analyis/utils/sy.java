/*
 * Reports the state of the Play services package on the device as small integer codes.
 * a(Context,int) looks the package up through tt and returns 0 for a usable install, 1 when it is
 * missing, 2 when it is older than the required version and 3 when it is disabled. b(Context,int)
 * narrows codes 1 and 2 to whether an installer session for the package is open, using the same
 * session scan as a(Context,String). The other methods turn a code into a name or a resolvable
 * flag, or read the installed version code or the package's Resources, falling back to 0 or null
 * when the package is absent. All members are static and share only the package name constant.
 */
package com.google.android.gms.analyis.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Status checks for the Google Play services package.
 */
public class sy {
    /**
     * Client version the checks compare against.
     */
    public static final int b = 12451000;
    /**
     * Every lookup in this class targets this package, except the session scan, which takes the
     * package name as a parameter.
     */
    static final String GMS = "com.google.android.gms";

    /**
     * Package-private, so instances can only be made inside this package; every member is static.
     */
    sy() {}

    /**
     * Returns 1 when the package is missing, 3 when it is disabled, 2 when its version code is
     * below clientVersion, else 0.
     */
    public static int a(Context context, int clientVersion) {
        PackageInfo info;
        try {
            // Flags 0 asks only for basic package info. A missing package surfaces as
            // NameNotFoundException rather than null, and that maps to code 1.
            info = tt.a(context).b(GMS, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        // This check runs before the version comparison, so a package that is disabled and also
        // too old reports 3. A null applicationInfo skips the check and falls through to the
        // version test.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        // Example: with clientVersion 12451000, an installed versionCode of 12450999 gives 2, and
        // an equal or higher code gives 0.
        return info.versionCode < clientVersion ? 2 : 0;
    }

    /**
     * True when a missing or outdated Play services is being installed or updated right now.
     */
    public static boolean b(Context context, int status) {
        // Any other status, including 0 and 3, gives false without querying the installer. For 1
        // or 2, the answer depends only on whether some session names the package.
        return (status == 1 || status == 2) && installing(context, GMS);
    }

    /**
     * Whether an install session for the package is under way.
     */
    public static boolean a(Context context, String packageName) {
        return installing(context, packageName);
    }

    private static boolean installing(Context context, String packageName) {
        try {
            // The first session whose app package name matches returns true, so several matching
            // sessions change nothing. A session without a package name never matches, because
            // equals(null) is false.
            for (PackageInstaller.SessionInfo s
                    : context.getPackageManager().getPackageInstaller().getAllSessions()) {
                if (packageName.equals(s.getAppPackageName())) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            // No installer access: treat as not installing.
        }
        // Reached when there are no sessions at all or none of them names the package.
        return false;
    }

    /**
     * Whether the user can resolve the error code (missing, outdated or disabled).
     */
    public static boolean b(int errorCode) {
        // Only 1, 2 and 3 count. 0, 18 and any unknown code give false.
        return errorCode >= 1 && errorCode <= 3;
    }

    /**
     * Short name of a status code.
     */
    public static String a(int errorCode) {
        switch (errorCode) {
            case 0:
                return "SUCCESS";
            case 1:
                return "SERVICE_MISSING";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 18:
                return "SERVICE_UPDATING";
            default:
                // Unknown codes keep their number in the text, so 99 gives UNKNOWN_ERROR_CODE(99).
                return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
        }
    }

    /**
     * Installed version code of Play services, 0 when absent.
     */
    public static int e(Context context) {
        try {
            // Uses the same lookup as a(Context,int), so an installed package returns its
            // versionCode even when it is disabled.
            return tt.a(context).b(GMS, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Resources of the Play services package, null when absent.
     */
    public static Resources c(Context context) {
        try {
            // Goes to PackageManager directly rather than through tt, and returns the resources of
            // the other package rather than this app's.
            return context.getPackageManager().getResourcesForApplication(GMS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
