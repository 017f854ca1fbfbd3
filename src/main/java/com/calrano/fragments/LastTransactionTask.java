/*
 * Fetches the user's last charging booking in the background and shows it on the overview
 * fragment. It then checks whether a completed booking still has an unpaid balance. If so, it
 * opens a payment-status dialog and stops. Otherwise it applies the loader's bookNow flag to the
 * fragment. Roaming bookings (non-empty party id) compare the actual charging amount with the
 * amount received. Other bookings compare the actual total amount. Corporate bookings paid monthly
 * are only prompted when authorization codes are on and the OTP is not yet verified.
 */
package com.calrano.fragments;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class LastTransactionTask implements BackgroundWorker.TaskHandler {
    /**
     * Gives access to the target fragment and the bookNow flag, which onSuccess needs.
     */
    public final LastTransactionLoader loader;
    public final CommonFilterModel filter;

    public LastTransactionTask(LastTransactionLoader loader, CommonFilterModel filter) {
        this.loader = loader;
        this.filter = filter;
    }

    @Override
    public void onError(Exception ex) {

        // Runs when doInBackground throws, for example on a network failure; the user sees only a
        // generic toast.
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only the data part is passed on, so a failed status reaches onSuccess as null and
        // the generic error toast is shown.
        return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(filter).execute().body();
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            try {
                // A body of another type fails this cast, and the catch below turns that into the
                // generic retry toast.
                final ChargerBookingDetailsModel bookingModel = (ChargerBookingDetailsModel) result;
                // Details are shown before any payment check, so the booking is on screen even
                // when a payment prompt ends this method early.
                loader.fragment.showBookingDetails(bookingModel);

                // Only a completed booking is checked: status 1 and a non-blank completion time.
                // Any other booking skips straight to setBookNow.
                if (bookingModel.getStatusID() == 1 && (bookingModel.getChargingCompletionTime() != null && !bookingModel.getChargingCompletionTime().trim().isEmpty())) {

                    // A null party id would throw on length() and end in the catch below.
                    if (bookingModel.getPartyId().length() > 0) {
                        // If either amount is missing, the balance check is skipped and control
                        // falls through to setBookNow.
                        if (bookingModel.getActualChargingAmount() != null && bookingModel.getPaymentRecieved() != null) {
                            // Example: charged 120, received 100, so 120 > 100 and a prompt
                            // follows. With 100 received, the amounts are equal and nothing is
                            // prompted.
                            if (bookingModel.getActualChargingAmount() > bookingModel.getPaymentRecieved()) {
                                // A positive corporate id marks a corporate booking. Its prompt
                                // depends on the monthly-payment setting, while a non-corporate
                                // booking with a balance is prompted at once.
                                if (bookingModel.getCorporateID() > 0) {
                                    if (bookingModel.isPaymentOnMonthlyBasis()) {


                                        // For monthly corporate billing, a prompt is shown only
                                        // when the authorization-code feature is on and the OTP is
                                        // unverified. In any other case it falls through to
                                        // setBookNow.
                                        if (bookingModel.isAuthorizationCodeFeature()) {

                                            if (!bookingModel.getoTPVerificationStatus()) {

                                                if (bookingModel.getPartyId().length() > 0) {
                                                    // The roaming dialog takes the fragment's own
                                                    // thirdPartyBookingDetail rather than data from this
                                                    // model.
                                                    EVSPSingleton.showLastPaymentStatusRoamingStation(
                                                            loader.fragment.getActivity(),
                                                            loader.fragment.thirdPartyBookingDetail);

                                                } else {
                                                    EVSPSingleton.showLastPaymentStatus(
                                                            loader.fragment.getActivity(),
                                                            String.valueOf(bookingModel.getChargingStationBookingId()));
                                                }

                                                // Returning here skips setBookNow, so the bookNow
                                                // flag is not applied while a balance is
                                                // outstanding.
                                                return;
                                            }
                                        }
                                    } else {

                                        // Non-monthly corporate billing always prompts once a
                                        // balance exists.
                                        if (bookingModel.getPartyId().length() > 0) {
                                            EVSPSingleton.showLastPaymentStatusRoamingStation(
                                                    loader.fragment.getActivity(),
                                                    loader.fragment.thirdPartyBookingDetail
                                            );

                                        } else {
                                            EVSPSingleton.showLastPaymentStatus(
                                                    loader.fragment.getActivity(),
                                                    String.valueOf(bookingModel.getChargingStationBookingId()));
                                        }
                                        return;
                                    }
                                } else {

                                    if (bookingModel.getPartyId().length() > 0) {
                                        EVSPSingleton.showLastPaymentStatusRoamingStation(
                                                loader.fragment.getActivity(),
                                                loader.fragment.thirdPartyBookingDetail
                                        );
                                    } else {
                                        EVSPSingleton.showLastPaymentStatus(
                                                loader.fragment.getActivity(),
                                                String.valueOf(bookingModel.getChargingStationBookingId()));
                                    }
                                    return;
                                }
                            }
                        }

                    } else {


                        // The non-roaming path needs all three amounts non-null and compares the
                        // total amount, not the charging amount, with the payment received.
                        if (bookingModel.getActualChargingAmount() != null && bookingModel.getPaymentRecieved() != null && bookingModel.getActualTotalAmount() != null) {
                            // Example: total 250, received 200, so there is an unpaid balance and
                            // the corporate and monthly rules below decide whether to prompt.
                            if (bookingModel.getActualTotalAmount() > bookingModel.getPaymentRecieved()) {
                                if (bookingModel.getCorporateID() > 0) {
                                    if (bookingModel.isPaymentOnMonthlyBasis()) {

                                        if (bookingModel.isAuthorizationCodeFeature()) {
                                            if (!bookingModel.getoTPVerificationStatus()) {
                                                if (bookingModel.getPartyId().length() > 0) {


                                                } else {
                                                    EVSPSingleton.showLastPaymentStatus(
                                                            loader.fragment.getActivity(),
                                                            String.valueOf(bookingModel.getChargingStationBookingId()));
                                                }


                                                return;
                                            }
                                        }

                                    } else {
                                        if (bookingModel.getPartyId().length() > 0) {

                                        } else {
                                            EVSPSingleton.showLastPaymentStatus(
                                                    loader.fragment.getActivity(),
                                                    String.valueOf(bookingModel.getChargingStationBookingId()));
                                        }
                                        return;
                                    }
                                } else {
                                    if (bookingModel.getPartyId().length() > 0) {
                                        EVSPSingleton.showLastPaymentStatusRoamingStation(
                                                loader.fragment.getActivity(),
                                                loader.fragment.thirdPartyBookingDetail
                                        );
                                    } else {
                                        EVSPSingleton.showLastPaymentStatus(
                                                loader.fragment.getActivity(),
                                                String.valueOf(bookingModel.getChargingStationBookingId()));
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }

                // Reached only when no payment prompt returned early, including every
                // non-completed booking.
                loader.fragment.setBookNow(loader.bookNow);

            } catch (Exception ex) {
                // Catches any failure in the checks above, such as the cast or a null field, so
                // the user is not left without feedback.
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } else {
            // A null body, for instance from an unsuccessful response, gets the same toast as a
            // request error.
            EVSPSingleton.getInstance().showToast(R.string.oops);
        }
    }
}
