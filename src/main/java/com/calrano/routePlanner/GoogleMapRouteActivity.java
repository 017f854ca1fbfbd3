/*
 * Shows up to three driving routes between the planner's origin and destination and lets the user
 * pick one to continue in AddStopForRouteActivity. onMapReady builds a Directions URL.
 * DownloadRouteTask fetches the JSON and keeps its routes array in routeJsonArray. ParseRouteTask
 * then decodes paths, distances, durations and stop-age points, fills the route cards, asks the
 * backend for stations along each encoded polyline and draws each path. Fields such as
 * routeJsonArray, arrayListList, distanceList and polylineList carry data between these steps, so
 * onClick and setMapDataAgain depend on the parse having finished. Stations near a single point
 * come from getChargingStation through ChargingLocationsTask.
 */
package com.calrano.routePlanner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonObject;
import retrofit2.Response;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.bottomSheet.OfferDetailsBottomSheet;
import com.calrano.interfaces.PreviewRouteInterface;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationCountModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.routePlannerModels.CustomRoutePlannerModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;





import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class GoogleMapRouteActivity extends AppCompatActivity
        implements OnMapReadyCallback, View.OnClickListener, PreviewRouteInterface {
    /**
     * Moving car marker created by setAnimation and stepped along a path by animateMarker.
     */
    Marker carMaker;
    /**
     * Read from the launching intent, defaulting to 0, and sent as Radius in every route station
     * count request.
     */
    int radius;
    /**
     * Inflated once in initViews and never attached to a window. Each getMarkerBitmapFromView call
     * overwrites its text and background before drawing it.
     */
    View mCustomMarkerView;
    GetCurrentLocation getCurrentLocation;
    CustomRoutePlannerModel routePlannerModel;
    LatLng stopAgeLat;
    private FrameLayout mMarkerViewLayout;
    TextView btry_count;
    /**
     * origin and dest are set in onMapReady from the planner model, and setFocus and
     * ParseRouteTask need them non-null to build camera bounds. india is the fallback camera
     * target used by setFocus.
     */
    LatLng origin, dest, india;
    Marker mMarker;
    /**
     * Null until onMapReady runs; the permission callback checks it before calling onMapReady
     * again.
     */
    GoogleMap mMap;
    /**
     * Replaced by each animateMarker call; removeHandlerCallback clears whatever it still has
     * queued.
     */
    Handler handler;
    private static final String TAG = GoogleMapRouteActivity.class.getSimpleName();
    /**
     * onRequestPermissionsResult reacts fully to this code; of onCreate's code 10 only a grant.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    /**
     * Duration texts from the parser, one per route in route order. ParseRouteTask treats the
     * number before the first space as minutes.
     */
    List<String> durationList = new ArrayList<>();
    /**
     * Distance texts per route, shown in the cards; onClick later sends the part before the first
     * space.
     */
    List<String> distanceList = new ArrayList<>();
    /**
     * Stop-age points per route from the parser. onClick and showPolyLine read them by route
     * index.
     */
    List<LatLng> stopAgeList = new ArrayList<>();
    /**
     * Decoded LatLng path of each route, added in ParseRouteTask and redrawn by setMapDataAgain.
     * The shown code only appends to it.
     */
    List<ArrayList> arrayListList = new ArrayList<>();
    /**
     * Every polyline added by showPolyLine, kept so setMapDataAgain can remove them before
     * redrawing.
     */
    List<Polyline> polylineList = new ArrayList<>();
    Polyline polyline;
    String startingPoint;
    String endingPoint;
    LinearLayout cardViewOptionsFirst, cardViewOptionsSecond, cardViewOptionsThird;
    /**
     * The Directions reply's routes array, set in DownloadRouteTask.onPostExecute. It stays null
     * if the first reply fails to parse.
     */
    JSONArray routeJsonArray;
    String duration, distance;
    TextView backThirdRoute, previewThirdRoute, selectThirdRoute;
    TextView previewFirstRoute, selectFirstRoute;
    TextView previewSecondRoute, selectSecondRoute, stationOneTxt, stationTwoTxt, stationThreeTxt;
    TextView backFirstRoute;
    TextView backSecondRoute;
    TextView travelDistanceThird, travelTime, travelTimeThird;
    TextView travelDistanceSecond, travelTimeSecond;
    TextView travelDistance;
    // Map Way point
    Map<Integer, LatLng> wayPointList = new TreeMap<>();

    /**
     * Builds the count request inside the Runnable handed to checkInternet. A BackgroundWorker
     * then posts the encoded polyline, radius and organisation id. On RESULT_OK with a non-empty
     * list, the count goes into the first card and one route-one marker is added per station. The
     * Two and Three variants differ only in the target text view, the icon and the log tag.
     */
    public void GetRouteChargingStationCount(final String routes) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {

            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(GoogleMapRouteActivity.this).getOrganizationId());
                params.addProperty("Radius", radius);
                params.addProperty("routes", routes);
                Log.e("path0",routes);
                BackgroundWorker.createWithTitleRes(GoogleMapRouteActivity.this,
                        R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationCountModel>>>() {
                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public Response<List<ChargingStationCountModel>> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().GetRouteChargingStationCount(params).execute();
                            }

                            @Override
                            public void onSuccess(Response<List<ChargingStationCountModel>> response) {

                                try {
                                    if (response != null) {
                                        if (response.code() == Constants.RESULT_OK) {
                                            List<ChargingStationCountModel> data = response.body();
                                            // A null body throws here and lands in the catch
                                            // below, so neither the count nor any marker appears.
                                            if (data.size() > 0) {
                                                // The number shown is the size of the returned list,
                                                // not a separate count field.
                                                stationOneTxt.setText("Stations :" + data.size());
                                                for (int i = 0; i < data.size(); i++) {

                                                    String stationName = data.get(i).getChargingStationName();
                                                    String latitude = data.get(i).getChargingStationLatitude();
                                                    String longitude = data.get(i).getChargingStationLongitude();

                                                    // Coordinates arrive as strings. A value
                                                    // Double.parseDouble rejects ends the loop through
                                                    // the outer catch, and markers added before it stay
                                                    // on the map.
                                                    final double mLatitude = Double.parseDouble(latitude);
                                                    final double mLongitude = Double.parseDouble(longitude);


                                                    mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(mLatitude, mLongitude))
                                                            .title(stationName)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_station_one)));
                                                    Log.e("stationName1>", stationName);
                                                }
                                            }
                                        } else {
                                            if (response.code() == Constants.Unauthorized) {
                                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                            } else {
                                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                            }
                                        }
                                    } else {
                                        // Reached when the worker hands back no response object at
                                        // all.
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Third-route variant of GetRouteChargingStationCount. The count goes to stationThreeTxt and
     * the markers use the route-three icon.
     */
    public void GetRouteChargingStationCountThree(final String routes) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {

            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(GoogleMapRouteActivity.this).getOrganizationId());
                params.addProperty("Radius", radius);
                params.addProperty("routes", routes);
                Log.e("path2",routes);
                BackgroundWorker.createWithTitleRes(GoogleMapRouteActivity.this,
                        R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationCountModel>>>() {
                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public Response<List<ChargingStationCountModel>> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().GetRouteChargingStationCount(params).execute();
                            }

                            @Override
                            public void onSuccess(Response<List<ChargingStationCountModel>> response) {

                                try {
                                    if (response != null) {
                                        if (response.code() == Constants.RESULT_OK) {
                                            List<ChargingStationCountModel> data = response.body();
                                            if (data.size() > 0) {
                                                stationThreeTxt.setText("Stations :" + data.size());
                                                for (int i = 0; i < data.size(); i++) {

                                                    String stationName = data.get(i).getChargingStationName();
                                                    String latitude = data.get(i).getChargingStationLatitude();
                                                    String longitude = data.get(i).getChargingStationLongitude();

                                                    final double mLatitude = Double.parseDouble(latitude);
                                                    final double mLongitude = Double.parseDouble(longitude);


                                                    mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(mLatitude, mLongitude))
                                                            .title(stationName)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_station_three)));
                                                    Log.e("stationName>", stationName);
                                                }
                                            }
                                        } else {
                                            if (response.code() == Constants.Unauthorized) {
                                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                            } else {
                                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                            }
                                        }
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Second-route variant. The count goes to stationTwoTxt and the markers use the route-two
     * icon.
     */
    public void GetRouteChargingStationCountTwo(final String routes) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {

            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(GoogleMapRouteActivity.this).getOrganizationId());
                params.addProperty("Radius", radius);
                params.addProperty("routes", routes);
                Log.e("path1",routes);
                BackgroundWorker.createWithTitleRes(GoogleMapRouteActivity.this,
                        R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ChargingStationCountModel>>>() {
                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                            }

                            @Override
                            public Response<List<ChargingStationCountModel>> doInBackground() throws Exception {
                                return EVSPSingleton.getRestApi().GetRouteChargingStationCount(params).execute();
                            }

                            @Override
                            public void onSuccess(Response<List<ChargingStationCountModel>> response) {

                                try {
                                    if (response != null) {
                                        if (response.code() == Constants.RESULT_OK) {
                                            List<ChargingStationCountModel> data = response.body();
                                            if (data.size() > 0) {
                                                stationTwoTxt.setText("Stations :" + data.size());
                                                for (int i = 0; i < data.size(); i++) {

                                                    String stationName = data.get(i).getChargingStationName();
                                                    String latitude = data.get(i).getChargingStationLatitude();
                                                    String longitude = data.get(i).getChargingStationLongitude();

                                                    final double mLatitude = Double.parseDouble(latitude);
                                                    final double mLongitude = Double.parseDouble(longitude);


                                                    mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(mLatitude, mLongitude))
                                                            .title(stationName)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_station_two)));
                                                    Log.e("stationName2>", stationName);
                                                }
                                            }
                                        } else {
                                            if (response.code() == Constants.Unauthorized) {
                                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                            } else {
                                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                            }
                                        }
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Passing null to removeCallbacksAndMessages removes every pending runnable and message. This
     * stops the car animation, whose frames repost themselves.
     */
    private void removeHandlerCallback() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void getPolyLineData() {
        String strings = "";
        String strings1 = "";
        String strings2 = "";


        // Each branch matches one exact array length, so with four or more routes all three
        // strings stay empty. A lookup that throws keeps the strings read before it.
        if (routeJsonArray.length() == 1) {
            try {
                strings = routeJsonArray.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (routeJsonArray.length() == 2) {
            try {
                strings = routeJsonArray.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
                strings1 = routeJsonArray.getJSONObject(1).getJSONObject("overview_polyline").getString("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (routeJsonArray.length() == 3) {
            try {
                strings = routeJsonArray.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
                strings1 = routeJsonArray.getJSONObject(1).getJSONObject("overview_polyline").getString("points");
                strings2 = routeJsonArray.getJSONObject(2).getJSONObject("overview_polyline").getString("points");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The JSON built here is only logged; the method returns nothing and stores nothing.
        final JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.accumulate("organisationId", "121");
            jsonObject.accumulate("path_one", strings);
            jsonObject.accumulate("path_two", strings1);
            jsonObject.accumulate("path_three", strings2);
            Log.e("jsonobject>>>", jsonObject + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Places a flat car marker at the first path point, zooms there at level 10 and starts
     * animateMarker. directionPoint must be non-empty or get(0) throws.
     */
    public void setAnimation(GoogleMap myMap, final List<LatLng> directionPoint, LatLng stopAgePoint) {
        carMaker = myMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_front_view))
                .position(directionPoint.get(0))
                .flat(true));

        myMap.animateCamera(CameraUpdateFactory.newLatLngZoom(directionPoint.get(0), 10));
        animateMarker(myMap, carMaker, directionPoint, false, stopAgePoint);

    }

    /**
     * Moves the marker one path point per frame and reposts itself every 16 ms on a new Handler
     * stored in the field, so removeHandlerCallback can stop it. It ends early if the marker lands
     * exactly on the stop-age point. Otherwise it ends only once the index has passed the last
     * point and 30 s have elapsed. For example, 600 points take at least 9.6 s, and after that the
     * loop keeps reposting without moving until the 30 s mark. When it ends early on the stop-age
     * point, the station alert for that point follows.
     */
    private void animateMarker(final GoogleMap myMap, final Marker marker, final List<LatLng> directionPoint,
                               final boolean hideMarker, LatLng stopAgePosition) {
        handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        myMap.getProjection();
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            // Lives in the anonymous Runnable so it survives from one repost to the next.
            int i = 0;

            long elapsed;
            float t;

            @Override
            public void run() {
                elapsed = SystemClock.uptimeMillis() - start;
                // LinearInterpolator returns its input, so t rises from 0 at start to 1 after
                // 30000 ms of uptime. For example, 15000 ms gives 0.5.
                t = interpolator.getInterpolation((float) elapsed / 30000);
                boolean rotationToStart = true;

                if (i < directionPoint.size()) {
                    marker.setPosition(directionPoint.get(i));
                    // Exact double equality: only a stop-age point that is one of the path's own
                    // coordinates can stop the loop early.
                    if (stopAgePosition != null && stopAgePosition.longitude == directionPoint.get(i).longitude && stopAgePosition.latitude == directionPoint.get(i).latitude) {

                        rotationToStart = false;
                    } else {
                        rotationToStart = true;
                    }
                }
                // i keeps growing after the last point, which is what turns the size test below
                // false.
                i++;
                // Stop once the stop-age point is reached or the whole route has been traversed
                if ((t < 1.0 || i < directionPoint.size()) && rotationToStart) {
                    handler.postDelayed(this, 16);
                } else {
                    // setAnimation always passes false, so from there the else branch runs.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        // A configured radius of zero or less becomes 10 before the alert is shown
                        // for the stop-age point.
                        int MapDefaultRadius = ConfigurationSetting.MapDefaultRadius;
                        if (stopAgePosition != null) {
                            try {
                                if (MapDefaultRadius <= 0) {
                                    MapDefaultRadius = 10;
                                }
                                showChargingStation(MapDefaultRadius, stopAgePosition);

                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        }
                        marker.setVisible(true);
                    }


                }
            }
        });
    }

    /**
     * Shows a non-cancelable alert naming the place nearest stopAgePoint. Its one visible button
     * fetches stations within 20 around that point, then closes the dialog. When reached from
     * animateMarker, this and the geocoder lookup run on the main thread.
     */
    public void showChargingStation(int radius, final LatLng stopAgePoint) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.alert_message_dialog, null);

        // Resolved before the dialog is built; any lookup failure yields an empty place name.
        String geoCodeAddressLine = getPlaceNameFromLocation(stopAgePoint);

        alertDialog.setCancelable(false);
        alertDialog.setView(convertView);
        TextView alertText = (TextView) convertView.findViewById(R.id.alertMessage);
        Button cancelBtn = (Button) convertView.findViewById(R.id.cancel);
        // Cancel is hidden and the dialog is not cancelable, so OK is the only way to close it.
        cancelBtn.setVisibility(View.GONE);
        Button btnYes = (Button) convertView.findViewById(R.id.okay);
        alertText.setText("Your vehicle Soc will be nearing the lower limit near " + geoCodeAddressLine + ". Please charge your vehicle at some nearby Charging Station.");
        final AlertDialog dialog = alertDialog.create();
        // A transparent window background leaves only the inflated layout to draw the dialog's
        // look.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChargingStation(20, stopAgePoint);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Returns the first address line of the single best geocoder match. Any failure returns an
     * empty string, including an empty result list, where get(0) throws, and a geocoder I/O error.
     */
    private String getPlaceNameFromLocation(final LatLng stopAgePoint) {

        try {
            Geocoder geocoder = new Geocoder(GoogleMapRouteActivity.this, Locale.getDefault());
            // A maximum of 1 asks for at most one result.
            List<Address> addresses = geocoder.getFromLocation(stopAgePoint.latitude, stopAgePoint.longitude, 1);

            String geoCodeAddressLine = addresses.get(0).getAddressLine(0);
            String state = addresses.get(0).getAddressLine(1);
            String country = addresses.get(0).getAddressLine(2);
            String locality = addresses.get(0).getLocality();

            Log.e("------------", geoCodeAddressLine + locality);
            return geoCodeAddressLine;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stops the car animation before finishing, so no queued frame touches the map after the
     * screen closes.
     */
    @Override
    public boolean onSupportNavigateUp() {
        removeHandlerCallback();
        finish();
        return true;
    }

    /**
     * Clears the animation after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeHandlerCallback();
    }

    /**
     * Each select button reads its route's encoded polyline and opens AddStopForRouteActivity with
     * the planner model, the distance number, both endpoints and the polyline. The decoded path
     * travels through the static EVSPSingleton.selectedRouteLatLngList, not the intent. Any
     * failure is caught, for example a route index missing from routeJsonArray, and then nothing
     * opens.
     */
    @Override
    public void onClick(View v) {

        if (v == selectFirstRoute) {
            try {

                String strings = routeJsonArray.getJSONObject(0).getJSONObject("overview_polyline").getString("points");

                Intent intent = new Intent(GoogleMapRouteActivity.this, AddStopForRouteActivity.class);
                intent.putExtra("routeDetails", routePlannerModel);
                if (arrayListList != null && arrayListList.size() > 0) {
                    // If this route has no decoded path, the static list keeps whatever an earlier
                    // selection left in it.
                    EVSPSingleton.selectedRouteLatLngList = arrayListList.get(0);
                }

                if (stopAgeList != null && stopAgeList.size() > 0) {
                    // Optional extra: the receiver gets none when the parser produced no stop-age
                    // point for this index.
                    intent.putExtra("stopAgePoint", stopAgeList.get(0));
                }
                // Sends only the text before the first space, so "120 km" becomes "120". A text
                // with no space makes indexOf return -1, substring throws, and the catch stops the
                // activity from opening.
                intent.putExtra("travelDistance", travelDistance.getText().toString().substring(0, travelDistance.getText().toString().indexOf(" ")));
                intent.putExtra("endingPoint", endingPoint);
                intent.putExtra("startingPoint", startingPoint);
                intent.putExtra("overview_polyline", strings);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same hand-off for the second route, using index 1 in every per-route list and the second
        // card's distance view.
        if (v == selectSecondRoute) {
            try {
                String strings = routeJsonArray.getJSONObject(1).getJSONObject("overview_polyline").getString("points");

                Intent intent = new Intent(GoogleMapRouteActivity.this, AddStopForRouteActivity.class);
                intent.putExtra("routeDetails", routePlannerModel);


                if (arrayListList != null && arrayListList.size() > 1) {
                    EVSPSingleton.selectedRouteLatLngList = arrayListList.get(1);
                }

                if (stopAgeList != null && stopAgeList.size() > 1) {
                    intent.putExtra("stopAgePoint", stopAgeList.get(1));
                }
                intent.putExtra("travelDistance", travelDistanceSecond.getText().toString().substring(0, travelDistanceSecond.getText().toString().indexOf(" ")));
                intent.putExtra("endingPoint", endingPoint);
                intent.putExtra("startingPoint", startingPoint);
                intent.putExtra("overview_polyline", strings);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same hand-off for the third route, using index 2 throughout.
        if (v == selectThirdRoute) {
            try {
                String strings = routeJsonArray.getJSONObject(2).getJSONObject("overview_polyline").getString("points");

                Intent intent = new Intent(GoogleMapRouteActivity.this, AddStopForRouteActivity.class);
                intent.putExtra("routeDetails", routePlannerModel);


                if (arrayListList != null && arrayListList.size() > 2) {
                    EVSPSingleton.selectedRouteLatLngList = arrayListList.get(2);
                }
                if (stopAgeList != null && stopAgeList.size() > 2) {
                    intent.putExtra("stopAgePoint", stopAgeList.get(2));
                }
                intent.putExtra("travelDistance", travelDistanceThird.getText().toString().substring(0, travelDistanceThird.getText().toString().indexOf(" ")));
                intent.putExtra("endingPoint", endingPoint);
                intent.putExtra("startingPoint", startingPoint);
                intent.putExtra("overview_polyline", strings);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Inflates the custom marker layout with no parent and caches its background layout and text
     * view. getMarkerBitmapFromView later measures and draws it by hand.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCustomMarkerView = inflater.inflate(R.layout.custom_marker, null);
        mMarkerViewLayout = mCustomMarkerView.findViewById(R.id.mMarkerViewLayout);
        btry_count = mCustomMarkerView.findViewById(R.id.btry_count);
    }

    /**
     * Reads the route request from the intent, binds the card views and asks for the map. Route
     * drawing waits for onMapReady.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googlemap_route);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getCurrentLocation = new GetCurrentLocation(GoogleMapRouteActivity.this);
        try {
            Intent intent = getIntent();
            // A missing extra leaves routePlannerModel null. The waypoint check below then throws
            // into the catch, wayPointList keeps its empty default, and onMapReady skips route
            // drawing.
            routePlannerModel = intent.getParcelableExtra("routeDetails");
            endingPoint = intent.getStringExtra("endingPoint");
            startingPoint = intent.getStringExtra("startingPoint");
            radius = intent.getIntExtra("radius", 0);

            // The model's map replaces the default only when it has entries, and its own iteration
            // order then sets the waypoint order in the URL.
            if (routePlannerModel.getWayPointsLatLng() != null && routePlannerModel.getWayPointsLatLng().size() > 0) {
                wayPointList = routePlannerModel.getWayPointsLatLng();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        cardViewOptionsFirst =findViewById(R.id.cardViewOptionsFirst);
        cardViewOptionsSecond = findViewById(R.id.cardViewOptionsSecond);
        cardViewOptionsThird = findViewById(R.id.cardViewOptionsThird);
        travelDistance = findViewById(R.id.travelDistance);
        travelTime = findViewById(R.id.travelTime);
        travelTimeThird = findViewById(R.id.travelTimeThird);
        travelDistanceThird = findViewById(R.id.travelDistanceThird);
        selectFirstRoute = findViewById(R.id.selectFirstRoute);
        selectSecondRoute = findViewById(R.id.selectSecondRoute);
        selectThirdRoute =findViewById(R.id.selectThirdRoute);
        travelDistanceSecond = findViewById(R.id.travelDistanceSecond);
        travelTimeSecond = findViewById(R.id.travelTimeSecond);

        // The ids are crossed against the field names: the third count view is stationCount1 and
        // the second is stationCount0.
        stationThreeTxt = findViewById(R.id.stationCount1);
        stationTwoTxt =findViewById(R.id.stationCount0);
        stationOneTxt = findViewById(R.id.stationCount);

        selectFirstRoute.setOnClickListener(this);
        selectSecondRoute.setOnClickListener(this);
        selectThirdRoute.setOnClickListener(this);



        // The request is made only when all three permissions are denied, and it uses code 10,
        // of which onRequestPermissionsResult handles only a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.INTERNET}, 10);
        }

        // The googleMapRoute fragment must exist in the layout, or mapFragment is null and
        // getMapAsync throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMapRoute);
        mapFragment.getMapAsync(this);
        initViews();

    }

    /**
     * Asks for fine and coarse location under REQUEST_PERMISSIONS_REQUEST_CODE. When the system
     * says a rationale should be shown for either one, the request goes through an OK snackbar
     * first.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale = ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean permissionOnRationale = ActivityCompat
                .shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale || permissionOnRationale) {
            Log.i("", "Displaying permission rationale to provide additional context.");
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(GoogleMapRouteActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    });

        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            ActivityCompat.requestPermissions(GoogleMapRouteActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * True only when both fine and coarse location are granted; onMapReady draws routes only in
     * that case.
     */
    private boolean checkPermissions() {
        int permissionState1 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState2 = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState1 == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called by getMapAsync and again by onRequestPermissionsResult after a grant, with the same
     * map. Each call that passes the permission check adds origin and destination markers and
     * starts a new route download. Listeners are set on every call, so the latest pair replaces
     * the earlier one.
     */
    @Override
    public void onMapReady(GoogleMap myGoogleMap) {
        this.mMap = myGoogleMap;
        // Must be set before setFocus, which may move the camera here.
        india = new LatLng(28.598846, 77.328817);
        Log.e("Map", "1");
        mMap.getUiSettings().setMapToolbarEnabled(false);

        if (checkPermissions()) {
            //Enable Location
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
            try {
                // getCurrentLocation.getLatLng() is read before the model check, so if it throws,
                // the catch skips route drawing entirely.
                myGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLocation.getLatLng(), 8.0f));
                if (routePlannerModel != null) {
                    origin = routePlannerModel.getStartingLatLng();
                    dest = routePlannerModel.getDestinationLatLng();
                    myGoogleMap.addMarker(new MarkerOptions().position(origin).title("Origin").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_go)));
                    myGoogleMap.addMarker(new MarkerOptions().position(dest).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flag)).title("Destination"));

                    setFocus();

                    if (polyline != null) polyline.remove();

                    String url;
                    // With waypoints, the waypoint URL is used; otherwise the plain
                    // origin-to-destination URL is used.
                    if (wayPointList != null && wayPointList.size() > 0) {
                        url = getWayPointDirectionsUrl(origin, dest, wayPointList);
                    } else {
                        url = getDirectionsUrl(origin, dest);
                    }

                    // The chain runs DownloadRouteTask in the background, then ParseRouteTask from
                    // its onPostExecute, and ParseRouteTask's own onPostExecute fills the cards.
                    GoogleMapRouteActivity.DownloadRouteTask downloadRouteTask = new GoogleMapRouteActivity.DownloadRouteTask();
                    downloadRouteTask.execute(url);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // A grant that follows makes onRequestPermissionsResult run onMapReady again, which
            // fetches the routes.
            requestPermissions();
        }

        // A tap on a marker whose tag is a station with offers opens the cancelable offers sheet.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only ChargingMarkersRunnable sets tags, so origin, destination, car and
                // route-count markers give null here and are ignored.
                ChargingStationInfoModel model = (ChargingStationInfoModel) marker.getTag();
                if (model != null) {
                    if (model.getAmenitiesOffer() != null) {
                        DialogFragment bottomSheetFragment = OfferDetailsBottomSheet.newInstance(model, "");
                        bottomSheetFragment.setCancelable(true);
                        bottomSheetFragment.show(getSupportFragmentManager(), TAG);
                    }
                }
                // Returning false keeps the map's default tap handling as well, so the camera
                // moves and the info window shows.
                return false;
            }
        });


        // The info window click opens the same sheet, but the sheet cannot be dismissed by cancel
        // here.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                ChargingStationInfoModel model = (ChargingStationInfoModel) marker.getTag();
                if (model != null) {
                    if (model.getAmenitiesOffer() != null) {
                        DialogFragment bottomSheetFragment = OfferDetailsBottomSheet.newInstance(model, "");
                        bottomSheetFragment.setCancelable(false);
                        bottomSheetFragment.show(getSupportFragmentManager(), TAG);
                    }
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.

                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                // The map is reused rather than requested again, so the same listeners and markers
                // are set up once more.
                if (mMap != null) {
                    onMapReady(mMap);
                }
            } else {
                // Permission denied.
                showSnackbar(R.string.permission_denied_explanation,
                        R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // Opens this app's detail page in system settings so the user can
                                // grant location there. The package name is a fixed string rather
                                // than read from the context.
                                Uri uri = Uri.fromParts("package",
                                        "com.calrano.techperspect", null);
                                intent.setData(uri);
                                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own
                                // task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        } else if (requestCode == 10 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mMap != null) {
            // onCreate's own request also lists fine location first; its grant fetches the routes
            // the same way.
            onMapReady(mMap);
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed, for example by its
     * action button.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    /**
     * Builds a Directions request for driving with alternatives. For origin (1.5, 2.5) and
     * destination (3.0, 4.0), the query is
     * origin=1.5,2.5&destination=3.0,4.0&sensor=false&mode=driving&alternatives=true, then the
     * key. It sits under Constants.maps_base_url followed by maps/api/directions/json. The
     * coordinates come from Java's double-to-text conversion, so the device locale does not change
     * the decimal point.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode + "&alternatives=true";
        String output = "json";
        // The output part picks the json endpoint, matching the JSONObject parsing in
        // DownloadRouteTask.
        String url = Constants.maps_base_url + "maps/api/directions/" + output + "?" + parameters + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
        return url;
    }

    /**
     * Waypoints are joined in the map's iteration order, each followed by "|" (URL-encoded as %7C,
     * which a URL's query may not hold raw). Two entries give waypoints=1.0,2.0%7C3.0,4.0%7C with a
     * trailing separator, and an empty map leaves "&&" in the parameters.
     */
    private String getWayPointDirectionsUrl(LatLng origin, LatLng dest, Map<Integer, LatLng> values) {
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String sensor = "sensor=false";
        String mode = "mode=driving";
        String waypoint = "";
        int index = 0;

        Set set = values.entrySet();
        // Get an iterator
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            LatLng latLng = (LatLng) mapEntry.getValue();

            // The waypoints= prefix is written once, before the first entry only.
            if (index == 0) {
                waypoint = "waypoints=";
            }
            waypoint += latLng.latitude + "," + latLng.longitude + "%7C";
            index++;
        }
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode + "&" + waypoint + "&alternatives=true";
        String output = "json";
        String url = Constants.maps_base_url + "maps/api/directions/" + output + "?" + parameters + "&key=" + "YOUR_GOOGLE_MAPS_API_KEY";
        return url;
    }

    /**
     * Reads the whole reply into one string, dropping line breaks. Any read failure is logged and
     * returns "", because data is assigned only after the loop completes. getInputStream throws
     * for HTTP error statuses, so an error reply also gives "". Only closing the stream in finally
     * can throw IOException to the caller.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            // InputStreamReader with no charset uses the platform default, which is UTF-8 on
            // Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            data = buffer.toString();
            reader.close();
        } catch (Exception exception) {
            // Logged at debug level only, so the caller cannot tell a failed request from an empty
            // reply.
            Log.d("Exception", exception.toString());
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * First stage of the route load. doInBackground fetches the Directions JSON off the main
     * thread. onPostExecute, back on the main thread, stores routeJsonArray and then starts
     * ParseRouteTask with the same raw text.
     */
    public class DownloadRouteTask extends
            AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... strings) {
            String data = "";
            try {
                // downloadUrl handles its own read errors, so this catch only sees a failure while
                // closing.
                data = downloadUrl(strings[0]);
            } catch (Exception exception) {
                Log.d("Background Task", exception.toString());
            }
            return data;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            JSONObject jObject;

            try {
                // An empty or non-JSON result throws here, and routeJsonArray keeps its earlier
                // value. Parsing still starts, fails on the same text, and produces null routes.
                jObject = new JSONObject(result);
                String routes = jObject.getString("routes");
                routeJsonArray = new JSONArray(routes);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // ParseRouteTask gets the full raw text, not the extracted array.
            GoogleMapRouteActivity.ParseRouteTask parserRouteTask = new GoogleMapRouteActivity.ParseRouteTask();
            parserRouteTask.execute(result);
        }
    }

    /**
     * Second stage of the route load. doInBackground parses with DirectionsJSONParser into one
     * list of lat/lng text maps per route, and fills the shared distance, duration and stop-age
     * fields from the worker thread. onPostExecute then fills the cards, starts the station count
     * requests and draws each path.
     */
    public class ParseRouteTask extends
            AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            Log.e("Map", "4");
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // routePlannerModel and its vehicle model must be non-null. This line runs before
                // parseTest, so a throw here leaves routes null and nothing is drawn.
                int remainRange = (int) Math.round(routePlannerModel.getVehicleModel().getDistanceToEmpty());

                routes = parser.parseTest(jObject);
                distanceList = parser.getDistanceList();
                durationList = parser.getDurationList();
                Log.e("distanceList :: ->", distanceList.toString());
                stopAgeLat = parser.getStopAgePoint();
                // The per-route stop-age list replaces the field wholesale; onClick and
                // showPolyLine read it by route index.
                stopAgeList = parser.getStopAgeList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        /**
         * A null result throws at the first size() call and is caught, so no card appears.
         */
        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> result) {

            try {

                // For First View
                if (result.size() > 0) {
                    cardViewOptionsFirst.setVisibility(View.VISIBLE);
                    // routeJsonArray and the parser's lists are assumed to share one index per
                    // route.
                    String stop0 = routeJsonArray.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
                    GetRouteChargingStationCount(stop0);
                    travelDistance.setText(distanceList.get(0));
                }

                // A failure in this block outside the inner try, such as a duration text with no
                // space, jumps to the outer catch. That skips the first route's time, the camera
                // move and all route drawing.
                if (result.size() > 1) {
                    String stop1 = routeJsonArray.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
                    String stop2 = routeJsonArray.getJSONObject(1).getJSONObject("overview_polyline").getString("points");

                    GetRouteChargingStationCount(stop1);
                    GetRouteChargingStationCountTwo(stop2);
                    // For example, "135 mins" gives 135, so quotient is 2 and remainder is 15.
                    // Adding 60 and dividing again cancels out, leaving remainder 15, so the text
                    // is "2 hrs 15 mins". In effect remainder is duration1 % 60, so 120 shows "2
                    // hrs". A value of 60 or less keeps the parser's own text.
                    Integer duration1 = Integer.parseInt(durationList.get(1).substring(0, durationList.get(1).indexOf(" ")));
                    if (duration1 > 60) {
                        int quotient = duration1 / 60;
                        int remainder = duration1 - (quotient * 60);
                        remainder += 60;
                        int remainderQuotient = remainder / 60;
                        remainder = remainder - (remainderQuotient * 60);
                        if (quotient > 0 && remainder > 0)
                            travelTimeSecond.setText(quotient + " hrs " + remainder + " mins");
                        else if (quotient > 0)
                            travelTimeSecond.setText(quotient + " hrs");
                        else
                            travelTimeSecond.setText(remainder + " mins");
                    } else
                        travelTimeSecond.setText(durationList.get(1));
                    // The second card is shown only after its time text is set, so a failed parse
                    // above leaves it hidden.
                    cardViewOptionsSecond.setVisibility(View.VISIBLE);
                    travelDistance.setText(distanceList.get(0));
                    travelDistanceSecond.setText(distanceList.get(1));


                    // Third-route failures are caught here, so the first route's time and the
                    // route drawing below still run.
                    try {
                        if (result.size() > 2) {
                            String stop3 = routeJsonArray.getJSONObject(0).getJSONObject("overview_polyline").getString("points");
                            String stop4 = routeJsonArray.getJSONObject(1).getJSONObject("overview_polyline").getString("points");
                            String stop5 = routeJsonArray.getJSONObject(2).getJSONObject("overview_polyline").getString("points");

                            GetRouteChargingStationCount(stop3);
                            GetRouteChargingStationCountTwo(stop4);
                            GetRouteChargingStationCountThree(stop5);

                            cardViewOptionsThird.setVisibility(View.VISIBLE);
                            travelDistanceThird.setText(distanceList.get(2));
                            Integer duration2 = Integer.parseInt(durationList.get(2).substring(0, durationList.get(2).indexOf(" ")));
                            if (duration2 > 60) {
                                int quotient = duration2 / 60;
                                int remainder = duration2 - (quotient * 60);
                                remainder += 60;
                                int remainderQuotient = remainder / 60;
                                remainder = remainder - (remainderQuotient * 60);
                                if (quotient > 0 && remainder > 0)
                                    travelTimeThird.setText(quotient + " hrs " + remainder + " mins");
                                else if (quotient > 0)
                                    travelTimeThird.setText(quotient + " hrs");
                                else
                                    travelTimeThird.setText(remainder + " mins");
                            } else
                                travelTimeThird.setText(durationList.get(2));


                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }


                // The first route's time is set after the other cards, with the same
                // minutes-to-hours conversion.
                Integer duration = Integer.parseInt(durationList.get(0).substring(0, durationList.get(0).indexOf(" ")));
                if (duration > 60) {
                    int quotient = duration / 60;
                    int remainder = duration - (quotient * 60);
                    remainder += 60;
                    int remainderQuotient = remainder / 60;
                    remainder = remainder - (remainderQuotient * 60);
                    if (quotient > 0 && remainder > 0)
                        travelTime.setText(quotient + " hrs " + remainder + " mins");
                    else if (quotient > 0)
                        travelTime.setText(quotient + " hrs");
                    else
                        travelTime.setText(remainder + " mins");
                } else
                    travelTime.setText(durationList.get(0));

                // Frames origin and destination with 80 px padding. newLatLngBounds throws if the
                // map view has not been laid out yet, and the outer catch would then skip the
                // drawing loop.
                LatLngBounds.Builder bld = new LatLngBounds.Builder();
                bld.include(origin);
                bld.include(dest);
                LatLngBounds bounds = bld.build();
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
                MarkerOptions markerOptions = new MarkerOptions();
                // Each route is decoded into LatLngs, stored in arrayListList at its route index
                // and drawn. The index also chooses the colour, and false means no car animation
                // starts here.
                for (int i = 0; i < result.size(); i++) {
                    ArrayList points = new ArrayList();
                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> pointEntry = path.get(j);
                        // The parser gives coordinates as text under the keys "lat" and "lng"; a
                        // missing key makes parseDouble throw.
                        double lat = Double.parseDouble(pointEntry.get("lat"));
                        double lng = Double.parseDouble(pointEntry.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    arrayListList.add(points);
                    showPolyLine(i, points, false);
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Narrows a long to an int, or throws when it does not fit.
     */
    public static int toIntExact(long value) {
        // A value outside the int range changes when cast. For example, 2147483648L becomes
        // -2147483648, the comparison fails and it throws, while 5L passes unchanged.
        if ((int) value != value) {
            throw new ArithmeticException("integer overflow");
        }
        return (int) value;
    }

    /**
     * Renders the shared offscreen marker view into a new ARGB_8888 bitmap. It sets the given
     * background drawable and the marker code in the given colour, measures with UNSPECIFIED so
     * the view takes its natural size, lays it out at that size and draws it onto a canvas. The
     * shared view keeps the last call's text and background, but the returned bitmap is its own.
     */
    final Bitmap getMarkerBitmapFromView(View customMarkerView, int HollowMarkerId, String markerCode, String markerColor) {


        // An empty colour string falls back to black. A non-empty string Color.parseColor cannot
        // read throws, which ChargingMarkersRunnable catches per station.
        int color = Color.parseColor((markerColor.length() > 0) ? markerColor : "#000000");
        mMarkerViewLayout.setBackground(getResources().getDrawable(HollowMarkerId));

        btry_count.setText(markerCode);
        btry_count.setTextColor(color);
        // Measuring and laying out by hand is needed because the view has no parent to do it;
        // without this its measured size stays 0 and createBitmap throws.
        customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
        customMarkerView.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable drawable = customMarkerView.getBackground();
        if (drawable != null)
            drawable.draw(canvas);
        customMarkerView.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Frames origin and destination with no padding when a location request returns non-null and
     * the build fingerprint lacks "generic". Otherwise it zooms to the india point at level 12.
     */
    private void setFocus() {

        if (getCurrentLocation.requestLocation() != null && !android.os.Build.FINGERPRINT.contains("generic")) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(origin);
            builder.include(dest);
            LatLngBounds bounds = builder.build();
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(india, 12));
        }
    }

    /**
     * Draws a 20000 m circle with a translucent fill around the search location when the location
     * helper reports a location is available. Otherwise it opens the location settings dialog and
     * draws nothing.
     */
    final void setCircle(final LatLng location) {
        String organizationCode = ConfigurationSetting.OrganizationCode;

        if (getCurrentLocation != null) {
            if (getCurrentLocation != null) {

                if (getCurrentLocation.isLocationAvailable()) {

                    mMap.addCircle(new CircleOptions()
                            .center(location)
                            // In meters
                            .radius(20000)
                            .fillColor(0x30ff0000)
                            .strokeColor(getResources().getColor(R.color.light_blue))
                            .strokeWidth(Constants.strokeWidth));
                } else {
                    // The circle is skipped here, and no later shown step draws it.
                    getCurrentLocation.showLocationSettingsDialog(this);
                }

            }

        }

    }

    /**
     * Resets the map to the route overview. It clears the map, adds the origin and destination
     * markers again and zooms to the start at level 12. It then shows the cards that have data,
     * stops any animation and redraws every stored path from arrayListList. Failures are caught as
     * a whole, so a missing card view stops the rest of the reset.
     */
    final void setMapDataAgain() {
        try {
            // clear() removes every marker, circle and polyline, including the car and all station
            // markers.
            mMap.clear();
            if (routePlannerModel != null) {
                LatLng startingLatLng = routePlannerModel.getStartingLatLng();
                LatLng destinationLatLng = routePlannerModel.getDestinationLatLng();
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startingLatLng, 12.0f));
                this.mMap.addMarker(new MarkerOptions().position(startingLatLng).title("Origin").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_go)));
                this.mMap.addMarker(new MarkerOptions().position(destinationLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_flag)).title("Destination"));
            }

            cardViewOptionsFirst.setVisibility(View.VISIBLE);

            // This screen's layout has no back or preview views, so these fields stay null.
            if (backFirstRoute != null) backFirstRoute.setVisibility(View.GONE);
            if (previewFirstRoute != null) previewFirstRoute.setVisibility(View.VISIBLE);
            // The third card depends on arrayListList holding more than two paths, while the
            // second card below checks distanceList instead.
            if (arrayListList.size() > 2) {
                cardViewOptionsThird.setVisibility(View.VISIBLE);
                if (backThirdRoute != null) backThirdRoute.setVisibility(View.GONE);
                if (previewThirdRoute != null) previewThirdRoute.setVisibility(View.VISIBLE);
            }
            if (distanceList != null && distanceList.size() > 1) {
                cardViewOptionsSecond.setVisibility(View.VISIBLE);
                if (backSecondRoute != null) backSecondRoute.setVisibility(View.GONE);
                if (previewSecondRoute != null) previewSecondRoute.setVisibility(View.VISIBLE);

            }

            // The old Polyline objects are removed and the list emptied, so polylineList
            // afterwards holds only the redrawn lines.
            for (Polyline polyline : polylineList) {
                polyline.remove();
            }
            polylineList.clear();
            if (previewFirstRoute != null) previewFirstRoute.setClickable(true);
            if (previewSecondRoute != null) previewSecondRoute.setClickable(true);
            if (previewThirdRoute != null) previewThirdRoute.setClickable(true);

            // Stops the car animation so no queued frame keeps moving the marker that clear() just
            // removed.
            removeHandlerCallback();
            // Redraws in stored order, so each route gets the same colour as on first drawing.
            for (int i = 0; i < arrayListList.size(); i++) {
                showPolyLine(i, arrayListList.get(i), false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Adds route i as a 12 px geodesic polyline and records it in polylineList. The colour comes
     * from the index: 0 uses help_text, 1 is red, 2 and above use orange. With isAutoAnimate true,
     * it first starts the car animation with that route's stop-age point.
     */
    private void showPolyLine(int i, ArrayList points, boolean isAutoAnimate) {
        if (isAutoAnimate) {
            GoogleMap gmap = this.mMap;
            LatLng stopAgePoint = null;
            // When stopAgeList is non-empty it must have an entry at i, or get throws before the
            // line is drawn.
            if (stopAgeList != null && stopAgeList.size() > 0) {
                stopAgePoint = stopAgeList.get(i);
            }
            setAnimation(gmap, points, stopAgePoint);
        }
        PolylineOptions polyLineOptions = new PolylineOptions();
        polyLineOptions.addAll(points);
        polyLineOptions.width(12);
        // The -1 start value is replaced in every branch below.
        int color = -1;
        if (i == 0) {
            color = getResources().getColor(R.color.help_text);
        } else if (i == 1) {
            color = Color.RED;
        } else {
            color = getResources().getColor(R.color.orange);
        }
        polyLineOptions.color(color);
        polyLineOptions.geodesic(true);
        // The Polyline returned by addPolyline is what setMapDataAgain later removes.
        polylineList.add(this.mMap.addPolyline(polyLineOptions));
    }

    /**
     * Checks the device's location availability, not the given point. If no location is available,
     * it opens the settings dialog and sends nothing. Otherwise it sends the radius as FilterKey
     * with the point's coordinates and the organisation id.
     */
    public void getChargingStation(int radius, LatLng location) {
        if (!getCurrentLocation.isLocationAvailable()) {
            getCurrentLocation.showLocationSettingsDialog(this);
        } else {
            JsonObject params = new JsonObject();
            params.addProperty("ActionID", 38);
            params.addProperty("StatusID", 1);
            // The radius goes to the backend as FilterKey; showChargingStation's button passes 20
            // here.
            params.addProperty("FilterKey", radius);
            params.addProperty(Constants.Latitude, location.latitude);
            params.addProperty(Constants.Longitude, location.longitude);
            params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

            // Logged-in users are identified by employee and role ids; anyone else sends 0 for
            // both.
            if (PrefrenencesManager.getInstance(this).isLoggedIn()) {
                params.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
            } else {
                params.addProperty("CreatedBy", 0);
                params.addProperty("MasterRoleID", 0);
            }

            getChargingLocations(params, location);
        }
    }

    /**
     * Runs ChargingLocationsTask under a please-wait BackgroundWorker; that task draws the markers
     * and the circle.
     */
    public void getChargingLocations(final JsonObject params, final LatLng location) {
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new ChargingLocationsTask(this, params, location));
    }

    /**
     * PreviewRouteInterface callback: shows every stored route again through setMapDataAgain.
     */
    @Override
    public void showAllRoutes() {
        setMapDataAgain();
    }
}
