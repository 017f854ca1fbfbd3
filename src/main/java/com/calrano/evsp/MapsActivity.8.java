package com.calrano.evsp;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.UpgradeToNormalUser;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.ui.charging_status.ChargingStatusActivity;
import com.calrano.ui.charging_status.RoamingChargingStatusActivity;
import com.calrano.ui.profile.wallet_module.WalletTopUpActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utility.Foreground;
import com.calrano.utils.GetCurrentLocation;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Keep
public class MapsActivity extends AppCompatActivity implements d7.e_2, View.OnClickListener,
        UpdateMapFromFilterDialog, Foreground.Listener, AdapterView.OnItemClickListener,
        ClusterManager.OnClusterItemClickListener<ChargingStationInfoModel> {

    ConstraintLayout session_view;
    LinearLayout listView;
    Button allStationButton, sortByPrice;
    Button switchRole, switchToNormal;
    TextView sortByRating, sortByLocation;
    LinearLayout showAllStations;
    AutoCompleteTextView autoCompleteTextView;

    LinearLayout fab_btn;
    LinearLayout frequiently_visted_ll;
    TextView fab_txt;
    TextView frequiently_visted_txt;
    LinearLayout login_ll;
    LinearLayout sort_by_ll;
    boolean expand = false;
    RadioButton sort_avilable_radio, sort_price_radio, sort_rating_radio;

    TextView sort_by_txt;
    ImageButton refresh;
    ImageButton clearFilter;
    LinearLayout sort_rating_ll;
    LinearLayout sort_price_ll;
    LinearLayout sort_avilable_ll;
    private Context  context;

    UserPreferencesModel userPreferencesModel;
    ProgressDialog progressDialog;

    String selectedSortBy;
    TextView sort_by_favourites;

    private boolean fromOtherActivity = false;
    boolean refreshLatLng = false;
    FilterDataModel filterModel = new FilterDataModel();
    ChargingStationInfoModel chargingStationInfoModel;

    List<Integer> mChargingStationIDs;
    private HashSet<String> vehicleList,chargingStationType;

    Boolean listFrequintlyVisited, isCloseGuideBtnClick, isLocSearchStation, listFavourite;

    Boolean  listDistance, listRating, listAvailable, listPrice;
    int listCount = 0;
    int counter = 0;
    LinearLayout show_wallet_balance_ll, logout_switch_role_ll;
    TextView show_wallet_balance;
    ImageButton stationCode, filter_icon, more_filterOption;
    ImageButton show_user_guide, scan_qr;

    List<WalletListModel> walletList;
    GetCurrentLocation getCurrentLocation;

    List<VehicleModel> vehicleModels;
    int clickOnShowAllStation = 0;
    ImageView notification_icon, notification_icon_map, clear_txt_btn;
    ChargerBookingDetailsModel currentChargerBookingDetailsModel;

    /**
     * One handler serves every clickable view on this screen. Each block compares v by reference
     * against a field. The blocks are separate ifs, so each is tested in turn. A field that is
     * still null never equals a non-null v, so its block simply does not run.
     */
    @Override
    public void onClick(View v) {


        if (v == notification_icon_map) {
            startActivityForResult(new Intent(this,
                    NotificationActivity.class), 1);
        }

        // walletList must hold at least one entry here, because get(0) throws on an empty list.
        // Only the first wallet is used for both the title and the extra.
        if (v == show_wallet_balance) {

            String value = "" ;

            // A corporate ID of 0 gives a title like "<organization> <wallet>". Any other ID gives
            // "Corporate <wallet>" with the corporate name in brackets on a second line.
            if (PrefrenencesManager.getInstance(this).getCorporateID() == 0){
                value = walletList.get(0).getOrganizationName() + " " + getResources().getString(R.string.wallet);
            } else {
                value =  "Corporate " + context.getResources().getString(R.string.wallet) +"\n(" + walletList.get(0).getCorporateName() +")";
            }


            String title = value;
            Intent intent = new Intent(context, WalletTopUpActivity.class);
            intent.putExtra(Constants.wallet, walletList.get(0));
            intent.putExtra("title", title);
            context.startActivity(intent);
            showWalletBalanceAnimate(show_wallet_balance_ll);
        }

        if (v == show_wallet_balance_ll) {
            showWalletBalanceAnimate(show_wallet_balance_ll);
        }

        if (v == logout_switch_role_ll) {
            logout1();
        }

        if (v == clear_txt_btn) {
            autoCompleteTextView.setText("");
            counter = 0;
            // The text and counter are always cleared. A reload happens only when a location
            // search had replaced the station list. The reload here uses a distance of 40, while
            // refresh uses 4000.
            if (isLocSearchStation) {
                isLocSearchStation = false;
                autoCompleteTextView.setText("");
                counter = 0;

                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.loading);
                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                // The dialog is not cancelable, so the user cannot dismiss it with back while
                // stations load. Each reload assigns a new dialog to the same field.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // IDs are cleared before the fetch so the new results do not mix with the previous
                // list.
                mChargingStationIDs.clear();

                int distance = 40;
                getChargingStation(distance);
                // filterModel is replaced only after getChargingStation has been called. Anything
                // that call reads from filterModel synchronously still sees the previous filter.
                filterModel = new FilterDataModel();
                fromOtherActivity = false;
            }
        }

        if (v == sort_rating_ll || v == sort_rating_radio) {
            sort_avilable_radio.setChecked(false);
            sort_price_radio.setChecked(false);
            sort_rating_radio.setChecked(true);
            // Only Blue, Mobilane and IOCL get their own background in this chain. Every other
            // theme, Prozeal included, gets the green one, while the fab_btn switch gives Prozeal
            // round_blue_button.
            if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_blue);
            } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_mobilane_bg);
            } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("IOCL")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_iocl);
            } else {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_green);
            }
            selectedSortBy = getResources().getString(R.string.rating);
            sort_by_txt.setText(getResources().getString(R.string.rating));
            expandCollapse(sort_by_ll);

            // Re-sorts only when the rating list is not already active. listRating is a Boolean
            // object, so it must be assigned before any click, because unboxing null throws.
            if (!listRating) {
                setBottomSheetLayout("rating");
                // Here the bottom sheet layout is set before sorting. In the price branch below,
                // the sort runs first and the layout is set after.
                sortChargingStations(37, false);
            }


            // A sort option is now chosen, so the favourites and frequently visited buttons return
            // to the unselected look.
            fab_btn.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
            frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
            fab_txt.setTextColor(getResources().getColor(R.color.black, null));
            frequiently_visted_txt.setTextColor(getResources().getColor(R.color.black, null));
        }

        if (v == sort_price_ll || v == sort_price_radio) {
            sort_avilable_radio.setChecked(false);
            sort_price_radio.setChecked(true);
            sort_rating_radio.setChecked(false);
            sort_by_txt.setText(getResources().getString(R.string.price));
            selectedSortBy = getResources().getString(R.string.price);
            expandCollapse(sort_by_ll);
            if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_blue);
            } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_mobilane_bg);
            } else if (PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor().equalsIgnoreCase("IOCL")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_iocl);
            } else {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_green);
            }

            if (!listPrice) {
                ChargingStationSortByAveragePrice();
                setBottomSheetLayout("price");
            }


            fab_btn.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
            frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
            fab_txt.setTextColor(getResources().getColor(R.color.black, null));
            frequiently_visted_txt.setTextColor(getResources().getColor(R.color.black, null));
        }

        if (v == sort_avilable_ll || v == sort_avilable_radio) {
            sort_avilable_radio.setChecked(true);
            sort_price_radio.setChecked(false);
            sort_rating_radio.setChecked(false);
            sort_by_txt.setText(getResources().getString(R.string.availability));
            selectedSortBy = getResources().getString(R.string.availability);
            expandCollapse(sort_by_ll);
            if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Blue")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_blue);
            } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_mobilane_bg);
            } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_iocl);
            } else {
                sort_by_ll.setBackgroundResource(R.drawable.round_sort_station_green);
            }

            if (!listAvailable) {
                setBottomSheetLayout("avilable");
                sortCSByAvailibility(false);
            }


            fab_btn.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
            frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.quick_charge_btn, null));
            fab_txt.setTextColor(getResources().getColor(R.color.black, null));
            frequiently_visted_txt.setTextColor(getResources().getColor(R.color.black, null));
        }

        // Favourites require login. Otherwise only a toast is shown and the sort and filter state
        // is left as it was.
        if (v == fab_btn) {
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                sort_by_txt.setText(getResources().getString(R.string.sort_by));
                sort_avilable_radio.setChecked(false);
                sort_price_radio.setChecked(false);
                sort_rating_radio.setChecked(false);
                selectedSortBy = "";
                // expandCollapse runs only when expand is true, so an open sort panel closes and a
                // closed one stays closed.
                if (expand) {
                    expandCollapse(sort_by_ll);
                }
                // The sort panel and the other quick button go back to the unselected background
                // before this button is highlighted.
                sort_by_ll.setBackgroundResource(R.drawable.quick_charge_btn);
                frequiently_visted_ll.setBackgroundResource(R.drawable.quick_charge_btn);
                String value = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                // This switch matches case-sensitively, unlike the equalsIgnoreCase checks in the
                // sort branches. A theme stored as "blue" falls into default here but matches
                // "Blue" there. getThemeColor must not return null, because a switch on a null
                // String throws.
                switch (value) {
                    case "Green":
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.round_sort_station_green, null));
                        break;
                    case "Blue":
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.round_sort_station_blue, null));
                        break;
                    case "Prozeal":
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.round_blue_button, null));
                        break;
                    case "IOCL":
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.round_sort_station_iocl, null));
                        break;
                    case "Mobilane":
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.round_sort_mobilane_bg, null));
                        break;
                    default:
                        fab_btn.setBackground(getResources().getDrawable(R.drawable.round_sort_station_green, null));
                        break;
                }

                fab_txt.setTextColor(getResources().getColor(R.color.black, null));
                filterbyother();
                setBottomSheetLayout("favourite");
            } else {
                Toast.makeText(this, getResources().getString(R.string.loginmsg), Toast.LENGTH_LONG).show();
            }
            Log.e("click ", "fab_btn");
        }

        // This mirrors the fab_btn block, with the highlight on frequently visited instead. It
        // also requires login.
        if (v == frequiently_visted_ll) {
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                sort_by_txt.setText(getResources().getString(R.string.sort_by));
                sort_avilable_radio.setChecked(false);
                sort_price_radio.setChecked(false);
                sort_rating_radio.setChecked(false);
                selectedSortBy = "";
                if (expand) {
                    expandCollapse(sort_by_ll);
                }
                sort_by_ll.setBackgroundResource(R.drawable.quick_charge_btn);
                fab_btn.setBackgroundResource(R.drawable.quick_charge_btn);
                String value = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                switch (value) {
                    case "Green":
                        frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.round_sort_station_green, null));
                        break;
                    case "Blue":
                        frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.round_sort_station_blue, null));
                        break;
                    case "Prozeal":
                        frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.round_blue_button, null));
                        break;
                    case "IOCL":
                        frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.round_sort_station_iocl, null));
                        break;
                    case "Mobilane":
                        frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.round_sort_mobilane_bg, null));
                        break;
                    default:
                        frequiently_visted_ll.setBackground(getResources().getDrawable(R.drawable.round_sort_station_green, null));
                        break;
                }

                fab_txt.setTextColor(getResources().getColor(R.color.black, null));
                frequiently_visted_txt.setTextColor(getResources().getColor(R.color.black, null));
                filterByFrequientlyVisisted();
                setBottomSheetLayout("frequientlyvisited");
            } else {
                Toast.makeText(this, getResources().getString(R.string.loginmsg), Toast.LENGTH_LONG).show();
            }
            Log.e("click ", "frequiently_visted_ll");
        }

        if (v == sort_by_ll) {
            expandCollapse(sort_by_ll);

            Log.e("click ", "sort_by_ll");
        }

        // The current filter, vehicle list and charger types are passed in, so the filter screen
        // opens with the existing selection. Constants.isnewDesign chooses which filter screen
        // opens.
        if (v == filter_icon) {
            if (AppUtils.isNetworkAvailable(this)) {
                if (Constants.isnewDesign) {
                    startActivity(new Intent(MapsActivity.this, NewFilterActivity.class).putExtra("filterData", filterModel).putExtra("vehicleList", vehicleList).putExtra("chargingStation", chargingStationType));
                } else {
                    startActivity(new Intent(MapsActivity.this, FilterActivity.class).putExtra("filterData", filterModel).putExtra("vehicleList", vehicleList).putExtra("chargingStation", chargingStationType));
                }
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }
        }

        if (v == switchToNormal) {
            Dialog dialog = new UpgradeToNormalUser(this);
            dialog.setCancelable(false);
            dialog.show();
        }

        if (v == login_ll) {
            if (AppUtils.isNetworkAvailable(this)) {
                // Authentication mode 1 selects LoginTwoActivity. Every other value opens
                // LoginActivity.
                if (PrefrenencesManager.getInstance(this).getAuthenticationMode() == 1) {
                    EVSPSingleton.getInstance().navigateTo(this, LoginTwoActivity.class);
                } else {
                    EVSPSingleton.getInstance().navigateTo(this, LoginActivity.class);
                }
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }
        }

        if (v == sortByRating) {
            // Without a location, the settings prompt is shown and this tap applies no sort.
            // refreshLatLng records that the prompt was shown.
            if (!getCurrentLocation.isLocationAvailable()) {
                getCurrentLocation.showLocationSettingsDialog(this);
                refreshLatLng = true;
            } else {
                // Runs only when rating is not already the active list. initViews gets an empty
                // list first, so the old entries are cleared before the sorted ones arrive.
                if (!listRating) {
                    initViews(new ArrayList());
                    clearFilterCheckBox();
                    sortChargingStations(37, false);
                    String value = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                    switch (value) {
                        case "Green":
                        // Green and any unlisted theme share the green button. Prozeal and Blue
                        // share the blue one.
                        default:

                            sortByRating.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                            break;
                        case "Prozeal":
                        case "Blue":
                            sortByRating.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                            break;
                    }
                    sortByRating.setTextColor(getResources().getColor(R.color.white, null));
                    sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
                    sortByLocation.setTextColor(getResources().getColor(R.color.black, null));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
                    sortByPrice.setTextColor(getResources().getColor(R.color.black, null));
                    sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid, null));
                    sort_by_favourites.setTextColor(getResources().getColor(R.color.black, null));
                    listCount = 1;
                    // Exactly one list flag is left true. The show-all button reads these flags to
                    // decide which list to reload.
                    listDistance = listAvailable = listPrice = listFavourite = listFrequintlyVisited = false;
                    listRating = true;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();

                    // Weight 9 leaves room for the show-all row made visible below. Show-all
                    // raises the weight to 10 once that row is hidden.
                    params.weight = 9.0f;
                    listView.setLayoutParams(params);
                    showAllStations.setVisibility(View.VISIBLE);
                    // A filter brought in from another screen is dropped when the user picks a
                    // built-in sort.
                    if (fromOtherActivity) {
                        clearFilters();
                    }
                    fromOtherActivity = false;
                }
            }
        }
        if (v == sortByLocation) {// Sort CS BY availability
            if (!getCurrentLocation.isLocationAvailable()) {
                getCurrentLocation.showLocationSettingsDialog(this);
                refreshLatLng = true;
            } else {
                if (!listAvailable) {
                    initViews(new ArrayList());
                    clearFilterCheckBox();
                    sortCSByAvailibility(false);
                    String value = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                    switch (value) {
                        case "Green":
                        default:
                            sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                            break;
                        case "Prozeal":
                        case "Blue":
                            sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                            break;
                    }
                    sortByLocation.setTextColor(getResources().getColor(R.color.white));
                    sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByRating.setTextColor(getResources().getColor(R.color.black));
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                    listCount = 1;
                    listAvailable = true;
                    listDistance = listRating = listPrice = listFavourite = listFrequintlyVisited = false;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();

                    params.weight = 9.0f;
                    listView.setLayoutParams(params);
                    showAllStations.setVisibility(View.VISIBLE);
                    if (fromOtherActivity) {
                        clearFilters();
                    }
                    fromOtherActivity = false;
                }
            }
        }

        if (v == notification_icon) {
            startActivityForResult(new Intent(this,
                    NotificationActivity.class), 1);
        }
        if (v == session_view) {
            Intent intent;
            // currentChargerBookingDetailsModel must be set before the session view can be tapped.
            // Protocol type 2 opens the roaming status screen and passes screenName 2.
            if (currentChargerBookingDetailsModel
                    .getChargingStationProtocolType() == 2) {
                intent = new Intent(this, RoamingChargingStatusActivity.class);
                intent.putExtra("bookingId", currentChargerBookingDetailsModel.getChargingStationBookingId());
                intent.putExtra("thirdPartyStationBookingDetailModel", currentChargerBookingDetailsModel);
                intent.putExtra("screenName", 2);
            } else {
                intent = new Intent(this, ChargingStatusActivity.class);
                intent.putExtra("fromOtherActivity", 1);
                intent.putExtra("bookingdetails", currentChargerBookingDetailsModel);
                // This static value is set before the status screen starts, so that screen can
                // read it when it opens.
                Constants.ScreenTypeForChargingLog = 2;
            }
            this.startActivity(intent);
        }
        // The first true flag decides which list reloads. Only the distance, availability and
        // rating modes have a loader that takes the show-all argument.
        if (v == allStationButton) {// on click of show all stations
            // stays false when no sort or filter is active, so nothing changes
            boolean listShown = true;
            if (listDistance) {
                loadCSList();
            } else if (listAvailable) {
                sortCSByAvailibility(true);
            } else if (listRating) {
                sortChargingStations(37, true);
            } else if (listPrice) {
                ChargingStationSortByAveragePrice();
            } else if (listFavourite) {
                filterbyother();
            } else if (listFrequintlyVisited) {
                filterByFrequientlyVisisted();
            } else {
                listShown = false;
            }
            if (listShown) {
                showAllStations.setVisibility(View.GONE);
                // Records that show-all was used and hides its row, so the list can take the full
                // weight of 10.
                clickOnShowAllStation = 1;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                params.weight = 10.0f;
                listView.setLayoutParams(params);
            }
        }
        if (v == sortByPrice) {
            if (!getCurrentLocation.isLocationAvailable()) {
                getCurrentLocation.showLocationSettingsDialog(this);
                refreshLatLng = true;
            } else {
                if (!listPrice) {
                    initViews(new ArrayList());
                    clearFilterCheckBox();
                    ChargingStationSortByAveragePrice();
                    String value = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                    switch (value) {
                        case "Green":
                        default:
                            sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                            break;
                        case "Prozeal":
                        case "Blue":
                            sortByPrice.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                            break;
                    }
                    sortByPrice.setTextColor(getResources().getColor(R.color.white));

                    sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByLocation.setTextColor(getResources().getColor(R.color.black));

                    sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByRating.setTextColor(getResources().getColor(R.color.black));
                    sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sort_by_favourites.setTextColor(getResources().getColor(R.color.black));

                    listCount = 1;
                    listDistance = listRating = listAvailable = listFavourite = listFrequintlyVisited = false;
                    listPrice = true;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    params.weight = 9.0f;
                    listView.setLayoutParams(params);
                    showAllStations.setVisibility(View.VISIBLE);
                    if (fromOtherActivity) {
                        clearFilters();
                    }
                    fromOtherActivity = false;
                }
            }
        }
        if (v == sort_by_favourites) {
            if (!getCurrentLocation.isLocationAvailable()) {
                getCurrentLocation.showLocationSettingsDialog(this);
                refreshLatLng = true;
            } else {
                if (!listFavourite) {
                    initViews(new ArrayList());
                    clearFilterCheckBox();
                    filterbyother();
                    String value = PrefrenencesManager.getInstance(MapsActivity.this).getThemeColor();
                    switch (value) {
                        case "Green":
                        default:
                            sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                            break;
                        case "Prozeal":
                        case "Blue":
                            sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                            break;
                    }
                    sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sort_by_favourites.setTextColor(getResources().getColor(R.color.white));

                    sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByLocation.setTextColor(getResources().getColor(R.color.black));
                    sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                    sortByRating.setTextColor(getResources().getColor(R.color.black));

                    sortByPrice.setTextColor(getResources().getColor(R.color.black));
                    listCount = 1;
                    listAvailable = listDistance = listRating = listPrice = listFrequintlyVisited = false;
                    listFavourite = true;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    params.weight = 9.0f;
                    listView.setLayoutParams(params);
                    showAllStations.setVisibility(View.VISIBLE);
                    if (fromOtherActivity) {
                        clearFilters();
                    }
                    fromOtherActivity = false;
                }
            }
        }

        if (v == clearFilter) {
            clearFilters();
        }

        if (v == stationCode) {
            showColorCode();
        }

        // The static flag is set before the dialog opens, so further taps are ignored until it is
        // reset elsewhere. A logged-out user gets an empty preferences model instead of the stored
        // one.
        if (v == more_filterOption && !Constants.isMoreFilterOptionBtnClickOnMap) {
            Constants.isMoreFilterOptionBtnClickOnMap = true;
            showMoreFilters(PrefrenencesManager.getInstance(this).isLoggedIn() ? userPreferencesModel : new UserPreferencesModel());
        }

        if (v == switchRole) {
            switchRole();
        }

        if (v == show_user_guide) {
            // The guide button stays hidden while the guide dialog is open.
            show_user_guide.setVisibility(View.GONE);
            isCloseGuideBtnClick = false;
            showUserGuidDialog();
        }

        if (v == scan_qr) {
            // With a failed-payment page setting of 1 or 2, the last transaction is checked
            // instead of opening the scanner. Otherwise scanning needs at least one vehicle, and
            // vehicleModels must not be null.
            if (ConfigurationSetting.PaymentPageincaseofFailedPayment == 2 || ConfigurationSetting.PaymentPageincaseofFailedPayment == 1) {
                lastTransactionDetailsByUserId();
            } else {
                if (vehicleModels.size() > 0) {
                    EVSPSingleton.getInstance().navigateTo(this, BarcodeActivity.class);
                } else {
                    NoVehicleAdded();
                }
            }
        }

        if (v == refresh) {
            // A filter from another screen requires confirmation before refreshing. Without one,
            // the search, the IDs and the filter are reset at once, and upcoming bookings are
            // reloaded after the fetch starts.
            if (fromOtherActivity) {
                refreshConfirm("refresh");
            } else {
                isLocSearchStation = false;
                autoCompleteTextView.setText("");
                counter = 0;

                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.loading);
                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                progressDialog.setCancelable(false);
                progressDialog.show();
                mChargingStationIDs.clear();

                int distance = 4000;
                getChargingStation(distance);
                filterModel = new FilterDataModel();
                fromOtherActivity = false;
                upcomingBooking();
            }
        }
    }

    /**
     * Always returns true, which tells ClusterManager the tap was consumed. Any exception is
     * caught and printed, so the tap is still consumed but nothing opens. This includes a null
     * chargingStationInfoModel field or a null party ID on the item.
     */
    @Override
    public boolean onClusterItemClick(ChargingStationInfoModel item) {
        try {
            if (PrefrenencesManager.getInstance(this).getOpenInfoOnSingleClick()) {
                Intent intent;
                // The protocol type here is read from the chargingStationInfoModel field, not from
                // the tapped item. The intent extra and the party ID come from item.
                if (chargingStationInfoModel.getChargingStationProtocolType() == 2) {
                    intent = new Intent(this, ThirdPartyStationOverViewActivity.class);
                } else {
                    if (Constants.isnewDesign) {
                        intent = new Intent(this, ChargingStationInfoNewActivity.class);
                    } else {
                        // A non-empty party ID selects the OCPI info screen. This check only runs
                        // on the old design and for protocol types other than 2.
                        if (item.getPartyId().length() > 0) {
                            intent = new Intent(this, ChargingStationInfoOCPI.class);
                        } else {
                            intent = new Intent(this, ChargingStationInfo.class);
                        }
                    }
                }
                intent.putExtra("stationInfo", item);
                startActivity(intent);
            } else {
                // With single-click info turned off, the station is fetched by its ID rather than
                // opening a screen directly.
                getStationInfoById(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
