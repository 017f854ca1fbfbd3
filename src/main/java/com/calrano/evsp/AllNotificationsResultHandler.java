/*
 * Saves the all-notifications flag on the server and applies the result to the settings screen.
 * doInBackground sends the params built by AllNotificationsUpdater with a synchronous Retrofit
 * execute(). On a RESULT_OK code, onSuccess shows or hides the status-alert panel according to
 * updater.enabled. Any other code toasts the HTTP code and message, and onError toasts the generic
 * oops text.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import retrofit2.Response;

import com.google.gson.JsonPrimitive;
public class AllNotificationsResultHandler implements BackgroundWorker.TaskHandler<Response<JsonPrimitive>> {

    /**
     * Holds the requested flag and the activity whose panel and resources the callbacks use.
     */
    public final AllNotificationsUpdater updater;
    public final JsonObject params;

    public AllNotificationsResultHandler(final AllNotificationsUpdater updater, JsonObject params) {
        this.updater = updater;
        this.params = params;
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        EVSPSingleton.getInstance().showToast(updater.notificationPreferences.getResources().getString(R.string.oops));
    }

    @Override
    public Response<JsonPrimitive> doInBackground() throws Exception {
        return EVSPSingleton.getRestApi().UserPreferenceAllNotificationsEnabledInsertUpdate(params).execute();
    }

    @Override
    public void onSuccess(Response<JsonPrimitive> newResponse) {
        try {
            // A null response toasts the NullResponse string; any exception raised inside this
            // method is only printed.
            if (newResponse != null) {
                if (newResponse.code() == Constants.RESULT_OK) {
                    if (updater.enabled) {
                        updater.notificationPreferences.enabledNotification();
                    } else {
                        updater.notificationPreferences.disabledNotification();
                    }
                } else if (newResponse.code() == Constants.Unauthorized) {
                    EVSPSingleton.getInstance().showToast(newResponse.code() + " " + newResponse.message());
                } else {
                    EVSPSingleton.getInstance().showToast(newResponse.code() + " " + newResponse.message());
                }
            } else {
                EVSPSingleton.getInstance().showToast(updater.notificationPreferences.getResources().getString(R.string.NullResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
