/*
 * Robolectric tests install fake Play services packages through the shadow PackageManager and open
 * installer sessions. They then compare the codes, version numbers, intents and names answered by
 * su.b() with expected values, using sy.b as the required version. Each test starts with no such
 * package installed, so the first assertions cover the missing case.
 */
package com.google.android.gms.analyis.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    static final String GMS = "com.google.android.gms";
    final Context ctx = RuntimeEnvironment.getApplication();
    final su s = su.b();

    /**
     * Later calls in the same test replace the package, which moves it through the outdated,
     * disabled and current states.
     */
    void install(int versionCode, boolean enabled) {
        PackageInfo p = new PackageInfo();
        p.packageName = GMS;
        p.applicationInfo = new ApplicationInfo();
        p.versionCode = versionCode;
        p.applicationInfo.enabled = enabled;
        shadowOf(ctx.getPackageManager()).installPackage(p);
    }

    @Test public void statusFollowsInstalledPackage() {
        // With nothing installed, the expected results are code 1, version 0 and null from sx.a,
        // as sy.a and sy.e give for an absent package.
        assertEquals(1, s.a(ctx));
        assertEquals(0, s.c(ctx));
        assertNull(sx.a(ctx));
        // One below sy.b counts as outdated (2), while exactly sy.b counts as current.
        install(sy.b - 1, true);
        assertEquals(2, s.a(ctx));
        assertEquals(sy.b - 1, s.c(ctx));
        // Disabled wins over the version check: a current but disabled package gives 3.
        install(sy.b, false);
        assertEquals(3, s.a(ctx));
        install(sy.b, true);
        assertEquals(0, s.a(ctx));
        assertNotNull(sx.a(ctx));
    }

    @Test public void updatingWhileMissingOrOutdated() throws Exception {
        assertFalse(s.a(ctx, GMS));
        PackageInstaller.SessionParams p = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        p.setAppPackageName(GMS);
        // Creating a session for the package is enough; no install has to finish.
        ctx.getPackageManager().getPackageInstaller().createSession(p);
        assertTrue(s.a(ctx, GMS));
        assertFalse(s.a(ctx, "other.app"));
        // While a session is open, the missing package and then the outdated one both report 18
        // instead of 1 or 2.
        assertEquals(18, s.a(ctx));
        install(sy.b - 1, true);
        assertEquals(18, s.a(ctx));
        install(sy.b - 1, false);
        assertEquals(3, s.a(ctx)); // disabled is not "updating"
    }

    @Test public void resolutionIntents() {
        for (int code : new int[] {1, 2}) {
            // With no market app, codes 1 and 2 resolve to a web store link for the package, and a
            // null tag adds nothing to it.
            assertEquals("https://play.google.com/store/apps/details?id=" + GMS, s.a(ctx, code, null).getDataString());
        }
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent( // a market app is installed
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS)), new ResolveInfo());
        // Once a market app resolves, the link changes scheme and gains a campaign tag built from
        // sy.b, the tag "m" and the caller's package name.
        assertEquals("market://details?id=" + GMS + "&pcampaignid=gcore_" + sy.b + "-m-" + ctx.getPackageName() + "-0",
                s.a(ctx, 2, "m").getDataString());
        Intent settings = s.a(ctx, 3, null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + GMS, settings.getDataString());
        // Code 0 needs no resolution, so both the Intent form and the PendingIntent form give
        // null.
        assertNull(s.a(ctx, 0, null));
        PendingIntent pi = s.a(ctx, 3, 7);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(pi).getSavedIntent().getAction());
        assertTrue(shadowOf(pi).isImmutable()); // Android 12+ refuses a PendingIntent without it
        assertNull(s.a(ctx, 0, 7));
    }

    @Test public void descriptionAndResolvable() {
        String[] names = {"SUCCESS", "SERVICE_MISSING", "SERVICE_VERSION_UPDATE_REQUIRED", "SERVICE_DISABLED"};
        for (int c = 0; c <= 3; c++) {
            assertEquals(names[c], s.b(c));
            assertEquals(c >= 1, s.a(c));
        }
        assertEquals("SERVICE_UPDATING", s.b(18));
        assertFalse(s.a(18));
        assertEquals("UNKNOWN_ERROR_CODE(99)", s.b(99));
    }
}
