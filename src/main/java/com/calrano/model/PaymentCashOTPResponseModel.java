/*
 * Receives an OTP value and its id as two Gson-mapped Strings; both stay null when the JSON lacks
 * the matching key, since nothing sets defaults.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PaymentCashOTPResponseModel {
    @SerializedName("OTP")
    @Expose
    private String otp;
    @SerializedName("OTPId")
    @Expose
    private String otpId;

    public String getOtp() {
        return otp;
    }

    public String getOtpId() {
        return otpId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }
}
