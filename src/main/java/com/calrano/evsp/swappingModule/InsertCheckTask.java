/*
 * Runs the insert check off the main path and acts on the reply. A confirmed insert updates the
 * adapter row, switches the activity to the checkBatteryInsertedCorrectly step and starts that
 * check at once. The request object supplies the activity, whose fields this task changes, and the
 * slot being watched.
 */
package com.calrano.evsp.swappingModule;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.swappingModels.BatteryStatusModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;

import retrofit2.Response;

import java.util.List;

public class InsertCheckTask
  implements BackgroundWorker.TaskHandler<Response<List<BatteryStatusModel>>> {

  public final InsertCheckRequest request;
  public final JsonObject params;

  public InsertCheckTask(InsertCheckRequest request, JsonObject params) {
    this.request = request;
    this.params = params;
  }

  @Override
  public void onError(Exception e) {
    EVSPSingleton.getInstance().showToast(R.string.oops);
  }

  @Override
  public Response<List<BatteryStatusModel>> doInBackground() throws Exception {
    return EVSPSingleton.getRestApi().checkBatteryInsertedInSlot(params).execute();
  }

  @Override
  public void onSuccess(Response<List<BatteryStatusModel>> response) {
    if (response != null) {
      try {
        if (response.code() == Constants.RESULT_OK) {
          List<BatteryStatusModel> batteryStatusModel = response.body();
          if (batteryStatusModel != null) {
            // Only the first entry is read. An empty list makes get(0) throw, and the catch logs
            // it and returns.
            BatteryStatusModel batteryStatus = batteryStatusModel.get(0);
            // A false insert status changes nothing, so currentStep stays as it is and the
            // activity's next poll repeats this check.
            if (batteryStatus != null && batteryStatus.getBatteryInsertStatus()) {
              request.activity.adapter.checkUsedBatteryInsertedStatus(
                request.slotlist,
                request.activity.doorIndex,
                batteryStatus.getStatus()
              );
              // currentStep is set before the call so that later polling ticks dispatch to the
              // correctness check rather than this one.
              request.activity.currentStep = "checkBatteryInsertedCorrectly";
              request.activity.checkBatteryInsertedCorrectly(request.slotlist);
            }
          }
          // Any OK reply returns here, so the stop below is reached only for a non-OK code.
          return;
        }
        // A non-OK code shows the code and message, clears running and then removes all handler
        // callbacks, which ends the polling loop.
        EVSPSingleton
          .getInstance()
          .showToast(String.valueOf(response.code()) + " " + response.message());
        request.activity.running = false;
      } catch (Exception e) {
        e.printStackTrace();
        return;
      }
      try {
        request.activity.removeHandlerCallBack();
      } catch (Exception ignored) {}
    }
  }
}
