package com.calrano.PaymentGateway.hdfcPaymentGateway;

/**
 * HDFC (CCAvenue) settings per environment. rurl() is the redirect path that callers append to the
 * organisation's web site URL; the gateway screens watch for it. Merchant id, access code and
 * encryption key are credentials that are not part of the code: they stay empty here.
 */
public enum HDFCConstantsEnivronment {
    PRODUCTION("", "", "", "/PaymentConfiguration/PaymentManager/MobileHDFCResponse", "INR");

    private final String merchantId;
    private final String accessCode;
    private final String encryptionKey;
    private final String rurl;
    private final String currency;

    HDFCConstantsEnivronment(String merchantId, String accessCode, String encryptionKey, String rurl, String currency) {
        this.merchantId = merchantId;
        this.accessCode = accessCode;
        this.encryptionKey = encryptionKey;
        this.rurl = rurl;
        this.currency = currency;
    }

    public String merchant_ID() {
        return merchantId;
    }

    public String access_Code() {
        return accessCode;
    }

    public String encryption_Key() {
        return encryptionKey;
    }

    public String rurl() {
        return rurl;
    }

    public String currency() {
        return currency;
    }
}
