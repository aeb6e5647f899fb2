/*
 * Wraps the Chartboost SDK in static methods that share state through static fields. The init
 * method reads screen size and a daily ad cap, starts the SDK only when today's interstitial count
 * is below that cap, registers a delegate, and caches an interstitial and a rewarded video at the
 * "Home Screen" location. The show methods check the cache and per-day counters stored in shared
 * preferences under keys ending in the yyyyMMdd date. They also write static fields, such as the
 * close flag and the joker widgets, that the delegate callbacks read later, so init must run first
 * and each show call must come before its callback.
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

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.InPlay.CBInPlay;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ChartBoostAdsSdk
{
	/**
	 * Log tag used by every delegate callback and by the catch blocks.
	 */
	private static final String TAG = "*Chartboost SDK*";
	
	// FOR CHART BOOST APP ID AND APP SIGNATURE
	private static String CBappId="YOUR_CHARTBOOST_APP_ID";
	private static String CBappSignature="YOUR_CHARTBOOST_APP_SIGNATURE";
	/**
	 * Set to true only after startWithAppId runs in init, so it stays false on a day when the
	 * interstitial cap was already reached; this class never resets it.
	 */
	public static boolean isSDKStarted = false;
	// When set, the current activity is closed (or left for the level screen) once the ad is closed
	static boolean CloseActivityAfterClosingAds = false;
	/**
	 * Init overwrites this from the preference "chartboost_max_ads_nbr", which defaults to 42, so
	 * the value 3 holds only until init runs.
	 */
	private static int nb_max_interstitial_to_show=3;
	/**
	 * Init copies the interstitial cap into this field, so both ad types share one daily limit but
	 * keep separate counters.
	 */
	private static int nb_max_moreapps_to_show=3;
	/**
	 * Activity passed to init; the rewarded-video callback uses it to update the score, post UI
	 * work and build the reward dialog.
	 */
	static Activity VGActivity = null;
	/**
	 * Coins granted by the last completed rewarded video, from 10 to 19 inclusive.
	 */
	static int number = 0;
	/**
	 * Pixel sizes filled in by init and used to size the reward dialog; they stay 0 until init
	 * runs.
	 */
	static int  screen_height = 0, screen_width = 0;
	static float screen_density = 0;
	static boolean viewCompleted = false;
	/**
	 * Chooses the completion branch: false grants random coins with a dialog, true reveals the
	 * joker widgets stored by the rewarded-video show method.
	 */
	static boolean videoForJoker = false;
	/**
	 * Widgets and level/logo numbers stored by the rewarded-video show method and read later on
	 * the UI thread when a video completes.
	 */
	static LinearLayout layoutJoker;
	static int  curr_logo_int, curr_lvl_int;
	static Button jokerBtn;
	static View btn_double_coins;
	static TextView nb_coins_next_dialog;


	public static void ChartBoostAdsSdkInit(Activity  myAct)
	{
		try{

			// Kept for the delegate, which has no other way to reach the activity when a rewarded
			// video completes.
			VGActivity = myAct;
			Display myDisplay = ((WindowManager)VGActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics myDM = VGActivity.getResources().getDisplayMetrics();
			screen_height  = ManageScreenSize.GetScreenHeight(myDisplay, myDM); 
			screen_width  = ManageScreenSize.GetScreenWidth(myDisplay, myDM); 
			screen_density =  ManageScreenSize.GetScreenDensity(myDisplay, myDM);
			
			// Daily cap read from preferences; a missing value gives 42.
			nb_max_interstitial_to_show = (Integer)SharedPreferencesManagement.getSharedPref(myAct,"chartboost_max_ads_nbr",42,SharedPreferencesManagement.intType);
			Log.e("ChartBoost MAX ADS NB", "nb_max_ads_found_in_fb : "+String.valueOf(nb_max_interstitial_to_show));
			nb_max_moreapps_to_show = nb_max_interstitial_to_show;
			// Daily counter of interstitials already shown
			SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
			Date date = new Date();
			String sdate= parseFormat.format(date);
			// The key is "cb_interstitial_nb" followed by the eight-digit day, so each new day
			// reads a fresh key that defaults to 0 and the count starts over.
			int nb_cb_interstitial_shown=(Integer)SharedPreferencesManagement.getSharedPref(myAct,
					"cb_interstitial_nb"+sdate,0,SharedPreferencesManagement.intType);
			// When the cap is already reached, the SDK is not started, no delegate is set and
			// nothing is cached for the rest of this call.
			if(nb_cb_interstitial_shown < nb_max_interstitial_to_show){

				Chartboost.startWithAppId(myAct, CBappId,  CBappSignature);
				isSDKStarted = true; 
				Chartboost.setLoggingLevel(CBLogging.Level.ALL); 
				// Every should... callback returns true, so each request and display is approved;
				// the others mostly log, and only close and complete events change app state.
				ChartboostDelegate delegate = new ChartboostDelegate() {				      
					@Override
					public boolean shouldRequestInterstitial(String location) { 
						Log.e(TAG, "SHOULD REQUEST INTERSTITIAL '"+ (location!=null ? location : "null")); 
						return true;
					} 
					@Override
					public boolean shouldDisplayInterstitial(String location) { 
						Log.e(TAG, "SHOULD DISPLAY INTERSTITIAL '"+(location!=null ? location : "null")); 
						return true;
					} 
					@Override
					public void didCacheInterstitial(String location) {
						Log.e(TAG, "DID CACHE INTERSTITIAL '" +(location!=null ? location : "null")); 
						
					}
					@Override
					public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { 
						Log.e(TAG, "DID FAIL TO LOAD INTERSTITIAL '" +(location!=null ? location : "null") + " Error: " + error.name()); 
					} 
					@Override
					public void didDismissInterstitial(String location) { 
						Log.e(TAG, "DID DISMISS INTERSTITIAL: " +(location!=null ? location : "null")); 
					} 
					@Override
					public void didCloseInterstitial(String location) { 
						Log.e(TAG, "DID CLOSE INTERSTITIAL: " +(location!=null ? location : "null"));
						// Navigation uses myAct captured at init, not the activity passed to the
						// show call, and it runs only when the last show call set the close flag.
						try 
						{
							if(CloseActivityAfterClosingAds)
							{

								String actLocalName = myAct.getLocalClassName();
								String mainActName = MainActivity.class.getSimpleName();
								String logoActName = LogoActivity.class.getSimpleName(); 
								// From the main or logo screen, the level screen is opened and the
								// current screen finished; from the level screen itself, the
								// screen is only finished.
								if((actLocalName.equalsIgnoreCase(mainActName))||(actLocalName.equalsIgnoreCase(logoActName)))
								{Intent  level_Activity = new Intent(myAct.getApplicationContext(), LevelActivity.class);
								myAct.startActivity(level_Activity);
								myAct.finish();}


								String levelActName = LevelActivity.class.getSimpleName(); 
								if(actLocalName.equalsIgnoreCase(levelActName))
									myAct.finish();

							}

							// Clears the on-screen flag whether or not any navigation happened; an
							// exception thrown earlier in the try skips this line.
							AdsManagementSDK.isAdOnTheScreen = false;
						}
						catch(Exception ex) 
						{ 
							Log.e(TAG, "didCloseInterstitial Exception : "+ex.getMessage());
						} 
						catch (OutOfMemoryError oome) { 
							Log.e(TAG, "didCloseInterstitial Exception : "+oome.getMessage());
							System.gc();
							Runtime.getRuntime().gc();
						} 
					} 
					@Override
					public void didClickInterstitial(String location) { 
						Log.e(TAG, "DID CLICK INTERSTITIAL: " + (location!=null ? location : "null")); 
					} 
					@Override
					public void didDisplayInterstitial(String location) { 
						Log.e(TAG, "DID DISPLAY INTERSTITIAL: " + (location!=null ? location : "null")); 
					}

					@Override
					public boolean shouldRequestMoreApps(String location) { 
						Log.e(TAG, "SHOULD REQUEST MORE APPS: " + (location!=null ? location : "null")); 
						return true;
					}      
					@Override
					public boolean shouldDisplayMoreApps(String location) { 
						Log.e(TAG, "SHOULD DISPLAY MORE APPS: " + (location!=null ? location : "null")); 
						return true;
					}
					@Override
					public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) { 
						Log.e(TAG, "DID FAIL TO LOAD MOREAPPS " +(location!=null ? location : "null") + " Error: " + error.name());
					}      
					@Override
					public void didCacheMoreApps(String location) { 
						Log.e(TAG, "DID CACHE MORE APPS: " + (location!=null ? location : "null")); 
					}
					@Override
					public void didDismissMoreApps(String location) { 
						Log.e(TAG, "DID DISMISS MORE APPS "+ (location!=null ? location : "null")); 
					}
					@Override
					public void didCloseMoreApps(String location) { 
						Log.e(TAG, "DID CLOSE MORE APPS: " + (location!=null ? location : "null"));
						try 
						{
							// Same navigation as the interstitial close handler, applied when a
							// more-apps screen is closed.
							if(CloseActivityAfterClosingAds)
							{

								String actLocalName = myAct.getLocalClassName();
								String mainActName = MainActivity.class.getSimpleName();
								String logoActName = LogoActivity.class.getSimpleName(); 
								if((actLocalName.equalsIgnoreCase(mainActName))||(actLocalName.equalsIgnoreCase(logoActName)))
								{Intent  level_Activity = new Intent(myAct.getApplicationContext(), LevelActivity.class);
								myAct.startActivity(level_Activity);
								myAct.finish();}


								String levelActName = LevelActivity.class.getSimpleName(); 
								if(actLocalName.equalsIgnoreCase(levelActName))
									myAct.finish();

							}

							// Clears the on-screen flag the same way as the interstitial close
							// handler.
							AdsManagementSDK.isAdOnTheScreen = false;
						}
						catch(Exception ex) 
						{ 
							Log.e(TAG, "didCloseMoreApps Exception : "+ex.getMessage());
						} 
						catch (OutOfMemoryError oome) { 
							Log.e(TAG, "didCloseMoreApps Exception : "+oome.getMessage());
							System.gc();
							Runtime.getRuntime().gc();
						} 
					}        
					@Override
					public void didClickMoreApps(String location) { 
						Log.e(TAG, "DID CLICK MORE APPS: " + (location!=null ? location : "null")); 
					} 
					@Override
					public void didDisplayMoreApps(String location) { 
						Log.e(TAG, "DID DISPLAY MORE APPS: " + (location!=null ? location : "null")); 
					} 
					@Override
					public void didFailToRecordClick(String uri, CBError.CBClickError error) { 
						Log.e(TAG, "DID FAILED TO RECORD CLICK " +(uri != null ? uri : "null") + ", error: " + error.name()); 
					}
					@Override
					public boolean shouldDisplayRewardedVideo(String location) {
						Log.e(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", location != null ? location : "null"));
						return true;
					}

					@Override
					public void didCacheRewardedVideo(String location) {
						Log.e(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'", location != null ? location : "null"));
					}

					@Override
					public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
						Log.e(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
								location != null ? location : "null", error.name()));
					}

					@Override
					public void didDismissRewardedVideo(String location) {
						Log.e(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", location != null ? location : "null"));

					}

					@Override
					public void didCloseRewardedVideo(String location) {
						Log.e(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", location != null ? location : "null"));
					}

					@Override
					public void didClickRewardedVideo(String location) {
						Log.e(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", location != null ? location : "null"));
					}

					@Override
					public void didCompleteRewardedVideo(String location, int reward) {
						Log.e(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
								location != null ? location : "null", reward));
						// The reward is granted here, on completion, and not when the video is
						// only displayed, closed or dismissed.
						try {


							viewCompleted =  true;
							if(viewCompleted)
							{
								if(!videoForJoker) {


									// nextInt(10) gives 0 to 9, so the reward is 10 to 19 coins;
									// for example 4 gives 14.
									number = new Random().nextInt(10) + 10;
									 
									// The score is updated before the dialog is posted, so the
									// coins are kept even if building the dialog throws.
									MyUtilities.updateScore(VGActivity, number);
									// Dialog and view work must run on the UI thread because the
									// callback thread is not assumed to be it.
									VGActivity.runOnUiThread(new Runnable()
									{

										@SuppressLint("InflateParams")
										@Override
										public void run() {
											Typeface tfForApp = Typeface.createFromAsset(VGActivity.getAssets(), "fonts/governor.ttf");
											final Dialog dialog = new Dialog(VGActivity);
											dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
											dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
											dialog.setCanceledOnTouchOutside(false);
											View view_gift = VGActivity.getLayoutInflater().inflate(R.layout.gift_layout_coins_ronds, null);
											LinearLayout item_down = null;

											LinearLayout item_top = (LinearLayout) view_gift.findViewById(R.id.item_gift_top);
											// Integer division runs first: with a width of 1080,
											// 1080 / 3 * 2 = 720 pixels, and the height is one
											// eighth of the screen.
											MyUtilities.ApplyLayoutParams(item_top, "LLP", screen_height / 8, screen_width / 3 * 2, -1, -1, -1, -1, -1);

											item_down = (LinearLayout) view_gift.findViewById(R.id.item_gift_down);
											MyUtilities.ApplyLayoutParams(item_down, "LLP", screen_height / 8, screen_width / 3 * 2, -1, -1, -1, -1, -1);

											// add message
											TextView jokerMsg = (TextView) view_gift.findViewById(R.id.joker_msg);
											// screen_width / 25 is integer division and is then
											// divided by the float density: width 1080 and density
											// 3.0 give 43 / 3.0, about 14.3 sp.
											jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, screen_width / 25 / screen_density);
											jokerMsg.setText(VGActivity.getString(R.string.earn_coins_msg));
 
											TextView jokerTokenTxt = (TextView) view_gift.findViewById(R.id.joker_token_txt);
											jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, screen_width / 25 / screen_density);
											jokerTokenTxt.setTypeface(tfForApp);
											jokerTokenTxt.setText(String.valueOf(number));

										 
											ImageView coin_image = (ImageView) view_gift.findViewById(R.id.joker_token_img);
											MyUtilities.ApplyLayoutParams(coin_image, "LLP", screen_height / 30, screen_height / 30,
													screen_width / 100, screen_height / 60, 0, screen_height / 60, -1);
 
											Button btn_premium = (Button) view_gift.findViewById(R.id.joker_premium_btn);
											// The premium button is hidden in this reward dialog.
											btn_premium.setVisibility(View.GONE);

											item_down = (LinearLayout) view_gift.findViewById(R.id.item_gift_close);
											MyUtilities.ApplyLayoutParams(item_down, "LLP", screen_height / 13, screen_height / 13,
													screen_height / 50, screen_height / 50, screen_height / 30, screen_height / 50, -1);

											// The close item is hidden and outside touches are
											// ignored, so the OK item is the only on-screen
											// control that dismisses the dialog.
											item_down.setVisibility(View.GONE);

											item_down = (LinearLayout) view_gift.findViewById(R.id.item_gift_ok);
											MyUtilities.ApplyLayoutParams(item_down, "LLP", screen_height / 13, screen_height / 13,
													screen_height / 30, screen_height / 50, screen_height / 50, screen_height / 50, -1);
											item_down.setOnClickListener(new View.OnClickListener()
											{
												@Override
												public void onClick(View v){ dialog.cancel();}
											});
											// The dialog is two thirds of the screen wide and
											// screen_height / 11 * 4 tall; a height of 1920 gives
											// 174 * 4 = 696 pixels.
											LinearLayout.LayoutParams constraints = new LinearLayout.LayoutParams(screen_width / 3 * 2, screen_height / 11 * 4);
											dialog.setContentView(view_gift, constraints);
											dialog.show();
										}
									});

								}
								else 
								{
									VGActivity.runOnUiThread(new Runnable()     
									{

										@Override
										public void run()    
										{ 
											// A logo number of -1 skips the joker reveal and its
											// saved flag, while the double-coins step below still
											// runs.
											if(curr_logo_int!=-1)
											{
												layoutJoker.setVisibility(View.VISIBLE);

												SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VGActivity.getApplicationContext());
												SharedPreferences.Editor editor = prefs.edit();

												// The key joins the level and logo numbers, for
												// example "lvl3logo7showjokerbuttons", so the joker
												// buttons stay visible for that logo alone.
												editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"showjokerbuttons",true);
												// commit writes synchronously before the joker
												// button is disabled, so the unlock is saved even if
												// the app closes right away.
												editor.commit();	
												jokerBtn.setEnabled(false);											 
											}
											// The double-coins view may be null when the caller
											// has none; when present, it is disabled and the next
											// dialog's coin text is set to 20.
											if(btn_double_coins!=null)
											{
												btn_double_coins.setEnabled(false);
												nb_coins_next_dialog.setText("20");
											}
										} 
									});  
								}
							}
						} 
						catch (Exception e1) {
							// Any failure in the completion logic is logged and ignored so the SDK
							// callback does not throw.
							Log.e("ChartBoost-onVideoViewComplete", String.valueOf(e1.getMessage()));
						}
					}

					@Override
					public void didDisplayRewardedVideo(String location) {
						Log.e(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
					}        

					@Override
					public void willDisplayVideo(String location) {
						Log.e(TAG, String.format("WILL DISPLAY VIDEO '%s", location)); 
					}


				};
				// Set the Chartboost Delegate
				Chartboost.setDelegate(delegate);
				// Notify the beginning of the user session
				Chartboost.onCreate(myAct);  
				// Pre-load an interstitial and a rewarded video
				Chartboost.cacheInterstitial("Home Screen");
				Chartboost.cacheRewardedVideo("Home Screen");
			}
		}
		catch(Exception ex) 
		{ 
			Log.e(TAG, "SDKInit Exception : "+ex.getMessage());
		} 
		catch (OutOfMemoryError oome) { 
			Log.e(TAG, "SDKInit Exception OutOfMemoryError : "+oome.getMessage());
			System.gc();
			Runtime.getRuntime().gc();
		} 
	}

	public static boolean ChartBoostAdsSdkShowInterstitial(Activity  myAct,boolean ShouldCloseActivityAfterClosingAds)
	{
		// Returns true only when an interstitial was handed to the SDK; any exception or a full
		// daily count returns false.
		boolean bool=false;
		try{
			// The flag is set even when nothing is shown, so it still affects the next close
			// callback.
			CloseActivityAfterClosingAds=ShouldCloseActivityAfterClosingAds;
			SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
			Date date = new Date();
			String sdate= parseFormat.format(date);
			int nb_cb_interstitial_shown=(Integer)SharedPreferencesManagement.getSharedPref(myAct,
					"cb_interstitial_nb"+sdate,0,SharedPreferencesManagement.intType);
			//Use hasInterstitial() to check the current state of the cache and decide on when to call showInterstitial().
			if (Chartboost.hasInterstitial("Home Screen") && nb_cb_interstitial_shown < nb_max_interstitial_to_show) 
			{
				String ToastStr  = "Loading Interstitial From Cache";
				Log.e(TAG, ToastStr);
				Chartboost.showInterstitial("Home Screen");
				// The counter grows when the show call is made, not when the SDK reports the ad as
				// displayed.
				nb_cb_interstitial_shown=nb_cb_interstitial_shown+1;
				SharedPreferencesManagement.saveSharedPref(myAct, "cb_interstitial_nb"+sdate,nb_cb_interstitial_shown,
						SharedPreferencesManagement.intType);
				bool=true;
			}
		}

		catch(Exception ex) 
		{ 
			Log.e(TAG, "ShowInterstitial Exception : "+ex.getMessage());
			bool=false;
		} 
		catch (OutOfMemoryError oome) { 
			Log.e(TAG, "ShowInterstitial Exception : "+oome.getMessage());
			System.gc();
			Runtime.getRuntime().gc();
			bool=false;
		}
		return bool;  
	}

	public static boolean ChartBoostAdsSdkShowMoreApps(Activity  myAct,boolean ShouldCloseActivityAfterClosingAds)
	{
		// Works like the interstitial method but counts under "cb_moreapps_nb" plus the day,
		// checked against the shared cap.
		boolean bool=false;
		try{
			CloseActivityAfterClosingAds=ShouldCloseActivityAfterClosingAds;
			SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
			Date date = new Date();
			String sdate= parseFormat.format(date);
			int nb_cb_moreapps_shown=(Integer)SharedPreferencesManagement.getSharedPref(myAct,
					"cb_moreapps_nb"+sdate,0,SharedPreferencesManagement.intType);
			if (Chartboost.hasMoreApps("Home Screen") && nb_cb_moreapps_shown < nb_max_moreapps_to_show) {
				String ToastStr = "Loading More Apps From Cache";
				Log.e(TAG, ToastStr);
				Chartboost.showMoreApps("Home Screen");
				nb_cb_moreapps_shown=nb_cb_moreapps_shown+1;
				SharedPreferencesManagement.saveSharedPref(myAct, "cb_moreapps_nb"+sdate,nb_cb_moreapps_shown,
						SharedPreferencesManagement.intType);
				bool=true;
			}
		}
		catch(Exception ex) 
		{ 
			Log.e(TAG, "SdkShowMoreApps Exception : "+ex.getMessage());
			bool=false;
		} 
		catch (OutOfMemoryError oome) { 
			Log.e(TAG, "SdkShowMoreApps Exception : "+oome.getMessage());
			System.gc();
			Runtime.getRuntime().gc();
			bool=false;
		}
		return bool;
	}


