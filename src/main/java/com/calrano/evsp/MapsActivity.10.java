package com.calrano.evsp;
import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.swappingModule.SwappingStationInfo;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompletePlacesModel;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.DeploymentLocation;
import com.calrano.model.FilterDataModel;
import com.calrano.model.VehicleLocation;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utility.Foreground;
import com.calrano.utils.AutoCompletePlacesAdapter;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, OnClickListener, UpdateMapFromFilterDialog,
        Foreground.Listener, AdapterView.OnItemClickListener, hb.c_2.f_2<ChargingStationInfoModel> {

    private static final String TAG;

    int counter = 0;
    Circle circle;

    AutoCompleteTextView autoCompleteTextView;
    ImageButton scan_qr;
    ImageButton clearFilter;
    View mapView;
    boolean expand = false;
    boolean isWalletViewExpend = false;
    ArrayList<VehicleLocation> vehicleLocationList = new ArrayList<>();
    TextView sort_by_txt;
    RadioButton sort_avilable_radio;
    TextView userName;
    private GoogleMap mMap;
    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();
    private BottomSheetBehavior mBottomSheetBehavior1;
    private boolean fromOtherActivity = false;
    ProgressDialog progressDialog;
    LatLng currentLatLng;
    boolean refreshLatLng = false;
    LinearLayout fab_btn;
    TextView fab_txt;
    FilterDataModel filterModel = new FilterDataModel();
    double dragZoom, dragLat, dragLong;
    LinearLayout show_wallet_balance_ll, sort_by_ll;
    Button switchToNormal;
    private AutoCompletePlacesAdapter autoSuggestAdapter;
    Spinner RadiusTV;
    AutoCompletePlacesModel autoCompletePlacesModel;
    String locSearchLat, locSearchLang;
    /**
     * Indexed by the radius spinner position. Values are kilometres, and the circle multiplies
     * them by 1000 to get metres. There must be at least as many entries as spinner items.
     */
    private static final int[] radius;
    LatLng india;
    GetCurrentLocation getCurrentLocation;
    LinearLayout listView;
    LinearLayout showAllStations;
    Boolean listDistance, listRating, listFrequintlyVisited, listAvailable, listFavourite, listPrice;
    String selectedSortBy;
    List<Integer> mChargingStationIDs;
    Boolean isLocSearchStation;
    String oldLanguage;
    Foreground.Listener listener;
    private boolean mAlreadyStartedService = false;
    private DrawerLayout drawer;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Sends ACTION_PAUSE to the location service instead of stopping it. Failure to deliver the
     * intent is only logged. The flag is reset so a new instance can start the service again.
     */
    @Override
    public void onDestroy() {
        Foreground.get(this).removeListener(listener);
        try {
            Intent startIntent = new Intent(this, ForegroundLocationService.class);
            startIntent.setAction("ACTION_PAUSE");
            startService(startIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAlreadyStartedService = false;
        super.onDestroy();
    }

    /**
     * Items are plain strings resolved by address when the map API autocomplete is configured.
     * Otherwise they are place models that already carry coordinates.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (ConfigurationSetting.AutoCompleteMapApi) {
            Object item = parent.getItemAtPosition(position);
            getLocationFromAddress((String) item);
        } else {
            autoCompletePlacesModel = (AutoCompletePlacesModel) parent.getItemAtPosition(position);
            locSearchLat = String.valueOf(autoCompletePlacesModel.getLatitude());
            locSearchLang = String.valueOf(autoCompletePlacesModel.getLongitude());

            progressDialog = new ProgressDialog(MapsActivity.this);
            progressDialog.setTitle(R.string.loading);
            progressDialog.setMessage(getResources().getString(R.string.wait_loading));
            progressDialog.setCancelable(false);
            progressDialog.show();
            clearFilter.setVisibility(View.VISIBLE);
            // Marks the camera as search-driven, so the idle listener does not record these moves
            // as manual drags.
            isLocSearchStation = true;
            getChargingStation(40);
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        india = new LatLng(28.598846, 77.328817);
        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and move it to the bottom of its parent
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // The top rule must be cleared, or it conflicts with the bottom rule and the button
            // stays at the top. Margins are pixels: 30 on the right, 10 at the bottom.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 30, 10);
        }
        try {
            // Only when the screen was not opened with stations from another activity does it
            // position the camera and enable the location layer. Either fine or coarse permission
            // is enough.
            if (!fromOtherActivity) {
                locationAndZoomLevel();
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mMap.l(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PrefrenencesManager.getInstance(this).isLoggedIn() && ConfigurationSetting.ScanQROnMap) {
            scan_qr.setVisibility(View.VISIBLE);
        } else {
            scan_qr.setVisibility(View.GONE);
        }

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (isWalletViewExpend) {
                    showWalletBalanceAnimate(show_wallet_balance_ll);
                }
            }
        });

        // Dispatches on the marker tag type. Returning false keeps the map's default marker
        // behaviour, centring and info window, in every branch.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                try {
                    if (marker.getTag() instanceof ChargingStationInfoModel) {
                        ChargingStationInfoModel stationInfo = (ChargingStationInfoModel) marker.getTag();
                        if (PrefrenencesManager.getInstance(MapsActivity.this).getOpenInfoOnSingleClick()) {
                            Intent i;
                            // Protocol type 2 wins over the new-design flag, and a non-empty party
                            // id picks the OCPI screen. A null party id throws and is caught
                            // below.
                            if (stationInfo.getChargingStationProtocolType() == 2) {
                                i = new Intent(MapsActivity.this, ThirdPartyStationOverViewActivity.class);
                            } else if (Constants.isnewDesign) {
                                i = new Intent(MapsActivity.this, ChargingStationInfoNewActivity.class);
                            } else if (stationInfo.getPartyId().length() > 0) {
                                i = new Intent(MapsActivity.this, ChargingStationInfoOCPI.class);
                            } else {
                                i = new Intent(MapsActivity.this, ChargingStationInfo.class);
                            }
                            i.putExtra("stationInfo", stationInfo);
                            startActivity(i);
                            return false;
                        }
                        // Without the open-on-single-click preference, details are fetched by id.
                        // Type 2 stations have no booking, so they take their own path.
                        if (stationInfo.getChargingStationProtocolType() == 2) {
                            //no booking for 3rd party , for non prefence user here
                            getStationInfoByIdThirdParty(stationInfo);
                            return false;
                        }
                        getStationInfoById(stationInfo);
                    } else if (marker.getTag() instanceof DeploymentLocation) {
                        DeploymentLocation stationInfo = (DeploymentLocation) marker.getTag();
                        Intent i = new Intent(MapsActivity.this, DeploymentLocations.class);
                        i.putExtra("deploymentLocationInfo", stationInfo);
                        startActivity(i);
                    } else if (marker.getTag() instanceof VehicleLocation) {
                        // vehicle markers open nothing
                    } else if (marker.getTag() instanceof BatterySupplierModel) {
                        BatterySupplierModel supplierModel = (BatterySupplierModel) marker.getTag();
                        Intent i = new Intent(MapsActivity.this, SwappingStationInfo.class);
                        i.putExtra("swappingStationDetails", supplierModel);
                        startActivity(i);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Tracks when the user moves the camera by hand. It is skipped while a location search or
        // hand-off from another screen controls the camera.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (isWalletViewExpend) {
                    showWalletBalanceAnimate(show_wallet_balance_ll);
                }
                //when user manually moves the map, remember the new camera position
                if (!fromOtherActivity && !isLocSearchStation) {
                    try {
                        LatLng currentlatLng = mMap.getCameraPosition().target;
                        Log.d("MapActivity", "Position: " + currentlatLng);

                        // The zoom is cut to an integer before the power. For zoom 10: 2^10 =
                        // 1024, 22000 / 1024 = 21 with integer division, times 2 = 42. From zoom
                        // 15 up the result is 0.
                        double zoom = mMap.getCameraPosition().c;
                        int curveRadius = 22000;
                        int to = (int) Math.pow(2, (int) zoom);

                        String displayRadius = "" + (curveRadius) / to * 2;

                        // The first idle after counter is reset only arms counter, so that settle
                        // is never recorded as a drag. Later idles record the position only when
                        // it differs from the last recorded one.
                        if ((dragLat != currentlatLng.a || dragLong != currentlatLng.c || dragZoom != zoom)
                                && counter == 1) {
                            if (Integer.parseInt(displayRadius) <= 3000) {
                                Integer.parseInt(displayRadius);
                            }
                            dragZoom = zoom;
                            dragLat = currentlatLng.a;
                            dragLong = currentlatLng.c;
                        }
                        counter = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        if (ConfigurationSetting.IsClusterView)
            setUpClusterer();

        // Load priority: stations handed in already filtered, then vehicle locations, then a full
        // fetch when online and not opened from another activity.
        if (!checkPermissions()) {
            requestPermissions();
        } else {
            if (fiteredchargingStation != null && fiteredchargingStation.size() > 0) {
                try {
                    setFilteredStations();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (vehicleLocationList != null && vehicleLocationList.size() > 0) {
                    setVehicleLocations();
                } else {
                    if (AppUtils.isNetworkAvailable(MapsActivity.this)) {
                        if (!fromOtherActivity) {
                            getChargingStation(4000);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.nonetwork);
                    }
                }
            }
        }

        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            show_wallet_balance_ll.setVisibility(View.VISIBLE);
            getWalletList();

            // Vehicles are loaded only for users without a corporate id (0). The wallet is loaded
            // for every logged-in user.
            if (PrefrenencesManager.getInstance(this).getCorporateID() == 0) {
                getVehicle();
            }
        } else {
            show_wallet_balance_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mybutton) {
            //action to perform on help item click
            EVSPSingleton.showHelpText(this, "ChargingStationGoogleMap", "Help");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("MapsActivity", "onPause");
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionResult");
        // 34 must match the request code used when asking for location permission. An empty result
        // means the dialog was interrupted, not denied.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                startStep3();
            } else {
                // Permission denied.
                showSnackbar(R.string.permission_denied_explanation, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Opens the settings page for this fixed package name, not the one
                                // read at runtime.
                                Uri uri = Uri.fromParts("package",
                                        "com.calrano.techperspect", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startStep1();
        getCurrentLocation = new GetCurrentLocation(MapsActivity.this);

        // One-shot flag. It is cleared before the reload so a later resume does not fetch again.
        if (refreshLatLng) {
            refreshLatLng = false;
            getChargingStation(4000);
        }

        RadiusTV.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Removes the previous circle first, so only one radius circle is ever on the map.
                if (circle != null) {
                    circle.c();
                }
                // With no current location the circle is centred on the fallback point, but the
                // camera below only moves when currentLatLng is known.
                circle = mMap.addCircle(new CircleOptions()
                        .center(currentLatLng != null ? currentLatLng : india)
                        .radius(radius[position] * 1000)
                        .K(0x80006622)
                        .u(0x5680FFAA)
                        .L(3.0f));

                circle.b();
                float zoomLevel = getZoomLevel(circle);
                // Zooming 0.4 below the level that fits the circle leaves a margin around it.
                float newZoom = zoomLevel - (float)0.4;
                if (currentLatLng != null) {
                    mMap.j(CameraUpdateFactory.newLatLngZoom(currentLatLng, newZoom));
                    mMap.animateCamera(CameraUpdateFactory.d(zoomLevel), (int) newZoom, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The device token is sent at most until the stored flag says it reached the server, and
        // only when logged in and online.
        if (PrefrenencesManager.getInstance(this).isLoggedIn())
            if (AppUtils.isNetworkAvailable(this))
                if (!PrefrenencesManager.getInstance(this).isDeviceTokenSentToServer())
                    sendRegistrationToServer();

        // The Guest user type's toString must be a numeric string, or parseInt throws here outside
        // any try.
        if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString()))
            switchToNormal.setVisibility(View.VISIBLE);

        // One-shot request to reload everything. Cached station ids and the filter are reset so
        // stale selections do not carry over.
        if (Constants.prefrenceChargingStation) {
            mChargingStationIDs.clear();
            getChargingStation(2000);
            Constants.prefrenceChargingStation = false;
            fromOtherActivity = false;
            Constants.clearChargingStation = false;
            filterModel = new FilterDataModel();
        }

        try {
            drawer.h();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fromOtherActivity) {
            clearFilter.setVisibility(View.VISIBLE);
        }
        if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 1)
            EVSPSingleton.lastTransactionDetailsByUser(this);

        // A changed locale restarts the activity with the same intent so all strings reload. A
        // null oldLanguage throws inside the try and skips the restart.
        try {
            String lang = PrefrenencesManager.getInstance(this).getLocale();
            if (!oldLanguage.equals(lang)) {
                finish();
                startActivity(getIntent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Corporate settings are fetched again on every resume while a corporate id is set.
        if (PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() > 0) {
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID());
        }

        if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
            userName.setText(PrefrenencesManager.getInstance(MapsActivity.this).getName());
            upcomingBooking();
        } else
            userName.setText(R.string.guest_user);
        Log.e("MapsActivity", "onResume");
    }

    /**
     * "refresh", matched case-insensitively, reloads with a blocking progress dialog. Any other
     * action toggles the bottom-sheet list. Both paths then reload stations and drop the filter
     * and hand-off state.
     */
    public void refreshConfirm(String action) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = li.inflate(R.layout.alert_message_dialog, null);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(view);

        TextView alertMessage = view.findViewById(R.id.alertMessage);
        Button cancel_button = view.findViewById(R.id.cancel);
        Button okay_button = view.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.refreshConfirm));

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        cancel_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okay_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action.equalsIgnoreCase("refresh")) {//when user click refresh
                    // Resetting counter makes the next camera idle after reload arm tracking
                    // instead of counting as a drag.
                    counter = 0;
                    progressDialog = new ProgressDialog(MapsActivity.this);
                    progressDialog.setTitle(R.string.loading);
                    progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    mChargingStationIDs.clear();
                } else {
                    //when user click on list view
                    if (mBottomSheetBehavior1.o0() == BottomSheetBehavior.STATE_COLLAPSED) {
                        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_EXPANDED);
                        sort_by_txt.setText(getResources().getString(R.string.availability));
                        selectedSortBy = getResources().getString(R.string.availability);
                        sort_avilable_radio.setChecked(true);
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
                        fab_txt.setTextColor(getResources().getColor(R.color.black, null));
                        if (expand)
                            expandCollapse(sort_by_ll);
                        sortCSByAvailibility(false);
                    } else {
                        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                getChargingStation(4000);
                filterModel = new FilterDataModel();
                fromOtherActivity = false;
                alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    public void setAutoCompletePlaceMode() {
        autoSuggestAdapter = new AutoCompletePlacesAdapter(this, R.layout.list_item);

        // Suggestions start after two typed characters. Selections go to this activity's
        // onItemClick.
        autoCompleteTextView.setThreshold(2);
        autoCompleteTextView.setAdapter(autoSuggestAdapter);

        autoCompleteTextView.setOnItemClickListener(this);
    }

    //this method is used for setting up the bottom list layout
    public void setBottomSheetLayout(String sortBy) {

        List<ChargingStationInfoModel> arrayList = new ArrayList<>();
        initViews(arrayList);
        clearFilterCheckBox();

        if (sortBy.equalsIgnoreCase("rating")) {
            listRating = true;
            listAvailable = false;
            listDistance = false;
            listPrice = false;
            listFavourite = false;
            listFrequintlyVisited = false;
        } else if (sortBy.equalsIgnoreCase("price")) {
            listRating = false;
            listAvailable = false;
            listDistance = false;
            listPrice = true;
            listFavourite = false;
            listFrequintlyVisited = false;
        } else if (sortBy.equalsIgnoreCase("avilable")) {
            listRating = false;
            listAvailable = true;
            listDistance = false;
            listPrice = false;
            listFavourite = false;
            listFrequintlyVisited = false;
        } else if (sortBy.equalsIgnoreCase("favourite")) {
            listRating = false;
            listAvailable = false;
            listDistance = false;
            listPrice = false;
            listFavourite = true;
            listFrequintlyVisited = false;
        } else if (sortBy.equalsIgnoreCase("frequientlyvisited")) {
            listRating = false;
            listAvailable = false;
            listDistance = false;
            listPrice = false;
            listFavourite = false;
            listFrequintlyVisited = true;
        }

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // Gives the list view a weight of 9 within its parent's layout weights.
        param.weight = 9.0f;
        listView.setLayoutParams(param);
        showAllStations.setVisibility(View.VISIBLE);
        // Filters handed in from another activity are cleared once, then the hand-off flag is
        // dropped.
        if (fromOtherActivity) {
            clearFilters();
        }
        fromOtherActivity = false;

    }

}
