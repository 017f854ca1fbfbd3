/*
 * Shows switches that choose which charging stations the user sees, and keeps them in step with
 * the server. onCreate binds the five switches, registers the activity as their check-change
 * listener and then calls GetUserPreferences, which fetches the saved preferences and checks
 * switches to match. onCheckedChanged sends each switch change to one of three save methods, each
 * of which builds a JSON body from the stored employee and organization ids and posts it. The
 * listeners are attached before the load, so a setChecked during loading that changes a switch's
 * state also fires onCheckedChanged and sends a save. Every request runs inside checkInternet's
 * runnable through a BackgroundWorker titled please_wait.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
/**
 * Acts as its own touch and checked-change listener for all five switches, and onCheckedChanged
 * tells them apart by reference.
 */
@Keep
public class ChargingStationVisibility extends AppCompatActivity  implements View.OnClickListener,  View.OnTouchListener, SwitchCompat.OnCheckedChangeListener {

    LinearLayout showAllCSLL;
    LinearLayout showCSApplicableToMyVehiclesLL;
    /**
     * The three station-type switches are saved together by userPreferenceByCSTypeInsertUpdate, so
     * a change to any one of them sends the state of all three.
     */
    SwitchCompat showPublicCS;
    SwitchCompat showCaptiveCS;
    SwitchCompat showCommunityCS;
    /**
     * Saved on its own by UserPreferenceBasedOnVehiclesInsertUpdate.
     */
    SwitchCompat showVehicleApplicableStations;
    /**
     * Bound in onCreate to the view with id showDisconnectedStations, and saved on its own as
     * ShowOnlyAvailableCS.
     */
    SwitchCompat showOnlyAvailableStations;

    /**
     * Loads the saved preferences with ActionID 2 for the current employee and organization, and
     * checks switches to match them. Only a response whose code equals Constants.RESULT_OK updates
     * the switches. Any other code shows a toast of the code and message, and a null response
     * shows a generic toast. An exception thrown while the body is applied is only printed.
     */
    public void GetUserPreferences()
    {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // Built inside the runnable, so the ids are read from preferences only once the
                // connectivity check lets the request go ahead.
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getOrganizationId());

                BackgroundWorker.createWithTitleRes(ChargingStationVisibility.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        // If the call itself fails, the user gets a generic oops toast and the
                        // switches keep whatever state they had.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws Exception {
                        // execute() blocks until the Retrofit call completes and returns its
                        // Response even for failure codes; only transport failures are thrown.
                        return EVSPSingleton.getRestApi().GetUserPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    // A null body makes the first isPreferenceBasedOnVehicles call
                                    // throw; the catch below prints it, and no switch has been
                                    // changed at that point.
                                    UserPreferencesModel userPreferencesModel = response.body();

                                    // The switches are only ever turned on here, apart from
                                    // showOnlyAvailableStations. A false preference leaves the
                                    // switch as the layout inflated it.
                                    if(userPreferencesModel.isPreferenceBasedOnVehicles())
                                    {
                                        showVehicleApplicableStations.setChecked(true);
                                    }
                                    // When the server has none of the three types on, all three
                                    // switches are checked so the loaded screen does not show
                                    // every type off. Example: public, captive and community all
                                    // false leads to all three switches checked, and the three ifs
                                    // below then change nothing.
                                    if(!userPreferencesModel.isShowCaptiveCS() && !userPreferencesModel.isShowCommunityCS() && !userPreferencesModel.isShowPublicCS())
                                    {
                                        showCaptiveCS.setChecked(true);
                                        showCommunityCS.setChecked(true);
                                        showPublicCS.setChecked(true);
                                    }
                                    if(userPreferencesModel.isShowPublicCS())
                                    {
                                        showPublicCS.setChecked(true);

                                    }
                                    if(userPreferencesModel.isShowCaptiveCS())
                                    {
                                        showCaptiveCS.setChecked(true);

                                    }
                                    if(userPreferencesModel.isShowCommunityCS())
                                    {
                                        showCommunityCS.setChecked(true);

                                    }
                                    // The showOnlyAvailableStations switch mirrors
                                    // ShowOnlyAvailableCS: checked means only available stations.
                                    // userPreferenceByAvailableCSInsertUpdate saves it with the
                                    // same mapping.
                                    if(!userPreferencesModel.isShowOnlyAvailableCS())
                                    {
                                        showOnlyAvailableStations.setChecked(false);

                                    }
                                    else
                                    {
                                        showOnlyAvailableStations.setChecked(true);

                                    }

                                    // Set in a shared static only on the RESULT_OK path, after the
                                    // switches were applied; nothing in this class clears it.
                                    Constants.prefrenceChargingStation = true;
                                } else {
                                    // Both branches show the same code-and-message toast, so an
                                    // Unauthorized response ends the same way as any other failure
                                    // code.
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
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the vehicle-based preference with ActionID 0, PreferenceId 0 and
     * IsPreferenceBasedOnVehicles. Unlike the other two save methods, the value is the argument
     * captured when the switch changed; it is not read from the switch again when the runnable
     * runs.
     */
    public void UserPreferenceBasedOnVehiclesInsertUpdate(final boolean isPreferenceBasedOnVehicles)
    {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 0);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getOrganizationId());
                params.addProperty("PreferenceId", 0);
                params.addProperty("IsPreferenceBasedOnVehicles", isPreferenceBasedOnVehicles);

