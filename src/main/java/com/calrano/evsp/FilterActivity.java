/*
 * Lets the user narrow the charging stations on the map by station name, or by connectors, rating,
 * favourites, radius, a picked place, vehicle types and station types, and passes the server's
 * matches to MapsActivity. onCreate binds the widgets and restores an earlier selection from the
 * "filterData", "vehicleList" and "chargingStation" extras. It also loads connector types into up
 * to twelve checkboxes and wires debounced suggestion watchers. Both submit paths build a
 * CommonFilterModel and run it through BackgroundWorker. On a non-empty list they start
 * MapsActivity with that list and the FilterDataModel that a later visit restores. Shared state
 * lives in fields: filterModel, the picked place's coordinates, the code sets and
 * connectorTypeList.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ChargingStationAndVehicleType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.FastChargerConnectorAdapter;
import com.calrano.adapter.MapMyIndiaAutoSuggestAdapter;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.weldazo.services.api.auth.model.AtlasAuthToken;
import com.weldazo.services.api.auth.MapmyIndiaAuthentication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldazo.services.api.autosuggest.model.ELocation;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.weldazo.services.api.autosuggest.MapmyIndiaAutoSuggest;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
/**
 * The activity is its own listener in four roles. Clicks on buttons, tabs, checkboxes and rating
 * radios go to onClick. Picks in the location dropdown go to onItemClick, seek bar moves go to
 * onProgressChanged, and connector adapter toggles go to clickCheck.
 */
@Keep
public class FilterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, FastChargerConnectorAdapter.OnClickConnectorCheck {

    /**
     * Holds the station names that getChargingLocations appends; each call adds to what is already
     * here without clearing it first.
     */
    ArrayList<String> chargingStationname = new ArrayList<>();
    AutoCompleteTextView location, searchbyName;
    private static final String LOG_TAG = "ExampleApp";
    /**
     * Autocomplete URLs are this base followed by TYPE_AUTOCOMPLETE, OUT_JSON and the query string
     * built in autocomplete.
     */
    private static final String PLACES_API_BASE = Constants.maps_base_url + "maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    /**
     * Holds the connector type IDs of the checked boxes; it is cleared and rebuilt on each submit
     * before being joined into connector_type.
     */
    private ArrayList<String> chkfilter = new ArrayList<>();
    /**
     * Connector types from the server, set by getConnectorTypeList. Entry i belongs to the i-th
     * connector checkbox, from pointOne at 0 through pointTwelve at 11, and submit reads IDs by
     * that position.
     */
    List<ConnectorTypeDetailsModel> connectorTypeList;
    List<ConnectorTypeDetailsModel> fastConnectorTypeList = new ArrayList<>();
    List<ConnectorTypeDetailsModel> slowConnectorTypeList = new ArrayList<>();

    /**
     * Holds the connectors the adapter reports as checked through clickCheck; entries are added on
     * check and removed on uncheck.
     */
    List<ConnectorTypeDetailsModel> selectFilterConnectorTypeList = new ArrayList<>();
    /**
     * After the first check this names the same list object as selectFilterConnectorTypeList, so a
     * change made through one shows in the other.
     */
    List<ConnectorTypeDetailsModel> selectFilterCheckConnectorTypeList = new ArrayList<>();
    /**
     * The current filter state. onCreate replaces it with the restored extra, each submit starts a
     * new one, and it travels to MapsActivity as "filterData".
     */
    FilterDataModel filterModel = new FilterDataModel();

    CheckBox favourite;
    RadioButton one, two, three, four, five, any, byNameTabButton, otherTabButton;
    Button btnSubmit, btnsubmit_byname, clear;
    /**
     * Sent as the key query parameter of every autocomplete request.
     */
    private static final String API_KEY = "YOUR_PLACES_API_KEY";
    /**
     * Comma-separated IDs of the checked connectors, built in onClick, for example "3,7", or empty
     * when no box is checked. filterbyother sends it as the connectors value.
     */
    String connector_type;
    JSONArray array, ja;
    String jsonArray;
    /**
     * Message code shared by both debounce handlers. Each keystroke removes a pending message and
     * posts a new one AUTO_COMPLETE_DELAY (300 ms) later, so a lookup fires only after typing
     * pauses that long.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;
    /**
     * Set only by setAutoCompletePlaceMode; the location handler calls getPlacesFromText only
     * while this is non-null.
     */
    private AutoCompletePlacesAdapter autoSuggestAdapter;
    /**
     * Created in onCreate only when MapApi is above 1 or no user is logged in, in the same branch
     * that adds the watcher posting to it.
     */
    private Handler handler;
    private SearchStationByNameAdapter searchStationByNameAdapter;
    /**
     * Debounce handler for the name field, created by setSearchbyNameTextChange before anything
     * sets that field's text.
     */
    private Handler searchByNameHandler;
    /**
     * Coordinates of the chosen place, as strings. They are restored from the model, filled by
     * geocoding a picked suggestion and reset to null by typing. filterbyother sends them only
     * when both are non-null.
     */
    String latitude, longitude;
    /**
     * Both are filled by getAuthToken from a response with code 200.
     */
    String authToken, tokenType;
    GetCurrentLocation getCurrentLocation;
    CheckBox pointOne, pointTwo, pointThree, pointFour, pointFive, pointSix, pointSeven, pointEight, pointNine, pointTen, pointEleven, pointTwelve;
    /**
     * Spinner labels, parallel to radiuss: position i shows radiusCircle[i] and filterbyother
     * sends radiuss[i]. Position 2 shows "20 km" and sends 20, so both arrays must keep the same
     * length and order.
     */
    private static final String[] radiusCircle = {"5 km", "10 km", "20 km", "30 km", "50 km", "100 km", "150 km"};
    private static final int[] radiuss = {5, 10, 20, 30, 50, 100, 150};
    /**
     * Spinner position whose label digits equal MapDefaultRadius; it stays 0 when no label
     * matches.
     */
    int index = 0;

    SeekBar radiusSeek;

    TextView endRadius;
    int radius, Rating;
    private CheckBox allVehicles, twoWheeler, threeWheeler, lmv, hmv;
    private CheckBox allStations, publicCS, communityCS, captiveCS, closedCS, otherNetworks;
    /**
     * Vehicle and station type codes kept as decimal strings, e.g. "1". allVehicles records "0"
     * and allStations records the All code. filterbyother skips "0" when joining, and
     * setMore_filterOptionData reads the codes back into checkboxes.
     */
    private HashSet<String> vehicleList = new HashSet<>();
    private HashSet<String> chargingStationType = new HashSet<>();
    /**
     * Comma-joined codes built in filterbyother with "0" left out. For example {"1","3"} gives
     * "1,3", in the set's iteration order.
     */
    private String vehiclesFilter = "";
    private String chargingStationFilter = "";
    LinearLayout more_filterOption;
    LinearLayout rating_filter_ll;
    View filter_rating_divider;
    ArrayAdapter adapter1;

    SeekBar traiffBar;
    TextView traiffEnd, traiffStart;
    Spinner RadiusTV;
    private MapMyIndiaAutoSuggestAdapter mapMyIndiaAutoSuggestAdapter;
    /**
     * Latest server place suggestions, replaced whole by getPlacesFromText on each OK response.
     */
    List<AutoCompletePlacesModel> autoCompletePlacesModelList = new ArrayList<>();
    /**
     * Latest location suggestions from the auto-suggest client, replaced on each OK response of
     * that search.
     */
    List<ELocation> mapELocationList = new ArrayList<>();
    /**
     * Latest name suggestions. searchAutoCompleteByName replaces them, and they are emptied when
     * the name is two characters or shorter.
     */
    List<SearchByNameModel> searchByNameModels = new ArrayList<>();

    RadioGroup rdoRatingGroup;

    RecyclerView slow_charger_recycler, fast_charger_recycler;
    FastChargerConnectorAdapter fastChargerConnectorAdapter;

