/*
 * Records one promo-code use or attempt. It holds the tax and total amounts, the transaction and
 * promo-code ids, the promo amount, who made the attempt and when, and flags for after-charging,
 * subscription and success. Every key is fixed by @SerializedName. All accessors only read or
 * write their field, and getID always returns null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SavePromoCodeTransactionModel implements Model {
    /**
     * Amounts are kept as Strings, so this class does no arithmetic or rounding. Values go out
     * exactly as they were set or received.
     */
    @Expose
    @SerializedName("ActualTax")
    private String actualTax;
    @Expose
    @SerializedName("ActualTotalAmount")
    private String actualTotalAmount;
    @Expose
    @SerializedName("TransactionId")
    private String transactionId;
    @Expose
    @SerializedName("PromocodeId")
    private String promocodeId;
    @Expose
    @SerializedName("PromoCodeAmount")
    private String promoCodeAmount;
    /**
     * Because this field is typed Object, Gson fills it with whatever the JSON holds. A number
     * becomes a Double, text becomes a String, and a nested object becomes a map. Callers must
     * check the runtime type before casting.
     */
    @Expose
    @SerializedName("OrganizationID")
    private Object organizationID;
    /**
     * The same Object typing applies here, so a display name that arrives as something other than
     * text is kept as that other type.
     */
    @Expose
    @SerializedName("EmployeeDisplayName")
    private Object employeeDisplayName;
    @Expose
    @SerializedName("AttemptedBy")
    private String attemptedBy;
    @Expose
    @SerializedName("DateUsedOrAttempted")
    private String dateUsedOrAttempted;
    /**
     * The flags are Boolean objects, so a missing key stays null. Unboxing them to boolean would
     * throw a NullPointerException.
     */
    @Expose
    @SerializedName("IsAfterCharging")
    private Boolean IsAfterCharging;
    @Expose
    @SerializedName("IsSubscription")
    private Boolean IsSubscription;
    /**
     * This field is lowercase isSuccess, while IsAfterCharging and IsSubscription are capitalized.
     * The annotations keep all three keys in the same form regardless.
     */
    @Expose
    @SerializedName("IsSuccess")
    private Boolean isSuccess;

    public SavePromoCodeTransactionModel() {
    }

    public String getActualTax() {
        return actualTax;
    }

    public void setActualTax(String actualTax) {
        this.actualTax = actualTax;
    }

    public String getActualTotalAmount() {
        return actualTotalAmount;
    }

    public void setActualTotalAmount(String actualTotalAmount) {
        this.actualTotalAmount = actualTotalAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPromocodeId() {
        return promocodeId;
    }

    public void setPromocodeId(String promocodeId) {
        this.promocodeId = promocodeId;
    }

    public String getPromoCodeAmount() {
        return promoCodeAmount;
    }

    public void setPromoCodeAmount(String promoCodeAmount) {
        this.promoCodeAmount = promoCodeAmount;
    }

    public Object getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(Object organizationID) {
        this.organizationID = organizationID;
    }

    public Object getEmployeeDisplayName() {
        return employeeDisplayName;
    }

    public void setEmployeeDisplayName(Object employeeDisplayName) {
        this.employeeDisplayName = employeeDisplayName;
    }

    public String getAttemptedBy() {
        return attemptedBy;
    }

    public void setAttemptedBy(String attemptedBy) {
        this.attemptedBy = attemptedBy;
    }

    public String getDateUsedOrAttempted() {
        return dateUsedOrAttempted;
    }

    public void setDateUsedOrAttempted(String dateUsedOrAttempted) {
        this.dateUsedOrAttempted = dateUsedOrAttempted;
    }

    /**
     * The accessor pairs drop the "Is" prefix: getSubscription, getAfterCharging and getSuccess
     * read IsSubscription, IsAfterCharging and isSuccess.
     */
    public Boolean getSubscription() {
        return IsSubscription;
    }

    public void setSubscription(Boolean subscription) {
        IsSubscription = subscription;
    }

    public Boolean getAfterCharging() {
        return IsAfterCharging;
    }

    public void setAfterCharging(Boolean afterCharging) {
        IsAfterCharging = afterCharging;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    /**
     * Always returns null, because this record has no numeric identifier of its own.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
