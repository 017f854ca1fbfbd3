/*
 * Requests driving routes between the start and destination passed in the launching intent, draws
 * each returned route as a coloured line and fills an option card with its distance and travel
 * time. onCreate reads the extras and calls getDirections. That method's callback fills tripList,
 * the per-route point lists, the card texts and the shared distance fields, and then adds the
 * start and destination markers. The first two select buttons read tripList and pass the chosen
 * route's encoded geometry, distance text, planner model and colour name on to
 * MapMyIndiaShowEVStationOnRouteActivity. A separate path, getChargingStation then
 * getChargingLocations, posts a filter request and places a marker for each returned station.
 */
package com.calrano.routePlanner;

import app.image.GeoPoint;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.weldazo.layers.Marker;
import com.weldazo.layers.PathOverlay;
import com.weldazo.services.api.directions.MapmyIndiaDirections;
import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.RouteGeoPointList;
import com.calrano.model.VehicleModel;
import com.calrano.model.routePlannerModels.CustomRoutePlannerModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.calrano.utils.TransparentProgressDialog;
import com.google.android.gms.maps.model.LatLng;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;



import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;




import org.json.JSONException;
import org.json.JSONObject;


@Keep
public class MapMyIndiaRouteActivity extends AppCompatActivity {
    TextView travelTime1, travelTime2, travelTime3, travelTime4;
    TextView travelDistance1, travelDistance2, travelDistance3, travelDistance4;
    TextView selectOneRoute, selectTwoRoute, selectThirdRoute, selectRouteMapMyIndia1, selectRouteMapMyIndia2,selectFouthRoute;
    PathOverlay pathOverlay;
    TransparentProgressDialog transparentProgressDialog;
    GetCurrentLocation getCurrentLocation;
    LinearLayout cardViewOptions,cardViewOptionsOne,cardViewOptionsTwo,cardViewOptionsThree;
    MapmyIndiaMapView mapMyIndiaMapView;
    Boolean isrouteChoosen = false;
    MapView mMapView;
    CardView cardView, cardView1, cardView2,cardView3;
    /**
     * rpoteGeoPoints1 to rpoteGeoPoints4 hold the decoded points of route index 0 to 3. geoPoints
     * is replaced for each route, so after a directions response it holds the last route drawn,
     * and the select handlers reset it to an empty list.
     */
    ArrayList<GeoPoint> tooltipsGeoPoints, geoPoints, geoPoints1,rpoteGeoPoints1,rpoteGeoPoints2,rpoteGeoPoints3,rpoteGeoPoints4;

    CustomRoutePlannerModel routePlannerModel;
    List<DirectionsRoute> tripList;
    /**
     * Set from each route's kilometre value in the directions callback, so it ends up holding the
     * last processed route. addMarker only logs it.
     */
    Double radiusDistance;
    String finalDistance;
    /**
     * One-decimal kilometre text of the route being processed. addPolyline reads it for the line's
     * title and snippet, so each polyline is labelled with the distance computed just before it
     * was drawn.
     */
    String dstnce;
    ArrayList<RouteGeoPointList> routeGeoPointLists;
    /**
     * The entry at index i is the colour name given to route i in getDirections. The list is
     * filled at the end of onCreate.
     */
    ArrayList<String> colorArray=new ArrayList<>();

