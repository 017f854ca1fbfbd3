package com.calrano.evsp;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.UpgradeToNormalUser;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.FilterDataModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import maps.MapMarker;

@Keep
public class MapMyIndiaActivity extends AppCompatActivity implements MapMarker.MarkerClickListener, View.OnClickListener, UpdateMapFromFilterDialog {

    private DrawerLayout drawer;

    private BottomSheetBehavior mBottomSheetBehavior1;
    private boolean fromOtherActivity = false;
    boolean doubleBackToExitPressedOnce = false;
    FilterDataModel filterModel = new FilterDataModel();

    int listCount = 0;

    Button login, logout, switchRole, switchToNormal;
    Button sortByPrice;
    TextView morefilter, sortByLocation, sortByRating, sort_by_favourites;
    ImageButton clearFilter, refresh, stationCode;
    ImageView notification_icon;
    LinearLayout listView, showAllStations;

    /**
     * These flags are boxed, so they must be assigned before onClick or onActivityResult unboxes
     * them; a null value throws NullPointerException. Each sort button sets exactly one of them
     * true, and allStationButton uses that one to choose what to reload.
     */
    Boolean listDistance, listRating, listAvailable, listPrice, listOfFavouraties;
    ProgressDialog progressDialog;
    private HashSet<String> vehicleList, chargingStationType;

