/*
 * Shows one connector-type icon for each list entry in a RecyclerView row. onCreateViewHolder
 * inflates a row, and its holder finds the single image view once. onBindViewHolder then loads the
 * entry's image path, prefixed with the site address stored in preferences, into that view through
 * Picasso, or clears the view when the entry has no path.
 */
package com.calrano.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingPoint;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.techperspect.R;

import java.util.List;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

@Keep
public class ConnectorTypeAdapter extends RecyclerView.Adapter<ConnectorTypeAdapter.ViewHolder> {

    Context context;
    List<ConnectorTypeDetailsModel> chargingPointList;
    ChargingStationInfoModel stationModel;
    private ChargingPoint chargingPoint;

    /**
     * Keeps the caller's list by reference, so getItemCount and binding see later changes to it,
     * though the RecyclerView still needs a notify call to redraw.
     */
    public ConnectorTypeAdapter(Context context, List<ConnectorTypeDetailsModel> Info) {
        this.chargingPointList = Info;
        this.context = context;
        this.stationModel = new ChargingStationInfoModel();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView connectorImage;

        public ViewHolder(final View view) {
            super(view);
            connectorImage = view.findViewById(R.id.chargingPoint);
        }
    }

    @Override
    public int getItemCount() {
        return chargingPointList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        ConnectorTypeDetailsModel connectorTypeDetailsModel = chargingPointList.get(i);
        // A null or empty path skips the load. Otherwise both the memory and network caches are
        // bypassed, so each bind fetches the image again, and it is scaled to 60 by 60 pixels.
        if (connectorTypeDetailsModel.getImageUrl() != null && connectorTypeDetailsModel.getImageUrl().length() > 0) {
            Picasso.with(context)
                    .load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + connectorTypeDetailsModel.getImageUrl()) // URL string
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.point_loader)      // Drawable while loading image
                    .resize(60, 60)
                    .into(holder.connectorImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // tint the image for the blue theme
                            if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Blue")) {
                                // This runs only after a successful load, because before that the
                                // view still holds the placeholder. The theme name is matched
                                // without regard to case, so blue or BLUE also tints.
                                Drawable drawable = DrawableCompat.wrap(holder.connectorImage.getDrawable());
                                DrawableCompat.setTint(drawable, ContextCompat.getColor(context,  R.color.blue));
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // A recycled holder may still have a load pending from an earlier row. Cancelling it
            // stops that image from arriving after the view has been cleared.
            Picasso.with(context).cancelRequest(holder.connectorImage);
            holder.connectorImage.setImageDrawable(null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.connector_types, parent, false);
        return new ViewHolder(view);
    }

}
