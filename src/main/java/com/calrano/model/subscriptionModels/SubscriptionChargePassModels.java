/*
 * Holds one charge-pass subscription record as read from JSON, with each key fixed by its
 * @SerializedName string. The Java names can change, but those strings must match the payload.
 * Every scalar is a String or a boxed type, so a key missing from the payload leaves null rather
 * than a default. The CPODetails array becomes a list of SubscriptionCPODetailsModel. Getters and
 * setters only read and write fields; nothing is parsed, checked or derived here.
 */
package com.calrano.model.subscriptionModels;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.calrano.model.SubscriptionCPODetailsModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SubscriptionChargePassModels implements Model {


    @Expose
    @SerializedName("ActionId")
    private Integer ActionId;

    /**
     * This and the other dates, ExpiryDate, CreatedOn and ModifiedOn, stay as raw strings;
     * comparing or ordering them needs parsing in whatever format the payload uses.
     */
    @Expose
    @SerializedName("ApplicableDateFrom")
    private String ApplicableDateFrom;

    @Expose
    @SerializedName("CreatedBy")
    private Integer CreatedBy;

    @Expose
    @SerializedName("CreatedOn")
    private String CreatedOn;

    /**
     * Percentages and amounts are strings, so arithmetic needs parsing first: Double.parseDouble
     * on "10" gives 10.0, but a blank string throws NumberFormatException and null throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("DiscountPercentage")
    private String DiscountPercentage;

    @Expose
    @SerializedName("DurationTypeId")
    private Integer DurationTypeId;

    @Expose
    @SerializedName("ExpiryDate")
    private String ExpiryDate;

    /**
     * The vehicle-class flags are separate Booleans; nothing here stops several being true at
     * once, and each is null when its key is absent.
     */
    @Expose
    @SerializedName("FourWheeler")
    private Boolean FourWheeler;

    @Expose
    @SerializedName("HMV")
    private Boolean HMV;

    /**
     * Boolean rather than boolean, so an absent key gives null; a check like if (getActive())
     * unboxes and throws NullPointerException on null, while Boolean.TRUE.equals(getActive())
     * treats null as false.
     */
    @Expose
    @SerializedName("IsActive")
    private Boolean IsActive;

    @Expose
    @SerializedName("IsChargePass")
    private Boolean IsChargePass;

    @Expose
    @SerializedName("IsCorporate")
    private Boolean IsCorporate;

    @Expose
    @SerializedName("IsPlugAndCharge")
    private Boolean IsPlugAndCharge;

    @Expose
    @SerializedName("IsSystemCreated")
    private Boolean IsSystemCreated;

    @Expose
    @SerializedName("IsUser")
    private Boolean IsUser;

    /**
     * Both energy totals are boxed Double and are null when absent; this class does not relate or
     * check them against each other.
     */
    @Expose
    @SerializedName("KWHConsumeUsed")
    private Double KWHConsumeUsed;

    @Expose
    @SerializedName("KWHConsumed")
    private Double KWHConsumed;

    @Expose
    @SerializedName("ModifiedBy")
    private Integer ModifiedBy;

    @Expose
    @SerializedName("ModifiedOn")
    private String ModifiedOn;

    /**
     * Session counts are boxed Integer, so comparing or subtracting them unboxes and needs a null
     * check first.
     */
    @Expose
    @SerializedName("NoOfSessions")
    private Integer NoOfSessions;

    @Expose
    @SerializedName("NoOfSessionsUsed")
    private Integer NoOfSessionsUsed;

    @Expose
    @SerializedName("OrganizationId")
    private Integer OrganizationId;

    @Expose
    @SerializedName("ProductId")
    private Integer ProductId;

    @Expose
    @SerializedName("StatusId")
    private Integer StatusId;

    @Expose
    @SerializedName("SubscriptionAmount")
    private String SubscriptionAmount;

    @Expose
    @SerializedName("SubscriptionAmountDiscount")
    private String SubscriptionAmountDiscount;

    @Expose
    @SerializedName("SubscriptionDescription")
    private String SubscriptionDescription;

    @Expose
    @SerializedName("SubscriptionDuration")
    private Integer SubscriptionDuration;

    @Expose
    @SerializedName("SubscriptionDurationId")
    private Integer SubscriptionDurationId;

    @Expose
    @SerializedName("SubscriptionDurationName")
    private String SubscriptionDurationName;

    @Expose
    @SerializedName("SubscriptionEndReasonId")
    private Integer SubscriptionEndReasonId;

    @Expose
    @SerializedName("SubscriptionMasterId")
    private Integer SubscriptionMasterId;

    @Expose
    @SerializedName("SubscriptionMasterName")
    private String SubscriptionMasterName;

    @Expose
    @SerializedName("SubscriptionTypeId")
    private Integer SubscriptionTypeId;

    @Expose
    @SerializedName("SubscriptionValue")
    private String SubscriptionValue;

    /**
     * The JSON key has a lower-case d; changing the string to match the casing of other keys would
     * stop this field from being filled.
     */
    @Expose
    @SerializedName("SubscriptiondetailID")
    private Integer SubscriptiondetailID;

    @Expose
    @SerializedName("ThreeWheeler")
    private Boolean ThreeWheeler;

    @Expose
    @SerializedName("TwoWheeler")
    private Boolean TwoWheeler;

    @SerializedName("CPODetails")
    private List<SubscriptionCPODetailsModel> subscriptionCPODetailsModelList;

    public Integer getActionId() {
        return ActionId;
    }

    /**
     * Getters for fields named with an Is prefix drop that prefix, so getActive returns IsActive;
     * the matching setters follow the same naming.
     */
    public Boolean getActive() {
        return IsActive;
    }

    public String getApplicableDateFrom() {
        return ApplicableDateFrom;
    }

    public Boolean getChargePass() {
        return IsChargePass;
    }

    public Boolean getCorporate() {
        return IsCorporate;
    }

    public Integer getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getDiscountPercentage() {
        return DiscountPercentage;
    }

    public Integer getDurationTypeId() {
        return DurationTypeId;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public Boolean getFourWheeler() {
        return FourWheeler;
    }

    public Boolean getHMV() {
        return HMV;
    }

    public Double getKWHConsumeUsed() {
        return KWHConsumeUsed;
    }

    public Double getKWHConsumed() {
        return KWHConsumed;
    }

    public Integer getModifiedBy() {
        return ModifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public Integer getNoOfSessions() {
        return NoOfSessions;
    }

    public Integer getNoOfSessionsUsed() {
        return NoOfSessionsUsed;
    }

    public Integer getOrganizationId() {
        return OrganizationId;
    }

    public Boolean getPlugAndCharge() {
        return IsPlugAndCharge;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public String getSubscriptionAmount() {
        return SubscriptionAmount;
    }

    public String getSubscriptionAmountDiscount() {
        return SubscriptionAmountDiscount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object; it is null when CPODetails was absent or skipped.
     */
    public List<SubscriptionCPODetailsModel> getSubscriptionCPODetailsModelList() {
        return subscriptionCPODetailsModelList;
    }

    public String getSubscriptionDescription() {
        return SubscriptionDescription;
    }

    public Integer getSubscriptionDuration() {
        return SubscriptionDuration;
    }

    public Integer getSubscriptionDurationId() {
        return SubscriptionDurationId;
    }

    public String getSubscriptionDurationName() {
        return SubscriptionDurationName;
    }

    public Integer getSubscriptionEndReasonId() {
        return SubscriptionEndReasonId;
    }

    public Integer getSubscriptionMasterId() {
        return SubscriptionMasterId;
    }

    public String getSubscriptionMasterName() {
        return SubscriptionMasterName;
    }

    public Integer getSubscriptionTypeId() {
        return SubscriptionTypeId;
    }

    public String getSubscriptionValue() {
        return SubscriptionValue;
    }

    public Integer getSubscriptiondetailID() {
        return SubscriptiondetailID;
    }

    public Boolean getSystemCreated() {
        return IsSystemCreated;
    }

    public Boolean getThreeWheeler() {
        return ThreeWheeler;
    }

    public Boolean getTwoWheeler() {
        return TwoWheeler;
    }

    public Boolean getUser() {
        return IsUser;
    }

    public void setActionId(Integer actionId) {
        ActionId = actionId;
    }

    public void setActive(Boolean active) {
        IsActive = active;
    }

    public void setApplicableDateFrom(String applicableDateFrom) {
        ApplicableDateFrom = applicableDateFrom;
    }

    public void setChargePass(Boolean chargePass) {
        IsChargePass = chargePass;
    }

    public void setCorporate(Boolean corporate) {
        IsCorporate = corporate;
    }

    public void setCreatedBy(Integer createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public void setDiscountPercentage(String discountPercentage) {
        DiscountPercentage = discountPercentage;
    }

    public void setDurationTypeId(Integer durationTypeId) {
        DurationTypeId = durationTypeId;
    }

    public void setExpiryDate(String expiryDate) {
        ExpiryDate = expiryDate;
    }

    public void setFourWheeler(Boolean fourWheeler) {
        FourWheeler = fourWheeler;
    }

    /**
     * Needs this. because the parameter has the same name as the field; the two KWH setters below
     * rely on the same form.
     */
    public void setHMV(Boolean HMV) {
        this.HMV = HMV;
    }

    public void setKWHConsumeUsed(Double KWHConsumeUsed) {
        this.KWHConsumeUsed = KWHConsumeUsed;
    }

    public void setKWHConsumed(Double KWHConsumed) {
        this.KWHConsumed = KWHConsumed;
    }

    public void setModifiedBy(Integer modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public void setNoOfSessions(Integer noOfSessions) {
        NoOfSessions = noOfSessions;
    }

    public void setNoOfSessionsUsed(Integer noOfSessionsUsed) {
        NoOfSessionsUsed = noOfSessionsUsed;
    }

    public void setOrganizationId(Integer organizationId) {
        OrganizationId = organizationId;
    }

    public void setPlugAndCharge(Boolean plugAndCharge) {
        IsPlugAndCharge = plugAndCharge;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        SubscriptionAmount = subscriptionAmount;
    }

    public void setSubscriptionAmountDiscount(String subscriptionAmountDiscount) {
        SubscriptionAmountDiscount = subscriptionAmountDiscount;
    }

    public void setSubscriptionCPODetailsModelList(List<SubscriptionCPODetailsModel> subscriptionCPODetailsModelList) {
        this.subscriptionCPODetailsModelList = subscriptionCPODetailsModelList;
    }

    public void setSubscriptionDescription(String subscriptionDescription) {
        SubscriptionDescription = subscriptionDescription;
    }

    public void setSubscriptionDuration(Integer subscriptionDuration) {
        SubscriptionDuration = subscriptionDuration;
    }

    public void setSubscriptionDurationId(Integer subscriptionDurationId) {
        SubscriptionDurationId = subscriptionDurationId;
    }

    public void setSubscriptionDurationName(String subscriptionDurationName) {
        SubscriptionDurationName = subscriptionDurationName;
    }

    public void setSubscriptionEndReasonId(Integer subscriptionEndReasonId) {
        SubscriptionEndReasonId = subscriptionEndReasonId;
    }

    public void setSubscriptionMasterId(Integer subscriptionMasterId) {
        SubscriptionMasterId = subscriptionMasterId;
    }

    public void setSubscriptionMasterName(String subscriptionMasterName) {
        SubscriptionMasterName = subscriptionMasterName;
    }

    public void setSubscriptionTypeId(Integer subscriptionTypeId) {
        SubscriptionTypeId = subscriptionTypeId;
    }

    public void setSubscriptionValue(String subscriptionValue) {
        SubscriptionValue = subscriptionValue;
    }

    public void setSubscriptiondetailID(Integer subscriptiondetailID) {
        SubscriptiondetailID = subscriptiondetailID;
    }

    public void setSystemCreated(Boolean systemCreated) {
        IsSystemCreated = systemCreated;
    }

    public void setThreeWheeler(Boolean threeWheeler) {
        ThreeWheeler = threeWheeler;
    }

    public void setTwoWheeler(Boolean twoWheeler) {
        TwoWheeler = twoWheeler;
    }

    public void setUser(Boolean user) {
        IsUser = user;
    }

    /**
     * Returns null for the Model id; this record's numeric ids, such as SubscriptiondetailID, are
     * read through their own getters.
     */
    @Override
    public Integer getID() {
        return null;
    }




}
