/*
 * Starts the tax calculation for a booking already accepted by the server. It sends the booking's
 * id as the filter key to TaxCalculationCallback through BackgroundWorker.
 */
package com.calrano.evsp;

import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class TaxCalculationTask implements Runnable {

    public final BookChargerActivity activity;
    public final ChargingStationBookingModel booking;

    public TaxCalculationTask(BookChargerActivity activity, ChargingStationBookingModel booking) {
        this.activity = activity;
        this.booking = booking;
    }

    @Override
    public void run() {
        CommonFilterModel filter = new CommonFilterModel();
        // The key is the server-issued booking id that BookingApiCallback stored as
        // ChargingStationBookingId, turned into a decimal string.
        filter.setFilterKey(String.valueOf(booking.getChargingStationBookingId()));

        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new TaxCalculationCallback(this, filter));
    }
}
