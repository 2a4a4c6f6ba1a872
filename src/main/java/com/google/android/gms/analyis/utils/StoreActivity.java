/*
 * Runs the coin store screen. The coin total lives under R.string.coins in the shared preferences
 * file and is raised by a rewarded video (+10), a share (+100), opening the download link (+100),
 * each invite (+100) or a purchase (+1000 or +2500). Share and download rewards are checked on the
 * next onResume, and they pay only if the once-a-second timer counted enough seconds while
 * TM_active was set. Each reward saves the total, refreshes and blinks coinsText, and closes the
 * screen after 2.5 s. Stored timestamps and counters hide buttons that were used recently or too
 * often.
 */
package com.google.android.gms.analyis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import store.app.game.spotthedifferenceseven.R;

/**
 * Gets the rewarded video callbacks through AdCallback: onAdEvent credits the reward and
 * onAdClosed shows it.
 */
public class StoreActivity extends Activity implements  AdCallback {


    SoundPool soundPool;
    private Button shareButton;
    private Button downButton;
    private Button buy500Button;
    private Button buy1000Button;
    private Button inviteButton;
     private Button playVideoButton;
    private ImageView helpImage;
    private ImageView closeImage;

    /**
     * Counts seconds while TM_active is true. rewardShare needs at least 10, rewardDownload at
     * least 15, and both reset it to 0.
     */
    int tickCount = 0;
    Handler handler = new Handler();
    qi shareHelper;
    sd mHelper;

    /**
     * Scheduled in onCreate and cancelled and nulled in onDestroy.
     */
    Timer t = new Timer();
    boolean TM_active = false;
    boolean shareActivated =false;
    boolean downloadActivated =false;
    /**
     * v_load and v_failed are set by onRewardReady and onAdFailedToLoad; the video button goes
     * ahead only when one of them is true.
     */
    boolean v_load =false;
    /**
     * Set only in onAdEvent, so onAdClosed shows the reward only for a video that paid out.
     */
    boolean v_comp =false;
    boolean v_failed =false;
    /**
     * In-memory copy of the stored total. Every reward adds to it and writes the whole value back,
     * so it must be loaded from prefs before any reward runs.
     */
    int coins;
    SharedPreferences prefs;
    TextView coinsText;
    TextView titleText;
    TextView text1View;
    TextView text2View;

