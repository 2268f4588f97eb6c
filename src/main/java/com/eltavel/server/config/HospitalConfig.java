package com.eltavel.server.config;

/**
 * 医院坐标: delivery distances and prices are counted from here.
 */
public class HospitalConfig {

    public static final double HOS_LAT = 36.0662;

    public static final double HOS_LNG = 120.3826;
}
