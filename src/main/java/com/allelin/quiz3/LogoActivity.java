/*
 * Runs one round of the logo quiz. It takes a level and logo index from the launching intent,
 * shows that logo's image, and lays out up to nine answer cells plus twelve letter buttons that
 * mix the name's letters with random fillers. A complete, matching answer opens a reward dialog
 * whose Next button credits coins and moves on to the following logo. Progress lives in default
 * SharedPreferences, mostly under keys built as "lvl<level>logo<n>…", so the shuffled board,
 * revealed letters, removed fillers and bought jokers come back when the same logo is reopened.
 * Nearly every tap goes through ApplyAnimation, whose end callback dispatches on an action string.
 * Coins are bought through the bound in-app billing service, and onCreate must run InitVariables
 * and nextLogo before the Init* restore methods, which read arrays that nextLogo fills.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class LogoActivity extends BaseGameActivity{
	/**
	 * Screen metrics filled by GetScreenSize at the start of every nextLogo call. Almost every
	 * size and text size in this class is a fraction of them, so they stay 0 until the first
	 * nextLogo has run.
	 */
	private int screen_width;
	private int screen_height;
	private float screen_density;
	Animation animation;
	/**
	 * Names of the current level in table order; generateLogo reads entry curr_logo_int, so the
	 * list length is the number of logos in the level and the end of the level is reached when the
	 * index equals that length.
	 */
	private ArrayList<String> indexList;
	/**
	 * Per-level tables indexed by level number 0 to 5; each entry points at one of the per-level
	 * arrays filled in InitVariables.
	 */
	private String[][] logo_lvl_list, logo_lvl_list_full_name;
	private String[] logo_list_lvl1,logo_list_lvl2,logo_list_lvl3,logo_list_lvl4,logo_list_lvl5,logo_list_lvl6;
	private String[] logo_list_lvl_fullName1,logo_list_lvl_fullName2,logo_list_lvl_fullName3,logo_list_lvl_fullName4,logo_list_lvl_fullName5,logo_list_lvl_fullName6;
	/**
	 * Image resource ids parallel to the name arrays: entry i of a level is the picture for name i
	 * of that level.
	 */
	private int logoIMG_list_lvl1[], logoIMG_list_lvl2[], logoIMG_list_lvl3[], logoIMG_list_lvl4[],logoIMG_list_lvl5[],logoIMG_list_lvl6[];
	/**
	 * Second image set in the same order, shown in the found-logo dialog; entries that have no
	 * separate found image reuse the board image.
	 */
	private int logoIMG_list_lvl1_ok[], logoIMG_list_lvl2_ok[], logoIMG_list_lvl3_ok[], logoIMG_list_lvl4_ok[],logoIMG_list_lvl5_ok[],logoIMG_list_lvl6_ok[];
	/**
	 * Current-level slices of the tables above, chosen once in InitVariables from curr_lvl_int and
	 * read by generateLogo and DialogNextItemShow.
	 */
	private String[] curr_logo_list, curr_logo_list_full_name;
	private int[][] logo_img_lvl_list, logo_img_lvl_list_ok;
	private int[] curr_logoIMG_list, curr_logoIMG_list_ok;
	/**
	 * curr_lvl_int selects the level tables. curr_logo_int starts as the intent's logo index, and
	 * generateLogo increments it right after choosing the name, so while a logo is on screen it
	 * holds that logo's index plus one; every per-logo preference key written or read after
	 * nextLogo uses that incremented value.
	 */
	private int curr_logo_int,curr_lvl_int;
	private String logoName, logoFullName;
	private int[] coinsIMG_list;
	private Typeface tfForApp;
	/**
	 * Filler letter buttons in the order they were filled. Only the first (12 minus name length)
	 * slots are ever set and the rest stay null, which is why every loop over this array checks
	 * for null.
	 */
	private Button btns_extra_letters[] = new Button[14];
	/**
	 * Slot i holds the letter button carrying letter i of the logo name. Hints use it to find the
	 * correct button for a given answer cell, and the tutorial uses it to pick targets.
	 */
	private Button btns_logo_random_letters[] = new Button[14];
	/**
	 * all_Name_btns holds the nine answer cells, current_name_btns the first logoName.length() of
	 * them for the current logo, and all_random_btns the twelve letter buttons of both rows.
	 */
	private Button all_Name_btns[], current_name_btns[], all_random_btns[];
	/**
	 * For each answer cell, the letter button whose letter it currently holds, so clearing the
	 * cell can make that button visible again; nextLogo replaces it with an empty nine-slot array
	 * for each logo.
	 */
	private Button btns_retour[];
	/**
	 * Coin balance shown when no "nb_coins" value has been stored yet; balances are kept as
	 * strings throughout.
	 */
	private String nb_start_tokens = "500";
	/**
	 * Mirrors the per-logo "extralettersremoved" preference after InitExtraLettersRemoved reads
	 * it.
	 */
	private boolean extra_letters_removed = false;
	/**
	 * True while the tutorial is active; set from the "show_guide" preference in showTourGuide and
	 * cleared by Skip or the last step.
	 */
	boolean showGuide = false;
	/**
	 * Text view in the found-logo dialog whose number is the reward credited by the Next action
	 * and passed to the double-reward video call.
	 */
	private TextView next_nb_coins;
	/**
	 * Set once generateLogo reports that the level is finished; InitShowJokerButtons then keeps
	 * the joker row hidden.
	 */
	boolean isLastLogo = false;
	/**
	 * Prices from the last product query, indexed like skuList; read by buyProductsList for the
	 * row labels and by the shop adapter.
	 */
	private String[] productPriceList;
	private ProgressDialog loadProducts;
    private ArrayList<String> skuList;
    private ArrayList<String> productList;
    private ArrayList<String> descriptionList;
    private AlertDialog alertDialogCoins;
    /**
     * Shop labels of the form "title - price", one per sku, also the item count and items of
     * AccessoriesAdapter.
     */
    private String[] products_list;
    /**
     * Mirrors the per-logo "showjokerbuttons" preference after InitShowJokerButtons reads it.
     */
    private boolean show_joker_buttons = false;
    private boolean makeImageToFullScreen = true;
    private LinearLayout.LayoutParams imgLayoutParams = null;
    /**
     * Interstitial bookkeeping for onBackPressed: after the first back press has tried an
     * interstitial, later presses go straight to the level screen. stopAds comes from the
     * "stop_all_ads" preference and gates every ad call.
     */
    boolean AdTapsyShown = false, stopAds = false, InterstitialCloseActivity = false;
    /**
     * Mirrors the "free_premium_access" preference; when true, giftClick grants the joker at once
     * without showing its dialog.
     */
    boolean freeAccessPremium = false;
    /**
     * Margin and side length of the random letter buttons, computed in nextLogo and reused there
     * to size the joker and the two hint buttons.
     */
    private int marginRandom;
    private int btn_widthRandom;

	// TOUR GUIDE
    int tourGuideCounter = 0;
   	/**
   	 * Current tutorial overlay; tourGuideCounter, declared just above, selects the step
   	 * showTourGuide builds, and the click handlers raise it to move on. A non-null handler
   	 * together with showGuide means a step is on screen, which diverts the hint and joker taps to
   	 * their tutorial paths and blocks the back button.
   	 */
   	TourGuide mTourGuideHandler;
   	/**
   	 * Pieces of the step being built: target is the view the step highlights, and the pointer,
   	 * overlay and tooltip are the TourGuide parts passed to playOn.
   	 */
   	View target;
    Pointer pointer;
   	Overlay overlay;
   	ToolTip toolTip;
   	/**
   	 * Next and Skip buttons are created fresh in each showTourGuide call; most steps set them to
   	 * null, so those steps advance only when the target itself is tapped.
   	 */
   	Button tourGuideNextBtn;
   	Button tourGuideSkipBtn;
   	/**
   	 * Sign-in button and signed-in panel; only one of them is made visible, switched in onCreate
   	 * and again in onSignInSucceeded.
   	 */
   	Button connectLayout;
   	LinearLayout signOutLayout;
   	/**
   	 * Holds the OK area of the last joker dialog built by giftClick.
   	 */
   	LinearLayout gift_item_ok_btn;

   	// IN APP BILLING
   	IInAppBillingService mService;
   	/**
   	 * Keeps mService in step with the billing binding requested in onCreate. Every billing call in
   	 * this class dereferences mService, so purchases and price queries work only after
   	 * onServiceConnected has run.
   	 */
   	ServiceConnection mServiceConn = new ServiceConnection() {
   		@Override
   		public void onServiceDisconnected(ComponentName name) {
   			// With this cleared after a disconnect, onDestroy skips unbindService.
   			mService = null;
   		}

   		@Override
   		public void onServiceConnected(ComponentName name, IBinder service) {
   			// Wraps the binder in the AIDL interface used for getBuyIntent, getSkuDetails,
   			// getPurchases and consumePurchase.
   			mService = IInAppBillingService.Stub.asInterface(service);
   		}
   	};

	// Check that the user is connected or not to online
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only for an active network that reports itself connected; with no active network
        // getActiveNetworkInfo returns null and the result is false. Gates ad loading and
        // interstitials.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

	/**
	 * Chartboost lifecycle calls are made only when the stored "chartboost_priority" is nonzero;
	 * every lifecycle method repeats the same check. The tutorial overlay is removed here and
	 * rebuilt by showTourGuide when the activity resumes.
	 */
	@Override
	public void onPause() {
		super.onPause();

		try {
			// getSharedPref returns an Object, so the int default comes back boxed and is cast
			// before the comparison.
			int chartboost_priority = (int) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
			if(chartboost_priority != 0) {
				Chartboost.onPause(this);	// Send data to the Chartboost SDK when onPause is triggered.
			}
			if (mTourGuideHandler != null) {
    			mTourGuideHandler.cleanUp();
    		}
		}
		catch(Exception ex) {
			// Failures are logged and shown in a long toast instead of being rethrown, so the
			// lifecycle callback still completes; the other lifecycle methods follow the same
			// pattern.
			Log.e("Logo-onPause", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Logo-onPause : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Forwards onStop to Chartboost under the same priority check, after the base class has
	 * stopped.
	 */
	@Override
	public void onStop() {
		super.onStop();
	    
		try {
			int chartboost_priority = (int) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
			if(chartboost_priority != 0) {
				Chartboost.onStop(this);
			}
		}
		catch(Exception ex) {
			Log.e("Logo-onStop", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Logo-onStop : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	 /**
	  * Forwards onStart to Chartboost under the priority check, after the base class start, which
	  * also lets the game helper connect.
	  */
	 @Override
	 protected void onStart() {
	     super.onStart();
	     
	     try {
	    	 int chartboost_priority = (int) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
		     if(chartboost_priority != 0) {
		    	 Chartboost.onStart(this);
		     }
     	}
        catch(Exception ex) {
        	Log.e("Logo-onStart", String.valueOf(ex.getMessage()));
        	Toast.makeText(this, "Logo-onStart : " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
	 }

	
 	@Override
	public void onResume() {
 		super.onResume();

 		// Rebuilds the tutorial step for the current tourGuideCounter, because onPause removed the
 		// overlay; it sits outside the try, so an ad SDK exception below cannot skip it.
 		showTourGuide();
	    
 		try {
 			int chartboost_priority = (int) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
 			if(chartboost_priority != 0) {
 				Chartboost.onResume(this);	// Send data to the Chartboost SDK when onResume is triggered.
 			}
 		}
 		catch(Exception ex) {
 			Log.e("Logo-onResume", String.valueOf(ex.getMessage()));
 			Toast.makeText(this, "Logo-onResume : " + ex.getMessage(), Toast.LENGTH_LONG).show();
 		}
		
	}

 	/**
 	 * Releases ad SDK state and the billing binding before the base class tears the activity down.
 	 */
 	@Override
	public void onDestroy() {

 		try {
			int chartboost_priority = (int) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0, SharedPreferencesManagement.intType);
		   	if(chartboost_priority != 0) {
		   		Chartboost.onDestroy(this);
		   	}
		   	// Explicit garbage collection requests; they only hint the runtime and guarantee
		   	// nothing.
		   	System.gc();
			Runtime.getRuntime().gc();
 		}
		catch(Exception ex) {
			Log.e("Logo-onDestroy", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Logo-onDestroy : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		
	    // Unbinds only while a service is connected; mService is null before onServiceConnected
	    // has run and after onServiceDisconnected.
	    if (mService != null) {
	        unbindService(mServiceConn);
	    }
	    
		super.onDestroy();

	}

	/**
	 * Back normally returns to LevelActivity and finishes this screen. With a network and ads
	 * allowed, the first press tries the "level_exit" interstitial and stays on this screen if it
	 * shows; the next press then navigates.
	 */
	@SuppressLint("InflateParams")
 	@Override
    public void onBackPressed() {
 		
 		// Back is ignored while a tutorial step is on screen.
 		if(mTourGuideHandler != null && showGuide) {
 			return;
 		}

        // Chartboost.onBackPressed returns true when it consumed the press for its own ad, and
        // then nothing else happens here.
        if(!Chartboost.onBackPressed()) {	// If an interstitial is on screen, close it.
        	
        	if((isNetworkAvailable()) && (!stopAds)) {	
	            if(!AdTapsyShown) {
	        		// The boolean return tells whether AdsManagementSDK actually showed an
	        		// interstitial for the "level_exit" placement.
	        		boolean TapsyShown = AdsManagementSDK.AdsSDKShowInterstitial(LogoActivity.this, true, "level_exit");
	        		
	        		// When the ad showed, the activity stays; otherwise the level screen opens at
	        		// once.
	        		if(TapsyShown) { 
	        			AdTapsyShown = true;
	        		}
	        		else { 
		        		Intent level_Activity = new Intent(getApplicationContext(), LevelActivity.class);
		                startActivity(level_Activity);
		                finish();
	        		}
	        		
	        		// Both flags are set whether or not the ad showed, so this branch runs at most
	        		// once per activity instance.
	        		InterstitialCloseActivity = true;
	        		AdTapsyShown = true;
	            }
	            else {
	            	// Second and later presses leave without another ad attempt.
	            	Intent level_Activity = new Intent(getApplicationContext(), LevelActivity.class);
	                startActivity(level_Activity);
	                finish();
	            }
        	}
        	else {
        		// No network, or ads stopped by a purchase: leave directly.
        		Intent level_Activity = new Intent(getApplicationContext(), LevelActivity.class);
                startActivity(level_Activity);
                finish();
        	}
        }
 	}

	

 	// Initialize variables that will be used for the game
 	public void InitVariables() {
 		// Builds the six levels' parallel arrays, selects the current level from the intent extras
 		// and fills the three shop lists; onCreate calls it before anything reads a level array.
 		// The font is loaded from assets on each creation and used for coin texts.
 		tfForApp = Typeface.createFromAsset(getAssets(), "fonts/governor.ttf");	// Font for the app
 		
 		// Answer strings are uppercase and at most nine characters, matching the nine answer
 		// cells; a '-' in a name would be pre-filled and locked by nextLogo.
 		logo_list_lvl1 = new String[]{"PEUGEOT","KIA","CITROEN","SEAT","DODGE","BMW","MERCEDES","MINI","CHEVROLET","JEEP","RENAULT","JAGUAR","HONDA","CADILLAC","SKODA","AUDI","OPEL","BUGATTI","SUBARU","TESLA","FERRARI","MAZDA","LEXUS","INFINITI","FABRIO","PORSCHE","TOYOTA","HYUNDAI","VOLVO","LANCIA"};
 		// Names shown in the found dialog, index-aligned with the answer strings; for this level
 		// they are identical.
 		logo_list_lvl_fullName1 = new String[]{"PEUGEOT","KIA","CITROEN","SEAT","DODGE","BMW","MERCEDES","MINI","CHEVROLET","JEEP","RENAULT","JAGUAR","HONDA","CADILLAC","SKODA","AUDI","OPEL","BUGATTI","SUBARU","TESLA","FERRARI","MAZDA","LEXUS","INFINITI","FABRIO","PORSCHE","TOYOTA","HYUNDAI","VOLVO","LANCIA"};
 		// Board images in the same order as the names; generateLogo and DialogNextItemShow find
 		// the image through the name's index.
 		logoIMG_list_lvl1 = new int[]{R.drawable.c01peugeot, R.drawable.c02kia, R.drawable.c03citroen, R.drawable.c04seat, R.drawable.c05dodge, R.drawable.c06bmw, R.drawable.c07mercedes, R.drawable.c08mini, R.drawable.c09chevrolet, R.drawable.c10jeep, R.drawable.c11renault, R.drawable.c12jaguar, R.drawable.c13honda, R.drawable.c14cadillac, R.drawable.c15skoda, R.drawable.c16audi, R.drawable.c17opel, R.drawable.c18bugatti, R.drawable.c19subaru, R.drawable.c20tesla, R.drawable.c21ferrari, R.drawable.c22mazda, R.drawable.c23lexus, R.drawable.c24infiniti, R.drawable.c25farbio, R.drawable.c26porsche, R.drawable.c27toyota, R.drawable.c28hyundai, R.drawable.c29volvo, R.drawable.c30lancia};
 		// Found-state images, same order; entries without a separate found image reuse the board
 		// image id.
 		logoIMG_list_lvl1_ok = new int[]{R.drawable.c01peugeot, R.drawable.c02kia_ok, R.drawable.c03citroen, R.drawable.c04seat, R.drawable.c05dodge, R.drawable.c06bmw_ok, R.drawable.c07mercedes, R.drawable.c08mini_ok, R.drawable.c09chevrolet, R.drawable.c10jeep_ok, R.drawable.c11renault, R.drawable.c12jaguar_ok, R.drawable.c13honda, R.drawable.c14cadillac, R.drawable.c15skoda_ok, R.drawable.c16audi, R.drawable.c17opel_ok, R.drawable.c18bugatti_ok, R.drawable.c19subaru, R.drawable.c20tesla_ok, R.drawable.c21ferrari, R.drawable.c22mazda, R.drawable.c23lexus_ok, R.drawable.c24infiniti, R.drawable.c25farbio_ok, R.drawable.c26porsche, R.drawable.c27toyota, R.drawable.c28hyundai, R.drawable.c29volvo_ok, R.drawable.c30lancia_ok};
 		
 		logo_list_lvl2 = new String[]{"GOOGLE","BLUETOOTH","CCLEANER","JAVA","OUTLOOK","FACEBOOK","APPSTORE","FINDER","FILEZILLA","FLICKR","APPLE","KASPERSKY","WORDPRESS","PUBLISHER","EXCEL","TWITTER","SAFARI","WIFI","FIREWORKS","VIMEO","CHROME","WINDOWS","LINUX","GIMP","OFFICE"};
 		logo_list_lvl_fullName2 = new String[]{"GOOGLE","BLUETOOTH","CCLEANER","JAVA","OUTLOOK","FACEBOOK","APPSTORE","FINDER","FILEZILLA","FLICKR","APPLE","KASPERSKY","WORDPRESS","PUBLISHER","EXCEL","TWITTER","SAFARI","WIFI","FIREWORKS","VIMEO","CHROME","WINDOWS","LINUX","GIMP","OFFICE"};
 		logoIMG_list_lvl2 = new int[]{R.drawable.t01google, R.drawable.t02bluetooth, R.drawable.t03ccleaner, R.drawable.t04java, R.drawable.t05outlook, R.drawable.t06facebook, R.drawable.t07appstore, R.drawable.t08finder, R.drawable.t09filezilla, R.drawable.t10flickr, R.drawable.t11apple, R.drawable.t12kaspersky, R.drawable.t13wordpress, R.drawable.t14publisher, R.drawable.t15excel, R.drawable.t16twitter, R.drawable.t17safari, R.drawable.t18wifi, R.drawable.t19firework, R.drawable.t20vimeo, R.drawable.t21chrome, R.drawable.t22windows, R.drawable.t23linux, R.drawable.t24gimp, R.drawable.t25office};
 		logoIMG_list_lvl2_ok = new int[]{R.drawable.t01google, R.drawable.t02bluetooth, R.drawable.t03ccleaner, R.drawable.t04java_ok, R.drawable.t05outlook, R.drawable.t06facebook, R.drawable.t07appstore, R.drawable.t08finder, R.drawable.t09filezilla, R.drawable.t10flickr, R.drawable.t11apple, R.drawable.t12kaspersky, R.drawable.t13wordpress, R.drawable.t14publisher, R.drawable.t15excel, R.drawable.t16twitter, R.drawable.t17safari, R.drawable.t18wifi, R.drawable.t19firework, R.drawable.t20vimeo, R.drawable.t21chrome, R.drawable.t22windows, R.drawable.t23linux, R.drawable.t24gimp, R.drawable.t25office};
 		
 		logo_list_lvl3 = new String[]{"SKYPE","ADOBE","WINAMP","INDESIGN","KALOR","FIREFOX","VLCPLAYER","PHOTOSHOP","WINRAR","XEROX","GMAIL","ITUNES","KOPOKOPO","WIFIRST","SPOTIFY","UTORRENT","YOUTUBE","AT&T","PICASA","ECLIPSE","YAHOO","OPERA","WORD","WINZIP","KMPLAYER"};
 		logo_list_lvl_fullName3 = new String[]{"SKYPE","ADOBE","WINAMP","INDESIGN","KALOR","FIREFOX","VLCPLAYER","PHOTOSHOP","WINRAR","XEROX","GMAIL","ITUNES","KOPOKOPO","WIFIRST","SPOTIFY","UTORRENT","YOUTUBE","AT&T","PICASA","ECLIPSE","YAHOO","OPERA","WORD","WINZIP","KMPLAYER"};
 		logoIMG_list_lvl3 = new int[]{R.drawable.t26skype, R.drawable.t27adobe, R.drawable.t28winamp, R.drawable.t29indesign, R.drawable.t30kalor, R.drawable.t31firefox, R.drawable.t32vlcplayer, R.drawable.t33photoshop, R.drawable.t34winrar, R.drawable.t35xerox, R.drawable.t36gmail, R.drawable.t37itunes, R.drawable.t38kopokopo, R.drawable.t39wifirst, R.drawable.t40spotify, R.drawable.t41utorrent, R.drawable.t42youtube, R.drawable.t43att, R.drawable.t44picasa, R.drawable.t45eclipse, R.drawable.t46yahoo, R.drawable.t47opera, R.drawable.t48word, R.drawable.t49winzip, R.drawable.t50kmplayer};
 		logoIMG_list_lvl3_ok = new int[]{R.drawable.t26skype, R.drawable.t27adobe, R.drawable.t28winamp, R.drawable.t29indesign, R.drawable.t30kalor, R.drawable.t31firefox, R.drawable.t32vlcplayer, R.drawable.t33photoshop, R.drawable.t34winrar, R.drawable.t35xerox, R.drawable.t36gmail, R.drawable.t37itunes, R.drawable.t38kopokopo, R.drawable.t39wifirst, R.drawable.t40spotify, R.drawable.t41utorrent, R.drawable.t42youtube, R.drawable.t43att, R.drawable.t44picasa, R.drawable.t45eclipse, R.drawable.t46yahoo, R.drawable.t47opera, R.drawable.t48word, R.drawable.t49winzip, R.drawable.t50kmplayer};
 		
 		logo_list_lvl4 = new String[]{"AMAZON","LINKEDIN","OPENSUSE","OPENSTACK","FEDORA","EVERNOTE","BADOO","JOOMLA","INTEL","INSTAGRAM","EKOPARTY","VIBER","NVIDIA","BLOGGER","UBUNTU","BLENDER","SYMFONY","ENDOMONDO","DEEZER","TRAKTOR"};
 		logo_list_lvl_fullName4 = new String[]{"AMAZON","LINKEDIN","OPENSUSE","OPENSTACK","FEDORA","EVERNOTE","BADOO","JOOMLA","INTEL","INSTAGRAM","EKOPARTY","VIBER","NVIDIA","BLOGGER","UBUNTU","BLENDER","SYMFONY","ENDOMONDO","DEEZER","TRAKTOR"};
 		logoIMG_list_lvl4 = new int[]{R.drawable.a01amazon512, R.drawable.a02linkedin512, R.drawable.a03opensuse512, R.drawable.a04openstack512, R.drawable.a05fedora512, R.drawable.a06evernote512, R.drawable.a07badoo512, R.drawable.a08joomla512, R.drawable.a09intel512, R.drawable.a10instagram512, R.drawable.a11ekoparty512, R.drawable.a12viber512, R.drawable.a13nvidia512, R.drawable.a14blogger512, R.drawable.a15ubuntu512, R.drawable.a16blender512, R.drawable.a17symfony512, R.drawable.a18endomondo512, R.drawable.a19deezer512, R.drawable.a20traktor512};
 		logoIMG_list_lvl4_ok = new int[]{R.drawable.a01amazon512, R.drawable.a02linkedin512, R.drawable.a03opensuse512_ok, R.drawable.a04openstack512, R.drawable.a05fedora512, R.drawable.a06evernote512, R.drawable.a07badoo512, R.drawable.a08joomla512, R.drawable.a09intel512_ok, R.drawable.a10instagram512, R.drawable.a11ekoparty512, R.drawable.a12viber512, R.drawable.a13nvidia512_ok, R.drawable.a14blogger512, R.drawable.a15ubuntu512, R.drawable.a16blender512, R.drawable.a17symfony512, R.drawable.a18endomondo512, R.drawable.a19deezer512, R.drawable.a20traktor512};
 		
 		logo_list_lvl5 = new String[]{"LACOSTE","VODAFONE","HUAWEI","EUROSPORT","TELENOR","BOSCH","NIKE","REDBULL","ROCKSTAR","CUBASE","EUROPE1","ONLIVE","LAYERS","STARBUCKS","LESOSAI","VEZER","MCDONALDS","WENEO","SHELL","DARKTABLE"};
 		logo_list_lvl_fullName5 = new String[]{"LACOSTE","VODAFONE","HUAWEI","EUROSPORT","TELENOR","BOSCH","NIKE","REDBULL","ROCKSTAR","CUBASE","EUROPE1","ONLIVE","LAYERS","STARBUCKS","LESOSAI","VEZER","MCDONALDS","WENEO","SHELL","DARKTABLE"};
 		logoIMG_list_lvl5 = new int[]{R.drawable.b01lacoste512, R.drawable.b02vodafone512, R.drawable.b03huawei512, R.drawable.b04eurosport512, R.drawable.b05telenor512, R.drawable.b06bosch512, R.drawable.b07nike512, R.drawable.b08redbull512, R.drawable.b09rockstar512, R.drawable.b10cubase512, R.drawable.b11europe1512, R.drawable.b12onlive512, R.drawable.b13layers512, R.drawable.b14starbucks512, R.drawable.b15lesosai512, R.drawable.b16vezer512, R.drawable.b17mcdonalds512, R.drawable.b18weneo512, R.drawable.b19shell512, R.drawable.b20darktable512};
 		logoIMG_list_lvl5_ok = new int[]{R.drawable.b01lacoste512, R.drawable.b02vodafone512, R.drawable.b03huawei512_ok, R.drawable.b04eurosport512_ok, R.drawable.b05telenor512, R.drawable.b06bosch512, R.drawable.b07nike512, R.drawable.b08redbull512, R.drawable.b09rockstar512, R.drawable.b10cubase512, R.drawable.b11europe1512, R.drawable.b12onlive512, R.drawable.b13layers512, R.drawable.b14starbucks512, R.drawable.b15lesosai512, R.drawable.b16vezer512, R.drawable.b17mcdonalds512_ok, R.drawable.b18weneo512, R.drawable.b19shell512, R.drawable.b20darktable512};
 		
 		logo_list_lvl6 = new String[]{"KODAK","OMEGA","TOTAL","BURBERRY","KAPPA","MICHELIN","PLAYBOY","ORANGE","LECLERC","ROLEX","VERIZON","CARREFOUR","BOEING","PAMPERS","CISA","VERSACE","HERMES","AIRBUS","ALLIANZ","MAGENTO"};
 		logo_list_lvl_fullName6 = new String[]{"KODAK","OMEGA","TOTAL","BURBERRY","KAPPA","MICHELIN","PLAYBOY","ORANGE","LECLERC","ROLEX","VERIZON","CARREFOUR","BOEING","PAMPERS","CISA","VERSACE","HERMES","AIRBUS","ALLIANZ","MAGENTO"};
 		logoIMG_list_lvl6 = new int[]{R.drawable.o01_kodak, R.drawable.o02_omega, R.drawable.o03_total, R.drawable.o04_burberry, R.drawable.o05_kappa, R.drawable.o06_michelin, R.drawable.o07_playboy, R.drawable.o08_orange, R.drawable.o09_leclerc, R.drawable.o10_rolex, R.drawable.o11_verizon, R.drawable.o12_carrefour, R.drawable.o13_boeing, R.drawable.o14_pampers, R.drawable.o15_cisa, R.drawable.o16_versace, R.drawable.o17_hermes, R.drawable.o18_airbus, R.drawable.o19_allianz, R.drawable.o20_magento};
 		logoIMG_list_lvl6_ok = new int[]{R.drawable.o01_kodak_ok, R.drawable.o02_omega, R.drawable.o03_total_ok, R.drawable.o04_burberry_ok, R.drawable.o05_kappa, R.drawable.o06_michelin, R.drawable.o07_playboy, R.drawable.o08_orange_ok, R.drawable.o09_leclerc_ok, R.drawable.o10_rolex, R.drawable.o11_verizon_ok, R.drawable.o12_carrefour_ok, R.drawable.o13_boeing_ok, R.drawable.o14_pampers_ok, R.drawable.o15_cisa_ok, R.drawable.o16_versace_ok, R.drawable.o17_hermes_ok, R.drawable.o18_airbus_ok, R.drawable.o19_allianz, R.drawable.o20_magento};
 		
 		// Shop row icons, one per sku in skuList order; index 1 is the premium pack's image.
 		coinsIMG_list = new int[]{R.drawable.coins1, R.drawable.premium, R.drawable.coins2, R.drawable.coins3, R.drawable.coins4, R.drawable.coins5, R.drawable.coins6};
 		
 		// Level tables; the index is the level number received in the intent.
 		logo_lvl_list = new String[][]{logo_list_lvl1, logo_list_lvl2, logo_list_lvl3, logo_list_lvl4, logo_list_lvl5, logo_list_lvl6};
 		logo_lvl_list_full_name = new String[][]{logo_list_lvl_fullName1, logo_list_lvl_fullName2, logo_list_lvl_fullName3, logo_list_lvl_fullName4, logo_list_lvl_fullName5, logo_list_lvl_fullName6};
 		logo_img_lvl_list = new int[][]{logoIMG_list_lvl1, logoIMG_list_lvl2, logoIMG_list_lvl3, logoIMG_list_lvl4, logoIMG_list_lvl5, logoIMG_list_lvl6};
 		logo_img_lvl_list_ok = new int[][]{logoIMG_list_lvl1_ok, logoIMG_list_lvl2_ok, logoIMG_list_lvl3_ok, logoIMG_list_lvl4_ok, logoIMG_list_lvl5_ok, logoIMG_list_lvl6_ok};
 		
 		// The launching screen passes "current_level" and "current_logo" as decimal strings;
 		// without extras both default to "0", the first logo of the first level.
 		Bundle extras = getIntent().getExtras();
 		
 		String curr_lvl = "0";
 		String curr_logo = "0";
 		if(extras != null)
	    {
	        curr_lvl = extras.getString("current_level");
	        curr_logo = extras.getString("current_logo");
	    }
 		// Integer.parseInt throws NumberFormatException on a value that is not a number, which
 		// onCreate's catch turns into a log line and a toast.
 		curr_lvl_int = Integer.parseInt(curr_lvl);
 		curr_logo_int = Integer.parseInt(curr_logo);
 		
 		// An out-of-range level index throws ArrayIndexOutOfBoundsException here, so valid levels
 		// are 0 to 5.
 		curr_logo_list = logo_lvl_list[curr_lvl_int];
 		curr_logo_list_full_name = logo_lvl_list_full_name[curr_lvl_int];
 		curr_logoIMG_list = logo_img_lvl_list[curr_lvl_int];
 		curr_logoIMG_list_ok = logo_img_lvl_list_ok[curr_lvl_int];
 		
 		// Copies the current level's names in order; generateLogo reads it by position.
 		indexList = new ArrayList<String>();
		 for(int i = 0; i< curr_logo_list.length; i++)
		 {
			 indexList.add(curr_logo_list[i]);
		 }
 		

		// Three parallel shop lists indexed by position: sku ids sent to billing, row titles, and
		// row descriptions. The numeric prefix of each "…tokens" sku is the coin amount
		// onActivityResult credits, e.g. "700tokens" gives 700.
		skuList = new ArrayList<>();
        skuList.add("320tokens");
        skuList.add("premium_pack");
        skuList.add("700tokens");
        skuList.add("1540tokens");
        skuList.add("2500tokens");
        skuList.add("3580tokens");
        skuList.add("4800tokens");

        // Row titles in skuList order; index 1 is the premium pack title.
        productList = new ArrayList<>();
        productList.add("320 " + getString(R.string.coins));
        productList.add(getString(R.string.pack_premium));
        productList.add("700 " + getString(R.string.coins));
        productList.add("1540 " + getString(R.string.coins));
        productList.add("2500 " + getString(R.string.coins));
        productList.add("3580 " + getString(R.string.coins));
        productList.add("4800 " + getString(R.string.coins));
		
        // Descriptions in skuList order; index 1 belongs to the premium pack and the coin packs
        // carry increasing bonus texts.
        descriptionList = new ArrayList<>();
        descriptionList.add(getString(R.string.first_price));
        descriptionList.add(getString(R.string.joker_msg));
        descriptionList.add("+ 10%");
        descriptionList.add("+ 20%");
        descriptionList.add("+ 30%");
        descriptionList.add("+ 40%");
        descriptionList.add(getString(R.string.best_offer) + " (+50%)");
 	}
	

	/**
	 * Builds the screen in a fixed order: sign-in state, preferences and ads, billing bind, level
	 * data, level percentage, coins, board, then the per-logo restores that need the board. Any
	 * exception is logged and shown; an OutOfMemoryError requests garbage collection and recreates
	 * the activity.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		
		try {
			// Game helper from BaseGameActivity: at most one automatic sign-in attempt, started
			// when the activity starts.
			mHelper.setMaxAutoSignInAttempts(1);
			mHelper.setConnectOnStart(true);
			
			connectLayout = (Button) findViewById(R.id.sign_in_button);
			signOutLayout = (LinearLayout) findViewById(R.id.sign_out_layout);
			
			// Shows either the sign-in button or the signed-in panel; onSignInSucceeded switches
			// them later.
			if(isSignedIn()) {
        		connectLayout.setVisibility(View.GONE);
        		signOutLayout.setVisibility(View.VISIBLE);
        	}
			else {
				connectLayout.setVisibility(View.VISIBLE);
        		signOutLayout.setVisibility(View.GONE);
			}
			
			// Sign-in, achievements and ranking taps only start an animation; ApplyAnimation
			// performs the action when the animation ends.
			findViewById(R.id.sign_in_button).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	ApplyAnimation(v, "anim_alpha", "click_connect", null, false, -1, null);
	            }
	        });
			
			findViewById(R.id.achievement_btn).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	ApplyAnimation(v, "anim_alpha", "click_show_achievements", null, false, -1, null);
	            }
	        });
			
			findViewById(R.id.ranking_btn).setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	ApplyAnimation(v, "anim_alpha", "click_show_ranking", null, false, -1, null);
	            }
	        });
			
			// Get Shared Preferences
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// Ad and premium flags written by a successful premium purchase in onActivityResult;
			// both default to false.
			stopAds = preferences.getBoolean("stop_all_ads", false);
			freeAccessPremium = preferences.getBoolean("free_premium_access", false);
			// Interstitials are initialised only with a network and while ads are not stopped; a
			// failure is logged and shown but does not stop the screen from being built.
			if((isNetworkAvailable()) && (!stopAds)) {
				try {
					AdsManagementSDK.AdsSDKInit(LogoActivity.this, "level_exit");
	        	}
				catch(Exception ex) {
					Log.e("AdsManagementSDK-Logo", String.valueOf(ex.getMessage()));
	        		Toast.makeText(LogoActivity.this, "AdsManagementSDK-Logo : " + ex.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
			
			// For rewarded videos
			AdsManagementSDK.AdsSDKInitForRewardedVideos(LogoActivity.this, (LinearLayout) findViewById(R.id.layoutJoker), (Button) findViewById(R.id.joker));
			
			// Explicit bind intent for the in-app billing service, restricted to the store
			// package; BIND_AUTO_CREATE starts the service if needed and mServiceConn receives the
			// binder asynchronously.
			Intent serviceIntent =  new Intent("com.android.vending.billing.InAppBillingService.BIND");
		    serviceIntent.setPackage("com.android.vending");
		    bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
		    
		    // Layout params of the logo box, read before nextLogo resizes it.
		    LinearLayout layoutLogo = (LinearLayout) findViewById(R.id.layoutLogo);
		    imgLayoutParams = (LinearLayout.LayoutParams) layoutLogo.getLayoutParams();
		    
	 		// Must come first: the level arrays, current level index and shop lists it sets are
	 		// read by every call below.
	 		InitVariables();
	 		
	 		// Level Name
	 		InitLevelName();
	 		
	 		// TOKENS
	 		InitTokens();
 
	 		// LOGO
	 		nextLogo();
	 		
	 		// CONNECT BUTTON
	 		MyUtilities.ApplyLayoutParams(connectLayout, "LLP", screen_height / 18, screen_height / 12, 0, 0, 0, 0, -1);
	 		
	 		// ACHIEVEMENT BUTTON
	 		MyUtilities.ApplyLayoutParams(findViewById(R.id.achievement_btn), "LLP", screen_height / 20, screen_height / 20, screen_width / 20, 0, 0, 0, -1);

	 		// RANKING BUTTON
	 		MyUtilities.ApplyLayoutParams(findViewById(R.id.ranking_btn), "LLP", screen_height / 20, screen_height / 20, 0, 0, screen_width / 20, 0, -1);
	 		
	 		// INITIATE REVEALED LETTERS
	 		InitRevealedLetters();
	 		
	 		// INITIATE REVEALED EXTRA LETTERS REMOVED
	 		InitExtraLettersRemoved();
	 		
	 		// INITIATE JOKER BUTTONS
	 		InitShowJokerButtons();
		}
		catch(Exception ex) {
			// Any exception during setup is logged and shown in a toast; the activity stays open
			// with whatever was built so far.
			Log.e("Logo-onCreate", String.valueOf(ex.getMessage()));
			Toast.makeText(LogoActivity.this, "Logo-onCreate : " + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		catch(OutOfMemoryError oome) {
			// Out of memory during setup: requests collection and rebuilds the activity.
			Log.e("Logo-onCreate", "Logo-onCreate Exception : " + oome.getMessage());
			System.gc();
			Runtime.getRuntime().gc();
			// recreate() restarts the activity with the same intent, so the same level and logo
			// are loaded again.
			recreate();
		}

	}
	
	// Initialize the level name
	public void InitLevelName() {
		// Shows progress through the level as an integer percentage of logos already found, e.g. 5
		// found in a 25-logo level gives 5*100/25 = 20. onCreate calls it before nextLogo, the
		// Next action after, when curr_logo_int already counts the logo just found.
		TextView levelTXTView = (TextView) findViewById(R.id.current_level_txt);
		levelTXTView.setText(String.valueOf((curr_logo_int * 100) / curr_logo_list.length) + getString(R.string.percent_msg));
	}
	
	// Initialize tokens amount
	public void InitTokens() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
 		tokenTXT.setTypeface(tfForApp, Typeface.BOLD);	// Apply the font to the coins amount
 		// The balance is stored as a string; all coin arithmetic parses this text view and writes
 		// it back as "nb_coins".
 		tokenTXT.setText(preferences.getString("nb_coins", nb_start_tokens));
	}
	
	
	// Initialize the revealed letters for each logo
	public void InitRevealedLetters() {
		// Replays Show-letter hints bought earlier for this logo: the stored string lists
		// answer-cell indexes separated by spaces, e.g. "0 3 ". It reads current_name_btns and
		// btns_logo_random_letters, so it must run after nextLogo.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Key uses the incremented curr_logo_int, the same value ShowLetterClick writes with.
		String letters_to_reveal = preferences.getString("lvl" + String.valueOf(curr_lvl_int) + "logo" + String.valueOf(curr_logo_int) + "list_letters_to_reveal", "").trim();
		
		if(!letters_to_reveal.equalsIgnoreCase("")) {
			// After trim, "0 3 " splits into {"0", "3"}.
			String[] int_letters_to_reveal = letters_to_reveal.split(" ");
			for(int i=0; i<int_letters_to_reveal.length; i++) {
				// Cell index i also indexes btns_logo_random_letters, whose slot i carries letter
				// i of the name, so the right letter lands in cell i.
				int index = Integer.parseInt(int_letters_to_reveal[i]);
				btns_logo_random_letters[index].setVisibility(View.INVISIBLE);
				current_name_btns[index].setText(btns_logo_random_letters[index].getText());
				// Orange text and a disabled cell mark a revealed letter; the disabled state keeps
				// the player from sending it back and makes Remove-letters skip it.
				current_name_btns[index].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.holo_orange_light));
				current_name_btns[index].setEnabled(false);
			}
		}
	}
	
	// Initialize the extra letters that should be hidden for each logo
	public void InitExtraLettersRemoved() {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Reapplies a Remove-letters purchase for this logo; when it was bought, the fillers are
		// hidden and the button is disabled so it cannot be bought twice, otherwise the button is
		// re-enabled.
		extra_letters_removed = preferences.getBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"extralettersremoved", false);
		Button rmLettersBtn = (Button) findViewById(R.id.removeLettersBtn);
		
		if(extra_letters_removed) {
			// Slots beyond the filler count are null and skipped.
			for(int i=0; i<btns_extra_letters.length;i++) {
				if(btns_extra_letters[i] != null) {
					btns_extra_letters[i].setVisibility(View.INVISIBLE);
				}
			}
			
			rmLettersBtn.setEnabled(false);
		}
		else {
			rmLettersBtn.setEnabled(true);
		}
	}
	
	// Initializing whether or not we show the joker buttons for each logo
	public void InitShowJokerButtons() {
		// The joker row is shown, and the joker button disabled, only when the joker was bought
		// for this logo and the level is not finished; otherwise the row is hidden and the button
		// enabled.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		show_joker_buttons = preferences.getBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"showjokerbuttons", false);
		Button JokerBtn = (Button) findViewById(R.id.joker);
		if((show_joker_buttons) && (!isLastLogo)) {
			ViewVisible(findViewById(R.id.layoutJoker));
			JokerBtn.setEnabled(false);
		}
		else {
			ViewInvisible(findViewById(R.id.layoutJoker));
			JokerBtn.setEnabled(true);
		}
	}
	
	// Get the size of the screen
	@SuppressLint("NewApi")
	public void GetScreenSize() {
        // Delegates width, height and density to ManageScreenSize; nextLogo calls this first so
        // every size it computes uses current values.
        Display myDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics myDM = getResources().getDisplayMetrics();
        screen_width = ManageScreenSize.GetScreenWidth(myDisplay, myDM);
        screen_height = ManageScreenSize.GetScreenHeight(myDisplay, myDM);
        screen_density = ManageScreenSize.GetScreenDensity(myDisplay, myDM);
	}
	
	
	// Apply animation to buttons or layouts
	public void ApplyAnimation(final View v, String AnimationType, final String whatTodo, final Button btnFinal, final boolean btnTorevealFinal, final int indexFinal, final Dialog dialog) {
		// Plays the named animation on v and, when it ends, runs the action named by whatTodo, so
		// every action happens after the feedback animation. The type must be one of the seven
		// names below. btnFinal, btnTorevealFinal and indexFinal feed the letter actions, dialog
		// feeds the dialog actions, and those branches do nothing when their argument is null.
		Animation anim = null;
		if(AnimationType.equalsIgnoreCase("anim_alpha")) {
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_alpha);
		}
		if(AnimationType.equalsIgnoreCase("anim_scale")) {
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale);
		}
		if(AnimationType.equalsIgnoreCase("anim_translate")) {
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate);
		}
		if(AnimationType.equalsIgnoreCase("anim_rotation")) {
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);
		}
		if(AnimationType.equalsIgnoreCase("anim_set")) {
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_set);
		}
		if(AnimationType.equalsIgnoreCase("anim_fadeout")) {
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fadeout);
		}
		if(AnimationType.equalsIgnoreCase("anim_fadein")) {
			anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fadein);
		}
		
	
		// The listener is attached right after starting; onAnimationEnd still fires once the
		// animation has finished.
		v.startAnimation(anim);
		
		anim.setAnimationListener(new Animation.AnimationListener() {

	           @Override
	           public void onAnimationStart(Animation animation) {

	           }

	           @SuppressLint("InflateParams")
			@SuppressWarnings("deprecation")
			@Override
	           public void onAnimationEnd(Animation animation) {
	        	   // Each whatTodo value matches at most one branch below, compared ignoring case.
	        	   if(whatTodo.equalsIgnoreCase("click_tokens")) {
	        		   tokensClick();
	        	   }
	        	  
	        	   if(whatTodo.equalsIgnoreCase("click_back")) {
	        		   onBackPressed();
	        	   }
	        	   if(whatTodo.equalsIgnoreCase("click_joker")) {
	        		   jokerClick();
	        	   }
	        	   // Letter placement runs after the fade-out, through the same method the hint
	        	   // paths use.
	        	   if((whatTodo.equalsIgnoreCase("click_random_letter")) && (btnFinal != null)) {
	        		   randomLetterClickProcess(btnFinal, btnTorevealFinal);
	        	   }
	        	   // Clearing an answer cell: the recorded source button for that cell reappears
	        	   // with the cell's letter and the cell is emptied.
	        	   if((whatTodo.equalsIgnoreCase("click_logo_letter")) && (btnFinal != null) && (btnFinal.getText().toString() != "")) {
	        		   btns_retour[indexFinal].setVisibility(View.VISIBLE);
					   btns_retour[indexFinal].setText(btnFinal.getText());
					   btnFinal.setText("");
	        	   }
	        	   // Premium offer: opens the premium dialog and closes the joker dialog that
	        	   // launched it.
	        	   if((whatTodo.equalsIgnoreCase("click_premium")) && (dialog != null)) {
		        	   PremiumClick();
		        	   dialog.cancel();
		           }
	        	   // Buying the joker with coins from the joker dialog.
	        	   if((whatTodo.equalsIgnoreCase("click_item_ok")) && (dialog != null)) {
		        	   TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
		        	   int nbTokens = Integer.parseInt(tokenTXT.getText().toString());
		        	   
		        	   // With enough coins the price is deducted and saved at once, e.g. a balance
		        	   // of 120 and a price of 40 leaves 80; otherwise the shop list opens and
		        	   // nothing is charged.
		        	   if(nbTokens >= MyConstants.nbCoinsjokerLetter) {
		        		   nbTokens = nbTokens - MyConstants.nbCoinsjokerLetter;
		        		   tokenTXT.setText(String.valueOf(nbTokens));

		        		   saveSharedPref("nb_coins", tokenTXT.getText().toString(), "string");
		        		
		        		   // SHOW JOKER BUTTONS
		        		   LinearLayout layoutJoker = (LinearLayout) findViewById(R.id.layoutJoker);
		        		   // Reveals the joker row immediately and records it under this logo's
		        		   // key so InitShowJokerButtons restores it next time.
		        		   ViewVisible(layoutJoker);
		               
		        		   // Save the fact that this logo has extra joker buttons
		        		   SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						   SharedPreferences.Editor editor = preferences.edit();
		        		   // Key uses the incremented curr_logo_int, the same value
		        		   // InitShowJokerButtons reads.
		        		   editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"showjokerbuttons", true);
		        		   editor.commit();
		        	   
		        		   Button JokerBtn = (Button) findViewById(R.id.joker);
		        		   JokerBtn.setEnabled(false);
		        	   }
		        	   else {
		        		// PRODUCT LIST
		        		   buyProductsList(skuList, productList);
		        	   }
		        	   
		        	   // The dialog closes in both cases, including when the shop list opened.
		        	   dialog.cancel();
		           }
	        	   if((whatTodo.equalsIgnoreCase("click_item_close")) && (dialog != null)) {
		        	   dialog.cancel();
		           }
	        	   if((whatTodo.equalsIgnoreCase("click_item_video")) && (dialog != null)) {
	        		   // Rewarded video for the joker: level and logo are passed so
	        		   // AdsManagementSDK can grant the joker for this logo; the dialog stays open
	        		   // when no video was available.
	        		   boolean adsSDKVideoShown = AdsManagementSDK.AdsSdkShowRewardedVideo(LogoActivity.this, (LinearLayout) findViewById(R.id.layoutJoker), (Button) findViewById(R.id.joker), curr_lvl_int, curr_logo_int, null, null, true);
	        		   if(adsSDKVideoShown) {
	        			   dialog.cancel();
	        		   }
	        		   else {
	        			   Toast.makeText(getApplicationContext(), "No more available videos, please try again later", Toast.LENGTH_SHORT).show();
	        		   }
	        	   }
	        	   if((whatTodo.equalsIgnoreCase("click_video_double")) && (dialog != null)) {
	        		   // Double-reward video from the found dialog: -1 for level and logo, plus
	        		   // the clicked view and the reward text view next_nb_coins.
	        		   boolean adsSDKVideoShown = AdsManagementSDK.AdsSdkShowRewardedVideo(LogoActivity.this, (LinearLayout) findViewById(R.id.layoutJoker), (Button) findViewById(R.id.joker), -1, -1, v, next_nb_coins, true);
	        		   if(!adsSDKVideoShown) {
	        			   Toast.makeText(getApplicationContext(), "No more available videos, please try again later", Toast.LENGTH_SHORT).show();
	        		   }
	        	   }
	        	   if((whatTodo.equalsIgnoreCase("click_next")) && (dialog != null)) {
	        		   // Next: credits the reward number shown in the dialog, updates stars and
	        		   // score, refreshes the percentage and loads the following logo before
	        		   // closing the dialog.
	        		   updateScore(Integer.valueOf(next_nb_coins.getText().toString()));
						
						// Update the number of stars 
	        		   updateStars();
     	    	   
						// INITIATING THE LEVEL NAME
						InitLevelName();
						
	        		   // nextLogo calls generateLogo, which moves curr_logo_int on to the next
	        		   // logo.
	        		   nextLogo();
	        		   dialog.cancel();
	        	   }
	        	   if(whatTodo.equalsIgnoreCase("click_show_letter_btn")) {
	        		   ShowLetterClick();
	        	   }
	        	   if(whatTodo.equalsIgnoreCase("click_remove_letter_btn")) {
	        		   RemoveLetterClick();
	        	   }
	        	   // Premium dialog OK starts the premium_pack purchase, answered in
	        	   // onActivityResult with request code 1001.
	        	   if((whatTodo.equalsIgnoreCase("click_premium_item_ok")) && (dialog != null)) {
	        		// PREMIUM PACK
	        		buyProductById("premium_pack");
		    		dialog.cancel();
	        	   }
	        	   if(whatTodo.equalsIgnoreCase("click_connect")) {
	        		    // BaseGameActivity sign-in flow; success arrives in onSignInSucceeded.
	        		    beginUserInitiatedSignIn();
	        	   }
	        	   if(whatTodo.equalsIgnoreCase("click_show_achievements")) {
						if (isSignedIn()) {
							// Loads achievements, then opens the Play Games achievements screen
							// with request code 5001; signed-out players get a simple dialog
							// instead.
							Games.Achievements.load(getApiClient(), true); 
							startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 5001);
						} 
						else {
							BaseGameUtils.makeSimpleDialog(LogoActivity.this, getString(R.string.achievements_not_available)).show();
						}
	        	   }
	        	   if(whatTodo.equalsIgnoreCase("click_show_ranking")) {
						if (isSignedIn()) {
							// Opens the ranking leaderboard screen with request code 5001, or a
							// dialog when signed out.
							startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_ranking)), 5001);
						} else {
							BaseGameUtils.makeSimpleDialog(LogoActivity.this, getString(R.string.leaderboards_not_available)).show();
						}
	        	   }
	           }

	           @Override
	           public void onAnimationRepeat(Animation animation) {

	           }
	         });
	 }
	
	// Apply the same parameters for a LinearLayout or a RelativeLayout
	public void ApplyLayoutParams(View l, String LayoutType, int h, int w, int margL, int margT, int margR, int margB, int gravity) {
		
		// A -1 argument leaves that size untouched; margins are set only when all four are not -1,
		// and gravity only for "LLP". The view's current params are cast to the type named, so
		// LayoutType must match the view's parent layout.
		if(LayoutType.equalsIgnoreCase("RLP")) {
			
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)l.getLayoutParams();
			if(h != -1) { rlp.height = h; }
			if(w != -1) { rlp.width = w; }
			if((margL != -1) && (margT != -1) && (margR != -1) && (margB != -1)) {
				rlp.setMargins(margL, margT, margR, margB);
			}
			
			l.setLayoutParams(rlp);
		}
		
		if(LayoutType.equalsIgnoreCase("LLP")) {
			
			LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)l.getLayoutParams(); 
			if(h != -1) { llp.height = h; }
			if(w != -1) { llp.width = w; } 
			if((margL != -1) && (margT != -1) && (margR != -1) && (margB != -1)) {
				llp.setMargins(margL, margT, margR, margB);
			}
			if(gravity != -1) { llp.gravity = gravity; }
			
			l.setLayoutParams(llp);
		}
	}
	
	/**
	 * Visibility helpers: INVISIBLE keeps the view's space in the layout, GONE removes it.
	 */
	public void ViewVisible(View v){
		v.setVisibility(View.VISIBLE);
	}
	public void ViewInvisible(View v){
		v.setVisibility(View.INVISIBLE);
	}
	public void ViewGone(View v){
		v.setVisibility(View.GONE);
	}
	
	// What happens when the user clicks on the removeLetters button
	@SuppressLint("InflateParams")
	public void RemoveLetterClick() {
		
		// Remove-letters dialog: confirming pays the price, empties the answer and hides every
		// filler button; without enough coins it opens the shop. It reuses the joker dialog layout
		// with the premium button hidden.
		final Dialog dialog = new Dialog(LogoActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		// Inflated without a parent, since setContentView below supplies the size.
		View giftView = getLayoutInflater().inflate(R.layout.gift_layout_coins_ronds, null);
		
		// Item Top
		LinearLayout item_top = (LinearLayout) giftView.findViewById(R.id.item_gift_top);
		// Top and bottom strips are each 1/8 of the screen height high and 2/3 of the width wide.
		ApplyLayoutParams(item_top, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
		
		// Item Down
		LinearLayout item_down = (LinearLayout) giftView.findViewById(R.id.item_gift_down);
		ApplyLayoutParams(item_down, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
		
	// JOKER TEXT
		TextView jokerMsg = (TextView) giftView.findViewById(R.id.joker_msg);
		// Text size in sp from width/25 pixels divided by density, e.g. 1080/25 = 43, over 3.0
		// gives about 14.3sp.
		jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
		jokerMsg.setText(getString(R.string.hide_Letters));
		
	// JOKER TOKENS
		TextView jokerTokenTxt = (TextView) giftView.findViewById(R.id.joker_token_txt);
		jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
		jokerTokenTxt.setTypeface(tfForApp, Typeface.BOLD);
		// The price shown comes from the same constant the OK action charges.
		jokerTokenTxt.setText(String.valueOf(MyConstants.nbCoinsRemoveLetters));
		
		ImageView jokerTokenImg = (ImageView) giftView.findViewById(R.id.joker_token_img);
		ApplyLayoutParams(jokerTokenImg, "LLP", screen_height / 30, screen_height / 30, screen_width / 100, (screen_height / 60), 0, (screen_height / 60), -1);
		
	// BUY PREMIUM Button
		Button jokerPremiumBtn = (Button) giftView.findViewById(R.id.joker_premium_btn);
		// No premium offer in this dialog.
		jokerPremiumBtn.setVisibility(View.GONE);
		
		
		// BUTTON CLOSE
		LinearLayout item_down_close = (LinearLayout) giftView.findViewById(R.id.item_gift_close);
		ApplyLayoutParams(item_down_close, "LLP", screen_height / 13, screen_height / 13, (screen_height / 50), (screen_height / 50), (screen_height / 30), (screen_height / 50), -1);
		// Close dismisses without any charge.
		item_down_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
				
		// BUTTON OK
		LinearLayout item_down_ok = (LinearLayout) giftView.findViewById(R.id.item_gift_ok);
		ApplyLayoutParams(item_down_ok, "LLP", screen_height / 13, screen_height / 13, screen_height / 30, (screen_height / 50), (screen_height / 50), (screen_height / 50), -1);
		item_down_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
	        	TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
	        	// Balance read from the on-screen text, which is kept equal to the saved
	        	// "nb_coins".
	        	int nbTokens = Integer.parseInt(tokenTXT.getText().toString());
	        	
	        	// Charged only when the balance covers the price.
	        	if(nbTokens >= MyConstants.nbCoinsRemoveLetters) {
	        		// REMOVE LETTERS
		        	
		        	for(int i=0; i<current_name_btns.length; i++){
		        		// Every enabled, filled cell sends its letter back before fillers are
		        		// hidden, so a filler sitting in a cell first reappears on the board and
		        		// is then hidden; revealed and dash cells are disabled and stay.
		        		if(current_name_btns[i].isEnabled()) logoLetterClickWithoutAnim(current_name_btns[i], i);
		        	}
		        	// Null slots beyond the filler count are skipped.
		        	for(int i=0; i<btns_extra_letters.length;i++){
		        		if(btns_extra_letters[i] != null) {
		        			btns_extra_letters[i].setVisibility(View.INVISIBLE);
		        		}
		        	}
		        	
		         // Save the removed letter
		         	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		             SharedPreferences.Editor editor = preferences.edit();
		          
		             // Recorded so InitExtraLettersRemoved hides the fillers when this logo is
		             // shown again.
		             editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"extralettersremoved", true);
		             editor.commit();

		        	
		        	// UPDATE TOKENS
					nbTokens = nbTokens - MyConstants.nbCoinsRemoveLetters;
					// Deducts the price; the same editor then saves the new balance in a second
					// commit.
					tokenTXT.setText(String.valueOf(nbTokens));
        	        editor.putString("nb_coins", tokenTXT.getText().toString());
					editor.commit();
					// Disabled so the purchase cannot be repeated for this logo.
					Button rmLettersBtn = (Button) findViewById(R.id.removeLettersBtn);
					rmLettersBtn.setEnabled(false);
	        	}
	        	else {
	        		// PRODUCT LIST
	        		buyProductsList(skuList, productList);
	        	}
	        	
	        	// The dialog closes after either outcome.
	        	dialog.cancel();
			}
		});
				
				
		// Dialog size: 2/3 of the screen width by 4/11 of the screen height, integer division
		// first.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((screen_width / 3) * 2, (screen_height / 11) * 4);
		dialog.setContentView(giftView, lp);
		dialog.show();
	}
	
	// What happens when the user clicks on the showLetter button
	@SuppressLint("InflateParams")
	public void ShowLetterClick() {
		
		// Show-letter dialog: confirming pays the price and places the correct letter for the
		// first empty answer cell, recording that cell's index so InitRevealedLetters can replay
		// it; short of coins it opens the shop.
		final Dialog dialog = new Dialog(LogoActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		View giftView = getLayoutInflater().inflate(R.layout.gift_layout_coins_ronds, null);
		
		// Item Top
		LinearLayout item_top = (LinearLayout) giftView.findViewById(R.id.item_gift_top);
		ApplyLayoutParams(item_top, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
		
		// Item Down
		LinearLayout item_down = (LinearLayout) giftView.findViewById(R.id.item_gift_down);
		ApplyLayoutParams(item_down, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
		
	// JOKER TEXT
		TextView jokerMsg = (TextView) giftView.findViewById(R.id.joker_msg);
		jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
		jokerMsg.setText(getString(R.string.show_letter));
		
	// JOKER TOKENS
		TextView jokerTokenTxt = (TextView) giftView.findViewById(R.id.joker_token_txt);
		jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
		jokerTokenTxt.setTypeface(tfForApp, Typeface.BOLD);
		jokerTokenTxt.setText(String.valueOf(MyConstants.nbCoinsShowLetter));
		
		ImageView jokerTokenImg = (ImageView) giftView.findViewById(R.id.joker_token_img);
		ApplyLayoutParams(jokerTokenImg, "LLP", screen_height / 30, screen_height / 30, screen_width / 100, (screen_height / 60), 0, (screen_height / 60), -1);
		
	// BUY PREMIUM Button
		Button jokerPremiumBtn = (Button) giftView.findViewById(R.id.joker_premium_btn);
		jokerPremiumBtn.setVisibility(View.GONE);
		
		
		// BUTTON CLOSE
		LinearLayout item_down_close = (LinearLayout) giftView.findViewById(R.id.item_gift_close);
		ApplyLayoutParams(item_down_close, "LLP", screen_height / 13, screen_height / 13, (screen_height / 50), (screen_height / 50), (screen_height / 30), (screen_height / 50), -1);
		item_down_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
				
		// BUTTON OK
		LinearLayout item_down_ok = (LinearLayout) giftView.findViewById(R.id.item_gift_ok);
		ApplyLayoutParams(item_down_ok, "LLP", screen_height / 13, screen_height / 13, screen_height / 30, (screen_height / 50), (screen_height / 50), (screen_height / 50), -1);
		item_down_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
	        	TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
	        	// Balance read from the on-screen text.
	        	int nbTokens = Integer.parseInt(tokenTXT.getText().toString());
	        	
	        	// Hint branch only when the balance covers the price.
	        	if(nbTokens >= MyConstants.nbCoinsShowLetter) {
	        		
					// Stays 0 when no empty cell is found.
					int index_letter_to_reveal = 0;
					
					// Letters already revealed for this logo
		         	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		         	// Space-separated list of cells revealed so far for this logo, appended to
		         	// below.
		         	String letters_to_reveal = preferences.getString("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"list_letters_to_reveal", "");
	    	    	
					// With every cell filled by a wrong name, the first wrong letter goes back to free its cell
					for(int i=0; i<current_name_btns.length && allLogoLettersFilled(); i++) {
						if(!current_name_btns[i].getText().toString().equalsIgnoreCase(String.valueOf(logoName.charAt(i)))) {
							logoLetterClickWithoutAnim(current_name_btns[i], i);
						}
					}
					
					// Loop through all the btns in 'current_name_btns'
					for(int i=0; i<current_name_btns.length; i++) {
						// if it finds an empty cell
						if(current_name_btns[i].getText().toString().equalsIgnoreCase("")) {
							// First empty cell; continuing the example, cell 1, whose correct
							// letter sits on btns_logo_random_letters[1].
							index_letter_to_reveal = i;
							break;
						}
					}
					
	        		// REVEAL ONE LOGO LETTER
					randomLetterClick(btns_logo_random_letters[index_letter_to_reveal], true);
					
					// Save the revealed letter
	        		SharedPreferences.Editor editor = preferences.edit();
	        		// Appends the index with a trailing space, e.g. "0 " becomes "0 1 ".
	        		letters_to_reveal += String.valueOf(index_letter_to_reveal) + " ";

		    	    // Written by the same editor as the balance and committed once below.
		    	    editor.putString("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"list_letters_to_reveal", letters_to_reveal);
		        	
		        	// UPDATE TOKENS
					nbTokens = nbTokens - MyConstants.nbCoinsShowLetter;
					// Deducts the price and stores the new balance with the revealed list.
					tokenTXT.setText(String.valueOf(nbTokens));
        	        editor.putString("nb_coins", tokenTXT.getText().toString());
					editor.commit();
	        	}
	        	else {
	        		// PRODUCT LIST
	        		buyProductsList(skuList, productList);
	        	}
	        	
	        	dialog.cancel();
	        	
			}
		});
				
				
		// Same 2/3 by 4/11 dialog size as the Remove-letters dialog.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((screen_width / 3) * 2, (screen_height / 11) * 4);
		dialog.setContentView(giftView, lp);
		dialog.show();
	}
		
	@SuppressLint({ "InflateParams", "NewApi" })
	public void nextLogo() {
		
		// Lays out the board for the next logo of the level, or the finished screen when none
		// remain. GetScreenSize must come first because every size below derives from it; the same
		// buttons are reused for every logo, so each call resets their text, visibility and
		// listeners.
		GetScreenSize();
		// Refreshes the player name shown in the bar.
		updateScoreAffichage();
	 			
	 			// Fresh cell-to-button map, sized for the nine answer cells.
	 			btns_retour = new Button[9];
	 	        
	 	        // BARRE
	 			RelativeLayout layoutBarre = (RelativeLayout) findViewById(R.id.layoutBarre);
	 	        // Top bar at 1/10 of the screen height, full width.
	 	        layoutBarre.setBackgroundResource(R.color.blue_light);
	 	        ApplyLayoutParams(layoutBarre, "LLP", screen_height / 10, -1, 0, 0, 0, 0, -1);
	 	        
	 	        
	 	        // LAYOUT TOKENS
	 	        LinearLayout layoutTokens = (LinearLayout) findViewById(R.id.layoutTokens);
	 	        // The coin area opens the shop through the click_tokens action.
	 	        ApplyLayoutParams(layoutTokens, "RLP", screen_height / 10, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, screen_width / 20, 0, -1);
	 			layoutTokens.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ApplyAnimation(v, "anim_alpha", "click_tokens", null, false, -1, null);
					}
				});
	 	        
	 	        // TOKEN IMAGE
	 			ImageView tokenImg = (ImageView) findViewById(R.id.tokenImg);
	 			ApplyLayoutParams(tokenImg, "LLP", screen_height / 28, screen_height / 28, 0, 0, 0, 0, -1);
	 	         
	 	        // TOKENS TEXT
	 			TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
	 			// Text sizes in this method use the same pixel-fraction-over-density rule, e.g.
	 			// 1080/26 = 41, over 3.0 gives about 13.7sp.
	 			tokenTXT.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 26) / screen_density);
	 			ApplyLayoutParams(tokenTXT, "LLP", (screen_height / 14), ViewGroup.LayoutParams.WRAP_CONTENT, (screen_width / 60), 0, 0, 0, -1);
	 			
		 	    // CURRENT LEVEL
		 		TextView levelTXT = (TextView) findViewById(R.id.current_level_txt);
		 		levelTXT.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 20) / screen_density);
   			    // Level text width is half the screen width minus half the bar height.
   			    ApplyLayoutParams(levelTXT, "RLP", (screen_height / 10), (screen_width / 2) - (screen_height / 20), 0, 0, 0, 0, -1);
			 	
		 		TextView helloPlayer = (TextView) findViewById(R.id.hello_player);
		 		helloPlayer.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 22) / screen_density);
		 		
		 		// Next BTN
		 	    TextView nextBTN = (TextView) findViewById(R.id.btn_next);
		 	    // Back arrow in the bar, a square of width/9; its animation ends in onBackPressed.
		 	    ApplyLayoutParams(nextBTN, "RLP", screen_width / 9, screen_width / 9, screen_width / 20, 0, 0, 0, -1);
		 	    nextBTN.setBackgroundResource(R.drawable.previous_white);
		 		nextBTN.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ApplyAnimation(v, "anim_translate", "click_back", null, false, -1, null);
					}
				});
		 	
		 		// LAYOUT AFFICHE LOGO
		 	    LinearLayout layoutLogo = (LinearLayout) findViewById(R.id.layoutLogo);
		 	    // Logo box is a centered square of 2/5 of the screen height, e.g. 768px on a
		 	    // 1920px screen; generateLogo sizes the image from these params.
		 	    ApplyLayoutParams(layoutLogo, "LLP", (screen_height / 5) * 2, (screen_height / 5) * 2, 0, screen_height / 30, 0, 0, Gravity.CENTER);
		 	    ViewVisible(layoutLogo);
		 	    
		 		// LAYOUT NAME
		 	    LinearLayout layoutName = (LinearLayout) findViewById(R.id.layoutName);
		 	    // Name row height is height/6 minus height/60, e.g. 320 - 32 = 288 on a 1920px
		 	    // screen.
		 	    ApplyLayoutParams(layoutName, "RLP", (screen_height / 6) - (screen_height / 60), -1, 0, screen_height / 30, 0, 0, -1);
		 	    ViewVisible(layoutName);
		 	    // ALL NAME BTNS
		 	    final Button logoLetter1 = (Button) findViewById(R.id.logoLetter1);
		 	    final Button logoLetter2 = (Button) findViewById(R.id.logoLetter2);
		 	    final Button logoLetter3 = (Button) findViewById(R.id.logoLetter3);
		 	    final Button logoLetter4 = (Button) findViewById(R.id.logoLetter4);
		 	    final Button logoLetter5 = (Button) findViewById(R.id.logoLetter5);
		 	    final Button logoLetter6 = (Button) findViewById(R.id.logoLetter6);
		 	    final Button logoLetter7 = (Button) findViewById(R.id.logoLetter7);
		 	    final Button logoLetter8 = (Button) findViewById(R.id.logoLetter8);
		 	    final Button logoLetter9 = (Button) findViewById(R.id.logoLetter9);
		 	    
		 	    // Only nine cells exist, so names are limited to nine characters.
		 	    all_Name_btns = new Button[]{logoLetter1, logoLetter2, logoLetter3, logoLetter4, logoLetter5, logoLetter6, logoLetter7, logoLetter8, logoLetter9};
		 	    
		 	    // All cells start hidden; only the first logoName.length() are shown again further
		 	    // down.
		 	    for(int i = 0; i< all_Name_btns.length; i++) {
			 		ViewGone(all_Name_btns[i]);
			 		all_Name_btns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 24) / screen_density);
			 		all_Name_btns[i].setTypeface(null, Typeface.BOLD_ITALIC);
		 	    }
		 	    
		 	  // LAYOUT LETTERS
			 	    LinearLayout layoutLetters = (LinearLayout) findViewById(R.id.layoutLetters);
			 	    ApplyLayoutParams(layoutLetters, "RLP", (screen_height / 6) - (screen_height / 120), -1, screen_height / 120, screen_height / 120, screen_height / 120, screen_height / 120, -1);
			 	    ViewVisible(layoutLetters);
			 	    
			 	    // ALL RANDOM LETTERS BTNS
			 	    final Button randomLetterA = (Button) findViewById(R.id.randomLetterA);
			 	    final Button randomLetterB = (Button) findViewById(R.id.randomLetterB);
			 	    final Button randomLetterC = (Button) findViewById(R.id.randomLetterC);
			 	    final Button randomLetterD = (Button) findViewById(R.id.randomLetterD);
			 	    final Button randomLetterE = (Button) findViewById(R.id.randomLetterE);
			 	    final Button randomLetterF = (Button) findViewById(R.id.randomLetterF);
			 	    final Button randomLetterG = (Button) findViewById(R.id.randomLetterG);
			 	    final Button randomLetterH = (Button) findViewById(R.id.randomLetterH);
			 	    final Button randomLetterI = (Button) findViewById(R.id.randomLetterI);
			 	    final Button randomLetterJ = (Button) findViewById(R.id.randomLetterJ);
			 	    final Button randomLetterK = (Button) findViewById(R.id.randomLetterK);
			 	    final Button randomLetterL = (Button) findViewById(R.id.randomLetterL);
			 	   
			 	    // The name letters and fillers together occupy these twelve buttons.
			 	    all_random_btns = new Button[]{randomLetterA, randomLetterB, randomLetterC, randomLetterD, randomLetterE, randomLetterF, randomLetterG, randomLetterH, randomLetterI, randomLetterJ, randomLetterK, randomLetterL};
			 	    
			 	    // Text is cleared before generation, since generateRandomOtherLetters fills
			 	    // the buttons that the name letters left blank.
			 	    for(int i = 0; i< all_random_btns.length; i++) {
			 	    	all_random_btns[i].setText(""); 
			 	    	all_random_btns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 20) / screen_density);
			 	    	all_random_btns[i].setTypeface(null, Typeface.BOLD);
			 		 	ViewGone(all_random_btns[i]);
			 	    }
			 	    
			 	// Joker Btn
			 		Button joker = (Button) findViewById(R.id.joker);
			 		// Re-enabled for every new logo; InitShowJokerButtons or a joker purchase
			 		// disables it again.
			 		joker.setEnabled(true);
		 			
		 			// Show the congratulations screen once every logo of the level has been found
		 			if (generateLogo() == true) {
		 				// Finished level: the logo box moves down to show the congratulations
		 				// image loaded by generateLogo, and the play areas are hidden.
		 				ApplyLayoutParams(layoutLogo, "LLP", -1, -1, 0, screen_height / 5, 0, 0, -1);
		 				
		 			    ViewGone(layoutLetters);
		 			    ViewGone(layoutName);
		 			    LinearLayout layoutJoker = (LinearLayout) findViewById(R.id.layoutJoker);
		 			    ViewGone(layoutJoker);
		 			    ViewVisible(layoutLogo);
		 			    ViewInvisible(layoutLetters);
		 			    
		 				// Keeps the joker row hidden for the rest of this activity.
		 				isLastLogo = true;
		 			} else { // Otherwise continue the game with the next logo
		 				
		 				// RETRIEVE RANDOM LOGO LETTER FROM SHARED PREFERENCES
						 	 SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							 // Letters of the twelve buttons as one string, saved the first time
							 // this logo is shown; an empty value means the board has not been
							 // generated yet.
							 String randomLogoName = preferences.getString("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"randomlogoname", "");
							 
							 // First visit: shuffle the name letters onto random buttons, fill the
							 // rest with random letters, then save the result so the board looks
							 // the same next time.
							 if(randomLogoName.equalsIgnoreCase("")) {
								 // GENERATE RANDOM LOGO NAME
								 generateRandomLogoLetters(all_random_btns, logoName);
								 
								 // GENERATE RANDOM OTHER LETTERS
								 generateRandomOtherLetters(all_random_btns);
								 
								 // STORE RANDOM LOGO NAME IN SHARED PREFERENCES
								 String currentRandomLogoName = "";
								 // Concatenates the twelve one-letter texts in button order,
								 // giving a twelve-character string.
								 for(int i=0; i<all_random_btns.length; i++) {
						        	currentRandomLogoName += all_random_btns[i].getText().toString();
								 }
								 // Saved under the current logo key; the two generators store
								 // their index lists under sibling keys.
								 saveSharedPref("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"randomlogoname", currentRandomLogoName, "string");
							 }
							 else {
								 // Restore: character i of the saved string goes back onto button
								 // i.
								 for(int i=0; i<randomLogoName.length(); i++) {
									 all_random_btns[i].setText(randomLogoName.substring(i, i+1));
								 }
								 
								 // RETRIEVE RANDOM EXTRAS LETTERS INDEX FROM SHARED PREFERENCES
								 String randomExtraLettersIndex = preferences.getString("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"btnsextralettersindex", "");
								 
								// UPDATE THE 'btns_extra_letters' TABLE
				     			 if(!randomExtraLettersIndex.equalsIgnoreCase("")) {
				     				 // Index lists are saved as e.g. "3-7-0-"; split("-") drops
				     				 // the trailing empty entry, giving {"3", "7", "0"}, which
				     				 // rebuilds btns_extra_letters in its original order.
				     				 String[] indexListRdmExtra = randomExtraLettersIndex.split("-");
				     			     for(int i=0; i<indexListRdmExtra.length; i++) {
				     			    	 // Slot i becomes the button at the saved position.
				     			    	 btns_extra_letters[i] = all_random_btns[Integer.parseInt(indexListRdmExtra[i])];
				     			     }
				     			 }
				     			 
				     			 // RETRIEVE RANDOM LOGO LETTERS INDEX FROM SHARED PREFERENCES
								 String randomLogoLettersIndex = preferences.getString("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"btnslogolandomlettersindex", "");
								 
								// UPDATE THE 'btns_logo_random_letters' TABLE
				     			 if(!randomLogoLettersIndex.equalsIgnoreCase("")) {
				     				 // Same format for the name-letter buttons: entry i is the
				     				 // button holding letter i of the name.
				     				 String[] indexListRdmLogoLetter = randomLogoLettersIndex.split("-");
				     			     for(int i=0; i<indexListRdmLogoLetter.length; i++) {
				     			    	 btns_logo_random_letters[i] = all_random_btns[Integer.parseInt(indexListRdmLogoLetter[i])];
				     			     }
				     			 }
							 }
		 				
		 				// INITIALIZE THE LOGO NAME ARRAY
		 				current_name_btns = new Button[logoName.length()];
		 				// Takes the first n cells for an n-letter name, e.g. five cells for a
		 				// five-letter name.
		 				for(int i=0; i<logoName.length(); i++){
		 					current_name_btns[i] = all_Name_btns[i];
		 				}
		 				
		 				// Shows those cells with white text, replacing the orange of revealed
		 				// letters from an earlier logo.
		 				for(int i=0; i<current_name_btns.length; i++){
						        current_name_btns[i].setVisibility(View.VISIBLE);
						        current_name_btns[i].setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
			 		 	}
		 				
			 		 	// All twelve letter buttons reappear; the dash branch and
			 		 	// InitRevealedLetters hide used ones afterwards.
			 		 	for(int i=0; i<all_random_btns.length; i++){
						        all_random_btns[i].setVisibility(View.VISIBLE);
			 		 	}
			 		 	
			 		 	// GET THE MOST APPROPRIATE SIZE FOR RANDOM BUTTONS
			 		 	marginRandom = screen_height / 200;
			 			// Side length is the smaller of width/8 and height/13, each minus two
			 			// margins. E.g. 1080x1920: margin 9, 135 - 18 = 117 versus 147 - 18 = 129,
			 			// so 117.
			 			if((screen_width / 8 - marginRandom * 2) < ((screen_height / 13) - marginRandom * 2)) {
			 				btn_widthRandom = screen_width / 8 - marginRandom * 2;
			 			}
			 			else {
			 				btn_widthRandom = (screen_height / 13) - marginRandom * 2;
			 			}
			 			
			 			// GET THE LAYOUT PARAMS FOR RANDOM BUTTONS
			 			LinearLayout.LayoutParams lp_randomLetter= (LinearLayout.LayoutParams) randomLetterA.getLayoutParams();
			 		 	
			 		 	// FIRST LINE BTNS
			 		 	randomLetterLayoutParams(randomLetterA, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	// One LayoutParams object is shared by all twelve buttons; each call
			 		 	// writes the same size and margins into it.
			 		 	randomLetterLayoutParams(randomLetterB, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterC, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterD, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterE, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterF, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	
			 		 	// JOKER BUTTON
			 		 	ApplyLayoutParams(joker, "LLP", (btn_widthRandom) * 2 + marginRandom * 2, btn_widthRandom, marginRandom, marginRandom, marginRandom, marginRandom, -1);
			 		 	// The joker is one button wide and two buttons plus two margins high,
			 		 	// spanning both rows, e.g. 117 by 252.
			 		 	joker.setBackgroundResource(R.drawable.coins_ronds_btn_play);
			 		 	joker.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 6) / screen_density);
			 		 	
			 		 	// SECOND LINE BTNS
			 		 	randomLetterLayoutParams(randomLetterG, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterH, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterI, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterJ, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterK, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	randomLetterLayoutParams(randomLetterL, btn_widthRandom, marginRandom, lp_randomLetter);
			 		 	
			 		 	// LOGO NAME BTNS
			 		 	int marginLetter = screen_height / 200;
			 		 	// Answer cells: side of height/18 minus two margins of height/200, e.g.
			 		 	// 106 - 18 = 88 on a 1920px screen.
			 		 	int btn_widthLetter = screen_height / 18 - marginLetter * 2;
			 		 	// Shared params again; logoLetterLayoutParams also clears each of the nine
			 		 	// cells' text.
			 		 	LinearLayout.LayoutParams lp_logoLetter= (LinearLayout.LayoutParams) logoLetter1.getLayoutParams();
			 		 	logoLetterLayoutParams(logoLetter1, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter2, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter3, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter4, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter5, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter6, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter7, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter8, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	logoLetterLayoutParams(logoLetter9, btn_widthLetter, marginLetter, lp_logoLetter);
			 		 	
			 		 	// REMOVE LETTERS BUTTON
			 		 	int marginBtn = marginRandom * 2;
			 		 	// Hint buttons are two random-button widths wide and 2/3 of one high, with
			 		 	// integer division first: 117/3*2 = 78.
			 		 	int btn_width = (btn_widthRandom) * 2;
			 		 	int btn_height = (btn_widthRandom) / 3 * 2;
			 		 	
		    			Button rmLettersBtn = (Button) findViewById(R.id.removeLettersBtn);
		    			// Same size for the Remove-letters and Show-letter buttons.
		    			ApplyLayoutParams(rmLettersBtn, "LLP", btn_height, btn_width, marginBtn, marginBtn, marginBtn, marginBtn, -1);
		    			// During a tutorial step a tap applies the Remove-letters effect at once
		    			// without the dialog, then advances the tutorial; otherwise it animates
		    			// and then opens the Remove-letters dialog.
		    			rmLettersBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mTourGuideHandler != null && showGuide) {
									
								// UPDATE TOKENS
		        	        	   TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
		        	        	   // New balance computed now and shown after the fillers are
		        	        	   // hidden.
		        	        	   int nbTokens = Integer.parseInt(tokenTXT.getText().toString());
							       nbTokens = nbTokens - MyConstants.nbCoinsRemoveLetters;
							       
							       // HIDE EXTRA LETTERS
							       
							       for(int i=0; i<btns_extra_letters.length;i++) {
									   if(btns_extra_letters[i] != null) {
				        					btns_extra_letters[i].setVisibility(View.INVISIBLE);
				        				}
							       }
				       
				        	       // Save the removed letter
				        		   SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				                   SharedPreferences.Editor editor = preferences.edit();
								   // Same flag the dialog path saves.
								   editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"extralettersremoved", true);
							       editor.commit();
							       
							        // UPDATE TOKENS
				        	       tokenTXT.setText(String.valueOf(nbTokens));
						           editor.putString("nb_coins", tokenTXT.getText().toString());
								   editor.commit();
								   
								   // A fresh lookup of the same button, disabled to match the
								   // dialog path.
								   Button rmLettersBtn = (Button) findViewById(R.id.removeLettersBtn);
								   rmLettersBtn.setEnabled(false);
				        	   
						    	   if(mTourGuideHandler != null) {
										mTourGuideHandler.cleanUp();
									}
						    	   
						    	   // Counter increment plus showTourGuide moves the tutorial to
						    	   // its next target.
						    	   tourGuideCounter ++;
									showTourGuide();
								}
								else {
									// Outside the tutorial the tap animates and then opens
									// RemoveLetterClick.
									ApplyAnimation(v, "anim_alpha", "click_remove_letter_btn", null, false, -1, null);
								}
							}
						});
		    			// Re-enabled for each new logo; InitExtraLettersRemoved disables it again
		    			// when the fillers were already removed.
		    			rmLettersBtn.setEnabled(true);
		    			
		    			Button showLetterBtn = (Button) findViewById(R.id.showLetterBtn);
		    			ApplyLayoutParams(showLetterBtn, "LLP", btn_height, btn_width, marginBtn, marginBtn, marginBtn, marginBtn, -1);
		    			// During a tutorial step a tap reveals the first empty cell's letter
		    			// directly without the dialog; other taps open the Show-letter dialog.
		    			showLetterBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// TOUR GUIDE
								if (mTourGuideHandler != null && showGuide) {
									
		        	        	   TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
		        	        	   int nbTokens = Integer.parseInt(tokenTXT.getText().toString());
							       
									// Stays 0 when no empty cell is found.
									int index_letter_to_reveal = 0;
									
									// Letters already revealed for this logo
						         	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						         	String letters_to_reveal = preferences.getString("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"list_letters_to_reveal", "");
						    	    	
									// Loop through all the btns in 'current_name_btns'
									for(int i=0; i<current_name_btns.length; i++) {
										// if it finds an empty cell
										if(current_name_btns[i].getText().toString().equalsIgnoreCase("")) {
											index_letter_to_reveal = i;
											break;
										}
									}
									
					        		// REVEAL ONE LOGO LETTER
									randomLetterClick(btns_logo_random_letters[index_letter_to_reveal], true);
									
									// Save the revealed letter
					        		SharedPreferences.Editor editor = preferences.edit();
					        		// Stored the same way as the dialog path, so
					        		// InitRevealedLetters replays it.
					        		letters_to_reveal += String.valueOf(index_letter_to_reveal) + " ";
						    	    editor.putString("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"list_letters_to_reveal", letters_to_reveal);
								   
						    	    // UPDATE TOKENS
						    	    nbTokens = nbTokens - MyConstants.nbCoinsShowLetter;
						    	    tokenTXT.setText(String.valueOf(nbTokens));
								 	editor.putString("nb_coins", tokenTXT.getText().toString());
								 	editor.commit();
											
								    // Removes the current overlay before the next step is drawn.
								    if(mTourGuideHandler != null) {
										mTourGuideHandler.cleanUp();
									}
								    	
								    tourGuideCounter ++;
									showTourGuide();
								}
								else {
									// Outside the tutorial the tap animates and then opens
									// ShowLetterClick.
									ApplyAnimation(v, "anim_alpha", "click_show_letter_btn", null, false, -1, null);
								}
							}
						});		    			
		    			
		    			
			 		 	// First-row letter buttons pass themselves to randomLetterClick; false
			 		 	// marks a player move rather than a hint.
			 		 	randomLetterA.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterA, false);
							}
						});
			 		 	randomLetterB.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterB, false);
							}
						});
			 		 	randomLetterC.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterC, false);
							}
						});
			 		 	randomLetterD.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterD, false);
							}
						});
			 		 	randomLetterE.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterE, false);
							}
						});
			 		 	randomLetterF.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterF, false);
							}
						});
			 		 	// A tutorial tap grants the joker at once for its price and advances only
			 		 	// when a handler exists; otherwise the scale animation ends in jokerClick.
			 		 	joker.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								// TOUR GUIDE
								if (mTourGuideHandler != null && showGuide) {
									// UPDATE TOKENS
				        	       TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
				        	       int nbTokens = Integer.parseInt(tokenTXT.getText().toString());
				        	       // Deducts the joker price and persists the balance.
				        	       nbTokens = nbTokens - MyConstants.nbCoinsjokerLetter;
				        	       tokenTXT.setText(String.valueOf(nbTokens));
				        	       saveSharedPref("nb_coins", tokenTXT.getText().toString(), "string");
				        	       LinearLayout layoutJoker = (LinearLayout) findViewById(R.id.layoutJoker);
				        	       ViewVisible(layoutJoker);
				      			   // Save the fact that this logo has extra joker buttons
				        		   SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
								   SharedPreferences.Editor editor = preferences.edit();
				        		   editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"showjokerbuttons", true);
				        		   editor.commit();
				        		   // Disabled so the joker cannot be taken twice for this logo.
				        		   Button JokerBtn = (Button) findViewById(R.id.joker);
				        		   JokerBtn.setEnabled(false);
								   
				        		   if(mTourGuideHandler != null) {
										mTourGuideHandler.cleanUp();
										
							    		// Advances the tutorial past the joker step.
							    		tourGuideCounter ++;
										showTourGuide();
						    		}
								}
								else {
									ApplyAnimation(v, "anim_scale", "click_joker", null, false, -1, null);
								}
							}
						});
			 		 	// Second-row letter buttons, same handling as the first row.
			 		 	randomLetterG.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterG, false);
							}
						});
			 		 	randomLetterH.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterH, false);
							}
						});
			 		 	randomLetterI.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterI, false);
							}
						});
			 		 	randomLetterJ.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterJ, false);
							}
						});
			 		 	randomLetterK.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterK, false);
							}
						});
			 		 	randomLetterL.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								randomLetterClick(randomLetterL, false);
							}
						});
			 		 	// Answer cells pass their position so the cleared letter returns to the
			 		 	// button recorded in btns_retour at that index.
			 		 	logoLetter1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter1, 0);
							}
						});
			 		 	logoLetter2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter2, 1);
							}
						});
			 		 	logoLetter3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter3, 2);
							}
						});
			 		 	logoLetter4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter4, 3);
							}
						});
			 		 	logoLetter5.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter5, 4);
							}
						});
			 		 	logoLetter6.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter6, 5);
							}
						});
			 		 	logoLetter7.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter7, 6);
							}
						});
			 		 	logoLetter8.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter8, 7);
							}
						});
			 		 	logoLetter9.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								logoLetterClick(logoLetter9, 8);
							}
						});
			 		 	
			 		 	
			 		 	// DASH BUTTONS
			 		 	if(logoName.contains("-")) {
			 		 		// A '-' in the name gets its cell pre-filled with '-', white
			 		 		// background and blue text, and disabled so the player never moves it.
			 		 		for(int i=0; i<logoName.length(); i++) {
			 		 			if(logoName.charAt(i) == '-') {
			 						current_name_btns[i].setText("-");
			 						current_name_btns[i].setEnabled(false);
			 						current_name_btns[i].setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
			 						current_name_btns[i].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light));
			 						current_name_btns[i].setEnabled(false);
			 					}
			 		 		}
			 		 		
			 		 		// The letter button carrying '-' is hidden, since its cell is already
			 		 		// filled.
			 		 		for(int i=0; i<all_random_btns.length; i++){
			 		 			if(all_random_btns[i].getText().toString().equalsIgnoreCase("-")) {
			 						all_random_btns[i].setVisibility(View.INVISIBLE);
			 					}
				 		 	}
			 		 	}
			 		 	else {
			 		 		// Names without '-' re-enable all their cells and show every letter
			 		 		// button, undoing disabled states left by an earlier logo.
			 		 		for(int i = 0; i< current_name_btns.length; i++){
						        current_name_btns[i].setEnabled(true);
			 		 		}
			 		 		
			 		 		for(int i = 0; i< all_random_btns.length; i++){
						        all_random_btns[i].setVisibility(View.VISIBLE);
			 		 		}
			 		 	}
		 			}
	}
	    
	// SAVE SHARED PREFERENCES VALUES
	public void saveSharedPref(String key, Object value, String ValueType) {
		// Writes one value with a synchronous commit; ValueType selects the type: "string" stores
		// toString(), "int" parses toString() as an int, "boolean" casts value to Boolean. Any
		// other ValueType commits no new value.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();
        if(ValueType.equalsIgnoreCase("string")) { editor.putString(key, value.toString()); }
        if(ValueType.equalsIgnoreCase("int")) { editor.putInt(key, Integer.parseInt(value.toString())); }
        if(ValueType.equalsIgnoreCase("boolean")) { editor.putBoolean(key, (Boolean) value); }
		editor.commit();
	}
    	
    public void updateScore(int number)
	{
		TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
 		// Adds number to the displayed balance, e.g. 340 + 20 = 360, then saves it.
 		int nextTokens = Integer.parseInt(tokenTXT.getText().toString()) + number;
 		
 		tokenTXT.setText(Integer.toString(nextTokens));
 		
 		// Save the nb of logos found for this level
		saveSharedPref("nb_logo_lvl" + String.valueOf(curr_lvl_int), String.valueOf(curr_logo_int), "string");
 		// Stores the new balance; the line above records curr_logo_int as the number of logos
 		// found in this level, so finding the logo at index 4 stores "5".
 		saveSharedPref("nb_coins", tokenTXT.getText().toString(), "string");
	}
	
	public void updateStars(){
		
		// Called once per found logo from the Next action: bumps the global star count, adds to
		// the score, bumps the per-level star count and pushes them to Play Games when signed in.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		// Nb of stars
		int nb_star_int =  Integer.parseInt(preferences.getString("nb_stars", "0")) + 1;
		// Save the nb of stars
		saveSharedPref("nb_stars", String.valueOf(nb_star_int), "string");
		
		// My Score
		int myScore = preferences.getInt("my_score", 0);
		// Later logos are worth more: the logo at index 4 (curr_logo_int 5) adds 50.
		myScore = myScore + (curr_logo_int * 10);	// Compute the user score
		saveSharedPref("my_score", myScore, "int");	// Save the user score
		
		// Nb Stars by level		// Retrieve the nb stars for each level
		String nbStarsLevelKey = "nb_stars_";
		
		// Maps the level index to the key suffix of its per-level counter; any other index leaves
		// the key as "nb_stars_".
		switch (curr_lvl_int) {
			case 0: {
				nbStarsLevelKey += "english";
			    break;
			}
			case 1: {
				nbStarsLevelKey += "spanish";
			    break;
			}
			case 2: {
				nbStarsLevelKey += "german";
			    break;
			}
			case 3: {
				nbStarsLevelKey += "italian";
			    break;
			}
			case 4: {
				nbStarsLevelKey += "french";
			    break;
			}	
			case 5: {
				nbStarsLevelKey += "legend";
			    break;
			}			    
			default: break;
		}
		
		// Per-level counter stored as an int, unlike the global "nb_stars" string.
		int nbStarsLevel = preferences.getInt(nbStarsLevelKey, 0) + 1;
		saveSharedPref(nbStarsLevelKey, nbStarsLevel, "int");
		    
		// SUBMIT RANKING
		if (isSignedIn()) {
    		
			// Submits the accumulated score to the ranking leaderboard; the three global
			// achievements below receive the total star count.
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_ranking), myScore);
			
			// Achievement UNLOCKED : brands_logo Expert
			Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__expert), nb_star_int);
			// Achievement UNLOCKED : brands_logo Intermediate
			Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__intermediate), nb_star_int);
			// Achievement UNLOCKED : brands_logo Beginner
			Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__beginner), nb_star_int);		
			
			// Each level's three incremental achievements get that level's star total;
			// setStepsImmediate sets the steps to the stored total rather than adding one.
			switch (curr_lvl_int) {
				case 0: {
		    		// Achievement UNLOCKED : level_1 Expert
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__expert), nbStarsLevel);
		    		// Achievement UNLOCKED : level_1 Intermediate
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__intermediate), nbStarsLevel);
		    		// Achievement UNLOCKED : level_1 Beginner
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__beginner), nbStarsLevel);
		    		 
				    break;
				}
				case 1: {
		    		// Achievement UNLOCKED : level_2 Expert
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__expert), nbStarsLevel);
		    		// Achievement UNLOCKED : level_2 Intermediate
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__intermediate), nbStarsLevel);
		    		// Achievement UNLOCKED : level_2 Beginner
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__beginner), nbStarsLevel);
		    		
					break;
				}
				case 2: {
		    		// Achievement UNLOCKED : level_3 Expert
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__expert), nbStarsLevel);
		    		// Achievement UNLOCKED : level_3 Intermediate
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__intermediate), nbStarsLevel);
		    		// Achievement UNLOCKED : level_3 Beginner
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__beginner), nbStarsLevel);

		    		break;
				}
				case 3: {
		    		// Achievement UNLOCKED : level_4 Expert
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__expert), nbStarsLevel);
		    		// Achievement UNLOCKED : level_4 Intermediate
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__intermediate), nbStarsLevel);
		    		// Achievement UNLOCKED : level_4 Beginner
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__beginner), nbStarsLevel);

				    break;
				}
				case 4: {
		    		// Achievement UNLOCKED : level_5 Expert
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__expert), nbStarsLevel);
		    		// Achievement UNLOCKED : level_5 Intermediate
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__intermediate), nbStarsLevel);
		    		// Achievement UNLOCKED : level_5 Beginner
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__beginner), nbStarsLevel);

				    break;
				}	
				case 5: {
		    		// Achievement UNLOCKED : level_6 Expert
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__expert), nbStarsLevel);
		    		// Achievement UNLOCKED : level_6 Intermediate
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__intermediate), nbStarsLevel);
		    		// Achievement UNLOCKED : level_6 Beginner
		    		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__beginner), nbStarsLevel);	
		    		
				    break;
				}
					    
				default: break;
			}
	    	
		}
	}
	
	/**
	 * Places the letter from btn into an empty answer cell and, if the answer is then complete and
	 * correct, hides the board and opens the found dialog. With btnToreveal set, copies of that
	 * letter sitting in wrong cells are sent back first and the placed letter is locked in orange.
	 */
	@SuppressLint("InflateParams")
	public void randomLetterClickProcess(Button btn, boolean btnToreveal) {
		// Chosen before the hint scan below, so cells the scan clears do not change where the
		// letter goes.
		int current_index = -1; // -1 = no available places
		for(int i=0; i< current_name_btns.length; i++) {
			if(current_name_btns[i].getText().toString() == "") {
				current_index = i;
				break;
			}
		}
		
		// Hint only: any cell holding the same letter as btn but not matching the name at its
		// position is cleared.
		if(btnToreveal) {
			for(int i=0; i< current_name_btns.length; i++) {
				String current_txt = current_name_btns[i].getText().toString();
				String letter_corresp = String.valueOf(logoName.charAt(i));
				// If the btn to reveal is filled in the logo name at a wrong place, send it back
				if((current_txt.equalsIgnoreCase(btn.getText().toString())) && (!current_txt.equalsIgnoreCase(letter_corresp))) {
					logoLetterClickWithoutAnim(current_name_btns[i], i);
				}
			}
		}
		
		 // With no free cell the tap places nothing.
		 if(current_index >= 0) {
			 	ViewInvisible(btn);
				current_name_btns[current_index].setText(btn.getText());
				// Remembers the source button so tapping the cell later restores it.
				btns_retour[current_index] = btn;
				// Hinted letters are locked so the player cannot send them back.
				if(btnToreveal) {
					current_name_btns[current_index].setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.holo_orange_light));
					current_name_btns[current_index].setEnabled(false);
				}
		 }
		 
		 // A full but wrong answer stays on screen until the player clears cells.
		 if(allLogoLettersFilled() && verifiyLogo()) {
			// Hide all layout
			ViewInvisible(findViewById(R.id.layoutLogo));
			ViewInvisible(findViewById(R.id.layoutName));
			ViewInvisible(findViewById(R.id.layoutLetters));
			ViewInvisible(findViewById(R.id.layoutJoker));
			
			 DialogNextItemShow();
		 }
	}
	
	@SuppressLint("InflateParams")
	public void DialogNextItemShow() {
		
		// Found-logo dialog: shows the found-state image and full name, the reward text, and Next
		// and double-reward buttons. Every fourth logo also shows an interstitial.
		final Dialog dialog = new Dialog(LogoActivity.this);
     	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
     	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
     	// Not cancellable, so the player leaves only through Next.
     	dialog.setCancelable(false);
     	dialog.setCanceledOnTouchOutside(false);
     	View nextView = getLayoutInflater().inflate(R.layout.next_layout, null);
     	
     	LinearLayout layoutLogo	 = (LinearLayout) findViewById(R.id.layoutLogo);
    	LinearLayout layoutLogoNext = (LinearLayout) nextView.findViewById(R.id.layoutLogoNext);
    	// Reuses the board logo box params, margins zeroed, for the dialog's logo box.
    	LinearLayout.LayoutParams lp_layoutlogoNext = (LinearLayout.LayoutParams) layoutLogo.getLayoutParams();
    	lp_layoutlogoNext.setMargins(0, 0, 0, 0);
    	layoutLogoNext.setLayoutParams(lp_layoutlogoNext);
    	
    	
    	// LOGO IMAGE
 		ImageView logoIMGNext = (ImageView) nextView.findViewById(R.id.imgLogoNext);
     	// Position of the name in the current level list; the first match is used, which is the
     	// logo itself while names are unique.
     	int img_index = Arrays.asList(curr_logo_list).indexOf(logoName);
     	// Image loaded by Picasso and resized to a third of the screen height square.
     	Picasso.with(getApplicationContext()).load(curr_logoIMG_list_ok[img_index]).resize(screen_height / 3, screen_height / 3).into(logoIMGNext);	
     		    	 
	    	// LOGO NAME
	    	TextView nextPlayerName = (TextView) nextView.findViewById(R.id.nextPlayerName);
	    	nextPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 20) / screen_density);
	    	nextPlayerName.setTypeface(null, Typeface.BOLD_ITALIC);
	    	nextPlayerName.setText(logoFullName);
	    	
	    	
	    	// TOKENS COLLECTED
	    	TextView nextcoinsTxt = (TextView) nextView.findViewById(R.id.textView1);
	    	nextcoinsTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 26) / screen_density);
	    	nextcoinsTxt.setTypeface(tfForApp, Typeface.BOLD);
	    	// Kept in a field so click_next and the double-reward video can read and change the
	    	// reward.
	    	next_nb_coins = nextcoinsTxt;
			    	

	    	// NEXT BUTTON
	    	Button nextBtn = (Button) nextView.findViewById(R.id.nextLogoBtn);
	    	ApplyLayoutParams(nextBtn, "LLP", (screen_height / 15), (screen_height / 15), screen_height / 100, (screen_height / 100), (screen_height / 100), (screen_height / 100), -1);
	    	// Next runs click_next through an alpha animation.
	    	nextBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ApplyAnimation(v, "anim_alpha", "click_next", null, false, -1, dialog);
				}
			});
			
	    	// X2 BUTTON
	    	Button nextShareBtn = (Button) nextView.findViewById(R.id.button1);
	    	ApplyLayoutParams(nextShareBtn, "LLP", (screen_height / 15), (screen_height / 15), screen_height / 100, (screen_height / 100), (screen_height / 100), (screen_height / 100), -1);
	    	// The double-reward button plays a rewarded video through click_video_double; the
	    	// dialog stays open.
	    	nextShareBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ApplyAnimation(v, "anim_alpha", "click_video_double", null, false, -1, dialog);
				}
			});
	    	
	    	// NEXT STAR IMG
	    	ImageView starImg = (ImageView) nextView.findViewById(R.id.imageView2);
	    	ApplyLayoutParams(starImg, "LLP", (screen_height / 40), (screen_height / 40), 0, 0, 0, 0, -1);
	    	
	    	
	    	// NEXT COIN IMG
	    	ImageView coinsImg = (ImageView) nextView.findViewById(R.id.imageView1);
	    	ApplyLayoutParams(coinsImg, "LLP", screen_height / 30, screen_height / 30, screen_height / 100, 0, 0, 0, -1);
	    	
	    	// Dialog size 10/13 of the width by 10/15 of the height, integer division first.
	    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((screen_width / 13) * 10, (screen_height / 15) * 10);
	    	dialog.setContentView(nextView, lp);
	    	dialog.show();
	    	
	    	// INTERSTITIAL EVERY 4 LOGOS
            if((isNetworkAvailable()) && (!stopAds) && (curr_logo_int % 4 == 0)) {
            	// curr_logo_int is already one past the found logo, so indexes 3, 7, 11 (the 4th,
            	// 8th, 12th logos) trigger it.
            	try {
                	AdsManagementSDK.AdsSDKShowInterstitial(LogoActivity.this, false, "logo_found");
                	InterstitialCloseActivity  = false;
            	}
            	catch(Exception ex) {
            		Log.e("AdsSDKShow-LogoFound", String.valueOf(ex.getMessage()));
            		Toast.makeText(LogoActivity.this, "AdsSDKShow-LogoFound : " + ex.getMessage(), Toast.LENGTH_LONG).show();
            	}
            }
	    	
	}
	
	
	/**
	 * Player taps and hints both fade the button and place the letter at animation end; only
	 * player taps (btnToreveal false) advance a running tutorial.
	 */
	public void randomLetterClick(Button btn, boolean btnToreveal) {
		ApplyAnimation(btn, "anim_fadeout", "click_random_letter", btn, btnToreveal, -1, null);
		if(mTourGuideHandler != null && showGuide && !btnToreveal) {
			mTourGuideHandler.cleanUp();
			tourGuideCounter ++;
			showTourGuide();
		}
	}
	
	/**
	 * Immediate placement, without animation or tutorial handling.
	 */
	public void randomLetterClickWithoutAnim(Button btn, boolean btnToreveal) {
		randomLetterClickProcess(btn, btnToreveal);
	}
	
	/**
	 * True when no cell in current_name_btns is empty; the loop stops at the first empty one.
	 */
	public boolean allLogoLettersFilled() {
		boolean checkIt = true;
		for(int i=0; i<current_name_btns.length; i++) {
			if(current_name_btns[i].getText().equals("")) {
				checkIt = false;
				break;
			}
		}
		
		return checkIt;
	}
	
	/**
	 * Empty cells start no animation; a filled one fades in and is cleared at animation end. Any
	 * cell tap advances a running tutorial.
	 */
	public void logoLetterClick(Button btn, int index) {
		if(!btn.getText().toString().equalsIgnoreCase("")) {
			ApplyAnimation(btn, "anim_fadein", "click_logo_letter", btn, false, index, null);
		}

		if(mTourGuideHandler != null && showGuide) {
			mTourGuideHandler.cleanUp();
			tourGuideCounter ++;
			showTourGuide();
		} 
	}
	/**
	 * Immediate clearing used by hints and Remove-letters; the cell index selects the source
	 * button in btns_retour, which becomes visible with the letter again.
	 */
	public void logoLetterClickWithoutAnim(Button btn, int index) {
		if(btn.getText().toString() != "" && btn.getText().toString() != "-") {
			btns_retour[index].setVisibility(View.VISIBLE);
			btns_retour[index].setText(btn.getText());
			btn.setText("");
		}
	}
	
	/**
	 * Selects the logo at curr_logo_int, loads its image and returns false; when the index has
	 * reached the end of the level it loads the congratulations image instead and returns true.
	 */
	public boolean generateLogo() {
		boolean gameover = false;
		if(curr_logo_int < indexList.size()) {
						
			logoName = indexList.get(curr_logo_int);
			logoFullName = curr_logo_list_full_name[curr_logo_int];
			// Advanced right after reading, so per-logo keys and reward checks afterwards use
			// index plus one.
			curr_logo_int++;

			LinearLayout layoutLogo = (LinearLayout) findViewById(R.id.layoutLogo);
			ImageView logoIMG = (ImageView) findViewById(R.id.imgLogo);   
	    	int img_index = Arrays.asList(curr_logo_list).indexOf(logoName);
	    	// Image resized to the logo box params nextLogo set just before this call.
	    	Picasso.with(getApplicationContext()).load(curr_logoIMG_list[img_index]).resize(layoutLogo.getLayoutParams().width, layoutLogo.getLayoutParams().height).into(logoIMG);
	    	logoIMG.setClickable(true);
	    	logoIMG.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
		else{

	    	ImageView logoIMG = (ImageView) findViewById(R.id.imgLogo);   
	    	// Congratulations image at the logo box size of 2/5 of the screen height.
	    	Picasso.with(getApplicationContext()).load(R.drawable.congrats).resize((screen_height / 5) * 2, (screen_height / 5) * 2).into(logoIMG);
			gameover = true;
		}
		
		return gameover;
	}
	
	// IN APP PURCHASES
	
	// Buy a product with its ID
    public void buyProductById(String productID){
        // Requests a buy intent for one sku from billing API version 3 and launches it with
        // request code 1001; RemoteException and SendIntentException are only printed.
        Bundle buyIntentBundle = null;
        try {
            // Arguments: API version 3, this package, the sku, item type "inapp" and a fixed
            // payload string.
            buyIntentBundle = mService.getBuyIntent(3, getPackageName(), productID, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            try{
                // The result arrives in onActivityResult under code 1001.
                startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(),
                        Integer.valueOf(0), Integer.valueOf(0),
                        Integer.valueOf(0));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    // Get a list of the available products
    public void buyProductsList(ArrayList<String> skuList, ArrayList<String> productList){
        // Queries prices for the given skus and, on RESPONSE_CODE 0, shows a list dialog rendered
        // by AccessoriesAdapter; any other code shows a connection toast. Runs synchronously on
        // the caller's thread.
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle skuDetails = new Bundle();
        try {
            skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        // 0 is the billing success code.
        int response = skuDetails.getInt("RESPONSE_CODE");
        if(response == 0)
        {
            ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
            // Prices are placed by sku position, not response order; e.g. a detail with productId
            // "700tokens" goes to index 2.
            productPriceList = new String[skuList.size()];
            for(String thisResponse : responseList)
            {
                String sku = "";
                String price = "";
                try
                {
                    JSONObject object = new JSONObject(thisResponse);
                    sku = object.getString("productId");
                    price = object.getString("price");
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }

                // Linear match of the returned productId against skuList.
                for(String skuItem : skuList)
                {
                    if(sku.equals(skuItem))
                    {
                        productPriceList[skuList.indexOf(skuItem)] = price;
                        break;
                    }
                }
            }

            // Row labels of the form "title - price", built from productList and the price at the
            // same index.
            products_list = new String[skuList.size()];
            for (int i = 0; i < skuList.size(); i++) {
                products_list[i] = productList.get(i) + (" - ") + productPriceList[i];
            }
            // The adapter reads productList, descriptionList and productPriceList by the same
            // index.
            AccessoriesAdapter myAccessoriesAdapter = new AccessoriesAdapter(skuList);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LogoActivity.this);
            // Item clicks are handled by the rows' own listeners set in
            // AccessoriesAdapter.getView.
            alertDialogBuilder.setItems(products_list, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            alertDialogCoins = alertDialogBuilder.create();
            alertDialogCoins.setCanceledOnTouchOutside(false);
            alertDialogCoins.show();

            // The adapter replaces the dialog's default list rendering after show().
            ListView lv = alertDialogCoins.getListView();
            lv.setDivider(null);
            lv.setDividerHeight(0);
            lv.setAdapter(myAccessoriesAdapter);

            
            Button cancelBtn = alertDialogCoins.getButton(AlertDialog.BUTTON_POSITIVE);
            ApplyLayoutParams(cancelBtn, "LLP", (screen_height / 12), (screen_width / 10), -1, -1, -1, -1, -1);
            cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 18) / screen_density);
            cancelBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            cancelBtn.setBackgroundResource(R.drawable.coins_ronds_white);

        }
        else{
            Toast.makeText(getApplicationContext(), getString(R.string.verify_connexion), Toast.LENGTH_SHORT).show();
        }
    }
    
    // Consume all product
    public void consumeAllPurchase(){
        // Consumes every owned in-app purchase so coin packs can be bought again; an error is
        // printed and ends the loop.
        Bundle ownedItems = null;
        try {
            // Owned items for API version 3, type "inapp", no continuation token.
            ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                for (String thisSku : ownedSkus) {
                    JSONObject object = new JSONObject(thisSku);
                    String purchaseToken = object.getString("purchaseToken");

                    // Each purchase's purchaseToken identifies it to consumePurchase.
                    mService.consumePurchase(3, getPackageName(), purchaseToken);
                }
            }
        }
        catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    
    // USED FOR TOKENS ONLY
    public void tokensClick(){
        // Shows a non-cancellable progress dialog while owned purchases are consumed and the shop
        // is queried, then dismisses it; the three steps run in sequence on this thread.
        loadProducts = new ProgressDialog(LogoActivity.this, android.R.style.Theme_Panel);
    	loadProducts.setCancelable(false); 
    	loadProducts.setCanceledOnTouchOutside(false); 
    	loadProducts.show();
    	
        consumeAllPurchase();
        
        buyProductsList(skuList, productList);
        loadProducts.dismiss();
    }
    // USED FOR JOKERS ONLY
    public void jokerClick(){
        // The joker tap path: ApplyAnimation's click_joker ends here.
        giftClick();
    }

    
    // GIFT CLICK
    @SuppressLint("InflateParams")
	public void giftClick() {

    	// Without premium access, builds the joker dialog offering coins (OK), a rewarded video
    	// and the premium pack; with it, the joker row is shown and recorded immediately at no
    	// cost.
    	if(freeAccessPremium == false) {
		final Dialog dialog = new Dialog(LogoActivity.this);
     	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
     	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
     	dialog.setCanceledOnTouchOutside(false);
     	View giftView = getLayoutInflater().inflate(R.layout.gift_layout_coins_ronds, null);
     	
     	// Item Top
     	LinearLayout item_top = (LinearLayout) giftView.findViewById(R.id.item_gift_top);
 		ApplyLayoutParams(item_top, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
 		
 		// Item Down
     	LinearLayout item_down = (LinearLayout) giftView.findViewById(R.id.item_gift_down);
 		ApplyLayoutParams(item_down, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
 		
 	// JOKER TEXT
 		TextView jokerMsg = (TextView) giftView.findViewById(R.id.joker_msg);
 		jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
 		
 	// JOKER TOKENS
 		TextView jokerTokenTxt = (TextView) giftView.findViewById(R.id.joker_token_txt);
 		// Joker price from MyConstants; the OK action charges the same constant.
 		jokerTokenTxt.setText(String.valueOf(MyConstants.nbCoinsjokerLetter));
 		jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
 		jokerTokenTxt.setTypeface(tfForApp, Typeface.BOLD);
 		
 		ImageView jokerTokenImg = (ImageView) giftView.findViewById(R.id.joker_token_img);
 		ApplyLayoutParams(jokerTokenImg, "LLP", screen_height / 30, screen_height / 30, screen_width / 100, (screen_height / 60), 0, (screen_height / 60), -1);
 		
 	// BUY PREMIUM Button
 		Button jokerPremiumBtn = (Button) giftView.findViewById(R.id.joker_premium_btn);
 		jokerPremiumBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
 		ApplyLayoutParams(jokerPremiumBtn, "LLP", (screen_height / 16), (screen_width / 2) + (screen_width / 20), 0, 0, 0, 0, -1);
 		// Premium button opens PremiumClick via click_premium and closes this dialog.
 		jokerPremiumBtn.setOnClickListener(new View.OnClickListener() {
		 			@Override
		 			public void onClick(View v) {
		 				ApplyAnimation(v, "anim_alpha", "click_premium", null, false, -1, dialog);
		 			}
		 		});
 		
 		
 	// VIDEO Button
 		Button item_down_video = (Button) giftView.findViewById(R.id.item_gift_video);
 		item_down_video.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
 		ApplyLayoutParams(item_down_video, "LLP", (screen_height / 16), (screen_width / 2) + (screen_width / 20), 0, (screen_height / 60), 0, 0, -1);
 		// Video button runs click_item_video, which closes the dialog only when a video played.
 		item_down_video.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				ApplyAnimation(v, "anim_alpha", "click_item_video", null, false, -1, dialog);
 			}
 		});
 		item_down_video.setVisibility(View.VISIBLE);
 		
 		
 		// BUTTON CLOSE
 		LinearLayout item_down_close = (LinearLayout) giftView.findViewById(R.id.item_gift_close);
 		ApplyLayoutParams(item_down_close, "LLP", screen_height / 13, screen_height / 13, (screen_height / 50), (screen_height / 50), (screen_height / 30), (screen_height / 50), -1);
 		// Close animates and then dismisses through click_item_close.
 		item_down_close.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				ApplyAnimation(v, "anim_fadein", "click_item_close", null, false, -1, dialog);
 			}
 		});
 		
 		// BUTTON OK
 		LinearLayout item_down_ok = (LinearLayout) giftView.findViewById(R.id.item_gift_ok);
 		ApplyLayoutParams(item_down_ok, "LLP", screen_height / 13, screen_height / 13, screen_height / 30, (screen_height / 50), (screen_height / 50), (screen_height / 50), -1);
 		// OK runs click_item_ok, which charges coins or opens the shop.
 		item_down_ok.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				ApplyAnimation(v, "anim_fadeout", "click_item_ok", null, false, -1, dialog);
 			}
 		});
 		gift_item_ok_btn = item_down_ok;
 		
 		
 		// DIALOG
 		int dialog_width;
 		// Base height 5/11 of the screen height, plus 1/20 when the video button is visible, e.g.
 		// 870 + 96 = 966 on a 1920px screen.
 		int dialog_height = ((screen_height / 11) * 5);
 		if(item_down_video.getVisibility() == View.VISIBLE) {
 			dialog_height = dialog_height + (screen_height / 20);
 		}
 		
 		dialog_width = (screen_width / 3) * 2;
 		
     	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dialog_width, dialog_height);
     	dialog.setContentView(giftView, lp);
     	dialog.show();
     	
    	}
    	else {
    		
    		// SHOW JOKER BUTTONS
   		   LinearLayout layoutJoker = (LinearLayout) findViewById(R.id.layoutJoker);
   		   // Premium path: same effect as buying the joker, without a charge.
   		   ViewVisible(layoutJoker);
           
		   // Save the fact that this logo has extra joker buttons
		   SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		   SharedPreferences.Editor editor = preferences.edit();
		   editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"showjokerbuttons", true);
		   editor.commit();
	   
		   Button JokerBtn = (Button) findViewById(R.id.joker);
		   JokerBtn.setEnabled(false);
    	}
    } 
    
 // PREMIUM CLICK
    @SuppressLint("InflateParams")
	public void PremiumClick(){
		// Premium pack dialog: shows the joker message with the price from ManageInAppPurchases
		// and the premium image; OK starts the premium_pack purchase and close dismisses.
		final Dialog dialog = new Dialog(LogoActivity.this);
     	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
     	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
     	dialog.setCanceledOnTouchOutside(false);
     	View giftView = getLayoutInflater().inflate(R.layout.gift_layout_coins_ronds, null);
     	
     	// Item Top
     	LinearLayout item_top = (LinearLayout) giftView.findViewById(R.id.item_gift_top);
 		ApplyLayoutParams(item_top, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
 		
 		// Item Down
     	LinearLayout item_down = (LinearLayout) giftView.findViewById(R.id.item_gift_down);
 		ApplyLayoutParams(item_down, "LLP", screen_height / 8, (screen_width / 3) * 2, -1, -1, -1, -1, -1);
 		// Orange bottom strip sets this dialog apart from the coin dialogs.
 		item_down.setBackgroundResource(R.drawable.item_down_orange_light);
 		
 	// JOKER TEXT
 		TextView jokerMsg = (TextView) giftView.findViewById(R.id.joker_msg);
 		jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
 		jokerMsg.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.holo_orange_light));
 		
 		// LOAD THE PRICE
 		String priceStringToShow = getString(R.string.joker_msg) + ManageInAppPurchases.getPricePremiumPack(getPackageName(), mService);
 		// The fetched price string is appended to the joker message text.
 		jokerMsg.setText(priceStringToShow);
 		ApplyLayoutParams(jokerMsg, "LLP", -1, -1, 0, screen_height / 60, 0, 0, -1);
 		
 	// JOKER TOKENS
 		TextView jokerTokenTxt = (TextView) giftView.findViewById(R.id.joker_token_txt);
 		jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 25) / screen_density);
 		jokerTokenTxt.setTypeface(tfForApp, Typeface.BOLD);
 		// No coin price in this dialog; the premium image takes its place.
 		jokerTokenTxt.setVisibility(View.GONE);
 		
 		ImageView jokerTokenImg = (ImageView) giftView.findViewById(R.id.joker_token_img);
 		ApplyLayoutParams(jokerTokenImg, "LLP", -1, -1, 0, (screen_height / 50), 0, (screen_height / 60), -1);
 		jokerTokenImg.setImageResource(R.drawable.premium);
 		
 	// BUY PREMIUM Button
 		Button jokerPremiumBtn = (Button) giftView.findViewById(R.id.joker_premium_btn);
 		jokerPremiumBtn.setVisibility(View.GONE);
 		
 		// BUTTON CLOSE
 		LinearLayout item_down_close = (LinearLayout) giftView.findViewById(R.id.item_gift_close);
 		ApplyLayoutParams(item_down_close, "LLP", screen_height / 13, screen_height / 13, (screen_height / 50), (screen_height / 50), (screen_height / 30), (screen_height / 50), -1);
 		item_down_close.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				ApplyAnimation(v, "anim_fadein", "click_item_close", null, false, -1, dialog);
 			}
 		});
 		
 		// BUTTON OK
 		LinearLayout item_down_ok = (LinearLayout) giftView.findViewById(R.id.item_gift_ok);
 		ApplyLayoutParams(item_down_ok, "LLP", screen_height / 13, screen_height / 13, screen_height / 30, (screen_height / 50), (screen_height / 50), (screen_height / 50), -1);
 		// OK runs click_premium_item_ok, which starts buyProductById("premium_pack").
 		item_down_ok.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				ApplyAnimation(v, "anim_fadeout", "click_premium_item_ok", null, false, -1, dialog);
 			}
 		});
 		
 		
 		// DIALOG
 		int dialog_width;
 		int dialog_height = ((screen_height / 11) * 5);
 		dialog_width = (screen_width / 3) * 2;
 		
     	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dialog_width, dialog_height);
     	dialog.setContentView(giftView, lp);
     	dialog.show();
    }
    
    // Handle the results of the purchase flows
    @SuppressWarnings("deprecation")
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		
    		// Code 1001 is the premium purchase from buyProductById: on RESULT_OK it adds 500
    		// coins, turns off ads, grants premium and unlocks the joker for the current logo.
    		if(requestCode == 1001)
    		{
    			if(resultCode == Activity.RESULT_OK){
                   
                    updateScore(500);
                   
        		   // Get Shared Preferences
        		   SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    			   
        		   SharedPreferences.Editor editor = preferences.edit();
        		       		   
        		   // These flags are read in onCreate, so from then on ads stay off and giftClick
        		   // grants jokers free.
        		   editor.putBoolean("stop_all_ads", true);
        		   editor.putBoolean("free_premium_access", true);
        		   editor.putBoolean("option_premium_disabled", true);
        		   // Also records the joker for the current logo under the same key as a coin
        		   // purchase.
        		   editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"showjokerbuttons", true);
                   editor.commit();

                   // SHOW JOKER BUTTONS
            	   LinearLayout layoutJoker = (LinearLayout) findViewById(R.id.layoutJoker);
            	   ViewVisible(layoutJoker);
                   
            	   Button JokerBtn = (Button) findViewById(R.id.joker);
            	   JokerBtn.setEnabled(false);
               }
    		}
               // Code 1002 comes from a shop row; the sku in the returned purchase JSON decides
               // the reward.
               if(requestCode == 1002)
               {
                   // Purchase data JSON from the returned intent extra.
                   String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

                   if(resultCode == Activity.RESULT_OK && purchaseData != null)
                   {
                       try {
                           JSONObject jo = new JSONObject(purchaseData);
                           String sku = jo.getString("productId");

                           // premium_pack bought through the shop gives the same 500 coins and
                           // flags as code 1001, without the per-logo joker key.
                           if(sku.equalsIgnoreCase("premium_pack")){
                        	           
                                   updateScore(500);
                                
                        		   // Get Shared Preferences
                        		   SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    			   
                        		   SharedPreferences.Editor editor = preferences.edit();
                        		       		   
                        		   editor.putBoolean("stop_all_ads", true);
                        		   editor.putBoolean("free_premium_access", true);
                        		   editor.putBoolean("option_premium_disabled", true);
                                   editor.commit();

                                   // SHOW JOKER BUTTONS
                            	   LinearLayout layoutJoker = (LinearLayout) findViewById(R.id.layoutJoker);
                            	   ViewVisible(layoutJoker);
                                   
                            	   Button JokerBtn = (Button) findViewById(R.id.joker);
                            	   JokerBtn.setEnabled(false);
                           }
                           else {
                        	 //FOR TOKENS FOR NORMAL PRODUCTS
	                        int nb_tokens = Integer.parseInt(sku.substring(0, sku.indexOf("tokens")));
	                   		
	                   		// UPDATE TOKENS
	                   	 	TextView tokenTXT = (TextView) findViewById(R.id.txtToken);
	                 		// Coin skus carry their amount before "tokens": "1540tokens" gives
	                 		// 1540, which is added to the balance and saved.
	                 		int nextTokens = Integer.parseInt(tokenTXT.getText().toString()) + nb_tokens;
	                 		
	                 		tokenTXT.setText(Integer.toString(nextTokens));
	                 		
	                 		saveSharedPref("nb_coins", tokenTXT.getText().toString(), "string");
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }
               }
               // Every result is also passed to the game helper, which handles sign-in and the
               // Play Games screens.
               mHelper.onActivityResult(requestCode, resultCode, data);
    	
	}
    
	// private class for the purchases
    private class AccessoriesAdapter extends BaseAdapter {

        /**
         * Sku ids in row order; a row tap buys the sku at its position.
         */
        private ArrayList<String> skuproductlist;

        public AccessoriesAdapter(ArrayList<String> skuproductlist) {
            this.skuproductlist = skuproductlist;
        }

        @Override
        public int getCount() {
            // Row count follows products_list, built with one entry per sku.
            return products_list.length;
        }

        @Override
        public String getItem(int position) {
            return products_list[position];
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AccessoriesViewHolder holder;
            // Inflates a row only when no recycled view is given, caching its child views in a
            // holder set as the tag.
            if(convertView==null){
                convertView= getLayoutInflater().inflate(R.layout.listitem, parent,false);
                holder = new AccessoriesViewHolder();
                holder.tokenImg = (ImageView) convertView.findViewById(R.id.flag_img);
                holder.tokenTxT = (TextView)convertView.findViewById(R.id.productName);
                holder.descTxT = (TextView)convertView.findViewById(R.id.prodDesc);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.go = (ImageView) convertView.findViewById(R.id.lvl_logo_img2);
                convertView.setTag(holder);
            }
            else{
                holder=(AccessoriesViewHolder) convertView.getTag();
            }

            // Icon by position from coinsIMG_list, so that list must follow skuList order.
            Picasso.with(getApplicationContext()).load(coinsIMG_list[position]).resize((screen_width / 12), (screen_width / 12)).into(holder.tokenImg);
            
            // Sizes in sp from width fractions over density, capped at 22 and 16: e.g. 1080/22 =
            // 49, over 3.0 gives about 16.3sp, under the cap.
            float text_big_size = (screen_width / 22) / screen_density;
            float text_small_size = (screen_width / 30) / screen_density;
            
            if(text_big_size > 22) { text_big_size = 22; }
            if(text_small_size > 16) { text_small_size = 16; }
            
            holder.tokenTxT.setText(productList.get(position));
            holder.tokenTxT.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_big_size);
            holder.descTxT.setText(descriptionList.get(position));
            holder.descTxT.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_small_size);
    		// Price from the last query at the same index.
    		holder.price.setText(productPriceList[position]);
    		holder.price.setTextSize(TypedValue.COMPLEX_UNIT_SP, text_big_size);
    		holder.price.setTypeface(null, Typeface.BOLD);
    		
    		Picasso.with(getApplicationContext()).load(R.drawable.google).resize((screen_width / 16), (screen_width / 16)).into(holder.go);
    		ApplyLayoutParams(holder.go, "LLP", (screen_width / 15), (screen_width / 15), -1, -1, -1, -1, -1);
    		
            // The listener is replaced on every bind, so a recycled row buys the sku of its
            // current position.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String currentSku = skuproductlist.get(position);

                        // Same buy request as buyProductById, with this row's sku.
                        Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), currentSku, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        try {

                            // The result is handled in onActivityResult under code 1002.
                            startIntentSenderForResult(pendingIntent.getIntentSender(), 1002, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                        }
                        catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                    catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Child views of one shop row, stored as the row's tag so they are looked up once.
     */
    private static class AccessoriesViewHolder {
        public ImageView tokenImg;
        public TextView tokenTxT;
        public TextView descTxT;
        public TextView price;
        public ImageView go;
    }
    
    // CHECK THAT THE LOGO IS FILLED CORRECTLY
    public boolean verifiyLogo() {
    	// Concatenates the cell texts in order and compares them with the name ignoring case; dash
    	// cells hold '-', so names containing it still match.
    	boolean logoVerified = false;
    	
    	String logoToCheck = "";
    	for(int i=0; i< current_name_btns.length; i++) {
    		logoToCheck += current_name_btns[i].getText().toString();
    	}
    	
    	if(logoToCheck.equalsIgnoreCase(logoName)) {
    		logoVerified = true;
    	}
    	
    	return logoVerified;
    }
    
    public void generateRandomLogoLetters(Button[] btn_list, String logoNom) {
    	// Fresh 14-slot array; only the first name-length slots are set.
    	btns_logo_random_letters = new Button[14];
    	
    	// Local list, separate from the field of the same name.
    	ArrayList<Integer> indexList = new ArrayList<Integer>();
    	for(int i=0; i<btn_list.length; i++) {
    		indexList.add(i);
    	}
    	
    	// Random order of the twelve button positions; the first name-length entries receive the
    	// name letters.
    	Collections.shuffle(indexList);
    	
    	String btnsLogoRandomLettersIndex = "";
		for( int i = 0; i < logoNom.length(); i++) {
			btn_list[indexList.get(i)].setText(Character.toString(logoNom.charAt(i)));
			btns_logo_random_letters[i] = btn_list[indexList.get(i)];
			btnsLogoRandomLettersIndex += indexList.get(i).toString() + "-";
		}
		
		btnsLogoRandomLettersIndex.substring(0, btnsLogoRandomLettersIndex.length() - 1);
	    
		// Save the index of the logo letters
		saveSharedPref("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"btnslogolandomlettersindex", btnsLogoRandomLettersIndex, "string");
    }
    
    // GENERATE RANDOM OTHER LETTERS
    public void generateRandomOtherLetters(Button[] btn_list) {
    	// Gives each button selected by the empty-text check a letter drawn uniformly from A to Z,
    	// so fillers can repeat or equal name letters; their positions are saved in order as a
    	// "-"-separated list.
    	btns_extra_letters = new Button[14];

    	String randomLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    	
    	Random rdm = new Random();
    	// Counts fillers; with a five-letter name, seven buttons get one, at slots 0 to 6.
    	int j=0;
    	
    	String btnsExtraLettersIndex = "";
    	for(int i=0; i<btn_list.length; i++)
    	{
    		if (btn_list[i].getText() == ""){
           	 	int random_number = rdm.nextInt(randomLetters.length());
           	 	char letter_char = randomLetters.charAt(random_number);
           	 	String letter = Character.toString(letter_char);
           	 	 
        	    btn_list[i].setText(letter);
    			btns_extra_letters[j] = btn_list[i];
    			btnsExtraLettersIndex += Integer.toString(i) + "-";
        	    j++;
        	}
    	}
    	btnsExtraLettersIndex.substring(0, btnsExtraLettersIndex.length() - 1);
    	
    	// Save the index of the extra letters
    	saveSharedPref("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"btnsextralettersindex", btnsExtraLettersIndex, "string");
    	
    }
    
    /**
     * Square answer cell of btnWidth with equal margins, text cleared and a blue round background;
     * the same params object is shared between cells.
     */
    public void logoLetterLayoutParams(Button btn, int btnWidth, int margin, LinearLayout.LayoutParams lpBtn) {
    	lpBtn.width = (btnWidth);
	 	lpBtn.height = (btnWidth);
	 	lpBtn.setMargins(margin, margin, margin, margin);
	 	btn.setLayoutParams(lpBtn);
	 	btn.setText("");
	 	btn.setBackgroundResource(R.drawable.coins_ronds_bleu_holo_light);
    }
    
    /**
     * Square letter button with blue text on the white round background; it also shares one params
     * object.
     */
    public void randomLetterLayoutParams(Button btn, int btnWidth, int margin, LinearLayout.LayoutParams lpBtn) {
    	lpBtn.width = (btnWidth);
	 	lpBtn.height = (btnWidth);
	 	lpBtn.setMargins(margin, margin, margin, margin);
	 	btn.setLayoutParams(lpBtn);
	 	btn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light));
	 	btn.setBackgroundResource(R.drawable.coins_ronds_white);
    }
    
    // CALL ON SIGN-IN FAILED
	@Override
	public void onSignInFailed() {
        
	}
	
	// CALL ON SIGN FOR IN SUCCEEDED
	@Override
	public void onSignInSucceeded() {
      
		// Nb Stars by level		// Retrieve the nb stars for each level
		String nbStarsEnglishKey = "nb_stars_english";
		// On sign-in the locally stored score and star totals are pushed to the leaderboard and
		// achievements, skipping zero counts; any failure is swallowed, and the player name and
		// sign-in buttons are updated afterwards.
		String nbStarsSpanishKey = "nb_stars_spanish";
		String nbStarsGermanKey = "nb_stars_german";
		String nbStarsItalianKey = "nb_stars_italian";
		String nbStarsFrenchKey = "nb_stars_french";
		String nbStarsLegendKey = "nb_stars_legend";
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Global stars are stored as a string, per-level stars as ints.
		int nb_star_int =  Integer.parseInt(preferences.getString("nb_stars", "0"));
		int nbStarsEnglish = preferences.getInt(nbStarsEnglishKey, 0);
		int nbStarsSpanish = preferences.getInt(nbStarsSpanishKey, 0);
		int nbStarsGerman = preferences.getInt(nbStarsGermanKey, 0);
		int nbStarsItalian = preferences.getInt(nbStarsItalianKey, 0);
		int nbStarsFrench = preferences.getInt(nbStarsFrenchKey, 0);
		int nbStarsLegend = preferences.getInt(nbStarsLegendKey, 0);
		  
		// SUBMIT RANKING
		int myScore = preferences.getInt("my_score", 0);
		
		if (isSignedIn()) {
    		try { 
        		Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_ranking), myScore);
        		
	    		// Zero counts are not sent.
	    		if(nb_star_int > 0) {
	        		// Achievement UNLOCKED : brands_logo Expert
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__expert), nb_star_int);
	        		// Achievement UNLOCKED : brands_logo Intermediate
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__intermediate), nb_star_int);
	        		// Achievement UNLOCKED : brands_logo Beginner
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_brands_logo__beginner), nb_star_int);	
	    		}
	    		
	    		if(nbStarsEnglish > 0) {
	        		// Achievement UNLOCKED : level_1 Expert
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__expert), nbStarsEnglish);
	        		// Achievement UNLOCKED : level_1 Intermediate
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__intermediate), nbStarsEnglish);
	        		// Achievement UNLOCKED : level_1 Beginner
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_1__beginner), nbStarsEnglish);
	    		}

	    		if(nbStarsSpanish > 0) {
	        		// Achievement UNLOCKED : level_2 Expert
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__expert), nbStarsSpanish);
	        		// Achievement UNLOCKED : level_2 Intermediate
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__intermediate), nbStarsSpanish);
	        		// Achievement UNLOCKED : level_2 Beginner
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_2__beginner), nbStarsSpanish);

	    		}
	    		
	    		if(nbStarsGerman > 0) {
	    			// Achievement UNLOCKED : level_3 Expert
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__expert), nbStarsGerman);
	        		// Achievement UNLOCKED : level_3 Intermediate
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__intermediate), nbStarsGerman);
	        		// Achievement UNLOCKED : level_3 Beginner
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_3__beginner), nbStarsGerman);

	    		}
	    		
	    		if(nbStarsItalian > 0) {
	    			// Achievement UNLOCKED : level_4 Expert
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__expert), nbStarsItalian);
	        		// Achievement UNLOCKED : level_4 Intermediate
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__intermediate), nbStarsItalian);
	        		// Achievement UNLOCKED : level_4 Beginner
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_4__beginner), nbStarsItalian);

	    		}
	    		
	    		if(nbStarsFrench > 0) {
	    			// Achievement UNLOCKED : level_5 Expert
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__expert), nbStarsFrench);
	        		// Achievement UNLOCKED : level_5 Intermediate
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__intermediate), nbStarsFrench);
	        		// Achievement UNLOCKED : level_5 Beginner
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_5__beginner), nbStarsFrench);

	    		}	    		

	    		if(nbStarsLegend > 0) {
	    			// Achievement UNLOCKED : level_6 Expert
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__expert), nbStarsLegend);
	        		// Achievement UNLOCKED : level_6 Intermediate
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__intermediate), nbStarsLegend);
	        		// Achievement UNLOCKED : level_6 Beginner
	        		Games.Achievements.setStepsImmediate(getApiClient(), getString(R.string.achievement_level_6__beginner), nbStarsLegend);	
	    		}	    		
    	
    		} catch (Exception e) {}
    	}
		
		
		// UPDATE SCORE
		updateScoreAffichage();
		
		// UPDATE BUTTONS CONNECT
		signOutLayout.setVisibility(View.VISIBLE);
		// The signed-in panel replaces the sign-in button.
		connectLayout.setVisibility(View.GONE);
	}
	
	public void updateScoreAffichage() {
		
		// Shows the first word of the signed-in player's display name, or "Guest" when signed out
		// or when no player is returned.
		TextView helloPlayer = (TextView) findViewById(R.id.hello_player);
		// My Score
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int myScore = preferences.getInt("my_score", 0);
		
		String displayName = "Guest";
		if (isSignedIn()) {
    		Player p = Games.Players.getCurrentPlayer(getApiClient());
    		if (p != null) {
    			// A display name of two words shows only the first.
    			displayName = p.getDisplayName().split(" ")[0].toString();
    		}
    	}
		
		helloPlayer.setText(displayName);
	}
	
	// Tour Guide
		public void showTourGuide() {
			// Tutorial stepper: a positive score turns the tutorial off for good; otherwise the
			// stored "show_guide" flag, default true, decides. The switch picks target, tooltip
			// and overlay for tourGuideCounter, and a counter past 11 ends the tutorial and saves
			// the flag.
			int myScore = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("my_score", 0);
			if(myScore > 0) {
				showGuide = false;
				SharedPreferencesManagement.saveSharedPref(LogoActivity.this, "show_guide", false, SharedPreferencesManagement.booleanType);
			}
			
			// Read after the score check, so a flag just cleared stays false.
			showGuide  = (Boolean) SharedPreferencesManagement.getSharedPref(LogoActivity.this, "show_guide", true, SharedPreferencesManagement.booleanType);
			
			// Tooltip entrance: slides 200px up over one second with a bounce and keeps the end
			// position.
			animation = new TranslateAnimation(0, 0, 200, 0);
			animation.setDuration(1000);
			animation.setFillAfter(true);
			animation.setInterpolator(new BounceInterpolator());
			
			// Skip ends the tutorial and saves show_guide as false.
			tourGuideSkipBtn = new Button(this); 
			tourGuideSkipBtn.setText("Skip");
			tourGuideSkipBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 26) / screen_density);
			tourGuideSkipBtn.setBackgroundResource(R.drawable.coins_ronds_white2);
			tourGuideSkipBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light));
			tourGuideSkipBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTourGuideHandler != null) {
						mTourGuideHandler.cleanUp();
					}
					showGuide = false;
					SharedPreferencesManagement.saveSharedPref(LogoActivity.this, "show_guide", false, SharedPreferencesManagement.booleanType);
				}
			});
			
			// Next removes the overlay and shows the following step.
			tourGuideNextBtn = new Button(this); 
			tourGuideNextBtn.setText("Next");
			tourGuideNextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, (screen_width / 26) / screen_density);
			tourGuideNextBtn.setBackgroundResource(R.drawable.coins_ronds_white2);
			tourGuideNextBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light));
			tourGuideNextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mTourGuideHandler != null) {
						mTourGuideHandler.cleanUp();
					}
					
					tourGuideCounter ++;
					showTourGuide();
				}
			});
			
			// Steps 0 to 3 and 8 to 10 point at slots of btns_logo_random_letters; 4 to 7 point at
			// the fourth cell, the joker, Remove-letters and Show-letter; 11 points at the logo
			// image.
			switch (tourGuideCounter) {
			case 0:

				toolTip = new ToolTip().setTitle(getString(R.string.tuto_step2_title)).setDescription(getString(R.string.tuto_step2_text)).setTitleTextSize(screen_width / 18 / screen_density).setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7")).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.TOP).setEnterAnimation(animation);
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = btns_logo_random_letters[0];
				
				// Next and Skip are dropped for this step, so it advances only through a tap on
				// its target.
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 1:
				toolTip = null;
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = btns_logo_random_letters[1];
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 2:
				toolTip = null;
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = btns_logo_random_letters[2];
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 3:
				toolTip = null;
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = btns_logo_random_letters[5];
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			// Fourth-cell step: tapping the cell advances through logoLetterClick.
			case 4:
				toolTip = new ToolTip().setTitle(getString(R.string.tuto_step3_title)).setDescription(getString(R.string.tuto_step3_text)).setTitleTextSize(screen_width / 18 / screen_density).setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7")).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.TOP).setEnterAnimation(animation);
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = (View) findViewById(R.id.logoLetter4);
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			// Joker step; the joker's tutorial path charges and advances.
			case 5:
				toolTip = new ToolTip().setTitle(getString(R.string.tuto_step4_title)).setDescription(getString(R.string.tuto_step4_text)).setTitleTextSize(screen_width / 18 / screen_density).setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7")).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.TOP).setEnterAnimation(animation);
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.CENTER);
				target = (View) findViewById(R.id.joker);
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 6:
				toolTip = new ToolTip().setTitle(getString(R.string.tuto_step5_title)).setDescription(getString(R.string.tuto_step5_text)).setTitleTextSize(screen_width / 18 / screen_density).setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7")).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.TOP).setEnterAnimation(animation);
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = (View) findViewById(R.id.removeLettersBtn);
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 7:
				toolTip = new ToolTip().setTitle(getString(R.string.tuto_step6_title)).setDescription(getString(R.string.tuto_step6_text)).setTitleTextSize(screen_width / 18 / screen_density).setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7")).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.TOP).setEnterAnimation(animation);
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = (View) findViewById(R.id.showLetterBtn);
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 8:
				toolTip = null;
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = btns_logo_random_letters[4];
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 9:
				toolTip = null;
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = btns_logo_random_letters[5];
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 10:
				toolTip = null;
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = new Pointer().setColor(Color.TRANSPARENT).setGravity(Gravity.TOP);
				target = btns_logo_random_letters[6];
				
				tourGuideNextBtn = null;
				tourGuideSkipBtn = null;
				break;

			case 11:
				toolTip = new ToolTip().setTitle(getString(R.string.tuto_step7_title)).setDescription(getString(R.string.tuto_step7_text)).setTitleTextSize(screen_width / 18 / screen_density).setDescriptionTextSize(screen_width / 28 / screen_density).setTextColor(Color.parseColor("#bdc3c7")).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_light)).setShadow(true).setGravity(Gravity.BOTTOM).setEnterAnimation(animation);
				overlay = new Overlay().disableClick(true).setStyle(Overlay.Style.Rectangle);
				pointer = null;
				target = (View) findViewById(R.id.imgLogo);
				tourGuideNextBtn = null;
				// The last step keeps Skip, relabelled as the end button, which turns the tutorial
				// off.
				tourGuideSkipBtn.setText(R.string.tuto_end_btn);
				break;

			// Any counter beyond 11 ends the tutorial and saves the flag.
			default:
				showGuide = false;
				SharedPreferencesManagement.saveSharedPref(LogoActivity.this, "show_guide", false, SharedPreferencesManagement.booleanType);
				break;
			}
			
			if (showGuide) {
				// Click technique with an overlay whose clicks are disabled; the handler is kept
				// so pause and the click paths can call cleanUp.
				mTourGuideHandler = TourGuide.init(LogoActivity.this).with(TourGuide.Technique.Click).setPointer(pointer).setToolTip(toolTip).setOverlay(overlay).addNextButton(tourGuideNextBtn).addSkipButton(tourGuideSkipBtn).playOn(target);

			}
		}

}
