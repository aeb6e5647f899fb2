/*
 * Robolectric tests for the level screen, driven through the preferences it reads, the taps it
 * handles and the intents and dialogs it produces. Each test writes preferences through
 * TestSupport's prefs() before start() creates the activity, since the screen reads coins, stars,
 * score and logo counts while it is being built. Tutorial state hinges on "my_score": 0 brings the
 * tutorial, and any positive score skips it. The last two tests rely on
 * AdsManagementSDK.isAdOnTheScreen, which a shown interstitial sets and its close clears once
 * idle() runs the queued work.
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
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest extends TestSupport {

    /**
     * Array position i is the zero-based level index the button sends as "current_level", so
     * btn_lvl3 sends "2".
     */
    private static final int[] LEVEL_BUTTONS = {R.id.btn_lvl1, R.id.btn_lvl2, R.id.btn_lvl3, R.id.btn_lvl4, R.id.btn_lvl5, R.id.btn_lvl6};

    /**
     * Any positive score keeps the tutorial overlay from covering the screen; 40 is only a
     * non-zero value.
     */
    private void noTutorial() {
        prefs().edit().putInt("my_score", 40).apply();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * The activity's content root, so findText also reaches tutorial views added over the layout.
     */
    private static View content(Activity act) {
        return act.findViewById(android.R.id.content);
    }

    // Job 5: first run stores 320 coins, shows 0/140 stars and "Guest".
    @Test
    public void firstRunStoresStartCoinsAndShowsGuest() {
        // Without this, my_score would be 0 and the tutorial would take over the screen.
        noTutorial();
        LevelActivity act = start(LevelActivity.class);
        assertEquals("320", prefs().getString("nb_coins", null));
        assertEquals("0/140", text(act, R.id.total_stars));
        assertEquals("Guest", text(act, R.id.hello_player));
    }

    // Job 5: stored coins are kept (not reset to 320) and the stored stars are shown.
    @Test
    public void laterRunKeepsCoinsAndShowsStoredStars() {
        noTutorial();
        prefs().edit().putString("nb_coins", "55").putString("nb_stars", "17").apply();
        LevelActivity act = start(LevelActivity.class);
        assertEquals("55", prefs().getString("nb_coins", null));
        assertEquals("17/140", text(act, R.id.total_stars));
    }

    // Job 5: each level button opens LogoActivity at its level index and its stored logo count ("0" by default), and finishes.
    @Test
    public void levelButtonsOpenLogoActivityAtNextLogo() {
        noTutorial();
        // Only levels 1 to 5 get counts, i + 10 (so level 2 stores "12"); level 0 is left unset to
        // check the "0" default.
        for (int i = 1; i < 6; i++) prefs().edit().putString("nb_logo_lvl" + i, String.valueOf(i + 10)).apply();
        LevelActivity act = start(LevelActivity.class);
        ShadowActivity shadow = shadowOf(act);
        // Each tap's intent is read straight away, so later taps still start LogoActivity after
        // the first one has asked the activity to finish.
        for (int i = 0; i < 6; i++) {
            tap(act.findViewById(LEVEL_BUTTONS[i]));
            Intent next = shadow.getNextStartedActivity();
            assertNotNull("level " + (i + 1), next);
            assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i), next.getStringExtra("current_level"));
            // For i = 3 this expects "13", the value stored for nb_logo_lvl3.
            assertEquals(i == 0 ? "0" : String.valueOf(i + 10), next.getStringExtra("current_logo"));
        }
        assertTrue(act.isFinishing());
    }

    // Job 5: a fully solved level (30 of 30, 20 of 20) shows the completed toast and stays; 24 of 25 still opens.
    @Test
    public void completedLevelShowsToastInsteadOfOpening() {
        noTutorial();
        // Levels 0 and 3 are filled to their totals; level 1 at 24 is one short and must still
        // open.
        prefs().edit().putString("nb_logo_lvl0", "30").putString("nb_logo_lvl3", "20").putString("nb_logo_lvl1", "24").apply();
        LevelActivity act = start(LevelActivity.class);
        for (int i : new int[] {0, 3}) {
            // Clearing first makes the assertion below see the toast from this tap, not one left
            // over from an earlier one.
            ShadowToast.reset();
            tap(act.findViewById(LEVEL_BUTTONS[i]));
            assertEquals(act.getString(R.string.Completed_msg), ShadowToast.getTextOfLatestToast());
            // Null means the completed level started no activity.
            assertNull(shadowOf(act).getNextStartedActivity());
        }
        // The toast path keeps the activity alive, unlike a normal level tap.
        assertFalse(act.isFinishing());
        tap(act.findViewById(R.id.btn_lvl2));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("24", next.getStringExtra("current_logo"));
    }

    // Job 6: with my_score 0 the intro shows (back does nothing), Next moves to the level 1 step.
    @Test
    public void firstRunTutorialIntroThenLevelOneStep() {
        // No score is written, so my_score is 0 and the intro appears.
        LevelActivity act = start(LevelActivity.class);
        assertNotNull(findText(content(act), act.getString(R.string.tuto_start_title)));
        assertNotNull(findText(content(act), act.getString(R.string.tuto_start_text)));
        act.onBackPressed();
        idle();
        assertFalse(act.isFinishing());
        // Back during the tutorial must not start the exit interstitial either.
        assertFalse(AdsManagementSDK.isAdOnTheScreen);

        TextView nextBtn = findText(content(act), "Next");
        assertNotNull(nextBtn);
        tap(nextBtn);
        // The intro title must be gone, not merely covered by the step 1 view.
        assertNull(findText(content(act), act.getString(R.string.tuto_start_title)));
        assertNotNull(findText(content(act), act.getString(R.string.tuto_step1_title)));
        act.onBackPressed();
        idle();
        assertFalse(act.isFinishing());
    }

    // Job 6: with my_score > 0 no tutorial shows.
    @Test
    public void noTutorialOnceScored() {
        noTutorial();
        LevelActivity act = start(LevelActivity.class);
        assertNull(findText(content(act), act.getString(R.string.tuto_start_title)));
        // "Next" is the tutorial's button text; its absence shows no tutorial view exists at all.
        assertNull(findText(content(act), "Next"));
    }

    // Job 7: the settings icon and the left area both open MainActivity and finish.
    @Test
    public void settingsIconAndLeftAreaOpenOptions() {
        noTutorial();
        // A fresh activity for each id, because the first tap finishes its screen.
        for (int id : new int[] {R.id.lvl_logo_img1, R.id.layoutGauche}) {
            LevelActivity act = start(LevelActivity.class);
            tap(act.findViewById(id));
            Intent next = shadowOf(act).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(act.isFinishing());
        }
    }

    // Job 18: sign-in switches the buttons, greets the player and submits the score and achievement steps.
    @Test
    public void signInSubmitsScoreAndStars() {
        // Score 70 also keeps the tutorial away; the values are distinct so each submission below
        // can be matched to its source.
        prefs().edit().putInt("my_score", 70).putString("nb_stars", "5").putInt("nb_stars_english", 3).apply();
        LevelActivity act = start(LevelActivity.class);
        assertEquals(View.VISIBLE, act.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.sign_out_layout).getVisibility());
        tap(act.findViewById(R.id.sign_in_button));
        assertEquals(View.VISIBLE, act.findViewById(R.id.sign_out_layout).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.sign_in_button).getVisibility());
        // "Local" is the player name the greeting shows once signed in here.
        assertEquals("Local", text(act, R.id.hello_player));
        // The leaderboard gets my_score (70), the brands achievement gets nb_stars (5) and level 1
        // gets nb_stars_english (3).
        assertEquals(Long.valueOf(70), Games.Leaderboards.getBestScore(act.getString(R.string.leaderboard_ranking)));
        assertEquals(Integer.valueOf(5), Games.Achievements.getSteps(act.getString(R.string.achievement_brands_logo__expert)));
        assertEquals(Integer.valueOf(3), Games.Achievements.getSteps(act.getString(R.string.achievement_level_1__expert)));
        // Level 2 has no stored stars, so no steps are submitted for it.
        assertNull(Games.Achievements.getSteps(act.getString(R.string.achievement_level_2__expert)));
    }

    // Job 18: achievements and ranking open their intents (request 5001) when signed in.
    @Test
    public void achievementsAndRankingOpenWhenSignedIn() {
        noTutorial();
        LevelActivity act = start(LevelActivity.class);
        tap(act.findViewById(R.id.sign_in_button));
        tap(act.findViewById(R.id.achievement_btn));
        ShadowActivity.IntentForResult shown = shadowOf(act).getNextStartedActivityForResult();
        assertNotNull(shown);
        // Achievements and ranking share request code 5001.
        assertEquals(5001, shown.requestCode);
        assertEquals(Games.Achievements.ACTION_SHOW_ACHIEVEMENTS, shown.intent.getAction());
        tap(act.findViewById(R.id.ranking_btn));
        shown = shadowOf(act).getNextStartedActivityForResult();
        assertNotNull(shown);
        assertEquals(5001, shown.requestCode);
        assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
        assertEquals(act.getString(R.string.leaderboard_ranking), shown.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    // Job 18: without sign-in, achievements and ranking show the "not available" dialogs and open nothing.
    @Test
    public void achievementsAndRankingNotAvailableWhenSignedOut() {
        noTutorial();
        LevelActivity act = start(LevelActivity.class);
        tap(act.findViewById(R.id.achievement_btn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(act.getString(R.string.achievements_not_available), shadowOf(dialog).getMessage().toString());
        tap(act.findViewById(R.id.ranking_btn));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.leaderboards_not_available), shadowOf(dialog).getMessage().toString());
        // Null means neither signed-out tap started an activity for result.
        assertNull(shadowOf(act).getNextStartedActivityForResult());
    }

    // Job 18: a sign-in is remembered by the next screens; MainActivity's sign-out brings the sign-in button back everywhere.
    @Test
    public void signInRememberedAndSignOutInOptions() {
        noTutorial();
        LevelActivity first = start(LevelActivity.class);
        tap(first.findViewById(R.id.sign_in_button));

        // A new LevelActivity with no tap: the greeting and hidden button come only from the
        // remembered sign-in.
        LevelActivity again = start(LevelActivity.class);
        assertEquals("Local", text(again, R.id.hello_player));
        assertEquals(View.GONE, again.findViewById(R.id.sign_in_button).getVisibility());

        MainActivity options = start(MainActivity.class);
        View signIn = options.findViewById(R.id.sign_in_button);
        View signOut = options.findViewById(R.id.sign_out_button);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        assertEquals(View.GONE, signIn.getVisibility());
        tap(signOut);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());

        // The sign-out in options must also reach a level screen created afterwards.
        LevelActivity after = start(LevelActivity.class);
        assertEquals("Guest", text(after, R.id.hello_player));
        assertEquals(View.VISIBLE, after.findViewById(R.id.sign_in_button).getVisibility());

        // After three more sign-out rounds in options, a sign-in the player asks for is kept by the next screen.
        MainActivity rounds = start(MainActivity.class);
        // Three sign-in and sign-out pairs, then a final sign-in at 557 whose result must survive
        // into the next screen.
        for (int i = 0; i < 3; i++) {
            tap(rounds.findViewById(R.id.sign_in_button));
            tap(rounds.findViewById(R.id.sign_out_button));
        }
        tap(rounds.findViewById(R.id.sign_in_button));
        LevelActivity back = start(LevelActivity.class);
        assertEquals("Local", text(back, R.id.hello_player));
        assertEquals(View.GONE, back.findViewById(R.id.sign_in_button).getVisibility());
    }

    // Job 20: back with ads on shows the exit interstitial once and its close finishes the screen.
    @Test
    public void backShowsExitInterstitialThenLeaves() {
        noTutorial();
        LevelActivity act = start(LevelActivity.class);
        // The back press asks AdsManagementSDK for an exit interstitial; the flag below shows one
        // was shown.
        act.onBackPressed();
        assertTrue(AdsManagementSDK.isAdOnTheScreen);
        // The screen waits for the ad to close before finishing.
        assertFalse(act.isFinishing());
        // Running queued work closes the ad, which both finishes the screen and clears the flag.
        idle();
        assertTrue(act.isFinishing());
        assertFalse(AdsManagementSDK.isAdOnTheScreen);
    }

    // Job 20: with stop_all_ads, or when no interstitial can show (one already on screen), back leaves at once.
    @Test
    public void backLeavesAtOnceWithoutAd() {
        noTutorial();
        // With stop_all_ads set, back finishes at once and leaves the flag untouched.
        prefs().edit().putBoolean("stop_all_ads", true).apply();
        LevelActivity act = start(LevelActivity.class);
        act.onBackPressed();
        assertTrue(act.isFinishing());
        assertFalse(AdsManagementSDK.isAdOnTheScreen);

        prefs().edit().putBoolean("stop_all_ads", false).apply();
        LevelActivity busy = start(LevelActivity.class);
        // AdsSDKShowInterstitial returns false as soon as this flag is set, so back cannot wait on
        // an ad and must finish straight away.
        AdsManagementSDK.isAdOnTheScreen = true;
        busy.onBackPressed();
        assertTrue(busy.isFinishing());
    }
}
