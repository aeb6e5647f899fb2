// Stand-in for the Play Games sample helper utilities used by this project, not the real library.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class BaseGameUtils {

    private BaseGameUtils() {
    }

    /** A dialog showing the text with a single OK button. */
    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
