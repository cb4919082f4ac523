/*
 * Robolectric tests of the home tab in IndexActivity: the sections loaded from the StubServer, the
 * icon tiles, each section's links, scrolling, the gift page and the news web page. Every test
 * gets a new server and starts signed out; tests that need a user call AppRun.signIn(). The static
 * helpers, also used by HomeCityTest, find the home fragment, wait for its list, name each row by
 * its data-holder class, and tap items after scrolling them into view. Starts of other screens are
 * checked with AppRun.started, given the activity class expected next.
 */
package com.jalrarix.rent;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalrarix.rent.bean.IndexWebAppInterface;
import com.jalrarix.rent.bean.OpenCityInfoResponse;
import com.jalrarix.rent.params.AppConfig;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.FindHouseByRecordActivity;
import com.jalrarix.rent.ui.activity.home.FindHouseByWorkActivity;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.ui.activity.home.HouseListActivity;
import com.jalrarix.rent.ui.activity.home.SearchNewActivity;
import com.jalrarix.rent.ui.activity.home.SelectCityActivity;
import com.jalrarix.rent.ui.activity.home.model.HouseQueryData;
import com.jalrarix.rent.ui.activity.index.ActiveActivity;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.map.HouseMapActivity;
import com.jalrarix.rent.ui.activity.other.IndexWebActivity;
import com.jalrarix.rent.ui.activity.self.MyCouponActivity;
import com.jalrarix.rent.ui.activity.self.MyMonthPayActivity;
import com.jalrarix.rent.ui.activity.self.SelfLeaseActivity;
import com.jalrarix.rent.ui.activity.self.holder.HouseInfoDataHolder;
import com.jalrarix.rent.ui.activity.signin.SignInSignUpActivity;
import com.jalrarix.rent.ui.fragment.HomeFragment;
import com.jalrarix.rent.ui.fragment.home.HomeAdBottomDataHolder;
import com.jalrarix.rent.ui.fragment.home.HomeAdDataHolder;
import com.jalrarix.rent.ui.fragment.home.HomeHotAreaDataHolder;
import com.jalrarix.rent.ui.fragment.home.HomeNewsDataHolder;
import com.jalrarix.rent.ui.fragment.home.HomeSuggestDataHolder;
import com.jalrarix.rent.ui.fragment.home.HomeTagDataHolder;
import com.jalrarix.rent.ui.fragment.home.HomeTagTipDataHolder;
import com.jalrarix.rent.view.recyclerview.RecyclerAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.renyu.commonlibrary.commonutils.ACache;
import com.renyu.commonlibrary.views.actionsheet.ActionSheetFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: its sections from the server, its tiles and links, the gift page and the web page,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set per test by fresh(). Tests change its seed or ipCity, or stop it to make requests fail.
     */
    private StubServer server;

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void fresh() {
        server = AppRun.backend();
        // Removes any stored token so the test starts as a guest; the sign-in tests add a user
        // back through AppRun.signIn().
        AppConfig.getInstance().deleteUserTokenToken();
    }

    static IndexActivity index() {
        return AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
    }

    static View home(FragmentActivity index) {
        // The home fragment is looked up with its class name as tag, so it must already be
        // attached when this runs.
        return index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).getView();
    }

    /** The home tab's list once the server's sections have arrived. */
    static RecyclerView rows(FragmentActivity index) {
        RecyclerView rows = home(index).findViewById(R.id.recycler_view);
        // More than two rows is the sign used here that the server's sections are in the adapter.
        AppRun.waitFor(() -> rows.getAdapter().getItemCount() > 2);
        return rows;
    }

    /**
     * Data-holder classes in adapter order, one per row with repeats kept. indexOf then gives a
     * kind's first row, and Collections.frequency counts its rows.
     */
    static List<Class<?>> kinds(RecyclerView rows) {
        List<Class<?>> kinds = new ArrayList<>();
        for (Object holder : ((RecyclerAdapter<?>) rows.getAdapter()).getDataHolders()) {
            kinds.add(holder.getClass());
        }
        return kinds;
    }

    /** The view of the list's item at this position, scrolled into view. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // a frame passes, so the layout the scroll asked for is done
        AppRun.waitFor(() -> {
            // Each poll advances the main looper by 17 ms, about one frame at 60 Hz, until a
            // holder for position is bound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(RecyclerView rows, Class<?> kind) {
        // The kind must be among the rows; the first row of that kind is the one returned.
        return item(rows, kinds(rows).indexOf(kind));
    }

    static View tile(RecyclerView rows, int index) {
        // Tiles are items of the inner RecyclerView of the HomeTagDataHolder row, numbered from 0
        // in adapter order.
        return item(row(rows, HomeTagDataHolder.class).findViewById(R.id.recycler_view), index);
    }

    static void pull(FragmentActivity index) throws Exception {
        SwipyRefreshLayout refresh = home(index).findViewById(R.id.swipe_refresh_layout);
        // The listener is a private field, so it is read by reflection and onRefresh is called as
        // a pull from the top would call it, with no touch gesture.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh(SwipyRefreshLayoutDirection.TOP);
    }

    static String list(Intent intent) {
        // List screens get a HouseQueryData under the extra "data". houseName is the list's name,
        // and it is null when the link sets none, as the house-more link shows.
        return ((HouseQueryData) intent.getParcelableExtra("data")).houseName;
    }

    @Test
    public void homeShowsTheServersSectionsInOrder() {
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        // A LinkedHashSet keeps each kind's first position, so this checks the order in which the
        // kinds first appear, while the rows of one kind may repeat.
        assertEquals(Arrays.asList(HomeAdDataHolder.class, HomeTagDataHolder.class, HomeNewsDataHolder.class,
                HomeSuggestDataHolder.class, HomeHotAreaDataHolder.class, HomeAdBottomDataHolder.class,
                HomeTagTipDataHolder.class, HouseInfoDataHolder.class), new ArrayList<>(new LinkedHashSet<>(kinds(rows))));
        // Five house rows follow the sections.
        assertEquals(5, Collections.frequency(kinds(rows), HouseInfoDataHolder.class));
        assertEquals("南京", ((TextView) home(index).findViewById(R.id.tv_index_city)).getText().toString());
        // titles and icons from the city config's app_index_icons
        assertEquals("交房租", ((TextView) tile(rows, 7).findViewById(R.id.tv_index_grid)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tilesShowTheirPictures() {
        SimpleDraweeView icon = tile(rows(index()), 0).findViewById(R.id.iv_index_grid);
        AppRun.waitFor(() -> icon.getHierarchy().hasImage());
    }

    @Test
    public void pullToRefreshShowsTheServersNewData() throws Exception {
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        // Empties nj's informations after the first load, so the refreshed list must lose its news
        // row.
        server.seed.getAsJsonObject("index").getAsJsonObject("nj").add("informations", new JsonArray());
        pull(index);
        AppRun.waitFor(() -> !kinds(rows).contains(HomeNewsDataHolder.class));
        // The refresh indicator must also be off once the data is back.
        assertFalse(((SwipyRefreshLayout) home(index).findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void failedLoadToastsTheNetworkError() throws Exception {
        IndexActivity index = index();
        rows(index);
        // With the server stopped, the pulled reload fails and the activity toasts its
        // network-error string.
        server.stop();
        pull(index);
        AppRun.waitFor(() -> index.getString(R.string.app_network_error).equals(AppRun.toast()));
    }

    @Test
    public void listTilesOpenTheirHouseLists() {
        RecyclerView rows = rows(index());
        // Tiles 0 to 3 open the house list under these names, and tile 5 opens the work-place
        // search; tile 4, the map, is tested apart.
        String[] lists = {"整租", "合租", "公寓", "月付房源"};
        for (int i = 0; i < lists.length; i++) {
            tile(rows, i).performClick();
            assertEquals(lists[i], list(AppRun.started(HouseListActivity.class)));
        }
        tile(rows, 5).performClick();
        AppRun.started(FindHouseByWorkActivity.class);
    }

    @Test
    public void mapTileLoadsTheOpenCitiesThenOpensTheMap() {
        // An empty ipCity leaves no city to offer, so the gift page starts with no prompt. Its
        // start is checked first, ahead of the map's.
        server.ipCity = "";
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        AppRun.started(ActiveActivity.class);
        tile(rows, 4).performClick();
        // The map gets the open cities as a Serializable list under "cityconfigs", and the seed
        // has two.
        List<OpenCityInfoResponse> cities = (List<OpenCityInfoResponse>) AppRun.started(HouseMapActivity.class).getSerializableExtra("cityconfigs");
        assertEquals(2, cities.size());
    }

    @Test
    public void mapTileSaysSoWhenTheOpenCitiesCannotBeLoaded() {
        server.ipCity = "";
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        AppRun.started(ActiveActivity.class);
        // The server is stopped only after the home has loaded, so only the tile's own open-cities
        // request fails.
        server.stop();
        tile(rows, 4).performClick();
        AppRun.waitFor(() -> "网络异常,请稍候重试".equals(AppRun.toast()));
        // After that failure, no further activity has been started.
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void voiceTileAsksForTheMicrophoneThenOpensVoiceSearch() {
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        tile(rows, 6).performClick();
        // The first tap, with the permission not yet granted, only requests RECORD_AUDIO; after
        // the grant, the same tile opens voice search.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(index).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tile(rows, 6).performClick();
        AppRun.started(FindHouseByRecordActivity.class);
    }

    @Test
    public void payRentTileSendsGuestsToSignIn() {
        tile(rows(index()), 7).performClick();
        AppRun.started(SignInSignUpActivity.class);
    }

    @Test
    public void payRentTileOpensMonthPayForAUserWithMonthPay() {
        AppRun.signIn();
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        // Waits for the cached flag "1", so the tap happens once the signed-in user's month-pay
        // state is known.
        AppRun.waitFor(() -> "1".equals(ACache.get(AppRun.app()).getAsString("month_pay")));
        tile(rows, 7).performClick();
        AppRun.started(MyMonthPayActivity.class);
    }

    @Test
    public void lockRightAloneIsNoMonthPaySoTheLeaseOpens() {
        AppRun.signIn();
        // With month_pay removed from every seeded user, the cached flag becomes "0", and the same
        // tile opens the lease page instead.
        for (JsonElement user : server.seed.getAsJsonArray("users")) {
            user.getAsJsonObject().remove("month_pay");
        }
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        AppRun.waitFor(() -> "0".equals(ACache.get(AppRun.app()).getAsString("month_pay")));
        tile(rows, 7).performClick();
        AppRun.started(SelfLeaseActivity.class);
    }

    @Test
    public void sectionLinksOpenTheirTargets() {
        RecyclerView rows = rows(index());
        // The banner's pages are children of its ViewPager; page 0 links to the brand page.
        ViewPager banner = ((ConvenientBanner<?>) row(rows, HomeAdDataHolder.class).findViewById(R.id.cb_index)).getViewPager();
        banner.getChildAt(0).performClick();
        // Web links open IndexWebActivity with the address under "url", and only its ending is
        // checked.
        assertTrue(AppRun.started(IndexWebActivity.class).getStringExtra("url").endsWith("/share/page?name=brand"));
        View suggest = row(rows, HomeSuggestDataHolder.class);
        suggest.findViewById(R.id.tv_index_suggest_more).performClick();
        assertEquals("公寓", list(AppRun.started(HouseListActivity.class)));
        RecyclerView suggestions = suggest.findViewById(R.id.recycler_view);
        // Suggestion 1 is a list link, suggestion 2 is a web link, and suggestion 0, tapped last,
        // is a house.
        item(suggestions, 1).performClick();
        assertEquals("合租精选", list(AppRun.started(HouseListActivity.class)));
        item(suggestions, 2).performClick();
        assertTrue(AppRun.started(IndexWebActivity.class).getStringExtra("url").endsWith("/share/page?name=monthpay"));
        item(row(rows, HomeHotAreaDataHolder.class).findViewById(R.id.recycler_view), 1).performClick();
        // The second hot area passes its plate ids joined by a comma.
        assertEquals("41,42", ((HouseQueryData) AppRun.started(HouseListActivity.class).getParcelableExtra("data")).plate_id);
        row(rows, HomeAdBottomDataHolder.class).findViewById(R.id.iv_index_bottom_adv).performClick();
        assertTrue(AppRun.started(IndexWebActivity.class).getStringExtra("url").endsWith("/share/page?name=guide"));
        row(rows, HomeTagTipDataHolder.class).findViewById(R.id.tv_index_house_more).performClick();
        assertNull(list(AppRun.started(HouseListActivity.class)));
        // last: the shared-element exit holds this window's layout until the detail page shows
        item(suggestions, 0).performClick();
        assertEquals(3, AppRun.started(HouseDetails2Activity.class).getIntExtra("house_id", 0));
    }

    @Test
    public void toolbarTurnsWhiteOnScroll() {
        IndexActivity index = index();
        RecyclerView rows = rows(index);
        View toolbar = home(index).findViewById(R.id.layout_index_toolbar);
        // 2000 px down is past the point where the toolbar turns white and the search line shows;
        // scrolling the same distance back undoes both.
        rows.scrollBy(0, 2000);
        assertEquals(Color.WHITE, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertTrue(home(index).findViewById(R.id.view_index_searchline).getVisibility() == View.VISIBLE);
        rows.scrollBy(0, -2000);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertFalse(home(index).findViewById(R.id.view_index_searchline).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchBoxAndCityNameOpenTheirScreens() {
        IndexActivity index = index();
        // No rows() wait comes first: the search box and city label are clicked as soon as the
        // activity has started.
        home(index).findViewById(R.id.tv_index_search).performClick();
        AppRun.started(SearchNewActivity.class);
        home(index).findViewById(R.id.ll_choose_city).performClick();
        AppRun.started(SelectCityActivity.class);
    }

    @Test
    public void guestSeesTheGiftAndIsAskedToSignIn() {
        IndexActivity index = index();
        // The gift page is the next screen after the home opens, and follow gives the running
        // activity.
        ActiveActivity gift = AppRun.follow(ActiveActivity.class);
        assertEquals(server.seed.getAsJsonObject("gift").get("msg").getAsString(),
                ((TextView) gift.findViewById(R.id.tv_active_msg)).getText().toString());
        // no card ids (digits alone) among the page's texts
        ViewGroup box = (ViewGroup) gift.findViewById(R.id.tv_active_msg).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            // Every TextView beside the message must hold something other than digits and spaces
            // alone.
            assertFalse(box.getChildAt(i) instanceof TextView && ((TextView) box.getChildAt(i)).getText().toString().matches("[\\d\\s]+"));
        }
        // The home keeps its gift icon shown while the guest has not taken the gift.
        assertTrue(home(index).findViewById(R.id.sd_gift).isShown());
        gift.findViewById(R.id.tv_active_take).performClick();
        AppRun.started(SignInSignUpActivity.class);
    }

    @Test
    public void signedInUserTakesTheGiftAndSeesTheCoupons() {
        AppRun.signIn();
        IndexActivity index = index();
        ActiveActivity gift = AppRun.follow(ActiveActivity.class);
        gift.findViewById(R.id.tv_active_take).performClick();
        AppRun.started(MyCouponActivity.class);
        // Once the gift is taken, the home hides its gift icon.
        assertFalse(home(index).findViewById(R.id.sd_gift).isShown());
        // the seed's three coupons and the gift's two
        assertEquals(5, server.seed.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("coupons").size());
    }

    @Test
    public void newsOpensTheWebPageWithTheAppsInterface() throws InterruptedException {
        RecyclerView rows = rows(index());
        ((ViewGroup) row(rows, HomeNewsDataHolder.class).findViewById(R.id.marquee_index)).getChildAt(0).performClick();
        // The web activity is built from the started intent under a controller kept as below, so
        // it can later be paused and resumed as the page under another.
        ActivityController<IndexWebActivity> below = Robolectric.buildActivity(IndexWebActivity.class, AppRun.started(IndexWebActivity.class)).setup();
        IndexWebActivity web = below.get();
        WebView page = web.findViewById(R.id.web_webview);
        assertEquals("https://news.example/Home/Information/lists", shadowOf(page).getLastLoadedUrl());
        // The page gets the app's bridge object under the JavaScript name "WebView".
        assertTrue(shadowOf(page).getJavascriptInterface("WebView") instanceof IndexWebAppInterface);
        // A title reported by the page replaces the nav bar's title text.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "资讯详情");
        assertEquals("资讯详情", ((TextView) web.findViewById(R.id.tv_nav_title)).getText().toString());
        assertTrue(web.findViewById(R.id.ib_nav_right).isShown());
        // the page's own share, called on the page's thread, opens the share sheet on that page alone
        share(web);
        AppRun.waitFor(() -> web.getSupportFragmentManager().findFragmentByTag(ActionSheetFragment.class.getName()) != null);
        // The fragment count while the page's own sheet shows, kept to compare after the page over
        // it has shared.
        int fragments = web.getSupportFragmentManager().getFragments().size();
        // a page opened over it (as by a push) shares; the page below, back in front, shows no sheet for that
        below.pause();
        // below is paused first, as it would be when another page covers it.
        IndexWebActivity.open(web, "https://news.example/active");
        IndexWebActivity over = AppRun.start(AppRun.started(IndexWebActivity.class));
        share(over);
        AppRun.waitFor(() -> over.getSupportFragmentManager().findFragmentByTag(ActionSheetFragment.class.getName()) != null);
        below.resume();
        // After 100 ms of idling, the page below must have added no sheet or other fragment.
        AppRun.idleFor(100);
        assertEquals(fragments, web.getSupportFragmentManager().getFragments().size());
        // a whole flat on the page has no room id
        ((IndexWebAppInterface) shadowOf(page).getJavascriptInterface("WebView")).showInfoFromJs("1", "", "2");
        // The first argument, "1", becomes the detail page's house_id.
        assertEquals(1, AppRun.started(HouseDetails2Activity.class).getIntExtra("house_id", 0));
    }

    private static void share(IndexWebActivity web) throws InterruptedException {
        WebView page = web.findViewById(R.id.web_webview);
        // Calls the bridge from a new thread, and join waits for that call to return before the
        // caller looks for the sheet.
        Thread js = new Thread(() -> ((IndexWebAppInterface) shadowOf(page).getJavascriptInterface("WebView"))
                .activityShareFromJs("好房推荐", "爱租哪", "https://news.example/Home/Information/lists", ""));
        js.start();
        js.join();
    }
}
