/*
 * Shows a booking's id tag as up to six single-character boxes and offers actions chosen by the
 * screen that launched it, named in the payFrom field of the extra. onCreate copies fields from
 * the ChargingStationBookingModel extra into chargerBookingDetailsModel. That copy is what gets
 * forwarded to InitialiseCharging and used for the unlock request. On the default entry path
 * powerTypeId is fetched in the background, and starting charging then skips a gun-connector
 * confirmation dialog only when that value is 2. Unlocking is a two-step exchange: unlock()
 * obtains a UniqueId, then responseStatusUnlock() queries the status with it until a final message
 * arrives. The unlock button stays disabled throughout the exchange.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.bumptech.glide.Glide;

@Keep
public class Otp_barcodeActivity extends AppCompatActivity implements View.OnClickListener
{

    private LinearLayout frameLayout, buttonsLL;
    private ChargingStationBookingModel chargingStationBookingModel;
    /**
     * Created with the activity so the setters in onCreate have a target. It is the object passed
     * on to InitialiseCharging and read by checkTimeForUnlock and unlock.
     */
    private ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();

    private Button managebooking, initiatecharge, goToHome, unlockCharger;

    TextView successMessage, otpSix, otpFive, otpFour, otpThree, otpTwo, otpOne;
    /**
     * Stays 0 until getPowerTypeId's response arrives. A tap on initiate charge before then takes
     * the dialog path.
     */
    int powerTypeId = 0;

    /**
     * Confirmation dialog shown before charging starts. It cannot be dismissed by back or an
     * outside touch, so the user must pick submit or cancel. Submit opens InitialiseCharging with
     * chargerBookingDetailsModel; cancel only closes the dialog.
     */
    private void showGunConnectorMessage(ChargerBookingDetailsModel selectedBooking) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.charger_gun_connected_dialog, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        ImageView gunConnected = (ImageView) dialogView.findViewById(R.id.gunConnected);
        Button submit = (Button) dialogView.findViewById(R.id.submitBtn);
        Button cancel = (Button) dialogView.findViewById(R.id.cancelBtn);

        // Glide plays the drawable as an animated GIF in the dialog's image view.
        Glide.with(Otp_barcodeActivity.this).asGif().load(R.drawable.warning_screen_blue).into(gunConnected);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        AlertDialog alert = dialogBuilder.create();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                Intent myIntent = new Intent(Otp_barcodeActivity.this, InitialiseCharging.class);
                myIntent.putExtra("bookingdetails", chargerBookingDetailsModel);
                // finish() only takes effect later, so the new activity still starts. This screen
                // then leaves the back stack, and back from InitialiseCharging does not return
                // here.
                Otp_barcodeActivity.this.finish();
                startActivity(myIntent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // The base context is wrapped with the stored locale before any resources load, so strings
        // and layouts appear in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
        Log.d("BookingStatusActivity", "attachBaseContext");
    }

    /**
     * Returns true while the unlock window is still open. Example: out
     * time 14:30 with a 15 minute expiry gives true until 14:44 and false from 14:45. An empty or
     * unparsable out time, or any exception, gives false.
     */
    public boolean checkTimeForUnlock() {
        boolean isWithinUnlockTime = false;
        try {
            if (chargerBookingDetailsModel.getActualOutTime().length() > 0) {
                String outTime = chargerBookingDetailsModel.getActualOutTime();
                // The out time must begin with this pattern. DateFormat.parse ignores trailing
                // text, so a value with seconds after the minutes still parses.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                Date date1 = sdf.parse(outTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date1);
                // A zero or negative expiry adds nothing, so the window closes at the out time
                // itself.
                if (ConfigurationSetting.UnlockButtonExpiryTime > 0) {
                    calendar.add(Calendar.MINUTE, ConfigurationSetting.UnlockButtonExpiryTime);
                }

                //get current date time with Calendar()
                Date currentTime = Calendar.getInstance().getTime();


                // Formatting and reparsing the current time drops seconds and milliseconds, so the
                // comparison works at minute precision. At 14:44:59 the value is 14:44, which is
                // still before a 14:45 expiry.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateString = formatter.format(currentTime);
                Date date2 = formatter.parse(dateString);

                // The full date and time are compared, so the window can run past midnight and
                // an out time from an earlier month leaves the result false.
                if (date2.before(calendar.getTime()))
                {  //current time is still before the unlock expiry
                    isWithinUnlockTime = true;
                } else {
                    Log.e("--", "/date1 less than date2");
                }
            }
        }catch (Exception e)
        {
            e.getMessage();
        }
    return isWithinUnlockTime;
    }

    /**
     * Asks the server for the booking's power type id and stores it in powerTypeId. A non-OK code
     * shows the code and message. onError is empty, so a failed request leaves powerTypeId at 0
     * and initiate charge shows the dialog.
     */
    public void getPowerTypeId()
    {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception exception) {}

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception
            {
                return EVSPSingleton.getRestApi().ChargerType(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> taskResult) {
                try
                {
                    if(taskResult.code() == Constants.RESULT_OK)
                    {
                        final JsonPrimitive apiResponse = taskResult.body();
                        if (apiResponse != null) {
                            // getAsInt throws NumberFormatException for a non-numeric primitive,
                            // which the catch below turns into a generic toast.
                            powerTypeId = apiResponse.getAsInt();
                        }
                    }
                    else if (taskResult.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(taskResult.code() + " " + taskResult.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(taskResult.code() + " " + taskResult.message());
                    }
                }
                catch (Exception e)
                {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        // These are separate if blocks, not else-if, but a view equals at most one button, so only
        // one branch runs per click.
        if(view == managebooking)
        {
            Intent clbc = new Intent(Otp_barcodeActivity.this, ChargingBookingIdActivity.class);
            // With CLEAR_TOP, an existing ChargingBookingIdActivity in the task is brought forward
            // with the activities above it removed, instead of a new copy being stacked.
            clbc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Otp_barcodeActivity.this.finish();
            startActivity(clbc);
        }
        if(view == initiatecharge)
        {
            // A power type of 2 skips the connector confirmation. Any other value, including the
            // initial 0, shows it.
            if (powerTypeId == 2)
            {
                Intent myIntent = new Intent(Otp_barcodeActivity.this, InitialiseCharging.class);
                myIntent.putExtra("bookingdetails", chargerBookingDetailsModel);
                Otp_barcodeActivity.this.finish();
                startActivity(myIntent);
            }
            else
            {
                showGunConnectorMessage(chargerBookingDetailsModel);
            }
        }
        if(view == goToHome)
        {
            Intent mapIntent;
            // Constants.isGoogleMap decides which map screen is home.
            if (Constants.isGoogleMap)
            {
                mapIntent = new Intent(Otp_barcodeActivity.this, MapsActivity.class);
            }
            else
            {
                mapIntent = new Intent(Otp_barcodeActivity.this, MapMyIndiaActivity.class);
            }
            Otp_barcodeActivity.this.finish();
            startActivity(mapIntent);
        }
        if(view == unlockCharger)
        {
            // Greyed out and made unclickable so that repeated taps cannot send several unlock
            // requests. It is enabled again when the attempt ends without unlocking.
            unlockCharger.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
            unlockCharger.setClickable(false);
            unlock();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so that the inflated views pick it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_otp_barcode);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.booking_status);

        managebooking = (Button) findViewById(R.id.managebooking);
        initiatecharge = (Button) findViewById(R.id.initiatechargeOtp);
        unlockCharger = (Button) findViewById(R.id.unlockCharger);
        goToHome = (Button) findViewById(R.id.goToHome);
        buttonsLL = findViewById(R.id.buttonsLL);
        frameLayout = (LinearLayout) findViewById(R.id.frameLayout);
        successMessage = (TextView) findViewById(R.id.successMessage);
        otpOne = (TextView) findViewById(R.id.otpOne);
        otpTwo = (TextView) findViewById(R.id.otpTwo);
        otpThree = (TextView) findViewById(R.id.otpThree);
        otpFour = (TextView) findViewById(R.id.otpFour);
        otpFive = (TextView) findViewById(R.id.otpFive);
        otpSix = (TextView) findViewById(R.id.otpSix);

        try
        {
            // All setup runs in this one try. A missing extra or a null payFrom throws here,
            // leaving the remaining visibility changes undone and the power type unfetched.
            chargingStationBookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");

            chargerBookingDetailsModel.setIdTag(chargingStationBookingModel.getId_Tag());
            chargerBookingDetailsModel.setChargerCode(chargingStationBookingModel.getChargerCode());
            chargerBookingDetailsModel.setInTime(chargingStationBookingModel.getInTime());
            chargerBookingDetailsModel.setOutTime(chargingStationBookingModel.getOutTime());
            chargerBookingDetailsModel.setVehicleRegistrationNumber(chargingStationBookingModel.getVehicleRegistrationNumber());
            chargerBookingDetailsModel.setChargingStationName(chargingStationBookingModel.getChargingStationName());
            chargerBookingDetailsModel.setDateForBooking(chargingStationBookingModel.getDateForBooking());
            chargerBookingDetailsModel.setMobileNumber(chargingStationBookingModel.getMobileNumber());
            chargerBookingDetailsModel.setEmployeeFirstName(chargingStationBookingModel.getEmployeeFirstName());
            chargerBookingDetailsModel.setChargingStationChargerId(chargingStationBookingModel.getChargingStationChargerId());
            chargerBookingDetailsModel.setChargingStationBookingId(chargingStationBookingModel.getChargingStationBookingId());
            chargerBookingDetailsModel.setPaymentRecieved(chargingStationBookingModel.getPaymentRecieved());

            // Launched from BookingActivity, only going home is offered. From
            // ChargingLogsActivity, the OTP frame is hidden and a completion message shown. From
            // any other screen, the power type is fetched and the button row shown.
            if (chargingStationBookingModel.getPayFrom().equalsIgnoreCase("BookingActivity"))
            {
                initiatecharge.setVisibility(View.GONE);
                goToHome.setVisibility(View.VISIBLE);
            }
            else if(chargingStationBookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity"))
            {
                frameLayout.setVisibility(View.INVISIBLE);
                successMessage.setText(R.string.transaction_done);
                // When unlocking is allowed by configuration, the normal button row is hidden.
                // unlockCharger is made visible only while checkTimeForUnlock reports the window
                // open.
                if (ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment)
                {
                    if (checkTimeForUnlock())
                    {
                        unlockCharger.setVisibility(View.VISIBLE);
                    }
                    buttonsLL.setVisibility(View.GONE);
                }
                else
                {
                    buttonsLL.setVisibility(View.VISIBLE);
                    initiatecharge.setVisibility(View.GONE);
                    goToHome.setVisibility(View.VISIBLE);
                }
            }

            else
            {
                getPowerTypeId();

                buttonsLL.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try
        {
            String idTag = chargingStationBookingModel.getId_Tag();
            // Each of the first six characters fills one box and makes it visible, and characters
            // beyond six are ignored. For example, "4821" fills otpOne to otpFour and leaves the
            // last two boxes as laid out. A null tag throws and is ignored.
            for (int i = 0; i < idTag.length(); i++)
            {
                if (i == 0)
                {
                    otpOne.setText("" + idTag.charAt(i));
                    otpOne.setVisibility(View.VISIBLE);

                }
                else if (i == 1)
                {
                    otpTwo.setText("" + idTag.charAt(i));
                    otpTwo.setVisibility(View.VISIBLE);
                }
                else if (i == 2)
                {
                    otpThree.setText("" + idTag.charAt(i));
                    otpThree.setVisibility(View.VISIBLE);

                }
                else if (i == 3)
                {
                    otpFour.setText("" + idTag.charAt(i));
                    otpFour.setVisibility(View.VISIBLE);

                }
                else if (i == 4)
                {
                    otpFive.setText("" + idTag.charAt(i));
                    otpFive.setVisibility(View.VISIBLE);

                }
                else if (i == 5)
                {
                    otpSix.setText("" + idTag.charAt(i));
                    otpSix.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e) {}



        // The listeners are attached after both try blocks, so the buttons respond even if setup
        // failed.
        managebooking.setOnClickListener(this);
        initiatecharge.setOnClickListener(this);
        goToHome.setOnClickListener(this);
        unlockCharger.setOnClickListener(this);

        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Up navigation just finishes this activity rather than opening a parent screen.
        finish();
        return true;
    }

    /**
     * Polls the unlock status for the given id. "Unlocked" shows a toast and navigates away, while
     * "NotSupported" and "UnlockFailed" show a toast and re-enable the button. Any other message
     * queries again at once with the id from the response. Non-OK codes, errors and parsing
     * exceptions all re-enable the button.
     */
    public void responseStatusUnlock(String uniqueId)
    {
        final JsonObject params = new JsonObject();
        params.addProperty("UniqueID", (uniqueId));

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                enableUnlockButton();
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception
            {
                return EVSPSingleton.getRestApi().responseStatus(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> taskResult) {
                if(taskResult.code() == Constants.RESULT_OK)
                {
                    final JsonObject Result = taskResult.body();

                    try
                    {
                        // JsonObject.get returns null for a missing key, and a null body or a
                        // missing key throws into the catch, which re-enables the button.
                        String unique = Result.get("UniqueId").getAsString();
                        String responseMessage = Result.get("ResponseMessage").getAsString();
                        if (responseMessage.equalsIgnoreCase("Unlocked")) {
                            showToastAndNavigate(getResources().getString(R.string.Unlocked_Description));
                        } else if (responseMessage.equalsIgnoreCase("NotSupported")) {
                            // showToastAndNavigate navigates only for the unlocked text, so this
                            // and the UnlockFailed case only show a toast.
                            showToastAndNavigate(getResources().getString(R.string.NotSupported_Description));
                            enableUnlockButton();
                        } else if (responseMessage.equalsIgnoreCase("UnlockFailed")) {
                            showToastAndNavigate(getResources().getString(R.string.UnlockFailed_Description));
                            enableUnlockButton();
                        }
                        else {
                            // Each repeat starts another background worker with its own
                            // please-wait title. The button stays disabled until a final message
                            // or an error arrives.
                            responseStatusUnlock(unique);
                        }
                    }
                    catch (Exception e){ enableUnlockButton(); }
                }
                else if (taskResult.code() == Constants.Unauthorized) {
                    EVSPSingleton.getInstance().showToast(taskResult.code() + " " + taskResult.message());
                    enableUnlockButton();
                } else {
                    EVSPSingleton.getInstance().showToast(taskResult.code() + " " + taskResult.message());
                    enableUnlockButton();
                }
            }
        });
    }
    /**
     * Shows the message as a toast and leaves for ChargingBookingIdActivity, clearing the
     * activities above it, only for the unlocked description.
     */
    public void showToastAndNavigate(String message)
    {
        EVSPSingleton.getInstance().showToast(message);
        // Navigation depends on the shown text matching the unlocked message.
        if (message.equalsIgnoreCase(getResources().getString(R.string.Unlocked_Description)))
        {
            Intent clbc = new Intent(this, ChargingBookingIdActivity.class);
            clbc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(clbc);
        }
    }

    /**
     * Restores the blue background and clickability that onClick removes before an unlock attempt.
     * It is called on every path where the unlock does not succeed.
     */
    private void enableUnlockButton()
    {
        unlockCharger.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
        unlockCharger.setClickable(true);
    }

    /**
     * Sends the booking id to request an unlock. An OK response with a non-empty UniqueId hands
     * over to responseStatusUnlock and keeps the button disabled. An empty id shows the server's
     * ResponseMessage and re-enables the button, as do all other failures.
     */
    public void unlock()
    {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                enableUnlockButton();
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception
            {
                return EVSPSingleton.getRestApi().unlock(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> taskResult) {
                try
                {
                    if(taskResult.code() == Constants.RESULT_OK)
                    {
                        final JsonObject Result = taskResult.body();

                        // ResponseMessage is read before UniqueId, so a missing key or a null body
                        // throws into the catch below and re-enables the button.
                        String ResponseMessage = Result.get("ResponseMessage").getAsString();
                        String UniqueId = Result.get("UniqueId").getAsString();
                        if (UniqueId.length() > 0) {
                            responseStatusUnlock(UniqueId);
                        } else {
                            EVSPSingleton.getInstance().showToast(ResponseMessage);
                            enableUnlockButton();
                        }
                    }
                    else if (taskResult.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(taskResult.code() + " " + taskResult.message());
                        enableUnlockButton();
                    } else {
                        EVSPSingleton.getInstance().showToast(taskResult.code() + " " + taskResult.message());
                        enableUnlockButton();
                    }
                }
                catch (Exception e)
                {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    enableUnlockButton();
                }
            }
        });
    }
}
