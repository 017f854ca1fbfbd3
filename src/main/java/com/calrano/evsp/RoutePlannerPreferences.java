/*
 * Lets the signed-in employee view and edit route-planning distances for each of their vehicle
 * models. onCreate wires the views and calls EmployeeVehicleModelDetailGet, which fetches the
 * employee's models, binds them to the spinner and loads preferences for the first one. Each later
 * spinner selection loads them again through RoutePlannerPreferenceGet, which fills the four
 * distance fields and stores the server record id in pId. The submit button calls
 * RoutePlannerPreferenceInsertUpdate, which reads modelId, pId and the fields at send time, so a
 * save always targets whatever model and record were loaded last. Every request is built inside a
 * Runnable handed to checkInternet and runs through a BackgroundWorker with a please-wait title.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.VehicleModelListModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@Keep
public class RoutePlannerPreferences extends AppCompatActivity implements View.OnClickListener {

    /**
     * Written only by GetUserPreferences; the save request does not include it.
     */
    EditText mapRadius;
    /**
     * Holds DistanceFromCSShown, both when loaded and when saved.
     */
    EditText csShown;
    /**
     * Holds DistanceBeforeLastPoint; the name does not match the JSON key it is paired with.
     */
    EditText routeRadius;
    /**
     * Holds LeftToRightDistance.
     */
    EditText leftToRight;
    /**
     * Holds DistanceBetweenPoints.
     */
    EditText distBwPoints;
    Button submitLocation;
    Spinner modelSpinner;
    /**
     * Replaced as a whole by the response body, so the adapter is built on the list the server
     * returned.
     */
    List<VehicleModelListModel> modelList = new ArrayList<>();
    ArrayAdapter<VehicleModelListModel> modelListAdapter;
    /**
     * Set only by the spinner listener and sent as ModelId on save.
     */
    int modelId = 0;
    /**
     * Server id of the preference record loaded for the current model. Zero means no record is
     * known, which makes the save an insert.
     */
    int pId = 0;

    /**
     * The Up arrow closes this screen instead of navigating to a parent activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views pick it up.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_routeplanner_preferences);
        // Shows the Up arrow that onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.route_planner_preferences);
        mapRadius = findViewById(R.id.mapRadius);
        csShown = findViewById(R.id.csShown);
        routeRadius = findViewById(R.id.routeRadius);
        leftToRight = findViewById(R.id.leftToRight);
        distBwPoints = findViewById(R.id.distBwPoints);

        submitLocation = findViewById(R.id.submitLocation);
        modelSpinner = findViewById(R.id.modelSpinner);

        // onClick checks the view, so only this button reaches the save.
        submitLocation.setOnClickListener(this);
        // Every selection reloads the preferences of the chosen model, which replaces the field
        // values and pId.
        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // On selecting a spinner item
                VehicleModelListModel model = (VehicleModelListModel) adapterView
                        .getItemAtPosition(position);

                // Kept in the field so a later save sends this model's id.
                modelId = model.getModelId();
                RoutePlannerPreferenceGet(modelId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Starts the load chain: models, then preferences for the first model.
        EmployeeVehicleModelDetailGet();

    }

    /**
     * Posts EmployeeId and, on HTTP OK, binds the returned models to the spinner. Other status
     * codes show the code and message; a null response shows the NullResponse text.
     */
    public void EmployeeVehicleModelDetailGet() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(RoutePlannerPreferences.this).getEmpID());

                // The blocking execute() call lives in doInBackground; its result goes to
                // onSuccess, and a thrown exception goes to onError, which shows the generic oops
                // text.
                BackgroundWorker.createWithTitleRes(RoutePlannerPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModelListModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<VehicleModelListModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().EmployeeVehicleModelDetailGet(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModelListModel>> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    modelList = response.body();
                                    // An empty list leaves the spinner and the fields as they
                                    // were.
                                    if (modelList.size() > 0) {
                                        // The closed spinner uses box_spinner and the open list
                                        // uses the platform dropdown row. ArrayAdapter shows each
                                        // model's toString().
                                        modelListAdapter = new ArrayAdapter<VehicleModelListModel>(RoutePlannerPreferences.this, R.layout.box_spinner, modelList);
                                        modelListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        modelSpinner.setAdapter(modelListAdapter);
                                        // Loads preferences for the first model right away,
                                        // without waiting for a selection event.
                                        RoutePlannerPreferenceGet(modelList.get(0).ModelId);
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends ActionID 2 with the employee and organisation ids and, on HTTP OK, writes only the map
     * radius field.
     */
    public void GetUserPreferences() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(RoutePlannerPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RoutePlannerPreferences.this).getOrganizationId());

                BackgroundWorker.createWithTitleRes(RoutePlannerPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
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
                    public void onSuccess(Response<UserPreferencesModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    UserPreferencesModel model = response.body();
                                    // Concatenating with "" passes a String. If the getter returns
                                    // an int, setText(int) would instead look it up as a string
                                    // resource id.
                                    mapRadius.setText(model.getMapRadius() + "");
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Loads the saved distances for one employee and model. Only on HTTP OK does it write the four
     * fields and pId, so on any other outcome the fields keep whatever was shown before.
     */
    public void RoutePlannerPreferenceGet(final int ModelId) {
        // Cleared so a save for this model never reuses the record id of another model.
        pId = 0;
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(RoutePlannerPreferences.this).getEmpID());
                params.addProperty("ModelId", ModelId);

                BackgroundWorker.createWithTitleRes(RoutePlannerPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().RoutePlannerPreferenceGet(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    UserPreferencesModel model = response.body();
                                    csShown.setText(model.getDistanceFromCSShown() + "");
                                    routeRadius.setText(model.getDistanceBeforeLastPoint() + "");
                                    distBwPoints.setText(model.getDistanceBetweenPoints() + "");
                                    leftToRight.setText(model.getLeftToRightDistance() + "");
                                    // Example: a record returned with Id 15 sets pId to 15, and
                                    // the next save sends ActionId 1 with Id 15.
                                    pId = model.getId();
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Saves the four distances for the current model. It chooses the action from pId: with pId 0
     * it sends ActionId 0 and Id 0, and with pId 15 it sends ActionId 1 and Id 15.
     */
    public void RoutePlannerPreferenceInsertUpdate() {
        int actionId = 0;
        if (pId > 0) {
            actionId = 1;    // update
        }
        // The anonymous Runnable can capture only effectively final locals, and actionId is
        // reassigned above, so a final copy is needed.
        final int actionId2 = actionId;
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionId", actionId2);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(RoutePlannerPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RoutePlannerPreferences.this).getOrganizationId());
                // modelId and pId are read when the Runnable runs, not when the button was
                // pressed.
                params.addProperty("ModelId", modelId);
                params.addProperty("Id", pId);
                // Each field must hold a whole number. Empty text, decimals or values beyond int
                // range make parseInt throw; the message is then shown and nothing is sent.
                try {
                    params.addProperty("DistanceFromCSShown", Integer.parseInt(csShown.getText().toString()));
                    params.addProperty("DistanceBeforeLastPoint", Integer.parseInt(routeRadius.getText().toString()));
                    params.addProperty("DistanceBetweenPoints", Integer.parseInt(distBwPoints.getText().toString()));
                    params.addProperty("LeftToRightDistance", Integer.parseInt(leftToRight.getText().toString()));
                } catch (NumberFormatException e) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    // Returning here skips the BackgroundWorker, so a bad field means no request
                    // is sent.
                    return;
                }

                BackgroundWorker.createWithTitleRes(RoutePlannerPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().RoutePlannerPreferenceInsertUpdate(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    // The response value is not read and the form is not reloaded,
                                    // so pId keeps its value from the last load.
                                    EVSPSingleton.getInstance().showToast("Submitted Successfully.");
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * attachBaseContext runs before onCreate, so all resources of this activity come from the
     * context returned by setLocale.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("NotificationPreferences", "attachBaseContext");
    }

    @Override
    public void onClick(View v) {

        if (v == submitLocation) {
            RoutePlannerPreferenceInsertUpdate();
        }
    }

}
