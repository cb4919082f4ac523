// Stand-in for the Baidu Map SDK's Overlay: something drawn on a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public void remove() {
        if (map != null) {
            map.remove(this);
        }
    }

    public int getZIndex() {
        return zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
