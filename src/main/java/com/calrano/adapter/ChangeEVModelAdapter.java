/*
 * Lists the user's saved vehicles so one can be picked for the route planner. Tapping a row
 * returns that vehicle to the calling Activity as its result, finishes the Activity, and copies
 * the vehicle's registration number, preferred connector id and vehicle id into static fields of
 * Constants. The delete button shows an error dialog for corporate or preferred vehicles. For
 * other vehicles it asks for confirmation, sends a delete request through BackgroundWorker, and
 * removes the row once the server answers with a positive number. The context has to be an
 * Activity, because returning results, finishing and opening the edit screen all cast it.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.routePlanner.AddVehicleInRoutePlannerActivity;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonPrimitive;

import java.util.List;

@Keep
public class ChangeEVModelAdapter extends RecyclerView.Adapter<ChangeEVModelAdapter.ViewHolder> {
    /**
     * Must be an Activity: sendBackData and the edit button cast it, and the dialogs are built on
     * it.
     */
    Context context;
    /**
     * Kept by reference; deleteVehicle removes items from this same list, so the caller's list
     * loses the row too.
     */
    List<VehicleModel> vehicleModels;

    public ChangeEVModelAdapter(Context context, List<VehicleModel> vehicleModels) {
        this.context=context;
        this.vehicleModels=vehicleModels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView manufacturerNameView;
        public TextView deleteButton;
        public TextView editButton;
        public ImageView vehicleImageView;


        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.ev_name);
            manufacturerNameView = (TextView) view.findViewById(R.id.ev_manufacture_name);
            deleteButton = (TextView) view.findViewById(R.id.delete);
            editButton = (TextView) view.findViewById(R.id.edit);
            vehicleImageView = (ImageView) view.findViewById(R.id.vehicleImg);
        }
    }

    /**
     * The vehicle is returned serialized under the key "result" inside a Bundle stored as the
     * "BUNDLE" extra, with RESULT_OK.
     */
    private void sendBackData(VehicleModel vehicleModel) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", vehicleModel);
        data.putExtra("BUNDLE", bundle);
        ((Activity) context).setResult(Activity.RESULT_OK, data);
        ((Activity) context).finish();

        // finish only asks for the Activity to close, so the statements below still run in this
        // call and the static route planner fields are set.
        try {
            Constants.RoutePlannerVehicleNumber=vehicleModel.getRegistrationNumber();
            // When several connectors are marked preferred, the loop keeps overwriting, so the
            // last one wins: flags on indexes 0 and 2 store the id at index 2. With none marked,
            // the connector id keeps its earlier value.
            if (vehicleModel.getConnectorType().size()>0){
                for (int i=0;i<vehicleModel.getConnectorType().size();i++){
                    if (((ConnectorTypeDetailsModel) vehicleModel.getConnectorType().get(i)).IsPreferredCheck){
                        Constants.RoutePlannerConnectorId=((ConnectorTypeDetailsModel) vehicleModel.getConnectorType().get(i)).getConnectorTypeID();
                    }
                }
            }
            Constants.RoutePlannerVehicleId = vehicleModel.getVehicleID();

        }catch (Exception e){
            // A failure such as a null connector list is printed; fields set before it keep their
            // new values, and the vehicle id may keep an old one.
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.change_ev_model_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The model and position are captured by the listeners below, so each click acts on what
        // this holder showed when it was bound.
        final VehicleModel vehicleModel = vehicleModels.get(position);
        holder.nameView.setText(vehicleModel.getModelName());
        holder.manufacturerNameView.setText(vehicleModel.getManufacturerName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackData(vehicleModel);
            }
        });


        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Corporate or preferred vehicles cannot be deleted
                if (vehicleModel.getCorporateVehicleId() > 0 || vehicleModel.isPrefered()) {
                    showErrorMessage(context.getString(R.string.assign_other_vehicle_preferred));
                } else {
                    // Deletion waits for the user to confirm in the dialog built by delete.
                    delete(vehicleModel, position);
                }
            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-vehicle screen with request code 1; its result goes to the hosting
                // Activity, not to this adapter.
                Intent intent = new Intent(context, AddVehicleInRoutePlannerActivity.class);
                Bundle bundle = new Bundle();
                ((Activity)context).startActivityForResult(intent,1);
            }
        });


    }

    @Override
    public int getItemCount() {
        return vehicleModels.size();
    }

    public void delete(final VehicleModel vehicleModel, final int position) {
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.alert_message_dialog, null);
        // The confirmation is not cancelable, so only the cancel or okay button closes it; okay
        // sends the delete request before dismissing.
        builder1.setCancelable(false);
        builder1.setView(promptsView);
        final TextView alertMessage =  promptsView.findViewById(R.id.alertMessage);
        final Button cancelButton = (Button)  promptsView.findViewById(R.id.cancel);
        final Button okayButton = (Button)  promptsView.findViewById(R.id.okay);
        alertMessage.setText(context.getResources().getString(R.string.delete_vehicle));
        final android.app.AlertDialog dialog = builder1.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVehicle(vehicleModel, position);
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    public void deleteVehicle(final VehicleModel vehicleModel, final int position) {
        // The request is a fresh model carrying only the fields set below, not the displayed model
        // itself.
        final VehicleModel vehicle = new VehicleModel();
        vehicle.setActionID(-1);
        vehicle.setVehicleID(vehicleModel.getVehicleID());
        // Employee and organization ids are stored as strings; a non-numeric value makes parseInt
        // throw here, on the calling thread, before any request is made.
        vehicle.setEmployeeID(Integer.parseInt(PrefrenencesManager.getInstance(context).getEmpID()));
        vehicle.setRegistrationNumber(vehicleModel.getRegistrationNumber());
        vehicle.setStatusID(3);
        vehicle.setVehicleTypeId(vehicleModel.getVehicleTypeId());
        vehicle.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(context).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception exception) {
                // Any failure of the request shows a generic error toast and leaves the list
                // unchanged.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Runs the delete request with execute and returns its body, which may be null.
                return EVSPSingleton.getRestApi().deleteVehicleDetail(vehicle).execute().body();
            }

            @Override
            public void onSuccess(Object obj) {

                if (obj != null) {
                    try {
                        // The body is expected to be a Gson JsonPrimitive holding a number; a
                        // positive value means the vehicle was deleted, and zero or less keeps the
                        // row.
                        JsonPrimitive uploadResponse = (JsonPrimitive) obj;
                        int val = uploadResponse.getAsInt();
                        if (val > 0) {
                            vehicleModels.remove(position);
                            // notifyItemRemoved animates the removal, and the full
                            // notifyDataSetChanged rebinds all rows so the positions their
                            // listeners captured match the shortened list.
                            notifyItemRemoved(position);
                            notifyDataSetChanged();
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.unableToDelete);
                        }
                    } catch (Exception e) {
                        // A body that is not a numeric JsonPrimitive fails the cast or getAsInt
                        // and is only printed, with no toast.
                        e.printStackTrace();
                    }
                } else {
                    // A null body gets its own toast, separate from the failure toast in onError.
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }

            }


        });

    }
    public void showErrorMessage(String message) {
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.error_message_dialog, null);
        builder1.setCancelable(false);
        builder1.setView(promptsView);
        final TextView alertMessage =  promptsView.findViewById(R.id.alertMessage);
        final Button submitBtn = (Button)  promptsView.findViewById(R.id.submitBtn);
        // Concatenating with an empty string shows the text "null" if message is null.
        alertMessage.setText(""+message);
        final AlertDialog dialog = builder1.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });

        dialog.show();
    }

}
