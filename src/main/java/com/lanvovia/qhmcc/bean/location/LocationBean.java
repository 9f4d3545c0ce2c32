/*
 * Holds one location fix entirely as text: coordinates, accuracy, satellite count and time are
 * strings, so callers format numbers before setting them. It has setters only, and any field left
 * unset stays null.
 */
package com.lanvovia.qhmcc.bean.location;

import java.io.Serializable;

/**
 * A location fix handed to a web page (getCurrentLocation, getCityName).
 */
public class LocationBean implements Serializable {
    private String longitude;
    private String latitude;
    private String accuracy;
    private String satellites;
    private String address;
    private String city;
    private String time;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setSatellites(String satellites) {
        this.satellites = satellites;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
