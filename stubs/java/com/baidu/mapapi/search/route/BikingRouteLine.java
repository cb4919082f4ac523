// Stand-in for the Baidu Map SDK's BikingRouteLine and its steps.
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public final class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {
    BikingRouteLine(RouteNode starting, RouteNode terminal, List<BikingStep> steps) {
        super(starting, terminal, steps);
    }

    private BikingRouteLine(Parcel in) {
        super(in);
    }

    @Override
    protected BikingStep readStep(Parcel in) {
        return new BikingStep(in);
    }

    public static final Creator<BikingRouteLine> CREATOR = new Creator<BikingRouteLine>() {
        @Override
        public BikingRouteLine createFromParcel(Parcel in) {
            return new BikingRouteLine(in);
        }

        @Override
        public BikingRouteLine[] newArray(int size) {
            return new BikingRouteLine[size];
        }
    };

    public static final class BikingStep extends RouteStep {
        BikingStep(int distance, int duration, String instructions, List<LatLng> wayPoints) {
            super(distance, duration, instructions, wayPoints);
        }

        BikingStep(Parcel in) {
            super(in);
        }
    }
}
