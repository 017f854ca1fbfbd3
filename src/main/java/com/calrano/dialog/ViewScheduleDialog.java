/*
 * Shows a charging point's schedule in an Android alert dialog: a horizontal strip of dates, a
 * horizontal list of slots grouped by hour, and up to seven price labels with a discount applied.
 * The constructors store their inputs and then call setDialogView, which builds the date strings,
 * binds the views, fills the price labels and wires the slot and date adapters around the initial
 * hour map. A date chosen through getScheduleForSelectedDate, or a press of reset, fetches that
 * date's slots in the background, keeps earlier selections, regroups the slots by hour and hands
 * them to the slot adapter through updateAdapter. The book button asks the slot adapter for the
 * booking time, and bookSlot turns the chosen slots into start and end strings for
 * bookChargerNowAdapter before dismissing. Fetching and booking both need bookChargerNowAdapter,
 * which only the eleven-argument constructor sets.
 */
package com.calrano.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.BookChargerNowAdapter;
import com.calrano.adapter.BookQuickChargerAdapter;
import com.calrano.adapter.ScheduleDateSelectedAdapter;
import com.calrano.adapter.SlotInformationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.PriceColorCode;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.ViewScheduleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import retrofit2.Response;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The dialog is its own click listener for the close, book and reset buttons, and the slot and
 * date adapters receive it so they can call its public methods.
 */
