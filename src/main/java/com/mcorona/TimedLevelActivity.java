/*
 * Menu screen that hands its setup to LevelIntroActivity.open together with a click listener that
 * starts LevelIntroActivity. The object returned by open then gets the menu title string as its
 * text.
 */
package com.mcorona;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.analyis.utils.LevelIntroActivity;

import store.app.game.spotthedifferenceseven.R;

/**
 * Main menu and launcher screen. Play opens the level intro.
 */
public class TimedLevelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LevelIntroActivity.open(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the Intent from the application context. Nothing here finishes the menu,
                // so it stays in the back stack.
                startActivity(new Intent(getApplicationContext(), LevelIntroActivity.class));
            }
        }).setText(R.string.scr_menu_title);
    }
}
