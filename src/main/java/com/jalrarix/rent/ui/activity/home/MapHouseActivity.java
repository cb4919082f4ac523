/*
 * Shows one house position on a Baidu map and offers a driving route to it. open() puts the
 * coordinates, name and address into the Intent. onCreate centers the map on that point at zoom 17
 * and adds a marker whose icon is a text view showing the name. Tapping the navigation view reads
 * the current location and hands both positions to RouteActivity.
 */
package com.jalrarix.rent.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.jalrarix.rent.R;
import com.jalrarix.rent.ui.activity.map.RouteActivity;
import com.jalrarix.rent.utils.LocationUtils;
import com.jalrarix.rent.utils.Utils;

import kotlin.Unit;

/**
 * 房源所在小区的地图，导航从当前位置规划到小区的路线
 */
public class MapHouseActivity extends AppCompatActivity {

    TextView tv_nav_title;
    ImageButton ib_nav_left;
    MapView house_map_map;
    TextView house_map_address;
    TextView house_map_daohang;

    /**
     * The house position and name, read in onCreate and reused by the route request.
     */
    LatLng latLng;
    String name;

    public static void open(Context context, double lat, double lng, String name, String address) {
        Intent intent = new Intent(context, MapHouseActivity.class);
        intent.putExtra("latLng", new LatLng(lat, lng));
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_house);
        ButterKnife.bind(this);
        latLng = getIntent().getParcelableExtra("latLng");
        name = getIntent().getStringExtra("name");
        tv_nav_title.setText(name);
        house_map_address.setText(getIntent().getStringExtra("address"));
        house_map_map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(17f).build()));
        // The inflated text view carries the name and is turned into the marker bitmap through
        // Utils.getBitmapDescriptor.
        TextView marker = (TextView) LayoutInflater.from(this).inflate(R.layout.view_map_marker, null);
        marker.setText(name);
        house_map_map.getMap().addOverlay(new MarkerOptions().position(latLng).icon(Utils.getBitmapDescriptor(marker)));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ib_nav_left) {
            finish();
        } else if (view.getId() == R.id.house_map_daohang) {
            LocationUtils.readLocation(location -> {
                // With a null location, no route is opened and a toast is shown.
                if (location == null) {
                    ToastUtils.showShort("无法获取当前位置");
                } else {
                    // The house position goes first and the current position second, with "我的位置"
                    // as the label for the current one.
                    RouteActivity.openActivity(this, latLng, new LatLng(location.getLatitude(), location.getLongitude()), name, RouteActivity.TrafficType.Driving, "我的位置");
                }
                // The callback is a Kotlin function type, so it must return Unit.
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    protected void onResume() {
        // The MapView receives each of the activity's lifecycle calls, as the Baidu map SDK
        // expects.
        super.onResume();
        house_map_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        house_map_map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        house_map_map.onDestroy();
    }
}
