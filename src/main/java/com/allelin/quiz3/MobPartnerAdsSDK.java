/*
 * Wraps the MobPartner ad views (banner, MobStream, interstitial and MobWall) behind static
 * methods, with a per-day cap on how many interstitials and MobWalls are shown. The init method
 * must run first: it builds the interstitial and MobWall with listeners whose onReady sets the
 * loaded flags that the Show methods check. Each Show call shows a ready ad, persists an
 * incremented count under a key that includes today's date, and stores whether dismissing the ad
 * should also close or move on from the activity. All state is static, so every activity shares
 * one set of ads and flags.
 */
package com.allelin.quiz3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mobpartner.android.publisher.views.MobPartnerAdBanner;
import com.mobpartner.android.publisher.views.MobPartnerAdInterstitial;
import com.mobpartner.android.publisher.views.MobPartnerAdListener;
import com.mobpartner.android.publisher.views.MobPartnerMobStream;
import com.mobpartner.android.publisher.views.MobPartnerMobWall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MobPartnerAdsSDK {
    /**
     * Shared by the interstitial and MobWall listeners, so the value from the last Show call of
     * either kind decides what dismissing either ad does.
     */
    private static boolean CloseActivityAfterClosingAds;
    private static MobPartnerAdBanner banner;
    private static MobPartnerAdListener mBannerListener;
    private static MobPartnerAdInterstitial mInterstitial;
    private static MobPartnerMobStream mMobstream;
    private static MobPartnerMobWall mMobwall;
    /**
     * Passed unchanged to every ad constructor in this class.
     */
    private static String POOL_ID = "68563";
    private static String TAG = "*MobPartner SDK*";
    /**
     * Only onReady sets these to true; init and a successful show set them back to false.
     */
    private static boolean isInterstitialLoaded = false;
    /**
     * Overwritten from shared preferences on each init; this starting value only holds until then.
     */
    private static int nb_max_interstitial_to_show = 3;
    private static boolean isMobWallLoaded = false;
    /**
     * Nothing in this class assigns this again, so the MobWall cap stays at this value.
     */
    private static int nb_max_mobwall_to_show = 3;

    /**
     * Must run before the interstitial or MobWall Show methods, which rely on mInterstitial,
     * mMobwall and the loaded flags set here; without it they return false. Any exception is
     * logged and swallowed, leaving the previous ads in place.
     */
    public static void MobPartnerAdsSDKInitInterstitial(final Activity myAct) {
            try {
                nb_max_interstitial_to_show = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "mobpartner_max_ads_nbr", 42, SharedPreferencesManagement.intType);
                Log.i("MobPartner MAX ADS NB", "nb_max_ads_found_in_fb : " + String.valueOf(nb_max_interstitial_to_show));
                // The key suffix is the date as yyyyMMdd in US locale, so counts start again from
                // zero each calendar day and do not depend on the device language.
                SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd",java.util.Locale.US);
                Date date = new Date();
                String sdate = parseFormat.format(date);
                int nb_MobPart_interstitial_shown = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "MobPart_interstitial_nb" + sdate, 0, SharedPreferencesManagement.intType);
                // Both the interstitial and the MobWall are rebuilt only while today's
                // interstitial count is below the cap. With a cap of 3 and 3 already shown today,
                // neither is created and both Show methods keep returning false.
                if (nb_MobPart_interstitial_shown < nb_max_interstitial_to_show) {

                    // Reset before replacing the ad so a Show call cannot pass the check using
                    // readiness left over from the previous ad.
                    isInterstitialLoaded = false;
                    mInterstitial = new MobPartnerAdInterstitial(myAct, POOL_ID);
                    mInterstitial.setMobPartnerAdListener(new MobPartnerAdListener() {
                        @Override
                        public void onStartDownloadAds() {
                            Log.i(TAG, "Interstitial onStartDownloadAds");
                        }

                        @Override
                        public void onReady() {
                            Log.i(TAG, "Interstitial onReady");
                            isInterstitialLoaded = true;
                        }

                        @Override
                        public void onLoadAdSucceeded() {
                            Log.i(TAG, "Interstitial onLoadAdSucceeded");
                        }

                        @Override
                        public void onLoadAdFailed(String message) {
                            Log.i(TAG, "Interstitial onLoadAdFailed");
                        }

                        @Override
                        public void onAdDisappeared() {
                            Log.i(TAG, "Interstitial onAdDisappeared");
                            try {
                                // This listener closes over the activity given to init, not the
                                // one given to the Show call, so the navigation below acts on the
                                // init activity.
                                if (CloseActivityAfterClosingAds) {
                                    // getLocalClassName gives the class name relative to the app
                                    // package, and it is compared case-insensitively with simple
                                    // class names. Activities in a subpackage therefore match none
                                    // of them and are left open.
                                    String actLocalName = myAct.getLocalClassName();
                                    String mainActName = MainActivity.class.getSimpleName();
                                    String logoActName = LogoActivity.class.getSimpleName();
                                    // From the main or logo screen, dismissing the ad moves on to
                                    // LevelActivity and finishes the current screen; from
                                    // LevelActivity it only finishes it.
                                    if (actLocalName.equalsIgnoreCase(mainActName) || actLocalName.equalsIgnoreCase(logoActName)) {
                                        Intent level_Activity = new Intent(myAct.getApplicationContext(), LevelActivity.class);
                                        myAct.startActivity(level_Activity);
                                        myAct.finish();
                                    }
                                    String levelActName = LevelActivity.class.getSimpleName();
                                    if (actLocalName.equalsIgnoreCase(levelActName)) {
                                        myAct.finish();
                                    }
                                }

                                // Cleared whether or not navigation happened, so the shared "ad on
                                // screen" flag drops as soon as the ad is gone.
                                AdsManagementSDK.isAdOnTheScreen = false;
                            } catch (Exception ex) {
                                Log.e(TAG, "onAdClosed Exception : " + ex.getMessage());
                            }
                        }
                    });

                    isMobWallLoaded = false;
                    // Built in the same gated block as the interstitial, so the MobWall also
                    // depends on the interstitial count, not its own.
                    mMobwall = new MobPartnerMobWall(myAct, POOL_ID);
                    mMobwall.setMobPartnerAdListener(new MobPartnerAdListener() {
                        @Override
                        public void onStartDownloadAds() {
                            Log.i(TAG, "MobWall onStartDownloadAds");
                        }

                        @Override
                        public void onReady() {
                            Log.i(TAG, "MobWall onReady");
                            isMobWallLoaded = true;
                        }

                        @Override
                        public void onLoadAdSucceeded() {
                            Log.i(TAG, "MobWall onLoadAdSucceeded");
                        }

                        @Override
                        public void onLoadAdFailed(String message) {
                            Log.i(TAG, "MobWall onLoadAdFailed");
                        }

                        @Override
                        public void onAdDisappeared() {
                            Log.i(TAG, "MobWall onAdDisappeared");

                            try {
                                if (CloseActivityAfterClosingAds) {
                                    String actLocalName = myAct.getLocalClassName();
                                    String mainActName = MainActivity.class.getSimpleName();
                                    String logoActName = LogoActivity.class.getSimpleName();
                                    if (actLocalName.equalsIgnoreCase(mainActName) || actLocalName.equalsIgnoreCase(logoActName)) {
                                        Intent level_Activity = new Intent(myAct.getApplicationContext(), LevelActivity.class);
                                        myAct.startActivity(level_Activity);
                                        myAct.finish();
                                    }
                                    String levelActName = LevelActivity.class.getSimpleName();
                                    if (actLocalName.equalsIgnoreCase(levelActName)) {
                                        myAct.finish();
                                    }
                                }

                                AdsManagementSDK.isAdOnTheScreen = false;
                            } catch (Exception ex) {
                                Log.e(TAG, "onAdDisappeared Exception : " + ex.getMessage());
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                Log.e(TAG, "SDKInit Exception : " + ex.getMessage());
            }
    }

    /**
     * Builds a new banner each call, replaces the contents of the layoutAd container with it and
     * sizes that container from the screen height. Showing is deferred to onReady, and a failed
     * load hands over to AdsManagementSDK with the next priority.
     */
    public static void MobPartnerAdsSDKShowBanner(Activity myAct) {
        try {
            mBannerListener = new MobPartnerAdListener() {
                @Override
                public void onStartDownloadAds() {
                    Log.i(TAG, "Downloading Banner Ads");
                }

                @Override
                public void onLoadAdSucceeded() {
                    Log.i(TAG, "Banner Ad loading succeeded");
                }

                @Override
                public void onLoadAdFailed(String message) {
                    Log.i(TAG, "Banner Ad load failed, please make sure you inserted your poolID");
                    try {
                        // Falls back to priority 3 when nothing is stored, then asks for the next
                        // provider: a stored priority of 3 requests priority 4 for the app_launch
                        // placement.
                        int mobpartner_priority = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "mobpartner_priority", 3, SharedPreferencesManagement.intType);
                        AdsManagementSDK.showBannerParPriority(myAct, MyConstants.app_launch, mobpartner_priority + 1);
                    } catch (Exception ex) {
                        Log.e(TAG, "onLoadAdFailed Exception : " + ex.getMessage());
                    }
                }

                @Override
                public void onAdDisappeared() {
                    Log.i(TAG, "Banner onAdDisappeared");
                }

                @Override
                public void onReady() {
                    Log.i(TAG, "Banner ready to be displayed");
                    try {
                        // The banner is already in the layout; show() is only called once the SDK
                        // reports it ready.
                        banner.show();
                    } catch (Exception ex) {
                        Log.e(TAG, "onReadyBanner Exception : " + ex.getMessage());
                    }

                }
            };
            banner = new MobPartnerAdBanner(myAct, POOL_ID);
            banner.setMobPartnerAdListener(mBannerListener);
            banner.setPadding(0, 0, 0, 0);

            // removeAllViews first so repeated calls do not stack banners inside the container.
            ViewGroup view = (ViewGroup) myAct.findViewById(R.id.layoutAd);
            if(view != null) {
                view.removeAllViews();
                view.addView(banner);
            }


            // Resize the ads banner
            WindowManager wm = (WindowManager) myAct.getSystemService(Context.WINDOW_SERVICE);
            Display myDisplay = wm.getDefaultDisplay();
            DisplayMetrics myDM = myAct.getResources().getDisplayMetrics();
            int screen_height = ManageScreenSize.GetScreenHeight(myDisplay, myDM);
            ViewGroup.LayoutParams viewLP = view.getLayoutParams();
            // Integer division happens first: a screen height of 1920 gives 1920 / 105 = 18, then
            // 18 * 10 = 180 pixels.
            viewLP.height = (screen_height / 105) * 10;
            view.setLayoutParams(viewLP);
        } catch (Exception ex) {
            Log.e(TAG, "ShowBanner Exception : " + ex.getMessage());
        }
    }

    /**
     * Nothing is added to the screen until onReady; the MobStream then replaces whatever the
     * layoutAd container holds. Failures are only logged, with no fallback to another provider.
     */
    public static void MobPartnerAdsSDKShowMobStream(final Activity myAct) {
        try {
            // The third argument is passed to the SDK as given.
            mMobstream = new MobPartnerMobStream(myAct, POOL_ID, "4x1");
            mMobstream.setMobPartnerAdListener(new MobPartnerAdListener() {
                @Override
                public void onStartDownloadAds() {
                    Log.i(TAG, "Downloading MobStream Ads");
                }

                @Override
                public void onReady() {
                    Log.i(TAG, "MobStream ready to be displayed");
                    try {
                        mMobstream.show();
                        ViewGroup view = (ViewGroup) myAct.findViewById(R.id.layoutAd);
                        if(view != null) {
                            view.removeAllViews();
                            view.addView(mMobstream);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "onReadyMobSteam Exception : " + ex.getMessage());
                    }
                }

                @Override
                public void onLoadAdSucceeded() {
                    Log.i(TAG, "MobStream Ad loading succeeded");
                }

                @Override
                public void onLoadAdFailed(String message) {
                    Log.i(TAG, "MobStream Ad load failed, please make sure you inserted your poolID");
                }

                @Override
                public void onAdDisappeared() {
                    Log.i(TAG, "MobStream onAdDisappeared");
                }
            });


        } catch (Exception ex) {
            Log.e(TAG, "ShowMobStream Exception : " + ex.getMessage());
        }
    }

    /**
     * Returns true only when a ready interstitial was shown and today's count was below the cap.
     * For example, with 2 stored and a cap of 3, it shows the ad and saves 3, and the next call
     * that day returns false. Any exception returns false and saves nothing.
     */
    public static boolean MobPartnerAdsSDKShowInterstitial(Activity myAct, boolean ShouldCloseActivityAfterClosingAds) {
        boolean shown = false;
        int nb_MobPart_interstitial_shown = 0;
        try{
            // Set before any check, so even a call that shows nothing changes what the next
            // dismissal of either ad will do.
            CloseActivityAfterClosingAds = ShouldCloseActivityAfterClosingAds;
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd",java.util.Locale.US);
            Date date = new Date();
            String sdate = parseFormat.format(date);
            // Same date-suffixed key that init reads, so both agree on today's count.
            nb_MobPart_interstitial_shown = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "MobPart_interstitial_nb"+sdate, 0, SharedPreferencesManagement.intType);
            if (isInterstitialLoaded && nb_MobPart_interstitial_shown < nb_max_interstitial_to_show) {
                mInterstitial.show();
                // A shown interstitial is used up until init builds the next one.
                isInterstitialLoaded = false;
                nb_MobPart_interstitial_shown++;
                // Saved only after show() returns without throwing; a failed show leaves the count
                // as it was.
                SharedPreferencesManagement.saveSharedPref(myAct, "MobPart_interstitial_nb"+sdate, nb_MobPart_interstitial_shown, SharedPreferencesManagement.intType);
                shown = true;
            }
        }catch (Exception ex){
            Log.e(TAG, "ShowInterstitial Exception : " + ex.getMessage());
            shown = false;
        }
        return shown;
    }

    /**
     * Works like the interstitial version but with its own date-suffixed counter and the fixed
     * MobWall cap. It also depends on init having built mMobwall.
     */
    public static boolean MobPartnerAdsSDKShowMobWall(Activity myAct, boolean ShouldCloseActivityAfterClosingAds) {
        boolean shown =false;
        int nb_MobPart_MobWall_shown = 0;
        try {
            CloseActivityAfterClosingAds = ShouldCloseActivityAfterClosingAds;
            SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd",java.util.Locale.US);
            Date date = new Date();
            String sdate = parseFormat.format(date);
            nb_MobPart_MobWall_shown = (Integer) SharedPreferencesManagement.getSharedPref(myAct, "MobPart_MobWall_nb" + sdate, 0, SharedPreferencesManagement.intType);
            if (isMobWallLoaded && nb_MobPart_MobWall_shown < nb_max_mobwall_to_show) {
                mMobwall.show();
                // Needs a fresh init before another MobWall can be shown.
                isMobWallLoaded = false;
                nb_MobPart_MobWall_shown++;
                SharedPreferencesManagement.saveSharedPref(myAct, "MobPart_MobWall_nb" + sdate, nb_MobPart_MobWall_shown, SharedPreferencesManagement.intType);
                shown = true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "ShowMobWall Exception : " + ex.getMessage());
            shown = false;
        }
        return shown;
    }
}
