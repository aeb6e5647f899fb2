/*
 * Builds an options screen that sits on top of a Google Play Games base activity: it lays out menu
 * entries sized from the screen dimensions, wires Google sign-in and sign-out buttons, and starts
 * ad SDKs when a network is up and ads are not turned off. It also binds to the Play Store in-app
 * billing service so click handlers can pass that connection to MyUtilities.ApplyAnimation.
 * Purchase results come back through onActivityResult, which credits coins or premium flags in
 * shared preferences. The lifecycle callbacks forward to Chartboost only while the
 * "chartboost_priority" preference is nonzero. Back navigation may show one interstitial before
 * moving to LevelActivity.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.common.SignInButton;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every lifecycle step wraps its SDK calls in try/catch and reports failures with a log entry and
 * a long Toast, so an ad or preference error never ends the activity.
 */
public class MainActivity extends BaseGameActivity {

	/**
	 * Billing interface set by mServiceConn once the bind made in onCreate connects, and cleared
	 * on disconnect; handlers may pass it along while it is still null.
	 */
	IInAppBillingService mService;
	
	/**
	 * Both typefaces load the same font asset; they are split only by which views use them.
	 */
	private Typeface tf_menu;
	private Typeface tf_item_list;

	// Screen size management
	private int screen_width;
	/**
	 * Filled once in onCreate and reused by onResume for the PollFish offset; if onCreate fails
	 * before they are set they stay 0.
	 */
	private int screen_height;
	private float screen_density;

	/**
	 * Becomes true after the first interstitial shown on back, so the next back press goes
	 * straight to LevelActivity.
	 */
	boolean AdTapsyShown = false;

	/**
	 * Read from the "stop_all_ads" preference only in onCreate; onResume and onBackPressed use
	 * this cached value.
	 */
	boolean stopAds = false;
	
	/**
	 * Exactly one of these two is visible at a time, swapped by the sign-in state.
	 */
	SignInButton connectLayout, signOutLayout; 

