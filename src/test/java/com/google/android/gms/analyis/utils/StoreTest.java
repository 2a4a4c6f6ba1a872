/*
 * Robolectric tests for StoreActivity's coin rewards. They cover opening the store from the play
 * screen, hiding used-up offers, the rewarded video, sharing and downloading timed by tickCount,
 * coin purchases and the back key. Each test reads and writes the preferences file the app uses,
 * with 0 as the default for unset values. open() keeps the controller so that backAfter can pause
 * and resume the same activity.
 */
package com.google.android.gms.analyis.utils;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import store.app.game.spotthedifferenceseven.R;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    final Context app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.file), 0);
    ActivityController<StoreActivity> ctl;

    StoreActivity open() { ctl = Robolectric.buildActivity(StoreActivity.class).setup(); return ctl.get(); }
    String k(int key) { return app.getString(key); }
    int pref(int key) { return prefs.getInt(k(key), 0); }
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    static void click(Activity a, int id) { a.findViewById(id).performClick(); }
    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    @Test public void fromPlayScreen_inviteRewardsAndPlayShowsStoredCoins() {
        // The play screen needs playable media under Robolectric: each source reports 500 ms and
        // no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        prefs.edit().putInt(k(R.string.coins), 30).commit();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        click(game.get(), R.id.tv_coins);
        Intent i = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), i.getComponent().getClassName());
        // The game is paused while the store runs, and resuming it later must reload the coins the
        // store wrote.
        game.pause();
        StoreActivity s = Robolectric.buildActivity(StoreActivity.class, i).setup().get();
        // Request code 1002 with two invitation ids: 30 stored plus the reward gives 230.
        s.onActivityResult(1002, Activity.RESULT_OK,
                new Intent().putExtra(com.google.android.gms.appinvite.a.EXTRA_INVITATION_IDS, new String[] {"x", "y"}));
        assertEquals(230, pref(R.string.coins));
        click(s, R.id.iv_close);
        assertTrue(s.isFinishing());
        game.resume();
        assertEquals("230", text(game.get(), R.id.tv_coins));
    }

    @Test public void openHidesUsedUpAndCoolingDownButtons() {
        // With fresh preferences: 0 coins and all four offers shown.
        shows(open(), "0", VISIBLE, VISIBLE, VISIBLE, VISIBLE);
        long now = System.currentTimeMillis();
        // With these counts and a video last run now, all four buttons are gone.
        prefs.edit().putInt(k(R.string.coins), 42).putInt(k(R.string.share_count), 3).putInt(k(R.string.invite_count), 3)
                .putInt(k(R.string.down_app), 4).putInt(k(R.string.video_cont), 9).putLong(k(R.string.video_Lastrun), now).commit();
        shows(open(), "42", GONE, GONE, GONE, GONE);
        // After clearing, only the last-run times for share, invite and download are now. Those
        // three hide, and the video button shows again.
        prefs.edit().clear().putLong("sharefb_LR", now).putLong("invite_f_LR", now).putLong("doap", now).commit();
        shows(open(), "0", GONE, GONE, GONE, VISIBLE);
    }

    /**
     * Checks the coin label, then the visibility of share, invite, download and video, in that
     * order.
     */
    static void shows(StoreActivity s, String coins, int... shareInviteDownVideo) {
        assertEquals(coins, text(s, R.id.tv_coins));
        int[] ids = {R.id.bu_share, R.id.bu_invte, R.id.bu_down, R.id.bu_playvideo};
        for (int n = 0; n < 4; n++) assertEquals(shareInviteDownVideo[n], s.findViewById(ids[n]).getVisibility());
    }

    @Test public void videoRewardsTenCoinsThenCloses() {
        StoreActivity s = open();
        // Runs the work queued during creation before the click.
        idle();
        click(s, R.id.bu_playvideo);
        idle();
        // One video gives 10 coins, counts 1 in video_cont and shows the rewarded toast.
        assertEquals(10, pref(R.string.coins));
        assertEquals(1, pref(R.string.video_cont));
        assertEquals(k(R.string.rewarded), ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        // The store closes by itself within 2.5 s of virtual time, not at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(s.isFinishing());
    }

    @Test public void videoNeedsLoadedAdAndNetwork() {
        StoreActivity s = open();
        // With v_load false, the click only shows the loading toast and pays nothing.
        s.v_load = false;
        click(s, R.id.bu_playvideo);
        assertEquals(k(R.string.rewardloading), ShadowToast.getTextOfLatestToast());
        s.v_load = true;
        // A null active network leaves ConnectivityManager reporting no connection, so the click
        // gives the no-internet toast and still 0 coins.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(s, R.id.bu_playvideo);
        idle();
        assertEquals(k(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pref(R.string.coins));
    }

    @Test public void shareRewardsOnlyAfterTenSeconds() {
        StoreActivity s = open();
        click(s, R.id.bu_share);
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // conf[0] is the shared text; conf[1] is used below as the download link.
        assertEquals(s.conf[0], send.getStringExtra(Intent.EXTRA_TEXT));
        // 9 seconds away gives nothing. 10 seconds gives 100 coins, one counted share and a stored
        // last-run time.
        backAfter(s, 9);
        assertEquals(0, pref(R.string.coins));
        click(s, R.id.bu_share);
        backAfter(s, 10);
        assertEquals(100, pref(R.string.coins));
        assertEquals(1, pref(R.string.share_count));
        assertTrue(prefs.getLong("sharefb_LR", 0) > 0);
    }

    @Test public void downloadRewardsOnlyAfterFifteenSeconds() {
        StoreActivity s = open();
        click(s, R.id.bu_down);
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(s.conf[1], view.getDataString());
        // Download needs longer: 14 seconds pays nothing, 15 pays 100.
        backAfter(s, 14);
        assertEquals(0, pref(R.string.coins));
        click(s, R.id.bu_down);
        backAfter(s, 15);
        assertEquals(100, pref(R.string.coins));
    }

    /** Leave and come back after the given seconds (set here, not by the store's clock). */
    void backAfter(StoreActivity s, int seconds) {
        // After s.t.cancel(), tickCount is set while the store is paused, so the resume sees
        // exactly the given seconds.
        s.t.cancel();
        ctl.pause();
        s.tickCount = seconds;
        ctl.resume();
    }

    @Test public void buyAddsCoinsOnlyWhenPaidAndConsumesPurchase() {
        StoreActivity s = open();
        // Before any product is marked, a buy click adds nothing.
        click(s, R.id.bu_buy500);
        idle();
        assertEquals(0, pref(R.string.coins));
        // Once "coins_1000" is marked, the bu_buy500 click adds 1000 coins.
        sd.markPaidForTest("coins_1000");
        click(s, R.id.bu_buy500);
        idle();
        assertEquals(1000, pref(R.string.coins));
        sd.markPaidForTest("coins_2000");
        click(s, R.id.bu_buy1000);
        idle();
        click(s, R.id.bu_buy500);
        click(s, R.id.bu_buy1000);
        idle();
        // The two repeated clicks are checked only through this final total.
        assertEquals(3500, pref(R.string.coins));
    }

    @Test public void backKeyCloses() {
        StoreActivity s = open();
        // Sends a full down and up pair, as a real key press would.
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(s.isFinishing());
    }
}
