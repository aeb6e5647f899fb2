// Stand-in for the MobPartner SDK used by this project, not the real SDK.
package com.mobpartner.android.publisher.views;

import android.content.Context;

/**
 * Mob wall: loads and shows like the interstitial.
 */
public class MobPartnerMobWall extends MobPartnerAdInterstitial {

    public MobPartnerMobWall(Context context, String poolId) {
        super(context, poolId);
    }
}
