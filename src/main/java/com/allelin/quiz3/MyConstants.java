/*
 * Holds fixed values shared across the app: three coin amounts, action keys that
 * MyUtilities.ApplyAnimation compares case-insensitively to pick what to do when an animation
 * ends, animation type keys, and the two layout-type keys that ApplyLayoutParams accepts.
 */
package com.allelin.quiz3;

public class MyConstants {
	
	public static final int nbCoinsShowLetter = 60;
	public static final int nbCoinsRemoveLetters = 90;
	public static final int nbCoinsjokerLetter = 20; 
	
	/**
	 * app_launch is also passed by MobPartnerAdsSDK as the placement when a banner falls back to
	 * another priority.
	 */
	public static final String app_launch = "app_launch";
	public static final String app_exit = "app_exit";
	public static final String logo_found = "logo_found";
	public static final String level_exit = "level_exit";
	public static final String option_exit = "option_exit";
	public static final String click_connect = "click_connect";
	public static final String click_next = "click_next";
	public static final String click_previous = "click_previous";
	public static final String click_back = "click_back";
	public static final String click_getCoins = "click_getCoins";
	public static final String click_earnCoins = "click_earnCoins";
	public static final String click_logo_letter = "click_logo_letter";
	public static final String click_show_letter_btn = "click_show_letter_btn";
	public static final String click_random_letter = "click_random_letter";
	public static final String click_remove_letter_btn = "click_remove_letter_btn";
	public static final String click_joker = "click_joker";
	public static final String timer ="timer";

	/**
	 * Keys such as click_item_close, click_previous and click_share are matched in
	 * ApplyAnimation's end listener; a key that matches no branch there does nothing.
	 */
	public static final String click_item_close = "click_item_close";
	public static final String click_item_ok = "click_item_ok";
	public static final String click_item_video = "click_item_video";
	
	/**
	 * ApplyAnimation maps each of these keys to an anim resource; any other string loads no
	 * animation.
	 */
	public static final String anim_alpha =  "anim_alpha";
	public static final String anim_scale =  "anim_scale";
	public static final String anim_translate =  "anim_translate";
	public static final String anim_rotation =  "anim_rotation";
	public static final String anim_set =  "anim_set";
	public static final String anim_fadein =  "anim_fadein";
	public static final String anim_fadeout =  "anim_fadeout";
	
	/**
	 * ApplyLayoutParams compares these case-insensitively, so any other value leaves the view
	 * unchanged.
	 */
	public static final String RelativeLP =  "RLP";
	public static final String LinearLP =  "LLP";
	
	public static final String click_fbConnect =  "click_fbConnect";
	public static final String click_tokens =  "click_tokens";
	public static final String click_premium =  "click_premium";
	public static final String click_bePremium =  "click_bePremium";
	public static final String click_premium_item_ok =  "click_premium_item_ok";
	public static final String click_share =  "click_share";
	public static final String click_rate =  "click_rate";
	public static final String  click_first_app=  "click_first_app";
	public static final String  click_second_app=  "click_second_app";
	public static final String  click_third_app=  "click_third_app";
	public static final String click_show_achievements = "click_show_achievements";
	public static final String click_show_ranking = "click_show_ranking";
	public static final String click_video_double = "click_video_double";
}
