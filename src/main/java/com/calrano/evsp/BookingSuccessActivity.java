/*
 * Shows the outcome of a charger booking and lets the user start charging, unlock the charger or
 * leave the screen. onCreate reads the booking passed under "bookingdetails", copies it into the
 * chargerBookingDetailsModel field and lays out the screen by the booking's payFrom value. It also
 * fires requests whose replies set partyId, gunSensingMode, ShowWarningByCharging and the OTP
 * digits. The initiate button reads those fields and routes through an OTP dialog, a gun warning
 * dialog, or straight to a charging screen chosen by charger code and party id. The unlock button
 * sends an unlock request, then a status request keyed by the returned unique id, and turns itself
 * back on whenever an attempt fails. A tap made before the replies arrive sees the field defaults:
 * false and an empty party id.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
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
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.PaymentAtStationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CSOperatorDetails;
import com.calrano.model.CetChargerTypeModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.FeedbackModel;
import com.calrano.model.OTPResponseModel;
import com.calrano.techperspect.R;
import com.calrano.ui.ble.bluetooth.BleListActivity;
import com.calrano.utils.BackgroundWorker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;

/**
 * Screen class that is its own click listener for the four buttons, which onClick tells apart by
 * reference. It holds the booking in two forms: the model received in the intent, and a details
 * model built from it that is handed on to the charging screens.
 */
