/*
 * Holds one set of station-filter choices as mutable state: twelve nullable Boolean flags, a
 * nullable rating, a location text with latitude and longitude kept as strings, a favourite flag,
 * a name, a circle radius and a list of ConnectorTypeDetailsModel entries. Each member is a plain
 * getter or setter with no checks or conversion, so callers read back exactly what they stored,
 * including null. It implements Model, but getID returns null, so it offers no identifier to code
 * that keys on that method.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

import java.util.List;

@Keep
public class FilterDataModel implements Model {
    /**
     * The twelve Point flags are boxed Boolean, so each stays null until its setter runs; unboxing
     * an unset flag in a condition such as if (getPointOne()) throws NullPointerException, so
     * callers need a null check or Boolean.TRUE.equals.
     */
    private Boolean PointOne;
    private Boolean PointTwo;
    private Boolean PointThree;
    private Boolean PointFour;
    private Boolean PointFive;
    private Boolean PointSix;
    private Boolean PointSeven;
    private Boolean PointEight;
    private Boolean PointNine;
    private Boolean PointTen;
    private Boolean PointEleven;
    private Boolean PointTwelve;
    /**
     * Also boxed and null until set, unlike CircleRadius below.
     */
    private Integer Rating;
    private String byLocation;
    /**
     * Coordinates are stored as text and nothing here parses them, so callers convert them, for
     * example with Double.parseDouble, and handle malformed input themselves.
     */
    private String latitude;
    private String longitude;
    private Boolean Favourite;
    /**
     * Primitive int, so a new instance reads 0 rather than null.
     */
    private int CircleRadius;

    private String Name;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side are seen by both.
     */
    private List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList;

    public String getByLocation() {
        return byLocation;
    }

    public int getCircleRadius() {
        return CircleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        CircleRadius = circleRadius;
    }

    public List<ConnectorTypeDetailsModel> getConnectorTypeDetailsModelList() {
        return connectorTypeDetailsModelList;
    }

    public Boolean getFavourite() {
        return Favourite;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return Name;
    }

    public Boolean getPointEight() {
        return PointEight;
    }

    public Boolean getPointEleven() {
        return PointEleven;
    }

    public Boolean getPointFive() {
        return PointFive;
    }

    public Boolean getPointFour() {
        return PointFour;
    }

    public Boolean getPointNine() {
        return PointNine;
    }

    public Boolean getPointOne() {
        return PointOne;
    }

    public Boolean getPointSeven() {
        return PointSeven;
    }

    public Boolean getPointSix() {
        return PointSix;
    }

    public Boolean getPointTen() {
        return PointTen;
    }

    public Boolean getPointThree() {
        return PointThree;
    }

    public Boolean getPointTwelve() {
        return PointTwelve;
    }

    public Boolean getPointTwo() {
        return PointTwo;
    }

    public Integer getRating() {
        return Rating;
    }

    public void setByLocation(String byLocation) {
        this.byLocation = byLocation;
    }

    public void setConnectorTypeDetailsModelList(List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList) {
        this.connectorTypeDetailsModelList = connectorTypeDetailsModelList;
    }

    public void setFavourite(Boolean favourite) {
        Favourite = favourite;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPointEight(Boolean pointEight) {
        PointEight = pointEight;
    }

    public void setPointEleven(Boolean pointEleven) {
        PointEleven = pointEleven;
    }

    public void setPointFive(Boolean pointFive) {
        PointFive = pointFive;
    }

    public void setPointFour(Boolean pointFour) {
        PointFour = pointFour;
    }

    public void setPointNine(Boolean pointNine) {
        PointNine = pointNine;
    }

    public void setPointOne(Boolean pointOne) {
        PointOne = pointOne;
    }

    public void setPointSeven(Boolean pointSeven) {
        PointSeven = pointSeven;
    }

    public void setPointSix(Boolean pointSix) {
        PointSix = pointSix;
    }

    public void setPointTen(Boolean pointTen) {
        PointTen = pointTen;
    }

    public void setPointThree(Boolean pointThree) {
        PointThree = pointThree;
    }

    public void setPointTwelve(Boolean pointTwelve) {
        PointTwelve = pointTwelve;
    }

    public void setPointTwo(Boolean pointTwo) {
        PointTwo = pointTwo;
    }

    public void setRating(Integer rating) {
        Rating = rating;
    }
}
