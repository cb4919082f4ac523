// Stand-in for the Baidu Map SDK's RoutePlanSearch. With no road or transit data here, each route is worked out
// from its two points: walking, cycling and driving go along the meridian first, then along the parallel
// (speeds 1.1, 4 and 8.3 m/s); transit walks to a stop near each end and rides in a straight line between them
// (bus, or subway from 5 km, with a 5-minute wait). Results arrive on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each search here returns true at once and gives the listener exactly one route line, or a null
 * list with RESULT_NOT_FOUND when either point lacks a location. The Baidu SDK instead sends the
 * request to Baidu's route service, and its result can hold several alternative lines.
 */
public final class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    private interface StepFactory<T extends RouteStep> {
        T create(int distance, int duration, String instructions, List<LatLng> wayPoints);
    }

    static int meters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static <T extends RouteStep> List<T> streetSteps(LatLng s, LatLng e, String verb, double speed, StepFactory<T> factory) {
        LatLng corner = new LatLng(e.latitude, s.longitude);
        List<T> steps = new ArrayList<>();
        int d1 = meters(s, corner);
        int d2 = meters(corner, e);
        if (d1 > 0) {
            steps.add(factory.create(d1, (int) Math.round(d1 / speed), "向" + (e.latitude > s.latitude ? "北" : "南") + verb + d1 + "米", Arrays.asList(s, corner)));
        }
        if (d2 > 0) {
            steps.add(factory.create(d2, (int) Math.round(d2 / speed), "向" + (e.longitude > s.longitude ? "东" : "西") + verb + d2 + "米", Arrays.asList(corner, e)));
        }
        steps.add(factory.create(0, 0, "到达终点", Collections.singletonList(e)));
        return steps;
    }

    private static LatLng between(LatLng a, LatLng b, double f) {
        return new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
    }

    private static List<TransitStep> transitSteps(LatLng s, LatLng e) {
        int total = meters(s, e);
        List<TransitStep> steps = new ArrayList<>();
        if (total < 1000) {
            steps.add(new TransitStep(TransitRouteStepType.WAKLING, null, total, (int) Math.round(total / 1.1), "步行" + total + "米", Arrays.asList(s, e)));
            steps.add(new TransitStep(TransitRouteStepType.WAKLING, null, 0, 0, "到达终点", Collections.singletonList(e)));
            return steps;
        }
        int walk = Math.min(500, total / 10);
        int ride = total - 2 * walk;
        boolean subway = ride >= 5000;
        String title = subway ? "地铁" : "公交";
        int stations = Math.max(1, Math.round(ride / (subway ? 1500f : 700f)));
        LatLng a = between(s, e, walk / (double) total);
        LatLng b = between(s, e, 1 - walk / (double) total);
        steps.add(new TransitStep(TransitRouteStepType.WAKLING, null, walk, (int) Math.round(walk / 1.1), "步行" + walk + "米到" + title + "站", Arrays.asList(s, a)));
        steps.add(new TransitStep(subway ? TransitRouteStepType.SUBWAY : TransitRouteStepType.BUSLINE, new VehicleInfo(title, stations),
                ride, 300 + (int) Math.round(ride / (subway ? 9.0 : 5.0)), "乘坐" + title + "$经过" + stations + "站", Arrays.asList(a, b)));
        steps.add(new TransitStep(TransitRouteStepType.WAKLING, null, walk, (int) Math.round(walk / 1.1), "步行" + walk + "米到达终点", Arrays.asList(b, e)));
        return steps;
    }

    private static boolean valid(PlanNode from, PlanNode to) {
        return from != null && to != null && from.location != null && to.location != null;
    }

    private static RouteNode node(PlanNode node) {
        return new RouteNode(node.location, null);
    }

    private void post(Runnable r) {
        handler.post(() -> {
            if (listener != null) {
                r.run();
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        List<TransitRouteLine> lines = valid(option.from, option.to)
                ? Collections.singletonList(new TransitRouteLine(node(option.from), node(option.to), transitSteps(option.from.location, option.to.location))) : null;
        post(() -> listener.onGetTransitRouteResult(new TransitRouteResult(lines)));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<DrivingRouteLine> lines = valid(option.from, option.to)
                ? Collections.singletonList(new DrivingRouteLine(node(option.from), node(option.to), streetSteps(option.from.location, option.to.location, "行驶", 8.3, DrivingRouteLine.DrivingStep::new))) : null;
        post(() -> listener.onGetDrivingRouteResult(new DrivingRouteResult(lines)));
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        List<WalkingRouteLine> lines = valid(option.from, option.to)
                ? Collections.singletonList(new WalkingRouteLine(node(option.from), node(option.to), streetSteps(option.from.location, option.to.location, "步行", 1.1, WalkingRouteLine.WalkingStep::new))) : null;
        post(() -> listener.onGetWalkingRouteResult(new WalkingRouteResult(lines)));
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        List<BikingRouteLine> lines = valid(option.from, option.to)
                ? Collections.singletonList(new BikingRouteLine(node(option.from), node(option.to), streetSteps(option.from.location, option.to.location, "骑行", 4.0, BikingRouteLine.BikingStep::new))) : null;
        post(() -> listener.onGetBikingRouteResult(new BikingRouteResult(lines)));
        return true;
    }
}
