/*
 * Binds charging stations to cards showing name, address, review count, price, an availability
 * status, a distance in km, a star rating and the station's connectors. Distance comes from the
 * model when non-zero, otherwise from the current GPS fix through a great-circle formula.
 * Connectors are shown through a nested AvilableChargingPointsAdapter, with a two-column layout
 * computed from the screen width when there are two or more. Tapping a card reports its model to
 * OnItemClickListener, and the direction icon opens directions in Google Maps. postRefresh swaps
 * the whole list and redraws.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.GetCurrentLocation;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

@Keep
public class SortedChargingStationAdapter extends RecyclerView.Adapter<SortedChargingStationAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor and replaced wholesale by postRefresh.
     */
    private List<ChargingStationInfoModel> stationList;

    private OnItemClickListener listener;
    private final Context context;
    GetCurrentLocation getCurrentLocation;
    int clickOnShowAllStation;

    public interface OnItemClickListener {
        void onItemClick(ChargingStationInfoModel op);
    }

    public SortedChargingStationAdapter(Context context, int isAllsStation, List<ChargingStationInfoModel> op, OnItemClickListener listener) {
        this.context = context;
        this.stationList = op;
        this.listener = listener;
        this.clickOnShowAllStation=isAllsStation;
    }

    @Override
    public int getItemCount() {
        return stationList.size();
    }

    /*::	This function converts decimal degrees to radians						 :*/
    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /*::	This function converts radians to decimal degrees						 :*/
    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Great-circle distance in kilometres from the spherical law of cosines. The central angle in
     * degrees is converted at 60 nautical miles per degree, 1.1515 statute miles per nautical mile
     * and 1.609344 km per mile. For example, two points one degree of latitude apart on the same
     * meridian give 1 degree, 69.09 miles, about 111.2 km.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly above 1 for identical or very close points, and
        // acos of that is NaN; capping at 1.0 makes such points come out as 0 km.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return dist * 1.609344;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        com.calrano.model.ChargingStationInfoModel station = stationList.get(position);
        holder.stationName.setText(station.getChargingStationName());
        // The review count is wrapped in parentheses, so 12 shows as "(12)".
        holder.reviewCount.setText("("+station.getReviewCount()+")");
        holder.stationAddress.setText(station.getChargingStationAddress());

        // The price text is the Rupees string, a space and the average price as returned by the
        // model.
        holder.priceText.setText(context.getResources().getString(R.string.Rupees) + " " + station.getAveragePrice());

        // Status uses the nested rating's counts when present and the station's own counts
        // otherwise, but the status id always comes from the station. Available needs at least one
        // connected charger and one free point. No connected chargers with status id 1 gives not
        // available. Anything else is busy, for example 2 connected with 0 free.
        if (station.getStationRating() == null) {
            if (station.getConnectedToEVChargerCount() > 0 && station.getAvailableChargingPointCount() > 0) {
                holder.stationStatus.setText(context.getResources().getString(R.string.available));
                holder.statusDot.setBackgroundResource(R.drawable.green_circle);
                holder.stationStatus.setTextColor(context.getResources().getColor(R.color.green , null));
            } else if (station.getConnectedToEVChargerCount() == 0 && station.getChargingStationStatusID() == 1) {
                holder.stationStatus.setText(context.getResources().getString(R.string.not_available));
                holder.statusDot.setBackgroundResource(R.drawable.grey_circle);
                holder.stationStatus.setTextColor(context.getResources().getColor(R.color.black , null));
            } else {
                holder.stationStatus.setText(context.getResources().getString(R.string.busy));
                holder.stationStatus.setTextColor(context.getResources().getColor(R.color.organe , null));
                holder.statusDot.setBackgroundResource(R.drawable.orange_circle);
            }
        } else {
            if (station.getStationRating().getConnectedToEVChargerCount() > 0 && station.getStationRating().getAvailableChargingPointCount() > 0) {
                holder.stationStatus.setText(context.getResources().getString(R.string.available));
                holder.stationStatus.setTextColor(context.getResources().getColor(R.color.green , null));
                holder.statusDot.setBackgroundResource(R.drawable.green_circle);
            } else if (station.getStationRating().getConnectedToEVChargerCount() == 0 && station.getChargingStationStatusID() == 1) {
                holder.stationStatus.setText(context.getResources().getString(R.string.not_available));
                holder.stationStatus.setTextColor(context.getResources().getColor(R.color.black , null));
                holder.statusDot.setBackgroundResource(R.drawable.grey_circle);
            } else {
                holder.stationStatus.setText(context.getResources().getString(R.string.busy));
                holder.stationStatus.setTextColor(context.getResources().getColor(R.color.organe , null));
                holder.statusDot.setBackgroundResource(R.drawable.orange_circle);
            }
        }

        // One decimal place, so 12.34 displays as "12.3 km".
        NumberFormat formatter = new DecimalFormat("0.0");

        // parseDouble throws on a null or non-numeric distance, and nothing here catches it. A
        // stored zero falls back to the current GPS fix. With no fix, the distance text is
        // cleared.
        if (Double.parseDouble(station.getDistance()) == 0) {
            if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
                // The station's coordinates are stored as strings and parsed here; a non-numeric
                // value throws before the text is set.
                double distance = distance(Double.parseDouble(station.getChargingStationLatitude()), Double.parseDouble(station.getChargingStationLongitude()), EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude());
                String distanceData = formatter.format(distance);
                holder.distanceText.setText(distanceData + " km");
            } else {
                holder.distanceText.setText("");
            }
        } else {
            String distanceData = formatter.format(Double.parseDouble(station.getDistance()));
            holder.distanceText.setText(distanceData + " km");
        }

        // A null or empty connector list hides both sections.
        if (station.getConnectorTypeDetailsModel() != null && station.getConnectorTypeDetailsModel().size() > 0) {
            holder.slowChargerLabel.setVisibility(View.VISIBLE);
            holder.fastChargerLabel.setVisibility(View.VISIBLE);

            holder.fastChargerLayout.setVisibility(View.VISIBLE);
            holder.slowChargerLayout.setVisibility(View.VISIBLE);

            // Each bind creates fresh horizontal layout managers for both nested lists.
            LinearLayoutManager fastchargerlistlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager slowchargerlistlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.fastChargingPointsRecycler.setLayoutManager(fastchargerlistlayoutManager);
            holder.slowChargingPointsRecycler.setLayoutManager(slowchargerlistlayoutManager);

            // With two or more connectors the two sections sit side by side at half the screen
            // width each. On a 1080 px wide display, width is 540, the fast section gets 520 px,
            // the slow section gets 510 px plus a 20 px left margin, and the slow label is pushed
            // 580 px from the left.
            if (station.getConnectorTypeDetailsModel().size() >= 2) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels / 2;


                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width - 20, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width - 30, ViewGroup.LayoutParams.WRAP_CONTENT);

                param.topMargin = 20;
                layoutParams.topMargin = 20;
                layoutParams.leftMargin = 20;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = width + 2 * 20;
                params.topMargin = 25;

                holder.slowChargerLabel.setLayoutParams(params);

                holder.fastChargerLayout.setLayoutParams(param);
                holder.slowChargerLayout.setLayoutParams(layoutParams);
            } else {
                // Restores the layout parameters saved in the ViewHolder constructor. Without
                // this, a recycled holder last bound to a station with two or more connectors
                // would keep the half-width sizes.
                holder.slowChargerLabel.setLayoutParams(holder.slowChargerLabelParams);
                holder.fastChargerLayout.setLayoutParams(holder.fastChargerParams);
                holder.slowChargerLayout.setLayoutParams(holder.slowChargerParams);
            }

            // One adapter instance serves both nested lists, so both show this station's full
            // connector list, styled with the current theme color.
            AvilableChargingPointsAdapter availableChargerListItemAdapter = new AvilableChargingPointsAdapter(context, station.getConnectorTypeDetailsModel(), station, PrefrenencesManager.getInstance(context).getThemeColor());
            holder.fastChargingPointsRecycler.setAdapter(availableChargerListItemAdapter);
            holder.slowChargingPointsRecycler.setAdapter(availableChargerListItemAdapter);
        } else {
            holder.slowChargerLabel.setVisibility(View.GONE);
            holder.fastChargerLabel.setVisibility(View.GONE);

            holder.fastChargerLayout.setVisibility(View.GONE);
            holder.slowChargerLayout.setVisibility(View.GONE);
        }



        // Needs a current GPS fix; without one a toast is shown instead of opening maps.
        holder.directionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
                // Locale.ENGLISH keeps a dot as the decimal separator in the coordinates. The
                // address is URI-encoded so spaces and commas survive as the destination label.
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location", Float.parseFloat(station.getChargingStationLatitude()), Float.parseFloat(station.getChargingStationLongitude()), Uri.encode(station.getChargingStationAddress()));
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // Restricting the intent to the Google Maps package means startActivity throws
                // ActivityNotFoundException when that app is not installed.
                intent.setPackage("com.google.android.apps.maps");
                context.startActivity(intent);
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NoLocation);
                }
            }
        });

        // A fractional part above one half is shown as a half star
        try {
            // The rating is the integer part plus the fraction, with the fraction capped at 0.5.
            // For example, 3.8 gives 3.5 and 3.3 stays 3.3. Any parse failure is printed and
            // clears the bar.
            double returnFinalRating = 0;
            // The review point comes from the nested review when present, else from the station
            // itself.
            if (station.getStationReview()!=null){
                Float starRating = Float.parseFloat(String.valueOf(station.getStationReview().getReviewPoint()));
                double ratingValue = Math.floor(starRating);
                double subValue = starRating - ratingValue;
                if (subValue > 0.5) {
                    returnFinalRating = 0.5;
                } else {
                    returnFinalRating = subValue;
                }
                StringBuilder finalRating = new StringBuilder();
                // The sum is a double turned into text and parsed back as a float for the rating
                // bar, so 4.7 becomes 4 + 0.5 = 4.5.
                finalRating.append(starRating.intValue() + returnFinalRating);
                holder.ratingBar.setRating(Float.parseFloat(finalRating.toString()));

            } else {
                Float starRating = Float.parseFloat(String.valueOf(station.getReviewPoint()));
                double ratingValue = Math.floor(starRating);
                double subValue = starRating - ratingValue;
                if (subValue > 0.5) {
                    returnFinalRating = 0.5;
                } else {
                    returnFinalRating = subValue;
                }
                StringBuilder finalRating = new StringBuilder();
                finalRating.append(starRating.intValue() + returnFinalRating);
                holder.ratingBar.setRating(Float.parseFloat(finalRating.toString()));

            }
        }catch (Exception e){
            e.printStackTrace();
            holder.ratingBar.setRating(0);
        }
        // Each bind replaces the card's click handler so it reports this station; the listener
        // must be non-null when a card is tapped.
        holder.bindItemClick(station, listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sorted_charger_list_new_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row; later changes to the
     * new list need another notify.
     */
    public void postRefresh(@NonNull List<ChargingStationInfoModel> stationList ) {
        this.stationList = stationList ;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stationStatus, stationName, stationAddress;
        public RatingBar ratingBar;
        public TextView reviewCount;
        public LinearLayout fastChargerLayout;
        public LinearLayout slowChargerLayout;
        public TextView slowChargerLabel;
        public TextView fastChargerLabel;
        public RecyclerView slowChargingPointsRecycler;
        public RecyclerView fastChargingPointsRecycler;
        public TextView distanceText;
        public View statusDot;
        public ImageView directionImage;
        public TextView priceText;
        /**
         * Layout parameters from the inflated layout, kept so onBindViewHolder can restore them
         * when a station has fewer than two connectors.
         */
        private ViewGroup.LayoutParams fastChargerParams, slowChargerParams, slowChargerLabelParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stationStatus = itemView.findViewById(R.id.stationStatus);
            stationName = itemView.findViewById(R.id.stationName);
            stationAddress = itemView.findViewById(R.id.stationAddress);
            ratingBar = itemView.findViewById(R.id.overallRating);
            reviewCount = itemView.findViewById(R.id.reviewCount);
            fastChargerLayout = itemView.findViewById(R.id.fast_charger_ll);
            slowChargingPointsRecycler = itemView.findViewById(R.id.slow_charging_points_recycler_view);
            fastChargingPointsRecycler = itemView.findViewById(R.id.fast_charging_points_recycler_view);
            slowChargerLayout = itemView.findViewById(R.id.slow_charger_ll);
            slowChargerLabel = itemView.findViewById(R.id.slow_charger_lable);
            fastChargerLabel = itemView.findViewById(R.id.fast_charger_lable);
            distanceText = itemView.findViewById(R.id.distance);
            statusDot = itemView.findViewById(R.id.status_station_dot);
            directionImage = itemView.findViewById(R.id.diraction_img);
            priceText = itemView.findViewById(R.id.price);
            // Read before any bind changes them, so they hold the sizes defined in the layout
            // file.
            fastChargerParams = fastChargerLayout.getLayoutParams();
            slowChargerParams = slowChargerLayout.getLayoutParams();
            slowChargerLabelParams = slowChargerLabel.getLayoutParams();
        }

        public void bindItemClick(final ChargingStationInfoModel op, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(op);
                }
            });

        }
    }
}
