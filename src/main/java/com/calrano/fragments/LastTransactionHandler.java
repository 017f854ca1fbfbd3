/*
 * Decides, once the last-transaction lookup built by BookNowLoader returns, whether the station
 * fragment may enable booking or must first show the user's unpaid last charge. doInBackground
 * runs the REST call with the loader's filter. onSuccess walks the returned booking through nested
 * checks on status, completion time, amounts and corporate payment settings. Passing cases call
 * setBookNow with the loader's enabled flag. Blocking cases ask the fragment for the station's
 * pending settings and show the last payment status. Failures only show a toast.
 */
package com.calrano.fragments;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class LastTransactionHandler implements BackgroundWorker.TaskHandler {
    public final CommonFilterModel filterModel;
    public final BookNowLoader loader;

    public LastTransactionHandler(BookNowLoader loader, CommonFilterModel filterModel) {
        this.loader = loader;
        this.filterModel = filterModel;
    }

    @Override
    public void onError(Exception ex) {
        // A failed request only shows the oops toast; setBookNow is not called, so the fragment's
        // book-now state stays as it was.
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public Object doInBackground() throws Exception {
        // Runs the Retrofit call synchronously on the worker. body() is null for a non-2xx
        // response, and onSuccess handles that with the oops toast.
        return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(filterModel).execute().body();
    }

    @Override
    public void onSuccess(final Object result) {
        // A null result (the request failed) leaves the fragment untouched: setBookNow is not
        // called and a message is shown.
        if (result != null) {
            try {
                // A result of any other type throws ClassCastException here, which the catch below
                // turns into the generic toast.
                ChargerBookingDetailsModel lastTransaction = (ChargerBookingDetailsModel) result;

                // A completed, not fully paid last charge must be settled before booking again
                if (lastTransaction.getStatusID() == 1 && lastTransaction.getChargingCompletionTime() != null &&
                        !lastTransaction.getChargingCompletionTime().trim().isEmpty()) {
                    // If any of the three amounts is missing, the charge is not treated as owing
                    // and booking is allowed.
                    if (lastTransaction.getActualChargingAmount() != null && lastTransaction.getPaymentRecieved() != null &&
                            lastTransaction.getActualTotalAmount() != null) {
                        // Example: a total of 450.0 with 300.0 received goes on to the corporate
                        // checks. 450.0 with 450.0 received, or any overpayment, allows booking.
                        if (lastTransaction.getActualTotalAmount() > lastTransaction.getPaymentRecieved()) {
                            // From here booking is withheld in three cases: a corporate id of 0 or
                            // less, a corporate user not paying monthly, or a monthly user with
                            // the authorization-code feature on but OTP not verified. Every other
                            // corporate monthly case allows booking.
                            if (lastTransaction.getCorporateID() > 0) {
                                if (lastTransaction.isPaymentOnMonthlyBasis()) {
                                    if (lastTransaction.isAuthorizationCodeFeature()) {
                                        if (lastTransaction.getoTPVerificationStatus()) {
                                            loader.fragment.setBookNow(loader.enabled);
                                        } else {
                                            loader.fragment.getPendingCPOSettingsByStationId(lastTransaction.getChargingStationId());
                                            // The booking id is passed as a String; the station's
                                            // pending settings are requested just before.
                                            EVSPSingleton.showLastPaymentStatus(loader.fragment.getActivity(), String.valueOf(lastTransaction.getChargingStationBookingId()));
                                        }
                                    } else {
                                        loader.fragment.setBookNow(loader.enabled);
                                    }
                                } else {
                                    loader.fragment.getPendingCPOSettingsByStationId(lastTransaction.getChargingStationId());
                                    EVSPSingleton.showLastPaymentStatus(loader.fragment.getActivity(), String.valueOf(lastTransaction.getChargingStationBookingId()));
                                }
                            } else {
                                loader.fragment.getPendingCPOSettingsByStationId(lastTransaction.getChargingStationId());
                                EVSPSingleton.showLastPaymentStatus(loader.fragment.getActivity(), String.valueOf(lastTransaction.getChargingStationBookingId()));
                            }

                        } else {
                            loader.fragment.setBookNow(loader.enabled);
                        }
                    } else {
                        loader.fragment.setBookNow(loader.enabled);
                    }
                } else {
                    loader.fragment.setBookNow(loader.enabled);
                }

            } catch (Exception ex) {
                // Any exception from the cast or the getters in the checks above lands here, and
                // the fragment's booking state is left unchanged.
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } else {
            EVSPSingleton.getInstance().showToast(R.string.oops);
        }
    }
}
