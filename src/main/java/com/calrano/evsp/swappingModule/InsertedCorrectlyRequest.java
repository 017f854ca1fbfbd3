/*
 * Builds the body for asking whether the battery in the current slot sits correctly. It pairs
 * slotBatteryId with the employee id and the slot's id, then queues an InsertedCorrectlyTask
 * through BackgroundWorker under a please-wait message. Unlike in the insert check, BatteryId is a
 * single number here, not an array.
 */
package com.calrano.evsp.swappingModule;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.Slotlist;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;

public class InsertedCorrectlyRequest implements Runnable {

  public final SwapBatteryActivity activity;
  public final Slotlist slotlist;

  public InsertedCorrectlyRequest(SwapBatteryActivity activity, Slotlist slotlist) {
    this.activity = activity;
    this.slotlist = slotlist;
  }

  @Override
  public void run() {
    final JsonObject requestParams = new JsonObject();

    requestParams.addProperty("BatteryId", activity.slotBatteryId);
    requestParams.addProperty(
      "EmployeeId",
      PrefrenencesManager.getInstance(activity).getEmpID()
    );
    requestParams.addProperty(Constants.SlotId, slotlist.getSlotId());

    BackgroundWorker.createWithMessage(
      activity,
      activity.getResources().getString(R.string.please_wait),
      new InsertedCorrectlyTask(this, requestParams)
    );
  }
}
