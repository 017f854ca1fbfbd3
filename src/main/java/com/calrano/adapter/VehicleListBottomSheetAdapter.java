/*
 * Lists vehicle registration numbers in a bottom sheet using view binding, and passes the tapped
 * row's position and VehicleModel to the listener registered through setListener.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.VehicleModel;

import java.util.ArrayList;

import app.ui.binding.VehicleNumberBottomSheetBinding;

/**
 * Keeps the caller's list by reference, so edits to that list appear only after the owner notifies
 * the adapter.
 */
public class VehicleListBottomSheetAdapter extends RecyclerView.Adapter<VehicleListBottomSheetAdapter.ViewHolder> {
    public ArrayList<VehicleModel> vehicles;
    public Context context;
    public SetOnClickVehiclInterface listener;

    public VehicleListBottomSheetAdapter(Context context, ArrayList<VehicleModel> vehicles) {
        this.context = context;
        this.vehicles = vehicles;
    }

    @Override
    public VehicleListBottomSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        VehicleNumberBottomSheetBinding binding = VehicleNumberBottomSheetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(VehicleListBottomSheetAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.binding.regNumber.setText(vehicles.get(position).getRegistrationNumber());

        holder.binding.regNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The listener is read only when the row
                // is tapped, so setListener must have been called before the first tap.
                listener.onVehicleClick(position, vehicles.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return vehicles.size();
    }


    public void setListener(SetOnClickVehiclInterface men) {
        this.listener = men;

    }

    /**
     * Callback that receives the tapped row's position and its vehicle.
     */
    public interface SetOnClickVehiclInterface {
        void onVehicleClick(int pos, VehicleModel model);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public VehicleNumberBottomSheetBinding binding;

        /**
         * The binding's root becomes the item view, and the binding is kept so bind can reach
         * regNumber and regNumberLayout directly.
         */
        public ViewHolder(VehicleNumberBottomSheetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
