/*
 * Holds a payment gateway's transaction result as Gson-mapped fields. Each JSON key is bound by
 * @SerializedName to a field with a plain getter and setter, with no logic in between. @Keep stops
 * code shrinking from removing or renaming the class, whose fields Gson reads by reflection.
 * Fields are declared both above and below the accessors; Java lets methods use fields declared
 * later, and Gson matches keys by annotation, not by declaration order. Every value is a String
 * except the booking, payment, action, request and gateway ids and the promo amount.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class PayTmResponseModel implements Model {
    /**
     * Public as well as wrapped by getBookingId and setBookingId, so callers can reach it either
     * way; as an int it reads 0 when the JSON has no BookingId.
     */
    @SerializedName("BookingId")
    public int bookingId;
    /**
     * The field name starts with a capital letter, but only the annotation decides the JSON key,
     * so the key PaymentID binds to it regardless of the Java spelling.
     */
    @SerializedName("PaymentID")
    private long PaymentID;
    @SerializedName("ActionID")
    private int actionID;
    @SerializedName("MID")
    private String mID;
    /**
     * The amount stays a String exactly as received; any arithmetic on it needs parsing by the
     * caller, and it is null when the key is absent.
     */
    @SerializedName("TXNAMOUNT")
    private String tXNAMOUNT;
    @SerializedName("CURRENCY")
    private String cURRENCY;
    @SerializedName("TXNID")
    private String tXNID;
    @SerializedName("BANKTXNID")
    private String bANKTXNID;

    public void setPaymentID(long paymentID) {
        this.PaymentID = paymentID;
    }

    public long getPaymentID() {
        return PaymentID;
    }

    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public int getActionID() {
        return actionID;
    }

    public void setMID(String mID) {
        this.mID = mID;
    }

    public String getMID() {
        return mID;
    }

    public void setTXNAMOUNT(String tXNAMOUNT) {
        this.tXNAMOUNT = tXNAMOUNT;
    }

    public String getTXNAMOUNT() {
        return tXNAMOUNT;
    }

    public void setCURRENCY(String cURRENCY) {
        this.cURRENCY = cURRENCY;
    }

    public String getCURRENCY() {
        return cURRENCY;
    }

    public void setTXNID(String tXNID) {
        this.tXNID = tXNID;
    }

    public String getTXNID() {
        return tXNID;
    }

    public void setBANKTXNID(String bANKTXNID) {
        this.bANKTXNID = bANKTXNID;
    }

    public String getBANKTXNID() {
        return bANKTXNID;
    }

    public String getORDERID() {
        return oRDERID;
    }

    public void setORDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }

    public String getBANKNAME() {
        return bANKNAME;
    }

    public void setBANKNAME(String bANKNAME) {
        this.bANKNAME = bANKNAME;
    }

    public String getRESPCODE() {
        return rESPCODE;
    }

    public void setRESPCODE(String rESPCODE) {
        this.rESPCODE = rESPCODE;
    }

    public String getPAYMENTMODE() {
        return pAYMENTMODE;
    }

    public void setPAYMENTMODE(String pAYMENTMODE) {
        this.pAYMENTMODE = pAYMENTMODE;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(String sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getCHECKSUMHASH() {
        return cHECKSUMHASH;
    }

    public void setCHECKSUMHASH(String cHECKSUMHASH) {
        this.cHECKSUMHASH = cHECKSUMHASH;
    }

    public String getTXNDATE() {
        return tXNDATE;
    }

    public void setTXNDATE(String tXNDATE) {
        this.tXNDATE = tXNDATE;
    }

    public String getGATEWAYNAME() {
        return gATEWAYNAME;
    }

    public void setGATEWAYNAME(String gATEWAYNAME) {
        this.gATEWAYNAME = gATEWAYNAME;
    }

    public String getRESPMSG() {
        return rESPMSG;
    }

    public void setRESPMSG(String rESPMSG) {
        this.rESPMSG = rESPMSG;
    }

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public String getResponseTxt() {
        return responseTxt;
    }

    public void setResponseTxt(String responseTxt) {
        this.responseTxt = responseTxt;
    }

    /**
     * Returns null on every call, so this type offers no identifier through Model.
     */
    @Override
    public Integer getID() {
        return null;
    }


    /**
     * The key ResponseText is mapped to the field responseTxt; the Java name differs from the key,
     * and only the annotation links them.
     */
    @SerializedName("ResponseText")
    public String responseTxt;
    @SerializedName("ORDERID")
    private String oRDERID;
    @SerializedName("BANKNAME")
    private String bANKNAME;
    @SerializedName("RESPCODE")
    private String rESPCODE;
    @SerializedName("RESPMSG")
    private String rESPMSG;
    @SerializedName("PAYMENTMODE")
    private String pAYMENTMODE;
    @SerializedName("CreatedBy")
    private String createdBy;
    @SerializedName("STATUS")
    private String sTATUS;
    @SerializedName("CHECKSUMHASH")
    private String cHECKSUMHASH;
    @SerializedName("TXNDATE")
    private String tXNDATE;
    @SerializedName("GATEWAYNAME")
    private String gATEWAYNAME;
    /**
     * OrganizationId arrives as a String here, while PaymentCashOTPModel holds its OrganizationId
     * as a long, so the two values cannot be passed between the types without conversion.
     */
    @SerializedName("OrganizationId")
    public String organizationId;
    /**
     * requestID and gatewayId are longs, so a missing key leaves 0 rather than null.
     */
    @SerializedName("RequestID")
    public long requestID;
    @SerializedName("GatewayId")
    public long gatewayId;
    /**
     * A double that reads 0.0 when PromoCodeAmount is missing, so an absent promo and a zero promo
     * look the same to callers.
     */
    @SerializedName("PromoCodeAmount")
    public double promoCodeAmount;




    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setRequestID(long requestID) {
        this.requestID = requestID;
    }

    public long getRequestID() {
        return requestID;
    }

    public void setGatewayId(long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public long getGatewayId() {
        return gatewayId;
    }

    public void setPromoCodeAmount(double promoCodeAmount) {
        this.promoCodeAmount = promoCodeAmount;
    }

    public double getPromoCodeAmount() {
        return promoCodeAmount;
    }





}
