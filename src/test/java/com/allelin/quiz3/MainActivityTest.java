/*
 * Robolectric tests that drive MainActivity, the options screen, by tapping its views and then
 * checking the coin balance and flags stored in shared preferences. No purchase is ever paid for.
 * A shop or premium tap only records an intent-sender request, which lastFlow reads back. Each
 * test then plays the store's answer itself through callOnActivityResult, using a purchase intent.
 * Coins are stored as a string under nb_coins, so balances are compared as strings. Other tests
 * cover the rewarded video, the share, rate and game links, and the two ways of leaving the
 * screen.
 */
package com.allelin.quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;
import com.vungle.publisher.VunglePub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {

    /**
     * An unset key reads as "0", so a fresh preferences store counts as zero coins.
     */
    private String coins() {
        return prefs().getString("nb_coins", "0");
    }

    /** The sku and request code of the last purchase flow the screen started, or null. */
    private static String lastFlow(Activity activity) {
        // Returns the most recent startIntentSenderForResult call, or null when none was made; the
        // close-button check in the premium test relies on that null.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        if (request == null) return null;
        // The sender wraps a PendingIntent whose saved intent carries the sku extra; for example,
        // sku 700tokens sent with request 1002 gives "700tokens@1002".
        Intent flow = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        return flow.getStringExtra(PlayStoreStandIn.EXTRA_SKU) + "@" + request.requestCode;
    }

    /**
     * Builds the result data the activity reads on RESULT_OK: a JSON string with productId set to
     * the sku and a fixed purchaseToken "t", nothing else.
     */
    private static Intent purchase(String sku) {
        return new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}");
    }

    // Job 13: the coin shop lists the 7 products at the store's prices; a product starts its
    // purchase flow (request 1002) without paying; a completed purchase credits that sku's coins,
    // a cancelled one nothing, and the premium pack bought from the shop makes the player premium.
    @Test
    public void coinShopListsStorePricesAndCreditsCompletedPurchases() {
        // Starting from 40 makes each credit show as a sum: 40 + 700 = 740, then 740 + 500 for the
        // premium pack = 1240.
        prefs().edit().putString("nb_coins", "40").commit();
        MainActivity activity = start(MainActivity.class);
        tap(activity.findViewById(R.id.getCoinstxt));

        AlertDialog shop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shop.isShowing());
        ListView list = shop.getListView();
        ListAdapter adapter = list.getAdapter();
        // Row i is compared with the i-th catalogue key, so the test relies on the shop listing
        // products in the catalogue's key order.
        List<String> skus = new ArrayList<>(PlayStoreStandIn.CATALOGUE.keySet());
        assertEquals(7, adapter.getCount());
        View[] rows = new View[7];
        for (int i = 0; i < 7; i++) {
            // A null convertView makes the adapter inflate every row fresh, so the seven views are
            // distinct.
            rows[i] = adapter.getView(i, null, list);
            assertEquals(PlayStoreStandIn.CATALOGUE.get(skus.get(i)), ((TextView) rows[i].findViewById(R.id.price)).getText().toString());
        }
        // Row 2 is the 700-coin product and row 1 the premium pack, the same positions their skus
        // hold in the catalogue.
        assertEquals("700 coins", ((TextView) rows[2].findViewById(R.id.productName)).getText().toString());
        assertEquals("Premium pack", ((TextView) rows[1].findViewById(R.id.productName)).getText().toString());

        rows[2].performClick();
        // Runs the work the click queued on the main looper, so the purchase flow has been
        // requested before lastFlow reads it.
        idle();
        assertEquals("700tokens@1002", lastFlow(activity));
        // Starting a flow alone must not change the balance.
        assertEquals("40", coins());

        // A cancelled result comes with null data and must leave the balance at 40.
        shadowOf(activity).callOnActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertEquals("40", coins());
        shadowOf(activity).callOnActivityResult(1002, Activity.RESULT_OK, purchase("700tokens"));
        assertEquals("740", coins());
        // A plain coin pack credits coins but does not turn ads off.
        assertFalse(prefs().getBoolean("stop_all_ads", false));

        shadowOf(activity).callOnActivityResult(1002, Activity.RESULT_OK, purchase("premium_pack"));
        // The premium pack bought from the shop credits 500 coins (740 + 500 = 1240) and also sets
        // all three premium flags.
        assertEquals("1240", coins());
        assertTrue(prefs().getBoolean("stop_all_ads", false));
        assertTrue(prefs().getBoolean("free_premium_access", false));
        assertTrue(prefs().getBoolean("option_premium_disabled", false));
    }

    // Job 14: the premium dialog shows the store's price; close buys nothing; OK starts the
    // premium_pack flow (request 1001); the completed purchase adds 500 coins and the premium flags,
    // and a rebuilt options screen hides the premium entry and shows share.
    @Test
    public void premiumDialogBuysPremiumAndRebuiltScreenHidesPremiumShowsShare() {
        MainActivity activity = start(MainActivity.class);
        // Share stays hidden for a player who is not premium.
        assertEquals(View.GONE, activity.findViewById(R.id.sharetxt).getVisibility());
        // Laid out above its banner, every visible option row and the sign-in button show whole.
        int[] rows = {R.id.getCoinstxt, R.id.premiumtxt, R.id.fbtxt, R.id.gmailtxt, R.id.sharetxt, R.id.ratetxt,
                R.id.firstGametxt, R.id.secondGametxt, R.id.thirdGametxt, R.id.sign_in_button};
        for (int id : rows) {
            View row = activity.findViewById(id);
            Rect shown = new Rect();
            if (row.getVisibility() == View.VISIBLE) {
                // getGlobalVisibleRect returns false when a view is entirely clipped. An equal
                // height means no part is cut off by the banner or the screen edge. Hidden rows
                // are skipped.
                assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
            }
        }

        tap(activity.findViewById(R.id.premiumtxt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is the joker_msg string followed directly by the store price of
        // premium_pack, here $3.99.
        assertEquals(activity.getString(R.string.joker_msg) + "$3.99",
                ((TextView) dialog.findViewById(R.id.joker_msg)).getText().toString());
        tap(dialog.findViewById(R.id.item_gift_close));
        assertFalse(dialog.isShowing());
        // Closing the dialog must start no purchase flow at all.
        assertNull(lastFlow(activity));

        tap(activity.findViewById(R.id.premiumtxt));
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.item_gift_ok));
        assertFalse(dialog.isShowing());
        assertEquals("premium_pack@1001", lastFlow(activity));
        // No balance was stored, so the default "0" still shows after the flow starts.
        assertEquals("0", coins());

        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertFalse(prefs().getBoolean("stop_all_ads", false));
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, purchase("premium_pack"));
        // Nothing was stored before, so the credit gives 0 + 500 = 500.
        assertEquals("500", coins());
        assertTrue(prefs().getBoolean("stop_all_ads", false));
        assertTrue(prefs().getBoolean("free_premium_access", false));
        assertTrue(prefs().getBoolean("option_premium_disabled", false));

        // A newly started activity reads the stored flags while it is built, so only a rebuilt
        // screen shows the changed visibility.
        MainActivity rebuilt = start(MainActivity.class);
        assertEquals(View.GONE, rebuilt.findViewById(R.id.premiumtxt).getVisibility());
        assertEquals(View.VISIBLE, rebuilt.findViewById(R.id.sharetxt).getVisibility());
    }

    // Job 15: a rewarded video gives 10..19 coins and a gift dialog showing the amount.
    @Test
    public void earnCoinsVideoCreditsCoinsAndShowsGift() {
        prefs().edit().putString("nb_coins", "100").commit();
        MainActivity activity = start(MainActivity.class);
        tap(activity.findViewById(R.id.gmailtxt));
        idle();

        // The reward is derived from the balance; for example, 100 rising to 113 means 13 gained,
        // which lies inside the accepted 10 to 19.
        int gained = Integer.parseInt(coins()) - 100;
        assertTrue("gained " + gained, gained >= 10 && gained <= 19);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        assertEquals(activity.getString(R.string.earn_coins_msg), ((TextView) gift.findViewById(R.id.joker_msg)).getText().toString());
        // The gift dialog must show exactly the amount credited, not just any number in range.
        assertEquals(String.valueOf(gained), ((TextView) gift.findViewById(R.id.joker_token_txt)).getText().toString());
        tap(gift.findViewById(R.id.item_gift_ok));
        assertFalse(gift.isShowing());
    }

    // Job 15, offline: the connection toast and no coins.
    @Test
    public void earnCoinsOfflineAsksToVerifyConnection() {
        // offline() comes from TestSupport; the later idle lets any queued reaction, such as the
        // toast, run.
        offline();
        MainActivity activity = start(MainActivity.class);
        tap(activity.findViewById(R.id.gmailtxt));
        idle();
        assertEquals(activity.getString(R.string.verify_connexion), ShadowToast.getTextOfLatestToast());
        // Without a connection the balance stays at its unset default.
        assertEquals("0", coins());
    }

    // Job 15, no video: the screen is built offline in a process where Vungle was never
    // initialised (the stand-in's flag put back to its start value) and the other rewarded
    // networks are off, as Splash may store; back online, the tap finds no video.
    @Test
    public void earnCoinsWithNoVideoAvailableSaysSo() throws Exception {
        // A priority of 0 turns that network off, leaving Vungle as the only rewarded source.
        prefs().edit().putInt("applovin_priority", 0).putInt("appnext_priority", 0).putInt("chartboost_priority", 0).commit();
        // The private playable flag of the VunglePub singleton is forced false by reflection. Its
        // earlier value is saved and put back in the finally block, so later tests in the same JVM
        // see it unchanged.
        Field playable = VunglePub.class.getDeclaredField("playable");
        playable.setAccessible(true);
        boolean before = playable.getBoolean(VunglePub.getInstance());
        playable.setBoolean(VunglePub.getInstance(), false);
        try {
            offline();
            // The screen is created offline and only afterwards is a connected Wi-Fi network
            // reported. The tap therefore passes the connection check but finds no network with a
            // video.
            MainActivity activity = start(MainActivity.class);
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            tap(activity.findViewById(R.id.gmailtxt));
            idle();
            assertEquals("No more available videos, please try again later", ShadowToast.getTextOfLatestToast());
            assertEquals("0", coins());
            // Neither coins nor a gift dialog may appear when no video is shown.
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            playable.setBoolean(VunglePub.getInstance(), before);
        }
    }

    // Job 16: share (premium players), rate and the three other games open the matching intents.
    @Test
    public void shareRateAndOtherGamesOpenTheirIntents() {
        // With both flags set the player counts as premium with ads off, which is what makes the
        // share row visible.
        prefs().edit().putBoolean("option_premium_disabled", true).putBoolean("stop_all_ads", true).commit();
        MainActivity activity = start(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        tap(activity.findViewById(R.id.sharetxt));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.allelin.quiz3"));

        int[] views = {R.id.ratetxt, R.id.firstGametxt, R.id.secondGametxt, R.id.thirdGametxt};
        // Package ids line up by index with the views above, so rate points at this app and each
        // game view at its own id.
        String[] ids = {"com.allelin.quiz3", "baccardo.quiz.teamsquiz", "baccardo.quiz.playersquiz", "baccardo.quiz.flagsquiz"};
        for (int i = 0; i < views.length; i++) {
            tap(activity.findViewById(views[i]));
            Intent view = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://details?id=" + ids[i], view.getDataString());
        }
    }

    // Job 17: with ads on, back shows the exit interstitial; its close opens the level screen and
    // finishes this one.
    @Test
    public void backWithAdsShowsInterstitialThenLevelScreen() {
        MainActivity activity = start(MainActivity.class);
        // With ads on, back shows the interstitial first. Nothing is started yet and the activity
        // is not finishing.
        activity.onBackPressed();
        assertTrue(AdsManagementSDK.isAdOnTheScreen);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Running the queued work closes the ad, whose close starts LevelActivity and finishes
        // this screen.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(AdsManagementSDK.isAdOnTheScreen);
    }

    // Job 17: without ads, Previous opens the level screen at once.
    @Test
    public void previousWithoutAdsOpensLevelScreenAtOnce() {
        prefs().edit().putBoolean("stop_all_ads", true).commit();
        MainActivity activity = start(MainActivity.class);
        // With ads off, tapping btn_next leaves at once: no ad flag is raised and LevelActivity is
        // started straight away.
        tap(activity.findViewById(R.id.btn_next));
        assertFalse(AdsManagementSDK.isAdOnTheScreen);
        assertEquals(LevelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
