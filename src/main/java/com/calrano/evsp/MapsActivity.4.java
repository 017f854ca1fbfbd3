package com.calrano.evsp;
import android.app.ProgressDialog;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SortedChargingStationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.DeploymentLocation;
import com.calrano.model.applicationSettings.ApplicationSettingsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utility.MarkerClusterRenderer;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.google.maps.android.clustering.ClusterManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

@Keep
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener, UpdateMapFromFilterDialog, Foreground.Listener, AdapterView.OnItemClickListener, ClusterManager.OnClusterItemClickListener<ChargingStationInfoModel> {


    public List<ChargingStationInfoModel> stationList = new ArrayList<>();
    boolean refreshLatLng = false;
    int counter = 0;
    ProgressBar listLoader, progressLoader;
    SortedChargingStationAdapter sortedChargingStationAdapter;
    Boolean isPublic, isCaptive, isCommunity;

    ProgressDialog progressDialog;
    TextView sortByLocation, sortByRating, sort_by_favourites;
    ImageButton clearFilter;
    List<Integer> mChargingStationIDs;
    private GoogleMap mMap;
    private BottomSheetBehavior mBottomSheetBehavior1;
    private View mCustomMarkerView;
    private ClusterManager<ChargingStationInfoModel> clusterManager;
    private List<ChargingStationInfoModel> allStationList;


    private HashSet<String> vehicleList;
    private HashSet<String> chargingStationType;

    GetCurrentLocation getCurrentLocation;
    String locSearchLang;
    String locSearchLat;
    private DrawerLayout drawer;
    Boolean isLocSearchStation;


    Boolean listFavourite;

    /**
     * Requests stations around the user with the fixed filter below, after an internet check. It
     * then refreshes the bottom-sheet list and the station-type checkboxes.
     */
    public void filterbyother() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {


            @Override
            public void run() {

                // Favourites search 4000, logged-in users get
                // ConfigurationSetting.MapDefaultRadius, and guests get 10. The 4000D value is
                // checked again below to choose the empty-result message.
                final double radius;
                if (listFavourite) {
                    radius = 4000D;
                } else {
                    if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                        radius = ConfigurationSetting.MapDefaultRadius;
                    } else {
                        radius = 10;
                    }
                }
                CommonFilterModel filterModel = new CommonFilterModel();

                filterModel.setActionID(6);
                filterModel.setCategoryId(4);
                filterModel.setConnectors("");
                filterModel.setStatusID(1);
                // The stored organization ID must be a numeric string. Otherwise Long.parseLong
                // throws NumberFormatException before any request is made.
                filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId()));
                filterModel.setFilterKey("");
                filterModel.setFavouriteCount(1);
                filterModel.setApp(false);
                // Logged-in users send their numeric employee and master role IDs. Guests send 0
                // for both.
                if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                    filterModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(MapsActivity.this).getEmpID()));
                    filterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId()));
                } else {
                    filterModel.setCreatedBy(0L);
                    filterModel.setMasterRoleID(0);
                }

                // A GPS tracker fix is preferred over getCurrentLocation. The same point is sent
                // as both the user's position and the search centre.
                if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
                    filterModel.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterModel.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                    filterModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                } else {
                    filterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
                    filterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
                    filterModel.setLatitude(String.valueOf(getCurrentLocation.getLatitude()));
                    filterModel.setLongitude(String.valueOf(getCurrentLocation.getLongitude()));
                }


                // The radius is sent as text, so 4000D becomes "4000.0" and 10 becomes "10.0".
                filterModel.setRadius(String.valueOf(radius));

                String vehicleListObj = "";
                if (vehicleList != null) {
                    Iterator iterator2 = vehicleList.iterator();
                    while (iterator2.hasNext()) {
                        String item = (String) iterator2.next();
                        if (item.equalsIgnoreCase("0")) {
                            vehicleListObj = item;
                        }

                    }
                    vehicleListObj.length();
                }

                String chargingStationTypeList = "";
                if (chargingStationType != null) {
                    Iterator iterator2 = chargingStationType.iterator();
                    while (iterator2.hasNext()) {
                        String item = (String) iterator2.next();
                        if (item.equalsIgnoreCase("0")) {
                            chargingStationTypeList = item;
                        }
                    }
                    chargingStationTypeList.length();
                }
                filterModel.setVehicleTypesList("");
                // Comma-separated list of registration types sent with every filter request.
                filterModel.setRegisteredAsList("1,2,3");
                filterModel.setVehicleId(0);


                BackgroundWorker.createWithTitleRes(MapsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        Response<List<ChargingStationInfoModel>> response = EVSPSingleton.getRestApi().getMapFilterChargingStation(filterModel).execute();
                        return response;
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> list = result.body();
                                    listLoader.setVisibility(View.GONE);
                                    // After the first result the adapter is reused and the sheet
                                    // is expanded if collapsed. Only the first result builds the
                                    // views through initViews.
                                    if (sortedChargingStationAdapter != null) {
                                        sortedChargingStationAdapter.postRefresh(list);
                                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        }
                                    } else {
                                        initViews(list);
                                    }

                                    if (list.size() <= 0) {
                                        // This exact comparison works because the same literal is
                                        // assigned above. Otherwise the radius prints as a double;
                                        // for example, 10 gives "... 10.0km ...".
                                        if (radius == 4000D) {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));

                                        } else
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_charging_station) + " " + radius + "km " + getResources().getString(R.string.no_charging_in_radus));
                                    }

                                    // These flags are only ever set to true here. A station type
                                    // missing from this result keeps whatever value it had before.
                                    for (int i = 0; list.size() > i; i++) {
                                        if (list.get(i).getStationTypeId() == ChargingStationType.Public) {
                                            isPublic = true;
                                        } else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {
                                            isCaptive = true;
                                        } else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {
                                            isCommunity = true;
                                        }
                                    }
                                    // allStationList always holds the most recent filter result.
                                    allStationList = list;
                                    setFilterCheckBox();

                                } else if (result.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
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
     * Loads battery suppliers. On any result the drawer is closed, the map is cleared and the
     * camera is reset through locationAndZoomLevel.
     */
    public void getBatterySuppliers() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId()));
        filterModel.setFilterKey("K");
        filterModel.setSecretKey(Constants.SecretKey);
        filterModel.setActionID(3);
        filterModel.setStatusID(1);

        BackgroundWorker.createWithTitleRes(MapsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<List<BatterySupplierModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public List<BatterySupplierModel> doInBackground() throws Exception {
                Response<List<BatterySupplierModel>> response = EVSPSingleton.getRestApi().getBatterySuppliers(filterModel).execute();
                return response.body();
            }

            @Override
            public void onSuccess(List<BatterySupplierModel> list) {
                drawer.closeDrawers();
                // Every marker, including those from earlier station loads, is removed before the
                // supplier result is handled.
                mMap.clear();
                if (list != null) {
                    for (BatterySupplierModel slot : list) {
                    }
                } else {

                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                locationAndZoomLevel();
            }

        });
    }

    /**
     * Fetches stations for a JSON filter. New ones are drawn on the map and the result is stored
     * in stationList. Both paths dismiss the progress dialog and hide progressLoader.
     */
    public void getChargingLocations(final JsonObject filterModel) {
        BackgroundWorker.createWithMessage(MapsActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                progressLoader.setVisibility(View.GONE);
            }

            @Override
            public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                Response<List<ChargingStationInfoModel>> response = EVSPSingleton.getRestApi().MapGeoLocationGetByPreferences(filterModel).execute();
                List<ChargingStationInfoModel> list = response.body();
                // runInBackground is not on the UI thread, and map, marker and cluster objects
                // must be touched from the main thread, so the drawing is posted there. onResult
                // still handles the rest of the response separately.
                MapsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawers();
                        if (list != null) {
                            for (ChargingStationInfoModel slot : list) {
                                boolean isExistingId = false;
                                // mChargingStationIDs keeps every station ID already drawn across
                                // calls. A station returned again by a later request is not drawn
                                // a second time.
                                for (int ID : mChargingStationIDs) {
                                    if (ID == slot.getChargingStationId()) {
                                        isExistingId = true;
                                    }
                                }

                                // Only stations not already on the map are added
                                if (!isExistingId) {
                                    // The ID is recorded before drawing. A station whose marker
                                    // throws (for example, unparseable coordinates) is still
                                    // treated as drawn and is skipped on later loads.
                                    mChargingStationIDs.add(slot.getChargingStationId());
                                    // A failure on one station is only logged, so the remaining
                                    // stations in the list are still drawn.
                                    try
                                    {
                                        // In cluster view the station is added as a cluster item
                                        // instead of a marker, so no tag is set on this path.
                                        if (ConfigurationSetting.IsClusterView) {
                                            clusterManager.setRenderer(new MarkerClusterRenderer(MapsActivity.this, mMap, clusterManager));
                                            clusterManager.addItem(slot);
                                            clusterManager.cluster();
                                        } else {
                                            Marker marker;
                                            double latitude = Double.parseDouble(slot.getChargingStationLatitude());
                                            double longitude = Double.parseDouble(slot.getChargingStationLongitude());

                                            // The "Black" and "Mobilane" themes, compared
                                            // case-insensitively, always use a default pin tinted
                                            // by showBlckMarkerOnMap. Other themes use a custom
                                            // bitmap only when the station has a non-empty marker
                                            // code.
                                            if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                                                marker = mMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new LatLng(latitude, longitude)).title(slot.getChargingStationName()).icon(BitmapDescriptorFactory.defaultMarker(slot.showBlckMarkerOnMap())));

                                            } else {

                                                if (slot.getMarkerCode().length() > 0) {
                                                    marker = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(slot.getChargingStationLatitude().trim()), Double.parseDouble(slot.getChargingStationLongitude().trim())))
                                                            .title(slot.getChargingStationName())
                                                            .icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmapFromView(mCustomMarkerView, slot.showMapHollowMarkerColor(), slot.getMarkerCode(), slot.getMarkerColor()))));

                                                } else {

                                                    marker = mMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(slot.getChargingStationName()).icon(BitmapDescriptorFactory.defaultMarker(slot.showMapMarkerColor())));
                                                }
                                            }
                                            // The marker carries its station model so marker
                                            // handlers can read the station without a lookup.
                                            marker.setTag(slot);
                                        }
                                    }
                                    catch(Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The circle and camera focus are only set while counter is 0.
                        if (counter == 0) {
                            setCircle();
                            setFocus();
                        }

                    }
                });
                return response;
            }

            @Override
            public void onSuccess(Response<List<ChargingStationInfoModel>> response) {
                if (response.code() == Constants.RESULT_OK) {

                    List<ChargingStationInfoModel> list = response.body();
                    try {
                        // stationList is replaced by the full response, including stations that
                        // were not drawn because their ID was already known.
                        stationList = list;
                        // Only a location search passes the result on to
                        // setSearchStationByLocation.
                        if (isLocSearchStation) {
                            setSearchStationByLocation(stationList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == Constants.Unauthorized) {
                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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


    /**
     * key is sent as FilterKey; a location search uses 40. Without an available location no
     * request is made. refreshLatLng is set instead and the location settings dialog is shown.
     */
    public void getChargingStation(final int key) {
        // Loading stations this way always drops the filtered state.
        ConfigurationSetting.isFilterApplied = false;
        // During a location search the clear-filter button stays visible so the search can be
        // cleared.
        if (!isLocSearchStation)
            clearFilter.setVisibility(View.GONE);
        if (!getCurrentLocation.isLocationAvailable()) {
            refreshLatLng = true;
            getCurrentLocation.showLocationSettingsDialog(this);

        } else {
            JsonObject filterModel = new JsonObject();

            filterModel.addProperty("ActionID", 38);
            filterModel.addProperty("StatusID", 1);
            filterModel.addProperty("FilterKey", key);
            // A location search centres on the geocoded point. Otherwise the current location is
            // used.
            if (isLocSearchStation) {
                filterModel.addProperty(Constants.Latitude, locSearchLat);
                filterModel.addProperty(Constants.Longitude, locSearchLang);
            } else {
                filterModel.addProperty(Constants.Latitude, getCurrentLocation.getLatitude());
                filterModel.addProperty(Constants.Longitude, getCurrentLocation.getLongitude());
            }
            filterModel.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
            if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                filterModel.addProperty("CreatedBy", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
                filterModel.addProperty("MasterRoleID", PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId());
            } else {
                filterModel.addProperty("CreatedBy", 0);
                filterModel.addProperty("MasterRoleID", 0);
            }

            getChargingLocations(filterModel);
            // All three sort buttons are reset to the unselected look.
            sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
            sortByLocation.setTextColor(getResources().getColor(R.color.black, null));
            sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
            sortByRating.setTextColor(getResources().getColor(R.color.black, null));
            sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
            sort_by_favourites.setTextColor(getResources().getColor(R.color.black, null));

            // When this runs on the UI thread, the clear happens in the current pass, before the
            // posted marker drawing from getChargingLocations.
            mMap.clear();
        }
    }

    /**
     * Fetches organization settings and stores them both in preferences and in the singleton. It
     * then builds the search adapter and, for logged-in users on Google Maps, loads role
     * permissions.
     */
    public void getConfigurationSetting() {
        final JsonObject filterModel = new JsonObject();
        Log.e("", "getOrganizationId.. " + PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
        Log.e("", "FilterKey.. " + PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationCode());
        filterModel.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
        filterModel.addProperty("FilterKey", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationCode());


        BackgroundWorker.createWithMessage(MapsActivity.this, "", new BackgroundWorker.TaskHandler<Response<ApplicationSettingsModel>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<ApplicationSettingsModel> doInBackground() throws Exception {
                Response<ApplicationSettingsModel> response = EVSPSingleton.getRestApi().getConfigurationSetting(filterModel).execute();
                return response;
            }

            @Override
            public void onSuccess(Response<ApplicationSettingsModel> result) {
                try {

                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            ApplicationSettingsModel applicationSettings = result.body();

                            EVSPSingleton.getInstance().storeConfigSettingInPrefrences(MapsActivity.this, applicationSettings);
                            EVSPSingleton.getInstance().setConfigurationSettings(applicationSettings);
                            // The map API setting comes from the CSK28 field of the settings
                            // response.
                            PrefrenencesManager.getInstance(MapsActivity.this).setMapApi(applicationSettings.getCSK28());
                            initSearchAdapter();
                            if (Constants.isGoogleMap && PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                                getMobileRolePermission();
                            }

                        }


                    } else {
                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                    }
                    // This runs after every settings response, successful or not, using whatever
                    // value ConfigurationSetting holds at that point.
                    if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 1)
                        EVSPSingleton.lastTransactionDetailsByUser(MapsActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Loads deployment locations. Like getBatterySuppliers, it closes the drawer, clears the map
     * and resets the camera on any result.
     */
    public void getDeploymentLocations() {
        CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId()));
        filterModel.setFilterKey("K");
        filterModel.setSecretKey(Constants.SecretKey);
        filterModel.setActionID(3);
        filterModel.setStatusID(1);

        BackgroundWorker.createWithMessage(MapsActivity.this, "Please wait...", new BackgroundWorker.TaskHandler<List<DeploymentLocation>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public List<DeploymentLocation> doInBackground() throws Exception {
                Response<List<DeploymentLocation>> response = EVSPSingleton.getRestApi().getDeploymentLocation(filterModel).execute();
                return response.body();
            }

            @Override
            public void onSuccess(List<DeploymentLocation> list) {
                drawer.closeDrawers();
                mMap.clear();
                if (list != null) {
                    for (DeploymentLocation slot : list) {

                    }
                } else {

                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                locationAndZoomLevel();
            }

        });
    }


    /**
     * Geocodes an address, taking up to 5 candidates and using only the first. On success it
     * starts a station search around that point and returns it. It returns null when nothing
     * matches or the geocoder throws IOException, and in that case no search starts.
     */
    public LatLng getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng p1 = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }
            Address location = address.get(0);

            p1 = new LatLng(location.getLatitude(), location.getLongitude() );
            // These fields and isLocSearchStation make getChargingStation centre on the searched
            // point instead of the user.
            locSearchLang = String.valueOf(p1.longitude);
            locSearchLat = String.valueOf(p1.latitude);
            isLocSearchStation = true;
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(R.string.loading);
            progressDialog.setMessage(getResources().getString(R.string.wait_loading));
            // The dialog cannot be dismissed by the user. It is closed in getChargingLocations
            // when the request finishes or fails.
            progressDialog.setCancelable(false);
            progressDialog.show();
            clearFilter.setVisibility(View.VISIBLE);
            getChargingStation(40);
        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return p1;
    }

}
