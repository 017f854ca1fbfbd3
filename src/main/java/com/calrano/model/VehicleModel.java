/*
 * Holds one vehicle's description, charging and battery data. Gson fills part of it from annotated
 * keys, and the rest is set through public fields or setters. Beyond plain accessors it derives
 * three values: getsOC rounds the stored state of charge to one decimal,
 * getInputPercentBatteryCapacity turns a percentage into an amount of BatteryCapacity, and
 * compareTo orders vehicles by CorporateVehicleId. getID reports VehicleID, and toString yields
 * the registration number, so the object prints as that number wherever it is turned into text.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

@Keep
public class VehicleModel implements Model, Comparable<VehicleModel> {

    /**
     * compareTo sorts on this field. As an unannotated primitive it defaults to 0, so vehicles
     * where it was never set compare equal to each other.
     */
    private int CorporateVehicleId;
    @Expose
    @SerializedName("ManufacturerId")
    private Integer ManufacturerId;
    @Expose
    @SerializedName("ManufacturerName")
    private String manufacturerName;
    @Expose
    @SerializedName("ModelName")
    private String modelName;
    /**
     * These public, unannotated fields can be written directly or through setters, and a default
     * Gson maps them from keys spelled like the field names.
     */
    public int ActionID;
    public String ConnectorName;
    public int ConnectorTypeId;
    public int EmployeeID;
    /**
     * isPrefered reads this flag and setPrefered writes it. IsPreferredUpdate is a separate flag
     * with its own getter and setter.
     */
    public boolean IsPreferredCheck;
    @Expose
    @SerializedName("RunningCapacity")
    private Double runningCapacity;
    @Expose
    @SerializedName("ImageUrl")
    String imageUrl;
    @Expose
    @SerializedName("DistanceToEmpty")
    private Double distanceToEmpty;
    @Expose
    @SerializedName("Efficiency")
    private Double Efficiency;
    @Expose
    @SerializedName("FuelCapacity")
    private Integer fuelCapacity;
    @Expose
    @SerializedName("ConnectorType")
    private List<ConnectorTypeDetailsModel> connectorType;
    @Expose
    @SerializedName("CorporateConnectorTypes")
    private List<ConnectorTypeDetailsModel> CorporateConnectorTypes;
    /**
     * Holds the raw state of charge as received. getsOC never returns it directly, only a rounded
     * copy.
     */
    @Expose
    @SerializedName("SOC")
    private Double sOC;
    @Expose
    @SerializedName("VariationFactor")
    private Double variationFactor;
    public String RegistrationNumber;
    private String VINNumber;
    public int VehicleID;
    private int VehicleTypeId;
    private int OrganizationId;
    public int StatusID;
    /**
     * As a primitive double it reads 0.0 until set, and getInputPercentBatteryCapacity then
     * returns 0.
     */
    private double BatteryCapacity;
    private int ModelId;
    private double LeftToRightDistance;
    private float DistanceBetweenPoints;
    private float DistanceBeforeLastPoint;
    private float DistanceFromCSShown;
    public boolean IsPreferredUpdate;

    /**
     * Rounds a positive SoC to one decimal by formatting and then reparsing. DecimalFormat's
     * default HALF_EVEN mode applies, so 45.67 becomes 45.7 and 45.25 becomes 45.2. Null, zero and
     * negative inputs all give 0.0.
     */
    private double getRoundOfSoC(Double soc) {
        // Fixed '.' separator so the formatted text parses back in any locale
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // The null check must come first, because soc > 0 unboxes soc and would throw
        // NullPointerException on null.
        if (soc != null && soc > 0) {
            // Only the parameter is reassigned; the sOC field keeps its unrounded value.
            soc = Double.parseDouble(df.format(soc));
            return soc;
        } else {
            return 0.0;
        }
    }

    /**
     * Sorts by ascending CorporateVehicleId. It compares instead of subtracting, so extreme ids
     * cannot overflow; for example, 3 against 7 gives -1. A null argument throws
     * NullPointerException.
     */
    @Override
    public int compareTo(VehicleModel o) {
        if (this.CorporateVehicleId > o.getCorporateVehicleId())
            return +1;

        if (this.CorporateVehicleId < o.getCorporateVehicleId())
            return -1;

        return 0;
    }

    public int getActionID() {
        return ActionID;
    }

    public double getBatteryCapacity() {
        return BatteryCapacity;
    }

    public String getConnectorName() {
        return ConnectorName;
    }

    public List<ConnectorTypeDetailsModel> getConnectorType() {
        return connectorType;
    }

    public int getConnectorTypeId() {
        return ConnectorTypeId;
    }

    public List<ConnectorTypeDetailsModel> getCorporateConnectorTypes() {
        return CorporateConnectorTypes;
    }

    public int getCorporateVehicleId() {
        return CorporateVehicleId;
    }

    public float getDistanceBeforeLastPoint() {
        return DistanceBeforeLastPoint;
    }

    public float getDistanceBetweenPoints() {
        return DistanceBetweenPoints;
    }

    public float getDistanceFromCSShown() {
        return DistanceFromCSShown;
    }

    public Double getDistanceToEmpty() {
        return distanceToEmpty;
    }

    public Double getEfficiency() {
        return Efficiency;
    }

    public int getEmployeeID() {
        return EmployeeID;
    }

    public Integer getFuelCapacity() {
        return fuelCapacity;
    }

    /**
     * Returns VehicleID boxed, so the result is 0, never null, when no id was set.
     */
    @Override
    public Integer getID() {
        return VehicleID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Computes BatteryCapacity × InputPercent / 100, rounds it HALF_UP to two decimals, then
     * truncates it to int with intValue. Example: capacity 30.5 at 15 percent gives 457.5, then
     * 4.575, rounded to 4.58 and returned as 4. Negative results truncate toward zero.
     */
    public int getInputPercentBatteryCapacity(int InputPercent) {

        try {
            double TempAmount = BatteryCapacity*InputPercent;
            BigDecimal bg = BigDecimal.valueOf(TempAmount).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            return bg.intValue();
        }catch (Exception e){
            return 0;
        }
    }

    public double getLeftToRightDistance() {
        return LeftToRightDistance;
    }

    public Integer getManufacturerId() {
        return ManufacturerId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public int getModelId() {
        return ModelId;
    }

    public String getModelName() {
        return modelName;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public Double getRunningCapacity() {
        return runningCapacity;
    }

    public int getStatusID() {
        return StatusID;
    }

    public String getVINNumber() {
        return VINNumber;
    }

    public Double getVariationFactor() {
        return variationFactor;
    }

    public int getVehicleID() {
        return VehicleID;
    }

    public int getVehicleTypeId() {
        return VehicleTypeId;
    }

    /**
     * Returns the value rounded by getRoundOfSoC, which is 0.0 when the stored value is null or
     * not positive. Gson serialization reads the field, not this getter, so it still writes the
     * raw value.
     */
    public Double getsOC() {
        return getRoundOfSoC(sOC);
    }

    public boolean isPrefered() {
        return IsPreferredCheck;
    }

    public boolean isPreferredUpdate() {
        return IsPreferredUpdate;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public void setBatteryCapacity(double batteryCapacity) {
        BatteryCapacity = batteryCapacity;
    }

    public void setConnectorName(String connectorName) {
        ConnectorName = connectorName;
    }

    public void setConnectorType(List<ConnectorTypeDetailsModel> connectorType) {
        this.connectorType = connectorType;
    }

    public void setConnectorTypeId(int connectorTypeId) {
        ConnectorTypeId = connectorTypeId;
    }

    public void setCorporateConnectorTypes(List<ConnectorTypeDetailsModel> corporateConnectorTypes) {
        CorporateConnectorTypes = corporateConnectorTypes;
    }

    public void setCorporateVehicleId(int corporateVehicleId) {
        CorporateVehicleId = corporateVehicleId;
    }

    public void setDistanceBeforeLastPoint(float distanceBeforeLastPoint) {
        DistanceBeforeLastPoint = distanceBeforeLastPoint;
    }

    public void setDistanceBetweenPoints(float distanceBetweenPoints) {
        DistanceBetweenPoints = distanceBetweenPoints;
    }

    public void setDistanceFromCSShown(float distanceFromCSShown) {
        DistanceFromCSShown = distanceFromCSShown;
    }

    public void setDistanceToEmpty(Double distanceToEmpty) {
        this.distanceToEmpty = distanceToEmpty;
    }

    public void setEfficiency(Double efficiency) {
        Efficiency = efficiency;
    }

    public void setEmployeeID(int employeeID) {
        EmployeeID = employeeID;
    }

    public void setFuelCapacity(Integer fuelCapacity) {
        this.fuelCapacity = fuelCapacity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLeftToRightDistance(double leftToRightDistance) {
        LeftToRightDistance = leftToRightDistance;
    }

    public void setManufacturerId(Integer manufacturerId) {
        ManufacturerId = manufacturerId;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setModelId(int modelId) {
        ModelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public void setPrefered(boolean prefered) {
        IsPreferredCheck = prefered;
    }

    public void setPreferredUpdate(boolean preferredUpdate) {
        IsPreferredUpdate = preferredUpdate;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
    }

    public void setRunningCapacity(Double runningCapacity) {
        this.runningCapacity = runningCapacity;
    }

    public void setStatusID(int statusID) {
        StatusID = statusID;
    }

    public void setVINNumber(String VINNumber) {
        this.VINNumber = VINNumber;
    }

    public void setVariationFactor(Double variationFactor) {
        this.variationFactor = variationFactor;
    }

    public void setVehicleID(int vehicleID) {
        VehicleID = vehicleID;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        VehicleTypeId = vehicleTypeId;
    }

    /**
     * Stores the value unrounded; rounding happens only on read.
     */
    public void setsOC(Double sOC) {
        this.sOC = sOC;
    }

    /**
     * Returns RegistrationNumber unchanged, so the result can be null.
     */
    @Override
    public String toString() {
        return getRegistrationNumber();
    }
}
