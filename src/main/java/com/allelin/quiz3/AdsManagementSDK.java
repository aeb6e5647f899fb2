package com.allelin.quiz3;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Chooses which ad network serves each banner, interstitial and rewarded video. The order comes
 * from the "<network>_priority" preferences that Splash stores: the lowest non-zero number goes
 * first and 0 turns a network off. admob, revmob and tappx have no wrapper here and are passed over.
 */
public class AdsManagementSDK {

    private static final String TAG = "*AdsManagementSDK*";

    /**
     * Set when an interstitial shows; the wrappers' close handlers clear it. While it is set no
     * other interstitial is shown.
     */
    public static boolean isAdOnTheScreen = false;

    private static final String[] NETWORKS = {"admob", "facebook", "mobpartner", "chartboost", "appnext", "applovin", "revmob", "tappx"};
    // Used when Splash has stored nothing yet.
    private static final int[] DEFAULT_PRIORITIES = {1, 2, 3, 0, 5, 6, 7, 8};

    /**
     * The networks that are on, lowest priority number first (ties keep the order above).
     */
    private static List<String> networksByPriority(final Activity myAct) {
        List<String> networks = new ArrayList<String>();
        for (String network : NETWORKS) {
            if (priority(myAct, network) != 0) {
                networks.add(network);
            }
        }
        Collections.sort(networks, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(priority(myAct, a), priority(myAct, b));
            }
        });
        return networks;
    }

    private static int priority(Activity myAct, String network) {
        int defaultPriority = DEFAULT_PRIORITIES[java.util.Arrays.asList(NETWORKS).indexOf(network)];
        return (Integer) SharedPreferencesManagement.getSharedPref(myAct, network + "_priority", defaultPriority, SharedPreferencesManagement.intType);
    }

    public static void AdsSDKInit(Activity myAct, String position) {
        for (String network : networksByPriority(myAct)) {
            try {
                if (network.equals("facebook")) FacebookAdsSDK.FacebookAdsSDKLoadInterstitialAd(myAct, position);
                if (network.equals("mobpartner")) MobPartnerAdsSDK.MobPartnerAdsSDKInitInterstitial(myAct);
                if (network.equals("chartboost")) ChartBoostAdsSdk.ChartBoostAdsSdkInit(myAct);
                if (network.equals("appnext")) AppNextAdsSDK.AppNextAdsSDKInitInterstitial(myAct);
                if (network.equals("applovin")) AppLovinAdsSDK.AppLovinAdsSDKInit(myAct);
            } catch (Exception ex) {
                Log.e(TAG, "SDKInit " + network + " Exception : " + ex.getMessage());
            }
        }
    }

    /**
     * Vungle always serves rewarded videos; AppLovin and AppNext load theirs when they are on.
     * Chartboost caches its own in its init.
     */
    public static void AdsSDKInitForRewardedVideos(Activity myAct, LinearLayout layoutJoker, Button jokerBtn) {
        VungleSDKForJoker.VungleSDKInit(myAct, layoutJoker, jokerBtn);
        for (String network : networksByPriority(myAct)) {
            try {
                if (network.equals("applovin")) AppLovinAdsSDK.AppLovinCreateRewardVideo(myAct);
                if (network.equals("appnext")) AppNextAdsSDK.AppNextAdsSDKInitRewardedVideo(myAct);
            } catch (Exception ex) {
                Log.e(TAG, "InitRewardedVideos " + network + " Exception : " + ex.getMessage());
            }
        }
    }

    public static void AdsSDKShowBanner(Activity myAct, String position) {
        showBannerParPriority(myAct, position, 1);
    }

    /**
     * Shows the banner of the banner network whose priority is the lowest at or above the given
     * one. A wrapper whose banner fails calls this again with its own priority + 1.
     */
    public static void showBannerParPriority(Activity myAct, String position, int priority) {
        for (String network : networksByPriority(myAct)) {
            if (priority(myAct, network) < priority) continue;
            if (network.equals("facebook")) {
                FacebookAdsSDK.FacebookAdsSDKShowBanner(myAct, position);
                return;
            }
            if (network.equals("mobpartner")) {
                MobPartnerAdsSDK.MobPartnerAdsSDKShowBanner(myAct);
                return;
            }
        }
    }

    /**
     * Tries each network that is on, in priority order, until one shows. Returns whether one did.
     */
    public static boolean AdsSDKShowInterstitial(Activity myAct, boolean ShouldCloseActivityAfterClosingAds, String position) {
        if (isAdOnTheScreen) return false;
        boolean shown = false;
        for (String network : networksByPriority(myAct)) {
            if (network.equals("facebook")) shown = FacebookAdsSDK.FacebookAdsSDKShowInterstitial(myAct, ShouldCloseActivityAfterClosingAds);
            if (network.equals("mobpartner")) shown = MobPartnerAdsSDK.MobPartnerAdsSDKShowInterstitial(myAct, ShouldCloseActivityAfterClosingAds)
                    || MobPartnerAdsSDK.MobPartnerAdsSDKShowMobWall(myAct, ShouldCloseActivityAfterClosingAds);
            if (network.equals("chartboost")) shown = ChartBoostAdsSdk.ChartBoostAdsSdkShowInterstitial(myAct, ShouldCloseActivityAfterClosingAds)
                    || ChartBoostAdsSdk.ChartBoostAdsSdkShowMoreApps(myAct, ShouldCloseActivityAfterClosingAds);
            if (network.equals("appnext")) shown = AppNextAdsSDK.AppNextAdsSDKShowInterstitial(myAct, ShouldCloseActivityAfterClosingAds);
            if (network.equals("applovin")) shown = AppLovinAdsSDK.AppLovinAdsSdkShowInterstitial(myAct, ShouldCloseActivityAfterClosingAds);
            if (shown) {
                Log.i(TAG, position + " interstitial shown by " + network);
                isAdOnTheScreen = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Vungle first, then AppLovin, AppNext and Chartboost in priority order. Returns whether a
     * video plays.
     */
    public static boolean AdsSdkShowRewardedVideo(Activity myAct, LinearLayout layoutJoker, Button jokerBtn, int curr_lvl_int, int curr_logo_int, View btn_double_coins, TextView nb_coins_next_dialog, boolean isForJoker) {
        if (VungleSDKForJoker.PlayVunglePubWithOption(myAct, curr_lvl_int, curr_logo_int, btn_double_coins, nb_coins_next_dialog, isForJoker, true, true)) {
            return true;
        }
        for (String network : networksByPriority(myAct)) {
            try {
                if (network.equals("applovin") && AppLovinAdsSDK.AppLovinShowRewardVideo(myAct, curr_lvl_int, curr_logo_int, btn_double_coins, nb_coins_next_dialog, layoutJoker, jokerBtn, isForJoker))
                    return true;
                if (network.equals("appnext") && AppNextAdsSDK.AppNextAdsSDKShowRewardedVideo(myAct, curr_lvl_int, curr_logo_int, btn_double_coins, nb_coins_next_dialog, layoutJoker, jokerBtn, isForJoker))
                    return true;
                if (network.equals("chartboost") && ChartBoostAdsSdk.ChartBoostAdsSdkShowRewardedVideo(layoutJoker, jokerBtn, curr_lvl_int, curr_logo_int, btn_double_coins, nb_coins_next_dialog, isForJoker))
                    return true;
            } catch (Exception ex) {
                Log.e(TAG, "ShowRewardedVideo " + network + " Exception : " + ex.getMessage());
            }
        }
        return false;
    }
}
