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
 * Fetches the settings and hands them to the setter for the request's category. Non-OK responses
 * are ignored without any message.
 */
public class MandatorySettingCallback implements BackgroundWorker.TaskHandler<b0_2<List<RegistrationMandatorySetting>>> {
    public final MandatorySettingRequest request;
    public final n_2 params;

    public MandatorySettingCallback(MandatorySettingRequest request, n_2 params) {
        this.request = request;
        this.params = params;
    }

    @Override
    public void onError(Exception e) {
        EVSPSingleton.getInstance().showToast(request.activity.getResources().getString(R.string.oops));
    }

    @Override
    public b0_2<List<RegistrationMandatorySetting>> doInBackground() {
        return EVSPSingleton.getRestApi().getRegistrationMandatorySetting(params).execute();
    }

    @Override
    public void onSuccess(b0_2<List<RegistrationMandatorySetting>> result) {
        if (result.b() == Constants.RESULT_OK) {
            try {
                // The list is stored on the activity before dispatch. A null list leaves the form
                // untouched.
                request.activity.mandatorySettings = result.a();
                if (request.activity.mandatorySettings != null) {
                    // 1 is self user, 2 is corporate, and any other category is guest.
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
