/*
 * Drives the screen that starts an OCPI roaming charge for a booking and waits until the charger
 * confirms a session. onCreate reads a booking model from the intent and either sends the
 * start-charge request or polls the booking details. Each server reply either moves the user on to
 * a charging status screen, cancels the booking, or waits. The wait uses a delayed re-initiate
 * button with a countdown, plus a refresh button. The booleans chargingDetails, mIsSessionRejected
 * and isReInitCounterRunning are shared between these callbacks and decide which request runs
 * next. The handler and the countdown timer are cleared whenever the screen is left.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.TransactionDetails;
import com.calrano.model.thirdParty.BookingDetailsByIdModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.ui.charging_status.ChargingStatusActivity;
import com.calrano.ui.charging_status.RoamingChargingStatusActivity;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import retrofit2.Response;

@Keep
public class InitialiseOCPICharging extends AppCompatActivity {

    private String uniqueId = "";
    private boolean responseStatus = false;
    private boolean chargingDetails = false;
    ProgressBar progressBar;
    TextView finishingState, chargingPointStatus, chargingStationName, chargingPointType;
    LinearLayout root_view_ll;
    LinearLayout initializingLayout;
    private Button reInitiateCharging;
    private Button refresh;
    /**
     * Built while the activity is constructed, so it posts to the main thread. It holds the
     * delayed polls and the re-initiate delay, and every exit path clears it with
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler();
    ThirdPartyStationBookingDetailModel thirdPartyStationBookingDetailModel;
    ChargerBookingDetailsModel chargerBookingDetailsModel;
    int retryCount = 0;
    /**
     * When true, the delayed re-initiate runnable only shows the button and does not start the
     * countdown. It is set for a rejected session, or when a still-preparing reply arrives while
     * the button is already visible.
     */
    boolean mIsSessionRejected = false;
    private final Handler mhandler = new Handler();
    /**
     * Seconds shown on the countdown label. showReInitiateButton resets it to 10 and each timer
     * tick lowers it by one.
     */
    int counter = 10;

    /**
     * chargingStationBookingId is the booking polled by getBookingDetails and sent as
     * ReservationId when charging starts. screenType 1 means the intent carried a
     * ThirdPartyStationBookingDetailModel; any other value means it carried a
     * ChargerBookingDetailsModel.
     */
    Integer chargingStationBookingId = 0, screenType = 0;
    /**
     * Read from the intent. It decides whether onCreate sends the start request or only fetches
     * booking details, and it is set to true after any 200 start reply.
     */
    private boolean mIsToCallStartChargeApi = false;
    /**
     * Keeps a second countdown from starting while one runs. Set just before startCountTimer and
     * cleared in onFinish.
     */
    private boolean isReInitCounterRunning = false;
    /**
     * Kept so that up-navigation, back and onDestroy can cancel a running countdown. Otherwise
     * onFinish could touch views and fire a poll after the screen is gone.
     */
    private CountDownTimer reInitCountDownTimer;

    /**
     * Builds a new self-repeating poll: each run fetches the booking details and then posts itself
     * again 10 seconds later on the same handler.
     */
    private Runnable runnableCode() {
        return new Runnable() {

            @Override
            public void run() {
                getBookingDetails(chargingStationBookingId);
                handler.postDelayed(this, 10000);
            }
        };
    }

    /**
     * Schedules the first repeating poll 5 seconds out; after that it repeats every 10 seconds
     * until the handler's callbacks are cleared.
     */
    private void startHandlerCallBack() {
        try {
            handler.removeCallbacks(runnableCode());
            handler.postDelayed(runnableCode(), 5000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale-wrapped context has to be in place before super attaches it, so that
        // getString and the layout resolve in the user's chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
    }

    /**
     * Cancels the booking on the server and then returns the user to a map screen. It is called
     * when the charger rejects or drops the start request.
     */
    public void cancelUserBooking(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        final JsonObject params = new JsonObject();
        params.addProperty("ChargingStationBookingId", chargerBookingDetailsModel.getChargingStationBookingId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(InitialiseOCPICharging.this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(InitialiseOCPICharging.this, R.string.receiveStatusAsRejected_OCPI, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // The raw body is passed to onSuccess unchanged, which reads it as a number.
                return EVSPSingleton.getRestApi().cancelledBooking(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        // A positive number means the cancellation went through. Zero or below
                        // leaves the screen as it is. A body that is not a JsonPrimitive throws
                        // ClassCastException, which is caught and only printed.
                        if (((JsonPrimitive) result).getAsInt() > 0) {
                            // Drops pending polls and delayed callbacks so that none of them runs
                            // after this activity finishes.
                            handler.removeCallbacksAndMessages(null);

                            EVSPSingleton.getInstance().showToast(getString(R.string.bookingCancelledSuccessfully));

                            // The map screen to return to depends on which map provider the app is
                            // built for.
                            if (Constants.isGoogleMap) {
                                Intent myIntent = new Intent(InitialiseOCPICharging.this, MapsActivity.class);
                                startActivity(myIntent);
                                InitialiseOCPICharging.this.finish();
                            } else {
                                Intent myIntent = new Intent(InitialiseOCPICharging.this, MapMyIndiaActivity.class);
                                startActivity(myIntent);
                                InitialiseOCPICharging.this.finish();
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
     * Asks for the EMSP transaction of the booking after a start was accepted. The reply decides
     * whether to open the charging status screen, cancel the booking, or let the user retry.
     */
    public void chargingDetail(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<TransactionDetails>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<TransactionDetails> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getEMSPTransactionDetail(params).execute();
            }

            @Override
            public void onSuccess(Response<TransactionDetails> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            TransactionDetails result = response.body();
                            // A positive transaction id means charging has begun. Pending
                            // callbacks are cleared and chargingDetails is reset before moving to
                            // ChargingStatusActivity.
                            if (result.getTransactionId() > 0) {
                                handler.removeCallbacksAndMessages(null);
                                chargingDetails = false;

                                Intent intent = new Intent(InitialiseOCPICharging.this, ChargingStatusActivity.class);
                                intent.putExtra("bookingdetails", chargerBookingDetailsModel);
                                InitialiseOCPICharging.this.finish();
                                startActivity(intent);
                            } else if (result.getEmspChargerStatus().trim().equalsIgnoreCase("Rejected") || result.getEmspChargerStatus().trim().equalsIgnoreCase(Constants.TIMEOUT) || result.getEmspChargerStatus().trim().equalsIgnoreCase(Constants.NOT_SUPPORTED) || result.getEmspChargerStatus().trim().equalsIgnoreCase(Constants.UNKNOWN_SESSION)) {
                                if (result.getEmspChargerStatus().length() > 0) {
                                    // Uses the activity's field rather than the parameter. Both
                                    // are the same object when the call comes from refresh or from
                                    // the accepted-start callback.
                                    cancelUserBooking(InitialiseOCPICharging.this.chargerBookingDetailsModel);
                                } else {
                                    chargingDetails = true;
                                    initializingLayout.setVisibility(View.INVISIBLE);
                                    refresh.setVisibility(View.VISIBLE);
                                    EVSPSingleton.getInstance().showToast("No response recieved..");
                                }
                            } else {
                                // Setting chargingDetails makes the next refresh tap repeat this
                                // transaction check instead of sending the start request again.
                                chargingDetails = true;
                                initializingLayout.setVisibility(View.INVISIBLE);
                                refresh.setVisibility(View.VISIBLE);

                                EVSPSingleton.getInstance().showToast("No response recieved..");
                            }
                        } else if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    } catch (Exception e) {
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                }

            }

        });
    }


    /**
     * Sends the EMSP start-charge request for a booking. The reply Status decides the next step:
     * "Accepted" schedules a transaction check, "Rejected" cancels the booking, and anything else
     * shows the refresh button.
     */
    public void emspStartCharging(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        progressBar.setVisibility(View.VISIBLE);
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                initializingLayout.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().emspStartCharging(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                try {
                    // Only a 200 reply is inspected. Other codes show the code and message, and
                    // the progress bar stays as it is.
                    if (response.code() == Constants.RESULT_OK) {
                        JsonObject parseResponse = response.body();

                        if (parseResponse != null) {
                            // A body without a Status field throws here. The catch below then
                            // hides the progress bar.
                            if (parseResponse.get("Status").getAsString().equalsIgnoreCase("Accepted")) {

                                refresh.setVisibility(View.GONE);
                                // The first transaction check runs 10 seconds later. It is posted
                                // on the shared handler, so leaving the screen cancels it.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        chargingDetail(InitialiseOCPICharging.this.chargerBookingDetailsModel);
                                    }
                                }, 10000);

                            } else if (parseResponse.get("Status").getAsString().equalsIgnoreCase("Rejected")) {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.receiveStatusAsRejected));

                                // A rejected start frees the booking, and on success the user is
                                // sent back to the map.
                                cancelUserBooking(InitialiseOCPICharging.this.chargerBookingDetailsModel);
                            } else {
                                // An unexpected status leaves chargingDetails false, so tapping
                                // refresh sends the start request again.
                                initializingLayout.setVisibility(View.INVISIBLE);
                                refresh.setVisibility(View.VISIBLE);
                                EVSPSingleton.getInstance().showToast("No response recieved..");
                            }
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    /**
     * Fetches the third-party booking by id after an internet check and updates the screen from
     * it. Branches are tried in order: session completed, start accepted, start rejected, and
     * otherwise still preparing.
     */
    public void getBookingDetails(final int bookingId) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();
                // The id goes out as a string, although the parameter is an int.
                params.addProperty("BookingId", String.valueOf(bookingId));
                BackgroundWorker.createWithMessage(InitialiseOCPICharging.this, "", new BackgroundWorker.TaskHandler<Response<BookingDetailsByIdModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public Response<BookingDetailsByIdModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetThirdPartyBookingDetailsById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<BookingDetailsByIdModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {

                                    // A completed session is checked first, so a finished charge
                                    // shows "Charging Stopped" even if the start data also reads
                                    // as accepted.
                                    if (response.body() != null && response.body().getSession() != null && response.body().getSession().getStatus() != null && response.body().getSession().getStatus().equalsIgnoreCase("COMPLETED")) {
                                        Snackbar.make(root_view_ll, "Charging Stopped", Snackbar.LENGTH_LONG).show();
                                        try {
                                            chargingPointStatus.setText("Charging Stopped");
                                            reInitiateCharging.setVisibility(View.GONE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (response.body() != null && response.body().getStartSession() != null && response.body().getStartSession().getResponseStatus().equalsIgnoreCase("ACCEPTED")) {

                                        // An accepted start only counts as a running session once
                                        // the server has given it a non-empty session id. A null
                                        // id throws, and the outer catch sets chargingDetails.
                                        if (response.body().getStartSession().getSessionId().length() > 0) {
                                            try {
                                                Intent intent = new Intent(InitialiseOCPICharging.this, RoamingChargingStatusActivity.class);
                                                intent.putExtra("bookingId", bookingId);

                                                // Both cases use the same extra key, but the objects
                                                // differ. Screen type 1 passes the
                                                // ThirdPartyStationBookingDetailModel, and any other
                                                // type passes the ChargerBookingDetailsModel, with
                                                // screenName telling the receiver which one it got.
                                                if (screenType == 1) {
                                                    intent.putExtra("thirdPartyStationBookingDetailModel", thirdPartyStationBookingDetailModel);
                                                    intent.putExtra("screenName", 1);
                                                } else {
                                                    intent.putExtra("thirdPartyStationBookingDetailModel", chargerBookingDetailsModel);
                                                    intent.putExtra("screenName", 2);
                                                }
                                                startActivity(intent);
                                                InitialiseOCPICharging.this.finish();

                                                try {
                                                    mhandler.removeCallbacksAndMessages(null);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Session accepted but not started yet: keep waiting and offer a re-initiate
                                            try {
                                                mIsSessionRejected = false;
                                                chargingPointStatus.setText("Preparing");
                                                chargingDetails = true;
                                                // Example: the first "preparing" reply finds the
                                                // button hidden, so showReInitiateButton shows it
                                                // after 10 seconds and runs a 10-second countdown.
                                                // The countdown's final poll then finds the button
                                                // visible, sets mIsSessionRejected and schedules
                                                // nothing more, so further checks wait for the
                                                // user's tap.
                                                if (reInitiateCharging.getVisibility() == View.VISIBLE) {
                                                    mIsSessionRejected = true;
                                                } else {
                                                    mIsSessionRejected = false;
                                                    showReInitiateButton();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else if (response.body() != null && response.body().getStartSession() != null && response.body().getStartSession().getResponseRecieved() != null && response.body().getStartSession().getResponseRecieved().equalsIgnoreCase("REJECTED")) {
                                        chargingDetails = false;
                                        Snackbar.make(root_view_ll, R.string.rejected_msg, Snackbar.LENGTH_LONG).show();
                                        try {
                                            chargingPointStatus.setText("No Charging");
                                            mIsSessionRejected = true;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        progressBar.setVisibility(View.GONE);
                                        showReInitiateButton();
                                    } else {
                                        // Any other reply is handled exactly like an accepted
                                        // start that has no session id yet.
                                        try {
                                            mIsSessionRejected = false;
                                            chargingPointStatus.setText("Preparing");
                                            chargingDetails = true;
                                            if (reInitiateCharging.getVisibility() == View.VISIBLE) {
                                                mIsSessionRejected = true;
                                            } else {
                                                mIsSessionRejected = false;
                                                showReInitiateButton();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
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
                            // A failure while reading the reply sets chargingDetails, so a refresh
                            // tap runs the transaction check next.
                            chargingDetails = true;
                        }

                    }
                });
            }
        });
    }

    /**
     * Retry action behind the refresh button; the View argument is not read. chargingDetails
     * chooses between sending the start request again and repeating the transaction check.
     */
    public void refresh(View view) {

        try {
            // The start request needs chargerBookingDetailsModel, which is only set when the
            // screen was not opened with screen type 1.
            if (chargerBookingDetailsModel != null && !chargingDetails) {
                progressBar.setVisibility(View.VISIBLE);
                finishingState.setVisibility(View.INVISIBLE);
                initializingLayout.setVisibility(View.VISIBLE);
                emspStartCharging(chargerBookingDetailsModel);
            } else if (chargingDetails) {
                progressBar.setVisibility(View.VISIBLE);
                finishingState.setVisibility(View.INVISIBLE);
                initializingLayout.setVisibility(View.VISIBLE);
                chargingDetail(chargerBookingDetailsModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Button action that sends the start-charge request again; the View argument is not read.
     */
    public void reInitiateCharging(View view) {
        startOcpiChargingMethod();
    }

    /**
     * Sends the OCPI third-party start-charge request for chargingStationBookingId after an
     * internet check. An accepted reply hands over to getBookingDetails using the booking id the
     * server returns.
     */
    public void startOcpiChargingMethod() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ReservationId", chargingStationBookingId);

                BackgroundWorker.createWithTitleRes(InitialiseOCPICharging.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        // After a failed request the re-initiate button is shown again, so the
                        // user can retry.
                        reInitiateCharging.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public Response<JsonObject> doInBackground() throws Exception {
                        // The organization id goes into the request as a string, and the
                        // reservation id goes in the JSON body.
                        return EVSPSingleton.getRestApi().OCPIThirdPartyStartCharge(String.valueOf(PrefrenencesManager.getInstance(InitialiseOCPICharging.this).getOrganizationId()), params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    JsonObject parseResponse = response.body();
                                    // Any 200 reply sets this flag, whatever its Status says.
                                    mIsToCallStartChargeApi = true;
                                    if (parseResponse != null) {
                                        try {
                                            if (parseResponse.get("Status") != null) {

                                                if (parseResponse.get("Status").getAsString().equalsIgnoreCase("ACCEPTED")) {

                                                    Log.e("ocpi start", parseResponse.get("Status").toString());

                                                    // Polls the BookingId from the reply, not the field.
                                                    // A reply that has no BookingId throws, and the
                                                    // throw is caught and printed before the button is
                                                    // hidden.
                                                    getBookingDetails(parseResponse.get("BookingId").getAsInt());
                                                    reInitiateCharging.setVisibility(View.GONE);
                                                    progressBar.setVisibility(View.VISIBLE);
                                                } else {
                                                    // Shows the server's own status text when it is
                                                    // non-empty, and a generic retry message otherwise.
                                                    Snackbar.make(root_view_ll, parseResponse.get("Status").getAsString().length() > 0 ? parseResponse.get("Status").getAsString() : "Request not Accepted. Please Try Again", Snackbar.LENGTH_LONG).show();
                                                }
                                            } else {
                                                // A 200 reply without a Status field is reported
                                                // to the user, who can try again.
                                                Snackbar.make(root_view_ll, "Request not Accepted. Please Try Again", Snackbar.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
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
        });
    }

    /**
     * Shows the re-initiate button after a 10-second delay. It starts the countdown only if the
     * session is not marked rejected and no countdown is already running.
     */
    public void showReInitiateButton() {
        try {
            // Reset here, not in startCountTimer, so each scheduled countdown starts its label
            // from 10.
            counter = 10;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reInitiateCharging.setVisibility(View.VISIBLE);
                    // Both flags are read when the delayed runnable runs, not when it was posted,
                    // so a later reply can still stop the countdown from starting.
                    if (!mIsSessionRejected && !isReInitCounterRunning) {
                        isReInitCounterRunning = true;
                        startCountTimer();
                    }
                }
            }, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the re-initiate button disabled for 10 seconds with a per-second label, then enables
     * it and polls the booking once more.
     */
    public void startCountTimer() {
        reInitCountDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                reInitiateCharging.setEnabled(false);
                reInitiateCharging.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
                // The label uses counter rather than millisUntilFinished, so it starts at 10 and
                // drops by one on each tick.
                reInitiateCharging.setText("Re-Initiate Charging in " + String.valueOf(counter) + " sec");
                counter--;
            }

            @Override
            public void onFinish() {
                // Clearing the flag first lets the poll below schedule a fresh countdown if its
                // reply calls showReInitiateButton.
                isReInitCounterRunning = false;
                progressBar.setVisibility(View.GONE);

                reInitiateCharging.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
                reInitiateCharging.setTextColor(getResources().getColor(R.color.white, null));
                reInitiateCharging.setText("Re-Initiate Charging");
                reInitiateCharging.setEnabled(true);

                // This single poll is how the screen picks up a session that started during the
                // countdown.
                getBookingDetails(chargingStationBookingId);
            }
        }.start();
    }

    /**
     * Binds the views and reads the booking from the intent according to screenName. It then
     * starts charging or only fetches booking details, depending on IsToCallStartChargeApi.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView, or the inflated layout would not use
        // it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(InitialiseOCPICharging.this).getThemeColor());
        setContentView(R.layout.initialise_ocpicharging);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.intializing_charging);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        finishingState = (TextView) findViewById(R.id.finishingState);
        chargingPointStatus = (TextView) findViewById(R.id.chargingPointStatus);
        chargingStationName = (TextView) findViewById(R.id.chargingStationName);

        initializingLayout = (LinearLayout) findViewById(R.id.initializingLayout);
        root_view_ll = (LinearLayout) findViewById(R.id.root_view_ll);

        reInitiateCharging = findViewById(R.id.reInitiateCharging);

        refresh = findViewById(R.id.refresh);
        refresh.setVisibility(View.GONE);

        try {
            isReInitCounterRunning = false;
            // Defaults to false, so an intent without the extra only polls the booking and does
            // not send a start request.
            mIsToCallStartChargeApi = getIntent().getBooleanExtra("IsToCallStartChargeApi", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Screen type 1 reads the booking from the "thirdPartyStationBookingDetailModel"
            // extra, and any other value from "bookingdetails". A missing extra makes the
            // following calls throw, which the catch below prints.
            screenType = getIntent().getIntExtra("screenName", 0);
            if (screenType == 1) {
                thirdPartyStationBookingDetailModel = (ThirdPartyStationBookingDetailModel) getIntent().getSerializableExtra("thirdPartyStationBookingDetailModel");
                chargingStationBookingId = thirdPartyStationBookingDetailModel.getBookingId();
                chargingStationName.setText(thirdPartyStationBookingDetailModel.getChargingStationName());
                EVSPSingleton.getRestApi().checkInternet(InitialiseOCPICharging.this, new Runnable() {
                    @Override
                    public void run() {
                        // The choice is made after the internet check, using the flag read from
                        // the intent above.
                        if (mIsToCallStartChargeApi) {
                            startOcpiChargingMethod();
                        } else {
                            getBookingDetails(chargingStationBookingId);
                        }
                    }
                });
            } else {
                chargerBookingDetailsModel = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");
                chargingStationName.setText(chargerBookingDetailsModel.getChargingStationName());
                chargingStationBookingId = chargerBookingDetailsModel.getChargingStationBookingId();
                EVSPSingleton.getRestApi().checkInternet(InitialiseOCPICharging.this, new Runnable() {
                    @Override
                    public void run() {
                        if (mIsToCallStartChargeApi) {
                            startOcpiChargingMethod();
                        } else {
                            getBookingDetails(chargingStationBookingId);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Sets up crash reporting for this screen once the layout and the booking are in place.
        new CrashAnalysis(InitialiseOCPICharging.this).init();
    }

    /**
     * Up navigation clears pending callbacks and the countdown, then returns to
     * ChargingBookingIdActivity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        handler.removeCallbacksAndMessages(null);
        if (reInitCountDownTimer != null) {
            reInitCountDownTimer.cancel();
        }

        Intent pendingIntent = new Intent(this, ChargingBookingIdActivity.class);
        // CLEAR_TOP reuses an existing ChargingBookingIdActivity in the task instead of adding
        // another copy on top.
        pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.finish();
        startActivity(pendingIntent);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnableCode());
    }

    /**
     * Clears every pending post and the countdown, so that no delayed request or view update runs
     * on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (reInitCountDownTimer != null) {
            reInitCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * super finishes the activity first; the posted work and the countdown are then cancelled so
     * none of them fires after leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        if (reInitCountDownTimer != null) {
            reInitCountDownTimer.cancel();
        }
    }
}
