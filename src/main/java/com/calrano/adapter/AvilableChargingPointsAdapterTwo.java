/*
 * Shows one row per connector type with an image, a type label and an availability count. Taps on
 * the row or on its image are reported to a ConnectorClickInterface with the bound position and
 * model. The station's protocol type chooses how each row is filled. Type 2 loads the image path
 * as a full URL, tints it green for a "Green" theme and shows the OCPP connector type. Any other
 * type prefixes the website URL from PrefrenencesManager, tints blue for a "Blue" theme and shows
 * the plain connector type.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.techperspect.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AvilableChargingPointsAdapterTwo extends RecyclerView.Adapter<AvilableChargingPointsAdapterTwo.ViewHolder> {

    public List<ConnectorTypeDetailsModel> chargingPointList;
    public Context context;
    public ChargingStationInfoModel stationModel;
    public String themeColor;
    /**
     * Must be set through setClickListener before any row is tapped, because both tap handlers
     * call it without a null check.
     */
    public ConnectorClickInterface clickListener;
    public int displayMode = 0;

    public boolean selected = false;
    public int connectorTypeId = 0;
    public int sequenceId = 0;
    public int priceId = 0;
    public int chargerPointId = 0;
    public int chargerId = 0;
    public ImageView lastSelectedImage = null;

    public AvilableChargingPointsAdapterTwo(Context context, List<ConnectorTypeDetailsModel> chargingPointList, ChargingStationInfoModel stationInfoModel, String themeColor,int displayMode) {
        ChargingStationInfoModel stationInfoModel1 = new ChargingStationInfoModel();
        this.chargingPointList = chargingPointList;
        this.context = context;
        stationModel = stationInfoModel;
        this.themeColor = themeColor;
        this.displayMode = displayMode;
        Log.e("theme color", themeColor);
    }

    @Override
    public int getItemCount() {
        return chargingPointList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        ConnectorTypeDetailsModel chargingPoint = chargingPointList.get(pos);

        // The row and its image report the same values. pos is captured at this bind and stays as
        // recorded until the row is bound again; the SuppressLint annotation only silences lint's
        // warning about capturing it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onConnectorClick(view, pos, chargingPoint);
            }
        });

        holder.chargingPointImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onConnectorClick(view, pos, chargingPoint);
            }
        });


        // stationModel must be non-null, since its protocol type is read on every bind. Only the
        // value 2 takes this branch.
        if (stationModel.getChargingStationProtocolType() == 2) {
            if (chargingPoint.getImageUrl() != null && chargingPoint.getImageUrl().length() > 0) {

                // The load bypasses Picasso's memory and network caches, so each bind refetches,
                // shows the loader placeholder and scales the image to 80 by 80 pixels.
                Picasso
                        .with(context) // For context
                        .load(chargingPoint.getImageUrl()) // To load image
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)   // Placeholder image
                        .resize(80, 80)   // Resize in pixel
                        .into(holder.chargingPointImage, new Callback() {  // Callback
                            @Override
                            public void onSuccess() {
                                // Tint the loaded image for the green theme
                                if (themeColor.equalsIgnoreCase("Green")) {
                                    Drawable mDrawable = DrawableCompat.wrap(holder.chargingPointImage.getDrawable());
                                    DrawableCompat.setTint(mDrawable, ContextCompat.getColor(context, R.color.green));
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
            } else {
                // Cancelling a pending load keeps an earlier row's image from arriving in this
                // recycled view; the drawable is then cleared.
                Picasso.with(context).cancelRequest(holder.chargingPointImage);
                holder.chargingPointImage.setImageDrawable(null);
            }
            // The type text is written on every bind in both branches, so a recycled row never
            // keeps another row's type.
            holder.typeText.setText(String.valueOf(chargingPoint.getOCPPConnectorType()));
        } else {
            if (chargingPoint.getImageUrl() != null && chargingPoint.getImageUrl().length() > 0) {
                Picasso
                        .with(context) // For context
                        .load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + chargingPoint.getImageUrl()) // To load image
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)   // Placeholder image
                        .resize(80, 80)   // Resize in pixel
                        .into(holder.chargingPointImage, new Callback() {  // Callback
                            @Override
                            public void onSuccess() {
                                // Tint the loaded image for the blue theme
                                if (themeColor.equalsIgnoreCase("Blue")) {
                                    Drawable mDrawable = DrawableCompat.wrap(holder.chargingPointImage.getDrawable());
                                    DrawableCompat.setTint(mDrawable, ContextCompat.getColor(context, R.color.blue));
                                }
                            }

                            @Override
                            public void onError() {
                            }
                        });
            } else {
                // Same cancel-then-clear as the protocol 2 branch.
                Picasso.with(context).cancelRequest(holder.chargingPointImage);
                holder.chargingPointImage.setImageDrawable(null);
            }
            holder.typeText.setText(String.valueOf(chargingPoint.getConnectorType()));
        }
        // The count is handled apart from the type. A null availability clears only this text, so
        // such a connector still shows its type label.
        if (chargingPoint.getAvailability() != null) {
            holder.availableCountText.setText("Available (" + chargingPoint.getAvailability() + ")");
        } else {
            holder.availableCountText.setText("");
        }


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent gives the row its layout params, while attachToRoot false leaves adding
        // the view to RecyclerView.
        View theView = inflater.inflate(R.layout.avilable_charging_point_layout_three, parent, false);
        final ViewHolder viewHolder = new ViewHolder(theView);
        return viewHolder;
    }

    /**
     * Finds the row's views once per created row, including the connector cell container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView chargingPointImage;
        public TextView typeText, availableCountText;
        public ConstraintLayout connectorCell;

        public ViewHolder(View itemView) {
            super(itemView);
            chargingPointImage = itemView.findViewById(R.id.chargingPoint);
            typeText = itemView.findViewById(R.id.type);
            availableCountText = itemView.findViewById(R.id.avaiable_count);
            connectorCell = itemView.findViewById(R.id.connector_cell_avilable);
        }
    }

    /**
     * Receives the tapped view (the whole row or its image), the position captured at bind time
     * and the connector model of that row.
     */
    public interface ConnectorClickInterface {
        void onConnectorClick(View view, int position, ConnectorTypeDetailsModel connectorTypeDetailsModel);
    }

    /**
     * Replaces any earlier listener. Rows already bound use the new one, because the tap handlers
     * read this field at tap time.
     */
    public void setClickListener(ConnectorClickInterface listener) {
        this.clickListener = listener;
    }
}
