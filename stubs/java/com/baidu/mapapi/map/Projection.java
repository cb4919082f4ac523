// Stand-in for the Baidu Map SDK's Projection: Web Mercator from coordinates to view pixels.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;
    private final float density;

    Projection(MapStatus status, int width, int height, float density) {
        this.status = status;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    private static double y(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /**
     * Ignores rotation and overlook, which the SDK's projection applies to screen points.
     */
    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * density * Math.pow(2, status.zoom - 1);
        double x = width / 2d + Math.toRadians(latLng.longitude - status.target.longitude) * scale / Math.PI;
        double y = height / 2d - (y(latLng.latitude) - y(status.target.latitude)) * scale / Math.PI;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
