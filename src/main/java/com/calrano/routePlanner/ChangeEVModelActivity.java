/*
 * Shows the signed-in user's vehicles in a vertical list and lets the user open a screen to add
 * one. getVehicle builds a request from stored preferences and runs the blocking Retrofit call
 * through BackgroundWorker. It then installs a new adapter on the list when the call succeeds.
 * onCreate loads the list once. onActivityResult loads it again when the add screen reports that a
 * vehicle was added.
 */
package com.calrano.routePlanner;

import com.google.gson.JsonObject;
import retrofit2.HttpException;
import retrofit2.Response;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChangeEVModelAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ChangeEVModelActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView change_ev_recyclerview;
    TextView ev_name, edit, delete;
    Button add_vehicle;
    List<VehicleModel> vehicleModels;
    ChangeEVModelAdapter changeEVModelAdapter;
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();
    boolean canAddVehicle = false;
    /**
     * Request code that ties the add screen's result back to this activity.
     */
    private int FIRST_POINT_REQUEST_CODE = 1;


    /**
     * Hands its work to checkInternet as a Runnable. Each call builds fresh parameters, so
     * preference changes are picked up on every reload.
     */
    public void getVehicle() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                JsonObject requestParams = new JsonObject();
                // ActionID 2 and StatusID 1 are fixed request values. FilterKey, organization and
                // role come from the stored preferences.
                requestParams.addProperty("ActionID", 2);
                requestParams.addProperty("StatusID", 1);
                requestParams.addProperty("FilterKey", PrefrenencesManager.getInstance(ChangeEVModelActivity.this).getEmpID());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ChangeEVModelActivity.this).getOrganizationId());
                requestParams.addProperty("MasterRoleId", PrefrenencesManager.getInstance(ChangeEVModelActivity.this).getMasterRoleId());
                requestParams.addProperty("IsApp", true);

                BackgroundWorker.createWithTitleRes(
                        ChangeEVModelActivity.this,
                        R.string.please_wait,
                        new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                // The oops toast shows for every error. Only an HttpException error also has
                                // its response body read.
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                // errorBody().string() consumes the OkHttp body, so it can be read
                                // only once. A body that is not JSON is logged as a JSONException.
                                if (e instanceof HttpException) {
                                    Response response = ((HttpException) e).response();
                                    try {
                                        JSONObject obj = new JSONObject(response.errorBody().string());
                                        Log.e("Error ", obj.optString("message") + "");
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        Log.e("JSONException ", e1 + "");
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                        Log.e("IOException ", e1 + "");
                                    }
                                }
                            }

                            @Override
                            public Response<List<VehicleModel>> doInBackground() throws Exception {
                                // execute() is Retrofit's synchronous call, so it blocks whatever
                                // thread doInBackground runs on until the response arrives.
                                return EVSPSingleton.getRestApi().getVechile(requestParams).execute();
                            }

                            @Override
                            public void onSuccess(Response<List<VehicleModel>> response) {
                                try {
                                    // Only the status equal to Constants.RESULT_OK fills the list.
                                    // Any other status leaves the current adapter and list
                                    // unchanged.
                                    if (response.code() == Constants.RESULT_OK) {
                                        vehicleModels = response.body();

                                        try {
                                            // Each successful load replaces the adapter rather
                                            // than updating the old one, so the list is rebuilt
                                            // from the new body.
                                            changeEVModelAdapter = new ChangeEVModelAdapter(ChangeEVModelActivity.this, vehicleModels);
                                            change_ev_recyclerview.setAdapter(changeEVModelAdapter);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Unauthorized and every other status show the same toast:
                                        // the code followed by message().
                                        if (response.code() == Constants.Unauthorized) {
                                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                        } else {
                                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for this activity's own request code, a RESULT_OK result, and an isAdded
        // extra of true. A cancelled add screen leaves the list as it is.
        if (requestCode == FIRST_POINT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isAdded", false)) {
                getVehicle();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        // add_vehicle is the only view registered with this listener, and the only one acted on.
        if (view == add_vehicle) {
            Intent intent = new Intent(ChangeEVModelActivity.this, AddVehicleInRoutePlannerActivity.class);
            startActivityForResult(intent, FIRST_POINT_REQUEST_CODE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views pick it up.
        EVSPSingleton.setTheme(ChangeEVModelActivity.this, PrefrenencesManager.getInstance(ChangeEVModelActivity.this).getThemeColor());
        setContentView(R.layout.activity_change_e_v_model);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        change_ev_recyclerview = findViewById(R.id.change_ev_recyclerview);
        ev_name = findViewById(R.id.ev_name);
        edit = findViewById(R.id.edit);
        delete = findViewById(R.id.delete);
        add_vehicle = findViewById(R.id.add_vehicle);
        // The layout manager is set before getVehicle runs, because the success path only sets an
        // adapter on this RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChangeEVModelActivity.this, LinearLayoutManager.VERTICAL, false);
        change_ev_recyclerview.setLayoutManager(layoutManager);
        add_vehicle.setOnClickListener(this);

        getVehicle();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow finishes this activity and returns true to mark the event as handled.
        finish();
        return true;
    }
}
