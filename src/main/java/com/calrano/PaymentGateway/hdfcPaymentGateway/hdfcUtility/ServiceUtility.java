package com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility;

import androidx.annotation.Keep;

/**
 * Helpers for the CCAvenue request: null-safe values and "key=value&" pairs for the string that
 * is RSA-encrypted before it is posted.
 */
@Keep
public class ServiceUtility {

    /** Returns the value, or "" when it is null. */
    public static Object chkNull(Object pData) {
        return pData == null ? "" : pData;
    }

    /** Returns "key=value&", or "" when the value is null. */
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue != null)
            return paramKey + "=" + paramValue + "&";
        return "";
    }
}
