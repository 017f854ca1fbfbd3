/*
 * Lets the user pick vehicle and charging-station filters on the map and reloads the map's
 * stations each time a box changes. The constructor inflates the layout and restores the boxes
 * from the two code sets the caller passes in. Only after that does it attach the listeners. Each
 * listener then edits those same sets and the third-party mode, and calls filterOptions.
 * filterOptions builds a CommonFilterModel, runs the station request through BackgroundWorker and
 * hands the result to the host context through UpdateMapFromFilterDialog. The two buttons close
 * the dialog, and one of them first opens FilterActivity with the current selection.
 */
package com.calrano.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import retrofit2.Response;

import com.calrano.GlobalConstants.ChargingStationAndVehicleType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.FilterActivity;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as its own click listener for the two buttons. Filter changes do not wait for a button:
 * each checkbox change sends its own request.
 */
@Keep
public class MoreFilterOptionsDialog extends AlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener {


    Context context;
    private ImageView closeButton;
    FilterDataModel filterModel;
    private Button morefilter;
    private CheckBox allVehicles;
    private CheckBox twoWheeler;
    private CheckBox threeWheeler;
    private CheckBox lmv;
    private CheckBox hmv;
    private CheckBox allStations;
    private CheckBox closedCS;
    private CheckBox communityCS;
    private CheckBox otherNetworks;
    private CheckBox OraganizationCode;
    private CheckBox thirdPartyStation;
    LinearLayout stationTypeLL;
    TextView stationTypeTT;

    private Set<Integer> checkBoxes = new HashSet<>();
    private HashSet<String> vehicleList = new HashSet<>();
    private HashSet<String> chargingStationType = new HashSet<>();
    /**
     * Holds the constructor's context cast to this interface, so the caller must be a context that
     * implements it or construction fails with a ClassCastException.
     */
    private UpdateMapFromFilterDialog updateMapFromFilterDialog;
    List<Integer> showThirdParty=new ArrayList<>();


    /**
     * vehicleList and chargingStationType are stored as given, not copied, so the caller's sets
     * are the ones the listeners change and the ones sent to updateMap. preferencesModel is read
     * only when the user is logged in.
     */
    public MoreFilterOptionsDialog(final Context context, FilterDataModel model, final HashSet<String> vehicleList, final HashSet<String> chargingStationType, UserPreferencesModel preferencesModel) {
        super(context);
        this.context = context;

        // Picks a theme from the stored theme name and applies it to the given context before the
        // layout is inflated. A name that matches no case leaves the theme as it was.
        switch (PrefrenencesManager.getInstance(context).getThemeColor()) {
            case "Black":
            case "Mobilane": {
                context.setTheme(R.style.Black);
                context.setTheme(R.style.blackTheme);
                break;
            }
            case "Blue": {
                context.setTheme(R.style.Blue);
                context.setTheme(R.style.custamTheme);
                break;
            }
            case "Green": {
                context.setTheme(R.style.Green);
                context.setTheme(R.style.AppTheme);
                break;
            }case "Prozeal": {
            context.setTheme(R.style.Blue);
            context.setTheme(R.style.prozealTheme);
            break;
        }
        }


        // The layout is inflated with a null parent and attached later through setView.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.more_filter_options, null);

        this.filterModel = model;
        updateMapFromFilterDialog = (UpdateMapFromFilterDialog) context;


        allVehicles = convertView.findViewById(R.id.allVehicles);
        twoWheeler = convertView.findViewById(R.id.twoWheeler);
        threeWheeler = convertView.findViewById(R.id.threeWheeler);
        lmv = convertView.findViewById(R.id.lmv);
        hmv = convertView.findViewById(R.id.hmv);

        allStations = convertView.findViewById(R.id.allStations);
        OraganizationCode = convertView.findViewById(R.id.OraganizationCode);
        thirdPartyStation = convertView.findViewById(R.id.thirdPartyStation);
        closedCS = convertView.findViewById(R.id.closedCS);
        otherNetworks = convertView.findViewById(R.id.otherNetworks);
        // Defaults to "all stations". setMore_filterOptionData unchecks it again when the passed
        // station set is non-empty.
        allStations.setChecked(true);


        morefilter = (Button) convertView.findViewById(R.id.morefilter);
        closeButton = convertView.findViewById(R.id.closeButton);
        stationTypeLL = convertView.findViewById(R.id.stationTypeLL);
        stationTypeTT = convertView.findViewById(R.id.stationTypeTT);


        morefilter.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The organisation checkbox is labelled with the stored organisation code instead of fixed
        // text.
        OraganizationCode.setText(PrefrenencesManager.getInstance(context).getOrganizationCode());
        // For the Black and Mobilane themes the close icon is swapped and the station-type section
        // is hidden.
        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Black") ||
                PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Mobilane")) {
            closeButton.setImageResource(2131231188);
            stationTypeLL.setVisibility(View.GONE);
            stationTypeLL.setVisibility(View.GONE);
        }


