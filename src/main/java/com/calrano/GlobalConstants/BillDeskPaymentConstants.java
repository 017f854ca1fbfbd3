/*
 * Holds field values, response codes and three builders that join payment request fields with "|"
 * into one message string. Each builder joins 22 fields in a fixed order and fills unused
 * positions with NA. The builders differ only in positions 16 to 21. Many fields are public static
 * but not final, so any code can reassign them and change what the builders produce from then on.
 */
package com.calrano.GlobalConstants;

import androidx.annotation.Keep;

@Keep
public class BillDeskPaymentConstants {
    /**
     * The builders insert these three values at positions 8, 10 and 14.
     */
    public static String CurrencyTypeKey = "INR";
    public static String TypeField1Key = "R";
    public static String TypeField2Key = "F";
    public static String MerchantIDKey = "MERCHANT_ID_PLACEHOLDER";
    public static String SecurityIDKey = "SECURITY_ID_PLACEHOLDER";
    public static final String SecurityID = "SECURITY_ID_PLACEHOLDER";
    public static String MerchandIDKEY_BESSCOM = "SECOND_MERCHANT_ID_PLACEHOLDER";
    public static String SecurityIDKey_BESSCOM = "SECOND_SECURITY_ID_PLACEHOLDER";
    public static final String NA = "NA";
    public static final String pipe = "|";

    public static final String MerchantID = "MerchantID";
    public static final String CustomerID = "CustomerID";
    public static final String TxnAmount = "TxnAmount";

    /**
     * The lower-case-first fields below hold the names of four of these code fields as text.
     * INVALID_INPUT_IN_THE_REQUEST_MESSAGE has no such twin and holds the same value as NA.
     */
    public static String INVALID_AUTHENTICATION_AT_BANK = "0399";
    public static String INVALID_INPUT_IN_THE_REQUEST_MESSAGE = "NA";
    public static String BILLDESK_IS_WAITING_FOR_RESPONSE_FROM_BANK = "0002";
    public static String ERROR_AT_BILLDESK = "0001";
    public static String SUCCESS = "0300";
    public static String bILLDESK_IS_WAITING_FOR_RESPONSE_FROM_BANK = "BILLDESK_IS_WAITING_FOR_RESPONSE_FROM_BANK";
    public static String iNVALID_AUTHENTICATION_AT_BANK = "INVALID_AUTHENTICATION_AT_BANK";
    public static String eRROR_AT_BILLDESK = "ERROR_AT_BILLDESK";
    public static String success = "SUCCESS";

    public static final String TypeField1 = "TypeField1";
    public static final String TypeField2 = "TypeField2";
    public static final String AdditionalInfo1 = "AdditionalInfo1";
    public static final String AdditionalInfo2 = "AdditionalInfo2";
    public static final String AdditionalInfo3 = "AdditionalInfo3";
    public static final String AdditionalInfo4 = "AdditionalInfo4";
    public static final String AdditionalInfo5 = "AdditionalInfo5";

    public static final String CurrencyType = "CurrencyType";

    public static final String CheckSum = "CheckSum";
    public static final String callBackUrl = "callBackUrl";

    public static String billDeskPaymentURL = "https://pgi.billdesk.com/pgidsk/PGIMerchantPayment?msg=";

    /**
     * The MerchantIDKey and TxnAmount parameters shadow the static fields with the same names, so
     * the arguments are what get used. Positions 16 and 17 come from ConfigurationSetting's static
     * CityName and ChargingStationName, and positions 20 and 21 come from the StationName and
     * CityName arguments. A null argument becomes the text "null", and a "|" inside any argument
     * shifts every later field.
     */
    public static String getPaymentInputs(String MerchantIDKey, String TxnAmount, String CorBookingNo, String bookingID, String CallBackUrl, String Checksum, String StationName, String CityName) {
        String PaymentInputs = MerchantIDKey + pipe + CorBookingNo + pipe + NA + pipe + bookingID + pipe
                + NA + pipe + NA + pipe + NA + pipe
                + CurrencyTypeKey + pipe + NA + pipe + TypeField1Key
                + pipe + TxnAmount + pipe + NA + pipe + NA + pipe + TypeField2Key + pipe + CallBackUrl
                + pipe + ConfigurationSetting.CityName + pipe + ConfigurationSetting.ChargingStationName
                + pipe + NA + pipe + NA + pipe + StationName + pipe + CityName + pipe + Checksum;
        return PaymentInputs;
    }

    /**
     * Same layout as getPaymentInputs, except that positions 16 to 19 are all NA here.
     */
    public static String getAddMoneyPaymentInputs(String MerchantIDKey, String TxnAmount, String CorBookingNo, String bookingID, String CallBackUrl, String Checksum, String StationName, String CityName) {
        String PaymentInputs = MerchantIDKey + pipe + CorBookingNo + pipe + NA + pipe + bookingID + pipe + NA + pipe
                + NA + pipe + NA + pipe + CurrencyTypeKey + pipe + NA + pipe + TypeField1Key + pipe + TxnAmount
                + pipe + NA + pipe + NA + pipe + TypeField2Key + pipe + CallBackUrl + pipe + NA + pipe + NA + pipe
                + NA + pipe + NA + pipe + StationName + pipe + CityName + pipe + Checksum;
        return PaymentInputs;
    }

    /**
     * Leaves positions 16 to 21 as NA and takes no station or city. For example, ("M", "10.00",
     * "B1", "7", "u", "c") yields M|B1|NA|7|NA|NA|NA|INR|NA|R|10.00|NA|NA|F|u|NA|NA|NA|NA|NA|NA|c.
     */
    public static String getPaymentInputsForBescom(String MerchantIDKey, String TxnAmount, String CorBookingNo, String bookingID, String CallBackUrl, String Checksum) {
        String PaymentInputs = MerchantIDKey + pipe + CorBookingNo + pipe + NA + pipe + bookingID + pipe
                + NA + pipe + NA + pipe + NA + pipe
                + CurrencyTypeKey + pipe + NA + pipe + TypeField1Key
                + pipe + TxnAmount + pipe + NA + pipe + NA + pipe + TypeField2Key + pipe + CallBackUrl + pipe + NA
                + pipe + NA + pipe + NA + pipe + NA + pipe + NA + pipe + NA + pipe + Checksum;
        return PaymentInputs;
    }
}
