// Stand-in for the AppLovin SDK used by this project, not the real SDK.
package com.applovin.sdk;

import android.content.Context;

/** Process-wide SDK object; interstitials are ready once initializeSdk has run. */
public final class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private static boolean initialized;

    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
        initialized = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
