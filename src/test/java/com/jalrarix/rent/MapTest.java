/*
 * Robolectric tests of the house map, the find-by-work route rows, a house's own map and
 * RouteActivity, with one location fix set before any screen asks for it. Screens are reached by
 * tapping home tiles (homeTile, openMap) or by RouteActivity.openActivity, then followed with
 * AppRun.follow. Markers are read back as the titles of BaiduMap's Marker overlays, and map,
 * distance and marker taps are sent as ACTION_DOWN/ACTION_UP MotionEvents, as a user's would be.
 * The static helpers (openMap, chooseCity, markers, waitMarkers, waitText, waitEquals, toast) are
 * shared with MapNoFixTest, and waitEquals turns a timed-out wait into an assertEquals failure
 * that shows both values.
 */
package com.jalrarix.rent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.FindHouseByWorkActivity;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.ui.activity.home.MapHouseActivity;
import com.jalrarix.rent.ui.activity.home.fragment.HomeHouseIntroduceFragment;
import com.jalrarix.rent.ui.activity.home.fragment.HouseFilterAllFragment;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.map.HouseMapActivity;
import com.jalrarix.rent.ui.activity.map.RouteActivity;
import com.jalrarix.rent.ui.bar.HouseInfoBar;
import com.jalrarix.rent.ui.fragment.HomeFragment;
import com.jalrarix.rent.ui.fragment.home.HomeTagView;
import com.renyu.commonlibrary.views.actionsheet.ActionSheetFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Map search (home tab → map tile) and route planning (find-by-work row, a house's map), on the Baidu stand-ins.
 * The app keeps its first location fix for the whole run: here one near 新街口, Nanjing.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Runs once for the class, so the fix is in place before the first screen asks for a location.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
        // Latitude 32.0425, longitude 118.7848; the street becomes the map's nav value in the
        // nearby test.
        LocationClient.setFix(fix(32.0425, 118.7848, "南京市", "中山路"));
    }

    /** Lets the clicks' pending work run (ButterKnife's debounce turns clicks back on there). */
    @After
    public void settle() {
        AppRun.idleFor(50);
    }

    static BDLocation fix(double lat, double lng, String city, String street) {
        BDLocation l = new BDLocation();
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The Address is built from city, an empty middle part and street, in that order.
        l.setAddr(new Address(city, "", street));
        return l;
    }

    /**
     * Taps the home tag tile at position (4 opens the map, 5 find-by-work) and returns the
     * activity of the class given in opens.
     */
    static Activity homeTile(int position, Class<? extends Activity> opens) {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        RecyclerView rows = home.getView().findViewById(R.id.recycler_view);
        // A one-element array lets the waitFor lambda store the view it finds, since a lambda can
        // only capture effectively final locals.
        HomeTagView[] tags = new HomeTagView[1];
        AppRun.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i) instanceof HomeTagView) tags[0] = (HomeTagView) rows.getChildAt(i);
            }
            // Eight tile children means the tile at any position up to 7 has been laid out and can
            // be clicked.
            return tags[0] != null && ((RecyclerView) tags[0].findViewById(R.id.recycler_view)).getChildCount() == 8;
        });
        // the home's start-up checks (located city, gift) answer through the same LiveData as the map tile's city list
        AppRun.idleFor(1500);
        ((RecyclerView) tags[0].findViewById(R.id.recycler_view)).getChildAt(position).performClick();
        return AppRun.follow(opens);
    }

    static HouseMapActivity openMap() {
        return (HouseMapActivity) homeTile(4, HouseMapActivity.class);
    }

    /**
     * Titles come back in overlay order and non-Marker overlays are skipped, so waitMarkers can
     * compare the list as it stands.
     */
    static List<String> markers(BaiduMap map) {
        List<String> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) out.add(((Marker) o).getTitle());
        }
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown TextView under root whose text is the given one. */
    static TextView find(View root, String text) {
        TextView[] found = new TextView[1];
        // The assignment sits inside the condition, so found[0] holds the view that satisfied the
        // last poll.
        AppRun.waitFor(() -> (found[0] = search(root, text)) != null);
        return found[0];
    }

    /**
     * Returns null for any view that is not VISIBLE, skipping its whole subtree; the text must
     * match exactly, and the first match in child order wins.
     */
    private static TextView search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = search(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under the view, joined by "|". */
    static String texts(View v) {
        // A hidden view adds nothing and each shown TextView (buttons included) adds its text plus
        // "|"; for example the navigator sheet gives "百度地图|高德地图|取消|".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The latest toast's text (ToastUtils shows it in a view of its own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast was shown; a toast with its own view has its texts joined with every
        // "|" removed, otherwise the shadow's plain text is used.
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(t.getView()).replace("|", "");
    }

    static void tap(Activity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the distance node (0..5: 500m..5km) as a user does. */
    static void chooseDistance(HouseMapActivity map, int node) {
        View line = map.findViewById(R.id.view_map_distance);
        // Nodes are spaced evenly between 100 px from each end, using integer division on the
        // width: with a 700 px line each step is 500/5 = 100, so node 3 lands at x = 400 at
        // mid-height.
        float x = 100 + (line.getWidth() - 200) / 5 * node, y = line.getHeight() / 2f;
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the marker with that title on the map view, as a user does. */
    static void tapMarker(HouseMapActivity map, String title) {
        View view = map.findViewById(R.id.map_house);
        for (Overlay o : map.getBaiduMap().getOverlays()) {
            if (title.equals(((Marker) o).getTitle())) {
                // The projection turns the marker's LatLng into screen pixels on the map view; the
                // tap goes 2 px above that point.
                Point p = map.getBaiduMap().getProjection().toScreenLocation(((Marker) o).getPosition());
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
                return;
            }
        }
        // A title with no marker fails the test instead of tapping nothing.
        throw new AssertionError("no marker " + title);
    }

    static void waitMarkers(HouseMapActivity map, String... titles) {
        // Compares whole lists in order, so an extra, missing or reordered marker keeps the wait
        // going.
        waitEquals(Arrays.asList(titles), () -> markers(map.getBaiduMap()));
    }

    static void waitText(Activity a, int id, String expected) {
        // Gives null while the view is not there yet, so the wait keeps polling.
        waitEquals(expected, () -> a.findViewById(id) == null ? null : text(a, id));
    }

    static void waitEquals(Object expected, Supplier<Object> actual) {
        try {
            AppRun.waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, actual.get());
        }
    }

    @Test
    public void nearbyListsCommunitiesWithinTheChosenDistanceOfTheFix() {
        HouseMapActivity map = openMap();
        waitText(map, R.id.tv_map_nav_value, "中山路");
        waitMarkers(map, "新街口公寓 2套");
        assertEquals("共找到1个小区", text(map, R.id.tv_map_nums_load));
        // Node 3 widens the radius enough to bring in a second community.
        chooseDistance(map, 3);
        waitMarkers(map, "珠江路新村 2套", "新街口公寓 2套");
    }

    @Test
    public void aFixOutsideTheChosenCityCentresTheMapOnItsCityHall() {
        HouseMapActivity map = openMap();
        chooseCity(map, "苏州");
        try {
            map.finish();
            // The city picked in chooseCity carries into this new map, which now has a Nanjing fix
            // outside Suzhou and centres on 31.298886, 120.585316.
            HouseMapActivity again = openMap();
            waitText(again, R.id.tv_map_nav_value, "苏州市政府");
            assertEquals(new LatLng(31.298886, 120.585316).toString(), again.getBaiduMap().getMapStatus().target.toString());
        } finally {
            // Switches back to Nanjing even when an assertion fails, because the chosen city
            // carries into later openMap calls.
            chooseCity(map, "南京");
        }
    }

    static void chooseCity(HouseMapActivity map, String name) {
        map.findViewById(R.id.tv_map_city).performClick();
        // The city list is the latest AlertDialog's ListView; items are matched by their toString.
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < cities.getCount(); i++) {
            // Clicks each matching item, without stopping at the first.
            if (cities.getItemAtPosition(i).toString().equals(name)) shadowOf(cities).performItemClick(i);
        }
        waitText(map, R.id.tv_map_city, name);
    }

    @Test
    public void areaTabGoesFromDistrictsToPlatesToCommunities() {
        HouseMapActivity map = openMap();
        map.findViewById(R.id.tv_map_choice_2).performClick();
        // Area markers carry the name and house count on two lines; the four districts hold 1 + 4
        // + 1 + 2 = 8 houses.
        waitMarkers(map, "鼓楼区\n1套", "玄武区\n4套", "秦淮区\n1套", "建邺区\n2套");
        assertEquals("所有区域", text(map, R.id.tv_map_nav_value));
        // tap matches a shown TextView whose whole text is the district name, so it does not hit
        // the marker, whose title also holds the count.
        tap(map, "玄武区");
        waitMarkers(map, "新街口\n2套", "珠江路\n2套");
        // Plates are opened through their map marker, which sets the nav value to "district·plate"
        // and shows the delete icon.
        tapMarker(map, "新街口\n2套");
        waitMarkers(map, "新街口公寓 2套");
        assertEquals("玄武区·新街口", text(map, R.id.tv_map_nav_value));
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_map_nav_value_delete).getVisibility());
        // Deleting the area choice brings back the district markers and the "所有区域" value.
        map.findViewById(R.id.iv_map_nav_value_delete).performClick();
        waitMarkers(map, "鼓楼区\n1套", "玄武区\n4套", "秦淮区\n1套", "建邺区\n2套");
        assertEquals("所有区域", text(map, R.id.tv_map_nav_value));
    }

    @Test
    public void metroTabGoesFromLinesToStationsToCommunities() {
        HouseMapActivity map = openMap();
        map.findViewById(R.id.tv_map_choice_3).performClick();
        waitMarkers(map, "1号线\n5套", "2号线\n4套");
        tap(map, "1号线");
        waitMarkers(map, "鼓楼\n1套", "珠江路\n2套", "新街口\n2套", "中华门\n0套");
        tap(map, "新街口");
        // At station level the map shows the community markers plus one marker titled with the
        // station itself.
        waitMarkers(map, "新街口公寓 2套", "新街口");
        assertEquals("1号线·新街口", text(map, R.id.tv_map_nav_value));
    }

    @Test
    public void aCommunityMarkerOpensItsHousesInTheBottomSheet() {
        HouseMapActivity map = openMap();
        waitMarkers(map, "新街口公寓 2套");
        tapMarker(map, "新街口公寓 2套");
        AppRun.waitFor(() -> map.getSupportFragmentManager().findFragmentById(R.id.fl_map_fragment) instanceof HomeHouseIntroduceFragment);
        View sheet = map.getSupportFragmentManager().findFragmentById(R.id.fl_map_fragment).getView();
        find(sheet, "魔方公寓 新街口店 A户型");
        find(sheet, "魔方公寓 新街口店 B户型");
    }

    @Test
    public void theFullFilterNarrowsTheCommunitiesAndShowsTheDot() {
        HouseMapActivity map = openMap();
        waitMarkers(map, "新街口公寓 2套");
        chooseDistance(map, 3);
        waitMarkers(map, "珠江路新村 2套", "新街口公寓 2套");
        map.findViewById(R.id.tv_map_filter).performClick();
        AppRun.waitFor(() -> map.getSupportFragmentManager().findFragmentById(R.id.fl_map_fragment) instanceof HouseFilterAllFragment);
        // Choosing this filter option and confirming leaves one of the two communities and shows
        // the filter dot.
        tap(map, "合租");
        map.findViewById(R.id.bt_confirm).performClick();
        waitMarkers(map, "珠江路新村 2套");
        assertEquals(View.VISIBLE, map.findViewById(R.id.view_map_filter_point).getVisibility());
    }

    @Test
    public void resettingTheFullFilterBringsEveryCommunityBack() {
        HouseMapActivity map = openMap();
        chooseDistance(map, 3);
        waitMarkers(map, "珠江路新村 2套", "新街口公寓 2套");
        // The first pass picks an option and confirms, the second resets and confirms, so the
        // result must equal having never filtered: both communities and the dot INVISIBLE, not
        // GONE.
        for (boolean reset : new boolean[]{false, true}) {
            map.findViewById(R.id.tv_map_filter).performClick();
            AppRun.waitFor(() -> map.getSupportFragmentManager().findFragmentById(R.id.fl_map_fragment) instanceof HouseFilterAllFragment);
            if (reset) map.findViewById(R.id.bt_reset).performClick(); else tap(map, "个人");
            // Idles between the steps so each click's pending work has run before the next click.
            AppRun.idleFor(100);
            map.findViewById(R.id.bt_confirm).performClick();
            AppRun.idleFor(100);
        }
        waitMarkers(map, "珠江路新村 2套", "新街口公寓 2套");
        assertEquals(View.INVISIBLE, map.findViewById(R.id.view_map_filter_point).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void theWorkListRouteRowPlansEachTravelTypeWithSteps() {
        FindHouseByWorkActivity work = (FindHouseByWorkActivity) homeTile(5, FindHouseByWorkActivity.class);
        work.findViewById(R.id.ed_location).performClick();
        SearchResultModel place = new SearchResultModel();
        place.setXiaoqu_name("新街口");
        place.setLat("32.0420");
        place.setLng("118.7840");
        // Answers the place picker that ed_location started with RESULT_OK and the chosen place
        // under the "data" extra.
        shadowOf(work).receiveResult(shadowOf(work).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", place));
        RecyclerView rows = work.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("公交路线", text(rows.getChildAt(0), R.id.tv_work_type));
        rows.getChildAt(0).findViewById(R.id.rl_work_guide).performClick();
        RouteActivity route = AppRun.follow(RouteActivity.class);
        waitText(route, R.id.tv_route_name, "公交");
        assertEquals("珠江路新村 → 新街口", text(route, R.id.tv_route));
        assertEquals("约12分钟 共1站 步行250米", text(route, R.id.tv_route_info));
        assertEquals("起点(步行125米到公交站)|乘坐公交|经过1站|终点|", texts(route.findViewById(R.id.rv_route)));
        // Each entry gives the route name, the info line and the verb used in its steps; the two
        // steps, 1145 m south then 500 m west, add up to the 1645 m in each info line.
        String[][] others = {{"驾车", "约3分钟 共1645米", "行驶"}, {"步行", "约24分钟 共1645米", "步行"}, {"骑行", "约6分钟 共1645米", "骑行"}};
        int[] buttons = {R.id.rb_route_car, R.id.rb_route_walk, R.id.rb_route_ride};
        for (int i = 0; i < buttons.length; i++) {
            route.findViewById(buttons[i]).performClick();
            waitText(route, R.id.tv_route_name, others[i][0]);
            assertEquals(others[i][1], text(route, R.id.tv_route_info));
            assertEquals("起点(向南" + others[i][2] + "1145米)|向西" + others[i][2] + "500米|终点|", texts(route.findViewById(R.id.rv_route)));
        }
    }

    @Test
    public void aHousesMapPlansADriveFromTheFix() {
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        RecyclerView rows = home.getView().findViewById(R.id.recycler_view);
        HouseInfoBar[] bar = new HouseInfoBar[1];
        AppRun.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i) instanceof HouseInfoBar) bar[0] = (HouseInfoBar) rows.getChildAt(i);
            // Scrolls 300 px on each poll until a HouseInfoBar has been laid out.
            if (bar[0] == null) rows.scrollBy(0, 300);
            return bar[0] != null;
        });
        bar[0].performClick();
        HouseDetails2Activity detail = AppRun.follow(HouseDetails2Activity.class);
        AppRun.waitFor(() -> !text(detail, R.id.tv_house_xiaoqu_name).isEmpty());
        detail.findViewById(R.id.ll_house_xiaoqu).performClick();
        MapHouseActivity house = AppRun.follow(MapHouseActivity.class);
        assertEquals(text(detail, R.id.tv_house_xiaoqu_name), text(house, R.id.tv_nav_title));
        assertEquals(1, ((MapView) house.findViewById(R.id.house_map_map)).getMap().getOverlays().size());
        house.findViewById(R.id.house_map_daohang).performClick();
        RouteActivity route = AppRun.follow(RouteActivity.class);
        waitText(route, R.id.tv_route_name, "驾车");
        // A route started from a house's map begins at the fix, labelled as the user's location.
        assertEquals("我的位置 → " + text(detail, R.id.tv_house_xiaoqu_name), text(route, R.id.tv_route));
    }

    static RouteActivity route(RouteActivity.TrafficType type) {
        // Opens RouteActivity directly from a fresh IndexActivity, skipping the work list, with
        // start and end LatLngs, names and the travel type.
        RouteActivity.openActivity(AppRun.start(new Intent(AppRun.app(), IndexActivity.class)), new LatLng(32.0420, 118.7840), new LatLng(32.0523, 118.7893), "新街口", type, "珠江路新村");
        return AppRun.follow(RouteActivity.class);
    }

    static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // Registers a minimal PackageInfo with the shadow package manager, so the app finds
            // these map apps installed.
            shadowOf(AppRun.app().getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void theNavigatorHandsTheRouteToTheChosenMapApp() {
        install("com.baidu.BaiduMap", "com.autonavi.minimap");
        RouteActivity route = route(RouteActivity.TrafficType.Walking);
        waitText(route, R.id.tv_route_name, "步行");
        route.findViewById(R.id.iv_route_navigator).performClick();
        AppRun.idleFor(300);
        View sheet = ((DialogFragment) route.getSupportFragmentManager().findFragmentByTag(ActionSheetFragment.class.getName())).getDialog().getWindow().getDecorView();
        // With both map apps installed, the sheet lists both before the cancel entry.
        assertEquals("百度地图|高德地图|取消|", texts(sheet));
        find(sheet, "高德地图").performClick();
        Intent next = AppRun.started(i -> i.getData() != null);
        // The whole URI string is compared, so any change to a parameter, its order or its
        // coordinate precision fails.
        assertEquals("androidamap://route?sourceApplication=aizunaapp&slat=32.04607624&slon=118.78285389&dlat=32.03586405&dlon=118.77754112&dev=0&m=2&t=4&showType=0",
                next.getData().toString());
    }

    @Test
    public void withNoMapAppTheNavigatorAsksToInstallOne() {
        // No map app is installed in this test, so tapping the navigator only shows the install
        // toast.
        RouteActivity route = route(RouteActivity.TrafficType.Driving);
        waitText(route, R.id.tv_route_name, "驾车");
        route.findViewById(R.id.iv_route_navigator).performClick();
        waitEquals("请安装地图软件后再使用此功能", ShadowToast::getTextOfLatestToast);
    }
}
