/*
 * Builds the JSON body for checking whether a battery has been put into the current slot, then
 * queues an InsertCheckTask through BackgroundWorker under a please-wait title. It reads the
 * activity's slotBatteryId, reserveId and doorIndex only when run, so they must be set before
 * checkInternet runs it.
 */
package com.calrano.evsp.swappingModule;

import com.calrano.GlobalConstants.Constants;
import com.calrano.model.swappingModels.Slotlist;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class InsertCheckRequest implements Runnable {

  public final SwapBatteryActivity activity;
  public final Slotlist slotlist;

  public InsertCheckRequest(SwapBatteryActivity activity, Slotlist slotlist) {
    this.activity = activity;
    this.slotlist = slotlist;
  }

  @Override
  public void run() {
    final JsonObject requestParams = new JsonObject();

    JsonArray batteryList = new JsonArray();
    // BatteryId is always an array; when slotBatteryId is 0 or less it is sent empty.
    if (activity.slotBatteryId > 0) batteryList.add(activity.slotBatteryId);

    requestParams.add("BatteryId", batteryList);
    requestParams.addProperty(Constants.ReserveId, activity.reserveId);
    // doorIndex counts from 0, so the server gets a 1-based number: door index 0 is sent as 1.
    requestParams.addProperty(Constants.BatteryNumber, activity.doorIndex + 1);
    BackgroundWorker.createWithTitleRes(
      activity,
      R.string.please_wait,
      new InsertCheckTask(this, requestParams)
    );
  }
}
