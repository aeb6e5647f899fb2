// Stand-in for the Chartboost SDK used by this project, not the real SDK.
package com.chartboost.sdk.InPlay;

/** In-play ads are never cached by this project, so getInPlay finds none. */
public final class CBInPlay {

    private CBInPlay() {
    }

    public static CBInPlay getInPlay(String location) {
        return null;
    }

    public void show() {
    }
}
