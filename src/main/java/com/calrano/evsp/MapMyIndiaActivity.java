/*
 * Shows charging stations as markers on a map and in a bottom-sheet list, with a navigation drawer
 * and account actions around them. In normal mode, stations load around the device through
 * getChargingStation and getChargingLocations, and zoom events reload around the map centre
 * through oneSecondScheduler and loadChargingStationOnDrag. In filter mode, set by
 * fromOtherActivity, only the stations handed over by the filter flow are drawn, by
 * setFilteredStations. The sort methods fill the list through checkInternet and BackgroundWorker:
 * doInBackground runs the blocking Retrofit execute() and onSuccess or onError receives the
 * outcome. Shared state includes mChargingStationIDs, filterModel, the list* sort flags,
 * allStationList and the static ConfigurationSetting fields that server responses overwrite.
 */
package com.calrano.evsp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.image.GeoPoint;
import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationListAdapter;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.MoreFilterOptionsDialog;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.NavMenuItemModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.VehicleLocation;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RatingBar;
import androidx.core.app.ActivityCompat;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import retrofit2.Response;
import com.google.gson.JsonPrimitive;
import com.google.android.gms.maps.model.Circle;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.weldazo.layers.Marker;
import com.weldazo.layers.InfoWindow;
import com.weldazo.layers.Polygon;
import com.weldazo.layers.UserLocationOverlay;
import com.weldazo.events.MapListener;
import com.weldazo.events.ScrollEvent;
import com.weldazo.events.ZoomEvent;
import retrofit2.HttpException;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import com.calrano.model.MobileOrganizationRolePermission;
import com.calrano.model.applicationSettings.ApplicationSettingsModel;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import com.calrano.manager.DataKeyStore;
import com.calrano.model.Amenities.AmenitiesModel;
import com.calrano.model.UserInfoModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import java.nio.charset.StandardCharsets;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import com.calrano.adapter.ChargingPointsAdapter;
import com.calrano.db.DatabaseManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.ConnectionResult;
import android.app.Activity;
import android.app.Dialog;
import com.calrano.dialog.UpgradeToNormalUser;
import com.calrano.utility.AppUtils;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.routePlanner.RoutePlannerActivity;
import com.calrano.service.LocationMonitoringService;
import java.util.Base64;
import java.util.Locale;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.calrano.evsp.swappingModule.SwappingStationInfo;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.DeploymentLocation;
import com.calrano.service.ForegroundLocationService;
import java.util.TimerTask;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;
import com.calrano.model.VoiceNotificationAlert;

/**
 * Receives events three ways: onMarkerClick for map markers, onClick for every button registered
 * with this, and updateMap or updateEmptyMap for results pushed back by the filter dialog. Two
 * modes are chosen by fromOtherActivity. In normal mode, stations load around the device and
 * reload as the user zooms. In filter mode, only fiteredchargingStation is drawn and automatic
 * reloads are suppressed.
 */
