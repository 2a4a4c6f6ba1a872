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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(getString(R.string.file), 0);
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.fonty));
        //Orientation setting: 1 is landscape, anything else portrait
        if (prefs.getInt(getString(R.string.checkOrint), 0) == 1) {
            setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.level_intro);

        //Show the stored level
        TextView levelText = (TextView) findViewById(R.id.tv_intro_level);
        levelText.setTypeface(font);
        levelText.setText(getString(R.string.scr_level, prefs.getInt(getString(R.string.level), 1)));

        //Start the game and close the intro
        Button playButton = (Button) findViewById(R.id.bu_intro_play);
        playButton.setTypeface(font);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GameActivity.class));
                finish();
            }
        });
    }
}
