/*
 * Lists a station's connectors by pairing each live-availability entry with the connector detail
 * at the same index. The row count comes from updatedConnectors, and connectorDetails is read at
 * the same position, so the detail list needs at least as many entries. Each bind fills the
 * availability label and type, loads the connector image through Picasso with caching off, and
 * tints it green under the Green theme. Both the row and its image forward taps to the listener
 * given to setClickListener, which is not set by the constructor and so has to be supplied before
 * a row is tapped.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.thirdParty.UpdatedAvailabilityConnectorTypeDetailsModel;
import com.calrano.techperspect.R;

import java.util.List;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ThirdPartyAvailableChargingPointAdapter extends RecyclerView.Adapter<ThirdPartyAvailableChargingPointAdapter.ViewHolder> {

    public List<ConnectorTypeDetailsModel> connectorDetails;
    /**
     * Sets the row count; entry i here is paired with connectorDetails entry i.
     */
    public List<UpdatedAvailabilityConnectorTypeDetailsModel> updatedConnectors;
    public Context context;
    /**
     * Receives taps on a row or its image and is assigned only through setClickListener.
     */
    public ThirdPartyConnectorClickInterface clickListener;
    /**
     * Compared case-insensitively with "Green" after each successful image load; any other value
     * leaves the image untinted.
     */
    public String themeColor;



    public ThirdPartyAvailableChargingPointAdapter(Context context, List<UpdatedAvailabilityConnectorTypeDetailsModel> updatedConnectors, String themeColor, List<ConnectorTypeDetailsModel> connectorDetails){
        this.themeColor = themeColor;
        this.context = context;
        this.updatedConnectors = updatedConnectors;
        this.connectorDetails = connectorDetails;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // Both lists are read at the same position, while the row count comes only from
        // updatedConnectors.
        final UpdatedAvailabilityConnectorTypeDetailsModel updatedConnectorTypeDetailsModel = updatedConnectors.get(position);
        final ConnectorTypeDetailsModel connectorTypeDetailsModel = connectorDetails.get(position);
        // With availability 3 the label reads "Available (3)". When availability is null, both
        // texts are cleared.
        if (updatedConnectorTypeDetailsModel.getAvailability() !=null){
            holder.availableCountText.setText("Available ("+updatedConnectorTypeDetailsModel.getAvailability()+")");
            holder.typeText.setText(String.valueOf(updatedConnectorTypeDetailsModel.getOCPPConnectorType()));
        } else {
            holder.availableCountText.setText("");
            holder.typeText.setText("");
        }
        // For a null or empty URL no load starts, and the image view is left as it is.
        if (updatedConnectorTypeDetailsModel.getImageUrl()!=null && updatedConnectorTypeDetailsModel.getImageUrl().length() > 0) {
            // With caching off in memory and on the network, each bind fetches the image again,
            // shows point_loader meanwhile, and scales the result to 80 by 80 pixels.
            Picasso.with(context)
                    .load(updatedConnectorTypeDetailsModel.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.point_loader)
                    .resize(80,80)
                    .into(holder.chargingPointImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Tinting happens only after a successful load because the drawable is
                            // in the view only then; wrapping lets DrawableCompat apply the tint
                            // across API levels.
                            if (themeColor.equalsIgnoreCase("Green")) {
                                Drawable drawable = holder.chargingPointImage.getDrawable();
                                drawable = DrawableCompat.wrap(drawable);
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.green));
                            }
                        }

                        // Load failures are ignored and no tint is applied.
                        @Override
                        public void onError() {
                        }
                    });
        }
        // The row and the image both call the same callback with the position captured at bind
        // time and both models; only the view argument differs, since it is the row or the image
        // that was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view,position,connectorTypeDetailsModel,updatedConnectorTypeDetailsModel);
            }
        });
        holder.chargingPointImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view,position,connectorTypeDetailsModel,updatedConnectorTypeDetailsModel);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent without being attached, which the
        // RecyclerView does itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.avilable_charging_point_layout_three, parent, false);
        return new ViewHolder(v);

    }
    public void setClickListener(ThirdPartyConnectorClickInterface clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Only updatedConnectors is counted, and connectorDetails is not checked against it.
        return updatedConnectors.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView chargingPointImage;
        public TextView typeText, availableCountText;

        public ViewHolder(View itemView) {
            super(itemView);
            chargingPointImage = (ImageView) itemView.findViewById(R.id.chargingPoint);
            typeText = (TextView) itemView.findViewById(R.id.type);
            availableCountText = (TextView) itemView.findViewById(R.id.avaiable_count);
        }
    }


    /**
     * Implemented by the hosting screen to react to a connector tap, receiving the tapped view,
     * its position and both paired models.
     */
    public interface ThirdPartyConnectorClickInterface {
        void onItemClick(View view, int position, ConnectorTypeDetailsModel connectorTypeDetailsModel, UpdatedAvailabilityConnectorTypeDetailsModel updatedAvailabilityConnectorTypeDetailsModel);
    }

}
