/*
 * Shows a list of battery types as image tiles, each with an optional count badge. The adapter
 * keeps the caller's list by reference and inflates the charging_points layout for each row.
 * onBindViewHolder builds each image address by joining the site base address from
 * PrefrenencesManager with the model's stored path, then hands it to Picasso, which shows a loader
 * drawable until the image arrives. Changes to the list reach the screen only after a notify call
 * on the adapter.
 */
package com.calrano.adapter.SwappingAdapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.BatteryTypeModel;
import com.calrano.techperspect.R;

import java.util.List;

import com.squareup.picasso.Picasso;

@Keep
public class BatteryListAdapter extends RecyclerView.Adapter<BatteryListAdapter.ChargingPointViewHolder> {

    private Activity context;
    private List<BatteryTypeModel> batteryTypeModels;

    /**
     * Row holder that looks up the image and count views once, when the row view is created, so
     * binding only sets their contents.
     */
    public class ChargingPointViewHolder extends RecyclerView.ViewHolder {
        public ImageView chargingPointImage;
        public TextView connectorCountText ;
        public ChargingPointViewHolder(View itemView) {
            super(itemView);
            chargingPointImage = (ImageView)itemView.findViewById(R.id.chargingPoint);
            connectorCountText = (TextView)itemView.findViewById(R.id.connectorCount);
        }

    }

    public BatteryListAdapter(Activity context, List<BatteryTypeModel> batteryTypeModels) {
        this.batteryTypeModels = batteryTypeModels;
        this.context =context;
    }
    @NonNull
    @Override
    public BatteryListAdapter.ChargingPointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.charging_points, parent, false);

        return new BatteryListAdapter.ChargingPointViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final BatteryListAdapter.ChargingPointViewHolder holder, int position) {

        final BatteryTypeModel model = batteryTypeModels.get(position);
        // Only rows with a non-empty image path get an image, a count and a click listener. Other
        // rows have their image and count cleared so a reused row does not keep the previous one.
        if (model.getImageUrl() != null && model.getImageUrl().length() > 0) {
            // The two strings are joined with no separator added. For example, a base ending in a
            // slash and a path of img/a.png give base + img/a.png.
            Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + model.getImageUrl())
                    .placeholder(R.drawable.point_loader).into(holder.chargingPointImage);
            // The count is written only for a positive total. A null or zero total clears the
            // text the view already holds.
            if(model.getTotal() !=null && model.getTotal()>0)
                holder.connectorCountText.setText(model.getTotal()+"");
            else
                holder.connectorCountText.setText("");
            holder.chargingPointImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            holder.chargingPointImage.setImageDrawable(null);
            holder.connectorCountText.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // Counts every model, including those with no image path, since those still take a row.
        return batteryTypeModels.size();
    }

}