@Keep
public class BookingSuccessActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built once in onCreate from the intent model; afterwards only getPartyIdByBookingId changes
     * it, by setting the party id. It is the object put into the charging screen intents, the
     * source of the booking id for unlock, and the holder of the actual out time read by
     * checkTimeForUnlock. Being final, it is never replaced, so callbacks that keep a reference
     * see later updates.
     */
    private final ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    /**
     * The booking as received under the "bookingdetails" extra. If that extra is missing this
     * stays null, and the first dereference in onCreate jumps to its catch.
     */
    private ChargingStationBookingModel chargingStationBookingModel;
    /**
     * Six digit boxes that setOTP fills with one character each; boxes past the OTP's length keep
     * whatever the layout gave them.
     */
    private TextView otpOne, otpTwo, otpThree, otpFour, otpFive, otpSix, firstText, secondText;
    private LinearLayout buttonsLL, frameLayout, enterOTPLL, orLayout, firstTxt_ll, second_txt_ll;
    private Button initiatecharge, managebooking, goToHome, unlockCharger;
    private TextView enterOTP;
    TextView otpText, successMessage;
    /**
     * Last charger type reply from GetChargerType; its three flags are copied into the fields
     * below.
     */
    CetChargerTypeModel cetChargerTypeModel;
    /**
     * Set from GetChargerType and also by getPowerTypeId. It stays false until a reply arrives, so
     * until then authoriseCorporateCode shows the gun warning rather than starting at once.
     */
    boolean gunSensingMode = false;
    /**
     * When true, the direct initiate path in onClick shows the gun warning dialog before charging;
     * only the GetChargerType reply sets it.
     */
    boolean ShowWarningByCharging = false;
    /**
     * Copied from the charger type's isScreenAvailable; in GetChargerType a true value keeps the
     * OTP entry layout visible.
     */
    boolean showOTP = false;
    /**
     * Party id from getPartyIdByBookingId. Once stored in the details model, an empty value sends
     * charging to InitialiseCharging rather than InitialiseOCPICharging.
     */
    String partyId = "";
    /**
     * Read from the "isCash" extra, false by default. A cash booking hides the initiate button,
     * forces the OTP dialog if the button is tapped, and triggers the station operator list
     * request.
     */
    boolean isCash;
    int stationID = 0;
    int paymetMode;
    /**
     * Station of the booking, taken in onCreate. It is sent as a string StationID for the operator
     * list and narrowed with intValue as the feedback reference id.
     */
    Long stationId;

    /**
     * Lists the station operators for cash bookings; the layout manager, animator and adapter are
     * attached only once the operator reply arrives.
     */
    RecyclerView csOperatorDetailsRecyclerView;
    List<CSOperatorDetails> csOperatorDetails = new ArrayList<>();
    PaymentAtStationAdapter paymentAtStationAdapter;
    ImageView thumbs_up_imageView;
    /**
     * Assigned each time reviewDialog runs and dismissed from the feedback reply on success, so
     * the postFeedbackReview callback relies on reviewDialog having run first.
     */
    AlertDialog reviewDialog;

    /**
     * Picks the charging screen and closes this one. A charger code containing "LAC" or "HAV" goes
     * to BleListActivity when BLE is enabled, with times, station name, booking id and code as
     * separate extras. Otherwise a non-empty party id picks InitialiseOCPICharging and an empty
     * one picks InitialiseCharging, each given the whole details model. For example, code
     * "AB-HAV-2" with BLE off and party id "" opens InitialiseCharging.
     */
    private void initiateCharging(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        Intent intent;
        if (chargerBookingDetailsModel.getChargerCode().contains("LAC") || chargerBookingDetailsModel.getChargerCode().contains("HAV")) {

            if (Constants.isBleEnableInApp) {
                intent = new Intent(BookingSuccessActivity.this, BleListActivity.class);
                intent.putExtra("intime", chargerBookingDetailsModel.getInTime());
                intent.putExtra("outTime", chargerBookingDetailsModel.getOutTime());
                intent.putExtra("stationName", chargerBookingDetailsModel.getChargingStationName());
                intent.putExtra("bookingId", chargerBookingDetailsModel.getChargingStationBookingId());
                intent.putExtra("chargerCode", chargerBookingDetailsModel.getChargerCode());

                Log.e("adapter ", "booking start time " + chargerBookingDetailsModel.getInTime());
                Log.e("adapter ", "booking outTime " + chargerBookingDetailsModel.getOutTime());
                Log.e("adapter ", "booking station Name " + chargerBookingDetailsModel.getChargingStationName());
                Log.e("adapter ", "booking bookingId " + chargerBookingDetailsModel.getChargingStationBookingId());


                // finish only marks this screen to close, so the next screen still opens and this
                // one drops out of the back stack; the return skips the shared finish and start at
                // the end.
                finish();
                startActivity(intent);


                return;

            } else {


                // Same party id test as the branch below, but the InitialiseCharging route taken
                // here does not set ScreenTypeForChargingLog.
                if (chargerBookingDetailsModel.getPartyId().length() > 0)
                    intent = new Intent(BookingSuccessActivity.this, InitialiseOCPICharging.class);
                else
                    intent = new Intent(BookingSuccessActivity.this, InitialiseCharging.class);

                // The extra is the field, not the parameter; every caller in this class passes
                // that same field, so both name one object.
                intent.putExtra("bookingdetails", this.chargerBookingDetailsModel);

            }
        } else if (chargerBookingDetailsModel.getPartyId().length() > 0) {
            intent = new Intent(BookingSuccessActivity.this, InitialiseOCPICharging.class);
            intent.putExtra("bookingdetails", this.chargerBookingDetailsModel);

        } else {
            intent = new Intent(BookingSuccessActivity.this, InitialiseCharging.class);
            intent.putExtra("bookingdetails", this.chargerBookingDetailsModel);
            // Set to 1 only on this route, where the code has neither "LAC" nor "HAV" and the
            // party id is empty.
            Constants.ScreenTypeForChargingLog = 1;
        }
        finish();
        startActivity(intent);
    }

    /**
     * Spreads the OTP string over the six boxes, one character per box, and shows each filled box,
     * plus the label when the first box is filled. Characters past the sixth are dropped and an
     * empty OTP changes nothing; a null OTP throws inside the try and is only printed. For "4821",
     * boxes one to four show 4, 8, 2 and 1, and boxes five and six are left untouched.
     */
    private void setOTP(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        try {
            String otpSTR = chargerBookingDetailsModel.getoTP();
            for (int i = 0; i < otpSTR.length(); i++) {
                if (i == 0) {
                    otpOne.setText("" + otpSTR.charAt(i));
                    otpOne.setVisibility(View.VISIBLE);
                    otpText.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    otpTwo.setText("" + otpSTR.charAt(i));
                    otpTwo.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    otpThree.setText("" + otpSTR.charAt(i));
                    otpThree.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    otpFour.setText("" + otpSTR.charAt(i));
                    otpFour.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    otpFive.setText("" + otpSTR.charAt(i));
                    otpFive.setVisibility(View.VISIBLE);
                } else if (i == 5) {
                    otpSix.setText("" + otpSTR.charAt(i));
                    otpSix.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog with an animated warning and a message built from the connector sequence id
     * and charger code of the received booking. Confirm dismisses it and starts charging with the
     * field model. Cancel only dismisses it, leaving the user here to tap initiate again. Because
     * setCancelable is false, only the two buttons close it.
     */
    private void showGunConnectorMessage(final ChargerBookingDetailsModel chargerBookingDetailsModel) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialog_layout = inflater.inflate(R.layout.charger_gun_connected_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ImageView gunConnected = dialog_layout.findViewById(R.id.gunConnected);
        TextView connector_sequence = dialog_layout.findViewById(R.id.connector_sequence);
        Button submitBtn = dialog_layout.findViewById(R.id.submitBtn);
        Button cancelBtn = dialog_layout.findViewById(R.id.cancelBtn);

        Glide.with(this).asGif().load(R.drawable.warning_screen_blue).into(gunConnected);
        Log.e("", "charging id.. " + chargingStationBookingModel.getChargingStationName());
        // The text is the first string formatted with the connector sequence id, then the charger
        // code, then the second string, joined by single spaces.
        connector_sequence.setText(getResources().getString(R.string.ensure_charger_connected, String.valueOf(chargingStationBookingModel.getConnectorSequenceId())) + " " + chargingStationBookingModel.getChargerCode() + " " + getResources().getString(R.string.ensure_charger_connected_part_two));
        builder.setView(dialog_layout);
        builder.setCancelable(false);
        builder.setView(dialog_layout);
        final AlertDialog dialog = builder.create();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                initiateCharging(BookingSuccessActivity.this.chargerBookingDetailsModel);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the charger type for this booking and, on a 200 reply, copies its three flags and
     * re-applies the text. The branches run in priority order: OTP authorization, then cash, then
     * a charger screen or a payFrom of "BookingActivity", and otherwise the no-screen text with
     * the OTP entry hidden. For instance, a cash booking without OTP authorization gets the cash
     * text and loses the initiate button even if the charger has a screen. onError is empty, so a
     * failed call leaves all three flags false and keeps the layout from onCreate.
     */
    public void GetChargerType() {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<CetChargerTypeModel>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public Response<CetChargerTypeModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetChargerType(params).execute();
            }

            @Override
            public void onSuccess(Response<CetChargerTypeModel> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        // A null body throws on the next line and lands in the catch, which shows
                        // the generic toast and leaves the flags as they were.
                        cetChargerTypeModel = response.body();
                        gunSensingMode = cetChargerTypeModel.isGunSensingMode();
                        ShowWarningByCharging = cetChargerTypeModel.isShowWarningByCharging();
                        showOTP = cetChargerTypeModel.isScreenAvailable();
                        if (ConfigurationSetting.OTPAuthorization) {
                            firstText.setText(getResources().getString(R.string.bookingconfirmOTPsent));
                            orLayout.setVisibility(View.GONE);
                            secondText.setText(getResources().getString(R.string.useotp));
                        } else if (isCash) {
                            firstText.setText(getResources().getString(R.string.bookingconfirmbyCash));
                            orLayout.setVisibility(View.GONE);
                            secondText.setVisibility(View.GONE);
                            initiatecharge.setVisibility(View.GONE);
                        } else if (showOTP || chargingStationBookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                            // keep the OTP layout as it is
                        } else {
                            enterOTPLL.setVisibility(View.GONE);
                            orLayout.setVisibility(View.GONE);
                            secondText.setVisibility(View.GONE);
                            firstText.setText(getResources().getString(R.string.bookingconfirm_noscreen));
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        // A 401 and any other non-200 code are handled alike: the code and message
                        // are shown as a toast.
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Loads the operators of the booking's station and fills the recycler view; the request is
     * built only inside the runnable handed to checkInternet. The station id goes out as a string,
     * so 42 is sent as "42" and a null stationId as "null". The reply list replaces
     * csOperatorDetails, and a fresh adapter, layout manager and animator are set on each success.
     */
    public void GetOperatorListByStationId() {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("StationID", String.valueOf(stationId));
                BackgroundWorker.createWithTitleRes(BookingSuccessActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<CSOperatorDetails>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<List<CSOperatorDetails>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetOperatorListByStationId(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<CSOperatorDetails>> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                csOperatorDetails = response.body();
                                paymentAtStationAdapter = new PaymentAtStationAdapter(BookingSuccessActivity.this, csOperatorDetails);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(BookingSuccessActivity.this, RecyclerView.VERTICAL, false);
                                csOperatorDetailsRecyclerView.setLayoutManager(layoutManager);
                                csOperatorDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                csOperatorDetailsRecyclerView.setAdapter(paymentAtStationAdapter);
                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        EVSPSingleton.getRestApi().checkInternet(this, runnable);
    }

    /**
     * Attaches the context returned by the preference manager's setLocale instead of the one
     * given. This must happen here, before onCreate looks up any resource.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("BookingStatusActivity", "attachBaseContext");

    }

    /**
     * Asks for the OTP in a non-cancelable dialog that reuses the corporate code layout with the
     * resend link hidden. Any non-empty text goes to authoriseCorporateCode together with the
     * dialog, and that method closes the dialog only on success. The close icon dismisses it
     * without verifying anything.
     */
    public void authoriseCode(final ChargerBookingDetailsModel chargerBookingDetailsModel) {

        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.authorise_corporate_code, null);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(promptsView);

        ImageView closeButton = promptsView.findViewById(R.id.closeButton);
        final TextView resendCode = promptsView.findViewById(R.id.resendCode);
        TextView dialog_title = promptsView.findViewById(R.id.dialog_title);
        final Button submitCode = promptsView.findViewById(R.id.submitCode);
        final EditText codeEditText = promptsView.findViewById(R.id.authorizeCode);
        codeEditText.setHint(getResources().getString(R.string.enter_otp));
        dialog_title.setText(getResources().getString(R.string.enter_otp));
        resendCode.setVisibility(View.GONE);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        submitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; text made only of spaces passes and is sent as
                // typed.
                if (codeEditText.getText().toString().length() == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.please_enter_authorization_code);
                } else {
                    authoriseCorporateCode(codeEditText.getText().toString(), chargerBookingDetailsModel, alertDialog);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // show it
        alertDialog.show();
    }

    /**
     * Sends BookingId and the typed OTP for verification. A ResultCode above zero closes the OTP
     * dialog, then starts charging at once if gunSensingMode is true and otherwise shows the gun
     * warning first. This choice rests on gunSensingMode, whereas the direct path in onClick uses
     * ShowWarningByCharging. A zero or negative code shows ResultDetails and leaves the dialog
     * open for another try.
     */
    public void authoriseCorporateCode(String OTP, final ChargerBookingDetailsModel chargerBookingDetailsModel, final AlertDialog alertDialog) {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());
        params.addProperty("OTP", OTP);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<OTPResponseModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<OTPResponseModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().VerifyCorporateOTP(params).execute();
            }

            @Override
            public void onSuccess(Response<OTPResponseModel> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            OTPResponseModel optResponseModel = response.body();
                            // A null body throws here and is only printed, so the dialog stays
                            // open with no message.
                            if (optResponseModel.getResultCode() > 0) {
                                alertDialog.dismiss();
                                if (gunSensingMode) {
                                    initiateCharging(chargerBookingDetailsModel);
                                } else {
                                    showGunConnectorMessage(chargerBookingDetailsModel);
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(optResponseModel.getResultDetails());
                            }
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

    /**
     * Returns true only while the charger may still be unlocked. That needs a non-empty actual out
     * time in "yyyy-MM-dd HH:mm" form and now before the out time plus UnlockButtonExpiryTime
     * minutes. A null or unparsable out time is caught, and the
     * result stays false.
     */
    public boolean checkTimeForUnlock() {
        boolean flag = false;

        try {
            if (chargerBookingDetailsModel.getActualOutTime().length() > 0) {
                String actualOutTime = chargerBookingDetailsModel.getActualOutTime();
                // The out time is parsed with an English locale, so its digits are read the same
                // way on any device.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                Date actualOutTimeDate = simpleDateFormat.parse(actualOutTime);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(actualOutTimeDate);

                // With an expiry of zero or less no minutes are added, so the window closes at the
                // actual out time itself.
                if (ConfigurationSetting.UnlockButtonExpiryTime > 0) {
                    calendar.add(Calendar.MINUTE, +ConfigurationSetting.UnlockButtonExpiryTime);
                }

                Date currentDate = Calendar.getInstance().getTime();
                // The current time uses the device's default locale, but it is formatted and
                // parsed with this same format, so the round trip is consistent.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Formatting now to minutes and parsing it back drops the seconds. With an out
                // time of 10:30 and an expiry of 15 the limit is 10:45; at 10:44:59, now becomes
                // 10:44 and the unlock button is offered.
                String strDate = dateFormat.format(currentDate);
                Date date2 = dateFormat.parse(strDate);

                // unlocking is offered until the expiry time has passed; the full date and time
                // are compared, so the window can run past midnight. The comparison is strict, so
                // the minute equal to the limit is already outside the window.
                if (date2.before(calendar.getTime())) {
                    flag = true;
                }

            }

        } catch (Exception e) {
            e.getMessage();

        }

        return flag;
    }

    /**
     * Fetches the full booking by id and uses the reply only to fill the OTP boxes; the field
     * model is not updated from it. The organization id preference is parsed as a double before
     * the request, so a non-numeric value throws to the caller and nothing is sent.
     */
    public void getBookingDetailsById(final int _bookingId) {
        JsonObject params = new JsonObject();
        params.addProperty("FilterKey", _bookingId);
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(BookingSuccessActivity.this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getBookingDetailsById(params).execute();
            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            // This local shadows the field of the same name, and only setOTP sees
                            // it.
                            ChargerBookingDetailsModel chargerBookingDetailsModel = response.body();
                            setOTP(chargerBookingDetailsModel);
                        } else if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sends the review and four ratings as one feedback record; the request runs only inside the
     * runnable handed to checkInternet. Fixed values fill the rest: status 1, action 0, category
     * 4, a single space for name, email, suggestion and title, and the station as the reference.
     * The user and creator ids come from the employee id preference and the organization id is
     * parsed as an int, so a non-numeric preference throws inside the runnable before any request.
     */
    public void postFeedbackReview(final String review, final float overallExperience, final float timelyResponse, final float overallSatisfaction, final float customerRating) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The creation time comes from the device clock, cut to minutes; at 14:05:37 the
                // time part reads "14:05".
                String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                final FeedbackModel feedbackModel = new FeedbackModel();
                feedbackModel.setStatusID(1);
                feedbackModel.setActionID(0);
                feedbackModel.setCreatedOn(createDate);
                feedbackModel.setReferenceId(stationId.intValue());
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
                feedbackModel.setUserId(Integer.parseInt(PrefrenencesManager.getInstance(BookingSuccessActivity.this).getEmpID()));
                feedbackModel.setCreatedBy(Integer.parseInt(PrefrenencesManager.getInstance(BookingSuccessActivity.this).getEmpID()));
                feedbackModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(BookingSuccessActivity.this).getOrganizationId()));

                BackgroundWorker.createWithTitleRes(BookingSuccessActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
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
                                if (response.code() == Constants.RESULT_OK) {
                                    JsonPrimitive apiResponse = response.body();
                                    // A positive integer reply counts as success: toast and close
                                    // the review dialog. Zero or less shows the generic error and
                                    // leaves the dialog up for another submit. A null or
                                    // non-numeric body throws and is only printed.
                                    if (apiResponse.getAsInt() > 0) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.feedbackSuccess));
                                        reviewDialog.dismiss();
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                    }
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
        };
        EVSPSingleton.getRestApi().checkInternet(this, runnable);
    }

    /**
     * Fetches the OCPI party id for this booking. Errors show a message and disable initiate, and
     * non-OK codes are ignored, which leaves the model on the non-OCPI route.
     */
    public void getPartyIdByBookingId() {
        JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
                initiatecharge.setEnabled(false);
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getPartyIdByBookingId(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonObject responseParams = response.body();
                        if (responseParams != null) {
                            // A body without "PartyId" throws here, and the catch shows the
                            // generic toast before setPartyId can run.
                            partyId = responseParams.get("PartyId").getAsString();
                        }
                        // Runs even when the body is null, storing the current partyId, which is
                        // "" unless an earlier reply set it.
                        chargerBookingDetailsModel.setPartyId(partyId);
                    } else {
                        response.code();
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Asks the charger type endpoint for this booking and stores its boolean body in
     * gunSensingMode, overwriting the value GetChargerType set if this reply lands later. onError
     * is empty, so a failed call changes nothing and shows nothing. For example, a body of true
     * makes authoriseCorporateCode start charging without the warning dialog.
     */
    public void getPowerTypeId() {
        JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargingStationBookingModel.getChargingStationBookingId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ChargerType(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonPrimitive responseParams = response.body();
                        if (responseParams != null) {
                            gunSensingMode = responseParams.getAsBoolean();
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Handles all four buttons by comparing the clicked view with each field. The checks are
     * separate ifs, but a view matches at most one of them.
     */
    @Override
    public void onClick(View v) {
        if (v == managebooking) {
            Intent intent = new Intent(BookingSuccessActivity.this, ChargingBookingIdActivity.class);
            // CLEAR_TOP removes any screens above an existing booking list instance, and finish
            // takes this screen out of the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }
        if (v == initiatecharge) {
            // OTP authorization or a cash booking always goes through the OTP dialog first; its
            // success path then chooses between the warning and a direct start.
            if (ConfigurationSetting.OTPAuthorization || isCash) {
                authoriseCode(chargerBookingDetailsModel);
            } else {
                // Without OTP or cash, in both gunSensingMode branches, the gun warning is shown
                // whenever ShowWarningByCharging is true, and charging starts at once otherwise.
                if (gunSensingMode) {
                    if (ShowWarningByCharging) {
                        showGunConnectorMessage(chargerBookingDetailsModel);
                    } else {
                        initiateCharging(chargerBookingDetailsModel);
                    }
                } else if (ShowWarningByCharging) {
                    showGunConnectorMessage(chargerBookingDetailsModel);
                } else {
                    initiateCharging(chargerBookingDetailsModel);
                }
            }
        }
        if (v == goToHome) {
            Intent intent;

            // isGoogleMap picks between the two map screens; finish runs first so this screen
            // leaves the stack.
            if (Constants.isGoogleMap) {
                intent = new Intent(BookingSuccessActivity.this, MapsActivity.class);
            } else {
                intent = new Intent(BookingSuccessActivity.this, MapMyIndiaActivity.class);
            }

            finish();
            startActivity(intent);
        }
        if (v == unlockCharger) {
            // The button is disabled before the request so repeat taps don't send more unlocks.
            // It is turned back on when the attempt fails.
            unlockCharger.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
            unlockCharger.setClickable(false);
            unlock();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set theme before setContentView
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());

        setContentView(R.layout.activity_otp_barcode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.booking_status);
        // All views are looked up before any request starts, because the request callbacks write
        // to them.
        managebooking = findViewById(R.id.managebooking);
        initiatecharge = findViewById(R.id.initiatechargeOtp);
        unlockCharger = findViewById(R.id.unlockCharger);
        goToHome = findViewById(R.id.goToHome);
        buttonsLL = findViewById(R.id.buttonsLL);
        frameLayout = findViewById(R.id.frameLayout);
        successMessage = findViewById(R.id.successMessage);
        enterOTPLL = findViewById(R.id.enterOTPLL);
        orLayout = findViewById(R.id.orLayout);
        otpOne = findViewById(R.id.otpOne);
        otpTwo = findViewById(R.id.otpTwo);
        otpThree = findViewById(R.id.otpThree);
        otpFour = findViewById(R.id.otpFour);
        otpFive = findViewById(R.id.otpFive);
        otpSix = findViewById(R.id.otpSix);
        firstText = findViewById(R.id.firstText);
        secondText = findViewById(R.id.secondText);
        otpText = findViewById(R.id.otpText);
        thumbs_up_imageView = findViewById(R.id.thumbs_up_imageView);
        csOperatorDetailsRecyclerView = findViewById(R.id.csOperatorDetailsRecyclerView);
        firstTxt_ll = findViewById(R.id.firstTxt_ll);
        second_txt_ll = findViewById(R.id.second_txt_ll);
        try {
            // If the extra is missing the model is null, and the call below throws into the catch
            // at the end of this try, skipping the remaining setup. isCash is already read by
            // then, and the listeners and cash operator request after the try still run.
            chargingStationBookingModel = (ChargingStationBookingModel) getIntent().getSerializableExtra("bookingdetails");
            isCash = getIntent().getBooleanExtra("isCash", false);
            // Started before the copy below, but its reply writes only the party id, which the
            // copy never sets, so the copy cannot overwrite it.
            getPartyIdByBookingId();
            stationId = chargingStationBookingModel.getChargingStationId();
            // Copies the booking into the details model that the charging screens receive; the
            // actual out time copied here is what checkTimeForUnlock reads.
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
            // The station id is narrowed to int here, while the Long field keeps the full value.
            chargerBookingDetailsModel.setChargingStationId((int) chargingStationBookingModel.getChargingStationId());
            chargerBookingDetailsModel.setChargerPointID(chargingStationBookingModel.getChargingPointId());


            // For chargers whose code contains "LAC" or "HAV", with BLE on, the OTP boxes and both
            // text blocks are hidden, since initiateCharging sends these chargers to
            // BleListActivity.
            if (Constants.isBleEnableInApp) {
                if ((chargerBookingDetailsModel.getChargerCode().contains("LAC") || chargerBookingDetailsModel.getChargerCode().contains("HAV"))) {
                    enterOTPLL.setVisibility(View.GONE);
                    firstText.setVisibility(View.GONE);
                    orLayout.setVisibility(View.GONE);
                    secondText.setVisibility(View.GONE);
                    second_txt_ll.setVisibility(View.GONE);
                    firstTxt_ll.setVisibility(View.GONE);
                }

            }

            // payFrom, compared ignoring case, picks one of three layouts. "BookingActivity" shows
            // go-home with the booking text, "ChargingLogsActivity" shows the done message and
            // possibly unlock, and any other value just shows the buttons.
            if (chargingStationBookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                enterOTPLL.setVisibility(View.GONE);
                initiatecharge.setVisibility(View.GONE);
                goToHome.setVisibility(View.VISIBLE);
                orLayout.setVisibility(View.GONE);
                if (isCash) {
                    firstText.setText(getResources().getString(R.string.bookingconfirmbyCash));
                } else {
                    firstText.setText(getResources().getString(R.string.bookingconfirm));
                    secondText.setText(getResources().getString(R.string.useotp));
                }
            } else if (chargingStationBookingModel.getPayFrom().equalsIgnoreCase("ChargingLogsActivity")) {
                frameLayout.setVisibility(View.INVISIBLE);
                successMessage.setText(R.string.transaction_done);
                enterOTPLL.setVisibility(View.GONE);
                // When unlocking is allowed and checkTimeForUnlock is still true, only the unlock
                // button shows and the review dialog opens over it. Otherwise the usual buttons
                // come back without initiate.
                if (ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment) {
                    if (checkTimeForUnlock()) {
                        unlockCharger.setVisibility(View.VISIBLE);
                        buttonsLL.setVisibility(View.GONE);
                        reviewDialog();
                    } else {
                        buttonsLL.setVisibility(View.VISIBLE);
                        initiatecharge.setVisibility(View.GONE);
                        goToHome.setVisibility(View.VISIBLE);
                    }
                } else {
                    buttonsLL.setVisibility(View.VISIBLE);
                    initiatecharge.setVisibility(View.GONE);
                    goToHome.setVisibility(View.VISIBLE);
                    orLayout.setVisibility(View.GONE);

                    if (isCash) {
                        firstText.setText(getResources().getString(R.string.bookingconfirmbyCash));
                        initiatecharge.setVisibility(View.GONE);
                    } else {
                        firstText.setText(getResources().getString(R.string.bookingconfirm));
                        secondText.setText(getResources().getString(R.string.useotp));
                    }

                }
            } else {
                buttonsLL.setVisibility(View.VISIBLE);
            }
            // This call returns at once; the text set just below is what shows first, and the
            // reply may then replace it with its own branch choice.
            GetChargerType();
            // Same priority as in GetChargerType: OTP authorization first, then cash, and
            // otherwise the plain confirmation.
            if (ConfigurationSetting.OTPAuthorization) {
                firstText.setText(getResources().getString(R.string.bookingconfirmOTPsent));
                orLayout.setVisibility(View.GONE);
                secondText.setText(getResources().getString(R.string.useotp));
            } else {
                if (isCash) {
                    firstText.setText(getResources().getString(R.string.bookingconfirmbyCash));
                    orLayout.setVisibility(View.GONE);
                    secondText.setVisibility(View.GONE);
                    initiatecharge.setVisibility(View.GONE);
                } else {
                    firstText.setText(getResources().getString(R.string.bookingconfirm));
                    secondText.setText(getResources().getString(R.string.useotp));
                    // OTP digits are fetched only on this branch, so OTP-authorized and cash
                    // bookings never show them.
                    getBookingDetailsById(chargingStationBookingModel.getChargingStationBookingId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are attached after the try, so the buttons respond even when setup failed part
        // way.
        managebooking.setOnClickListener(this);
        initiatecharge.setOnClickListener(this);
        goToHome.setOnClickListener(this);
        unlockCharger.setOnClickListener(this);

        if (isCash) {
            GetOperatorListByStationId();
        }
        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home menu is inflated only when isHomeIconShow is true; onOptionsItemSelected
        // handles its item.
        if (Constants.isHomeIconShow) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.home_btn) {
            Intent intent = new Intent(BookingSuccessActivity.this, MapsActivity.class);
            //removing back stack
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces every flag added above it, so the map screen opens in a new task
            // with the old task cleared, and CLEAR_TOP is no longer set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen and returns true to mark the event handled, so the previous
        // screen shows again.
        finish();
        return true;
    }

    /**
     * Checks the result of an unlock by the unique id that unlock returned. "Unlocked" shows a
     * toast and leaves for the booking list, while "NotSupported" and "UnlockFailed" show a toast
     * and turn the button back on. Any other message does nothing and leaves the button off.
     * Missing keys throw into the catch, which turns the button back on without a toast.
     */
    public void responseStatusUnlock(final String uniqueId) {
        JsonObject params = new JsonObject();
        params.addProperty("UniqueID", uniqueId);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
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
                if (response.code() == Constants.RESULT_OK) {
                    JsonObject responseParams = response.body();
                    try {
                        String uniqueIdStr = responseParams.get("UniqueId").getAsString();
                        String ResponseMessage = responseParams.get("ResponseMessage").getAsString();
                        if (ResponseMessage.equalsIgnoreCase("Unlocked")) {
                            showToastAndNavigate(getResources().getString(R.string.Unlocked_Description));
                        } else if (ResponseMessage.equalsIgnoreCase("NotSupported")) {
                            showToastAndNavigate(getResources().getString(R.string.NotSupported_Description));
                            enableUnlockButton();
                        } else if (ResponseMessage.equalsIgnoreCase("UnlockFailed")) {
                            showToastAndNavigate(getResources().getString(R.string.UnlockFailed_Description));
                            enableUnlockButton();
                        }

                    } catch (Exception e) {
                        // an incomplete response is ignored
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
     * Undoes the disabled look set in onClick: the green drawable when the theme preference equals
     * "Green", the blue one for any other value, and the button becomes clickable again.
     */
    private void enableUnlockButton() {
        unlockCharger.setBackground(getResources().getDrawable(PrefrenencesManager.getInstance(this).getThemeColor().equals("Green") ? R.drawable.round_green_button : R.drawable.rounded_btn_blue));
        unlockCharger.setClickable(true);
    }

    /**
     * Builds and shows the post-charging review dialog, with one text field and four rating bars
     * tinted orange. Back and outside taps can't dismiss it. Later closes it without sending;
     * submit validates the input and calls postFeedbackReview, and only that call's success closes
     * it.
     */
    public void reviewDialog() {
        int color = Color.parseColor("#ff4f00");
        //Instantiate builder variable
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.review_layout_after_charging_session, null);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(promptsView);

        final EditText review_edittxt = promptsView.findViewById(R.id.Review);
        final RatingBar OverallExperience = promptsView.findViewById(R.id.OverallExperience);
        final RatingBar TimelyResponse = promptsView.findViewById(R.id.TimelyResponse);
        final RatingBar Overallsatisfaction = promptsView.findViewById(R.id.OverallSatisfaction);
        final RatingBar CustomerRating = promptsView.findViewById(R.id.CustomerRating);
        final Button submitFeedbackbtn = promptsView.findViewById(R.id.SubmitFeedback);
        final Button laterbtn = promptsView.findViewById(R.id.later);

        //Create alert dialog object via builder
        reviewDialog = alertDialogBuilder.create();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LayerDrawable overall_stars = (LayerDrawable) OverallExperience.getProgressDrawable();
        LayerDrawable response_stars = (LayerDrawable) TimelyResponse.getProgressDrawable();
        LayerDrawable satisfaction_stars = (LayerDrawable) Overallsatisfaction.getProgressDrawable();
        LayerDrawable customer_rating = (LayerDrawable) CustomerRating.getProgressDrawable();

        // Layers 1 and 2 of each bar's progress drawable are tinted and layer 0 is left as is; the
        // casts above need each bar's drawable to be a LayerDrawable.
        overall_stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        overall_stars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        response_stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        response_stars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        satisfaction_stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        satisfaction_stars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        customer_rating.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        customer_rating.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        submitFeedbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first gap, so a blank review is reported
                // before any missing rating; a rating of 0 counts as not given.
                if (review_edittxt.getText().toString().isEmpty()) {
                    EVSPSingleton.getInstance().showToast("Please enter review");
                } else if (OverallExperience.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate over all experience");
                } else if (TimelyResponse.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate timely response");
                } else if (Overallsatisfaction.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate over all satisfacrion");
                } else if (CustomerRating.getRating() == 0) {
                    EVSPSingleton.getInstance().showToast("Please rate cusetomer service");
                } else {
                    postFeedbackReview(review_edittxt.getText().toString(), OverallExperience.getRating(), TimelyResponse.getRating(), Overallsatisfaction.getRating(), CustomerRating.getRating());
                }
            }
        });


        laterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reviewDialog.dismiss();
            }
        });

        //show dialog
        reviewDialog.show();
    }

    /**
     * Shows the message as a toast for every caller; in this class only responseStatusUnlock calls
     * it.
     */
    public void showToastAndNavigate(String message) {
        EVSPSingleton.getInstance().showToast(message);
        // Navigation only happens when the toast text equals the unlocked message, ignoring case.
        // Any other text shows the toast and keeps the screen open.
        if (message.equalsIgnoreCase(getResources().getString(R.string.Unlocked_Description))) {
            Intent intent = new Intent(BookingSuccessActivity.this, ChargingBookingIdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }
    }

    /**
     * Asks the server to unlock the charger for this booking. A 200 reply with a non-empty
     * UniqueId hands over to responseStatusUnlock for the result, while an empty id shows the
     * reply's ResponseMessage. Every failure path here, including errors, non-200 codes, missing
     * keys and an empty id, shows a toast and turns the unlock button back on.
     */
    public void unlock() {
        JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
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
                        JsonObject responseParams = response.body();
                        // Both keys are read before the id is checked, so a reply missing
                        // ResponseMessage fails even when UniqueId is present.
                        String ResponseMessage = responseParams.get("ResponseMessage").getAsString();
                        String uniqueId = responseParams.get("UniqueId").getAsString();
                        if (uniqueId.length() > 0) {
                            responseStatusUnlock(uniqueId);
                        } else {
                            EVSPSingleton.getInstance().showToast(ResponseMessage);
                            enableUnlockButton();
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        enableUnlockButton();
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        enableUnlockButton();
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    enableUnlockButton();
                }
            }
        });
    }
}
