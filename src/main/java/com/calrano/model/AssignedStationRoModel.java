/*
 * Holds a charging station's id, tenant, name, contact person, mobile number, code, status,
 * operator, address and selection flag as Gson fills them from the named JSON keys. Only the
 * station id and name have getters, so the other private fields have no accessor in this class.
 */
package com.calrano.model;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

public class AssignedStationRoModel implements Model{

    @SerializedName("ChargingStationId")
    private Integer ChargingStationId;
    @SerializedName("TenantID")
    private Integer TenantID;
    @SerializedName("ChargingStationName")
    private String ChargingStationName;
    @SerializedName("ChargingStationContactPersonName")
    private String ChargingStationContactPersonName;
    @SerializedName("ChargingStationMobileNumber")
    private String ChargingStationMobileNumber;
    @SerializedName("StationCode")
    private String StationCode;
    @SerializedName("StatusId")
    private Integer StatusId;
    @SerializedName("ChargingStationOperator")
    private String ChargingStationOperator;
    @SerializedName("ChargingStationAddress")
    private String ChargingStationAddress;
    @SerializedName("IsSelected")
    private Boolean IsSelected;

    public Integer getChargingStationId() {
        return ChargingStationId;
    }

    public String getChargingStationName() {
        return ChargingStationName;
    }

    /**
     * Returns null; the station id is read through getChargingStationId instead.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
