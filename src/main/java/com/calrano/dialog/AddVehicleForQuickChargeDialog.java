/*
 * Shows a dialog where the user picks a vehicle type, manufacturer and model, types a registration
 * number and a VIN, and registers the vehicle with the server. Choosing a type fetches
 * manufacturers for that type, choosing a manufacturer fetches its models, and choosing a model
 * fetches and draws up to four supported connectors. Each step rebuilds a spinner whose position 0
 * is a placeholder, so spinner position p maps to index p-1 of the matching list from the server.
 * The ids in manufacturerId, modelId and vehicleTypeId carry these choices to onClick, which
 * validates the form before submitVehicle posts it. On a positive reply the dialog asks the host
 * activity to refresh its vehicles and then closes.
 */
package com.calrano.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.VehicleListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookChargerActivity;
import com.calrano.evsp.BookChargerNowActivity;
import com.calrano.evsp.ChargingStationInfoNewActivity;
import com.calrano.evsp.InstantBookingActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.QucikChargeConfirmationActivity;
import com.calrano.evsp.ThirdPartyQuickChargeConfirmationActivity;
import com.calrano.evsp.ThirdPartyStationOverViewActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;

import com.google.gson.JsonPrimitive;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

/**
 * Views and lists are held in public fields, which the constructor, the fetch callbacks and
 * onClick all share; the dialog listens to its own clicks through onClick.
 */
public class AddVehicleForQuickChargeDialog extends AlertDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {
    /**
     * Sent as the preferred flag only when a connector type is chosen in submitVehicle; nothing in
     * this class assigns it, so it keeps the default false unless set from outside.
     */
    public boolean isPreferred;
    public Button submitButton;
    public EditText registrationNumberEdit, vinEdit;
    public Spinner connectorTypeSpinner, manufacturerSpinner, modelSpinner;
    public ArrayAdapter connectorTypeAdapter, manufacturerAdapter,
            modelAdapter;
    public ImageView closeImage, firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage, connector1Image, connector2Image, connector3Image, connector4Image;
    public LinearLayout threeWheelerLayout, twoWheelerLayout, supportedConnectorLayout, firstTypeLayout, secondTypeLayout, fourthTypeLayout, thirdTypeLayout, hmvLayout, fourWheelerLayout;
    public List<VehicleModel> vehicleList = null;
    public List<ConnectorTypeDetailsModel> connectorTypes = new ArrayList<>();
    /**
     * Vehicles the user already has, as given to the constructor; submitVehicle reads its size, so
     * it must not be null, and an empty list marks the new vehicle as preferred.
     */
    public List<VehicleModel> existingVehicles = new ArrayList<>();
    /**
     * Model and manufacturer lists as returned by the server; each lines up with modelNames or
     * manufacturerNames shifted by one, because those name lists carry a placeholder at index 0.
     */
    public List<VehicleModelDetailsModel> modelDetails = new ArrayList<>();
    public List<ManufacturerDetailsModel> manufacturers = new ArrayList<>();
    public Activity activity;
    /**
     * Display names for the spinners, placeholder first; the adapters are rebuilt over these same
     * list objects rather than new ones.
     */
    public ArrayList<String> modelNames = new ArrayList<String>();
    public ArrayList<String> manufacturerNames = new ArrayList<String>();
    /**
     * Zero means nothing chosen: onClick refuses to submit while either is 0, and each drops back
     * to 0 when its spinner returns to the placeholder.
     */
    public int modelId = 0, manufacturerId = 0;
    /**
     * Numeric vehicle type sent to the server, set to 1, 3, 4 or 2 by the four select methods and
     * read when manufacturers and models are fetched and when the vehicle is submitted.
     */
    public int vehicleTypeId = 0;

    public TextView connector1Text, connector2Text, connector3Text, connector4Text, firstTypeText, secondTypeText, fourthTypeText, thirdTypeText;
    public VehicleListAdapter vehicleAdapter;

