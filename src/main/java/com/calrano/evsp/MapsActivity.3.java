package com.calrano.evsp;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SortedChargingStationAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.AddVehicleForQuickChargeDialog;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fb.n_2;
import java.util.List;

import kh.b0_2;

@Keep
public class MapsActivity extends AppCompatActivity implements d7.e_2, View.OnClickListener, UpdateMapFromFilterDialog,
        Foreground.Listener, AdapterView.OnItemClickListener, hb.c_2.f_2<ChargingStationInfoModel> {


    TextView sort_by_txt;
    String selectedSortBy;
    /**
     * False means collapsed. expandCollapse toggles it before animating.
     */
    boolean expand = false;
    /**
     * These fields are overwritten on every expandCollapse call and read by its animation as the
     * target size.
     */
    int width, height;
    TextView sortByLocation;
    Boolean listFrequintlyVisited;
    Boolean listPrice;
    Boolean isPublic;
    Boolean isCaptive;
    Boolean isCommunity;
    Boolean showThirdParty;
    private List<ChargingStationInfoModel> allStationList;

    GetCurrentLocation getCurrentLocation;
    ProgressBar listLoader;

    UserPreferencesModel userPreferencesModel;

    SortedChargingStationAdapter sortedChargingStationAdapter;
    private BottomSheetBehavior mBottomSheetBehavior1;
    List<VehicleModel> vehicleModels;


    public void ChargingStationSortByAveragePrice() {

        double radius;
        // listPrice is a Boolean that is unboxed here, so it must be set before this call or a
        // NullPointerException is thrown. The price sort uses a fixed 3000. Otherwise signed-in
        // users get the configured default and guests get 10.
        if (listPrice) {
            radius = 3000;
        } else {
            if (PrefrenencesManager.getInstance(this).isLoggedIn())
                radius = ConfigurationSetting.MapDefaultRadius;
            else
                radius = 10;
        }
        int masterRoleId = 0;

        // The sheet is opened before the request so the loader is visible while it runs.
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);

        if (getCurrentLocation == null)
            getCurrentLocation = new GetCurrentLocation(MapsActivity.this);
        final CommonFilterModel filter = new CommonFilterModel();
        // Employee and role ids are parsed only when signed in. Guests send createdBy 0 and
        // masterRoleId 0.
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            filter.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(this).getEmpID()));
            masterRoleId = Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId());
        } else
            filter.setCreatedBy(0);
        filter.setMasterRoleID(masterRoleId);
        filter.setStatusID(1);
        filter.setActionID(37);
        // The organization id is parsed even for guests, so it must be a numeric string. Otherwise
        // parseLong throws NumberFormatException here, outside any catch.
        filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        filter.setCategoryId(4);
        filter.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        filter.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        filter.setFilterKey("");
        filter.setRadius("" + radius);
        final double radiusValue = radius;
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public b0_2<List<ChargingStationInfoModel>> doInBackground() {
                return EVSPSingleton.getRestApi().ChargingStationSortByAveragePrice(filter).execute();
            }

            @Override
            public void onSuccess(b0_2<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                    try {
                        if (response.b() == Constants.RESULT_OK) {
                            List<ChargingStationInfoModel> list = response.a();
                            // The loader is hidden only once an OK response arrives.
                            listLoader.setVisibility(View.GONE);
                            // The first result builds the list through initViews. Later results
                            // refresh the existing adapter and reopen the sheet if it was
                            // collapsed in the meantime.
                            if (sortedChargingStationAdapter != null) {
                                sortedChargingStationAdapter.postRefresh(list);
                                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            } else {
                                initViews(list);
                            }
                            if (list.size() <= 0) {
                                // The general noCSAvailable message appears only when the radius
                                // is exactly 4000. Every other radius gets a message naming it,
                                // for example "3000.0km" for the price sort.
                                if (radiusValue == 4000)

                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));
                                else
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_charging_station) + " " + radiusValue + "km " + getResources().getString(R.string.no_charging_in_radus));

                            }


                            // These flags are only ever set to true, never cleared, so after
                            // several loads they reflect every station type seen in any list, not
                            // just this one.
                            for (int i = 0; list.size() > i; i++) {
                                if (list.get(i).getStationTypeId() == ChargingStationType.Public) {
                                    isPublic = true;
                                } else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {
                                    isCaptive = true;
                                } else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {
                                    isCommunity = true;
                                }
                            }
                            // The list is stored first, then the filter checkboxes are refreshed
                            // from the type flags set above.
                            allStationList = list;
                            setFilterCheckBox();
                        } else {
                            if (response.b() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());

                            } else {
                                EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }

    public void LoadUserPreferences() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final n_2 params = new n_2();
                params.v("ActionID", 2);
                params.x("EmployeeId", PrefrenencesManager.getInstance(MapsActivity.this).getEmpID());
                params.x("OrganizationId", PrefrenencesManager.getInstance(MapsActivity.this).getOrganizationId());

                BackgroundWorker.createWithTitleRes(MapsActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<b0_2<UserPreferencesModel>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();

                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public b0_2<UserPreferencesModel> doInBackground() {
                        return EVSPSingleton.getRestApi().LoadUserPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(b0_2<UserPreferencesModel> response) {
                        // A null model in an OK response throws inside this try, where it is only
                        // logged.
                        try {
                            if (response != null) {
                                if (response.b() == Constants.RESULT_OK) {
                                    userPreferencesModel = response.a();

                                    showThirdParty = userPreferencesModel.isThirdPartyStationVisibility();
                                    // A zero map radius keeps the current default, but any other
                                    // value is taken, including a negative one. The three settings
                                    // below also ignore negatives. This global radius is the one
                                    // both list loads use for signed-in users.
                                    ConfigurationSetting.MapDefaultRadius = (userPreferencesModel.getMapRadius() != 0) ? userPreferencesModel.getMapRadius() : ConfigurationSetting.MapDefaultRadius;

                                    ConfigurationSetting.DistanceBeforeLastPoint = userPreferencesModel.getDistanceBeforeLastPoint() > 0 ? userPreferencesModel.getDistanceBeforeLastPoint() : ConfigurationSetting.DistanceBeforeLastPoint;

                                    ConfigurationSetting.DistanceFromCSShown = userPreferencesModel.getDistanceFromCSShown() > 0 ? userPreferencesModel.getDistanceFromCSShown() : ConfigurationSetting.DistanceFromCSShown;

                                    ConfigurationSetting.BookingTime = userPreferencesModel.getBookingTime() > 0 ? userPreferencesModel.getBookingTime() : ConfigurationSetting.BookingTime;
                                    // These boolean preferences are copied unconditionally. The
                                    // numeric settings above, by contrast, keep their defaults
                                    // when the new value is not positive.
                                    ConfigurationSetting.CSVisibilityPreference = userPreferencesModel.isCSVisibilityPreference();
                                    ConfigurationSetting.NotificationPreference = userPreferencesModel.isNotificationPreference();
                                    ConfigurationSetting.LanguagePreference = userPreferencesModel.isLanguagePreference();
                                    ConfigurationSetting.VoiceNotificationPreference = userPreferencesModel.isVoiceNotificationPreference();
                                    ConfigurationSetting.LocationPreference = userPreferencesModel.isLocationPreference();
                                    ConfigurationSetting.BookingPreference = userPreferencesModel.isBookingPreference();
                                    ConfigurationSetting.RoutePlannerPreference = userPreferencesModel.isRoutePlannerPreference();
                                } else {
                                    if (response.b() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());

                                    }
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    public void NoVehicleAdded() {
        TextView add_vehicle;
        ImageView dialog_close;
        TextView dialog_msg;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.no_vehicle_dialog, null);
        // The dialog is not cancelable, so only the close icon or the add button dismisses it.
        builder.setCancelable(false);
        builder.setView(dialogView);
        dialog_close = dialogView.findViewById(R.id.dialog_close);
        dialog_msg = dialogView.findViewById(R.id.dialog_msg);
        add_vehicle = dialogView.findViewById(R.id.add_vehicle);


        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        add_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quick-charge dialog is shown before this one is dismissed and receives the
                // current vehicleModels.
                AddVehicleForQuickChargeDialog cc = new AddVehicleForQuickChargeDialog(MapsActivity.this, vehicleModels);
                cc.setCancelable(false);
                cc.show();
                alertDialog.dismiss();
            }
        });
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before super, so this activity's resources
        // resolve in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));

        Log.d(MapsActivity.class.getSimpleName(), "attachBaseContext");
    }

    public void expandCollapse(final View view) {
        final DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        Log.e("", "pxToDp.. " + AppUtils.pxToDp(130, this));
        if (expand) {
            expand = false;
            // The collapsed height comes from screen width. On a 1080 x 2340 px display,
            // collapsing targets 360 x 98 px and expanding targets 360 x 334 px.
            height = width / 11;
        } else {
            expand = true;
            height = height / 7;
        }
        width = width / 3;
        u0.a_2.a((float) 0.97, (float) .5, (float) .195, (float) .5);
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.UNSPECIFIED));
        Animation anim = new Animation() {

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (expand) {
                    Log.e("interpolatedTime", "expand true.. " + interpolatedTime);
                    if (interpolatedTime != 1) {
                        // While expanding, the size is untouched for the first half of the
                        // animation. It then jumps to about half the target and grows to full size
                        // by the end.
                        if (interpolatedTime > .5) {
                            view.getLayoutParams().height = (int) (height * interpolatedTime);
                            view.getLayoutParams().width = (int) (width * interpolatedTime);
                        }
                    } else {
                        // The final frame sets the exact target size and restores the label.
                        view.getLayoutParams().height = height;
                        view.getLayoutParams().width = width;
                        sort_by_txt.setText(getResources().getString(R.string.sort_by));
                    }
                } else {
                    if (interpolatedTime != 1) {
                        // While collapsing, the size changes only in the first 5% of the
                        // animation, to 95–100% of the collapsed target. Later frames return early
                        // without requesting layout, so the view holds that size until the final
                        // frame.
                        if (interpolatedTime < .05) {
                            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                            view.getLayoutParams().width = width - (int) (width * interpolatedTime);
                        } else {
                            return;
                        }
                    } else {
                        view.getLayoutParams().height = height;
                        view.getLayoutParams().width = width;
                        if (selectedSortBy != "") {
                            sort_by_txt.setText(selectedSortBy);
                        } else {
                            sort_by_txt.setText(getResources().getString(R.string.sort_by));
                        }
                    }
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Bounds are reported as unchanged because the size changes go through layout
                // params and requestLayout.
                return false;
            }
        };

        anim.setDuration(500);
        view.startAnimation(anim);
    }


    public void filterByFrequientlyVisisted() {
        String theme = PrefrenencesManager.getInstance(this).getThemeColor();
        // Switching on a String throws NullPointerException if getThemeColor returns null.
        // "Prozeal" and "Blue" share the blue drawable, and every other theme gets the green one.
        switch (theme) {
            case "Prozeal":
            case "Blue":
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                break;
            default:
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                break;
        }
        sortByLocation.setTextColor(getResources().getColor(R.color.white));
        String radius;
        // listFrequintlyVisited is unboxed, so it must be non-null. The radius string is "4000"
        // here. Otherwise it is a double's text, such as "10.0" for guests, and that text is what
        // the empty-list message shows.
        if (listFrequintlyVisited) {
            radius = "4000";
        } else {
            radius = String.valueOf(PrefrenencesManager.getInstance(this).isLoggedIn()
                    ? ConfigurationSetting.MapDefaultRadius : 10.0);
        }
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);
        final CommonFilterModel filter = new CommonFilterModel();
        filter.setStatusID(1);
        filter.setActionID(13);
        filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        filter.setCategoryId(4);
        // getCurrentLocation is not created in this method, so it must already be non-null.
        // ChargingStationSortByAveragePrice creates it on its first run.
        filter.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        filter.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        filter.setCreatedBy(PrefrenencesManager.getInstance(this).isLoggedIn() ? Long.parseLong(PrefrenencesManager.getInstance(this).getEmpID()) : 0);
        filter.setFilterKey("");
        filter.setRadius(radius);
        final String radiusKey = radius;
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public b0_2<List<ChargingStationInfoModel>> doInBackground() {
                return EVSPSingleton.getRestApi().getAppChargingStationSortByFrequentlyVisited(filter).execute();
            }

            @Override
            public void onSuccess(b0_2<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                    try {
                        if (response.b() == Constants.RESULT_OK) {
                            List<ChargingStationInfoModel> list = response.a();

                            listLoader.setVisibility(View.GONE);
                            for (int i = 0; list.size() > i; i++) {
                                try {
                                    // Distance is recomputed on the device from the GPS tracker's
                                    // location, not from getCurrentLocation. The per-item try
                                    // means a station with unparsable coordinates keeps whatever
                                    // distance it had, and the loop carries on.
                                    double distance = (distance(EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), Double.parseDouble(list.get(i).getChargingStationLatitude()), Double.parseDouble(list.get(i).getChargingStationLongitude())));
                                    list.get(i).setDistance(String.valueOf(distance));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (list.get(i).getStationTypeId() == ChargingStationType.Public) {
                                    isPublic = true;
                                } else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {
                                    isCaptive = true;
                                } else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {
                                    isCommunity = true;
                                }
                            }
                            // Here the list and checkboxes are updated before the adapter refresh,
                            // and the distances are already written into the items.
                            allStationList = list;
                            setFilterCheckBox();
                            if (sortedChargingStationAdapter != null) {
                                sortedChargingStationAdapter.postRefresh(list);
                                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            } else {
                                initViews(list);
                            }
                            if (list.size() <= 0) {
                                if (radiusKey.equalsIgnoreCase("4000")) {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noCSAvailable));
                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.no_charging_station) + " " + radiusKey + "kM " + getResources().getString(R.string.no_charging_in_radus));
                                }
                            }

                        } else {
                            // Only Unauthorized shows the response code and text. Other codes get
                            // the generic message, unlike the price sort, which shows the code in
                            // both cases.
                            if (response.b() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }


}
