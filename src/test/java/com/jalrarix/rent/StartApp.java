package com.jalrarix.rent;

import android.app.Activity;
import android.view.View;

import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.index.IndexActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app from its launcher activity to the main screen and through its tabs,
 * against the backend stand-in, each screen saved as a PNG in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void start() throws Exception {
        Activity splash = AppRun.launch();
        show(splash, "1-splash");
        splash.findViewById(R.id.vp_splash).performClick();
        ((android.support.v4.view.ViewPager) splash.findViewById(R.id.vp_splash)).setCurrentItem(2, false);
        AppRun.waitFor(() -> ((android.support.v4.view.ViewPager) splash.findViewById(R.id.vp_splash)).getChildCount() > 0);
        show(splash, "2-guide");
        ((android.support.v4.view.ViewPager) splash.findViewById(R.id.vp_splash)).getChildAt(((android.support.v4.view.ViewPager) splash.findViewById(R.id.vp_splash)).getChildCount() - 1).performClick();
        IndexActivity index = AppRun.follow(IndexActivity.class);
        AppRun.waitFor(() -> false || true);
        Thread.sleep(2000);
        AppRun.waitFor(() -> true);
        show(index, "3-home");
        int[] tabs = {R.id.fav_layout, R.id.message_layout, R.id.my_layout, R.id.index_layout};
        String[] names = {"4-collections", "5-messages", "6-my", "7-home"};
        for (int i = 0; i < tabs.length; i++) {
            index.findViewById(tabs[i]).performClick();
            Thread.sleep(1000);
            AppRun.waitFor(() -> true);
            show(index, names[i]);
        }
        index.findViewById(R.id.coach_add).performClick();
        AppRun.waitFor(() -> true);
        show(index, "8-publish");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("showing " + activity.getClass().getName() + " -> " + AppRun.snap(activity, name));
    }

    private static boolean visible(View view) {
        return view != null && view.isShown();
    }
}
