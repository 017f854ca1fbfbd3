package com.calrano.evsp;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SortedChargingStationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.broadcastReceiver.MyBroadcastReceiver;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kh.b0_2;

@Keep
public class MapsActivity extends AppCompatActivity implements d7.e_2, View.OnClickListener, UpdateMapFromFilterDialog, Foreground.Listener,
        AdapterView.OnItemClickListener, hb.c_2.f_2<ChargingStationInfoModel> {

    Button switchRole;


    SortedChargingStationAdapter sortedChargingStationAdapter;
    byte[] data;
    private boolean fromOtherActivity = false;
    private BottomSheetBehavior mBottomSheetBehavior1;
    private boolean isAppForgroundBackgroundDiff = false;
    FilterDataModel filterModel = new FilterDataModel();
    private Context context;
    ProgressBar listLoader;
    int counter = 0;
    ProgressDialog progressDialog;
    Boolean isPublic, isCaptive, isCommunity;
    GetCurrentLocation getCurrentLocation;
    TextView sortByLocation;
    List<Integer> mChargingStationIDs;
    private List<ChargingStationInfoModel> allStationList;

    SimpleDateFormat dateFormat;


    /**
     * Loads charging stations sorted by availability within the search radius
     */

    public void sortCSByAvailibility(boolean isExtendSearch) {

        // A null theme color makes this switch throw NullPointerException. Any unmatched name gets
        // the green button.
        String themeColor = PrefrenencesManager.getInstance(this).getThemeColor();
        switch (themeColor) {


            case "Blue":
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue, null));
                sortByLocation.setTextColor(getResources().getColor(R.color.white, null));
                break;

            case "Prozeal":
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue, null));
                sortByLocation.setTextColor(getResources().getColor(R.color.white, null));
                break;

            default:
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
                sortByLocation.setTextColor(getResources().getColor(R.color.white, null));
        }


        String radiusKm;
        if (isExtendSearch) {
            radiusKm = "4000";
        } else {
            if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                radiusKm = String.valueOf(ConfigurationSetting.MapDefaultRadius);
            } else {
                radiusKm = String.valueOf(10.0);
            }

        }

        // Only a collapsed sheet is expanded; hidden or half-expanded states are left as they are.
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        listLoader.setVisibility(View.VISIBLE);
        CommonFilterModel commonFilterModel = new CommonFilterModel();


        commonFilterModel.setStatusID(1);
        commonFilterModel.setActionID(13);
        // The organisation ID is parsed from a stored string, and a non-numeric value throws here
        // on the calling thread, before any request is sent.
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        commonFilterModel.setCategoryId(4);
        // getCurrentLocation must already be set before this method is called; unlike
        // sortChargingStations, this method does not create it.
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        // The employee and master role IDs are parsed only when the user is logged in; logged-out
        // requests send 0 for both.
        commonFilterModel.setCreatedBy(
                PrefrenencesManager.getInstance(this).isLoggedIn() ?
                        Long.parseLong(PrefrenencesManager.getInstance(this).getEmpID()) : 0
        );
        commonFilterModel.setFilterKey("");
        commonFilterModel.setRadius(radiusKm);
        if (PrefrenencesManager.getInstance(this).isLoggedIn())
            commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        else
            commonFilterModel.setMasterRoleID(0);

        String finalRadiusKm = radiusKm;
        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>>() {
            @Override
            public void onError(Exception err) {
                err.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public b0_2<List<ChargingStationInfoModel>> doInBackground() {
                return EVSPSingleton.getRestApi().getStationByAvailability(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(b0_2<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                    try {
                        if (response.b() == Constants.RESULT_OK) {

                            List<ChargingStationInfoModel> chargingStationInfoModelList = response.a();

                            listLoader.setVisibility(View.GONE);
                            // Distance is measured from the GPS tracker's location, not from the
                            // getCurrentLocation values sent in the request. If one station fails
                            // (no fix or unparseable coordinates), the error is printed and the
                            // loop goes on, leaving that station's distance unchanged.
                            for (int i = 0; chargingStationInfoModelList.size() > i; i++) {
                                try {
                                    double distance = distance(
                                            EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                                            EVSPSingleton.getGpsTracker().getLocation().getLongitude(),
                                            Double.parseDouble(chargingStationInfoModelList.get(i).getChargingStationLatitude()),
                                            Double.parseDouble(chargingStationInfoModelList.get(i).getChargingStationLongitude())
                                    ); //km

                                    chargingStationInfoModelList.get(i).setDistance(String.valueOf(distance));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This method only sets the type flags to true and never back to
                                // false, so a type seen in any earlier result stays flagged.
                                if (chargingStationInfoModelList.get(i).getStationTypeId() == (ChargingStationType.Public)) {
                                    isPublic = true;
                                } else if (chargingStationInfoModelList.get(i).getStationTypeId() == (ChargingStationType.Captive)) {
                                    isCaptive = true;

                                } else if (chargingStationInfoModelList.get(i).getStationTypeId() == (ChargingStationType.Community)) {
                                    isCommunity = true;

                                }

                            }

                            // The flags and allStationList are updated before setFilterCheckBox is
                            // called. allStationList is the same list object handed to the adapter
                            // below.
                            allStationList = chargingStationInfoModelList;


                            setFilterCheckBox();

                            // With no adapter yet, the list goes to initViews. Otherwise the
                            // existing adapter is refreshed and a collapsed sheet is expanded
                            // again.
                            if (sortedChargingStationAdapter != null) {
                                sortedChargingStationAdapter.postRefresh(chargingStationInfoModelList);
                                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            } else {

                                initViews(chargingStationInfoModelList);

                            }
                            if (chargingStationInfoModelList.size() > 0) {

                            } else {
                                EVSPSingleton.getInstance().showToast(
                                        finalRadiusKm.equalsIgnoreCase("4000") ?
                                                getResources().getString(R.string.noCSAvailable)
                                                : getResources().getString(R.string.no_charging_station) + " " +
                                                finalRadiusKm + "kM " +
                                                getResources().getString(R.string.no_charging_in_radus)
                                );
                            }

                        } else {
                            EVSPSingleton.getInstance().showToast(
                                    response.b() == Constants.Unauthorized
                                            ? response.b() + " " + response.g()
                                            : response.b() + " " + response.g()
                            );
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


    // Sort charging station by user ratting's
    public void sortChargingStations(int sortStatus, boolean isExtendSearch) {
        double radiusKm;
        if (isExtendSearch) {
            radiusKm = 4000;
        } else {
            if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                radiusKm = ConfigurationSetting.MapDefaultRadius;
            } else {
                radiusKm = 10;
            }

        }

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        listLoader.setVisibility(View.VISIBLE);
        // The location helper is created on first use, so this method also works before it exists.
        if (getCurrentLocation == null)
            getCurrentLocation = new GetCurrentLocation(this);
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            commonFilterModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(this).getEmpID()));
            commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        } else {
            commonFilterModel.setCreatedBy(0);
            commonFilterModel.setMasterRoleID(0);
        }
        commonFilterModel.setStatusID(1);
        commonFilterModel.setActionID(13);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        commonFilterModel.setCategoryId(4);
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        commonFilterModel.setFilterKey("");
        // radiusKm is a double, so this sends "4000.0", "10.0" and so on, unlike the string "4000"
        // sent by sortCSByAvailibility.
        commonFilterModel.setRadius(radiusKm + "");


        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>>() {
            @Override
            public void onError(Exception err) {
                err.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public b0_2<List<ChargingStationInfoModel>> doInBackground() {
                return EVSPSingleton.getRestApi().ChargingStationSortByRating(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(b0_2<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                    try {
                        if (response.b() == Constants.RESULT_OK) {

                            List<ChargingStationInfoModel> chargingStationInfoModelList = response.a();

                            listLoader.setVisibility(View.GONE);
                            // An empty result leaves the adapter and allStationList untouched, so
                            // the previous list stays on screen. sortCSByAvailibility, by
                            // contrast, refreshes the adapter even with an empty list.
                            if (chargingStationInfoModelList.size() > 0) {
                                if (sortedChargingStationAdapter != null) {
                                    sortedChargingStationAdapter.postRefresh(chargingStationInfoModelList);
                                    if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                    }
                                } else {
                                    initViews(chargingStationInfoModelList);
                                }

                                for (int i = 0; chargingStationInfoModelList.size() > i; i++) {
                                    if (chargingStationInfoModelList.get(i).getStationTypeId() == (ChargingStationType.Public)) {
                                        isPublic = true;
                                    } else if (chargingStationInfoModelList.get(i).getStationTypeId() == (ChargingStationType.Captive)) {
                                        isCaptive = true;

                                    } else if (chargingStationInfoModelList.get(i).getStationTypeId() == (ChargingStationType.Community)) {
                                        isCommunity = true;

                                    }

                                }

                                allStationList = chargingStationInfoModelList;

                                setFilterCheckBox();

                            } else {
                                EVSPSingleton.getInstance().showToast(

                                        radiusKm == 4000 ?
                                                getResources().getString(R.string.noCSAvailable)
                                                : getResources().getString(R.string.no_charging_station) + " " +
                                                radiusKm + "km " +
                                                getResources().getString(R.string.no_charging_in_radus)
                                );

                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(

                                    response.b() == Constants.Unauthorized
                                            ?
                                            response.b() + " " + response.g()
                                            :
                                            response.b() + " " + response.g()

                            );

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

    public void startAlert() {
        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        // The request code and intent identify this PendingIntent. Setting an alarm again with the
        // same PendingIntent cancels the earlier one, so only one alert is pending at a time.
        // Android 12 and later require a mutability flag here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 234324243, intent, PendingIntent.FLAG_MUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // 15000 ms is the 15 seconds shown in the toast. RTC_WAKEUP counts wall-clock time and
        // wakes the device. set() is inexact from API 19, so delivery may come later.
        long time = System.currentTimeMillis() + 15000;

        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);//set alarm manager

        EVSPSingleton.getInstance().showToast("Alarm set in 15 seconds");
    }

    public void stopService() {

        try {
            Intent stopIntent = new Intent(this, ForegroundLocationService.class);
            // The service gets this as an "ACTION_PAUSE" request through onStartCommand, so this
            // call does not stop it directly. startService can throw, for example when the app is
            // in the background on Android 8 and later; such errors are only printed.
            stopIntent.setAction("ACTION_PAUSE");
            startService(stopIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void switchRole() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertvView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        // Because the dialog is not cancellable, back press and outside taps do not close it; only
        // the two buttons do.
        builder.setCancelable(false);
        builder.setView(alertvView);

        TextView alertMessage = alertvView.findViewById(R.id.alertMessage);
        Button cancel = alertvView.findViewById(R.id.cancel);
        Button okay = alertvView.findViewById(R.id.okay);

        // The message names the role being switched to: corporate user for an end user, end user
        // otherwise.
        if (PrefrenencesManager.getInstance(context).getIsEndUser()) {
            alertMessage.setText(getResources().getString(R.string.confirm_switch_role) + " " + getResources().getString(R.string.corporate_user));
        } else {
            alertMessage.setText(getResources().getString(R.string.confirm_switch_role) + " " + getResources().getString(R.string.end_user));

        }

        AlertDialog dialog = builder.create();
        // getWindow() is non-null after create(). The transparent background lets the inflated
        // layout define the visible shape.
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

                // A stored master role ID of "5" switches the user to end user, with corporate ID
                // "0" and the role ID from getEndRoleId. Any other value switches to corporate,
                // using getCorporateRoleId and getCorpID. The match is on the exact string "5", so
                // "05" takes the corporate branch.
                if (PrefrenencesManager.getInstance(context).getMasterRoleId().equals(String.valueOf(5))) {
                    PrefrenencesManager.getInstance(context).setIsEnduser(true);
                    // Each value is encrypted with data and Constants.originalKey before it is
                    // stored. setIsEnduser has already been written by this point, and an
                    // exception from any encrypt call skips the writes after it in this block.
                    try {
                        PrefrenencesManager.getInstance(MapsActivity.this).setMasterRoleId
                                (DataKeyStore.encrypt(String.valueOf(5).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey)
                                );
                        PrefrenencesManager.getInstance(MapsActivity.this).setCorporateID
                                (DataKeyStore.encrypt("0".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey)
                                );
                        PrefrenencesManager.getInstance(MapsActivity.this).setRoleId
                                (DataKeyStore.encrypt(String.valueOf(PrefrenencesManager.getInstance(context).getEndRoleId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey)
                                );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // The corporate wallet flag is cleared only when switching to end user; the
                    // corporate branch leaves it unchanged.
                    ConfigurationSetting.isApplicableCorporateWallet = false;

                } else {
                    PrefrenencesManager.getInstance(context).setIsEnduser(false);
                    try {
                        PrefrenencesManager.getInstance(MapsActivity.this).setMasterRoleId
                                (DataKeyStore.encrypt(String.valueOf(5).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey)
                                );
                        PrefrenencesManager.getInstance(MapsActivity.this).setCorporateID
                                (DataKeyStore.encrypt(String.valueOf(PrefrenencesManager.getInstance(context).getCorporateRoleId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey)
                                );
                        PrefrenencesManager.getInstance(MapsActivity.this).setRoleId
                                (DataKeyStore.encrypt(String.valueOf(PrefrenencesManager.getInstance(context).getCorpID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey)
                                );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                fromOtherActivity = false;
                counter = 0;
                progressDialog = new ProgressDialog(MapsActivity.this);
                progressDialog.setTitle(R.string.loading);
                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                // Back press does not dismiss this progress dialog.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // This reload uses the same 4000 km radius as an extended search.
                getChargingStation(4000);// pass the radius

                filterModel = new FilterDataModel();
                mChargingStationIDs.clear();
                setRoleSwitchCase();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public void timeDifferenceFiftheen() {
        try {

            String getDate = PrefrenencesManager.getInstance(this).getBackgroundTime();
            Date currentDate;
            Date dateObj;
            //assigning saved date time in shared preference object to dateobj
            dateObj = dateFormat.parse(getDate);
            currentDate = Calendar.getInstance().getTime();
            Long currentMillis = currentDate.getTime();
            Long dateCurrent = dateObj.getTime();
            Log.e("Maps Activity", "dateObj.. " + dateObj);
            Log.e("Maps Activity", "currentDate.. " + currentDate);
            // toMinutes truncates, so a gap of 15 min 59 s gives 15 and does not trigger; 16
            // minutes or more does. A saved time in the future gives a negative count and does not
            // trigger either.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(currentMillis - dateCurrent);
            Log.e("Maps Activity", "minutes.. " + minutes);
            if (minutes > 15) {
                isAppForgroundBackgroundDiff = true;
                Log.e("Maps Activity", "show list");
                // The saved time is cleared once the gap has been exceeded.
                PrefrenencesManager.getInstance(this).setBackgroundTime("");
            } else {
                isAppForgroundBackgroundDiff = false;
                Log.e("Maps Activity", "not show list");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
