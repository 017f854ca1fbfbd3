/*
 * Shows a planned driving route on a Google map, animates a car marker along it, and where the
 * vehicle's range runs out searches for charging stations that the user can add as a stop or book.
 * Route points come either from EVSPSingleton or from a Directions download, which
 * DownloadDirectionsTask fetches and ParseDirectionsTask turns into polylines before showPolyLine
 * starts the animation. The animation loops record search points at configured distances. When the
 * straight-line distance from the current leg's start reaches the range, they stop, draw circles
 * and request stations around the recorded points. Tapping a station marker fills a bottom sheet;
 * adding it as a stop re-requests directions through all chosen stations and resumes the car from
 * where it stopped at full charge, while booking runs a charger lookup, a booking request and a
 * tax calculation. On the frame that shows the last route point, the loop opens
 * FinalRouteReportActivityGoogle with the route, chosen stations and polyline.
 */
package com.calrano.routePlanner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.RoutePlanInterface;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookingDetailsModel;
import com.calrano.model.BookingResponseModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.routePlannerModels.CustomRoutePlannerModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

@Keep
public class AddStopForRouteActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, RoutePlanInterface {
    /**
     * Route from the launching intent's "routeDetails" extra; it supplies origin, destination and
     * the VehicleModel whose running capacity and SOC feed every range calculation below. When it
     * is null, onMapReady adds no markers and no route is loaded.
     */
    CustomRoutePlannerModel routePlannerModel;
    /**
     * Raw list of LatLng route points taken from EVSPSingleton in onCreate; setFocus draws a
     * non-empty list at once and downloads directions for an empty one.
     */
    public ArrayList selectedRouteLatLngLists;
    GoogleMap mMap;
    /**
     * True until a leg's first search point is taken; in the fetch-between mode the first point
     * lies DistanceFromCSShown percent of capacity out and later ones every
     * fatchStationbetweenPoints metres.
     */
    boolean isStart = true;
    /**
     * Set when the user continues without a station; the resumed loop then keeps the existing car
     * marker and skips measuring the distance to a tapped station.
     */
    boolean isContinueOnRoute = false;
    private static final String TAG = AddStopForRouteActivity.class.getSimpleName();
    GetCurrentLocation getCurrentLocation;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    Double totalTravelDistance;
    /**
     * Search radius sent as FilterKey; onCreate replaces this 1 with LeftToRightDistance unless an
     * earlier step there throws.
     */
    double searchStationRadius = 1;
    LatLng origin, dest, india;
    String travelDistance;
    CardView select_one_stationCardView;
    BottomSheetDialog bottomSheetDialog;
    RelativeLayout bottomSheet;
    ArrayList<ChargingStationInfoModel> chargingStationInfoModelsList = new ArrayList<>();
    /**
     * Indexes into the route point list: startPoint is where the current range leg began,
     * lastIndex the last point taken for a station search, pointIndex where an interrupted
     * animation resumes.
     */
    int startPoint = 0, lastIndex = 0, pointIndex = 0;
    int totalNumbergetCharging = 0;
    /**
     * Points recorded during a leg; once range runs out, stations are searched and circles drawn
     * around them.
     */
    List<LatLng> distanceToShow = new ArrayList<>();
    String wayPointLat = "", wayPointLng = "";
    List<String> durationList = new ArrayList<>();
    List<String> distanceList = new ArrayList<>();
    /**
     * Stop points reported by the directions parser; the first one is passed on to the report
     * screen.
     */
    List<LatLng> stopAgeList = new ArrayList<>();
    LatLng stopAgePoint;
    /**
     * distanceCount adds up sampling steps within a leg and is reset to 0 at each range stop;
     * distas sums the along-route spherical distance of the animated path in metres and is only
     * logged.
     */
    Double distanceCount = 0.0, distas = 0.0;
    /**
     * Every decoded path from ParseDirectionsTask, appended across downloads; the first is used as
     * the selected route when the report opens.
     */
    List<ArrayList> arrayListList = new ArrayList<>();
    List<Polyline> polylineList = new ArrayList<>();
    /**
     * Waypoints received through wayPointLatLng, in arrival order, for the Directions request.
     */
    List<LatLng> wayPointList = new ArrayList<>();
    String endingPoint, startingPoint;
    /**
     * These four hold ConfigurationSetting values copied in onCreate; DistanceBeforeLastPoint and
     * DistanceFromCSShown are used as percentages of running capacity, and
     * fatchStationbetweenPoints is compared directly with metres.
     */
    float DistanceBeforeLastPoint;
    float fatchStationbetweenPoints;
    float DistanceFromCSShown;
    float DistanceBetweenPoints;
    boolean stopAdded = false;
    /**
     * Car marker moved along the route; setAnimation adds a new one each time it runs while
     * isContinueOnRoute is false.
     */
    Marker carMaker;
    Marker markers;
    JSONArray routeJsonArray;
    /**
     * Value reported by the directions parser after each parse.
     */
    int continueAnimationPoint = 0;
    /**
     * Only the circle added last; removing it leaves earlier circles on the map until
     * mMap.clear().
     */
    Circle mCircle;
    String overview_polyline;
    Polyline polyline;
    ImageView chargingInfoLogoImg;
    TextView logoName, StationName, lastUseTime, reviewCount, add_charging_stop, select_one_station, addAndBookStop;
    RatingBar Chargin_Station_info_Ratings;
    LinearLayout addAndBookStopLL;
    /**
     * Subscription discount from GetSubscriptionDetails; a non-zero percentage reveals the
     * add-and-book button.
     */
    DiscountDetailModel informations;
    /**
     * Single inflated marker template reused for every station icon by getMarkerBitmapFromView;
     * initViews must run before any icon is drawn.
     */
    View mCustomMarkerView;
    TextView btry_count;
    /**
     * Holds the Handler created last, which posts the running animation frames;
     * removeHandlerCallback cancels whatever it has queued.
     */
    Handler handler;
    private FrameLayout mMarkerViewLayout;
    int retryFetchStation = 0;
    /**
     * Decides how setAnimation proceeds: true resumes from pointIndex at once with a full charge,
     * false starts from the first point after 2 seconds. Adding a stop sets it and the resumed leg
     * clears it when range runs out again.
     */
    boolean isAddChargingStop = false;
    /**
     * Station whose marker was tapped last; adding a stop and booking both use this one.
     */
    ChargingStationInfoModel stationInfo;
    List<QuickChargeBookingModel> quickChargeBookingModels;
    /**
     * Booking start and end as "yyyy-MM-dd HH:mm", computed in getQuickChargeByConnectorType and
     * reused when the booking succeeds.
     */
    String inTm = "", outTm = "";
    /**
     * Coordinates of the tapped station; they become the next waypoint when a stop is added and
     * feed the reach-time estimate.
     */
    Double showStationLat;
    Double showStationLong;
    /**
     * Minutes to reach the tapped station at 40 km/h, set in getStationInfoById.
     */
    double timeToReach = 0;
    /**
     * Chosen stops, in order, sent as Directions waypoints and passed to the report screen.
     */
    ArrayList<LatLng> listStationShow = new ArrayList<>();
    ArrayList<Marker> markerArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_add_stop_for_route);
        // Up arrow; tapping it goes through onSupportNavigateUp, which stops the animation before
        // finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getCurrentLocation = new GetCurrentLocation(this);
        bottomSheet = findViewById(R.id.bottomSheet);
        chargingInfoLogoImg = findViewById(R.id.chargingInfoLogoImg);
        logoName = findViewById(R.id.logoName);
        StationName = findViewById(R.id.StationName);
        lastUseTime = findViewById(R.id.lastUseTime);
        reviewCount = findViewById(R.id.reviewCount);
        add_charging_stop = findViewById(R.id.add_charging_stop);
        select_one_station = findViewById(R.id.select_one_station);
        select_one_stationCardView = findViewById(R.id.select_one_stationCardView);
        Chargin_Station_info_Ratings = findViewById(R.id.Chargin_Station_info_Ratings);
        addAndBookStopLL = findViewById(R.id.addAndBookStopLL);
        addAndBookStop = findViewById(R.id.addAndBookStop);
        // The request runs only when fine location, coarse location and camera are all missing;
        // holding any one of them skips it. It uses request code 10, of which
        // onRequestPermissionsResult handles only a grant.
        if (ContextCompat.checkSelfPermission(AddStopForRouteActivity.this, "android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA")
                != PackageManager.PERMISSION_GRANTED) {
            // INTERNET is a normal permission granted at install, so the dialog that appears
            // covers location and camera.
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.INTERNET},
                    10);
        }
        // getMapAsync calls onMapReady later on the main thread; everything drawn on the map waits
        // for that callback.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMapRoute);
        mapFragment.getMapAsync(this);
        add_charging_stop.setOnClickListener(this);
        addAndBookStopLL.setOnClickListener(this);
        addAndBookStop.setOnClickListener(this);
        // Inflates the marker template that getMarkerBitmapFromView needs for station icons.
        initViews();

        // Any exception in this block, such as parseDouble rejecting a missing or non-numeric
        // travelDistance, skips every later assignment here, so the range settings keep their
        // defaults: radius 1 and the distances 0.
        try {
            Intent intent = getIntent();
            routePlannerModel = intent.getParcelableExtra("routeDetails");
            // Read from the extras bundle directly; an intent with no extras throws here and ends
            // the block early.
            stopAgePoint = getIntent().getExtras().getParcelable("stopAgePoint");
            travelDistance = getIntent().getStringExtra("travelDistance");
            overview_polyline = getIntent().getStringExtra("overview_polyline");
            // Route points are shared through the singleton rather than the intent.
            selectedRouteLatLngLists = EVSPSingleton.selectedRouteLatLngList;
            Log.e("travelDistance..", travelDistance);
            totalTravelDistance = Double.parseDouble(travelDistance);
            endingPoint = intent.getStringExtra("endingPoint");
            startingPoint = intent.getStringExtra("startingPoint");
            Log.e("totalTravelDistance..", String.valueOf(totalTravelDistance));
            // Range settings are copied once here; the animation loops still read some
            // ConfigurationSetting values directly, for example to choose the sampling mode.
            searchStationRadius = ConfigurationSetting.LeftToRightDistance;
            DistanceBeforeLastPoint = (float) ConfigurationSetting.DistanceBeforeLastPoint;
            DistanceBetweenPoints = (float) ConfigurationSetting.DistanceBetweenPoints;
            fatchStationbetweenPoints = (float) ConfigurationSetting.fatchStationbetweenPoint;
            // Falls back in order: configured DistanceFromCSShown, then DistanceBetweenPoints,
            // then twice LeftToRightDistance; values 0, 0 and 5 give 10.
            if (ConfigurationSetting.DistanceFromCSShown != 0) {
                DistanceFromCSShown = (float) ConfigurationSetting.DistanceFromCSShown;
            } else if (ConfigurationSetting.DistanceBetweenPoints != 0) {
                DistanceFromCSShown = (float) ConfigurationSetting.DistanceBetweenPoints;
            } else {
                DistanceFromCSShown = (float) (2 * ConfigurationSetting.LeftToRightDistance);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // May run again from onRequestPermissionsResult after a grant, which adds the origin and
        // destination markers a second time.
        mMap = googleMap;
        india = new LatLng(28.598846, 77.328817);
        // Hides the toolbar the map would show after a marker tap.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // Both location permissions are needed before anything is drawn; without them only a
        // request is made, and a later grant re-enters this method.
        if (checkPermissions()) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                    == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }

            try {

                // Starts at the device location at zoom 5; setFocus later animates to fit origin
                // and destination.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLocation.getLatLng(), 5f));
                if (routePlannerModel != null) {
                    origin = routePlannerModel.getStartingLatLng();
                    dest = routePlannerModel.getDestinationLatLng();
                    // Start and end markers carry no tag, so tapping them does nothing in the
                    // click listener below.
                    mMap.addMarker(new MarkerOptions().position(origin).title("Origin").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_go)));
                    mMap.addMarker(new MarkerOptions().position(dest).title("Destination").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flag)));
                    // setFocus defers route drawing until the map tiles have loaded.
                    setFocus();
                    if (polyline != null) {
                        polyline.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requestPermissions();
        }
        // Registered whether or not the location permissions are held.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only station and stop markers carry a ChargingStationInfoModel tag. Origin,
                // destination and car markers fall through.
                if (marker.getTag() instanceof ChargingStationInfoModel) {
                    try {
                        // The tag holds the listing model; getStationInfoById loads its full
                        // details.
                        stationInfo = (ChargingStationInfoModel) marker.getTag();
                        getStationInfoById(stationInfo);
                        showStationLat = Double.parseDouble(stationInfo.getChargingStationLatitude());
                        showStationLong = Double.parseDouble(stationInfo.getChargingStationLongitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Returning false keeps the default marker behaviour, so the info window and
                // camera centring still happen.
                return false;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Code 34 from requestPermissions() is handled, and of onCreate's code 10 only a grant;
        // only the first result (fine location) decides the outcome.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // An interrupted request delivers empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                if (mMap != null) {
                    onMapReady(mMap);
                }
            } else {
                // Permission denied: offer a shortcut to the app settings screen.
                showSnackbar(R.string.permission_denied_explanation, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                // Opens this app's details page in system settings so the
                                // permission can be granted there.
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.calrano.techperspect", null);
                                intent.setData(uri);
                                // NEW_TASK opens the settings screen in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        } else if (requestCode == 10 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mMap != null) {
            // onCreate's own request also lists fine location first; its grant loads the map the
            // same way.
            onMapReady(mMap);
        }
    }

    /**
     * Shows a {@link Snackbar}.
     *
     * @param mainTextStringId The id for the string resource for the Snackbar text.
     * @param actionStringId   The text of the action item.
     * @param listener         The listener associated with the Snackbar action.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId, View.OnClickListener listener) {
        // LENGTH_INDEFINITE keeps the bar on screen until its action is tapped or it is dismissed.
        Snackbar.make(findViewById(android.R.id.content), getString(mainTextStringId), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        // Fine and coarse location must both be granted; either one missing returns false.
        int permissionState1 = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        int permissionState2 = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");

        return permissionState1 == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermissions() {
        // shouldShowRequestPermissionRationale is true after an earlier denial that did not choose
        // "don't ask again".
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION");
        boolean shouldProvideRationale2 =
                ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION");

        // Explain the request first when the system asks for a rationale.
        if (shouldProvideRationale || shouldProvideRationale2) {
            Log.i("", "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, android.R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(AddStopForRouteActivity.this,
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                            "android.permission.ACCESS_COARSE_LOCATION"},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    });
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission.
            ActivityCompat.requestPermissions(AddStopForRouteActivity.this,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * The emulator check only chooses a branch: both register the same callback, which fits origin
     * and destination with 50 px padding once the map has loaded and then draws or fetches the
     * route.
     */
    private void setFocus() {
        if (getCurrentLocation.requestLocation() != null && !Build.FINGERPRINT.contains("generic")) {
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(origin);
                    builder.include(dest);
                    LatLngBounds bounds = builder.build();
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    // An empty list means no route was passed in, so it is fetched from the
                    // Directions service.
                    if (selectedRouteLatLngLists != null && selectedRouteLatLngLists.size() == 0) {
                        String url = getDirectionsUrl(origin, dest);
                        DownloadDirectionsTask downloadDirectionsTask = new DownloadDirectionsTask();
                        downloadDirectionsTask.execute(url);

                    } else {
                        // Index 0 draws in the main route colour and starts the animation.
                        showPolyLine(0, selectedRouteLatLngLists, true);
                    }
                }
            });

        } else {
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(origin);
                    builder.include(dest);
                    LatLngBounds bounds = builder.build();
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    if (selectedRouteLatLngLists != null && selectedRouteLatLngLists.size() == 0) {
                        String url = getDirectionsUrl(origin, dest);
                        DownloadDirectionsTask downloadDirectionsTask = new DownloadDirectionsTask();
                        downloadDirectionsTask.execute(url);
                    } else {
                        showPolyLine(0, selectedRouteLatLngLists, true);
                    }
                }
            });

        }

    }

    /**
     * Builds the Directions JSON query for driving; (1.5, 2.5) to (3.5, 4.5) gives
     * "origin=1.5,2.5&destination=3.5,4.5&sensor=false&mode=driving" followed by the key
     * parameter.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        String apiKey = "key=";
        String output = "json";
        return Constants.maps_base_url + "maps/api/directions/" + output + "?" + parameters + "&" + apiKey + "YOUR_GOOGLE_MAPS_API_KEY";
    }

    /**
     * Downloads the Directions response on a background thread and hands the raw JSON to
     * ParseDirectionsTask on the main thread.
     */
    public class DownloadDirectionsTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... url) {
            String data = "";

            try {
                // downloadUrl returns "" on a failed request; an IOException from closing the
                // stream is logged here and also leaves "".
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }

            return data;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // Keeps the first route's encoded overview polyline for the report screen; an
                // empty or malformed result throws here, is logged, and the previous value stays.
                JSONObject object = new JSONObject(result);
                String routes = object.getString("routes");
                // routeJsonArray keeps all returned routes, though only the first is read.
                routeJsonArray = new JSONArray(routes);
                JSONObject object1 = routeJsonArray.getJSONObject(0);
                JSONObject overviewPolylines = object1.getJSONObject("overview_polyline");
                overview_polyline = overviewPolylines.getString("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Parsing runs even when the lines above failed; an empty result then yields no routes
            // and nothing is drawn.
            ParseDirectionsTask parseDirectionsTask = new ParseDirectionsTask();
            parseDirectionsTask.execute(result);
        }
    }

    /**
     * Reads the whole response body into one string; any failure is logged and "" is returned.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine strips line terminators; the JSON still parses without them.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            // The stream and connection are released on every path; a failing close throws
            // IOException to the caller.
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * Turns the Directions JSON into paths of point maps holding "lat" and "lng" strings, parsing
     * off the main thread and drawing on it.
     */
    public class ParseDirectionsTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jsonObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jsonObject = new JSONObject(jsonData[0]);
                // Besides the paths, the parser exposes distance, duration and stop-point lists,
                // read after parseTest below.
                DirectionsJSONParser parser = new DirectionsJSONParser();
                // A null route model throws here; the catch leaves routes null.
                VehicleModel vehicleModel = routePlannerModel.getVehicleModel();
                long soc = Math.round(vehicleModel.getDistanceToEmpty());
                if (wayPointList != null && wayPointList.size() > 0) {
                    try {
                        vehicleModel.getRunningCapacity().doubleValue();
                        vehicleModel.getBatteryCapacity();
                        wayPointList.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                routes = parser.parseTest(jsonObject);
                continueAnimationPoint = parser.getContinueAnimationPoint();

                // The lists are replaced only when distances, durations and stop points are all
                // non-empty, so a parse without stops keeps the earlier lists.
                if (parser.getDistanceList().size() > 0 && parser.getDurationList().size() > 0) {
                    if (parser.getStopAgeList().size() > 0) {
                        stopAgeList.clear();
                        distanceList = parser.getDistanceList();
                        durationList = parser.getDurationList();
                        stopAgeList = parser.getStopAgeList();
                        if (stopAgeList.size() > 0) {
                            // The first stop becomes stopAgePoint.
                            stopAgePoint = stopAgeList.get(0);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {
            // A null result from a failed parse throws at result.size() and is caught, so nothing
            // is drawn.
            ArrayList points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            try {
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        // Each point map holds string coordinates, parsed to doubles below.
                        HashMap point = path.get(j);
                        String pLat = (String) point.get("lat");
                        String pLng = (String) point.get("lng");
                        double lat = Double.parseDouble(pLat);
                        double lng = Double.parseDouble(pLng);
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }

                    arrayListList.add(points);
                    // Published to the singleton so the continue action of the no-station dialog
                    // resumes on the latest path; with several paths the last one wins.
                    EVSPSingleton.selectedRouteLatLngList = points;
                    // Origin and destination markers are added again because adding a stop clears
                    // the map before this download.
                    mMap.addMarker(new MarkerOptions().position(origin).title("Origin").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_go)));
                    mMap.addMarker(new MarkerOptions().position(dest).title("Destination").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flag)));
                    // Draws this path and starts a car animation for it.
                    showPolyLine(i, points, true);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Draws points as a 12 px geodesic line, the first path in help_text colour and any other in
     * red. It keeps the Polyline in polylineList and starts the car animation when isAnmation is
     * true.
     */
    private void showPolyLine(int index, ArrayList points, boolean isAnmation) {
        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.addAll(points);
        lineOptions.width(12);
        lineOptions.color(index == 0 ? getResources().getColor(R.color.help_text) : Color.RED);
        lineOptions.geodesic(true);
        polylineList.add(mMap.addPolyline(lineOptions));
        if (isAnmation) {
            setAnimation(mMap, points, null);
        }

    }

    /**
     * Places the car on the first route point unless continuing after the dialog. It then either
     * resumes at once from pointIndex after a new stop or starts from the beginning after 2
     * seconds; stopAgeLatLng is only passed through.
     */
    public void setAnimation(final GoogleMap map, final List<LatLng> directionPoint, LatLng stopAgeLatLng) {
        if (!isContinueOnRoute) {
            // Flat marker anchored at its centre so it lies on the map surface.
            carMaker = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_front_view))
                    .position(directionPoint.get(0))
                    .anchor(0.5f, 0.5f)
                    .rotation(0.5f)
                    .flat(true));
        }
        if (isAddChargingStop) {
            animateMarkerAfterAddStop(map, carMaker, directionPoint, false, stopAgeLatLng);
        } else {
            // A new Handler on the main thread posts the first frame after 2000 ms;
            // removeHandlerCallback can still cancel it before then.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateMarkerMethod(map, carMaker, directionPoint, false, stopAgeLatLng);
                }
            }, 2000);
        }

    }

    /**
     * Frame loop on the main thread, one frame every 16 ms, moving the car to every second route
     * point and centring the camera there. Each frame may record a station-search point and then
     * checks whether the straight-line distance from the leg start has reached the vehicle's
     * current range; when it has, stations are searched around the recorded points and the loop
     * stops.
     */
    private void animateMarkerMethod(final GoogleMap myMap, final Marker marker, final List<LatLng> directionPoint,
                                     final boolean hideMarker, LatLng stopAgePoint) {
        handler = new Handler();
        // start fixes the loop's time base for t.
        final long start = SystemClock.uptimeMillis();

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            // index counts frames; step * index is the route point shown.
            int index = 0;
            int step = 2;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t = elapsed / (1000 × step) = elapsed / 2000 ms, linear, so frames keep coming
                // for at least 2 s even past the last point.
                float t = interpolator.getInterpolation(elapsed / ((float) 1000 * step));
                boolean isLastIndex = true;
                // Frames past the last point only advance index.
                if (step * index < directionPoint.size()) {
                    // Two points per frame: a 1000-point path takes about 500 frames, roughly 8 s
                    // at 16 ms each.
                    marker.setPosition(directionPoint.get(step * index));
                    Double runingKm = routePlannerModel.getVehicleModel().getRunningCapacity();
                    Double vehicleSoc = routePlannerModel.getVehicleModel().getsOC();
                    // Range left in metres: running capacity 200 km at SOC 50 gives 100 km, so
                    // finalSOd = 100000.
                    Double vehicleSocKm = (runingKm * vehicleSoc) / 100;
                    Double finalSOd = vehicleSocKm * 1000;
                    // Reserve is DistanceBeforeLastPoint percent of full capacity in metres: 200
                    // km and 10 give 20000, so distance1 = 100000 - 20000 = 80000.
                    Double distanceTodinAfterBeforeLastPoint = (runingKm * 1000 * DistanceBeforeLastPoint) / 100;
                    Double distance1 = finalSOd - distanceTodinAfterBeforeLastPoint;
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(directionPoint.get(step * index)));
                    // distance2 is a straight-line haversine distance in metres from the last
                    // recorded point, not a distance along the route.
                    Double distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(step * index).latitude, directionPoint.get(step * index).longitude);
                    // The segment to the next point only exists before the last point.
                    if ((step * index) + 1 < directionPoint.size()) {
                        distas = distas + spericalDistance(directionPoint.get(step * index), directionPoint.get((step * index) + 1));
                    }
                    Log.e("spericalDistance...", "dist.... " + distas);
                    // First-sample distance is DistanceFromCSShown percent of capacity: 200 km and
                    // 25 give 50000 m.
                    Double distanceToShowShow = (runingKm * 1000 * DistanceFromCSShown) / 100;
                    // Three sampling modes chosen by configuration: fixed spacing after an initial
                    // offset, a point distance1 from the last recorded point, or a point every
                    // distanceToShowShow metres.
                    if (fatchStationbetweenPoints != 0) {
                        if (isStart) {
                            distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(step * index).latitude, directionPoint.get(step * index).longitude);
                            // The leg's first sample comes at distanceToShowShow from lastIndex,
                            // which is the leg start at this point; later ones use the fixed
                            // spacing.
                            if (distanceToLastPosition >= distanceToShowShow) {
                                lastIndex = step * index;
                                isStart = false;
                                // The first search point of the leg.
                                distanceToShow.add(directionPoint.get(step * index));
                            }
                        } else {
                            distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(step * index).latitude, directionPoint.get(step * index).longitude);
                            // fatchStationbetweenPoints is read as metres: 20000 gives a search
                            // point every 20 km of straight-line distance from the last one.
                            if (distanceToLastPosition >= fatchStationbetweenPoints) {
                                lastIndex = step * index;
                                distanceToShow.add(directionPoint.get(step * index));
                            }
                        }
                    } else if (ConfigurationSetting.DistanceBeforeLastPoint != 0) {
                        distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(step * index).latitude, directionPoint.get(step * index).longitude);
                        // With range 100000 and reserve 20000, the point 80000 m from lastIndex is
                        // recorded and lastIndex moves there.
                        if (distanceToLastPosition >= distance1) {
                            lastIndex = step * index;
                            distanceCount = distanceCount + distanceToShowShow;
                            // Double.equals skips the point only when the running count exactly
                            // equals the range.
                            if (!finalSOd.equals(distanceCount)) {
                                distanceToShow.add(directionPoint.get((step * index)));
                            }
                            isStart = false;
                        }
                    } else {
                        distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(step * index).latitude, directionPoint.get(step * index).longitude);
                        // Spacing 50000 with range 100000: the first point at 50000 is kept (count
                        // 50000); the second brings the count to 100000, equal to the range, so it
                        // is skipped and the reach check below adds that end point instead.
                        if (distanceToLastPosition >= distanceToShowShow) {
                            distanceCount = distanceCount + distanceToShowShow;
                            if (!finalSOd.equals(distanceCount)) {
                                distanceToShow.add(directionPoint.get(step * index));
                            }
                            isStart = false;
                            lastIndex = step * index;
                        }
                    }
                    // Range check measured from the leg start; once reached, the leg ends at this
                    // point.
                    Double distacereachCheck = distance2(directionPoint.get(startPoint).latitude, directionPoint.get(startPoint).longitude, directionPoint.get(step * index).latitude, directionPoint.get(step * index).longitude);
                    if (distacereachCheck >= finalSOd) {
                        // The next leg starts here, and the after-stop animation resumes from this
                        // point.
                        startPoint = step * index;
                        lastIndex = step * index;
                        pointIndex = step * index;
                        distanceCount = 0.0;
                        // Without a reserve percentage the end point itself is searched as well.
                        if (ConfigurationSetting.DistanceBeforeLastPoint == 0) {
                            distanceToShow.add(directionPoint.get(step * index));
                        }
                        // Each recorded point gets a station search with the configured radius;
                        // with DistanceBetweenPoints set each also gets a LeftToRightDistance km
                        // circle, otherwise with a reserve the circle is drawn on the first point.
                        for (int i = 0; i < distanceToShow.size(); i++) {
                            if (ConfigurationSetting.DistanceBetweenPoints > 0) {
                                setCircle(distanceToShow.get(i), (int) ConfigurationSetting.LeftToRightDistance);
                            } else if (ConfigurationSetting.DistanceBeforeLastPoint > 0) {
                                setCircle(distanceToShow.get(0), (int) DistanceBeforeLastPoint);
                            }
                            // Each request carries the total number of points in this batch.
                            getChargingStation(searchStationRadius, distanceToShow.get(i), distanceToShow.size());
                            if (i == distanceToShow.size()) {
                                retryFetchStation = 0;
                            }
                        }
                        // Stops reposting frames; movement continues only through
                        // animateMarkerAfterAddStop, after a stop is added or the dialog's
                        // continue action.
                        isLastIndex = false;
                        // Zooms to level 12 on the point where range ran out.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(directionPoint.get(step * index), 12f));
                        if (ConfigurationSetting.DistanceBetweenPoints <= 0 && ConfigurationSetting.DistanceBeforeLastPoint == 0) {
                            setCircle(directionPoint.get(step * index), distanceTodinAfterBeforeLastPoint.intValue() / 1000);
                        }
                    }
                }
                // index advances every frame, including frames past the last point.
                index++;
                // Frames continue while under 2 s or while step*index is below size+step; with 101
                // points the last repost happens at index 51.
                if (t < 1.0 || ((step * index) < directionPoint.size() + step)) {
                    if (isLastIndex) {
                        handler.postDelayed(this, 16 * 1);
                        // True on exactly one frame, the one that just showed the last reachable
                        // point: with 101 points, index 51 after showing point 100.
                        if (step * (index - 1) < directionPoint.size() && step * index >= directionPoint.size()) {
                            // Hands the route, chosen stations, stops and polyline to the report
                            // screen; "fromActivity" is written twice and the later putExtra wins.
                            Intent intent = new Intent(AddStopForRouteActivity.this, FinalRouteReportActivityGoogle.class);
                            intent.putExtra("routeDetails", routePlannerModel);
                            Bundle extras = new Bundle();
                            extras.putSerializable("chargingStationInfoModelsList", chargingStationInfoModelsList);
                            intent.putExtra("BUNDLE", extras);
                            if (arrayListList != null && arrayListList.size() > 0) {
                                // Updates this activity's field only; the intent does not carry
                                // it.
                                selectedRouteLatLngLists = arrayListList.get(0);
                            }
                            if (stopAgeList != null && stopAgeList.size() > 0) {
                                intent.putExtra("stopAgePoint", stopAgeList.get(0));
                            }
                            intent.putExtra("fromActivity", "AddStopForRouteActivity");
                            // The chosen stops as Parcelable LatLngs.
                            intent.putParcelableArrayListExtra("listStationShow", listStationShow);
                            intent.putExtra("endingPoint", endingPoint);
                            intent.putExtra("startingPoint", startingPoint);
                            intent.putExtra("fromActivity", "AddStopRouteActivity");
                            intent.putExtra("overview_polyline", overview_polyline);
                            intent.putExtra("totalTravelDistance", totalTravelDistance);
                            startActivity(intent);
                        }
                    } else {
                        String orgcode = ConfigurationSetting.OrganizationCode;
                    }
                }
            }
        });
    }

    private double spericalDistance(LatLng latLng, LatLng latLng1) {
        return SphericalUtil.computeDistanceBetween(latLng, latLng1);
    }

    /**
     * Resumes the frame loop at pointIndex, one route point per 16 ms frame, treating the battery
     * as full. Sampling and range-stop rules match animateMarkerMethod, but the leg range is the
     * full running capacity and the range circle is drawn at the leg's start point.
     */
    private void animateMarkerAfterAddStop(final GoogleMap myMap, final Marker marker, final List<LatLng> directionPoint,
                                           final boolean hideMarker, LatLng stopAgePoint) {
        handler = new Handler();
        final long start = SystemClock.uptimeMillis();

        // Points recorded in the previous leg are dropped so only this leg's points are searched.
        distanceToShow.clear();
        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            // Captures startPoint as it is when this loop begins; it is used only to place the
            // final range circle.
            int index = startPoint;
            Double distanceToLastPosition = 0.0;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation(elapsed / ((float) 1000 * 2));
                boolean isLastIndex = true;
                if (pointIndex < directionPoint.size()) {
                    // One point per frame here, half the pace of the first run's two.
                    marker.setPosition(directionPoint.get(pointIndex));
                    Double runingKm = routePlannerModel.getVehicleModel().getRunningCapacity();
                    // After a stop the vehicle is treated as fully charged.
                    Double vehicleSoc = 100.0;
                    Double lastDistance = 0.0;
                    // Distance in metres from the tapped station to the current point; skipped
                    // when continuing without a station.
                    if (!isContinueOnRoute) {
                        lastDistance = distance(showStationLat, showStationLong, directionPoint.get(pointIndex).latitude, directionPoint.get(pointIndex).longitude);
                    }
                    Double vehicleSocKm = (runingKm * vehicleSoc) / 100;
                    // Full range in metres: 200 km gives 200000.
                    Double totalSoc = vehicleSocKm * 1000;
                    // Reserve as a percentage of full range: 200000 and 10 give 20000, so
                    // distance1 = 180000.
                    Double distanceTodinAfterBeforeLastPoint = (totalSoc * DistanceBeforeLastPoint) / 100;
                    Double distance1 = totalSoc - distanceTodinAfterBeforeLastPoint;

                    mMap.moveCamera(CameraUpdateFactory.newLatLng(directionPoint.get(pointIndex)));
                    Double distanceToShowShow = (runingKm * 1000 * DistanceFromCSShown) / 100;
                    if (fatchStationbetweenPoints != 0) {
                        if (isStart) {
                            distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(pointIndex).latitude, directionPoint.get(pointIndex).longitude);
                            if (distanceToLastPosition >= distanceToShowShow) {
                                lastIndex = pointIndex;
                                isStart = false;
                                distanceToShow.add(directionPoint.get(pointIndex));
                            }
                        } else {
                            distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(pointIndex).latitude, directionPoint.get(pointIndex).longitude);
                            if (distanceToLastPosition >= fatchStationbetweenPoints) {
                                lastIndex = pointIndex;
                                distanceToShow.add(directionPoint.get(pointIndex));
                            }
                        }
                    } else if (ConfigurationSetting.DistanceBeforeLastPoint != 0) {
                        distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(pointIndex).latitude, directionPoint.get(pointIndex).longitude);
                        if (distanceToLastPosition >= distance1) {
                            distanceCount = distanceCount + distanceToShowShow;
                            if (!totalSoc.equals(distanceCount)) {
                                distanceToShow.add(directionPoint.get(pointIndex));
                            }
                            lastIndex = pointIndex;
                        }
                    } else {
                        distanceToLastPosition = distance2(directionPoint.get(lastIndex).latitude, directionPoint.get(lastIndex).longitude, directionPoint.get(pointIndex).latitude, directionPoint.get(pointIndex).longitude);
                        if (distanceToLastPosition >= distanceToShowShow) {
                            lastIndex = pointIndex;
                            distanceCount = distanceCount + distanceToShowShow;
                            if (!totalSoc.equals(distanceCount)) {
                                distanceToShow.add(directionPoint.get(pointIndex));
                            }
                        }
                    }
                    Double distacereachCheck = distance2(directionPoint.get(startPoint).latitude, directionPoint.get(startPoint).longitude, directionPoint.get(pointIndex).latitude, directionPoint.get(pointIndex).longitude);
                    // Range reached from the leg start: the next leg begins here and the
                    // after-stop mode ends.
                    if (distacereachCheck >= totalSoc) {
                        startPoint = pointIndex;
                        // Cleared so a later setAnimation without a new stop starts from the
                        // beginning after its delay.
                        isAddChargingStop = false;
                        distanceCount = 0.0;
                        LatLng latLng = new LatLng(directionPoint.get(pointIndex).latitude, directionPoint.get(pointIndex).longitude);
                        if (ConfigurationSetting.DistanceBeforeLastPoint == 0) {
                            // startPoint was just set to pointIndex, so this is the current point.
                            distanceToShow.add(directionPoint.get(startPoint));
                        }
                        for (int i = 0; i < distanceToShow.size(); i++) {
                            if (ConfigurationSetting.DistanceBetweenPoints > 0) {
                                setCircle(distanceToShow.get(i), (int) ConfigurationSetting.LeftToRightDistance);
                            } else if (ConfigurationSetting.DistanceBeforeLastPoint > 0) {
                                setCircle(distanceToShow.get(0), (int) DistanceBeforeLastPoint);
                            }
                            getChargingStation(searchStationRadius, distanceToShow.get(i), distanceToShow.size());
                            if (i == distanceToShow.size()) {
                                retryFetchStation = 0;
                            }
                        }
                        isLastIndex = false;
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(directionPoint.get(pointIndex), 12f));
                        // Draws the reserve circle around the leg's start point (index) in whole
                        // km; 20000 m gives 20.
                        setCircle(directionPoint.get(index), distanceTodinAfterBeforeLastPoint.intValue() / 1000);
                    }
                }
                // pointIndex is a field, so the position survives between loops and the next
                // resume continues from here.
                pointIndex++;
                // Frames continue while under 2 s or until pointIndex passes the list size.
                if (t < 1.0 || (pointIndex <= directionPoint.size())) {
                    if (isLastIndex) {
                        handler.postDelayed(this, 16 * 1);
                        // Fires once, on the frame that showed the last point.
                        if (pointIndex == directionPoint.size()) {
                            Intent intent = new Intent(AddStopForRouteActivity.this, FinalRouteReportActivityGoogle.class);
                            Bundle extras = new Bundle();
                            extras.putSerializable("chargingStationInfoModelsList", chargingStationInfoModelsList);
                            intent.putExtra("BUNDLE", extras);
                            intent.putExtra("routeDetails", routePlannerModel);
                            if (arrayListList != null && arrayListList.size() > 0) {
                                // "fromActivity" is set again below, and the later putExtra
                                // overwrites this value.
                                intent.putExtra("fromActivity", "AddStopForRouteActivity");
                            }
                            if (stopAgeList != null && stopAgeList.size() > 0) {
                                intent.putExtra("stopAgePoint", stopAgeList.get(0));
                            }
                            intent.putParcelableArrayListExtra("listStationShow", listStationShow);
                            intent.putExtra("endingPoint", endingPoint);
                            intent.putExtra("startingPoint", startingPoint);
                            intent.putExtra("overview_polyline", overview_polyline);
                            intent.putExtra("totalTravelDistance", totalTravelDistance);
                            intent.putExtra("fromActivity", "AddStopRouteActivity");
                            startActivity(intent);
                        }
                    } else {
                        String orgcode = ConfigurationSetting.OrganizationCode;
                    }
                }
            }
        });
    }

    /**
     * Spherical law of cosines, in metres: the arc in degrees times 60 nautical miles becomes
     * statute miles (×1.1515), then km (×1.609344) and metres. One degree of arc gives about
     * 111189 m.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // For two identical points, rounding can leave the sum a hair above 1, so it is capped at
        // 1 before Math.acos, which would otherwise return NaN.
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist * 1.609344 * 1000);
    }

    /**
     * Haversine with a 6371 km radius, returned in kilometres; one degree of latitude gives about
     * 111.19.
     */
    private double distance1(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371;//kilometers
        double dLat = deg2rad(lat2 - lat1);
        double dLng = deg2rad(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double va1 = sindLat * sindLat + deg2rad(0) * 0 + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * sindLng * sindLng;
        double va2 = 2 * Math.atan2(Math.sqrt(va1), Math.sqrt(1 - va1));
        return earthRadius * va2;
    }

    /**
     * Haversine in metres with a 6371 km radius. For points one degree of latitude apart: dLat =
     * 0.017453, a = sin²(0.0087266) ≈ 7.615e-5, c ≈ 0.017453, about 111195 m. All range and
     * spacing checks in the animation use it.
     */
    public double distance2(double lat1, double lng1, double lat2, double lng2) {
        int earthRadius = 6371; // radius of earth in Km
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double distance = earthRadius * c;
        distance = distance * 1000; // meters
        return distance;
    }

    /**
     * Degrees to radians; 180 gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Draws a circle of km kilometres (radius km × 1000 metres) at latLng and keeps it in mCircle;
     * km of 0 or less draws nothing.
     */
    private void setCircle(LatLng latLng, int km) {

        if (getCurrentLocation != null) {
            if (!getCurrentLocation.isLocationAvailable()) {
                // Circles need location services on; with them off, the settings dialog is shown
                // instead.
                getCurrentLocation.showLocationSettingsDialog(this);
            } else if (km > 0) {
                // Fixed ARGB fill with a light_blue outline and the shared stroke width.
                mCircle = mMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(km * 1000)
                        .fillColor(0x30FF0000)
                        .strokeColor(getResources().getColor(R.color.light_blue))
                        .strokeWidth(Constants.strokeWidth));
            }
        }
    }

    /**
     * Builds the station search for one recorded point: the radius as FilterKey, the point's
     * coordinates and the organisation, plus the user's employee and role ids, or 0 for both when
     * logged out. With location services off it shows the settings dialog and sends nothing.
     */
    public void getChargingStation(double searchRadius, final LatLng latLng, int size) {
        if (!getCurrentLocation.isLocationAvailable()) {
            getCurrentLocation.showLocationSettingsDialog(this);
        } else {
            JsonObject chargingstationloactionParms = new JsonObject();
            int ActionID = 38;
            int StatusID = 1;
            chargingstationloactionParms.addProperty("ActionID", ActionID);
            chargingstationloactionParms.addProperty("StatusID", StatusID);
            chargingstationloactionParms.addProperty("FilterKey", searchRadius);
            chargingstationloactionParms.addProperty(Constants.Latitude, latLng.latitude);
            chargingstationloactionParms.addProperty(Constants.Longitude, latLng.longitude);
            chargingstationloactionParms.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                chargingstationloactionParms.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
                chargingstationloactionParms.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
            } else {
                chargingstationloactionParms.addProperty("CreatedBy", 0);
                chargingstationloactionParms.addProperty("MasterRoleID", 0);
            }
            // size, the number of points in this batch, travels with the request.
            getChargingLocations(chargingstationloactionParms, latLng, size);
        }
    }

    /**
     * Runs the search through BackgroundWorker under a please-wait title;
     * FetchRouteStationsHandler receives this activity, the parameters and the batch size.
     */
    public void getChargingLocations(JsonObject loactionParms, LatLng latLng, int size) {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new FetchRouteStationsHandler(this, loactionParms, size));
    }


    /**
     * Modal dialog for when no station turns up: one button closes this screen, the other resumes
     * the route without a stop.
     */
    public void noStationFoundOnTheRoute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddStopForRouteActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_message_dialog, null);
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setView(view);
        TextView alertMessage = view.findViewById(R.id.alertMessage);
        Button cancel = view.findViewById(R.id.cancel);
        // The cancel button is relabelled to select another route, and okay to continue.
        cancel.setText(getResources().getString(R.string.select_another_route));
        Button okay = view.findViewById(R.id.okay);
        okay.setText(getResources().getString(R.string.continuess));
        alertMessage.setText(getResources().getString(R.string.no_charging_on_route));
        final AlertDialog dialog = builder.create();
        // Transparent window background so only the inflated layout's own shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddStopForRouteActivity.this.finish();
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continuing keeps the existing car marker and skips the station distance in the
                // resumed loop; isStart restarts the first-sample rule.
                isContinueOnRoute = true;
                isStart = true;
                retryFetchStation = 0;
                try {
                    // mCircle is null before any circle is drawn; the catch covers that.
                    mCircle.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Resumes from pointIndex on the singleton's latest route path with a full charge.
                animateMarkerAfterAddStop(mMap, carMaker, EVSPSingleton.selectedRouteLatLngList, false, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the operator settings for a station, copies them into static ConfigurationSetting
     * and Constants fields, then requests subscription details.
     */
    public void getCPOSettingsByStationId(int stationId) {
        JsonObject postBookingDetailsRequestParms = new JsonObject();
        postBookingDetailsRequestParms.addProperty("ChargingStationId", stationId);
        postBookingDetailsRequestParms.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            CPOConfigSettings cpoConfigSettings;

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public CPOConfigSettings doInBackground() throws Exception {
                // Only the body is returned: a non-success response yields null, which onSuccess
                // passes over without a message.
                return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(postBookingDetailsRequestParms).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    try {
                        cpoConfigSettings = (CPOConfigSettings) object;
                        try {
                            // Both pay flags are reset first; Csk8 value 1 enables pay-after, 2
                            // pay-before, 3 both, and any other value leaves both off.
                            ConfigurationSetting.CanPayAfterCharging = false;
                            ConfigurationSetting.CanPayBeforeCharging = false;
                            if (cpoConfigSettings.getCsk8().getValue() == 1) {
                                ConfigurationSetting.CanPayAfterCharging = true;
                            } else if (cpoConfigSettings.getCsk8().getValue() == 2) {
                                ConfigurationSetting.CanPayBeforeCharging = true;
                            } else if (cpoConfigSettings.getCsk8().getValue() == 3) {
                                ConfigurationSetting.CanPayAfterCharging = true;
                                ConfigurationSetting.CanPayBeforeCharging = true;
                            }
                            ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                            ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                            ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                            ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                            ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                            ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                            ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();

                            // Constants mirrors four of the gateway flags set just above.
                            Constants.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                            Constants.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                            Constants.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                            Constants.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();

                            // Any non-zero Csk25 value allows unlocking after an authorise code or
                            // payment.
                            ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() != 0;
                            ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();
                            ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                            ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                            ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                            ConfigurationSetting.IsTaxInclusive = cpoConfigSettings.getIsTaxInclusive().isValue();
                            ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();

                            // Runs only if every read above succeeded; a missing setting throws
                            // and skips it.
                            GetSubscriptionDetails();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // A response of another type fails the cast and ends up here.
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                }
            }
        });
    }

    /**
     * Requests the user's subscription discount for the operator in ConfigurationSetting.CPOId,
     * which getCPOSettingsByStationId sets just before calling this.
     */
    public void GetSubscriptionDetails() {
        JsonObject bookingSlotsRequestParms = new JsonObject();
        bookingSlotsRequestParms.addProperty("CPOId", ConfigurationSetting.CPOId);
        bookingSlotsRequestParms.addProperty("CorporateId", PrefrenencesManager.getInstance(this).getCorporateID());
        // Integer.valueOf throws for a non-numeric employee id before any request is sent.
        bookingSlotsRequestParms.addProperty("EmployeeId", Integer.valueOf(PrefrenencesManager.getInstance(this).getEmpID()));
        bookingSlotsRequestParms.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        bookingSlotsRequestParms.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());

        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<DiscountDetailModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<DiscountDetailModel> doInBackground() throws Exception {
                // The full Response is returned so onSuccess can check the HTTP code.
                return EVSPSingleton.getRestApi().GetSubscriptionDetails(bookingSlotsRequestParms).execute();
            }

            @Override
            public void onSuccess(Response<DiscountDetailModel> response) {
                if (response != null) {
                    // Any other HTTP code is passed over without a message.
                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();
                        try {
                            // Only a non-zero discount percentage shows the add-and-book button;
                            // nothing in this class hides it again.
                            if (informations.getDiscountPercentage() != 0) {
                                addAndBookStop.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }
            }
        });
    }

    /**
     * kWh delivered over the given minutes at chargerCapacity kW, with two decimals. Example: 90
     * minutes at 7.4 kW gives "11.10"; 10 minutes (1/6 hour) at 7.4 kW gives "1.23".
     */
    public String getEnergyConsumed(double chargerCapacity, double minutes) {
        try {
            double energy = BigDecimal.valueOf(Double.parseDouble(String.valueOf(minutes))).divide(BigDecimal.valueOf(60), MathContext.DECIMAL64)
                    .doubleValue() * chargerCapacity;
            return new DecimalFormat("0.00").format(energy);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks for chargers with the given connector free at the tapped station for a slot starting
     * getMinute() minutes from now and lasting BookingTime minutes, then books the first one
     * returned.
     */
    public void getQuickChargeByConnectorType(final int connectorId) {
        final Calendar c = Calendar.getInstance();
        // Minute precision; seconds are dropped from inTm and outTm.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formattedDate = df.format(c.getTime());
        try {
            // At 10:07 getMinute() returns 38, so inTm is 10:45; with a BookingTime of 60, outTm
            // is 11:45.
            c.add(Calendar.MINUTE, getMinute());
            inTm = String.valueOf(df.format(c.getTime()));
            // BookingTime is added in minutes.
            c.add(Calendar.MINUTE, ConfigurationSetting.BookingTime);
            outTm = String.valueOf(df.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final JsonObject quickChargeParams = new JsonObject();
        quickChargeParams.addProperty("ActionID", 2);
        quickChargeParams.addProperty("StatusID", 1);
        quickChargeParams.addProperty("ConnectorId", connectorId);
        // FilterKey carries the station id here, unlike the search request where it is the radius.
        quickChargeParams.addProperty("FilterKey", stationInfo.getChargingStationId());
        quickChargeParams.addProperty("StartDateTime", inTm);
        quickChargeParams.addProperty("EndDateTime", outTm);
        quickChargeParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<QuickChargeBookingModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<QuickChargeBookingModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().availableChargersByConnectorTypeId(quickChargeParams).execute();
            }

            @Override
            public void onSuccess(Response<List<QuickChargeBookingModel>> listApiResponse) {
                try {
                    if (listApiResponse != null) {
                        if (listApiResponse.code() == Constants.RESULT_OK) {
                            quickChargeBookingModels = listApiResponse.body();
                            // The first charger in the response is booked; an empty list means the
                            // connector is not offered.
                            if (quickChargeBookingModels.size() > 0) {
                                final Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                String formattedDate = df.format(c.getTime());
                                BookingDetailsModel bookingDetails = new BookingDetailsModel();
                                bookingDetails.setActionID(0);
                                bookingDetails.setChargerPointID(quickChargeBookingModels.get(0).getChargingPointId());
                                bookingDetails.setChargingStationBookingId(0);
                                bookingDetails.setChargingStationChargerId(quickChargeBookingModels.get(0).getChargherId());
                                bookingDetails.setChargingStationId(stationInfo.getChargingStationId());
                                bookingDetails.setDateForBooking(formattedDate);
                                bookingDetails.setEmployeeFirstName(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getName());
                                bookingDetails.setInTime(inTm);
                                bookingDetails.setMobileNumber(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getMobileNumber());
                                bookingDetails.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getOrganizationId()));
                                bookingDetails.setOutTime(outTm);
                                // StatusID 5 and PaymentStatus 1 are fixed; postBookingDetails
                                // sets them again.
                                bookingDetails.setStatusID(5);
                                bookingDetails.setCreatedOn(formattedDate);
                                bookingDetails.setCreatedBy(Integer.valueOf(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getEmpID()));
                                bookingDetails.setVehicleRegistrationNumber("RegistrationNumber");
                                bookingDetails.setConnectorType(quickChargeBookingModels.get(0).getConnectorType());
                                bookingDetails.setPaymentStatus(1);
                                bookingDetails.setConnectorSequenceId(quickChargeBookingModels.get(0).getSquenceId());
                                bookingDetails.setPriceID(quickChargeBookingModels.get(0).getPriceID());
                                bookingDetails.setBookingInTime(inTm);
                                bookingDetails.setBookingOutTime(outTm);
                                // The fee is priced for 60 minutes whatever BookingTime is.
                                bookingDetails.setChargingFee(Double.parseDouble("" + getTotalCharginPrice(quickChargeBookingModels.get(0).getChargingPointCapacity(),
                                        quickChargeBookingModels.get(0).getPrice(), 60)));
                                bookingDetails.setBookingAmount(0.0);
                                bookingDetails.setChargingStationName(stationInfo.getChargingStationName());
                                bookingDetails.setChargerCode(quickChargeBookingModels.get(0).getChargerCode());
                                bookingDetails.setVehicleID(Constants.RoutePlannerVehicleId);
                                bookingDetails.setConnectorTypeId(quickChargeBookingModels.get(0).getConnectorTypeId());
                                bookingDetails.setPriceDetailID(quickChargeBookingModels.get(0).getPriceDetailID());
                                bookingDetails.setTransactionFee(quickChargeBookingModels.get(0).getTransactionFee());
                                postBookingDetails(bookingDetails);
                            } else {
                                EVSPSingleton.getInstance().showToast("Your vehicle connector is not available at this charging station.");
                            }
                        } else if (listApiResponse.code() == Constants.Unauthorized) {
                            // Unauthorized and any other code show the same code-and-message text.
                            EVSPSingleton.getInstance().showToast(listApiResponse.code() + " " + listApiResponse.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(listApiResponse.code() + " " + listApiResponse.message());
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

    /**
     * Computes hours × KWh × price. Zero or negative minutes give 0. Example: 60 minutes at 7.4
     * and a price of 12 gives 88.8.
     */
    public double getTotalCharginPrice(double KWh, double price, double differnce) {
        double totalPrice = 0;
        double mins = Double.parseDouble(String.valueOf(differnce));
        if (mins > 0) {
            try {
                totalPrice = BigDecimal.valueOf(mins).divide(BigDecimal.valueOf(60), MathContext.DECIMAL64)
                        .doubleValue() * KWh * price;
            } catch (Exception e) {
                totalPrice = 0;
                e.printStackTrace();
            }
        }
        return totalPrice;
    }

    /**
     * Sends an OTP request for a booking; on ErrorCode 0 it adds the tapped station as a stop the
     * same way the add-stop button does, except that isStart is left unchanged.
     */
    public void insertOtpForBooking(ChargingStationBookingModel model, int bookingType, boolean isPayNow) {
        JsonObject otpRequestParams = new JsonObject();
        new JsonObject();
        otpRequestParams.addProperty("ActionID", 0);
        // bookingType and isPayNow come from the caller; IsFreeCharge is always false.
        otpRequestParams.addProperty("BookingType", bookingType);
        otpRequestParams.addProperty("ChargingStationChargerId", model.getChargingStationChargerId());
        otpRequestParams.addProperty("ChargingStationId", model.getChargingStationId());
        otpRequestParams.addProperty("DateForBooking", model.getDateForBooking());
        otpRequestParams.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(this).getName());
        otpRequestParams.addProperty("InTime", model.getInTime());
        otpRequestParams.addProperty("MobileNumber", PrefrenencesManager.getInstance(this).getMobileNumber());
        otpRequestParams.addProperty("OutTime", model.getOutTime());
        otpRequestParams.addProperty("ChargerPointID", model.getChargingPointId());
        otpRequestParams.addProperty("ChargingFee", model.getChargingAmmount());
        otpRequestParams.addProperty("ConnectorSequenceId", model.getConnectorSequenceId());
        otpRequestParams.addProperty("ChargingStationBookingId", model.getChargingStationBookingId());
        otpRequestParams.addProperty("CreatedOn", model.getCreatedOn());
        otpRequestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        otpRequestParams.addProperty("PriceID", model.getPriceId());
        otpRequestParams.addProperty("VehicleRegistrationNumber", Constants.RoutePlannerVehicleNumber);
        otpRequestParams.addProperty("BookingInTime", model.getBookingInTimeWithDate());
        otpRequestParams.addProperty("BookingOutTime", model.getBookingOutTimeWithDate());
        otpRequestParams.addProperty("ChargerCode", model.getChargerCode());
        otpRequestParams.addProperty("ChargingStationName", model.getChargingStationName());
        otpRequestParams.addProperty("IsPayNow", isPayNow);
        otpRequestParams.addProperty("IsFreeCharge", Boolean.FALSE);
        otpRequestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().InsertOTP(otpRequestParams).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    JsonObject otpResponse = (JsonObject) object;
                    try {
                        String responseMessage = otpResponse.get("ResponseMessage").getAsString();
                        int errorCode = otpResponse.get("ErrorCode").getAsInt();
                        // These reads only check that BookingId and Id_Tag are present: Gson's get
                        // returns null for a missing key, so getAsString throws and the oops toast
                        // shows.
                        otpResponse.get("BookingId").getAsString();
                        otpResponse.get("Id_Tag").getAsString();
                        if (errorCode == 0) {
                            // Clearing removes circles, markers and polylines; the stations are
                            // redrawn below and the route comes back from the new download.
                            mMap.clear();
                            isAddChargingStop = true;
                            isContinueOnRoute = false;
                            LatLng sourceLatLng = new LatLng(showStationLat, showStationLong);
                            // The stop is appended to the waypoints for the next directions
                            // request.
                            listStationShow.add(sourceLatLng);
                            for (int i = 0; i < markerArrayList.size(); i++) {
                                markerArrayList.get(i).remove();
                            }
                            chargingStationInfoModelsList.add(stationInfo);
                            for (int i = 0; i < chargingStationInfoModelsList.size(); i++) {
                                markers = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(chargingStationInfoModelsList.get(i).getChargingStationLatitude()),
                                                Double.parseDouble(chargingStationInfoModelsList.get(i).getChargingStationLongitude())))
                                        .title(chargingStationInfoModelsList.get(i).getChargingStationName()).icon(BitmapDescriptorFactory.fromBitmap(
                                                getMarkerBitmapFromView(mCustomMarkerView, chargingStationInfoModelsList.get(i).showMapHollowMarkerColor(),
                                                        chargingStationInfoModelsList.get(i).getMarkerCode(), chargingStationInfoModelsList.get(i).getMarkerColor()))));
                                markers.setTag(chargingStationInfoModelsList.get(i));
                            }
                            markerArrayList.clear();
                            // Re-plans through every stop chosen so far; the parsed result resumes
                            // the animation because isAddChargingStop is set.
                            String url = getWayPointDirectionsUrl(origin, dest, listStationShow);
                            DownloadDirectionsTask downloadDirectionsTask = new DownloadDirectionsTask();
                            downloadDirectionsTask.execute(url);
                            try {
                                mCircle.remove();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The bottom sheet is hidden once the station is a stop.
                            bottomSheet.setVisibility(View.GONE);
                            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                @Override
                                public void onMapLoaded() {
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    builder.include(origin);
                                    builder.include(dest);
                                    LatLngBounds bounds = builder.build();
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                                }
                            });
                        } else {
                            EVSPSingleton.getInstance().showToast(responseMessage);
                        }
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Completes and posts a booking inside the task given to checkInternet; a positive result code
     * is the new booking id and leads to a tax calculation, while other codes map to messages.
     */
    public void postBookingDetails(BookingDetailsModel model) {
        BookingDetailsModel bookingDetails = model;
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String formattedDate = df.format(c.getTime());
                // These values are re-applied over what the caller set, with a fresh CreatedOn.
                bookingDetails.setActionID(0);
                bookingDetails.setChargingStationBookingId(0);
                bookingDetails.setEmployeeFirstName(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getName());
                bookingDetails.setMobileNumber(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getMobileNumber());
                bookingDetails.setOrganizationId(Integer.valueOf(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getOrganizationId()));
                bookingDetails.setStatusID(5);
                bookingDetails.setCreatedOn(formattedDate);
                bookingDetails.setCreatedBy(Integer.valueOf(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getEmpID()));
                bookingDetails.setPaymentStatus(1);

                BackgroundWorker.createWithTitleRes(AddStopForRouteActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<BookingResponseModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<BookingResponseModel> doInBackground() throws Exception {
                        // Synchronous call inside the worker's background step.
                        return EVSPSingleton.getRestApi().bookChargingDetails(bookingDetails).execute();
                    }

                    @Override
                    public void onSuccess(Response<BookingResponseModel> response) {
                        int code = response.code();
                        if (response != null) {
                            if (code == Constants.RESULT_OK) {
                                try {
                                    BookingResponseModel ResponseModelItems = response.body();
                                    // A result code above 0 is the booking id, copied into
                                    // ChargingStationBookingId below.
                                    if (ResponseModelItems.getResultCode() > 0) {
                                        int resultCodeOfBookingApi = ResponseModelItems.getResultCode();
                                        if (resultCodeOfBookingApi > 0) {
                                            // Local model for the tax step, built from the booking
                                            // just sent plus the returned id.
                                            final ChargingStationBookingModel model = new ChargingStationBookingModel();
                                            model.setVehicleRegistrationNumber(Constants.RoutePlannerVehicleNumber);
                                            model.setMobileNumber(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getMobileNumber());
                                            model.setOutTime(outTm);
                                            model.setInTime(inTm);
                                            model.setEmployeeFirstName(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getName());
                                            model.setDateForBooking(bookingDetails.getDateForBooking());
                                            model.setChargingStationId(bookingDetails.getChargingStationId());
                                            model.setChargingStationChargerId(bookingDetails.getChargingStationChargerId());
                                            model.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getEmpID()));
                                            model.setChargingPointId(bookingDetails.getChargerPointID());
                                            model.setChargingStationName(bookingDetails.getChargingStationName());
                                            model.setChargingAmmount("" + bookingDetails.getChargingFee());
                                            model.setBookingAmount(0.0);
                                            model.setPaymentStatus(1);
                                            model.setChargingStationBookingId(ResponseModelItems.getResultCode());
                                            model.setPayFrom("BookingActivity");
                                            model.setPriceId(bookingDetails.getPriceID());
                                            model.setBookingInTime(bookingDetails.BookingInTime);
                                            model.setBookingOutTime(bookingDetails.BookingOutTime);
                                            model.setChargerCode(bookingDetails.getChargerCode());
                                            calculateTaxBeforeCharging(model);
                                            Toast.makeText(getApplicationContext(), "Booking done successfully.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        // -2 slot already booked, -3 invalid in time, -4 estimated
                                        // price too high, -5 beyond MaxBookingDays; -6, -7 and
                                        // other codes show the server's details, and -8 shows
                                        // nothing.
                                        if (ResponseModelItems.getResultCode() == -2) {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.SlotAlreadyBooked));
                                        } else if (ResponseModelItems.getResultCode() == -3) {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.ValidInTime));
                                        } else if (ResponseModelItems.getResultCode() == -4) {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.EstimatedPriceHigh));
                                        } else if (ResponseModelItems.getResultCode() == -5) {
                                            EVSPSingleton.getInstance().showToast("Booking date cannot be more than " + ConfigurationSetting.MaxBookingDays + " days.");
                                        } else if (ResponseModelItems.getResultCode() == -7) {
                                            EVSPSingleton.getInstance().showToast(ResponseModelItems.getResultDetails());
                                        } else if (ResponseModelItems.getResultCode() == -6) {
                                            EVSPSingleton.getInstance().showToast(ResponseModelItems.getResultDetails());
                                        } else if (ResponseModelItems.getResultCode() == -8) {
                                        } else {
                                            EVSPSingleton.getInstance().showToast(ResponseModelItems.getResultDetails());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } else {
                            if (code == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                            }

                        }

                    }
                });
            }

        });


    }

    /**
     * Hands the booking to TaxCalculationTask through checkInternet.
     */
    public void calculateTaxBeforeCharging(ChargingStationBookingModel chargingStationBookingModel) {

        EVSPSingleton.getRestApi().checkInternet(this, new TaxCalculationTask(this, chargingStationBookingModel));
    }

    /**
     * Loads full details for a tapped station and fills the bottom sheet with name, review count,
     * rating, logo and last use. It also starts the operator-settings request and estimates the
     * minutes needed to reach the station.
     */
    public void getStationInfoById(ChargingStationInfoModel station) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject stationbyidparms = new JsonObject();
                int ActionID = 2;
                int StatusID = 1;
                stationbyidparms.addProperty("ActionID", ActionID);
                stationbyidparms.addProperty("StatusID", StatusID);
                stationbyidparms.addProperty("StationId", station.getID());
                // FilterKey is fixed at "300" for this lookup.
                stationbyidparms.addProperty("FilterKey", "300");
                stationbyidparms.addProperty("OrganizationId", PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(AddStopForRouteActivity.this).isLoggedIn()) {
                    stationbyidparms.addProperty("CreatedBy", PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getEmpID());
                    stationbyidparms.addProperty("MasterRoleID", PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getMasterRoleId());
                } else {
                    stationbyidparms.addProperty("CreatedBy", 0);
                    stationbyidparms.addProperty("MasterRoleID", 0);
                }
                BackgroundWorker.createWithTitleRes(AddStopForRouteActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getStationInfoById(stationbyidparms).execute();
                    }

                    @Override
                    public void onSuccess(Response<ChargingStationInfoModel> chargingStationInfoModelApiResponse) {
                        try {
                            if (chargingStationInfoModelApiResponse != null) {
                                if (chargingStationInfoModelApiResponse.code() == Constants.RESULT_OK) {
                                    ChargingStationInfoModel stationInfoModel = chargingStationInfoModelApiResponse.body();
                                    // The sheet is shown first; a failure in the inner try leaves
                                    // the name and count already set.
                                    bottomSheet.setVisibility(View.VISIBLE);
                                    StationName.setText(stationInfoModel.getChargingStationName());
                                    logoName.setText(stationInfoModel.getChargingStationName());
                                    // Starts the settings chain, whose result arrives later.
                                    getCPOSettingsByStationId(stationInfoModel.getChargingStationId());
                                    // The review count is written only when present; otherwise the
                                    // previous station's count stays.
                                    if (stationInfoModel.getStationReview().getReviewsCount() != null) {
                                        reviewCount.setText("" + stationInfoModel.getStationReview().getReviewsCount());
                                    }
                                    try {
                                        // Keeps the whole part and caps the fraction at 0.5: 3.7
                                        // becomes 3.5, while 3.2 stays about 3.2.
                                        Float a = Float.parseFloat(String.valueOf(stationInfoModel.getStationReview().getReviewPoint()));
                                        double ss = a - Math.floor(a);
                                        double s = (ss > 0.5) ? 0.5 : ss;
                                        String b = (int) (a.floatValue()) + s + "";
                                        Float c = Float.parseFloat(b);
                                        Chargin_Station_info_Ratings.setRating(c);

                                        String gallarypictures;
                                        // The logo URL is the station's own website, or the stored
                                        // site when that is null, followed by the logo path.
                                        if (stationInfoModel.getWebSiteUrl() == null) {
                                            gallarypictures = PrefrenencesManager.getInstance(AddStopForRouteActivity.this).getWebSiteUrl();
                                            gallarypictures = gallarypictures + stationInfoModel.getLogoPath_CS();
                                        } else {
                                            gallarypictures = stationInfoModel.getWebSiteUrl();
                                            gallarypictures = gallarypictures + stationInfoModel.getLogoPath_CS();
                                        }
                                        // No logo path shows the bundled logo; both branches
                                        // bypass the memory and network caches.
                                        if (stationInfoModel.getLogoPath_CS() == null) {
                                            Picasso.with(AddStopForRouteActivity.this).load(R.drawable.electreefi_logo)
                                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                                    .placeholder(R.drawable.electreefi_logo).into(chargingInfoLogoImg);
                                        } else {
                                            Picasso.with(AddStopForRouteActivity.this).load(gallarypictures)
                                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                                    .networkPolicy(NetworkPolicy.NO_CACHE)
                                                    .into(chargingInfoLogoImg);
                                        }
                                        // Cleared first so a station without a last use doesn't
                                        // show the previous text.
                                        lastUseTime.setText("");
                                        if (!"".equals(stationInfoModel.getLastCharging())) {
                                            // Splits at the first space: "A B" becomes "Last used
                                            // A at  B", since the second substring keeps the space
                                            // before B.
                                            lastUseTime.setText("Last used " + stationInfoModel.getLastCharging().substring(0, stationInfoModel.getLastCharging().indexOf(" ")) + " at " + stationInfoModel.getLastCharging().substring(stationInfoModel.getLastCharging().indexOf(" ")));
                                        }
                                        Double distance = distance(showStationLat, showStationLong, getCurrentLocation.getLatLng().latitude, getCurrentLocation.getLatLng().longitude);
                                        // distance() gives metres; at 40000 m per hour, 20000 m
                                        // takes 30 minutes.
                                        timeToReach = (distance * 60) / 40000;//minutes
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } else if (chargingStationInfoModelApiResponse.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(chargingStationInfoModelApiResponse.code() + " " + chargingStationInfoModelApiResponse.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(chargingStationInfoModelApiResponse.code() + " " + chargingStationInfoModelApiResponse.message());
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
     * Offset added to now before a booking starts: 15 - minute + 30 when the minute is under 15,
     * otherwise 45 - minute + 30. Minute 7 gives 38, minute 20 gives 55, minute 50 gives 25.
     */
    private int getMinute() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formattedDate = df.format(c.getTime());
        c.setTime(c.getTime());
        final int hour = c.get(Calendar.HOUR_OF_DAY);
        final int minutes = c.get(Calendar.MINUTE);
        int minutestobeAdded = 15;
        if (minutes < 15) {
            minutestobeAdded = 15 - minutes;
        } else if (minutes < 30 && minutes > 45) {
            minutestobeAdded = 30 - minutes;
        } else {
            minutestobeAdded = 45 - minutes;
        }
        final int seconds = c.get(Calendar.SECOND);

        return minutestobeAdded + 30;
    }

    /**
     * Shows a bottom sheet with the select-station message layout.
     */
    private void showBottomSheetDialog() {
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.select_station_msg_bottomsheet);
        bottomSheetDialog.show();
    }

    /**
     * Opens GoogleMapLiveTrackingActivity through the singleton's navigation helper.
     */
    private void showDirections() {
        EVSPSingleton.getInstance().navigateTo(this, GoogleMapLiveTrackingActivity.class);
    }

    /**
     * Fits both points with 80 px padding without animation; newLatLngBounds with only padding
     * needs the map already laid out.
     */
    public void setMapZoomLevel(LatLng origin, LatLng dest) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(origin);
        builder.include(dest);
        LatLngBounds bounds = builder.build();
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
    }

    /**
     * add_charging_stop turns the tapped station into a stop and re-plans the route; both
     * add-and-book views book a charger with the route planner's connector.
     */
    @Override
    public void onClick(View v) {
        if (v == add_charging_stop) {
            // Clearing removes circles and old lines as well; only the chosen stations are
            // redrawn.
            mMap.clear();
            isAddChargingStop = true;
            isContinueOnRoute = false;
            isStart = true;
            // Needs a station tapped first: showStationLat and showStationLong are null until
            // then, and unboxing null throws.
            LatLng sourceLatLng = new LatLng(showStationLat, showStationLong);
            listStationShow.add(sourceLatLng);
            for (int i = 0; i < markerArrayList.size(); i++) {
                markerArrayList.get(i).remove();
            }
            // The station is appended even if it was chosen before; each entry gets its own
            // marker.
            chargingStationInfoModelsList.add(stationInfo);
            for (int i = 0; i < chargingStationInfoModelsList.size(); i++) {
                markers = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(chargingStationInfoModelsList.get(i).getChargingStationLatitude()),
                                Double.parseDouble(chargingStationInfoModelsList.get(i).getChargingStationLongitude())))
                        .title(chargingStationInfoModelsList.get(i).getChargingStationName()).icon(BitmapDescriptorFactory.fromBitmap(
                                getMarkerBitmapFromView(mCustomMarkerView, chargingStationInfoModelsList.get(i).showMapHollowMarkerColor(),
                                        chargingStationInfoModelsList.get(i).getMarkerCode(), chargingStationInfoModelsList.get(i).getMarkerColor()))));
                // The tag makes a redrawn marker open the details sheet again when tapped.
                markers.setTag(chargingStationInfoModelsList.get(i));
            }
            markerArrayList.clear();
            // All stops in listStationShow become waypoints; the parsed result calls showPolyLine,
            // and with isAddChargingStop set the animation resumes from pointIndex.
            String url = getWayPointDirectionsUrl(origin, dest, listStationShow);
            DownloadDirectionsTask downloadDirectionsTask = new DownloadDirectionsTask();
            downloadDirectionsTask.execute(url);
            try {
                mCircle.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bottomSheet.setVisibility(View.GONE);
            // Once the map reloads, the camera fits origin and destination again.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(origin);
                    builder.include(dest);
                    LatLngBounds bounds = builder.build();
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                }
            });


        }

        if (v == addAndBookStopLL) {
            // The row and its text both start the same booking with the route planner's connector
            // id.
            getQuickChargeByConnectorType(Constants.RoutePlannerConnectorId);
        }

        if (v == addAndBookStop) {
            getQuickChargeByConnectorType(Constants.RoutePlannerConnectorId);
        }

    }

    @Override
    public void onBackPressed() {
        // Pending frames on handler are dropped so the animation stops along with the screen.
        super.onBackPressed();
        removeHandlerCallback();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Stops queued frames before finishing, so the loop does not keep moving the car or open
        // the report.
        removeHandlerCallback();
        finish();
        return true;
    }

    /**
     * Drops every queued runnable and message on the handler created last; a handler replaced
     * earlier keeps its own queue.
     */
    private void removeHandlerCallback() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Waypoints follow list order, each followed by "|" (URL-encoded as %7C, which a URL's query may
     * not hold raw). Example: two stops give "waypoints=1.5,2.5%7C3.5,4.5%7C". An empty list adds no
     * waypoints parameter.
     */
    private String getWayPointDirectionsUrl(LatLng origin, LatLng dest, List<LatLng> wayPointList) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String waypoints = "";
        for (int i = 0; i < wayPointList.size(); i++) {
            LatLng point = wayPointList.get(i);
            if (i == 0)
                waypoints = "waypoints=";
            waypoints += point.latitude + "," + point.longitude + "%7C";
        }
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode + "&" + waypoints;
        String apiKey = "key=";
        String output = "json";
        return Constants.maps_base_url + "maps/api/directions/" + output + "?" + parameters + "&" + apiKey + "YOUR_GOOGLE_MAPS_API_KEY";
    }

    /**
     * Called through RoutePlanInterface with a new stop: it appends the stop, blanks the first
     * stop entry, redraws origin, destination and every stop marker on a cleared map, then
     * downloads directions through all waypoints.
     */
    @Override
    public void wayPointLatLng(LatLng wayPoint) {
        try {
            wayPointList.add(wayPoint);

            if (stopAgeList.size() > 0) {
                // set keeps the list size; only the first entry becomes null.
                stopAgeList.set(0, null);
            }

            if (routePlannerModel != null) {
                mMap.clear();
                // Local origin and dest shadow the fields, which stay as they are.
                LatLng origin = routePlannerModel.getStartingLatLng();
                LatLng dest = routePlannerModel.getDestinationLatLng();
                mMap.addMarker(new MarkerOptions().position(origin).title("Origin").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_go)));
                mMap.addMarker(new MarkerOptions().position(dest).title("Destination").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flag)));
                for (LatLng latLng : wayPointList) {
                    // Stops use the generic station icon rather than the coded station markers.
                    mMap.addMarker(new MarkerOptions().position(latLng).title("Stop Point").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_chargingstation)));
                }
                if (polyline != null) {
                    polyline.remove();
                }
                String url = getWayPointDirectionsUrl(origin, dest, wayPointList);
                DownloadDirectionsTask downloadDirectionsTask = new DownloadDirectionsTask();
                downloadDirectionsTask.execute(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the shared marker view into an ARGB_8888 bitmap after setting its background
     * drawable and its code text and colour. An empty colour string falls back to black.
     */
    final Bitmap getMarkerBitmapFromView(View view, int drawableId, String code, String codeColor) {
        if (codeColor.length() <= 0) {
            codeColor = "#000000";
        }
        // Color.parseColor throws IllegalArgumentException for any colour string it cannot read.
        int color = Color.parseColor(codeColor);
        mMarkerViewLayout.setBackground(getResources().getDrawable(drawableId));
        btry_count.setText(code);
        btry_count.setTextColor(color);
        // UNSPECIFIED lets the view take its natural size, which becomes the bitmap size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Sized to the measured view so the whole marker fits.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        view.draw(canvas);

        return returnedBitmap;
    }

    /**
     * Inflates the custom marker layout once and keeps its background container and code text view
     * for getMarkerBitmapFromView.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's layout_* attributes in the XML are ignored.
        mCustomMarkerView = inflater.inflate(R.layout.custom_marker, null);
        mMarkerViewLayout = mCustomMarkerView.findViewById(R.id.mMarkerViewLayout);
        btry_count = mCustomMarkerView.findViewById(R.id.btry_count);
    }
}
