/*
 * Lets a user book an instant charge on a third-party station connector by duration, amount,
 * energy units or target SoC, then creates the booking on the server and opens the transaction
 * screen. onCreate reads the station and connector from the intent and loads the vehicles.
 * populateBookingDetails fills the labels, sizes the duration slider and fetches CPO settings into
 * static configuration. The mode buttons call swapBtn, which shows one slider and recomputes
 * estimates through handleSeekBarChange or setupSocSlider, and onProgressChanged updates them as
 * sliders move. These handlers share chargingAmount, selectedHours, selectedMinutes and
 * totalMinutes, so the last one to run decides what submitBooking sends.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.InstantBookingThirdPartyBinding;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.TransactionDetailsThirdParty;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.cpoSettings.Value;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.CalculateThirdParty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import retrofit2.Response;
/**
 * Acts as its own click listener and as the change listener for all four sliders. onClick and
 * onProgressChanged tell sources apart by comparing the incoming view with the binding's fields.
 * Most state lives in public fields that several callbacks read and write, so the order in which
 * network callbacks and slider events arrive decides what gets booked.
 */
public class InstantBookingThirdPartyActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Vehicle list loaded by getVehicle and replaced by each autocomplete search result. Pay and
     * Book refuses to book while it is null or empty, and the add-vehicle dialog receives this
     * same list object.
     */
    public List<VehicleModel> vehicleList;
    /**
     * Vehicle whose battery capacity, running capacity and efficiency feed every estimate below.
     * The spinner, an autocomplete pick, getVehicle and loadVehicleDetails each overwrite it, and
     * loadVehicleDetails replaces it with the server's copy.
     */
    public VehicleModel selectedVehicle;
    /**
     * Booking model filled in stages: the registration when a vehicle is chosen, station and
     * connector data in populateBookingDetails, the charging amount in the slider handlers, and
     * the times, tax and id in submitBooking. Once the server returns a positive booking id, the
     * whole model is handed to the transaction screen.
     */
    public ThirdPartyStationBookingDetailModel thirdPartyBooking;
    public ChargingStationInfoModel chargingStationInfo;
    public ConnectorTypeDetailsModel connectorDetails;
    /**
     * totalMinutes holds the last duration string produced by a slider handler. qrCode comes from
     * the intent, and the last three strings are copied from the chosen vehicle and sent with the
     * booking.
     */
    public String totalMinutes, qrCode, vehicleNumber, modelName, manufacturerName;
    public InstantBookingThirdPartyBinding binding;
    public ArrayAdapter<VehicleModel> vehicleSpinnerAdapter;
    public AutoCompleteVehicleAdapter autoCompleteAdapter;
    /**
     * Label text built by the duration slider, such as "02 hr & 15 min"; handleSeekBarChange
     * reuses it as it stands rather than rebuilding it.
     */
    public String durationText = "";
    /**
     * Hour and minute parts of the planned duration, kept as strings because submitBooking passes
     * them to CalculateThirdParty.addHoursMinutes to get the end time. For 135 minutes they are
     * "2" and "15". Every slider handler overwrites them, so they describe whichever mode ran
     * last.
     */
    public String selectedHours = "", selectedMinutes = "";
    public NumberPicker minutesPicker, hoursPicker;
    /**
     * pickedHours and pickedMinutes collect the dialog's picker values and go back to 0 after OK.
     * maxDurationMinutes stays null until populateBookingDetails sizes the duration slider.
     * maxHours is its whole-hour part, used to cap the minute picker in the last hour.
     */
    public Integer pickedMinutes = 0, pickedHours = 0, pickedDurationMinutes, maxDurationMinutes, maxHours = 0;
    /**
     * bookingTypeId is the mode (1 duration, 2 amount, 3 units, 4 SoC) and starts at duration. It
     * picks the validation and the value in Pay and Book and is sent as BookingTypeId.
     * sliderMinutes mirrors the duration slider's progress.
     */
    public Integer vehicleId = 0, sliderMinutes = 0, bookingTypeId = 1;
    public Value estimatedPrice = new Value();
    /**
     * Id from the create-booking response. A positive value means the booking exists, while -7,
     * -10 and -11 lead to the dedicated messages in submitBooking.
     */
    public Integer bookingId = 0;
    /**
     * chargingAmount is sent as Amount. The amount, unit and SoC handlers store the pre-VAT
     * figure, while the duration handlers parse it back from the displayed estimate.
     */
    public Double chargingAmount = 0.0, runningCapacity = 0.0, batteryCapacity = 0.0, connectorCapacity = 0.0;

    /**
     * One formatter shared by getCurrentTime and getDefaultEndTime, so both time labels use the
     * same pattern and the default locale.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm a", Locale.getDefault());
    /**
     * bookingValue is filled per mode when Pay and Book is pressed and is sent as Value. socValue
     * is written only by the SoC branch of onProgressChanged, so SoC bookings carry whatever
     * target that branch last saw.
     */
    public String unitsValue = "", bookingValue = "", socValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = InstantBookingThirdPartyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.booking_criteria));

        thirdPartyBooking = new ThirdPartyStationBookingDetailModel();
        // Station and connector come from the starting intent. Nearly every method dereferences
        // connectorDetails and chargingStationInfo, and the connector's price, capacity and VAT
        // are kept as strings that are parsed on each use.
        qrCode = getIntent().getStringExtra("qrcode");
        chargingStationInfo = (ChargingStationInfoModel) getIntent().getSerializableExtra("chargingInfoModel");
        connectorDetails = (ConnectorTypeDetailsModel) getIntent().getSerializableExtra("connectorTypeDetailsModel");
        // Picking a vehicle in the spinner copies its identity and capacities into the fields,
        // then reruns populateBookingDetails so the duration limit and labels match that vehicle.
        // That call also fetches the CPO settings again.
        binding.vehicleNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    selectedVehicle = (VehicleModel) parent.getItemAtPosition(position);
                    if (selectedVehicle != null) {
                        vehicleId = selectedVehicle.getVehicleID();
                        vehicleNumber = selectedVehicle.getRegistrationNumber();
                        modelName = selectedVehicle.getModelName();
                        manufacturerName = selectedVehicle.getManufacturerName();
                        thirdPartyBooking.setRegistrationNumber(vehicleNumber);
                        runningCapacity = selectedVehicle.getRunningCapacity();
                        batteryCapacity = selectedVehicle.getBatteryCapacity();
                        // Parsing the connector capacity can throw. The catch then skips
                        // populateBookingDetails and leaves the earlier labels and limits on
                        // screen, although the vehicle fields above are already updated.
                        connectorCapacity = Double.parseDouble(connectorDetails.getCapacity());

                        populateBookingDetails();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Corporate users type a registration into the autocomplete field and cannot add vehicles
        // here. Other users choose from the spinner and get the add button.
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
            binding.instantvehicleNumber.setVisibility(View.VISIBLE);
            binding.vehicleNumberSpinner.setVisibility(View.GONE);
            binding.addNewVehicle.setVisibility(View.GONE);
        } else {
            binding.instantvehicleNumber.setVisibility(View.GONE);
            binding.vehicleNumberSpinner.setVisibility(View.VISIBLE);
            binding.addNewVehicle.setVisibility(View.VISIBLE);
        }
        // Only a real Enter key event hides the keyboard here. Returning false leaves the event
        // unconsumed, so the view's default editor action still runs.
        binding.instantvehicleNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                binding.instantvehicleNumber.setCursorVisible(true);
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //Hide Keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.instantvehicleNumber.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        autoCompleteAdapter = new AutoCompleteVehicleAdapter(this, R.layout.list_number);
        // The dropdown filters from two typed characters, but the watcher below queries the server
        // only from three: "AB" sends nothing, while "AB1" sends a search.
        binding.instantvehicleNumber.setThreshold(2);
        binding.instantvehicleNumber.setAdapter(autoCompleteAdapter);
        binding.instantvehicleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // For corporate users every edit clears vehicleId and re-enables the field, even
                // for text too short to search. For other users vehicleId is cleared only after a
                // search is sent. Either way, a typed number has no id until a dropdown item is
                // clicked.
                if (PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getCorporateID() > 0) {
                    vehicleId = 0;
                    binding.instantvehicleNumber.setEnabled(true);
                    if (s.toString().length() <= 2) {
                        return;
                    }
                } else {
                    if (s.toString().length() <= 2) {
                        return;
                    }
                }

                getCorporateDriverAssignedVehicles(s.toString(), false);
                vehicleId = 0;
            }
        });
        // A dropdown pick sets the identity fields at once. loadVehicleDetails then fetches the
        // full vehicle and reruns populateBookingDetails with its capacities.
        binding.instantvehicleNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedVehicle = (VehicleModel) parent.getAdapter().getItem(position);
                vehicleId = selectedVehicle.getVehicleID();
                vehicleNumber = selectedVehicle.getRegistrationNumber();
                modelName = selectedVehicle.getModelName();
                manufacturerName = selectedVehicle.getManufacturerName();
                thirdPartyBooking.setRegistrationNumber(vehicleNumber);

                loadVehicleDetails(vehicleId);
            }
        });

        // The mode buttons, the add, pay and info buttons, and the duration label all go to
        // onClick; the four sliders go to onProgressChanged.
        binding.btnDuration.setOnClickListener(this);
        binding.btnAmount.setOnClickListener(this);
        binding.btnSoC.setOnClickListener(this);
        binding.btnUnit.setOnClickListener(this);
        binding.addNewVehicle.setOnClickListener(this);

        binding.durationSeekBar.setOnSeekBarChangeListener(this);
        binding.instantseekbarAmount.setOnSeekBarChangeListener(this);
        binding.instantseekbarUnit.setOnSeekBarChangeListener(this);

        binding.btnDuration.setOnClickListener(this);
        binding.btnAmount.setOnClickListener(this);
        binding.btnSoC.setOnClickListener(this);
        binding.btnUnit.setOnClickListener(this);
        binding.addNewVehicle.setOnClickListener(this);
        binding.payAndBook.setOnClickListener(this);
        binding.rangeSeekBarSoc.setOnSeekBarChangeListener(this);

        binding.durationInforBtn.setOnClickListener(this);
        binding.amountInforBtn.setOnClickListener(this);
        binding.unitInforBtn.setOnClickListener(this);
        binding.socInforBtn.setOnClickListener(this);

        binding.duration.setOnClickListener(this);

        // Loads the vehicle list. Its success handler calls populateBookingDetails, which sizes
        // the duration slider and then requests the CPO settings.
        getVehicle();

        binding.priceByAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Log.e("", "click done");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                    String amountText = binding.priceByAmount.getText().toString().replace("\u20B9", "").trim();
                    Double amount = Double.parseDouble(amountText);

                    // The field shows the amount with VAT, so the pre-VAT amount is recovered
                    // first. Only amounts up to the slider max are applied. The value is rounded
                    // to the nearest whole, so 149.9 sets 150, and setProgress then rewrites this
                    // field through onProgressChanged.
                    Double preVat = amount * 100 / (100 + Double.parseDouble(connectorDetails.getVat()));
                    if (preVat <= binding.instantseekbarAmount.getMax()) {
                        binding.instantseekbarAmount.setProgress((int) Math.round(preVat));
                    } else {
                        Toast.makeText(InstantBookingThirdPartyActivity.this, getResources().getString(R.string.valid_amount), Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        binding.consumtionByUnit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    Log.e("", "click done");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

                    // Entered units are applied only up to the unit slider's maximum, and intValue
                    // drops the fraction. So 12.7 moves the slider to 12, and onProgressChanged
                    // rewrites this field as "12".
                    String unitsText = binding.consumtionByUnit.getText().toString().trim();
                    Double units = Double.parseDouble(unitsText);

                    if (Double.parseDouble(unitsText) <= binding.instantseekbarUnit.getMax()) {
                        binding.instantseekbarUnit.setProgress(units.intValue());
                    } else {
                        Toast.makeText(InstantBookingThirdPartyActivity.this, getResources().getString(R.string.valid_unit_seerkbar), Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

    }

    /**
     * Selects a booking mode. hideShowLayout swaps the visible section, the pressed button is
     * drawn as selected, and a posted task prepares that mode's slider and labels. Each branch in
     * the task runs when either the button text or the mode number matches, so the mode number
     * alone is enough to reach it.
     */
    public final void swapBtn(Button btn, int type) {
        hideShowLayout(type);
        btn.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
        btn.setTextColor(getResources().getColor(R.color.gray, null));

        // A delay of 0 queues the runnable on the main thread's looper. It therefore runs after
        // the current click has been handled, including the rest of onClick that sets
        // bookingTypeId.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (btn.getText().toString().equalsIgnoreCase("Soc") || type == 4) {
                    binding.currentSoC.setText(R.string.current_soc);
                    binding.maxSoC.setText(R.string.max_soc);

                    // The SoC slider is reset to 100 each time this mode is chosen, before
                    // setupSocSlider computes the estimates from that progress.
                    binding.rangeSeekBarSoc.setMax(100);
                    binding.rangeSeekBarSoc.setProgress(100);

                    setupSocSlider(binding.rangeSeekBarSoc);
                    showLableAccordingToSelectedOption(View.GONE, View.VISIBLE, View.GONE, View.GONE);

                }
                if (btn.getText().toString().equalsIgnoreCase("Units") || type == 3) {
                    try {

                        binding.initialUnit.setText("  0  ");
                        binding.maxUnit.setText("  100 ");
                        // The unit slider runs from 0 to the battery capacity cut to a whole
                        // number, for example 40 for 40.8, and starts full. The max label then
                        // shows the unrounded capacity in place of the 100 set just above. A null
                        // selectedVehicle throws here, and the catch leaves the previous range.
                        binding.instantseekbarUnit.setMax((int) selectedVehicle.getBatteryCapacity());
                        binding.instantseekbarUnit.setProgress((int) selectedVehicle.getBatteryCapacity());
                        binding.maxUnit.setText("" + selectedVehicle.getBatteryCapacity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showLableAccordingToSelectedOption(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                    // handleSeekBarChange runs after the new range is set, so its figures use the
                    // full-battery progress.
                    handleSeekBarChange(binding.instantseekbarUnit);
                }
                if (btn.getText().toString().equalsIgnoreCase("Amount") || type == 2) {
                    try {
                        binding.initialAmount.setText(Constants.rupeeText + " 0");
                        // The amount slider's maximum is a full battery at the connector price,
                        // cut to a whole number: 40 units at 12.5 gives 500. The slider starts at
                        // that maximum.
                        Double maxAmount = selectedVehicle.getBatteryCapacity() * Double.parseDouble(connectorDetails.getPrice());
                        binding.instantseekbarAmount.setMax(maxAmount.intValue());
                        binding.instantseekbarAmount.setProgress(maxAmount.intValue());

                        binding.maxAmount.setText(Constants.rupeeText + maxAmount.intValue());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // handleSeekBarChange rebuilds the amount figures from the current progress,
                    // so they are refreshed even when the progress did not move.
                    handleSeekBarChange(binding.instantseekbarAmount);
                    showLableAccordingToSelectedOption(View.GONE, View.GONE, View.GONE, View.VISIBLE);
                }
                // Duration mode keeps the slider range set by populateBookingDetails and only
                // refreshes its figures and label.
                if (btn.getText().toString().equalsIgnoreCase("Duration") || type == 1) {
                    handleSeekBarChange(binding.durationSeekBar);
                    showLableAccordingToSelectedOption(View.VISIBLE, View.GONE, View.GONE, View.GONE);

                }
            }
        }, 0);
    }

    /**
     * Takes the visibilities in the order duration, SoC, unit, amount, which differs from the
     * order of the mode numbers (1 duration, 2 amount, 3 units, 4 SoC).
     */
    public final void showLableAccordingToSelectedOption(int durationVisibility, int socVisibility, int unitVisibility, int amountVisibility) {
        binding.durationLabel.setVisibility(durationVisibility);
        binding.socLabel.setVisibility(socVisibility);
        binding.unitLabel.setVisibility(unitVisibility);
        binding.amountLabel.setVisibility(amountVisibility);
    }

    /**
     * Cases 1, 2 and 4 break out of the switch and then hide the unit layout. Case 3 shows the
     * unit layout and returns early, so it stays visible. Any other number returns without
     * touching the layouts.
     */
    public final void hideShowLayout(int type) {
        switch (type) {
            case 1:
                binding.socLayout.setVisibility(View.GONE);
                binding.durationLayout.setVisibility(View.VISIBLE);
                binding.amountLL.setVisibility(View.GONE);
                break;
            case 2:
                binding.socLayout.setVisibility(View.GONE);
                binding.durationLayout.setVisibility(View.GONE);
                binding.amountLL.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.socLayout.setVisibility(View.VISIBLE);
                binding.durationLayout.setVisibility(View.GONE);
                binding.amountLL.setVisibility(View.GONE);
                break;
            case 3:
                binding.socLayout.setVisibility(View.GONE);
                binding.durationLayout.setVisibility(View.GONE);
                binding.amountLL.setVisibility(View.GONE);
                binding.unitLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        binding.unitLayout.setVisibility(View.GONE);
    }

    /**
     * Draws the three given buttons as unselected; onClick passes the three buttons other than the
     * one pressed.
     */
    public final void unselectOtherBtn(Button btn2, Button btn3, Button btn4) {
        btn2.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        btn2.setTextColor(getResources().getColor(R.color.black, null));
        btn3.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        btn3.setTextColor(getResources().getColor(R.color.black, null));
        btn4.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        btn4.setTextColor(getResources().getColor(R.color.black, null));
    }

    /**
     * Each check compares by identity with one binding field, so a click matches at most one
     * branch. The info buttons show a price breakdown, the mode buttons switch mode, the add
     * button opens the vehicle dialog, the duration label opens the picker, and Pay and Book
     * validates and submits.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.durationInforBtn) {
            showPriceBreakup(binding.durationInforBtn, 1);
        }
        if (v == binding.amountInforBtn) {
            showPriceBreakup(binding.amountInforBtn, 2);
        }
        if (v == binding.unitInforBtn) {
            showPriceBreakup(binding.unitInforBtn, 3);
        }
        if (v == binding.socInforBtn) {
            showPriceBreakup(binding.socInforBtn, 4);
        }
        // bookingTypeId is set after swapBtn returns but before its posted task runs, so the task
        // and the handlers it calls already see the new mode. The white text then replaces the
        // gray that swapBtn applied.
        if (v == binding.btnDuration) {
            unselectOtherBtn(binding.btnAmount, binding.btnSoC, binding.btnUnit);
            swapBtn(binding.btnDuration, 1);
            bookingTypeId = 1;
            binding.btnDuration.setTextColor(getResources().getColor(R.color.white, null));
        }

        if (v == binding.btnAmount) {
            unselectOtherBtn(binding.btnDuration, binding.btnSoC, binding.btnUnit);
            swapBtn(binding.btnAmount, 2);
            bookingTypeId = 2;
            binding.btnAmount.setTextColor(getResources().getColor(R.color.white, null));
        }

        if (v == binding.btnUnit) {
            unselectOtherBtn(binding.btnAmount, binding.btnSoC, binding.btnDuration);
            swapBtn(binding.btnUnit, 3);
            bookingTypeId = 3;
            binding.btnUnit.setTextColor(getResources().getColor(R.color.white, null));
        }

        if (v == binding.btnSoC) {
            swapBtn(binding.btnSoC, 4);
            unselectOtherBtn(binding.btnDuration, binding.btnAmount, binding.btnUnit);
            bookingTypeId = 4;
            binding.btnSoC.setTextColor(getResources().getColor(R.color.white, null));
        }

        // Non-cancelable dialog that receives the current vehicleList object.
        if (v == binding.addNewVehicle) {
            Dialog vdp = new AddVehicleForQuickChargeDialog(InstantBookingThirdPartyActivity.this, vehicleList);
            vdp.setCancelable(false);
            vdp.show();
        }
        if (v == binding.payAndBook) {

            // With no vehicles, a corporate user gets a message, while for other users the click
            // does nothing.
            if (vehicleList == null || vehicleList.isEmpty()) {
                if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                    Toast.makeText(this, getResources().getString(R.string.vehicle_not_assign_corporate), Toast.LENGTH_LONG).show();
                }
            } else {
                // bookingValue is the quantity the mode is measured in: duration minutes, the
                // amount field as displayed, the unit field, or the target SoC percent. A parse
                // failure is caught and leaves the previous bookingValue.
                switch (bookingTypeId) {

                    case 1:
                        try {
                            bookingValue = String.valueOf(sliderMinutes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2:
                        try {
                            // The amount field shows the VAT-inclusive figure, so the Value sent
                            // for this mode includes VAT when VAT is above 0, while chargingAmount
                            // stays pre-VAT. The currency sign is stripped before parsing.
                            String amountText = binding.priceByAmount.getText().toString().replace("₹", "").trim();
                            bookingValue = String.valueOf(Double.parseDouble(amountText));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 3:
                        try {
                            bookingValue = String.valueOf(Double.parseDouble(binding.consumtionByUnit.getText().toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 4:
                        try {
                            bookingValue = socValue;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                }
                // Each mode submits only when its displayed quantity parses to more than 0. For
                // duration, the check uses the estimated units, not the minutes. Text that does
                // not parse is caught, so nothing is submitted.
                if (bookingTypeId == 1) {
                    if (selectedHours != "" || selectedMinutes != "") {
                        try {
                            if (Double.parseDouble(binding.unitconsumed.getText().toString()) > 0.0) {
                                submitBooking();
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.select_duration_seek_bar), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (bookingTypeId == 2) {
                    try {
                        if (Double.parseDouble(binding.priceByAmount.getText().toString().replace("₹", "").trim()) > 0.0) {
                            submitBooking();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.select_amount_seek_bar), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (bookingTypeId == 3) {
                    try {
                        if (Double.parseDouble(binding.consumtionByUnit.getText().toString()) > 0.0) {
                            submitBooking();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.select_unit_seek_bar), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (bookingTypeId == 4) {
                    try {
                        if (Double.parseDouble(binding.unitconsumedBySoc.getText().toString()) > 0.0) {
                            submitBooking();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.select_soc_seek_bar), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (v == binding.duration) {
            selectDuration();
        }
    }

    /**
     * Opens a two-picker dialog for hours and minutes, bounded by maxDurationMinutes. On OK it
     * moves the duration slider to the picked total, and the duration estimates follow from the
     * slider's change listener.
     */
    public void selectDuration() {
        // maxDurationMinutes is null until populateBookingDetails runs; until then the dialog
        // does not open.
        if (maxDurationMinutes == null) {
            return;
        }
        AlertDialog.Builder al = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.number_picker_layout, null);
        al.setCancelable(false);
        al.setView(view);

        hoursPicker = view.findViewById(R.id.hrs_number_picker);
        minutesPicker = view.findViewById(R.id.mints_number_picker);
        TextView ok = view.findViewById(R.id.ok_btn);

        // Minutes start at the full 0–59 range. They are narrowed either here, for limits under an
        // hour, or by the hour picker's listener when the last hour is reached.
        minutesPicker.setMaxValue(59);
        minutesPicker.setMinValue(0);

        // With 59 or less, the hour picker keeps NumberPicker's default range of 0 and only
        // minutes are limited.
        if (maxDurationMinutes > 59) {
            // For a 135-minute limit, the hour picker runs from 0 to 2.
            maxHours = maxDurationMinutes / 60;
            hoursPicker.setMaxValue(maxHours);
        } else {
            minutesPicker.setMaxValue(maxDurationMinutes);

        }
        AlertDialog dialog = al.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        minutesPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pickedMinutes = picker.getValue();
                Log.e("picker value.. ", pickedMinutes + " " + oldVal + " " + newVal);
            }
        });
        hoursPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                pickedHours = picker.getValue();
                // in the last hour only the remaining minutes can be picked
                if (pickedHours == maxHours) {
                    // With a 135-minute limit, choosing hour 2 caps the minutes at 135 % 60 = 15.
                    int minuteToSet = maxDurationMinutes % 60;
                    minutesPicker.setMaxValue(minuteToSet);
                } else {
                    minutesPicker.setMaxValue(59);
                }
                Log.e("picker value.. ", pickedHours + " " + oldVal + " " + newVal);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only values changed in this dialog count, so untouched pickers contribute 0.
                // Hours 2 and minutes 15 give 135. Both fields are reset so the next dialog starts
                // from 0.
                pickedDurationMinutes = pickedHours > 0 ? pickedHours * 60 + pickedMinutes : pickedMinutes;
                binding.durationSeekBar.setProgress(pickedDurationMinutes);
                pickedHours = 0;
                pickedMinutes = 0;

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fetches one vehicle by id. On a Constants.RESULT_OK response it makes the returned copy the
     * selected vehicle, copies its capacities and reruns populateBookingDetails. An Unauthorized
     * reply shows its code and message, other response codes change nothing, and a failed call
     * shows the generic error toast.
     */
    public void loadVehicleDetails(int vehicleIdValue) {
        JsonObject params = new JsonObject();
        params.addProperty("FilterKey", "" + PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("RoleId", PrefrenencesManager.getInstance(this).getRoleId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        params.addProperty("VehicleId", vehicleIdValue);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(InstantBookingThirdPartyActivity.this, "", new BackgroundWorker.TaskHandler<Response<VehicleModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<VehicleModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().VehicleDetailsById(params).execute();
            }

            @Override
            public void onSuccess(Response<VehicleModel> apiResponse) {
                try {
                    if (apiResponse != null) {

                        if (apiResponse.code() == Constants.RESULT_OK) {
                            VehicleModel item = apiResponse.body();
                            selectedVehicle = apiResponse.body();
                            // A vehicle with no connector types takes its corporate connector
                            // types instead.
                            if (selectedVehicle.getConnectorType().size() == 0) {
                                selectedVehicle.setConnectorType(selectedVehicle.getCorporateConnectorTypes());
                            }
                            try {
                                // Capacity parsing sits in its own try, so a bad connector
                                // capacity still lets populateBookingDetails run with the values
                                // already set.
                                runningCapacity = selectedVehicle.getRunningCapacity();
                                batteryCapacity = selectedVehicle.getBatteryCapacity();
                                connectorCapacity = Double.parseDouble(connectorDetails.getCapacity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            populateBookingDetails();

                        } else if (apiResponse.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fills the station, connector, date and start-time labels and sizes the duration slider to
     * the longest allowed charge. It then copies station and connector data into thirdPartyBooking
     * and finally requests the CPO settings for the station. It runs again whenever a vehicle is
     * chosen in the spinner or reloaded by id, so the limit follows that vehicle's capacities.
     */
    public void populateBookingDetails() {
        // A connector price of 0 or less hides the Amount mode button.
        if (!connectorDetails.getPrice().equals(null) && Double.parseDouble(connectorDetails.getPrice()) <= 0.0) {
            binding.btnAmount.setVisibility(View.GONE);
        }
        connectorCapacity = Double.parseDouble(connectorDetails.getCapacity());
        binding.instantchargingStationName.setText(chargingStationInfo.getChargingStationName());
        binding.instantchargerCode.setText(connectorDetails.getEvseID() + " (" + connectorDetails.getGunSequence() + ")");
        binding.instantconnectorType.setText(connectorDetails.getOCPPConnectorType());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = df.format(Calendar.getInstance().getTime());

        binding.instantdate.setText(date);
        binding.instantconnectorCapacity.setText(connectorDetails.getCapacity() + " kWh");
        binding.instantstarttime.setText(getCurrentTime());

        binding.durationSeekStartTime.setText(getCurrentTime());
        // startTime joins today's date with the formatted current time. endTime is today's 23:59,
        // the cap used when the charge time cannot be estimated.
        String startTime = date + " " + getCurrentTime();
        String endTime = date + " 23:59";
        // With all three capacities non-zero, the end label and the limit come from the estimated
        // full-charge time. Otherwise the label shows now plus 1 hour 30 minutes, while the limit
        // runs to 23:59.
        if (runningCapacity != 0 && batteryCapacity != 0 && connectorCapacity != 0) {
            String endChargeTime = getChargeTimeText(runningCapacity, batteryCapacity, connectorCapacity);
            binding.durationSeekEndTime.setText(EVSPSingleton.convertDateTimeToTime("yyyy-MM-dd HH:mm", endChargeTime));
            int mintBetweenTime = CalculateThirdParty.minutesBetween(startTime, endChargeTime, selectedVehicle.getEfficiency());
            // The limit is never below 15 minutes: a computed 10 gives a 15-minute slider set to
            // 15, while 200 gives a 200-minute slider set to 200. In both branches the slider
            // starts at its maximum.
            if (mintBetweenTime <= 15) {
                maxDurationMinutes = 15;
                binding.durationSeekBar.setMax(15);
                binding.durationSeekBar.setProgress(15);
            } else {
                maxDurationMinutes = mintBetweenTime;
                binding.durationSeekBar.setMax(mintBetweenTime);
                binding.durationSeekBar.setProgress(mintBetweenTime);
            }
        } else {
            binding.durationSeekEndTime.setText(getDefaultEndTime());
            int mintBetweenTime = CalculateThirdParty.minutesBetween(startTime, endTime, selectedVehicle.getEfficiency());
            if (mintBetweenTime <= 15) {
                maxDurationMinutes = 15;
                binding.durationSeekBar.setMax(15);
                binding.durationSeekBar.setProgress(15);
            } else {
                maxDurationMinutes = mintBetweenTime;
                binding.durationSeekBar.setMax(mintBetweenTime);
                binding.durationSeekBar.setProgress(mintBetweenTime);
            }
        }

        // The booking date is read back from the date label set above, so the model and the screen
        // show the same day.
        thirdPartyBooking.setBookingDate(binding.instantdate.getText().toString());
        thirdPartyBooking.setChargingStationName(chargingStationInfo.getChargingStationName());
        thirdPartyBooking.setConnectorType(connectorDetails.getConnectorType());
        thirdPartyBooking.setOCPPConnectorType(connectorDetails.getOCPPConnectorType());
        thirdPartyBooking.setEvseUID(connectorDetails.getEvseUID());
        thirdPartyBooking.setEvseID(connectorDetails.getEvseID());
        thirdPartyBooking.setGunSequence(connectorDetails.getGunSequence());
        thirdPartyBooking.setLocation_id(chargingStationInfo.getStationOcpiId());
        thirdPartyBooking.setPartyId(chargingStationInfo.getPartyId());
        thirdPartyBooking.setCredentialId(chargingStationInfo.getCredentialId());
        thirdPartyBooking.setChargingStationProtocolType(chargingStationInfo.getChargingStationProtocolType());
        thirdPartyBooking.setChargingStationId(chargingStationInfo.getChargingStationId());
        // Math.toIntExact throws ArithmeticException when the CPO id does not fit in an int.
        thirdPartyBooking.setCpoId(Math.toIntExact(chargingStationInfo.getCPOIId()));
        thirdPartyBooking.setStationOrganisationId(chargingStationInfo.getChargingStationOrganizationId());
        thirdPartyBooking.setBlockedAmount(chargingStationInfo.getBlockedAmount());
        thirdPartyBooking.setVat(Double.parseDouble(connectorDetails.getVat()));
        // Each run requests the station's CPO settings again, which rewrites the static
        // configuration flags.
        getCPOSettingsByStationId(connectorDetails.ChargingStationId);

    }

    /**
     * Formats the current time with timeFormat. A formatting error is printed and yields an empty
     * string.
     */
    public String getCurrentTime() {
        try {
            Calendar cal = Calendar.getInstance();
            return timeFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses start with seconds and end without, then compares the gap in whole minutes with 15.
     * Any parse error is caught and counts as too short, so the caller shows the 15-minute
     * message.
     */
    public Boolean isMinimumDurationValid(String start, String end) {
        boolean isValid = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

            Date inTime = sdf.parse(start);
            Date outTime = sdf2.parse(end);
            // Integer division truncates: a start at 10:00:30 and an end at 10:15 are 870 seconds
            // apart, which gives 14 minutes and fails the check.
            long difference = (outTime.getTime() - inTime.getTime()) / 1000 / 60;
            if (difference >= 15) {
                isValid = true;
                Log.e("checkMinimumTimeToBook :- ", String.valueOf(difference) + " -inTime- " + inTime.getTime() + " -outTime- " + outTime.getTime() + " -startDateTime- " + start + " -endDateTime- " + end + " isValid " + isValid);

            }
            Log.e("checkMinimumTimeToBook :- ", String.valueOf(difference) + " -inTime- " + inTime + " -outTime- " + outTime + " -startDateTime- " + start + " -endDateTime- " + end + " isValid " + isValid);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Builds start and end times from now and the chosen duration, and rejects bookings shorter
     * than 15 minutes. It stores the times and tax on thirdPartyBooking and then posts the
     * booking. The response decides between opening the transaction screen, showing the
     * existing-booking dialog, or a toast.
     */
    public void submitBooking() {
        // The date and current-time texts are joined and passed to
        // EVSPSingleton.convertDateFormat. isMinimumDurationValid expects this start with seconds,
        // and the end from CalculateThirdParty.addHoursMinutes without seconds.
        String startTime = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Calendar.getInstance().getTime()) + " " + getCurrentTime());
        String endTime = CalculateThirdParty.addHoursMinutes(startTime, selectedHours, selectedMinutes);
        boolean isValidTime = isMinimumDurationValid(startTime, endTime);
        if (isValidTime) {
            thirdPartyBooking.setBookingEndTime(endTime);
            thirdPartyBooking.setBookingStartTime(startTime);
            // Tax is CalculateThirdParty.percentOf applied to the charging amount last stored on
            // the model and to the connector VAT rate.
            thirdPartyBooking.setBookingChargingTax(CalculateThirdParty.percentOf(thirdPartyBooking.getBookingChargingAmount(), Double.valueOf(connectorDetails.getVat())));

            EVSPSingleton.getRestApi().checkInternet(InstantBookingThirdPartyActivity.this, new Runnable() {
                @Override
                public void run() {
                    JsonObject params = new JsonObject();
                    params.addProperty("UID", connectorDetails.getConnectorId());
                    params.addProperty("ConnectorId", connectorDetails.getConnectorId());
                    params.addProperty("CPOId", chargingStationInfo.getCPOIId());
                    params.addProperty("InTime", startTime);
                    params.addProperty("OutTime", endTime);
                    params.addProperty("EmployeeId", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getEmpID());
                    params.addProperty("EvseUid", connectorDetails.getEvseUID());
                    // Amount and Value come from fields set elsewhere: chargingAmount from the
                    // last slider handler and bookingValue from the Pay and Book click.
                    params.addProperty("Amount", chargingAmount);
                    params.addProperty("LocationId", chargingStationInfo.getStationOcpiId());
                    params.addProperty("Tax", connectorDetails.getVat());
                    params.addProperty("PaymentStatus", 1);
                    params.addProperty("PartyId", chargingStationInfo.getPartyId());
                    params.addProperty("CredentialId", chargingStationInfo.getCredentialId());
                    params.addProperty("OrganizationId", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getOrganizationId());
                    params.addProperty("BookingTypeId", bookingTypeId);
                    params.addProperty("Value", bookingValue);
                    params.addProperty("VehicleNumber", vehicleNumber);
                    params.addProperty("ModelName", modelName);
                    params.addProperty("ManufacturerName", manufacturerName);
                    params.addProperty("PerUnitPrice", connectorDetails.getPrice());
                    params.addProperty("UserName", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getName());
                    params.addProperty("CPOName", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getCPOCode());
                    params.addProperty("VehicleTypeId", selectedVehicle.getVehicleTypeId());
                    params.addProperty("CorporateId", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getCorporateID());
                    BackgroundWorker.createWithTitleRes(InstantBookingThirdPartyActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }

                        @Override
                        public Response<JsonObject> doInBackground() throws Exception {
                            // The organization id goes both into the call argument and into the
                            // request body.
                            return EVSPSingleton.getRestApi().createBookingThirdParty(String.valueOf(PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getOrganizationId()), params).execute();
                        }

                        @Override
                        public void onSuccess(Response<JsonObject> apiResponse) {
                            try {
                                if (apiResponse == null) {
                                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                } else {
                                    if (apiResponse.code() == Constants.RESULT_OK) {
                                        JsonObject params = apiResponse.body();
                                        try {
                                            // Outcomes by BookingId: above 0 opens the transaction
                                            // screen, -7 shows the Status text in a dialog, -10
                                            // and -11 mean an overlapping booking, and anything
                                            // else shows Status or a generic message.
                                            bookingId = params.get("BookingId").getAsInt();
                                            if (bookingId > 0) {
                                                thirdPartyBooking.setBookingId(bookingId);
                                                // The transaction screen receives the filled model,
                                                // the connector VAT as a string, and bookingList set
                                                // to false.
                                                Intent in = new Intent(InstantBookingThirdPartyActivity.this, TransactionDetailsThirdParty.class);
                                                in.putExtra("thirdPartyBookingDetailModel", thirdPartyBooking);
                                                in.putExtra("vat", connectorDetails.getVat());
                                                in.putExtra("bookingList", false);
                                                // finish only schedules this screen to close, so the
                                                // following startActivity still opens the
                                                // transaction screen, and back does not return here.
                                                finish();
                                                startActivity(in);

                                            } else if (bookingId == -7) {
                                                showBookingAlert(params.get("Status").getAsString());
                                            } else if (bookingId == -10 || bookingId == -11) {
                                                EVSPSingleton.getInstance().showToast("You already have a booking on this station for the same time.");
                                            } else {
                                                if (params.get("Status").getAsString().length() > 0) {
                                                    EVSPSingleton.getInstance().showToast(params.get("Status").getAsString());
                                                } else {
                                                    EVSPSingleton.getInstance().showToast("Request not Accepted. Please Try Again.");
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Every code other than Constants.RESULT_OK shows its code
                                        // and message.
                                        if (apiResponse.code() == Constants.Unauthorized) {
                                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                                        } else {
                                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } else {
            Toast.makeText(InstantBookingThirdPartyActivity.this, "Duration must be atleast 15 minutes", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Shows a non-cancelable dialog with the server's message. Both buttons close this screen, and
     * the okay button also opens ChargingBookingIdActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
     * instance already in the task is brought forward and the screens above it are cleared.
     */
    public void showBookingAlert(String message) {

        AlertDialog.Builder al = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_message_dialog, null);
        al.setCancelable(false);
        al.setView(view);
        TextView textView = view.findViewById(R.id.alertMessage);
        textView.setText(message);

        Button cancelBtn = view.findViewById(R.id.cancel);
        Button okayBtn = view.findViewById(R.id.okay);

        AlertDialog dialog = al.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelBtn.setText("GO BACK");
        okayBtn.setText("MANAGE BOOKINGS");

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go Back closes this screen before dismissing the dialog.
                finish();
                dialog.dismiss();
            }
        });

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(InstantBookingThirdPartyActivity.this, ChargingBookingIdActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(in);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Returns now plus 1 hour 30 minutes in timeFormat, such as the time for 11:30 when called at
     * 10:00. A formatting error yields an empty string.
     */
    public String getDefaultEndTime() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.HOUR, 1); // adds one hour
            cal.add(Calendar.MINUTE, 30); // adds 30 min
            return timeFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gets the maximum charge duration from the three capacities and formats it as hours and
     * minutes separated by a colon. It then splits the text at the first colon and adds both parts
     * to the current time: "2:45" adds 2 hours and 45 minutes. The text must contain a colon with
     * whole numbers on both sides.
     */
    public String getChargeTimeText(Double runningCapacity, Double batteryCapacity, Double connectorCapacity) {

        String duration = CalculateThirdParty.formatMinutesToTime(CalculateThirdParty.calculateMaxDuration(runningCapacity, batteryCapacity, connectorCapacity));
        return CalculateThirdParty.addToCurrentTime(Integer.parseInt(duration.substring(0, duration.indexOf(":"))), Integer.parseInt(duration.substring(duration.indexOf(":") + 1)));

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Shows a popup anchored to the tapped info button and half the screen wide. It lists the
     * pre-VAT price of the mode's units and, when VAT is above 0, a tax row in a taller popup. The
     * transaction fee row is always hidden.
     */
    public void showPriceBreakup(View view, int whichPage) {
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.price_breakup_layout, null);
        ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupView.measure(width, view.getMeasuredHeight());
        TextView totalAmount = (TextView) popupView.findViewById(R.id.amount_txt);
        TextView serviceFee = (TextView) popupView.findViewById(R.id.transaction_fee_txt);
        TextView taxesFee = (TextView) popupView.findViewById(R.id.tax_txt);
        LinearLayout ll_tax = (LinearLayout) popupView.findViewById(R.id.tax_ll);
        LinearLayout transactionFeeLayout = (LinearLayout) popupView.findViewById(R.id.transaction_fee_ll);
        transactionFeeLayout.setVisibility(View.GONE);
        // amount
        Double amt = 0.0;
        // Each mode multiplies its displayed units by the connector price. Amount mode uses the
        // units derived from the amount, not the amount itself. A mode number outside 1–4 leaves
        // the amount at 0.
        switch (whichPage) {

            case 1:
                amt = Double.parseDouble(binding.unitconsumed.getText().toString()) * Double.parseDouble(connectorDetails.getPrice());
                break;

            case 2:
                amt = Double.parseDouble(binding.unitconsumedByAmount.getText().toString()) * Double.parseDouble(connectorDetails.getPrice());
                break;

            case 3:
                amt = Double.parseDouble(binding.consumtionByUnit.getText().toString()) * Double.parseDouble(connectorDetails.getPrice());
                break;

            case 4:
                amt = Double.parseDouble(binding.unitconsumedBySoc.getText().toString()) * Double.parseDouble(connectorDetails.getPrice());
                break;
        }
        if (Double.parseDouble(connectorDetails.getVat()) > 0) {
            totalAmount.setText("" + AppUtils.round(amt, 2));

            // tax
            String taxFinal = "" + AppUtils.round(((amt * Double.parseDouble(connectorDetails.getVat())) / 100), 2);
            taxesFee.setText("" + taxFinal);
            ll_tax.setVisibility(View.VISIBLE);
            // The taller size leaves room for the tax row; without VAT the popup uses the smaller
            // height.
            popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dimen_70dp));
        } else {
            totalAmount.setText("" + AppUtils.round(amt, 2));
            ll_tax.setVisibility(View.GONE);
            popupWindow.setHeight(getResources().getDimensionPixelSize(R.dimen.dimen_50dp));
        }

        popupWindow.setPromptView(popupView);

        popupWindow.setContentWidth(width);
        popupWindow.setAnchorView(view);
        popupWindow.show();
    }

    /**
     * Recomputes the figures for whichever slider changed, whether by touch or by setProgress, and
     * overwrites the shared duration and amount fields. Each branch keys off the slider's
     * identity, not bookingTypeId. So changing a hidden slider's progress in code, as
     * populateBookingDetails does for duration, also changes what will be booked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (seekBar == binding.durationSeekBar) {
            sliderMinutes = progress;

            // 135 minutes gives "02 hr & 15 min", selectedHours "2" and selectedMinutes "15"; 45
            // minutes gives "45 min".
            durationText = progress >= 60 ? String.format("%02d hr & %02d min", TimeUnit.MINUTES.toHours(progress), TimeUnit.MINUTES.toMinutes(progress) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(progress))) : String.format("%02d min", TimeUnit.MINUTES.toMinutes(progress) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(progress)));
            selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(progress));
            selectedMinutes = String.valueOf(TimeUnit.MINUTES.toMinutes(progress) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(progress)));
            Log.e("selectedHrs ", selectedHours + " selectedMints.. " + selectedMinutes);
            // The duration label is updated only in duration mode, though durationText is always
            // rebuilt.
            if (bookingTypeId == 1) {
                binding.duration.setText(durationText);
            }

            if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                // totalChargingPrice works from the connector capacity and price, the minutes and
                // the vehicle efficiency. VAT is added as a percentage, so 200 at 18 percent shows
                // 236.0.
                Double amt = CalculateThirdParty.totalChargingPrice(Double.parseDouble(connectorDetails.getCapacity()), Double.parseDouble(connectorDetails.getPrice()), progress, selectedVehicle.getEfficiency());
                Double amount = amt + ((amt * Double.parseDouble(connectorDetails.getVat())) / 100);
                binding.estimatePriceText.setText(Constants.rupeeText + AppUtils.round(amount, 2));
            } else {
                binding.estimatePriceText.setText(Constants.rupeeText + AppUtils.round(CalculateThirdParty.totalChargingPrice(Double.parseDouble(connectorDetails.getCapacity()), Double.parseDouble(connectorDetails.getPrice()), progress, selectedVehicle.getEfficiency()), 2));
            }
            binding.unitconsumed.setText(CalculateThirdParty.estimateCost(Double.parseDouble(connectorDetails.getCapacity()), progress, selectedVehicle.getEfficiency()));
            // chargingAmount is read back from the displayed estimate. In this mode it is
            // therefore the rounded figure shown, with VAT included when VAT is above 0.
            chargingAmount = Double.parseDouble(binding.estimatePriceText.getText().toString().replace("₹ ", ""));
            thirdPartyBooking.setBookingChargingAmount(chargingAmount);
            // totalMinutes is derived from the label text through
            // CalculateThirdParty.formatHrMinToClock, not from progress directly.
            totalMinutes = CalculateThirdParty.formatHrMinToClock(durationText);

            try {
                // The range label is filled only when the vehicle has a running capacity; a
                // failure here is caught without undoing the amounts set above.
                if (selectedVehicle.getRunningCapacity() != null) {
                    binding.durationKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.unitconsumed.getText().toString())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        if (seekBar == binding.instantseekbarAmount) {

            // Integer division snaps the amount down to a multiple of 10 before any use: progress
            // 147 gives 140, and progress 9 gives 0.
            Double val = Double.parseDouble(String.valueOf(progress / 10 * 10));
            try {
                if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                    Double amt = val + ((val * Double.parseDouble(connectorDetails.getVat())) / 100);
                    binding.priceByAmount.setText(Constants.rupeeText + AppUtils.round(amt, 2));
                } else {
                    binding.priceByAmount.setText(Constants.rupeeText + val);

                }
                // Units come from CalculateThirdParty.unitsForPrice with the snapped pre-VAT
                // amount. chargingDurationByPrice returns the minutes at index 0 and a label at
                // index 1.
                binding.unitconsumedByAmount.setText(CalculateThirdParty.unitsForPrice(val, connectorDetails.getPrice()));
                binding.estimateTimeByAmount.setText(CalculateThirdParty.chargingDurationByPrice(val, connectorDetails, selectedVehicle.getEfficiency())[1]);
                thirdPartyBooking.setBookingChargingAmount(val);

                totalMinutes = CalculateThirdParty.chargingDurationByPrice(val, connectorDetails, selectedVehicle.getEfficiency())[0];
                // The minute count splits into whole hours and remaining minutes, so 95 gives "1"
                // and "35".
                selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes)));
                selectedMinutes = String.valueOf(TimeUnit.MINUTES.toMinutes(Long.parseLong(totalMinutes)) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes))));

                // Both the model and chargingAmount hold the snapped pre-VAT amount.
                chargingAmount = val;
                thirdPartyBooking.setBookingChargingAmount(chargingAmount);
                Log.e("instantseekbarAmount selectedHrs ", selectedHours + " selectedMints " + selectedMinutes);

                try {
                    binding.amountKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.unitconsumedByAmount.getText().toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // unitsValue and the entry field take the raw progress. The price multiplies units by the
        // connector price through multiplyRounded and adds VAT only for the displayed figure.
        if (seekBar == binding.instantseekbarUnit) {
            unitsValue = String.valueOf(progress);
            binding.consumtionByUnit.setText(String.valueOf(progress));

            try {
                if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                    Double amt = CalculateThirdParty.multiplyRounded(Double.parseDouble(String.valueOf(binding.instantseekbarUnit.getProgress())), Double.parseDouble(connectorDetails.getPrice()));
                    Double amount = amt + ((amt * Double.parseDouble(connectorDetails.getVat())) / 100);
                    binding.estimatePriceByUnit.setText(Constants.rupeeText + " " + AppUtils.round(amount, 2));
                } else {
                    binding.estimatePriceByUnit.setText(Constants.rupeeText + CalculateThirdParty.multiplyRounded(Double.parseDouble(String.valueOf(binding.instantseekbarUnit.getProgress())), Double.parseDouble(connectorDetails.getPrice())));
                }
                binding.estimateTimeByUnit.setText(CalculateThirdParty.durationFromSeekBar(binding.instantseekbarUnit, connectorDetails, selectedVehicle.getEfficiency())[1]);

                // The model first gets the displayed price, which includes VAT when VAT is above
                // 0. The later assignment below replaces it with the pre-VAT product, and that is
                // the value that stays.
                thirdPartyBooking.setBookingChargingAmount(Double.parseDouble(binding.estimatePriceByUnit.getText().toString().replace("₹", "").trim()));
                totalMinutes = CalculateThirdParty.durationFromSeekBar(binding.instantseekbarUnit, connectorDetails, selectedVehicle.getEfficiency())[0];
                selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes)));
                selectedMinutes = String.valueOf(TimeUnit.MINUTES.toMinutes(Long.parseLong(totalMinutes)) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes))));

                Log.e("instantseekbarUnit selectedHrs ", selectedHours + " selectedMints " + selectedMinutes);
                chargingAmount = CalculateThirdParty.multiplyRounded(Double.parseDouble(String.valueOf(progress)), Double.parseDouble(connectorDetails.getPrice()));
                thirdPartyBooking.setBookingChargingAmount(chargingAmount);
                try {
                    binding.unitKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.consumtionByUnit.getText().toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reads the target SoC from progress against the fixed Constants.INITIAL_SOC. socValue
        // keeps the target as the Value for SoC bookings.
        if (seekBar == binding.rangeSeekBarSoc) {
            try {
                Integer initialSoc = Constants.INITIAL_SOC;
                binding.currentSoC.setText("Current SoC\n(" + initialSoc + "%)");

                binding.maxSoC.setText("Max SoC\n(" + progress + "%)");
                socValue = String.valueOf(progress);
                // The energy required is the target minus the initial SoC: with an initial SoC of
                // 20, a target of 80 shows 60.
                binding.chargingReqTxtValue.setText(String.valueOf(progress - initialSoc));

                // estimateChargeDuration returns minutes at index 0 and a label at index 1. Units
                // and price come from consumedUnitsForSoc and chargeCostForSoc for the same
                // target.
                binding.estimateTimeBySoc.setText(CalculateThirdParty.estimateChargeDuration(Double.valueOf(selectedVehicle.getBatteryCapacity()), Double.valueOf(Double.parseDouble(connectorDetails.getPrice())), progress, Double.valueOf(Double.parseDouble(connectorDetails.getCapacity())), selectedVehicle.getEfficiency())[1]);

                binding.unitconsumedBySoc.setText(CalculateThirdParty.consumedUnitsForSoc(Double.valueOf(selectedVehicle.getBatteryCapacity()), Double.valueOf(Double.parseDouble(connectorDetails.getPrice())), progress));
                Log.e("unitconsumedB by soc.. ", "" + binding.unitconsumedBySoc.getText().toString());
                Double price = CalculateThirdParty.chargeCostForSoc(selectedVehicle.getBatteryCapacity(), Double.parseDouble(connectorDetails.getPrice()), progress);
                Log.e("price by soc.. ", "" + price);
                if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                    Double amt = price + ((price * Double.parseDouble(connectorDetails.getVat())) / 100);
                    binding.estimatePriceBySoc.setText(Constants.rupeeText + AppUtils.round(amt, 2));
                } else {
                    binding.estimatePriceBySoc.setText(Constants.rupeeText + AppUtils.round(price, 2));
                }

                totalMinutes = CalculateThirdParty.estimateChargeDuration(selectedVehicle.getBatteryCapacity(), Double.parseDouble(connectorDetails.getPrice()), progress, Double.parseDouble(connectorDetails.getCapacity()), selectedVehicle.getEfficiency())[0];
                selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes)));
                selectedMinutes = String.valueOf(TimeUnit.MINUTES.toMinutes(Long.parseLong(totalMinutes)) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes))));
                Log.e("RangeSeekBar selectedHrs ", selectedHours + " selectedMints " + selectedMinutes);
                // chargingAmount is the pre-VAT SoC price, while the label shows it with VAT
                // added.
                chargingAmount = price;
                thirdPartyBooking.setBookingChargingAmount(chargingAmount);
                try {
                    // Range follows from the SoC units shown above. Its failure is caught
                    // separately, so the amounts already stored stay set.
                    binding.socKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.unitconsumedBySoc.getText().toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Recomputes one mode's figures from its slider's current progress and makes that slider the
     * only visible one. swapBtn calls it after a mode change, so the shared duration and amount
     * fields describe the new mode without the slider moving. SoC mode goes through setupSocSlider
     * instead.
     */
    public final void handleSeekBarChange(SeekBar changedSeekBar) {
        try {
            if (changedSeekBar == binding.durationSeekBar) {
                int progress = binding.durationSeekBar.getProgress();
                int gap = 1;
                // With a gap of 1 the minutes pass through unchanged; the amount branch below uses
                // a gap of 10.
                progress = (progress / gap) * gap;
                binding.durationSeekBar.setVisibility(View.VISIBLE);
                binding.instantseekbarAmount.setVisibility(View.GONE);
                binding.instantseekbarUnit.setVisibility(View.GONE);
                binding.rangeSeekBarSoc.setVisibility(View.GONE);
                selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(progress));
                selectedMinutes = String.valueOf(
                        TimeUnit.MINUTES.toMinutes(progress) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(progress)));
                Log.e("selectedHrs ", selectedHours + " selectedMints.. " + selectedMinutes);
                if (bookingTypeId == 1) {
                    // durationText is not rebuilt here, so the label shows the text from the last
                    // onProgressChanged call for the duration slider.
                    binding.duration.setText(durationText);
                }

                // Same price formula as onProgressChanged. The label prefix here is the literal
                // currency sign and a space, which matches the replace used when chargingAmount is
                // parsed back.
                if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                    Double amt = CalculateThirdParty.totalChargingPrice(Double.parseDouble(connectorDetails.getCapacity()), Double.parseDouble(connectorDetails.getPrice()), progress, selectedVehicle.getEfficiency());
                    Double amount = amt + ((amt * Double.parseDouble(connectorDetails.getVat())) / 100);
                    binding.estimatePriceText.setText("₹ " + AppUtils.round(amount, 2));
                } else {
                    binding.estimatePriceText.setText("₹ " + AppUtils.round(CalculateThirdParty.totalChargingPrice(Double.parseDouble(connectorDetails.getCapacity()), Double.parseDouble(connectorDetails.getPrice()), progress, selectedVehicle.getEfficiency()), 2));
                }

                binding.unitconsumed.setText(CalculateThirdParty.estimateCost(Double.parseDouble(connectorDetails.getCapacity()), progress, selectedVehicle.getEfficiency()));
                // The slider may not have moved, so chargingAmount is set here too, as in
                // onProgressChanged; otherwise the previous mode's amount would be booked.
                chargingAmount = Double.parseDouble(binding.estimatePriceText.getText().toString().replace("₹ ", ""));
                thirdPartyBooking.setBookingChargingAmount(chargingAmount);

                // At 0 minutes, the range label shows Constants.INITIAL_DTE instead of a computed
                // distance.
                if (progress == 0) {
                    binding.durationKmVal.setText(Constants.INITIAL_DTE);
                } else {
                    try {
                        binding.durationKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.unitconsumed.getText().toString())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Before any duration has been formatted, the label falls back to "00 Hr & 00
                // Min".
                binding.duration.setText(durationText.length() > 0 ? durationText : "00 Hr & 00 Min");
                totalMinutes = CalculateThirdParty.formatHrMinToClock(durationText);
            } else if (changedSeekBar == binding.instantseekbarAmount) {

                int progressAmount = binding.instantseekbarAmount.getProgress();
                int gap = 10;
                // Snapped down to a multiple of 10 as in onProgressChanged, so progress 147 uses
                // 140.
                Double val = Double.parseDouble(String.valueOf((progressAmount / gap) * gap));

                binding.durationSeekBar.setVisibility(View.GONE);
                binding.instantseekbarAmount.setVisibility(View.VISIBLE);
                binding.instantseekbarUnit.setVisibility(View.GONE);
                binding.rangeSeekBarSoc.setVisibility(View.GONE);

                binding.unitconsumedByAmount.setText(CalculateThirdParty.unitsForPrice(val, connectorDetails.getPrice()));
                binding.estimateTimeByAmount.setText(CalculateThirdParty.chargingDurationByPrice(val, connectorDetails, selectedVehicle.getEfficiency())[1]);

                if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                    Double amt = val + ((val * Double.parseDouble(connectorDetails.getVat())) / 100);
                    binding.priceByAmount.setText(Constants.rupeeText + AppUtils.round(amt, 2));
                } else {
                    binding.priceByAmount.setText(Constants.rupeeText + AppUtils.round(val, 2));
                }
                // Unlike onProgressChanged, the model here keeps the displayed amount, which
                // includes VAT when VAT is above 0. The parse needs Constants.rupeeText to be the
                // only non-numeric text in the field.
                thirdPartyBooking.setBookingChargingAmount(Double.parseDouble(binding.priceByAmount.getText().toString().replace(Constants.rupeeText, "")));
                // Pre-VAT, as in onProgressChanged.
                chargingAmount = val;

                // Minutes at index 0 are split into hour and minute strings exactly as in
                // onProgressChanged.
                totalMinutes = CalculateThirdParty.chargingDurationByPrice(val, connectorDetails, selectedVehicle.getEfficiency())[0];
                selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes)));
                selectedMinutes = String.valueOf(TimeUnit.MINUTES.toMinutes(Long.parseLong(totalMinutes)) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes))));
                Log.e("instantseekbarAmount ", selectedHours + " " + selectedMinutes);
                try {
                    binding.amountKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.unitconsumedByAmount.getText().toString())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (changedSeekBar == binding.instantseekbarUnit) {
                binding.durationSeekBar.setVisibility(View.GONE);
                binding.instantseekbarAmount.setVisibility(View.GONE);
                binding.instantseekbarUnit.setVisibility(View.VISIBLE);
                binding.rangeSeekBarSoc.setVisibility(View.GONE);
                // Text entry and slider stay in step: the field shows the whole-number progress.
                binding.consumtionByUnit.setText(String.valueOf(binding.instantseekbarUnit.getProgress()));

                if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                    Double amt = CalculateThirdParty.multiplyRounded(Double.parseDouble(String.valueOf(binding.instantseekbarUnit.getProgress())), Double.parseDouble(connectorDetails.getPrice()));
                    Double amount = amt + ((amt * Double.parseDouble(connectorDetails.getVat())) / 100);
                    binding.estimatePriceByUnit.setText(Constants.rupeeText + " " + AppUtils.round(amount, 2));
                } else {
                    binding.estimatePriceByUnit.setText(Constants.rupeeText + AppUtils.round(CalculateThirdParty.multiplyRounded(Double.parseDouble(String.valueOf(binding.instantseekbarUnit.getProgress())), Double.parseDouble(connectorDetails.getPrice())), 2));
                }
                binding.estimateTimeByUnit.setText(CalculateThirdParty.durationFromSeekBar(binding.instantseekbarUnit, connectorDetails, selectedVehicle.getEfficiency())[1]);

                binding.consumtionByUnit.setText(binding.instantseekbarUnit.getProgress() > 0 ? ("" + binding.instantseekbarUnit.getProgress()) : "0");
                totalMinutes = CalculateThirdParty.durationFromSeekBar(binding.instantseekbarUnit, connectorDetails, selectedVehicle.getEfficiency())[0];

                // The model gets the displayed price, with VAT when VAT is above 0, while
                // chargingAmount below stays pre-VAT.
                thirdPartyBooking.setBookingChargingAmount(Double.parseDouble(binding.estimatePriceByUnit.getText().toString().replace(Constants.rupeeText, "")));
                // Pre-VAT units × price, as in onProgressChanged.
                chargingAmount = CalculateThirdParty.multiplyRounded(Double.parseDouble(String.valueOf(binding.instantseekbarUnit.getProgress())), Double.parseDouble(connectorDetails.getPrice()));
                selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes)));
                selectedMinutes = String.valueOf(TimeUnit.MINUTES.toMinutes(Long.parseLong(totalMinutes)) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes))));
                Log.e("instantseekbarUnit selectedHrs ", selectedHours + " selectedMints " + selectedMinutes);
                // This sits outside an inner try, so a failure here lands in the outer catch after
                // all other fields are already set.
                binding.unitKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.consumtionByUnit.getText().toString())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Loads the user's vehicles for booking inside the runnable given to checkInternet. It fills
     * either the corporate text field or the spinner, then runs populateBookingDetails whenever
     * the list is non-null.
     */
    public void getVehicle() {
        EVSPSingleton.getRestApi().checkInternet(InstantBookingThirdPartyActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("FilterKey", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getEmpID());
                params.addProperty("ProductId", 1);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getOrganizationId());
                params.addProperty("IsApp", true);
                BackgroundWorker.createWithTitleRes(InstantBookingThirdPartyActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        // A failed call shows the generic error toast with this activity as
                        // context.
                        Toast.makeText(InstantBookingThirdPartyActivity.this, R.string.oops, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getVechileForBooking(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> apiResponse) {

                        try {
                            // Only a Constants.RESULT_OK response is handled; other codes leave
                            // the screen unchanged.
                            if (apiResponse.code() == Constants.RESULT_OK) {
                                vehicleList = apiResponse.body();
                                if (vehicleList != null) {
                                    if (PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getCorporateID() > 0) {
                                        if (!vehicleList.isEmpty()) {
                                            // The loop ends on the last entry, so the corporate
                                            // user's last listed vehicle is the one shown and
                                            // booked.
                                            for (int i = 0; i < vehicleList.size(); i++) {
                                                selectedVehicle = vehicleList.get(i);
                                            }
                                            // Setting the text runs the field's TextWatcher at
                                            // once. The watcher clears vehicleId and, for text
                                            // over two characters, starts an autocomplete search
                                            // whose result later replaces vehicleList. vehicleId
                                            // is assigned after setText so that reset does not
                                            // stick.
                                            binding.instantvehicleNumber.setText(selectedVehicle.getRegistrationNumber());
                                            vehicleId = selectedVehicle.getVehicleID();
                                        } else {
                                            Toast.makeText(InstantBookingThirdPartyActivity.this, getResources().getString(R.string.vehicle_not_assign_corporate), Toast.LENGTH_LONG).show();
                                        }

                                    } else {
                                        if (!vehicleList.isEmpty()) {
                                            // The list is reversed, then a preferred vehicle is
                                            // swapped to the front: [A, B, C] becomes [C, B, A],
                                            // and if B is preferred the swap gives [B, C, A]. When
                                            // several vehicles match, the last index found wins.
                                            Collections.reverse(vehicleList);

                                            // move the preferred vehicle to the top of the list
                                            int preferredVehicleIndex = -1, DriverSortVehicle = -1;
                                            for (int i = 0; i < vehicleList.size(); i++) {
                                                VehicleModel vehi = vehicleList.get(i);
                                                if (vehi.isPrefered() && vehi.getCorporateVehicleId() == 0) {
                                                    preferredVehicleIndex = i;
                                                }
                                                if (vehi.getCorporateVehicleId() > 0 && vehi.isPreferredUpdate()) {
                                                    DriverSortVehicle = i;
                                                }
                                            }

                                            if (PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getCorporateID() > 0) {
                                                if (DriverSortVehicle != -1) {
                                                    Collections.swap(vehicleList, 0, DriverSortVehicle);
                                                }
                                            } else {
                                                if (preferredVehicleIndex != -1) {
                                                    Collections.swap(vehicleList, 0, preferredVehicleIndex);
                                                }
                                            }

                                            try {
                                                // The spinner, vehicleId, the model's registration,
                                                // the identity strings and the capacity fields all
                                                // take the first vehicle, so populateBookingDetails
                                                // below works from it.
                                                vehicleSpinnerAdapter = new ArrayAdapter<>(InstantBookingThirdPartyActivity.this, R.layout.box_spinner, vehicleList);
                                                vehicleId = vehicleList.get(0).getVehicleID();
                                                vehicleSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                binding.vehicleNumberSpinner.setAdapter(vehicleSpinnerAdapter);
                                                try {
                                                    thirdPartyBooking.setRegistrationNumber(vehicleList.get(0).getRegistrationNumber());
                                                    selectedVehicle = vehicleList.get(0);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                runningCapacity = vehicleList.get(0).getRunningCapacity();
                                                batteryCapacity = vehicleList.get(0).getBatteryCapacity();
                                                connectorCapacity = Double.parseDouble(connectorDetails.getCapacity());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                vehicleNumber = vehicleList.get(0).getRegistrationNumber();
                                                modelName = vehicleList.get(0).getModelName();
                                                manufacturerName = vehicleList.get(0).getManufacturerName();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // Runs for any non-null list, including an empty one. In the
                                    // corporate path the capacity fields are not set here, so
                                    // unless an earlier pick set them, populateBookingDetails uses
                                    // the end-of-day limit.
                                    populateBookingDetails();
                                }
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
     * Fetches the station's CPO configuration and copies it into static fields of
     * ConfigurationSetting and Constants, which keep their values for the rest of the process.
     * estimatedPrice is the only value stored on this activity.
     */
    public void getCPOSettingsByStationId(int id) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ChargingStationId", id);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(InstantBookingThirdPartyActivity.this).getOrganizationId());
                BackgroundWorker.createWithMessage(InstantBookingThirdPartyActivity.this, "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        // Only the response body is returned. When Retrofit gives no body,
                        // onSuccess receives null and does nothing.
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        if (object != null) {
                            try {
                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) object;
                                try {
                                    // Values 1, 2 and 3 enable pay-after, pay-before or both.
                                    // Both flags are cleared first, so any other value leaves
                                    // both false and no earlier station's options carry over.
                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (cpoConfigSettings.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }
                                    // From here, each assignment depends on the previous ones
                                    // succeeding. If a section such as getCsk9() is null, it
                                    // throws, and the catch prints the error. The remaining fields
                                    // then keep their earlier values, while the two pay flags stay
                                    // as set above.
                                    ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                                    ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.isPayByEzChargeFonePay = cpoConfigSettings.getCsk9().getValue().isEzChangeFonePay();
                                    // Any non-zero Csk25 value enables this flag.
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() == 0 ? false : true;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();
                                    ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.isKhalti = cpoConfigSettings.getCsk9().getValue().isKhalti();
                                    ConfigurationSetting.isPgKhalti = cpoConfigSettings.getCsk9().getValue().isPgKhalti();
                                    ConfigurationSetting.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    // These two gateway flags are written both to
                                    // ConfigurationSetting and to Constants.
                                    Constants.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    ConfigurationSetting.bob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    Constants.isBob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    ConfigurationSetting.IsTaxInclusive = cpoConfigSettings.getIsTaxInclusive().isValue();
                                    estimatedPrice = cpoConfigSettings.getEstimatedPrice().getValue();
                                    // The four mode settings are copied from CSK30 into the static
                                    // settings.
                                    ConfigurationSetting.byUnits = cpoConfigSettings.getCSK30().getByUnits();
                                    ConfigurationSetting.byAmount = cpoConfigSettings.getCSK30().getByAmount();
                                    ConfigurationSetting.bySoC = cpoConfigSettings.getCSK30().getBySoC();
                                    ConfigurationSetting.byTime = cpoConfigSettings.getCSK30().getByTime();
                                    ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();
                                    ConfigurationSetting.isOrganisationWalletShowing = cpoConfigSettings.getCSK68().isValue();
                                    Constants.cpoSettingWebSiteUrl = cpoConfigSettings.getWebSiteURL();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                // A body that is not a CPOConfigSettings fails the cast and shows
                                // the NullResponse toast instead.
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Searches corporate vehicles that match key. With isLoadAll false, the result refills the
     * autocomplete dropdown; with true, it takes the first vehicle's id. Call failures are only
     * printed.
     */
    public void getCorporateDriverAssignedVehicles(String key, boolean isLoadAll) {
        JsonObject params = new JsonObject();

        // The request body carries the typed text as FilterKey, along with the user's role,
        // employee and organization ids.
        params.addProperty("ActionID", 46);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", key);
        params.addProperty("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CorporateVehiclesAutoComplete(params).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> apiResponse) {
                try {
                    if (apiResponse != null) {
                        if (apiResponse.code() == Constants.RESULT_OK) {
                            // The old list, once loaded, is emptied in place before the new
                            // response list replaces the field.
                            if (vehicleList != null) {
                                vehicleList.clear();
                            }
                            vehicleList = (ArrayList<VehicleModel>) apiResponse.body();

                            if (!isLoadAll) {
                                if (vehicleList != null) {
                                    // The adapter gets the new list and is told to redraw, so the
                                    // dropdown shows the server's matches rather than local
                                    // filtering of old data.
                                    autoCompleteAdapter.setData(vehicleList);
                                    autoCompleteAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (vehicleList.size() > 0) {
                                    for (int i = 0; i < vehicleList.size(); i++) {
                                        selectedVehicle = vehicleList.get(i);
                                    }
                                    vehicleId = vehicleList.get(0).getVehicleID();
                                }
                            }
                        } else if (apiResponse.code() == Constants.Unauthorized) {
                            // An Unauthorized reply shows its code and message; other codes leave
                            // the dropdown as it was.
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows only the SoC slider and computes the SoC estimates from its current progress. It
     * stores the duration strings, chargingAmount and model amount that SoC bookings use. swapBtn
     * sets the progress to 100 just before calling it, and socValue is left to onProgressChanged.
     */
    public final void setupSocSlider(SeekBar changedSeekBar) {
        binding.rangeSeekBarSoc.setVisibility(View.VISIBLE);
        binding.instantseekbarAmount.setVisibility(View.GONE);
        binding.instantseekbarUnit.setVisibility(View.GONE);
        binding.durationSeekBar.setVisibility(View.GONE);

        try {

            Integer initialSoc = Constants.INITIAL_SOC;
            Integer finalSoc = binding.rangeSeekBarSoc.getProgress();

            binding.currentSoC.setText("Current SoC\n(" + initialSoc + "%)");
            binding.rangeSeekBarSoc.setMax(100);
            // setMin exists from API 26; on older versions the slider range still starts at 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.rangeSeekBarSoc.setMin(initialSoc);
            }
            binding.maxSoC.setText("Max SoC\n(100%)");
            // A positive initial SoC is subtracted from the progress: progress 100 with an initial
            // SoC of 20 shows 80. With an initial SoC of 0, the progress is shown as it is.
            if (initialSoc > 0) {
                binding.chargingReqTxtValue.setText(String.valueOf(binding.rangeSeekBarSoc.getProgress() - initialSoc));
            } else {
                binding.chargingReqTxtValue.setText(String.valueOf(binding.rangeSeekBarSoc.getProgress()));
            }
            // Same duration, units and price calculations as the SoC branch of onProgressChanged,
            // run from the current progress.
            binding.estimateTimeBySoc.setText(CalculateThirdParty.estimateChargeDuration(Double.valueOf(selectedVehicle.getBatteryCapacity()), Double.valueOf(Double.parseDouble(connectorDetails.getPrice())), binding.rangeSeekBarSoc.getProgress(), Double.valueOf(Double.parseDouble(connectorDetails.getCapacity())), selectedVehicle.getEfficiency())[1]);

            binding.unitconsumedBySoc.setText(CalculateThirdParty.consumedUnitsForSoc(Double.valueOf(selectedVehicle.getBatteryCapacity()), Double.valueOf(Double.parseDouble(connectorDetails.getPrice())), binding.rangeSeekBarSoc.getProgress()));
            Log.e("unitconsumedB by soc.. ", "" + binding.unitconsumedBySoc.getText().toString());
            Double price = CalculateThirdParty.chargeCostForSoc(selectedVehicle.getBatteryCapacity(), Double.parseDouble(connectorDetails.getPrice()), binding.rangeSeekBarSoc.getProgress());
            Log.e("price by soc.. ", "" + price);
            if (Double.parseDouble(connectorDetails.getVat()) > 0) {
                Double amt = price + ((price * Double.parseDouble(connectorDetails.getVat())) / 100);
                binding.estimatePriceBySoc.setText(Constants.rupeeText + AppUtils.round(amt, 2));
            } else {
                binding.estimatePriceBySoc.setText(Constants.rupeeText + AppUtils.round(price, 2));
            }

            totalMinutes = CalculateThirdParty.estimateChargeDuration(selectedVehicle.getBatteryCapacity(), Double.parseDouble(connectorDetails.getPrice()), binding.rangeSeekBarSoc.getProgress(), Double.parseDouble(connectorDetails.getCapacity()), selectedVehicle.getEfficiency())[0];
            selectedHours = String.valueOf(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes)));
            selectedMinutes = String.valueOf(TimeUnit.MINUTES.toMinutes(Long.parseLong(totalMinutes)) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(Long.parseLong(totalMinutes))));
            Log.e("RangeSeekBar selectedHrs ", selectedHours + " selectedMints " + selectedMinutes);
            binding.socKmVal.setText("" + AppUtils.getKmByUnitConsume(selectedVehicle.getRunningCapacity(), selectedVehicle.getBatteryCapacity(), Double.parseDouble(binding.unitconsumedBySoc.getText().toString())));
            // chargingAmount and the model hold the pre-VAT SoC price, set last so they follow the
            // range label.
            chargingAmount = price;
            thirdPartyBooking.setBookingChargingAmount(chargingAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
