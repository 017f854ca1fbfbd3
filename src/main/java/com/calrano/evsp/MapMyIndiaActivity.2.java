package com.calrano.evsp;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationListAdapter;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.NavMenuItemModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements zc.c_2.a_2, View.OnClickListener, UpdateMapFromFilterDialog {

    /**
     * Kept boxed, so these flags can be null until they are assigned. Each is unboxed before use.
     */
    Boolean listPrice;

    boolean hadLatlong;
    private Context context;

    SliderMenuItemAdapter sliderMenuItemAdapter;
    GetCurrentLocation getCurrentLocation;
    BottomSheetDialog bottomSheetDialog;

    ProgressBar listLoader;
    ChargingStationListAdapter mChargingStationListadapter;

    LinearLayout userRoleLL;
    TextView userRole;
    Button switchRole;
    View bottomSheet;

    private BottomSheetBehavior mBottomSheetBehavior1;
    ArrayList<NavMenuItemModel> obj = new ArrayList<>();

    Boolean showThirdParty;

    private static final String TAG;

    private void requestPermissions() {
        // Fine or coarse location alone is enough to choose the rationale path.
        final boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (shouldProvideRationale) {
            Log.i("", "Displaying permission rationale to provide additional context.");

            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hadLatlong = false;
                            // Both paths use request code 34, so one permission result handler
                            // covers them. Clearing hadLatlong marks the location as not yet
                            // known.
                            ActivityCompat.requestPermissions(MapMyIndiaActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,},
                                    34);
                        }
                    });

        } else {
            Log.i(TAG, "Requesting permission");

            ActivityCompat.requestPermissions(MapMyIndiaActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,},
                    34);
        }
    }

    private void sendRegistrationToServer() {

        // A new token is fetched only when none is stored. The stored value, new or old, is what
        // gets sent.
        if (PrefrenencesManager.getInstance(getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            PrefrenencesManager.getInstance(getApplicationContext()).setDeviceToken(refreshedToken);
        }


        final JsonObject params = new JsonObject();
        params.addProperty("DeviceToken", PrefrenencesManager.getInstance(this).getDeviceToken());
        params.addProperty("OrganizationID", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("Platform", "Android");
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<fb.p_2>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<fb.p_2> doInBackground() {
                return EVSPSingleton.getRestApi().sendDeviceTokenToServer(params).execute();
            }

            @Override
            public void onSuccess(Response<fb.p_2> response) {
                if (response != null) {

                    if (response.code() == Constants.RESULT_OK) {

                        fb.p_2 currentResponse = response.body();
                        try {
                            // The sent flag is set only when the server reports a positive result
                            // and a non-empty token is stored. With a null token nothing is marked
                            // as sent, so a later call tries again.
                            if (currentResponse.e() > 0) {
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

    Boolean isPublic;
    Boolean isCaptive;
    Boolean isCommunity;
    Boolean isPublicSelected;
    Boolean isCommunitySelected;
    Boolean isCaptiveSelected;

    private void setFilterCheckBox() {

    }

    private void setListData() {
        // The three selection flags are unboxed here, so they must be set before this runs. A null
        // Boolean throws NullPointerException.
        boolean Public = isPublicSelected;
        boolean Captive = isCaptiveSelected;
        boolean Community = isCommunitySelected;
        List<ChargingStationInfoModel> stationList = new ArrayList<>();
        // Each station is kept when its type is selected, in the order the server returned. A
        // station has one type id, so it is added once at most.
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
        if (mChargingStationListadapter != null) {
            mChargingStationListadapter.postRefresh(stationList);
            if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else {
            // With no adapter yet, the filtered list builds the views. Otherwise the adapter is
            // refreshed in place.
            initViews(stationList);
        }


    }

    private void setRoleSwitchCase() {
        // The role row and switch button are always made visible here. The label depends on
        // whether the stored user is an end user.
        userRoleLL.setVisibility(View.VISIBLE);
        switchRole.setVisibility(View.VISIBLE);
        if (PrefrenencesManager.getInstance(context).getIsEndUser()) {
            userRole.setText(getResources().getString(R.string.end_user));
        } else {
            userRole.setText(getResources().getString(R.string.corporate_user));
        }
        getMobileRolePermission();

    }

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
        // Concatenating with an empty string passes the count as text. A numeric count passed
        // alone would pick setText(int), which treats it as a string resource id.
        if (station.getStationReview().getReviewsCount() != null)
            reviewCount.setText("" + station.getStationReview().getReviewsCount());
        try {
            // The fraction above the whole number is capped at one half, and a smaller fraction is
            // kept as it is: 3.7 gives 3.5, 3.3 stays 3.3, and 4.0 stays 4.0. If the review point
            // is missing or not a number, parsing throws, and the catch below also skips the
            // last-used text.
            double myRate = Float.parseFloat(String.valueOf(station.getStationReview().getReviewPoint()));
            double truncated = myRate - Math.floor(myRate);
            double standardizedRate = (int) myRate + ((truncated > 0.5) ? 0.5 : truncated);
            ratingBar.setRating(Float.parseFloat("" + standardizedRate));
            if (station.getLastCharging() != null) {
                // The first space splits the value into a date part and a time part. "A B" shows
                // as "Last used: A at  B", because the second substring keeps the space. A value
                // with no space makes indexOf return -1, and substring(0, -1) throws into the
                // catch.
                lastUseTime.setText("Last used: " + station.getLastCharging().substring(0, station.getLastCharging().indexOf(" ")) +
                        " at " + station.getLastCharging().substring(station.getLastCharging().indexOf(" ")));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        // The station's own site URL is preferred as the base for the logo path, with the stored
        // site URL as the fallback.
        String imageUrl = ((station.getWebSiteUrl() == null) ? PrefrenencesManager.getInstance(this).getWebSiteUrl() : station.getWebSiteUrl()) + station.getLogoPath_CS();
        // Without a logo path, the bundled logo is loaded instead. Both memory and network caching
        // are off, so the logo is fetched again each time the sheet opens.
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
                        // A non-empty party id opens the OCPI detail screen, otherwise the regular
                        // detail screen. The station is passed as the "stationInfo" extra in both
                        // cases.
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
        // Touching outside the sheet dismisses it. A new dialog is built on every call and
        // replaces the field.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
    }

    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        EVSPSingleton.getInstance().showToast(mainTextStringId);
    }

    private void showWallet() {
        NavMenuItemModel wallet = new NavMenuItemModel();
        wallet.setId((R.drawable.wallet));
        wallet.setImageResourceName("");
        wallet.setImageName(Constants.wallet);
        wallet.setRightItem(PrefrenencesManager.getInstance(this).getBalance());
        obj.add(wallet);
    }

    private void showWalletInMenu() {

        Boolean showWallet = ConfigurationSetting.ShowWallet;
        sliderMenuItemAdapter.addWalletToMenu(showWallet);
    }

    private void startStep1() {
        if (isGooglePlayServicesAvailable()) {
            // A null dialog tells step 2 there is nothing to dismiss.
            startStep2(null);
        } else {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_google_playservice_available));
        }
    }

    private Boolean startStep2(final DialogInterface dialog) {

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // With no network the dialog is left open, and false is returned, so the caller can keep
        // prompting.
        if (activeNetwork == null || activeNetwork.isConnected() == false) {
            promptInternetConnect();
            return false;
        }

        // The dialog is dismissed only after connectivity is confirmed.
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

    private void startStep3() {
        // The flag makes this a one-time step for the life of the activity, however many times the
        // flow is re-entered.
        if (!mAlreadyStartedService) {
            mAlreadyStartedService = true;

        }

    }

    private boolean mAlreadyStartedService = false;

    private List<ChargingStationInfoModel> allStationList;

    public void ChargingStationSortByAveragePrice() {


        EVSPSingleton.getRestApi().checkInternet(MapMyIndiaActivity.this, new Runnable() {
            @Override
            public void run() {

                // The radius is 3000 when listPrice is set, otherwise the configured default for a
                // logged-in user, otherwise 10. listPrice must be non-null, since it is unboxed
                // here.
                final double lastCSPerRadius = (listPrice) ? 3000 :
                        (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ?
                                ConfigurationSetting.MapDefaultRadius : 10;
                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                listLoader.setVisibility(View.VISIBLE);

                // The location helper is created lazily and reused, and its current coordinates
                // are sent as strings.
                if (getCurrentLocation == null)
                    getCurrentLocation = new GetCurrentLocation(MapMyIndiaActivity.this);

                CommonFilterModel commonFilterModel = new CommonFilterModel();
                int roleId;
                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                    // For a logged-in user, the stored employee id and master role id must parse
                    // as numbers. Otherwise parseLong or parseInt throws inside this Runnable,
                    // before any request is made.
                    commonFilterModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
                    roleId = Integer.parseInt(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
                } else {
                    commonFilterModel.setCreatedBy((long) 0);
                    roleId = 0;
                }

                commonFilterModel.setMasterRoleID(roleId);
                // Status, action and category ids are fixed for this request. Only the user, role,
                // organization, position and radius vary.
                commonFilterModel.setStatusID(1);
                commonFilterModel.setActionID(37);
                // The organization id is parsed on both paths, so it must be numeric even when the
                // user is not logged in.
                commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));
                commonFilterModel.setCategoryId(4);
                commonFilterModel.setMyLatitude("" + getCurrentLocation.getLatitude());
                commonFilterModel.setMyLongitude("" + getCurrentLocation.getLongitude());
                commonFilterModel.setFilterKey("");
                // The radius goes to the server as the string form of a double, for example
                // "10.0".
                commonFilterModel.setRadius("" + lastCSPerRadius);

                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception e) {

                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() {

                        // This runs on the worker thread. The adapter and views are touched only
                        // in onResult.
                        return EVSPSingleton.getRestApi().ChargingStationSortByAveragePrice(commonFilterModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> response) {

                        if (response != null) {

                            try {
                                if (response.code() == Constants.RESULT_OK) {

                                    List<ChargingStationInfoModel> chargingStationInfoModels = response.body();
                                    listLoader.setVisibility(View.GONE);
                                    // The first successful result builds the views from the list.
                                    // Later results only refresh the adapter and expand the
                                    // collapsed sheet.
                                    if (mChargingStationListadapter != null) {
                                        mChargingStationListadapter.postRefresh(chargingStationInfoModels);
                                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                        }
                                    } else {
                                        initViews(chargingStationInfoModels);
                                    }


                                    // An empty list still reaches the adapter, which clears the
                                    // shown stations before the toast explains why. A null body
                                    // throws on size() and is caught below.
                                    if (chargingStationInfoModels.size() <= 0) {
                                        // Only the 3000 radius gets the generic message. Any other
                                        // radius is printed as a double, for example "10.0km".
                                        if (lastCSPerRadius == 3000) {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));
                                        } else {
                                            EVSPSingleton.getInstance().showToast("There is no charging station in your " + lastCSPerRadius + "km radius.");
                                        }
                                    }

                                    // These flags are only ever set to true here, never reset. A
                                    // type seen in an earlier response stays marked after a later
                                    // response that lacks it.
                                    for (int i = 0; chargingStationInfoModels.size() > i; i++) {
                                        if (chargingStationInfoModels.get(i).getStationTypeId() == ChargingStationType.Public) {
                                            isPublic = true;
                                        } else if (chargingStationInfoModels.get(i).getStationTypeId() == ChargingStationType.Captive) {
                                            isCaptive = true;
                                        } else if (chargingStationInfoModels.get(i).getStationTypeId() == ChargingStationType.Community) {
                                            isCommunity = true;
                                        }
                                    }

                                    // The full list is stored before setFilterCheckBox runs,
                                    // because setListData filters from allStationList.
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

    UserPreferencesModel userPreferencesModel;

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
                    public Response<UserPreferencesModel> doInBackground() {
                        return EVSPSingleton.getRestApi().LoadUserPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> response) {

                        try {
                            if (response != null) {

                                if (response.code() == Constants.RESULT_OK) {

                                    // A null body makes the next line throw, and the outer catch
                                    // only prints the trace.
                                    userPreferencesModel = response.body();
                                    // Unboxing this value fails if the body leaves it null, and
                                    // the outer catch then skips the remaining settings.
                                    showThirdParty = userPreferencesModel.isThirdPartyStationVisibility();

                                    userPreferencesModel.getMapRadius();
                                    // Numeric settings are copied only when positive, so zero or a
                                    // negative value keeps the current ConfigurationSetting value.
                                    // The boolean preferences are always overwritten.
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
                                    // This runs after all preferences are applied, so the next
                                    // step sees the updated settings.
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


}