    /**
     * Applies the theme before inflating the layout, binds the views, wires listeners, preselects
     * the four-wheeler type and fills the spinners with placeholder entries.
     */
    public AddVehicleForQuickChargeDialog(final Activity activity,
                                          List<VehicleModel> vehicleList) {
        super(activity);
        EVSPSingleton.setTheme(activity, PrefrenencesManager.getInstance(activity).getThemeColor());
        this.existingVehicles = vehicleList;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.add_vehicle_custom_layout, null);
        this.activity = activity;
        this.vehicleAdapter = vehicleAdapter;
        closeImage = (ImageView) view.findViewById(R.id.closeDialog);
        registrationNumberEdit = (EditText) view
                .findViewById(R.id.addregistrationnumbertxt);
        connectorTypeSpinner = (Spinner) view
                .findViewById(R.id.profileconnectertype);
        submitButton = (Button) view.findViewById(R.id.submitvehiclebtn);
        manufacturerSpinner = (Spinner) view.findViewById(R.id.manufacturerSpinner);
        modelSpinner = (Spinner) view.findViewById(R.id.modelSpinner);
        vinEdit = (EditText) view.findViewById(R.id.requiredVINCode);
        connector1Image = (ImageView) view.findViewById(R.id.connector1);
        connector2Image = (ImageView) view.findViewById(R.id.connector2);
        connector3Image = (ImageView) view.findViewById(R.id.connector3);
        connector4Image = (ImageView) view.findViewById(R.id.connector4);
        connector1Text = (TextView) view.findViewById(R.id.connector1_txt);
        connector2Text = (TextView) view.findViewById(R.id.connector2_txt);
        connector3Text = (TextView) view.findViewById(R.id.connector3_txt);
        connector4Text = (TextView) view.findViewById(R.id.connector4_txt);
        supportedConnectorLayout = (LinearLayout) view.findViewById(R.id.supportedConnectorLL);
        firstTypeLayout = (LinearLayout) view.findViewById(R.id.firstTypeLL);
        secondTypeLayout = (LinearLayout) view.findViewById(R.id.secondTypeLL);
        thirdTypeLayout = (LinearLayout) view.findViewById(R.id.thirdTypeLL);
        fourthTypeLayout = (LinearLayout) view.findViewById(R.id.fourthTypeLL);
        twoWheelerLayout = (LinearLayout) view.findViewById(R.id.two_w_ll);
        threeWheelerLayout = (LinearLayout) view.findViewById(R.id.three_w_ll);
        fourWheelerLayout = (LinearLayout) view.findViewById(R.id.four_w_ll);
        hmvLayout = (LinearLayout) view.findViewById(R.id.hmv_w_ll);
        // A type option whose Constants flag is off is hidden; the four-wheeler type is still
        // preselected below even when its option is hidden.
        if (!Constants.isShow2W)
            firstTypeLayout.setVisibility(View.GONE);
        if (!Constants.isShow3W)
            secondTypeLayout.setVisibility(View.GONE);
        if (!Constants.isShowLMV)
            thirdTypeLayout.setVisibility(View.GONE);
        if (!Constants.isShowHMV)
            fourthTypeLayout.setVisibility(View.GONE);
        firstTypeImage = (ImageView) view.findViewById(R.id.firstTypeImage);
        secondTypeImage = (ImageView) view.findViewById(R.id.secondTypeImage);
        thirdTypeImage = (ImageView) view.findViewById(R.id.thirdTypeImage);
        fourthTypeImage = (ImageView) view.findViewById(R.id.fourthTypeImage);
        firstTypeText = (TextView) view.findViewById(R.id.firstTypeText);
        secondTypeText = (TextView) view.findViewById(R.id.secondTypeText);
        thirdTypeText = (TextView) view.findViewById(R.id.thirdTypeText);
        fourthTypeText = (TextView) view.findViewById(R.id.fourthTypeText);
        // click events
        firstTypeImage.setOnClickListener(this);
        secondTypeImage.setOnClickListener(this);
        thirdTypeImage.setOnClickListener(this);
        fourthTypeImage.setOnClickListener(this);
        // Each icon and its surrounding layout both route to onClick, which treats them as the
        // same choice.
        twoWheelerLayout.setOnClickListener(this);
        threeWheelerLayout.setOnClickListener(this);
        fourWheelerLayout.setOnClickListener(this);
        hmvLayout.setOnClickListener(this);
        // This runs before the spinner adapters below exist; it touches only the type views and
        // vehicleTypeId before starting fetchManufacturers.
        selectFourWheeler();

