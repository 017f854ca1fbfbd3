/*
 * Lets the user register a vehicle by picking a vehicle type, a manufacturer and a model, then
 * entering a registration number and an optional or required VIN. Choosing a type fetches that
 * type's manufacturers; choosing a manufacturer fetches its models; choosing a model fetches its
 * supported connectors and shows up to four connector images. The fields vehicleTypeId, manuId and
 * modelId hold the current choices, and all later requests read them. Submitting runs a chain of
 * checks, posts the vehicle, and on a positive server result returns RESULT_OK with an "isAdded"
 * extra and closes.
 */
package com.calrano.routePlanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import retrofit2.Response;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SectionsPagerAdapter;
import com.calrano.adapter.VehicleListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;


import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;



/**
 * Each spinner keeps a placeholder at index 0, so a spinner position p maps to index p - 1 in the
 * matching details list. An id of 0 in manuId or modelId means nothing is selected.
 */
@Keep
public class AddVehicleInRoutePlannerActivity extends AppCompatActivity implements View.OnClickListener {
    Button submit;
    EditText registration;
    ArrayAdapter arrayAdapter;
    Spinner connectorTypeSpinner;
    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList = new ArrayList<>();
    SectionsPagerAdapter mSectionsPagerAdapter;
    private List<VehicleModel> vehicleList = new ArrayList<>();
    VehicleListAdapter vehicleListAdapter;
    VehicleModel vehicleModel;
    List<VehicleModel> vehicleModels;
    boolean isPreferred;

    ImageView connector1, connector2, connector3, connector4;

    ArrayAdapter modelAdapter;
    ArrayAdapter manufacturerAdapter;
    Spinner manufacturerSpinner;
    Spinner modelSpinner;
    List<VehicleModelDetailsModel> modelDetailsModelList = new ArrayList<>();
    List<ManufacturerDetailsModel> manufacturerDetailsModelList = new ArrayList<>();
    /**
     * Holds the model spinner's labels: the "select model" placeholder at index 0, then one name
     * per entry of modelDetailsModelList, in the same order.
     */
    ArrayList<String> modelList = new ArrayList<>();
    /**
     * Holds the manufacturer spinner's labels: the placeholder first, then the names of
     * manufacturerDetailsModelList in order.
     */
    ArrayList<String> manuList = new ArrayList<>();
    /**
     * Stays 0 until a real model row is picked; submit shows enterModel while it is 0.
     */
    int modelId = 0;
    /**
     * Stays 0 until a real manufacturer row is picked; submit shows enterManufacturer while it is
     * 0.
     */
    int manuId = 0;
    EditText requiredVINCode;
    /**
     * The setXType methods set this to 3, 4, 1 or 2, and every manufacturer, model and insert
     * request sends it.
     */
    int vehicleTypeId = 0;
    LinearLayout supportedConnectorLL, firstTypeLL, secondTypeLL, thirdTypeLL, fourthTypeLL;
    ImageView firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage;
    TextView firstTypeText, secondTypeText, thirdTypeText, fourthTypeText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView because Android reads theme attributes when
        // it inflates the layout.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_add_vehicle_in_route_planner);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        registration = findViewById(R.id.addregistrationnumbertxt);

        submit = findViewById(R.id.submitvehiclebtn);
        manufacturerSpinner = findViewById(R.id.manufacturerSpinner);
        modelSpinner = findViewById(R.id.modelSpinner);
        requiredVINCode = findViewById(R.id.requiredVINCode);
        connector1 = findViewById(R.id.connector1);
        connector2 = findViewById(R.id.connector2);
        connector3 = findViewById(R.id.connector3);
        connector4 = findViewById(R.id.connector4);
        firstTypeLL = findViewById(R.id.firstTypeLL);
        secondTypeLL = findViewById(R.id.secondTypeLL);
        thirdTypeLL = findViewById(R.id.thirdTypeLL);
        fourthTypeLL = findViewById(R.id.fourthTypeLL);

        // Each vehicle-type row is hidden when its Constants flag is off. The default selection
        // below still goes to the third type, whatever that row's visibility.
        if (!Constants.isShow2W) {
            firstTypeLL.setVisibility(View.GONE);
        }
        if (!Constants.isShow3W) {
            secondTypeLL.setVisibility(View.GONE);
        }
        if (!Constants.isShowLMV) {
            thirdTypeLL.setVisibility(View.GONE);
        }
        if (!Constants.isShowHMV) {
            fourthTypeLL.setVisibility(View.GONE);
        }

