/*
 * Describes one wallet transaction as parsed by Gson from the JSON keys named in @SerializedName,
 * along with who created and modified it and when. Its getID returns the numeric ID key, while
 * TransactionID is a separate string, so the two must not be mixed up when matching records. Every
 * field is boxed or a String, so any missing key reads back as null.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CorporateWalletTransactionDetails implements Model {
    /**
     * Stored as a String, unlike previousBalance and transactionAmount, which are Double, so a
     * value such as "150.5" must go through Double.parseDouble before it can be compared with
     * previousBalance 100.0.
     */
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;

    @SerializedName("CreatedBy")
    @Expose
    private Integer createdBy;

    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;

    @SerializedName("Details")
    @Expose
    private String details;

    /**
     * Maps the JSON key ID and is what getID returns through the Model interface; setID writes
     * this same field.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;

    @SerializedName("ModifiedBy")
    @Expose
    private Integer modifiedBy;

    @SerializedName("ModifiedOn")
    @Expose
    private String modifiedOn;

    @SerializedName("OperationName")
    @Expose
    private String operationName;

    @SerializedName("OperationType")
    @Expose
    private Integer operationType;

    @SerializedName("PreviousBalance")
    @Expose
    private Double previousBalance;

    /**
     * Boxed Double, so a missing amount is null, and unboxing it in double arithmetic throws
     * NullPointerException.
     */
    @SerializedName("TransactionAmount")
    @Expose
    private Double transactionAmount;

    /**
     * createdOn, modifiedOn and transactionDate are kept as the raw strings from JSON; no date
     * parsing happens in this class.
     */
    @SerializedName("TransactionDate")
    @Expose
    private String transactionDate;

    @SerializedName("TransactionID")
    @Expose
    private String transactionID;

    public String getClosingBalance() {
        return closingBalance;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public Integer getID() {
        return iD;
    }

    public Integer getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public String getOperationName() {
        return operationName;
    }

    public Integer getOperationType() {
        return operationType;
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

    public void setClosingBalance(String closingBalance) {
        this.closingBalance = closingBalance;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public void setModifiedBy(Integer modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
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
}
