/*
 * Lets the user pick a place and hands it back to the calling activity as a result Intent, then
 * finishes. Typed text becomes suggestions through one of three adapters. SuggestionAdapter is
 * installed in onCreate and fetches descriptions from a places autocomplete URL inside its Filter.
 * AutoCompletePlacesAdapter is fed by a backend request in getPlacesFromText, and the SDK
 * auto-suggest adapter is fed by mapMyIndiaSearch. A picked suggestion is turned into a LatLng
 * either from the item itself or by forward geocoding. The use-my-location card reverse-geocodes
 * the device position instead, and the result paths end in sendBackData.
 */
package com.calrano.routePlanner;

import com.google.gson.JsonObject;
import com.weldazo.services.api.auth.MapmyIndiaAuthentication;
import com.weldazo.services.api.auth.model.AtlasAuthToken;
import com.weldazo.services.api.autosuggest.MapmyIndiaAutoSuggest;
import com.weldazo.services.api.autosuggest.model.AutoSuggestAtlasResponse;
import com.weldazo.services.api.autosuggest.model.ELocation;
import com.weldazo.services.api.placedetail.MapmyIndiaPlaceDetail;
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.MapMyIndiaAutoSuggestAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompletePlacesModel;
import com.calrano.techperspect.R;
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
import java.util.Locale;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SelectLocationActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    AutoCompleteTextView selectLocation;
    LatLng latLng;
    /**
     * latitude and longitude hold coordinates as strings; onItemClick and getLocationFromAddress
     * set them. authToken and tokenType stay null until getAuthToken gets an OK response.
     */
    String latitude,longitude,authToken,tokenType;
    /**
     * what-code of the debounce message posted to sourceHandler; AUTO_COMPLETE_DELAY below is its
     * delay in milliseconds.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    private static final long AUTO_COMPLETE_DELAY = 300;
    private Handler destinationHandler;
    /**
     * Created in setSourceLocation; its pending TRIGGER_AUTO_COMPLETE message is reset on every
     * keystroke.
     */
    private Handler sourceHandler;
    private AutoCompletePlacesAdapter autoSuggestAdapter;
    private MapMyIndiaAutoSuggestAdapter mapMyIndiaAutoSuggestAdapter;
    GetCurrentLocation getCurrentLocation;
    CardView useMylocation;
    String eloc;

    private static final String API_KEY = "YOUR_PLACES_API_KEY";

    /**
     * Replaced wholesale by the response body in getPlacesFromText, not merged.
     */
    List<AutoCompletePlacesModel> autoCompletePlacesModelList = new ArrayList<>();

    List<ELocation> mapELocationList = new ArrayList<>();

    /**
     * Together with the two suffixes this forms the request path, for example maps_base_url +
     * "maps/api/place/autocomplete/json".
     */
    private static final String PLACES_API_BASE = Constants.maps_base_url + "maps/api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Starts in SuggestionAdapter mode; setAutoCompletePlaceMode or mapMyIndiaAutoSuggestMode
        // swap the adapter afterwards.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // Assumes the theme supplies an action bar; the up arrow it shows is handled by
        // onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        selectLocation = findViewById(R.id.selectLocation);
        useMylocation = findViewById(R.id.useMylocation);

        selectLocation.setOnItemClickListener(this);
        useMylocation.setOnClickListener(this);

        getCurrentLocation = new GetCurrentLocation(this);

        selectLocation.setAdapter(new SuggestionAdapter(this, R.layout.list_item));
    }

    /**
     * Blocking HTTP request returning the "description" of each entry in "predictions". It returns
     * null on a URL or IO failure, or when the JSON has no predictions array. It returns a partial
     * list if parsing fails partway through the loop. SuggestionAdapter's Filter calls it from
     * performFiltering.
     */
    public static ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // Restricts predictions to one country through the components query parameter.
            String country = "&components=country:"+"In";
            // URLEncoder turns input such as "MG Road" into "MG+Road", so spaces and symbols
            // cannot break the query string.
            String sb = PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON + "?key=" + API_KEY +
                    country + "&input=" + URLEncoder.encode(input, "utf8");

            URL url = new URL(sb);

            // The key is masked in the logged URL only; the request itself uses the real string.
            System.out.println("URL: " + sb.replace(API_KEY, "***"));
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads 1024-char chunks until read returns -1 at end of stream, appending only the
            // chars actually read.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e("", "Error processing Places API URL", e);
            return resultList;
        }
        catch (IOException e) {
            Log.e("", "Error connecting to Places API", e);
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Parsing works on the buffered text, after the connection has already been closed.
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
            Log.e("", "Cannot process JSON results", e);
        }

        return resultList;
    }

    /**
     * Asynchronous token request. Only a response whose code equals Constants.RESULT_OK stores the
     * token fields. A failure is ignored and leaves them as they were.
     */
    private void getAuthToken(){
        new MapmyIndiaAuthentication.Builder<>().build().enqueueCall(new Callback<AtlasAuthToken>() {
            @Override
            public void onFailure(Call<AtlasAuthToken> call, Throwable throwable) {

            }

            @Override
            public void onResponse(Call<AtlasAuthToken> call, Response<AtlasAuthToken> response) {

                if (response.code() == Constants.RESULT_OK) {
                    authToken = response.body().getAccessToken();
                    tokenType = response.body().getTokenType();
                }
            }
        });
    }

    /**
     * Asynchronous place-detail lookup for an eLoc code, started once checkInternet runs the
     * Runnable. A non-OK status shows a retry toast. Transport failures are ignored, and
     * exceptions thrown while building the call are only printed.
     */
    private void getMapMyIndiaSearchLatLng(String eLoc) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                try {
                    new MapmyIndiaPlaceDetail.Builder<>().eLoc(eLoc).build().enqueueCall(new Callback<Object>() {
                        @Override
                        public void onFailure(Call<Object> call, Throwable throwable) {

                        }

                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {

                            if (response.code() == Constants.RESULT_OK){
                                response.body();
                            }else {
                                EVSPSingleton.getInstance().showToast("Not able to get lat lang, Try again.");
                            }

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the typed text to the backend autocomplete action and loads the returned places into
     * autoSuggestAdapter. BackgroundWorker drives the three callbacks: doInBackground performs the
     * call, then onSuccess or onError handles the outcome.
     */
    private void getPlacesFromText(String s) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                JsonObject requestParams = new JsonObject();
                // The request body carries ActionID 6, the organization id, the employee id and
                // the typed text as FilterKey.
                requestParams.addProperty("ActionID", 6);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(SelectLocationActivity.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(SelectLocationActivity.this).isLoggedIn()) {
                    requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(SelectLocationActivity.this).getEmpID());
                } else {
                    // A logged-out user is sent as EmployeeId 0.
                    requestParams.addProperty("EmployeeId", 0);
                }
                requestParams.addProperty("FilterKey", s);

                BackgroundWorker.createWithMessage(SelectLocationActivity.this, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompletePlacesModel>>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                        // For an HttpException error, the "message" field of the error body is logged. The
                        // toast above is shown either way.
                        if (e instanceof HttpException) {
                            HttpException error = (HttpException) e;
                            Response<?> errorResponse = error.response();
                            try {
                                final JSONObject jsonObj = new JSONObject(errorResponse.errorBody().string());
                                Log.e("Error ", "" + jsonObj.optString("message"));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                Log.e("JSONException ", e1 + "");
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                Log.e("IOException ", e1 + "");
                            }
                        }
                    }

                    @Override
                    public Response<List<AutoCompletePlacesModel>> doInBackground() throws Exception {
                        // execute() blocks until the response arrives, which is why it sits in
                        // doInBackground rather than in a UI callback.
                        return EVSPSingleton.getRestApi().getMapLocationAutoCompleteGet(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<AutoCompletePlacesModel>> responseData) {
                        try {
                            if (responseData.code() == Constants.RESULT_OK) {
                                // The old list is emptied before the field is pointed at the new
                                // body. A null body leaves the field null and the adapter showing
                                // its previous places.
                                if (autoCompletePlacesModelList != null) {
                                    autoCompletePlacesModelList.clear();
                                }
                                if (responseData.code() == Constants.RESULT_OK) {

                                    autoCompletePlacesModelList = responseData.body();
                                    try {
                                            if (autoCompletePlacesModelList != null){
                                            // If autoSuggestAdapter is null the resulting
                                            // exception is caught just below and only printed.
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
                                // A non-OK status shows the code followed by responseData.message().
                                EVSPSingleton.getInstance().showToast(responseData.code() + " " + responseData.message());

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
     * Asynchronous auto-suggest query for the typed text. On an OK status with a body, the
     * suggested locations replace mapELocationList and are pushed to mapMyIndiaAutoSuggestAdapter
     * when one exists. A non-OK status shows a retry toast, and transport failures are only
     * printed.
     */
    private void mapMyIndiaSearch(String s) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                try {
                    new MapmyIndiaAutoSuggest.Builder<>()
                            .query(s)
                            .build()
                            .enqueueCall(new Callback<AutoSuggestAtlasResponse>() {
                                @Override
                                public void onFailure(Call<AutoSuggestAtlasResponse> call, Throwable throwable) {
                                    System.out.println( throwable.toString());
                                }

                                @Override
                                public void onResponse(Call<AutoSuggestAtlasResponse> call, Response<AutoSuggestAtlasResponse> response) {
                                    try {
                                        if (response.code() == Constants.RESULT_OK){
                                            // Cleared before the body check, so an OK response
                                            // with a null body leaves an empty list.
                                            mapELocationList.clear();
                                            if (response.body() != null ) {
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
                                        }else {
                                            EVSPSingleton.getInstance().showToast("Not able to get value, Try again.");
                                        }

                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }

                                }
                            });

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Packs the result into the Intent: the LatLng (Parcelable) under "result", the name under
     * "placeName" and the eloc string under "eloc". It then sets RESULT_OK and finishes. Every
     * shown caller passes "" for eloc.
     */
    private void sendBackData(LatLng result, String placeName, String eloc) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("placeName", placeName);
        intent.putExtra("eloc", eloc);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Wires debounced searching to the text field. When MapApi is 1 or lower and the user is
     * logged in, it returns before wiring anything.
     */
    private void setSourceLocation() {
        if (ConfigurationSetting.MapApi <= 1) {
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                return;
            }
        }
        // Searches only once typing has paused for AUTO_COMPLETE_DELAY
        selectLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sourceHandler.removeMessages(TRIGGER_AUTO_COMPLETE);
                sourceHandler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Handler(Callback) binds to the Looper of the thread running this method. Returning false
        // lets the Handler's own handleMessage run too, which does nothing by default.
        sourceHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == TRIGGER_AUTO_COMPLETE) {

                    // Empty text triggers no search. If autoSuggestAdapter exists the backend is
                    // used, otherwise the SDK auto-suggest.
                    if (!TextUtils.isEmpty(selectLocation.getText())) {
                        if (autoSuggestAdapter != null) {
                            getPlacesFromText(selectLocation.getText().toString());
                        } else {
                            mapMyIndiaSearch(selectLocation.getText().toString());
                        }
                    }

                }
                return false;
            }
        });
    }

    /**
     * Geocoder.getFromLocation blocks, and here it runs on the calling thread (the main thread
     * when reached from onClick). On IOException or when no address is found nothing is sent back
     * and the activity stays open.
     */
    public void getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        String address = "";
        String city = "";
        String state = "";
        String country = "";
        String postalCode = "";
        String knownName = "";

        try {
            // Asks for at most one address for the coordinates.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }

            address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
                knownName = addresses.get(0).getFeatureName();

            Log.e("address... ", "" + address);
            Log.e("city... ", "" + city);
            Log.e("knownName... ", "" + knownName);
            // Builds a display name, for example city "Pune" and feature "Shivajinagar" give "Pune
            // Shivajinagar". A null city takes the feature name. The value is only logged; the
            // first address line is what gets sent back.
            if (city != null) {
                if (knownName != null) {
                    city = city + " " + knownName;
                }
            } else {
                city = knownName;
            }
            Log.e("addres... ", "" + city);

            sendBackData( latLng, address, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forward-geocodes a place description. When a match is found it stores the coordinates and
     * posts sendBackData to the main thread. It then returns the LatLng, or null when the list is
     * null or an IOException occurs.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng p1 = null;
        String aDDress = strAddress;
        try {

            // Up to five matches are requested but only the first is used. An empty list makes
            // get(0) throw, which is not an IOException, so the exception leaves this method.
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude());
            // Name choice: feature "Gateway" with locality "Mumbai" gives "Gateway, Mumbai". If
            // only one is present, that one is used. If both are null, the typed description is
            // kept.
            if (location.getLocality() != null || location.getFeatureName() != null) {
                if (location.getFeatureName() == null) {
                    aDDress = location.getLocality();
                } else if (location.getLocality() == null) {
                    aDDress = location.getFeatureName();
                } else {
                    aDDress = location.getFeatureName() + ", " + location.getLocality();
                }
            }

            longitude = String.valueOf(p1.longitude);
            latitude = String.valueOf(p1.latitude);
            // Called off the main thread, so the result is sent back on it.
            final LatLng place = p1;
            final String placeName = aDDress;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendBackData(place, placeName, "");
                }
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Returned after the send has only been posted, so the activity may already be finishing
        // when the caller gets it.
        return p1;
    }

    /**
     * Switches to backend-fed suggestions. With a threshold of 2, the dropdown waits for at least
     * two typed characters.
     */
    public void setAutoCompletePlaceMode() {
        autoSuggestAdapter = new AutoCompletePlacesAdapter(this, R.layout.list_item);
        selectLocation.setThreshold(2);
        selectLocation.setAdapter(autoSuggestAdapter);
    }


    /**
     * Switches to SDK auto-suggest results, with the same two-character threshold.
     */
    public void mapMyIndiaAutoSuggestMode() {
        mapMyIndiaAutoSuggestAdapter = new MapMyIndiaAutoSuggestAdapter(this);
        selectLocation.setThreshold(2);
        selectLocation.setAdapter(mapMyIndiaAutoSuggestAdapter);
    }


    @Override
    public void onBackPressed() {
        // Default back behaviour; no result is set, so the caller receives RESULT_CANCELED.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // If location is unavailable, a settings dialog is shown. Otherwise the current position
        // is reverse-geocoded, and a null position shows a toast instead.
        if (view == useMylocation) {
            if (!getCurrentLocation.isLocationAvailable()) {
                getCurrentLocation.showLocationSettingsDialog(this);
            } else {
                latLng = getCurrentLocation.getLatLng();
                if (latLng != null) {
                    getAddressFromLatLng(latLng);
                }else {
                    Toast.makeText(this, "Please enable location on device", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes without setting a result, like back.
        finish();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            String address = "";
            // The two typed adapters are read only when MapApi is above 1.
            if (ConfigurationSetting.MapApi > 1) {
                if (autoSuggestAdapter != null) {
                    AutoCompletePlacesModel da = (AutoCompletePlacesModel) parent.getItemAtPosition(position);
                    latitude = da.getLatitude();
                    longitude = da.getLongitude();
                    // A place without a LatLng object sends nothing from this branch.
                    if (da.getLatLngObj() != null) {
                        latLng = da.getLatLngObj();
                        address = da.getAreaName();
                        sendBackData(latLng, address, "");
                    }
                } else if (mapMyIndiaAutoSuggestAdapter != null) {
                    ELocation da = (ELocation) parent.getItemAtPosition(position);
                    // Shows the chosen name in the field before the result is sent.
                    selectLocation.setText(da.placeName);
                    latitude = da.latitude;
                    longitude = da.longitude;
                    // da.latitude and da.longitude must parse as doubles. A bad value throws into the catch
                    // below, and no result is sent from this branch.
                    latLng = new LatLng(Double.parseDouble(da.latitude), Double.parseDouble(da.longitude));
                    address = da.placeName;
                    sendBackData(latLng, address, "");
                }
            }
            // SuggestionAdapter items are Strings. The chosen description is forward-geocoded off
            // the main thread, and the result is returned from getLocationFromAddress.
            final String picked = (String) parent.getItemAtPosition(position);
            // onError only prints, so a geocoding failure leaves the activity open. onSuccess has
            // nothing to do because getLocationFromAddress already sent the result.
            BackgroundWorker.createWithMessage(SelectLocationActivity.this, "", new BackgroundWorker.TaskHandler<LatLng>() {
                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                }

                @Override
                public LatLng doInBackground() throws Exception {
                    return getLocationFromAddress(picked);
                }

                @Override
                public void onSuccess(LatLng found) {
                }
            });

        } catch (Exception ex) {
            // Any exception while reading the picked item is printed, and nothing is sent from the
            // point it was thrown.
            ex.printStackTrace();
        }
    }

    /**
     * ArrayAdapter whose own item list is bypassed: getCount and getItem read suggestions, which
     * only the Filter replaces.
     */
    public class SuggestionAdapter extends ArrayAdapter<String> implements Filterable {

        private ArrayList<String> suggestions;

        public SuggestionAdapter(Context context, int itemId) {
            super(context, itemId);
        }

        @Override
        public int getCount() {
            // Before the first results arrive, or after a failed fetch, suggestions is null and
            // the dropdown has zero rows.
            return suggestions == null ? 0 : suggestions.size();
        }

        @Override
        public String getItem(int position) {
            // Valid only for positions below getCount.
            return suggestions.get(position);
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call; performFiltering runs on the Filter's worker
            // thread, so the blocking autocomplete call stays off the main thread.
            Filter filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint yields empty results with count 0.
                    if (constraint != null) {
                        ArrayList<String> found = autocomplete(constraint.toString());
                        filterResults.values = found;
                        // A null list from a network failure is reported as count 0.
                        filterResults.count = found == null ? 0 : found.size();
                    }
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // suggestions is replaced here, on the main thread that reads it.
                    if (constraint != null && results != null) {
                        suggestions = (ArrayList<String>) results.values;
                    }
                    // A count above zero refreshes the rows; otherwise the data set is
                    // invalidated. For example, a failed request leaves suggestions null and the
                    // dropdown empty.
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

}
