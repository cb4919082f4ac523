// Stand-in for the Baidu Location SDK's Address: the reverse-geocoded address of a fix.
package com.baidu.location;

public final class Address {
    public final String city;
    public final String district;
    public final String street;

    public Address(String city, String district, String street) {
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
