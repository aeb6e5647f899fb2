/*
 * Shows the level-selection screen of a quiz game. onCreate reads each level's found-logo count
 * from preferences and turns it into a truncated percentage and a status. It then sizes the title
 * bar, stars counter and six level buttons from the screen size, and wires each button to
 * StartLevel, which opens LogoActivity for a playable level. Sign-in state from the base game
 * activity decides whether the sign-in button or the signed-in layout shows, and onSignInSucceeded
 * pushes the saved score and star counts to the leaderboard and achievements. Ads and Chartboost
 * calls depend on network and preference flags, and a two-step tutorial overlay is rebuilt on each
 * resume until the player has a positive score.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.BaseGameUtils;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Extends the game-services base activity, which supplies mHelper, isSignedIn, getApiClient and
 * beginUserInitiatedSignIn used here. The screen-size fields are filled in onCreate and read again
 * by onResume and showTourGuide, so those rely on onCreate having reached the screen-size step.
 */
public class LevelActivity extends BaseGameActivity {

	/**
	 * Display names of the six levels, replaced in onCreate by string resources. StartLevel reads
	 * the entry before a locked level to name it in the locked message.
	 */
	private String[] level_list = new String[6];
	/**
	 * Number of logos found per level, parsed from the keys nb_logo_lvl0 to nb_logo_lvl5. A
	 * missing key yields an empty string and leaves 0. StartLevel passes the entry to LogoActivity
	 * as the current_logo extra.
	 */
	private int[] nblogo_list = new int[6];
	/**
	 * Logo totals per level, used as the divisors for progress_list. Each must stay nonzero or the
	 * percentage step in onCreate divides by zero.
	 */
	private int[] total_nblogo_list = new int[6];
	/**
	 * Integer completion percentage per level, truncated. For example, 15 of 30 gives 50 and 29 of
	 * 30 gives 96, so only a full count reaches 100.
	 */
	private int[] progress_list = new int[6];
	/**
	 * Per-level status read by StartLevel: 1 opens the level, 2 shows the completed message and 0
	 * shows the locked message. The array starts as all zeros until onCreate sets every entry to 1
	 * or 2.
	 */
	private int[] lvl_status_list = new int[6];
	/**
	 * Per-level numbers quoted in the locked message built by StartLevel.
	 */
	private int[] unlockLVL_list = new int[6];
	/**
	 * Holds the raw preference string while onCreate loops over the levels; only the last level's
	 * value remains afterwards.
	 */
	private String nb_logo_lvl_str = "0";

	/**
	 * Font loaded from assets in onCreate and applied in bold to the stars counter.
	 */
	private Typeface tfForApp;
	/**
	 * Screen size in pixels and the density, both from ManageScreenSize in onCreate. Every view
	 * size, margin and text size in this class is a fraction of these values.
	 */
	private int screen_width;
	private int screen_height;
	private float screen_density;
	/**
	 * Starting token balance, written as a string under nb_coins when that key is absent.
	 */
	private String nb_start_tokens = "320";

	/**
	 * Set once the exit interstitial has been shown from onBackPressed, so the next back press
	 * leaves the activity instead of trying another ad.
	 */
	boolean AdTapsyShown = false;
	/**
	 * Copy of the stop_all_ads preference read in onCreate. When true, AdsManagementSDK is neither
	 * initialised nor asked for banners or interstitials here.
	 */
	boolean stopAds = false;

	/**
	 * Layout shown while signed in. It swaps visibility with connectLayout in onCreate and
	 * onSignInSucceeded.
	 */
	LinearLayout signOutLayout;
	Button connectLayout;

	/*
	 * TODO: TUTORIAL
	 */
	TourGuide mTourGuideHandler;
	/**
	 * Tutorial pieces rebuilt on each showTourGuide call. The switch on tourGuideCounter picks the
	 * tooltip, overlay, pointer and target, and nulls the buttons a step should not show.
	 */
	Animation animation;
	Overlay overlay;
	Pointer pointer;
	ToolTip toolTip;
	Button tourGuideNextBtn;
	Button tourGuideSkipBtn;
	View target;
	/**
	 * Tutorial step index, advanced by the Next button. It lives only in memory, so a new activity
	 * instance starts again at step 0.
	 */
	int tourGuideCounter = 0;
	/**
	 * True while the tutorial is on; onBackPressed ignores the back key in that state once a guide
	 * has been built.
	 */
	boolean showGuide = false;

