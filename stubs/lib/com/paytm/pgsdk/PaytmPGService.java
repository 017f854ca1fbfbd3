// Stand-in for the Paytm PG SDK's PaytmPGService (com.paytm.pgsdk): the SDK is not served and Paytm is a billing
// service that can't be had here. It answers UNPAID: a started transaction is reported cancelled through the
// app's callback (onTransactionCancel, with STATUS TXN_FAILURE), never paid. Only a test's own call to
// setNextResult makes the next transaction answer onTransactionResponse with the Bundle the test gives.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {
    private static Bundle nextResult;
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    /** Test hook: the next transaction started answers onTransactionResponse(result) once; null clears it. */
    public static synchronized void setNextResult(Bundle result) {
        nextResult = result;
    }

    private static synchronized Bundle takeNextResult() {
        Bundle result = nextResult;
        nextResult = null;
        return result;
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParametersToPGServer,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle result = takeNextResult();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                callback.onTransactionResponse(result);
                return;
            }
            Bundle response = new Bundle();
            if (order != null && order.getRequestParamMap().get("ORDER_ID") != null) {
                response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
            }
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "Transaction cancelled");
            callback.onTransactionCancel("Transaction cancelled", response);
        });
    }
}
