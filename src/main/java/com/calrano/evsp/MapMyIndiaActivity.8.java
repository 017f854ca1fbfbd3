package com.calrano.evsp;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.MoreFilterOptionsDialog;
import com.calrano.evsp.swappingModule.SwappingStationInfo;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BatterySupplierModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.DeploymentLocation;
import com.calrano.model.FilterDataModel;
import com.calrano.model.MobileOrganizationRolePermission;
import com.calrano.model.NavMenuItemModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.VehicleLocation;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.GetCurrentLocation;
import com.weldazo.MapView;

import mapoverlay.InfoWindow;
import mapoverlay.InfoWindowManager;
import mapoverlay.MapMarker;
import mapshapes.MapCircle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements  MapMarker.MarkerClickListener, View.OnClickListener,UpdateMapFromFilterDialog{
    private static final String TAG;

    private DrawerLayout drawer;
    GetCurrentLocation getCurrentLocation;
    List<Integer> mChargingStationIDs =  new ArrayList<Integer>();
    String oldLanguage,oldTheme;

    MapMarker mMarker;

    MapCircle circle;

    SliderMenuItemAdapter sliderMenuItemAdapter ;
    Button switchToNormal;
    Spinner RadiusTV;
    TextView userName;
    private boolean mAlreadyStartedService = false;
    private View mCustomMarkerView;
    ArrayList<ChargingStationInfoModel> fiteredchargingStation =  new ArrayList<ChargingStationInfoModel>();
    private boolean fromOtherActivity = false;
    ProgressDialog progressDialog;
    boolean isConfigurationSettionsAvailable = true,refreshLatLng=false;
    ImageButton clearFilter;

    FilterDataModel filterModel = new FilterDataModel();
    ArrayList<NavMenuItemModel> obj = new ArrayList<NavMenuItemModel>();
    int counter = 0;

    private Context context;
    MapView mMapView;
    Boolean showThirdParty;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onDestroy() {
        try {
            // On destroy, the location service is told to pause. A failure is only logged, so
            // destruction still completes.
            Intent sendLocationtoServer = new Intent(this, ForegroundLocationService.class);
            sendLocationtoServer.setAction("ACTION_PAUSE");
            startService(sendLocationtoServer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is reset so the next instance starts the service again.
        mAlreadyStartedService = false;
        super.onDestroy();
    }



    private long mLastClickTime = 0;
    @Override
    public boolean onMarkerClick(MapMarker marker, MapView mapView) {
        // Taps within 1000 ms of the last accepted tap are ignored. Returning false leaves the
        // map's default marker handling in place.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The marker's related object decides the screen to open. Vehicle markers deliberately do
        // nothing.
        if (marker.getRelatedObject() instanceof ChargingStationInfoModel){
            try {
                marker.showInfoWindow();
                Handler  handler = new Handler();
                final ChargingStationInfoModel station = (ChargingStationInfoModel) marker.getRelatedObject();
                // The info window is shown first, and the follow-up runs 500 ms later on this
                // thread's looper so the tooltip is visible briefly before navigating.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the single-click preference is on, the detail screen opens
                        // directly. Otherwise the station is fetched by id and every open info
                        // window on the map is closed.
                        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOpenInfoOnSingleClick()){
                           Intent intnet ;
                            // A non-empty party id selects the OCPI detail screen. getPartyId must
                            // not return null here, or the exception is swallowed and nothing
                            // opens.
                            if (station.getPartyId().length() > 0) {
                             intnet = new Intent(MapMyIndiaActivity.this, ChargingStationInfoOCPI.class);
                            }else{
                                intnet = new Intent(MapMyIndiaActivity.this, ChargingStationInfo.class);

                            }
                            intnet.putExtra("stationInfo", station);
                            startActivity(intnet);
                        }else{
                        getStationInfoById(station);
                        InfoWindowManager.closeAll(mMapView);}
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (marker.getRelatedObject() instanceof DeploymentLocation){
            try {
                DeploymentLocation deploymentLocation = (DeploymentLocation) marker.getRelatedObject();
                Intent i = new Intent(this, DeploymentLocations.class);
                i.putExtra("deploymentLocationInfo", deploymentLocation);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (marker.getRelatedObject() instanceof VehicleLocation){
            // Vehicle markers open nothing.
        }else if (marker.getRelatedObject() instanceof BatterySupplierModel){
            try {
                BatterySupplierModel deploymentLocation = (BatterySupplierModel) marker.getRelatedObject();
                Intent i = new Intent(this, SwappingStationInfo.class);
                i.putExtra("swappingStationDetails", deploymentLocation);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            case R.id.mybutton:
                EVSPSingleton.showHelpText(this, "", "Help");
                break;

        }

        return super.onOptionsItemSelected(menuItem);
    }



    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionResult");


        // Only request code 34 is handled; results for any other code are ignored.
        if (requestCode ==  34) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                // Location updates continue only after the permission is granted.
                startStep3();
            } else {
                // Permission denied: offer a way to the app's settings screen.
                showSnackbar(R.string.permission_denied_explanation, R.string.settings,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package name is written out literally, so the settings
                                // screen opened is always that package's, whatever the running
                                // application id is.
                                Uri uri = Uri.fromParts("package",
                                        "com.calrano.techperspect", null);
                                intent.setData(uri);
                                // NEW_TASK is set because the settings screen belongs to another
                                // app's task.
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
        // The listener is replaced on every resume. Changing the radius removes the current circle
        // before getZoomLevel redraws from it.
        RadiusTV.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (circle!= null){
                    circle.remove();
                }
                getZoomLevel(circle);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (PrefrenencesManager.getInstance(this).isLoggedIn()){
            userName.setText(PrefrenencesManager.getInstance(this).getName());

            LoadUserPreferences();
            // Role permissions are fetched only when nothing is stored yet.
            if (PrefrenencesManager.getInstance(this).getRolePermissions().length()<=0){
                getMobileRolePermission();
            }
        }else{
            userName.setText(R.string.guest_user);
        }


        if (PrefrenencesManager.getInstance(this).isLoggedIn()){
            // The device token is sent at most until the stored flag says it reached the server,
            // and only while a network is available.
            if (AppUtils.isNetworkAvailable(this) && !PrefrenencesManager.getInstance(this).isDeviceTokenSentToServer()){
                sendRegistrationToServer();
            }}


        // The guest user type constant must parse as an integer, or parseInt throws and the rest
        // of onResume is skipped.
        if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())){
            switchToNormal.setVisibility(View.VISIBLE);
        }


        // Either flag forces a full reload with 40. Both flags are reset afterwards so the reload
        // happens once per request, and the filter starts empty again.
        if (Constants.prefrenceChargingStation || Constants.clearChargingStation){
            clearOverlays();
            mChargingStationIDs.clear();
            getChargingStation(40);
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

        if (fromOtherActivity){
            clearFilter.setVisibility(View.VISIBLE);
        }
        // The last-transaction check runs only when the failed-payment setting equals 1 and
        // configuration settings were available.
        if ((ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) && isConfigurationSettionsAvailable){
            EVSPSingleton.lastTransactionDetailsByUser(this);
        }


        try {

            String newLanguage = PrefrenencesManager.getInstance(this).getLocale();

            String theme = PrefrenencesManager.getInstance(this).getThemeColor();


            // Restart the activity when the language or theme has changed.
            if (!oldLanguage.equals(newLanguage)) {
                finish();
                // The extra is removed before restarting so the new instance does not treat itself
                // as opened from another activity.
                getIntent().removeExtra("fromOtherActivity");
                startActivity(getIntent());
            }else if(!oldTheme.equals(theme)){
                finish();
                getIntent().removeExtra("fromOtherActivity");
                startActivity(getIntent());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {

            EVSPSingleton.getInstance().getConfigSettings(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(PrefrenencesManager.getInstance(this).getCorporateID() > 0){
            EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());

        }
        // refreshLatLng is single-shot: it is cleared before scheduling, so only one delayed
        // reload is queued per request.
        if (refreshLatLng == true && getCurrentLocation.isLocationAvailable()){
            refreshLatLng = false;
            try {
                // The reload runs 2000 ms later on the Timer's own thread, not the UI thread.
                Timer timer =  new Timer();
                TimerTask t = new TimerTask() {
                    @Override
                    public void run() {
                        getChargingStation(40);
                    }
                };
                timer.schedule(t, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            }

    }



    /**
     * Asks before dropping the current filter and reloading all stations with 40.
     */
    public void refreshConfirm(){


        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        // The dialog cannot be dismissed by tapping outside; only cancel or okay closes it.
        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView alertMessage = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.refreshConfirm));

        final AlertDialog b = builder.create();
        // Color value 0 is fully transparent, so only the inflated layout's own background shows.
        b.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromOtherActivity = false;
                // Resetting counter and showing a non-cancelable progress dialog starts a fresh
                // load cycle.
                counter = 0;
                progressDialog = new ProgressDialog(MapMyIndiaActivity.this);
                progressDialog.setTitle(R.string.loading);

                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                progressDialog.setCancelable(false);
                progressDialog.show();
                clearOverlays();
                getChargingStation(40);
                // The filter and cached station ids are reset so the next filter starts from an
                // empty state.
                filterModel = new FilterDataModel();
                mChargingStationIDs.clear();
                b.dismiss();
            }
        });

        b.show();
    }

    public MoreFilterOptionsDialog errorMessagesDialog;

    private HashSet<String> vehicleList, chargingStationType;
    /**
     * Redraws the map from fiteredchargingStation only. Overlays are cleared on the calling thread
     * before the background work starts.
     */
    public void setFilteredStations(){
        clearOverlays();

        AsyncTask.execute((new Runnable() {
            @Override
            public void run() {

                // Distances are refreshed per station. A station whose coordinates fail to parse
                // keeps its previous distance, and the loop continues.
                for (int i=0;fiteredchargingStation.size() > i;i++){

                    try {
                        double distance = distance(getCurrentLocation.getLatitude(),
                                getCurrentLocation.requestLocation().getLongitude(),
                                Double.parseDouble(fiteredchargingStation.get(i).getChargingStationLatitude()),
                                Double.parseDouble(fiteredchargingStation.get(i).getChargingStationLongitude()));

                        fiteredchargingStation.get(i).setDistance(String.valueOf(distance));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                List someGeoPoints = new ArrayList<>();
                InfoWindow tooltip;
                // One tooltip InfoWindow is shared by every marker, with its title view hidden.
                tooltip = new InfoWindow(R.layout.tooltip, mMapView);
                View exitButton = tooltip.getView().findViewById(R.id.tooltip_title);
                exitButton.setVisibility(View.GONE);
                tooltip.setBackgroundColor(MapMyIndiaActivity.this.getResources().getColor(R.color.white));
                for(ChargingStationInfoModel station : fiteredchargingStation) {
                    try {
                            mMarker = new MapMarker(mMapView);
                            mMarker.setTitle(station.getChargingStationName());

                            mMarker.setPosition(station.getGeoPoint());

                          // The Black and Mobilane themes always use the bundled dark marker.
                          // Other themes render a custom bitmap only when the station has a marker
                          // code.
                          if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")){
                                mMarker.setIcon(MapMyIndiaActivity.this.getResources().getDrawable(station.showBlckMarkerOnMap()));

                          }else{

                                if (station.getMarkerCode().length() > 0 ){
                                    Drawable markerDrawabke = new BitmapDrawable(getResources(),
                                            getMarkerBitmapFromView(mCustomMarkerView, station.showMapHollowMarkerColor(),station.getMarkerCode(),station.getMarkerColor()));
                                    mMarker.setIcon(markerDrawabke);

                                }else
                                mMarker.setIcon(MapMyIndiaActivity.this.getResources().getDrawable(station.showMapMarkerColor()));
                          }
                            mMarker.setInfoWindow(tooltip);

                            mMarker.setRelatedObject(station);
                            mMapView.getOverlays().add(mMarker);
                            someGeoPoints.add(station.getGeoPoint());
                            mMarker.setOnMarkerClickListener(MapMyIndiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Fitting location and zoom must run on the UI thread, after all markers have been
                // added.
                MapMyIndiaActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                       locationAndZoomLevelforfilter() ;
                    }
                });

            }
        }));
    }

    /**
     * Rebuilds the side menu from role permissions. Corporate users lose the preferences entry.
     */
    public void setSideMenuList(List<MobileOrganizationRolePermission> mobileOrganizationRolePermisssionList){

        List<MobileOrganizationRolePermission> Permisssionlist= new ArrayList<>();
        for (int i=0; i< mobileOrganizationRolePermisssionList.size(); i++){

            // Corporate users do not get the preferences menu entry.
            if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getCorporateID() > 0){
                if (!mobileOrganizationRolePermisssionList.get(i).getMenuDisplayName().equalsIgnoreCase(Constants.preferences)){
                    Permisssionlist.add(mobileOrganizationRolePermisssionList.get(i));
                }}else
                Permisssionlist.add(mobileOrganizationRolePermisssionList.get(i));

        }


        List<NavMenuItemModel> obj2 = new ArrayList<>();
        // obj is cleared and refilled in place rather than replaced, then the adapter is notified.
        obj.clear();
        for(MobileOrganizationRolePermission per :Permisssionlist){

            NavMenuItemModel model;
            // Reports is kept only for master role id "1", and its label is always "Reports". My
            // Profile is always dropped.
            if (per.getMenuDisplayName().equalsIgnoreCase("Reports") ){
                if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId().equalsIgnoreCase("1")){


                    model = new NavMenuItemModel();
                    model.setImageResourceName(per.getmenuIcon());
                    model.setImageName("Reports");
                }else{
                    continue;
                }
            }else if (per.getMenuDisplayName().equalsIgnoreCase("My Profile")){
                continue;
            }else{
                model = new NavMenuItemModel();
                model.setImageResourceName(per.getmenuIcon());
                model.setImageName(per.getMenuDisplayName());
            }
            obj.add(model);
        }
        sliderMenuItemAdapter.notifyDataSetChanged();

    }


    /**
     * Shows the marker colour legend. Each optional row becomes visible only when its setting is
     * on.
     */
    public void showColorCode() {

        LayoutInflater vi = LayoutInflater.from(context);
        View TipWindowView = vi.inflate(R.layout.show_color_code, null);

        //This is used to create the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(TipWindowView);
        builder.create().getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));


        builder.setCancelable(true);
        builder.setView(TipWindowView);
        ImageView closeButton = (ImageView) TipWindowView.findViewById(R.id.closeButton);
        LinearLayout deActivatedLayout = (LinearLayout) TipWindowView.findViewById(R.id.deActivatedLL);
        LinearLayout deletedLayout = (LinearLayout) TipWindowView.findViewById(R.id.deletedLL);
        View thirdPartyLayout = (LinearLayout) TipWindowView.findViewById(R.id.thirdPartyLL);

        if (ConfigurationSetting.ShowDeletedStations){
            deletedLayout.setVisibility(View.VISIBLE);
        }

        if (ConfigurationSetting.WhethertoshowCSunavailableonthemap){
            deActivatedLayout.setVisibility(View.VISIBLE);
        }
        // showThirdParty is a Boolean that is unboxed here, so it must be set before this is
        // called.
        if (showThirdParty){
            thirdPartyLayout.setVisibility(View.VISIBLE);
        }

        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")){
           closeButton.setImageResource(R.drawable.ic_closeb);
        }

        AlertDialog imageBuilder = builder.create();

        WindowManager.LayoutParams wlp = imageBuilder.getWindow().getAttributes();

        // wlp is the window's live attributes object. The gravity set here is carried into wmlp by
        // copyFrom.
        wlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(imageBuilder.getWindow().getAttributes());
        // The offsets are applied relative to the bottom-right gravity.
        wmlp.x = -170;   //x position
        wmlp.y = 100;   //y position

        imageBuilder.getWindow().setAttributes(wmlp);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBuilder.dismiss();
            }
        });

        imageBuilder.show();

        Point size = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        //After the imageBuilder.show() method
        imageBuilder.getWindow().setLayout((int) (width/1.5),WindowManager.LayoutParams.WRAP_CONTENT);


    }

    public  void showMoreFilters(UserPreferencesModel preferencesModel){
        // At most one filter dialog is shown at a time; a second request while it is showing does
        // nothing.
        if(errorMessagesDialog != null && errorMessagesDialog.isShowing()) {
            // You can do nothing. Dialog is alreay showing
        } else {
            // Showing dialog.
            if (filterModel.getLatitude() != null){
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.previousFilterClear));
            }
            errorMessagesDialog = new MoreFilterOptionsDialog(context, filterModel,vehicleList,chargingStationType,preferencesModel);
            errorMessagesDialog.setCancelable(true);
            errorMessagesDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            errorMessagesDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

            Window window = errorMessagesDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP | Gravity.RIGHT;
            // The top margin is 18% of the screen height. Removing FLAG_DIM_BEHIND keeps the map
            // undimmed behind the dialog.
            wlp.verticalMargin = (float) 0.18;
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            window.setAttributes(wlp);

            //Display dialog.
            errorMessagesDialog.show();
        }
    }




}
