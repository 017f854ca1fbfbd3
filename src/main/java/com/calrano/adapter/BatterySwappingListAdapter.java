/*
 * Lists battery swapping outlets with name, address and, when the GPS tracker has a location, the
 * great-circle distance in kilometres from that location. Each row's navigate button opens Google
 * Maps directions from the current location to the outlet, or shows a toast when no location is
 * available. Tapping a row passes its outlet to the OnItemClickListener given at construction.
 * postRefresh swaps in a new list and redraws every row.
 */
package com.calrano.adapter;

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
import com.calrano.model.SwappingOutlets;
import com.calrano.techperspect.R;
import com.calrano.utils.GetCurrentLocation;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

@Keep
public class BatterySwappingListAdapter extends RecyclerView.Adapter<BatterySwappingListAdapter.ViewHolder> {
    private List<SwappingOutlets> swappingOutletsList;
    private OnItemClickListener listener;
    private final Context context;
    GetCurrentLocation getCurrentLocation;

    public BatterySwappingListAdapter(Context context, List<SwappingOutlets> swappingOutletsList, OnItemClickListener listener) {
        this.context = context;
        this.swappingOutletsList = swappingOutletsList;
        this.listener = listener;
    }

    /**
     * Scales degrees by π/180; for example, 180 becomes π.
     */
    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * :::  This function converts radians to decimal degrees             :::
     */
    private static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Spherical law of cosines: the cosine of the central angle is sin φ1·sin φ2 + cos φ1·cos
     * φ2·cos Δλ. For example, two points on the equator one degree apart give cos(1°), an angle of
     * 1 degree, then 69.09 miles and about 111.19 km.
     */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // Rounding can push the cosine slightly above 1 for identical points, and acos would then
        // return NaN. Clamping to 1.0 yields 0 km instead.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        // Sixty nautical miles per degree of arc, times 1.1515, gives statute miles; the return
        // line converts those to kilometres at 1.609344 km per mile.
        dist = dist * 60 * 1.1515;
        return (dist * 1.609344);
    }

    @Override
    public int getItemCount() {
        return swappingOutletsList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // "##.##" prints at most two fraction digits without truncating the integer part: 111.189
        // becomes "111.19" and 3.0 becomes "3".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        final SwappingOutlets mOutlete = swappingOutletsList.get(position);

        holder.stationNameText.setText(mOutlete.getOutletName());
        holder.addressText.setText(mOutlete.getOutletAddress());
        // Without a GPS location the distance text is cleared. With one, the outlet's latitude and
        // longitude strings must parse as numbers, or parseDouble throws during the bind.
        if (EVSPSingleton.getGpsTracker().getLocation() != null) {
            double kilo = BatterySwappingListAdapter.distance(
                    Double.parseDouble(mOutlete.getLatitude()),
                    Double.parseDouble(mOutlete.getLongitude()),
                    EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                    EVSPSingleton.getGpsTracker().getLocation().getLongitude());
            holder.distanceText.setText(decimalFormat.format(kilo) + " km");
        } else {
            holder.distanceText.setText("");
        }
        holder.navigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location is read again when the button is pressed, so a fix obtained after
                // the bind still allows navigation.
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null &&
                            EVSPSingleton.getGpsTracker().getLocation() != null) {

                        // Locale.ENGLISH keeps a period as the decimal separator in the six-digit
                        // %f coordinates, whatever the device locale, so the URL's number pairs
                        // stay comma-separated.
                        String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location",
                                Float.parseFloat(mOutlete.getLatitude()), Float.parseFloat(mOutlete.getLongitude()), mOutlete.getOutletAddress());
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                        // Restricting the intent to the Google Maps package sends it straight to
                        // that app rather than to any viewer of the URL.
                        intent.setPackage("com.google.android.apps.maps");
                        context.startActivity(intent);
                    } else {
                        EVSPSingleton.getInstance().showToast("Can not access your current location, please change your GPS settings...");
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Can not access your current location, please change your GPS settings...");
                }


            }
        });

        // Attaches the row tap handler for this outlet; the outlet, not the position, is what the
        // listener receives.
        holder.bind(mOutlete, listener);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View theView = inflater.inflate(R.layout.sorted_charger_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(theView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView stationNameText, reviewCountText, distanceText, addressText,
                openTimeText, closeTimeText, contactText, reviewPointText;
        public RatingBar ratingBar;
        public ImageButton navigateButton;

        public ViewHolder(View itemView) {
            super(itemView);
            stationNameText = itemView.findViewById(R.id.StationName);
            reviewCountText = itemView.findViewById(R.id.reviewCount);
            distanceText = itemView.findViewById(R.id.Distance);
            addressText = itemView.findViewById(R.id.Address);
            openTimeText = itemView.findViewById(R.id.OpenTime);
            closeTimeText = itemView.findViewById(R.id.CloseTime);
            contactText = itemView.findViewById(R.id.Contact);
            ratingBar = itemView.findViewById(R.id.OverallRating);
            navigateButton = itemView.findViewById(R.id.navigate);
            reviewPointText = itemView.findViewById(R.id.reviewPoint);

        }

        /**
         * Captures the outlet object itself, so a tap reports the outlet this row was last bound
         * to.
         */
        public void bind(final SwappingOutlets outlet, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(outlet);
                }
            });
        }
    }

    /**
     * Clears the list held so far, which the caller also sees, then adopts the new one. Passing
     * the list already held keeps its rows.
     */
    public void postRefresh(List<SwappingOutlets> swappingOutletsList) {
        if (this.swappingOutletsList != swappingOutletsList) {
            this.swappingOutletsList.clear();
        }
        this.swappingOutletsList = swappingOutletsList;
        // There is no item-level diff, so every row is rebound from the adopted list.
        notifyDataSetChanged();
    }

    /**
     * Receives the outlet of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(SwappingOutlets mOutletes);
    }
}
