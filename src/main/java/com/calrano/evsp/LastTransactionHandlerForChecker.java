/*
 * Checks the user's last transaction for ThirdPartyStationOverViewActivity before it continues.
 * doInBackground fetches the model with the stored filter. onSuccess stores the model on the
 * checker's activity, then either shows the last payment status (the roaming variant when the
 * model has a party id) or continues through proceedAfterPaymentCheck with the checker's proceed
 * value. Unlike LastTransactionCallbackNew, it ignores the status id and compares the actual
 * charging amount, not the total, with the payment received.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

/**
 * The TaskHandler is raw, so onSuccess receives an Object and has to cast it.
 */
public class LastTransactionHandlerForChecker implements BackgroundWorker.TaskHandler {
    public final LastTransactionChecker checker;
    public final CommonFilterModel filter;

    public LastTransactionHandlerForChecker(LastTransactionChecker checker, CommonFilterModel filter) {
        this.checker = checker;
        this.filter = filter;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public Object doInBackground() throws Exception {
        return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(filter).execute().body();
    }

    @Override
    public void onSuccess(Object response) {
        // A null result (the request failed) shows a message and does not navigate.
        if (response != null)
            try {
                // A response of another type throws ClassCastException, which is caught below and
                // shown as the generic message.
                ChargerBookingDetailsModel model = (ChargerBookingDetailsModel) response;
                // The model is stored before the decision, so the activity holds it on every path,
                // including the blocked ones.
                checker.activity.setTransactionBookingModel(model);

                ThirdPartyStationOverViewActivity activity = checker.activity;
                // A blank completion time or a missing amount skips the dues check and proceeds.
                if (model.getChargingCompletionTime() != null && !model.getChargingCompletionTime().trim().isEmpty()
                        && model.getActualChargingAmount() != null && model.getPaymentRecieved() != null) {
                    // Charged 180 against 150 received means an amount is due; equal amounts
                    // proceed.
                    if (model.getActualChargingAmount() > model.getPaymentRecieved()) {
                        if (model.getCorporateID() <= 0) {
                            // A party id that is not empty selects the roaming status screen with
                            // the activity's bookingDetails. A null party id throws and ends in
                            // the catch.
                            if (model.getPartyId().length() > 0)
                                EVSPSingleton.showLastPaymentStatusRoamingStation(checker.activity, checker.activity.bookingDetails);
                            else
                                EVSPSingleton.showLastPaymentStatus(checker.activity, String.valueOf(model.getChargingStationBookingId()));
                            return;
                        } else if (model.isPaymentOnMonthlyBasis()) {
                            // For monthly corporate billing, only the case with the feature on and
                            // the OTP unverified blocks; every other combination goes on to
                            // proceed.
                            if (model.isAuthorizationCodeFeature())
                                if (!model.getoTPVerificationStatus()) {
                                    if (model.getPartyId().length() > 0)
                                        EVSPSingleton.showLastPaymentStatusRoamingStation(checker.activity, checker.activity.bookingDetails);
                                    else
                                        EVSPSingleton.showLastPaymentStatus(checker.activity, String.valueOf(model.getChargingStationBookingId()));
                                    return;
                                } else
                                    activity = checker.activity;
                            else
                                activity = checker.activity;
                        } else {
                            // Corporate users not billed monthly are blocked like regular ones.
                            if (model.getPartyId().length() > 0)
                                EVSPSingleton.showLastPaymentStatusRoamingStation(checker.activity, checker.activity.bookingDetails);
                            else
                                EVSPSingleton.showLastPaymentStatus(checker.activity, String.valueOf(model.getChargingStationBookingId()));
                            return;
                        }
                    } else
                        activity = checker.activity;
                } else
                    activity = checker.activity;
                // The single exit for every case in which no amount is due.
                ThirdPartyStationOverViewActivity.proceedAfterPaymentCheck(activity, checker.proceed);
            } catch (Exception e) {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        else
            EVSPSingleton.getInstance().showToast(R.string.oops);
    }
}
