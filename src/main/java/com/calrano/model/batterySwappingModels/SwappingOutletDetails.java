/*
 * Gson-mapped description of a swapping outlet that gathers identity, contact, hours and status
 * text. It has three nested parts, a list of BatteryTypeModel, a DataCount and a FavouriteData,
 * each filled from a nested JSON value under its own key. Getters and setters only read or store
 * references, so no field is derived from another and nothing keeps related fields consistent. For
 * example, batteryCount is never checked against the size of the battery type list. Any key
 * missing from the JSON leaves its field null, including the nested objects.
 */
package com.calrano.model.batterySwappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.calrano.model.swappingModels.BatteryTypeModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SwappingOutletDetails implements Model {
    @SerializedName("OutletId")
    @Expose
    private Integer outletId;
    @SerializedName("SwappingStationID")
    @Expose
    private Integer swappingStationID;
    @SerializedName("SwappingStationOperatorID")
    @Expose
    private Integer swappingStationOperatorID;
    @SerializedName("OutletName")
    @Expose
    private String outletName;

    @SerializedName("OutletWebsite")
    @Expose
    private String outletWebsite;

    @SerializedName("OutletCode")
    @Expose
    private String outletCode;
    @SerializedName("ContactPerson")
    @Expose
    private String contactPerson;
    @SerializedName("ContactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    @SerializedName("OutletAddress")
    @Expose
    private String outletAddress;
    /**
     * The JSON key is IsStation while the accessors are getStation and setStation. Being a boxed
     * Boolean, it is null when absent, so a bare if on getStation() throws a NullPointerException
     * in that case.
     */
    @SerializedName("IsStation")
    @Expose
    private Boolean isStation;

    /**
     * statusID, statusName and status are three separate fields; setting one leaves the other two
     * unchanged.
     */
    @SerializedName("StatusID")
    @Expose
    private Integer statusID;

    @SerializedName("StatusName")
    @Expose
    private String statusName;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("OrganizationId")
    @Expose
    private Integer organizationId;
    /**
     * Opening and closing times stay as unparsed strings, so any comparison with the clock has to
     * parse them first.
     */
    @SerializedName("OpeningTime")
    @Expose
    private String openingTime;
    @SerializedName("ClosingTime")
    @Expose
    private String closingTime;
    /**
     * The explicit null matches the default. Gson replaces it only when the BatteryType key is
     * present, so callers must handle a null list as well as an empty one.
     */
    @SerializedName("BatteryType")
    @Expose
    private List<BatteryTypeModel> batteryType = null;
    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("BatteryCount")
    @Expose
    private Integer batteryCount;
    /**
     * Gson builds this and favouriteData from the nested DataCount and FavouriteData JSON objects;
     * either is null when its key is missing.
     */
    @SerializedName("DataCount")
    @Expose
    private DataCount dataCount;
    @SerializedName("FavouriteData")
    @Expose
    private FavouriteData favouriteData;

    public Integer getBatteryCount() {
        return batteryCount;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this object's list.
     */
    public List<BatteryTypeModel> getBatteryType() {
        return batteryType;
    }

    public Integer getOutletId() {
        return outletId;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns null; the outlet's number is read through getOutletId instead.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public String getOutletWebsite() {
        return outletWebsite;
    }

    public Boolean getStation() {
        return isStation;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public Integer getSwappingStationID() {
        return swappingStationID;
    }

    public Integer getSwappingStationOperatorID() {
        return swappingStationOperatorID;
    }

    public DataCount getDataCount() {
        return dataCount;
    }


    public FavouriteData getFavouriteData() {
        return favouriteData;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setOutletId(Integer outletId) {
        this.outletId = outletId;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setSwappingStationID(Integer swappingStationID) {
        this.swappingStationID = swappingStationID;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getBatteryType.
     */
    public void setBatteryType(List<BatteryTypeModel> batteryType) {
        this.batteryType = batteryType;
    }

    public void setSwappingStationOperatorID(Integer swappingStationOperatorID) {
        this.swappingStationOperatorID = swappingStationOperatorID;
    }

    public void setDataCount(DataCount dataCount) {
        this.dataCount = dataCount;
    }

    public void setFavouriteData(FavouriteData favouriteData) {
        this.favouriteData = favouriteData;
    }

    public void setBatteryCount(Integer batteryCount) {
        this.batteryCount = batteryCount;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public void setOutletCode(String outletCode) {
        this.outletCode = outletCode;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public void setOutletWebsite(String outletWebsite) {
        this.outletWebsite = outletWebsite;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStation(Boolean station) {
        isStation = station;
    }
}
