/*
 * Task handler that loads one booking's details and opens the matching screen. BookingLoader
 * builds the request and hands this handler to BackgroundWorker. doInBackground makes the blocking
 * Retrofit call. onSuccess then routes on the HTTP status and the booking's payment status, and
 * finishes the ChargingLogsActivity held by the loader before starting the next screen.
 */
package com.calrano.evsp;

import android.content.Intent;

import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.NotificationPayment;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import retrofit2.Response;
public class BookingLoadCallback implements BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>> {
    private final BookingLoader loader;
    private final JsonObject request;

    public BookingLoadCallback(BookingLoader loader, JsonObject request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void onError(final Exception ex) {
        EVSPSingleton.getInstance().showToast(
                loader.activity.getResources().getString(
                        R.string.oops));
    }

    @Override
    public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
        // execute() is Retrofit's synchronous call, so this blocks until the server answers; any
        // thrown exception is left for the worker to pass to onError.
        return EVSPSingleton.getRestApi().getEMSPBookingView(request).execute();
    }

    @Override
    public void onSuccess(Response<ChargerBookingDetailsModel> response) {
        try {
            // A 401-style status and any status other than OK both toast "code message", e.g. "500
            // Internal Server Error".
            if (response.code() == Constants.Unauthorized) {

                EVSPSingleton.getInstance().showToast(
                        response
                                .code()
                                + " "
                                + response
                                .message());
            } else if (response.code() == Constants.RESULT_OK) {
                ChargerBookingDetailsModel model = response.body();
                // A null body does nothing; an ID that is null or not positive means the booking
                // has no invoice yet.
                if (model != null) {
                    if (model.getID() != null && model.getID() > 0) {
                        Intent in = null;
                        // Payment status 1 or 2 opens the payment screen with the booking id as
                        // text; any other value opens the details screen with the whole model.
                        if(model.getPaymentStatus() == 1 || model.getPaymentStatus() == 2){
                            in = new Intent(loader.activity, NotificationPayment.class);
                            in.putExtra("fromNotification", String.valueOf(model.getChargingStationBookingId()));
                            in.putExtra("fromOtherActivity", "ChargingLogsActivity");
                            loader.activity.finish();
                        }else{
                            in = new Intent(loader.activity, BookingDetailsActivity.class);
                            in.putExtra("bookingdetails", model);
                            loader.activity.finish();
                        }
                        loader.activity.startActivity(in);

                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.waiting_for_invoice_generation);
                    }
                }
            } else {
                EVSPSingleton.getInstance().showToast(
                        response
                                .code()
                                + " "
                                + response
                                .message());
            }
        } catch (Exception e) {
            EVSPSingleton.getInstance().showToast(loader.activity.getResources().getString(R.string.oops));
        }
    }
}
