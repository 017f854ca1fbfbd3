/*
 * Builds the mandatory-setting query for one category and starts its background call.
 * NewRegistrationActivity.getMandatorySetting hands this Runnable to checkInternet, which runs it.
 * run packs ActionID 2, the category id and the stored organization id into a JSON body, then
 * gives that body and itself to a MandatorySettingCallback under a "please wait" worker.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class MandatorySettingRequest implements Runnable {
    public final NewRegistrationActivity activity;
    /**
     * MandatorySettingCallback reads this back to pick which of the activity's three setters
     * applies the reply.
     */
    public final int categoryId;

    public MandatorySettingRequest(NewRegistrationActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("CategoryId", categoryId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(activity).getOrganizationId());
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new MandatorySettingCallback(this, params));
    }
}
