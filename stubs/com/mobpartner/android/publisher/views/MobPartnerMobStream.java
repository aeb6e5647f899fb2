// Stand-in for the MobPartner SDK used by this project, not the real SDK.
package com.mobpartner.android.publisher.views;

import android.content.Context;

/**
 * Mob stream: an empty view that loads and shows like the banner.
 */
public class MobPartnerMobStream extends MobPartnerAdBanner {

    public MobPartnerMobStream(Context context, String poolId, String format) {
        super(context, poolId);
    }
}
