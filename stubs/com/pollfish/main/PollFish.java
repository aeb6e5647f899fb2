// Stand-in for the Pollfish SDK used by this project, not the real SDK.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;

/** init shows nothing and no survey is ever offered, so no listener is ever called. */
public final class PollFish {

    private PollFish() {
    }

    /** The listeners typed Object are the ones this project passes as null. */
    public static void init(Activity activity, String apiKey, Position position, int indicatorPadding,
            Object receivedSurveyListener, Object notAvailableSurveyListener,
            PollfishSurveyCompletedListener surveyCompletedListener, Object openedListener,
            Object closedListener, Object userNotEligibleListener, Object customModeListener) {
    }
}
