// Stand-in for the AppLovin SDK used by this project, not the real SDK.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Collections;

/**
 * Rewarded video. preload succeeds at once (adReceived is called before it returns) and the video
 * then stays ready. show posts displayed, reward verified and hidden to the main thread.
 */
public class AppLovinIncentivizedInterstitial {

    private boolean loaded;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        loaded = true;
        if (listener != null) {
            listener.adReceived(new AppLovinAd() { });
        }
    }

    public boolean isAdReadyToDisplay() {
        return loaded;
    }

    /** videoPlaybackListener is not used (the project passes null). */
    public void show(Activity activity, final AppLovinAdRewardListener rewardListener,
            Object videoPlaybackListener, final AppLovinAdDisplayListener displayListener) {
        if (!loaded) {
            return;
        }
        final AppLovinAd ad = new AppLovinAd() { };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                }
                if (rewardListener != null) {
                    rewardListener.userRewardVerified(ad, Collections.<String, String>emptyMap());
                }
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            }
        });
    }
}
