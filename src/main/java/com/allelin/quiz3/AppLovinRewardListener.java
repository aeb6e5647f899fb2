/*
 * Receives the reward callbacks for one rewarded-video show and, once the reward is verified,
 * grants either random coins or a joker on the UI thread. The constructor keeps the level, logo
 * and views from AppLovinAdsSDK.AppLovinShowRewardVideo, and isForJoker picks the branch
 * userRewardVerified takes. The other callbacks only log.
 */
package com.allelin.quiz3;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;
import java.util.Random;

class AppLovinRewardListener implements AppLovinAdRewardListener {
    private final boolean isForJoker;
	private final int curr_lvl_int;
	private final Button jokerBtn;
	private final Activity myAct;
	private final View btn_double_coins;
	private final TextView nb_coins_next_dialog;
	private final int curr_logo_int;
	private final LinearLayout layoutJoker;
	
    AppLovinRewardListener(boolean isForJoker, Activity myActivity, int curr_logo_int, LinearLayout layoutJoker, int curr_lvl_int, Button jokerBtn, View btn_double_coins, TextView nb_coins_next_dialog) {
        this.isForJoker = isForJoker;
		this.myAct = myActivity;
		this.curr_logo_int = curr_logo_int;
		this.layoutJoker = layoutJoker;
		this.curr_lvl_int = curr_lvl_int;
		this.jokerBtn = jokerBtn;
		this.btn_double_coins = btn_double_coins;
		this.nb_coins_next_dialog = nb_coins_next_dialog;
    }
	
	@Override
    public void validationRequestFailed(AppLovinAd ad, int responseCode) {
		Log.i("*AppLovin SDK*", "RewardVideo validationRequestFailed");
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map response) 
    {
    	Log.i("*AppLovin SDK*", "RewardVideo userRewardVerified");
    	// Exceptions from either branch are logged here and not passed back to the SDK.
    	try
    	{
    		if (!isForJoker)
            {
                // GIFT COINS
                int number = new Random().nextInt(10) + 10;
                // Adds 10 to 19 coins: nextInt(10) yields 0 to 9, plus 10, and that same number is
                // shown in the dialog.
                MyUtilities.updateScore(myAct, number);
                // The dialog touches views, so runOnUiThread runs it at once if already on the UI
                // thread and posts it otherwise.
                myAct.runOnUiThread(new GiftDialogRunnable(myAct, number));
			}
			else
            {
				// The joker branch passes the stored level, logo and views to JokerRunnable; no
				// coins are added on this path.
				myAct.runOnUiThread(new JokerRunnable(curr_logo_int, layoutJoker, myAct, curr_lvl_int, jokerBtn, btn_double_coins, nb_coins_next_dialog));
			}
    	}
    	catch (Exception ex)
    	{
    		Log.e("*AppLovin SDK*", "userRewardVerified Exception : "+ex.getMessage());
    	}
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map response) 
    {
    	Log.i("*AppLovin SDK*", "RewardVideo userOverQuota");
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map response) 
    {
    	Log.i("*AppLovin SDK*", "RewardVideo userRewardRejected");
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd ad) {
    
    	Log.i("*AppLovin SDK*", "RewardVideo userDeclinedToViewAd");
    }
}
