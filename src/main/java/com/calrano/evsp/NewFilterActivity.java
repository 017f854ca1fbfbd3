/*
 * Drives a charging-station filter screen with two tabs: a by-name search, and a filter built from
 * location, radius, rating, favourite, auto-start, connector, vehicle and station-category
 * choices. Both searches send a CommonFilterModel to getMapFilterChargingStation through
 * BackgroundWorker. On an OK, non-empty list they open MapsActivity with the stations and a
 * FilterDataModel. onCreate wires the views and restores that model and the two code sets from the
 * intent before it attaches checkbox and location listeners. It then loads connector types into
 * two recyclers, whose checks come back through clickCheck. The latitude and longitude strings
 * come from whichever location path ran last and are read at submit time.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ChargingStationAndVehicleType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.FastChargerConnectorAdapter;
import com.calrano.adapter.SearchStationByNameAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompletePlacesModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.SearchByNameModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.AutoCompletePlacesAdapter;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.weldazo.services.api.autosuggest.model.ELocation;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Tasks;

public class NewFilterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener
        , SeekBar.OnSeekBarChangeListener, FastChargerConnectorAdapter.OnClickConnectorCheck {
    /**
     * Spinner labels, matched by index with radiusValues. filterbyother reads radiusValues at the
     * spinner position, and onCreate looks labels up as circleRadius + " km". The default-radius
     * loop parses the digits of each label, and the submit check compares the selected text to
     * "2500 km" and "150 km". Renaming or reordering an entry changes all four of these.
     */
    public static final String[] radiusLabels = {"5 km", "10 km", "20 km", "30 km", "50 km", "100 km", "150 km", "2500 km"};
    // radius in km for each entry of radiusLabels
    public static final int[] radiusValues = {5, 10, 20, 30, 50, 100, 150, 2500};
    public ArrayList<String> vehicleTypes = new ArrayList<>();
    /**
     * String ids of the connectors whose filter flag is set. The list is cleared and rebuilt from
     * selectedConnectors on each submit.
     */
    public ArrayList<String> selectedConnectorIds = new ArrayList<>();
    /**
     * Comma-joined form of selectedConnectorIds with the trailing comma cut. For example, ids 3
     * and 7 give "3,7", and no checked connector gives "". It is null until the first submit, and
     * filterbyother sends it as the connectors value.
     */
    public String connectorIds;
    /**
     * Full connector list from the last OK response of getConnectorTypeList, and null before that,
     * which is why clearFilterData checks it. The fast and slow lists hold these same objects, so
     * a flag set through one is visible in this list too.
     */
    public List<ConnectorTypeDetailsModel> connectorTypes;
    /**
     * Source of the device position for "Your Location" and for the origin of Places predictions.
     * It is created in onCreate before anything reads it.
     */
    public GetCurrentLocation locationProvider;
    /**
     * locationInput holds typed place text, "Your Location" or restored text. nameInput drives the
     * by-name search and its suggestion drop-down.
     */
    public AutoCompleteTextView locationInput, nameInput;
    /**
     * Coordinates as strings. They are set by updateCurrentLocationText, getLocationFromAddress,
     * a picked server place and fillFilterData, and are null until one of those runs.
     */
    public String latitude, longitude;
    /**
     * Server-backed suggestion adapter. Only setAutoCompletePlaceMode creates it, when
     * ConfigurationSetting.AutoCompleteMapApi is false. While it is null, the debounced location
     * handler makes no server lookup.
     */
    public AutoCompletePlacesAdapter placesAdapter;
    public CheckBox pointOneBox, pointTwoBox, pointThreeBox, pointFourBox, pointFiveBox, pointSixBox, pointSevenBox, pointEightBox, pointNineBox, pointTenBox, pointElevenBox, pointTwelveBox;
    public Button clearButton;
    public CheckBox favouriteCheckBox,autoChargeCheckBox;
    public Button submitButton;
    public RadioButton rating1Radio, rating2Radio, rating3Radio, rating4Radio, rating5Radio, anyRatingRadio;
    public RadioGroup ratingGroup;
    /**
     * Model handed to MapsActivity and to the connector adapters. onCreate may replace it with the
     * intent's saved copy. filterByName and the submit click each replace it with a fresh instance
     * before filling it.
     */
    public FilterDataModel filterData = new FilterDataModel();
    public Button byNameButton;
    public LinearLayout moreFilterLayout,autoChargeLayout;
    public RadioButton otherTabButton, byNameTabButton;
    public RecyclerView fastChargerRecycler,slowChargerRecycler;
    public FastChargerConnectorAdapter connectorAdapter;
    /**
     * Last server place list. getPlacesFromText clears it and then replaces the field with the
     * response body.
     */
    public List<AutoCompletePlacesModel> placeSuggestions = new ArrayList<AutoCompletePlacesModel>();
    public List<ELocation> resultItems = new ArrayList<>();
    /**
     * Last by-name suggestion list handed to nameAdapter.
     */
    public List<SearchByNameModel> searchByNameResults = new ArrayList<SearchByNameModel>();
    public SearchStationByNameAdapter nameAdapter;
    /**
     * maxPriceText holds trafficBar progress halved, and filterbyother parses it to choose the
     * price cap. radiusText only mirrors radiusSeekBar.
     */
    public TextView minPriceText, maxPriceText, radiusText;
    public SeekBar trafficBar, radiusSeekBar;
    /**
     * Vehicle-type codes as strings, from the checkbox listeners or from the intent. The All code
     * "0" is kept in the set but skipped when filterbyother joins it.
     */
    public HashSet<String> vehicleSet = new HashSet<>();
    /**
     * Station-category codes, kept by the same rules as vehicleSet. Both sets go to MapsActivity
     * from the by-name search when getMapApi is not 1.
     */
    public HashSet<String> chargingStationSet = new HashSet<>();
    /**
     * Comma-joined forms of the two code sets, rebuilt on every filterbyother run.
     */
    public String vehicleTypesString = "", chargingStationsString = "";
    public CheckBox allVehiclesCheckBox, twoWheelerCheckBox, threeWheelerCheckBox, lmvCheckBox, hmvCheckBox;
    public CheckBox allStationsCheckBox, publicCheckBox, communityCheckBox, captiveCheckBox, closedCheckBox, otherNetworksCheckBox;
    public PlacesClient placesClient;
    public List<ConnectorTypeDetailsModel> fastChargerConnectors = new ArrayList<>();
    public List<ConnectorTypeDetailsModel> slowChargerConnectors = new ArrayList<>();
    /**
     * Connectors the user has checked. fillFilterData may make this the list returned by the
     * restored model, and a submit gives this list to the new filterData. clearFilterData swaps in
     * a fresh empty list.
     */
    public List<ConnectorTypeDetailsModel> selectedConnectors = new ArrayList<>();
    public List<ConnectorTypeDetailsModel> activeConnectors = new ArrayList<>();
    public LinearLayout ratingLayout;
    public View ratingDivider;
    /**
     * Debounce handlers. Each text change removes any pending message 100 and posts a new one 300
     * ms later, so a lookup starts only after a pause in typing.
     */
    public Handler locationHandler, nameHandler;
    public Spinner radiusSpinner;
    /**
     * Position of the label whose digits match ConfigurationSetting.MapDefaultRadius, or 0 when no
     * label matches.
     */
    public int defaultRadiusIndex = 0;
    public BitmapDrawable emptyDrawable = new BitmapDrawable();

    /**
     * Fills the location box with "Your Location" and the device coordinates. The text is set
     * first because the location TextWatcher nulls latitude and longitude on each change not made
     * by completion. In the reverse order the watcher would null the coordinates just stored. The
     * debounced handler skips this exact text, so no lookup runs for it. An exception is printed,
     * and any assignment not yet reached is skipped.
     */
    public void updateCurrentLocationText() {
        Geocoder geocoder;
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            locationInput.setText("Your Location");
            this.latitude = String.valueOf(locationProvider.getLatitude());
            this.longitude = String.valueOf(locationProvider.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the category code in string form; the set ignores a code that is already present.
     */
    public final void addFilterOptionForCharginStation(int chargingStationType) {
        try {
            chargingStationSet.add(String.valueOf(chargingStationType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the base context with the one returned by the preferences manager's setLocale
     * before the activity receives it, so resources resolve through that context.
     */
    @Override
    public void attachBaseContext(Context base) {
        Context updateContext = EVSPSingleton.prefrenencesManager.setLocale(base);
        super.attachBaseContext(updateContext);
    }

    /**
     * Returns the full text of each Places prediction, limited to cities in country "IN", with the
     * origin set to the device position. Place ids are only logged. If the wait below throws, the
     * exception is printed and the method continues. Results are read only when
     * autocompletePredictions.isSuccessful() is true, so the list is otherwise empty.
     */
    public ArrayList<String> getPlacePredictions(String query) {

        ArrayList<String> result = new ArrayList<>();
        // The device position from locationProvider becomes the request origin, and the query is
        // limited to cities in country "IN".
        LatLng miCurrentLoc = new LatLng(locationProvider.getLatitude(), locationProvider.getLongitude());

        FindAutocompletePredictionsRequest.Builder token = FindAutocompletePredictionsRequest.builder()
                .setCountries("IN")
                .setTypesFilter(Arrays.asList("(cities)"))
                .setOrigin(miCurrentLoc)
                .setQuery(query);

        FindAutocompletePredictionsRequest request = token.build();

        Task<FindAutocompletePredictionsResponse> autocompletePredictions = placesClient.findAutocompletePredictions(request);

        try {
            // Blocks the calling thread for up to 60 seconds. It is reached from
            // PlaceSuggestionAdapter's performFiltering, which Filter runs on a worker thread, so
            // the UI thread is not held. A timeout or failure falls through to the isSuccessful
            // check and yields an empty list.
            Tasks.await(autocompletePredictions, 60L, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

        if (autocompletePredictions.isSuccessful()) {

            FindAutocompletePredictionsResponse predictionsResponse = autocompletePredictions.getResult();
            if (predictionsResponse != null) {

                for (AutocompletePrediction prediction : predictionsResponse.getAutocompletePredictions()) {
                    Log.i("place id", prediction.getPlaceId());
                    Log.i("place address", prediction.getFullText(null).toString());

                    result.add(prediction.getFullText(null).toString());
                }
            }
        }
        return result;
    }

    /**
     * Shows msg in the error_message_dialog layout. setCancelable(false) stops back presses and
     * outside touches from closing it, so its submit button is the only way out. The window
     * background is made transparent so that only the layout's own background shows.
     */
    public void showErrorDialog(String msg) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View customView = getLayoutInflater().inflate(R.layout.error_message_dialog,
                null);

        alert.setCancelable(false);

        alert.setView(customView);

        TextView msgTextView = customView.findViewById(R.id.alertMessage);
        Button submitButton = customView.findViewById(R.id.submitBtn);
        msgTextView.setText(msg);

        final AlertDialog errorDialog = alert.create();
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                errorDialog.dismiss();

            }
        });

        errorDialog.show();

    }

    /**
     * Resets the filter model and widgets through clearFilterData, empties both text boxes and
     * raises Constants.clearChargingStation. Emptying locationInput also nulls the coordinates
     * through its TextWatcher. The radius spinner and the vehicle and station checkboxes keep
     * their values.
     */
    public final void clearAllData() {
        clearFilterData();
        nameInput.setText("");
        locationInput.setText("");
        Constants.clearChargingStation = true;

    }

    /**
     * Unchecks the twelve point checkboxes; the matching model fields are reset separately in
     * clearFilterData.
     */
    public final void clearConnectorData() {
        pointOneBox.setChecked(false);
        pointTwoBox.setChecked(false);
        pointThreeBox.setChecked(false);
        pointFourBox.setChecked(false);
        pointFiveBox.setChecked(false);
        pointSixBox.setChecked(false);
        pointSevenBox.setChecked(false);
        pointEightBox.setChecked(false);
        pointNineBox.setChecked(false);
        pointTenBox.setChecked(false);
        pointElevenBox.setChecked(false);
        pointTwelveBox.setChecked(false);
    }

    public final void clearFavoriteData() {
        favouriteCheckBox.setChecked(false);
    }

    /**
     * Resets the model fields and gives selectedConnectors a new list, leaving any list an earlier
     * model holds untouched. It unchecks every loaded connector type and rebuilds both recyclers
     * so their rows show the cleared flags. The calls at the end then clear the point, favourite
     * and rating widgets.
     */
    public final void clearFilterData() {
        filterData.setFavourite(false);
        filterData.setName("");
        filterData.setRating(0);
        filterData.setPointOne(false);
        filterData.setPointTwo(false);
        filterData.setPointThree(false);
        filterData.setPointFour(false);
        filterData.setPointFive(false);
        filterData.setPointSix(false);
        filterData.setPointSeven(false);
        filterData.setPointEight(false);
        filterData.setPointNine(false);
        filterData.setPointTen(false);
        filterData.setPointEleven(false);
        filterData.setPointTwelve(false);
        filterData.setConnectorTypeDetailsModelList(null);
        selectedConnectors = new ArrayList<>();
        autoChargeCheckBox.setChecked(false);
        fastChargerConnectors.clear();
        slowChargerConnectors.clear();
        if (connectorTypes != null) {
            for (ConnectorTypeDetailsModel connectorType : connectorTypes) {
                connectorType.setConnectorCheckForFilter(false);
                // Charger type id 5 puts a connector in the fast list, and any other id puts it in
                // the slow list. getConnectorTypeList uses the same rule.
                if(connectorType.chargerTypeID == 5)
                    fastChargerConnectors.add(connectorType);
                else
                    slowChargerConnectors.add(connectorType);
            }
        }

        try {
            // Each recycler gets its own new adapter bound to filterData and clickCheck. The
            // connectorAdapter field keeps only the second one, so the notify call reaches only
            // the slow list's adapter. Both recyclers still rebind because setAdapter installs the
            // new adapters.
            connectorAdapter = new FastChargerConnectorAdapter(this, fastChargerConnectors, filterData, this::clickCheck);
            fastChargerRecycler.setAdapter(connectorAdapter);
            connectorAdapter = new FastChargerConnectorAdapter(this, slowChargerConnectors, filterData, this::clickCheck);
            slowChargerRecycler.setAdapter(connectorAdapter);
            connectorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


        clearConnectorData();
        clearFavoriteData();
        clearRatingData();
    }

    /**
     * With the group cleared, no rating radio is checked, so filterbyother sets neither a star
     * count nor a rating.
     */
    public final void clearRatingData() {

        ratingGroup.clearCheck();
    }


    /**
     * Resets the visible controls at startup without touching filterData. It runs in onCreate
     * before the text watchers are added, so emptying locationInput here neither nulls the
     * coordinates nor posts a lookup. Selection 0 is the "5 km" label, which onCreate replaces
     * later.
     */
    public final void cleardata() {
        locationInput.setText("");
        pointOneBox.setChecked(false);
        pointTwoBox.setChecked(false);
        pointThreeBox.setChecked(false);
        pointFourBox.setChecked(false);
        pointFiveBox.setChecked(false);
        pointSixBox.setChecked(false);
        pointSevenBox.setChecked(false);
        pointEightBox.setChecked(false);
        pointNineBox.setChecked(false);
        pointTenBox.setChecked(false);
        pointElevenBox.setChecked(false);
        pointTwelveBox.setChecked(false);
        favouriteCheckBox.setChecked(false);
        autoChargeCheckBox.setChecked(false);
        ratingGroup.clearCheck();
        radiusSpinner.setSelection(0);
    }

    /**
     * Callback from both connector adapters. The model's filter flag is read as the new state, and
     * its connector type id is used for matching. A checked connector is appended to
     * selectedConnectors. An unchecked one is removed in one of the two ways below. Each removal
     * loop walks a copy, so removing during iteration does not throw
     * ConcurrentModificationException.
     */
    @Override
    public void clickCheck(Boolean Status, int position, String connectorName, ConnectorTypeDetailsModel connectorTypeDetailsModel) {
        if (connectorTypeDetailsModel.getConnectorCheckForFilter()) {
            selectedConnectors.add(connectorTypeDetailsModel);
            activeConnectors = selectedConnectors;
        } else {
            try {
                // With a model list present, each element of it that has the unchecked connector's
                // type id is removed from selectedConnectors. After a submit, the model was given
                // selectedConnectors itself as its list.
                if (filterData != null && filterData.getConnectorTypeDetailsModelList() != null) {
                    for (ConnectorTypeDetailsModel filterConnector : new ArrayList<>(filterData.getConnectorTypeDetailsModelList())) {

                        if (connectorTypeDetailsModel.getConnectorTypeID().equals(filterConnector.getConnectorTypeID())) {

                            if (!connectorTypeDetailsModel.getConnectorCheckForFilter()) {
                                selectedConnectors.remove(filterConnector);
                            }
                        }
                    }
                } else {
                    // Without a model list, every selected connector whose flag is now off is
                    // dropped, which takes out the one just unchecked.
                    for (ConnectorTypeDetailsModel connectorTypeDetailsModel1 : new ArrayList<>(selectedConnectors)) {

                        if (!connectorTypeDetailsModel1.getConnectorCheckForFilter()) {
                            selectedConnectors.remove(connectorTypeDetailsModel1);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Copies a saved model into the widgets: point and favourite boxes, name box, connector
     * selection, rating radio, and location text with its coordinates. In onCreate it runs before
     * the location watchers and checkbox change listeners are attached, so these changes trigger
     * neither the coordinate reset nor the code-set listeners.
     */
    public final void fillFilterData(FilterDataModel filterData) {
        if (filterData.getPointOne() != null) {
            pointOneBox.setChecked(true);
        }
        if (filterData.getPointTwo() != null) {
            pointTwoBox.setChecked(true);

        }
        if (filterData.getPointThree() != null) {
            pointThreeBox.setChecked(true);

        }
        if (filterData.getPointFour() != null) {
            pointFourBox.setChecked(true);
        }
        if (filterData.getPointFive() != null) {
            pointFiveBox.setChecked(true);
        }
        if (filterData.getPointSix() != null) {
            pointSixBox.setChecked(true);
        }
        if (filterData.getPointSeven() != null) {
            pointSevenBox.setChecked(true);
        }
        if (filterData.getPointEight() != null) {
            pointEightBox.setChecked(true);
        }
        if (filterData.getPointNine() != null) {
            pointNineBox.setChecked(true);
        }
        if (filterData.getPointTen() != null) {
            pointTenBox.setChecked(true);
        }
        if (filterData.getPointEleven() != null) {
            pointElevenBox.setChecked(true);
        }
        if (filterData.getFavourite() != null) {
            favouriteCheckBox.setChecked(true);
        }
        if (filterData.getPointTwelve() != null) {
            pointTwelveBox.setChecked(true);
        }
        // A non-empty saved name is put back. The name watcher is already attached at this point,
        // so a name longer than two characters also starts a by-name search after 300 ms.
        if (filterData.getName() != null) {
            if (filterData.getName().length() > 0) {
                nameInput.setText(filterData.getName());
            }
        }
        if (filterData.getConnectorTypeDetailsModelList() != null) {
            // Saved connectors become the starting selection. getConnectorTypeList separately
            // marks their ids as checked when the types arrive.
            selectedConnectors = filterData.getConnectorTypeDetailsModelList();
        }
        // Ratings 1 to 5 check the matching radio, and 0 checks the any-rating radio; any other
        // value leaves the group as it is. For example, the 0 that filterbyother stores for any
        // rating comes back as anyRatingRadio.
        if (filterData.getRating() != null) {
            if (filterData.getRating().intValue() == 1) {
                rating1Radio.setChecked(true);
            } else if (filterData.getRating().intValue() == 2) {
                rating2Radio.setChecked(true);
            } else if (filterData.getRating().intValue() == 3) {
                rating3Radio.setChecked(true);
            } else if (filterData.getRating().intValue() == 4) {
                rating4Radio.setChecked(true);
            } else if (filterData.getRating().intValue() == 5) {
                rating5Radio.setChecked(true);
            } else {
                if (filterData.getRating().intValue() == 0) {
                    anyRatingRadio.setChecked(true);
                }

            }
        }

        try {
            // Reads the field this.filterData rather than the parameter; in onCreate both are the
            // same object. dismissDropDown closes any suggestion list the restored text opens. A
            // failure here is printed and skips the rest of this block.
            latitude =this.filterData.getLatitude();
            longitude=this.filterData.getLongitude();
            locationInput.setText(this.filterData.getByLocation());
            locationInput.dismissDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameInput.dismissDropDown();

    }

    /**
     * By-name search, run as a Runnable handed to checkInternet. It replaces filterData with a
     * model that holds only the typed name. The request carries ActionID 10, CategoryId 4 and the
     * name as FilterKey, with the device position as both the user and search coordinates. With no
     * device position, a toast is shown and the request is still sent without coordinates.
     */
    public void filterByName() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                filterData = new FilterDataModel();
                filterData.setName(nameInput.getText().toString());
                CommonFilterModel filterDataModel = new CommonFilterModel();
                if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
                    filterDataModel.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterDataModel.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                    filterDataModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterDataModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                }
                filterDataModel.setActionID(10);
                // Organization, employee and role ids are stored as strings and parsed here, so a
                // non-numeric value throws NumberFormatException out of the Runnable. Logged-out
                // users send CreatedBy 0 and role 0.
                filterDataModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(NewFilterActivity.this).getOrganizationId()));
                filterDataModel.setFilterKey(nameInput.getText().toString());
                filterDataModel.setCategoryId(4);
                int masterRoleId = 0;
                if (PrefrenencesManager.getInstance(NewFilterActivity.this).isLoggedIn()) {
                    filterDataModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(NewFilterActivity.this).getEmpID()));
                    masterRoleId = Integer.parseInt(PrefrenencesManager.getInstance(NewFilterActivity.this).getMasterRoleId());
                } else {
                    filterDataModel.setCreatedBy(0L);
                }
                filterDataModel.setMasterRoleID(masterRoleId);

                // doInBackground runs the Retrofit call synchronously with execute and returns the
                // response to the worker. onError shows a generic toast.
                BackgroundWorker.createWithTitleRes(NewFilterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {

                    @Override
                    public void onError(Exception ex) {

                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws IOException {

                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(filterDataModel).execute();
                    }

                    @Override
                    public void onSuccess(final Response<List<ChargingStationInfoModel>> response) {

                        // An OK response with a non-empty list opens MapsActivity and clears
                        // ConfigurationSetting.isFilterApplied; an empty list shows a toast. A
                        // null body throws inside the try, and the exception is printed. Other
                        // codes show the code and message.
                        if (response != null) {
                            try {
                                if (response.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> chargingStationList = response.body();
                                    if (!chargingStationList.isEmpty()) {

                                        // Both branches open MapsActivity with the list, the
                                        // fromOtherActivity flag and the name-only model. When
                                        // getMapApi is not 1, the vehicle and station code sets
                                        // are added as extras too.
                                        if (PrefrenencesManager.getInstance(NewFilterActivity.this).getMapApi() == 1) {

                                            Intent intent = new Intent(NewFilterActivity.this, MapsActivity.class);

                                            intent.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) chargingStationList);
                                            intent.putExtra("fromOtherActivity", true);
                                            intent.putExtra("filterData", filterData);
                                            startActivity(intent);

                                        } else {
                                            Intent intent = new Intent(NewFilterActivity.this, MapsActivity.class);

                                            intent.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) chargingStationList);
                                            intent.putExtra("fromOtherActivity", true);
                                            intent.putExtra("filterData", filterData);
                                            intent.putExtra("vehicleList", vehicleSet);
                                            intent.putExtra("chargingStation", chargingStationSet);

                                            startActivity(intent);


                                        }
                                        ConfigurationSetting.isFilterApplied = false;
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));
                                    }
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                        }
                    }
                });
            }
        });


    }


    /**
     * Search for the other-filter tab, run as a Runnable handed to checkInternet. The request gets
     * ActionID 6, StatusID 1, CategoryId 4, an empty FilterKey and the joined connectorIds.
     * Radius, rating and favourite are recorded in filterData as well, so MapsActivity receives
     * the same choices. Location comes from the box's stored coordinates or from the device, and
     * the code sets and price cap are added last.
     */
    public void filterbyother() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                CommonFilterModel filterDataModel = new CommonFilterModel();
                filterDataModel.setActionID(6);
                filterDataModel.setStatusID(1);
                filterDataModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(NewFilterActivity.this).getOrganizationId()));
                filterDataModel.setFilterKey("");
                filterDataModel.setCategoryId(4);
                filterDataModel.setConnectors(connectorIds);
                if (PrefrenencesManager.getInstance(NewFilterActivity.this).isLoggedIn()) {
                    filterDataModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(NewFilterActivity.this).getEmpID()));
                    filterDataModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(NewFilterActivity.this).getMasterRoleId()));
                } else {
                    filterDataModel.setCreatedBy(0L);
                    filterDataModel.setMasterRoleID(0);
                }

                // ArrayAdapter reports each item's position as its id, so this indexes
                // radiusValues by spinner position. For example, the "20 km" label at position 2
                // gives 20. The same lookup feeds the radius string sent further down.
                int radiusValue = radiusValues[(int) radiusSpinner.getSelectedItemId()];
                filterData.setCircleRadius(radiusValue);

                // The first checked radio wins. Any rating sends star count 1 but stores rating 0,
                // so fillFilterData later restores it as any rating. With no radio checked,
                // neither value is set.
                if (rating1Radio.isChecked()) {

                    filterDataModel.setStarCount(1);
                    filterData.setRating(1);

                } else if (rating2Radio.isChecked()) {
                    filterDataModel.setStarCount(2);
                    filterData.setRating(2);

                } else if (rating3Radio.isChecked()) {
                    filterDataModel.setStarCount(3);
                    filterData.setRating(3);

                } else if (rating4Radio.isChecked()) {
                    filterDataModel.setStarCount(4);
                    filterData.setRating(4);
                } else if (rating5Radio.isChecked()) {
                    filterDataModel.setStarCount(5);
                    filterData.setRating(5);

                } else if (anyRatingRadio.isChecked()) {
                    filterDataModel.setStarCount(1);
                    filterData.setRating(0);

                }

                // Favourite is written to filterData only when the box is checked; the request
                // carries a count of 1 or 0 either way.
                if (favouriteCheckBox.isChecked()) {
                    filterData.setFavourite(true);
                    filterDataModel.setFavouriteCount(1);
                } else{
                    filterDataModel.setFavouriteCount(0);
                }

                if (autoChargeCheckBox.isChecked()) {
                    filterDataModel.setAutoStart(true);
                } else{
                    filterDataModel.setAutoStart(false);
                }

                // With text in the box, the text is stored for later restoring, and coordinates
                // are used only when both strings are set. They are null after typing without
                // picking a suggestion, because the TextWatcher nulls them, and the request then
                // carries no coordinates. An empty box falls back to the device position, or to a
                // toast when there is none.
                if (locationInput.getText().toString().length() > 0) {
                    try {
                        filterData.setByLocation(locationInput.getText().toString());

                        if (latitude != null && longitude != null) {
                            filterData.setLatitude(latitude);
                            filterData.setLongitude(longitude);
                            filterDataModel.setMyLatitude(latitude);
                            filterDataModel.setMyLongitude(longitude);
                            filterDataModel.setLatitude(latitude);
                            filterDataModel.setLongitude(longitude);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null) {
                        filterDataModel.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        filterDataModel.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                        filterDataModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        filterDataModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                    } else {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                    }
                }
                // A model still without a latitude takes the device position. This line depends on
                // the submit click having checked that the GPS tracker has a location before
                // calling this method.
                if (filterData.getLatitude() == null) {
                    filterData.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterData.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                }
                // The radius goes out as a string, such as "20" for the 20 km label.
                filterDataModel.setRadius(String.valueOf(radiusValues[(int) radiusSpinner.getSelectedItemId()]));

                // Joins the vehicle codes with commas, leaves out the All code "0", and cuts the
                // final comma. A set holding "0", "1" and "3" gives "1,3" or "3,1", because
                // HashSet order is not fixed. A set holding only "0" gives an empty string.
                StringBuilder vNames = new StringBuilder();
                for (String str : vehicleSet) {
                    if (!str.equalsIgnoreCase("0")) {

                        vNames.append(str);
                        vNames.append(",");
                    }
                }

                vehicleTypesString = vNames.toString();
                if (!vehicleTypesString.isEmpty())
                    vehicleTypesString = vehicleTypesString.substring(0, vehicleTypesString.length() - 1);

                // Station codes are joined by the same rule into chargingStationsString.
                StringBuilder cNames = new StringBuilder();
                for (String str : chargingStationSet) {
                    if (!str.equalsIgnoreCase("0")) {
                        cNames.append(str);
                        cNames.append(",");
                    }
                }

                chargingStationsString = cNames.toString();
                if (!chargingStationsString.isEmpty())
                    chargingStationsString = chargingStationsString.substring(0, chargingStationsString.length() - 1);

                filterDataModel.setVehicleTypesList(vehicleTypesString);
                // The registered-as list is the fixed string "1,2,3" on every request.
                filterDataModel.setRegisteredAsList("1,2,3");

                // maxPriceText holds trafficBar progress divided by two. Any non-zero value sends
                // a cap of 500, and zero sends 1. For example, progress 1 shows 0 and sends 1,
                // while progress 20 shows 10 and sends 500. Text that does not parse as an integer
                // throws NumberFormatException.
                if (Integer.parseInt(maxPriceText.getText().toString().trim()) != 0) {
                    filterDataModel.setMaxPrice(500);

                } else {
                    filterDataModel.setMaxPrice(1);
                }

                BackgroundWorker.createWithTitleRes(NewFilterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {

                    @Override
                    public void onError(Exception ex) {

                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws IOException {

                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(filterDataModel).execute();
                    }

                    @Override
                    public void onSuccess(final Response<List<ChargingStationInfoModel>> response) {

                        if (response != null) {
                            try {
                                // An OK, non-empty list opens the map and clears isFilterApplied.
                                // An empty list shows a toast, and other codes show the code and
                                // message.
                                if (response.code() == Constants.RESULT_OK) {

                                    List<ChargingStationInfoModel> chargingStationList = response.body();

                                    if (!chargingStationList.isEmpty()) {

                                        if (PrefrenencesManager.getInstance(NewFilterActivity.this).getMapApi() == 1) {

                                            // Both map branches start MapsActivity with the same
                                            // extras. searchLat and searchLong are the stored box
                                            // coordinates, so they are null whenever none were
                                            // stored and the device position or no position was
                                            // used.
                                            Intent intent = new Intent(NewFilterActivity.this, MapsActivity.class);
                                            intent.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) chargingStationList);
                                            intent.putExtra("fromOtherActivity", true);
                                            intent.putExtra("searchLat", latitude);
                                            intent.putExtra("searchLong", longitude);
                                            intent.putExtra("filterData", filterData);
                                            startActivity(intent);
                                        } else {

                                            Intent intent = new Intent(NewFilterActivity.this, MapsActivity.class);
                                            intent.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) chargingStationList);
                                            intent.putExtra("fromOtherActivity", true);
                                            intent.putExtra("searchLat", latitude);
                                            intent.putExtra("searchLong", longitude);
                                            intent.putExtra("filterData", filterData);
                                            startActivity(intent);
                                        }
                                        ConfigurationSetting.isFilterApplied = false;
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));
                                    }
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                        }
                    }
                });

            }
        });

    }


    /**
     * Loads connector types with ActionID 14, StatusID 1 and the organization id. On an OK
     * response it stores the list in connectorTypes and marks each type whose id appears in
     * filterData's saved list as checked. It then splits the list into fast and slow groups and
     * installs a new adapter on each recycler. Non-OK codes show the null-response toast, and a
     * null body throws inside the try and is printed.
     */
    public void getConnectorTypeList() {

        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", "");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewFilterActivity.this).getOrganizationId());

        BackgroundWorker.createWithMessage(NewFilterActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {

            @Override
            public void onError(Exception ex) {

                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws IOException {

                return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute();
            }

            @Override
            public void onSuccess(final Response<List<ConnectorTypeDetailsModel>> response) {

                try {
                    if (response != null) {

                        if (response.code() == Constants.RESULT_OK) {
                            fastChargerConnectors.clear();
                            slowChargerConnectors.clear();
                            connectorTypes = response.body();

                            // Nested match of server types against saved selections by connector
                            // type id. With n types and m saved entries, this makes n times m
                            // comparisons.
                            if (filterData != null && filterData.getConnectorTypeDetailsModelList() != null) {
                                for (ConnectorTypeDetailsModel connectorType : connectorTypes) {
                                    for (ConnectorTypeDetailsModel filteredConnectorType : filterData.getConnectorTypeDetailsModelList()) {
                                        if (filteredConnectorType.getConnectorTypeID().equals(connectorType.getConnectorTypeID())) {
                                            connectorType.setConnectorCheckForFilter(true);
                                        }
                                    }
                                }
                            }
                            // Same split as clearFilterData: type id 5 goes to the fast list, any
                            // other id to the slow list.
                            for (ConnectorTypeDetailsModel connectorType : connectorTypes) {
                                if(connectorType.chargerTypeID == 5)
                                fastChargerConnectors.add(connectorType);
                                else
                                 slowChargerConnectors.add(connectorType);
                            }
                            try {
                                // The lambdas forward to clickCheck. As in clearFilterData, the
                                // field ends up holding the slow list's adapter.
                                connectorAdapter = new FastChargerConnectorAdapter(NewFilterActivity.this, fastChargerConnectors, filterData, (status, position, connectorName, connectorTypeDetailsModel) -> clickCheck(status, position, connectorName, connectorTypeDetailsModel));
                                fastChargerRecycler.setAdapter(connectorAdapter);
                                connectorAdapter = new FastChargerConnectorAdapter(NewFilterActivity.this, slowChargerConnectors, filterData, (status, position, connectorName, connectorTypeDetailsModel) -> clickCheck(status, position, connectorName, connectorTypeDetailsModel));
                                slowChargerRecycler.setAdapter(connectorAdapter);
                                connectorAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                        }
                    } else {
                        if (response.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Geocodes free text to the first of at most five matches and writes the result into latitude
     * and longitude as a side effect. This is how the lookup started by onItemClick updates the
     * coordinates. A null match list returns null, and an IOException from the Geocoder is printed
     * and also returns null with the fields unchanged.
     */
    public LatLng getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng p1 = null;

        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            // An empty match list throws here. The exception is not an IOException, so it reaches
            // the lookup started by onItemClick, and latitude and longitude keep their earlier
            // values.
            Address location = address.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude());
            longitude = String.valueOf(p1.longitude);
            latitude = String.valueOf(p1.latitude);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return p1;
    }

    /**
     * Asks the server for place suggestions matching text. It sends ActionID 6, the organization
     * id, the employee id (or 0 when logged out) and the text as FilterKey. An OK response
     * replaces placeSuggestions with the body and hands it to placesAdapter; other codes show the
     * code and message. The debounced location handler calls this only after checking that
     * placesAdapter exists.
     */
    public final void getPlacesFromText(String text) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewFilterActivity.this).getOrganizationId());

                if (PrefrenencesManager.getInstance(NewFilterActivity.this).isLoggedIn()) {
                    params.addProperty("EmployeeId", PrefrenencesManager.getInstance(NewFilterActivity.this).getEmpID());
                } else {
                    params.addProperty("EmployeeId", 0);
                }
                params.addProperty("FilterKey", text);

                BackgroundWorker.createWithMessage(NewFilterActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompletePlacesModel>>>() {

                    @Override
                    public void onError(Exception ex) {

                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<AutoCompletePlacesModel>> doInBackground() throws IOException {

                        return EVSPSingleton.getRestApi().getMapLocationAutoCompleteGet(params).execute();
                    }

                    @Override
                    public void onSuccess(final Response<List<AutoCompletePlacesModel>> response) {

                        try {

                            if (response.code() == Constants.RESULT_OK) {
                                // Clearing empties the list object that the previous response
                                // handed to placesAdapter before the new body replaces the field.
                                if (placeSuggestions != null) {
                                    placeSuggestions.clear();
                                }
                                if (response.code() == Constants.RESULT_OK) {
                                    placeSuggestions = response.body();
                                    try {
                                        if (placeSuggestions != null) {
                                            placesAdapter.setPlaces(placeSuggestions);
                                            placesAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * One listener for every registered view. The tests are separate if statements, each comparing
     * against a different view, so a click runs the block for the view that was tapped.
     */
    @Override
    public void onClick(View v) {

        // Tapping the auto-charge row shows the auto charge station detail text in the
        // non-cancelable dialog.
        if (v == autoChargeLayout) {
            showErrorDialog(getResources().getString(R.string.auto_charge_station_detail));
        }
        if (v == clearButton) {

            clearAllData();
        }

        // The by-name search needs a device position, a non-empty name and a network. Each missing
        // one stops with a toast or a field error before filterByName runs.
        if (v == byNameButton) {
            if (!(EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null)) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                return;
            }
            if (nameInput.getText().toString().equals("")) {
                nameInput.requestFocus();
                nameInput.setError(getResources().getString(R.string.PleaseEnterChargingstationname));
                return;
            }

            if (!AppUtils.isNetworkAvailable(this)) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
                return;
            }

            filterByName();
        }

        if (v == submitButton) {
            // Each submit starts from a new model, which then takes the current selectedConnectors
            // list; filterbyother fills in the rest. Only connectors whose flag is set contribute
            // ids, so an entry left in the list with its flag off is ignored.
            filterData = new FilterDataModel();
            selectedConnectorIds.clear();
            filterData.setConnectorTypeDetailsModelList(selectedConnectors);
            for (ConnectorTypeDetailsModel changedConnector : filterData
                    .getConnectorTypeDetailsModelList()) {

                if (changedConnector.getConnectorCheckForFilter()) {
                    selectedConnectorIds.add(changedConnector
                            .getConnectorTypeID().toString());
                }
            }
            Log.e("chkfilter... ","" +selectedConnectorIds.size());
            Log.e("chkfilter... ","" +radiusSpinner.getSelectedItem().toString());
           // The two widest radius labels need exactly one connector, so two checked connectors,
           // or none, show a toast and stop. Other radii accept any count, including none, which
           // sends an empty connectors string. Both paths then join the ids, check the network and
           // device position, and call filterbyother.
           if (radiusSpinner.getSelectedItem().toString().equals("2500 km") || radiusSpinner.getSelectedItem().toString().equals("150 km")) {
                if (selectedConnectorIds.size() != 1) {
                    Toast.makeText(NewFilterActivity.this, "Please select one connector type", Toast.LENGTH_LONG).show();
                    return;
                }
                StringBuilder connectorId = new StringBuilder();
                for (String str : selectedConnectorIds) {
                    connectorId.append(str);
                    connectorId.append(",");
                }
                connectorIds = connectorId.toString();
                if (!connectorIds.isEmpty())
                    connectorIds = connectorIds.substring(0, connectorIds.length() - 1);

                if (!AppUtils.isNetworkAvailable(this)) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
                    return;
                }
                if (!(EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null)) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                    return;
                }
                filterbyother();
            } else {
                StringBuilder connectorId = new StringBuilder();
                for (String str : selectedConnectorIds) {
                    connectorId.append(str);
                    connectorId.append(",");
                }
                connectorIds = connectorId.toString();
                if (!connectorIds.isEmpty())
                    connectorIds = connectorIds.substring(0, connectorIds.length() - 1);

                if (!AppUtils.isNetworkAvailable(this)) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
                    return;
                }
                if (!(EVSPSingleton.getGpsTracker().getLocation() != null && EVSPSingleton.getGpsTracker().getLocation() != null)) {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                    return;
                }
                filterbyother();
            }
        }

        // Shows the by-name panel and marks its tab as filled. Each theme string selects a filled
        // left drawable and an outlined right drawable, and an unknown string gets the same pair
        // as Green.
        if (v == byNameTabButton) {

            switch (PrefrenencesManager.getInstance(NewFilterActivity.this).getThemeColor()) {
                case "Blue":
                case "Black":
                case "Prozeal": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_blue, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_blue, null));
                    break;
                }
                case "Green": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side, null));
                    break;
                }
                case "Mobilane": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_mobilane, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_mobilane, null));
                    break;
                }
                case "i": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill_gray, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_gray, null));
                    break;
                }
                case "IOCL": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_iocl, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_iocl, null));
                    break;
                }
                default: {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side, null));
                }
            }
            findViewById(R.id.byname_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.otherfilter_scroll).setVisibility(View.GONE);


        }

        // Shows the other-filter panel with the opposite drawable pairing. It then resets the
        // location box to "Your Location" with the device coordinates, replacing any restored or
        // typed place.
        if (v == otherTabButton) {

            switch (PrefrenencesManager.getInstance(NewFilterActivity.this).getThemeColor()) {
                case "Blue":
                case "Black":
                case "Prozeal": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_blue, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_blue, null));
                    break;
                }
                case "Green": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill, null));
                    break;
                }
                case "Mobilane": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_mobilane, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_mobilane, null));
                    break;
                }
                case "i": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_gray, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_gray, null));
                    break;
                }
                case "IOCL": {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_iocl, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_iocl, getTheme()));
                    break;
                }
                default: {
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side, null));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill, null));

                }
            }
            findViewById(R.id.byname_layout).setVisibility(View.GONE);
            findViewById(R.id.otherfilter_scroll).setVisibility(View.VISIBLE);
            updateCurrentLocationText();
        }

        if (v == pointOneBox || v == pointTwoBox || v == pointThreeBox || v == pointFourBox || v == pointFiveBox || v == pointSixBox || v == pointSevenBox || v == pointEightBox || v == pointNineBox || v == pointTenBox) {
        }

        // The clicked rating radio is set checked explicitly; the nested tests only pick which one
        // it is.
        if (v == rating1Radio || v == rating2Radio || v == rating3Radio || v == rating4Radio || v == rating5Radio || v == anyRatingRadio) {

            if (v != rating1Radio) {

                if (v != rating2Radio) {

                    if (v != rating3Radio) {

                        if (v != rating4Radio) {
                            if (v != rating5Radio) {
                                if (v != anyRatingRadio) {

                                } else {
                                    anyRatingRadio.setChecked(true);
                                }
                            } else {
                                rating5Radio.setChecked(true);
                            }
                        } else {
                            rating4Radio.setChecked(true);
                        }
                    } else {
                        rating3Radio.setChecked(true);
                    }
                } else {
                    rating2Radio.setChecked(true);
                }
            } else {
                rating1Radio.setChecked(true);
            }
        }
    }

    /**
     * Sets the stored theme before setContentView so the layout inflates with it, then binds
     * views, starting values, the Places client and listeners. Saved data is restored before the
     * location watchers and checkbox change listeners are attached. The radius is chosen after the
     * restore, so a saved circle radius can win over the default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(NewFilterActivity.this, PrefrenencesManager.getInstance(NewFilterActivity.this).getThemeColor());
        setContentView(R.layout.activity_new_filter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.filter);

        nameInput = findViewById(R.id.txtFilterByName);
        fastChargerRecycler = findViewById(R.id.fast_charger_recycler);
        slowChargerRecycler = findViewById(R.id.slow_charger_recycler);
        locationInput = findViewById(R.id.autoCompleteTextView);
        moreFilterLayout = findViewById(R.id.more_filterOption);
        favouriteCheckBox = findViewById(R.id.chkFavLocation);
        autoChargeLayout = findViewById(R.id.auto_charge_ll);
        byNameTabButton = findViewById(R.id.button2);
        otherTabButton = findViewById(R.id.button);
        clearButton = findViewById(R.id.btnClear);
        rating1Radio = findViewById(R.id.radio1);
        rating2Radio = findViewById(R.id.radio2);
        rating3Radio = findViewById(R.id.radio3);
        rating4Radio = findViewById(R.id.radio4);
        rating5Radio = findViewById(R.id.radio5);
        anyRatingRadio = findViewById(R.id.radioany);
        byNameButton = findViewById(R.id.btn_byname);
        submitButton = findViewById(R.id.btnSubmit);
        pointOneBox = findViewById(R.id.pointOne);
        pointTwoBox = findViewById(R.id.pointTwo);
        pointThreeBox = findViewById(R.id.pointThree);
        pointFourBox = findViewById(R.id.pointFour);
        pointFiveBox = findViewById(R.id.pointFive);
        pointSixBox = findViewById(R.id.pointSix);
        pointSevenBox = findViewById(R.id.pointSeven);
        pointEightBox = findViewById(R.id.pointEight);
        pointNineBox = findViewById(R.id.pointNine);
        pointTenBox = findViewById(R.id.pointTen);
        pointElevenBox = findViewById(R.id.pointEleven);
        pointTwelveBox = findViewById(R.id.pointTwelve);
        radiusSpinner = findViewById(R.id.raius_tv);

        minPriceText = findViewById(R.id.traiffStart);
        maxPriceText = findViewById(R.id.traiffEnd);
        radiusText = findViewById(R.id.endRadius);

        // Starting texts; maxPriceText is set again to 10 further down.
        minPriceText.setText("0");
        maxPriceText.setText("50");
        radiusText.setText("5km");

        allVehiclesCheckBox = findViewById(R.id.allVehicles);
        twoWheelerCheckBox = findViewById(R.id.twoWheeler);
        threeWheelerCheckBox = findViewById(R.id.threeWheeler);
        lmvCheckBox = findViewById(R.id.lmv);
        hmvCheckBox = findViewById(R.id.hmv);

        allStationsCheckBox = findViewById(R.id.allStations);
        publicCheckBox = findViewById(R.id.publicCS);
        communityCheckBox = findViewById(R.id.communityCS);
        captiveCheckBox = findViewById(R.id.captiveCS);
        closedCheckBox = findViewById(R.id.closedCS);
        otherNetworksCheckBox = findViewById(R.id.otherNetworks);
        trafficBar = findViewById(R.id.traiffBar);
        radiusSeekBar = findViewById(R.id.radiusSeek);
        autoChargeCheckBox = findViewById(R.id.autocharge_checkbox);
        // setProgress runs before the seek listeners are attached, so onProgressChanged does not
        // fire for these starting values. maxPriceText is set to 10 by hand, which matches
        // progress 20 halved.
        trafficBar.setProgress(20);
        radiusSeekBar.setProgress(5);
        radiusSeekBar.setMax(150);
        maxPriceText.setText(String.valueOf(10));




        ratingGroup = findViewById(R.id.rdoRatingGroup);
        ratingLayout = findViewById(R.id.rating_filter_ll);
        ratingDivider = findViewById(R.id.filter_rating_divider);
        // RemoveRatingFilter hides the rating section and its divider. The radios still exist, and
        // with none checked no rating is sent.
        if (ConfigurationSetting.RemoveRatingFilter) {
            ratingLayout.setVisibility(View.GONE);
            ratingDivider.setVisibility(View.GONE);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            ratingDivider.setVisibility(View.VISIBLE);
        }


        // Created before any code path here that reads the device position from it.
        locationProvider = new GetCurrentLocation(NewFilterActivity.this);
        // Places is initialized once per process with the maps key, and each activity creates its
        // own client from it.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(this, getString(R.string.google_maps_key));
        }

        placesClient = Places.createClient(this);
        // The spinner shows radiusLabels through an ArrayAdapter, and filterbyother uses its
        // positions as indexes into radiusValues.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.custom_spinner, radiusLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        radiusSpinner.setAdapter(adapter);
        clearButton.setOnClickListener(this);
        cleardata();
        byNameTabButton = (RadioButton) findViewById(R.id.button2);
        otherTabButton = (RadioButton) findViewById(R.id.button);
        setAutoCompleteByName();
        byNameTabButton.setOnClickListener(this);
        otherTabButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        autoChargeLayout.setOnClickListener(this);
        byNameButton.setOnClickListener(this);
        // When a filter is marked as applied, a toast says the previous filter is cleared.
        // filterByName and filterbyother reset the flag after opening the map.
        if (ConfigurationSetting.isFilterApplied) {
           EVSPSingleton.getInstance().showToast(getResources().getString(R.string.previousFilterClear));
        }

        //for calling place suggestion service
        if (ConfigurationSetting.AutoCompleteMapApi) {
            // With AutoCompleteMapApi set, suggestions come from Google Places through
            // PlaceSuggestionAdapter, and a pick is geocoded in onItemClick. Otherwise the
            // server-backed placesAdapter is used, and a pick carries its own coordinates. Only
            // the second mode creates placesAdapter, so only that mode makes server lookups from
            // the debounced handler.
            locationInput.setAdapter(new PlaceSuggestionAdapter(NewFilterActivity.this, R.layout.list_item));
            locationInput.setOnItemClickListener(this);
        } else {
            setAutoCompletePlaceMode();
        }
        pointOneBox.setOnClickListener(this);
        pointTwoBox.setOnClickListener(this);
        pointThreeBox.setOnClickListener(this);
        pointFourBox.setOnClickListener(this);
        pointFiveBox.setOnClickListener(this);
        pointSixBox.setOnClickListener(this);
        pointSevenBox.setOnClickListener(this);
        pointEightBox.setOnClickListener(this);
        pointNineBox.setOnClickListener(this);
        pointTenBox.setOnClickListener(this);
        pointElevenBox.setOnClickListener(this);
        pointTwelveBox.setOnClickListener(this);

        rating1Radio.setOnClickListener(this);
        rating2Radio.setOnClickListener(this);
        rating3Radio.setOnClickListener(this);
        rating4Radio.setOnClickListener(this);
        rating5Radio.setOnClickListener(this);
        anyRatingRadio.setOnClickListener(this);

        favouriteCheckBox.setOnClickListener(this);
        trafficBar.setOnSeekBarChangeListener(this);
        radiusSeekBar.setOnSeekBarChangeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A one-column grid lays out each connector list as a single vertical column.
        fastChargerRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        slowChargerRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        fastChargerRecycler.setItemAnimator(new DefaultItemAnimator());
        slowChargerRecycler.setItemAnimator(new DefaultItemAnimator());

        CrashAnalysis analysis = new CrashAnalysis(this);
        analysis.init();

        // Restores the saved model, or fills the widgets from the empty default model when none
        // was passed, then the vehicle and station code sets. Checkbox change listeners are
        // attached only later, so the checks made by setMore_filterOptionData leave the sets as
        // restored. A failed cast or read is printed and leaves the defaults.
        Intent intent = getIntent();
        try {
            FilterDataModel savedFilter = (FilterDataModel) intent.getSerializableExtra("filterData");
            if (savedFilter != null) {
                filterData = savedFilter;
            }
            fillFilterData(filterData);
            HashSet<String> tempvehicleSet = (HashSet<String>) intent.getSerializableExtra("vehicleList");
            HashSet<String> tempchargingStationSet = (HashSet<String>) intent.getSerializableExtra("chargingStation");

            if (tempvehicleSet != null) {
                vehicleSet = tempvehicleSet;
            }
            if (tempchargingStationSet != null) {
                chargingStationSet = tempchargingStationSet;
            }

            setMore_filterOptionData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both login branches install the same location watcher and a handler for message 100. The
        // handler looks up only text longer than two characters that is not "Your Location", and
        // only when placesAdapter exists. For example, typing "Pun" and then "Pune" within 300 ms
        // yields one request, for "Pune".
        if (!PrefrenencesManager.getInstance(this).isLoggedIn()) {
            locationInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typed text drops the coordinates of the previously picked or restored place.
                    if (!locationInput.isPerformingCompletion()) {
                        latitude = null;
                        longitude = null;
                    }
                    // locationHandler is assigned just below. Nothing changes the box text between
                    // here and that assignment, so the handler exists before any change reaches
                    // this line.
                    locationHandler.removeMessages(100);
                    locationHandler.sendEmptyMessageDelayed(100, 300);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Handler(Callback) binds to the current thread's Looper, the main thread in onCreate,
            // so the lookup starts on the UI thread.
            locationHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 100) {
                        if (!TextUtils.isEmpty(locationInput.getText()) && locationInput.getText().toString().length() > 2 && !locationInput.getText().toString().equalsIgnoreCase("Your Location")) {
                            if (placesAdapter != null) {
                                getPlacesFromText(locationInput.getText().toString());
                            }
                        }
                    }
                    return false;
                }
            });
        } else {


            locationInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!locationInput.isPerformingCompletion()) {
                        latitude = null;
                        longitude = null;
                    }
                    locationHandler.removeMessages(100);
                    locationHandler.sendEmptyMessageDelayed(100, 300);
                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (s.toString().equals("")) {
                    }
                }
            });

            locationHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 100) {
                        if (!TextUtils.isEmpty(locationInput.getText()) && locationInput.getText().toString().length() > 2 && !locationInput.getText().toString().equalsIgnoreCase("Your Location")) {
                            if (placesAdapter != null) {
                                getPlacesFromText(locationInput.getText().toString());
                            } else {
                                String organizationCode = ConfigurationSetting.OrganizationCode;
                            }
                        }
                    }
                    return false;
                }
            });
        }

        // Favourites are offered only to logged-in users.
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            favouriteCheckBox.setVisibility(View.VISIBLE);
        } else {
            favouriteCheckBox.setVisibility(View.GONE);
        }
        // The default radius is 10 km when logged out, and MapDefaultRadius cast to int when
        // logged in. A saved circle radius takes precedence, and its label is looked up as the
        // value plus " km". For example, a saved 30 selects "30 km" at position 3. If the lookup
        // throws, position 0 is used.
        int defaultRadius = 10;
        if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
            defaultRadius = (int) ConfigurationSetting.MapDefaultRadius;
        }
        int circleRadius = 0;
        if (filterData.getCircleRadius() != 0) {
            circleRadius = filterData.getCircleRadius();
        } else {
            circleRadius = defaultRadius;
        }
        try {
            radiusSpinner.setSelection(adapter.getPosition(circleRadius + " km"));
        } catch (Exception e) {
            radiusSpinner.setSelection(0);
        }

        // This second selection replaces the one above only when no saved circle radius exists.
        // It picks the label whose digits equal ConfigurationSetting.MapDefaultRadius. For
        // example, "2500 km" has its non-digits stripped to "2500". If no label matches,
        // defaultRadiusIndex stays 0 and "5 km" is selected.
        try {
            for (int i = 0; i < radiusLabels.length; i++) {
                if (Integer.parseInt(radiusLabels[i].replaceAll("[\\D]", "")) == ConfigurationSetting.MapDefaultRadius) {
                    defaultRadiusIndex = i;
                }
            }
            if (filterData.getCircleRadius() == 0) {
                radiusSpinner.setSelection(defaultRadiusIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Connector types are loaded once per screen, and getConnectorTypeList then marks the
        // restored selections.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                getConnectorTypeList();
            }
        });

        // Vehicle listeners keep the All code and the specific codes apart. Checking All empties
        // the set, adds "0" and unchecks the four specific boxes, whose own listeners remove their
        // codes. Checking a specific box unchecks All (its listener removes "0"), adds the box's
        // code and removes All once more. Unchecking any box removes only its own code.
        allVehiclesCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    vehicleSet.clear();
                    vehicleSet.add("0");
                    threeWheelerCheckBox.setChecked(false);
                    lmvCheckBox.setChecked(false);
                    hmvCheckBox.setChecked(false);
                    twoWheelerCheckBox.setChecked(false);
                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                }
            }
        });

        lmvCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // type is the code to remove: All after a check, or this box's own code after an
                // uncheck.
                int type = 0;
                if (isChecked) {
                    allVehiclesCheckBox.setChecked(false);
                    vehicleSet.add(String.valueOf(ChargingStationAndVehicleType.LMV));
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.LMV;
                }
                removeFilterOptionForVehicle(type);
            }
        });

        hmvCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allVehiclesCheckBox.setChecked(false);
                    vehicleSet.add(String.valueOf(ChargingStationAndVehicleType.HMV));
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.HMV;
                }
                removeFilterOptionForVehicle(type);
            }
        });

        threeWheelerCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allVehiclesCheckBox.setChecked(false);
                    vehicleSet
                            .add(String.valueOf(ChargingStationAndVehicleType.ThreeW));
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.ThreeW;
                }
                removeFilterOptionForVehicle(type);
            }
        });

        twoWheelerCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allVehiclesCheckBox.setChecked(false);
                    vehicleSet.add(String.valueOf(ChargingStationAndVehicleType.TwoW));
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.TwoW;
                }
                removeFilterOptionForVehicle(type);
            }
        });

        // Station listeners follow the vehicle pattern. Checking All leaves only the All code in
        // the set and unchecks the five categories. Checking a category unchecks All, adds the
        // category and removes All, and unchecking removes only that category.
        allStationsCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    chargingStationSet.clear();
                    addFilterOptionForCharginStation(
                            ChargingStationAndVehicleType.All);
                    publicCheckBox.setChecked(false);
                    captiveCheckBox.setChecked(false);
                    communityCheckBox.setChecked(false);
                    closedCheckBox.setChecked(false);
                    otherNetworksCheckBox.setChecked(false);
                } else {
                    type = ChargingStationAndVehicleType.All;
                    removeFilterOptionForCharginStation(type);
                }

            }
        });

        communityCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allStationsCheckBox.setChecked(false);
                    addFilterOptionForCharginStation(
                            ChargingStationAndVehicleType.Community);
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.Community;
                }
                removeFilterOptionForCharginStation(type);

            }
        });

        publicCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allStationsCheckBox.setChecked(false);
                    addFilterOptionForCharginStation(
                            ChargingStationAndVehicleType.Public);
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.Public;
                }
                removeFilterOptionForCharginStation(type);
            }
        });

        captiveCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allStationsCheckBox.setChecked(false);
                    addFilterOptionForCharginStation(
                            ChargingStationAndVehicleType.Captive);
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.Captive;
                }
                removeFilterOptionForCharginStation(type);
            }
        });

        closedCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allStationsCheckBox.setChecked(false);
                    addFilterOptionForCharginStation(
                            ChargingStationAndVehicleType.ClosedNetworks);
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.ClosedNetworks;
                }
                removeFilterOptionForCharginStation(type);
            }
        });

        otherNetworksCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int type = 0;
                if (isChecked) {
                    allStationsCheckBox.setChecked(false);
                    addFilterOptionForCharginStation(
                            ChargingStationAndVehicleType.ThirdPartyNetwork);
                    type = ChargingStationAndVehicleType.All;
                } else {
                    type = ChargingStationAndVehicleType.ThirdPartyNetwork;
                }
                removeFilterOptionForCharginStation(type);
            }
        });
        // Gaining focus empties the box, and the watcher then nulls the coordinates; empty text
        // starts no lookup. Losing focus calls updateCurrentLocationText, so leaving the box
        // restores "Your Location" and the device coordinates, whatever was typed or picked.
        locationInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("onFocusChange ", "" + hasFocus);
                if (hasFocus) {
                    locationInput.setText("");
                } else {
                    updateCurrentLocationText();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Resolves the picked suggestion text to coordinates off the main thread. Any failure is
        // printed and leaves the previous coordinates in place.
        try {
            // Items are strings here, because this listener is installed only with
            // PlaceSuggestionAdapter, whose getItem returns prediction text.
            final String address = (String) parent.getItemAtPosition(position);
            BackgroundWorker.createWithMessage(NewFilterActivity.this, "", new BackgroundWorker.TaskHandler<LatLng>() {
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public LatLng doInBackground() throws Exception {
                    // getLocationFromAddress writes latitude and longitude itself, so onSuccess
                    // does nothing with the returned point.
                    return getLocationFromAddress(address);
                }

                @Override
                public void onSuccess(LatLng latLng) {
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * On the price bar, progress is halved with integer division, so 21 shows 10 and 1 shows 0,
     * and filterbyother reads this text for the price cap. On the radius bar, progress is shown
     * with " km" appended, but the radius actually sent comes from radiusSpinner.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == trafficBar) {
            maxPriceText.setText(String.valueOf(progress / 2));
        }
        if (seekBar == radiusSeekBar) {
            int radiusVal = progress / 1;
            radiusText.setText(String.valueOf(radiusVal + " km"));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Up navigation closes the screen without setting a result.
     */
    @Override
    public boolean onSupportNavigateUp() {

        finish();
        return true;
    }

    /**
     * Removes the code in string form, and a code not in the set leaves it unchanged.
     * removeFilterOptionForVehicle does the same for vehicleSet.
     */
    public final void removeFilterOptionForCharginStation(int chargingStationType) {
        try {
            chargingStationSet.remove(String.valueOf(chargingStationType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void removeFilterOptionForVehicle(int vehicleType) {
        try {
            vehicleSet.remove(String.valueOf(vehicleType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * By-name suggestions: sends ActionID 6, StatusID 1, the organization id, CreatedBy and
     * MasterRoleID (0 and 0 when logged out), with the typed text as FilterKey. An OK response
     * opens the drop-down, empties the old results, takes the body when it is non-null and hands
     * it to nameAdapter. Other codes show the code and message.
     */
    public final void searchAutoCompleteByName(String typedText) {

        EVSPSingleton.getRestApi().checkInternet(NewFilterActivity.this, new Runnable() {

            @Override
            public void run() {

                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("StatusID", 1);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewFilterActivity.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(NewFilterActivity.this).isLoggedIn()) {
                    params.addProperty("CreatedBy", PrefrenencesManager.getInstance(NewFilterActivity.this).getEmpID());
                    params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(NewFilterActivity.this).getMasterRoleId());
                } else {
                    params.addProperty("CreatedBy", 0);
                    params.addProperty("MasterRoleID", 0);
                }
                params.addProperty("FilterKey", typedText);

                BackgroundWorker.createWithMessage(NewFilterActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<SearchByNameModel>>>() {

                    @Override
                    public void onError(Exception ex) {

                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<SearchByNameModel>> doInBackground() throws IOException {
                        return EVSPSingleton.getRestApi().autoCompleteSearchByName(params).execute();
                    }

                    @Override
                    public void onSuccess(final Response<List<SearchByNameModel>> response) {

                        try {

                            if (response.code() == Constants.RESULT_OK) {
                                nameInput.showDropDown();
                                // When the body is null, the old list stays in place after being
                                // cleared and is handed to the adapter empty.
                                searchByNameResults.clear();
                                if (response.code() == Constants.RESULT_OK) {
                                    if (response.body() != null) {
                                        searchByNameResults = response.body();
                                    }
                                    try {
                                        if (searchByNameResults != null) {
                                            nameAdapter.setData(searchByNameResults);
                                            nameAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Installs the by-name adapter. The view filters after two typed characters, while the
     * debounced search below needs more than two.
     */
    public final void setAutoCompleteByName() {

        nameAdapter = new SearchStationByNameAdapter(NewFilterActivity.this, android.R.layout.simple_list_item_1);
        nameInput.setThreshold(2);
        nameInput.setAdapter(nameAdapter);
        setSearchbyNameTextChange();

    }

    /**
     * Server-backed place mode, with a two-character threshold and a click listener that copies
     * the picked place's coordinates. The pick arrives through completion, so the location watcher
     * does not null those coordinates afterwards.
     */
    public void setAutoCompletePlaceMode() {
        placesAdapter = new AutoCompletePlacesAdapter(NewFilterActivity.this, R.layout.list_item);
        locationInput.setThreshold(2);
        locationInput.setAdapter(placesAdapter);
        locationInput.setOnItemClickListener((parent, view, position, id) -> {
            // Server places carry their own coordinates.
            AutoCompletePlacesModel place = (AutoCompletePlacesModel) parent.getItemAtPosition(position);
            latitude = place.getLatitude();
            longitude = place.getLongitude();
        });
    }

    /**
     * Unchecks the All boxes, then checks the vehicle and station boxes for each restored code.
     * Each code string maps to an index and each index to one checkbox; an unknown code maps to -1
     * and checks nothing. onCreate calls this before the checkbox change listeners exist, so the
     * sets stay as restored.
     */
    public final void setMore_filterOptionData() {
        try {
            if (vehicleSet != null && vehicleSet.size() > 0) {
                allVehiclesCheckBox.setChecked(false);
                for (String type : vehicleSet) {
                    int index;
                    switch (type){
                        case "0":
                            index = 0;
                            break;
                        case "1":
                            index = 1;
                            break;
                        case "2":
                            index = 2;
                            break;
                        case "3":
                            index = 4;
                            break;
                        case "4":
                            index = 3;
                            break;
                        default:
                            index = -1;
                    }
                    switch (index) {
                        case 0:
                            allVehiclesCheckBox.setChecked(true);
                            break;
                        case 1:
                            lmvCheckBox.setChecked(true);
                            break;
                        case 2:
                            hmvCheckBox.setChecked(true);
                            break;
                        case 3:
                            threeWheelerCheckBox.setChecked(true);
                            break;
                        case 4:
                            twoWheelerCheckBox.setChecked(true);
                            break;
                    }
                }
            }
            if (chargingStationSet != null && chargingStationSet.size() > 0) {
                allStationsCheckBox.setChecked(false);
                for (String type : chargingStationSet) {
                    int index;
                    switch (type){
                        case "0":
                            index = 0;
                            break;
                        case "1":
                            index = 1;
                            break;
                        case "2":
                            index = 2;
                            break;
                        case "3":
                            index = 4;
                            break;
                        case "5":
                            index = 3;
                            break;
                        case "6":
                            index = 5;
                            break;
                        default:
                            index = -1;
                    }
                    switch (index) {
                        case 0:
                            allStationsCheckBox.setChecked(true);
                            break;
                        case 1:
                            communityCheckBox.setChecked(true);
                            break;
                        case 2:
                            publicCheckBox.setChecked(true);
                            break;
                        case 3:
                            closedCheckBox.setChecked(true);
                            break;
                        case 4:
                            captiveCheckBox.setChecked(true);
                            break;
                        case 5:
                            otherNetworksCheckBox.setChecked(true);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Debounces the name box. Text set by completion is ignored, and other changes post message
     * 100 after 300 ms. The handler searches text longer than two characters, clears the
     * suggestions for one or two characters, and does nothing for an empty box. For example, "ab"
     * clears the list and "abc" searches for "abc".
     */
    public final void setSearchbyNameTextChange() {

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!nameInput.isPerformingCompletion()) {

                    nameHandler.removeMessages(100);
                    nameHandler.sendEmptyMessageDelayed(100, 300);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nameHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 100) {
                    if (!TextUtils.isEmpty(nameInput.getText()) && nameInput.getText().toString().length() > 2) {
                        if (nameAdapter != null) {
                            nameInput.dismissDropDown();
                            searchAutoCompleteByName(nameInput.getText().toString());
                        }
                    } else {
                        if (!TextUtils.isEmpty(nameInput.getText()) && nameInput.getText().toString().length() <= 2) {
                            if (nameAdapter != null) {
                                nameInput.dismissDropDown();
                                searchByNameResults.clear();
                                nameAdapter.setData(searchByNameResults);
                                nameAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Drop-down adapter for Google Places predictions. It keeps its own suggestions list and
     * overrides getItem and getCount to read that list instead of ArrayAdapter's storage. Filter
     * runs performFiltering on a worker thread, where getPlacePredictions may block for up to 60
     * seconds. It runs publishResults on the UI thread, which swaps in the new list or invalidates
     * the view when nothing came back.
     */
    public class PlaceSuggestionAdapter extends ArrayAdapter<String> implements Filterable {
        public ArrayList<String> suggestions;

        public PlaceSuggestionAdapter(Context context, int resourceId) {
            super(context, resourceId);

        }

        @Override
        public String getItem(int position) {
            return suggestions.get(position);
        }

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // Constraints of three or more characters are sent to Places. Shorter ones
                    // return empty results, which publishResults turns into an invalidation.
                    if(constraint != null && constraint.length() > 2) {

                        ArrayList<String> predictions = getPlacePredictions(constraint.toString());
                        filterResults.values = predictions;
                        filterResults.count = predictions.size();
                    }
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null && results.count > 0) {
                        // The field is pointed at the new list object, so getItem and getCount
                        // read the latest predictions.
                        suggestions = (ArrayList<String>) results.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }
}
