/*
 * Shows the launch screen, then moves on to LevelActivity or to an update prompt. onCreate sizes
 * text from screen metrics and reads the stop-ads and first-launch flags. When online, it runs
 * web_update on a worker thread, which compares the installed version with the store page and
 * saves ad-network priorities from a remote page into shared preferences. Back on the UI thread it
 * either shows UpdateDialog or opens LevelActivity after 2 s; offline it just waits 5 s. A second
 * thread animates the loading dots until onDestroy interrupts it, and the lifecycle methods
 * forward to Chartboost only when a nonzero chartboost_priority is stored.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Splash extends Activity{

    /**
     * Delay in milliseconds before LevelActivity opens, used after the online update check finds
     * nothing and after onCreate fails.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    /**
     * Delay in milliseconds used when no network is available, so the splash stays on screen
     * longer offline.
     */
    private final int SPLASH_DISPLAY_LENGTH_OFFLINE = 5000;

    /**
     * Set on the UI thread once the update dialog is shown. The loading thread also reads it on
     * the UI thread, and from then on hides the loading text instead of cycling the dots.
     */
    boolean stopLoading = false;

    /**
     * Written by the worker thread from web_update before it posts the UI runnable that reads it.
     */
    boolean isUpdateAvailable;

    /** Cycles the loading dots until onDestroy interrupts it. */
    private Thread loadingThread;

    private Typeface tfForApp;
    /**
     * Screen metrics from ManageScreenSize, filled in onCreate. Text sizes divide a fraction of
     * the width by the density: width 1080 and density 3 give (1080 / 16) / 3 = 67 / 3 = 22.33 sp
     * for the title.
     */
    private float screen_density;
    private int screen_width,screen_height;

    /**
     * Set in onCreate before the worker thread starts, because that thread posts its result
     * through myActivity.runOnUiThread.
     */
    Activity myActivity;
    Context myContext;

    /**
     * Both are read from preferences in onCreate and checked again in onDestroy. Ads run only when
     * stop_all_ads is false and this is not the first launch. firstLaunch starts true, so if
     * onCreate fails before reading it, ads stay off and onDestroy still clears the stored flag.
     */
    boolean stopAds = false;
    boolean firstLaunch = true;

    /**
     * Only checks that an active network exists and reports itself connected. It does not test
     * that the pages fetched later are reachable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Does network I/O, so it runs on the worker thread. Returns true only when the store page's
     * version is later than the installed versionName. If the store page can't be read, newVersion
     * stays equal to curVersion and the result is false. The ad-priority fetch in between is
     * independent: its failure is logged and does not change the result.
     */
    private boolean web_update() {
        try {
            String package_name = getApplicationContext().getPackageName();
            String curVersion = getApplicationContext().getPackageManager().getPackageInfo(package_name, 0).versionName;
            String newVersion = curVersion;
            try {
                Document document = Jsoup
                        .connect(
                                "https://play.google.com/store/apps/details?id=" + package_name + "&hl=en").timeout(10000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                // The first element with itemprop=softwareVersion supplies the version text. If
                // there is none, first() returns null and the resulting exception is caught below.
                Elements element = document.select("div[itemprop=softwareVersion]");
                Element ourElement = element.first();
                newVersion = ourElement.ownText();
            } catch (Exception e) {
                Log.e("Version_Check",String.valueOf(e.getMessage()));
            }
            try {
                Document ads_priority_document = Jsoup
                        .connect("https://config.example/posts/ads_priority").timeout(10000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                // The config sits in the content attribute of the first description meta tag, as
                // ';'-separated entries.
                Elements element = ads_priority_document.select("meta[name=description]");
                Element ourElement = element.first();
                String ads_network_priority=ourElement.attr("content");
                // Each entry is cut at its first '-', trimmed and split on ':'. Field 1 is stored
                // as the priority and field 2 as the maximum ad count. For example,
                // "admob:2:5-x;facebook:1:3" saves admob_priority 2, admob_max_ads_nbr 5,
                // facebook_priority 1 and facebook_max_ads_nbr 3, and leaves the other networks'
                // stored values untouched.
                String [] ads_array = ads_network_priority.split(";");
                // The entry's position, not its label, decides the network: index 0 is admob and
                // index 7 is tappx. An entry with fewer than three ':' fields, or with a
                // non-numeric field, throws. That stops the remaining saves, while values already
                // committed stay stored.
                if(ads_array.length > 0){
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"admob_priority",ads_array[0].split("-")[0].trim().split(":")[1],SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"admob_max_ads_nbr",ads_array[0].split("-")[0].trim().split(":")[2],SharedPreferencesManagement.intType);
                }
                if(ads_array.length > 1){
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"facebook_priority",ads_array[1].split("-")[0].trim().split(":")[1],SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"facebook_max_ads_nbr",ads_array[1].split("-")[0].trim().split(":")[2],SharedPreferencesManagement.intType);
                }
                if(ads_array.length > 2){
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"mobpartner_priority",ads_array[2].split("-")[0].trim().split(":")[1],SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"mobpartner_max_ads_nbr",ads_array[2].split("-")[0].trim().split(":")[2],SharedPreferencesManagement.intType);
                }
                if(ads_array.length > 3){
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"chartboost_priority",ads_array[3].split("-")[0].trim().split(":")[1],SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"chartboost_max_ads_nbr",ads_array[3].split("-")[0].trim().split(":")[2],SharedPreferencesManagement.intType);
                }
                if(ads_array.length > 4){
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"appnext_priority",ads_array[4].split("-")[0].trim().split(":")[1],SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"appnext_max_ads_nbr",ads_array[4].split("-")[0].trim().split(":")[2],SharedPreferencesManagement.intType);
                }
                if(ads_array.length > 5){
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"applovin_priority",ads_array[5].split("-")[0].trim().split(":")[1],SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"applovin_max_ads_nbr",ads_array[5].split("-")[0].trim().split(":")[2],SharedPreferencesManagement.intType);
                }
                if(ads_array.length > 6){
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"revmob_priority",ads_array[6].split("-")[0].trim().split(":")[1],SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this,"revmob_max_ads_nbr",ads_array[6].split("-")[0].trim().split(":")[2],SharedPreferencesManagement.intType);
                }
                if(ads_array.length > 7){
                    SharedPreferencesManagement.saveSharedPref(Splash.this, "tappx_priority", ads_array[7].split("-")[0].trim().split(":")[1], SharedPreferencesManagement.intType);
                    SharedPreferencesManagement.saveSharedPref(Splash.this, "tappx_max_ads_nbr", ads_array[7].split("-")[0].trim().split(":")[2], SharedPreferencesManagement.intType);
                }
            } catch (Exception e) {
                Log.e("Ads_Network_Priority_Check",String.valueOf(e.getMessage()));
            }
            // Compared part by part, so 1.10 is later than 1.9; a missing part counts as 0. An
            // unparsable part throws here, and the outer catch returns false.
            String[] currParts = curVersion.trim().split("\\.");
            String[] newParts = newVersion.trim().split("\\.");
            boolean isUpdateAvailable = false;
            // For example, installed 1.2 against store 1.2.1 compares 1 with 1, 2 with 2, then 0
            // with 1, so an update is reported. Equal versions finish the loop with no difference
            // and stay false, and a newer installed version also gives false.
            for (int i = 0; i < Math.max(currParts.length, newParts.length); i++) {
                float currVer = i < currParts.length ? value(currParts[i]) : 0;
                float newVer = i < newParts.length ? value(newParts[i]) : 0;
                if (currVer != newVer) {
                    isUpdateAvailable = currVer < newVer;
                    break;
                }
            }
            return isUpdateAvailable;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses one version part as a float after trimming. If the text holds dots, only the first is
     * kept, so "1.2.3" becomes 1.23. Text such as "3b" throws NumberFormatException, which
     * web_update turns into false.
     */
    private float value(String string) {
        string = string.trim();
        if (string.contains(".")) {
            final int index = string.indexOf(".");
            string = string.substring(0, index) + "."
                    + string.substring(index).replace(".", "");
        }
        return Float.parseFloat(string);
    }

    /**
     * Builds the update prompt from the gift layout, hiding its token text and premium button.
     * Close opens LevelActivity and finishes the splash. OK opens this app's store listing and
     * finishes the splash without starting LevelActivity. The dialog is two thirds of the screen
     * width and five elevenths of its height, e.g. 720 by 870 px on a 1080 by 1920 screen.
     */
    @SuppressLint("InflateParams") @SuppressWarnings("deprecation")
    public void UpdateDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Neither a touch outside nor the back key dismisses it, so the two buttons are the only
        // way out of the splash once it shows.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        LayoutInflater  inflater = getLayoutInflater();
        View giftView = inflater.inflate(R.layout.gift_layout_coins_ronds, null);

        LinearLayout item_top = (LinearLayout) giftView.findViewById(R.id.item_gift_top);
        MyUtilities.ApplyLayoutParams(item_top,"LLP",screen_height / 8,screen_width / 3 * 2,-1,-1,-1,-1,-1);

        final LinearLayout item_down = (LinearLayout) giftView.findViewById(R.id.item_gift_down);
        item_down.setBackgroundResource(R.drawable.item_down_app_color);
        MyUtilities.ApplyLayoutParams(item_down,"LLP",screen_height / 8,screen_width / 3 * 2,-1,-1,-1,-1,-1);

        TextView update_msg = (TextView) giftView.findViewById(R.id.joker_msg);
        // Same size rule as the title, using a twenty-fifth of the width: 1080 px at density 3
        // gives 43 / 3 = 14.33 sp.
        update_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25)/screen_density);
        update_msg.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.blue_light));
        update_msg.setText(getString(R.string.new_version_msg));

        TextView joker_token = (TextView) giftView.findViewById(R.id.joker_token_txt);
        joker_token.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25)/screen_density);
        joker_token.setTypeface(tfForApp, Typeface.BOLD);
        // The token text and the premium button are hidden, so the value set here does not show in
        // this dialog.
        joker_token.setText(String.valueOf(90));
        joker_token.setVisibility(View.GONE);

        ImageView joker_token_img = (ImageView) giftView.findViewById(R.id.joker_token_img);
        MyUtilities.ApplyLayoutParams(joker_token_img,"LLP",screen_height / 15,screen_height / 15,screen_width / 100,screen_height / 60,0,screen_height/60,-1);
        joker_token_img.setImageResource(R.drawable.ic_logoquiz);

        Button joker_premium_btn = (Button) giftView.findViewById(R.id.joker_premium_btn);
        joker_premium_btn.setVisibility(View.GONE);

        LinearLayout item_down_close = (LinearLayout) giftView.findViewById(R.id.item_gift_close);
        MyUtilities.ApplyLayoutParams(item_down_close,"LLP",screen_height / 13,screen_height / 13,screen_height / 50,screen_height / 50,screen_height / 30,screen_height / 50,-1);
        item_down_close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent mainIntent = new Intent(Splash.this, LevelActivity.class);
                startActivity(mainIntent);
                finish();
                dialog.cancel();
            }
        });

        LinearLayout item_down_ok = (LinearLayout) giftView.findViewById(R.id.item_gift_ok);
        MyUtilities.ApplyLayoutParams(item_down_ok,"LLP",screen_height / 13,screen_height / 13,screen_height / 30,screen_height / 50,screen_height / 50,screen_height / 50,-1);
        item_down_ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String package_name = getApplicationContext().getPackageName();
                MyUtilities.openApplicationInStore(myActivity, package_name);
                finish();
                dialog.cancel();
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen_width / 3 * 2, screen_height / 11 * 5);
        dialog.setContentView(giftView, lp);
        dialog.show();

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splashscreen);
        try{
            tfForApp = Typeface.createFromAsset(getAssets(), "fonts/governor.ttf");
            Display myDisplay = ( (WindowManager) getSystemService(Context.WINDOW_SERVICE) ).getDefaultDisplay();
            DisplayMetrics myDM = getResources().getDisplayMetrics();
            screen_width = ManageScreenSize.GetScreenWidth(myDisplay,myDM);
            screen_height = ManageScreenSize.GetScreenHeight(myDisplay,myDM);
            screen_density =ManageScreenSize.GetScreenDensity(myDisplay, myDM);
            TextView game_name = (TextView) findViewById(R.id.game_name);
            game_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,(screen_width / 16) / screen_density);
            game_name.setTypeface(tfForApp);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            stopAds = preferences.getBoolean("stop_all_ads",false);
            // The key is spelled fisrt_launch here and in onDestroy. Both places must keep the
            // same spelling or the first-launch state is lost.
            firstLaunch = preferences.getBoolean("fisrt_launch",true);

            // The ad SDK is initialized only when online, ads are not stopped and an earlier
            // launch already happened. A failure is logged and toasted without stopping the
            // splash.
            if(isNetworkAvailable() && !stopAds && !firstLaunch){
                try {
                    AdsManagementSDK.AdsSDKInit(Splash.this,"app_launch");
                }catch (Exception ex){
                    Log.e("AdsManagementSDK-Splash",String.valueOf(ex.getMessage()));
                    Toast.makeText(Splash.this,"AdsManagementSDK-Splash : "+ex.getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            myContext = this;
            myActivity = this;
            // The network is checked again here, independent of the ad condition above, to choose
            // between the online update check and the longer offline delay.
            if(isNetworkAvailable()){
                Thread myThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // web_update blocks on two network fetches with a 10 s timeout each, so it
                        // must stay off the UI thread.
                        isUpdateAvailable = web_update();
                        // The Handler below is created inside this UI-thread runnable, so its
                        // delayed launch runs on the main thread. The 2 s count starts only after
                        // web_update returns, so the online wait is fetch time plus 2 s.
                        myActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                try{
                                    // With an update, the splash stays until the user picks a
                                    // dialog button, and the loading text is hidden on the next
                                    // tick.
                                    if(isUpdateAvailable){
                                        UpdateDialog();
                                        stopLoading = true;
                                    }else{
                                        /*
                                         * After 2 seconds (SPLASH_DISPLAY_LENGTH), the activity will be closed
                                         */
                                        new Handler().postDelayed(new Runnable(){
                                            @Override
                                            public void run() {
                                                /* Create an Intent that will start the LevelActivity. */
                                                Intent mainIntent = new Intent(Splash.this, LevelActivity.class);
                                                startActivity(mainIntent);
                                                finish();
                                            }
                                        }, SPLASH_DISPLAY_LENGTH);
                                    }
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                myThread.start();
            }else{
                // Offline there is no update check, so LevelActivity opens after the fixed 5 s
                // delay.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        /* Create an Intent that will start the LevelActivity. */
                        Intent mainIntent = new Intent(Splash.this, LevelActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                }, SPLASH_DISPLAY_LENGTH_OFFLINE);
            }

            final TextView loading_txt = (TextView) findViewById(R.id.loading_msg);
            // The text starts with one dot, which the loading thread below treats as the first
            // step of its cycle.
            loading_txt.setText(getString(R.string.loading_string)+getString(R.string.dot_1));
            loading_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,(screen_width / 32) / screen_density);
            loading_txt.setTypeface(tfForApp);

            TextView version_txt = (TextView) findViewById(R.id.version_number);
            String package_name = getApplicationContext().getPackageName();
            String curVersion = "";
            try {
                // If the package lookup fails, curVersion stays empty and the label reads just
                // "V".
                curVersion = getApplicationContext().getPackageManager().getPackageInfo(package_name, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            version_txt.setText("V"+curVersion);
            version_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,(screen_width / 32) / screen_density);
            version_txt.setTypeface(tfForApp);

            loadingThread = new Thread() {
                @Override
                public void run() {
                    try {
                        while (!isInterrupted()) {
                            // Sleeping first means the first change comes 1 s after start. An
                            // interrupt during the sleep throws InterruptedException, which ends
                            // the loop quietly. An interrupt between sleeps is caught by the
                            // isInterrupted check.
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!stopLoading){
                                        // The next text is chosen from the number of '.'
                                        // characters in the current text: 1 gives dot_2, 2 gives
                                        // dot_3, 3 gives dot_4 and 4 gives dot_1. At one tick per
                                        // second this walks 1, 2, 3, 4, 1. Any other count matches
                                        // no branch, and the text stops changing.
                                        int dot_count = 0;
                                        String loading_msg = loading_txt.getText().toString();
                                        for( int i=0; i<loading_msg.length(); i++ ) {
                                            if( loading_msg.charAt(i) == '.' ) {
                                                dot_count++;
                                            }
                                        }
                                        if(dot_count == 1){
                                            loading_txt.setText(getString(R.string.loading_string)+getString(R.string.dot_2));
                                        }
                                        if(dot_count == 2){
                                            loading_txt.setText(getString(R.string.loading_string)+getString(R.string.dot_3));
                                        }
                                        if(dot_count == 3){
                                            loading_txt.setText(getString(R.string.loading_string)+getString(R.string.dot_4));
                                        }
                                        if(dot_count == 4){
                                            loading_txt.setText(getString(R.string.loading_string)+getString(R.string.dot_1));
                                        }
                                    }else{
                                        // INVISIBLE keeps the text's space in the layout, so the
                                        // screen does not shift while the update dialog is shown.
                                        loading_txt.setVisibility(View.INVISIBLE);
                                    }
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                    }
                }
            };
            loadingThread.start();
        }catch (Exception ex){
            // Any failure in the setup above falls back to a toast and opens LevelActivity after 2
            // s, so the app still moves past the splash.
            Log.e("Splash-onCreate",String.valueOf(ex.getMessage()));
            Toast.makeText(Splash.this,"Splash-onCreate : "+ex.getMessage(),Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    /* Create an Intent that will start the LevelActivity. */
                    Intent mainIntent = new Intent(Splash.this, LevelActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, SPLASH_DISPLAY_LENGTH);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try{
            // chartboost_priority comes from the remote config saved by web_update, on this run or
            // an earlier one. With no stored value, the default 0 skips Chartboost. A value stored
            // under this key with another type makes the read throw, which is caught here.
            final int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(Splash.this,"chartboost_priority",0,SharedPreferencesManagement.intType);
            if(chartboost_priority != 0){
                Chartboost.onPause(this);
            }
        }catch (Exception ex){
            Log.e("Splash-onPause",String.valueOf(ex.getMessage()));
            Toast.makeText(Splash.this,"Splash-onPause : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Same gate as onPause: Chartboost is told of the stop only when a nonzero priority is
            // stored.
            final int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(Splash.this,"chartboost_priority",0,SharedPreferencesManagement.intType);
            if(chartboost_priority != 0){
                Chartboost.onStop(this);
            }
        }catch (Exception ex){
            Log.e("Splash-onStop",String.valueOf(ex.getMessage()));
            Toast.makeText(Splash.this,"Splash-onStop : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try{
            // Same gate as onPause, so Chartboost.onStart runs only when a nonzero priority is
            // stored.
            final int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(Splash.this,"chartboost_priority",0,SharedPreferencesManagement.intType);
            if(chartboost_priority != 0){
                Chartboost.onStart(this);
            }
        }catch (Exception ex){
            Log.e("Splash-onStart",String.valueOf(ex.getMessage()));
            Toast.makeText(Splash.this,"Splash-onStart : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // Same gate as onPause, so Chartboost.onResume runs only when a nonzero priority is
            // stored.
            final int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(Splash.this,"chartboost_priority",0,SharedPreferencesManagement.intType);
            if(chartboost_priority != 0){
                Chartboost.onResume(this);
            }
        }catch (Exception ex){
            Log.e("Splash-onResume",String.valueOf(ex.getMessage()));
            Toast.makeText(Splash.this,"Splash-onResume : "+ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        // Shows the launch interstitial under the same condition that initialized the ad SDK in
        // onCreate, with the network checked again now. Chartboost.onDestroy sits in the same try,
        // so it is skipped if showing the interstitial throws.
        if(isNetworkAvailable() && !stopAds && !firstLaunch){
            try {
                AdsManagementSDK.AdsSDKShowInterstitial(Splash.this,false, "app_launch");
                final int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(Splash.this,"chartboost_priority",0,SharedPreferencesManagement.intType);
                if(chartboost_priority != 0){
                    Chartboost.onDestroy(this);
                }
            }catch (Exception ex){
                Log.e("AdsSDKShow-Splash-onDestroy",String.valueOf(ex.getMessage()));
                Toast.makeText(Splash.this,"AdsSDKShow-Splash-onDestroy : "+ex.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
        // Clearing the flag here means ads start from the second launch on. The write commits
        // before super.onDestroy runs.
        if(firstLaunch){
            SharedPreferencesManagement.saveSharedPref(Splash.this,"fisrt_launch",false,SharedPreferencesManagement.booleanType);
        }
        // loadingThread is null when onCreate failed before creating it. Interrupting it stops the
        // dot updates once this activity is gone.
        if(loadingThread != null){
            loadingThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the splash. When Chartboost is
        // active it first gets the chance to close its own view; otherwise the press is ignored.
        final int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(Splash.this,"chartboost_priority",0,SharedPreferencesManagement.intType);
        if(chartboost_priority != 0){
            if (Chartboost.onBackPressed()) {
                // If a Chartboost view exists, close it and return
                return;
            } else {
                return;
            }
        }else{
            return;
        }
    }

}
