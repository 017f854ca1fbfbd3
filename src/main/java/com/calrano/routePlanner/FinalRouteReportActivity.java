/*
 * Shows a route's report as a column of text lines and, unless the route came from the saved-plan
 * list, offers to save it to the server. onCreate reads the extras. It takes a SaveRoutePlanModel
 * and a station list from the "BUNDLE" extra when present; otherwise newRoutePlan(Intent) builds
 * the plan on top of the shared fields set by newRoutePlan(int). showReport then writes the plan
 * and the station names into reportLayout through addLine. saveRoutePlan sends routePlan to the
 * server through BackgroundWorker and opens the plan list on success.
 */
package com.calrano.routePlanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.SaveRoutePlanModel;
import com.calrano.model.routePlannerModels.RouteStationList;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Route report for a MapmyIndia route. It is opened at the end of the route animation
 * (MapMyIndiaShowEVStationOnRouteActivity), with the chosen stations in the "BUNDLE" extra, or
 * from the saved plan list (RoutePlannerAdapter), with the saved SaveRoutePlanModel under
 * "routePlannerModel" in that bundle. A route that comes from the planning flow can be saved as a
 * route plan, which then shows in RoutePlannerActivity.
 */
public class FinalRouteReportActivity extends AppCompatActivity {
    /**
     * The "fromActivity" value RoutePlannerAdapter sends for a saved plan.
     */
    public static final String FROM_SAVED_PLANS = "RoutePlannerActivty";

