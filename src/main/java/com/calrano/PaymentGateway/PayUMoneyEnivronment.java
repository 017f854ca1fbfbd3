package com.calrano.PaymentGateway;

/**
 * PayUMoney merchant settings per environment. The merchant key and id are credentials that are
 * not part of the code: they stay empty here.
 */
public enum PayUMoneyEnivronment {
    SANDBOX("", "");

    private final String merchantKey;
    private final String merchantId;

    PayUMoneyEnivronment(String merchantKey, String merchantId) {
        this.merchantKey = merchantKey;
        this.merchantId = merchantId;
    }

    public String merchant_Key() {
        return merchantKey;
    }

    public String merchant_ID() {
        return merchantId;
    }
}
