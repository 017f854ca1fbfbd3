/*
 * Collects a route's start, destination and up to two intermediate stops, then hands them to the
 * next screen as a route model. Points arrive in two ways. Tapping a field opens a location-picker
 * screen, and onActivityResult stores what it returns. Typing in the start or destination field
 * uses one of three suggestion modes, chosen in onCreate from configuration flags, and
 * getSelectedItemData turns the picked suggestion into coordinates. Typed text is debounced
 * through two main-thread handlers before a search runs, and each search result replaces a shared
 * list that feeds a suggestion adapter. onClick needs both the start and destination coordinates
 * before it moves on.
 */
package com.calrano.routePlanner;

import com.google.gson.JsonObject;
import com.weldazo.services.api.auth.MapmyIndiaAuthentication;
import com.weldazo.services.api.auth.model.AtlasAuthToken;
import com.weldazo.services.api.autosuggest.MapmyIndiaAutoSuggest;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.weldazo.services.api.autosuggest.model.ELocation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.MapMyIndiaAutoSuggestAdapter;
import com.calrano.adapter.SearchStationByNameAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompletePlacesModel;
import com.calrano.model.routePlannerModels.CustomRoutePlannerModel;
import com.calrano.techperspect.R;
import com.calrano.utils.AutoCompletePlacesAdapter;
import com.calrano.utils.BackgroundWorker;
import com.google.android.gms.maps.model.LatLng;


import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the class and its name from being removed or renamed when the app is shrunk.
 */
