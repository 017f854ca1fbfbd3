/*
 * Holds the string constants for a payment request: the request field names, the separator and
 * equals strings for key=value text, and the fixed transaction endpoint.
 */
package com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility;

import androidx.annotation.Keep;

@Keep
public class AvenuesParams {

    public static final String ACCESS_CODE                  = "access_code";
    public static final String MERCHANT_ID                  = "merchant_id";
    public static final String ORDER_ID                     = "order_id";
    public static final String CURRENCY                     = "currency";
    public static final String AMOUNT                       = "amount";
    public static final String REDIRECT_URL                 = "redirect_url";
    public static final String CANCEL_URL                   = "cancel_url";
    public static final String RSA_KEY_URL					= "rsa_key_url";
    public static final String COMMAND						= "command";
    public static final String ENC_VAL						= "enc_val";
    /**
     * Unlike the other fields, this one is not final, so it can be assigned at runtime, and every
     * reader of this class sees the same shared value.
     */
    public static String MobileHDFC_URL                     = "";
    public static final String TRANS_URL			        = "https://secure.ccavenue.com/transaction/initTrans";
    public static final String PARAMETER_SEP				= "&";
    public static final String PARAMETER_EQUALS             = "=";
    public static final String Encryption_Key               = "Encryption_Key";

}