                BackgroundWorker.createWithTitleRes(ChargingStationVisibility.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().UserPreferenceBasedOnVehiclesInsertUpdate(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response != null) {
                                // A successful save changes nothing on screen and only failures
                                // produce a toast. The switch keeps the user's new state either
                                // way.
                                if (response.code() == Constants.RESULT_OK) {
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
                        }
                    }
                });
            }
        });
    }



    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in the locale stored in preferences so that resources resolve in
        // that language; this happens before onCreate.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("ChargingstatinVisiblity", "attachBaseContext");

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The vehicle switch passes its current state, which equals isChecked. The type and
        // availability saves read the switches themselves. Changes made by setChecked in
        // GetUserPreferences also arrive here.
        if(buttonView == showVehicleApplicableStations)
        {
            UserPreferenceBasedOnVehiclesInsertUpdate(showVehicleApplicableStations.isChecked());
        }
        else if(buttonView == showPublicCS || buttonView == showCaptiveCS || buttonView == showCommunityCS)
        {
            userPreferenceByCSTypeInsertUpdate();
        }
        else if(buttonView == showOnlyAvailableStations)
        {
            userPreferenceByAvailableCSInsertUpdate();
        }
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView, so the layout is inflated after it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(ChargingStationVisibility.this).getThemeColor());
        setContentView(R.layout.activity_charging_station_visibility);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.chargingStationVisibilityTxt);

        showAllCSLL = (LinearLayout) findViewById(R.id.showAllCSLL);
        showCSApplicableToMyVehiclesLL = (LinearLayout) findViewById(R.id.showCSApplicableToMyVehiclesLL);
        showPublicCS = (SwitchCompat)findViewById(R.id.showPublicCS);
        showCaptiveCS = (SwitchCompat)findViewById(R.id.showCaptiveCS);
        showCommunityCS = (SwitchCompat)findViewById(R.id.showCommunityCS);
        showVehicleApplicableStations = (SwitchCompat)findViewById(R.id.showVehicleApplicableStations);
        showOnlyAvailableStations = (SwitchCompat)findViewById(R.id.showDisconnectedStations);

        // The touch listener only returns false (see onTouch), so the switches still toggle
        // normally.
        showPublicCS.setOnTouchListener(this);
        showCaptiveCS.setOnTouchListener(this);
        showVehicleApplicableStations.setOnTouchListener(this);
        showOnlyAvailableStations.setOnTouchListener(this);
        showCommunityCS.setOnTouchListener(this);

        // These are registered before GetUserPreferences runs, so switch states set by the load
        // also reach onCheckedChanged.
        showPublicCS.setOnCheckedChangeListener(this);
        showCaptiveCS.setOnCheckedChangeListener(this);
        showVehicleApplicableStations.setOnCheckedChangeListener(this);
        showOnlyAvailableStations.setOnCheckedChangeListener(this);
        showCommunityCS.setOnCheckedChangeListener(this);

        GetUserPreferences();


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only closes the activity and saves nothing, since each switch change was
        // already sent when it happened.
        finish();
        return true;
    }

    // touches on the switches are not consumed here
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event to the switch, which toggles and then calls
        // onCheckedChanged.
        return false;
    }

    /**
     * Saves the showOnlyAvailableStations state as ShowOnlyAvailableCS. The state is read when the
     * runnable runs, not when the switch changed.
     */
    public void userPreferenceByAvailableCSInsertUpdate()
    {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 0);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getOrganizationId());
                params.addProperty("PreferenceId", 0);
                params.addProperty("ShowOnlyAvailableCS", showOnlyAvailableStations.isChecked());

                BackgroundWorker.createWithTitleRes(ChargingStationVisibility.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().UserPreferenceByAvailableCSInsertUpdate(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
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
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the three station-type switches in one request, reading their states when the runnable
     * runs. If none is checked, public and community are sent as true and captive stays false.
     * Example: all three off sends ShowPublicCS true, ShowCommunityCS true and ShowCaptiveCS
     * false, while captive alone on is sent unchanged. The switches themselves are not changed, so
     * the screen can show all three off while the server holds two on.
     */
    public void userPreferenceByCSTypeInsertUpdate()
    {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                boolean showCaptive = showCaptiveCS.isChecked();
                boolean showPublic = showPublicCS.isChecked();
                boolean showCommunity = showCommunityCS.isChecked();

                // The test reads the switches again instead of using the three locals, but both
                // hold the same values at this point.
                if (!(showPublicCS.isChecked() || showCaptiveCS.isChecked() || showCommunityCS.isChecked())) {
                    showCommunity = true;
                    showPublic = true;
                }

                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 0);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChargingStationVisibility.this).getOrganizationId());
                params.addProperty("PreferenceId", 0);
                params.addProperty("ShowPublicCS", showPublic);
                params.addProperty("ShowCommunityCS", showCommunity);
                params.addProperty("ShowCaptiveCS", showCaptive);


                BackgroundWorker.createWithTitleRes(ChargingStationVisibility.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().UserPreferenceByCSTypeInsertUpdate(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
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
                        }
                    }
                });
            }
        });
    }

}
