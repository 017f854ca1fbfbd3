/*
 * Shows the live state of one charging booking and lets the user stop the session, unlock the
 * connector, extend the slot, pay and leave feedback. onCreate reads the booking from the intent,
 * loads the booking's configuration flags and runs a first status fetch, then mrunnable repeats
 * that fetch on a main-thread Handler until a response shows the session has ended. Bookings with
 * a non-empty party id use the EMSP endpoints (getEMSPTransactionDetail, stopchargeEMPS,
 * emspstopStatus), and all others use chargingdetail and stopcharge. The fetched
 * TransactionDetails, TransactionId, UniqueID, prevStatus and callAPi are shared between the
 * fetches, the click handlers and the follow-up requests, so a stop only proceeds once a fetch has
 * produced a positive transaction id. Every request runs through BackgroundWorker, with the
 * network call in doInBackground and the view updates in onSuccess or onError.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.NotificationPayment;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ExtendBookingSlot;
import com.calrano.model.FeedbackModel;
import com.calrano.model.GetBookingConfigurationModel;
import com.calrano.model.TransactionDetails;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.BottomSheetFragment;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;

/**
 * Receives its own button clicks through View.OnClickListener, and onClick tells the buttons apart
 * by comparing the clicked view with the button fields.
 */
@Keep
public class ChargingLogsActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    TextView time, stopReading, startReading, chargingStatus, idTag, stop_reason, reaming_time;
    TextView powerconsumed, batteryChargedPercent;
    /**
     * Booking length from EVSPSingleton.dateTimeDifference, recomputed on every chargingdetail
     * response and parsed with Integer.parseInt, so it has to stay a whole-number string; it also
     * becomes the maximum of the time progress bar.
     */
    String chargingDuration = "0";
    /**
     * Both stay 0 when the intent's booking lacks them; bookingId is sent as BookingId by the
     * detail, stop, unlock, extend and configuration requests.
     */
    int bookingId = 0, stationID = 0;
    LinearLayout lidtag, lnote, logs, disconnectedLL, energyConsumeLL;
    TextView stopMeter, startMeter, currentMeterReading, chargingStartTime;
    ImageView chargingprogress, notConnected, fullcharge;
    Button payBalance, goToHomeLogs, extendBookingBtn, viewDetails;
    LinearLayout stop_reason_ll, chargingLogsDetails, totalAmountLL;
    ImageView stopcharge;
    TextView amount;
    Button start, stop;
    /**
     * Replaced in onCreate by the booking passed in the intent; its party id decides on every tick
     * and stop tap whether the EMSP or the standard endpoints are used.
     */
    ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    String Samount, Stime, Spowerconsumed, SstartReading, SstopReading;
    /**
     * Text form of the last fetched transaction id. stopcharge sends it as text and stopchargeEMPS
     * parses it back with Long.parseLong.
     */
    String TransactionId;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so mrunnable always runs on the UI thread. onStop, onBackPressed, onSupportNavigateUp,
     * onDestroy and several responses clear it.
     */
    private final Handler handler = new Handler();
    /**
     * Kept apart from the polling handler so that clearing the polls, as stopchargeEMPS does,
     * doesn't cancel the stop-status rechecks; only onDestroy clears this one.
     */
    private final Handler stopSeviceHandler = new Handler();
    /**
     * Latest body from either detail endpoint; null until one succeeds, and onClick checks it
     * before sending a stop.
     */
    private TransactionDetails transactionDetails;
    int Flag = 1, refresh = 1, otheractivity = 0;
    TextView battery;
    ProgressBar charging_time_progress;
    TextView charging_start_time, charging_end_time;
    /**
     * amount_to_pay is the shown amount minus recieved_amount, which onCreate takes from the
     * booking's received payment.
     */
    double amount_to_pay = 0, recieved_amount = 0;
    LinearLayout time_remaing_ll;
    AlertDialog reviewDialog;
    /**
     * Request id returned by the stop and unlock calls. Once set, the detail fetches send it back
     * as UniqueId, and responseStatusUnlock replaces it with the id from its own response.
     */
    String UniqueID;
    /**
     * Read by mrunnable on every tick: true lets the tick fetch, false turns the tick into a no-op
     * while it keeps rescheduling itself. A response showing the session has ended sets it false.
     */
    private boolean callAPi = true;
    boolean isServiceStarted;
    /**
     * Connector status from the previous chargingdetail response, or "Offline". It starts empty,
     * so the first Charging, Preparing or Finishing status counts as a change and enables the stop
     * button.
     */
    String prevStatus = "";
    /**
     * Poll multiplier: each tick waits 1500 ms times this value, so 15 s at 10 and 45 s at 30.
     * getEMSPTransactionDetail raises it to 30, and nothing lowers it again.
     */
    int timeinterval = 10;
    private RelativeLayout swipeView;
    LinearLayout batteryPercentLL, batteryChargedLL;
    TextView batteryPercent;
    LinearLayout currentMeterReadingLL, currentReadingBorderLL;
    LinearLayout chargingStartTimeLL, chargingStartTimeBorderLL;
    LinearLayout stopMeterLL;
    LinearLayout startMeterLL, stopMeterBoderLL, startMeterBoderLL;
    /**
     * Polling tick. It picks the endpoint from the party id on every run and always schedules the
     * next run, whether or not it fetched.
     */
    private final Runnable mrunnable = new Runnable() {
        @Override
        public void run() {
            // When callAPi is false the fetch is skipped, but the repost at the end still runs.
            if (callAPi) {
                try {
                    if (AppUtils.isNetworkAvailable(ChargingLogsActivity.this)) {
                        // The party id is read on every tick, so a null party id throws; the catch
                        // prints it and the tick is still rescheduled.
                        if (chargerBookingDetailsModel.getPartyId().length() > 0)
                            getEMSPTransactionDetail();
                        else
                            chargingdetail();
                    } else {
                        // With no network the tick only shows a toast, and the next tick still
                        // comes.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.check_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sits outside the try, so the loop survives any failure above and ends only when the
            // handler is cleared. At timeinterval 10 the next tick is 15000 ms away, and at 30 it
            // is 45000 ms.
            handler.postDelayed(mrunnable, 1500 * timeinterval);
        }
    };
    Button unlockCharger;
    ConstraintLayout constraintLayout;

    /**
     * Runs a BookingLoader bound to this activity once the internet check passes; the View Details
     * button starts it.
     */
    private void getEMSPBookingView() {
        EVSPSingleton.getRestApi().checkInternet(this, new BookingLoader(this));
    }

    /**
     * Asks the server for extend options for this booking, along with the organisation id from
     * preferences. The caller has already disabled the button, and both the error and success
     * callbacks enable it again.
     */
    private void getExtendBookingSlot() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingId);
                params.addProperty("OrgId", PrefrenencesManager.getInstance(getBaseContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(ChargingLogsActivity.this, "", new BackgroundWorker.TaskHandler<Response<ExtendBookingSlot>>() {
                    @Override
                    public void onError(Exception e) {
                        extendBookingBtn.setEnabled(true);
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ExtendBookingSlot> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getExtendBookingSlot(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ExtendBookingSlot> response) {
                        extendBookingBtn.setEnabled(true);
                        try {
                            // A body status of 0 shows the server's message in a snackbar on
                            // swipeView; any other status opens the bottom sheet with the returned
                            // data.
                            if (response.code() == Constants.RESULT_OK) {
                                ExtendBookingSlot extendBookingSlot = response.body();
                                if (extendBookingSlot.getStatus() == 0) {
                                    Snackbar.make(swipeView, extendBookingSlot.getStatusMessage(), Snackbar.LENGTH_SHORT).show();
                                } else {
                                    showBottomSheetDialog(extendBookingSlot);
                                }
                            } else {
                                // Only the Unauthorized code gets a toast; any other non-OK code
                                // ends silently, with the button already enabled again.
                                if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    }
                });
            }
        });
    }

    /**
     * Hands the slot data, this booking's ids and details, and the charging-log screen type
     * constant to BottomSheetFragment, then shows it under the fragment's own tag.
     */
    private void showBottomSheetDialog(ExtendBookingSlot extendBookingSlot) {
        BottomSheetFragment bottomSheetDialogFragment = new BottomSheetFragment(extendBookingSlot, bookingId, stationID, chargerBookingDetailsModel, this, Constants.ScreenTypeForChargingLog);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Loads the booking's configuration and copies four flags into ConfigurationSetting statics,
     * which keep their values after this screen closes. chargingdetail reads two of them when it
     * picks the payment button. Nothing makes the detail fetch wait for this request, so a detail
     * response handled first sees the flags' earlier values.
     */
    public void GetBookingConfigurationDetails(int bookingId) {
        JsonObject params = new JsonObject();
        params.addProperty("BookingId", bookingId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<GetBookingConfigurationModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<GetBookingConfigurationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBookingConfigurationDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<GetBookingConfigurationModel> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            GetBookingConfigurationModel getBookingConfigurationModel = response.body();
                            ConfigurationSetting.Paymentincorporateonmonthlybasis = getBookingConfigurationModel.isPaymentOnMonthlyBasis();
                            ConfigurationSetting.AuthorizationCodeNeededforCorporateUser = getBookingConfigurationModel.isAuthorizationCodeFeature();
                            ConfigurationSetting.isApplicableCorporateWallet = getBookingConfigurationModel.isCorporateWalletEnable();
                            ConfigurationSetting.OTPAuthorization = getBookingConfigurationModel.isOTPAuthorization();
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");

                        }

                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale, so resources and getString on this screen
        // use the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    /**
     * Standard detail fetch. It sends BookingId and, once a stop or unlock has produced one,
     * UniqueId. On success it picks the status image, fills the readings, moves the stop button
     * and decides whether the session has ended.
     */
    public void chargingdetail() {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", bookingId);
        if (UniqueID != null) {
            params.addProperty("UniqueId", UniqueID);
        }
        BackgroundWorker.createWithMessage(ChargingLogsActivity.this, "", new BackgroundWorker.TaskHandler<Response<TransactionDetails>>() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<TransactionDetails> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().chargingdetail(params).execute();
            }

            @Override
            public void onSuccess(Response<TransactionDetails> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        transactionDetails = response.body();
                        // Vehicle types 3, 4 and 2 each have a fault GIF, a still image for
                        // Preparing and a live GIF for every other status. Any other type uses the
                        // charging_* images and adds a still image for Available.
                        if (transactionDetails.getVehicleTypeId() == 3) {
                            if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                                Glide.with(ChargingLogsActivity.this).asGif().load(R.raw.scooter_fault_charging).into(chargingprogress);
                            } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")) {
                                chargingprogress.setImageDrawable(getResources().getDrawable(R.drawable.scooter_stop_charging, null));
                            } else {
                                Glide.with(ChargingLogsActivity.this).asGif().load(R.raw.scooter_live_charging).into(chargingprogress);
                            }
                        } else if (transactionDetails.getVehicleTypeId() == 4) {
                            if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                                Glide.with(ChargingLogsActivity.this).asGif().load(R.raw.auto_fault_charging).into(chargingprogress);
                            } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")) {
                                chargingprogress.setImageDrawable(getResources().getDrawable(R.drawable.auto_stop_charging, null));
                            } else {
                                Glide.with(ChargingLogsActivity.this).asGif().load(R.raw.auto_live_charging).into(chargingprogress);
                            }
                        } else if (transactionDetails.getVehicleTypeId() == 2) {
                            if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                                Glide.with(ChargingLogsActivity.this).asGif().load(R.raw.bus_fault_charging).into(chargingprogress);
                            } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")) {
                                chargingprogress.setImageDrawable(getResources().getDrawable(R.drawable.bus_stop_charging, null));
                            } else {
                                Glide.with(ChargingLogsActivity.this).asGif().load(R.raw.bus_live_charging).into(chargingprogress);
                            }
                        } else {
                            if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Available")) {
                                chargingprogress.setImageDrawable(getResources().getDrawable(R.drawable.charging_stop, null));
                            } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                                chargingprogress.setImageDrawable(getResources().getDrawable(R.drawable.charging_status_faulted, null));
                            } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")) {
                                chargingprogress.setImageDrawable(getResources().getDrawable(R.drawable.charging_stop, null));
                            } else {
                                Glide.with(ChargingLogsActivity.this).asGif().load(R.drawable.charging_progress).into(chargingprogress);
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        // Any non-OK detail response stops the loop outright but leaves fetching
                        // enabled. onResume is the only place that starts it again.
                        callAPi = true;
                        try {
                            handler.removeCallbacksAndMessages(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                } catch (Exception e) {
                    Flag = 0;
                    return;
                }
                // A connector type containing "AC" hides the battery rows and the unlock button,
                // and isAcConnector then stops the later branches from showing them again. A null
                // type throws into the catch and counts as not AC.
                boolean isAcConnector = false;
                try {
                    if (transactionDetails.getConnectorType().contains("AC")) {
                        isAcConnector = true;
                        batteryPercentLL.setVisibility(View.GONE);
                        unlockCharger.setVisibility(View.GONE);
                        batteryPercent.setVisibility(View.INVISIBLE);
                        batteryChargedLL.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Any charger status other than Closed is handled as connected; Closed goes to
                    // the offline branch.
                    if (!transactionDetails.getChargerStatus().equalsIgnoreCase("Closed")) {
                        disconnectedLL.setVisibility(View.GONE);
                        notConnected.setVisibility(View.GONE);
                        chargingprogress.setVisibility(View.VISIBLE);
                        // Saved for the stop commands, which send the transaction id back to the
                        // server.
                        TransactionId = String.valueOf(transactionDetails.getTransactionId());
                        stopReading.setText(transactionDetails.getStopMeterReading());
                        startReading.setText(transactionDetails.getStartMeterReading());
                        amount.setText(transactionDetails.getAmount());
                        // An SOC of 0 or less shows as "--" in both battery labels.
                        batteryPercent.setText(transactionDetails.getSOC() > 0 ? transactionDetails.getSOC() + "%" : "--");
                        if (!isAcConnector) batteryPercent.setVisibility(View.VISIBLE);
                        battery.setText(transactionDetails.getSOC() > 0 ? ("" + transactionDetails.getSOC()) + "%" : "--");
                        powerconsumed.setText("" + transactionDetails.getConsumed() + " ");
                        time.setText(transactionDetails.getChargingTime());
                        chargingStatus.setText(transactionDetails.getConnectorStatus());
                        // Both this value and getDuration's result must parse as whole numbers;
                        // otherwise parseInt or Duration.parse throws, the catch sets Flag to 0
                        // and the rest of the update is skipped.
                        chargingDuration = EVSPSingleton.dateTimeDifference(chargerBookingDetailsModel.getBookingInDateTime(), chargerBookingDetailsModel.getBookingOutDateTime());
                        // Remaining time is the booking length minus the elapsed charging seconds.
                        // With chargingDuration "7200" and a charging time of "1 hr 20 mins" (4800
                        // s), c_time is 2400 and min is 40.
                        int c_time = Integer.parseInt(chargingDuration) - Integer.parseInt(getDuration(transactionDetails.getChargingTime()));
                        int min = c_time / 60;
                        // The second field is min modulo 60, written with TimeUnit: min 135 gives
                        // 2 hours and 135 - 120 = 15 minutes, so the label reads "02 Hr & 15 Min".
                        String hms = String.format("%02d Hr & %02d Min", TimeUnit.MINUTES.toHours(min), TimeUnit.MINUTES.toMinutes(min) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(min)));
                        reaming_time.setText(hms);
                        // The bar's maximum is the booking length and its progress is the elapsed
                        // seconds, so 4800 of 7200 fills two thirds, animated by the second
                        // argument.
                        if (chargingDuration != null)
                            charging_time_progress.setMax(Integer.parseInt(chargingDuration));
                        charging_time_progress.setProgress(Integer.parseInt(getDuration(transactionDetails.getChargingTime())), true);
                        // Both labels reuse the booking date, so the start and end show the same
                        // day.
                        charging_start_time.setText(chargerBookingDetailsModel.getDateForBooking() + " " + chargerBookingDetailsModel.getBookingInTime());
                        charging_end_time.setText(chargerBookingDetailsModel.getDateForBooking() + " " + chargerBookingDetailsModel.getBookingOutTime());
                        // Stop is enabled only when the status changes into Charging, Preparing or
                        // Finishing compared with prevStatus. A repeat of the same status leaves
                        // the button alone, so the next poll doesn't undo a stop tap that greyed
                        // it out; the 40 s timer in onClick handles re-enabling it.
                        if (transactionDetails.getConnectorStatus().contains("Charging") && !prevStatus.contains("Charging")) {
                            stop.setClickable(true);
                            setStopBtnBackground();
                        } else {
                            if (transactionDetails.getConnectorStatus().contains("Preparing") && !prevStatus.contains("Preparing")) {
                                stop.setClickable(true);
                                setStopBtnBackground();
                            } else {
                                if (transactionDetails.getConnectorStatus().contains("Finishing") && !prevStatus.contains("Finishing")) {
                                    stop.setClickable(true);
                                    setStopBtnBackground();
                                }
                            }
                        }

                        // Has to follow the comparison above, so the next response compares
                        // against this one.
                        prevStatus = transactionDetails.getConnectorStatus();
                        // Both meter labels take the unit from the response, such as "(kWh)" if
                        // the server sends kWh.
                        startMeter.setText(getString(R.string.startmeterreading) + " (" + transactionDetails.getUnit() + ")");
                        stopMeter.setText(getString(R.string.stopmeterreading) + " (" + transactionDetails.getUnit() + ")");
                        // The charged share is written only when SOC has risen above the initial
                        // SOC: an SOC of 80 with an initial 45 gives "35%". Otherwise the label
                        // keeps its previous text.
                        if (transactionDetails.getSOC() > transactionDetails.getIntialSoc()) {
                            int charged_bat = transactionDetails.getSOC() - transactionDetails.getIntialSoc();
                            batteryChargedPercent.setText(charged_bat > 0 ? ("" + charged_bat) + "%" : "--");
                        }
                        // A non-empty stop meter reading marks the session as ended. callAPi goes
                        // false, so later ticks fetch nothing, and the finished state below is
                        // built from this response only. A null reading throws into the catch.
                        if (transactionDetails.getStopMeterReading().length() != 0) {
                            callAPi = false;
                            Flag = 1;
                            start.setVisibility(View.GONE);
                            stop.setVisibility(View.GONE);
                            // The finished view swaps the live animation for a still image:
                            // scooter_stop_charging for type 3, charging_full for every other
                            // type.
                            fullcharge.setVisibility(View.VISIBLE);
                            if (transactionDetails.getVehicleTypeId() == 3) {
                                fullcharge.setImageDrawable(getResources().getDrawable(R.drawable.scooter_stop_charging, null));
                            } else {
                                fullcharge.setImageDrawable(getResources().getDrawable(R.drawable.charging_full, null));
                            }
                            chargingprogress.setVisibility(View.GONE);
                            chargingStatus.setText(transactionDetails.getConnectorStatus());
                            // After the session ends, unlock is offered on non-AC connectors only
                            // when end-user unlock is enabled and unlocking isn't gated behind an
                            // authorise code or payment.
                            if (!isAcConnector) {
                                if (ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot) {
                                    if (ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment) {
                                        unlockCharger.setVisibility(View.GONE);
                                    } else {
                                        unlockCharger.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    unlockCharger.setVisibility(View.GONE);
                                }
                            }
                            // Parses the amount just written to the text view: "250" shown with
                            // 200 already received gives 50.0. An amount that isn't numeric
                            // throws, and the rest of the finished state is skipped.
                            amount_to_pay = Double.parseDouble(amount.getText().toString()) - recieved_amount;
                            // A final total of 0 or less means nothing is owed. The pay button
                            // turns into View Details, and on non-AC connectors unlock is shown
                            // whenever end-user unlock is enabled, whatever the
                            // authorise-or-payment flag says.
                            if (!(transactionDetails.getFinalTotalAmount() > 0)) {
                                if (!isAcConnector && ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot)
                                    unlockCharger.setVisibility(View.VISIBLE);
                                goToHomeLogs.setVisibility(View.VISIBLE);
                                payBalance.setVisibility(View.VISIBLE);
                                payBalance.setText(R.string.view_details);
                                reviewDialog();
                                stop_reason_ll.setVisibility(View.VISIBLE);
                                stop_reason.setText(transactionDetails.getStopReason());
                            } else {
                                // The corporate cases need both the signed-in user's corporate id
                                // and the transaction's corporate id to be positive. Monthly
                                // billing without an authorise code hides payment and offers Home;
                                // monthly billing with one turns the pay button into Authorise.
                                if (!ConfigurationSetting.AuthorizationCodeNeededforCorporateUser &&
                                        ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(ChargingLogsActivity.this).getCorporateID() > 0 && transactionDetails.getCorporateId() > 0) {
                                    payBalance.setVisibility(View.GONE);
                                    goToHomeLogs.setVisibility(View.VISIBLE);
                                } else if (ConfigurationSetting.AuthorizationCodeNeededforCorporateUser &&
                                        ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(ChargingLogsActivity.this).getCorporateID() > 0 && transactionDetails.getCorporateId() > 0) {
                                    payBalance.setVisibility(View.VISIBLE);
                                    String authorize = getResources().getString(R.string.authorise);
                                    payBalance.setText(authorize);
                                } else if (ConfigurationSetting.Paymentincorporateonmonthlybasis || PrefrenencesManager.getInstance(ChargingLogsActivity.this).getCorporateID() <= 0 || transactionDetails.getCorporateId() <= 0) {
                                    goToHomeLogs.setVisibility(View.VISIBLE);
                                    payBalance.setVisibility(View.VISIBLE);
                                } else {
                                    goToHomeLogs.setVisibility(View.GONE);
                                    String amount = getResources().getString(R.string.pay_balance);
                                    payBalance.setVisibility(View.VISIBLE);
                                    payBalance.setText(amount + " ₹   " + transactionDetails.getFinalTotalAmount());
                                }
                                // In both payment cases the review dialog opens and the stop
                                // reason row is shown.
                                reviewDialog();
                                stop_reason_ll.setVisibility(View.VISIBLE);
                                stop_reason.setText(transactionDetails.getStopReason());
                            }
                            // Extend is hidden once the session has ended; when the stop reading
                            // is still empty, callAPi stays true and polling goes on.
                            extendBookingBtn.setVisibility(View.GONE);
                        } else
                            callAPi = true;
                    } else {
                        // A Closed charger shows the disconnected image for the vehicle type and
                        // the latest readings, and sets the status and prevStatus to "Offline", so
                        // the next live status counts as a change and enables stop again.
                        disconnectedLL.setVisibility(View.VISIBLE);
                        notConnected.setVisibility(View.VISIBLE);
                        chargingprogress.setVisibility(View.GONE);
                        chargingStatus.setText("Offline");
                        prevStatus = "Offline";
                        if (transactionDetails.getVehicleTypeId() == 3) {
                            Glide.with(ChargingLogsActivity.this).asGif().load(R.drawable.scooter_stop_charging).into(notConnected);
                        } else if (transactionDetails.getVehicleTypeId() == 4) {
                            Glide.with(ChargingLogsActivity.this).asGif().load(R.drawable.auto_stop_charging).into(notConnected);
                        } else if (transactionDetails.getVehicleTypeId() == 2) {
                            Glide.with(ChargingLogsActivity.this).asGif().load(R.drawable.bus_stop_charging).into(notConnected);
                        } else {
                            Glide.with(ChargingLogsActivity.this).asGif().load(R.drawable.charging_status_disconnected).into(notConnected);
                        }
                        stopReading.setText(transactionDetails.getStopMeterReading());
                        startReading.setText(transactionDetails.getStartMeterReading());
                        amount.setText(transactionDetails.getAmount());
                        batteryPercent.setText(transactionDetails.getSOC() > 0 ? transactionDetails.getSOC() + "%" : "--");
                        if (!isAcConnector) batteryPercent.setVisibility(View.VISIBLE);
                        battery.setText(transactionDetails.getSOC() > 0 ? ("" + transactionDetails.getSOC()) + "%" : "--");
                        powerconsumed.setText("" + transactionDetails.getConsumed() + " ");

                        if (transactionDetails.getSOC() > transactionDetails.getIntialSoc()) {
                            int charged_bat = transactionDetails.getSOC() - transactionDetails.getIntialSoc();
                            batteryChargedPercent.setText(charged_bat > 0 ? ("" + charged_bat) + "%" : "--");
                        }
                        startMeter.setText(getString(R.string.startmeterreading) + " (" + transactionDetails.getUnit() + ")");
                        stopMeter.setText(getString(R.string.stopmeterreading) + " (" + transactionDetails.getUnit() + ")");
                        // Stop is disabled and greyed while the charger is offline, so no stop
                        // command can be sent from this state.
                        stop.setClickable(false);
                        stop.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));

                    }
                    // Booking mode 3 keeps extend hidden in both the connected and the offline
                    // branches.
                    if (transactionDetails.getBookingModeId() == 3) {
                        extendBookingBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Flag = 0;
                }

            }
        });

    }

    /**
     * Checks whether a stop sent by stopchargeEMPS has been accepted. Accepted shows the finished
     * buttons and the review dialog; any other status schedules another check 15 s later on
     * stopSeviceHandler.
     */
    public void emspstopStatus() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(ChargingLogsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {

                        return EVSPSingleton.getRestApi().emspstopStatus(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                JsonObject parms = response.body();
                                // A missing Status key throws into the catch, which shows the oops
                                // toast and schedules no further check.
                                String status = parms.get("Status").getAsString();
                                if (status != null && !status.isEmpty() && status.trim().equalsIgnoreCase("Accepted")) {
                                    EVSPSingleton.getInstance().showToast(R.string.charging_stop);
                                    goToHomeLogs.setVisibility(View.VISIBLE);
                                    viewDetails.setVisibility(View.VISIBLE);
                                    extendBookingBtn.setVisibility(View.GONE);
                                    reviewDialog();
                                    stop_reason_ll.setVisibility(View.VISIBLE);
                                    // Uses the stop reason from the last detail response. Polling
                                    // was cleared when the stop was accepted, so that response can
                                    // predate the stop.
                                    stop_reason.setText(transactionDetails.getStopReason());
                                } else {
                                    // Retries every 15 s until the status reads Accepted, with no
                                    // limit. These retries run on stopSeviceHandler, which is
                                    // cleared in onDestroy.
                                    stopSeviceHandler.postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    emspstopStatus();
                                                }
                                            },
                                            15000);
                                }
                            } else {
                                if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns text such as "1 hr 20 mins" into seconds by rewriting it as an ISO-8601 duration: "PT1
     * hr 20 mins", then "PT1H20 mins", then "PT1H20M", which Duration.parse reads as 4800 s. Any
     * word left unconverted, or an empty input that leaves only "PT", makes Duration.parse throw
     * DateTimeParseException, and callers catch it.
     */
    public String getDuration(String expr) {
        expr = "PT" + expr;
        // Each pattern also removes the spaces around its unit, and plural forms match too, so "2
        // hours 5 mins" becomes "PT2H5M".
        expr = expr.replaceAll("\\s*(hour|hr)s?\\s*", "H");
        expr = expr.replaceAll("\\s*mins?\\s*", "M");
        expr = expr.replaceAll("\\s*secs?\\s*", "S");
        Duration duration = Duration.parse(expr);
        long seconds = duration.getSeconds();
        System.out.println(seconds);
        return String.valueOf(seconds);
    }

    /**
     * EMSP detail fetch. It fills the readings, the current meter reading and the start time, and
     * ends polling once the stop status is set. UniqueId is sent only when it is neither null nor
     * empty.
     */
    public void getEMSPTransactionDetail() {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", bookingId);
        if (UniqueID != null && !UniqueID.isEmpty()) {
            params.addProperty("UniqueId", UniqueID);
        }
        BackgroundWorker.createWithMessage(ChargingLogsActivity.this, "", new BackgroundWorker.TaskHandler<Response<TransactionDetails>>() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<TransactionDetails> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().getEMSPTransactionDetail(params).execute();
            }

            @Override
            public void onSuccess(Response<TransactionDetails> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        transactionDetails = response.body();
                        TransactionId = String.valueOf(transactionDetails.getTransactionId());
                        time.setText(transactionDetails.getChargingTime());
                        batteryPercent.setText(transactionDetails.getSOC() > 0 ? ("" + transactionDetails.getSOC()) + "%" : "--");
                        powerconsumed.setText("" + transactionDetails.getConsumed() + " ");
                        startReading.setText(transactionDetails.getStartMeterReading());
                        stopReading.setText(transactionDetails.getStopMeterReading());
                        amount.setText(transactionDetails.getAmount());
                        // Unlike chargingdetail, this path shows the battery label whatever the
                        // connector type.
                        batteryPercent.setVisibility(View.VISIBLE);
                        battery.setText(transactionDetails.getSOC() > 0 ? ("" + transactionDetails.getSOC()) + "%" : "--");

                        currentMeterReading.setText(transactionDetails.getCurrentMeterReading());
                        chargingStartTime.setText(transactionDetails.getChargingStartTime());
                        // Once the current meter exceeds the start meter, for example 1250 against
                        // 1200, polling slows to one tick every 45 s. Both readings must be
                        // integer strings: "1250.5" throws NumberFormatException into the catch,
                        // which skips the stop-status check for that response.
                        if (Integer.parseInt(transactionDetails.getCurrentMeterReading()) > Integer.parseInt(transactionDetails.getStartMeterReading())) {
                            timeinterval = 30;
                        }
                        // When isoCPIStopStatus is true, the session is treated as stopped:
                        // fetching is switched off and the finished buttons appear.
                        if (transactionDetails.isoCPIStopStatus()) {
                            callAPi = false;
                            Flag = 1;
                            start.setVisibility(View.GONE);
                            stop.setVisibility(View.GONE);
                            fullcharge.setVisibility(View.VISIBLE);
                            chargingprogress.setVisibility(View.GONE);
                            goToHomeLogs.setVisibility(View.VISIBLE);
                            viewDetails.setVisibility(View.VISIBLE);
                            extendBookingBtn.setVisibility(View.GONE);
                            try {
                                // Clearing the handler also drops the tick mrunnable already
                                // reposted, so no further tick runs until onResume posts one, and
                                // that tick then finds callAPi false.
                                handler.removeCallbacksAndMessages(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EVSPSingleton.getInstance().showToast(R.string.charging_stop);
                        } else {
                            callAPi = true;
                        }
                    } else {
                        // A non-OK code is handled as in chargingdetail: a toast, then polling
                        // stops with fetching still enabled.
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        callAPi = true;
                        try {
                            handler.removeCallbacksAndMessages(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception e) {
                    Flag = 0;
                }
            }
        });

    }

    /**
     * Builds a FeedbackModel for the station from the text and four ratings, with fixed status,
     * action and category ids and single-space placeholders for the text fields the dialog doesn't
     * collect, and posts it. The user, creator and organisation ids are parsed from preference
     * strings with Integer.parseInt.
     */
    public void postFeedbackReview(final String review, final float overallExperience, final float timelyResponse, final float customerRating, final float overallSatisfaction) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // Timestamp at minute precision in the device's default time zone.
                String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                final FeedbackModel feedbackModel = new FeedbackModel();
                feedbackModel.setStatusID(1);
                feedbackModel.setActionID(0);
                feedbackModel.setCreatedOn(currentDateTimeString);
                feedbackModel.setReferenceId(stationID);
                feedbackModel.setFeedBackCategoryId(4);
                feedbackModel.setName(" ");
                feedbackModel.setEmail(" ");
                feedbackModel.setReview(review);
                feedbackModel.setSuggestion(" ");
                feedbackModel.setTitle(" ");
                feedbackModel.setOverallExperience(overallExperience);
                feedbackModel.setTimelyResponse(timelyResponse);
                feedbackModel.setCustomerRating(customerRating);
                feedbackModel.setOverallSatisfaction(overallSatisfaction);
                feedbackModel.setUserId(Integer.parseInt(PrefrenencesManager.getInstance(ChargingLogsActivity.this).getEmpID()));
                feedbackModel.setCreatedBy(Integer.parseInt(PrefrenencesManager.getInstance(ChargingLogsActivity.this).getEmpID()));
                feedbackModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(ChargingLogsActivity.this).getOrganizationId()));

                BackgroundWorker.createWithTitleRes(ChargingLogsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().postFeedbackDetail(feedbackModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response != null) {
                                // Any non-OK code shows the code and message and leaves the dialog
                                // open.
                                if (response.code() != Constants.RESULT_OK) {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                    return;
                                }
                                // A positive integer body counts as saved and closes the dialog;
                                // zero or a negative value shows the oops toast and leaves the
                                // dialog open so the user can send again.
                                if (response.body().getAsInt() > 0) {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.feedbackSuccess));
                                    reviewDialog.dismiss();
                                    return;
                                }
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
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
    public void onBackPressed() {
        super.onBackPressed();
        // Polls are cleared as Back leaves the screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        // Start only swaps visibility; no request is sent.
        if (view == start) {
            Flag = 0;
            stop.setVisibility(View.VISIBLE);
            payBalance.setVisibility(View.GONE);
            chargingprogress.setVisibility(View.VISIBLE);
            stopcharge.setVisibility(View.GONE);
            start.setVisibility(View.GONE);
        }
        if (view == stop) {
            // Stop is disabled and greyed at once so a second tap can't send another command.
            // After 40 s it is enabled again if the last response still shows the charger as not
            // Closed, so the user can retry. That runnable is queued on the button, so clearing
            // the handler doesn't cancel it.
            stop.setClickable(false);
            EVSPSingleton.getInstance().showToast("Stopping command initiated. It may take a minute depending upon your network");
            stop.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
            extendBookingBtn.setVisibility(View.GONE);
            stop.postDelayed(new Runnable() {
                public void run() {
                    if (transactionDetails != null && transactionDetails.getChargerStatus() != null && !transactionDetails.getChargerStatus().equalsIgnoreCase("Closed")) {
                        stop.setClickable(true);
                        setStopBtnBackground();
                    }
                }
            }, 40000);
            // A stop needs a positive transaction id from an earlier fetch; without one only a
            // toast is shown. The request goes to the EMSP or the standard endpoint depending on
            // the party id.
            if (transactionDetails != null && transactionDetails.getTransactionId() != null && transactionDetails.getTransactionId() > 0) {
                stopcharge.setVisibility(View.VISIBLE);
                if (transactionDetails.getVehicleTypeId() == 3) {
                    stopcharge.setImageDrawable(getResources().getDrawable(R.drawable.scooter_stop_charging, null));
                } else if (transactionDetails.getVehicleTypeId() == 4) {
                    stopcharge.setImageDrawable(getResources().getDrawable(R.drawable.auto_stop_charging, null));
                } else if (transactionDetails.getVehicleTypeId() == 2) {
                    stopcharge.setImageDrawable(getResources().getDrawable(R.drawable.bus_stop_charging, null));
                } else {
                    stopcharge.setImageDrawable(getResources().getDrawable(R.drawable.charging_stop, null));
                }
                chargingprogress.setVisibility(View.GONE);
                if (chargerBookingDetailsModel.getPartyId().length() > 0)
                    stopchargeEMPS();
                else
                    stopcharge();
            } else
                EVSPSingleton.getInstance().showToast(R.string.noTransactionIdRecieved);
        }

        if (view == unlockCharger) {
            // Greyed and unclickable until the unlock flow finishes; enableUnlockButton or the 15
            // s timer in responseStatusUnlock restores it.
            unlockCharger.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
            unlockCharger.setClickable(false);
            unlock();
        }
        if (view == goToHomeLogs) {
            Intent i;
            if (Constants.isGoogleMap) {
                i = new Intent(this, MapsActivity.class);
            } else {
                i = new Intent(this, MapsActivity.class);
            }

            // CLEAR_TOP with finish makes the map the screen the user returns to, and drops this
            // one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);
        }
        if (view == viewDetails) {
            getEMSPBookingView();
        }
        if (view == extendBookingBtn) {
            getExtendBookingSlot();
            // Disabled until the slot request is answered or fails, so a second tap can't send a
            // duplicate request.
            extendBookingBtn.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        // Picks the theme colour: Blue, Mobilane and IOCL map to their own colours, and any other
        // value maps to green.
        int colorCode = PrefrenencesManager.getInstance(this).getThemeColor().equals("Blue") ? getResources().getColor(R.color.blue, null) : PrefrenencesManager.getInstance(this).getThemeColor().equals("Mobilane") ? getResources().getColor(R.color.Mobilane, null) : PrefrenencesManager.getInstance(this).getThemeColor().equals("IOCL") ? getResources().getColor(R.color.iocl_button_theme, null) : getResources().getColor(R.color.green, null);
        // Each of four icons is wrapped and tinted with that colour in turn, reusing the one
        // local.
        Drawable drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_clock));
        DrawableCompat.setTint(drawable, colorCode);
        drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_charging_energy_consumed));
        DrawableCompat.setTint(drawable, colorCode);
        drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_meter));
        DrawableCompat.setTint(drawable, colorCode);
        drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.ic_rupee));
        DrawableCompat.setTint(drawable, colorCode);

        //### Creating Acitivity layout ###//
        setContentView(R.layout.activity_charging_logs);
        // getSupportActionBar is used without a null check, so the theme must supply an action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.charginglog);

        stopcharge = findViewById(R.id.stopchargeing);
        fullcharge = findViewById(R.id.fullchargeing);
        payBalance = findViewById(R.id.paybalanaceamt);
        goToHomeLogs = findViewById(R.id.goToHomeLogs);
        extendBookingBtn = findViewById(R.id.extendBooking);
        viewDetails = findViewById(R.id.viewDetails);

        chargingprogress = findViewById(R.id.chargingprogress);
        chargingStatus = findViewById(R.id.chargingstatustxt);
        idTag = findViewById(R.id.idtagtxt);
        startReading = findViewById(R.id.startmeterreadingtxt);
        stopReading = findViewById(R.id.stopmeterreadingtxt);
        logs = findViewById(R.id.linerlayoutchargelog);
        stop_reason = findViewById(R.id.stop_reason);
        reaming_time = findViewById(R.id.reaming_time);
        stop_reason_ll = findViewById(R.id.stop_reason_ll);
        batteryPercent = findViewById(R.id.batteryPercentage);
        batteryPercentLL = findViewById(R.id.batteryPercentageLL);
        batteryChargedLL = findViewById(R.id.batteryChargedLL);
        currentMeterReadingLL = findViewById(R.id.currentMeterReadingLL);
        currentReadingBorderLL = findViewById(R.id.currentReadingBorderLL);
        energyConsumeLL = findViewById(R.id.energyConsumeLL);
        chargingStartTimeLL = findViewById(R.id.chargingStartTimeLL);
        chargingStartTimeBorderLL = findViewById(R.id.chargingStartTimeBorderLL);
        stopMeter = findViewById(R.id.stopMeter);
        startMeter = findViewById(R.id.startMeter);
        currentMeterReading = findViewById(R.id.currentMeterReading);
        chargingStartTime = findViewById(R.id.chargingStartTime);

        battery = findViewById(R.id.batterypercent);
        unlockCharger = findViewById(R.id.unlockchrglog);
        unlockCharger.setOnClickListener(this);
        constraintLayout = findViewById(R.id.constraintLayoutchargelog);
        swipeView = findViewById(R.id.swipe_view);
        startMeterLL = findViewById(R.id.startMeterLL);
        stopMeterLL = findViewById(R.id.stopMeterLL);
        stopMeterBoderLL = findViewById(R.id.stopMeterBoderLL);
        startMeterBoderLL = findViewById(R.id.startMeterBoderLL);
        notConnected = findViewById(R.id.notConnected);
        disconnectedLL = findViewById(R.id.disconnectedLL);
        chargingLogsDetails = findViewById(R.id.chargingLogsDetails);
        totalAmountLL = findViewById(R.id.totalAmountLL);
        powerconsumed = findViewById(R.id.kwhconsumedtxt);
        batteryChargedPercent = findViewById(R.id.batteryChargedPercent);
        time = findViewById(R.id.chargingtimetxt);
        amount = findViewById(R.id.amount);


        lidtag = findViewById(R.id.linearLayoutidtag);
        lnote = findViewById(R.id.linearLayoutnote);
        start = findViewById(R.id.startcharglog);
        stop = findViewById(R.id.stopchrglog);

        charging_time_progress = findViewById(R.id.charging_time_progress);
        time_remaing_ll = findViewById(R.id.time_remaing_ll);
        charging_start_time = findViewById(R.id.charging_start_time);
        charging_end_time = findViewById(R.id.charging_end_time);

        start.setOnClickListener(this);
        stop.setOnClickListener(this);
        goToHomeLogs.setOnClickListener(this);
        viewDetails.setOnClickListener(this);
        extendBookingBtn.setOnClickListener(this);
        if (PrefrenencesManager.getInstance(this).getCorporateID() <= 0) {
            boolean extendBooking = PrefrenencesManager.getInstance(this).getExtendBooking();
        }
        extendBookingBtn.setVisibility(View.GONE);

        try {
            // If the booking extra is missing, this throws at the next line, leaving bookingId and
            // stationID at 0 and skipping the configuration load and the first fetch. The first
            // poll is still scheduled below because it sits outside this try.
            chargerBookingDetailsModel = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");
            idTag.setText(chargerBookingDetailsModel.getIdTag());


            if (chargerBookingDetailsModel.getChargingStationId() != null)
                stationID = chargerBookingDetailsModel.getChargingStationId();
            if (chargerBookingDetailsModel.getChargingStationBookingId() != null)
                bookingId = chargerBookingDetailsModel.getChargingStationBookingId();

            recieved_amount = chargerBookingDetailsModel.getPaymentRecieved();
            Log.e("BookingInTime.. ", chargerBookingDetailsModel.getBookingInTime() + " BookingOutTime " + chargerBookingDetailsModel.getBookingOutTime() + " Date " + chargerBookingDetailsModel.getDateForBooking());
            // Started before the first detail fetch, but nothing waits for it to finish.
            GetBookingConfigurationDetails(bookingId);

            // For EMSP bookings the layout first switches to show the current meter reading and
            // the charging start time, and hides the stop meter and total amount rows; then the
            // matching first fetch runs.
            EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
                @Override
                public void run() {
                    if (chargerBookingDetailsModel.getPartyId().length() > 0) {
                        currentMeterReadingLL.setVisibility(View.VISIBLE);
                        currentReadingBorderLL.setVisibility(View.VISIBLE);
                        chargingStartTimeBorderLL.setVisibility(View.VISIBLE);
                        chargingStartTimeLL.setVisibility(View.VISIBLE);
                        stopMeterLL.setVisibility(View.GONE);
                        totalAmountLL.setVisibility(View.GONE);
                        stopMeterBoderLL.setVisibility(View.GONE);
                        getEMSPTransactionDetail();
                    } else
                        chargingdetail();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // First tick 10 s out. onResume removes it and posts its own, so only one tick stays
            // pending.
            handler.postDelayed(mrunnable, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home menu is added only when Constants.isHomeIconShow is set.
        if (Constants.isHomeIconShow) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Also ends any pending EMSP stop-status recheck.
        stopSeviceHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home_btn) {
            Intent intent = new Intent(this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // setFlags replaces the three flags added above, so the intent carries only NEW_TASK
            // and CLEAR_TASK, which makes the map the only screen in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first guarantees a single pending poll, since onCreate already posted one.
        // After removeCallbacks, hasCallbacks is false, so a fresh poll is always posted 10 s out.
        // hasCallbacks needs API 29, so older versions skip it.
        handler.removeCallbacks(mrunnable);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !handler.hasCallbacks(mrunnable)) {
            try {
                handler.postDelayed(mrunnable, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling pauses while the screen is hidden, and onResume restarts it when the screen
        // returns. callAPi keeps its value across the pause, so an ended session stays ended.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes to ChargingBookingIdActivity with CLEAR_TOP rather than the default parent, and
        // clears polls first.
        Flag = 1;
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, ChargingBookingIdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int width;
        try {
            width = chargingprogress.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button's label decides what it does. If the label contains neither literal, the payment
     * screen opens for this booking id and this screen finishes; otherwise the booking details are
     * loaded. The label is set from R.string.view_details, so that string must contain one of the
     * literals for the details path to run.
     */
    public void payBalanceAmount(View view) {
        if (!payBalance.getText().toString().contains("View Details") && !payBalance.getText().toString().contains("विवरण देखें")) {
            Intent intent = new Intent(this, NotificationPayment.class);
            intent.putExtra("fromNotification", String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId()));
            intent.putExtra("fromOtherActivity", "ChargingLogsActivity");
            finish();
            startActivity(intent);
        } else {
            viewBookingDetailsById(chargerBookingDetailsModel.getChargingStationBookingId());
        }

    }

    /**
     * Runs after an unlock that returned a request id. It asks for that request's result, sending
     * the id under the key UniqueID, and on OK replaces the field with the response's UniqueId.
     */
    public void responseStatusUnlock() {
        final JsonObject params = new JsonObject();
        params.addProperty("UniqueID", UniqueID);
        BackgroundWorker.createWithTitleRes(ChargingLogsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                enableUnlockButton();
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().responseStatus(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonObject parms = response.body();
                        // A missing UniqueId or ResponseMessage key throws into the catch, which
                        // enables the button again.
                        UniqueID = parms.get("UniqueId").getAsString();
                        String ResponseMessage = parms.get("ResponseMessage").getAsString();
                        if (UniqueID != null) {
                            // Unlocked, NotSupported and UnlockFailed each end with a toast;
                            // Unlocked leaves the button disabled, the other two enable it again.
                            // Any other message re-enables it after 15 s so the user can try
                            // again. A null UniqueId skips all of this.
                            if (ResponseMessage.equalsIgnoreCase("Unlocked")) {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.Unlocked_Description));
                            } else {
                                if (ResponseMessage.equalsIgnoreCase("NotSupported")) {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NotSupported_Description));
                                    enableUnlockButton();
                                } else {
                                    if (ResponseMessage.equalsIgnoreCase("UnlockFailed")) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.UnlockFailed_Description));
                                        enableUnlockButton();
                                    } else {
                                        // The Timer runs on its own thread, so clickability is
                                        // restored by posting to the button. Only clickable
                                        // changes; the grey background set on the tap stays. The
                                        // task cancels its own timer so the timer thread ends
                                        // after this one run.
                                        Timer timer = new Timer();
                                        timer.schedule(new TimerTask() {

                                            @Override
                                            public void run() {
                                                unlockCharger.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        unlockCharger.setClickable(true);
                                                    }
                                                });
                                                timer.cancel(); //this will cancel the timer of the system.
                                            }
                                        }, 15000); // delay in milliseconds
                                    }
                                }
                            }
                        }

                    } else {
                        // Any non-OK code shows the code and message and enables the button again.
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                        enableUnlockButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    enableUnlockButton();
                }
            }
        });
    }

    private void enableUnlockButton() {
        // Green for the Green theme, blue for any other.
        unlockCharger.setBackground(getResources().getDrawable(PrefrenencesManager.getInstance(ChargingLogsActivity.this).getThemeColor().equalsIgnoreCase("Green") ? R.drawable.round_green_button : R.drawable.rounded_btn_blue, null));
        unlockCharger.setClickable(true);
    }

    /**
     * Builds a fresh feedback dialog on every call and keeps it in reviewDialog, which
     * postFeedbackReview dismisses on success. It also hides the remaining-time row and shows the
     * stop reason. chargingdetail's finished state and emspstopStatus's accepted path both call
     * it, and transactionDetails must be non-null by then.
     */
    public void reviewDialog() {
        time_remaing_ll.setVisibility(View.GONE);
        stop_reason.setText(transactionDetails.getStopReason());

        // Colour applied to the filled star layers of all four rating bars.
        int selectionColor = Color.parseColor("#3bbe01");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.review_layout_after_charging_session, null);
        // Not cancelable, so only Submit with a successful post, or Later, closes it.
        builder.setCancelable(false);
        builder.setView(customView);
        EditText review;
        Button submit;
        Button back;

        review = customView.findViewById(R.id.Review);
        RatingBar OverallExperience = customView.findViewById(R.id.OverallExperience);
        RatingBar TimelyResponse = customView.findViewById(R.id.TimelyResponse);
        RatingBar OverallSatisfaction = customView.findViewById(R.id.OverallSatisfaction);
        RatingBar CustomerRating = customView.findViewById(R.id.CustomerRating);
        submit = customView.findViewById(R.id.SubmitFeedback);
        TextView timely_response_txt = customView.findViewById(R.id.timely_response_txt);
        LinearLayout statisfaction_customer_ll = customView.findViewById(R.id.statisfaction_customer_ll);
        back = customView.findViewById(R.id.later);

        reviewDialog = builder.create();
        // A transparent window background lets the custom layout's own shape show at the edges.
        reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The casts need each RatingBar's progress drawable to be a LayerDrawable with at least
        // three layers. Layers 1 and 2 are tinted, and layer 0 keeps its default look.
        LayerDrawable stars = (LayerDrawable) OverallExperience.getProgressDrawable();
        LayerDrawable stars2 = (LayerDrawable) TimelyResponse.getProgressDrawable();
        LayerDrawable stars3 = (LayerDrawable) OverallSatisfaction.getProgressDrawable();
        LayerDrawable stars4 = (LayerDrawable) CustomerRating.getProgressDrawable();
        timely_response_txt.setVisibility(View.VISIBLE);
        TimelyResponse.setVisibility(View.VISIBLE);
        statisfaction_customer_ll.setVisibility(View.VISIBLE);

        stars.getDrawable(2).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(2).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        stars2.getDrawable(1).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        stars3.getDrawable(2).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        stars3.getDrawable(1).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        stars4.getDrawable(2).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);
        stars4.getDrawable(1).setColorFilter(selectionColor, PorterDuff.Mode.SRC_ATOP);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in this order, and the first missing field shows its toast and stops the
                // submit; a rating of 0 means no star was picked.
                if (review.getText().toString().isEmpty()) {
                    EVSPSingleton.getInstance().showToast("Please enter review");
                } else if (OverallExperience.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate us");
                } else if (TimelyResponse.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate timely response");
                } else if (OverallSatisfaction.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate over all satisfacrion");
                } else if (CustomerRating.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate cusetomer service");
                } else {
                    // The arguments follow postFeedbackReview's parameter order, where
                    // customerRating comes before overallSatisfaction.
                    postFeedbackReview(review.getText().toString(), OverallExperience.getRating(), TimelyResponse.getRating(), CustomerRating.getRating(), OverallSatisfaction.getRating());
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Later closes the dialog without sending anything.
                reviewDialog.dismiss();
            }
        });
        reviewDialog.show();
    }

    /**
     * Theme background used whenever stop becomes clickable again: "i" gets the grey gradient, and
     * any theme not listed gets blue.
     */
    public void setStopBtnBackground() {
        if (PrefrenencesManager.getInstance(ChargingLogsActivity.this).getThemeColor().equals("Green")) {
            stop.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
        } else if (PrefrenencesManager.getInstance(ChargingLogsActivity.this).getThemeColor().equals("IOCL")) {
            stop.setBackground(getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
        } else if (PrefrenencesManager.getInstance(ChargingLogsActivity.this).getThemeColor().equals("Mobilane")) {
            stop.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
        } else if (PrefrenencesManager.getInstance(ChargingLogsActivity.this).getThemeColor().equals("i")) {
            stop.setBackground(getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
        } else {
            stop.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue, null));
        }
    }

    /**
     * Standard stop. It sends the transaction id as text under TranscationId along with BookingId,
     * and stores the response's UniqueId, which the detail fetch sends from then on. Polling keeps
     * running, and a later detail response carrying a stop meter reading shows that the session
     * has ended.
     */
    public void stopcharge() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("TranscationId", TransactionId);
                params.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(ChargingLogsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {

                        return EVSPSingleton.getRestApi().stopcharge(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                JsonObject parms = response.body();
                                String ResponseMessage = parms.get("ResponseMessage").getAsString();
                                // A missing UniqueId or ResponseMessage key throws into the catch,
                                // which shows the oops toast.
                                UniqueID = parms.get("UniqueId").getAsString();
                                // The server's message is shown only when no request id came back.
                                if (UniqueID.isEmpty() && ResponseMessage.length() > 0) {
                                    EVSPSingleton.getInstance().showToast(ResponseMessage);
                                }
                            } else {
                                if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    }
                });
            }
        });
    }

    /**
     * EMSP stop. It sends the transaction id as a number with BookingId. Accepted clears the
     * polling handler and starts the 15 s status checks in emspstopStatus; any other status is
     * shown as a toast.
     */
    public void stopchargeEMPS() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("TransactionId", Long.parseLong(TransactionId));
                params.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(ChargingLogsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().emspStopCharging(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                JsonObject parms = response.body();
                                String status = parms.get("Status").getAsString();
                                if (status != null && !status.isEmpty() && status.equalsIgnoreCase("Accepted")) {
                                    EVSPSingleton.getInstance().showToast(R.string.wait_for_response);
                                    // Polling stops here because the status checks now decide when
                                    // the session has ended. callAPi stays true, so onResume would
                                    // start polling again.
                                    handler.removeCallbacksAndMessages(null);
                                    stopSeviceHandler.postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    emspstopStatus();
                                                }
                                            },
                                            15000);
                                } else {
                                    EVSPSingleton.getInstance().showToast(status);
                                }
                            } else {
                                if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks the server to unlock this booking's connector. A non-empty UniqueId hands over to
     * responseStatusUnlock for the result; an empty one shows the server's message. Every path
     * other than that handover enables the button again.
     */
    public void unlock() {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(ChargingLogsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        enableUnlockButton();
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().unlock(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                JsonObject parms = response.body();
                                String ResponseMessage = parms.get("ResponseMessage").getAsString();
                                UniqueID = parms.get("UniqueId").getAsString();
                                if (UniqueID.length() > 0) {
                                    responseStatusUnlock();
                                } else {
                                    EVSPSingleton.getInstance().showToast(ResponseMessage);
                                    enableUnlockButton();
                                }

                            } else {
                                if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                                enableUnlockButton();
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            enableUnlockButton();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads one booking's details and opens BookingDetailsActivity with them. The booking id is
     * sent under the CreatedBy key, with ActionID 2, StatusID 1 and the first page of
     * Constants.pageSizeValue rows.
     */
    public void viewBookingDetailsById(Integer bookingId) {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        Integer StatusId = 1;
        params.addProperty("StatusID", StatusId);
        params.addProperty(Constants.currentPage, 1);
        params.addProperty(Constants.pageSize, Constants.pageSizeValue);
        params.addProperty("CreatedBy", bookingId);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(ChargingLogsActivity.this, getResources().getString(R.string.onError), Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ViewBookingDetailsById(params).execute();
            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> response) {
                try {

                    if (response.code() == Constants.RESULT_OK) {
                        // The local variable shadows the field, so the field keeps the booking
                        // passed in the intent.
                        ChargerBookingDetailsModel chargerBookingDetailsModel = response.body();
                        if (chargerBookingDetailsModel != null) {
                            Intent i = new Intent(ChargingLogsActivity.this, BookingDetailsActivity.class);
                            i.putExtra("bookingdetails", chargerBookingDetailsModel);
                            startActivity(i);
                        } else {
                            Toast.makeText(ChargingLogsActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            Toast.makeText(ChargingLogsActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ChargingLogsActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
