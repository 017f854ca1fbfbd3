package com.calrano.evsp;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ChargingStationType;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ChargingStationListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.GetCurrentLocation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.List;

import kh.b0_2;
import kh.l_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity lists charging stations in a bottom sheet and re-queries them sorted by price,
 * availability or rating. It implements the callbacks of zc.c_2.a_2, click handling and
 * filter-dialog updates.
 */
@Keep
public class MapMyIndiaActivity extends AppCompatActivity
    implements zc.c_2.a_2, View.OnClickListener, UpdateMapFromFilterDialog {
  GetCurrentLocation getCurrentLocation;
  private BottomSheetBehavior mBottomSheetBehavior1;
  ChargingStationListAdapter mChargingStationListadapter;
  Boolean isPublic;
  Boolean isCaptive;
  Boolean isCommunity;
  Boolean listRating;
  Boolean listPrice;
  Boolean listAvailable;

  ProgressBar listLoader;
  private List<ChargingStationInfoModel> allStationList;

  /**
   * Loads stations from ChargingStationSortByAveragePrice within the chosen radius, then shows
   * them in the list and updates the type filters.
   */
  public void sortByFavourites() {

    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override public void run() {

        // The radius is 3000 when listPrice is set, otherwise MapDefaultRadius for a logged-in
        // user, otherwise 10.00. listPrice is a Boolean, so it must be non-null before this runs
        // or unboxing throws NullPointerException.
        double radius = (listPrice) ? 3000.00
            : (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ? ConfigurationSetting.MapDefaultRadius
                : 10.00;

        // The sheet is expanded before loading so the list loader is visible to the user.
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);

        // The location helper is created on first use and then reused by later sort calls.
        if (getCurrentLocation == null)
          getCurrentLocation = new GetCurrentLocation(MapMyIndiaActivity.this);

        CommonFilterModel commonFilterModel = new CommonFilterModel();
        int mrId = 0;
        // EmpID and MasterRoleId must hold numeric text when logged in, or parseLong/parseInt
        // throws NumberFormatException. When logged out, createdBy is 0 and the role id stays 0.
        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
          commonFilterModel.setCreatedBy(
              Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
          mrId = Integer.parseInt(
              PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
        } else {
          commonFilterModel.setCreatedBy(0L);
        }

        commonFilterModel.setMasterRoleID(mrId);
        commonFilterModel.setStatusID(1);
        // This sort sends action 37 to ChargingStationSortByAveragePrice. The availability and
        // rating sorts send 13.
        commonFilterModel.setActionID(37);
        // The organization id is parsed whether or not the user is logged in, so it must always
        // hold numeric text.
        commonFilterModel.setOrganizationId(
            Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));

        commonFilterModel.setCategoryId(4);
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        commonFilterModel.setFilterKey("");
        // String concatenation of a double adds a decimal part, so 10.00 is sent as "10.0".
        commonFilterModel.setRadius("" + radius);

        double radiusValue = radius;
        // call() runs the request on the worker. onSuccess or onError then receives the b0_2
        // result or the thrown exception.
        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "",
            new BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>>() {

              @Override public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance()
                    .showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
              }

              @Override public b0_2<List<ChargingStationInfoModel>> doInBackground() {
                return EVSPSingleton.getRestApi()
                    .ChargingStationSortByAveragePrice(commonFilterModel)
                    .execute();
              }

              @Override public void onSuccess(b0_2<List<ChargingStationInfoModel>> response) {
                // A null response gets a generic retry message. A non-OK status shows b() followed
                // by g().
                if (response != null) {
                  try {

                    if (response.b() == Constants.RESULT_OK) {

                      List<ChargingStationInfoModel> list = response.a();

                      listLoader.setVisibility(View.GONE);
                      // The first successful response builds the views through initViews. Later
                      // ones refresh the existing adapter and reopen the sheet if the user
                      // collapsed it meanwhile.
                      if (mChargingStationListadapter != null) {
                        mChargingStationListadapter.postRefresh(list);
                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                      }
                      else {
                        initViews(list);
                      }

                      if (list.size() <= 0) {
                        // An exact double comparison is reliable here because radiusValue is
                        // either the literal 3000.00 or one of the other two values. At 3000 the
                        // generic no-stations text is shown instead of a radius message.
                        if (radiusValue == 3000.00) {
                          EVSPSingleton.getInstance()
                              .showToast(getResources().getString(R.string.noCSAvailable));
                        }
                        else {

                          EVSPSingleton.getInstance()
                              .showToast(
                                  "There is no charging station in your " + radiusValue + "km radius.");
                        }
                      }
                      // These loops only ever set the type flags to true. A type missing from this
                      // list leaves its flag at whatever value it already had, including null.
                      for (int i = 0; list.size() > i; i++) {
                        if (list.get(i).getStationTypeId() == ChargingStationType.Public) {

                          isPublic = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {

                          isCaptive = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {

                          isCommunity = true;
                        }
                      }

                      // The full list is kept and the filter checkboxes are updated only after a
                      // successful result. Error responses leave both unchanged.
                      allStationList = list;
                      setFilterCheckBox();
                    }
                    else if (response.b() == Constants.Unauthorized) {
                      EVSPSingleton.getInstance()
                          .showToast(response.b() + " " + response.g());
                    }
                    else {
                      EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());
                    }
                  }
                  catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                else {
                  EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
              }
            });
      }
    });
  }

  /**
   * Loads stations by availability and stamps each one with its distance from the current GPS
   * position before showing them.
   */
  public void sortCSByAvailibility() {

    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override public void run() {

        // The conditional mixes a numeric setting with the double 10.00, so its result is a double
        // and String.valueOf gives decimal text such as "10.0", never "3000". Only the
        // listAvailable branch can therefore match the "3000" test in onSuccess.
        String radius = (listAvailable) ? "3000" : String.valueOf(
            (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ? ConfigurationSetting.MapDefaultRadius
                : 10.00);

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);

        CommonFilterModel commonFilterModel = new CommonFilterModel();

        // The request carries the same status, category, filter key and location fields as the
        // other sorts. Only the action id and endpoint differ.
        commonFilterModel.setStatusID(1);
        commonFilterModel.setActionID(13);
        commonFilterModel.setOrganizationId(
            Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));

        commonFilterModel.setCategoryId(4);
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));

        // Logged-out users send 0 for both createdBy and the master role id.
        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {

          commonFilterModel.setCreatedBy(
              Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
          commonFilterModel.setMasterRoleID(
              Integer.parseInt(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId()));
        }
        else {

          commonFilterModel.setCreatedBy(0L);
          commonFilterModel.setMasterRoleID(0);
        }
        commonFilterModel.setFilterKey("");
        commonFilterModel.setRadius(radius);
        String radiusText = radius;

        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "",
            new BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>>() {

              @Override public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance()
                    .showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));

                // For an l_2 error, the "message" field of the JSON read from b().d() is logged
                // after the toast. A read or parse failure there is only printed.
                if (e instanceof l_2) {
                  l_2 httpException = (l_2) e;
                  b0_2 response = httpException.b();

                  try {
                    Log.e("Error ",
                        "" + new JSONObject(response.d().string()).optString("message"));
                  }
                  catch (JSONException | IOException e1) {
                    e1.printStackTrace();
                  }
                }
              }

              @Override public b0_2<List<ChargingStationInfoModel>> doInBackground() {
                return EVSPSingleton.getRestApi()
                    .getStationByAvailability(commonFilterModel)
                    .execute();
              }

              @Override public void onSuccess(b0_2<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                  try {

                    if (response.b() == Constants.RESULT_OK) {

                      List<ChargingStationInfoModel> list = response.a();

                      // Distance is computed and stored on each station before the list reaches
                      // the adapter, so rows show it on first display.
                      for (int i = 0; list.size() > i; i++) {
                        // A station whose coordinates fail to parse, or a missing GPS location, is
                        // skipped only for the distance. The type flags below are still updated
                        // for that station.
                        try {

                          double distance = distance(
                              EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                              EVSPSingleton.getGpsTracker().getLocation().getLongitude(),
                              Double.parseDouble(list.get(i).getChargingStationLatitude()),
                              Double.parseDouble(list.get(i).getChargingStationLongitude()));

                          list.get(i).setDistance(String.valueOf(distance));
                        }
                        catch (Exception e) {
                          e.printStackTrace();
                        }

                        if (list.get(i).getStationTypeId() == ChargingStationType.Public) {

                          isPublic = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {

                          isCaptive = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {

                          isCommunity = true;
                        }
                      }

                      allStationList = list;
                      setFilterCheckBox();
                      listLoader.setVisibility(View.GONE);
                      if (mChargingStationListadapter != null) {

                        mChargingStationListadapter.postRefresh(list);

                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {

                          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                      }
                      else {
                        initViews(list);
                      }
                      if (list.size() <= 0) {
                        // This matches only the literal "3000" from the listAvailable branch. Any
                        // other radius gets the message with the radius as sent, for example
                        // "10.0km radius".
                        if (radiusText.equalsIgnoreCase("3000")) {
                          EVSPSingleton.getInstance()
                              .showToast(getResources().getString(R.string.noCSAvailable));
                        }
                        else {

                          EVSPSingleton.getInstance()
                              .showToast(
                                  "There is no charging station in your " + radiusText + "km radius.");
                        }
                      }
                    }
                    else if (response.b() == Constants.Unauthorized) {
                      EVSPSingleton.getInstance()
                          .showToast(response.b() + " " + response.g());
                    }
                    else {
                      EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());
                    }
                  }
                  catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                else {
                  EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
              }
            });
      }
    });
  }

  /**
   * Loads stations sorted by rating within the chosen radius, then shows them and updates the type
   * filters.
   */
  public void sortChargingStations(int i) {

    EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
      @Override public void run() {
        // As in the other sorts, listRating must be non-null. 3000 is used when it is set,
        // otherwise the logged-in or 10.00 default.
        double radius = (listRating) ? 3000.00 : (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) ? ConfigurationSetting.MapDefaultRadius
            : 10.00;

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        listLoader.setVisibility(View.VISIBLE);

        if (getCurrentLocation == null)
          getCurrentLocation = new GetCurrentLocation(MapMyIndiaActivity.this);

        CommonFilterModel commonFilterModel = new CommonFilterModel();

        int mrId = 0;
        if (PrefrenencesManager.getInstance(MapMyIndiaActivity.this).isLoggedIn()) {
          commonFilterModel.setCreatedBy(
              Long.parseLong(PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getEmpID()));
          mrId = Integer.parseInt(
              PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getMasterRoleId());
        } else {
          commonFilterModel.setCreatedBy(0L);
        }

        commonFilterModel.setMasterRoleID(mrId);
        commonFilterModel.setStatusID(1);
        commonFilterModel.setActionID(13);
        commonFilterModel.setOrganizationId(Long.parseLong(
            PrefrenencesManager.getInstance(MapMyIndiaActivity.this).getOrganizationId()));

        commonFilterModel.setCategoryId(4);
        commonFilterModel.setMyLatitude(String.valueOf(getCurrentLocation.getLatitude()));
        commonFilterModel.setMyLongitude(String.valueOf(getCurrentLocation.getLongitude()));
        commonFilterModel.setFilterKey("");
        commonFilterModel.setRadius("" + radius);

        double radiusValue = radius;

        BackgroundWorker.createWithMessage(MapMyIndiaActivity.this, "",
            new BackgroundWorker.TaskHandler<b0_2<List<ChargingStationInfoModel>>>() {

              @Override public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance()
                    .showToast(MapMyIndiaActivity.this.getResources().getString(R.string.oops));
              }

              @Override public b0_2<List<ChargingStationInfoModel>> doInBackground() {
                return EVSPSingleton.getRestApi()
                    .ChargingStationSortByRating(commonFilterModel)
                    .execute();
              }

              @Override public void onSuccess(b0_2<List<ChargingStationInfoModel>> response) {
                if (response != null) {
                  try {

                    if (response.b() == Constants.RESULT_OK) {

                      List<ChargingStationInfoModel> list = response.a();

                      listLoader.setVisibility(View.GONE);
                      if (mChargingStationListadapter != null) {
                        mChargingStationListadapter.postRefresh(list);
                        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                          mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                      }
                      else {
                        initViews(list);
                      }
                      if (list.size() <= 0) {

                        if (radiusValue == 3000.00) {
                          EVSPSingleton.getInstance()
                              .showToast(getResources().getString(R.string.noCSAvailable));
                        }
                        else {
                          EVSPSingleton.getInstance()
                              .showToast(
                                  "There is no charging station in your " + radiusValue + "km radius.");
                        }
                      }
                      for (int i = 0; list.size() > i; i++) {
                        if (list.get(i).getStationTypeId() == ChargingStationType.Public) {

                          isPublic = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Captive) {

                          isCaptive = true;
                        }
                        else if (list.get(i).getStationTypeId() == ChargingStationType.Community) {

                          isCommunity = true;
                        }
                      }

                      allStationList = list;
                      setFilterCheckBox();
                    }
                    else if (response.b() == Constants.Unauthorized) {
                      EVSPSingleton.getInstance()
                          .showToast(response.b() + " " + response.g());
                    }
                    else {
                      EVSPSingleton.getInstance().showToast(response.b() + " " + response.g());
                    }
                  }
                  catch (Exception e) {
                    e.printStackTrace();
                  }
                }
                else {
                  EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
              }
            });
      }
    });
  }

  public void stopForGroundService() {
  }

  /**
   * Location tracking is paused by sending ACTION_PAUSE to the running service rather than
   * stopping it. Any failure to deliver the intent is only printed.
   */
  public void stopService() { //for stop location tracking
    try {
      Intent serviceIntent = new Intent(MapMyIndiaActivity.this,
          ForegroundLocationService.class);
      serviceIntent.setAction("ACTION_PAUSE");
      startService(serviceIntent);
    }
    catch (Exception er) {
      er.printStackTrace();
    }
  }
}
