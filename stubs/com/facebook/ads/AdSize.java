// Stand-in for the Facebook Audience Network SDK used by this project, not the real SDK.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
