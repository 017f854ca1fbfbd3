/*
 * Sends the insert-correctness check and turns the reply into the next swap step. A true status
 * marks the row, shows the in-progress image and moves the activity on to fetching a slot that
 * holds a charged battery. A false status stops polling, marks the row with the server's message
 * and shows the failed image. A null body or a non-OK code leaves currentStep unchanged.
 */
package com.calrano.evsp.swappingModule;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.swappingModels.BatteryInsertedCorrectlyModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class InsertedCorrectlyTask
  implements BackgroundWorker.TaskHandler<Response<BatteryInsertedCorrectlyModel>> {

  public final InsertedCorrectlyRequest request;
  public final JsonObject params;

  public InsertedCorrectlyTask(InsertedCorrectlyRequest request, JsonObject params) {
    this.request = request;
    this.params = params;
  }

  @Override
  public void onError(Exception e) {
    EVSPSingleton
      .getInstance()
      .showToast(request.activity.getResources().getString(R.string.oops));
  }

  @Override
  public Response<BatteryInsertedCorrectlyModel> doInBackground() throws Exception {
    return EVSPSingleton.getRestApi().checkBatteryInsertedCorrectly(params).execute();
  }

  @Override
  public void onSuccess(Response<BatteryInsertedCorrectlyModel> response) {
    try {
      if (response.code() == Constants.RESULT_OK) {
        BatteryInsertedCorrectlyModel model = response.body();
        if (model != null) {
          // isStatus() chooses the branch and is also passed to the adapter, so the row receives
          // true here and false in the else branch.
          if (model.isStatus()) {
            request.activity.adapter.checkBatteryStatus(
              request.slotlist,
              request.activity.doorIndex,
              model.isStatus(),
              model.getStatusMessage()
            );
            request.activity.statusImage.setImageResource(
              R.drawable.ic_swapping_pprocess
            );
            // currentStep is set before fetchChargedBatteries so that, while polling runs,
            // dispatchStep retries the charged-slot fetch instead of repeating this check.
            request.activity.currentStep = "getSlotsforChargedBatteries";
            request.activity.fetchChargedBatteries();
          } else {
            // Polling stops before the row is updated, so a failed placement is not rechecked
            // automatically.
            request.activity.removeHandlerCallBack();
            request.activity.adapter.checkBatteryStatus(
              request.slotlist,
              request.activity.doorIndex,
              model.isStatus(),
              model.getStatusMessage()
            );
            request.activity.statusImage.setImageResource(
              R.drawable.ic_swapping_pfailed
            );
          }
        }
      } else {
        // Unlike the insert and remove tasks, a non-OK code here only shows a toast and leaves
        // running and the handler untouched.
        EVSPSingleton
          .getInstance()
          .showToast(String.valueOf(response.code()) + "  " + response.message());
      }
    } catch (Exception e) {
      // A null response makes response.code() throw, and that exception ends up here, where it is
      // only logged.
      e.printStackTrace();
    }
  }
}
