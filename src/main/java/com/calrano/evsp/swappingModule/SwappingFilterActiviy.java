/*
 * Lets the user filter battery-swapping outlets either by outlet name or by rating, favourite
 * flag, battery types, radius and a search location, then queries the server and opens a map
 * screen with the stations it returns. onCreate wires the views, picks one of three
 * location-suggestion modes from ConfigurationSetting, loads battery types and restores a
 * SwappingFilterModel passed in as "filterData". The location field, its text watchers and
 * onItemClick share searchLatitude and searchLongitude, which filterbyother reads when it builds
 * its request. Name and location typing are debounced through Handlers before any remote lookup
 * runs. Each search hands the station list and a rebuilt SwappingFilterModel to the next screen as
 * "filterData".
 */
package com.calrano.evsp.swappingModule;

import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldazo.services.api.auth.MapmyIndiaAuthentication;
import com.weldazo.services.api.auth.model.AtlasAuthToken;
import com.weldazo.services.api.autosuggest.MapmyIndiaAutoSuggest;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.weldazo.services.api.autosuggest.model.ELocation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.MapMyIndiaAutoSuggestAdapter;
import com.calrano.adapter.SwappingAdapters.BatteryTypeAdapter;
import com.calrano.adapter.SwappingAdapters.SearchOutletByNameAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.MapsActivity;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompletePlacesModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.swappingModels.BatteryTypeModel;
import com.calrano.model.swappingModels.SearchOutletByNameModel;
import com.calrano.model.swappingModels.SwappingFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.AutoCompletePlacesAdapter;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.model.LatLng;


import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the buttons, the rating radios, the two mode radios and the
 * favourite box, and as the item-click listener for location suggestions; onClick and onItemClick
 * tell sources apart by comparing the view or by checking which adapter field is set.
 */
