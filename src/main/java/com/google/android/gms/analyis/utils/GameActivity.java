package com.google.android.gms.analyis.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.mcorona.TimedLevelActivity;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import store.app.game.spotthedifferenceseven.R;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

/**
 * Play screen for one spot-the-difference level. Two 35-cell grids sit over the left and right
 * pictures, and a 100 ms timer counts the level time down. Coins buy extra time, a reveal or a
 * skip. Progress is kept in the preferences file so a level can resume where it stopped.
 */
public class GameActivity extends Activity implements InterstitialAdListener,AdCallback {
    /**
     * Only indices 1 to 35 are filled in onCreate, so slot 0 stays null. Every loop over the cells
     * runs from 1 to 35 for that reason.
     */
    private TextView[] leftCells = new TextView[36];
    private TextView[] rightCells = new TextView[36];
    ImageView coinsView;
    Typeface font;
    SharedPreferences prefs;
    TextView levelTextLabel, levelLabel, revealLabel, coinsLabel;
    ProgressBar progressBar;
    private Button moreTimeButton, skipButton, revealButton;
    int timeLeft, coins;
    LinearLayout mainLayout, bottomLayout, panelOne, panelTwo, pauseLayoutOne, pauseLayoutTwo, adLayout, statsLayout, progressLayout;
    MediaPlayer music;
    String level_key, coins_key;
    com.google.android.gms.ads.h interstitial;
    int volSet;
    Handler handler = new Handler();
    Timer timer = new Timer();

    int pairsFound = 0, level = 1, gridIndex, bonusLevel = 1, bonusTime = 500;
    boolean timerRunning = false, tout = false, levelDone = false, leaving = false, started = false;
    /**
     * Time is counted in timer ticks of 100 ms. curtime of 1600 is 160 seconds, and bonusTime of
     * 500 is 50 seconds.
     */
    int half_width = 160, curtime = 1600, error = BoardHelper.timePenalty;
    int[] slots = new int[half_width];
    int res_left = 1, res_right = 2, spacing = 150;
    boolean ad_removed = false, timeStopped = false;
    boolean canTap = false, swp = false, p_reward = false, p_game = false, rew_loaded = false, rew_shown = false, rew_yes = false, rew_in = false, facebook_shown = false;
    RewardedVideoAd rew;
    Random r = new Random();
    private InterstitialAd interstitialAd;
    Dialog dlg, countDownDialog;

