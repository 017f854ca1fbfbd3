/*
 * Holds the operator name, contact person and contact number for a charging station; the fields
 * are public, so code may read or write them directly as well as through the accessors.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class AssignedCPOModel implements Model {

    public String ChargingStationOperator;
    public String ContactPerson;
    public String ContactNumber;

    public String getChargingStationOperator() {
        return ChargingStationOperator;
    }

    public void setChargingStationOperator(String ChargingStationOperator) {
        this.ChargingStationOperator = ChargingStationOperator;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String ContactPerson) {
        this.ContactPerson = ContactPerson;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String ContactNumber) {
        this.ContactNumber = ContactNumber;
    }

    /**
     * Returns null, so this record carries no identifier for Model.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
