/*
 * Builds a battery-info request filter and sends it through the app's REST API inside a
 * BackgroundWorker task, reporting the outcome with toasts. onReceive stores the Context it is
 * given, and getBatteryInfo reads that stored field for preferences, the worker and the toasts, so
 * onReceive must have run first.
 */
package com.calrano.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

@Keep
public class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Set only in onReceive; it is null until then, and getBatteryInfo depends on it.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void getBatteryInfo(){
        CommonFilterModel filter = new CommonFilterModel();
        filter.setActionID(2);
        filter.setFilterKey("15");
        filter.setActionID(1);
        filter.setVehicleId(0);
        // The stored UUID must parse as a long; otherwise parseLong throws NumberFormatException
        // before any request is made.
        filter.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(context).getUUID()));
        filter.setOrganizationId(6L);
        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // execute() makes the call synchronously, and the response body becomes the result
                // handed to onSuccess.
                return EVSPSingleton.getRestApi().getBatteryInfo(filter).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    EVSPSingleton.getInstance().showToast("BatteryInfo Post");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
