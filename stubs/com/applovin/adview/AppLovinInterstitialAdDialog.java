// Stand-in for the AppLovin SDK used by this project, not the real SDK.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Interstitial dialog. show does nothing before the SDK is initialized; otherwise it posts
 * adReceived, adDisplayed and adHidden to the main thread.
 */
public class AppLovinInterstitialAdDialog {

    private final AppLovinSdk sdk;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void show() {
        if (!sdk.isInitialized()) {
            return;
        }
        final AppLovinAd ad = new AppLovinAd() { };
        final AppLovinAdLoadListener load = loadListener;
        final AppLovinAdDisplayListener display = displayListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (load != null) {
                    load.adReceived(ad);
                }
                if (display != null) {
                    display.adDisplayed(ad);
                    display.adHidden(ad);
                }
            }
        });
    }
}