	/**
	 * Chartboost teardown and garbage collection are guarded by the try/catch; unbinding and
	 * super.onDestroy run after it, so an ad failure cannot skip them.
	 */
	@Override
	public void onDestroy() {
		try {
			// Chartboost start
			int applyChartboostAds = (Integer) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0,
					SharedPreferencesManagement.intType);
			// The priority preference is read afresh on each callback, so a change takes effect at
			// the next lifecycle event.
			if(applyChartboostAds != 0) Chartboost.onDestroy(this);
			//Run GC
			System.gc();
			Runtime.getRuntime().gc();
		} catch (Exception ex) {
			Log.e("Options-onDestroy", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Options-onDestroy : " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
		// mService is null before the billing connection arrives or after onServiceDisconnected,
		// and in those cases unbinding is skipped.
		if (mService != null) {
			unbindService(mServiceConn);
		}
		super.onDestroy();
	}

	/**
	 * Returns true only when there is an active network that reports itself connected; no active
	 * network gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Setup order matters: the layout must be set before any findViewById, and the screen size
	 * must be read before any of the size calculations below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		

		// One try covers all setup, so an exception stops every later step (billing bind, sizing,
		// listeners) and only a log and Toast remain.
		try {
			//Check if the user disabled all the ads display
			stopAds = (Boolean) SharedPreferencesManagement.getSharedPref(this, "stop_all_ads", false, SharedPreferencesManagement.booleanType);
			
			
			// Log in google play
			mHelper.setMaxAutoSignInAttempts(1);                
		    // Auto sign-in is limited to a single attempt, and the helper connects when the
		    // activity starts.
		    mHelper.setConnectOnStart(true);
		    
			connectLayout = (SignInButton) findViewById(R.id.sign_in_button);
		    signOutLayout = (SignInButton) findViewById(R.id.sign_out_button);
		    
		    setGooglePlusButtonText(signOutLayout,getString(R.string.sign_out));
		    setGooglePlusButtonText(connectLayout, getString(R.string.common_signin_button_text));
		    
		    // Initial button state comes from the current sign-in state; onSignInSucceeded and the
		    // sign-out handler keep it up to date afterwards.
		    if(isSignedIn()){
		    	connectLayout.setVisibility(View.GONE);
		    	signOutLayout.setVisibility(View.VISIBLE);
		    }else{
		    	connectLayout.setVisibility(View.VISIBLE);
		    	signOutLayout.setVisibility(View.GONE);
		    }
		    
		    // Set the click listeners for the sign-in buttons
		    findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
		         @Override
		         public void onClick(View view) {
		             beginUserInitiatedSignIn();
		        }
		    });
		    // Sign-out also records a sign-in cancellation with the helper before showing the
		    // sign-in button again.
		    findViewById(R.id.sign_out_button).setOnClickListener(new View.OnClickListener() {
		         @Override
		         public void onClick(View view) {
		             signOut();
		             mHelper.incrementSignInCancellations();
		             connectLayout.setVisibility(View.VISIBLE);
			         signOutLayout.setVisibility(View.GONE);
		        }
		    });
			
			
			
			// Check if network connection is available
			if (isNetworkAvailable()) {
				if(!stopAds){
					try {
						AdsManagementSDK.AdsSDKInit(this, "option_exit");
					} catch (Exception ex) {
						Log.e("AdsManagementSDK-Options", String.valueOf(ex.getMessage()));
						Toast.makeText(this, "AdsManagementSDK-Options : " + ex.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
				// Rewarded videos are set up whenever a network is available, even when stopAds is
				// true.
				AdsManagementSDK.AdsSDKInitForRewardedVideos(this, null, null);
			}

			Intent serviceIntent = new Intent(
					"com.android.vending.billing.InAppBillingService.BIND");
			// Binding needs an explicit package, because Android rejects implicit service intents
			// for bindService from API 21 on.
			serviceIntent.setPackage("com.android.vending");
			bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

			// get the screen size
			Display myDisplay = ((WindowManager) getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay();

			DisplayMetrics myDM = getResources().getDisplayMetrics();

			// Width, height and density come from ManageScreenSize, and every size and text size
			// below is derived from them.
			screen_width = ManageScreenSize.GetScreenWidth(myDisplay, myDM);
			screen_height = ManageScreenSize.GetScreenHeight(myDisplay, myDM);
			screen_density = ManageScreenSize.GetScreenDensity(myDisplay, myDM);
			
			//Typeface
			 tf_menu = Typeface.createFromAsset(getAssets(),
			 "fonts/NEOTERIC-Bold.ttf");
			 
			 tf_item_list = Typeface.createFromAsset(getAssets(),
					 "fonts/NEOTERIC-Bold.ttf");
			
			// layout including previous and on the top of the screen
			RelativeLayout layoutBarre = (RelativeLayout) findViewById(R.id.layoutBarre);
			layoutBarre.setBackgroundResource(R.color.holo_orange_light);
			// The top bar gets a tenth of the screen height, for example 192 on a screen 1920
			// high.
			MyUtilities.ApplyLayoutParams(layoutBarre, "LLP", screen_height / 10, -1, 0,0,0,0,-1);

			// current level
			TextView levelTXT = (TextView) findViewById(R.id.current_level_txt);
			// Integer division comes first, then the float divide by density: a width of 1080 with
			// density 3.0 gives 1080/17 = 63, then 21.0 sp.
			levelTXT.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 17)/screen_density));
			levelTXT.setTypeface(tf_menu, Typeface.BOLD);
			// Second size argument is half the width minus a twentieth of the height, for example
			// 540 - 96 = 444 on 1080x1920.
			MyUtilities.ApplyLayoutParams(levelTXT, "RLP", screen_height / 10,
					(screen_width / 2 - screen_height / 20), 0,0,0,0,-1);

			// previous button
			TextView nextBTN = (TextView) findViewById(R.id.btn_next);
			MyUtilities.ApplyLayoutParams(nextBTN, "RLP", screen_width / 9,
					screen_width / 9, screen_width / 20,0,0,0,-1);
			nextBTN.setBackgroundResource(R.drawable.previous_white);
			nextBTN.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_translate",
							"click_previous",null, false, -1,null);

				}
			});

			// Get coins
			TextView getCoins = (TextView) findViewById(R.id.getCoinstxt);
			// The list entries use width/24 over density: 1080/24 = 45, divided by 3.0 gives 15.0
			// sp.
			getCoins.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			getCoins.setTypeface(tf_item_list, Typeface.BOLD);
			MyUtilities.ApplyLayoutParams(getCoins, "LLP", screen_height / 10,
					-1, 0,screen_height/200,0,0,-1);
			getCoins.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_getCoins",null, false, -1,null);

				}
			});

			// be premium
			TextView premiumtxt = (TextView) findViewById(R.id.premiumtxt);
			premiumtxt.setTypeface(tf_item_list, Typeface.BOLD);
			
			//Check premium disabled or not to hide premium option
			boolean isPremiumDisabled = (Boolean) SharedPreferencesManagement
					.getSharedPref(this,
							"option_premium_disabled", false,
							SharedPreferencesManagement.booleanType);
			
			// When the "option_premium_disabled" preference is true the premium entry is hidden
			// and cannot be clicked.
			if (isPremiumDisabled) {
				premiumtxt.setClickable(false);
				premiumtxt.setVisibility(View.GONE);
			}
			
			premiumtxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			MyUtilities.ApplyLayoutParams(premiumtxt, "LLP", screen_height / 10,
					-1, 0,0,0,0,-1);
			premiumtxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_bePremium",null, false, -1,null);

				}
			});

			// connect with Facebook
			TextView fbConnect = (TextView) findViewById(R.id.fbtxt);
			fbConnect.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			MyUtilities.ApplyLayoutParams(fbConnect, "LLP", screen_height / 10,
					-1, 0,0,0,0,-1);
			fbConnect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_fbConnect",null, false, -1,null);

				}
			});
			fbConnect.setVisibility(View.GONE);

			// Earn coins
			TextView earnCoins = (TextView) findViewById(R.id.gmailtxt);
			earnCoins.setTypeface(tf_item_list, Typeface.BOLD);
			earnCoins.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			MyUtilities.ApplyLayoutParams(earnCoins, "LLP", screen_height / 10,
					-1, 0,0,0,0,-1);
			earnCoins.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_earnCoins",null, false, -1,null);

				}
			});

			// share
			TextView share = (TextView) findViewById(R.id.sharetxt);
			share.setTypeface(tf_item_list, Typeface.BOLD);
			share.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			// Share is shown only when premium is disabled, so either premium or share appears,
			// never both.
			if (!isPremiumDisabled) {
				share.setVisibility(View.GONE);
			}
			MyUtilities.ApplyLayoutParams(share, "LLP", screen_height / 10,
					-1, 0,0,0,0,-1);
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_share",null, false, -1,null);

				}
			});

			// rate
			TextView rate = (TextView) findViewById(R.id.ratetxt);
			rate.setTypeface(tf_item_list, Typeface.BOLD);
			rate.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			MyUtilities.ApplyLayoutParams(rate, "LLP", screen_height / 10, -1,
					0,0,0,0,-1);
			rate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_rate",null, false, -1,null);

				}
			});

			// my first app
			TextView fisrtApp = (TextView) findViewById(R.id.firstGametxt);
			fisrtApp.setTypeface(tf_item_list, Typeface.BOLD);
			fisrtApp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			MyUtilities.ApplyLayoutParams(fisrtApp, "LLP", screen_height / 10,
					-1, 0,0,0,0,-1);
			fisrtApp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_first_app",null, false, -1,null);

				}
			});

			// my second app
			TextView secondApp = (TextView) findViewById(R.id.secondGametxt);
			secondApp.setTypeface(tf_item_list, Typeface.BOLD);
			secondApp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			MyUtilities.ApplyLayoutParams(secondApp, "LLP", screen_height / 10,
					-1, 0,0,0,0,-1);
			secondApp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_second_app",null, false, -1,null);

				}
			});

			// my third app
			TextView thirdApp = (TextView) findViewById(R.id.thirdGametxt);
			thirdApp.setTypeface(tf_item_list, Typeface.BOLD);
			thirdApp.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					((screen_width / 24)/screen_density));
			// Only the last entry gets the extra screen_height/80 argument, 24 on a screen 1920
			// high.
			MyUtilities.ApplyLayoutParams(thirdApp, "LLP", screen_height / 10,
					-1, 0,0,0,screen_height / 80,-1);
			thirdApp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtilities.ApplyAnimation(mService, MainActivity.this, v, "anim_alpha",
							"click_third_app",null, false, -1,null);

				}
			});

		} catch (Exception ex) {
			// The Toast text uses a different prefix from the log tag.
			Log.e("Options-onCreate", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Splash-onCreate : " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public void onBackPressed() {

		// Custom navigation runs only when Chartboost.onBackPressed() returns false.
		if (!Chartboost.onBackPressed())
		{
			if (isNetworkAvailable() && !stopAds) {
				if(!AdTapsyShown){
					// With a network and ads allowed, the first back press tries an interstitial;
					// if one is shown the user stays here and the flag is set.
					if(AdsManagementSDK.AdsSDKShowInterstitial(this, true, "option_exit")){
						AdTapsyShown = true;	
					}else{
						Intent level_Activity = new Intent(getApplicationContext(),
								LevelActivity.class);
						startActivity(level_Activity);
						finish();
					}
				}else{
					// After an interstitial was already shown, back leaves directly; finish()
					// removes this screen from the back stack.
					Intent level_Activity = new Intent(getApplicationContext(),
							LevelActivity.class);
					startActivity(level_Activity);
					finish();
				} 
			}else{
				Intent level_Activity = new Intent(getApplicationContext(),
						LevelActivity.class);
				startActivity(level_Activity);
				finish();
			}
		}
	}

	/**
	 * Pausing destroys the Facebook ad banner each time; onResume asks AdsManagementSDK to show a
	 * banner again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {

			// Chartboost start
			int applyChartboostAds = (Integer) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0,
					SharedPreferencesManagement.intType);
			if(applyChartboostAds != 0) Chartboost.onPause(this);
			// Destroy the Facebook ads banner
			FacebookAdsSDK.FacebookAdsSDKBannerDestroy(this);

		} catch (Exception ex) {
			Log.e("Options-onPause", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Options-onPause : " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {

			// Chartboost start
			int applyChartboostAds = (Integer) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0,
					SharedPreferencesManagement.intType);
			if(applyChartboostAds != 0) Chartboost.onStop(this);
		} catch (Exception ex) {
			Log.e("Options-onStop", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Options-onStop : " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Chartboost start
			int applyChartboostAds = (Integer) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0,
					SharedPreferencesManagement.intType);
			if(applyChartboostAds != 0) Chartboost.onStart(this);
		} catch (Exception ex) {
			Log.e("Options-onStart", String.valueOf(ex.getMessage()));
			Toast.makeText(this, "Options-onStart : " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Chartboost resume and the banner need a network and stopAds false, but PollFish below is
		// initialised on every resume.
		if (isNetworkAvailable() && !stopAds) {
			try {
				// Chartboost start
				int applyChartboostAds = (Integer) SharedPreferencesManagement.getSharedPref(this, "chartboost_priority", 0,
						SharedPreferencesManagement.intType);
				if(applyChartboostAds != 0) Chartboost.onResume(this);
				AdsManagementSDK.AdsSDKShowBanner(this, "option_exit");
			} catch (Exception ex) {
				Log.e("AdsSDKShowBanner-Options-onResume", String.valueOf(ex.getMessage()));
				Toast.makeText(this, "AdsSDKShowBanner-Options-onResume : " + ex.getMessage(),
						Toast.LENGTH_LONG).show();
			}

		}

		// Offset is (height/80)/density cast to int: 1920/80 = 24, divided by 3.0 gives 8.
		PollFishSDK.PollFishSDKInit(this, (int) ((screen_height/ 80) / screen_density));
	}

	/*
	 * Receives purchase confirmation
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1001 with RESULT_OK credits 500 coins, sets the three premium preferences
		// and relabels the premium entry without reading any purchase data.
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				// update your user interface
				//Add 500 coins to the user account
				updateScore(500);
				//Forbid this user to see the ads since he has now a premium account
				SharedPreferencesManagement.saveSharedPref(this,"stop_all_ads", true, "boolean");
				SharedPreferencesManagement.saveSharedPref(this,"free_premium_access", true, "boolean");
				SharedPreferencesManagement.saveSharedPref(this,"option_premium_disabled", true, "boolean");
				
				//Update UI
				TextView premiumtxt = (TextView) findViewById(R.id.premiumtxt);
                premiumtxt.setClickable(false);
                premiumtxt.setText("Félicitations, vous êtes Premium");
			}
		}
		
		// For 1002 the purchase JSON is parsed, and its "productId" picks between the premium pack
		// and a coin pack.
		if (requestCode == 1002) {
            // data is null when the purchase flow is cancelled
            String purchaseData = data != null ? data.getStringExtra("INAPP_PURCHASE_DATA") : null;

            if (resultCode == RESULT_OK && purchaseData != null) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");

                    // Matching ignores case, so "Premium_Pack" counts as the premium pack too.
                    if(sku.equalsIgnoreCase("premium_pack")) {
                        //Add 500 coins to the user account
                      updateScore(500);
                      
                      //Forbid this user to see the ads since he has now a premium account
                      SharedPreferencesManagement.saveSharedPref(this,"stop_all_ads", true, "boolean");
                      SharedPreferencesManagement.saveSharedPref(this,"free_premium_access", true, "boolean");
                      SharedPreferencesManagement.saveSharedPref(this,"option_premium_disabled", true, "boolean");
                      
                      //Update UI
                      TextView premiumtxt = (TextView) findViewById(R.id.premiumtxt);
                      premiumtxt.setClickable(false);
                      premiumtxt.setText("Félicitations, vous êtes Premium");
                      
                    } else {
                      // Coins are stored as a string defaulting to "0" and parsed before adding.
                      String nbCoins = (String) SharedPreferencesManagement
          					.getSharedPref(this,
          							"nb_coins",
          							"0",
          							SharedPreferencesManagement.stringType);
                      
                      // the sku starts with the number of tokens bought, e.g. "100tokens"
                      int nb_tokens = Integer.parseInt(sku.substring(0, sku.indexOf("tokens"))); 
                      
                      // The count is the text before "tokens": with "250" stored and sku
                      // "100tokens", 250 + 100 saves "350".
                      SharedPreferencesManagement.saveSharedPref(this, "nb_coins", Integer.toString(Integer.parseInt(nbCoins)+nb_tokens),"string");
                    }
                }
                catch (JSONException e) {
                    // A malformed payload or a missing productId ends here and no coins or flags
                    // are saved.
                    e.printStackTrace();
                }
            }
        }
		// Every result, whatever its code, is also passed to the games helper so its own sign-in
		// results are handled.
		mHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	// update the user score
	public void updateScore(int number) {
		// Add number to user informations
		String nbCoins = (String) SharedPreferencesManagement
				.getSharedPref(this, "nb_coins", "0",
						SharedPreferencesManagement.stringType);
		
		// Read-modify-write on the "nb_coins" string: "120" plus 500 saves "620".
		SharedPreferencesManagement.saveSharedPref(this, "nb_coins", String.valueOf(Integer.parseInt(nbCoins)+ number),"string");
	}
	

	// to get Google play purchases manager
	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clearing the reference makes onDestroy skip unbinding and hands null to later click
			// handlers.
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Wraps the raw binder in the billing AIDL interface for use elsewhere.
			mService = IInAppBillingService.Stub.asInterface(service);
		}
	};

	@Override
	public void onSignInFailed() {
	}
	
	@Override
	public void onSignInSucceeded() {
		
		// After a successful sign-in only the sign-out button stays visible.
		signOutLayout.setVisibility(View.VISIBLE);
        connectLayout.setVisibility(View.GONE);
        
	}
	
	/**
	 * Behavior for the Google Plus Sign-In button.
	 */
	protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
	    // Find the TextView that is inside of the SignInButton and set its text
	    for (int i = 0; i < signInButton.getChildCount(); i++) {
	        // Only direct children are checked; the first TextView gets the text and the loop
	        // stops, and if there is none the button is left unchanged.
	        View v = signInButton.getChildAt(i);

	        if (v instanceof TextView) {
	            TextView tv = (TextView) v;
	            tv.setText(buttonText);
	            return;
	        }
	    }
	}
}
