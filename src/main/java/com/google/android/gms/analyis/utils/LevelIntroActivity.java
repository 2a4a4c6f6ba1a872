/*
 * Shows the stored level number before play and hands off to GameActivity. The static open method
 * builds the shared intro layout for any activity: no title bar, the stored orientation, and the
 * asset font. It wires the play listener and returns the title view for the caller to fill in.
 */
package com.google.android.gms.analyis.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import store.app.game.spotthedifferenceseven.R;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * Shows the level about to be played, with a button that starts it.
 */
public class LevelIntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView levelText = open(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Start the game and close the intro
                startActivity(new Intent(getApplicationContext(), GameActivity.class));
                // Finishing the intro keeps it off the back stack, so Back from the game does not
                // return here.
                finish();
            }
        });
        //Show the stored level
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(getString(R.string.file), MODE_PRIVATE);
        // Falls back to level 1 when no level has been stored yet.
        levelText.setText(getString(R.string.scr_level, prefs.getInt(getString(R.string.level), 1)));
    }

    /**
     * Sets up a screen of a title and a play button (R.layout.level_intro) as the game's screens
     * do: no title bar, the orientation setting (1 is landscape) and the font. Returns the title.
     */
    public static TextView open(Activity screen, View.OnClickListener play) {
        // This must run before setContentView, or the platform throws.
        screen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = screen.getApplicationContext().getSharedPreferences(screen.getString(R.string.file),
                Activity.MODE_PRIVATE);
        // A missing orientation flag reads as 0, which gives portrait.
        if (prefs.getInt(screen.getString(R.string.checkOrint), 0) == 1) {
            screen.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            screen.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }
        screen.setContentView(R.layout.level_intro);
        // The font's asset path comes from R.string.fonty, and both the button and the title use
        // it.
        Typeface font = Typeface.createFromAsset(screen.getAssets(), screen.getString(R.string.fonty));
        Button playButton = (Button) screen.findViewById(R.id.bu_intro_play);
        playButton.setTypeface(font);
        playButton.setOnClickListener(play);
        TextView title = (TextView) screen.findViewById(R.id.tv_intro_level);
        title.setTypeface(font);
        return title;
    }
}
