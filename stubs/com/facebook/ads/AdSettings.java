// Stand-in for the Facebook Audience Network SDK used by this project, not the real SDK.
package com.facebook.ads;

/** Test devices make no difference here. */
public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
