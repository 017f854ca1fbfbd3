package com.calrano.evsp;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.Amenities.AmenitiesModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.UserInfoModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import shapes.MapCircle;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;

import retrofit2.Response;

import markers.MapMarker;

@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements MapMarker.MarkerClickListener, View.OnClickListener, UpdateMapFromFilterDialog {

    ChargingStationInfoModel chargingStationInfoModel;
    SliderMenuItemAdapter sliderMenuItemAdapter;
    Button switchToNormal;
    /**
     * Passed with Constants.originalKey to every DataKeyStore.encrypt call in this class, so the
     * stored profile fields depend on it.
     */
    byte[] data;
    /**
     * Compared against the language stored after the profile loads, to decide whether to restart
     * the screen.
     */
    String oldLanguage;

    /**
     * Loads the CPO settings for station i into the static ConfigurationSetting and Constants
     * flags, after an internet check. A null result changes nothing and shows nothing.
     */
    public void getPendingCPOSettingsByStationId(int i) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ChargingStationId", i);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
                BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(requestParams).execute().body();
                    }

                    @Override
                    public void onResult(Object obj) {
                        if (obj != null) {
                            try {
                                CPOConfigSettings cPOConfigSettings = (CPOConfigSettings) obj;
                                // A failure inside this block, such as a missing setting, is only
                                // printed. Fields assigned before the failure keep their new
                                // values, and the rest keep their old ones.
                                try {
                                    // z stays true unless Csk25's value is 0, so any nonzero
                                    // value, negative included, allows unlock.
                                    boolean z = true;
                                    // For Csk8, 1 allows pay-after, 2 allows pay-before and 3
                                    // allows both. These lines only ever set the flags to true.
                                    // Any other value leaves both flags as they were, including
                                    // values set by an earlier call.
                                    if (cPOConfigSettings.getCsk8().getValue() == 1) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                    } else if (cPOConfigSettings.getCsk8().getValue() == 2) {
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    } else if (cPOConfigSettings.getCsk8().getValue() == 3) {
                                        ConfigurationSetting.CanPayAfterCharging = true;
                                        ConfigurationSetting.CanPayBeforeCharging = true;
                                    }
                                    ConfigurationSetting.CPOId = cPOConfigSettings.getCPOId();
                                    ConfigurationSetting.CPOName = cPOConfigSettings.getCPOName();
                                    ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = cPOConfigSettings.getCsk16().isValue();
                                    ConfigurationSetting.isPayByPaytm = cPOConfigSettings.getCsk9().getValue().isPayTm();
                                    ConfigurationSetting.isPayByPayUMoney = cPOConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isPayByBillDesk = cPOConfigSettings.getCsk9().getValue().isBillDesk();
                                    ConfigurationSetting.isPayByHDFC = cPOConfigSettings.getCsk9().getValue().isHdfc();
                                    ConfigurationSetting.isPayByFonePay = cPOConfigSettings.getCsk9().getValue().isFonepay();
                                    if (cPOConfigSettings.getCsk25().getValue() == 0) {
                                        z = false;
                                    }
                                    ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = z;
                                    ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = cPOConfigSettings.getCsk11().isValue();
                                    ConfigurationSetting.ShowCashWallet = cPOConfigSettings.getCashWallet().isValue();
                                    ConfigurationSetting.CpoLevelChargingStatus = cPOConfigSettings.getCSK63().isValue();
                                    // The Constants payment flags mirror the ConfigurationSetting
                                    // flags read from the same Csk9 value.
                                    Constants.isPayByBillDesk = cPOConfigSettings.getCsk9().getValue().isBillDesk();
                                    Constants.isPayByHDFC = cPOConfigSettings.getCsk9().getValue().isHdfc();
                                    Constants.isPayByPaytm = cPOConfigSettings.getCsk9().getValue().isPayTm();
                                    Constants.isPayByPayUMoney = cPOConfigSettings.getCsk9().getValue().isPayUMoney();
                                    ConfigurationSetting.isPayByFonePay = cPOConfigSettings.getCsk9().getValue().isFonepay();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e2) {
                                EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the amenity rows inside view for station stationInfo. No internet check runs first,
     * unlike the other requests here.
     */
    public void getStationAmenities(int stationInfo, View view) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ReferenceId", stationInfo);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(MapMyIndiaActivity.this, R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<AmenitiesModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public Response<AmenitiesModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().LoadChargingStationAmenities(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<AmenitiesModel> apiResponse) {
                        try {
                            if (apiResponse != null) {
                                // A non-OK code shows nothing. A null body or list throws and ends
                                // in the oops toast.
                                if (apiResponse.code() == Constants.RESULT_OK) {
                                    AmenitiesModel amenitiesModel = apiResponse.body();
                                    int i;
                                    // Rows are only ever made visible here, so an id with no match
                                    // leaves every row as it is. The heading appears only when the
                                    // generic list has at least one entry.
                                    for (i = 0; i < amenitiesModel.getGenericAminity().size(); ++i) {
                                        final LinearLayout heading = (LinearLayout) view.findViewById(R.id.heading);
                                        final LinearLayout naturalAir = (LinearLayout) view.findViewById(R.id.naturalAirLL);
                                        final LinearLayout nitrogen_air = (LinearLayout) view.findViewById(R.id.nitrogen_airLL);
                                        final LinearLayout polluction_control_center = (LinearLayout) view.findViewById(R.id.polluction_control_centerLL);
                                        final LinearLayout atmLL = (LinearLayout) view.findViewById(R.id.atmLL);
                                        final LinearLayout coffeeLL = (LinearLayout) view.findViewById(R.id.coffeeLL);
                                        final LinearLayout twenty_four_into_sevenLL = (LinearLayout) view.findViewById(R.id.twenty_four_into_sevenLL);
                                        heading.setVisibility(View.VISIBLE);
                                        if (amenitiesModel.getGenericAminity().get(i).getId() == 1) {
                                            naturalAir.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 2) {
                                            nitrogen_air.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 3) {
                                            polluction_control_center.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 4) {
                                            atmLL.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 5) {
                                            coffeeLL.setVisibility(View.VISIBLE);

                                        } else if (amenitiesModel.getGenericAminity().get(i).getId() == 6) {
                                            twenty_four_into_sevenLL.setVisibility(View.VISIBLE);

                                        }
                                    }

                                    // Brand ids map 1 to ccdLL, 2 to mcd, 3 to pizzahut and 4 to
                                    // domiLL. Other ids show nothing.
                                    for (i = 0; i < amenitiesModel.getAminityList().size(); ++i) {
                                        final LinearLayout mcd = (LinearLayout) view.findViewById(R.id.mcd);
                                        final LinearLayout pizzahut = (LinearLayout) view.findViewById(R.id.pizzahut);
                                        final LinearLayout ccd = (LinearLayout) view.findViewById(R.id.ccdLL);
                                        final LinearLayout domi = (LinearLayout) view.findViewById(R.id.domiLL);
                                        if (amenitiesModel.getAminityList().get(i).getBrandId() == 2) {
                                            mcd.setVisibility(View.VISIBLE);
                                        } else if (amenitiesModel.getAminityList().get(i).getBrandId() == 3) {
                                            pizzahut.setVisibility(View.VISIBLE);
                                        } else if (amenitiesModel.getAminityList().get(i).getBrandId() == 1) {
                                            ccd.setVisibility(View.VISIBLE);
                                        } else if (amenitiesModel.getAminityList().get(i).getBrandId() == 4) {
                                            domi.setVisibility(View.VISIBLE);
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
     * Fetches one station's details after an internet check and opens the bottom sheet. Every
     * failure ends in a toast or a printed trace.
     */
    public void getStationInfoById(final ChargingStationInfoModel chargingStationInfoModel1) {
        EVSPSingleton.getRestApi().checkInternet(this,
                new Runnable() {
                    @Override
                    public void run() {
                        JsonObject requestParams = new JsonObject();
                        requestParams.addProperty("ActionID", 2);
                        requestParams.addProperty("StatusID", 1);
                        requestParams.addProperty("StationId", chargingStationInfoModel1.getID());
                        requestParams.addProperty("FilterKey", "300");
                        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
                        // Logged-out users are sent with CreatedBy and MasterRoleID set to 0.
                        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                            requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID());
                            requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
                        } else {
                            requestParams.addProperty("CreatedBy", 0);
                            requestParams.addProperty("MasterRoleID", 0);
                        }
                        BackgroundWorker.createWithTitleRes(MapMyIndiaActivity.this, R.string.please_wait,
                                new BackgroundWorker.TaskHandler<Response<ChargingStationInfoModel>>() {
                                    @Override
                                    public void onError(Exception exception) {
                                        exception.printStackTrace();
                                        EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
                                    }

                                    @Override
                                    public Response<ChargingStationInfoModel> doInBackground() throws Exception {
                                        return EVSPSingleton.getRestApi().getStationInfoById(requestParams).execute();
                                    }

                                    @Override
                                    public void onSuccess(Response<ChargingStationInfoModel> apiResponse) {
                                        try {
                                            if (apiResponse == null) {
                                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                            } else if (apiResponse.code() == Constants.RESULT_OK) {
                                                // The body is kept in the field before the bottom
                                                // sheet is built from it.
                                                chargingStationInfoModel = apiResponse.body();
                                                init_persistent_bottomsheet(chargingStationInfoModel);
                                            } else if (apiResponse.code() == Constants.Unauthorized) {
                                                EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                                            } else {
                                                EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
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
     * Refreshes the stored profile from the server, or logs the user out when the account is
     * inactive.
     */
    public void getUserInfoById() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("OrganizationID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId());
        requestParams.addProperty("FilterKey", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID());
        requestParams.addProperty("MasterRoleID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
        requestParams.addProperty("RoleID", PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getRoleId());
        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "", new BackgroundWorker.TaskHandler<Response<UserInfoModel>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
            }

            @Override
            public Response<UserInfoModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getUserInfoById(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<UserInfoModel> apiResponse) {
                // A null response ends here with no message.
                if (apiResponse != null) {
                    try {
                        String language;
                        String password;
                        String loginId;
                        if (apiResponse.code() == Constants.RESULT_OK) {
                            UserInfoModel userInfoModel = apiResponse.body();
                            // An account counts as inactive when its employee id is zero or below,
                            // or its status is anything but 1. A null id or status throws, and the
                            // outer catch only prints it.
                            if (userInfoModel.getEmployeeId().intValue() <= 0 || userInfoModel.getStatusID().intValue() != 1) {
                                // Inactive or removed account: keep the login credentials, clear the rest and return to login
                                language = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLocale();
                                // These values are read before clearData, which wipes them. They
                                // are then encrypted again with the same data array and
                                // Constants.originalKey used for the other stored fields.
                                password = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getPassword();
                                loginId = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLoginId();
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).clearData();
                                // The saved locale is written back right after clearing, so the
                                // user's language survives the logout.
                                EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, language);
                                try {
                                    EVSPSingleton.prefrenencesManager.setPassword(DataKeyStore.encrypt(password.getBytes(StandardCharsets.UTF_8), MapMyIndiaActivity.this.data, Constants.originalKey));
                                    EVSPSingleton.prefrenencesManager.setLoginId(DataKeyStore.encrypt(loginId.getBytes(StandardCharsets.UTF_8), MapMyIndiaActivity.this.data, Constants.originalKey));
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                MapMyIndiaActivity.this.stopService();
                                EVSPSingleton.getInstance().navigateTo(MapMyIndiaActivity.this, LoginActivity.class);
                                MapMyIndiaActivity.this.finish();
                                ConfigurationSetting.resetConfigurationSetting();
                                // This checks the locale of the current resources. For Hindi, a
                                // fixed Hindi message is shown instead of the deactivateUser
                                // string.
                                if (MapMyIndiaActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast("आपका खाता निष्क्रिय / हटा दिया गया है। कृपया व्यवस्थापक से संपर्क करें।");
                                } else {
                                    EVSPSingleton.getInstance().showToast(MapMyIndiaActivity.this.getResources().getString(R.string.deactivateUser));
                                }
                            } else {
                                // String.valueOf turns a null object into the text "null", which
                                // is then stored encrypted.
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setName(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmailID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // Both year-0001 placeholder forms mean no date of birth, and the
                                // field is stored as an encrypted empty string.
                                if (!userInfoModel.getdOB().equals("0001-01-01") && !userInfoModel.getdOB().equals("01-01-0001")) {
                                    PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setDob(DataKeyStore.encrypt(String.valueOf(userInfoModel.getdOB()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                } else {
                                    PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setDob(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                }
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(userInfoModel.getMobileNumber()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(userInfoModel.getAddress()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapMyIndiaActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(userInfoModel.getOrganizationId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                EVSPSingleton.prefrenencesManager.setNewLocale(MapMyIndiaActivity.this, userInfoModel.getAppLanguage());
                                language = PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getLanguage();
                                // oldLanguage must be set before this callback runs; if it is
                                // null, this line throws and the error is only printed. When the
                                // server's language differs, the screen restarts with its own
                                // intent so its text reloads in the new locale.
                                if (!oldLanguage.equals(language)) {
                                    MapMyIndiaActivity.this.finish();
                                    MapMyIndiaActivity.this.startActivity(MapMyIndiaActivity.this.getIntent());
                                }
                                // Still runs after a restart was triggered above, because finish()
                                // only schedules the close.
                                sliderMenuItemAdapter.notifyDataSetChanged();
                            }
                            // Reached from both branches above, including right after an inactive
                            // account was sent to login.
                            if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
                                switchToNormal.setVisibility(View.VISIBLE);
                            }
                            // A count of zero or below falls back to 4 vehicles.
                            if (userInfoModel.getMaxVehicleCount() > 0) {
                                ConfigurationSetting.MaxVehicleLimit = userInfoModel.getMaxVehicleCount();
                            } else {
                                ConfigurationSetting.MaxVehicleLimit = 4;
                            }
                        } else if (apiResponse.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(apiResponse.code() + " " + apiResponse.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // Zoom level that fits the circle's radius; 4 when there is no circle
    public float getZoomLevel(MapCircle mapCircle) {
        float f = 4.0f;
        if (mapCircle != null) {
            // Each doubling of the radius above 500 lowers the zoom by one, and the int cast drops
            // the fraction toward zero. A radius of 500 gives 16, 2000 gives 14, and 250 gives 17.
            // A radius of 3000 gives 16 - 2.58 = 13.42, which is cut to 13. A radius of 0 makes
            // the log negative infinity, and the cast then yields Integer.MAX_VALUE.
            f = (float) ((int) (16.0d - (Math.log(((double) mapCircle.getRadius()) / 500.0d) / Math.log(2.0d))));
        }
        // The half step is added after the cut, so every result is a whole number plus 0.5. A
        // missing circle yields 4.5, and a radius of 500 yields 16.5.
        return f + 0.5f;
    }
}