@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements
        Marker.OnMarkerClickListener, View.OnClickListener, UpdateMapFromFilterDialog {
    private static final String TAG = MapMyIndiaActivity.class.getSimpleName();
    /**
     * Request code for the location-only request made by requestPermissions().
     * onRequestPermissionsResult handles it separately from code 10, which the combined request in
     * onCreate uses, so the two values must stay different.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Labels for the RadiusTV spinner, set as its adapter items in onCreate. Position 0 is a
     * label, not a distance. radius holds a number at each matching position: 1500 pairs with the
     * first label, then the kilometre values follow in the same order as the labels.
     */
    private final static String[] radiusCircle = {"radius", "5 km", "10 km", "15 km", "20 km", "50 km", "100 km"};
    private final static int[] radius = {1500, 5, 10, 15, 20, 50, 100};
    /**
     * Map widget from the layout. onCreate reads mMapView from it with getMapView(), and every
     * overlay, centre and zoom change in this class goes through that inner MapView.
     */
    MapmyIndiaMapView mapMyIndiaMapView;
    /**
     * Kept so that showMoreFilters can check isShowing() and skip building a second filter dialog
     * while one is open.
     */
    public MoreFilterOptionsDialog errorMessagesDialog = null;
    /**
     * Set to this partway through onCreate. logout, showColorCode, switchRole and several
     * preference reads use it, so they depend on onCreate having reached that assignment.
     */
    private Context context;
    /**
     * A single inflated custom_marker view, created by initViews() and reused for every station
     * whose marker shows a code. getMarkerBitmapFromView rewrites mMarkerViewLayout's background
     * and btry_count's text and colour before each snapshot, so each bitmap must be taken before
     * the next station is processed.
     */
    private View mCustomMarkerView;
    private FrameLayout mMarkerViewLayout;
    TextView btry_count;
    /**
     * Bytes decoded in onCreate from the Base64 string returned by getEncryptedIVKey, on API 26
     * and above only. Every DataKeyStore.encrypt call that re-stores profile fields or credentials
     * passes them as its second argument.
     */
    byte[] data;
    ImageButton refresh, clearFilter, stationCode, more_filterOption;
    Button login, Qrcode, Bookparking, logout, switchRole, switchToNormal, mybooking;
    TextView userName, userRole;
    LinearLayout userRoleLL, switchRoleLL, profileView, sort_by_ll, listFilterLL, showListLL, showAllStations, listView;
    RelativeLayout tap_action_relative_layout;
    RecyclerView recyclerView;
    TextView sort_by_favourites, sortByRating, sortByLocation, sheetName;
    Button sortByPrice;
    ChargingStationListAdapter mChargingStationListadapter;
    ProgressDialog progressDialog;
    ImageView notification_icon, cpoLogo, captiveBox, communityBox, publicBox;
    ArrayList<VehicleLocation> vehicleLocationList = new ArrayList<>();
    /**
     * Latest distance-sorted list from loadCSList. It is reassigned to the response body, not
     * copied.
     */
    public List<ChargingStationInfoModel> stationList = new ArrayList<ChargingStationInfoModel>();
    /**
     * Stations handed over by the filter flow, either through the filterChargingStation intent
     * extra or through updateMap and updateEmptyMap. setFilteredStations draws them.
     * locationAndZoomLevelforfilter centres on element 0 when no search coordinates were passed.
     */
    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();
    RecyclerView slider_menu_list;
    LinearLayout tapactionlayout;

    /**
     * Set once by startStep3 after connectivity and permission checks pass; onDestroy clears it.
     */
    private boolean mAlreadyStartedService = false;
    // MapView the instance of MapView
    MapView mMapView;

    /**
     * Same value as the request code used when notification_icon starts NotificationActivity.
     * onActivityResult therefore treats an OK result from that screen as the signal to switch the
     * list to availability order.
     */
    private int FIRST_POINT_REQUEST_CODE = 1;
    /**
     * IDs of charging stations that already have a marker; getChargingLocations skips any station
     * listed here. To get all markers redrawn, callers clear both the overlays and this list, as
     * clearFilters, refresh, refreshConfirm, switchRole and onResume do.
     */
    List<Integer> mChargingStationIDs = new ArrayList<>();
    /**
     * Read only by the RadiusTV selection listener in onResume, which removes it when non-null and
     * passes it to getZoomLevel.
     */
    Circle circle;
    /**
     * Passed to ChargingStationListAdapter whenever initViews(list) builds a new adapter. The
     * allStationButton branch of onClick sets it to 1 after re-running the active sort.
     */
    int clickOnShowAllStation = 0;
    Button applyFilter, allStationButton;
    ProgressBar listLoader, progressLoader;
    /**
     * Behavior of the station details sheet. init_persistent_bottomsheet assigns it each time a
     * station is shown, and its close and details listeners read it later.
     */
    BottomSheetBehavior behavior;
    BottomSheetDialog bottomSheetDialog;
    CoordinatorLayout coordinatorLayout;
    View bottomSheet, white_forground_view;
    boolean isPopupStationDetails = false;
    private NavigationView navigationView;
    /**
     * True while the map shows filter results. It stops zoom-driven reloads in onZoom and
     * oneSecondScheduler, stops addCircleOnMap from changing the zoom, and keeps the list when the
     * sheet collapses. It also makes the refresh button ask for confirmation first. Every full
     * reload sets it back to false.
     */
    private boolean fromOtherActivity = false;
    private String sourceActivity;
    private String empid;
    private String master_roleid;
    Spinner RadiusTV;
    private LocationListener locationListener;
    private BroadcastReceiver locationBroadcastReceiver;
    private LocationManager locationManager;
    /**
     * Set by the first back press and cleared by a Handler 3000 ms later. A second press inside
     * that window finishes the whole task.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Cleared when getConfigurationSetting starts and set again only on an OK response. While it
     * is false, onResume skips the failed-payment check, that is, during a fetch and after a
     * failed one.
     */
    boolean isConfigurationSettionsAvailable = true;
    TextView morefilter;
    private DrawerLayout drawer;
    ViewTreeObserver viewTreeObserver;
    /**
     * Set whenever the location settings dialog opens because no location was available. Once a
     * location exists, onResume clears it and reloads stations after a 2000 ms delay.
     */
    boolean refreshLatLng = false;
    /**
     * Time of the last zoom-driven check that did work in oneSecondScheduler; a later check within
     * 500 ms of it does nothing. onCreate seeds it so the first check compares against the
     * screen's start.
     */
    long hitTime;
    long nowTime;
    /**
     * Current filter state, passed to FilterActivity and MoreFilterOptionsDialog. Its latitude and
     * circle radius place the filter circle in locationAndZoomLevelforfilter. A non-null latitude
     * makes showMoreFilters warn that the earlier filter will be cleared. Full reloads replace it
     * with a fresh instance.
     */
    FilterDataModel filterModel = new FilterDataModel();
    /**
     * Behavior of the station list sheet, taken from bottom_sheet1. Its state callback in onCreate
     * decides which map buttons show and when the list first loads.
     */
    private BottomSheetBehavior mBottomSheetBehavior1;
    /**
     * Backing list handed to SliderMenuItemAdapter at construction. Menu changes add to it, or
     * clear and refill it in place, and then call notifyDataSetChanged, so the adapter sees them
     * without being rebuilt.
     */
    ArrayList<NavMenuItemModel> navMenuItems = new ArrayList<>();
    /**
     * 0 means the list has not been loaded since the sheet last collapsed in normal mode; the
     * expand callback then calls loadCSList once and sets it to 1. Sort buttons also set it to 1,
     * so a later expansion does not replace their results.
     */
    int listCount = 0;
    /**
     * 0 until the first zoom-driven check. getChargingLocations centres and zooms on the device
     * through locationAndZoomLevel only while it is 0, which is why a full reload sets it back to
     * 0.
     */
    int counter = 0;
    /**
     * Holds the last gesture-ending touch action. dispatchTouchEvent stores MotionEvent.ACTION_UP,
     * whose value is 1. oneSecondScheduler reloads only when this equals 1 and then sets it to 2,
     * so each drag reload needs a finger lift after the previous reload.
     */
    int dispatchCounter = 2;
    /**
     * Which list sort is active. Each sort button handler calls its request method first and sets
     * its flag afterwards. The request methods use a 3000 km radius when their flag is set,
     * otherwise the logged-in default or 10 km. The allStationButton re-runs the active sort with
     * its flag already true, which widens the search.
     */
    Boolean listDistance = false;
    Boolean listRating = false;
    Boolean listAvailable = false;
    Boolean listPrice = false;
    /**
     * Set to true when a loaded list contains at least one station of that type. They are only
     * ever turned on by results; the collapse callback resets all three.
     */
    Boolean isPublic = false;
    Boolean isCaptive = false;
    Boolean isCommunity = false;
    /**
     * Station-type choices that setListData uses to rebuild the list from allStationList.
     */
    Boolean isPublicSelected = false;
    Boolean isCommunitySelected = false;
    Boolean isCaptiveSelected = false;
    /**
     * Copied from the loaded user preferences; decides whether the third-party row appears in the
     * colour legend.
     */
    Boolean showThirdParty = false;
    Boolean listOfFavouraties = false;
    private Timer myTimer;
    /**
     * elapsedRealtime of the last accepted marker click; onMarkerClick ignores clicks within 1000
     * ms of it.
     */
    private long mLastClickTime = 0;
    SliderMenuItemAdapter sliderMenuItemAdapter;
    /**
     * Last full list returned by a list request; setListData filters it by station type.
     */
    private List<ChargingStationInfoModel> allStationList = new ArrayList<>();
    /**
     * Selected vehicle and station-type keys of the current filter. They are sent to
     * FilterActivity and MoreFilterOptionsDialog, come back through intent extras or updateMap and
     * updateEmptyMap, and are emptied by clearFilters.
     */
    private HashSet<String> vehicleList = new HashSet<>();
    private HashSet<String> chargingStationType = new HashSet<>();
    UserPreferencesModel userPreferencesModel = new UserPreferencesModel();
    /**
     * Updated with each position from the LocationManager listener registered in onCreate.
     */
    LatLng currentLatLng;
    /**
     * Coordinates passed in the intent together with filter results. When both are non-empty they,
     * rather than the first filtered station, centre the map.
     */
    String searchLat, searchLong;
    LatLng india;
    JSONArray ja;
    /**
     * oldLanguage and oldTheme are captured at the end of onCreate. onResume and getUserInfoById
     * compare the current preferences with them and restart the activity when they differ.
     */
    String oldTheme, currentTheme, oldLanguage;
    GetCurrentLocation getCurrentLocation;

    /**
     * Create a circle.
     */
    private void addCircleOnMap(GeoPoint geoPoint, Integer radius) {
        // Draws a filled polygon approximating a circle around geoPoint, with the radius in
        // metres; callers convert kilometres by multiplying by 1000. Stroke width 0 leaves only
        // the translucent fill visible.
        Polygon circle = new Polygon(MapMyIndiaActivity.this);
        circle.setPoints(Polygon.pointsAsCircle(geoPoint, radius));
        circle.setStrokeWidth((float) 0.00);
        circle.setStrokeColor(0x80006622);
        circle.setFillColor(0x5680FFAA);
        mMapView.getOverlays().add(circle);
        // In filter mode, the zoom set by the filter flow is kept. Otherwise the zoom comes from
        // the radius. For 10000 m, radius / 590 is integer division giving 16, log base 2 of 16 is
        // 4, so the level is 12. For 20000 m, the division gives 33, log2 is about 5.04, and the
        // cast truncates 10.96 to 10.
        if (!fromOtherActivity) {
            int level = (int) ((16 - Math.log(radius / 590) / Math.log(2)));
            mMapView.setZoom(level);
        }

    }

    /**
     * Marks the device position with mMarker and draws the default search circle around it: 10 km
     * for guests, ConfigurationSetting.MapDefaultRadius when logged in. Unlike addCircleOnMap, it
     * leaves the zoom alone.
     */
    private void addCustomCircleOnMap() {
        int marker_radius = 10;
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            marker_radius = (int) ConfigurationSetting.MapDefaultRadius;
        }
        Polygon circle = new Polygon(MapMyIndiaActivity.this);
        GeoPoint geoPoint = new GeoPoint(getCurrentLocation.getLatitude(), getCurrentLocation.getLongitude());


        // mMarker is replaced here. Later uses of the field, such as closing its info window in
        // dispatchTouchEvent, then refer to this location marker.
        mMarker = new Marker(mMapView);
        mMarker.setPosition(geoPoint);
        //set icon
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            mMarker.setIcon(getResources().getDrawable(2131231182));
        } else {
            mMarker.setIcon(getResources().getDrawable(2131231265));
        }
        mMapView.getOverlays().add(mMarker);

        // Converts kilometres to metres; for example, the guest default of 10 becomes 10000.
        circle.setPoints(Polygon.pointsAsCircle(geoPoint, (marker_radius * 1000)));
        circle.setStrokeWidth((float) 0.00);
        circle.setStrokeColor(0x80006622);
        circle.setFillColor(0x5680FFAA);
        mMapView.getOverlays().add(circle);

    }

    UserLocationOverlay mLocationOverlay;

    Marker mMarker;

    private static String deviceLat;
    private static String deviceLong;
    ChargingStationInfoModel chargingStationInfoModel;
    boolean hadLatlong = true;

    private void clearFilterCheckBox() {

    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF first turns
     * a signed byte into 0 to 255, so byte -1 gives FF and byte 10 gives 0A. The output is always
     * twice the input length, and an empty array gives an empty string.
     */
    private static String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Drops every filter and reloads around the device. The IDs are cleared with the overlays so
     * every station gets a new marker. counter 0 makes the map re-centre, and fromOtherActivity
     * false returns to normal mode before the request starts. filterModel is replaced after the
     * request is queued; the request itself does not read it.
     */
    private void clearFilters() {
        vehicleList.clear();
        chargingStationType.clear();
        counter = 0;
        clearOverlays();
        mChargingStationIDs.clear();
        fromOtherActivity = false;
        getChargingStation(40);
        filterModel = new FilterDataModel();
    }

    /**
     * Reloads around the current map centre after a zoom. It sends the same ActionID 38 request as
     * getChargingStation, with the radius string from oneSecondScheduler in FilterKey. Overlays
     * and IDs are not cleared, so only stations new to mChargingStationIDs get markers.
     * progressLoader is hidden again by getChargingLocations' onSuccess or onError.
     */
    private void loadChargingStationOnDrag(double latitude, double longitude, String filterKey) {

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 38);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("FilterKey", filterKey);
        requestParams.addProperty(Constants.Latitude, latitude);
        requestParams.addProperty(Constants.Longitude, longitude);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        // Guests send 0 for both CreatedBy and MasterRoleID; every station request in this class
        // follows the same rule.
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
            requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
        } else {
            requestParams.addProperty("CreatedBy", 0);
            requestParams.addProperty("MasterRoleID", 0);
        }

        progressLoader.setVisibility(View.VISIBLE);
        getChargingLocations(requestParams);
    }

    /**
     * Posts one check for 650 ms after a zoom event. Every zoom event posts its own check; the 500
     * ms gap against hitTime lets only spaced-out checks do any work.
     */
    private void oneSecondScheduler() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!fromOtherActivity) {
                    try {
                        nowTime = System.currentTimeMillis();
                        // hitTime is refreshed inside this block, so another check within 500 ms
                        // is skipped.
                        if (nowTime - hitTime > 500) {

                            GeoPoint geoPoint = mMapView.getMapCenter();

                            String mapRadiusStr = "";

                            // Approximate visible radius: 22000 divided, as integers, by 2 to the
                            // power of the zoom, then doubled. At zoom 10, 22000 / 1024 = 21, sent
                            // as 42. At zoom 3, 22000 / 8 = 2750, doubled to 5500 and then capped
                            // to 5000. At zoom 15 or more, the division gives 0, which is sent as
                            // 1.
                            int mapRadius = 22000 / (int) (Math.pow(2, mMapView.getZoomLevel()));
                            mapRadiusStr = mapRadius * 2 + "";
                            hitTime = System.currentTimeMillis();

                            // counter must already be 1, so the first check after a reset only
                            // arms the reload. dispatchCounter 1 means a touch has ended since the
                            // last reload; setting it to 2 afterwards means a programmatic zoom
                            // with no further touch cannot reload again.
                            if (counter == 1 && dispatchCounter == 1) {
                                if (Integer.parseInt(mapRadiusStr) > 3000) {
                                    mapRadiusStr = "5000";
                                } else if (Integer.parseInt(mapRadiusStr) == 0) {
                                    mapRadiusStr = "1";
                                }
                                loadChargingStationOnDrag(geoPoint.getLatitude(), geoPoint.getLongitude(), mapRadiusStr);
                                dispatchCounter = 2;
                            }
                            // Set after the first check that passes the time gap. It also stops
                            // getChargingLocations from re-centring the map on later reloads.
                            counter = 1;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 650);
    }

    /**
     * Great-circle distance by the spherical law of cosines. The central angle in degrees times 60
     * gives nautical miles, times 1.1515 gives statute miles, and times 1.609344 gives kilometres.
     * One degree of arc therefore comes out near 111.2 km.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        // For two identical points, rounding can leave the sum a hair above 1, so it is capped at
        // 1 before Math.acos, which would otherwise return NaN.
        double dist = Math.acos(Math.min(1.0, Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta))));

        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344; //for KM
        return (dist);
    }

    /**
     * Degrees to radians; 180 becomes pi.
     */
    private double deg2rad(double degree) {
        return (degree * Math.PI / 180);


    }

    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Loads the list sorted by distance around getCurrentLocation. The whole request is built and
     * started inside the Runnable passed to checkInternet.
     */
    private void loadCSList() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // Radius in km: 3000 when the distance sort is already active (the
                // allStationButton path), the configured default when logged in, otherwise 10.
                double searchRadius;
                if (listDistance) {
                    searchRadius = 3000;
                } else if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                    searchRadius = ConfigurationSetting.MapDefaultRadius;
                } else {
                    searchRadius = 10;
                }
                CommonFilterModel filter = new CommonFilterModel();
                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                    filter.setCreatedBy(Long.parseLong((PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID())));
                    filter.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId()));
                } else {
                    filter.setCreatedBy(0L);
                    filter.setMasterRoleID(0);
                }
                filter.setStatusID(1);
                filter.setActionID(38);
                filter.setOrganizationId(Long.parseLong((PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId())));
                filter.setCategoryId(4);
                filter.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
                filter.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
                filter.setFilterKey("");
                filter.setRadius("" + searchRadius);

                listLoader.setVisibility(View.VISIBLE);

                // Copied into a local variable that is never reassigned, because searchRadius is
                // assigned in branches and the handler below needs an effectively final value for
                // its toast.
                double finalSearchRadius = searchRadius;
                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        Response<List<ChargingStationInfoModel>> responseData = EVSPSingleton.getRestApi().ChargingStationSortByDistance(filter).execute();
                        List<ChargingStationInfoModel> sortByRatingList = responseData.body();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        return responseData;
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> result) {
                        if (result.code() == Constants.RESULT_OK) {
                            final List<ChargingStationInfoModel> chargingStationInfoModels = result.body();
                            try {
                                stationList = chargingStationInfoModels;
                                initViews(chargingStationInfoModels);
                                listLoader.setVisibility(View.GONE);
                                if (chargingStationInfoModels.size() <= 0) {
                                    if (finalSearchRadius == 3000) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));
                                    } else {
                                        EVSPSingleton.getInstance().showToast("There is no charging station in your " + finalSearchRadius + "km radius.");

                                    }
                                }
                                // Records which station types appear in the result. The flags are
                                // only switched on here; the collapse callback resets them.
                                for (int count = 0; chargingStationInfoModels.size() > count; count++) {
                                    if (chargingStationInfoModels.get(count).getStationTypeId() == ChargingStationType.Public) {
                                        isPublic = true;
                                    } else if (chargingStationInfoModels.get(count).getStationTypeId() == ChargingStationType.Captive) {
                                        isCaptive = true;
                                    } else if (chargingStationInfoModels.get(count).getStationTypeId() == ChargingStationType.Community) {
                                        isCommunity = true;
                                    }
                                }
                                allStationList = chargingStationInfoModels;
                                setFilterCheckBox();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Unauthorized and every other non-OK status both toast the HTTP code
                            // followed by the message.
                            if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast("" + result.code() + " " + result.message());
                            } else {
                                EVSPSingleton.getInstance().showToast("" + result.code() + " " + result.message());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends a Share entry to the shared navMenuItems list and redraws the drawer.
     */
    private void addPreferencesMenu() {
        NavMenuItemModel navMenuItemModel = new NavMenuItemModel();
        navMenuItemModel.setId(R.drawable.share_side_icon);
        navMenuItemModel.setImageName("Share");
        navMenuItems.add(navMenuItemModel);

        sliderMenuItemAdapter.notifyDataSetChanged();
    }

    /**
     * True only when both fine and coarse location are granted. If either is missing, startStep2
     * and the offline prompt go to requestPermissions.
     */
    private boolean checkPermissions() {
        int permissionState = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED && permissionState1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Wraps the drawable for tinting and applies the colour with SRC_IN, so the colour replaces
     * the drawable's own colours but keeps its transparency. The returned wrapper is the object
     * that carries the tint.
     */
    public static Drawable getTintedDrawable(Context context, Drawable inputDrawable, int color) {
        final Drawable outputDrawable = DrawableCompat.wrap(inputDrawable);
        DrawableCompat.setTint(outputDrawable, color);
        DrawableCompat.setTintMode(outputDrawable, PorterDuff.Mode.SRC_IN);
        return outputDrawable;
    }

    /**
     * Renders the shared custom marker view into a bitmap. color is a drawable resource used as
     * the marker background, textID is the code printed on it, and textIDcolor is a colour string
     * for Color.parseColor. An empty colour string keeps black text; a string that cannot be
     * parsed throws.
     */
    private Bitmap getMarkerBitmapFromView(View view, int color, String textID, String textIDcolor) {
        int textColor = Color.parseColor("#000000");
        if (textIDcolor.length() > 0) {
            textColor = Color.parseColor(textIDcolor);
        }

        mMarkerViewLayout.setBackground(getResources().getDrawable(color));
        btry_count.setText(textID);
        btry_count.setTextColor(textColor);
        // The view is not attached to any window, so it is measured with UNSPECIFIED specs to take
        // its natural size, then laid out at the origin. Without this its width and height would
        // be 0, and Bitmap.createBitmap rejects a zero size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // ARGB_8888 keeps the transparent parts of the marker layout. The background drawable is
        // drawn first and the view on top of it.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view
                .getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Inflates the shared marker layout once and caches its two child views. onCreate calls this
     * before any station load, so getMarkerBitmapFromView always has a view to draw.
     */
    private void initViews() {
        mCustomMarkerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.custom_marker, null);
        mMarkerViewLayout = (FrameLayout) mCustomMarkerView.findViewById(R.id.mMarkerViewLayout);
        btry_count = (TextView) mCustomMarkerView.findViewById(R.id.btry_count);
    }

    /**
     * Builds a new adapter for bottomSheetList on every call instead of refreshing the old one.
     * Sort buttons call it with an empty list to blank the list while a request runs. Request
     * callbacks use postRefresh instead when an adapter already exists.
     */
    private void initViews(List<ChargingStationInfoModel> chargingStationInfoModelList) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.bottomSheetList);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // create an Object for Adapter
        mChargingStationListadapter = new ChargingStationListAdapter(this, clickOnShowAllStation, chargingStationInfoModelList, new ChargingStationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChargingStationInfoModel chargingStationInfoModel) {


                try {
                    Intent intent;
                    // A non-empty party id opens ChargingStationInfoOCPI, otherwise
                    // ChargingStationInfo; the tapped model goes along as the stationInfo extra. A
                    // null party id throws, the exception is caught, and the tap does nothing.
                    if (chargingStationInfoModel.getPartyId().length() > 0) {
                        intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfoOCPI.class);
                    } else {
                        intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfo.class);
                    }
                    intent.putExtra("stationInfo", chargingStationInfoModel);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.setAdapter(mChargingStationListadapter);

    }

    /**
     * Offline prompt. Its Refresh button runs startStep2 again with this dialog. If the device is
     * still offline a new prompt appears; once online, the permission check follows.
     */
    private void promptInternetConnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.title_alert_no_intenet);
        builder.setMessage(R.string.msg_alert_no_internet);

        String positiveText = getString(R.string.btn_label_refresh);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (startStep2(dialog)) {

                            if (checkPermissions()) {
                                startStep3();
                            } else if (!checkPermissions()) {
                                requestPermissions();
                            }
                        }

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Requests fine and coarse location. When the system reports that the user denied before, a
     * snackbar with the rationale appears first, and the request goes out only when its OK action
     * is tapped.
     */
    private void requestPermissions() {
        final boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (shouldProvideRationale) {
            Log.i("", "Displaying permission rationale to provide additional context.");

            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hadLatlong = false;
                            // Both paths use REQUEST_PERMISSIONS_REQUEST_CODE, so one permission result handler
                            // covers them. Clearing hadLatlong marks the location as not yet
                            // known.
                            ActivityCompat.requestPermissions(MapMyIndiaActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    });

        } else {
            Log.i(TAG, "Requesting permission");

            ActivityCompat.requestPermissions(MapMyIndiaActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Registers the push token with the server. If no token is stored yet, one is first taken from
     * FirebaseInstanceId and saved.
     */
    private void sendRegistrationToServer() {

        if (PrefrenencesManager.getInstance(getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            PrefrenencesManager.getInstance(getApplicationContext()).setDeviceToken(refreshedToken);
        }


        final JsonObject params = new JsonObject();
        params.addProperty("DeviceToken", PrefrenencesManager.getInstance(this).getDeviceToken());
        params.addProperty("OrganizationID", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("Platform", "Android");
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID());

        // A positive integer reply marks the token as sent, which stops onResume and the Charging
        // Stations menu entry from sending it again. A zero or negative reply leaves it unsent, so
        // the next resume tries again.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().sendDeviceTokenToServer(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                if (response != null) {

                    if (response.code() == Constants.RESULT_OK) {

                        JsonPrimitive currentResponse = response.body();
                        try {
                            if (currentResponse.getAsInt() > 0) {
                                // The sent flag is set only when a token is actually stored, so an
                                // empty token keeps being retried.
                                if (!PrefrenencesManager.getInstance(getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
                                    PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setDeviceTokenSentToServer(true);
                                }
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    private void setFilterCheckBox() {

    }

    /**
     * Rebuilds the list from allStationList, keeping stations whose type is selected. Each station
     * has a single type id, so it is added at most once and the server order is kept. With all
     * three choices off, the list becomes empty.
     */
    private void setListData() {
        boolean Public = isPublicSelected;
        boolean Captive = isCaptiveSelected;
        boolean Community = isCommunitySelected;
        List<ChargingStationInfoModel> stationList = new ArrayList<>();
        for (int i = 0; i < allStationList.size(); i++) {


            if (Public && allStationList.get(i).getStationTypeId() == ChargingStationType.Public) {
                stationList.add(allStationList.get(i));
            }

            if (Captive && allStationList.get(i).getStationTypeId() == ChargingStationType.Captive) {
                stationList.add(allStationList.get(i));
            }

            if (Community && allStationList.get(i).getStationTypeId() == ChargingStationType.Community) {
                stationList.add(allStationList.get(i));
            }

        }
        // An existing adapter is refreshed and a collapsed sheet is expanded to show the result;
        // without an adapter, a new one is built.
        if (mChargingStationListadapter != null) {
            mChargingStationListadapter.postRefresh(stationList);
            if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else {
            initViews(stationList);
        }


    }

    /**
     * Shows the role row and switch button for dual-role users and labels the current role from
     * getIsEndUser. It then reloads role permissions so the drawer menu matches the role.
     */
    private void setRoleSwitchCase() {
        userRoleLL.setVisibility(View.VISIBLE);
        switchRole.setVisibility(View.VISIBLE);
        if (PrefrenencesManager.getInstance(context).getIsEndUser()) {
            userRole.setText(getResources().getString(R.string.end_user));
        } else {
            userRole.setText(getResources().getString(R.string.corporate_user));
        }
        getMobileRolePermission();

    }

    /**
     * Modal variant of the station summary, using route_station_info_bottom_sheet. Its Details
     * button opens the same info screens as the list and the persistent sheet.
     */
    private void showBottomSheetDialog(ChargingStationInfoModel station) {
        bottomSheetDialog = new BottomSheetDialog(MapMyIndiaActivity.this);

        // inflating bottom sheet from xml
        bottomSheetDialog.setContentView(R.layout.route_station_info_bottom_sheet);

        // now associate views to manage clicks
        final RelativeLayout bottomSheet = bottomSheetDialog.findViewById(R.id.bottomSheet);

        final TextView addChargingStop = bottomSheetDialog.findViewById(R.id.add_charging_stop);
        final ImageView chargingLogo = bottomSheetDialog.findViewById(R.id.chargingInfoLogoImg);
        final ImageView cancelImg = bottomSheetDialog.findViewById(R.id.cancelImg);
        final TextView logoName = bottomSheetDialog.findViewById(R.id.logoName);
        final TextView stationName = bottomSheetDialog.findViewById(R.id.StationName);
        final TextView lastUseTime = bottomSheetDialog.findViewById(R.id.lastUseTime);
        final TextView reviewCount = bottomSheetDialog.findViewById(R.id.reviewCount);
        RatingBar ratingBar = bottomSheetDialog.findViewById(R.id.Chargin_Station_info_Ratings);
        addChargingStop.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);
        addChargingStop.setText("Details");
        stationName.setText(station.getChargingStationName());
        logoName.setText(station.getChargingStationName());
        // The review count is written only when present; otherwise the layout's text stays.
        if (station.getStationReview().getReviewsCount() != null)
            reviewCount.setText("" + station.getStationReview().getReviewsCount());
        try {
            // Ratings are rounded down to the nearest half star: 3.7 has fraction 0.7, above 0.5,
            // so it shows 3.5. 3.3 shows 3.3 unchanged and 4.0 shows 4. Any parse error skips both
            // the rating and the last-use text.
            double myRate = Float.parseFloat(String.valueOf(station.getStationReview().getReviewPoint()));
            double truncated = myRate - Math.floor(myRate);
            double standardizedRate = (int) myRate + ((truncated > 0.5) ? 0.5 : truncated);
            ratingBar.setRating(Float.parseFloat("" + standardizedRate));
            // The last-charging text is split at its first space into a date part and a time part.
            // The second part keeps its leading space. Text without a space makes indexOf return
            // -1, so substring throws and the exception is caught.
            if (station.getLastCharging() != null) {
                lastUseTime.setText("Last used: " + station.getLastCharging().substring(0, station.getLastCharging().indexOf(" ")) +
                        " at " + station.getLastCharging().substring(station.getLastCharging().indexOf(" ")));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        // The logo URL is the station's website URL, or the stored website URL when the station
        // has none, followed by the logo path. A null logo path loads the bundled logo instead.
        // Both requests bypass Picasso's memory and network caches, so the image is fetched every
        // time the sheet is shown.
        String imageUrl = ((station.getWebSiteUrl() == null) ? PrefrenencesManager.getInstance(this).getWebSiteUrl() : station.getWebSiteUrl()) + station.getLogoPath_CS();
        RequestCreator requestCreator = (station.getLogoPath_CS() == null) ?
                Picasso.with(this)
                        .load(R.drawable.electreefi_logo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.electreefi_logo) :
                Picasso.with(this)
                        .load(imageUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE);
        requestCreator.into(chargingLogo);
        addChargingStop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        if (station.getPartyId().length() > 0) {
                            intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfoOCPI.class);
                        } else {
                            intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfo.class);
                        }
                        intent.putExtra("stationInfo", station);
                        startActivity(intent);
                    }
                }
        );
        // Tapping outside the sheet dismisses it.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
    }

    /**
     * Indefinite snackbar on the activity's content view. It stays until its action is tapped or
     * another snackbar replaces it.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content), getString(mainTextStringId), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    /**
     * Appends a Wallet entry whose right-hand text is the stored balance; the caller must notify
     * the adapter.
     */
    private void showWallet() {
        NavMenuItemModel wallet = new NavMenuItemModel();
        wallet.setId((R.drawable.wallet));
        wallet.setImageResourceName("");
        wallet.setImageName(Constants.wallet);
        wallet.setRightItem(PrefrenencesManager.getInstance(this).getBalance());
        navMenuItems.add(wallet);
    }

    /**
     * Passes the ShowWallet setting to the adapter, which adds the wallet entry or not.
     */
    private void showWalletInMenu() {

        Boolean showWallet = ConfigurationSetting.ShowWallet;
        sliderMenuItemAdapter.addWalletToMenu(showWallet);
    }

    /**
     * First of three startup steps run from onResume. Play Services must be available; then
     * startStep2 checks the network and permissions, and startStep3 records that the service was
     * started.
     */
    private void startStep1() {
        if (isGooglePlayServicesAvailable()) {
            startStep2(null);
        } else {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_google_playservice_available));
        }
    }

    /**
     * Returns false and shows the offline prompt when there is no connected network. Otherwise it
     * closes the prompt that called it, if there is one, and either requests location permission
     * or goes on to startStep3, returning true.
     */
    private Boolean startStep2(final DialogInterface dialog) {

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork == null || activeNetwork.isConnected() == false) {
            promptInternetConnect();
            return false;
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        if (!checkPermissions()) {
            requestPermissions();
        } else {
            startStep3();
        }

        return true;
    }

    /**
     * The body runs only once per activity instance; onDestroy resets the flag.
     */
    private void startStep3() {
        if (!mAlreadyStartedService) {
            mAlreadyStartedService = true;

        }

    }

    /**
     * Loads the list sorted by average price with ActionID 37. The sheet is expanded and the
     * loader shown before the request. GetCurrentLocation is created if missing, because the
     * request needs coordinates.
     */
    public void ChargingStationSortByAveragePrice() {


        EVSPSingleton.getRestApi().checkInternet(MapMyIndiaActivity.this, new Runnable() {
            @Override
            public void run() {

                // 3000 km when the price sort is already active (the allStationButton path), else
                // the logged-in default, else 10.
                final double lastCSPerRadius = (listPrice) ? 3000 :
                        (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ?
                                ConfigurationSetting.MapDefaultRadius : 10;
                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                listLoader.setVisibility(View.VISIBLE);

                if (getCurrentLocation == null)
                    getCurrentLocation = new GetCurrentLocation(MapMyIndiaActivity.this);

                CommonFilterModel commonFilterModel = new CommonFilterModel();
                int roleId;
                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                    commonFilterModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
                    roleId = Integer.parseInt(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
                } else {
                    commonFilterModel.setCreatedBy((long) 0);
                    roleId = 0;
                }

                commonFilterModel.setMasterRoleID(roleId);
                commonFilterModel.setStatusID(1);
                commonFilterModel.setActionID(37);
                commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));
                commonFilterModel.setCategoryId(4);
                commonFilterModel.setMyLatitude("" + getCurrentLocation.getLatitude());
                commonFilterModel.setMyLongitude("" + getCurrentLocation.getLongitude());
                commonFilterModel.setFilterKey("");
                commonFilterModel.setRadius("" + lastCSPerRadius);

                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception e) {

                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {

                        return EVSPSingleton.getRestApi().ChargingStationSortByAveragePrice(commonFilterModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> response) {

                        // An OK result refreshes or creates the adapter, toasts when empty, marks
                        // the station types present and replaces allStationList. Non-OK codes
                        // toast the code and message, and a null response toasts a generic retry
                        // message.
                        if (response != null) {

                            try {
                                if (response.code() == Constants.RESULT_OK) {

                                    List<ChargingStationInfoModel> chargingStationInfoModels = response.body();
                                    listLoader.setVisibility(View.GONE);
                                    if (mChargingStationListadapter != null) {
                                        mChargingStationListadapter.postRefresh(chargingStationInfoModels);
                                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        }
                                    } else {
                                        initViews(chargingStationInfoModels);
                                    }


                                    if (chargingStationInfoModels.size() <= 0) {
                                        if (lastCSPerRadius == 3000) {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));
                                        } else {
                                            EVSPSingleton.getInstance().showToast("There is no charging station in your " + lastCSPerRadius + "km radius.");
                                        }
                                    }

                                    for (int i = 0; chargingStationInfoModels.size() > i; i++) {
                                        if (chargingStationInfoModels.get(i).getStationTypeId() == ChargingStationType.Public) {
                                            isPublic = true;
                                        } else if (chargingStationInfoModels.get(i).getStationTypeId() == ChargingStationType.Captive) {
                                            isCaptive = true;
                                        } else if (chargingStationInfoModels.get(i).getStationTypeId() == ChargingStationType.Community) {
                                            isCommunity = true;
                                        }
                                    }

                                    allStationList = chargingStationInfoModels;
                                    setFilterCheckBox();

                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }

                    }
                });
            }
        });
    }

    /**
     * Fetches the user's preferences with ActionID 2 and copies them into the static
     * ConfigurationSetting, then chains getUserInfoById. onResume calls it on every return while
     * logged in.
     */
    public void LoadUserPreferences() {

        EVSPSingleton.getRestApi().checkInternet(MapMyIndiaActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 2);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
                BackgroundWorker.createWithTitleRes(MapMyIndiaActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().LoadUserPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> response) {

                        try {
                            if (response != null) {

                                if (response.code() == Constants.RESULT_OK) {

                                    userPreferencesModel = response.body();
                                    showThirdParty = userPreferencesModel.isThirdPartyStationVisibility();

                                    userPreferencesModel.getMapRadius();
                                    // Numeric settings are copied only when the server value is
                                    // positive, so 0 or a negative value keeps the current
                                    // setting. The boolean preferences below are always
                                    // overwritten.
                                    if (userPreferencesModel.getDistanceBeforeLastPoint() > 0){
                                        ConfigurationSetting.DistanceBeforeLastPoint = userPreferencesModel.getDistanceBeforeLastPoint();
                                    }
                                    if (userPreferencesModel.getDistanceFromCSShown() > 0){
                                        ConfigurationSetting.DistanceFromCSShown = userPreferencesModel.getDistanceFromCSShown();
                                    }
                                    if (userPreferencesModel.getBookingTime() > 0){
                                        ConfigurationSetting.BookingTime = userPreferencesModel.getBookingTime();
                                    }
                                    ConfigurationSetting.CSVisibilityPreference = userPreferencesModel.isCSVisibilityPreference();
                                    ConfigurationSetting.NotificationPreference = userPreferencesModel.isNotificationPreference();
                                    ConfigurationSetting.LanguagePreference = userPreferencesModel.isLanguagePreference();
                                    ConfigurationSetting.VoiceNotificationPreference = userPreferencesModel.isVoiceNotificationPreference();
                                    ConfigurationSetting.LocationPreference = userPreferencesModel.isLocationPreference();
                                    ConfigurationSetting.BookingPreference = userPreferencesModel.isBookingPreference();
                                    ConfigurationSetting.RoutePlannerPreference = userPreferencesModel.isRoutePlannerPreference();
                                    // Chained here so the profile refreshes only after preferences
                                    // loaded successfully.
                                    getUserInfoById();


                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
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
     * Fits the map to a single point when one is given; a null location passes an empty list to
     * setBounds.
     */
    public void addOverLays(LatLng location) {
        ArrayList<GeoPoint> markerPoints = new ArrayList<>();
        if (location != null) {
            markerPoints.add(new GeoPoint(location.latitude, location.longitude));
        }
        mMapView.postInvalidate();
        mMapView.setBounds(markerPoints);
    }

    /**
     * Removes every overlay, not only station markers but also the location marker and the search
     * circle.
     */
    public void clearOverlays() {
        mMapView.getOverlays().clear();
    }

    /**
     * The base context is wrapped with the stored locale before super, so every resource this
     * activity loads uses the chosen language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Context context = EVSPSingleton.prefrenencesManager.setLocale(newBase);
        super.attachBaseContext(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Whenever some view holds focus, every touch closes the info window of mMarker, the most
        // recently created marker.
        View view = getCurrentFocus();
        if (view != null && mMarker != null) {
            mMarker.closeInfoWindow();
        }

        // Only ACTION_UP is stored; its value 1 is what oneSecondScheduler waits for.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            dispatchCounter = ev.getAction();
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Full station load around the device. The filter flag and the clear-filter button are reset
     * first. Every caller in this class passes 40 as filterKey.
     */
    public void getChargingStation(int filterKey) {
        ConfigurationSetting.isFilterApplied = false;
        clearFilter.setVisibility(View.GONE);
        // Without a location, the settings dialog opens and refreshLatLng makes onResume retry
        // later. With one, an ActionID 38 request goes to getChargingLocations.
        if (!getCurrentLocation.isLocationAvailable()) {
            refreshLatLng = true;
            getCurrentLocation.showLocationSettingsDialog(this);
        } else {
            JsonObject params = new JsonObject();
            params.addProperty("ActionID", 38);
            params.addProperty("StatusID", 1);
            params.addProperty("FilterKey", filterKey);
            params.addProperty(Constants.Latitude, getCurrentLocation.getLatitude());
            params.addProperty(Constants.Longitude, getCurrentLocation.getLongitude());
            params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
            } else {
                params.addProperty("CreatedBy", 0);
                params.addProperty("MasterRoleID", 0);
            }
            getChargingLocations(params);
        }
    }

    /**
     * Fetches application settings for the organisation and its code. The availability flag stays
     * false until an OK response arrives.
     */
    public void getConfigurationSetting() {
        isConfigurationSettionsAvailable = false;
        JsonObject params = new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("FilterKey", PrefrenencesManager.getInstance(this).getOrganizationCode());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<ApplicationSettingsModel>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

            }

            @Override
            public Response<ApplicationSettingsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConfigurationSetting(params).execute();
            }

            @Override
            public void onSuccess(Response<ApplicationSettingsModel> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            ApplicationSettingsModel applicationSettingsList = result.body();
                            // The settings are stored in preferences and in the singleton before
                            // anything reads them, and CSK28 becomes the stored map API choice.
                            EVSPSingleton.getInstance().storeConfigSettingInPrefrences(MapMyIndiaActivity.this, applicationSettingsList);
                            isConfigurationSettionsAvailable = true;
                            EVSPSingleton.getInstance().setConfigurationSettings(applicationSettingsList);
                            PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setMapApi(applicationSettingsList.getCSK28());
                            // When Constants.isGoogleMap is true, this screen finishes and
                            // MapsActivity takes over; otherwise logged-in users reload their role
                            // permissions.
                            if (Constants.isGoogleMap == false) {
                                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                                    getMobileRolePermission();


                                }
                            } else {
                                Intent mInten = new Intent(MapMyIndiaActivity.this, MapsActivity.class);
                                finish();
                                startActivity(mInten);

                            }
                        } else {
                            if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());


                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                            }
                        }

                    }
                    // Reached for every response, OK or not, unless an exception was thrown above.
                    // A value of 1 checks the user's last transaction for an unpaid charge.
                    if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                        EVSPSingleton.lastTransactionDetailsByUser(MapMyIndiaActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads menu permissions for the stored role. Errors are only printed, with no toast.
     */
    public void getMobileRolePermission() {
        JsonObject params = new JsonObject();
        params.addProperty("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        params.addProperty("ActionID", 2);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<MobileOrganizationRolePermission>>>() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
            }

            @Override
            public Response<List<MobileOrganizationRolePermission>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getMobileOrganizationRolePermission(params).execute();
            }

            @Override
            public void onSuccess(Response<List<MobileOrganizationRolePermission>> result) {

                // On OK, a non-null list is stored and then setSideMenuList rebuilds the drawer. A
                // null body reaches setSideMenuList, which throws before touching the menu; the
                // exception is caught and the menu stays as it was.
                if (result.code() == Constants.RESULT_OK) {
                    try {
                        if (result.body() != null) {
                            EVSPSingleton.getInstance().storeRolePermission(MapMyIndiaActivity.this, result.body());
                        }
                        setSideMenuList(result.body());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                }
            }
        });
    }

    /**
     * Sends a station request and draws the results as markers. The marker work is posted to the
     * UI thread from doInBackground as soon as the body arrives; onSuccess afterwards only shows
     * status toasts and hides the loaders.
     */
    public void getChargingLocations(JsonObject params) {
        EVSPSingleton.getRestApi().checkInternet(MapMyIndiaActivity.this, new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        progressLoader.setVisibility(View.GONE);
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        Response<List<ChargingStationInfoModel>> Response = EVSPSingleton.getRestApi().MapGeoLocationGetByPreferences(params).execute();
                        final List<ChargingStationInfoModel> list = Response.body();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any open drawer is closed before the markers appear.
                                drawer.closeDrawers();
                                if (list != null) {
                                    ArrayList<GeoPoint> markerPoints = new ArrayList<>();
                                    // One tooltip InfoWindow, with its title hidden and a white
                                    // background, is shared by every marker added in this batch.
                                    final InfoWindow infoWindow = new InfoWindow(R.layout.tooltip, mMapView);
                                    infoWindow.getView().findViewById(R.id.tooltip_title).setVisibility(View.GONE);
                                    infoWindow.setBackgroundColor(getResources().getColor(R.color.white));
                                    // Only the first load after a reset centres and zooms on the
                                    // device and draws the search circle; zoom-driven reloads keep
                                    // the user's view.
                                    if (counter == 0) {
                                        locationAndZoomLevel();
                                    }

                                    // Station IDs persist across calls until a reload clears
                                    // them with the overlays, so each station gets at most one
                                    // marker. clearOverlays does not reset the IDs.
                                    for (ChargingStationInfoModel station : list) {
                                        // Skip stations that already have a marker on the map
                                        boolean isAlreadyHadStation = false;
                                        // Linear scan of the known IDs; for n stations in the
                                        // response and m known IDs, this costs up to n times m
                                        // comparisons.
                                        for (int id : mChargingStationIDs) {
                                            if (id == station.getChargingStationId()) {
                                                isAlreadyHadStation = true;
                                                break;
                                            }
                                        }

                                        if (!isAlreadyHadStation) {
                                            try {
                                                mChargingStationIDs.add(station.getChargingStationId());
                                                mMarker = new Marker(mMapView);
                                                mMarker.setTitle(station.getChargingStationName());
                                                mMarker.setPosition(station.getGeoPoint());
                                                Drawable drawable;
                                                // Icon choice: Black and Mobilane themes use the
                                                // station's black marker drawable. Other themes use
                                                // a bitmap rendered from the shared custom view when
                                                // the station has a marker code, and a plain
                                                // coloured drawable when the code is empty.
                                                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                                                    drawable = getResources().getDrawable(station.showBlckMarkerOnMap());
                                                    mMarker.setIcon(drawable);
                                                } else {
                                                    if (station.getMarkerCode().length() > 0) {
                                                        drawable = new BitmapDrawable(getResources(), getMarkerBitmapFromView(mCustomMarkerView, station.showMapHollowMarkerColor(), station.getMarkerCode(), station.getMarkerColor()));
                                                        mMarker.setIcon(drawable);

                                                    } else {
                                                        drawable = getResources().getDrawable(station.showMapMarkerColor());
                                                        mMarker.setIcon(drawable);
                                                    }
                                                }
                                                // The related object lets onMarkerClick recover the
                                                // station, and the click listener routes every
                                                // station marker to this activity.
                                                mMarker.setInfoWindow(infoWindow);
                                                mMarker.setRelatedObject(station);
                                                mMapView.getOverlays().add(mMarker);
                                                markerPoints.add(station.getGeoPoint());
                                                mMarker.setOnMarkerClickListener(MapMyIndiaActivity.this);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    mMapView.invalidate();
                                }
                            }
                        });

                        return Response;
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> result) {

                        // The markers were already handled in doInBackground, so an OK code needs
                        // nothing more here. Only Unauthorized gets a toast; other error codes
                        // stay silent.
                        if (result.code() == Constants.RESULT_OK) {
                            List<ChargingStationInfoModel> response = result.body();
                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                        }
                        try {
                            // The blocking ProgressDialog shown by a full reload is dismissed here
                            // and in onError.
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        progressLoader.setVisibility(View.GONE);
                    }


                });
            }
        });
    }

    /**
     * HMAC-SHA512 of the UTF-8 message under the UTF-8 key. The 64-byte MAC is returned as 128
     * uppercase hex characters. Any failure, such as a key the provider rejects, returns null.
     */
    public String generateHash(String key, String message) {
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA512");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HmacSHA512");
            mac.init(secretKeySpec);
            byte[] messageByte = message.getBytes("UTF-8");
            byte[] messageMAC = mac.doFinal(messageByte);
            return bytesToHex(messageMAC);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Loads the favourites list with ActionID 6 and FavouriteCount 1. The radius is 3000 km when
     * the favourites sort is already active, else the logged-in default or 10.
     */
    public void filterbyother() {
        EVSPSingleton.getRestApi().checkInternet(MapMyIndiaActivity.this, new Runnable() {
            @Override
            public void run() {
                final CommonFilterModel filter = new CommonFilterModel();
                double distance = 0;
                if (listOfFavouraties) {
                    distance = 3000.0;
                } else {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        distance = ConfigurationSetting.MapDefaultRadius;
                    } else {
                        distance = 10;
                    }

                }
                filter.setActionID(6);
                filter.setCategoryId(4);
                filter.setConnectors("");
                filter.setStatusID(1);
                filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));
                filter.setFilterKey("");
                filter.setFavouriteCount(1);
                filter.setApp(true);
                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                    filter.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
                    filter.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId()));

                } else {
                    filter.setCreatedBy(0L);
                    filter.setMasterRoleID(0);
                }
                // Own and search coordinates come from the GPS tracker when it has a location,
                // otherwise from getCurrentLocation.
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                        filter.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        filter.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                        filter.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        filter.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                    }
                } else {
                    filter.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
                    filter.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
                    filter.setLatitude(String.valueOf(getCurrentLocation.getLatitude()));
                    filter.setLongitude(String.valueOf(getCurrentLocation.getLongitude()));
                }

                filter.setRadius(String.valueOf(distance));
                filter.setVehicleTypesList("");

                // filterModel's position is filled only once, from the GPS tracker, once that
                // tracker has a location.
                if (filterModel.getLatitude() == null && EVSPSingleton.getGpsTracker().getLocation() != null) {
                    filterModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                }

                for (String type : vehicleList) {
                    type.equalsIgnoreCase("0");
                }

                for (String type : chargingStationType) {
                    type.equalsIgnoreCase("0");
                }


                // All three registration types, vehicle 0 and an empty vehicle type list are
                // always sent, so the current filter's choices do not narrow this request.
                filter.setRegisteredAsList("1,2,3");
                filter.setVehicleId(0);
                final double finalDistance = distance;
                BackgroundWorker.createWithTitleRes(MapMyIndiaActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(filter).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> result) {
                        if (result != null) {
                            try {
                                if (result.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> filterChargingStationList = result.body();
                                    listLoader.setVisibility(View.GONE);
                                    if (mChargingStationListadapter != null) {
                                        mChargingStationListadapter.postRefresh(filterChargingStationList);
                                        // A collapsed sheet is opened to show the results.
                                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        }
                                    } else {
                                        initViews(filterChargingStationList);
                                    }
                                    if (filterChargingStationList.size() <= 0) {
                                        if (finalDistance == 3000) {

                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));

                                        } else {
                                            EVSPSingleton.getInstance().showToast("There is no charging station in your " + finalDistance + "km radius.");
                                        }
                                    }
                                    for (int i = 0; filterChargingStationList.size() > i; i++) {
                                        if (filterChargingStationList.get(i).getStationTypeId() == ChargingStationType.Public) {
                                            isPublic = true;
                                        } else if (filterChargingStationList.get(i).getStationTypeId() == ChargingStationType.Captive) {
                                            isCaptive = true;
                                        } else if (filterChargingStationList.get(i).getStationTypeId() == ChargingStationType.Community) {
                                            isCommunity = true;
                                        }
                                    }
                                    allStationList = filterChargingStationList;
                                    setFilterCheckBox();
                                } else {
                                    if (result.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));

                        }
                    }
                });
            }
        });

    }

    /**
     * Loads the CPO settings of one station and copies them into static ConfigurationSetting and
     * Constants fields. The call returns only the body, so onSuccess receives null for a missing
     * body and does nothing.
     */
    public void getPendingCPOSettingsByStationId(int i) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ChargingStationId", i);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(requestParams).execute().body();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        if (obj != null) {
                            try {
                                // A body of another type fails this cast and shows NullResponse. A
                                // failure while reading a single setting is only printed, and the
                                // flags already set stay as they are.
                                CPOConfigSettings cPOConfigSettings = (CPOConfigSettings) obj;
                                try {
                                    // canUnlock stays true unless Csk25's value is 0, so any nonzero
                                    // value, negative included, allows unlock.
                                    boolean canUnlock = true;
                                    // For Csk8, 1 allows pay-after, 2 allows pay-before and 3
                                    // allows both. Both flags are cleared first, so a station
                                    // does not inherit them from one loaded earlier.
                                    ConfigurationSetting.CanPayAfterCharging = false;
                                    ConfigurationSetting.CanPayBeforeCharging = false;
                                    if (cPOConfigSettings.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cPOConfigSettings.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cPOConfigSettings.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }
                                    // The station's CPO id and name replace those of any station
                                    // loaded earlier.
                                    ConfigurationSetting.CPOId = cPOConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cPOConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cPOConfigSettings.getCsk16().isValue();
                                    // Csk9 holds one payment switch per gateway. The switches are
                                    // copied into ConfigurationSetting and, for four gateways,
                                    // also into Constants.
                                    ConfigurationSetting.isPayByPaytm = cPOConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = cPOConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isPayByBillDesk = cPOConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cPOConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cPOConfigSettings.getCsk9().getValue().isFonepay();
                                    if (cPOConfigSettings.getCsk25().getValue() == 0) {
                                        canUnlock = false;
                                    }
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = canUnlock;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cPOConfigSettings.getCsk11().isValue();
                                    ConfigurationSetting.ShowCashWallet = cPOConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.CpoLevelChargingStatus = cPOConfigSettings.getCSK63().isValue();
                                    Constants.isPayByBillDesk = cPOConfigSettings.getCsk9().getValue().isBillDesk();
                                    Constants.isPayByHDFC = cPOConfigSettings.getCsk9().getValue().isHdfc();
                                    Constants.isPayByPaytm = cPOConfigSettings.getCsk9().getValue().isPayTm();
                                    Constants.isPayByPayUMoney = cPOConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isPayByFonePay = cPOConfigSettings.getCsk9().getValue().isFonepay();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e2) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the amenity rows for one station inside view. It only turns rows on, so the caller
     * must hide them all first, as init_persistent_bottomsheet does before calling.
     */
    public void getStationAmenities(int stationInfo, View view) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ReferenceId", stationInfo);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(MapMyIndiaActivity.this, R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<AmenitiesModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<AmenitiesModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().LoadChargingStationAmenities(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<AmenitiesModel> apiResponse) {
                        try {
                            if (apiResponse != null) {
                                if (apiResponse.code() == Constants.RESULT_OK) {
                                    AmenitiesModel amenitiesModel = apiResponse.body();
                                    int i;
                                    // Generic amenity ids 1 to 6 each reveal one row, and any
                                    // entry reveals the heading; an unknown id shows only the
                                    // heading. The rows are looked up again on every pass of the
                                    // loop.
                                    for (i = 0; i < amenitiesModel.getGenericAminity().size(); ++i) {
                                        final LinearLayout heading = (LinearLayout) view.findViewById(R.id.heading);
                                        final LinearLayout naturalAir = (LinearLayout) view.findViewById(R.id.naturalAirLL);
                                        final LinearLayout nitrogen_air = (LinearLayout) view.findViewById(R.id.nitrogen_airLL);
                                        final LinearLayout polluction_control_center = (LinearLayout) view.findViewById(R.id.polluction_control_centerLL);
                                        final LinearLayout atmLL = (LinearLayout) view.findViewById(R.id.atmLL);
                                        final LinearLayout coffeeLL = (LinearLayout) view.findViewById(R.id.coffeeLL);
                                        final LinearLayout twenty_four_into_sevenLL = (LinearLayout) view.findViewById(R.id.twenty_four_into_sevenLL);
                                        heading.setVisibility(View.VISIBLE);
                                        if (amenitiesModel.getGenericAminity().get(i).getId() == 1) {
                                            naturalAir.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 2) {
                                            nitrogen_air.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 3) {
                                            polluction_control_center.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 4) {
                                            atmLL.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 5) {
                                            coffeeLL.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 6) {
                                            twenty_four_into_sevenLL.setVisibility(View.VISIBLE);

                                        }
                                    }

                                    // Brand ids 1 to 4 each reveal one brand row. The heading is
                                    // not touched here, so brand rows can appear without it when
                                    // there are no generic amenities.
                                    for (i = 0; i < amenitiesModel.getAminityList().size(); ++i) {
                                        final LinearLayout mcd = (LinearLayout) view.findViewById(R.id.mcd);
                                        final LinearLayout pizzahut = (LinearLayout) view.findViewById(R.id.pizzahut);
                                        final LinearLayout ccd = (LinearLayout) view.findViewById(R.id.ccdLL);
                                        final LinearLayout domi = (LinearLayout) view.findViewById(R.id.domiLL);
                                        if (amenitiesModel.getAminityList().get(i).getBrandId() == 2) {
                                            mcd.setVisibility(View.VISIBLE);
                                        } else if (amenitiesModel.getAminityList().get(i).getBrandId() == 3) {
                                            pizzahut.setVisibility(View.VISIBLE);
                                        } else if (amenitiesModel.getAminityList().get(i).getBrandId() == 1) {
                                            ccd.setVisibility(View.VISIBLE);
                                        } else if (amenitiesModel.getAminityList().get(i).getBrandId() == 4) {
                                            domi.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else {
                                // Only a null response toasts; a non-OK code leaves the rows
                                // hidden with no message.
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(R.string.oops);
                        }
                    }
                });
    }

    /**
     * Reloads one station's full details with ActionID 2 and FilterKey 300, keyed by the station's
     * getID value, and shows them in the persistent sheet. onMarkerClick uses it when single-click
     * opening is off.
     */
    public void getStationInfoById(final ChargingStationInfoModel chargingStationInfoModel1) {
        EVSPSingleton.getRestApi().checkInternet(this,
                new Runnable() {
                    @Override
                    public void run() {
                        JsonObject requestParams = new JsonObject();
                        requestParams.addProperty("ActionID", 2);
                        requestParams.addProperty("StatusID", 1);
                        requestParams.addProperty("StationId", chargingStationInfoModel1.getID());
                        requestParams.addProperty("FilterKey", "300");
                        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
                        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID());
                            requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
                        } else {
                            requestParams.addProperty("CreatedBy", 0);
                            requestParams.addProperty("MasterRoleID", 0);
                        }
                        BackgroundWorker.createWithTitleRes(MapMyIndiaActivity.this, R.string.please_wait,
                                new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
                                    @Override
                                    public void onError(Exception exception) {
                                        exception.printStackTrace();
                                        EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
                                    }

                                    @Override
                                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                                        return EVSPSingleton.getRestApi().getStationInfoById(requestParams).execute();
                                    }

                                    @Override
                                    public void onSuccess(Response<ChargingStationInfoModel> apiResponse) {
                                        try {
                                            if (apiResponse == null) {
                                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                            } else if (apiResponse.code() == Constants.RESULT_OK) {
                                                // The fetched model is also kept in the
                                                // chargingStationInfoModel field.
                                                chargingStationInfoModel = apiResponse.body();
                                                init_persistent_bottomsheet(chargingStationInfoModel);
                                            } else if (apiResponse.code() == Constants.Unauthorized) {
                                                EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                                            } else {
                                                EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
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
     * Refreshes the profile. Inactive accounts are logged out; active ones have their profile
     * fields stored again in encrypted form.
     */
    public void getUserInfoById() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("OrganizationID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
        requestParams.addProperty("FilterKey", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID());
        requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
        requestParams.addProperty("RoleID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getRoleId());
        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<Response<UserInfoModel>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
            }

            @Override
            public Response<UserInfoModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getUserInfoById(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<UserInfoModel> apiResponse) {
                if (apiResponse != null) {
                    try {
                        String language;
                        String password;
                        String loginId;
                        if (apiResponse.code() == Constants.RESULT_OK) {
                            UserInfoModel userInfoModel = apiResponse.body();
                            // An employee id of 0 or less, or any status other than 1, counts as
                            // inactive or removed.
                            if (userInfoModel.getEmployeeId().intValue() <= 0 || userInfoModel.getStatusID().intValue() != 1) {
                                // Inactive or removed account: keep the login credentials, clear the rest and return to login
                                language = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLocale();
                                password = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getPassword();
                                loginId = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLoginId();
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).clearData();
                                EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, language);
                                try {
                                    // The credentials were read before clearData and are encrypted
                                    // again with the stored key bytes, so they survive the clear.
                                    // A failure here is only printed.
                                    EVSPSingleton.prefrenencesManager.setPassword(DataKeyStore.encrypt(password.getBytes(StandardCharsets.UTF_8), MapMyIndiaActivity.this.data, Constants.originalKey));
                                    EVSPSingleton.prefrenencesManager.setLoginId(DataKeyStore.encrypt(loginId.getBytes(StandardCharsets.UTF_8), MapMyIndiaActivity.this.data, Constants.originalKey));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                MapMyIndiaActivity.this.stopService();
                                EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, LoginActivity.class);
                                MapMyIndiaActivity.this.finish();
                                ConfigurationSetting.resetConfigurationSetting();
                                // The message is a fixed Hindi string when the current locale's
                                // language is hi, otherwise the deactivateUser resource.
                                if (MapMyIndiaActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast("आपका खाता निष्क्रिय / हटा दिया गया है। कृपया व्यवस्थापक से संपर्क करें।");
                                } else {
                                    EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.deactivateUser));
                                }
                            } else {
                                // Each profile field goes through String.valueOf, so a null value
                                // becomes the text null before it is encrypted with data and
                                // Constants.originalKey.
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setName(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmailID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // Both placeholder dates, 0001-01-01 and 01-01-0001, are stored as
                                // an encrypted empty string instead of a birth date.
                                if (!userInfoModel.getdOB().equals("0001-01-01") && !userInfoModel.getdOB().equals("01-01-0001")) {
                                    PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setDob(DataKeyStore.encrypt(String.valueOf(userInfoModel.getdOB()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                } else {
                                    PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setDob(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                }
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(userInfoModel.getMobileNumber()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(userInfoModel.getAddress()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(userInfoModel.getOrganizationId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // The server's app language becomes the stored locale. If the
                                // resulting language differs from the one captured when the screen
                                // was created, the activity restarts to apply it.
                                EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, userInfoModel.getAppLanguage());
                                language = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLanguage();
                                if (!oldLanguage.equals(language)) {
                                    MapMyIndiaActivity.this.finish();
                                    MapMyIndiaActivity.this.startActivity(MapMyIndiaActivity.this.getIntent());
                                }
                                sliderMenuItemAdapter.notifyDataSetChanged();
                            }
                            // Guest accounts see the switch-to-normal button. This check runs for
                            // active and inactive accounts alike.
                            if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
                                switchToNormal.setVisibility(View.VISIBLE);
                            }
                            // The server's limit when it is positive, otherwise 4 vehicles.
                            if (userInfoModel.getMaxVehicleCount() > 0) {
                                ConfigurationSetting.MaxVehicleLimit = userInfoModel.getMaxVehicleCount();
                            } else {
                                ConfigurationSetting.MaxVehicleLimit = 4;
                            }
                        } else if (apiResponse.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // Zoom level that fits the circle's radius; 4 when there is no circle
    public float getZoomLevel(Circle mapCircle) {
        // Worked example: a 4000 m circle gives 4000 / 500 = 8, log base 2 of 8 is 3, and 16 minus
        // 3 is 13, returned as 13.5. The half is added after the branch, so with no circle the
        // result is 4.5.
        float zoomLevel = 4.0f;
        if (mapCircle != null) {
            zoomLevel = (float) ((int) (16.0d - (Math.log(mapCircle.getRadius() / 500.0d) / Math.log(2.0d))));
        }
        return zoomLevel + 0.5f;
    }

    // Fills the persistent bottom sheet with the details of the selected charging station.
    public void init_persistent_bottomsheet(ChargingStationInfoModel station) {
        // The sheet behavior is taken from the view and stored in the field, and a collapsed sheet
        // is expanded to reveal the station.
        View view = coordinatorLayout.findViewById(R.id.bottomSheet);
        String themeColor = PrefrenencesManager.getInstance(this).getThemeColor();
        if ((this.behavior = BottomSheetBehavior.from(view)).getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        View closePopup = (LinearLayout) coordinatorLayout.findViewById(R.id.close_popup);
        View details = (TextView) coordinatorLayout.findViewById(R.id.details);
        ImageView logoImage = (ImageView) coordinatorLayout.findViewById(R.id.chargingInfoLogoImg);
        TextView logoName = (TextView) coordinatorLayout.findViewById(R.id.logoName);
        TextView stationName = (TextView) coordinatorLayout.findViewById(R.id.StationName);
        TextView lastUseTime = (TextView) coordinatorLayout.findViewById(R.id.lastUseTime);
        TextView reviewCount = (TextView) coordinatorLayout.findViewById(R.id.reviewCountsininfoWindows);
        RatingBar ratingBar = (RatingBar) coordinatorLayout.findViewById(R.id.Chargin_Station_info_Ratings);
        RecyclerView chargingPointsRecycler = (RecyclerView) coordinatorLayout.findViewById(R.id.charging_points_recycler_view);
        View chargingPointLayout = (LinearLayout) coordinatorLayout.findViewById(R.id.chargingPointLL);
        View heading = (LinearLayout) coordinatorLayout.findViewById(R.id.heading);
        View naturalAir = (LinearLayout) coordinatorLayout.findViewById(R.id.naturalAirLL);
        View nitrogenAir = (LinearLayout) coordinatorLayout.findViewById(R.id.nitrogen_airLL);
        View pollutionControlCenter = (LinearLayout) coordinatorLayout.findViewById(R.id.polluction_control_centerLL);
        View atm = (LinearLayout) coordinatorLayout.findViewById(R.id.atmLL);
        View coffee = (LinearLayout) coordinatorLayout.findViewById(R.id.coffeeLL);
        View twentyFourSeven = (LinearLayout) coordinatorLayout.findViewById(R.id.twenty_four_into_sevenLL);
        View mcd = (LinearLayout) coordinatorLayout.findViewById(R.id.mcd);
        View pizzaHut = (LinearLayout) coordinatorLayout.findViewById(R.id.pizzahut);
        View ccd = (LinearLayout) coordinatorLayout.findViewById(R.id.ccdLL);
        View dominos = (LinearLayout) coordinatorLayout.findViewById(R.id.domiLL);
        // Every amenity row is reset on each call, so no row stays visible from
        // the previously selected station.
        heading.setVisibility(View.GONE);
        naturalAir.setVisibility(View.GONE);
        nitrogenAir.setVisibility(View.GONE);
        pollutionControlCenter.setVisibility(View.GONE);
        atm.setVisibility(View.GONE);
        coffee.setVisibility(View.GONE);
        twentyFourSeven.setVisibility(View.GONE);
        mcd.setVisibility(View.GONE);
        pizzaHut.setVisibility(View.GONE);
        ccd.setVisibility(View.GONE);
        dominos.setVisibility(View.GONE);
        stationName.setText(station.getChargingStationName());
        logoName.setText(station.getChargingStationName());
        // Amenities load asynchronously into the same coordinator layout, after the rows above
        // have been hidden.
        getStationAmenities(station.getChargingStationId(), coordinatorLayout);
        if (station.getConnectorTypeDetailsModel().size() > 0) {
            // The connector list must be non-null; only its size decides
            // whether the row shows.
            chargingPointLayout.setVisibility(View.VISIBLE);
            // Horizontal orientation, so charging points scroll sideways.
            chargingPointsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            chargingPointsRecycler.setAdapter(new ChargingPointsAdapter(this,
                    station.getConnectorTypeDetailsModel(),
                    station, themeColor));
        } else {
            chargingPointLayout.setVisibility(View.GONE);
        }
        if (station.getStationReview().getReviewsCount() != null) {
            reviewCount.setText("" + station.getStationReview().getReviewsCount());
        }
        try {
            // For example, 2.8 shows as 2.5 and 2.4 as 2.4. A parse failure also skips the
            // last-use text below.
            double reviewPoint = Float.parseFloat(String.valueOf(
                    station.getStationReview().getReviewPoint()));
            double fraction = reviewPoint - Math.floor(reviewPoint);
            // The fractional part of the rating is capped at half a star
            ratingBar.setRating(Float.parseFloat("" + ((int) reviewPoint + (fraction > 0.5 ? 0.5 : fraction))));
            if (station.getLastCharging() != null) {
                String lastCharging = station.getLastCharging();
                lastUseTime.setText("Last used: " + lastCharging.substring(0, lastCharging.indexOf(" "))
                        + " at " + lastCharging.substring(lastCharging.indexOf(" ")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder;
        String webSiteUrl;
        // The station's website URL, or the stored one when the station has none, is followed by
        // the logo path. A null logo path loads the bundled logo instead, and both requests skip
        // Picasso's caches.
        if (station.getWebSiteUrl() == null) {
            builder = new StringBuilder();
            webSiteUrl = PrefrenencesManager.getInstance(this).getWebSiteUrl();
        } else {
            builder = new StringBuilder();
            webSiteUrl = station.getWebSiteUrl();
        }
        String logoUrl = builder.append(webSiteUrl).append(station.getLogoPath_CS()).toString();
        RequestCreator requestCreator;
        if (station.getLogoPath_CS() == null) {
            requestCreator = Picasso.with(this).load(R.drawable.electreefi_logo).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.electreefi_logo);
        } else {
            requestCreator = Picasso.with(this).load(logoUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE);
        }
        requestCreator.into(logoImage);
        // Close collapses only an expanded sheet; other states are left alone.
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapMyIndiaActivity.this.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    MapMyIndiaActivity.this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        // Details opens the info screen for this station and collapses the sheet behind it.
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Stations with a party id are roaming (OCPI) stations
                if (station.getPartyId().length() > 0) {
                    intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfoOCPI.class);
                } else {
                    intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfo.class);
                }
                intent.putExtra("stationInfo", station);
                MapMyIndiaActivity.this.startActivity(intent);
                MapMyIndiaActivity.this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        if (behavior != null) {
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float slideOffset) {}

                @Override
                public void onStateChanged(View view, int newState) {}
            });
        }
    }

    /**
     * Any result other than SUCCESS returns false. When the user can resolve it, the Play Services
     * error dialog is shown with request code 2404.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Checks the user's most recent transaction (ActionID 51) before opening the QR scanner. A
     * completed charge that is not fully paid leads to the pending payment; everything else goes
     * to BarcodeActivity.
     */
    public void lastTransactionDetailsByUserId() {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        commonFilterModel.setActionID(51);
        commonFilterModel.setStatusID(1);
        commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        commonFilterModel.setRoleId(PrefrenencesManager.getInstance(this).getRoleId());
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                // This runs off the main thread. A response without a body yields null, for which
                // onSuccess shows a message.
                return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(commonFilterModel).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        ChargerBookingDetailsModel model = (ChargerBookingDetailsModel) result;
                        EVSPSingleton instance;
                        // A completed charge that is not fully paid shows the pending payment instead of the scanner
                        if (model.getStatusID().intValue() == 1 && model.getChargingCompletionTime() != null
                                && !model.getChargingCompletionTime().trim().isEmpty()) {
                            // The payment counts as pending only when all three amounts exist and
                            // the total exceeds what was received. A total of 500 with 300
                            // received is pending; 500 with 500 received goes to the scanner.
                            if (model.getActualChargingAmount() != null && model.getPaymentRecieved() != null
                                    && model.getActualTotalAmount() != null) {
                                if (model.getActualTotalAmount() > model.getPaymentRecieved()) {
                                    MapMyIndiaActivity activity;
                                    Integer chargingStationBookingId;
                                    // Non-corporate users (id 0 or less) and corporate users not
                                    // billed monthly always see the pending payment. Monthly
                                    // corporate users see it only when the authorization code
                                    // feature is on and their OTP is not verified.
                                    if (model.getCorporateID().intValue() <= 0) {
                                        // CPO settings for the station are requested first so that
                                        // the payment flow gets that station's payment options.
                                        // The request is asynchronous, so showLastPaymentStatus
                                        // starts before it returns.
                                        MapMyIndiaActivity.this.getPendingCPOSettingsByStationId(model.getChargingStationId());
                                        activity = MapMyIndiaActivity.this;
                                        chargingStationBookingId = model.getChargingStationBookingId();
                                        EVSPSingleton.showLastPaymentStatus(activity,
                                                String.valueOf(chargingStationBookingId));
                                        return;
                                    }
                                    if (!model.isPaymentOnMonthlyBasis()) {
                                        MapMyIndiaActivity.this.getPendingCPOSettingsByStationId(model.getChargingStationId());
                                        activity = MapMyIndiaActivity.this;
                                        chargingStationBookingId = model.getChargingStationBookingId();
                                        EVSPSingleton.showLastPaymentStatus(activity,
                                                String.valueOf(chargingStationBookingId));
                                        return;
                                    }
                                    if (!model.isAuthorizationCodeFeature()) {
                                        instance = EVSPSingleton.getInstance();
                                    } else {
                                        if (!model.getoTPVerificationStatus()) {
                                            MapMyIndiaActivity.this.getPendingCPOSettingsByStationId(model.getChargingStationId());
                                            activity = MapMyIndiaActivity.this;
                                            chargingStationBookingId = model.getChargingStationBookingId();
                                            EVSPSingleton.showLastPaymentStatus(activity,
                                                    String.valueOf(chargingStationBookingId));
                                            return;
                                        }
                                        instance = EVSPSingleton.getInstance();
                                    }
                                } else {
                                    instance = EVSPSingleton.getInstance();
                                }
                            } else {
                                instance = EVSPSingleton.getInstance();
                            }
                        } else {
                            instance = EVSPSingleton.getInstance();
                        }
                        // Every path that did not return above ends here, at the scanner.
                        instance.navigateTo(MapMyIndiaActivity.this, BarcodeActivity.class);
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
                }
            }
        });
    }

    /**
     * Centres the map on the device at zoom 10 and draws the default search circle and a location
     * marker. When no location can be obtained, the settings dialog opens and refreshLatLng makes
     * onResume retry.
     */
    public void locationAndZoomLevel() {
        if (getCurrentLocation != null) {
            if (!getCurrentLocation.canGetLocation()) {
                this.getCurrentLocation.showLocationSettingsDialog(this);
                refreshLatLng = true;
            } else {
                new GeoPoint(this.getCurrentLocation.getLatitude(), this.getCurrentLocation.getLongitude());
                // Only a positive latitude is used as the device position. 0.0, or any southern
                // latitude, falls back to the fixed default point at zoom 6.
                if (this.getCurrentLocation.getLatitude() > 0.0) {
                    GeoPoint point = new GeoPoint(this.getCurrentLocation.getLatitude(), this.getCurrentLocation.getLongitude());
                    mMapView.setCenter(point);
                    mMapView.setZoom(10);
                    // Radius is given in km and drawn in metres
                    addCircleOnMap(point,
                            (PrefrenencesManager.getInstance(this).isLoggedIn()
                            ? (int) ConfigurationSetting.MapDefaultRadius : 10) * 1000);
                    (this.mMarker = new Marker(mMapView)).setPosition(point);
                    Marker mMarker;
                    Resources resources;
                    int markerIconId;
                    // Same theme-based icon choice as in addCustomCircleOnMap.
                    if (!PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black")
                            && !PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                        mMarker = this.mMarker;
                        resources = getResources();
                        markerIconId = 2131231265;
                    } else {
                        mMarker = this.mMarker;
                        resources = getResources();
                        markerIconId = 2131231182;
                    }
                    mMarker.setIcon(resources.getDrawable(markerIconId));
                    mMapView.getOverlays().add(this.mMarker);
                    // Tapping the location marker only opens its info window; it does not go
                    // through this activity's onMarkerClick.
                    this.mMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker, MapView view) {
                            marker.showInfoWindow();
                            return false;
                        }
                    });
                } else {
                    // No usable location yet: show a default region
                    GeoPoint point = new GeoPoint(29.095515, 76.762112);
                    mMapView.setCenter(point);
                    mMapView.setZoom(6);
                }
            }
        }
    }

    /**
     * Centres and zooms for filter results, then draws the filter circle and a device marker. It
     * needs either both search coordinates or a non-empty fiteredchargingStation; with neither,
     * get(0) throws.
     */
    public void locationAndZoomLevelforfilter() {
        double latitude;
        String longitudeText;
        if (searchLat != null && !searchLat.isEmpty() && searchLong != null && !searchLong.isEmpty()) {
            latitude = Double.parseDouble(searchLat);
            longitudeText = this.searchLong;
        } else {
            latitude = Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLatitude());
            longitudeText = fiteredchargingStation.get(0).getChargingStationLongitude();
        }
        double longitude = Double.parseDouble(longitudeText);
        LatLng lng = new LatLng(latitude, longitude);
        // More than one station: centre on the search point or the first station at zoom 12.
        // Exactly one: centre on it at zoom 8 and fit the bounds to it. An empty list with search
        // coordinates leaves the view unchanged.
        if (fiteredchargingStation.size() > 1) {
            GeoPoint point = new GeoPoint(lng.latitude, lng.longitude);
            mMapView.setCenter(point);
            mMapView.setZoom(12);
        } else if (fiteredchargingStation.size() == 1) {
            GeoPoint point = new GeoPoint(Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLatitude()),
                    Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLongitude()));
            mMapView.setCenter(point);
            mMapView.setZoom(8);
            addOverLays(new LatLng(Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLatitude()),
                    Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLongitude())));
        }
        if (getCurrentLocation != null) {
            if (!getCurrentLocation.canGetLocation()) {
                this.getCurrentLocation.showLocationSettingsDialog(this);
                refreshLatLng = true;
            } else {
                GeoPoint point = new GeoPoint(this.getCurrentLocation.getLatitude(), this.getCurrentLocation.getLongitude());
                // A filter with a centre gets its own circle, with the circle radius converted
                // from km to metres; otherwise the default radius surrounds the device.
                // fromOtherActivity is true on every path into this method, so addCircleOnMap
                // keeps the zoom set above.
                if (filterModel.getLatitude() != null) {
                    addCircleOnMap(new GeoPoint(Double.parseDouble(filterModel.getLatitude()),
                            Double.parseDouble(filterModel.getLongitude())), filterModel.getCircleRadius() * 1000);
                } else {
                    addCircleOnMap(point,
                            (PrefrenencesManager.getInstance(this).isLoggedIn()
                            ? (int) ConfigurationSetting.MapDefaultRadius : 10) * 1000);
                }
                (this.mMarker = new Marker(mMapView)).setPosition(point);
                Marker mMarker;
                Resources resources;
                int markerIconId;
                if (!PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black")
                        && !PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                    mMarker = this.mMarker;
                    resources = getResources();
                    markerIconId = 2131231265;
                } else {
                    mMarker = this.mMarker;
                    resources = getResources();
                    markerIconId = 2131231182;
                }
                mMarker.setIcon(resources.getDrawable(markerIconId));
                mMapView.getOverlays().add(this.mMarker);
                this.mMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker, MapView view) {
                        marker.showInfoWindow();
                        return false;
                    }
                });
            }
            Log.e("----", "" + mMapView.getZoomLevel() + mMapView.getMapCenter().getLatitude());
        }
    }

    /**
     * Logout behind a confirmation that keeps only the locale. Preferences and the local database
     * are cleared, location tracking is paused, the configuration is reset and the login screen
     * opens.
     */
    public void logout() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    String locale = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLocale();
                    PrefrenencesManager.getInstance(MapMyIndiaActivity.this).clearData();
                    EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, locale);
                    DatabaseManager.getInstance().removeAll();
                    MapMyIndiaActivity.this.stopService();
                    EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, LoginActivity.class);
                    MapMyIndiaActivity.this.finish();
                    ConfigurationSetting.resetConfigurationSetting();
                }
            }
        };
        new AlertDialog.Builder(context).setMessage(getResources().getString(R.string.logout_msg))
                .setPositiveButton(R.string.yes, dialogClickListener).setNegativeButton(R.string.no, dialogClickListener).show();
    }

    /**
     * Logout dialog used by the drawer's logout button. Unlike logout(), it also keeps the
     * credentials, the map API and the theme.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);
        TextView alertMessage = (TextView) view.findViewById(R.id.alertMessage);
        View cancelButton = (Button) view.findViewById(R.id.cancel);
        View okayButton = (Button) view.findViewById(R.id.okay);
        alertMessage.setText(R.string.logout_msg);
        AlertDialog dialog = builder.create();
        // A fully transparent window, so only the custom layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale, encrypted credentials, map provider and theme survive the logout
                String locale = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLocale();
                // Every kept value is read before clearData, which would otherwise erase it.
                // Password and login id are encrypted and stored again afterwards with the same
                // key bytes.
                String password = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getPassword();
                String loginId = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLoginId();
                // Constants.ApkTheme also keeps the theme in memory, set before clearData runs.
                Constants.ApkTheme = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor();
                String themeColor = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor();
                int mapApi = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMapApi();
                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).clearData();
                EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, locale);
                DatabaseManager.getInstance().removeAll();
                try {
                    EVSPSingleton.prefrenencesManager.setPassword(DataKeyStore.encrypt(password.getBytes(StandardCharsets.UTF_8),
                            MapMyIndiaActivity.this.data, Constants.originalKey));
                    EVSPSingleton.prefrenencesManager.setLoginId(DataKeyStore.encrypt(loginId.getBytes(StandardCharsets.UTF_8),
                            MapMyIndiaActivity.this.data, Constants.originalKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PrefrenencesManager.getInstance(MapMyIndiaActivity.this.context).setMapApi(mapApi);
                PrefrenencesManager.getInstance(MapMyIndiaActivity.this.context).setThemeColor(themeColor);
                // Tracking is paused and the login screen opened before this activity finishes;
                // the static configuration is reset last.
                MapMyIndiaActivity.this.stopService();
                EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, LoginActivity.class);
                dialog.dismiss();
                MapMyIndiaActivity.this.finish();
                ConfigurationSetting.resetConfigurationSetting();
            }
        });
        dialog.show();
    }

    /**
     * Handles request code 1 from NotificationActivity. Unless the availability sort is already
     * active, an OK result switches the list to it with the same steps as the availability button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FIRST_POINT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && !listAvailable) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                sortCSByAvailibility();
                // Blue, Black, Mobilane and Prozeal themes highlight the active sort button with
                // the blue drawable, and all other themes with the green one; the other three
                // buttons return to grey.
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                        break;
                }
                sortByLocation.setTextColor(getResources().getColor(R.color.white));
                sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByRating.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                listCount = 1;
                listAvailable = true;
                listDistance = false;
                listRating = false;
                listPrice = false;
                listOfFavouraties = false;
                // Weight 9 leaves room for the show-all-stations row made visible below; the
                // allStationButton path sets 10 when it hides that row.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }
    }

    /**
     * Back always collapses the list sheet and closes the drawers first; only a second press
     * within 3000 ms leaves the app.
     */
    @Override
    public void onBackPressed() {
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        drawer.closeDrawers();
        if (doubleBackToExitPressedOnce) {
            // finishAffinity closes this activity and every activity below it in the task.
            finishAffinity();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.clickBackAgainExit));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 3000);
    }

    /**
     * Dispatches by comparing the clicked view with each stored button. The checks are separate
     * ifs, and each view matches at most one of them.
     */
    @Override
    public void onClick(View view) {
        if (view == logout) {
            showLogoutDialog();
        }

        if (view == switchToNormal) {
            Dialog dialog = new UpgradeToNormalUser(this);
            dialog.setCancelable(false);
            dialog.show();
        }
        // Login and more-filter both check the network first and toast nonetwork when offline.
        if (view == login) {
            if (AppUtils.isNetworkAvailable(this)) {
                EVSPSingleton.getInstance().navigateTo(this, LoginActivity.class);
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }
        }
        // The filter screen receives the current filter model and both selection sets as extras.
        if (view == morefilter) {
            if (AppUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("filterData", filterModel);
                intent.putExtra("vehicleList", vehicleList);
                intent.putExtra("chargingStation", chargingStationType);
                startActivity(intent);
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }

        }
        if (view == sortByRating) {
            // Re-tapping the active sort does nothing. Otherwise the list is blanked, the rating
            // request (sortChargingStations with 37) starts, and the button is highlighted.
            // listRating is set only after the request call; the show-all button later repeats the
            // sort with the flag set.
            if (!listRating) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                sortChargingStations(37);
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByRating.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByRating.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                        break;
                }
                sortByRating.setTextColor(getResources().getColor(R.color.white));

                sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByLocation.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                listCount = 1;
                listAvailable = false;
                listDistance = false;
                listRating = true;
                listPrice = false;
                listOfFavouraties = false;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }
        if (view == sortByLocation) {

            // Same steps as the rating branch, for availability order.
            if (!listAvailable) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                sortCSByAvailibility();
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                        break;
                }
                sortByLocation.setTextColor(getResources().getColor(R.color.white));
                sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByRating.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                listCount = 1;
                listAvailable = true;
                listDistance = false;
                listRating = false;
                listPrice = false;
                listOfFavouraties = false;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }
        if (view == sort_by_favourites) {

            // Favourites branch. Here filterbyother runs after the layout change and before the
            // flags are updated.
            if (!listOfFavouraties) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                        break;
                }
                sort_by_favourites.setTextColor(getResources().getColor(R.color.white));
                sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByRating.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByLocation.setTextColor(getResources().getColor(R.color.black));
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                filterbyother();
                listCount = 1;
                listAvailable = false;
                listDistance = false;
                listRating = false;
                listPrice = false;
                listOfFavouraties = true;
                fromOtherActivity = false;
            }
        }
        // Request code 1 matches FIRST_POINT_REQUEST_CODE, so onActivityResult reacts when this
        // screen returns OK.
        if (view == notification_icon) {
            Intent i = new Intent(this, NotificationActivity.class);
            startActivityForResult(i, 1);

        }
        // Re-runs whichever sort is active, now with its flag set, so the request uses the 3000 km
        // radius. With no sort active, nothing happens and the layout stays. Otherwise the
        // show-all row is hidden and the list gets weight 10.
        if (view == allStationButton) {
            if (listDistance) {
                loadCSList();
            } else if (listAvailable) {
                sortCSByAvailibility();
            } else if (listRating) {
                sortChargingStations(37);
            } else if (listPrice) {
                ChargingStationSortByAveragePrice();
            } else if (listOfFavouraties) {
                filterbyother();
            } else {
                return;
            }

            showAllStations.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
            param.weight = 10;
            listView.setLayoutParams(param);
            clickOnShowAllStation = 1;
        }

        if (view == sortByPrice) {
            // Price branch, following the same pattern with ChargingStationSortByAveragePrice.
            if (!listPrice) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                ChargingStationSortByAveragePrice();
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByPrice.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                        break;
                }
                sortByPrice.setTextColor(getResources().getColor(R.color.white));
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByLocation.setTextColor(getResources().getColor(R.color.black));
                sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByRating.setTextColor(getResources().getColor(R.color.black));
                sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                listCount = 1;
                listAvailable = false;
                listDistance = false;
                listRating = false;
                listOfFavouraties = false;
                listPrice = true;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }

        if (view == clearFilter) {
            clearFilters();
        }
        // The button is disabled for 500 ms and the dialog opens at the end of that delay, so
        // quick repeated taps cannot stack dialogs. Guests get an empty preferences model.
        if (view == more_filterOption) {
            more_filterOption.setClickable(false);
            more_filterOption.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        showMoreFilters(userPreferencesModel);
                    } else {
                        UserPreferencesModel userPreferencesModel = new UserPreferencesModel();
                        showMoreFilters(userPreferencesModel);
                    }
                    more_filterOption.setClickable(true);
                }
            }, 500);
        }
        if (view == stationCode) {
            showColorCode();
        }

        if (view == switchRole) {
            switchRole();
        }

        // In filter mode a reload would discard the results, so refreshConfirm asks first. In
        // normal mode a blocking progress dialog is shown, the map is cleared and stations reload
        // around the device; getChargingLocations dismisses the dialog.
        if (view == refresh) {
            if (fromOtherActivity) {
                refreshConfirm();
            } else {
                fromOtherActivity = false;
                counter=0;
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.loading);
                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                progressDialog.setCancelable(false);
                progressDialog.show();

                clearOverlays();
                getChargingStation(40);
                filterModel = new FilterDataModel();
                mChargingStationIDs.clear();
            }
        }
    }
    /**
     * Sets up the whole screen. Views and listeners are wired, and the intent extras decide
     * between normal and filter mode. Once location permission exists, location updates, the
     * version-driven configuration refresh, the first station load and the zoom listener are set
     * up as well.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and status bar colour must be set before setContentView. Prozeal reuses the Blue
        // style with an orange status bar; any unmatched theme gets Green with the default bar.
        if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Blue")) {
            this.setTheme(R.style.Blue);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_blue));
        }
        else if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Prozeal")) {
            this.setTheme(R.style.Blue);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_orange));
        }
        else if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Black")) {
            this.setTheme(R.style.Black);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        else if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Mobilane")) {
            this.setTheme(R.style.Mobilane);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.Mobilane));
        }
        else {
            // Any other theme falls back to Green
            this.setTheme(R.style.Green);
        }
        setContentView(R.layout.activity_map_my_india);
        // java.util.Base64 exists only from API 26, so on older versions data stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            data = java.util.Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }
        // Created before the map so that getChargingStation and the list requests can read a
        // location.
        getCurrentLocation = new GetCurrentLocation(this);
        mapMyIndiaMapView = findViewById(R.id.map);
        mMapView = mapMyIndiaMapView.getMapView();
        getCurrentLocation.isLocationAvailable();

        // Starting centre at zoom 9, used until stations load and locationAndZoomLevel re-centres
        // on the device.
        GeoPoint geoPoint = new GeoPoint(29.095515, 76.762112);
        mMapView.setCenter(geoPoint);
        mMapView.setZoom(9);

        tap_action_relative_layout = findViewById(R.id.tap_action_relative_layout);
        sort_by_ll = findViewById(R.id.sort_by_ll);

        // The shared marker view must exist before the first station load at the end of onCreate.
        initViews();

        currentTheme = PrefrenencesManager.getInstance(this).getThemeColor();
        userName = findViewById(R.id.userName);
        progressLoader = findViewById(R.id.progressLoader);
        listLoader = findViewById(R.id.listLoader);
        TextView viewProfileDetails = findViewById(R.id.viewProfileDetails);
        clearFilter = findViewById(R.id.clearFilter);
        more_filterOption = findViewById(R.id.more_filterOption);
        stationCode = findViewById(R.id.stationCode);
        showAllStations = findViewById(R.id.showAllStations);
        listView = findViewById(R.id.listView);
        cpoLogo = findViewById(R.id.cpoLogo);

        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            userName.setText(PrefrenencesManager.getInstance(this).getName());
            EVSPSingleton.mapMyIndiaActivity =this;
        } else {
            userName.setText(R.string.guest_user);
        }

        setTitle(R.string.charging_stations);
        switchRole = findViewById(R.id.switchRole);
        userRoleLL = findViewById(R.id.userRoleLL);
        userRole = findViewById(R.id.userRole);
        refresh = findViewById(R.id.refresh);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        switchRole.setOnClickListener(this);
        refresh.setOnClickListener(this);
        // Dual-role users get the role row and an immediate permission reload.
        if (PrefrenencesManager.getInstance(context).getIsDualRole()) {
            setRoleSwitchCase();
        }
        PrefrenencesManager.getInstance(this).getUUID();
        // The combined request, with code 10, goes out only when fine location, coarse location
        // and camera are all missing. Its result restarts the screen once a location permission is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET}, 10);
        }
        Locale locale = getResources().getConfiguration().locale;

        new CrashAnalysis(this).init();
        showListLL= findViewById(R.id.showListLL);
        listFilterLL = findViewById(R.id.listFilterLL);
        if (!Constants.isShowStationTypeInList)
        {
            listFilterLL.setVisibility(View.GONE);
        }
        viewProfileDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                    Intent viewProfileIntent = new Intent(MapMyIndiaActivity.this, ViewProfile.class);
                    startActivity(viewProfileIntent);
                } else {
                    EVSPSingleton.dailog(MapMyIndiaActivity.this);
                }
            }
        });
        login = findViewById(R.id.login);
        switchToNormal = findViewById(R.id.switchToNormal);
        logout = findViewById(R.id.logout);
        if (!(PrefrenencesManager.getInstance(this).isLoggedIn())) {
            logout.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }
        logout.setOnClickListener(this);
        login.setOnClickListener(this);
        switchToNormal.setOnClickListener(this);

        DatabaseManager.init(this);
        Intent intent = getIntent();
        clearFilter.setOnClickListener(this);
        stationCode.setOnClickListener(this);
        more_filterOption.setOnClickListener(this);
        try {
            // Filter mode starts only when the list extra is present and fromOtherActivity is
            // true. The list is then shown at weight 10 without the show-all row, and the filter
            // model and selection sets come from the extras. A failed cast is caught and printed.
            fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) intent.getSerializableExtra("filterChargingStation");
            fromOtherActivity = intent.getBooleanExtra("fromOtherActivity", false);
            searchLat = intent.getStringExtra("searchLat");
            searchLong = intent.getStringExtra("searchLong");
            if (fiteredchargingStation != null) {
                if (fromOtherActivity) {
                    initViews(fiteredchargingStation);
                    filterModel = (FilterDataModel) intent.getSerializableExtra("filterData");
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    layoutParams2.weight = 10;
                    listView.setLayoutParams(layoutParams2);
                    showAllStations.setVisibility(View.GONE);
                    chargingStationType = (HashSet<String>) intent.getSerializableExtra("chargingStation");
                    vehicleList = (HashSet<String>) intent.getSerializableExtra("vehicleList");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            vehicleLocationList = (ArrayList<VehicleLocation>) intent.getSerializableExtra("vehicleLocation");
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = this;
        notification_icon = findViewById(R.id.notification_icon);
        notification_icon.setOnClickListener(this);
        morefilter = findViewById(R.id.more_filter);
        morefilter.setOnClickListener(this);
        sortByLocation = findViewById(R.id.sort_by_distance);
        sortByLocation.setOnClickListener(this);
        sortByRating = findViewById(R.id.sort_by_rating);
        sortByRating.setOnClickListener(this);
        sort_by_favourites = findViewById(R.id.sort_by_favourites);
        sort_by_favourites.setOnClickListener(this);
        allStationButton = findViewById(R.id.allStationButton);
        allStationButton.setOnClickListener(this);
        sortByPrice = findViewById(R.id.sort_by_price);
        sortByPrice.setOnClickListener(this);
        bottomSheet = findViewById(R.id.bottom_sheet1);
        sheetName = findViewById(R.id.sheetName);
        if (!Constants.isShowFilterIconOnMap) {
            more_filterOption.setVisibility(View.GONE);

        } else {
            more_filterOption.setVisibility(View.VISIBLE);
        }
        recyclerView = findViewById(R.id.bottomSheetList);
        // The list sheet starts collapsed; its callback below loads the list on the first
        // expansion.
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {

            }

            @Override
            public void onStateChanged(View view, int i) {
                // Collapsing restores the map buttons. In normal mode it also empties the list,
                // greys every sort button, clears all sort and type flags and sets listCount to 0,
                // so the next expansion starts from the distance list again. In filter mode the
                // list is kept and clear-filter is shown.
                if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                    stationCode.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    if (!Constants.isShowFilterIconOnMap) {
                        more_filterOption.setVisibility(View.GONE);
                    } else {
                        more_filterOption.setVisibility(View.VISIBLE);
                    }
                    sheetName.setText(getResources().getString(R.string.show_list));
                    showListLL.setVisibility(View.VISIBLE);
                    tap_action_relative_layout.setVisibility(View.GONE);
                    sort_by_ll.setVisibility(View.GONE);
                    if (!fromOtherActivity) {
                        listCount = 0;
                        List<ChargingStationInfoModel> stations = new ArrayList<>();
                        initViews(stations);
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                        sortByLocation.setTextColor(getResources().getColor(R.color.black));
                        sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                        sortByRating.setTextColor(getResources().getColor(R.color.black));
                        sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                        sortByPrice.setTextColor(getResources().getColor(R.color.black));
                        sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                        sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                        listDistance = listAvailable = listRating = listPrice = listOfFavouraties = false;
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        layoutParams2.weight = 9;
                        listView.setLayoutParams(layoutParams2);
                        showAllStations.setVisibility(View.VISIBLE);
                        isPublic = isCaptive = isCommunity = false;
                        clearFilterCheckBox();
                    }
                    else {
                        if(fromOtherActivity)
                        clearFilter.setVisibility(View.VISIBLE);
                    }
                }
                // Expanding hides the map buttons. The first expansion in normal mode loads the
                // distance list and sets listDistance after the call. In filter mode the loader is
                // hidden and the list gets weight 10 without the show-all row.
                if (i == BottomSheetBehavior.STATE_EXPANDED)
                {
                    clearFilter.setVisibility(View.GONE);
                    stationCode.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    more_filterOption.setVisibility(View.GONE);
                    sheetName.setText(getResources().getString(R.string.hide_list));
                    if (listCount == 0 && !fromOtherActivity)
                    {
                        listCount = 1;
                        loadCSList();
                        listDistance = true;
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        layoutParams2.weight = 9;
                        listView.setLayoutParams(layoutParams2);
                        showAllStations.setVisibility(View.VISIBLE);
                        if (Constants.isShowStationTypeInList)
                        {
                            showListLL.setVisibility(View.GONE);
                            tap_action_relative_layout.setVisibility(View.VISIBLE);
                            sort_by_ll.setVisibility(View.VISIBLE);
                        }
                    } else if(fromOtherActivity)
                    {
                        listLoader.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        layoutParams2.weight = 10;
                        listView.setLayoutParams(layoutParams2);
                        showAllStations.setVisibility(View.GONE);
                        tap_action_relative_layout.setVisibility(View.VISIBLE);
                        sort_by_ll.setVisibility(View.VISIBLE);
                    }else{
                        if (Constants.isShowStationTypeInList)
                        {
                            showListLL.setVisibility(View.GONE);
                            tap_action_relative_layout.setVisibility(View.VISIBLE);
                            sort_by_ll.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // While the sheet is being dragged, the map buttons are hidden and the sort rows
                // give way to the show-list row.
                if (i == BottomSheetBehavior.STATE_DRAGGING)
                {
                    stationCode.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    more_filterOption.setVisibility(View.GONE);
                    showListLL.setVisibility(View.VISIBLE);
                    tap_action_relative_layout.setVisibility(View.GONE);
                    sort_by_ll.setVisibility(View.GONE);
                    sheetName.setText(getResources().getString(R.string.hide_list));
                }
            }
        });

        // Black and Mobilane themes switch the map buttons to dark icons.
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            clearFilter.setImageResource(R.drawable.clear_filter_black);
            more_filterOption.setImageResource(R.drawable.more_filter);
            more_filterOption.setBackgroundResource(R.drawable.more_filter);
            stationCode.setImageResource(R.drawable.black_legend);
            refresh.setImageResource(R.drawable.refreshlocation);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // Opening the drawer collapses and hides the list sheet and hides the map buttons. For
            // logged-in users the menu is rebuilt from the stored role permissions, or fetched
            // when none are stored.
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                try {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheet.setVisibility(View.GONE);
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        String rolePermission = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getRolePermissions();
                        if (rolePermission.length() > 0) {
                            setSideMenuList(EVSPSingleton.getInstance().getRolePermission(MapMyIndiaActivity.this));
                        } else {
                            getMobileRolePermission();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stationCode.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                more_filterOption.setVisibility(View.GONE);
                clearFilter.setVisibility(View.GONE);
                progressLoader.setVisibility(View.GONE);
            }
            // Closing the drawer restores the sheet and the map buttons; clear-filter comes back
            // only in filter mode.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                bottomSheet.setVisibility(View.VISIBLE);
                stationCode.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                if (!Constants.isShowFilterIconOnMap) {
                    more_filterOption.setVisibility(View.GONE);
                } else {
                    more_filterOption.setVisibility(View.VISIBLE);
                }
                if(fromOtherActivity)
                clearFilter.setVisibility(View.VISIBLE);
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Location broadcasts from LocationMonitoringService. A position while the service runs
        // triggers a voice alert request for logged-in users, and a stop broadcast saves the voice
        // notification preference. The receiver is registered before the permission check below,
        // so onDestroy can always unregister it.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationBroadcastReceiver = new BroadcastReceiver() {
                                                            @Override
                                                            public void onReceive(Context context, Intent intent) {
                                                                String latitude = intent.getStringExtra("extra_latitude");
                                                                String longitude = intent.getStringExtra("extra_longitude");
                                                                boolean isServiceStop = intent.getBooleanExtra("service_stop", false);
                                                                if( (latitude!=null && longitude!=null) && !isServiceStop)
                                                                {
                                                                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                                                                        voiceNotificationAlert(latitude,longitude);
                                                                    }
                                                                } else if(isServiceStop){
                                                                    EVSPSingleton.getInstance().userPreferenceByVoiceNotificationInsertUpdate();
                                                                }
                                                            }
                                                        }, new IntentFilter(LocationMonitoringService.ACTION_LOCATION_BROADCAST)
        );
        if(PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Prozeal"))
        {
            viewProfileDetails.setTextColor(ContextCompat.getColor(this,R.color.light_orange));
        }
        // Guests get a fixed two-item menu, Charging Stations and Contact Us; logged-in menus come
        // from role permissions.
        if (!PrefrenencesManager.getInstance(this).isLoggedIn()) {
            NavMenuItemModel navMenuItemModel = new NavMenuItemModel();
            NavMenuItemModel navMenuItemModel1 = new NavMenuItemModel();

            navMenuItemModel.setId(1);
            navMenuItemModel1.setId(2);
            navMenuItemModel.setImageName(Constants.ChargingStations);
            navMenuItems.add(navMenuItemModel);
            navMenuItemModel1.setImageName(Constants.ContactUs);
            navMenuItems.add(navMenuItemModel1);
        }
        slider_menu_list = (RecyclerView) findViewById(R.id.slider_menu_list);


        // Menu clicks are routed by the item's display name, compared without regard to case.
        sliderMenuItemAdapter = new SliderMenuItemAdapter(this, new SliderMenuItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NavMenuItemModel item) {

                if (item.getImageName().equalsIgnoreCase(Constants.ChargingStations)) {
                    // With location permission, Charging Stations does the same full reload as the
                    // refresh button; without it, permission is requested. Either way, a token
                    // that has not yet been sent is then sent.
                    if(checkPermissions()) {
                        counter = 0;
                        fromOtherActivity =false;
                        progressDialog = new ProgressDialog(MapMyIndiaActivity.this);
                        progressDialog.setTitle(R.string.loading);
                        progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        clearOverlays();
                        getChargingStation(40);
                        filterModel = new FilterDataModel();
                        mChargingStationIDs.clear();
                    }else{
                        requestPermissions();
                    }
                    if (AppUtils.isNetworkAvailable(MapMyIndiaActivity.this)) {
                        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                            if (!PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isDeviceTokenSentToServer()) {
                                sendRegistrationToServer();
                            }
                        }
                    }
                } else if (item.getImageName().equalsIgnoreCase(Constants.transactionDetails)) {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, ChargingBookingIdActivity.class);
                    } else {
                        EVSPSingleton.dailog(MapMyIndiaActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase(Constants.QRScanner)) {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        // With a failed-payment mode of 1 or 2, the last transaction is checked
                        // before the scanner opens. The exception is a corporate user when monthly
                        // corporate payment is on.
                        if((ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1)
                                && (!ConfigurationSetting.Paymentincorporateonmonthlybasis || PrefrenencesManager.getInstance(context).getCorporateID() <= 0)){
                            lastTransactionDetailsByUserId();

                        }else{
                            EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, BarcodeActivity.class);
                        }

                    } else {
                        EVSPSingleton.dailog(MapMyIndiaActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase("Reports")) {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, AdminReports.class);
                    } else {
                        EVSPSingleton.dailog(MapMyIndiaActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase(Constants.LegalDocuments)) {
                    EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, LegalDocuments.class);
                } else if (item.getImageName().equalsIgnoreCase(Constants.ContactUs)) {
                    EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, ContactUs.class);
                } else if (item.getImageName().equalsIgnoreCase("Route Planner")) {
                    EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, RoutePlannerActivity.class);
                } else if (item.getImageName().equalsIgnoreCase(Constants.FAQ)) {

                    Intent webIntent = new Intent(MapMyIndiaActivity.this, LegalDocumentsWebView.class);
                    // The URL is built by plain concatenation of the website URL, the static page
                    // path, the domain name, the mobile view path, the locale and the page path.
                    webIntent.putExtra(Constants.WebUrl, PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLocale() + LegalDocumentsURL.FAQ);
                    webIntent.putExtra(Constants.pageTitle, getResources().getString(R.string.faq));
                    startActivity(webIntent);
                } else if (item.getImageName().equalsIgnoreCase(Constants.wallet)) {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, WalletListActivity.class);
                    } else {
                        EVSPSingleton.dailog(MapMyIndiaActivity.this);
                    }

                } else if (item.getImageName().equalsIgnoreCase(Constants.preferences)) {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, Preferences.class);
                    } else {
                        EVSPSingleton.dailog(MapMyIndiaActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase(Constants.share)) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "ChargeGrid App");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, LegalDocumentsURL.shareText);
                    startActivity(Intent.createChooser(sendIntent, "Share via"));

                } else if (item.getImageName().equalsIgnoreCase("How to charge my EV")) {

                    Intent webIntent = new Intent(MapMyIndiaActivity.this, HelpVedioActivity.class);
                    webIntent.putExtra(Constants.WebUrl, PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLocale() + LegalDocumentsURL.videoHelp);
                    webIntent.putExtra(Constants.pageTitle, getResources().getString(R.string.faq));
                    startActivity(webIntent);
                } else if (item.getImageName().equalsIgnoreCase("User Entry List")) {
                    EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, UserEntriesAtCSActivity.class);
                } else if (item.getImageName().equalsIgnoreCase("CS QR Scan")) {
                    EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, EnterenceEntryQRCodeActivity.class);

                }
            }
        }, navMenuItems);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);

        slider_menu_list.setLayoutManager(layoutManager2);
        slider_menu_list.setItemAnimator(new DefaultItemAnimator());


        slider_menu_list.setAdapter(sliderMenuItemAdapter);


        // Radius spinner filled with radiusCircle; onResume attaches its selection listener.
        RadiusTV = (Spinner) findViewById(R.id.raius_tv);
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, radiusCircle);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        RadiusTV.setAdapter(spinnerAdapter);


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If neither location permission is granted, onCreate returns here. The version and config
        // checks, station loading, map listener, filter button and CPO logo below are then all
        // skipped, until a grant of the request above (10) starts the screen again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The network provider is preferred, and GPS is used only when the network provider is
        // off; with neither enabled, no listener is registered. Updates are requested with 0 ms
        // and 0 m minimums, so every new position updates currentLatLng.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    currentLatLng = new LatLng(latitude, longitude);
                }

                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            });
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    currentLatLng = new LatLng(latitude, longitude);
                }

                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            });
        }
        try {
            // On the first run, the current app version is stored.
            if (PrefrenencesManager.getInstance(this).getStoredAppVersionCode() <= 0) {
                PrefrenencesManager.getInstance(this).setStoredAppVersionCode(EVSPSingleton.getInstance().getCurrentAppVersion());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                // An app version newer than the stored one, or no stored settings, triggers a full
                // settings fetch and stores the new version. Otherwise only role permissions are
                // refreshed.
                if (EVSPSingleton.getInstance().getCurrentAppVersion() > PrefrenencesManager.getInstance(this).getStoredAppVersionCode()
                        || PrefrenencesManager.getInstance(this).getConfigSettings().equalsIgnoreCase("")) {
                    getConfigurationSetting();
                    PrefrenencesManager.getInstance(this).setStoredAppVersionCode(EVSPSingleton.getInstance().getCurrentAppVersion());
                } else {
                    getMobileRolePermission();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
            switchToNormal.setVisibility(View.VISIBLE);
        }
        // Filter results are drawn only after the first global layout, so the map has its size
        // before markers and zoom are set. The listener removes itself first so it runs once; if
        // removal throws, the stations are still drawn.
        if (fromOtherActivity) {
            viewTreeObserver = mMapView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        mMapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setFilteredStations();
                    } catch (Exception ex) {
                        setFilteredStations();
                    }
                }
            });
        } else {
            getChargingStation(40);
        }
        hitTime = System.currentTimeMillis();
        mMapView.setMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {

                // Scrolling does not reload; only zoom events start the delayed check.
                mMapView.getMapCenter();
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                if (!fromOtherActivity) {
                    oneSecondScheduler();
                }


                return false;
            }
        });
        if (fromOtherActivity)
        clearFilter.setVisibility(View.VISIBLE);
        mChargingStationIDs.clear();
        // Captured here, after any locale or theme applied during creation, as the baseline for
        // the restart checks in onResume.
        oldLanguage = PrefrenencesManager.getInstance(this).getLocale();
        oldTheme = PrefrenencesManager.getInstance(this).getThemeColor();

        try {
            // Logged-in users with a CPO code see the CPO logo, loaded from the website URL
            // without caching.
            if (PrefrenencesManager.getInstance(context).isLoggedIn() && PrefrenencesManager.getInstance(context).getCPOCode().length() > 0) {
                cpoLogo.setVisibility(View.VISIBLE);

                Log.e("cpo", PrefrenencesManager.getInstance(context).getWebSiteUrl() + "/ApplicationImages/CPOLogo/Mobile_" + PrefrenencesManager.getInstance(context).getCPOCode() + ".png");
                Picasso.with(context)
                        .load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + "/ApplicationImages/CPOLogo/Mobile_" + PrefrenencesManager.getInstance(context).getCPOCode() + ".png") // image url
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader) // placeholder shown while loading
                        .into(cpoLogo);
            } else {
                cpoLogo.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Pauses the foreground location service, stops LocationManager updates if a listener was
     * registered, and unregisters the broadcast receiver, all before super.
     */
    @Override
    public void onDestroy() {
        try {
            Intent sendLocationtoServer = new Intent(this, ForegroundLocationService.class);
            sendLocationtoServer.setAction("ACTION_PAUSE");
            startService(sendLocationtoServer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAlreadyStartedService = false;
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationBroadcastReceiver);
        super.onDestroy();
    }
    /**
     * Click handler for every station marker and for any other marker given this listener. Clicks
     * within 1000 ms of the last accepted one are dropped. It always returns false.
     */
    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        if (marker.getRelatedObject() instanceof ChargingStationInfoModel){
            try {
                // The info window opens at once. After 500 ms, either the info screen opens
                // directly, when the open-on-single-click preference is set, or full details load
                // into the persistent sheet and all info windows close.
                marker.showInfoWindow();
                Handler  handler = new Handler();
                final ChargingStationInfoModel station = (ChargingStationInfoModel) marker.getRelatedObject();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOpenInfoOnSingleClick()){
                           Intent intnet ;
                            if (station.getPartyId().length() > 0) {
                             intnet = new Intent(MapMyIndiaActivity.this, ChargingStationInfoOCPI.class);
                            }else{
                                intnet = new Intent(MapMyIndiaActivity.this, ChargingStationInfo.class);

                            }
                            intnet.putExtra("stationInfo", station);
                            startActivity(intnet);
                        }else{
                        getStationInfoById(station);
                        InfoWindow.closeAllInfoWindowsOn(mMapView);}
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (marker.getRelatedObject() instanceof DeploymentLocation){
            try {
                // Deployment and battery supplier markers open their own screens, with the
                // marker's object as the extra.
                DeploymentLocation deploymentLocation = (DeploymentLocation) marker.getRelatedObject();
                Intent i = new Intent(this, DeploymentLocations.class);
                i.putExtra("deploymentLocationInfo", deploymentLocation);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (marker.getRelatedObject() instanceof VehicleLocation){
            // Vehicle markers open nothing.
        }else if (marker.getRelatedObject() instanceof BatterySupplierModel){
            try {
                BatterySupplierModel deploymentLocation = (BatterySupplierModel) marker.getRelatedObject();
                Intent i = new Intent(this, SwappingStationInfo.class);
                i.putExtra("swappingStationDetails", deploymentLocation);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the help button is handled; every item still goes on to super.
        switch (menuItem.getItemId())
        {
            case R.id.mybutton:
                EVSPSingleton.showHelpText(this, "", "Help");
                break;

        }

        return super.onOptionsItemSelected(menuItem);
    }



    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionResult");


        // Only REQUEST_PERMISSIONS_REQUEST_CODE and onCreate's request (10) are handled; results for
        // any other code are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                // Only grantResults[0], fine location in the requestPermissions array, decides
                // this branch; startStep3 then records that the service started.
                startStep3();
            } else {
                // Permission denied: offer a way to the app's settings screen.
                showSnackbar(R.string.permission_denied_explanation, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Settings screen for a fixed package name, started in a new task.
                                Uri uri = Uri.fromParts("package",
                                        "com.calrano.techperspect", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }


        } else if (requestCode == 10 && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // onCreate returned before the stations and the map listener for want of location; now
            // that it is granted, the screen is started again in full.
            finish();
            startActivity(getIntent());
        }
    }

    /**
     * Runs on every return to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Rechecks Play Services, the network and permissions every time.
        startStep1();
        RadiusTV.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (circle!= null){
                    circle.remove();
                }
                getZoomLevel(circle);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Logged-in users reload their preferences, which in turn refresh the profile, and fetch
        // role permissions when none are stored.
        if (PrefrenencesManager.getInstance(this).isLoggedIn()){
            userName.setText(PrefrenencesManager.getInstance(this).getName());

            LoadUserPreferences();
            if (PrefrenencesManager.getInstance(this).getRolePermissions().length()<=0){
                getMobileRolePermission();
            }
        }else{
            userName.setText(R.string.guest_user);
        }


        if (PrefrenencesManager.getInstance(this).isLoggedIn()){
            if (AppUtils.isNetworkAvailable(this) && !PrefrenencesManager.getInstance(this).isDeviceTokenSentToServer()){
                sendRegistrationToServer();
            }}


        if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())){
            switchToNormal.setVisibility(View.VISIBLE);
        }


        // Either static flag, set by other screens, forces a full reload in normal mode. Both are
        // cleared so it happens once.
        if (Constants.prefrenceChargingStation || Constants.clearChargingStation){
            clearOverlays();
            mChargingStationIDs.clear();
            getChargingStation(40);
            Constants.prefrenceChargingStation = false;
            fromOtherActivity = false;
            Constants.clearChargingStation = false;
            filterModel = new FilterDataModel();
        }
        try {
            drawer.closeDrawers();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fromOtherActivity){
            clearFilter.setVisibility(View.VISIBLE);
        }
        // The failed-payment check runs only once the settings are known.
        if ((ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) && isConfigurationSettionsAvailable){
            EVSPSingleton.lastTransactionDetailsByUser(this);
        }


        try {

            String newLanguage = PrefrenencesManager.getInstance(this).getLocale();

            String theme = PrefrenencesManager.getInstance(this).getThemeColor();


            // Restart the activity when the language or theme has changed.
            if (!oldLanguage.equals(newLanguage)) {
                // The fromOtherActivity extra is removed before restarting, so the new instance
                // opens in normal mode. The other filter extras remain, but they are used only
                // together with that flag.
                finish();
                getIntent().removeExtra("fromOtherActivity");
                startActivity(getIntent());
            }else if(!oldTheme.equals(theme)){
                finish();
                getIntent().removeExtra("fromOtherActivity");
                startActivity(getIntent());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {

            // Reloads the configuration settings through the singleton; errors are only printed.
            EVSPSingleton.getInstance().getConfigSettings(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Corporate users also refresh the corporate settings.
        if(PrefrenencesManager.getInstance(this).getCorporateID() > 0){
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());

        }
        // After the location settings dialog, once a location exists, stations load 2000 ms later
        // on a Timer, which cancels itself after that one run.
        if (refreshLatLng == true && getCurrentLocation.isLocationAvailable()){
            refreshLatLng = false;
            try {
                Timer timer =  new Timer();
                TimerTask t = new TimerTask() {
                    @Override
                    public void run() {
                        getChargingStation(40);
                        timer.cancel();
                    }
                };
                timer.schedule(t, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            }

    }



    /**
     * Confirmation shown by the refresh button in filter mode. OK does the same full reload as
     * refresh in normal mode and leaves filter mode.
     */
    public void refreshConfirm(){


        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.refreshConfirm));

        final AlertDialog b = builder.create();
        // A fully transparent window, so only the inflated layout's own background shows.
        b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromOtherActivity = false;
                counter = 0;
                progressDialog = new ProgressDialog(MapMyIndiaActivity.this);
                progressDialog.setTitle(R.string.loading);

                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                progressDialog.setCancelable(false);
                progressDialog.show();
                clearOverlays();
                getChargingStation(40);
                filterModel = new FilterDataModel();
                mChargingStationIDs.clear();
                b.dismiss();
            }
        });

        b.show();
    }
    /**
     * Draws the filtered stations through AsyncTask.execute. Each station's distance from the
     * device is stored on it and markers are added with a shared tooltip. The map is then centred
     * on the UI thread by locationAndZoomLevelforfilter.
     */
    public void setFilteredStations(){
        clearOverlays();

        AsyncTask.execute((new Runnable() {
            @Override
            public void run() {

                for (int i=0;fiteredchargingStation.size() > i;i++){

                    try {
                        // The distance in km is stored as text on each station. A station with an
                        // unparsable coordinate is skipped and its error printed.
                        double distance = distance(getCurrentLocation.getLatitude(),
                                getCurrentLocation.requestLocation().getLongitude(),
                                Double.parseDouble(fiteredchargingStation.get(i).getChargingStationLatitude()),
                                Double.parseDouble(fiteredchargingStation.get(i).getChargingStationLongitude()));

                        fiteredchargingStation.get(i).setDistance(String.valueOf(distance));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                List someGeoPoints = new ArrayList<>();
                InfoWindow tooltip;
                tooltip = new InfoWindow(R.layout.tooltip, mMapView);
                View exitButton = tooltip.getView().findViewById(R.id.tooltip_title);
                exitButton.setVisibility(View.GONE);
                tooltip.setBackgroundColor(MapMyIndiaActivity.this.getResources().getColor(R.color.white));
                for(ChargingStationInfoModel station : fiteredchargingStation) {
                    try {
                            mMarker = new Marker(mMapView);
                            mMarker.setTitle(station.getChargingStationName());

                            mMarker.setPosition(station.getGeoPoint());

                          // Same icon choice as in getChargingLocations. There is no ID check
                          // here, since the overlays were cleared first.
                          if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")){
                                mMarker.setIcon(MapMyIndiaActivity.this.getResources().getDrawable(station.showBlckMarkerOnMap()));

                          }else{

                                if (station.getMarkerCode().length() > 0 ){
                                    Drawable markerDrawabke = new BitmapDrawable(getResources(),
                                            getMarkerBitmapFromView(mCustomMarkerView, station.showMapHollowMarkerColor(),station.getMarkerCode(),station.getMarkerColor()));
                                    mMarker.setIcon(markerDrawabke);

                                }else
                                mMarker.setIcon(MapMyIndiaActivity.this.getResources().getDrawable(station.showMapMarkerColor()));
                          }
                            mMarker.setInfoWindow(tooltip);

                            mMarker.setRelatedObject(station);
                            mMapView.getOverlays().add(mMarker);
                            someGeoPoints.add(station.getGeoPoint());
                            mMarker.setOnMarkerClickListener(MapMyIndiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                MapMyIndiaActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       locationAndZoomLevelforfilter() ;
                    }
                });

            }
        }));
    }

    /**
     * Rebuilds the drawer menu from role permissions. Corporate users lose the preferences entry,
     * Reports is kept only for master role 1, and My Profile is always left out. The remaining
     * entries keep their display name and icon.
     */
    public void setSideMenuList(List<MobileOrganizationRolePermission> mobileOrganizationRolePermisssionList){

        List<MobileOrganizationRolePermission> Permisssionlist= new ArrayList<>();
        for (int i=0; i< mobileOrganizationRolePermisssionList.size(); i++){

            // Corporate users do not get the preferences menu entry.
            if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getCorporateID() > 0){
                if (!mobileOrganizationRolePermisssionList.get(i).getMenuDisplayName().equalsIgnoreCase(Constants.preferences)){
                    Permisssionlist.add(mobileOrganizationRolePermisssionList.get(i));
                }}else
                Permisssionlist.add(mobileOrganizationRolePermisssionList.get(i));

        }


        List<NavMenuItemModel> obj2 = new ArrayList<>();
        // navMenuItems is cleared and refilled in place rather than replaced, then the adapter is notified.
        navMenuItems.clear();
        for(MobileOrganizationRolePermission per :Permisssionlist){

            NavMenuItemModel model;
            if (per.getMenuDisplayName().equalsIgnoreCase("Reports") ){
                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId().equalsIgnoreCase("1")){


                    model = new NavMenuItemModel();
                    model.setImageResourceName(per.getmenuIcon());
                    model.setImageName("Reports");
                }else{
                    continue;
                }
            }else if (per.getMenuDisplayName().equalsIgnoreCase("My Profile")){
                continue;
            }else{
                model = new NavMenuItemModel();
                model.setImageResourceName(per.getmenuIcon());
                model.setImageName(per.getMenuDisplayName());
            }
            navMenuItems.add(model);
        }
        sliderMenuItemAdapter.notifyDataSetChanged();

    }


    /**
     * Colour legend dialog anchored at the bottom right. The deleted, unavailable and third-party
     * rows appear only when their settings allow them.
     */
    public void showColorCode() {

        LayoutInflater vi = LayoutInflater.from(context);
        View TipWindowView = vi.inflate(R.layout.show_color_code, null);

        //This is used to create the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(TipWindowView);
        builder.create().getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));


        builder.setCancelable(true);
        builder.setView(TipWindowView);
        ImageView closeButton = (ImageView) TipWindowView.findViewById(R.id.closeButton);
        LinearLayout deActivatedLayout = (LinearLayout) TipWindowView.findViewById(R.id.deActivatedLL);
        LinearLayout deletedLayout = (LinearLayout) TipWindowView.findViewById(R.id.deletedLL);
        View thirdPartyLayout = (LinearLayout) TipWindowView.findViewById(R.id.thirdPartyLL);

        if (ConfigurationSetting.ShowDeletedStations){
            deletedLayout.setVisibility(View.VISIBLE);
        }

        if (ConfigurationSetting.WhethertoshowCSunavailableonthemap){
            deActivatedLayout.setVisibility(View.VISIBLE);
        }
        if (showThirdParty){
            thirdPartyLayout.setVisibility(View.VISIBLE);
        }

        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")){
           closeButton.setImageResource(R.drawable.ic_closeb);
        }

        AlertDialog imageBuilder = builder.create();

        WindowManager.LayoutParams wlp = imageBuilder.getWindow().getAttributes();

        // Gravity is set on the window attributes, which are then copied into wmlp along with x
        // -170 and y 100 pixel offsets from that corner.
        wlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(imageBuilder.getWindow().getAttributes());
        wmlp.x = -170;   //x position
        wmlp.y = 100;   //y position

        imageBuilder.getWindow().setAttributes(wmlp);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBuilder.dismiss();
            }
        });

        imageBuilder.show();

        // Width is two thirds of the display width, for example 720 px on a 1080 px display, and
        // is applied after show().
        Point size = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        //After the imageBuilder.show() method
        imageBuilder.getWindow().setLayout((int) (width/1.5),WindowManager.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Opens the filter dialog at most once at a time: top right, full width, 18 percent of the
     * height below the top, and without dimming. If a filter centre is already set, a toast warns
     * that it will be cleared.
     */
    public  void showMoreFilters(UserPreferencesModel preferencesModel){
        if(errorMessagesDialog != null && errorMessagesDialog.isShowing()) {
            // You can do nothing. Dialog is alreay showing
        } else {
            // Showing dialog.
            if (filterModel.getLatitude() != null){
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.previousFilterClear));
            }
            errorMessagesDialog = new MoreFilterOptionsDialog(context, filterModel,vehicleList,chargingStationType,preferencesModel);
            errorMessagesDialog.setCancelable(true);
            errorMessagesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            errorMessagesDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

            Window window = errorMessagesDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            wlp.verticalMargin = (float) 0.18;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            window.setAttributes(wlp);

            //Display dialog.
            errorMessagesDialog.show();
        }
    }

  /**
   * Builds the same ActionID 37 average-price request as ChargingStationSortByAveragePrice, with a
   * 3000 km radius when listPrice is set and the default otherwise. The results are handled the
   * same way.
   */
  public void sortByFavourites() {

    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override public void run() {

        double radius = (listPrice) ? 3000.00
            : (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ? ConfigurationSetting.MapDefaultRadius
                : 10.00;

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);

        if (getCurrentLocation == null)
          getCurrentLocation = new GetCurrentLocation(MapMyIndiaActivity.this);

        CommonFilterModel commonFilterModel = new CommonFilterModel();
        int mrId = 0;
        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
          commonFilterModel.setCreatedBy(
              Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
          mrId = Integer.parseInt(
              PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
        } else {
          commonFilterModel.setCreatedBy(0L);
        }

        commonFilterModel.setMasterRoleID(mrId);
        commonFilterModel.setStatusID(1);
        commonFilterModel.setActionID(37);
        commonFilterModel.setOrganizationId(
            Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));

        commonFilterModel.setCategoryId(4);
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        commonFilterModel.setFilterKey("");
        commonFilterModel.setRadius("" + radius);

        double radiusValue = radius;
        // call() runs the request on the worker. onSuccess or onError then receives the Response
        // result or the thrown exception.
        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "",
            new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {

              @Override public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance()
                    .showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
              }

              @Override public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi()
                    .ChargingStationSortByAveragePrice(commonFilterModel)
                    .execute();
              }

              @Override public void onSuccess(Response<List<ChargingStationInfoModel>> response) {
                // A null response gets a generic retry message. A non-OK status shows code() followed
                // by message().
                if (response != null) {
                  try {

                    if (response.code() == Constants.RESULT_OK) {

                      List<ChargingStationInfoModel> list = response.body();

                      listLoader.setVisibility(View.GONE);
                      if (mChargingStationListadapter != null) {
                        mChargingStationListadapter.postRefresh(list);
                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                      }
                      else {
                        initViews(list);
                      }

                      if (list.size() <= 0) {
                        if (radiusValue == 3000.00) {
                          EVSPSingleton.getInstance()
                              .showToast(getResources().getString(R.string.noCSAvailable));
                        }
                        else {

                          EVSPSingleton.getInstance()
                              .showToast(
                                  "There is no charging station in your " + radiusValue + "km radius.");
                        }
                      }
                      for (int i = 0; list.size() > i; i++) {
                        if (list.get(i).getStationTypeId() == ChargingStationType.Public) {

                          isPublic = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {

                          isCaptive = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {

                          isCommunity = true;
                        }
                      }

                      allStationList = list;
                      setFilterCheckBox();
                    }
                    else if (response.code() == Constants.Unauthorized) {
                      EVSPSingleton.getInstance()
                          .showToast(response.code() + " " + response.message());
                    }
                    else {
                      EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                  }
                  catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                else {
                  EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
              }
            });
      }
    });
  }

  /**
   * Loads the list ordered by availability with ActionID 13. The radius is kept as text: 3000 when
   * the availability sort is active, else String.valueOf of a double, such as 10.0 for guests,
   * which also appears in the empty-result toast.
   */
  public void sortCSByAvailibility() {

    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override public void run() {

        String radius = (listAvailable) ? "3000" : String.valueOf(
            (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ? ConfigurationSetting.MapDefaultRadius
                : 10.00);

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);

        CommonFilterModel commonFilterModel = new CommonFilterModel();

        commonFilterModel.setStatusID(1);
        commonFilterModel.setActionID(13);
        commonFilterModel.setOrganizationId(
            Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));

        commonFilterModel.setCategoryId(4);
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));

        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {

          commonFilterModel.setCreatedBy(
              Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
          commonFilterModel.setMasterRoleID(
              Integer.parseInt(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId()));
        }
        else {

          commonFilterModel.setCreatedBy(0L);
          commonFilterModel.setMasterRoleID(0);
        }
        commonFilterModel.setFilterKey("");
        commonFilterModel.setRadius(radius);
        String radiusText = radius;

        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "",
            new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {

              @Override public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance()
                    .showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));

                // For an HttpException error, the "message" field of the JSON read from
                // response().errorBody() is logged after the toast. A read or parse failure there
                // is only printed.
                if (e instanceof HttpException) {
                  HttpException httpException = (HttpException) e;
                  Response response = httpException.response();

                  try {
                    Log.e("Error ",
                        "" + new JSONObject(response.errorBody().string()).optString("message"));
                  }
                  catch (JSONException | IOException e1) {
                    e1.printStackTrace();
                  }
                }
              }

              @Override public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi()
                    .getStationByAvailability(commonFilterModel)
                    .execute();
              }

              @Override public void onSuccess(Response<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                  try {

                    if (response.code() == Constants.RESULT_OK) {

                      List<ChargingStationInfoModel> list = response.body();

                      // Each station's distance from the GPS tracker's location is stored on it.
                      // Without a tracker location the exception is caught and that station gets
                      // no distance. Station type flags are set in the same pass.
                      for (int i = 0; list.size() > i; i++) {
                        try {

                          double distance = distance(
                              EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                              EVSPSingleton.getGpsTracker().getLocation().getLongitude(),
                              Double.parseDouble(list.get(i).getChargingStationLatitude()),
                              Double.parseDouble(list.get(i).getChargingStationLongitude()));

                          list.get(i).setDistance(String.valueOf(distance));
                        }
                        catch (Exception e) {
                          e.printStackTrace();
                        }

                        if (list.get(i).getStationTypeId() == ChargingStationType.Public) {

                          isPublic = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {

                          isCaptive = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {

                          isCommunity = true;
                        }
                      }

                      // allStationList is replaced before the list is shown.
                      allStationList = list;
                      setFilterCheckBox();
                      listLoader.setVisibility(View.GONE);
                      if (mChargingStationListadapter != null) {

                        mChargingStationListadapter.postRefresh(list);

                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

                          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                      }
                      else {
                        initViews(list);
                      }
                      if (list.size() <= 0) {
                        // The text 3000 selects the generic message; any other radius is named in
                        // it, for example 10.0km.
                        if (radiusText.equalsIgnoreCase("3000")) {
                          EVSPSingleton.getInstance()
                              .showToast(getResources().getString(R.string.noCSAvailable));
                        }
                        else {

                          EVSPSingleton.getInstance()
                              .showToast(
                                  "There is no charging station in your " + radiusText + "km radius.");
                        }
                      }
                    }
                    else if (response.code() == Constants.Unauthorized) {
                      EVSPSingleton.getInstance()
                          .showToast(response.code() + " " + response.message());
                    }
                    else {
                      EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                  }
                  catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                else {
                  EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
              }
            });
      }
    });
  }

  /**
   * Loads the list ordered by rating with ActionID 13, sent to the rating endpoint. The radius is
   * 3000 km when the rating sort is active, else the default.
   */
  public void sortChargingStations(int i) {

    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override public void run() {
        double radius = (listRating) ? 3000.00 : (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ? ConfigurationSetting.MapDefaultRadius
            : 10.00;

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);

        if (getCurrentLocation == null)
          getCurrentLocation = new GetCurrentLocation(MapMyIndiaActivity.this);

        CommonFilterModel commonFilterModel = new CommonFilterModel();

        int mrId = 0;
        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
          commonFilterModel.setCreatedBy(
              Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
          mrId = Integer.parseInt(
              PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
        } else {
          commonFilterModel.setCreatedBy(0L);
        }

        commonFilterModel.setMasterRoleID(mrId);
        commonFilterModel.setStatusID(1);
        commonFilterModel.setActionID(13);
        commonFilterModel.setOrganizationId(Long.parseLong(
            PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));

        commonFilterModel.setCategoryId(4);
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        commonFilterModel.setFilterKey("");
        commonFilterModel.setRadius("" + radius);

        double radiusValue = radius;

        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "",
            new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {

              @Override public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance()
                    .showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
              }

              @Override public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi()
                    .ChargingStationSortByRating(commonFilterModel)
                    .execute();
              }

              @Override public void onSuccess(Response<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                  try {

                    if (response.code() == Constants.RESULT_OK) {

                      List<ChargingStationInfoModel> list = response.body();

                      listLoader.setVisibility(View.GONE);
                      if (mChargingStationListadapter != null) {
                        mChargingStationListadapter.postRefresh(list);
                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                      }
                      else {
                        initViews(list);
                      }
                      if (list.size() <= 0) {

                        if (radiusValue == 3000.00) {
                          EVSPSingleton.getInstance()
                              .showToast(getResources().getString(R.string.noCSAvailable));
                        }
                        else {
                          EVSPSingleton.getInstance()
                              .showToast(
                                  "There is no charging station in your " + radiusValue + "km radius.");
                        }
                      }
                      for (int i = 0; list.size() > i; i++) {
                        if (list.get(i).getStationTypeId() == ChargingStationType.Public) {

                          isPublic = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {

                          isCaptive = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {

                          isCommunity = true;
                        }
                      }

                      allStationList = list;
                      setFilterCheckBox();
                    }
                    else if (response.code() == Constants.Unauthorized) {
                      EVSPSingleton.getInstance()
                          .showToast(response.code() + " " + response.message());
                    }
                    else {
                      EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                  }
                  catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                else {
                  EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
              }
            });
      }
    });
  }

  public void stopForGroundService() {
  }

  /**
   * Sends ACTION_PAUSE to ForegroundLocationService, the same intent onDestroy sends; errors are
   * printed.
   */
  public void stopService() { //for stop location tracking
    try {
      Intent serviceIntent = new Intent(MapMyIndiaActivity.this,
          ForegroundLocationService.class);
      serviceIntent.setAction("ACTION_PAUSE");
      startService(serviceIntent);
    }
    catch (Exception er) {
      er.printStackTrace();
    }
  }

    /**
     * After confirmation, switches a dual-role user between corporate (master role 5) and end user
     * (master role 3), then reloads everything for the new role.
     */
    public void switchRole() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertDialogView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(alertDialogView);

        TextView alertMsg = (TextView) alertDialogView.findViewById(R.id.alertMessage);

        Button cancel = (Button) alertDialogView.findViewById(R.id.cancel);
        Button okay = (Button) alertDialogView.findViewById(R.id.okay);

        if (PrefrenencesManager.getInstance(context).getIsEndUser()) {
            alertMsg.setText(getResources().getString(R.string.confirm_switch_role) + " " + getResources().getString(R.string.corporate_user));
        } else {
            alertMsg.setText(getResources().getString(R.string.confirm_switch_role) + " " + getResources().getString(R.string.end_user));
        }

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Master role 5 becomes an end user with role 3 and the corporate wallet switched
                // off; any other role becomes corporate with role 5. Both paths store corporate id
                // 0 and the end role id in encrypted form.
                if (PrefrenencesManager.getInstance(context).getMasterRoleId().equals(String.valueOf(5))) {


                    PrefrenencesManager.getInstance(context).setIsEnduser(true);
                    PrefrenencesManager.getInstance(context).setMasterRoleId(String.valueOf(3));


                    try {
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setCorporateID(DataKeyStore.encrypt("0".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(PrefrenencesManager.getInstance(context).getEndRoleId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ConfigurationSetting.isApplicableCorporateWallet = false;
                } else {

                    PrefrenencesManager.getInstance(context).setIsEnduser(false);
                    PrefrenencesManager.getInstance(context).setMasterRoleId(String.valueOf(5));

                    try {
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setCorporateID(DataKeyStore.encrypt("0".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(PrefrenencesManager.getInstance(context).getEndRoleId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Full reload as after refresh; setRoleSwitchCase then relabels the role and
                // reloads the menu.
                fromOtherActivity=false;

                counter = 0;

                progressDialog = new ProgressDialog(MapMyIndiaActivity.this);
                progressDialog.setTitle(R.string.loading);
                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                progressDialog.setCancelable(false);
                progressDialog.show();

                clearOverlays();

                getChargingStation(40);
                filterModel = new FilterDataModel();
                mChargingStationIDs.clear();

                setRoleSwitchCase();

                dialog.dismiss();
            }

        });

        dialog.show();
    }

    /**
     * Called by the filter dialog when no station matches. It enters filter mode with an empty
     * list and a bare map, and shows clear-filter to get back to normal mode.
     */
    @Override
    public void updateEmptyMap(List<ChargingStationInfoModel> list, HashSet<String> vehicleList, HashSet<String> chargingStationType) {

        mChargingStationIDs.clear();
        fromOtherActivity = true;
        filterModel = new FilterDataModel();
        this.vehicleList = vehicleList;
        this.chargingStationType = chargingStationType;
        // The old list is cleared before the reference is replaced.
        if (fiteredchargingStation != null) {
            fiteredchargingStation.clear();
        }
        fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) list;
        clearFilter.setVisibility(View.VISIBLE);
        if (mChargingStationListadapter != null) {

            mChargingStationListadapter.postRefresh(fiteredchargingStation);

        } else {
            initViews(fiteredchargingStation);
        }
        clearOverlays();
        mMapView.invalidate();
    }

    /**
     * Called by the filter dialog with results. The filter model and IDs are reset and filter mode
     * is entered for any list; only a non-empty list replaces the stations, redraws the map and
     * refreshes the list.
     */
    @Override
    public void updateMap(List<ChargingStationInfoModel> list, HashSet<String> vehicleList, HashSet<String> chargingStationType) {

        filterModel = new FilterDataModel();
        mChargingStationIDs.clear();
        fromOtherActivity = true;
        if (list.size() > 0) {
            this.vehicleList = vehicleList;
            this.chargingStationType = chargingStationType;

            if (fiteredchargingStation != null) {
                fiteredchargingStation.clear();
            }

            fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) list;

            setFilteredStations();

            clearFilter.setVisibility(View.VISIBLE);

            if (mChargingStationListadapter != null) {

                mChargingStationListadapter.postRefresh(fiteredchargingStation);

            } else {
                initViews(fiteredchargingStation);
            }
        }
    }

    /**
     * Sends the latest broadcast position for a voice alert. The server's message is stored in the
     * singleton whatever its status, and errors are silent.
     */
    public void voiceNotificationAlert(String latitude, String longitude) {

        JsonObject params = new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty(Constants.MyLatitude, latitude);
        params.addProperty(Constants.MyLongitude, longitude);
        params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<VoiceNotificationAlert>>() {

            @Override
            public void onError(Exception e) {
            }

            @Override
            public Response<VoiceNotificationAlert> doInBackground() throws Exception {

                return EVSPSingleton.getRestApi().voiceNotificationAlert(params).execute();
            }

            @Override
            public void onSuccess(Response<VoiceNotificationAlert> response) {
                if (response != null) {
                    try {

                        VoiceNotificationAlert voiceNotificationAlert = response.body();

                        if (voiceNotificationAlert != null) {

                            if (!voiceNotificationAlert.isStatus()) {
                                EVSPSingleton.getInstance().setVoiceNotification(voiceNotificationAlert.getMessage());
                            } else {
                                EVSPSingleton.getInstance().setVoiceNotification(voiceNotificationAlert.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
