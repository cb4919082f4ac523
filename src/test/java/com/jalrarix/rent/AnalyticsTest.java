/*
 * Robolectric tests that drive the app's screens and check the session JSON objects that the
 * analytics thread posts to the stub server's `analytics` list. That list fills up across the
 * whole class, so most tests note its size first and read only the sessions posted after that
 * point. `pass` moves the shadow clock forward and then waits for the agent's looper and the main
 * looper to finish, so timed flushes and session timeouts fire at known moments. `endSession` runs
 * after each test and repeats `pass` until the session daemon is gone, so every test begins
 * without an open session.
 */
package com.jalrarix.rent;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrarix.analytics.AnalyticsThread;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.SelectCityActivity;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.self.SettingActivity;
import com.renyu.commonlibrary.commonutils.ACache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analytics agent from the app's start: its thread queues the screens' events and posts them
 * with the session, as JSON over HTTPS, to the collector the backend stand-in keeps.
 * The process lives for the whole class (the agent's thread and counters with it), and only its
 * first start posts the "start" event: that test runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnalyticsTest {
    /**
     * Kept static and set once, so every test reads the same growing list of posted sessions.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = AppRun.backend();
    }

    @After
    public void endSession() {
        // Each round moves the clock on 61 seconds and stops as soon as `mSessionDaemon` clears.
        // Ten rounds (about 610 seconds) is the most it waits, so a daemon that never clears
        // cannot hang the test.
        for (int minute = 0; minute < 10 && AnalyticsThread.mSessionDaemon != null; minute++) {
            pass(61);
        }
    }

    @Test
    public void appStartPostsTheSessionWithTheStartEvent() {
        AppRun.waitFor(() -> !server.analytics.isEmpty());
        // Index 0 is the app's first post, because this test sorts first by name and the process
        // is shared.
        JsonObject session = server.analytics.get(0);
        assertEquals("爱租哪", session.get("appName").getAsString());
        assertEquals("1.4.6", session.get("appVersion").getAsString());
        assertEquals("default", session.get("channel").getAsString());
        assertEquals("nj", session.get("city").getAsString());
        assertEquals("G", session.get("roleType").getAsString());
        assertTrue(session.get("deviceId").getAsString().endsWith("_azn"));
        // This accepts a width and height joined by a star, for example "1080*1920".
        assertTrue(session.get("screen").getAsString().matches("\\d+\\*\\d+"));
        JsonArray events = session.getAsJsonArray("events");
        assertEquals(1, events.size());
        assertEquals("start", name(events.get(0)));
        // the city config loaded at start renews the session, which the agent caches
        AppRun.waitFor(() -> {
            // This is the analytics library's own `ACache`, not the common library's `ACache`
            // imported above. The full name is needed because that simple name is already taken.
            JSONObject cached = com.jalrarix.analytics.utils.ACache.get(AppRun.app()).getAsJSONObject("SessionCache");
            // A non-null cache with a different uuid shows that the session was renewed after the
            // first post.
            return cached != null && !cached.optString("uuid").equals(session.get("uuid").getAsString());
        });
    }

    @Test
    public void cityChangeAfterSignInUpdatesTheCachedSession() {
        AppRun.signIn();
        // the profile is fetched at the next start, the my tab not opened
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        // The cached `user_info` marks that the profile fetch at start has finished, so the city
        // change below happens while signed in.
        AppRun.waitFor(() -> ACache.get(AppRun.app()).getAsObject("user_info") != null);
        index.findViewById(R.id.ll_choose_city).performClick();
        SelectCityActivity select = AppRun.follow(SelectCityActivity.class);
        RecyclerView cities = select.findViewById(R.id.recycler_view);
        // Clicking child 1 picks the second of the two city rows; the later assertion expects that
        // city.
        AppRun.waitFor(() -> cities.getChildCount() == 2);
        cities.getChildAt(1).performClick();
        AppRun.waitFor(select::isFinishing);
        // the session ends; the next event starts a new one from the cached session
        endSession();
        // This is read after the flush, so `get(posted)` is the first session the search click
        // starts.
        int posted = server.analytics.size();
        index.findViewById(R.id.tv_index_search).performClick();
        endSession();
        assertTrue(server.analytics.size() > posted);
        JsonObject session = server.analytics.get(posted);
        assertEquals("sz", session.get("city").getAsString());
        // The role changes to "R" once signed in. A guest session shows "G", as in the first test.
        assertEquals("R", session.get("roleType").getAsString());
        assertEquals("13800138000", session.get("loginAccount").getAsString());
        assertEquals("Homepage-Search", session.getAsJsonArray("events").get(0).getAsJsonObject().get("objectId").getAsString());
    }

    @Test
    public void idleSessionOutlastsThreeMinutesWithAPageOpenThenPosts() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.tv_index_search).performClick();
        // The daemon is held before time passes, so `isAlive` can still be asked if the static
        // field changes later.
        AnalyticsThread session = AnalyticsThread.mSessionDaemon;
        int posted = server.analytics.size();
        pass(61);
        pass(61);
        // Three rounds make 183 seconds, past three minutes, yet the session stays alive and
        // nothing is posted while a page is open.
        pass(61);
        assertTrue(session.isAlive());
        assertEquals(posted, server.analytics.size());
        endSession();
        // the queued click is posted; the home page, still open, is not
        JsonArray events = server.analytics.get(posted).getAsJsonArray("events");
        assertEquals(1, events.size());
        assertEquals("click", name(events.get(0)));
    }

    @Test
    public void screenEventsArePostedTenAtATime() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        View search = controller.get().findViewById(R.id.tv_index_search);
        int posted = server.analytics.size();
        for (int i = 0; i < 9; i++) {
            search.performClick();
        }
        // `pass(0)` lets both threads run without moving the clock. The unchanged count shows that
        // nine queued events are not posted on their own.
        pass(0);
        assertEquals(posted, server.analytics.size());
        // leaving the screen ends its page: the tenth event
        controller.pause();
        AppRun.waitFor(() -> server.analytics.size() > posted);
        JsonArray events = server.analytics.get(posted).getAsJsonArray("events");
        assertEquals(10, events.size());
        assertEquals("click", name(events.get(0)));
        // Index 9 is the last of the ten: the page event added by the pause, after the nine
        // clicks.
        JsonObject page = events.get(9).getAsJsonObject();
        assertEquals("page", page.get("name").getAsString());
        assertEquals("com.jalrarix.rent.ui.fragment.HomeFragment", page.get("pageId").getAsString());
    }

    @Test
    public void onlyTheShownTabIsReportedAsAPage() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        int posted = server.analytics.size();
        controller.get().findViewById(R.id.message_layout).performClick();
        // Each tab switch is handled before the next, so its page events are queued in order.
        pass(0);
        controller.get().findViewById(R.id.index_layout).performClick();
        pass(0);
        controller.pause();
        endSession();
        List<String> pages = new ArrayList<>();
        // Every session since `posted` is scanned, because page events can be split across several
        // posts.
        for (JsonObject session : server.analytics.subList(posted, server.analytics.size())) {
            for (JsonElement event : session.getAsJsonArray("events")) {
                if (name(event).equals("page")) {
                    // The package prefix is removed so only simple fragment names are compared.
                    pages.add(event.getAsJsonObject().get("pageId").getAsString().replace("com.jalrarix.rent.ui.fragment.", ""));
                }
            }
        }
        // The home page ends when the message tab shows, the message page ends on the way back,
        // and the second home page ends with the pause.
        assertEquals(Arrays.asList("HomeFragment", "MessageFragment", "HomeFragment"), pages);
    }

    @Test
    public void signInAndSignOutRenewTheSession() {
        // signed in from another screen than the my tab, which was never opened
        AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        AppRun.signIn();
        AppRun.waitFor(() -> ACache.get(AppRun.app()).getAsObject("user_info") != null);
        assertEquals("R", cachedSession().optString("roleType"));
        assertEquals("13800138000", cachedSession().optString("loginAccount"));
        SettingActivity settings = AppRun.start(new Intent(AppRun.app(), SettingActivity.class));
        settings.findViewById(R.id.bt_settings_exit).performClick();
        AppRun.waitFor(settings::isFinishing);
        // Signing out from the settings screen returns the cached session to the guest role.
        assertEquals("G", cachedSession().optString("roleType"));
    }

    private static JSONObject cachedSession() {
        // `pass(0)` first gives the agent's thread a turn to write the cache before it is read.
        pass(0);
        return com.jalrarix.analytics.utils.ACache.get(AppRun.app()).getAsJSONObject("SessionCache");
    }

    private static String name(JsonElement event) {
        return event.getAsJsonObject().get("name").getAsString();
    }

    /** Lets the clock run on, and the agent's thread and the main thread handle what fell due. */
    private static void pass(int seconds) {
        AnalyticsThread thread = AnalyticsThread.mSessionDaemon;
        // The looper is taken before the clock moves. With no daemon, only the main looper is run
        // below.
        Looper looper = thread == null ? null : thread.getLooper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        if (looper != null) {
            // Either condition ends the wait, so a thread that finishes on this tick does not
            // block it.
            AppRun.waitFor(() -> !thread.isAlive() || shadowOf(looper).isIdle());
        }
        // The main looper runs last, so UI work that the agent's thread posted is handled too.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