	/*
	 * TODO: NETWORK
	 */
	private boolean isNetworkAvailable() {
		// Reports whether an active network exists and is connected. A null NetworkInfo, meaning
		// no active network, counts as offline, and ad work is skipped.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/*
	 * TODO: Activity Life Cycle
	 */
	@Override
	public void onPause() {
		// Chartboost gets lifecycle calls only when the chartboost_priority preference is nonzero,
		// the same gate used in onStart, onStop, onResume and onDestroy. The tutorial overlay is
		// removed here because onResume builds a new one through showTourGuide.
		super.onPause();
		try {
			// Notify the Chartboost SDK onPause() call
			int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
			if (chartboost_priority != 0)
				Chartboost.onPause(this);
			// Facebook Ads
			FacebookAdsSDK.FacebookAdsSDKBannerDestroy(this);
			// Tutorial
			if (mTourGuideHandler != null) {
				mTourGuideHandler.cleanUp();
			}
		}
		// TODO: CRASHES
		catch (Exception ex) {
			// Errors from these calls are logged and shown as a long toast instead of propagating,
			// so the pause still completes.
			Log.e("Level-onPause", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Level-onPause : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Forwards the stop to Chartboost under the chartboost_priority gate, after the framework's
	 * own onStop.
	 */
	@Override
	public void onStop() {
		super.onStop();
		try {
			// Notify the Chartboost SDK onStop() call
			int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
			if (chartboost_priority != 0)
				Chartboost.onStop(this);
		}
		// TODO: CRASHES
		catch (Exception ex) {
			Log.e("Level-onStop", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Level-onStop : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Forwards the start to Chartboost under the chartboost_priority gate; failures are logged and
	 * toasted.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Notify the Chartboost SDK onStart() call
			int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
			if (chartboost_priority != 0)
				Chartboost.onStart(this);
		}
		// TODO: CRASHES
		catch (Exception ex) {
			Log.e("Level-onStart", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Level-onStart : " + ex.getMessage(), Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * Rebuilds the tutorial first, then resumes Chartboost and requests the app_launch banner only
	 * when online and ads are allowed. PollFish is initialised on every resume with an offset of
	 * (height/80)/density + (height/10)/density, where the integer divisions happen before the
	 * float one. For example, a 1920 px tall screen at density 3.0 gives 24/3.0 + 192/3.0 = 8 + 64
	 * = 72. The height/10 term equals the title bar height set in onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Tutorial
		showTourGuide();
		// Ads
		if (isNetworkAvailable() && (!stopAds)) {
			try {
				// Chartboost
				int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
				// Chartboost resume needs the priority preference in addition to the network and
				// ads checks above.
				if (chartboost_priority != 0)
					Chartboost.onResume(this);
				// Загружаем контент
				AdsManagementSDK.AdsSDKShowBanner(this, "app_launch");
			}
			// TODO: CRASHES
			catch (Exception ex) {
				Log.e("AdsSDKShowBanner-Level-onResume", String.valueOf(ex.getMessage()));
				Toast.makeText(this, "AdsSDKShowBanner-Level-onResume : " + ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		// TODO: POLLFISH
		// Инициализация PollFish
		PollFishSDK
				.PollFishSDKInit(this, (int) (((screen_height / 80 / screen_density + (screen_height / 10) / screen_density)))); // position
																																// from
																																// bottom
	}

	/**
	 * Tells Chartboost about the destruction and requests garbage collection. When signed in, it
	 * resets the helper's sign-in cancellation count. super.onDestroy is called only after these
	 * steps.
	 */
	@Override
	public void onDestroy() {
		// Chartboost
		try {
			// Notify the Chartboost SDK onDestroy() call
			int chartboost_priority = (Integer) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
			if (chartboost_priority != 0)
				Chartboost.onDestroy(this);
			// отчищаем память
			System.gc();
			Runtime.getRuntime().gc();
		}
		// TODO: CRASHES
		catch (Exception ex) {
			Log.e("Level-onDestroy", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Level-onDestroy : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		// This runs outside the try, so the reset still happens when the Chartboost step throws.
		if (isSignedIn()) {
			mHelper.resetSignInCancellations();
		}
		super.onDestroy();
	}

	/**
	 * Back is swallowed while the tutorial is showing. Otherwise, when Chartboost does not consume
	 * it and ads are allowed online, the first press tries the app_exit interstitial. If the
	 * interstitial is shown, the activity stays and AdTapsyShown is set, so the second press
	 * exits. If no interstitial is shown, the activity exits at once.
	 */
	@Override
	public void onBackPressed() {
		// Tutorial
		if ((mTourGuideHandler != null) && (showGuide)) {
			// Do nothing
		}
		else {
			// Chartboost
			if (!Chartboost.onBackPressed()) {
				// TapSyAds
				if (isNetworkAvailable() && (!stopAds)) {
					// At most one exit interstitial is shown per activity instance.
					if (!AdTapsyShown) {
						if (AdsManagementSDK.AdsSDKShowInterstitial(LevelActivity.this, true, "app_exit")) {
							AdTapsyShown = true;
						} else {
							super.onBackPressed();
						}
					} else {
						super.onBackPressed();
					}
				} else {
					super.onBackPressed();
				}
			}
		}
	}

	/**
	 * Sets up sign-in, seeds saved values, computes level progress and sizes every view. The whole
	 * body is one try, so an exception part-way leaves the later views unsized and without
	 * listeners; it is only logged and toasted.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_level);

		try {
			// Allows a single automatic sign-in attempt and asks the helper to connect when the
			// activity starts.
			mHelper.setMaxAutoSignInAttempts(1);
			mHelper.setConnectOnStart(true);

			// TODO: GAMES SERVICES
			connectLayout = (Button) findViewById(R.id.sign_in_button);
			signOutLayout = (LinearLayout) findViewById(R.id.sign_out_layout);
			// Visibility reflects the sign-in state at creation; onSignInSucceeded later switches
			// to signOutLayout.
			if (isSignedIn()) {
				connectLayout.setVisibility(View.GONE);
				signOutLayout.setVisibility(View.VISIBLE);
			} else {
				connectLayout.setVisibility(View.VISIBLE);
				signOutLayout.setVisibility(View.GONE);
			}
			// Установим слушателей
			findViewById(R.id.sign_in_button).setOnClickListener(new OnClickListener() { // Animation
						@Override
						public void onClick(View v) {
							// Each tappable view in this class follows the same pattern: play the
							// fade animation on the tapped view and act only in onAnimationEnd, so
							// the action waits for the animation to finish.
							Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
							v.startAnimation(animFadeIn);
							animFadeIn.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									// Starts a user-initiated sign-in; a success arrives in
									// onSignInSucceeded.
									beginUserInitiatedSignIn();
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}
							});
						}
					});

			findViewById(R.id.achievement_btn).setOnClickListener(new OnClickListener() { // Animation
						@SuppressLint("InflateParams")
						@Override
						public void onClick(View v) {
							Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
							v.startAnimation(animFadeIn);
							animFadeIn.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									// Without a connection, a dialog says achievements are
									// unavailable instead of opening the achievements screen.
									if (isSignedIn()) {
										// Loads achievements with a forced reload before opening
										// the achievements screen. Request code 5001 is shared
										// with the leaderboard screen.
										Games.Achievements.load(getApiClient(), true);
										startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 5001);
									} else {
										BaseGameUtils.makeSimpleDialog(LevelActivity.this, getString(R.string.achievements_not_available)).show();
									}
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}
							});
						}
					});

			findViewById(R.id.ranking_btn).setOnClickListener(new OnClickListener() { // Animation
						@SuppressLint("InflateParams")
						@Override
						public void onClick(View v) {
							Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
							v.startAnimation(animFadeIn);
							animFadeIn.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
								}

								@Override
								public void onAnimationEnd(Animation animation) {
									if (isSignedIn()) {
										// Opens the ranking leaderboard screen, named by a string
										// resource.
										startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_ranking)), 5001);
									} else {
										BaseGameUtils.makeSimpleDialog(LevelActivity.this, getString(R.string.leaderboards_not_available)).show();
									}
								}

								@Override
								public void onAnimationRepeat(Animation animation) {
								}
							});
						}
					});

			/*
			 * TODO: STOP ADS
			 */
			stopAds = (boolean) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "stop_all_ads", false, SharedPreferencesManagement.booleanType);
			// stop_all_ads defaults to false, so ads run until that preference is saved as true.
			// The coin balance is stored as a string, and the not_found default marks a first run
			// that triggers the seeding below.
			String total_coins = (String) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "nb_coins", "not_found", SharedPreferencesManagement.stringType);
			// Verifier si sauvegarde tokens pas encours
			if (total_coins.equalsIgnoreCase("not_found")) {
				// Comptage des tokens
				SharedPreferencesManagement.saveSharedPref(LevelActivity.this, "nb_coins", nb_start_tokens, SharedPreferencesManagement.stringType);
			}
			// Verifier si cache publicitaire pas encours
			if (isNetworkAvailable() && (!stopAds)) {
				try {
					// Ad caching for app_exit is prepared only when online and ads are allowed.
					// This inner catch contains its failures, so the rest of onCreate still runs.
					AdsManagementSDK.AdsSDKInit(LevelActivity.this, "app_exit");
				}
				// TODO: CRASHES
				catch (Exception ex) {
					Log.e("AdsManagementSDK-Level", String.valueOf(ex.getMessage()));
					Toast.makeText(this, "AdsManagementSDK-Level : " + ex.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
			// Get font from assets
			tfForApp = Typeface.createFromAsset(getAssets(), "fonts/governor.ttf");

			// Recuperer la liste des niveaux
			level_list = new String[] { getString(R.string.level1), getString(R.string.level2), getString(R.string.level3), getString(R.string.level4), getString(R.string.level5), getString(R.string.level6) };
			// Lvl obtenues
			unlockLVL_list = new int[] { 0, 60, 70, 80, 90, 100 };
			// Balises par niveaux
			int i;
			nblogo_list = new int[6];
			total_nblogo_list = new int[] { 30, 25, 25, 20, 20, 20 };
			// Reads the found count for each level i from the key nb_logo_lvl + i. The
			// empty-string default for a missing key leaves the zero from the fresh array, while a
			// non-numeric value makes parseInt throw into the outer catch.
			for (i = 0; i < level_list.length; i++) {
				nb_logo_lvl_str = (String) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "nb_logo_lvl" + String.valueOf(i), "", SharedPreferencesManagement.stringType);
				// Comptage des logos trouves
				if (!(nb_logo_lvl_str.equalsIgnoreCase(""))) {
					nblogo_list[i] = Integer.parseInt(nb_logo_lvl_str);
				}
			}
			// Multiplies by 100 before dividing so that partial counts are not truncated to 0. For
			// example, 10 of 25 gives 1000/25 = 40, whereas 10/25*100 would give 0.
			progress_list = new int[] { (nblogo_list[0] * 100) / total_nblogo_list[0], (nblogo_list[1] * 100) / total_nblogo_list[1], (nblogo_list[2] * 100) / total_nblogo_list[2],
					(nblogo_list[3] * 100) / total_nblogo_list[3], (nblogo_list[4] * 100) / total_nblogo_list[4], (nblogo_list[5] * 100) / total_nblogo_list[5], };

			TextView levelTXT = (TextView) findViewById(R.id.current_level_txt);
			TextView helloPlayer = (TextView) findViewById(R.id.hello_player);
			RelativeLayout layoutBarre = (RelativeLayout) findViewById(R.id.layoutBarre);
			LinearLayout layoutGauche = (LinearLayout) findViewById(R.id.layoutGauche);
			ImageView settingImg = (ImageView) findViewById(R.id.lvl_logo_img1);
			LinearLayout layoutDroite = (LinearLayout) findViewById(R.id.layoutDroite);
			ImageView starImg = (ImageView) findViewById(R.id.lvl_logo_img2);
			TextView starTXT = (TextView) findViewById(R.id.total_stars);

			// Get screen size.
			Display myDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics myDM = getResources().getDisplayMetrics();
			// Screen size must be known before the title bar and buttons are sized below; onResume
			// and showTourGuide reuse these fields.
			screen_width = ManageScreenSize.GetScreenWidth(myDisplay, myDM);
			screen_height = ManageScreenSize.GetScreenHeight(myDisplay, myDM);
			screen_density = ManageScreenSize.GetScreenDensity(myDisplay, myDM);

			// Level status
			lvl_status_list[0] = 1;
			if (progress_list[0] == 100)
				lvl_status_list[0] = 2;
			for (i = 1; i < progress_list.length; i++) {
				if (progress_list[i] == 100)
					lvl_status_list[i] = 2;
				else
					lvl_status_list[i] = 1;
			}

			// Title bar
			MyUtilities.ApplyLayoutParams(connectLayout, "LLP", ((screen_height / 18)), ((screen_height / 12)), 0, 0, 0, 0, -1);
			// The achievement and ranking icons are squares of height/20, with a width/20 margin
			// on their outer sides.
			MyUtilities.ApplyLayoutParams(findViewById(R.id.achievement_btn), "LLP", (screen_height / 20), (screen_height / 20), (screen_width / 20), 0, 0, 0,
					-1);
			MyUtilities.ApplyLayoutParams(findViewById(R.id.ranking_btn), "LLP", (screen_height / 20), (screen_height / 20), 0, 0, (screen_width / 20), 0,
					-1);
			layoutBarre.setBackgroundResource(R.color.blue_light);
			RelativeLayout.LayoutParams lp_layoutBarre = (RelativeLayout.LayoutParams) layoutBarre.getLayoutParams();
			// The title bar is a tenth of the screen height, e.g. 192 px on a 1920 px screen. The
			// left area, title text and stars area use the same height.
			lp_layoutBarre.height = screen_height / 10;
			lp_layoutBarre.setMargins(0, 0, 0, 0);
			layoutBarre.setLayoutParams(lp_layoutBarre);

			RelativeLayout.LayoutParams lp_layoutGauche = (RelativeLayout.LayoutParams) layoutGauche.getLayoutParams();
			// The left area is a fifth of the width. Tapping it, or the icon inside, opens
			// MainActivity and finishes this activity.
			lp_layoutGauche.width = screen_width / 5;
			lp_layoutGauche.height = screen_height / 10;
			lp_layoutGauche.setMargins(0, 0, 0, 0);
			layoutGauche.setLayoutParams(lp_layoutGauche);
			layoutGauche.setClickable(true);
			layoutGauche.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							Intent option_Activity = new Intent(getApplicationContext(), MainActivity.class);
							startActivity(option_Activity);
							finish();
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});

			LinearLayout.LayoutParams lp_settingImg = (LinearLayout.LayoutParams) settingImg.getLayoutParams();
			lp_settingImg.width = screen_width / 10;
			// The icon is a square a tenth of the width, padded by width/80 on each side, so a
			// 1080 px screen gives a 108 px square with 13 px padding.
			lp_settingImg.height = screen_width / 10;
			settingImg.setLayoutParams(lp_settingImg);
			settingImg.setPadding(screen_width / 80, screen_width / 80, screen_width / 80, screen_width / 80);
			settingImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							Intent option_Activity = new Intent(getApplicationContext(), MainActivity.class);
							startActivity(option_Activity);
							finish();
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});

			// Title level
			levelTXT.setTextSize(TypedValue.COMPLEX_UNIT_SP, screen_width / 22 / screen_density);
			// The size just set is width/22/density in sp, with the integer division first: 1080
			// px at density 3.0 gives 49/3.0, about 16.3 sp.
			levelTXT.setText(getString(R.string.app_name));
			RelativeLayout.LayoutParams lp_lvlTXT = (RelativeLayout.LayoutParams) levelTXT.getLayoutParams();
			lp_lvlTXT.height = screen_height / 10;
			lp_lvlTXT.width = LayoutParams.WRAP_CONTENT;
			levelTXT.setLayoutParams(lp_lvlTXT);
			// helloPlayer
			helloPlayer.setTextSize(TypedValue.COMPLEX_UNIT_SP, screen_width / 22 / screen_density);
			// stars layout
			RelativeLayout.LayoutParams lp_layoutDroite = (RelativeLayout.LayoutParams) layoutDroite.getLayoutParams();
			lp_layoutDroite.width = LayoutParams.WRAP_CONTENT;
			lp_layoutDroite.height = screen_height / 10;
			// The stars area wraps its content, with a right margin of width/20.
			lp_layoutDroite.setMargins(0, 0, screen_width / 20, 0);
			layoutDroite.setLayoutParams(lp_layoutDroite);
			LinearLayout.LayoutParams lp_starImg = (LinearLayout.LayoutParams) starImg.getLayoutParams();
			// The star icon is a square of width/28, e.g. 38 px on a 1080 px screen, with a
			// width/60 gap before the count.
			lp_starImg.width = screen_width / 28;
			lp_starImg.height = screen_width / 28;
			lp_starImg.setMargins(0, 0, screen_width / 60, 0);
			starImg.setLayoutParams(lp_starImg);
			// Score TXT
			starTXT.setTextSize(screen_height / screen_density / 44);
			// The counter's size is height/density/44 in sp, since setTextSize without a unit uses
			// sp; 1920/3.0/44 gives about 14.5 sp.
			starTXT.setTypeface(tfForApp, Typeface.BOLD);
			String nbStarsTotal = "140", nbStars = "0";
			nbStars = (String) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "nb_stars", "0", SharedPreferencesManagement.stringType);
			// Shows the saved nb_stars string, or 0 when it is missing, against a fixed total of
			// 140.
			starTXT.setText(nbStars + "/" + nbStarsTotal);

			// Level 1
			final Button btn_lvl1 = (Button) findViewById(R.id.btn_lvl1);
			LinearLayout.LayoutParams lp_btn_lvl1 = (LinearLayout.LayoutParams) btn_lvl1.getLayoutParams();
			// Each level button is a square of width/3 + width/18, so a 1080 px screen gives 360 +
			// 60 = 420 px. Odd-numbered buttons get a left margin of width/18 and a right margin
			// of width/36, and even-numbered ones get the mirror. A pair therefore takes 2×420 +
			// 60 + 30 + 30 + 60 = 1020 px of 1080.
			lp_btn_lvl1.width = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl1.height = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl1.setMargins((screen_width / 18), (screen_width / 18), (screen_width / 36), 0);
			// Button text is height/density/25 sp, e.g. 1920/3.0/25 = 25.6 sp.
			btn_lvl1.setTextSize(screen_height / screen_density / 25);
			btn_lvl1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Level indexes are zero-based, so the first button starts index 0.
							StartLevel(0);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});

			// Level 2
			final Button btn_lvl2 = (Button) findViewById(R.id.btn_lvl2);
			LinearLayout.LayoutParams lp_btn_lvl2 = (LinearLayout.LayoutParams) btn_lvl2.getLayoutParams();
			lp_btn_lvl2.width = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl2.height = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl2.setMargins((screen_width / 36), (screen_width / 18), (screen_width / 18), 0);
			btn_lvl2.setTextSize(screen_height / screen_density / 25);
			btn_lvl2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							StartLevel(1);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});

			// Level 3
			final Button btn_lvl3 = (Button) findViewById(R.id.btn_lvl3);
			LinearLayout.LayoutParams lp_btn_lvl3 = (LinearLayout.LayoutParams) btn_lvl3.getLayoutParams();
			lp_btn_lvl3.width = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl3.height = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl3.setMargins((screen_width / 18), (screen_width / 18), (screen_width / 36), 0);
			btn_lvl3.setTextSize(screen_height / screen_density / 25);
			btn_lvl3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							StartLevel(2);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});

			// Level 4
			final Button btn_lvl4 = (Button) findViewById(R.id.btn_lvl4);
			LinearLayout.LayoutParams lp_btn_lvl4 = (LinearLayout.LayoutParams) btn_lvl4.getLayoutParams();
			lp_btn_lvl4.width = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl4.height = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl4.setMargins((screen_width / 36), (screen_width / 18), (screen_width / 18), 0);
			btn_lvl4.setTextSize(screen_height / screen_density / 25);
			btn_lvl4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							StartLevel(3);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});

			// Level 5
			final Button btn_lvl5 = (Button) findViewById(R.id.btn_lvl5);
			LinearLayout.LayoutParams lp_btn_lvl5 = (LinearLayout.LayoutParams) btn_lvl5.getLayoutParams();
			lp_btn_lvl5.width = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl5.height = (screen_width / 3 + screen_width / 18);
			// Only the buttons for levels 5 and 6 get a bottom margin, of width/18.
			lp_btn_lvl5.setMargins((screen_width / 18), (screen_width / 18), (screen_width / 36), (screen_width / 18));
			btn_lvl5.setTextSize(screen_height / screen_density / 25);
			btn_lvl5.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							StartLevel(4);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});

			// Level 6
			final Button btn_lvl6 = (Button) findViewById(R.id.btn_lvl6);
			LinearLayout.LayoutParams lp_btn_lvl6 = (LinearLayout.LayoutParams) btn_lvl6.getLayoutParams();
			lp_btn_lvl6.width = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl6.height = (screen_width / 3 + screen_width / 18);
			lp_btn_lvl6.setMargins((screen_width / 36), (screen_width / 18), (screen_width / 18), (screen_width / 18));
			btn_lvl6.setTextSize(screen_height / screen_density / 25);
			btn_lvl6.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
					v.startAnimation(animFadeIn);
					animFadeIn.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							StartLevel(5);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}
					});
				}
			});
		}
		// TODO: CRASHES
		catch (Exception ex) {
			Log.e("Level-onCreate", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Splash-onCreate : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Acts on the status computed in onCreate; position must be 0 to 5. Status 1 opens
	 * LogoActivity with the zero-based level and its found-logo count as string extras, then
	 * finishes this activity. Status 0 toasts the unlock number and the name of the preceding
	 * level, and status 2 toasts the completed message.
	 */
	public void StartLevel(int position) {
		// start level
		if (lvl_status_list[position] == 1) {
			Intent logo_Activity = new Intent(getApplicationContext(), LogoActivity.class);
			logo_Activity.putExtra("current_level", String.valueOf(position));
			logo_Activity.putExtra("current_logo", String.valueOf(nblogo_list[position]));
			startActivity(logo_Activity);
			finish();
		}
		// not unlocked yet
		if (lvl_status_list[position] == 0)
			Toast.makeText(getApplicationContext(),
					getString(R.string.Locked_msg1) + String.valueOf(unlockLVL_list[position]) + getString(R.string.Locked_msg2) + level_list[position - 1], Toast.LENGTH_SHORT).show();
		// level completed
		if (lvl_status_list[position] == 2)
			Toast.makeText(getApplicationContext(), getString(R.string.Completed_msg), Toast.LENGTH_SHORT).show();
	}

	/**
	 * A failed sign-in changes nothing here; the sign-in button stays as set in onCreate.
	 */
	@Override
	public void onSignInFailed() {

	}

	/**
	 * Reads the total star string, six per-level star counts and my_score from the default
	 * preferences. It submits the score to the ranking leaderboard and sets three tiers of
	 * incremental achievements to each nonzero count. Any Games API error is swallowed, and the
	 * greeting and layout swap run regardless.
	 */
	@Override
	public void onSignInSucceeded() {
		String nbStarsEnglishKey = "nb_stars_english";
		String nbStarsSpanishKey = "nb_stars_spanish";
		String nbStarsGermanKey = "nb_stars_german";
		String nbStarsItalianKey = "nb_stars_italian";
		String nbStarsFrenchKey = "nb_stars_french";
		String nbStarsLegendKey = "nb_stars_legend";
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// nb_stars is stored as a string and parsed here, while the per-level counts and my_score
		// are read as ints.
		int nb_star_int = Integer.parseInt(preferences.getString("nb_stars", "0")), nbStarsEnglish = preferences.getInt(nbStarsEnglishKey, 0), nbStarsSpanish = preferences.getInt(nbStarsSpanishKey, 0), nbStarsGerman = preferences
				.getInt(nbStarsGermanKey, 0), nbStarsItalian = preferences.getInt(nbStarsItalianKey, 0), nbStarsFrench = preferences.getInt(nbStarsFrenchKey, 0), nbStarsLegend = preferences
				.getInt(nbStarsLegendKey, 0);
		// Score
		int myScore = preferences.getInt("my_score", 0);

		if (isSignedIn()) {
			try {
				// LeaderBoard
				Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_ranking), myScore);
				// Achievements
				// Brands logo
				if (nb_star_int > 0) {
					// setStepsImmediate raises an incremental achievement to at least the given
					// count, so all three tiers get the same value and each unlocks once the value
					// reaches its own step total. For example, with 40 stars a tier needing 30
					// unlocks while one needing 100 shows 40 of 100.
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__expert), nb_star_int);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__intermediate), nb_star_int);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__beginner), nb_star_int);
				}
				// English
				if (nbStarsEnglish > 0) {
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__expert), nbStarsEnglish);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__intermediate), nbStarsEnglish);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__beginner), nbStarsEnglish);
				}
				// Spanish
				if (nbStarsSpanish > 0) {
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__expert), nbStarsSpanish);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__intermediate), nbStarsSpanish);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__beginner), nbStarsSpanish);
				}
				// German
				if (nbStarsGerman > 0) {
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__expert), nbStarsGerman);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__intermediate), nbStarsGerman);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__beginner), nbStarsGerman);
				}
				// Italian
				if (nbStarsItalian > 0) {
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__expert), nbStarsItalian);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__intermediate), nbStarsItalian);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__beginner), nbStarsItalian);
				}
				// French
				if (nbStarsFrench > 0) {
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__expert), nbStarsFrench);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__intermediate), nbStarsFrench);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__beginner), nbStarsFrench);
				}
				// Legend
				if (nbStarsLegend > 0) {
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__expert), nbStarsLegend);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__intermediate), nbStarsLegend);
					Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__beginner), nbStarsLegend);
				}
			} catch (Exception ex) {
			}
		}

		// Update Score
		updateScoreAffichage();

		// Switches to the signed-in layout after the greeting is updated.
		signOutLayout.setVisibility(View.VISIBLE);
		connectLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows the part of the player's display name before the first space when signed in and a
	 * current player is returned; otherwise it shows Guest.
	 */
	public void updateScoreAffichage() {
		TextView helloPlayer = (TextView) findViewById(R.id.hello_player);
		int myScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("my_score", 0);
		String displayName = "Guest";

		if (isSignedIn()) {
			Player p = Games.Players.getCurrentPlayer(getApiClient());
			if (p != null) {
				String[] sNames = p.getDisplayName().split(" ");
				displayName = sNames[0];
			}
		}
		// Hello Player
		helloPlayer.setText(displayName);
	}

	/*
	 * TODO: Tutorial
	 */
	@SuppressWarnings("deprecation")
	public void showTourGuide() {
		// Once my_score is positive, show_guide is saved as false before it is read back, so the
		// read below returns false from then on. Otherwise show_guide defaults to true, and the
		// guide appears on every resume.
		int myScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("my_score", 0);
		// Close Tutorial
		if (myScore > 0) {
			showGuide = false;
			SharedPreferencesManagement.saveSharedPref(LevelActivity.this, "show_guide", false, SharedPreferencesManagement.booleanType);
		}
		// Get Tutorial value
		showGuide = (boolean) SharedPreferencesManagement.getSharedPref(LevelActivity.this, "show_guide", true, SharedPreferencesManagement.booleanType);
		// Animation
		animation = new TranslateAnimation(0, 0, 200, 0);
		// The tooltip's entry animation slides up from 200 px below over 1000 ms with a bounce and
		// keeps its end position.
		animation.setDuration(1000);
		animation.setFillAfter(true);
		animation.setInterpolator(new BounceInterpolator());
		// Buttons
		tourGuideSkipBtn = new Button(this);
		// Skip only removes the overlay and leaves tourGuideCounter unchanged, so the next resume
		// shows the same step again.
		tourGuideSkipBtn.setText("Skip");
		tourGuideSkipBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, screen_width / 26 / screen_density);
		tourGuideSkipBtn.setBackgroundResource(R.drawable.coins_ronds_white2);
		tourGuideSkipBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light));
		tourGuideSkipBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mTourGuideHandler.cleanUp();
			}
		});
		tourGuideNextBtn = new Button(this);
		tourGuideNextBtn.setText(R.string.tuto_start_btn);
		tourGuideNextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, screen_width / 26 / screen_density);
		tourGuideNextBtn.setBackgroundResource(R.drawable.coins_ronds_white2);
		tourGuideNextBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light));
		tourGuideNextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Next removes the current overlay, advances the step and rebuilds the tutorial at
				// once.
				mTourGuideHandler.cleanUp();
				tourGuideCounter++;
				showTourGuide();
			}
		});
		// Steps
		switch (tourGuideCounter) {
		// Step 0 highlights the title bar with a Next button but no pointer and no Skip button.
		case 0: // Intro
			toolTip = new ToolTip().setTitle(getString(R.string.tuto_start_title)).setDescription(getString(R.string.tuto_start_text)).setTitleTextSize(screen_width / 18 / screen_density)
					.setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7"))
					.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.BOTTOM).setEnterAnimation(animation);
			overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
			pointer = null;
			tourGuideSkipBtn = null;
			target = findViewById(R.id.layoutBarre);
			break;
		// Step 1 targets the first level button with a transparent, centred pointer and leaves
		// both buttons null.
		case 1: // level 1
			toolTip = new ToolTip().setTitle(getString(R.string.tuto_step1_title)).setDescription(getString(R.string.tuto_step1_text)).setTitleTextSize(screen_width / 18 / screen_density)
					.setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7"))
					.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.BOTTOM).setEnterAnimation(animation);
			overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
			pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.CENTER);
			target = findViewById(R.id.btn_lvl1);
			tourGuideNextBtn = null;
			tourGuideSkipBtn = null;
			break;
		}
		// Show TUtorial
		if (showGuide) {
			// A guide is built only while showGuide is true. mTourGuideHandler keeps the latest
			// one so that onPause and both buttons can clean it up, and the steps leave the
			// pointer or buttons null when they should not appear.
			mTourGuideHandler = TourGuide.init(this).with(TourGuide.Technique.Click).setPointer(pointer).setToolTip(toolTip).setOverlay(overlay).addNextButton(tourGuideNextBtn)
					.addSkipButton(tourGuideSkipBtn).playOn(target);
		}
	}
}
