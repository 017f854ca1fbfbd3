package com.calrano.evsp;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.MobileOrganizationRolePermission;
import com.calrano.model.applicationSettings.ApplicationSettingsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weldazo.MapView;

import overlay.InfoWindow;
import overlay.MapMarker;
import app.image.GeoPoint;
import request.RequestParams;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import api.ApiResponse;

/**
 * Kept from shrinking so the class and its members keep their names. It is the marker click, view
 * click and filter dialog callback for this map screen.
 */
@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements MapMarker.MarkerClickListener, View.OnClickListener, UpdateMapFromFilterDialog {

    ImageButton clearFilter;
    MapView mMapView;
    ProgressBar progressLoader;
    MapMarker mMarker;
    ProgressDialog progressDialog;
    List<Integer> mChargingStationIDs = new ArrayList<>();
    boolean isConfigurationSettionsAvailable = true;
    ChargingStationListAdapter mChargingStationListadapter;
    private DrawerLayout drawer;
    private BottomSheetBehavior mBottomSheetBehavior1;
    private View mCustomMarkerView;
    GetCurrentLocation getCurrentLocation;
    ProgressBar listLoader;
    boolean refreshLatLng = false;
    FilterDataModel filterModel = new FilterDataModel();
    private List<ChargingStationInfoModel> allStationList;
    private HashSet<String> vehicleList;
    private HashSet<String> chargingStationType;
    int counter = 0;
    int dispatchCounter = 2;
    Boolean isPublic;
    Boolean isCaptive;
    Boolean isCommunity;
    Boolean listOfFavouraties;

    /**
     * A null location leaves the bounds list empty. setBounds is called only after the redraw
     * request is posted.
     */
    public void addOverLays(LatLng location) {
        ArrayList<GeoPoint> markerPoints = new ArrayList<>();
        if (location != null) {
            markerPoints.add(new GeoPoint(location.latitude, location.longitude));
        }
        mMapView.postInvalidate();
        mMapView.setBounds(markerPoints);
    }

    public void clearOverlays() {
        mMapView.getOverlays().clear();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Context context = EVSPSingleton.prefrenencesManager.setLocale(newBase);
        super.attachBaseContext(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View view = getCurrentFocus();
        if (view != null && mMarker != null) {
            mMarker.closeInfoWindow();
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            dispatchCounter = ev.getAction();
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Clears the applied-filter state and hides the clear button before anything else, even when
     * no request is sent.
     */
    public void getChargingStation(int filterKey) {
        ConfigurationSetting.isFilterApplied = false;
        clearFilter.setVisibility(View.GONE);
        // Without a location no request goes out. refreshLatLng is set and the location settings
        // dialog is shown instead.
        if (!getCurrentLocation.isLocationAvailable()) {
            refreshLatLng = true;
            getCurrentLocation.showLocationSettingsDialog(this);
        } else {
            RequestParams params = new RequestParams();
            params.putNumber("ActionID", 38);
            params.putNumber("StatusID", 1);
            params.putNumber("FilterKey", filterKey);
            params.putNumber(Constants.Latitude, getCurrentLocation.getLatitude());
            params.putNumber(Constants.Longitude, getCurrentLocation.getLongitude());
            params.putString("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                params.putString("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
                params.putString("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
            } else {
                params.putNumber("CreatedBy", 0);
                params.putNumber("MasterRoleID", 0);
            }
            getChargingLocations(params);
        }
    }

    /**
     * The flag stays false on error, on a null result and on any non-OK code. Only a successful
     * response sets it back to true.
     */
    public void getConfigurationSetting() {
        isConfigurationSettionsAvailable = false;
        RequestParams params = new RequestParams();
        params.putString("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.putString("FilterKey", PrefrenencesManager.getInstance(this).getOrganizationCode());
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<ApiResponse<ApplicationSettingsModel>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

            }

            @Override
            public ApiResponse<ApplicationSettingsModel> doInBackground() {
                return EVSPSingleton.getRestApi().getConfigurationSetting(params).execute();
            }

            @Override
            public void onSuccess(ApiResponse<ApplicationSettingsModel> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            ApplicationSettingsModel applicationSettingsList = result.body();
                            // The settings are stored in preferences and in the singleton before
                            // setMapApi, so later reads see the new values.
                            EVSPSingleton.getInstance().storeConfigSettingInPrefrences(MapMyIndiaActivity.this, applicationSettingsList);
                            isConfigurationSettionsAvailable = true;
                            EVSPSingleton.getInstance().setConfigurationSettings(applicationSettingsList);
                            PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setMapApi(applicationSettingsList.getCSK28());
                            // When the Google map is in use, this activity finishes and hands over
                            // to MapsActivity. Role permissions are fetched only for the other map
                            // and only when logged in.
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
                    // This check runs whenever no exception was thrown, even after a null or
                    // failed response, and then uses whatever ConfigurationSetting already holds.
                    if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                        EVSPSingleton.lastTransactionDetailsByUser(MapMyIndiaActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getMobileRolePermission() {
        RequestParams params = new RequestParams();
        params.putNumber("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        params.putString("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        params.putNumber("ActionID", 2);
        params.putString("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.putString("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResponse<List<MobileOrganizationRolePermission>>>() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
            }

            @Override
            public ApiResponse<List<MobileOrganizationRolePermission>> doInBackground() {
                return EVSPSingleton.getRestApi().getMobileOrganizationRolePermission(params).execute();
            }

            @Override
            public void onSuccess(ApiResponse<List<MobileOrganizationRolePermission>> result) {

                if (result.code() == Constants.RESULT_OK) {
                    try {
                        // Permissions are stored only when the body is non-null, but
                        // setSideMenuList receives the body either way, null included.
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

    public void getChargingLocations(RequestParams params) {
        // Everything is built inside the Runnable given to checkInternet, so no request is made
        // unless that Runnable runs.
        EVSPSingleton.getRestApi().checkInternet(MapMyIndiaActivity.this, new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<ApiResponse<List<ChargingStationInfoModel>>>() {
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
                    public ApiResponse<List<ChargingStationInfoModel>> doInBackground() {
                        ApiResponse<List<ChargingStationInfoModel>> Response = EVSPSingleton.getRestApi().MapGeoLocationGetByPreferences(params).execute();
                        final List<ChargingStationInfoModel> list = Response.body();
                        // Markers are built on the UI thread because map views must change there.
                        // onResult runs separately and only handles dialogs and messages.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                drawer.h();
                                if (list != null) {
                                    ArrayList<GeoPoint> markerPoints = new ArrayList<>();
                                    // A single InfoWindow is shared by all markers created in this
                                    // batch.
                                    final InfoWindow infoWindow = new InfoWindow(R.layout.tooltip, mMapView);
                                    infoWindow.getView().findViewById(R.id.tooltip_title).setVisibility(View.GONE);
                                    infoWindow.setBackgroundColor(getResources().getColor(R.color.white));
                                    if (counter == 0) {
                                        locationAndZoomLevel();
                                    }

                                    // Station IDs persist across calls and no code in this class
                                    // removes them, so each station gets at most one marker.
                                    // clearOverlays does not reset the IDs.
                                    for (ChargingStationInfoModel station : list) {
                                        // Skip stations that already have a marker on the map
                                        boolean isAlreadyHadStation = false;
                                        for (int id : mChargingStationIDs) {
                                            if (id == station.getChargingStationId()) {
                                                isAlreadyHadStation = true;
                                                break;
                                            }
                                        }

                                        if (!isAlreadyHadStation) {
                                            try {
                                                // The ID is recorded before the marker is built. A
                                                // station whose marker throws below is therefore
                                                // never retried on later calls.
                                                mChargingStationIDs.add(station.getChargingStationId());
                                                mMarker = new MapMarker(mMapView);
                                                mMarker.setTitle(station.getChargingStationName());
                                                mMarker.setPosition(station.getGeoPoint());
                                                Drawable drawable;
                                                // The Black and Mobilane themes, matched
                                                // case-insensitively, always use the black marker.
                                                // Other themes draw a custom bitmap when a marker
                                                // code is present and fall back to the colour
                                                // drawable when it is empty.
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
                    public void onSuccess(ApiResponse<List<ChargingStationInfoModel>> result) {

                        if (result.code() == Constants.RESULT_OK) {
                            List<ChargingStationInfoModel> response = result.body();
                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                        }
                        try {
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
     * Key and message are encoded as UTF-8 and signed with HmacSHA512, which yields a 64-byte MAC
     * before bytesToHex. Any exception returns null, so callers must handle null.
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

    public void filterbyother() {
        EVSPSingleton.getRestApi().checkInternet(MapMyIndiaActivity.this, new Runnable() {
            @Override
            public void run() {
                final CommonFilterModel filter = new CommonFilterModel();
                double distance = 0;
                // listOfFavouraties is an unboxed Boolean, so it must be set before this runs. The
                // radius is 3000 for favourites, MapDefaultRadius when logged in and 10 otherwise.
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
                // The organization ID must parse as a long, and the employee and master role IDs
                // as numbers when logged in. Otherwise a NumberFormatException escapes this
                // Runnable.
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
                // The GPS tracker location is preferred over getCurrentLocation. Both the own
                // position and the search centre get the same coordinates.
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

                // filterModel's position is filled only once, from the GPS tracker, and it needs
                // that tracker to have a location at this point.
                if (filterModel.getLatitude() == null) {
                    filterModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                }

                for (String type : vehicleList) {
                    type.equalsIgnoreCase("0");
                }

                for (String type : chargingStationType) {
                    type.equalsIgnoreCase("0");
                }


                filter.setRegisteredAsList("1,2,3");
                filter.setVehicleId(0);
                // distance is reassigned above, so a final copy is needed for the anonymous
                // handler to capture it.
                final double finalDistance = distance;
                BackgroundWorker.createWithTitleRes(MapMyIndiaActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResponse<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

                    }

                    @Override
                    public ApiResponse<List<ChargingStationInfoModel>> doInBackground() {
                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(filter).execute();
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<ChargingStationInfoModel>> result) {
                        if (result != null) {
                            try {
                                if (result.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> filterChargingStationList = result.body();
                                    listLoader.setVisibility(View.GONE);
                                    // An existing adapter is refreshed in place. Otherwise the
                                    // list views are built for the first time.
                                    if (mChargingStationListadapter != null) {
                                        mChargingStationListadapter.postRefresh(filterChargingStationList);
                                        // In BottomSheetBehavior, 4 is STATE_COLLAPSED and 3 is
                                        // STATE_EXPANDED, so a collapsed sheet is opened to show
                                        // the results.
                                        if (mBottomSheetBehavior1.getState() == 4) {
                                            mBottomSheetBehavior1.setState(3);
                                        }
                                    } else {
                                        initViews(filterChargingStationList);
                                    }
                                    if (filterChargingStationList.size() <= 0) {
                                        // Only the favourites radius of 3000 gets the generic
                                        // message. A radius of 10 produces "There is no charging
                                        // station in your 10.0km radius.", because the double is
                                        // concatenated as is.
                                        if (finalDistance == 3000) {

                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));

                                        } else {
                                            EVSPSingleton.getInstance().showToast("There is no charging station in your " + finalDistance + "km radius.");
                                        }
                                    }
                                    // These flags are only ever set to true here. A station type
                                    // missing from this result keeps its previous value.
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
                            // A null result gets its own message. Non-null results with other
                            // codes show the code and message.
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));

                        }
                    }
                });
            }
        });

    }

}
