package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.adapter.BookChargerNowAdapter;
import com.calrano.adapter.CustomTimePickerDialog;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookingDetailsModel;
import com.calrano.model.BookingResponseModel;
import com.calrano.model.CalculateTaxPreBooking;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationChargerDetailModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.GetBookingConfigurationModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.TaxBeforeChargingModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimeDialog;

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
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
@Keep
public class BookChargerNowActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Receives the date picked in the dialog built by selectBookingDate. It is assigned in
     * onCreate, so that dialog must not open before onCreate has run.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    /**
     * Backs the vehicle spinner: getVehicleList fills it with the server list reversed, the
     * preferred vehicle swapped to index 0 and a "+ Add vehicle" entry appended last.
     * getCorporateDriverAssignedVehicles can later replace it with search results, and the spinner
     * listener and chargingBookingDetails both read whichever list it holds at that moment.
     */
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();
    /**
     * getVehicleList sets this to the very same list object as vehicleModelArrayList, so the
     * reversal, swap and appended add entry done there show up here too. showCorporateVehicle
     * searches it locally without a request.
     */
    private ArrayList<VehicleModel> corporateVehicleListrt = new ArrayList<>();
    private ArrayList<VehicleModel> searchCorporateVehicleListrt = new ArrayList<>();
    LinearLayout bookingDateLl, inTimeLl, outTimeLl, timeLL, timeInputLL;
    EditText bookingDate, inTime, outTime, powerConsumed;
    TextView addVehicleLink, estimatePrice;
    TextView noAvailablePoint;
    Spinner vehicleNumberSpinner, connectorTypeSpinner;
    ArrayAdapter<VehicleModel> vehicleListAdapter;
    ArrayAdapter<ConnectorTypeDetailsModel> arrayAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    BookChargerNowAdapter bookChargerNowAdapter;
    ChargingStationInfoModel chargingStationInfoModel;
    QuickChargeBookingModel quickChargeBookingModel;
    GetPromoCodeDetailsModel promoDetails;
    ChargingStationChargerDetailModel chargingStationChargerDetailModel;
    int connectorId;
    /**
     * Server id of the booking created by postBookingDetails, taken from a positive result code.
     * getDiscountCodeDetails and ApplyPromoForCashPayment send it; it stays 0 until a booking
     * succeeds.
     */
    int BookingId = 0;
    RadioButton sortByCapacity, sortByPrice;
    /**
     * Zero means no vehicle chosen, and validate then asks for one or looks one up. Any edit of
     * the autocomplete text that passes the length check resets it to 0, so a vehicle must be
     * picked again after typing.
     */
    int vehicleId = 0;
    /**
     * Must be above zero to book a charger at a station whose type is "Captive", as
     * chargingBookingDetails checks. Spinner picks set it from getCorporateVehicleId, autocomplete
     * picks from VehicleID.
     */
    int corporateVehicleId = 0;
    /**
     * This and transactionFeeDiscount come from the intent with default 0 and go unchanged into
     * every BookChargerNowAdapter built by setRecyclerView.
     */
    int discountPerUnit = 0;
    int transactionFeeDiscount = 0;
    /**
     * Starts at 0 so the first connector spinner callback, which fires once an adapter is first
     * set, does not query chargers; every later pick does.
     */
    int count = 0;
    int finalPriceId = 0;
    /**
     * Default hour and minute for the clock picker in selectOutTime, which steps them 15 minutes
     * on before showing. The in-time pickers write them.
     */
    int outHour, outMinute;
    /**
     * Matches the dd-MM-yyyy text of the booking date field; mDateSetListener parses the picked
     * date with it.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Parses selectedInDateTime and selectedOutDateTime, the "yyyy-MM-dd HH:mm" strings that
     * validate, setRecyclerView and the out-time picker compare.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    AutoCompleteTextView vehicle;
    /**
     * currentDate is the moment onCreate ran, time of day included; dateObj holds the last parsed
     * booking date.
     */
    private Date currentDate, dateObj;
    private AutoCompleteVehicleAdapter vehicleAutoCompleteListAdapter;
    /**
     * Filled from the charger row and the selected times after postBookingDetails succeeds, then
     * passed through the tax and configuration steps; insertOtpForBooking(int, boolean) sends it.
     */
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    String todayDate;
    /**
     * In and out times as "HH:mm", sent as InTime and OutTime when booking.
     */
    String selectedInTime, selectedOutTime;
    /**
     * Same moments as "yyyy-MM-dd HH:mm". The charger query sends them as the booking window, and
     * postBookingDetails appends ":00" for the booking times.
     */
    String selectedInDateTime, selectedOutDateTime;
    String vehicleNumber = "";
    String dateOfBookingViewSchedule, minConsumptionForTransactionFee;
    /**
     * discountValue holds the discount returned by getDiscountCodeDetails and is sent as
     * PromoCodeAmount by ApplyPromoForCashPayment.
     */
    String discountValue, transactionFee;
    /**
     * Subscription discount details for the chosen vehicle type, replaced when
     * GetSubscriptionDetails succeeds. postBookingDetails adds its transaction charges to the
     * charger's transaction fee.
     */
    DiscountDetailModel informations = new DiscountDetailModel();
    int pointId, chargerID, hour, minute;
    int selectedChargerId;
    List<ConnectorTypeDetailsModel> connectorTypeList;
    List<VehicleModel> vehicleModels;
    /**
     * Vehicle last chosen from the spinner, the autocomplete list or a corporate search;
     * setRecyclerView passes it to BookChargerNowAdapter.
     */
    VehicleModel selectedVehicleModel;
    int vehicleTypeId = 0;
    /**
     * Becomes true once the autocomplete list has been loaded more than once;
     * chargingBookingDetails then requires the typed text to equal a registration number in
     * vehicleModelArrayList.
     */
    Boolean isVehiclechanged = false;
    /**
     * Counts autocomplete list loads; only the first one leaves isVehiclechanged false.
     */
    int countNumber = 0;
    /**
     * Chargers returned by the last available-charger query, before setRecyclerView filters them;
     * null until that query succeeds.
     */
    List<QuickChargeBookingModel> quickChargeBookingModels;

    /**
     * Wraps the base context with the locale kept by the preferences manager, so strings and
     * resources for this screen resolve in that language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    /**
     * Binds the views, reads the station, the reference charger row and the discounts from the
     * intent, sets default times, wires every listener, and starts the vehicle list load that
     * drives the rest of the flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme goes in before setContentView so the inflated layout picks up its colours.
        EVSPSingleton.setTheme(BookChargerNowActivity.this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.book_charger_now);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.book_charger);
        vehicleNumberSpinner = findViewById(R.id.vehicleNumberSpinner);
        connectorTypeSpinner = findViewById(R.id.connectorType);
        noAvailablePoint = findViewById(R.id.noAvailablePoint);
        bookingDateLl = findViewById(R.id.bookingDateLl);
        bookingDate = findViewById(R.id.bookingDate);
        inTime = findViewById(R.id.inTime);
        inTimeLl = findViewById(R.id.inTimeLl);
        outTimeLl = findViewById(R.id.outTimeLl);
        outTime = findViewById(R.id.outTime);
        addVehicleLink = findViewById(R.id.addVehicleLink);
        recyclerView = findViewById(R.id.chargers_recyclerView);
        estimatePrice = findViewById(R.id.estimatePrice);
        powerConsumed = findViewById(R.id.powerConsumed);
        timeLL = findViewById(R.id.timeLL);
        timeInputLL = findViewById(R.id.timeInputLL);
        sortByCapacity = findViewById(R.id.sortByCapacity);
        sortByPrice = findViewById(R.id.sortByPrice);
        vehicle = findViewById(R.id.instantvehiclenumber);

        // Booking screen mode 3 hides both time rows; the times set by setDefaultInTime still
        // apply to every query and booking.
        if (ConfigurationSetting.BookingScreen == 3) {
            timeLL.setVisibility(View.GONE);
            timeInputLL.setVisibility(View.GONE);
        }
        // Absent extras leave the models null and the discounts 0; an extra of another type throws
        // a cast exception that is only printed. Later calls that read chargingStationInfoModel or
        // quickChargeBookingModel depend on both being present.
        try {
            chargingStationInfoModel = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
            quickChargeBookingModel = (QuickChargeBookingModel) getIntent().getSerializableExtra("chargeBookingModel");
            discountPerUnit = getIntent().getIntExtra("discountPerUnit", 0);
            transactionFeeDiscount = getIntent().getIntExtra("transactionFeeDiscount", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Master role ids 5 and 2 hide the add-vehicle link; INVISIBLE keeps its space in the
        // layout. parseInt throws NumberFormatException if the stored role id is not a number.
        if (Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 5 || Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 2) {
            addVehicleLink.setVisibility(View.INVISIBLE);
        }

        // Today's date in dd-MM-yyyy; selectInTime compares the date field text with it to block
        // past times on the current day.
        SimpleDateFormat timeFormate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        todayDate = timeFormate.format(Calendar.getInstance().getTime());
        bookingDate.setText(todayDate);
        currentDate = Calendar.getInstance().getTime();

        // Fills default in and out times before any listener or request runs, so the first charger
        // query already has a window.
        setDefaultInTime();

        inTime.setOnClickListener(this);
        inTimeLl.setOnClickListener(this);
        bookingDateLl.setOnClickListener(this);
        outTimeLl.setOnClickListener(this);
        outTime.setOnClickListener(this);
        bookingDate.setOnClickListener(this);
        addVehicleLink.setOnClickListener(this);
        sortByPrice.setOnClickListener(this);
        sortByCapacity.setOnClickListener(this);

        // Hides the cursor on every editor action, and hides the keyboard for the Enter key.
        // Returning false lets the field run its usual action as well.
        vehicle.setOnEditorActionListener((v, actionId, event) -> {
            vehicle.setCursorVisible(false);
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(vehicle.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        });

        vehicle.setOnClickListener(editTextClickListener);
        vehicleAutoCompleteListAdapter = new AutoCompleteVehicleAdapter(this, R.layout.list_number);
        // Suggestions appear once two characters are typed; the list inside the adapter is set by
        // getCorporateDriverAssignedVehicles or showCorporateVehicle.
        vehicle.setThreshold(2);
        vehicle.setAdapter(vehicleAutoCompleteListAdapter);
        vehicle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Corporate users whose settings forbid changing vehicle search the list already
                // loaded; everyone else queries the server once the text has at least three
                // characters. Example: typing "AB" returns early and keeps the current vehicleId,
                // while "ABC" starts a search and then clears vehicleId.
                if (PrefrenencesManager.getInstance(BookChargerNowActivity.this).getCorporateID() > 0) {
                    if (!ConfigurationSetting.CanChangeVehicle) {
                        vehicle.setEnabled(true);
                        showCorporateVehicle(s.toString(), false);

                    } else {
                        vehicle.setEnabled(true);
                        if (s.toString().length() <= 2) {
                            return;
                        }
                        getCorporateDriverAssignedVehicles(s.toString(), false);
                    }
                } else {
                    if (s.toString().length() <= 2) {
                        return;
                    }
                    getCorporateDriverAssignedVehicles(s.toString(), false);
                }
                // Reached only past the length checks; from here the typed text names no picked
                // vehicle until one is chosen from the suggestions or found by validate.
                vehicleId = 0;


            }


        });

        vehicle.setOnItemClickListener((parent, view, position, id) -> {
            // Autocomplete picks take VehicleID for both vehicleId and corporateVehicleId, keep
            // the registration number, then load the connectors that vehicle supports.
            selectedVehicleModel = (VehicleModel) parent.getAdapter().getItem(position);
            vehicleId = selectedVehicleModel.VehicleID;
            corporateVehicleId = vehicleId;
            vehicleNumber = selectedVehicleModel.getRegistrationNumber();


            getConnectorByVehicleId(vehicleId);
        });


        // End users and users without a corporate ID pick from the spinner; other corporate users
        // type into the autocomplete field.
        if (PrefrenencesManager.getInstance(this).getIsEndUser() || PrefrenencesManager.getInstance(this).getCorporateID() == 0) {
            vehicle.setVisibility(View.GONE);
            vehicleNumberSpinner.setVisibility(View.VISIBLE);
        } else {
            vehicle.setVisibility(View.VISIBLE);
            vehicleNumberSpinner.setVisibility(View.GONE);
        }

        connectorTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every pick records the connector type; the charger query runs only from the
                // second callback on, as count controls.
                ConnectorTypeDetailsModel connectorTypeDetailsModel = (ConnectorTypeDetailsModel) parent.getItemAtPosition(position);
                connectorId = connectorTypeDetailsModel.getConnectorTypeID();
                if (count > 0)
                    getQuickChargeByConnectorType(connectorId);
                count = 1;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The request is asynchronous, so the spinner listener below is in place before its
        // adapter arrives.
        getVehicleList();
        vehicleNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the "+ Add vehicle" entry appended by getVehicleList, so
                // choosing it opens the add dialog instead of selecting a vehicle. When the server
                // returns no vehicles that entry sits at position 0, which the spinner selects on
                // its own.
                if (position == vehicleModelArrayList.size() - 1) {
                    Dialog dialog = new AddVehicleForQuickChargeDialog(BookChargerNowActivity.this, vehicleModels);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // Other picks load subscription details for the vehicle type and the
                    // connectors for the vehicle; both requests run asynchronously and may finish
                    // in either order.
                    selectedVehicleModel = (VehicleModel) parent.getItemAtPosition(position);
                    vehicleId = vehicleModelArrayList.get(position).getVehicleID();
                    vehicleTypeId = vehicleModelArrayList.get(position).getVehicleTypeId();
                    GetSubscriptionDetails(vehicleTypeId);
                    getConnectorByVehicleId(vehicleId);
                    corporateVehicleId = vehicleModelArrayList.get(position).getCorporateVehicleId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mDateSetListener = (view, year, month, dayOfMonth) -> {
            // DatePicker months are 0-based, hence the +1. The branches zero-pad day and month
            // into dd-MM-yyyy; example: day 5 of month index 2 gives "05-03-" followed by the
            // year.
            month = month + 1;
            String date = "";
            if (month < 10) {
                String monthString = month + "";
                if (dayOfMonth < 10) {
                    date = "0" + dayOfMonth + '-' + '0' + monthString + '-' + year;
                } else {
                    date = dayOfMonth + "-" + '0' + monthString + '-' + year;
                }

            } else {
                date = dayOfMonth + "-" + month + "-" + year;
                if (dayOfMonth < 10) {
                    date = "0" + dayOfMonth + "-" + month + "-" + year;
                }
            }

            try {
                // If parsing fails dateObj keeps its previous value and the comparison below uses
                // that.
                dateObj = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A date before today falls back to today's date
            if (currentDate.compareTo(dateObj) > 0) {
                // currentDate keeps the time of day from onCreate while dateObj is midnight, so
                // picking today also counts as earlier and is rebuilt here as today's date. The
                // toast only appears when the day of month differs, so today itself passes
                // silently.
                Calendar cal = Calendar.getInstance();
                int year1 = cal.get(Calendar.YEAR);
                int month1 = cal.get(Calendar.MONTH) + 1;
                int dayOfMonth1 = cal.get(Calendar.DAY_OF_MONTH);
                if (dayOfMonth != dayOfMonth1) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.canNotSelectPastDate));
                }
                if (month1 < 10) {
                    if (dayOfMonth1 < 10) {
                        date = "0" + dayOfMonth1 + "-0" + month1 + "-" + year1;
                    } else {
                        date = dayOfMonth1 + "-0" + month1 + "-" + year1;
                    }
                } else {
                    date = dayOfMonth1 + "-" + month1 + "-" + year1;
                    if (dayOfMonth1 < 10) {
                        date = "0" + dayOfMonth1 + "-" + month1 + "-" + year1;
                    }
                }
            }

            // With an in time present, the charger query reruns when the out string sorts after
            // the in string, which for "yyyy-MM-dd HH:mm" text matches time order. The picked date
            // itself does not change selectedInDateTime or selectedOutDateTime.
            if (inTime.getText().toString().length() > 0) {
                if (selectedOutDateTime.compareTo(selectedInDateTime) > 0) {
                    getQuickChargeByConnectorType(connectorId);
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.inValidOutTime));
                }
            }
            // The field text is updated after the query; the query reads the selected date-time
            // fields, not this text.
            bookingDate.setText(date);


        };
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
            // CanChangeVehicle is read right after the settings call; when true the autocomplete
            // field stays editable, otherwise it is disabled.
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());
            if (ConfigurationSetting.CanChangeVehicle)
                vehicle.setEnabled(true);
            else
                vehicle.setEnabled(false);
        }
    }

    private void selectBookingDate(View view) {
        // Limits the picker from today to today plus MaxBookingDays; example: a limit of 7 lets
        // the user choose up to seven days ahead.
        int maxBookingDayLimit = ConfigurationSetting.MaxBookingDays;

        Calendar calendar = Calendar.getInstance();
        int year_x = calendar.get(Calendar.YEAR);
        int month_x = calendar.get(Calendar.MONTH);
        int day_x = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(BookChargerNowActivity.this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, mDateSetListener, year_x, month_x, day_x);
        // Starting one second before now keeps today inside the allowed range.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        calendar.add(Calendar.DAY_OF_MONTH, maxBookingDayLimit);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());


        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Separate if statements rather than else-if; each test names different views, so a click
        // matches at most one of them.
        if (view == outTime || view == outTimeLl)
            selectOutDateTimePicker();
        if (view == inTime || view == inTimeLl)
            selectInDateTimePicker();

        if (view == addVehicleLink) {
            Dialog dialog = new AddVehicleForQuickChargeDialog(this, vehicleModels);
            dialog.setCancelable(false);
            dialog.show();
        }

        if (view == bookingDate || view == bookingDateLl) {
            selectBookingDate(view);
        }
        // Sorting only runs once setRecyclerView has built an adapter. The theme name picks the
        // drawable pair that shows the capacity segment filled; any theme not listed uses the
        // default pair.
        if (view == sortByCapacity && bookChargerNowAdapter != null) {

            String colorName = PrefrenencesManager.getInstance(this).getThemeColor();
            switch (colorName) {
                case "Prozeal":
                case "Blue":
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_blue, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side_blue, null));

                    break;
                case "Mobilane":
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_mobilane, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side_mobilane, null));
                    break;
                case "IOCL":
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_iocl, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side_iocl, null));
                    break;
                default:
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side, null));
                    break;

            }

            bookChargerNowAdapter.sortByCapacity();

        }
        // Same drawable swap for price, with the price segment filled. Here a theme name outside
        // the listed cases returns before sortByPrice runs, leaving the list order as it was.
        if (view == sortByPrice && bookChargerNowAdapter != null) {
            String colorName = PrefrenencesManager.getInstance(this).getThemeColor();
            switch (colorName) {
                case "Prozeal":
                case "Blue":
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.round_left_side_blue, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_blue, null));
                    break;
                case "Mobilane":
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.round_left_side_mobilane, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_mobilane, null));
                    break;
                case "IOCL":
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.round_left_side_iocl, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_iocl, null));
                    break;
                case "Green":
                    sortByCapacity.setBackground(getResources().getDrawable(R.drawable.round_left_side, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill, null));
                    break;
                default:
                    return;

            }
            bookChargerNowAdapter.sortByPrice();
        }

    }

    /**
     * Returns today's date plus a time, in "yyyy-MM-dd HH:mm". From 23:16 to 23:59 it moves the
     * booking date field to tomorrow and keeps the time as given. Otherwise it rounds the minute
     * up to the next quarter hour: 14:07 becomes 14:15, 14:20 becomes 14:30 and 22:50 becomes
     * 23:00, while exact quarters such as 14:30 stay. The date part is always today.
     */
    private String setCurrentTimeTo15MinFormat(int minute, int hour) {
        String timeString = "";
        if (hour > 22 && minute > 15) {
            Date date = new Date();


            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            Date nextDate = cal.getTime();

            String strDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(nextDate);
            bookingDate.setText(strDate);


            SimpleDateFormat updatedFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date2 = Calendar.getInstance().getTime();
            String formattedDate = updatedFormatDate.format(date2);
            timeString = formattedDate + " " + String.format("%02d:%02d", hour, minute);
        } else {
            // minute / 15 picks the quarter and minute % 15 tells whether it already sits on a
            // boundary; a remainder in the last quarter rolls to the next hour. Hour 23 with
            // minutes above 15 never reaches here, so the hour cannot pass 23.
            int roundedMinute = minute / 15;
            int remainingMinute = minute % 15;
            if (roundedMinute == 0 && remainingMinute != 0) {

                minute = 15;
            } else if (roundedMinute == 1 && remainingMinute != 0) {
                minute = 30;
            } else if (roundedMinute == 2 && remainingMinute != 0) {
                minute = 45;
            } else if (roundedMinute == 3 && remainingMinute != 0) {
                minute = 0;
                hour = hour + 1;
            }

            SimpleDateFormat updatedFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date2 = Calendar.getInstance().getTime();
            String formattedDate = updatedFormatDate.format(date2);
            timeString = formattedDate + " " + String.format("%02d:%02d", hour, minute);

        }
        return timeString;
    }

    /**
     * Sets the default in time to 30 minutes from now and the default out time to one hour after a
     * rounded base time, filling both the display fields and the selected-time fields.
     */
    private void setDefaultInTime() {
        try {
            Calendar cal = Calendar.getInstance();
            // Reads the clock as a number by swapping the colon for a dot: 14:07 becomes 14.07 and
            // 21:30 becomes 21.3, so the test below splits at 21:30.
            double currentTime = Double.parseDouble(timeFormat.format(cal.getTime()).replace(":", "."));
            int hour = cal.get(Calendar.HOUR_OF_DAY);

            int minute = cal.get(Calendar.MINUTE);
            if (currentTime < 21.3) {
                // In time: now plus 30 minutes, shown as 12-hour text with AM or PM. Example: at
                // 14:07 the in time is 14:37.
                cal.add(Calendar.MINUTE, 30);
                String formattedInTime = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(cal.getTime());
                inTime.setText(formattedInTime);
                selectedInTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(cal.getTime());
                selectedInDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(cal.getTime());

                Date dateObj;
                try {
                    // Out time: the next whole hour from setTimeTo15MinFormat plus 60 minutes.
                    // Example: at 14:07 the base is 15:00 and the out time 16:00; at 14:45 the in
                    // time is 15:15, the base 16:00 and the out time 17:00.
                    String dateTimeString = setTimeTo15MinFormat(minute, hour);
                    dateObj = dateTimeFormat.parse(dateTimeString);
                    cal.setTime(dateObj);

                    cal.add(Calendar.MINUTE, 60);

                    String formattedOutTime = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(cal.getTime());
                    outTime.setText(formattedOutTime);
                    selectedOutTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(cal.getTime());
                    selectedOutDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(cal.getTime());
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }

            } else {
                // From 21:30 on, the in time is again now plus 30 minutes, which rolls into the
                // next day from 23:30.
                cal.add(Calendar.MINUTE, 30);
                String formattedInTime = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(cal.getTime());
                inTime.setText(formattedInTime);
                selectedInTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(cal.getTime());
                selectedInDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(cal.getTime());
                Date dateObj;
                try {
                    // Here the base is the quarter-rounded time from setCurrentTimeTo15MinFormat
                    // plus 60 minutes. Example: at 22:10 the in time is 22:40 and the out time
                    // 23:15; at 23:20 the booking date moves to tomorrow, the base stays 23:20
                    // today and the out time becomes 00:20 tomorrow.
                    String dateTimeString = setCurrentTimeTo15MinFormat(minute, hour);
                    dateObj = dateTimeFormat.parse(dateTimeString);
                    cal.setTime(dateObj);

                    cal.add(Calendar.MINUTE, 60);

                    String formattedOutTime = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(cal.getTime());
                    outTime.setText(formattedOutTime);
                    selectedOutTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(cal.getTime());
                    selectedOutDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(cal.getTime());

                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
            }

        } catch (Exception e) {
            // Any other failure is only printed, leaving the fields as far as they were filled.
            e.printStackTrace();
        }


    }

    /**
     * Returns today's date with the next whole hour after the given time, or the one after that
     * past the half hour: 14:07 gives 15:00, 14:45 gives 16:00. Minutes are always 00. Hour 23 is
     * first turned into 0, giving 01:00 or 02:00 of today's date; setDefaultInTime only calls this
     * before 21:30, where the result is at most 22:00.
     */
    private String setTimeTo15MinFormat(int minute, int hour) {
        if (hour == 23) {
            hour = 0;
        }
        if (minute <= 30) {
            hour = hour + 1;
        } else {

            hour = hour + 2;

        }
        minute = 0;
        SimpleDateFormat updatedFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date2 = Calendar.getInstance().getTime();
        String formattedDate = updatedFormatDate.format(date2);
        return formattedDate + " " + String.format("%02d:%02d", hour, minute);
    }


    /**
     * Shows a clock picker for the in time, starting at the current time rounded up to the next
     * quarter hour, and writes the pick into the in-time field and into outHour and outMinute.
     */
    private void selectInTime(View v) {

        Calendar cal = Calendar.getInstance();
        // These fields hold the rounded current time, both for the picker's start and for the
        // past-time check. The rounding matches setCurrentTimeTo15MinFormat except that 23:50
        // wraps to 0:00.
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        int roundedMinute = minute / 15;
        int remainingMinute = minute % 15;
        if (roundedMinute == 0 && remainingMinute != 0) {

            minute = 15;
        } else if (roundedMinute == 1 && remainingMinute != 0) {
            minute = 30;
        } else if (roundedMinute == 2 && remainingMinute != 0) {
            minute = 45;
        } else if (roundedMinute == 3 && remainingMinute != 0) {
            minute = 0;
            hour = (hour + 1) % 24;
        }


        // The lambda's hour and minute shadow the fields, so the fields are reached through
        // BookChargerNowActivity.this.
        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(v.getContext(), (timePicker, hour, minute) -> {

            // Only when the booking date is today: an earlier hour is replaced by the rounded
            // current time, and the same hour with an earlier minute gets the rounded minute.
            // Example: with a rounded time of 14:15, a pick of 13:45 becomes 14:15 and 14:00
            // becomes 14:15.
            if (todayDate.equals(bookingDate.getText().toString())) {
                if (hour < BookChargerNowActivity.this.hour) {
                    hour = BookChargerNowActivity.this.hour;
                    minute = BookChargerNowActivity.this.minute;
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.canNotSelectPastTime));
                } else {
                    if (hour == BookChargerNowActivity.this.hour && minute < BookChargerNowActivity.this.minute) {
                        minute = BookChargerNowActivity.this.minute;
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.canNotSelectPastTime));
                    }
                }
            }

            // Builds H:mm text with the hour padded below 10 and a minute of 0 written as "00".
            if (minute == 0) {
                if (hour >= 10) {
                    inTime.setText(hour + ":" + 0 + minute);
                } else {
                    inTime.setText("0" + hour + ":" + "0" + minute);
                }
            } else {
                if (hour >= 10) {
                    inTime.setText(hour + ":" + minute);
                } else {
                    inTime.setText("0" + hour + ":" + minute);
                }
            }
            // The out-time picker starts from this pick, and selectOutTime steps it 15 minutes on.
            BookChargerNowActivity.this.outHour = hour;
            BookChargerNowActivity.this.outMinute = minute;

        }, hour, minute, false);
        mTimePicker.setTitle(R.string.select_intime);
        mTimePicker.show();
    }

    /**
     * Shows a clock picker for the out time starting 15 minutes after outHour and outMinute, and
     * reruns the charger query when the pick is later than the in-time text.
     */
    private void selectOutTime(View v) {
        Calendar cal = Calendar.getInstance();
        // Steps the default forward a quarter hour, wrapping :45 to the next hour and 23:45 to
        // 0:00. Example: outHour 14 and outMinute 30 open the picker at 14:45.
        if (outMinute == 45) {
            outMinute = 0;
            outHour = (outHour + 1) % 24;
        } else {
            outMinute = outMinute + 15;
        }
        String date = bookingDate.getText().toString();

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            dateObj = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(v.getContext(), (timePicker, hour, minute) -> {

            if (minute == 0) {
                if (hour >= 10) {
                    outTime.setText(hour + ":" + 0 + minute);
                } else {
                    outTime.setText("0" + hour + ":" + "0" + minute);
                }
            } else {
                if (hour >= 10) {
                    outTime.setText(hour + ":" + minute);
                } else {
                    outTime.setText("0" + hour + ":" + minute);
                }
            }


            // Compares the two field texts as numbers by turning the colon into a dot: an in time
            // of 14:30 and an out time of 14:45 give 14.3 and 14.45, so the query runs; an out
            // time that is not later shows the invalid-out-time toast.
            if (inTime.getText().toString().length() > 0) {
                String selectOutTime = outTime.getText().toString();
                String selectInTime = inTime.getText().toString();
                double outTime1 = Double.parseDouble(selectInTime.replace(":", "."));
                double selectedValue = Double.parseDouble(selectOutTime.replace(":", "."));


                if (selectedValue > outTime1) {
                    getQuickChargeByConnectorType(connectorId);
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.inValidOutTime));
                }

            }


        }, outHour, outMinute, false);
        mTimePicker.setTitle(R.string.select_outtime);
        mTimePicker.show();
    }

    /**
     * Loads every active connector type for the organization into the connector spinner, with a
     * "select pin type" placeholder of id 0 inserted first.
     */
    public void getConnectorTypeList() {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", "");


        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute();
            }

            @Override
            public void onSuccess(Response<List<ConnectorTypeDetailsModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {

                            connectorTypeList = response.body();
                            ConnectorTypeDetailsModel connectorTypeDetailsModel = new ConnectorTypeDetailsModel();
                            connectorTypeDetailsModel.setConnectorType(getResources().getString(R.string.select_pin_type));
                            connectorTypeDetailsModel.setConnectorTypeID(0);
                            try {
                                // The placeholder's id 0 is what setRecyclerView treats as no
                                // connector chosen. add(0, …) needs a list that accepts inserts;
                                // if it throws, the spinner keeps its old adapter.
                                connectorTypeList.add(0, connectorTypeDetailsModel);
                                arrayAdapter = new ArrayAdapter<>(BookChargerNowActivity.this, R.layout.box_spinner, connectorTypeList);
                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                connectorTypeSpinner.setAdapter(arrayAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Returns true only when a vehicle is known and the selected in and out times lie ahead, with
     * out after in; each failing rule shows a toast and returns false. It may start a vehicle
     * lookup as a side effect.
     */
    public boolean validate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        String nowDate = sdf.format(Calendar.getInstance().getTime());

        Calendar cal = Calendar.getInstance();
        cal.get(Calendar.HOUR_OF_DAY);
        cal.get(Calendar.MINUTE);
        // Without a vehicle id, users with no corporate ID are stopped at once. Corporate users
        // must have typed 9 or 10 characters after trimming, which are then looked up.
        if (vehicleId == 0) {
            if (PrefrenencesManager.getInstance(this).getCorporateID() <= 0) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.vehicle_mandatory));
                return false;
            }
            if (vehicle.getText().toString().trim().length() > 8 && vehicle.getText().toString().trim().length() < 11) {
                if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {

                    // The server lookup is asynchronous, so this branch returns false; when the
                    // lookup finds matches it sets vehicleId, and the next call can pass this
                    // block.
                    if (ConfigurationSetting.CanChangeVehicle) {
                        vehicle.setEnabled(true);
                        getCorporateDriverAssignedVehicles(vehicle.getText().toString(), true);
                        return false;

                    } else {
                        // The local search runs at once: any corporate vehicle whose number
                        // contains the text sets vehicleId, so the check below already sees the
                        // result.
                        showCorporateVehicle(vehicle.getEditableText().toString().trim(), true);
                        if (vehicleId == 0) {
                            Toast.makeText(this, "Please enter valid vehicle number", Toast.LENGTH_LONG).show();
                            return false;
                        }

                    }

                } else {
                    getCorporateDriverAssignedVehicles(vehicle.getText().toString(), true);
                    if (vehicleId == 0) {
                        Toast.makeText(this, "Please enter valid vehicle number", Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.invalid_vehicle));
                return false;
            }
        }
        // Empty field texts are checked first; the comparison below uses the selected date-time
        // fields, not the texts.
        if (inTime.getText().toString().length() == 0) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noInTime));
            return false;
        } else if (outTime.getText().toString().length() == 0) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noOutTime));
            return false;
        } else if (inTime.getText().toString().length() > 0 && outTime.getText().toString().length() > 0) {

            Date inTimeDate;
            Date outTimeDate;
            try {
                // nowDate carries minutes only, so an in time in the current minute does not count
                // as before now. Example: at 14:07 an in time of 14:05 is rejected, and in 14:37
                // with out 14:37 fails as equal.
                inTimeDate = dateTimeFormat.parse(selectedInDateTime);
                outTimeDate = dateTimeFormat.parse(selectedOutDateTime);

                Date d1 = dateTimeFormat.parse(nowDate);


                chargingStationInfoModel.getOpenAt().toString();
                chargingStationInfoModel.getCloseAt().toString();
                Log.e("station open time.. ", chargingStationInfoModel.getOpenAt());
                Log.e("station close time.. ", chargingStationInfoModel.getCloseAt());


                if (inTimeDate.before(d1)) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.validInTime));
                    return false;
                } else if (inTimeDate.equals(outTimeDate)) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.inValidOutTime));
                    return false;

                } else if (inTimeDate.after(outTimeDate)) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.inValidOutTime));
                    return false;
                }
            } catch (ParseException e) {
                // Unparseable selected times end in a RuntimeException rather than a toast.
                throw new RuntimeException(e);
            }


        }
        return true;
    }

    /**
     * Asks which connector types fit the vehicle; for each one matching the reference row's
     * connector type it records the id and queries chargers. No match shows the empty list, and an
     * empty answer falls back to the station's own connector types.
     */
    public void getConnectorByVehicleId(int vehicleId) {
        JsonObject req = new JsonObject();
        req.addProperty("VehicleID", vehicleId);

        req.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        // The organization comes from the reference charger row, not from preferences as in most
        // other requests here.
        req.addProperty("OrganizationId", quickChargeBookingModel.getOrganizationId());

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().GetConnectorByVehicleId(req).execute();
            }

            @Override
            public void onSuccess(Response<List<ConnectorTypeDetailsModel>> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            connectorTypeList = response.body();
                            boolean isConnectorFound = false;

                            if (connectorTypeList.size() > 0) {

                                for (ConnectorTypeDetailsModel connectorTypeDetailsModel : connectorTypeList) {
                                    // Duplicate matches would each fire a charger query; the last
                                    // reply to arrive fills the list.
                                    if (connectorTypeDetailsModel.getConnectorTypeID().equals(quickChargeBookingModel.getConnectorTypeId())) {
                                        connectorId = connectorTypeDetailsModel.getConnectorTypeID();
                                        getQuickChargeByConnectorType(connectorTypeDetailsModel.getConnectorTypeID());
                                        isConnectorFound = true;
                                    }
                                }

                                // Connector id 0 makes setRecyclerView show the no-charging-point
                                // message over an empty list.
                                if (!isConnectorFound) {
                                    setRecyclerView(0);
                                }

                            } else {
                                setAllConnectorVehicle();
                            }


                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Reloads the vehicle list from the server, which rebuilds the spinner with its reordering and
     * trailing add entry.
     */
    public void setVehicle(List<VehicleModel> response) {
        getVehicleList();
    }

    /**
     * Loads the user's bookable vehicles, picks a default, and builds the spinner with the
     * preferred vehicle first and a "+ Add vehicle" entry last.
     */
    public void getVehicleList() {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        // StatusID 5 and ActionID 2 select the request mode on the server; FilterKey carries the
        // employee id.
        commonFilterModel.setStatusID(5);
        commonFilterModel.setActionID(2);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        commonFilterModel.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        commonFilterModel.setApp(true);
        BackgroundWorker.createWithMessage(BookChargerNowActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getVehicleListForBooking(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {

                            // All three fields take the same body list, so the reversal, swap and
                            // appended entry below change each of them.
                            vehicleModelArrayList = (ArrayList<VehicleModel>) response.body();
                            corporateVehicleListrt = (ArrayList<VehicleModel>) response.body();
                            vehicleModels = response.body();


                            // Corporate users get the first vehicle in server order, before the
                            // reversal below, written into the autocomplete field.
                            if (PrefrenencesManager.getInstance(BookChargerNowActivity.this).getCorporateID() > 0) {
                                if (vehicleModelArrayList.size() > 0) {
                                    // setText fires afterTextChanged at once, which can clear
                                    // vehicleId and, when vehicle changes are allowed, start a
                                    // server search. vehicleId is set on the next line, after that
                                    // listener, so the cleared value is overwritten.
                                    vehicle.setText(vehicleModelArrayList.get(0).getRegistrationNumber());
                                    // Here vehicleId takes the corporate vehicle id, not VehicleID
                                    // as in the autocomplete click.
                                    vehicleId = vehicleModelArrayList.get(0).getCorporateVehicleId();
                                    vehicleNumber = vehicleModelArrayList.get(0).getRegistrationNumber();
                                    vehicleTypeId = vehicleModelArrayList.get(0).getVehicleTypeId();
                                    GetSubscriptionDetails(vehicleTypeId);
                                    corporateVehicleId = vehicleId;
                                    getConnectorByVehicleId(corporateVehicleId);
                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_vehicle_assign_autocomplete));
                                }
                            }
                            // Reverses server order, then swaps the preferred vehicle to the
                            // front: for corporate users one flagged preferred-updated among
                            // corporate vehicles, for others one flagged preferred with no
                            // corporate id. The loop keeps the last match. Example: reversed [A,
                            // B, C] with C preferred becomes [C, B, A].
                            Collections.reverse(vehicleModelArrayList);
                            int isPreferedVehicle = -1;
                            int isPreferedVehicleUpdated = -1;

                            for (int i = 0; i < vehicleModelArrayList.size(); i++) {
                                VehicleModel generalVehicleModel = vehicleModelArrayList.get(i);

                                if (generalVehicleModel.isPrefered() && (generalVehicleModel.getCorporateVehicleId() == 0))
                                    isPreferedVehicle = i;

                                if (generalVehicleModel.getCorporateVehicleId() > 0) {
                                    if (generalVehicleModel.isPreferredUpdate())
                                        isPreferedVehicleUpdated = i;
                                }
                            }

                            if (PrefrenencesManager.getInstance(BookChargerNowActivity.this).getCorporateID() > 0) {
                                if (isPreferedVehicleUpdated != -1)
                                    Collections.swap(vehicleModelArrayList, 0, isPreferedVehicleUpdated);
                            } else {
                                if (isPreferedVehicle != -1)
                                    Collections.swap(vehicleModelArrayList, 0, isPreferedVehicle);
                            }

                            // Appended after sorting so it is always last; the spinner listener
                            // and the drop-down view both treat the final position as this link.
                            VehicleModel AddVehicleItem = new VehicleModel();
                            AddVehicleItem.setRegistrationNumber("+ Add vehicle");
                            vehicleModelArrayList.add(AddVehicleItem);


                            try {

                                // Drop-down rows are black except the final add entry, drawn
                                // centred in the link colour; the closed spinner always shows
                                // black text.
                                vehicleListAdapter = new ArrayAdapter<VehicleModel>(BookChargerNowActivity.this, R.layout.box_spinner, vehicleModelArrayList) {
                                    @Override
                                    public View getDropDownView(int position, View convertView,
                                                                ViewGroup parent) {
                                        View view = super.getDropDownView(position, convertView, parent);
                                        // The last entry is the "+ Add vehicle" link
                                        if (position == vehicleModelArrayList.size() - 1) {
                                            TextView tv = (TextView) view;
                                            tv.setTextColor(getResources().getColorStateList(R.color.link_default_color, null));
                                            tv.setGravity(Gravity.CENTER);
                                        } else {
                                            ((TextView) view).setTextColor(getResources().getColorStateList(R.color.black, null));
                                        }
                                        return view;
                                    }

                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        View view = super.getView(position, convertView, parent);
                                        ((TextView) view).setTextColor(getResources().getColorStateList(R.color.black, null));
                                        return view;
                                    }
                                };

                                vehicleListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                // Setting the adapter lets the spinner report its first selection,
                                // position 0, which loads that vehicle's subscription and
                                // connectors.
                                vehicleNumberSpinner.setAdapter(vehicleListAdapter);


                                if (vehicleModelArrayList.size() == 0) {
                                    EVSPSingleton.getInstance().showToast(R.string.noVehicleFoundRegister);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {

                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }

    /**
     * Queries the chargers free for connectorTypeId at this station over the selected window and
     * rebuilds the list through setRecyclerView.
     */
    public void getQuickChargeByConnectorType(int connectorTypeId) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        String currectTime = sdfSource.format(calendar.getTime());
        String startTime = "";
        String endTime = "";


        try {
            // The now and now-plus-10-minutes values are overwritten right away; the window sent
            // is always selectedInDateTime to selectedOutDateTime.
            startTime = String.valueOf(currectTime);
            calendar.add(Calendar.MINUTE, 10);
            endTime = String.valueOf(sdfSource.format(calendar.getTime()));
            startTime = selectedInDateTime;
            endTime = selectedOutDateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }


        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("ConnectorId", connectorTypeId);
        // FilterKey carries the charging station id.
        requestParams.addProperty("FilterKey", chargingStationInfoModel.getChargingStationId());
        requestParams.addProperty("StartDateTime", startTime);
        requestParams.addProperty("EndDateTime", endTime);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<QuickChargeBookingModel>>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<QuickChargeBookingModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().availableChargersByConnectorTypeId(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<List<QuickChargeBookingModel>> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            // Kept for setRecyclerView's filter and for CalculateTaxPreBooking.
                            quickChargeBookingModels = response.body();
                            setRecyclerView(connectorTypeId);
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }

    /**
     * Opens a bottom-sheet date-time picker for the in time, with both its minimum and its default
     * set 5 minutes from now.
     */
    public void selectInDateTimePicker() {

        new SingleDateAndTimeDialog.Builder(BookChargerNowActivity.this)
                .bottomSheet().curved()
                .displayAmPm(true)
                .displayListener(new SingleDateAndTimeDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                        Calendar minDate = Calendar.getInstance();
                        minDate.add(Calendar.MINUTE, 5);
                        picker.setMinDate(minDate.getTime());
                        picker.setDefaultDate(minDate.getTime());
                        picker.setTimeZone(minDate.getTimeZone());
                    }
                })
                .title("")
                .listener(new SingleDateAndTimeDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // Stores the in time in all its forms but neither reruns the charger query
                        // nor moves the out time; the next out pick or date pick does that.
                        selectedInDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(date);
                        String hr = new SimpleDateFormat("hh", Locale.ENGLISH).format(date);
                        String minuteText = new SimpleDateFormat("mm", Locale.ENGLISH).format(date);

                        inTime.setText(new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(date));
                        // outHour comes from "hh", a 12-hour field running from 1 to 12.
                        // selectOutDateTimePicker takes its minimum from selectedInDateTime instead.
                        // Example: picking 14:40 gives outHour 2 and outMinute 40.
                        outHour = Integer.parseInt(hr);
                        outMinute = Integer.parseInt(minuteText);
                        selectedInTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
                    }
                })
                .display();

    }

    /**
     * Opens a bottom-sheet picker for the out time and, once a time is picked, reruns the charger
     * query unless the in time is later.
     */
    public void selectOutDateTimePicker() {


        new SingleDateAndTimeDialog.Builder(BookChargerNowActivity.this)
                .bottomSheet().curved()
                .displayAmPm(true)
                .displayListener(new SingleDateAndTimeDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                        Calendar minDate = Calendar.getInstance();
                        // The minimum is the selected in date and time plus 15 minutes. Example:
                        // an in time of 14:40 gives 14:55 on that day. Without an in time the
                        // minimum is 15 minutes from now.
                        try {
                            minDate.setTime(dateTimeFormat.parse(selectedInDateTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        minDate.add(Calendar.MINUTE, 15);
                        picker.setMinDate(minDate.getTime());
                        picker.setDefaultDate(minDate.getTime());
                        picker.setTimeZone(minDate.getTimeZone());
                    }
                })
                .title("")
                .listener(new SingleDateAndTimeDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        selectedOutDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(date);
                        String hr = new SimpleDateFormat("hh", Locale.ENGLISH).format(date);
                        String minuteText = new SimpleDateFormat("mm", Locale.ENGLISH).format(date);

                        outTime.setText(new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH).format(date));
                        selectedOutTime = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
                        if (inTime.getText().toString().length() > 0) {
                            try {
                                Date inTime = null, outTime = null;

                                inTime = dateTimeFormat.parse(selectedInDateTime);
                                outTime = dateTimeFormat.parse(selectedOutDateTime);

                                // Equal in and out times still reach the query; only an in time
                                // after the out time is refused here. The local inTime and outTime
                                // shadow the view fields.
                                if (inTime.after(outTime)) {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.inValidOutTime));
                                } else {

                                    getQuickChargeByConnectorType(connectorId);
                                }

                            } catch (ParseException e) {
                                // A selected time that fails to parse ends in a RuntimeException.
                                throw new RuntimeException(e);
                            }

                        }
                    }
                })
                .display();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home icon appears only when Constants.isHomeIconShow is set.
        if (Constants.isHomeIconShow) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home item clears the task and opens the map screen, then closes this one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_btn) {
            Intent i = new Intent(BookChargerNowActivity.this, MapsActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the flags added above, so the intent leaves with NEW_TASK and
            // CLEAR_TASK only and the map starts on a fresh task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this screen.
        finish();
        return true;
    }

    /**
     * Runs validate for its toasts and possible vehicle lookup; nothing is booked here.
     */
    public void bookChargingDetails(int chargingStationId, int chargerId, int pointId, int connectorId, int priceId) {
        EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", bookingDate.getText().toString());
        validate();
    }

    /**
     * Books the given charger row at the given fee once validate passes, with extra checks on a
     * changed corporate vehicle and on captive stations.
     */
    public void chargingBookingDetails(QuickChargeBookingModel quickChargeBookingModel, String chargingFee) {
        if (validate()) {
            if (isVehiclechanged) {
                if (vehicleModelArrayList.size() > 0) {
                    boolean isVehicleFound = false;
                    for (int i = 0; i < vehicleModelArrayList.size(); i++) {
                        Log.e("", "corporate vehicle number...." + vehicle.getText().toString());

                        // Exact, case-sensitive match of the typed text against each registration
                        // number in the list last loaded.
                        if (vehicle.getText().toString().equals(vehicleModelArrayList.get(i).RegistrationNumber)) {
                            isVehicleFound = true;
                        }
                    }
                    if (!isVehicleFound) {
                        Toast.makeText(this, getResources().getString(R.string.invalid_vehicle), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.invalid_vehicle), Toast.LENGTH_LONG).show();
                }

            }
            // Captive stations need a corporate vehicle id above zero. On either station type, a
            // charger with OCPPStatus 1 shows the emergency dialog and is not booked; any other
            // status posts the booking.
            if (chargingStationInfoModel.getStationType().equalsIgnoreCase("Captive")) {
                if (corporateVehicleId <= 0) {
                    EVSPSingleton.getInstance().showToast("This is captive charger you must select your corporate vehicle for charging..");
                    return;
                }
                if (quickChargeBookingModel.getOCPPStatus() == 1) {
                    emergencyOnForBookNow();
                } else {
                    postBookingDetails(quickChargeBookingModel, chargingFee);
                }

            } else {
                if (quickChargeBookingModel.getOCPPStatus() == 1) {
                    emergencyOnForBookNow();
                } else {
                    postBookingDetails(quickChargeBookingModel, chargingFee);
                }
            }
        }
    }


    /**
     * Non-cancelable notice for a charger with OCPPStatus 1; its button closes the dialog and
     * refreshes the charger list for the current connector, without booking.
     */
    public void emergencyOnForBookNow() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(BookChargerNowActivity.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.error_message_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(dialogView);
        TextView alertMessage = dialogView.findViewById(R.id.alertMessage);

        Button submitBtn = dialogView.findViewById(R.id.submitBtn);
        alertMessage.setText(getResources().getString(R.string.book_now_emergency_on));

        final AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getQuickChargeByConnectorType(connectorId);
            }
        });

        dialog.show();

    }


    /**
     * Posts a new booking for the charger row; when the server returns a positive booking id it
     * fills bookingModel and continues with calculateTaxBeforeCharging, and negative result codes
     * map to messages.
     */
    public void postBookingDetails(QuickChargeBookingModel quickChargeBookingModel, String chargingFee) {
        // The booking date is the date part of selectedInDateTime. chargingFee must be numeric
        // text; parseDouble throws otherwise, before any request is made.
        String bookingDate = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd", selectedInDateTime);
        double finalChargingFee = Double.parseDouble(chargingFee);
        double bookingFeeValue = quickChargeBookingModel.getBookingFee();
        bookingModel.setConnectorType(quickChargeBookingModel.getConnectorType());
        String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
        BookingDetailsModel bookingDetailsModel = new BookingDetailsModel();
        // ActionID 0 with booking id 0 asks for a new booking; StatusID 5 and PaymentStatus 1 go
        // as given.
        bookingDetailsModel.setActionID(0);
        bookingDetailsModel.setChargerPointID(quickChargeBookingModel.getChargingPointId());
        bookingDetailsModel.setChargingStationBookingId(0);
        bookingDetailsModel.setChargingStationChargerId(quickChargeBookingModel.getChargherId());
        bookingDetailsModel.setChargingStationId(chargingStationInfoModel.getID());
        bookingDetailsModel.setDateForBooking(bookingDate);
        bookingDetailsModel.setEmployeeFirstName(PrefrenencesManager.getInstance(this).getName());
        bookingDetailsModel.setInTime(selectedInTime);
        bookingDetailsModel.setMobileNumber(PrefrenencesManager.getInstance(this).getMobileNumber());
        bookingDetailsModel.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(this).getOrganizationId()));
        bookingDetailsModel.setOutTime(selectedOutTime);
        bookingDetailsModel.setStatusID(5);
        bookingDetailsModel.setCreatedOn(nowDate);
        bookingDetailsModel.setCreatedBy(Integer.valueOf(PrefrenencesManager.getInstance(this).getEmpID()));
        // Corporate users book with the autocomplete text, others with the spinner item's text, so
        // the spinner needs a selected item here.
        bookingDetailsModel.setVehicleRegistrationNumber(PrefrenencesManager.getInstance(this).getCorporateID() > 0 ? vehicle.getText().toString() : vehicleNumberSpinner.getSelectedItem().toString());
        bookingDetailsModel.setConnectorType(quickChargeBookingModel.getConnectorType());
        bookingDetailsModel.setPaymentStatus(1);
        bookingDetailsModel.setConnectorSequenceId(quickChargeBookingModel.getSquenceId());
        bookingDetailsModel.setPriceID(quickChargeBookingModel.getPriceID());
        // Seconds are appended, so an "HH:mm" time in the selected string goes out as "HH:mm:00".
        bookingDetailsModel.setBookingInTime(selectedInDateTime + ":00");
        bookingDetailsModel.setBookingOutTime(selectedOutDateTime + ":00");
        bookingDetailsModel.setChargingFee(Double.parseDouble(chargingFee));
        bookingDetailsModel.setBookingAmount(bookingFeeValue);
        bookingDetailsModel.setChargingStationName(chargingStationInfoModel.getChargingStationName());
        bookingDetailsModel.setChargerCode(quickChargeBookingModel.getChargerCode());
        bookingDetailsModel.setVehicleID(vehicleId);
        bookingDetailsModel.setConnectorTypeId(quickChargeBookingModel.getConnectorTypeId());
        bookingDetailsModel.setPriceDetailID(quickChargeBookingModel.getPriceDetailID());
        // The transaction fee is the charger's fee plus the subscription's transaction charges; a
        // failure here, such as informations being null, leaves the fee unset while the booking
        // still posts.
        try {
            bookingDetailsModel.setTransactionFee(quickChargeBookingModel.getTransactionFee() + informations.getTransactionCharges());
        } catch (Exception e) {
            e.printStackTrace();
        }

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<BookingResponseModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<BookingResponseModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().bookChargingDetails(bookingDetailsModel).execute();
            }

            @Override
            public void onSuccess(Response<BookingResponseModel> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {

                            // Result codes: -2 slot taken, -3 in time, -4 estimated price, -5
                            // beyond MaxBookingDays, -6 and -7 show the server's text, -8 opens
                            // the pending-payment dialog; 0 and any other code show the server's
                            // text.
                            BookingResponseModel bookingResponseModel = response.body();
                            // A positive result code is the new booking id, kept in BookingId.
                            if (bookingResponseModel.getResultCode() > 0) {
                                bookingModel.setConnectorType(quickChargeBookingModel.getConnectorType());
                                double bookingAmount = quickChargeBookingModel.getBookingFee();
                                BookingId = bookingResponseModel.getResultCode();
                                if (bookingResponseModel.getResultCode() > 0) {

                                    if (PrefrenencesManager.getInstance(BookChargerNowActivity.this).getCorporateID() > 0) {
                                        bookingModel.setVehicleRegistrationNumber(vehicle.getText().toString());
                                    } else
                                        bookingModel.setVehicleRegistrationNumber(vehicleNumberSpinner.getSelectedItem().toString());
                                    bookingModel.setMobileNumber(PrefrenencesManager.getInstance(BookChargerNowActivity.this).getMobileNumber());
                                    bookingModel.setOutTime(selectedOutTime);
                                    bookingModel.setInTime(selectedInTime);
                                    bookingModel.setEmployeeFirstName(PrefrenencesManager.getInstance(BookChargerNowActivity.this).getName());
                                    bookingModel.setDateForBooking(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd", selectedInDateTime));
                                    bookingModel.setChargingStationId(chargingStationInfoModel.getID());
                                    bookingModel.setChargingStationChargerId(quickChargeBookingModel.getChargherId());
                                    bookingModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(BookChargerNowActivity.this).getEmpID()));
                                    bookingModel.setChargingPointId(quickChargeBookingModel.getChargingPointId());
                                    bookingModel.setChargingStationName(chargingStationInfoModel.getChargingStationName());
                                    // The charging amount is the fee parsed above turned back into
                                    // text, e.g. "150" becomes "150.0".
                                    bookingModel.setChargingAmmount("" + finalChargingFee);
                                    bookingModel.setBookingAmount(bookingAmount);
                                    bookingModel.setPaymentStatus(1);
                                    bookingModel.setChargingStationBookingId(bookingResponseModel.getResultCode());
                                    // payFrom "BookingActivity" steers
                                    // GetBookingConfigurationDetails to booking type 1 with
                                    // pay-now true for a zero total.
                                    bookingModel.setPayFrom("BookingActivity");
                                    bookingModel.setPriceId(quickChargeBookingModel.getPriceID());
                                    bookingModel.setBookingInTime(selectedInDateTime + ":00");
                                    bookingModel.setBookingOutTime(selectedOutDateTime + ":00");
                                    bookingModel.setChargerCode(quickChargeBookingModel.getChargerCode());
                                    bookingModel.setCorporateVehicleId(corporateVehicleId);
                                    bookingModel.setVehicleTypeId(vehicleTypeId);
                                    bookingModel.setTransactionFee(quickChargeBookingModel.getTransactionFee());
                                    bookingModel.setMinConsumptionForTransactionFee(quickChargeBookingModel.getMinConsumptionForTransactionFee());

                                    calculateTaxBeforeCharging(bookingModel);
                                }

                            } else if (bookingResponseModel.getResultCode() == -2) {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.SlotAlreadyBooked));
                            } else if (bookingResponseModel.getResultCode() == -3) {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.ValidInTime));
                            } else if (bookingResponseModel.getResultCode() == -4) {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.EstimatedPriceHigh));
                            } else if (bookingResponseModel.getResultCode() == -5) {
                                EVSPSingleton.getInstance().showToast("Booking date cannot be more than" + ConfigurationSetting.MaxBookingDays + "days.");
                            } else if (bookingResponseModel.getResultCode() == -7) {
                                EVSPSingleton.getInstance().showToast(bookingResponseModel.getResultDetails());
                            } else if (bookingResponseModel.getResultCode() == -6) {
                                EVSPSingleton.getInstance().showToast(bookingResponseModel.getResultDetails());
                            } else if (bookingResponseModel.getResultCode() == -8) {
                                lastPaymentPending(bookingResponseModel.getResultDetails());


                            } else {
                                EVSPSingleton.getInstance().showToast(bookingResponseModel.getResultDetails());

                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                }
            }
        });
    }

    /**
     * Falls back to the station's own connector types when the vehicle lookup returned none: fills
     * the spinner, selects the first and queries chargers for it. An empty station list makes
     * get(0) throw; the catch only prints it, so no query runs.
     */
    public void setAllConnectorVehicle() {
        final List<ConnectorTypeDetailsModel> connectorTypeList = chargingStationInfoModel.getConnectorTypeDetailsModel();
        ConnectorTypeDetailsModel connectorTypeDetailsModel = new ConnectorTypeDetailsModel();
        connectorTypeDetailsModel.setConnectorType(getResources().getString(R.string.select_pin_type));
        connectorTypeDetailsModel.setConnectorTypeID(0);
        try {
            arrayAdapter = new ArrayAdapter<ConnectorTypeDetailsModel>(this, R.layout.box_spinner, connectorTypeList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            connectorTypeSpinner.setAdapter(arrayAdapter);
            connectorTypeSpinner.setSelection(0);
            getQuickChargeByConnectorType(connectorTypeList.get(0).connectorTypeID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a row's date and times, overwrites the date, in and out fields plus all four
     * selected-time fields, then books through chargingBookingDetails. The date-time strings must
     * be "yyyy-MM-dd HH:mm", since validate and the booking parse them.
     */
    public void setInOutTime(QuickChargeBookingModel quickChargeBookingModel, String finalBookingFee, String selectedInTime, String selectedOutTime, String selectedInDateTime, String selectedOutDateTime, String dateOfBookingViewSchedule) {

        this.dateOfBookingViewSchedule = dateOfBookingViewSchedule;
        bookingDate.setText(dateOfBookingViewSchedule);
        inTime.setText(selectedInTime);
        outTime.setText(selectedOutTime);
        this.selectedInTime = selectedInTime;
        this.selectedOutTime = selectedOutTime;
        this.selectedInDateTime = selectedInDateTime;
        this.selectedOutDateTime = selectedOutDateTime;
        chargingBookingDetails(quickChargeBookingModel, finalBookingFee);
    }

    /**
     * Asks the server for the corporate discount on the current booking; error code 0 keeps the
     * value and applies it, while any other code goes straight to the OTP insert.
     */
    public void getDiscountCodeDetails(ChargingStationBookingModel chargingStationBookingModel) {
        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
                requestParams.addProperty("RelativeId", PrefrenencesManager.getInstance(BookChargerNowActivity.this).getCorporateID());
                requestParams.addProperty("BookingId", BookingId);
                requestParams.addProperty("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(BookChargerNowActivity.this).getEmpID()));
                // Returns the parsed body only; a non-success status gives a null body and the
                // onSuccess null branch.
                return EVSPSingleton.getRestApi().ApplyDiscount(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {
                        DiscountModel discountModel = (DiscountModel) response;
                        if (discountModel.getPromoErrorCode() == 0) {
                            discountValue = discountModel.getDiscountValue();
                            ApplyPromoForCashPayment(chargingStationBookingModel);
                        } else {
                            insertOtpForBooking(chargingStationBookingModel);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }

            }
        });
    }

    public void ApplyPromoForCashPayment(ChargingStationBookingModel chargingStationBookingModel) {

        if (promoDetails != null && promoDetails.getPromoValue() != 0.0) {
            promoDetails.getPromoValue();
        }
        // Sends Amount "0", IsPromoApplied true and IsAfterCharging false with discountValue as
        // PromoCodeAmount for the current booking; GSTIN and company name go empty.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 1);
        requestParams.addProperty("Amount", "0");
        requestParams.addProperty("OperationType", 1);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("BookingId", BookingId);
        requestParams.addProperty("IsAfterCharging", false);
        requestParams.addProperty("PromoCodeAmount", discountValue);
        requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
        requestParams.addProperty("IsPromoApplied", true);
        requestParams.addProperty("IndividualGSTIN", "");
        requestParams.addProperty("CompanyName", "");

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception error) {
                Toast.makeText(BookChargerNowActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ApplyDiscountForMonthlyPayment(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                Toast toast;
                try {
                    if (response.code() == Constants.RESULT_OK) {

                        // The body is a JSON primitive; its text form is parsed as a double, so a
                        // quoted string fails and lands in the catch.
                        Double finalAmount = Double.parseDouble(String.valueOf(response.body()));
                        if (finalAmount != null) {
                            // Zero or more counts as success and opens the success screen with
                            // isCash false; a negative amount shows an error toast.
                            if (finalAmount >= 0) {
                                Intent bookingIntent = new Intent(BookChargerNowActivity.this, BookingSuccessActivity.class);
                                bookingIntent.putExtra("bookingdetails", chargingStationBookingModel);
                                bookingIntent.putExtra("isCash", false);
                                bookingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(bookingIntent);
                            } else {
                                toast = Toast.makeText(BookChargerNowActivity.this, R.string.somethingwrong, Toast.LENGTH_LONG);
                                toast.show();
                            }
                        } else {
                            toast = Toast.makeText(BookChargerNowActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG);
                            toast.show();
                        }


                    } else if (response.code() == Constants.Unauthorized) {
                        toast = Toast.makeText(BookChargerNowActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast = Toast.makeText(BookChargerNowActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Requests pre-booking tax for the first charger in quickChargeBookingModels, which must hold
     * at least one entry; only a non-OK status shows a toast.
     */
    public void CalculateTaxPreBooking(int position) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("PriceDetailId", quickChargeBookingModels.get(0).getPriceDetailID());
        requestParams.addProperty("ChargingFee", quickChargeBookingModels.get(0).getPrice());
        requestParams.addProperty("CPOId", PrefrenencesManager.getInstance(this).getCpoId());

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<CalculateTaxPreBooking>>() {
            @Override
            public void onError(Exception error) {
                Toast.makeText(BookChargerNowActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<CalculateTaxPreBooking> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CalculateTaxPreBooking(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<CalculateTaxPreBooking> response) {
                try {
                    if (response.code() != Constants.RESULT_OK) {
                        if (response.code() == Constants.Unauthorized) {
                            Toast.makeText(BookChargerNowActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BookChargerNowActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the booking's configuration flags into the shared ConfigurationSetting, then picks the
     * payment route from those flags and the total.
     */
    public void GetBookingConfigurationDetails(ChargingStationBookingModel chargingStationBookingModel) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());


        BackgroundWorker.createWithMessage(BookChargerNowActivity.this, "", new BackgroundWorker.TaskHandler<Response<GetBookingConfigurationModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<GetBookingConfigurationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBookingConfigurationDetails(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<GetBookingConfigurationModel> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {

                            GetBookingConfigurationModel getBookingConfigurationModel = response.body();
                            // These statics outlive this screen, so later screens see the flags of
                            // this booking.
                            ConfigurationSetting.Paymentincorporateonmonthlybasis = getBookingConfigurationModel.isPaymentOnMonthlyBasis();
                            ConfigurationSetting.AuthorizationCodeNeededforCorporateUser = getBookingConfigurationModel.isAuthorizationCodeFeature();
                            ConfigurationSetting.isApplicableCorporateWallet = getBookingConfigurationModel.isCorporateWalletEnable();
                            ConfigurationSetting.OTPAuthorization = getBookingConfigurationModel.isOTPAuthorization();

                            // Monthly-paying corporate users go to the discount path; otherwise a
                            // zero total is confirmed through the OTP insert with free charge set,
                            // and any other total opens the payment screen. Example: a total of
                            // "0.0" parses to 0 and takes the OTP route.
                            if (ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(BookChargerNowActivity.this).getCorporateID() > 0) {
                                getDiscountCodeDetails(chargingStationBookingModel);
                            } else if (Double.parseDouble(chargingStationBookingModel.getActualTotalAmount()) == 0) {
                                if (chargingStationBookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    insertOtpForBooking(1, true, chargingStationBookingModel, true);
                                } else {
                                    insertOtpForBooking(2, false, chargingStationBookingModel, true);
                                }
                            } else {
                                Intent bookingIntent = new Intent(BookChargerNowActivity.this, PayWithPaytm.class);
                                bookingIntent.putExtra("bookingdetails", chargingStationBookingModel);
                                startActivity(bookingIntent);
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
     * Asks the server for the tax on the new booking, copies tax, total and charging fee into the
     * model, adds the station's party id and moves on to GetBookingConfigurationDetails.
     */
    public void calculateTaxBeforeCharging(ChargingStationBookingModel chargingStationBookingModel) {

        CommonFilterModel commonFilterModel = new CommonFilterModel();
        // The booking id travels as text in FilterKey.
        commonFilterModel.setFilterKey(String.valueOf(chargingStationBookingModel.getChargingStationBookingId()));


        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<TaxBeforeChargingModel>>() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<TaxBeforeChargingModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CalculateTaxBeforeCharging(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(Response<TaxBeforeChargingModel> response) {
                int responseCode = response.code();
                if (response != null) {
                    if (responseCode == Constants.RESULT_OK) {
                        TaxBeforeChargingModel taxBeforeChargingModel = response.body();

                        try {
                            chargingStationBookingModel.setActualTax(String.valueOf(taxBeforeChargingModel.getActualTax()));
                            chargingStationBookingModel.setActualTotalAmount(String.valueOf(taxBeforeChargingModel.getActualTotalAmount()));
                            chargingStationBookingModel.setChargingFee(taxBeforeChargingModel.ChargingFee);
                            // The fee goes in twice: once as returned and once as text for the
                            // charging amount, which the OTP inserts send as ChargingFee.
                            chargingStationBookingModel.setChargingAmmount(String.valueOf(taxBeforeChargingModel.getChargingFee()));
                            chargingStationBookingModel.setPartyId(chargingStationInfoModel.getPartyId());
                            GetBookingConfigurationDetails(chargingStationBookingModel);
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } else {
                    if (responseCode == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                }
            }
        });

    }

    /**
     * Loads a pending booking by id and either confirms a zero total through the OTP insert or
     * opens the payment screen.
     */
    public void getBookingDetailsById(int bookingId) {
        JsonObject rp = new JsonObject();
        rp.addProperty("FilterKey", bookingId);
        rp.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationBookingModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<ChargingStationBookingModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetPendingBookingDetails(rp).execute();
            }

            @Override
            public void onSuccess(Response<ChargingStationBookingModel> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            ChargingStationBookingModel chargingStationBookingModel = response.body();
                            // Station and city names are stored in the shared ConfigurationSetting
                            // for screens opened afterwards.
                            ConfigurationSetting.ChargingStationName = chargingStationBookingModel.getChargingStationName();
                            ConfigurationSetting.CityName = chargingStationBookingModel.getCityName();
                            // payFrom is set to "BookingActivity" right before the check, so a
                            // zero total uses booking type 1 with pay-now true.
                            chargingStationBookingModel.setPayFrom("BookingActivity");
                            if (Double.parseDouble(chargingStationBookingModel.getActualTotalAmount()) == 0) {
                                if (chargingStationBookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    insertOtpForBooking(1, true, chargingStationBookingModel, true);
                                } else {
                                    insertOtpForBooking(2, false, chargingStationBookingModel, true);
                                }
                            } else {
                                Intent bookingIntent = new Intent(BookChargerNowActivity.this, PayWithPaytm.class);
                                bookingIntent.putExtra("bookingdetails", chargingStationBookingModel);
                                startActivity(bookingIntent);
                            }

                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Fetches subscription discount details for the vehicle type into informations. The reply
     * arrives asynchronously, so a booking posted before it keeps the previous informations.
     */
    public void GetSubscriptionDetails(int vehicleTypeId) {

        final JsonObject rp = new JsonObject();
        rp.addProperty("CPOId", ConfigurationSetting.CPOId);
        rp.addProperty("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
        rp.addProperty("EmployeeId", Integer.valueOf(PrefrenencesManager.getInstance(this).getEmpID()));
        rp.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        rp.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        rp.addProperty("VehicleTypeId", vehicleTypeId);
        // The task's onError only prints, and a non-OK status changes nothing, so a failed lookup
        // is silent.
        BackgroundWorker.createWithMessage(BookChargerNowActivity.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetSubscriptionDetails(rp).execute();
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();
                        try {
                            informations.getDiscountPercentage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }

            }
        });

    }

    /**
     * Dialog for result code -8: its first button, labelled booking details, opens
     * ChargingBookingIdActivity, and its second, labelled cancel, only closes it.
     */
    public void lastPaymentPending(String message) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(BookChargerNowActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.pending_alert_message_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(dialogView);
        TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
        Button logoutBtn = dialogView.findViewById(R.id.logout);
        Button payBtn = dialogView.findViewById(R.id.pay);
        TextView title = dialogView.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        logoutBtn.setText(getResources().getString(R.string.booking_details));
        payBtn.setText(getResources().getString(R.string.cancel));
        alertMessage.setText(getResources().getString(R.string.go_to_booking));
        final AlertDialog dialog = mBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                EVSPSingleton.getInstance().navigateTo(BookChargerNowActivity.this, ChargingBookingIdActivity.class);
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        dialog.show();
    }

    /**
     * OTP insert used when the discount lookup fails: sends booking type 1 and the model's plain
     * in and out times, without IsPayNow or IsFreeCharge, and opens the success screen on error
     * code 0.
     */
    public void insertOtpForBooking(ChargingStationBookingModel chargingStationBookingModel) {

        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        String nowDate = formater.format(new Date());

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 0);
        requestParams.addProperty("BookingType", 1);
        requestParams.addProperty("ChargingStationChargerId", chargingStationBookingModel.getChargingStationChargerId());
        requestParams.addProperty("ChargingStationId", chargingStationBookingModel.getChargingStationId());
        requestParams.addProperty("DateForBooking", chargingStationBookingModel.getDateForBooking());
        requestParams.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(this).getName());
        requestParams.addProperty("InTime", chargingStationBookingModel.getInTime());
        requestParams.addProperty("MobileNumber", PrefrenencesManager.getInstance(this).getMobileNumber());
        requestParams.addProperty("OutTime", chargingStationBookingModel.getOutTime());
        requestParams.addProperty("ChargerPointID", chargingStationBookingModel.getChargingPointId());
        requestParams.addProperty("ChargingFee", chargingStationBookingModel.getChargingAmmount());
        requestParams.addProperty("ChargingStationBookingId", chargingStationBookingModel.getChargingStationBookingId());
        requestParams.addProperty("CreatedOn", nowDate);
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("PriceID", chargingStationBookingModel.getPriceId());
        requestParams.addProperty("VehicleRegistrationNumber", chargingStationBookingModel.getVehicleRegistrationNumber());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("BookingInTime", chargingStationBookingModel.getBookingInTime());
        requestParams.addProperty("BookingOutTime", chargingStationBookingModel.getBookingOutTime());
        requestParams.addProperty("ChargerCode", chargingStationBookingModel.getChargerCode());


        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {

                int responseCode = response.code();
                if (response != null) {
                    if (responseCode == Constants.RESULT_OK) {
                        JsonObject rp = response.body();
                        try {
                            // ResponseMessage, ErrorCode, BookingId and Id_Tag must all be
                            // present; a missing one throws before the error-code check and shows
                            // the generic error.
                            String ResponseMessage = rp.get("ResponseMessage").getAsString();
                            int ErrorCode = rp.get("ErrorCode").getAsInt();
                            rp.get("BookingId").getAsString();
                            rp.get("Id_Tag").getAsString();
                            if (ErrorCode == 0) {
                                Intent bookingIntent = new Intent(BookChargerNowActivity.this, BookingSuccessActivity.class);
                                bookingIntent.putExtra("bookingdetails", chargingStationBookingModel);
                                finish();
                                startActivity(bookingIntent);
                            } else {
                                EVSPSingleton.getInstance().showToast(ResponseMessage);
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } else {
                    if (responseCode == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                }
            }
        });

    }

    /**
     * OTP insert for the shared bookingModel with IsFreeCharge false; booking times go out as the
     * model's date-qualified values. Id_Tag is stored on bookingModel before the error code is
     * checked.
     */
    public void insertOtpForBooking(int bookingType, boolean IsPayNow) {

        JsonObject requestParams = new JsonObject();
        new JsonObject();

        requestParams.addProperty("ActionID", 0);
        requestParams.addProperty("BookingType", bookingType);
        requestParams.addProperty("ChargingStationChargerId", bookingModel.getChargingStationChargerId());
        requestParams.addProperty("ChargingStationId", bookingModel.getChargingStationId());
        requestParams.addProperty("DateForBooking", bookingModel.getDateForBooking());
        requestParams.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(this).getName());
        requestParams.addProperty("InTime", bookingModel.getInTime());
        requestParams.addProperty("MobileNumber", PrefrenencesManager.getInstance(this).getMobileNumber());
        requestParams.addProperty("OutTime", bookingModel.getOutTime());
        requestParams.addProperty("ChargerPointID", bookingModel.getChargingPointId());
        requestParams.addProperty("ChargingFee", bookingModel.getChargingAmmount());
        requestParams.addProperty("ConnectorSequenceId", bookingModel.getConnectorSequenceId());
        requestParams.addProperty("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("CreatedOn", bookingModel.getCreatedOn());
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("PriceID", bookingModel.getPriceId());
        requestParams.addProperty("VehicleRegistrationNumber", bookingModel.getVehicleRegistrationNumber());
        requestParams.addProperty("BookingInTime", bookingModel.getBookingInTimeWithDate());
        requestParams.addProperty("BookingOutTime", bookingModel.getBookingOutTimeWithDate());
        requestParams.addProperty("ChargerCode", bookingModel.getChargerCode());
        requestParams.addProperty("ChargingStationName", bookingModel.getChargingStationName());
        requestParams.addProperty("IsPayNow", IsPayNow);
        requestParams.addProperty("IsFreeCharge", false);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    JsonObject rp = (JsonObject) response;
                    try {
                        String ResponseMessage = rp.get("ResponseMessage").getAsString();
                        int ErrorCode = rp.get("ErrorCode").getAsInt();
                        rp.get("BookingId").getAsString();
                        String Id_Tag = rp.get("Id_Tag").getAsString();
                        bookingModel.setId_Tag(Id_Tag);
                        if (ErrorCode == 0) {
                            Intent bookingIntent = new Intent(BookChargerNowActivity.this, BookingSuccessActivity.class);
                            bookingIntent.putExtra("bookingdetails", bookingModel);
                            bookingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(bookingIntent);

                        } else {
                            EVSPSingleton.getInstance().showToast(ResponseMessage);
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
     * Same OTP insert for a given model with IsFreeCharge passed in;
     * GetBookingConfigurationDetails and getBookingDetailsById call it with true for a zero total.
     */
    public void insertOtpForBooking(int bookingType, boolean IsPayNow, ChargingStationBookingModel chargingStationBookingModel, boolean IsFreeCharge) {

        JsonObject requestParams = new JsonObject();

        requestParams.addProperty("ActionID", 0);
        requestParams.addProperty("BookingType", bookingType);
        requestParams.addProperty("ChargingStationChargerId", chargingStationBookingModel.getChargingStationChargerId());
        requestParams.addProperty("ChargingStationId", chargingStationBookingModel.getChargingStationId());
        requestParams.addProperty("DateForBooking", chargingStationBookingModel.getDateForBooking());
        requestParams.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(this).getName());
        requestParams.addProperty("InTime", chargingStationBookingModel.getInTime());
        requestParams.addProperty("MobileNumber", PrefrenencesManager.getInstance(this).getMobileNumber());
        requestParams.addProperty("OutTime", chargingStationBookingModel.getOutTime());
        requestParams.addProperty("ChargerPointID", chargingStationBookingModel.getChargingPointId());
        requestParams.addProperty("ChargingFee", chargingStationBookingModel.getChargingAmmount());
        requestParams.addProperty("ConnectorSequenceId", chargingStationBookingModel.getConnectorSequenceId());
        requestParams.addProperty("ChargingStationBookingId", chargingStationBookingModel.getChargingStationBookingId());
        requestParams.addProperty("CreatedOn", chargingStationBookingModel.getCreatedOn());
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("PriceID", chargingStationBookingModel.getPriceId());
        requestParams.addProperty("VehicleRegistrationNumber", chargingStationBookingModel.getVehicleRegistrationNumber());
        requestParams.addProperty("BookingInTime", chargingStationBookingModel.getBookingInTimeWithDate());
        requestParams.addProperty("BookingOutTime", chargingStationBookingModel.getBookingOutTimeWithDate());
        requestParams.addProperty("ChargerCode", chargingStationBookingModel.getChargerCode());
        requestParams.addProperty("ChargingStationName", chargingStationBookingModel.getChargingStationName());
        requestParams.addProperty("IsPayNow", IsPayNow);
        requestParams.addProperty("IsFreeCharge", IsFreeCharge);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(BookChargerNowActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    JsonObject rp = (JsonObject) response;
                    try {
                        String ResponseMessage = rp.get("ResponseMessage").getAsString();
                        int ErrorCode = rp.get("ErrorCode").getAsInt();
                        rp.get("BookingId").getAsString();
                        String Id_Tag = rp.get("Id_Tag").getAsString();
                        // The tag is stored on the model before the error code is checked, and the
                        // model travels to the success screen on error code 0.
                        chargingStationBookingModel.setId_Tag(Id_Tag);
                        if (ErrorCode == 0) {
                            Intent bookingIntent = new Intent(BookChargerNowActivity.this, BookingSuccessActivity.class);
                            bookingIntent.putExtra("bookingdetails", chargingStationBookingModel);
                            bookingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(bookingIntent);

                        } else {
                            EVSPSingleton.getInstance().showToast(ResponseMessage);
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
     * Searches the corporate vehicles matching vehicleNumber. With isUpdateScreen false the
     * results feed the autocomplete suggestions; with true the last result becomes the selected
     * vehicle and its VehicleID goes into vehicleId.
     */
    public void getCorporateDriverAssignedVehicles(final String vehicleNumber, final boolean isUpdateScreen) {
        JsonObject rp = new JsonObject();
        rp.addProperty("ActionID", 46);
        rp.addProperty("StatusID", 1);
        // The typed text goes as FilterKey; ActionID 46 selects this search on the server.
        rp.addProperty("FilterKey", vehicleNumber);
        rp.addProperty("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        rp.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        rp.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        rp.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(BookChargerNowActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CorporateVehiclesAutoComplete(rp).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // Replaces the shared vehicleModelArrayList, so the spinner listener
                            // and chargingBookingDetails read these results from now on.
                            vehicleModelArrayList = (ArrayList<VehicleModel>) response.body();
                            // The first load keeps isVehiclechanged false; each later one sets it
                            // true.
                            if (countNumber == 0) {
                                isVehiclechanged = false;
                                countNumber++;
                            } else {
                                isVehiclechanged = true;
                                countNumber++;
                            }
                            if (!isUpdateScreen) {
                                if (vehicleModelArrayList != null) {
                                    vehicleAutoCompleteListAdapter.setData(vehicleModelArrayList);
                                    vehicleAutoCompleteListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (vehicleModelArrayList.size() > 0) {
                                    // The loop leaves the last entry selected: results [X, Y] pick
                                    // Y.
                                    for (int index = 0; index < vehicleModelArrayList.size(); index++) {
                                        selectedVehicleModel = vehicleModelArrayList.get(index);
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
     * Works on the corporate list loaded by getVehicleList without a request. With isUpdateScreen
     * false the whole list goes to the autocomplete adapter; with true every entry whose
     * registration number contains the text, case-sensitive, becomes the selected vehicle and
     * loads its connectors.
     */
    public void showCorporateVehicle(final String vehicleNumber, Boolean isUpdateScreen) {
        searchCorporateVehicleListrt.clear();
        if (!isUpdateScreen) {
            if (countNumber == 0) {
                isVehiclechanged = false;
                countNumber++;
            } else if (corporateVehicleListrt.size() > 0) {
                isVehiclechanged = true;
                countNumber++;
            }

            vehicleAutoCompleteListAdapter.setData(corporateVehicleListrt);
            vehicleAutoCompleteListAdapter.notifyDataSetChanged();
        } else {
            if (countNumber == 0) {
                isVehiclechanged = false;
                countNumber++;
            } else if (corporateVehicleListrt.size() > 0) {
                isVehiclechanged = true;
                countNumber++;
            }
            for (int index = 0; index < corporateVehicleListrt.size(); index++) {
                // Each match fires its own connector request and the last match keeps vehicleId;
                // example: text "12" matching two numbers sends two requests and keeps the second
                // vehicle.
                if (corporateVehicleListrt.get(index).getRegistrationNumber().contains(vehicleNumber)) {
                    VehicleModel corporateVehicleModel = corporateVehicleListrt.get(index);
                    selectedVehicleModel = corporateVehicleModel;
                    int corporateVehicleId = corporateVehicleModel.VehicleID;
                    if (corporateVehicleId > 0) {
                        vehicleId = corporateVehicleId;
                        getConnectorByVehicleId(corporateVehicleId);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the charger list from quickChargeBookingModels, keeping only rows that fit the
     * reference charger, and shows the empty message when nothing fits or no connector is chosen.
     */
    public void setRecyclerView(int connectorTypeId) {
        long timeDifferenceInMinutes = 0;

        List<QuickChargeBookingModel> tempList = new ArrayList<>();
        // A null or empty reply leaves tempList empty.
        if (quickChargeBookingModels != null && quickChargeBookingModels.size() > 0) {
            for (QuickChargeBookingModel cpo : quickChargeBookingModels) {
                // Other organizations match on charger code only; the own organization also needs connector type and sequence
                if (!cpo.getOrganizationId().equals(quickChargeBookingModel.getOrganizationId()) && cpo.getOrganizationId() != quickChargeBookingModel.getOrganizationId()) {
                    if (cpo.getChargerCode().equals(quickChargeBookingModel.getChargerCode()))
                        tempList.add(cpo);
                } else if (cpo.getConnectorTypeId().equals(quickChargeBookingModel.getConnectorTypeId()) && cpo.getSquenceId().equals(quickChargeBookingModel.getSquenceId()) && cpo.getChargerCode().equals(quickChargeBookingModel.getChargerCode())) {

                    tempList.add(cpo);
                }
            }
        }

        // Booking length in minutes for the adapter: 0 when either time field is empty, else out
        // minus in. Example: 14:37 to 16:00 gives 83.
        if(inTime.getText().toString().length() == 0 || outTime.getText().toString().length() == 0){
                timeDifferenceInMinutes = 0;
        }else {
            try {
                Date selectedOutTimedate = dateTimeFormat.parse(selectedInDateTime);
                Date outTimeDate = dateTimeFormat.parse(selectedOutDateTime);

                long diff = outTimeDate.getTime() - selectedOutTimedate.getTime();
               timeDifferenceInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            } catch (ParseException e) {
                // An unparseable selected time throws rather than showing an empty list.
                throw new RuntimeException(e);
            }

        }



        // The adapter gets the in date as dd-MM-yyyy.
        String bookingDate = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm", "dd-MM-yyyy", selectedInDateTime);


        bookChargerNowAdapter = new BookChargerNowAdapter(this, tempList, timeDifferenceInMinutes, connectorTypeId, chargingStationInfoModel, bookingDate, discountPerUnit, transactionFeeDiscount, selectedVehicleModel);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(bookChargerNowAdapter);

        // The message shows when a reply came but nothing matched, when the connector is 0, or
        // when no reply has arrived; otherwise it is hidden.
        if ((quickChargeBookingModels != null && tempList.size() == 0) || connectorTypeId == 0 || quickChargeBookingModels == null) {
            noAvailablePoint.setText(getResources().getString(R.string.noChargingPoint_according_to_vehicle));
            noAvailablePoint.setVisibility(View.VISIBLE);
        } else {
            noAvailablePoint.setVisibility(View.GONE);
        }
        // For connector 0 the adapter is rebuilt over an empty list, so no rows show even if some
        // matched.
        if (connectorTypeId == 0) {
            List<QuickChargeBookingModel> emptyModels = new ArrayList<>();
            bookChargerNowAdapter = new BookChargerNowAdapter(this, emptyModels, timeDifferenceInMinutes, connectorTypeId, chargingStationInfoModel, selectedOutDateTime, discountPerUnit, transactionFeeDiscount, selectedVehicleModel);
            linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(bookChargerNowAdapter);
        }
    }

    /**
     * Price for time minutes at rate and power: minutes / 60 gives hours, then hours × rate ×
     * power. Example: 90 minutes, rate 12 and power 7.2 give 1.5 × 12 × 7.2 = 129.6. The division
     * keeps 16 significant digits; a NaN or infinite time throws inside BigDecimal.valueOf and the
     * method returns 0.0.
     */
    public double getTotalCharginPrice(double rate, double power, double time) {
        double totalCost = 0.0;
        double timeNew = Double.parseDouble(String.valueOf(time));
        try {
            totalCost = BigDecimal.valueOf(timeNew).divide(BigDecimal.valueOf(60), MathContext.DECIMAL64).doubleValue() * rate * power;
        } catch (Exception e) {
            e.printStackTrace();
            totalCost = 0.0;
            return totalCost;
        }
        return totalCost;
    }

    /**
     * Energy for time minutes at rate: minutes / 60 × rate, formatted to two decimals. Example: 45
     * minutes at 7.4 gives 0.75 × 7.4 = 5.55, returned as "5.55". Any failure returns the empty
     * string, and DecimalFormat writes the default locale's decimal separator.
     */
    public String getEnergyConsumed(double rate, double time) {
        double powerConsumed = 0.0;
        String value = "";
        try {
            double timeNew = Double.parseDouble(String.valueOf(time));
            powerConsumed = BigDecimal.valueOf(timeNew).divide(BigDecimal.valueOf(60), MathContext.DECIMAL64).doubleValue() * rate;
            DecimalFormat df2 = new DecimalFormat("0.00");
            value = df2.format(powerConsumed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Shows the cursor again when the autocomplete field is clicked, undoing the editor-action
     * listener that hides it. Created with the instance, it reads vehicle only when a click
     * arrives, after onCreate has set it.
     */
    View.OnClickListener editTextClickListener = view -> {
        if (view.getId() == vehicle.getId()) {
            vehicle.setCursorVisible(true);

        }
    };


}
