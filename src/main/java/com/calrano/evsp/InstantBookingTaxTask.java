/*
 * Asks the server to work out tax for one charging station booking. The booking's id is sent as a
 * filter key, and TaxCalculationHandler, which keeps this task, writes the returned amounts back
 * onto the same booking model and moves the activity on.
 */
package com.calrano.evsp;

import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

class InstantBookingTaxTask implements Runnable {
    final InstantBookingActivity instantBookingActivity;
    final ChargingStationBookingModel bookingModel;

    InstantBookingTaxTask(InstantBookingActivity instantBookingActivity,
                          ChargingStationBookingModel bookingModel) {
        this.instantBookingActivity = instantBookingActivity;
        this.bookingModel = bookingModel;
    }

    @Override
    public void run() {
        TaxCalculationHandler handler;
        CommonFilterModel filterModel = new CommonFilterModel();
        // The numeric id becomes its decimal text, so id 57 is sent as "57".
        filterModel.setFilterKey(String.valueOf(bookingModel.getChargingStationBookingId()));
        handler = new TaxCalculationHandler(this, filterModel);
        BackgroundWorker.createWithTitleRes(instantBookingActivity, R.string.please_wait, handler);
    }
}
