/*
 * Lists vehicles in a RecyclerView. Each row shows an underlined registration number above a
 * nested horizontal list of that vehicle's connector types. Tapping the number calls
 * viewVehicleDetails, which opens a dialog with the vehicle's registration, model, manufacturer,
 * connector and VIN. The dialog loads a photo only when the stored corporate ID is positive and
 * the vehicle has an image path. The caller's list is kept as given, not copied.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

@Keep
public class AssignVehicleAdapter extends RecyclerView.Adapter<AssignVehicleAdapter.ViewHolder> {

    private Context context;

    /**
     * Holds the caller's list itself, and getItemCount and every bind read it directly.
     */
    ArrayList<VehicleModel> vehicleModelArrayList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView vehicleNumberText;
        public RecyclerView connectorList;

        public ViewHolder(View view) {
            super(view);

            vehicleNumberText = (TextView)view.findViewById(R.id.vechilelist);
            connectorList = (RecyclerView)view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * This field is overwritten on each bind, so it refers only to the adapter of the row bound
     * most recently.
     */
    ConnectorTypeAdapter chargingPointsAdapter;
    ExpandableVehicleListAdapter expandableVehicleListAdapter;

    public AssignVehicleAdapter(Context context,ArrayList<VehicleModel> vehicleModelArrayList) {
        this.context = context;
        this.vehicleModelArrayList = vehicleModelArrayList;
    }

    @Override
    public AssignVehicleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assign_vehicle_list_layout, parent, false);

        return new AssignVehicleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssignVehicleAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.vehicleNumberText.setText(vehicleModelArrayList.get(position).getRegistrationNumber());
        // ORs the underline flag into the existing paint flags, which keeps any flags the layout
        // already set.
        holder.vehicleNumberText.setPaintFlags(holder.vehicleNumberText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // A new layout manager and connector adapter are made on each bind because a recycled
        // holder may still show another vehicle's connectors.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.connectorList.setLayoutManager(layoutManager);

        chargingPointsAdapter = new ConnectorTypeAdapter(context, vehicleModelArrayList.get(position).getConnectorType());
        holder.connectorList.setAdapter(chargingPointsAdapter);

        holder.vehicleNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured when the row was bound, not the holder's current
                // adapter position.
                viewVehicleDetails(vehicleModelArrayList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return vehicleModelArrayList.size();
    }

    /**
     * Builds a dialog from vehicle_details_dialog that is not cancelable, so the back key does
     * nothing and only the close button dismisses it. The allocate and user-list entries are
     * always hidden here.
     */
    @SuppressLint("SetTextI18n")
    public void viewVehicleDetails(VehicleModel vehiclemodel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.vehicle_details_dialog, null);


        builder.setCancelable(false);
        builder.setView(convertView);

        TextView vehicleNumberText = (TextView) convertView.findViewById(R.id.vehicleNumber);
        TextView vehicleModelText = (TextView) convertView.findViewById(R.id.vehicleModel);
        TextView vehicleManufacturer = (TextView) convertView.findViewById(R.id.vehicleManufacturer);
        TextView connectorTypeText = (TextView) convertView.findViewById(R.id.connectorType);
        TextView vinText = (TextView) convertView.findViewById(R.id.vinNumber);
        TextView allocateVehicleText = (TextView)convertView.findViewById(R.id.allocateVehicle);
        TextView assignVehicleUserListText = (TextView)convertView.findViewById(R.id.assign_vehicle_user_list);
        ImageView closeButton = (ImageView) convertView.findViewById(R.id.closeButton);

        ImageView vehiclePhoto = (ImageView) convertView.findViewById(R.id.vechileImg);

        // Prefixing "" turns a null getter result into the text "null" rather than passing null to
        // setText.
        vehicleNumberText.setText("" + vehiclemodel.getRegistrationNumber());
        vehicleModelText.setText("" + vehiclemodel.getModelName());
        vehicleManufacturer.setText("" + vehiclemodel.getManufacturerName());
        connectorTypeText.setText("" + vehiclemodel.getConnectorName());
        vinText.setText("" + vehiclemodel.getVINNumber());

        final AlertDialog  dialog;
        dialog = builder.create();
        // getWindow is used after create(), and the transparent background leaves only the
        // inflated layout visible, without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        assignVehicleUserListText.setVisibility(View.GONE);
        allocateVehicleText.setVisibility(View.GONE);

        // Example: with a corporate ID of 3 and image path "/v.jpg", the photo loads from the
        // website URL followed by "/v.jpg". A corporate ID of 0, or a path of "", hides the image
        // view.
        if (PrefrenencesManager.getInstance(context).getCorporateID() > 0) {

            if (!vehiclemodel.getImageUrl().equalsIgnoreCase("")) {
                // Bypasses both the memory cache and the network cache, so a replaced photo at the
                // same path is fetched again. The image is resized to 150 by 150 pixels, and the
                // loader drawable shows until it arrives.
                Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + vehiclemodel.getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader).resize(150, 150).into(vehiclePhoto);
            } else {
                vehiclePhoto.setVisibility(View.GONE);
            }
        } else {
            vehiclePhoto.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
