/*
 * Shows the entries recorded at a charging station, one row per UserEntriesAtCSModel with the
 * employee name, vehicle number and times. Bind reads the stored in-time, written as yyyy-MM-dd
 * HH:mm:ss, and passes it twice through EVSPSingleton.convertDateFormat: once to get a dd-MM-yyyy
 * date and once to get an HH:mm time. The actual start time is converted the same way only when it
 * is present. View ids are resolved once per holder, and rows are inflated with the context given
 * to the constructor.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.UserEntriesAtCSModel;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class UserEntriesAtCSAdapter extends RecyclerView.Adapter<UserEntriesAtCSAdapter.ViewHolder> {

    Context context;
    List<UserEntriesAtCSModel> entriesAtCSModelList;

    public UserEntriesAtCSAdapter(Context context, List<UserEntriesAtCSModel> entriesAtCSModelList) {
        this.context = context;
        this.entriesAtCSModelList = entriesAtCSModelList;
    }

    @Override
    public int getItemCount() {
        return entriesAtCSModelList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserEntriesAtCSModel model = entriesAtCSModelList.get(position);
        holder.employeeNameText.setText(model.getEmployeeDisplayName());
        // The same stored in-time feeds both the date label and the in-time label, so its text
        // must match the yyyy-MM-dd HH:mm:ss input pattern for either to convert.
        holder.entryDateText.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy", model.getInTime()));
        holder.inTimeText.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm", model.getInTime()));
        holder.vehicleNumberText.setText(model.getVehicleRegistrationNumber());
        // The start time is set only when an actual in-time exists. Otherwise the start time
        // is cleared.
        if (model.getActualInTime() != null) {
            // The same HH:mm output as the in-time is used here, so both times read alike in the
            // row.
            holder.startTimeText.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm", model.getActualInTime()));
        } else {
            holder.startTimeText.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater uses the context given to the constructor rather than the parent's context.
        View v = LayoutInflater.from(context).inflate(R.layout.user_entry_at_cs_layout, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView employeeNameText;
        public TextView entryDateText;
        public TextView inTimeText;
        public TextView vehicleNumberText;
        public TextView startTimeText;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each text view is found once here, and bind only sets text on them.
            startTimeText = (TextView) itemView.findViewById(R.id.session_start_time);
            vehicleNumberText = (TextView) itemView.findViewById(R.id.vehicleNumber);
            inTimeText = (TextView) itemView.findViewById(R.id.intime);
            entryDateText = (TextView) itemView.findViewById(R.id.entryDate);
            employeeNameText = (TextView) itemView.findViewById(R.id.empName);
        }

    }
}
