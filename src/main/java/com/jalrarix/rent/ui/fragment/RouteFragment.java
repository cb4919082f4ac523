/*
 * Shows one route option from a map search as a name line and a summary line, and lets the user
 * hand a driving, walking or riding route to an installed map app. The route arrives in the
 * fragment arguments set by getInstance. initParams stores it in the field that the click handler
 * later reads, and loadData reads it again to fill the text views. Tapping the navigator icon runs
 * showNavi, which builds a picker from the installed map apps and calls one of the three start
 * methods with the route's start and end points.
 */
package com.jalrarix.rent.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.blankj.utilcode.util.AppUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.renyu.commonlibrary.basefrag.BaseFragment;
import com.renyu.commonlibrary.views.actionsheet.ActionSheetUtils;

@NBSInstrumented
public class RouteFragment extends BaseFragment {

    @BindView(R.id.tv_route_name)
    TextView tv_route_name;
    @BindView(R.id.tv_route_info)
    TextView tv_route_info;
    @BindView(R.id.iv_route_navigator)
    ImageView iv_route_navigator;

    /**
     * Route read in initParams; showNavi gets it from here when the navigator icon is tapped.
     */
    RouteLine routeLine;

    /**
     * Stores the route as a Parcelable under the key "routeLine", the same key that initParams and
     * loadData read, so the fragment can be rebuilt from its arguments.
     */
    public static RouteFragment getInstance(RouteLine routeLine) {
        RouteFragment routeFragment = new RouteFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("routeLine", routeLine);
        routeFragment.setArguments(bundle);
        return routeFragment;
    }

    @Override
    public void initParams() {
        routeLine = getArguments().getParcelable("routeLine");
    }

