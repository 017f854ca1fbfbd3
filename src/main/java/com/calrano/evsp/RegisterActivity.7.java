package com.calrano.evsp;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.PinEntryEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;

@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private BottomSheetBehavior mBottomSheetBehavior1;
    Button btnsubmit;
    Spinner profileconnectertype, modelSpinner;
    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList = new ArrayList<>();
    List<VehicleModelDetailsModel> modelDetailsModelList = new ArrayList<>();
    List<ManufacturerDetailsModel> manufacturerDetailsModelList = new ArrayList<>();
    ArrayAdapter arrayAdapter;
    ArrayAdapter modelAdapter;
    RegisterUserModel registerUserModelType;
    EditText txtname, txtmobileNumber, txtPassword, txtcomfirmpassword, vehicleNumber, txtaddress,
            emailId, cpoCode, txtDOB, txtloginid, additionalDriverId;
    TextView mobile_number_txt, mobile_number_error_txt;
    LinearLayout mobile_num_box_ll;
    PinEntryEditText txt_pin_entry1;
    RadioButton radioButtonSelf, radioButtonCorporate, radioButtonGuest, isCharging, isSwapping;
    RadioGroup radioGroup, radioGroupProduct;
    TextInputLayout vehicleTxtinputLayout, cpo_codeTxtinputLayout,
            emailIdTxtinputLayout, dobTxtinputLayout,
            loginIDTxtinputLayout, additionalDriverIdTextInput;
    CheckBox checkBox;
    LinearLayout corporate;
    EditText corporate_code, requiredEmpcode, driverIdentificationNumber;
    TextInputLayout requiredEmpcodeTxtInput, driveridentity;
    TextInputLayout additonalEmpcodeTxtInput;
    EditText additonalEmpcode;
    EditText requiredAddress, requiredVINCode, requiredEmailId, requiredAadhar, requiredDOB, requiredCPOCode;
    TextInputLayout requiredAddressTxtinput, requiredVINTxtInput, requiredEmailIdTxtinput, requiredAadharTxtinput,
            requiredDOBTxtInput, requiredCPOTxtInput;
    TextInputLayout addressTxtinputLayout, aadharTxtinputLayout;
    /**
     * Bytes decoded from the stored Base64 value in onCreate. Stays null below API 26, because
     * java.util.Base64 only exists from Android O.
     */
    byte[] data;

    TextInputLayout pass_txtinput, confirm_pass_txtinput;
    View bottomSheet;
    LinearLayout tapactionlayout;
    TextView bottomText;
    WebView reportsWebView;
    private ProgressBar progressBar;
    ImageView connector1, connector2, connector3, connector4;
    LinearLayout supportedConnectorLL;
    TextView requiredInfoTxt, vehicleDetailstxt, additionalInfotxt;
    LinearLayout additionalInfo, requiredInfo, vehicleInfo;
    TextView corporateName;
    TextView passwordHint;
    LinearLayout firstTypeLL, secondTypeLL, thirdTypeLL, fourthTypeLL;
    LinearLayout four_w_ll, hmv_w_ll, three_w_ll, two_w_ll, vehicleTypeLL;
    ImageView firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage;
    TextView firstTypeText, secondTypeText, thirdTypeText, fourthTypeText;
    LinearLayout connector1_ll, connector2_ll, connector3_ll, connector4_ll;
    TextView connector1_txt, connector2_txt, connector3_txt, connector4_txt;

    ArrayList<String> modelList = new ArrayList<>();
    ArrayList<String> manuList = new ArrayList<>();

    ArrayAdapter manufacturerAdapter;
    Spinner manufacturerSpinner;

    /**
     * Zero means "nothing chosen" for each id. The spinner handlers reset an id to 0 whenever the
     * placeholder row is picked.
     */
    int modelId = 0, manuId = 0, connectorId = 0;
    /**
     * Picks which legal page the bottom sheet loads when it expands: 0 is terms and conditions, 1
     * is privacy policy. Collapsing the sheet puts it back to 0.
     */
    int counter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated layout uses it. An unknown
        // ApkTheme value gets the same pair as "Green".
        if (Constants.ApkTheme.equalsIgnoreCase("Blue")) {
            setTheme(R.style.Blue);
            setTheme(R.style.custamTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("Green")) {
            setTheme(R.style.Green);
            setTheme(R.style.AppTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("Prozeal")) {
            setTheme(R.style.Blue);
            setTheme(R.style.prozealTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("Black")) {
            setTheme(R.style.Black);
            setTheme(R.style.blackTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("Mobilane")) {
            setTheme(R.style.Mobilane);
            setTheme(R.style.mobilaneTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("IOCL")) {
            setTheme(R.style.IOCL);
            setTheme(R.style.IOCLTheme);
        } else {
            setTheme(R.style.Green);
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.registration_form);
        getSupportActionBar().t(true);
        setTitle(R.string.register);
        // Keeps the keyboard closed when the screen opens, even though txtname takes focus further
        // down.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );

        requiredInfoTxt = findViewById(R.id.requiredInfoTxt);
        vehicleDetailstxt = findViewById(R.id.vehicleDetailstxt);
        additionalInfotxt = findViewById(R.id.additionalInfotxt);
        bottomText = findViewById(R.id.bottomText);
        passwordHint = findViewById(R.id.passwordHint);

        additionalInfo = findViewById(R.id.additionalInfo);
        requiredInfo = findViewById(R.id.requiredInfo);
        vehicleInfo = findViewById(R.id.vehicleInfo);

        txtname = findViewById(R.id.txtname);
        txtmobileNumber = findViewById(R.id.txtmobileNumber);
        txtPassword = findViewById(R.id.txtPassword);
        txtcomfirmpassword = findViewById(R.id.txtcomfirmpassword);
        vehicleNumber = findViewById(R.id.vehicleNumber);
        txtaddress = findViewById(R.id.txtaddress);
        emailId = findViewById(R.id.emailId);
        cpoCode = findViewById(R.id.cpoCode);
        txtDOB = findViewById(R.id.txtDOB);
        txtloginid = findViewById(R.id.txtloginid);
        mobile_number_txt = findViewById(R.id.mobile_number_txt);
        mobile_number_error_txt = findViewById(R.id.mobile_number_error_txt);

        firstTypeLL = findViewById(R.id.firstTypeLL);
        secondTypeLL = findViewById(R.id.secondTypeLL);
        thirdTypeLL = findViewById(R.id.thirdTypeLL);
        fourthTypeLL = findViewById(R.id.fourthTypeLL);

        mobile_num_box_ll = findViewById(R.id.mobile_num_box_ll);
        txt_pin_entry1 = findViewById(R.id.txt_pin_entry1);

        connector1_txt = (TextView) findViewById(R.id.connector1_txt);
        connector2_txt = (TextView) findViewById(R.id.connector2_txt);
        connector3_txt = (TextView) findViewById(R.id.connector3_txt);
        connector4_txt = (TextView) findViewById(R.id.connector4_txt);

        connector1_ll = (LinearLayout) findViewById(R.id.connector1_ll);
        connector2_ll = (LinearLayout) findViewById(R.id.connector2_ll);
        connector3_ll = (LinearLayout) findViewById(R.id.connector3_ll);
        connector4_ll = (LinearLayout) findViewById(R.id.connector4_ll);

        registerUserModelType = new RegisterUserModel();

        setCustomPinEditTxt();

        // Each vehicle-type tile is hidden when its build flag is off. Tiles whose flag is on keep
        // their layout default.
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
        // java.util.Base64 needs API 26, so on older devices this decode is skipped and data is
        // left null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            data = java.util.Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }
        requiredAddress = findViewById(R.id.requiredAddress);
        requiredVINCode = findViewById(R.id.requiredVINCode);
        requiredEmailId = findViewById(R.id.requiredEmailId);
        requiredAadhar = findViewById(R.id.requiredAadhar);
        requiredDOB = findViewById(R.id.requiredDOB);
        requiredCPOCode = findViewById(R.id.requiredCPOCode);
        additionalDriverId = findViewById(R.id.additionalDriverId);


        firstTypeImage = (ImageView) findViewById(R.id.firstTypeImage);
        secondTypeImage = (ImageView) findViewById(R.id.secondTypeImage);
        thirdTypeImage = (ImageView) findViewById(R.id.thirdTypeImage);
        fourthTypeImage = (ImageView) findViewById(R.id.fourthTypeImage);

        firstTypeText = (TextView) findViewById(R.id.firstTypeText);
        secondTypeText = (TextView) findViewById(R.id.secondTypeText);
        thirdTypeText = (TextView) findViewById(R.id.thirdTypeText);
        fourthTypeText = (TextView) findViewById(R.id.fourthTypeText);

        vehicleTypeLL = (LinearLayout) findViewById(R.id.vehicleTypeLL);
        four_w_ll = (LinearLayout) findViewById(R.id.four_w_ll);
        hmv_w_ll = (LinearLayout) findViewById(R.id.hmv_w_ll);
        three_w_ll = (LinearLayout) findViewById(R.id.three_w_ll);
        two_w_ll = (LinearLayout) findViewById(R.id.two_w_ll);

        firstTypeImage.setOnClickListener(this);
        four_w_ll.setOnClickListener(this);
        hmv_w_ll.setOnClickListener(this);
        two_w_ll.setOnClickListener(this);
        three_w_ll.setOnClickListener(this);
        secondTypeImage.setOnClickListener(this);
        thirdTypeImage.setOnClickListener(this);
        fourthTypeImage.setOnClickListener(this);

        requiredCPOTxtInput = findViewById(R.id.requiredCPOTxtInput);
        requiredDOBTxtInput = findViewById(R.id.requiredDOBTxtInput);
        requiredEmailIdTxtinput = findViewById(R.id.requiredEmailIdTxtinput);
        requiredAadharTxtinput = findViewById(R.id.requiredAadharTxtinput);
        requiredVINTxtInput = findViewById(R.id.requiredVINTxtInput);
        requiredAddressTxtinput = findViewById(R.id.requiredAddressTxtinput);
        additionalDriverIdTextInput = findViewById(R.id.additionalDriverIdTextInput);

        loginIDTxtinputLayout = findViewById(R.id.loginIDTxtinputLayout);
        profileconnectertype = findViewById(R.id.profileconnectertype);
        manufacturerSpinner = findViewById(R.id.manufacturerSpinner);
        modelSpinner = findViewById(R.id.modelSpinner);
        radioGroup = findViewById(R.id.radioGroup);
        radioGroupProduct = findViewById(R.id.radioGroupProduct);
        radioButtonSelf = findViewById(R.id.radioButtonSelf);
        radioButtonCorporate = findViewById(R.id.radioButtonCorporate);
        radioButtonGuest = findViewById(R.id.radioButtonGuest);

        isCharging = findViewById(R.id.isCharging);
        isSwapping = findViewById(R.id.isSwapping);

        btnsubmit = findViewById(R.id.btnsubmit);
        checkBox = findViewById(R.id.checkBox);
        corporateName = findViewById(R.id.corporateName);

        connector1 = findViewById(R.id.connector1);
        connector2 = findViewById(R.id.connector2);
        connector3 = findViewById(R.id.connector3);
        connector4 = findViewById(R.id.connector4);
        supportedConnectorLL = findViewById(R.id.supportedConnectorLL);


        // Placeholder row at index 0 with ID 0. Real connector types go after it, so spinner
        // positions map straight onto this list, placeholder included.
        ConnectorTypeDetailsModel connectorTypeDetailsModelType = new ConnectorTypeDetailsModel();
        connectorTypeDetailsModelType.setConnectorType(getResources().getString(R.string.selectconnecter));
        connectorTypeDetailsModelType.setConnectorTypeID(0);
        connectorTypeDetailsModelList.add(0, connectorTypeDetailsModelType);

        arrayAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, connectorTypeDetailsModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        profileconnectertype.setAdapter(arrayAdapter);
        setThirdType();
        getMandatorySetting(1);
        requiredInfoTxt.setOnClickListener(this);
        vehicleDetailstxt.setOnClickListener(this);
        additionalInfotxt.setOnClickListener(this);
        txtDOB.setOnClickListener(this);
        requiredDOB.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroupProduct.setOnCheckedChangeListener(this);
        corporate_code = findViewById(R.id.txtcorporatecode);
        requiredEmpcode = findViewById(R.id.requiredEmpcode);
        driverIdentificationNumber = findViewById(R.id.txtdriverIdentification);
        corporate = findViewById(R.id.textinputcorporatecode);
        requiredEmpcodeTxtInput = findViewById(R.id.requiredEmpcodeTxtInput);
        driveridentity = findViewById(R.id.textinputdriverIdentification);
        additonalEmpcodeTxtInput = findViewById(R.id.additonalEmpcodeTxtInput);
        additonalEmpcode = findViewById(R.id.additonalEmpcode);
        dobTxtinputLayout = findViewById(R.id.dobTxtinputLayout);
        addressTxtinputLayout = findViewById(R.id.addressTxtinputLayout);
        aadharTxtinputLayout = findViewById(R.id.aadharTxtinputLayout);
        cpo_codeTxtinputLayout = findViewById(R.id.cpo_codeTxtinputLayout);
        dobTxtinputLayout = findViewById(R.id.dobTxtinputLayout);
        emailIdTxtinputLayout = findViewById(R.id.emailIdTxtinputLayout);
        vehicleTxtinputLayout = findViewById(R.id.vehicleTxtinputLayout);
        pass_txtinput = findViewById(R.id.pass_txtinput);
        confirm_pass_txtinput = findViewById(R.id.confirm_pass_txtinput);

        btnsubmit.setOnClickListener(this);

        tapactionlayout = findViewById(R.id.tap_action_layout);
        ImageView closeimg = findViewById(R.id.closeimg);

        // The View with the BottomSheetBehavior
        bottomSheet = findViewById(R.id.bottom_sheet1);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);

        txtname.requestFocus();
        manuList.clear();
        // manuList starts with only the prompt row. The manufacturer touch listener treats a size
        // of 1 or less as "not loaded yet".
        manuList.add(getResources().getString(R.string.select_manufacturer));
        manufacturerAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, manuList);
        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        manufacturerSpinner.setAdapter(manufacturerAdapter);

        clearData();
        modelAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, modelList);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);

        reportsWebView = (WebView) findViewById(R.id.registerterms);
        progressBar = (ProgressBar) findViewById(R.id.regprogressBar);

        // IOCL builds take the mobile number through the boxed entry instead of the plain text
        // field. Only one of the two is visible.
        if (Constants.isIOCL) {
            mobile_num_box_ll.setVisibility(View.VISIBLE);
            txtmobileNumber.setVisibility(View.GONE);
        } else {
            mobile_num_box_ll.setVisibility(View.GONE);
            txtmobileNumber.setVisibility(View.VISIBLE);
        }

        // set callback for changes
        mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior1.Y(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // On collapse the web view is cleared and set to about:blank, so the next
                // expansion never shows the page loaded last time. counter goes back to 0, so the
                // tap bar opens terms and conditions by default.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    reportsWebView.clearView();
                    tapactionlayout.setVisibility(View.VISIBLE);
                    bottomText.setText(R.string.tap_to_see_terms_and_condition);
                    counter = 0;
                    reportsWebView.clearCache(true);
                    reportsWebView.clearHistory();
                    reportsWebView.loadUrl("about:blank");
                }

                // The counter value read here, before initWebView runs, picks the page: 0 loads
                // terms and conditions, anything else loads the privacy policy. The URL is website
                // URL + staticPages + domain name + mobileView + locale + page name, joined with
                // no separators added.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomText.setText(R.string.tap_to_minimize);
                    int counter1 = counter;
                    initWebView();
                    if (counter1 == 0) {
                        reportsWebView.loadUrl(PrefrenencesManager.getInstance(RegisterActivity.this).
                                getWebSiteUrl() + LegalDocumentsURL.staticPages +
                                PrefrenencesManager.getInstance(RegisterActivity.this).getDomainName()
                                + LegalDocumentsURL.mobileView +
                                PrefrenencesManager.getInstance(RegisterActivity.this).getLocale() +
                                LegalDocumentsURL.TermsAndConditions);
                    } else {
                        reportsWebView.loadUrl(PrefrenencesManager.getInstance(RegisterActivity.this).
                                getWebSiteUrl() + LegalDocumentsURL.staticPages +
                                PrefrenencesManager.getInstance(RegisterActivity.this).getDomainName()
                                + LegalDocumentsURL.mobileView +
                                PrefrenencesManager.getInstance(RegisterActivity.this).getLocale() +
                                LegalDocumentsURL.PRIVACY_POLICY);
                    }
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                // Checking the box clears its error. Unchecking it does not bring the error back.
                if (check) {
                    checkBox.setError(null);
                    checkBox.clearFocus();
                }
            }
        });

        tapactionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revoveErrorMsg();
                // Compared with STATE_COLLAPSED. Any other value takes the branch that passes
                // STATE_COLLAPSED, so repeated taps alternate between the two states.
                if (mBottomSheetBehavior1.o0() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Sets counter to 1 before expanding, so the expansion handler loads the privacy policy
        // instead of the terms.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                counter = 1;
                mBottomSheetBehavior1.S0(BottomSheetBehavior.STATE_EXPANDED);
            }
        };

        // In Hindi the span is attached to the privacy-policy phrase in the checkbox text. Other
        // languages get their links from setTermsAndCondition.
        if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
            makeLinks(checkBox,
                    new String[]{"गोपनीयता नीति"}, new ClickableSpan[]{clickableSpan});
        } else {
            checkBox.setMovementMethod(LinkMovementMethod.getInstance());
            setTermsAndCondition(checkBox);
        }

        manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row, so row n maps to
                // manufacturerDetailsModelList.get(n - 1). For example, position 3 reads index 2.
                // If the lookup throws, manuId keeps its previous value.
                if (position > 0) {
                    try {
                        getModelList(manufacturerDetailsModelList.get(position - 1).
                                getManufacturerId(), modelSpinner);
                        manuId = manufacturerDetailsModelList.get(position - 1).
                                getManufacturerId();
                        clearData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Picking the prompt resets manuId to 0 and gives the model spinner a new
                    // adapter over modelList.
                    clearData();
                    manuId = 0;
                    modelAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, modelList);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    modelSpinner.setAdapter(modelAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same one-row offset as the manufacturer spinner: position 2 reads
                // modelDetailsModelList.get(1). Picking the prompt resets modelId and hides the
                // supported-connector panel.
                if (position > 0) {
                    try {
                        modelId = modelDetailsModelList.get(position - 1).getModelId();
                        getSupportedConnectorList(modelId);
                        clearImages();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    modelId = 0;
                    supportedConnectorLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        profileconnectertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // No offset here, because the placeholder sits inside
                // connectorTypeDetailsModelList itself. Position 2 reads index 2.
                if (position > 0) {
                    try {
                        connectorId = connectorTypeDetailsModelList.get(position).
                                getConnectorTypeID();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    connectorId = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        profileconnectertype.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true on ACTION_UP consumes the tap, so the dropdown does not open
                // while the list holds only the placeholder.
                return motionEvent.getAction() == MotionEvent.ACTION_UP &&
                        connectorTypeDetailsModelList.size() <= 1;
            }
        });

        manufacturerSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The first tap while only the prompt row is present fetches the manufacturer list
                // and consumes the tap. Once manuList has more entries, taps open the dropdown as
                // usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP &&
                        manuList.size() <= 1) {
                    getManufacturerList();
                    return true;
                } else {
                    return false;
                }
            }
        });


        txtmobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login ID follows the mobile number text on every edit, overwriting anything
                // typed into it.
                txtloginid.setText(txtmobileNumber.getText().toString());
            }
        });

        txt_pin_entry1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtloginid.setText(txtmobileNumber.getText().toString());
            }
        });

        corporate_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit triggers getCorporateInfo, so each keystroke sends a
                // lookup. Clearing the field sends none.
                if (s.toString().length() > 0) {
                    getCorporateInfo(s.toString());
                }
            }
        });

        txtcomfirmpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The show/hide toggle appears only while the field has text, and is removed again
                // when the field is emptied.
                if (s.length() > 0) {
                    confirm_pass_txtinput.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                } else {
                    confirm_pass_txtinput.setEndIconMode(TextInputLayout.END_ICON_NONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    pass_txtinput.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                } else {
                    pass_txtinput.setEndIconMode(TextInputLayout.END_ICON_NONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Authentication mode 1 hides both password fields and the hint. Any other mode shows
        // them.
        if (PrefrenencesManager.getInstance(this).getAuthenticationMode() == 1) {
            pass_txtinput.setVisibility(View.GONE);
            passwordHint.setVisibility(View.GONE);
            confirm_pass_txtinput.setVisibility(View.GONE);
        } else {
            pass_txtinput.setVisibility(View.VISIBLE);
            passwordHint.setVisibility(View.VISIBLE);
            confirm_pass_txtinput.setVisibility(View.VISIBLE);
        }

        setTextColour();
        setDrawable();
        setPhoneNumberHint();
    }

}
