/*
 * Shows the result of a charger booking payment and, depending on where the payment started, lets
 * the user start charging, manage the booking, unlock the charger or go back to the map. onCreate
 * reads the booking and status extras, copies the booking into chargerBookingDetailsModel and
 * starts two background lookups whose results land in partyId and gunSensingMode. initiateCharging
 * hands that model to the charging screens, and unlock takes its booking id from it. Unlocking
 * runs as two requests, unlock then responseStatusUnlock; showToastAndNavigate ends the flow, and
 * enableUnlockButton restores the button after failures.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
/**
 * The activity is its own click listener, and onClick tells the four buttons apart by reference.
 */
@Keep
public class HDFCPaymentSuccessActivity extends AppCompatActivity implements View.OnClickListener{

    private Button managebooking,unlockCharger;
    private Button initiatecharge;
    private Button goToHome;
    private LinearLayout buttonsLL,frameLayout;
    private LinearLayout enterOTPLL,orLayout;
    private TextView enterOTP;
    /**
     * Six single-character boxes that show the booking's Id_Tag one character each; boxes past the
     * tag's length stay as the layout leaves them.
     */
    private TextView otpOne,otpTwo,otpThree,otpFour,otpFive,otpSix ;
    private TextView firstText, secondText ;
    private TextView status,orderId,amount;
    TextView successMessage;
    /**
     * A value of 2 makes the initiate-charge button start charging directly; any other value first
     * shows the gun connection dialog.
     */
    int powerTypeId =0;
    String PaymentStatus = "";
    TextView otpText;
    /**
     * Filled from the boolean body of the ChargerType response in getPowerTypeId.
     */
    boolean gunSensingMode = false;
    /**
     * Starts empty and is replaced by the PartyId from getPartyIdByBookingId; a non-empty value
     * copied into the model routes charging to the OCPI screen.
     */
    String partyId = "";
    private ChargingStationBookingModel chargingStationBookingModel;
    /**
     * Built field by field in onCreate from the booking extra and later given its party id. It is
     * passed to the charging screens and read by unlock and checkTimeForUnlock.
     */
    private ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();

    @Override
    public void attachBaseContext(Context newBase) {
        // The context wrapped by setLocale becomes the base, so resources resolved here use the
        // locale that the preference manager applies.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("BookingStatusActivity", "attachBaseContext");
    }

