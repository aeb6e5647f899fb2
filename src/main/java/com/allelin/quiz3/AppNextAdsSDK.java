/*
 * Wraps an ad network's interstitial and rewarded video ads behind static methods that each keep
 * one ad instance in a static field. Each init method creates and loads an instance. Each show
 * method registers callbacks, shows the ad only if it has loaded, and then calls init again so a
 * fresh instance starts loading for next time. Interstitials are capped per calendar day by a
 * counter in shared preferences whose key includes the date. A finished rewarded video either
 * grants random coins with a gift dialog or unlocks joker buttons. The gift dialog is sized from
 * screen metrics that only the rewarded init fills in, so the init methods must run before their
 * show methods.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AppNextAdsSDK {

    private static final String TAG = "*AppNext SDK*";

    /**
     * Replaced on every init call, so after a show the field points to a new instance and the
     * shown one is only referenced by the ad library.
     */
    private static Interstitial interstitial_Ad;
    private static RewardedVideo rewarded_Ad;

    /**
     * Kept static because the close callback reads it later, when the ad closes; the value from
     * the most recent show call wins.
     */
    private static boolean CloseActivityAfterClosingAds;
    /**
     * Passed to both the Interstitial and RewardedVideo constructors.
     */
    private static String PlacementID = "YOUR_APPNEXT_PLACEMENT_ID";
    /**
     * Daily interstitial cap. It stays 3 until the interstitial init replaces it with the stored
     * "appnext_max_ads_nbr" value, or 42 if that key is absent.
     */
    private static int nb_max_ads_to_show = 3;

    // display info
    static int screen_height = 0;
    /**
     * Width, height and density remain 0 until AppNextAdsSDKInitRewardedVideo runs; the gift
     * dialog divides them to size its views.
     */
    static int screen_width = 0;
    static float screen_density = 0;

    /**
     * Always creates a new Interstitial, but loads it only while today's shown count is below the
     * cap. Any exception is logged and swallowed, so the caller is never told that init failed.
     */
    public static void AppNextAdsSDKInitInterstitial(final Activity myAct) {
        try{

            /* Inistializing Interstitial */
            interstitial_Ad = new Interstitial(myAct, PlacementID);

            // The cast assumes the helper returns an Integer for intType.
            nb_max_ads_to_show = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "appnext_max_ads_nbr", 42, SharedPreferencesManagement.intType);
            Log.i("AppNext MAX ADS NB", "nb_max_ads_found_in_fb : " + String.valueOf(nb_max_ads_to_show));

            /* Getting current date */
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Date date = new Date();
            // The key is "appnext_ads_nb" plus an eight-digit yyyyMMdd string. A new day reads a
            // new key, which defaults to 0, so the count starts over each day.
            String sdate = parseFormat.format(date);

            /* Getting nb appnext ads currently shown */
            int nb_appnext_ads_shown = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "appnext_ads_nb" + sdate, 0, SharedPreferencesManagement.intType);
            // Example: with a cap of 3 and 3 ads already shown today, the new instance is never
            // loaded, so the show method's isAdLoaded check keeps it hidden.
            if(nb_appnext_ads_shown < nb_max_ads_to_show) {
                interstitial_Ad.loadAd();
            }

        }catch(Exception ex) {
            Log.e(TAG, "SDKInit Exception : " + ex.getMessage());
        }
    }

    /**
     * Fills the static screen metrics first, then replaces rewarded_Ad with a newly loading
     * instance. There is no try block here, so exceptions reach the caller.
     */
    public static void AppNextAdsSDKInitRewardedVideo(Activity myAct) {

        WindowManager WM = (WindowManager) myAct.getSystemService(Context.WINDOW_SERVICE);
        Display MyDisplay = WM.getDefaultDisplay();
        DisplayMetrics myDM = myAct.getResources().getDisplayMetrics();

        // get display info (recycled a lot in sub methods)
        screen_height = ManageScreenSize.GetScreenHeight(MyDisplay, myDM);
        screen_width = ManageScreenSize.GetScreenWidth(MyDisplay, myDM);
        screen_density = ManageScreenSize.GetScreenDensity(MyDisplay, myDM);

        rewarded_Ad = new RewardedVideo(myAct, PlacementID);
        rewarded_Ad.loadAd();
    }

    /**
     * Returns true only when the interstitial was actually shown. Callbacks are attached to
     * whatever instance is current at this call. If init never ran, the null field throws inside
     * the try, the exception is logged, and the method returns false.
     */
    public static boolean AppNextAdsSDKShowInterstitial(Activity myAct, boolean ShouldCloseActivityAfterClosingAds) {
    boolean ShowAd = false;
    try {

        CloseActivityAfterClosingAds = ShouldCloseActivityAfterClosingAds;

        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded() {
                Log.i(TAG, "adLoaded");
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Log.i(TAG, "adError");
            }
        });
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed");

                try{

                    // Only LevelActivity, MainActivity and LogoActivity are handled; any other
                    // activity stays open. getLocalClassName is relative to the app package, so
                    // the names match only for activities directly in that package.
                    if(CloseActivityAfterClosingAds == true) {

                        String actLocalName = myAct.getLocalClassName();
                        String mainActName = MainActivity.class.getSimpleName();
                        String logoActName = LogoActivity.class.getSimpleName();
                        // The main and logo screens move on to LevelActivity before finishing. The
                        // level screen is simply finished, which returns to whatever is beneath
                        // it.
                        if(actLocalName.equalsIgnoreCase(mainActName)
                                || actLocalName.equalsIgnoreCase(logoActName)) {
                            Intent level_Activity = new Intent(myAct.getApplicationContext(), LevelActivity.class);
                            myAct.startActivity(level_Activity);
                            myAct.finish();
                        }

                        String levelActName = LevelActivity.class.getSimpleName();
                        if(actLocalName.equalsIgnoreCase(levelActName)) {
                            myAct.finish();
                        }

                    }

                    /* close mutex for ads */
                    AdsManagementSDK.isAdOnTheScreen = false;

                }catch (Exception ex) {
                    Log.e(TAG, "onAdClosed Exception : " + ex.getMessage());
                }

            }
        });
        interstitial_Ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                Log.i(TAG, "adClicked");
            }
        });

        /* Getting current date */
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date = new Date();
        String sdate = parseFormat.format(date);

        /* Getting nb appnext ads currently shown */
        int nb_appnext_ads_shown = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "appnext_ads_nb" + sdate, 0, SharedPreferencesManagement.intType);
        // The cap is checked again here because the count may have grown since the ad was loaded.
        if(nb_appnext_ads_shown < nb_max_ads_to_show) {
            if(interstitial_Ad.isAdLoaded()) {

                // Setting local data
                interstitial_Ad.setButtonColor("#ed1e79");
                interstitial_Ad.setButtonText(myAct.getString(R.string.appnext_install_text));
                interstitial_Ad.setSkipText(myAct.getString(R.string.appnext_skip_text));
                interstitial_Ad.setBackButtonCanClose(true);
                interstitial_Ad.setAutoPlay(false);
                interstitial_Ad.setMute(true);
                // All display options are applied just before showAd, and only to a loaded
                // instance.
                interstitial_Ad.setCreativeType("managed");

                interstitial_Ad.showAd();

                // This runs before the counter is incremented. Example: with cap 3 and 2 shown,
                // the reinit sees 2 < 3 and loads a new ad, then the count becomes 3, and the next
                // show call refuses to display that loaded ad.
                AppNextAdsSDKInitInterstitial(myAct); // charge un nouveau
                nb_appnext_ads_shown++;
                // Saved under the same sdate key that was read, even if midnight passed in
                // between.
                SharedPreferencesManagement.saveSharedPref(myAct, "appnext_ads_nb" + sdate, nb_appnext_ads_shown, SharedPreferencesManagement.intType);
                ShowAd = true;
            }
        }

    }catch(Exception ex) {
        Log.e(TAG, "ShowInterstitial Exception : " + ex.getMessage());
    }

    return ShowAd;
    }

    /**
     * Shows a rewarded video if one is loaded and returns whether it did. curr_lvl_int and
     * curr_logo_int build the joker preference key. The views are updated only on the joker path.
     * rewarded_Ad must already exist, since nothing here catches a null.
     */
    public static boolean AppNextAdsSDKShowRewardedVideo(final Activity myAct, int curr_lvl_int, int curr_logo_int
            , final View btn_double_coins, final TextView nb_coins_next_dialog, final LinearLayout layoutJoker, final Button jokerBtn
            , final boolean isForJoker
    ) {
        boolean ShowAd = false;

        rewarded_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded() {
                Log.i(TAG, "adLoaded");
            }
        });
        rewarded_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Log.i(TAG, "adError");
            }
        });
        // Reward logic runs only when the video ends, not when it is shown or closed.
        rewarded_Ad.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                Log.i(TAG, "videoEnded");

                // The work is posted to the activity's UI thread because it touches views and
                // shows a dialog.
                myAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try{

                                       if(isForJoker == false) {

                                           // AppNext - earn not for joker, but just to earn coins 10 to 19
                                           final int number = new Random().nextInt(10) + 10;

                                           // The score is updated before the dialog is built, so
                                           // the coins are kept even if the dialog code throws.
                                           MyUtilities.updateScore(myAct, number);

                                           /* Display gift */
                                           myAct.runOnUiThread(new Runnable() {
                                               @SuppressLint("InflateParams")
                                               @Override
                                               public void run() {
                                                   Typeface tfForApp = Typeface.createFromAsset(myAct.getAssets(), "fonts/governor.ttf");
                                                   final Dialog dialog = new Dialog(myAct);
                                                   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                   dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                                   // Touching outside does not dismiss the dialog; the
                                                   // OK item below is the dialog's own way to close it.
                                                   dialog.setCanceledOnTouchOutside(false);

                                                   View giftView = myAct.getLayoutInflater().inflate(R.layout.gift_layout_coins_ronds, null);

                                                   // resize the image
                                                   LinearLayout item_top = (LinearLayout)giftView.findViewById(R.id.item_gift_top);
                                                   // Integer division is applied step by step. Example:
                                                   // 1920x1080 gives a height of 1920/8 = 240 and a
                                                   // width of 1080/3*2 = 720; the -1 arguments are
                                                   // passed through to ApplyLayoutParams unchanged.
                                                   MyUtilities.ApplyLayoutParams(item_top, "LLP",
                                                           screen_height / 8, screen_width / 3 * 2,
                                                           -1, -1, -1, -1, -1);

                                                   LinearLayout item_down = (LinearLayout)giftView.findViewById(R.id.item_gift_down);
                                                   MyUtilities.ApplyLayoutParams(item_down, "LLP",
                                                           screen_height / 8, screen_width / 3 * 2,
                                                           -1, -1, -1, -1, -1);

                                                   // resize texts
                                                   TextView jokerMsg = (TextView)giftView.findViewById(R.id.joker_msg);
                                                   // The pixel width divided by 25 uses integer
                                                   // division, and the density division converts the
                                                   // result to a float sp size. Example: 1080/25 = 43,
                                                   // and 43/3.0 is about 14.3 sp.
                                                   jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
                                                   jokerMsg.setText(myAct.getString(R.string.earn_coins_msg));

                                                   TextView jokerTokenTxt = (TextView)giftView.findViewById(R.id.joker_token_txt);
                                                   jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
                                                   jokerTokenTxt.setTypeface(tfForApp);
                                                   jokerTokenTxt.setText(String.valueOf(number));

                                                   // resize image

                                                   ImageView jokerTokenImg = (ImageView)giftView.findViewById(R.id.joker_token_img);
                                                   // A square of screen_height/30 on each side, e.g. 64
                                                   // px on a 1920 px screen. The remaining arguments
                                                   // are margins also derived from the screen size.
                                                   MyUtilities.ApplyLayoutParams(jokerTokenImg, "LLP",
                                                           screen_height / 30, screen_height / 30,
                                                           screen_width / 100, screen_height / 60, 0, screen_height / 60, -1);

                                                   // hide button (premium code)
                                                   Button jokerPremiumBtn = (Button)giftView.findViewById(R.id.joker_premium_btn);
                                                   jokerPremiumBtn.setVisibility(View.GONE);

                                                   // hide button (close dialog)
                                                   LinearLayout item_down_close = (LinearLayout)giftView.findViewById(R.id.item_gift_close);
                                                   MyUtilities.ApplyLayoutParams(item_down_close, "LLP",
                                                           screen_height / 13, screen_height / 13,
                                                           screen_height / 50, screen_height / 50, screen_height / 30, screen_height / 50, -1);

                                                   // The close item is sized like the OK item, then
                                                   // hidden, so it takes no space in the layout.
                                                   item_down_close.setVisibility(View.GONE);

                                                   // button (close dialog)
                                                   LinearLayout item_down_ok = (LinearLayout)giftView.findViewById(R.id.item_gift_ok);
                                                   MyUtilities.ApplyLayoutParams(item_down_ok, "LLP",
                                                           screen_height / 13, screen_height / 13,
                                                           screen_height / 30, screen_height / 50, screen_height / 50, screen_height / 50, -1);
                                                   item_down_ok.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           dialog.cancel();
                                                       }
                                                   });


                                                   // layout
                                                   LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen_width / 3 * 2, screen_height / 11 * 4);
                                                   dialog.setContentView(giftView, lp);

                                                   dialog.show();
                                               }
                                           });
                                       }else {
                                           // AppNext - earn for joker
                                           myAct.runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {


                                                   // A logo index of -1 skips the joker unlock, leaving
                                                   // only the coin-button update below.
                                                   if (curr_logo_int != -1) {
                                                       layoutJoker.setVisibility(View.VISIBLE);

                                                       // SharedPreferences for buttons joker (show)
                                                       SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(myAct.getApplicationContext());
                                                       SharedPreferences.Editor editor = prefs.edit();
                                                       // Example: level 2, logo 5 gives the key
                                                       // "lvl2logo5showjokerbuttons". commit writes
                                                       // synchronously before the joker button is disabled.
                                                       editor.putBoolean("lvl" + String.valueOf(curr_lvl_int) + "logo" + String.valueOf(curr_logo_int) + "showjokerbuttons", true);
                                                       editor.commit();

                                                       jokerBtn.setEnabled(false);
                                                   }

                                                   // double coins btn disabled + nb coins set to 20
                                                   if (btn_double_coins != null) {
                                                       btn_double_coins.setEnabled(false);
                                                       nb_coins_next_dialog.setText("20");
                                                   }
                                               }
                                           });
                                       }

                        }catch(Exception ex) {
                            Log.e(TAG, "videoEnded Exception : " + ex.getMessage());
                        }

                    }
                });
            }
        });

        // There is no daily cap for rewarded videos. The callbacks above stay on the instance
        // being shown, while the reinit replaces rewarded_Ad with a new instance that has no
        // callbacks until the next call, and it also refreshes the screen metrics.
        if(rewarded_Ad.isAdLoaded()) {
            rewarded_Ad.showAd();
            AppNextAdsSDKInitRewardedVideo(myAct); // charge un nouveau
            ShowAd = true;
        }

        return ShowAd;
    }
}
