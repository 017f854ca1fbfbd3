/*
 * Looks up the user's last charging transaction in the background and decides whether the overview
 * screen may offer a new booking or must first send the user to settle an unpaid amount.
 * LastTransactionLoader builds the filter and hands this handler to BackgroundWorker.
 * doInBackground fetches the booking details, and onSuccess inspects them. The handler reaches the
 * screen only through the loader's fragment and refresh flag.
 */
package com.calrano.evsp;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

/**
 * Task handler that keeps the loader so its fragment and refresh flag can be used once the result
 * arrives.
 */
public class LastTransactionCallback implements BackgroundWorker.TaskHandler {
    public final LastTransactionLoader loader;
    public final CommonFilterModel filterModel;

    public LastTransactionCallback(LastTransactionLoader loader, CommonFilterModel filterModel) {
        this.loader = loader;
        this.filterModel = filterModel;
    }

    @Override
    public void onError(Exception exception) {
        EVSPSingleton.getInstance().showToast(R.string.oops);
    }

    @Override
    public Object doInBackground() throws Exception
    {
        // Blocking call that returns the parsed body. Retrofit leaves the body null for a
        // non-success HTTP response, which is the null case handled in onSuccess.
        return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(filterModel).execute().body();
    }

    @Override
    public void onSuccess(Object taskResult)
    {
        // A null result (the request failed) shows a message, and setBookNow is not called.
        if (taskResult != null)
        {
            try {
                ChargerBookingDetailsModel result = (ChargerBookingDetailsModel) taskResult;
                // Entered only when there is an outstanding balance on a booking with status 1 and
                // a non-blank completion time. For example, a total of 250 against 200 received
                // enters this block. A total of 250 against 250 received goes straight to
                // setBookNow.
                if (result.getStatusID() == 1
                        && result.getChargingCompletionTime() != null
                        && !(result.getChargingCompletionTime().trim().isEmpty())
                        && result.getActualChargingAmount() != null
                        && result.getPaymentRecieved() != null
                        && (result.getActualTotalAmount() != null)
                        && (result.getActualTotalAmount() > result.getPaymentRecieved())) {

                    //Status for payment amount
                    if (result.getCorporateID() > 0) {
                        // corporate employees not paid monthly have to settle the pending amount first
                        if (!(result.isPaymentOnMonthlyBasis())) {
                            // The pending-payment flow is used for non-corporate users, for
                            // corporate users not billed monthly, and for monthly corporate users
                            // whose authorization code is not yet verified. Each of these returns
                            // before setBookNow.
                            loader.fragment.getPendingCPOSettingsByStationId(result.getChargingStationId());
                            EVSPSingleton.showLastPaymentStatus(loader.fragment.getActivity(), String.valueOf(result.getChargingStationBookingId()));
                            return;
                        }

                        if (result.isAuthorizationCodeFeature() && !(result.getoTPVerificationStatus())) {
                            loader.fragment.getPendingCPOSettingsByStationId(result.getChargingStationId());
                            EVSPSingleton.showLastPaymentStatus(loader.fragment.getActivity(), String.valueOf(result.getChargingStationBookingId()));
                            return;
                        }
                    } else {
                        loader.fragment.getPendingCPOSettingsByStationId(result.getChargingStationId());
                        EVSPSingleton.showLastPaymentStatus(loader.fragment.getActivity(), String.valueOf(result.getChargingStationBookingId()));
                        return;
                    }
                }
                // Reached when there is no outstanding balance, or for a monthly corporate user
                // with no pending code verification. The loader's refresh flag is passed through.
                loader.fragment.setBookNow(loader.refresh);
            }
            catch (Exception e)
            {
                // Catches a failed cast of the result and any exception from the checks or the
                // fragment calls above.
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

        }
        else
        {
            EVSPSingleton.getInstance().showToast(R.string.oops);
        }
    }
}
