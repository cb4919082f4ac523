package com.jalrarix.rent.testing;

import com.jalrarix.analytics.AnalyticsConfig;
import com.jalrarix.rent.application.ZuApp;

import java.util.ArrayList;

/**
 * The app, as Robolectric starts it once per test in the same process. A real process starts the app once:
 * here the analytics thread of the test before may still be posting to the hosts list that the next start
 * adds to, so each test's app leaves the list it used behind.
 */
public class TestZuApp extends ZuApp {

    @Override
    public void onTerminate() {
        if (AnalyticsConfig.getHosts() != null) {
            AnalyticsConfig.setHosts(new ArrayList<>(AnalyticsConfig.getHosts()));
        }
        super.onTerminate();
    }
}
