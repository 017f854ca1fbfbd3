/*
 * Shows the live state of one remote charging booking and lets the user ask the server to stop it.
 * onCreate reads the booking from the intent and calls populateBookingDetails, which fills the
 * station fields and works out the booked duration. It also posts statusPoller, which calls
 * fetchBookingStatus repeatedly until a response shows the session completed or the stop refused.
 * The sessionCompleted flag is shared by the poll handler and stopCharging: an accepted stop
 * request sets it and polls at once, so the screen moves to its finishing or stopped state.
 * onPause cancels pending polls and onResume starts them again, recreating the handler if a
 * refused stop cleared it.
 */
package com.calrano.ui.charging_status;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.thirdParty.BookingDetailsByIdModel;
import com.calrano.model.thirdParty.ThirdPartyStartStopChargingModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import app.ui.binding.RoamingChargingStatusBinding;

import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one onClick serves every button registered in onCreate.
 */
public class RoamingChargingStatusActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View binding inflated in onCreate; every UI update in this class goes through it, so nothing
     * may touch it before onCreate sets it.
     */
    public RoamingChargingStatusBinding binding;
    /**
     * Filled from the intent only when screenMode is not 1; populateBookingDetails reads it in
     * that case.
     */
    public ChargerBookingDetailsModel chargerBooking;
    /**
     * Read from the bookingId extra, 0 when absent, and sent as the BookingId property of both the
     * status request and the stop request.
     */
    public Integer bookingId;
    /**
     * Filled from the intent only when screenMode is 1; populateBookingDetails and the poll
     * handler read it in that mode.
     */
    public ThirdPartyStationBookingDetailModel thirdPartyStationBooking;
    /**
     * Value 1 selects the third-party booking model and adds the capacity to the connector line
     * during polling; any other value uses chargerBooking.
     */
    public Integer screenMode = 0;
    public String screenName = "";
    /**
     * Booked span as a numeric string from EVSPSingleton.dateTimeDifference; fetchBookingStatus
     * parses it with Integer.parseInt for the remaining time and the progress maximum, so it must
     * hold digits by the first poll that shows charging.
     */
    public String totalDuration = "";

    /**
     * Main-thread handler that schedules statusPoller; it is set to null after a refused or
     * unaccepted stop and recreated in onResume.
     */
    public Handler handler = null;
    /**
     * Chooses which half of the poll handler runs: true sends responses to the stop-outcome
     * branch, false to the start and progress branch.
     */
    public Boolean sessionCompleted = false;


    // Re-schedules itself every 15 seconds and refreshes the booking status
    public final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            try {
                // Rescheduling before the fetch keeps the 15-second chain going even if the fetch
                // throws; the try lets the fetch still run when posting fails, for example while
                // handler is null.
                handler.postDelayed(statusPoller, 15000);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            fetchBookingStatus();
        }
    };

    /**
     * Sends the booking id to GetBookingDetailsById through checkInternet and BackgroundWorker;
     * the blocking Retrofit execute call sits in doInBackground and all view updates happen in
     * onSuccess. stopCharging also calls this directly after an accepted stop.
     */
    public void fetchBookingStatus() {


        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(RoamingChargingStatusActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<BookingDetailsByIdModel>>() {

                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                    }

                    @Override
                    public Response<BookingDetailsByIdModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetBookingDetailsById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<BookingDetailsByIdModel> response) {
                        try {
                            // A null response only shows a toast; sessionCompleted and polling are
                            // left as they are.
                            if (response == null) {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                return;
                            }

                            // Any other code, Unauthorized included, shows the code and message
                            // and changes no state, so polling carries on.
                            if (response.code() == Constants.RESULT_OK) {

                                // For third-party bookings the connector line is rewritten on each
                                // poll as the connector type followed by the capacity from the
                                // response, e.g. a capacity of 22 shows as " 22 kW".
                                if (screenMode == 1) {
                                    binding.connectorTypeVal.setText( thirdPartyStationBooking.getOCPPConnectorType()+ " " + response.body().getCapacity() +" kW");
                                }

                                Log.e("booking detals...",""+response.body().getStartSession().getResponseRecieved());

                                // A COMPLETED status sets the flag before the branch below, so a
                                // completed session goes through the stop branch whatever the
                                // start response was.
                                if (response.body().getSession().getStatus() != null && response.body().getSession().getStatus().equals("COMPLETED")) {
                                    sessionCompleted = true;
                                }


                                // Once a poll has seen COMPLETED, or the stop command was accepted,
                                // every later poll takes this stop branch. Only the REJECTED and
                                // fallback cases below reset the flag to false.
                                if (sessionCompleted) {
                                    // Session finished: show the end state and cancel polling. Of
                                    // the stop-path branches, this is the only one that removes
                                    // the poller while keeping the handler.
                                    if (response.body().getSession().getStatus().equals("COMPLETED") && !response.body().getSession().getStatus().equals("ACTIVE")) {



                                        sessionCompleted = true;
                                        binding.statusTxt.setText(getResources().getString(R.string.Status) + " Charging Stopped");

                                        binding.chargingStopBtn.setVisibility(View.GONE);


                                        binding.goToDetailsBtn.setVisibility(View.VISIBLE);
                                        binding.goToHomeBtn.setVisibility(View.VISIBLE);

                                        Toast.makeText(RoamingChargingStatusActivity.this, "Charging Stopped", Toast.LENGTH_LONG).show();

                                        // Vehicle types 3, 2 and 4 pick scooter, bus and auto
                                        // artwork; any other id falls back to the generic
                                        // full-charge image. The same mapping is repeated in each
                                        // result branch.
                                        if (response.body().getVehicleTypeId() == 3 || response.body().getVehicleTypeId().equals(3)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.scooter_stop_charging).into(binding.chargingStatusImg);
                                        } else if (response.body().getVehicleTypeId() == 2 || response.body().getVehicleTypeId().equals(2)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.bus_stop_charging).into(binding.chargingStatusImg);
                                        } else if (response.body().getVehicleTypeId() == 4 || response.body().getVehicleTypeId().equals(4)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.auto_stop_charging).into(binding.chargingStatusImg);
                                        } else {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.charging_full).into(binding.chargingStatusImg);
                                        }

                                        // After this, fetching happens again only through onResume
                                        // posting the poller or a direct call from stopCharging.
                                        handler.removeCallbacks(statusPoller);

                                    } else if (response.body().getStopSession().getResponseRecieved().equals("ACCEPTED") && !response.body().getSession().getStatus().equals("ACTIVE")) {

                                        // The stop was accepted but the session has not reported
                                        // COMPLETED yet. The screen shows Finishing and polling
                                        // continues, since the poller is not removed here, until a
                                        // later poll sees COMPLETED.
                                        sessionCompleted = true;
                                        binding.statusTxt.setText(getResources().getString(R.string.Status) + " Finishing");

                                        binding.chargingStopBtn.setVisibility(View.GONE);


                                        binding.goToDetailsBtn.setVisibility(View.VISIBLE);
                                        binding.goToHomeBtn.setVisibility(View.VISIBLE);


                                        if (response.body().getVehicleTypeId() == 3 || response.body().getVehicleTypeId().equals(3)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.scooter_stop_charging).into(binding.chargingStatusImg);
                                        } else if (response.body().getVehicleTypeId() == 2 || response.body().getVehicleTypeId().equals(2)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.bus_stop_charging).into(binding.chargingStatusImg);
                                        } else if (response.body().getVehicleTypeId() == 4 || response.body().getVehicleTypeId().equals(4)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.auto_stop_charging).into(binding.chargingStatusImg);
                                        } else {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.charging_full).into(binding.chargingStatusImg);
                                        }

                                    } else if (response.body().getStopSession().getResponseRecieved().equals("REJECTED")) {
                                        // The charger refused the remote stop. Clearing the flag
                                        // makes later polls read the start response again; polling
                                        // stops and the handler is dropped until onResume
                                        // recreates it.
                                        sessionCompleted = false;
                                        handler.removeCallbacks(statusPoller);
                                        RoamingChargingStatusActivity.this.handler = null;
                                        Toast.makeText(RoamingChargingStatusActivity.this, "Charger is currently not allowing remote stop. If the session is still in progress, kindly retry your operation", Toast.LENGTH_LONG).show();
                                    } else if (response.body().getStopSession().getResponseRecieved().length() > 0 && !response.body().getStopSession().getResponseRecieved().equals("ACCEPTED")) {

                                        // Any other stop response also ends polling, with the same
                                        // way back through onResume. No answer yet, or an accepted
                                        // stop while the session is still ACTIVE, keeps polling.
                                        sessionCompleted = false;
                                        handler.removeCallbacks(statusPoller);
                                        RoamingChargingStatusActivity.this.handler = null;
                                        Toast.makeText(RoamingChargingStatusActivity.this, "Charger is currently not allowing remote charging. kindly retry your operation", Toast.LENGTH_LONG).show();
                                    }


                                } else {


                                    // An ACCEPTED start with no session id yet shows Preparing.
                                    // Once the id is non-empty, the text is replaced by Charging
                                    // in Progress and the live values below are filled in.
                                    if (response.body().getStartSession().getResponseRecieved().equals("ACCEPTED")) {

                                        binding.statusTxt.setText(getResources().getString(R.string.Status) + " Preparing");


                                        if (response.body().getStartSession().getSessionId().length() > 0) {
                                            binding.statusTxt.setText(getResources().getString(R.string.Status) + " Charging in Progress");

                                            if (response.body().getVehicleTypeId() == 3 || response.body().getVehicleTypeId().equals(3)) {
                                                // Live-charging art is loaded as animated GIFs,
                                                // unlike the still images used for stopped sessions.
                                                Glide.with(RoamingChargingStatusActivity.this).asGif().load(R.raw.scooter_live_charging).into(binding.chargingStatusImg);
                                            } else if (response.body().getVehicleTypeId() == 2 || response.body().getVehicleTypeId().equals(2)) {
                                                Glide.with(RoamingChargingStatusActivity.this).asGif().load(R.raw.bus_live_charging).into(binding.chargingStatusImg);
                                            } else if (response.body().getVehicleTypeId() == 4 || response.body().getVehicleTypeId().equals(4)) {
                                                Glide.with(RoamingChargingStatusActivity.this).asGif().load(R.raw.auto_live_charging).into(binding.chargingStatusImg);
                                            } else {
                                                Glide.with(RoamingChargingStatusActivity.this).asGif().load(R.drawable.charging_progress).into(binding.chargingStatusImg);
                                            }

                                            binding.batteryPercentageStatus.setText(response.body().getSession().getSOC() + " %");


                                            // A missing kWh shows a bare 0, and a missing duration
                                            // further down shows 0 Sec.
                                            if (response.body().getSession().getKwh() == null) {
                                                binding.energyConsumeValue.setText("0");
                                            } else {
                                                binding.energyConsumeValue.setText(response.body().getSession().getKwh() + " kW");
                                            }
                                            binding.totalAmountReadingValue.setText(Constants.rupeeText + response.body().getSession().getTotalCost());

                                            binding.batteryChargedValue.setText(response.body().getSession().getSOC() + " %");

                                            if (response.body().getSession().getDuration() == null) {
                                                binding.chargingCompleteTimeValue.setText("0 Sec");
                                            } else {
                                                binding.chargingCompleteTimeValue.setText(response.body().getSession().getDuration());
                                            }


                                            binding.chargingStartTimeValue.setText(EVSPSingleton.convertDateTimeToTime("MM/dd/yyyy HH:mm:ss", response.body().getInTime()));

                                            binding.chargingTimeValue.setText(EVSPSingleton.convertDateTimeToTime("MM/dd/yyyy HH:mm:ss", response.body().getOutTime()));


                                            // The booked total minus the elapsed duration, both
                                            // parsed as integers, is divided by 60 with truncation
                                            // and treated as minutes. A difference of 5400 gives
                                            // 90, and so does 5459. If the elapsed value is larger
                                            // than the booked one, the fields come out negative.
                                            Integer remaingTime = (Integer.parseInt(totalDuration) - Integer.parseInt(AppUtils.getDuration(response.body().getSession().getDuration()))) / 60;
                                            // Hours come from toHours; minutes are the total minus
                                            // those hours, since MINUTES.toMinutes returns its
                                            // input. For 90 this gives 1 and 90 − 60 = 30, shown
                                            // as "01 Hr & 30 Min".
                                            String reaming_time = String.format("%02d Hr & %02d Min", TimeUnit.MINUTES.toHours(remaingTime), TimeUnit.MINUTES.toMinutes(remaingTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(remaingTime)));
                                            binding.reamingTime.setText(reaming_time);

                                            if (totalDuration != null) {
                                                // The bar's maximum is the booked total and its
                                                // progress the elapsed value in the same units,
                                                // animated by the two-argument setProgress. A parse
                                                // failure here jumps to the catch below and leaves
                                                // the rest of this poll undone.
                                                binding.chargingTimeProgress.setMax(Integer.parseInt(totalDuration));
                                            }
                                            binding.chargingTimeProgress.setProgress(Integer.parseInt(AppUtils.getDuration(response.body().getSession().getDuration())), true);

                                        }


                                    } else if (response.body().getSession().getStatus().equals("COMPLETED")) {

                                        sessionCompleted = true;
                                        binding.statusTxt.setText(getResources().getString(R.string.Status) + " Charging Stopped");

                                        binding.chargingStopBtn.setVisibility(View.GONE);


                                        binding.goToDetailsBtn.setVisibility(View.VISIBLE);
                                        binding.goToHomeBtn.setVisibility(View.VISIBLE);

                                        Toast.makeText(RoamingChargingStatusActivity.this, "Charging Stopped", Toast.LENGTH_LONG).show();

                                        if (response.body().getVehicleTypeId() == 3 || response.body().getVehicleTypeId().equals(3)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.scooter_stop_charging).into(binding.chargingStatusImg);
                                        } else if (response.body().getVehicleTypeId() == 2 || response.body().getVehicleTypeId().equals(2)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.bus_stop_charging).into(binding.chargingStatusImg);
                                        } else if (response.body().getVehicleTypeId() == 4 || response.body().getVehicleTypeId().equals(4)) {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.auto_stop_charging).into(binding.chargingStatusImg);
                                        } else {
                                            Glide.with(RoamingChargingStatusActivity.this).load(R.drawable.charging_full).into(binding.chargingStatusImg);
                                        }

                                        handler.removeCallbacks(statusPoller);

                                    }


                                }


                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });
            }
        });



    }

    /**
     * Fills the station, charger and connector fields from whichever model screenMode selected and
     * stores the booked span in totalDuration.
     */
    public void populateBookingDetails() {

        String bookingStartTime = "";
        String bookingEndTime = "";

        if (screenMode == 1) {
            binding.stationNameVal.setText(thirdPartyStationBooking.getChargingStationName());
            binding.chargerIdVal.setText(thirdPartyStationBooking.getEvseID() + " " + thirdPartyStationBooking.getGunSequence());
            binding.connectorVal.setText(thirdPartyStationBooking.getGunSequence());
            binding.connectorTypeVal.setText(thirdPartyStationBooking.getOCPPConnectorType());

            // Third-party times get ":00" appended before the difference is taken; the other
            // model's date-times are passed unchanged.
            bookingStartTime = thirdPartyStationBooking.getBookingStartTime() + ":00";
            bookingEndTime = thirdPartyStationBooking.getBookingEndTime() + ":00";


        } else {
            binding.stationNameVal.setText(chargerBooking.getChargingStationName());
            binding.chargerIdVal.setText(chargerBooking.getEvseId() + " " + chargerBooking.getGunSequence());
            binding.connectorVal.setText(chargerBooking.getGunSequence());
            binding.connectorTypeVal.setText(chargerBooking.getOCPPConnectorType());

            bookingStartTime = chargerBooking.getBookingInDateTime();
            bookingEndTime = chargerBooking.getBookingOutDateTime();
        }


        // This must run before the first poll that reaches the charging branch, which parses the
        // value. onCreate calls it after posting the poller, but the main-thread poll cannot run
        // until onCreate returns.
        totalDuration = EVSPSingleton.dateTimeDifference(bookingStartTime, bookingEndTime);
    }


    // Show STOP CHARGER

    public void showStopDialog() {
        // Builds a confirmation dialog from the shared alert layout; only the Yes button sends the
        // stop request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.alert_message_dialog, null);

        // Not cancelable, so back presses and outside touches cannot dismiss it and the user must
        // pick a button.
        builder.setCancelable(false);
        builder.setView(dialogLayout);

        TextView alertMessage = (TextView) dialogLayout.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogLayout.findViewById(R.id.cancel);
        Button okay = (Button) dialogLayout.findViewById(R.id.okay);

        okay.setText("Yes");
        alertMessage.setText(getResources().getString(R.string.stop_charging));


        final AlertDialog dialog = builder.create();
        // The transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopCharging only starts the request; the dialog closes right away without
                // waiting for the result.
                stopCharging();

                dialog.dismiss();

            }
        });

        dialog.show();
    }



    /**
     * Posts the booking id to the third-party stop API. It does not update the screen itself; on
     * ACCEPTED it sets sessionCompleted and polls at once, so fetchBookingStatus shows Finishing
     * or Stopped.
     */
    public void stopCharging(){

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("BookingId", bookingId);
                BackgroundWorker.createWithTitleRes(RoamingChargingStatusActivity.this,R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ThirdPartyStartStopChargingModel>>() {

                    @Override
                    public void onError(Exception ex) {
                        // A failed background call only shows a toast, and sessionCompleted stays
                        // unchanged.
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public Response<ThirdPartyStartStopChargingModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().thirdPartyStopChargingAPI(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ThirdPartyStartStopChargingModel> response) {
                        try {
                            if (response == null) {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                return;
                            }

                            if (response.code() == Constants.RESULT_OK) {

                                if (response.body().getStatus().equals("ACCEPTED")) {

                                    try {
                                        Toast.makeText(RoamingChargingStatusActivity.this,"Stop Command Initiated",Toast.LENGTH_LONG).show();
                                        // Setting the flag before the poll sends that response
                                        // into the stop branch. If the poll reports REJECTED or
                                        // another stop answer, the flag is cleared again there.
                                        sessionCompleted = true;



                                        fetchBookingStatus();

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // Logging sits in its own try so that a failure reading the
                                    // actual status cannot undo the steps above.
                                    try {
                                        Log.e("stop","stop api... "+response.body().getActualStatus());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                } else {
                                    // A status other than ACCEPTED leaves sessionCompleted and
                                    // polling untouched.
                                    Toast.makeText(RoamingChargingStatusActivity.this, "Stop charging rejected", Toast.LENGTH_LONG).show();
                                }

                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            }


        });



    }


    /**
     * Each branch compares the clicked view by identity with a bound view. goToDetailsBtn and
     * homeIconBtn both open MapsActivity, goToHomeBtn opens ChargingBookingIdActivity, and backBtn
     * only finishes.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.chargingStopBtn) {
            showStopDialog();
        }

        if (view == binding.goToDetailsBtn) {

            Intent i = new Intent(this, MapsActivity.class);
            // CLEAR_TOP removes activities above an existing MapsActivity in the task. finish()
            // only marks this screen to close, so startActivity after it still runs.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);
        }

        if (view == binding.backBtn) {
            finish();
        }

        if(view == binding.goToHomeBtn){

            Intent intent = new Intent(this, ChargingBookingIdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }

        if(view == binding.homeIconBtn){

            Intent intent = new Intent(this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is inflated, so whatever the stored theme applies is in place
        // when the views are created.
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        binding = RoamingChargingStatusBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        getSupportActionBar().hide();


        // A missing extra yields 0, which is then sent as the BookingId.
        bookingId = getIntent().getIntExtra("bookingId", 0);
        screenName = getIntent().getStringExtra("screenName");

        // The mode is read as an int from the screenName extra; 1 means the third-party model.
        screenMode = getIntent().getIntExtra("screenName", 0);



        if (screenMode == 1) {
            // Both model types arrive under the same extra key, so the cast must match the mode; a
            // mismatch throws ClassCastException here.
            thirdPartyStationBooking = (ThirdPartyStationBookingDetailModel) getIntent().getSerializableExtra("thirdPartyStationBookingDetailModel");
            Log.e("booking id..",""+ thirdPartyStationBooking.getBookingId()+"");
        }else{
            chargerBooking = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("thirdPartyStationBookingDetailModel");
            Log.e("booking id..",""+ chargerBooking.getChargingStationBookingId()+"");
        }


        handler = new Handler();
        // The first poll runs about one second after startup; onResume, which follows onCreate,
        // also posts the poller.
        handler.postDelayed(statusPoller, 1000);


        setViewThemeColor();

        binding.backBtn.setOnClickListener(this);
        binding.goToDetailsBtn.setOnClickListener(this);
        binding.stopChargingBtn.setOnClickListener(this);
        binding.chargingStopBtn.setOnClickListener(this);
        binding.goToHomeBtn.setOnClickListener(this);
        binding.homeIconBtn.setOnClickListener(this);

        populateBookingDetails();


    }

    @Override
    public void onPause() {
        super.onPause();

        // handler can be null after a refused stop, hence the check. Cancelling here stops polling
        // while the screen is hidden.
        if (handler != null)
            handler.removeCallbacks(statusPoller);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recreates the handler that a refused or unaccepted stop cleared, so polling restarts
        // about one second after the screen returns.
        if (handler == null) {
            handler = new Handler();
        }

        handler.postDelayed(statusPoller, 1000);


    }

    /**
     * Maps the stored theme name, ignoring case, to a color resource and tints the status text,
     * station heading and remaining-time icon with it. The "i" theme also turns the title and the
     * back and home icons black; "Green" and any unmatched name use green.
     */
    public void setViewThemeColor() {

        int themeColor = 0;

        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {

            themeColor = R.color.Mobilane;

        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {

            themeColor = R.color.iocl_toolbar_theme;

        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {

            themeColor = R.color.ion_charge_btn;

            binding.screenTitle.setTextColor(getResources().getColor(R.color.black, null));
            // SRC_ATOP keeps the icon's alpha but replaces its colors with the tint.
            binding.backBtn.setColorFilter(getResources().getColor(R.color.black, null), PorterDuff.Mode.SRC_ATOP);
            binding.homeIconBtn.setColorFilter(getResources().getColor(R.color.black, null), PorterDuff.Mode.SRC_ATOP);

        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Green")) {

            themeColor = R.color.green;


        } else {
            themeColor = R.color.green;
        }


        // getColor with a null theme resolves the color resource without any theme attributes.
        binding.statusTxt.setTextColor(getResources().getColor(themeColor, null));
        binding.stationDetailsHeading.setTextColor(getResources().getColor(themeColor, null));
        binding.remaingTimeImg.setColorFilter(getResources().getColor(themeColor, null), PorterDuff.Mode.SRC_ATOP);

    }

}
