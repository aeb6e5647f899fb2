package com.allelin.quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.mobpartner.android.publisher.views.MobPartnerAdBanner;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 19: AdsManagementSDK picks banner, interstitial and rewarded networks by priority. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagementSDKTest extends TestSupport {

    private static final String[] NETWORKS = {"admob", "facebook", "mobpartner", "chartboost", "appnext", "applovin", "revmob", "tappx"};

    @Before
    public void keepTutorialAway() {
        prefs().edit().putInt("my_score", 5).commit();
    }

    private void priorities(int... values) {
        for (int i = 0; i < values.length; i++) prefs().edit().putInt(NETWORKS[i] + "_priority", values[i]).commit();
    }

    /** Today's count under a per-day counter key (key prefix + yyyyMMdd); 0 when absent. */
    private int shownToday(String prefix) {
        int sum = 0;
        for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getKey().length() == prefix.length() + 8) sum += (Integer) e.getValue();
        }
        return sum;
    }

    private static View banner(Activity act) {
        LinearLayout layout = act.findViewById(R.id.layoutAd);
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    private int coins() {
        return Integer.parseInt(prefs().getString("nb_coins", "0"));
    }

    private static boolean showRewarded(Activity act) {
        return AdsManagementSDK.AdsSdkShowRewardedVideo(act, null, null, -1, -1, null, null, false);
    }

    /** The gift dialog a coin reward shows, with the amount; asserts it is up and matches. */
    private static void assertGiftShows(int gained) {
        Dialog gift = ShadowDialog.getLatestDialog();
        assertNotNull(gift);
        assertTrue(gift.isShowing());
        TextView amount = gift.findViewById(R.id.joker_token_txt);
        assertEquals(String.valueOf(gained), amount.getText().toString());
    }

    // Job 19, banner: the lowest-priority banner network fills layoutAd on both screens, and the
    // fall-through a failing banner asks for (its priority + 1) gives the next banner network.
    @Test
    public void bannerComesFromLowestPriorityBannerNetwork() {
        LevelActivity level = start(LevelActivity.class);
        assertTrue(banner(level) instanceof AdView);

        AdsManagementSDK.showBannerParPriority(level, "app_launch", 2 + 1);
        assertTrue(banner(level) instanceof MobPartnerAdBanner);

        priorities(1, 0, 3, 0, 5, 6, 7, 8);
        MainActivity options = start(MainActivity.class);
        assertTrue(banner(options) instanceof MobPartnerAdBanner);
    }

    // Job 19, interstitial: one at a time (a second call while one is up shows nothing), the
    // close frees the slot, and Facebook's daily cap hands the next one to MobPartner.
    @Test
    public void interstitialOneAtATimeAndDailyCapPassesToNextNetwork() {
        prefs().edit().putInt("facebook_max_ads_nbr", 1).commit();
        LevelActivity level = start(LevelActivity.class);

        assertTrue(AdsManagementSDK.AdsSDKShowInterstitial(level, false, "app_exit"));
        assertEquals(1, shownToday("FB_Interstitial_nb"));
        assertFalse(AdsManagementSDK.AdsSDKShowInterstitial(level, false, "app_exit"));
        assertEquals(1, shownToday("FB_Interstitial_nb"));
        assertEquals(0, shownToday("MobPart_interstitial_nb"));

        idle(); // the stand-in closes the ad
        assertTrue(AdsManagementSDK.AdsSDKShowInterstitial(level, false, "app_exit"));
        assertEquals(1, shownToday("FB_Interstitial_nb"));
        assertEquals(1, shownToday("MobPart_interstitial_nb"));
        idle();
        assertFalse(level.isFinishing());
    }

    // Job 19, interstitial: a shown ad is used up (options load no new one after a close), so the
    // next requests go to MobPartner's interstitial, its mob wall, then AppNext.
    @Test
    public void shownInterstitialIsUsedUpAndNextOneComesFromNextAd() {
        MainActivity options = start(MainActivity.class);
        for (int i = 0; i < 4; i++) {
            assertTrue(AdsManagementSDK.AdsSDKShowInterstitial(options, false, "option_exit"));
            idle();
        }
        assertEquals(1, shownToday("FB_Interstitial_nb"));
        assertEquals(1, shownToday("MobPart_interstitial_nb"));
        assertEquals(1, shownToday("MobPart_MobWall_nb"));
    }

    // Job 19, interstitial order: priorities decide the network; with every network off, none.
    @Test
    public void interstitialFollowsPrioritiesAndNoneWhenAllOff() {
        priorities(0, 0, 1, 0, 5, 6, 0, 0);
        LevelActivity level = start(LevelActivity.class);

        assertTrue(AdsManagementSDK.AdsSDKShowInterstitial(level, false, "app_exit"));
        assertEquals(1, shownToday("MobPart_interstitial_nb"));
        assertEquals(0, shownToday("FB_Interstitial_nb"));
        idle();

        priorities(0, 0, 0, 0, 0, 0, 0, 0);
        assertFalse(AdsManagementSDK.AdsSDKShowInterstitial(level, false, "app_exit"));
        assertEquals(1, shownToday("MobPart_interstitial_nb"));
    }

    // Job 19, rewarded video: on the options screen (rewarded init ran) Vungle plays and a coin
    // reward of 10..19 is stored and shown in the gift dialog.
    @Test
    public void rewardedVideoPlaysAndCreditsCoins() {
        MainActivity options = start(MainActivity.class);
        int before = coins();

        assertTrue(showRewarded(options));
        idle();
        int gained = coins() - before;
        assertTrue("gained " + gained, gained >= 10 && gained <= 19);
        assertGiftShows(gained);
    }

    // Job 19, rewarded fall-through: on the level screen no rewarded init ran, so Vungle has no
    // playable ad; with no other loaded network on there is no video, and with Chartboost on (its
    // init caches a rewarded video) Chartboost plays. The Vungle stand-in stays playable for the
    // rest of a sandbox once any screen initialised it, so this test gets a sandbox of its own
    // (a distinct instrumentation config) where that never happened.
    @Test
    @Config(instrumentedPackages = "com.vungle.publisher")
    public void rewardedVideoFallsThroughWhenVungleHasNone() {
        LevelActivity level = start(LevelActivity.class);
        int before = coins();
        assertFalse(showRewarded(level));
        idle();
        assertEquals(before, coins());

        priorities(1, 2, 3, 4, 5, 6, 7, 8);
        level = start(LevelActivity.class);
        assertTrue(showRewarded(level));
        idle();
        int gained = coins() - before;
        assertTrue("gained " + gained, gained >= 10 && gained <= 19);
        assertGiftShows(gained);
    }
}
