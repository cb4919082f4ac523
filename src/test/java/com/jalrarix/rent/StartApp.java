/*
 * Walks the app from its launcher activity through the guide to the main screen and then each
 * bottom tab. After each step it saves the window as a PNG through AppRun.snap and prints the file
 * path. Native graphics mode lets the drawn screens show real pixels.
 */
package com.jalrarix.rent;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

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
        ViewPager guide = splash.findViewById(R.id.vp_splash);
        // Jumps to the last guide page without animation.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        View[] last = new View[1];
        // The pager's children are TextViews, found by text rather than position, so this looks
        // for the page showing splash_guide_3 until it is laid out.
        AppRun.waitFor(() -> {
            for (int i = 0; i < guide.getChildCount(); i++) {
                if (((TextView) guide.getChildAt(i)).getText().equals(splash.getString(R.string.splash_guide_3))) {
                    last[0] = guide.getChildAt(i);
                }
            }
            return last[0] != null;
        });
        show(splash, "2-guide");
        last[0].performClick();
        IndexActivity index = AppRun.follow(IndexActivity.class);
        // Two seconds of looper time let the home screen's requests finish before the snapshot.
        AppRun.idleFor(2000);
        show(index, "3-home");
        // Tabs and names pair by index, so both arrays must stay the same length and order.
        int[] tabs = {R.id.fav_layout, R.id.message_layout, R.id.my_layout, R.id.index_layout, R.id.coach_add};
        String[] names = {"4-collections", "5-messages", "6-my", "7-home", "8-publish"};
        for (int i = 0; i < tabs.length; i++) {
            index.findViewById(tabs[i]).performClick();
            AppRun.idleFor(2000);
            show(index, names[i]);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("showing " + activity.getClass().getName() + " -> " + AppRun.snap(activity, name));
    }
}
