/*
 * Builds the last-transaction request from stored preferences and starts a BackgroundWorker whose
 * LastTransactionCallback decides which screen opens.
 * StationOverviewFragment.lastTransactionDetailsByUserId passes it to checkInternet, and its two
 * fields carry the fragment and the bookNow flag on to the callback.
 */
package stationdetail;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

public class LastTransactionTask implements Runnable{

        public final StationOverviewFragment fragment;
        public final boolean bookNow;

        public LastTransactionTask(StationOverviewFragment fragment, boolean bookNow) {
                this.fragment = fragment;
                this.bookNow = bookNow;
        }

        @Override
        public void run() {
                CommonFilterModel request = new CommonFilterModel();
                request.setFilterKey(PrefrenencesManager.getInstance(fragment.getActivity()).getEmpID());
                request.setActionID(51);
                request.setStatusID(1);
                // A non-numeric stored role or organization ID makes parseInt or parseLong throw
                // out of run, and no worker starts.
                request.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(fragment.getContext()).getMasterRoleId()));
                request.setRoleId((PrefrenencesManager.getInstance(fragment.getContext()).getRoleId()));
                request.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(fragment.getActivity()).getOrganizationId()));
                BackgroundWorker.createWithTitleRes(fragment.getActivity(), R.string.please_wait,
                    new LastTransactionCallback(LastTransactionTask.this,request));
        }
    }
