package com.mcorona;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.analyis.utils.LevelIntroActivity;

import store.app.game.spotthedifferenceseven.R;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * Main menu and launcher screen. Play opens the level intro.
 */
public class TimedLevelActivity extends Activity {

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
        setContentView(R.layout.menu);

        ((TextView) findViewById(R.id.tv_menu_title)).setTypeface(font);
        Button playButton = (Button) findViewById(R.id.bu_menu_play);
        playButton.setTypeface(font);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LevelIntroActivity.class));
            }
        });
    }
}
