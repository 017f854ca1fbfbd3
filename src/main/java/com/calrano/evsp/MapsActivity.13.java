package com.calrano.evsp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SortedChargingStationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.VoiceNotificationAlert;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;

import fb.n_2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kh.b0_2;

/**
 * Keeps this class and its name through code shrinking. The listener interfaces are called back by
 * other components.
 */
@Keep

public class MapsActivity extends AppCompatActivity
        implements d7.e_2, View.OnClickListener, UpdateMapFromFilterDialog, Foreground.Listener, AdapterView.OnItemClickListener,
        hb.c_2.f_2<ChargingStationInfoModel> {

    ArrayList<ChargingStationInfoModel> fiteredchargingStation = new ArrayList<>();
    ConstraintLayout session_view;
    TextView charging_start_value, charging_end_value;

    private d7.c_2 mMap;
    ImageButton clearFilter;
    ChargerBookingDetailsModel currentChargerBookingDetailsModel;
    private boolean fromOtherActivity = false;
    private HashSet<String> vehicleList;
    private HashSet<String> chargingStationType;

    FilterDataModel filterModel = new FilterDataModel();
    List<Integer> mChargingStationIDs;

    private List<ChargerBookingDetailsModel> bookingIdArrayList;

    SortedChargingStationAdapter sortedChargingStationAdapter;

    public void upcomingBooking() {
        boolean isCorporateTab = false;
        boolean isUserTab;
        try {
            int masterRoleId = Integer.parseInt(PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId());
            isUserTab = true;
            // master role 5 books on the corporate tab, every other role on the user tab
            if (masterRoleId == 5) {
                isUserTab = false;
                isCorporateTab = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the role id is missing or not numeric, both tab flags are sent as false.
            isUserTab = false;
        }
        // The anonymous Runnable needs final copies because isUserTab is assigned in several
        // places.
        final boolean corporateTab = isCorporateTab;
        final boolean userTab = isUserTab;
        EVSPSingleton.getRestApi().checkInternet(MapsActivity.this, new Runnable() {
            @Override
            public void run() {
                final n_2 requestParams = new n_2();
                requestParams.u("IsCorporateTab", corporateTab);
                requestParams.u("IsUserTab", userTab);
                requestParams.v("ActionID", 2);
                requestParams.v("StatusID", 1);
                requestParams.x("FilterKey", "");
                // Only the first page of Constants.pageSizeValue bookings is checked for an active
                // session.
                requestParams.v(Constants.currentPage, 1);
                requestParams.v(Constants.pageSize, Constants.pageSizeValue);


                requestParams.x("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
                requestParams.x("CreatedBy", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
                // The role id is parsed only for a logged-in user. Otherwise 0 is sent.
                requestParams.v("MasterRoleId", PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn() ? Integer.parseInt(PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId()) : 0);
                BackgroundWorker.createWithTitleRes(MapsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<ArrayList<ChargerBookingDetailsModel>>>() {
                    @Override
                    public b0_2<ArrayList<ChargerBookingDetailsModel>> doInBackground() {
                        return EVSPSingleton.getRestApi().upcomingBooking(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(b0_2<ArrayList<ChargerBookingDetailsModel>> result) {
                        try {
                            bookingIdArrayList.clear();

                            // Only a RESULT_OK response is read for bookings. Any other status
                            // just shows the code and message.
                            if (result.b() == Constants.RESULT_OK) {

                                bookingIdArrayList = result.a();


                                if (bookingIdArrayList != null && bookingIdArrayList.size() > 0) {

                                    for (ChargerBookingDetailsModel chargerBookingDetailsModel : bookingIdArrayList) {

                                        // A booking counts as in progress when it has a
                                        // transaction id above zero, or when it has a non-empty
                                        // party id and the OCPI charging status is true.
                                        if (chargerBookingDetailsModel.getTransactionId() > 0
                                                || (chargerBookingDetailsModel.getPartyId().length() > 0 && chargerBookingDetailsModel.getOcpiChargingStatus())) {

                                            // This is a global flag, so the last call to this
                                            // method decides it for every screen reading
                                            // Constants.
                                            Constants.isChargingSessionProgress = true;

                                            currentChargerBookingDetailsModel = chargerBookingDetailsModel;

                                            session_view.setVisibility(View.VISIBLE);
                                            charging_start_value.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "MMM dd, HH:mm a", chargerBookingDetailsModel.getBookingInDateTime()));
                                            charging_end_value.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "MMM dd, HH:mm a", chargerBookingDetailsModel.getBookingOutDateTime()));

                                            // Stop at the first booking that is in progress so
                                            // that later bookings in the list cannot hide the
                                            // session view again. If no booking matches, the view
                                            // ends up hidden.
                                            break;

                                        } else {

                                            Constants.isChargingSessionProgress = false;
                                            session_view.setVisibility(View.GONE);
                                        }
                                    }
                                } else {

                                    // A null or empty booking list means no session is in
                                    // progress.
                                    Constants.isChargingSessionProgress = false;
                                    session_view.setVisibility(View.GONE);
                                }

                            } else {
                                if (result.b() == Constants.Unauthorized)
                                    Toast.makeText(MapsActivity.this, result.b() + " " + result.g(), Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(MapsActivity.this, result.b() + " " + result.g(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(MapsActivity.this, R.string.onError, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }


    @Override

    public void updateEmptyMap(List<ChargingStationInfoModel> filteredStations, HashSet<String> vehicleTypeEnabledFlag, HashSet<String> chargingStationTypeEnabledFlag) {

        mChargingStationIDs.clear();
        fromOtherActivity = true;
        // Each filter update starts from a fresh FilterDataModel.
        filterModel = new FilterDataModel();

        this.vehicleList = vehicleTypeEnabledFlag;
        this.chargingStationType = chargingStationTypeEnabledFlag;

        if (fiteredchargingStation != null) {
            fiteredchargingStation.clear();
        }

        // The caller's list replaces the field, and the old list is cleared first. The cast means
        // callers must pass an ArrayList, or a ClassCastException is thrown.
        this.fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) filteredStations;

        clearFilter.setVisibility(View.VISIBLE);
        // The first filter update builds the views through initViews. Later updates refresh the
        // existing adapter.
        if (sortedChargingStationAdapter != null) {
            sortedChargingStationAdapter.postRefresh(filteredStations);
        } else {
            initViews(filteredStations);
        }

        try {
            // Any exception from mMap.f() is swallowed, so the list update above still stands.
            mMap.f();
        } catch (Exception ex) {

        }
    }

    @Override
    public void updateMap(List<ChargingStationInfoModel> filteredStations, HashSet<String> vehicleTypeEnabledFlag, HashSet<String> chargingStationTypeEnabledFlag) {
        mChargingStationIDs.clear();

        fromOtherActivity = true;
        filterModel = new FilterDataModel();

        // An empty result keeps the previous list, flags and adapter. The station IDs and the
        // filter model were already reset above.
        if (filteredStations.size() > 0) {
            this.vehicleList = vehicleTypeEnabledFlag;
            this.chargingStationType = chargingStationTypeEnabledFlag;

            if (fiteredchargingStation != null) {
                fiteredchargingStation.clear();
            }

            this.fiteredchargingStation = (ArrayList<ChargingStationInfoModel>) filteredStations;

            setFilteredStations();
            clearFilter.setVisibility(View.VISIBLE);
            if (sortedChargingStationAdapter != null) {
                sortedChargingStationAdapter.postRefresh(filteredStations);
            } else {
                initViews(filteredStations);
            }
        }
    }


    public void voiceNotificationAlert(String myLatitude, String myLongitude) {
        final n_2 requestParams = new n_2();

        requestParams.x("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
        requestParams.x(Constants.MyLatitude, myLatitude);
        requestParams.x(Constants.MyLongitude, myLongitude);
        requestParams.x("CreatedBy", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
        requestParams.x("MasterRoleID", PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<b0_2<VoiceNotificationAlert>>() {
            @Override
            public b0_2<VoiceNotificationAlert> doInBackground() {
                return EVSPSingleton.getRestApi().voiceNotificationAlert(requestParams).execute();
            }

            @Override
            public void onSuccess(b0_2<VoiceNotificationAlert> result) {
                try {
                    // A null result or null body leaves the current voice notification unchanged.
                    if (result != null) {
                        VoiceNotificationAlert voiceNotificationAlert = result.a();
                        if (null != voiceNotificationAlert) {
                            // The message is stored whatever the status flag says.
                            if (voiceNotificationAlert.isStatus()) {
                                EVSPSingleton.getInstance().setVoiceNotification(voiceNotificationAlert.getMessage());
                            } else {
                                EVSPSingleton.getInstance().setVoiceNotification(voiceNotificationAlert.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the previous voice notification stays in place.
            @Override
            public void onError(Exception e) {

            }
        });
    }
}
