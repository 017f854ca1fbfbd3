/*
 * Runs a sign-up screen for three user types, chosen by radio buttons, and each type shows its own
 * set of fields. The register button validates the form locally and then starts a chain of REST
 * calls through BackgroundWorker. For corporate users, checkCorporateCode first turns the typed
 * code into corporateid. Every type then goes through checkRegisterUser, and only a false answer
 * leads to userRegistration, which posts the form as JSON and, on success, stores encrypted
 * profile values and opens OTPverify. A dialog gathers the vehicle ids, and a bottom sheet shows
 * the terms or privacy page in a WebView, chosen by the shared counter field.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PinEntryEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import retrofit2.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.gson.JsonPrimitive;

/**
 * The activity is also the click listener for the date-of-birth field, so its onClick opens the
 * date picker. Every other button uses its own anonymous listener.
 */
@Keep
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Zero-padding pattern for String.format; for example, 7 formats as 07.
     */
    private static final String FORMAT = "%02d";

    /**
     * txtDate and dob are both bound to R.id.txtDOB in onCreate, so they are one view. The date
     * picker writes through txtDate and userRegistration reads through dob, both using the
     * dd-MM-yyyy text.
     */
    EditText name, email, mobile, login_id, Password, confrim_password, employee_code, corporate_code, dob, txtDate, address;

    /**
     * Chooses which legal page the bottom sheet loads when it expands. A value of 0 loads the
     * terms and conditions. The checkbox's linked text sets it to 1, which loads the privacy
     * policy. Collapsing the sheet resets it to 0.
     */
    int counter = 0;
    /**
     * Bytes decoded in onCreate from the stored Base64 IV key. They are passed to
     * DataKeyStore.encrypt for each profile value saved after registration. Below API 26 the
     * decode is skipped, so the field stays null.
     */
    byte[] data;
    /**
     * vehicle_no holds the registration number confirmed in the vehicle dialog, and that value is
     * what gets sent. Its text watcher turns every hyphen into a space.
     */
    EditText vehicle_no,cpoCode,driverIdentificationNumber;
    RadioButton radioButtonGuest, radioButtonSelf, radioButtonCorporate;
    TextInputLayout corporate, empc ,driveridentity,textInputPassLayout,confirm_pass_txtinput;
    Button register;
    CheckBox checkBox;
    RadioGroup radioGroup;
    private ProgressBar progressBar;
    RegisterUserModel UserModel;
    String register_url;
    WebView reportsWebView;
    private BottomSheetBehavior mBottomSheetBehavior1;
    View bottomSheet;
    ScrollView scrollView;
    LinearLayout tapactionlayout;
    Spinner connectorTypeSpinner;
    ArrayAdapter arrayAdapter,manufacturerAdapter,modelAdapter;
    TextView passwordHint,bottomText,addVehicle,vehicleNumber;
    String empid;
    LinearLayout addVehicleLL , cpoCodeLL,mobile_num_box_ll;
    PinEntryEditText txt_pin_entry;
    /**
     * Set from the checkCorporateCode reply when the code is valid and sent as CorporateID. It
     * stays 0 for guest and self users because clearField resets it.
     */
    int corporateid = 0;
    /**
     * Display strings for the connector type, one entry per item.
     */
    ArrayList<String> connectorTypeList = new ArrayList<>();
    /**
     * Holds a placeholder with id 0 at index 0, so connector spinner position i maps straight to
     * get(i). Once the server list loads, the field points to that response list, which gets its
     * own placeholder at index 0.
     */
    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList = new ArrayList<>();
    /**
     * Server model list with no placeholder. Because modelList shows a placeholder first, spinner
     * position i maps to get(i - 1).
     */
    List<VehicleModelDetailsModel> modelDetailsModelList = new ArrayList<>();
    /**
     * Server manufacturer list with no placeholder. Because manuList shows a placeholder first,
     * spinner position i maps to get(i - 1).
     */
    List<ManufacturerDetailsModel> manufacturerDetailsModelList = new ArrayList<>();
    /**
     * Display strings for the model spinner, with the placeholder always at index 0.
     */
    ArrayList<String> modelList = new ArrayList<>();
    /**
     * Display strings for the manufacturer spinner, with the placeholder always at index 0.
     */
    ArrayList<String> manuList = new ArrayList<>();
    /**
     * Working ids chosen in the open vehicle dialog; 0 means nothing is chosen. getModelList also
     * reads manuId to drop a reply that arrives after the selection has changed.
     */
    int modelId = 0, manuId = 0, connectorId = 0;
    /**
     * Ids committed only when the vehicle dialog is submitted, and these are the ones
     * userRegistration sends. When the dialog is reopened, it uses them to preselect the earlier
     * choices. Switching user type resets all of them to 0.
     */
    int finalModelId = 0, finalManuId = 0, finalConnectorId = 0;
    int selConnector = 0;

    /**
     * Leaves modelList holding only the placeholder and sets modelId to 0. The spinner is not
     * notified here, so callers attach a new adapter afterwards.
     */
    private void clearData() {
        modelList.clear();
        modelList.add(getResources().getString(R.string.select_model));
        modelId = 0;
    }

    /**
     * Reads the stream line by line and joins the lines with their line breaks dropped, so "a\nb"
     * becomes "ab". It decodes with the platform default charset and does not close the stream, so
     * the caller must close it.
     */
    public static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null) {
            result += line;
        }
        return result;
    }


    /**
     * Today's date, refreshed on each tap and used only as the date picker's starting date.
     */
    private int mYear, mMonth, mDay;

    /**
     * Opens a themed date picker that starts at today. Its maximum date is now, so a future birth
     * date cannot be picked. The chosen date is written as dd-MM-yyyy, the format userRegistration
     * later converts to yyyy-MM-dd.
     */
    @Override
    public void onClick(View v) {

        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog( RegistrationActivity.this , R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox
                        monthOfYear++;
                        // The picker gives a zero-based month, which is incremented just above.
                        // Each branch pads a day or month below 10 with a leading zero; for
                        // example, day 5 of the third month gives 05-03 followed by the year.
                        if(dayOfMonth<10) {

                            if(monthOfYear<10) {
                                txtDate.setText("0"+dayOfMonth+"-"+"0"+(monthOfYear) + "-" + year);
                            }
                            else
                                txtDate.setText("0"+dayOfMonth+"-"+(monthOfYear) + "-" + year);
                        }else{
                            if(monthOfYear<10) {
                                txtDate.setText(dayOfMonth+"-"+"0"+(monthOfYear) + "-" + year);
                            }
                            else
                                txtDate.setText(dayOfMonth+"-"+(monthOfYear) + "-" + year);
                        }
                    }
                }, mYear, mMonth, mDay);
        // Caps the picker at the current instant.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each recognized theme name applies two styles in turn, and the second overrides any
        // attribute the first also sets. An unrecognized name gets the same pair as the Green
        // branch. All of this must run before setContentView so that the layout inflates with the
        // chosen theme.
        if (Constants.ApkTheme.equalsIgnoreCase("Blue")) {
            setTheme(R.style.Blue);
            setTheme(R.style.custamTheme);
        }else if (Constants.ApkTheme.equalsIgnoreCase("Prozeal")) {
            setTheme(R.style.Blue);
            setTheme(R.style.prozealTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("Black")) {
            setTheme(R.style.Black);
            setTheme(R.style.blackTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("Green")) {
            setTheme(R.style.Green);
            setTheme(R.style.AppTheme);
        } else if (Constants.ApkTheme.equalsIgnoreCase("Mobilane")) {
            setTheme(R.style.Mobilane);
            setTheme(R.style.mobilaneTheme);
        }else if (Constants.ApkTheme.equalsIgnoreCase("IOCL")) {
            setTheme(R.style.IOCL);
            setTheme(R.style.IOCLTheme);
        } else {
            setTheme(R.style.Green);
            setTheme(R.style.AppTheme);
        }

        // From here on, views can be looked up. Every findViewById below depends on this layout
        // holding those ids.
        setContentView(R.layout.activity_registration);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register);

        // java.util.Base64 is only available from API 26, so the IV bytes are decoded only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            data = Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }
        scrollView = findViewById(R.id.scroll);
        txtDate = findViewById(R.id.txtDOB);
        name = findViewById(R.id.txtname);
        email = findViewById(R.id.txtemail);
        register = findViewById(R.id.btnsubmit);
        mobile = findViewById(R.id.txtphone);
        address = findViewById(R.id.txtaddress);
        vehicle_no = findViewById(R.id.txtVehicle_NO);
        dob = findViewById(R.id.txtDOB);
        login_id = findViewById(R.id.txtloginid);
        Password = findViewById(R.id.txtPassword);
        confrim_password = findViewById(R.id.txtcomfirmpassword);
        checkBox = findViewById(R.id.checkBox);
        radioButtonGuest = findViewById(R.id.radioButtonGuest);
        radioButtonSelf = findViewById(R.id.radioButtonSelf);
        radioButtonCorporate = findViewById(R.id.radioButtonCorporate);
        radioGroup = findViewById(R.id.radioGroup);
        corporate_code = findViewById(R.id.txtcorporatecode);
        employee_code = findViewById(R.id.txtempcode);
        corporate = findViewById(R.id.textinputcorporatecode);
        empc = findViewById(R.id.textinputempcode);
        driverIdentificationNumber = findViewById(R.id.txtdriverIdentification);
        driveridentity = findViewById(R.id.textinputdriverIdentification);
        connectorTypeSpinner = findViewById(R.id.regconnectertype);
        passwordHint = findViewById(R.id.passwordHint);
        bottomText = findViewById(R.id.bottomText);
        addVehicle = findViewById(R.id.addVehicle);
        vehicleNumber = findViewById(R.id.vehicleNumber);
        addVehicleLL = findViewById(R.id.addVehicleLL);
        cpoCode = findViewById(R.id.cpoCode);
        cpoCodeLL = findViewById(R.id.cpoCodeLL);
        mobile_num_box_ll = findViewById(R.id.mobile_num_box_ll);
        txt_pin_entry = findViewById(R.id.txt_pin_entry);
        textInputPassLayout = findViewById(R.id.textInputPassLayout);
        confirm_pass_txtinput = findViewById(R.id.confirm_pass_txtinput);
        // Only one mobile input is visible at a time. It is the PIN-entry box when
        // Constants.isIOCL is set, and the plain mobile field otherwise. enteredMobileNumber, the
        // validators and userRegistration all read the same choice.
        if (Constants.isIOCL) {
            mobile_num_box_ll.setVisibility(View.VISIBLE);
            mobile.setVisibility(View.GONE);
        } else {
            mobile_num_box_ll.setVisibility(View.GONE);
            mobile.setVisibility(View.VISIBLE);
        }
        // Seeds the connector list with a placeholder of id 0 before the server list arrives. This
        // keeps position 0 meaning "no connector" both before and after loading.
        ConnectorTypeDetailsModel connectorTypeDetailsModel = new ConnectorTypeDetailsModel();
        connectorTypeDetailsModel.setConnectorType(getResources().getString(R.string.selectconnecter));
        connectorTypeDetailsModel.setConnectorTypeID(0);
        connectorTypeDetailsModelList.add(0, connectorTypeDetailsModel);
        // The adapter keeps a reference to this exact list object. That is why
        // getConnectorTypeList can later append the server items behind the placeholder through
        // addAll.
        arrayAdapter = new ArrayAdapter(this, R.layout.box_spinner, connectorTypeDetailsModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        connectorTypeSpinner.setAdapter(arrayAdapter);


        // Runs asynchronously, and the spinner fills in when the reply arrives.
        getConnectorTypeList();


        tapactionlayout = findViewById(R.id.tap_action_layout);
        ImageView closeImg = findViewById(R.id.closeimg);

        bottomSheet = findViewById(R.id.bottom_sheet1);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);

        reportsWebView = findViewById(R.id.registerterms);
        progressBar = findViewById(R.id.regprogressBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The sheet starts collapsed, showing only the tap bar.
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior1.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // When the sheet collapses, the WebView is cleared and counter goes back to 0, so
                // the next expand by tapping shows the terms again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    reportsWebView.clearView();
                    tapactionlayout.setVisibility(View.VISIBLE);
                    bottomText.setText(R.string.tap_to_see_terms_and_condition);
                    counter = 0;
                    reportsWebView.clearCache(true);
                    reportsWebView.clearHistory();

                }

                // On expand, counter is read before initWebView rebuilds the WebView clients. A
                // value of 0 loads the terms page and any other value loads the privacy page. Each
                // URL is built from the stored website URL, the static-pages path, the domain
                // name, the mobile-view path, the locale and the page name.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomText.setText(R.string.tap_to_minimize);
                    int c = counter;
                    initWebView();
                    if (c == 0) {

                        reportsWebView.loadUrl(PrefrenencesManager.getInstance(RegistrationActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(RegistrationActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(RegistrationActivity.this).getLocale() + LegalDocumentsURL.TermsAndConditions);
                    } else {
                        reportsWebView.loadUrl(PrefrenencesManager.getInstance(RegistrationActivity.this).getWebSiteUrl() + LegalDocumentsURL.staticPages + PrefrenencesManager.getInstance(RegistrationActivity.this).getDomainName() + LegalDocumentsURL.mobileView + PrefrenencesManager.getInstance(RegistrationActivity.this).getLocale() + LegalDocumentsURL.PRIVACY_POLICY);
                    }
                }
            }
        });

        tapactionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: a collapsed sheet expands, and any other state collapses it.
                mBottomSheetBehavior1.setState(mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);

            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always collapses the sheet, and the sheet callback then clears the WebView.
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        });

        vehicle_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Replaces every hyphen with a space. Calling setText fires this watcher again,
                // but that second pass finds no hyphen and stops. The cursor is moved to the end
                // because setText puts it back at the start.
                if (vehicle_no.getText().toString().contains("-")) {
                    vehicle_no.setText(vehicle_no.getText().toString().replace("-", " "));
                    vehicle_no.setSelection(vehicle_no.getText().length());


                }
            }
        });
        // The connector that gets registered comes from the spinner inside the vehicle dialog, not
        // this one.
        connectorTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Password Field
        Password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the password visibility toggle only while the field has text, and removes
                // it when the field is empty.
                if (charSequence.length() > 0) {
                    textInputPassLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                } else {
                    textInputPassLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        // Date picker Icon Button
        txtDate.setOnClickListener(this);

        // Making Mobile as Login Id
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the mobile number into login_id on every edit. The validators read the
                // login id straight from the mobile text and use login_id only to show their error
                // messages.
                login_id.setText(mobile.getText().toString());

            }
        });

        txt_pin_entry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Does the same copy for the PIN-entry box, which replaces the mobile field when
                // Constants.isIOCL is set.
                login_id.setText(txt_pin_entry.getText().toString());

            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch first calls clearField, which empties the inputs and unchecks the
                // terms box. It then sets the field visibility for that user type and zeroes every
                // working and confirmed vehicle id, so no vehicle data carries over from another
                // type.
                if (radioButtonCorporate.isChecked()) {
                    clearField();
                    connectorTypeSpinner.setVisibility(View.GONE);
                    corporate.setVisibility(View.VISIBLE);
                    employee_code.setVisibility(View.VISIBLE);
                    empc.setVisibility(View.VISIBLE);
                    driveridentity.setVisibility(View.VISIBLE);
                    confrim_password.setVisibility(View.VISIBLE);
                    Password.setVisibility(View.VISIBLE);
                    passwordHint.setVisibility(View.VISIBLE);
                    cpoCodeLL.setVisibility(View.GONE);
                    connectorId = 0;
                    modelId = 0;
                    manuId = 0;
                    finalConnectorId = 0;
                    finalManuId = 0;
                    finalModelId = 0;
                    // Authentication mode 1 hides the password and confirm layouts. The validators
                    // check the password only while Password.isShown() is true. The confirm
                    // comparison passes because clearField just left both fields empty.
                    if (PrefrenencesManager.getInstance(RegistrationActivity.this).getAuthenticationMode() == 1) {
                        textInputPassLayout.setVisibility(View.GONE);
                        passwordHint.setVisibility(View.GONE);
                        confirm_pass_txtinput.setVisibility(View.GONE);
                    } else {
                        textInputPassLayout.setVisibility(View.VISIBLE);
                        passwordHint.setVisibility(View.VISIBLE);
                        confirm_pass_txtinput.setVisibility(View.VISIBLE);
                    }
                }

                // Guests get the vehicle and CPO code rows but no corporate fields. Password
                // itself is set to GONE, so the guest validator never reaches its password rules.
                if (radioButtonGuest.isChecked()) {
                    clearField();
                    addVehicleLL.setVisibility(View.VISIBLE);
                    empc.setVisibility(View.GONE);
                    corporate.setVisibility(View.GONE);
                    employee_code.setVisibility(View.GONE);
                    driveridentity.setVisibility(View.GONE);
                    confrim_password.setVisibility(View.GONE);
                    Password.setVisibility(View.GONE);
                    passwordHint.setVisibility(View.GONE);
                    cpoCodeLL.setVisibility(View.VISIBLE);
                    connectorId = 0;
                    modelId = 0;
                    manuId = 0;
                    finalConnectorId = 0;
                    finalManuId = 0;
                    finalModelId = 0;
                    if (PrefrenencesManager.getInstance(RegistrationActivity.this).getAuthenticationMode() == 1) {
                        textInputPassLayout.setVisibility(View.GONE);
                        passwordHint.setVisibility(View.GONE);
                        confirm_pass_txtinput.setVisibility(View.GONE);
                    } else {
                        textInputPassLayout.setVisibility(View.VISIBLE);
                        passwordHint.setVisibility(View.VISIBLE);
                        confirm_pass_txtinput.setVisibility(View.VISIBLE);
                    }
                }

                // Self users see the password fields and the vehicle and CPO rows, but not the
                // corporate code, employee code or driver identification.
                if (radioButtonSelf.isChecked()) {
                    clearField();
                    addVehicleLL.setVisibility(View.VISIBLE);
                    empc.setVisibility(View.GONE);
                    corporate.setVisibility(View.GONE);
                    employee_code.setVisibility(View.GONE);
                    driveridentity.setVisibility(View.GONE);
                    confrim_password.setVisibility(View.VISIBLE);
                    Password.setVisibility(View.VISIBLE);
                    passwordHint.setVisibility(View.VISIBLE);
                    cpoCodeLL.setVisibility(View.VISIBLE);
                    connectorId = 0;
                    modelId = 0;
                    manuId = 0;
                    finalConnectorId = 0;
                    finalManuId = 0;
                    finalModelId = 0;
                    if (PrefrenencesManager.getInstance(RegistrationActivity.this).getAuthenticationMode() == 1) {
                        textInputPassLayout.setVisibility(View.GONE);
                        passwordHint.setVisibility(View.GONE);
                        confirm_pass_txtinput.setVisibility(View.GONE);
                    } else {
                        textInputPassLayout.setVisibility(View.VISIBLE);
                        passwordHint.setVisibility(View.VISIBLE);
                        confirm_pass_txtinput.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // On click Event of register

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routes the request by user type. Guest and self users go straight to
                // checkRegisterUser, while corporate users first go through checkCorporateCode.
                // Nothing is sent when validation fails or there is no network connection.
                if (radioButtonGuest.isChecked()) {

                    if (!validation_forguestuser())
                        return;
                    if (AppUtils.isNetworkAvailable(RegistrationActivity.this))
                        checkRegisterUser();
                    else
                        EVSPSingleton.getInstance().showToast(R.string.nonetwork);
                } else if (radioButtonSelf.isChecked()) {

                    if (!validation_forSelfuser())
                        return;
                    if (AppUtils.isNetworkAvailable(RegistrationActivity.this))
                        checkRegisterUser();
                    else
                        EVSPSingleton.getInstance().showToast(R.string.nonetwork);
                } else if (radioButtonCorporate.isChecked()) {

                    if (!validation_forCorporate())
                        return;
                    if (AppUtils.isNetworkAvailable(RegistrationActivity.this)) {
                        try {
                            // checkCorporateCode can throw from parsing the stored organization
                            // id, and this try block catches that.
                            checkCorporateCode();
                        } catch (Exception e) {
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.nonetwork);

                    }
                }
            }
        });

        checkBox.setLinkTextColor(Color.BLUE);
        // Tapping the linked words sets counter to 1 before expanding the sheet, so the sheet
        // callback loads the privacy policy instead of the terms.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                counter = 1;
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        };

        // Chooses link text that must appear exactly in the checkbox label for the device
        // language, using the Hindi text when the language is hi. makeLinks finds it with indexOf.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (language.equalsIgnoreCase("hi")) {

            makeLinks(checkBox, new String[]{
                            "गोपनीयता नीति"},
                new ClickableSpan[]{clickableSpan});

        } else {


            makeLinks(checkBox, new String[]{
                            "Privacy Policy"},
                new ClickableSpan[]{clickableSpan});
        }
        addVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Exceptions thrown while building the dialog are caught here.
                    updateVehicleInfo();

                }catch (Exception e){}
            }
        });
        new CrashAnalysis(this).init();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.helpmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item is handled here; every item still passes on to the superclass.
        if (item.getItemId() == R.id.mybutton) {
            EVSPSingleton.showHelpText(this, "", "Help");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every expand. It installs new web clients, clears the cache and history, and enables
     * JavaScript before the sheet callback loads the page.
     */
    private void initWebView() {
        reportsWebView.clearView();

        reportsWebView.setWebChromeClient(new ReportChromeClient(this));
        reportsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is visible from page start until the page finishes or an error
                // arrives.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();

            }

            // Maps the primary SSL error to a message, with one message for each of four known
            // errors and a general one for everything else. The handler stays pending until
            // SSLErrorHandlerPopup decides what to do with it.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message;
                if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    message = getResources().getString(R.string.ssl_error_recieve);
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    message = getResources().getString(R.string.ssl_error_expired);
                } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    message = getResources().getString(R.string.ssl_error_not_yet_valid);
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    message = getResources().getString(R.string.ssl_error_not_trusted);
                } else {
                    message = getResources().getString(R.string.ssl_error_invalid);
                }

                SSLErrorHandlerPopup(handler, message);
            }

            // Every link is loaded inside this same WebView. Returning true tells WebView that the
            // load has already been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);
                reportsWebView.loadUrl(url);
                return true;
            }
        });
        reportsWebView.clearCache(true);
        reportsWebView.clearHistory();
        reportsWebView.getSettings().setJavaScriptEnabled(true);

    }

    /**
     * Builds the add-vehicle dialog. The manufacturer list loads asynchronously, and picking a
     * manufacturer then loads its models. Only a submit that passes validateVehicle copies the
     * working ids into the final ids and the number into vehicleNumber and vehicle_no. Closing the
     * dialog keeps the earlier confirmed values.
     */
    private void updateVehicleInfo() {
        // Replaces the field adapter with one over the current list, which already holds the
        // placeholder at index 0.
        arrayAdapter = new ArrayAdapter(this, R.layout.box_spinner, connectorTypeDetailsModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.add_vehicle_custom_layout, null);
        builder.setCancelable(false);
        builder.setView(layout);

        TextView viewById = (TextView) layout.findViewById(R.id.addVehicleText);
        viewById.setText(R.string.add_vehicle_detail);

        ImageView close = (ImageView) layout.findViewById(R.id.closeDialog);
        EditText registrationNumber = layout.findViewById(R.id.addregistrationnumbertxt);
        Spinner manufacturerSpinner = (Spinner) layout.findViewById(R.id.manufacturerSpinner);
        Spinner modelSpinner = (Spinner) layout.findViewById(R.id.modelSpinner);
        Button submitvehiclebtn = (Button) layout.findViewById(R.id.submitvehiclebtn);
        Spinner connectorType = (Spinner) layout.findViewById(R.id.profileconnectertype);
        connectorType.setAdapter(arrayAdapter);
        getManufacturerList(manufacturerSpinner);
        // Prefills the number only when the label no longer shows its English or Hindi placeholder
        // text, which means an earlier submit has set it.
        if (!vehicleNumber.getText().toString().contains("Vehicle Details")&&!vehicleNumber.getText().toString().contains("वाहन की सूचना")) {
            registrationNumber.setText(vehicleNumber.getText().toString());
        }
        // Preselects the last confirmed connector. With finalConnectorId at 0, this lands on the
        // placeholder at index 0.
        if (connectorTypeDetailsModelList != null) {
            for (int i = 0; i < connectorTypeDetailsModelList.size(); i++) {
                if (connectorTypeDetailsModelList.get(i).getConnectorTypeID() == finalConnectorId) {
                    connectorType.setSelection(i);
                }
            }
        }

        final AlertDialog dialog = builder.create();
        submitvehiclebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (validateVehicle(registrationNumber,manufacturerSpinner,modelSpinner)) {

                    // Copies the number into both the label and vehicle_no. The label is what the
                    // validators test, and vehicle_no is what userRegistration sends.
                    if (registrationNumber.getText().toString().length()>0) {
                        vehicleNumber.setText(registrationNumber.getText().toString());
                        vehicle_no.setText(registrationNumber.getText().toString());
                        // This is the only place where the working ids become the confirmed ids.
                        finalModelId = modelId;
                        finalManuId = manuId;
                        finalConnectorId = connectorId;
                        dialog.dismiss();

                    }
                    else {
                        EVSPSingleton.getInstance().showToast(R.string.please_enter_vehicle);
                    }
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder, so position i maps to
                // manufacturerDetailsModelList.get(i - 1). For example, i = 2 picks the second
                // manufacturer.
                if (i > 0) {

                    try {
                        // getModelList returns before its reply arrives. manuId is therefore
                        // already set to this manufacturer when the reply is checked for
                        // staleness.
                        getModelList(manufacturerDetailsModelList.get(i-1).getManufacturerId(), modelSpinner);


                        manuId = manufacturerDetailsModelList.get(i-1).getManufacturerId();
                        // clearData shows only the placeholder until the getModelList response
                        // rebuilds modelList after it.
                        clearData();
                    } catch (Exception e) {
                    }

                }
                else{
                    // Choosing the placeholder clears the manufacturer and shrinks the model
                    // spinner to its own placeholder, attached through a new adapter.
                    clearData();
                    manuId = 0;
                    modelAdapter = new ArrayAdapter(RegistrationActivity.this, R.layout.box_spinner, modelList);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    modelSpinner.setAdapter(modelAdapter);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same i - 1 offset as the manufacturer spinner, because modelList
                // carries the placeholder first and modelDetailsModelList does not.
                if (i > 0) {

                    try {
                        modelId = modelDetailsModelList.get(i - 1).getModelId();
                    } catch (Exception e) {
                    }

                }
                else
                    modelId = 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        connectorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike the other two spinners, this list carries its own placeholder at index 0,
                // so position i maps to get(i) with no offset.
                if (i > 0) {

                    try {
                        connectorId = connectorTypeDetailsModelList.get(i).getConnectorTypeID();
                    } catch (Exception e) {
                    }



                }
                else{
                    connectorId = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        dialog.show();

    }

    /**
     * Upper-cases the number in place, then checks in this order: empty text, length without
     * spaces against min and max, double spaces, the pattern, and finally that a manufacturer and
     * a model were picked. Each failure sets an error or shows a toast and returns false.
     */
    private boolean validateVehicle(EditText vehicle,Spinner manufacturer,Spinner model) {
        vehicle.setText(vehicle.getText().toString().toUpperCase());
        String pattern = null;
        int min = 0, max = 0;
        // Without vehicle validation, the number needs 7 to 14 letters, digits or underscores once
        // its spaces are removed.
        if (!Constants.isValidationOnVehicle) {
            pattern = "^[a-zA-Z0-9_]+$";
            min = 7;
            max = 14;
        } else {
            min = 8;
            max = 11;
            // Requires two letters, a one- or two-digit number that is not zero, one to three
            // letters, then four digits that are not all zero. For example, MH12AB1234 has 10
            // characters and matches, while MH00AB1234 fails on the zero number.
            pattern = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";

        }
        // Spaces are removed before the length and pattern checks, so "KA 01 AB 1234" is checked
        // as KA01AB1234, which has 10 characters.
        String vehicleText = vehicle.getText().toString().replaceAll(" ", "");

        // This test uses the raw text including spaces. Text of only spaces passes here and then
        // fails the minimum length check below.
        if (vehicle.length() == 0) {
            vehicle.requestFocus();
            vehicle.setError(getResources().getString(R.string.enterVehicle));
            return false;
        }

        Pattern pattern1 = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern1.matcher(vehicleText);
        if (vehicleText.length() < min) {
            vehicle.requestFocus();
            vehicle.setError(getResources().getString(R.string.minimun_n_words,
                    String.valueOf(min)));
            return false;
        }

        if (vehicleText.length() > max) {
            vehicle.requestFocus();
            vehicle.setError(getResources().getString(R.string.max_n_words,
                    String.valueOf(max)));
            return false;
        }

        // Rejects two spaces in a row, even though spaces are removed for the pattern check.
        if (vehicle.getText().toString().contains("  ")) {
            vehicle.setError(getResources().getString(R.string.removeExtraSpaces));
            return false;
        }
        if (!matcher.matches()) {
            vehicle.setError(getResources().getString(R.string.vehicleValidate));
            return false;
        }

        // These checks read the working ids set by the dialog's spinners, not the spinners
        // themselves.
        if (manuId == 0) {

            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterManufacturer));
            return false;

        }
        if (modelId == 0) {

            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterModel));
            return false;

        }
        return true;
    }

    /**
     * The mobile number as typed: the PIN-style entry box when isIOCL is set, else the plain
     * mobile field, as shown in onCreate.
     */
    private String enteredMobileNumber() {
        return Constants.isIOCL ? txt_pin_entry.getText().toString() : mobile.getText().toString();
    }

    /**
     * Checks fields from top to bottom and stops at the first failure, focusing that field and
     * setting its error. All matchers are built up front, but each is used only when its branch is
     * reached.
     */
    private boolean validation_forCorporate() {

        String vehicle = vehicle_no.getText().toString().replaceAll(" ", "");
        Pattern patternvehicle = Pattern.compile("^(?=.*[A-Z])(?=.*[0-9])[A-Z0-9]+$", Pattern.CASE_INSENSITIVE);
        Matcher matchervehicle = patternvehicle.matcher(vehicle);

        // The phone must be all digits, must not be ten zeros, and must be exactly 10 long. For
        // example, "98765 43210" fails because of the space.
        String phone = enteredMobileNumber();
        Pattern patternphone = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        Matcher matcherphone = patternphone.matcher(phone);

        String emailValid = email.getText().toString();
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcheremail = pattern.matcher(emailValid);

        // The login id is the same text as the phone. Once the phone checks pass, it has 10 digits
        // and so meets the login id length and character rules.
        String login_idpatern = (Constants.isIOCL ? txt_pin_entry.getText().toString(): mobile.getText().toString());
        String password = Password.getText().toString();
        // The password needs an uppercase letter, one of ! @ # $ & *, a digit, and at least 8
        // characters. For example, Abcdef1! passes, while abcdef1! fails because it has no
        // uppercase letter.
        Pattern patternpassword = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        Matcher matcherpassword = patternpassword.matcher(password);

        String comfirmpassword = confrim_password.getText().toString();
        Pattern loginid = Pattern.compile("^[0-9a-zA-Z@.]+$", Pattern.CASE_INSENSITIVE);
        Matcher matcherLoginid = loginid.matcher(login_idpatern);

        // A name may contain only letters and whitespace, and the first check below requires at
        // least 2 characters.
        String name_expression = new String("^[a-zA-Z\\s]*$");
        Pattern pattern1 = Pattern.compile(name_expression);
        Matcher matcher1 = pattern1.matcher(name.getText().toString());

        if (name.length() < 2) {
            name.requestFocus();
            name.setError(getResources().getString(R.string.PleaseEntername));
            return false;

        } else if (!(matcher1.matches())) {
            name.requestFocus();
            name.setError(getResources().getString(R.string.PleaseEnterValidName));
            return false;
        } else if (email.length() != 0 && !(matcheremail.matches())) {
            email.requestFocus();
            email.setError(getResources().getString(R.string.validEmail));
            return false;
        } else if (phone.length() == 0) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.entermobile));
            return false;
        } else if (!matcherphone.matches() || phone.equals("0000000000")) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (phone.length() != 10) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (corporate_code.length() == 0) {
            corporate_code.requestFocus();
            corporate_code.setError(getResources().getString(R.string.entercorporatecode));
            return false;
        } else if (driverIdentificationNumber.length() == 0) {
            driverIdentificationNumber.requestFocus();
            driverIdentificationNumber.setError(getResources().getString(R.string.enterDriverIdentification));
            return false;
        } else if (vehicleNumber.getText().toString().contains("Vehicle Details")||vehicleNumber.getText().toString().contains("वाहन की सूचना")) {
           EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterVehicle));
            return false;
        } else if (login_idpatern.length() <= 0) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.logingrequired));
            return false;
        } else if (login_idpatern.length() < 5) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.miniloginid));
            return false;
        } else if (!(matcherLoginid.matches())) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.loginIdValidate));
            return false;
        } else if (Password.isShown() && Password.length() == 0) {
            Password.requestFocus();
            Password.setError(getResources().getString(R.string.passwordrequired));
            return false;
        } else if (Password.isShown() && Password.length() < 8) {
            Password.requestFocus();
            Password.setError(getResources().getString(R.string.minipassword));
            return false;
        } else if (Password.isShown() && !(matcherpassword.matches())) {
            Password.requestFocus();
            Password.setError(getResources().getString(R.string.passwordcondition));
            return false;
        } else if (!comfirmpassword.equals(password)) {
            confrim_password.requestFocus();
            confrim_password.setError(getResources().getString(R.string.confirmPassworddonotmatch));
            return false;
        } else if (!checkBox.isChecked()) {
            checkBox.requestFocus();
            checkBox.setError(getResources().getString(R.string.selecttermsconditon));
            return false;
        }

        return true;
    }

    /**
     * Uses the same order as the corporate check, minus the corporate code and driver
     * identification steps. The vehicle must still be submitted.
     */
    private boolean validation_forSelfuser() {

        String phone = enteredMobileNumber();
        Pattern patternphone = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        Matcher matcherphone = patternphone.matcher(phone);

        String emailValid = email.getText().toString();
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcheremail = pattern.matcher(emailValid);

        String login_idpatern = (Constants.isIOCL ? txt_pin_entry.getText().toString(): mobile.getText().toString());
        String password = Password.getText().toString();
        Pattern patternpassword = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        Matcher matcherpassword = patternpassword.matcher(password);

        String comfirmpassword = confrim_password.getText().toString();
        String name_expression = new String("^[a-zA-Z\\s]*$");
        Pattern pattern1 = Pattern.compile(name_expression);
        Matcher matcher1 = pattern1.matcher(name.getText().toString());

        Pattern loginid = Pattern.compile("^[0-9a-zA-Z@.]+$", Pattern.CASE_INSENSITIVE);
        Matcher matcherLoginid = loginid.matcher(login_idpatern);

        if (name.length() < 2) {
            name.requestFocus();
            name.setError(getResources().getString(R.string.PleaseEntername));
            return false;
        } else if (!(matcher1.matches())) {
            name.requestFocus();
            name.setError(getResources().getString(R.string.PleaseEnterValidName));
            return false;
        } else if (email.length() != 0 && !(matcheremail.matches())) {
            email.requestFocus();
            email.setError(getResources().getString(R.string.validEmail));
            return false;
        } else if (phone.length() == 0) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.entermobile));
            return false;
        } else if (!matcherphone.matches() || phone.equals("0000000000")) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (phone.length() < 10) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (vehicleNumber.getText().toString().contains("Vehicle Details")||vehicleNumber.getText().toString().contains("वाहन की सूचना")) {
            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterVehicle));
            return false;
        } else if (login_idpatern.length() <= 0) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.logingrequired));
            return false;
        } else if (login_idpatern.length() < 5) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.miniloginid));
            return false;
        } else if (!(matcherLoginid.matches())) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.loginIdValidate));
            return false;
        } else if (Password.isShown() && Password.length() == 0) {
            Password.requestFocus();
            Password.setError(getResources().getString(R.string.passwordrequired));
            return false;
        } else if (Password.isShown() && Password.length() < 8) {
            Password.requestFocus();
            Password.setError(getResources().getString(R.string.minipassword));
            return false;
        } else if (Password.isShown() && !(matcherpassword.matches())) {
            Password.requestFocus();
            Password.setError(getResources().getString(R.string.passwordcondition));
            return false;
        } else if (!comfirmpassword.equals(password)) {
            confrim_password.requestFocus();
            confrim_password.setError(getResources().getString(R.string.confirmPassworddonotmatch));
            return false;
        } else if (!checkBox.isChecked()) {
            checkBox.requestFocus();
            checkBox.setError(getResources().getString(R.string.selecttermsconditon));
            return false;
        }

        return true;
    }

    /**
     * Uses the same checks as the self validator, with an exact 10-digit phone rule. Password is
     * hidden for guests, so the password rules are skipped, and the confirm comparison passes on
     * two empty fields.
     */
    private boolean validation_forguestuser() {

        String phone = enteredMobileNumber();
        Pattern patternphone = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        Matcher matcherphone = patternphone.matcher(phone);

        String emailValid = email.getText().toString();
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcheremail = pattern.matcher(emailValid);

        String login_idpatern = (Constants.isIOCL ? txt_pin_entry.getText().toString(): mobile.getText().toString());
        String password = Password.getText().toString();
        Pattern patternpassword = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        Matcher matcherpassword = patternpassword.matcher(password);

        String comfirmpassword = confrim_password.getText().toString();
        String name_expression = new String("^[a-zA-Z\\s]*$");
        Pattern pattern1 = Pattern.compile(name_expression);
        Matcher matcher1 = pattern1.matcher(name.getText().toString());

        Pattern loginid = Pattern.compile("^[0-9a-zA-Z@.]+$", Pattern.CASE_INSENSITIVE);
        Matcher matcherLoginid = loginid.matcher(login_idpatern);

        if (name.length() < 2) {
            name.requestFocus();
            name.setError(getResources().getString(R.string.PleaseEntername));
            return false;
        } else if (!(matcher1.matches())) {
            name.requestFocus();
            name.setError(getResources().getString(R.string.PleaseEnterValidName));
            return false;
        } else if (email.length() != 0 && !(matcheremail.matches())) {
            email.requestFocus();
            email.setError(getResources().getString(R.string.validEmail));
            return false;
        } else if (phone.length() == 0) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.entermobile));
            return false;
        } else if (!matcherphone.matches() || phone.equals("0000000000")) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (phone.length() != 10) {
            mobile.requestFocus();
            mobile.setError(getResources().getString(R.string.validMobile));
            return false;
        } else if (vehicleNumber.getText().toString().contains("Vehicle Details")||vehicleNumber.getText().toString().contains("वाहन की सूचना")) {
            EVSPSingleton.getInstance().showToast(R.string.enterVehicle);
            return false;
        } else if (login_idpatern.length() <= 0) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.logingrequired));
            return false;
        } else if (login_idpatern.length() < 5) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.miniloginid));
            return false;
        } else if (!(matcherLoginid.matches())) {
            login_id.requestFocus();
            login_id.setError(getResources().getString(R.string.loginIdValidate));
            return false;
        } else if (Password.isShown() && Password.length() == 0) {
            Password.requestFocus();
            // These guest messages are fixed English text, not string resources, so they do not
            // follow the locale.
            Password.setError("Password is required.");
            return false;
        } else if (Password.isShown() && Password.length() < 8) {
            Password.requestFocus();
            Password.setError("Minimum 8 characters required.");
            return false;
        } else if (Password.isShown() && !(matcherpassword.matches())) {
            Password.requestFocus();
            Password.setError("Invalid password. Password should be minimum 8 letters with at least one number and one special character");
            return false;
        } else if (!comfirmpassword.equals(password)) {
            confrim_password.requestFocus();
            confrim_password.setError("Confirm Password does not match the field above.");
            return false;
        } else if (!checkBox.isChecked()) {
            checkBox.requestFocus();
            checkBox.setError(getResources().getString(R.string.selecttermsconditon));
            return false;
        }

        return true;
    }

    /**
     * Shows the message in a dialog with a transparent window that cannot be dismissed by tapping
     * outside. Both buttons cancel the pending load through the handler. Cancel also finishes the
     * activity, while okay only closes the dialog and leaves the sheet open.
     */
    public void SSLErrorHandlerPopup(final SslErrorHandler handler, String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View layout = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(layout);

        TextView messageText = layout.findViewById(R.id.alertMessage);
        Button cancel = layout.findViewById(R.id.cancel);
        Button okay = layout.findViewById(R.id.okay);

        messageText.setText(message);
        final AlertDialog dialog = builder.create();

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                dialog.dismiss();
                finish();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Holds the context it was given and overrides nothing, so the WebView gets default chrome
     * behaviour.
     */
    public class ReportChromeClient extends WebChromeClient {
        public Context context;

        public ReportChromeClient(Context context) {
            this.context = context;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Attaches the context returned by the preferences manager's setLocale instead of the raw
        // base. Resources read later, including the language check in onCreate, come from that
        // context.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));

        Log.d("RegistrationActivity", "attachBaseContext");

    }


    /**
     * Sends action 3 with the typed code as the filter key and the organization id. A reply of 0
     * means the code is invalid. Any other number is stored in corporateid, and the flow continues
     * to checkRegisterUser. A non-200 reply shows its code and message.
     */
    public void checkCorporateCode() {
        final CommonFilterModel checkCorporate = new CommonFilterModel();
        checkCorporate.setActionID(3);
        checkCorporate.setFilterKey(corporate_code.getText().toString());
        checkCorporate.setStatusID(1);
        // parseLong throws if the stored organization id is not a number. The register click
        // catches this.
        checkCorporate.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(RegistrationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().checkCorporateCode(checkCorporate).execute();
            }


            @Override
            public void onSuccess(Response<JsonPrimitive> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {

                            JsonPrimitive response = result.body();

                            // The corporate id is read from the same number that tells a valid
                            // code from an invalid one.
                            if (response.getAsInt() == 0) {
                                EVSPSingleton.getInstance().showToast(R.string.invalidcorporatecode);
                            } else {
                                corporateid = response.getAsInt();
                                checkRegisterUser();
                            }
                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);

            }
        });

    }

    /**
     * Checks the login id that userRegistration will send before registering. The master role ids must match the
     * ones userRegistration sends for the same user type.
     */
    public void checkRegisterUser() {
        final CommonFilterModel checkRegisterUser = new CommonFilterModel();
        // Action 6 with the visible mobile text as the filter key asks whether this login id is
        // already registered.
        checkRegisterUser.setActionID(6);
        checkRegisterUser.setFilterKey(Constants.isIOCL ? txt_pin_entry.getText().toString() : mobile.getText().toString());
        checkRegisterUser.setStatusID(1);
        checkRegisterUser.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        // Master role ids by type: guest 6, self 3, corporate 5.
        if (radioButtonGuest.isChecked()) {
            checkRegisterUser.setMasterRoleID(6);

        }
        if (radioButtonSelf.isChecked()) {
            checkRegisterUser.setMasterRoleID(3);

        }
        if (radioButtonCorporate.isChecked()) {
            checkRegisterUser.setMasterRoleID(5);

        }
        BackgroundWorker.createWithTitleRes(RegistrationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().checkRegisterUser(checkRegisterUser).execute();
            }


            @Override
            public void onSuccess(Response<JsonPrimitive> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {

                            JsonPrimitive response = result.body();

                            // A false body means the login id is free, so registration continues.
                            // True shows the login-exists toast and stops.
                            if (!response.getAsBoolean()) {
                               userRegistration();
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.loginexist);

                            }
                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());

                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);

            }
        });

    }

    /**
     * Empties the form inputs and sets corporateid to 0. It puts the placeholder back on the
     * vehicle label, which the validators read as "no vehicle", and unchecks the terms box. The
     * vehicle ids are zeroed by the radio listener, not here.
     */
    public void clearField() {
        name.setText("");
        email.setText("");
        mobile.setText("");
        address.setText("");
        vehicle_no.setText("");
        dob.setText("");
        login_id.setText("");
        Password.setText("");
        corporate_code.setText("");
        employee_code.setText("");
        driverIdentificationNumber.setText("");
        corporateid = 0;
        cpoCode.setText("");
        vehicleNumber.setText(R.string.vehicle_details);
        confrim_password.setText("");
        // Toggles only when the box is checked, so it always ends up unchecked.
        if (checkBox.isChecked()) {
            checkBox.toggle();
        }
    }

    /**
     * Any touch while a view has focus hides the keyboard, and the event is then dispatched as
     * usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fetches connector types for the organization using action 14 and an empty filter. The reply
     * extends the list behind the spinner's placeholder.
     */
    public void getConnectorTypeList() {
        final JsonObject connectorParams = new JsonObject();
        connectorParams.addProperty("ActionID", 14);
        connectorParams.addProperty("StatusID", 1);
        connectorParams.addProperty("FilterKey", "");
        connectorParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!" + "For connector type");
            }

            @Override
            public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getConnectorTypeList(connectorParams).execute();
            }

            @Override
            public void onSuccess(Response<List<ConnectorTypeDetailsModel>> result) {

                try {
                    if (result.code() == Constants.RESULT_OK) {
                        // arrayAdapter still wraps the original list that holds the placeholder,
                        // so addAll appends the server items after it. The field then switches to
                        // the response list and gets its own placeholder at index 0, keeping both
                        // lists in the same order, for example [placeholder, A, B] in each.
                        connectorTypeDetailsModelList = result.body();
                        if (connectorTypeDetailsModelList != null) {
                            arrayAdapter.addAll(connectorTypeDetailsModelList);
                            arrayAdapter.notifyDataSetChanged();
                            ConnectorTypeDetailsModel connectorTypeDetailsModel = new ConnectorTypeDetailsModel();
                            connectorTypeDetailsModel.setConnectorType(getResources().getString(R.string.selectconnecter));
                            connectorTypeDetailsModel.setConnectorTypeID(0);
                            connectorTypeDetailsModelList.add(0, connectorTypeDetailsModel);

                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    } else if (result.code() == Constants.Unauthorized) {
                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    } else {
                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Loads manufacturers for the organization into manuList behind its placeholder and attaches a
     * new adapter to the spinner passed in. The spinner belongs to the open dialog, so the reply
     * fills that dialog only.
     */
    public void getManufacturerList(Spinner manufacturerSpinner) {
        final JsonObject params = new JsonObject();
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

            @Override
            public Object doInBackground() throws Exception {


                return EVSPSingleton.getRestApi().getManufacturerList(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    manuList.clear();
                    manuList.add(getResources().getString(R.string.select_manufacturer));
                    // doInBackground returns the response body itself, so null here means the
                    // server sent no body.
                    manufacturerDetailsModelList = (List<ManufacturerDetailsModel>) result;
                    if (manufacturerDetailsModelList != null) {

                        for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                            if (manufacturerDetailsModelList.get(i).getManufacturerId() == manuId) {
                                manufacturerSpinner.setSelection(i + 1);
                            }
                            manuList.add(manufacturerDetailsModelList.get(i).getManufacturerName());

                        }


                        manufacturerAdapter = new ArrayAdapter(RegistrationActivity.this, R.layout.box_spinner, manuList);
                        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        manufacturerSpinner.setAdapter(manufacturerAdapter);
                        // Preselects the last confirmed manufacturer at index + 1, skipping the
                        // placeholder. For example, a match at list index 2 selects spinner
                        // position 3.
                        for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                            if (manufacturerDetailsModelList.get(i).getManufacturerId() == finalManuId) {
                                manufacturerSpinner.setSelection(i + 1);
                            }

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
     * Loads models for one manufacturer into modelList, after its placeholder. A response for a
     * manufacturer that is no longer selected is ignored. The last confirmed model is then
     * preselected at index + 1.
     */
    public void getModelList(int manufacturerID, Spinner modelSpinner) {
        final JsonObject params = new JsonObject();
        params.addProperty("ManufacturerId", manufacturerID);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

            @Override
            public Object doInBackground() throws Exception {


                return EVSPSingleton.getRestApi().getModelList(params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // manuId is set right after this call in the manufacturer listener, so a reply
                    // for a manufacturer picked earlier fails this check.
                    if (manufacturerID != manuId)
                        return;
                    modelDetailsModelList = (List<VehicleModelDetailsModel>) result;
                    if (modelDetailsModelList != null) {
                        // An empty list still resets the spinner to just the placeholder, so
                        // models from the previous manufacturer do not remain.
                        if (modelDetailsModelList.size() > 0) {

                            clearData();
                            for (int i = 0; i < modelDetailsModelList.size(); i++) {
                                modelList.add(modelDetailsModelList.get(i).getModelName());

                            }

                            modelAdapter = new ArrayAdapter(RegistrationActivity.this, R.layout.box_spinner, modelList);
                            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            modelSpinner.setAdapter(modelAdapter);
                            for (int i = 0; i < modelDetailsModelList.size(); i++) {
                                if (modelDetailsModelList.get(i).getModelId() == finalModelId)
                                { modelSpinner.setSelection(i + 1);
                            }}
                        } else {
                            clearData();
                            modelAdapter = new ArrayAdapter(RegistrationActivity.this, R.layout.box_spinner, modelList);
                            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            modelSpinner.setAdapter(modelAdapter);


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
     * Wraps the first occurrence of each link text in the matching span, so links and
     * clickableSpans must have the same length. Each text must occur in the label, because indexOf
     * returning -1 makes setSpan throw. LinkMovementMethod makes the spans respond to taps, and
     * the highlight color is transparent.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Builds two forms of the same data. RegUserModel collects the values and supplies the nested
     * emplogin fields, while the flat JSON param is what actually gets posted. On a 200 reply with
     * a positive employee id, profile values from the reply are encrypted into preferences and
     * OTPverify starts. Other replies show a toast.
     */
    public void userRegistration() {
        // CreatedOn uses the device's local time to the minute, in the pattern yyyy-MM-dd HH:mm.
        SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM-dd HH:mm"); // Date and time
        String createdOn = simpleformat.format(new Date());

        JsonObject emplogin = new JsonObject();
        final RegisterUserModel RegUserModel = new RegisterUserModel();
        RegUserModel.setCorporateID(corporateid);
        RegUserModel.setEmployeeDisplayName(name.getText().toString());
        RegUserModel.setVehicleNumber(vehicle_no.getText().toString());
        RegUserModel.setConnectorTypeId(finalConnectorId);
        RegUserModel.setModelId(finalModelId);
        RegUserModel.setManufacturerId(finalManuId);
        RegUserModel.setCorporateCode(corporate_code.getText().toString());
        // An empty birth date becomes null in the model and an empty string in the JSON. Otherwise
        // the picker's day-month-year text is converted to year-month-day.
        RegUserModel.setDOB(dob.getText().toString().equals("") ? null : EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dob.getText().toString()));
        RegUserModel.setEmailID(email.getText().toString());

        RegUserModel.setStatusID(5);

        RegUserModel.setSiteUrl(register_url);
        // Employee type and master role by user type: guest 6 and 6, self 4 and 3, corporate 5 and
        // 5. The param block below repeats the same values.
        if (radioButtonGuest.isChecked()) {
            RegUserModel.setEmployeeTypeId(6);
            RegUserModel.setMasterRoleID(6);
        }
        if (radioButtonSelf.isChecked()) {
            RegUserModel.setMasterRoleID(3);
            RegUserModel.setEmployeeTypeId(4);
        }
        if (radioButtonCorporate.isChecked()) {
            RegUserModel.setMasterRoleID(5);
            RegUserModel.setEmployeeTypeId(5);
        }
        RegUserModel.setReportingManagerId(1);
        RegUserModel.setAddress(address.getText().toString());
        RegUserModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()));
        RegUserModel.setEmployeecode(employee_code.getText().toString());
        RegUserModel.setCreatedOn(createdOn);
        RegUserModel.setActionID(0);
        RegUserModel.setDrivingLicenseNo(driverIdentificationNumber.getText().toString());
        // emplogin takes ActionID, RoleName and SiteUrl from the model after the setters above
        // have run, so the order of these steps matters.
        emplogin.addProperty("ActionID", RegUserModel.ActionID);
        emplogin.addProperty("CnfLoginPassword", confrim_password.getText().toString());
        // The login id and the mobile number come from the same visible field as in the
        // validators.
        if (Constants.isIOCL) {
            emplogin.addProperty("LoginId", txt_pin_entry.getText().toString());
            RegUserModel.setMobileNumber(txt_pin_entry.getText().toString());
        } else {
            emplogin.addProperty("LoginId", mobile.getText().toString());
            RegUserModel.setMobileNumber(mobile.getText().toString());

        }
        emplogin.addProperty("LoginPassword", Password.getText().toString());
        emplogin.addProperty("RoleName", RegUserModel.RoleName);
        emplogin.addProperty("SiteUrl", RegUserModel.SiteUrl);
        RegUserModel.setCPOCode(cpoCode.getText().toString());
        RegUserModel.setEmplogin(emplogin);

        // This is the body sent to userRegistrationByJSON. VehicleTypeId, VTypeId, VINNumber and
        // AadharNo are read from the model, which this method never sets.
        final JsonObject param = new JsonObject();
        param.addProperty("CorporateCode", corporate_code.getText().toString());
        param.addProperty("EmployeeDisplayName", name.getText().toString());
        param.addProperty("VehicleNumber", RegUserModel.getVehicleNumber());
        param.addProperty("ConnectorTypeId", RegUserModel.getConnectorTypeId());
        param.addProperty("ModelId", RegUserModel.getModelId());
        param.addProperty("ManufacturerId", RegUserModel.getManufacturerId());
        param.addProperty("VehicleTypeId", RegUserModel.getVehicleTypeId());
        param.addProperty("VTypeId", RegUserModel.getVTypeId());
        param.addProperty("CorporateID", corporateid);
        param.addProperty("DOB", RegUserModel.getDOB() == null ? "" : RegUserModel.getDOB());
        param.addProperty("EmailID", email.getText().toString());

        param.addProperty("StatusID", 5);
        param.addProperty("SiteUrl", "");
        if (radioButtonGuest.isChecked()) {
            param.addProperty("EmployeeTypeId", 6);
            param.addProperty("MasterRoleID", 6);
        }
        if (radioButtonSelf.isChecked()) {
            param.addProperty("EmployeeTypeId", 4);
            param.addProperty("MasterRoleID", 3);
        }
        if (radioButtonCorporate.isChecked()) {
            param.addProperty("EmployeeTypeId", 5);
            param.addProperty("MasterRoleID", 5);
        }
        param.addProperty("ReportingManagerId", 1);
        param.addProperty("Address", RegUserModel.getAddress());
        param.addProperty("OrganizationId", RegUserModel.getOrganizationId());
        param.addProperty("Employeecode", RegUserModel.getEmployeecode());
        param.addProperty("CreatedOn", createdOn);
        param.addProperty("ActionID", 0);
        param.addProperty("DrivingLicenseNo", RegUserModel.getDrivingLicenseNo());
        param.addProperty("MobileNumber", RegUserModel.getMobileNumber());
        param.addProperty("CPOCode", RegUserModel.getCPOCode());
        param.addProperty("VINNumber", RegUserModel.getVINNumber());
        param.addProperty("AadharNo", RegUserModel.getAadharNo());
        param.addProperty("ProductId", 1);
        // emplogin is nested under its own key; the model itself is never serialized.
        param.add("emplogin", emplogin);

        BackgroundWorker.createWithTitleRes(RegistrationActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().userRegistrationByJSON(param).execute();

            }

            @Override
            public void onSuccess(Response<RegisterUserModel> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {

                            UserModel = result.body();
                            int empId = UserModel.getEmployeeId();
                            // These two checks only show a toast. The employee id check below
                            // still runs, so a positive id continues even after one of these
                            // messages.
                            if (UserModel.getExistingMobileNo() == -7) {
                                EVSPSingleton.getInstance().showToast(R.string.mobile_already_exist);
                            } else if (UserModel.getWrongCPOCode() == -1) {
                                EVSPSingleton.getInstance().showToast(R.string.wrong_cpo_code);
                            }
                            // A positive id means the account was created. An id of -5 means the
                            // vehicle already exists, an ExistingEmailID of "-2" means the email
                            // is taken, and anything else is a general failure.
                            if (empId > 0) {
                                if (UserModel.getMessageOver()) {
                                    EVSPSingleton.getInstance().showToast(R.string.otp_service_end);

                                }

                                // Each value goes through String.valueOf, so a null String field
                                // is stored as the text "null". It is then encrypted with data and
                                // Constants.originalKey before being saved.
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(UserModel.getEmployeeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setName(DataKeyStore.encrypt(String.valueOf(UserModel.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // The UUID is taken from the field that took the mobile number, not from the response.
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setUUID(DataKeyStore.encrypt(enteredMobileNumber().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(UserModel.getMasterRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(UserModel.getEmail()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setDob(DataKeyStore.encrypt(String.valueOf(UserModel.getDOB()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(UserModel.getMobileNumber()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setCorporateID(DataKeyStore.encrypt(String.valueOf(UserModel.getCorporateID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setEmployeeTypeId(DataKeyStore.encrypt(String.valueOf(UserModel.getEmployeeTypeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(UserModel.getRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setRoleName(DataKeyStore.encrypt(String.valueOf(UserModel.getRoleName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(UserModel.getAddress()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegistrationActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(UserModel.getOrganizationId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // OTPverify receives isGuest as 0 for every user type. This
                                // activity stays open behind it.
                                Intent intent = new Intent(RegistrationActivity.this, OTPverify.class);
                                intent.putExtra(Constants.isGuest, 0);
                                startActivity(intent);

                            } else if (UserModel.getEmployeeId() == -5) {
                                EVSPSingleton.getInstance().showToast(R.string.vehicleExist);
                            } else if (UserModel.getExistingEmailID().equals("-2")) {
                                EVSPSingleton.getInstance().showToast(R.string.emailAlreadyExist);
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.usernotregister);

                            }

                        } else if (result.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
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

    @Override
    public void onBackPressed() {
        // Back collapses an expanded sheet first and only closes the activity when the sheet is
        // not expanded.
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this activity instead of navigating to a parent activity.
        finish();
        return true;
    }
}