@Keep
public class ViewScheduleDialog extends AlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    ImageView closeDialog,connectorImage;
    RadioGroup radioGroup;
    RadioButton today,tomorrow,day_after_Tomorrow;
    RecyclerView slot_info_list,dateScheduleRecyclerView;
    TextView emergencyOn,noSlotAvailable;
    TextView priceOne, priceTwo, priceThree,priceFour,priceFive,priceSix,priceSeven,capacityValue,connector_Type;
    Button resetTiming,bookNow;
    /**
     * Holds the last discounted price worked out in setColorCode; it is overwritten for each
     * label.
     */
    Double price;
    QuickChargeBookingModel quickChargeBookingModel;
    private ScheduleDateSelectedAdapter scheduleDateSelectedAdapter;
    private SlotInformationAdapter slotInformationAdapter;
    List<String> dateScheduleList = new ArrayList<>();
    /**
     * Slots of the first date shown, keyed by slot hour; setDialogView shows them without
     * fetching.
     */
    Map<Integer,List<ViewScheduleModel>> viewScheduleModelHashMap;
    int adapterSize; Activity context;
    BookChargerNowAdapter bookChargerNowAdapter;
    BookQuickChargerAdapter bookQuickChargerAdapter;
    /**
     * discountPerUnit is a percentage taken off each displayed price; both values also go to the
     * slot adapter when booking.
     */
    int discountPerUnit = 0, transactionFeeDiscount = 0;
    List<ViewScheduleModel> viewScheduleModels;
    /**
     * Date shown in the slot list, as dd-MM-yyyy; getScheduleForSelectedDate and bookSlot
     * overwrite it, and reset fetches for it.
     */
    String bookingDate;
    /**
     * Slots from the latest successful fetch; cleared before each refill and on a failed fetch,
     * and passed to the slot adapter on reset.
     */
    List<ViewScheduleModel> newViewScheduleModels = new ArrayList<>();
    /**
     * Distinct slot prices of the first date; being a set, it has no order of its own.
     */
    Set<Double> priceList = new HashSet<>();
    /**
     * One entry per shown price, in label order; the same list object goes to the slot adapter at
     * construction and on every update, so updateAdapter clears it instead of replacing it.
     */
    List<PriceColorCode> priceColorCodes = new ArrayList<>();
    /**
     * The seven price labels in order; index i shows the i-th price in the i-th colour from
     * getColorCode.
     */
    List<TextView> textViewsList = new ArrayList<>();
    /**
     * Index into the date strip of the chosen date; 0 is the first entry, which is tomorrow when
     * the current date has no slots.
     */
    int selectedDate = 0;
    /**
     * Every chosen index, in the order chosen, duplicates included.
     */
    List<Integer> selectedDateArray = new ArrayList<>();
    /**
     * Starts as [0] for the first date; recomputed as the sorted distinct indexes only on API 24
     * and above.
     */
    List<Integer> uniqueSelectedDateArray = new ArrayList<>();
    /**
     * When false, the date strip starts at tomorrow and bookSlot adds one day to selectedDate.
     */
    boolean isCurrentDateSlotAvailable = true ;
    VehicleModel selectedVehicleModel;

    public ViewScheduleDialog(Activity activity) {
        super(activity);
    }

    /**
     * The Integer discounts are unboxed into int fields, so a null discount throws
     * NullPointerException; setDialogView runs last because it reads the model, price set, hour
     * map and bookingDate stored here.
     */
    public ViewScheduleDialog(Activity context, QuickChargeBookingModel quickChargeBookingModel, int adapterSize, Map<Integer,List<ViewScheduleModel>> viewScheduleModelHashMap,
                              Set<Double> priceList,String bookingDate, BookChargerNowAdapter bookChargerNowAdapter, Integer discountPerUnit,
                              Integer transactionFeeDiscount,boolean isCurrentDateSlotAvailable,VehicleModel selectedVehicleModel) {
        super(context);
        // The layout is inflated without a parent and later attached through setView in
        // setDialogView.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.view_schedule_layout, null);
        this.context = context;
        this.quickChargeBookingModel = quickChargeBookingModel;
        this.priceList = priceList;
        this.adapterSize = adapterSize;
        this.bookChargerNowAdapter = bookChargerNowAdapter;
        this.viewScheduleModelHashMap = viewScheduleModelHashMap;
        this.bookingDate = bookingDate;
        this.discountPerUnit = discountPerUnit;
        this.transactionFeeDiscount = transactionFeeDiscount;
        this.isCurrentDateSlotAvailable = isCurrentDateSlotAvailable;
        this.selectedVehicleModel = selectedVehicleModel;
        // Marks the first date of the strip as selected from the start.
        uniqueSelectedDateArray.add(0);
        setDialogView(dialogView);
    }

    /**
     * With this constructor, bookChargerNowAdapter stays null, so the book button is hidden and
     * changing the date or resetting does not fetch again. bookingDate starts at today and
     * selectedVehicleModel stays null.
     */
    public ViewScheduleDialog(Activity context, QuickChargeBookingModel quickChargeBookingModel, Map<Integer, List<ViewScheduleModel>> viewScheduleModelHashMap, BookQuickChargerAdapter bookQuickChargerAdapter, Set<Double> priceList,int adapterSize, Integer discountPerUnit,Integer transactionFeeDiscount) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.view_schedule_layout, null);
        this.context = context;
        this.quickChargeBookingModel = quickChargeBookingModel;
        this.priceList = priceList;
        this.adapterSize = adapterSize;
        this.viewScheduleModelHashMap = viewScheduleModelHashMap;
        this.bookQuickChargerAdapter = bookQuickChargerAdapter;
        // Today in the same dd-MM-yyyy form that the date strip and fetch code use.
        this.bookingDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        this.discountPerUnit = discountPerUnit;
        this.transactionFeeDiscount = transactionFeeDiscount;
        uniqueSelectedDateArray.add(0);
        setDialogView(dialogView);
    }
    /**
     * Maps a price index from 0 to 6 to one of seven rectangle drawables; any other index falls
     * back to the orange rectangle.
     */
    private Drawable getColorCode(int pos){
        Resources resources = context.getResources();
        int drawableId = R.drawable.orange_rectangle;
        switch (pos) {
            case 0:
                drawableId = R.drawable.orange_rectangle;
                resources = context.getResources();
                break;
            case 1:
                drawableId = R.drawable.green_rectangle;
                resources = context.getResources();
                break;
            case 2:
                drawableId = R.drawable.sky_blue_rectangle;
                resources = context.getResources();
                break;
            case 3:
                drawableId = R.drawable.red_rectangle;
                resources = context.getResources();
                break;
            case 4:
                drawableId = R.drawable.primary_organe_rectangle;
                resources = context.getResources();
                break;
            case 5:
                drawableId = R.drawable.primary_accent_rectangle;
                resources = context.getResources();
                break;
            case 6:
                drawableId = R.drawable.voilet_color_rectangle;
                resources = context.getResources();
                break;
        }
        return   resources.getDrawable(drawableId, null);
    }

    /**
     * Fills dateScheduleList with MaxBookingDays + 1 dates starting today, or MaxBookingDays dates
     * starting tomorrow when the current date has no slots; if MaxBookingDays were 2, that gives
     * today, tomorrow and the day after, or just tomorrow and the day after.
     */
    private void getDateToBeShownForViewSchedule() {
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar calendar;
        if(isCurrentDateSlotAvailable) {
            for(int i = 0; i <= ConfigurationSetting.MaxBookingDays; i++ ) {
                // A fresh calendar per pass keeps each offset relative to now rather than adding
                // onto the previous date.
                calendar = new GregorianCalendar();
                calendar.add(Calendar.DATE, i);
                String dateString = dateFormat.format(calendar.getTime());
                dateScheduleList.add(dateString);
            }
        }else{
            for(int i = 1; i <= ConfigurationSetting.MaxBookingDays; i++ ) {
                calendar = new GregorianCalendar();
                calendar.add(Calendar.DATE, i);
                String dateString = dateFormat.format(calendar.getTime());
                dateScheduleList.add(dateString);
            }
        }
    }

    /**
     * Converts minutes to hours by dividing by 60, then multiplies rate, capacity and hours and
     * adds the booking fee: 90 minutes at capacity 7.2 and rate 10 gives 10 × 7.2 × 1.5 = 108 plus
     * the fee; any exception leaves the result at 0.0.
     */
    private double getTotalCharginPrice(double pointCapacity, double ratePerUnit, double chargingTime) {
        double totalAmount = 0.0;
        try {
            double unitValue = 60.0;
            String stringTime = String.valueOf(chargingTime);
            double timeIndBouble = Double.parseDouble(stringTime);
            BigDecimal firstValue = BigDecimal.valueOf(timeIndBouble);
            BigDecimal secondValue = BigDecimal.valueOf(unitValue);
            BigDecimal bigDecimalValue = firstValue.divide(secondValue);
            double resultValue = bigDecimalValue.doubleValue();
            totalAmount = ratePerUnit * (pointCapacity * resultValue) + quickChargeBookingModel.getBookingFee();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalAmount;
    }

    /**
     * Runs the schedule request through BackgroundWorker with a please-wait message;
     * doInBackground executes the Retrofit call synchronously and the callbacks update the slot
     * list with the result.
     */
    private void getViewSchedule(final  JsonObject requestParams){
        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait),
                new BackgroundWorker.TaskHandler<Response<List<ViewScheduleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // Slots of the previous date must not stay shown under the new date.
                        newViewScheduleModels.clear();
                        // An empty map hides all price labels and shows the no-slot message
                        // through updateAdapter.
                        updateAdapter(new TreeMap<Integer, List<ViewScheduleModel>>(), new HashSet<Double>());
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                    @Override
                    public Response<List<ViewScheduleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getChargingPointScheduleById(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ViewScheduleModel>> model) {
                        if (model != null) {
                            if (model.code() == Constants.RESULT_OK) {
                                newViewScheduleModels.clear();
                                List<ViewScheduleModel> viewScheduleModels = model.body();
                                // The slot adapter's current models carry the user's selections,
                                // which are copied onto the freshly fetched slots.
                                List<ViewScheduleModel> updatedViewScheduleModels = slotInformationAdapter.updatedViewScheduleModels();
                                String currentDate;
                                for(ViewScheduleModel selectedViewModel : viewScheduleModels){
                                   for(ViewScheduleModel updateSlotModel : updatedViewScheduleModels){
                                       DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                       currentDate = dateFormat.format(updateSlotModel.getSlotInDateTime());
                                       // A fetched slot takes the selection flag of an adapter
                                       // slot only when that slot falls on bookingDate and has the
                                       // same slot-in time, so selections made on other dates are
                                       // not carried over.
                                       if(bookingDate.equalsIgnoreCase(currentDate) && selectedViewModel.getSlotInTime().equalsIgnoreCase(updateSlotModel.getSlotInTime())){
                                           selectedViewModel.setSelected(updateSlotModel.getSelected().booleanValue() ? true : false);
                                       }
                                   }
                                    newViewScheduleModels.add(selectedViewModel);
                                }
                                // a map with the slot hour as key and the slots of that hour as value.
                                Map<Integer, List<ViewScheduleModel>> listOfTimeMapData = new HashMap<>();
                                List<ViewScheduleModel> newmodel = newViewScheduleModels;
                                Set<Double> priceString = new HashSet<>();
                                List<ViewScheduleModel> viewScheduleModelList = new ArrayList<>();
                                int currentTime = 0;
                                boolean isTimeSame = false;
                                // Consecutive slots with the same hour share one list, and a
                                // change of hour starts a new list: hours 9, 9, 10 give {9: [a,
                                // b], 10: [c]}; with hours 9, 10, 9 the last slot starts a new
                                // list that replaces [a] under key 9.
                                for (int i = 0; i < newmodel.size(); i++) {
                                    if (!isTimeSame) {
                                        currentTime = newmodel.get(i).getHoursFromTime("");
                                        viewScheduleModelList.add(newmodel.get(i));
                                        isTimeSame = true;
                                    } else if (currentTime == newmodel.get(i).getHoursFromTime("")) {
                                        isTimeSame = true;
                                        viewScheduleModelList.add(newmodel.get(i));
                                    } else {
                                        currentTime = newmodel.get(i).getHoursFromTime("");
                                        viewScheduleModelList = new ArrayList<>();
                                        viewScheduleModelList.add(newmodel.get(i));
                                    }
                                    listOfTimeMapData.put(newmodel.get(i).getHoursFromTime(""), viewScheduleModelList);
                                    // collecting the distinct slot prices.
                                    priceString.add(newmodel.get(i).getPrice());
                                }
                                // The TreeMap orders the hour keys ascending before the slot
                                // adapter sees them.
                                TreeMap<Integer, List<ViewScheduleModel>> sortedViewScheduleMap = new TreeMap<Integer, List<ViewScheduleModel>>(listOfTimeMapData);
                                updateAdapter(sortedViewScheduleMap,priceString);
                            } else {
                                // Any code other than RESULT_OK is shown as a toast and leaves the
                                // current slots on screen.
                                EVSPSingleton.getInstance().showToast(model.code() + " " + model.message());
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
    }

    /**
     * priceList must hold at most seven entries, one per label; entry i gets colour i and label i,
     * and the colour code keeps the undiscounted price while the label shows the discounted one.
     */
    private void setColorCode(List<Double> priceList,List<TextView> textViews){
        if (priceList.size() > 0) {
                for(int i =0; i< priceList.size(); i++) {
                    PriceColorCode priceColorCode = new PriceColorCode();
                    priceColorCode.setPrice(priceList.get(i));
                    priceColorCode.setColorCode(getColorCode(i));
                    textViews.get(i).setVisibility(View.VISIBLE);
                    // With a discount the price becomes price − price × discount / 100 in double
                    // arithmetic: 12.0 at 10 percent shows "₹ 10.8".
                    if(discountPerUnit == 0){
                        price = priceList.get(i);
                    }else {
                        price = priceList.get(i) - (priceList.get(i) * discountPerUnit/100) ;
                    }
                    textViews.get(i).setText("\u20B9" + " " + price);
                    // Entries are appended, so a caller showing a new price set must clear
                    // priceColorCodes first.
                    priceColorCodes.add(priceColorCode);
                }
        }
    }

    private void setDialogView(View dialogView){
        try {
            // The date strings are built first because setScheduleDateSelectedAdapter hands them
            // to the date adapter; a failure here is only logged and leaves the strip shorter.
            getDateToBeShownForViewSchedule();
        }catch (Exception e){
            e.printStackTrace();
        }
        noSlotAvailable = (TextView) dialogView.findViewById(R.id.noSlotAvailable);
        bookNow = (Button) dialogView.findViewById(R.id.bookNow);
        emergencyOn = (TextView) dialogView.findViewById(R.id.emergencyOn);
        resetTiming = (Button) dialogView.findViewById(R.id.resetTiming);
        closeDialog = (ImageView) dialogView.findViewById(R.id.closeDialog);
        connectorImage = (ImageView) dialogView.findViewById(R.id.connectorImage);
        priceOne = (TextView) dialogView.findViewById(R.id.priceOne);
        priceTwo = (TextView) dialogView.findViewById(R.id.priceTwo);
        priceThree = (TextView) dialogView.findViewById(R.id.priceThree);
        priceFour = (TextView) dialogView.findViewById(R.id.priceFour);
        priceFive = (TextView) dialogView.findViewById(R.id.priceFive);
        priceSix = (TextView) dialogView.findViewById(R.id.priceSix);
        priceSeven = (TextView) dialogView.findViewById(R.id.priceSeven);
        capacityValue = (TextView) dialogView.findViewById(R.id.capacityValue);
        connector_Type = (TextView) dialogView.findViewById(R.id.connector_Type);
        // Capacity 7.2 is shown as " 7.2 kWh".
        capacityValue.setText(" " + String.valueOf(quickChargeBookingModel.getChargingPointCapacity()+" kWh"));
        connector_Type.setText(quickChargeBookingModel.getConnectorType());
        textViewsList.add(priceOne);
        textViewsList.add(priceTwo);
        textViewsList.add(priceThree);
        textViewsList.add(priceFour);
        textViewsList.add(priceFive);
        textViewsList.add(priceSix);
        textViewsList.add(priceSeven);

         // The initial prices are copied from the set without sorting, so their label order
         // follows the set's iteration order; later updates sort them ascending.
         setColorCode(new ArrayList<>(priceList),textViewsList);
         if(bookChargerNowAdapter == null){
             bookNow.setVisibility(View.GONE);
        }

    // The image URL is the configured website URL followed by the model's image path; both Picasso
    // caches are bypassed, so the image is downloaded each time the dialog is built, and on
    // success the Blue theme tints the loaded drawable.
    Picasso.with(context).load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + quickChargeBookingModel.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.connector_icon_bg).into(connectorImage, new Callback() {
                @Override
                public void onSuccess() {
                    if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Blue")) {
                        Drawable drawable = DrawableCompat.wrap(connectorImage.getDrawable());
                        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.blue));
                    }
                }

                @Override
                public void onError() {
                    Toast.makeText(context, "Error Occured: Try again" , Toast.LENGTH_LONG).show();
                }
            });



        slot_info_list = (RecyclerView) dialogView.findViewById(R.id.slot_info_list);
        dateScheduleRecyclerView = (RecyclerView) dialogView.findViewById(R.id.dateScheduleRecyclerView);
        // Hour entries are passed in the map's own iteration order, so the caller's map decides
        // the initial column order.
        ArrayList<Map.Entry<Integer,List<ViewScheduleModel>>> data = new ArrayList<>();
        for (Map.Entry<Integer,List<ViewScheduleModel>> value : viewScheduleModelHashMap.entrySet()) {
             data.add(value);
        }

        showMessageIfNoSlotAvailable(viewScheduleModelHashMap.size());
        // The slot adapter gets the shared priceColorCodes, this dialog for callbacks, the point's
        // capacity, the current bookingDate and the chosen vehicle.
        slotInformationAdapter = new SlotInformationAdapter(context,viewScheduleModelHashMap.size(), data,priceColorCodes,this,quickChargeBookingModel.getChargingPointCapacity(),bookingDate,selectedVehicleModel);
        slot_info_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        slot_info_list.setItemAnimator(new DefaultItemAnimator());
        slot_info_list.setAdapter(slotInformationAdapter);
        setScheduleDateSelectedAdapter();
        // The inflated view becomes the dialog's content; the buttons get this dialog as their
        // listener afterwards.
        setView(dialogView);
        closeDialog.setOnClickListener(this);
        bookNow.setOnClickListener(this);
        resetTiming.setOnClickListener(this);
    }

    /**
     * The date adapter receives this dialog, the date strings built earlier and the current
     * bookingDate.
     */
    private void setScheduleDateSelectedAdapter() {
        scheduleDateSelectedAdapter = new ScheduleDateSelectedAdapter(context, dateScheduleList,this,bookingDate);
        dateScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        dateScheduleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        dateScheduleRecyclerView.setAdapter(scheduleDateSelectedAdapter);
    }
    /**
     * Hides all seven labels so that a new, shorter price set leaves no labels from the previous
     * date visible.
     */
    private void setTextViewVisibility(){
        try {
            for (TextView value : textViewsList) {
                value.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Zero hour groups shows the no-slot message and hides the list; any other count does the
     * reverse.
     */
    private void showMessageIfNoSlotAvailable(final int adapterSize) {
        try {
            if (adapterSize > 0) {
                noSlotAvailable.setVisibility(View.GONE);
                slot_info_list.setVisibility(View.VISIBLE);
            } else {
                noSlotAvailable.setVisibility(View.VISIBLE);
                slot_info_list.setVisibility(View.GONE);
            }
        }catch (Exception e){
             e.printStackTrace();
        }
    }

    /**
     * Hides every label, then sorts the new prices ascending and lets setColorCode show only as
     * many labels as there are prices: {15.0, 12.0} becomes 12.0 in orange on the first label and
     * 15.0 in green on the second; the slot adapter then gets the new groups, the refilled colour
     * list and bookingDate.
     */
    private void updateAdapter(Map<Integer,List<ViewScheduleModel>> viewScheduleModelMap,Set<Double>priceSet){
         setTextViewVisibility();
       ArrayList<Map.Entry<Integer,List<ViewScheduleModel>>> data = new ArrayList<>();
        for (Map.Entry<Integer,List<ViewScheduleModel>> value : viewScheduleModelMap.entrySet()) {
            data.add(value);
        }
        showMessageIfNoSlotAvailable(viewScheduleModelMap.size());
        List<Double> priceList = new ArrayList<>(priceSet);
        Collections.sort(priceList);
        priceColorCodes.clear();
        setColorCode(priceList, textViewsList);
        slotInformationAdapter.updateDataAccordingToDate(viewScheduleModelMap.size(),data, priceColorCodes,bookingDate);
     }

    /**
     * The earliest selected slot date becomes the start and the latest the end, on every API
     * level. An empty map books nothing.
     */
    public void bookSlot(int totalMinutes, String startTime, String endTime, double amount, Map<Integer, Date> firstAndLastValue) {
        if (firstAndLastValue == null || firstAndLastValue.isEmpty()) {
            return;
        }
        // Only the map's values are used; the keys play no part in choosing the dates.
        Date firstSelectedDate = Collections.min(firstAndLastValue.values());
        Date lastSelectedDate = Collections.max(firstAndLastValue.values());
        Log.e("firstSelectedDate.. ",firstSelectedDate.toString());
        Log.e("lastSelectedDate.. ",lastSelectedDate.toString());

        DateFormat FullDate_formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormatstr = new SimpleDateFormat("dd-MM-yyyy");
        Calendar today = Calendar.getInstance();
        today.getTime();
        // The start uses the date of the earliest selected slot, in yyyy-MM-dd form.
        String currentDateStr = FullDate_formatter.format(firstSelectedDate);
        Log.e("currentDateStr.. ",currentDateStr.toString());
        // dateString is the first date of the strip plus the chosen date index. This is separate
        // from the date of the earliest selected slot used for the start.
        today.add(Calendar.DATE, isCurrentDateSlotAvailable ? selectedDate : selectedDate + 1);
        today.getTime();
        // dateString, the chosen strip date as yyyy-MM-dd, is passed as the last argument to
        // bookCharger.
        String dateString = FullDate_formatter.format(today.getTime());

        String startCalendarDate = currentDateStr + " "+startTime;
        Calendar nextDate = Calendar.getInstance();
        String endDate = "";
        try {
             // The end date is the earliest slot's date and time plus totalMinutes: a first slot
             // at 23:00 with totalMinutes 120 ends at 01:00 on the next day, so the end string
             // uses the next day's date with endTime appended.
             nextDate.setTime(firstSelectedDate);
             nextDate.add(Calendar.MINUTE, totalMinutes);
             String minutesAdded = new SimpleDateFormat("dd-MM-yyyy").format(nextDate.getTime());
             bookingDate = minutesAdded; // the date on which the booked slot ends becomes the booking date
             endDate = EVSPSingleton.convertDateFormat("dd-MM-yyyy","yyyy-MM-dd",minutesAdded) + " "+endTime;
        }catch (Exception e){
            // A failed date conversion aborts the booking with an unchecked exception, so
            // bookCharger is not called and the dialog stays open.
            throw new RuntimeException(e);
        }

        Log.e("endTime.. ",endDate);
        Log.e("endTimeString.. ",endTime);
        Log.e("bookingDate.. ",bookingDate);

        // Needs a non-null bookChargerNowAdapter; the dialog closes only after bookCharger
        // returns.
        bookChargerNowAdapter.bookCharger(quickChargeBookingModel,amount,startTime,endTime,startCalendarDate,endDate,dateString);
        dismiss();
    }

    /**
     * Expects the date as dd-MM-yyyy and its index in the date strip; both are stored before the
     * fetch because onSuccess matches carried-over selections against bookingDate.
     */
    public void getScheduleForSelectedDate(String date,Integer selected) {
        this.bookingDate = date;
        selectedDate = selected;
        selectedDateArray.add(selected);
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            // Below API 24 uniqueSelectedDateArray keeps its previous value, [0] until a newer
            // device recomputes it.
            uniqueSelectedDateArray = selectedDateArray.stream().distinct().sorted().collect(Collectors.toList());
        }
        if(bookChargerNowAdapter != null) {
            // The request takes the date as yyyy-MM-dd, so the strip's dd-MM-yyyy form is
            // converted first.
            JsonObject requestParams = bookChargerNowAdapter.getTomorrowSchedule(quickChargeBookingModel, EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", date));
            getViewSchedule(requestParams);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked view is compared by identity with the three radio fields; a view matching
        // none of them leaves selectedDate unchanged.
        if(today == (RadioButton)radioGroup.findViewById(i)){
            this.selectedDate = 0;
        } else if (tomorrow == (RadioButton)radioGroup.findViewById(i)) {
            this.selectedDate = 1;
        } else if (day_after_Tomorrow == (RadioButton)radioGroup.findViewById(i)) {
            this.selectedDate = 2;
        }
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but one view matches at most one of them.
        if(v == closeDialog){
            dismiss();
        }
        if (v == bookNow) {
            // OCPP status 1 shows the emergency message and stops; any other status hides it and
            // hands the booking request to the slot adapter with the chosen date index and both
            // discounts.
            if(quickChargeBookingModel.getOCPPStatus().intValue() == 1){
                emergencyOn.setVisibility(View.VISIBLE);
            }else{
                emergencyOn.setVisibility(View.GONE);
                slotInformationAdapter.getTimeForbooking(context,selectedDate,quickChargeBookingModel,discountPerUnit,transactionFeeDiscount);
            }
        }

        if(v == resetTiming){
            // Selections are cleared before the refetch, because onSuccess copies the slot
            // adapter's current selection flags onto the fresh slots; without
            // bookChargerNowAdapter only the clearing happens.
            slotInformationAdapter.clearSlotTiming(newViewScheduleModels);
            if(bookChargerNowAdapter != null) {
                JsonObject requestParams = bookChargerNowAdapter.getTomorrowSchedule(quickChargeBookingModel, EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", bookingDate));
                getViewSchedule(requestParams);
            }
        }
    }

}
