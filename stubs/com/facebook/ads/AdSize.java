// Stand-in for the Facebook Audience Network SDK used by this project, not the real SDK.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** The banner's height in dp. */
    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
