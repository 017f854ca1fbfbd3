/*
 * Decides, from the user's last charging transaction, whether to show a pending-payment dialog or
 * to continue to the quick-charge confirmation screen. LastTransactionTask builds the filter and
 * starts this handler through BackgroundWorker. doInBackground fetches the record, and onSuccess
 * copies it into the activity's shared booking model before showing a payment-status dialog or
 * calling startNewScreen. A roaming booking, one with a non-empty party id, gets the roaming
 * dialog fed by that shared model, and any other booking gets the plain dialog keyed by its
 * booking id.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;

class LastTransactionHandler implements BackgroundWorker.TaskHandler<ChargerBookingDetailsModel> {

    /**
     * The owner gives access to the activity that receives the dialogs and navigation calls; the
     * model is the filter sent as the request body.
     */
    private final LastTransactionTask owner;
    private final CommonFilterModel model;

    LastTransactionHandler(LastTransactionTask owner, CommonFilterModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public ChargerBookingDetailsModel doInBackground() throws Exception {
        // A failed status is thrown, so onError shows a message. Otherwise only the response body
        // reaches onSuccess, and a null body there means nothing happens: no dialog and no next
        // screen.
        Response<ChargerBookingDetailsModel> response = EVSPSingleton.getRestApi().lastTransactionDetailsByUser(model).execute();
        if (!response.isSuccessful()) {
            throw new Exception("Last transaction request failed with status " + response.code());
        }
        return response.body();
    }

    @Override
    public void onSuccess(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        if (chargerBookingDetailsModel != null) {
            try {
                // The copy must happen before the checks, because the roaming dialog below reads
                // the shared model rather than this record.
                owner.activity.setTransactionBookingModel(chargerBookingDetailsModel);
                // Only a record with status 1 and a non-blank completion time is checked for an
                // unpaid balance; any other record goes straight to startNewScreen.
                if (chargerBookingDetailsModel.getStatusID() == 1 && chargerBookingDetailsModel.getChargingCompletionTime() != null && !chargerBookingDetailsModel.getChargingCompletionTime().trim().isEmpty()) {
                    // Check whether the last payment status is still pending
                    if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                        if (chargerBookingDetailsModel.getActualChargingAmount() != null && chargerBookingDetailsModel.getPaymentRecieved() != null) {
                            // Roaming bookings compare the charging amount with the payment. The
                            // null checks come first because the comparison unboxes both values.
                            // For example, charged 250 and received 200 counts as unpaid, while
                            // received 250 does not and falls through to startNewScreen.
                            if (chargerBookingDetailsModel.getActualChargingAmount() > chargerBookingDetailsModel.getPaymentRecieved()) {
                                // A corporate booking paid monthly counts as unpaid only when the
                                // authorization-code feature is on and OTP is not verified. A
                                // corporate booking not paid monthly, or a non-corporate one,
                                // counts as unpaid whenever the amount exceeds the payment.
                                if (chargerBookingDetailsModel.getCorporateID() > 0) {
                                    if (chargerBookingDetailsModel.isPaymentOnMonthlyBasis()) {
                                        if (chargerBookingDetailsModel.isAuthorizationCodeFeature()) {
                                            if (!chargerBookingDetailsModel.getoTPVerificationStatus()) {
                                                if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                                                    EVSPSingleton.showLastPaymentStatusRoamingStation(owner.activity, owner.activity.thirdPartyStationBookingDetailModel);
                                                } else {
                                                    EVSPSingleton.showLastPaymentStatus(owner.activity, String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
                                                }
                                                // Each return skips startNewScreen, so the user
                                                // stays on the scanner screen with the payment
                                                // dialog.
                                                return;
                                            }
                                        }
                                    } else {
                                        if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                                            EVSPSingleton.showLastPaymentStatusRoamingStation(owner.activity, owner.activity.thirdPartyStationBookingDetailModel);
                                        } else {
                                            EVSPSingleton.showLastPaymentStatus(owner.activity, String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
                                        }
                                        return;
                                    }
                                } else {
                                    if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                                        EVSPSingleton.showLastPaymentStatusRoamingStation(owner.activity, owner.activity.thirdPartyStationBookingDetailModel);
                                    } else {
                                        EVSPSingleton.showLastPaymentStatus(owner.activity, String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
                                    }
                                    return;
                                }
                            }
                        }
                    } else {
                        // Non-roaming bookings compare the total amount instead, although the
                        // charging amount must also be non-null. For example, a total of 300 with
                        // 250 received leads to the plain dialog for a non-corporate booking.
                        if (chargerBookingDetailsModel.getActualChargingAmount() != null && chargerBookingDetailsModel.getPaymentRecieved() != null
                                && chargerBookingDetailsModel.getActualTotalAmount() != null) {
                            if (chargerBookingDetailsModel.getActualTotalAmount() > chargerBookingDetailsModel.getPaymentRecieved()) {
                                if (chargerBookingDetailsModel.getCorporateID() > 0) {
                                    if (chargerBookingDetailsModel.isPaymentOnMonthlyBasis()) {
                                        if (chargerBookingDetailsModel.isAuthorizationCodeFeature()) {
                                            if (!chargerBookingDetailsModel.getoTPVerificationStatus()) {
                                                EVSPSingleton.showLastPaymentStatus(owner.activity, String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
                                                return;
                                            }
                                        }
                                    } else {
                                        EVSPSingleton.showLastPaymentStatus(owner.activity, String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
                                        return;
                                    }
                                } else {
                                    EVSPSingleton.showLastPaymentStatus(owner.activity, String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when no dialog was shown, which includes a monthly corporate booking
                // whose OTP is verified.
                owner.activity.startNewScreen();
            } catch (Exception exception) {
                // An exception anywhere in the checks, such as one from a null field, ends here,
                // and the next screen is not started.
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        }
    }
}
