/*
 * Holds one charging station operator entry of a subscription: code, id, name, contact details, a
 * selection flag and an association id, mapped by Gson through @SerializedName. The accessors only
 * read and write fields, and getID returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubscriptionCPODetailsModel implements Model {
    @SerializedName("CPOCode")
    private String CPOCode;

    @SerializedName("CPOId")
    private Integer CPOId;

    @SerializedName("ChargingStationOperator")
    private String ChargingStationOperator;

    /**
     * Kept as a string, so any leading zeros or plus sign in the number stay unchanged through
     * parsing.
     */
    @SerializedName("ContactNumber")
    private String ContactNumber;

    @SerializedName("ContactPerson")
    private String ContactPerson;

    /**
     * A boxed Boolean, so it is null when the key is missing. Then if (getSelected()) throws
     * NullPointerException, while Boolean.TRUE.equals(getSelected()) treats null as false.
     */
    @SerializedName("IsSelected")
    private Boolean IsSelected;

    @SerializedName("SubscriptionCPOAssociationID")
    private Integer SubscriptionCPOAssociationID;

    @Override
    public Integer getID() {
        return null;
    }

    public String getCPOCode() {
        return CPOCode;
    }

    public void setCPOCode(String CPOCode) {
        this.CPOCode = CPOCode;
    }

    public Integer getCPOId() {
        return CPOId;
    }

    public void setCPOId(Integer CPOId) {
        this.CPOId = CPOId;
    }

    public String getChargingStationOperator() {
        return ChargingStationOperator;
    }

    public void setChargingStationOperator(String chargingStationOperator) {
        ChargingStationOperator = chargingStationOperator;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    /**
     * The accessors drop the Is prefix used by the field and the JSON key, so callers use
     * getSelected, not getIsSelected.
     */
    public Boolean getSelected() {
        return IsSelected;
    }

    public void setSelected(Boolean selected) {
        IsSelected = selected;
    }

    public Integer getSubscriptionCPOAssociationID() {
        return SubscriptionCPOAssociationID;
    }

    public void setSubscriptionCPOAssociationID(Integer subscriptionCPOAssociationID) {
        SubscriptionCPOAssociationID = subscriptionCPOAssociationID;
    }
}
