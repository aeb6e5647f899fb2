/*
 * Builds and shows the dialog announcing the coins won from a rewarded video, sizing its parts
 * from the screen metrics that AppLovinAdsSDK stored. It inflates the gift layout, shows the
 * amount in the bundled font, hides the premium button and close item, and wires the OK item to
 * GiftCloseClickListener so that tapping it closes the dialog.
 */
package com.allelin.quiz3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the coin gift dialog for number. It must run on the UI thread.
 */
class GiftDialogRunnable implements Runnable {
    private final int number;
	private final Activity myAct;
    GiftDialogRunnable(Activity myAct, int number) {
		this.myAct = myAct;
        this.number = number;
    }

    @SuppressLint("InflateParams")
	@Override
    public void run() {
        // The font is loaded from the app assets on each run and applied only to the amount text.
        Typeface tfForApp = Typeface.createFromAsset(myAct.getAssets(), "fonts/governor.ttf");
        Dialog dialog = new Dialog(myAct);
		// With no title and a transparent window background, only the inflated layout is visible;
		// requestWindowFeature has to come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Drawable myDrawable = new ColorDrawable(Color.TRANSPARENT);
		dialog.getWindow().setBackgroundDrawable(myDrawable);
		// Taps outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		View giftView = myAct.getLayoutInflater().inflate(R.layout.gift_layout_coins_ronds, null);
		LinearLayout item_top = (LinearLayout) giftView.findViewById(R.id.item_gift_top);
		// Integer division runs before the multiplication: a width of 1080 gives 1080/3*2 = 720,
		// and a height of 1920 gives 1920/8 = 240.
		MyUtilities.ApplyLayoutParams(item_top, "LLP", AppLovinAdsSDK.screen_height/8, 
				AppLovinAdsSDK.screen_width/3*2, -1, -1, 
				-1, -1, -1);
		LinearLayout item_down = (LinearLayout) giftView.findViewById(R.id.item_gift_down);
		MyUtilities.ApplyLayoutParams(item_down, "LLP", AppLovinAdsSDK.screen_height/8, 
				AppLovinAdsSDK.screen_width/3*2, -1, -1, 
				-1, -1, -1);
		
		TextView jokerMsg = (TextView) giftView.findViewById(R.id.joker_msg);
		// Text size is a twenty-fifth of the screen width in pixels divided by density to get sp:
		// 1080/25 = 43 in integer math, then 43/3.0 ≈ 14.3 sp.
		jokerMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, (AppLovinAdsSDK.screen_width/25)/AppLovinAdsSDK.screen_density);
		jokerMsg.setText(myAct.getString(R.string.earn_coins_msg));
		TextView jokerTokenTxt = (TextView) giftView.findViewById(R.id.joker_token_txt);
		jokerTokenTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (AppLovinAdsSDK.screen_width/25)/AppLovinAdsSDK.screen_density);
		jokerTokenTxt.setTypeface(tfForApp);
		jokerTokenTxt.setText(String.valueOf(number));
		ImageView jokerTokenImg = (ImageView) giftView.findViewById(R.id.joker_token_img);
		MyUtilities.ApplyLayoutParams(jokerTokenImg, "LLP", AppLovinAdsSDK.screen_height/30, AppLovinAdsSDK.screen_height/30, 
				AppLovinAdsSDK.screen_width/100, AppLovinAdsSDK.screen_height/60, 0, AppLovinAdsSDK.screen_height/60, -1);
		Button jokerPremiumBtn = (Button) giftView.findViewById(R.id.joker_premium_btn);
		// With the premium button hidden, only the message, the amount and the OK item remain.
		jokerPremiumBtn.setVisibility(View.GONE);
		LinearLayout item_down_close = (LinearLayout) giftView.findViewById(R.id.item_gift_close);
		MyUtilities.ApplyLayoutParams(item_down_close, "LLP", AppLovinAdsSDK.screen_height/13, 
				AppLovinAdsSDK.screen_height/13, AppLovinAdsSDK.screen_height/50, 
				AppLovinAdsSDK.screen_height/50, 
				AppLovinAdsSDK.screen_height/30, AppLovinAdsSDK.screen_height/50, -1);
		// The close item is sized and then hidden, so the OK item is the only tap target that
		// closes the dialog.
		item_down_close.setVisibility(View.GONE);
		LinearLayout item_down_ok = (LinearLayout) giftView.findViewById(R.id.item_gift_ok);
		MyUtilities.ApplyLayoutParams(item_down_ok, "LLP", AppLovinAdsSDK.screen_height/13,
				AppLovinAdsSDK.screen_height/13, AppLovinAdsSDK.screen_height/30, 
				AppLovinAdsSDK.screen_height/50, 
				AppLovinAdsSDK.screen_height/50, AppLovinAdsSDK.screen_height/50, -1);
		item_down_ok.setOnClickListener(new GiftCloseClickListener(dialog));
		// The dialog takes two thirds of the width and 4/11 of the height; for a height of 1920,
		// 1920/11 = 174, and times 4 that is 696 pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppLovinAdsSDK.screen_width/3*2, AppLovinAdsSDK.screen_height/11*4);
		dialog.setContentView(giftView, lp); 
		dialog.show();
    }
}
