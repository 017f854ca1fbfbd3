/*
 * Holds the outcome of an OTP check for a corporate booking, filled by Gson from the JSON keys
 * named in each @SerializedName. Each field has a plain getter and setter with no validation, so a
 * field stays null when its key is missing. getID always returns null, so the Model contract gets
 * no identifier from this class.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CorporateUserAuthorizationModel implements Model {
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    @SerializedName("ExpiryDateTime")
    @Expose
    private String expiryDateTime;
    @SerializedName("ExpiryDateTimeString")
    @Expose
    private String expiryDateTimeString;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("OTP")
    @Expose
    private String oTP;
    /**
     * Boxed Boolean, so a missing key gives null rather than false, and testing it directly in an
     * if statement unboxes it and throws NullPointerException on null.
     */
    @SerializedName("OTPVerificationStatus")
    @Expose
    private Boolean oTPVerificationStatus;
    /**
     * Typed Object, so Gson fills it with whatever the JSON holds, such as a String, a Double or a
     * Map, and readers must check the type before casting.
     */
    @SerializedName("OTPVerificationText")
    @Expose
    private Object oTPVerificationText;
    @SerializedName("OrganizationId")
    @Expose
    private String organizationId;

    public String getBookingId() {
        return bookingId;
    }

    public String getExpiryDateTime() {
        return expiryDateTime;
    }

    public String getExpiryDateTimeString() {
        return expiryDateTimeString;
    }

    @Override
    public Integer getID() {
        return null;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOTP() {
        return oTP;
    }

    public Boolean getOTPVerificationStatus() {
        return oTPVerificationStatus;
    }

    public Object getOTPVerificationText() {
        return oTPVerificationText;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setExpiryDateTime(String expiryDateTime) {
        this.expiryDateTime = expiryDateTime;
    }

    public void setExpiryDateTimeString(String expiryDateTimeString) {
        this.expiryDateTimeString = expiryDateTimeString;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    public void setOTPVerificationStatus(Boolean oTPVerificationStatus) {
        this.oTPVerificationStatus = oTPVerificationStatus;
    }

    public void setOTPVerificationText(Object oTPVerificationText) {
        this.oTPVerificationText = oTPVerificationText;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