    private RewardedVideoAd rewardedVideoAd;
    private com.facebook.f callbackManager;
    Typeface font;
    String appUri;
    String downloadUri;
    String mylinkUri;
    String inviteUri;
    String billingKey;
    String coinsTotal;
    String count;
    String[] conf;
    /**
     * rewarded, success and button hold the sound ids that soundPool.load returns.
     */
    int rewarded;
    int success;
    int button;
    qj shareDialog;
    /**
     * Read by mQueryInventoryFinishedListener to decide which products to look up in the
     * inventory.
     */
    boolean coins1000buyed =false;
    boolean coins2000buyed =false;
    @Override
    public void onBackPressed() {
        finish();
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the previous screen show around the store layout.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        callbackManager = com.facebook.f.a.a();
        String myprefs = getString(R.string.file);
        prefs = getApplicationContext().getSharedPreferences(myprefs, MODE_PRIVATE);
        font = Typeface.createFromAsset(getAssets(), getString(R.string.fonty));
        try {
            final int checkOrint = prefs.getInt( getString(R.string.checkOrint ),0);
            // A stored flag of 1 means landscape, and anything else means portrait.
            if(checkOrint==1) {
              super.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else{
               super.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }catch (Exception e){e.printStackTrace();}
        setContentView(R.layout.store);


        rewardedVideoAd = com.google.android.gms.ads.i.a(this);
        // The callback is registered before the first load, so onRewardReady or onAdFailedToLoad
        // reaches this activity.
        rewardedVideoAd.a((AdCallback) this);
        loadRewardedVideoAd();
        // The pool plays up to 10 streams at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        button    = soundPool.load(this, R.raw.button, 1);
        rewarded  = soundPool.load(this, R.raw.money, 1);
        success   = soundPool.load(this, R.raw.success, 1);

        shareButton = (Button) findViewById(R.id.bu_share);
        downButton =(Button) findViewById(R.id.bu_down);
        buy500Button =(Button) findViewById(R.id.bu_buy500);
        buy1000Button =(Button) findViewById(R.id.bu_buy1000);
        inviteButton =(Button) findViewById(R.id.bu_invte);
        playVideoButton =(Button) findViewById(R.id.bu_playvideo);

        shareButton.setTypeface(font);
        downButton.setTypeface(font);
        buy500Button.setTypeface(font);
        buy1000Button.setTypeface(font);
        inviteButton.setTypeface(font);
        playVideoButton.setTypeface(font);

        coinsText = (TextView) findViewById(R.id.tv_coins);
        coinsText.setTypeface(font);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setTypeface(font);

        text1View = (TextView) findViewById(R.id.text1);
        text1View.setTypeface(font);

        text2View = (TextView) findViewById(R.id.text2);
        text2View.setTypeface(font);

        shareHelper = new qi(this);

        shareHelper.a(callbackManager, new com.facebook.i<qi.a>(){

            @Override

            public void a() {

            }

            @Override

            public void a(com.facebook.l error) {

            }

            @Override

            public void a(qi.a result) {
               result.a();


            }

        });
        // R.array.conf must have at least five entries, read by position. Entry 0 is the link that
        // is shared and sent in invites, 1 is the download link, 3 is the invite deep link and 4
        // is the key passed to sd.
        conf = getResources().getStringArray(R.array.conf);
        appUri = conf[0];
        downloadUri = conf[1];
        mylinkUri = conf[2];
        inviteUri = conf[3];
        billingKey = conf[4];
        coinsTotal = getString(R.string.coins);
        count = getString(R.string.video_cont);
        mHelper = new sd(this, billingKey);

        mHelper.a(new sd.d() {
            public void a(se result) {

                if (!result.b()) {
                    Log.d("inapp_billing",getString(R.string.inappfail) + result);
                } else {
                    Log.d("inapp_billing", getString(R.string.inappok));
                }


            }
        });

        helpImage = (ImageView) findViewById(R.id.iv_help);
        closeImage = (ImageView) findViewById(R.id.iv_close);

        Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        helpImage.startAnimation(rotate);


        // When the stored volume flag is 1, the pool is released here, before any sound has
        // played.
        boolean checkSound = prefs.getInt(getString(R.string.volume),0)==1;

                if(checkSound){
                    soundPool.release();
                }


        int shareC = prefs.getInt(getString(R.string.share_count),0);
        int downC  = prefs.getInt(getString(R.string.down_app),0);
        int invite = prefs.getInt(getString(R.string.invite_count),0);
        coins = prefs.getInt(coinsTotal, 0);
        coinsText.setText(String.valueOf(coins));
        // downC == 4 hides the download button, shareC == 3 hides the share button, and three or
        // more invites hide the invite button.
        if(downC==4){
            downButton.setVisibility(View.GONE);
        }
        if(shareC==3){
            shareButton.setVisibility(View.GONE);
        }
        if(invite>=3){
            inviteButton.setVisibility(View.GONE);
        }
        if(v_failed){
            playVideoButton.setVisibility(View.GONE);
        }

        // A missing timestamp reads as 0, so the elapsed time is huge and the button stays
        // visible.
        long last_time = prefs.getLong( "invite_f_LR", 0);
        long time = System.currentTimeMillis();

        // 22800000 ms = 6 h 20 min
        if( time - last_time < 22800000L) {
            inviteButton.setVisibility(View.GONE);
        }

        last_time = prefs.getLong("sharefb_LR", 0);
        time = System.currentTimeMillis();

        // 12000000 ms = 3 h 20 min
        if( time - last_time < 12000000L) {
            shareButton.setVisibility(View.GONE);
        }

        last_time = prefs.getLong("doap", 0);
        time = System.currentTimeMillis();

        // 15000000 ms = 4 h 10 min
        if( time - last_time < 15000000L) {
            downButton.setVisibility(View.GONE);
        }
      //reset count
        int cc = prefs.getInt( getString(R.string.video_cont),0);

        // The video counter starts over once more than an hour has passed since the last rewarded
        // video. For example, after 9 videos and a 61-minute wait, cc becomes 0 and the button
        // shows again.
        if( checkVideoStatus( getString(R.string.video_Lastrun),1 ) ){

            saveCount ( getString(R.string.video_cont),0 );
            cc = 0;

        }
         // Up to 9 rewarded videos are allowed per counting window.
         if(cc<9){
            playVideoButton.setVisibility(View.VISIBLE);
        }else{
            playVideoButton.setVisibility(View.GONE);
        }

        // The timer fires every 1000 ms from the start on its own thread, and the increment runs
        // on the UI thread, so tickCount is only touched on the main thread.
        t.schedule(new TimerTask() {
            @Override
            public void run() {

                StoreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (TM_active) {
                            tickCount ++;
                        }
                    }});
            }
        }, 0, 1000);

        playVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if( isNetworkAvailable( StoreActivity.this ) ) {

                    // When rewardedVideoAd.a() returns false after loading or failing, the click
                    // does nothing and no toast appears.
                    if (v_load || v_failed) {
                        if (rewardedVideoAd.a()) {
                            soundPool.play(button,
                                    1,
                                    1,
                                    0,
                                    0,
                                    1);
                            rewardedVideoAd.b();
                        }
                        return;
                    }
                    Toast.makeText( getApplicationContext(),getString(R.string.rewardloading), Toast.LENGTH_SHORT).show();

               }else{
                    Toast.makeText(StoreActivity.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(button,
                        1,
                        1,
                        0,
                        0,
                        1);

                if( isNetworkAvailable( StoreActivity.this ) ) {
                    //update globals
                    shareActivated = true;
                    TM_active = true;
                   showShareDialog();

              }else{
                    Toast.makeText(StoreActivity.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }



            }
        });
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(button,
                        1,
                        1,
                        0,
                        0,
                        1);

                if( isNetworkAvailable( StoreActivity.this ) ) {

                    sendInvite();


                }else{
                    Toast.makeText(StoreActivity.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }

            }
        });
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // play Button's sound
                soundPool.play(button,
                        1,
                        1,
                        0,
                        0,
                        1);
                if( isNetworkAvailable( StoreActivity.this ) ) {
                    //update globals
                    downloadActivated = true;
                    // As with sharing, counting starts before the link opens; rewardDownload needs
                    // at least 15 counted seconds on return.
                    TM_active = true;

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUri));
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_1,
                            R.anim.activity_2);

                }else{
                    Toast.makeText(StoreActivity.this, getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }


            }
        });
        buy500Button.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // play Button's sound
                soundPool.play(button,
                        1,
                        1,
                        0,
                        0,
                        1);
                // Both buy buttons pass request code 10001 and mPurchaseFinishedListener. This
                // button asks for the product "coins_1000", which that listener credits with 1000
                // coins.
                mHelper.a(StoreActivity.this,  "coins_1000", 10001,mPurchaseFinishedListener, "mypurchasetoken");

            }

        });

        buy1000Button.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // play Button's sound
                soundPool.play(button,
                        1,
                        1,
                        0,
                        0,
                        1);
                // The product "coins_2000" is credited with 2500 coins by
                // mPurchaseFinishedListener.
                mHelper.a(StoreActivity.this,  "coins_2000", 10001,mPurchaseFinishedListener, "mypurchasetoken");

            }

        });

        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                finish();

            }

        });

    }

    /**
     * apply writes to disk in the background; any exception is printed and the in-memory prefs are
     * left as they were.
     */
    private void saveCount( String name, int val){

        try {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(name, val);
            editor.apply();

        }catch (Exception e){e.printStackTrace();}


    }


    private void saveTimestamp( String name){

        try {

            SharedPreferences.Editor editor = prefs.edit();
            // Stores the current wall-clock time, which later checks compare against.
            editor.putLong(name, System.currentTimeMillis());
            editor.apply();

        }catch (Exception e){e.printStackTrace();}


    }
    /**
     * Returns true when strictly more than the given number of hours have passed, and also when
     * the key is missing, because it then reads as 0. For hours = 1 the limit is 3,600,000 ms.
     */
    private boolean checkVideoStatus( String name, int hours){


            long last_time = prefs.getLong(name, 0);
            long time = System.currentTimeMillis();
            return ( time - last_time > (1000 * 60 * 60 * hours) ) ;



    }

    private void loadRewardedVideoAd() {
        // The ad unit id comes from R.string.rewd.
        rewardedVideoAd.a(getString(R.string.rewd),
                new com.google.android.gms.ads.d.a().a());
    }
   private void showShareDialog() {
       // A new dialog is created on every share click. Content built from appUri is shown only
       // when qj.a(po.class) returns true.
       shareDialog = new qj(this);


       if (qj.a(po.class)) {

           po linkContent = new po.a()
                   .a(Uri.parse(appUri) )
                   .a();
           shareDialog.a(linkContent);
       }
    }
    @Override
    public void onRewardReady() {
       v_load = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
       v_failed = true;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {

        coins += 10;
        saveCount(coinsTotal, coins);
        v_comp = true;
        //last LR
        saveTimestamp( getString (R.string.video_Lastrun) );
        //count video
        int cc = prefs.getInt(getString(R.string.video_cont),0);
        int count = cc + 1;
        saveCount(getString(R.string.video_cont), count);

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

        // Shows the reward only when onAdEvent has already run; a video closed early leaves v_comp
        // false.
        if(v_comp) {
            Toast.makeText(this,getString(R.string.rewarded), Toast.LENGTH_SHORT).show();
            coinsText.setText(String.valueOf(coins));
            blinkCoins();
            soundPool.play(rewarded,
                    1,
                    1,
                    0,
                    0,
                    1);

            //close Activity in 2.5 sec.
            finishDelayed();
        }
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdCompleted() {

    }

    public boolean isNetworkAvailable( final Context context ) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Network info is fetched twice. The result is true only when there is an active network
        // that reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    sd.e mQueryInventoryFinishedListener = new sd.e() {
        public void a(se result, sf  inventory){

            // Does nothing when result.c() is true. Otherwise each product whose bought flag is
            // set is looked up by id and passed to mHelper.a with mConsumeFinishedListener.
            if (result.c()) {

            } else {

                if(coins1000buyed) {
                    mHelper.a(inventory.a("coins_1000"), mConsumeFinishedListener);
                }
                if(coins2000buyed) {
                    mHelper.a(inventory.a("coins_2000"), mConsumeFinishedListener);
                }
            }

        }
    };
    public void queryInventory() {
        // Query for products and purchases.
        mHelper.a(mQueryInventoryFinishedListener);

    }
    /**

     * This will be called when you are done with this activity

     * */

    @Override

    protected void onDestroy() {

        // mHelper is nulled only when mHelper.a() returns without throwing. In the second block,
        // an exception from an early step skips the later ones, such as cancelling the timer.
        super.onDestroy();

        if (mHelper != null) {

            try {
                mHelper.a();
                mHelper = null;

            }
            catch( IllegalArgumentException e  ){

                e.printStackTrace();

            }

        }

        try{

            soundPool.release();
            rewardedVideoAd.c(this);
            t.cancel();
            t.purge();
            t = null;

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    sd.a mConsumeFinishedListener = new sd.a() {
        public void a(sg purchase, se result) {

            // Both branches are empty, so the outcome of this callback changes nothing.
            if (result.b()) {

            } else {


            }

        }
    };


    sd.c mPurchaseFinishedListener = new sd.c() {

        public void a(se result, sg purchase)

        {

            // When result.c() is true, no coins are added. Example: 40 coins plus a "coins_2000"
            // purchase gives 2540 on screen and in prefs.
            if (result.c()) {

                // error

            }

            else if ( purchase.b().equals("coins_1000")) {

                queryInventory();
                coins1000buyed = true;
                soundPool.play(rewarded,
                        1,
                        1,
                        0,
                        0,
                        1);
                soundPool.play(success,
                        1,
                        1,
                        0,
                        0,
                        1);


                Toast.makeText(getApplicationContext(),
                        getString(R.string.buy1000), Toast.LENGTH_LONG)
                        .show();
                coins = coins + 1000;
                coinsText.setText(String.valueOf(coins));
                saveCount(coinsTotal, coins);

            }else if ( purchase.b().equals("coins_2000")) {

                queryInventory();
                coins2000buyed = true;
                soundPool.play(rewarded,
                        1,
                        1,
                        0,
                        0,
                        1);
                soundPool.play(success,
                        1,
                        1,
                        0,
                        0,
                        1);


                Toast.makeText(getApplicationContext(),
                        getString(R.string.buy2500), Toast.LENGTH_LONG)
                        .show();
                coins = coins + 2500;
                coinsText.setText(String.valueOf(coins));
                saveCount(coinsTotal, coins);

            }

        }
    };
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int eventaction = event.getAction();
        switch (eventaction) {
            // ignore all motion events

        }
        // Always returns false, so this activity never consumes touches that reach it.
        return false;

    }

    @Override
    public void onPause() {
        // The activity is passed to the ad object on pause and resume, to match the activity's
        // lifecycle.
        rewardedVideoAd.a((Context) this);
        super.onPause();
    }

    @Override
    public void onResume() {
        rewardedVideoAd.b(this);
        super.onResume();
        // Coming back from the share dialog or the download link is when the reward for that
        // action is decided.
        if(shareActivated){
            rewardShare();
        }
        if(downloadActivated){
         rewardDownload();
        }
    }

    private void rewardShare(){
        int shareC = prefs.getInt(getString(R.string.share_count),0);

        // Example: 12 counted seconds pass the check and add 100 coins. The share time is also
        // stored, which hides the button on later opens for 12,000,000 ms. With 8 seconds nothing
        // is paid, but the flags below are still reset.
        if(tickCount>=10) {
            shareC++;
            try {
                saveCount(getString(R.string.share_count), shareC);
                saveCount("sharef_fin",1);
                //save last temp LR share

                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("sharefb_LR", System.currentTimeMillis());
                editor.apply();

                coins = coins + 100;
                saveCount(coinsTotal, coins);

                coinsText.setText(String.valueOf(coins));
                blinkCoins();


                soundPool.play(rewarded,
                        1,
                        1,
                        0,
                        0,
                        1);

                Toast.makeText(getApplicationContext(),getString(R.string.success_share), Toast.LENGTH_SHORT).show();
                // close Activity in 2.5 sec.
                finishDelayed();
            } catch (Exception e) {e.printStackTrace();}

        }

    // The reset runs whether or not a reward was paid, so each return needs a fresh click to count
    // again.
    TM_active = false;
    shareActivated = false;
    tickCount = 0;
    }

    private void rewardDownload(){

        int downC = prefs.getInt(getString(R.string.down_app),0);

        // Fewer than 15 seconds away resets the state and pays nothing.
        if(tickCount<15) {
            TM_active = false;
            downloadActivated = false;
            tickCount = 0;
            return;
        }
        downC++;
        try {
            saveCount(getString(R.string.down_app), downC);
            coins = coins + 100;
            saveCount(coinsTotal, coins);
            //save last temp LR download

            SharedPreferences.Editor editor = prefs.edit();
            // Stamps the download time that onCreate uses to hide the button for 15,000,000 ms.
            editor.putLong("doap", System.currentTimeMillis());
            editor.apply();

            coinsText.setText(String.valueOf(coins));
            blinkCoins();

            soundPool.play(rewarded,
                    1,
                    1,
                    0,
                    0,
                    1);

            Toast.makeText(getApplicationContext(), getString(R.string.success_share), Toast.LENGTH_SHORT).show();
            // When the counter reaches 2, the button is hidden right away on this screen.
            if (downC == 2) {
                downButton.setVisibility(View.GONE);
            }
            //close Activity in 2.5 sec.
            finishDelayed();
        } catch (Exception e) {e.printStackTrace();}

    TM_active=false;
    tickCount=0;
    downloadActivated=false;

    }
    private  void blinkCoins(){
        // Blinks the total and plays the success sound; callers play the rewarded sound on their
        // own.
        Animation blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        // start the animation
        coinsText.startAnimation(blink);
        // play the success sound
        soundPool.play(success,
                1,
                1,
                0,
                0,
                1);

    }


    private void sendInvite(){

        try {
            // The invite carries a title, message, call-to-action text, appUri and inviteUri. The
            // result comes back to onActivityResult under request code 1002, and failures are only
            // printed.
            Intent intent = new com.google.android.gms.appinvite.a.a_2(getString(R.string.invitation_title))
                    .a(getString(R.string.invitation_message))
                    .a(Uri.parse(appUri))
                    .b(Uri.parse(inviteUri))
                    .b(getString(R.string.invitation_cta))

                    .a();
            startActivityForResult(intent, 1002);

        }catch (Exception e){e.printStackTrace();}

    }

    void rewardInvite(){
        // Each call adds one invite and 100 coins and stamps invite_f_LR, which hides the invite
        // button for 22,800,000 ms on later opens.
        int invite = prefs.getInt(getString(R.string.invite_count),0);
        invite++;
        saveCount(getString(R.string.invite_count),invite);
        saveCount("invite_fin", 1);
        //update time sriteria
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong( "invite_f_LR", System.currentTimeMillis());
        editor.apply();

        coins = coins + 100;
        saveCount(coinsTotal, coins);
        coinsText.setText(String.valueOf(coins));
        blinkCoins();
        soundPool.play(rewarded,
                1,
                1,
                0,
                0,
                1);
        finishDelayed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to mHelper.a first, which handles the purchase flow for request code
        // 10001.
        if (!mHelper.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }


        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                String[] ids = com.google.android.gms.appinvite.a.a(resultCode, data);

                // One reward is paid per returned id. Three ids give 300 coins, raise the invite
                // count by 3 (enough to hide the button on later opens) and post three delayed
                // finishes.
                for (String id : ids) {

                    rewardInvite();

                }

            }

        }



    }
     private void finishDelayed(){

         // The handler was created on the main thread, so finish runs there 2500 ms later, giving
         // time for the toast and blink to show.
         handler.postDelayed(new Runnable() {
             @Override
             public void run() {
                 finish();
             }
         }, 2500);

    }
}
