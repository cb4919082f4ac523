package com.jalrarix.rent;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.jalrarix.analytics.AnalyticsThread;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.index.IndexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = AppRun.backend();
    }

    static void pass(int seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        AnalyticsThread t = AnalyticsThread.mSessionDaemon;
        if (t != null && t.getLooper() != null) shadowOf(t.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void explore() {
        AppRun.waitFor(() -> !server.analytics.isEmpty());
        AppRun.waitFor(() -> !com.blankj.utilcode.util.SPUtils.getInstance("sys_config").getString("config").isEmpty());
        ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class, new Intent(AppRun.app(), IndexActivity.class)).setup();
        IndexActivity index = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) index.findViewById(R.id.tv_index_search).performClick();
        index.findViewById(R.id.message_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        index.findViewById(R.id.my_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        c.pause();
        pass(1);
        System.out.println("POSTS after pause " + server.analytics.size());
        for (JsonObject s : server.analytics) System.out.println("POST " + s.get("uuid") + " " + s.get("events"));
        for (int m = 0; m < 6; m++) { pass(61); System.out.println("MIN " + m + " alive=" + (AnalyticsThread.mSessionDaemon != null) + " posts=" + server.analytics.size()); }
        for (JsonObject s : server.analytics) System.out.println("POST " + s.get("uuid") + " " + s.get("city") + " " + s.get("events"));
    }
}