@Keep
public class DefineRouteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two mid-point fields are filled only through the picker screen; no text watcher or
     * suggestion adapter is attached to them.
     */
    AutoCompleteTextView startingPoint, endingPoint, firstMidPoint, secondMidPoint;
    Button nextStep, addStop;
    /**
     * The two eLoc values are set only by the eLoc suggestion path and by picker results, and are
     * passed on as they are, possibly null.
     */
    String authToken, tokenType, startELoc, destELoc;
    /**
     * Holds the latest server suggestion list; getPlacesFromText replaces this reference on each
     * successful response rather than filling it.
     */
    List<AutoCompletePlacesModel> autoCompletePlacesModelList = new ArrayList<>();
    /**
     * Holds the latest eLoc suggestions; mapMyIndiaSearch replaces this reference when a response
     * arrives with a body.
     */
    List<ELocation> mapELocationList = new ArrayList<>();
    private AutoCompletePlacesAdapter autoSuggestAdapter;
    private MapMyIndiaAutoSuggestAdapter mapMyIndiaAutoSuggestAdapter;
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";

    // KEY Code
    private static final String API_KEY = "YOUR_PLACES_API_KEY";
    /**
     * Base for the places endpoint; autocomplete appends "/autocomplete" and "/json" to it, so the
     * request goes to ".../place/autocomplete/json".
     */
    private static final String PLACES_API_BASE = Constants.maps_base_url + "maps/api/place";

    /**
     * TRIGGER_AUTO_COMPLETE is the message code the debounce handlers look for, and
     * AUTO_COMPLETE_DELAY is the quiet time in milliseconds after the last keystroke.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;

    private SearchStationByNameAdapter searchStationByNameAdapter;

    /**
     * Written by suggestion picks, geocoding or picker results, whichever finishes last, and
     * checked for null in onClick before the next screen opens.
     */
    LatLng startingLatLng,destinationLatLng;
    /**
     * Each handler is created only inside setSourceLocation or setDestinationLocation, and only
     * when the condition checked there holds; otherwise it stays null.
     */
    private Handler sourceHandler, destinationHandler;
    /**
     * Request codes 3 and 4 are also the keys in wayPointsMap, so their numeric order fixes the
     * order of the intermediate stops.
     */
    private int FIRST_POINT_REQUEST_CODE = 1,SECOND_POINT_REQUEST_CODE = 2,THIRD_POINT_REQUEST_CODE = 3,FORTH_POINT_REQUEST_CODE = 4;
    int addedStop = 0;
    /**
     * A TreeMap iterates its keys in ascending order, so the first mid point comes before the
     * second even if the second was picked earlier; picking the same stop again replaces its entry
     * instead of adding one.
     */
    Map<Integer, LatLng> wayPointsMap = new TreeMap<>();

    /**
     * Fetches place suggestions for the text synchronously, so it must run off the main thread, as
     * it does from the adapter's performFiltering. It returns null if the URL or the connection
     * fails, and otherwise the prediction descriptions, restricted to country "In".
     */
    public static ArrayList<String> autocomplete(String input) {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        ArrayList<String> resultList = null;

        try {
            StringBuilder sb = new StringBuilder(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);
            sb.append("?key=" + API_KEY);
            sb.append("&components=country:In");
            // Encoding keeps spaces and commas from breaking the query: "Main Road, Pune" becomes
            // "Main+Road%2C+Pune".
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());
            // Printed without the query so the API key stays out of the log
            System.out.println("URL: " + PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            // Reads in 1024-character chunks and appends only the count actually read, so the
            // last, shorter chunk adds no leftover characters.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e("", "Error processing Places API URL", e);
            return resultList;
        } catch (IOException e) {
            Log.e("", "Error connecting to Places API", e);
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList<>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("", "Cannot process JSON results", e);
        }

        return resultList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_define_route);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.route_planner);

        startingPoint = findViewById(R.id.startingPoint);
        endingPoint = findViewById(R.id.endingPoint);

        firstMidPoint = findViewById(R.id.firstMidPoint);
        secondMidPoint = findViewById(R.id.secondMidPoint);
        nextStep = findViewById(R.id.nextStep);
        nextStep.setOnClickListener(this);
        startingPoint.setOnClickListener(this);
        endingPoint.setOnClickListener(this);
        firstMidPoint.setOnClickListener(this);
        secondMidPoint.setOnClickListener(this);

        // Three modes. With both flags set, the eLoc adapter is installed after a connectivity
        // check and typing is watched. With AutoCompleteMapApi set and MapApi at 1 or below, only
        // the start field gets an adapter, and that adapter fetches suggestions through its own
        // filter. Otherwise the server-backed adapter is installed and typing is watched.
        if (ConfigurationSetting.AutoCompleteMapApi) {
            if (ConfigurationSetting.MapApi > 1) {
                EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
                    @Override
                    public void run() {
                        getAuthToken();
                        mapMyIndiaAutoSuggestMode();
                    }
                });
                // The watchers are registered here, outside the connectivity callback, so a
                // debounced search may pick whichever adapter exists when it fires.
                setSourceLocation();
                setDestinationLocation();
            } else {
                startingPoint.setAdapter(new AutocompleteAdapter(DefineRouteActivity.this, R.layout.list_item));
            }
        } else {
            setAutoCompletePlaceMode();
            setSourceLocation();
            setDestinationLocation();
        }
        // Both listeners pass their own field, so getSelectedItemData can tell from its id whether
        // the pick is the start or the destination.
        startingPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                getSelectedItemData(adapterView, i, startingPoint);
            }
        });

        endingPoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                getSelectedItemData(adapterView, i, endingPoint);
            }
        });
    }

    /**
     * Requests a token asynchronously. Only an OK response stores the token and its type; other
     * codes and failures leave the earlier values, which are null at first.
     */
    private void getAuthToken() {
        new MapmyIndiaAuthentication.Builder<>().build().enqueueCall(new Callback<AtlasAuthToken>() {
            @Override
            public void onResponse(
                    Call<AtlasAuthToken> call,
                    Response<AtlasAuthToken> response) {
                if (response.code() == Constants.RESULT_OK) {
                    authToken = response.body().getAccessToken();
                    tokenType = response.body().getTokenType();
                }
            }

            @Override
            public void onFailure(
                    Call<AtlasAuthToken> call,
                    Throwable t) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * One adapter instance serves both fields, so a search started from either field refills the
     * suggestions shown under both.
     */
    public void setAutoCompletePlaceMode() {
        autoSuggestAdapter = new AutoCompletePlacesAdapter(this, R.layout.list_item);
        startingPoint.setThreshold(2);
        startingPoint.setAdapter(autoSuggestAdapter);
        endingPoint.setAdapter(autoSuggestAdapter);
    }

    /**
     * Turns the suggestion picked at position i into coordinates for the start or destination,
     * according to the id of the field passed in. The element type depends on the mode, and any
     * exception, including a bad cast, is caught below and shown as a message.
     */
    private void getSelectedItemData(AdapterView<?> adapterView, int i, AutoCompleteTextView startingPoint) {
        try {
            if (ConfigurationSetting.MapApi > 1) {
                if (autoSuggestAdapter != null) {
                    // Server suggestions are used only when they carry coordinates; otherwise the
                    // earlier start or destination value stays.
                    AutoCompletePlacesModel showLocationOnMapModel = (AutoCompletePlacesModel) adapterView.getItemAtPosition(i);
                    if(showLocationOnMapModel.getLatLngObj() != null){
                        if (startingPoint.getId() == R.id.startingPoint) {
                            startingLatLng = showLocationOnMapModel.getLatLngObj();
                        } else if (startingPoint.getId() == R.id.endingPoint) {
                            destinationLatLng = showLocationOnMapModel.getLatLngObj();
                        }
                    }
                } else if (mapMyIndiaAutoSuggestAdapter != null) {
                    ELocation selectedItem = (ELocation) adapterView.getItemAtPosition(i);
                    // A non-numeric value makes parseDouble throw. The catch below logs it and
                    // shows a message, and the earlier coordinates and eLoc stay as they were.
                    LatLng selectedLatLng = new LatLng(Double.parseDouble(selectedItem.latitude), Double.parseDouble(selectedItem.longitude));
                    // Setting the text fires the field's text watcher, when one is attached, which
                    // schedules another debounced search.
                    startingPoint.setText(selectedItem.placeName);

                    if (startingPoint.getId() == R.id.startingPoint) {
                        startELoc = selectedItem.eLoc;
                        startingLatLng = selectedLatLng;
                    } else if (startingPoint.getId() == R.id.endingPoint) {
                        destELoc = selectedItem.eLoc;
                        destinationLatLng = selectedLatLng;
                    }
                }
            } else {
                // The suggestion text is geocoded off the main thread, and the point found is
                // kept for the field it was picked in.
                final String str = (String) adapterView.getItemAtPosition(i);
                // The id is captured now because onSuccess runs later, after the background
                // geocoding.
                final int fieldId = startingPoint.getId();
                BackgroundWorker.createWithMessage(DefineRouteActivity.this, "", new BackgroundWorker.TaskHandler<LatLng>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public LatLng doInBackground() throws Exception {
                        return getLocationFromAddress(str);
                    }

                    @Override
                    public void onSuccess(LatLng selectedLatLang) {
                        // A null result, meaning geocoding found nothing or failed, leaves the
                        // earlier coordinates unchanged.
                        if (selectedLatLang != null) {
                            if (fieldId == R.id.startingPoint) {
                                startingLatLng = selectedLatLang;
                            } else if (fieldId == R.id.endingPoint) {
                                destinationLatLng = selectedLatLang;
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == nextStep) {
            // Both end points are required; waypoints are optional, and an empty map is passed as
            // is.
            if(startingLatLng != null && destinationLatLng != null){
                CustomRoutePlannerModel routePlannerModel = new CustomRoutePlannerModel();
                routePlannerModel.setStartingLatLng(startingLatLng);
                routePlannerModel.setDestinationLatLng(destinationLatLng);
                routePlannerModel.setDestELoc(destELoc);
                routePlannerModel.setStartELoc(startELoc);
                routePlannerModel.setWayPointsLatLng(wayPointsMap);

                Intent i = new Intent(this, SelectEVModelForRoute.class);
                i.putExtra("routeDetails", routePlannerModel);
                // The visible texts are sent along with the model, so the next screen shows
                // whatever is in the fields, even if they were edited after the last pick.
                i.putExtra("startingPoint", startingPoint.getText().toString());
                i.putExtra("endingPoint", endingPoint.getText().toString());
                startActivity(i);
            }else{
                EVSPSingleton.getInstance().showToast("Please select source and destination..");
            }
        }
       else if (v == startingPoint) {
            startActivityForResult(new Intent(this, SelectLocationActivity.class), FIRST_POINT_REQUEST_CODE);
        }
        else if (v == endingPoint) {
            startActivityForResult(new Intent(this, SelectLocationActivity.class), SECOND_POINT_REQUEST_CODE);
        }
        else if (v == firstMidPoint) {
            startActivityForResult(new Intent(this, SelectLocationActivity.class), THIRD_POINT_REQUEST_CODE);
        }
        else if (v == secondMidPoint) {
            startActivityForResult(new Intent(this, SelectLocationActivity.class), FORTH_POINT_REQUEST_CODE);
        }
    }

    /**
     * Searches the app's own server for places matching the text once connectivity is confirmed.
     * The blocking call runs inside the background worker, and on success the returned places go
     * into the shared adapter.
     */
    private void getPlacesFromText(final String text) {
        EVSPSingleton.getRestApi().checkInternet(DefineRouteActivity.this, new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 6);
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(DefineRouteActivity.this).getOrganizationId());
                // A guest gets EmployeeId 0, so the request is sent in both cases.
                if (PrefrenencesManager.getInstance(DefineRouteActivity.this).isLoggedIn()) {
                    params.addProperty("EmployeeId", PrefrenencesManager.getInstance(DefineRouteActivity.this).getEmpID());
                } else {
                    params.addProperty("EmployeeId", 0);
                }
                params.addProperty("FilterKey", text);

                BackgroundWorker.createWithMessage(DefineRouteActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompletePlacesModel>>>() {
                    @Override
                    public void onError(Exception ex) {
                        ex.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        // The user has already seen the generic message; for HTTP errors, the
                        // server's "message" field is parsed from the error body only for the log.
                        if (ex instanceof HttpException) {
                            Response response = ((HttpException) ex).response();
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                Log.e("Error ", "" + jsonObject.optString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("JSONException ", "" + e);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("IOException ", "" + e);
                            }
                        }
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
                                    // The old list is cleared before the reference is replaced by
                                    // the response body. A null body leaves the adapter with its
                                    // previous places.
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
                                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                }
                            } else {
                                // A non-OK status is shown as code and reason, for example "500
                                // Internal Server Error".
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
     * Queries the eLoc suggestion client with the free text. enqueueCall runs the request off the
     * main thread and returns at once, and the callback then updates the shared adapter.
     */
    private void mapMyIndiaSearch(String text) {

        EVSPSingleton.getRestApi().checkInternet(DefineRouteActivity.this, new Runnable() {
            @Override
            public void run() {
                try {
                    new MapmyIndiaAutoSuggest.Builder<>()
                            .query(text)/*free text*/
                            .build()
                            .enqueueCall(new Callback<AutoSuggestAtlasResponse>() {
                                @Override
                                public void onResponse(Call<AutoSuggestAtlasResponse> call, Response<AutoSuggestAtlasResponse> response) {
                                    try {
                                        if (response.code() == Constants.RESULT_OK) {
                                            mapELocationList.clear();
                                            // With an empty body the list stays cleared and the
                                            // adapter is not given new data, so it keeps showing
                                            // what it had.
                                            if (response.body() != null) {
                                                mapELocationList = response.body().getSuggestedLocations();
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
                                            EVSPSingleton.getInstance().showToast("Not able to get value, Try again.");

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<AutoSuggestAtlasResponse> call, Throwable t) {
                                    // Failures only print; no message is shown and the current
                                    // suggestions stay.
                                    System.out.println(t.toString());
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers the destination debounce only with MapApi above 1 or for a guest. Otherwise
     * destinationHandler stays null and no typed search runs for this field.
     */
    private void setDestinationLocation() {
        if (ConfigurationSetting.MapApi > 1 || !PrefrenencesManager.getInstance(this).isLoggedIn()) {
            endingPoint.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each change cancels the pending trigger and posts a new one. Typing "Pun"
                    // then "Pune" within 300 ms starts a single search for "Pune", 300 ms after
                    // the last key.
                    destinationHandler.removeMessages(TRIGGER_AUTO_COMPLETE);
                    destinationHandler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            destinationHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == TRIGGER_AUTO_COMPLETE) {
                        // Empty text starts no search. The backend is chosen by which adapter
                        // exists: the server search if autoSuggestAdapter was created, the eLoc
                        // search otherwise.
                        if (!TextUtils.isEmpty(endingPoint.getText())) {
                            if (autoSuggestAdapter != null) {
                                getPlacesFromText(endingPoint.getText().toString());
                            } else {
                                mapMyIndiaSearch(endingPoint.getText().toString());
                            }
                        }
                    }
                    // Returning false passes the message on to the Handler's own handleMessage,
                    // which a plain Handler leaves empty.
                    return false;
                }
            });
        }
    }

    /**
     * Does the same as setDestinationLocation, for the start field, under the same condition.
     */
    private void setSourceLocation() {
        if (ConfigurationSetting.MapApi > 1 || !PrefrenencesManager.getInstance(this).isLoggedIn()) {
            //for textWatcher
            startingPoint.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    sourceHandler.removeMessages(TRIGGER_AUTO_COMPLETE);
                    sourceHandler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            sourceHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == TRIGGER_AUTO_COMPLETE) {
                        if (!TextUtils.isEmpty(startingPoint.getText())) {
                            if (autoSuggestAdapter != null) {
                                getPlacesFromText(startingPoint.getText().toString());
                            } else {
                                mapMyIndiaSearch(startingPoint.getText().toString());
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Blocking geocoder lookup, run inside the background worker in getSelectedItemData. It asks
     * for up to five matches and uses the first; an IOException or a null list gives null.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng p1 = null;
        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return p1;
    }

    /**
     * Installs one eLoc adapter on both fields; it runs inside the connectivity callback in
     * onCreate.
     */
    public void mapMyIndiaAutoSuggestMode() {
        mapMyIndiaAutoSuggestAdapter = new MapMyIndiaAutoSuggestAdapter(this);
        startingPoint.setThreshold(2);
        startingPoint.setAdapter(mapMyIndiaAutoSuggestAdapter);
        endingPoint.setAdapter(mapMyIndiaAutoSuggestAdapter);
    }

    /**
     * Each request code writes one field group: 1 is the start, 2 the destination, 3 and 4 the
     * stops. Any result other than OK leaves everything as it was. Stops carry no eLoc.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String name = "";
        if (requestCode == FIRST_POINT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the point under "result", the text under "placeName" and the
                // eLoc under "eloc"; setting the text then fires the field's watcher, if one is
                // attached.
                startingLatLng = data.getExtras().getParcelable("result");
                name = data.getStringExtra("placeName");
                startELoc = data.getStringExtra("eloc");
                startingPoint.setText(name);
            }
        } else if (requestCode == SECOND_POINT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                destinationLatLng = data.getExtras().getParcelable("result");
                destELoc = data.getStringExtra("eloc");
                name = data.getStringExtra("placeName");
                endingPoint.setText(name);
            }
        } else if (requestCode == THIRD_POINT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                LatLng latLng = data.getExtras().getParcelable("result");
                name = data.getStringExtra("placeName");
                wayPointsMap.put(THIRD_POINT_REQUEST_CODE,latLng);
                firstMidPoint.setText(name);
            }
        } else if (requestCode == FORTH_POINT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                LatLng latLng = data.getExtras().getParcelable("result");
                name = data.getStringExtra("placeName");
                wayPointsMap.put(FORTH_POINT_REQUEST_CODE,latLng);
                secondMidPoint.setText(name);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Keeps its own suggestions list instead of the ArrayAdapter's storage, and getCount and
     * getItem read only that list. Its filter is what drives the network lookup in this mode.
     */
    public class AutocompleteAdapter extends ArrayAdapter<String> implements Filterable {
        public ArrayList<String> suggestions;

        public String getItem(int index) {
            return this.suggestions.get(index);
        }

        public int getCount() {
            return this.suggestions == null ? 0 : this.suggestions.size();
        }

        public AutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        public Filter getFilter() {
            return new Filter() {
                public Filter.FilterResults performFiltering(CharSequence constraint) {
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    // A null constraint returns empty results with count 0, and no request is
                    // made.
                    if (constraint != null) {
                        ArrayList<String> found = DefineRouteActivity.autocomplete(constraint.toString());
                        filterResults.values = found;
                        // A failed lookup returns null, so the count falls back to 0 and not to a
                        // size.
                        filterResults.count = found == null ? 0 : found.size();
                    }
                    return filterResults;
                }

                public void publishResults(CharSequence constraint, Filter.FilterResults results) {
                    // suggestions is replaced here, on the main thread that reads it; a failed
                    // lookup leaves it null.
                    if (constraint != null && results != null) {
                        suggestions = (ArrayList<String>) results.values;
                    }
                    // With at least one result the view is told the data changed; with none it is
                    // told the data is invalid, so no stale rows are shown.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }


}
