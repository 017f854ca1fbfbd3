/*
 * Shows one row per AmenitiesListModel: a heading with the amenity name and a horizontal
 * RecyclerView of that amenity's images. Each bind builds a fresh AmenitiesImageAdapter over the
 * model's image list, so the nested images are loaded by that adapter through Picasso. The outer
 * list is held by reference from the constructor.
 */
package com.calrano.adapter.subscriptionAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.model.Amenities.AmenitiesListModel;
import com.calrano.techperspect.R;

import java.util.List;

@Keep
public class AmenitiesResturentAdapter extends RecyclerView.Adapter<AmenitiesResturentAdapter.RestaurantViewHolder> {
    List<AmenitiesListModel> amenitiesModels;
    Context context;

    public AmenitiesResturentAdapter(Context context, List<AmenitiesListModel> amenitiesModels) {
        this.context = context;
        this.amenitiesModels = amenitiesModels;
    }

    @Override
    public int getItemCount() {
        return amenitiesModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AmenitiesResturentAdapter.RestaurantViewHolder holder, int position) {
        AmenitiesListModel model = amenitiesModels.get(position);
        holder.headingText.setText(model.getAmenityName());
        // A new horizontal manager and a new inner adapter are created on every bind, replacing
        // what a recycled holder showed before, so a reused row never keeps the previous amenity's
        // images.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.imagesRecycler.setLayoutManager(llm);
        AmenitiesImageAdapter amenitiesImageAdapter = new AmenitiesImageAdapter(context, model.getApplicationImages());
        holder.imagesRecycler.setAdapter(amenitiesImageAdapter);

    }

    @NonNull
    @Override
    public AmenitiesResturentAdapter.RestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.amenities_resturent_layout, parent, false);
        return new AmenitiesResturentAdapter.RestaurantViewHolder(view);
    }

    public class RestaurantViewHolder extends RecyclerView.ViewHolder {
        public TextView headingText;
        public RecyclerView imagesRecycler;

        /**
         * Both views are looked up once per holder and reused on every bind.
         */
        public RestaurantViewHolder(@NonNull View itemView) {
            super(itemView);
            headingText = itemView.findViewById(R.id.resturentHeading);
            imagesRecycler = itemView.findViewById(R.id.resturent_recyclerview);

        }
    }
}
