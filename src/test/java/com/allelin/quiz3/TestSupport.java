package com.allelin.quiz3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;
import com.google.android.gms.games.Games;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What every test needs: the Play Store stand-in bound where the Play Store would be, the shared
 * static ad state cleared, and small helpers to build screens, tap views and read the preferences.
 */
public abstract class TestSupport {

    protected Application app;

    @Before
    public void bindPlayStoreAndReset() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", PlayStoreStandIn.class.getName()),
                new PlayStoreStandIn(app));
        AdsManagementSDK.isAdOnTheScreen = false;
        Games.clearKeptResults();
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(activityClass) : Robolectric.buildActivity(activityClass, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, then long enough for the tap animation to end and run what it starts. */
    protected static void tap(View view) {
        view.performClick();
        idleFor(1000);
    }

    /** The visible TextView (or Button) under root showing exactly this text, or null. */
    protected static TextView findText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