// video ads

	public static boolean ChartBoostAdsSdkShowRewardedVideo(LinearLayout myLayout,Button myBtn,int lvl_int,int logo_int,View myV,TextView myTxtV,boolean isForJoker)
	{
		// Returns true only when a rewarded video is cached and shown; unlike interstitials there
		// is no daily count or cap.
		boolean bool=false;
		try{
			// All widgets and numbers are stored before the show call because the completion
			// callback reads them later, possibly after this method returns.
			layoutJoker = myLayout;
			jokerBtn = myBtn ;
			curr_logo_int = logo_int;
			curr_lvl_int = lvl_int;
			btn_double_coins = myV;
			nb_coins_next_dialog = myTxtV;
			videoForJoker = isForJoker;
			String ToastStr = "Loading Rewarded Interstitial";
			if (Chartboost.hasRewardedVideo("Home Screen"))
			{
				ToastStr = "Loading Rewarded Interstitial From Cache";
			}
			Log.e(TAG, ToastStr);
			// The cache is checked again right before showing; a cache miss only logs and returns
			// false.
			if (Chartboost.hasRewardedVideo("Home Screen")) {
				Chartboost.showRewardedVideo("Home Screen");
				bool=true;
			}
		}

		catch(Exception ex) 
		{ 
			Log.e(TAG, "ShowRewardedVideo Exception : "+ex.getMessage());
		} 
		catch (OutOfMemoryError oome) { 
			Log.e(TAG, "ShowRewardedVideo Exception : "+oome.getMessage());
			System.gc();
			Runtime.getRuntime().gc();
		}	
		return bool;
	}

	public static boolean ChartBoostAdsSdkShowInPlay(Activity myAct)
	{
		try {
			String ToastStr = "Loading InPlay";
			Log.e(TAG, ToastStr);
			// An InPlay ad is fetched from the "Home Screen" location; null means none is ready
			// and the method returns false.
			CBInPlay inPlay = CBInPlay.getInPlay("Home Screen");
			if (inPlay != null) {
				inPlay.show();
				return true;
			}
		}
		catch(Exception ex) 
		{ 
			Log.e(TAG, "ShowInPlay Exception : "+ex.getMessage());
		} 
		catch (OutOfMemoryError oome) { 
			Log.e(TAG, "ShowInPlay Exception : "+oome.getMessage());
			System.gc();
			Runtime.getRuntime().gc();
		}
		return  false;
	}
 
}
