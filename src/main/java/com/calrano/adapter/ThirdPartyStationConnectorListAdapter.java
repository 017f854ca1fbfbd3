/*
 * Lists the connectors of one third-party charging station, each with its price, capacity, EVSE
 * code and status, and starts the booking screens from each row. Every row shares the single
 * ChargingStationInfoModel from the constructor. The station's status takes precedence over
 * per-connector colouring: an unavailable station greys every row's status and hides its buttons.
 * Rows come from a generated view binding, so their views are reached through vh.binding. The
 * quick-charge button and the estimate text open different activities with the station and the
 * row's connector as extras, and the estimate path also finishes the hosting screen, so the
 * context has to be an Activity.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.evsp.InstantBookingThirdPartyActivity;
import com.calrano.evsp.ThirdPartyQuickChargeConfirmationActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.techperspect.R;

import java.util.List;

import app.ui.binding.ThirdPartyStationBinding;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ThirdPartyStationConnectorListAdapter extends RecyclerView.Adapter<ThirdPartyStationConnectorListAdapter.ViewHolder> {

    /**
     * Row i shows connectors.get(i).
     */
    public List<ConnectorTypeDetailsModel> connectors;
    /**
     * Shared by all rows; its display status drives the colouring and its charger id is passed on
     * when booking.
     */
    public ChargingStationInfoModel stationInfo;
    public Context context;

    public ThirdPartyStationConnectorListAdapter(Context context, ChargingStationInfoModel model, List<ConnectorTypeDetailsModel> connectors) {
        this.context = context;
        this.stationInfo = model;
        this.connectors = connectors;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, int position) {
        final ConnectorTypeDetailsModel model = connectors.get(position);
        vh.binding.availableSlotText.setText(model.getConnectorType());
        // A price of 12 reads as the rupee text followed by "12 /kWh", and a capacity of 7 reads
        // as "  7 kW".
        vh.binding.priceText.setText(Constants.rupeeText + " " + model.getPrice() + " /kWh");
        vh.binding.capacityText.setText("  " + model.getCapacity() + " kW");
        // The EVSE id is followed by the gun sequence in brackets, so a sequence of 1 appends "
        // (1)".
        vh.binding.quickChargerCodeText.setText(model.getEvseID() + " (" + model.getGunSequence() + ")");
        vh.binding.stationStatusText.setText(model.getEvseStatus());
        // The station status is checked first: UNAVAILABLE, in any letter case, greys the status
        // and hides the button layout whatever the connector's availability is. Otherwise an
        // availability of 1 or more shows the green circle, and 0 or less shows orange text and an
        // orange circle.
        if (stationInfo.getChargingStationStatusDisplayName().equalsIgnoreCase("UNAVAILABLE")) {
            vh.binding.stationStatusText.setTextColor(context.getResources().getColor(R.color.gray, null));
            vh.binding.stationStatusView.setBackground(context.getResources().getDrawable(R.drawable.dark_gray_circle, null));
            vh.binding.buttonLayout.setVisibility(View.GONE);
        } else if (model.getAvailability() > 0) {
            vh.binding.stationStatusView.setBackground(context.getResources().getDrawable(R.drawable.green_circle, null));

        } else {
            vh.binding.stationStatusText.setTextColor(context.getResources().getColor(R.color.organe, null));
            vh.binding.stationStatusView.setBackground(context.getResources().getDrawable(R.drawable.orange_circle, null));
        }
        // The image is loaded on every bind with memory and network caching off, and the given
        // placeholder resource is shown until it arrives.
        Picasso.with(context)
                .load(model.getImageUrl())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(2131231404)
                .into(vh.binding.connectorImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The theme is read from preferences on each successful load, and only
                        // "Green", in any case, tints the loaded image.
                        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Green")) {
                            Drawable drawable = vh.binding.connectorImage.getDrawable();
                            drawable = DrawableCompat.wrap(drawable);
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.green));
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(context, "", Toast.LENGTH_LONG).show();
                    }
                });


        vh.binding.quickChargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The station and connector models travel as extras, so putExtra needs both to be
                // Serializable or Parcelable; the screen-name extra marks this list as the caller.
                Intent intent = new Intent(context, ThirdPartyQuickChargeConfirmationActivity.class);
                intent.putExtra(Constants.screenName, "ConnectorListScreen");
                intent.putExtra("chargingInfoModel", stationInfo);
                intent.putExtra("connectorTypeDetailsModel", model);
                context.startActivity(intent);

            }
        });

        vh.binding.estimateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An availability of 0 still passes this check; only a negative value keeps the
                // instant-booking screen from opening.
                if (model.getAvailability() >= 0) {

                    Intent intent = new Intent(context, InstantBookingThirdPartyActivity.class);
                    intent.putExtra("chargingInfoModel", stationInfo);
                    intent.putExtra("connectorTypeDetailsModel", model);
                    // The station's charger id is sent under the qrcode key alongside both models.
                    intent.putExtra("qrcode", stationInfo.getCharger_id());
                    ((Activity) context).finish();
                    // The cast to Activity just before this call fails unless the adapter was
                    // built with an Activity context.
                    context.startActivity(intent);
                }
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The generated binding is inflated against the parent without being attached, and the
        // holder keeps it for bind.
        ThirdPartyStationBinding binding = ThirdPartyStationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);

    }

    @Override
    public int getItemCount() {
        return connectors.size();
    }

    /**
     * Wraps the generated binding so that bind reaches each row's views through its fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ThirdPartyStationBinding binding;
        public ViewHolder(ThirdPartyStationBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
