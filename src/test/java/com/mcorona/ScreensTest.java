/*
 * Robolectric tests for the path from the menu to the game. The menu's play button must open
 * LevelIntroActivity, and the intro must show the stored level and start GameActivity.
 */
package com.mcorona;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;
import com.google.android.gms.analyis.utils.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import store.app.game.spotthedifferenceseven.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test public void menuPlayOpensLevelIntro() {
        Activity menu = Robolectric.buildActivity(TimedLevelActivity.class).setup().get();
        // The menu's button carries the intro's play id because TimedLevelActivity builds its
        // screen through LevelIntroActivity.open.
        menu.findViewById(R.id.bu_intro_play).performClick();
        assertEquals(LevelIntroActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void introShowsStoredLevelAndPlayStartsGame() {
        Context app = RuntimeEnvironment.getApplication();
        // Level 3 is written to the app's preferences file before the intro is built, so the value
        // is there when the intro is created.
        app.getSharedPreferences(app.getString(R.string.file), 0).edit().putInt(app.getString(R.string.level), 3).commit();
        Activity intro = Robolectric.buildActivity(LevelIntroActivity.class).setup().get();
        assertTrue(((TextView) intro.findViewById(R.id.tv_intro_level)).getText().toString().contains("3"));
        intro.findViewById(R.id.bu_intro_play).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The intro finishes after starting the game, so going back from the game does not return
        // to it.
        assertTrue(intro.isFinishing());
    }
}
