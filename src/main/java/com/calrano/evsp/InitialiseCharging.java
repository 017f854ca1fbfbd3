/*
 * An activity that starts a charging session for the booking passed in the intent under
 * "bookingdetails" and waits for it to begin. After an internet check and a 3-second delay,
 * checkChargerStatus reads the charger and connector state and either shows that state with a
 * refresh button, calls startcharge, or calls chargingDetail directly. startcharge returns a
 * unique id that responseStatus checks. Acceptance leads to chargingDetail, and a transaction id
 * above zero opens ChargingStatusActivity. The fields uniqueId, responseStatus and chargingDetails
 * are shared with a repeating 10-second handler task that resends pending requests until the
 * handler's callbacks are cleared on back, up navigation or destroy.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.calrano.techperspect.R;
import com.calrano.ui.charging_status.ChargingStatusActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import retrofit2.Response;
@Keep
public class InitialiseCharging extends AppCompatActivity {

    TextView chargingPointType, finishingState;
    TextView chargingPointStatus, chargingStationName;
    ChargerBookingDetailsModel chargerBookingDetailsModel;
    ProgressBar progressBar;
    LinearLayout initializingLayout;
    /**
     * Set from the "UniqueId" returned by startcharge; the poll resends responseStatus only while
     * this is non-empty.
     */
    private String uniqueId = "";
    private Button refresh;
    /**
     * Both start false and turn true only when a reply is still pending, so the poll sends nothing
     * until a first request has come back inconclusive.
     */
    private boolean responseStatus = false, chargingDetails = false;
    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity;
     * every delayed task in this class, the polling loop included, goes through it.
     */
    private final Handler handler = new Handler();
    /**
     * 10 * 1000 = 10,000 ms, so pending checks are resent about every 10 seconds.
     */
    private int timeInterval = 10 * 1000;

    /**
     * The locale is applied to the new base context before it is handed to super, so this
     * activity's resources load in the language chosen in preferences.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        newBase = EVSPSingleton.prefrenencesManager.setLocale(newBase);
        super.attachBaseContext(newBase);
    }

    /**
     * Asks the server for the booking's transaction. A transaction id above zero means charging
     * has begun, and the user moves on to the status screen. Otherwise chargingDetails is set so
     * the polling task calls this again.
     */
    public void chargingDetail(final ChargerBookingDetailsModel chargerBookingDetailsModel) {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<TransactionDetails>>() {
            @Override
            public Response<TransactionDetails> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().chargingdetail(params).execute();
            }

            @Override
            public void onSuccess(Response<TransactionDetails> response) {

                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            TransactionDetails transDetails = response.body();
                            // response.body() is used without a null check; a null body throws
                            // here and only the stack trace is printed.
                            if (transDetails.getTransactionId() > 0) {
                                // Clearing the flag stops the poll from sending further detail
                                // requests while the activity is closing.
                                chargingDetails = false;
                                // The same booking model goes on under the same "bookingdetails"
                                // key this activity read it from.
                                Intent intent = new Intent(InitialiseCharging.this, ChargingStatusActivity.class);
                                intent.putExtra("bookingdetails", chargerBookingDetailsModel);
                                finish();
                                startActivity(intent);
                            } else {
                                // No transaction yet; the polling handler retries later
                                chargingDetails = true;
                            }
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                }
            }

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }
        });
    }

    /**
     * Shows the progress bar and asks the server for the charger and connector state of the
     * booking. It then branches first on ChargerStatus, then on the gun sensing mode, then on
     * ConnectorStatus, which it matches without regard to case. This is the entry point both for
     * the delayed first check and for the refresh actions.
     */
    public void checkChargerStatus(final ChargerBookingDetailsModel chargerBookingDetailsModel) {
        progressBar.setVisibility(View.VISIBLE);
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().checkChargerStatus(params).execute();
            }

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                initializingLayout.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonObject responseParams = response.body();
                        if (responseParams != null) {
                            // Gson's get returns null for a missing key, so a reply lacking any of
                            // these three members throws here and ends in the catch, which hides
                            // only the progress bar.
                            String connectorStatus = responseParams.get("ConnectorStatus").getAsString();
                            String chargerStatus = responseParams.get("ChargerStatus").getAsString();
                            boolean nonPlugAndChargeMode = responseParams.get(Constants.GunSensingMode).getAsBoolean();
                            // Any status other than "Active" falls to the offline branch below,
                            // whatever the connector reports.
                            if (chargerStatus.equalsIgnoreCase("Active")) {
                                // In this mode "Available" means no gun is connected yet, so the
                                // user is asked to connect and refresh. Only "Preparing" starts a
                                // charge.
                                if (nonPlugAndChargeMode) {
                                    if (connectorStatus.equalsIgnoreCase("Available")) {
                                        progressBar.setVisibility(View.INVISIBLE);
                                        chargingPointStatus.setText(R.string.connector_not_connected);
                                        initializingLayout.setVisibility(View.INVISIBLE);
                                        finishingState.setVisibility(View.INVISIBLE);
                                        refresh.setVisibility(View.VISIBLE);
                                    } else if (connectorStatus.equalsIgnoreCase("Preparing")) {
                                        // The progress bar is left visible here and in the
                                        // "Charging" branch while the follow-up request runs.
                                        initializingLayout.setVisibility(View.VISIBLE);
                                        chargingPointStatus.setText(connectorStatus);
                                        finishingState.setVisibility(View.INVISIBLE);
                                        startcharge(chargerBookingDetailsModel);
                                    } else if (connectorStatus.equalsIgnoreCase("Charging")) {
                                        initializingLayout.setVisibility(View.VISIBLE);
                                        chargingPointStatus.setText(connectorStatus);
                                        finishingState.setVisibility(View.INVISIBLE);
                                        // The connector already reports charging, so the start
                                        // request is skipped and the transaction is looked up
                                        // directly.
                                        chargingDetail(chargerBookingDetailsModel);
                                    } else if (connectorStatus.equalsIgnoreCase("Finishing")) {
                                        // GONE rather than INVISIBLE removes the initialising
                                        // layout from the layout pass, so the finishing message
                                        // takes its place.
                                        initializingLayout.setVisibility(View.GONE);
                                        finishingState.setVisibility(View.VISIBLE);
                                        chargingPointStatus.setText(connectorStatus);
                                        refresh.setVisibility(View.VISIBLE);
                                    } else {
                                        chargingPointStatus.setText(connectorStatus);
                                        initializingLayout.setVisibility(View.INVISIBLE);
                                        finishingState.setVisibility(View.INVISIBLE);
                                        refresh.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Without gun sensing, "Available" and "Preparing" both count
                                    // as ready, and a start is requested straight away.
                                    if (connectorStatus.equalsIgnoreCase("Available") ||
                                            connectorStatus.equalsIgnoreCase("Preparing")) {
                                        initializingLayout.setVisibility(View.VISIBLE);
                                        chargingPointStatus.setText(connectorStatus);
                                        startcharge(chargerBookingDetailsModel);
                                    } else if (connectorStatus.equalsIgnoreCase("Charging")) {
                                        initializingLayout.setVisibility(View.VISIBLE);
                                        chargingPointStatus.setText(connectorStatus);
                                        chargingDetail(chargerBookingDetailsModel);
                                    } else if (connectorStatus.equalsIgnoreCase("Finishing")) {
                                        initializingLayout.setVisibility(View.GONE);
                                        finishingState.setVisibility(View.VISIBLE);
                                        chargingPointStatus.setText(connectorStatus);
                                        refresh.setVisibility(View.VISIBLE);
                                    } else {
                                        chargingPointStatus.setText(connectorStatus);
                                        initializingLayout.setVisibility(View.INVISIBLE);
                                        refresh.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Here the charger itself is not active, so the hint is about the
                                // connection to the management system rather than the cable.
                                chargingPointStatus.setText(R.string.notConnectedToCMS);
                                refresh.setVisibility(View.VISIBLE);
                                initializingLayout.setVisibility(View.INVISIBLE);
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.chargerOffline));
                                progressBar.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                        }
                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }

                } catch (Exception e) {
                    // Only the spinner is reset; the layouts keep whatever visibility they had
                    // before the failure.
                    progressBar.setVisibility(View.INVISIBLE);
                }

            }
        });
    }


    /**
     * super.onBackPressed() runs first and finishes the activity; clearing the handler afterwards
     * stops both the pending first check and the polling loop.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views pick up the saved theme
        // colour.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.initialise_charging);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.intializing_charging);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        finishingState = (TextView) findViewById(R.id.finishingState);
        chargingPointStatus = (TextView) findViewById(R.id.chargingPointStatus);
        chargingStationName = (TextView) findViewById(R.id.chargingStationName);
        initializingLayout = (LinearLayout) findViewById(R.id.initializingLayout);
        refresh = (Button) findViewById(R.id.refresh);

        try {
            // If the extra is missing or is not a ChargerBookingDetailsModel, the next line or the
            // cast throws. The catch then skips the status check and the CPO settings request, but
            // the polling task below is still scheduled.
            chargerBookingDetailsModel = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");

            chargingStationName.setText(chargerBookingDetailsModel.getChargingStationName());
            // The initial check is posted on the handler, 3000 ms (3 s) later, so
            // handler.removeCallbacksAndMessages(null) also removes it.
            EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkChargerStatus(chargerBookingDetailsModel);
                        }
                    }, 3000);
                }
            });
            // Requested in parallel with the status check; nothing in this class waits for its
            // result.
            EVSPSingleton.getInstance().getCPOSettingsByStationId(chargerBookingDetailsModel.getChargingStationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Periodically retries pending response-status and charging-detail checks
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Network availability is checked on each tick, so a pending check is skipped
                // while offline and retried on a later tick rather than failing.
                if (responseStatus && AppUtils.isNetworkAvailable(InitialiseCharging.this) && uniqueId.length() > 0) {
                    responseStatus(uniqueId);
                }
                if (chargingDetails && AppUtils.isNetworkAvailable(InitialiseCharging.this)) {
                    chargingDetail(chargerBookingDetailsModel);
                }
                // The runnable reposts itself, which keeps the loop running until
                // removeCallbacksAndMessages(null) clears the handler.
                handler.postDelayed(this, timeInterval);
            }
        }, timeInterval);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disable the button briefly to avoid repeated requests
                refresh.setClickable(false);
                refresh.setEnabled(false);
                // Posted on the button's own view, so this re-enable after 5000 ms (5 s) is not
                // removed by the activity handler's cleanup.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.setClickable(true);
                        refresh.setEnabled(true);
                    }
                }, 5000);
                try {
                    if (chargerBookingDetailsModel != null) {
                        // The views are reset before the check so a stale finishing message does
                        // not stay on screen while the new state loads.
                        progressBar.setVisibility(View.VISIBLE);
                        finishingState.setVisibility(View.INVISIBLE);
                        initializingLayout.setVisibility(View.VISIBLE);
                        checkChargerStatus(chargerBookingDetailsModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Set up last, after the views and handlers are ready.
        new CrashAnalysis(this).init();
    }

    @Override
    protected void onDestroy() {
        // Clears the handler before super.onDestroy() so no delayed check or poll runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Stops all pending checks, then returns to ChargingBookingIdActivity. FLAG_ACTIVITY_CLEAR_TOP
     * brings an existing instance of it forward and removes the activities above it on the back
     * stack.
     */
    @Override
    public boolean onSupportNavigateUp() {
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(InitialiseCharging.this, ChargingBookingIdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
        return true;
    }

    /**
     * Has the signature of a view click handler. It does the same reset and status check as the
     * refresh button's listener, but without disabling the button for five seconds.
     */
    public void refresh(View v) {
        try {
            if (chargerBookingDetailsModel != null) {
                progressBar.setVisibility(View.VISIBLE);
                finishingState.setVisibility(View.INVISIBLE);
                initializingLayout.setVisibility(View.VISIBLE);
                checkChargerStatus(chargerBookingDetailsModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server what became of the start request with the given id. The three branches below
     * decide whether polling continues.
     */
    public void responseStatus(String uniqueId) {
        final JsonObject params = new JsonObject();
        params.addProperty("UniqueID", uniqueId);

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().responseStatus(params).execute();
            }

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonObject responseParams = response.body();
                        try {
                            // If ResponseMessage is missing the exception is swallowed and the
                            // flag keeps its previous value, so an earlier pending state keeps the
                            // poll going.
                            String responseMessage = responseParams.get("ResponseMessage").getAsString();
                            if (responseMessage.equalsIgnoreCase("Accepted")) {
                                // Accepted ends the response polling and moves on to the
                                // transaction lookup, which may start its own polling.
                                responseStatus = false;
                                chargingDetail(chargerBookingDetailsModel);
                            } else if (responseMessage.equalsIgnoreCase("Rejected")) {
                                // Rejected also ends the polling, so this booking is not retried
                                // until the user refreshes.
                                responseStatus = false;
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.receiveStatusAsRejected));
                            } else {
                                // Still pending; the polling handler asks again later
                                responseStatus = true;
                            }
                        } catch (Exception e) {}
                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                }

            }

        });
    }

    /**
     * Sends the start request for the booking. The server's reply is expected to carry a
     * "UniqueId", which is stored and used for the first responseStatus check.
     */
    public void startcharge(final ChargerBookingDetailsModel chargerBookingDetailsModel) {
        final JsonObject params = new JsonObject();
        params.addProperty("BookingId", chargerBookingDetailsModel.getChargingStationBookingId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().startcharge(params).execute();
            }

            @Override
            public void onError(Exception e) {
                initializingLayout.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public void onSuccess(Response<JsonObject> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonObject responseParams = response.body();

                        try {
                            // Stored in the field rather than a local so the polling task can
                            // resend responseStatus with the same id later.
                            uniqueId = responseParams.get("UniqueId").getAsString();
                            // An empty id skips the status check, and because the poll also needs
                            // a non-empty id, nothing further happens until the user refreshes.
                            if (uniqueId.length() > 0 && !uniqueId.equals("")) {
                                responseStatus(uniqueId);
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                }

            }
        });
    }
}
