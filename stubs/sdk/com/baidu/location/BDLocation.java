/* Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): a
 * position. Without a fix, latitude and longitude are Double.MIN_VALUE (4.9E-324), as the SDK
 * reports a failed location. */
package com.baidu.location;

public class BDLocation {

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
