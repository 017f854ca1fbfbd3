package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.VoiceNotificationAlert;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.weldazo.MapView;

import fb.n_2;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kh.b0_2;

@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements zc.c_2.a_2, View.OnClickListener, UpdateMapFromFilterDialog {

    ImageButton clearFilter;

    ChargingStationListAdapter mChargingStationListadapter;

    MapView mMapView;

    Button switchRole;

    ProgressDialog progressDialog;

    private Context context;

    byte[] data;

    public void switchRole() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertDialogView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        // Back and outside touches do nothing, so the dialog closes only through the cancel or
        // okay button.
        builder.setCancelable(false);
        builder.setView(alertDialogView);

        TextView alertMsg = (TextView) alertDialogView.findViewById(R.id.alertMessage);

        Button cancel = (Button) alertDialogView.findViewById(R.id.cancel);
        Button okay = (Button) alertDialogView.findViewById(R.id.okay);

        // The message names the role being switched to, which is the opposite of the current
        // end-user flag.
        if (PrefrenencesManager.getInstance(context).getIsEndUser()) {
            alertMsg.setText(getResources().getString(R.string.confirm_switch_role) + " " + getResources().getString(R.string.corporate_user));
        } else {
            alertMsg.setText(getResources().getString(R.string.confirm_switch_role) + " " + getResources().getString(R.string.end_user));
        }

        final AlertDialog dialog = builder.create();
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Master role "5" switches to end user with master role "3"; any other stored
                // value switches to master role "5" with the end-user flag off, so repeated use
                // toggles between the two.
                if (PrefrenencesManager.getInstance(context).getMasterRoleId().equals(String.valueOf(5))) {


                    PrefrenencesManager.getInstance(context).setIsEnduser(true);
                    PrefrenencesManager.getInstance(context).setMasterRoleId(String.valueOf(3));


                    try {
                        // Both directions store an encrypted corporate ID of "0" and the end role
                        // ID, using the same data and key. A failure is only logged, after the
                        // plain role preferences above have already changed.
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setCorporateID(DataKeyStore.encrypt("0".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(PrefrenencesManager.getInstance(context).getEndRoleId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ConfigurationSetting.isApplicableCorporateWallet = false;
                } else {

                    PrefrenencesManager.getInstance(context).setIsEnduser(false);
                    PrefrenencesManager.getInstance(context).setMasterRoleId(String.valueOf(5));

                    try {
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setCorporateID(DataKeyStore.encrypt("0".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                        PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(PrefrenencesManager.getInstance(context).getEndRoleId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Role preferences are written before the reload below, so the reload runs with
                // the new role.
                fromOtherActivity=false;

                counter = 0;

                progressDialog = new ProgressDialog(MapMyIndiaActivity.this);
                progressDialog.setTitle(R.string.loading);
                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                // This dialog cannot be dismissed by the user while the stations reload after the
                // role switch.
                progressDialog.setCancelable(false);
                progressDialog.show();

                clearOverlays();

                getChargingStation(40);
                filterModel = new FilterDataModel();
                mChargingStationIDs.clear();

                setRoleSwitchCase();

                dialog.dismiss();
            }

        });

        dialog.show();
    }

    private HashSet<String> vehicleList;

    @Override
    public void updateEmptyMap(List<ChargingStationInfoModel> list, HashSet<String> vehicleList, HashSet<String> chargingStationType) {

        mChargingStationIDs.clear();
        fromOtherActivity = true;
        filterModel = new FilterDataModel();
        this.vehicleList = vehicleList;
        this.chargingStationType = chargingStationType;
        if (fiteredchargingStation != null) {
            fiteredchargingStation.clear();
        }
        // The cast requires callers to pass an ArrayList, otherwise it throws ClassCastException.
        // Because the old list is cleared first, passing the list this field already holds would
        // empty it.
        fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) list;
        clearFilter.setVisibility(View.VISIBLE);
        // The first result builds the views, and later results reuse the existing adapter.
        if (mChargingStationListadapter != null) {

            mChargingStationListadapter.postRefresh(fiteredchargingStation);

        } else {
            initViews(fiteredchargingStation);
        }
        // The map is cleared and redrawn even when the list is empty, unlike updateMap.
        clearOverlays();
        mMapView.invalidate();
    }

    private HashSet<String> chargingStationType;

    @Override
    public void updateMap(List<ChargingStationInfoModel> list, HashSet<String> vehicleList, HashSet<String> chargingStationType) {

        filterModel = new FilterDataModel();
        mChargingStationIDs.clear();
        fromOtherActivity = true;
        // An empty result leaves the current stations, filter sets and list untouched, though the
        // filter model, ID list and source flag above are still reset.
        if (list.size() > 0) {
            this.vehicleList = vehicleList;
            this.chargingStationType = chargingStationType;

            if (fiteredchargingStation != null) {
                fiteredchargingStation.clear();
            }

            fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) list;

            setFilteredStations();

            clearFilter.setVisibility(View.VISIBLE);

            if (mChargingStationListadapter != null) {

                mChargingStationListadapter.postRefresh(fiteredchargingStation);

            } else {
                initViews(fiteredchargingStation);
            }
        }
    }

    List<Integer> mChargingStationIDs = new ArrayList<>();

    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();

    private boolean fromOtherActivity = false;

    FilterDataModel filterModel = new FilterDataModel();

    int counter = 0;

    /**
     * This posts the organisation, current location, creator and master role, then stores the
     * returned message for voice notification.
     */
    public void voiceNotificationAlert(String latitude, String longitude) {

        n_2 params = new n_2();
        params.x("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.x(Constants.MyLatitude, latitude);
        params.x(Constants.MyLongitude, longitude);
        params.x("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.x("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<b0_2<VoiceNotificationAlert>>() {

            @Override
            public void onError(Exception e) {
            }

            @Override
            public b0_2<VoiceNotificationAlert> doInBackground() {

                return EVSPSingleton.getRestApi().voiceNotificationAlert(params).execute();
            }

            @Override
            public void onSuccess(b0_2<VoiceNotificationAlert> response) {
                // A null response or body leaves the previously stored voice notification
                // unchanged.
                if (response != null) {
                    try {

                        VoiceNotificationAlert voiceNotificationAlert = response.a();

                        if (voiceNotificationAlert != null) {

                            if (!voiceNotificationAlert.isStatus()) {
                                EVSPSingleton.getInstance().setVoiceNotification(voiceNotificationAlert.getMessage());
                            } else {
                                EVSPSingleton.getInstance().setVoiceNotification(voiceNotificationAlert.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

}