        firstTypeImage = findViewById(R.id.firstTypeImage);
        secondTypeImage = findViewById(R.id.secondTypeImage);
        thirdTypeImage = findViewById(R.id.thirdTypeImage);
        fourthTypeImage = findViewById(R.id.fourthTypeImage);
        firstTypeText = findViewById(R.id.firstTypeText);
        secondTypeText = findViewById(R.id.secondTypeText);
        thirdTypeText = findViewById(R.id.thirdTypeText);
        fourthTypeText = findViewById(R.id.fourthTypeText);

        firstTypeImage.setOnClickListener(this);
        secondTypeImage.setOnClickListener(this);
        thirdTypeImage.setOnClickListener(this);
        fourthTypeImage.setOnClickListener(this);
        // Selects the third type by default, which sets vehicleTypeId to 1 and requests the
        // manufacturer list as soon as the screen opens.
        setThirdType();

        if (AppUtils.isNetworkAvailable(this)) {
            EVSPSingleton.getInstance().getMandatorySetting();
        }

        // Adds a placeholder connector entry with ID 0 at index 0, ahead of any real connector
        // types.
        ConnectorTypeDetailsModel connectorTypeSelect = new ConnectorTypeDetailsModel();
        connectorTypeSelect.setConnectorType(getResources().getString(R.string.selectconnecter));
        connectorTypeSelect.setConnectorTypeID(0);
        connectorTypeDetailsModelList.add(0, connectorTypeSelect);

        arrayAdapter = new ArrayAdapter(this, R.layout.box_spinner, connectorTypeDetailsModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Seeds the model list with its placeholder so the model spinner shows a prompt before any
        // manufacturer is chosen.
        modelList.add(getResources().getString(R.string.select_model));

        manufacturerAdapter = new ArrayAdapter(this, R.layout.box_spinner, manuList);
        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        manufacturerSpinner.setAdapter(manufacturerAdapter);

        modelAdapter = new ArrayAdapter(this, R.layout.box_spinner, modelList);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);

        setTitle("");

