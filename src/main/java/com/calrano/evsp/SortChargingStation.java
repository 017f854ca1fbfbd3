/*
 * Shows nearby charging stations in an order chosen by the launching Intent's SortType extra.
 * onCreate maps ByDistance to ActionID 38 and ByRating to ActionID 37 and calls
 * sortChargingStations. That method needs a current GPS fix and posts the location, organisation
 * and user to geoLocationGetByFilters on a BackgroundWorker. A non-null body becomes stationList,
 * and initViews binds it to a RecyclerView whose row taps open ChargingStationInfo. The list is
 * shown in the order the server returns it; no sorting happens here.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;
import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SortChargingStation extends AppCompatActivity {

    /**
     * Set from the SortType extra. Any value other than ByDistance or ByRating sends no request,
     * and the list stays empty.
     */
    private String sortType;
    int fillStar = Color.parseColor("#ff4f00");
    /**
     * Stays 0 in this class and is passed as-is to the list adapter.
     */
    int clickOnShowAllStation = 0;


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Replaced by the response body before initViews reads it.
     */
    public List<ChargingStationInfoModel> stationList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.sort_charging_station);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Sorted Charging Station");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sortType = extras.getString("SortType");
        }
        if(sortType.equals("ByDistance")){
            sortChargingStations(38);
        }
        else if(sortType.equals("ByRating")){
            sortChargingStations(37);
        }


        // Crash reporting is set up after the request has been started.
        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();


    }

    /**
     * Builds the filter request for the given ActionID. If there is no location fix, it shows
     * NoLocation and returns before anything is sent.
     */
    public void sortChargingStations(int ActionID) {

        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", ActionID);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", 3000);
        // This check must come before the coordinate reads below, which call getLocation() again.
        if (EVSPSingleton.getGpsTracker().getLocation() == null) {
            EVSPSingleton.getInstance().showToast(R.string.NoLocation);
            return;
        }
        params.addProperty(Constants.Latitude, EVSPSingleton.getGpsTracker().getLocation().getLatitude());
        params.addProperty(Constants.Longitude, EVSPSingleton.getGpsTracker().getLocation().getLongitude());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        // CreatedBy carries the employee id only when someone is logged in, and 0 otherwise.
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        } else {
            params.addProperty("CreatedBy", 0);
        }


        // A thrown exception shows onError; a null body shows NullResponse; any other result fills
        // the list.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<List<ChargingStationInfoModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.onError);
            }

            @Override
            public List<ChargingStationInfoModel> doInBackground() throws Exception {
                // Only the body is passed on. A failed HTTP status with no body reaches onSuccess
                // as null and shows the NullResponse toast.
                Response<List<ChargingStationInfoModel>> response = EVSPSingleton.getRestApi().geoLocationGetByFilters(params).execute();
                return response.body();
            }

            @Override
            public void onSuccess(List<ChargingStationInfoModel> response) {
                if (response != null) {
                    try {
                        stationList = response;
                        initViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }


    /**
     * Called after each successful load to bind stationList to the vertical list.
     */
    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.sortedChargerList);

        // Tells RecyclerView that its own size does not change with the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // A divider between rows of the vertical list.
        DividerItemDecoration mDividerItemDecoration1 = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);

        mDividerItemDecoration1.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.custom_divider));
        recyclerView.addItemDecoration(mDividerItemDecoration1);

        // The adapter receives clickOnShowAllStation, the loaded list and a tap listener.
        ChargingStationListAdapter chargingStationListAdapter = new ChargingStationListAdapter(this,clickOnShowAllStation, stationList, new ChargingStationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChargingStationInfoModel model) {
                Intent intent = new Intent(SortChargingStation.this, ChargingStationInfo.class);
                // The tapped station travels as the stationInfo extra, so the model must be
                // Serializable or Parcelable to fit in the Intent.
                intent.putExtra("stationInfo", model);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(chargingStationListAdapter);
    }

    /**
     * Applies the saved locale to the base context before any resources are loaded.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("LanguageSettings", "attachBaseContext");
    }
}