    UserPreferencesModel userPreferencesModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code FIRST_POINT_REQUEST_CODE is handled. The branch repeats the
        // sortByLocation click and is skipped when the availability sort is already active.
        if (requestCode == FIRST_POINT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && !listAvailable) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                sortCSByAvailibility();
                // The four named themes highlight the active sort in blue, and every other theme
                // name highlights it in green. The theme name must not be null, because a switch
                // on a null String throws.
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button));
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
                listDistance = false;
                listRating = false;
                listPrice = false;
                listOfFavouraties = false;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                // Weight 9 leaves room for the showAllStations row that becomes visible below.
                // allStationButton hides that row again and sets the weight back to 10.
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        drawer.closeDrawers();
        // A second back press within 3000 ms closes every activity of this task affinity. The
        // bottom sheet and drawers are collapsed on every press, including the one that exits.
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.clickBackAgainExit));

        // Clears the flag after 3000 ms, so a later single press only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 3000);
    }

    int clickOnShowAllStation = 0;


    /* advance filter */
    ImageButton more_filterOption;
    Button allStationButton;

    @Override
    public void onClick(View view) {
        // The checks compare the view by reference and are not chained, so each branch runs only
        // for its own view.
        if (view == logout) {
            logout1();
        }

        if (view == switchToNormal) {
            Dialog dialog = new UpgradeToNormalUser(this);
            dialog.setCancelable(false);
            dialog.show();
        }
        if (view == login) {
            if (AppUtils.isNetworkAvailable(this)) {
                EVSPSingleton.getInstance().navigateTo(this, LoginActivity.class);
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }
        }
        if (view == morefilter) {
            if (AppUtils.isNetworkAvailable(this)) {
                // Started without a result code, so this screen gets nothing back from
                // FilterActivity through onActivityResult.
                Intent intent = new Intent(this, FilterActivity.class);
                intent.putExtra("filterData", filterModel);
                intent.putExtra("vehicleList", vehicleList);
                intent.putExtra("chargingStation", chargingStationType);
                startActivity(intent);
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }

        }
        if (view == sortByRating) {
            // Re-tapping the sort that is already active does nothing. This guard keeps the list
            // from being cleared and rebuilt for no change.
            if (!listRating) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                sortChargingStations(37);
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByRating.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByRating.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                        break;
                }
                sortByRating.setTextColor(getResources().getColor(R.color.white));

                sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByLocation.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sort_by_favourites.setTextColor(getResources().getColor(R.color.black));
                // Every sort button sets listCount back to 1 when it switches mode.
                listCount = 1;
                listAvailable = false;
                listDistance = false;
                listRating = true;
                listPrice = false;
                listOfFavouraties = false;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }
        if (view == sortByLocation) {

            if (!listAvailable) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                sortCSByAvailibility();
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByLocation.setBackground(getResources().getDrawable(R.drawable.round_green_button));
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
                listDistance = false;
                listRating = false;
                listPrice = false;
                listOfFavouraties = false;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }
        if (view == sort_by_favourites) {

            if (!listOfFavouraties) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sort_by_favourites.setBackground(getResources().getDrawable(R.drawable.round_green_button));
                        break;
                }
                sort_by_favourites.setTextColor(getResources().getColor(R.color.white));
                sortByRating.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByRating.setTextColor(getResources().getColor(R.color.black));
                sortByPrice.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByPrice.setTextColor(getResources().getColor(R.color.black));
                sortByLocation.setBackground(getResources().getDrawable(R.drawable.btn_greybg_solid));
                sortByLocation.setTextColor(getResources().getColor(R.color.black));
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                // Unlike the other sort buttons, the favourites list is loaded after the layout
                // change, and the mode flags are set after that.
                filterbyother();
                listCount = 1;
                listAvailable = false;
                listDistance = false;
                listRating = false;
                listPrice = false;
                listOfFavouraties = true;
                fromOtherActivity = false;
            }
        }
        if (view == notification_icon) {
            Intent i = new Intent(this, NotificationActivity.class);
            // The literal request code 1 equals FIRST_POINT_REQUEST_CODE, so a RESULT_OK from this
            // screen runs the availability sort branch in onActivityResult.
            startActivityForResult(i, 1);

        }
        // Reruns the sort of the active mode, then hides showAllStations and gives the list the
        // full weight of 10. If no mode flag is true, it returns before the layout is touched.
        if (view == allStationButton) {
            if (listDistance) {
                loadCSList();
            } else if (listAvailable) {
                sortCSByAvailibility();
            } else if (listRating) {
                sortChargingStations(37);
            } else if (listPrice) {
                ChargingStationSortByAveragePrice();
            } else if (listOfFavouraties) {
                filterbyother();
            } else {
                // With no active mode there is nothing to reload, so the layout stays as it is.
                return;
            }

            showAllStations.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
            param.weight = 10;
            listView.setLayoutParams(param);
            // In the code here this is only ever set to 1.
            clickOnShowAllStation = 1;
        }

        if (view == sortByPrice) {
            if (!listPrice) {
                initViews(new ArrayList<>());
                clearFilterCheckBox();
                ChargingStationSortByAveragePrice();
                switch (PrefrenencesManager.getInstance(this).getThemeColor()) {
                    case "Mobilane":
                    case "Blue":
                    case "Black":
                    case "Prozeal":
                        sortByPrice.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blue));
                        break;
                    default:
                        sortByPrice.setBackground(getResources().getDrawable(R.drawable.round_green_button));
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
                listAvailable = false;
                listDistance = false;
                listRating = false;
                listOfFavouraties = false;
                listPrice = true;
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();
                param.weight = 9;
                listView.setLayoutParams(param);
                showAllStations.setVisibility(View.VISIBLE);
                fromOtherActivity = false;
            }
        }

        if (view == clearFilter) {
            clearFilters();
        }
        if (view == more_filterOption) {
            // Disables the button for 500 ms so repeated taps do not open several filter dialogs.
            // It is enabled again after showMoreFilters returns.
            more_filterOption.setClickable(false);
            more_filterOption.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
                        showMoreFilters(userPreferencesModel);
                    } else {
                        // Logged-out users get a fresh, empty preferences model. This local
                        // variable shadows the field of the same name.
                        UserPreferencesModel userPreferencesModel = new UserPreferencesModel();
                        showMoreFilters(userPreferencesModel);
                    }
                    more_filterOption.setClickable(true);
                }
            }, 500);
        }
        if (view == stationCode) {
            showColorCode();
        }

        if (view == switchRole) {
            switchRole();
        }

        if (view == refresh) {
            // When fromOtherActivity is set, refresh only asks for confirmation. Otherwise it
            // reloads at once.
            if (fromOtherActivity) {
                refreshConfirm();
            } else {
                fromOtherActivity = false;
                counter=0;
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.loading);
                progressDialog.setMessage(getResources().getString(R.string.wait_loading));
                // The dialog cannot be dismissed by the user, so only the loading code can close
                // it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                clearOverlays();
                getChargingStation(40);
                // filterModel is replaced and the IDs are cleared only after
                // getChargingStation(40) has been called.
                filterModel = new FilterDataModel();
                mChargingStationIDs.clear();
            }
        }
    }

    private int FIRST_POINT_REQUEST_CODE = 1;
    List<Integer> mChargingStationIDs = new ArrayList<>();
    int counter = 0;

}
