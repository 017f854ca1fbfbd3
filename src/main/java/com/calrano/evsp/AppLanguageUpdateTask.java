/*
 * Builds the request body that saves one app language code for the signed-in employee and
 * organization, then starts AppLanguageUpdateHandler through BackgroundWorker with a please-wait
 * title.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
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
        JsonObject params = new JsonObject();
        int actionID = 0;
        // ActionID and PreferenceId are both sent as 0 here, while the preference read in
        // LanguageSetting sends ActionID 2.
        params.addProperty("ActionID", actionID);
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(activity).
                getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).
                getOrganizationId());
        int PreferenceId = 0;
        params.addProperty("PreferenceId", PreferenceId);
        params.addProperty("AppLanguage", language);
        // The handler keeps this task so that on success it can reach the activity and the
        // language.
        appLanguageUpdateHandler = new AppLanguageUpdateHandler(this, params);
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, appLanguageUpdateHandler);

    }
}
