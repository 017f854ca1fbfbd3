/*
 * Builds and starts the request that turns all notifications on or off for the signed-in employee,
 * using ActionID 0 and PreferenceId 0 with the IsAllNotificationsEnabled flag. The request goes to
 * an AllNotificationsResultHandler that reads this updater's enabled value.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

public class AllNotificationsUpdater implements Runnable {

    public final NotificationPreferences notificationPreferences;
    public final boolean enabled;

    public AllNotificationsUpdater(NotificationPreferences notificationPreferences, boolean enabled) {
        this.notificationPreferences = notificationPreferences;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Built fresh on every run, so the IDs reflect the preferences at the moment the Runnable
        // is invoked, not when it was created.
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 0);
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(notificationPreferences).getEmpID());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(notificationPreferences).getOrganizationId());
        requestParams.addProperty("PreferenceId", 0);
        requestParams.addProperty("IsAllNotificationsEnabled", enabled);
        BackgroundWorker.createWithTitleRes(notificationPreferences, R.string.please_wait, new AllNotificationsResultHandler(this, requestParams));
    }
}
