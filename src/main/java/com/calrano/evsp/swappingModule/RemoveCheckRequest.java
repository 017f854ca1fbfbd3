/*
 * Builds the body for asking whether the charged battery has been taken out of its slot, then
 * queues a RemoveCheckTask through BackgroundWorker under a please-wait title. BatteryId is an
 * array that holds chargedBatteryId, or is empty when that id is 0 or less. The employee and
 * organization ids come from PrefrenencesManager. The slot model stays out of the body and is kept
 * for the task's adapter update.
 */
package com.calrano.evsp.swappingModule;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.SlotsforChargedBatteriesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RemoveCheckRequest implements Runnable {

  public final SwapBatteryActivity activity;
  public final SlotsforChargedBatteriesModel model;

  public RemoveCheckRequest(
    SwapBatteryActivity activity,
    SlotsforChargedBatteriesModel model
  ) {
    this.activity = activity;
    this.model = model;
  }

  @Override
  public void run() {
    final JsonObject requestParams = new JsonObject();

    JsonArray batteryList = new JsonArray();
    if (activity.chargedBatteryId > 0) batteryList.add(activity.chargedBatteryId);

    requestParams.add("BatteryId", batteryList);
    requestParams.addProperty(
      "EmployeeId",
      PrefrenencesManager.getInstance(activity).getEmpID()
    );
    requestParams.addProperty(
      "OrganizationId",
      PrefrenencesManager.getInstance(activity).getOrganizationId()
    );

    BackgroundWorker.createWithTitleRes(
      activity,
      R.string.please_wait,
      new RemoveCheckTask(this, requestParams)
    );
  }
}
