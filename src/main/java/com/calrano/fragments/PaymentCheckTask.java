/*
 * Fetches the user's last booking in the background and checks whether a completed booking has an
 * unpaid total. If it does, it asks the fragment for the station's pending CPO settings, opens the
 * payment-status dialog for that booking, and stops. Otherwise it applies the bookNow flag through
 * OverViewFragmentFour.applyBookNow. Unlike LastTransactionTask, there is no roaming branch, and
 * the booking is not displayed.
 */
package com.calrano.fragments;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class PaymentCheckTask implements BackgroundWorker.TaskHandler {
    public final PaymentCheckLoader loader;
    public final CommonFilterModel filter;

    public PaymentCheckTask(PaymentCheckLoader loader, CommonFilterModel filter) {
        this.loader = loader;
        this.filter = filter;
    }

    @Override
    public void onError(Exception ex) {
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only the body is returned, so an unsuccessful response reaches onSuccess as null.
        return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(filter).execute().body();
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            try {
                final ChargerBookingDetailsModel bookingModel = (ChargerBookingDetailsModel) result;

                // Only completed bookings, with status 1 and a non-blank completion time, are
                // checked; all others go straight to applyBookNow.
                if (bookingModel.getStatusID() == 1 && (bookingModel.getChargingCompletionTime() != null && !bookingModel.getChargingCompletionTime().trim().isEmpty())) {
                    // If any of the three amounts is null, the check is skipped and bookNow is
                    // applied.
                    if (bookingModel.getActualChargingAmount() != null && bookingModel.getPaymentRecieved() != null && bookingModel.getActualTotalAmount() != null) {
                        // Example: total 300, received 250, so a balance exists. With total 250
                        // and 250 received, nothing is prompted.
                        if (bookingModel.getActualTotalAmount() > bookingModel.getPaymentRecieved()) {
                            if (bookingModel.getCorporateID() > 0) {
                                if (bookingModel.isPaymentOnMonthlyBasis()) {
                                    // Monthly corporate billing prompts only when the
                                    // authorization-code feature is on and the OTP is unverified;
                                    // otherwise it falls through to applyBookNow.
                                    if (bookingModel.isAuthorizationCodeFeature()) {
                                        if (!bookingModel.getoTPVerificationStatus()) {
                                            // The station's pending settings are requested before
                                            // the dialog opens, using the booking's station id.
                                            loader.fragment.getPendingCPOSettingsByStationId(bookingModel.getChargingStationId());
                                            EVSPSingleton.showLastPaymentStatus(
                                                    loader.fragment.getActivity(),
                                                    String.valueOf(bookingModel.getChargingStationBookingId()));
                                            return;
                                        }
                                    }


                                } else {
                                    // Non-monthly corporate billing prompts whenever a balance
                                    // exists.
                                    loader.fragment.getPendingCPOSettingsByStationId(bookingModel.getChargingStationId());

                                    EVSPSingleton.showLastPaymentStatus(
                                            loader.fragment.getActivity(),
                                            String.valueOf(bookingModel.getChargingStationBookingId()));
                                    return;
                                }
                            } else {

                                // A non-corporate booking (corporate id 0 or less) with a balance
                                // is always prompted.
                                loader.fragment.getPendingCPOSettingsByStationId(bookingModel.getChargingStationId());

                                EVSPSingleton.showLastPaymentStatus(
                                        loader.fragment.getActivity(),
                                        String.valueOf(bookingModel.getChargingStationBookingId()));
                                return;
                            }
                        }
                    }
                }

                // Reached only when no prompt returned early.
                OverViewFragmentFour.applyBookNow(loader.fragment, loader.bookNow);

            } catch (Exception ex) {
                // Any failure in the checks, such as the cast or a null field, ends here.
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } else {
            EVSPSingleton.getInstance().showToast(R.string.oops);
        }
    }
}
