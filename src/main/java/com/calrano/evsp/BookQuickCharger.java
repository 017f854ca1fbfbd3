/*
 * Shows the chargers at one station that can start a quick charge now for a chosen connector type,
 * and starts their booking flow through a list adapter. The station model and discount values come
 * from the launching intent. In the spinner mode, the connector list is built from the station's
 * available connectors, and the user's preferred vehicle preselects an entry. In the other mode, a
 * connector passed in the intent is queried at once. Each query asks the server for a ten-minute
 * window starting now, then rebuilds the RecyclerView adapter from the response.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.BookQuickChargerAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.QuickChargeBookingModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;
import retrofit2.Response;

@Keep
public class BookQuickCharger extends AppCompatActivity {

    /**
     * Vertical list of bookable chargers; its adapter is replaced on every successful query.
     */
    RecyclerView chargersList;
    BookQuickChargerAdapter bookQuickChargerAdapter;
    ChargingStationInfoModel chargingStationInfoModel;
    /**
     * Discounts read from the intent, defaulting to 0, and handed unchanged to each new adapter.
     */
    int discountPerUnit, transactionFeeDiscount;
    ArrayAdapter<ConnectorTypeDetailsModel> arrayAdapter;
    /**
     * Spinner backing list; index 0 always holds a placeholder entry with connector type ID 0.
     */
    List<ConnectorTypeDetailsModel> connectorTypeList = new ArrayList<>();
    Spinner connectorTypeSpinner;
    LinearLayoutManager linearLayoutManager;
    TextView noAvailablePoint;
    LinearLayout spinner_ll;
    /**
     * 0 until the spinner listener has fired once, then always 1.
     */
    int count = 0;
    /**
     * Last connector type ID picked in the spinner; only a positive ID is stored.
     */
    int connectorTypeID;
    ConnectorTypeDetailsModel selectedConnectorImg;

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context in the saved locale before the activity is attached, so every
        // resource lookup afterwards uses the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.book_quick_charger);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.defalut_start_charge);
        chargersList = findViewById(R.id.chargersList);
        noAvailablePoint = findViewById(R.id.noAvailablePoint);
        spinner_ll = findViewById(R.id.spinner_ll);
        // If an extra is missing or has the wrong type, the exception is only printed; the fields
        // keep null or 0, and later calls that read the station model would then fail.
        try {
            chargingStationInfoModel = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
            discountPerUnit = getIntent().getIntExtra("discountPerUnit", 0);
            transactionFeeDiscount = getIntent().getIntExtra("transactionFeeDiscount", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        connectorTypeSpinner = findViewById(R.id.connectorTypeSpinner);

        // Mode 0 lets the user choose a connector from the spinner; any other value hides the
        // spinner and requires a "selectedConnectorImg" extra whose ID is queried straight away.
        if (Constants.overViewScreenFourFive == 0) {
            setConnectorTypeList();
            spinner_ll.setVisibility(View.VISIBLE);
        } else {
            spinner_ll.setVisibility(View.GONE);
            selectedConnectorImg = (ConnectorTypeDetailsModel) getIntent().getSerializableExtra("selectedConnectorImg");
            getQuickChargeByConnectorType(selectedConnectorImg.getConnectorTypeID());
        }


        connectorTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConnectorTypeDetailsModel refConnector = (ConnectorTypeDetailsModel) parent.getItemAtPosition(position);
                // The first selection event comes from the initial adapter setup and is skipped
                if (count > 0 && refConnector != null) {
                    // A positive ID runs a new query; the placeholder (ID 0) instead empties the
                    // current list and shows a toast.
                    if (refConnector.getConnectorTypeID() > 0) {
                        connectorTypeID = refConnector.getConnectorTypeID();
                        getQuickChargeByConnectorType(refConnector.getConnectorTypeID());
                    } else {
                        if (bookQuickChargerAdapter != null) {
                            bookQuickChargerAdapter.clear();
                        }
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noConnector));
                    }
                }
                count = 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the spinner from the station's own connector data instead of a server call: only
     * connectors with availability above 0 are kept. For example, with connectors A (2 free) and B
     * (0 free), the spinner shows [placeholder, A].
     */
    private void setConnectorTypeList() {
        ConnectorTypeDetailsModel model = new ConnectorTypeDetailsModel();
        model.setConnectorType(getResources().getString(R.string.select_pin_type));
        model.setConnectorTypeID(Integer.valueOf(0));
        for (ConnectorTypeDetailsModel connectorTypeDetailsModel : chargingStationInfoModel.getConnectorTypeDetailsModel()) {
            if (connectorTypeDetailsModel.getAvailability() > 0) {
                connectorTypeList.add(connectorTypeDetailsModel);
            }
        }
        try {
            // The placeholder is inserted after filtering so that it always sits at position 0,
            // whatever the station data holds.
            connectorTypeList.add(0, model);
            arrayAdapter = new ArrayAdapter<>(BookQuickCharger.this, R.layout.box_spinner, connectorTypeList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            connectorTypeSpinner.setAdapter(arrayAdapter);
            // Called only after the adapter is set, because the vehicle lookup selects spinner
            // positions by index in connectorTypeList.
            getVehicleList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches every connector type (ActionID 14, empty filter) from the server in the background
     * and builds the same placeholder-first spinner from the response.
     */
    public void getConnectorTypeList() {
        connectorTypeList.clear();
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 14);
        params.addProperty("StatusID", 1);
        params.addProperty("FilterKey", "");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute();
            }

            @Override
            public void onSuccess(Response<List<ConnectorTypeDetailsModel>> object) {
                try {
                    if (object != null) {
                        if (object.code() == Constants.RESULT_OK) {
                            // The response list object itself becomes the spinner's backing list,
                            // so the placeholder is added to it in place.
                            connectorTypeList = object.body();
                            ConnectorTypeDetailsModel model = new ConnectorTypeDetailsModel();
                            model.setConnectorType(getResources().getString(R.string.select_pin_type));
                            model.setConnectorTypeID(Integer.valueOf(0));
                            try {
                                connectorTypeList.add(0, model);
                                arrayAdapter = new ArrayAdapter<>(BookQuickCharger.this, R.layout.box_spinner, connectorTypeList);
                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                connectorTypeSpinner.setAdapter(arrayAdapter);
                                getVehicleList();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    } else {
                        if (object.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(object.code() + " " + object.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(object.code() + " " + object.message());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries the chargers free for the given connector at this station. ActionID is 6 when the
     * station has a non-empty party ID, otherwise 3.
     */
    public void getQuickChargeByConnectorType(final int connectorId) {
        String stime = "";
        String etime = "";
        int actionId = 3;
        if (chargingStationInfoModel.getPartyId().length() > 0) {
            actionId = 6;
        }
        Calendar myCal = Calendar.getInstance();
        // Locale.ENGLISH keeps the digits ASCII, whatever the app locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        String now = sdf.format(myCal.getTime());
        try {
            stime = String.valueOf(now);
            // The end of the window is now plus 10 minutes; Calendar rolls the hour and date over,
            // so 23:55 gives 00:05 on the next day.
            myCal.add(Calendar.MINUTE, 10);
            etime = String.valueOf(sdf.format(myCal.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", actionId);
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorId", connectorId);
        // The station ID travels in FilterKey; the connector ID goes in its own field.
        params.addProperty("FilterKey", chargingStationInfoModel.getChargingStationId());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("StartDateTime", stime);
        params.addProperty("EndDateTime", etime);
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<QuickChargeBookingModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<QuickChargeBookingModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().bookQuickChargeByConnectorType(params).execute();
            }

            @Override
            public void onSuccess(Response<List<QuickChargeBookingModel>> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            List<QuickChargeBookingModel> uList = response.body();
                            // A fresh adapter is built for each response, carrying the station,
                            // discounts and connector ID so that a booking from a row knows its
                            // context.
                            bookQuickChargerAdapter = new BookQuickChargerAdapter(BookQuickCharger.this, uList, chargingStationInfoModel, discountPerUnit, transactionFeeDiscount, connectorId);
                            linearLayoutManager = new LinearLayoutManager(BookQuickCharger.this, LinearLayoutManager.VERTICAL, false);
                            chargersList.setLayoutManager(linearLayoutManager);
                            chargersList.setItemAnimator(new DefaultItemAnimator());
                            chargersList.setAdapter(bookQuickChargerAdapter);

                            // The empty-list message appears only for a non-null empty body. A
                            // null body falls to the else branch and hides the message.
                            if (uList != null && uList.size() == 0) {
                                try {
                                    // Times are compared as "hour.minute" numbers
                                    Calendar c = Calendar.getInstance();
                                    int hour = c.get(Calendar.HOUR_OF_DAY);
                                    int mins = c.get(Calendar.MINUTE);
                                    String currentTime = "";
                                    // Minutes 1 to 9 get a leading zero, so 14:05 becomes 14.05
                                    // and not 14.5. At 14:00 the result is "14.0".
                                    if (mins < 10 && mins != 0) {
                                        currentTime = hour + ".0" + mins;
                                    } else {
                                        currentTime = hour + "." + mins;
                                    }
                                    double currentTimeIn = Double.parseDouble(currentTime);

                                    // Closing time "18:00" becomes 18.00. With the current time at
                                    // 16.30, the difference is 1.70, which is below 3, so the
                                    // message is swapped for the near-closing text. Minutes count
                                    // as hundredths, so 3 means roughly three hours.
                                    String closeTime = chargingStationInfoModel.getCloseAt().toString().replace(":", ".");
                                    double closeTimeIn = Double.parseDouble(closeTime);

                                    double differ = closeTimeIn - currentTimeIn;
                                    if (differ < 3) {
                                        noAvailablePoint.setText(R.string.noChargingPointCheck);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Shown even when the time parsing above fails; in that case the
                                // layout's default text stays.
                                noAvailablePoint.setVisibility(View.VISIBLE);
                            } else {
                                noAvailablePoint.setVisibility(View.GONE);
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
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Loads the user's vehicles so that the spinner can start on their preferred connector.
     * Parsing the stored organization and master role IDs throws before any request is made if
     * either is not numeric; both callers wrap this call in a try block.
     */
    public void getVehicleList() {
        CommonFilterModel model = new CommonFilterModel();
        model.setStatusID(5);
        model.setActionID(2);
        model.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        model.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        model.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        model.setRoleId(PrefrenencesManager.getInstance(this).getRoleId());
        model.setApp(true);
        // An empty progress message, unlike the titled dialog used by the other requests.
        BackgroundWorker.createWithMessage(BookQuickCharger.this, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getVehicleListForBooking(model).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            // Preselect the preferred connector of the preferred vehicle
                            List<VehicleModel> uList = (ArrayList<VehicleModel>) response.body();
                            // Every preferred connector of every preferred vehicle that matches a
                            // spinner entry calls setSelection, so the last match found wins.
                            for (int i = 0; i < (uList.size()); i++) {
                                if (uList.get(i).isPrefered()) {
                                    for (int j = 0; j < uList.get(i).getConnectorType().size(); j++) {
                                        if (uList.get(i).getConnectorType().get(j).getPreferredCheck()) {
                                            int connector = uList.get(i).getConnectorType().get(j).getConnectorTypeID();
                                            for (int connectorIndex = 0; connectorIndex < connectorTypeList.size(); connectorIndex++) {
                                                if (connectorTypeList.get(connectorIndex).getConnectorTypeID().intValue() == connector) {
                                                    // The selection goes through the spinner's
                                                    // item-selected listener, which only queries when
                                                    // count is already above 0.
                                                    connectorTypeSpinner.setSelection(connectorIndex);
                                                }
                                            }
                                        }
                                    }
                                }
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
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Only the optional home menu item is handled here. The other items go to the superclass.
        if (i == R.id.home_btn) {
            Intent intent = new Intent(BookQuickCharger.this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setFlags replaces the flags added above, so the intent starts MapsActivity as a new
            // task with only NEW_TASK and CLEAR_TASK set. The task is cleared, and this screen is
            // finished as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes only this screen, with no navigation to any other activity.
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (Constants.isHomeIconShow) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.home_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Public entry that reruns the charger query for a given connector type ID and rebuilds the
     * list with a fresh adapter.
     */
    public void reCallGetQuickChargeByConnectorType(int connectorTypeID) {
        getQuickChargeByConnectorType(connectorTypeID);
    }
}
