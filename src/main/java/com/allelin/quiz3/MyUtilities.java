/*
 * Helpers used by the activities: setting layout params in place, playing a click animation and
 * only then carrying out the action named by a MyConstants key, sharing or opening store pages,
 * adjusting the stored coin count and checking connectivity. ApplyAnimation caches the screen size
 * in static fields before the animation starts, and its end listener passes those values on to the
 * purchase dialogs.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

public class MyUtilities {

	/**
	 * Written by every ApplyAnimation call and read later by its end listener, so the values come
	 * from the most recent call.
	 */
	private static int screen_width =0;
	private static int screen_height=0;
	private static float screen_density =0;


		/**
		 * A value of -1 means "leave as is" for height, width and gravity, and margins are set
		 * only when all four are not -1. The view's current params must already be of the matching
		 * layout's type, or the cast throws ClassCastException. Gravity applies only to the
		 * LinearLayout case.
		 */
		public static void ApplyLayoutParams(View view, String LayoutType, int h, int w, int margL, int margT, int margR, int margB, int gravity){
			if(LayoutType.equalsIgnoreCase(MyConstants.RelativeLP)){
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) view.getLayoutParams();
				if(h!=-1)rlp.height = h;
				if(w!=-1)rlp.width = w;
				// One -1 among the four margins skips them all, so (0, 10, -1, 0) changes no
				// margin.
				if(!(margL==-1 || margT==-1 || margR==-1 || margB==-1))rlp.setMargins(margL, margT, margR, margB);
				view.setLayoutParams(rlp);
			}
			if(LayoutType.equalsIgnoreCase(MyConstants.LinearLP)){
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) view.getLayoutParams();
				if(h!=-1)llp.height = h;
				if(w!=-1)llp.width = w;
				if(!(margL==-1 || margT==-1 || margR==-1 || margB==-1))llp.setMargins(margL, margT, margR, margB);
				if(gravity!=-1)llp.gravity = gravity ;
				view.setLayoutParams(llp);
			}
		}


	/**
	 * The action named by whatTodo runs only after the animation ends, so the press feedback is
	 * seen first. The dialog-based actions need a non-null dialog; the others ignore it.
	 */
	@SuppressWarnings("deprecation")
	public static void ApplyAnimation(final IInAppBillingService mService,final Activity myAct, View view ,String AnimationType, final String whatTodo, Button btnFinal, boolean btnTorevealFinal, int indexFinal, final Dialog dialog){
		WindowManager wmm = (WindowManager) myAct.getSystemService(Context.WINDOW_SERVICE);
		Display myDisplayy = wmm.getDefaultDisplay();
		DisplayMetrics myDMM = myAct.getResources().getDisplayMetrics();
		screen_width = ManageScreenSize.GetScreenWidth(myDisplayy, myDMM);
		screen_height = ManageScreenSize.GetScreenHeight(myDisplayy, myDMM);
		screen_density = ManageScreenSize.GetScreenDensity(myDisplayy, myDMM);


		Animation anim =null;
		// The keys are distinct, so at most one of these branches loads an animation.
		if(AnimationType.equalsIgnoreCase(MyConstants.anim_alpha))
			anim = AnimationUtils.loadAnimation(myAct.getApplicationContext(), R.anim.anim_alpha);
		if(AnimationType.equalsIgnoreCase(MyConstants.anim_scale))
			anim = AnimationUtils.loadAnimation(myAct.getApplicationContext(), R.anim.anim_scale);
		if(AnimationType.equalsIgnoreCase(MyConstants.anim_translate))
			anim = AnimationUtils.loadAnimation(myAct.getApplicationContext(), R.anim.anim_translate);
		if(AnimationType.equalsIgnoreCase(MyConstants.anim_rotation))
			anim = AnimationUtils.loadAnimation(myAct.getApplicationContext(), R.anim.anim_rotate);
		if(AnimationType.equalsIgnoreCase(MyConstants.anim_set))
			anim = AnimationUtils.loadAnimation(myAct.getApplicationContext(), R.anim.anim_set);
		if(AnimationType.equalsIgnoreCase(MyConstants.anim_fadeout))
			anim = AnimationUtils.loadAnimation(myAct.getApplicationContext(), R.anim.anim_fadeout);
		if(AnimationType.equalsIgnoreCase(MyConstants.anim_fadein))
			anim = AnimationUtils.loadAnimation(myAct.getApplicationContext(), R.anim.anim_fadein);


		view.startAnimation(anim);
		anim.setAnimationListener(   new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				if(whatTodo.equalsIgnoreCase(MyConstants.click_premium_item_ok) && dialog != null){
					// Purchases are consumed before buying the premium pack, then the dialog is
					// closed.
					ManageInAppPurchases.consumeAllPurchase(mService, myAct);
					ManageInAppPurchases.buyProductById(mService, myAct, "premium_pack");
					dialog.cancel();
				}
				if(whatTodo.equalsIgnoreCase(MyConstants.click_item_close) && dialog != null)
					dialog.cancel();
				if(whatTodo.equalsIgnoreCase(MyConstants.click_previous))
					myAct.onBackPressed();
				if(whatTodo.equalsIgnoreCase(MyConstants.click_getCoins)){
					ManageInAppPurchases.tokensClick(mService, myAct, screen_width, screen_height, screen_density);
				}	
				if(whatTodo.equalsIgnoreCase(MyConstants.click_bePremium)){
					ManageInAppPurchases.PremiumClick(mService, myAct, screen_width, screen_height, screen_density);
				}	
				if(whatTodo.equalsIgnoreCase(MyConstants.click_fbConnect)){
				}

				if(whatTodo.equalsIgnoreCase(MyConstants.click_earnCoins)){
					// The rewarded video is only requested when a network is connected; otherwise
					// a connection message is shown.
					if(isNetworkAvailable(myAct)){
                        if (!AdsManagementSDK.AdsSdkShowRewardedVideo(myAct, null, null, -1, -1, null, null, false))
                            Toast.makeText(myAct.getApplicationContext(), "No more available videos, please try again later", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(myAct.getApplicationContext(), myAct.getString(R.string.verify_connexion), Toast.LENGTH_SHORT).show();
					}
				}			
				if(whatTodo.equalsIgnoreCase(MyConstants.click_share)){
					shareClick(myAct);
				}
				if(whatTodo.equalsIgnoreCase(MyConstants.click_rate)){
					String appPackageName = myAct.getPackageName(); // getPackageName() from Context or Activity object 
					try {
						// Opens the store app through the market scheme, and falls back to the web
						// store page when no app can handle it.
						myAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
					} catch (ActivityNotFoundException anfe) {
						myAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
					}
				} 
				if(whatTodo.equalsIgnoreCase(MyConstants.click_first_app)){
					// A fixed package name is opened through the same store-app or web fallback.
					String appPackageName = "baccardo.quiz.teamsquiz";
					openApplicationInStore(myAct, appPackageName);
				}
				if(whatTodo.equalsIgnoreCase(MyConstants.click_second_app)){
					String appPackageName = "baccardo.quiz.playersquiz";
					openApplicationInStore(myAct, appPackageName);
				}
				if(whatTodo.equalsIgnoreCase(MyConstants.click_third_app)){
					String appPackageName = "baccardo.quiz.flagsquiz";
					openApplicationInStore(myAct, appPackageName);
				}
			}
		});
	}

	@SuppressLint("InflateParams")
	public static void shareClick(Activity myAct) {
		String appPackageName = myAct.getPackageName(); // getPackageName() from Context or Activity object 
		String appPath = "http://play.google.com/store/apps/details?id="+appPackageName;

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, appPath);
		myAct.startActivity(Intent.createChooser(shareIntent, myAct.getString(R.string.share_with)));
	}


	public static void openApplicationInStore(Activity myAct, String appPackageName) {
		try {
			myAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			myAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	/**
	 * The coin count is stored as a string, so it is parsed, adjusted and saved back: "120" with
	 * -60 becomes "60". A negative number subtracts, and a non-numeric stored value makes parseInt
	 * throw NumberFormatException.
	 */
	public static void updateScore(Activity myAct, int number){
		String nbCoins = (String) SharedPreferencesManagement.getSharedPref(myAct, "nb_coins", "0", SharedPreferencesManagement.stringType);
		SharedPreferencesManagement.saveSharedPref(myAct, "nb_coins", String.valueOf(Integer.parseInt(nbCoins)+number), "string");	
	}

	private static boolean isNetworkAvailable(Activity myAct) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) myAct.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when there is no active network, so the null check
	    // comes before isConnected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
