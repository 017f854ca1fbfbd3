/*
 * Lets the user pick a vehicle and distance settings for a route, then opens the map screen.
 * onCreate binds the views, fills the three-item setting spinner and reads the route, start and
 * end from the launching intent. It then calls getVehicle, which shows the vehicle moved to the
 * front and chains into RoutePlannerPreferenceGet to fill the distance fields for that model.
 * ChangeEVModelActivity can replace the shown vehicle through onActivityResult. On the next
 * button, onClick validates the inputs, writes the chosen setting into the static
 * ConfigurationSetting fields, starts GoogleMapRouteActivity with the route extras and then saves
 * the settings through RoutePlannerPreferenceInsertUpdate.
 */
package com.calrano.routePlanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.HttpException;
import retrofit2.Response;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.routePlannerModels.CustomRoutePlannerModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;



import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks and click handling share state through the fields below: selectedVehicleModel,
 * modelId and pId are set by the loads and read later by onClick and the save.
 */
@Keep
public class SelectEVModelForRoute extends AppCompatActivity implements View.OnClickListener {
    /**
     * Vehicles from the last successful getVehicle call, reversed, with the preferred one swapped
     * to index 0.
     */
    List<VehicleModel> vehicleModels;
    ArrayAdapter<VehicleModel> vehicleListAdapter;
    Button nextStep;
    TextView change_ev_model, ev_model_number;
    VehicleModel vehicleModel;
    /**
     * Vehicle whose SOC and range go to the route screen; getVehicle sets it to the first list
     * entry and onActivityResult replaces it.
     */
    VehicleModel selectedVehicleModel;
    TextView vehicleManufacture;
    /**
     * Route read from the "routeDetails" extra in onCreate; it stays null if reading the extras
     * throws, and the selected vehicle is attached to it each time one is chosen.
     */
    CustomRoutePlannerModel routePlannerModel;
    /**
     * leftToRight holds the value sent on as the "radius" extra; keyValue holds the number for
     * whichever spinner option is selected.
     */
    EditText vehicleSoc, runningCapacity, leftToRight, keyValue;
    String startingPoint, endingPoint;
    /**
     * Must equal the request code used to launch ChangeEVModelActivity in onClick (1), or its
     * results are ignored.
     */
    private int FIRST_POINT_REQUEST_CODE = 1;
    /**
     * modelId is the model of the vehicle chosen by getVehicle and is sent with both preference
     * calls; pId is the stored preference id from RoutePlannerPreferenceGet, 0 until one arrives,
     * and decides the ActionId of the save.
     */
    int modelId = 0, pId=0;
    int first=0, second=0, third=0;
    /**
     * These hold the values from the last accepted click, sent by RoutePlannerPreferenceInsertUpdate.
     */
    double leftToRig = 0.0, csShown = 0.0;
    Spinner keySpinner, regNumberSpinner;

