/*
 * Tags Crashlytics reports with the current screen and with user details from PrefrenencesManager.
 * A screen creates one with itself and calls init, which logs the activity's class name, sets the
 * user id and custom keys, and turns collection on.
 */
package com.calrano.fireBaseCrashlytics;

import android.app.Activity;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.PrefrenencesManager;

import java.util.Calendar;
import java.util.Date;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

@Keep
public class CrashAnalysis {
    Activity activity;
    Date currentTime = Calendar.getInstance().getTime();
    private FirebaseCrashlytics crashlytics;


    public CrashAnalysis(Activity activity) {
        this.activity = activity;
    }

    public void init() {



        // Each init logs Constants.CrashLog followed by the activity's local class name, so
        // reports show which screens were opened.
        crashlytics = FirebaseCrashlytics.getInstance();

        crashlytics.log(Constants.CrashLog+activity.getLocalClassName());
        // The stored mobile number is used as the Crashlytics user id; name, email, organization,
        // employee id and employee type become custom keys.
        crashlytics.setUserId(PrefrenencesManager.getInstance(activity).getMobileNumber());
        crashlytics.setCustomKey("DisplayName",PrefrenencesManager.getInstance(activity).getName());
        crashlytics.setCustomKey("Email",PrefrenencesManager.getInstance(activity).getEmail());
        crashlytics.setCustomKey("key3","99.99");
        crashlytics.setCustomKey("OrganizationId",PrefrenencesManager.getInstance(activity).getOrganizationId());
        crashlytics.setCustomKey("EmployeeID",PrefrenencesManager.getInstance(activity).getEmpID());
        crashlytics.setCustomKey("CrashSent",true);
        crashlytics.setCustomKey("EmployeeTypeId",PrefrenencesManager.getInstance(activity).getEmployeeTypeId());
        // Milliseconds since the epoch at the moment init runs, not when the crash happens.
        crashlytics.setCustomKey("currentTimeMillis",System.currentTimeMillis());
        // Collection is switched on every time init runs.
        crashlytics.setCrashlyticsCollectionEnabled(true);

    }
}
