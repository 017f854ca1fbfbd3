package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;

import api.ApiResponse;

/**
 * Handles the OTP insert result. Error code 0 continues to GetChargerType. The other outcomes
 * toast, dismiss the dialog, or both.
 */
public class OtpResponseHandler implements BackgroundWorker.TaskHandler<ApiResponse<RequestParams>> {

    public final OtpRequestTask task;
    public final RequestParams request;

    public OtpResponseHandler(OtpRequestTask task, RequestParams request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        task.activity.dialog.dismiss();
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public ApiResponse<RequestParams> doInBackground() {
        return EVSPSingleton.getRestApi().InsertOTP(request).execute();
    }

    @Override
    public void onSuccess(ApiResponse<RequestParams> response) {

        // A null response dismisses the dialog with the NullResponse toast. A non-OK code only
        // toasts and leaves the dialog open.
        if (response != null) {
            if (response.getCode() == Constants.RESULT_OK) {

                RequestParams data = response.getData();
                try {
                    // All four keys must be present. A missing key or a failed conversion
                    // dismisses the dialog with no toast, and Id_Tag is then not stored.
                    String responseMsg = data.get("ResponseMessage").asString();
                    int errorCode = data.get("ErrorCode").asInt();
                    // BookingId is read, but its value is not kept.
                    data.get("BookingId").asString();
                    String IdTag = data.get("Id_Tag").asString();

                    // Id_Tag is stored on the model even when errorCode is nonzero.
                    task.chargingStationBookingModel.setId_Tag(IdTag);
                    // Only code 0 keeps the dialog open and moves on to GetChargerType.
                    if (errorCode == 0) {
                        task.activity.GetChargerType(task.chargingStationBookingModel);
                    } else {
                        task.activity.dialog.dismiss();
                        EVSPSingleton.getInstance().showToast(responseMsg);
                    }
                } catch (Exception e) {
                    task.activity.dialog.dismiss();
                }
            } else if (response.getCode() == Constants.Unauthorized) {
                EVSPSingleton.getInstance().showToast(response.getCode() + " " + response.getMessage());
            } else {
                EVSPSingleton.getInstance().showToast(response.getCode() + " " + response.getMessage());
            }
        } else {
            task.activity.dialog.dismiss();
            EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.NullResponse));
        }
    }
}
