package com.allelin.quiz3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Splash (jobs 1-4). The app's https URLs stay unchanged: a JVM-wide URL stream-handler factory
 * sends https://play.google.com/... and https://config.example/... to a local HttpServer (same path
 * and query, original host in a header); any other host, or no server running, throws IOException.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends TestSupport {

    private static final String PORT = "quiz3.splashtest.port";
    private static final String STORE = "play.google.com/store/apps/details?id=com.allelin.quiz3&hl=en";
    private static final String ADS = "config.example/posts/ads_priority";
    private static final String[] NETWORKS = {"admob", "facebook", "mobpartner", "chartboost", "appnext", "applovin", "revmob", "tappx"};

    private final Map<String, String> pages = new HashMap<>();
    private HttpServer server;

    @Before
    public void installHttps() {
        // Once per JVM (the sandbox class loader may load this class more than once): the handler
        // reads the server port from a system property, so it outlives any one test.
        if (System.getProperty(PORT + ".installed") == null) {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override protected URLConnection openConnection(URL u) throws IOException {
                    String port = System.getProperty(PORT);
                    if (port == null || !(u.getHost().equals("play.google.com") || u.getHost().equals("config.example")))
                        throw new IOException("no network in tests: " + u);
                    URLConnection c = new URL("http", "127.0.0.1", Integer.parseInt(port), u.getFile()).openConnection();
                    c.setRequestProperty("X-Test-Host", u.getHost());
                    return c;
                }
            });
            System.setProperty(PORT + ".installed", "true");
        }
        System.clearProperty(PORT);
    }

    /** Serves pages (host + path?query -> html); anything else answers 404. */
    private void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = pages.get(ex.getRequestHeaders().getFirst("X-Test-Host") + ex.getRequestURI());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        System.clearProperty(PORT);
        if (server != null) server.stop(0);
        // Splashes these tests leave alive keep their loading thread: stop them.
        for (Thread t : loadingThreads()) t.interrupt();
    }

    private static List<Thread> loadingThreads() {
        List<Thread> found = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.isAlive() && t.getClass().getName().startsWith(Splash.class.getName() + "$")) found.add(t);
        return found;
    }

    private void pages(String storeVersion, String adsPriority) {
        pages.put(STORE, "<html><body><div itemprop=\"softwareVersion\"> " + storeVersion + " </div></body></html>");
        pages.put(ADS, "<html><head><meta name=\"description\" content=\"" + adsPriority + "\"></head></html>");
    }

    /** Bounded wait for the app's background threads: main looper time runs on meanwhile. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            if (done.getAsBoolean()) return;
            idleFor(100);
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits (without moving the clock) until the update check has queued the timed move-on. */
    private static void awaitTimedMoveOn() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000) return;
            Thread.sleep(20);
        }
        fail("update check never finished");
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    // Job 1: name, version, loading dots cycling every real second, back ignored, offline 5 s.
    @Test
    public void offlineShowsNameVersionCyclingDotsThenLevelsAfterFiveSeconds() throws Exception {
        offline();
        Splash splash = start(Splash.class);
        View root = splash.getWindow().getDecorView();
        assertNotNull(findText(root, "Logo Quiz"));
        assertNotNull(findText(root, "V1.0"));
        // The dots follow real time (the first screen may already have advanced): four changes
        // must walk the cycle . .. ... .... from wherever it stands.
        TextView loading = splash.findViewById(R.id.loading_msg);
        String last = loading.getText().toString();
        int dots = last.length() - "Loading".length();
        StringBuilder seen = new StringBuilder(last), expected = new StringBuilder(last);
        for (int j = 1; j <= 4; j++) expected.append("|Loading").append(".".repeat((dots - 1 + j) % 4 + 1));
        for (int i = 0, changes = 0; i < 150 && changes < 4; i++) {
            Thread.sleep(50);
            idle();
            String now = loading.getText().toString();
            if (!now.equals(last)) { seen.append('|').append(last = now); changes++; }
        }
        assertEquals(expected.toString(), seen.toString());
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        idleFor(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertStarted(splash, LevelActivity.class);
        assertTrue(splash.isFinishing());
    }

    // Jobs 1 and 3: online, same version: all eight networks' settings stored, levels after 2 s.
    @Test
    public void onlineStoresAdSettingsAndMovesOnAfterTwoSeconds() throws Exception {
        pages("1.0", "a:1:11-x;b:2:12-x;c:3:13-x;d:4:14-x;e:5:15-x;f:6:16-x;g:7:17-x;h:8:18-x");
        serve();
        Splash splash = start(Splash.class);
        awaitTimedMoveOn();
        for (int i = 0; i < NETWORKS.length; i++) {
            assertEquals(NETWORKS[i], i + 1, prefs().getInt(NETWORKS[i] + "_priority", -1));
            assertEquals(NETWORKS[i], i + 11, prefs().getInt(NETWORKS[i] + "_max_ads_nbr", -1));
        }
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertStarted(splash, LevelActivity.class);
    }

    // Jobs 2 and 3: a newer store version opens the update dialog (close: levels; ok: store page);
    // a malformed ad entry ends the parsing there.
    @Test
    public void newerVersionShowsUpdateDialogAndMalformedEntryStopsParsing() throws Exception {
        pages("1.0.1", "a:4:6-x;b:0:9;c:bad;d:1:1");
        serve();
        Splash splash = start(Splash.class);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), app.getString(R.string.new_version_msg)));
        assertEquals(4, prefs().getInt("admob_priority", -1));
        assertEquals(6, prefs().getInt("admob_max_ads_nbr", -1));
        assertEquals(0, prefs().getInt("facebook_priority", -1));
        assertEquals(9, prefs().getInt("facebook_max_ads_nbr", -1));
        assertFalse(prefs().contains("mobpartner_priority"));
        assertFalse(prefs().contains("chartboost_priority"));
        idleFor(6000);
        assertNull("no timed move-on under the dialog", shadowOf(splash).getNextStartedActivity());
        tap(dialog.findViewById(R.id.item_gift_close));
        assertStarted(splash, LevelActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());

        Splash again = start(Splash.class);
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.item_gift_ok));
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.allelin.quiz3", store.getDataString());
        assertTrue(again.isFinishing());
        idleFor(6000);
        assertNull(shadowOf(again).getNextStartedActivity());

        // Versions compare part by part: 1.10 is later than 1.9.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        pages("1.10", "a:4:6-x");
        Dialog previous = ShadowDialog.getLatestDialog();
        start(Splash.class);
        await(() -> ShadowDialog.getLatestDialog() != previous);
    }

    // Jobs 2 and 3: unreachable pages (404) change nothing, show no dialog, and the splash goes on.
    @Test
    public void unreachablePagesChangeNothingAndSplashGoesOn() throws Exception {
        prefs().edit().putInt("facebook_priority", 5).putInt("facebook_max_ads_nbr", 7).commit();
        serve();
        Splash splash = start(Splash.class);
        awaitTimedMoveOn();
        idleFor(2000);
        assertStarted(splash, LevelActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(5, prefs().getInt("facebook_priority", -1));
        assertEquals(7, prefs().getInt("facebook_max_ads_nbr", -1));
        assertEquals(2, prefs().getAll().size());
    }

    // Job 4: first launch shows no ads and records fisrt_launch=false; the next launch loads the
    // launch interstitial and asks for it when the splash closes (pages unreachable: handler throws).
    @Test
    public void firstLaunchHasNoAdsLaterLaunchShowsLaunchInterstitial() throws Exception {
        // Only Facebook on, and its interstitial not loaded yet, so only the splash's init can load it.
        prefs().edit().putInt("mobpartner_priority", 0).putInt("appnext_priority", 0).putInt("applovin_priority", 0).commit();
        java.lang.reflect.Field loaded = FacebookAdsSDK.class.getDeclaredField("isInterstitialLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);

        launchAndClose();
        assertFalse(prefs().getBoolean("fisrt_launch", true));
        assertFalse(AdsManagementSDK.isAdOnTheScreen);

        launchAndClose();
        assertTrue(AdsManagementSDK.isAdOnTheScreen);
        idle();
        assertFalse(AdsManagementSDK.isAdOnTheScreen);
    }

    private void launchAndClose() throws InterruptedException {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        controller.pause().stop().destroy();
        await(() -> loadingThreads().isEmpty());
    }
}
