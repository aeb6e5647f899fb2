/*
 * Shows Facebook Audience Network banners and interstitials, keeping one banner and one
 * interstitial in static fields that every activity shares. A banner is built for a named
 * position, put into the activity's layoutAd container and loaded; if it fails, the app's ad
 * manager is asked to try the next network by priority. Interstitials are loaded first and shown
 * later: loading is skipped once the day's count reaches a cap read from shared preferences, and
 * showing needs both the loaded flag from the listener and room under that cap. Dismissing an
 * interstitial can move the user on to LevelActivity or finish the current activity, and then
 * reloads for the exit positions.
 */
package com.allelin.quiz3;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FacebookAdsSDK {

    private static final String TAG = "*Facebook Ads SDK*";

    private static String Test_Device_ID = "YOUR_TEST_DEVICE_ID";
    private static String Test_Device_ID_2 = "YOUR_TEST_DEVICE_ID_2";

    /* **************************************************************************
     *                         AD CONFIGURATION VARIABLES
     ****************************************************************************/
    private static AdView banner;
    private static String banner_launch_placement_ID = "YOUR_BANNER_LAUNCH_PLACEMENT_ID";
    private static String banner_options_placement_ID = "YOUR_BANNER_OPTIONS_PLACEMENT_ID";

    private static boolean isInterstitialLoaded = false;
    private static InterstitialAd interstitialAd;
    private static String interstitialAd_launch_placement_ID = "YOUR_INTERSTITIAL_LAUNCH_PLACEMENT_ID";
    private static String interstitialAd_level_placement_ID = "YOUR_INTERSTITIAL_LEVEL_PLACEMENT_ID";
    private static String interstitialAd_options_placement_ID = "YOUR_INTERSTITIAL_OPTIONS_PLACEMENT_ID";
    private static String interstitialAd_exit_placement_ID = "YOUR_INTERSTITIAL_EXIT_PLACEMENT_ID";


    /**
     * Set by each show call and read later by the dismiss listener, so the most recent show call
     * decides what happens on dismissal.
     */
    private static boolean CloseActivityAfterClosingAds;

    /**
     * Replaced on every interstitial load by the stored "facebook_max_ads_nbr" value, which
     * defaults to 42; the show method compares against whatever the last load stored, or 3 if no
     * load has run yet.
     */
    private static int nb_max_interstitial_to_show = 3;

    /**
     * Only "app_launch" and "option_exit" (case-insensitive) build a new AdView; any other
     * position reuses the banner from an earlier call, and if there is none the resulting
     * exception is caught and logged.
     */
    public static void FacebookAdsSDKShowBanner(final Activity myAct, final String position) {
        try {
            if (position.equalsIgnoreCase("app_launch")) {
                banner = new AdView(myAct, banner_launch_placement_ID, AdSize.BANNER_HEIGHT_50);
            }
            if (position.equalsIgnoreCase("option_exit")) {
                banner = new AdView(myAct, banner_options_placement_ID, AdSize.BANNER_HEIGHT_50);
            }

            // Find the Ad Container
            LinearLayout layout = (LinearLayout) myAct.findViewById(R.id.layoutAd);

            // Clears any earlier ad so the container holds just this banner.
            layout.removeAllViews();

            // Add the ad view to your activity layout
            layout.addView(banner);

            // Set an ad listener to the adView
            banner.setAdListener(new AdListener() {


                @Override
                public void onError(Ad ad, AdError error) {
                    Log.i(TAG, position + "Banner onError : " + Integer.toString(error.getErrorCode()) + " - " + error.getErrorMessage());
                    // Passes the next priority to the ad manager so another network can fill the
                    // slot; with no stored value the priority is 2, so 3 is requested.
                    int facebook_priority = (int) SharedPreferencesManagement.getSharedPref(myAct, "facebook_priority", 2, SharedPreferencesManagement.intType);
                    AdsManagementSDK.showBannerParPriority(myAct, position, facebook_priority + 1);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.i(TAG, position + "Banner onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.i(TAG, position + "Banner onAdClicked");
                }
            });

            // Test devices are registered before loadAd so requests from those devices are served
            // test ads.
            AdSettings.addTestDevice(Test_Device_ID);
            AdSettings.addTestDevice(Test_Device_ID_2);

            // Initiate a request to load an ad
            banner.loadAd();
        } catch (Exception ex) {
            Log.e(TAG, "ShowBanner Exception : " + ex.getMessage());
        }
    }


    /**
     * Does nothing if no banner was ever created; the field is not cleared afterwards, so a later
     * call destroys the same banner again.
     */
    public static void FacebookAdsSDKBannerDestroy(Activity myAct) {
        if (banner != null) {
            LinearLayout layout = (LinearLayout) myAct.findViewById(R.id.layoutAd);
            layout.removeAllViews();
            banner.destroy();
        }
    }


    public static void FacebookAdsSDKLoadInterstitialAd(final Activity myAct, final String position) {


        try {
            nb_max_interstitial_to_show = (int) SharedPreferencesManagement.getSharedPref(myAct, "facebook_max_ads_nbr", 42, SharedPreferencesManagement.intType);
            Log.i("Facebook MAX ADS NB", "nb_max_ads_found_in_fb : " + String.valueOf(nb_max_interstitial_to_show));
            // The yyyyMMdd date is part of the counter key, so each calendar day reads a fresh key
            // that defaults to 0, which restarts the daily count.
            final SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            final Date date = new Date();
            String sdate = parseFormat.format(date);

            int nb_FB_Interstitial_shown = (int) SharedPreferencesManagement.getSharedPref(myAct, "FB_Interstitial_nb" + sdate, 0, SharedPreferencesManagement.intType);

            // With the cap reached nothing is loaded and the previous interstitial and its loaded
            // flag stay as they were; for example, a cap of 3 and a count of 3 skips the load.
            if (nb_FB_Interstitial_shown < nb_max_interstitial_to_show) {
                // Defaults to the launch placement, so any position not matched below, including
                // "app_launch", uses it; later matches override earlier ones.
                String current_placement_ID = interstitialAd_launch_placement_ID;
                if (position.equalsIgnoreCase("option_exit")) {
                    current_placement_ID = interstitialAd_options_placement_ID;
                }
                if (position.equalsIgnoreCase("level_exit")) {
                    current_placement_ID = interstitialAd_level_placement_ID;
                }

                if (position.equalsIgnoreCase("app_exit")) {
                    current_placement_ID = interstitialAd_exit_placement_ID;
                }


                // The old ad is destroyed and the flag cleared before replacing it, so a show call
                // cannot use the new ad until onAdLoaded sets the flag.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                isInterstitialLoaded = false;
                interstitialAd = new InterstitialAd(myAct, current_placement_ID);

                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Unlike the banner, an interstitial error leaves the flag false and asks
                        // no other network for an ad.
                        Log.i(TAG, position + "Interstitial onError : " + Integer.toString(error.getErrorCode()) + " - " + error.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.i(TAG, position + "Interstitial onAdLoaded");
                        isInterstitialLoaded = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.i(TAG, position + "Interstitial onAdClicked");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        Log.i(TAG, position + "Interstitial onInterstitialDisplayed");

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.i(TAG, position + "Interstitial onInterstitialDismissed");

                        try {

                            if (CloseActivityAfterClosingAds) {
                                // getLocalClassName is relative to the application package, so
                                // these names match only activities that sit directly in that
                                // package.
                                String actLocalName = myAct.getLocalClassName();
                                String mainActName = MainActivity.class.getSimpleName();
                                String logoActName = LogoActivity.class.getSimpleName();


                                // From MainActivity or LogoActivity the user is sent on to
                                // LevelActivity; from LevelActivity the activity simply finishes.
                                if (actLocalName.equalsIgnoreCase(mainActName) || actLocalName.equalsIgnoreCase(logoActName)) {
                                    Intent level_Activity = new Intent(myAct.getApplicationContext(),
                                            LevelActivity.class);
                                    myAct.startActivity(level_Activity);
                                    myAct.finish();
                                }
                                String levelActName = LevelActivity.class.getSimpleName();
                                if (actLocalName.equalsIgnoreCase(levelActName)) {
                                    myAct.finish();
                                }
                            }

                            // Cleared after the routing so the ad manager knows no ad covers the
                            // screen any more.
                            AdsManagementSDK.isAdOnTheScreen = false;

                            // These exit positions can come up again, so a fresh interstitial is
                            // loaded right away for them.
                            if (position.equalsIgnoreCase("level_exit") ||
                                    position.equalsIgnoreCase("app_exit")) {
                                FacebookAdsSDKLoadInterstitialAd(myAct, position);
                            }

                        } catch (Exception ex) {
                            Log.e(TAG, "onAdClosed Exception : " + ex.getMessage());
                        }

                    }
                });
                AdSettings.addTestDevice(Test_Device_ID);
                AdSettings.addTestDevice(Test_Device_ID_2);

                // Initiate a request to load an ad
                interstitialAd.loadAd();
            }

        } catch (Exception ex) {
            Log.e(TAG, "SDKInit Exception : " + ex.getMessage());
        }
    }


    /**
     * Returns true only when an ad was actually shown, so the caller can fall back to another
     * network on false.
     */
    public static boolean FacebookAdsSDKShowInterstitial(Activity myAct, boolean ShouldCloseActivityAfterClosingAds) {
        boolean result = false;

        try {
            // Stored before any check, so even a call that shows nothing changes how a pending
            // dismissal behaves.
            CloseActivityAfterClosingAds = ShouldCloseActivityAfterClosingAds;
            final SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            final Date date = new Date();
            String sdate = parseFormat.format(date);
            int nb_FB_Interstitial_shown = (int) SharedPreferencesManagement.getSharedPref(myAct, "FB_Interstitial_nb" + sdate, 0, SharedPreferencesManagement.intType);
            // With a count of 2 and a cap of 3 the ad is shown and 3 is saved; the next call then
            // fails because 3 is not below 3.
            if (isInterstitialLoaded && nb_FB_Interstitial_shown < nb_max_interstitial_to_show) {
                interstitialAd.show();
                // A shown interstitial is used up until the next one loads.
                isInterstitialLoaded = false;
                nb_FB_Interstitial_shown++;
                // The counter is saved as soon as show is called, without waiting for
                // onInterstitialDisplayed.
                SharedPreferencesManagement.saveSharedPref(myAct, "FB_Interstitial_nb" + sdate, nb_FB_Interstitial_shown, SharedPreferencesManagement.intType);
                result = true;
            } else {
                result = false;
            }
        } catch (Exception ex) {
            Log.e(TAG, "ShowInterstitial Exception : " + ex.getMessage());
            result = false;
        }

        return result;

    }
}
