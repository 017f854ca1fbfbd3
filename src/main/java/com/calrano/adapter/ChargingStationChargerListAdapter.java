/*
 * Binds each available charger of a charging station into one list row, showing its code,
 * connector format, up to fifteen busy time slots, connector images and a blinking emergency
 * indicator. The current selection (charging point, charger, sequence, price and connector type
 * ids) is held in adapter fields that every row shares. onBindViewHolder picks the first point
 * that matches the requested connector type, at most once per adapter, and the image click
 * listeners overwrite that selection and call the hosting BookChargerActivity for an estimate
 * price and a booking date. The book button passes the stored selection to the activity only when
 * it belongs to the pressed row. Busy times and price estimates are fetched through
 * BackgroundWorker and the REST API, and the estimate ends in the dialog built by showPriceDialog.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookChargerActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AvailableCharger;
import com.calrano.model.ChargingPointBusyTimeDetailsModel;
import com.calrano.model.ChargingStationChargerDetailModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.PriceHeader;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * Show ChargingPoint Detail
 */
@Keep
public class ChargingStationChargerListAdapter extends RecyclerView.Adapter<ChargingStationChargerListAdapter.ViewHolder> {
    /**
     * Source of every row: getItemCount and onBindViewHolder read its available chargers list, and
     * getEstimatePrice takes the station id from the first charger in that list.
     */
    private ChargingStationChargerDetailModel chargingStationChargerDetailModel;
    /**
     * Used to load images, read preferences and build dialogs, and cast to BookChargerActivity in
     * the click handlers; those casts sit inside try blocks, so a different host activity only
     * prints a stack trace.
     */
    Activity context;
    /**
     * Set to true by the first automatic selection in onBindViewHolder. Nothing in this class sets
     * it back to false, so rows bound later never change the selection on their own; only clicks
     * change it after that.
     */
    private boolean isSelected = false;
    /**
     * sequenceId, priceId, chargerPointId, chargerId and connectorId together form the current
     * selection. All rows write these same fields, so the latest automatic selection, image click
     * or view-price click wins, and the book button checks that they belong to its own row before
     * booking.
     */
    private int sequenceId = 0;
    private int priceId = 0;
    private int chargerPointId=0;
    private int chargerId=0;
    private int connectorId =0;
    /**
     * Requested connector type. The value 0 lets every point load its enabled image and accept
     * clicks, but automatic selection compares for equality, so with 0 only a point whose own type
     * id is 0 is picked automatically.
     */
    private int connectorTypeID=0;
    /**
     * The image that currently has the green border, in whatever row it lives; each click handler
     * resets it to the plain border before pointing it at the newly chosen image, so at most one
     * image in the list stays green.
     */
    private ImageView lastSelectedImage=null;
    /**
     * Holds the list from the most recent busy time response; it is replaced on each successful
     * request.
     */
    List<ChargingPointBusyTimeDetailsModel> busyTimeDetailsList;
    /**
     * Row that last asked for busy times; it is cleared before the next request so fetched busy
     * times appear in only one row at a time.
     */
    ViewHolder finalHolder;

    public ChargingStationChargerListAdapter(Activity context, ChargingStationChargerDetailModel chargingStationChargerDetailModel,int connectorTypeID) {
        this.chargingStationChargerDetailModel = chargingStationChargerDetailModel;
        this.context = context;
        this.connectorTypeID=connectorTypeID;
    }


    /**
     * This method is used to display the busy time slots of a ChargingPoint
     * @param slotInformation
     * @param holder
     */
    private void setBusyTime(List<ChargingPointBusyTimeDetailsModel> slotInformation, ViewHolder holder) {
        // Fills the fifteen busy time views of the row from the given slots. The caller clears the
        // views first, so views beyond the last shown slot stay empty.
        int i;
        // non-empty slots fill the busy time views in order
        int slotIndex = 0;
        // A null list leaves every busy time view as the caller left it.
        if(slotInformation!=null) {
            for (i = 0; i < slotInformation.size(); i++) {
                // A slot is shown when either its in time or its out time is non-empty, as
                // "in-out". For example, slots ("", "") and ("10:00", "11:00") produce only
                // "10:00-11:00" in busyTime1.
                if(!slotInformation.get(i).getBookingOutTime().equals("") || !slotInformation.get(i).BookingInTime.equals("")) {
                    // The chain maps the running count of shown slots to busyTime1 through
                    // busyTime15; from the sixteenth shown slot on, the count still grows but no
                    // view is written.
                    if (slotIndex == 0) {
                        holder.busyTime1.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 1) {
                        holder.busyTime2.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 2) {
                        holder.busyTime3.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 3) {
                        holder.busyTime4.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 4) {
                        holder.busyTime5.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 5) {
                        holder.busyTime6.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 6) {
                        holder.busyTime7.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 7) {
                        holder.busyTime8.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 8) {
                        holder.busyTime9.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 9) {
                        holder.busyTime10.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 10) {
                        holder.busyTime11.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 11) {
                        holder.busyTime12.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 12) {
                        holder.busyTime13.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 13) {
                        holder.busyTime14.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    } else if (slotIndex == 14) {
                        holder.busyTime15.setText(slotInformation.get(i).getBookingInTime() + "-" + slotInformation.get(i).getBookingOutTime());
                    }
                    // Counts only shown slots, so skipped empty slots leave no gaps between the
                    // views.
                    slotIndex++;
                }
            }
        }
    }