    VehicleModel selectedVehicleModel;
    String endingPoint, startingPoint;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_mapmyindia_route);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getCurrentLocation = new GetCurrentLocation(this);
        mapMyIndiaMapView = findViewById(R.id.map);
        // The inner MapView is the one every overlay, centering and bounds call in this class
        // works on.
        mMapView = mapMyIndiaMapView.getMapView();
        travelDistance1 = findViewById(R.id.travelDistance1);
        travelDistance2 = findViewById(R.id.travelDistance2);
        travelDistance3 = findViewById(R.id.travelDistance3);
        travelDistance4 = findViewById(R.id.travelDistance4);
        travelTime1 = findViewById(R.id.travelTime1);
        travelTime2 = findViewById(R.id.travelTime2);
        travelTime3 = findViewById(R.id.travelTime3);
        travelTime4 = findViewById(R.id.travelTime4);
        selectOneRoute = findViewById(R.id.selectOneRoute);
        selectTwoRoute = findViewById(R.id.selectTwoRoute);
        selectThirdRoute = findViewById(R.id.selectThirdRoute);
        selectFouthRoute = findViewById(R.id.selectFouthRoute);
        cardViewOptions = findViewById(R.id.cardViewOptions);
        cardViewOptionsOne = findViewById(R.id.cardViewOptionsOne);
        cardViewOptionsTwo = findViewById(R.id.cardViewOptionsTwo);
        cardViewOptionsThree = findViewById(R.id.cardViewOptionsThree);
        cardView = findViewById(R.id.cardView);
        cardView1 = findViewById(R.id.cardView1);
        cardView2 = findViewById(R.id.cardView2);
        cardView3 = findViewById(R.id.cardView3);

        getCurrentLocation.isLocationAvailable();

        // Any failure while reading the extras is caught and printed, which leaves the screen with
        // no directions request.
        try {
            Intent intent = getIntent();
            routePlannerModel = intent.getParcelableExtra("routeDetails");
            endingPoint = intent.getStringExtra("endingPoint");
            startingPoint = intent.getStringExtra("startingPoint");
            // Without a "routeDetails" model, no route is requested and no option card is filled.
            if (routePlannerModel != null) {
                getDirections(routePlannerModel.getStartingPointGeoPoint(), routePlannerModel.getDestinationPointGeoPoint(), null);
                // Centering happens right after the request is queued. When the routes arrive, the
                // callback's setBounds calls reframe the map to them.
                mMapView.setCenter(routePlannerModel.getStartingPointGeoPoint());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Forwards route index 0 together with the colour name that colorArray gives index 0.
        // tripList is only filled by the directions callback.
        selectOneRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                geoPoints = new ArrayList<>();
                routeGeoPointLists = new ArrayList<>();
                String geometry = tripList.get(0).geometry();

                Bundle bundle=new Bundle();

                Intent intent = new Intent(MapMyIndiaRouteActivity.this, MapMyIndiaShowEVStationOnRouteActivity.class);
                intent.putExtra("routeDetails", routePlannerModel);
                intent.putExtra("routeColor","Red");
                intent.putExtra("dstnce", travelDistance1.getText().toString());
                intent.putExtra("geometry", tripList.get(0).geometry());
                intent.putExtra("endingPoint", endingPoint);
                intent.putExtra("startingPoint", startingPoint);
                intent.putExtra("geometry", geometry);
                startActivity(intent);
            }


        });
        // Forwards route index 1 with its decoded points and the colour name matching colorArray
        // index 1. Route index 1 exists only when the service returned an alternative.
        selectTwoRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
         Toast.makeText(MapMyIndiaRouteActivity.this,"select clicked",Toast.LENGTH_LONG).show();
                geoPoints = new ArrayList<>();
                routeGeoPointLists = new ArrayList<>();
                Intent intent = new Intent(MapMyIndiaRouteActivity.this, MapMyIndiaShowEVStationOnRouteActivity.class);
                intent.putParcelableArrayListExtra("geoPoints", rpoteGeoPoints2);
                intent.putExtra("routeDetails", routePlannerModel);
                intent.putExtra("dstnce", travelDistance2.getText().toString());

                intent.putExtra("geometry", tripList.get(1).geometry());
                intent.putExtra("endingPoint", endingPoint);
                intent.putExtra("startingPoint", startingPoint);
                intent.putExtra("routeColor","Orange");
                startActivity(intent);
            }
        });
        // The order here fixes the route colours: index 0 Red, 1 Orange, 2 Black, 3 Green.
        colorArray.add("Red");
        colorArray.add("Orange");
        colorArray.add("Black");
        colorArray.add("Green");
    }

    /**
     * Always ends with the marker drawable, whatever the flag. No info window is attached, and
     * postInvalidate asks the map to redraw from any thread.
     */
    public void addEVStationMarker(GeoPoint geoPoint, boolean flag) {

        Marker createMarker = new Marker(mMapView);

        createMarker.setIcon(getResources().getDrawable(R.drawable.marker));
        if (flag)
            createMarker.setIcon(getResources().getDrawable(R.drawable.marker));


        createMarker.setPosition(geoPoint);
        createMarker.setInfoWindow(null);
        mMapView.getOverlays().add(createMarker);

        mMapView.postInvalidate();
    }

    /**
     * With flag true the marker drawable is used; with false the Marker keeps its default icon.
     * getDirections passes true for waypoints and false for the start point.
     */
    public void addMarker(GeoPoint geoPoint, boolean flag) {

        Marker createMarker = new Marker(mMapView);
        if (flag)
            createMarker.setIcon(getResources().getDrawable(R.drawable.marker));


        createMarker.setPosition(geoPoint);
        createMarker.setInfoWindow(null);
        LatLng pt = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        Log.e("radiusDistance str", String.valueOf(radiusDistance));
        // Half the radius is logged only when a route distance has been computed, which avoids
        // unboxing a null Double.
        if (radiusDistance != null) {
            Log.e("radiusDistance str", String.valueOf(radiusDistance/2));
        }
        mMapView.getOverlays().add(createMarker);

        mMapView.postInvalidate();
    }

    /**
     * Starts with the flag icon. Only flag true swaps it for the marker drawable, and
     * getDirections passes false.
     */
    public void addMarkerAtDestinationPoint(GeoPoint geoPoint, boolean flag) {

        Marker createMarker = new Marker(mMapView);
        createMarker.setIcon(getResources().getDrawable(R.drawable.ic_flag));

        if (flag)
            createMarker.setIcon(getResources().getDrawable(R.drawable.marker));


        createMarker.setPosition(geoPoint);
        createMarker.setInfoWindow(null);
        LatLng pt = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
        mMapView.getOverlays().add(createMarker);

        mMapView.postInvalidate();
    }

    /**
     * Each call creates a new overlay, so pathOverlay refers to the line drawn most recently.
     * Colour names other than Red, Orange and Black, Green included, fall to the green resource. A
     * null colour throws inside the switch and is caught, so nothing is drawn.
     */
    public void addPolyline(final ArrayList<GeoPoint> geoPoints, final boolean mapFocus, String color) {
        try {
            pathOverlay = new PathOverlay(this);

            switch (color)
            {
                case "Red":
                        pathOverlay.setColor(getResources().getColor(R.color.red));

                    break;

                case "Orange":
                        pathOverlay.setColor(getResources().getColor(R.color.organe));

                    break;


                case "Black":

                        pathOverlay.setColor(getResources().getColor(R.color.cards_label_textColor));

                    break;
                default:
                        pathOverlay.setColor(getResources().getColor(R.color.green));
            }


            pathOverlay.setWidth(10);
            pathOverlay.setInfoWindow(null);
             // The label comes from the shared dstnce field, not from the points passed in, so it
             // is correct only when set just before this call.
             pathOverlay.setTitle(" " + dstnce+ " km");
            pathOverlay.setSnippet(" "+ dstnce +" km");
            pathOverlay.setPoints(geoPoints);
            mMapView.getOverlays().add(pathOverlay);

            mMapView.postInvalidate();
            pathOverlay.setEnabled(true);
            // Bounds are applied on the UI thread. getDirections passes mapFocus false because it
            // already calls setBounds for each route.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mapFocus)
                        mMapView.setBounds(geoPoints);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every overlay, both route lines and markers. getDirections calls this first so
     * repeated requests do not stack drawings.
     */
    public void clearOverlays() {
        mMapView.getOverlays().clear();
    }

    public void getChargingLocations(final JsonObject params, final LatLng latLng) {


        // BackgroundWorker runs doInBackground off the UI thread and then calls either onError or
        // onSuccess.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                // Only HttpException errors are handled further. Their response body is parsed as JSON and
                // its "message" is logged. Other errors only show the toast.
                if (e instanceof HttpException) {
                    String errorMessage = "";
                    Response errorResponse = ((HttpException) e).response();
                    try {
                        JSONObject json = new JSONObject(errorResponse.errorBody().string());
                        errorMessage = json.optString("message");
                        Log.e("Error ", "" + errorMessage);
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
            public Response<List<ChargingStationInfoModel>> doInBackground() throws IOException {


                // execute() blocks the worker thread until the response arrives. For a
                // non-successful HTTP code the body is null, so no markers are placed.
                final Response<List<ChargingStationInfoModel>> response = EVSPSingleton.getRestApi().geoLoactionAmenitiesGet(params).execute();
                final List<ChargingStationInfoModel> list = response.body();
                // Marker overlays are added on the UI thread because this callback runs on the
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (list != null) {

                            // An empty list only shows the toast, and the loop below then does
                            // nothing.
                            if (list.size() == 0) {
                                EVSPSingleton.getInstance().showToast("No Charging Station on this route. Please try other route");
                            }
                            for (ChargingStationInfoModel chargingStationDetails : list) {

                                // Each station is wrapped in its own try, so a missing marker code
                                // or an unparseable coordinate skips only that station. Both
                                // branches place the same marker at the parsed latitude and
                                // longitude.
                                try {
                                    if (chargingStationDetails.getMarkerCode().length() > 0) {

                                        Double chargingStationLat, chargingStationLong;

                                        chargingStationLat = Double.parseDouble(chargingStationDetails.getChargingStationLatitude());
                                        chargingStationLong = Double.parseDouble(chargingStationDetails.getChargingStationLongitude());


                                        GeoPoint point = new GeoPoint(chargingStationLat, chargingStationLong);
                                        addEVStationMarker(point, true);
                                    } else {

                                        addEVStationMarker(new GeoPoint(Double.parseDouble(chargingStationDetails.getChargingStationLatitude()), Double.parseDouble(chargingStationDetails.getChargingStationLongitude())),
                                                true);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }


                    }


                });
                return response;
            }

            @Override
            public void onSuccess(Response<List<ChargingStationInfoModel>> result) {
                // The markers were already placed from doInBackground, so nothing here changes the
                // map.
                result.code();
                int interval = Constants.LOCATION_INTERVAL;

            }
        });
    }

    public void getChargingStation(Double radius, LatLng latLng) {
        // When location is unavailable, only the settings dialog is shown and no request is sent.
        if (!getCurrentLocation.isLocationAvailable()) {
            getCurrentLocation.showLocationSettingsDialog(this);
        } else {

            JsonObject params = new JsonObject();
            // The numeric action, status and filter values are sent exactly as written. The radius
            // goes out as FilterKey next to the given coordinates.
            params.addProperty("ActionID", 38);

            params.addProperty("StatusID", 1);
            params.addProperty("FilterKey", radius);
            params.addProperty(Constants.Latitude, latLng.latitude);
            params.addProperty(Constants.Longitude, latLng.longitude);
            params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
            // A logged-out user is sent as CreatedBy 0 and MasterRoleID 0 instead of the stored
            // employee and role ids.
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
            } else {
                params.addProperty("CreatedBy", 0);
                params.addProperty("MasterRoleID", 0);
            }


            getChargingLocations(params, latLng);

        }


    }

    /**
     * Shows a progress dialog that both onFailure and onResponse dismiss. alternatives(true) lets
     * the service return several routes, and each is drawn and given a card. wayPoints may be
     * null, as it is from onCreate.
     */
    public void getDirections(final GeoPoint source, final GeoPoint destination, final ArrayList<GeoPoint> wayPoints) {


        transparentProgressDialog = new TransparentProgressDialog(this, R.drawable.circle_loader, "");
        transparentProgressDialog.show();
        clearOverlays();
        new ArrayList<GeoPoint>();




        // The start and end are passed as longitude then latitude. That is the reverse of the
        // latitude, longitude order used to build LatLng in the marker methods.
        MapmyIndiaDirections.builder()
                .origin(Point.fromLngLat(source.getLongitude(), source.getLatitude()))
                .resource("route_adv")
                .overview("full")
                .alternatives(true)
                .destination(Point.fromLngLat(destination.getLongitude(), destination.getLatitude()))
                .build().enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                transparentProgressDialog.dismiss();
                // Only timeouts give the user a message. Other failures just close the dialog,
                // leaving the map cleared and no cards filled.
                if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                    EVSPSingleton.getInstance().showToast("Time out: Please try again");
                }
            }

            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // Routes are handled only when the status equals Constants.RESULT_OK. The markers
                // after this block are added whatever the status.
                if (response.code() == Constants.RESULT_OK) {

                    DirectionsResponse routeResponse = response.body();
                     tripList = routeResponse.routes();
                    tooltipsGeoPoints = new ArrayList<>();
                    if (tripList.size() > 0) {

                        // Draw every returned route and fill the matching option card
                        for (int count = 0; count < tripList.size(); count++) {
                            geoPoints = new ArrayList<>();


                            // The geometry is decoded with precision 6. Each Point gives longitude
                            // and latitude, and these are reordered into a latitude-first
                            // GeoPoint.
                            List<Point> coordinates = PolylineUtils.decode(tripList.get(count).geometry(), 6);
                            for (Point coordinate : coordinates) {
                                geoPoints.add(new GeoPoint(coordinate.latitude(), coordinate.longitude()));
                            }



                            try {

                                // distance() divided by 1000 gives kilometres, shown with one
                                // decimal. For example, 12345 becomes 12.345 and then the text
                                // "12.3". For time, a duration of 1530 gives 25.5 and rounds to 26
                                // mins.
                                finalDistance = String.valueOf(Double.parseDouble(String.valueOf(tripList.get(count).distance()/1000)));
                                NumberFormat formatter = new DecimalFormat("0.0");
                                dstnce = formatter.format(Double.parseDouble(finalDistance));
                                radiusDistance = Double.parseDouble(finalDistance);

                                // duration() is divided by 60 and rounded to whole minutes for the card
                                // text.
                                int minutes = (int) Math.round(tripList.get(count).duration()/60);
                                // The map is reframed on every route, so the final view fits the
                                // last route drawn.
                                mMapView.setBounds(geoPoints);

                                // Only indices 0 to 3 have cards. The polyline call after this
                                // switch runs for every index.
                                switch (count) {
                                    case 0:
                                        cardViewOptions.setVisibility(View.VISIBLE);
                                        travelTime1.setText(minutes + " mins");
                                        travelDistance1.setText(dstnce + " Km");
                                        rpoteGeoPoints1=geoPoints;
                                        break;
                                    case 1:
                                        cardViewOptionsOne.setVisibility(View.VISIBLE);
                                        travelTime2.setText(minutes + " mins");
                                        travelDistance2.setText(dstnce + " Km");
                                        rpoteGeoPoints2=geoPoints;
                                        break;
                                    case 2:
                                        cardViewOptionsTwo.setVisibility(View.VISIBLE);
                                        travelTime3.setText(minutes + " mins");
                                        travelDistance3.setText(dstnce + " Km");
                                        rpoteGeoPoints3=geoPoints;
                                        break;
                                    case 3:
                                        cardViewOptionsThree.setVisibility(View.VISIBLE);
                                        travelTime4.setText(minutes + " mins");
                                        travelDistance4.setText(dstnce + " Km");
                                        rpoteGeoPoints4=geoPoints;
                                        break;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The colour name is taken by route index from colorArray, matching
                            // the colour the select buttons forward.
                            addPolyline(geoPoints, false, colorArray.get(count));

                        }
                        if (wayPoints != null && wayPoints.size() > 0) {
                            for (GeoPoint point : wayPoints) {
                                addMarker(point, true);
                            }
                        }
                    }
                }
                // The start and destination markers are added after the route lines, so they come
                // later in the overlay list.
                addMarker(source, false);
                addMarkerAtDestinationPoint(destination, false);
                transparentProgressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
