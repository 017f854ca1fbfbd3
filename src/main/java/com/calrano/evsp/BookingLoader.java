/*
 * Runnable that posts the current booking id from ChargingLogsActivity as {"BookingId": id} and
 * hands the request to BookingLoadCallback through BackgroundWorker.
 */
package com.calrano.evsp;

import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
public class BookingLoader implements Runnable {

    public final ChargingLogsActivity activity;

    public BookingLoader(ChargingLogsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        JsonObject params = new JsonObject();
        params.addProperty("BookingId", activity.bookingId);
        BackgroundWorker.createWithMessage(activity, "", new BookingLoadCallback(this, params));

    }




}
