// Stand-in for the Google Play Games API entry points used by this project, not the real library.
// Nothing is sent anywhere: scores and achievement steps are kept in memory for tests to read.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

    private static final Map<String, Long> bestScores = new HashMap<>();
    private static final Map<String, Integer> achievementSteps = new HashMap<>();

    private Games() {
    }

    /** Forgets all kept scores and steps (static state outlives a single Robolectric test). */
    public static synchronized void clearKeptResults() {
        bestScores.clear();
        achievementSteps.clear();
    }

    private static void requireConnected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }

    public static final class Achievements {

        public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

        private Achievements() {
        }

        /** Nothing to load locally; only checks that the client is connected. */
        public static void load(GoogleApiClient client, boolean forceReload) {
            requireConnected(client);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            requireConnected(client);
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }

        /** Keeps the highest step count seen for the achievement. */
        public static void setStepsImmediate(GoogleApiClient client, String id, int steps) {
            requireConnected(client);
            synchronized (Games.class) {
                Integer kept = achievementSteps.get(id);
                if (kept == null || steps > kept) {
                    achievementSteps.put(id, steps);
                }
            }
        }

        /** The highest steps set for the achievement, or null if none were set. */
        public static Integer getSteps(String id) {
            synchronized (Games.class) {
                return achievementSteps.get(id);
            }
        }
    }

    public static final class Leaderboards {

        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

        private Leaderboards() {
        }

        /** Keeps the best (highest) score submitted to the leaderboard. */
        public static void submitScore(GoogleApiClient client, String id, long score) {
            requireConnected(client);
            synchronized (Games.class) {
                Long kept = bestScores.get(id);
                if (kept == null || score > kept) {
                    bestScores.put(id, score);
                }
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
            requireConnected(client);
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id);
        }

        /** The best score submitted to the leaderboard, or null if none was. */
        public static Long getBestScore(String id) {
            synchronized (Games.class) {
                return bestScores.get(id);
            }
        }
    }

    public static final class Players {

        public static final String LOCAL_DISPLAY_NAME = "Local Player";

        private Players() {
        }

        /** The one local player while the client is connected, else null. */
        public static Player getCurrentPlayer(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                return null;
            }
            return new Player(LOCAL_DISPLAY_NAME);
        }
    }
}
