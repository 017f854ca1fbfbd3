/*
 * Fetches the tax breakdown for a booking and writes it into the booking model. doInBackground
 * sends the filter built by TaxCalculationTask. On an OK status, onSuccess copies tax, total,
 * charging fee, booking tax and parking amount into task.booking. It then passes the model to the
 * activity's GetBookingConfigurationDetails. Other statuses and exceptions only show toasts.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.TaxBeforeChargingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;

public class TaxCalculationCallback implements BackgroundWorker.TaskHandler<Response<TaxBeforeChargingModel>> {

    public final CommonFilterModel filter;
    public final TaxCalculationTask task;

    public TaxCalculationCallback(TaxCalculationTask task, CommonFilterModel filter) {
        this.task = task;
        this.filter = filter;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<TaxBeforeChargingModel> doInBackground() throws Exception {
        return EVSPSingleton.getRestApi().CalculateTaxBeforeCharging(filter).execute();
    }

    @Override
    public void onSuccess(Response<TaxBeforeChargingModel> result) {
        int code = result.code();
        if (result != null) {

            // Only a RESULT_OK status reads the body; any other status shows a fixed retry toast.
            if (code == Constants.RESULT_OK) {
                TaxBeforeChargingModel taxBeforeChargingModel = result.body();

                try {
                    // A null body throws on this first access and is caught, showing the oops
                    // toast without reaching the configuration step.
                    task.booking.setActualTax("" + taxBeforeChargingModel.getActualTax());
                    task.booking.setActualTotalAmount(taxBeforeChargingModel.getActualTotalAmount() + "");
                    // Both the numeric charging fee and its string form in ChargingAmmount are
                    // overwritten with the server's figure, replacing the estimate set during
                    // booking.
                    task.booking.setChargingFee(taxBeforeChargingModel.ChargingFee);
                    task.booking.setChargingAmmount(taxBeforeChargingModel.getChargingFee() + "");
                    task.booking.setBookingTax(taxBeforeChargingModel.getBookingTax());
                    task.booking.setParkingAmount(taxBeforeChargingModel.getParkingAmount());

                    // Runs only after all tax fields are set, so the next step sees the updated
                    // amounts.
                    task.activity.GetBookingConfigurationDetails(task.booking);

                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
                }
            } else {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

        } else {
            if (code == Constants.Unauthorized) {
                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
            } else {
                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
            }
        }
    }
}
