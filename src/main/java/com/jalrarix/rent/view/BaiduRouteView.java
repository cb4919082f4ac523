/*
 * Draws a route over a Baidu map. setRoute stores the map and route and requests a redraw. Each
 * onDraw projects each step's waypoints to screen pixels, joins consecutive points with lines,
 * then puts dots on the start and end. The projection is read on each draw, so the lines match the
 * map's current camera only when this view is redrawn.
 */
package com.jalrarix.rent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

/**
 * 路线图层：叠在MapView上，按地图投影画出路线各段（公交地铁红色，换乘步行灰色，其余绿色）及起终点
 */
public class BaiduRouteView extends View {

    private BaiduMap map;
    private RouteLine<?> routeLine;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaiduRouteView(Context context) {
        super(context);
    }

    public BaiduRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoute(BaiduMap map, RouteLine<?> routeLine) {
        this.map = map;
        this.routeLine = routeLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setRoute has given both a map and a route.
        if (map == null || routeLine == null) {
            return;
        }
        Projection projection = map.getProjection();
        float density = getResources().getDisplayMetrics().density;
        // 5dp in pixels; for example, a density of 2 gives 10px.
        paint.setStrokeWidth(5 * density);
        for (RouteStep step : routeLine.getAllStep()) {
            int color = Color.parseColor("#21b573");
            if (step instanceof TransitRouteLine.TransitStep) {
                color = ((TransitRouteLine.TransitStep) step).getVehicleInfo() != null ? Color.parseColor("#ff3b30") : Color.GRAY;
            }
            paint.setColor(color);
            List<LatLng> points = step.getWayPoints();
            // Starting at 1 draws n-1 segments, so a step with fewer than two waypoints draws
            // nothing.
            for (int i = 1; i < points.size(); i++) {
                Point a = projection.toScreenLocation(points.get(i - 1));
                Point b = projection.toScreenLocation(points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        // The dots are drawn after all lines, so they sit on top of them.
        Point start = projection.toScreenLocation(routeLine.getStarting().getLocation());
        Point end = projection.toScreenLocation(routeLine.getTerminal().getLocation());
        paint.setColor(Color.parseColor("#ff8400"));
        // The radius is 7dp, scaled like the stroke.
        canvas.drawCircle(start.x, start.y, 7 * density, paint);
        paint.setColor(Color.parseColor("#2f80ed"));
        canvas.drawCircle(end.x, end.y, 7 * density, paint);
    }
}