        registration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Turns every hyphen into a space and moves the cursor to the end. Calling setText
                // fires afterTextChanged again, but the second pass finds no hyphen and stops. For
                // example, "MH-12" becomes "MH 12".
                if (registration.getText().toString().contains("-")) {
                    registration.setText(registration.getText().toString().replace("-", " "));
                    registration.setSelection(registration.getText().length());
                }

            }
        });

        manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder. Picking it resets the model list and sets manuId
                // to 0, so submit will ask for a manufacturer.
                if (position > 0) {
                    try {
                        // clearData shows only the placeholder until the getModelList response
                        // rebuilds modelList after it.
                        getModelList(manufacturerDetailsModelList.get(position - 1).getManufacturerId());
                        // Position 3, for example, reads manufacturerDetailsModelList.get(2),
                        // because the placeholder shifts every real entry down by one.
                        manuId = manufacturerDetailsModelList.get(position - 1).getManufacturerId();
                        clearData();
                    } catch (Exception e) {

                    }
                } else {
                    clearData();
                    manuId = 0;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    try {
                        // Maps the spinner position back to the model list past the placeholder.
                        // The connector request then uses this id, and clearImages blanks all four
                        // connector slots.
                        modelId = modelDetailsModelList.get(position - 1).getModelId();
                        getSupportedConnectorList(modelId);
                        clearImages();
                    } catch (Exception e) {

                    }
                } else {
                    // Choosing the placeholder only clears modelId. Any connector images already
                    // shown stay in place.
                    modelId = 0;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submit.setOnClickListener(this);

        if (!Constants.isVINRequired)
            requiredVINCode.setHint(getResources().getString(R.string.vin_optional));
    }

    /**
     * Rebuilds the model spinner so it holds only the placeholder, and resets modelId to 0. Any
     * earlier model choice therefore has to be made again before submit.
     */
    private void clearData()
    {
        modelList.clear();
        modelList.add(getResources().getString(R.string.select_model));

        modelId = 0;

        modelAdapter = new ArrayAdapter(this, R.layout.box_spinner, modelList);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);
    }

    /**
     * Resource id 0 clears each connector ImageView. Slots that a later connector response does
     * not fill stay empty.
     */
    private void clearImages()
    {
        connector1.setImageResource(0);
        connector2.setImageResource(0);
        connector3.setImageResource(0);
        connector4.setImageResource(0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // The four type images each switch the selected vehicle type. The submit check that
        // follows is separate, so a type click never runs validation.
        if (v == firstTypeImage) {
            setFirstType();
        } else if (v == secondTypeImage) {
            setSecondType();
        } else if (v == thirdTypeImage) {
            setThirdType();
        } else if (v == fourthTypeImage) {
            setFourthType();
        }
        if (v == submit) {
            // This pattern allows only letters, digits and underscore. The VIN matcher is built
            // from it here, before regEx may be replaced, so the VIN check never uses the
            // registration-format pattern.
            String regEx = "^[a-zA-Z0-9_]+$";
            Pattern vinPattern = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
            Matcher matcher = vinPattern.matcher(requiredVINCode.getText().toString());
            // The registration is uppercased in the field before it is checked. The setText call
            // also runs the hyphen-to-space watcher.
            registration.setText(registration.getText().toString().toUpperCase());

            int minLength = 7;
            int maxLength = 14;

            // In validation mode the pattern is two letters, a one- or two-digit group that is not
            // "0" or "00", one to three letters, then four digits that are not "0000". That gives
            // 2+1+1+4 = 8 and 2+2+3+4 = 11, which match the length bounds set here.
            if (Constants.isValidationOnVehicle) {
                minLength = 8;
                maxLength = 11;
                regEx = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";
            }

            // registration number without spaces, used for the length and format checks
            String regEx1 = registration.getText().toString().replaceAll(" ", "");
            Pattern pattern = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
            Matcher matcher1 = pattern.matcher(regEx1);
            // Length is measured with spaces removed. For example, "AB 12" becomes "AB12", and its
            // length of 4 is below the default minimum of 7, so minimun_n_words is shown with "7".
            if (regEx1.length() < minLength || regEx1.length() > maxLength) {
                if (regEx1.length() < minLength) {
                    registration.requestFocus();
                    registration.setError(getResources().getString(R.string.minimun_n_words, String.valueOf(minLength)));
                } else if (regEx1.length() > maxLength) {
                    registration.requestFocus();
                    registration.setError(getResources().getString(R.string.max_n_words, String.valueOf(maxLength)));
                }
            } else if (registration.getText().toString().contains("  ")) {
                registration.setError(getResources().getString(R.string.removeExtraSpaces));
            } else if (!matcher1.matches()) {
                registration.setError(getResources().getString(R.string.vehicleValidate));
            } else if (manuId == 0) {
                EVSPSingleton.getInstance().showToast(R.string.enterManufacturer);
            } else if (modelId == 0) {
                EVSPSingleton.getInstance().showToast(R.string.enterModel);
            } else if ((requiredVINCode.length() > 0) && (requiredVINCode.length() < 17)) {
                requiredVINCode.requestFocus();
                requiredVINCode.setError(getString(R.string.vin_17_digit));
            } else if (requiredVINCode.length() > 0 && !matcher.matches()) {
                requiredVINCode.requestFocus();
                requiredVINCode.setError(getString(R.string.vinValidate));
            } else if (Constants.isVINRequired) {
                if (requiredVINCode.length() == 0) {
                    requiredVINCode.requestFocus();
                    requiredVINCode.setError(getString(R.string.vin_17_digit));
                } else {
                    insertVechileRegistrationNumber();
                }
            } else {
                insertVechileRegistrationNumber();
            }
        }
    }

    /**
     * Every type setter colours all four labels the same and changes only the images, marking one
     * active and three inactive. Each setter then reloads the manufacturers for the new
     * vehicleTypeId.
     */
    private void setFirstType() {
        vehicleTypeId = 3;
        firstTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        firstTypeImage.setImageResource(R.drawable.active_two_w);
        secondTypeImage.setImageResource(R.drawable.deactive_three_w);
        thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
        fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
        getManufacturerList();
    }

    private void setSecondType() {
        vehicleTypeId = 4;
        firstTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        firstTypeImage.setImageResource(R.drawable.deactive_two_w);
        secondTypeImage.setImageResource(R.drawable.active_three_w);
        thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
        fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
        getManufacturerList();
    }

    private void setThirdType() {
        vehicleTypeId = 1;
        firstTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        firstTypeImage.setImageResource(R.drawable.deactive_two_w);
        secondTypeImage.setImageResource(R.drawable.deactive_three_w);
        thirdTypeImage.setImageResource(R.drawable.active_four_w);
        fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
        getManufacturerList();
    }

    private void setFourthType() {
        vehicleTypeId = 2;
        firstTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        secondTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        thirdTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        fourthTypeText.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
        firstTypeImage.setImageResource(R.drawable.deactive_two_w);
        secondTypeImage.setImageResource(R.drawable.deactive_three_w);
        thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
        fourthTypeImage.setImageResource(R.drawable.active_hmv);
        getManufacturerList();
    }

    /**
     * Asks for the manufacturers of the current vehicleTypeId. On success it rebuilds manuList
     * with the placeholder first and sets a fresh adapter on the manufacturer spinner.
     */
    public void getManufacturerList() {
        JsonObject params = new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("ActionID", 2);
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("ManufacturerTypeId", 1);

        BackgroundWorker.createWithMessage(this,
                "",
                new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetManufacturerByVehicleType(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            manuList.clear();
                            // When the locale language is "hi", a fixed string literal is used as
                            // the placeholder instead of the select_manufacturer resource.
                            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
                                manuList.add("---\u0928\u093f\u0930\u094d\u092e\u093e\u0924\u093e \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902---");
                            else
                                manuList.add(getApplicationContext().getResources().getString(R.string.select_manufacturer));

                            // A null body shows a toast. In that case manuList has already been
                            // cleared down to the placeholder, and no new adapter is set.
                            manufacturerDetailsModelList = (List) result;
                            if (manufacturerDetailsModelList != null) {
                                for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                                    manuList.add(manufacturerDetailsModelList.get(i).getManufacturerName());
                                }

                                manufacturerAdapter = new ArrayAdapter(AddVehicleInRoutePlannerActivity.this, R.layout.box_spinner, manuList);
                                manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                manufacturerSpinner.setAdapter(manufacturerAdapter);

                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Loads the models for one manufacturer and the current vehicle type. A response for a
     * manufacturer that is no longer selected is ignored; otherwise the names follow the placeholder.
     */
    public void getModelList(int manufacturerId) {
        JsonObject params = new JsonObject();
        params.addProperty("ManufacturerId", manufacturerId);
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("ActionID", 2);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(this,
                "",
                new BackgroundWorker.TaskHandler() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetModelByVehicleType(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // The response's manufacturerId is compared with the current manuId,
                            // so a reply that arrives after the user has picked another
                            // manufacturer does not overwrite the model list.
                            if (manufacturerId != manuId)
                                return;
                            modelDetailsModelList = (List) result;
                            if (modelDetailsModelList != null) {
                                // A non-empty list is listed after the placeholder under a fresh
                                // adapter. An empty list goes through clearData, which leaves only
                                // the placeholder and modelId at 0.
                                if (modelDetailsModelList.size() > 0) {
                                    modelList.clear();
                                    modelList.add(getResources().getString(R.string.select_model));
                                    for (int i = 0; i < modelDetailsModelList.size(); i++) {
                                        modelList.add(modelDetailsModelList.get(i).getModelName());
                                    }

                                    modelAdapter = new ArrayAdapter(AddVehicleInRoutePlannerActivity.this, R.layout.box_spinner, modelList);
                                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    modelSpinner.setAdapter(modelAdapter);
                                }
                                else
                                {
                                    clearData();
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Posts the vehicle using the selected ids, the registration number with its spaces removed,
     * and the VIN as typed. ConnectorTypeID is always sent as 0 and StatusID as 1.
     */
    public void insertVechileRegistrationNumber() {

        JsonObject params = new JsonObject();
        // The IsPreferredCheck property is added, with the value false, only when vehicleList is
        // empty.
        if (vehicleList.size() == 0)
            params.addProperty(Constants.IsPreferredCheck, Boolean.FALSE);
        params.addProperty("ActionID", 0);
        params.addProperty("RegistrationNumber", registration.getText().toString().replaceAll(" ", ""));
        params.addProperty("StatusID", 1);
        params.addProperty("ConnectorTypeID", 0);
        params.addProperty("ManufacturerId", manuId);
        params.addProperty("ModelId", modelId);
        params.addProperty("VINNumber", requiredVINCode.getText().toString());
        params.addProperty("VehicleTypeId", vehicleTypeId);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        params.addProperty("EmployeeID", PrefrenencesManager.getInstance(this).getEmpID());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().insertVechileRegistratioNumber(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            JsonPrimitive apiResponse = result.body();
                            // A positive integer body counts as success: a toast is shown and the
                            // screen closes with the result. If the body is null, getAsInt throws
                            // and the outer catch prints the stack trace.
                            if (apiResponse.getAsInt() > 0) {
                                try {
                                    if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi"))
                                        EVSPSingleton.getInstance().showToast("\u0935\u093e\u0939\u0928 \u0938\u092b\u0932\u0924\u093e\u092a\u0942\u0930\u094d\u0935\u0915 \u091c\u094b\u0921\u093c\u093e \u0917\u092f\u093e");
                                    else
                                        EVSPSingleton.getInstance().showToast(R.string.vehicleAddedSuccess);

                                    sendBackData(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // The non-positive results map to toasts as follows: -5 and -1
                                // give vehicleExist, -8 gives maxVehicleExceed, -6 gives
                                // vinAlreadyExist, and any other value, 0 included, gives
                                // vehicleNotAdded.
                                if (apiResponse.getAsInt() == -5)
                                    EVSPSingleton.getInstance().showToast(R.string.vehicleExist);
                                else if (apiResponse.getAsInt() == -8)
                                    EVSPSingleton.getInstance().showToast(R.string.maxVehicleExceed);
                                else if (apiResponse.getAsInt() == -1)
                                    EVSPSingleton.getInstance().showToast(R.string.vehicleExist);
                                else if (apiResponse.getAsInt() == -6) {
                                    EVSPSingleton.getInstance().showToast(R.string.vinAlreadyExist);
                                }
                                else
                                    EVSPSingleton.getInstance().showToast(R.string.vehicleNotAdded);
                            }
                        } else {
                            // Any code() other than Constants.RESULT_OK, Unauthorized included, shows
                            // code() and message() together in a toast.
                            if (result.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            } else
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } else {
                        // A null Response shows the generic failure toast, and the screen stays
                        // open.
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns RESULT_OK to the calling activity with the flag under the "isAdded" key, then
     * finishes. The parameter hides the isPreferred field.
     */
    private void sendBackData(boolean isPreferred) {
        Intent intent = new Intent();
        intent.putExtra("isAdded", isPreferred);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the images for the first four connectors in the response, in order, loading each from
     * the stored website URL plus the connector's image path. Entries past index 3 are ignored.
     * With fewer than four entries, the remaining slots keep the blank state set by clearImages.
     */
    private void setSupportedConnectors(List<ConnectorTypeDetailsModel> result) {
        for (int i = 0; i < result.size(); i++) {
            if (i == 0)//connector 1
            {
                // NO_CACHE on both the memory and network policies makes Picasso load each image
                // fresh instead of serving a stored copy. Each image is shown at 60 by 60 pixels,
                // with a loader drawable until it arrives.
                Picasso.with(AddVehicleInRoutePlannerActivity.this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + result.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector1);
            } else if (i == 1)//Connector 2
            {

                Picasso.with(AddVehicleInRoutePlannerActivity.this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + result.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector2);

            } else if (i == 2)//Connector 3
            {
                Picasso.with(AddVehicleInRoutePlannerActivity.this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + result.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector3);
            } else if (i == 3) {
                Picasso.with(AddVehicleInRoutePlannerActivity.this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + result.get(i).getImageUrl()).memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60)
                        .into(connector4);
            }
        }
    }

    /**
     * Requests the connector types for one model. A non-empty list is passed to
     * setSupportedConnectors, an empty list changes nothing, and a null list shows a toast.
     */
    private void getSupportedConnectorList(final int modalId) {

        JsonObject params = new JsonObject();
        params.addProperty("ModelId", modalId);
        params.addProperty("StatusID", 1);
        params.addProperty("ActionID", 3);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(this,
                R.string.please_wait,
                new BackgroundWorker.TaskHandler() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public Object doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().MasterConnectorTypeByVehicleModelGet(params).execute().body();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // The raw List cast is passed on unchecked. setSupportedConnectors
                            // treats its entries as ConnectorTypeDetailsModel when it reads each
                            // image URL.
                            List list = (List) result;
                            if (list != null) {
                                if (list.size() > 0) {
                                    setSupportedConnectors(list);
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }
}
