/*
 * Books a single connector for immediate charging from a chosen duration and vehicle. onCreate
 * hides the controls the shared layout has for other booking modes and starts ChargerDetailsTask.
 * The slider then moves the out time through setOutTime and setSliderUI, and releasing it asks
 * ChargingPricesTask for prices. Confirming calls postBookingDetails, whose result goes to
 * InstantBookingTaxTask and then GetBookingConfigurationDetails, which either inserts an OTP
 * through OtpRequestTask, ending in GetChargerType, or opens the payment screen. The confirm
 * dialog in the dialog field stays up through this chain and is dismissed on failures, before the
 * payment screen and in GetChargerType.
 */
package com.calrano.evsp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookingDetailsModel;
import com.calrano.model.BookingResponseModel;
import com.calrano.model.ChargingPriceDetailModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationPriceModel;
import com.calrano.model.GetBookingConfigurationModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.binding.InstantBookingThirdPartyBinding;
import retrofit2.Response;

/**
 * Instant (quick-charge) booking for one connector: the charger details fill the screen, the
 * duration slider picks the out time, and "pay and book" books from now. The requests themselves
 * run in ChargerDetailsTask, VehicleListTask, ChargingPricesTask, InstantBookingTaxTask and
 * OtpRequestTask, which read and write the fields below. It shares its layout with
 * InstantBookingThirdPartyActivity.
 */
