/*
 * Builds the request filter for the signed-in user's last transaction from stored preferences. It
 * then starts LastTransactionCallback under a please-wait title, which later updates the owning
 * OverViewFragment.
 */
package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class LastTransactionLoader implements Runnable {
    public final OverViewFragment fragment;
    public final boolean refresh;

    public LastTransactionLoader(OverViewFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        final CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setFilterKey(PrefrenencesManager.getInstance(fragment.getActivity()).getEmpID());
        filterModel.setActionID(51);
        filterModel.setStatusID(1);
        // parseInt and parseLong throw NumberFormatException for non-numeric stored ids, and run()
        // has no catch around them.
        filterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(fragment.getContext()).getMasterRoleId()));
        filterModel.setRoleId(PrefrenencesManager.getInstance(fragment.getContext()).getRoleId());
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(fragment.getActivity()).getOrganizationId()));

        // The callback keeps this loader so it can reach the fragment and the refresh flag.
        BackgroundWorker.createWithTitleRes(fragment.getActivity(), R.string.please_wait, new LastTransactionCallback(this, filterModel));
    }
}
