package com.calrano.evsp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.db.DatabaseManager;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for charging stations: it draws the search circle and camera position, handles list
 * sorting, back-press exit and logout.
 */
@Keep
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener,
        UpdateMapFromFilterDialog, Foreground.Listener, AdapterView.OnItemClickListener, hb.c_2.f_2<ChargingStationInfoModel> {

    /**
     * This list is read by locationAndZoomLevelforfilter as a fallback camera position when no
     * search coordinates are set.
     */
    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<ChargingStationInfoModel>();

    private GoogleMap mMap;
    Circle circle;
    String searchLat, searchLong;
    LatLng india;
    private Context context;
    private DrawerLayout drawer;
    byte[] data;
    Boolean isLocSearchStation;
    String locSearchLat, locSearchLang;
    List<VehicleModel> vehicleModels;

    LatLng currentLatLng;

    GetCurrentLocation getCurrentLocation;
    private BottomSheetBehavior mBottomSheetBehavior1;
    private boolean fromOtherActivity = false;

    boolean doubleBackToExitPressedOnce = false;
    boolean refreshLatLng = false;

    RadioButton sort_avilable_radio, sort_price_radio, sort_rating_radio;
    Button sortByPrice;
    TextView sortByRating, sortByLocation, sort_by_txt, sort_by_favourites;
    FilterDataModel filterModel = new FilterDataModel();
    int listCount = 0;
    LinearLayout showAllStations, listView;
    Boolean listRating, listFrequintlyVisited, listAvailable, listFavourite, listDistance, listPrice;
    String selectedSortBy;
    private int FIRST_POINT_REQUEST_CODE;

    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability availabilityChecker = GoogleApiAvailability.getInstance();
        int resultCode = availabilityChecker.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS returns false. The error dialog is shown only when the
        // user can resolve the error.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (availabilityChecker.isUserResolvableError(resultCode)) {
                Dialog errorDialog = availabilityChecker.getErrorDialog(this, resultCode, 2404);
                errorDialog.show();
            }
            return false;
        }
        return true;
    }

    /**
     * Static, so the last coordinates are shared by all instances and survive re-creation of the
     * activity.
     */
    private static String deviceLat, deviceLong;

    public void lastTransactionDetailsByUserId() {
        final CommonFilterModel filterData = new CommonFilterModel();
        filterData.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        filterData.setActionID(51);
        filterData.setStatusID(1);
        // The role and organization IDs are parsed here, on the calling thread, so a non-numeric
        // stored value throws before the worker starts.
        filterData.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        filterData.setRoleId(PrefrenencesManager.getInstance(this).getRoleId());
        filterData.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception failure) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() {
                return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(filterData).execute().a();
            }

            @Override
            public void onPostExecute(Object searchList) {
                // A null result does nothing; no toast is shown.
                if (searchList != null) {
                    try {
                        ChargerBookingDetailsModel chargerBookingDetails = (ChargerBookingDetailsModel) searchList;
                        // The pending-payment status is shown only for a completed booking with
                        // status 1, all three amounts present and total above payment received. It
                        // also needs no corporate ID, or no monthly payment, or a monthly
                        // authorization-code booking whose OTP is not verified. Every other path
                        // reaches the vehicle check below.
                        if (chargerBookingDetails.getStatusID() == 1 &&
                                chargerBookingDetails.getChargingCompletionTime() != null &&
                                !chargerBookingDetails.getChargingCompletionTime().trim().isEmpty()) {
                            if (chargerBookingDetails.getActualChargingAmount() != null &&
                                    chargerBookingDetails.getPaymentRecieved() != null &&
                                    chargerBookingDetails.getActualTotalAmount() != null) {
                                if (chargerBookingDetails.getActualTotalAmount() > chargerBookingDetails.getPaymentRecieved()) {
                                    if (chargerBookingDetails.getCorporateID() > 0) {
                                        if (chargerBookingDetails.isPaymentOnMonthlyBasis()) {
                                            if (chargerBookingDetails.isAuthorizationCodeFeature()) {
                                                if (chargerBookingDetails.getoTPVerificationStatus()) {
                                                    // Users with a stored corporate ID of 0 need at
                                                    // least one vehicle before the barcode screen opens;
                                                    // others go straight there. vehicleModels must be
                                                    // non-null on this path.
                                                    if (PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() == 0) {
                                                        if (vehicleModels.size() > 0) {
                                                            EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                                                    BarcodeActivity.class);
                                                        } else {
                                                            NoVehicleAdded();
                                                        }
                                                    } else {
                                                        EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                                                BarcodeActivity.class);
                                                    }
                                                } else {
                                                    getPendingCPOSettingsByStationId(chargerBookingDetails.getChargingStationId());
                                                    EVSPSingleton.showLastPaymentStatus(MapsActivity.this,
                                                            String.valueOf(chargerBookingDetails.getChargingStationBookingId()));
                                                }
                                            } else {
                                                if (PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() == 0) {
                                                    if (vehicleModels.size() > 0) {
                                                        EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                                                BarcodeActivity.class);
                                                    } else {
                                                        NoVehicleAdded();
                                                    }
                                                } else {
                                                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                                            BarcodeActivity.class);
                                                }
                                            }
                                        } else {
                                            getPendingCPOSettingsByStationId(chargerBookingDetails.getChargingStationId());
                                            EVSPSingleton.showLastPaymentStatus(MapsActivity.this,
                                                    String.valueOf(chargerBookingDetails.getChargingStationBookingId()));
                                        }
                                    } else {
                                        getPendingCPOSettingsByStationId(chargerBookingDetails.getChargingStationId());
                                        EVSPSingleton.showLastPaymentStatus(MapsActivity.this,
                                                String.valueOf(chargerBookingDetails.getChargingStationBookingId()));
                                    }
                                } else {
                                    if (PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() == 0) {
                                        if (vehicleModels.size() > 0) {
                                            EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                                    BarcodeActivity.class);
                                        } else {
                                            NoVehicleAdded();
                                        }
                                    } else {
                                        EVSPSingleton.getInstance().navigateTo(MapsActivity.this, BarcodeActivity.class);
                                    }
                                }
                            } else {
                                if (PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() == 0) {
                                    if (vehicleModels.size() > 0) {
                                        EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                                BarcodeActivity.class);
                                    } else {
                                        NoVehicleAdded();
                                    }
                                } else {
                                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                            BarcodeActivity.class);
                                }
                            }
                        } else {
                            if (PrefrenencesManager.getInstance(MapsActivity.this).getCorporateID() == 0) {
                                if (vehicleModels.size() > 0) {
                                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                            BarcodeActivity.class);
                                } else {
                                    NoVehicleAdded();
                                }
                            } else {
                                EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                                        BarcodeActivity.class);
                            }
                        }
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                }
            }
        });
    }

    public void locationAndZoomLevel() {
        int circleRadius;
        if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
            // The radius is in kilometres: the configured default when logged in, otherwise 10 km.
            // It is multiplied by 1000 for the circle, e.g. 10 becomes 10000 m.
            circleRadius = (int) ConfigurationSetting.MapDefaultRadius;
        } else {
            circleRadius = 10;
        }
        // isLocSearchStation is a Boolean and is unboxed here, so it must be set before this
        // method runs. The search coordinates must parse as doubles.
        if (isLocSearchStation) {
            LatLng locationSearch = new LatLng(Double.parseDouble(locSearchLat), Double.parseDouble(locSearchLang));
            deviceLat = locSearchLat;
            deviceLong = locSearchLang;
            if (circle != null) {
                circle.c();
            }
            circle = mMap.addCircle(new CircleOptions().center(locationSearch).radius(circleRadius * 1000).u(0x30FF0000).
                    K(getResources().getColor(R.color.light_blue, null))
                    .L(Constants.strokeWidth));

            mMap.j(CameraUpdateFactory.newLatLngZoom(locationSearch, setMapZoom(circleRadius)));
        } else {
            // Build fingerprints containing "generic", typical of emulator images, use the fixed
            // coordinates below instead of currentLatLng. The camera moves to india in both
            // branches; only deviceLat and deviceLong differ.
            if ((currentLatLng != null) && !Build.FINGERPRINT.contains("generic")) {
                mMap.j(CameraUpdateFactory.newLatLngZoom(india, setMapZoom(circleRadius)));
                deviceLat = String.valueOf(new Double(currentLatLng.latitude));
                deviceLong = String.valueOf(new Double(currentLatLng.longitude));
            } else {
                mMap.j(CameraUpdateFactory.newLatLngZoom(india, setMapZoom(circleRadius)));
                deviceLat = "28.4512";
                deviceLong = "77.328852";
            }
            if (getCurrentLocation != null) {
                // Without a location, only the settings dialog is shown and refreshLatLng is set;
                // no circle is drawn.
                if (!getCurrentLocation.isLocationAvailable()) {
                    getCurrentLocation.showLocationSettingsDialog(this);
                    refreshLatLng = true;
                } else {
                    // Only one circle is kept: the previous one goes through c() before the field
                    // is replaced.
                    if (circle != null) {
                        circle.c();
                    }
                    circle = mMap.addCircle(new CircleOptions().center(new LatLng(
                            getCurrentLocation.getLatitude(),
                            getCurrentLocation.getLongitude())).radius(circleRadius * 1000).u(0x30FF0000).
                            K(getResources().getColor(R.color.light_blue, null))
                            .L(Constants.strokeWidth));
                    // This second camera move, to the current location, replaces the earlier move
                    // to india.
                    mMap.j(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            getCurrentLocation.getLatitude(),
                            getCurrentLocation.getLongitude()), setMapZoom(circleRadius)));

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 3000);
                }
            }
        }



    }

    public void locationAndZoomLevelforfilter() {
        int radusmeter = 0;

        LatLng cameraLatLong;
        if (searchLat != "" && searchLat != null && searchLong != "" && searchLong != null) {
            cameraLatLong = new LatLng(Double.parseDouble(searchLat), Double.parseDouble(searchLong));
        } else {
            // Without non-empty search coordinates, fiteredchargingStation must hold at least one
            // station, or get(0) throws IndexOutOfBoundsException.
            cameraLatLong = new LatLng(Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLatitude()),
                    Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLongitude()));
        }

        fiteredchargingStation.size();

        mMap.j(CameraUpdateFactory.newLatLngZoom(cameraLatLong, setMapZoom(filterModel.getCircleRadius())));

        if (getCurrentLocation != null) {
            if (!getCurrentLocation.isLocationAvailable()) {
                getCurrentLocation.showLocationSettingsDialog(this);
                refreshLatLng = true;
            } else {
                // A filter latitude selects setCircleforFilters; the filter longitude is then
                // parsed as well and must also be numeric.
                if (filterModel.getLatitude() != null) {
                    setCircleforFilters(Double.parseDouble(filterModel.getLatitude()),
                            Double.parseDouble(filterModel.getLongitude()), filterModel.getCircleRadius());

                } else {

                    if (filterModel.getCircleRadius() != 0) {
                        // The filter radius is in kilometres and the circle radius in metres, so 5
                        // km becomes 5000. A radius of 0 stays 0.
                        radusmeter = filterModel.getCircleRadius() * 1000;
                    } else {
                        radusmeter = 0;
                    }
                    if (circle != null) {
                        circle.c();
                    }
                    circle = mMap.addCircle(new CircleOptions().center(new LatLng(
                            getCurrentLocation.getLatitude(),
                            getCurrentLocation.getLongitude())).radius(radusmeter).u(0x30FF0000).
                            K(getResources().getColor(R.color.light_blue, null))
                            .L(Constants.strokeWidth));


                    // With neither fine nor coarse location permission granted, this returns
                    // before mMap.l(true), but the circle above has already been drawn.
                    if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                        return;
                    }
                    mMap.l(true);

                }
            }
        }


    }

    public void logout1() {

        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        // The dialog cannot be cancelled with back or an outside tap, so only the two buttons
        // close it.
        builder.setCancelable(false);
        builder.setView(dialogView);
        final TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
        final Button cancel = (Button)dialogView.findViewById(R.id.cancel);
        final Button okay = (Button)dialogView.findViewById(R.id.okay);
        alertMessage.setText(R.string.logout_msg);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show as the
        // dialog shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every value that must outlive logout is read before clearData() wipes the
                // preferences; moving these reads below that call would lose them.
                String locale = PrefrenencesManager.getInstance(MapsActivity.this).getLocale();

                String s = PrefrenencesManager.getInstance(MapsActivity.this).getPassword();
                String sl = PrefrenencesManager.getInstance(MapsActivity.this).getLoginId();
                final int mapApi = PrefrenencesManager.getInstance(MapsActivity.this).getMapApi();
                final Boolean permissionAgreeCond = PrefrenencesManager.getInstance(MapsActivity.this).getPermissionAgree();
                // Constants.ApkTheme is refreshed before clearing, and the theme is written back
                // after clearing, so the next screen keeps the same theme.
                Constants.ApkTheme = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                final String themeColor = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                final Integer authenticationMode = PrefrenencesManager.getInstance(MapsActivity.this).getAuthenticationMode();
                PrefrenencesManager.getInstance(MapsActivity.this).clearData();
                EVSPSingleton.prefrenencesManager.setNewLocale(MapsActivity.this, locale);

                DatabaseManager.getInstance().removeAll();

                // Keep the stored credentials across logout, re-encrypted
                try {
                    // The plain login ID and password read above are stored again, encrypted with
                    // the data field and Constants.originalKey, so data must be set before logout.
                    // A null ID or password throws inside the try and is only printed.
                    String encodedURL_Password = DataKeyStore.encrypt(sl.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey);
                    PrefrenencesManager.getInstance(MapsActivity.this).setLoginId(encodedURL_Password);
                    String encodedURL_Pass= DataKeyStore.encrypt(s.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey);
                    PrefrenencesManager.getInstance(MapsActivity.this).setPassword(encodedURL_Pass);
                    PrefrenencesManager.getInstance(MapsActivity.this).setPermissionAgree(permissionAgreeCond);
                    // Only the login ID and password encryption sits before these two calls, so if
                    // it throws, the permission agreement and authentication mode are not restored
                    // after clearData().
                    PrefrenencesManager.getInstance(MapsActivity.this).setAuthenticationMode(authenticationMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PrefrenencesManager.getInstance(context).setThemeColor(themeColor);
                PrefrenencesManager.getInstance(context).setMapApi(mapApi);

                stopService();
                // authenticationMode is unboxed here, so a null stored mode throws. A value of 1
                // opens LoginTwoActivity and any other value opens LoginActivity.
                if (authenticationMode == 1) {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                            LoginTwoActivity.class);
                }
                else {
                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this,
                            LoginActivity.class);
                }

                ConfigurationSetting.resetConfigurationSetting();
                dialog.dismiss();
                MapsActivity.this.finish();
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FIRST_POINT_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                // listAvailable is a Boolean and is unboxed here, so it must be non-null. This
                // resets the list to the availability sort only if that sort is not already
                // active.
                if (!listAvailable) {
                    initViews(new ArrayList<ChargingStationInfoModel>());
                    clearFilterCheckBox();
                    sort_avilable_radio.setChecked(true);
                    sort_price_radio.setChecked(false);
                    sort_rating_radio.setChecked(false);
                    sort_by_txt.setText(getResources().getString(R.string.availability));
                    selectedSortBy = getResources().getString(R.string.availability);
                    sortCSByAvailibility(false);
                    // Themes other than the two listed blue cases, including unknown values, get
                    // the green drawable.
                    switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                        case "Blue":
                        case "Prozeal":
                            sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue, null));
                            break;
                        case "Green":
                        default:
                            sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
                            break;
                    }
                    sortByLocation.setTextColor(getResources().getColor(R.color.white));
                    sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByRating.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                    // Every sort flag except listAvailable is cleared, so exactly one sort mode
                    // stays active.
                    listCount = 1;
                    listAvailable = true;
                    listDistance = false;
                    listRating = false;
                    listPrice = false;
                    listFavourite = false;
                    listFrequintlyVisited = false;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    // The list is given weight 9 so it takes most of the parent's height while
                    // showAllStations is visible.
                    params.weight = 9.0f;
                    listView.setLayoutParams(params);
                    showAllStations.setVisibility(View.VISIBLE);
                    fromOtherActivity = false;
                }
            }

        }
    }

    @Override
    public void onBackPressed() {


        // Every back press, including the one that exits, first passes STATE_COLLAPSED to the
        // bottom sheet and calls drawer.h().
        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
        drawer.h();

        // A second press within 3000 ms calls finishAffinity(), which also finishes the activities
        // below this one in the task. Otherwise the flag is reset after 3 seconds.
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
        } else {
            this.doubleBackToExitPressedOnce = true;
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.clickBackAgainExit));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 3000);
        }
    }

    @Override
    public void onBecameForeground() {
        Log.e("Maps Activity", "on Became Foreground");
    }

    @Override
    public void onBecameBackground() {

        Log.e("Maps Activity", "on Became Background");
    }


}
