// Stand-in for the Baidu Location SDK's BDLocation: one location result (a fix or an error code).
package com.baidu.location;

/**
 * Unlike Baidu's BDLocation, this has no getLocType, so the type kept here (62 until setLocType
 * changes it) cannot be read back through this class.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private double latitude;
    private double longitude;
    private float radius;
    private int locType = TypeCriteriaException;
    private Address address;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        radius = other.radius;
        locType = other.locType;
        address = other.address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddr(Address address) {
        this.address = address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }
}
