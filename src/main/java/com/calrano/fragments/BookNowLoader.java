/*
 * Builds a last-transaction filter for the current user from stored preferences and hands it to a
 * BackgroundWorker along with a LastTransactionHandler. The handler keeps this loader and reads
 * its fragment and enabled flag when the result arrives.
 */
package com.calrano.fragments;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class BookNowLoader implements Runnable {
    public final boolean enabled;
    public final StationDetailNewFragment fragment;

    public BookNowLoader(StationDetailNewFragment fragment, final boolean enabled) {
        this.enabled = enabled;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setFilterKey(PrefrenencesManager.getInstance(fragment.getActivity())
                .getEmpID());
        filterModel.setActionID(51);
        filterModel.setStatusID(1);
        // The master role and organization id are parsed here, before the worker is created. A
        // non-numeric stored value therefore throws NumberFormatException out of run() and no
        // request is made.
        filterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(fragment.getContext()).getMasterRoleId()));
        filterModel.setRoleId(PrefrenencesManager.getInstance(fragment.getContext()).getRoleId());
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager
                .getInstance(fragment.getActivity()).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(fragment.getActivity(), R.string.please_wait, new LastTransactionHandler(this, filterModel));
    }

}
