/*
 * Wraps the AppLovin SDK behind static methods for a rewarded video and a daily-capped
 * interstitial, with all state kept in static fields shared across activities. AppLovinAdsSDKInit
 * reads the daily cap from shared preferences and starts the SDK. AppLovinCreateRewardVideo
 * creates and preloads the rewarded ad and records the screen metrics that the gift dialog later
 * reads. AppLovinShowRewardVideo passes a verified reward to AppLovinRewardListener, which grants
 * coins or a joker. AppLovinAdsSdkShowInterstitial shows an interstitial only while today's count
 * stays under the cap, and when it closes may open LevelActivity or finish the activity.
 */
package com.allelin.quiz3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/************************************************************************
 * This class is used to manage interstitial Apps AppLovin ads handling
 ************************************************************************/

public class AppLovinAdsSDK {

    /************************************************************************
     * FUNCTION : AppLovinAdsSDKInit(Activity myAct)
     * USAGE : Used to initialize ads
     * INPUT : - myAct : current activity
     * OUTPUT : None
     ************************************************************************/
	
    private static boolean CloseActivityAfterClosingAds ;
    /**
     * Rewarded ad shared by the create and show methods; it stays null until
     * AppLovinCreateRewardVideo succeeds, and until then the show method returns false.
     */
    private static AppLovinIncentivizedInterstitial myIncent;
    private static final String TAG = "*AppLovin SDK*";
    /**
     * Screen metrics filled by AppLovinCreateRewardVideo and read by GiftDialogRunnable to size
     * its dialog; until that call runs they remain 0.
     */
    static int screen_height = 0 ;
    static int screen_width = 0 ;
    static float screen_density = 0;
    /**
     * Per-day interstitial limit, starting at 3 and replaced by the stored value in
     * AppLovinAdsSDKInit; with 3, the fourth show attempt on one day returns false.
     */
    private static int nb_max_ads_to_show = 3;
    
    /**
     * Exceptions are logged and swallowed; if the preference read throws, the cap keeps its
     * previous value and the SDK start is skipped.
     */
    public static void AppLovinAdsSDKInit (final Activity myAct)
    {
    	try
    	{
    		nb_max_ads_to_show = (Integer)SharedPreferencesManagement.getSharedPref(myAct, "applovin_max_ads_nbr", 42, SharedPreferencesManagement.intType);
    		Log.i("AppLovin MAX ADS NB", "nb_max_ads_found_in_fb : "+String.valueOf(nb_max_ads_to_show));
    		AppLovinSdk.initializeSdk(myAct.getApplicationContext());
    	}
    	catch(Exception ex)
    	{
    		Log.e (TAG, "SDKInit Exception : "+ex.getMessage());
    	}
    }

