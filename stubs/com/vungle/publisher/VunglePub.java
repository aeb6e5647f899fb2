// Stand-in for the Vungle SDK used by this project, not the real SDK.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Singleton. An ad is playable once init has run, and stays playable (listeners hear
 * onAdPlayableChanged(true) at init, or when set afterwards). playAd posts onAdStart, a completed
 * onVideoView and onAdEnd(true) to the main thread.
 */
public class VunglePub {

    /** Length reported for every video, in milliseconds. */
    private static final int VIDEO_MILLIS = 15000;
    private static final VunglePub INSTANCE = new VunglePub();

    private boolean playable;
    private EventListener[] listeners = new EventListener[0];

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        playable = true;
        for (EventListener listener : listeners) {
            listener.onAdPlayableChanged(true);
        }
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners = eventListeners.clone();
        if (playable) {
            for (EventListener listener : listeners) {
                listener.onAdPlayableChanged(true);
            }
        }
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        playAd(new AdConfig());
    }

    public void playAd(AdConfig config) {
        if (!playable) {
            return;
        }
        final EventListener[] current = listeners;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : current) {
                    listener.onAdStart();
                    listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
                    listener.onAdEnd(true);
                }
            }
        });
    }
}
