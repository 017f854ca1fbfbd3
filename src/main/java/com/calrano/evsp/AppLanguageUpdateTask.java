package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;

/**
 * Builds the language update request for the stored employee and organization and runs it through
 * a background worker titled "please wait".
 */
class AppLanguageUpdateTask implements Runnable {
    final LanguageSetting activity;

    final String language;

    AppLanguageUpdateTask(LanguageSetting activity,String language) {
        this.activity = activity;
        this.language=language;
    }

    @Override
    public void run() {
        AppLanguageUpdateHandler appLanguageUpdateHandler;
        RequestParams params = new RequestParams();
        // ActionID and PreferenceId are both sent as 0, and only AppLanguage carries the user's
        // choice.
        int actionID = 0;
        params.addNumber("ActionID", actionID);
        params.addString("EmployeeId", PrefrenencesManager.getInstance(activity).
                getEmpID());
        params.addString("OrganizationId", PrefrenencesManager.getInstance(activity).
                getOrganizationId());
        int PreferenceId = 0;
        params.addNumber("PreferenceId", PreferenceId);
        params.addString("AppLanguage", language);
        appLanguageUpdateHandler = new AppLanguageUpdateHandler(this, params);
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, appLanguageUpdateHandler);

    }
}
