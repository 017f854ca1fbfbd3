/*
 * Shows one blocking progress dialog through a single static ProgressDialog, which
 * showLoadingDialog creates and cancelLoading dismisses and clears.
 */
package com.calrano.PaymentGateway.hdfcPaymentGateway.hdfcUtility;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class LoadingDialog {

    static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        // A call while a dialog is already showing is ignored, so the first message stays on
        // screen.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The field is cleared even if nothing was showing, so the next show builds a new dialog
        // for the caller's context.
        progressDialog = null;
    }

}
