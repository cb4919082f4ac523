/*
 * Tests the start-up path against the backend: the city config fetched at start, the splash guide
 * leading to the main screen, tab switching, the update offer and token renewal. The server is
 * kept so one test can change the version the backend reports and then put it back.
 */
package com.jalrarix.rent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.jalrarix.rent.impl.RetrofitImpl;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.index.SplashActivity;
import com.jalrarix.rent.ui.fragment.AppUpdateDialogFragment;
import com.jalrarix.rent.ui.fragment.HomeFragment;
import com.jalrarix.rent.ui.fragment.SelfCollectionFragment;
import com.renyu.commonlibrary.network.Retrofit2Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the launcher activity to the main screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = AppRun.backend();
    }

    @Test
    public void loadsTheCityConfigFromTheServer() {
        // The config loaded at start is stored under "config" in the sys_config preferences, and
        // the metro list must then be non-empty.
        AppRun.waitFor(() -> !SPUtils.getInstance("sys_config").getString("config").isEmpty());
        assertFalse(AppRentFileConfig.getInstance().getGlobalConfig().getMetro().isEmpty());
    }

    @Test
    public void splashGuideLeadsToTheMainScreenWithTheHomeTab() {
        SplashActivity splash = (SplashActivity) AppRun.launch();
        ViewPager guide = splash.findViewById(R.id.vp_splash);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Page index 2 is the third guide page, whose text is splash_guide_3.
        guide.setCurrentItem(2, false);
        View[] last = new View[1];
        AppRun.waitFor(() -> {
            for (int i = 0; i < guide.getChildCount(); i++) {
                if (((TextView) guide.getChildAt(i)).getText().equals(splash.getString(R.string.splash_guide_3))) {
                    last[0] = guide.getChildAt(i);
                }
            }
            return last[0] != null;
        });
        last[0].performClick();
        IndexActivity index = AppRun.follow(IndexActivity.class);
        assertTrue(splash.isFinishing());
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        android.support.v7.widget.RecyclerView rows = home.getView().findViewById(R.id.recycler_view);
        // More than 8 adapter items means the home rows have loaded from the server.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 8);
    }

    @Test
    public void tabButtonsSwitchTabs() {
        IndexActivity index = AppRun.start(new android.content.Intent(AppRun.app(), IndexActivity.class));
        index.findViewById(R.id.fav_layout).performClick();
        AppRun.waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(SelfCollectionFragment.class.getName()) != null);
        assertTrue(index.findViewById(R.id.fav_image).isSelected());
        // Switching tabs hides the home fragment instead of removing it.
        assertTrue(index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isHidden());
    }

    @Test
    public void newerVersionOnTheServerIsOffered() {
        JsonObject version = server.seed.getAsJsonObject("version");
        // A version_code of 148 is above the 147 the backend otherwise reports, so the main screen
        // offers an update.
        version.addProperty("version_code", "148");
        try {
            IndexActivity index = AppRun.start(new android.content.Intent(AppRun.app(), IndexActivity.class));
            // The update dialog is added under the activity's local class name as its tag.
            AppRun.waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(index.getLocalClassName()) instanceof AppUpdateDialogFragment);
        } finally {
            // Restoring 147 in finally keeps later tests on this backend from being offered the
            // update.
            version.addProperty("version_code", "147");
        }
    }

    @Test
    public void staleAccessTokenIsRefreshedAndTheCallRetried() throws Exception {
        AppConfig.getInstance().putAccessToken("stale");
        // With a stale token stored, the call must still return result 1 and the stored token must
        // change, which requires it to be renewed and the request retried.
        assertEquals(1, Retrofit2Utils.getBaseRetrofit().create(RetrofitImpl.class).getOpenCityInfos().blockingFirst().getResult());
        assertNotEquals("stale", AppConfig.getInstance().getAccessToken());
    }
}
