// Stand-in for the Vungle SDK used by this project, not the real SDK.
package com.vungle.publisher;

/** Play options; they do not change what a play reports here. */
public class AdConfig {

    private boolean incentivized;
    private boolean soundEnabled = true;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }
}