    /**
     * Must run before AppLovinShowRewardVideo, which needs myIncent, and before any gift dialog,
     * which needs the screen fields; if create or preload throws, the screen fields are not
     * updated.
     */
    public static void AppLovinCreateRewardVideo(final Activity myAct) {
        try
        {
        	myIncent = AppLovinIncentivizedInterstitial.create(myAct);
        	// Preloading starts fetching the ad; the listener only logs, so readiness is checked
        	// later through isAdReadyToDisplay.
        	myIncent.preload(new AppLovinAdLoadListener() {
        	    @Override
        	    public void adReceived(AppLovinAd ad) {
        	    	
        	    	Log.i(TAG, "RewardVideo adReceived");
        	    }
        	
        	    @Override
        	    public void failedToReceiveAd(int errorCode) {
        	        
        	    	Log.i(TAG, "RewardVideo failedToReceiveAd : "+String.valueOf(errorCode));
        	    }
        	});
        	// Size and density come from ManageScreenSize, which is given the default display and
        	// the resource display metrics.
        	Display myDisplay = ((WindowManager)myAct.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    		DisplayMetrics myDM = myAct.getResources().getDisplayMetrics();
    		screen_height = ManageScreenSize.GetScreenHeight(myDisplay, myDM);
    		screen_width = ManageScreenSize.GetScreenWidth(myDisplay, myDM);
    		screen_density = ManageScreenSize.GetScreenDensity(myDisplay, myDM);
        }
        catch(Exception ex)
        {
        	Log.e (TAG, "CreateRewardVideo Exception : "+ex.getMessage());
        }
	}
    
    /**
     * Returns true only when an ad was ready and show was called, and false if none was created,
     * none is loaded yet, or an exception occurred. The level, logo and view arguments are not
     * used here; they are passed on to AppLovinRewardListener, which acts on them once the reward
     * is verified.
     */
    public static boolean AppLovinShowRewardVideo(final Activity myAct, int curr_lvl_int, int curr_logo_int, View btn_double_coins, TextView nb_coins_next_dialog, LinearLayout layoutJoker, Button jokerBtn, boolean isForJoker) {
        
    	try
        {
            if (myIncent != null && myIncent.isAdReadyToDisplay()) {
            	
            	AppLovinAdDisplayListener ALDisplayListener = new AppLovinAdDisplayListener() {
            	    @Override
            	    public void adDisplayed(AppLovinAd ad) 
            	    {
            	    	Log.i(TAG, "RewardVideo adDisplayed");
            	    }
            	
            	    @Override
            	    public void adHidden(AppLovinAd ad) 
            	    {
            	    	Log.i(TAG, "RewardVideo adHidden");
            	    	// Starts loading the next rewarded ad as soon as this one closes so a
            	    	// later call can find one ready; passing null means no load callbacks.
            	    	myIncent.preload(null);
            	    }
            	};
            	
            	// A new listener for each show captures the current level, logo and views, so each
            	// reward applies to the screen that asked for it.
            	AppLovinAdRewardListener ALRewardListener = new AppLovinRewardListener(isForJoker, myAct, curr_logo_int, layoutJoker, curr_lvl_int, jokerBtn, btn_double_coins, nb_coins_next_dialog);

                myIncent.show(myAct, ALRewardListener, null, ALDisplayListener);
                return true;
            }
            return false;
        }
        catch (Exception ex)
        {
            Log.e (TAG, "ShowRewardVideo Exception : "+ex.getMessage());
            return false;
        }
    }
    
    

	/************************************************************************
     * FUNCTION : AppLovinAdsSdkShowInterstitial(Activity myAct, boolean ShouldCloseActivityAfterClosingAds)
     * USAGE : Used to show the ad Interstitial
     * INPUT : - myAct : current activity
     * 		   - ShouldCloseActivityAfterClosingAds : if closing ad, choose if we want to close activity (if false, just hidden from screen)
     * OUTPUT : returns true if an interstitial ad was shown, false if not
     ************************************************************************/
    
    public static boolean AppLovinAdsSdkShowInterstitial(final Activity myAct, boolean ShouldCloseActivityAfterClosingAds ) {
    	
    	try
    	{
    		// The adHidden callback reads this static field when the ad closes, not this call's
    		// argument, so the flag from the most recent call is the one applied.
    		CloseActivityAfterClosingAds = ShouldCloseActivityAfterClosingAds;
    		// A new dialog and its listeners are built on every call, even when the readiness or
    		// cap check below keeps it from showing.
    		AppLovinInterstitialAdDialog adDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( myAct.getApplicationContext() ), myAct );
    		
    		adDialog.setAdLoadListener( new AppLovinAdLoadListener()
    		{
    		    @Override
    		    public void adReceived( AppLovinAd ad )
    		    {
    		    	Log.i(TAG, "Interstitial adReceived");
    		    }

    		    @Override
    		    public void failedToReceiveAd( int errorCode )
    		    {
    		    	Log.i(TAG, "Interstitial failedToReceiveAd : "+String.valueOf(errorCode));
    		    }
    		} );
    		
    		adDialog.setAdDisplayListener( new AppLovinAdDisplayListener()
    		{
    		    @Override
    		    public void adDisplayed( AppLovinAd ad )
    		    {
    		    	Log.i(TAG, "Interstitial adDisplayed");
    		        // Interstitial ad displayed. 
    		    }

    		    @Override
    		    public void adHidden( AppLovinAd ad )
    		    {
    		    	Log.i(TAG, "Interstitial adHidden");
    		        // Interstitial ad hidden. 
    		    	try
                    {
    		    		// Runs only when closing was requested. From MainActivity or LogoActivity
    		    		// it opens LevelActivity and finishes the current one; from LevelActivity
    		    		// it only finishes; any other activity stays open. Names are compared by
    		    		// getLocalClassName against the simple class names, ignoring case.
    		    		if (CloseActivityAfterClosingAds)
    		    		{
    		    			String actLocalName = myAct.getLocalClassName() ; 
    		    			String mainActName = MainActivity.class.getSimpleName();
    		    			String logoActName = LogoActivity.class.getSimpleName();
    		    			String levelActName = LevelActivity.class.getSimpleName();
    		    			// First : if ads are launched at logo Activity or main activity, then launch Level activity
    		    			if ((actLocalName.equalsIgnoreCase(mainActName))||(actLocalName.equalsIgnoreCase(logoActName)))
    		    			{
    		    				Intent level_Activity = new Intent (myAct.getApplicationContext(), LevelActivity.class);
    		    				myAct.startActivity(level_Activity);
    		    				myAct.finish();
    		    			}
    		    			// Second : if ads are launched from LevelActivity, close activity
    		    			if (actLocalName.equalsIgnoreCase(levelActName))
    		    				myAct.finish(); 	

    		    		}
    		    		// Cleared on every hide, whether or not the close flag was set.
    		    		AdsManagementSDK.isAdOnTheScreen = false;
    		    	}
    		    	catch(Exception ex)
    		    	{
    		    		Log.e (TAG, "adHidden Exception : "+ex.getMessage());	
    		    	}
    		    }
    		} );
    		
    		// The counter key ends with the date as yyyyMMdd in US locale, so each day starts a
    		// fresh count from 0 and earlier days' keys are not read again.
    		SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
			Date date = new Date();
	        String sdate = parseFormat.format(date);
	        int nb_applovin_ads_shown = (Integer)SharedPreferencesManagement.getSharedPref(myAct, "applovin_ads_nb"+sdate, 0, SharedPreferencesManagement.intType);
			// Both the SDK readiness and the cap must hold. With a cap of 3, counts 0, 1 and 2 let
			// the ad show and become 1, 2 and 3; at 3 the method returns false for the rest of
			// that day.
			if(AppLovinInterstitialAd.isAdReadyToDisplay( myAct )&&(nb_applovin_ads_shown < nb_max_ads_to_show))
			{
    			// The count rises after show is called and is saved under the same day key, so it
    			// counts show calls rather than ads the user closed.
    			adDialog.show();
    			// Ad shown, increase nb ads shown for appLovin
    			nb_applovin_ads_shown++;
				SharedPreferencesManagement.saveSharedPref(myAct, "applovin_ads_nb"+sdate, nb_applovin_ads_shown, SharedPreferencesManagement.intType);
				return true;
			}
    		// Reached when no interstitial is ready or the daily cap is used up; nothing is shown
    		// and the count is unchanged.
    		return false ;  		
    	}
    	catch(Exception ex)
    	{
    		Log.e (TAG, "ShowInterstitial Exception : "+ex.getMessage());
    		return false;
    	}
    }

} // End of AppLovinAdsSDK class
