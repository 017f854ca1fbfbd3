/*
 * Runs a two-step payment for a charging booking. Tapping the confirm button sends the booking,
 * the amount and the typed payer address to the payment-initiation endpoint. A reply that holds an
 * order id then triggers a single status query for that order. Each step wraps a synchronous
 * Retrofit call in checkInternet and BackgroundWorker and reports failures as toasts.
 * orderDetails, written by the first step, is the state the second step reads, so the status query
 * must run only after initiatePayment has stored it. The activity closes itself only when the
 * status reply reports success.
 */
package com.calrano.ui.paymentGateway;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;

import app.ui.binding.HsbcActivityBinding;

import com.google.gson.JsonObject;

import com.calrano.model.HsbcPaymentModel;

public class HSBCActivity extends AppCompatActivity implements View.OnClickListener {
    public HsbcActivityBinding binding;
    public HsbcPaymentModel paymentResult;
    public HsbcPaymentModel orderDetails;
    /**
     * Sent as RequestFor with the initiation request. The constructor sets it to 50, and nothing
     * in this class changes it.
     */
    public int requestFor;
    public ChargingStationBookingModel bookingModel = null;
    /**
     * Sent as TxnAmount. onCreate replaces the "0" default with the transactionAmount extra, which
     * is null when that extra is absent.
     */
    public String txnAmount = "0";

    public HSBCActivity() {
        requestFor = 50;
        txnAmount="0";
    }


    /**
     * Queries the status once for the order id in orderDetails, so it needs a successful reply
     * from initiatePayment first.
     */
    public void hsbcPaymentStatus () {

        EVSPSingleton.getRestApi().checkInternet(HSBCActivity.this, new Runnable() {
            @Override
            public void run() {
                    JsonObject params = new JsonObject();
                    params.addProperty("OrderId", orderDetails.getOrderId());
                    params.addProperty("OrganizationId", PrefrenencesManager.getInstance(HSBCActivity.this).getOrganizationId());

                    BackgroundWorker.createWithTitleRes(HSBCActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<HsbcPaymentModel>>() {
                        @Override
                        public Response<HsbcPaymentModel> doInBackground() throws Exception {
                            return EVSPSingleton.getRestApi().HSBCCheckPaymentStatus(params).execute();

                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }

                        @Override
                        public void onSuccess(Response<HsbcPaymentModel> result) {

                            try {
                                if (result != null) {
                                    if (result.code() == Constants.RESULT_OK) {

                                        paymentResult = result.body();
                                        // A status that contains "Success" anywhere ends the
                                        // activity. Any other status leaves it open with no
                                        // message. A null status or body throws into the catch
                                        // below, which shows the generic toast.
                                        if (paymentResult.getStatus().contains("Success")) {

                                            finish();
                                        }

                                    } else {
                                        // Both branches show the same text: the HTTP code followed
                                        // by the response message.
                                        if(result.code()== Constants.Unauthorized) {
                                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                        }else{
                                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                        }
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

    @Override
    public void onClick(View view) {
        if (view == binding.confirmButton){

            initiatePayment();


        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        binding= HsbcActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        txnAmount = getIntent().getStringExtra("transactionAmount");
        // With the constructor's value of 50, only the presence of the bookingdetails extra
        // decides whether bookingModel is filled. Without that extra, bookingModel stays null.
        if(requestFor==1 || getIntent().hasExtra("bookingdetails")){
            bookingModel= (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
        }

        //-----click events------
        binding.confirmButton.setOnClickListener(this);

    }

    /**
     * Builds the initiation request from saved preferences, the booking, the amount and the typed
     * payer address. If the reply carries an order id, it passes on to the status query.
     */
    public void initiatePayment() {
        EVSPSingleton.getRestApi().checkInternet(HSBCActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("UserID", PrefrenencesManager.getInstance(HSBCActivity.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(HSBCActivity.this).getOrganizationId());
                // BookingId and OCPIBookingId carry the same booking id, and both need
                // bookingModel to be non-null.
                params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                params.addProperty("RequestFor", requestFor);
                params.addProperty("CdPOId", PrefrenencesManager.getInstance(HSBCActivity.this).getCpoId());
                params.addProperty("TxnAmount", txnAmount);
                params.addProperty("OCPIBookingId", bookingModel.getChargingStationBookingId());
                params.addProperty("PartyId", bookingModel.getPartyId());
                // The payer address is sent exactly as typed, with no trimming or checks.
                params.addProperty("PayerVA", binding.enterUpiEdt.getText().toString());
                BackgroundWorker.createWithTitleRes(HSBCActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<HsbcPaymentModel>>() {
                    @Override
                    public Response<HsbcPaymentModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().initiatePaymentHSBC(params).execute();

                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public void onSuccess(Response<HsbcPaymentModel> result) {

                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {

                                    orderDetails = result.body();
                                    // A reply without an order id is treated as an invalid payer
                                    // address, and the flow stops with a toast.
                                    if (orderDetails.getOrderId()!=null &&
                                            !orderDetails.getOrderId().equals(null) ){
                                        hsbcPaymentStatus();

                                    }else {
                                        EVSPSingleton.getInstance().showToast("UPI not valid");
                                    }

                                } else {
                                    if(result.code()== Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }else{
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
                                }

                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            // Also reached when the body is null, because reading its order id
                            // throws.
                            e.printStackTrace();
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }

                    }
                });
            }
        });

    }
}
