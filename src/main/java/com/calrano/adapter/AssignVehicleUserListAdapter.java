/*
 * Lists the users a vehicle is allocated to, and each row has a de-assign button. Pressing the
 * button sends that row's Id to the server's de-allocation call through BackgroundWorker. Each
 * outcome is reported with a toast. The dialog passed to the constructor is dismissed only when
 * the server reports a positive count.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.model.AssignVehicleUserNameList;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Response;

@Keep
public class AssignVehicleUserListAdapter extends RecyclerView.Adapter<AssignVehicleUserListAdapter.ViewHolder> {

    private Context context;
    private List<AssignVehicleUserNameList> assignVehicleUserNameLists;

    /**
     * Closed only after a successful de-allocation; the rows of this adapter are never removed or
     * refreshed.
     */
    AlertDialog dialog;
    VehicleModel vehicleModel;

    public AssignVehicleUserListAdapter(Context mContext, List<AssignVehicleUserNameList> assignVehicleUserNameLists,
                 AlertDialog  dialog) {

        this.context = mContext;
        this.assignVehicleUserNameLists = assignVehicleUserNameLists;
        this.vehicleModel = vehicleModel;
        this.dialog = dialog;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView userNameText;
        public TextView deassignButton;

        public ViewHolder(View view) {
            super(view);

            userNameText = (TextView)view.findViewById(R.id.user_name);
            deassignButton = (TextView)view.findViewById(R.id.deassign_btn);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assign_vehicle_user_name_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.userNameText.setText(assignVehicleUserNameLists.get(position).getEmployeeDisplayName());

        holder.deassignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row again through the position captured at bind time, and sends its
                // getId value as the allocation Id.
                deallocateVehicleFromUser(assignVehicleUserNameLists.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return assignVehicleUserNameLists.size();
    }

    /**
     * Builds the body {"Id": allocationId}, for example {"Id": 42}. doInBackground blocks on the
     * Retrofit call's execute(), so it must not run on the main thread.
     */
    public void deallocateVehicleFromUser(int allocationId) {

        JsonObject params = new JsonObject();
        params.addProperty("Id", allocationId);

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {

            @Override
            public void onError(Exception e) {

                e.printStackTrace();
                // Shows only the generic oops message; the exception's detail goes to the stack
                // trace, not to the user.
                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));

            }

            @Override
            public Response<Integer> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().DeallocateVehicleByAllocationId(params).execute();
            }

            @Override
            public void onSuccess(Response<Integer> result) {

                try {

                    // A null result gives the NullResponse toast. Any code other than RESULT_OK
                    // shows the code and message, for example "401 Unauthorized". RESULT_OK with a
                    // body above 0 counts as de-allocated; 0 or less keeps the dialog open and
                    // shows a failure toast.
                    if (result != null) {

                        if (result.code() == Constants.RESULT_OK) {

                            // body() is an Integer, so a null body throws here on unboxing and
                            // lands in the catch below without any toast.
                            if (result.body() > 0) {

                                EVSPSingleton.getInstance().showToast("Vehicle de-allocated successfully");
                                dialog.dismiss();
                            } else {

                                EVSPSingleton.getInstance().showToast("Vehicle not deallocated.");
                            }

                        } else {
                            if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() +" "+result.message());
                            } else {

                                EVSPSingleton.getInstance().showToast(result.code() +" "+result.message());
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.NullResponse));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
    }

}
