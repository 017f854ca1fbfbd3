/*
 * Holds a payment result decoded by Gson from JSON: order and reference ids, payment mode,
 * message, amount, date-time, purpose and status. All of them are strings with plain accessors.
 * getID returns null, so no id comes through the Model method.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class BillDeskResponseModel implements Model {

    @SerializedName("OrderId")
    private String OrderId;

    @SerializedName("ReferenceNumber")
    private String referenceNumber;

    @SerializedName("CPOLogo")
    private String CPOLogo;

    @SerializedName("PaymentMode")
    private String paymentMode;

    @SerializedName("ResponseMessage")
    private String responseMessage;

    /**
     * Amount and date-time are kept as text, and no number, currency or date format is checked
     * here. A value like "150.00" must be parsed by the caller before any sum.
     */
    @SerializedName("TransactionAmount")
    private String transactionAmount;

    @SerializedName("DateTime")
    private String dateTime;

    @SerializedName("Purpose")
    private String Purpose;

    /**
     * Status is stored as whatever string the payload sent. No fixed set of values is enforced, so
     * callers comparing it must match the exact text and case.
     */
    @SerializedName("Status")
    private String status;

    public String getOrderId() {
        return OrderId;
    }

    /**
     * The OrderId and Purpose setters assign without this because the lowercase parameter names
     * differ from the capitalised field names.
     */
    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getCPOLogo() {
        return CPOLogo;
    }

    public void setCPOLogo(String CPOLogo) {
        this.CPOLogo = CPOLogo;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getPurpose() {
        return Purpose;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null regardless of OrderId or ReferenceNumber, which stay available only through
     * their own getters.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