    // Unlock is offered until the configured expiry after the actual out time
    public boolean checkTimeForUnlock(){

        try{
            // An empty actual out time means there is no unlock window, so the method returns
            // false; a null one throws and also ends as false through the catch.
            if (chargerBookingDetailsModel.getActualOutTime().length() > 0){

                String fromTime = chargerBookingDetailsModel.getActualOutTime();

                // The out time must be year-month-day followed by 24-hour hours and minutes; text
                // that fails to parse is caught and gives false.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                Date dateFrom = simpleDateFormat.parse(fromTime);

                Calendar cal = Calendar.getInstance();
                cal.setTime(dateFrom);

                // With a zero or negative expiry nothing is added, so the window ends at the out
                // time itself.
                if (ConfigurationSetting.UnlockButtonExpiryTime > 0){
                    cal.add(Calendar.MINUTE, ConfigurationSetting.UnlockButtonExpiryTime);

                }

                // Formatting the current time and parsing it back drops seconds and milliseconds,
                // so the check works to the minute. At 10:29:59 the value becomes 10:29 and still
                // counts as inside a window that ends at 10:30.
                Date d = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String formattedDate = df.format(d);
                Date date1 = df.parse(formattedDate);
                // The full date and time are compared, so the window can run past midnight. The
                // end is exclusive and there is no lower bound. With an out time of 10:00 and an
                // expiry of 30, both 09:15 and 10:29 return true, while 10:30 returns false.
                if (date1.before(cal.getTime())) {
                    return true;
                }
            }
            return false;
        }catch (Exception e){
            e.getMessage();
            return false;
        }
    }
    /**
     * Asks the server for the booking's party id and stores it in both partyId and the model.
     * Nothing waits for this call, so a charging tap made before it completes sees whatever party
     * id the model held at that moment. On a network error the initiate button is hidden and the
     * home button is shown instead.
     */
    public void getPartyIdByBookingId() {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

            @Override
            public void onError(Exception exception) {

                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                initiatecharge.setVisibility(View.GONE);
                goToHome.setVisibility(View.VISIBLE);

            }
            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPartyIdByBookingId(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {

                try{

                    // Only an OK response changes anything; other codes leave partyId and the
                    // buttons untouched. A missing PartyId key makes get return null and
                    // getAsString throw, which ends in the generic toast.
                    if (response.code() == Constants.RESULT_OK) {
                        final JsonObject requestParams = response.body();
                        if (requestParams != null){
                            partyId = requestParams.get("PartyId").getAsString();
                        }

                        // Runs even when the body is null, in which case the model receives the
                        // previous partyId, initially the empty string.
                        chargerBookingDetailsModel.setPartyId(partyId);
                    } else {
                        response.code();
                    }
                } catch(Exception e){

                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Sends the booking id to the ChargerType endpoint and reads the reply as a single boolean
     * into gunSensingMode. Network errors are ignored without feedback, while non-OK codes show
     * the status code and message as a toast.
     */
    public void getPowerTypeId() {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

            @Override
            public void onError(Exception exception) {

            }
            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ChargerType(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {

                try{

                    if (response.code() == Constants.RESULT_OK) {

                        JsonPrimitive apiResponse = response.body();

                        if (apiResponse != null){

                            boolean gunSensing = apiResponse.getAsBoolean();

                            gunSensingMode = gunSensing;

                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch(Exception e){

                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Asks the user to confirm the gun is connected before charging. setCancelable(false) means
     * back or an outside tap cannot close the dialog, so it ends only through one of its two
     * buttons. Submit dismisses it and starts charging; cancel only dismisses it and leaves the
     * user on this screen.
     */
    private void showGunConnectorMessage(final ChargerBookingDetailsModel chargerBookingDetailsModel){

        View view = LayoutInflater.from(this).inflate(R.layout.charger_gun_connected_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final ImageView gunConnected = (ImageView) view.findViewById(R.id.gunConnected);
        final Button submit = (Button) view.findViewById(R.id.submitBtn);
        final Button cancel = (Button) view.findViewById(R.id.cancelBtn);

        // Glide plays the warning drawable as an animated GIF in the dialog's image view.
        Glide.with(this).asGif().load(R.drawable.warning_screen_blue)
                .into(gunConnected);

        builder.setView(view);
        builder.setCancelable(false);

        builder.setView(view);
        final AlertDialog dialog = builder.create();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                initiateCharging(chargerBookingDetailsModel);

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
     * Picks the charging screen by party id: a non-empty id opens InitialiseOCPICharging,
     * otherwise InitialiseCharging. The model travels as the bookingdetails extra, and this
     * activity finishes first so that back from charging skips the payment result.
     */
    private void initiateCharging(ChargerBookingDetailsModel chargerBookingDetailsModel){

        Intent myIntent;

        if (chargerBookingDetailsModel.getPartyId().length() > 0){
            myIntent = new Intent(HDFCPaymentSuccessActivity.this,
                    InitialiseOCPICharging.class);
        }
        else{
            myIntent = new Intent(HDFCPaymentSuccessActivity.this,
                    InitialiseCharging.class);
        }

        myIntent.putExtra("bookingdetails", chargerBookingDetailsModel);
        finish();
        startActivity(myIntent);
    }

    @Override
    public void onClick(View v) {

        if (v == managebooking) {

            Intent myIntent = new Intent(HDFCPaymentSuccessActivity.this,
                    ChargingBookingIdActivity.class);
            // CLEAR_TOP removes any activities above an existing ChargingBookingIdActivity in the
            // task, so the user returns to the booking screen with the screens above it cleared.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(myIntent);
        }
        if (v == initiatecharge) {

            // Power type 2 goes straight to charging; every other value, including the initial 0,
            // goes through the gun connection dialog.
            if (powerTypeId ==2 ){

                initiateCharging(chargerBookingDetailsModel);

            }
            else{

                showGunConnectorMessage(chargerBookingDetailsModel);
            }

        }
        if (v == goToHome) {
            Intent myIntent;
            // The global map flag chooses between the Google Maps and MapMyIndia home screens;
            // finishing first keeps this screen off the back stack.
            if (Constants.isGoogleMap){
                myIntent = new Intent(HDFCPaymentSuccessActivity.this,
                        MapsActivity.class);
            }
            else{
                myIntent = new Intent(HDFCPaymentSuccessActivity.this,
                        MapMyIndiaActivity.class);
            }
            finish();
            startActivity(myIntent);
        }
        if (v== unlockCharger){

            // The button is greyed and made unclickable before the request to prevent repeated
            // unlock calls. It is enabled again when the attempt fails.
            unlockCharger.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
            unlockCharger.setClickable(false);
            unlock();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.hdfcpayment_success);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.booking_status);

        managebooking = findViewById(R.id.managebooking);
        initiatecharge = findViewById(R.id.initiatechargeOtp);
        unlockCharger = findViewById(R.id.unlockCharger);
        goToHome = findViewById(R.id.goToHome);

        buttonsLL =  findViewById(R.id.buttonsLL);
        frameLayout =  findViewById(R.id.frameLayout);
        successMessage =  findViewById(R.id.successMessage);
        enterOTPLL =  findViewById(R.id.enterOTPLL);
        orLayout =  findViewById(R.id.orLayout);


        otpOne =  findViewById(R.id.otpOne);
        otpTwo =  findViewById(R.id.otpTwo);
        otpThree =  findViewById(R.id.otpThree);
        otpFour =  findViewById(R.id.otpFour);
        otpFive =  findViewById(R.id.otpFive);
        otpSix =  findViewById(R.id.otpSix);

        firstText =  findViewById(R.id.firstText);
        secondText =  findViewById(R.id.secondText);
        otpText = findViewById(R.id.otpText);

        status = findViewById(R.id.status);
        orderId = findViewById(R.id.orderId);
        amount = findViewById(R.id.amount);

        try {

            // The booking extra drives everything below. If it is missing, the first access to it
            // throws, the catch prints the stack trace, and the screen keeps its layout defaults.
            chargingStationBookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");

            PaymentStatus = getIntent().getStringExtra("PaymentStatus");

            // The party id request starts before the model is filled, but its result only reaches
            // the model when the response arrives.
            getPartyIdByBookingId();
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
            chargerBookingDetailsModel.setActualOutTime(chargingStationBookingModel.getActualOutTime());

            // payFrom chooses the layout. BookingActivity gives a plain booking confirmation with
            // only the home button and no OTP entry. ChargingLogsActivity marks the transaction
            // done and may offer unlocking. Any other origin fetches the charger type and shows
            // the action buttons.
            if (!chargingStationBookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")){

                if (!chargingStationBookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity")){

                    getPowerTypeId();
                    buttonsLL.setVisibility(View.VISIBLE);

                }
                else {

                    // INVISIBLE hides the frame but keeps its space in the layout, unlike GONE,
                    // which the other views use.
                    frameLayout.setVisibility(View.INVISIBLE);
                    successMessage.setText(R.string.transaction_done);

                    // When unlocking after an authorize code or payment is switched off, the
                    // screen becomes a confirmation with only the home button and the OTP usage
                    // text.
                    if (!ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment){

                        buttonsLL.setVisibility(View.VISIBLE);
                        initiatecharge.setVisibility(View.GONE);
                        goToHome.setVisibility(View.VISIBLE);

                        enterOTPLL.setVisibility(View.GONE);

                        orLayout.setVisibility(View.GONE);
                        firstText.setText(getResources().getString(R.string.bookingconfirm));
                        secondText.setText(getResources().getString(R.string.useotp));
                    }
                    else{

                        // Inside the unlock window the unlock button replaces the whole button
                        // row; outside it only the home button remains.
                        if (checkTimeForUnlock()) {
                            unlockCharger.setVisibility(View.VISIBLE);
                            buttonsLL.setVisibility(View.GONE);

                        } else {

                            buttonsLL.setVisibility(View.VISIBLE);
                            initiatecharge.setVisibility(View.GONE);
                            goToHome.setVisibility(View.VISIBLE);

                        }
                    }

                }

            }
            else{

                enterOTPLL.setVisibility(View.GONE);
                initiatecharge.setVisibility(View.GONE);
                goToHome.setVisibility(View.VISIBLE);

                orLayout.setVisibility(View.GONE);
                firstText.setText(getResources().getString(R.string.bookingconfirm));
                secondText.setText(getResources().getString(R.string.useotp));

            }

            orderId.setText(chargingStationBookingModel.getOrderID());
            amount.setText(chargingStationBookingModel.getActualTotalAmount());

            // Checked after every payFrom branch, so any status other than success, compared
            // ignoring case, overrides the message set above and hides initiate charge.
            if (!PaymentStatus.equalsIgnoreCase("success")){
                successMessage.setText("Payment Failed");
                initiatecharge.setVisibility(View.GONE);
                goToHome.setVisibility(View.VISIBLE);
            }

            // Reached only when nothing above threw, so an earlier failure leaves the status text
            // unset.
            status.setText(PaymentStatus);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try{

            // Each of the first six characters of Id_Tag goes into its own box and makes that box
            // visible. For a tag of 4821, boxes one to four show 4, 8, 2 and 1, boxes five and six
            // stay as laid out, and any characters after the sixth are ignored. The OTP label
            // appears only when the tag has at least one character, and a null tag is swallowed
            // silently.
            String otp = chargingStationBookingModel.getId_Tag();

            for (int i = 0; i< otp.length(); i++){

                if (i == 0){

                    otpOne.setText(""+otp.charAt(i));
                    otpOne.setVisibility(View.VISIBLE);
                    otpText.setVisibility(View.VISIBLE);

                }
                else if (i == 1){

                    otpTwo.setText(""+otp.charAt(i));
                    otpTwo.setVisibility(View.VISIBLE);
                }
                else if (i == 2){

                    otpThree.setText(""+otp.charAt(i));
                    otpThree.setVisibility(View.VISIBLE);
                }
                else if (i == 3){

                    otpFour.setText(""+otp.charAt(i));
                    otpFour.setVisibility(View.VISIBLE);
                }
                else if (i == 4){

                    otpFive.setText(""+otp.charAt(i));
                    otpFive.setVisibility(View.VISIBLE);
                }
                else if (i == 5){

                    otpSix.setText(""+otp.charAt(i));
                    otpSix.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){

        }
        // Listeners are attached after both try blocks so the buttons respond even if reading the
        // booking failed.
        managebooking.setOnClickListener(this);
        initiatecharge.setOnClickListener(this);
        goToHome.setOnClickListener(this);
        unlockCharger.setOnClickListener(this);

        new CrashAnalysis(this).init();

    }

    /**
     * Second step of unlocking: sends the UniqueID returned by unlock to the responseStatus
     * endpoint and turns its ResponseMessage into user text.
     */
    public void responseStatusUnlock(final String uniqueId) {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("UniqueID", uniqueId);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

            @Override
            public void onError(Exception exception) {

                exception.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                enableUnlockButton();

            }
            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().responseStatus(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                if (response.code() == Constants.RESULT_OK) {
                    final JsonObject requestParams = response.body();
                    try{
                        // The value is discarded, but a missing UniqueId key throws here and
                        // re-enables the button through the catch.
                        requestParams.get("UniqueId").getAsString();
                        String responseMessage = "";
                        responseMessage = requestParams.get("ResponseMessage").getAsString();

                        // Unlocked maps to its description and leaves the button disabled because
                        // the screen navigates away. NotSupported and UnlockFailed show their
                        // descriptions and re-enable the button. Any other message returns with no
                        // toast and the button still disabled.
                        if (responseMessage.equalsIgnoreCase("Unlocked")){
                            responseMessage = getResources().getString(R.string.Unlocked_Description);
                        }
                        else if (responseMessage.equalsIgnoreCase("NotSupported")){
                            responseMessage = getResources().getString(R.string.NotSupported_Description);
                            enableUnlockButton();
                        }
                        else if (responseMessage.equalsIgnoreCase("UnlockFailed")){
                            responseMessage = getResources().getString(R.string.UnlockFailed_Description);
                            enableUnlockButton();
                        }
                        else{
                            return;
                        }

                        // showToastAndNavigate navigates only for the Unlocked description, so the
                        // two failure texts appear only as toasts.
                        showToastAndNavigate(responseMessage);

                    }catch (Exception e){
                        enableUnlockButton();
                    }

                } else if (response.code() == Constants.Unauthorized) {
                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    enableUnlockButton();
                } else {
                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    enableUnlockButton();
                }
            }
        });
    }

    /**
     * Undoes the greying done in onClick by restoring the blue background and making the button
     * clickable again.
     */
    private void enableUnlockButton(){
        unlockCharger.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
        unlockCharger.setClickable(true);
    }

    /**
     * Navigation happens only when the shown text matches the unlocked message, ignoring case.
     */
    public void showToastAndNavigate(String message){

        EVSPSingleton.getInstance().showToast(message);
        // The comparison is against the localized resource string, so navigation depends on
        // responseStatusUnlock passing exactly that text.
        if (message.equalsIgnoreCase(getResources().getString(R.string.Unlocked_Description))){
            Intent myIntent = new Intent(HDFCPaymentSuccessActivity.this,
                    ChargingBookingIdActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(myIntent);

        }
    }

    /**
     * First step of unlocking: posts the model's booking id and reads ResponseMessage and UniqueId
     * from an OK body. A non-empty UniqueId hands off to responseStatusUnlock and keeps the button
     * disabled; an empty one shows the server message and re-enables the button. Missing keys or a
     * null body throw into the catch, which shows the generic toast and re-enables the button.
     */
    public void unlock() {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait,new BackgroundWorker.TaskHandler<Response<JsonObject>>() {

            @Override
            public void onError(Exception exception) {

                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                enableUnlockButton();

            }
            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().unlock(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {

                try{

                    if (response.code() == Constants.RESULT_OK) {
                        final JsonObject requestParams = response.body();

                        String responseMessage = requestParams.get("ResponseMessage").getAsString();
                        String uniqe_Id = requestParams.get("UniqueId").getAsString();

                        if (uniqe_Id.length() > 0){
                            responseStatusUnlock(uniqe_Id);
                        }
                        else{
                            EVSPSingleton.getInstance().showToast(responseMessage);
                            enableUnlockButton();

                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        enableUnlockButton();
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        enableUnlockButton();
                    }
                } catch(Exception e){

                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    enableUnlockButton();
                }
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow in the action bar simply closes this screen; returning true marks the event
        // handled.
        finish();
        return true;
    }
}
