/*
 * Decides from the user's last charging transaction whether a booking screen may open or the user
 * must first see that transaction's payment status. doInBackground sends the filter built by
 * LastTransactionTask through lastTransactionDetailsByUser and returns the response body, which
 * onSuccess reads as a ChargerBookingDetailsModel. A completed, underpaid booking that the
 * corporate, monthly-billing and OTP checks don't clear loads the station's pending CPO settings
 * and shows the payment status. Every other outcome opens booking through
 * StationOverviewFragment.setBookNowOf with the task's bookNow flag.
 */
package stationdetail;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class LastTransactionCallback implements BackgroundWorker.TaskHandler{
        public final CommonFilterModel filter;
        /**
         * Gives onSuccess the fragment to act on and the bookNow flag: true opens
         * BookChargerNowActivity, false BookQuickCharger, through setBookNow.
         */
        public final LastTransactionTask task;


        public LastTransactionCallback(LastTransactionTask task, CommonFilterModel request) {
                this.task = task;
                this.filter = request;
        }

        @Override
        public void onError(Exception caught) {

                // A failed call shows only this toast, so the tap opens neither booking nor the
                // payment status.
                EVSPSingleton.getInstance().showToast(R.string.oops);
        }

        @Override
        public Object doInBackground() throws Exception {
                // execute() is a blocking Retrofit call, and body() is null when the HTTP status
                // is not successful, so such a response reaches onSuccess as null rather than
                // onError.
                return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(filter).execute().body();
        }

        @Override
        public void onSuccess(Object result) {
                // A null result (the request failed) shows a message, and nothing opens.
                if (result != null) {
                        ChargerBookingDetailsModel bookingDetails;
                        try {
                                bookingDetails = (ChargerBookingDetailsModel) result;
                                // Only a booking with status 1 and a non-blank completion time is
                                // checked further; any other last booking lets booking open
                                // straight away.
                                if(bookingDetails.getStatusID() == 1 && bookingDetails.getChargingCompletionTime() != null
                                    && !bookingDetails.getChargingCompletionTime().trim().isEmpty()){
                                        // If any of the three amounts is null, nothing is treated
                                        // as owed and booking opens.
                                        if(bookingDetails.getActualChargingAmount() != null &&
                                            bookingDetails.getPaymentRecieved() != null &&
                                            bookingDetails.getActualTotalAmount() != null){
                                                // Underpaid means total above received: 250 against
                                                // 200 goes on to the checks below, while 200 against
                                                // 200 opens booking.
                                                if(bookingDetails.getActualTotalAmount() > bookingDetails.getPaymentRecieved()){
                                                        // An underpaid user without a corporate ID (0 or
                                                        // less) always goes to the payment status; only
                                                        // corporate users can be let through.
                                                        if (bookingDetails.getCorporateID() > 0) {
                                                                // Corporate users billed monthly are held back only
                                                                // when the authorization-code feature is on and the
                                                                // OTP is not verified; corporate users not billed
                                                                // monthly always go to the payment status.
                                                                if(bookingDetails.isPaymentOnMonthlyBasis()) {
                                                                        if(bookingDetails.isAuthorizationCodeFeature()) {
                                                                                if (bookingDetails.getoTPVerificationStatus()) {
                                                                                        StationOverviewFragment.setBookNowOf(task.fragment, task.bookNow);
                                                                                } else {
                                                                                        // Loads the station's settings into
                                                                                        // ConfigurationSetting, then shows the payment
                                                                                        // status for the booking ID passed as text.
                                                                                        task.fragment.getPendingCPOSettingsByStationId(bookingDetails.getChargingStationId());
                                                                                        EVSPSingleton.showLastPaymentStatus(task.fragment.getActivity(), String.valueOf(bookingDetails.getChargingStationBookingId()));
                                                                                }
                                                                        }else{
                                                                                StationOverviewFragment.setBookNowOf(task.fragment, task.bookNow);
                                                                        }
                                                                } else {
                                                                        task.fragment.getPendingCPOSettingsByStationId(bookingDetails.getChargingStationId());
                                                                        EVSPSingleton.showLastPaymentStatus(task.fragment.getActivity(), String.valueOf(bookingDetails.getChargingStationBookingId()));
                                                                }
                                                        } else {
                                                                task.fragment.getPendingCPOSettingsByStationId(bookingDetails.getChargingStationId());
                                                                EVSPSingleton.showLastPaymentStatus(task.fragment.getActivity(), String.valueOf(bookingDetails.getChargingStationBookingId()));
                                                        }
                                                }else{
                                                        StationOverviewFragment.setBookNowOf(task.fragment, task.bookNow);
                                                }
                                        }else{
                                                StationOverviewFragment.setBookNowOf(task.fragment, task.bookNow);
                                        }
                                }else{
                                        StationOverviewFragment.setBookNowOf(task.fragment, task.bookNow);
                                }
                        } catch (Exception e) {
                                // Any exception while reading the model or opening a screen ends
                                // here with a generic toast.
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                } else {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                }
        }
}
