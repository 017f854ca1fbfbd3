// Stand-in for the Paytm PG SDK's PaytmOrder (com.paytm.pgsdk): the SDK is not served (a billing service).
// The order parameters the app sends (ORDER_ID, TXN_AMOUNT, CHECKSUMHASH ...).
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> requestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        this.requestParamMap = new HashMap<>(requestParamMap);
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
