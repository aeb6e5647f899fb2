// Stand-in for the Chartboost SDK used by this project, not the real SDK.
package com.chartboost.sdk.Model;

/** Error kinds named in the delegate callbacks; nothing fails here, so they are never sent. */
public final class CBError {

    public enum CBImpressionError {
        INTERNAL
    }

    public enum CBClickError {
        INTERNAL
    }

    private CBError() {
    }
}