    /**
     * Set in onCreate, either from the bundle or by newRoutePlan(Intent), before showReport and
     * saveRoutePlan read it.
     */
    public SaveRoutePlanModel routePlan;
    /**
     * Starts empty, so the loops in newRoutePlan(int) and showReport run zero times when the
     * bundle carries no station list.
     */
    public ArrayList<ChargingStationInfoModel> chargingStationInfoModelsList = new ArrayList<>();
    public String startingPoint, endingPoint, fromActivity;
    public LinearLayout reportLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        ScrollView scrollView = new ScrollView(this);
        reportLayout = new LinearLayout(this);
        reportLayout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels: at a density of 2.0 this gives 32 pixels on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        reportLayout.setPadding(padding, padding, padding, padding);
        scrollView.addView(reportLayout);
        setContentView(scrollView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        startingPoint = intent.getStringExtra("startingPoint");
        endingPoint = intent.getStringExtra("endingPoint");
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        if (bundle != null) {
            // When a saved plan arrives here, no new plan is built, and the report shows the
            // plan's own names rather than the startingPoint and endingPoint extras.
            routePlan = (SaveRoutePlanModel) bundle.getSerializable("routePlannerModel");
            ArrayList<ChargingStationInfoModel> stations =
                    (ArrayList<ChargingStationInfoModel>) bundle.getSerializable("chargingStationInfoModelsList");
            if (stations != null) {
                chargingStationInfoModelsList = stations;
            }
        }
        // Runs only after startingPoint, endingPoint and the station list are set, because
        // newRoutePlan(int) copies them into the plan.
        if (routePlan == null) {
            routePlan = newRoutePlan(intent);
        }
        showReport();
        // A missing fromActivity does not equal FROM_SAVED_PLANS, so the button shows; only a plan
        // opened from the saved list hides it. The button is added after showReport, so it sits
        // below the report.
        if (!FROM_SAVED_PLANS.equals(fromActivity)) {
            Button saveButton = new Button(this);
            saveButton.setText("Save Route");
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveRoutePlan();
                }
            });
            reportLayout.addView(saveButton);
        }
    }

    /**
     * The plan of a route just driven: names, distance and stations from the extras, the ends of
     * the route from its geometry (a polyline of precision 6).
     */
    public SaveRoutePlanModel newRoutePlan(Intent intent) {
        // FinalRouteReportActivityGoogle overrides this method and uses map type 1; here type 2 is
        // used, and the extras "dstnce" and "geometry" fill in the rest.
        SaveRoutePlanModel model = newRoutePlan(2);
        model.setDistance(intent.getStringExtra("dstnce"));
        String geometry = intent.getStringExtra("geometry");
        model.setPolylineString(geometry);
        if (geometry != null) {
            // Precision 6 means the encoded values were scaled by 1,000,000, so each point keeps
            // six decimal places. A single decoded point gives an equal source and destination; an
            // empty result leaves both unset.
            List<Point> points = PolylineUtils.decode(geometry, 6);
            if (points.size() > 0) {
                model.setSourceLat(String.valueOf(points.get(0).latitude()));
                model.setSourceLng(String.valueOf(points.get(0).longitude()));
                model.setDestinationLat(String.valueOf(points.get(points.size() - 1).latitude()));
                model.setDestinationLng(String.valueOf(points.get(points.size() - 1).longitude()));
            }
        }
        return model;
    }

    /**
     * The fields every new plan shares. mapType is 1 for Google maps (RoutePlannerAdapter opens
     * FinalRouteReportActivityGoogle for it) and 2 for MapmyIndia.
     */
    public SaveRoutePlanModel newRoutePlan(int mapType) {
        SaveRoutePlanModel model = new SaveRoutePlanModel();
        model.setActionId(1);
        model.setStatusId(1);
        model.setMapType(mapType);
        model.setEmployeeId(PrefrenencesManager.getInstance(this).getEmpID());
        // Integer.parseInt throws NumberFormatException when the stored organisation id is null or
        // not a whole number, so no plan is built in that case.
        model.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()));
        model.setCreatedOn(EVSPSingleton.getCreatedOn());
        model.setSourceName(startingPoint);
        model.setDestinationName(endingPoint);
        // With ends "A" and "B" the name is "A - B"; a missing end prints as "null", because
        // string concatenation writes null that way.
        model.setRouteName(startingPoint + " - " + endingPoint);
        List<RouteStationList> stations = new ArrayList<>();
        // Each chosen station becomes one RouteStationList entry, in list order, holding only its
        // id (as a String) and its coordinates.
        for (ChargingStationInfoModel station : chargingStationInfoModelsList) {
            RouteStationList routeStation = new RouteStationList();
            routeStation.setChargingStationId(String.valueOf(station.getChargingStationId()));
            routeStation.setChargingStationLatitude(station.getChargingStationLatitude());
            routeStation.setChargingStationLongitude(station.getChargingStationLongitude());
            stations.add(routeStation);
        }
        model.setCSStationList(stations);
        return model;
    }

    public void showReport() {
        addLine(routePlan.getRouteName());
        addLine("From: " + routePlan.getSourceName());
        addLine("To: " + routePlan.getDestinationName());
        // The distance and vehicle lines appear only when those fields are set.
        // newRoutePlan(Intent) in this class sets no vehicle, so that line comes only from a saved
        // plan or the Google subclass.
        if (routePlan.getDistance() != null) {
            addLine("Distance: " + routePlan.getDistance() + " km");
        }
        if (routePlan.getModelName() != null) {
            addLine("Vehicle: " + routePlan.getModelName());
        }
        // The count comes from the plan's stored station list, while the names below come from
        // chargingStationInfoModelsList. A saved plan opened without that list can show a count
        // above zero with no names under it.
        int stops = routePlan.getCSStationList() != null ? routePlan.getCSStationList().size() : 0;
        addLine("Charging stops: " + stops);
        for (ChargingStationInfoModel station : chargingStationInfoModelsList) {
            addLine(station.getChargingStationName() + "\n" + station.getChargingStationAddress());
        }
    }

    public void addLine(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // This padding is 8 raw pixels, not scaled by density like the layout padding.
        textView.setPadding(0, 8, 0, 8);
        reportLayout.addView(textView);
    }

    /**
     * Saves the plan (action 1) and opens the saved plan list, which reloads from the server.
     */
    public void saveRoutePlan() {
        // Retrofit's execute() blocks until the server answers, so it must stay inside
        // doInBackground and off the main thread; a please-wait title is shown meanwhile.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<Integer>>() {
            @Override
            public Response<Integer> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertUpdateRoutePlan(routePlan).execute();
            }

            @Override
            public void onSuccess(Response<Integer> response) {
                // Only a code equal to Constants.RESULT_OK counts as saved. Any other code is
                // shown together with the HTTP message, and the user stays on this screen.
                if (response.code() == Constants.RESULT_OK) {
                    EVSPSingleton.getInstance().showToast("Route plan saved");
                    // Calling finish() after opening the list takes this report off the back
                    // stack, so Back from the list does not return to a report that could be saved
                    // again.
                    startActivity(new Intent(FinalRouteReportActivity.this, RoutePlannerActivity.class));
                    finish();
                } else {
                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                }
            }

            @Override
            public void onError(Exception e) {
                // Failures reach the user only as the generic oops text, without the exception's
                // detail.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
