// Stand-in for the Baidu Map SDK's GeoCoder (only its creation is called).
package com.baidu.mapapi.search.geocode;

public final class GeoCoder {
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }
}
