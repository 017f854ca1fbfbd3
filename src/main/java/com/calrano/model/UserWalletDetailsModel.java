/*
 * Holds one wallet transaction record as Gson deserializes it. The annotated fields take their
 * values from the matching JSON keys, and the getters and setters read and overwrite them one to
 * one, with no checks or conversion. Amounts and balances are Double wrappers and dates stay as
 * raw strings, so any key missing from the response leaves its field null. Three unannotated
 * string fields sit beside them and are filled through their setters or by name.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserWalletDetailsModel implements Model {

    @Expose
    @SerializedName("ID")
    private Integer iD;
    @Expose
    @SerializedName("OperationType")
    private Integer OperationType;
    @Expose
    @SerializedName("TransactionID")
    private String transactionID;
    @Expose
    @SerializedName("TransactionAmount")
    private Double transactionAmount;
    @Expose
    @SerializedName("TransactionDate")
    private String transactionDate;
    @Expose
    @SerializedName("Balance")
    private Double Balance;
    @Expose
    @SerializedName("Details")
    private String details;
    @Expose
    @SerializedName("PreviousBalance")
    private Double previousBalance;
    @Expose
    @SerializedName("CreatedOn")
    private String createdOn;
    private String OrderId;
    private String ClosingBalance;
    private String TranscationDateString;

    /**
     * Balance is a Double wrapper, so it is null when the key was absent, and unboxing it to
     * double then throws NullPointerException.
     */
    public Double getBalance() {
        return Balance;
    }

    public String getClosingBalance() {
        return ClosingBalance;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Returns null for the Model identifier whatever the content; the deserialized ID is read
     * through getiD instead.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public Integer getOperationType() {
        return OperationType;
    }

    public String getOrderId() {
        return OrderId;
    }

    public Double getPreviousBalance() {
        return previousBalance;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getTranscationDateString() {
        return TranscationDateString;
    }

    public Integer getiD() {
        return iD;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public void setClosingBalance(String closingBalance) {
        ClosingBalance = closingBalance;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setOperationType(Integer operationType) {
        OperationType = operationType;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setPreviousBalance(Double previousBalance) {
        this.previousBalance = previousBalance;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setTranscationDateString(String transcationDateString) {
        TranscationDateString = transcationDateString;
    }

    public void setiD(Integer iD) {
        this.iD = iD;
    }
}
