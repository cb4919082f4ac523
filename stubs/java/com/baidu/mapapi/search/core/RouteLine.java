// Stand-in for the Baidu Map SDK's RouteLine: a route's start, end, steps, distance (m) and duration (s).
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteLine<T extends RouteStep> implements Parcelable {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<T> steps;

    protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    protected RouteLine(Parcel in) {
        starting = new RouteNode(in.readParcelable(LatLng.class.getClassLoader()), in.readString());
        terminal = new RouteNode(in.readParcelable(LatLng.class.getClassLoader()), in.readString());
        int n = in.readInt();
        steps = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            steps.add(readStep(in));
        }
    }

    protected abstract T readStep(Parcel in);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(starting.getLocation(), flags);
        dest.writeString(starting.getTitle());
        dest.writeParcelable(terminal.getLocation(), flags);
        dest.writeString(terminal.getTitle());
        dest.writeInt(steps.size());
        for (T step : steps) {
            step.write(dest);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }

    /**
     * getDistance and getDuration add up the steps on each call, whereas Baidu's RouteLine returns
     * the totals it stores from the search result.
     */
    public int getDistance() {
        int distance = 0;
        for (T step : steps) {
            distance += step.getDistance();
        }
        return distance;
    }

    public int getDuration() {
        int duration = 0;
        for (T step : steps) {
            duration += step.getDuration();
        }
        return duration;
    }
}
