// Stand-in for the Pollfish SDK used by this project, not the real SDK.
package com.pollfish.interfaces;

public interface PollfishSurveyCompletedListener {

    void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice);
}
