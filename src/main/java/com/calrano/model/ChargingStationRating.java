/*
 * Summarises one charging station as a review score plus counts of charging points and chargers in
 * different states, all read from JSON by Gson. Most fields carry @Expose, but onlineChargerCount,
 * unAvailableChargersCount, chargerAvailableForBookingCount, captiveChargerCount and
 * parkingPricePointCount do not. A Gson built with excludeFieldsWithoutExposeAnnotation therefore
 * leaves those five null, while a default Gson fills every field. Getters and setters only read
 * and write fields, nothing checks that the counts agree with each other, and getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ChargingStationRating implements Model {
    @SerializedName("ChargingStationId")
    @Expose
    private Integer chargingStationId;
    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    /**
     * reviewPoint is a primitive float, so a missing or null JSON value leaves 0.0f, and a station
     * with no rating cannot be told apart from one rated zero.
     */
    @SerializedName("ReviewPoint")
    @Expose
    private float reviewPoint;
    /**
     * The counts are boxed Integers that stay null when their key is absent; unboxing one into an
     * int, for example in arithmetic, throws NullPointerException.
     */
    @SerializedName("UsersCount")
    @Expose
    private Integer usersCount;
    @SerializedName("ReviewsCount")
    @Expose
    private Integer reviewsCount;
    /**
     * This field reads the JSON key ChargerPointAndPriceCount even though the field and its
     * accessors are named chargingPointsCount, so a search by the key finds this member.
     */
    @SerializedName("ChargerPointAndPriceCount")
    @Expose
    private Integer chargingPointsCount;
    @SerializedName("AvailableChargingPointCount")
    @Expose
    private Integer availableChargingPointCount;
    @SerializedName("BookedChargingPointCount")
    @Expose
    private Integer bookedChargingPointCount;
    @SerializedName("NotWorkingChargingPointCount")
    @Expose
    private Integer notWorkingChargingPointCount;
    @SerializedName("ChargersCount")
    @Expose
    private Integer chargersCount;
    @SerializedName("ConnectedToEVChargerCount")
    @Expose
    private Integer connectedToEVChargerCount;
    @SerializedName("AvailableChargersCount")
    @Expose
    private Integer availableChargersCount;
    @SerializedName("OnlineChargerCount")
    private Integer onlineChargerCount;
    @SerializedName("UnAvailableChargersCount")
    private Integer unAvailableChargersCount;
    @SerializedName("ConnectedToEVAndChargingCount")
    @Expose
    private Integer connectedToEVAndChargingCount;
    @SerializedName("ChargerAvailableForBookingCount")
    private Integer chargerAvailableForBookingCount;
    @SerializedName("ChargingPriceCount")
    @Expose
    private Integer chargingPriceCount;
    @SerializedName("LiveChargingPointCount")
    @Expose
    private Integer liveChargingPointCount;
    @SerializedName("InoperativeChargingPointCount")
    @Expose
    private Integer inoperativeChargingPointCount;
    @SerializedName("CaptiveChargerCount")
    private Integer captiveChargerCount;
    @SerializedName("ActiveChargingPointCount")
    @Expose
    private Integer activeChargingPointCount;
    @SerializedName("NotInOperationChargingPointCount")
    @Expose
    private Integer notInOperationChargingPointCount;
    /**
     * parkingPricePointCount is the last of the five unexposed counts, null under expose-only
     * Gson.
     */
    @SerializedName("ParkingPricePointCount")
    private Integer parkingPricePointCount;

    public Integer getActiveChargingPointCount() {
        return activeChargingPointCount;
    }

    public Integer getAvailableChargersCount() {
        return availableChargersCount;
    }

    public Integer getAvailableChargingPointCount() {
        return availableChargingPointCount;
    }

    public Integer getBookedChargingPointCount() {
        return bookedChargingPointCount;
    }

    public Integer getCaptiveChargerCount() {
        return captiveChargerCount;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getChargerAvailableForBookingCount() {
        return chargerAvailableForBookingCount;
    }

    public Integer getChargersCount() {
        return chargersCount;
    }

    public Integer getChargingPointsCount() {
        return chargingPointsCount;
    }

    public Integer getChargingPriceCount() {
        return chargingPriceCount;
    }

    public Integer getChargingStationId() {
        return chargingStationId;
    }

    public Integer getConnectedToEVAndChargingCount() {
        return connectedToEVAndChargingCount;
    }

    public Integer getConnectedToEVChargerCount() {
        return connectedToEVChargerCount;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getInoperativeChargingPointCount() {
        return inoperativeChargingPointCount;
    }

    public Integer getLiveChargingPointCount() {
        return liveChargingPointCount;
    }

    public Integer getNotInOperationChargingPointCount() {
        return notInOperationChargingPointCount;
    }

    public Integer getNotWorkingChargingPointCount() {
        return notWorkingChargingPointCount;
    }

    public Integer getOnlineChargerCount() {
        return onlineChargerCount;
    }

    public Integer getParkingPricePointCount() {
        return parkingPricePointCount;
    }

    /**
     * Returns the primitive score, which is 0.0f when no value arrived.
     */
    public float getReviewPoint() {
        return reviewPoint;
    }

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public Integer getUnAvailableChargersCount() {
        return unAvailableChargersCount;
    }

    public Integer getUsersCount() {
        return usersCount;
    }

    public void setActiveChargingPointCount(Integer activeChargingPointCount) {
        this.activeChargingPointCount = activeChargingPointCount;
    }

    public void setAvailableChargersCount(Integer availableChargersCount) {
        this.availableChargersCount = availableChargersCount;
    }

    public void setAvailableChargingPointCount(Integer availableChargingPointCount) {
        this.availableChargingPointCount = availableChargingPointCount;
    }

    public void setBookedChargingPointCount(Integer bookedChargingPointCount) {
        this.bookedChargingPointCount = bookedChargingPointCount;
    }

    public void setCaptiveChargerCount(Integer captiveChargerCount) {
        this.captiveChargerCount = captiveChargerCount;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setChargerAvailableForBookingCount(Integer chargerAvailableForBookingCount) {
        this.chargerAvailableForBookingCount = chargerAvailableForBookingCount;
    }

    public void setChargersCount(Integer chargersCount) {
        this.chargersCount = chargersCount;
    }

    public void setChargingPointsCount(Integer chargingPointsCount) {
        this.chargingPointsCount = chargingPointsCount;
    }

    public void setChargingPriceCount(Integer chargingPriceCount) {
        this.chargingPriceCount = chargingPriceCount;
    }

    public void setChargingStationId(Integer chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    public void setConnectedToEVAndChargingCount(Integer connectedToEVAndChargingCount) {
        this.connectedToEVAndChargingCount = connectedToEVAndChargingCount;
    }

    public void setConnectedToEVChargerCount(Integer connectedToEVChargerCount) {
        this.connectedToEVChargerCount = connectedToEVChargerCount;
    }

    public void setInoperativeChargingPointCount(Integer inoperativeChargingPointCount) {
        this.inoperativeChargingPointCount = inoperativeChargingPointCount;
    }

    public void setLiveChargingPointCount(Integer liveChargingPointCount) {
        this.liveChargingPointCount = liveChargingPointCount;
    }

    public void setNotInOperationChargingPointCount(Integer notInOperationChargingPointCount) {
        this.notInOperationChargingPointCount = notInOperationChargingPointCount;
    }

    public void setNotWorkingChargingPointCount(Integer notWorkingChargingPointCount) {
        this.notWorkingChargingPointCount = notWorkingChargingPointCount;
    }

    public void setOnlineChargerCount(Integer onlineChargerCount) {
        this.onlineChargerCount = onlineChargerCount;
    }

    public void setParkingPricePointCount(Integer parkingPricePointCount) {
        this.parkingPricePointCount = parkingPricePointCount;
    }

    /**
     * Accepts a primitive float, so the score cannot be reset to an unset state through this
     * setter.
     */
    public void setReviewPoint(float reviewPoint) {
        this.reviewPoint = reviewPoint;
    }

    public void setReviewsCount(Integer reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setUnAvailableChargersCount(Integer unAvailableChargersCount) {
        this.unAvailableChargersCount = unAvailableChargersCount;
    }

    public void setUsersCount(Integer usersCount) {
        this.usersCount = usersCount;
    }
}
