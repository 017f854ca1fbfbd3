/*
 * Fills one list row per charging connector with an estimated energy figure and an estimated total
 * price for the chosen number of minutes. The energy comes from the point's capacity, the
 * vehicle's efficiency and its battery cap. The price then has a per-unit discount, a booking fee
 * and an optionally taxed transaction fee applied. The constructor stores the booking context and
 * sorts rows by capacity. A View schedule tap builds a slot request starting at the next quarter
 * hour, fetches the slots on a BackgroundWorker, groups them by start hour and opens
 * ViewScheduleDialog. Book now and bookCharger cast the context to BookChargerNowActivity and hand
 * it the model and a price string. The fields calculatePrice and isCurrentDateSlotAvailable are
 * shared by every row and overwritten by each bind or tap.
 */
package com.calrano.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.calrano.dialog.ViewScheduleDialog;
import com.calrano.evsp.BookChargerActivity;
import com.calrano.evsp.BookChargerNowActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CalculateTaxPreBooking;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.PriceDetail;
import com.calrano.model.PriceHeader;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.ViewScheduleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import androidx.core.graphics.drawable.DrawableCompat;

import retrofit2.Response;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

@Keep
public class BookChargerNowAdapter extends RecyclerView.Adapter<BookChargerNowAdapter.ViewHolder> {
    /**
     * Scratch value shared by all rows: each bind with positive minutes overwrites it with that
     * row's rounded energy price before reading it, so outside a bind it only holds the last bound
     * row's figure.
     */
    double calculatePrice;
    /**
     * Used as an Android context, and also cast to BookChargerNowActivity in bookCharger and in
     * the Book now listener, so the adapter must be created by that activity.
     */
    Activity context;
    /**
     * Held by reference, so sortByCapacity and sortByPrice reorder the caller's own list in place.
     */
    List<QuickChargeBookingModel> quickChargeBookingModelList;
    boolean isSelected = false;
    private ImageView lastSelectedImage = null;
    private int connectorTypeID = 0;
    private int sequenceId = 0;
    private int priceId = 0;
    private int chargerPointId = 0;
    private int chargerId = 0;
    /**
     * Zero switches every row to summary mode (connector count and price range, no estimate and no
     * booking buttons) and makes a tap on the connector image show the noConnector toast.
     */
    private int connectorID;
    /**
     * Charging duration the estimates are built from; zero or negative makes every non-summary row
     * show 0.00 for both price and units.
     */
    private long minutes;
    /**
     * Supplies OpenAt and CloseAt for every schedule request built in this class.
     */
    private ChargingStationInfoModel chargingStationInfoModel;

    /**
     * Has no explicit locale and is only used to parse bookingInDate in the View schedule
     * listener.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Passed unchanged to ViewScheduleDialog and converted from dd-MM-yyyy into the yyyy-MM-dd
     * DateForBooking value of the first schedule request.
     */
    private String bookingInDate;
    /**
     * True while the schedule request in flight is for the booking date; getViewSchedule clears it
     * before its single retry for tomorrow and passes its value on to the dialog.
     */
    boolean isCurrentDateSlotAvailable = true;

    /**
     * Percent applied to the energy price; its sign picks the display branch in onBindViewHolder,
     * and a negative value raises the price because the subtracted term turns positive.
     */
    private int discountPerUnit;
    /**
     * Percent taken off the transaction fee before any tax is added.
     */
    private int transactionFeeDiscount;

    CalculateTaxPreBooking calculateTaxPreBooking;

    /**
     * Source of efficiency and battery capacity for both estimate methods; when it is null both
     * fall into their catch blocks and return "" and 0.0.
     */
    VehicleModel selectedVehicleModel;

    /**
     * discountPerUnit and transactionFeeDiscount are unboxed into int fields here, so passing null
     * for either throws a NullPointerException from the constructor.
     */
    public BookChargerNowAdapter(Activity context, List<QuickChargeBookingModel> quickChargeBookingModelList, long minutes, int connectorID, ChargingStationInfoModel chargingStationInfoModel, String currentDate, Integer discountPerUnit, Integer transactionFeeDiscount, VehicleModel selectedVehicleModel) {
        this.context = context;
        this.quickChargeBookingModelList = quickChargeBookingModelList;
        this.minutes = minutes;
        this.connectorID = connectorID;
        this.chargingStationInfoModel = chargingStationInfoModel;
        this.bookingInDate = currentDate;
        this.discountPerUnit = discountPerUnit;
        this.transactionFeeDiscount = transactionFeeDiscount;
        this.selectedVehicleModel = selectedVehicleModel;
        sortByCapacity();
    }

