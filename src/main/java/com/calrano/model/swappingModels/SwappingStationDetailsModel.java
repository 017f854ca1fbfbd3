/*
 * Describes one station read from JSON. It holds the location as latitude and longitude strings,
 * the name, codes, contact details, opening and closing times, status, a nested battery type and a
 * distance. Gson fills the nested BatteryType object using BatteryTypeModel's own key mapping. The
 * field declarations are spread through the class, which has no effect on how Gson maps them.
 */
package com.calrano.model.swappingModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SwappingStationDetailsModel implements Model {

    /**
     * The station key, returned by getId. The Model method getID further down returns null, so the
     * two names must not be confused.
     */
    @Expose
    @SerializedName("Id")
    private Integer id;
    /**
     * Latitude and longitude are kept as strings, and nothing here converts them to numbers. Any
     * numeric use therefore needs a parse step that also handles a null value.
     */
    @Expose
    @SerializedName("Latitude")
    private String latitude;
    @Expose
    @SerializedName("Longitude")
    private String longitude;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("OrganizationId")
    private Integer organizationId;
    @Expose
    @SerializedName("CategoryId")
    private Integer categoryId;
    @Expose
    @SerializedName("Code")
    private String Code;
    @Expose
    @SerializedName("Address")
    private String address;
    @Expose
    @SerializedName("ContactNumber")
    private String contactNumber;
    @Expose
    @SerializedName("EmailId")
    private String emailId;
    /**
     * Opening and closing times are stored as the strings received, with no parsing and no check
     * that one comes before the other.
     */
    @Expose
    @SerializedName("OpeningTime")
    private String openingTime;
    @Expose
    @SerializedName("ClosingTime")
    private String closingTime;
    @Expose
    @SerializedName("StatusId")
    private Integer statusId;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    /**
     * A nested object. A station whose JSON lacks BatteryType leaves this null, so check
     * getBatteryType for null before reading its fields.
     */
    @Expose
    @SerializedName("BatteryType")
    private BatteryTypeModel BatteryType;

    public BatteryTypeModel getBatteryType() {
        return BatteryType;
    }

    public void setBatteryType(BatteryTypeModel BatteryType) {
        this.BatteryType = BatteryType;
    }

    public Integer getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return Code;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public Integer getStatusId() {
        return statusId;
    }

    /**
     * Returns null even though the station has an id; use getId for the key.
     */
    @Override
    public Integer getID() {
        return null;
    }

    /**
     * ContactPerson and IdentificationNumber below work the same way: each is mapped by its key
     * and stays null when the key is absent.
     */
    @Expose
    @SerializedName("ContactPerson")
    private String ContactPerson;

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    @Expose
    @SerializedName("IdentificationNumber")
    private String IdentificationNumber;

    public String getIdentificationNumber() {
        return IdentificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        IdentificationNumber = identificationNumber;
    }

    /**
     * A boxed Double that is null when the reply omits Distance. This class does not compute it
     * from latitude and longitude.
     */
    @Expose
    @SerializedName("Distance")
    private Double distance;

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
