// Stand-in for the Paytm PG SDK's transaction callback (com.paytm.pgsdk): the SDK is not served (a billing
// service). The app implements it; PaytmPGService reports through it. The last two methods have empty defaults
// because some implementers leave them out.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);

    void onErrorProceed(String message);

    default void clientAuthenticationFailed(String inErrorMessage) {
    }

    default void onBackPressedCancelTransaction() {
    }
}
