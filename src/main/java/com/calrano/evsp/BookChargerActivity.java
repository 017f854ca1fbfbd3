/*
 * Runs the screen where a user books a charger at a station. It reads the station and price
 * objects passed in the intent, loads the user's vehicles, resolves the connector types for the
 * chosen vehicle, and reloads the charger list whenever the date, out time, connector or vehicle
 * changes. The vehicle is picked from a spinner, or from an auto-complete field for corporate
 * users who are not end users; both paths end in the shared vehicleId and connectorId fields that
 * later calls read. A booking passes validate before postBookingDetails or the emergency dialog.
 * GetBookingConfigurationDetails copies server flags into ConfigurationSetting and routes to
 * either the discount and OTP requests or the payment activity. Requests run as BackgroundWorker
 * tasks whose onSuccess handlers write the shared fields and views.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.adapter.ChargingStationChargerListAdapter;
import com.calrano.adapter.CustomTimePickerDialog;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationChargerDetailModel;
import com.calrano.model.ChargingStationChargerModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.GetBookingConfigurationModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
/**
 * this activity is used to book charger
 **/
@Keep
public class BookChargerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Booking date as dd-MM-yyyy text. onCreate fills it with today, and the date listener and
     * setCurrentTimeTo15MinFormat overwrite it. validate compares it with today's date in the same
     * pattern, so every writer must keep that exact format.
     */
    EditText date;
    private EditText name;
    private EditText mobileNumber;
    private String Name;
    private ProgressDialog dialog;
    private String MobileNumber;
    private String BookingDate;
    Spinner vehicleNumberSpinner;
    Spinner connectorTypeSpinner;
    private String VehicleNumber;
    private AutoCompleteTextView vehicleNumber;
    AutoCompleteTextView vehicle;
    /**
     * currentDate is captured once in onCreate and never refreshed, and the date listener treats
     * any picked day that sorts before this instant as past. selectedDate holds the last parsed
     * pick.
     */
    private Date currentDate, selectedDate;
    private long stationId;
    private String stationName;
    String EmployeeId, LoginId;
    /**
     * The spinner listener indexes these vehicles by position. getVehicleList and
     * getCorporateDriverAssignedVehicles both point this reference at the body of their response.
     */
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();
    List<String> list = new ArrayList<>();
    ArrayAdapter<VehicleModel> vehicleListAdapter;
    ArrayAdapter<ConnectorTypeDetailsModel> arrayAdapter;
    /**
     * corporateVehicleListrt is the full list from getVehicleList, which showCorporateVehicle
     * searches or hands to the suggestions. searchCorporateVehicleListrt is only cleared.
     */
    private ArrayList<VehicleModel> searchCorporateVehicleListrt = new ArrayList<>();
    private ArrayList<VehicleModel> corporateVehicleListrt = new ArrayList<>();
    private ArrayList<ChargingStationChargerModel> chargerList = new ArrayList<>();
    ChargingStationChargerListAdapter mChargingStationChargerListAdapter;
    /**
     * Starts at 0 and is sent as BookingId by the discount and promo requests.
     */
    int BookingId = 0;
    List<ConnectorTypeDetailsModel> connectorTypeList;
    private AutoCompleteVehicleAdapter adapterVehicle;
    /**
     * onCreate replaces this with the chargingPrice extra. getSerializableExtra yields null when
     * that extra is absent, so the field can end up null.
     */
    private ChargingStationPriceModel chargingStationPriceModel = new ChargingStationPriceModel();
    /**
     * Shared HH:mm formatter that parses the in time and formats the out time in setDefaultInTime.
     * Only hour and minute are used, so the day part of the parsed Date does not matter.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    ChargingStationInfoModel chargingStationInfoModel;
    ChargingStationChargerDetailModel chargingStationChargerDetailModel;
    double calculatePrice, capacity;
    long chargingMinutes;
    GetPromoCodeDetailsModel promoDetails;
    String discountValue;
    /**
     * Stays 0 until the connector spinner first reports a selection. That first callback, fired
     * when an adapter is set, therefore does not reload chargers; every later selection does.
     */
    int count = 0;
    /**
     * Proposed out time for the out time picker. Both values start at 0, and only the out time
     * click handler advances them, by one quarter hour each time the picker opens.
     */
    int outHour;
    int outMinute;
    int hour, minute;
    /**
     * Currently chosen connector type. Both spinner listeners set it, and every charger reload
     * reads it.
     */
    int connectorId;
    int pointId;
    int priceDetailId = 0;
    String chargerCode;
    int selectedChargerId;
    /**
     * A value of 0 means no vehicle is resolved. The text watcher clears it after most edits, and
     * spinner and suggestion picks set it. validate refuses to continue while it is still 0.
     */
    int vehicleId;
    double unitPrice;
    EditText inTime, outTime;
    TextView estimatePrice;
    /**
     * validate parses this as a double and compares it with 9999, so it must hold numeric text
     * before validate runs.
     */
    String estimatePricePlusBooking;
    int finalPriceId = 0;
    boolean vehicleCheck = true;
    /**
     * Set by bookChargingDetails. TransactionFees becomes the passed fee or 0.0, depending on
     * powerConsumed. MinConsumptionForTransactionFees keeps the threshold that fee was compared
     * against.
     */
    Double TransactionFees, MinConsumptionForTransactionFees;
    public RecyclerView recyclerView;
    int chargerID;
    EditText powerConsumed;
    TextView addVehicleLink;
    HashMap<Integer, String> vehicleList;
    /**
     * Assigned near the end of onCreate. The date pickers read it only when the date field is
     * tapped, which happens after onCreate has returned.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    int corporateVehicleId;
    /**
     * Vehicle last picked from the suggestions, or last matched by showCorporateVehicle or by
     * getCorporateDriverAssignedVehicles during validation.
     */
    VehicleModel selectedVehicleModel;
    /**
     * The same list object that getVehicleList stores in vehicleModelArrayList; it is handed to
     * the add-vehicle dialog.
     */
    List<VehicleModel> vehicleModels;

  /**
   * Shows the cursor again when the vehicle field is tapped. The editor action listener in
   * onCreate hides it, so the cursor is visible only while the user is typing.
   */
  View.OnClickListener editTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == vehicle.getId())
                vehicle.setCursorVisible(true);
        }
    };

    /**
     * Turns an H:m string from the time picker into zero-padded HH:mm by parsing and reformatting
     * it, so 9:5 becomes 09:05. The decimal time comparisons elsewhere rely on these two-digit
     * minutes.
     */
    final String getTime(String oldTime) {
        final DateFormat format = new SimpleDateFormat("HH:mm");
        final DateFormat format1 = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = format.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format1.format(date);
    }

    /**
     * @param value value double
     * @param places int parameter places
     * @return round double long value
     */
    public static double round(double value, int places) {
        // Negative places are refused up front. The cast to long would otherwise turn the power of
        // ten into a factor of 0.
        if (places < 0) throw new IllegalArgumentException();

        // Scales the value, rounds half up to a whole number and scales back. round(3.14159, 2)
        // goes 314.159, then 314, then 3.14. Math.round clamps to the long range, so very large
        // products do not wrap around.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    @Override
    public void onClick(View view) {
        // Only the booking date field is routed to selectBookingDate here; any other view using
        // this listener is ignored.
        if (view == date){
            selectBookingDate(view);
        }
    }

    /**
     * @param v to view
     * this method is used to select booking date dialog
     */

    private void selectBookingDate(View v) {
        int maxBookingDays = ConfigurationSetting.MaxBookingDays;
        // Get Current Date
        int mYear, mMonth, mDay;
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // The chosen day goes to mDateSetListener, which formats it, replaces a past day with
        // today and reloads chargers.
        DatePickerDialog datePickerDialog = new DatePickerDialog(BookChargerActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                mDateSetListener,
                mYear, mMonth, mDay);
        // The minimum is now minus one second so today stays selectable. The maximum is today plus
        // MaxBookingDays, so a setting of 7 allows picks up to a week ahead.
        datePickerDialog.getDatePicker().setMinDate((System.currentTimeMillis() - 1000));
        c.add(Calendar.DATE, maxBookingDays);
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        // A transparent window background, so only the themed picker itself is drawn.
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.show();
    }

    /**
     * @param currentminute current time minute
     * @param currentHour   current time hour
     * @return converted time to 15 min format
     */
    private String setCurrentTimeTo15MinFormat(int currentminute, int currentHour) {
        // Rounds the current time up to the next quarter hour for the late-evening default. At
        // 10:07, 7/15 is 0 and 7%15 is 7, so the minute becomes 15 and the result is 10:15. At
        // 21:50 the minute is in the fourth quarter, so the result becomes 22:00. A minute already
        // on a quarter, such as 30, is kept unchanged.
        int hour = currentHour;
        int minetoset = currentminute;
        String time = "";
        // After 23:15 there is no later slot today. The date field switches to tomorrow in
        // dd-MM-yyyy and the in time becomes 00:00. At 23:10 this branch is skipped and the result
        // is 23:15.
        if (currentHour > 22 && currentminute > 15) {
            // late in the day: move the booking to midnight of the next day
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);  // number of days to add
            date = calendar.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            final String convertedDate = dateFormat.format(date);
            this.date.setText(convertedDate);
            time = String.format("%02d:%02d", 0, 0);
        } else {
            // The first three branches add the distance to the next multiple of 15. The fourth
            // carries into the next hour with minute 0.
            if ((currentminute / 15) == 0 && (currentminute % 15) != 0) {
                minetoset = currentminute + (15 - (currentminute % 15));
            } else if ((currentminute / 15) == 1 && (currentminute % 15) != 0) {
                minetoset = currentminute + (15 - (currentminute % 15));
            } else if ((currentminute / 15) == 2 && (currentminute % 15) != 0) {
                minetoset = currentminute + (15 - (currentminute % 15));
            } else if ((currentminute / 15) == 3 && (currentminute % 15) != 0) {
                minetoset = 0;
                hour = currentHour + 1;
            }
            time = String.format("%02d:%02d", hour, minetoset);
        }
        return time;
    }

    /**
     * This method is used to set intime time
     */
    private void setDefaultInTime() {
        // Fills the in and out times when the screen opens. The current time becomes a decimal
        // such as 14.05 for 14:05, so the 21.3 threshold means 21:30. Earlier times get a
        // full-hour start and a one-hour slot; later ones get a quarter-hour start and a half-hour
        // slot.
        try {
            Calendar c;
            SimpleDateFormat df;
            double time;
            c = Calendar.getInstance();
            df = new SimpleDateFormat("HH:mm");
            df.setTimeZone(c.getTimeZone());
            // This works because HH:mm always yields two minute digits: 21:29 becomes 21.29, which
            // is below 21.3.
            time = Double.parseDouble(df.format(c.getTime()).replace(":", "."));

            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            if (time < 21.3) {
                c.add(Calendar.MINUTE, 30);
                // Before 21:30, a current time of 14:20 gives an in time of 15:00 and an out time
                // of 16:00. A current time of 14:45 gives 16:00 and 17:00.
                inTime.setText(setTimeTo15MinFormat(minute, hour));
                // The out time is derived by re-parsing the in time text just written. Only that
                // text's hour and minute feed the addition, not the current moment.
                c.setTime(timeFormat.parse(inTime.getText().toString()));
                c.add(Calendar.MINUTE, 60);
                outTime.setText(timeFormat.format(c.getTime()));
            } else {
                c.add(Calendar.MINUTE, 30);
                // After 21:30, a current time of 21:40 gives an in time of 21:45 and an out time
                // of 22:15. Past 23:15 the date also moves to tomorrow and the slot runs 00:00 to
                // 00:30.
                inTime.setText(setCurrentTimeTo15MinFormat(minute, hour));
                c.setTime(timeFormat.parse(inTime.getText().toString()));
                c.add(Calendar.MINUTE, 30);
                outTime.setText(timeFormat.format(c.getTime()));
            }
        } catch (Exception e) {
            // A parse failure leaves whatever the fields already held and only prints the stack
            // trace.
            e.printStackTrace();
        }
    }

    /**
     * @param currentminute int current minute
     * @param Currenthour int current hour
     * @return time rounded up to a full hour
     * this method is used to set time format
     */
    private String setTimeTo15MinFormat(int currentminute, int Currenthour) {
        // Returns the next full hour when at most half the current hour has passed, and the hour
        // after that otherwise: 20:30 gives 21:00 and 20:31 gives 22:00. Hour 23 is treated as 0,
        // so 23:10 gives 01:00. setDefaultInTime calls this only before 21:30, where the result is
        // at most 22:00.
        String time;
        int minetoset;
        int hour;
        if (Currenthour == 23) {
            Currenthour = 0;
        }
        if (currentminute <= 30) {
            hour = Currenthour + 1;
            minetoset = 0;
            time = String.format("%02d:%02d", hour, minetoset);
        } else {
            hour = Currenthour + 2;
            minetoset = 0;
            time = String.format("%02d:%02d", hour, minetoset);
        }
        return time;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before the activity attaches, so strings
        // and resources load in that language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch while a view has focus hides the keyboard first. The event is still dispatched
        // normally, so taps reach their views.
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_book_charger);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.book_charger);

        Bundle extras = getIntent().getExtras();
        date = findViewById(R.id.meeting_date);
        name = findViewById(R.id.Name);
        inTime = findViewById(R.id.inTime);
        outTime = findViewById(R.id.outTime);
        mobileNumber = findViewById(R.id.MobileNumber);
        vehicleNumberSpinner = findViewById(R.id.vehicleNumberSpinner);
        connectorTypeSpinner = findViewById(R.id.connectorType);
        estimatePrice = findViewById(R.id.estimatePrice);
        powerConsumed = findViewById(R.id.powerConsumed);
        recyclerView = findViewById(R.id.available_chargers);
        addVehicleLink = findViewById(R.id.addVehicleLink);
        vehicle = findViewById(R.id.instantvehiclenumber);



        try {
            // Reads the station and price extras and requests CPO settings by station id. A
            // failure, for example a missing station extra, is only printed, and later code runs
            // with whatever the fields then hold.
            chargingStationInfoModel = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
            chargingStationPriceModel = (ChargingStationPriceModel) getIntent().getSerializableExtra("chargingPrice");
            EVSPSingleton.getInstance().getCPOSettingsByStationId(chargingStationInfoModel.getChargingStationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Master role ids 5 and 2 hide the add-vehicle link. INVISIBLE keeps the link's space in
        // the layout.
        if (Integer.parseInt(PrefrenencesManager.getInstance(BookChargerActivity.this).getMasterRoleId()) == 5 || Integer.parseInt(PrefrenencesManager.getInstance(BookChargerActivity.this).getMasterRoleId()) == 2) {
            addVehicleLink.setVisibility(View.INVISIBLE);
        }

        // The vehicle request starts before the fields below are filled. Its handler later fills
        // the spinner and, for corporate users, the auto-complete field.
        getVehicleList();
        LoginId = PrefrenencesManager.getInstance(this).getUUID();
        EmployeeId = PrefrenencesManager.getInstance(this).getEmpID();
        name.setText(PrefrenencesManager.getInstance(this).getName());
        // The mobile number field shows the login value stored as UUID, and MobileNumber is
        // captured from that field further down.
        mobileNumber.setText(LoginId);
        setTitle(R.string.book_charger);
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        final String todayDate = df.format(Calendar.getInstance().getTime());
        date.setText(todayDate);
        currentDate = Calendar.getInstance().getTime();
        if (extras != null) {
            String name = extras.getString("ChargingStationId");
        }
        Name = name.getText().toString();
        BookingDate = date.getText().toString();
        date.setOnClickListener(this);
        MobileNumber = mobileNumber.getText().toString();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

        // Corporate users who are not end users type or pick a vehicle in the auto-complete field;
        // everyone else picks from the spinner. Both views exist in the layout, and only their
        // visibility changes.
        if (!PrefrenencesManager.getInstance(BookChargerActivity.this).getIsEndUser() && PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID() != 0) {
            vehicleNumberSpinner.setVisibility(View.GONE);
            vehicle.setVisibility(View.VISIBLE);
        } else {
            vehicleNumberSpinner.setVisibility(View.VISIBLE);
            vehicle.setVisibility(View.GONE);
        }

      // Any editor action hides the cursor, and an Enter key event also closes the soft keyboard.
      // Returning false lets the default action handling continue.
      vehicle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                vehicle.setCursorVisible(false);
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager in = (InputMethodManager) BookChargerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(vehicle.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        vehicle.setOnClickListener(editTextClickListener);

        // Suggestions appear from the second character typed. The text watcher below replaces the
        // adapter's data.
        adapterVehicle = new AutoCompleteVehicleAdapter(BookChargerActivity.this, R.layout.list_number);
        vehicle.setThreshold(2);
        vehicle.setAdapter(adapterVehicle);
        vehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For corporate users with CanChangeVehicle off, the full assigned list from
                // getVehicleList goes to the suggestions. Otherwise, text of three or more
                // characters is sent to the server search. Shorter text returns early, before
                // vehicleId is cleared.
                if (PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID() > 0) {
                    if (!ConfigurationSetting.CanChangeVehicle) {
                        vehicle.setEnabled(true);
                        showCorporateVehicle(editable.toString(), false);
                    } else {
                        vehicle.setEnabled(true);
                        if (editable.toString().length() <= 2) {
                            return;
                        }
                        getCorporateDriverAssignedVehicles(editable.toString(), false);
                    }
                } else {
                    if (editable.toString().length() <= 2) {
                        return;
                    }
                    getCorporateDriverAssignedVehicles(editable.toString(), false);
                }
                // Any edit that reaches this point drops the resolved vehicle, so typing after a
                // pick needs a new pick or validate's own lookup.
                vehicleId = 0;
            }
        });

        vehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a suggestion resolves the vehicle and fetches its connector types, which
                // in turn reloads the chargers.
                selectedVehicleModel = (VehicleModel) adapterView.getAdapter().getItem(i);
                vehicleId = selectedVehicleModel.VehicleID;
                corporateVehicleId = vehicleId;
                getConnectorByVehicleId(vehicleId);
            }
        });

        // In time picking is handled by an InTimeClickListener built with this activity and
        // today's date text.
        inTime.setOnClickListener(new InTimeClickListener(BookChargerActivity.this,todayDate));

        outTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Calendar mcurrentTime;
                mcurrentTime = Calendar.getInstance();
                // The proposed out time moves forward one quarter hour each time the picker opens.
                // From 45 it wraps to minute 0 of the next hour, and from hour 23 to hour 0.
                if (outMinute == 45) {
                    outHour = (outHour + 1) % 24;
                    outMinute = 0;
                } else {
                    outMinute = outMinute + 15;
                }
                // selectedDate is parsed from the date field before the picker opens.
                String dateString = date.getText().toString();
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    selectedDate = dateFormat.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The picker opens at the advanced outHour and outMinute.
                CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(view.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int
                            selectedMinute) {
                        // Times are compared as decimals after normalising. With an in time of
                        // 08:30 (8.3) and an out time of 09:05 (9.05), the out time counts as
                        // later and chargers reload. An equal or earlier out time only resets the
                        // estimate and shows a toast. Without an in time, only the out time text
                        // changes.
                        outTime.setText(getTime(selectedHour + ":" + selectedMinute));
                        if (inTime.getText().toString().length() > 0) {
                            String TextoutTime = outTime.getText().toString();
                            String TextinTime = inTime.getText().toString();
                            double fmainTime = Double.parseDouble(TextinTime.replace(":", "."));
                            double fmoutTime = Double.parseDouble(TextoutTime.replace(":", "."));
                            if (fmoutTime > fmainTime) {
                                estimatePrice.setText("\u20B9" + " 0.00");
                                powerConsumed.setText("0.00");
                                getChargingStationChargers(connectorId);
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.inValidOutTime));
                                estimatePrice.setText("\u20B9" + " 0.00");
                                powerConsumed.setText("0.00");
                            }
                        }
                    }
                }, outHour, outMinute, false);
                timePickerDialog.setTitle(R.string.select_outtime);
                timePickerDialog.show();
            }
        });
        connectorTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The connector id is read on every callback, including the first, so connectorId
                // matches the spinner even when the reload is skipped.
                ConnectorTypeDetailsModel connectorTypeDetailsModel = (ConnectorTypeDetailsModel) adapterView.getItemAtPosition(position);
                connectorId = connectorTypeDetailsModel.getConnectorTypeID();
                if (count > 0) {
                    estimatePrice.setText("\u20B9" + " 0.00");
                    powerConsumed.setText("0.00");
                    getChargingStationChargers(connectorId);
                }
                count = 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        vehicleNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // The position indexes vehicleModelArrayList directly, so that list must be in the
                // order the spinner adapter shows. The picked vehicle's connector types are
                // fetched next.
                connectorId = vehicleModelArrayList.get(position).getConnectorTypeId();
                vehicleId = vehicleModelArrayList.get(position).getVehicleID();
                corporateVehicleId = vehicleModelArrayList.get(position).getCorporateVehicleId();
                VehicleModel vehicleModel = new VehicleModel();
                vehicleModel = vehicleModelArrayList.get(position);
                getConnectorByVehicleId(vehicleId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same bounded picker as selectBookingDate, reading MaxBookingDays at
                // tap time.
                int maxBookingDays = ConfigurationSetting.MaxBookingDays;
                int mYear, mMonth, mDay;
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(BookChargerActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        mDateSetListener,
                        mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMinDate((System.currentTimeMillis() - 1000));
                c.add(Calendar.DATE, maxBookingDays);
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialog.show();
            }
        });

        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, so one is added before formatting. Day and month
                // are zero-padded into dd-MM-yyyy, so day 5 with month index 2 gives 05-03
                // followed by the year.
                monthOfYear = monthOfYear + 1;
                String date;
                if (monthOfYear < 10) {
                    if (dayOfMonth < 10) {
                        date = "0" + dayOfMonth + "-0" + monthOfYear + "-" + year;
                    } else
                        date = dayOfMonth + "-0" + monthOfYear + "-" + year;

                } else {
                    date = dayOfMonth + "-" + monthOfYear + "-" + year;
                    if (dayOfMonth < 10) {
                        date = "0" + dayOfMonth + "-" + monthOfYear + "-" + year;
                    }
                }

                try {
                    // Parsed with the dd-MM-yyyy formatter captured in onCreate, which gives
                    // midnight of the picked day.
                    selectedDate = dateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // selected date lies before the current date: fall back to today
                if (currentDate.compareTo(selectedDate) > 0) {

                    // currentDate holds the time of day at which onCreate ran, so picking today
                    // also sorts before it and lands here. The text is rebuilt as today's date,
                    // and the toast appears only when the picked day of the month differs from
                    // today's.
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH) + 1;
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    if (dayOfMonth != mDay) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.canNotSelectPastDate));
                    }
                    if (mMonth < 10) {
                        if (mDay < 10) {
                            date = "0" + mDay + "-0" + mMonth + "-" + mYear;

                        } else
                            date = mDay + "-0" + mMonth + "-" + mYear;
                    } else {
                        date = mDay + "-" + mMonth + "-" + mYear;
                        if (mDay < 10) {
                            date = "0" + mDay + "-" + mMonth + "-" + mYear;
                        }
                    }
                }
                // Whichever date is kept, the estimate and energy fields reset to zero and
                // chargers reload for the current connector.
                BookChargerActivity.this.date.setText(date);
                estimatePrice.setText("\u20B9" + " 0.00");
                powerConsumed.setText("0.00");
                getChargingStationChargers(connectorId);
            }
        };
        addVehicleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets vehicleModels, the list last stored by getVehicleList, and
                // cannot be dismissed by back or an outside tap.
                Dialog dialog = new AddVehicleForQuickChargeDialog(BookChargerActivity.this, vehicleModels);

                dialog.setCancelable(false);
                dialog.show();

            }
        });


        powerConsumed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The vehicle text field starts enabled only when CanChangeVehicle is set.
        if (ConfigurationSetting.CanChangeVehicle) {
            vehicle.setEnabled(true);
        } else {
            vehicle.setEnabled(false);
        }

        // Default times are filled last because setDefaultInTime writes to inTime, outTime and
        // possibly the date field, which must already be bound.
        setDefaultInTime();
        CrashAnalysis crashAnalysis = new CrashAnalysis(BookChargerActivity.this);
        crashAnalysis.init();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home_btn) {
            // The home button reopens MapsActivity in a fresh task and finishes this screen.
            // setFlags replaces the flags added just before it, so the intent carries NEW_TASK and
            // CLEAR_TASK.
            Intent intent = new Intent(BookChargerActivity.this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @return get booking date
     */
    public String getBookingDate() {
        // Passes the field text, together with the patterns dd-MM-yyyy and yyyy-MM-dd, to
        // convertDateFormat.
        return EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", date.getText().toString());
    }

    public boolean onSupportNavigateUp() {
        // Up navigation only finishes this activity, returning to the screen that opened it.
        finish();
        return true;
    }

    /**
     * @param connectorId int parameter
     */
    public void getChargingStationChargers(int connectorId) {
        // Charger loading is delegated to a ChargerListLoader built with this activity and the
        // connector id, given to checkInternet. Every date, time, connector and vehicle change
        // ends up here.
        EVSPSingleton.getRestApi().checkInternet(this, new ChargerListLoader(this, connectorId));
    }

    public void reCallGetChargingStationChargers(int connectorTypeId) {

    }


    /**
     * @param chargerId      int chargerId
     * @param pointId        int pointId
     * @param priceId        int priceId
     * @param connectorId    int connectorId
     * @param vehicleId      int vehicleId
     * @param fees           double parameter fees
     */
    public void bookChargingDetails(int chargerId, int pointId, int priceId, int connectorId, int vehicleId, Double fees, Double minConsumption, int isNotEstimate) {
        EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", date.getText().toString());
        // Nothing is sent unless validate passes, and powerConsumed must hold numeric text. Above
        // minConsumption the fee is kept; otherwise it is zeroed. With a minimum of 10, 12.5 keeps
        // the fee and 8 sends 0.0. An isNotEstimate of 1 shows the emergency dialog instead of
        // posting.
        if (validate()) {
            MinConsumptionForTransactionFees = minConsumption;
            if (Double.parseDouble(powerConsumed.getText().toString()) > minConsumption) {
                TransactionFees = fees;
                if (isNotEstimate != 1) {
                    postBookingDetails(chargerId, pointId, priceId, connectorId, vehicleId, fees);
                } else {
                    emergencyOnForBookNow();
                }
            } else {
                if (isNotEstimate != 1) {
                    TransactionFees = 0.0;
                    postBookingDetails(chargerId, pointId, priceId, connectorId, vehicleId, 0.0);
                } else {
                    emergencyOnForBookNow();
                }
            }
        }
    }

    /**
     * @return boolean
     */
    public boolean validate() {
        // Checks in order: a resolved vehicle, vehicle text of at least 7 characters, both times
        // present and ordered, opening hours, no past in time for today, and an estimate of at
        // most 9999. Each failure shows a toast and returns false.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        final String todayDate = df.format(Calendar.getInstance().getTime());

        Calendar c;

        c = Calendar.getInstance();
        int minutes = c.get(Calendar.MINUTE);
        int hours = c.get(Calendar.HOUR_OF_DAY);
        String currentHour = "";
        // Builds the current time as text comparable with the decimal times: 9:05 gives 9.05 and
        // 9:30 gives 9.30, while minute 0 gives 9.0.
        if ((minutes < 10) && (minutes != 0)) {
            currentHour = hours + ".0" + minutes;
        } else {
            currentHour = hours + "." + minutes;
        }
        String filterBy;
        // filterBy is the typed text for corporate users and the spinner item's text otherwise. An
        // empty spinner gives an empty string.
        if (PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID() > 0) {
            filterBy = vehicle.getText().toString();
        } else {
            Object selectedVehicle = vehicleNumberSpinner.getSelectedItem();
            filterBy = selectedVehicle == null ? "" : selectedVehicle.toString();
        }
        if (vehicleId == 0) {
            // With no resolved vehicle, trimmed text of 9 or 10 characters triggers a lookup.
            // showCorporateVehicle can set vehicleId within this call.
            // getCorporateDriverAssignedVehicles sets it only from its onSuccess handler.
            if ((vehicle.getText().toString().trim()).length() > 8 && (vehicle.getText().toString().trim()).length() < 11) {
                if (PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID() > 0) {
                    if (!ConfigurationSetting.CanChangeVehicle) {
                        showCorporateVehicle(vehicle.getEditableText().toString().trim(), true);
                        if (vehicleId == 0) {
                            Toast.makeText(BookChargerActivity.this, "Please enter valid vehicle number", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        vehicle.setEnabled(true);
                        getCorporateDriverAssignedVehicles(vehicle.getText().toString(), true);
                    }
                } else {
                    getCorporateDriverAssignedVehicles(vehicle.getText().toString(), true);
                }
            }
            PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID();
            if (vehicleId == 0) {
                // If there is still no vehicle, the add-vehicle toast shows only when filterBy is
                // empty, but the method returns false either way.
                if (filterBy.length() == 0) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.add_vehicle_first));
                }
                return false;
            }
        }
        // Vehicle text shorter than 7 characters is refused even when vehicleId is set.
        if (filterBy.length() < 7) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noVehicle));
            return false;
        } else if ((inTime.getText().toString().length() == 0)) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noInTime));
            return false;
        } else if ((outTime.getText().toString().length() == 0)) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noOutTime));
            return false;
        } else if ((inTime.getText().toString().length() > 0) && (outTime.getText().toString().length() > 0)) {
            // Opening hours and times are compared as decimals after the colon becomes a dot, so
            // these strings must parse that way; 08:00 becomes 8.0.
            String openTime = chargingStationInfoModel.getOpenAt().toString();
            String closeTime = chargingStationInfoModel.getCloseAt().toString();
            String outTime = this.outTime.getText().toString();
            String InTime = inTime.getText().toString();
            double fmInTime = Double.parseDouble(InTime.replace(":", "."));
            double outTimeFM = Double.parseDouble(outTime.replace(":", "."));
            double openTimeFM = Double.parseDouble(openTime.replace(":", "."));
            double closeTimeFM = Double.parseDouble(closeTime.replace(":", "."));
            // An out time before the in time is refused only for a same-day window, where opening
            // is before closing. An overnight window, such as 22:00 to 06:00, lets the slot cross
            // midnight. Equal in and out times are always refused.
            if((outTimeFM < fmInTime && openTimeFM < closeTimeFM) || fmInTime == outTimeFM){
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.inValidOutTime));
                return false;
            }else {
                // Opening hours are checked for every booking date. For today, an in time before
                // the current clock is refused first.
                if (!todayDate.equals(date.getText().toString()) || fmInTime >= Double.parseDouble(currentHour)) {
                    // In an overnight window, a time strictly between closing and opening is
                    // outside: 12.0 is below 22.0 and above 6.0. In a same-day window, the in time
                    // may not precede opening and the out time may not pass closing, so 07:30 is
                    // refused when the station opens at 08:00.
                    if (openTimeFM > closeTimeFM) {
                        if (((openTimeFM > fmInTime) && (closeTimeFM < fmInTime)) ||
                                ((openTimeFM > outTimeFM) && (closeTimeFM < outTimeFM))) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.bookingTimeBetween) + openTime + "-" + closeTime);
                            return false;
                        }
                        // A passing overnight window goes on to the price-limit and vehicle-text
                        // checks at the end of this method.
                    } else if ((openTimeFM > fmInTime) || (closeTimeFM < outTimeFM)) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.bookingTimeBetween) + openTime + "-" + closeTime);
                        return false;
                    }
                } else {
                    // Today, with an in time before the current clock.
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.validInTime));
                    return false;
                }
            }
        }

        //check validation for estimate price
        if(Double.parseDouble(estimatePricePlusBooking)> 9999){
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.EstimatedPriceHigh));
            return false;
        }
        else if (filterBy.length() != 0) {
            return true;
        }
        else {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.add_vehicle_first));
            return false;
        }
    }

    /**
     * @param bookingdetails ChargingStationBookingModel parameter bookingdetails
     */
    public void calculateTaxBeforeCharging(ChargingStationBookingModel bookingdetails) {
        // Tax for the booking is computed by a TaxCalculationTask given to checkInternet.
        EVSPSingleton.getRestApi().checkInternet(this, new TaxCalculationTask(this, bookingdetails));
    }

    /**
     * @param bookingdetails ChargingStationBookingModel bookingdetails
     */
    public void getDiscountCodeDetails(final ChargingStationBookingModel bookingdetails) {
        // Asks the server whether a discount applies, sending the corporate id as RelativeId along
        // with the booking and employee. The response body is cast to DiscountModel.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Object>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                JsonObject request = new JsonObject();
                request.addProperty("CPOId", ConfigurationSetting.CPOId);
                request.addProperty("RelativeId", PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID());
                request.addProperty("BookingId", BookingId);
                request.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(BookChargerActivity.this).getEmpID()));
                return EVSPSingleton.getRestApi().ApplyDiscount(request).execute().body();
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    try {
                        DiscountModel promoDetails = (DiscountModel) data;
                        // Error code 0 means a discount applies: its value is stored for
                        // ApplyPromoForCashPayment. Any other code skips the discount and goes
                        // straight to OTP insertion.
                        if (promoDetails.getPromoErrorCode() == 0) {
                            discountValue = promoDetails.getDiscountValue();
                            ApplyPromoForCashPayment(bookingdetails);
                        } else {
                            insertOtpForBooking(bookingdetails);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        });
    }


    /**
     * @param chargerId      int chargerId
     * @param pointId        int pointId
     * @param priceId        int priceId
     * @param connectorId    int connectorId
     * @param vehicleId      int parameter vehicleId
     * @param fees           Double
     */
    public void postBookingDetails(int chargerId, int pointId, int priceId, int connectorId, int vehicleId, Double fees) {
        // BookingSubmitTask receives priceId last, after fees, unlike this method's own parameter
        // order.
        EVSPSingleton.getRestApi().checkInternet(this, new BookingSubmitTask(this, chargerId, pointId, connectorId, vehicleId, fees, priceId));
    }

    public void ApplyPromoForCashPayment(final ChargingStationBookingModel bookingdetails) {
        final Double promoPrice = promoDetails == null ? 0 : promoDetails.getPromoValue() == 0 ? 0 : promoDetails.getPromoValue();
        final JsonObject request = new JsonObject();
        // Records the booking with an amount of "0" and the stored discountValue as the promo
        // amount, marked as applied before charging.
        request.addProperty("ActionID", 1);
        request.addProperty("Amount", "0");
        request.addProperty("OperationType", 1);
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId());
        request.addProperty("EmployeeId", PrefrenencesManager.getInstance(BookChargerActivity.this).getEmpID());
        request.addProperty("CreatedBy", PrefrenencesManager.getInstance(BookChargerActivity.this).getEmpID());
        request.addProperty("BookingId", BookingId);
        request.addProperty("IsAfterCharging", false);
        request.addProperty("PromoCodeAmount", discountValue);
        request.addProperty("CPOId", ConfigurationSetting.CPOId);
        request.addProperty("IsPromoApplied", true);
        request.addProperty("IndividualGSTIN", "");
        request.addProperty("CompanyName", "");

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception ex) {
                Toast.makeText(BookChargerActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ApplyDiscountForMonthlyPayment(request).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    Toast toast;
                    // A 200 body is parsed as a double. A non-negative amount closes this screen
                    // and opens the success screen with isCash false; a negative one shows an
                    // error toast. Other codes show the code and message.
                    if (response.code() == Constants.RESULT_OK) {
                        Double amount = Double.parseDouble(String.valueOf(response.body()));
                        if (amount != null) {
                            if (amount >= 0) {
                                Intent intent = new Intent(BookChargerActivity.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingdetails);
                                intent.putExtra("isCash", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // finish is called before startActivity, and the return skips the
                                // toast shown below for the other outcomes.
                                finish();
                                startActivity(intent);
                                return;
                            } else {
                                toast = Toast.makeText(BookChargerActivity.this, R.string.somethingwrong, Toast.LENGTH_LONG);
                            }
                        } else {
                            toast = Toast.makeText(BookChargerActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        toast = Toast.makeText(BookChargerActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(BookChargerActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param pointCapacity double number
     * @param price double factor
     * @param minutes double charging time
     * @return total charging price
     */
    public double getTotalCharginPrice(double pointCapacity, double price, double minutes) {
        // Minutes become hours at DECIMAL64 precision, then hours × capacity × price is returned.
        // 90 minutes, capacity 7.4 and price 12 give 1.5 × 7.4 × 12, about 133.2. A failure
        // returns 0.0.
        BigDecimal hrs = null;
        double var = 0.00;
        double calculationTimeForOneStore = Double.parseDouble(String.valueOf(minutes));
        try {
            hrs = BigDecimal.valueOf(calculationTimeForOneStore).divide(BigDecimal.valueOf(60), MathContext.DECIMAL64);
            var = hrs.doubleValue() * pointCapacity * price;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return var;
    }

    /**
     * @param unitPrice         double parameter
     * @param totalChargingTime double
     * @return String energy
     */
    public String getEnergyConsumed(double unitPrice, double totalChargingTime) {
        // Uses the same minute-to-hour conversion multiplied by one rate, formatted to two
        // decimals. 45 minutes at 22 gives 0.75 × 22 = 16.5, shown as 16.50. A failure returns an
        // empty string.
        String energyConsumed = "";
        try {
            double finalCalculation;
            BigDecimal hrs = null;
            double totalChargingTimeForOneStore = Double.parseDouble(String.valueOf(totalChargingTime));
            hrs = BigDecimal.valueOf(totalChargingTimeForOneStore).divide(BigDecimal.valueOf(60), MathContext.DECIMAL64);
            finalCalculation = hrs.doubleValue() * unitPrice;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            energyConsumed = decimalFormat.format(finalCalculation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return energyConsumed;
    }

    /**
     * @param connectorTypeId int connectorTypeId
     * @param chargerId       int chargerId
     */
    public void getEstimatePrice(int connectorTypeId, int chargerId) {
        // The estimate for the connector type and charger is produced by a PriceEstimator given to
        // checkInternet.
        EVSPSingleton.getRestApi().checkInternet(this, new PriceEstimator(this, connectorTypeId, chargerId));
    }

    /**
     * @param response List<VehicleModel> vehicles, reloaded from the server
     */
    public void setVehicle(List<VehicleModel> response) {
        // The server reload refreshes the spinner and, for corporate users, the auto-complete
        // field and connector types.
        getVehicleList();

    }

    /**
     * @param response List<ConnectorTypeDetailsModel> connectorTypeDetailsModels
     */
    public void setConnector(List<ConnectorTypeDetailsModel> response) {
        // A non-empty list gets a placeholder with id 0 at index 0, and the spinner selects index
        // 1, the first real connector, whose chargers load at once. The list is changed in place,
        // so connectorTypeList holds the placeholder too when it is the argument. An empty list
        // falls back to the station's connectors.
        if (response.size() > 0) {
            ConnectorTypeDetailsModel connectorTypeDetalsModel = new ConnectorTypeDetailsModel();
            connectorTypeDetalsModel.setConnectorType(getResources().getString(R.string.select_pin_type));
            connectorTypeDetalsModel.setConnectorTypeID(0);
            try {
                response.add(0, connectorTypeDetalsModel);
                arrayAdapter = new ArrayAdapter<>(BookChargerActivity.this, R.layout.box_spinner, response);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                connectorTypeSpinner.setAdapter(arrayAdapter);
                if (response.size() > 0) {
                    connectorTypeSpinner.setSelection(1);
                    estimatePrice.setText("\u20B9" + " 0.00");
                    powerConsumed.setText("0.00");
                    getChargingStationChargers(response.get(1).connectorTypeID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setAllConnectorVehicle();
        }
    }

    /**
     * if connectortype not set then this method will be used
     */
    public void setAllConnectorVehicle() {
        // Uses the connector list carried by the station extra, selects its first entry and loads
        // chargers for it. An empty station list makes get(0) throw after the adapter is set; the
        // exception is caught and printed.
        List<ConnectorTypeDetailsModel> connectorTypeArrayList = chargingStationInfoModel.getConnectorTypeDetailsModel();
        final ConnectorTypeDetailsModel connectorTypeDetalsModel;
        connectorTypeDetalsModel = new ConnectorTypeDetailsModel();
        connectorTypeDetalsModel.setConnectorType(getResources().getString(R.string.select_pin_type));
        connectorTypeDetalsModel.setConnectorTypeID(0);
        try {
            arrayAdapter = new ArrayAdapter<>(BookChargerActivity.this, R.layout.box_spinner, connectorTypeArrayList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            connectorTypeSpinner.setAdapter(arrayAdapter);
            connectorTypeSpinner.setSelection(0);
            estimatePrice.setText("\u20B9" + " 0.00");
            powerConsumed.setText("0.00");
            getChargingStationChargers(connectorTypeArrayList.get(0).connectorTypeID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the connector types into the connector spinner, then the vehicle list
     */
    public void getConnectorTypeList() {
        // Requests the organisation's connector types. On success a placeholder with id 0 goes
        // first, the spinner adapter is replaced, and the vehicle list is loaded afterwards.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject request = new JsonObject();
                request.addProperty("ActionID", 14);
                request.addProperty("StatusID", 1);
                request.addProperty("FilterKey", "");
                request.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId());
                BackgroundWorker.createWithMessage(BookChargerActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getConnectorTypeList(request).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ConnectorTypeDetailsModel>> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    connectorTypeList = response.body();
                                    final ConnectorTypeDetailsModel connectorTypeDetalsModel;
                                    connectorTypeDetalsModel = new ConnectorTypeDetailsModel();
                                    connectorTypeDetalsModel.setConnectorType(getResources().getString(R.string.select_pin_type));
                                    connectorTypeDetalsModel.setConnectorTypeID(0);
                                    try {
                                        // The placeholder is inserted into the response list
                                        // itself, so connectorTypeList keeps it.
                                        connectorTypeList.add(0, connectorTypeDetalsModel);
                                        arrayAdapter = new ArrayAdapter<>(BookChargerActivity.this, R.layout.box_spinner, connectorTypeList);
                                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        connectorTypeSpinner.setAdapter(arrayAdapter);
                                        getVehicleList();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else
                                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads the vehicles available for booking and fills the vehicle spinner
     */
    public void getVehicleList() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // The filter values come from preferences. Organisation id and master role id are
                // parsed as numbers, so non-numeric stored values throw before the request is
                // built.
                final CommonFilterModel filter = new CommonFilterModel();
                filter.setStatusID(5);
                filter.setActionID(2);
                filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId()));
                filter.setFilterKey(PrefrenencesManager.getInstance(BookChargerActivity.this).getEmpID());
                filter.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(BookChargerActivity.this).getMasterRoleId()));
                filter.setApp(true);
                BackgroundWorker.createWithMessage(BookChargerActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getVehicleListForBooking(filter).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    // The same response list is stored in three fields, so the
                                    // reverse and swap below also reorder corporateVehicleListrt
                                    // and vehicleModels.
                                    vehicleModelArrayList = (ArrayList<VehicleModel>) response.body();
                                    corporateVehicleListrt = (ArrayList<VehicleModel>) response.body();
                                    vehicleModels =  response.body();
                                    if (PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID() > 0) {
                                        if (vehicleModelArrayList.size() > 0) {
                                            // setText fires the vehicle text watcher, which can
                                            // clear vehicleId, so the id is assigned after
                                            // setText. For corporate users, vehicleId holds the
                                            // first entry's corporate vehicle id, which drives the
                                            // connector lookup.
                                            vehicle.setText(vehicleModelArrayList.get(0).getRegistrationNumber());
                                            vehicleId = (vehicleModelArrayList.get(0).getCorporateVehicleId());
                                            corporateVehicleId = vehicleId;
                                            getConnectorByVehicleId(corporateVehicleId);
                                            if (vehicleNumber != null) {
                                                vehicleNumber.setText(vehicleModelArrayList.get(0).getRegistrationNumber());
                                            }
                                        } else {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_vehicle_assign_autocomplete));
                                        }
                                    }

                                    // The list is reversed, then the last matching entry in
                                    // reversed order is swapped to the front. Corporate users
                                    // match entries with a corporate id and the update flag;
                                    // others match personal preferred entries. Reversed [A, B, C]
                                    // with B matching becomes [B, A, C].
                                    Collections.reverse(vehicleModelArrayList);

                                    int positionPrefered = -1;
                                    int positionPreferedUpdate = -1;

                                    for (int i = 0; i < vehicleModelArrayList.size(); i++) {
                                        VehicleModel vehicleModel = vehicleModelArrayList.get(i);
                                        if (vehicleModel.isPrefered() && vehicleModel.getCorporateVehicleId() == 0) {
                                            positionPrefered = i;
                                        }
                                        if (vehicleModel.getCorporateVehicleId() > 0 && vehicleModel.isPreferredUpdate()) {
                                            positionPreferedUpdate = i;
                                        }
                                    }
                                    if (PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID() > 0) {
                                        if (positionPreferedUpdate != -1) {
                                            Collections.swap(vehicleModelArrayList, 0, positionPreferedUpdate);
                                        }
                                    } else {
                                        if (positionPrefered != -1) {
                                            Collections.swap(vehicleModelArrayList, 0, positionPrefered);
                                        }
                                    }
                                    try {
                                        // The adapter shows the reordered list, and the spinner
                                        // then reports its selection to the listener set in
                                        // onCreate.
                                        vehicleListAdapter = new ArrayAdapter<>(BookChargerActivity.this, R.layout.box_spinner, vehicleModelArrayList);
                                        vehicleListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        vehicleNumberSpinner.setAdapter(vehicleListAdapter);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    if (vehicleModelArrayList.size() == 0) {
                                        vehicleCheck = true;
                                    }

                                } else
                                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * @param data String parameter data
     */
    public void lastPaymentPending(String data) {
        //this method is used to display payment past due message
        final AlertDialog.Builder dialogBuilder;
        // Shows a non-cancelable notice. The layout's logout and pay buttons are relabelled as
        // booking details and cancel. The first closes the dialog and opens
        // ChargingBookingIdActivity; the second only closes it.
        LayoutInflater inflater;
        View dialogView;
        final TextView alertMessage;
        Button bookingDetails, cancel;
        dialogBuilder = new AlertDialog.Builder(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.pending_alert_message_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        alertMessage = dialogView.findViewById(R.id.alertMessage);
        bookingDetails = dialogView.findViewById(R.id.logout);
        cancel = dialogView.findViewById(R.id.pay);
        TextView title = dialogView.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        bookingDetails.setText(getResources().getString(R.string.booking_details));
        cancel.setText(getResources().getString(R.string.cancel));
        alertMessage.setText(getResources().getString(R.string.go_to_booking));
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bookingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** Close dialog and navigate to booking details screen*/
                dialog.dismiss();
                EVSPSingleton.getInstance().navigateTo(BookChargerActivity.this, ChargingBookingIdActivity.class);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * @param filterKey String parameter filterKey
     */
    public void getCorporateDriverAssignedVehicles(String filterKey, final boolean isGetVehicleListInSuccess) {
        // Searches vehicles matching the typed text for the user's role, employee and
        // organisation. With the flag false, the results feed the suggestions. With it true, as
        // validate passes it, the last vehicle of a non-empty result becomes the selection, so
        // three matches select the third. An empty result leaves vehicleId as it was.
        final JsonObject request = new JsonObject();
        request.addProperty("ActionID", 46);
        request.addProperty("StatusID", 1);
        request.addProperty("FilterKey", filterKey);
        request.addProperty("RoleID", PrefrenencesManager.getInstance(BookChargerActivity.this).getRoleId());
        request.addProperty("MasterRoleId", PrefrenencesManager.getInstance(BookChargerActivity.this).getMasterRoleId());
        request.addProperty("EmployeeId", PrefrenencesManager.getInstance(BookChargerActivity.this).getEmpID());
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId());
        BackgroundWorker.createWithMessage(BookChargerActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CorporateVehiclesAutoComplete(request).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // The field is pointed at the new result; the old list object is left
                            // as it is for the spinner adapter and the add-vehicle dialog.
                            vehicleModelArrayList = (ArrayList<VehicleModel>) response.body();
                            if (!isGetVehicleListInSuccess) {
                                if (vehicleModelArrayList != null) {
                                    adapterVehicle.setData(vehicleModelArrayList);
                                    adapterVehicle.notifyDataSetChanged();
                                }
                            } else {
                                if (vehicleModelArrayList.size() > 0) {
                                    for (int i = 0; i < vehicleModelArrayList.size(); i++) {
                                        selectedVehicleModel = vehicleModelArrayList.get(i);
                                    }
                                    vehicleId = selectedVehicleModel.VehicleID;
                                }

                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param vehicleId int parameter vehicleId
     */
    public void getConnectorByVehicleId(int vehicleId) {
        // Fetches the connector types that fit the vehicle. An empty result uses the station's
        // connector list; a non-empty one goes through setConnector, which adds the placeholder
        // and selects the first real entry. Either way, chargers reload.
        final JsonObject request = new JsonObject();
        request.addProperty("VehicleID", vehicleId);
        request.addProperty("MasterRoleId", PrefrenencesManager.getInstance(BookChargerActivity.this).getMasterRoleId());
        request.addProperty("OrganizationId", Integer.parseInt(PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetConnectorByVehicleId(request).execute();
            }

            @Override
            public void onSuccess(Response<List<ConnectorTypeDetailsModel>> response) {
                if (response != null){
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        connectorTypeList = response.body();
                        if (connectorTypeList.size() <= 0) {
                            setAllConnectorVehicle();
                        } else {
                            try {
                                setConnector(connectorTypeList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }}
        });
    }

    /**
     * Posts a cancel request for the given booking id, with fixed status and payment values. A 200
     * response changes nothing on screen; other codes show the code and message.
     */
    public void cancelBooking(int chargingStationBookingId) {
        final JsonObject request = new JsonObject();
        request.addProperty("ActionID", 45);
        request.addProperty("StatusID", 3);
        request.addProperty("ChargingStationBookingId", chargingStationBookingId);
        request.addProperty("PaymentStatus", 7);
        request.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(BookChargerActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().cancelChargingStationBooking(request).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        try {
                            response.body().getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * @param dateTime date and time as yyyy-MM-dd HH:mm:ss
     * @return time as HH:mm, empty if it cannot be parsed
     */
    public String convertDateTimeToTime(String dateTime) {
        // Keeps only the hour and minute, so a value whose time part is 14:05:00 yields 14:05.
        // Text that does not match yyyy-MM-dd HH:mm:ss yields an empty string.
        try {
            Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            return new SimpleDateFormat("HH:mm").format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @param bookingType int booking type
     * @param isPayNow    boolean pay now flag
     */
    public void insertOtpForBooking(int bookingType, boolean isPayNow) {
        // Builds the OTP request from the bookingModel field, taking the booking type and pay-now
        // flag from the caller and sending IsFreeCharge as false.
        final JsonObject request = new JsonObject();
        new JsonObject();
        request.addProperty("ActionID", 0);
        request.addProperty("BookingType", bookingType);
        request.addProperty("ChargingStationChargerId", bookingModel.getChargingStationChargerId());
        request.addProperty("ChargingStationId", bookingModel.getChargingStationId());
        request.addProperty("DateForBooking", bookingModel.getDateForBooking());
        request.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(BookChargerActivity.this).getName());
        request.addProperty("InTime", bookingModel.getInTime());
        request.addProperty("MobileNumber", PrefrenencesManager.getInstance(BookChargerActivity.this).getMobileNumber());
        request.addProperty("OutTime", bookingModel.getOutTime());
        request.addProperty("ChargerPointID", bookingModel.getChargingPointId());
        request.addProperty("ChargingFee", bookingModel.getChargingAmmount());
        request.addProperty("ConnectorSequenceId", bookingModel.getConnectorSequenceId());
        request.addProperty("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        request.addProperty("CreatedOn", bookingModel.getCreatedOn());
        request.addProperty("CreatedBy", PrefrenencesManager.getInstance(BookChargerActivity.this).getEmpID());
        request.addProperty("PriceID", bookingModel.getPriceId());
        request.addProperty("VehicleRegistrationNumber", bookingModel.getVehicleRegistrationNumber());
        request.addProperty("BookingInTime", bookingModel.getBookingInTimeWithDate());
        request.addProperty("BookingOutTime", bookingModel.getBookingOutTimeWithDate());
        request.addProperty("ChargerCode", bookingModel.getChargerCode());
        request.addProperty("ChargingStationName", bookingModel.getChargingStationName());
        request.addProperty("IsPayNow", isPayNow);
        request.addProperty("IsFreeCharge", false);
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Object>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(request).execute().body();
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    JsonObject params = (JsonObject) data;
                    try {
                        // Reads ResponseMessage, ErrorCode, BookingId and Id_Tag; a missing key
                        // throws and shows the generic error. The tag is stored on bookingModel
                        // before the error code is checked, so it is kept on failure too. Error 0
                        // closes this screen and opens the success screen with the model.
                        String message = params.get("ResponseMessage").getAsString();
                        int error = params.get("ErrorCode").getAsInt();
                        params.get("BookingId").getAsString();
                        String idTag = params.get("Id_Tag").getAsString();
                        bookingModel.setId_Tag(idTag);
                        if (error == 0) {
                            Intent intent = new Intent(BookChargerActivity.this, BookingSuccessActivity.class);
                            intent.putExtra("bookingdetails", bookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        } else {
                            EVSPSingleton.getInstance().showToast(message);
                        }
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * @param bookingdetails objects
     */
    public void insertOtpForBooking(final ChargingStationBookingModel bookingdetails) {
        // Builds the OTP request from the given booking, with booking type 1, CreatedOn as the
        // current time in yyyy-MM-dd HH:mm, and the charger code from the chargerCode field.
        final String CreatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        final JsonObject request = new JsonObject();
        request.addProperty("ActionID", 0);
        request.addProperty("BookingType", 1);
        request.addProperty("ChargingStationChargerId", bookingdetails.getChargingStationChargerId());
        request.addProperty("ChargingStationId", bookingdetails.getChargingStationId());
        request.addProperty("DateForBooking", bookingdetails.getDateForBooking());
        request.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(BookChargerActivity.this).getName());
        request.addProperty("InTime", bookingdetails.getInTime());
        request.addProperty("MobileNumber", PrefrenencesManager.getInstance(BookChargerActivity.this).getMobileNumber());
        request.addProperty("OutTime", bookingdetails.getOutTime());
        request.addProperty("ChargerPointID", bookingdetails.getChargingPointId());
        request.addProperty("ChargingFee", bookingdetails.getChargingAmmount());
        request.addProperty("ChargingStationBookingId", bookingdetails.getChargingStationBookingId());
        request.addProperty("CreatedOn", CreatedOn);
        request.addProperty("CreatedBy", PrefrenencesManager.getInstance(BookChargerActivity.this).getEmpID());
        request.addProperty("PriceID", bookingdetails.getPriceId());
        request.addProperty("VehicleRegistrationNumber", bookingdetails.getVehicleRegistrationNumber());
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId());
        // Full date-times are built by appending seconds: an in time of 14:00 becomes the booking
        // date, a space, then 14:00:00.
        request.addProperty("BookingInTime", bookingdetails.getDateForBooking() + " " + bookingdetails.getBookingInTime() + ":00");
        request.addProperty("BookingOutTime", bookingdetails.getDateForBooking() + " " + bookingdetails.getBookingOutTime() + ":00");
        request.addProperty("ChargerCode", chargerCode);

        BackgroundWorker.createWithTitleRes(BookChargerActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(request).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                int result = response.code();
                if (response != null) {
                    if (result == Constants.RESULT_OK) {
                        JsonObject params = response.body();
                        try {
                            String message = params.get("ResponseMessage").getAsString();
                            int error = params.get("ErrorCode").getAsInt();
                            String bookingId = params.get("BookingId").getAsString();
                            String Id_Tag = params.get("Id_Tag").getAsString();
                            // On error 0 the success screen opens with the passed booking, without
                            // the CLEAR_TOP flag the other overload adds. Otherwise the server
                            // message is shown.
                            if (error == 0) {
                                Intent intent = new Intent(BookChargerActivity.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingdetails);
                                finish();
                                startActivity(intent);
                            } else {
                                EVSPSingleton.getInstance().showToast(message);
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } else if (result == Constants.Unauthorized) {
                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                } else {
                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                }

            }
        });

    }

    /**
     * Reads the booking's configuration and copies four flags into the static
     * ConfigurationSetting, where they persist for later screens. Monthly payment for a corporate
     * user leads to the discount check, then the promo or OTP call. Any other case opens the
     * payment activity without finishing this screen.
     */
    public void GetBookingConfigurationDetails(final ChargingStationBookingModel bookingdetails) {
        final JsonObject request = new JsonObject();
        request.addProperty("BookingId", bookingdetails.getChargingStationBookingId());
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookChargerActivity.this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<GetBookingConfigurationModel>>() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<GetBookingConfigurationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBookingConfigurationDetails(request).execute();
            }

            @Override
            public void onSuccess(Response<GetBookingConfigurationModel> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            GetBookingConfigurationModel chargingDetails = response.body();
                            ConfigurationSetting.Paymentincorporateonmonthlybasis = chargingDetails.isPaymentOnMonthlyBasis();
                            ConfigurationSetting.AuthorizationCodeNeededforCorporateUser = chargingDetails.isAuthorizationCodeFeature();
                            ConfigurationSetting.isApplicableCorporateWallet = chargingDetails.isCorporateWalletEnable();
                            ConfigurationSetting.OTPAuthorization = chargingDetails.isOTPAuthorization();

                            if (ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(BookChargerActivity.this).getCorporateID() > 0) {
                                getDiscountCodeDetails(bookingdetails);
                            } else {
                                Intent i = new Intent(BookChargerActivity.this, PayWithPaytm.class);
                                i.putExtra("bookingdetails", bookingdetails);
                                startActivity(i);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This method is used to display the emergency notice for book now
     */
    public void emergencyOnForBookNow() {
        // Shows a non-cancelable notice whose button dismisses it and reloads chargers for the
        // current connector.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BookChargerActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.error_message_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button submit = (Button) dialogView.findViewById(R.id.submitBtn);
        alertMessage.setText(getResources().getString(R.string.book_now_emergency_on));
        final AlertDialog dialog = dialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getChargingStationChargers(connectorId);
            }
        });
        dialog.show();
    }

    /**
     * @param filterKey String parameter filterKey
     */
    public void showCorporateVehicle(String filterKey, Boolean isAutoComplete) {
        // With isAutoComplete false, the suggestions get the full corporate list and filterKey is
        // ignored. With true, every vehicle whose registration number contains filterKey
        // (case-sensitive) becomes selectedVehicleModel. Each one with a positive id sets
        // vehicleId and starts a connector lookup, so two matches start two lookups and the last
        // one sets vehicleId.
        searchCorporateVehicleListrt.clear();
        VehicleModel vehicleModel;
        if (!isAutoComplete) {
            adapterVehicle.setData(corporateVehicleListrt);
            adapterVehicle.notifyDataSetChanged();

        } else {
            for (int i = 0; i < corporateVehicleListrt.size(); i++) {
                String vehiclenumber = corporateVehicleListrt.get(i).getRegistrationNumber();
                if (vehiclenumber.contains(filterKey)) {
                    vehicleModel = corporateVehicleListrt.get(i);
                    selectedVehicleModel = vehicleModel;
                    int selectedVehicleId = selectedVehicleModel.VehicleID;
                    if (selectedVehicleId > 0) {
                        vehicleId = selectedVehicleId;
                        getConnectorByVehicleId(vehicleId);
                    }
                }
            }
        }
    }


}
