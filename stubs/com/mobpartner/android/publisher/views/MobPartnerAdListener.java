// Stand-in for the MobPartner SDK used by this project, not the real SDK.
package com.mobpartner.android.publisher.views;

public interface MobPartnerAdListener {

    void onStartDownloadAds();

    void onLoadAdSucceeded();

    void onLoadAdFailed(String message);

    void onReady();

    void onAdDisappeared();
}
