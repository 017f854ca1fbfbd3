package com.calrano.evsp;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.NavMenuItemModel;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@Keep()
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, UpdateMapFromFilterDialog, Foreground.Listener,
        AdapterView.OnItemClickListener, ClusterManager.f_2<ChargingStationInfoModel> {
    //region global variable declaration
    private static final String TAG;
    Circle circle;
    private static String deviceLat;
    private static String deviceLong;
    private boolean mAlreadyStartedService = false;
    GetCurrentLocation getCurrentLocation;
    LatLng india;
    LatLng currentLatLng;
    ProgressBar listLoader;
    ProgressBar progressLoader;
    String locSearchLang;
    String locSearchLat;
    Button switchRole;
    TextView userRole;
    LinearLayout userRoleLL;
    FilterDataModel filterModel = new FilterDataModel();
    public List<ChargingStationInfoModel> stationList = new ArrayList<ChargingStationInfoModel>();
    Boolean listDistance, isPublic, isCaptive, isCommunity;
    private Context context;
    private List<ChargingStationInfoModel> allStationList;
    private GoogleMap mMap;
    private ClusterManager<ChargingStationInfoModel> clusterManager;
    boolean refreshLatLng = false;
    Boolean isLocSearchStation;
    //endregion

    private void loadCSList() {
        double Radius;
        // listDistance is a Boolean and is unboxed here, so it must be set before this method
        // runs.
        if (listDistance) {
            Radius = 4000.0;
        } else {
            if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                Radius = ConfigurationSetting.MapDefaultRadius;
            } else {
                Radius = 10;
            }
        }
        final double searchRadius = Radius;
        final CommonFilterModel commonFilter = new CommonFilterModel();
        if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
            // Employee and role IDs must be numeric strings, or parsing throws. A logged-out user
            // sends 0 for both.
            commonFilter.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(MapsActivity.this).getEmpID()));
            commonFilter.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        } else {
            commonFilter.setCreatedBy(0L);
            commonFilter.setMasterRoleID(0);
        }
        commonFilter.setStatusID(1);
        commonFilter.setActionID(38);
        // The organization ID is parsed for every user, logged in or not.
        commonFilter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        commonFilter.setCategoryId(4);
        commonFilter.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilter.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        commonFilter.setFilterKey("");
        // The radius is sent as text built from a double, so 4000 becomes "4000.0" and 10 becomes
        // "10.0".
        commonFilter.setRadius(searchRadius + "");
        listLoader.setVisibility(View.VISIBLE);
        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
            @Override
            public Response<List<ChargingStationInfoModel>> doInBackground() {
                final Response<List<ChargingStationInfoModel>> response = EVSPSingleton.getRestApi().ChargingStationSortByDistance(commonFilter).execute();
                List<ChargingStationInfoModel> result = response.body();
                return response;
            }

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public void onSuccess(final Response<List<ChargingStationInfoModel>> result) {
                if (result.code() == Constants.RESULT_OK) {
                    final List<ChargingStationInfoModel> stationList2 = result.body();
                    listLoader.setVisibility(View.GONE);
                    try {
                        // The field is assigned before initViews, so the list and the views agree.
                        // A failure in initViews is caught so that distances and filter flags are
                        // still worked out.
                        stationList = stationList2;
                        initViews(stationList2);
                    } catch (Exception ec) {
                        ec.printStackTrace();
                    }

                    if (stationList2.size() <= 0) {
                        // A search radius of exactly 4000 means list-distance mode, so the toast
                        // leaves out the radius; otherwise it reads e.g. "… 10.0km …", because a
                        // double concatenates with ".0".
                        if (searchRadius == 4000) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));
                        } else
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable) + " " + searchRadius + "km " + getResources().getString(R.string.no_charging_in_radus));
                    }
                    // Each station gets its own try, so a bad coordinate leaves only that station
                    // without a distance and the type flags are still set. Distances use the GPS
                    // tracker's location, not getCurrentLocation.
                    for (int i = 0; stationList2.size() > i; i++) {
                        try {
                            double distance = distance(EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(),
                                    Double.parseDouble(stationList2.get(i).getChargingStationLatitude()), Double.parseDouble(stationList2.get(i).getChargingStationLongitude()));
                            stationList2.get(i).setDistance(String.valueOf(distance));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This loop only ever sets the type flags to true and never clears them.
                        if (stationList2.get(i).getStationTypeId() == ChargingStationType.Public)
                            isPublic = true;
                        else if (stationList2.get(i).getStationTypeId() == ChargingStationType.Captive)
                            isCaptive = true;
                        else if (stationList2.get(i).getStationTypeId() == ChargingStationType.Community)
                            isCommunity = true;
                    }

                    allStationList = stationList2;
                    setFilterCheckBox();
                } else if (result.code() == Constants.Unauthorized) {
                    EVSPSingleton.getInstance().showToast(+result.code() + " " + result.g());
                } else {
                    EVSPSingleton.getInstance().showToast(+result.code() + " " + result.g());
                }
            }
        });
    }

    private void loadChargingStationOnDrag(final double latitude, final double longitude, final String filterKey) {
        JsonObject params = new JsonObject();
        // Put required API params in this JsonObject
        params.addProperty("ActionID", 38);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", filterKey);
        params.addProperty(Constants.Latitude, latitude);
        params.addProperty(Constants.Longitude, longitude);
        // Unlike loadCSList, the IDs go out as the raw preference strings, and no radius is sent.
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
            params.addProperty("CreatedBy", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
            params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId());
        } else {
            params.addProperty("CreatedBy", 0);
            params.addProperty("MasterRoleID", 0);
        }
        progressLoader.setVisibility(View.VISIBLE);

        getChargingLocations(params);
    }

    private void promptInternetConnect() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_alert_no_intenet);
        builder.setMessage(R.string.msg_alert_no_internet);

        builder.setPositiveButton(getString(R.string.btn_label_refresh), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Refresh checks the network again and goes on only if it is now connected.
                if (startStep2(dialog)) {
                    if (checkPermissions()) {
                        startStep3();
                    } else if (!checkPermissions()) {
                        requestPermissions();
                    }
                }
            }
        });
        builder.create().show();
    }

    private double rad2deg(double rad) {
        // Converts radians to degrees, e.g. π gives 180.
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Shows the given message as a toast; the action text and listener are not used.
     *
     * @param mainTextStringId The id for the string resource of the message.
     * @param actionStringId   The id for the string resource of the action (unused).
     * @param listener         The listener of the action (unused).
     */
    //region snackbar
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {

        EVSPSingleton.getInstance().showToast(mainTextStringId);
    }

    //endregion
    //region permission
    private void requestPermissions() {
        // Either location permission is enough to show the rationale.
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(MapsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(MapsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't put app into never Ask again mode.
        if (shouldProvideRationale) {
            Log.i("", "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale, android.R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(MapsActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
                        }
                    });

        } else {
            Log.i(TAG, "Requesting permission");
            // Request code 34 must match the code checked when the permission result comes back.
            ActivityCompat.requestPermissions(MapsActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
        }
    }

    //endregion

    private void sendRegistrationToServer() {
        // A new token is fetched only when none is stored, so an existing token is sent again
        // unchanged.
        if (PrefrenencesManager.getInstance(getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
            String token = FirebaseInstanceId.getInstance().n();
            PrefrenencesManager.getInstance(getApplicationContext()).setDeviceToken(token);
        }
        // Only whether a token is present is logged, never the token itself.
        Log.e("token..", "token.." + (PrefrenencesManager.getInstance(MapsActivity.this).getDeviceToken().isEmpty() ? "missing" : "present"));
        JsonObject params = new JsonObject();
        params.addProperty("DeviceToken", PrefrenencesManager.getInstance(this).getDeviceToken());
        params.addProperty("OrganizationID", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("Platform", "Android");
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(this).getEmpID());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<fb.p_2>>() {
            @Override
            public Response<fb.p_2> doInBackground() {
                return EVSPSingleton.getRestApi().sendDeviceTokenToServer(params).execute();
            }

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public void onSuccess(Response<fb.p_2> result) {
                // A null response gets a fixed message, not a server code.
                if (result != null) {
                    if (result.code() == Constants.RESULT_OK) {
                        fb.p_2 response = result.body();
                        try {
                            // The token counts as delivered only when e() is positive and a token
                            // is stored locally.
                            if (response.e() > 0 && !PrefrenencesManager.getInstance(MapsActivity.this.getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
                                PrefrenencesManager.getInstance(MapsActivity.this).setDeviceTokenSentToServer(true);
                            }
                        } catch (Exception e) {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        }
                    } else if (result.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(+result.code() + " " + result.g());
                    } else {
                        EVSPSingleton.getInstance().showToast(+result.code() + " " + result.g());
                    }

                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    //region update filter
    private void setFilterCheckBox() {
    }
    //endregion

    private void setCircle() {
        int circleRadius;
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            // The cast drops any fractional part of the configured radius, so 7.9 would draw a 7
            // km circle.
            circleRadius = (int) ConfigurationSetting.MapDefaultRadius;
        } else {
            circleRadius = 10;
        }
        // In location-search mode the searched point replaces deviceLat and deviceLong, so the
        // circle and later lookups use it rather than the device position.
        if (isLocSearchStation) {
            LatLng userLoc = new LatLng(Double.parseDouble(locSearchLat), Double.parseDouble(locSearchLang));
            deviceLat = locSearchLat;
            deviceLong = locSearchLang;
            if (circle != null) {
                circle.c();
            }
            // CircleOptions takes its radius in metres while circleRadius is in kilometres, so 10
            // km becomes a 10,000 m circle.
            circle = mMap.addCircle(new CircleOptions()
                    .center(userLoc)
                    .radius(1000 * circleRadius)
                    .u(822018048)
                    .K(getResources().getColor(R.color.light_blue, null))
                    .L(Constants.strokeWidth));
            // Without either location permission this returns before the camera moves, so the
            // circle is drawn but the view stays where it was.
            if (ContextCompat.checkSelfPermission(MapsActivity.this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MapsActivity.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.l(true);
            mMap.j(CameraUpdateFactory.newLatLngZoom(userLoc, 11));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 4000);
        } else {
            if (getCurrentLocation != null) {
                if (!getCurrentLocation.isLocationAvailable()) {
                    getCurrentLocation.showLocationSettingsDialog(MapsActivity.this);
                    // Records that the location was missing when the circle was asked for; no
                    // circle is drawn in this case.
                    refreshLatLng = true;
                } else {
                    if (circle != null) {
                        circle.c();
                    }
                    circle = mMap.addCircle(new CircleOptions()
                            .center(new LatLng(getCurrentLocation.getLatitude(), getCurrentLocation.getLongitude()))
                            .radius(1000 * circleRadius)
                            .u(822018048)
                            .K(getResources().getColor(R.color.light_blue))
                            .L(Constants.strokeWidth));
                    if (ContextCompat.checkSelfPermission(MapsActivity.this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MapsActivity.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mMap.l(true);
                }
            }
        }

    }

    //region set location in map

    private void setCircleforFilters(double lat, double lon, Integer radius) {
        LatLng userLoc = new LatLng(lat, lon);
        // The camera moves before the circle is drawn, so the zoom follows the radius even when
        // the permission check below returns early.
        mMap.j(CameraUpdateFactory.newLatLngZoom(userLoc, setMapZoom(radius)));
        ///zoom Value of map
        if (circle != null) {
            circle.c();
        }
        circle = mMap.addCircle(new CircleOptions()
                .center(new LatLng(lat, lon))
                .radius(1000 * radius)
                .u(822018048)
                .K(getResources().getColor(R.color.light_blue))
                .L(Constants.strokeWidth));
        if (ContextCompat.checkSelfPermission(MapsActivity.this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MapsActivity.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.l(true);

    }

    private void setFocus() {

        try {
            // Fixed coordinates are used when there is no current position or the build
            // fingerprint contains "generic".
            if (currentLatLng != null && !Build.FINGERPRINT.contains("generic")) {
                mMap.j(CameraUpdateFactory.newLatLngZoom(currentLatLng, setMapZoom(filterModel.getCircleRadius())));
                deviceLat = new Double(currentLatLng.latitude).toString();
                deviceLong = new Double(currentLatLng.longitude).toString();
            } else {
                deviceLat = "28.4512";
                deviceLong = "77.328852";
                mMap.j(CameraUpdateFactory.newLatLngZoom(india, setMapZoom(filterModel.getCircleRadius())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion
    ArrayList<NavMenuItemModel> obj = new ArrayList<>();
    SliderMenuItemAdapter sliderMenuItemAdapter;

    private void setRoleSwitchCase() {
        userRoleLL.setVisibility(View.VISIBLE);
        switchRole.setVisibility(View.VISIBLE);
        // context must be set before this runs.
        if (PrefrenencesManager.getInstance(context).getIsEndUser()) {
            userRole.setText(getResources().getString(R.string.end_user));
        } else
            userRole.setText(getResources().getString(R.string.corporate_user));
        getMobileRolePermission();
    }

    private void setUpClusterer() {
        // Initialize the manager with the context and the map.
        clusterManager = new ClusterManager<ChargingStationInfoModel>(context, mMap);
        mMap.m(clusterManager);
        mMap.r(clusterManager);
        clusterManager.k(this);
    }

    private void showWalletInMenu() {
        Boolean isVisible = ConfigurationSetting.ShowWallet;
        sliderMenuItemAdapter.addWalletToMenu(isVisible);
    }

    private void showWallet() {
        NavMenuItemModel objMobileRoleItem = new NavMenuItemModel();
        objMobileRoleItem.setId(R.drawable.wallet);
        objMobileRoleItem.setImageResourceName("");
        objMobileRoleItem.setImageName(Constants.wallet);
        objMobileRoleItem.setRightItem(PrefrenencesManager.getInstance(MapsActivity.this).getBalance());
        // Every call appends a new entry, so calling it twice lists the wallet twice.
        obj.add(objMobileRoleItem);
    }

    private void startStep1() {
        // Network and permission checks happen only when Play Services is available.
        if (isGooglePlayServicesAvailable()) {
            startStep2(null);
        } else {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_google_playservice_available));
        }
    }

    private Boolean startStep2(DialogInterface dialog) {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so the null check comes
        // first.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // The dialog is null when called from startStep1. It is dismissed only once a network
            // is connected; otherwise a fresh prompt is shown.
            if (null != dialog) {
                dialog.dismiss();
            }
            if (!checkPermissions()) {
                requestPermissions();
            } else {
                startStep3();
            }
            // Returns true only when connected, whether or not permissions were already granted.
            return true;
        } else {
            promptInternetConnect();
            return false;
        }
    }

    private void startStep3() {
        // The flag makes the service start run once, however many times this is reached.
        if (!mAlreadyStartedService) {
            mAlreadyStartedService = true;
        }
    }

}
