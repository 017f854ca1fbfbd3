/*
 * Shows one day's charging schedule as rows of four 15-minute quarter cells, each coloured by
 * price or greyed when booked or selected, and collects the user's chosen quarters for booking.
 * Each row's integer key is shown as a 12-hour clock hour with AM or PM. Tapping a free quarter
 * parses its start from dateForBooking and the slot time, then records it in several parallel
 * collections keyed by a grid number, row * 4 + quarter (1 to 4); a second tap removes it from all
 * of them. getTimeForbooking checks that the picked starts run in 15-minute steps, then
 * bookSlotFromSelectedTime prices the selection and passes duration, start and end text, price and
 * the grid map to ViewScheduleDialog.bookSlot. clearSlotTiming resets every selection collection,
 * and updateDataAccordingToDate swaps in another day's rows.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.dialog.ViewScheduleDialog;
import com.calrano.model.PriceColorCode;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.ViewScheduleModel;
import com.calrano.techperspect.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@Keep
public class SlotInformationAdapter extends RecyclerView.Adapter<SlotInformationAdapter.ViewHolder> {
    /**
     * Used for resources, drawables, toasts and building the confirmation dialog.
     */
    Context context;
    /**
     * Matched against a slot's price by exact equality in getPriceColorCode.
     */
    private List<PriceColorCode> priceColorCodes;
    /**
     * One entry per row, read by adapter position: the key is the hour and the value holds that
     * hour's quarter models, padded to four for row 0 by setHasMapData.
     */
    ArrayList<Map.Entry<Integer, List<ViewScheduleModel>>> mDataArrayList;
    /**
     * Quarters per row; a selected quarter's grid key is position * spanCount + quarter number, so
     * row 3's second quarter has key 14.
     */
    private int spanCount = 4;
    /**
     * Multiplied by hours in getTotalCharginPrice and divided by 4 per quarter in
     * getEstimatedPrice; a null value is unboxed in both.
     */
    private Double chargingPointCapacity;
    /**
     * Grid keys of the selected quarters; its size times 15 is the booking duration in minutes, so
     * three keys give 45.
     */
    private Set<Integer> slotSelectionPositionList = new HashSet<>();
    /**
     * Grid key to parsed start date for each selected quarter; checkContinutyByDateTime tests
     * these dates and the map itself is handed to bookSlot.
     */
    private Map<Integer, Date> slotSelectionPositionHashMap = new HashMap<>();
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    /**
     * One price per selected quarter, duplicates kept; getEstimatedPrice sorts this list in place
     * before grouping it.
     */
    private List<Double> priceOfSelectedSlot = new ArrayList<>();
    /**
     * Set by getEstimatedPrice to the site's fee or 0.0 depending on energy and the tax flag.
     */
    Double TransactionFee;
    /**
     * Set by getEstimatedPrice from the site model on every price group.
     */
    Double BookingFee;
    /**
     * The selected models in tap order, handed out by updatedViewScheduleModels.
     */
    List<ViewScheduleModel> viewScheduleModelList = new ArrayList<>();
    /**
     * Row count reported by getItemCount, taken as given rather than from mDataArrayList.
     */
    int adapterSize = 0;
    /**
     * Parsed start dates of the selected quarters; a tap checks this set with the model's stored
     * date to decide between selecting and deselecting.
     */
    private Set<Date> selectedSlots = new HashSet<>();
    private Map<Date, Map<Integer, List<Integer>>> slotSelectionDateByPositionHashMap = new HashMap<>();
    private Map<Integer, List<Integer>> slotSelectionbyQuater = new HashMap<>();
    /**
     * Last date parsed by a quarter listener; it is written just before being stored in the
     * position map, so all four listeners share it.
     */
    Date dateTimeSlot;
    Map<Integer, List<ViewScheduleModel>> viewScheduleModelHashMap;
    /**
     * Its efficiency, when above zero, scales the energy in getEstimatedPrice.
     */
    VehicleModel selectedVehicleModel;

    ArrayList<Map<Date, Map<Integer, Integer>>> totalSlotSelcted = new ArrayList<>();

    /**
     * Stores the given references as they are and starts with empty selection state; the dialog
     * receives bookSlot calls later.
     */
    public SlotInformationAdapter(Context context, int adapterSize, ArrayList<Map.Entry<Integer, List<ViewScheduleModel>>> mDataArrayList, List<PriceColorCode> priceColorCodes, ViewScheduleDialog viewScheduleDialog, Double chargingPointCapacity, String dateForBooking, VehicleModel selectedVehicleModel) {
        this.context = context;
        this.adapterSize = adapterSize;
        this.viewScheduleDialog = viewScheduleDialog;
        this.priceColorCodes = priceColorCodes;
        this.mDataArrayList = mDataArrayList;
        this.chargingPointCapacity = chargingPointCapacity;
        this.dateForBooking = dateForBooking;
        this.selectedVehicleModel = selectedVehicleModel;
    }

    /**
     * Entry point for booking: with no selected dates or no grid keys it shows the select_slot
     * message, with a gap in the dated picks it shows valid_slot, otherwise it books.
     */
    public void getTimeForbooking(Context context, int interval, QuickChargeBookingModel siteModel, int floorPosition, int imageViewDetailModelPosition) {
        if (selectedSlots != null && selectedSlots.size() > 0) {
            if (slotSelectionPositionList != null && slotSelectionPositionList.size() > 0) {
                sortArrayList(slotSelectionPositionList);

                // Continuity is judged on the dates, not the grid keys, so a pick at 0:45 (key 4)
                // followed by 1:00 (key 5) counts as continuous across rows.
                Boolean isContinue = checkContinutyByDateTime(slotSelectionPositionHashMap);

                if (isContinue) {
                    bookSlotFromSelectedTime(context, interval, siteModel, floorPosition, imageViewDetailModelPosition);
                } else {
                    Toast.makeText(this.context, this.context.getResources().getString(R.string.valid_slot), Toast.LENGTH_SHORT).show();
                }

            } else
                Toast.makeText(this.context, this.context.getResources().getString(R.string.select_slot), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this.context, this.context.getResources().getString(R.string.select_slot), Toast.LENGTH_SHORT).show();
    }

    /**
     * Guards are repeated because this method is public and can be called without
     * getTimeForbooking's checks.
     */
    public void bookSlotFromSelectedTime(Context context, int interval, QuickChargeBookingModel siteModel, int floorPosition, int imageViewDetailModelPosition) {
        if (selectedSlots != null && selectedSlots.size() > 0) {
            if (slotSelectionPositionList != null && slotSelectionPositionList.size() > 0) {
                // Computed before the start and end times, from the prices gathered by the tap
                // handlers.
                double estimatedPrice = getEstimatedPrice(priceOfSelectedSlot, siteModel);
                List<Date> sortedList = sortArrayList(selectedSlots);
                Calendar calendarStart = Calendar.getInstance();
                // The earliest selected date is the booking start, since the sorted copy is in
                // ascending time order.
                Date startDate = sortedList.get(0);
                calendarStart.setTime(startDate);
                calendarStart.add(Calendar.DATE, interval);
                int endHour = calendarStart.get(Calendar.HOUR_OF_DAY);
                int endMinute = calendarStart.get(Calendar.MINUTE);
                String startTime = format.format(startDate);
                Calendar calendar = Calendar.getInstance();
                // The latest selected date is a slot start, so 15 minutes are added to get the
                // end; picks at 10:00, 10:15 and 10:30 give start 10:00, end 10:45 and duration 3
                // * 15 = 45.
                Date endDate = sortedList.get(sortedList.size() - 1);
                calendar.setTime(endDate);
                calendar.add(Calendar.MINUTE, 15);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                String endTime = format.format(calendar.getTime());
                // The bookSlot call is skipped when the context argument is null; the fields are
                // not checked here.
                if (context != null)
                    viewScheduleDialog.bookSlot((slotSelectionPositionList.size() * 15), startTime, endTime, estimatedPrice, slotSelectionPositionHashMap);
            }
        }
    }

    /**
     * Copies the set into a new list and sorts it by natural order, which works for both Date and
     * Integer elements; the set itself is left unchanged.
     */
    private List sortArrayList(Set set) {
        List list = new ArrayList(set);
        Collections.sort(list);
        return list;
    }

    /**
     * Receives every bookSlot call made by this adapter.
     */
    private ViewScheduleDialog viewScheduleDialog;
    private AlertDialog alert;

    /**
     * Flags are reset on the given models and on the selected ones held here before the field list
     * is cleared, because the caller may pass the very list returned by updatedViewScheduleModels,
     * or a list without the shown slots. Clearing it first would leave those models still marked
     * selected.
     */
    public void clearSlotTiming(List<ViewScheduleModel> viewScheduleModelList) {
        // Any exception, such as a null list argument, is printed and the remaining reset steps
        // are skipped.
        try {
            selectedSlots.clear();
            slotSelectionPositionList.clear();
            slotSelectionPositionHashMap.clear();
            priceOfSelectedSlot.clear();
            for (ViewScheduleModel viewScheduleModel : viewScheduleModelList) {
                viewScheduleModel.setSelected(false);
                viewScheduleModel.setTag(false);
            }
            for (ViewScheduleModel viewScheduleModel : this.viewScheduleModelList) {
                viewScheduleModel.setSelected(false);
                viewScheduleModel.setTag(false);
            }
            this.viewScheduleModelList.clear();
            // Rebinding makes setDataSlot repaint every visible quarter from the now-cleared
            // selected flags.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside tap, showing the total with
     * the rupee prefix and a "confirm start to end ?" message.
     */
    public void confirmSlotBooking(String startTime, String endTime, List<Double> priceOfSelectedSlot, double totalCost) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.alert_message_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        TextView alertmessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        TextView cancel = (Button) dialogView.findViewById(R.id.cancel);
        TextView ok = (Button) dialogView.findViewById(R.id.okay);
        LinearLayout estimatedrice = (LinearLayout) dialogView.findViewById(R.id.estimatePriceLayout);
        TextView estPrice = (TextView) dialogView.findViewById(R.id.estPrice);
        estimatedrice.setVisibility(View.VISIBLE);
        estPrice.setText(": " + Constants.rupeeText + totalCost);
        alertmessage.setText(context.getResources().getString(R.string.confrimSlot) + " " + startTime + " " + context.getResources().getString(R.string.to) + " " + endTime + " ?");
        final AlertDialog dialog = dialogBuilder.create();
        // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout is
        // visible behind the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The duration and map are read when OK is tapped, so taps made while the dialog is open
        // would change what is booked.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewScheduleDialog != null)
                    viewScheduleDialog.bookSlot((slotSelectionPositionList.size() * 15), startTime, endTime, totalCost, slotSelectionPositionHashMap);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Energy is hours times charging capacity, and the result is energy times the unit price; 45
     * minutes at capacity 7.2 and unit price 10 gives 0.75 * 7.2 * 10 = 54.0.
     */
    public double getTotalCharginPrice(double pricePerUnit, double durationInMinutes) {
        double minutes = Double.parseDouble(String.valueOf(durationInMinutes));
        double hours;
        double capacity;
        try {
            // minutes to hours
            hours = BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60L), MathContext.DECIMAL64).doubleValue();
            // Unboxing the capacity inside the try makes a null capacity return 0.0 instead of
            // throwing.
            capacity = chargingPointCapacity;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
        return hours * capacity * pricePerUnit;
    }

    /**
     * Scales by 10^places, rounds with Math.round (halves go up) and scales back: 54.3456 with 2
     * places becomes 5434.56, then 5435, then 54.35.
     */
    private double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    // Sum of 1..n+1 minus the first n entries of the list
    private int getMissingNo(List<Integer> numbers, int count) {
        // For numbers [1, 2, 4] and count 3 the total starts at 4 * 5 / 2 = 10 and ends at 10 - 7
        // = 3; the list needs at least count entries.
        int total = (count + 1) * (count + 2) / 2;
        for (int i = 0; i < count; i++) {
            total -= numbers.get(i);
        }
        return total;
    }

    // True when every entry is one more than the previous one
    private Boolean isConsecutive(List<Integer> numbers) {
        // [5, 6, 7] returns true and [4, 6] false; an empty or one-element list returns true.
        for (int i = 1; i < numbers.size(); i++) {
            if (numbers.get(i) - numbers.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Iterates a copy of the set and compares each element to the int by unboxing; a null element
     * would fail that unboxing.
     */
    private Boolean isPositionSelected(Set<Integer> positions, int position) {
        for (Integer selectedPosition : new ArrayList<>(positions)) {
            if (selectedPosition == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prices one quarter as capacity / 4 kWh (scaled by efficiency), multiplies each price group's
     * energy by that price, then adds the booking and transaction fees. With capacity 7.2,
     * efficiency 0 and prices 10, 10, 12: each quarter is 1.80, group 10 gives 3.6 * 10 = 36,
     * group 12 gives 1.8 * 12 = 21.6, so the result is 57.6 plus fees. An empty list returns 0.0
     * without setting either fee.
     */
    private double getEstimatedPrice(List<Double> priceOfSelectedSlot, QuickChargeBookingModel siteModel) {
        Map<Double, List<Double>> getMapOfPrices = new HashMap<>();
        Double totalPriceSlot = 0.0;
        double totalPrice = 0.0;
        double currentValue = 0.0;
        List<Double> doInnerList = null;
        double price = 0.0;
        double totalEnergy = 0.0;
        // Sorting makes equal prices adjacent, so a change of value always begins a new group.
        Collections.sort(priceOfSelectedSlot);
        // Group equal prices; a current value of 0.0 starts a new group
        for (Double value : priceOfSelectedSlot) {
            if (currentValue == 0.0) {
                currentValue = value;
                doInnerList = new ArrayList<>();
            }
            // currentValue is a double and value a Double, so this compares the unboxed numbers.
            if (currentValue == value) {
                doInnerList.add(value);
                getMapOfPrices.put(value, doInnerList);
            } else {
                doInnerList = new ArrayList<>();
                currentValue = value;
                doInnerList.add(currentValue);
                getMapOfPrices.put(value, doInnerList);
            }
        }
        for (Map.Entry m : getMapOfPrices.entrySet()) {
            System.out.println("Key = " + m.getKey() + ", Value = " + ((List<Double>) m.getValue()).size());
            // Energy of one quarter, rounded half up to two decimals, times the group's count:
            // capacity 3.3 gives 0.825, rounded to 0.83 per quarter.
            price = BigDecimal.valueOf(chargingPointCapacity).divide(BigDecimal.valueOf(4),
                    2, RoundingMode.HALF_UP).doubleValue() * ((List<Double>) m.getValue()).size();
            if (selectedVehicleModel.getEfficiency() > 0) {
                price = price * (selectedVehicleModel.getEfficiency() / 100);
            }
            totalEnergy += price;

            // The transaction fee depends on the energy of the groups counted so far and the tax
            // flag; the last group sees the whole selection. The fields are
            // overwritten on every group, so the fees are added to the total once, not once per
            // group.
            if (totalEnergy >= siteModel.getMinConsumptionForTransactionFee() && !Constants.isIncTax)
                TransactionFee = siteModel.getTransactionFee();
            else
                TransactionFee = 0.0;

            BookingFee = siteModel.getBookingFee();
            // The group key is the price, so this adds energy times unit price to the running
            // total.
            totalPrice += price * (Double) m.getKey();
            totalPriceSlot = totalPrice + BookingFee + TransactionFee;
        }
        // Only the total from the last group processed is returned, rounded to two decimals.
        return round(totalPriceSlot, 2);
    }

    /**
     * Returns the field itself, so a caller holding it sees later taps and the clearing done by
     * clearSlotTiming.
     */
    public List<ViewScheduleModel> updatedViewScheduleModels() {
        return viewScheduleModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.available_slot_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Joined with a slot's HH:mm time and parsed as "dd-MM-yyyy HH:mm" by each quarter listener;
     * text in another format makes that listener throw a RuntimeException.
     */
    String dateForBooking;

    @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        try {

            Map.Entry<Integer, List<ViewScheduleModel>> data = mDataArrayList.get(position);
            holder.slotCount.setText("" + getTime(data.getKey()));
            holder.timeInAM.setText(setAM_PM(data.getKey()));
            final List<ViewScheduleModel> slots = data.getValue();
            // Holders are recycled, so each quarter is reset to white before setDataSlot repaints
            // the quarters that have a model.
            holder.firstQuarter.setBackgroundColor(Color.WHITE);
            holder.secondQuarter.setBackgroundColor(Color.WHITE);
            holder.thirdQuarter.setBackgroundColor(Color.WHITE);
            holder.fourthQuarter.setBackgroundColor(Color.WHITE);
            try {
                setDataSlot(slots, holder, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Row 0 is padded after setDataSlot has run, so the padding affects the listeners and
            // later binds rather than this paint.
            if (position == 0)
                setHasMapData(slots);
            // Re-greys quarters whose model is tagged, for rows bound again after scrolling while
            // a selection exists.
            if (slotSelectionPositionList != null && slotSelectionPositionList.size() > 0)
                setSelectionAfterScrolling(slots, spanCount * position + 1, holder);

            holder.firstQuarter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cell reacts only when the row has a model at index 0 that starts at minute
                    // 0; a row padded by setHasMapData or with fewer models ignores the tap.
                    if (slots.size() > 0) {
                        if (slots.get(0).getSlotStartHourFromTime() == 0) {
                            // A booked model, or one without a date object, shows the
                            // selected_slot_book message instead.
                            if (!slots.get(0).getBooked() && slots.get(0).getDateObj() != null) {
                                // The model's stored date decides between select and deselect; it
                                // is set on selection, so the second tap finds it in
                                // selectedSlots.
                                if (!selectedSlots.contains(slots.get(0).getSlotInDateTime())) {
                                    // For a slot at 10:15 the parsed text is dateForBooking
                                    // followed by " 10:15".
                                    String dateStr = dateForBooking + " " + slots.get(0).getSlotInTime();
                                    SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    try {
                                        dateTimeSlot = fmt.parse(dateStr);
                                        slots.get(0).setSlotInDateTime(dateTimeSlot);
                                        selectedSlots.add(dateTimeSlot);
                                    } catch (ParseException e) {
                                        throw new RuntimeException(e);
                                    }
                                    if (!slots.get(0).getSelected())
                                        slots.get(0).setSelected(true);
                                    holder.firstQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                                    // Row 0 uses key 1, which equals the general formula 0 * 4 +
                                    // 1.
                                    if (position == 0) {
                                        slotSelectionPositionList.add(1);
                                        slotSelectionPositionHashMap.put(1, dateTimeSlot);
                                    }
                                    else {
                                        slotSelectionPositionList.add(position * spanCount + 1);
                                        slotSelectionPositionHashMap.put(position * spanCount + 1, dateTimeSlot);
                                    }

                                    slots.get(0).setTag(true);
                                    // The tag keeps the cell grey on rebinding, and the price
                                    // feeds getEstimatedPrice.
                                    priceOfSelectedSlot.add(slots.get(0).getPrice());
                                    viewScheduleModelList.add(slots.get(0));
                                } else {
                                    // Deselection undoes each selection step in the same
                                    // collections.
                                    selectedSlots.remove(slots.get(0).getSlotInDateTime());
                                    if (position == 0) {
                                        // The set holds Integer values, so remove(1) removes the
                                        // element 1 by value; a Set has no index-based removal.
                                        slotSelectionPositionList.remove(1);
                                        slotSelectionPositionHashMap.remove(1);
                                    } else {
                                        slotSelectionPositionList.remove(position * spanCount + 1);
                                        slotSelectionPositionHashMap.remove(position * spanCount + 1);
                                    }
                                    // Restores the price colour that setDataSlot would show for an
                                    // unselected slot.
                                    holder.firstQuarter.setBackground(getPriceColorCode(slots.get(0).getPrice()));
                                    slots.get(0).setTag(false);
                                    // getPrice returns an object, so List.remove(Object) drops the
                                    // first equal price: [10.0, 10.0, 12.0] minus 10.0 leaves
                                    // [10.0, 12.0].
                                    priceOfSelectedSlot.remove(slots.get(0).getPrice());
                                    slots.get(0).setSelected(false);
                                    // Removes entries whose slot time text matches this model's,
                                    // ignoring case.
                                    for (int j = 0; j < viewScheduleModelList.size(); j++) {
                                        if (viewScheduleModelList.get(j).getSlotInTime().equalsIgnoreCase(slots.get(0).getSlotInTime())) {
                                            viewScheduleModelList.remove(j);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.selected_slot_book), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
            holder.secondQuarter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the first quarter, for list index 1, minute 15 and grid offset
                    // 2.
                    if (slots.size() > 1) {
                        if (slots.get(1).getSlotStartHourFromTime() == 15) {
                            if (!slots.get(1).getBooked() && slots.get(1).getDateObj() != null) {
                                // Select or deselect is again decided by whether this model's
                                // stored date is already in selectedSlots.
                                if (!selectedSlots.contains(slots.get(1).getSlotInDateTime())) {
                                    String dateStr = dateForBooking + " " + slots.get(1).getSlotInTime();
                                    SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    try {
                                        dateTimeSlot = fmt.parse(dateStr);
                                        slots.get(1).setSlotInDateTime(dateTimeSlot);
                                        selectedSlots.add(dateTimeSlot);
                                    } catch (ParseException e) {
                                        throw new RuntimeException(e);
                                    }
                                    slots.get(1).setSelected(true);
                                    holder.secondQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                                    if (position == 0) {
                                        // Row 0 uses key 2, the same as 0 * 4 + 2.
                                        slotSelectionPositionList.add(2);
                                        slotSelectionPositionHashMap.put(2, dateTimeSlot);
                                    }
                                    else {
                                        slotSelectionPositionList.add(position * spanCount + 2);
                                        slotSelectionPositionHashMap.put(position * spanCount + 2, dateTimeSlot);
                                    }
                                    slots.get(1).setTag(true);
                                    priceOfSelectedSlot.add(slots.get(1).getPrice());
                                    viewScheduleModelList.add(slots.get(1));
                                } else {
                                    selectedSlots.remove(slots.get(1).getSlotInDateTime());
                                    if (position == 0) {
                                        // Removes the boxed value 2 from the set, not an element
                                        // at an index.
                                        slotSelectionPositionList.remove(2);
                                        slotSelectionPositionHashMap.remove(2);
                                    }
                                    else {
                                        slotSelectionPositionList.remove(position * spanCount + 2);
                                        slotSelectionPositionHashMap.remove(position * spanCount + 2);
                                    }
                                    slots.get(1).setSelected(false);
                                    // Removes one matching price value, keeping any other quarters
                                    // with the same price.
                                    priceOfSelectedSlot.remove(slots.get(1).getPrice());
                                    slots.get(1).setTag(false);
                                    for (int j = 0; j < viewScheduleModelList.size(); j++) {
                                        if (viewScheduleModelList.get(j).getSlotInTime().equalsIgnoreCase(slots.get(1).getSlotInTime())) {
                                            viewScheduleModelList.remove(j);
                                        }
                                    }
                                    holder.secondQuarter.setBackground(getPriceColorCode(slots.get(1).getPrice()));
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.selected_slot_book), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

            holder.thirdQuarter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps for list index 2, minute 30 and grid offset 3.
                    if (slots.size() > 2) {
                        if (slots.get(2).getSlotStartHourFromTime() == 30) {
                            if (!slots.get(2).getBooked() && slots.get(2).getDateObj() != null) {
                                if (!selectedSlots.contains(slots.get(2).getSlotInDateTime())) {
                                    String dateStr = dateForBooking + " " + slots.get(2).getSlotInTime();
                                    SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    try {
                                        dateTimeSlot = fmt.parse(dateStr);
                                        slots.get(2).setSlotInDateTime(dateTimeSlot);
                                        selectedSlots.add(dateTimeSlot);
                                    } catch (ParseException e) {
                                        throw new RuntimeException(e);
                                    }
                                    slots.get(2).setSelected(true);
                                    holder.thirdQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                                    if (position == 0) {
                                        // Row 0 uses key 3, the same as 0 * 4 + 3.
                                        slotSelectionPositionList.add(3);
                                        slotSelectionPositionHashMap.put(3, dateTimeSlot);
                                    }
                                    else {

                                        slotSelectionPositionList.add(position * spanCount + 3);
                                        slotSelectionPositionHashMap.put(position * spanCount + 3, dateTimeSlot);

                                    }
                                    priceOfSelectedSlot.add(slots.get(2).getPrice());
                                    slots.get(2).setTag(true);
                                    viewScheduleModelList.add(slots.get(2));
                                } else {
                                    selectedSlots.remove(slots.get(2).getSlotInDateTime());
                                    if (position == 0) {
                                        slotSelectionPositionList.remove(3);
                                        slotSelectionPositionHashMap.remove(3);
                                    }
                                    else {
                                        slotSelectionPositionList.remove(position * spanCount + 3);
                                        slotSelectionPositionHashMap.remove(position * spanCount + 3);
                                    }
                                    slots.get(2).setSelected(false);
                                    // Removes one equal price value so the estimate keeps other
                                    // quarters at that price.
                                    priceOfSelectedSlot.remove(slots.get(2).getPrice());
                                    slots.get(2).setTag(false);
                                    for (int j = 0; j < viewScheduleModelList.size(); j++) {
                                        if (viewScheduleModelList.get(j).getSlotInTime().equalsIgnoreCase(slots.get(2).getSlotInTime())) {
                                            viewScheduleModelList.remove(j);
                                        }
                                    }
                                    holder.thirdQuarter.setBackground(getPriceColorCode(slots.get(2).getPrice()));
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.selected_slot_book), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

            holder.fourthQuarter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps for list index 3, minute 45 and grid offset 4; here the date is
                    // removed after the other collections, which none of the earlier steps read.
                    if (slots.size() > 3) {
                        if (slots.get(3).getSlotStartHourFromTime() == 45) {
                            if (!slots.get(3).getBooked() && slots.get(3).getDateObj() != null) {
                                if (!selectedSlots.contains(slots.get(3).getSlotInDateTime())) {
                                    String dateStr = dateForBooking + " " + slots.get(3).getSlotInTime();
                                    SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                                    try {
                                        dateTimeSlot = fmt.parse(dateStr);
                                        slots.get(3).setSlotInDateTime(dateTimeSlot);
                                        selectedSlots.add(dateTimeSlot);
                                    } catch (ParseException e) {
                                        throw new RuntimeException(e);
                                    }
                                    holder.fourthQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                                    if (position == 0) {
                                        // Row 0 uses key 4, the same as 0 * 4 + 4.
                                        slotSelectionPositionList.add(4);
                                        slotSelectionPositionHashMap.put(4, dateTimeSlot);
                                    }
                                    else {
                                        slotSelectionPositionList.add(position * spanCount + 4);
                                        slotSelectionPositionHashMap.put(position * spanCount + 4, dateTimeSlot);
                                    }
                                    slots.get(3).setSelected(true);
                                    priceOfSelectedSlot.add(slots.get(3).getPrice());
                                    slots.get(3).setTag(true);
                                    viewScheduleModelList.add(slots.get(3));
                                } else {
                                    if (position == 0) {
                                        slotSelectionPositionList.remove(4);
                                        slotSelectionPositionHashMap.remove(4);
                                    }
                                    else {
                                        slotSelectionPositionList.remove(position * spanCount + 4);
                                        slotSelectionPositionHashMap.remove(position * spanCount + 4);
                                    }
                                    priceOfSelectedSlot.remove(slots.get(3).getPrice());
                                    slots.get(3).setTag(false);
                                    slots.get(3).setSelected(false);
                                    for (int j = 0; j < viewScheduleModelList.size(); j++) {
                                        if (viewScheduleModelList.get(j).getSlotInTime().equalsIgnoreCase(slots.get(3).getSlotInTime())) {
                                            viewScheduleModelList.remove(j);
                                        }
                                    }
                                    // Removed by the date stored on selection, matching the entry
                                    // added to selectedSlots.
                                    selectedSlots.remove(slots.get(3).getSlotInDateTime());
                                    holder.fourthQuarter.setBackground(getPriceColorCode(slots.get(3).getPrice()));
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.selected_slot_book), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads a short row to four models by inserting booked placeholders with empty slot time at the
     * front, so [10:30, 10:45] becomes two placeholders followed by the real slots at indices 2
     * and 3, where the third and fourth quarter listeners look. An empty or full list is left as
     * it is, and the list inside mDataArrayList is changed in place.
     */
    private void setHasMapData(List<ViewScheduleModel> slots) {
        if (mDataArrayList.size() > 0) {
            int size = slots.size();
            if (size > 0 && size != 4) {
                int missingSize = 4 - size;
                for (int i = 0; i < missingSize; i++) {
                    ViewScheduleModel viewScheduleModel = new ViewScheduleModel();
                    viewScheduleModel.setBooked(true);
                    viewScheduleModel.setSlotInTime("");
                    slots.add(i, viewScheduleModel);
                }
            }
        }
    }

    /**
     * The model's index modulo 4 picks the cell, so this relies on index order matching the
     * quarters, as after padding.
     */
    private void setSelectionAfterScrolling(List<ViewScheduleModel> mDataArrayList, int i, ViewHolder holder) {
        for (int t = 0; t < mDataArrayList.size(); t++) {
            switch (t % 4) {
                case 0:
                    if (mDataArrayList.get(t).isTag())
                        holder.firstQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle));
                    break;
                case 1:
                    if (mDataArrayList.get(t).isTag())
                        holder.secondQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle));
                    break;
                case 2:
                    if (mDataArrayList.get(t).isTag())
                        holder.thirdQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle));
                    break;
                case 3:
                    if (mDataArrayList.get(t).isTag())
                        holder.fourthQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle));
                    break;

            }
        }
    }

    /**
     * Picks the cell by the model's start minute rather than its list index; models with other
     * minutes or without a price leave their cell as reset.
     */
    private void setDataSlot(List<ViewScheduleModel> slots, ViewHolder holder, Integer position) {
        try {
            for (ViewScheduleModel viewScheduleModel : slots) {
                switch (viewScheduleModel.getSlotStartHourFromTime()) {
                    case 0:
                        // Booked quarters with a price are grey and unlabelled, so they look the
                        // same as selected ones but carry no text.
                        if (viewScheduleModel.getBooked() && viewScheduleModel.getPrice() != null) {
                            holder.firstQuarter.setText("");
                            holder.firstQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                        } else if (viewScheduleModel.getPrice() != null) {
                            if (viewScheduleModel.getSelected())
                                holder.firstQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                            else
                                holder.firstQuarter.setBackground(getPriceColorCode(viewScheduleModel.getPrice()));
                            // Free quarters are labelled "A" whether or not they are selected.
                            holder.firstQuarter.setText("A");
                        }
                        break;
                    case 15:
                        if (viewScheduleModel.getBooked() && viewScheduleModel.getPrice() != null) {
                            holder.secondQuarter.setText("");
                            holder.secondQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                        } else if (viewScheduleModel.getPrice() != null) {
                            if (viewScheduleModel.getSelected())
                                holder.secondQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                            else
                                holder.secondQuarter.setBackground(getPriceColorCode(viewScheduleModel.getPrice()));
                            holder.secondQuarter.setText("A");
                        }
                        break;
                    case 30:
                        if (viewScheduleModel.getBooked() && viewScheduleModel.getPrice() != null) {
                            holder.thirdQuarter.setText("");
                            holder.thirdQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                        } else if (viewScheduleModel.getPrice() != null) {
                            if (viewScheduleModel.getSelected())
                                holder.thirdQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                            else
                                holder.thirdQuarter.setBackground(getPriceColorCode(viewScheduleModel.getPrice()));
                            holder.thirdQuarter.setText("A");
                        }

                        break;
                    case 45:
                        if (viewScheduleModel.getBooked() && viewScheduleModel.getPrice() != null) {
                            holder.fourthQuarter.setText("");
                            holder.fourthQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                        } else if (viewScheduleModel.getPrice() != null) {
                            if (viewScheduleModel.getSelected())
                                holder.fourthQuarter.setBackground(context.getResources().getDrawable(R.drawable.grey_rectangle, null));
                            else
                                holder.fourthQuarter.setBackground(getPriceColorCode(viewScheduleModel.getPrice()));
                            holder.fourthQuarter.setText("A");
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Can differ from mDataArrayList's size; binding a position beyond that list throws inside
        // the outer try of onBindViewHolder.
        return adapterSize;
    }

    /**
     * Returns the first entry whose price equals the given value exactly; no match, or a null
     * price, falls back to the orange drawable.
     */
    private Drawable getPriceColorCode(Double priceInAdapter) {
        for (PriceColorCode priceColorCodeOrigin : priceColorCodes) {
            if (priceColorCodeOrigin.getPrice().equals(priceInAdapter))
                return priceColorCodeOrigin.getColorCode();
        }
        return context.getResources().getDrawable(R.drawable.orange_rectangle, null);
    }

    /**
     * Looks up the four quarter cells and the two time labels once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView firstQuarter;
        public TextView secondQuarter;
        public TextView thirdQuarter;
        public TextView fourthQuarter;
        public TextView timeInAM;
        public TextView slotCount;

        public ViewHolder(View itemView) {
            super(itemView);
            firstQuarter = (TextView) itemView.findViewById(R.id.first_quarter);
            secondQuarter = (TextView) itemView.findViewById(R.id.second_quarter);
            thirdQuarter = (TextView) itemView.findViewById(R.id.third_quarter);
            fourthQuarter = (TextView) itemView.findViewById(R.id.forth_quarter);
            timeInAM = (TextView) itemView.findViewById(R.id.timeInAM);
            slotCount = (TextView) itemView.findViewById(R.id.slot_count);
        }
    }

    /**
     * Keys 0 to 11 give AM and all others PM.
     */
    private String setAM_PM(int key) {
        return key < 12 ? "AM" : "PM";
    }

    /**
     * Converts a 24-hour key to 12-hour text: 0 gives 12, 9 gives 9, 12 gives 12 and 23 gives 11;
     * a negative key gives an empty string.
     */
    private String getTime(int key) {
        String timming = "";
        if (key == 0)
            timming = "12";
        else if (key > 0 && key < 12)
            timming = key + "";
        else if (key == 12)
            timming = "12";
        else if (key > 12) {
            int toShow = key % 12;
            timming = toShow + "";
        }
        return timming;
    }

    /**
     * Replaces rows, colours and date but keeps the current selection, so selections from the
     * previous date persist until clearSlotTiming runs.
     */
    public void updateDataAccordingToDate(int adapterSize, ArrayList<Map.Entry<Integer, List<ViewScheduleModel>>> mDataArrayList, List<PriceColorCode> priceColorCodeModelList, String dateForBooking) {
        this.adapterSize = adapterSize;
        this.priceColorCodes = priceColorCodeModelList;
        this.mDataArrayList = mDataArrayList;
        this.dateForBooking = dateForBooking;
        notifyDataSetChanged();
    }

    private Boolean checkContinutyByDateTime(Map<Integer, Date> slotSelectionPositionHashMap) {

        //Create a map for sorting
        Map<Integer, Date> slotSelectionPositionHashMap1;
        Date startDate = null;
        //Sorted Map by value
        // The entries are sorted by date into a LinkedHashMap, on every API level, so the
        // iteration below follows time order and every difference is zero or positive.
        slotSelectionPositionHashMap1 = new LinkedHashMap<>();
        List<Map.Entry<Integer, Date>> entries = new ArrayList<>(slotSelectionPositionHashMap.entrySet());
        Collections.sort(entries, (e1, e2) -> e1.getValue().compareTo(e2.getValue()));
        for (Map.Entry<Integer, Date> sortedEntry : entries) {
            slotSelectionPositionHashMap1.put(sortedEntry.getKey(), sortedEntry.getValue());
        }

        // Each Date is turned into Date.toString text and parsed back with this matching English
        // pattern.
        DateFormat dateFormatOrigin = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
        DateFormat dateFormatTarget = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Iterator<Map.Entry<Integer, Date>> itr = slotSelectionPositionHashMap1.entrySet().iterator();
        // Takes the earliest entry as the start; an empty map would throw here, which the callers'
        // non-empty checks prevent.
        Map.Entry<Integer, Date> entry = itr.next();
        try {
             startDate = dateFormatOrigin.parse(String.valueOf(entry.getValue()));
            Log.e("checkContinutyByDateTime startDate..",""+startDate);
            String formattedStartDate = dateFormatTarget.format(startDate);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Each following slot has to start exactly 15 minutes after the previous one
        while (itr.hasNext()) {
            try {
                Date endDate;
                entry = itr.next();
                endDate = dateFormatOrigin.parse(String.valueOf(entry.getValue()));
                Log.e("checkContinutyByDateTime startDate..",""+startDate);
                String formattedEndDate = dateFormatTarget.format(endDate);
                // The gap is split into days, hours and minutes: 10:00 to 10:15 is 900000 ms, so 0
                // days, 0 hours and 15 minutes, and the check passes.
                long different = endDate.getTime() - startDate.getTime();

                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;
                long yearsInMilli = daysInMilli * 365;

                different = different % yearsInMilli;

                long elapsedDays = different / daysInMilli;
                different = different % daysInMilli;

                long elapsedHours = different / hoursInMilli;
                different = different % hoursInMilli;

                long elapsedMinutes = different / minutesInMilli;

                Log.e("minutes_difference false..",""+elapsedMinutes);
                Log.e("minutes_difference false..",""+elapsedHours);
                Log.e("difference_In_Days false..",""+elapsedDays);
                // The start moves to this slot only when the gap is exactly 15 minutes, so each
                // comparison is with the previous slot.
                if (elapsedMinutes != 0 && elapsedMinutes == 15)
                    startDate = endDate;
                // A gap of 30 minutes, of 1 hour 15 minutes or of zero fails here; a single
                // selected slot never enters the loop and returns true.
                if (elapsedDays > 0 || elapsedHours > 0 || elapsedMinutes != 15) {
                    Log.e("checkContinutyByDateTime false..", "false");
                    return false;
                }
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }

}
