// Stand-in for the Chartboost SDK used by this project, not the real SDK.
package com.chartboost.sdk.Libraries;

public final class CBLogging {

    public enum Level {
        ALL
    }

    private CBLogging() {
    }
}
