/*
 * Saves and reads one value at a time in the app's default shared preferences. The value's kind is
 * chosen by one of three type-name strings, matched case-insensitively. Each call refetches the
 * preferences into the static field, so it holds whichever object was fetched last.
 */
package com.allelin.quiz3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesManagement {

    public static SharedPreferences preferences;
    public static String stringType = "string";
    public static String intType = "int";
    public static String booleanType = "boolean";

    //save data in shared preferences
    public static void saveSharedPref(Activity myAct, String key, Object value, String ValueType){
        preferences = PreferenceManager.getDefaultSharedPreferences(myAct.getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        if(ValueType.equalsIgnoreCase(stringType)){
            editor.putString(key,value.toString());
        }
        if(ValueType.equalsIgnoreCase(intType)){
            editor.putInt(key,Integer.parseInt(value.toString()));
        }
        if(ValueType.equalsIgnoreCase(booleanType)){
            editor.putBoolean(key,(Boolean) value);
        }
        editor.commit();
    }

    //retrive data from shared preferences
    public static Object getSharedPref(Activity myAct, String key, Object defValue, String ValueType){
        preferences = PreferenceManager.getDefaultSharedPreferences(myAct.getApplicationContext());
        Object res = null;
        if(ValueType.equalsIgnoreCase(stringType)){
            res = preferences.getString(key, (String) defValue);
        }
        if(ValueType.equalsIgnoreCase(intType)){
            res = preferences.getInt(key,(Integer) defValue);
        }
        if(ValueType.equalsIgnoreCase(booleanType)){
            res = preferences.getBoolean(key,(Boolean) defValue);
        }
        return res;
    }

}