        // getMandatorySetting is requested only when AppUtils reports a network; offline, the
        // dialog opens without it.
        if (AppUtils.isNetworkAvailable(activity)) {
            EVSPSingleton.getInstance().getMandatorySetting();

        }

        // The connector list starts with a placeholder of ID 0 at index 0; submitVehicle turns a
        // placeholder selection into connector ID 0.
        ConnectorTypeDetailsModel defaultconnectorType = new ConnectorTypeDetailsModel();
        defaultconnectorType.setConnectorType(activity.getResources().getString(R.string.selectconnecter));
        defaultconnectorType.setConnectorTypeID(0);
        connectorTypes.add(0, defaultconnectorType);

        // ArrayAdapter shows each ConnectorTypeDetailsModel through its toString().
        connectorTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.box_spinner, connectorTypes);
        connectorTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        connectorTypeSpinner.setAdapter(connectorTypeAdapter);


        // The model list starts with just its placeholder, while manufacturerNames stays empty
        // until the reply to fetchManufacturers fills it.
        modelNames.add(activity.getResources().getString(R.string.select_model));
        manufacturerAdapter = new ArrayAdapter<>(getContext(), R.layout.box_spinner, manufacturerNames);
        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        manufacturerSpinner.setAdapter(manufacturerAdapter);

        modelAdapter = new ArrayAdapter<>(getContext(), R.layout.box_spinner, modelNames);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);

        // The inflated layout becomes the dialog content, and setTitle("") leaves the title text
        // empty.
        setView(view);
        setTitle("");

        registrationNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces every hyphen with a space, e.g. "MH-12" becomes "MH 12". setText fires
                // this watcher again, but the new text has no hyphen, so the second pass does
                // nothing; setSelection puts the cursor back at the end, since setText resets it.
                if (registrationNumberEdit.getText().toString().contains("-")) {
                    registrationNumberEdit.setText(registrationNumberEdit.getText().toString().replace("-", " "));
                    registrationNumberEdit.setSelection(registrationNumberEdit.getText().length());
                }
            }
        });

        manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position p is manufacturers index p-1 because position 0 is the
                // placeholder.
                if (position > 0) {
                    try {
                        // The fetch is asynchronous. The reset on the next lines shows only the
                        // placeholder until fetchModels rebuilds modelNames after it.
                        fetchModels(manufacturers.get(position - 1).getManufacturerId());
                        // Set right after the fetch starts; the staleness check in fetchModels
                        // compares its argument with this field, so the reply for this
                        // manufacturer is kept and replies for earlier ones are dropped.
                        manufacturerId = manufacturers.get(position - 1).getManufacturerId();
                        // resetModelSpinner also zeroes modelId, so a model chosen under the
                        // previous manufacturer cannot be submitted.
                        resetModelSpinner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Back on the placeholder: the models shrink to their placeholder and both ids
                    // drop to 0, which blocks submission.
                    resetModelSpinner();
                    manufacturerId = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p selects modelDetails index p-1; a real model starts the connector
                // fetch.
                if (position > 0) {
                    try {
                        // Any exception here, such as an index past the end of modelDetails, is
                        // swallowed and leaves modelId unchanged.
                        modelId = modelDetails.get(position - 1).getModelId();
                        fetchConnectorTypes(modelId);
                        // Empties the four connector slots left by the previous model; the reply
                        // refills them through loadConnectorImages.
                        resetConnectorImages();
                    } catch (Exception e) {
                    }
                } else {
                    modelId = 0;
                    // With no model chosen the connector area is hidden.
                    supportedConnectorLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        closeImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // When the VIN is optional only the hint changes here; onClick checks
        // Constants.isVINRequired again at submit time.
        if (!Constants.isVINRequired) {
            vinEdit.setHint(activity.getResources().getString(R.string.vin_optional));
        }
    }

    /**
     * Keeps the same modelNames list but binds a fresh adapter holding only the placeholder, and
     * sets modelId to 0 so onClick refuses to submit until a model is picked again.
     */
    public final void resetModelSpinner() {
        modelNames.clear();
        modelNames.add(activity.getResources().getString(R.string.select_model));

        modelId = 0;
        modelAdapter = new ArrayAdapter<>(getContext(), R.layout.box_spinner, modelNames);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);
    }

    /**
     * Resource 0 clears each image and the labels are emptied; the visibility of the connector
     * area is left as it is.
     */
    public final void resetConnectorImages() {
        connector1Image.setImageResource(0);
        connector2Image.setImageResource(0);
        connector3Image.setImageResource(0);
        connector4Image.setImageResource(0);
        connector1Text.setText("");
        connector2Text.setText("");
        connector3Text.setText("");
        connector4Text.setText("");
    }

    /**
     * Asks the server for manufacturers of the current vehicleTypeId and rebuilds the manufacturer
     * spinner from the reply, placeholder first, so spinner position p maps to manufacturers index
     * p-1.
     */
    public void fetchManufacturers() {
        JsonObject params = new JsonObject();
        // The request properties are read now, when the call is made, so a later change of
        // vehicleTypeId does not alter a request already started.
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("ActionID", 2);
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("ManufacturerTypeId", 1);

        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetManufacturerByVehicleType(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    manufacturerNames.clear();
                    // For a Hindi locale the placeholder is a fixed literal instead of the
                    // select_manufacturer resource.
                    if (activity.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
                        manufacturerNames.add("---निर्माता का चयन करें---");
                    else
                        manufacturerNames.add(getContext().getApplicationContext().getResources().getString(R.string.select_manufacturer));

                    // The unchecked cast assumes the body is a list of ManufacturerDetailsModel; a
                    // null reply shows a toast after the names were already cleared down to the
                    // placeholder, and any exception in this block is swallowed silently.
                    manufacturers = (List<ManufacturerDetailsModel>) result;
                    if (manufacturers != null) {
                        for (int i = 0; i < manufacturers.size(); i++) {
                            manufacturerNames.add(manufacturers.get(i).getManufacturerName());
                        }

                        manufacturerAdapter = new ArrayAdapter<>(getContext(), R.layout.box_spinner, manufacturerNames);
                        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        manufacturerSpinner.setAdapter(manufacturerAdapter);

                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        });
    }

    /**
     * Puts the fetched model names after the placeholder in modelNames. A reply for a manufacturer
     * that is no longer chosen is dropped. An empty result resets the list to just the placeholder.
     */
    public void fetchModels(int manufacturerId) {
        JsonObject params = new JsonObject();
        params.addProperty("ManufacturerId", manufacturerId);
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("ActionID", 2);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetModelByVehicleType(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // Example: pick manufacturer 5, then 7 before the first reply arrives; the
                    // reply for 5 finds the field at 7 and is ignored.
                    if (manufacturerId != AddVehicleForQuickChargeDialog.this.manufacturerId)
                        return;
                    // Stored even when empty, so the model spinner's position-minus-one lookups
                    // read this reply's list.
                    modelDetails = (List<VehicleModelDetailsModel>) result;
                    if (modelDetails != null) {
                        if (modelDetails.size() > 0) {
                            modelNames.clear();
                            modelNames.add(activity.getResources().getString(R.string.select_model));
                            for (int i = 0; i < modelDetails.size(); i++) {
                                modelNames.add(modelDetails.get(i).getModelName());
                            }
                            modelAdapter = new ArrayAdapter<>(getContext(), R.layout.box_spinner, modelNames);
                            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            modelSpinner.setAdapter(modelAdapter);
                        } else {
                            // An empty reply resets to the placeholder and modelId 0, the same
                            // state as clearing the manufacturer.
                            resetModelSpinner();
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        });
    }

    /**
     * Fetches the connector types for one model; a non-empty reply draws them and shows the
     * connector area, while an empty list changes nothing, so the area keeps the visibility it
     * had.
     */
    public final void fetchConnectorTypes(int modelId) {
        final JsonObject params = new JsonObject();
        params.addProperty("ModelId", modelId);
        params.addProperty("StatusID", 1);
        params.addProperty("ActionID", 3);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());

        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().MasterConnectorTypeByVehicleModelGet(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // The unchecked cast assumes a list of ConnectorTypeDetailsModel; any
                    // exception here is swallowed without a message.
                    List<ConnectorTypeDetailsModel> vehiclesList = (List<ConnectorTypeDetailsModel>) result;
                    if (vehiclesList != null) {
                        if (vehiclesList.size() > 0) {
                            loadConnectorImages(vehiclesList);
                            supportedConnectorLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }
        });
    }

    /**
     * Builds the registration request from the current fields and posts it; onClick calls it only
     * after every validation step passes.
     */
    public void submitVehicle() {
        // The connector ID is read at spinner position minus one. With the placeholder at position
        // 0 the index is -1, get throws, and the outer catch leaves ID 0.
        int selectedPosition = 0;
        try {
            selectedPosition = connectorTypes.get(connectorTypeSpinner.getSelectedItemPosition() - 1).getConnectorTypeID();
            try {
                // A selected item whose toString contains either placeholder literal also yields
                // ID 0.
                if (connectorTypeSpinner.getSelectedItem().toString().contains("Select")
                        || connectorTypeSpinner.getSelectedItem().toString().contains("चयन"))
                    selectedPosition = 0;
            } catch (Exception ex) {
            }
        } catch (Exception ex) {
            selectedPosition = 0;
        }
        JsonObject params = new JsonObject();

        // With no existing vehicles the new one is marked preferred; the addProperty below on the
        // same key can replace this value, since a Gson JsonObject keeps one value per key.
        if (existingVehicles.size() == 0)
            params.addProperty(Constants.IsPreferredCheck, true);
        params.addProperty("ActionID", 0);
        // Spaces are stripped, matching the checks in onClick; e.g. "MH 12 AB 1234" is sent as
        // "MH12AB1234".
        params.addProperty("RegistrationNumber", registrationNumberEdit.getText().toString().replaceAll(" ", ""));
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorTypeID", selectedPosition);
        params.addProperty("ManufacturerId", manufacturerId);
        params.addProperty("ModelId", modelId);
        // The VIN is sent as typed, and may be empty when Constants.isVINRequired is false.
        params.addProperty("VINNumber", vinEdit.getText().toString());
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        // Only with a real connector ID is isPreferred sent, and then it overwrites the value set
        // above for a first vehicle.
        if (selectedPosition > 0) {
            params.addProperty(com.calrano.GlobalConstants.Constants.IsPreferredCheck, isPreferred);
        }

        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(activity).getEmpID());

        // The whole Retrofit Response is returned rather than its body, so onSuccess can read the
        // status code and message.
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> result) {
                try {
                    if (result != null) {
                        // In the result object, code() is compared to the HTTP-style result constants
                        // and body() carries the body. A positive getAsInt() counts as success; specific
                        // negative codes map to their own messages, and any other value shows
                        // vehicleNotAdded.
                        if (result.code() == Constants.RESULT_OK) {
                            // A null body makes getAsInt throw; the outer catch prints the trace
                            // and no toast is shown.
                            JsonPrimitive insertVehicleObject = result.body();
                            if (insertVehicleObject.getAsInt() > 0) {
                                if (activity.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
                                    EVSPSingleton.getInstance().showToast("\u0935\u093e\u0939\u0928 \u0938\u092b\u0932\u0924\u093e\u092a\u0942\u0930\u094d\u0935\u0915 \u091c\u094b\u0921\u093c\u093e \u0917\u092f\u093e");
                                else
                                    EVSPSingleton.getInstance().showToast(R.string.vehicleAddedSuccess);
                                // Each block casts the host activity to one screen type that can
                                // open this dialog; a ClassCastException for the wrong type is
                                // caught and printed, so only the matching block refreshes and
                                // dismisses. If the host is none of these types, the dialog stays
                                // open.
                                try {
                                    ((ChargingStationInfoNewActivity) activity).getVehicleDetails();
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ((MapsActivity) activity).setVehicle(vehicleList);
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ((ThirdPartyStationOverViewActivity) activity).setVehicle(vehicleList);
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ((ThirdPartyQuickChargeConfirmationActivity) activity).setVehicle(vehicleList);
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ((InstantBookingActivity) activity).setVehicle(vehicleList);
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ((com.calrano.evsp.BookChargerActivity) activity).setVehicle(vehicleList);
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ((BookChargerNowActivity) activity).setVehicle(vehicleList);
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    ((QucikChargeConfirmationActivity) activity).setVehicle(vehicleList);
                                    AddVehicleForQuickChargeDialog.this.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (insertVehicleObject.getAsInt() == -5) {
                                EVSPSingleton.getInstance().showToast(R.string.vehicleExist);
                            } else if (insertVehicleObject.getAsInt() == -8) {
                                EVSPSingleton.getInstance().showToast(R.string.maxVehicleExceed);
                            } else if (insertVehicleObject.getAsInt() == -1) {
                                EVSPSingleton.getInstance().showToast(R.string.vehicleExist);
                            } else if (insertVehicleObject.getAsInt() == -6) {
                                EVSPSingleton.getInstance().showToast(R.string.vinAlreadyExist);
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.vehicleNotAdded);
                            }
                        } else if (result.code() == Constants.Unauthorized)
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        else
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    } else {
                        // A null Response shows the generic toast.
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                // A failure of the call itself, as opposed to a non-OK reply, shows the oops
                // string.
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Dispatches by comparing the clicked view with the stored fields; the checks are separate
     * ifs, but each view matches at most one of them.
     */
    @Override
    public void onClick(View v) {
        if (v == closeImage) {
            AddVehicleForQuickChargeDialog.this.dismiss();
        }
        if (v == submitButton) {
            String vehicleRegxString = "";
            int minValue = 0, maxValue = 0;

            // Finds any character that is not a letter or a digit
            Matcher vinMatcher = Pattern.compile("[^a-zA-Z0-9]", Pattern.CASE_INSENSITIVE).matcher(vinEdit.getText().toString());

            // Uppercases the field in place before matching; this fires the hyphen watcher too,
            // which changes nothing once no hyphen is left.
            registrationNumberEdit.setText(registrationNumberEdit.getText().toString().toUpperCase());
            // With validation on, the number must be two letters, a one- or two-digit group other
            // than 0 or 00, one to three letters, then four digits other than 0000, in 8 to 11
            // characters after spaces are removed: MH12AB1234 (10 characters) passes, MH00AB1234
            // fails. Otherwise any run of letters, digits and underscores of 7 to 14 characters is
            // accepted.
            if (Constants.isValidationOnVehicle) {
                vehicleRegxString = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";
                minValue = 8;
                maxValue = 11;
            } else {
                vehicleRegxString = "^[a-zA-Z0-9_]+$";
                minValue = 7;
                maxValue = 14;
            }

            Matcher vehicleMatcher = Pattern.compile(
                    vehicleRegxString, Pattern.CASE_INSENSITIVE).matcher(
                    registrationNumberEdit.getText().toString().replaceAll(" ", ""));

            String vehicleNumber = registrationNumberEdit.getText().toString().replaceAll(" ", "");
            // Checks run in order and the first failure wins: too short, too long, doubled spaces
            // in the raw text, then the pattern. For example "MH 12  AB 1234" strips to 10
            // characters, passes both length checks, then fails on the double space.
            if (vehicleNumber.length() < minValue) {
                registrationNumberEdit.requestFocus();
                registrationNumberEdit.setError(activity.getResources().getString(R.string.minimun_n_words, String.valueOf(minValue)));
            } else if (vehicleNumber.length() > maxValue) {
                registrationNumberEdit.requestFocus();
                registrationNumberEdit.setError(activity.getResources().getString(R.string.max_n_words, String.valueOf(maxValue)));
            } else if (registrationNumberEdit.getText().toString().contains("  ")) {
                registrationNumberEdit.setError(activity.getResources().getString(R.string.removeExtraSpaces));
            } else {
                if (vehicleMatcher.matches()) {
                    // After the number passes, a manufacturer and a model must be chosen (non-zero
                    // ids). A non-empty VIN is refused if it is under 17 characters or holds
                    // anything but letters and digits; an empty VIN is refused only when
                    // Constants.isVINRequired is set.
                    if (manufacturerId == 0) {
                        EVSPSingleton.getInstance().showToast(R.string.enterManufacturer);
                    } else if (modelId == 0) {
                        EVSPSingleton.getInstance().showToast(R.string.enterModel);
                    } else if (vinEdit.length() > 0 && vinEdit.length() < 17) { // length
                        vinEdit.requestFocus();
                        vinEdit.setError(activity.getString(R.string.vin_17_digit));
                    } else if (vinEdit.length() > 0 && vinMatcher.find()) {
                        vinEdit.requestFocus();
                        vinEdit.setError(activity.getString(R.string.vinValidate));
                    } else if (Constants.isVINRequired && vinEdit.length() == 0) {
                        vinEdit.requestFocus();
                        vinEdit.setError(activity.getString(R.string.vin_17_digit));
                    } else {
                        submitVehicle();
                    }
                } else {
                    registrationNumberEdit.setError(activity.getResources().getString(R.string.vehicleValidate));
                }
            }
        }

        // A type tap re-runs its select method, which fetches manufacturers again even when the
        // same type is tapped twice.
        if (v == firstTypeImage || v == twoWheelerLayout) {
            selectTwoWheeler();
        }
        if (v == secondTypeImage || v == threeWheelerLayout) {
            selectThreeWheeler();
        }
        if (v == thirdTypeImage || v == fourWheelerLayout) {
            selectFourWheeler();
        }
        if (v == fourthTypeImage || v == hmvLayout) {
            selectHmv();
        }
    }

    /**
     * Sets vehicleTypeId to 3, resets every label to black, gives the two-wheeler layout the
     * filled background and the others the outlined one, marks the chosen icon and tints the other
     * three green, then fetches manufacturers for the new type.
     */
    public final void selectTwoWheeler() {
        vehicleTypeId = 3;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        twoWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button, null));
        threeWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        fourWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        hmvLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        firstTypeImage.setImageResource(R.drawable.deactive_two_w);
        // The one-argument setColorFilter uses SRC_ATOP, so the chosen icon is painted solid
        // white, while the other icons are multiplied with green.
        firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));//Add Colour
        secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        fetchManufacturers();
    }


    /**
     * Same steps as selectTwoWheeler for the fourth slot, with vehicleTypeId 2.
     */
    public final void selectHmv() {
        vehicleTypeId = 2;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));

        twoWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        threeWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        fourWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        hmvLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button, null));
        fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
        fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));//Add Colour
        firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        fetchManufacturers();
    }


    /**
     * Same steps as selectTwoWheeler for the second slot, with vehicleTypeId 4.
     */
    public final void selectThreeWheeler() {
        vehicleTypeId = 4;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));

        twoWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        threeWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button, null));
        fourWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        hmvLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        secondTypeImage.setImageResource(R.drawable.deactive_three_w);
        secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));//Add Colour
        firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        thirdTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        fetchManufacturers();
    }

    /**
     * Draws at most the first four connectors into the four fixed slots in list order; later
     * entries are ignored, and slots past the list size keep what resetConnectorImages left.
     */
    public final void loadConnectorImages(List<ConnectorTypeDetailsModel> objectList) {
        for (int i = 0; i < objectList.size(); i++) {
            if (i == 0) {
                // The image URL is the stored website URL followed by the entry's path; memory and
                // network caches are skipped so each load goes to the network, point_loader shows
                // while loading, and the image is resized to 60 by 60.
                Picasso.with(activity)
                        .load(PrefrenencesManager.getInstance(activity).getWebSiteUrl() + objectList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector1Image);
                connector1Text.setText(objectList.get(i).getConnectorType());
            } else if (i == 1) {
                Picasso.with(activity)
                        .load(PrefrenencesManager.getInstance(activity).getWebSiteUrl() + objectList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector2Image);
                connector2Text.setText(objectList.get(i).getConnectorType());
            } else if (i == 2) {
                Picasso.with(activity)
                        .load(PrefrenencesManager.getInstance(activity).getWebSiteUrl() + objectList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector3Image);
                connector3Text.setText(objectList.get(i).getConnectorType());
            } else if (i == 3) {
                Picasso.with(activity)
                        .load(PrefrenencesManager.getInstance(activity).getWebSiteUrl() + objectList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector4Image);
                connector4Text.setText(objectList.get(i).getConnectorType());
            }
        }
    }

    /**
     * Same steps as selectTwoWheeler for the third slot, with vehicleTypeId 1; the constructor
     * calls this to set the starting type.
     */
    public final void selectFourWheeler() {
        vehicleTypeId = 1;
        firstTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getContext().getApplicationContext().getResources().getColor(R.color.black));

        twoWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        threeWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        fourWheelerLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_green_button, null));
        hmvLayout.setBackground(getContext().getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
        thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
        thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));//Add Colour
        firstTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        secondTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        fourthTypeImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), PorterDuff.Mode.MULTIPLY);
        fetchManufacturers();
    }
}
