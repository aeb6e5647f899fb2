// Stand-in for the MobPartner SDK used by this project, not the real SDK.
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.view.View;

/**
 * Banner: an empty view. Setting the listener reports onStartDownloadAds, onLoadAdSucceeded and
 * onReady before it returns; show just makes the view visible.
 */
public class MobPartnerAdBanner extends View {

    public MobPartnerAdBanner(Context context, String poolId) {
        super(context);
    }

    public void setMobPartnerAdListener(MobPartnerAdListener adListener) {
        if (adListener != null) {
            adListener.onStartDownloadAds();
            adListener.onLoadAdSucceeded();
            adListener.onReady();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
