/*
 * Represents a customer address used as a deployment location, tying customer, order, organization
 * and status identifiers to coordinates, filled by Gson from the JSON keys named in
 * @SerializedName. getID hands the association address id to the Model interface, so that value
 * identifies a record and the separate customerAddressId does not. Every field is boxed or a
 * String, so a missing key reads back as null, and all accessors pass values through without
 * conversion.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class DeploymentLocation implements Model {
    @SerializedName("AssociationAddressId")

    private Integer associationAddressId;
    @SerializedName("CreatedBy")

    private Integer createdBy;
    @SerializedName("CreatedOn")

    private String createdOn;
    @SerializedName("CustomerAddress")

    private String customerAddress;
    @SerializedName("CustomerAddressId")

    private Integer customerAddressId;
    @SerializedName("CustomerCode")

    private String customerCode;
    @SerializedName("CustomerId")

    private Integer customerId;

    @SerializedName("CustomerName")

    private String customerName;
    /**
     * Latitude and longitude arrive as strings, so map or distance code must parse them, for
     * example Double.parseDouble("12.97"), and handle null or non-numeric text.
     */
    @SerializedName("Latitude")

    private String latitude;
    @SerializedName("Longitude")

    private String longitude;
    /**
     * The vehicle count is a String too, so "3" must be converted before any numeric comparison.
     */
    @SerializedName("NumberOfVehicle")

    private String numberOfVehicle;
    @SerializedName("OrderId")

    private Integer orderId;
    @SerializedName("OrganizationId")

    private Integer organizationId;
    /**
     * statusId holds the numeric status and statusName the text that came with it; nothing here
     * keeps them consistent if only one is set.
     */
    @SerializedName("StatusId")

    private Integer statusId;
    @SerializedName("StatusName")

    private String statusName;

    public Integer getAssociationAddressId() {
        return associationAddressId;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public Integer getCustomerAddressId() {
        return customerAddressId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Returns associationAddressId, so it is null until the AssociationAddressId key is read or
     * setAssociationAddressId is called.
     */
    @Override
    public Integer getID() {
        return associationAddressId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNumberOfVehicle() {
        return numberOfVehicle;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setAssociationAddressId(Integer associationAddressId) {
        this.associationAddressId = associationAddressId;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public void setCustomerAddressId(Integer customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNumberOfVehicle(String numberOfVehicle) {
        this.numberOfVehicle = numberOfVehicle;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
