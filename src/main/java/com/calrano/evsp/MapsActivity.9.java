package com.calrano.evsp;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.db.DatabaseManager;
import com.calrano.evsp.complainModule.ComplaintHomeActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.NavMenuItemModel;
import com.calrano.model.VehicleLocation;
import com.calrano.model.VehicleModel;
import com.calrano.model.WalletListModel;
import com.calrano.routePlanner.RoutePlannerActivity;
import com.calrano.service.LocationMonitoringService;
import com.calrano.techperspect.R;
import com.calrano.ui.profile.UserProfileActivity;
import com.calrano.ui.profile.wallet_module.WalletTopUpActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utility.Foreground;
import com.calrano.utils.AutoCompletePlacesAdapter;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

/**
 * Main map screen. It hosts the map fragment, a bottom sheet listing stations, the navigation
 * drawer and place search. The activity is itself the click, filter-dialog and foreground
 * listener, so most views pass `this` as their handler.
 */
@Keep
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, UpdateMapFromFilterDialog, Foreground.Listener, AdapterView.OnItemClickListener, hb.c_2.f_2<ChargingStationInfoModel>
{
    private static final String[] radiusCircle;
    Spinner RadiusTV;
    Button allStationButton;
    AutoCompleteTextView autoCompleteTextView;
    private AutoCompletePlacesAdapter autoSuggestAdapter;
    View bottomSheet;
    TextView charging_end_value;
    TextView charging_start_value;
    ImageButton clearFilter;
    ImageView clear_txt_btn;
    private Context context;
    CoordinatorLayout coordinatorLayout;
    ImageView cpoLogo;
    String currentLanguageUse;
    LatLng currentLatLng;
    byte[] data;
    private DrawerLayout drawer;
    ImageView drawer_menu_img;
    LinearLayout fab_btn;
    TextView fab_txt;
    ImageButton filter_icon;
    LinearLayout frequiently_visted_ll;
    TextView frequiently_visted_txt;
    GetCurrentLocation getCurrentLocation;
    ProgressBar listLoader;
    LinearLayout listView;
    private LocationManager locationManager;
    Button login;
    View login_divider;
    LinearLayout login_ll;
    Button logout;
    LinearLayout logout_switch_role_ll;
    private BottomSheetBehavior mBottomSheetBehavior1;
    ImageButton more_filterOption;
    ImageView notification_icon;
    ImageView notification_icon_map;
    String oldLanguage;
    ProgressDialog progressDialog;
    ProgressBar progressLoader;
    RecyclerView recyclerView;
    ImageButton refresh;
    ImageButton scan_qr;
    String searchLat;
    String searchLong;
    ConstraintLayout session_view;
    TextView sheetName;
    ImageView sheet_name_img;
    LinearLayout showAllStations;
    LinearLayout showListLL;
    LinearLayout show_app_icon;
    ImageButton show_user_guide;
    TextView show_wallet_balance;
    LinearLayout show_wallet_balance_ll;
    SliderMenuItemAdapter sliderMenuItemAdapter;
    RecyclerView slider_menu_list;
    TextView sortByLocation;
    Button sortByPrice;
    TextView sortByRating;
    LinearLayout sort_avilable_ll;
    RadioButton sort_avilable_radio;
    TextView sort_by_favourites;
    LinearLayout sort_by_ll;
    TextView sort_by_txt;
    LinearLayout sort_price_ll;
    RadioButton sort_price_radio;
    LinearLayout sort_rating_ll;
    RadioButton sort_rating_radio;
    ImageButton stationCode;
    Button switchRole;
    Button switchToNormal;
    RelativeLayout tap_action_relative_layout;
    ImageView toolbar_back_img;
    LinearLayout toolbar_header;
    TextView userName;
    TextView userRole;
    LinearLayout userRoleLL;
    List<VehicleModel> vehicleModels;
    List<WalletListModel> walletList;
    /**
     * True while the sort panel is expanded. Collapse paths check it before calling
     * expandCollapse.
     */
    boolean expand = false;
    ArrayList<VehicleLocation> vehicleLocationList = new ArrayList<>();
    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();
    /**
     * True when the screen was opened with a filtered station list. This mode changes how the
     * sheet, back button and "show list" row behave.
     */
    private boolean fromOtherActivity = false;
    private boolean isAppForgroundBackgroundDiff = false;
    FilterDataModel filterModel = new FilterDataModel();
    ArrayList<NavMenuItemModel> obj = new ArrayList<>();
    /**
     * 0 means the next sheet expansion runs the availability sort. 1 means it has already run in
     * this cycle.
     */
    int listCount = 0;
    int counter = 0;
    /**
     * These flags are boxed, so each stays null until first assigned. Reading one as a boolean
     * before then throws.
     */
    Boolean listDistance;
    Boolean listRating;
    Boolean listFrequintlyVisited;
    Boolean listAvailable;
    Boolean listFavourite;
    Boolean listPrice;
    Boolean isPublic;
    Boolean isCaptive;
    Boolean isCommunity;
    String selectedSortBy;
    List<Integer> mChargingStationIDs;
    private HashSet<String> vehicleList;
    private HashSet<String> chargingStationType;
    /**
     * Set to false just before the user guide dialog opens.
     */
    Boolean isCloseGuideBtnClick;
    Boolean isLocSearchStation;
    Foreground.Listener listener;

    /**
     * Order matters here. The theme has to be applied before setContentView, or the inflated views
     * will not pick up its attributes. The status bar flags must also be set before
     * setStatusBarColor has any effect.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Foreground.get(this).addListener(listener);
        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color


        if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Blue"))
        {
            setTheme(R.style.Blue);
            window.setStatusBarColor(ContextCompat.getColor(MapsActivity.this, R.color.light_blue));

        } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Prozeal"))
        {
            // This name reuses the Blue style and differs only in the status bar color. The
            // profile link colour set further down also differs.
            setTheme(R.style.Blue);
            window.setStatusBarColor(ContextCompat.getColor(MapsActivity.this, R.color.light_orange));

        } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Black"))
        {
            setTheme(R.style.Black);
            window.setStatusBarColor(ContextCompat.getColor(MapsActivity.this, R.color.black));

        } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            setTheme(R.style.Mobilane);
            window.setStatusBarColor(ContextCompat.getColor(MapsActivity.this, R.color.Mobilane));

        } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("IOCL"))
        {
            setTheme(R.style.IOCL);
            window.setStatusBarColor(ContextCompat.getColor(MapsActivity.this, R.color.iocl_button_theme));

        } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Green"))
        {
            // Green sets only the style and leaves the status bar at whatever color the style
            // gives it.
            setTheme(R.style.Green);
        }
        else
        {
            setTheme(R.style.IONCharge);
            // Only the literal "i" in the fallback branch gets a transparent bar.
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the status bar
            // while keeping the insets stable.
            if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("i"))
            {
                window.setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        setContentView(R.layout.activity_maps);
        currentLanguageUse = PrefrenencesManager.getInstance(this).getLanguage();
        // java.util.Base64 is only available from API 26, so on older devices `data` stays null.
        // decode throws if the stored value is not valid Base64.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            data = Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }
        // The user guide is shown before any view is bound. It resets the close-button flag first
        // so the dialog starts from a known state.
        if (PrefrenencesManager.getInstance(MapsActivity.this).getBackgroundTime() == "" || isAppForgroundBackgroundDiff)
        {
            isCloseGuideBtnClick = false;
            showUserGuidDialog();
        }
        userName = findViewById(R.id.userName);
        show_user_guide = findViewById(R.id.show_user_guide);
        sort_by_txt = findViewById(R.id.sort_by_txt);
        sort_by_ll = findViewById(R.id.sort_by_ll);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        listLoader = findViewById(R.id.listLoader);
        TextView viewProfileDetails = findViewById(R.id.viewProfileDetails);
        clearFilter = findViewById(R.id.clearFilter);
        stationCode = findViewById(R.id.stationCode);
        cpoLogo = findViewById(R.id.cpoLogo);
        refresh = findViewById(R.id.refresh);
        scan_qr = findViewById(R.id.scan_qr);
        show_wallet_balance = findViewById(R.id.show_wallet_balance);
        tap_action_relative_layout = findViewById(R.id.tap_action_relative_layout);
        sort_avilable_ll = findViewById(R.id.sort_avilable_ll);
        show_wallet_balance_ll = findViewById(R.id.show_wallet_balance_ll);
        sort_price_ll = findViewById(R.id.sort_price_ll);
        sort_rating_ll = findViewById(R.id.sort_rating_ll);
        sort_avilable_radio = findViewById(R.id.sort_avilable_radio);
        sort_price_radio = findViewById(R.id.sort_price_radio);
        sort_rating_radio = findViewById(R.id.sort_rating_radio);
        more_filterOption = findViewById(R.id.more_filterOption);
        clear_txt_btn = findViewById(R.id.clear_txt_btn);
        logout_switch_role_ll = findViewById(R.id.logout_switch_role_ll);
        progressLoader = findViewById(R.id.progressLoader);
        notification_icon = findViewById(R.id.notification_icon);
        getCurrentLocation = new GetCurrentLocation(this);
        fab_btn = findViewById(R.id.fab_ll);
        fab_txt = findViewById(R.id.fab_txt);
        frequiently_visted_txt = findViewById(R.id.frequiently_visted_txt);
        frequiently_visted_ll = findViewById(R.id.frequiently_visted_ll);
        sortByLocation = findViewById(R.id.sort_by_distance);
        sortByLocation.setOnClickListener(this);
        sortByRating = findViewById(R.id.sort_by_rating);
        sort_by_favourites = findViewById(R.id.sort_by_favourites);
        sortByRating.setOnClickListener(this);
        sort_by_favourites.setOnClickListener(this);
        fab_btn.setOnClickListener(this);
        frequiently_visted_ll.setOnClickListener(this);
        showAllStations = findViewById(R.id.showAllStations);
        filter_icon = findViewById(R.id.filter_icon);
        // this::onClick routes to the same onClick as every other `this` listener.
        filter_icon.setOnClickListener(this::onClick);
        listView = findViewById(R.id.listView);
        allStationButton = findViewById(R.id.allStationButton);
        allStationButton.setOnClickListener(this);
        sortByPrice = findViewById(R.id.sort_by_price);
        sortByPrice.setOnClickListener(this);
        bottomSheet = findViewById(R.id.bottom_sheet1);
        toolbar_header = findViewById(R.id.toolbar_header);
        toolbar_back_img = findViewById(R.id.toolbar_back_img);
        sheetName = findViewById(R.id.sheetName);
        switchRole = findViewById(R.id.switchRole);
        userRoleLL = findViewById(R.id.userRoleLL);
        userRole = findViewById(R.id.userRole);
        showListLL = findViewById(R.id.showListLL);
        show_app_icon = findViewById(R.id.show_app_icon);
        login = findViewById(R.id.login);
        login_ll = findViewById(R.id.login_ll);
        login_divider = findViewById(R.id.login_divider);
        switchToNormal = findViewById(R.id.switchToNormal);
        logout = findViewById(R.id.logout);
        sheet_name_img = findViewById(R.id.sheet_name_img);
        charging_start_value = findViewById(R.id.charging_start_value);
        charging_end_value = findViewById(R.id.charging_end_value);
        session_view = findViewById(R.id.session_view);
        drawer_menu_img = findViewById(R.id.drawer_menu_img);
        notification_icon_map = findViewById(R.id.notification_icon_map);
        // Runs only after every themed view above has been bound.
        setViewThemeColor();
        chargingStationType = new HashSet<>();
        // Only a logged-in session publishes this instance on EVSPSingleton and can show the QR
        // button. Guests never see scan_qr.
        if (PrefrenencesManager.getInstance(this).isLoggedIn())
        {
            userName.setText(PrefrenencesManager.getInstance(this).getName());
            EVSPSingleton.MapsActivity = this;
            if(ConfigurationSetting.ScanQROnMap)
                scan_qr.setVisibility(View.VISIBLE);
            else
                scan_qr.setVisibility(View.GONE);
        } else
        {
            userName.setText(R.string.guest_user);
            scan_qr.setVisibility(View.GONE);
        }
        setTitle("");
        PrefrenencesManager.getInstance(this).getUUID();

        // Request code 10 identifies this request in the permission result callback.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {


            // Request missing location permission.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.INTERNET}, 10);

        }
        if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Prozeal"))
        {
            viewProfileDetails.setTextColor(ContextCompat.getColor(MapsActivity.this, R.color.light_orange));
        }
        // A guest gets a fixed two-item drawer menu with ids 1 and 2. A logged-in menu is built
        // later from role permissions. Because `obj` is handed to the adapter when it is created,
        // these items are present from the start.
        if (!PrefrenencesManager.getInstance(this).isLoggedIn())
        {
            NavMenuItemModel inObj = new NavMenuItemModel();
            NavMenuItemModel inObj1 = new NavMenuItemModel();

            inObj.setId(1);
            inObj1.setId(2);

            inObj.setImageName(Constants.ChargingStations);
            obj.add(inObj);

            inObj1.setImageName(Constants.ContactUs);
            obj.add(inObj1);
        }
        show_app_icon.setVisibility(View.GONE);

        viewProfileDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                {
                    Intent intents = new Intent(MapsActivity.this, UserProfileActivity.class);
                    startActivity(intents);
                } else
                {
                    EVSPSingleton.dailog(MapsActivity.this);
                }

            }
        });

        // Guests lose logout, role switching and notifications, and get the login row and its
        // divider instead.
        if (!PrefrenencesManager.getInstance(this).isLoggedIn())
        {
            logout_switch_role_ll.setVisibility(View.GONE);
            notification_icon.setVisibility(View.GONE);
            login_ll.setVisibility(View.VISIBLE);
            login_divider.setVisibility(View.VISIBLE);
        }

        logout.setOnClickListener(this);
        sort_by_ll.setOnClickListener(this);
        login_ll.setOnClickListener(this);
        switchToNormal.setOnClickListener(this);
        sort_avilable_ll.setOnClickListener(this);
        show_wallet_balance_ll.setOnClickListener(this);
        show_wallet_balance.setOnClickListener(this);
        sort_price_ll.setOnClickListener(this);
        sort_rating_radio.setOnClickListener(this);
        sort_price_radio.setOnClickListener(this);
        sort_avilable_radio.setOnClickListener(this);
        sort_rating_ll.setOnClickListener(this);
        clearFilter.setOnClickListener(this);
        stationCode.setOnClickListener(this);
        refresh.setOnClickListener(this);
        scan_qr.setOnClickListener(this);
        clear_txt_btn.setOnClickListener(this);
        show_user_guide.setOnClickListener(this);
        logout_switch_role_ll.setOnClickListener(this);
        more_filterOption.setOnClickListener(this);
        notification_icon.setOnClickListener(this);
        session_view.setOnClickListener(this);
        switchRole.setOnClickListener(this);
        drawer_menu_img.setOnClickListener(this);
        notification_icon_map.setOnClickListener(this);
        DatabaseManager.init(this);
        Intent intent = getIntent();
        initViews();
        if(!Constants.isShowFilterIconOnMap)
            more_filterOption.setVisibility(View.GONE);
        // The filtered mode is entered only when the list extra is present and fromOtherActivity
        // is true. In that mode the list takes weight 10, the "all stations" row is hidden, and
        // the vehicle and station-type sets are replaced from the extras. getSerializableExtra
        // returns null for a missing extra, so those sets can become null. A failed cast is
        // printed, and any fields assigned before it keep their values.
        try
        {
            fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) intent.getSerializableExtra("filterChargingStation");
            fromOtherActivity = intent.getBooleanExtra("fromOtherActivity", false);
            searchLat = intent.getStringExtra("searchLat");
            searchLong = intent.getStringExtra("searchLong");
            if (fiteredchargingStation != null)
            {
                if (fromOtherActivity)
                {
                    filterModel = (FilterDataModel) intent.getSerializableExtra("filterData");
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    lp1.weight = 10;
                    listView.setLayoutParams(lp1);
                    showAllStations.setVisibility(View.GONE);

                    vehicleList = (HashSet<String>) intent.getSerializableExtra("vehicleList");
                    chargingStationType = (HashSet<String>) intent.getSerializableExtra("chargingStation");


                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // This replaces the empty list from the field initializer. When the extra is absent,
            // vehicleLocationList becomes null.
            vehicleLocationList = (ArrayList<VehicleLocation>) intent.getSerializableExtra("vehicleLocation");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Map load
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.j(this);
        context = this;

        // Only dual-role users get the role switch set up.
        if (PrefrenencesManager.getInstance(this).getIsDualRole())
        {
            setRoleSwitchCase();
        }


        //bottom sheet
        recyclerView = findViewById(R.id.bottomSheetList);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);

        // Sheet state drives which map controls are visible. Collapsed restores the map controls.
        // Expanded hides them and shows the list header. Dragging hides them early.
        mBottomSheetBehavior1.Y(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(View bottomSheet, int newState)
            {
                // React to state change
                switch (newState)
                {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        refresh.setVisibility(View.VISIBLE);
                        filter_icon.setVisibility(View.VISIBLE);
                        show_user_guide.setVisibility(View.VISIBLE);
                        if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                            show_wallet_balance_ll.setVisibility(View.VISIBLE);


                        toolbar_header.setVisibility(View.GONE);
                        sheetName.setText(getResources().getString(R.string.show_list));


                        if(!Constants.isShowFilterIconOnMap)
                            more_filterOption.setVisibility(View.GONE);
                        if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn() && ConfigurationSetting.ScanQROnMap)
                            scan_qr.setVisibility(View.VISIBLE);
                        else
                            scan_qr.setVisibility(View.GONE);


                        showListLL.setVisibility(View.VISIBLE);
                        tap_action_relative_layout.setVisibility(View.GONE);
                        sort_by_ll.setVisibility(View.GONE);
                        // In normal mode, collapsing resets everything: the list, the sort radios,
                        // the sort button styles, all six sort flags and the station-type filters.
                        // It also sets listCount to 0, so the next expansion sorts again. Filtered
                        // mode keeps its list and only re-shows the clear-filter button.
                        if (!fromOtherActivity)
                        {
                            listCount = 0;
                            sort_avilable_radio.setChecked(true);
                            sort_price_radio.setChecked(false);
                            sort_rating_radio.setChecked(false);
                            List<ChargingStationInfoModel> chsStationList = new ArrayList<>();
                            initViews(chsStationList);

                            sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
                            sortByLocation.setTextColor(getResources().getColor(R.color.black, null));

                            sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
                            sortByRating.setTextColor(getResources().getColor(R.color.black, null));

                            sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
                            sortByPrice.setTextColor(getResources().getColor(R.color.black, null));

                            sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
                            sort_by_favourites.setTextColor(getResources().getColor(R.color.black, null));

                            // A chained assignment that sets all six boxed flags to false in one
                            // step.
                            listAvailable = listDistance = listRating = listPrice = listFavourite = listFrequintlyVisited = false;
                            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                            // Weight 9 leaves room for the visible "all stations" row. Filtered
                            // mode uses 10 with that row hidden.
                            lp1.weight = 9;
                            listView.setLayoutParams(lp1);
                            showAllStations.setVisibility(View.VISIBLE);
                            isPublic = false;
                            isCaptive = false;
                            isCommunity = false;
                            clearFilterCheckBox();
                        } else
                        {

                            clearFilter.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                {
                    stationCode.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    filter_icon.setVisibility(View.GONE);
                    show_user_guide.setVisibility(View.GONE);
                    show_wallet_balance_ll.setVisibility(View.GONE);

                    toolbar_header.setVisibility(View.VISIBLE);
                    scan_qr.setVisibility(View.GONE);
                    sheetName.setText(getResources().getString(R.string.hide_list));

                    more_filterOption.setVisibility(View.GONE);

                    // listCount acts as a once-per-cycle guard. Going from 0 to 1 means the
                    // availability sort runs only on the first expansion after a collapse. Later
                    // expansions skip it until a collapse sets it back to 0.
                    if (listCount == 0 && !fromOtherActivity)
                    {
                        listCount = 1;
                        sortCSByAvailibility(false);
                        listAvailable = true;

                        // Sort panel background by theme. Any theme other than these three uses
                        // the green drawable.
                        if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Blue"))
                            sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_blue);
                        else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Mobilane"))
                            sort_by_ll.setBackgroundResource(R.drawable.round_sort_mobilane_bg);
                        else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("IOCL"))
                            sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_iocl);
                        else sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_green);


                        fab_btn.setBackgroundResource(R.drawable.quick_charge_btn);
                        frequiently_visted_ll.setBackgroundResource(R.drawable.quick_charge_btn);

                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        lp1.weight = 9;
                        listView.setLayoutParams(lp1);
                        showAllStations.setVisibility(View.VISIBLE);
                        // The station-type row replaces the "show list" row only when that feature
                        // constant is on.
                        if(Constants.isShowStationTypeInList)
                        {
                            showListLL.setVisibility(View.GONE);
                            tap_action_relative_layout.setVisibility(View.VISIBLE);
                            sort_by_ll.setVisibility(View.VISIBLE);
                        }

                    } else if (!fromOtherActivity)
                    {
                        if(Constants.isShowStationTypeInList)
                        {
                            showListLL.setVisibility(View.GONE);
                            tap_action_relative_layout.setVisibility(View.VISIBLE);
                            sort_by_ll.setVisibility(View.VISIBLE);
                        }
                        clearFilter.setVisibility(View.GONE);
                    } else
                    {
                        listLoader.setVisibility(View.GONE);
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                        lp1.weight = 10;
                        listView.setLayoutParams(lp1);
                        showAllStations.setVisibility(View.GONE);
                        clearFilter.setVisibility(View.GONE);
                        showListLL.setVisibility(View.GONE);
                        tap_action_relative_layout.setVisibility(View.VISIBLE);
                        sort_by_ll.setVisibility(View.VISIBLE);
                    }
                }
                // Dragging collapses the sort panel if it is open, so it is never left expanded
                // while the sheet moves.
                if (newState == BottomSheetBehavior.STATE_DRAGGING)
                {
                    stationCode.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    show_user_guide.setVisibility(View.GONE);
                    show_wallet_balance_ll.setVisibility(View.GONE);
                    if(ConfigurationSetting.ScanQROnMap)
                    {
                        scan_qr.setVisibility(View.GONE);
                    }
                    sheetName.setText(getResources().getString(R.string.hide_list));
                    showListLL.setVisibility(View.VISIBLE);
                    if (expand)
                    {
                        expandCollapse(sort_by_ll);
                    }
                    more_filterOption.setVisibility(View.GONE);

                    clearFilter.setVisibility(View.GONE);
                }

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset)
            {
            }
        });


        showListLL.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // In filtered mode, the tap asks whether to clear the filter rather than changing
                // the sheet.
                if (fromOtherActivity)
                {

                    refreshConfirm("clearfilter");

                } else
                {
                    if (mBottomSheetBehavior1.o0() == BottomSheetBehavior.STATE_COLLAPSED)
                    {

                        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_EXPANDED);
                        // On expansion, the label, selectedSortBy and radio are set to
                        // availability so they agree with the sort the state callback runs on
                        // first expansion.
                        sort_by_txt.setText(getResources().getString(R.string.availability));
                        selectedSortBy = getResources().getString(R.string.availability);
                        sort_avilable_radio.setChecked(true);
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
                        frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
                        fab_txt.setTextColor(getResources().getColor(R.color.black, null));
                        if (expand)
                        {
                            expandCollapse(sort_by_ll);
                        }
                    } else
                    {
                        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }


            }


        });
        toolbar_back_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same rule as the "show list" row: in filtered mode, back asks to clear the
                // filter.
                if (fromOtherActivity)
                {
                    refreshConfirm("clearfilter");
                } else
                {
                    mBottomSheetBehavior1.o0();
                    mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }
        });

        // ActionBarDrawerToggle provides convenient helpers for tying together the
        // prescribed interactions between a top-level sliding drawer and the action bar.
        //navigation Menu
        Toolbar toolbar = findViewById(R.id.toolbar);

        drawer = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        {
            /** Hides the map controls and loads the side menu. */
            @Override
            public void a(View view)
            {
                super.a(view);

                // Menu-building failures are only printed, so the controls below are still hidden
                // even when that part throws.
                try
                {
                    mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
                    bottomSheet.setVisibility(View.GONE);
                    filter_icon.setVisibility(View.GONE);
                    AppUtils.hideKeyBoardMethod(MapsActivity.this, drawer);
                    // Only a logged-in user gets a role-based menu. Cached permissions are used
                    // when non-empty; otherwise they are fetched.
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    {
                        if ((PrefrenencesManager.getInstance(MapsActivity.this).getRolePermissions().length() > 0))
                        {
                            setSideMenuList(EVSPSingleton.getInstance().getRolePermission(MapsActivity.this));
                        } else
                        {
                            getMobileRolePermission();
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                stationCode.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                show_user_guide.setVisibility(View.GONE);
                show_wallet_balance_ll.setVisibility(View.GONE);
                clearFilter.setVisibility(View.GONE);
                progressLoader.setVisibility(View.GONE);
                more_filterOption.setVisibility(View.GONE);
                if(ConfigurationSetting.ScanQROnMap)
                    scan_qr.setVisibility(View.GONE);

            }

            /** Shows the map controls again. */
            @Override
            public void b(View view)
            {
                super.b(view);
                filter_icon.setVisibility(View.VISIBLE);
                bottomSheet.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn() && ConfigurationSetting.ScanQROnMap)
                    scan_qr.setVisibility(View.VISIBLE);
                else
                {
                    scan_qr.setVisibility(View.GONE);
                }
                show_user_guide.setVisibility(View.VISIBLE);
                if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    show_wallet_balance_ll.setVisibility(View.VISIBLE);
                if(!Constants.isShowFilterIconOnMap)
                    more_filterOption.setVisibility(View.GONE);
                if (fromOtherActivity)
                    clearFilter.setVisibility(View.VISIBLE);

            }
        };

        drawer.a(toggle);
        toggle.i();
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
        // Drives the clear button and place suggestions from the search text.
        autoCompleteTextView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.toString().length() > 0)
                {
                    clear_txt_btn.setVisibility(View.VISIBLE);
                } else
                {
                    // INVISIBLE rather than GONE keeps the button's space, so the text field does
                    // not shift as the text empties.
                    clear_txt_btn.setVisibility(View.INVISIBLE);
                }
                // Suggestions are fetched only once the adapter exists and the text is at least 3
                // characters long. For example, "Pu" fetches nothing and "Pun" does. The adapter
                // is created by initSearchAdapter near the end of onCreate, so text typed before
                // that triggers no lookups.
                if (autoSuggestAdapter != null && s.toString().length() > 2)
                {
                    getPlacesFromText(s.toString());
                }

            }
        });

