/*
 * Lists each connector type of a station with its capacity, charger code, icon, up to seven
 * time-band prices and an emergency flag. onCreateViewHolder inflates a price-list row, and the
 * ViewHolder looks up all its views once. onBindViewHolder then fills them from the entry at the
 * given position. The station model passed in decides, together with the ParkNCharge setting,
 * whether the parking price column shows. On every bind the price slots and the emergency
 * indicator are set from the entry's own data, so a recycled row does not keep slots or the
 * indicator from the row it showed before.
 */
package com.calrano.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypePriceDetailsModel;
import com.calrano.techperspect.R;

import java.util.List;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

@Keep
public class ConnectorTypePriceListAdapter extends RecyclerView.Adapter<ConnectorTypePriceListAdapter.ViewHolder> {

    private Context context;
    private List<ConnectorTypePriceDetailsModel> connectorTypePriceDetailsModelList;
    private ChargingStationInfoModel stationInfoModel;

    /**
     * The third argument replaces the fresh model made on the first line, so the station passed in
     * is what binding reads. The list is kept by reference.
     */
    public ConnectorTypePriceListAdapter(Context context, List<ConnectorTypePriceDetailsModel> connectorTypePriceDetailsModelList, ChargingStationInfoModel stationInfoModel) {
        this.stationInfoModel = new ChargingStationInfoModel();
        this.context = context;
        this.connectorTypePriceDetailsModelList = connectorTypePriceDetailsModelList;
        this.stationInfoModel=stationInfoModel;
    }

