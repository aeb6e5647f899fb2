/*
 * Wraps the Vungle video ad SDK for the quiz screen and turns a fully watched video into an
 * in-game reward. VungleSDKInit must run first: it initialises the shared VunglePub, registers the
 * listener and stores the activity, joker layout, joker button and screen metrics in static
 * fields. PlayVunglePubWithOption then records the level, logo, views and reward mode for the
 * current video before starting it. When the SDK reports a completed view, the listener reads that
 * stored state on the UI thread and either adds random coins and shows a gift dialog, or unlocks
 * the joker buttons and updates the double-coins view.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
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

import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.Random;

public class VungleSDKForJoker {
	final static String app_id = "YOUR_VUNGLE_APP_ID";
	final static VunglePub vunglePubForJoker = VunglePub.getInstance();	
	/**
	 * Stays null until VungleSDKInit succeeds, and the listener dereferences it without a check,
	 * so a completed view before init would throw and only be logged.
	 */
	static Activity VGActivityForJoker = null;
	static int number = 0;
	static int screen_height = 0;
	static int screen_width = 0;
	static float screen_density = 0.0f;
	static int curr_logo_int;
	static int curr_lvl_int;
	/**
	 * This field and btn_double_coins are set on every PlayVunglePubWithOption call; the listener
	 * changes the label only when btn_double_coins is non-null.
	 */
	static TextView nb_coins_next_dialog;
	static View btn_double_coins;
	static LinearLayout layoutJoker;
	static Button jokerBtn;
	
	static boolean viewCompleted = false;		
	/**
	 * Chooses the reward branch in onVideoView: false grants random coins with a dialog, true
	 * unlocks the joker buttons and the double-coins state.
	 */
	static boolean isForJoker = false;		

	public static void  VungleSDKInit(Activity myAct,
			LinearLayout myLayout, Button myBtn) {
		try {
			// The listener is registered only after init, so a playAd before this call gets no
			// reward handling.
			vunglePubForJoker.init(myAct, app_id);
			vunglePubForJoker.setEventListeners(vungleListenerForJoker);
			VGActivityForJoker = myAct;
			layoutJoker = myLayout;
			jokerBtn = myBtn;
			Display myDisplay = ((WindowManager) VGActivityForJoker
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			DisplayMetrics myDM = VGActivityForJoker.getResources()
					.getDisplayMetrics();
			// Cached once here because the gift dialog sizes all of its views and text from these
			// values.
			screen_height = ManageScreenSize.GetScreenHeight(myDisplay, myDM);
			screen_width = ManageScreenSize.GetScreenWidth(myDisplay, myDM);
			screen_density = ManageScreenSize.GetScreenDensity(myDisplay, myDM);
		} catch (Exception ex) {
			// Every failure is logged and swallowed, which can leave the static fields at their
			// defaults.
			Log.e("VungleSDKInit", String.valueOf(ex.getMessage()));
		}
	}

	public static void PlayVunglePub(VunglePub vunglePub) {
		vunglePub.playAd();
	}
	
	/**
	 * Returns true only when an ad was playable and playAd was called; false means nothing played,
	 * so callers must not wait for a reward.
	 */
	public static boolean PlayVunglePubWithOption(Activity myAct,int lvl_int,int logo_int, View myV, TextView myTxtV,
			boolean videoForJoker,boolean incentivised,boolean sound_enabled) {
		boolean ok = false;		
		try {
			// These values are written before the playability check, so they are overwritten even
			// when no ad plays.
			curr_logo_int = logo_int;
			curr_lvl_int = lvl_int;
			btn_double_coins = myV;
			nb_coins_next_dialog = myTxtV;	
			isForJoker = videoForJoker;
			AdConfig overridenConfig = new AdConfig();
			overridenConfig.setIncentivized(incentivised);
			
			overridenConfig.setSoundEnabled(sound_enabled);
	
			// The playability check keeps playAd from being called when no ad is loaded.
			if(VungleSDKForJoker.vunglePubForJoker != null && VungleSDKForJoker.vunglePubForJoker.isAdPlayable())
			{
				VungleSDKForJoker.vunglePubForJoker.playAd(overridenConfig);
				ok = true;				
			}
		} catch (Exception ex) {
			Log.e("PlayVunglePubWithOption", String.valueOf(ex.getMessage()));
		}
		return ok;
	}
	
	/**
	 * Uses the same playability check as PlayVunglePubWithOption, so a true result means a
	 * playback call would be attempted.
	 */
	public static boolean isVideoAvailable() {
		if(VungleSDKForJoker.vunglePubForJoker != null && VungleSDKForJoker.vunglePubForJoker.isAdPlayable())
			return true;
		else return false;
	}

	/**
	 * Only onVideoView acts; the other callbacks are empty, so partial views, failures and
	 * unavailability grant nothing.
	 */
	private static final EventListener vungleListenerForJoker = new EventListener() {

		@Override
		public void onAdEnd(boolean wasSuccessfulView) {

		}

		@Override
		public void onAdStart() {
		}

		@Override
		public void onAdUnavailable(String reason) {
		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
		}

		@Override
		public void onVideoView(boolean isCompletedView, int watchedMillis,
				int videoDurationMillis) {
			// A reward is granted only for a completed view, whatever the watched time.
			if (isCompletedView) {
				try {
					// SDK callbacks may come off the main thread, and both branches touch views,
					// so the work is posted to the UI thread.
					VGActivityForJoker.runOnUiThread(new Runnable() {
						public void run() {
							try {
								if(!VungleSDKForJoker.isForJoker)
								{
									Random generator = new Random();
									// nextInt(10) is 0 to 9, so the reward is 10 to 19 coins; for
									// example a draw of 3 gives 13. This local hides the static
									// field of the same name, so the field stays unchanged.
									final int number = generator.nextInt(10) + 10;
									// The score is updated before the dialog is built, so the
									// coins stay added even if building the dialog throws.
									MyUtilities.updateScore(VGActivityForJoker, number);							

									VGActivityForJoker.runOnUiThread(new Runnable() {
										@SuppressLint("InflateParams") public void run() {
											final Typeface tfForApp = Typeface
													.createFromAsset(
															VGActivityForJoker
																	.getAssets(),
															"fonts/governor.ttf");
											// Create custom dialog object
											final Dialog dialog = new Dialog(
													VGActivityForJoker);
											dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);											
											dialog.getWindow()
													.setBackgroundDrawable(
															new ColorDrawable(
																	android.graphics.Color.TRANSPARENT));											
											// With outside touches ignored, the OK area is the
											// dialog's own close control.
											dialog.setCanceledOnTouchOutside(false);
											View myThankYouView = VGActivityForJoker
													.getLayoutInflater()
													.inflate(
															R.layout.gift_layout_coins_ronds,
															null);
											LinearLayout item_top = (LinearLayout) myThankYouView
													.findViewById(R.id.item_gift_top);
											// Integer division runs first: a 1080-pixel width
											// gives 1080/3 = 360, times 2 = 720, and a 1920-pixel
											// height gives 240.
											MyUtilities
													.ApplyLayoutParams(
															item_top,
															"LLP",
															screen_height / 8,
															screen_width / 3 * 2,
															-1, -1, -1, -1, -1);
											LinearLayout item_down = (LinearLayout) myThankYouView
													.findViewById(R.id.item_gift_down);
											MyUtilities
													.ApplyLayoutParams(
															item_down,
															"LLP",
															screen_height / 8,
															screen_width / 3 * 2,
															-1, -1, -1, -1, -1);
											TextView jokerMsg = (TextView) myThankYouView
													.findViewById(R.id.joker_msg);
											// screen_width/25 is integer division before the float
											// divide: 1080/25 = 43, divided by a density of 3.0
											// gives about 14.3 sp.
											jokerMsg.setTextSize(
													TypedValue.COMPLEX_UNIT_SP,
													screen_width / 25
															/ screen_density);
											jokerMsg.setText(VGActivityForJoker
													.getString(R.string.earn_coins_msg));

											TextView jokerTokenTxt = (TextView) myThankYouView
													.findViewById(R.id.joker_token_txt);
											jokerTokenTxt.setTextSize(
													TypedValue.COMPLEX_UNIT_SP,
													screen_width / 25
															/ screen_density);
											jokerTokenTxt
													.setTypeface(tfForApp);
											jokerTokenTxt.setText(String.valueOf(number));
											ImageView jokerTokenImg = (ImageView) myThankYouView
													.findViewById(R.id.joker_token_img);
											MyUtilities.ApplyLayoutParams(
													jokerTokenImg, "LLP",
													screen_height / 30,
													screen_height / 30,
													screen_width / 100,
													screen_height / 60,
													0,
													screen_height / 60,
													-1);

											Button jokerPremiumBtn = (Button) myThankYouView
													.findViewById(R.id.joker_premium_btn);
											// The premium button is hidden in this coin-reward
											// dialog.
											jokerPremiumBtn
													.setVisibility(View.GONE);

											
											LinearLayout item_down_close = (LinearLayout) myThankYouView
													.findViewById(R.id.item_gift_close);
											MyUtilities.ApplyLayoutParams(
													item_down_close, "LLP",
													screen_height / 13,
													screen_height / 13,
													screen_height / 50,
													screen_height / 50,
													screen_height / 30,
													screen_height / 50,
													-1);

											// The close area is sized and then hidden, so OK is
											// the only visible way out.
											item_down_close
													.setVisibility(View.GONE);

											LinearLayout item_down_ok = (LinearLayout) myThankYouView
													.findViewById(R.id.item_gift_ok);
											MyUtilities.ApplyLayoutParams(
													item_down_ok, "LLP",
													screen_height / 13,
													screen_height / 13,
													screen_height / 30,
													screen_height / 50,
													screen_height / 50,
													screen_height / 50,
													-1);

											item_down_ok
													.setOnClickListener(new View.OnClickListener() {
														@Override
														public void onClick(
																View v) {									
															dialog.cancel();
														}
													});											
											// The dialog takes two thirds of the width, and its
											// height is (height/11)*4, for example 1920/11 = 174,
											// times 4 = 696 pixels.
											LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
													screen_width / 3 * 2,
													screen_height / 11 * 4);
											dialog.setContentView(myThankYouView, lp);
											dialog.show();										
										}
									});
								}
								else
								{
									VGActivityForJoker.runOnUiThread(new Runnable() {
										public void run() {
											// A logo index of -1 skips the joker unlock and only
											// the double-coins step runs.
											if (curr_logo_int != -1) {
												layoutJoker.setVisibility(View.VISIBLE);
												final SharedPreferences prefs = PreferenceManager
														.getDefaultSharedPreferences(VGActivityForJoker.getApplicationContext());
												SharedPreferences.Editor myPrefsEditor = prefs.edit();
												// The key is built from the stored level and logo,
												// for example level 2 and logo 5 give
												// "lvl2logo5showjokerbuttons", so each logo keeps
												// its own unlock flag.
												String show_joker_text = "lvl" + String.valueOf(curr_lvl_int) + "logo" + String.valueOf(curr_logo_int) + "showjokerbuttons";
												myPrefsEditor.putBoolean(show_joker_text, true);
												// commit writes synchronously before the joker
												// button is disabled.
												myPrefsEditor.commit();
												jokerBtn.setEnabled(false);												
											}
											if(btn_double_coins!= null) { 
												btn_double_coins.setEnabled(false);
												// The label is set to the fixed value 20 whether or
												// not the player already had coins shown.
												nb_coins_next_dialog.setText("20");
											}
										}
									});
								}
							} catch (Exception ex) {
								// Errors inside the UI-thread work are caught here; the outer
								// catch only covers posting the runnable.
								Log.e("VungelSDK", "videoEnded Exception : " + ex.getMessage());
							}
						}
					});
				} catch (Exception ex) {					
					Log.e("Vungle-onVideoViewComplete", String.valueOf(ex.getMessage()));
				}
			}		
		}
	};	
}
