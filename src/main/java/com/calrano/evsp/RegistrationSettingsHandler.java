/*
 * Runs the mandatory-setting request built by RegistrationSettingsLoader. On an OK status it
 * stores the list on RegisterActivity and applies it through the required-field setter chosen by
 * the loader's categoryId.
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

public class RegistrationSettingsHandler implements BackgroundWorker.TaskHandler<Response<List<RegistrationMandatorySetting>>>{
    public final RegistrationSettingsLoader loader;
    public final JsonObject params;

    public RegistrationSettingsHandler(RegistrationSettingsLoader loader, JsonObject params){
        this.loader = loader;
        this.params = params;
    }
    @Override
    public void onError(Exception ex) {
        // Failures only show the oops toast; the exception is not printed.
        EVSPSingleton.getInstance().showToast(loader.activity.getResources().getString(R.string.oops));
    }

    @Override
    public Response<List<RegistrationMandatorySetting>> doInBackground() throws Exception {
        return EVSPSingleton.getRestApi().getRegistrationMandatorySetting(params).execute();
    }

    @Override
    public void onSuccess(Response<List<RegistrationMandatorySetting>> response) {
        // response.code() is called with no null check, and any status other than RESULT_OK is
        // dropped without a message.
        if(response.code() == Constants.RESULT_OK){
            try {
                // Stored before the null check, so a null body also clears any earlier list on the
                // activity.
                loader.activity.registrationMandatorySettings = response.body();
                if (loader.activity.registrationMandatorySettings != null) {
                    // Any category other than 1 or 2, e.g. 0 or 3, falls through to
                    // setRequiredFieldForGuestUser.
                    if(loader.categoryId == 1){
                        loader.activity.setRequiredFieldForSelfUser(loader.activity.registrationMandatorySettings);
                    }else if(loader.categoryId == 2) {
                        loader.activity.setRequiredFieldForCoorporateUser(loader.activity.registrationMandatorySettings);
                    }else {
                        loader.activity.setRequiredFieldForGuestUser(loader.activity.registrationMandatorySettings);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
