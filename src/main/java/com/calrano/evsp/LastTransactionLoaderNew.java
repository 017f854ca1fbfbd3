package com.calrano.evsp;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

/**
 * Builds the last-transaction filter from stored preferences and hands it to
 * LastTransactionCallbackNew, which reads fragment and refresh back from this object.
 */
public class LastTransactionLoaderNew implements Runnable {

    public final OverViewFragmentNew fragment;
    public final boolean refresh;

    public LastTransactionLoaderNew(OverViewFragmentNew fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setFilterKey(PrefrenencesManager.getInstance(fragment.getActivity()).getEmpID());
        commonFilterModel.setActionID(51);
        commonFilterModel.setStatusID(1);
        // parseInt and parseLong throw NumberFormatException on an empty or non-numeric stored
        // value. This happens before the background task starts, so LastTransactionCallbackNew's
        // handlers never see it.
        commonFilterModel.setMasterRoleID(Integer
                .parseInt(PrefrenencesManager.getInstance(fragment.getContext()).getMasterRoleId()));
        commonFilterModel.setRoleId(PrefrenencesManager.getInstance(fragment
                .getContext()).getRoleId());
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(fragment.getActivity())
                .getOrganizationId()));
        BackgroundWorker.createWithTitleRes(fragment.getActivity(), R.string.please_wait,
                new LastTransactionCallbackNew(this, commonFilterModel));
    }
}
