/*
 * Shows the quick-charge confirmation for a third-party charger and books it. onCreate reads the
 * station and connector from the intent and loads the user's vehicles. Each vehicle choice, amount
 * change, or return from the preferences or add-money screens calls fetchEstimation, whose reply
 * is stored in estimation and drawn by setUI. Tapping the book card checks the amount and fills
 * the booking models; if the computed duration passes the 15-minute check, it runs a
 * BookingRequestRunnable. Corporate users (corporate id above 0) pick vehicles through a
 * server-backed autocomplete, while others use a spinner that ends in an add-vehicle entry.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.WalletListModel;
import com.calrano.model.thirdParty.ThirdPartyQuickChargeEstimationModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.CalculateThirdParty;

import retrofit2.Response;
import app.ui.binding.ThirdPartyQuickChargeConfirmationBinding;


import com.google.gson.JsonObject;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThirdPartyQuickChargeConfirmationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Copied from the intent in onCreate. The value "barCodeScreen" selects which extra key holds
     * the station.
     */
    public String screenName;
    public ThirdPartyQuickChargeConfirmationBinding binding;
    public ChargingStationInfoModel chargingStationInfo;
    public ConnectorTypeDetailsModel connectorDetails;
    public ArrayList<VehicleModel> vehicleList;
    /**
     * vehicleId is what fetchEstimation sends, and the autocomplete text watcher resets it to 0
     * until a suggestion is picked. durationHours and durationMinutes are written by
     * calculateOutTime and then overwritten by validateAndBook with the estimated duration split
     * into hours and minutes.
     */
    public Integer vehicleId, durationHours, durationMinutes;
    public Integer initialCount = 0;
    public ArrayAdapter<VehicleModel> vehicleAdapter;
    public String createdOn;
    /**
     * Stays 0.0 until the keyboard closes over a non-empty amount. While it is 0.0, setUI fills
     * the amount field from the estimation.
     */
    public Double chargingAmount = 0.0;
    /**
     * Replaced on each successful estimation reply and null until the first one. onClick checks
     * for null before booking.
     */
    public ThirdPartyQuickChargeEstimationModel estimation;
    public final ChargerBookingDetailsModel chargerBookingDetails = new ChargerBookingDetailsModel();
    public AutoCompleteVehicleAdapter autoCompleteAdapter;
    public VehicleModel autoCompleteSelectedVehicle, selectedVehicle;
    /**
     * Filled by fillBookingDetails, then given times and a booking id by the response handler
     * before it is passed to the charging screen.
     */
    public ThirdPartyStationBookingDetailModel stationBookingDetail = new ThirdPartyStationBookingDetailModel();
    /**
     * Holds the last keyboard state seen by the layout listener, so onKeyboardToggled fires only
     * on a change. Booking taps are ignored while it is true.
     */
    public boolean keyboardVisible = false;


    /**
     * tmFormat produces the clock times shown for in and out. sdf parses
     * EVSPSingleton.getCreatedOn and formats the in time sent with the booking.
     */
    public SimpleDateFormat tmFormat = new SimpleDateFormat("HH:mm");
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


    /**
     * Receives the result of the booking-preferences screen opened from changeAmountLink. Only
     * RESULT_OK with a "BUNDLE" extra whose "dataUpdate" is true triggers a new estimation.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        Bundle b = data.getBundleExtra("BUNDLE");
                        Boolean dataUpdated = b.getBoolean("dataUpdate");
                        Log.e("activty launcher",b.getBoolean("dataUpdate")+"");
                        if (dataUpdated) {
                            fetchEstimation();
                        }
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so that the inflated views pick it
        // up.
        EVSPSingleton.setTheme(ThirdPartyQuickChargeConfirmationActivity.this, PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getThemeColor());
        binding = ThirdPartyQuickChargeConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.defalut_quick_charge);
        try {
            screenName = getIntent().getStringExtra(Constants.screenName);
            // Both branches read the connector from the same extra, and only the station's extra
            // key differs. An exception here is printed, and the fields keep whatever was read
            // before it.
            if (getIntent().getStringExtra(Constants.screenName).equalsIgnoreCase("barCodeScreen")) {
                chargingStationInfo = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
                connectorDetails = (ConnectorTypeDetailsModel) getIntent().getSerializableExtra("connectorTypeDetailsModel");
            } else {
                chargingStationInfo = (ChargingStationInfoModel) getIntent().getSerializableExtra("chargingInfoModel");
                Log.e("chargingStationInfoModel... ", chargingStationInfo.getChargingStationName());
                connectorDetails = (ConnectorTypeDetailsModel) getIntent().getSerializableExtra("connectorTypeDetailsModel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The vehicle load is asynchronous and ends in fetchEstimation, so the first estimation
        // waits for this call to finish.
        getVehicleList();
        binding.subRootCard.setOnClickListener(this);
        binding.changeVehicleLink.setOnClickListener(this);
        binding.addMoneyCard.setOnClickListener(this);
        binding.changeAmountLink.setOnClickListener(this);

        binding.vehicleNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both fields are set before the position check, so picking the trailing
                // add-vehicle entry also makes that placeholder the selected vehicle while its
                // dialog is open. The last position holds the placeholder because getVehicleList
                // appends it after ordering the list.
                vehicleId = vehicleList.get(position).getVehicleID();
                selectedVehicle = vehicleList.get(position);
                if (position == vehicleList.size() - 1) {
                    Dialog addVehicleDialog = new AddVehicleForQuickChargeDialog(ThirdPartyQuickChargeConfirmationActivity.this, vehicleList);
                    addVehicleDialog.setCancelable(false);
                    addVehicleDialog.show();
                } else {
                    fetchEstimation();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.subRootLayout.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        View view = binding.subRootLayout.getRootView();
                        view.getWindowVisibleDisplayFrame(r);
                        // Example: with a root height of 2000 px and r.bottom at 1200,
                        // keypadHeight is 800, above the 300 px threshold, so the keyboard counts
                        // as open. With r.bottom at 1900, the 100 px gap counts as closed.
                        int screenHeight = binding.subRootLayout.getRootView().getRootView().getHeight();

                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - r.bottom;

                        Log.d("", "keypadHeight = " + keypadHeight);


                        if (keypadHeight > screenHeight * 0.15) { // keypad takes more than 15% of the screen
                            // keyboard is opened
                            if (!keyboardVisible) {
                                // The flag flips before the callback, so repeated layout passes in
                                // the same state do nothing.
                                keyboardVisible = true;
                                onKeyboardToggled(true);
                            }
                        } else {
                            // keyboard is closed
                            if (keyboardVisible) {
                                keyboardVisible = false;
                                onKeyboardToggled(false);
                            }
                        }
                    }
                });

        // Corporate users get the autocomplete instead of the spinner and cannot open the amount
        // preferences. Corporate settings are also requested for their corporate id.
        if (PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getCorporateID() > 0) {
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getCorporateID());
            binding.vehicleNumberSpinner.setVisibility(View.GONE);
            binding.vehicleNumberAutoComplete.setVisibility(View.VISIBLE);
            binding.changeAmountLink.setVisibility(View.GONE);
        } else {
            binding.vehicleNumberSpinner.setVisibility(View.VISIBLE);
            binding.vehicleNumberAutoComplete.setVisibility(View.GONE);
            binding.changeAmountLink.setVisibility(View.VISIBLE);
        }

        binding.vehicleNumberAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the default editor action. The keyboard is hidden only for
                // an Enter key event, and an action that arrives without a key event only hides
                // the cursor.
                binding.vehicleNumberAutoComplete.setCursorVisible(false);

                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager in = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(
                                binding.vehicleNumberAutoComplete.getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });


        autoCompleteAdapter = new AutoCompleteVehicleAdapter(this, R.layout.list_number);
        // Threshold 2 lets the dropdown filter from two characters, while the watcher below
        // queries the server only from three.
        binding.vehicleNumberAutoComplete.setThreshold(2);
        binding.vehicleNumberAutoComplete.setAdapter(autoCompleteAdapter);
        binding.vehicleNumberAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "KA0" (three characters) sends a lookup for that key, while "KA"
                // sends none. In the corporate branch vehicleId is reset to 0 on every edit, so it
                // stays 0 until a suggestion is picked; outside that branch the reset happens only
                // along with a lookup.
                if (PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getCorporateID() > 0) {
                    vehicleId = 0;
                    binding.vehicleNumberAutoComplete.setEnabled(true);
                    if (s.toString().length() > 2) {
                        getCorporateDriverAssignedVehicles(s.toString(), false);
                        vehicleId = 0;
                    }
                } else {
                        if (s.toString().length() > 2) {
                        getCorporateDriverAssignedVehicles(s.toString(), false);
                        vehicleId = 0;
                    }
                }

            }

        });

        binding.vehicleNumberAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The item comes from the adapter's current data, which
                // getCorporateDriverAssignedVehicles last replaced. Choosing it sets the vehicle
                // and requests a fresh estimation.
                autoCompleteSelectedVehicle = (VehicleModel) parent.getAdapter().getItem(position);
                selectedVehicle = (VehicleModel) parent.getAdapter().getItem(position);
                vehicleId = (autoCompleteSelectedVehicle.getVehicleID());
                fetchEstimation();
            }
        });
    }

    /**
     * Acts only when the keyboard closes. An empty amount field shows a prompt and keeps the old
     * estimation. Otherwise the typed amount becomes chargingAmount and a new estimation is
     * requested, which is how manual amount edits reach the server.
     */
    public void onKeyboardToggled(boolean visible) {
        Log.e("", "keyboard " + visible);
        if (!visible) {
            if (binding.amountValue.getText().toString().isEmpty()) {
                Toast.makeText(ThirdPartyQuickChargeConfirmationActivity.this, getResources().getString(R.string.enter_charging_amount), Toast.LENGTH_LONG).show();
            } else {
                chargingAmount = Double.parseDouble(binding.amountValue.getText().toString());
                fetchEstimation();
            }
        }
    }

    /**
     * Needs estimation, chargingStationInfo and connectorDetails to be set; onClick calls it only
     * once estimation is non-null. chargerBookingDetails takes the current clock time as its in
     * time and calculateOutTime's clock time as its out time.
     */
    public void fillBookingDetails() {
        chargerBookingDetails.setChargerCode(estimation.getChargerCode());
        chargerBookingDetails.setInTime(getCurrentTime());
        chargerBookingDetails.setOutTime(calculateOutTime());
        chargerBookingDetails.setVehicleRegistrationNumber(estimation.getVehicleNumber());
        chargerBookingDetails.setChargingStationName(estimation.getStationName());
        chargerBookingDetails.setMobileNumber(chargingStationInfo.getChargingStationMobileNumber());
        chargerBookingDetails.setChargingStationChargerId(chargerBookingDetails.getChargingStationChargerId());
        chargerBookingDetails.setChargingStationBookingId(chargerBookingDetails.getChargingStationBookingId());
        chargerBookingDetails.setPaymentRecieved(chargerBookingDetails.getPaymentRecieved());
        chargerBookingDetails.setActualOutTime(chargerBookingDetails.getActualOutTime());
        chargerBookingDetails.setChargingStationId(chargingStationInfo.getChargingStationId());
        chargerBookingDetails.setDateForBooking(EVSPSingleton.getCurrentDate());
        chargerBookingDetails.setBookingInTime(getCurrentTime());
        chargerBookingDetails.setBookingOutTime(calculateOutTime());


        // stationBookingDetail is the object the response handler completes and passes to the
        // charging screen, so these fields are what that screen receives from this activity.
        stationBookingDetail.setBookingDate(EVSPSingleton.getCurrentDate());
        stationBookingDetail.setChargingStationName(estimation.getStationName());
        stationBookingDetail.setConnectorType(connectorDetails.getConnectorType());
        stationBookingDetail.setOCPPConnectorType(connectorDetails.getOCPPConnectorType());
        stationBookingDetail.setEvseUID(connectorDetails.getEvseUID());
        stationBookingDetail.setEvseID(connectorDetails.getEvseID());
        stationBookingDetail.setGunSequence(connectorDetails.getGunSequence());
        stationBookingDetail.setLocation_id(chargingStationInfo.getStationOcpiId());
        stationBookingDetail.setPartyId(estimation.getPartyId());
        stationBookingDetail.setCredentialId(chargingStationInfo.getCredentialId());
        stationBookingDetail.setChargingStationProtocolType(chargingStationInfo.getChargingStationProtocolType());
    }

    /**
     * Looks up corporate vehicles matching key. With firstLogin false the result only feeds the
     * autocomplete suggestions; with true it picks a vehicle without touching the adapter. The
     * text watcher passes false.
     */
    public void getCorporateDriverAssignedVehicles(String key, boolean firstLogin) {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 46);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", key);
        params.addProperty("RoleID", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getRoleId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getMasterRoleId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getOrganizationId());

        BackgroundWorker.createWithMessage(ThirdPartyQuickChargeConfirmationActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CorporateVehiclesAutoComplete(params).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            if (vehicleList != null) {
                                // The previous list object is emptied in place before the
                                // reference is replaced by the response body.
                                vehicleList.clear();
                            }
                            vehicleList = (ArrayList<VehicleModel>) response.body();
                            if (!firstLogin) {
                                if (vehicleList != null) {
                                    autoCompleteAdapter.setData(vehicleList);
                                    autoCompleteAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (vehicleList.size() > 0) {
                                    // The loop leaves autoCompleteSelectedVehicle on the last
                                    // vehicle, while vehicleId takes the first one's id. With one
                                    // result, both refer to the same vehicle.
                                    for (int i = 0; i < vehicleList.size(); i++) {
                                        autoCompleteSelectedVehicle = vehicleList.get(i);
                                    }
                                    vehicleId = (vehicleList.get(0).getVehicleID());

                                }
                            }
                        } else if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses EVSPSingleton.getCreatedOn with sdf, adds the estimated minutes and returns the clock
     * time; for example, created at 10:50 with 25 minutes gives "11:15". It also rewrites
     * createdOn in sdf form and stores the result's Calendar.HOUR (12-hour field) and minute in
     * durationHours and durationMinutes. A parse failure, a null createdOn or a missing estimation
     * returns an empty string.
     */
    public String calculateOutTime() {
        createdOn = EVSPSingleton.getCreatedOn();
        try {
            Date dateCreatedOn = sdf.parse(createdOn);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateCreatedOn);
            createdOn = sdf.format(cal.getTime());
            cal.add(Calendar.MINUTE, estimation.getDurationMins());
            String newTime = tmFormat.format(cal.getTime());
            Log.e("newTime..", newTime);
            durationHours = cal.get(Calendar.HOUR);
            durationMinutes = cal.get(Calendar.MINUTE);
            return newTime;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the device clock time as HH:mm, or an empty string only if formatting throws.
     */
    public String getCurrentTime() {
        String newTime = "";
        try {
            Calendar cal = Calendar.getInstance();
            newTime = tmFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * Loads the vehicles available for booking for the stored organization, employee and roles.
     * The reply fills either the corporate autocomplete text or the spinner list, and both paths
     * end in fetchEstimation.
     */
    public void getVehicleList() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setStatusID(5);
        filterModel.setActionID(2);
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getOrganizationId()));
        filterModel.setFilterKey(PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getEmpID());
        filterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getMasterRoleId()));
        filterModel.setRoleId(PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getRoleId());
        filterModel.setApp(true);
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(final Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getVehicleListForBooking(filterModel).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            vehicleList = (ArrayList<VehicleModel>) response.body();
                            if (PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getCorporateID() > 0) {
                                if (vehicleList.size() > 0) {
                                    // The loop leaves selectedVehicle on the last vehicle in the
                                    // reply.
                                    for (int i = 0; i < vehicleList.size(); i++) {
                                        selectedVehicle = vehicleList.get(i);
                                    }
                                    // setText fires the text watcher, which in corporate mode
                                    // resets vehicleId to 0 and may start a lookup. vehicleId must
                                    // therefore be assigned after this line to keep the chosen
                                    // vehicle.
                                    binding.vehicleNumberAutoComplete.setText(selectedVehicle.getRegistrationNumber());
                                    vehicleId = selectedVehicle.getVehicleID();
                                } else {
                                    Toast.makeText(ThirdPartyQuickChargeConfirmationActivity.this, getResources().getString(R.string.vehicle_not_assign_corporate), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Both indexes keep the last match. Outside corporate mode, the
                                // vehicle flagged preferred is swapped to position 0 so it becomes
                                // the first spinner entry and the initial selection.
                                int preferrenceIndex = -1;
                                int defaultIndex = -1;
                                for (int i = 0; i < vehicleList.size(); i++) {
                                    VehicleModel vehicleModel = vehicleList.get(i);
                                    if (vehicleModel.isPrefered()) {
                                        preferrenceIndex = i;
                                    }
                                    if (vehicleModel.getVehicleID() > 0 && vehicleModel.isPreferredUpdate()) {
                                        defaultIndex = i;
                                    }
                                }


                                if (PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getCorporateID() > 0) {
                                    if (defaultIndex != -1) {
                                        Collections.swap(vehicleList, 0, defaultIndex);
                                    }
                                } else {
                                    if (preferrenceIndex != -1) {
                                        Collections.swap(vehicleList, 0, preferrenceIndex);
                                    }
                                }

                                // Read before the placeholder is appended, so index 0, when
                                // present, is a real vehicle here.
                                if (vehicleList.size() > 0) {
                                    vehicleId = vehicleList.get(0).getVehicleID();
                                    selectedVehicle = vehicleList.get(0);
                                }

                                VehicleModel vehicleModel = new VehicleModel();
                                vehicleModel.setRegistrationNumber("+ Add vehicle");
                                // The placeholder carries only a registration number. It must stay
                                // last, because the selection listener and getDropDownView both
                                // treat the final position as the add-vehicle action.
                                vehicleList.add(vehicleModel);
                                try {
                                    vehicleAdapter = new ArrayAdapter<VehicleModel>(ThirdPartyQuickChargeConfirmationActivity.this, R.layout.vehicle_list_spinner_small_font, vehicleList) {
                                        @Override
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            View mView = super.getDropDownView(position, convertView, parent);
                                            // the last entry is the "+ Add vehicle" link
                                            if (position == vehicleList.size() - 1) {
                                                TextView mTextView = (TextView) mView;
                                                mTextView.setTextColor(getResources().getColorStateList(R.color.link_default_color, null));

                                                mTextView.setGravity(Gravity.CENTER);
                                            } else {
                                                ((TextView) mView).setTextColor(getResources().getColorStateList(R.color.black, null));
                                            }
                                            return mView;
                                        }

                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            // The closed spinner always shows black text, so the
                                            // link colour appears only in the dropdown.
                                            View mView = super.getView(position, convertView, parent);
                                            ((TextView) mView).setTextColor(getResources().getColorStateList(R.color.black, null));

                                            return mView;
                                        }
                                    };


                                    vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    binding.vehicleNumberSpinner.setAdapter(vehicleAdapter);
                                    // Only the placeholder is in the list.
                                    if (vehicleList.size() == 1) {
                                        EVSPSingleton.getInstance().showToast(R.string.noVehicleFoundRegister);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs for the corporate and personal paths alike, including an empty
                            // corporate list, so the first estimation sends whatever vehicleId
                            // holds at this point, null if none was set.
                            fetchEstimation();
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
     * Requests a cost and duration estimate for the current station, connector, vehicle and
     * amount. chargingAmount is 0.0 until the user edits the amount. Other codes show the code and
     * message and leave the previous estimation in place.
     */
    public void fetchEstimation() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("locationId", chargingStationInfo.getStationOcpiId());
        requestParams.addProperty("partyId", chargingStationInfo.getPartyId());
        requestParams.addProperty("CredentialId", chargingStationInfo.getCredentialId());
        requestParams.addProperty("UID", connectorDetails.getEvseUID());
        requestParams.addProperty("ConnectorId", connectorDetails.getConnectorId());
        requestParams.addProperty("VehicleId", vehicleId);
        requestParams.addProperty("CorporateId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getCorporateID());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getEmpID());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getOrganizationId());
        requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getMasterRoleId());
        requestParams.addProperty("Amount", chargingAmount);
        requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ThirdPartyQuickChargeEstimationModel>>() {
            @Override
            public void onError(final Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<ThirdPartyQuickChargeEstimationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().thirdPartyImmediateBookingEstimationAPI(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<ThirdPartyQuickChargeEstimationModel> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // The response data is used only on a success code. setUI relies
                            // on it being a complete estimation.
                            estimation = response.body();
                            setUI();
                        } else if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens booking preferences through activityLauncher, so a returned data change can
        // refresh the estimation.
        if (v == binding.changeAmountLink) {
            Intent intent = new Intent(ThirdPartyQuickChargeConfirmationActivity.this, BookingPreferences.class);
            Bundle b = new Bundle();
            b.putString(Constants.screenName, "ThirdPartyQuickChargeConfirmationScreen");
            intent.putExtra("bundle", b);
            activityLauncher.launch(intent);
        }
        // Booking taps count only while the keyboard is hidden, because closing it is what pushes
        // a typed amount into chargingAmount and a new estimation. Example: "10000" reaches the
        // last branch and shows the limit message, while "9998.5" goes on to book.
        if (v == binding.subRootCard && keyboardVisible == false) {
            if (binding.amountValue.getText().toString().isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.enter_charging_amount), Toast.LENGTH_LONG).show();
            } else if (estimation == null) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            } else if (Double.parseDouble(binding.amountValue.getText().toString()) < 9999.00) {
                fillBookingDetails();
                validateAndBook();
            } else {
                Toast.makeText(this, getResources().getString(R.string.amount_should_less_limit), Toast.LENGTH_LONG).show();
            }


        }

        // The wallet list is loaded first because AddMoneyActivity is started with a wallet entry.
        if (v == binding.addMoneyCard) {
            getWalletList();
        }
    }

    /**
     * Runs through checkInternet, and on success opens AddMoneyActivity with the first wallet in
     * the reply. The shared flag is set before starting it, so onResume fetches a new estimation
     * once the user returns.
     */
    public void getWalletList() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getOrganizationId());
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getEmpID());
                requestParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getMasterRoleId());

                BackgroundWorker.createWithMessage(ThirdPartyQuickChargeConfirmationActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<WalletListModel>>>() {
                    @Override
                    public void onError(final Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<WalletListModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getWalletList(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<WalletListModel>> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    List<WalletListModel> model = response.body();

                                    Intent intent = new Intent(ThirdPartyQuickChargeConfirmationActivity.this, AddMoneyActivity.class);
                                    Constants.isAddMoneyFromConfirmationScreen = true;
                                    // An empty wallet list throws IndexOutOfBoundsException here,
                                    // which the catch below only prints.
                                    intent.putExtra(Constants.wallet, model.get(0));
                                    startActivity(intent);
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before fetching, so the refresh happens once per add-money visit
        // rather than on every later resume.
        if (Constants.isAddMoneyFromConfirmationScreen) {
            Constants.isAddMoneyFromConfirmationScreen = false;
            fetchEstimation();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Draws the estimation and decides which action card is visible, so it must run after
     * estimation is set. It also raises durations under 15 minutes to 15 in the estimation itself,
     * which validateAndBook later reads.
     */
    public void setUI() {
        binding.stationNameText.setText(chargingStationInfo.getChargingStationName());
        binding.chargerIdValue.setText("" + estimation.getEvseId());
        binding.connectorValue.setText("" + connectorDetails.getGunSequence());
        binding.connectorCapacityValue.setText(estimation.getConnectorCapacity() + " kW");
        binding.connectorTypeValue.setText(connectorDetails.getOCPPConnectorType());
        if (selectedVehicle != null) {
            binding.vehicleNumberValue.setText(selectedVehicle.getRegistrationNumber());
        } else if (vehicleList != null && vehicleList.size() > 0) {
            binding.vehicleNumberValue.setText(vehicleList.get(0).getRegistrationNumber());
        }

        Picasso.with(this).load(estimation.getConnectorImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(100, 100).into(binding.connectorLogo);
        // The logo path is relative to the station's site, or to the stored site without one.
        String logoUrl = (chargingStationInfo.getLogoPath_CS() == null) ? null : ((chargingStationInfo.getWebSiteUrl() == null) ? PrefrenencesManager.getInstance(this).getWebSiteUrl() : chargingStationInfo.getWebSiteUrl()) + chargingStationInfo.getLogoPath_CS();
        Picasso.with(this).load(logoUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(100, 100).into(binding.stationLogo);

        // Example: an estimate of 10 minutes is stored back as 15, so the booking's out time is
        // computed at least 15 minutes after its in time.
        if(estimation.getDurationMins()<15){
            estimation.setDurationMins(15);
        }
        long durationMins = estimation.getDurationMins();

        // Example: 135 minutes gives 2 hours and 135 − 120 = 15 minutes, shown as "02 Hr & 15
        // Min".
        String hms = String.format("%02d Hr & %02d Min",
                TimeUnit.MINUTES.toHours(durationMins),
                TimeUnit.MINUTES.toMinutes(durationMins) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(durationMins))
        );
        binding.walletBalanceValue.setText(Constants.rupeeText + " " + estimation.getWalletBalance());
        binding.durationValue.setText(hms);
        binding.unitValue.setText(AppUtils.round(estimation.getEstimatedEnergyConsumed(), 2) + " kW");
        // Keeps a user-typed amount: the field is overwritten from the estimation only while
        // chargingAmount is still 0.0.
        if (chargingAmount == 0.0) {
            binding.amountValue.setText(estimation.getChargingAmount() + "");
        }

        // Corporate users never see the add-money card, and their wallet row is hidden when
        // corporate payment is monthly.
        if (PrefrenencesManager.getInstance(ThirdPartyQuickChargeConfirmationActivity.this).getCorporateID() > 0) {
            binding.addMoneyCard.setVisibility(View.GONE);
            if (ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                binding.walletBalanceLayout.setVisibility(View.GONE);
            } else {
                binding.walletBalanceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The wallet balance arrives as text and is parsed here. Example: a charge of 500
            // against "320.5" shows the low-wallet indicator and the add-money card and hides the
            // booking card, while 300 against the same balance shows the booking card.
            if (estimation.getChargingAmount() > Double.parseDouble(estimation.getWalletBalance())) {
                binding.lowWalletIndicator.setVisibility(View.VISIBLE);
                binding.subRootCard.setVisibility(View.GONE);
                binding.addMoneyCard.setVisibility(View.VISIBLE);
            } else {
                binding.lowWalletIndicator.setVisibility(View.GONE);
                binding.subRootCard.setVisibility(View.VISIBLE);
                binding.addMoneyCard.setVisibility(View.GONE);
            }
        }
        // The returned time is not used here; the call refreshes createdOn and the two duration
        // fields.
        calculateOutTime();
    }

    /**
     * Takes the in time from the device clock and splits the estimated minutes into hours and
     * minutes for CalculateThirdParty to add, for example 135 into 2 and 15. The request runs only
     * if the resulting span is at least 15 minutes.
     */
    public void validateAndBook() {
        String inTime = sdf.format(Calendar.getInstance().getTime());
        durationHours = estimation.getDurationMins() / 60;
        durationMinutes = estimation.getDurationMins() % 60;
        String inTimeSecond = EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", inTime);
        String outTime = CalculateThirdParty.addHoursMinutes(inTimeSecond, String.valueOf(durationHours), String.valueOf(durationMinutes));
        if (isMinimumTimeValid(inTimeSecond, outTime)) {
            // The booking runnable receives the in time without seconds, not inTimeSecond.
            EVSPSingleton.getRestApi().checkInternet(this, new BookingRequestRunnable(this, inTime, outTime));
        } else {
            Toast.makeText(ThirdPartyQuickChargeConfirmationActivity.this, "Duration must be atleast 15 minutes", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the start with seconds and the end with minutes only; parse(String) ignores text
     * after the minutes, so an end carrying seconds still parses. The minute difference truncates:
     * 10:00:30 to 10:15 is 870 seconds, or 14 minutes, so the check fails. A parse failure returns
     * false.
     */
    public Boolean isMinimumTimeValid(String inTime, String outTime) {
        try {
            SimpleDateFormat startSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = startSdf.parse(inTime);
            Date endDate = null;
            boolean checkTime = false;

            startSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            endDate = startSdf.parse(outTime);


            long diffInMillisecond = endDate.getTime() - startDate.getTime();
            long diffInSec = diffInMillisecond / 1000;
            long diffInMinute = diffInSec / 60;

            if (diffInMinute >= 15) {
                checkTime = true;
                Log.e("checkMinimumTimeToBook :- ", diffInMinute + " -inTime- " + startDate.getTime() + " -outTime- " + endDate.getTime() + " -startDateTime- " + inTime + " -endDateTime- " + outTime + " isValid " + "true");
            }
            Log.e("checkMinimumTimeToBook :- ", diffInMinute + " -inTime- " + startDate + " -outTime- " + endDate + " -startDateTime- " + inTime + " -endDateTime- " + outTime + " isValid " + checkTime);

            return checkTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The argument is not read. The whole vehicle list is fetched again, which on success rebuilds
     * the spinner with its placeholder and requests a new estimation.
     */
    public void setVehicle(List<VehicleModel> vehicleModel) {
        getVehicleList();
    }

    /**
     * Offers a choice that cannot be dismissed, and both buttons close this screen. Manage
     * bookings also opens the booking list with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance
     * of it in the task comes forward with the activities above it removed.
     */
    public void showSlotBookedDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_message_dialog, null);
        alert.setCancelable(false);
        alert.setView(layout);
        TextView alert_message = (TextView) layout.findViewById(R.id.alertMessage);
        Button cancelButton = (Button) layout.findViewById(R.id.cancel);
        Button okButton = (Button) layout.findViewById(R.id.okay);

        alert_message.setText(getResources().getString(R.string.slot_already_booked_msg));
        final AlertDialog alert_dialog = alert.create();
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelButton.setText("GO BACK");
        okButton.setText("MANAGE BOOKINGS");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                alert_dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThirdPartyQuickChargeConfirmationActivity.this, ChargingBookingIdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
                alert_dialog.dismiss();
            }
        });
        alert_dialog.show();
    }
}
