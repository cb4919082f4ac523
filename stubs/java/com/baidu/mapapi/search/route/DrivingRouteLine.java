// Stand-in for the Baidu Map SDK's DrivingRouteLine and its steps.
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public final class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        super(starting, terminal, steps);
    }

    private DrivingRouteLine(Parcel in) {
        super(in);
    }

    @Override
    protected DrivingStep readStep(Parcel in) {
        return new DrivingStep(in);
    }

    public static final Creator<DrivingRouteLine> CREATOR = new Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel in) {
            return new DrivingRouteLine(in);
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };

    public static final class DrivingStep extends RouteStep {
        DrivingStep(int distance, int duration, String instructions, List<LatLng> wayPoints) {
            super(distance, duration, instructions, wayPoints);
        }

        DrivingStep(Parcel in) {
            super(in);
        }
    }
}
