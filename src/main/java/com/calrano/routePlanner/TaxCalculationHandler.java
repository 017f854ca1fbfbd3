/*
 * Fetches the taxes and amounts for a pending booking and writes them into that booking before the
 * activity continues the booking flow. TaxCalculationTask creates it and starts it through
 * BackgroundWorker. doInBackground makes the blocking request, and onSuccess updates the booking
 * shared through the task, then calls the activity's insertOtpForBooking. Errors and non-OK
 * statuses end in a toast.
 */
package com.calrano.routePlanner;

import retrofit2.Response;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.TaxBeforeChargingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;


public class TaxCalculationHandler implements BackgroundWorker.TaskHandler<Response<TaxBeforeChargingModel>> {

    public final CommonFilterModel filterModel;
    public final TaxCalculationTask task;

    public TaxCalculationHandler(TaxCalculationTask task, CommonFilterModel filterModel) {
        this.task = task;
        this.filterModel = filterModel;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<TaxBeforeChargingModel> doInBackground() throws Exception {
        // The filter's key holds the booking id, as set by TaxCalculationTask.
        return EVSPSingleton.getRestApi().CalculateTaxBeforeCharging(filterModel).execute();
    }

    @Override
    public void onSuccess(Response<TaxBeforeChargingModel> result) {
        if (result != null) {
            // Any status other than Constants.RESULT_OK shows a fixed retry message, and the
            // booking is left untouched.
            if (result.code() == Constants.RESULT_OK) {
                TaxBeforeChargingModel taxBeforeChargingModel = result.body();
                try {
                    // The model's numbers are stored as text. chargingFee is copied from the
                    // public field, while chargingAmmount takes the getter's value converted to a
                    // string.
                    task.booking.setActualTax(String.valueOf(taxBeforeChargingModel.getActualTax()));
                    task.booking.setActualTotalAmount(String.valueOf(taxBeforeChargingModel.getActualTotalAmount()));
                    task.booking.setChargingFee(taxBeforeChargingModel.ChargingFee);
                    task.booking.setChargingAmmount(String.valueOf(taxBeforeChargingModel.getChargingFee()));
                    task.booking.setBookingTax(taxBeforeChargingModel.getBookingTax());
                    task.booking.setParkingAmount(taxBeforeChargingModel.getParkingAmount());
                    // Runs only after every field above is set, so the activity receives the
                    // booking with its amounts filled in.
                    task.activity.insertOtpForBooking(task.booking, 1, false);
                } catch (Exception exception) {
                    // A null body, or any failure while copying fields, lands here. In that case
                    // the booking may be left partly updated.
                    EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
                }
            } else {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } else {
            if (result.code() == Constants.Unauthorized) {
                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
            } else {
                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
            }
        }
    }
}
