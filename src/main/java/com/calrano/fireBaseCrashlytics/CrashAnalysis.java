package com.calrano.fireBaseCrashlytics;

import android.app.Activity;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.Constants;
import com.calrano.manager.PrefrenencesManager;

import java.util.Calendar;
import java.util.Date;

import crashlog.CrashlyticsLogger;

/**
 * Attaches user and organization details from the stored preferences to the crash logger for the
 * given activity.
 */
@Keep
public class CrashAnalysis {
    Activity activity;
    Date currentTime = Calendar.getInstance().getTime();
    private CrashlyticsLogger crashlytics;


    /**
     * Only stores the activity. Nothing is sent until init is called.
     */
    public CrashAnalysis(Activity activity) {
        this.activity = activity;
    }

    public void init() {



        crashlytics = CrashlyticsLogger.getInstance();

        // The log line is the Constants.CrashLog prefix followed by the activity's local class
        // name.
        crashlytics.log(Constants.CrashLog+activity.getLocalClassName());
        crashlytics.setUserId(PrefrenencesManager.getInstance(activity).getMobileNumber());
        crashlytics.setStringKey("DisplayName",PrefrenencesManager.getInstance(activity).getName());
        crashlytics.setStringKey("Email",PrefrenencesManager.getInstance(activity).getEmail());
        crashlytics.setStringKey("key3","99.99");
        crashlytics.setStringKey("OrganizationId",PrefrenencesManager.getInstance(activity).getOrganizationId());
        crashlytics.setStringKey("EmployeeID",PrefrenencesManager.getInstance(activity).getEmpID());
        crashlytics.setBooleanKey("CrashSent",true);
        crashlytics.setIntKey("EmployeeTypeId",PrefrenencesManager.getInstance(activity).getEmployeeTypeId());
        // This records the time init ran, not the time of a later crash.
        crashlytics.setLongKey("currentTimeMillis",System.currentTimeMillis());
        // Collection is switched on only after all keys above are set.
        crashlytics.setCollectionEnabled(true);

    }
}
