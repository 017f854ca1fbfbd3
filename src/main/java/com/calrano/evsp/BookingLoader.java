package com.calrano.evsp;

import com.calrano.utils.BackgroundWorker;

import fb.n_2;

/**
 * Requests booking details for activity.bookingId. Its callback later finishes this same activity.
 */
public class BookingLoader implements Runnable {

    public final ChargingLogsActivity activity;

    public BookingLoader(ChargingLogsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        n_2 params = new n_2();
        params.v("BookingId", activity.bookingId);
        BackgroundWorker.createWithMessage(activity, "", new BookingLoadCallback(this, params));

    }




}
