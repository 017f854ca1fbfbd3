/*
 * Lets the user view and change the map radius preference stored on a REST backend. onCreate binds
 * the fields and the submit button, then GetUserPreferences fetches the saved preferences and
 * fills the map radius field. Pressing submit runs UpdateLocationPreferences, which checks the
 * field, posts it, and on success copies it into ConfigurationSetting.MapDefaultRadius. Both
 * requests go through checkInternet and BackgroundWorker: the Retrofit call runs with execute in
 * doInBackground, and onSuccess and onError handle the outcome.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
@Keep
public class LocationPreferences extends AppCompatActivity implements View.OnClickListener {

    EditText mapRadius, csShown, routeRadius, leftToRight, distBwPoints;
    Button submitLocation;

    /**
     * Sends ActionID 2 with the employee and organization IDs held by PrefrenencesManager, and
     * fills mapRadius from the reply.
     */
    public void GetUserPreferences() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(LocationPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(LocationPreferences.this).getOrganizationId());
                BackgroundWorker.createWithTitleRes(LocationPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetUserPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> result) {
                        try {
                            // A null response or null body shows the NullResponse toast. Any code
                            // other than RESULT_OK shows the status code followed by the HTTP
                            // message.
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    UserPreferencesModel userPreferencesModel = result.body();
                                    if (userPreferencesModel == null) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                        return;
                                    }
                                    // Joining with an empty string turns the value into text, so
                                    // setText receives a CharSequence.
                                    mapRadius.setText("" + userPreferencesModel.getMapRadius());
                                } else {
                                    if (result.code() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    else
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                            }
                        } catch (Exception e) {
                            // Other unexpected failures end here without a toast.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the field, checks it and posts it with ActionID 0; nothing is sent when the field does
     * not parse.
     */
    public void UpdateLocationPreferences() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 0);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(LocationPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(LocationPreferences.this).getOrganizationId());
                // The field must hold an integer. Empty or non-numeric text shows a message
                // and no request is sent.
                final int radius;
                try {
                    radius = Integer.parseInt(mapRadius.getText().toString());
                } catch (NumberFormatException e) {
                    EVSPSingleton.getInstance().showToast("Enter a valid map radius.");
                    return;
                }
                // For example, a field holding 25 is sent as the JSON number 25 under MapRadius.
                params.addProperty("MapRadius", radius);
                BackgroundWorker.createWithTitleRes(LocationPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        // Runs off the main thread; any exception thrown here goes to onError.
                        return EVSPSingleton.getRestApi().UpdateLocationPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    EVSPSingleton.getInstance().showToast("Submitted Successfully.");
                                    // Parses the field text again when the reply arrives instead
                                    // of reusing the sent value. A parse failure at this point is
                                    // caught below, after the success toast has already shown.
                                    ConfigurationSetting.MapDefaultRadius = Integer.parseInt(mapRadius.getText().toString());
                                } else {
                                    if (result.code() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    else
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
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
        // Wraps the base context with the locale saved in preferences, so resource strings in this
        // screen follow the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("NotificationPreferences", "attachBaseContext");
    }

    @Override
    public void onClick(View view) {
        // Compares the view by identity; the submit button is the only view this listener is
        // registered on.
        if (view == submitLocation) {
            UpdateLocationPreferences();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's up arrow closes the screen and returns to the previous activity.
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_location_preferences);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.location_preferences);
        mapRadius = (EditText) findViewById(R.id.mapRadius);
        csShown = (EditText) findViewById(R.id.csShown);
        routeRadius = (EditText) findViewById(R.id.routeRadius);
        leftToRight = (EditText) findViewById(R.id.leftToRight);
        distBwPoints = (EditText) findViewById(R.id.distBwPoints);
        submitLocation = (Button) findViewById(R.id.submitLocation);
        submitLocation.setOnClickListener(this);
        // The fetch starts only after the views are bound, because its onSuccess writes into
        // mapRadius.
        GetUserPreferences();
    }
}