//        VoiceNotification
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String latitude = intent.getStringExtra("extra_latitude");
                String longitude = intent.getStringExtra("extra_longitude");
                boolean serviceStop = intent.getBooleanExtra("service_stop", false);
                if (latitude != null && longitude != null && !serviceStop)
                {
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    {
                        voiceNotificationAlert(latitude, longitude);
                    }
                } else if (serviceStop)
                {
                    EVSPSingleton.getInstance().userPreferenceByVoiceNotificationInsertUpdate();
                }
            }
        }, new IntentFilter(LocationMonitoringService.ACTION_LOCATION_BROADCAST));

        // set up the drawer's list view with items and click listener
        slider_menu_list = findViewById(R.id.slider_menu_list);
        // Menu items are dispatched by their image name, compared case-insensitively. Several keys
        // are literal strings, so they must match exactly the names the menu builder produces.
        // Protected items show the login dialog for guests.
        sliderMenuItemAdapter = new SliderMenuItemAdapter(this, new SliderMenuItemAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(NavMenuItemModel item)
            {
                if (item.getImageName().equalsIgnoreCase(Constants.ChargingStations))
                {
                    if (checkPermissions())
                    {
                        // A reload resets the counter and search flag and shows a non-cancelable
                        // dialog. It also clears the filter model and leaves filtered mode, so the
                        // next sheet collapse does a full reset.
                        counter = 0;
                        isLocSearchStation = false;
                        progressDialog = new ProgressDialog(MapsActivity.this);
                        progressDialog.setTitle(R.string.loading);
                        progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        mChargingStationIDs.clear();
                        getChargingStation(4000);
                        filterModel = new FilterDataModel();
                        fromOtherActivity = false;
                    } else
                    {
                        requestPermissions();
                    }
                    // Resending the device token does not depend on the permission branch above.
                    // It needs only a network connection and a logged-in user whose token has not
                    // been sent.
                    if (AppUtils.isNetworkAvailable(MapsActivity.this))
                    {
                        if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn() && !PrefrenencesManager.getInstance(MapsActivity.this).isDeviceTokenSentToServer())
                        {
                            sendRegistrationToServer();
                        }
                    }

                } else if (item.getImageName().equalsIgnoreCase(Constants.transactionDetails))
                {
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    {
                        EVSPSingleton.getInstance().navigateTo(MapsActivity.this, ChargingBookingIdActivity.class);
                    } else
                    {
                        EVSPSingleton.dailog(MapsActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase(Constants.scan_qr))
                {
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    {
                        // When the failed-payment setting is 1 or 2, the last transaction is
                        // checked before scanning. Otherwise only users with corporate ID 0 are
                        // required to have a vehicle. Corporate users go straight to the scanner.
                        if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1)
                        {
                            lastTransactionDetailsByUserId();
                        } else
                        {
                            if (PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() == 0 && vehicleModels.size() <= 0)
                            {
                                NoVehicleAdded();
                            } else
                            {
                                EVSPSingleton.getInstance().navigateTo(MapsActivity.this, BarcodeActivity.class);
                            }
                        }
                    } else
                    {
                        EVSPSingleton.dailog(MapsActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase("Reports"))
                {
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    {
                        EVSPSingleton.getInstance().navigateTo(MapsActivity.this, AdminReports.class);
                    } else
                    {
                        EVSPSingleton.dailog(MapsActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase(Constants.LegalDocuments))
                {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, LegalDocuments.class);

                } else if (item.getImageName().equalsIgnoreCase(Constants.ContactUs))
                {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, ContactUs.class);

                } else if (item.getImageName().equalsIgnoreCase("User Entry List"))
                {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, UserEntriesAtCSActivity.class);

                } else if (item.getImageName().equalsIgnoreCase("CS QR Scan"))
                {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, EnterenceEntryQRCodeActivity.class);

                } else if (item.getImageName().equalsIgnoreCase("Route Planner"))
                {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, RoutePlannerActivity.class);

                } else if (item.getImageName().equalsIgnoreCase(Constants.FAQ))
                {

                    Intent intent = new Intent(MapsActivity.this, LegalDocumentsWebView.class);
                    // The URL is built in this order: website URL, static pages path, domain name,
                    // mobile view path, locale, FAQ page.
                    intent.putExtra(Constants.WebUrl, PrefrenencesManager.getInstance(MapsActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(MapsActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(MapsActivity.this).getLocale() + LegalDocumentsURL.FAQ);
                    intent.putExtra(Constants.pageTitle, getResources().getString(R.string.faq));
                    startActivity(intent);

                } else if (item.getImageName().equalsIgnoreCase(Constants.wallet))
                {
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    {
                        // With exactly one wallet, the user goes straight to its top-up page. Zero
                        // or several wallets open the list. The title for corporate ID 0 is
                        // "<organisation> <Wallet>". Otherwise it is "Corporate <Wallet>" followed
                        // by a new line and "(<corporate name>)".
                        if (walletList.size() == 1)
                        {
                            Intent intent1 = new Intent(MapsActivity.this, WalletTopUpActivity.class);
                            intent1.putExtra(Constants.wallet, walletList.get(0));
                            intent1.putExtra("title", PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() == 0 ? walletList.get(0).getOrganizationName() + " " + context.getResources().getString(R.string.wallet) : "Corporate " + context.getResources().getString(R.string.wallet) + "\n" + "(" + walletList.get(0).getCorporateName() + ")");
                            startActivity(intent1);
                        } else
                        {
                            EVSPSingleton.getInstance().navigateTo(MapsActivity.this, WalletListActivity.class);
                        }

                    } else
                    {
                        EVSPSingleton.dailog(MapsActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase(Constants.settings))
                {
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn())
                    {
                        EVSPSingleton.getInstance().navigateTo(MapsActivity.this, Preferences.class);
                    } else
                    {
                        EVSPSingleton.dailog(MapsActivity.this);
                    }
                } else if (item.getImageName().equalsIgnoreCase("How to charge my EV"))
                {
                    Intent intent = new Intent(MapsActivity.this, HelpVedioActivity.class);
                    // Same URL layout as the FAQ page, ending with the video help page.
                    intent.putExtra(Constants.WebUrl, PrefrenencesManager.getInstance(MapsActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(MapsActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(MapsActivity.this).getLocale() + LegalDocumentsURL.videoHelp);
                    intent.putExtra(Constants.pageTitle, getResources().getString(R.string.faq));
                    startActivity(intent);

                } else if (item.getImageName().equalsIgnoreCase(Constants.share))
                {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Voltway App");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, LegalDocumentsURL.shareText);
                    startActivity(Intent.createChooser(sendIntent, "Share via"));

                } else if (item.getImageName().equalsIgnoreCase(Constants.Complain))
                {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, ComplaintHomeActivity.class);
                } else if(item.getImageName().equalsIgnoreCase(Constants.upload_doc))
                {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, UploadStationImageActivity.class);
                }

            }

        }, obj);
        RecyclerView.LayoutManager sliderMenuLayoutManager = new LinearLayoutManager(this);
        slider_menu_list.setLayoutManager(sliderMenuLayoutManager);
        slider_menu_list.setItemAnimator(new DefaultItemAnimator());
        slider_menu_list.setAdapter(sliderMenuItemAdapter);
        RadiusTV = findViewById(R.id.raius_tv);
        // The radius spinner lists the entries of radiusCircle as plain strings.
        ArrayAdapter<String> adp2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, radiusCircle);
        adp2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        RadiusTV.setAdapter(adp2);
        //  LocationManager
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without fine or coarse location permission, onCreate returns here. Everything below is
        // then skipped for this launch: location updates, version bookkeeping, configuration, the
        // search adapter, the CPO logo and crash analysis. Place suggestions therefore stay off
        // until the activity is created again with permission.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {

            return;
        }
        // Register the listener with the Location Manager to receive location updates
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, new LocationListener()
            {
                @Override
                public void onLocationChanged(Location location)
                {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    currentLatLng = new LatLng(latitude, longitude);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras)
                {

                }

                @Override
                public void onProviderEnabled(String provider)
                {

                }

                @Override
                public void onProviderDisabled(String provider)
                {

                }
            });
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, new LocationListener()
            {
                @Override
                public void onLocationChanged(Location location)
                {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    currentLatLng = new LatLng(latitude, longitude);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras)
                {

                }

                @Override
                public void onProviderEnabled(String provider)
                {

                }

                @Override
                public void onProviderDisabled(String provider)
                {

                }
            });
        }
        try
        {
            // A stored version code of 0 or less means none was saved yet, so it is seeded with
            // the current version.
            if (PrefrenencesManager.getInstance(this).getStoredAppVersionCode() <= 0)
                PrefrenencesManager.getInstance(this).setStoredAppVersionCode(EVSPSingleton.getInstance().getCurrentAppVersion());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            if (PrefrenencesManager.getInstance(this).isLoggedIn())
            {

                getConfigurationSetting();
                // After an upgrade, or when no configuration is cached, only the new version code
                // is stored and no menu is built here. The drawer-open handler builds it later
                // from cached or fetched permissions.
                if (EVSPSingleton.getInstance().getCurrentAppVersion() > PrefrenencesManager.getInstance(this).getStoredAppVersionCode() || PrefrenencesManager.getInstance(this).getConfigSettings().equalsIgnoreCase(""))
                {

                    PrefrenencesManager.getInstance(this).setStoredAppVersionCode(EVSPSingleton.getInstance().getCurrentAppVersion());


                } else if ((PrefrenencesManager.getInstance(this).getRolePermissions().length() > 0))
                {

                    setSideMenuList(EVSPSingleton.getInstance().getRolePermission(this));
                } else
                {
                    getMobileRolePermission();
                }
            } else
            {
                getConfigurationSetting();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        initSearchAdapter();
        // Guest detection parses the Guest type's string form as an int, so that string must be
        // numeric.
        if (PrefrenencesManager.getInstance(MapsActivity.this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString()))
        {
            switchToNormal.setVisibility(View.VISIBLE);
        }
        if (fromOtherActivity)
        {
            clearFilter.setVisibility(View.VISIBLE);

        }
        oldLanguage = PrefrenencesManager.getInstance(this).getLocale();

        mChargingStationIDs.clear();
        try
        {
            // The CPO logo is shown only for a logged-in user with a non-empty CPO code. For code
            // "ABC", the image is "<website URL>/ApplicationImages/CPOLogo/Mobile_ABC.png",
            // resized to 300 x 101 px, with the loader drawable shown until it arrives.
            if (PrefrenencesManager.getInstance(context).isLoggedIn() && PrefrenencesManager.getInstance(context).getCPOCode().length() > 0)
            {
                cpoLogo.setVisibility(View.VISIBLE);

                Picasso.with(context)
                        .load(PrefrenencesManager.getInstance(context).getWebSiteUrl()
                                + "/ApplicationImages/CPOLogo/Mobile_" + PrefrenencesManager.getInstance(context).getCPOCode() + ".png")
                        .resize(300, 101)
                        .placeholder(R.drawable.point_loader)
                        .into(cpoLogo);
                PrefrenencesManager.getInstance(context).getWebSiteUrl();
                PrefrenencesManager.getInstance(context).getCPOCode();

            } else
            {
                cpoLogo.setVisibility(View.GONE);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Crash reporting is set up last, so it is reached only when onCreate did not return early
        // at the permission check.
        new CrashAnalysis(MapsActivity.this).init();
    }
}