    /**
     * Loads the stored distance settings for the current employee and the given model and fills
     * leftToRight and keyValue from them. Nothing is sent unless the internet check runs the
     * Runnable; the request itself runs in doInBackground and the views are touched only in the
     * callbacks.
     */
    public void RoutePlannerPreferenceGet(final int  vehicleModelId){
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(SelectEVModelForRoute.this).getEmpID());
                params.addProperty("ModelId", vehicleModelId);
                BackgroundWorker.createWithTitleRes(SelectEVModelForRoute.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws IOException {
                        // execute() blocks until the server answers, which is why the call sits in
                        // doInBackground and not in the callbacks that update views.
                        return EVSPSingleton.getRestApi().RoutePlannerPreferenceGet(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> response) {
                        // A null body makes the first getter throw; the catch only prints the
                        // trace, so both fields and pId then keep their previous values.
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    UserPreferencesModel model = response.body();
                                    // keyValue always receives the between-points distance here,
                                    // whatever spinner item is showing, and pId is kept so the
                                    // next save sends this record's id.
                                    leftToRight.setText(model.getLeftToRightDistance()+"");
                                    pId = model.getId();
                                    keyValue.setText(model.getDistanceBetweenPoints()+"");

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
     * Saves the current distance settings for the employee and model. ActionId is 1 when
     * RoutePlannerPreferenceGet returned an id (pId > 0), otherwise 0. Every distance is cast to
     * int, so fractions are dropped: 12.7 is sent as 12.
     */
    public void RoutePlannerPreferenceInsertUpdate() {
        int id = 0;
        if(pId > 0)
             id = 1;

        // A final copy is needed because id is reassigned above and the anonymous Runnable can
        // only capture effectively final locals.
        final int Id = id;
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionId", Id);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(SelectEVModelForRoute.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(SelectEVModelForRoute.this).getOrganizationId());
                params.addProperty("ModelId", modelId);
                params.addProperty("Id", pId);
                // csShown is nonzero only after a click with the distance-from-start option; the
                // next two values come from the static settings onClick has just written.
                params.addProperty("DistanceFromCSShown", (int) csShown);
                params.addProperty("DistanceBeforeLastPoint", (int) ConfigurationSetting.DistanceBeforeLastPoint);
                params.addProperty("DistanceBetweenPoints", (int) ConfigurationSetting.DistanceBetweenPoints);
                // leftToRig is the raw leftToRight field value, not the LeftToRightDistance that
                // the before-last-point option recomputes.
                params.addProperty("LeftToRightDistance", (int) leftToRig);
                BackgroundWorker.createWithTitleRes(SelectEVModelForRoute.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws IOException {
                        return EVSPSingleton.getRestApi().RoutePlannerPreferenceInsertUpdate(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response != null) {
                                // A successful save shows nothing; only non-OK codes and a null
                                // response are reported.
                                if (response.code() != Constants.RESULT_OK) {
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
     * Loads the employee's vehicles, moves the preferred one to the front and shows it, then
     * fetches that model's stored settings. The UI update and the chained
     * RoutePlannerPreferenceGet happen only when the list is non-empty.
     */
    public void getVehicle(){
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                params.addProperty("FilterKey", PrefrenencesManager.getInstance(SelectEVModelForRoute.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(SelectEVModelForRoute.this).getOrganizationId());
                params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(SelectEVModelForRoute.this).getMasterRoleId());
                params.addProperty("IsApp", true);
                BackgroundWorker.createWithTitleRes(SelectEVModelForRoute.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        // For an HTTP error the server's "message" is read from the error body and
                        // logged; the toast above is shown in every case.
                        if (e instanceof HttpException) {
                            Response response = ((HttpException) e).response();
                            try {
                                String responseJSON = response.errorBody().string();
                                Log.e("Error ", "" + new JSONObject(responseJSON).optString("message"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                Log.e("JSONException ", "" + e1);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                Log.e("IOException ", "" + e1);
                            }
                        }

                    }

                    @Override
                    public Response<List<VehicleModel>> doInBackground() throws IOException {
                        return EVSPSingleton.getRestApi().getVechile(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<VehicleModel>> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                vehicleModels = response.body();
                                if (vehicleModels != null && !vehicleModels.isEmpty()) {

                                    // Reversal happens before the search, so the indices found
                                    // below refer to the reversed order.
                                    Collections.reverse(vehicleModels);
                                    // Move the preferred vehicle (corporate or personal) to the front
                                    int index = -1;
                                    int updateIndex=-1;
                                    // Each match overwrites its index, so among several marked
                                    // entries the last in reversed order wins. index tracks
                                    // preferred personal vehicles (corporate id 0), updateIndex
                                    // tracks corporate vehicles marked preferred-update. Example:
                                    // reversed [A personal preferred, B corporate
                                    // preferred-update, C] gives index 0 and updateIndex 1.
                                    for (int i = 0; i < vehicleModels.size(); i++) {
                                        VehicleModel vehicleModel = vehicleModels.get(i);
                                        if(vehicleModel.isPrefered() && vehicleModel.getCorporateVehicleId()==0)
                                            index=i;
                                        if(vehicleModel.getCorporateVehicleId()>0){
                                            if(vehicleModel.isPreferredUpdate())
                                                updateIndex=i;
                                        }
                                    }

                                    // Corporate users get the corporate pick first, others the
                                    // personal pick; with the example above a corporate user sees
                                    // [B, A, C]. If nothing matched, the first entry of the
                                    // reversed list stays in front.
                                    if(PrefrenencesManager.getInstance(SelectEVModelForRoute.this).getCorporateID()>0){
                                        if(updateIndex!=-1)
                                            Collections.swap(vehicleModels, 0, updateIndex);
                                    }else{
                                        if(index!=-1)
                                            Collections.swap(vehicleModels, 0, index);
                                    }

                                    // intValue() drops the SOC fraction, so 78.6 is shown as 78. A
                                    // null SOC throws and the catch skips everything after it,
                                    // including the settings fetch.
                                    try {
                                        ev_model_number.setText(vehicleModels.get(0).getModelName()+" ("+vehicleModels.get(0).RegistrationNumber+")");
                                        runningCapacity.setText(String.valueOf(vehicleModels.get(0)
                                                .getRunningCapacity()));
                                        vehicleSoc.setText(String.valueOf(vehicleModels.get(0)
                                                .getsOC().intValue()));
                                        selectedVehicleModel = vehicleModels.get(0);
                                        routePlannerModel.setVehicleModel(selectedVehicleModel);

                                        VehicleModel vehicleModel = selectedVehicleModel;
                                        // These are static fields, so the chosen vehicle's number,
                                        // connector and id outlive this activity and can be read
                                        // from other screens.
                                        Constants.RoutePlannerVehicleNumber=vehicleModel.getRegistrationNumber();
                                        if(vehicleModel.getConnectorType().size()>0) {
                                            // The connector id comes from the last connector
                                            // flagged IsPreferredCheck; if none is flagged, the
                                            // earlier static value stays.
                                            for (int i = 0; i < vehicleModel.getConnectorType().size(); i++) {
                                               if(vehicleModel.getConnectorType().get(i).IsPreferredCheck)
                                                  Constants.RoutePlannerConnectorId = vehicleModel.getConnectorType().get(i).getConnectorTypeID();
                                            }
                                        }
                                        modelId = vehicleModels.get(0).getModelId();
                                        Constants.RoutePlannerVehicleId= selectedVehicleModel.getVehicleID();

                                        // Chained here because the settings are stored per model
                                        // and modelId is only known once the list has loaded.
                                        RoutePlannerPreferenceGet(modelId);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                } else
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Takes the vehicle picked in ChangeEVModelActivity, passed as a Serializable "result" inside
     * the "BUNDLE" extra. Only the shown text, selectedVehicleModel and the route's vehicle
     * change; modelId, the Constants fields and the distance fields keep the values set by
     * getVehicle.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FIRST_POINT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                vehicleModel = (VehicleModel) bundle.getSerializable("result");
                ev_model_number.setText(vehicleModel.getModelName()+" ("+vehicleModel.getRegistrationNumber()+")");
                runningCapacity.setText(String.valueOf(vehicleModel.getRunningCapacity()));
                vehicleSoc.setText(String.valueOf(vehicleModel.getsOC().intValue()));
                selectedVehicleModel = vehicleModel;
                routePlannerModel.setVehicleModel(selectedVehicleModel);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the two clickable views: the next button validates the inputs and starts the route,
     * and the change-model text opens the vehicle picker.
     */
    @Override
    public void onClick(View v) {

        if (v == nextStep) {

            // Checks run in order: SOC present, range present, then SOC at most 100, and the SOC
            // text must parse as an int for the last check.
            if (vehicleSoc.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter Current SOC", Toast.LENGTH_LONG).show();
            } else if (runningCapacity.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter EV range", Toast.LENGTH_LONG).show();
            } else if (Integer.parseInt(vehicleSoc.getText().toString().trim()) <= 100) {

                // leftToRight must hold a number; its truncated value becomes the radius extra, so
                // 12.9 is sent as 12.
                ConfigurationSetting.LeftToRightDistance = Double.parseDouble(leftToRight.getText().toString());
                leftToRig = Double.parseDouble(leftToRight.getText().toString());
                int i=(int)leftToRig;

                boolean value = true;
                // Options are matched by substrings of the labels set in onCreate, so renaming a
                // label needs the same change here; if no branch matches, the static settings keep
                // their previous values.
                if(keySpinner.getSelectedItem().toString().contains("Distance from start from where CS to be shown")){
                    // Only this option sets csShown and a nonzero fatchStationbetweenPoint (5000);
                    // the other two options reset csShown to 0.
                    ConfigurationSetting.DistanceFromCSShown= Double.parseDouble(keyValue.getText().toString());
                    csShown= Double.parseDouble(keyValue.getText().toString());
                    ConfigurationSetting.DistanceBeforeLastPoint=0.0;
                    ConfigurationSetting.DistanceBetweenPoints=0.0;
                    ConfigurationSetting.fatchStationbetweenPoint=5000;
                }else if(keySpinner.getSelectedItem().toString().contains("Distance before last point.")){
                    ConfigurationSetting.DistanceBeforeLastPoint= Double.parseDouble(keyValue.getText().toString());
                    // With vehicle range 200 and keyValue 30, DistanceFromCSShown = 200 − 30 = 170
                    // and LeftToRightDistance = 200 × 30 / 100 = 60, replacing the value taken
                    // from leftToRight. The first line uses the route vehicle's stored range, the
                    // second the range field's text.
                    ConfigurationSetting.DistanceFromCSShown= routePlannerModel.getVehicleModel().getRunningCapacity() - ConfigurationSetting.DistanceBeforeLastPoint;
                    ConfigurationSetting.DistanceBetweenPoints=0.0;
                    csShown=0;
                    ConfigurationSetting.LeftToRightDistance = Double.parseDouble(runningCapacity.getText().toString()) *
                            Double.parseDouble(keyValue.getText().toString())/100;
                    ConfigurationSetting.fatchStationbetweenPoint=0.0;

                    try {
                        // Rejects a value beyond the reachable distance: range 200 at SOC 40
                        // reaches 200 × 40 / 100 = 80, so keyValue 90 sets value to false and
                        // blocks navigation while 80 passes. A parse failure only shows a toast
                        // and leaves value true.
                        if(Double.parseDouble(runningCapacity.getText().toString())*( Double.parseDouble(vehicleSoc.getText().toString())/100) < ConfigurationSetting.DistanceBeforeLastPoint) {
                            value = false;
                            EVSPSingleton.getInstance().showToast("Invalid value for distance before last point up to which a vehicle can travel.....");
                        }
                        else
                            value = true;
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(".....");
                    }
                }else if(keySpinner.getSelectedItem().toString().contains("Distance b/w points where CS to be shown")){
                    // Between-points mode clears the other two settings and csShown, so only
                    // DistanceBetweenPoints is nonzero afterwards.
                    ConfigurationSetting.DistanceBetweenPoints= Double.parseDouble(keyValue.getText().toString());
                    ConfigurationSetting.DistanceBeforeLastPoint=0.0;
                    ConfigurationSetting.DistanceFromCSShown=0;
                    csShown=0;
                    ConfigurationSetting.fatchStationbetweenPoint=0.0;
                }

                // Navigation and the save happen only when the before-last-point check did not
                // fail.
                if(value) {
                    Intent routeIntent;
                    if (PrefrenencesManager.getInstance(this).getMapApi() == 1)
                        routeIntent = new Intent(this, GoogleMapRouteActivity.class);
                    else
                        routeIntent = new Intent(this, GoogleMapRouteActivity.class);
                    routeIntent.putExtra("routeDetails", routePlannerModel);
                    // The edited SOC and range are written into selectedVehicleModel before it is
                    // added as an extra, so the route screen gets the user's values, not the
                    // loaded ones.
                    selectedVehicleModel.setsOC(Double.parseDouble(vehicleSoc.getText().toString()));
                    selectedVehicleModel.setRunningCapacity(Double.parseDouble((runningCapacity.getText().toString())));
                    routeIntent.putExtra("selectedVehicleModel", selectedVehicleModel);
                    routeIntent.putExtra("startingPoint", startingPoint);
                    routeIntent.putExtra("endingPoint", endingPoint);
                    routeIntent.putExtra("radius", i);
                    startActivity(routeIntent);

                    // The save starts after the route screen is launched; its result only ever
                    // produces a toast.
                    RoutePlannerPreferenceInsertUpdate();
                }
            } else
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();

        }

        // Request code 1 matches FIRST_POINT_REQUEST_CODE, so onActivityResult picks up the
        // choice.
        if (v == change_ev_model) {
            Intent i = new Intent(this, ChangeEVModelActivity.class);
            startActivityForResult(i, 1);
        }

    }

    /**
     * Binds views, fills the spinner, reads the extras and starts the vehicle load; getVehicle
     * comes last because its callbacks write into the views bound here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_select_evmodel_for_route);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.route_planner);
        nextStep = findViewById(R.id.nextStep);
        vehicleSoc = findViewById(R.id.vehicleSoc);
        change_ev_model = findViewById(R.id.change_ev_model);
        runningCapacity = findViewById(R.id.runningCapacity);
        ev_model_number = findViewById(R.id.ev_model_number);
        leftToRight = findViewById(R.id.leftToRight);
        keySpinner = findViewById(R.id.keySpinner);
        keyValue = findViewById(R.id.keyValue);

        // Order matters: the listener below maps positions 0, 1 and 2 to between-points,
        // before-last-point and from-start, and onClick matches these labels by substring.
        String spinnerValue[] = {"Distance b/w points where CS to be shown (in %)", "Distance before last point. (in %) (radius circle)","Distance from start from where CS to be shown (in %)"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerValue);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        keySpinner.setAdapter(dataAdapter);

        // If reading the extras throws, the trace is only printed and routePlannerModel and the
        // two points stay null.
        try {
            Intent i = getIntent();
            routePlannerModel = i.getParcelableExtra("routeDetails");
            startingPoint = i.getStringExtra("startingPoint");
            endingPoint = i.getStringExtra("endingPoint");
        } catch (Exception e) {
            e.printStackTrace();
        }

        nextStep.setOnClickListener(this);
        change_ev_model.setOnClickListener(this);

        // Selecting an item shows that option's current static value in keyValue; the Spinner also
        // reports its initial selection, so keyValue starts with DistanceBetweenPoints.
        keySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View selectedItemView,
                                       int position, long id) {
                if (position == 0) {
                    keyValue.setText(ConfigurationSetting.DistanceBetweenPoints+"");
                } else if (position == 1) {
                    keyValue.setText(ConfigurationSetting.DistanceBeforeLastPoint+"");
                } else if(position == 2){
                    keyValue.setText(ConfigurationSetting.DistanceFromCSShown+"");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        getVehicle();


    }

    /**
     * Up in the action bar closes this screen; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
