/*
 * Shows the organisation's swapping outlets as markers on a map, either all of them or those
 * matching a filter carried in the launching Intent. onCreate reads the extras into
 * fromOtherActivity and filterModel before calling loadOutlets, so the first request already uses
 * them. loadOutlets builds the request inside the checkInternet callback, runs it on a
 * BackgroundWorker and hands a successful body to showOutlets. Each marker carries its outlet as
 * its related object, so onMarkerClick can pass the outlet on without another lookup. onStart and
 * onStop forward to the map view's own lifecycle.
 */
package com.calrano.evsp.swappingModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.SwappingOutlets;
import com.calrano.model.swappingModels.SwappingFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.layers.Marker;

import java.util.ArrayList;
import java.util.List;

import app.image.GeoPoint;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The battery swapping home: the organisation's swapping outlets on a MapmyIndia map. A tapped
 * outlet opens SwappingStationInfo; the filter button opens SwappingFilterActiviy with the current
 * filterData, whose result comes back here ("fromOtherActivity", "filterData") and reloads the
 * outlets with it. SwapBatteryActivity returns here after a swap.
 */
public class SwappingMapMyIndiaActivity extends AppCompatActivity implements Marker.OnMarkerClickListener, View.OnClickListener {
    public MapmyIndiaMapView mapMyIndiaMapView;
    public MapView mMapView;
    public View filterButton;
    /**
     * Set only from the launching Intent, and never reset afterwards. It decides which endpoint
     * loadOutlets calls and whether the name, radius and battery types are sent.
     */
    public boolean fromOtherActivity = false;
    /**
     * Starts as a fresh model and is replaced in onCreate only when a filter extra is present. Its
     * place is used only when both its latitude and longitude are non-null.
     */
    public SwappingFilterModel filterModel = new SwappingFilterModel();
    /**
     * Must be created before loadOutlets runs, because the request falls back to its coordinates.
     */
    public GetCurrentLocation getCurrentLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it; after
        // inflation it would not apply to these views.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_swapping_map_my_india);
        mapMyIndiaMapView = findViewById(R.id.map);
        // The inner MapView is the one used for overlays, bounds, redraws and lifecycle calls;
        // mapMyIndiaMapView is only its container.
        mMapView = mapMyIndiaMapView.getMapView();
        filterButton = findViewById(R.id.more_filterOption);
        filterButton.setOnClickListener(this);
        getCurrentLocation = new GetCurrentLocation(this);

