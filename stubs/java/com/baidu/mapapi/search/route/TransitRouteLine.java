// Stand-in for the Baidu Map SDK's TransitRouteLine (public transport route) and its steps.
package com.baidu.mapapi.search.route;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public final class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
        super(starting, terminal, steps);
    }

    private TransitRouteLine(Parcel in) {
        super(in);
    }

    @Override
    protected TransitStep readStep(Parcel in) {
        return new TransitStep(in);
    }

    public static final Creator<TransitRouteLine> CREATOR = new Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(Parcel in) {
            return new TransitRouteLine(in);
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };

    public static final class TransitStep extends RouteStep {
        public enum TransitRouteStepType {BUSLINE, SUBWAY, WAKLING}

        private final TransitRouteStepType stepType;
        private final VehicleInfo vehicleInfo;

        TransitStep(TransitRouteStepType stepType, VehicleInfo vehicleInfo, int distance, int duration, String instructions, List<LatLng> wayPoints) {
            super(distance, duration, instructions, wayPoints);
            this.stepType = stepType;
            this.vehicleInfo = vehicleInfo;
        }

        TransitStep(Parcel in) {
            super(in);
            stepType = TransitRouteStepType.values()[in.readInt()];
            String title = in.readString();
            int stations = in.readInt();
            vehicleInfo = title == null ? null : new VehicleInfo(title, stations);
        }

        @Override
        protected void write(Parcel dest) {
            super.write(dest);
            dest.writeInt(stepType.ordinal());
            dest.writeString(vehicleInfo == null ? null : vehicleInfo.getTitle());
            dest.writeInt(vehicleInfo == null ? 0 : vehicleInfo.getPassStationNum());
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }
    }
}
