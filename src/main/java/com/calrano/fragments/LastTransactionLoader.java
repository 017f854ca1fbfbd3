/*
 * Builds the filter for the signed-in user's last-transaction lookup from stored preferences, then
 * starts a LastTransactionTask under a "please wait" progress title. The task is given this loader
 * so it can reach the fragment and the bookNow flag.
 */
package com.calrano.fragments;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class LastTransactionLoader implements Runnable {
    public final OverViewFragmentFive fragment;
    public final boolean bookNow;

    public LastTransactionLoader(OverViewFragmentFive fragment, boolean bookNow) {
        this.fragment = fragment;
        this.bookNow = bookNow;
    }

    @Override
    public void run() {

        CommonFilterModel f = new CommonFilterModel();
        f.setFilterKey(PrefrenencesManager.getInstance(fragment.getActivity()).getEmpID());
        f.setActionID(51);
        f.setStatusID(1);

        // The master role and organization ids are stored as strings, so a non-numeric value
        // throws NumberFormatException here, before any background work starts.
        f.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(fragment.getContext()).getMasterRoleId()));
        f.setRoleId(PrefrenencesManager.getInstance(fragment.getContext()).getRoleId());
        f.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(fragment.getActivity()).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(fragment.getActivity(), R.string.please_wait, new LastTransactionTask(this, f));
    }
}
