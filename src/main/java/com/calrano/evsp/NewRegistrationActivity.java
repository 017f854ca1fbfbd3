/*
 * Drives the registration screen: it shapes the form from server settings, fills the manufacturer,
 * model and connector pickers, looks up corporate codes and shows legal documents in a bottom
 * sheet. onCreate wires every view and starts the settings request for category 1.
 * MandatorySettingCallback then calls one of the three setRequiredFieldFor methods; each records
 * flags in mandatoryFields and ends in checkRequiredFields, which sets the visibility of rows and
 * section headers. Manufacturer and model choices flow through getManufacturerList,
 * ModelListRequest with ModelListCallback, and getSupportedConnectorList, and those helpers write
 * straight into this activity's public lists and ids. Each picker keeps a placeholder at position
 * 0, so for a name list the index is the spinner position minus one; connectorTypes instead stores
 * its placeholder itself.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.CorporateDetailModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.model.registrationMandatoryDetails.RegistrationMandatoryFieldSelfUser;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.binding.ActivityNewRegistrationBinding;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import retrofit2.Response;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class NewRegistrationActivity extends AppCompatActivity {
    public ActivityNewRegistrationBinding binding;
    public BottomSheetBehavior bottomSheet;
    /**
     * Server model list. Entry i is shown at spinner position i + 1, behind the placeholder in
     * modelNames, and ModelListCallback replaces the whole list on each reply.
     */
    public List<VehicleModelDetailsModel> vehicleModels = new ArrayList<>();
    /**
     * Server manufacturer list. Entry i is shown at spinner position i + 1 behind the placeholder
     * in manufacturerNames, and getManufacturerList replaces the whole list.
     */
    public List<ManufacturerDetailsModel> manufacturers = new ArrayList<>();
    public ArrayAdapter manufacturerAdapter;
    public ArrayAdapter modelAdapter;
    public WebView webView;
    public ProgressBar progressBar;
    public RegisterUserModel registerUser;
    /**
     * Per-category required flags written by the setRequiredFieldFor methods. A field counts as
     * required only when its setting both shows it and marks it mandatory, because a hidden field
     * stores its false show value.
     */
    public RegistrationMandatoryFieldSelfUser mandatoryFields = new RegistrationMandatoryFieldSelfUser();
    /**
     * Rebuilt on each checkRequiredFields run. It holds the mandatory value of every shown key
     * other than EmailId, Vehicle, Connector and Manufacturer, and feeds the additional-info
     * header.
     */
    public List<Boolean> mandatoryFlags = new ArrayList<>();
    /**
     * Also rebuilt by checkRequiredFields. It gets one true entry per shown Vehicle, Connector or
     * Manufacturer setting and feeds the vehicle-info header.
     */
    public List<Boolean> showFlags = new ArrayList<>();
    /**
     * Spinner labels with a placeholder at index 0. The listeners and ModelListCallback change
     * these lists and then build adapters over them.
     */
    public ArrayList<String> modelNames = new ArrayList<>();
    public ArrayList<String> manufacturerNames = new ArrayList<>();
    /**
     * Unlike the name lists, this list holds its own placeholder, with id 0, at index 0, so a
     * spinner position indexes it directly without subtracting one.
     */
    public List<ConnectorTypeDetailsModel> connectorTypes = new ArrayList<>();

    // legalDocumentType: 0 = terms and conditions, 1 = privacy policy
    public int productId = 1, lastSelectedId = 0, legalDocumentType = 0, selectedModelId = 0, selectedManufacturerId = 0, selectedConnectorTypeId = 0,
            preselectedModelId = 0, preselectedManufacturerId = 0, pendingId = 0, vehicleTypeId = 0;
    /**
     * Decoded only on API 26 and above, where java.util.Base64 is available. On older devices it
     * stays null.
     */
    public byte[] encryptedIv;
    public String defaultText = "";
    /**
     * mandatorySettings holds the latest reply for any category. The other three each keep the
     * list their category setter last applied.
     */
    public List<RegistrationMandatorySetting> mandatorySettings, selfUserSettings, corporateSettings, guestSettings;

    /**
     * The binding is inflated and set before any view is touched. The settings request starts
     * early so the form can reshape when it returns. Each spinner gets its placeholder-only
     * adapter before its listeners are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewRegistrationBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register);
        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encryptedIv = Base64.getDecoder().decode(PrefrenencesManager.getInstance(NewRegistrationActivity.this).getEncryptedIVKey());
        }
        registerUser = new RegisterUserModel();

        // Each vehicle-type row is hidden when its flag in Constants is off. The four checks are
        // independent, so any combination of rows can remain.
        if (!Constants.isShow2W) {
            binding.firstTypeLl.setVisibility(View.GONE);
        }
        if (!Constants.isShow3W) {
            binding.secondTypeLl.setVisibility(View.GONE);

        }
        if (!Constants.isShowLMV) {
            binding.thirdTypeLl.setVisibility(View.GONE);

        }
        if (!Constants.isShowHMV) {
            binding.fourthTypeLl.setVisibility(View.GONE);
        }
        // MandatorySettingCallback treats category 1 as the self-user category, so the form starts
        // in the self-user layout.
        getMandatorySetting(1);

        manufacturerNames.clear();
        // A list of size one means the manufacturers have not been loaded yet. The manufacturer
        // touch listener relies on this to fetch them on the first tap.
        manufacturerNames.add(getResources().getString(R.string.select_manufacturer));
        manufacturerAdapter = new ArrayAdapter<>(this, R.layout.box_spinner, manufacturerNames);
        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.manufacturerSpinner.setAdapter(manufacturerAdapter);

        // clearData seeds modelNames with the placeholder and resets selectedModelId before the
        // model adapter is built over that list.
        clearData();
        modelAdapter = new ArrayAdapter<>(this, R.layout.box_spinner, modelNames);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.modelSpinner.setAdapter(modelAdapter);

        webView = binding.bottomsheet.registerTerms;
        progressBar = binding.bottomsheet.regProgressBar;
        bottomSheet = BottomSheetBehavior.from(binding.bottomsheet.bottomSheetLl);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Collapsing resets the document choice to terms and conditions and blanks the
                // page. The next expansion therefore starts fresh, including when it is opened
                // from the header rather than from a link.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.bottomsheet.headerLl.setVisibility(View.VISIBLE);
                    legalDocumentType = 0;
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.loadUrl("about:blank");
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.bottomsheet.headerTxt.setText(R.string.tap_to_minimize);
                    // The type is read into a local before initWebView, so the page loaded is the
                    // one the clicked link chose. Both URLs share the website URL, static-pages
                    // path, domain, mobile-view path and locale, and differ only in the final
                    // document path.
                    int documentType = legalDocumentType;
                    initWebView();
                    webView.loadUrl(documentType == 0 ? PrefrenencesManager.getInstance(NewRegistrationActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(NewRegistrationActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(NewRegistrationActivity.this).getLocale() + LegalDocumentsURL.TermsAndConditions
                            : PrefrenencesManager.getInstance(NewRegistrationActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(NewRegistrationActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(NewRegistrationActivity.this).getLocale() + LegalDocumentsURL.PRIVACY_POLICY);
                }
            }
        });


        // Checking the box clears its error marker and focus. Unchecking it leaves any marker in
        // place.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.checkBox.setError(null);
                binding.checkBox.clearFocus();
            }
        });

        binding.bottomsheet.headerLl.setOnClickListener(view -> {
            revoveErrorMsg();
            // Field errors are cleared first, then the sheet flips. Collapsed becomes expanded,
            // and every other state, including a dragging or settling one, collapses.
            bottomSheet.setState((bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        });
        binding.bottomsheet.closeBtn.setOnClickListener(view -> bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED));


        ClickableSpan clickableSpanTermCondtion = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                legalDocumentType = 1;
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        };
        if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
            binding.checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        }


        setTermsAndCondition(binding.checkBox);
        binding.manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so a real manufacturer is manufacturers[position
                // - 1]. Choosing the placeholder empties the model list, resets the chosen
                // manufacturer and installs a new placeholder-only model adapter.
                if (position > 0) {
                    try {
                        // clearData below shows only the placeholder until ModelListCallback
                        // rebuilds modelNames after it.
                        getModelList(manufacturers.get(position - 1).getManufacturerId(), binding.modelSpinner);
                        // ModelListCallback compares this id with the one its request carried, so
                        // a reply for the previously chosen manufacturer is ignored once this is
                        // set.
                        selectedManufacturerId = manufacturers.get(position - 1).getManufacturerId();
                        clearData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    clearData();
                    selectedManufacturerId = 0;
                    modelAdapter = new ArrayAdapter<>(NewRegistrationActivity.this, R.layout.box_spinner, modelNames);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    binding.modelSpinner.setAdapter(modelAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same offset rule applies: the model at position p is vehicleModels[p - 1],
                // and its id drives the connector lookup. Choosing the placeholder resets the
                // model id and hides the connector section.
                if (position > 0) {
                    try {
                        selectedModelId = vehicleModels.get(position - 1).getModelId();
                        getSupportedConnectorList(selectedModelId);
                        // Wipes all four connector slots, so entries from the previous model do
                        // not linger when the new model has fewer connectors.
                        clearImages();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    selectedModelId = 0;
                    binding.supportedConnectorLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ConnectorTypeDetailsModel connectorTypeDetailsModel = new ConnectorTypeDetailsModel();
        connectorTypeDetailsModel.setConnectorType(getResources().getString(R.string.selectconnecter));
        connectorTypeDetailsModel.setConnectorTypeID(0);
        connectorTypes.add(0, connectorTypeDetailsModel);
        binding.profileConnecterType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    try {
                        // The position is used without subtracting one because connectorTypes
                        // carries its own placeholder at index 0.
                        selectedConnectorTypeId = connectorTypes.get(position).getConnectorTypeID();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    selectedConnectorTypeId = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.profileConnecterType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Block opening the spinner while only the placeholder entry exists
                if ((motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    return connectorTypes.size() <= 1;
                }
                return false;
            }
        });
        binding.manufacturerSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Load the manufacturers on first touch instead of opening the empty spinner
                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    if (manufacturerNames.size() <= 1) {
                        getManufacturerList();
                        // Returning true consumes the tap so the placeholder-only spinner does not
                        // open. Once a reply fills manufacturerNames beyond one entry, taps pass
                        // through and open the list.
                        return true;
                    }
                }
                return false;
            }
        });
        binding.mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After every edit, the login id field is overwritten with the mobile number.
                binding.loginIdEdittxt.setText(binding.mobileNumber.getText().toString());
            }
        });
        binding.corporateCodeEdittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit starts a corporate lookup. An empty field starts none,
                // including the empty text getCorporateInfo writes for an unknown code.
                if (editable.toString().length() > 0) {
                    getCorporateInfo(editable.toString());
                }
            }
        });
        binding.confirmPasswordEdittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs last so the expand and collapse icons match the section visibility set above.
        setDrawable();
    }

    /**
     * Applies the self-user settings. For each known key it stores a required flag in
     * mandatoryFields and adjusts hints or visibility; unknown keys are skipped. A shown field
     * stores getMandatory and a hidden one stores getShow, which is false. So show true with
     * mandatory false gives false plus an "optional" hint, and show false also gives false. It
     * then marks self-user settings as loaded and calls checkRequiredFields, whose visibility
     * changes come last and win for any key both touch.
     */
    public final void setRequiredFieldForSelfUser(List<RegistrationMandatorySetting> setting) {
        selfUserSettings = setting;
        for (RegistrationMandatorySetting e : setting) {
            switch (e.getKey()) {
                case "Vehicle":
                    if (e.getShow()) {
                        mandatoryFields.setVehicle(e.getMandatory());
                        binding.vehicleNumberEdittxt.setHint(!e.getMandatory() ? "Registration Number (optional)" : getResources().getString(R.string.registration_number));
                        binding.vehicleTypeHeader.setVisibility(View.VISIBLE);
                    } else {
                        mandatoryFields.setVehicle(e.getShow());
                        binding.vehicleTypeLl.setVisibility(View.GONE);
                    }
                    break;
                case "Aadhar":
                    if (e.getShow()) {
                        mandatoryFields.setAadhaar(e.getMandatory());

                    } else {
                        mandatoryFields.setAadhaar(e.getShow());
                    }
                    break;
                case "Address":
                    if (e.getShow()) {
                        mandatoryFields.setAddress(e.getMandatory());

                    } else {
                        mandatoryFields.setAddress(e.getShow());

                    }
                    break;
                case "DOB":
                    if (e.getShow()) {
                        mandatoryFields.setDOB(e.getMandatory());

                    } else {
                        mandatoryFields.setDOB(e.getShow());

                    }
                    break;
                case "EmailId":
                    if (e.getShow()) {
                        binding.emailIdEdittxt.setHint(!e.getMandatory() ? getResources().getString(R.string.email_optional) : getResources().getString(R.string.email));
                        mandatoryFields.setEmailId(e.getMandatory());
                    } else {
                        mandatoryFields.setEmailId(e.getShow());
                    }
                    break;
                case "VIN":
                    if (e.getShow()) {
                        mandatoryFields.setVIN(e.getMandatory());
                        binding.vinEdittxt.setHint(!e.getMandatory() ? getResources().getString(R.string.vin_optional) : getResources().getString(R.string.vin_number));

                    } else {
                        mandatoryFields.setVIN(e.getShow());
                    }
                    break;
                case "Manufacturer":
                    if (e.getShow()) {
                        mandatoryFields.setManufacturer(e.getMandatory());
                        // The model requirement follows the manufacturer setting, because the two
                        // spinners are shown and hidden together.
                        mandatoryFields.setModelSelfUser(e.getMandatory());
                        binding.manufacturerSpinner.setVisibility(View.VISIBLE);
                        binding.modelSpinner.setVisibility(View.VISIBLE);
                    } else {
                        mandatoryFields.setManufacturer(e.getShow());
                        binding.manufacturerSpinner.setVisibility(View.GONE);
                        binding.modelSpinner.setVisibility(View.GONE);
                    }
                    break;
                case "CPOCode":
                    if (e.getShow()) {
                        mandatoryFields.setCPOCode(e.getMandatory());
                    } else {
                        mandatoryFields.setCPOCode(e.getShow());
                    }
                    break;
                case "LoginId":
                    // LoginId only toggles visibility here; no required flag is stored for it.
                    if (e.getShow()) {
                        binding.loginIdLl.setVisibility(View.VISIBLE);
                    } else {
                        binding.loginIdLl.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        mandatoryFields.setSelfUserSetting(true);
        checkRequiredFields(setting);
    }

    /**
     * Corporate variant of the same mapping, with the same rule that a flag is true only for a
     * shown mandatory field. It also handles DrivingLicense and EmployeeCode, and hides whole
     * sections such as vehicleInfo when Vehicle is off.
     */
    public final void setRequiredFieldForCoorporateUser(List<RegistrationMandatorySetting> setting) {
        corporateSettings = setting;
        for (RegistrationMandatorySetting e : setting) {
            switch (e.getKey()) {
                case "Vehicle":
                    if (e.getShow()) {
                        mandatoryFields.setVehicleCoorporateUser(e.getMandatory());
                        binding.vehicleNumberEdittxt.setHint(!e.getMandatory() ? "Registration Number (optional)" : getResources().getString(R.string.registration_number));
                        binding.vehicleDetailsTxt.setVisibility(View.VISIBLE);
                    } else {
                        mandatoryFields.setVehicleCoorporateUser(e.getShow());
                        binding.vehicleNumberLl.setVisibility(View.GONE);
                        binding.vehicleTypeLl.setVisibility(View.GONE);
                        binding.vehicleDetailsTxt.setVisibility(View.GONE);
                        // checkRequiredFields never changes vehicleInfo, so hiding it here
                        // survives the pass that follows.
                        binding.vehicleInfo.setVisibility(View.GONE);
                    }
                    break;
                case "Aadhar":
                    if (e.getShow()) {
                        mandatoryFields.setAadhaarCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setAadhaarCoorporateUser(e.getShow());
                        binding.optionalAadharLl.setVisibility(View.GONE);
                    }
                    break;
                case "Address":
                    if (e.getShow()) {
                        mandatoryFields.setAddressCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setAddressCoorporateUser(e.getShow());
                        binding.optionalAddressLl.setVisibility(View.GONE);
                    }
                    break;
                case "DOB":
                    if (e.getShow()) {
                        mandatoryFields.setDOBCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setDOBCoorporateUser(e.getShow());
                    }
                    break;
                case "EmailId":
                    if (e.getShow()) {
                        if (e.getMandatory()) {
                            binding.emailIdEdittxt.setHint(getResources().getString(R.string.email));
                        } else {
                            binding.emailIdEdittxt.setHint(getResources().getString(R.string.email_optional));
                        }
                        mandatoryFields.setEmailIdCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setEmailIdCoorporateUser(e.getShow());
                    }
                    break;
                case "VIN":
                    if (e.getShow()) {
                        mandatoryFields.setVINCoorporateUser(e.getMandatory());
                        if (!e.getMandatory()) {
                            binding.vinEdittxt.setHint(getResources().getString(R.string.vin_optional));
                        } else {
                            binding.vinEdittxt.setHint(getResources().getString(R.string.vin_number));
                        }
                    } else {
                        mandatoryFields.setVINCoorporateUser(e.getShow());

                    }
                    break;
                case "Manufacturer":
                    if (e.getShow()) {
                        mandatoryFields.setManufacturerCoorporateUser(e.getMandatory());
                        mandatoryFields.setModelCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setManufacturerCoorporateUser(e.getShow());
                        binding.manufacturerSpinner.setVisibility(View.GONE);
                        binding.modelSpinner.setVisibility(View.GONE);
                    }
                    break;
                case "CPOCode":
                    if (e.getShow()) {
                        mandatoryFields.setCPOCodeCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setCPOCodeCoorporateUser(e.getShow());
                    }
                    break;
                case "LoginId":
                    if (e.getShow()) {
                        binding.loginIdLl.setVisibility(View.VISIBLE);
                    } else {
                        binding.loginIdLl.setVisibility(View.GONE);
                    }
                    break;
                case "DrivingLicense":
                    if (e.getShow()) {
                        mandatoryFields.setDrivingLicenseCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setDrivingLicenseCoorporateUser(e.getShow());
                    }
                    break;
                case "EmployeeCode":
                    if (e.getShow()) {
                        mandatoryFields.setEmployeeCodeCoorporateUser(e.getMandatory());
                    } else {
                        mandatoryFields.setEmployeeCodeCoorporateUser(e.getShow());
                    }
                    break;
            }
        }
        mandatoryFields.setCoorporateUserSetting(true);
        checkRequiredFields(setting);
    }

    /**
     * Guest variant of the mapping, using the same flag rule. It has no DrivingLicense or
     * EmployeeCode keys, and hiding a field also hides its optional row.
     */
    public final void setRequiredFieldForGuestUser(List<RegistrationMandatorySetting> setting) {
        guestSettings = setting;
        for (RegistrationMandatorySetting e : setting) {
            switch (e.getKey()) {
                case "Vehicle":
                    if (e.getShow()) {
                        mandatoryFields.setVehicleGuestUser(e.getMandatory());
                        if (!e.getMandatory()) {
                            binding.vehicleNumberEdittxt.setHint("Registration Number (optional)");
                        } else {
                            binding.vehicleNumberEdittxt.setHint(getResources().getString(R.string.registration_number));
                        }
                        binding.vehicleDetailsTxt.setVisibility(View.VISIBLE);
                    } else {
                        mandatoryFields.setVehicleGuestUser(e.getShow());
                        binding.vehicleNumberLl.setVisibility(View.GONE);
                        binding.vehicleDetailsTxt.setVisibility(View.GONE);
                        binding.vehicleTypeLl.setVisibility(View.GONE);
                    }
                    break;
                case "Aadhar":
                    if (e.getShow()) {
                        mandatoryFields.setAadhaarGuestUser(e.getMandatory());

                    } else {
                        mandatoryFields.setAadhaarGuestUser(e.getShow());
                        binding.optionalAadharLl.setVisibility(View.GONE);
                    }
                    break;
                case "Address":
                    if (e.getShow()) {
                        mandatoryFields.setAddressGuestUser(e.getMandatory());
                    } else {
                        mandatoryFields.setAddressGuestUser(e.getShow());
                        binding.optionalAddressLl.setVisibility(View.GONE);
                    }
                    break;
                case "DOB":
                    if (e.getShow()) {
                        mandatoryFields.setDOBGuestUser(e.getMandatory());
                    } else {
                        mandatoryFields.setDOBGuestUser(e.getShow());
                        binding.optionalDateOfBirthLl.setVisibility(View.GONE);
                    }
                    break;
                case "EmailId":
                    if (e.getShow()) {
                        if (e.getMandatory()) {
                            binding.emailIdEdittxt.setHint(getResources().getString(R.string.email));
                        } else {
                            binding.emailIdEdittxt.setHint(getResources().getString(R.string.email_optional));
                        }
                        mandatoryFields.setEmailIdGuestUser(e.getMandatory());
                    } else {
                        mandatoryFields.setEmailIdGuestUser(e.getShow());
                        binding.optionalEmailIdLl.setVisibility(View.GONE);
                    }
                    break;
                case "VIN":
                    if (e.getShow()) {
                        mandatoryFields.setVINGuestUser(e.getMandatory());
                        if (!e.getMandatory()) {
                            binding.vinEdittxt.setHint(getResources().getString(R.string.vin_optional));
                        } else {
                            binding.vinEdittxt.setHint(getResources().getString(R.string.vin_number));
                        }
                    } else {
                        mandatoryFields.setVINGuestUser(e.getShow());

                    }
                    break;
                case "Manufacturer":
                    if (e.getShow()) {
                        mandatoryFields.setManufacturerGuestUser(e.getMandatory());
                        mandatoryFields.setModelGuestUser(e.getMandatory());
                    } else {
                        mandatoryFields.setManufacturerGuestUser(e.getShow());
                        binding.manufacturerSpinner.setVisibility(View.GONE);
                        binding.modelSpinner.setVisibility(View.GONE);
                    }
                    break;
                case "CPOCode":
                    if (e.getShow()) {
                        mandatoryFields.setCPOCodeGuestUser(e.getMandatory());
                    } else {
                        mandatoryFields.setCPOCodeGuestUser(e.getShow());
                        binding.optionalCpoCodeLl.setVisibility(View.GONE);
                    }
                    break;
                case "LoginId":
                    if (e.getShow()) {
                        binding.loginIdLl.setVisibility(View.VISIBLE);
                    } else {
                        binding.loginIdLl.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        mandatoryFields.setGuestUserSetting(true);
        checkRequiredFields(setting);
    }

    /**
     * Rebuilds both flag lists and sets each key's pair of required and optional rows. A shown
     * mandatory field uses the required row, a shown optional field uses the optional row, and a
     * hidden field uses neither. Because the lists are cleared first, the category applied last
     * decides the section headers.
     */
    public final void checkRequiredFields(List<RegistrationMandatorySetting> setting) {
        mandatoryFlags.clear();
        showFlags.clear();
        for (RegistrationMandatorySetting e : setting) {
            // Vehicle related keys decide the vehicle info section, the remaining keys (except email) the additional info section
            if (!e.getKey().equalsIgnoreCase("EmailId") && !e.getKey().equalsIgnoreCase("Vehicle") && !e.getKey().equalsIgnoreCase("Connector") &&
                    !e.getKey().equalsIgnoreCase("Manufacturer")) {
                if (e.getShow()) {
                    mandatoryFlags.add(e.getMandatory());
                }
            } else {
                if (!e.getKey().equalsIgnoreCase("EmailId")) {
                    if (e.getShow()) {
                        showFlags.add(e.getShow());
                    }
                }

            }
            // Keys not listed in this switch leave the form unchanged; Connector, for example,
            // only contributes to showFlags.
            switch (e.getKey()) {
                case "Vehicle":
                    if (e.getShow()) {
                        binding.vehicleNumberLl.setVisibility(View.VISIBLE);
                        binding.vehicleTypeLl.setVisibility(View.VISIBLE);
                        binding.vehicleDetailsTxt.setVisibility(View.VISIBLE);
                    } else {
                        binding.vehicleNumberLl.setVisibility(View.GONE);
                        binding.vehicleTypeLl.setVisibility(View.GONE);
                        binding.vehicleDetailsTxt.setVisibility(View.GONE);
                    }
                    break;
                case "Aadhar":
                    if (e.getShow()) {
                        if (!e.getMandatory()) {
                            binding.aadharNumberLl.setVisibility(View.GONE);
                            binding.optionalAadharLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.aadharNumberLl.setVisibility(View.VISIBLE);
                            binding.optionalAadharLl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.aadharNumberLl.setVisibility(View.GONE);
                        binding.optionalAadharLl.setVisibility(View.GONE);
                    }
                    break;
                case "Address":
                    if (e.getShow()) {
                        if (!e.getMandatory()) {
                            binding.requiredAddressLl.setVisibility(View.GONE);
                            binding.optionalAddressLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.requiredAddressLl.setVisibility(View.VISIBLE);
                            binding.optionalAddressLl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.requiredAddressLl.setVisibility(View.GONE);
                        binding.optionalAddressLl.setVisibility(View.GONE);
                    }
                    break;
                case "DOB":
                    if (e.getShow()) {
                        if (!e.getMandatory()) {
                            binding.requiredDobLl.setVisibility(View.GONE);
                            binding.optionalDateOfBirthLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.requiredDobLl.setVisibility(View.VISIBLE);
                            binding.optionalDateOfBirthLl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.requiredDobLl.setVisibility(View.GONE);
                        binding.optionalDateOfBirthLl.setVisibility(View.GONE);
                    }
                    break;
                case "EmployeeCode":
                    if (e.getShow()) {
                        if (!e.getMandatory()) {
                            binding.employeeCodeLl.setVisibility(View.GONE);
                            binding.optionalEmployeeCodeLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.employeeCodeLl.setVisibility(View.VISIBLE);
                            binding.optionalEmployeeCodeLl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.employeeCodeLl.setVisibility(View.GONE);
                        binding.optionalEmployeeCodeLl.setVisibility(View.GONE);
                    }
                    break;
                case "EmailId":
                    if (e.getShow()) {
                        if (!e.getMandatory()) {
                            binding.emialIdLl.setVisibility(View.GONE);
                            binding.optionalEmailIdLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.emailIdEdittxt.setHint(e.getMandatory() ? getResources().getString(R.string.email) : getResources().getString(R.string.email_optional)
                            );
                            binding.emialIdLl.setVisibility(View.VISIBLE);
                            binding.optionalEmailIdLl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.emialIdLl.setVisibility(View.GONE);
                        binding.optionalEmailIdLl.setVisibility(View.GONE);
                    }
                    break;
                case "VIN":
                    if (e.getShow()) {
                        binding.vinLl.setVisibility(View.VISIBLE);
                    } else {
                        binding.vinLl.setVisibility(View.GONE);
                    }
                    break;
                case "Manufacturer":
                    if (e.getShow()) {
                        binding.manufacturerSpinner.setVisibility(View.VISIBLE);
                        binding.modelSpinner.setVisibility(View.VISIBLE);
                    } else {
                        binding.manufacturerSpinner.setVisibility(View.GONE);
                        binding.modelSpinner.setVisibility(View.GONE);
                    }
                    break;
                case "DrivingLicense":
                    if (e.getShow()) {
                        if (!e.getMandatory()) {
                            binding.driverIdentificationLl.setVisibility(View.GONE);
                            binding.optionalDriverIdentificationLl.setVisibility(View.VISIBLE);

                        } else {
                            binding.driverIdentificationLl.setVisibility(View.VISIBLE);
                            binding.optionalDriverIdentificationLl.setVisibility(View.GONE);

                        }
                    } else {
                        binding.driverIdentificationLl.setVisibility(View.GONE);
                        binding.optionalDriverIdentificationLl.setVisibility(View.GONE);
                    }
                    break;
                case "CPOCode":
                    if (e.getShow()) {
                        if (!e.getMandatory()) {
                            binding.cpoCodeLl.setVisibility(View.GONE);
                            binding.optionalCpoCodeLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.cpoCodeLl.setVisibility(View.VISIBLE);
                            binding.optionalCpoCodeLl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.cpoCodeLl.setVisibility(View.GONE);
                        binding.optionalCpoCodeLl.setVisibility(View.GONE);
                    }
                    break;
                case "LoginId":
                    if (e.getShow()) {
                        binding.loginIdLl.setVisibility(View.VISIBLE);
                    } else {
                        binding.loginIdLl.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // hideVehicleInfoTab runs after the switch, so its result overrides the vehicleDetailsTxt
        // visibility set in the Vehicle case.
        hideVehicleInfoTab(showFlags);
        // Example: a shown mandatory Aadhar and a shown optional DOB give mandatoryFlags [true,
        // false]. That is not all true, so the additional-info header is shown.
        hideAdditionalInfoTab(mandatoryFlags);
    }

    /**
     * Resets the model picker's list to the placeholder alone and forgets the chosen model.
     * Callers build or keep an adapter over this list afterwards.
     */
    public final void clearData() {
        modelNames.clear();
        modelNames.add(getResources().getString(R.string.select_model));
        selectedModelId = 0;
    }

    /**
     * Only the first four entries are drawn, into the fixed slots connector1 to connector4;
     * further entries are ignored. A shorter list leaves the later slots as they were, which is
     * why the model listener clears them first. Each image comes from the stored website URL plus
     * the entry's relative path, skips the memory and HTTP caches, and is resized to 60 by 60.
     */
    public void setSupportedConnectors(List<ConnectorTypeDetailsModel> connectorTypes) {
        for (int i = 0; i < connectorTypes.size(); i++) {
            if (i == 0) {
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + connectorTypes.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(binding.connector1);
                binding.connector1Txt.setText(connectorTypes.get(i).getConnectorType());
            } else if (i == 1) {
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + connectorTypes.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(binding.connector2);
                binding.connector2Txt.setText(connectorTypes.get(i).getConnectorType());
            } else if (i == 2) {
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + connectorTypes.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(binding.connector3);
                binding.connector3Txt.setText(connectorTypes.get(i).getConnectorType());
            } else if (i == 3) {
                Picasso.with(this).load(PrefrenencesManager.getInstance(this).getWebSiteUrl() + connectorTypes.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(binding.connector4);
                binding.connector4Txt.setText(connectorTypes.get(i).getConnectorType());
            }
        }
    }

    public final void clearImages() {
        // Resource id 0 removes the image from each slot.
        binding.connector1.setImageResource(0);
        binding.connector2.setImageResource(0);
        binding.connector3.setImageResource(0);
        binding.connector4.setImageResource(0);

        binding.connector1Txt.setText("");
        binding.connector2Txt.setText("");
        binding.connector3Txt.setText("");
        binding.connector4Txt.setText("");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view holds focus closes the keyboard. The event still goes on to
        // normal dispatch, so the touch itself is not lost.
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the additional-info header when every collected flag is true, which includes an empty
     * list. The header therefore appears only if at least one shown extra field is optional.
     */
    public final void hideAdditionalInfoTab(List<Boolean> flags) {
        if (isListContainMethod(flags)) {
            binding.additionalInfotxt.setVisibility(View.GONE);
        } else {
            binding.additionalInfotxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * checkRequiredFields only ever adds true to showFlags. So this header shows exactly when at
     * least one Vehicle, Connector or Manufacturer setting is shown, and an empty list hides it.
     */
    public final void hideVehicleInfoTab(List<Boolean> flags) {
        if (flags.size() > 0 && isListContainMethod(flags)) {
            binding.vehicleDetailsTxt.setVisibility(View.VISIBLE);
        } else {
            binding.vehicleDetailsTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when no flag is false, stopping at the first false. An empty list yields true.
     */
    public final boolean isListContainMethod(List<Boolean> flags) {
        boolean allTrue = true;
        for (boolean flag : flags) {
            if (!flag) {
                allTrue = false;
                break;
            }
        }
        return allTrue;
    }

    /**
     * Uses a minus icon for each section that is visible at the moment of the call and a plus icon
     * for each hidden one.
     */
    public final void setDrawable() {
        if (binding.requiredInfo.getVisibility() == View.VISIBLE) {
            binding.requiredInfoTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove, 0);
        } else {
            binding.requiredInfoTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add, 0);
        }
        if (binding.vehicleInfo.getVisibility() == View.VISIBLE) {
            binding.vehicleDetailsTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove, 0);

        } else {
            binding.vehicleDetailsTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add, 0);

        }
        if (binding.additionalInfo.getVisibility() == View.VISIBLE) {
            binding.additionalInfotxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove, 0);
        } else {
            binding.additionalInfotxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add, 0);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // An expanded document sheet is collapsed first; the screen closes only when the sheet is
        // already collapsed.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the up button: the back press collapses an expanded sheet before it closes
        // the screen.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }
    }

    /**
     * Builds the agreement text as lead-in, privacy policy, "and", terms, then makes the two
     * document names clickable. Link positions come from indexOf, which finds the first
     * occurrence, so a name that also appears in the lead-in would be linked there. Each link sets
     * legalDocumentType before expanding the sheet, because the sheet listener reads that value on
     * expansion.
     */
    public final void setTermsAndCondition(TextView textView) {
        String termCondition = getResources().getString(R.string.term_condition);
        String privacyPolicy = getResources().getString(R.string.privacy_policy);
        String agree_to_term = getResources().getString(R.string.agreetoterms) + " " + privacyPolicy + " and " + termCondition;
        int term_conditionStartIndex = agree_to_term.indexOf(termCondition);
        int term_conditionEndIndex = term_conditionStartIndex + termCondition.length();
        int privacy_policyStartIndex = agree_to_term.indexOf(privacyPolicy);
        int privacy_policyEndIndex = privacy_policyStartIndex + privacyPolicy.length();
        SpannableStringBuilder ss = new SpannableStringBuilder(agree_to_term);
        ClickableSpan clickableSpantermCondition = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                legalDocumentType = 0;
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            // Overriding without calling super skips the default link colour and underline,
            // leaving only the green text.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.green));
            }
        };
        ClickableSpan clickableSpanPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                legalDocumentType = 1;
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.green));
            }
        };
        ss.setSpan(clickableSpantermCondition, term_conditionStartIndex, term_conditionEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpanPrivacyPolicy, privacy_policyStartIndex, privacy_policyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must press a button. Both
     * buttons cancel the pending SSL load. Cancel also closes the registration screen, while Okay
     * only closes the dialog.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(layout);
        TextView alertMessage = layout.findViewById(R.id.alertMessage);
        Button cancel = layout.findViewById(R.id.cancel);
        Button okay = layout.findViewById(R.id.okay);
        alertMessage.setText(error);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
                NewRegistrationActivity.this.finish();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Clears the error markers on every text field of the form, both the required and the optional
     * variants.
     */
    public void revoveErrorMsg() {
        binding.txtname.setError(null);
        binding.mobileNumber.setError(null);
        binding.loginIdEdittxt.setError(null);
        binding.passwordEdittxt.setError(null);
        binding.confirmPasswordEdittxt.setError(null);
        binding.vehicleNumberEdittxt.setError(null);
        binding.emailIdEdittxt.setError(null);
        binding.addressEdittxt.setError(null);
        binding.reqDobEdittxt.setError(null);
        binding.cpoCodeEdittxt.setError(null);
        binding.employeeCodeEdittxt.setError(null);
        binding.driverIdentificationEdittxt.setError(null);
        binding.dobOptionalEdittxt.setError(null);
        binding.cpoCodeOptionalEdittxt.setError(null);
        binding.emailIdOptionalEdittxt.setError(null);
        binding.addressOptionalEdittxt.setError(null);
        binding.vinEdittxt.setError(null);
    }

    /**
     * Called on each sheet expansion. It installs fresh clients, then clears cache and history and
     * enables JavaScript before the caller loads the document. The progress bar shows while a page
     * loads and hides when loading finishes or fails.
     */
    public final void initWebView() {
        webView.clearView();
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                NewRegistrationActivity.this.progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                NewRegistrationActivity.this.progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                NewRegistrationActivity.this.progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Each known primary SSL error gets its own message; any other code falls through
                // to the generic invalid-certificate text.
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_recieve));
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_expired));
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_yet_valid));
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_not_trusted));
                } else {
                    SSLErrorHandlerPopup(handler, getResources().getString(R.string.ssl_error_invalid));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this same WebView, and the progress bar shows until
                // onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl(url);
                return true;
            }
        });
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public final void getMandatorySetting(int categoryID) {
        // The work is wrapped in MandatorySettingRequest and handed to checkInternet, which runs
        // it.
        EVSPSingleton.getRestApi().checkInternet(this, new MandatorySettingRequest(this, categoryID));
    }

    /**
     * Loads manufacturers for the current vehicleTypeId with ManufacturerTypeId 1; the spinner's
     * first tap triggers it. On a reply the names are rebuilt behind the placeholder, a new
     * adapter is set, and preselectedManufacturerId, if found, is selected at its index plus one.
     * For example, manufacturers [id 4, id 8] with preselected id 8 select position 2.
     */
    public void getManufacturerList() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewRegistrationActivity.this).getOrganizationId());
                params.addProperty("ActionID", 2);
                params.addProperty("VehicleTypeId", vehicleTypeId);
                params.addProperty("ManufacturerTypeId", 1);
                BackgroundWorker.createWithTitleRes(NewRegistrationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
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
                            // The names are reset before the null check. A failed reply therefore
                            // leaves manufacturerNames with one entry, and the next tap fetches
                            // again.
                            manufacturerNames.clear();
                            manufacturerNames.add(getResources().getString(R.string.select_manufacturer));
                            manufacturers = (List<ManufacturerDetailsModel>) result;
                            if (manufacturers != null) {
                                for (int i = 0; i < manufacturers.size(); i++) {
                                    if (manufacturers.get(i).getManufacturerId() == selectedManufacturerId) {
                                        binding.manufacturerSpinner.setSelection(i + 1);
                                    }
                                    manufacturerNames.add(manufacturers.get(i).getManufacturerName());
                                }
                                manufacturerAdapter = new ArrayAdapter<>(NewRegistrationActivity.this, R.layout.box_spinner, manufacturerNames);
                                manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                binding.manufacturerSpinner.setAdapter(manufacturerAdapter);
                                for (int i = 0; i < manufacturers.size(); i++) {
                                    if (manufacturers.get(i).getManufacturerId() == preselectedManufacturerId) {
                                        binding.manufacturerSpinner.setSelection(i + 1);
                                    }
                                }

                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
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
     * Starts the model lookup for one manufacturer through checkInternet. ModelListCallback later
     * fills the given spinner.
     */
    public void getModelList(int manufactureId, Spinner spinner) {
        EVSPSingleton.getRestApi().checkInternet(this, new ModelListRequest(this, manufactureId, spinner));
    }

    /**
     * Unlike the other lookups, this one starts directly without the checkInternet step. A
     * non-empty reply fills the connector slots and shows the section. An empty reply leaves the
     * section as it was, and a null body shows a toast.
     */
    public final void getSupportedConnectorList(int modelID) {
        JsonObject params = new JsonObject();
        params.addProperty("ModelId", modelID);
        params.addProperty("StatusID", 1);
        params.addProperty("ActionID", 3);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(NewRegistrationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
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
                    List<ConnectorTypeDetailsModel> connectors = (List<ConnectorTypeDetailsModel>) result;
                    if (connectors != null) {
                        if (connectors.size() > 0) {
                            setSupportedConnectors(connectors);
                            binding.supportedConnectorLl.setVisibility(View.VISIBLE);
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
     * Runs with an empty worker message on each non-empty corporate-code edit. A known code, with
     * a CorporateID other than 0, shows the corporate name. An unknown code clears the field and
     * hides the name. Any other status, or a failure, changes nothing on screen.
     */
    public void getCorporateInfo(String corporateCode) {
        JsonObject params = new JsonObject();
        params.addProperty(Constants.corporateCode, corporateCode);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NewRegistrationActivity.this).getOrganizationId());
        BackgroundWorker.createWithMessage(NewRegistrationActivity.this, "", new BackgroundWorker.TaskHandler<Response<CorporateDetailModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public Response<CorporateDetailModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetCorporateNameByCorporateCode(params).execute();
            }

            @Override
            public void onSuccess(Response<CorporateDetailModel> result) {
                if (result != null) {
                    try {
                        if (result.code() == Constants.RESULT_OK) {
                            CorporateDetailModel corporateDetailModel = result.body();
                            if (corporateDetailModel.getCorporateID() != 0) {
                                binding.corporateName.setText(corporateDetailModel.getName());
                                binding.corporateName.setVisibility(View.VISIBLE);
                            } else {
                                // Setting empty text fires the code watcher again, but its length
                                // check stops a second lookup.
                                binding.corporateCodeEdittxt.setText("");
                                binding.corporateName.setVisibility(View.GONE);
                            }
                        } else {
                            result.code();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * A WebChromeClient that only stores the context it is built with. initWebView creates a new
     * one on each sheet expansion.
     */
    public class ChromeClient extends WebChromeClient {
        public Context context;

        public ChromeClient(Context context) {
            this.context = context;
        }
    }
}
