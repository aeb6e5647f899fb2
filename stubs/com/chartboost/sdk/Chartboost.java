// Stand-in for the Chartboost SDK used by this project, not the real SDK.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

/**
 * Static Chartboost entry point. Nothing is available before startWithAppId. A cache call then
 * succeeds at once (didCache* goes to the delegate) and the location stays cached; More Apps is
 * available as soon as the SDK is started. show* posts the display, (reward,) close and dismiss
 * callbacks to the main thread. Lifecycle calls do nothing and no Chartboost view is ever on
 * screen, so onBackPressed returns false.
 */
public final class Chartboost {

    /** Reward amount reported by didCompleteRewardedVideo. */
    private static final int REWARD = 1;

    private static boolean started;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    private Chartboost() {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static void cacheInterstitial(String location) {
        if (!started) {
            return;
        }
        interstitials.add(location);
        if (delegate != null) {
            delegate.didCacheInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (!started) {
            return;
        }
        rewardedVideos.add(location);
        if (delegate != null) {
            delegate.didCacheRewardedVideo(location);
        }
    }

    public static boolean hasInterstitial(String location) {
        return started && interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return started && rewardedVideos.contains(location);
    }

    public static boolean hasMoreApps(String location) {
        return started;
    }

    public static void showInterstitial(final String location) {
        if (!hasInterstitial(location)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.didDisplayInterstitial(location);
                    delegate.didCloseInterstitial(location);
                    delegate.didDismissInterstitial(location);
                }
            }
        });
    }

    public static void showMoreApps(final String location) {
        if (!hasMoreApps(location)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.didDisplayMoreApps(location);
                    delegate.didCloseMoreApps(location);
                    delegate.didDismissMoreApps(location);
                }
            }
        });
    }

    public static void showRewardedVideo(final String location) {
        if (!hasRewardedVideo(location)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.didDisplayRewardedVideo(location);
                    delegate.didCompleteRewardedVideo(location, REWARD);
                    delegate.didCloseRewardedVideo(location);
                    delegate.didDismissRewardedVideo(location);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
