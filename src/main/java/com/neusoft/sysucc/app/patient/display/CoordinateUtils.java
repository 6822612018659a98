/*
 * Performs one stateless conversion: shift the input, move to polar form, perturb radius and
 * angle, and convert back.
 */
package com.neusoft.sysucc.app.patient.display;

/**
 * 坐标系转换。
 */
public class CoordinateUtils {

    /**
     * Equals π × 3000 / 180, about 52.36.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转高德坐标（GCJ-02）。
     *
     * @return [经度, 纬度]
     */
    public static double[] toGaode(double lng, double lat) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}
