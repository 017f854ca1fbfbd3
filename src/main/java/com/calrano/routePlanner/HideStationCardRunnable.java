/*
 * Hides the route activity's station card. AddStationMarkersRunnable posts one of these for each
 * marker it adds, with a 7-second delay.
 */
package com.calrano.routePlanner;

import android.view.View;

public class HideStationCardRunnable implements Runnable {
    public final AddStationMarkersRunnable addStationMarkersRunnable;

    public HideStationCardRunnable(AddStationMarkersRunnable addStationMarkersRunnable) {
        this.addStationMarkersRunnable = addStationMarkersRunnable;
    }

    @Override
    public void run() {
        addStationMarkersRunnable.handler.activity.select_one_stationCardView.setVisibility(View.GONE);
    }
}
