/*
 * Shows the outcome of a BillDesk payment and, once the user taps the single action button, routes
 * them onward: back to the wallet, to a booking confirmation, or into starting a charging session.
 * onCreate fills the screen from two serialized intent extras, a booking model and the BillDesk
 * response. The charging path runs in a fixed order: onClick copies the booking into
 * chargerBookingDetailsModel, then GetChargerType fetches the charger's flags. Those flags and
 * ConfigurationSetting.OTPAuthorization decide whether an OTP dialog, a gun-connection warning, or
 * neither comes before initiateCharging opens the screen that starts the session.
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
import android.widget.EditText;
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
import com.calrano.model.BillDeskResponseModel;
import com.calrano.model.CetChargerTypeModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.OTPResponseModel;
import com.calrano.techperspect.R;
import com.calrano.ui.ble.bluetooth.BleListActivity;
import com.calrano.utils.BackgroundWorker;

import java.text.DecimalFormat;

import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import retrofit2.Response;

/**
 * Screen that reports a BillDesk payment result and, for a successful booking payment, leads into
 * charging. The layout's goBack button is the only control with behaviour beyond the up arrow.
 */
@Keep
public class BillDeskPaymentSuccessActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Booking passed in as the "bookingdetails" extra. onCreate replaces this default instance, so
     * it can become null if the extra is absent.
     */
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    /**
     * Charging details built from bookingModel by setChargerBookingDetailsModelData. The charging
     * dialogs and initiateCharging read this field, so it must be filled before GetChargerType
     * runs.
     */
    private final ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    /**
     * Gateway result from the "billDeskResponse" extra. Its response message decides success
     * everywhere in this class.
     */
    private BillDeskResponseModel responseModel = new BillDeskResponseModel();
    private TextView paymentMode,referenceNumber,transactionAmount,status,dateTime,
            description,orderId,purpose,bookingId;
    private Button goBack;

    String PaymentStatus = "";
    boolean isAddMoney = false;
    ImageView imageView;

    LinearLayout descriptionLL;
    LinearLayout bookingIdLL;
    View descriptionView;
    View bookingIdView;

    /**
     * Last charger type returned by GetChargerType; stays null until that call succeeds.
     */
    CetChargerTypeModel cetChargerTypeModel;
    /**
     * Set from the charger type response: when true and OTP authorization is off, a gun-connection
     * warning is shown before charging starts.
     */
    boolean ShowWarningByCharging = false;
    /**
     * Set from the charger type response: after a valid OTP, true starts charging at once and
     * false shows the gun-connection warning first.
     */
    boolean gunSensingMode = false;

    /**
     * Picks the activity that starts the session and closes this screen. A charger code containing
     * "LAC" or "HAV" goes to the Bluetooth list when BLE is on. Otherwise a non-empty party id
     * picks the OCPI flow and an empty one picks InitialiseCharging. Both of those receive the
     * chargerBookingDetailsModel field, not the parameter.
     */
    private void initiateCharging (ChargerBookingDetailsModel bookingDetails) {
        Intent intent;
        // LAC and HAV chargers are started over Bluetooth when BLE is enabled in the app
        if (bookingDetails.getChargerCode().contains("LAC") || bookingDetails.getChargerCode().contains("HAV")){
            if (Constants.isBleEnableInApp) {
                // The Bluetooth screen gets separate extras rather than the whole model, and the
                // early return skips the shared start at the end.
                intent = new Intent(BillDeskPaymentSuccessActivity.this, BleListActivity.class);
                intent.putExtra("intime",  bookingDetails.getInTime());
                intent.putExtra("outTime",  bookingDetails.getOutTime());
                intent.putExtra("stationName",  bookingDetails.getChargingStationName());
                intent.putExtra("bookingId",  bookingDetails.getChargingStationBookingId());
                intent.putExtra("chargerCode", bookingDetails.getChargerCode());
                Log.e("adapter ", "booking start time " + bookingDetails.getInTime());
                Log.e("adapter ", "booking outTime " + bookingDetails.getInTime());
                Log.e("adapter ", "booking station Name " + bookingDetails.getChargingStationName());
                Log.e("adapter ", "booking bookingId " + bookingDetails.getChargingStationBookingId());
                // finish() only schedules this activity's destruction, so startActivity afterwards
                // still launches the next screen.
                finish();
                startActivity(intent);
                return;
            } else {
                if(bookingDetails.getPartyId().length() > 0) {
                    intent = new Intent(BillDeskPaymentSuccessActivity.this, InitialiseOCPICharging.class);
                } else {
                    intent = new Intent(BillDeskPaymentSuccessActivity.this, InitialiseCharging.class);
                }
                intent.putExtra("bookingdetails", chargerBookingDetailsModel);
            }
        }else {
            if (bookingDetails.getPartyId().length() > 0) {
                intent = new Intent(BillDeskPaymentSuccessActivity.this, InitialiseOCPICharging.class);
                intent.putExtra("bookingdetails", chargerBookingDetailsModel);

            } else {
                intent = new Intent(BillDeskPaymentSuccessActivity.this, InitialiseCharging.class);
                intent.putExtra("bookingdetails", chargerBookingDetailsModel);
                // Set only on the non-OCPI path for chargers outside the LAC/HAV branch.
                Constants.ScreenTypeForChargingLog = 1;
            }
        }
        finish();
        startActivity(intent);
    }

    /**
     * Non-cancelable warning asking the user to connect the charger gun. The cancel button is
     * hidden, so Submit is the only way out, and it always proceeds to initiateCharging.
     */
    private void showGunConnectorMessage(ChargerBookingDetailsModel bookingDetails){
        LayoutInflater layoutInflater = LayoutInflater.from(BillDeskPaymentSuccessActivity.this);
        View promptView = layoutInflater.inflate(R.layout.charger_gun_connected_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BillDeskPaymentSuccessActivity.this);
        ImageView gunConnected = (ImageView) promptView.findViewById(R.id.gunConnected);
        TextView connector_sequence = (TextView) promptView.findViewById(R.id.connector_sequence);
        Button submitBtn = (Button) promptView.findViewById(R.id.submitBtn);
        Button cancelBtn = (Button) promptView.findViewById(R.id.cancelBtn);
        cancelBtn.setVisibility(View.GONE);
        // Glide plays the warning drawable as an animated GIF in the dialog.
        com.bumptech.glide.Glide.with(BillDeskPaymentSuccessActivity.this).asGif().load(R.drawable.warning_screen_blue).into(gunConnected);
        Log.e("","charging id.. "+bookingModel.getChargingStationName());
        // The message joins the connector sequence id and the charger code from bookingModel
        // between two localized string parts. For example, connector 2 on a given charger code
        // puts "2" into the first format string and then appends the code.
        connector_sequence.setText(getResources().getString(R.string.ensure_charger_connected, String.valueOf(bookingModel.getConnectorSequenceId())) + " " +bookingModel.getChargerCode() +" " + getResources().getString(R.string.ensure_charger_connected_part_two));
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(promptView);
        final AlertDialog alert = alertDialogBuilder.create();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0)
            {
                alert.dismiss();
                initiateCharging(chargerBookingDetailsModel);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0)
            {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Posts the booking id to GetChargerType on a background worker that shows a "please wait"
     * title. On HTTP OK it stores the two charger flags and picks the next step. OTP authorization
     * takes precedence over the gun warning flag.
     */
    public void GetChargerType(){
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<CetChargerTypeModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<CetChargerTypeModel> doInBackground() throws Exception {
                // execute() runs the Retrofit call synchronously, which is fine here because
                // doInBackground runs off the main thread.
                return EVSPSingleton.getRestApi().GetChargerType(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<CetChargerTypeModel> response) {
                try {
                    // Any status other than Constants.RESULT_OK is shown to the user as its code
                    // and message, for example "401 Unauthorized".
                    if (response.code() == Constants.RESULT_OK) {
                        cetChargerTypeModel = response.body();
                        gunSensingMode = cetChargerTypeModel.isGunSensingMode();
                        ShowWarningByCharging = cetChargerTypeModel.isShowWarningByCharging();
                        if(ConfigurationSetting.OTPAuthorization){
                            authoriseCode(chargerBookingDetailsModel);
                        } else {
                            if (ShowWarningByCharging) {
                                showGunConnectorMessage(chargerBookingDetailsModel);
                            }else {
                                initiateCharging(chargerBookingDetailsModel);
                            }
                        }
                    } else {
                        if(response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }else   {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }

            }
        });

    }


    /**
     * Wraps the base context with the locale saved in preferences before the activity is built, so
     * its resources resolve in the user's chosen language.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(context));
        Log.d("BookingStatusActivity", "attachBaseContext");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the inflated views pick it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(BillDeskPaymentSuccessActivity.this).getThemeColor());
        setContentView(R.layout.billdesk_payment_success);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Payment Status");

        goBack = (Button) findViewById(R.id.goBack);
        paymentMode = (TextView) findViewById(R.id.paymentMode);
        referenceNumber = (TextView) findViewById(R.id.referenceNumber);
        transactionAmount = (TextView) findViewById(R.id.transactionAmount);
        status = (TextView) findViewById(R.id.status);
        dateTime = (TextView) findViewById(R.id.dateTime);
        description = (TextView) findViewById(R.id.description);
        orderId = (TextView) findViewById(R.id.orderId);
        purpose = (TextView) findViewById(R.id.purpose);
        bookingId = (TextView) findViewById(R.id.bookingId);

        descriptionLL = (LinearLayout) findViewById(R.id.descriptionLL);
        bookingIdLL = (LinearLayout) findViewById(R.id.bookingIdLL);

        descriptionView = findViewById(R.id.descriptionView);
        bookingIdView = findViewById(R.id.bookingIdView);

        imageView = (ImageView) findViewById(R.id.imageView);

        // Everything from reading the extras to the logo load sits in one try. An exception, such
        // as a non-numeric transaction amount, skips the remaining field setup, but the button
        // listener below is still attached.
        try {
            bookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            responseModel = (BillDeskResponseModel) getIntent().getSerializableExtra("billDeskResponse");
            isAddMoney = getIntent().getBooleanExtra("isAddMoney", false);

            // Always two decimals: an amount of "150" shows as 150.00, and "12.5" shows as 12.50.
            DecimalFormat df = new DecimalFormat("0.00");
            Double amount = Double.valueOf(responseModel.getTransactionAmount());

            paymentMode.setText(responseModel.getPaymentMode());
            referenceNumber.setText(responseModel.getReferenceNumber());

            transactionAmount.setText(String.valueOf(df.format(amount)));

            status.setText(responseModel.getStatus());
            description.setText(responseModel.getResponseMessage());
            dateTime.setText(responseModel.getDateTime());

            orderId.setText(responseModel.getOrderId());
            // Success is a case-insensitive substring test, so a message like "Transaction
            // Successful" counts. The description row is hidden on success because it would only
            // repeat that message.
            if(responseModel.getResponseMessage().toLowerCase().contains("Success".toLowerCase())) {
                descriptionLL.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
            }

            if(isAddMoney) {
                bookingIdLL.setVisibility(View.GONE);
            }

            // The booking id row shows only for a real booking with a positive id. A missing
            // booking or an id of 0 hides both the row and its divider.
            if(bookingModel != null && bookingModel.getChargingStationBookingId() > 0) {
                bookingId.setText(bookingModel.getChargingStationBookingId() + "");
            } else{
                bookingIdLL.setVisibility(View.GONE);
                bookingIdView.setVisibility(View.GONE);
            }

            purpose.setText(responseModel.getPurpose());

            // The CPO logo URL is the saved website URL plus the path from the response. Both
            // caches are bypassed so the latest logo is fetched, and the image is resized to 110
            // by 60 with a loader placeholder.
            Picasso.with(BillDeskPaymentSuccessActivity.this).load(PrefrenencesManager.getInstance(BillDeskPaymentSuccessActivity.this).getWebSiteUrl() + responseModel.getCPOLogo())
                    .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.point_loader).resize(110,60).into(imageView);

            isAddMoney = getIntent().getBooleanExtra("isAddMoney", false);
            // On a successful booking payment the button is relabelled to start charging. A wallet
            // top-up keeps its default label.
            if(responseModel.getResponseMessage().toLowerCase().contains("Success".toLowerCase()) && !isAddMoney)
            {
                goBack.setText(getResources().getString(R.string.intializing_charging));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        goBack.setOnClickListener(this);
        new CrashAnalysis(this).init();
    }

    /**
     * The up arrow just closes the screen, returning to whatever lies beneath it in the back
     * stack.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    @Override
    public void onClick(View v)
    {
        // The button routes by result. A failed payment only closes the screen. A successful
        // top-up opens the wallet list. A booking paid from BookingActivity opens the booking
        // confirmation. Any other successful booking goes through the charging flow.
        if(v == goBack)
        {
            try {
                if (responseModel.getResponseMessage().toLowerCase().contains("Success".toLowerCase())) {
                    Intent intent;
                    if (isAddMoney) {
                        intent = new Intent(BillDeskPaymentSuccessActivity.this, WalletListActivity.class);
                        intent.putExtra("bookingdetails", bookingModel);
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the
                        // task and drops the screens above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                    } else {
                        if (!bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                            // The details must be copied before GetChargerType, because every
                            // later step of the charging flow reads chargerBookingDetailsModel.
                            // The return skips the shared startActivity, since the asynchronous
                            // call decides the next screen.
                            setChargerBookingDetailsModelData();
                            GetChargerType();
                            return;
                        } else {
                            intent = new Intent(BillDeskPaymentSuccessActivity.this, BookingSuccessActivity.class);
                            intent.putExtra("bookingdetails", bookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                        }
                    }
                    startActivity(intent);

                } else {
                    finish();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



    /**
     * Copies the fields the charging screens need from bookingModel into
     * chargerBookingDetailsModel. Fields not copied here keep their defaults. The charging station
     * id is cast to int to fit its setter.
     */
    public void setChargerBookingDetailsModelData()
    {
        this.chargerBookingDetailsModel.setIdTag(this.bookingModel.getId_Tag());
        this.chargerBookingDetailsModel.setChargerCode(this.bookingModel.getChargerCode());
        this.chargerBookingDetailsModel.setInTime(this.bookingModel.getInTime());
        this.chargerBookingDetailsModel.setOutTime(this.bookingModel.getOutTime());
        this.chargerBookingDetailsModel.setVehicleRegistrationNumber(this.bookingModel.getVehicleRegistrationNumber());
        this.chargerBookingDetailsModel.setChargingStationName(this.bookingModel.getChargingStationName());
        this.chargerBookingDetailsModel.setDateForBooking(this.bookingModel.getDateForBooking());
        this.chargerBookingDetailsModel.setMobileNumber(this.bookingModel.getMobileNumber());
        this.chargerBookingDetailsModel.setEmployeeFirstName(this.bookingModel.getEmployeeFirstName());
        this.chargerBookingDetailsModel.setChargingStationChargerId(this.bookingModel.getChargingStationChargerId());
        this.chargerBookingDetailsModel.setChargingStationBookingId(this.bookingModel.getChargingStationBookingId());
        this.chargerBookingDetailsModel.setPaymentRecieved(this.bookingModel.getPaymentRecieved());
        this.chargerBookingDetailsModel.setActualOutTime(this.bookingModel.getActualOutTime());
        this.chargerBookingDetailsModel.setChargingStationId((int) this.bookingModel.getChargingStationId());
        this.chargerBookingDetailsModel.setChargerPointID(this.bookingModel.getChargingPointId());
    }


    /**
     * Non-cancelable OTP entry dialog built from the corporate code layout, with the resend link
     * hidden. Empty input only shows a toast. Otherwise the code and the dialog go to
     * authoriseCorporateCode, so the dialog stays open until the OTP is accepted. The close button
     * dismisses it without starting charging.
     */
    public void authoriseCode(final ChargerBookingDetailsModel bookingDetails) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(BillDeskPaymentSuccessActivity.this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View promptView = layoutInflater.inflate(R.layout.authorise_corporate_code, null);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(promptView);
        ImageView closeButton = (ImageView) promptView.findViewById(R.id.closeButton);
        final TextView resendCode = (TextView) promptView.findViewById(R.id.resendCode);
        TextView dialog_title = (TextView) promptView.findViewById(R.id.dialog_title);
        final Button submitCode = (Button) promptView.findViewById(R.id.submitCode);
        final EditText authorizeCode = (EditText) promptView.findViewById(R.id.authorizeCode);
        authorizeCode.setHint(getResources().getString(R.string.enter_otp));
        dialog_title.setText(getResources().getString(R.string.enter_otp));
        resendCode.setVisibility(View.GONE);

        final android.app.AlertDialog alert = alertDialogBuilder.create();
        submitCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (authorizeCode.getText().toString().length() == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.please_enter_authorization_code);
                } else {
                    authoriseCorporateCode(authorizeCode.getText().toString(), bookingDetails, alert);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Verifies the OTP for the booking by posting BookingId and OTP. A positive result code
     * dismisses the dialog and continues to charging. A zero or negative code shows the server's
     * result details and leaves the dialog open for another attempt.
     */
    public void authoriseCorporateCode(String code, ChargerBookingDetailsModel bookingDetails, android.app.AlertDialog alert) {

        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("BookingId", bookingDetails.getChargingStationBookingId());
        requestParams.addProperty("OTP", code);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<OTPResponseModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<OTPResponseModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().VerifyCorporateOTP(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<OTPResponseModel> response) {

                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            OTPResponseModel responseModelOTP = response.body();
                            if (responseModelOTP.getResultCode() > 0) {
                                alert.dismiss();
                                // With gun sensing on, charging starts directly. Otherwise the
                                // user is first asked to confirm the gun is connected.
                                if (gunSensingMode) {
                                    initiateCharging(bookingDetails);
                                } else {
                                    showGunConnectorMessage(bookingDetails);
                                }

                            } else {
                                EVSPSingleton.getInstance().showToast(responseModelOTP.getResultDetails());
                            }
                        } else {
                            if(response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }else   {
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

}
