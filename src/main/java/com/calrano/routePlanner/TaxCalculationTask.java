/*
 * Starts the tax calculation for one booking. It builds a filter keyed by the booking id and
 * passes it to BackgroundWorker with a please-wait title. TaxCalculationHandler, which receives
 * this task, later fills in the booking's amounts.
 */
package com.calrano.routePlanner;

import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class TaxCalculationTask implements Runnable {
    public final AddStopForRouteActivity activity;
    public final ChargingStationBookingModel booking;

    public TaxCalculationTask(AddStopForRouteActivity activity, ChargingStationBookingModel booking) {
        this.activity = activity;
        this.booking = booking;
    }

    @Override
    public void run() {
        CommonFilterModel filterModel = new CommonFilterModel();
        // The server expects the key as text. For example, booking id 42 is sent as "42".
        filterModel.setFilterKey(String.valueOf(booking.getChargingStationBookingId()));
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new TaxCalculationHandler(this, filterModel));
    }
}
