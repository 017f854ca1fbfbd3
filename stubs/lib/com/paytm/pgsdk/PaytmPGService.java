// Stand-in for the Paytm PG SDK's PaytmPGService (com.paytm.pgsdk): the SDK is not served and Paytm is a billing
// service that can't be had here. It answers UNPAID: a started transaction is reported cancelled through the
// app's callback (onTransactionCancel, with STATUS TXN_FAILURE), never paid. Only a test's own call to
// setNextResult makes the next transaction answer onTransactionResponse with the Bundle the test gives (for the
// transaction's order when the Bundle names none); the answer comes a second after the transaction starts.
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

    /** Test hook: the next transaction to answer answers onTransactionResponse(result) once; null clears it. */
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
        // The payer spends a moment on Paytm's page (a second of the main looper's clock) before it answers.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Bundle result = takeNextResult();
            if (result != null) {
                if (!result.containsKey("ORDERID") && order != null) result.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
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
        }, 1000);
    }
}