    /**
     * Passes super the context that the preferences manager's setLocale builds from newBase,
     * before this activity loads any resource.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that any theme it applies reaches the inflated layout.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_filter);
        // The up arrow is handled by onSupportNavigateUp, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.filter);

        searchbyName = (AutoCompleteTextView) findViewById(R.id.txtFilterByName);
        location = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
        more_filterOption = findViewById(R.id.more_filterOption);
        favourite = (CheckBox) findViewById(R.id.chkFavLocation);
        byNameTabButton = (RadioButton) findViewById(R.id.button2);
        otherTabButton = (RadioButton) findViewById(R.id.button);
        clear = (Button) findViewById(R.id.btnClear);
        one = (RadioButton) findViewById(R.id.radio1);
        two = (RadioButton) findViewById(R.id.radio2);
        three = (RadioButton) findViewById(R.id.radio3);
        four = (RadioButton) findViewById(R.id.radio4);
        five = (RadioButton) findViewById(R.id.radio5);
        any = (RadioButton) findViewById(R.id.radioany);
        btnsubmit_byname = (Button) findViewById(R.id.btn_byname);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        pointOne = findViewById(R.id.pointOne);
        pointTwo = findViewById(R.id.pointTwo);
        pointThree = findViewById(R.id.pointThree);
        pointFour = findViewById(R.id.pointFour);
        pointFive = findViewById(R.id.pointFive);
        pointSix = findViewById(R.id.pointSix);
        pointSeven = findViewById(R.id.pointSeven);
        pointEight = findViewById(R.id.pointEight);
        pointNine = findViewById(R.id.pointNine);
        pointTen = findViewById(R.id.pointTen);
        pointEleven = findViewById(R.id.pointEleven);
        pointTwelve = findViewById(R.id.pointTwelve);
        RadiusTV = (Spinner) findViewById(R.id.raius_tv);

        allVehicles = (CheckBox) findViewById(R.id.allVehicles);
        twoWheeler = (CheckBox) findViewById(R.id.twoWheeler);
        threeWheeler = (CheckBox) findViewById(R.id.threeWheeler);
        lmv = (CheckBox) findViewById(R.id.lmv);
        hmv = (CheckBox) findViewById(R.id.hmv);

        allStations = (CheckBox) findViewById(R.id.allStations);
        publicCS = (CheckBox) findViewById(R.id.publicCS);
        communityCS = (CheckBox) findViewById(R.id.communityCS);
        captiveCS = (CheckBox) findViewById(R.id.captiveCS);
        closedCS = (CheckBox) findViewById(R.id.closedCS);
        otherNetworks = (CheckBox) findViewById(R.id.otherNetworks);
        rdoRatingGroup = findViewById(R.id.rdoRatingGroup);

        rating_filter_ll = findViewById(R.id.rating_filter_ll);
        filter_rating_divider = findViewById(R.id.filter_rating_divider);
        // With RemoveRatingFilter set, the rating radios and their divider are hidden;
        // filterbyother still reads the radios' checked state.
        if (ConfigurationSetting.RemoveRatingFilter) {
            rating_filter_ll.setVisibility(View.GONE);
            filter_rating_divider.setVisibility(View.GONE);
        } else {
            rating_filter_ll.setVisibility(View.VISIBLE);
            filter_rating_divider.setVisibility(View.VISIBLE);
        }


        getCurrentLocation = new GetCurrentLocation(this);

        // This local adapter, not the field of the same name, is the one whose getPosition picks
        // the restored radius below.
        ArrayAdapter adapter1 = new ArrayAdapter<String>(this, R.layout.custom_spinner, radiusCircle);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        RadiusTV.setAdapter(adapter1);
        clear.setOnClickListener(this);
        // Resets the location text, connector boxes, favourite, rating and spinner before the
        // restore, so whatever the restore sets wins.
        cleardata();
        byNameTabButton = (RadioButton) findViewById(R.id.button2);
        otherTabButton = (RadioButton) findViewById(R.id.button);

        // Must run before fillFilterData. Setting the name text fires the watcher added here, and
        // that watcher posts to searchByNameHandler, which this call creates.
        setAutoCompleteByName();

        byNameTabButton.setOnClickListener(this);
        otherTabButton.setOnClickListener(this);

        btnSubmit.setOnClickListener(this);
        btnsubmit_byname.setOnClickListener(this);

        // Both submit paths reset isFilterApplied to false after a successful search; while it is
        // set, opening this screen shows the previousFilterClear toast.
        if (ConfigurationSetting.isFilterApplied) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.previousFilterClear));
        }
        // A pick from this dropdown goes to onItemClick, which geocodes the chosen text into
        // latitude and longitude.
        location.setAdapter(new AutocompleteAdapter(this, R.layout.list_item));
        location.setOnItemClickListener(this);

        // Connector boxes report clicks to onClick, but their checked state is read only at
        // submit.
        pointOne.setOnClickListener(this);
        pointTwo.setOnClickListener(this);
        pointThree.setOnClickListener(this);
        pointFour.setOnClickListener(this);
        pointFive.setOnClickListener(this);
        pointSix.setOnClickListener(this);
        pointSeven.setOnClickListener(this);
        pointEight.setOnClickListener(this);
        pointNine.setOnClickListener(this);
        pointTen.setOnClickListener(this);
        pointEleven.setOnClickListener(this);
        pointTwelve.setOnClickListener(this);

        // Rating radios route through onClick, which re-checks the clicked one.
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        any.setOnClickListener(this);

        favourite.setOnClickListener(this);
        // The connector checkboxes appear only when this request returns. Until then
        // connectorTypeList is unset, yet submit reads from it by checkbox position.
        EVSPSingleton.getRestApi().checkInternet(FilterActivity.this, new Runnable() {
            @Override
            public void run() {
                getConnectorTypeList();
            }
        });
        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();

        Intent intent = getIntent();
        // Anything thrown in this block skips the remaining restores and is only logged; a
        // missing "filterData" extra keeps the default model.
        try {
            FilterDataModel savedFilter = (FilterDataModel) intent.getSerializableExtra("filterData");
            if (savedFilter != null) {
                filterModel = savedFilter;
            }
            // Ticks each box whose saved flag is non-null and restores the name, rating and place.
            // It runs before the location watcher below is added, so setting the restored text
            // does not clear the restored coordinates.
            fillFilterData(filterModel);
            // Unchecked casts from Serializable; a value of another type throws here and skips the
            // rest of the block.
            HashSet<String> vehicleList = (HashSet<String>) intent.getSerializableExtra("vehicleList");
            HashSet<String> chargingStation = (HashSet<String>) intent.getSerializableExtra("chargingStation");
            if (vehicleList != null) {
                this.vehicleList = vehicleList;
            }
            if (chargingStation != null) {
                this.chargingStationType = chargingStation;
            }
            // Runs before the vehicle and station listeners are attached further down. Ticking
            // boxes here therefore leaves the restored sets untouched instead of running the
            // listeners' add and remove logic.
            setMore_filterOptionData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text drops the coordinates of the previously picked or restored place.
                if (!location.isPerformingCompletion()) {
                    latitude = null;
                    longitude = null;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Debounced place lookups are wired only when MapApi is above 1 or no one is logged in;
        // otherwise only the watcher above and the dropdown adapter react to typing.
        if (ConfigurationSetting.MapApi > 1 || !PrefrenencesManager.getInstance(this).isLoggedIn()) {
            location.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Dropping the pending message before reposting restarts the 300 ms wait on
                    // each keystroke. Three letters typed 100 ms apart yield one lookup, 300 ms
                    // after the last.
                    handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                    handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Empty text is ignored. Returning false lets the Handler's own handleMessage
                    // also run, which does nothing for a plain Handler.
                    if (msg.what == TRIGGER_AUTO_COMPLETE) {
                        if (!TextUtils.isEmpty(location.getText())) {
                            if (autoSuggestAdapter != null) {
                                getPlacesFromText(location.getText().toString());
                            }
                        }
                    }
                    return false;
                }
            });
        }
        // Favourites apply only to logged-in users, so the box is hidden for guests.
        if (PrefrenencesManager.getInstance(FilterActivity.this).isLoggedIn()) {
            favourite.setVisibility(View.VISIBLE);
        } else {
            favourite.setVisibility(View.GONE);
        }
        // The default radius is 10 km for guests and MapDefaultRadius for logged-in users.
        int first_radius = 10;
        if (PrefrenencesManager.getInstance(FilterActivity.this).isLoggedIn()) {
            first_radius = ConfigurationSetting.MapDefaultRadius;
        }

        // A saved radius wins: a saved 30 looks up "30 km" at position 3, while 0, meaning none
        // was saved, falls back to the default.
        int radius = filterModel.getCircleRadius() != 0 ? filterModel.getCircleRadius() : first_radius;
        try {
            // If the lookup or the selection throws, the first entry, "5 km", is selected.
            RadiusTV.setSelection(adapter1.getPosition(radius + " km"));
        } catch (Exception e) {
            RadiusTV.setSelection(0);
        }

        // Set default filter radius
        try {
            // Runs after the restore above and, when no radius was saved, selects the spinner
            // again, this time the entry whose digits equal MapDefaultRadius ("20 km" parses to
            // 20). With no match, index keeps its prior value, which is 0 ("5 km") on first use.
            for (int i = 0; i < radiusCircle.length; i++) {
                if (Integer.parseInt(radiusCircle[i].replaceAll("[\\D]", "")) == ConfigurationSetting.MapDefaultRadius) {
                    index = i;
                }
            }
            if (filterModel.getCircleRadius() == 0) {
                RadiusTV.setSelection(index);
            }
        } catch (Exception e) {
        }

        // Checking All resets the set to just "0" and unchecks the four specific boxes; any that
        // were ticked then remove their codes through their own listeners. Unchecking All removes
        // the All code.
        allVehicles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vehicleList.clear();
                    vehicleList.add("0");
                    threeWheeler.setChecked(false);
                    lmv.setChecked(false);
                    hmv.setChecked(false);
                    twoWheeler.setChecked(false);

                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                }
            }
        });

        // Checking LMV unchecks All, whose listener removes the All code, then adds the LMV code
        // and removes All once more. Unchecking removes only the LMV code. The HMV, three-wheeler
        // and two-wheeler listeners below follow the same pattern with their own codes.
        lmv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.LMV));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.LMV);
                }
            }
        });

        hmv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.HMV));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);

                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.HMV);
                }
            }
        });

        threeWheeler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.ThreeW));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);

                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.ThreeW);
                }
            }
        });

        twoWheeler.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allVehicles.setChecked(false);
                    vehicleList.add(String.valueOf(ChargingStationAndVehicleType.TwoW));
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.All);

                } else {
                    removeFilterOptionForVehicle(ChargingStationAndVehicleType.TwoW);
                }
            }
        });

        // Checking All clears the station set and records the All code before unchecking the
        // specific boxes. Their listeners then remove only their own codes and leave All in place.
        allStations.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chargingStationType.clear();
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                    publicCS.setChecked(false);
                    captiveCS.setChecked(false);
                    communityCS.setChecked(false);
                    closedCS.setChecked(false);
                    otherNetworks.setChecked(false);
                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                }
            }
        });

        // Each specific station box unchecks All, adds its own code and removes All; unchecking
        // removes only its own code. The other station listeners repeat this with their codes.
        communityCS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allStations.setChecked(false);
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.Community);
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.Community);
                }
            }
        });

        publicCS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allStations.setChecked(false);
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.Public);
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.Public);
                }
            }
        });

        captiveCS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allStations.setChecked(false);
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.Captive);
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.Captive);
                }
            }
        });

        closedCS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allStations.setChecked(false);
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.ClosedNetworks);
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.ClosedNetworks);
                }
            }
        });

        otherNetworks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allStations.setChecked(false);
                    addFilterOptionForCharginStation(ChargingStationAndVehicleType.ThirdPartyNetwork);
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.All);
                } else {
                    removeFilterOptionForCharginStation(ChargingStationAndVehicleType.ThirdPartyNetwork);
                }
            }
        });

    }

    /**
     * Shows one checkbox per connector entry, up to twelve. Entry i sets the label and visibility
     * of the i-th box and loads its icon through Picasso from the website URL plus the entry's
     * image path, resized to 40 by 40. Entries from index 12 on match no branch and are ignored;
     * boxes beyond the list's length keep the visibility the layout gives them.
     */
    private void fillConnectorData(
            List<ConnectorTypeDetailsModel> list) {

        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                pointOne.setVisibility(View.VISIBLE);
                pointOne.setText(list.get(i).getConnectorType());
                // The loaded bitmap becomes the box's left drawable, and on failure small_loader
                // takes its place. For the Blue theme, DrawableCompat.setTint with R.color.blue is
                // applied to the result of DrawableCompat.wrap.
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Slot 0 keeps its drawable in the drawableLeft field, while the
                                // other slots use a local.
                                drawableLeft = new BitmapDrawable(getResources(), bitmap);
                                pointOne.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableLeft);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }

                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 1) {
                // Slots 1 to 11 repeat slot 0, each with its own checkbox and its own
                // connectorIconTargets entry.
                pointTwo.setVisibility(View.VISIBLE);
                pointTwo.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointTwo.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 2) {
                pointThree.setVisibility(View.VISIBLE);
                pointThree.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointThree.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointThree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 3) {
                pointFour.setVisibility(View.VISIBLE);
                pointFour.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointFour.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointFour.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 4) {
                pointFive.setVisibility(View.VISIBLE);
                pointFive.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointFive.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointFive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 5) {
                pointSix.setVisibility(View.VISIBLE);
                pointSix.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointSix.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointSix.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 6) {
                pointSeven.setVisibility(View.VISIBLE);
                pointSeven.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointSeven.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointSeven.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 7) {
                pointEight.setVisibility(View.VISIBLE);
                pointEight.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointEight.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointEight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 8) {
                pointNine.setVisibility(View.VISIBLE);
                pointNine.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointNine.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointNine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 9) {
                pointTen.setVisibility(View.VISIBLE);
                pointTen.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointTen.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointTen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 10) {
                pointEleven.setVisibility(View.VISIBLE);
                pointEleven.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointEleven.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointEleven.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            } else if (i == 11) {
                // Slot 11 is the last branch, matching the twelve entries of connectorIconTargets.
                pointTwelve.setVisibility(View.VISIBLE);
                pointTwelve.setText(list.get(i).getConnectorType());
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + list.get(i).getImageUrl()).resize(40, 40).into(
                        connectorIconTargets[i] = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawableRight = new BitmapDrawable(getResources(), bitmap);
                                pointTwelve.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
                                if (PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor().equalsIgnoreCase("Blue")) {
                                    Drawable dr = DrawableCompat.wrap(drawableRight);
                                    DrawableCompat.setTint(dr, ContextCompat.getColor(FilterActivity.this, R.color.blue));

                                }
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                pointTwelve.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_loader, 0, 0, 0);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            }
        }
    }

    /**
     * Integer division halves the tariff progress, so 7 shows "3"; the radius bar shows its
     * progress with a " km" suffix. The seek bars are told apart by reference.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == traiffBar) {
            traiffEnd.setText(String.valueOf(progress / 2));
        }
        if (seekBar == radiusSeek) {
            endRadius.setText(String.valueOf(progress / 1) + " km");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Written by slot 0's icon callback in fillConnectorData.
     */
    BitmapDrawable drawableLeft = new BitmapDrawable();

    // Strong references to the icon targets, one per connector slot; Picasso holds them weakly.
    private final Target[] connectorIconTargets = new Target[12];

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Up navigation just finishes, returning to the previous screen without a result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Dispatches by comparing the clicked view with each field. The branches are separate ifs, so
     * each check is evaluated on every click.
     */
    @Override
    public void onClick(View v) {

        if (v == clear) {
            clearAllData();
        }
        if (v == btnsubmit_byname) {

            // The name search needs a GPS fix and a non-empty name. An empty name shows an error
            // on the field itself, and a missing network only raises a toast.
            if (EVSPSingleton.getGpsTracker().getLocation() != null || EVSPSingleton.getGpsTracker().getLocation() != null) {
                if (searchbyName.getText().toString().equals("")) {
                    searchbyName.requestFocus();
                    searchbyName.setError(getResources().getString(R.string.PleaseEnterChargingstationname));
                } else {
                    if (AppUtils.isNetworkAvailable(FilterActivity.this)) {
                        filterByName();
                    } else {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
                    }

                }
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));

            }

        }

        if (v == btnSubmit) {
            // A new model drops the restored flags, so only the boxes checked now are recorded;
            // flags for unchecked boxes are left unset.
            filterModel = new FilterDataModel();
            chkfilter.clear();

            if (pointOne.isChecked()) {
                // Box i reads entry i of connectorTypeList, so a checked box relies on the loaded
                // list having an entry at its position.
                chkfilter.add("" + connectorTypeList.get(0)
                        .getConnectorTypeID());
                filterModel.setPointOne(true);
            }
            if (pointTwo.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(1)
                        .getConnectorTypeID());
                filterModel.setPointTwo(true);
            }
            if (pointThree.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(2)
                        .getConnectorTypeID());
                filterModel.setPointThree(true);
            }
            if (pointFour.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(3)
                        .getConnectorTypeID());
                filterModel.setPointFour(true);
            }
            if (pointFive.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(4)
                        .getConnectorTypeID());
                filterModel.setPointFive(true);
            }
            if (pointSix.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(5)
                        .getConnectorTypeID());
                filterModel.setPointSix(true);
            }
            if (pointSeven.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(6)
                        .getConnectorTypeID());
                filterModel.setPointSeven(true);
            }
            if (pointEight.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(7)
                        .getConnectorTypeID());
                filterModel.setPointEight(true);
            }
            if (pointNine.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(8)
                        .getConnectorTypeID());
                filterModel.setPointNine(true);
            }
            if (pointTen.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(9)
                        .getConnectorTypeID());
                filterModel.setPointTen(true);
            }
            if (pointEleven.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(10)
                        .getConnectorTypeID());
                filterModel.setPointEleven(true);
            }
            if (pointTwelve.isChecked()) {
                chkfilter.add("" + connectorTypeList.get(11)
                        .getConnectorTypeID());
                filterModel.setPointTwelve(true);
            }
            // Joins with a trailing comma and then trims it: IDs 3 and 7 give "3,7," and then
            // "3,7". With nothing checked the string stays empty and is not trimmed.
            StringBuilder text = new StringBuilder();

            for (String temp : chkfilter) {
                text.append(temp);
                text.append(",");
            }

            connector_type = (text.toString());
            if (!connector_type.isEmpty()) {
                connector_type = connector_type.substring(0, connector_type.length() - 1);
            }

            // This path checks the network before location, the reverse of the name path.
            // filterbyother reads connector_type, so the join above must finish first.
            if (AppUtils.isNetworkAvailable(FilterActivity.this)) {
                if (EVSPSingleton.getGpsTracker().getLocation() != null || EVSPSingleton.getGpsTracker().getLocation() != null) {
                    filterbyother();
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));

                }
            } else {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
            }

        }

        // byNameTabButton shows the by-name layout and otherTabButton the other filters; the "Blue" theme uses its own
        // pair of backgrounds, any other theme the default pair.
        if (v == byNameTabButton) {
            String ThemeColor = PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor();
            switch (ThemeColor) {
                case "Blue":
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.rounded_left_side_colorfill_blue));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_blue));

                    break;

                default:

                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_colorfill));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side));

                    break;
            }
            // Shows the name layout and hides the scrollable other-filters area; the other tab
            // below does the reverse.
            findViewById(R.id.byname_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.otherfilter_scroll).setVisibility(View.GONE);
        }
        if (v == otherTabButton) {
            String ThemeColor = PrefrenencesManager.getInstance(FilterActivity.this).getThemeColor();
            switch (ThemeColor) {
                case "Blue":
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side_blue));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill_blue));

                    break;

                default:
                    byNameTabButton.setBackground(getResources().getDrawable(R.drawable.round_left_side));
                    otherTabButton.setBackground(getResources().getDrawable(R.drawable.round_right_side_colorfill));

                    break;
            }
            findViewById(R.id.byname_layout).setVisibility(View.GONE);
            findViewById(R.id.otherfilter_scroll).setVisibility(View.VISIBLE);
        }

        if (v == pointOne || v == pointTwo || v == pointThree || v == pointFour || v == pointFive || v == pointSix || v == pointSeven || v == pointEight || v == pointNine || v == pointTen) {

        }


        // Re-checks the clicked radio; the group's single selection is what filterbyother reads.
        if (v == one || v == two || v == three || v == four || v == five || v == any) {
            if (v == one) {
                one.setChecked(true);
            } else if (v == two) {
                two.setChecked(true);
            } else if (v == three) {
                three.setChecked(true);
            } else if (v == four) {
                four.setChecked(true);
            } else if (v == five) {
                five.setChecked(true);
            } else if (v == any) {
                any.setChecked(true);
            }
        }

    }

    /**
     * Clears the model and its widgets, empties both text fields and sets
     * Constants.clearChargingStation. Emptying the location text fires the watcher that nulls
     * latitude and longitude.
     */
    private void clearAllData() {
        clearFilterData();
        searchbyName.setText("");
        location.setText("");
        Constants.clearChargingStation = true;
    }

    /**
     * Writes false, "" and 0 rather than null into the model, then clears the connector, favourite
     * and rating widgets. The spinner and the vehicle and station boxes are left as they are.
     */
    private void clearFilterData() {
        filterModel.setFavourite(false);
        filterModel.setName("");
        filterModel.setRating(0);

        filterModel.setPointOne(false);
        filterModel.setPointTwo(false);
        filterModel.setPointThree(false);
        filterModel.setPointFour(false);
        filterModel.setPointFive(false);
        filterModel.setPointSix(false);
        filterModel.setPointSeven(false);
        filterModel.setPointEight(false);
        filterModel.setPointNine(false);
        filterModel.setPointTen(false);
        filterModel.setPointEleven(false);
        filterModel.setPointTwelve(false);


        clearConnectorData();
        clearFavoriteData();
        clearRatingData();


    }

    private void clearConnectorData() {
        pointOne.setChecked(false);
        pointTwo.setChecked(false);
        pointThree.setChecked(false);
        pointFour.setChecked(false);
        pointFive.setChecked(false);
        pointSix.setChecked(false);
        pointSeven.setChecked(false);
        pointEight.setChecked(false);
        pointNine.setChecked(false);
        pointTen.setChecked(false);
        pointEleven.setChecked(false);
        pointTwelve.setChecked(false);
    }

    private void clearFavoriteData() {
        favourite.setChecked(false);
    }

    /**
     * Clears all radios so none is checked, and submit then sends no star count.
     */
    private void clearRatingData() {
        rdoRatingGroup.clearCheck();
    }

    /**
     * Restores widgets from a saved model. A box is ticked when its flag is non-null, whatever its
     * value, so only flags left null stay unticked. Rating 0 ticks Any and 1 to 5 tick the
     * matching radio; any other value ticks none.
     */
    private void fillFilterData(FilterDataModel filterModel) {


        if (filterModel.getPointOne() != null) {
            pointOne.setChecked(true);
        }

        if (filterModel.getPointTwo() != null) {

            pointTwo.setChecked(true);
        }

        if (filterModel.getPointThree() != null) {

            pointThree.setChecked(true);
        }

        if (filterModel.getPointFour() != null) {

            pointFour.setChecked(true);
        }

        if (filterModel.getPointFive() != null) {

            pointFive.setChecked(true);
        }

        if (filterModel.getPointSix() != null) {

            pointSix.setChecked(true);
        }
        if (filterModel.getPointSeven() != null) {

            pointSeven.setChecked(true);
        }
        if (filterModel.getPointEight() != null) {

            pointEight.setChecked(true);
        }
        if (filterModel.getPointNine() != null) {

            pointNine.setChecked(true);
        }
        if (filterModel.getPointTen() != null) {

            pointTen.setChecked(true);
        }
        if (filterModel.getPointEleven() != null) {

            pointEleven.setChecked(true);
        }
        if (filterModel.getFavourite() != null) {
            favourite.setChecked(true);
        }

        if (filterModel.getPointTwelve() != null) {
            pointTwelve.setChecked(true);
        }
        // A null or empty name leaves the name field unchanged.
        if (filterModel.getName() != null && filterModel.getName().length() > 0) {
            searchbyName.setText(filterModel.getName());
        }

        if (filterModel.getRating() != null) {
            if (filterModel.getRating() == 1) {
                one.setChecked(true);
            } else if (filterModel.getRating() == 2) {
                two.setChecked(true);
            } else if (filterModel.getRating() == 3) {
                three.setChecked(true);
            } else if (filterModel.getRating() == 4) {
                four.setChecked(true);
            } else if (filterModel.getRating() == 5) {
                five.setChecked(true);
            } else if (filterModel.getRating() == 0) {
                any.setChecked(true);
            }

        }

        // Coordinates are copied before the text, and in onCreate the watcher that nulls them is
        // attached only after this runs, so the restored place keeps its coordinates. Dismissing
        // the dropdowns closes any suggestion list opened by the setText calls.
        try {
            latitude = filterModel.getLatitude();
            longitude = filterModel.getLongitude();
            location.setText(filterModel.getByLocation());
            location.dismissDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchbyName.dismissDropDown();
    }

    /**
     * Requests a token asynchronously. A code-200 response stores its access token and type;
     * failures and other codes leave both fields as they were.
     */
    private void getAuthToken() {
        new MapmyIndiaAuthentication.Builder<>().build().enqueueCall(new Callback<AtlasAuthToken>() {
            @Override
            public void onFailure(Call<AtlasAuthToken> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<AtlasAuthToken> call, Response<AtlasAuthToken> response) {
                if (response.code() == 200) {
                    authToken = response.body().getAccessToken();
                    tokenType = response.body().getTokenType();
                }
            }
        });
    }

    /**
     * Resets only widgets, not filterModel: the location text, all connector boxes, favourite,
     * rating, and the radius spinner at position 0.
     */
    private void cleardata() {

        location.setText("");

        pointOne.setChecked(false);
        pointTwo.setChecked(false);
        pointThree.setChecked(false);
        pointFour.setChecked(false);
        pointFive.setChecked(false);
        pointSix.setChecked(false);
        pointSeven.setChecked(false);
        pointEight.setChecked(false);
        pointNine.setChecked(false);
        pointTen.setChecked(false);
        pointEleven.setChecked(false);
        pointTwelve.setChecked(false);


        favourite.setChecked(false);
        rdoRatingGroup.clearCheck();
        RadiusTV.setSelection(0);
    }


    /**
     * On every touch while a view has focus, AppUtils.onKeyBoardDown is called first; the event is
     * then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does its work only once checkInternet invokes the runnable. It starts a new model holding
     * just the name and builds a request with ActionID 10, category 4 and the typed name as
     * FilterKey. The organisation ID must parse as a long, or parsing throws.
     */
    public void filterByName() {
        EVSPSingleton.getRestApi().checkInternet(FilterActivity.this, new Runnable() {
            @Override
            public void run() {
                filterModel = new FilterDataModel();
                filterModel.setName(searchbyName.getText().toString());

                CommonFilterModel filter = new CommonFilterModel();
                int categoryId = 4;
                int roleId = 0;
                // With a GPS fix, the fix supplies both the user's and the search coordinates.
                // Without one, a toast is shown and the request still goes out without
                // coordinates.
                if (EVSPSingleton.getGpsTracker().getLocation() != null || EVSPSingleton.getGpsTracker().getLocation() != null) {
                    filter.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLatitude()));
                    filter.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLongitude()));
                    filter.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLatitude()));
                    filter.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLongitude()));
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));

                }


                filter.setActionID(10);
                filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(FilterActivity.this)
                        .getOrganizationId()));
                filter.setFilterKey(searchbyName.getText().toString());
                filter.setCategoryId(categoryId);
                // Logged-in users send their employee ID and master role ID, both parsed as
                // numbers; guests send 0 for both.
                if (PrefrenencesManager.getInstance(FilterActivity.this).isLoggedIn()) {
                    filter.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(FilterActivity.this).getEmpID()));
                    roleId = Integer.parseInt(PrefrenencesManager.getInstance(FilterActivity.this).getMasterRoleId());

                } else {
                    filter.setCreatedBy(0L);
                }

                filter.setMasterRoleID(roleId);

                BackgroundWorker.createWithTitleRes(FilterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        // execute() is the blocking Retrofit call, which is why it runs in
                        // doInBackground.
                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(filter).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> response) {

                        if (response != null) {
                            try {
                                // A Constants.RESULT_OK code with a non-empty list opens
                                // MapsActivity, an empty list shows a toast, and other codes show
                                // the code and message. A null body makes isEmpty throw, which the
                                // catch below logs.
                                if (response.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> list = response.body();
                                    if (!list.isEmpty()) {
                                        Intent mapService = null;
                                        // When getMapApi() is not 1, the vehicle and station code
                                        // sets travel too so MapsActivity can hand them back; with
                                        // 1, only the list, the flag and the model go.
                                        if (PrefrenencesManager.getInstance(FilterActivity.this).getMapApi() == 1) {
                                            mapService = new Intent(FilterActivity.this, MapsActivity.class);
                                            mapService.putExtra("filterChargingStation", (ArrayList) list);
                                            mapService.putExtra("fromOtherActivity", true);
                                            mapService.putExtra("filterData", filterModel);
                                            startActivity(mapService);
                                        } else {
                                            mapService = new Intent(FilterActivity.this, MapsActivity.class);
                                            mapService.putExtra("filterChargingStation", (ArrayList) list);
                                            mapService.putExtra("fromOtherActivity", true);
                                            mapService.putExtra("filterData", filterModel);
                                            mapService.putExtra("vehicleList", vehicleList);
                                            mapService.putExtra("chargingStation", chargingStationType);
                                            startActivity(mapService);
                                        }
                                        // Cleared after a successful search, so this screen's
                                        // toast check reads false until something sets the flag
                                        // again.
                                        ConfigurationSetting.isFilterApplied = false;

                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));

                                    }
                                } else if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().
                                            showToast(response.code() + " " + response.message());

                                } else {
                                    EVSPSingleton.getInstance().
                                            showToast(response.code() + " " + response.message());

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
     * Builds the non-name request from the widgets, using connector_type as joined by onClick. It
     * sends ActionID 6, StatusID 1, an empty FilterKey and category 4, with user fields handled as
     * in filterByName.
     */
    public void filterbyother() {
        EVSPSingleton.getRestApi().checkInternet(FilterActivity.this, new Runnable() {
            @Override
            public void run() {
                CommonFilterModel filter = new CommonFilterModel();

                int categoryId = 4;
                filter.setActionID(6);
                filter.setStatusID(1);
                filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(FilterActivity.this)
                        .getOrganizationId()));
                filter.setFilterKey("");
                filter.setCategoryId(categoryId);
                filter.setConnectors(connector_type);

                if (PrefrenencesManager.getInstance(FilterActivity.this).isLoggedIn()) {
                    filter.setCreatedBy(Long.parseLong(PrefrenencesManager.getInstance(FilterActivity.this).getEmpID()));
                    filter.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(FilterActivity.this).getMasterRoleId()));
                } else {
                    filter.setCreatedBy(0L);
                    filter.setMasterRoleID(0);

                }

                int x;
                // For an ArrayAdapter the selected item ID is its position, so x indexes radiuss;
                // position 4 sends a radius of 50.
                x = (int) RadiusTV.getSelectedItemId();

                filterModel.setCircleRadius(radiuss[x]);
                // The star count 1 to 5 follows the checked radio and is saved as the rating. Any
                // sends 1 but saves 0, so a restore ticks Any again. With no radio checked,
                // neither value is set.
                if (one.isChecked()) {
                    filter.setStarCount(1);
                    filterModel.setRating(1);
                } else if (two.isChecked()) {
                    filter.setStarCount(2);
                    filterModel.setRating(2);
                } else if (three.isChecked()) {
                    filter.setStarCount(3);
                    filterModel.setRating(3);
                } else if (four.isChecked()) {
                    filter.setStarCount(4);
                    filterModel.setRating(4);
                } else if (five.isChecked()) {
                    filter.setStarCount(5);
                    filterModel.setRating(5);
                } else if (any.isChecked()) {
                    filter.setStarCount(1);
                    filterModel.setRating(0);
                }

                // A ticked favourite box is saved and sent as count 1; otherwise the count is 0
                // and the model's flag stays unset.
                if (favourite.isChecked()) {
                    filterModel.setFavourite(true);
                    filter.setFavouriteCount(1);
                } else {
                    filter.setFavouriteCount(0);
                }
                // Typed text is saved as the place name. Its coordinates go out only if a
                // suggestion was geocoded since the last edit; otherwise the request carries no
                // coordinates. Empty text falls back to the GPS fix, and with no fix only a toast
                // is shown.
                if (location.getText().toString().length() > 0) {
                    try {
                        filterModel.setByLocation(location.getText().toString());
                        if (latitude != null && longitude != null) {
                            filterModel.setLatitude(latitude);
                            filterModel.setLongitude(longitude);
                            filter.setMyLatitude(latitude);
                            filter.setMyLongitude(longitude);
                            filter.setLatitude(latitude);
                            filter.setLongitude(longitude);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (EVSPSingleton.getGpsTracker().getLocation() != null || EVSPSingleton.getGpsTracker().getLocation() != null) {
                    filter.setMyLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLatitude()));
                    filter.setMyLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLongitude()));
                    filter.setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLatitude()));
                    filter.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLongitude()));
                } else {
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NoLocation));

                }
                // When no place supplied coordinates, the saved model takes them from the GPS fix,
                // so the next restore has a position.
                if (filterModel.getLatitude() == null) {
                    filterModel
                            .setLatitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                                    .getLatitude()));
                    filterModel.setLongitude(String.valueOf(EVSPSingleton.getGpsTracker().getLocation()
                            .getLongitude()));
                }

                // The same radiuss entry goes into both the saved model and the request, so a
                // restore selects the label that was sent.
                filter.setRadius(String.valueOf(radiuss[x]));

                // Joins the vehicle codes without the "0" of All and trims the trailing comma.
                // {"0"} gives "" and {"1","3"} gives "1,3", in the set's iteration order.
                StringBuilder vehicleBuilder = new StringBuilder();

                for (String temp : vehicleList) {
                    if (!temp.equalsIgnoreCase("0")) {
                        vehicleBuilder.append(temp);
                        vehicleBuilder.append(",");
                    }
                }

                vehiclesFilter = vehicleBuilder.toString();
                if (!vehiclesFilter.isEmpty()) {
                    vehiclesFilter = vehiclesFilter.substring(0, vehiclesFilter.length() - 1);
                }

                // The station codes are joined the same way into chargingStationFilter.
                StringBuilder chargingBuilder = new StringBuilder();

                for (String temp : chargingStationType) {
                    if (!temp.equalsIgnoreCase("0")) {
                        chargingBuilder.append(temp);
                        chargingBuilder.append(",");
                    }
                }

                chargingStationFilter = chargingBuilder.toString();
                if (!chargingStationFilter.isEmpty()) {
                    chargingStationFilter = chargingStationFilter.substring(0, chargingStationFilter.length() - 1);
                }

                // The request carries the vehicle string and a fixed registered-as list of
                // "1,2,3".
                filter.setVehicleTypesList(vehiclesFilter);
                filter.setRegisteredAsList("1,2,3");

                BackgroundWorker.createWithTitleRes(FilterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationInfoModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<ChargingStationInfoModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getMapFilterChargingStation(filter).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<ChargingStationInfoModel>> response) {

                        if (response != null) {
                            try {
                                if (response.code() == Constants.RESULT_OK) {
                                    List<ChargingStationInfoModel> list = response.body();
                                    if (!list.isEmpty()) {
                                        Intent mapService = null;
                                        // Both map branches start MapsActivity with the same
                                        // extras. These include searchLat and searchLong, which
                                        // are null when no place was picked.
                                        if (Constants.isGoogleMap) {
                                            mapService = new Intent(FilterActivity.this, MapsActivity.class);
                                            mapService.putExtra("filterChargingStation", (ArrayList) list);
                                            mapService.putExtra("fromOtherActivity", true);
                                            mapService.putExtra("searchLat", latitude);
                                            mapService.putExtra("searchLong", longitude);
                                            mapService.putExtra("filterData", filterModel);
                                            startActivity(mapService);
                                        } else {
                                            mapService = new Intent(FilterActivity.this, MapsActivity.class);
                                            mapService.putExtra("filterChargingStation", (ArrayList) list);
                                            mapService.putExtra("fromOtherActivity", true);
                                            mapService.putExtra("searchLat", latitude);
                                            mapService.putExtra("searchLong", longitude);
                                            mapService.putExtra("filterData", filterModel);
                                            startActivity(mapService);
                                        }
                                        ConfigurationSetting.isFilterApplied = false;

                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.filterchargernotavialable));

                                    }
                                } else if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().
                                            showToast(response.code() + " " + response.message());

                                } else {
                                    EVSPSingleton.getInstance().
                                            showToast(response.code() + " " + response.message());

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
     * Fetches stations around the GPS fix with ActionID 3, StatusID 1 and FilterKey "14", and
     * appends their names to chargingStationname. doInBackground returns only the body, so a
     * non-success response arrives as null and shows the NullResponse toast.
     */
    public void getChargingLocations() {

        String empid;
        String masterID;
        int actionId = 3;
        int statusId = 1;
        String filterKay = "14";

        if (PrefrenencesManager.getInstance(FilterActivity.this).isLoggedIn()) {
            empid = PrefrenencesManager.getInstance(FilterActivity.this).getEmpID();
            masterID = PrefrenencesManager.getInstance(FilterActivity.this).getMasterRoleId();

        } else {
            empid = "0";
            masterID = "0";
        }
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", actionId);
        params.addProperty("StatusID", statusId);
        params.addProperty("FilterKey", filterKay);
        // Requires a GPS fix, because the location's coordinates are read directly.
        params.addProperty(Constants.Latitude, EVSPSingleton.getGpsTracker().getLocation()
                .getLatitude());
        params.addProperty(Constants.Longitude, EVSPSingleton.getGpsTracker().getLocation()
                .getLongitude());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(FilterActivity.this)
                .getOrganizationId());
        if (PrefrenencesManager.getInstance(FilterActivity.this).isLoggedIn()) {
            params.addProperty("CreatedBy",
                    empid);
            params.addProperty("MasterRoleID", masterID);
        } else {
            params.addProperty("CreatedBy", 0);
            params.addProperty("MasterRoleID", 0);
        }

        BackgroundWorker.createWithTitleRes(FilterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().geoLocationGetByFilters(params).execute().body();
            }

            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    try {
                        // The body is treated as a station list; a failure while reading elements
                        // is logged and keeps the names appended before it.
                        List<ChargingStationInfoModel> list = (List<ChargingStationInfoModel>) response;
                        for (int i = 0; i < list.size(); i++) {
                            chargingStationname
                                    .add(list.get(i).getChargingStationName());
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

    /**
     * Loads connector types for the organisation with ActionID 14, StatusID 1 and an empty
     * FilterKey, then stores the list and fills the connector boxes from it.
     */
    public void getConnectorTypeList() {
        int actionId = 14;

        int statusId = 1;
        String filterKay = "";


        JsonObject params = new JsonObject();
        params.addProperty("ActionID", actionId);
        params.addProperty("StatusID", statusId);
        params.addProperty("FilterKey", filterKay);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(FilterActivity.this).getOrganizationId());


        BackgroundWorker.createWithMessage(FilterActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
            }

            @Override
            public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(params)
                        .execute();
            }

            @Override
            public void onSuccess(Response<List<ConnectorTypeDetailsModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // The list is stored before filling, so submit can map checkbox
                            // positions to IDs even if filling throws part way.
                            connectorTypeList = response.body();

                            try {
                                // A failure while filling is logged, and the boxes filled before
                                // it stay as they are.
                                fillConnectorData(connectorTypeList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any code other than RESULT_OK shows the NullResponse toast.
                            EVSPSingleton.getInstance()
                                    .showToast(getResources().getString(R.string.NullResponse));
                        }
                    } else if (response.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().
                                showToast(response.code() + " " + response.message());
                    } else {
                        EVSPSingleton.getInstance().
                                showToast(response.code() + " " + response.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Geocodes the text, asking for up to five matches and keeping the first, and stores its
     * coordinates in latitude and longitude, which filterbyother sends. Returns null when the
     * geocoder gives null or fails with IOException. An empty list throws from get(0), which the
     * lookup started by onItemClick catches.
     */
    public LatLng getLocationFromAddress(String strAddress) {

        LatLng latLng = null;
        Geocoder coder = new Geocoder(FilterActivity.this);
        List<Address> address;
        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            longitude = String.valueOf(latLng.longitude);
            latitude = String.valueOf(latLng.latitude);

        } catch (IOException ex) {

            ex.printStackTrace();
        }

        return latLng;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The clicked item is the suggestion text itself, resolved to coordinates off the
            // main thread.
            final String address = (String) parent.getItemAtPosition(position);
            BackgroundWorker.createWithMessage(FilterActivity.this, "", new BackgroundWorker.TaskHandler<LatLng>() {
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public LatLng doInBackground() throws Exception {
                    return getLocationFromAddress(address);
                }

                // getLocationFromAddress has already stored latitude and longitude, so nothing
                // remains to be done with the returned value.
                @Override
                public void onSuccess(LatLng latLng) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Place suggestions from autocomplete. performFiltering runs on a worker thread under the
     * Filter contract, and that is where the network request happens; getItem and getCount read
     * the suggestions field, which publishResults replaces on the main thread.
     */
    public class AutocompleteAdapter extends ArrayAdapter<String>
            implements Filterable {

        /**
         * Starts without suggestions; the list is set by the first results that carry values.
         */
        public AutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);

        }

        ArrayList<String> suggestions;

        public String getItem(int position) {
            return suggestions.get(position);
        }

        public int getCount() {
            return suggestions.size();
        }

        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // Only queries longer than two characters reach the network. Shorter ones
                    // publish empty results, which invalidate the dropdown.
                    if (constraint != null && constraint.length() > 2) {

                        ArrayList<String> found = autocomplete(constraint.toString());
                        results.values = found;
                        results.count = found.size();
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Results with no values keep the previous suggestions. A count of zero
                    // invalidates the dropdown, while a positive count refreshes it.
                    if (results != null && results.values != null) {
                        suggestions = (ArrayList<String>) results.values;
                    }
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;

        }
    }

    /**
     * Queries the places autocomplete endpoint with components=country:In and returns each
     * prediction's description in order. The input is URL-encoded, so "new del" becomes "new+del".
     * URL and I/O failures return null; a JSON failure returns null, or the descriptions read
     * before it.
     */
    public static ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();

        try {
            StringBuilder sb = new StringBuilder(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);

            sb.append("?key=" + API_KEY + "&components=country:In");
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));
            URL url = new URL(sb.toString());
            // Prints only the base path, leaving out the query and its key.
            System.out.println("URL: " + PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads the body in chunks of up to 1024 characters until the stream ends.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);

            }
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "Error processing Places API URL", e);
            return null;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error connecting to Places API", e);
            return null;
        } finally {
            // The finally block disconnects on every exit from the read, including the early null
            // returns.
            if (conn != null) {

                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList<String>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Cannot process JSON results", e);
        }

        return resultList;
    }

    /**
     * Downloads and decodes an image and returns null on an I/O failure; BitmapFactory also
     * returns null for data it cannot decode. Once opened, the stream is closed and the connection
     * dropped on each path.
     */
    public static Bitmap getBitmapFromURL(String link) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(link);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Attaches the name-suggestion adapter and its debounce watcher. The field's threshold is 2,
     * but the handler below searches only when the text is longer than two characters.
     */
    private void setAutoCompleteByName() {
        searchStationByNameAdapter = new SearchStationByNameAdapter(this, android.R.layout.simple_list_item_1);
        searchbyName.setThreshold(2);
        searchbyName.setAdapter(searchStationByNameAdapter);
        setSearchbyNameTextChange();
    }

    /**
     * Adds the debounced watcher and then creates its handler; both happen before any code sets
     * this field's text.
     */
    private void setSearchbyNameTextChange() {
        searchbyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text replaced by picking a suggestion starts no new search.
                if (!searchbyName.isPerformingCompletion()) {
                    searchByNameHandler.removeMessages(TRIGGER_AUTO_COMPLETE);
                    searchByNameHandler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchByNameHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // More than two characters, such as "abc", closes the dropdown and searches.
                    // One or two characters, such as "ab", closes it and empties the suggestions.
                    // Empty text does nothing.
                    if (!TextUtils.isEmpty(searchbyName.getText()) && searchbyName.getText().toString().length() > 2) {
                        if (searchStationByNameAdapter != null) {
                            searchbyName.dismissDropDown();
                            searchAutoCompleteByName(searchbyName.getText().toString());
                        }
                    } else if (!TextUtils.isEmpty(searchbyName.getText()) && searchbyName.getText().toString().length() <= 2) {
                        if (searchStationByNameAdapter != null) {
                            searchbyName.dismissDropDown();
                            searchByNameModels.clear();
                            searchStationByNameAdapter.setData(searchByNameModels);
                            searchStationByNameAdapter.notifyDataSetChanged();
                        }
                    }

                }
                return false;
            }
        });
    }

    /**
     * Asks the server for station names matching text with ActionID 6 and StatusID 1, sending the
     * employee and role IDs for logged-in users and 0 otherwise. An OK response opens the dropdown
     * and hands the body to the adapter, and a null body hands it the emptied list. Other codes
     * show the code and message.
     */
    private void searchAutoCompleteByName(String text) {
        EVSPSingleton.getRestApi().checkInternet(FilterActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("StatusID", 1);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(FilterActivity.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(FilterActivity.this).isLoggedIn()) {
                    params.addProperty("CreatedBy", PrefrenencesManager.getInstance(FilterActivity.this).getEmpID());
                    params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(FilterActivity.this).getMasterRoleId());
                } else {
                    params.addProperty("CreatedBy", 0);
                    params.addProperty("MasterRoleID", 0);
                }
                params.addProperty("FilterKey", text);
                BackgroundWorker.createWithMessage(FilterActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<SearchByNameModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<SearchByNameModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().autoCompleteSearchByName(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<SearchByNameModel>> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                searchbyName.showDropDown();
                                searchByNameModels.clear();
                                if (response.code() == Constants.RESULT_OK) {
                                    if (response.body() != null) {
                                        searchByNameModels = response.body();
                                    }
                                    try {
                                        if (searchByNameModels != null) {
                                            searchStationByNameAdapter.setData(searchByNameModels);
                                            searchStationByNameAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    EVSPSingleton.getInstance()
                                            .showToast(getResources().getString(R.string.NullResponse));
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(
                                        response.code() +
                                                " " + response.message());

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
     * Switches the location field to the server-backed place adapter with a threshold of 2, which
     * enables the debounced getPlacesFromText path in onCreate.
     */
    public void setAutoCompletePlaceMode() {
        autoSuggestAdapter = new AutoCompletePlacesAdapter(FilterActivity.this
                , R.layout.list_item);
        location.setThreshold(2);
        location.setAdapter(autoSuggestAdapter);
    }

    /**
     * Asks the server for places matching query with ActionID 6 and the employee ID, or 0 for
     * guests. An OK response replaces the suggestion list and passes it to autoSuggestAdapter
     * through setPlaces.
     */
    private void getPlacesFromText(String query) {
        EVSPSingleton.getRestApi().checkInternet(FilterActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(FilterActivity.this)
                        .getOrganizationId());
                if (PrefrenencesManager.getInstance(FilterActivity.this)
                        .isLoggedIn()) {
                    params.addProperty("EmployeeId", PrefrenencesManager.getInstance(FilterActivity.this).getEmpID());

                } else {
                    params.addProperty("EmployeeId", 0);
                }

                params.addProperty("FilterKey", query);
                BackgroundWorker.createWithMessage(FilterActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompletePlacesModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<AutoCompletePlacesModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getMapLocationAutoCompleteGet(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<AutoCompletePlacesModel>> response) {
                        try {
                            if (response.code() == Constants.RESULT_OK) {
                                if (autoCompletePlacesModelList != null) {
                                    // The old list object is cleared before the reference moves to
                                    // the new body; a null body leaves the adapter untouched.
                                    autoCompletePlacesModelList.clear();
                                }
                                if (response.code() == Constants.RESULT_OK) {
                                    autoCompletePlacesModelList = response.body();
                                    try {
                                        if (autoCompletePlacesModelList != null) {
                                            autoSuggestAdapter.setPlaces(autoCompletePlacesModelList);
                                            autoSuggestAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    EVSPSingleton.getInstance()
                                            .showToast(getResources().getString(R.string.NullResponse));
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(
                                        response.code() +
                                                " " + response.message());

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
     * Switches the location field to the adapter that the auto-suggest search below fills, with a
     * threshold of 2.
     */
    public void mapMyIndiaAutoSuggestMode() {
        mapMyIndiaAutoSuggestAdapter = new MapMyIndiaAutoSuggestAdapter(FilterActivity.this
        );
        location.setThreshold(2);
        location.setAdapter(mapMyIndiaAutoSuggestAdapter);
    }

    /**
     * Queries the auto-suggest client for text asynchronously once checkInternet runs the
     * runnable. An OK response with a body replaces mapELocationList with the suggested locations
     * and hands them to the adapter when it exists. Other codes show the filterchargernotavialable
     * toast, and call failures are only printed.
     */
    private void mapMyIndiaSearch(String text) {
        EVSPSingleton.getRestApi().checkInternet(FilterActivity.this, new Runnable() {
            @Override
            public void run() {
                try {
                    new MapmyIndiaAutoSuggest.Builder<>().query(text).build().
                            enqueueCall(new Callback<AutoSuggestAtlasResponse>() {
                                @Override
                                public void onFailure(Call<AutoSuggestAtlasResponse> call, Throwable t) {
                                    System.out.println(t.toString());
                                }

                                @Override
                                public void onResponse(Call<AutoSuggestAtlasResponse> call,
                                                       Response<AutoSuggestAtlasResponse> response) {
                                    try {
                                        if (response.code() == Constants.RESULT_OK) {
                                            mapELocationList.clear();
                                            if (response.body() != null) {
                                                mapELocationList = response.body()
                                                        .getSuggestedLocations();
                                                try {
                                                    if (mapMyIndiaAutoSuggestAdapter != null) {
                                                        mapMyIndiaAutoSuggestAdapter.setData(mapELocationList);
                                                        mapMyIndiaAutoSuggestAdapter.notifyDataSetChanged();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            EVSPSingleton.getInstance().showToast(R.string.filterchargernotavialable);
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
     * Ticks the vehicle and station boxes from the restored code sets, first unchecking each
     * all-box when its set is non-empty. For a restore to tick the boxes the listeners recorded,
     * these string literals have to equal the codes those listeners add.
     */
    private void setMore_filterOptionData() {
        try {
            if (vehicleList != null && vehicleList.size() > 0) {
                allVehicles.setChecked(false);
                for (String temp : vehicleList) {
                    switch (temp) {
                        case "0":
                            allVehicles.setChecked(true);
                            break;

                        case "1":
                            lmv.setChecked(true);
                            break;

                        case "2":
                            hmv.setChecked(true);
                            break;

                        case "4":
                            threeWheeler.setChecked(true);
                            break;

                        case "3":
                            twoWheeler.setChecked(true);
                            break;
                    }

                }
            }
            if (chargingStationType != null && chargingStationType.size() > 0) {
                allStations.setChecked(false);
                for (String temp : chargingStationType) {
                    switch (temp) {
                        case "0":
                            allStations.setChecked(true);
                            break;

                        case "1":
                            communityCS.setChecked(true);
                            break;

                        case "2":
                            publicCS.setChecked(true);
                            break;

                        case "3":
                            captiveCS.setChecked(true);
                            break;

                        case "5":
                            closedCS.setChecked(true);
                            break;

                        case "6":
                            otherNetworks.setChecked(true);
                            break;


                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Codes are stored as their decimal text, so 3 becomes "3" and lookups and removals compare
     * strings. Because this is a set, adding a code twice keeps one entry.
     */
    private void addFilterOptionForCharginStation(int filterOption) {
        try {
            chargingStationType.add(String.valueOf(filterOption));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing a code that is not in the set leaves the set unchanged.
     */
    private void removeFilterOptionForCharginStation(int filterOption) {
        try {
            chargingStationType.remove(String.valueOf(filterOption));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the code the same way as the station helpers, so a vehicle code removed here must
     * have been added in the same text form.
     */
    private void removeFilterOptionForVehicle(int filterOption) {
        try {
            vehicleList.remove(String.valueOf(filterOption));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the connector adapter with the toggled model; the branch follows the model's own
     * check flag.
     */
    @Override
    public void clickCheck(Boolean clickCheck, int pos, String vehicleName, ConnectorTypeDetailsModel
            connectorTypeDetailsModel) {
        // Keep the selected connectors in step with the checked state of the clicked connector

        if (connectorTypeDetailsModel.getConnectorCheckForFilter()) {

            // A check appends the model to the selection list.
            selectFilterConnectorTypeList.add(connectorTypeDetailsModel);
            selectFilterCheckConnectorTypeList = selectFilterConnectorTypeList;

        } else {
            try {
                // On uncheck, when filterModel has a saved connector list, each saved entry with
                // the same connector type ID is removed from the selection, matched by the list's
                // equals. Without a saved list, every entry whose flag is now false is dropped.
                if (filterModel != null && filterModel.getConnectorTypeDetailsModelList() != null) {
                    for (ConnectorTypeDetailsModel temp : filterModel.getConnectorTypeDetailsModelList()) {
                        if (connectorTypeDetailsModel.getConnectorTypeID().equals(temp.getConnectorTypeID())) {
                            if (!(connectorTypeDetailsModel.getConnectorCheckForFilter())) {
                                selectFilterConnectorTypeList.remove(temp);
                            }
                        }
                    }
                } else {
                    // An Iterator lets entries be removed during the walk without a
                    // ConcurrentModificationException.
                    Iterator<ConnectorTypeDetailsModel> iterator = selectFilterConnectorTypeList.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().getConnectorCheckForFilter()) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
