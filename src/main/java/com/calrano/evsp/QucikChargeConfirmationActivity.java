/*
 * Drives the quick-charge confirmation screen from a station or a scanned charger to a created
 * booking and then to the next charging or payment screen. onCreate reads one of two kinds of
 * input from the intent: a scanned charger's ids (the barcode path, resolved through
 * loadChargerDetails, getStationInfoById and buildQuickChargeBooking), or a station and booking
 * model passed in by the caller. It then loads vehicles, and each vehicle or amount change calls
 * refreshEstimation, whose result is kept in estimationModel and drawn by setUI, which also copies
 * it into bookingDetails. A tap on the confirm card picks bookAndPayQrCode or bookWithoutPayment
 * from corporate, wallet and pay-after settings, and the latter may open selectPaymentMethod for
 * the created booking. The booking calls read estimationModel, quickChargeBooking and stationInfo,
 * so an estimate must have arrived before a booking is made, and the payment helpers read the
 * booking id set on bookingDetails after creation.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.BillDeskPaymentConstants;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.AddMoneyWithFonepayActivity;
import com.calrano.PaymentGateway.BillDeskPaymentGateway;
import com.calrano.PaymentGateway.Khalti.KhaltiPgActivity;
import com.calrano.PaymentGateway.PayTmConstantsEnivronment;
import com.calrano.PaymentGateway.ccavenue.CcAvenuePgActivity;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.adapter.VehicleListBottomSheetAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.ThirdPartyPaymentSettingModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.WalletListModel;
import com.calrano.model.quickChargeNewScreen.BookingCreateModel;
import com.calrano.model.thirdParty.ImmediateBookingEstimationModel;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.PhonePayActivity;
import com.calrano.ui.paymentGateway.RazorPayActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import app.ui.binding.QuickChargeConfirmationBinding;

import payment.HsbcUpiBottomSheet;

import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;

import retrofit2.Response;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.google.gson.JsonPrimitive;

/**
 * Confirms a quick-charge booking. It loads vehicles, asks the server for an estimate, shows
 * duration, energy and amount, then books with wallet payment, without payment before a gateway
 * or wallet choice, or for payment after charging.
 */
public class QucikChargeConfirmationActivity extends AppCompatActivity implements View.OnClickListener, VehicleListBottomSheetAdapter.SetOnClickVehiclInterface, PaytmPaymentTransactionCallback, PaymentCallback {

    /**
     * Generated view binding for the quick-charge layout, inflated in onCreate; the screen's own
     * views are reached through it, so it must be set before any callback reads it.
     */
    public QuickChargeConfirmationBinding binding;
    /**
     * Set only by showVehicleListBottomSheet; onVehicleClick reads it, which works because that
     * listener is attached in the same method after this field is assigned.
     */
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public VehicleListBottomSheetAdapter vehicleListAdapter;
    /**
     * Vehicles for the current user. getVehicleList fills it and, for users without a corporate
     * id, appends a "+ Add vehicle" placeholder as the last entry, which the spinner listener and
     * the drop-down styling rely on; getCorporateDriverAssignedVehicles replaces it with search
     * results.
     */
    public ArrayList<VehicleModel> vehicles;
    /**
     * Kept in step with the soft keyboard by the global layout listener in onCreate; while it is
     * true, taps on the confirm card are ignored so the typed amount is first committed by
     * onKeyboardVisibilityChanged.
     */
    public boolean isKeyboardVisible = false;
    public boolean isProcessing = false;
    public String screenName = "";
    /**
     * Connector sequence id as received from the intent; loadQuickChargeBookings parses it with
     * Integer.parseInt, so a null or non-numeric value throws inside that method's try block and
     * no booking is matched.
     */
    public String connectorSequenceId;
    public Integer discountPerUnit = 0;
    public Integer transactionFeeDiscount = 0;
    /**
     * Set from the BookingPreferences result; refreshEstimation consumes it once, resetting it to
     * false and leaving Amount out of the request.
     */
    public boolean isDataUpdated = false;
    /**
     * Chosen in onClick just before bookWithoutPayment and sent there as IsPayAfterCharging.
     */
    public boolean payAfterCharging = false;
    /**
     * Amount the user typed, committed when the keyboard closes. Zero means no typed amount:
     * refreshEstimation then still sends 0.0, and setUI writes the server's charging amount into
     * the field only while this stays 0.
     */
    public Double chargingAmount = 0.0;
    /**
     * Charger and connector being booked. It comes from the intent on the station path, is built
     * by buildQuickChargeBooking on the barcode path, and may be replaced by the matching entry
     * found in loadQuickChargeBookings.
     */
    public QuickChargeBookingModel quickChargeBooking;
    /**
     * Result of loadChargerDetails; only its first element is read, by loadChargerDetails,
     * getStationInfoById and buildQuickChargeBooking.
     */
    public List<ChargingStationBookingModel> bookingList;
    /**
     * Station of the charger. Its organisation id is compared with the user's in several places to
     * tell the user's own stations from third-party ones, which changes the wallet and payment
     * options that apply.
     */
    public ChargingStationInfoModel stationInfo;
    public String availableTime;
    /**
     * Slot bounds as "yyyy-MM-dd HH:mm:ss" strings, set by loadQuickChargeBookings or
     * loadChargerDetails.
     */
    public String nextSlotInTime = "";
    public String nextSlotOutTime = "";
    /**
     * Minutes between the next slot's in and out times, computed in loadQuickChargeBookings.
     */
    public Integer slotDurationMins;
    public String qrCode;
    /**
     * Vehicle sent with every estimation and booking request; 0 until a vehicle is chosen, and
     * reset to 0 by the autocomplete text watcher on edits.
     */
    public Integer vehicleId = 0;
    public PayTmConstantsEnivronment payTmConstants;
    /**
     * Parses and formats the created-on strings in getBookingEndTime and getOutTimeText, so those
     * strings must be in "yyyy-MM-dd HH:mm".
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    public String createdOnDate;
    public VehicleModel selectedVehicle;
    public ArrayAdapter<VehicleModel> vehicleSpinnerAdapter;
    public AutoCompleteVehicleAdapter vehicleSearchAdapter;
    public Integer vehicleCount = 0;
    public BookingCreateModel bookingCreateResult;
    /**
     * Latest estimate from refreshEstimation; null until the first successful response. setUI,
     * fillBookingDetails, fillChargingStationBooking, both booking requests and the duration
     * checks in onClick all read it.
     */
    public ImmediateBookingEstimationModel estimationModel;
    public Integer chargerId;
    public String chargingPointId;
    public HashMap<String, String> requestParams = new HashMap<>();
    public long requestId = 0L;
    /**
     * Created in onCreate and filled by fillChargingStationBooking and the booking callbacks; it
     * is the booking payload handed to the screen opened by payWithBillDesk.
     */
    public ChargingStationBookingModel stationBookingModel;
    /**
     * The one booking-details object passed as the "bookingdetails" extra to the charging and
     * payment screens. setUI keeps its times current through fillBookingDetails, and the booking
     * callbacks set its booking id, so the payment helpers must run after a booking has been
     * created.
     */
    public final ChargerBookingDetailsModel bookingDetails = new ChargerBookingDetailsModel();
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. It opens BookingPreferences from the change-amount
     * link, and on RESULT_OK reads the "dataUpdate" flag from the "BUNDLE" bundle extra.
     */
    public ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // Other result codes, such as a back press, leave the estimate unchanged.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent intent = result.getData();
                        isDataUpdated = intent.getBundleExtra("BUNDLE").getBoolean("dataUpdate");
                        Log.e("activty launcher", "" + intent.getBundleExtra("BUNDLE").getBoolean("dataUpdate"));

