/*
 * Fetches the registration field settings for one user category away from the main thread and
 * applies them to the registration screen. BackgroundWorker runs doInBackground to make the REST
 * call, then calls onSuccess or onError. The request object supplies both the target activity and
 * the category id, and params is the JSON body it built. On an OK reply the list is stored in the
 * activity's mandatorySettings and handed to the setter for that category.
 */
package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;

public class MandatorySettingCallback implements BackgroundWorker.TaskHandler<Response<List<RegistrationMandatorySetting>>> {
    public final MandatorySettingRequest request;
    public final JsonObject params;

    public MandatorySettingCallback(MandatorySettingRequest request, JsonObject params) {
        this.request = request;
        this.params = params;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(request.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<List<RegistrationMandatorySetting>> doInBackground() throws Exception {
        // execute() blocks, which works here because BackgroundWorker runs this method as its
        // background step. The whole Response is returned so that onSuccess can check the status
        // code.
        return EVSPSingleton.getRestApi().getRegistrationMandatorySetting(params).execute();
    }

    @Override
    public void onSuccess(Response<List<RegistrationMandatorySetting>> result) {
        // A reply with any other status is ignored and leaves the form as it was.
        if (result.code() == Constants.RESULT_OK) {
            try {
                request.activity.mandatorySettings = result.body();
                if (request.activity.mandatorySettings != null) {
                    // Category 1 selects the self-user setter and 2 the corporate setter. Any
                    // other id, including 0, falls through to the guest setter.
                    if (request.categoryId == 1) {
                        request.activity.setRequiredFieldForSelfUser(request.activity.mandatorySettings);
                    } else if (request.categoryId == 2) {
                        request.activity.setRequiredFieldForCoorporateUser(request.activity.mandatorySettings);
                    } else {
                        request.activity.setRequiredFieldForGuestUser(request.activity.mandatorySettings);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