        this.vehicleList = vehicleList;
        this.chargingStationType = chargingStationType;
        if (PrefrenencesManager.getInstance(context).isLoggedIn()) {
            setPreferenceData(preferencesModel);
        } else {
            setPreferenceDataWithoutLogin();
        }
        // Runs before any listener is attached, so restoring the saved selection here sends no
        // network request.
        setMore_filterOptionData();


        // Checking "all" clears the set to the single code "0" and unchecks the specific types.
        // Android calls a box's listener only when its state actually changes, so each type that
        // was checked runs its own else branch, removing its code and sending a request, before
        // the filterOptions call below.
        allVehicles.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    vehicleList.clear();
                    vehicleList.add("0");
                    threeWheeler.setChecked(false);
                    lmv.setChecked(false);
                    hmv.setChecked(false);
                    twoWheeler.setChecked(false);

                    filterOptions();
                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                }
            }

        });
        // Each specific vehicle box follows the same pattern. Unchecking "all" first fires that
        // box's listener, which removes code "0", and the All code is then removed again here. The
        // new code is added, and one request is sent with the updated set.
        lmv.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.LMV));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.LMV);
                }
                // Runs on both check and uncheck, so every change to a specific type reloads the
                // map.
                filterOptions();
            }
        });
        hmv.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.HMV));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.HMV);
                }
                filterOptions();
            }
        });
        threeWheeler.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.ThreeW));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.ThreeW);
                }
                filterOptions();
            }
        });
        twoWheeler.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.TwoW));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.TwoW);
                }
                filterOptions();
            }
        });


        // The two unchecks below fire the organisation and third-party listeners when those boxes
        // were checked. Their else branches set ShowThirdParty to 1 or 2, so the reset to 0 must
        // come after them.
        allStations.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Clearing first leaves only the All code in the station set, dropping any
                // organisation or third-party codes.
                if (isChecked) {
                    chargingStationType.clear();
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.All);

                    OraganizationCode.setChecked(false);
                    thirdPartyStation.setChecked(false);
                    ShowThirdParty = 0;

                    filterOptions();
                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                }

            }
        });


        // ShowThirdParty follows the two station boxes: organisation alone gives 2, third-party
        // alone gives 1, and both together give 0. For example, checking organisation while
        // third-party is already on adds both codes and ends at 0.
        OraganizationCode.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    allStations.setChecked(false);
                    isOrganisationCheck = true;
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.Oraganisation);
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                    // Provisional value; it is replaced by 0 below when the third-party flag is
                    // also set.
                    ShowThirdParty = 2;

                    if (isThirdPartyStationCheck) {
                        addFilterOptionForCharginStation(ChargingStationAndVehicleType.ThirdPartyStation);
                        removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                        ShowThirdParty = 0;
                    }

                } else {
                    // On uncheck the code and flag are cleared and the mode is set to 1, whatever
                    // the state of the third-party box.
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.Oraganisation);
                    isOrganisationCheck = false;

                    ShowThirdParty = 1;


                }
                filterOptions();

            }
        });

        // Mirrors the organisation listener, with the values swapped: third-party alone gives 1,
        // both give 0, and unchecking sets 2.
        thirdPartyStation.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    allStations.setChecked(false);
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.ThirdPartyStation);
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                    isThirdPartyStationCheck = true;
                    ShowThirdParty = 1;

                    // The organisation code is added again so that both codes are in the set
                    // before the single request goes out.
                    if (isOrganisationCheck) {
                        addFilterOptionForCharginStation(ChargingStationAndVehicleType.Oraganisation);
                        removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                        ShowThirdParty = 0;
                    }

                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.ThirdPartyStation);
                    isThirdPartyStationCheck = false;

                    ShowThirdParty = 2;

                }
                filterOptions();

            }
        });




        setView(convertView);
        setTitle("");


    }
    /**
     * Field initializers run before the constructor body, so these hold 0 and false when
     * setMore_filterOptionData first reads them, although they are declared after the constructor.
     */
    Integer ShowThirdParty=0;
