/*
 * Sends the chosen app language to the server and, when the server answers with a positive number,
 * stores that language locally and relaunches the language screen so it is redrawn in it.
 * AppLanguageUpdateTask builds the request and hands this handler to BackgroundWorker.
 * doInBackground makes the blocking Retrofit call, and its Response reaches onSuccess, while a
 * thrown exception reaches onError.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
class AppLanguageUpdateHandler implements
        BackgroundWorker.TaskHandler<Response<JsonPrimitive>> {

    /**
     * Held for its activity and language, and both are read only after the server accepts the
     * change.
     */
    private final AppLanguageUpdateTask task;

    private final JsonObject params;

    AppLanguageUpdateHandler(AppLanguageUpdateTask task, JsonObject params) {
        this.task = task;
        this.params = params;
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
        EVSPSingleton.getInstance().showToast(task.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<JsonPrimitive> doInBackground() throws Exception {
        return EVSPSingleton.getRestApi().userPreferenceAppLanguageInsertUpdate(params).execute();
    }

    @Override
    public void onSuccess(Response<JsonPrimitive> response) {
        try {
            if (response != null) {
                if (response.code() == Constants.RESULT_OK) {
                    // The JsonPrimitive is turned to text and parsed. A body of 12 gives 12 and
                    // applies the change, 0 changes nothing and shows no message, and a null body
                    // becomes "null", whose NumberFormatException is caught below.
                    if (Long.parseLong(String.valueOf(response.body())) > 0) {
                        EVSPSingleton.prefrenencesManager.setNewLocale(task.activity, task.language);
                        task.activity.restartActivity();
                    }
                } else {
                    if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                }

            } else {
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
