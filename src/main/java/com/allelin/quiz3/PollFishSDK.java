/*
 * Starts the Pollfish survey SDK for the given activity, passing the stored API key, a top-right
 * position and the caller's menu button size. The only callback supplied is a survey-completed
 * listener.
 */
package com.allelin.quiz3;

import android.app.Activity;
import android.util.Log;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.main.PollFish;

public class PollFishSDK {

    private static String POLLFISH_API_KEY= "YOUR_POLLFISH_API_KEY";

    public static void PollFishSDKInit(Activity myAct,int menuBtnSize){
        PollFish.init(
                myAct,
                POLLFISH_API_KEY,
                Position.TOP_RIGHT,
                menuBtnSize,
                null,
                null,
                new PollfishSurveyCompletedListener() {
                    @Override
                    public void onPollfishSurveyCompleted(final boolean
                                                                  playfulSurvey,
                                                          final int surveyPrice) {
                        // Logging is the only reaction to a finished survey: whether it was
                        // playful and its price. No reward or state change happens here.
                        Log.d("Pollfish", "Pollfish " +
                                "survey completed - Playful survey: "
                                + playfulSurvey + " with price: "
                                + surveyPrice);
                    }
                }, null, null,null,null);
    }

}
