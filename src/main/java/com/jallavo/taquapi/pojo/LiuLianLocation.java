/*
 * Coordinate pair whose no-argument form starts out invalid and whose isValid rejects out-of-range
 * and near-origin values.
 */
package com.jallavo.taquapi.pojo;

/**
 * 地理位置
 */

public class LiuLianLocation {
    /**
     * Defaults -181 and -91 are both outside their ranges, so new LiuLianLocation().isValid() is
     * false, failing at the latitude check first.
     */
    public double latitude=-181;
    public double longitude=-91;
    public LiuLianLocation(){

    }

    public LiuLianLocation(double _lat,double _lng){
        latitude=_lat;
        longitude=_lng;
    }

    public boolean isValid(){
        if(latitude<-90 || latitude>90) return false;
        if(longitude<-180 || longitude>180) return false;
        // For example (0.0005, -0.0008) is in range but lies within 0.001 of 0,0 on both axes, so
        // it is rejected.
        if(Math.abs(longitude)<=0.001 && Math.abs(latitude)<=0.001) return false;
        return true;
    }

    @Override
    public String toString() {
        return "LiuLianLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
