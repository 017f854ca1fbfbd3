/*
 * Builds the category and organization parameters for the registration-settings request. It passes
 * them with a RegistrationSettingsHandler to BackgroundWorker under a please-wait title. The
 * handler reads categoryId back from this loader to pick the setter.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class RegistrationSettingsLoader implements Runnable {
    public final RegisterActivity activity;
    public final int categoryId;
    public RegistrationSettingsLoader(RegisterActivity activity, int categoryId){
        this.activity = activity;
        this.categoryId = categoryId;
    }
    @Override
    public void run() {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("CategoryId", categoryId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new RegistrationSettingsHandler(this, params));
    }
}
