package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingPointsAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.db.DatabaseManager;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weldazo.MapView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.image.GeoPoint;
import mapoverlay.MapMarker;

@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements MapMarker.MarkerClickListener,
        View.OnClickListener, UpdateMapFromFilterDialog {
    BottomSheetBehavior behavior;
    View bottomSheet;
    private Context context;
    CoordinatorLayout coordinatorLayout;
    byte[] data;
    GetCurrentLocation getCurrentLocation;
    Button logout;
    MapView mMapView;
    MapMarker mMarker;
    String searchLat;
    String searchLong;
    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();
    boolean refreshLatLng = false;
    FilterDataModel filterModel = new FilterDataModel();

    // Fills the persistent bottom sheet with the details of the selected charging station.
    public void init_persistent_bottomsheet(ChargingStationInfoModel chargingStationstationInfoModelPlaceholder) {
        View view = coordinatorLayout.findViewById(R.id.bottomSheet);
        String themeColor = PrefrenencesManager.getInstance(this).getThemeColor();
        // 4 and 3 are the collapsed and expanded states of BottomSheetBehavior. Only a collapsed
        // sheet is opened; a sheet that is hidden, dragging or settling is left as it is.
        if ((this.behavior = BottomSheetBehavior.from(view)).getState() == 4) {
            this.behavior.setState(3);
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
        // 8 is View.GONE. Every amenity row is reset on each call, so no row stays visible from
        // the previously selected station.
        heading.setVisibility(8);
        naturalAir.setVisibility(8);
        nitrogenAir.setVisibility(8);
        pollutionControlCenter.setVisibility(8);
        atm.setVisibility(8);
        coffee.setVisibility(8);
        twentyFourSeven.setVisibility(8);
        mcd.setVisibility(8);
        pizzaHut.setVisibility(8);
        ccd.setVisibility(8);
        dominos.setVisibility(8);
        stationName.setText(chargingStationstationInfoModelPlaceholder.getChargingStationName());
        logoName.setText(chargingStationstationInfoModelPlaceholder.getChargingStationName());
        getStationAmenities(chargingStationstationInfoModelPlaceholder.getChargingStationId(), coordinatorLayout);
        if (chargingStationstationInfoModelPlaceholder.getConnectorTypeDetailsModel().size() > 0) {
            // 0 is View.VISIBLE. The connector list must be non-null; only its size decides
            // whether the row shows.
            chargingPointLayout.setVisibility(0);
            // 0 gives horizontal orientation, so charging points scroll sideways.
            chargingPointsRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
            chargingPointsRecycler.setAdapter(new ChargingPointsAdapter(this,
                    chargingStationstationInfoModelPlaceholder.getConnectorTypeDetailsModel(),
                    chargingStationstationInfoModelPlaceholder, themeColor));
        } else {
            chargingPointLayout.setVisibility(8);
        }
        // getStationReview() must not be null. Without a count, the text keeps whatever the view
        // already showed.
        if (chargingStationstationInfoModelPlaceholder.getStationReview().getReviewsCount() != null) {
            reviewCount.setText("" + chargingStationstationInfoModelPlaceholder.getStationReview().getReviewsCount());
        }
        try {
            // A null review point becomes the string "null" and throws. That also skips the
            // last-used text below, because both share this try.
            double reviewPoint = Float.parseFloat(String.valueOf(
                    chargingStationstationInfoModelPlaceholder.getStationReview().getReviewPoint()));
            // For example, 3.7 gives fraction 0.7, capped to 0.5, so the rating is 3.5. A value of
            // 3.3 stays 3.3.
            double fraction = reviewPoint - Math.floor(reviewPoint);
            // The fractional part of the rating is capped at half a star
            ratingBar.setRating(Float.parseFloat("" + ((int) reviewPoint + (fraction > 0.5 ? 0.5 : fraction))));
            if (chargingStationstationInfoModelPlaceholder.getLastCharging() != null) {
                String lastCharging = chargingStationstationInfoModelPlaceholder.getLastCharging();
                // This expects "date time" with a space. "2x 10:30" shows as "Last used: 2x at
                // 10:30", since the second substring keeps the leading space. With no space,
                // indexOf is -1 and substring throws, which the catch absorbs.
                lastUseTime.setText("Last used: " + lastCharging.substring(0, lastCharging.indexOf(" "))
                        + " at " + lastCharging.substring(lastCharging.indexOf(" ")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder;
        String webSiteUrl;
        // The base URL comes from the station when present, otherwise from preferences. The logo
        // path is appended directly, so the base must already end with any separator it needs.
        if (chargingStationstationInfoModelPlaceholder.getWebSiteUrl() == null) {
            builder = new StringBuilder();
            webSiteUrl = PrefrenencesManager.getInstance(this).getWebSiteUrl();
        } else {
            builder = new StringBuilder();
            webSiteUrl = chargingStationstationInfoModelPlaceholder.getWebSiteUrl();
        }
        String logoUrl = builder.append(webSiteUrl).append(chargingStationstationInfoModelPlaceholder.getLogoPath_CS()).toString();
        RequestCreator requestCreator;
        // A null logo path would leave "null" at the end of logoUrl, so the bundled drawable is
        // loaded instead. Both branches bypass memory and disk cache, so the logo is fetched again
        // every time.
        if (chargingStationstationInfoModelPlaceholder.getLogoPath_CS() == null) {
            requestCreator = Picasso.with(this).load(R.drawable.electreefi_logo).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE).h(R.drawable.electreefi_logo);
        } else {
            requestCreator = Picasso.with(this).load(logoUrl).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .networkPolicy(NetworkPolicy.NO_CACHE);
        }
        requestCreator.into(logoImage);
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an expanded sheet is collapsed; other states are ignored.
                if (MapMyIndiaActivity.this.behavior.getState() == 3) {
                    MapMyIndiaActivity.this.behavior.setState(4);
                }
            }
        });
        details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Stations with a party id are roaming (OCPI) stations
                if (chargingStationstationInfoModelPlaceholder.getPartyId().length() > 0) {
                    intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfoOCPI.class);
                } else {
                    intent = new Intent(MapMyIndiaActivity.this, ChargingStationInfo.class);
                }
                // The whole model travels as an extra, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("stationInfo", chargingStationstationInfoModelPlaceholder);
                MapMyIndiaActivity.this.startActivity(intent);
                // The sheet is collapsed after the new screen starts, so it is not left open when
                // the user comes back.
                MapMyIndiaActivity.this.behavior.setState(4);
            }
        });
        BottomSheetBehavior behavior = this.behavior;
        if (behavior != null) {
            behavior.E0(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float slideOffset) {}

                @Override
                public void onStateChanged(View view, int newState) {}
            });
        }
    }

    /**
     * 0 is ConnectionResult.SUCCESS. Any other code returns false, even when a resolution dialog
     * is shown. 2404 is the request code that dialog reports back with.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != 0) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * The stored master role id and organization id must be numeric. parseInt and parseLong throw
     * before the background work starts.
     */
    public void lastTransactionDetailsByUserId() {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        commonFilterModel.setActionID(51);
        commonFilterModel.setStatusID(1);
        commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        commonFilterModel.setRoleId(PrefrenencesManager.getInstance(this).getRoleId());
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.execute(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                // This runs off the main thread. A response without a body yields null, which
                // onPostExecute ignores.
                return EVSPSingleton.getRestApi().lastTransactionDetailsByUser(commonFilterModel).execute().body();
            }

            @Override
            public void onPostExecute(Object result) {
                if (result != null) {
                    try {
                        ChargerBookingDetailsModel model = (ChargerBookingDetailsModel) result;
                        EVSPSingleton instance;
                        // A completed charge that is not fully paid shows the pending payment instead of the scanner
                        if (model.getStatusID().intValue() == 1 && model.getChargingCompletionTime() != null
                                && !model.getChargingCompletionTime().trim().isEmpty()) {
                            if (model.getActualChargingAmount() != null && model.getPaymentRecieved() != null
                                    && model.getActualTotalAmount() != null) {
                                // The amounts are unboxed. For example, total 250 against received
                                // 200 counts as pending, and 200 against 200 does not.
                                if (model.getActualTotalAmount() > model.getPaymentRecieved()) {
                                    MapMyIndiaActivity activity;
                                    Integer chargingStationBookingId;
                                    if (model.getCorporateID().intValue() <= 0) {
                                        // Pending settings for the station are requested before
                                        // the payment status is shown.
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
                        // This is reached by every path that did not return above.
                        instance.navigateTo(MapMyIndiaActivity.this, BarcodeActivity.class);
                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                }
            }
        });
    }

    /**
     * Nothing happens while getCurrentLocation is null. When location is unavailable, the settings
     * prompt is shown and refreshLatLng records that the position still has to be loaded.
     */
    public void locationAndZoomLevel() {
        GetCurrentLocation getCurrentLocation = this.getCurrentLocation;
        if (getCurrentLocation != null) {
            if (!getCurrentLocation.canGetLocation()) {
                this.getCurrentLocation.showSettingsAlert(this);
                refreshLatLng = true;
            } else {
                new GeoPoint(this.getCurrentLocation.getLatitude(), this.getCurrentLocation.getLongitude());
                // Only a positive latitude counts as a fix; 0.0 falls to the default region.
                if (this.getCurrentLocation.getLatitude() > 0.0) {
                    GeoPoint point = new GeoPoint(this.getCurrentLocation.getLatitude(), this.getCurrentLocation.getLongitude());
                    mMapView.setCenter(point);
                    mMapView.F(10);
                    // Radius is given in km and drawn in metres
                    addCircleOnMap(point,
                            (PrefrenencesManager.getInstance(this).isLoggedIn()
                            ? (int) ConfigurationSetting.MapDefaultRadius : 10) * 1000);
                    (this.mMarker = new MapMarker(mMapView)).setPosition(point);
                    MapMarker mMarker;
                    Resources resources;
                    int markerIconId;
                    // Theme names match case-insensitively. The two listed themes take the
                    // alternate marker icon, and every other theme takes the first one.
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
                    this.mMarker.setOnMarkerClickListener(new MapMarker.MarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(MapMarker marker, MapView view) {
                            marker.showInfoWindow();
                            return false;
                        }
                    });
                } else {
                    // No usable location yet: show a default region
                    GeoPoint point = new GeoPoint(29.095515, 76.762112);
                    mMapView.setCenter(point);
                    mMapView.F(6);
                }
            }
        }
    }

    /**
     * Search coordinates take precedence only when both are non-empty. Otherwise the first
     * filtered station is used, so the list must not be empty here, or get(0) throws.
     */
    public void locationAndZoomLevelforfilter() {
        String searchLat = this.searchLat;
        String searchLong;
        double latitude;
        String longitudeText;
        if (searchLat != null && !searchLat.isEmpty() && (searchLong = this.searchLong) != null && !searchLong.isEmpty()) {
            latitude = Double.parseDouble(searchLat);
            longitudeText = this.searchLong;
        } else {
            latitude = Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLatitude());
            longitudeText = fiteredchargingStation.get(0).getChargingStationLongitude();
        }
        double longitude = Double.parseDouble(longitudeText);
        LatLng lng = new LatLng(latitude, longitude);
        // The search or first-station point only centres the map when more than one station
        // matched.
        if (fiteredchargingStation.size() > 1) {
            GeoPoint point = new GeoPoint(lng.latitude, lng.longitude);
            mMapView.setCenter(point);
            mMapView.F(12);
        } else if (fiteredchargingStation.size() == 1) {
            GeoPoint point = new GeoPoint(Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLatitude()),
                    Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLongitude()));
            mMapView.setCenter(point);
            mMapView.F(8);
            addOverLays(new LatLng(Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLatitude()),
                    Double.parseDouble(fiteredchargingStation.get(0).getChargingStationLongitude())));
        }
        GetCurrentLocation getCurrentLocation = this.getCurrentLocation;
        if (getCurrentLocation != null) {
            // When location is unavailable, the settings prompt is shown, refreshLatLng is set,
            // and no circle or user marker is drawn.
            if (!getCurrentLocation.canGetLocation()) {
                this.getCurrentLocation.showSettingsAlert(this);
                refreshLatLng = true;
            } else {
                GeoPoint point = new GeoPoint(this.getCurrentLocation.getLatitude(), this.getCurrentLocation.getLongitude());
                // A filter latitude requires a filter longitude as well. The filter radius is in
                // km, so a radius of 5 draws 5000 m.
                if (filterModel.getLatitude() != null) {
                    addCircleOnMap(new GeoPoint(Double.parseDouble(filterModel.getLatitude()),
                            Double.parseDouble(filterModel.getLongitude())), filterModel.getCircleRadius() * 1000);
                } else {
                    addCircleOnMap(point,
                            (PrefrenencesManager.getInstance(this).isLoggedIn()
                            ? (int) ConfigurationSetting.MapDefaultRadius : 10) * 1000);
                }
                (this.mMarker = new MapMarker(mMapView)).setPosition(point);
                MapMarker mMarker;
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
                this.mMarker.setOnMarkerClickListener(new MapMarker.MarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(MapMarker marker, MapView view) {
                        marker.showInfoWindow();
                        return false;
                    }
                });
            }
            Log.e("----", "" + mMapView.getZoomLevel() + mMapView.getMapCenter().f());
        }
    }

    /**
     * This uses the context field, which must be set before it is called.
     */
    public void logout() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // -1 is the positive button
                if (which == -1) {
                    // The locale is read before clearData() wipes preferences, then written back
                    // afterwards.
                    String locale = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLocale();
                    PrefrenencesManager.getInstance(MapMyIndiaActivity.this).clearData();
                    EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, locale);
                    DatabaseManager.getInstance().removeAll();
                    MapMyIndiaActivity.this.stopService();
                    EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, LoginActivity.class);
                    // finish() comes after navigateTo, so this screen is not left in the back
                    // stack beneath login.
                    MapMyIndiaActivity.this.finish();
                    ConfigurationSetting.resetConfigurationSetting();
                }
            }
        };
        new AlertDialog.Builder(context).setMessage(getResources().getString(R.string.logout_msg))
                .setPositiveButton(R.string.yes, dialogClickListener).setNegativeButton(R.string.no, dialogClickListener).show();
    }

    public void logout1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        // The dialog cannot be dismissed from outside; it only closes through the two buttons.
        builder.setCancelable(false);
        builder.setView(view);
        TextView alertMessage = (TextView) view.findViewById(R.id.alertMessage);
        View cancelButton = (Button) view.findViewById(R.id.cancel);
        View okayButton = (Button) view.findViewById(R.id.okay);
        alertMessage.setText(R.string.logout_msg);
        AlertDialog dialog = builder.create();
        // 0 is a fully transparent colour, so only the custom layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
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
                // Every value to be kept is read before clearData() removes it.
                String password = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getPassword();
                String loginId = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLoginId();
                // The theme is also copied to Constants.ApkTheme so it is available while
                // preferences are being cleared.
                Constants.ApkTheme = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor();
                String themeColor = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor();
                int mapApi = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMapApi();
                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).clearData();
                EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, locale);
                DatabaseManager.getInstance().removeAll();
                try {
                    // Credentials are encrypted again with the data field and
                    // Constants.originalKey. If either encryption throws, including on a null
                    // password or login id, logout still completes without restoring them.
                    EVSPSingleton.prefrenencesManager.setPassword(DataKeyStore.encrypt(password.getBytes(StandardCharsets.UTF_8),
                            MapMyIndiaActivity.this.data, Constants.originalKey));
                    EVSPSingleton.prefrenencesManager.setLoginId(DataKeyStore.encrypt(loginId.getBytes(StandardCharsets.UTF_8),
                            MapMyIndiaActivity.this.data, Constants.originalKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Map API and theme are written after clearData(), otherwise the clear would erase
                // them again.
                PrefrenencesManager.getInstance(MapMyIndiaActivity.this.context).setMapApi(mapApi);
                PrefrenencesManager.getInstance(MapMyIndiaActivity.this.context).setThemeColor(themeColor);
                MapMyIndiaActivity.this.stopService();
                EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, LoginActivity.class);
                dialog.dismiss();
                MapMyIndiaActivity.this.finish();
                ConfigurationSetting.resetConfigurationSetting();
            }
        });
        dialog.show();
    }
}
