/*
 * Builds a payment request body from user, booking, amount, CPO, party, organization and
 * request-origin values, for Gson to serialize. Apart from getCPOId, the class offers only
 * setters, so values go in through setters and leave as JSON. Every field has an explicit
 * @SerializedName, so the keys stay fixed whatever the Java field names are. Gson leaves null
 * fields out of its output unless it is configured with serializeNulls.
 */
package com.calrano.model;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestForNewBillDesk implements Model {
    @Expose
    @SerializedName("UserId")
    private String userId;
    @Expose
    @SerializedName("BookingId")
    private String bookingId;
    /**
     * The amount travels as a String, so this class does no parsing, rounding or formatting. The
     * caller's text is sent as given.
     */
    @Expose
    @SerializedName("TxnAmount")
    private String txnAmount;
    @Expose
    @SerializedName("OCPIBookingId")
    private String oCPIBookingId;
    @Expose
    @SerializedName("CPOId")
    private String cPOId;

    @Expose
    @SerializedName("PartyId")
    private String partyId;

    @Expose
    @SerializedName("OrganizationId")
    private Integer organizationId;
    /**
     * RequestFrom starts with a capital, unlike the other fields, but its key is fixed by the
     * annotation either way.
     */
    @Expose
    @SerializedName("RequestFrom")
    private Integer RequestFrom;
    @Expose
    @SerializedName("RequestFor")
    private Integer requestFor;
    @Expose
    @SerializedName("OrganizationUrl")
    private String organizationUrl;


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setOCPIBookingId(String oCPIBookingId) {
        this.oCPIBookingId = oCPIBookingId;
    }

    public void setCPOId(String cpoId) {
        this.cPOId = cpoId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }


    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public void setRequestFor(Integer requestFor) {
        this.requestFor = requestFor;
    }

    public void setRequestFrom(Integer requestFrom) {
        this.RequestFrom = requestFrom;
    }

    public void setOrganizationUrl(String organizationUrl) {
        this.organizationUrl = organizationUrl;
    }

    public RequestForNewBillDesk() {
    }

    /**
     * Always returns null, because this request has no numeric identifier.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getCPOId() {
        return cPOId;
    }



}
