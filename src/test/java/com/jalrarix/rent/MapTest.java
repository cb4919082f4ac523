package com.jalrarix.rent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.bean.SearchResultModel;
import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.home.FindHouseByWorkActivity;
import com.jalrarix.rent.ui.activity.home.HouseDetails2Activity;
import com.jalrarix.rent.ui.activity.home.MapHouseActivity;
import com.jalrarix.rent.ui.activity.home.SearchActivity;
import com.jalrarix.rent.ui.activity.home.fragment.HomeHouseIntroduceFragment;
import com.jalrarix.rent.ui.activity.home.fragment.HouseFilterAllFragment;
import com.jalrarix.rent.ui.activity.index.IndexActivity;
import com.jalrarix.rent.ui.activity.map.HouseMapActivity;
import com.jalrarix.rent.ui.activity.map.RouteActivity;
import com.jalrarix.rent.ui.bar.HouseInfoBar;
import com.jalrarix.rent.ui.fragment.HomeFragment;
import com.jalrarix.rent.ui.fragment.home.HomeTagView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Map search (home tab → map tile) and route planning (find-by-work row, a house's map), on the Baidu stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private static StubServer server;

    @BeforeClass
    public static void backend() {
        server = AppRun.backend();
    }

    static BDLocation fix(double lat, double lng, String city, String street) {
        BDLocation l = new BDLocation();
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAddr(new Address(city, "", street));
        return l;
    }

    static Activity homeTile(int position, Class<? extends Activity> opens) {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        RecyclerView rows = home.getView().findViewById(R.id.recycler_view);
        HomeTagView[] tags = new HomeTagView[1];
        AppRun.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i) instanceof HomeTagView) tags[0] = (HomeTagView) rows.getChildAt(i);
            }
            return tags[0] != null && ((RecyclerView) tags[0].findViewById(R.id.recycler_view)).getChildCount() == 8;
        });
        ((RecyclerView) tags[0].findViewById(R.id.recycler_view)).getChildAt(position).performClick();
        return AppRun.follow(opens);
    }

    static HouseMapActivity openMap(BDLocation fix) {
        LocationClient.setFix(fix);
        return (HouseMapActivity) homeTile(4, HouseMapActivity.class);
    }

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
        AppRun.waitFor(() -> (found[0] = search(root, text)) != null);
        return found[0];
    }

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

    static void tap(Activity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the distance node (0..5: 500m..5km) as a user does. */
    static void chooseDistance(HouseMapActivity map, int node) {
        View line = map.findViewById(R.id.view_map_distance);
        float x = 100 + (line.getWidth() - 200) / 5 * node, y = line.getHeight() / 2f;
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static void waitMarkers(HouseMapActivity map, String... titles) {
        AppRun.waitFor(() -> markers(map.getBaiduMap()).equals(java.util.Arrays.asList(titles)));
    }

    @Test
    public void nearbyListsCommunitiesWithinTheChosenDistanceOfTheFix() {
        HouseMapActivity map = openMap(fix(32.0718, 118.7823, "南京市", "湖南路"));
        AppRun.waitFor(() -> text(map, R.id.tv_map_nav_value).equals("湖南路"));
        waitMarkers(map, "湖南路小区 1套");
        assertEquals("共找到1个小区", text(map, R.id.tv_map_nums_load));
        chooseDistance(map, 3);
        waitMarkers(map, "湖南路小区 1套", "新街口公寓 2套", "珠江路新村 1套");
    }

    @Test
    public void withoutAFixTheMapSaysItCannotLocate() {
        HouseMapActivity map = openMap(null);
        AppRun.waitFor(() -> text(map, R.id.tv_map_nav_value).equals("无法获取当前位置"));
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, markers(map.getBaiduMap()).size());
    }

    @Test
    public void aFixOutsideTheCityCentresOnTheCityHall() {
        HouseMapActivity map = openMap(fix(31.3112, 120.6272, "苏州市", "观前街"));
        AppRun.waitFor(() -> text(map, R.id.tv_map_nav_value).equals("南京市政府"));
        waitMarkers(map, "珠江路新村 1套");
    }

    @Test
    public void areaTabGoesFromDistrictsToPlatesToCommunities() {
        HouseMapActivity map = openMap(null);
        map.findViewById(R.id.tv_map_choice_2).performClick();
        waitMarkers(map, "鼓楼区\n1套", "玄武区\n3套", "秦淮区\n1套", "建邺区\n2套");
        assertEquals("所有区域", text(map, R.id.tv_map_nav_value));
        tap(map, "玄武区");
        waitMarkers(map, "新街口\n2套", "珠江路\n1套");
        tap(map, "新街口");
        waitMarkers(map, "新街口公寓 2套");
        assertEquals("玄武区·新街口", text(map, R.id.tv_map_nav_value));
        assertEquals(View.VISIBLE, map.findViewById(R.id.iv_map_nav_value_delete).getVisibility());
        map.findViewById(R.id.iv_map_nav_value_delete).performClick();
        waitMarkers(map, "鼓楼区\n1套", "玄武区\n3套", "秦淮区\n1套", "建邺区\n2套");
        assertEquals("所有区域", text(map, R.id.tv_map_nav_value));
    }

    @Test
    public void metroTabGoesFromLinesToStationsToCommunities() {
        HouseMapActivity map = openMap(null);
        map.findViewById(R.id.tv_map_choice_3).performClick();
        waitMarkers(map, "1号线\n4套", "2号线\n3套");
        tap(map, "1号线");
        waitMarkers(map, "鼓楼\n1套", "珠江路\n1套", "新街口\n2套", "中华门\n0套");
        tap(map, "新街口");
        waitMarkers(map, "新街口公寓 2套", "新街口");
        assertEquals("1号线·新街口", text(map, R.id.tv_map_nav_value));
    }

    @Test
    public void switchingTheCityReloadsItsConfigAndTabs() {
        HouseMapActivity map = openMap(null);
        map.findViewById(R.id.tv_map_city).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        AppRun.waitFor(() -> text(map, R.id.tv_map_city).equals("苏州"));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, map.findViewById(R.id.tv_map_choice_3).getVisibility());
        map.findViewById(R.id.tv_map_choice_2).performClick();
        waitMarkers(map, "姑苏区\n1套", "工业园区\n1套");
    }

    @Test
    public void aCommunityMarkerOpensItsHousesInTheBottomSheet() {
        HouseMapActivity map = openMap(fix(32.0425, 118.7848, "南京市", "中山路"));
        waitMarkers(map, "新街口公寓 2套");
        map.onMarkerClick((Marker) map.getBaiduMap().getOverlays().get(0));
        AppRun.waitFor(() -> map.getSupportFragmentManager().findFragmentById(R.id.fl_map_fragment) instanceof HomeHouseIntroduceFragment);
        Fragment sheet = map.getSupportFragmentManager().findFragmentById(R.id.fl_map_fragment);
        RecyclerView list = sheet.getView().findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> countBars(list) == 2);
    }

    static int countBars(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof HouseInfoBar) n++;
        }
        return n;
    }

    @Test
    public void theFullFilterNarrowsTheCommunitiesAndShowsTheDot() {
        HouseMapActivity map = openMap(fix(32.0425, 118.7848, "南京市", "中山路"));
        chooseDistance(map, 3);
        waitMarkers(map, "湖南路小区 1套", "新街口公寓 2套", "珠江路新村 1套");
        map.findViewById(R.id.tv_map_filter).performClick();
        AppRun.waitFor(() -> map.getSupportFragmentManager().findFragmentById(R.id.fl_map_fragment) instanceof HouseFilterAllFragment);
        tap(map, "合租");
        map.findViewById(R.id.bt_confirm).performClick();
        waitMarkers(map, "珠江路新村 1套");
        assertEquals(View.VISIBLE, map.findViewById(R.id.view_map_filter_point).getVisibility());
    }

    @Test
    public void theWorkListRouteRowPlansEachTravelTypeWithSteps() {
        FindHouseByWorkActivity work = (FindHouseByWorkActivity) homeTile(5, FindHouseByWorkActivity.class);
        SearchResultModel place = new SearchResultModel();
        place.setXiaoqu_name("新街口");
        place.setLat("32.0420");
        place.setLng("118.7840");
        shadowOf(work).receiveResult(new Intent(work, SearchActivity.class), Activity.RESULT_OK, new Intent().putExtra("data", place));
        find(work.findViewById(R.id.recycler_view), "湖南路小区");
        work.findViewById(R.id.rl_work_guide).performClick();
        RouteActivity route = AppRun.follow(RouteActivity.class);
        AppRun.waitFor(() -> route.findViewById(R.id.tv_route_name) != null);
        System.out.println(text(route, R.id.tv_route_name) + " / " + text(route, R.id.tv_route_info));
        RecyclerView steps = route.findViewById(R.id.rv_route);
        for (int i = 0; i < steps.getChildCount(); i++) System.out.println(((TextView) steps.getChildAt(i).findViewById(R.id.tv_adapter_route_title)).getText());
        route.findViewById(R.id.rb_route_car).performClick();
        AppRun.waitFor(() -> route.findViewById(R.id.tv_route_name) != null && text(route, R.id.tv_route_name).equals("驾车"));
        System.out.println(text(route, R.id.tv_route_name) + " / " + text(route, R.id.tv_route_info));
    }

    @Test
    public void aHousesMapPlansADriveFromTheFix() {
        LocationClient.setFix(fix(32.0425, 118.7848, "南京市", "中山路"));
        IndexActivity index = AppRun.start(new Intent(AppRun.app(), IndexActivity.class));
        HomeFragment home = (HomeFragment) index.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        RecyclerView rows = home.getView().findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i) instanceof HouseInfoBar) return true;
            rows.scrollBy(0, 500);
            return false;
        });
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i) instanceof HouseInfoBar) { rows.getChildAt(i).performClick(); break; }
        HouseDetails2Activity detail = AppRun.follow(HouseDetails2Activity.class);
        AppRun.waitFor(() -> !text(detail, R.id.tv_house_xiaoqu_name).isEmpty());
        detail.findViewById(R.id.ll_house_xiaoqu).performClick();
        MapHouseActivity house = AppRun.follow(MapHouseActivity.class);
        house.findViewById(R.id.house_map_daohang).performClick();
        RouteActivity route = AppRun.follow(RouteActivity.class);
        AppRun.waitFor(() -> route.findViewById(R.id.tv_route_name) != null && text(route, R.id.tv_route_name).equals("驾车"));
        System.out.println(text(route, R.id.tv_route) + " / " + text(route, R.id.tv_route_info));
    }
}
