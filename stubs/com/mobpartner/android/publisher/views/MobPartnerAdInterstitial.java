// Stand-in for the MobPartner SDK used by this project, not the real SDK.
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial. There is no load call: setting the listener reports onStartDownloadAds,
 * onLoadAdSucceeded and onReady before it returns, and the ad then stays ready. show posts
 * onAdDisappeared to the main thread.
 */
public class MobPartnerAdInterstitial {

    private MobPartnerAdListener listener;

    public MobPartnerAdInterstitial(Context context, String poolId) {
    }

    public void setMobPartnerAdListener(MobPartnerAdListener adListener) {
        listener = adListener;
        if (adListener != null) {
            adListener.onStartDownloadAds();
            adListener.onLoadAdSucceeded();
            adListener.onReady();
        }
    }

    public void show() {
        final MobPartnerAdListener current = listener;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onAdDisappeared();
            }
        });
    }
}
