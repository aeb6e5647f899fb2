// Stand-in for the MobPartner SDK used by this project, not the real SDK.
package com.mobpartner.android.publisher.views;

import android.content.Context;
import android.view.View;

/**
 * Mob stream: an empty view. Setting the listener reports onStartDownloadAds, onLoadAdSucceeded
 * and onReady before it returns; show just makes the view visible.
 */
public class MobPartnerMobStream extends View {

    public MobPartnerMobStream(Context context, String poolId, String format) {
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
