/*
 * Runs the user's last-transaction request and decides between booking and the payment-status
 * screen. doInBackground makes a blocking lastTransactionDetailsByUser call with the stored filter
 * and returns its body. onSuccess either calls setBookNow on the loader's fragment, passing the
 * loader's refresh flag, or asks that fragment for the station's pending CPO settings and then
 * shows the last payment status for the previous booking id. The loader and filter are set once in
 * the constructor and are only read afterwards.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

/**
 * Decides, once the last-transaction lookup returns, whether the user may book now or must first
 * settle the previous booking. LastTransactionLoaderNew builds and starts it.
 */
public class LastTransactionCallbackNew implements BackgroundWorker.TaskHandler<ChargerBookingDetailsModel> {

    private final LastTransactionLoaderNew loader;
    private final CommonFilterModel filter;

    public LastTransactionCallbackNew(LastTransactionLoaderNew loader, CommonFilterModel filter) {
        this.loader = loader;
        this.filter = filter;
    }

    @Override
    public void onError(Exception exception) {
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public ChargerBookingDetailsModel doInBackground() throws Exception {
        return EVSPSingleton.getRestApi()
                .lastTransactionDetailsByUser(filter).execute().body();
    }

    @Override
    public void onSuccess(ChargerBookingDetailsModel response) {
        try {
            // A null response (the request failed) ends here with a message and no booking screen.
            if (response != null) {
                // Blocking needs status 1 and a completion time that is not blank. Any other
                // status, or a time such as "  ", falls through to setBookNow.
                if (response.getStatusID() == 1 &&
                        response.getChargingCompletionTime() != null && !response.getChargingCompletionTime()
                        .trim().isEmpty()) {
                    // If any of the three amounts is null, no dues check is made and booking is
                    // allowed.
                    if (response.getActualChargingAmount() != null && response.getPaymentRecieved() != null && response.getActualTotalAmount() != null) {
                        // Compares the total with the payment received. For example, 250 against
                        // 200 leaves an amount due, while equal amounts or an overpayment pass on
                        // to booking.
                        if (response.getActualTotalAmount() > response.getPaymentRecieved()) {
                            //Regular customer
                            if (response.getCorporateID() <= 0) {
                                // The pending CPO settings are requested before the status screen
                                // is shown, and the booking id is passed to the screen as text.
                                loader.fragment.getPendingCPOSettingsByStationId(response.getChargingStationId());
                                EVSPSingleton.showLastPaymentStatus(loader.fragment
                                        .getActivity(), String.valueOf(response.getChargingStationBookingId()));
                                return;
                            }
                            //Corporate customer
                            else {
                                //Monthly payment
                                if (response.isPaymentOnMonthlyBasis()) {
                                    //CPO Security feature
                                    if (!response.isAuthorizationCodeFeature()) {
                                        // A monthly corporate user is allowed to book despite an
                                        // amount due when the authorization-code feature is off.
                                        loader.fragment.setBookNow(loader.refresh);
                                        return;
                                    } else if (response.isAuthorizationCodeFeature() && response.getoTPVerificationStatus()) {
                                        loader.fragment.setBookNow(loader.refresh);
                                        return;
                                    } else if (response.isAuthorizationCodeFeature() && !response.getoTPVerificationStatus()) {
                                        // This is the only monthly case that blocks: the feature
                                        // is on and the OTP is not verified. The three branches
                                        // cover every combination of the two flags, so each of
                                        // them returns.
                                        loader.fragment.getPendingCPOSettingsByStationId(response.getChargingStationId());
                                        EVSPSingleton.showLastPaymentStatus(loader.fragment
                                                .getActivity(), String.valueOf(response.getChargingStationBookingId()));
                                        return;
                                    }

                                }
                                else {
                                    // A corporate user who is not billed monthly is blocked with
                                    // an amount due, exactly as a regular customer is.
                                    loader.fragment.getPendingCPOSettingsByStationId(response.getChargingStationId());
                                    EVSPSingleton.showLastPaymentStatus(loader.fragment
                                            .getActivity(), String.valueOf(response.getChargingStationBookingId()));
                                    return;
                                }
                            }

                        }
                    }
                }
                // Reached whenever no blocking case applied, including a status other than 1 and
                // missing amounts.
                loader.fragment.setBookNow(loader.refresh);
            } else {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }
        } catch (Exception e) {
            // Any exception thrown while deciding, for example when unboxing a null flag, ends
            // with this message and no booking screen.
            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
        }
    }
}
