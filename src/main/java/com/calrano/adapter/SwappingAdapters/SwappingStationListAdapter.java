/*
 * Lists swapping stations, one row per station, showing name, distance, address, opening hours and
 * contact number. Tapping a row reports its station to the StationClickListener given at
 * construction. The navigate button opens Google Maps directions from the device's current GPS
 * location to the station, and tapping the number opens the phone dialer. postRefresh swaps in a
 * new station list and redraws every row.
 */
package com.calrano.adapter.SwappingAdapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.application.EVSPSingleton;
import com.calrano.model.swappingModels.SwappingStationDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.GetCurrentLocation;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

@Keep
public class SwappingStationListAdapter extends RecyclerView.Adapter<SwappingStationListAdapter.StationViewHolder> {

    GetCurrentLocation getCurrentLocation;
    private final Context context;
    private List<SwappingStationDetailsModel> stationList;
    /**
     * Receives the tapped row's station and is wired up in StationViewHolder.bind.
     */
    private StationClickListener listener;

    public SwappingStationListAdapter(Context context, List<SwappingStationDetailsModel> stationList, StationClickListener listener) {
        this.context = context;
        this.stationList = stationList;
        this.listener = listener;
    }

    public interface StationClickListener {
        void onStationClicked(SwappingStationDetailsModel stationDetailsModel);
    }


    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sorted_swapping_list, parent, false);
        return new StationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {

        // Formats with one decimal place, so a distance of 3.456 shows as "3.5 km".
        DecimalFormat df = new DecimalFormat("0.0");
        SwappingStationDetailsModel stationDetailsModel = stationList.get(position);
        String distance = df.format(stationDetailsModel.getDistance());
        holder.stationName.setText(stationDetailsModel.getName());
        // Cleared on every bind so that a recycled row never shows review text left from an
        // earlier station.
        holder.reviewCountText.setText("");
        holder.distanceText.setText(distance + " km");
        holder.addressText.setText(stationDetailsModel.getAddress());
        holder.openTimeText.setText(stationDetailsModel.getOpeningTime());
        holder.closeTimeText.setText(stationDetailsModel.getClosingTime());
        holder.contactText.setText(stationDetailsModel.getContactNumber());

        // A new listener per bind captures this row's station, so a recycled view never opens
        // directions to a station shown there before.
        holder.navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a location fix only a toast is shown, and no intent is sent.
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                        String format = "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)";
                        // Locale.ENGLISH keeps a dot as the decimal mark in the URL under any
                        // device locale, and %f writes six decimals. Station latitude and
                        // longitude are strings, and a non-numeric one throws
                        // NumberFormatException here.
                        String uri = String.format(Locale.ENGLISH, format, EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location", Float.parseFloat(stationDetailsModel.getLatitude()), Float.parseFloat(stationDetailsModel.getLongitude()), stationDetailsModel.getAddress());
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
                                .parse(uri));
                        // Pins the intent to the Google Maps app. If that app is missing,
                        // startActivity throws ActivityNotFoundException.
                        intent.setPackage("com.google.android.apps.maps");
                        context.startActivity(intent);
                    }
                } else
                    EVSPSingleton.getInstance().showToast("Can not access your current location, please change your GPS settings...");
            }
        });

        holder.contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed and the user places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + stationDetailsModel.getContactNumber()));
                context.startActivity(callIntent);
            }
        });

        // Row taps are rewired on every bind for the same reason as the buttons above.
        holder.bind(stationDetailsModel, listener);

    }

    @Override
    public int getItemCount() {
        // Counts the list reference currently held, which is the caller's own list object. Changes
        // the caller makes to it show only after a notify call.
        return stationList.size();
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;

        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));

        dist = rad2deg(Math.acos(Math.min(1.0, dist))) * 60 * 1.1515 * 1.609344;

        return (dist);

    }


    private static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public void postRefresh(List<SwappingStationDetailsModel> stationDetails) {
        // Clears the list held until now, which may be the caller's own list from the constructor.
        // Passing the same list keeps its contents.
        if (this.stationList != stationDetails) {
            this.stationList.clear();
        }
        this.stationList = stationDetails;
        notifyDataSetChanged();
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {
        public TextView stationName, reviewCountText, reviewPointText, distanceText, openTimeText, closeTimeText, contactText, addressText;
        public ImageButton navigateButton;
        public RatingBar overallRatingBar;

        public StationViewHolder(View view) {
            super(view);
            stationName = view.findViewById(R.id.StationName);
            reviewCountText = view.findViewById(R.id.reviewCount);
            distanceText = view.findViewById(R.id.Distance);
            addressText = view.findViewById(R.id.Address);
            openTimeText = view.findViewById(R.id.OpenTime);
            closeTimeText = view.findViewById(R.id.CloseTime);
            contactText = view.findViewById(R.id.Contact);
            overallRatingBar = view.findViewById(R.id.OverallRating);
            navigateButton = view.findViewById(R.id.navigate);
            reviewPointText = view.findViewById(R.id.reviewPoint);
        }

        /**
         * Replaces any earlier row listener, so a tap reports the station bound last.
         */
        public void bind(final SwappingStationDetailsModel station, final StationClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStationClicked(station);
                }
            });
        }
    }

}
