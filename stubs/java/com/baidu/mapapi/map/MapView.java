// Stand-in for the Baidu Map SDK's MapView: a plain View that draws its BaiduMap's markers and my-location dot
// (no map tiles) and passes a tap on a marker to the marker click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * onResume and onPause do nothing here, whereas Baidu's MapView resumes and pauses its map
 * rendering in them.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        Collections.sort(markers, Comparator.comparingInt(Overlay::getZIndex));
        return markers;
    }

    private Rect bounds(Projection projection, Marker marker) {
        Point p = projection.toScreenLocation(marker.position);
        int w = marker.icon.bitmap.getWidth();
        int h = marker.icon.bitmap.getHeight();
        return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        Projection projection = map.getProjection();
        MyLocationData data = map.getLocationData();
        if (map.isMyLocationEnabled() && data != null) {
            Point p = projection.toScreenLocation(new LatLng(data.latitude, data.longitude));
            paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
        }
        for (Marker marker : markers()) {
            Rect r = bounds(projection, marker);
            canvas.drawBitmap(marker.icon.bitmap, r.left, r.top, null);
        }
    }

    /**
     * Only the ACTION_UP of a tap over a marker does anything: the marker with the highest zIndex
     * is checked first and goes to the click listener, and every event is consumed. Unlike Baidu's
     * MapView, no gesture pans or zooms the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.getMarkerClickListener() != null) {
            Projection projection = map.getProjection();
            List<Marker> markers = markers();
            for (int i = markers.size() - 1; i >= 0; i--) {
                if (bounds(projection, markers.get(i)).contains((int) event.getX(), (int) event.getY())) {
                    return map.getMarkerClickListener().onMarkerClick(markers.get(i));
                }
            }
        }
        return true;
    }
}
