/*
 * Builds the filter for the user's last transaction from stored preferences and starts
 * LastTransactionHandler through BackgroundWorker. The handler reaches the scanner screen through
 * the activity field.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

class LastTransactionTask implements Runnable {
    final BarcodeActivity activity;

    LastTransactionTask(BarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonFilterModel model = new CommonFilterModel();
        model.setFilterKey(PrefrenencesManager.getInstance(activity).getEmpID());
        model.setActionID(51);
        model.setStatusID(1);
        // The master role id and organization id are stored as text and parsed here, so a
        // non-numeric value throws before any request is made.
        model.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(activity).getMasterRoleId()));
        model.setRoleId(PrefrenencesManager.getInstance(activity).getRoleId());
        model.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(activity).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new LastTransactionHandler(this, model));
    }
}