public class SwappingFilterActiviy extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public ArrayList<String> names = new ArrayList<>();
    public GetCurrentLocation locationHelper;
    public RadioButton radioRating1, radioRating2, radioRating3, radioRating4, radioRating5, radioAny;
    public RadioGroup ratingGroup;
    public Button clearButton, searchByNameButton, submitButton;
    public AutoCompleteTextView nameInput, locationInput;
    /**
     * Filter state passed forward as "filterData". onCreate replaces it with the incoming extra,
     * and a fresh instance replaces it at the start of each submit and each name search, so only
     * values set during that search travel on.
     */
    public SwappingFilterModel filterModel = new SwappingFilterModel();
    public CheckBox favouriteCheck;
    /**
     * The chosen search point, held as strings. Suggestion picks, geocoding and a restored filter
     * set it, and the first location watcher sets it to null on manual edits. While it is null,
     * filterbyother sends no coordinates for typed location text.
     */
    public String searchLatitude;
    public String searchLongitude;
    /**
     * Parallel to DISTANCE_VALUES: spinner position i shows DISTANCE_LABELS[i] and means
     * DISTANCE_VALUES[i] km. For example, position 2 shows "20 km" and sends 20. The labels must
     * keep the exact "<n> km" form because onCreate looks positions up by label text.
     */
    public static final String[] DISTANCE_LABELS = {"5 km", "10 km", "20 km", "30 km", "50 km", "100 km", "150 km"};
    public static final int[] DISTANCE_VALUES   = {5,       10,       20,       30,       50,       100,       150};
    public Spinner radiusSpinner;

    /**
     * Server place suggestions. A non-null placesAdapter marks server-places mode for onItemClick
     * and the location handler.
     */
    public List<AutoCompletePlacesModel> placesList = new ArrayList<>();
    public AutoCompletePlacesAdapter placesAdapter;
    /**
     * Set only in auto-suggest mode, after the internet check passes. onItemClick and
     * mapMyIndiaSearch test it for null before using it.
     */
    public MapMyIndiaAutoSuggestAdapter mapMyIndiaAdapter;
    public List<ELocation> MapMyIndiaSuggestions = new ArrayList<>();


    public List<SearchOutletByNameModel> outletNameResults = new ArrayList<>();
    public SearchOutletByNameAdapter outletNameAdapter;

    /**
     * getAuthToken writes both fields: the access token goes here, and the token type goes into
     * refreshToken.
     */
    public String authToken;
    public String refreshToken;
    public BatteryTypeAdapter batteryTypeAdapter;
    public List<BatteryTypeModel> batteryTypes;
    /**
     * Battery type ids in the JsonArray form the request needs. Each submit rebuilds it from
     * selectedBatteryTypeIds, and filterbyother sends it as BatteryTypeIdArray.
     */
    public JsonArray batteryTypeIds = new JsonArray();
    public List<Integer> selectedBatteryTypeIds = new ArrayList<>();
    /**
     * Debounces location lookups with message 100. onCreate creates it only when MapApi > 1 or the
     * user is logged out. nameSearchHandler does the same job for the name field.
     */
    public Handler locationSearchHandler;
    public Handler nameSearchHandler;

    public RecyclerView batteryList;
    public RadioButton filterByNameRadio, filterByOtherRadio;



    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale stored in preferences, before any resource of
        // this activity is loaded.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swapping_filter_activiy);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.filter);

        batteryList = findViewById(R.id.batteryList);

        nameInput = findViewById(R.id.txtFilterByName);
        locationInput = findViewById(R.id.autoCompleteTextView);
        favouriteCheck = findViewById(R.id.chkFavLocation);
        filterByNameRadio = findViewById(R.id.filterByName);
        filterByOtherRadio = findViewById(R.id.filterByOther);
        clearButton = findViewById(R.id.btnClear);
        radioRating1 = findViewById(R.id.radio1);
        radioRating2 = findViewById(R.id.radio2);
        radioRating3 = findViewById(R.id.radio3);
        radioRating4 = findViewById(R.id.radio4);
        radioRating5 = findViewById(R.id.radio5);
        radioAny = findViewById(R.id.radioany);
        searchByNameButton = findViewById(R.id.btn_byname);
        submitButton = findViewById(R.id.btnSubmit);
        radiusSpinner = findViewById(R.id.raius_tv);
        ratingGroup = findViewById(R.id.rdoRatingGroup);

        locationHelper = new GetCurrentLocation(this);

        // Because the adapter is built from DISTANCE_LABELS, spinner positions line up with
        // indices into DISTANCE_VALUES.
        ArrayAdapter<String> radiusAdapter = new ArrayAdapter<>(
                this, R.layout.custom_spinner, DISTANCE_LABELS);
        radiusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        radiusSpinner.setAdapter(radiusAdapter);

        clearButton.setOnClickListener(this);
        // Runs before any watcher is attached to locationInput, so clearing the text here queues
        // no lookup and drops no coordinates. It sets the spinner to position 0; the radius chosen
        // at the end of onCreate overrides that.
        cleardata();
        // Also creates nameSearchHandler and the name watcher, so name suggestions work in every
        // location mode.
        setAutoCompleteByName();

        filterByNameRadio.setOnClickListener(this);
        filterByOtherRadio.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        searchByNameButton.setOnClickListener(this);

        // Three location modes. With AutoCompleteMapApi and MapApi > 1, a token fetch and the
        // auto-suggest adapter are installed after an internet check. With AutoCompleteMapApi
        // alone, AutoCompleteFilterAdapter fetches Places predictions inside its filter. Otherwise
        // the server-places adapter is used.
        if (ConfigurationSetting.AutoCompleteMapApi) {
            if (ConfigurationSetting.MapApi > 1) {
                // The adapter is installed only when this runnable runs, so until then
                // mapMyIndiaAdapter stays null and onItemClick returns early in this mode.
                EVSPSingleton.getRestApi().checkInternet(SwappingFilterActiviy.this, new Runnable() {
                    @Override
                    public void run() {
                        getAuthToken();
                        mapMyIndiaAutoSuggestMode();
                    }
                });
            } else {
                locationInput.setAdapter(
                        new AutoCompleteFilterAdapter(
                                this, R.layout.list_item
                        )
                );
            }
        } else {
            setAutoCompletePlaceMode();
        }


        locationInput.setOnItemClickListener(this);

        radioRating1.setOnClickListener(this);
        radioRating2.setOnClickListener(this);
        radioRating3.setOnClickListener(this);
        radioRating4.setOnClickListener(this);
        radioRating5.setOnClickListener(this);
        radioAny.setOnClickListener(this);
        favouriteCheck.setOnClickListener(this);

        // loadBatteryTypes runs its own internet check as well, so the request waits for both
        // checks to pass.
        EVSPSingleton.getRestApi().checkInternet(SwappingFilterActiviy.this, new Runnable() {
            @Override
            public void run() {
                loadBatteryTypes();
            }
        });

        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();
        Intent getIntent = getIntent();

        try {
            // getSerializableExtra returns null when there is no "filterData" extra, which leads
            // to a fresh model. If the cast throws, no assignment happens and filterModel keeps
            // its field-initialiser instance.
            filterModel = (SwappingFilterModel) getIntent.getSerializableExtra("filterData");
            if (filterModel != null) {
                // Runs before the location watchers are added, so setting the restored text does
                // not clear the restored coordinates.
                applyFilterModel(filterModel);
            } else {
                filterModel = new SwappingFilterModel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        locationInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text edited by hand no longer matches the chosen point, so its coordinates are
                // dropped until a suggestion is picked again.
                if (!locationInput.isPerformingCompletion()) {
                    searchLatitude = null;
                    searchLongitude = null;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Debounced lookups apply when MapApi > 1 or the user is logged out. The handler calls
        // getPlacesFromText when placesAdapter exists and mapMyIndiaSearch otherwise.
        if (ConfigurationSetting.MapApi > 1 || !PrefrenencesManager.getInstance(SwappingFilterActiviy.this).isLoggedIn()) {
            locationInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke cancels the pending message and posts a new one 300 ms later.
                    // Typing "abc" with gaps under 300 ms therefore sends one lookup, for "abc".
                    // The handler is assigned just below, before the user can type.
                    locationSearchHandler.removeMessages(100);
                    locationSearchHandler.sendEmptyMessageDelayed(100, 300);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            locationSearchHandler =
                    new Handler(
                            new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    if (msg.what == 100) {
                                        // Empty text triggers no lookup, so clearing the field
                                        // sends no request.
                                        if (!TextUtils.isEmpty(locationInput.getText())) {
                                            if (placesAdapter != null) {
                                                getPlacesFromText(locationInput.getText().toString());
                                            } else {
                                                mapMyIndiaSearch(locationInput.getText().toString());
                                            }
                                        }
                                    }
                                    // Returning false lets the Handler fall through to its default
                                    // handleMessage, which does nothing here.
                                    return false;
                                }
                            }
                    );
        }
        // Only logged-in users see the favourite filter; filterbyother still reads the box state
        // when it is hidden.
        if (PrefrenencesManager.getInstance(SwappingFilterActiviy.this).isLoggedIn()) {
            favouriteCheck.setVisibility(View.VISIBLE);
        } else {
            favouriteCheck.setVisibility(View.GONE);
        }

        // Logged-in users default to ConfigurationSetting.MapDefaultRadius and anonymous users to
        // 10 km.
        int userDefaultRadius = PrefrenencesManager.getInstance(SwappingFilterActiviy.this).isLoggedIn()
                ? ConfigurationSetting.MapDefaultRadius : 10;

        // A nonzero radius from the restored filter takes priority. For example, a restored 30
        // gives "30 km", position 3. A 0, as in a fresh model, falls back to the user default.
        int effectiveRadius = filterModel.getCircleRadius() != 0
                ? filterModel.getCircleRadius()
                : userDefaultRadius;

        try {
            // getPosition matches on the label text, so the radius must equal one of
            // DISTANCE_VALUES. The catch falls back to the first entry only if setSelection
            // throws.
            radiusSpinner.setSelection(
                    radiusAdapter.getPosition(effectiveRadius + " km")
            );
        } catch (Exception e) {
            radiusSpinner.setSelection(0);
        }
    }

    /**
     * Copies a restored filter into the widgets. Ratings 1 to 5 check the matching radio and 0
     * checks Any; any other value leaves the group unchanged. The name is set only when it is
     * non-empty.
     */
    public final void applyFilterModel(SwappingFilterModel model) {
        if (model.getFavourite() != null) {
            favouriteCheck.setChecked(true);
        }
        if (model.getName() != null && model.getName().length() > 0) {
            nameInput.setText(model.getName());
        }
        if (model.getRating() != null) {
            if (model.getRating() == 1) {
                radioRating1.setChecked(true);
            } else if (model.getRating() == 2) {
                radioRating2.setChecked(true);
            } else if (model.getRating() == 3) {
                radioRating3.setChecked(true);
            } else if (model.getRating() == 4) {
                radioRating4.setChecked(true);
            } else if (model.getRating() == 5) {
                radioRating5.setChecked(true);
            } else if (model.getRating() == 0) {
                radioAny.setChecked(true);
            }
        }
        try {
            // Reads the filterModel field rather than the model parameter; onCreate passes that
            // same object, so the two agree.
            searchLatitude = filterModel.getLatitude();
            searchLongitude = filterModel.getLongitude();
            locationInput.setText(filterModel.getByLocation());
            // setText can start the widget's own filtering and open its suggestion list.
            // Dismissing the lists keeps the restored values from popping up suggestions.
            locationInput.dismissDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameInput.dismissDropDown();
    }

    /**
     * Fetches the battery type list on a BackgroundWorker with fixed ActionID 3 and StatusID 1. On
     * an OK response it builds a fresh BatteryTypeAdapter and vertical RecyclerView, then
     * reselects any ids from the restored filter. context captures the activity because this
     * refers to the anonymous class inside the callbacks.
     */
    public void loadBatteryTypes() {
        final Context context = this;
        EVSPSingleton.getRestApi().checkInternet(SwappingFilterActiviy.this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 3);
                params.addProperty("StatusID", 1);
                BackgroundWorker.createWithMessage(SwappingFilterActiviy.this, "", new BackgroundWorker.TaskHandler<Response<List<BatteryTypeModel>>>() {
                    @Override
                    public Response<List<BatteryTypeModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getAllBatteryTypes(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<BatteryTypeModel>> l) {
                        if (l != null) {
                            try {
                                if (l.code() == Constants.RESULT_OK) {
                                    batteryTypes = l.body();
                                    // Until this runs, batteryTypeAdapter is null, so
                                    // clearBatteryTypeSelection does nothing and submit keeps the
                                    // previous selectedBatteryTypeIds.
                                    batteryTypeAdapter = new BatteryTypeAdapter(context, batteryTypes);
                                    batteryList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                                    batteryList.setItemAnimator(new DefaultItemAnimator());
                                    batteryList.setAdapter(batteryTypeAdapter);
                                    // Restored ids can only be applied once the adapter exists,
                                    // which is why this waits for the response.
                                    if (filterModel != null && filterModel.getBatteryTypeId() != null) {
                                        batteryTypeAdapter.setFilterDate(filterModel.getBatteryTypeId());
                                    }
                                } else if (l.code() == Constants.Unauthorized) {
                                    // Only Unauthorized shows a toast; other non-OK codes leave
                                    // the list empty without a message.
                                    EVSPSingleton.getInstance().showToast(l.code() + " " + l.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }



    /**
     * Clear-button path. It resets the model fields and widgets, empties both text fields and sets
     * the shared Constants.clearChargingStation flag. It does not reset the radius spinner.
     */
    public final void clearAllData() {
        clearFilterData();
        nameInput.setText("");
        // Emptying the text runs the first location watcher, which nulls searchLatitude and
        // searchLongitude. The debouncing watcher sees empty text and sends nothing.
        locationInput.setText("");
        Constants.clearChargingStation = true;
        clearBatteryTypeSelection();
    }

    /**
     * Resets favourite, name and rating on the current filterModel and clears the matching
     * widgets. Location, coordinates and radius are left as they are.
     */
    public final void clearFilterData() {
        filterModel.setFavourite(false);
        filterModel.setName("");
        filterModel.setRating(0);
        clearBatteryTypeSelection();
        clearConnectorData();
        clearFavoriteData();
        clearRatingData();
    }

    public final void clearBatteryTypeSelection() {
        if (batteryTypeAdapter != null)
            batteryTypeAdapter.clearAllSelection();
    }


    public final void clearRatingData() {
        ratingGroup.clearCheck();
    }

    public final void clearFavoriteData() {
        favouriteCheck.setChecked(false);
    }

    public final void clearConnectorData() {
    }

    /**
     * Used only during onCreate, before the watchers and listeners on these views exist.
     */
    public final void cleardata() {
        locationInput.setText("");
        favouriteCheck.setChecked(false);
        ratingGroup.clearCheck();
        radiusSpinner.setSelection(0);
    }


    /**
     * Geocodes free text with the platform Geocoder. It asks for up to 5 candidates and uses the
     * first, storing its coordinates in searchLatitude and searchLongitude. It returns null when
     * the lookup gives null or throws IOException, leaving the fields untouched.
     */
    public LatLng getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng latLng = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            // An empty result list makes get(0) throw IndexOutOfBoundsException. That is not an
            // IOException, so it propagates to the caller.
            Address location = address.get(0);
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            searchLongitude = String.valueOf(latLng.longitude);
            searchLatitude = String.valueOf(latLng.latitude);

        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return latLng;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Server places carry their own coordinates, whatever MapApi is.
            if (placesAdapter != null) {
                // Server places carry coordinates, so nothing needs geocoding; the adapter has
                // already placed the text in the field.
                AutoCompletePlacesModel markerModel = (AutoCompletePlacesModel) parent.getItemAtPosition(position);
                searchLatitude = markerModel.getLatitude();
                searchLongitude = markerModel.getLongitude();
            } else if (ConfigurationSetting.MapApi > 1) {
                if (mapMyIndiaAdapter != null) {
                    ELocation markerModel = (ELocation) parent.getItemAtPosition(position);
                    // setText here can run the location watchers, the first of which nulls the
                    // coordinates. The coordinates are therefore assigned after the text.
                    locationInput.setText(markerModel.placeName);
                    searchLatitude = markerModel.latitude;
                    searchLongitude = markerModel.longitude;
                } else {
                    // Auto-suggest mode while its adapter is still missing: the pick is ignored,
                    // and any existing coordinates stay as they were.
                    return;
                }
            } else {
                // Geocodes the chosen text off the main thread and, as a side effect, stores
                // searchLatitude and searchLongitude.
                final String address = (String) parent.getItemAtPosition(position);
                BackgroundWorker.createWithMessage(SwappingFilterActiviy.this, "", new BackgroundWorker.TaskHandler<LatLng>() {
                    @Override
                    public LatLng doInBackground() throws Exception {
                        return getLocationFromAddress(address);
                    }

                    @Override
                    public void onSuccess(LatLng latLng) {
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        if (v == clearButton) {
            clearAllData();
        }
        if (v == searchByNameButton) {
            // A current GPS fix is required before a name search, even though the name request
            // sends no coordinates.
            if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    // An empty name puts an inline error on the field and sends nothing.
                    if (nameInput.getText().toString().equals("")) {
                        nameInput.requestFocus();
                        nameInput.setError(getResources().getString(R.string.PleaseEnterChargingstationname));
                    } else {
                        if (AppUtils.isNetworkAvailable(this)) {
                            filterByName();
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
                        }

                    }
                }
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
            }
        }

        if (v == submitButton) {

            // A fresh model means restored values not shown in the widgets are dropped, and
            // latitude starts as null for the fallback in filterbyother.
            filterModel = new SwappingFilterModel();

            if (batteryTypeAdapter != null) {
                // When no adapter exists, for example because battery types failed to load, the
                // previous selectedBatteryTypeIds is kept; at first that is an empty list.
                selectedBatteryTypeIds = batteryTypeAdapter.getBatteryTypeFiltes();
            }

            // Rebuild the request ids from the current selection only
            batteryTypeIds = new JsonArray();
            if (selectedBatteryTypeIds != null && selectedBatteryTypeIds.size() > 0) {
                for (Integer id : selectedBatteryTypeIds) {
                    batteryTypeIds.add(id);
                }

            }

            // The network is checked here and again inside filterbyother through checkInternet; a
            // missing GPS fix stops the search with a toast.
            if (AppUtils.isNetworkAvailable(this)) {
                if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                        filterbyother();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                }
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }

        }
        if (v == filterByNameRadio) {
            // The two radios act as a segmented switch: the filled drawable marks the active side,
            // and only its section stays visible.
            filterByNameRadio.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill));
            filterByOtherRadio.setBackground(getResources().getDrawable(R.drawable.round_right_side));
            findViewById(R.id.byname_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.otherfilter_scroll).setVisibility(View.GONE);
        }
        if (v == filterByOtherRadio) {
            filterByNameRadio.setBackground(getResources().getDrawable(R.drawable.round_left_side));
            filterByOtherRadio.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill));
            findViewById(R.id.byname_layout).setVisibility(View.GONE);
            findViewById(R.id.otherfilter_scroll).setVisibility(View.VISIBLE);

        }

        // Checks the tapped radio explicitly; the RadioGroup then unchecks the others, leaving one
        // rating selected.
        if (v == radioRating1 || v == radioRating2 || v == radioRating3 || v == radioRating4 || v == radioRating5 || v == radioAny) {
            if (v == radioRating1) {
                radioRating1.setChecked(true);
            } else if (v == radioRating2) {
                radioRating2.setChecked(true);
            } else if (v == radioRating3) {
                radioRating3.setChecked(true);
            } else if (v == radioRating4) {
                radioRating4.setChecked(true);
            } else if (v == radioRating5) {
                radioRating5.setChecked(true);
            } else if (v == radioAny) {
                radioAny.setChecked(true);
            }

        }
    }

    /**
     * Builds a CommonFilterModel with ActionID 10, CategoryId 4, CreatedBy 0, the organization id
     * and the typed name as FilterKey. It posts it through getMapFilterChargingStation, and a
     * non-empty OK result opens the map screen with the list and a filter model holding only the
     * name.
     */
    public void filterByName() {
        EVSPSingleton.getRestApi().checkInternet(SwappingFilterActiviy.this, new Runnable() {
            @Override
            public void run() {
                filterModel = new SwappingFilterModel();
                filterModel.setName(nameInput.getText().toString());
                final CommonFilterModel filterChargingStationModel = new CommonFilterModel();
                filterChargingStationModel.setActionID(10);
                // Long.parseLong throws NumberFormatException if the stored organization id is
                // null or not numeric.
                filterChargingStationModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(SwappingFilterActiviy.this).getOrganizationId()));
                filterChargingStationModel.setFilterKey(nameInput.getText().toString());
                filterChargingStationModel.setCategoryId(4);
                filterChargingStationModel.setCreatedBy(0L);
                BackgroundWorker.createWithTitleRes(SwappingFilterActiviy.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(filterChargingStationModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> l) {
                        if (l != null) {
                            try {
                                if (l.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> filterChargingStation = l.body();
                                    // A null body makes isEmpty throw; the surrounding catch only
                                    // logs it, and no toast appears.
                                    if (!filterChargingStation.isEmpty()) {
                                        Intent map;
                                        // Constants.isGoogleMap chooses between MapsActivity and
                                        // SwappingMapMyIndiaActivity; both receive the same
                                        // extras.
                                        if (Constants.isGoogleMap) {
                                            map = new Intent(SwappingFilterActiviy.this, MapsActivity.class);
                                            // The cast assumes the converter produced an
                                            // ArrayList, which is needed for the Serializable
                                            // extra.
                                            map.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) filterChargingStation);
                                            map.putExtra("fromOtherActivity", true);
                                            map.putExtra("filterData", filterModel);
                                            SwappingFilterActiviy.this.startActivity(map);
                                        } else {
                                            map = new Intent(SwappingFilterActiviy.this, SwappingMapMyIndiaActivity.class);
                                            map.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) filterChargingStation);
                                            map.putExtra("fromOtherActivity", true);
                                            map.putExtra("filterData", filterModel);
                                            SwappingFilterActiviy.this.startActivity(map);
                                        }

                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));
                                    }
                                } else if (l.code() == Constants.Unauthorized) {
                                    // Unauthorized and other non-OK codes both show the status
                                    // code and message.
                                    EVSPSingleton.getInstance().showToast(l.code() + " " + l.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(l.code() + " " + l.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A transport or parsing failure shows a generic toast.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }


                });
            }
        });
    }

    /**
     * Turns the widget state into two objects. swappingFilterModel is the server request;
     * filterModel is the state handed to the map screen. It reads rating, favourite, location,
     * radius and battery types, posts the request on a BackgroundWorker, and opens the map screen
     * when the list is non-empty.
     */
    public void filterbyother() {
        EVSPSingleton.getRestApi().checkInternet(SwappingFilterActiviy.this, new Runnable() {
            @Override
            public void run() {
                final CommonFilterModel swappingFilterModel = new CommonFilterModel();
                // Fixed request values: ActionID 6, StatusID 1, CategoryId 4 and an empty
                // FilterKey. Station selection relies on the other fields.
                swappingFilterModel.setActionID(6);
                swappingFilterModel.setStatusID(1);
                swappingFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(SwappingFilterActiviy.this).getOrganizationId()));
                swappingFilterModel.setFilterKey("");
                swappingFilterModel.setCategoryId(4);
                swappingFilterModel.setBatteryTypeIdArray(batteryTypeIds);

                // Logged-in users send their employee id and master role id parsed from
                // preferences, and a non-numeric stored value makes the parse throw. Anonymous
                // users send 0 for both.
                if (PrefrenencesManager.getInstance(SwappingFilterActiviy.this).isLoggedIn()) {
                    swappingFilterModel.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(SwappingFilterActiviy.this).getEmpID()));
                    swappingFilterModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(SwappingFilterActiviy.this).getMasterRoleId()));
                } else {
                    swappingFilterModel.setCreatedBy(0L);
                    swappingFilterModel.setMasterRoleID(0);
                }

                // ArrayAdapter item ids equal positions, so the id indexes DISTANCE_VALUES
                // directly. For example, "100 km" at position 5 gives 100.
                filterModel.setCircleRadius(DISTANCE_VALUES[(int) radiusSpinner.getSelectedItemId()]);



                // If no rating radio is checked, the request gets no star count and filterModel
                // keeps its default rating.
                if (radioRating1.isChecked()) {
                    swappingFilterModel.setStarCount(1);
                    filterModel.setRating(1);
                } else if (radioRating2.isChecked()) {
                    swappingFilterModel.setStarCount(2);
                    filterModel.setRating(2);
                } else if (radioRating3.isChecked()) {
                    swappingFilterModel.setStarCount(3);
                    filterModel.setRating(3);
                } else if (radioRating4.isChecked()) {
                    swappingFilterModel.setStarCount(4);
                    filterModel.setRating(4);
                } else if (radioRating5.isChecked()) {
                    swappingFilterModel.setStarCount(5);
                    filterModel.setRating(5);
                } else if (radioAny.isChecked()) {
                    // Any sends a star count of 1 to the server but stores 0 in filterModel, which
                    // applyFilterModel maps back to the Any radio.
                    swappingFilterModel.setStarCount(1);
                    filterModel.setRating(0);
                }

                // Favourite is written to filterModel only when checked; the request always
                // carries a count, 1 or 0.
                if (favouriteCheck.isChecked()) {
                    filterModel.setFavourite(true);
                    swappingFilterModel.setFavouriteCount(1);
                } else {
                    swappingFilterModel.setFavouriteCount(0);
                }

                // Location text wins over GPS. With text, coordinates go out only when a
                // suggestion or geocode set them, so typed text alone sends none. Without text,
                // the GPS fix fills both the My* and the plain coordinates. With neither, a toast
                // is shown but the request still runs.
                if (locationInput.getText().toString().length() > 0) {
                    try {
                        filterModel.setByLocation(locationInput.getText().toString());
                        if (searchLatitude != null && searchLongitude != null) {
                            filterModel.setLatitude(searchLatitude);
                            filterModel.setLongitude(searchLongitude);
                            swappingFilterModel.setMyLatitude(searchLatitude);
                            swappingFilterModel.setMyLongitude(searchLongitude);
                            swappingFilterModel.setLatitude(searchLatitude);
                            swappingFilterModel.setLongitude(searchLongitude);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                    if (EVSPSingleton.getGpsTracker().getLocation() != null) {
                        swappingFilterModel.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        swappingFilterModel.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                        swappingFilterModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                        swappingFilterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));
                }
                // When no picked coordinates were stored, the map screen gets the GPS position as
                // its filter location.
                if (filterModel.getLatitude() == null) {
                    filterModel.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLatitude()));
                    filterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation().getLongitude()));
                }
                // Sent as a string and uses the same spinner index as the circle radius, so both
                // always agree.
                swappingFilterModel.setRadius(String.valueOf(DISTANCE_VALUES[(int) radiusSpinner.getSelectedItemId()]));
                try {
                    // Stored so that loadBatteryTypes can reselect these ids when the filter is
                    // restored.
                    filterModel.setBatteryTypeId(selectedBatteryTypeIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BackgroundWorker.createWithTitleRes(SwappingFilterActiviy.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(swappingFilterModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> l) {
                        if (l != null) {
                            try {
                                if (l.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> filterChargingStation = l.body();
                                    if (!filterChargingStation.isEmpty()) {
                                        Intent map;
                                        if (Constants.isGoogleMap) {
                                            map = new Intent(SwappingFilterActiviy.this, MapsActivity.class);
                                            map.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) filterChargingStation);
                                            map.putExtra("fromOtherActivity", true);
                                            // These extras can be null when the search used GPS or
                                            // typed text without a pick; filterData always carries
                                            // a latitude by this point.
                                            map.putExtra("searchLat", searchLatitude);
                                            map.putExtra("searchLong", searchLongitude);
                                            map.putExtra("filterData", filterModel);
                                            SwappingFilterActiviy.this.startActivity(map);
                                        } else {
                                            map = new Intent(SwappingFilterActiviy.this, SwappingMapMyIndiaActivity.class);
                                            map.putExtra("filterChargingStation", (ArrayList<ChargingStationInfoModel>) filterChargingStation);
                                            map.putExtra("fromOtherActivity", true);
                                            map.putExtra("searchLat", searchLatitude);
                                            map.putExtra("searchLong", searchLongitude);
                                            map.putExtra("filterData", filterModel);
                                            SwappingFilterActiviy.this.startActivity(map);
                                        }


                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));
                                    }
                                } else if (l.code() == Constants.Unauthorized) {

                                    EVSPSingleton.getInstance().showToast(l.code() + " " + l.message());
                                } else {

                                    EVSPSingleton.getInstance().showToast(l.code() + " " + l.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any failure of the request shows a generic toast and keeps the user on
                        // this screen.
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                });
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Debounces the name field like the location field. Text filled in from a picked suggestion
     * starts no search, and other edits post message 100 with a 300 ms delay. For example, typing
     * "swap" quickly sends a single request for "swap".
     */
    public final void setSearchbyNameTextChange() {
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (nameInput.isPerformingCompletion()) {

                } else {
                    nameSearchHandler.removeMessages(100);
                    nameSearchHandler.sendEmptyMessageDelayed(100, 300);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Assigned after the watcher is registered; the watcher fires only on later edits, by
        // which time the handler exists.
        nameSearchHandler =
                new Handler(
                        new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    if (!TextUtils.isEmpty(nameInput.getText())) {
                                        if (outletNameAdapter != null) {
                                            // Closes the current list before the request; the
                                            // success path reopens it with the new results.
                                            nameInput.dismissDropDown();
                                            searchAutoCompleteByName(nameInput.getText().toString());
                                        }
                                    }
                                }
                                return false;
                            }
                        }
                );


    }

    /**
     * Threshold 2 governs only the widget's own filtering. The remote search fires for any
     * non-empty text, and its success path calls showDropDown directly.
     */
    public final void setAutoCompleteByName() {
        outletNameAdapter = new SearchOutletByNameAdapter(this, android.R.layout.simple_list_item_1);
        nameInput.setThreshold(2);
        nameInput.setAdapter(outletNameAdapter);
        setSearchbyNameTextChange();
    }

    /**
     * searchType is the text to match. Sends ActionID 6, StatusID 1, the organization id as a
     * string and the text as FilterKey to autoCompleteGetSwappingOutlets, then feeds the list to
     * outletNameAdapter.
     */
    public final void searchAutoCompleteByName(final String searchType) {
        EVSPSingleton.getRestApi().checkInternet(SwappingFilterActiviy.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("StatusID", 1);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwappingFilterActiviy.this).getOrganizationId());
                params.addProperty("FilterKey", searchType);

                BackgroundWorker.createWithMessage(SwappingFilterActiviy.this, "", new BackgroundWorker.TaskHandler<Response<List<SearchOutletByNameModel>>>() {
                    @Override
                    public Response<List<SearchOutletByNameModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().autoCompleteGetSwappingOutlets(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<SearchOutletByNameModel>> l) {
                        try {
                            // The response is not null-checked; a null response throws inside the
                            // try and is only logged.
                            if (l.code() == Constants.RESULT_OK) {
                                nameInput.showDropDown();
                                // Empties the previous result list before the reference is
                                // replaced by the new body.
                                if (outletNameResults != null) {
                                    outletNameResults.clear();
                                }
                                if (l.code() == Constants.RESULT_OK) {
                                    outletNameResults = l.body();
                                    try {
                                        if (outletNameResults != null) {
                                            outletNameAdapter.setData(outletNameResults);
                                            outletNameAdapter.notifyDataSetChanged();

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                }
                            } else {
                                // Non-OK codes show the status code and message.
                                EVSPSingleton.getInstance().showToast(l.code() + " " + l.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                });
            }
        });
    }

    /**
     * Setting placesAdapter switches the location handler and onItemClick to server-places mode.
     */
    public void setAutoCompletePlaceMode() {
        placesAdapter = new AutoCompletePlacesAdapter(this, R.layout.list_item);
        locationInput.setThreshold(2);
        locationInput.setAdapter(placesAdapter);
    }

    /**
     * Sends ActionID 6, the organization id, the employee id (0 when logged out) and the text as
     * FilterKey to getMapLocationAutoCompleteGet. The resulting places, each with its own
     * coordinates, are fed to placesAdapter.
     */
    public final void getPlacesFromText(final String text) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(SwappingFilterActiviy.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(SwappingFilterActiviy.this).isLoggedIn()) {
                    params.addProperty("EmployeeId", PrefrenencesManager.getInstance(SwappingFilterActiviy.this).getEmpID());
                } else {
                    params.addProperty("EmployeeId", 0);
                }
                params.addProperty("FilterKey", text);

                BackgroundWorker.createWithMessage(SwappingFilterActiviy.this, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompletePlacesModel>>>() {
                    @Override
                    public Response<List<AutoCompletePlacesModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getMapLocationAutoCompleteGet(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<AutoCompletePlacesModel>> l) {
                        try {
                            // Clears the old list and replaces it with the new body; a null body
                            // leaves the adapter showing its previous places.
                            if (l.code() == Constants.RESULT_OK) {
                                if (placesList != null) {
                                    placesList.clear();
                                }
                                if (l.code() == Constants.RESULT_OK) {
                                    placesList = l.body();

                                    try {
                                        if (placesList != null) {
                                            placesAdapter.setPlaces(placesList);
                                            placesAdapter.notifyDataSetChanged();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));

                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(l.code() + " " + l.message());

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }
                });
            }
        });
    }

    /**
     * Shares threshold 2 with the other modes. The adapter is fed by mapMyIndiaSearch, and its
     * items are ELocation objects, which onItemClick casts.
     */
    public void mapMyIndiaAutoSuggestMode() {
        mapMyIndiaAdapter = new MapMyIndiaAutoSuggestAdapter(this);
        locationInput.setThreshold(2);
        locationInput.setAdapter(mapMyIndiaAdapter);
    }

    /**
     * An ArrayAdapter whose own storage is never filled. Count and items come only from
     * filteredItems, which the filter replaces with each set of predictions.
     */
    public class AutoCompleteFilterAdapter extends ArrayAdapter<String> implements Filterable {

        public ArrayList<String> filteredItems;

        public AutoCompleteFilterAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        public int getCount() {
            // Reports zero items before the first results arrive, so the list stays hidden.
            return filteredItems == null ? 0 : filteredItems.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the prediction text that onItemClick receives and geocodes.
            return filteredItems.get(position);
        }

        @Override
        public Filter getFilter() {
            Filter myFilter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint, as when the text is cleared, returns empty results with
                    // count 0, and publishResults then invalidates the list.
                    if (constraint != null) {
                        ArrayList<String> found = autocomplete(constraint.toString());

                        filterResults.values = found;
                        filterResults.count = found.size();
                    }
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence contraint, FilterResults results) {
                    // filteredItems is replaced here, on the main thread that reads it; a failed
                    // lookup leaves it null.
                    if (contraint != null && results != null) {
                        filteredItems = (ArrayList<String>) results.values;
                    }
                    // Zero results invalidate the data set, which hides the list instead of
                    // showing stale items.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return myFilter;
        }

    }

    // GooglePlaces Autocomplete


    public static ArrayList<String> autocomplete(String input) {
        // Synchronous HTTP GET for place predictions followed by JSON parsing; callers must stay
        // off the main thread. It returns null on URL, connection or early JSON failure.
        HttpURLConnection conn = null;
        ArrayList<String> resultList = null;

        StringBuilder jsonResults = new StringBuilder();
        try {
            // URL-encodes the input before appending it; for example, "MG Road" becomes "MG+Road".
            String encureInput = "&input=" + URLEncoder.encode(input, "utf8");
            URL url = new URL(Constants.maps_base_url + "maps/api/place/autocomplete/json?key=YOUR_GOOGLE_PLACES_API_KEY&components=country:In" + encureInput);
            conn = (HttpURLConnection) url.openConnection();
            // getInputStream throws IOException for error statuses, which ends in the null return
            // below.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            // Copies the response in 1 KB chunks until read returns -1 at end of stream.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e("ExampleApp", "Error processing Places API URL", e);
            return null;
        } catch (IOException e) {
            Log.e("ExampleApp", "Error connecting to Places API", e);
            return null;
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Collects the "description" of each prediction. A missing "predictions" key leaves
        // resultList null; a bad entry mid-loop returns the entries parsed before it.
        try {
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            resultList = new ArrayList<String>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("ExampleApp", "Cannot process JSON results", e);
        }

        return resultList;
    }


    /**
     * Starts an asynchronous token request. A 200 response stores the access token in authToken
     * and the token type in refreshToken; failures and other codes leave both fields unchanged.
     */
    public final void getAuthToken() {

        new MapmyIndiaAuthentication.Builder<>().build().enqueueCall(new Callback<AtlasAuthToken>() {

            @Override
            public void onFailure(Call<AtlasAuthToken> call,
                                Throwable t) {
                //There is no auth token so the error throwback
            }

            @Override
            public void onResponse(Call<AtlasAuthToken> call,
                                Response<AtlasAuthToken> response) {
                if (response.code() == 200) { // getting new auth token
                    authToken = response.body().getAccessToken();
                    refreshToken = response.body().getTokenType();
                }
            }
        });
    }

    /**
     * Searches MapMyIndia for places matching the text and feeds the results
     * to the location suggestion adapter.
     */
    public final void mapMyIndiaSearch(String text) {
        // The request is enqueued asynchronously after the internet check. Results that arrive out
        // of order simply overwrite each other, so the last response wins.
        EVSPSingleton.getRestApi().checkInternet(SwappingFilterActiviy.this, new Runnable() {
            @Override
            public void run() {

                try {
                    new MapmyIndiaAutoSuggest.Builder<>().query(text).build().enqueueCall(new Callback<AutoSuggestAtlasResponse>() {
                        @Override
                        public void onFailure(Call<AutoSuggestAtlasResponse> call, Throwable t) {
                            System.out.println(t.toString());
                        }

                        @Override
                        public void onResponse(Call<AutoSuggestAtlasResponse> call, Response<AutoSuggestAtlasResponse> response) {
                            try {
                                if (response.code() == Constants.RESULT_OK) {
                                    // Clears and then replaces the list; when the body is null the
                                    // list stays empty, but the adapter keeps its old data.
                                    MapMyIndiaSuggestions.clear();
                                    if (response.body() != null) {
                                        MapMyIndiaSuggestions = response.body().getSuggestedLocations();

                                        try {
                                            if (mapMyIndiaAdapter != null) {
                                                mapMyIndiaAdapter.setData(MapMyIndiaSuggestions);
                                                mapMyIndiaAdapter.notifyDataSetChanged();
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Any status other than OK shows a fixed retry message.
                                    EVSPSingleton.getInstance().showToast("Not able to get value, Try again.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the soft keyboard on touch while a view has focus.
     *
     * @param ev MotionEvent object associated with touch event
     * @return result of the default dispatch
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on every touch while a view has focus. The event is still dispatched
        // normally, so taps reach their targets.
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
