/*
 * Sends the remove check and, when removal is confirmed, either moves the swap on to the next door
 * or finishes it. Each confirmed removal increments the activity's doorIndex. While doorIndex
 * stays below availableBatteryCount, the activity asks for another free slot, and that starts the
 * insert check for the new door. After the last door, polling stops, the OK button and the
 * complete image appear, and the reservation is either updated or newly made.
 */
package com.calrano.evsp.swappingModule;

import android.view.View;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.swappingModels.BatteryStatusModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;

import retrofit2.Response;

import java.util.List;

public class RemoveCheckTask
  implements BackgroundWorker.TaskHandler<Response<List<BatteryStatusModel>>> {

  public final RemoveCheckRequest request;
  public final JsonObject params;

  public RemoveCheckTask(RemoveCheckRequest request, JsonObject params) {
    this.request = request;
    this.params = params;
  }

  @Override
  public void onError(Exception e) {
    EVSPSingleton.getInstance().showToast(R.string.oops);
  }

  @Override
  public Response<List<BatteryStatusModel>> doInBackground() throws Exception {
    return EVSPSingleton.getRestApi().checkBatteryRemovedFromSlot(params).execute();
  }

  @Override
  public void onSuccess(Response<List<BatteryStatusModel>> response) {
    if (response != null) {
      try {
        if (response.code() == Constants.RESULT_OK) {
          List<BatteryStatusModel> batteryStatusModel = response.body();
          if (batteryStatusModel != null) {
            // Only the first entry is read. An empty list throws here, and the catch logs it and
            // returns.
            BatteryStatusModel batteryStatus = batteryStatusModel.get(0);
            if (batteryStatus != null) {
              if (batteryStatus.getBatteryRemoveStatus()) {
                // Polling stops before the next door is set up. fetchFreeSlot restarts it when the
                // new slot has a battery.
                request.activity.removeHandlerCallBack();
                request.activity.adapter.checkRemoveBatteryStatus(
                  request.model,
                  request.activity.doorIndex,
                  batteryStatus.getStatus()
                );
                // Example with availableBatteryCount 2: the first removal moves doorIndex from 0
                // to 1 and fetches another free slot. The second makes it 2, which is not below 2,
                // so the swap completes.
                ++request.activity.doorIndex;
                if (request.activity.doorIndex < request.activity.availableBatteryCount) {
                  request.activity.fetchFreeSlot();
                } else {
                  request.activity.removeHandlerCallBack();
                  request.activity.okButtonLayout.setVisibility(View.VISIBLE);
                  request.activity.adapter.batterySwapProcessComplete();
                  request.activity.statusImage.setImageResource(R.drawable.ic_swapping_pcomplete);
                  // reserveId comes from the swap-process reply. A positive id updates that
                  // reservation's status; otherwise reserveBatteries books one battery for
                  // chargedBatteryId.
                  if (request.activity.reserveId > 0) {
                    request.activity.updateReserveStatus();
                  } else {
                    request.activity.reserveBatteries(1);
                  }
                }
              } else {
                // An unconfirmed removal still shows the server's status. currentStep stays
                // checkBatteryRemovedFromSlot, so the next poll repeats the check.
                request.activity.adapter.checkRemoveBatteryStatus(
                  request.model,
                  request.activity.doorIndex,
                  batteryStatus.getStatus()
                );
              }
            }
          }
          return;
        }
        // A non-OK code shows the code and message, clears running and drops every queued handler
        // callback. An exception returns before reaching that stop.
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
