/*
 * Sends the OTP insert request and reads ResponseMessage, ErrorCode and Id_Tag from the JSON
 * reply. On ErrorCode 0 it stores Id_Tag on the task's booking model and continues with
 * GetChargerType. On that path the activity's dialog is left open. Every other outcome dismisses
 * the dialog, and most of them show a toast.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import retrofit2.Response;

public class OtpResponseHandler implements BackgroundWorker.TaskHandler<Response<JsonObject>> {

    public final OtpRequestTask task;
    public final JsonObject request;

    public OtpResponseHandler(OtpRequestTask task, JsonObject request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        // The dialog is closed before the toast so a failed call does not leave the screen
        // blocked.
        task.activity.dialog.dismiss();
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<JsonObject> doInBackground() throws Exception {
        // Blocking call on the worker thread. A non-2xx reply returns a Response, which onSuccess
        // then checks for its code.
        return EVSPSingleton.getRestApi().InsertOTP(request).execute();
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {

        // A null response dismisses the dialog with the NullResponse toast. A non-OK code
        // dismisses the dialog and toasts.
        if (response != null) {
            if (response.code() == Constants.RESULT_OK) {

                JsonObject data = response.body();
                try {
                    // A missing key or a null body makes get() return null and throw. The catch
                    // below then dismisses the dialog without a toast.
                    String responseMsg = data.get("ResponseMessage").getAsString();
                    int errorCode = data.get("ErrorCode").getAsInt();
                    if (errorCode == 0 || !data.get("BookingId").isJsonNull()) {
                        data.get("BookingId").getAsString();
                    }
                    // Id_Tag becomes null only when ErrorCode is non-zero and the value is JSON
                    // null. With ErrorCode 0, a JSON null Id_Tag throws and ends in the catch.
                    String IdTag = (errorCode != 0 && data.get("Id_Tag").isJsonNull())
                            ? null : data.get("Id_Tag").getAsString();

                    task.chargingStationBookingModel.setId_Tag(IdTag);
                    if (errorCode == 0) {
                        // Success hands the updated model to GetChargerType and does not dismiss
                        // the dialog here.
                        task.activity.GetChargerType(task.chargingStationBookingModel);
                    } else {
                        task.activity.dialog.dismiss();
                        EVSPSingleton.getInstance().showToast(responseMsg);
                    }
                } catch (Exception e) {
                    // Parse failures close the dialog silently, with no toast or log.
                    task.activity.dialog.dismiss();
                }
            } else if (response.code() == Constants.Unauthorized) {
                task.activity.dialog.dismiss();
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            } else {
                task.activity.dialog.dismiss();
                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
            }
        } else {
            task.activity.dialog.dismiss();
            EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.NullResponse));
        }
    }
}
