// Stand-in for the Play Games sample sign-in helper used by this project, not the real library.
// One local player; "signed in before" and the cancellation count live in the app's
// SharedPreferences, the connection itself lives in each activity's client.
package com.google.example.games.basegameutils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    static final String PREFS_NAME = "games_sign_in_stand_in";
    static final String KEY_SIGNED_IN = "signed_in";
    static final String KEY_CANCELLATIONS = "sign_in_cancellations";

    private final BaseGameActivity activity;
    private final GoogleApiClient client = new GoogleApiClient();
    private int maxAutoSignInAttempts = 3;
    private boolean connectOnStart = true;

    public GameHelper(BaseGameActivity activity) {
        this.activity = activity;
    }

    private SharedPreferences prefs() {
        return activity.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setMaxAutoSignInAttempts(int max) {
        maxAutoSignInAttempts = max;
    }

    public void setConnectOnStart(boolean connect) {
        connectOnStart = connect;
    }

    public void incrementSignInCancellations() {
        SharedPreferences p = prefs();
        p.edit().putInt(KEY_CANCELLATIONS, p.getInt(KEY_CANCELLATIONS, 0) + 1).apply();
    }

    public void resetSignInCancellations() {
        prefs().edit().putInt(KEY_CANCELLATIONS, 0).apply();
    }

    /** No sign-in screen is ever shown, so there is no result to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client.isConnected();
    }

    /**
     * With connectOnStart, signs in silently if the player signed in before and has not cancelled
     * more times than the max auto sign-in attempts; otherwise reports a failed sign-in.
     */
    public void onStart() {
        if (!connectOnStart) {
            return;
        }
        SharedPreferences p = prefs();
        boolean signedInBefore = p.getBoolean(KEY_SIGNED_IN, false);
        int cancellations = p.getInt(KEY_CANCELLATIONS, 0);
        if (signedInBefore && cancellations <= maxAutoSignInAttempts) {
            client.connect();
            activity.onSignInSucceeded();
        } else {
            activity.onSignInFailed();
        }
    }

    public void onStop() {
        client.disconnect();
    }

    /** A sign-in the player asks for and gets ends the run of cancellations. */
    public void beginUserInitiatedSignIn() {
        client.connect();
        prefs().edit().putBoolean(KEY_SIGNED_IN, true).putInt(KEY_CANCELLATIONS, 0).apply();
        activity.onSignInSucceeded();
    }

    public void signOut() {
        client.disconnect();
        prefs().edit().putBoolean(KEY_SIGNED_IN, false).apply();
    }
}
