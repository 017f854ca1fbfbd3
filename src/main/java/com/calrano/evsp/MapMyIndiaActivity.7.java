package com.calrano.evsp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.db.DatabaseManager;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.NavMenuItemModel;
import com.calrano.model.VehicleLocation;
import com.calrano.routePlanner.RoutePlannerActivity;
import com.calrano.service.LocationMonitoringService;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;

import app.image.GeoPoint;
import compat.ColorResolver;
import broadcast.BroadcastHub;
import mapevents.MapListener;
import mapevents.MapMoveEvent;
import mapevents.MapZoomEvent;
import markers.MapMarker;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import imageloader.CachePolicy;
import imageloader.ImageCacheMode;
import imageloader.ImageLoader;

@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements
        MapMarker.MarkerClickListener, View.OnClickListener, UpdateMapFromFilterDialog {
    TextView sortByLocation, sortByRating, sort_by_favourites;

    ImageView notification_icon;
    RelativeLayout tap_action_relative_layout;
    LinearLayout sort_by_ll,listFilterLL;
    String searchLat, searchLong;
    private DrawerLayout drawer;
    private Context context;
    private boolean fromOtherActivity = false;
    RecyclerView slider_menu_list;
    SliderMenuItemAdapter sliderMenuItemAdapter;
    TextView userName, sheetName, morefilter;
    MapmyIndiaMapView mapMyIndiaMapView;
    MapView mMapView;
    LinearLayout showAllStations, listView, userRoleLL,showListLL;
    Button allStationButton, switchRole, logout, login, switchToNormal, sortByPrice;
    LatLng currentLatLng;
    private LocationManager locationManager;
    GetCurrentLocation getCurrentLocation;
    private BottomSheetBehavior mBottomSheetBehavior1;
    View bottomSheet;
    TextView userRole;
    RecyclerView recyclerView;
    ImageButton refresh, clearFilter, more_filterOption;
    ViewTreeObserver viewTreeObserver;
    String currentTheme;
    ProgressBar progressLoader, listLoader;
    Spinner RadiusTV;
    ProgressDialog progressDialog;
    List<Integer> mChargingStationIDs = new ArrayList<>();
    ArrayList<VehicleLocation> vehicleLocationList = new ArrayList<>();
    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();
    FilterDataModel filterModel = new FilterDataModel();
    ArrayList<NavMenuItemModel> obj = new ArrayList<>();
    /**
     * Acts as a 0/1 flag: 0 means the list has not been loaded since the sheet was last collapsed,
     * so the next expand loads it.
     */
    int listCount = 0;
    private static final String[] radiusCircle;
    String oldLanguage,  oldTheme;
    int counter = 0;
    private HashSet<String> vehicleList;

    private HashSet<String> chargingStationType;

    /**
     * Boxed Booleans start as null, not false, until the bottom sheet callback first assigns them.
     */
    Boolean listDistance, listRating, listAvailable, listPrice, isPublic, isCaptive, isCommunity, listOfFavouraties;
    long hitTime;
    /**
     * Bytes decoded from the stored IV key; this stays null on devices below API 26.
     */
    byte[] data;
    CoordinatorLayout coordinatorLayout;
    ImageButton stationCode;
    ImageView cpoLogo;
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme names are matched case-insensitively. setTheme must run before setContentView, or
        // the views are inflated with the manifest theme.
        if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Blue")) {
            this.setTheme(R.style.Blue);
            Window window = this.getWindow();
            // A custom status bar colour only shows when the window draws the system bar
            // backgrounds and translucent status is off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ColorResolver.getColor(this, R.color.light_blue));
        }
        else if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Prozeal")) {
            // Prozeal reuses the Blue style and differs only in its orange status bar.
            this.setTheme(R.style.Blue);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ColorResolver.getColor(this, R.color.light_orange));
        }
        else if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Black")) {
            this.setTheme(R.style.Black);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ColorResolver.getColor(this, R.color.black));
        }
        else if((PrefrenencesManager.getInstance(this).getThemeColor()).equalsIgnoreCase("Mobilane")) {
            this.setTheme(R.style.Mobilane);
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ColorResolver.getColor(this, R.color.Mobilane));
        }
        else {
            // Any other theme falls back to Green
            this.setTheme(R.style.Green);
        }
        setContentView(R.layout.activity_map_my_india);
        // java.util.Base64 exists only from API 26 (O), so older devices skip the decode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            data = java.util.Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }
        getCurrentLocation = new GetCurrentLocation(this);
        mapMyIndiaMapView = findViewById(R.id.map);
        mMapView = mapMyIndiaMapView.getMapView();
        getCurrentLocation.isLocationAvailable();

        GeoPoint geoPoint = new GeoPoint(29.095515, 76.762112);
        mMapView.setCenter(geoPoint);
        mMapView.F(9);

        tap_action_relative_layout = findViewById(R.id.tap_action_relative_layout);
        sort_by_ll = findViewById(R.id.sort_by_ll);

        initViews();

        currentTheme = PrefrenencesManager.getInstance(this).getThemeColor();
        userName = findViewById(R.id.userName);
        progressLoader = findViewById(R.id.progressLoader);
        listLoader = findViewById(R.id.listLoader);
        TextView viewProfileDetails = findViewById(R.id.viewProfileDetails);
        clearFilter = findViewById(R.id.clearFilter);
        more_filterOption = findViewById(R.id.more_filterOption);
        stationCode = findViewById(R.id.stationCode);
        cpoLogo = findViewById(R.id.cpoLogo);

        // Only a logged-in session registers this activity in EVSPSingleton; guests never do.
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
        if (PrefrenencesManager.getInstance(context).getIsDualRole()) {
            setRoleSwitchCase();
        }
        PrefrenencesManager.getInstance(this).getUUID();
        // The request is made only when fine location, coarse location and camera are all not
        // granted. If any one of them is granted, nothing is requested.
        if (ColorResolver.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ColorResolver.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ColorResolver.checkPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET}, 10);
        }
        Locale locale = getResources().getConfiguration().locale;

        new CrashAnalysis(this).init();
        showListLL= findViewById(R.id.showListLL);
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
            // If the cast throws, the exception is swallowed and fromOtherActivity keeps its
            // default of false, so the screen starts unfiltered.
            fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) intent.getSerializableExtra("filterChargingStation");
            fromOtherActivity = intent.getBooleanExtra("fromOtherActivity", false);
            searchLat = intent.getStringExtra("searchLat");
            searchLong = intent.getStringExtra("searchLong");
            // Filtered mode needs both a non-null station list and the fromOtherActivity extra. In
            // that mode the list takes weight 10 because the all-stations button is hidden.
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
            // getSerializableExtra returns null when the extra is absent, which replaces the empty
            // list this field started with.
            vehicleLocationList = (ArrayList<VehicleLocation>) intent.getSerializableExtra("vehicleLocation");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners and callbacks set up below use this field as their Context.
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
        showAllStations = findViewById(R.id.showAllStations);
        listView = findViewById(R.id.listView);
        allStationButton = findViewById(R.id.allStationButton);
        allStationButton.setOnClickListener(this);
        sortByPrice = findViewById(R.id.sort_by_price);
        sortByPrice.setOnClickListener(this);
        bottomSheet = findViewById(R.id.bottom_sheet1);
        sheetName = findViewById(R.id.sheetName);
        // The filter icon follows Constants.isShowFilterIconOnMap. The collapse callback and the
        // drawer override below apply the same rule again.
        if (!Constants.isShowFilterIconOnMap) {
            more_filterOption.setVisibility(View.GONE);

        } else {
            more_filterOption.setVisibility(View.VISIBLE);
        }
        recyclerView = findViewById(R.id.bottomSheetList);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior1.E0(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {

            }

            @Override
            public void onStateChanged(View view, int i) {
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
                    // In normal mode, collapsing empties the list, greys every sort button, and
                    // clears the sort and station-type flags and the filter checkboxes. Resetting
                    // listCount to 0 makes the next expand reload.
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
                        // In filtered mode the filtered list is kept and only the clear-filter
                        // button comes back.
                        if(fromOtherActivity)
                        clearFilter.setVisibility(View.VISIBLE);
                    }
                }
                if (i == BottomSheetBehavior.STATE_EXPANDED)
                {
                    clearFilter.setVisibility(View.GONE);
                    stationCode.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    more_filterOption.setVisibility(View.GONE);
                    sheetName.setText(getResources().getString(R.string.hide_list));
                    // The list loads only on the first expand after a collapse, with distance as
                    // the default sort. The all-stations button stays visible here, so the list
                    // takes weight 9.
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

        // Black and Mobilane use their own icon images for the map buttons.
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
            @Override
            public void a(View view) {
                super.a(view);
                // The side menu comes from the cached role permissions when present; otherwise
                // they are fetched. Any exception here, a null permission string included, is
                // caught, so the buttons below are still hidden.
                try {
                    mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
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
            @Override
            public void b(View drawerView) {
                super.b(drawerView);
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
        drawer.a(toggle);
        toggle.i();
        // Handles broadcasts from LocationMonitoringService.
        BroadcastHub.getInstance(this).registerReceiver(new BroadcastReceiver() {
                                                            @Override
                                                            public void onReceive(Context context, Intent intent) {
                                                                String latitude = intent.getStringExtra("extra_latitude");
                                                                String longitude = intent.getStringExtra("extra_longitude");
                                                                boolean isServiceStop = intent.getBooleanExtra("service_stop", false);
                                                                // A voice alert needs both coordinates, no stop
                                                                // flag, and a logged-in user. A stop broadcast saves
                                                                // the voice-notification preference, even if it also
                                                                // carries coordinates.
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
            viewProfileDetails.setTextColor(ColorResolver.getColor(this,R.color.light_orange));
        }
        // Logged-out users get a fixed two-item menu, ids 1 and 2. Logged-in users get their list
        // from the role permissions instead.
        if (!PrefrenencesManager.getInstance(this).isLoggedIn()) {
            NavMenuItemModel navMenuItemModel = new NavMenuItemModel();
            NavMenuItemModel navMenuItemModel1 = new NavMenuItemModel();

            navMenuItemModel.setId(1);
            navMenuItemModel1.setId(2);
            navMenuItemModel.setImageName(Constants.ChargingStations);
            obj.add(navMenuItemModel);
            navMenuItemModel1.setImageName(Constants.ContactUs);
            obj.add(navMenuItemModel1);
        }
        slider_menu_list = (RecyclerView) findViewById(R.id.slider_menu_list);


        sliderMenuItemAdapter = new SliderMenuItemAdapter(this, new SliderMenuItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NavMenuItemModel item) {

                // Menu items are matched on their image name, case-insensitively. A name that
                // matches no branch is ignored.
                if (item.getImageName().equalsIgnoreCase(Constants.ChargingStations)) {
                    // This item switches back to unfiltered mode: it shows a non-cancellable
                    // progress dialog, clears the map overlays, reloads stations, and resets the
                    // filter model and the station id list.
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
                    // Sending the device token does not depend on the permission result above. It
                    // runs only when the network is up, the user is logged in, and the token has
                    // not been sent yet.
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
                        // When the failed-payment setting is 1 or 2, the last transaction is
                        // checked before scanning. This applies unless the user is on monthly
                        // corporate billing with a corporate id above 0. In every other case the
                        // scanner opens directly.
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
                    // The URL is built in this order: site URL, static pages path, domain name,
                    // mobile view path, locale, then the page.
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
        }, obj);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);

        slider_menu_list.setLayoutManager(layoutManager2);
        slider_menu_list.setItemAnimator(new DefaultItemAnimator());


        slider_menu_list.setAdapter(sliderMenuItemAdapter);


        RadiusTV = (Spinner) findViewById(R.id.raius_tv);
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, radiusCircle);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        RadiusTV.setAdapter(spinnerAdapter);


        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // If neither location permission is granted, onCreate returns here. The version and config
        // checks, station loading, map listener, filter button and CPO logo below are then all
        // skipped.
        if (ColorResolver.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ColorResolver.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The network provider is preferred; GPS is used only when network location is off, and
        // never both. A minimum time and distance of 0 delivers every update.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // Each update only refreshes currentLatLng; it does not move the map or reload
                    // stations.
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
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener() {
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
            // On first run, or when no version is stored (0 or less), the current app version is
            // saved.
            if (PrefrenencesManager.getInstance(this).getStoredAppVersionCode() <= 0) {
                PrefrenencesManager.getInstance(this).setStoredAppVersionCode(EVSPSingleton.getInstance().getCurrentAppVersion());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                // Configuration is fetched again when the app version has grown since it was
                // stored, or when no config is saved. The new version is then stored so the fetch
                // is not repeated. Otherwise only the role permissions are refreshed.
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
        // Guest employees get the option to switch to a normal account.
        if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
            switchToNormal.setVisibility(View.VISIBLE);
        }
        if (fromOtherActivity) {
            // Filtered stations are placed only after the map view's first layout pass. The
            // listener removes itself so this runs once, and stations are still set if the removal
            // throws.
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
            // Normal mode loads stations right away.
            getChargingStation(40);
        }
        hitTime = System.currentTimeMillis();
        mMapView.setMapListener(new MapListener() {
            @Override
            public boolean onMapMove(MapMoveEvent event) {

                mMapView.getMapCenter();
                return false;
            }

            @Override
            public boolean onMapZoom(MapZoomEvent event) {
                // Zooming schedules a reload only in normal mode, so a filtered result set is not
                // replaced.
                if (!fromOtherActivity) {
                    oneSecondScheduler();
                }


                return false;
            }
        });
        if (fromOtherActivity)
        clearFilter.setVisibility(View.VISIBLE);
        mChargingStationIDs.clear();
        // Snapshot of the locale and theme as they were when the screen was created.
        oldLanguage = PrefrenencesManager.getInstance(this).getLocale();
        oldTheme = PrefrenencesManager.getInstance(this).getThemeColor();

        try {
            // The logo needs a logged-in user with a non-empty CPO code. Otherwise the view is
            // hidden.
            if (PrefrenencesManager.getInstance(context).isLoggedIn() && PrefrenencesManager.getInstance(context).getCPOCode().length() > 0) {
                cpoLogo.setVisibility(View.VISIBLE);

                Log.e("cpo", PrefrenencesManager.getInstance(context).getWebSiteUrl() + "/ApplicationImages/CPOLogo/Mobile_" + PrefrenencesManager.getInstance(context).getCPOCode() + ".png");
                // The URL is the site URL plus /ApplicationImages/CPOLogo/Mobile_<CPO code>.png.
                // Memory and disk caching are both off, so every load fetches the logo again.
                ImageLoader.with(context)
                        .load(PrefrenencesManager.getInstance(context).getWebSiteUrl() + "/ApplicationImages/CPOLogo/Mobile_" + PrefrenencesManager.getInstance(context).getCPOCode() + ".png") // image url
                        .diskCacheStrategy(CachePolicy.NO_CACHE)
                        .cacheMode(ImageCacheMode.NO_CACHE)
                        .placeholder(R.drawable.point_loader) // placeholder shown while loading
                        .into(cpoLogo);
            } else {
                cpoLogo.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
