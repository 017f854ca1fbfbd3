/*
 * Starts a Paytm payment from an Activity. startPayment waits for checkInternet to run its
 * Runnable, then builds a JSON request from its arguments and the user values in
 * PrefrenencesManager. It sends the request to initiatePaytmTransaction on a BackgroundWorker that
 * shows a please-wait message. An OK reply becomes a payment URL opened in PaytmActivity; any
 * other reply, a null response or an exception ends in a toast.
 */
package app.paytm;

import android.app.Activity;
import android.content.Intent;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.paytm.PaytmActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import retrofit2.Response;

import com.calrano.model.PaytmTransactionResponseModel;

public class PaytmLauncher {
    public PaymentCallback callback;
    public Activity activity;

    /**
     * Keeps both references as given. The activity must still be usable when the reply arrives,
     * since onSuccess reads preferences through it and starts PaytmActivity from it.
     */
    public PaytmLauncher(Activity activity, PaymentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Nothing is built or sent unless checkInternet runs the Runnable. bookingType is sent as
     * RequestFor, and gst, title and address fill the GSTIN and company fields unchanged, empty
     * strings included.
     */
    public void startPayment(final String stationId, final String bookingId, final String amount,
                             final int bookingType, final String gst, final String title,
                             final String address, boolean isChargeSlotBooking, final String cpoId) {
        EVSPSingleton.getRestApi().checkInternet(activity, new Runnable() {
            @Override
            public void run() {
                // A new order id is made on each attempt. The same value is sent as ORDER_ID and
                // later put in the payment URL, so the request and the URL always name one order.
                final String orderId = AppUtils.randomNumbGen();
                final JsonObject params = new JsonObject();
                params.addProperty("ORDER_ID", orderId);
                params.addProperty("CUST_ID", PrefrenencesManager.getInstance(activity).getEmpID());
                params.addProperty("TXN_AMOUNT", amount);
                params.addProperty("ChargingStationId", stationId);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
                params.addProperty("PartyId", "");
                params.addProperty("CPOId", cpoId);
                // Only RequestFor varies between calls. RequestFrom, GatewayId and RequestID are
                // fixed at 1, 1 and 2, and PartyId above is always an empty string.
                params.addProperty("RequestFor", bookingType);
                params.addProperty("RequestFrom", 1);
                params.addProperty("GatewayId", 1);
                params.addProperty("RequestID", 2);
                params.addProperty("CorporateId", PrefrenencesManager.getInstance(activity).getCorporateID());
                params.addProperty("EMAIL", PrefrenencesManager.getInstance(activity).getEmail());
                params.addProperty("MOBILE_NO", PrefrenencesManager.getInstance(activity).getMobileNumber());
                params.addProperty("IndividualGSTIN", gst);
                params.addProperty("CompanyName", title);
                params.addProperty("CompanyAddress", address);
                params.addProperty("BOOKING_ID", bookingId);
                // The server call runs in doInBackground and its result goes to onSuccess. onError
                // prints the stack trace and shows a message when the request fails.
                BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<PaytmTransactionResponseModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public Response<PaytmTransactionResponseModel> doInBackground() throws Exception {
                        // Retrofit's execute() makes the call synchronously on the worker thread.
                        // A network failure throws here and goes to onError, so onSuccess never
                        // sees it.
                        return EVSPSingleton.getRestApi().initiatePaytmTransaction(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<PaytmTransactionResponseModel> mtransactionResponseModelApiResponse) {
                        // Any exception in this block is caught below, logged, and shown to the user
                        // as a toast.
                        try {
                            if (mtransactionResponseModelApiResponse != null) {
                                // Only a code equal to Constants.RESULT_OK leads to the payment
                                // screen. Any other HTTP code, Unauthorized included, shows the
                                // code, a space and the message; for example, a 500 reply shows
                                // "500 " followed by its message.
                                if (mtransactionResponseModelApiResponse.code() == Constants.RESULT_OK) {
                                    // A null body, or a null getBody() inside it, throws a
                                    // NullPointerException while the URL is built, and that ends
                                    // in the catch block's toast.
                                    PaytmTransactionResponseModel resp = mtransactionResponseModelApiResponse.body();
                                    // The URL carries the MId and txnToken from the response plus
                                    // the local orderId. The site URL ends in "/".
                                    String initpaytmUrl = PrefrenencesManager.getInstance(activity).getWebSiteUrl() + "PaymentConfiguration/PaymentManager/InitiatePayTm?MId=" + resp.getMid() + "&txnToken=" + resp.getBody().getTxnToken() + "&OrderId=" + orderId;
                                    Intent intent = new Intent(activity, PaytmActivity.class);
                                    intent.putExtra("URL", initpaytmUrl);
                                    activity.startActivity(intent);
                                    // Only when the caller is AddMoneyActivity is that screen
                                    // finished after PaytmActivity starts. Other callers stay on
                                    // the back stack.
                                    if (activity instanceof AddMoneyActivity)
                                        activity.finish();
                                } else if (mtransactionResponseModelApiResponse.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(mtransactionResponseModelApiResponse.code() + " " + mtransactionResponseModelApiResponse.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(mtransactionResponseModelApiResponse.code() + " " + mtransactionResponseModelApiResponse.message());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }
}
