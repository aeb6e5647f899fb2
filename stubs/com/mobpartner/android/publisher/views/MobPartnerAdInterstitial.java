// Stand-in for the MobPartner SDK used by this project, not the real SDK.
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial. There is no load call: setting the listener reports onStartDownloadAds,
 * onLoadAdSucceeded and onReady before it returns. show uses the ready ad up and posts
 * onAdDisappeared to the main thread.
 */
public class MobPartnerAdInterstitial {

    private MobPartnerAdListener listener;
    private boolean ready;

    public MobPartnerAdInterstitial(Context context, String poolId) {
    }

    public void setMobPartnerAdListener(MobPartnerAdListener adListener) {
        listener = adListener;
        ready = adListener != null;
        if (adListener != null) {
            adListener.onStartDownloadAds();
            adListener.onLoadAdSucceeded();
            adListener.onReady();
        }
    }

    public void show() {
        final MobPartnerAdListener current = listener;
        if (current == null || !ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onAdDisappeared();
            }
        });
    }
}
