package com.calrano.routePlanner;

import app.image.GeoPoint;
import com.google.android.gms.maps.model.Circle;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.weldazo.layers.InfoWindow;
import com.weldazo.layers.Marker;
import com.weldazo.layers.PathOverlay;
import com.weldazo.layers.Polygon;
import com.weldazo.services.api.directions.MapmyIndiaDirections;
import com.weldazo.services.api.directions.models.DirectionsResponse;
import com.weldazo.services.api.directions.models.DirectionsRoute;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.bottomSheet.AddStationToRoutePlanDailog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.routePlannerModels.CustomRoutePlannerModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.model.LatLng;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;



import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;




@Keep
public class MapMyIndiaShowEVStationOnRouteActivity extends AppCompatActivity {
    private static final String TAG = "MapMyIndiaShowEVStationOnRouteActivity";
    MapmyIndiaMapView mapMyIndiaMapView;
    MapView mMapView;
    Marker animateMarker;
    ArrayList<GeoPoint> routeGeoPoints = new ArrayList<>();
    /**
     * Points along the route collected during animation where station searches are made;
     * animateMarkerAfterAddStop clears it at the start of each run, while animateMarkerMethod only
     * appends.
     */
    List<GeoPoint> wayPoint = new ArrayList<>();
    Handler handler;
    ArrayList<Marker> markerList = new ArrayList<>();
    CustomRoutePlannerModel routePlannerModel;
    /**
     * Polyline index where the current range segment begins; it moves forward each time the range
     * is used up, and the after-stop animation resumes stepping from it.
     */
    int startPoint = 0;
    /**
     * Polyline index of the most recently recorded way point; the way-point distance checks
     * measure from this point.
     */
    int lastWaypointIndex = 0;
    int lastCheckIndex = 0;
    Circle circle;
    List<DirectionsRoute> tripList;
    /**
     * Decoded points of the route currently shown; onCreate fills it from the intent and each
     * directions response replaces it with a new list.
     */
    ArrayList<GeoPoint> geoPoints = new ArrayList<>();
    String waypointdistance;
    String geometry;
    String dstnce;
    Double routeDistance;
    String finalDistance;
    Marker mMarker;
    PathOverlay pathOverlay;
    ArrayList<ChargingStationInfoModel> chargingStationInfoModelsList = new ArrayList<>();
    ChargingStationInfoModel stationInfo;
    /**
     * Number of polyline points skipped per tick in animateMarkerMethod, chosen there from
     * routeDistance.
     */
    int pointStride = 2;
    /**
     * Count of consecutive empty station replies; StationFetchResultRunnable increments it, resets
     * it on any non-empty reply, and shows the no-station dialog when it equals the number of way
     * points sent with the request.
     */
    int retryFetchStation = 0;
    Boolean isStart = Boolean.TRUE;
    Boolean isContinueOnRoute = Boolean.FALSE;
    GetCurrentLocation getCurrentLocation;
    /**
     * Sent as FilterKey in the station search; the default of 2.0 is replaced in onCreate by the
     * vehicle model's getLeftToRightDistance value.
     */
    double searchStationRadius = 2.0;
    AddStationToRoutePlanDailog addStationToRoutePlanDailog = null;
    /**
     * Selects the animation mode in setAnimation: true after the user adds a stop, set back to
     * false by the after-stop animation once the range runs out again.
     */
    boolean isAddChargingStop = false;
    VehicleModel selectedVehicleModel;
    String routeColor = "Red";
    Double soc;
    /**
     * Stations the user has chosen as stops, in the order added; they become the directions
     * waypoints and are passed to the report screen.
     */
    ArrayList<GeoPoint> listStationShow = new ArrayList<>();
    /**
     * The three fields below are percentages of the vehicle range used by the animations: the
     * way-point spacing checks and the reserve kept before the range is treated as used up.
     */
    float DistanceFromCSShown;
    float DistanceBeforeLastPoint;
    float DistanceBetweenPoints;
    String startingPoint;
    String endingPoint;
    RatingBar Chargin_Station_info_Ratings;
    TextView StationName;
    TextView reviewCount;
    TextView logoName;
    TextView lastUseTime;
    ImageView chargingInfoLogoImg;
    RelativeLayout bottomSheet;
    TextView add_charging_stop;
    TextView advance_book;
    Boolean canBookNow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme is applied before setContentView so the inflated layout uses it.
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_map_my_india_show_e_v_station_on_route);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getCurrentLocation = new GetCurrentLocation(this);
        mapMyIndiaMapView = (MapmyIndiaMapView) findViewById(R.id.map);
        bottomSheet = (RelativeLayout) findViewById(R.id.bottomSheet);
        chargingInfoLogoImg = (ImageView) findViewById(R.id.chargingInfoLogoImg);
        logoName = (TextView) findViewById(R.id.logoName);
        StationName = (TextView) findViewById(R.id.StationName);
        lastUseTime = (TextView) findViewById(R.id.lastUseTime);
        reviewCount = (TextView) findViewById(R.id.reviewCount);
        add_charging_stop = (TextView) findViewById(R.id.add_charging_stop);

        Chargin_Station_info_Ratings = (RatingBar) findViewById(R.id.Chargin_Station_info_Ratings);
        // Every marker and overlay below is attached to this inner map view, so it must be
        // resolved before any of them are created.
        mMapView = mapMyIndiaMapView.getMapView();

        animateMarker = new Marker(mMapView);

        try {
            if (getIntent() != null) {
                routePlannerModel = (CustomRoutePlannerModel) getIntent().getParcelableExtra("routeDetails");
                dstnce = getIntent().getStringExtra("dstnce");
                // Route distance is the number before the first space of the text, so "820.4 km"
                // gives 820.4; text without a space makes indexOf return -1, substring throws, and
                // the catch below skips the rest of this setup.
                routeDistance = Double.parseDouble(dstnce.substring(0, dstnce.indexOf(" ")));
                routeColor = getIntent().getStringExtra("routeColor");
                geometry = getIntent().getStringExtra("geometry");
                startingPoint = getIntent().getStringExtra("startingPoint");
                endingPoint = getIntent().getStringExtra("endingPoint");
                // Range settings come from the vehicle model inside the route; a missing model
                // throws here and is caught below, leaving the percentage fields at zero.
                searchStationRadius = routePlannerModel.getVehicleModel().getLeftToRightDistance();
                DistanceFromCSShown = routePlannerModel.getVehicleModel().getDistanceFromCSShown();
                DistanceBeforeLastPoint = routePlannerModel.getVehicleModel().getDistanceBeforeLastPoint();
                DistanceBetweenPoints = routePlannerModel.getVehicleModel().getDistanceBetweenPoints();

                // decode the route geometry into map points
                for (Point geoCoordinate : PolylineUtils.decode(geometry, 6)) {
                    // Precision 6 means the encoded coordinates were scaled by 1e6; decoding
                    // yields longitude/latitude Points that are turned into latitude-first
                    // GeoPoints.
                    geoPoints.add(new GeoPoint(geoCoordinate.latitude(), geoCoordinate.longitude()));
                }

                if (geoPoints != null) {
                    // An empty decoded route makes get(0) throw, which is caught below and leaves
                    // the map without route or animation.
                    addMarker(geoPoints.get(0), false);
                    addMarkerAtDestinationPoint(geoPoints.get(geoPoints.size() - 1), false);
                    // Drawing the route with fitBounds also starts the animation, since
                    // addPolyline ends by calling setAnimation.
                    addPolyline(geoPoints, true, routeColor, false);
                }
            }
        } catch (Exception e) {
            // Any failure while reading extras or drawing ends setup here; the click listener
            // below is still attached.
            e.printStackTrace();
        }
        add_charging_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stationInfo is cleared at the start of each detail lookup and set only on a
                // successful reply, so tapping before the details load does nothing.
                if (stationInfo == null) {
                    return;
                }
                // Set before the new directions arrive so that setAnimation picks the after-stop
                // animation for the redrawn route.
                isAddChargingStop = true;
                bottomSheet.setVisibility(View.GONE);
                // clear station markers
                for (int i = 0; i < markerList.size(); i++) {
                    markerList.get(i).remove(mMapView);
                }
                //add charging station model list
                chargingStationInfoModelsList.add(stationInfo);
                //show marker for selected station and add it to the route plan
                Double stationLatitude = Double.parseDouble(stationInfo.getChargingStationLatitude());
                Double stationLongitude = Double.parseDouble(stationInfo.getChargingStationLongitude());
                GeoPoint stationPoint = new GeoPoint(stationLatitude.doubleValue(), stationLongitude.doubleValue());
                listStationShow.add(stationPoint);

                // Passing the whole list places the new marker on its last entry, which is the
                // station just added.
                addStationMarker(listStationShow, true, stationInfo);
                mMapView.setBounds(geoPoints);
                // Directions run from the current route's first point to its last point through
                // every chosen stop in order, so each added stop lengthens the waypoint list.
                getDirections(geoPoints.get(0), geoPoints.get(geoPoints.size() - 1), listStationShow);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    // our custom function that add marker on map
    public void addMarker(GeoPoint location, boolean highlightedId) {
        // A local marker, unlike the mMarker field, so this call does not replace the field used
        // by the station marker methods.
        Marker mMarker = new Marker(mMapView);
        if (highlightedId) {
            mMarker.setIcon(getResources().getDrawable(2131231232));
        }
        mMarker.setPosition(location);
        mMarker.setInfoWindow(null);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mMapView.getOverlays().add(mMarker);
        mMapView.postInvalidate();
    }

    // our custom functions that add itenaray on map.
    public void addPolyline(ArrayList<GeoPoint> geoPoints, boolean fitBounds, String routeColor, boolean locationSelection) {
        // routeColor must not be null, because a switch on a null String throws
        // NullPointerException.
        InfoWindow infoWindow = new InfoWindow(R.layout.tooltip, mMapView);
        infoWindow.setBackgroundColor(getResources().getColor(R.color.blue));
        pathOverlay = new PathOverlay(this);

        // Only "Orange", "Red" and "Black" map to specific colours; any other name draws the route
        // in green.
        switch (routeColor) {
            case "Orange":
                pathOverlay.setColor(getResources().getColor(R.color.organe));
                break;
            case "Red":
                pathOverlay.setColor(getResources().getColor(R.color.red));
                break;
            case "Black":
                pathOverlay.setColor(getResources().getColor(R.color.cards_label_textColor));
                break;
            default:
                pathOverlay.setColor(getResources().getColor(R.color.green));
                break;
        }
        pathOverlay.setWidth(10f);
        pathOverlay.setPoints(geoPoints);
        mMapView.getOverlays().add(pathOverlay);
        mMapView.postInvalidate();
        pathOverlay.setEnabled(true);
        final ArrayList<GeoPoint> finalGeoPoints = geoPoints;
        // Bounds fitting goes through runOnUiThread so it can be called from the directions
        // callback as well as from onCreate; on the UI thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fitBounds) {
                    mMapView.setBounds(finalGeoPoints);
                }
            }
        });
        // Every call starts a new animation run over these points, so each directions route drawn
        // starts one too.
        setAnimation(geoPoints);
    }

    // adds a charging station marker that opens the station info on click
    public void addEVStationMarker(GeoPoint geoPoint, boolean highlightedId, ChargingStationInfoModel chargingStationInfoModel) {
        mMarker = new Marker(mMapView);
        // The icon is set once unconditionally and again when highlighted, to the same resource,
        // so both cases show the same icon.
        mMarker.setIcon(getResources().getDrawable(2131231232));

        if (highlightedId) {
            mMarker.setIcon(getResources().getDrawable(2131231232));
        }

        mMarker.setPosition(geoPoint);
        mMarker.setInfoWindow(null);
        mMapView.getOverlays().add(mMarker);

        mMapView.postInvalidate();

        // The station model is stored on the marker so the click listener can read it back without
        // a separate lookup.
        mMarker.setRelatedObject(chargingStationInfoModel);
        // Kept in markerList so adding a stop can remove every search-result marker at once.
        markerList.add(mMarker);

        mMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                // The instanceof check guards the cast; a marker with no related object is
                // ignored.
                if (marker.getRelatedObject() instanceof ChargingStationInfoModel) {
                    try {
                        ChargingStationInfoModel chargingStationInfoModel = (ChargingStationInfoModel) marker.getRelatedObject();
                        //show charging station info
                        getStationInfoById(chargingStationInfoModel);
                        bottomSheet.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    public void noStationFoundOnTheRoute() {
        // Shown when every station search for the current set of way points came back empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        TextView messageText = (TextView) dialogLayout.findViewById(R.id.alertMessage);
        Button cancelBtn = (Button) dialogLayout.findViewById(R.id.cancel);
        cancelBtn.setText("Select another route");
        Button okayBtn = (Button) dialogLayout.findViewById(R.id.okay);
        okayBtn.setText("Continue");
        messageText.setText(getResources().getString(R.string.no_charging_on_route));
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving closes this screen and returns to route selection.
                finish();
                dialog.dismiss();
            }
        });

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue resets the empty-reply count, puts the vehicle marker on the first
                // route point and resumes the after-stop animation, which steps from startPoint,
                // the index where the range ran out.
                isContinueOnRoute = Boolean.TRUE;
                retryFetchStation = 0;
                animateMarker.setPosition(geoPoints.get(0));
                animateMarker.setIcon(getResources().getDrawable(R.drawable.ic_bikemap));
                mMapView.getOverlays().add(animateMarker);
                animateMarkerAfterAddStop(mMapView, animateMarker, geoPoints, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void getChargingLocations(JsonObject params, LatLng latLng, int wayPointCount) {
        // The request runs on a BackgroundWorker with a please-wait title; wayPointCount travels
        // with the handler so empty replies can be counted against it.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait,
                new RouteStationFetchHandler(this, params, wayPointCount));
    }

    public void getChargingStation(double searchStationRadius, LatLng latLng, int wayPointCount) {
        // Without location services the settings dialog is shown and no request is sent, so no
        // reply arrives and retryFetchStation does not change.
        if (!getCurrentLocation.isLocationAvailable()) {
            getCurrentLocation.showLocationSettingsDialog(this);
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 38);
        params.addProperty("StatusID", 1);
        // FilterKey carries the search radius; the latitude and longitude keys come from
        // Constants.
        params.addProperty("FilterKey", searchStationRadius);
        params.addProperty(Constants.Latitude, latLng.latitude);
        params.addProperty(Constants.Longitude, latLng.longitude);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        // Logged-out users are sent with CreatedBy and MasterRoleID of 0.
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
            params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
        } else {
            params.addProperty("CreatedBy", 0);
            params.addProperty("MasterRoleID", 0);
        }
        getChargingLocations(params, latLng, wayPointCount);
    }

    /**
     * Places one marker for a chosen stop; it is not put in markerList, so removing search results
     * leaves it on the map.
     */
    public void addStationMarker(List<GeoPoint> geoPoints, boolean highlightedId, ChargingStationInfoModel chargingStationInfoModel) {
        mMarker = new Marker(mMapView);
        mMarker.setIcon(getResources().getDrawable(2131231232));

        if (highlightedId) {
            mMarker.setIcon(getResources().getDrawable(2131231232));
        }
        // Each pass overwrites the position, so the marker ends on the last point; with three
        // chosen stops it lands on the third, and an empty list leaves it unpositioned.
        for (int i = 0; i < geoPoints.size(); i++) {
            mMarker.setPosition(geoPoints.get(i));
        }
        mMarker.setInfoWindow(null);
        mMapView.getOverlays().add(mMarker);
        // The click listener shows the same detail sheet as for search-result markers.
        mMarker.setRelatedObject(chargingStationInfoModel);
        mMapView.postInvalidate();
        mMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                if (marker.getRelatedObject() instanceof ChargingStationInfoModel) {
                    try {
                        ChargingStationInfoModel chargingStationInfoModel = (ChargingStationInfoModel) marker.getRelatedObject();
                        //show charging station info
                        getStationInfoById(chargingStationInfoModel);
                        bottomSheet.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    public void getDirections(GeoPoint src, GeoPoint dest, List<GeoPoint> points) {
        // Waypoints are built in the order given, which sets the order the route visits the stops.
        List<Point> waypoints = new ArrayList<>();
        if (points != null) {
            for (GeoPoint point : points) {
                // Built as longitude then latitude, the reverse of the LatLng order used
                // elsewhere.
                waypoints.add(Point.fromLngLat(point.getLongitude(), point.getLatitude()));
            }
        }
        // "full" overview asks for the whole route geometry rather than a simplified one, and
        // alternatives are turned off so the reply normally holds a single route.
        MapmyIndiaDirections.Builder builder = MapmyIndiaDirections.builder().origin(Point.fromLngLat(src.getLongitude(), src.getLatitude())).resource("route_adv")
                .overview("full").alternatives(Boolean.FALSE)
                .destination(Point.fromLngLat(dest.getLongitude(), dest.getLatitude()));
        for (Point waypoint : waypoints) {
            Point.fromLngLat(waypoint.latitude(), waypoint.hashCode());
            builder.addWaypoint(waypoint);
        }

        // enqueueCall is asynchronous; on Android, Retrofit delivers these callbacks on the main
        // thread, so map and UI calls are made directly.
        builder.build().enqueueCall(new Callback<DirectionsResponse>() {
            @Override
            public void onFailure(Call<DirectionsResponse> call, Throwable t) {
                t.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {
                // Only the OK code is handled; any other status is dropped with no message.
                if (response.code() == Constants.RESULT_OK) {
                    DirectionsResponse respRoute = response.body();

                    tripList = respRoute.routes();
                    if (tripList.size() > 0) {
                        // Each route replaces geoPoints and geometry and is drawn in turn, so if
                        // several come back the last one is what remains and is passed to the
                        // report.
                        for (int a = 0; a < tripList.size(); a++) {
                            // this decodes the geometry
                            geoPoints = new ArrayList<>();
                            for (Point geoCoordinate : PolylineUtils.decode(tripList.get(a).geometry(), 6)) {
                                geoPoints.add(new GeoPoint(geoCoordinate.latitude(), geoCoordinate.longitude()));
                            }

                            geometry = tripList.get(a).geometry();
                            // Only the overlay held in pathOverlay is removed, which is the last
                            // one drawn, before the new route is added.
                            mMapView.getOverlays().remove(pathOverlay);
                            addPolyline(geoPoints, true, routeColor, true);

                            try {
                                // Route distance comes in meters and is turned into kilometers, so
                                // 12345 m gives "12.345", which the "0.0" format shows as "12.3".
                                finalDistance = String.valueOf(Double.parseDouble(
                                        String.valueOf(tripList.get(a).distance().doubleValue() / 1000.0)));
                                NumberFormat df = new DecimalFormat("0.0");
                                waypointdistance = df.format(Double.parseDouble(finalDistance));
                                if (!routeGeoPoints.isEmpty()) {
                                    setAnimation(routeGeoPoints);
                                }
                                Log.e("waypointdistance...  ", waypointdistance);
                                long totalTime = Math.round(tripList.get(a).duration().doubleValue() / 60.0);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    public void getStationInfoById(ChargingStationInfoModel station) {
        // Clearing first means the add-stop button stays inactive until this lookup succeeds.
        stationInfo = null;
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("StatusID", 1);
                // The request is keyed by the tapped station's ID; the other fields follow the
                // same pattern as the station search.
                params.addProperty("StationId", station.getID());
                params.addProperty("FilterKey", "300");
                params.addProperty("OrganizationId",
                        PrefrenencesManager.getInstance(MapMyIndiaShowEVStationOnRouteActivity.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(MapMyIndiaShowEVStationOnRouteActivity.this).isLoggedIn()) {
                    params.addProperty("CreatedBy",
                            PrefrenencesManager.getInstance(MapMyIndiaShowEVStationOnRouteActivity.this).getEmpID());
                    params.addProperty("MasterRoleID",
                            PrefrenencesManager.getInstance(MapMyIndiaShowEVStationOnRouteActivity.this).getMasterRoleId());
                } else {
                    params.addProperty("CreatedBy", 0);
                    params.addProperty("MasterRoleID", 0);
                }
                BackgroundWorker.createWithTitleRes(MapMyIndiaShowEVStationOnRouteActivity.this, R.string.please_wait,
                        new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(
                                MapMyIndiaShowEVStationOnRouteActivity.this.getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                        // The call runs synchronously on the worker thread; onSuccess and onError
                        // then update the UI.
                        return EVSPSingleton.getRestApi().getStationInfoById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<ChargingStationInfoModel> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    stationInfo = result.body();
                                    // The last-charging text is split at its first space, the part
                                    // before it going after "Last used" and the rest after " at ";
                                    // the second part keeps the space, and text without a space
                                    // throws here, leaving the name and rating unchanged.
                                    lastUseTime.setText("Last used "
                                            + stationInfo.getLastCharging().substring(0,
                                            stationInfo.getLastCharging().indexOf(" "))
                                            + " at "
                                            + stationInfo.getLastCharging().substring(
                                            stationInfo.getLastCharging().indexOf(" ")));
                                    StationName.setText(stationInfo.getChargingStationName());
                                    logoName.setText(stationInfo.getChargingStationName());
                                    // Review count and rating come from the tapped marker's model,
                                    // not from this reply.
                                    reviewCount.setText("" + station.getStationReview().getReviewsCount());
                                    try {
                                        // round the review points down to the nearest half star
                                        double numpad = Float.parseFloat(
                                                String.valueOf(station.getStationReview().getReviewPoint()));
                                        double sd2 = numpad - Math.floor(numpad);
                                        if (sd2 >= .5) {
                                            sd2 = .5;
                                        } else {
                                            sd2 = 0;
                                        }
                                        // For 3.7 the fraction 0.7 becomes 0.5 and the rating is
                                        // 3.5; for 3.4 the fraction becomes 0 and the rating is
                                        // 3.0.
                                        double ratingpoint = (int) numpad + sd2;
                                        Chargin_Station_info_Ratings.setRating(Float.parseFloat("" + ratingpoint));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Both branches show the status code and message, so an
                                    // unauthorized reply looks like any other failure.
                                    if (result.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void animateMarkerAfterAddStop(MapView mapView, Marker marker, List<GeoPoint> polyline, boolean stop) {
        // A new Handler is created per run; onDestroy clears only the one held in this field.
        handler = new Handler();
        long start = SystemClock.uptimeMillis();
        wayPoint.clear();
        Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            // Unlike animateMarkerMethod, this run moves one polyline point per tick and starts
            // from startPoint rather than the beginning.
            int i = startPoint;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t reaches 1 after 30 seconds of uptime; it only takes part in the stop test
                // below.
                float t = interpolator.getInterpolation(elapsed / 30000.0F);
                boolean runCharging = true;
                if (i < polyline.size()) {
                    marker.setPosition(polyline.get(i));
                    mMapView.postInvalidate();

                    Double capacity = routePlannerModel.getVehicleModel().getRunningCapacity();
                    // Range in kilometers is the running capacity alone (multiplying and dividing
                    // by 100 cancels out), so unlike animateMarkerMethod the state of charge is
                    // not applied; a capacity of 200 gives 200000 m.
                    Double Xrange = capacity * 100.0 / 100.0;
                    Double XrangeInMeter = Xrange * 1000.0;

                    // With 200000 m and DistanceBeforeLastPoint 20, the reserve is 40000 m and
                    // stations are searched once the marker is 160000 m from startPoint.
                    Double YrangeinMeter = XrangeInMeter * DistanceBeforeLastPoint / 100.0;
                    Double DistanceFromStartPoint = XrangeInMeter - YrangeinMeter;
                    Double chkCircleRadius = XrangeInMeter * DistanceFromCSShown / 100.0;
                    Double checkStationaryPoint = XrangeInMeter * DistanceBetweenPoints / 100.0;

                    mMapView.animateTo(polyline.get(i));

                    if (distance(polyline.get(lastWaypointIndex).getLatitude(), polyline.get(lastWaypointIndex).getLongitude(),
                            polyline.get(i).getLatitude(), polyline.get(i).getLongitude()) >= chkCircleRadius) {
                        lastCheckIndex = i;
                        if (distance(polyline.get(lastCheckIndex).getLatitude(), polyline.get(lastCheckIndex).getLongitude(),
                                polyline.get(i).getLatitude(), polyline.get(i).getLongitude()) >= checkStationaryPoint) {
                            isStart = Boolean.FALSE;
                            lastWaypointIndex = i;
                            wayPoint.add(new GeoPoint(polyline.get(lastWaypointIndex).getLatitude(),
                                    polyline.get(lastWaypointIndex).getLongitude()));
                        }
                    }

                    // once the reachable range is used up, search for stations around the current point
                    if (distance(polyline.get(startPoint).getLatitude(), polyline.get(startPoint).getLongitude(),
                            polyline.get(i).getLatitude(), polyline.get(i).getLongitude()) >= DistanceFromStartPoint) {
                        // The next segment is measured from here, so a later search is made only
                        // after another full range length.
                        startPoint = i;
                        // Clearing runCharging stops the Runnable from reposting, so the marker
                        // waits at this point until the user adds a stop or continues.
                        runCharging = false;
                        isAddChargingStop = false;
                        mMapView.setCenter(new GeoPoint(polyline.get(i).getLatitude(), polyline.get(i).getLongitude()));
                        LatLng latLng = new LatLng(polyline.get(i).getLatitude(), polyline.get(i).getLongitude());

                        wayPoint.add(new GeoPoint(polyline.get(startPoint).getLatitude(), polyline.get(startPoint).getLongitude()));
                        // One request is sent per collected way point, each centred on the current
                        // point and each carrying the same count, so the no-station dialog needs
                        // every one of them to come back empty.
                        for (int j = 0; j < wayPoint.size(); j++) {
                            getChargingStation(searchStationRadius, latLng, wayPoint.size());
                            if (j == wayPoint.size()) {
                                retryFetchStation = 0;
                            }
                        }
                        mMapView.setZoom(12);
                        // The shaded circle's radius is the reserve distance around the point
                        // where the search was made.
                        addCircleOnMap(polyline.get(i), YrangeinMeter);
                    }
                }
                i++;
                // The run stops when 30 seconds have passed and the index is past the end, or when
                // the range ran out; otherwise it reposts every 10 ms.
                if (!(t < 1.0) && i >= polyline.size() || !runCharging) {
                    String organizationCode = ConfigurationSetting.OrganizationCode;
                } else {
                    handler.postDelayed(this, 10L);
                    // The report opens on the tick that moves past the last point; the Runnable
                    // keeps reposting without moving until 30 seconds have passed.
                    if (i == polyline.size()) {
                        Intent finalRouteReportActivity = new Intent(MapMyIndiaShowEVStationOnRouteActivity.this,
                                FinalRouteReportActivity.class);
                        Bundle args = new Bundle();
                        args.putSerializable("chargingStationInfoModelsList", chargingStationInfoModelsList);
                        finalRouteReportActivity.putExtra("BUNDLE", args);
                        // The chosen stop points are passed only by this mode, since they exist
                        // only after a stop has been added.
                        finalRouteReportActivity.putParcelableArrayListExtra("listStationShow", listStationShow);
                        finalRouteReportActivity.putExtra("startingPoint", startingPoint);
                        finalRouteReportActivity.putExtra("endingPoint", endingPoint);
                        finalRouteReportActivity.putExtra("dstnce", dstnce);
                        finalRouteReportActivity.putExtra("geometry", geometry);
                        finalRouteReportActivity.putExtra("fromActivity", "MapMyIndiaShowEVStationOnRouteActivity");
                        startActivity(finalRouteReportActivity);
                    }
                }
            }
        });
    }

    private void addCircleOnMap(GeoPoint polyline, Double radius) {
        Polygon circlePolylineOverlay = new Polygon(this);
        // Polygon.pointsAsCircle turns the centre and radius into outline points, so the radius is
        // a distance, in meters here.
        circlePolylineOverlay.setPoints(Polygon.pointsAsCircle(polyline, radius));
        circlePolylineOverlay.setStrokeWidth(0f);
        circlePolylineOverlay.setStrokeColor(-2147457502);
        circlePolylineOverlay.setFillColor(1451294634);
        mMapView.getOverlays().add(circlePolylineOverlay);
    }

    public void setAnimation(List<GeoPoint> polyline) {
        //Create the new marker to animate
        animateMarker.setPosition(polyline.get(0));
        animateMarker.setIcon(getResources().getDrawable(R.drawable.ic_bikemap));
        mMapView.getOverlays().add(animateMarker);
        // Which animation runs depends on whether a stop has just been added: the after-stop mode
        // resumes from startPoint, the other starts from the beginning with a stride.
        if (isAddChargingStop) {
            animateMarkerAfterAddStop(mMapView, animateMarker, polyline, false);
        } else {
            animateMarkerMethod(mMapView, animateMarker, polyline, false);
        }
    }

    public void addMarkerAtDestinationPoint(GeoPoint location, boolean highlightedId) {
        Marker mMarker = new Marker(mMapView);
        // The flag marks the destination unless highlighting replaces it.
        mMarker.setIcon(getResources().getDrawable(R.drawable.ic_flag));

        if (highlightedId) {
            mMarker.setIcon(getResources().getDrawable(2131231232));
        }

        mMarker.setPosition(location);
        mMarker.setInfoWindow(null);

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mMapView.getOverlays().add(mMarker);

        mMapView.postInvalidate();
    }

    private void animateMarkerMethod(MapView mapView, Marker marker, List<GeoPoint> polyline, boolean stop) {
        handler = new Handler();
        long start = SystemClock.uptimeMillis();
        Interpolator interpolator = new LinearInterpolator();
        // longer routes skip more points per animation step
        if (routeDistance > 1500) {
            pointStride = 5;
        } else if (routeDistance >= 1000 && routeDistance <= 1500 || routeDistance >= 700 && routeDistance < 1000) {
            pointStride = 4;
        } else if (routeDistance >= 500 && routeDistance < 700 || routeDistance >= 300 && routeDistance < 500
                || routeDistance > 100 && routeDistance < 300) {
            pointStride = 3;
        } else {
            pointStride = 2;
        }

        handler.post(new Runnable() {
            // Tick counter; the polyline index shown on each tick is i times pointStride.
            int i = 0;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation(elapsed / 30000.0F);
                boolean runCharging = true;
                if (i * pointStride < polyline.size()) {
                    marker.setPosition(polyline.get(i * pointStride));
                    mMapView.postInvalidate();

                    Double runningCapacity = routePlannerModel.getVehicleModel().getRunningCapacity();
                    Double mysoc = routePlannerModel.getVehicleModel().getsOC();

                    // Range in meters is running capacity times state of charge in percent; 150 at
                    // 80% gives 120 km, or 120000 m.
                    Double XrangeInMeter = runningCapacity * mysoc / 100.0 * 1000.0;

                    // With 120000 m and DistanceBeforeLastPoint 25, the reserve is 30000 m, so the
                    // range counts as used up 90000 m from startPoint.
                    Double YrangeinMeter = XrangeInMeter * DistanceBeforeLastPoint / 100.0;
                    Double DistanceFromStartPoint = XrangeInMeter - YrangeinMeter;
                    Double chkCircleRadius = XrangeInMeter * DistanceFromCSShown / 100.0;
                    Double checkStationaryPoint = XrangeInMeter * DistanceBetweenPoints / 100.0;

                    // A way point is recorded only when the current point is at least both
                    // chkCircleRadius and checkStationaryPoint from the last way point, so the
                    // larger of the two thresholds governs spacing.
                    if (distance(polyline.get(lastWaypointIndex).getLatitude(), polyline.get(lastWaypointIndex).getLongitude(),
                            polyline.get(i * pointStride).getLatitude(), polyline.get(i * pointStride).getLongitude()) >= chkCircleRadius) {
                        if (distance(polyline.get(lastWaypointIndex).getLatitude(), polyline.get(lastWaypointIndex).getLongitude(),
                                polyline.get(i * pointStride).getLatitude(),
                                polyline.get(i * pointStride).getLongitude()) >= checkStationaryPoint) {
                            isStart = Boolean.FALSE;
                            // Stored as a polyline index, not a tick count, so later distance
                            // checks read the right point.
                            lastWaypointIndex = i * pointStride;
                            wayPoint.add(new GeoPoint(polyline.get(lastWaypointIndex).getLatitude(),
                                    polyline.get(lastWaypointIndex).getLongitude()));
                        }
                    }

                    // once the reachable range is used up, search for stations around every way point
                    if (distance(polyline.get(startPoint).getLatitude(), polyline.get(startPoint).getLongitude(),
                            polyline.get(i * pointStride).getLatitude(),
                            polyline.get(i * pointStride).getLongitude()) >= DistanceFromStartPoint) {
                        // Stored as a polyline index so the after-stop animation, which steps one
                        // point at a time, resumes exactly here.
                        startPoint = i * pointStride;

                        mMapView.setCenter(new GeoPoint(polyline.get(i * pointStride).getLatitude(),
                                polyline.get(i * pointStride).getLongitude()));

                        LatLng latLng = new LatLng(polyline.get(i).getLatitude(), polyline.get(i).getLongitude());

                        wayPoint.add(new GeoPoint(polyline.get(startPoint).getLatitude(), polyline.get(startPoint).getLongitude()));
                        runCharging = false;
                        // One request per collected way point, each centred on its own way point
                        // and all carrying the total count, so the dialog appears only when every
                        // way point returns no stations.
                        for (int j = 0; j < wayPoint.size(); j++) {
                            getChargingStation(searchStationRadius,
                                    new LatLng(wayPoint.get(j).getLatitude(), wayPoint.get(j).getLongitude()), wayPoint.size());
                            if (j == wayPoint.size()) {
                                retryFetchStation = 0;
                            }
                        }
                        mMapView.setZoom(12);
                        addCircleOnMap(polyline.get(i * pointStride), YrangeinMeter);
                    }
                }

                i++;
                // i counts ticks, not point indices. With stride 3 and 900 points, the marker
                // reaches its last point at tick 300, and the report opens then.
                if (!(t < 1.0) && i >= polyline.size() || !runCharging) {
                    String organizationCode = ConfigurationSetting.OrganizationCode;
                } else {
                    // Ticks repost every 16 ms, roughly one per display frame.
                    handler.postDelayed(this, 16L);
                    // Ceiling division gives the tick after the last drawn point: for 901 points
                    // at stride 3, (901+2)/3 is 301, and index 900 was drawn when i was 300.
                    if (i == (polyline.size() + pointStride - 1) / pointStride) {
                        Intent finalRouteReportActivity = new Intent(MapMyIndiaShowEVStationOnRouteActivity.this,
                                FinalRouteReportActivity.class);
                        Bundle args = new Bundle();
                        args.putSerializable("chargingStationInfoModelsList", chargingStationInfoModelsList);
                        finalRouteReportActivity.putExtra("BUNDLE", args);
                        finalRouteReportActivity.putExtra("startingPoint", startingPoint);
                        finalRouteReportActivity.putExtra("endingPoint", endingPoint);
                        finalRouteReportActivity.putExtra("dstnce", dstnce);
                        finalRouteReportActivity.putExtra("geometry", geometry);
                        finalRouteReportActivity.putExtra("fromActivity", "MapMyIndiaShowEVStationOnRouteActivity");
                        startActivity(finalRouteReportActivity);
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing pending callbacks stops the animation Runnable from touching the map after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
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

    /**
     * Converts degrees to radians, so 180 gives pi.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    // great-circle distance in meters
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // For identical or almost identical points, rounding can push dist just past 1, so it is
        // capped at 1 before acos, which would otherwise return NaN.
        dist = Math.acos(Math.min(1.0, dist));
        // Arc length in degrees times 60 is nautical miles, times 1.1515 statute miles, then times
        // 1.609344 and 1000 meters; one degree comes to about 111189 m.
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344 * 1000;

        return (dist);
    }

    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }
}
