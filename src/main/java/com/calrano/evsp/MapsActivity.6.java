package com.calrano.evsp;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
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
import com.calrano.adapter.GooglePlaceAutoCompleteAdapter;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.UserInfoModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import f7.f_2;

import fb.n_2;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kh.b0_2;

import xd.p_2;
import xd.q_2;
import xd.t_2;
import xd.x_2;

@Keep
public class MapsActivity extends AppCompatActivity implements d7.e_2, View.OnClickListener, UpdateMapFromFilterDialog, Foreground.Listener, AdapterView.OnItemClickListener, hb.c_2.f_2<ChargingStationInfoModel> {

    TextView show_wallet_balance;
    AutoCompleteTextView autoCompleteTextView;
    BottomSheetBehavior behavior;
    View bottomSheet;
    Button switchToNormal;
    CoordinatorLayout coordinatorLayout;
    SliderMenuItemAdapter sliderMenuItemAdapter;
    String oldLanguage;
    ChargingStationInfoModel chargingStationInfoModel;
    byte[] data;
    List<WalletListModel> walletList;
    List<VehicleModel> vehicleModels;

    /**
     * Loads the user by the stored organization and employee id and stores the returned profile
     * fields. It then either keeps the session or signs the user out.
     */
    public void getUserInfoById() {
        n_2 v = new n_2();
        v.v("ActionID", 2);
        v.x("OrganizationID", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
        v.x("FilterKey", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
        BackgroundWorker.runTaskWithMessage(MapsActivity.this, "", new BackgroundWorker.TaskHandler<b0_2<UserInfoModel>>() {
            @Override
            public b0_2<UserInfoModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getUserInfoById(v).execute();
            }

            @Override
            public void onSuccess(b0_2<UserInfoModel> result) {
                if (result != null) {
                    try {
                        if (result.b() == Constants.RESULT_OK) {

                            UserInfoModel userInfoModel = result.a();

                            // Only an employee id above zero with status 1 keeps the session. Any
                            // other pair clears stored data and sends the user to a login screen
                            // chosen by authentication mode, where 1 selects LoginTwoActivity.
                            if (userInfoModel.getEmployeeId() > 0 && userInfoModel.getStatusID() == 1) {

                                PrefrenencesManager.getInstance(MapsActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmployeeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapsActivity.this).setName(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapsActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmailID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // Both spellings of the first day of year one count as no date of
                                // birth and are stored as an empty string, passed through the same
                                // encrypt call.
                                if (!userInfoModel.getdOB().equals("0001-01-01") && !userInfoModel.getdOB().equals("01-01-0001")) {
                                    PrefrenencesManager.getInstance(MapsActivity.this).setDob(DataKeyStore.encrypt(String.valueOf(userInfoModel.getdOB()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                } else {
                                    PrefrenencesManager.getInstance(MapsActivity.this).setDob(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                }
                                PrefrenencesManager.getInstance(MapsActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(userInfoModel.getMobileNumber()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapsActivity.this).setCorporateID(DataKeyStore.encrypt(String.valueOf(userInfoModel.getCorporateID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapsActivity.this).setEmployeeTypeId(DataKeyStore.encrypt(String.valueOf(userInfoModel.getEmployeeTypeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapsActivity.this).setRoleName(DataKeyStore.encrypt(String.valueOf(userInfoModel.getRoleName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapsActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(userInfoModel.getAddress()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(MapsActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(userInfoModel.getOrganizationId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // Balance, GSTIN and company fields are stored as received,
                                // without DataKeyStore.encrypt.
                                PrefrenencesManager.getInstance(MapsActivity.this).setBalance(String.valueOf(userInfoModel.getBalance()));
                                PrefrenencesManager.getInstance(MapsActivity.this).setIndividualGSTIN(userInfoModel.getIndividualGSTIN());
                                PrefrenencesManager.getInstance(MapsActivity.this).setCompanyAddress(userInfoModel.getCompanyAddress());
                                PrefrenencesManager.getInstance(MapsActivity.this).setCompanyName(userInfoModel.getCompanyName());
                                PrefrenencesManager.getInstance(MapsActivity.this).setIsDefaultGSTIN(userInfoModel.getDefaultGSTIN());

                                String apLanguageNew = userInfoModel.getAppLanguage();
                                EVSPSingleton.prefrenencesManager.setNewLocale(MapsActivity.this, apLanguageNew);
                                String newLang = PrefrenencesManager.getInstance(MapsActivity.this).getLanguage();
                                // A language change restarts the activity with the same intent so
                                // the screen is rebuilt in the new language. oldLanguage must
                                // already be set here, or equals() throws and the catch below
                                // swallows it.
                                if (!oldLanguage.equals(newLang)) {
                                    finish();
                                    startActivity(getIntent());
                                }

                                sliderMenuItemAdapter.notifyDataSetChanged();
                            } else {
                                // Locale, password and login id are read before clearData() and
                                // written back after it, so the login screen keeps the language
                                // and saved credentials. Password and login id go through
                                // DataKeyStore.encrypt again, like the other stored fields.
                                String locale = PrefrenencesManager.getInstance(MapsActivity.this).getLocale();
                                String password = PrefrenencesManager.getInstance(MapsActivity.this).getPassword();
                                String loginId = PrefrenencesManager.getInstance(MapsActivity.this).getLoginId();
                                PrefrenencesManager.getInstance(MapsActivity.this).clearData();
                                EVSPSingleton.prefrenencesManager.setNewLocale(MapsActivity.this, locale);
                                PrefrenencesManager.getInstance(MapsActivity.this).setPassword(DataKeyStore.encrypt(password.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(MapsActivity.this).setLoginId(DataKeyStore.encrypt(loginId.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                stopService();
                                if (PrefrenencesManager.getInstance(MapsActivity.this).getAuthenticationMode() == 1) {
                                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, LoginTwoActivity.class);
                                } else {
                                    EVSPSingleton.getInstance().navigateTo(MapsActivity.this, LoginActivity.class);
                                }
                                finish();
                                ConfigurationSetting.resetConfigurationSetting();

                                // A Hindi text fixed in code is shown when the locale language is
                                // "hi". Every other language gets R.string.deactivateUser.
                                if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.deactivateUser));

                                } else {
                                    EVSPSingleton.getInstance().showToast("आपका खाता निष्क्रिय / हटा दिया गया है। कृपया व्यवस्थापक से संपर्क करें।");
                                }
                            }
                            // Runs after both branches above, including the one that has already
                            // finished the activity.
                            if (PrefrenencesManager.getInstance(MapsActivity.this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
                                switchToNormal.setVisibility(View.VISIBLE);
                            }
                            // A count of zero or less falls back to a limit of 4.
                            if (userInfoModel.getMaxVehicleCount() > 0)
                                ConfigurationSetting.MaxVehicleLimit = userInfoModel.getMaxVehicleCount();
                            else
                                ConfigurationSetting.MaxVehicleLimit = 4;
                            LoadUserPreferences();

                        } else {

                            if (result.b() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(result.b() + " " + result.g());
                            else
                                EVSPSingleton.getInstance().showToast(result.b() + " " + result.g());
                        }
                    } catch (Exception ex) {
                        // Any exception thrown while handling the response is printed and dropped.
                        // A null result is ignored without a message.
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }
        });
    }

    public void getVehicle() {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                n_2 v = new n_2();

                v.v("ActionID", 2);
                v.v("StatusID", 1);
                v.x("FilterKey", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
                v.x("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
                v.x("MasterRoleId", PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId());
                v.u("IsApp", true);
                BackgroundWorker.runTaskWithMessageId(MapsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<List<VehicleModel>>>() {
                    @Override
                    public b0_2<List<VehicleModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getVechileForBooking(v).execute();
                    }

                    @Override
                    public void onSuccess(b0_2<List<VehicleModel>> listApiResponse) {

                        try {

                            if (listApiResponse.b() == Constants.RESULT_OK) {
                                // Only a response matching Constants.RESULT_OK replaces
                                // vehicleModels. Any other outcome keeps the earlier list and
                                // shows b() and g() in a toast.
                                vehicleModels = listApiResponse.a();
                            } else {
                                if (listApiResponse.b() == Constants.Unauthorized)
                                    EVSPSingleton.getInstance().showToast(listApiResponse.b() + " " + listApiResponse.g());
                                else
                                    EVSPSingleton.getInstance().showToast(listApiResponse.b() + " " + listApiResponse.g());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                });
            }
        });
    }

    public void getWalletList() {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                n_2 v = new n_2();

                v.x("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());
                v.x("EmployeeId", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
                v.x("MasterRoleId", PrefrenencesManager.getInstance(MapsActivity.this).getMasterRoleId());
                BackgroundWorker.runTaskWithMessage(MapsActivity.this, "", new BackgroundWorker.TaskHandler<b0_2<List<WalletListModel>>>() {

                    @Override
                    public b0_2<List<WalletListModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getWalletList(v).execute();
                    }

                    @Override
                    public void onSuccess(b0_2<List<WalletListModel>> listApiResponse) {
                        try {
                            if (listApiResponse != null) {
                                if (listApiResponse.b() == Constants.RESULT_OK) {
                                    walletList = listApiResponse.a();
                                    // Only the first wallet entry is shown: green above 500, red
                                    // at 500 or below. An empty list throws in get(0), and the
                                    // catch below leaves the label unchanged.
                                    if (walletList.get(0).getBalance() > 500) {
                                        show_wallet_balance.setTextColor(getResources().getColor(R.color.green, null));
                                        show_wallet_balance.setText(Constants.rupeeText + walletList.get(0).getBalance());
                                    } else {
                                        show_wallet_balance.setTextColor(getResources().getColor(R.color.red, null));
                                        show_wallet_balance.setText(Constants.rupeeText + walletList.get(0).getBalance());
                                    }
                                } else {
                                    if (listApiResponse.b() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(listApiResponse.b() + " " + listApiResponse.g());
                                    else
                                        EVSPSingleton.getInstance().showToast(listApiResponse.b() + " " + listApiResponse.g());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                });
            }
        });
    }

    public float getZoomLevel(f_2 circle) {
        // With a null circle the result is always 4.5.
        float zoomLevel = 4;
        if (circle != null) {
            double radius = circle.a();
            double scale = radius / 500;
            // whole zoom steps only
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel + .5f;
    }

    public void initSearchAdapter() {
        //Initialize autoCompleteTextView
        if (ConfigurationSetting.AutoCompleteMapApi) {
            autoCompleteTextView.setAdapter(new GooglePlaceAutoCompleteAdapter(this, R.layout.list_item));
            autoCompleteTextView.setOnItemClickListener(this);
        } else
            setAutoCompletePlaceMode();
    }

    public void init_persistent_bottomsheet(final ChargingStationInfoModel station) {
        View bottomsheet = coordinatorLayout.findViewById(R.ViewIds.bottomSheet);
        String ThemeColor = PrefrenencesManager.getInstance(this).getThemeColor();

        behavior = BottomSheetBehavior.from(bottomsheet);

        // Expands the sheet only when o0() reports STATE_COLLAPSED. Any other state is left alone.
        if (behavior.o0() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.S0(BottomSheetBehavior.STATE_EXPANDED);
        }

        final LinearLayout closePopup = coordinatorLayout.findViewById(R.ViewIds.close_popup);
        final TextView details = coordinatorLayout.findViewById(R.ViewIds.details);
        final ImageView chargingInfoLogo = coordinatorLayout.findViewById(R.ViewIds.chargingInfoLogoImg);
        final TextView logoName = coordinatorLayout.findViewById(R.ViewIds.logoName);
        final TextView stationName = coordinatorLayout.findViewById(R.ViewIds.StationName);
        final TextView lastUseTime = coordinatorLayout.findViewById(R.ViewIds.lastUseTime);
        final TextView reviewCounts = coordinatorLayout.findViewById(R.ViewIds.reviewCountsininfoWindows);
        final RatingBar stationRating = coordinatorLayout.findViewById(R.ViewIds.Chargin_Station_info_Ratings);

        final RecyclerView rvChargingPoints = coordinatorLayout.findViewById(R.ViewIds.charging_points_recycler_view);

        //amenities

        final LinearLayout chargingPointLL = coordinatorLayout.findViewById(R.ViewIds.chargingPointLL);
        final LinearLayout heading = coordinatorLayout.findViewById(R.ViewIds.heading);
        final LinearLayout naturalAirLL = coordinatorLayout.findViewById(R.ViewIds.naturalAirLL);
        final LinearLayout nitrogenAirLL = coordinatorLayout.findViewById(R.ViewIds.nitrogen_airLL);
        final LinearLayout pollutionControlCenterLL = coordinatorLayout.findViewById(R.ViewIds.polluction_control_centerLL);
        final LinearLayout atmLL = coordinatorLayout.findViewById(R.ViewIds.atmLL);
        final LinearLayout coffeeLL = coordinatorLayout.findViewById(R.ViewIds.coffeeLL);
        final LinearLayout twentyFourSevenLL = coordinatorLayout.findViewById(R.ViewIds.twenty_four_into_sevenLL);
        final LinearLayout mcd = coordinatorLayout.findViewById(R.ViewIds.mcd);
        final LinearLayout pizzahut = coordinatorLayout.findViewById(R.ViewIds.pizzahut);
        final LinearLayout ccdLL = coordinatorLayout.findViewById(R.ViewIds.ccdLL);
        final LinearLayout domiLL = coordinatorLayout.findViewById(R.ViewIds.domiLL);

        // The sheet views are looked up in the same coordinatorLayout on every call, so all
        // amenity rows are hidden first. getStationAmenities runs only after this reset.
        heading.setVisibility(View.GONE);
        naturalAirLL.setVisibility(View.GONE);
        nitrogenAirLL.setVisibility(View.GONE);
        pollutionControlCenterLL.setVisibility(View.GONE);
        atmLL.setVisibility(View.GONE);
        coffeeLL.setVisibility(View.GONE);
        twentyFourSevenLL.setVisibility(View.GONE);
        mcd.setVisibility(View.GONE);
        pizzahut.setVisibility(View.GONE);
        ccdLL.setVisibility(View.GONE);
        domiLL.setVisibility(View.GONE);

        stationName.setText(station.getChargingStationName());
        logoName.setText(station.getChargingStationName());
        getStationAmenities(station.getChargingStationId(), coordinatorLayout);

        // The connector row is shown only for a non-empty connector list. It scrolls horizontally
        // and is themed with the stored theme color.
        if (station.getConnectorTypeDetailsModel().size() > 0) {
            chargingPointLL.setVisibility(View.VISIBLE);
            rvChargingPoints.setLayoutManager(new LinearLayoutManager(MapsActivity.this, RecyclerView.HORIZONTAL, false));
            rvChargingPoints.setAdapter(new ChargingPointsAdapter(this, station.getConnectorTypeDetailsModel(), station, ThemeColor));
        } else {
            chargingPointLL.setVisibility(View.GONE);
        }
        reviewCounts.setText("" + station.getStationReview().getReviewsCount());
        Log.e("review count....", "" + station.getStationReview().getReviewsCount());

        // Rating and last-used text share one try block, so a review point that fails to parse
        // also leaves the last-used label unset.
        try {
            // Keeps the whole part of the review point and caps the fraction at 0.5. A point of
            // 3.7 shows 3.5 stars, 3.3 stays about 3.3 and 4.0 stays 4.0, so fractions up to 0.5
            // are passed through unrounded.
            float p = Float.parseFloat(String.valueOf(station.getStationReview().getReviewPoint()));
            double decimal = p - Math.floor(p);
            p = (int) p;

            double subValue;

            if (decimal > 0.5)
                subValue = 0.5;
            else
                subValue = decimal;

            stationRating.setRating(Float.parseFloat("" + (p + subValue)));
            if (station.getLastCharging() != null) {
                // Splits getLastCharging() at its first space. The text before it goes before " at
                // ", and the rest, leading space included, goes after it. A value without a space
                // makes substring(0, -1) throw, and the catch below leaves the label as it was.
                lastUseTime.setText("Last used: " + station.getLastCharging().substring(0, station.getLastCharging().indexOf(" ")) + " at " + station.getLastCharging().substring(station.getLastCharging().indexOf(" ")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String logoURL;

        // A station without its own website URL falls back to the stored one. Either way the logo
        // path is appended, e.g. base "x/" plus path "a.png" gives "x/a.png".
        if (station.getWebSiteUrl() == null)
            logoURL = PrefrenencesManager.getInstance(this).getWebSiteUrl() + station.getLogoPath_CS();
        else
            logoURL = station.getWebSiteUrl() + station.getLogoPath_CS();

        x_2 imageRequest;

        // A null logo path uses the bundled drawable instead of a URL. Both requests pass NO_CACHE
        // for p_2 and q_2.
        if (station.getLogoPath_CS() == null)
            imageRequest = t_2.q(this).j(R.drawable.electreefi_logo).f(p_2.NO_CACHE).g(q_2.NO_CACHE).h(R.drawable.electreefi_logo);
        else
            imageRequest = t_2.q(this).l(logoURL).f(p_2.NO_CACHE).g(q_2.NO_CACHE);

        imageRequest.c(chargingInfoLogo);


        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (behavior.o0() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.S0(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
        details.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in;
                        // The target screen is chosen from the chargingStationInfoModel field, not
                        // from station. That field must be set before the tap, while station is
                        // what goes into the "stationInfo" extra.
                        if (chargingStationInfoModel.getChargingStationProtocolType() == 2) {
                            in = new Intent(MapsActivity.this, ThirdPartyStationOverViewActivity.class);
                        } else if (chargingStationInfoModel.getChargingStationProtocolType() == 2) {
                            in = new Intent(MapsActivity.this, ThirdPartyStationOverViewActivity.class);
                        } else if (Constants.isnewDesign) {
                            in = new Intent(MapsActivity.this, ChargingStationInfoNewActivity.class);
                        } else {
                            // A non-empty party id opens ChargingStationInfoOCPI. getPartyId()
                            // must not be null on this path.
                            if (station.getPartyId().length() > 0) {
                                in = new Intent(MapsActivity.this, ChargingStationInfoOCPI.class);
                            } else {
                                in = new Intent(MapsActivity.this, ChargingStationInfo.class);
                            }

                        }

                        in.putExtra("stationInfo", station);
                        startActivity(in);
                        // Passes STATE_COLLAPSED to S0() after starting the screen, so the sheet
                        // is collapsed when the user returns.
                        behavior.S0(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
        );
        if (behavior != null) {
            behavior.Y(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {

                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
        }
    }

}
