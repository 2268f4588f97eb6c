/*
 * Measures the great-circle distance between two latitude and longitude points given in degrees,
 * treating the Earth as a sphere of radius 6371000, so results are in metres.
 */
package com.eltavel.server.utils;

/**
 * 两个经纬度之间的距离
 */
public class DistanceUtil {

    private static final double EARTH_RADIUS = 6371000;

    /**
     * The great-circle (haversine) distance between two coordinates, in metres.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // For example, two points one degree of latitude apart give about 111195 m.
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