    @Override
    public void loadData() {
        RouteLine routeLine = getArguments().getParcelable("routeLine");
        // A transit route gets a summary built from its steps; the other three kinds use the
        // route's own totals and keep the navigator icon visible.
        if (routeLine instanceof TransitRouteLine) {
            String name="";
            int distance=0;
            int stationNum=0;
            // Walks every step once, adding up walking distance, stations passed and distinct line
            // titles.
            for (int i=0;i<routeLine.getAllStep().size();i++) {
                TransitRouteLine.TransitStep transitStep = ((TransitRouteLine) routeLine).getAllStep().get(i);
                if (transitStep.getStepType()== TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                    distance+=transitStep.getDistance();
                }
                // Steps without vehicle info add nothing to the station count or to the name.
                if (transitStep.getVehicleInfo()!=null) {
                    stationNum+=transitStep.getVehicleInfo().getPassStationNum();
                    if (transitStep.getStepType()== TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE
                            ||
                            transitStep.getStepType()== TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
                        // Titles already in the name are skipped, so riding line A, then B, then A
                        // again gives "A - B" rather than repeating A.
                        if (name.contains(transitStep.getVehicleInfo().getTitle())==false) {
                            if (name.equals("")) {
                                name+=transitStep.getVehicleInfo().getTitle();
                            }
                            else {
                                name+=" - "+transitStep.getVehicleInfo().getTitle();
                            }
                        }
                    }
                }
            }
            // If no bus or subway title was found, a fixed label is shown instead.
            if (name.equals("")) {
                tv_route_name.setText("换乘方案");
            }
            else {
                tv_route_name.setText(name);
            }
            // The duration is divided by 60 with integer division, so 1830 shows as 30 and 59
            // shows as 0.
            tv_route_info.setText("约"+routeLine.getDuration()/60+"分钟 "
                    +"共"+stationNum+"站 "
                    +"步行"+distance+"米");
            // Hiding the icon keeps transit routes out of showNavi, whose picker acts only on the
            // other three kinds.
            iv_route_navigator.setVisibility(View.GONE);
        }
        else if (routeLine instanceof DrivingRouteLine) {
            tv_route_name.setText("驾车");
            tv_route_info.setText("约"+routeLine.getDuration()/60+"分钟 "
                    +"共"+routeLine.getDistance()+"米");
            iv_route_navigator.setVisibility(View.VISIBLE);
        }
        else if (routeLine instanceof WalkingRouteLine) {
            tv_route_name.setText("步行");
            tv_route_info.setText("约"+routeLine.getDuration()/60+"分钟 "
                    +"共"+routeLine.getDistance()+"米");
            iv_route_navigator.setVisibility(View.VISIBLE);
        }
        else if (routeLine instanceof BikingRouteLine) {
            tv_route_name.setText("骑行");
            tv_route_info.setText("约"+routeLine.getDuration()/60+"分钟 "
                    +"共"+routeLine.getDistance()+"米");
            iv_route_navigator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int initViews() {
        return R.layout.fragment_route;
    }

    @OnClick({
            R.id.iv_route_navigator
    })
    public void onClick(View v) {
        // The enter and exit calls to the trace engine bracket the handling of the click, so new
        // branches belong between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId()==R.id.iv_route_navigator) {
            showNavi(routeLine);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens driving directions. With isBaidu true, the points go unchanged into a baidumap URI
     * that the system resolves to an activity. Otherwise both points are converted out of Baidu
     * coordinates and passed to Utils.showRoute with the value 2.
     */
    public void startNavi(LatLng start, LatLng end, boolean isBaidu) {
        if (isBaidu) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?origin="
                    +start.latitude+","+start.longitude
                    +"&destination="+end.latitude+","+end.longitude+"&mode=driving"));
            // startActivity throws if no activity handles the URI; showNavi offers this path only
            // when the Baidu package is installed.
            startActivity(intent);
        }
        else {
            CoordinateConverter coordinateConverter = new CoordinateConverter(getActivity());
            // The converter must be given its source system before coord and convert. The same
            // instance is reused, and each coord call replaces the point that the next convert
            // reads.
            coordinateConverter.from(CoordinateConverter.CoordType.BAIDU);
            try {
                coordinateConverter.coord(new DPoint(start.latitude, start.longitude));
                DPoint mStart = coordinateConverter.convert();
                coordinateConverter.coord(new DPoint(end.latitude, end.longitude));
                DPoint mEnd = coordinateConverter.convert();

                Utils.showRoute(getActivity(), mStart.getLatitude(), mStart.getLongitude(), mEnd.getLatitude(), mEnd.getLongitude(), 2);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like startNavi, but uses mode=riding in the Baidu URI and the value 4 for
     * Utils.showRoute.
     */
    public void startBikingNavi(LatLng start, LatLng end, boolean isBaidu) {
        if (isBaidu) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?origin="
                    +start.latitude+","+start.longitude
                    +"&destination="+end.latitude+","+end.longitude+"&mode=riding"));
            startActivity(intent);
        }
        else {
            CoordinateConverter coordinateConverter = new CoordinateConverter(getActivity());
            coordinateConverter.from(CoordinateConverter.CoordType.BAIDU);
            try {
                coordinateConverter.coord(new DPoint(start.latitude, start.longitude));
                DPoint mStart = coordinateConverter.convert();
                coordinateConverter.coord(new DPoint(end.latitude, end.longitude));
                DPoint mEnd = coordinateConverter.convert();

                Utils.showRoute(getActivity(), mStart.getLatitude(), mStart.getLongitude(), mEnd.getLatitude(), mEnd.getLongitude(), 4);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like startBikingNavi except for mode=walking in the Baidu URI; the non-Baidu path
     * passes the same value 4.
     */
    public void startWalkingNavi(LatLng start, LatLng end, boolean isBaidu) {
        if (isBaidu) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/direction?origin="
                    +start.latitude+","+start.longitude
                    +"&destination="+end.latitude+","+end.longitude+"&mode=walking"));
            startActivity(intent);
        }
        else {
            CoordinateConverter coordinateConverter = new CoordinateConverter(getActivity());
            coordinateConverter.from(CoordinateConverter.CoordType.BAIDU);
            try {
                coordinateConverter.coord(new DPoint(start.latitude, start.longitude));
                DPoint mStart = coordinateConverter.convert();
                coordinateConverter.coord(new DPoint(end.latitude, end.longitude));
                DPoint mEnd = coordinateConverter.convert();

                Utils.showRoute(getActivity(), mStart.getLatitude(), mStart.getLongitude(), mEnd.getLatitude(), mEnd.getLongitude(), 4);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers only the map apps whose packages are installed, then starts navigation in the one
     * chosen.
     */
    public void showNavi(RouteLine routeLine) {
        final String[] items;
        boolean isGaodeInstall = AppUtils.isAppInstalled("com.autonavi.minimap");
        boolean isBaiduInstall = AppUtils.isAppInstalled("com.baidu.BaiduMap");
        // Both apps installed gives two choices, one app gives a single choice, and none gives an
        // empty array.
        if (isGaodeInstall == true && isBaiduInstall == true) {
            items = new String[] {"百度地图", "高德地图"};
        } else if (isGaodeInstall == true) {
            items = new String[] {"高德地图"};
        } else if (isBaiduInstall == true) {
            items = new String[] {"百度地图"};
        } else {
            items = new String[] {};
        }

        // With no map app installed, a toast is shown and no sheet opens.
        if (items.length == 0) {
            Toast.makeText(getActivity(), "请安装地图软件后再使用此功能", Toast.LENGTH_SHORT).show();
            return;
        }
        ActionSheetUtils.showList(getActivity(),
                "",
                items, (index)->{
                    // Start and end come from the route's starting and terminal nodes and are read
                    // only after the user picks an item.
                    LatLng start = routeLine.getStarting().getLocation();
                    LatLng end = routeLine.getTerminal().getLocation();
                    // The choice is matched by its label, not its index, so the order of items
                    // does not matter. A route of any other kind, such as transit, matches no
                    // branch and nothing starts.
                    if (items[index].equals("高德地图")) {
                        if (routeLine instanceof DrivingRouteLine) {
                            startNavi(start, end, false);
                        }
                        else if (routeLine instanceof WalkingRouteLine) {
                            startWalkingNavi(start, end, false);
                        }
                        else if (routeLine instanceof BikingRouteLine) {
                            startBikingNavi(start, end, false);
                        }
                    } else if (items[index].equals("百度地图")) {
                        if (routeLine instanceof DrivingRouteLine) {
                            startNavi(start, end, true);
                        }
                        else if (routeLine instanceof WalkingRouteLine) {
                            startWalkingNavi(start, end, true);
                        }
                        else if (routeLine instanceof BikingRouteLine) {
                            startBikingNavi(start, end, true);
                        }
                    }
                }, ()->{

                });
    }
}
