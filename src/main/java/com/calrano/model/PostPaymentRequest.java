/*
 * Assembles the parameters of a payment request as one Gson-mapped object. Transaction, customer,
 * merchant and display fields use upper snake case keys; booking, station, promo and
 * company-billing fields use mixed-case keys. Most fields are public and also have accessors, so
 * values may be set directly or through setters; the private ones are reachable only through their
 * accessors. Nothing is validated or derived: the annotations alone fix the JSON form. Splitting
 * the fields above and below the accessors changes nothing for Gson.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class PostPaymentRequest  implements Model {
    /**
     * A long, so an unset request id is sent as 0 rather than omitted.
     */
    @SerializedName("RequestID")
    public long requestID;
    @SerializedName("CreatedOn")
    public String createdOn;
    @SerializedName("ActionID")
    public int actionID;
    @SerializedName("MID")
    public String mID;
    /**
     * Access_Code and Encryption_Key use an underscore mixed-case form unlike the upper snake keys
     * around them; the annotation alone fixes the JSON spelling.
     */
    @SerializedName("Access_Code")
    private String access_Code;
    @SerializedName("Encryption_Key")
    private String encryption_Key;
    /**
     * The field oRDERID maps to ORDER_ID, while PayTmResponseModel reads a key spelled ORDERID
     * without the underscore, so JSON shaped for one type does not fill this field in the other.
     */
    @SerializedName("ORDER_ID")
    public String oRDERID;
    @SerializedName("CUST_ID")
    public String cUSTID;
    @SerializedName("PAYMENT_TYPE_ID")
    public String pAYMENTTYPEID;
    @SerializedName("CHANNEL_ID")
    public String cHANNELID;
    /**
     * The amount is a String, so its formatting, such as decimal places, is whatever the caller
     * supplies.
     */
    @SerializedName("TXN_AMOUNT")
    public String tXNAMOUNT;
    @SerializedName("WEBSITE")
    public String wEBSITE;
    @SerializedName("CALLBACK_URL")
    public String cALLBACKURL;
    @SerializedName("MERCHANT_KEY")
    public String mERCHANTKEY;
    @SerializedName("INDUSTRY_TYPE_ID")
    public String iNDUSTRYTYPEID;
    @SerializedName("AUTH_MODE")
    public String aUTHMODE;
    @SerializedName("CARD_TYPE")
    public String cARDTYPE;
    @SerializedName("BANK_CODE")
    public String bANKCODE;
    @SerializedName("THEME")
    public String tHEME;
    @SerializedName("MOBILE_NO")
    public String mOBILENO;
    @SerializedName("EMAIL")
    public String eMAIL;
    @SerializedName("PROMO_CAMP_ID")
    public String pROMOCAMPID;
    /**
     * An int flag; left unset it is sent as 0.
     */
    @SerializedName("IS_VALIDATE")
    public int iSVALIDATE;
    @SerializedName("PAYMENT_MODE_ONLY")
    public String pAYMENTMODEONLY;
    @SerializedName("BOOKING_ID")
    public String bOOKINGID;
    /**
     * Like IS_VALIDATE, an int that goes out as 0 when not set, since primitives cannot be
     * omitted.
     */
    @SerializedName("PAY_AFTER_CHARGING")
    public int pAYAFTERCHARGING;
    /**
     * RequestFor is a boxed Integer while RequestFrom is an int. Under Gson's default settings a
     * null RequestFor is left out of the JSON, whereas RequestFrom is always written, as 0 if
     * never set.
     */
    @SerializedName("RequestFor")
    private Integer RequestFor;
    @SerializedName("RequestFrom")
    private int RequestFrom;
    /**
     * The key is OrganizationID with a capital D, unlike PayTmResponseModel's OrganizationId; Gson
     * matches keys case-sensitively, so the exact spelling decides which JSON value binds.
     */
    @SerializedName("OrganizationID")
  private  String organizationId;

    public String getAccess_Code() {
        return access_Code;
    }


    public int getActionID() {
        return actionID;
    }

    public Integer getCPOId() {
        return CPOId;
    }

    public long getChargingStationId() {
        return chargingStationId;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCreatedOn() {
        return createdOn;
    }


    public String getEncryption_Key() {
        return encryption_Key;
    }



    public Integer getGatewayId() {
        return gatewayId;
    }

    /**
     * Returns null on every call, so this type provides no Model identifier.
     */
    @Override
    public Integer getID() {
        return null;
    }

    public String getIndividualGSTIN() {
        return IndividualGSTIN;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPromocodeId() {
        return promocodeId;
    }

    public Integer getRequestFor() {
        return RequestFor;
    }

    public int getRequestFrom() {
        return RequestFrom;
    }

    public long getRequestID() {
        return requestID;
    }

    public String getaUTHMODE() {
        return aUTHMODE;
    }

    public String getbANKCODE() {
        return bANKCODE;
    }

    public String getbOOKINGID() {
        return bOOKINGID;
    }

    public String getcALLBACKURL() {
        return cALLBACKURL;
    }

    public String getcARDTYPE() {
        return cARDTYPE;
    }

    public String getcHANNELID() {
        return cHANNELID;
    }

    public String getcUSTID() {
        return cUSTID;
    }

    public String geteMAIL() {
        return eMAIL;
    }

    public String getiNDUSTRYTYPEID() {
        return iNDUSTRYTYPEID;
    }

    public int getiSVALIDATE() {
        return iSVALIDATE;
    }

    public String getmERCHANTKEY() {
        return mERCHANTKEY;
    }

    public String getmID() {
        return mID;
    }

    public String getmOBILENO() {
        return mOBILENO;
    }

    public String getoRDERID() {
        return oRDERID;
    }

    public int getpAYAFTERCHARGING() {
        return pAYAFTERCHARGING;
    }

    public String getpAYMENTMODEONLY() {
        return pAYMENTMODEONLY;
    }

    public String getpAYMENTTYPEID() {
        return pAYMENTTYPEID;
    }

    public String getpAYTMCHECKSUM() {
        return pAYTMCHECKSUM;
    }

    public String getpAYTMURL() {
        return pAYTMURL;
    }

    public String getpROMOCAMPID() {
        return pROMOCAMPID;
    }

    public String gettHEME() {
        return tHEME;
    }

    public String gettXNAMOUNT() {
        return tXNAMOUNT;
    }

    public String getwEBSITE() {
        return wEBSITE;
    }

    /**
     * The getter follows the boolean is-style naming, so the matching setter is setCorporateCard,
     * not setIsCorporateCard.
     */
    public boolean isCorporateCard() {
        return isCorporateCard;
    }

    public void setAccess_Code(String access_Code) {
        this.access_Code = access_Code;
    }


    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public void setCPOId(Integer CPOId) {
        this.CPOId = CPOId;
    }

    public void setChargingStationId(long chargingStationId) {
        this.chargingStationId = chargingStationId;
    }

    /**
     * Assigns without this. because the parameter companyAddress differs in case from the field
     * CompanyAddress. The same holds for the setters of CompanyName, IndividualGSTIN, RequestFor
     * and RequestFrom.
     */
    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCorporateCard(boolean corporateCard) {
        isCorporateCard = corporateCard;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setEncryption_Key(String encryption_Key) {
        this.encryption_Key = encryption_Key;
    }



    public void setGatewayId(Integer gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setIndividualGSTIN(String individualGSTIN) {
        IndividualGSTIN = individualGSTIN;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPromocodeId(String promocodeId) {
        this.promocodeId = promocodeId;
    }

    public void setRequestFor(Integer requestFor) {
        RequestFor = requestFor;
    }

    public void setRequestFrom(int requestFrom) {
        RequestFrom = requestFrom;
    }

    public void setRequestID(long requestID) {
        this.requestID = requestID;
    }

    public void setaUTHMODE(String aUTHMODE) {
        this.aUTHMODE = aUTHMODE;
    }

    public void setbANKCODE(String bANKCODE) {
        this.bANKCODE = bANKCODE;
    }

    public void setbOOKINGID(String bOOKINGID) {
        this.bOOKINGID = bOOKINGID;
    }

    public void setcALLBACKURL(String cALLBACKURL) {
        this.cALLBACKURL = cALLBACKURL;
    }

    public void setcARDTYPE(String cARDTYPE) {
        this.cARDTYPE = cARDTYPE;
    }

    public void setcHANNELID(String cHANNELID) {
        this.cHANNELID = cHANNELID;
    }

    public void setcUSTID(String cUSTID) {
        this.cUSTID = cUSTID;
    }

    public void seteMAIL(String eMAIL) {
        this.eMAIL = eMAIL;
    }

    public void setiNDUSTRYTYPEID(String iNDUSTRYTYPEID) {
        this.iNDUSTRYTYPEID = iNDUSTRYTYPEID;
    }

    public void setiSVALIDATE(int iSVALIDATE) {
        this.iSVALIDATE = iSVALIDATE;
    }

    public void setmERCHANTKEY(String mERCHANTKEY) {
        this.mERCHANTKEY = mERCHANTKEY;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public void setmOBILENO(String mOBILENO) {
        this.mOBILENO = mOBILENO;
    }

    public void setoRDERID(String oRDERID) {
        this.oRDERID = oRDERID;
    }

    public void setpAYAFTERCHARGING(int pAYAFTERCHARGING) {
        this.pAYAFTERCHARGING = pAYAFTERCHARGING;
    }



    public void setpAYMENTMODEONLY(String pAYMENTMODEONLY) {
        this.pAYMENTMODEONLY = pAYMENTMODEONLY;
    }

    public void setpAYMENTTYPEID(String pAYMENTTYPEID) {
        this.pAYMENTTYPEID = pAYMENTTYPEID;
    }



    public void setpAYTMCHECKSUM(String pAYTMCHECKSUM) {
        this.pAYTMCHECKSUM = pAYTMCHECKSUM;
    }

    public void setpAYTMURL(String pAYTMURL) {
        this.pAYTMURL = pAYTMURL;
    }

    public void setpROMOCAMPID(String pROMOCAMPID) {
        this.pROMOCAMPID = pROMOCAMPID;
    }

    public void settHEME(String tHEME) {
        this.tHEME = tHEME;
    }

    public void settXNAMOUNT(String tXNAMOUNT) {
        this.tXNAMOUNT = tXNAMOUNT;
    }

    public void setwEBSITE(String wEBSITE) {
        this.wEBSITE = wEBSITE;
    }

    /**
     * PAYTM_CHECKSUM and PAYTM_URL are declared after the accessors that use them, which Java
     * permits; both fields are public and also have getters and setters.
     */
    @SerializedName("PAYTM_CHECKSUM")
    public  String pAYTMCHECKSUM;
    @SerializedName("PAYTM_URL")
    public  String pAYTMURL;
    @SerializedName("CPOId")
    private Integer CPOId;
    /**
     * Integer here, whereas PayTmResponseModel holds GatewayId as a long; a null value here is
     * omitted from default Gson output.
     */
    @SerializedName("GatewayId")
    public Integer gatewayId;
    @SerializedName("PromocodeId")
    public String promocodeId;
    /**
     * A long, unlike PriceDetailsByConnectorTypeIdParam's Integer ChargingStationId, so here a
     * missing id is 0, not null.
     */
    @SerializedName("ChargingStationId")
    private long chargingStationId;
    /**
     * A primitive boolean, so IsCorporateCard is always written and is false unless set.
     */
    @SerializedName("IsCorporateCard")
    private boolean isCorporateCard;
    /**
     * IndividualGSTIN, CompanyName and CompanyAddress are private Strings with accessors; any left
     * null are omitted from default Gson output.
     */
    @SerializedName("IndividualGSTIN")
    private String IndividualGSTIN;
    @SerializedName("CompanyName")
    private String CompanyName;
    @SerializedName("CompanyAddress")
    private String CompanyAddress;



}