    @Override
    public int getItemCount() {
        // There is one row per connector type. The time-band entries inside each type are not
        // separate rows.
        return connectorTypePriceDetailsModelList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // The parking column keeps its layout only when the ParkNCharge setting is on and the
        // station reports parking. In the other two cases it is removed, and the booking column's
        // weight is set to 3 so it fills the freed width. Any exception in this block, such as a
        // missing view or layout params of another class, is caught, and binding goes on with the
        // rest of the row.
        try {
            if (ConfigurationSetting.ParkNCharge) {
                // feature Enable
                if (stationInfoModel.isParkingAvailable()) {
                    // operator Enable
                } else {
                    // operator disable
                    holder.parkingPriceLL.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) holder.bookingPriceLL.getLayoutParams()).weight = 3;
                }
            } else {
                // feature disable
                holder.parkingPriceLL.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) holder.bookingPriceLL.getLayoutParams()).weight = 3;
            }
        } catch (Exception exception) {

        }
        ConnectorTypePriceDetailsModel connectorTypePriceDetailsModel = connectorTypePriceDetailsModelList.get(i);
        // Format id 2 is labelled CABLE and every other id SOCKET. For capacity 22 and id 2, the
        // capacity view reads 22 kW with (CABLE) on a second line, because of the newline.
        String format = "CABLE";
        if (connectorTypePriceDetailsModel.getConnectorFormatId() == 2) {
            format = "CABLE";
        } else {
            format = "SOCKET";
        }
        holder.capacity.setText(connectorTypePriceDetailsModel.getCapacity() + " kW \n(" + format + ")");
        // Prefixing an empty string gives the text form of the code. A null code shows as the word
        // null.
        holder.chargerCode.setText("" + connectorTypePriceDetailsModel.getChargerCode());
        // A TextView runs marquee scrolling only while it is selected, so this lets a long code
        // scroll if the row's layout asks for marquee.
        holder.chargerCode.setSelected(true);
        // Logs the full image address at error level under the tag connector image on every bind.
        Log.e("connector image", PrefrenencesManager.getInstance(context).getWebSiteUrl() + connectorTypePriceDetailsModel.getImageUrl());
        // The load runs for every entry, with no check for an empty path. The image path is joined
        // to the site address from preferences and fetched with the memory and network caches
        // bypassed, so each bind downloads it again. The placeholder shows until the image
        // arrives.
        Picasso.with(context)
                .load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + connectorTypePriceDetailsModel.getImageUrl()) // URL string
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(2131231404)      // Drawable while loading image
                .into(holder.connectorImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // tint the image for the blue theme
                        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Blue")) {
                            // The tint is applied only once the loaded image is in the view. The
                            // theme name is compared without regard to case.
                            Drawable drawable = DrawableCompat.wrap(holder.connectorImage.getDrawable());
                            DrawableCompat.setTint(drawable, ContextCompat.getColor(context,  R.color.blue));
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });

        // Index j fills the slot views numbered j + 1, so entries after the seventh are never
        // shown. Every slot is hidden first, so slots beyond the list size stay hidden.
        for (View slot : new View[]{holder.price1LL, holder.price2LL, holder.price3LL, holder.price4LL, holder.price5LL, holder.price6LL, holder.price7LL,
                holder.parkingPrice1LL, holder.parkingPrice2LL, holder.parkingPrice3LL, holder.parkingPrice4LL, holder.parkingPrice5LL, holder.parkingPrice6LL, holder.parkingPrice7LL}) {
            slot.setVisibility(View.GONE);
        }
        // Each band writes its time range as from - to, its charging price from getPrice and its
        // parking price from getPriceP, then shows both of its slots. For bands 06:00 to 10:00 and
        // 10:00 to 18:00, the first two time views read 06:00 - 10:00 and 10:00 - 18:00. An empty
        // band list leaves every slot hidden.
        for (int j = 0; j < connectorTypePriceDetailsModel.getPriceDetails().size(); j++) {
            if (j == 0) {
                holder.fromTime1.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getFromTime() + " - " + connectorTypePriceDetailsModel.getPriceDetails().get(j).getToTime());
                holder.parkingPrice1.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPriceP() + "");
                holder.price1.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPrice() + "");
                holder.price1LL.setVisibility(View.VISIBLE);
                holder.parkingPrice1LL.setVisibility(View.VISIBLE);
            } else if (j == 1) {
                holder.fromTime2.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getFromTime() + " - " + connectorTypePriceDetailsModel.getPriceDetails().get(j).getToTime());
                holder.parkingPrice2.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPriceP() + "");
                holder.price2.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPrice() + "");
                holder.price2LL.setVisibility(View.VISIBLE);
                holder.parkingPrice2LL.setVisibility(View.VISIBLE);

            } else if (j == 2) {
                holder.fromTime3.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getFromTime() + " - " + connectorTypePriceDetailsModel.getPriceDetails().get(j).getToTime());
                holder.parkingPrice3.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPriceP() + "");
                holder.price3.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPrice() + "");
                holder.price3LL.setVisibility(View.VISIBLE);
                holder.parkingPrice3LL.setVisibility(View.VISIBLE);
            } else if (j == 3) {
                holder.fromTime4.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getFromTime() + " - " + connectorTypePriceDetailsModel.getPriceDetails().get(j).getToTime());
                holder.parkingPrice4.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPriceP() + "");
                holder.price4.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPrice() + "");
                holder.price4LL.setVisibility(View.VISIBLE);
                holder.parkingPrice4LL.setVisibility(View.VISIBLE);
            } else if (j == 4) {
                holder.fromTime5.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getFromTime() + " - " + connectorTypePriceDetailsModel.getPriceDetails().get(j).getToTime());
                holder.parkingPrice5.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPriceP() + "");
                holder.price5.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPrice() + "");
                holder.price5LL.setVisibility(View.VISIBLE);
                holder.parkingPrice5LL.setVisibility(View.VISIBLE);
            } else if (j == 5) {
                holder.fromTime6.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getFromTime() + " - " + connectorTypePriceDetailsModel.getPriceDetails().get(j).getToTime());
                holder.parkingPrice6.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPriceP() + "");
                holder.price6.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPrice() + "");
                holder.price6LL.setVisibility(View.VISIBLE);
                holder.parkingPrice6LL.setVisibility(View.VISIBLE);
            } else if (j == 6) {
                holder.fromTime7.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getFromTime() + " - " + connectorTypePriceDetailsModel.getPriceDetails().get(j).getToTime());
                holder.parkingPrice7.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPriceP() + "");
                holder.price7.setText(connectorTypePriceDetailsModel.getPriceDetails().get(j).getPrice() + "");
                holder.price7LL.setVisibility(View.VISIBLE);
                holder.parkingPrice7LL.setVisibility(View.VISIBLE);
            }
        }
        // OCPP status 1 shows the indicator and its container and makes the indicator blink. Alpha
        // runs from fully opaque to transparent over 1.5 seconds and then back, repeating without
        // end, so one fade out and in takes 3 seconds. Any other status hides both views.
        if (connectorTypePriceDetailsModel.getOCPPStatus() == 1) {
            holder.emergencyOnIndicator.setVisibility(View.VISIBLE);
            holder.emergencyOnIndicatorLL.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(1, 0);
            anim.setDuration(1500); //You can manage the time of the blink with this parameter
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            holder.emergencyOnIndicator.startAnimation(anim);

        } else {
            holder.emergencyOnIndicator.setVisibility(View.GONE);
            holder.emergencyOnIndicatorLL.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        // Each row inflates the full price-list layout. All view lookups happen once in the
        // ViewHolder rather than on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.connector_price_list, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holds direct references to every view a bind touches, found once when the row is inflated.
     * The numbered views come in sets of seven: fromTimeN, priceN and parkingPriceN are the texts
     * of band N, and priceNLL and parkingPriceNLL are the containers shown or hidden for that
     * band.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView connectorImage;
        public TextView capacity;
        public TextView chargerCode;
        public TextView fromTime1;
        public TextView fromTime2;
        public TextView fromTime3;
        public TextView fromTime4;
        public TextView fromTime5;
        public TextView fromTime6;
        public TextView fromTime7;
        public TextView price1;
        public TextView price2;
        public TextView price3;
        public TextView price4;
        public TextView price5;
        public TextView price6;
        public TextView price7;
        public TextView parkingPrice1;
        public TextView parkingPrice2;
        public TextView parkingPrice3;
        public TextView parkingPrice4;
        public TextView parkingPrice5;
        public TextView parkingPrice6;
        public TextView parkingPrice7;
        public LinearLayout price1LL;
        public LinearLayout price2LL;
        public LinearLayout price3LL;
        public LinearLayout price4LL;
        public LinearLayout price5LL;
        public LinearLayout price6LL;
        public LinearLayout price7LL;
        /**
         * parkingPriceLL is the whole parking column, hidden when parking is off. bookingPriceLL
         * is the column whose weight is raised to take its space.
         */
        public LinearLayout parkingPriceLL;
        public LinearLayout bookingPriceLL;
        public LinearLayout parkingPrice1LL;
        public LinearLayout parkingPrice2LL;
        public LinearLayout parkingPrice3LL;
        public LinearLayout parkingPrice4LL;
        public LinearLayout parkingPrice5LL;
        public LinearLayout parkingPrice6LL;
        public LinearLayout parkingPrice7LL;
        /**
         * The indicator text blinks for OCPP status 1, and its container is shown and hidden with
         * it.
         */
        public TextView emergencyOnIndicator;
        public LinearLayout emergencyOnIndicatorLL;
        public ViewHolder(final View view) {
            super(view);

            connectorImage = view.findViewById(R.id.connectorImage);
            capacity = view.findViewById(R.id.capacity);
            chargerCode = view.findViewById(R.id.chargerCode);
            fromTime1 = view.findViewById(R.id.fromTime1);
            fromTime2 = view.findViewById(R.id.fromTime2);
            fromTime3 = view.findViewById(R.id.fromTime3);
            fromTime4 = view.findViewById(R.id.fromTime4);
            fromTime5 = view.findViewById(R.id.fromTime5);
            fromTime6 = view.findViewById(R.id.fromTime6);
            fromTime7 = view.findViewById(R.id.fromTime7);
            price1 = view.findViewById(R.id.price1);
            price2 = view.findViewById(R.id.price2);
            price3 = view.findViewById(R.id.price3);
            price4 = view.findViewById(R.id.price4);
            price5 = view.findViewById(R.id.price5);
            price6 = view.findViewById(R.id.price6);
            price7 = view.findViewById(R.id.price7);
            parkingPrice1 = view.findViewById(R.id.parkingPrice1);
            parkingPrice2 = view.findViewById(R.id.parkingPrice2);
            parkingPrice3 = view.findViewById(R.id.parkingPrice3);
            parkingPrice4 = view.findViewById(R.id.parkingPrice4);
            parkingPrice5 = view.findViewById(R.id.parkingPrice5);
            parkingPrice6 = view.findViewById(R.id.parkingPrice6);
            parkingPrice7 = view.findViewById(R.id.parkingPrice7);
            price1LL = view.findViewById(R.id.price1LL);
            price2LL = view.findViewById(R.id.price2LL);
            price3LL = view.findViewById(R.id.price3LL);
            price4LL = view.findViewById(R.id.price4LL);
            price5LL = view.findViewById(R.id.price5LL);
            price6LL = view.findViewById(R.id.price6LL);
            price7LL = view.findViewById(R.id.price7LL);
            parkingPriceLL=view.findViewById(R.id.parkingPriceLL);
            bookingPriceLL=view.findViewById(R.id.bookingPriceLL);
            parkingPrice1LL = view.findViewById(R.id.parkingPrice1LL);
            parkingPrice2LL = view.findViewById(R.id.parkingPrice2LL);
            parkingPrice3LL = view.findViewById(R.id.parkingPrice3LL);
            parkingPrice4LL = view.findViewById(R.id.parkingPrice4LL);
            parkingPrice5LL = view.findViewById(R.id.parkingPrice5LL);
            parkingPrice6LL = view.findViewById(R.id.parkingPrice6LL);
            parkingPrice7LL = view.findViewById(R.id.parkingPrice7LL);
            emergencyOnIndicator = view.findViewById(R.id.emergencyOnIndicator);
            emergencyOnIndicatorLL = view.findViewById(R.id.emergencyOnIndicatorLL);
        }
    }
}
