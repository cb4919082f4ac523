package com.jalrarix.rent;

import android.view.View;

import com.jalrarix.rent.testing.AppRun;
import com.jalrarix.rent.ui.activity.map.HouseMapActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalrarix.rent.MapTest.markers;
import static com.jalrarix.rent.MapTest.openMap;
import static com.jalrarix.rent.MapTest.waitEquals;
import static com.jalrarix.rent.MapTest.waitMarkers;
import static com.jalrarix.rent.MapTest.waitText;
import static org.junit.Assert.assertEquals;

/**
 * The map with no location fix (the app keeps a fix for its whole run, so these run in a JVM that never had one).
 */
@RunWith(RobolectricTestRunner.class)
public class MapNoFixTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** Lets the clicks' pending work run (ButterKnife's debounce turns clicks back on there). */
    @After
    public void settle() {
        AppRun.idleFor(50);
    }

    @Test
    public void withoutAFixTheMapSaysItCannotLocate() {
        HouseMapActivity map = openMap();
        waitText(map, R.id.tv_map_nav_value, "无法获取当前位置");
        waitEquals("无法获取当前位置", MapTest::toast);
        assertEquals(0, markers(map.getBaiduMap()).size());
    }

    @Test
    public void switchingTheCityLoadsItsConfigAndTabs() {
        HouseMapActivity map = openMap();
        MapTest.chooseCity(map, "苏州");
        waitEquals("切换成功", MapTest::toast);
        assertEquals(View.GONE, map.findViewById(R.id.tv_map_choice_3).getVisibility());
        map.findViewById(R.id.tv_map_choice_2).performClick();
        waitMarkers(map, "姑苏区\n1套", "工业园区\n1套");
    }
}
