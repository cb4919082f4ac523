/*
 * Map query point whose id comes from its object identity.
 */
package com.jalrarix.rent.ui.activity.home.model;

/**
 * 地图查询点
 */
public class HousePointInfoModel {

    public HousePointInfoModel() {
    }

    public String getPointId() {
        return String.valueOf(System.identityHashCode(this));
    }
}
