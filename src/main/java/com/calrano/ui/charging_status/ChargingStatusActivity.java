/*
 * Shows the live state of one charging session and lets the user stop it, unlock the connector,
 * extend the booking, pay a balance and leave feedback. The booking comes in as a serializable
 * intent extra. Its ids drive a poll that a Handler repeats every 10 seconds while the activity is
 * resumed. Each reply is stored in transactionDetails, and the image, meter, SOC, time and button
 * views are redrawn from it. Stop and unlock replies store a uniqueId that later polls send back.
 * Once a reply carries a stop meter reading, polling stops, a feedback dialog may open, and the
 * payment or unlock buttons are chosen from the final amount and the corporate configuration
 * flags.
 */
package com.calrano.ui.charging_status;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.PaymentGateway.NotificationPayment;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingDetailsActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ExtendBookingSlot;
import com.calrano.model.FeedbackModel;
import com.calrano.model.TransactionDetails;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.BottomSheetFragment;
import com.google.android.material.snackbar.Snackbar;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.ui.binding.ChargingStatusBinding;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Activity to show the status of charging session
 */

public class ChargingStatusActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View binding inflated in onCreate. Every UI update and every button check in onClick goes
     * through it, so it must be set before the first poll reply arrives.
     */
    public ChargingStatusBinding binding;
    /**
     * Latest poll reply, or null until the first successful poll. The stop button handler checks
     * it for null before it reads the transaction id or the charger status.
     */
    public TransactionDetails transactionDetails;
    /**
     * Booking passed in by the caller. The default instance is replaced in onCreate by the intent
     * extra, which may be null when the extra is absent.
     */
    public ChargerBookingDetailsModel bookingDetails = new ChargerBookingDetailsModel();
    /**
     * Booking id sent with the poll, stop, unlock and extend requests. It stays 0 when the extra
     * is missing or has no booking id.
     */
    public int bookingId = 0;
    /**
     * uniqueId starts null and is filled from stop and unlock replies; once set, every later poll
     * includes it. chargingDurationMinutes holds the booked span as text and is parsed as an
     * integer for the progress bar maximum.
     */
    public String uniqueId, chargingDurationMinutes;
    /**
     * Charging station id from the booking. It is used as the feedback reference and is passed to
     * the extend-booking sheet.
     */
    public int chargingStationId = 0;
    public double balanceAmount = 0;
    public double paymentReceived= 0;

    /**
     * Kept so updateChargingViews can avoid stacking a second feedback dialog while one is
     * showing, and so the feedback post can dismiss it after success.
     */
    public AlertDialog feedbackDialog;

    /**
     * Handler created on the thread that builds the activity, the main thread, so refreshRunnable
     * runs there and may touch views directly.
     */
    public final Handler handler = new Handler();
    /**
     * Poll loop body. It reposts itself at the end whatever happened, so the loop only ends when
     * callbacks are removed in onPause, onDestroy, onResume or updateChargingViews.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With no network the poll is skipped and a toast is shown instead, but the next
                // attempt is still scheduled 10 seconds later.
                if (AppUtils.isNetworkAvailable(ChargingStatusActivity.this))
                    chargingdetail();
                else {
                    String stringValue = getResources().getString(R.string.check_internet_message);
                    EVSPSingleton.getInstance().showToast(stringValue);
                }
            } catch (Exception e) {
                // Any exception from the check or the request setup is swallowed, so the repost
                // below still happens.
                e.printStackTrace();
            }
            // Reschedules the next poll 10000 ms (10 seconds) from now. Because this runs after
            // the try, a failing poll never breaks the loop.
            handler.postDelayed(refreshRunnable, 10000);
        }
    };

    /**
     * Wraps the base context with the stored locale before any resources are loaded, so every
     * string in this screen uses the chosen language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the binding is inflated so the inflated views pick up the
        // theme's attributes.
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(ChargingStatusActivity.this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = ChargingStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().hide();
        // The extend button is hidden for corporate users (corporate id above 0) and whenever the
        // extend-booking preference is off. It is shown only when both conditions pass.
        if(PrefrenencesManager.getInstance(this).getCorporateID() > 0 || !PrefrenencesManager.getInstance(this).getExtendBooking()){
            binding.extendBookingButton.setVisibility(View.GONE);
        } else{
            binding.extendBookingButton.setVisibility(View.VISIBLE);
        }

        // A static configuration flag decides whether the meter reading block is visible at all.
        // Poll replies still fill its texts either way.
        if (ConfigurationSetting.ShowMeterReadingOnChargingStatus) {
            binding.meterReadingLayout.setVisibility(View.VISIBLE);
        } else {
            binding.meterReadingLayout.setVisibility(View.GONE);
        }

        try {
            // If the extra is missing this yields null, and the null check below then throws. The
            // catch skips the id copies and the first post, but onResume still starts polling with
            // bookingId 0.
            bookingDetails = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");

            // Boxed ids are checked for null so a missing id leaves the field at its default of 0
            // instead of throwing on unboxing.
            if (bookingDetails.getChargingStationId() != null) {
                chargingStationId = bookingDetails.getChargingStationId();
            }

            if (bookingDetails.getChargingStationBookingId() != null) {
                bookingId = bookingDetails.getChargingStationBookingId();
            }

            paymentReceived= bookingDetails.getPaymentRecieved();

            // Schedules a first poll after 100 ms. onResume, which follows onCreate, removes it
            // and reposts at 1000 ms, so in practice the first poll runs about a second after the
            // screen resumes.
            handler.postDelayed(refreshRunnable, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Colors of UI components changes as per theme.
        setViewThemeColor();

        // button click listeners
        binding.backButton.setOnClickListener(this);
        // All buttons share this activity as listener, and onClick tells them apart by comparing
        // the clicked view with each binding field.
        binding.extendBookingButton.setOnClickListener(this);
        binding.backToMapButton.setOnClickListener(this);
        binding.viewBookingDetailsButton.setOnClickListener(this);
        binding.payBalanceButton.setOnClickListener(this);
        binding.stopChargingButton.setOnClickListener(this);
        binding.homeButton.setOnClickListener(this);
        binding.unlockButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first guarantees a single pending poll, whether this is the first resume or a
        // return from pause.
        handler.removeCallbacks(refreshRunnable);
        // hasCallbacks exists only from API level 29 (Q), so the version test short-circuits
        // before it on older devices. Since callbacks were just removed, the post happens on every
        // version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !handler.hasCallbacks(refreshRunnable)) {
            try {
                handler.postDelayed(refreshRunnable, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler. This stops the
        // poll loop while the screen is not visible, and onResume restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared again on destroy so no queued poll runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // The checks below are separate ifs, not else-ifs, but since each compares against a
        // different view, at most one matches per click.
        if (v == binding.backButton) {
            finish();
        }
        if (v == binding.homeButton) {
            // Both the home and back-to-map buttons open the map with CLEAR_TOP, so an existing
            // map instance is brought forward and the activities above it are closed. This one is
            // finished before the launch.
            Intent mapsIntent = new Intent(ChargingStatusActivity.this, MapsActivity.class);
            mapsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(mapsIntent);
        }
        if (v == binding.extendBookingButton) {
            getExtendBookingSlot();
            // Re-enabled once the slot request is answered or fails, so a second tap cannot start
            // another slot request meanwhile.
            binding.extendBookingButton.setEnabled(false);
        }
        if (v == binding.viewBookingDetailsButton) {
            // The booking id is read from the intent booking, not from the bookingId field, and is
            // passed as the request's CreatedBy value.
            viewBookingDetailsById(bookingDetails.getChargingStationBookingId());
        }
        if (v == binding.payBalanceButton) {
            // This leaves the screen: payTotalBalanceAmount finishes the activity before it opens
            // the payment screen.
            payTotalBalanceAmount(binding.payBalanceButton);
        }
        if (v == binding.backToMapButton) {
            Intent mapsIntent = new Intent(ChargingStatusActivity.this, MapsActivity.class);
            mapsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(mapsIntent);
        }
        if (v == binding.stopChargingButton) {
            // The button is made unclickable at once so repeated taps cannot send several stop
            // commands while the first one is in flight.
            binding.stopChargingButton.setClickable(false);
            EVSPSingleton.getInstance().showToast("Stopping command initiated. It may take a minute depending upon your network");
            // A grey background marks the pending stop, and the extend button is hidden because an
            // extension no longer applies once stopping starts.
            binding.stopChargingButton.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
            binding.extendBookingButton.setVisibility(View.GONE);
            // After 40 seconds the button becomes clickable again, but only if the last poll
            // reported a charger status other than Closed. The check uses whatever poll reply is
            // current at that moment, not the one seen at tap time.
            binding.stopChargingButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(transactionDetails != null && transactionDetails.getChargerStatus() != null && !transactionDetails.getChargerStatus().equalsIgnoreCase("Closed")){
                        binding.stopChargingButton.setClickable(true);
                    }
                }
            }, 40000);
            // A stop command needs a positive transaction id from a poll. Without one, only a
            // toast is shown and no request is sent.
            if (transactionDetails != null && transactionDetails.getTransactionId() != null && transactionDetails.getTransactionId() > 0) {
                binding.stopChargingButton.setVisibility(View.VISIBLE);
                // Vehicle type 3 maps to the scooter images, 4 to auto and 2 to bus, and any other
                // id to the generic stop image. updateChargingIcon uses the same mapping.
                if (transactionDetails.getVehicleTypeId() == 3) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.scooter_stop_charging, null));
                } else if (transactionDetails.getVehicleTypeId() == 4) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.auto_stop_charging, null));
                } else if (transactionDetails.getVehicleTypeId() == 2) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.bus_stop_charging, null));
                } else {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.charging_stop, null));
                }
                // The icon is switched before the reply arrives. The next poll redraws it from the
                // real charger and connector status.
                stopcharge();
            } else {
                EVSPSingleton.getInstance().showToast(R.string.noTransactionIdRecieved);
            }
        }
        if (v == binding.unlockButton) {
            // Unlock is sent as soon as the button is tapped. Its result comes back as a uniqueId
            // that responseStatusUnlock then queries.
            unlock();
        }
    }

    /**
     * This function gets the details of bookings which are done for electric vehicles charging
     */
    public void chargingdetail() {
        // BookingId is always sent. UniqueId is added only after a stop or unlock reply has set
        // it, so early polls carry the booking id alone.
        JsonObject params = new JsonObject();
        params.addProperty("BookingId", bookingId);
        if (uniqueId != null) {
            params.addProperty("UniqueId", uniqueId);
        }
        // The worker runs doInBackground off the main thread and delivers onSuccess or onError
        // back for UI work. The empty message string is passed straight through.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<TransactionDetails>>() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<TransactionDetails> doInBackground() throws Exception {
                // execute() is the blocking Retrofit call, which is why it lives in
                // doInBackground.
                return EVSPSingleton.getRestApi().chargingdetail(params).execute();
            }

            @Override
            public void onSuccess(Response<TransactionDetails> apiResponse) {
                try {
                    // Only RESULT_OK is treated as data. Any other status code just shows the code
                    // and message, and the previous transactionDetails stays in place.
                    if (apiResponse.code() == Constants.RESULT_OK) {
                        transactionDetails = apiResponse.body();
                        // The icon is updated even for a Closed charger, while the detail views
                        // below are refreshed only when the status is not Closed.
                        updateChargingIcon();
                        try {
                            // Any connector type containing "AC" hides the SOC views. A null
                            // connector type throws here and is caught locally, so the rest of
                            // this reply is still applied.
                            if (transactionDetails.getConnectorType().contains("AC")) {
                                binding.currentSoc.setVisibility(View.INVISIBLE);
                                binding.socLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null charger status throws here and is caught by the outer catch. That
                        // poll's views are then left unchanged.
                        if (!transactionDetails.getChargerStatus().equalsIgnoreCase("Closed")) {
                            updateChargingViews();
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(
                                apiResponse.code() + " " + apiResponse.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This function change the charging UI as per vehicle type charge and connector status
     */
    public void updateChargingIcon() {
        // A Closed charger always shows a stopped image, chosen by vehicle type, with the
        // disconnected image for unknown types. Connector status is not consulted in that case.
        if (transactionDetails.getChargerStatus().equalsIgnoreCase("Closed")) {
            if (transactionDetails.getVehicleTypeId() == 3) {
                binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.scooter_stop_charging, null));
            } else if (transactionDetails.getVehicleTypeId() == 4) {
                binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.auto_stop_charging, null));
            } else if (transactionDetails.getVehicleTypeId() == 2) {
                binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.bus_stop_charging, null));
            } else {
                binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.charging_status_disconnected, null));
            }
        } else {
            if (transactionDetails.getVehicleTypeId() == 3) {
                // Per vehicle type, Faulted plays the fault GIF and Preparing shows the static
                // stop image. Any other connector status plays the live charging GIF through
                // Glide.
                if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                    Glide
                            .with(this)
                            .asGif()
                            .load(R.raw.scooter_fault_charging)
                            .into(binding.chargingImage);
                } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.scooter_stop_charging, null));
                } else {
                    Glide
                            .with(this)
                            .asGif()
                            .load(R.raw.scooter_live_charging)
                            .into(binding.chargingImage);
                }
            } else
            if (transactionDetails.getVehicleTypeId() == 4) {
                // For vehicle type 4 the SOC label is moved to the right half of the screen: left
                // margin = half the screen width + 25dp, top margin 10dp. For example, a 1080 px
                // wide screen gives a left margin of 540 px plus the 25dp pixel offset.
                DisplayMetrics displayMetrics= new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels / 2;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(width + getResources().getDimensionPixelOffset(R.dimen.dimen_25dp),
                        getResources().getDimensionPixelOffset(R.dimen.dimen_10dp), 0, 0);
                binding.currentSoc.setLayoutParams(params);
                if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                    Glide
                            .with(this)
                            .asGif()
                            .load(R.raw.auto_fault_charging)
                            .into(binding.chargingImage);
                } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.auto_stop_charging, null));
                } else {
                    Glide
                            .with(this)
                            .asGif()
                            .load(R.raw.auto_live_charging)
                            .into(binding.chargingImage);
                }
            } else
            if (transactionDetails.getVehicleTypeId() == 2) {
                if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                    Glide
                            .with(this)
                            .asGif()
                            .load(R.raw.bus_fault_charging)
                            .into(binding.chargingImage);
                } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.bus_stop_charging, null));
                } else  {
                    Glide
                            .with(this)
                            .asGif()
                            .load(R.raw.bus_live_charging)
                            .into(binding.chargingImage);
                }
            } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Available")) {
                binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.charging_stop, null));
            } else if (transactionDetails.getConnectorStatus().equalsIgnoreCase("Faulted")) {
                binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.charging_status_faulted, null));
            } else if(transactionDetails.getConnectorStatus().equalsIgnoreCase("Preparing")){
                binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.charging_stop, null));
            } else {
                Glide
                        .with(this)
                        .asGif()
                        .load(R.drawable.charging_progress)
                        .into(binding.chargingImage);
            }
            // An empty stop meter reading means the session is still running, so the image chosen
            // above stays. A null reading would throw and end the caller's handling of this reply.
            if (transactionDetails.getStopMeterReading().length() == 0) {
                return;
            } else {
                // A stop reading means charging has ended even though the charger is not Closed.
                // The stopped image, or the disconnected image for unknown types, then replaces
                // the one chosen above.
                if (transactionDetails.getVehicleTypeId() == 3) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.scooter_stop_charging, null));
                } else if (transactionDetails.getVehicleTypeId() == 4) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.auto_stop_charging, null));
                } else if (transactionDetails.getVehicleTypeId() == 2) {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.bus_stop_charging, null));
                } else {
                    binding.chargingImage.setImageDrawable(getResources().getDrawable(R.drawable.charging_status_disconnected, null));
                }
            }
        }
    }

    /**
     * This function update all the UI components of activity with respect to the value recieved from api
     */
    public void updateChargingViews() {
        try {
            // Marks a charging session as in progress in shared static state. It is set back to
            // false once a stop meter reading is seen below.
            Constants.isChargingSessionProgress = true;
            binding.chargingStationName.setText(bookingDetails.getChargingStationName());
            // The charger code and connector number come from the booking passed in, while
            // capacity, meter and amount fields come from the latest poll.
            binding.chargerCode.setText(bookingDetails.getChargerCode() + " (" + bookingDetails.getConnectorSequenceId() + ")");
            binding.connectorNumber.setText("" + bookingDetails.getConnectorSequenceId());
            binding.connectorTypeCapacity.setText(bookingDetails.getConnectorType() + ", " + transactionDetails.getConnectorCapacity() + " kW");
            binding.chargerCapacity.setText(transactionDetails.getConnectorCapacity() + " kW");
            binding.startMeterReading.setText(transactionDetails.getStartMeterReading());
            binding.stopMeterReading.setText(transactionDetails.getStopMeterReading());
            binding.chargingTime.setText(transactionDetails.getChargingTime());
            binding.energyConsumed.setText(transactionDetails.getConsumed() + " kW");
            binding.totalAmount.setText(Constants.rupeeText + transactionDetails.getAmount());
            // Both timestamps are parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as a time
            // only.
            binding.bookingEndTime.setText(EVSPSingleton.convertDateTimeToTime("yyyy-MM-dd HH:mm:ss", bookingDetails.getBookingOutDateTime()));
            binding.chargingStartTime.setText(EVSPSingleton.convertDateTimeToTime("yyyy-MM-dd HH:mm:ss", transactionDetails.getChargingStartTime()));
            chargingDurationMinutes = EVSPSingleton.dateTimeDifference(bookingDetails.getBookingInDateTime(),bookingDetails.getBookingOutDateTime());
            // The booked span and the elapsed charging time are both parsed as integers. Their
            // difference is integer-divided by 60 and the quotient is passed to TimeUnit as
            // minutes. For example, a quotient of 75 is shown as "01 Hr & 15 Min". A value that is
            // not numeric throws here, and the outer catch then skips every later update.
            Integer completedDuration = (Integer.parseInt(chargingDurationMinutes) - Integer.parseInt(AppUtils.getDuration(transactionDetails.getChargingTime()))) / 60;
            // Hours = minutes / 60 and minutes = the total minus whole hours times 60. For
            // example, 135 gives 2 hours and 135 - 120 = 15 minutes.
            String hms1 = String.format("%02d Hr & %02d Min", TimeUnit.MINUTES.toHours(completedDuration),
                    TimeUnit.MINUTES.toMinutes(completedDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(completedDuration)));
            binding.remainingTime.setText(hms1);

            binding.connectorStatus.setText(getResources().getString(R.string.Status) + " " + transactionDetails.getConnectorStatus());
            // The progress bar maximum is the booked span and its progress is the elapsed charging
            // time, both in the units returned by the two helpers.
            if (chargingDurationMinutes != null) {
                binding.chargingProgress.setMax(Integer.parseInt(chargingDurationMinutes));
            }
            binding.chargingProgress.setProgress(Integer.parseInt(AppUtils.getDuration(transactionDetails.getChargingTime())), true);
            // SOC texts change only when the current SOC is above the initial SOC, so a flat or
            // falling reading leaves the previous values on screen. For example, initial 20 and
            // current 45 show "45%" and "25 %".
            if (transactionDetails.getSOC() > (transactionDetails.getIntialSoc())) {
                int socDiff = transactionDetails.getSOC() - transactionDetails.getIntialSoc();
                binding.currentSoc.setText(transactionDetails.getSOC() > 0 ? transactionDetails.getSOC() + "%" : "--");
                binding.socGained.setText(socDiff > 0 ? socDiff + " %" : "--");
            }
            // Booking mode 3 never offers an extension, whatever the onCreate preference check
            // decided.
            if (transactionDetails.getBookingModeId() == 3) {
                binding.extendBookingButton.setVisibility(View.GONE);
            }
            if (!transactionDetails.getChargerStatus().equalsIgnoreCase("Closed")) {
                // true when the connector type contains "AC". The unlock button below is offered
                // only when this is false.
                boolean AcOrDc = transactionDetails.getConnectorType().contains("AC");
                // A non-empty stop meter reading marks the end of the session. Stop and extend
                // controls are hidden, and the pending poll is removed so no further refresh runs
                // until the next resume.
                if(transactionDetails.getStopMeterReading().length() != 0){
                    binding.extendBookingButton.setVisibility(View.GONE);
                    binding.stopChargingButton.setVisibility(View.GONE);
                    handler.removeCallbacks(refreshRunnable);
                    // Feedback is asked for only when it has not been given or declined yet, its
                    // dialog is not already open and the final total equals the payment received.
                    // Since polling stops just above, this runs on the refresh that first sees the
                    // stop reading, and again on the first one after each resume.
                    if(!Constants.isFeedBackSubmitted && (feedbackDialog == null || !feedbackDialog.isShowing()) && transactionDetails.getFinalTotalAmount() == transactionDetails.getPaymentRecieved()) {
                        reviewDialog();
                    }
                    // Cleared here so other screens that read the shared flag see that no session
                    // is running once the stop reading has arrived.
                    Constants.isChargingSessionProgress = false;
                    // A positive final total leads to one of four payment layouts. A total of 0 or
                    // less leads to the no-balance layout with an optional unlock.
                    if (transactionDetails.getFinalTotalAmount() > 0) {
                        // Corporate user on monthly billing without an authorization code: nothing
                        // is paid here, so the pay button is hidden and only back-to-map is
                        // offered.
                        if (!ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && ConfigurationSetting.Paymentincorporateonmonthlybasis &&
                                PrefrenencesManager.getInstance(this).getCorporateID()>0 && transactionDetails.getCorporateId() >0) {
                            binding.payBalanceButton.setVisibility(View.GONE);
                            binding.backToMapButton.setVisibility(View.VISIBLE);
                        } else if (ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && ConfigurationSetting.Paymentincorporateonmonthlybasis &&
                                PrefrenencesManager.getInstance(this).getCorporateID()>0 && transactionDetails.getCorporateId() > 0) {
                            binding.payBalanceButton.setVisibility(View.VISIBLE);
                            String balanceToBePaidText = getResources().getString(R.string.authorise);
                            binding.payBalanceButton.setText(balanceToBePaidText);
                        } else if(!ConfigurationSetting.Paymentincorporateonmonthlybasis &&
                                PrefrenencesManager.getInstance(this).getCorporateID() > 0 && transactionDetails.getCorporateId() > 0){
                            binding.backToMapButton.setVisibility(View.GONE);
                            String balanceToBePaidText = getResources().getString(R.string.pay_balance);
                            binding.payBalanceButton.setVisibility(View.VISIBLE);
                            binding.payBalanceButton.setText(balanceToBePaidText + " " + Constants.rupeeText + " " + transactionDetails.getFinalTotalAmount());
                        } else {
                            // Any other user: booking details and a pay button labelled with the
                            // final amount are both shown.
                            binding.viewBookingDetailsButton.setVisibility(View.VISIBLE);
                            binding.payBalanceButton.setVisibility(View.VISIBLE);
                            String balanceToBePaidText = getResources().getString(R.string.pay_balance);
                            binding.payBalanceButton.setText(balanceToBePaidText + " " + Constants.rupeeText + " " + transactionDetails.getFinalTotalAmount());
                        }
                    } else {
                        // The unlock button appears only for a connector whose type does not
                        // contain "AC", and only when configuration allows end users to unlock.
                        if (!AcOrDc && ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot) {
                            binding.unlockButton.setVisibility(View.VISIBLE);
                            binding.stopChargingButton.setVisibility(View.GONE);
                        }
                        binding.payBalanceButton.setVisibility(View.GONE);
                        binding.backToMapButton.setVisibility(View.VISIBLE);
                        binding.viewBookingDetailsButton.setVisibility(View.VISIBLE);
                        // With nothing left to pay, the balance section is hidden and the user can
                        // go back to the map or view the booking.
                        binding.balanceSection.setVisibility(View.GONE);
                    }
                }
                // The stop reason block is shown only when the server sent a non-empty reason. A
                // null reason throws and is caught below.
                if (transactionDetails.getStopReason().length() <= 0) {
                    binding.stopReasonLayout.setVisibility(View.GONE);
                } else {
                    binding.stopReasonLayout.setVisibility(View.VISIBLE);
                    binding.stopReason.setText(transactionDetails.getStopReason());
                }
            } else {
                // Unreachable from chargingdetail, which calls this method only for non-Closed
                // chargers. It labels the status Offline when the charger status is Closed.
                binding.connectorStatus.setText(getResources().getString(R.string.Status) + " Offline");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function shows the feedback dialog box containing all fields to be filled by the end user
     */
    public void reviewDialog() {

        // One colour is parsed here and applied as the tint of every star row below.
        int color = Color.parseColor("#3bbe01");
        AlertDialog.Builder builder = new AlertDialog.Builder(ChargingStatusActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); // layout inflater for the review dialog fields...
        View bookingLayout = inflater.inflate(R.layout.review_layout_after_charging_session, null); // the layout to be shown on the dialog box...
        // The dialog cannot be cancelled by back or an outside tap. It closes only through the
        // later button or a successful submit.
        builder.setCancelable(false);
        builder.setView(bookingLayout);
        EditText reviewEdit = bookingLayout.findViewById(R.id.Review);
        RatingBar overAllExperienceRatingBar = bookingLayout.findViewById(R.id.OverallExperience);
        RatingBar timelyResponseRatingBar = bookingLayout.findViewById(R.id.TimelyResponse);
        RatingBar customerSatisfactionRatingBar = bookingLayout.findViewById(R.id.OverallSatisfaction);
        RatingBar customerRatingRatingBar = bookingLayout.findViewById(R.id.CustomerRating);
        Button submitReviewButton = bookingLayout.findViewById(R.id.SubmitFeedback);
        TextView timelyResponsetext = bookingLayout.findViewById(R.id.timely_response_txt);
        LinearLayout satisfactionCustomerServiceLayout = bookingLayout.findViewById(R.id.statisfaction_customer_ll);
        Button noReviewButton = bookingLayout.findViewById(R.id.later);
        // Assigned to the field before it is shown, so updateChargingViews can see that it is open
        // and the submit callback can dismiss it.
        feedbackDialog = builder.create();
        feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent dialog background...
        // The cast assumes each rating bar's progress drawable is a LayerDrawable and throws
        // ClassCastException otherwise.
        LayerDrawable overAllExperienceStars = (LayerDrawable) overAllExperienceRatingBar.getProgressDrawable();
        LayerDrawable timelyResponseStars = (LayerDrawable) timelyResponseRatingBar.getProgressDrawable();
        LayerDrawable customerSatisfactionStars = (LayerDrawable) customerSatisfactionRatingBar.getProgressDrawable();
        LayerDrawable customerServiceStars = (LayerDrawable) customerRatingRatingBar.getProgressDrawable();
        timelyResponsetext.setVisibility(View.VISIBLE);
        timelyResponseRatingBar.setVisibility(View.VISIBLE);
        satisfactionCustomerServiceLayout.setVisibility(View.VISIBLE);
        // Layers 1 and 2 of each star drawable are tinted with SRC_ATOP, while layer 0 keeps its
        // own colour.
        overAllExperienceStars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        overAllExperienceStars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        timelyResponseStars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        timelyResponseStars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        customerSatisfactionStars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        customerSatisfactionStars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        customerServiceStars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        customerServiceStars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        submitReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order, and only the first missing one is reported: review
                // text, overall experience, timely response, satisfaction, then customer service.
                // A rating of 0 counts as not given.
                if (reviewEdit.getText().toString().isEmpty()) {
                    EVSPSingleton.getInstance().showToast("Please enter review");
                } else if (overAllExperienceRatingBar.getRating() == 0.0) {
                    EVSPSingleton.getInstance().showToast("Please rate us");
                } else if(timelyResponseRatingBar.getRating() == 0.0){
                    EVSPSingleton.getInstance().showToast("Please rate timely response");
                } else if(customerSatisfactionRatingBar.getRating() == 0.0){
                    EVSPSingleton.getInstance().showToast("Please rate over all satisfacrion");
                } else if(customerRatingRatingBar.getRating() == 0.0){
                    EVSPSingleton.getInstance().showToast("Please rate cusetomer service");
                } else {
                    postFeedbackReview(reviewEdit.getText().toString(), overAllExperienceRatingBar.getRating(), timelyResponseRatingBar.getRating(),
                            customerSatisfactionRatingBar.getRating(), customerRatingRatingBar.getRating());
                }
            }
        });
        noReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining sets the same shared flag as a successful submit, so no further
                // feedback dialog opens for the rest of the process lifetime.
                Constants.isFeedBackSubmitted =true;
                feedbackDialog.dismiss();
            }
        });
        feedbackDialog.show(); // shows the review dialog...
    }

    /**
     * The details of feedback provided by the end user are shared to API through this function
     * @param review given by the end user
     * @param overAllExperienceRating given by the end user
     * @param timelyExperienceRating given by the end user
     * @param customerSatisfactionRating given by the end user
     * @param customerRating given by the end user
     */
    public void postFeedbackReview(String review, float overAllExperienceRating, float timelyExperienceRating, float customerSatisfactionRating,
                                  float customerRating) { // function is related to sending feedback post by end user on Active charging session...
        // The request is built and sent only from inside the runnable handed to checkInternet.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // posting feedback to the api from Active Charging Session
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                String dateToday = simpleDateFormat.format(new Date());
                FeedbackModel feedbackModel = new FeedbackModel();
                feedbackModel.setStatusID(1);
                feedbackModel.setActionID(0);
                feedbackModel.setCreatedOn(dateToday);
                // Feedback refers to the charging station, not the booking, under category 4.
                // Unused text fields are sent as a single space.
                feedbackModel.setReferenceId(chargingStationId);
                feedbackModel.setFeedBackCategoryId(4);
                feedbackModel.setName(" ");
                feedbackModel.setEmail(" ");
                feedbackModel.setReview(review);
                feedbackModel.setSuggestion(" ");
                feedbackModel.setTitle(" ");
                feedbackModel.setOverallExperience(overAllExperienceRating);
                feedbackModel.setTimelyResponse(timelyExperienceRating);
                feedbackModel.setCustomerRating(customerRating);
                feedbackModel.setOverallSatisfaction(customerSatisfactionRating);
                // The employee and organization ids are stored as strings and must parse as
                // integers, otherwise parseInt throws before the request is sent.
                feedbackModel.setUserId(Integer.parseInt(PrefrenencesManager.getInstance(ChargingStatusActivity.this).getEmpID()));
                feedbackModel.setCreatedBy(Integer.parseInt(PrefrenencesManager.getInstance(ChargingStatusActivity.this).getEmpID()));
                feedbackModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(ChargingStatusActivity.this).getOrganizationId()));
                BackgroundWorker.createWithTitleRes(ChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception error) {
                        error.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().postFeedbackDetail(feedbackModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> apiResponse) {
                        try {
                            if (apiResponse != null) {
                                if (apiResponse.code() == Constants.RESULT_OK) {
                                    // The server returns an integer, and only a value above 0
                                    // counts as success. Only then is the shared flag set and the
                                    // dialog dismissed, so the user can retry after a failure.
                                    if (apiResponse.body().getAsInt() > 0) {
                                        Constants.isFeedBackSubmitted = true;
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.feedbackSuccess));
                                        feedbackDialog.dismiss();
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                    }
                                } else if (apiResponse.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(
                                            apiResponse.code() + " " + apiResponse.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(
                                            apiResponse.code() + " " + apiResponse.message());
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
     * This function executes stop command to stop the charging session vi api
     */
    public void stopcharge() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                // The transaction id is sent as a string under the key spelled TranscationId,
                // together with the booking id.
                params.addProperty("TranscationId", String.valueOf(transactionDetails.getTransactionId()));
                params.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(ChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                    @Override
                    public void onError(Exception error) {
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
                                JsonObject responseBody = response.body();
                                String responseMessage = responseBody.get("ResponseMessage").getAsString();
                                // The reply's UniqueId replaces the stored one, and every later
                                // poll sends it. A missing field throws, and the catch shows the
                                // generic error toast.
                                uniqueId = responseBody.get("UniqueId").getAsString();
                                // A message is shown only when the reply has no uniqueId. A
                                // non-empty uniqueId is taken as an accepted command, and later
                                // polls show the result.
                                if (uniqueId.isEmpty() && responseMessage.length() > 0) {
                                    EVSPSingleton.getInstance().showToast(responseMessage);
                                }
                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(
                                        response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(
                                        response.code() + " " + response.message());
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
     * This function executes unlock command to unlock the connector via api
     */
    public void unlock() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                // Unlock needs only the booking id. The connector is identified on the server side
                // from the booking.
                requestParams.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(ChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                    @Override
                    public void onError(Exception error) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().unlock(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> apiResponse) {
                        try {
                            if (apiResponse.code() == Constants.RESULT_OK) {
                                JsonObject params = apiResponse.body();
                                String responseMessage = params.get("ResponseMessage").getAsString();
                                uniqueId = params.get("UniqueId").getAsString();
                                // A non-empty uniqueId means the command was accepted and its
                                // outcome must be fetched with responseStatusUnlock. An empty one
                                // shows the server message and makes the unlock button clickable
                                // again.
                                if (uniqueId.length() > 0) {
                                    responseStatusUnlock();
                                } else {
                                    EVSPSingleton.getInstance().showToast(responseMessage);
                                    binding.unlockButton.setClickable(true);
                                }
                            } else if (apiResponse.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(
                                        apiResponse.code() + " " + apiResponse.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(
                                        apiResponse.code() + " " + apiResponse.message());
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
     * This function navigate you to bookingdetails activity and shows the booking details of current charging session.
     */
    public void viewBookingDetailsById(Integer bookingId) {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("StatusID", 1);
        params.addProperty(Constants.currentPage, 1);
        params.addProperty(Constants.pageSize, Constants.pageSizeValue);
        // The bookingId parameter hides the field of the same name, and it is sent as CreatedBy
        // along with paging values for the first page.
        params.addProperty("CreatedBy", bookingId);
        BackgroundWorker.createWithTitleRes(ChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {
            @Override
            public void onError(Exception error) {
                Toast.makeText(ChargingStatusActivity.this, getResources().getString(R.string.onError), Toast.LENGTH_LONG).show();
            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ViewBookingDetailsById(params).execute();
            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> apiResponse) {
                try {
                    if (apiResponse.code() == Constants.RESULT_OK) {
                        ChargerBookingDetailsModel ChargerBookingDetailsModel = apiResponse.body();
                        if (ChargerBookingDetailsModel != null) {
                            Intent bookingDetails = new Intent(ChargingStatusActivity.this, BookingDetailsActivity.class);
                            // putting intent to the bookingdetails activity and putting booking data...
                            bookingDetails.putExtra("bookingdetails", ChargerBookingDetailsModel);
                            startActivity(bookingDetails);
                        } else {
                            Toast.makeText(ChargingStatusActivity.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else if (apiResponse.code() == Constants.Unauthorized) {
                        Toast.makeText(ChargingStatusActivity.this, apiResponse.code() + " " + apiResponse.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ChargingStatusActivity.this, apiResponse.code() + " " + apiResponse.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * In this function unique Id is sended in form of request params to the get ResponseStatus Api...
     */
    public void responseStatusUnlock() {
        JsonObject params = new JsonObject();
        // The uniqueId from the unlock reply identifies which command's status to fetch.
        params.addProperty("UniqueID", uniqueId);

        BackgroundWorker.createWithTitleRes(ChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().responseStatus(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> apiResponse) {
                try {
                    if (apiResponse.code() == Constants.RESULT_OK) {
                        final JsonObject params = apiResponse.body();
                        // The reply's UniqueId overwrites the stored one, which the poll then
                        // sends as well.
                        uniqueId = params.get("UniqueId").getAsString();
                        String responseMessage = params.get("ResponseMessage").getAsString();

                        if (uniqueId != null) {
                            // Three final outcomes map to their own description strings: Unlocked,
                            // NotSupported and UnlockFailed, compared ignoring case.
                            if (responseMessage.equalsIgnoreCase("Unlocked")) {
                                String unlockStatus = getResources().getString(R.string.Unlocked_Description);
                                EVSPSingleton.getInstance().showToast(unlockStatus);
                            } else if (responseMessage.equalsIgnoreCase("NotSupported")) {
                                String notSupportedStatus = getResources().getString(R.string.NotSupported_Description);
                                EVSPSingleton.getInstance().showToast(notSupportedStatus);
                            } else if (responseMessage.equalsIgnoreCase("UnlockFailed")) {
                                String unlockFailedStatus = getResources().getString(R.string.UnlockFailed_Description);
                                EVSPSingleton.getInstance().showToast(unlockFailedStatus);
                            } else {
                                // no final unlock result yet: allow the unlock button again after a delay
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        binding.unlockButton.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.unlockButton.setClickable(true);
                                            }
                                        });
                                        timer.cancel();
                                    }
                                }, 15000);
                            }
                        }
                    } else if (apiResponse.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(
                                apiResponse.code() + " " + apiResponse.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(
                                apiResponse.code() + " " + apiResponse.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This function opens the payment screen if there is any balance left after charging session has been stopped
     */
    public void payTotalBalanceAmount(View v) {

        // The payment screen receives the booking id as a string under fromNotification, plus a
        // marker naming the calling screen.
        Intent intent = new Intent(ChargingStatusActivity.this, NotificationPayment.class);
        intent.putExtra("fromNotification", String.valueOf(bookingDetails.getChargingStationBookingId()));
        intent.putExtra("fromOtherActivity", "ChargingLogsActivity");
        // This screen is finished before the payment screen starts, so going back from payment
        // does not return here.
        finish();
        startActivity(intent);
    }

    /**
     * To get the slot by which the current booking can be extended
     * Response is obtained in the form of Extend booking slot
     */
    public final void getExtendBookingSlot() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingId);
                // The organization id is read through the base context's preference instance and
                // sent with the booking id.
                params.addProperty("OrgId", PrefrenencesManager.getInstance(getBaseContext()).getOrganizationId());
                BackgroundWorker.createWithMessage(ChargingStatusActivity.this, "", new BackgroundWorker.TaskHandler<Response<ExtendBookingSlot>>() {
                    @Override
                    public void onError(Exception error) {
                        // The extend button is re-enabled on both error and success, undoing the
                        // disable done in onClick.
                        binding.extendBookingButton.setEnabled(true);
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ExtendBookingSlot> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getExtendBookingSlot(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ExtendBookingSlot> apiResponse) {
                        binding.extendBookingButton.setEnabled(true);
                        try {
                            if (apiResponse.code() == Constants.RESULT_OK) {
                                ExtendBookingSlot extendBookingSlot = apiResponse.body();
                                // Status 0 means no slot is available, and the server message is
                                // shown in a snackbar. Any other status opens the slot picker.
                                if (extendBookingSlot.getStatus() == 0) {
                                    Snackbar.make(binding.contentLayout, extendBookingSlot.getStatusMessage(), Snackbar.LENGTH_SHORT).show();
                                } else {
                                    showBottomSheetDialog(extendBookingSlot);
                                }
                            } else if (apiResponse.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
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
     * This function shows the bottom sheet for extending the booking slot
     */
    public final void showBottomSheetDialog(ExtendBookingSlot extendBookingSlot) {
        // The sheet receives the slot data, the booking and station ids, the booking model, this
        // activity and the charging-log screen type.
        BottomSheetFragment bottomSheetDialogFragment = new BottomSheetFragment(extendBookingSlot, bookingId, chargingStationId, bookingDetails, this, Constants.ScreenTypeForChargingLog);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * This function applies the color of the selected theme to the status views
     */
    public void setViewThemeColor() {
        int colorTheme;
        // The stored theme name chooses the colour resource. The "i" theme also turns the title,
        // back and home icons black. Any unmatched name falls back to green.
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            colorTheme = R.color.Mobilane;
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
            colorTheme = R.color.iocl_toolbar_theme;
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
            binding.titleText.setTextColor(getResources().getColor(R.color.black, null));
            binding.backButton.setColorFilter(getResources().getColor(R.color.black, null), PorterDuff.Mode.SRC_ATOP);
            binding.homeButton.setColorFilter(getResources().getColor(R.color.black, null), PorterDuff.Mode.SRC_ATOP);
            colorTheme = R.color.ion_charge_btn;
        } else {
            PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Green");
            colorTheme = R.color.green;
        }
        // The chosen colour tints the connector status text, the charging label and the status
        // icon.
        binding.connectorStatus.setTextColor(getResources().getColor(colorTheme, null));
        binding.chargingLabel.setTextColor(getResources().getColor(colorTheme, null));
        binding.statusIcon.setColorFilter(getResources().getColor(colorTheme, null), PorterDuff.Mode.SRC_ATOP);
    }
}
