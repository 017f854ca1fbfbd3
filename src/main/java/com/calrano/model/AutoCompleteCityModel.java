/*
 * Holds a city id and name; toString returns the name, so any text built from toString shows the
 * city name.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class AutoCompleteCityModel implements Model {

    private int CityId;
    private String CityName;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Returns null when CityName is unset.
     */
    @Override
    public String toString() {
        return CityName;
    }

    @Override
    public Integer getID() {
        return null;
    }
}
