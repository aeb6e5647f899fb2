/*
 * Applies a joker reward or a double-coins reward on the UI thread after a verified rewarded
 * video. The two checks are independent, so one run can do both, either or neither.
 */
package com.allelin.quiz3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class JokerRunnable implements Runnable {
    private final int curr_logo_int;
	private final int curr_lvl_int;
	private final Button jokerBtn;
	private final Activity myAct;
	private final View btn_double_coins;
	private final TextView nb_coins_next_dialog;
	private final LinearLayout layoutJoker;
    JokerRunnable(int curr_logo_int, LinearLayout layoutJoker, Activity myAct,
    		int curr_lvl_int, Button jokerBtn, View btn_double_coins, TextView nb_coins_next_dialog) {
    	this.curr_logo_int = curr_logo_int;
    	this.layoutJoker = layoutJoker;
		this.myAct = myAct;
		this.curr_lvl_int = curr_lvl_int;
		this.jokerBtn = jokerBtn;
		this.btn_double_coins = btn_double_coins;
		this.nb_coins_next_dialog = nb_coins_next_dialog;
    }

	@Override
    public void run() {
        // A logo index of -1 skips the joker part, leaving the layout, the preference and the
        // button unchanged.
        if (curr_logo_int != -1)
        {
			layoutJoker.setVisibility(View.VISIBLE);
			// Put joker value to true
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(myAct.getApplicationContext());
			SharedPreferences.Editor editor = preferences.edit(); 
			// The flag is stored per level and logo: level 2 and logo 5 give the key
			// lvl2logo5showjokerbuttons. commit writes it synchronously, before the joker button
			// is disabled.
			editor.putBoolean("lvl"+String.valueOf(curr_lvl_int)+"logo"+String.valueOf(curr_logo_int)+"showjokerbuttons", true);
			editor.commit();
			// Disable joker button
			jokerBtn.setEnabled(false);
        }
        // A null double-coins button skips this part; when the button is set, nb_coins_next_dialog
        // must also be non-null, since its text becomes 20.
        if (btn_double_coins != null)
        {
			// If reward video was called from double coins next level button, update information and disable button
        	btn_double_coins.setEnabled(false);
			nb_coins_next_dialog.setText("20");
        }
    }
}
