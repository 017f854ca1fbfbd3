package com.calrano.evsp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Amenities.AmenitiesListModel;
import com.calrano.model.Amenities.AmenitiesModel;
import com.calrano.model.Amenities.GenricAmenities;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.MobileOrganizationRolePermission;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;

import fb.n_2;
import java.util.List;

import kh.b0_2;

@Keep
public class MapsActivity
        extends AppCompatActivity
        implements
        d7.e_2,
        View.OnClickListener,
        UpdateMapFromFilterDialog,
        Foreground.Listener, AdapterView.OnItemClickListener, hb.c_2.f_2<ChargingStationInfoModel> {
    /**
     * Latest station detail from either station-info request, replaced on each successful load and
     * used to build the bottom sheet.
     */
    ChargingStationInfoModel chargingStationInfoModel;

    /**
     * Loads the role permissions for the signed-in user, builds the side menu from them and then
     * loads the user info.
     */
    public void getMobileRolePermission() {
        final n_2 requestParams = new n_2();
        requestParams.v("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        requestParams.x("MasterRoleId", PrefrenencesManager.getInstance(this).getMasterRoleId());
        requestParams.v("ActionID", 2);
        requestParams.x("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.x("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<List<MobileOrganizationRolePermission>>>() {
            @Override
            public void onError(Exception exc) {
                exc.printStackTrace();
            }

            @Override
            public b0_2<List<MobileOrganizationRolePermission>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getMobileOrganizationRolePermission(requestParams).execute();
            }

            @Override
            public void onSuccess(b0_2<List<MobileOrganizationRolePermission>> apiResponse) {
                // Permissions are stored only when present, but the side menu is built even from a
                // null list. getUserInfoById runs only after the menu step succeeds. An exception
                // in either is logged and stops the chain.
                if (apiResponse.b() == Constants.RESULT_OK) {
                    try {
                        if (apiResponse.a() != null) {
                            EVSPSingleton.getInstance().storeRolePermission(MapsActivity.this, apiResponse.a());
                        }
                        setSideMenuList(apiResponse.a());
                        getUserInfoById();
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(apiResponse.b() + " " + apiResponse.g());
                }
            }
        });
    }
    /**
     * Reads the CPO settings for a station into the static ConfigurationSetting and Constants
     * fields that other screens read. The request is built only inside the Runnable handed to
     * checkInternet.
     */
    public void getPendingCPOSettingsByStationId(final int StationId) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final n_2 requestParams = new n_2();
                requestParams.v("ChargingStationId", StationId);
                requestParams.x("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
                BackgroundWorker.createWithMessage(MapsActivity.this, "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception exc) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object execute() throws Exception {
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(requestParams).execute().a();
                    }

                    @Override
                    public void onComplete(Object result) {
                        // A null result is dropped without any message to the user.
                        if (result != null) {
                            try {

                                // A result of another type fails this cast and is reported through
                                // the NullResponse toast by the outer catch.
                                CPOConfigSettings cpoConfigSettings = (CPOConfigSettings) result;
                                // Settings are copied one after another, so if a sub-setting is
                                // missing and throws, every field before it is already updated and
                                // every field after it keeps its previous value.
                                try {
                                    // Csk8: 1 = pay after charging, 2 = pay before charging, 3 = both
                                    if (cpoConfigSettings.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cpoConfigSettings.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }
                                    ConfigurationSetting.CPOId = cpoConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cpoConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cpoConfigSettings.getCsk16().isValue();
                                    ConfigurationSetting.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isHSBCGateway = cpoConfigSettings.getCsk9().getValue().isHsbc();
                                    ConfigurationSetting.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.isPayByEzChargeFonePay = cpoConfigSettings.getCsk9().getValue().isEzChangeFonePay();
                                    ConfigurationSetting.isKhalti = cpoConfigSettings.getCsk9().getValue().isKhalti();
                                    ConfigurationSetting.isPgKhalti = cpoConfigSettings.getCsk9().getValue().isPgKhalti();
                                    ConfigurationSetting.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    // Gateway flags live in both ConfigurationSetting and
                                    // Constants and are filled from the same Csk9 value. When
                                    // adding a gateway, set it in both so readers of either class
                                    // agree.
                                    Constants.isRazorPayGateway = cpoConfigSettings.getCsk9().getValue().isRazorpayGateWay();
                                    Constants.isKhalti = cpoConfigSettings.getCsk9().getValue().isKhalti();
                                    ConfigurationSetting.bob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    Constants.isBob = cpoConfigSettings.getCsk9().getValue().isBob();
                                    Constants.isPayByBillDesk = cpoConfigSettings.getCsk9().getValue().isBillDesk();
                                    Constants.isPayByHDFC = cpoConfigSettings.getCsk9().getValue().isHdfc();
                                    Constants.isPayByPaytm = cpoConfigSettings.getCsk9().getValue().isPayTm();
                                    Constants.isPayByPayUMoney = cpoConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isPayByFonePay = cpoConfigSettings.getCsk9().getValue().isFonepay();
                                    ConfigurationSetting.isPayByEzChargeFonePay = cpoConfigSettings.getCsk9().getValue().isEzChangeFonePay();
                                    // Any non-zero Csk25 value enables unlocking, not just 1.
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = cpoConfigSettings.getCsk25().getValue() != 0;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cpoConfigSettings.getCsk11().isValue();
                                    ConfigurationSetting.ShowCashWallet = cpoConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.CpoLevelChargingStatus = cpoConfigSettings.getCSK63().isValue();
                                    ConfigurationSetting.isOrganisationWalletShowing = cpoConfigSettings.getCSK68().isValue();
                                    Constants.cpoSettingWebSiteUrl = cpoConfigSettings.getWebSiteURL();

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } catch (Exception e) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }
                        }

                    }
                });
            }
        });
    }
    /**
     * Shows the amenity rows in the given view for the station's generic amenities and brand
     * amenities.
     */
    public void getStationAmenities(int stationId, View view) {
        final n_2 requestParams = new n_2();
        requestParams.v("ReferenceId", stationId);
        requestParams.x("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<AmenitiesModel>>() {
            @Override
            public void onError(Exception exc) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public b0_2<AmenitiesModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().LoadChargingStationAmenities(requestParams).execute();
            }

            @Override
            public void onSuccess(b0_2<AmenitiesModel> apiResponse) {
                try {
                    if (apiResponse != null) {
                        // A response that fails this check changes nothing and shows no message.
                        if (apiResponse.b() == Constants.RESULT_OK) {
                            AmenitiesModel amenitiesModel = apiResponse.a();

                            // A null list throws inside the try and ends as the generic error
                            // toast.
                            for (int i = 0; i < amenitiesModel.getGenericAminity().size(); i++) {
                                final LinearLayout headingLL = view.findViewById(R.id.heading);
                                final LinearLayout NaturalAirLL = view.findViewById(R.id.naturalAirLL);
                                final LinearLayout nitrogenLL = view.findViewById(R.id.nitrogen_airLL);
                                final LinearLayout polutionControlLL = view.findViewById(R.id.polluction_control_centerLL);
                                final LinearLayout atmLL = view.findViewById(R.id.atmLL);
                                final LinearLayout coffeeLL = view.findViewById(R.id.coffeeLL);
                                final LinearLayout twenty_four_into_sevenLL = view.findViewById(R.id.twenty_four_into_sevenLL);


                                // Rows are only ever made visible, never hidden, so the view is
                                // expected to start with them hidden. The heading appears only
                                // when the generic list has at least one entry, even if brand
                                // entries follow.
                                headingLL.setVisibility(View.VISIBLE);
                                // Ids other than 1 to 6 are ignored and show no row.
                                if (((GenricAmenities) amenitiesModel.getGenericAminity().get(i)).getId() == 1) {
                                    NaturalAirLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((GenricAmenities) amenitiesModel.getGenericAminity().get(i)).getId() == 2) {
                                    nitrogenLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((GenricAmenities) amenitiesModel.getGenericAminity().get(i)).getId() == 3) {
                                    polutionControlLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((GenricAmenities) amenitiesModel.getGenericAminity().get(i)).getId() == 4) {
                                    atmLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((GenricAmenities) amenitiesModel.getGenericAminity().get(i)).getId() == 5) {
                                    coffeeLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((GenricAmenities) amenitiesModel.getGenericAminity().get(i)).getId() == 6) {
                                    twenty_four_into_sevenLL.setVisibility(LinearLayout.VISIBLE);
                                }
                            }
                            for (int j = 0; j < amenitiesModel.getAminityList().size(); j++) {
                                final LinearLayout mcdLL = view.findViewById(R.id.mcd);
                                final LinearLayout pizzahutLL = view.findViewById(R.id.pizzahut);
                                final LinearLayout ccdLL = view.findViewById(R.id.ccdLL);
                                final LinearLayout domiLL = view.findViewById(R.id.domiLL);

                                // Brand ids other than 1 to 4 are ignored, and these rows do not
                                // show the heading.
                                if (((AmenitiesListModel) amenitiesModel.getAminityList().get(j)).getBrandId() == 2) {
                                    mcdLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((AmenitiesListModel) amenitiesModel.getAminityList().get(j)).getBrandId() == 3) {
                                    pizzahutLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((AmenitiesListModel) amenitiesModel.getAminityList().get(j)).getBrandId() == 1) {
                                    ccdLL.setVisibility(LinearLayout.VISIBLE);
                                } else if (((AmenitiesListModel) amenitiesModel.getAminityList().get(j)).getBrandId() == 4) {
                                    domiLL.setVisibility(LinearLayout.VISIBLE);
                                }
                            }

                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }
        });
    }
    /**
     * Loads full station detail and opens the persistent bottom sheet. The request uses the
     * parameter's ID, not the field of the same name.
     */
    public void getStationInfoById(final ChargingStationInfoModel chargingStationInfoModel) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final n_2 requestParams = new n_2();
                requestParams.v("ActionID", 2);
                requestParams.v("StatusID", 1);
                requestParams.v("StationId", chargingStationInfoModel.getID());
                requestParams.x("FilterKey", "300");
                requestParams.x("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
                // Signed-in users send their stored employee and master role ids. Anonymous
                // requests send 0 for both so the keys are always present.
                if (PrefrenencesManager.getInstance(MapsActivity.this).isLoggedIn()) {
                    requestParams.x("CreatedBy", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
                    requestParams.x("MasterRoleID", PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId());

                } else {
                    requestParams.v("CreatedBy", 0);
                    requestParams.v("MasterRoleID", 0);
                }
                BackgroundWorker.createWithTitleRes(MapsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception exc) {
                        exc.printStackTrace();
                        EVSPSingleton.getInstance().showToast(MapsActivity.this.getResources().getString(R.string.oops));
                    }

                    @Override
                    public b0_2<ChargingStationInfoModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getStationInfoById(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(b0_2<ChargingStationInfoModel> apiResponse) {
                        try {
                            if (apiResponse != null) {
                                // Both branches show the same code and message. Unauthorized gets
                                // no separate handling.
                                if (apiResponse.b() != Constants.RESULT_OK) {
                                    if (apiResponse.b() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(apiResponse.b() + " " + apiResponse.g());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(apiResponse.b() + " " + apiResponse.g());
                                    }
                                } else {
                                    // The field is replaced before the bottom sheet is built, so
                                    // the sheet and later readers see the same station.
                                    MapsActivity.this.chargingStationInfoModel = apiResponse.a();
                                    init_persistent_bottomsheet(MapsActivity.this.chargingStationInfoModel);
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
    /**
     * Loads station detail for a station listed by another party and opens the same bottom sheet
     * on success.
     */
    public void getStationInfoByIdThirdParty(ChargingStationInfoModel chargingStationInfoModel) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                BackgroundWorker.createWithTitleRes(MapsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception exc) {
                        exc.printStackTrace();
                    }

                    @Override
                    public b0_2<ChargingStationInfoModel> doInBackground() throws Exception {
                        // This request takes its ids from the station model only and sends no
                        // organisation or user values from preferences.
                        return EVSPSingleton.getRestApi().OCPIGetLocationById(chargingStationInfoModel.getLocationId(), chargingStationInfoModel.getPartyId(), chargingStationInfoModel.getCredentialId()).execute();
                    }

                    @Override
                    public void onSuccess(b0_2<ChargingStationInfoModel> apiResponse) {
                        if (apiResponse != null) {
                            try {
                                // On any other result nothing is shown, and errors are only
                                // logged, so a failed load leaves the current sheet unchanged.
                                if (apiResponse.b() == Constants.RESULT_OK) {
                                    MapsActivity.this.chargingStationInfoModel = apiResponse.a();
                                    init_persistent_bottomsheet(MapsActivity.this.chargingStationInfoModel);
                                } else {
                                    apiResponse.b();
                                }
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

}