                        // With the flag set, refreshEstimation omits Amount and resets
                        // chargingAmount, so the estimate follows the new preferences and setUI
                        // writes the server's amount into the field.
                        if (isDataUpdated) {
                            refreshEstimation();
                        }
                    }
                }
            });

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before any resource is resolved, so the
        // strings on this screen come out in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    /**
     * Asks the server for an estimate for the current charger, connector sequence and vehicleId,
     * then stores it in estimationModel and redraws through setUI. It needs quickChargeBooking; if
     * that is still null, the exception is caught below and no request is sent.
     */
    public void refreshEstimation() {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("ActionID", 14);
            params.addProperty("StatusID", 1);
            params.addProperty("FilterKey", quickChargeBooking.getChargherId());
            params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
            params.addProperty("SquenceID", quickChargeBooking.getSquenceId());
            params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
            params.addProperty("VehicleID", vehicleId);

            // Example: after BookingPreferences returns dataUpdate=true while 250.0 is typed, the
            // request carries no Amount and chargingAmount drops to 0.0, so setUI replaces 250.0
            // with the server's figure; without the flag, the typed 250.0 is sent.
            if (isDataUpdated) {
                isDataUpdated = false;
                chargingAmount = 0.0;
            } else {
                params.addProperty("Amount", chargingAmount);
            }
            params.addProperty("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
            params.addProperty("CPOId", ConfigurationSetting.CPOId);
            params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
            BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ImmediateBookingEstimationModel>>() {
                @Override
                public void onError(Exception ex) {
                    ex.printStackTrace();
                    EVSPSingleton.getInstance().showToast(R.string.oops);

                }

                @Override
                public Response<ImmediateBookingEstimationModel> doInBackground() throws Exception {
                    // The synchronous Retrofit execute() call sits in doInBackground; its Response
                    // is handed to onSuccess and any exception to onError.
                    return EVSPSingleton.getRestApi().immediateBookingEstimationAPI(params).execute();
                }

                @Override
                public void onSuccess(Response<ImmediateBookingEstimationModel> resulttext) {

                    try {
                        if (resulttext == null) {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        } else if (resulttext.code() == Constants.RESULT_OK) {
                            estimationModel = resulttext.body();
                            setUI();
                        } else if (resulttext.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the connector's bookings for a ten-minute window starting now and keeps the entry
     * for this charger and sequence as quickChargeBooking, with its next slot times and length.
     * ActionID is 3, or 6 when the station has a party id.
     */
    public void loadQuickChargeBookings() {
        int mActionID = 3;

        // getPartyId() must not be null; an empty string keeps ActionID 3.
        if (stationInfo.getPartyId().length() > 0) {
            mActionID = 6;
        }

        // get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        DateFormat dateFormur = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        // Example: at 10:55 the window runs from 10:55 to 11:05. The end is formatted after the
        // calendar moves forward ten minutes, which is why the start is formatted first.
        String currentDateStr = dateFormur.format(cal.getTime());
        String mStartDate = "";
        String mEndDate = "";

        try {
            mStartDate = String.valueOf(currentDateStr);
            cal.add(Calendar.MINUTE, 10);
            mEndDate = String.valueOf(dateFormur.format(cal.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject mParams = new JsonObject();
        mParams.addProperty("ActionID", mActionID);
        mParams.addProperty("StatusID", 1);
        mParams.addProperty("ConnectorId", quickChargeBooking.getConnectorTypeId());
        mParams.addProperty("FilterKey", stationInfo.getChargingStationId());
        mParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        mParams.addProperty("StartDateTime", mStartDate);
        mParams.addProperty("EndDateTime", mEndDate);
        mParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<QuickChargeBookingModel>>>() {

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<QuickChargeBookingModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().bookQuickChargeByConnectorType(mParams).execute();
            }

            @Override
            public void onSuccess(Response<List<QuickChargeBookingModel>> resulttext) {
                if (resulttext != null) {
                    try {
                        if (resulttext.code() == Constants.RESULT_OK) {

                            // Every entry is checked, so when several match, the last one wins;
                            // with no match, quickChargeBooking and the slot fields keep their
                            // earlier values.
                            for (QuickChargeBookingModel quickChrBook : resulttext.body()) {
                                if (Integer.parseInt(connectorSequenceId) == quickChrBook.getSquenceId() && chargerId == quickChrBook.getChargherId()) {
                                    quickChargeBooking = quickChrBook;
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    nextSlotInTime = quickChrBook.getNextSlotInTime();
                                    nextSlotOutTime = quickChrBook.getNextSlotOutTime();
                                    // Both times must be "yyyy-MM-dd HH:mm:ss"; a parse failure
                                    // throws, and the catch below leaves the remaining entries
                                    // unchecked.
                                    Date startTime1 = sdf.parse(nextSlotInTime);
                                    Date endTime1 = sdf.parse(nextSlotOutTime);
                                    long different = endTime1.getTime() - startTime1.getTime();
                                    long secondsInMilli = 1000;
                                    long minutesInMilli = secondsInMilli * 60;
                                    // Example: in 10:00:00 and out 10:45:00 differ by 2,700,000
                                    // ms, and dividing by 60,000 ms per minute gives 45. Integer
                                    // division drops leftover seconds, so 10:00:00 to 10:45:50
                                    // also gives 45.
                                    slotDurationMins = (int) (different / minutesInMilli);
                                }
                            }
                        } else if (resulttext.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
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
     * Resolves a scanned charger: it checks the network, asks for the charger's bookings by
     * chargerId and connectorSequenceId, and reads the first entry. A non-null booking in time
     * leads, unless the slot is the same user's, to getStationInfoById when the message is
     * "Success". A null one shows the server's message in a dialog that leaves this screen.
     */
    public void loadChargerDetails() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("StatusID", 1);
                params.addProperty("FilterKey", chargerId);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getOrganizationId());
                params.addProperty("SquenceID", connectorSequenceId);
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getMasterRoleId());
                BackgroundWorker.createWithTitleRes(QucikChargeConfirmationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationBookingModel>>>() {
                    @Override
                    public void onError(Exception ex) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationBookingModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getchargerdetails(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationBookingModel>> resulttext) {
                        try {
                            if (resulttext.code() == Constants.RESULT_OK) {
                                bookingList = resulttext.body();

                                // An empty list throws on get(0), and the catch below only prints
                                // it.
                                if (bookingList.get(0).getBookingInTime() != null) {
                                    // A slot already held by this user sends them to their
                                    // bookings through showSameUserBookingWarning instead of going
                                    // on to a new booking.
                                    if (bookingList.get(0).isSameUserSlot()) {
                                        showSameUserBookingWarning();
                                    } else {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                        nextSlotInTime = bookingList.get(0).getBookingInTime();
                                        nextSlotOutTime = bookingList.get(0).getBookingOutTime();
                                        // A time that is not in "yyyy-MM-dd HH:mm:ss" throws here,
                                        // so the catch skips the station lookup.
                                        Date startTime = sdf.parse(nextSlotInTime);
                                        Date endTime = sdf.parse(nextSlotOutTime);
                                        long endtime = endTime.getTime();
                                        long starttime = startTime.getTime();

                                        // The message is compared case-insensitively; anything
                                        // other than "Success" is only toasted and the flow stops
                                        // here.
                                        if (bookingList.get(0).getResponseMessage().equalsIgnoreCase("Success")) {
                                            getStationInfoById();
                                        } else {
                                            EVSPSingleton.getInstance().showToast(bookingList.get(0).getResponseMessage());
                                        }
                                    }
                                } else {
                                    // The dialog decides where to go from the same-user flag, and
                                    // the toast shows the same message alongside it.
                                    showBookingMessage(bookingList.get(0).getResponseMessage(), bookingList.get(0).isSameUserSlot());
                                    EVSPSingleton.getInstance().showToast(bookingList.get(0).getResponseMessage());
                                }

                            } else if (resulttext.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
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
     * Called by the global layout listener only when the keyboard state flips. On close it commits
     * the typed amount: an empty field shows a toast, otherwise the amount becomes chargingAmount
     * and, once vehicles are loaded, a new estimate is requested.
     */
    public void onKeyboardVisibilityChanged(boolean opened) {
        Log.e("", "keyboard " + opened);
        if (!opened) {
            if (binding.amountVal.getText().toString().isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.enter_charging_amount), Toast.LENGTH_LONG).show();
            } else {
                // Example: typing 250 and closing the keyboard sets chargingAmount to 250.0, which
                // refreshEstimation then sends as Amount.
                chargingAmount = Double.parseDouble(binding.amountVal.getText().toString());
                if (vehicles != null && !vehicles.isEmpty())
                    refreshEstimation();
            }
        }
    }

    /**
     * Copies the current charger, station and times into bookingDetails. setUI calls it at the end
     * of each of its paths, so the details follow the latest estimate; it needs quickChargeBooking
     * and estimationModel set.
     */
    public void fillBookingDetails() {
        bookingDetails.setChargerCode(quickChargeBooking.getChargerCode());
        bookingDetails.setInTime(getCurrentTime());
        bookingDetails.setOutTime(getOutTimeText());
        bookingDetails.setVehicleRegistrationNumber(bookingDetails.getVehicleRegistrationNumber());
        bookingDetails.setChargingStationName(bookingDetails.getChargingStationName());
        bookingDetails.setDateForBooking(EVSPSingleton.getCurrentDate());
        bookingDetails.setMobileNumber(bookingDetails.getMobileNumber());
        bookingDetails.setEmployeeFirstName(bookingDetails.getEmployeeFirstName());
        bookingDetails.setChargingStationChargerId(bookingDetails.getChargingStationChargerId());
        bookingDetails.setChargingStationBookingId(bookingDetails.getChargingStationBookingId());
        bookingDetails.setPaymentRecieved(bookingDetails.getPaymentRecieved());
        bookingDetails.setActualOutTime(bookingDetails.getActualOutTime());
        bookingDetails.setChargingStationId(estimationModel.getChargingStationId());
        bookingDetails.setChargerPointID(quickChargeBooking.getChargingPointId());

        bookingDetails.setDateForBooking(EVSPSingleton.getCurrentDate());
        // Example: at 10:40 the in time is the current date, a space and "10:40:00", and the out
        // time is getBookingEndTime plus ":00", ending "11:25:00" for a 45-minute estimate. If
        // getBookingEndTime fails it returns "", and the out time becomes just ":00".
        bookingDetails.setBookingInTime(EVSPSingleton.getCurrentDate() + " " + getCurrentTime() + ":00");
        bookingDetails.setBookingOutTime(getBookingEndTime() + ":00");

    }

    /**
     * Builds quickChargeBooking from the first charger-details entry and the station's connector
     * list, then starts the estimate and the slot lookup. It needs bookingList, stationInfo and
     * vehicles loaded.
     */
    public void buildQuickChargeBooking() {

        quickChargeBooking = new QuickChargeBookingModel();
        quickChargeBooking.setChargerCode(bookingList.get(0).getChargerCode());
        quickChargeBooking.setSquenceId(bookingList.get(0).getSequenceID());
        quickChargeBooking.setChargherId(bookingList.get(0).getChargingStationChargerId());
        quickChargeBooking.setConnectorType(bookingList.get(0).getConnectorType());
        quickChargeBooking.setChargingPointId(bookingList.get(0).getChargingPointId());
        quickChargeBooking.setCapacity(String.valueOf(bookingList.get(0).getConnectorCapacity()));

        // Connector types are matched case-insensitively. When several match, the last one's id
        // and image win, and with none they stay unset.
        for (ConnectorTypeDetailsModel connectorTypeDetails : stationInfo.getConnectorTypeDetailsModel()) {
            if (bookingList.get(0).getConnectorType().equalsIgnoreCase(connectorTypeDetails.getConnectorType())) {
                quickChargeBooking.setConnectorTypeId(connectorTypeDetails.getConnectorTypeID());
                quickChargeBooking.setImageUrl(connectorTypeDetails.getImageUrl());
            }
        }

        // Both requests start without waiting for each other: refreshEstimation uses the booking
        // built here, and loadQuickChargeBookings may afterwards replace quickChargeBooking with
        // the server's matching entry.
        if (vehicles.size() > 0) {
            refreshEstimation();
            loadQuickChargeBookings();
        }
    }

    /**
     * Fills stationBookingModel, the payload for payWithBillDesk, and refreshes bookingDetails
     * from the current estimate and charger. Both booking callbacks call it before they set the
     * new booking id, names, sequence and connector type on the two models.
     */
    public void fillChargingStationBooking() {
        stationBookingModel.setChargingStationName(bookingDetails.getChargingStationName());
        stationBookingModel.setChargerCode(quickChargeBooking.getChargerCode());
        stationBookingModel.setInTime(getCurrentTime());
        stationBookingModel.setOutTime(getOutTimeText());
        stationBookingModel.setDateForBooking(EVSPSingleton.getCurrentDate());
        stationBookingModel.setChargingStationId(estimationModel.getChargingStationId());

        stationBookingModel.setDateForBooking(EVSPSingleton.getCurrentDate());
        stationBookingModel.setBookingInTime(EVSPSingleton.getCurrentDate() + " " + getCurrentTime() + ":00");
        stationBookingModel.setBookingOutTime(getBookingEndTime() + ":00");
        // set data to charger booking details model
        bookingDetails.setChargerCode(quickChargeBooking.getChargerCode());
        bookingDetails.setInTime(getCurrentTime());
        bookingDetails.setOutTime(getOutTimeText());
        bookingDetails.setVehicleRegistrationNumber(bookingDetails.getVehicleRegistrationNumber());
        bookingDetails.setChargingStationName(bookingDetails.getChargingStationName());
        bookingDetails.setDateForBooking(EVSPSingleton.getCurrentDate());
        bookingDetails.setMobileNumber(bookingDetails.getMobileNumber());
        bookingDetails.setEmployeeFirstName(bookingDetails.getEmployeeFirstName());
        bookingDetails.setChargingStationChargerId(bookingDetails.getChargingStationChargerId());
        bookingDetails.setChargingStationBookingId(bookingDetails.getChargingStationBookingId());
        bookingDetails.setPaymentRecieved(bookingDetails.getPaymentRecieved());
        bookingDetails.setActualOutTime(bookingDetails.getActualOutTime());
        bookingDetails.setChargingStationId(estimationModel.getChargingStationId());
        bookingDetails.setChargerPointID(quickChargeBooking.getChargingPointId());
        bookingDetails.setDateForBooking(EVSPSingleton.getCurrentDate());
        bookingDetails.setBookingInTime(EVSPSingleton.getCurrentDate() + " " + getCurrentTime() + ":00");
        bookingDetails.setBookingOutTime(getBookingEndTime() + ":00");
        // The organisation comes from the station, not from the user's preferences.
        bookingDetails.setOrganizationId(stationInfo.getChargingStationOrganizationId());
    }

    /**
     * Shows the vehicle list in the bottom sheet inside coordinatorRoot, expanding the sheet if it
     * is collapsed. The adapter is rebuilt on every call from the current vehicles with
     * onVehicleClick as its listener, and the close button collapses the sheet again.
     */
    public void showVehicleListBottomSheet() {

        View bottomSheet = binding.coordinatorRoot.findViewById(R.id.vehicleListBootmSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        RecyclerView vehicleListRv = binding.coordinatorRoot.findViewById(R.id.vehicle_list_recyclerview);
        LinearLayout closeBtn = binding.coordinatorRoot.findViewById(R.id.cancel_btn);
        vehicleListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vehicleListAdapter = new VehicleListBottomSheetAdapter(this, vehicles);
        vehicleListRv.setAdapter(vehicleListAdapter);
        vehicleListAdapter.setListener(this::onVehicleClick);
        vehicleListAdapter.notifyDataSetChanged();
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    /**
     * Shows the payment choice for a booking already created by bookWithoutPayment, with amount as
     * the string passed to every payment option. Options start from the layout's visibility and
     * are revealed by configuration flags, and the pay button dispatches on whichever option is
     * checked.
     */
    public void selectPaymentMethod(String amount) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View popupView = getLayoutInflater().inflate(R.layout.add_money_dialog, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(popupView);

        ImageView closebutton = popupView.findViewById(R.id.closeButton);
        Button payButton = popupView.findViewById(R.id.payButton);
        RadioButton usingPaytm = popupView.findViewById(R.id.usingPaytm);
        RadioButton usingHdfc = popupView.findViewById(R.id.usingHdfc);
        RadioButton usingBillDesk = popupView.findViewById(R.id.usingBillDesk);
        RadioButton usingPayUMoney = popupView.findViewById(R.id.usingPayUMoney);
        RadioButton usingFonePay = popupView.findViewById(R.id.usingFonePay);
        RadioButton usingKhalti = popupView.findViewById(R.id.payUsingKhalti);
        RadioButton usingbob = popupView.findViewById(R.id.payUsingbob);
        RadioButton usingRazorPay = popupView.findViewById(R.id.payUsingRazorPay);
        RadioButton usingHSBC = popupView.findViewById(R.id.payUsingHSBC);

        RadioButton usingEzChargeFonepay = popupView.findViewById(R.id.usingEzChargeFonePay);
        RadioButton usingCorporate = popupView.findViewById(R.id.usingCorporate);
        RadioButton usingCashWallet = popupView.findViewById(R.id.usingCashWallet);

        RadioButton cashPayment = popupView.findViewById(R.id.cashPayment);
        RadioButton usingWallet = popupView.findViewById(R.id.usingWallet);

        usingPaytm.setText(getResources().getString(R.string.pay_money_using_paytm));
        usingKhalti.setText(getResources().getString(R.string.pay_money_using_khalti));
        usingbob.setText(getResources().getString(R.string.pay_money_using_bob));
        usingFonePay.setText(getResources().getString(R.string.add_money_using_phonepay));
        usingHdfc.setText(getResources().getString(R.string.pay_money_using_hdfc));
        usingBillDesk.setText(getResources().getString(R.string.pay_money_using_bill_desk));
        usingHSBC.setText(getResources().getString(R.string.pay_money_using_hsbc));
        usingEzChargeFonepay.setText(getResources().getString(R.string.pay_money_using_fonepay));

        // the cash wallet is hidden when no payment gateway is enabled
        if (!(ConfigurationSetting.isPayByPaytm ||
                ConfigurationSetting.isPayByBillDesk || ConfigurationSetting.isPayByHDFC ||
                ConfigurationSetting.isPayByPayUMoney || ConfigurationSetting.isPayByFonePay ||
                ConfigurationSetting.isHSBCGateway
                || (ConfigurationSetting.isRazorPayGateway) || ConfigurationSetting.bob)) {
            usingCashWallet.setVisibility(View.GONE);
        }

        // Users with a corporate id skip every reveal below, so they see only what the layout
        // shows by default, plus the cash-wallet rule above.
        if (PrefrenencesManager.getInstance(this).getCorporateID() == 0) {
            if (ConfigurationSetting.isPayByPaytm) usingPaytm.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isPayByHDFC) usingHdfc.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isPayByBillDesk) usingBillDesk.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isPayByPayUMoney) usingPayUMoney.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isPayByFonePay) usingFonePay.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti)
                usingKhalti.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.bob) usingbob.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isRazorPayGateway) usingRazorPay.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isHSBCGateway) usingHSBC.setVisibility(View.VISIBLE);

            if (ConfigurationSetting.isPayByEzChargeFonePay)
                usingEzChargeFonepay.setVisibility(View.VISIBLE);

            // The wallet options depend on the third-party wallet flag, which
            // GetThirdPartyPaymentSettings updates for third-party stations. When shown, the
            // wallet option starts checked, so Pay uses it unless the user picks another option.
            if (ConfigurationSetting.isThirdPartyShowWallet) {
                if (ConfigurationSetting.ShowWallet && ConfigurationSetting.isOrganisationWalletShowing) {
                    usingWallet.setVisibility(View.VISIBLE);
                    usingWallet.setChecked(true);
                } else {
                    usingWallet.setVisibility(View.GONE);
                }

                if (ConfigurationSetting.ShowCashWallet) {
                    usingCashWallet.setVisibility(View.VISIBLE);
                } else {
                    usingCashWallet.setVisibility(View.GONE);
                }

            } else {
                usingWallet.setVisibility(View.GONE);
            }
        }

        AlertDialog dialog = dialogBuilder.create();

        // Closing does not cancel the booking already created; it opens the booking list, clearing
        // activities above it, and finishes this screen.
        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(QucikChargeConfirmationActivity.this, ChargingBookingIdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button is disabled for 3000 ms so that a quick second tap cannot start two
                // payments; the posted runnable enables it again.
                payButton.setClickable(false);
                payButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payButton.setClickable(true);
                    }
                }, 3000);

                // Paytm, HDFC, BillDesk and FonePay fall through to the dismiss at the end.
                // Khalti, bob and RazorPay dismiss before launching. PayUMoney and HSBC return
                // with the dialog still open, and HSBC shows its own sheet on top. The wallet
                // and the cash wallet pay the booking and close the dialog once it is paid.
                if (usingPaytm.isChecked()) {
                    PaytmLauncher paytmLauncher = new PaytmLauncher(QucikChargeConfirmationActivity.this, QucikChargeConfirmationActivity.this);
                    // The launcher gets station id, booking id and amount from the created
                    // booking, and this activity is passed as both its context and its callback.
                    paytmLauncher.startPayment(String.valueOf(bookingDetails.getChargingStationId()), String.valueOf(bookingDetails.getChargingStationBookingId()), amount, 1, "", "", "", false, String.valueOf(ConfigurationSetting.CPOId));
                } else if (usingHdfc.isChecked()) {
                    // The gateway id goes to ccAvnue as a string extra; this option and the one
                    // using "17" below differ only in that id and in when the dialog is dismissed.
                    ccAvnue(amount, "6");
                } else if (usingBillDesk.isChecked()) {
                    payWithBillDesk(amount);
                } else if (usingPayUMoney.isChecked()) {
                    return;
                } else if (usingFonePay.isChecked()) {
                    payWithPhonePay(amount);
                } else if (usingKhalti.isChecked()) {
                    dialog.dismiss();
                    payWithKhalti(amount);
                    return;
                } else if (usingbob.isChecked()) {
                    dialog.dismiss();
                    ccAvnue(amount, "17");
                    return;
                } else if (usingRazorPay.isChecked()) {
                    dialog.dismiss();
                    payWithRazorPay(amount);
                    return;
                } else if (usingHSBC.isChecked()) {
                    // The sheet receives bookingDetails and opens over the still-open dialog;
                    // setCancelable(false) keeps back presses and outside taps from closing it.
                    HsbcUpiBottomSheet hsbcUpiBottomSheetDialog = new HsbcUpiBottomSheet(QucikChargeConfirmationActivity.this, 3, amount, null, null, bookingDetails);
                    hsbcUpiBottomSheetDialog.show(getSupportFragmentManager(), hsbcUpiBottomSheetDialog.getTag());
                    hsbcUpiBottomSheetDialog.setCancelable(false);
                    return;
                } else if (usingWallet.isChecked() || usingCashWallet.isChecked()) {
                    // The dialog is passed on so that deductFromWallet closes it only after the
                    // server confirms the deduction.
                    deductFromWallet(amount, usingCashWallet.isChecked(), dialog);
                    return;
                } else if (!usingCorporate.isChecked() && !cashPayment.isChecked()) {
                    if (usingEzChargeFonepay.isChecked()) {
                        dialog.dismiss();
                        payWithFonepay(amount);
                    }
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Pays the created booking from the organisation wallet, or from the CPO's cash wallet, with
     * the payment screens' request. A balance of zero or more means it was paid: the dialog closes
     * and charging starts as after a gateway payment. A negative one means the wallet did not
     * cover the amount, and the dialog stays for another choice.
     */
    public void deductFromWallet(final String amount, final boolean cashWallet, final AlertDialog dialog) {
        final JsonObject params = new JsonObject();
        // Amount is sent as the dialog's string. IsAfterCharging is false because this payment is
        // made before charging, and no promo is applied.
        params.addProperty("ActionID", 1);
        params.addProperty("Amount", amount);
        params.addProperty("OperationType", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("BookingId", bookingDetails.getChargingStationBookingId());
        params.addProperty("IsAfterCharging", false);
        params.addProperty("PromoCodeAmount", 0.0);
        params.addProperty("CPOId", ConfigurationSetting.CPOId);
        params.addProperty("IsPromoApplied", false);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                // The flag only picks the endpoint; the request body is the same for both wallets.
                if (cashWallet) {
                    return EVSPSingleton.getRestApi().deductCashWalletAmount(params).execute();
                }
                return EVSPSingleton.getRestApi().deductMoneyFromWallet(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> resulttext) {
                // A null response is ignored without a message, and a non-OK code shows code and
                // message while the dialog stays open.
                if (resulttext != null) {
                    try {
                        if (resulttext.code() == Constants.RESULT_OK) {
                            if (resulttext.body().getAsDouble() >= 0) {
                                Toast.makeText(QucikChargeConfirmationActivity.this, getResources().getString(R.string.deductedFromWalletpartone)
                                        + " " + amount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                                Intent intent = new Intent(QucikChargeConfirmationActivity.this, InitialiseCharging.class);
                                intent.putExtra("bookingdetails", bookingDetails);
                                intent.putExtra("screenName", "quickChargeConfirmScreen");
                                // The deduction succeeded, so the flow continues as after a
                                // gateway payment in onResume, with the same extras.
                                finish();
                                startActivity(intent);
                            } else {
                                Toast.makeText(QucikChargeConfirmationActivity.this, R.string.insufficient_amount_in_wallet_kindly, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shown when the scanned charger's slot already belongs to this user. The only button is OK,
     * which opens the booking list and finishes this screen; setCancelable(false) blocks back
     * presses.
     */
    public void showSameUserBookingWarning() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        dialog.setCancelable(false);
        dialog.setView(dialogView);

        TextView messageTv = dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = dialogView.findViewById(R.id.cancel);
        Button okayBtn = dialogView.findViewById(R.id.okay);
        messageTv.setText(getResources().getString(R.string.go_to_booking));
        cancelBtn.setVisibility(View.GONE);

        final AlertDialog alertDialog = dialog.create();

        // The transparent window background lets the inflated layout's own background give the
        // dialog its shape.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(QucikChargeConfirmationActivity.this, ChargingBookingIdActivity.class);
                finish();
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Static accessor for requestId.
     */
    public static long getRequestId(QucikChargeConfirmationActivity qucikChargeConfirmationActivity) {
        return qucikChargeConfirmationActivity.requestId;
    }

    /**
     * Builds an order id from "TP", the date and time to the second, and the milliseconds
     * zero-padded to seven digits, since SimpleDateFormat pads numbers to the count of pattern
     * letters. For example, 42 ms ends the id in "0000042".
     */
    public static String numbGen() {
        String time = "";
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSSSSSS", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            time = "TP" + dateFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Posts the gateway's transaction response with the user's organisation and gateway id 1. When
     * the status is "TXN_SUCCESS" and the server returns a positive id, the id and requestId are
     * stored on the model; all other cases only show a toast.
     */
    public void postPaymentResponse(PayTmResponseModel model) {
        model.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        model.setGatewayId(1L);
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().postPaymentResponse(model).execute().body();
            }

            @Override
            public void onSuccess(Object resulttext) {
                if (resulttext != null) {
                    try {
                        if (model.getSTATUS().equalsIgnoreCase("TXN_SUCCESS")) {
                            // The raw handler gives an Object; a body that is not a JsonPrimitive
                            // throws ClassCastException, which the catch below only prints.
                            JsonPrimitive result = (JsonPrimitive) resulttext;
                            if (result.getAsLong() > 0L) {
                                Log.i(String.valueOf(result), "Requesting permission");
                                model.setPaymentID(result.getAsLong());
                                model.setRequestID(requestId);

                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.oops);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Payment Failed");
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
     * Creates the booking through insertBookChargingStationByPreferenceDetails and, when ErrorCode
     * is 0, goes straight to charging with no payment step on this screen. Every caller in this
     * class passes booking type 3. It needs estimationModel, quickChargeBooking, stationInfo and
     * stationBookingModel set.
     */
    public void bookAndPayQrCode(int bookingType) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();

                params.addProperty("EstimatedEnergyConsumed", estimationModel.getEstimatedEnergyConsumed());
                params.addProperty("ActionID", 0);
                params.addProperty("ChargingStationChargerId", estimationModel.getChargingStationChargerId());
                params.addProperty("ChargingStationId", estimationModel.getChargingStationId());
                // Keeps only the date part of the created-on string, converting "yyyy-MM-dd HH:mm"
                // to "yyyy-MM-dd".
                params.addProperty("DateForBooking", EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd", EVSPSingleton.getCreatedOn()));
                params.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getName());
                params.addProperty("InTime", getCurrentTime());
                params.addProperty("MobileNumber", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getMobileNumber());
                params.addProperty("OutTime", getOutTimeText());
                params.addProperty("Value", AppUtils.round(estimationModel.getEstimatedEnergyConsumed(), 2));
                params.addProperty("ChargingFee", estimationModel.getChargingFee());
                params.addProperty("ChargerPointID", estimationModel.getChargerPointID());
                params.addProperty("EmailID", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getEmail());
                params.addProperty("ConnectorSequenceId", estimationModel.getConnectorSequenceId());
                params.addProperty("ChargingStationBookingId", 0);
                params.addProperty("CreatedOn", EVSPSingleton.getCreatedOn());
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getEmpID());
                params.addProperty("PriceID", estimationModel.getPriceID());
                params.addProperty("VehicleRegistrationNumber", estimationModel.getVehicleRegistrationNumber());
                // The booking runs from the created-on time to getBookingEndTime, which adds the
                // estimated duration in minutes to that same created-on string.
                params.addProperty("BookingInTime", EVSPSingleton.getCreatedOn());
                params.addProperty("BookingOutTime", getBookingEndTime());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getOrganizationId());
                params.addProperty("VehicleID", vehicleId);
                params.addProperty("BookingTypeId", bookingType);
                params.addProperty("PriceDetailID", estimationModel.getPriceDetailId());
                params.addProperty("TransactionFee", estimationModel.getTransactionFee());
                params.addProperty("CorporateId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getCorporateID());
                params.addProperty("CPOId", ConfigurationSetting.CPOId);
                // Amount is the field's text, sent as a string, not chargingAmount.
                params.addProperty("Amount", binding.amountVal.getText().toString());

                BackgroundWorker.createWithTitleRes(QucikChargeConfirmationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

                    @Override
                    public void onError(Exception ex) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().insertBookChargingStationByPreferenceDetails(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> resulttext) {
                        if (resulttext != null) {
                            if (resulttext.code() == Constants.RESULT_OK) {
                                JsonObject paramsResponse = resulttext.body();
                                try {
                                    String responseMesage = paramsResponse.get("ResponseMessage").getAsString();
                                    int errorStatus = paramsResponse.get("ErrorCode").getAsInt();
                                    Integer bookingId = 0;
                                    // BookingId may be JSON null, which leaves the id at 0.
                                    // ErrorCode and ResponseMessage must be present, or get()
                                    // returns null and the catch below swallows the failure.
                                    if (!paramsResponse.get("BookingId").isJsonNull()) {
                                        bookingId = paramsResponse.get("BookingId").getAsInt();
                                    }
                                    Log.e("BookingId..", "" + bookingId);
                                    // The booking fields are copied onto both models even when
                                    // ErrorCode is non-zero.
                                    fillChargingStationBooking();

                                    bookingDetails.setOrganizationId(stationInfo.getChargingStationOrganizationId());

                                    bookingDetails.setChargingStationBookingId(bookingId);
                                    stationBookingModel.setChargingStationBookingId(bookingId);
                                    bookingDetails.setChargingStationName(estimationModel.getStationName());
                                    stationBookingModel.setChargingStationName(estimationModel.getStationName());
                                    bookingDetails.setConnectorSequenceId(quickChargeBooking.getSquenceId());
                                    stationBookingModel.setConnectorSequenceId(quickChargeBooking.getSquenceId());
                                    bookingDetails.setConnectorType(quickChargeBooking.getConnectorType());
                                    stationBookingModel.setConnectorType(quickChargeBooking.getConnectorType());
                                    if (errorStatus == 0) {
                                        EVSPSingleton.getInstance().showToast(responseMesage);
                                        Intent intent = new Intent(QucikChargeConfirmationActivity.this, InitialiseCharging.class);
                                        intent.putExtra("bookingdetails", bookingDetails);
                                        intent.putExtra("screenName", "quickChargeConfirmScreen");
                                        finish();
                                        startActivity(intent);
                                    } else {
                                        // A non-zero ErrorCode keeps the user here with a toast.
                                        // BookingId -7 shows quickChargeBooking's time-difference
                                        // text instead of the server's message, and every other id
                                        // shows the server's message.
                                        if (bookingId == -2) {
                                            EVSPSingleton.getInstance().showToast(responseMesage);
                                        } else if (bookingId == -7) {
                                            EVSPSingleton.getInstance().showToast(quickChargeBooking.getTimeDifference());
                                        } else {
                                            EVSPSingleton.getInstance().showToast(responseMesage);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (resulttext.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets up the screen in order: theme, binding and toolbar, then one of two entry paths from
     * the intent, the vehicle list, the listeners, and the corporate or personal vehicle input.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the binding is inflated, since a theme set after the views
        // are created does not restyle them.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = QuickChargeConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.defalut_quick_charge);

        try {
            // Everything in this block rests on the screen-name extra; an exception anywhere in it
            // skips the remaining assignments, including stationBookingModel.
            screenName = getIntent().getStringExtra(Constants.screenName);
            if (getIntent().getStringExtra(Constants.screenName).equalsIgnoreCase("barCodeScreen")) {
                qrCode = getIntent().getStringExtra("qrcode");
                chargerId = getIntent().getIntExtra("ChargerID", 0);
                connectorSequenceId = getIntent().getStringExtra(Constants.ConnectorSequenceId);
                chargingPointId = getIntent().getStringExtra(Constants.chargingPointId);
                binding.estimateChargeButton.setVisibility(View.VISIBLE);
                // Corporate users resolve the charger right away. The others do it when the
                // vehicle spinner reports its first selection, which Android raises once the
                // adapter is set.
                if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                    loadChargerDetails();
                }

            } else {
                binding.estimateChargeButton.setVisibility(View.GONE);
                // On the station path the caller passes the station and booking model as
                // serialized extras, so no charger lookup is needed and the estimate button stays
                // hidden.
                stationInfo = (ChargingStationInfoModel) getIntent().getSerializableExtra("chargingStationInfoModel");
                quickChargeBooking = (QuickChargeBookingModel) getIntent().getSerializableExtra("chargeBookingModel");
                availableTime = getIntent().getStringExtra("avalible_time");
                Log.e("avalible_time... ", availableTime);
                // A station of another organisation counts as third-party, and its payment
                // settings are fetched to set the global wallet and gateway flags used by setUI
                // and selectPaymentMethod.
                if (!(stationInfo.getChargingStationOrganizationId() == Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()))) {
                    GetThirdPartyPaymentSettings();
                }
            }
            payTmConstants = EVSPSingleton.getInstance().getPayTmConstantsEnivronment();
            stationBookingModel = new ChargingStationBookingModel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("today date..", EVSPSingleton.getCurrentDate());
        setViewThemeColor();
        // The vehicle list's success callback requests the first estimate.
        getVehicleList();
        binding.subRootCardView.setOnClickListener(this);
        binding.changeVehicleLink.setOnClickListener(this);
        binding.addMoneyCardView.setOnClickListener(this);
        binding.changeAmountLink.setOnClickListener(this);
        binding.estimateChargeButton.setOnClickListener(this);

        // Corporate users pick a vehicle by searching in the autocomplete field and cannot change
        // the amount; the others use the spinner and the change-amount link.
        if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());
            binding.vehicleNumberSpinner.setVisibility(View.GONE);
            binding.vehicleNumberAutocomplete.setVisibility(View.VISIBLE);
            binding.changeAmountLink.setVisibility(View.GONE);
        } else {
            binding.vehicleNumberSpinner.setVisibility(View.VISIBLE);
            binding.vehicleNumberAutocomplete.setVisibility(View.GONE);
            binding.changeAmountLink.setVisibility(View.VISIBLE);
        }


        binding.vehicleNumberAutocomplete.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Returning false lets the editor action continue with its default
                        // handling; the keyboard is hidden only when the event is an Enter key
                        // press.
                        binding.vehicleNumberAutocomplete.setCursorVisible(false);
                        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(binding.vehicleNumberAutocomplete.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        return false;
                    }
                }
        );

        vehicleSearchAdapter = new AutoCompleteVehicleAdapter(this, R.layout.list_number);
        // Suggestions drop down once two characters are typed, while the watcher below searches
        // only from three.
        binding.vehicleNumberAutocomplete.setThreshold(2);
        binding.vehicleNumberAutocomplete.setAdapter(vehicleSearchAdapter);

        binding.vehicleNumberAutocomplete.addTextChangedListener(new TextWatcher() {

            // For corporate users every edit clears vehicleId; for others it is cleared only when
            // a search is sent. Example: typing "AB1" sends a search for "AB1", while "AB" sends
            // none.
            public void afterTextChanged(Editable s) {
                if (PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getCorporateID() > 0) {
                    vehicleId = 0;
                    binding.vehicleNumberAutocomplete.setEnabled(true);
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

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        binding.vehicleNumberAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // Picking a suggestion sets selectedVehicle and vehicleId from the adapter's item
                // and refreshes the estimate for it.
                selectedVehicle = (VehicleModel) parent.getAdapter().getItem(position);
                vehicleId = selectedVehicle.VehicleID;
                refreshEstimation();
            }
        });
        // Detects the soft keyboard from layout changes, because the visible frame shrinks when
        // the keyboard opens. isKeyboardVisible makes the callback fire only on a change of state,
        // not on every layout pass.
        final View rootView = binding.coordinatorRoot.getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        binding.coordinatorRoot.getRootView().getWindowVisibleDisplayFrame(r);
                        int screenHeight = binding.coordinatorRoot.getRootView().getRootView().getHeight();


                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - r.bottom;

                        Log.d("", "keypadHeight = " + keypadHeight);

                        // Example: with a 2000 px root view and a visible frame ending at 1300,
                        // the gap of 700 px exceeds 300 (15%), so the keyboard counts as open; a
                        // 120 px gap from a navigation bar stays below the threshold.
                        if (keypadHeight > screenHeight * 0.15) {
                            // keyboard is opened
                            if (!QucikChargeConfirmationActivity.this.isKeyboardVisible) {
                                QucikChargeConfirmationActivity.this.isKeyboardVisible = true;
                                onKeyboardVisibilityChanged(true);
                            }
                        } else {
                            // keyboard is closed
                            if (QucikChargeConfirmationActivity.this.isKeyboardVisible) {
                                QucikChargeConfirmationActivity.this.isKeyboardVisible = false;
                                onKeyboardVisibilityChanged(false);
                            }
                        }
                    }
                }
        );
        // Android also calls this once when the adapter is set, so the first entry triggers an
        // estimate, or a charger lookup on the barcode path, without a tap.
        binding.vehicleNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                vehicleId = vehicles.get(position).getVehicleID();
                // The last entry is the "+ Add vehicle" placeholder appended by getVehicleList, so
                // choosing it opens the add-vehicle dialog instead of an estimate.
                if (position == vehicles.size() - 1) {
                    Dialog dialog = new AddVehicleForQuickChargeDialog(QucikChargeConfirmationActivity.this, vehicles);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // On the barcode path each vehicle choice redoes the charger lookup, which can
                    // end in a fresh estimate through buildQuickChargeBooking; otherwise the
                    // estimate is refreshed directly.
                    if (getIntent().getStringExtra(Constants.screenName).equalsIgnoreCase("barCodeScreen")) {
                        loadChargerDetails();
                    } else {
                        refreshEstimation();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Returns the current time as "HH:mm". timeFormat is declared further down, but field
     * initializers run at construction, before any call to this method.
     */
    public String getCurrentTime() {
        String time = "";
        try {
            Calendar cal = Calendar.getInstance();
            time = timeFormat.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Adds the estimate's duration in minutes to the created-on time. Example: a created-on time
     * of "10:40" with "45" minutes gives "11:25" on the same date, and Calendar carries a time
     * past midnight into the next date. A parse failure, a null estimate or a non-integer duration
     * returns "".
     */
    public String getBookingEndTime() {

        createdOnDate = EVSPSingleton.getCreatedOn();
        String endDateTime = "";
        try {
            Date d = dateTimeFormat.parse(createdOnDate);
            Calendar calendar = Calendar.getInstance();            // this would default to now
            calendar.setTime(d);
            // Parsing and re-formatting leaves createdOnDate in the same "yyyy-MM-dd HH:mm" form;
            // the field is overwritten on every call.
            createdOnDate = dateTimeFormat.format(calendar.getTime());
            // Integer.parseInt needs a whole number of minutes; setUI writes back a whole number
            // only when it raises a short duration.
            calendar.add(Calendar.MINUTE, Integer.parseInt(estimationModel.getDurationMins()));
            endDateTime = dateTimeFormat.format(calendar.getTime());
            Log.e("dateTimeFormat..", endDateTime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return endDateTime;
    }

    /**
     * Shared by getCurrentTime and getOutTimeText.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

    /**
     * Uses the same arithmetic as getBookingEndTime but returns only the time. Example: a
     * created-on time ending "23:50" with a duration of "30" gives "00:20".
     */
    public String getOutTimeText() {
        createdOnDate = EVSPSingleton.getCreatedOn();
        String time = "";
        try {
            Date d = dateTimeFormat.parse(createdOnDate);
            Calendar calendar = Calendar.getInstance();            // this would default to now
            calendar.setTime(d);
            createdOnDate = dateTimeFormat.format(calendar.getTime());
            calendar.add(Calendar.MINUTE, Integer.parseInt(estimationModel.getDurationMins()));
            time = timeFormat.format(calendar.getTime());
            Log.e("newTime..", time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Shows a server message with a single OK button. For the user's own slot, OK opens the
     * booking list; otherwise it just finishes this screen.
     */
    public void showBookingMessage(String message, boolean isSameUserSlot) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        dialog.setCancelable(false);
        dialog.setView(dialogView);

        TextView messageTv = dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = dialogView.findViewById(R.id.cancel);
        Button okayBtn = dialogView.findViewById(R.id.okay);
        messageTv.setText(message);
        cancelBtn.setVisibility(View.GONE);

        final AlertDialog alertDialog = dialog.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (isSameUserSlot) {
                    Intent intent = new Intent(QucikChargeConfirmationActivity.this, ChargingBookingIdActivity.class);
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Fetches the full station for the charger found by loadChargerDetails, then builds
     * quickChargeBooking from it. Logged-out users send 0 for CreatedBy and MasterRoleID.
     */
    public void getStationInfoById() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("StationId", bookingList.get(0).getChargingStationID());
                params.addProperty("FilterKey", "300");
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).isLoggedIn()) {
                    params.addProperty("CreatedBy", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getEmpID());
                    params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getMasterRoleId());
                } else {
                    params.addProperty("CreatedBy", 0);
                    params.addProperty("MasterRoleID", 0);
                }
                BackgroundWorker.createWithTitleRes(QucikChargeConfirmationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getStationInfoById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ChargingStationInfoModel> resulttext) {
                        try {
                            if (resulttext != null) {
                                if (resulttext.code() == Constants.RESULT_OK) {
                                    stationInfo = resulttext.body();
                                    // For a third-party station the settings request runs
                                    // alongside buildQuickChargeBooking without being awaited, so
                                    // setUI uses whatever wallet flag is set when the estimate
                                    // arrives.
                                    if (!(stationInfo.getChargingStationOrganizationId() == Integer.parseInt(PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getOrganizationId())))
                                        GetThirdPartyPaymentSettings();

                                    buildQuickChargeBooking();
                                } else if (resulttext.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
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

    /**
     * Handles returns from screens this one opened, using global flags in Constants; each flag is
     * cleared before acting, so it fires only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Constants.isAddMoneyFromConfirmationScreen) {
            Constants.isAddMoneyFromConfirmationScreen = false;
            // Clearing the field does not reset chargingAmount, so setUI refills the field only
            // while chargingAmount is 0.
            binding.amountVal.setText("");
            if (vehicles.size() > 0) {
                refreshEstimation();
            }
        }
        // This class only reads and clears this flag. When it is set, the booking already in
        // bookingDetails goes to charging and this screen finishes.
        if (Constants.isPaymentSuccessThroughPG) {
            Constants.isPaymentSuccessThroughPG = false;
            Intent intent = new Intent(QucikChargeConfirmationActivity.this, InitialiseCharging.class);
            intent.putExtra("bookingdetails", bookingDetails);
            intent.putExtra("screenName", "quickChargeConfirmScreen");
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

        // The result comes back through activityLauncher, which decides whether to refresh the
        // estimate.
        if (v == binding.changeAmountLink) {
            Intent intent = new Intent(this, BookingPreferences.class);
            Bundle parameter = new Bundle();
            parameter.putString(Constants.screenName, "QuickChargeConfirmationScreen");
            intent.putExtra("bundle", parameter);
            activityLauncher.launch(intent);
        }
        if (v == binding.changeVehicleLink) {
            showVehicleListBottomSheet();
        }
        // Ignored while the keyboard is up, so the amount is committed by
        // onKeyboardVisibilityChanged before any booking.
        if (v == binding.subRootCardView && !isKeyboardVisible) {
            try {
                // Checks run in order: vehicles present, amount not empty, amount below 9999, then
                // the corporate or personal rules. Any exception, such as a null estimate or an
                // unparseable number, is caught and printed without a message.
                if (vehicles.size() > 0) {
                    if (binding.amountVal.getText().toString().isEmpty()) {
                        Toast.makeText(this, getResources().getString(R.string.enter_charging_amount), Toast.LENGTH_LONG).show();
                    } else {
                        // Example: 9998.5 passes, while 9999 and above show the limit toast.
                        if (Double.parseDouble(binding.amountVal.getText().toString()) < 9999) {
                            if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                                // Monthly corporate billing skips the wallet-balance check in the
                                // branch below.
                                if (ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                                    // After setUI the duration is at least 15, so a drawn estimate
                                    // with a whole-number duration passes this test; a null
                                    // duration shows the refresh alert instead.
                                    if (estimationModel.getDurationMins() != null && Integer.parseInt(estimationModel.getDurationMins()) > 14) {
                                        // When pay-after is the only allowed mode, the booking is
                                        // created unpaid and bookWithoutPayment goes straight to
                                        // charging; otherwise the booking goes through
                                        // bookAndPayQrCode.
                                        if ((ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging)) {
                                            payAfterCharging = true;
                                            bookWithoutPayment(3);
                                        } else {
                                            payAfterCharging = false;
                                            bookAndPayQrCode(3);
                                        }
                                    } else {
                                        showRefreshAlert();
                                    }
                                } else {
                                    // Example: a wallet balance of "200" with 250 typed shows the
                                    // insufficient-limit toast, while 200 typed passes.
                                    if ((Double.parseDouble(estimationModel.getWalletBalance()) >= Double.parseDouble(binding.amountVal.getText().toString()))) {
                                        if (estimationModel.getDurationMins() != null && Integer.parseInt(estimationModel.getDurationMins()) > 14) {
                                            if ((ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging)) {
                                                payAfterCharging = true;
                                                bookWithoutPayment(3);
                                            } else {
                                                payAfterCharging = false;
                                                // A third-party station without the third-party
                                                // wallet books through bookWithoutPayment, which
                                                // then opens the payment dialog; otherwise
                                                // bookAndPayQrCode is used.
                                                if (stationInfo.getChargingStationOrganizationId() != Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()) && !ConfigurationSetting.isThirdPartyShowWallet) {
                                                    bookWithoutPayment(3);
                                                } else {
                                                    bookAndPayQrCode(3);
                                                }
                                            }

                                        } else {
                                            showRefreshAlert();
                                        }

                                    } else {
                                        Toast.makeText(this, getResources().getString(R.string.wallet_limit_not_sufficient), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                // The placeholder is detected by comparing the selected item's
                                // toString text.
                                if (binding.vehicleNumberSpinner.getSelectedItem().toString().equalsIgnoreCase("+ Add vehicle")) {
                                    Toast.makeText(this, getResources().getString(R.string.add_vehicle_not_select), Toast.LENGTH_LONG).show();
                                } else {
                                    if (estimationModel.getDurationMins() != null && Integer.parseInt(estimationModel.getDurationMins()) > 14) {
                                        if ((ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging)) {
                                            payAfterCharging = true;
                                            bookWithoutPayment(3);
                                        } else {
                                            payAfterCharging = false;
                                            // Personal users at a third-party station with its
                                            // wallet, or at their own station with a zero amount
                                            // or the organisation wallet shown, go to
                                            // bookAndPayQrCode. All others book unpaid and then
                                            // choose a payment in selectPaymentMethod.
                                            if (stationInfo.getChargingStationOrganizationId() != Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId())) {
                                                if (ConfigurationSetting.isThirdPartyShowWallet) {
                                                    bookAndPayQrCode(3);
                                                } else {
                                                    bookWithoutPayment(3);
                                                }
                                            } else if (Double.parseDouble(estimationModel.getChargingAmount()) == 0 || ConfigurationSetting.isOrganisationWalletShowing) {
                                                bookAndPayQrCode(3);
                                            } else {
                                                bookWithoutPayment(3);
                                            }

                                        }

                                    } else {
                                        showRefreshAlert();
                                    }
                                }
                            }


                        } else {
                            Toast.makeText(this, getResources().getString(R.string.amount_should_less_limit), Toast.LENGTH_LONG).show();
                        }
                    }

                } else {
                    Toast.makeText(this, getResources().getString(R.string.vehicle_not_assign_corporate), Toast.LENGTH_LONG).show();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

        if (v == binding.addMoneyCardView) {
            getWalletList();
        }
        // Hands the charger to InstantBookingActivity and finishes this screen; it needs
        // quickChargeBooking set.
        if (v == binding.estimateChargeButton) {
            quickChargeBooking.getTimeDifference();

            Intent intent = new Intent(this, InstantBookingActivity.class);
            intent.putExtra("ChargerID", quickChargeBooking.getChargherId());
            intent.putExtra("qrcode", quickChargeBooking.getChargerCode());
            intent.putExtra(Constants.ConnectorSequenceId, quickChargeBooking.getSquenceId() + "");
            intent.putExtra(Constants.chargingPointId, quickChargeBooking.getChargingPointId() + "");
            intent.putExtra("discountPerUnit", discountPerUnit);
            intent.putExtra("transactionFeeDiscount", transactionFeeDiscount);
            finish();
            startActivity(intent);
        }
    }

    /**
     * Tells the user the duration is under 15 minutes. Only OK is visible, and it just closes the
     * dialog; no new estimate is requested.
     */
    public void showRefreshAlert() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        dialog.setCancelable(false);
        dialog.setView(dialogView);

        TextView messageTv = dialogView.findViewById(R.id.alertMessage);
        Button cancelBtn = dialogView.findViewById(R.id.cancel);
        Button okayBtn = dialogView.findViewById(R.id.okay);
        messageTv.setText(getResources().getString(R.string.duration_less_then_15));

        final AlertDialog alertDialog = dialog.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setVisibility(View.GONE);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Fetches the user's wallets and opens AddMoneyActivity for the first one. The flag set before
     * opening makes onResume refresh the estimate on return.
     */
    public void getWalletList() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getOrganizationId());
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getEmpID());
                params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getMasterRoleId());
                BackgroundWorker.createWithMessage(QucikChargeConfirmationActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<WalletListModel>>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<WalletListModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getWalletList(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<WalletListModel>> resulttext) {
                        try {
                            if (resulttext != null) {
                                if (resulttext.code() == Constants.RESULT_OK) {
                                    List<WalletListModel> walletList = resulttext.body();
                                    // walletList.get(0) fails on an empty list, and the catch
                                    // below only prints the exception.
                                    Intent walletIntent = new Intent(QucikChargeConfirmationActivity.this, AddMoneyActivity.class);
                                    Constants.isAddMoneyFromConfirmationScreen = true;
                                    walletIntent.putExtra(Constants.wallet, walletList.get(0));
                                    startActivity(walletIntent);
                                } else if (resulttext.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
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

    /**
     * Only a toast is shown; the booking stays as created.
     */
    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        EVSPSingleton.getInstance().showToast("Cancel");
    }

    /**
     * Turns the gateway's result bundle into a PayTmResponseModel: each entry becomes a string
     * property, Gson maps matching names onto the model, and the whole JSON is kept as the
     * response text. Example: "STATUS" with TXN_SUCCESS becomes "STATUS":"TXN_SUCCESS", and a null
     * value becomes the text "null".
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {
        JsonObject requestparams = new JsonObject();
        try {
            PayTmResponseModel paytmReponse;
            for (String key : bundle.keySet()) {
                String value = "" + bundle.get(key);
                requestparams.addProperty(key, value);

            }
            paytmReponse = new Gson().fromJson(requestparams, PayTmResponseModel.class);
            paytmReponse.setActionID(0);
            paytmReponse.setActionID(0);
            paytmReponse.setResponseTxt(String.valueOf(requestparams));
            paytmReponse.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
            postPaymentResponse(paytmReponse);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the third-party payment settings for this station and the user's organisation and
     * writes them into static ConfigurationSetting flags, which keep their values after this
     * screen closes.
     */
    public void GetThirdPartyPaymentSettings() {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                JsonObject requestParams = new JsonObject();
                // The organisation id preference is a string and is converted to a number here.
                requestParams.addProperty("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getOrganizationId()));
                requestParams.addProperty("ChargingStationId", stationInfo.getChargingStationId());
                return EVSPSingleton.getRestApi().GetThirdPartyPaymentSettings(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object resulttext) {
                if (resulttext != null) {
                    try {
                        ThirdPartyPaymentSettingModel thirdPartyPaymentSettingModel = (ThirdPartyPaymentSettingModel) resulttext;
                        if (thirdPartyPaymentSettingModel.isWalletEnable()) {
                            ConfigurationSetting.isThirdPartyShowWallet = true;
                        } else {
                            ConfigurationSetting.isThirdPartyShowWallet = false;
                        }

                        // A value of 2 turns isPayByPaytm on and four other gateway flags off; any
                        // other value leaves all five as they were.
                        if (thirdPartyPaymentSettingModel.getPGForThirdParty() == 2) {
                            ConfigurationSetting.isPayByPaytm = true;
                            ConfigurationSetting.isPayByPayUMoney = false;
                            ConfigurationSetting.isPayByBillDesk = false;
                            ConfigurationSetting.isPayByHDFC = false;
                            ConfigurationSetting.isPayByFonePay = false;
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
     * Opens the gateway screen for the created booking with CLEAR_TOP. This screen is not
     * finished, so onResume can act on isPaymentSuccessThroughPG when the user returns.
     */
    public void payWithKhalti(String amount) {
        Intent intent = new Intent(this, KhaltiPgActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("screenType", "4");
        intent.putExtra("transactionAmount", amount);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Follows the same pattern, with gateway id "19" as a string and screenType as an int.
     */
    public void payWithPhonePay(String value) {
        Intent intent = new Intent(this, PhonePayActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("gatewayId", "19");
        intent.putExtra("transactionAmount", value);
        intent.putExtra("screenType", 3);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Follows the same pattern; the key here is "ScreenType", with a capital S.
     */
    public void payWithRazorPay(String amnt) {
        Intent intent = new Intent(this, RazorPayActivity.class);
        intent.putExtra("requestfor", 1);
        intent.putExtra("ScreenType", "4");
        intent.putExtra("transactionAmount", amnt);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Creates the booking through the without-payment endpoint with the same fields as
     * bookAndPayQrCode plus IsPayAfterCharging. On ErrorCode 0 it goes to charging when pay-after
     * is the only mode, and otherwise opens selectPaymentMethod for the server's total.
     */
    public void bookWithoutPayment(int bookingType) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();

                params.addProperty("EstimatedEnergyConsumed", estimationModel.getEstimatedEnergyConsumed());
                params.addProperty("ActionID", 0);
                params.addProperty("ChargingStationChargerId", estimationModel.getChargingStationChargerId());
                params.addProperty("ChargingStationId", estimationModel.getChargingStationId());
                params.addProperty("DateForBooking", EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd", EVSPSingleton.getCreatedOn()));
                params.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getName());
                params.addProperty("InTime", getCurrentTime());
                params.addProperty("MobileNumber", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getMobileNumber());
                params.addProperty("OutTime", getOutTimeText());
                params.addProperty("Value", AppUtils.round(estimationModel.getEstimatedEnergyConsumed(), 2));
                params.addProperty("ChargingFee", estimationModel.getChargingFee());
                params.addProperty("ChargerPointID", estimationModel.getChargerPointID());
                params.addProperty("EmailID", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getEmail());
                params.addProperty("ConnectorSequenceId", estimationModel.getConnectorSequenceId());
                params.addProperty("ChargingStationBookingId", 0);
                params.addProperty("CreatedOn", EVSPSingleton.getCreatedOn());
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getEmpID());
                params.addProperty("PriceID", estimationModel.getPriceID());
                params.addProperty("VehicleRegistrationNumber", estimationModel.getVehicleRegistrationNumber());
                params.addProperty("BookingInTime", EVSPSingleton.getCreatedOn());
                params.addProperty("BookingOutTime", getBookingEndTime());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getOrganizationId());
                params.addProperty("VehicleID", vehicleId);
                params.addProperty("BookingTypeId", bookingType);
                params.addProperty("PriceDetailID", estimationModel.getPriceDetailId());
                params.addProperty("TransactionFee", estimationModel.getTransactionFee());
                params.addProperty("CorporateId", PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getCorporateID());
                params.addProperty("CPOId", ConfigurationSetting.CPOId);
                params.addProperty("Amount", binding.amountVal.getText().toString());
                params.addProperty("IsPayAfterCharging", payAfterCharging);

                BackgroundWorker.createWithTitleRes(QucikChargeConfirmationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<BookingCreateModel>>() {

                    @Override
                    public void onError(Exception ex) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<BookingCreateModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().insertBookChargingStationByPreferenceDetailsWithoutPayment(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<BookingCreateModel> resulttext) {
                        if (resulttext != null) {
                            if (resulttext.code() == Constants.RESULT_OK) {
                                bookingCreateResult = resulttext.body();
                                try {
                                    fillChargingStationBooking();

                                    bookingDetails.setChargingStationBookingId(bookingCreateResult.getBookingId());
                                    stationBookingModel.setChargingStationBookingId(bookingCreateResult.getBookingId());
                                    bookingDetails.setChargingStationName(estimationModel.getStationName());
                                    stationBookingModel.setChargingStationName(estimationModel.getStationName());
                                    bookingDetails.setConnectorSequenceId(quickChargeBooking.getSquenceId());
                                    stationBookingModel.setConnectorSequenceId(quickChargeBooking.getSquenceId());
                                    bookingDetails.setConnectorType(quickChargeBooking.getConnectorType());
                                    stationBookingModel.setConnectorType(quickChargeBooking.getConnectorType());
                                    // Only an ErrorCode of 0 leads on; the booking fields were
                                    // already set on both models either way.
                                    if (bookingCreateResult.getErrorCode() == 0) {
                                        EVSPSingleton.getInstance().showToast(bookingCreateResult.getResponseMessage());
                                        if ((ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging)) {
                                            Intent intent = new Intent(QucikChargeConfirmationActivity.this, InitialiseCharging.class);
                                            intent.putExtra("bookingdetails", bookingDetails);
                                            intent.putExtra("screenName", "quickChargeConfirmScreen");
                                            finish();
                                            startActivity(intent);
                                        } else {
                                            // Example: an ActualTotalAmount of 236.5 reaches the
                                            // dialog as "236.5", the string that every payment
                                            // option receives.
                                            selectPaymentMethod(String.valueOf(bookingCreateResult.getActualTotalAmount()));
                                        }
                                    } else {
                                        // Uses the same error mapping as bookAndPayQrCode.
                                        if (bookingCreateResult.getBookingId() == -2) {
                                            EVSPSingleton.getInstance().showToast(bookingCreateResult.getResponseMessage());
                                        } else if (bookingCreateResult.getBookingId() == -7) {
                                            EVSPSingleton.getInstance().showToast(quickChargeBooking.getTimeDifference());
                                        } else {
                                            EVSPSingleton.getInstance().showToast(bookingCreateResult.getResponseMessage());
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (resulttext.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the user's bookable vehicles, puts the preferred one first, and fills the autocomplete
     * for corporate users or the spinner for others, then requests an estimate.
     */
    public void getVehicleList() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setStatusID(5);
        filterModel.setActionID(2);
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        filterModel.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        filterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        filterModel.setRoleId(PrefrenencesManager.getInstance(this).getRoleId());

        filterModel.setApp(true);

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getVehicleListForBooking(filterModel).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> resulttext) {
                if (resulttext != null) {
                    try {
                        if (resulttext.code() == Constants.RESULT_OK) {
                            vehicles = (ArrayList<VehicleModel>) resulttext.body();
                            vehicleCount = vehicles.size();
                            if (PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getCorporateID() > 0) {
                                if (vehicles.size() > 0) {
                                    // setText fires the text watcher, which clears vehicleId and
                                    // starts a search, so vehicleId is assigned after it.
                                    binding.vehicleNumberAutocomplete.setText(vehicles.get(0).getRegistrationNumber());
                                    vehicleId = vehicles.get(0).getVehicleID();
                                } else {
                                    Toast.makeText(QucikChargeConfirmationActivity.this, getResources().getString(R.string.vehicle_not_assign_corporate), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Later preferred entries overwrite earlier ones, so the last
                                // flagged vehicle is chosen.
                                int preferredVehiclePos = -1, preferredVehiclePosFromCorporate = -1;
                                for (int i = 0; i < vehicles.size(); i++) {
                                    VehicleModel vm = vehicles.get(i);
                                    if (vm.isPrefered()) {
                                        preferredVehiclePos = i;
                                    }
                                    if (vm.getVehicleID() > 0 && vm.isPreferredUpdate()) {
                                        preferredVehiclePosFromCorporate = i;
                                    }
                                }
                                if (PrefrenencesManager.getInstance(QucikChargeConfirmationActivity.this).getCorporateID() > 0) {
                                    if (preferredVehiclePosFromCorporate != -1) {
                                        Collections.swap(vehicles, 0, preferredVehiclePosFromCorporate);
                                    }
                                } else {
                                    if (preferredVehiclePos != -1) {
                                        // Example: with [A, B, C] and C preferred, the swap gives
                                        // [C, B, A], and C becomes vehicleId.
                                        Collections.swap(vehicles, 0, preferredVehiclePos);
                                    }
                                }
                                // An empty list throws here, and the outer catch skips the
                                // placeholder, the adapter and the estimate.
                                vehicleId = vehicles.get(0).getVehicleID();
                                VehicleModel vm1 = new VehicleModel();
                                vm1.setRegistrationNumber("+ Add vehicle");
                                // The placeholder is appended after vehicleId is chosen, so it is
                                // never the initial vehicle.
                                vehicles.add(vm1);

                                try {
                                    // Drop-down rows are black except the last one, the
                                    // placeholder, which takes the link colour and is centred; the
                                    // closed spinner always shows black text.
                                    vehicleSpinnerAdapter = new ArrayAdapter<VehicleModel>(QucikChargeConfirmationActivity.this, R.layout.vehicle_list_spinner_small_font, vehicles) {
                                        @Override
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getDropDownView(position, convertView, parent);

                                            // the last entry is the "+ Add vehicle" link
                                            if (position == vehicles.size() - 1) {

                                                ((TextView) view).setTextColor(getResources().getColorStateList(R.color.link_default_color, null));
                                                ((TextView) view).setGravity(Gravity.CENTER);
                                            } else

                                                ((TextView) view).setTextColor(getResources().getColorStateList(R.color.black, null));
                                            return view;
                                        }

                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getView(position, convertView, parent);
                                            ((TextView) view).setTextColor(getResources().getColorStateList(R.color.black, null));

                                            return view;
                                        }
                                    };
                                    vehicleSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    binding.vehicleNumberSpinner.setAdapter(vehicleSpinnerAdapter);
                                    if (vehicles.size() == 0) {
                                        EVSPSingleton.getInstance().showToast(R.string.noVehicleFoundRegister);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs for both kinds of user once the list is in.
                            refreshEstimation();
                        } else if (resulttext.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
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
     * Searches the corporate vehicles matching filterKey and replaces vehicles with the result.
     * Callers here pass changeFromSearch as false, which feeds the results to the autocomplete;
     * true sets vehicleId from the first result instead. Errors are only printed.
     */
    public void getCorporateDriverAssignedVehicles(String filterKey, boolean changeFromSearch) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 46);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", filterKey);
        params.addProperty("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().CorporateVehiclesAutoComplete(params).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> resulttext) {
                try {
                    if (resulttext != null) {
                        if (resulttext.code() == Constants.RESULT_OK) {
                            if (vehicles != null) {
                                // The old list is emptied before the field is replaced.
                                vehicles.clear();
                            }
                            vehicles = (ArrayList<VehicleModel>) resulttext.body();
                            if (!changeFromSearch) {
                                if (vehicles != null) {
                                    getVehicleSearchAdapter(QucikChargeConfirmationActivity.this).setData(vehicles);
                                    getVehicleSearchAdapter(QucikChargeConfirmationActivity.this).notifyDataSetChanged();
                                }
                            } else {
                                if (vehicles.size() > 0) {
                                    // The loop leaves selectedVehicle at the last result, while
                                    // vehicleId takes the first.
                                    for (int i = 0; i < vehicles.size(); i++) {
                                        selectedVehicle = vehicles.get(i);
                                    }

                                    vehicleId = vehicles.get(0).getVehicleID();
                                }
                            }

                        } else if (resulttext.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(resulttext.code() + " " + resulttext.message());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These gateway callbacks only log.
     */
    @Override
    public void networkNotAvailable() {
        Log.i("networkNotAvailable", " networkNotAvailable  Requesting permission");
    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMsg, String inFailingUrl) {

    }

    @Override
    public void onErrorProceed(String s) {
        Log.i(String.valueOf(s), " onErrorProceed Requesting permission");
    }

    @Override
    public void someUIErrorOccurred(String s) {
        Log.i(String.valueOf(s), " someUIErrorOccurred Requesting permission");
    }

    /**
     * Static accessors over the instance fields; setStationInfo returns the model it stored.
     */
    public static ChargingStationInfoModel setStationInfo(QucikChargeConfirmationActivity qucikChargeConfirmationActivity, ChargingStationInfoModel chargingStationInfoModel) {
        qucikChargeConfirmationActivity.stationInfo = chargingStationInfoModel;
        return chargingStationInfoModel;
    }

    public static ChargingStationInfoModel getStationInfo(QucikChargeConfirmationActivity qucikChargeConfirmationActivity) {
        return qucikChargeConfirmationActivity.stationInfo;
    }

    public static ChargerBookingDetailsModel getBookingDetails(QucikChargeConfirmationActivity qucikChargeConfirmationActivity) {
        return qucikChargeConfirmationActivity.bookingDetails;
    }

    public static AutoCompleteVehicleAdapter getVehicleSearchAdapter(QucikChargeConfirmationActivity qucikChargeConfirmationActivity) {
        return qucikChargeConfirmationActivity.vehicleSearchAdapter;
    }

    /**
     * Called from the bottom-sheet adapter. It shows the chosen registration number, sets
     * vehicleId, collapses the sheet and refreshes the estimate; setUI then shows the same vehicle
     * because it looks vehicleId up in vehicles.
     */
    @Override
    public void onVehicleClick(int position, VehicleModel vehicleModel) {
        Log.e("pos...", "" + position);
        binding.vehicleNumberVal.setText(vehicleModel.getRegistrationNumber());
        vehicleId = vehicleModel.getVehicleID();
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        refreshEstimation();
    }

    /**
     * Opens CcAvenuePgActivity for the created booking. Unlike the other gateway helpers it adds
     * no intent flags, and this screen stays open.
     */
    public void ccAvnue(String amount, String gatewayId) {
        Intent intent = new Intent(this, CcAvenuePgActivity.class);
        intent.putExtra("bookingdetails", bookingDetails);
        intent.putExtra("ScreenName", "QuickChargeConfirmationScreen");
        intent.putExtra("transactionAmount", amount);
        intent.putExtra("requestFor", "1");
        intent.putExtra("gatewayId", gatewayId);
        startActivity(intent);
    }

    /**
     * Builds the payment request from bookingDetails' booking id, a fresh numbGen order id and the
     * amount, with the callback URL made from the configured site URL and a fixed path. The
     * gateway screen gets stationBookingModel, not bookingDetails, as its booking extra.
     */
    public void payWithBillDesk(String value) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        // This timestamp uses slashes, unlike the dash formats used elsewhere in the class.
        String createdOn = dateFormat.format(cal.getTime());

        PostPaymentRequest paymentRequest = new PostPaymentRequest();
        paymentRequest.setActionID(0);
        paymentRequest.setRequestID(2L);
        paymentRequest.setbOOKINGID(String.valueOf(bookingDetails.getChargingStationBookingId()));
        paymentRequest.setpAYTMURL("");
        paymentRequest.setmERCHANTKEY("");
        paymentRequest.setmID(BillDeskPaymentConstants.MerchandIDKEY_BESSCOM);
        paymentRequest.setcHANNELID("");
        paymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        paymentRequest.setiNDUSTRYTYPEID("");
        paymentRequest.setwEBSITE("");
        paymentRequest.seteMAIL("");
        paymentRequest.setmOBILENO("");
        paymentRequest.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        paymentRequest.setoRDERID(numbGen());
        paymentRequest.settXNAMOUNT(value);
        paymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileBillDeskResponse");
        paymentRequest.setpAYTMCHECKSUM("");
        paymentRequest.setiSVALIDATE(0);
        paymentRequest.setpAYMENTTYPEID("");
        paymentRequest.setcARDTYPE("");
        paymentRequest.setbANKCODE("");
        paymentRequest.setpROMOCAMPID("");
        paymentRequest.settHEME("");
        paymentRequest.setpAYAFTERCHARGING(0);
        paymentRequest.setCreatedOn(createdOn);
        paymentRequest.setGatewayId(3);

        Intent intent = new Intent(this, BillDeskPaymentGateway.class);
        intent.putExtra("postPaymentRequest", paymentRequest);
        intent.putExtra("bookingdetails", stationBookingModel);
        startActivity(intent);
    }

    /**
     * Uses the same request shape as payWithBillDesk, with gateway id 10 and the CPO id from
     * preferences. It finishes this screen before opening the gateway, so this screen's onResume
     * is not reached afterwards.
     */
    public void payWithFonepay(String amnt) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        String createdOn = dateFormat.format(cal.getTime());
        PostPaymentRequest paymentRequest = new PostPaymentRequest();
        paymentRequest.setActionID(0);
        paymentRequest.setRequestID(2L);
        paymentRequest.setbOOKINGID(String.valueOf(bookingDetails.getChargingStationBookingId()));
        paymentRequest.setpAYTMURL("");
        paymentRequest.setmERCHANTKEY("");
        paymentRequest.setmID("");
        paymentRequest.setcHANNELID("");
        paymentRequest.setCPOId(PrefrenencesManager.getInstance(this).getCpoId());
        paymentRequest.setEncryption_Key("");
        paymentRequest.setAccess_Code("");
        paymentRequest.setOrganizationId(PrefrenencesManager.getInstance(this).getOrganizationId());
        paymentRequest.setiNDUSTRYTYPEID("");
        paymentRequest.setwEBSITE("");
        paymentRequest.seteMAIL("");
        paymentRequest.setmOBILENO("");
        paymentRequest.setcUSTID(PrefrenencesManager.getInstance(this).getEmpID());
        paymentRequest.setoRDERID(numbGen());
        paymentRequest.settXNAMOUNT(amnt);
        paymentRequest.setcALLBACKURL(PrefrenencesManager.getInstance(this).getWebSiteUrl() + "/PaymentConfiguration/PaymentManager/MobileFonepayWalletResponse");
        paymentRequest.setpAYTMCHECKSUM("");
        paymentRequest.setiSVALIDATE(0);
        paymentRequest.setpAYMENTTYPEID("");
        paymentRequest.setcARDTYPE("");
        paymentRequest.setbANKCODE("");
        paymentRequest.setpROMOCAMPID("");
        paymentRequest.settHEME("");
        paymentRequest.setpAYAFTERCHARGING(0);
        paymentRequest.setCreatedOn(createdOn);
        paymentRequest.setGatewayId(10);

        Intent intent = new Intent(this, AddMoneyWithFonepayActivity.class);
        intent.putExtra("postPaymentRequest", paymentRequest);
        intent.putExtra("ScreenName", "AddMoneyActivity");
        intent.putExtra("isAddMoney", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);

    }

    /**
     * The given list is not used: the list is fetched again, which rebuilds the spinner with its
     * placeholder and requests a new estimate.
     */
    public void setVehicle(List<VehicleModel> res) {
        getVehicleList();
    }

    /**
     * Maps the saved theme name, compared case-insensitively, to a colour for the two cards and
     * the wallet icon; unknown names fall back to green.
     */
    public void setViewThemeColor() {
        int themeColor = R.color.green;

        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane"))
            themeColor = R.color.Mobilane;
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL"))
            themeColor = R.color.iocl_toolbar_theme;
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
            themeColor = R.color.ion_charge_btn;
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Prozeal")) {
            themeColor = R.color.light_blue;
        } else
            themeColor = R.color.green;
        binding.subRootCardView.setCardBackgroundColor(getResources().getColor(themeColor, null));
        binding.addMoneyCardView.setCardBackgroundColor(getResources().getColor(themeColor, null));
        binding.walletLogo.setColorFilter(getResources().getColor(themeColor, null), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Draws the estimate and decides which wallet and pay controls show. Every return path calls
     * fillBookingDetails, so bookingDetails follows what was drawn. It needs estimationModel,
     * quickChargeBooking, stationInfo and vehicles.
     */
    public void setUI() {
        binding.stationNameTxt.setText(estimationModel.getStationName());
        binding.chargerIdValue.setText(quickChargeBooking.getChargerCode());
        binding.connectorValue.setText(quickChargeBooking.getSquenceId() + "");
        binding.connectorCapacityValue.setText(estimationModel.getConnectorCapacity() + " kW");
        binding.connectorTypeValue.setText(quickChargeBooking.getConnectorType());

        if (vehicles.size() > 0) {
            VehicleModel shownVehicle = vehicles.get(0);
            for (VehicleModel vm : vehicles) {
                // Objects.equals compares the ids by value; when no vehicle matches, the first
                // entry stays.
                if (Objects.equals(vm.getVehicleID(), vehicleId)) {
                    shownVehicle = vm;
                    break;
                }
            }
            binding.vehicleNumberVal.setText(shownVehicle.getRegistrationNumber());
        }

        Log.e("getImageUrl... ", PrefrenencesManager.getInstance(this).getWebSiteUrl() + quickChargeBooking.getImageUrl());
        // Caching is turned off for both memory and network, so an image changed on the server
        // shows the next time the screen is drawn.
        Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + quickChargeBooking.getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(100, 100).into(binding.connectorLogo);

        Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + stationInfo.getLogoPath_CS())
                .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(100, 100)
                .placeholder(getResources().getDrawable(R.drawable.login_page_logonew, null)).into(binding.stationLogo);

        // the duration is never shown below 15 minutes
        Double eTime = Double.parseDouble(estimationModel.getDurationMins());
        // Example: an estimate of "10" becomes 15 and is written back as "15", which
        // getOutTimeText, getBookingEndTime and the duration test in onClick then read.
        if (eTime < 15) {
            eTime = 15.0;
            estimationModel.setDurationMins(String.valueOf(eTime.intValue()));
        }
        long eTime1 = eTime.longValue();
        // Example: 135 minutes gives "02 Hr & 15 Min" (2 hours, and 135 − 120 = 15 minutes), while
        // 15 minutes gives "00 Hr & 15 Min".
        String hms = String.format("%02d Hr & %02d Min", TimeUnit.MINUTES.toHours(eTime1), TimeUnit.MINUTES.toMinutes(eTime1) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(eTime1)));
        NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("en", "US"));
        binding.walletBalanceVal.setText(Constants.rupeeText + " " + estimationModel.getWalletBalance());

        binding.durationVal.setText(hms);
        binding.unitVal.setText(AppUtils.round(estimationModel.getEstimatedEnergyConsumed(), 2) + " kW");

        // Only an untouched amount is replaced, so a typed amount survives later refreshes.
        if (chargingAmount == 0)
            binding.amountVal.setText("" + AppUtils.round(Double.parseDouble(estimationModel.getChargingAmount()), 2));

        // At a third-party station the wallet is shown only when the third-party wallet flag is
        // on.
        if (!(stationInfo.getChargingStationOrganizationId() == Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()))) {
            if (!ConfigurationSetting.isThirdPartyShowWallet) {
                binding.walletBalanceLayout.setVisibility(View.GONE);

            } else {
                binding.walletBalanceLayout.setVisibility(View.VISIBLE);
                binding.lowWalletIndicator.setVisibility(View.VISIBLE);
                // An amount above the balance shows add money and stops here; otherwise control
                // falls to the last lines, which hide the indicator and the add-money card.
                if (Double.parseDouble(estimationModel.getChargingAmount()) > Double.parseDouble(estimationModel.getWalletBalance())) {
                    binding.lowWalletIndicator.setVisibility(View.VISIBLE);
                    binding.addMoneyCardView.setVisibility(View.VISIBLE);
                    binding.walletBalanceLayout.setVisibility(View.VISIBLE);
                    fillBookingDetails();
                    return;
                }
            }

        } else {
            // Corporate users at their own organisation's station see the balance but no add-money
            // option.
            if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
                binding.addMoneyCardView.setVisibility(View.GONE);
                binding.walletBalanceLayout.setVisibility(View.VISIBLE);
                fillBookingDetails();
                return;
            }
            // The own-station cases are checked in order: wallet hidden (which falls to the last
            // lines), pay-after only, amount above balance, and enough balance.
            if (!ConfigurationSetting.isOrganisationWalletShowing) {
                binding.walletBalanceLayout.setVisibility(View.GONE);

            } else if (ConfigurationSetting.CanPayAfterCharging && !ConfigurationSetting.CanPayBeforeCharging) {
                binding.subRootCardView.setVisibility(View.VISIBLE);
                fillBookingDetails();
                return;
            } else if (Double.parseDouble(estimationModel.getChargingAmount()) > Double.parseDouble(estimationModel.getWalletBalance())) {
                binding.lowWalletIndicator.setVisibility(View.VISIBLE);
                binding.addMoneyCardView.setVisibility(View.VISIBLE);
                binding.walletBalanceLayout.setVisibility(View.VISIBLE);
                fillBookingDetails();
                return;
            } else {
                binding.lowWalletIndicator.setVisibility(View.GONE);
                binding.subRootCardView.setVisibility(View.VISIBLE);
                binding.walletBalanceLayout.setVisibility(View.VISIBLE);
                binding.addMoneyCardView.setVisibility(View.GONE);
                fillBookingDetails();
                return;
            }

        }
        // Reached by third-party stations whose wallet is off or covers the amount, and by own
        // stations with the organisation wallet hidden.
        binding.lowWalletIndicator.setVisibility(View.GONE);
        binding.subRootCardView.setVisibility(View.VISIBLE);
        binding.addMoneyCardView.setVisibility(View.GONE);
        fillBookingDetails();
    }
}