    /**
     * The leaving flag stops a second store launch while one is already opening. It is cleared
     * again in onResume once the board has been redrawn. Saving and the pause cover in onPause
     * also depend on this flag.
     */
    private void openMenu() {
        try {
            if (!leaving) {
                leaving = true;
                Intent i = new Intent(getApplicationContext(), StoreActivity.class);
                startActivity(i);
                this.overridePendingTransition(R.anim.popup_in, 0);
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

//onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // applyOrientation sets the content view, so it has to run before any findViewById below.
        super.onCreate(savedInstanceState);
        //Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Set a string for the file name
        String fname = getString(R.string.file);
        //Store the preferences in the phone
        prefs = getApplicationContext().getSharedPreferences(fname, MODE_PRIVATE);
        //Create the font from the asset
        font = Typeface.createFromAsset(getAssets(), getString(R.string.fonty));
        //Initialize the board helper
        BoardHelper.init(this);
        //initialize set orientation private function
        applyOrientation();
        //Set the main layout by ID
        mainLayout = (LinearLayout) findViewById(R.id.mliner);
        //Set the visibility and color of the main layout
        mainLayout.setVisibility(View.VISIBLE);
        mainLayout.setBackgroundColor(getResources().getColor(R.color.bk));
        //Set and set visibility bottom layout
        bottomLayout = (LinearLayout) findViewById(R.id.bulin);
        bottomLayout.setVisibility(LinearLayout.VISIBLE);
        //Set the top layout
        panelOne = (LinearLayout) findViewById(R.id.lniy1);
        //Set the visibility
        panelOne.setVisibility(View.VISIBLE);
        panelOne.setBackgroundResource(R.drawable.border);
        //Set the second panel
        panelTwo = (LinearLayout) findViewById(R.id.lniy2);
        //Set the background
        panelTwo.setBackgroundResource(R.drawable.border);
       //Set the visibility
        panelTwo.setVisibility(View.VISIBLE);
        //Set the ad layout
        adLayout = (LinearLayout) findViewById(R.id.adm);
        adLayout.setVisibility(View.VISIBLE);
        // Progress bar layout
        progressLayout = (LinearLayout) findViewById(R.id.lnpro);
        progressLayout.setVisibility(View.VISIBLE);
        pauseLayoutOne = (LinearLayout) findViewById(R.id.linear1);
        pauseLayoutOne.setBackgroundResource(R.drawable.pause);
        pauseLayoutOne.setVisibility(View.VISIBLE);
        //Set pause Layout Two
        pauseLayoutTwo = (LinearLayout) findViewById(R.id.linear2);
        //Set the background
        pauseLayoutTwo.setBackgroundResource(R.drawable.pause);
        //Set the visibility
        pauseLayoutTwo.setVisibility(View.VISIBLE);
        //Set the stlin layout
        statsLayout = (LinearLayout) findViewById(R.id.stlin);
        statsLayout.setVisibility(View.VISIBLE);
        statsLayout.setBackgroundResource(R.drawable.urc);
        //Set the more time button
        moreTimeButton = (Button) findViewById(R.id.bu_moretime);
        //Set the background
        moreTimeButton.setBackgroundResource(R.drawable.more_time);
        //Set the visibility
        moreTimeButton.setVisibility(View.VISIBLE);
        //Set the reveal button
        revealButton = (Button) findViewById(R.id.bu_reveal);
        revealButton.setBackgroundResource(R.drawable.reveal_one);
      //Set the visibility
        revealButton.setVisibility(View.VISIBLE);
        //Set the skip button
        skipButton = (Button) findViewById(R.id.bu_skip);
        //Set the background
        skipButton.setBackgroundResource(R.drawable.skip_level);
       //Set the visibility
        skipButton.setVisibility(View.VISIBLE);
        //Set the iv_coins
        coinsView = (ImageView) findViewById(R.id.iv_coins);
        coinsView.setBackgroundResource(R.drawable.coin_icon);
        coinsView = (ImageView) findViewById(R.id.iv_coins);
        coinsView.setBackgroundResource(R.drawable.coin_icon);
//Set the progress
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(curtime);
        //Set the reveal txt
        revealLabel = (TextView) findViewById(R.id.tv_reveal);
        revealLabel.setTypeface(font);
        //Set the level label
        levelLabel = (TextView) findViewById(R.id.tv_level);
        levelLabel.setTypeface(font);
        //Set the coin label
        coinsLabel = (TextView) findViewById(R.id.tv_coins);
        coinsLabel.setTypeface(font);
        //Set the level_txt
        levelTextLabel = (TextView) findViewById(R.id.level_txt);
        levelTextLabel.setTypeface(font);

        //Create the music
        music = MediaPlayer.create(this, R.raw.back);
        //Get the volume settings from the preferences
        volSet = prefs.getInt(getString(R.string.volume), 0);

        //Set the app ID and initialize the Reward video
        com.google.android.gms.ads.i.a(this, getString(R.string.apid));
        rew = com.google.android.gms.ads.i.a(this);
        rew.a((AdCallback) this);

        //Get the package name
        String package_name = this.getPackageName();
        //Get the first and second half of the package name
        NameFragmentTwo nf2 = new NameFragmentTwo();
        NameFragmentOne nf1 = new NameFragmentOne();
        String acr_all;
        //Concatenat the two strings
        acr_all = nf2.getPart() + nf1.getPart();
        //If the package name does not match the concatenated package name then leave the game
        if (!acr_all.equals(package_name)) {
            // goToMenu finishes the activity, but onCreate still runs to the end. The rest of the
            // setup happens anyway.
            goToMenu();
        }
//Get values from the preferences
        coins_key = getString(R.string.coins);
        level_key = getString(R.string.level);
//Get the preference to know whether the ads are removed or not
        int p = prefs.getInt(getString(R.string.remads),0);
        if (p == 1) {
            //If the ads are removed then set the ad removed boolean to true
            ad_removed = true;
        }
        //Initialize the ad view and set all parameters
        AdView mAdView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.d.a()
                .a();
        //If the ads have been removed then display nothing, else display the ad
        if(ad_removed){
            mAdView.setVisibility(View.INVISIBLE);
        } else {
            mAdView.a(adRequest);
        }
        interstitial = new com.google.android.gms.ads.h(this);
        interstitial.a(getString(R.string.Interstitia));

        if(!ad_removed){
            loadInterstitial();
        }

        //Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //Get the stopped-time setting from the preferences
        int v = prefs.getInt(getString(R.string.stptime), 0);
        if (v == 1) {
            //If the time is stopped then set the boolean to true
            timeStopped = true;
        }

    //Create the back ground accordingly
        for (int i = 1; i <= 35; i++) {
            //Find the cells by ID
            int res = getResources().getIdentifier("tv" + i, "id", getPackageName());
            // Cells are looked up by the ids "tv1".."tv35" on the left and "tve1".."tve35" on the
            // right. The layout must define all seventy, or the next line throws.
            leftCells[i] = (TextView) findViewById(res);
            leftCells[i].setTextColor(0x00FFFFFF);
            int res2 = getResources().getIdentifier("tve" + i, "id", getPackageName());
            rightCells[i] = (TextView) findViewById(res2);
            rightCells[i].setTextColor(0x00FFFFFF);
        }
      //Load coins, level, revealed count, and time left
        coins = prefs.getInt(coins_key, 0);
        level = prefs.getInt(level_key, 1);
        levelLabel.setText(String.valueOf(level));
        coinsLabel.setText(String.valueOf(coins));
        pairsFound = prefs.getInt(getString(R.string.revealed), 0);
        // A stored time below curtime, or a found pair, marks a level that was left part-way.
        // restoreState relies on this to put the saved pairs back instead of starting fresh.
        timeLeft = prefs.getInt(getString(R.string.time_set),curtime);
        // bonusLevel is the next level that still pays the first-completion bonus. When it equals
        // level, this level has never been completed before.
        bonusLevel = prefs.getInt(getString(R.string.coin_counter), 1);

        // Each level uses two drawables in a row. Level 3 gives l1 = 5, so the pictures are "a5"
        // and "a6".
        int l1 = (level * 2) - 1;
        //Set the resource for the left picture
        res_left = getResources().getIdentifier("a" + String.valueOf(l1), getString(R.string.drawable), getPackageName());
        //Set the resource for the right picture
        res_right = getResources().getIdentifier("a" + String.valueOf(l1 + 1), getString(R.string.drawable), getPackageName());
        //Get the bitmap resource for the left picture
        Bitmap bm = BitmapFactory.decodeResource(getResources(), res_left);
        //Decode bitmap
        BitmapDrawable bd = new BitmapDrawable(bm);
        //Set the bitmap of the left picture
        pauseLayoutOne.setBackground(bd);

        //Schedule a timertask
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // This ticks every 100 ms and applies the tick on the UI thread, because it
                // changes views and the same fields the click handlers use.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The tick only counts down while timerRunning is set. Pausing,
                            // dialogs and level completion clear it.
                            if (timerRunning) {
                                //Decrease the time left
                                timeLeft--;
                                progressBar.setProgress(timeLeft);
                                //Shake a random button every 30 seconds
                                if (timeLeft % 300 == 0) {
                                    shakeRandomButton();
                                }

                                // The check uses <= because a wrong tap can take timeLeft below
                                // zero in one step. Level 1 restarts without the timeout dialog
                                // and without any coin cost.
                                if (timeLeft <= 0) {
                                    timerRunning = false;
                                    if (level > 1) {
                                        //Display the tout Dialog when the time is up if the level is greater than 1
                                        displayTimeoutDialog();
                                    } else {
                                        //Restart the time on the first level
                                        EventLogger.log(6);
                                        restartTime();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        }, 0, 100);

        //Add the tap listeners to every pair of cells
        for (gridIndex = 1; gridIndex <= 35; gridIndex++) {

            //Call the checkForReg function passing in the left and right cells
            checkForReg(leftCells[gridIndex], rightCells[gridIndex]);
            // The listener is put on both cells of a pair, so a tap on either picture counts. Each
            // tap flashes and disables the other side too.
            checkForReg(rightCells[gridIndex], leftCells[gridIndex]);


        }

        //Add the key listeners to the more Time button
        moreTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(1);
                if (!canTap) {
                    return;
                }
                //If there are at least 20 coins then add time, else open the store
                if (coins >= 20) {
                    // Costs 20 coins and adds 50 seconds. The total is capped at curtime, so the
                    // bar never goes past its maximum.
                    coins = coins - 20;
                    timeLeft = timeLeft + bonusTime;
                    if (timeLeft > curtime) {
                        timeLeft = curtime;
                    }

                    saveInt(coins_key, coins);
                    coinsLabel.setText(String.valueOf(coins));

                } else {

                    openMenu();
                }
            }
        });

        //Add the key listeners to the reveal button
        revealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(1);
                if (!canTap) {
                    return;
                }
                int num = r.nextInt(2);
                //If there are at least 50 coins then reveal a difference, else offer a video
                if (coins >= 50) {
                    coins = coins - 50;
                    saveInt(coins_key, coins);
                    coinsLabel.setText(String.valueOf(coins));

                    //Reveal the first difference not found yet
                    for (int n = 1; n <= 35; n++) {
                        // Cells whose text is "1" are the differences. A reveal only plays the
                        // burst over the first pair still enabled. It does not disable the pair or
                        // add to pairsFound, so the player still has to tap it.
                        if (leftCells[n].getText().equals("1")) {
                            if (leftCells[n].isEnabled()) {
                                showBigBurst(leftCells[n]);
                                showBigBurst(rightCells[n]);
                                EventLogger.log(7);
                                break;
                            }

                        }
                    }

                } else {

                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        builder = new AlertDialog.Builder(GameActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(GameActivity.this);
                    }
                    builder.setTitle(getString(R.string.watchvidtit))
                            .setMessage(getString(R.string.showvid))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The rewarded video is tried first, then the Facebook
                                    // interstitial, then the store. The reveal itself is given
                                    // later: in onAdClosed for the video, or in onResume through
                                    // facebook_shown for the interstitial.
                                    if (rew.a()) {
                                        rew.b();
                                        rew_yes = true;
                                    } else if (interstitialAd.isAdLoaded()) {
                                        facebook_shown = true;
                                        interstitialAd.show();
                                    } else {
                                        openMenu();
                                    }
                                    EventLogger.log(1);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                    dialog.dismiss();
                                    EventLogger.log(1);
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                }

            }
        });


        //Add the key listeners to the skip button
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(1);
                //Skip only while the level is open for taps, not while it completes
                if (!canTap) {
                    return;
                }
                //If there are at least 200 coins then finish the level, else open the store
                if (coins >= 200) {
                    coins = coins - 200;
                    saveInt(coins_key, coins);
                    coinsLabel.setText(String.valueOf(coins));
                    //Complete the level
                    celebrateLevelUp();
                } else {
                    openMenu();
                }
            }
        });

        //Add the key listeners to the coins label
        coinsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(1);
                //Open the store
                openMenu();
            }
        });

        //Call the showCountdown function
        showCountdown();
    }


    /**
     * Tap handler for one cell. newTV is its partner on the other picture. Taps are ignored until
     * canTap is set, which happens after the countdown and the bar fill, or after a restore.
     */
    private void checkForReg(final TextView originalTV, final TextView newTV) {
        //Add the key listener to the cell
        originalTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if you can tap
                if (canTap) {
                    // A correct tap disables both cells, so the same pair cannot score twice. Each
                    // find adds 25 ticks (2.5 seconds), capped at curtime.
                    if (originalTV.getText().equals(String.valueOf(1))) {
                        //Show the sparkle on the cell selected
                        showSparkle(v);
                        flashCell(originalTV);
                        flashCell(newTV);
                        originalTV.setEnabled(false);
                        newTV.setEnabled(false);
                        pairsFound = pairsFound + 1;
                        timeLeft = timeLeft + 25;
                        if (timeLeft > curtime) {
                            timeLeft = curtime;
                        }
                        EventLogger.log(2);
                        //Check if pairsFound = 5 and if it does then complete the level
                        if (pairsFound == 5) {
                            celebrateLevelUp();
                        }
                    } else {
                        //Show error background
                        originalTV.setBackgroundResource(R.drawable.error);
                        EventLogger.log(3);
                        Animation a1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
                        originalTV.startAnimation(a1);
                        // A wrong tap costs BoardHelper.timePenalty ticks with no lower bound. The
                        // timer then handles zero or below. The red background is cleared 300 ms
                        // later.
                        timeLeft = timeLeft - error;

                        //Handler to remove the background selected
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                originalTV.setBackgroundResource(0);
                            }
                        }, 300);
                    }
                }
            }
        });
    }


    private void showSparkle(View center) {
//This is the code for the emitter
        try {
            ParticleEmitter emitter = new ParticleEmitter(this, 35, R.drawable.st2, 1500);
            emitter.setScaleRange(0.4f, 1.9f);
            emitter.setSpeedRange(0.04f, 0.09f);
            emitter.setRotationRange(20F, 120F);
            emitter.setFadeOut(1500, new AccelerateInterpolator());
            emitter.emit(center, 35);
        } catch (Exception e) {
            e.printStackTrace();
        }
//End code for emitter
    }


    /**
     * The timeLeft parameter hides the field of the same name. It is both the bar value to show
     * and the delay in milliseconds. Only the call whose value equals the field's current time
     * starts play.
     */
    private void animateProgress(final ProgressBar bar, final int timeLeft) {
        //Handle progress animation
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bar.setProgress(timeLeft);
                //Once the bar reaches the time left, start the game
                if (timeLeft == GameActivity.this.timeLeft) {
                    canTap = true;
                    //If the time is not stopped then set the bool timerRunning to true
                    if (!timeStopped) {
                        timerRunning = true;
                    }
                    //Set the started status bool
                    started = true;
                }
            }
        }, timeLeft);
    }


    private void flashCell(TextView tv) {
        //Play the flash_cell animation
        try {
            tv.setBackgroundResource(R.drawable.c_anim);
            // The cast needs R.drawable.c_anim to be an animation-list. stop comes before start
            // because AnimationDrawable.start does nothing while the animation is already running.
            AnimationDrawable frameAnimation = (AnimationDrawable) tv.getBackground();
            frameAnimation.stop();
            frameAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apply writes to disk in the background. The value is visible to prefs reads at once, even
     * before it reaches the file.
     */
    private void saveInt(String key, int val) {
        //This is the code for storing preferences
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, val);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Index 0 is the default for a missing "tvN" key and means no pair was saved there, so it is
     * skipped.
     */
    private void markPairDone(int gridIndex) {
        //This is code for completing a pair
        if (gridIndex != 0) {
            leftCells[gridIndex].setBackgroundResource(R.drawable.c12);
            rightCells[gridIndex].setBackgroundResource(R.drawable.c12);
            leftCells[gridIndex].setEnabled(false);
            rightCells[gridIndex].setEnabled(false);
        }
     //This is end code for completing a pair
    }


    private void showBigBurst(View center) {
        //This is the code for the emitter
        try {
            ParticleEmitter emitter = new ParticleEmitter(this, 60, R.drawable.st4, 4500);
            emitter.setScaleRange(0.5f, 1.9f);
            emitter.setSpeedRange(0.02f, 0.03f);
            emitter.setRotationRange(20F, 260F);
            emitter.setFadeOut(4500, new AccelerateInterpolator());
            emitter.emit(center, 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //This is the end code for the emitter
    }

    /**
     * The dialog cannot be cancelled and closes itself after 2000 ms. Then the ad or the next
     * level follows. The bonus text and coin icon only show when this is the level's first
     * completion.
     */
    private void showCompleteDialog() {
        timerRunning = false;
        //Create the Level Up dialog
        try {
            final Dialog dlg = new Dialog(this, R.style.customDialog_right_to_left);
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dlg.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dlg.setCancelable(false);
            dlg.setContentView(R.layout.levelup);
            //Set the Level's text
            TextView tv_text = (TextView) dlg.findViewById(R.id.tv_dlg_text1);
            TextView tv_text2 = (TextView) dlg.findViewById(R.id.tv_dlg_text2);
            //Set the title
            TextView tv_title = (TextView) dlg.findViewById(R.id.tv_dlg_title);
            ImageView iv = (ImageView) dlg.findViewById(R.id.iv_dlg);

            tv_text.setTypeface(font);
            tv_text2.setTypeface(font);
            tv_title.setTypeface(font);

            if (bonusLevel == level) {
                tv_text.setText(getString(R.string.level_text));

                iv.setBackgroundResource(R.drawable.coin_icon);
                tv_text2.setText(getString(R.string.gain_money));
            } else {
                tv_text2.setText(getString(R.string.level_text));
                iv.setVisibility(View.GONE);
                tv_text.setText("");
            }


            tv_title.setText(getString(R.string.complete));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dlg.dismiss();
                    if (!ad_removed) {
                        showAdOrNextLevel();
                    } else {
                        goToNextLevel();
                    }
                }
            }, 2000);
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * level has not been raised yet at this point, because goToNextLevel does that. So the
     * interstitial is only tried after even levels.
     */
    private void showAdOrNextLevel() {
        if (level %2 == 0) {
            //Check if Interstitial is loaded
            if (interstitial.a()) {
                //Show the ad
                interstitial.b();
            } else {
                AdHelper.onLevelComplete(this, true);
                goToNextLevel();
            }
            interstitial.a(new com.google.android.gms.ads.b() {
                @Override
                public void c() {
                    //Go to the next level once the ad is done
                    goToNextLevel();
                }

            });
        } else {
            AdHelper.onLevelComplete(this, true);
            goToNextLevel();
        }
    }


    private void loadInterstitial() {
        com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.d.a()
                .b("B3EEABB8EE11C2BE770B684D95219ECB")
                .a();
        interstitial.a(adRequest);
    }



    /**
     * A new Facebook interstitial is created and loaded on every onResume. The activity itself is
     * the listener.
     */
    private void loadFacebookInterstitial() {
        //Load the interstitial ad in the background
        AdSettings.addTestDevice(getString(R.string.tsdev));
        interstitialAd = new InterstitialAd(this, getString(R.string.facbid));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    private void loadRewardedVideo() {
        rew.a(getString(R.string.rewd),
                new com.google.android.gms.ads.d.a().a());
    }

    private void celebrateLevelUp() {
        // Taps are blocked and the clock stopped before the 1500 ms fireworks delay. Otherwise a
        // tap or a timeout could act on a level that is already finishing.
        canTap = false;
        //This is the code for the emitter
        fireworks(mainLayout);
        //This is the end code for the emitter
        EventLogger.log(5);
        timerRunning = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCompleteDialog();
            }
        }, 1500);
    }


    /**
     * Called when the countdown dialog closes. A part-played level gets its found pairs back and
     * starts at once. A fresh level gets the bar fill animation first.
     */
    private void restoreState() {
        setHeaders();
        if(timeLeft < curtime || pairsFound > 0){
            // At most four pairs can be saved, because the fifth find completes the level and
            // clears these keys.
            markPairDone(prefs.getInt("tv1", 0));
            markPairDone(prefs.getInt("tv2", 0));
            markPairDone(prefs.getInt("tv3", 0));
            markPairDone(prefs.getInt("tv4", 0));

            if(!timeStopped){
                timerRunning = true;
            }
            started = true;
            progressBar.setProgress(timeLeft);
            canTap = true;
        }else {
            animateTimeBar();
        }
    }

    /**
     * The volume setting 1 keeps the music off. The pictures are swapped side to side when the
     * level is replayed, that is when bonusLevel is not level. swp records this so onResume can
     * draw the same order again.
     */
    private void setHeaders() {

        if (volSet != 1) {
            music.start();
            music.setLooping(true);
        }

        levelLabel.setText(String.valueOf(level));
        coinsLabel.setText(String.valueOf(coins));
        try {
            if (bonusLevel == level) {
                pauseLayoutOne.setBackgroundResource(res_left);
                pauseLayoutTwo.setBackgroundResource(res_right);
            } else {
                swp = true;
                pauseLayoutOne.setBackgroundResource(res_right);
                pauseLayoutTwo.setBackgroundResource(res_left);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        BoardHelper.setupBoard(leftCells, rightCells, level);
    }

    private void animateTimeBar() {
        // This posts timeLeft + 11 delayed steps, one per millisecond. With timeLeft 1600 the bar
        // fills over about 1.6 s, and play starts at the 1600 ms step.
        progressBar.setProgress(0);
        //Time left
        for (int c = 0; c <= timeLeft + 10; c++) {
            //This is the code for the progress bar
            animateProgress(progressBar, c);
            //This is the end code for the progress bar
        }
    }

    /**
     * The 20-coin bonus is only paid when bonusLevel equals level. bonusLevel then moves up by one,
     * so replaying a level never pays twice.
     */
    private void completeLevel() {
        //Set boolean levelDone to true
        levelDone = true;

        if (bonusLevel == level) {
            coins += 20;
            saveInt(coins_key, coins);

            bonusLevel++;
            saveInt(getString(R.string.coin_counter), bonusLevel);
        }

        // Time, pairsFound and every saved-progress key are reset, so the next level does not
        // restore this one's pairs.
        timeLeft = curtime;
        pairsFound = 0;

        level++;

        saveInt(coins_key, coins);
        saveInt(getString(R.string.level), level);

        prefs.edit()
                .remove(getString(R.string.revealed))
                .apply();
        prefs.edit()
                .remove(getString(R.string.time_set))
                .apply();
        prefs.edit()
                .remove("tv1")
                .apply();
        prefs.edit()
                .remove("tv2")
                .apply();
        prefs.edit()
                .remove("tv3")
                .apply();
        prefs.edit()
                .remove("tv4")
                .apply();
    }

    private void goToNextLevel() {
        completeLevel();
        //Go to the LoadScreen activity
        Intent i = new Intent(getApplicationContext(), LevelIntroActivity.class);
        // The intro screen gets 0 here after a completed level. goToLevelIntro passes 1 after
        // going back a level.
        i.putExtra(getString(R.string.time), 0);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.activity_1, R.anim.activity_2);
    }
    /**
     * Going back is floored at level 1. The saved progress is cleared either way.
     */
    private void backlevel() {

        if (level > 1) {
            level = level - 1;
            saveInt(level_key, level);
            saveInt(coins_key, coins);
        } else {
            EventLogger.log(6);
        }

        prefs.edit()
                .remove(getString(R.string.revealed))
                .apply();
        prefs.edit()
                .remove(getString(R.string.time_set))
                .apply();
        prefs.edit()
                .remove("tv1")
                .apply();
        prefs.edit()
                .remove("tv2")
                .apply();
        prefs.edit()
                .remove("tv3")
                .apply();
        prefs.edit()
                .remove("tv4")
                .apply();
        goToLevelIntro();
    }

    /**
     * Orientation comes from the stored setting: 1 is landscape, anything else is portrait. The
     * layout is set here as well, so this must run before any views are looked up.
     */
    private void applyOrientation() {
        //Get the checkOrint string
        String o = getString(R.string.checkOrint);
        //Get and set the Orientation
        int orientation = prefs.getInt(o, 0);
        if (orientation == 1) {

            this.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        } else {

            this.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }
        //And set the content view

        setContentView(R.layout.gmots235);
    }

    /**
     * tout stops onStop from saving the timed-out level. The dialog cannot be dismissed with back,
     * so one of its two buttons must be used.
     */
    private void displayTimeoutDialog() {
        EventLogger.log(6);
        //Set tout boolean to true
        tout = true;
        /// Create dialog variables
        dlg = new Dialog(this, R.style.customDialog_right_to_left);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dlg.setCancelable(false);
        dlg.setContentView(R.layout.timeout);
        //Set the message for the failed dialog
        TextView tv_text = (TextView) dlg.findViewById(R.id.tv_text);
        tv_text.setTypeface(font);
        TextView tv_title = (TextView) dlg.findViewById(R.id.tv_title);
        tv_title.setTypeface(font);
        //If the reward is loaded then continue
        if (rew_loaded) {
            rew_in = true;
            tv_text.setText(getString(R.string.vidoerst));
        } else {
            //If reward video not loaded then restart level
            tv_text.setText(getString(R.string.restartgame));
        }
//Set the restart button
        Button restartButton = (Button) dlg.findViewById(R.id.restart);
        restartButton.setTypeface(font);
        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(1);
                //If the reward video is loaded then show it when the level is restarted
                if (rew_in && rew.a()) {
                    rew_shown = true;
                    rew.b();
                    //If 10 or more coins then subtract 10 coins then restart the level
                } else if (coins >= 10) {
                    coins = coins - 10;
                    saveInt(coins_key, coins);
                    restartTime();
                } else {
                    openMenu();
                }
                dlg.dismiss();
                         }
        });

        Button cancelButton = (Button) dlg.findViewById(R.id.no);
       cancelButton.setTypeface(font);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.log(1);
                backlevel();
                dlg.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * Resets the current level in place: the clock goes back to full, the counter to zero, the
     * saved keys are cleared and every cell is enabled again. It then runs the countdown, so play
     * starts through restoreState.
     */
    private void restartTime() {
        //Set timerRunning, can_tap, and tout to  false
        timerRunning = false;
        canTap = false;
        timeLeft = curtime;
        pairsFound = 0;
        tout = false;

        prefs.edit()
                .remove(getString(R.string.revealed))
                .apply();
        prefs.edit()
                .remove(getString(R.string.time_set))
                .apply();
        prefs.edit()
                .remove("tv1")
                .apply();
        prefs.edit()
                .remove("tv2")
                .apply();
        prefs.edit()
                .remove("tv3")
                .apply();
        prefs.edit()
                .remove("tv4")
                .apply();

        // Clearing the backgrounds removes the marks of found pairs. setupBoard in restoreState
        // lays out the level again.
        for (int m = 1; m <= 35; m++) {
            leftCells[m].setBackgroundResource(0);
            rightCells[m].setBackgroundResource(0);

            leftCells[m].setEnabled(true);
            rightCells[m].setEnabled(true);


        }
        showCountdown();
    }

    private void shakeRandomButton() {
            int n = r.nextInt(3);
            //Vibrate animation
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibe);
            switch (n) {
                case 0:
                    moreTimeButton.startAnimation(shake);
                    break;
                case 1:
                    revealButton.startAnimation(shake);
                    break;
                case 2:
                    skipButton.startAnimation(shake);
                    break;
                default:
                    break;
            }
        }

    /**
     * The countdown shows "2" at 700 ms and "1" at 1100 ms. It closes at 1500 ms and then calls
     * restoreState. It cannot be cancelled.
     */
    private void showCountdown() {
        //Start a countdown
        countDownDialog = new Dialog(this);
        //Hide the title
        countDownDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        countDownDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        countDownDialog.setCancelable(false);
        countDownDialog.setContentView(R.layout.countdown);
        //Animate the numbers
        final ImageView imageView = (ImageView) countDownDialog.findViewById(R.id.iv_counter);
        final Animation a1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.num_anim);
        //Show the number 2
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Set the background and animate it
                imageView.setBackgroundResource(R.drawable.num2);
                imageView.startAnimation(a1);
            }
        }, 700);
        //Same as above
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setBackgroundResource(R.drawable.num1);
                imageView.startAnimation(a1);
            }
        }, 1100);

        //Close the countdown and start the game
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    countDownDialog.dismiss();

                    restoreState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
        try {
            // show is skipped on a finishing activity. A window from a finishing activity can fail
            // to attach.
            if (!this.isFinishing())
                countDownDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), LevelIntroActivity.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.activity_1, R.anim.activity_2);
    }

    @Override
    protected void onDestroy() {
        // The rewarded video object is released first. The timer, dialogs and music are then
        // stopped after super.onDestroy.
        rew.c(this);
        super.onDestroy();
        try {
//Cancel any timerss running
            timer.cancel();
            timer.purge();
            // A cancelled Timer cannot take new tasks. Setting it to null means any later use of
            // this activity's timer will throw.
            timer = null;
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }
            if (countDownDialog != null && countDownDialog.isShowing()) {
                countDownDialog.dismiss();
            }
            if (music != null) {
                music.stop();
                music.release();
                music = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToMenu() {
        // The tgo flag is stored before leaving to TimedLevelActivity.
        saveInt(getString(R.string.tgo), 1);
        startActivity(new Intent(getApplicationContext(), TimedLevelActivity.class));
        finish();
    }

    private void goToLevelIntro() {
        Intent i = new Intent(getApplicationContext(), LevelIntroActivity.class);
        i.putExtra(getString(R.string.time), 1);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.activity_1, R.anim.activity_2);
    }

//When in the menu and goes back to game
@Override
protected void onResume() {
    super.onResume();
    rew.b(this);
    if(!rew_loaded){
        loadRewardedVideo();
    }
    // facebook_shown is set when the interstitial was shown for a reveal. Coming back here gives
    // that reveal.
    loadFacebookInterstitial();
    if(facebook_shown){
        facebook_shown = false;
        findDiff();
    }

    if (volSet != 1) {

        if (started) {
            music.start();
        }
    }
    if (started) {
        //If the time is not stopped then timerRunning is true
        if (!timeStopped) {
            timerRunning = true;
        }
    }
    // Coming back from the store reloads coins from prefs, since purchases there change them.
    // After 200 ms it takes off the pause cover, redraws the pictures in the swp order, and marks
    // found pairs again.
    if (leaving) {
        coins = prefs.getInt(coins_key, coins);
        coinsLabel.setText(String.valueOf(coins));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventLogger.log(1);
                if (!swp) {
                    pauseLayoutOne.setBackgroundResource(0);
                    pauseLayoutTwo.setBackgroundResource(0);
                    pauseLayoutOne.setBackgroundResource(res_left);
                    pauseLayoutTwo.setBackgroundResource(res_right);
                } else {
                    pauseLayoutOne.setBackgroundResource(0);
                    pauseLayoutTwo.setBackgroundResource(0);
                    pauseLayoutOne.setBackgroundResource(res_right);
                    pauseLayoutTwo.setBackgroundResource(res_left);
                }


                Animation a1 = new AlphaAnimation(0.0f, 1.0f);

                a1.setDuration(150); // duration
                a1.setStartOffset(20);
                a1.setRepeatMode(Animation.REVERSE);
                pauseLayoutTwo.startAnimation(a1);
                pauseLayoutOne.startAnimation(a1);

                // leaving is cleared only here, so openMenu can run again.
                leaving = false;
                for (int i = 1; i <= 35; i++) {
                    //If the left cell is a difference and not enabled then mark it again
                    if (leftCells[i].getText().equals("1")) {
                        if (!leftCells[i].isEnabled()) {

                            leftCells[i].setBackgroundResource(R.drawable.c12);
                            rightCells[i].setBackgroundResource(R.drawable.c12);
                        }

                    }
                }
            }
        }, 200);
    }
}

    /**
     * While the store is open the pictures are covered by the pause drawable, and the found-pair
     * marks are removed. This keeps the board hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        rew.a((Context) this);
        if (volSet != 1) {
            music.pause();
        }
        if (leaving) {
            for (int i = 1; i <= 35; i++) {
//If the left cell is a difference then continue
                if (leftCells[i].getText().equals("1")) {
//If the left cell is not enabled then continue
                    if (!leftCells[i].isEnabled()) {
                        leftCells[i].setBackgroundResource(0);
                        rightCells[i].setBackgroundResource(0);
                    }

                }
            }
            pauseLayoutOne.setBackgroundResource(0);
            pauseLayoutTwo.setBackgroundResource(0);
            pauseLayoutOne.setBackgroundResource(R.drawable.pause);
            pauseLayoutTwo.setBackgroundResource(R.drawable.pause);
        }
        timerRunning = false;
    }

//On stop save the level
@Override
protected void onStop() {
    // Progress is saved on every stop, except after a timeout or a completed level. Those cases
    // have already cleared the keys.
    super.onStop();
    if (!tout) {
        if (!levelDone) {
            saveLevel();
        }
    }
}

//Save the level so when the app re opens it restarts where it left off
    private void saveLevel() {
        //Save the game progress
        if (timeLeft < curtime || pairsFound > 0) {

            // Nothing is saved while the clock is still full and no pair is found, because
            // restoreState treats that as a fresh level.
            saveInt(getString(R.string.revealed), pairsFound);
            saveInt(getString(R.string.time_set), timeLeft);

            // Found pairs are the difference cells that are disabled. They are written to "tv1",
            // "tv2", … in grid order.
            int lr_reg = 0;
            for (int i = 1; i <= 35; i++) {
                if (leftCells[i].getText().equals("1")) {
                    if (!leftCells[i].isEnabled()) {
                        lr_reg = lr_reg + 1;
                        saveInt("tv" + lr_reg, i);
                    }
                }
            }
        }
    }
    //End of save

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        //Interstitial dismissed callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        //Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        //Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        //Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onRewardReady() {
        rew_loaded = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * An event during a video marks which reward is due: a restart from the timeout dialog, or a
     * reveal from the reveal dialog. The reward itself is given in onAdClosed.
     */
    @Override
    public void onAdEvent(AdEvent evt) {
//If the restart video was shown then the restart is pending
        if (rew_shown) {
            p_reward = true;
        }
//If the reveal video was shown then the reveal is pending
        if (rew_yes) {
            p_game = true;
        }
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onAdOpened() {
    }

    /**
     * All video flags are cleared after every close. rew_loaded going false makes onResume load a
     * new video.
     */
    @Override
    public void onAdClosed() {
//If the restart is pending then restart level
        if (p_reward) {
            restartTime();
            p_reward = false;
        }
//If the reveal is pending then reveal a difference
        if (p_game) {
            findDiff();
        }
        p_reward = false;
        rew_shown = false;
        p_game = false;
        rew_yes = false;
        rew_loaded = false;
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdCompleted() {
    }

    public void fireworks (View center){
        //This is the code for the new emitter
        ParticleEmitter emitter = new ParticleEmitter(this, 70, R.drawable.sy, 2000);
        emitter.setScaleRange(0.2f, 1.5f);
        emitter.setSpeedRange(0.1f, 0.18f);
        emitter.setRotationRange(0F, 180F);
        emitter.setFadeOut(2000, new
                AccelerateInterpolator());
        emitter.emit(center, 70);
        //This is the end code for the 1st emitter; start this code for the new emitter
        ParticleEmitter emitter2 = new ParticleEmitter(this, 70, R.drawable.sprk, 2000);
        emitter2.setScaleRange(0.7f, 1.3f);
        emitter2.setSpeedRange(0.1f, 0.25f);
        emitter2.setRotationRange(90F, 180F);
        emitter2.setFadeOut(2000, new
                AccelerateInterpolator());
        emitter2.emit(center, 70);
        //This is the end code for the 2nd emitter;
    }

    /**
     * Reveals the first difference still enabled, in grid order. It does nothing when none are
     * left, and like the reveal button it does not add to pairsFound.
     */
    void findDiff(){
        //Loop through the cells to find a difference not found yet
        for (int m = 1; m <= 35; m++) {
            //If the left cell is a difference and enabled then reveal it
            if (leftCells[m].getText().equals("1")) {
                if (leftCells[m].isEnabled()) {
                    showBigBurst(leftCells[m]);
                    showBigBurst(rightCells[m]);
                    EventLogger.log(7);
                    break;
                }

            }
        }
    }
}
