package com.jalrarix.rent.testing;

import com.jalrarix.analytics.AnalyticsConfig;
import com.jalrarix.rent.application.ZuApp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app, as Robolectric starts it once per test in the same process. A real process starts the app once:
 * here the analytics thread of the test before may still be posting to the hosts list while the next start
 * adds to it, so each start gets a list of its own that may be read while it grows.
 */
public class TestZuApp extends ZuApp {

    @Override
    public void onCreate() {
        AnalyticsConfig.setHosts(new CopyOnWriteArrayList<>());
        super.onCreate();
    }

    /** Robolectric ends each test's app so: the backend is renewed here, before the next app starts. */
    @Override
    public void onTerminate() {
        super.onTerminate();
        AppRun.appEnded();
    }
}
