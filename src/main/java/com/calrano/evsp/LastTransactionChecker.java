/*
 * Builds a CommonFilterModel request (action 51, status 1) from the stored employee, role and
 * organization IDs. It then hands that model, with this checker, to a
 * LastTransactionHandlerForChecker that BackgroundWorker runs under a please-wait title. run
 * itself never reads the proceed flag; the flag is kept as a public field.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class LastTransactionChecker implements Runnable {
    public final ThirdPartyStationOverViewActivity activity;
    public final boolean proceed;

    public LastTransactionChecker(ThirdPartyStationOverViewActivity activity, boolean proceedToBook) {
        this.activity = activity;
        proceed = proceedToBook;
    }

    @Override
    public void run() {
        CommonFilterModel model = new CommonFilterModel();
        model.setFilterKey(PrefrenencesManager.getInstance(activity).getEmpID());
        model.setActionID(51);
        model.setStatusID(1);
        // Integer.parseInt and Long.parseLong throw NumberFormatException if a stored ID is not
        // numeric, and run then stops before any background task starts.
        model.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(activity).getMasterRoleId()));
        model.setRoleId(PrefrenencesManager.getInstance(activity).getRoleId());
        model.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(activity).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new LastTransactionHandlerForChecker(this, model));
    }
}