@Keep
public class InstantBookingActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public InstantBookingThirdPartyBinding binding;
    /**
     * Read from the "ChargerID" extra, 0 when it is missing, and sent as the charger of the
     * booking.
     */
    public Integer ChargerID = 0;
    /**
     * chargingstationid and sequenceId are parsed as numbers when booking, so they must hold
     * digits by then; qrCode is sent as the charger code.
     */
    public String sequenceId = "", chargingstationid = "", chargingPointId = "", qrCode;
    /**
     * The numeric point sent with the booking and copied into the booking model; chargingPointId
     * is the separate string read from the intent.
     */
    public int chargerPointId;
    public TextView date, start, startTime, endTime, ChargingStationName, ChargerCode, ConnectorType, instantconnector_capacity;
    /**
     * timein and timeout are "yyyy-MM-dd HH:mm:ss"; ending is the time part of the chosen out time.
     */
    public String timein = "", timeout = "", ending = "", bookingInDateTime = "", partyId = "", chargingStationName = "", vehicleNumber = "";
    public long millis;
    /**
     * The spinner's item positions index this list directly in onItemSelected, so the spinner must
     * be built from it in the same order.
     */
    public List<VehicleModel> vehicleModels;
    public ArrayAdapter<VehicleModel> vehicleListAdapter;
    public AutoCompleteTextView vehicle;
    public Spinner vehicleNumberSpinner;
    public VehicleModel selectedVehicleModel;
    /**
     * vehicleId stays 0 until a spinner pick and is sent as the booking's vehicle;
     * avgChargePercentage sets the slider's starting point in setDurationOnChargingPercentage.
     */
    public int vehicleId = 0, corporateVehicleId = 0, avgChargePercentage = 0;
    public Integer vehicleTypeId = 0, chargingPointType = 0;
    /**
     * maxDurationAllowForBooking is the slider's starting value when no average charge percentage
     * is known.
     */
    public int nextAvailableSlotInMin = 0, maxDurationAllowForBooking = 15, maximumBookingTime = 0;
    public SeekBar instantseekbar;
    public Dialog dialog;
    public List<ChargingStationBookingModel> chargingStationInfoModelList;
    public ChargingStationPriceModel chargingStationPriceModel;
    /**
     * connectorCapacity feeds the energy estimate; the transaction fee values are copied into the
     * booking request and model.
     */
    public Double connectorCapacity = 0.0, TransactionFee = 0.0, TransactionFeeshow = 0.0, MinConsumptionForTransactionFee = 0.0;
    /**
     * Read from the intent, 0 when the extra is missing.
     */
    public Integer discountPerUnit = 0, transactionFeeDiscount = 0;
    /**
     * Minutes on the slider (at least 15) and the charging fee estimated for them.
     */
    public int durationInMin = 15;
    public double chargingFee = 0.0;
    /**
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale; timein must be in this
     * pattern for setOutTime to parse it.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = InstantBookingThirdPartyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.booking_criteria));

        date = binding.instantdate;
        start = binding.instantstarttime;
        startTime = binding.durationSeekStartTime;
        endTime = binding.durationSeekEndTime;
        ChargingStationName = binding.instantchargingStationName;
        ChargerCode = binding.instantchargerCode;
        ConnectorType = binding.instantconnectorType;
        instantconnector_capacity = binding.instantconnectorCapacity;
        vehicle = binding.instantvehicleNumber;
        vehicleNumberSpinner = binding.vehicleNumberSpinner;
        instantseekbar = binding.durationSeekBar;
        instantseekbar.setOnSeekBarChangeListener(this);
        binding.payAndBook.setOnClickListener(this);
        binding.addNewVehicle.setOnClickListener(this);
        // The booking is by duration only and shows no price breakup, so the mode choice, the
        // breakup and the lines the third-party screen fills stay hidden. Only a corporate user's
        // vehicle number is read from the box.
        binding.orderByHeadingTxt.setVisibility(View.GONE);
        binding.btnDuration.setVisibility(View.GONE);
        binding.btnAmount.setVisibility(View.GONE);
        binding.btnUnit.setVisibility(View.GONE);
        binding.btnSoC.setVisibility(View.GONE);
        binding.durationInforBtn.setVisibility(View.GONE);
        binding.unitconsumed.setVisibility(View.GONE);
        binding.estimatePriceText.setVisibility(View.GONE);
        binding.discountEstimatePriceLL.setVisibility(View.GONE);
        // A corporate ID of 0 hides the typed vehicle box and its label, leaving the spinner as
        // the only way to pick a vehicle.
        if (PrefrenencesManager.getInstance(this).getCorporateID() == 0) {
            vehicle.setVisibility(View.GONE);
            binding.vehicleNumberTxtValue.setVisibility(View.GONE);
        }

        // getStringExtra gives null for a missing key, so qrCode and sequenceId are null unless
        // the caller sent them; the hasExtra check keeps chargingPointId at its empty default.
        ChargerID = getIntent().getIntExtra("ChargerID", 0);
        qrCode = getIntent().getStringExtra("qrcode");
        sequenceId = getIntent().getStringExtra(Constants.ConnectorSequenceId);
        if (getIntent().hasExtra(Constants.chargingPointId))
            chargingPointId = getIntent().getStringExtra(Constants.chargingPointId);
        discountPerUnit = getIntent().getIntExtra("discountPerUnit", 0);
        transactionFeeDiscount = getIntent().getIntExtra("transactionFeeDiscount", 0);

        vehicleNumberSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Each pick also refreshes the range label for the new vehicle.
                selectedVehicleModel = vehicleModels.get(position);
                vehicleId = selectedVehicleModel.getVehicleID();
                vehicleTypeId = selectedVehicleModel.getVehicleTypeId();
                vehicleNumber = selectedVehicleModel.getRegistrationNumber();
                setEstimatedRange();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        // Charger details first; their handler loads the vehicles once the connector is known.
        EVSPSingleton.getRestApi().checkInternet(this, new ChargerDetailsTask(this, true));
    }

    /**
     * Called by AddVehicleForQuickChargeDialog after a vehicle is added; the list is fetched again.
     */
    public void setVehicle(List<VehicleModel> response) {
        // The list passed in is not used; the whole vehicle list is fetched again, without the
        // warning.
        getVehicle(false);
    }

    public void getVehicle(boolean showWarning) {
        // showWarning is handed to VehicleListTask unchanged.
        EVSPSingleton.getRestApi().checkInternet(this, new VehicleListTask(this, showWarning));
    }

    /**
     * Moves the slider to the time the connector usually needs for its average charge percentage
     * (the whole free window when none is known), then asks for prices for that duration.
     */
    public void setDurationOnChargingPercentage() {
        // Integer arithmetic: with 120 minutes allowed and an average of 40%, 120 * 40 / 100 = 48;
        // with 60 minutes and 10%, 6 is raised to 15; 0 or 100 and above keep the full 120.
        int minutes = maxDurationAllowForBooking;
        if (avgChargePercentage > 0 && avgChargePercentage < 100)
            minutes = Math.max(15, maxDurationAllowForBooking * avgChargePercentage / 100);
        // Set in code, so onProgressChanged sees fromUser false and does not call setSliderUI; the
        // out time is moved directly below instead.
        instantseekbar.setProgress(minutes);
        setOutTime(minutes);
        EVSPSingleton.getRestApi().checkInternet(this, new ChargingPricesTask(this, minutes));
    }

    /**
     * Shows the estimate for value minutes from the prices ChargingPricesHandler stored: energy is
     * the connector capacity over that time, priced at the first price slot.
     */
    public void setSliderUI(Integer value) {
        // Null or anything under 15 becomes 15, so a slider at 10 books 15 minutes.
        durationInMin = value == null || value < 15 ? 15 : value;
        setOutTime(durationInMin);
        try {
            List<ChargingPriceDetailModel> prices = chargingStationPriceModel.getPriceDetail();
            // Only the first price slot is used; a missing or empty list prices the energy at 0,
            // and a price that is not a number throws into the catch below.
            double unitPrice = prices == null || prices.isEmpty() ? 0.0 : Double.parseDouble(prices.get(0).getPrice());
            // With connectorCapacity 7.2 and 45 minutes the energy is 5.4, shown as "5.40 kWh"; at
            // a first-slot price of 12 the fee is 64.8, shown as "64.80".
            double energy = connectorCapacity * durationInMin / 60.0;
            chargingFee = energy * unitPrice;
            DecimalFormat df = new DecimalFormat("0.00");
            binding.instantestimatePrice.setText(df.format(chargingFee));
            binding.estimateConsumption.setText(df.format(energy) + " kWh");
            binding.duration.setText(durationInMin + " min");
            setEstimatedRange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked vehicle's range on the estimated energy, as InstantBookingThirdPartyActivity
     * shows it; empty while no vehicle with a known range is picked.
     */
    public void setEstimatedRange() {
        // The energy is worked out again from durationInMin and connectorCapacity as in
        // setSliderUI, so a spinner pick uses the current duration.
        binding.durationKmVal.setText(selectedVehicleModel == null || selectedVehicleModel.getRunningCapacity() == null ? ""
                : "" + AppUtils.getKmByUnitConsume(selectedVehicleModel.getRunningCapacity(), selectedVehicleModel.getBatteryCapacity(), connectorCapacity * durationInMin / 60.0));
    }

    /**
     * timeout and ending follow the slider: the in time plus minutes.
     */
    public void setOutTime(int minutes) {
        try {
            Calendar calendar = Calendar.getInstance();
            // While timein is still empty or in another pattern, parsing throws and timeout,
            // ending and the label keep their old values.
            calendar.setTime(dateTimeFormat.parse(timein));
            // Calendar carries past midnight, so 23:50:00 plus 20 minutes becomes 00:10:00 of the
            // next day.
            calendar.add(Calendar.MINUTE, minutes);
            timeout = dateTimeFormat.format(calendar.getTime());
            ending = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(calendar.getTime());
            endTime.setText(timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's drags update the estimate; the setProgress call in
        // setDurationOnChargingPercentage does not come through here.
        if (fromUser)
            setSliderUI(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Prices are requested once per drag, on release, for durationInMin, which setSliderUI has
        // already raised to at least 15.
        EVSPSingleton.getRestApi().checkInternet(this, new ChargingPricesTask(this, durationInMin));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.addNewVehicle) {
            // A null list is replaced by an empty one for the dialog; it cannot be cancelled, so
            // only its own controls close it.
            Dialog addVehicle = new AddVehicleForQuickChargeDialog(this, vehicleModels == null ? new ArrayList<>() : vehicleModels);
            addVehicle.setCancelable(false);
            addVehicle.show();
        }
        if (v == binding.payAndBook) {
            // Needs a spinner pick or typed text; for a non-corporate user the box is hidden, so
            // only the spinner can satisfy it.
            if (selectedVehicleModel == null && vehicle.getText().toString().trim().isEmpty()) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.please_enter_vehicle));
                return;
            }
            // The message shows only the HH:mm parts of timein and timeout.
            dialog = new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.confrimSlot) + " " + EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm", timein) + " "
                            + getResources().getString(R.string.to) + " " + EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm", timeout) + " ?")
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            // getButton returns the button only after show, so show comes first; a listener set on
            // the button directly keeps a tap on OK from closing the dialog by itself.
            dialog.show();
            // The dialog stays open through the booking; OtpResponseHandler dismisses it.
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> postBookingDetails());
        }
    }

    /**
     * Books the connector from timein to timeout, then InstantBookingTaxTask adds the tax.
     */
    public void postBookingDetails() {
        // The creation time is sent to the minute, in ASCII digits.
        final String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
        // The date label holds dd-MM-yyyy, which the request carries as yyyy-MM-dd.
        final String bookingDate = EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", date.getText().toString());
        // Corporate users, or anyone without a spinner pick, book with the typed registration;
        // otherwise the picked vehicle's registration is used.
        final String registration = PrefrenencesManager.getInstance(this).getCorporateID() > 0 || selectedVehicleModel == null
                ? vehicle.getText().toString() : selectedVehicleModel.getRegistrationNumber();
        final BookingDetailsModel details = new BookingDetailsModel();
        details.setActionID(0);
        details.setChargerPointID(chargerPointId);
        details.setChargingStationBookingId(0);
        details.setChargingStationChargerId(ChargerID);
        // Parsed here, before the worker starts, so chargingstationid and sequenceId must already
        // hold digits.
        details.setChargingStationId(Integer.parseInt(chargingstationid));
        details.setDateForBooking(bookingDate);
        details.setEmployeeFirstName(PrefrenencesManager.getInstance(this).getName());
        // InTime and OutTime carry the times derived from timein and timeout, while BookingInTime
        // and BookingOutTime below carry the full strings.
        details.setInTime(ChargingStationBookingModel.convertDateTimeToTime(timein));
        details.setOutTime(ChargingStationBookingModel.convertDateTimeToTime(timeout));
        details.setMobileNumber(PrefrenencesManager.getInstance(this).getMobileNumber());
        details.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(this).getOrganizationId()));
        details.setStatusID(5);
        details.setCreatedOn(nowDate);
        details.setCreatedBy(Integer.valueOf(PrefrenencesManager.getInstance(this).getEmpID()));
        details.setVehicleRegistrationNumber(registration);
        details.setConnectorType(ConnectorType.getText().toString());
        details.setPaymentStatus(1);
        details.setConnectorSequenceId(Integer.parseInt(sequenceId));
        // 0 when no prices have been loaded.
        details.setPriceID(chargingStationPriceModel == null ? 0 : chargingStationPriceModel.getPriceID());
        details.setBookingInTime(timein);
        details.setBookingOutTime(timeout);
        // The fee is the last estimate setSliderUI computed for the slider's duration.
        details.setChargingFee(chargingFee);
        details.setChargingStationName(chargingStationName);
        details.setChargerCode(qrCode);
        details.setVehicleID(vehicleId);
        details.setTransactionFee(TransactionFee);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<BookingResponseModel>>() {
            @Override
            public void onError(Exception error) {
                dialog.dismiss();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<BookingResponseModel> doInBackground() throws Exception {
                // execute() is Retrofit's blocking call, so it is made in doInBackground.
                return EVSPSingleton.getRestApi().bookChargingDetails(details).execute();
            }

            @Override
            public void onSuccess(Response<BookingResponseModel> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        BookingResponseModel result = response.body();
                        // A result code above 0 is the new booking's id; 0 or below means the
                        // server refused, and its details are shown.
                        if (result.getResultCode() > 0) {
                            // This model carries the booking through the tax step, the
                            // configuration check, the OTP or payment screen and the success
                            // screen.
                            ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
                            bookingModel.setChargingStationBookingId(result.getResultCode());
                            bookingModel.setChargingStationId(Long.parseLong(chargingstationid));
                            bookingModel.setChargingStationChargerId(ChargerID);
                            bookingModel.setChargingPointId(chargerPointId);
                            bookingModel.setChargingStationName(chargingStationName);
                            bookingModel.setChargerCode(qrCode);
                            bookingModel.setConnectorType(ConnectorType.getText().toString());
                            bookingModel.setDateForBooking(bookingDate);
                            bookingModel.setInTime(details.getInTime());
                            bookingModel.setOutTime(details.getOutTime());
                            bookingModel.setBookingInTime(timein);
                            bookingModel.setBookingOutTime(timeout);
                            bookingModel.setVehicleRegistrationNumber(registration);
                            bookingModel.setMobileNumber(PrefrenencesManager.getInstance(InstantBookingActivity.this).getMobileNumber());
                            bookingModel.setEmployeeFirstName(PrefrenencesManager.getInstance(InstantBookingActivity.this).getName());
                            bookingModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(InstantBookingActivity.this).getEmpID()));
                            bookingModel.setCreatedOn(nowDate);
                            // The amount is the double as text, so 64.8 is stored as "64.8".
                            bookingModel.setChargingAmmount("" + chargingFee);
                            bookingModel.setPriceId(details.getPriceID());
                            bookingModel.setPaymentStatus(1);
                            bookingModel.setPayFrom("InstantBookingActivity");
                            bookingModel.setPartyId(partyId);
                            bookingModel.setTransactionFee(TransactionFee);
                            bookingModel.setMinConsumptionForTransactionFee(MinConsumptionForTransactionFee);
                            // The dialog stays open; InstantBookingTaxTask takes over from here.
                            EVSPSingleton.getRestApi().checkInternet(InstantBookingActivity.this, new InstantBookingTaxTask(InstantBookingActivity.this, bookingModel));
                        } else {
                            dialog.dismiss();
                            EVSPSingleton.getInstance().showToast(result.getResultDetails());
                        }
                    } else {
                        dialog.dismiss();
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    // A failure here closes the dialog without any toast.
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Corporate monthly billing and zero totals insert the OTP directly; any amount to pay opens
     * the payment screen.
     */
    public void GetBookingConfigurationDetails(ChargingStationBookingModel chargingStationBookingModel) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<GetBookingConfigurationModel>>() {
            @Override
            public void onError(Exception error) {
                dialog.dismiss();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<GetBookingConfigurationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBookingConfigurationDetails(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<GetBookingConfigurationModel> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        GetBookingConfigurationModel configuration = response.body();
                        // These flags are static fields of ConfigurationSetting, so they keep
                        // their values after this screen closes.
                        ConfigurationSetting.Paymentincorporateonmonthlybasis = configuration.isPaymentOnMonthlyBasis();
                        ConfigurationSetting.AuthorizationCodeNeededforCorporateUser = configuration.isAuthorizationCodeFeature();
                        ConfigurationSetting.isApplicableCorporateWallet = configuration.isCorporateWalletEnable();
                        ConfigurationSetting.OTPAuthorization = configuration.isOTPAuthorization();
                        // Monthly billing on its own is not enough; the user must also have a
                        // corporate ID. An amount of "0.00" books through the OTP, "150" opens
                        // payment, and an amount that does not parse goes to the catch, which
                        // closes the dialog.
                        if ((ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(InstantBookingActivity.this).getCorporateID() > 0)
                                || Double.parseDouble(chargingStationBookingModel.getActualTotalAmount()) == 0) {
                            insertOtpForBooking(chargingStationBookingModel);
                        } else {
                            dialog.dismiss();
                            // The payment screen gets the booking model under "bookingdetails";
                            // this activity stays open beneath it.
                            Intent intent = new Intent(InstantBookingActivity.this, PayWithPaytm.class);
                            intent.putExtra("bookingdetails", chargingStationBookingModel);
                            startActivity(intent);
                        }
                    } else {
                        dialog.dismiss();
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    public void insertOtpForBooking(ChargingStationBookingModel chargingStationBookingModel) {
        EVSPSingleton.getRestApi().checkInternet(this, new OtpRequestTask(this, chargingStationBookingModel));
    }

    /**
     * Reached once the OTP is inserted: the booking success screen looks up the charger type and
     * starts charging.
     */
    public void GetChargerType(ChargingStationBookingModel chargingStationBookingModel) {
        // Dismissed before finishing so the dialog is not left attached to a closing activity.
        dialog.dismiss();
        Intent intent = new Intent(this, BookingSuccessActivity.class);
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        // Finishing first removes this screen from the back stack, so going back from the success
        // screen does not return here.
        finish();
        startActivity(intent);
    }

    /**
     * Stores the CPO's payment settings for the station, as InstantBookingThirdPartyActivity does.
     */
    public void getCPOSettingsByStationId(int stationId, Integer chargingPointType) {
        // The chargingPointType parameter, not the field of the same name, is what this request
        // sends.
        JsonObject params = new JsonObject();
        params.addProperty("ChargingStationId", stationId);
        params.addProperty("ChargingPointType", chargingPointType);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<CPOConfigSettings>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<CPOConfigSettings> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(params).execute();
            }

            @Override
            public void onSuccess(Response<CPOConfigSettings> response) {
                try {
                    // A null body returns early and leaves every setting untouched.
                    CPOConfigSettings settings = response.body();
                    if (settings == null)
                        return;
                    // 1, 2 and 3 enable pay-after, pay-before or both; each flag is set or cleared here.
                    int payOption = settings.getCsk8().getValue();
                    // A value of 3 turns on both, 1 only pay-after, 2 only pay-before, and any
                    // other value clears both.
                    ConfigurationSetting.CanPayAfterCharging = payOption == 1 || payOption == 3;
                    ConfigurationSetting.CanPayBeforeCharging = payOption == 2 || payOption == 3;
                    // The remaining settings are read in order; if one is missing the catch leaves
                    // the ones set before it in place.
                    ConfigurationSetting.CPOId = settings.getCPOId();
                    ConfigurationSetting.CPOName = settings.getCPOName();
                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = settings.getCsk16().isValue();
                    ConfigurationSetting.isPayByPaytm = settings.getCsk9().getValue().isPayTm();
                    ConfigurationSetting.isPayByHDFC = settings.getCsk9().getValue().isHdfc();
                    ConfigurationSetting.isPayByBillDesk = settings.getCsk9().getValue().isBillDesk();
                    // Any value other than 0 turns this on.
                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = settings.getCsk25().getValue() != 0;
                    ConfigurationSetting.IsTaxInclusive = settings.getIsTaxInclusive().isValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The station cannot be booked now; the server's message is shown and the screen closes on OK.
     */
    public void showStationIssueInfo(ChargingStationBookingModel chargingStationBookingModel) {
        // The dialog cannot be cancelled, so OK, which closes this screen, is the only way out.
        new AlertDialog.Builder(this)
                .setMessage(chargingStationBookingModel.getResponseMessage())
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, which) -> finish())
                .create()
                .show();
    }

    /**
     * The user already holds this slot; OK opens the booking list.
     */
    public void showSameUserBookingWarning() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.go_to_booking))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // This screen is finished before the booking list opens, so going back does
                    // not return to it.
                    finish();
                    startActivity(new Intent(InstantBookingActivity.this, ChargingBookingIdActivity.class));
                })
                .create()
                .show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow only closes the screen; returning true marks the navigation as handled.
        finish();
        return true;
    }
}
