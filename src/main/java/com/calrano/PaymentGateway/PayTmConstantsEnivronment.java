/*
 * Each of the two constants carries four fixed strings that the accessors return unchanged. Only
 * the website value and the callback host differ between them.
 */
package com.calrano.PaymentGateway;

/**
 * Paytm settings per environment, sent with every Paytm order (CHANNEL_ID, INDUSTRY_TYPE_ID,
 * WEBSITE, CALLBACK_URL). Callers append the order id to callbackURL().
 */
public enum PayTmConstantsEnivronment {
    /**
     * STAGING sends WEBSTAGING as the website and uses the -stage callback host, while the channel
     * and industry type stay the same.
     */
    PRODUCTION("WAP", "Retail", "DEFAULT", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="),
    STAGING("WAP", "Retail", "WEBSTAGING", "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID=");

    private final String channelId;
    private final String industryTypeId;
    private final String website;
    private final String callbackUrl;

    PayTmConstantsEnivronment(String channelId, String industryTypeId, String website, String callbackUrl) {
        this.channelId = channelId;
        this.industryTypeId = industryTypeId;
        this.website = website;
        this.callbackUrl = callbackUrl;
    }

    public String channel_ID() {
        return channelId;
    }

    public String industry_Type_ID() {
        return industryTypeId;
    }

    public String website() {
        return website;
    }

    /**
     * The address ends with "ORDER_ID=", so appending an order id such as ORD42 gives
     * ...paytmCallback?ORDER_ID=ORD42.
     */
    public String callbackURL() {
        return callbackUrl;
    }
}
