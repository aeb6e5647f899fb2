// Stand-in for the Facebook Audience Network SDK used by this project, not the real SDK.
package com.facebook.ads;

/** Implemented by the ad objects handed to the listeners. */
public interface Ad {
}