        fromOtherActivity = getIntent().getBooleanExtra("fromOtherActivity", false);
        // A missing or null filterData keeps the default model even when fromOtherActivity is
        // true, so a filtered request can still go out with empty filter fields.
        if (fromOtherActivity && getIntent().getSerializableExtra("filterData") != null) {
            filterModel = (SwappingFilterModel) getIntent().getSerializableExtra("filterData");
        }
        loadOutlets();
    }

    /**
     * Asks for the outlets around the filter's place (else the device's position): all of them,
     * or, when a filter came back, those matching its outlet name, battery types and radius.
     */
    public void loadOutlets() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // The request is built when the Runnable runs, so it reads filterModel and the
                // current location at that moment, not at the time loadOutlets was called.
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ActionID", 1);
                requestParams.addProperty("StatusID", 1);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwappingMapMyIndiaActivity.this).getOrganizationId());
                // Logged-out requests send 0 for both the creator and the role id.
                if (PrefrenencesManager.getInstance(SwappingMapMyIndiaActivity.this).isLoggedIn()) {
                    requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(SwappingMapMyIndiaActivity.this).getEmpID());
                    requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(SwappingMapMyIndiaActivity.this).getMasterRoleId());
                } else {
                    requestParams.addProperty("CreatedBy", 0);
                    requestParams.addProperty("MasterRoleID", 0);
                }
                // Both coordinates must be set to use the filter's place. If either one is null,
                // both come from the device position, so the two values never come from different
                // sources.
                if (filterModel.getLatitude() != null && filterModel.getLongitude() != null) {
                    requestParams.addProperty(Constants.Latitude, filterModel.getLatitude());
                    requestParams.addProperty(Constants.Longitude, filterModel.getLongitude());
                } else {
                    requestParams.addProperty(Constants.Latitude, getCurrentLocation.getLatitude());
                    requestParams.addProperty(Constants.Longitude, getCurrentLocation.getLongitude());
                }
                final Call<List<SwappingOutlets>> call;
                if (fromOtherActivity) {
                    // A null name is sent as an empty FilterKey, so the key is always present in a
                    // filtered request.
                    requestParams.addProperty("FilterKey", filterModel.getName() == null ? "" : filterModel.getName());
                    requestParams.addProperty("Radius", filterModel.getCircleRadius());
                    // BatteryTypeId is always sent as a JSON array. It is empty when the filter
                    // has no battery types, for example [] for a null list and [3, 5] for ids 3
                    // and 5.
                    JsonArray batteryTypeIds = new JsonArray();
                    if (filterModel.getBatteryTypeId() != null) {
                        for (Integer id : filterModel.getBatteryTypeId()) {
                            batteryTypeIds.add(id);
                        }
                    }
                    requestParams.add("BatteryTypeId", batteryTypeIds);
                    call = EVSPSingleton.getRestApi().getSwappingOutlets(requestParams);
                } else {
                    call = EVSPSingleton.getRestApi().SwappingMapGeoLocationGet(requestParams);
                }
                // call.execute is synchronous, so it is placed in doInBackground and never runs
                // inline here.
                BackgroundWorker.createWithTitleRes(SwappingMapMyIndiaActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<SwappingOutlets>>>() {
                    @Override
                    public Response<List<SwappingOutlets>> doInBackground() throws Exception {
                        return call.execute();
                    }

                    @Override
                    public void onSuccess(Response<List<SwappingOutlets>> response) {
                        // Markers are drawn only for a RESULT_OK code with a non-null body. Any
                        // other reply toasts its code followed by its HTTP message, for example
                        // 404 and the message text.
                        if (response.code() == Constants.RESULT_OK && response.body() != null) {
                            showOutlets(response.body());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any exception from the request or the parsing ends here with one generic
                        // message, and the markers already on the map are left unchanged.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                });
            }
        });
    }

    /** One marker per outlet, coloured by its status and battery count, and the map fitted to them. */
    public void showOutlets(List<SwappingOutlets> outlets) {
        // Every overlay is removed first, so markers from an earlier load do not stay on the map
        // next to the new ones.
        mMapView.getOverlays().clear();
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (SwappingOutlets outlet : outlets) {
            try {
                Marker marker = new Marker(mMapView);
                marker.setPosition(outlet.getGeoPoint());
                marker.setTitle(outlet.getOutletName());
                marker.setIcon(getResources().getDrawable(outlet.showMapMarkerColor()));
                // The outlet stored here is the object onMarkerClick reads back and passes to the
                // info screen.
                marker.setRelatedObject(outlet);
                marker.setOnMarkerClickListener(this);
                mMapView.getOverlays().add(marker);
                // The point is added only after every marker step has succeeded, so points and
                // markers always match one for one.
                points.add(outlet.getGeoPoint());
            } catch (Exception e) {
                // An outlet without parsable coordinates gets no marker.
                e.printStackTrace();
            }
        }
        // The map fits only the points that got a marker. An empty list, or one where every outlet
        // failed, shows the not-available toast and keeps the current view.
        if (points.size() > 0) {
            mMapView.setBounds(points);
        } else {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));
        }
        // postInvalidate asks for a redraw so the cleared and added overlays show up.
        mMapView.postInvalidate();
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        // The instanceof check skips markers without an outlet, and it also covers a null related
        // object.
        if (marker.getRelatedObject() instanceof SwappingOutlets) {
            Intent intent = new Intent(this, SwappingStationInfo.class);
            intent.putExtra("stationInfo", (SwappingOutlets) marker.getRelatedObject());
            startActivity(intent);
        }
        // Returns true for every marker, so the click is reported as handled even when no screen
        // was opened.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == filterButton) {
            // Started without a result code, as on MapMyIndiaActivity: the filter opens this screen
            // again with its result.
            Intent intent = new Intent(this, SwappingFilterActiviy.class);
            // The current filter goes along so the filter screen starts from the values used for
            // the outlets now shown.
            intent.putExtra("filterData", filterModel);
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The map view gets its start and stop calls right after the activity's own, keeping it in
        // step with the screen's visibility.
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }
}
