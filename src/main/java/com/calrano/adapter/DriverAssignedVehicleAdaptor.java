/*
 * Lists the vehicles assigned to the driver in rows built from the platform's two-line list item.
 * Each bind reads one vehicle by position. The list is held by reference, so changes made by the
 * caller show after the caller notifies the adapter.
 */
package com.calrano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.AssignedVehicleModel;

import java.util.List;

/**
 * The vehicles assigned to the signed-in driver: registration number on the first line, model and
 * assignment status on the second.
 */
@Keep
public class DriverAssignedVehicleAdaptor extends RecyclerView.Adapter<DriverAssignedVehicleAdaptor.ViewHolder> {

    Context context;
    List<AssignedVehicleModel> vehicleList;

    public DriverAssignedVehicleAdaptor(Context context, List<AssignedVehicleModel> vehicleList) {
        this.context = context;
        this.vehicleList = vehicleList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView registrationNumber;
        public TextView modelName;

        public ViewHolder(View view) {
            super(view);
            registrationNumber = view.findViewById(android.R.id.text1);
            modelName = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AssignedVehicleModel vehicle = vehicleList.get(position);
        holder.registrationNumber.setText(vehicle.getRegistrationNumber());
        // The status is added in brackets only when it is non-null. For example, model "M" with
        // status "Active" shows as "M (Active)", and with a null status it shows as just "M".
        holder.modelName.setText(vehicle.getModelName() + (vehicle.getAssignedStatus() != null ? " (" + vehicle.getAssignedStatus() + ")" : ""));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return vehicleList == null ? 0 : vehicleList.size();
    }
}
