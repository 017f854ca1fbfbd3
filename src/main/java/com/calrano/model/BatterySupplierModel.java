/*
 * Describes one battery supplier decoded from JSON by Gson: name, contact details, location,
 * opening hours, status and region ids, plus a nested BatterySupplierDataCount and a loosely typed
 * product list. Getters and setters expose each field directly, with no validation or conversion.
 * getID answers null, even though the nested count object's getID returns a supplier id. The outer
 * batterySupplierId is held separately, and nothing here checks that the two ids match.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BatterySupplierModel implements Model {
    @SerializedName("BatterySupplierId")
    private Integer batterySupplierId;

    @SerializedName("BatterySupplierName")
    private String batterySupplierName;

    @SerializedName("BatterySupplierWebsite")
    private String batterySupplierWebsite;

    @SerializedName("BatterySupplierAddress")
    private String batterySupplierAddress;

    /**
     * ReviewCount here and ReviewsCount inside the nested count object are separate keys. Neither
     * is computed from the other, so the two can disagree, for example 10 here and 12 in the
     * nested object.
     */
    @SerializedName("ReviewCount")
    private Integer reviewCount;

    @SerializedName("ContactNumber")
    private String contactNumber;

    /**
     * Latitude and longitude arrive as strings. Map or distance use needs the caller to parse
     * them: Double.parseDouble turns "12.97" into 12.97 and throws NumberFormatException on
     * malformed text.
     */
    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("StateId")
    private Integer stateId;

    @SerializedName("CountryId")
    private Integer countryId;

    @SerializedName("CityId")
    private Integer cityId;

    @SerializedName("Sno")
    private Integer sno;

    /**
     * CreatedOn is typed Object. With default Gson settings a string timestamp comes back as a
     * String and a numeric one as a Double, so callers must check the type before use.
     */
    @SerializedName("CreatedOn")
    private Object createdOn;

    @SerializedName("CreatedBy")
    private Integer createdBy;

    /**
     * Status (text) and StatusID (number) are read from separate keys and are never reconciled
     * here.
     */
    @SerializedName("Status")
    private String status;

    /**
     * Opening and closing times are kept as raw text with no format check. Comparing them with the
     * clock needs parsing by the caller, who must also handle null when a key is missing.
     */
    @SerializedName("OpeningTime")
    private String openingTime;

    @SerializedName("ClosingTime")
    private String closingTime;

    @SerializedName("StatusID")
    private Integer statusID;

    @SerializedName("ActionID")
    private Integer actionID;

    @SerializedName("RegionId")
    private Integer regionId;

    @SerializedName("OrganizationId")
    private Integer organizationId;

    /**
     * The nested count object is null when its key is absent, so callers must null-check
     * getBatterySupplierDataCount() before reading any count from it.
     */
    @SerializedName("BatterySupplierDataCount")
    private BatterySupplierDataCount batterySupplierDataCount;


    /**
     * With default Gson settings, each element of this Object list becomes a map when the JSON
     * array holds objects. The null initializer is replaced only when the key holds an array;
     * otherwise the field stays null.
     */
    @SerializedName("batteryProductList")
    private List<Object> batteryProductList = null;

    public Integer getBatterySupplierId() {
        return batterySupplierId;
    }

    public void setBatterySupplierId(Integer batterySupplierId) {
        this.batterySupplierId = batterySupplierId;
    }

    public String getBatterySupplierName() {
        return batterySupplierName;
    }

    public void setBatterySupplierName(String batterySupplierName) {
        this.batterySupplierName = batterySupplierName;
    }

    public String getBatterySupplierWebsite() {
        return batterySupplierWebsite;
    }

    public void setBatterySupplierWebsite(String batterySupplierWebsite) {
        this.batterySupplierWebsite = batterySupplierWebsite;
    }

    public String getBatterySupplierAddress() {
        return batterySupplierAddress;
    }

    public void setBatterySupplierAddress(String batterySupplierAddress) {
        this.batterySupplierAddress = batterySupplierAddress;
    }

    public Integer getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getSno() {
        return sno;
    }

    public void setSno(Integer sno) {
        this.sno = sno;
    }

    public Object getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Object createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public Integer getStatusID() {
        return statusID;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public Integer getActionID() {
        return actionID;
    }

    public void setActionID(Integer actionID) {
        this.actionID = actionID;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public BatterySupplierDataCount getBatterySupplierDataCount() {
        return batterySupplierDataCount;
    }

    public void setBatterySupplierDataCount(BatterySupplierDataCount batterySupplierDataCount) {
        this.batterySupplierDataCount = batterySupplierDataCount;
    }

    public List<Object> getBatteryProductList() {
        return batteryProductList;
    }

    public void setBatteryProductList(List<Object> batteryProductList) {
        this.batteryProductList = batteryProductList;
    }

    /**
     * Returns null whatever batterySupplierId holds, so this model gives no id through the Model
     * method.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