Boolean isOrganisationCheck=false,isThirdPartyStationCheck=false;

    /**
     * Station codes are kept as their decimal strings, the same form that setMore_filterOptionData
     * switches on. A HashSet ignores a code that is already present.
     */
    private void addFilterOptionForCharginStation(int chargerStationType) {
        try {
            chargingStationType.add(String.valueOf(chargerStationType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing a code that is not in the set leaves it unchanged.
     */
    private void removeFilterOptionForCharginStation(int chargerStationType) {
        try {
            chargingStationType.remove(String.valueOf(chargerStationType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the decimal string form of the vehicle code from the shared vehicle set.
     */
    private void removeFilterOptionForVehicle(int vehicleType) {
        try {
            vehicleList.remove(String.valueOf(vehicleType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the passed code sets back into checkbox states. "all" is unchecked first and
     * re-checked only if code "0" is in the set. Codes outside the listed cases are skipped.
     */
    private void setMore_filterOptionData() {

        try {
            // A null or empty vehicle set keeps the layout's default state for the vehicle boxes.
            if (vehicleList != null && vehicleList.size() > 0) {
                allVehicles.setChecked(false);

                for (String vehicleType : vehicleList) {


                    switch (vehicleType) {
                        case "1":
                            lmv.setChecked(true);
                            break;
                        case "2":
                            hmv.setChecked(true);
                            break;

                        case "0":
                            allVehicles.setChecked(true);
                            break;

                        case "3":
                            twoWheeler.setChecked(true);
                            break;

                        case "4":
                            threeWheeler.setChecked(true);
                            break;

                        default:

                            break;


                    }
                }
            }


            // Example: the set {"2"} checks only the organisation box, sets the organisation flag
            // and gives ShowThirdParty 2. The set {"1","2"} sets both flags, so the value stays at
            // its initial 0.
            if (chargingStationType != null && chargingStationType.size() > 0) {
                allStations.setChecked(false);


                for (String chargerStationType : chargingStationType) {
                    switch (chargerStationType) {
                        case "0":
                            allStations.setChecked(true);
                            break;

                        case "1":
                            isThirdPartyStationCheck=true;
                            thirdPartyStation.setChecked(true);
                            break;

                        case "2":
                            OraganizationCode.setChecked(true);
                            // Listeners are not attached yet, so setChecked here does not update
                            // the flags; they are set by hand. Codes "1" and "3" set the
                            // third-party flag. Codes "5" and "6" only check the box.
                            isOrganisationCheck =true;
                            break;

                        case "3":
                            isThirdPartyStationCheck=true;
                            thirdPartyStation.setChecked(true);
                            break;

                        case "5":
                            thirdPartyStation.setChecked(true);
                            break;

                        case "6":
                            thirdPartyStation.setChecked(true);
                            break;

                        default:

                            break;
                    }
                }
                // When code "0" re-checked "all", the mode stays at its default of 0.
                if (!allStations.isChecked()) {
                    if (isOrganisationCheck && !isThirdPartyStationCheck) {
                        ShowThirdParty = 2;
                    } else if (isThirdPartyStationCheck && !isOrganisationCheck) {
                        ShowThirdParty = 1;
                    }
                }
            }



        } catch (Exception ex) {
            ex.printStackTrace();

        }


    }

    private void setPreferenceData(UserPreferencesModel preferencesModel) {
        if (preferencesModel.isClosedNetworkStationVisibility()) {
        }
    }

    private void setPreferenceDataWithoutLogin() {

    }

    /**
     * Rebuilt on every filterOptions call from the current vehicle set.
     */
    private String vehiclesFilter="";
    private String chargingStationFilter ="";
    /**
     * Sends one station request for the current selection. Every field of the request is rebuilt
     * each time, so the latest call reflects only the sets and mode as they are at that moment.
     */
    private void filterOptions() {

        CommonFilterModel commonFilterModel = new CommonFilterModel();

        // The stored employee id, role id and organisation id must be numeric strings, or parsing
        // throws before any request is made.
        if (PrefrenencesManager.getInstance(context).isLoggedIn()) {
            commonFilterModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(context).getEmpID()));
            commonFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()));
        } else {
            commonFilterModel.setCreatedBy(0L);
            commonFilterModel.setMasterRoleID(Integer.parseInt(String.valueOf(0)));
        }


        // Without a location fix the user sees a toast, but the request is still sent, with no
        // coordinates set.
        if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
            commonFilterModel.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
            commonFilterModel.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
            commonFilterModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
            commonFilterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
        } else {
            EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.NoLocation));
        }

        // Action, category and radius are fixed values sent with every request.
        commonFilterModel.setActionID(6);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(context).getOrganizationId()));
        commonFilterModel.setFilterKey("");
        commonFilterModel.setCategoryId(4);
        if (PrefrenencesManager.getInstance(context).isLoggedIn()) {
            String organizationCode = ConfigurationSetting.OrganizationCode;
        }
        commonFilterModel.setRadius("2500");
        // Joins the vehicle codes with commas and leaves out "0". For example, {"1","3"} becomes
        // "1,3," and then "1,3" after the trailing comma is cut. The order follows HashSet
        // iteration. A set holding only "0" gives an empty string, and the guard below skips the
        // cut.
        StringBuilder stringBuilder = new StringBuilder();

        for (String vehicleStr : vehicleList) {
            if (!vehicleStr.equalsIgnoreCase("0")) {
                stringBuilder.append(vehicleStr);
                stringBuilder.append( ",");
            }
        }


        vehiclesFilter = stringBuilder.toString();

        if (!vehiclesFilter.isEmpty()) {
            vehiclesFilter = vehiclesFilter.substring(0, (vehiclesFilter.length() - 1));
        }


        StringBuilder stringBuilder1 = new StringBuilder();

        for (String vehicleStr : chargingStationType) {
            if (!vehicleStr.equalsIgnoreCase("0")) {
                stringBuilder1.append(vehicleStr);
                stringBuilder1.append( ",");
            }
        }


        chargingStationFilter = stringBuilder1.toString();

        if (!chargingStationFilter.isEmpty()) {
            chargingStationFilter = chargingStationFilter.substring(0, (chargingStationFilter.length() - 1));
        }


        commonFilterModel.setVehicleTypesList(vehiclesFilter);
        // Sends the mode worked out by the station listeners: 0, 1 or 2.
        commonFilterModel.setShowThirdParty(ShowThirdParty);


            // The blocking execute() call sits in doInBackground. Its Response is handled in
            // onSuccess, and a thrown exception goes to onError.
            BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                @Override
                public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                    return EVSPSingleton.getRestApi().getMapFilterChargingStation(commonFilterModel).execute();
                }

                @Override
                public void onSuccess(final Response<List<ChargingStationInfoModel>> result) {

                    if (result != null) {
                        try {
                            // Only this status updates the map. The other statuses only show the
                            // code and message.
                            if ((result.code() == Constants.RESULT_OK)) {
                                List<ChargingStationInfoModel> model = (List<ChargingStationInfoModel>) result.body();
                                // A non-empty list redraws the map. An empty one clears it and
                                // tells the user no charger matched. Both calls receive the live
                                // vehicle and station sets. A null body would throw here and is
                                // only printed by the catch below.
                                if (!model.isEmpty()) {
                                    updateMapFromFilterDialog.updateMap(model, vehicleList, chargingStationType);
                                } else {
                                    updateMapFromFilterDialog.updateEmptyMap(model, vehicleList, chargingStationType);
                                    EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.filterchargernotavialable));
                                }
                                // Marks the filter as applied and replaces filterModel with a
                                // fresh object, which the "more filter" button then passes to
                                // FilterActivity.
                                ConfigurationSetting.isFilterApplied = true;
                                filterModel = new FilterDataModel();
                            } else if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());


                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // No response object at all produces a separate toast from an HTTP error.
                        EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.NullResponse));
                    }

                }

                @Override
                public void onError(Exception e) {
                    // Any exception from the request shows the same generic message.
                    EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
                }
            });

    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Neither button sends a request: any filter changes were already applied when the boxes
     * changed.
     */
    @Override
    public void onClick(View view) {
        // Opens FilterActivity with the current filter model and both code sets as extras, then
        // clears the map flag and closes the dialog.
        if (view == morefilter) {
            Intent i = new Intent(context, FilterActivity.class);
            i.putExtra("filterData", filterModel);
            i.putExtra("vehicleList", vehicleList);
            i.putExtra("chargingStation", chargingStationType);
            context.startActivity(i);
            Constants.isMoreFilterOptionBtnClickOnMap = false;
            dismiss();
        }
        // Closing keeps whatever the last checkbox change already applied to the map, and clears
        // the same map flag.
        if (view == closeButton) {
            Constants.isMoreFilterOptionBtnClickOnMap = false;
            dismiss();
        }
    }
}
