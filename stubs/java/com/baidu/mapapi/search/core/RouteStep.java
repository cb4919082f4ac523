// Stand-in for the Baidu Map SDK's RouteStep: one leg of a route with its instructions and way points.
package com.baidu.mapapi.search.core;

import android.os.Parcel;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
    private final int distance;
    private final int duration;
    private final String instructions;
    private final List<LatLng> wayPoints;

    protected RouteStep(int distance, int duration, String instructions, List<LatLng> wayPoints) {
        this.distance = distance;
        this.duration = duration;
        this.instructions = instructions;
        this.wayPoints = wayPoints;
    }

    protected RouteStep(Parcel in) {
        distance = in.readInt();
        duration = in.readInt();
        instructions = in.readString();
        wayPoints = in.createTypedArrayList(LatLng.CREATOR);
    }

    protected void write(Parcel dest) {
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeString(instructions);
        dest.writeTypedList(wayPoints);
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        return new ArrayList<>(wayPoints);
    }
}
