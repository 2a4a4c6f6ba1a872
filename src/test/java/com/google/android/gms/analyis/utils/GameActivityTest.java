/*
 * Robolectric tests drive GameActivity through its lifecycle and check the board, taps, the clock,
 * coin spending, ads and saved progress. Each test seeds SharedPreferences with put, builds the
 * activity with start, which also advances the main looper's virtual clock, and then taps cells by
 * their id names. Results are read back from public fields, views, preferences and the next
 * started activity. The game clock is a real Timer thread, so timeOut sleeps in real time and
 * idles between sleeps. Every activity made is recorded so that @After can cancel its timer.
 */
package com.google.android.gms.analyis.utils;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.facebook.ads.InterstitialAdScreen;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import store.app.game.spotthedifferenceseven.R;

/** The play screen as the app starts it; its 100 ms clock is a real Timer thread posting to the main looper. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Cell numbers of the five differences on levels 1 and 2. They are kept sorted because
     * startOpensTapsOnLevelOneBoard uses binarySearch, and tap(LEVEL1) finds all five pairs.
     */
    private static final int[] LEVEL1 = {3, 12, 20, 26, 33}, LEVEL2 = {5, 9, 17, 24, 31};
    private static final String INTRO = LevelIntroActivity.class.getName(), STORE = StoreActivity.class.getName();
    /**
     * Holds every activity built, including the second one in leavingMidLevelKeepsProgress, so
     * stopClocks cancels each timer and not only the last one.
     */
    private final List<GameActivity> made = new ArrayList<>();
    private ActivityController<GameActivity> ctl;
    private GameActivity a;

    @After
    public void stopClocks() { for (GameActivity g : made) if (g.timer != null) g.timer.cancel(); }

    /**
     * Mode 0 is MODE_PRIVATE. The file name comes from the same string resource the app reads.
     */
    private static SharedPreferences prefs() { return RuntimeEnvironment.getApplication().getSharedPreferences(key(R.string.file), 0); }

    private static String key(int id) { return RuntimeEnvironment.getApplication().getString(id); }

    private static void put(int id, int v) { prefs().edit().putInt(key(id), v).commit(); }

    /**
     * -1 marks a key the game never wrote, so saved() can tell an unset value apart from 0.
     */
    private static int pref(int id) { return prefs().getInt(key(id), -1); }

    private static String saved() { return "level " + pref(R.string.level) + " coins " + pref(R.string.coins) + " bonus " + pref(R.string.coin_counter); }

    /**
     * Advances the looper's virtual clock and runs the delayed posts that fall due. The real Timer
     * thread is not moved by this.
     */
    private static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * Runs only what is already due, without advancing the clock.
     */
    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Builds the screen as the app does and idles ms (3500: past the 1.5 s countdown and 1.6 s bar fill). */
    private GameActivity start(long ms) {
        // Every data source reports a 500 ms duration and no prepare delay, so the game's
        // MediaPlayer can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0)); // the host decodes media
        // setup() runs create, start, postCreate and resume and makes the activity visible, so the
        // screen is live before any idling.
        ctl = Robolectric.buildActivity(GameActivity.class).setup();
        made.add(a = ctl.get());
        idle(ms);
        return a;
    }

    private GameActivity start() { return start(3500); }

    private TextView cell(boolean right, int i) {
        // Left cells are named tv1 to tv35 and right cells tve1 to tve35. These tests therefore
        // depend on those id names in the layout.
        return a.findViewById(a.getResources().getIdentifier((right ? "tve" : "tv") + i, "id", a.getPackageName()));
    }

    /** Disabled cells of pair i: 2 once found, 0 while open. */
    private int disabled(int i) { return (cell(false, i).isEnabled() ? 0 : 1) + (cell(true, i).isEnabled() ? 0 : 1); }

    /**
     * Taps only left cells. A find on either side disables both cells of the pair.
     */
    private void tap(int... cells) { for (int c : cells) cell(false, c).performClick(); }

    private void click(int id) { a.findViewById(id).performClick(); }

    private String started() {
        // Each call removes one started intent. A second call returns null unless something else
        // was started, which tests use to show a screen opened only once.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Returns 0 when there is no background, otherwise the drawable resource the background came
     * from, so it can be compared with R.drawable ids.
     */
    private static int bg(View v) { return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId(); }

    private static String text(Dialog d, int id) { return ((TextView) d.findViewById(id)).getText().toString(); }

    /** Reveal bursts so far: the game logs event 7 with each. */
    private static long reveals() { return ShadowLog.getLogsForTag("EventLogger").stream().filter(l -> l.msg.equals("event 7")).count(); }

    /** Reveal without coins, then "yes" in its dialog. */
    private void revealYes() {
        // With no coins, the reveal button opens an AlertDialog instead of revealing.
        click(R.id.bu_reveal);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive click queued before the caller checks the result.
        idle();
    }

    /** Lets the real clock run out (one tick from 1). */
    private void timeOut() throws InterruptedException {
        // A timeLeft of 1 makes the next real tick end the time. The loop waits up to 200 × 20 ms
        // = 4 s of real time and idles each round, so the tick's post to the main thread runs and
        // clears timerRunning.
        a.timeLeft = 1;
        for (int i = 0; i < 200 && a.timerRunning; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void startOpensTapsOnLevelOneBoard() {
        // At 2000 ms the 1.5 s countdown is over but the 1.6 s bar fill is not, so canTap is still
        // false.
        start(2000); // countdown over, bar still filling: taps are ignored
        tap(3);
        assertFalse(a.canTap);
        assertEquals(0, a.pairsFound);
        // 2000 + 1500 = 3500 ms, which is past the 3.1 s of countdown and fill.
        idle(1500);
        assertTrue(a.canTap && a.started && a.timerRunning && a.music.isPlaying());
        for (int i = 1; i <= 35; i++) {
            // Difference cells show "1" on both sides, and every other cell shows something else.
            boolean diff = Arrays.binarySearch(LEVEL1, i) >= 0;
            assertEquals("left " + i, diff, "1".contentEquals(cell(false, i).getText()));
            assertEquals("right " + i, diff, "1".contentEquals(cell(true, i).getText()));
        }
        // The level 1 backgrounds. While the activity is stopped they switch to R.drawable.pause.
        assertEquals(R.drawable.a1, bg(a.pauseLayoutOne));
        assertEquals(R.drawable.a2, bg(a.pauseLayoutTwo));
        assertNull("coin icon keeps its coin", a.coinsView.getDrawable());
    }

    @Test
    public void findOnEitherSideDisablesPairAddsPointAndTime() {
        // A found pair adds 25 to timeLeft, so 1000 becomes 1025.
        start().timeLeft = 1000;
        tap(3);
        assertEquals(2, disabled(3));
        assertEquals(1, a.pairsFound);
        assertEquals(1025, a.timeLeft);
        // From 1590, adding 25 would give 1615, but the result is 1600, so the bonus is capped.
        // This step also shows that a right-side tap counts.
        a.timeLeft = 1590;
        cell(true, 12).performClick();
        assertEquals(2, disabled(12));
        assertEquals(2, a.pairsFound);
        assertEquals(1600, a.timeLeft);
    }

    @Test
    public void wrongTapCostsTimeAndFlashesError() {
        int before = start().timeLeft;
        tap(1);
        // The penalty is read from BoardHelper, so the check holds whatever its value is.
        assertEquals(before - BoardHelper.timePenalty, a.timeLeft);
        assertEquals(0, a.pairsFound);
        assertEquals(R.drawable.error, bg(cell(false, 1)));
        // A delayed post clears the error background within 300 ms of virtual time.
        idle(300);
        assertEquals(0, bg(cell(false, 1)));
    }

    @Test
    public void fiveFindsCompleteLevelWithBonus() {
        start();
        tap(LEVEL1);
        // The fifth find stops taps and the clock at once, before the fireworks.
        assertFalse(a.canTap || a.timerRunning);
        idle(1500); // fireworks
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.complete), text(d, R.id.tv_dlg_title));
        idle(2000);
        assertFalse(d.isShowing());
        // Starting from unset preferences, completing level 1 saves level 2, 20 coins and a bonus
        // counter of 2.
        assertEquals("level 2 coins 20 bonus 2", saved());
        assertEquals(INTRO, started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void replayPaysNothingAndEvenLevelShowsAd() {
        // Saved state is level 2 with 7 coins and a bonus counter of 5. Completing the level moves
        // to level 3 and leaves coins and bonus unchanged.
        put(R.string.level, 2);
        put(R.string.coin_counter, 5);
        put(R.string.coins, 7);
        assertTrue(start().interstitial.a());
        tap(LEVEL2);
        // 3600 ms covers the 1.5 s of fireworks and the 2 s dialog seen in
        // fiveFindsCompleteLevelWithBonus.
        idle(3600);
        assertFalse("interstitial shown", a.interstitial.a());
        assertEquals("level 3 coins 7 bonus 5", saved());
        assertEquals(INTRO, started());
        // Exactly one activity was started.
        assertNull(started());
    }

    @Test
    public void levelOneTimeOutRestartsFree() throws Exception {
        put(R.string.coins, 50);
        // On level 1 a timeout restarts without a dialog. Time resets to 1600, the found pair
        // reopens and the 50 coins stay untouched.
        start().timeLeft = 1000;
        tap(3);
        timeOut();
        assertEquals(1600, a.timeLeft);
        assertEquals(0, a.pairsFound);
        assertEquals(0, disabled(3));
        assertTrue(a.dlg == null && !a.tout && a.coins == 50);
        // Another 3.5 s replays the countdown and bar fill before taps work again.
        idle(3500);
        assertTrue(a.canTap && a.timerRunning);
    }

    @Test
    public void levelTwoTimeOutCostsTenCoinsOrGoesBack() throws Exception {
        put(R.string.level, 2);
        put(R.string.coins, 15);
        // With no rewarded video loaded, the dialog offers a coin restart instead of a video.
        start().rew_loaded = false;
        timeOut();
        assertTrue(a.tout && a.dlg.isShowing());
        assertEquals(a.getString(R.string.restartgame), text(a.dlg, R.id.tv_text));
        a.dlg.findViewById(R.id.restart).performClick();
        assertFalse(a.tout || a.dlg.isShowing());
        // 15 - 10 = 5 coins remain after the paid restart.
        assertEquals(5, pref(R.string.coins));
        assertEquals(1600, a.timeLeft);
        idle(3500);
        timeOut();
        // Answering no on the second timeout drops the saved level from 2 to 1 and returns to the
        // intro.
        a.dlg.findViewById(R.id.no).performClick();
        assertEquals(1, pref(R.string.level));
        assertEquals(INTRO, started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void levelTwoTimeOutRestartsAfterVideo() throws Exception {
        put(R.string.level, 2);
        put(R.string.coins, 15);
        start();
        timeOut();
        // rew_loaded is still true from start, so the dialog offers the video route.
        assertEquals(a.getString(R.string.vidoerst), text(a.dlg, R.id.tv_text));
        a.dlg.findViewById(R.id.restart).performClick();
        assertTrue(a.tout); // nothing until the video closes
        // Running the queued work plays and closes the video. Only then does the level restart,
        // and no coins are spent.
        idle();
        assertFalse(a.tout || a.rew_loaded || a.dlg.isShowing());
        assertEquals(1600, a.timeLeft);
        assertEquals(15, pref(R.string.coins));
    }

    @Test
    public void moreTimeFor20CoinsElseStore() {
        put(R.string.coins, 40);
        start().timeLeft = 1000;
        click(R.id.bu_moretime);
        // Each use adds 500 to timeLeft and takes 20 coins. 1000 becomes 1500, then 1600 because
        // of the cap, while coins go 40, 20, 0.
        assertEquals(1500, a.timeLeft);
        assertEquals(20, pref(R.string.coins));
        click(R.id.bu_moretime);
        assertEquals(1600, a.timeLeft);
        assertEquals(0, pref(R.string.coins));
        assertNull(started());
        // With 0 coins, the same button opens the store instead.
        click(R.id.bu_moretime);
        assertEquals(STORE, started());
    }

    @Test
    public void revealFor50CoinsBurstsWithoutScoring() {
        put(R.string.coins, 50);
        start();
        click(R.id.bu_reveal);
        // Exactly 50 coins is enough. The balance drops to 0 and the label updates at once.
        assertEquals(0, pref(R.string.coins));
        assertEquals("0", a.coinsLabel.getText().toString());
        // A reveal shows a burst but finds nothing: pair 3 stays open and pairsFound stays 0.
        assertEquals(1, reveals());
        assertEquals(0, disabled(3));
        assertEquals(0, a.pairsFound);
    }

    @Test
    public void revealWithoutCoinsTriesVideoThenAdThenStore() {
        start();
        // The first yes uses the rewarded video, which completes within idle() and runs the
        // reveal.
        revealYes(); // the video plays and closes: the reveal runs
        assertEquals(1, reveals());
        assertFalse(a.rew_loaded || ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(started());
        // With the video used up, the second yes opens the interstitial screen. Its reveal waits
        // until the activity comes back, so reveals() stays at 1.
        revealYes();
        assertEquals(InterstitialAdScreen.class.getName(), started());
        revealYes(); // both ads used up
        assertEquals(STORE, started());
        assertEquals(1, reveals());
        // Coming back through restart and resume runs the reveal owed by the interstitial and
        // clears facebook_shown.
        ctl.pause().stop().restart().start().resume(); // back from the interstitial: its reveal runs
        assertEquals(2, reveals());
        assertFalse(a.facebook_shown);
        assertEquals(0, a.pairsFound);
    }

    @Test
    public void skipFor200CoinsElseStore() {
        put(R.string.coins, 199);
        start();
        // 199 coins is one short of the 200 cost, so the store opens.
        click(R.id.bu_skip);
        assertEquals(STORE, started());
        // Setting the field directly bypasses preferences. The skip then writes 400 - 200 = 200
        // back.
        a.coins = 400;
        click(R.id.bu_skip);
        click(R.id.bu_skip); // while the level completes: ignored
        // Only one charge of 200 is taken, because canTap is already false at the second click.
        assertEquals(200, pref(R.string.coins));
        assertFalse(a.canTap);
        idle(3600);
        // The skipped level still pays the level reward: 200 + 20 = 220 coins and a bonus counter
        // of 2.
        assertEquals("level 2 coins 220 bonus 2", saved());
        assertEquals(INTRO, started());
    }

    @Test
    public void coinsOpenStoreOnceAndReturnReloads() {
        start().timeLeft = 1000;
        tap(3);
        // Two clicks on the coin label start the store only once; the second started() returns
        // null.
        a.coinsLabel.performClick();
        a.coinsLabel.performClick();
        assertEquals(STORE, started());
        assertNull(started());
        put(R.string.coins, 300); // bought in the store
        // While stopped, the board is hidden: the backgrounds switch to R.drawable.pause and the
        // found cell loses its picture.
        ctl.pause().stop();
        assertEquals(R.drawable.pause, bg(a.pauseLayoutOne));
        assertEquals(0, bg(cell(false, 3)));
        ctl.restart().start().resume();
        // The label is reloaded from preferences at resume. The coins field catches up within 200
        // ms of virtual time.
        assertEquals("300", a.coinsLabel.getText().toString());
        idle(200);
        assertEquals(300, a.coins);
        assertFalse(a.leaving);
        assertTrue(a.timerRunning);
        assertEquals(R.drawable.a1, bg(a.pauseLayoutOne));
        assertEquals(R.drawable.a2, bg(a.pauseLayoutTwo));
        // The found cell gets its found-state picture back.
        assertEquals(R.drawable.c12, bg(cell(false, 3)));
    }

    @Test
    public void leavingMidLevelKeepsProgress() {
        start().timeLeft = 1000;
        tap(3, 12);
        // Stopping the activity saves progress. The second activity built by start() restores it
        // from the same preferences.
        ctl.pause().stop();
        int saved = a.timeLeft;
        start();
        assertEquals(2, a.pairsFound);
        assertTrue(a.canTap);
        assertEquals(4, disabled(3) + disabled(12));
        assertEquals(0, disabled(20));
        // The restored time may be slightly below the value read here, because the real timer can
        // still tick. The margin of 50 allows for that.
        assertTrue("restored " + a.timeLeft + ", saved " + saved, a.timeLeft <= saved && a.timeLeft > saved - 50);
    }

    @Test
    public void backKeyGoesToLevelIntro() {
        start().onBackPressed();
        assertEquals(INTRO, started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void ownPackagePassesTheCheck() {
        start();
        // At launch the activity neither finishes nor starts anything under Robolectric, with the
        // app's own package installed.
        assertFalse(a.isFinishing());
        assertNull(started());
    }

    @Test
    public void settingsFromPrefs() throws Exception {
        for (int on = 0; on <= 1; on++) {
            // Writes 0 and then 1 to all four settings keys. With 1, the ad view is hidden, the
            // clock stops, the music is silent and landscape is requested.
            for (int id : new int[] {R.string.remads, R.string.stptime, R.string.volume, R.string.checkOrint}) put(id, on);
            int t = start().timeLeft;
            // A real sleep gives the Timer thread time to tick if it runs, and idle applies its
            // posts. With the clock stopped, timeLeft must still equal its value at start.
            Thread.sleep(400);
            idle();
            assertEquals(on == 1 ? View.INVISIBLE : View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
            assertEquals(on == 0, a.timerRunning);
            assertEquals(on == 1, a.timeLeft == t);
            assertEquals(on == 0, a.music.isPlaying());
            assertEquals(on == 1 ? SCREEN_ORIENTATION_LANDSCAPE : SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        }
    }
}