    /**
     * Orders rows by ascending capacityInDouble. Collections.sort is stable, so rows with equal
     * capacity keep their relative order. The adapter is redrawn even when the list is empty.
     */
    public void sortByCapacity() {
        if (quickChargeBookingModelList.size() > 0) {
            Collections.sort(quickChargeBookingModelList, new Comparator<QuickChargeBookingModel>() {
                @Override
                public int compare(QuickChargeBookingModel model, QuickChargeBookingModel t1) {
                    return Double.compare(model.capacityInDouble(), t1.capacityInDouble());
                }
            });
        }
        notifyDataSetChanged();
    }

    /**
     * Orders by getPrice, the pre-tax price, even when Constants.isIncTax makes rows display the
     * tax-inclusive figure, so the visible totals need not appear ascending.
     */
    public void sortByPrice() {
        if (quickChargeBookingModelList.size() > 0) {
            Collections.sort(quickChargeBookingModelList, new Comparator<QuickChargeBookingModel>() {
                @Override
                public int compare(QuickChargeBookingModel model, QuickChargeBookingModel t1) {
                    return Double.compare(model.getPrice(), t1.getPrice());
                }
            });
        }
        notifyDataSetChanged();
    }

    /**
     * Runs the blocking Retrofit call off the UI thread behind a please-wait message; network
     * errors are only printed, and a non-OK code or a null response ends in a toast instead of a
     * dialog.
     */
    private void getViewSchedule(JsonObject requestParams, QuickChargeBookingModel model) {
        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<ViewScheduleModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<List<ViewScheduleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getChargingPointScheduleById(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<List<ViewScheduleModel>> result) {
                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {
                        List<ViewScheduleModel> viewScheduleModelList = result.body();

                        // Collects the current run of slots that share a start hour; a new list is
                        // started each time the hour changes.
                        List<ViewScheduleModel> singleStartTimeList = new ArrayList<>();
                        // Distinct slot prices, passed to the dialog along with the grouped slots.
                        Set<Double> price = new HashSet<>();
                        // Maps each start hour to its run of slots. A HashMap has no order, hence
                        // the TreeMap copy below.
                        Map<Integer, List<ViewScheduleModel>> map = new HashMap<>();
                        int previousStartTime = 0;

                        // An empty first result turns off the current-date flag and asks once
                        // more, for tomorrow from 00:00; an empty tomorrow opens the dialog with
                        // no slots. Each View schedule tap sets the flag again.
                        if (viewScheduleModelList.size() == 0 && isCurrentDateSlotAvailable) {
                            // No slots left today, ask for tomorrow's slots instead
                            isCurrentDateSlotAvailable = false;
                            JsonObject requestParams1 = setJsonObjectForGetViewScheduleSlot(model);
                            getViewSchedule(requestParams1, model);
                        } else {

                            // Group consecutive slots by their start hour
                            for (int i = 0; i < viewScheduleModelList.size(); i++) {
                                // The first slot seeds the run, an equal hour extends it, and any
                                // other hour starts a fresh run. For hours 9, 9, 10 the map ends
                                // as {9: [a, b], 10: [c]}. For hours 9, 10, 9 key 9 ends holding
                                // only the third slot, because the later run replaces the earlier
                                // one.
                                if (i == 0) {
                                    previousStartTime = viewScheduleModelList.get(i).getHoursFromTime("");
                                    singleStartTimeList.add(viewScheduleModelList.get(i));
                                } else if (previousStartTime == viewScheduleModelList.get(i).getHoursFromTime("")) {
                                    singleStartTimeList.add(viewScheduleModelList.get(i));
                                } else {
                                    previousStartTime = viewScheduleModelList.get(i).getHoursFromTime("");
                                    singleStartTimeList = new ArrayList<>();
                                    singleStartTimeList.add(viewScheduleModelList.get(i));
                                }

                                // Putting on every iteration stores the same list object again
                                // while a run continues, so the key always points at the run's
                                // latest list.
                                map.put(viewScheduleModelList.get(i).getHoursFromTime(""), singleStartTimeList);
                                price.add(viewScheduleModelList.get(i).getPrice());
                            }

                            // Sorts the groups by ascending start hour so the dialog pages through
                            // hours in order, whatever order the server returned.
                            TreeMap<Integer, List<ViewScheduleModel>> sorted = new TreeMap<>(map);
                            openViewScheduleDialog(viewScheduleModelList, sorted, price, model, isCurrentDateSlotAvailable);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Pages hold four slots each, so pageCount is the ceiling of items / 4. For example 10 items
     * give 2 full pages plus a remainder, so 3 pages; 8 items give 2; an empty list gives 0.
     */
    private void openViewScheduleDialog(List<ViewScheduleModel> viewScheduleModelList, Map<Integer, List<ViewScheduleModel>> map, Set<Double> price, QuickChargeBookingModel model, boolean isCurrentDateSlotAvailable) {
        int pageCount = 0;

        int items = viewScheduleModelList.size();
        int pageCountAVD = items / 4;
        int pageCountRemAVD = items % 4;

        if (items > 0) {
            if (pageCountRemAVD != 0)
                pageCount = pageCountAVD + 1;
            else
                pageCount = pageCountAVD;
        }

        // The dialog gets this adapter, which gives it a way back into bookCharger.
        final Dialog list = new ViewScheduleDialog(context, model, pageCount, map, price, bookingInDate, BookChargerNowAdapter.this, discountPerUnit, transactionFeeDiscount, isCurrentDateSlotAvailable, selectedVehicleModel);
        // The window attributes are changed only after show(); copyFrom keeps every existing
        // attribute, and only the width and the two offsets are replaced.
        list.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(list.getWindow()
                .getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.x = -170;   //x position
        layoutParams.y = 100;

        list.getWindow()
                .setAttributes(layoutParams);
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so the close icon is its only way
     * out. The powerUnit argument is not shown anywhere in it.
     */
    private void showPriceDialog(String powerUnit, String price, double bookingFee) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View dialogView = context.getLayoutInflater()
                .inflate(R.layout.show_price, null);

        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        ImageView closeDialog = (ImageView) dialogView.findViewById(R.id.closeButton);
        TextView priceTxt = (TextView) dialogView.findViewById(R.id.price);
        TextView powerUnitTxt = (TextView) dialogView.findViewById(R.id.powerConsume);

        final AlertDialog dialog = dialogBuilder.create();

        // Only these two literal strings are shown as is; any other text, including a notavailable
        // translation matching neither, gets the rupee prefix and the /kWh suffix.
        priceTxt.setText(price.equals("Not Available") || price.equals("उपलब्ध नहीं है") ? price : Constants.rupeeText + price + " /kWh");
        // The booking fee is written into the view with id powerConsume.
        powerUnitTxt.setText(Constants.rupeeText + bookingFee);

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Parsing the organization id happens on the calling thread before the worker starts, so a
     * non-numeric stored id throws a NumberFormatException straight to the caller.
     */
    private void getEstimatePrice(QuickChargeBookingModel model) {
        final CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setStatusID(1);
        filterModel.setActionID(2);
        filterModel.setFilterKey(String.valueOf(model.getChargingStationId()));
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(context)
                .getOrganizationId()));
        filterModel.setChargerId(String.valueOf(model.getChargherId()));
        filterModel.setChargingPointID(model.getChargingPointId());

        // Uses a raw TaskHandler, so the response body arrives as Object and is cast to
        // PriceHeader in onSuccess.
        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance()
                        .showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi()
                        .getEstimatePrice(filterModel)
                        .execute()
                        .body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    PriceHeader priceHeader = (PriceHeader) result;
                    try {
                        // Shows the first PriceDetail's price, or the notavailable string when the
                        // list is empty. A null detail list or a null average throws inside the
                        // try and is only printed, so no dialog appears.
                        if (priceHeader.getPriceDetail()
                                .size() > 0)
                            showPriceDialog(priceHeader.getAveragePerMinuteEnergyConsumed()
                                    .toString(), ((PriceDetail) priceHeader.getPriceDetail()
                                    .get(0))
                                    .getPrice(), model.getBookingFee());
                        else
                            showPriceDialog(priceHeader.getAveragePerMinuteEnergyConsumed()
                                    .toString(), context.getResources()
                                    .getString(R.string.notavailable), model.getBookingFee());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance()
                            .showToast(R.string.NullResponse);
                }
            }
        });
    }

    /**
     * Forwards a schedule choice to the host activity with the price turned into a string. There
     * is no try here, so a context other than BookChargerNowActivity throws a ClassCastException
     * to the caller.
     */
    public void bookCharger(QuickChargeBookingModel model, double price, String inDate, String inTime, String outDate, String outTime, String inDateTime) {
        BookChargerNowActivity bookChargerNowActivity = (BookChargerNowActivity) context;
        bookChargerNowActivity.setInOutTime(model, String.valueOf(price), inDate, inTime, outDate, outTime, inDateTime);
    }

    /**
     * Returns the energy formatted with two decimals in US digits, so onBindViewHolder can parse it
     * back whatever the app's language, or "" if any step throws. A null
     * selectedVehicleModel also ends in "".
     */
    public String getEnergyConsumed(double capacity, double minutes) {
        // Uses US symbols so the output always has a dot decimal separator and ASCII digits.
        NumberFormat formatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        try {
            // BigDecimal.valueOf(45.0) has scale 1, so the division keeps one decimal with
            // HALF_UP. 45 minutes gives 0.75, which becomes 0.8 h; 20 minutes gives 0.3 h; 30
            // minutes stays 0.5 h.
            double totalTimeCharging = BigDecimal.valueOf(Double.parseDouble(String.valueOf(minutes)))
                    .divide(BigDecimal.valueOf(60L), RoundingMode.HALF_UP)
                    .doubleValue();

            // Worked example: a 7.4 kW point for 45 minutes gives 7.4 × 0.8 = 5.92 kWh. An
            // efficiency of 90 gives 5.328, formatted "5.33". A 40 kWh battery leaves it uncapped.
            capacity = capacity * totalTimeCharging;
            // Efficiency is read as a percent and applied only when positive; zero or negative
            // values leave the raw energy untouched.
            if (selectedVehicleModel.getEfficiency() > 0) {
                double eff = selectedVehicleModel.getEfficiency() / 100.0;
                capacity = capacity * eff;
            }
            // The estimate never exceeds what the vehicle's battery holds; for example 60 kW for
            // 60 minutes against a 40 kWh battery returns "40.00".
            if (capacity > selectedVehicleModel.getBatteryCapacity()) {
                capacity = selectedVehicleModel.getBatteryCapacity();
                return formatter.format(capacity);
            }

            return formatter.format(capacity);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return quickChargeBookingModelList.size();
    }

    /**
     * Builds the same request as the View schedule listener, except that DateForBooking is the
     * tomDate argument as given. StartSlotTime is the current time rounded up to the next quarter
     * hour.
     */
    public JsonObject getTomorrowSchedule(QuickChargeBookingModel model, String tomDate) {
        Calendar present = Calendar.getInstance();
        Calendar futureTime = Calendar.getInstance();
        int futureIncrementMinute = 15;

        int hours = present.get(Calendar.HOUR_OF_DAY);
        int min = present.get(Calendar.MINUTE);

        // Round up to the next 15-minute slot
        int quotient = min / 15;
        // Times already on a quarter hour are left as they are. Otherwise 10:07 becomes 10:15
        // (quotient 0 gives 15, just as quotient + 1 does), 10:52 becomes 11:00, and 23:50 becomes
        // 00:00 with the calendar moved to the next day.
        if (min % 15 != 0) {
            if (quotient != 3)
                min = (quotient == 0 ? 1 : quotient + 1) * 15;
            else if (hours == 23) {
                hours = 0;
                min = 0;
                futureTime.add(Calendar.DATE, 1);
            } else {
                hours++;
                min = 0;
            }

            futureTime.set(Calendar.HOUR_OF_DAY, hours);
            futureTime.set(Calendar.MINUTE, min);
        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        SimpleDateFormat mydate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        // Only hours and minutes are formatted, so the seconds left in futureTime do not reach the
        // request.
        String startTime = timeFormat.format(futureTime.getTime());

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ActionID", 2);
        jsonObject.addProperty("ChargingStationId", model.getChargingStationId());

        jsonObject.addProperty("ChargerId", model.getChargherId());
        jsonObject.addProperty("ChargingPointId", model.getChargingPointId());

        // Property names are sent exactly as written and must match what the schedule endpoint
        // reads.
        jsonObject.addProperty("SquenceId", model.getSquenceId());
        jsonObject.addProperty("DateForBooking", tomDate);
        jsonObject.addProperty("SlotFrame", futureIncrementMinute);
        jsonObject.addProperty("CloseAt", chargingStationInfoModel.getCloseAt());
        jsonObject.addProperty("OpenAt", chargingStationInfoModel.getOpenAt());
        jsonObject.addProperty("StartSlotTime", startTime);
        jsonObject.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        return jsonObject;
    }

    /**
     * Uses the same energy rule as getEnergyConsumed (hours to one decimal, efficiency when
     * positive, battery cap) but without the two-decimal rounding, then multiplies by the per-kWh
     * price.
     */
    public double getTotalCharginPrice(double capacity, double price, long minutes) {
        double totalPrice = 0.0;
        // Going through the string form gives a double such as 45.0, whose BigDecimal scale of 1
        // gives the one-decimal hour rounding shown in getEnergyConsumed.
        double totalMinutes = Double.parseDouble(String.valueOf(minutes));

        try {
            double totalTimeCharging = BigDecimal.valueOf(totalMinutes)
                    .divide(BigDecimal.valueOf(60L), RoundingMode.HALF_UP)
                    .doubleValue();

            double energyConsume = capacity * totalTimeCharging;
            if (selectedVehicleModel.getEfficiency() > 0) {
                double eff = selectedVehicleModel.getEfficiency() / 100.0;
                energyConsume = energyConsume * eff;
            }
            // For example 7.4 kW for 45 minutes at 90 percent efficiency and price 18 gives 5.328
            // × 18 = 95.904. A capped case charges batteryCapacity × price.
            if (energyConsume > selectedVehicleModel.getBatteryCapacity()) {
                energyConsume = selectedVehicleModel.getBatteryCapacity();
                totalPrice = energyConsume * price;
            } else {
                energyConsume = energyConsume * price;
                totalPrice = energyConsume;
            }

            return totalPrice;
        } catch (Exception ex) {
            // Any failure, such as a null selectedVehicleModel, falls through to return 0.0.
            ex.printStackTrace();
        }

        return totalPrice;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The whole bind sits in one try, so an exception leaves the row partly filled and, if it
        // comes early enough, without click listeners.
        try {
            QuickChargeBookingModel quickChargeBookingModel = quickChargeBookingModelList.get(position);
            String chargingPointType = "SOCKET";
            // Format id 2 is shown as CABLE; every other id is shown as SOCKET.
            if (quickChargeBookingModel.getConnectorFormatId() == 2)
                chargingPointType = "CABLE";

            holder.chargerCodeText.setText(quickChargeBookingModel.getChargerCode() + "  " + "(" + "Connector" + " " + quickChargeBookingModel.getSquenceId() + ")");
            holder.chargerTypeText.setText(quickChargeBookingModel.getConnectorType() + "\n" + quickChargeBookingModel.getChargingPointCapacity() + " kW" + " (" + chargingPointType + ")");

            // When the stored theme color is "Blue" (in any case), the loaded drawable is passed
            // to DrawableCompat.n with the blue color resource.
            Picasso.with(context)
                    .load(PrefrenencesManager.getInstance(context)
                            .getWebSiteUrl() + quickChargeBookingModel.getImageUrl())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.placeholder_vector)
                    .into(holder.connectorTypeImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (PrefrenencesManager.getInstance(context)
                                    .getThemeColor()
                                    .equalsIgnoreCase("Blue")) {
                                DrawableCompat.setTint(holder.connectorTypeImage.getDrawable(), context.getResources()
                                        .getColor(R.color.blue, null));
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

            // Status 1 shows the indicator, blinking from 0.9 to 0 alpha over 1.5 s and back again
            // forever.
            if (quickChargeBookingModel.getOCPPStatus() == 1) {
                holder.emergencyIndicatorText.setVisibility(View.VISIBLE);
                holder.emergencyIndicatorLayout.setVisibility(View.VISIBLE);
                Animation anim = new AlphaAnimation(0.9f, 0.0f);
                anim.setDuration(1500); //You can manage the blinking time with this parameter
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                holder.emergencyIndicatorText.startAnimation(anim);
            } else {
                holder.emergencyIndicatorText.setVisibility(View.GONE);
                holder.emergencyIndicatorLayout.setVisibility(View.GONE);
            }

            // In summary mode the count and the min–max price range are shown; when both prices
            // are equal a single value appears, such as "₹ 10", otherwise a range such as "₹ 10 -
            // 15".
            if (connectorID == 0) {
                holder.estimatePriceLayout.setVisibility(View.GONE);
                holder.estimateUnitLayout.setVisibility(View.GONE);
                holder.bookNowButton.setVisibility(View.GONE);
                holder.viewScheduleButton.setVisibility(View.GONE);
                holder.availableConnectorsLayout.setVisibility(View.VISIBLE);
                holder.priceRangeLayout.setVisibility(View.VISIBLE);
                holder.availableConnectorCountText.setText(String.valueOf(quickChargeBookingModel.getConnectorCount()));
                holder.priceRangeText.setText(quickChargeBookingModel.getMinPrice()
                        .equals(quickChargeBookingModel.getMaxPrice()) ? "₹ " + quickChargeBookingModel.getMinPrice() : "₹ " + quickChargeBookingModel.getMinPrice() + " - " + quickChargeBookingModel.getMaxPrice());
            } else if (minutes <= 0) {
                holder.estimatedPriceText.setText("₹ 0.00");
                holder.estimatedUnitsText.setText("0.00");
            } else {
                // With Constants.isIncTax the tax-inclusive per-unit price is used for the
                // on-screen estimate; otherwise the plain price is used.
                calculatePrice = Constants.isIncTax ? getTotalCharginPrice(quickChargeBookingModel.getChargingPointCapacity(), quickChargeBookingModel.getPriceIncTax(), minutes) : getTotalCharginPrice(quickChargeBookingModel.getChargingPointCapacity(), quickChargeBookingModel.getPrice(), minutes);

                Double transactionFeeForConsumptionMatch = quickChargeBookingModel.getTransactionFee();

                // The leading space does not stop the later parses, because Double.parseDouble
                // trims whitespace. An empty result from getEnergyConsumed, however, makes each
                // parse throw, so the price text is left unset and the fee is left unchanged.
                holder.estimatedUnitsText.setText(" " + getEnergyConsumed(quickChargeBookingModel.getChargingPointCapacity(), minutes));

                calculatePrice = BookChargerActivity.round(calculatePrice, 2);
                // US symbols keep the dot separator so the Book now listener can parse these texts
                // back.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                try {
                    double bookingFee = quickChargeBookingModel.getBookingFee();
                    // Worked example: price 100 with discount 10 gives 90. A fee of 5 with fee
                    // discount 20 gives 4, and a fee tax of 18 percent under isIncTax gives 4.72.
                    // With a booking fee of 10 the discounted text shows 104.72, while
                    // estimatedPriceText shows the undiscounted ₹100.00.
                    if (discountPerUnit > 0) {
                        double estimatedPrice = calculatePrice - calculatePrice * discountPerUnit / 100.0;
                        estimatedPrice = BookChargerActivity.round(estimatedPrice, 2);
                        double taxableAmount = transactionFeeForConsumptionMatch;

                        if (transactionFeeDiscount > 0)
                            taxableAmount = transactionFeeForConsumptionMatch - transactionFeeForConsumptionMatch * transactionFeeDiscount / 100.0;
                        else
                            taxableAmount = transactionFeeForConsumptionMatch - transactionFeeForConsumptionMatch * transactionFeeDiscount / 100.0;

                        // Below the minimum consumption the transaction fee is dropped before any
                        // tax is added, so that row's total is just energy plus booking fee.
                        if (Double.parseDouble(holder.estimatedUnitsText.getText()
                                .toString()) < quickChargeBookingModel.getMinConsumptionForTransactionFee()) {
                            taxableAmount = 0.0;
                        }

                        // Without isIncTax the fee is added untaxed.
                        double tax = Constants.isIncTax ? taxableAmount + taxableAmount * quickChargeBookingModel.getTransactionFeeTax() / 100.0 : taxableAmount;
                        double finalEstimatedPrice = estimatedPrice + bookingFee + tax;

                        // The discounted total goes into its own layout without a rupee sign, and
                        // the standard estimate layout is hidden.
                        holder.estimatePriceLayout.setVisibility(View.GONE);
                        holder.discountEstimatePriceLayout.setVisibility(View.VISIBLE);
                        holder.discountEstimatedPriceText.setText(df.format(finalEstimatedPrice));
                        holder.estimatedPriceText.setText("₹" + df.format(calculatePrice));
                    } else if (discountPerUnit < 0) {
                        double estimatedPrice = calculatePrice - calculatePrice * discountPerUnit / 100.0;
                        estimatedPrice = BookChargerActivity.round(estimatedPrice, 2);
                        double taxableAmount = transactionFeeForConsumptionMatch;

                        if (transactionFeeDiscount > 0)
                            taxableAmount = transactionFeeForConsumptionMatch - transactionFeeForConsumptionMatch * transactionFeeDiscount / 100.0;
                        else
                            taxableAmount = transactionFeeForConsumptionMatch - transactionFeeForConsumptionMatch * transactionFeeDiscount / 100.0;

                        if (Double.parseDouble(holder.estimatedUnitsText.getText()
                                .toString()) < quickChargeBookingModel.getMinConsumptionForTransactionFee()) {
                            taxableAmount = 0.0;
                        }

                        double tax = Constants.isIncTax ? taxableAmount + taxableAmount * quickChargeBookingModel.getTransactionFeeTax() / 100.0 : taxableAmount;
                        double finalEstimatedPrice = estimatedPrice + bookingFee + tax;

                        holder.estimatePriceLayout.setVisibility(View.VISIBLE);
                        holder.discountEstimatePriceLayout.setVisibility(View.GONE);
                        holder.estimatedPriceText.setText("₹" + df.format(finalEstimatedPrice));
                    } else {
                        double taxableAmount = transactionFeeForConsumptionMatch;
                        if (transactionFeeDiscount > 0)
                            taxableAmount = transactionFeeForConsumptionMatch - transactionFeeForConsumptionMatch * transactionFeeDiscount / 100.0;
                        else
                            taxableAmount = transactionFeeForConsumptionMatch - transactionFeeForConsumptionMatch * transactionFeeDiscount / 100.0;

                        double tax = 0;
                        // Here the fee and its tax are worked out first and then zeroed below the
                        // minimum consumption, with the same result as the other branches.
                        tax = Constants.isIncTax ? taxableAmount + taxableAmount * quickChargeBookingModel.getTransactionFeeTax() / 100.0 : taxableAmount;

                        if (Double.parseDouble(holder.estimatedUnitsText.getText()
                                .toString()) < quickChargeBookingModel.getMinConsumptionForTransactionFee())
                            tax = 0.0;

                        double finalEstimatedPrice = (calculatePrice + bookingFee + tax);
                        holder.estimatedPriceText.setText("₹" + df.format(finalEstimatedPrice));
                        holder.estimatePriceLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // This writes into the shared model, so the zero fee persists for later binds of
                // this row and for the model handed to the activity on Book now.
                try {
                    if (Double.parseDouble(holder.estimatedUnitsText.getText()
                            .toString()) < quickChargeBookingModel.getMinConsumptionForTransactionFee()) {
                        quickChargeBookingModel.setTransactionFee(0.0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // If the units text cannot be parsed, the fee is left as it is, and the click
                    // listeners below are still attached for this row.
                }
            }

            // The image tap only reacts in summary mode; otherwise it does nothing.
            holder.connectorTypeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (connectorID == 0) {
                        EVSPSingleton.getInstance()
                                .showToast(R.string.noConnector);
                    }
                }
            });

            // The value passed to chargingBookingDetails is the pre-tax energy price from
            // getTotalCharginPrice, not any displayed total. A displayed price that cannot be
            // parsed throws and stops the call before it is made.
            holder.bookNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        double price = getTotalCharginPrice(quickChargeBookingModel.getChargingPointCapacity(), quickChargeBookingModel.getPrice(), minutes);
                        BookChargerNowActivity bookChargerNowActivity = (BookChargerNowActivity) context;
                        double discountPrice = 0.0;
                        if (discountPerUnit > 0) {
                            discountPrice = Double.parseDouble(holder.discountEstimatedPriceText.getText()
                                    .toString()
                                    .replaceAll("[₹]", ""));
                        } else if (discountPerUnit < 0) {
                            discountPrice = Double.parseDouble(holder.estimatedPriceText.getText()
                                    .toString()
                                    .replaceAll("[₹]", ""));
                        } else {
                            discountPrice = Double.parseDouble(holder.estimatedPriceText.getText()
                                    .toString()
                                    .replaceAll("[₹]", ""));
                        }
                        bookChargerNowActivity.chargingBookingDetails(quickChargeBookingModel, String.valueOf(price));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Builds the first schedule request for this connector with 15-minute slots, starting
            // from the current time rounded up to the next quarter hour, for example 14:05 to
            // 14:15.
            holder.viewScheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Calendar present = Calendar.getInstance();
                        Calendar futureTime = Calendar.getInstance();

                        int hours = present.get(Calendar.HOUR_OF_DAY);
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                        int min = present.get(Calendar.MINUTE);

                        // Round up to the next 15-minute slot
                        int quotient = min / 15;
                        if (min % 15 != 0) {
                            if (quotient != 3)
                                min = (quotient == 0 ? 1 : quotient + 1) * 15;
                            else if (hours == 23) {
                                hours = 0;
                                min = 0;
                                futureTime.add(Calendar.DATE, 0);
                            } else {
                                hours++;
                                min = 0;
                            }

                            futureTime.set(Calendar.HOUR_OF_DAY, hours);
                            futureTime.set(Calendar.MINUTE, min);
                        }

                        String startTime = timeFormat.format(futureTime.getTime());
                        // Converts bookingInDate from dd-MM-yyyy into the yyyy-MM-dd form sent as
                        // DateForBooking.
                        String bookingDate = EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", bookingInDate);
                        Date bookingDateTime = simpleDateFormat.parse(bookingInDate);
                        long difference = bookingDateTime.getTime() - futureTime.getTime()
                                .getTime();
                        long differentDays = difference / (1000 * 60 * 60 * 24);
                        long elapsedDays = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

                        System.out.println("Days: " + elapsedDays + "   " + differentDays);

                        JsonObject requestParams = new JsonObject();
                        requestParams.addProperty("ActionID", 2);
                        requestParams.addProperty("ChargingStationId", quickChargeBookingModel.getChargingStationId());

                        requestParams.addProperty("ChargerId", quickChargeBookingModel.getChargherId());
                        requestParams.addProperty("ChargingPointId", quickChargeBookingModel.getChargingPointId());

                        requestParams.addProperty("SquenceId", quickChargeBookingModel.getSquenceId());
                        requestParams.addProperty("DateForBooking", bookingDate);
                        requestParams.addProperty("SlotFrame", 15);
                        requestParams.addProperty("CloseAt", chargingStationInfoModel.getCloseAt());
                        requestParams.addProperty("OpenAt", chargingStationInfoModel.getOpenAt());
                        requestParams.addProperty("StartSlotTime", startTime);
                        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

                        isCurrentDateSlotAvailable = true;
                        getViewSchedule(requestParams, quickChargeBookingModel);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates without attaching to the parent; the RecyclerView attaches the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_now_list_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Looks up each row view once by id, so binds only set text, visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView connectorTypeImage;
        public Button viewScheduleButton;
        public Button bookNowButton;
        public TextView chargerCodeText;
        public TextView estimatedPriceText;
        public TextView estimatedUnitsText;
        public TextView chargerTypeText;
        public TextView chargerCapacityText;
        public TextView availableConnectorCountText;
        public TextView priceRangeText;
        public TextView discountEstimatedPriceText;
        public LinearLayout estimatePriceLayout;
        public LinearLayout estimateUnitLayout;
        public LinearLayout priceRangeLayout;
        public LinearLayout availableConnectorsLayout;
        public LinearLayout discountEstimatePriceLayout;
        public TextView emergencyIndicatorText;
        public LinearLayout emergencyIndicatorLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            connectorTypeImage = itemView.findViewById(R.id.connectorTpeImg);
            viewScheduleButton = itemView.findViewById(R.id.view_schedule);
            bookNowButton = itemView.findViewById(R.id.book_now);
            chargerCodeText = itemView.findViewById(R.id.chargerCode);
            estimatedPriceText = itemView.findViewById(R.id.estPrice);
            estimatedUnitsText = itemView.findViewById(R.id.estUnits);
            chargerTypeText = itemView.findViewById(R.id.chargerType);
            chargerCapacityText = itemView.findViewById(R.id.chargerCapacity);
            availableConnectorCountText = itemView.findViewById(R.id.available_connectorCount);
            priceRangeText = itemView.findViewById(R.id.conector_priceRange);
            discountEstimatedPriceText = itemView.findViewById(R.id.discountEstPrice);
            estimatePriceLayout = itemView.findViewById(R.id.estimatePriceLL);
            estimateUnitLayout = itemView.findViewById(R.id.estimateUnitLL);
            priceRangeLayout = itemView.findViewById(R.id.priceRangeLL);
            availableConnectorsLayout = itemView.findViewById(R.id.availableConnectorsLL);
            discountEstimatePriceLayout = itemView.findViewById(R.id.discountEstimatePriceLL);
            emergencyIndicatorText = itemView.findViewById(R.id.emergencyOnIndicator);
            emergencyIndicatorLayout = itemView.findViewById(R.id.emergencyOnIndicatorLL);
        }
    }

    /**
     * Builds the fallback schedule request used by getViewSchedule when the booking date has no
     * slots. The date is formatted with English digits, and StartSlotTime is always "00:00"
     * because the hour and minute are cleared and the format leaves out the seconds.
     */
    public JsonObject setJsonObjectForGetViewScheduleSlot(QuickChargeBookingModel model) {
        Calendar futureTime = Calendar.getInstance();
        int futureIncrementMinute = 15;
        String startTime = "";

        // Start of tomorrow
        futureTime.set(Calendar.HOUR_OF_DAY, 0);
        futureTime.set(Calendar.MINUTE, 0);
        // Adding the day after clearing the time is what lets the date roll over month and year
        // ends.
        futureTime.add(Calendar.DATE, 1);

        DateFormat mydate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        String tomDate = mydate.format(futureTime.getTime());
        startTime = timeFormat.format(futureTime.getTime());

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ActionID", 2);
        jsonObject.addProperty("ChargingStationId", model.getChargingStationId());

        jsonObject.addProperty("ChargerId", model.getChargherId());
        jsonObject.addProperty("ChargingPointId", model.getChargingPointId());

        jsonObject.addProperty("SquenceId", model.getSquenceId());
        jsonObject.addProperty("DateForBooking", tomDate);
        jsonObject.addProperty("SlotFrame", futureIncrementMinute);

        jsonObject.addProperty("CloseAt", chargingStationInfoModel.getCloseAt());
        jsonObject.addProperty("OpenAt", chargingStationInfoModel.getOpenAt());

        jsonObject.addProperty("StartSlotTime", startTime);
        jsonObject.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        return jsonObject;
    }
}
