/*
 * Builds the user's last-transaction filter from stored preferences and starts a PaymentCheckTask
 * under a "please wait" progress title. The task keeps this loader to reach OverViewFragmentFour
 * and the bookNow flag.
 */
package com.calrano.fragments;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class PaymentCheckLoader implements Runnable {
    public final OverViewFragmentFour fragment;
    public final boolean bookNow;

    public PaymentCheckLoader(OverViewFragmentFour fragment, boolean bookNow) {
        this.fragment = fragment;
        this.bookNow = bookNow;
    }

    @Override
    public void run() {

        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setFilterKey(PrefrenencesManager.getInstance(fragment.getActivity()).getEmpID());
        // Action 51 and status 1 are the same values LastTransactionLoader sends, so both loaders
        // query the same endpoint the same way.
        filterModel.setActionID(51);
        filterModel.setStatusID(1);

        // parseInt and parseLong throw NumberFormatException on a non-numeric stored id, which
        // stops the load before the task is created.
        filterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(fragment.getContext()).getMasterRoleId()));
        filterModel.setRoleId(PrefrenencesManager.getInstance(fragment.getContext()).getRoleId());
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(fragment.getActivity()).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(fragment.getActivity(), R.string.please_wait,
                new PaymentCheckTask(this, filterModel));
    }
}
