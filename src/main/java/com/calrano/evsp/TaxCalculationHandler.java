/*
 * Calls the server's tax calculation for a booking and copies the returned tax, totals and fees
 * onto the booking held by InstantBookingTaxTask. It then moves the booking to its next step on
 * InstantBookingActivity. Which step depends on the payment configuration and on whether the user
 * is an end user: pay-after-charging end users go to insertOtpForBooking, and everyone else goes
 * to GetBookingConfigurationDetails. Any failure while copying shows the generic oops message.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.TaxBeforeChargingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;

class TaxCalculationHandler implements
        BackgroundWorker.TaskHandler<Response<TaxBeforeChargingModel>> {

    private final InstantBookingTaxTask task;
    private final CommonFilterModel filterModel;

    TaxCalculationHandler(InstantBookingTaxTask task, CommonFilterModel filterModel) {
        this.task = task;
        this.filterModel = filterModel;
    }

    @Override
    public void onError(Exception exception) {
        // A failed request only shows the generic oops message and leaves the booking unchanged.
        EVSPSingleton.getInstance().showToast(task.instantBookingActivity.
                getResources().getString(R.string.oops));
    }

    @Override
    public Response<TaxBeforeChargingModel> doInBackground() throws Exception {
        return EVSPSingleton.getRestApi().CalculateTaxBeforeCharging(filterModel).execute();

    }

    @Override
    public void onSuccess(Response<TaxBeforeChargingModel> response) {
        int result = response.code();
        if (response != null) {
            if (result == Constants.RESULT_OK) {
                TaxBeforeChargingModel taxBeforeChargingModel = response.body();
                // A null body, or a sequenceId that is not a whole number, throws inside this
                // block and ends in the oops toast instead of a next step. For a bad sequenceId,
                // the amounts above are already set.
                try {
                    // Copy the calculated amounts onto the booking before continuing
                    task.bookingModel.setActualTax(String.valueOf(taxBeforeChargingModel.getActualTax()));
                    task.bookingModel.setActualTotalAmount(String.valueOf(taxBeforeChargingModel.getActualTotalAmount()));
                    task.bookingModel.setChargingFee(taxBeforeChargingModel.getChargingFee());
                    task.bookingModel.setParkingAmount(taxBeforeChargingModel.getParkingAmount());
                    // The charging fee is stored twice: once as returned, and once as text for the
                    // charging amount.
                    task.bookingModel.setChargingAmmount(String.valueOf(taxBeforeChargingModel.getChargingFee()));
                    // Vehicle and connector ids come from the activity's current selection, not
                    // from the server reply.
                    task.bookingModel.setCorporateVehicleId(task.instantBookingActivity.corporateVehicleId);
                    task.bookingModel.setVehicleTypeId(task.instantBookingActivity.vehicleTypeId);
                    task.bookingModel.setConnectorSequenceId(Integer.parseInt(task.instantBookingActivity.sequenceId));
                    // Example: pay-after true, pay-before false and an end user leads to the OTP
                    // step. If pay-before is also true, or the user is not an end user, the
                    // configuration lookup runs instead.
                    if (ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging &&
                            PrefrenencesManager.getInstance(task.instantBookingActivity).getIsEndUser()) {
                        task.instantBookingActivity.insertOtpForBooking(task.bookingModel);
                    } else {
                        task.instantBookingActivity.GetBookingConfigurationDetails(task.bookingModel);
                    }

                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(task.instantBookingActivity.getResources().getString(R.string.oops));
                }
            } else {
                // An answer with a code other than RESULT_OK shows the NullResponse message.
                EVSPSingleton.getInstance().showToast(task.instantBookingActivity.
                        getResources().getString(R.string.NullResponse));
            }
        } else {
            if (result == Constants.Unauthorized) {
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            } else {
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            }
        }

    }
}