    /**
     * This method is used to clear all BusyTime Details
     * @param holder
     */
    public void clearBusyTimeDetails(ViewHolder holder){
        // Empties all fifteen slots; onBindViewHolder calls this on every bind so a recycled row
        // never keeps the busy times of the charger it showed before.
        holder.busyTime1.setText("");
        holder.busyTime2.setText("");
        holder.busyTime3.setText("");
        holder.busyTime4.setText("");
        holder.busyTime5.setText("");
        holder.busyTime6.setText("");
        holder.busyTime7.setText("");
        holder.busyTime8.setText("");
        holder.busyTime9.setText("");
        holder.busyTime10.setText("");
        holder.busyTime11.setText("");
        holder.busyTime12.setText("");
        holder.busyTime13.setText("");
        holder.busyTime14.setText("");
        holder.busyTime15.setText("");
    }

    /**
     * This method is used to get Charging Point Busy Time Details List
     * @param chargerPointId
     * @param date
     * @param holder
     */
    public void getChargingPointBusyTimeList(int chargerPointId, String date,final ViewHolder holder){

        // Empties the row filled by the previous request before this one starts, then remembers
        // the new row.
        if(finalHolder!=null)
            clearBusyTimeDetails(finalHolder);
        finalHolder=holder;

        // Request body for the busy time query; the same date string is sent as both start and
        // end, and the charging point id travels as FilterKey text.
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 13);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", String.valueOf(chargerPointId));
        params.addProperty("StartDateTime", date);
        params.addProperty("EndDateTime", date);
        // The organization id is kept in preferences as text and parsed here; a value that is not
        // a number throws before the background task is created.
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(context).getOrganizationId()));

        // The task is created with an empty message; doInBackground blocks on the API call and
        // returns its response body, which onSuccess receives.
        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception exception) {
                // On failure the stack trace is printed and a generic toast shown; the views were
                // already cleared and stay empty.
                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getChargingPointBusyTimeList(params).execute().body();
            }

            @Override
            public void onSuccess(Object chargingPointBusyTimeDetailsModelList) {
                try {
                    // The body is cast to a list without a check; any exception while filling the
                    // row is caught below and only printed.
                    busyTimeDetailsList = (List<ChargingPointBusyTimeDetailsModel>) chargingPointBusyTimeDetailsModelList;
                    if (busyTimeDetailsList != null) {
                        int i;
                        // non-empty slots fill the busy time views in order
                        int slotIndex = 0;
                        // Same display rule as setBusyTime: slots with any non-empty time fill
                        // busyTime1 to busyTime15 in order, and slots past the fifteenth are not
                        // shown.
                        for (i = 0; i < busyTimeDetailsList.size(); i++) {
                            if(!busyTimeDetailsList.get(i).getBookingOutTime().equals("") || !busyTimeDetailsList.get(i).BookingInTime.equals("")) {
                                if (slotIndex == 0) {
                                    holder.busyTime1.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());
                                } else if (slotIndex == 1) {
                                    holder.busyTime2.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 2) {
                                    holder.busyTime3.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 3) {
                                    holder.busyTime4.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 4) {
                                    holder.busyTime5.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 5) {
                                    holder.busyTime6.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 6) {
                                    holder.busyTime7.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 7) {
                                    holder.busyTime8.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 8) {
                                    holder.busyTime9.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 9) {
                                    holder.busyTime10.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 10) {
                                    holder.busyTime11.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 11) {
                                    holder.busyTime12.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 12) {
                                    holder.busyTime13.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());

                                } else if (slotIndex == 13) {
                                    holder.busyTime14.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());
                                } else if (slotIndex == 14) {

                                    holder.busyTime15.setText(busyTimeDetailsList.get(i).getBookingInTime() + "-" + busyTimeDetailsList.get(i).getBookingOutTime());
                                }
                                slotIndex++;
                            }
                        }
                    }else {
                        // A null body leaves the row empty and shows this literal toast instead of
                        // a string resource.
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This method is used to get Estimate Price
     * @param chargerId
     * @param chargerPointID
     */
    public void getEstimatePrice(final int chargerId, final int chargerPointID , final double transactionFee) {

        //Get the time
        Calendar instance = Calendar.getInstance();

        //Get the date and time format
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The estimate window runs from the current local time to fifteen minutes later, formatted
        // as "yyyy-MM-dd HH:mm". For example, a start of 2024-03-01 23:50 gives an end of
        // 2024-03-02 00:05, because Calendar rolls the date over.
        String startDateTime="";
        String endDateTime="";
        startDateTime=df.format(instance.getTime());


        try {
            startDateTime = String.valueOf(startDateTime);
            // Calendar.add moves the same instance the start was read from, so the start string
            // must be formatted first, as it is above.
            instance.add(Calendar.MINUTE, 15);
            endDateTime = String.valueOf(df.format(instance.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Filter for the estimate call: ActionID 2, StatusID 1, and the station id of the first
        // available charger; an empty charger list throws at this point, before any request is
        // made.
        final CommonFilterModel filter = new CommonFilterModel();
        filter.setStatusID(1);
        filter.setActionID(2);
        filter.setFilterKey(chargingStationChargerDetailModel.getAvailableChargers().get(0).getChargingStationId() + "");
        // Parsed as a long here, unlike the busy time request, which parses the same preference as
        // a double.
        filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(context).getOrganizationId()));
        // The charger id is sent as text while the charging point id is sent as a number.
        filter.setChargerId(chargerId + "");
        filter.setChargingPointID(chargerPointID);
        filter.setStartDateTime(startDateTime);
        filter.setEndDateTime(endDateTime);
        // Shows a please-wait title while the estimate runs in the background.
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getEstimatePrice(filter).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                // A null body produces the NullResponse toast and no dialog.
                if (object != null) {
                    PriceHeader priceHeaderModel = (PriceHeader) object;
                    try {

                        // With at least one price detail, the first detail's price is shown; with
                        // none, the notavailable string is passed, which showPriceDialog displays
                        // without currency or unit. Exceptions here, such as a null average, are
                        // printed and no dialog appears.
                        if(priceHeaderModel.getPriceDetail().size()>0) {

                            showPriceDialog(priceHeaderModel.getAveragePerMinuteEnergyConsumed().toString(),priceHeaderModel.getPriceDetail().get(0).getPrice(),transactionFee);

                        }else {

                            showPriceDialog(priceHeaderModel.getAveragePerMinuteEnergyConsumed().toString(), context.getResources().getString(R.string.notavailable),transactionFee);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }else
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per available charger of the station.
        return chargingStationChargerDetailModel.getAvailableChargers().size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The charger for this row; the click listeners below capture it, so after recycling each
        // holder's listeners act on the charger it is currently bound to.
        final AvailableCharger availableCharger = chargingStationChargerDetailModel.getAvailableChargers().get(position);

        // Fixed index order used below: 0 to 3 are the four-point images, 4 is the single-point
        // image, 5 and 6 are the two-point images. For example, point i = 1 of a two-point charger
        // maps to index 1 + 5 = 6, which is twoPoint2Image.
        ArrayList<ImageView> chargingPointImageList = new ArrayList<>();
        chargingPointImageList.add(holder.point1Image);
        chargingPointImageList.add(holder.point2Image);
        chargingPointImageList.add(holder.point3Image);
        chargingPointImageList.add(holder.point4Image);
        chargingPointImageList.add(holder.singlePointImage);
        chargingPointImageList.add(holder.twoPoint1Image);
        chargingPointImageList.add(holder.twoPoint2Image);

        // The format label comes from the first charging point only: format id 2 shows CABLE, any
        // other id shows SOCKET. A charger with no charging points throws here.
        String connectorFormate="SOCKET";
        if(availableCharger.getChargingPoints().get(0).getConnectorFormatId()==2)
            connectorFormate="CABLE";

        holder.chargerCodeText.setText(availableCharger.getChargerCode() +" ("+connectorFormate+")");
        // Shows the sequence id of the first charging point, whatever the number of points.
        holder.conSeqIdText.setText("(Connector " +availableCharger.getChargingPoints().get(0).getSquenceId() + ")");
        // Busy times are cleared on every bind but refilled from the model only for single-point
        // chargers; rows with more points show busy times only after getChargingPointBusyTimeList
        // targets them.
        clearBusyTimeDetails(holder);
        // Single-point charger: busy times come straight from the point's slot information, and
        // the single image is made visible.
        if(availableCharger.getChargingPoints().size() == 1) {
            setBusyTime(availableCharger.getChargingPoints().get(0).getSlotInformation(), holder);
            holder.singlePointImage.setVisibility(View.VISIBLE);
            // A non-empty image URL is appended to the website URL from preferences. The enabled
            // image is used when the type matches or the filter is 0, otherwise the disabled
            // image; both bypass the memory and network caches and are resized to 88 by 95.
            if (availableCharger.getChargingPoints().get(0).getImageUrl() != null && availableCharger.getChargingPoints().get(0).getImageUrl().length() > 0) {
                if (availableCharger.getChargingPoints().get(0).getConnectorTypeId() == connectorTypeID||connectorTypeID==0)
                    Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + availableCharger.getChargingPoints().get(0).getImageUrl()).resize(88, 95).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(2131231404).into(holder.singlePointImage);
                else
                    Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + availableCharger.getChargingPoints().get(0).getDisabledImageUrl()).resize(88, 95).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(2131231404).into(holder.singlePointImage);

                // The emergency indicator is handled only for single-point chargers with an image
                // URL; an OCPP status of 1 shows the text and its layout.
                if(availableCharger.getOCPPStatus()==1){
                    holder.emergencyOnIndicatorText.setVisibility(View.VISIBLE);
                    holder.emergencyOnIndicatorLayout.setVisibility(View.VISIBLE);
                    // Fades the text from fully opaque to transparent over 1500 ms and back again,
                    // forever, so one full blink cycle takes 3000 ms.
                    Animation mAnimation = new AlphaAnimation(1, 0);
                    mAnimation.setDuration(1500);
                    mAnimation.setInterpolator(new LinearInterpolator());
                    mAnimation.setRepeatCount(Animation.INFINITE);
                    mAnimation.setRepeatMode(Animation.REVERSE);
                    holder.emergencyOnIndicatorText.startAnimation(mAnimation);
                }else {
                    holder.emergencyOnIndicatorText.setVisibility(View.GONE);
                    holder.emergencyOnIndicatorLayout.setVisibility(View.GONE);
                }

                // Automatic selection runs only while nothing has been selected in this adapter
                // yet.
                if (!isSelected) {
                    // Needs an exact type match, so a filter of 0 auto-selects only a point whose
                    // type id is also 0.
                    if (availableCharger.getChargingPoints().get(0).getConnectorTypeId()==connectorTypeID) {
                        chargerPointId=availableCharger.getChargingPoints().get(0).getChargingPointId();
                        chargerId = availableCharger.getChargingStationChargerId();
                        sequenceId = availableCharger.getChargingPoints().get(0).getSquenceId();
                        // The price id comes from the charger's price header, shared by all its
                        // points.
                        priceId = availableCharger.getPriceHeader().getPriceID();
                        connectorId = availableCharger.getChargingPoints().get(0).getConnectorTypeId();
                        // Index 4 is the single-point image, which gets the green border of the
                        // selected point.
                        chargingPointImageList.get(4).setBackgroundResource(R.drawable.rounded_corner_green);
                        isSelected = true;
                        lastSelectedImage = chargingPointImageList.get(4);
                        // In the single-point case only the booking date is requested from the
                        // activity here; the two multi-point branches also request the estimate
                        // price.
                        try {
                            ((BookChargerActivity) context).getBookingDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-matching point gets the plain border, but only while no point has
                        // been selected yet; after that the border is left as it was.
                        chargingPointImageList.get(4).setBackgroundResource(R.drawable.rounded_corner);
                    }
                }
            } else {
                // Without an image URL, any pending load for this view is cancelled so a late
                // result cannot land on a recycled row, and the old image is removed.
                Picasso.with(context).cancelRequest(holder.singlePointImage);
                holder.singlePointImage.setImageDrawable(null);
            }

        }else if(availableCharger.getChargingPoints().size() == 2) {

            // Two-point charger: its two points map to images 5 and 6 inside the two-point layout,
            // using the same image and selection rules as the single-point case.
            for (int i = 0; i < availableCharger.getChargingPoints().size(); i++) {

                if (2 > i) {
                    // The two-point layout is made visible on each pass of the loop.
                    holder.twoPointLayout.setVisibility(View.VISIBLE);
                    if (availableCharger.getChargingPoints().get(i).getImageUrl() != null && availableCharger.getChargingPoints().get(i).getImageUrl().length() > 0) {
                        if (availableCharger.getChargingPoints().get(i).getConnectorTypeId() == connectorTypeID||connectorTypeID==0){
                            Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + availableCharger.getChargingPoints().get(i).getImageUrl()).resize(88, 95).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(2131231404).into(chargingPointImageList.get(i + 5));
                        }else {
                            Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + availableCharger.getChargingPoints().get(i).getDisabledImageUrl()).resize(88, 95).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(2131231404).into(chargingPointImageList.get(i + 5));
                        }
                    } else {
                        Picasso.with(context).cancelRequest(chargingPointImageList.get(i + 5));
                        chargingPointImageList.get(i + 5).setImageDrawable(null);
                    }
                    // The first matching point picks itself automatically and also asks the
                    // activity for an estimate price and a booking date.
                    if (!isSelected) {
                        if (availableCharger.getChargingPoints().get(i).getConnectorTypeId() == connectorTypeID) {
                            chargerPointId=availableCharger.getChargingPoints().get(i).getChargingPointId();
                            chargerId = availableCharger.getChargingStationChargerId();
                            sequenceId = availableCharger.getChargingPoints().get(i).getSquenceId();
                            priceId = availableCharger.getPriceHeader().getPriceID();
                            connectorId = availableCharger.getChargingPoints().get(i).getConnectorTypeId();
                            chargingPointImageList.get(i + 5).setBackgroundResource(R.drawable.rounded_corner_green);
                            isSelected = true;
                            lastSelectedImage = chargingPointImageList.get(i + 5);
                            try {
                                BookChargerActivity activity = ((BookChargerActivity) context);
                                activity.getEstimatePrice(chargerId,chargerPointId);
                                activity.getBookingDate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            chargingPointImageList.get(i + 5).setBackgroundResource(R.drawable.rounded_corner);
                        }
                    }

                }
            }
        }else {

            // Remaining case of three or more points: the first four map to point1 to point4 by
            // index, and any further points are never shown. Rows with no points never reach this
            // branch, because the format check above already reads point 0.
            for (int i = 0; i < availableCharger.getChargingPoints().size(); i++) {
                if (4 > i) {
                    if (availableCharger.getChargingPoints().get(i).getImageUrl() != null && availableCharger.getChargingPoints().get(i).getImageUrl().length() > 0) {
                        if (availableCharger.getChargingPoints().get(i).getConnectorTypeId() == connectorTypeID||connectorTypeID==0){
                            Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + availableCharger.getChargingPoints().get(i).getImageUrl()).resize(88, 95).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(2131231404).into(chargingPointImageList.get(i));
                        }else {
                            Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + availableCharger.getChargingPoints().get(i).getDisabledImageUrl()).resize(88, 95).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(2131231404).into(chargingPointImageList.get(i));
                        }
                    } else {
                        Picasso.with(context).cancelRequest(chargingPointImageList.get(i));
                        chargingPointImageList.get(i).setImageDrawable(null);
                    }
                    // Automatic selection here follows the same rules as the two-point branch,
                    // with image i taking the green border.
                    if (!isSelected) {
                        if (availableCharger.getChargingPoints().get(i).getConnectorTypeId() == connectorTypeID) {
                            chargerPointId=availableCharger.getChargingPoints().get(i).getChargingPointId();
                            chargerId = availableCharger.getChargingStationChargerId();
                            sequenceId = availableCharger.getChargingPoints().get(i).getSquenceId();
                            priceId = availableCharger.getPriceHeader().getPriceID();
                            connectorId = availableCharger.getChargingPoints().get(i).getConnectorTypeId();
                            chargingPointImageList.get(i).setBackgroundResource(R.drawable.rounded_corner_green);
                            isSelected = true;
                            lastSelectedImage = chargingPointImageList.get(i);
                            try {
                                BookChargerActivity activity = ((BookChargerActivity) context);
                                activity.getEstimatePrice(chargerId,chargerPointId);
                                activity.getBookingDate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            chargingPointImageList.get(i).setBackgroundResource(R.drawable.rounded_corner);
                        }
                    }
                }
            }
        }

        // Each image listener follows one pattern: check the point exists, accept it when its type
        // matches the filter or the filter is 0, overwrite the shared selection, paint the chosen
        // image green and its neighbours plain, then ask the activity for an estimate and a date.
        // Clicks on a non-matching point do nothing.
        holder.point1Image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Reads point 0 without a size check; rows reaching this listener always have at
                // least one point, since binding already read point 0.
                if(connectorTypeID==availableCharger.getChargingPoints().get(0).getConnectorTypeId()||connectorTypeID==0) {
                    chargerPointId=availableCharger.getChargingPoints().get(0).getChargingPointId();
                    chargerId = availableCharger.getChargingStationChargerId();
                    sequenceId = availableCharger.getChargingPoints().get(0).getSquenceId();
                    priceId = availableCharger.getPriceHeader().getPriceID();
                    connectorId = availableCharger.getChargingPoints().get(0).getConnectorTypeId();
                    holder.point1Image.setBackgroundResource(R.drawable.rounded_corner_green);
                    holder.point2Image.setBackgroundResource(R.drawable.rounded_corner);
                    holder.point3Image.setBackgroundResource(R.drawable.rounded_corner);
                    holder.point4Image.setBackgroundResource(R.drawable.rounded_corner);
                    // The previous selection may sit in another row, so its border is reset here
                    // to keep only one green image across the list.
                    if(lastSelectedImage!=null && lastSelectedImage!=holder.point1Image)
                        lastSelectedImage.setBackgroundResource(R.drawable.rounded_corner);
                    lastSelectedImage=holder.point1Image;
                    try {
                        BookChargerActivity activity = ((BookChargerActivity) context);
                        activity.getEstimatePrice(chargerId,chargerPointId);
                        activity.getBookingDate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        holder.point2Image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The second point exists only when the charger has two or more points; otherwise
                // the click is ignored.
                if(availableCharger.getChargingPoints().size() > 1) {
                    if(connectorTypeID==availableCharger.getChargingPoints().get(1).getConnectorTypeId()||connectorTypeID==0) {
                        chargerPointId=availableCharger.getChargingPoints().get(1).getChargingPointId();
                        chargerId = availableCharger.getChargingStationChargerId();
                        sequenceId = availableCharger.getChargingPoints().get(1).getSquenceId();
                        priceId = availableCharger.getPriceHeader().getPriceID();
                        connectorId = availableCharger.getChargingPoints().get(1).getConnectorTypeId();
                        holder.point2Image.setBackgroundResource(R.drawable.rounded_corner_green);
                        holder.point1Image.setBackgroundResource(R.drawable.rounded_corner);
                        holder.point3Image.setBackgroundResource(R.drawable.rounded_corner);
                        holder.point4Image.setBackgroundResource(R.drawable.rounded_corner);
                        if (lastSelectedImage != null && lastSelectedImage!=holder.point2Image)
                            lastSelectedImage.setBackgroundResource(R.drawable.rounded_corner);
                        lastSelectedImage=holder.point2Image;
                        try {
                            BookChargerActivity activity = ((BookChargerActivity) context);
                            activity.getEstimatePrice(chargerId,chargerPointId);
                            activity.getBookingDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        holder.point3Image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Needs at least three points, so on smaller chargers this image does nothing when
                // clicked.
                if(availableCharger.getChargingPoints().size() > 2) {
                    if(connectorTypeID==availableCharger.getChargingPoints().get(2).getConnectorTypeId()||connectorTypeID==0) {
                        chargerPointId=availableCharger.getChargingPoints().get(2).getChargingPointId();
                        chargerId = availableCharger.getChargingStationChargerId();
                        sequenceId = availableCharger.getChargingPoints().get(2).getSquenceId();
                        priceId = availableCharger.getPriceHeader().getPriceID();
                        connectorId = availableCharger.getChargingPoints().get(2).getConnectorTypeId();
                        holder.point3Image.setBackgroundResource(R.drawable.rounded_corner_green);
                        holder.point2Image.setBackgroundResource(R.drawable.rounded_corner);
                        holder.point1Image.setBackgroundResource(R.drawable.rounded_corner);
                        holder.point4Image.setBackgroundResource(R.drawable.rounded_corner);
                        if (lastSelectedImage != null && lastSelectedImage!=holder.point3Image)
                            lastSelectedImage.setBackgroundResource(R.drawable.rounded_corner);
                        lastSelectedImage=holder.point3Image;
                        try {
                            BookChargerActivity activity = ((BookChargerActivity) context);
                            activity.getEstimatePrice(chargerId,chargerPointId);
                            activity.getBookingDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        holder.point4Image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Needs four or more points. Unlike point1 to point3, this listener also clears
                // the row's busy times.
                if(availableCharger.getChargingPoints().size() > 3) {
                    if(connectorTypeID==availableCharger.getChargingPoints().get(3).getConnectorTypeId()||connectorTypeID==0) {
                        // Busy times are emptied so times shown for another point do not stay
                        // visible after the selection moves to this one.
                        clearBusyTimeDetails(holder);
                        chargerPointId=availableCharger.getChargingPoints().get(3).getChargingPointId();
                        chargerId = availableCharger.getChargingStationChargerId();
                        sequenceId = availableCharger.getChargingPoints().get(3).getSquenceId();
                        priceId = availableCharger.getPriceHeader().getPriceID();
                        connectorId = availableCharger.getChargingPoints().get(3).getConnectorTypeId();
                        holder.point4Image.setBackgroundResource(R.drawable.rounded_corner_green);
                        holder.point2Image.setBackgroundResource(R.drawable.rounded_corner);
                        holder.point3Image.setBackgroundResource(R.drawable.rounded_corner);
                        holder.point1Image.setBackgroundResource(R.drawable.rounded_corner);
                        if (lastSelectedImage != null && lastSelectedImage!=holder.point4Image)
                            lastSelectedImage.setBackgroundResource(R.drawable.rounded_corner);
                        lastSelectedImage=holder.point4Image;
                        try {
                            BookChargerActivity activity = ((BookChargerActivity) context);
                            activity.getEstimatePrice(chargerId,chargerPointId);
                            activity.getBookingDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        holder.singlePointImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                    // No size check here either; a single-point row always has its point 0.
                    if(connectorTypeID==availableCharger.getChargingPoints().get(0).getConnectorTypeId()||connectorTypeID==0) {
                        chargerPointId=availableCharger.getChargingPoints().get(0).getChargingPointId();
                        chargerId = availableCharger.getChargingStationChargerId();
                        sequenceId = availableCharger.getChargingPoints().get(0).getSquenceId();
                        priceId = availableCharger.getPriceHeader().getPriceID();
                        connectorId = availableCharger.getChargingPoints().get(0).getConnectorTypeId();
                        // Only this image's border is set; there are no neighbours in the single
                        // layout, and the border of the previous selection is reset after the
                        // activity calls.
                        holder.singlePointImage.setBackgroundResource(R.drawable.rounded_corner_green);
                        try {
                            BookChargerActivity activity = ((BookChargerActivity) context);
                            activity.getEstimatePrice(chargerId,chargerPointId);
                            activity.getBookingDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (lastSelectedImage != null && lastSelectedImage!=holder.singlePointImage)
                            lastSelectedImage.setBackgroundResource(R.drawable.rounded_corner);
                        lastSelectedImage=holder.singlePointImage;
                    }
            }
        });
        holder.twoPoint1Image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Reads point 0 of the two-point layout and, like twoPoint2Image, clears the row's
                // busy times before the selection changes.
                if(availableCharger.getChargingPoints().size() > 0) {
                    if(connectorTypeID==availableCharger.getChargingPoints().get(0).getConnectorTypeId()||connectorTypeID==0) {
                        clearBusyTimeDetails(holder);
                        chargerPointId=availableCharger.getChargingPoints().get(0).getChargingPointId();
                        chargerId = availableCharger.getChargingStationChargerId();
                        sequenceId = availableCharger.getChargingPoints().get(0).getSquenceId();
                        priceId = availableCharger.getPriceHeader().getPriceID();
                        connectorId = availableCharger.getChargingPoints().get(0).getConnectorTypeId();
                        holder.twoPoint1Image.setBackgroundResource(R.drawable.rounded_corner_green);
                        holder.twoPoint2Image.setBackgroundResource(R.drawable.rounded_corner);
                        if (lastSelectedImage != null && lastSelectedImage!=holder.twoPoint1Image)
                            lastSelectedImage.setBackgroundResource(R.drawable.rounded_corner);
                        lastSelectedImage=holder.twoPoint1Image;
                        try {
                            BookChargerActivity activity = ((BookChargerActivity) context);
                            activity.getEstimatePrice(chargerId,chargerPointId);
                            activity.getBookingDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        holder.twoPoint2Image.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Needs at least two points; the second point of a two-point charger maps to
                // twoPoint2Image.
                if(availableCharger.getChargingPoints().size() > 1) {
                    if(connectorTypeID==availableCharger.getChargingPoints().get(1).getConnectorTypeId()||connectorTypeID==0) {
                        clearBusyTimeDetails(holder);
                        chargerPointId=availableCharger.getChargingPoints().get(1).getChargingPointId();
                        chargerId = availableCharger.getChargingStationChargerId();
                        sequenceId = availableCharger.getChargingPoints().get(1).getSquenceId();
                        priceId = availableCharger.getPriceHeader().getPriceID();
                        connectorId = availableCharger.getChargingPoints().get(1).getConnectorTypeId();
                        holder.twoPoint2Image.setBackgroundResource(R.drawable.rounded_corner_green);
                        holder.twoPoint1Image.setBackgroundResource(R.drawable.rounded_corner);
                        if (lastSelectedImage != null && lastSelectedImage!=holder.twoPoint2Image)
                            lastSelectedImage.setBackgroundResource(R.drawable.rounded_corner);
                        lastSelectedImage=holder.twoPoint2Image;
                        try {
                            BookChargerActivity activity = ((BookChargerActivity) context);
                            activity.getEstimatePrice(chargerId,chargerPointId);
                            activity.getBookingDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        holder.bookChargerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                try {

                    // The stored selection must belong to this row. Its point id is compared with
                    // the row's charging points and its charger id with this row's charger.
                    // When either differs, a toast asks to select a connector or reports no
                    // connector, and nothing is booked.
                    boolean pointInRow = false;
                    for (int i = 0; i < availableCharger.getChargingPoints().size(); i++) {
                        if (chargerPointId == availableCharger.getChargingPoints().get(i).getChargingPointId())
                            pointInRow = true;
                    }
                    // Example: after point 12 of charger 3 is chosen in one row, pressing book in
                    // a row whose points are 20 and 21 shows the selectConnectorImage toast. A
                    // successful booking also passes this row's transaction fee, minimum
                    // consumption for that fee and OCPP status.
                    if(pointInRow) {
                        if (chargerId == availableCharger.getChargingStationChargerId()) {
                            ((BookChargerActivity) context).bookChargingDetails(chargerId,chargerPointId,priceId,sequenceId,connectorId,availableCharger.getTransactionFee(),availableCharger.getMinConsumptionForTransactionFee(),availableCharger.getOCPPStatus());
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.noConnector);
                        }
                    }else {
                        EVSPSingleton.getInstance().showToast(R.string.selectConnectorImage);
                    }

                } catch (Exception e) {
                    // Failures, including a host that is not a BookChargerActivity, are printed
                    // only; no toast is shown.
                    e.printStackTrace();
                }

            }
        });
        // The underline flag is OR-ed into the existing paint flags, so binding the same holder
        // again leaves the flags unchanged.
        holder.viewPriceLabel.setPaintFlags(holder.viewPriceLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.viewPriceLabel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Viewing the price always selects the row's first point, overwriting the shared
                // selection, so pressing book afterwards in this row books point 0 even if a
                // different image is still highlighted.
                chargerPointId=availableCharger.getChargingPoints().get(0).getChargingPointId();
                chargerId = availableCharger.getChargingStationChargerId();
                sequenceId = availableCharger.getChargingPoints().get(0).getSquenceId();
                priceId = availableCharger.getPriceHeader().getPriceID();
                connectorId = availableCharger.getChargingPoints().get(0).getConnectorTypeId();

                // The charger's booking fee is passed as the transaction fee, which the dialog
                // shows with the currency prefix.
                getEstimatePrice(availableCharger.getChargingStationChargerId(),chargerPointId,availableCharger.getBookingFee());

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.available_chargers, parent, false);
        return new ViewHolder(v);

    }

    /**
     * Looks up the row's views once when the holder is created; binds then reuse these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * point1 to point4 belong to the layout for three or more points, twoPoint1 and twoPoint2
         * to the two-point layout, and singlePoint to the single-point layout.
         */
        public ImageView point1Image;
        public ImageView point2Image;
        public ImageView point3Image;
        public ImageView point4Image;
        public ImageView twoPoint1Image;
        public ImageView twoPoint2Image;
        public ImageView singlePointImage;
        /**
         * Fifteen fixed busy time views, so at most fifteen non-empty slots are ever shown in a
         * row.
         */
        public TextView busyTime1;
        public TextView busyTime2;
        public TextView busyTime3;
        public TextView busyTime4;
        public TextView busyTime5;
        public TextView busyTime6;
        public TextView busyTime7;
        public TextView busyTime8;
        public TextView busyTime9;
        public TextView busyTime10;
        public TextView busyTime11;
        public TextView busyTime12;
        public TextView busyTime13;
        public TextView busyTime14;
        public TextView busyTime15;
        public Button bookChargerButton;
        public TextView viewPriceLabel;
        public LinearLayout twoPointLayout;
        public TextView chargerCodeText;
        public TextView conSeqIdText;
        public TextView emergencyOnIndicatorText;
        public LinearLayout emergencyOnIndicatorLayout;

        public ViewHolder(View view) {
            super(view);
            // The casts assume the available_chargers layout holds these ids with matching view
            // types; a missing id leaves the field null.
            point1Image = (ImageView) view.findViewById(R.id.point1);
            point2Image = (ImageView) view.findViewById(R.id.point2);
            point3Image = (ImageView) view.findViewById(R.id.point3);
            point4Image = (ImageView) view.findViewById(R.id.point4);
            singlePointImage = (ImageView) view.findViewById(R.id.singlePoint);
            bookChargerButton = (Button) view.findViewById(R.id.bookCharger);
            busyTime1 = (TextView) view.findViewById(R.id.busyTime1);
            busyTime2 = (TextView) view.findViewById(R.id.busyTime2);
            busyTime3 = (TextView) view.findViewById(R.id.busyTime3);
            busyTime4 = (TextView) view.findViewById(R.id.busyTime4);
            busyTime5 = (TextView) view.findViewById(R.id.busyTime5);
            busyTime6 = (TextView) view.findViewById(R.id.busyTime6);
            busyTime7 = (TextView) view.findViewById(R.id.busyTime7);
            busyTime8 = (TextView) view.findViewById(R.id.busyTime8);
            busyTime9 = (TextView) view.findViewById(R.id.busyTime9);
            busyTime10 = (TextView) view.findViewById(R.id.busyTime10);
            busyTime11 = (TextView) view.findViewById(R.id.busyTime11);
            busyTime12 = (TextView) view.findViewById(R.id.busyTime12);
            busyTime13 = (TextView) view.findViewById(R.id.busyTime13);
            busyTime14 = (TextView) view.findViewById(R.id.busyTime14);
            busyTime15 = (TextView) view.findViewById(R.id.busyTime15);
            viewPriceLabel = (TextView) view.findViewById(R.id.viewPrice);
            twoPoint1Image = (ImageView) view.findViewById(R.id.twoPoint1);
            twoPoint2Image = (ImageView) view.findViewById(R.id.twoPoint2);
            twoPointLayout = (LinearLayout) view.findViewById(R.id.twoPointLL);
            chargerCodeText = (TextView) view.findViewById(R.id.chargerCode);
            conSeqIdText = (TextView) view.findViewById(R.id.conSeqID);
            emergencyOnIndicatorText = (TextView) view.findViewById(R.id.emergencyOnIndicator);
            emergencyOnIndicatorLayout = (LinearLayout) view.findViewById(R.id.emergencyOnIndicatorLL);

        }
    }

    /**
     * This method is used to show Price
     * @param averagePerMinuteEnergyConsumed
     * @param price
     */
    public void showPriceDialog(String averagePerMinuteEnergyConsumed, String price, double transactionFee) {

        // Not cancelable, so back presses and outside touches do not close the dialog; only the
        // close button dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with a null parent because the dialog supplies the window that hosts the view.
        View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.show_price, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        ImageView closeButton=(ImageView)dialogView.findViewById(R.id.closeButton);
        TextView priceText =(TextView)dialogView.findViewById(R.id.price);
        TextView powerConsumeText =(TextView)dialogView.findViewById(R.id.powerConsume);

        final AlertDialog dialog = builder.create();
        // Makes the window background transparent so only the layout's own background is drawn;
        // the window exists only after create(), so this must follow it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Unless the price equals one of the two literal not-available texts, it gets the currency
        // prefix and a per-kWh suffix; for example "12.5" becomes the rupee text followed by "12.5
        // /kWh". The two texts are shown as they are.
        if(!price.equals("Not Available") && !price.equals("उपलब्ध नहीं है"))
            priceText.setText(Constants.rupeeText + price +" /kWh");
        else
            priceText.setText(price);
        // The fee is a double joined to text, so 10 appears as "10.0" after the currency prefix.
        powerConsumeText.setText(Constants.rupeeText + transactionFee);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only way to close the dialog, because it was built not cancelable.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
