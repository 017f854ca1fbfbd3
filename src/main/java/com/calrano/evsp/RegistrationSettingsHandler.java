package com.calrano.evsp;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import fb.n_2;

import java.util.List;

import kh.b0_2;

/**
 * Loads the mandatory-field settings for the loader's category and applies them to the
 * registration form.
 */
public class RegistrationSettingsHandler implements BackgroundWorker.TaskHandler<b0_2<List<RegistrationMandatorySetting>>>{
    public final RegistrationSettingsLoader loader;
    public final n_2 params;

    public RegistrationSettingsHandler(RegistrationSettingsLoader loader, n_2 params){
        this.loader = loader;
        this.params = params;
    }
    @Override
    public void onError(Exception ex) {
        // Shows a toast only and does not log the exception.
        EVSPSingleton.getInstance().showToast(loader.activity.getResources().getString(R.string.oops));
    }

    @Override
    public b0_2<List<RegistrationMandatorySetting>> doInBackground() {
        return EVSPSingleton.getRestApi().getRegistrationMandatorySetting(params).execute();
    }

    @Override
    public void onSuccess(b0_2<List<RegistrationMandatorySetting>> response) {
        // Only RESULT_OK is acted on. Other codes leave the form unchanged and show no message.
        if(response.b() == Constants.RESULT_OK){
            try {
                loader.activity.registrationMandatorySettings = response.a();
                if (loader.activity.registrationMandatorySettings != null) {
                    // Category 1 means self, 2 means corporate, and any other value, zero
                    // included, falls through to the guest rules.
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
