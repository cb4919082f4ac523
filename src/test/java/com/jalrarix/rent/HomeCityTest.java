/*
 * Robolectric tests of which city the home tab uses: the city picker, the picker's located-city
 * row, and the prompt that offers the city the server reports through ipCity. Every test gets a
 * new StubServer from AppRun.backend(). Before each test, the app config is reloaded for the
 * seed's first city, so the app starts from nj, shown as 南京. Tests drive the screens through
 * AppRun and the HomeTest helpers. They then check AppConfig's city code, the home label, toasts,
 * and which activity starts next.
 */
package com.jalrarix.rent;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.params.AppRentFileConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.SelectCityActivity;
import com.jalrarix.rent.ui.activity.index.ActiveActivity;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.fragment.home.HomeAdBottomDataHolder;
import com.jalrarix.rent.utils.LoadingDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's city: the city picker and the located-city prompt, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCityTest {
    /**
     * Replaced before every test by fresh(), so seed changes such as removing a city's streets
     * stay within one test.
     */
    private StubServer server;

    @BeforeClass
    public static void backend() {
        // Calls AppRun.backend() once for the class, before any @Before method runs.
        AppRun.backend();
    }

    /**
     * A fresh server, and the home city Nanjing loaded once the app's own start-up load is done (a load asked for
     * meanwhile is ignored), so that no load is running as the test starts.
     */
    @Before
    public void fresh() {
        server = AppRun.backend();
        // The seed's first open city; the tests below expect it to be code nj, shown as 南京.
        OpenCityInfoResponse nj = new Gson().fromJson(server.seed.getAsJsonArray("cities").get(0), OpenCityInfoResponse.class);
        // started marks that a reload asked for here has begun; loaded marks that one has
        // succeeded.
        AtomicBoolean started = new AtomicBoolean(), loaded = new AtomicBoolean();
        AppRentFileConfig.LoadConfigListener listener = new AppRentFileConfig.LoadConfigListener() {
            @Override
            public void loadStart() {
                started.set(true);
            }

            @Override
            public void loadSuccess() {
                loaded.set(true);
            }

            @Override
            public void loadFailed() {
                // A failed load clears started, so the next poll asks for the reload again.
                started.set(false);
            }
        };
        // Polled until loaded. Each pass asks for the reload only while none of ours has started,
        // so a request dropped while the start-up load runs is simply made again.
        AppRun.waitFor(() -> {
            if (!started.get()) {
                AppRentFileConfig.getInstance().reloadServiceConfig(nj, listener);
            }
            return loaded.get();
        });
    }

    static String cityShown(IndexActivity index) {
        return ((TextView) HomeTest.home(index).findViewById(R.id.tv_index_city)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text. Unlike
     * HouseListTest.search it ignores visibility, and it returns null when nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The located-city dialog on the main screen. */
    static LoadingDialog prompt(IndexActivity index) {
        // The dialog is added under its simple class name as tag, and it is polled for because it
        // need not be attached yet when the activity has started.
        AppRun.waitFor(() -> index.getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getSimpleName()) != null);
        return (LoadingDialog) index.getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getSimpleName());
    }

    @Test
    public void cityPickerSwitchesTheCityAndTheHomeReloads() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = controller.get();
        HomeTest.rows(index);
        HomeTest.home(index).findViewById(R.id.ll_choose_city).performClick();
        SelectCityActivity picker = AppRun.follow(SelectCityActivity.class);
        // The home activity is paused and stopped as it would be under the picker, so the restart
        // and resume below take the path of coming back to it.
        controller.pause().stop();
        RecyclerView cities = picker.findViewById(R.id.recycler_view);
        // The seed's two open cities: nj first, and sz second at position 1.
        AppRun.waitFor(() -> cities.getAdapter().getItemCount() == 2);
        assertEquals("苏州", ((TextView) HomeTest.item(cities, 1).findViewById(R.id.tv_city_name)).getText().toString());
        HomeTest.item(cities, 1).performClick();
        AppRun.waitFor(picker::isFinishing);
        // Picking a city stores its code and loads its config; the first street title must come
        // from the seed's sz streets.
        assertEquals("sz", AppConfig.getInstance().getCityInfo().getCity());
        assertEquals(server.seed.getAsJsonObject("streets").getAsJsonArray("sz").get(0).getAsJsonObject().get("title").getAsString(),
                AppRentFileConfig.getInstance().getGlobalConfig().getStreet().get(0).getTitle());
        controller.restart().resume();
        // the home hears of the new city on a background thread and reloads on the next resume after it
        AppRun.waitFor(() -> {
            controller.pause().resume();
            return cityShown(index).equals("苏州");
        });
        RecyclerView rows = HomeTest.rows(index);
        // nj's sections include a bottom-ad row (see HomeTest) and the reloaded ones do not, so
        // that row going away shows the rows now come from the sz data.
        AppRun.waitFor(() -> !HomeTest.kinds(rows).contains(HomeAdBottomDataHolder.class));
    }

    @Test
    public void pickerOffersTheLocatedCity() {
        BDLocation fix = new BDLocation();
        fix.setAddr(new Address("苏州市", "", ""));
        // The fix is set through a static call, so the finally block sets it back to null for the
        // tests after this one.
        LocationClient.setFix(fix);
        try {
            SelectCityActivity picker = AppRun.start(new Intent(AppRun.app(), SelectCityActivity.class));
            TextView hint = picker.findViewById(R.id.tv_location_hint);
            AppRun.waitFor(() -> picker.getString(R.string.location_city_hint).equals(hint.getText().toString()));
            // The picker shows the located name with its 市 suffix, and tapping that row maps it to
            // the code sz.
            assertEquals("苏州市", ((TextView) picker.findViewById(R.id.tv_location)).getText().toString());
            picker.findViewById(R.id.ll_choose_location).performClick();
            AppRun.waitFor(picker::isFinishing);
            assertEquals("sz", AppConfig.getInstance().getCityInfo().getCity());
        } finally {
            LocationClient.setFix(null);
        }
    }

    @Test
    public void locatedCityIsOfferedAndSwitchingReloadsTheHome() {
        // The server reports an open city other than the current one, so the home prompts to
        // switch to it.
        server.ipCity = "苏州市";
        IndexActivity index = HomeTest.index();
        LoadingDialog prompt = prompt(index);
        assertTrue(withText(prompt.getView(), "当前定位城市是苏州，是否切换") != null);
        withText(prompt.getView(), "切换").performClick();
        AppRun.waitFor(() -> cityShown(index).equals("苏州"));
        assertEquals("sz", AppConfig.getInstance().getCityInfo().getCity());
        assertEquals("切换成功", AppRun.toast());
    }

    @Test
    public void locatedCityWhoseConfigFailsKeepsTheCityAndSaysSo() {
        server.ipCity = "苏州市";
        // Without sz streets the sz config cannot load, so the switch fails with the network-error
        // toast and nj stays in place.
        server.seed.getAsJsonObject("streets").remove("sz");
        IndexActivity index = HomeTest.index();
        withText(prompt(index).getView(), "切换").performClick();
        AppRun.waitFor(() -> index.getString(R.string.app_network_error).equals(AppRun.toast()));
        assertEquals("nj", AppConfig.getInstance().getCityInfo().getCity());
        assertEquals("南京", cityShown(index));
    }

    @Test
    public void decliningTheLocatedCityKeepsTheCityAndGoesOnToTheGift() {
        server.ipCity = "苏州市";
        IndexActivity index = HomeTest.index();
        LoadingDialog prompt = prompt(index);
        withText(prompt.getView(), "取消").performClick();
        // Declining closes the prompt, and the gift page is the next screen started.
        AppRun.started(ActiveActivity.class);
        assertEquals("nj", AppConfig.getInstance().getCityInfo().getCity());
        assertEquals("南京", cityShown(index));
    }

    @Test
    public void locatedCityNotOpenStillLeadsToTheGift() {
        // 北京市 is not among the two open cities, so the flow goes on to the gift page, as it does
        // after declining.
        server.ipCity = "北京市";
        HomeTest.index();
        AppRun.started(ActiveActivity.class);
    }
}
