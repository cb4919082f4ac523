/*
 * Plans routes between two points given in the intent, in the travel mode it names. Checking a
 * radio button clears the current display and starts the matching RoutePlanSearch query. All four
 * result callbacks go to onRouteResult, which toasts on error or no routes and otherwise hands the
 * lines to showRouteLines. That method stores routeLines, rebuilds the pager with one
 * RouteFragment per line and shows the first line. Paging calls showRouteLine, which frames the
 * map, draws the line with BaiduRouteView and lists its steps.
 */
package com.jalrarix.rent.ui.activity.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.adpter.RouteAdapter;
import com.jalrarix.rent.ui.fragment.RouteFragment;
import com.jalrarix.rent.view.BaiduRouteView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 路线规划：起点到终点的公交、骑行、步行、驾车方案，地图上画出当前方案，下方为方案卡片和步骤
 */
public class RouteActivity extends AppCompatActivity implements OnGetRoutePlanResultListener {

    TextView tv_nav_title;
    ImageButton ib_nav_left;
    LinearLayout layout_route_nav;
    RadioGroup rg_route;
    TextView tv_route;
    RadioButton rb_route_bus;
    RadioButton rb_route_ride;
    RadioButton rb_route_walk;
    RadioButton rb_route_car;
    MapView map_route;
    BaiduRouteView view_route;
    ViewPager vp_route;
    CircleIndicator indicator_route;
    RecyclerView rv_route;
    LinearLayout layout_route_root;

    public enum TrafficType {
        Transit, Driving, Walking, Biking
    }

    LatLng start;
    LatLng dest;
    RoutePlanSearch routePlanSearch;
    /**
     * Starts as an empty list so the pager adapter and page listener have a list before any result
     * arrives.
     */
    List<? extends RouteLine> routeLines = new ArrayList<>();

    public static void openActivity(Context context, LatLng dest, LatLng start, String endTitle, TrafficType type, String startTitle) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("dest", dest);
        intent.putExtra("start", start);
        intent.putExtra("endTitle", endTitle);
        // A null type falls back to transit, so the switch in onCreate always receives a value
        // when launched through this method.
        intent.putExtra("type", type == null ? TrafficType.Transit : type);
        intent.putExtra("startTitle", startTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        ButterKnife.bind(this);
        start = getIntent().getParcelableExtra("start");
        dest = getIntent().getParcelableExtra("dest");
        tv_nav_title.setText("路线规划");
        tv_route.setText(getIntent().getStringExtra("startTitle") + " → " + getIntent().getStringExtra("endTitle"));
        rv_route.setLayoutManager(new LinearLayoutManager(this));
        routePlanSearch = RoutePlanSearch.newInstance();
        // Results arrive through this activity's OnGetRoutePlanResultListener callbacks.
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        vp_route.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change redraws the map and step list for that page's line.
                showRouteLine(routeLines.get(position));
            }
        });
        // The listener is set before the initial check below, so that check starts the first
        // search.
        rg_route.setOnCheckedChangeListener((group, checkedId) -> search(checkedId));
        switch ((TrafficType) getIntent().getSerializableExtra("type")) {
            case Driving:
                rg_route.check(R.id.rb_route_car);
                break;
            case Walking:
                rg_route.check(R.id.rb_route_walk);
                break;
            case Biking:
                rg_route.check(R.id.rb_route_ride);
                break;
            default:
                rg_route.check(R.id.rb_route_bus);
        }
    }

    void search(int checkedId) {
        // Clears the previous mode's lines at once; if the new search fails, onRouteResult returns
        // early and the display stays empty.
        showRouteLines(new ArrayList<RouteLine>());
        PlanNode from = PlanNode.withLocation(start);
        PlanNode to = PlanNode.withLocation(dest);
        if (checkedId == R.id.rb_route_car) {
            routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
        } else if (checkedId == R.id.rb_route_walk) {
            routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
        } else if (checkedId == R.id.rb_route_ride) {
            routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(from).to(to));
        } else {
            routePlanSearch.transitSearch(new TransitRoutePlanOption().from(from).to(to));
        }
    }

    void onRouteResult(SearchResult result, List<? extends RouteLine> lines) {
        // A search error, a null list and an empty list all get the same toast.
        if (result.error != SearchResult.ERRORNO.NO_ERROR || lines == null || lines.isEmpty()) {
            ToastUtils.showShort("未找到合适的路线");
            return;
        }
        showRouteLines(lines);
    }

    void showRouteLines(List<? extends RouteLine> lines) {
        routeLines = lines;
        // A new adapter each time makes the pager read the new routeLines; the indicator is
        // attached again to match the new page count.
        vp_route.setAdapter(new RoutePagerAdapter());
        indicator_route.setViewPager(vp_route);
        if (lines.isEmpty()) {
            // With no lines, the drawn route is cleared with a null line and the step list is
            // emptied.
            view_route.setRoute(map_route.getMap(), null);
            rv_route.setAdapter(new RouteAdapter(new ArrayList<>(), this));
        } else {
            showRouteLine(lines.get(0));
        }
    }

    void showRouteLine(RouteLine<?> line) {
        LatLng a = line.getStarting().getLocation();
        LatLng b = line.getTerminal().getLocation();
        // 按起终点直线距离取缩放级别：600米约15级，每远一倍小一级
        float[] distance = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, distance);
        // Zoom = 15 - log2(max(d, 600) / 600): 2400 m gives 15 - 2 = 13, and anything up to 600 m
        // stays at 15; the map centres on the midpoint of start and end.
        float zoom = 15f - (float) (Math.log(Math.max(distance[0], 600f) / 600f) / Math.log(2));
        map_route.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2)).zoom(zoom).build()));
        view_route.setRoute(map_route.getMap(), line);
        // The line's steps are copied into a new list for the step adapter.
        rv_route.setAdapter(new RouteAdapter(new ArrayList<RouteStep>(line.getAllStep()), this));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // All four callbacks pass the result, for its error code, together with its lines to
        // onRouteResult.
        onRouteResult(result, result.getRouteLines());
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        onRouteResult(result, result.getRouteLines());
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        onRouteResult(result, result.getRouteLines());
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
        onRouteResult(result, result.getRouteLines());
    }

    public void onClick(View view) {
        // Only the back button is handled; it closes the page.
        if (view.getId() == R.id.ib_nav_left) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_route.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_route.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the route search and forwards destroy to the MapView.
        routePlanSearch.destroy();
        map_route.onDestroy();
    }

    /**
     * One RouteFragment per line in routeLines; getCount follows the list, so each pager reset
     * rebuilds the pages.
     */
    class RoutePagerAdapter extends FragmentStatePagerAdapter {

        RoutePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return RouteFragment.getInstance(routeLines.get(position));
        }

        @Override
        public int getCount() {
            return routeLines.size();
        }
    }
}
