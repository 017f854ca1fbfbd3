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

import api.ApiResponse;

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
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;

import content.ColorResolver;

import graphics.DrawableTintUtils;

import map.MapCircle;

import request.RequestParams;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;

import overlay.CircleOverlay;
import overlay.LocationOverlay;
import overlay.MapMarker;

/**
 * Implements the marker, click and filter-dialog callbacks so this activity can act as the
 * listener for each of them.
 */
@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements
        MapMarker.MarkerClickListener, View.OnClickListener, UpdateMapFromFilterDialog {
    private static final String TAG = MapMyIndiaActivity.class.getSimpleName();
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Parallel to radius: an index in one array must match the same index in the other, so both
     * must keep the same length and order.
     */
    private final static String[] radiusCircle = {"radius", "5 km", "10 km", "15 km", "20 km", "50 km", "100 km"};
    /**
     * Index 0 pairs with the "radius" label. Indices 1 to 6 hold the kilometre values named in
     * radiusCircle.
     */
    private final static int[] radius = {1500, 5, 10, 15, 20, 50, 100};
    MapmyIndiaMapView mapMyIndiaMapView;
    public MoreFilterOptionsDialog errorMessagesDialog = null;
    private Context context;
    private View mCustomMarkerView;
    private FrameLayout mMarkerViewLayout;
    TextView btry_count;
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
    public List<ChargingStationInfoModel> stationList = new ArrayList<ChargingStationInfoModel>();
    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();
    RecyclerView slider_menu_list;
    LinearLayout tapactionlayout;

    private boolean mAlreadyStartedService = false;
    // MapView the instance of MapView
    MapView mMapView;

    private int FIRST_POINT_REQUEST_CODE = 1;
    List<Integer> mChargingStationIDs = new ArrayList<>();
    MapCircle circle;
    int clickOnShowAllStation = 0;
    Button applyFilter, allStationButton;
    ProgressBar listLoader, progressLoader;
    BottomSheetBehavior behavior;
    BottomSheetDialog bottomSheetDialog;
    CoordinatorLayout coordinatorLayout;
    View bottomSheet, white_forground_view;
    boolean isPopupStationDetails = false;
    private NavigationView navigationView;
    private boolean fromOtherActivity = false;
    private String sourceActivity;
    private String empid;
    private String master_roleid;
    Spinner RadiusTV;
    private LocationListener locationListener;
    private LocationManager locationManager;
    boolean doubleBackToExitPressedOnce = false;
    boolean isConfigurationSettionsAvailable = true;
    TextView morefilter;
    private DrawerLayout drawer;
    ViewTreeObserver viewTreeObserver;
    boolean refreshLatLng = false;
    long hitTime;
    long nowTime;
    FilterDataModel filterModel = new FilterDataModel();
    private BottomSheetBehavior mBottomSheetBehavior1;
    ArrayList<NavMenuItemModel> obj = new ArrayList<>();
    int listCount = 0;
    int counter = 0;
    int dispatchCounter = 2;
    Boolean listDistance = false;
    Boolean listRating = false;
    Boolean listAvailable = false;
    Boolean listPrice = false;
    Boolean isPublic = false;
    Boolean isCaptive = false;
    Boolean isCommunity = false;
    Boolean isPublicSelected = false;
    Boolean isCommunitySelected = false;
    Boolean isCaptiveSelected = false;
    Boolean showThirdParty = false;
    Boolean listOfFavouraties = false;
    private Timer myTimer;
    private long mLastClickTime = 0;
    SliderMenuItemAdapter sliderMenuItemAdapter;
    private List<ChargingStationInfoModel> allStationList = new ArrayList<>();
    private HashSet<String> vehicleList = new HashSet<>();
    private HashSet<String> chargingStationType = new HashSet<>();
    UserPreferencesModel userPreferencesModel = new UserPreferencesModel();
    LatLng currentLatLng;
    String searchLat, searchLong;
    LatLng india;
    JSONArray ja;
    String oldTheme, currentTheme, oldLanguage;
    GetCurrentLocation getCurrentLocation;

    /**
     * Create a circle.
     */
    private void addCircleOnMap(GeoPoint geoPoint, Integer radius) {
        CircleOverlay circle = new CircleOverlay(MapMyIndiaActivity.this);
        circle.setShape(CircleOverlay.createCircleShape(geoPoint, radius));
        circle.setStrokeWidth((float) 0.00);
        circle.setStrokeColor(0x80006622);
        circle.setFillColor(0x5680FFAA);
        mMapView.getOverlays().add(circle);
        // The zoom is left alone when the map was opened from another activity, so that caller's
        // own view is kept.
        if (!fromOtherActivity) {
            // Zoom falls by one level each time the radius doubles past 590. The division is
            // integer division: 5900 / 590 = 10, log2(10) ≈ 3.32, and 16 - 3.32 = 12.68, which the
            // cast truncates to level 12.
            int level = (int) ((16 - Math.log(radius / 590) / Math.log(2)));
            mMapView.F(level);
        }

    }

    private void addCustomCircleOnMap() {
        // Default radius for logged-out users. Logged-in users get the configured map radius
        // instead.
        int marker_radius = 10;
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            marker_radius = (int) ConfigurationSetting.MapDefaultRadius;
        }
        CircleOverlay circle = new CircleOverlay(MapMyIndiaActivity.this);
        GeoPoint geoPoint = new GeoPoint(getCurrentLocation.getLatitude(), getCurrentLocation.getLongitude());


        // The location marker is added to the overlays before the circle.
        mMarker = new MapMarker(mMapView);
        mMarker.setPosition(geoPoint);
        //set icon
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            mMarker.setIcon(getResources().getDrawable(2131231182));
        } else {
            mMarker.setIcon(getResources().getDrawable(2131231265));
        }
        mMapView.getOverlays().add(mMarker);

        // The radius is multiplied by 1000 before it is passed to the shape, so the default 10
        // becomes 10000.
        circle.setShape(CircleOverlay.createCircleShape(geoPoint, (marker_radius * 1000)));
        circle.setStrokeWidth((float) 0.00);
        circle.setStrokeColor(0x80006622);
        circle.setFillColor(0x5680FFAA);
        mMapView.getOverlays().add(circle);

    }

    LocationOverlay mLocationOverlay;

    MapMarker mMarker;

    private static String deviceLat;
    private static String deviceLong;
    ChargingStationInfoModel chargingStationInfoModel;
    boolean hadLatlong = true;

    private void clearFilterCheckBox() {

    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first. Masking with 0xFF stops
     * sign extension, so the byte -1 becomes "FF" and not a negative index. An empty array gives
     * "".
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

    private void clearFilters() {
        vehicleList.clear();
        chargingStationType.clear();
        // Resetting counter to 0 means the next scheduler tick only re-arms the drag reload and
        // does not fire it.
        counter = 0;
        // Old overlays are removed before the reload, so stale markers do not stay next to the new
        // ones.
        clearOverlays();
        fromOtherActivity = false;
        getChargingStation(40);
        filterModel = new FilterDataModel();
    }

    private void loadChargingStationOnDrag(double latitude, double longitude, String filterKey) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("ActionID", 38);
        requestParams.put("StatusID", 1);
        requestParams.put("FilterKey", filterKey);
        requestParams.put(Constants.Latitude, latitude);
        requestParams.put(Constants.Longitude, longitude);
        requestParams.put("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        // Logged-out requests send 0 for both the creator and the role id.
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            requestParams.put("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
            requestParams.put("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
        } else {
            requestParams.put("CreatedBy", 0);
            requestParams.put("MasterRoleID", 0);
        }

        progressLoader.setVisibility(View.VISIBLE);
        getChargingLocations(requestParams);
    }

    /**
     * Runs once, 650 ms after the call, and not repeatedly. It reloads stations around the map
     * centre only when counter and dispatchCounter are both 1. It then resets dispatchCounter to
     * 2, so another reload needs dispatchCounter set back to 1 first.
     */
    private void oneSecondScheduler() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!fromOtherActivity) {
                    try {
                        nowTime = System.currentTimeMillis();
                        // Throttle: calls within 500 ms of the previous accepted tick are ignored.
                        if (nowTime - hitTime > 500) {

                            GeoPoint geoPoint = mMapView.getMapCenter();

                            String mapRadiusStr = "";

                            // The half-width shrinks by half at each zoom step: at zoom 5, 22000 /
                            // 32 = 687, sent as 1374. From zoom 15 up, 2^zoom exceeds 22000, the
                            // result is 0, and it is sent as "1".
                            int mapRadius = 22000 / (int) (Math.pow(2, mMapView.getZoomLevel()));
                            mapRadiusStr = mapRadius * 2 + "";
                            hitTime = System.currentTimeMillis();

                            if (counter == 1 && dispatchCounter == 1) {
                                // Values over 3000 are capped at 5000, so wide views still send a
                                // fixed search key.
                                if (Integer.parseInt(mapRadiusStr) > 3000) {
                                    mapRadiusStr = "5000";
                                } else if (Integer.parseInt(mapRadiusStr) == 0) {
                                    mapRadiusStr = "1";
                                }
                                loadChargingStationOnDrag(geoPoint.getLatitude(), geoPoint.getLongitude(), mapRadiusStr);
                                dispatchCounter = 2;
                            }
                            // The first accepted tick only sets counter. Loading happens on a
                            // later tick.
                            counter = 1;

                        }
                    } catch (Exception e) {
                        // Any failure here, such as a map that is not ready, is printed and the
                        // tick is dropped.
                        e.printStackTrace();
                    }
                }
            }
        }, 650);
    }

    /**
     * Great-circle distance by the spherical law of cosines. The arc in degrees is turned into
     * nautical miles (×60), then statute miles (×1.1515), then km (×1.609344). One degree of arc
     * gives about 111.19 km.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.acos(Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta)));

        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344; //for KM
        return (dist);
    }

    private double deg2rad(double degree) {
        return (degree * Math.PI / 180);


    }

    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    private void loadCSList() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // The radius depends on state: 3000 when sorting by distance, the configured
                // radius when logged in, otherwise 10.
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
                    // For logged-in users the stored employee and role ids are parsed as numbers.
                    // They must be numeric strings or parsing throws.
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

                // Copied into a final local so the anonymous callback below can read it.
                double finalSearchRadius = searchRadius;
                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<ApiResponse<List<ChargingStationInfoModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public ApiResponse<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        ApiResponse<List<ChargingStationInfoModel>> responseData = EVSPSingleton.getRestApi().ChargingStationSortByDistance(filter).execute();
                        List<ChargingStationInfoModel> sortByRatingList = responseData.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        return responseData;
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ChargingStationInfoModel>> result) {
                        if (result.getStatus() == Constants.RESULT_OK) {
                            final List<ChargingStationInfoModel> chargingStationInfoModels = result.getData();
                            try {
                                // stationList and allStationList both point at this same response
                                // list, not at copies.
                                stationList = chargingStationInfoModels;
                                initViews(chargingStationInfoModels);
                                listLoader.setVisibility(View.GONE);
                                // The 3000 radius gets the generic no-stations message. Any other
                                // radius is named in kilometres in the message.
                                if (chargingStationInfoModels.size() <= 0) {
                                    if (finalSearchRadius == 3000) {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));
                                    } else {
                                        EVSPSingleton.getInstance().showToast("There is no charging station in your " + finalSearchRadius + "km radius.");

                                    }
                                }
                                // These flags are only ever set to true here and never cleared. A
                                // type seen in an earlier load stays marked.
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
                            // Both branches show the same status and message toast.
                            if (result.getStatus() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast("" + result.getStatus() + " " + result.getMessage());
                            } else {
                                EVSPSingleton.getInstance().showToast("" + result.getStatus() + " " + result.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

    private void addPreferencesMenu() {
        NavMenuItemModel navMenuItemModel = new NavMenuItemModel();
        navMenuItemModel.setId(R.drawable.share_side_icon);
        navMenuItemModel.setImageName("Share");
        obj.add(navMenuItemModel);

        sliderMenuItemAdapter.notifyDataSetChanged();
    }

    private boolean checkPermissions() {
        // Both fine and coarse location must be granted. Either one alone counts as not granted.
        int permissionState = ColorResolver.checkPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState1 = ColorResolver.checkPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED && permissionState1 == PackageManager.PERMISSION_GRANTED;
    }

    public static Drawable getTintedDrawable(Context context, Drawable inputDrawable, int color) {
        final Drawable outputDrawable = DrawableTintUtils.wrap(inputDrawable);
        DrawableTintUtils.setTint(outputDrawable, color);
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the tint.
        DrawableTintUtils.setTintMode(outputDrawable, PorterDuff.Mode.SRC_IN);
        return outputDrawable;
    }

    /**
     * color is a drawable resource id used as the background, not a colour value. An empty
     * textIDcolor falls back to black. A non-empty one must be a colour string that
     * Color.parseColor accepts.
     */
    private Bitmap getMarkerBitmapFromView(View view, int color, String textID, String textIDcolor) {
        int textColor = Color.parseColor("#000000");
        if (textIDcolor.length() > 0) {
            textColor = Color.parseColor(textIDcolor);
        }

        // Reuses the single view inflated in initViews(), which must run first. Each call
        // overwrites the previous marker's background and text.
        mMarkerViewLayout.setBackground(getResources().getDrawable(color));
        btry_count.setText(textID);
        btry_count.setTextColor(textColor);
        // Measured with no constraints so the view takes its natural size. The bitmap below is
        // sized from that measurement.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view
                .getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            // The background is drawn first so the view's content is painted on top of it.
            drawable.draw(canvas);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    private void initViews() {
        mCustomMarkerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.custom_marker, null);
        mMarkerViewLayout = (FrameLayout) mCustomMarkerView.findViewById(R.id.mMarkerViewLayout);
        btry_count = (TextView) mCustomMarkerView.findViewById(R.id.btry_count);
    }

    /**
     * Builds a new adapter on each load instead of updating the old one. clickOnShowAllStation is
     * passed in as it is at this moment.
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
                    // Stations with a non-empty party id open the OCPI detail screen. All others
                    // open the standard detail screen.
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

    private void promptInternetConnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.title_alert_no_intenet);
        builder.setMessage(R.string.msg_alert_no_internet);

        String positiveText = getString(R.string.btn_label_refresh);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Permissions are checked only if startStep2 accepts the dialog. Without
                        // permission, a request is made instead of going on to step 3.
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

}
