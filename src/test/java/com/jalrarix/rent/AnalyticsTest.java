package com.jalrarix.rent;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrarix.analytics.AnalyticsThread;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.SelectCityActivity;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.network.Retrofit2Utils;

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
import java.util.HashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
    private static final String HOME = "com.jalrarix.rent.ui.fragment.HomeFragment";
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = AppRun.backend();
    }

    @After
    public void endSession() {
        while (AnalyticsThread.mSessionDaemon != null) {
            pass(61);
        }
    }

    @Test
    public void appStartPostsTheSessionWithTheStartEvent() {
        AppRun.waitFor(() -> !server.analytics.isEmpty());
        JsonObject session = server.analytics.get(0);
        assertEquals("爱租哪", session.get("appName").getAsString());
        assertEquals("1.4.6", session.get("appVersion").getAsString());
        assertEquals("default", session.get("channel").getAsString());
        assertEquals("nj", session.get("city").getAsString());
        assertEquals("G", session.get("roleType").getAsString());
        assertTrue(session.get("deviceId").getAsString().endsWith("_azn"));
        assertTrue(session.get("screen").getAsString().matches("\\d+\\*\\d+"));
        JsonArray events = session.getAsJsonArray("events");
        assertEquals(1, events.size());
        assertEquals("start", name(events.get(0)));
    }

    @Test
    public void cityChangeAfterSignInUpdatesTheCachedSession() {
        signIn();
        System.out.println("T " + System.currentTimeMillis() + " signIn();");
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        System.out.println("T " + System.currentTimeMillis() + " IndexActivity index = AppRun.start(new Intent(AppR");
        index.findViewById(R.id.my_layout).performClick();
        System.out.println("T " + System.currentTimeMillis() + " index.findViewById(R.id.my_layout).performClick();");
        AppRun.waitFor(() -> ACache.get(AppRun.app()).getAsObject("user_info") != null);
        System.out.println("T " + System.currentTimeMillis() + " AppRun.waitFor(() -> ACache.get(AppRun.app()).getA");
        index.findViewById(R.id.index_layout).performClick();
        System.out.println("T " + System.currentTimeMillis() + " index.findViewById(R.id.index_layout).performClick");
        index.findViewById(R.id.ll_choose_city).performClick();
        System.out.println("T " + System.currentTimeMillis() + " index.findViewById(R.id.ll_choose_city).performCli");
        SelectCityActivity select = AppRun.follow(SelectCityActivity.class);
        System.out.println("T " + System.currentTimeMillis() + " SelectCityActivity select = AppRun.follow(SelectCi");
        RecyclerView cities = select.findViewById(R.id.recycler_view);
        System.out.println("T " + System.currentTimeMillis() + " RecyclerView cities = select.findViewById(R.id.rec");
        AppRun.waitFor(() -> cities.getChildCount() == 2);
        System.out.println("T " + System.currentTimeMillis() + " AppRun.waitFor(() -> cities.getChildCount() == 2);");
        cities.getChildAt(1).performClick();
        System.out.println("T " + System.currentTimeMillis() + " cities.getChildAt(1).performClick();");
        AppRun.waitFor(select::isFinishing);
        System.out.println("T " + System.currentTimeMillis() + " AppRun.waitFor(select::isFinishing);");
        // the session ends; the next event starts a new one from the cached session
        endSession();
        System.out.println("T " + System.currentTimeMillis() + " endSession();");
        int posted = server.analytics.size();
        System.out.println("T " + System.currentTimeMillis() + " int posted = server.analytics.size();");
        index.findViewById(R.id.tv_index_search).performClick();
        System.out.println("T " + System.currentTimeMillis() + " index.findViewById(R.id.tv_index_search).performCl");
        endSession();
        System.out.println("T " + System.currentTimeMillis() + " endSession();");
        assertTrue(server.analytics.size() > posted);
        System.out.println("T " + System.currentTimeMillis() + " assertTrue(server.analytics.size() > posted);");
        JsonObject session = server.analytics.get(posted);
        System.out.println("T " + System.currentTimeMillis() + " JsonObject session = server.analytics.get(posted);");
        assertEquals("sz", session.get("city").getAsString());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(sz, session.get(city).getAsString());");
        assertEquals("R", session.get("roleType").getAsString());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(R, session.get(roleType).getAsString(");
        assertEquals("13800138000", session.get("loginAccount").getAsString());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(13800138000, session.get(loginAccount");
        assertEquals("Homepage-Search", session.getAsJsonArray("events").get(0).getAsJsonObject().get("objectId").getAsString());
        System.out.println("T " + System.currentTimeMillis() + " assertEquals(Homepage-Search, session.getAsJsonArr");
    }

    @Test
    public void idleSessionEndsAfterFourMinutesWithAPageOpen() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.tv_index_search).performClick();
        AnalyticsThread session = AnalyticsThread.mSessionDaemon;
        int posted = server.analytics.size();
        pass(61);
        pass(61);
        pass(61);
        assertTrue(session.isAlive());
        assertEquals(posted, server.analytics.size());
        pass(61);
        AppRun.waitFor(() -> !session.isAlive());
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
        pass(0);
        assertEquals(posted, server.analytics.size());
        // leaving the screen ends its page: the tenth event
        controller.pause();
        AppRun.waitFor(() -> server.analytics.size() > posted);
        JsonArray events = server.analytics.get(posted).getAsJsonArray("events");
        assertEquals(10, events.size());
        assertEquals("click", name(events.get(0)));
        JsonObject page = events.get(9).getAsJsonObject();
        assertEquals("page", page.get("name").getAsString());
        assertEquals(HOME, page.get("pageId").getAsString());
        assertNotNull(page.get("timeEnd"));
    }

    private static String name(JsonElement event) {
        return event.getAsJsonObject().get("name").getAsString();
    }

    /** Lets the clock run on, and the agent's thread and the main thread handle what fell due. */
    private static void pass(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        AnalyticsThread thread = AnalyticsThread.mSessionDaemon;
        if (thread != null) {
            shadowOf(thread.getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the demo user in and keeps the tokens as the sign-in screen does. */
    private static void signIn() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "13800138000");
        params.put("password", "123456");
        AppConfig.getInstance().putUserTokenToken(Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class)
                .signIn(params).blockingFirst().getData().getSso_token());
        ACache.get(AppRun.app()).put("user_phone", "13800138000");
        assertFalse(AppConfig.getInstance().getUserTokenToken().isEmpty());
    }
}
