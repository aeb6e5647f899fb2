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
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The play screen: one logo, its letter slots, hints, the next dialog, the coin shop and back. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest extends TestSupport {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L"};

    private LogoActivity open(int level, int logo, int score, String coins) {
        prefs().edit().putInt("my_score", score).putString("nb_coins", coins).commit();
        Intent intent = new Intent(app, LogoActivity.class)
                .putExtra("current_level", String.valueOf(level)).putExtra("current_logo", String.valueOf(logo));
        return start(LogoActivity.class, intent);
    }

    private static <T extends View> T view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static Button letter(Activity a, int i) {
        return view(a, "randomLetter" + LETTERS[i]);
    }

    private static Button slot(Activity a, int i) {
        return view(a, "logoLetter" + (i + 1));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    /** Taps the first visible letter button showing each character of word. */
    private static void type(Activity a, String word) {
        for (char c : word.toCharArray()) {
            Button found = null;
            for (int i = 0; i < 12 && found == null; i++) {
                Button b = letter(a, i);
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(String.valueOf(c))) found = b;
            }
            assertNotNull("no letter " + c, found);
            tap(found);
        }
    }

    private static int visibleLetters(Activity a) {
        int n = 0;
        for (int i = 0; i < 12; i++) if (letter(a, i).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    private static int visibleSlots(Activity a) {
        int n = 0;
        for (int i = 0; i < 9; i++) if (slot(a, i).getVisibility() == View.VISIBLE) n++;
        return n;
    }

    private static View dialogView(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d.findViewById(d.getContext().getResources().getIdentifier(name, "id", d.getContext().getPackageName()));
    }

    /** Whether the logo picture, loaded by Picasso on its own thread, comes from this drawable (bounded wait). */
    private static boolean shows(Activity a, String drawable) throws InterruptedException {
        ImageView img = view(a, "imgLogo");
        for (int i = 0; i < 300; i++) {
            if (img.getDrawable() instanceof BitmapDrawable && shadowOf(((BitmapDrawable) img.getDrawable()).getBitmap())
                    .getDescription().contains("drawable/" + drawable + " ")) return true;
            idleFor(50);
            Thread.sleep(10);
        }
        return false;
    }

    // Job 8: picture, one slot per letter, 12 letters kept per logo; a letter fills a slot, a slot gives it back.
    @Test
    public void showsLogoSlotsAndLettersKeptPerLogo() throws Exception {
        LogoActivity a = open(0, 0, 5, "320");
        assertTrue(shows(a, "c01peugeot"));
        assertEquals(7, visibleSlots(a));
        assertEquals("0 %", text(a, "current_level_txt"));
        assertEquals("320", text(a, "txtToken"));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 12; i++) shown.append(letter(a, i).getText());
        assertEquals(shown.toString(), prefs().getString("lvl0logo1randomlogoname", null));
        List<Character> pool = new ArrayList<>();
        for (char c : shown.toString().toCharArray()) pool.add(c);
        for (char c : "PEUGEOT".toCharArray()) assertTrue("missing " + c, pool.remove((Character) c));

        type(a, "TOEGUEP");
        assertEquals("T", slot(a, 0).getText().toString());
        assertEquals("P", slot(a, 6).getText().toString());
        assertEquals(5, visibleLetters(a));
        assertNull("a wrong name opens no dialog", ShadowDialog.getLatestDialog());
        tap(slot(a, 0));
        assertEquals("", slot(a, 0).getText().toString());
        assertEquals(6, visibleLetters(a));

        LogoActivity again = open(0, 0, 5, "320");
        StringBuilder rebuilt = new StringBuilder();
        for (int i = 0; i < 12; i++) rebuilt.append(letter(again, i).getText());
        assertEquals(shown.toString(), rebuilt.toString());
    }

    // Job 9: a correct name opens the next dialog; Next pays 10 coins, a star, the score, the percent, and shows KIA.
    @Test
    public void correctNameThenNextPaysAndShowsNextLogo() {
        LogoActivity a = open(0, 0, 5, "100");
        prefs().edit().putString("nb_stars", "2").commit();
        type(a, "PEUGEOT");
        assertEquals("PEUGEOT", ((TextView) dialogView("nextPlayerName")).getText().toString());
        assertEquals("10", ((TextView) dialogView("textView1")).getText().toString());
        tap(dialogView("nextLogoBtn"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("110", text(a, "txtToken"));
        assertEquals("110", prefs().getString("nb_coins", null));
        assertEquals("3", prefs().getString("nb_stars", null));
        assertEquals(15, prefs().getInt("my_score", 0));
        assertEquals("3 %", text(a, "current_level_txt"));
        assertEquals(3, visibleSlots(a));
        assertEquals(View.VISIBLE, view(a, "layoutLetters").getVisibility());
    }

    // Job 9: after the last logo of a level the congrats picture shows and the level counts as done.
    @Test
    public void lastLogoShowsCongrats() throws Exception {
        LogoActivity a = open(0, 29, 5, "100");
        type(a, "LANCIA");
        tap(dialogView("nextLogoBtn"));
        assertEquals("30", prefs().getString("nb_logo_lvl0", null));
        assertEquals(View.GONE, view(a, "layoutName").getVisibility());
        assertEquals(View.VISIBLE, view(a, "layoutLogo").getVisibility());
        assertTrue(shows(a, "congrats"));
    }

    // Job 10: show a letter (60) and remove the extra letters (90), both kept for the logo when the screen is rebuilt.
    @Test
    public void showLetterAndRemoveLettersAreKept() {
        LogoActivity a = open(0, 0, 5, "200");
        tap(view(a, "showLetterBtn"));
        assertEquals("60", ((TextView) dialogView("joker_token_txt")).getText().toString());
        tap(dialogView("item_gift_ok"));
        assertEquals("P", slot(a, 0).getText().toString());
        assertEquals("140", text(a, "txtToken"));
        tap(view(a, "removeLettersBtn"));
        assertEquals("90", ((TextView) dialogView("joker_token_txt")).getText().toString());
        tap(dialogView("item_gift_ok"));
        assertEquals("50", prefs().getString("nb_coins", null));
        assertFalse(view(a, "removeLettersBtn").isEnabled());

        LogoActivity again = open(0, 0, 5, "50");
        assertEquals("P", slot(again, 0).getText().toString());
        assertEquals(6, visibleLetters(again));
        assertFalse(view(again, "removeLettersBtn").isEnabled());
        // The letter paid for stays in place when the extras are removed (as the rebuilt screen shows it).
        assertEquals("P", slot(a, 0).getText().toString());
        assertEquals(6, visibleLetters(a));

        // Every cell holds a wrong name: the shown letter takes the first wrong cell, and a later
        // visit keeps it when the extras are removed.
        LogoActivity b = open(0, 1, 5, "200");
        type(b, "AIK");
        tap(view(b, "showLetterBtn"));
        tap(dialogView("item_gift_ok"));
        assertEquals("K", slot(b, 0).getText().toString());
        assertEquals("140", text(b, "txtToken"));
        LogoActivity c = open(0, 1, 5, "140");
        tap(view(c, "removeLettersBtn"));
        tap(dialogView("item_gift_ok"));
        assertEquals("K", slot(c, 0).getText().toString());
        assertEquals("50", text(c, "txtToken"));
    }

    // Job 10: the joker's OK pays 20 and shows the hint buttons; its video unlocks them free; premium shows the price.
    @Test
    public void jokerDialogPaysPlaysVideoOrOpensPremium() {
        LogoActivity a = open(0, 0, 5, "100");
        tap(view(a, "joker"));
        assertEquals("20", ((TextView) dialogView("joker_token_txt")).getText().toString());
        tap(dialogView("item_gift_ok"));
        assertEquals("80", prefs().getString("nb_coins", null));
        assertEquals(View.VISIBLE, view(a, "layoutJoker").getVisibility());
        assertFalse(view(a, "joker").isEnabled());
        assertEquals(View.VISIBLE, view(open(0, 0, 5, "80"), "layoutJoker").getVisibility());

        LogoActivity b = open(0, 1, 5, "80");
        assertEquals(View.INVISIBLE, view(b, "layoutJoker").getVisibility());
        tap(view(b, "joker"));
        tap(dialogView("item_gift_video"));
        idle();
        assertEquals(View.VISIBLE, view(b, "layoutJoker").getVisibility());
        assertFalse(view(b, "joker").isEnabled());
        assertEquals("80", text(b, "txtToken"));

        LogoActivity c = open(0, 2, 5, "80");
        tap(view(c, "joker"));
        tap(dialogView("joker_premium_btn"));
        assertEquals(app.getString(R.string.joker_msg) + "$3.99", ((TextView) dialogView("joker_msg")).getText().toString());
    }

    // Job 10: with too few coins the joker's OK opens the coin shop (seven products with prices) and spends nothing.
    @Test
    public void tooFewCoinsOpensCoinShop() {
        LogoActivity a = open(0, 0, 5, "10");
        tap(view(a, "joker"));
        tap(dialogView("item_gift_ok"));
        AlertDialog shop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shop.isShowing());
        ListView list = shop.getListView();
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("700 coins - $1.99", list.getAdapter().getItem(2));
        assertEquals("10", text(a, "txtToken"));
        assertEquals(View.INVISIBLE, view(a, "layoutJoker").getVisibility());
    }

    // Job 11: x2 in the next dialog plays a rewarded video that makes the reward 20, and Next adds 20.
    @Test
    public void doubleCoinsByVideo() {
        LogoActivity a = open(0, 0, 5, "100");
        type(a, "PEUGEOT");
        tap(dialogView("button1"));
        idle();
        assertEquals("20", ((TextView) dialogView("textView1")).getText().toString());
        tap(dialogView("nextLogoBtn"));
        assertEquals("120", text(a, "txtToken"));
    }

    // Job 12: a new player sees the first tooltip over the letter holding the name's first letter; tapping it moves on.
    @Test
    public void tutorialStartsOnFirstLetter() {
        LogoActivity a = open(0, 0, 0, "320");
        View content = a.findViewById(android.R.id.content);
        assertNotNull(findText(content, app.getString(R.string.tuto_step2_title)));
        Button first = letter(a, Integer.parseInt(prefs().getString("lvl0logo1btnslogolandomlettersindex", "").split("-")[0]));
        assertEquals("P", first.getText().toString());
        a.onBackPressed();
        assertNull("back is ignored during the tutorial", shadowOf(a).getNextStartedActivity());
        tap(first);
        assertEquals("P", slot(a, 0).getText().toString());
        assertNull(findText(content, app.getString(R.string.tuto_step2_title)));
    }

    // Coin shop: the counter opens it, a product starts the purchase flow, and a paid result adds that pack's coins.
    @Test
    public void coinCounterOpensShopAndPaidPurchaseAddsCoins() {
        LogoActivity a = open(0, 0, 5, "100");
        tap(view(a, "layoutTokens"));
        AlertDialog shop = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shop.isShowing());
        ListView list = shop.getListView();
        assertEquals(7, list.getAdapter().getCount());
        list.getChildAt(2).performClick();
        idle();
        Intent flow = shadowOf(a).getNextStartedActivity();
        assertEquals("700tokens", flow.getStringExtra(PlayStoreStandIn.EXTRA_SKU));
        assertEquals("100", text(a, "txtToken"));
        Intent paid = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"700tokens\",\"purchaseToken\":\"t\"}");
        shadowOf(a).callOnActivityResult(1002, Activity.RESULT_CANCELED, new Intent());
        assertEquals("100", text(a, "txtToken"));
        shadowOf(a).callOnActivityResult(1002, Activity.RESULT_OK, paid);
        assertEquals("800", text(a, "txtToken"));
        assertEquals("800", prefs().getString("nb_coins", null));
    }

    // Job 20: back shows the level_exit interstitial once, whose close opens the levels; offline it opens them at once.
    @Test
    public void backShowsInterstitialThenLevelsOrLevelsAtOnceOffline() {
        LogoActivity a = open(0, 0, 5, "100");
        a.onBackPressed();
        assertNull(shadowOf(a).getNextStartedActivity());
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());

        offline();
        LogoActivity b = open(0, 0, 5, "100");
        b.onBackPressed();
        assertEquals(LevelActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }
}
