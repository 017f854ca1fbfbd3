/*
 * Runs the sign-up screen for three kinds of account (self, corporate and guest), where a settings
 * list per kind decides which inputs appear and which ones the runtime check enforces. onCreate
 * binds views and listeners, applies the default vehicle type and requests the self settings.
 * After that, the user-type radio group either fetches the chosen kind's settings through
 * getMandatorySetting or, once that kind's setRequiredFieldFor method has stored them, reapplies
 * them with checkRequiredFields. Submitting runs registerUser: a static validator for the kind,
 * then checkRunTimeValidation, which copies accepted values into the user* strings, then server
 * checks (corporate code, existing user) before userRegistration posts the form. Vehicle choice
 * cascades from type tile to manufacturer list, model list and supported connectors, with the
 * chosen ids held in shared int fields, while a bottom sheet hosts a WebView that loads the terms
 * or privacy page picked by the counter field.
 */
package com.calrano.evsp;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.model.ManufacturerDetailsModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.model.VehicleModelDetailsModel;
import com.calrano.model.registrationMandatoryDetails.RegistrationMandatoryFieldSelfUser;
import com.calrano.techperspect.R;
import com.calrano.utils.PinEntryEditText;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.app.DatePickerDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.DatePicker;
import com.calrano.GlobalConstants.Constants;
import java.util.Calendar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import com.calrano.model.CommonFilterModel;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MotionEvent;
import com.calrano.model.CorporateDetailModel;
import android.os.Build;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import com.calrano.GlobalConstants.LegalDocumentsURL;
import com.calrano.manager.DataKeyStore;
import com.calrano.model.ResponseModel;
import java.nio.charset.StandardCharsets;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.graphics.PorterDuff;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Optional employee-code input, read by checkRunTimeValidation when the EmployeeCode flag for
     * the current user type is off; requiredEmpcode is read instead when it is on.
     */
    EditText additonalEmpcode;
    TextInputLayout additonalEmpcodeTxtInput;
    /**
     * Optional driving-licence input, read when the DrivingLicense flag is off;
     * driverIdentificationNumber holds the required variant and is checked for emptiness.
     */
    EditText additionalDriverId;
    TextInputLayout additionalDriverIdTextInput;
    /**
     * Optional email input. checkRunTimeValidation validates it only when it has text, and the PIN
     * dialog sends it as the emailId extra when Constants.isIOCL is set.
     */
    EditText emailId;
    /**
     * Optional CPO code input, read into userCPOCode when the CPOCode flag is off; requiredCPOCode
     * is read when the flag is on.
     */
    EditText cpoCode;
    /**
     * User-type group holding the self, corporate and guest buttons; a change in it rebuilds the
     * form in onCheckedChanged.
     */
    RadioGroup radioGroup;
    /**
     * Product group. onCheckedChanged tells it apart from the user-type group by reference, so a
     * product change leaves the form contents alone.
     */
    RadioGroup radioGroupProduct;
    /**
     * When checked, onCheckedChanged sets ProductId to 1 and reloads manufacturers; isSwapping
     * sets 2 instead.
     */
    RadioButton isCharging;
    RadioButton isSwapping;
    RadioButton radioButtonSelf;
    RadioButton radioButtonCorporate;
    RadioButton radioButtonGuest;

    /**
     * Container of the corporate code input, made visible only in the corporate branch of
     * onCheckedChanged.
     */
    LinearLayout corporate;

    /**
     * Wraps vehicleNumber; hidden whenever the Vehicle setting is not shown.
     */
    TextInputLayout vehicleTxtinputLayout;

    /**
     * Row of vehicle-type tiles, hidden together with the vehicle number field when the Vehicle
     * setting is not shown.
     */
    LinearLayout vehicleTypeLL;
    /**
     * Registration number input. Both vehicle validators rewrite its text in upper case before
     * checking, and the register methods send it with spaces removed.
     */
    EditText vehicleNumber;
    /**
     * Model spinner filled through getModelList; its selection sets modelId and starts the
     * supported-connector request.
     */
    Spinner modelSpinner;
    /**
     * Manufacturer spinner whose position 0 is the placeholder; positions above 0 map to
     * manufacturerDetailsModelList index position - 1.
     */
    Spinner manufacturerSpinner;
    /**
     * Connector spinner backed directly by connectorTypeDetailsModelList, whose index 0 is the
     * placeholder, so positions map to list indices one to one.
     */
    Spinner profileconnectertype;
    /**
     * Corporate code input. Every non-empty edit starts getCorporateInfo, and checkCorporateCode
     * sends its text as the FilterKey.
     */
    EditText corporate_code;
    /**
     * Name input. For every user type it must hold at least two characters, letters and whitespace
     * only.
     */
    EditText txtname;
    /**
     * Single mobile number field used when Constants.isIOCL is off; its text watcher copies each
     * change into txtloginid.
     */
    EditText txtmobileNumber;
    /**
     * Optional date of birth, filled by the date picker as dd-MM-yyyy; setRegistrationEmployee and
     * userRegistration reorder it year-first.
     */
    EditText txtDOB;
    /**
     * Optional address, read into userAddress when the Address flag is off.
     */
    EditText txtaddress;
    /**
     * Login id display. The validators never read it but put their login errors on it, because the
     * login id they check is the mobile number.
     */
    EditText txtloginid;
    /**
     * Password input. It is checked only when the authentication mode is not 1, and is sent as
     * LoginPassword inside the emplogin object.
     */
    EditText txtPassword;
    /**
     * Confirmation input, compared with txtPassword by exact string equality and sent as
     * CnfLoginPassword.
     */
    EditText txtcomfirmpassword;

    /**
     * Tile layouts for the four vehicle types. Clicking a tile or its image selects that type, and
     * the setViewTheme methods swap their backgrounds.
     */
    LinearLayout two_w_ll;
    LinearLayout three_w_ll;
    LinearLayout four_w_ll;
    LinearLayout hmv_w_ll;
    /**
     * Supported-connector section. It is shown once a model's connector list arrives with at least
     * one entry, and hidden on a user-type change or when the model placeholder is chosen.
     */
    LinearLayout supportedConnectorLL;

    /**
     * PIN-style entry whose text self validation reads into a local when Constants.isIOCL is set.
     */
    PinEntryEditText txt_pin_entry1;
    PinEntryEditText pin_txt;
    PinEntryEditText confirm_pin_txt;

    /**
     * Progress indicator for the terms WebView: shown when a page starts or a link is followed,
     * hidden when loading finishes or fails.
     */
    private ProgressBar progressBar;

    /**
     * Submit button; its click runs registerUser.
     */
    Button btnsubmit;
    /**
     * First of ten single-digit boxes used instead of txtmobileNumber when Constants.isIOCL is
     * set; their watchers join all ten into usermobileNumber.
     */
    EditText mob_digit_one;
    EditText mob_digit_two;
    EditText mob_digit_three;
    EditText mob_digit_four;
    EditText mob_digit_five;
    EditText mob_digit_six;

    EditText mob_digit_seven;
    EditText mob_digit_eight;
    EditText mob_digit_nine;
    EditText mob_digit_ten;

    /**
     * Model filled by setRegistrationEmployee and passed as an extra to the PIN screen;
     * userRegistration builds its own model instead of reusing this one.
     */
    RegisterUserModel registerUserModelType;

    /**
     * Inputs used when the matching setting is mandatory; checkRunTimeValidation reads these
     * instead of their optional twins. requiredAadhar and requiredVINCode are read whether the
     * setting is mandatory or not.
     */
    EditText requiredAadhar, requiredCPOCode, requiredEmpcode,requiredDOB, requiredEmailId, requiredAddress, requiredVINCode, driverIdentificationNumber;
    /**
     * Wrappers whose visibility checkRequiredFields toggles. For each key present in the settings
     * list, a required wrapper and its optional twin are never both visible after that method
     * runs.
     */
    TextInputLayout requiredAadharTxtinput, requiredCPOTxtInput, requiredEmpcodeTxtInput, dobTxtinputLayout, requiredEmailIdTxtinput, requiredAddressTxtinput, requiredVINTxtInput,cpo_codeTxtinputLayout, emailIdTxtinputLayout, addressTxtinputLayout, aadharTxtinputLayout, loginIDTxtinputLayout, requiredDOBTxtInput,driveridentity;

    /**
     * Required-details section. showRequiredInfo, showAdditionalInfo and showVehicleInfo each open
     * one of the three sections and close the other two.
     */
    LinearLayout requiredInfo;

    /**
     * Section headers. onClick toggles their sections, setDrawable picks the plus or minus icon,
     * and checkRequiredFields with the two hide methods removes a header whose section has nothing
     * to show.
     */
    TextView requiredInfoTxt, vehicleDetailstxt;
    /**
     * Hosts the terms and privacy pages inside the bottom sheet. initWebView sets it up anew on
     * every expand, and collapsing resets it to about:blank.
     */
    WebView reportsWebView;
    View bottomSheet;

    /**
     * The sheet state drives the WebView: expanding loads the page picked by counter, collapsing
     * clears it. Back and up both collapse an expanded sheet before they close the screen.
     */
    private BottomSheetBehavior mBottomSheetBehavior1;

    //add vehicle type
    ImageView firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage, connector1, connector2, connector3, connector4;

    /**
     * Tile and form containers. firstTypeLL to fourthTypeLL are hidden at start when the build
     * flags disable that vehicle type.
     */
    LinearLayout firstTypeLL, secondTypeLL, thirdTypeLL, fourthTypeLL, tapactionlayout,mobile_num_box_ll,pin_root_ll,connector1_ll,connector2_ll,connector3_ll,connector4_ll,
            pin_ll,confirm_pin_ll, want_set_pin_ll;


    /**
     * Captions of the vehicle tiles and connector slots; setSupportedConnectors writes the
     * connector type names into the connector captions.
     */
    TextView firstTypeText, secondTypeText, thirdTypeText, fourthTypeText, connector1_txt, connector2_txt, connector3_txt, connector4_txt;
    /**
     * IV bytes decoded from the stored key on API 26 and above, passed to DataKeyStore.encrypt
     * whenever ids are stored; on older devices nothing assigns it, so it stays null.
     */
    byte[] data;

    /**
     * Values accepted by checkRunTimeValidation. They stay null until it has run, and
     * setRegistrationEmployee and userRegistration read them, so the runtime check must come
     * first.
     */
    String userAadhaar, userEmailID, userDrivingLicense, userAddress, userDOB, userCPOCode;

    /**
     * Connector choices with a placeholder of id 0 at index 0. The connector spinner's
     * ArrayAdapter uses the list it was built on as its own storage.
     */
    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList = new ArrayList<>();
    /**
     * Model details that the model spinner reads at index position - 1, because modelList keeps a
     * placeholder at position 0.
     */
    List<VehicleModelDetailsModel> modelDetailsModelList = new ArrayList<>();
    /**
     * Manufacturers from the last GetManufacturerByVehicleType response, without a placeholder;
     * null if that response had no body.
     */
    List<ManufacturerDetailsModel> manufacturerDetailsModelList = new ArrayList<>();
    /**
     * Display strings for the model and manufacturer spinners. Each starts with a placeholder, so
     * position 0 means no choice.
     */
    ArrayList<String> modelList = new ArrayList<>();
    ArrayList<String> manuList = new ArrayList<>();

    /**
     * Connector adapter; getConnectorTypeList adds server entries to it. modelAdapter and
     * manufacturerAdapter are rebuilt whenever their lists are refilled.
     */
    ArrayAdapter arrayAdapter;
    ArrayAdapter modelAdapter;
    ArrayAdapter manufacturerAdapter;

    /**
     * These ids keep 0 until something assigns them and are sent as 0 when no choice was made.
     * ProductId goes into both the model and the request body.
     */
    int modelId = 0;
    /**
     * Selected manufacturer id, 0 while the placeholder is chosen; the Manufacturer rule in
     * checkRunTimeValidation rejects 0.
     */
    int manuId = 0;
    /**
     * Selected connector type id, 0 for the placeholder; checked by the Connector rule.
     */
    int connectorId = 0;

    /**
     * Reset to 0 on every user-type change; getManufacturerList reselects the manufacturer whose
     * id equals finalManuId after reloading.
     */
    int finalModelId = 0;
    int finalManuId = 0;
    int finalConnectorId = 0;
    /**
     * Vehicle type sent with the manufacturer request and the user record. The first tile sets 3,
     * the second 4, the third 1 and the fourth 2; onCreate starts at 1 through setThirdType.
     */
    int vehicleTypeId = 0;
    /**
     * Picks the legal page when the sheet expands: 0 loads terms, 1 loads the privacy policy.
     * Collapsing the sheet resets it to 0.
     */
    int counter = 0;


    //additional Info
    LinearLayout additionalInfo;
    /**
     * Additional-details header; hideAdditionalInfoTab hides it when every shown non-vehicle field
     * is mandatory.
     */
    TextView additionalInfotxt;

    /**
     * Vehicle section body; showVehicleInfo opens it for vehicle number, VIN, connector,
     * manufacturer and model failures.
     */
    LinearLayout vehicleInfo;

    /**
     * Terms acceptance box. Validators require it checked, clearField unchecks it, and its label
     * gets clickable links to the legal pages.
     */
    CheckBox checkBox;

    List<RegistrationMandatorySetting> registrationMandatorySettings;
    /**
     * Per-type copies stored by the setRequiredFieldFor methods; onCheckedChanged reuses them once
     * the matching loaded flag in mandatoryForSelfUser is set.
     */
    List<RegistrationMandatorySetting> registrationMandatorySelfSettings;
    List<RegistrationMandatorySetting> registrationMandatoryCoorporateSettings;
    List<RegistrationMandatorySetting> registrationMandatoryGuestSettings;


    /**
     * Rebuilt by checkRequiredFields with one entry per shown non-vehicle setting holding its
     * mandatory flag; hideAdditionalInfoTab reads it.
     */
    List<Boolean> mandatoryFields = new ArrayList<>();
    /**
     * Rebuilt by checkRequiredFields with a true entry for each shown Vehicle, Connector or
     * Manufacturer setting, so only its size carries information.
     */
    List<Boolean> mandatoryVehicleFields = new ArrayList<>();


    /**
     * Today's date, read by showCalender to open the picker.
     */
    private int mYear, mMonth, mDay;

    /**
     * Corporate id returned by checkCorporateCode. It is 0 until a code is accepted, and
     * clearField puts it back to 0.
     */
    int corporateid = 0;
    int ProductId = 1;
    /**
     * Shows the corporate name fetched by getCorporateInfo; hidden when the code matches no
     * corporate.
     */
    TextView corporateName;


    /**
     * Holds, for each user type, whether each field is required, plus a loaded flag per type. The
     * setRequiredFieldFor methods write it and checkRunTimeValidation reads it by user type.
     */
    RegistrationMandatoryFieldSelfUser mandatoryForSelfUser = new RegistrationMandatoryFieldSelfUser();

    /**
     * mobile_number_error_txt carries mobile errors for self users when isIOCL is set, and any
     * digit entry hides it again.
     */
    TextView  mobile_number_txt, mobile_number_error_txt;
    /**
     * Password and confirmation wrappers. They are hidden in authentication mode 1, and each gets
     * a visibility toggle icon while its field has text.
     */
    TextInputLayout pass_txtinput,confirm_pass_txtinput;
    CheckBox set_pin;



    /**
     * Accepted employee code. It is empty by default, so the register methods send an empty string
     * when nothing was typed.
     */
    String userEmpCode = "";
    /**
     * Ten digits joined from the digit boxes. Validators and register methods use it instead of
     * txtmobileNumber when Constants.isIOCL is set, and clearField resets it to empty.
     */
    String usermobileNumber = "";

    /**
     * Lets setCustomPinEditTxt attach the key and text listeners only on its first call. It is
     * called again on corporate and guest switches and would otherwise stack duplicate listeners
     * on each box.
     */
    private boolean pinBoxListenersAdded = false;

    /**
     * Text under the tap area; it switches between the tap-to-see and tap-to-minimize prompts as
     * the sheet changes state.
     */
    TextView bottomText;
    /**
     * Password rule hint, shown with the password fields and hidden in authentication mode 1.
     */
    TextView passwordHint;

    // Spreads the picked phone number over the ten digit boxes, skipping the country code prefix by length
    ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), (ActivityResult result) -> {
        try {
            String phoneNumber;
            // getPhoneNumberFromIntent throws if the result holds no number, for example when the
            // picker is dismissed, so the catch below leaves the boxes as they were.
            phoneNumber = Identity.getSignInClient(getApplicationContext()).getPhoneNumberFromIntent(result.getData());
            Log.e("phoneNumber", phoneNumber);
            // Example: a plus sign, a two-digit calling code and ten digits make 13 characters, so
            // the 13 branch copies indices 3 to 12, one digit per box. Each setText also fires
            // that box's watchers, which move focus and rebuild usermobileNumber.
            if (phoneNumber.startsWith("+")) {
                if (phoneNumber.length() == 12) {
                    mob_digit_one.setText(phoneNumber.substring(2, 3));
                    mob_digit_two.setText(phoneNumber.substring(3, 4));
                    mob_digit_three.setText(phoneNumber.substring(4, 5));
                    mob_digit_four.setText(phoneNumber.substring(5, 6));
                    mob_digit_five.setText(phoneNumber.substring(6, 7));
                    mob_digit_six.setText(phoneNumber.substring(7, 8));
                    mob_digit_seven.setText(phoneNumber.substring(8, 9));
                    mob_digit_eight.setText(phoneNumber.substring(9, 10));
                    mob_digit_nine.setText(phoneNumber.substring(10, 11));
                    mob_digit_ten.setText(phoneNumber.substring(11, 12));
                }
                else if (phoneNumber.length() == 13) {
                    mob_digit_one.setText(phoneNumber.substring(3, 4));
                    mob_digit_two.setText(phoneNumber.substring(4, 5));
                    mob_digit_three.setText(phoneNumber.substring(5, 6));
                    mob_digit_four.setText(phoneNumber.substring(6, 7));
                    mob_digit_five.setText(phoneNumber.substring(7, 8));
                    mob_digit_six.setText(phoneNumber.substring(8, 9));
                    mob_digit_seven.setText(phoneNumber.substring(9, 10));
                    mob_digit_eight.setText(phoneNumber.substring(10, 11));
                    mob_digit_nine.setText(phoneNumber.substring(11, 12));
                    mob_digit_ten.setText(phoneNumber.substring(12, 13));
                }
                else if (phoneNumber.length() == 14) {
                    mob_digit_one.setText(phoneNumber.substring(4, 5));
                    mob_digit_two.setText(phoneNumber.substring(5, 6));
                    mob_digit_three.setText(phoneNumber.substring(6, 7));
                    mob_digit_four.setText(phoneNumber.substring(7, 8));
                    mob_digit_five.setText(phoneNumber.substring(8, 9));
                    mob_digit_six.setText(phoneNumber.substring(9, 10));
                    mob_digit_seven.setText(phoneNumber.substring(10, 11));
                    mob_digit_eight.setText(phoneNumber.substring(11, 12));
                    mob_digit_nine.setText(phoneNumber.substring(12, 13));
                    mob_digit_ten.setText(phoneNumber.substring(13, 14));
                }
                else if (phoneNumber.length() == 15) {
                    mob_digit_one.setText(phoneNumber.substring(5, 6));
                    mob_digit_two.setText(phoneNumber.substring(6, 7));
                    mob_digit_three.setText(phoneNumber.substring(7, 8));
                    mob_digit_four.setText(phoneNumber.substring(8, 9));
                    mob_digit_five.setText(phoneNumber.substring(9, 10));
                    mob_digit_six.setText(phoneNumber.substring(10, 11));
                    mob_digit_seven.setText(phoneNumber.substring(11, 12));
                    mob_digit_eight.setText(phoneNumber.substring(12, 13));
                    mob_digit_nine.setText(phoneNumber.substring(13, 14));
                    mob_digit_ten.setText(phoneNumber.substring(14, 15));
                } else {
                    // Any other length with a plus sign takes the characters at indices 1 to 10. A
                    // string shorter than 11 makes substring throw partway, which leaves the boxes
                    // filled so far.
                    mob_digit_one.setText(phoneNumber.substring(1, 2));
                    mob_digit_two.setText(phoneNumber.substring(2, 3));
                    mob_digit_three.setText(phoneNumber.substring(3, 4));
                    mob_digit_four.setText(phoneNumber.substring(4, 5));
                    mob_digit_five.setText(phoneNumber.substring(5, 6));
                    mob_digit_six.setText(phoneNumber.substring(6, 7));
                    mob_digit_seven.setText(phoneNumber.substring(7, 8));
                    mob_digit_eight.setText(phoneNumber.substring(8, 9));
                    mob_digit_nine.setText(phoneNumber.substring(9, 10));
                    mob_digit_ten.setText(phoneNumber.substring(10, 11));
                }
            } else {
                // Without a plus sign the first ten characters are used, so a bare ten-digit
                // number fills the boxes unchanged and a longer one loses its tail.
                mob_digit_one.setText(phoneNumber.substring(0, 1));
                mob_digit_two.setText(phoneNumber.substring(1, 2));
                mob_digit_three.setText(phoneNumber.substring(2, 3));
                mob_digit_four.setText(phoneNumber.substring(3, 4));
                mob_digit_five.setText(phoneNumber.substring(4, 5));
                mob_digit_six.setText(phoneNumber.substring(5, 6));
                mob_digit_seven.setText(phoneNumber.substring(6, 7));
                mob_digit_eight.setText(phoneNumber.substring(7, 8));
                mob_digit_nine.setText(phoneNumber.substring(8, 9));
                mob_digit_ten.setText(phoneNumber.substring(9, 10));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    });


    private void changeDrawableCollapes(TextView view) {
        if (view.getTag().toString().equalsIgnoreCase("close")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add, 0);
        }
    }

    private void changeDrawableExpand(TextView view) {
        if (view.getTag().toString().equalsIgnoreCase("close")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add, 0);
        }
    }

    /**
     * Applies one settings list to the layout. Each shown setting is counted into one of two flag
     * lists (EmailId into neither), the switch then sets visibility per key, and finally the
     * section headers are shown or hidden from the two lists. It runs at the end of every
     * setRequiredFieldFor method and whenever onCheckedChanged reuses a stored list, so its
     * visibility choices override those made earlier.
     */
    private void checkRequiredFields(List<RegistrationMandatorySetting> registrationMandatorySettings) {
        // Both lists are cleared first because this method runs again on every user-type switch.
        mandatoryFields.clear();
        mandatoryVehicleFields.clear();
        for (RegistrationMandatorySetting data : registrationMandatorySettings) {

            // Vehicle, Connector and Manufacturer count as vehicle settings; EmailId passes this
            // test only so that it is left out of both lists.
            if(data.getKey().equalsIgnoreCase("EmailId")||data.getKey().equalsIgnoreCase("Vehicle")||data.getKey().equalsIgnoreCase("Connector")||data.getKey().equalsIgnoreCase("Manufacturer")){
                if (!data.getKey().equalsIgnoreCase("EmailId")) {
                    if (data.getShow()) {
                        // getShow is true here, so the list only ever holds true values, and
                        // hideVehicleInfoTab in effect checks whether any vehicle setting is
                        // shown.
                        mandatoryVehicleFields.add(data.getShow());
                    }
                }
            }
            else {
                if (data.getShow()) {
                    // Example: a shown mandatory Address and a shown optional DOB give [true,
                    // false], so the additional header stays visible for the optional DOB.
                    mandatoryFields.add(data.getMandatory());
                }
            }

            switch (data.getKey()) {

                // One Manufacturer setting governs both spinners, because models are listed per
                // chosen manufacturer.
                case "Manufacturer":
                    if (data.getShow()) {
                        manufacturerSpinner.setVisibility(View.VISIBLE);
                        modelSpinner.setVisibility(View.VISIBLE);
                    } else {

                        manufacturerSpinner.setVisibility(View.GONE);
                        modelSpinner.setVisibility(View.GONE);
                    }
                    break;

                // Hiding Vehicle removes the number field, the vehicle header and the type tiles
                // together.
                case "Vehicle":
                    if (data.getShow()) {
                        vehicleTxtinputLayout.setVisibility(View.VISIBLE);
                        vehicleDetailstxt.setVisibility(View.VISIBLE);
                        vehicleTypeLL.setVisibility(View.VISIBLE);
                    } else {
                        vehicleTxtinputLayout.setVisibility(View.GONE);
                        vehicleDetailstxt.setVisibility(View.GONE);
                        vehicleTypeLL.setVisibility(View.GONE);
                    }
                    break;

                // Shown and mandatory uses the required wrapper, shown and optional uses the
                // additional one, and hidden removes both. CPOCode, DOB, Aadhar, Address and
                // DrivingLicense follow the same pattern.
                case "EmployeeCode":
                    if (data.getShow()) {
                        if (data.getMandatory()) {
                            requiredEmpcodeTxtInput.setVisibility(View.VISIBLE);
                            additonalEmpcodeTxtInput.setVisibility(View.GONE);
                        } else {
                            requiredEmpcodeTxtInput.setVisibility(View.GONE);
                            additonalEmpcodeTxtInput.setVisibility(View.VISIBLE);
                        }
                    } else {
                        requiredEmpcodeTxtInput.setVisibility(View.GONE);
                        additonalEmpcodeTxtInput.setVisibility(View.GONE);
                    }
                    break;

                // Unlike the other optional fields, a shown EmailId always uses the
                // requiredEmailId wrapper and keeps emailIdTxtinputLayout gone. The mandatory flag
                // only decides whether the hint is set here.
                case "EmailId":
                    if (data.getShow()) {
                        if (data.getMandatory()) {
                            if(data.getMandatory()) {
                                requiredEmailId.setHint(getResources().getString(R.string.email));
                            }
                            else{
                                requiredEmailId.setHint(getResources().getString(R.string.email_optional));
                            }
                            requiredEmailIdTxtinput.setVisibility(View.VISIBLE);
                            emailIdTxtinputLayout.setVisibility(View.GONE);
                        } else {
                            emailIdTxtinputLayout.setVisibility(View.GONE);
                            requiredEmailIdTxtinput.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emailIdTxtinputLayout.setVisibility(View.GONE);
                        requiredEmailIdTxtinput.setVisibility(View.GONE);
                    }
                    break;

                case "CPOCode":
                    if (data.getShow()) {
                        if (data.getMandatory()) {
                            requiredCPOTxtInput.setVisibility(View.VISIBLE);
                            cpo_codeTxtinputLayout.setVisibility(View.GONE);
                        } else {
                            requiredCPOTxtInput.setVisibility(View.GONE);
                            cpo_codeTxtinputLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        requiredCPOTxtInput.setVisibility(View.GONE);
                        cpo_codeTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                // VIN has one field for both cases; the setRequiredFieldFor methods change only
                // its hint between required and optional.
                case "VIN":
                    if (data.getShow()) {
                        requiredVINTxtInput.setVisibility(View.VISIBLE);
                    } else {
                        requiredVINTxtInput.setVisibility(View.GONE);
                    }
                    break;

                case "DOB":
                    if (data.getShow()) {
                        if (data.getMandatory()) {
                            requiredDOBTxtInput.setVisibility(View.VISIBLE);
                            dobTxtinputLayout.setVisibility(View.GONE);
                        } else {
                            requiredDOBTxtInput.setVisibility(View.GONE);
                            dobTxtinputLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        requiredDOBTxtInput.setVisibility(View.GONE);
                        dobTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                case "Aadhar":
                    if (data.getShow()) {
                        if (data.getMandatory()) {
                            requiredAadharTxtinput.setVisibility(View.VISIBLE);
                            aadharTxtinputLayout.setVisibility(View.GONE);
                        } else {
                            requiredAadharTxtinput.setVisibility(View.GONE);
                            aadharTxtinputLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        requiredAadharTxtinput.setVisibility(View.GONE);
                        aadharTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                case "Address":
                    if (data.getShow()) {
                        if (data.getMandatory()) {
                            requiredAddressTxtinput.setVisibility(View.VISIBLE);
                            addressTxtinputLayout.setVisibility(View.GONE);
                        } else {
                            requiredAddressTxtinput.setVisibility(View.GONE);
                            addressTxtinputLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        requiredAddressTxtinput.setVisibility(View.GONE);
                        addressTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                // A required licence uses driveridentity; an optional one uses
                // additionalDriverIdTextInput.
                case "DrivingLicense":
                    if (data.getShow()) {
                        if (data.getMandatory()) {
                            driveridentity.setVisibility(View.VISIBLE);
                            additionalDriverIdTextInput.setVisibility(View.GONE);
                        } else {
                            driveridentity.setVisibility(View.GONE);
                            additionalDriverIdTextInput.setVisibility(View.VISIBLE);
                        }
                    } else {
                        driveridentity.setVisibility(View.GONE);
                        additionalDriverIdTextInput.setVisibility(View.GONE);
                    }
                    break;
                // LoginId only toggles the login id wrapper; that field always shows the mobile
                // number.
                case "LoginId":
                    if (data.getShow()) {
                        loginIDTxtinputLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginIDTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        // Headers are decided only after the loop, because they depend on all settings together.
        hideVehicleInfoTab(mandatoryVehicleFields);
        hideAdditionalInfoTab(mandatoryFields);
        // Example: a list whose only shown entry is EmailId leaves both lists empty, so the
        // required header is hidden but its section stays open as the only one.
        if(mandatoryVehicleFields.size()==0 && mandatoryFields.size()==0){
            requiredInfoTxt.setVisibility(View.GONE);
            requiredInfo.setVisibility(View.VISIBLE);
        }
        else {
            requiredInfoTxt.setVisibility(View.VISIBLE);
        }


    }


    /**
     * This is Run Time validation function for missing fileds
     * * @param userType, int, It validates the field according to the user type .
     */
    private boolean checkRunTimeValidation(int userType) {
        // userType is 1 for self, 2 for corporate and 3 for guest, matching the callers. Checks
        // run in a fixed order (employee code, licence, CPO code, DOB, email, address, Aadhar,
        // vehicle number, VIN, connector, manufacturer, model) and stop at the first failure after
        // opening the section holding that field. Each passing field's text is stored in the
        // matching user* field, taken from the required input when its flag is on and from the
        // optional input otherwise.
        if (mandatoryForSelfUser.isEmployeeCode(userType))
        {
            // EditText.length() is the text length, so only an empty field fails here.
            if(requiredEmpcode.length()==0)
            {
                showRequiredInfo();
                requiredEmpcode.requestFocus();
                requiredEmpcode.setError( getResources().getString(R.string.enterEmpCode));
                return false;
            }
            else {
                userEmpCode = requiredEmpcode.getText().toString();
            }
        }
        else
            userEmpCode = additonalEmpcode.getText().toString();


        if (mandatoryForSelfUser.isDrivingLicense(userType))
        {
            if(driverIdentificationNumber.length()==0)
            {
                showRequiredInfo();
                driverIdentificationNumber.requestFocus();
                driverIdentificationNumber.setError( getResources().getString(R.string.enterDriverIdentification));
                return false;
            }
            else {
                userDrivingLicense = driverIdentificationNumber.getText().toString();
            }
        }
        else
            userDrivingLicense = additionalDriverId.getText().toString();


        if (mandatoryForSelfUser.isCPOCode(userType)) {
            if (requiredCPOCode.getText().length() < 1) {
                showRequiredInfo();
                requiredCPOCode.requestFocus();
                requiredCPOCode.setError(getResources().getString(R.string.validCpoCode));
                return false;
            }
            else {
                userCPOCode = requiredCPOCode.getText().toString();
            }
        }
        else
            userCPOCode = cpoCode.getText().toString();
        if (mandatoryForSelfUser.isDOB(userType)) {
            if (requiredDOB.getText().length() < 1) {
                // A required DOB failure opens the additional section, not the required one.
                showAdditionalInfo();
                requiredDOB.requestFocus();
                requiredDOB.setError(getResources().getString(R.string.fieldCanNotBeEmpty));
                return false;
            }
            else {
                userDOB = requiredDOB.getText().toString();
            }
        }
        else
            userDOB = txtDOB.getText().toString();
        if (mandatoryForSelfUser.isEmailId(userType))
        {
            requiredEmailId.setHint(getResources().getString(R.string.email));

            String userEmailId = requiredEmailId.getText().toString();
            Pattern ptr = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = ptr.matcher(userEmailId);
            // An empty required email fails without switching sections, unlike the format failure
            // below.
            if (userEmailId.length() == 0)
            {
                requiredEmailId.requestFocus();
                requiredEmailId.setError( getResources().getString(R.string.validEmail));
                return false;
            }
            else if (!matcher.matches())
            {
                showRequiredInfo();
                requiredEmailId.requestFocus();
                requiredEmailId.setError(getResources().getString(R.string.validEmail));
                return false;
            }
            else {
                userEmailID = requiredEmailId.getText().toString();
            }
        }
        else {
            // An optional email is checked only when typed, so an empty field passes and
            // userEmailID becomes empty.
            if(emailId.getText().toString().length()>0) {
                String userEmailId = emailId.getText().toString();
                requiredEmailId.setHint(getResources().getString(R.string.email_optional));
                Pattern ptr = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
                Matcher matcher = ptr.matcher(userEmailId);
                if (userEmailId.length() == 0) {
                    emailId.requestFocus();
                    emailId.setError(getResources().getString(R.string.validEmail));
                    return false;
                } else if (!matcher.matches()) {
                    showAdditionalInfo();
                    emailId.requestFocus();
                    emailId.setError(getResources().getString(R.string.validEmail));
                    return false;
                }
            }
            userEmailID = emailId.getText().toString();
        }

        if (mandatoryForSelfUser.isAddress(userType))
        {
            if(requiredAddress.getText().length()<1)
            {
                showRequiredInfo();
                requiredAddress.requestFocus();
                requiredAddress.setError(getResources().getString(R.string.fieldCanNotBeEmpty));
                return false;
            }
            else {
                userAddress = requiredAddress.getText().toString();
            }
        }
        else
            userAddress = txtaddress.getText().toString();
        if (mandatoryForSelfUser.isAadhaar(userType))
        {
            // The required Aadhar check counts characters only: exactly 12, whatever they are.
            if (requiredAadhar.getText().length() != 12)
            {
                showRequiredInfo();
                requiredAadhar.requestFocus();
                requiredAadhar.setError( getResources().getString(R.string.aadharcardnotvalid));
                return false;
            }
        }
        // Read outside the flag test, so an optional value typed into the same field is sent as
        // well.
        userAadhaar = requiredAadhar.getText().toString();
        // A required vehicle number goes through validateVehicle, which also rejects an empty
        // field; an optional one is checked only when text is present.
        if (mandatoryForSelfUser.isVehicle(userType))
        {
            if (!validateVehicle(vehicleNumber)) {
                showVehicleInfo();
                return false;
            }
        }
        else {
            if(vehicleNumber.getText().toString().length()>0) {
                if (!validateOptionalVehicle(vehicleNumber)) {
                    showVehicleInfo();
                    return false;
                }
            }
        }
        // For a required VIN, an empty field fails first with its own message and validateVIN
        // applies otherwise; an optional VIN is validated only when typed.
        if (mandatoryForSelfUser.isVIN(userType))
        {
            if(requiredVINCode.getText().toString().length()==0) {
                requiredVINCode.setFocusable(true);
                requiredVINCode.setError(getResources().getString(R.string.vin_required));
                showVehicleInfo();
                return false;
            }
            else if (!validateVIN())
            {
                showVehicleInfo();
                return false;
            }
        }
        else {
            if(requiredVINCode.getText().toString().length()>0) {
                if (!validateVIN()) {
                    showVehicleInfo();
                    return false;
                }
            }
        }

        // Spinner choices fail with a toast rather than a field error, and an id of 0 means the
        // placeholder is still selected.
        if(mandatoryForSelfUser.isConnector(userType))
        {
            if(connectorId == 0) {
                showVehicleInfo();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.noConnector));
                return false;
            }
        }

        // manuId returns to 0 whenever the manufacturer placeholder is chosen.
        if(mandatoryForSelfUser.isManufacturer(userType))
        {
            if(manuId == 0){
                showVehicleInfo();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterManufacturer));
                return false;
            }
        }

        // clearData resets modelId on every manufacturer change, so switching manufacturer
        // requires picking a model again.
        if(mandatoryForSelfUser.isModel(userType))
        {
            if(modelId == 0) {
                showVehicleInfo();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.enterModel));
                return false;
            }
        }
        return true;
    }



    /** Clears the model list and resets the selected model **/

    final void clearData() {
        // Runs on every manufacturer selection, including the placeholder, so a model chosen under
        // one manufacturer never survives a switch to another.
        modelList.clear();
        modelList.add(getResources().getString(R.string.select_model));
        modelId=0;
    }

    /**
     * Blanks the four connector slots when a new model is picked, before that model's connector
     * request returns.
     */
    private void clearImages(){
        connector1.setImageResource(0);
        connector2.setImageResource(0);
        connector3.setImageResource(0);
        connector4.setImageResource(0);
        connector1_txt.setText("");
        connector2_txt.setText("");
        connector3_txt.setText("");
        connector4_txt.setText("");
    }

    /**
     * Hands the request to RegistrationSettingsLoader through checkInternet, with userType 1 for
     * self, 2 for corporate and 3 for guest.
     */
    private void getMandatorySetting(final int userType) {

        EVSPSingleton.getRestApi().checkInternet( this,
                new RegistrationSettingsLoader(this,userType));

    }

    /**
     * Asks for the connectors supported by the chosen model and shows them in the four connector
     * slots.
     */
    private void getSupportedConnectorList(final int modelId) {

        final JsonObject requestParams = new JsonObject();
        // The model id comes from the model spinner and is never 0, because position 0 skips this
        // call.
        requestParams.addProperty("ModelId", modelId);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("ActionID", 3);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());


        BackgroundWorker.createWithTitleRes(this,  R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
            }

            @Override
            public Object doInBackground() throws Exception {
                // The body is cast to a list in onSuccess; a failed response yields a null body
                // and leads to the toast branch.
                return EVSPSingleton.getRestApi().MasterConnectorTypeByVehicleModelGet( requestParams ).execute().body();
            }

            @Override
            public void onSuccess(Object object) {
                try {
                    List<ConnectorTypeDetailsModel> connectorTypeByVehicleModelsList = ( List<ConnectorTypeDetailsModel> )object;

                    // An empty list leaves the section hidden without a message; only a null list
                    // shows the toast.
                    if( connectorTypeByVehicleModelsList != null ) {
                        if( connectorTypeByVehicleModelsList.size() > 0 ) {

                            setSupportedConnectors( connectorTypeByVehicleModelsList );
                            supportedConnectorLL.setVisibility(View.VISIBLE);

                        }

                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch( Exception ignored ) { }
            }
        });
    }

    /**
     * isListContainMethod is true when every entry is true or the list is empty, so the header
     * hides when no shown non-vehicle field is optional. Example: [true, true] hides it, [true,
     * false] shows it.
     */
    private void hideAdditionalInfoTab(List<Boolean> mandatoryFiledList) {

        if (isListContainMethod(mandatoryFiledList)) {
            additionalInfotxt.setVisibility(View.GONE);
        } else {
            // Showing the additional header also shows the required header.
            requiredInfoTxt.setVisibility(View.VISIBLE);
            additionalInfotxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * checkRequiredFields stores only true values, so a non-empty list always shows both the
     * vehicle and required headers, and an empty one hides the vehicle header.
     */
    private void hideVehicleInfoTab(List<Boolean> mandatoryFiledList) {
        if (mandatoryFiledList.size() > 0) {
            if (isListContainMethod(mandatoryFiledList)) {
                requiredInfoTxt.setVisibility(View.VISIBLE);
                vehicleDetailstxt.setVisibility(View.VISIBLE);
            } else {
                vehicleDetailstxt.setVisibility(View.GONE);
            }
        } else {
            vehicleDetailstxt.setVisibility(View.GONE);
        }
    }



    /**
     * Chrome client that only stores a context and overrides nothing, so the WebView gets default
     * chrome behaviour.
     */
    public class ContextWebChromeClient extends WebChromeClient {
        public Context context;

        public ContextWebChromeClient(Context context) {
            this.context = context;
        }

    }

    /**
     * Called on every sheet expand. It sets fresh clients, clears cache and history, and turns
     * JavaScript on before the caller loads a page.
     */
    private void initWebView( ) {
        reportsWebView.clearView();
        reportsWebView.setWebChromeClient( new ContextWebChromeClient ( this ) );
        reportsWebView.setWebViewClient( new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden again on finish or error, balancing the VISIBLE set when the page
                // started.
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();
            }
            // Maps the primary SSL error to a message and defers to SSLErrorHandlerPopup. Both of
            // that popup's buttons cancel the request, so a page with a certificate error is never
            // shown.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                String message = getResources().getString(R.string.ssl_error_invalid);
                if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                    message = getResources().getString(R.string.ssl_error_not_yet_valid);
                } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                    message = getResources().getString(R.string.ssl_error_expired);
                } else if (error.getPrimaryError() == SslError.SSL_INVALID) {
                    message = getResources().getString(R.string.ssl_error_invalid);
                } else if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                    message = getResources().getString(R.string.ssl_error_not_trusted);
                } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
                    message = getResources().getString(R.string.ssl_error_recieve);
                }
                SSLErrorHandlerPopup(handler, message);

            }
            // Every link opens in the same WebView; returning true tells the WebView the app has
            // handled the URL itself.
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


    private boolean isAllShown(List<Boolean> mandatoryFiledList) {
        for (Boolean mandatoryFiled : mandatoryFiledList) {
            if (mandatoryFiled)
                return true;
        }
        return false;
    }

    /**
     * All-true test: returns false at the first false entry, and an empty list yields true.
     */
    private boolean isListContainMethod(List<Boolean> mandatoryFiledList) {
        for (Boolean mandatoryFiled : mandatoryFiledList) {
            if(!mandatoryFiled) return  false;
        }
        return  true;
    }

    /**
     * Checks run from cheapest to costliest: the static validator of the checked type, the network
     * check, checkRunTimeValidation, then server calls. With no network each branch falls through
     * to the toast at the end; with no type checked the method returns silently.
     */
    private void registerUser() {

        if (radioButtonGuest.isChecked()) {
            if (!validation_forguestuser()) {return;}
            if (AppUtils.isNetworkAvailable(this)) {
                if (!checkRunTimeValidation(3))
                    return;
                checkRegisterUser(false);
                return;
            }
        }
        else if (radioButtonSelf.isChecked())
        {
            if (!validations_selfUser()) {
                return ;
            }
            if (AppUtils.isNetworkAvailable(this)) {
                if(mandatoryForSelfUser!=null) {
                    if (!checkRunTimeValidation(1))
                        return;
                    checkRegisterUser(false);
                }
                return;
            }
        }
        else if(radioButtonCorporate.isChecked())
        {
            if (!validations_CoorporateUser()) {
                return;
            }
            if (AppUtils.isNetworkAvailable(this))
            {
                try {

                    // A corporate user must pass checkCorporateCode first; its success callback
                    // stores corporateid and only then calls checkRegisterUser.
                    if(checkRunTimeValidation(2))
                        checkCorporateCode();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return;
            }

        }
        else {
            return;
        }
        // Reached only when the network check fails in one of the three branches.
        EVSPSingleton.getInstance().showToast( R.string.nonetwork );
    }

    /**
     * Sets each header icon from its section's current visibility: minus for an open section, plus
     * for a closed one.
     */
    private void setDrawable()
    {
        if(requiredInfo.getVisibility()== View.VISIBLE){
            requiredInfoTxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_remove, 0);
        }
        else {
            requiredInfoTxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_add, 0);

        }

        if(vehicleInfo.getVisibility()== View.VISIBLE){
            vehicleDetailstxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_remove, 0);
        }
        else {
            vehicleDetailstxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_add, 0);

        }

        if(additionalInfo.getVisibility()== View.VISIBLE){
            additionalInfotxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_remove, 0);
        }
        else {
            additionalInfotxt.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_add, 0);

        }

    }

    /**
     * Tile one: sets vehicleTypeId 3, themes that tile as selected, then reloads manufacturers for
     * the new type.
     */
    private void setFirstType() {
        vehicleTypeId = 3;
        // All four captions are reset to black; the selected tile is marked by its background and
        // image, not by text colour.
        firstTypeText.setTextColor(getResources().getColor(R.color.black,null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black,null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black,null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black,null));
        setViewThemeTwoW();
        getManufacturerList();

    }

    private void setFourthType() {
        vehicleTypeId = 2;
        firstTypeText.setTextColor(getResources().getColor(R.color.black,null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black,null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black,null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black,null));
        setViewThemeHmv();
        getManufacturerList();

    }

    // Applies the mandatory and visibility settings of the registration form for coorporate users.
    final void setRequiredFieldForCoorporateUser(List<RegistrationMandatorySetting> registrationMandatoryCoorporateSettings) {
        // Each key stores show && mandatory in the corporate flags of mandatoryForSelfUser,
        // written out as two branches; hidden keys store false, and some of them hide their field
        // at once. The list is kept so that later switches to corporate can reuse it.
        this.registrationMandatoryCoorporateSettings = registrationMandatoryCoorporateSettings;

        for (RegistrationMandatorySetting regSetting : registrationMandatoryCoorporateSettings) {
            String key = regSetting.getKey();
            switch (key) {
                case "Manufacturer":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setManufacturerCoorporateUser(regSetting.getMandatory());
                        // The model flag follows the Manufacturer setting because one setting
                        // covers both spinners.
                        mandatoryForSelfUser.setModelCoorporateUser(regSetting.getMandatory());
                    } else {
                        // getShow is false here, so this stores false.
                        mandatoryForSelfUser.setManufacturerCoorporateUser(regSetting.getShow());
                        manufacturerSpinner.setVisibility(View.GONE);
                        modelSpinner.setVisibility(View.GONE);
                    }
                    break;
                case "DOB":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setDOBCoorporateUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setDOBCoorporateUser(regSetting.getShow());
                    }
                    break;

                case "Address":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setAddressCoorporateUser(regSetting.getMandatory());
                    } else {
                        // Corporate users lose the optional address wrapper as soon as Address is
                        // hidden; checkRequiredFields at the end then confirms that state.
                        mandatoryForSelfUser.setAddressCoorporateUser(regSetting.getShow());
                        addressTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                case "EmailId":
                    if (regSetting.getShow()) {
                        if (regSetting.getMandatory()) {
                            requiredEmailId.setHint(getResources().getString(R.string.email));
                        } else {
                            requiredEmailId.setHint(getResources().getString(R.string.email_optional));
                        }
                        mandatoryForSelfUser.setEmailIdCoorporateUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setEmailIdCoorporateUser(regSetting.getShow());
                    }
                    break;

                case "EmployeeCode":
                    // Same rule in one expression: shown and mandatory gives true, anything else
                    // false. For example, show false with mandatory true stores false.
                    mandatoryForSelfUser.setEmployeeCodeCoorporateUser(regSetting.getShow() ? regSetting.getMandatory() : regSetting.getShow());
                    break;

                case "Vehicle":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setVehicleCoorporateUser(regSetting.getMandatory());
                        if (!regSetting.getMandatory()) {
                            // An optional vehicle number gets a literal hint; the mandatory one
                            // comes from resources.
                            vehicleNumber.setHint("Registration Number (optional)");
                        } else {
                            vehicleNumber.setHint(getResources().getString(R.string.registration_number));
                        }
                        vehicleDetailstxt.setVisibility(View.VISIBLE);
                    } else {
                        vehicleTxtinputLayout.setVisibility(View.GONE);
                        mandatoryForSelfUser.setVehicleCoorporateUser(regSetting.getShow());
                        vehicleTypeLL.setVisibility(View.GONE);
                        vehicleDetailstxt.setVisibility(View.GONE);
                        // For corporate users the vehicle section body is hidden too, not just its
                        // header and tiles.
                        vehicleInfo.setVisibility(View.GONE);
                    }
                    break;

                case "Aadhar":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setAadhaarCoorporateUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setAadhaarCoorporateUser(regSetting.getShow());
                        // A hidden Aadhar removes the optional Aadhar wrapper for corporate users
                        // right away.
                        aadharTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;


                case "CPOCode":
                    mandatoryForSelfUser.setCPOCodeCoorporateUser(regSetting.getShow() ? regSetting.getMandatory() : regSetting.getShow());
                    break;

                case "VIN":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setVINCoorporateUser(regSetting.getMandatory());
                        if (!regSetting.getMandatory()) {
                            requiredVINCode.setHint(getResources().getString(R.string.vin_optional));
                        } else {
                            requiredVINCode.setHint(getResources().getString(R.string.vin_number));
                        }
                    } else {
                        mandatoryForSelfUser.setVINCoorporateUser(regSetting.getShow());
                    }
                    break;

                case "DrivingLicense":
                    mandatoryForSelfUser.setDrivingLicenseCoorporateUser(regSetting.getShow() ? regSetting.getMandatory() : regSetting.getShow());
                    break;

                case "LoginId":
                    if (regSetting.getShow()) {
                        loginIDTxtinputLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginIDTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
        // Marks corporate settings as loaded, so onCheckedChanged later reapplies
        // registrationMandatoryCoorporateSettings instead of requesting them again.
        mandatoryForSelfUser.setCoorporateUserSetting(true);
        // Runs last, so its visibility pass overrides choices made in the loop for the same keys.
        checkRequiredFields(registrationMandatoryCoorporateSettings);
    }


    // Applies the mandatory and visibility settings of the registration form for guest users.
    final void setRequiredFieldForGuestUser(List<RegistrationMandatorySetting> registrationMandatoryGuestSettings) {
        // Guest variant of the same loop. Only keys with a case here change guest flags;
        // EmployeeCode and DrivingLicense fall to default, and onCheckedChanged hides their inputs
        // for guests anyway.
        this.registrationMandatoryGuestSettings = registrationMandatoryGuestSettings;
        for (RegistrationMandatorySetting regSetting : registrationMandatoryGuestSettings) {
            String key = regSetting.getKey();
            switch (key) {
                case "Manufacturer":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setManufacturerGuestUser(regSetting.getMandatory());
                        mandatoryForSelfUser.setModelGuestUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setManufacturerGuestUser(regSetting.getShow());
                        manufacturerSpinner.setVisibility(View.GONE);
                        modelSpinner.setVisibility(View.GONE);
                    }
                    break;
                case "DOB":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setDOBGuestUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setDOBGuestUser(regSetting.getShow());
                        dobTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                case "Address":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setAddressGuestUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setAddressGuestUser(regSetting.getShow());
                        addressTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                case "EmailId":
                    if (regSetting.getShow()) {
                        if (regSetting.getMandatory()) {
                            requiredEmailId.setHint(getResources().getString(R.string.email));
                        } else {
                            requiredEmailId.setHint(getResources().getString(R.string.email_optional));
                        }
                        mandatoryForSelfUser.setEmailIdGuestUser(regSetting.getMandatory());
                    } else {
                        // A hidden EmailId also removes the optional email wrapper for guests.
                        emailIdTxtinputLayout.setVisibility(View.GONE);
                        mandatoryForSelfUser.setEmailIdGuestUser(regSetting.getShow());
                    }
                    break;


                case "Vehicle":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setVehicleGuestUser(regSetting.getMandatory());
                        if (!regSetting.getMandatory()) {
                            vehicleNumber.setHint("Registration Number (optional)");
                        } else {
                            vehicleNumber.setHint(getResources().getString(R.string.registration_number));
                        }
                        vehicleDetailstxt.setVisibility(View.VISIBLE);
                    } else {
                        vehicleTxtinputLayout.setVisibility(View.GONE);
                        mandatoryForSelfUser.setVehicleGuestUser(regSetting.getShow());
                        vehicleDetailstxt.setVisibility(View.GONE);
                        vehicleTypeLL.setVisibility(View.GONE);
                    }
                    break;


                case "Aadhar":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setAadhaarGuestUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setAadhaarGuestUser(regSetting.getShow());
                        aadharTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                case "CPOCode":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setCPOCodeGuestUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setCPOCodeGuestUser(regSetting.getShow());
                        // For guests, the optional CPO wrapper is hidden here when CPOCode is not
                        // shown.
                        cpo_codeTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                case "VIN":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setVINGuestUser(regSetting.getMandatory());
                        if (!regSetting.getMandatory()) {
                            requiredVINCode.setHint(getResources().getString(R.string.vin_optional));
                        } else {
                            requiredVINCode.setHint(getResources().getString(R.string.vin_number));
                        }
                    } else {
                        mandatoryForSelfUser.setVINGuestUser(regSetting.getShow());
                    }
                    break;

                case "LoginId":
                    if (regSetting.getShow()) {
                        // INVISIBLE keeps the wrapper's space; checkRequiredFields at the end sets
                        // a shown LoginId to VISIBLE anyway.
                        loginIDTxtinputLayout.setVisibility(View.INVISIBLE);
                    } else {
                        loginIDTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
        // Marks guest settings as loaded for onCheckedChanged.
        mandatoryForSelfUser.setGuestUserSetting(true);
        checkRequiredFields(registrationMandatoryGuestSettings);
    }

    // Applies the mandatory and visibility settings of the registration form for self users.
    final void setRequiredFieldForSelfUser(List<RegistrationMandatorySetting> registrationMandatorySelfSettings) {
        // Self variant, storing show && mandatory in the self flags. Apart from the manufacturer,
        // vehicle and login id views, nothing is hidden in this loop; checkRequiredFields does the
        // rest afterwards.
        this.registrationMandatorySelfSettings = registrationMandatorySelfSettings;
        for (RegistrationMandatorySetting regSetting : registrationMandatorySelfSettings) {
            String key = regSetting.getKey();
            switch (key) {
                case "Manufacturer":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setManufacturer(regSetting.getMandatory());
                        // setManufacturer and setModelSelfUser take the same flag, so the model is
                        // required exactly when the manufacturer is.
                        mandatoryForSelfUser.setModelSelfUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setManufacturer(regSetting.getShow());
                        manufacturerSpinner.setVisibility(View.GONE);
                        modelSpinner.setVisibility(View.GONE);
                    }
                    break;
                case "DOB":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setDOB(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setDOB(regSetting.getShow());
                    }
                    break;

                case "Address":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setAddress(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setAddress(regSetting.getShow());
                    }
                    break;

                case "EmailId":
                    if (regSetting.getShow()) {
                        if (regSetting.getMandatory()) {
                            requiredEmailId.setHint(getResources().getString(R.string.email));
                        } else {
                            requiredEmailId.setHint(getResources().getString(R.string.email_optional));
                        }
                        mandatoryForSelfUser.setEmailId(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setEmailId(regSetting.getShow());
                    }
                    break;

                case "Vehicle":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setVehicle(regSetting.getMandatory());
                        if (!regSetting.getMandatory()) {
                            vehicleNumber.setHint("Registration Number (optional)");
                        } else {
                            vehicleNumber.setHint(getResources().getString(R.string.registration_number));
                        }
                        vehicleDetailstxt.setVisibility(View.VISIBLE);
                    } else {
                        vehicleTxtinputLayout.setVisibility(View.GONE);
                        mandatoryForSelfUser.setVehicle(regSetting.getShow());
                        vehicleDetailstxt.setVisibility(View.GONE);
                        vehicleTypeLL.setVisibility(View.GONE);
                    }
                    break;


                case "Aadhar":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setAadhaar(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setAadhaar(regSetting.getShow());
                    }
                    break;

                case "CPOCode":
                    mandatoryForSelfUser.setCPOCode(regSetting.getShow() ? regSetting.getMandatory() : regSetting.getShow());
                    break;

                case "VIN":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setVIN(regSetting.getMandatory());
                        if (!regSetting.getMandatory()) {
                            requiredVINCode.setHint(getResources().getString(R.string.vin_optional));
                        } else {
                            requiredVINCode.setHint(getResources().getString(R.string.vin_number));
                        }
                    } else {
                        mandatoryForSelfUser.setVIN(regSetting.getShow());
                    }
                    break;

                case "LoginId":
                    if (regSetting.getShow()) {
                        loginIDTxtinputLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginIDTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
        // Marks self settings as loaded for onCheckedChanged.
        mandatoryForSelfUser.setSelfUserSetting(true);
        checkRequiredFields(registrationMandatorySelfSettings);
    }

    private void setSecondType() {
        // Tile two sets vehicleTypeId 4.
        vehicleTypeId = 4;
        firstTypeText.setTextColor(getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black, null));

        setViewThemeThreeW();
        getManufacturerList();
    }

    private void setThirdType() {
        // Tile three sets vehicleTypeId 1, the type onCreate starts with.
        vehicleTypeId = 1;
        firstTypeText.setTextColor(getResources().getColor(R.color.black, null));
        secondTypeText.setTextColor(getResources().getColor(R.color.black, null));
        thirdTypeText.setTextColor(getResources().getColor(R.color.black, null));
        fourthTypeText.setTextColor(getResources().getColor(R.color.black, null));

        setViewThemeLmv();
        getManufacturerList();
    }

    /**
     * Fills at most four slots in list order; entries past the fourth are ignored.
     */
    private void setSupportedConnectors(List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList) {
        for (int i = 0; i < connectorTypeDetailsModelList.size(); i++) {

            if (i == 0) {
                // The image URL is the stored site URL plus the entry's image path. Both caches
                // are skipped so each call refetches, and images are resized to 60 by 60 pixels
                // before display.
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl()
                                + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector1);

                connector1_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 1) {
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl() + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector2);

                connector2_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 2) {
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl() + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector3);

                connector3_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            } else if (i == 3) {
                Picasso.with(RegisterActivity.this)
                        .load(PrefrenencesManager.getInstance(RegisterActivity.this).getWebSiteUrl() + connectorTypeDetailsModelList.get(i).getImageUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.point_loader)
                        .resize(60, 60).into(connector4);

                connector4_txt.setText(connectorTypeDetailsModelList.get(i).getConnectorType());
            }
        }
    }

    /**
     * Builds the sentence as agree text, space, privacy phrase, the literal " and ", terms phrase,
     * then finds each phrase by indexOf so its span covers exactly that phrase. Example: with a
     * 14-character agree text, privacy starts at index 15 and terms at 15 plus the privacy length
     * plus 5.
     */
    private void setTermsAndCondition(TextView textView) {
        String terms = getResources().getString(R.string.term_condition);
        String privacy = getResources().getString(R.string.privacy_policy);
        String term_privacy = getResources().getString(R.string.agreetoterms) + " " + privacy + " and " + terms;
        int tc_start = term_privacy.indexOf(terms);
        int tc_start_end = terms.length() + tc_start;
        int pp_Start = term_privacy.indexOf(privacy);
        int pp_start_end = privacy.length() + pp_Start;

        SpannableStringBuilder ss = new SpannableStringBuilder(term_privacy);

        ClickableSpan termsConditionsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // counter 0 asks the expand handler for the terms page; the privacy span below
                // sets 1.
                counter = 0;
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Link colour comes from R.color.green whatever the theme.
                ds.setColor(getColor(R.color.green));
            }
        };
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                counter = 1;
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.green));
            }
        };

        ss.setSpan(termsConditionsClick, tc_start, tc_start_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacyPolicyClick, pp_Start, pp_start_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // LinkMovementMethod is what lets the spans receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Opens a date picker on today, blocks future dates, and writes the choice as dd-MM-yyyy with
     * day and month padded to two digits.
     */
    private void showCalender(EditText editText) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from 0, hence the + 1. Example: dayOfMonth 5 with
                        // monthOfYear 2 produces 05-03 followed by the year.
                        if (dayOfMonth < 10) {
                            if (monthOfYear + 1 < 10) {
                                editText.setText("0" + dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                            } else {
                                editText.setText("0" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }
                        } else {
                            if (monthOfYear + 1 < 10) {
                                editText.setText(dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                            } else {
                                editText.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                            }

                        }
                    }
                }, mYear, mMonth, mDay);
        // Caps selection at the current time, so a birth date cannot lie in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Accordion helpers: each opens one section and closes the other two. They leave header icons
     * alone; setDrawable updates those from onClick.
     */
    private void showRequiredInfo() {
        vehicleInfo.setVisibility(View.GONE);
        additionalInfo.setVisibility(View.GONE);
        requiredInfo.setVisibility(View.VISIBLE);
    }

    private void showAdditionalInfo() {
        vehicleInfo.setVisibility(View.GONE);
        additionalInfo.setVisibility(View.VISIBLE);
        requiredInfo.setVisibility(View.GONE);
    }

    private void showVehicleInfo() {
        vehicleInfo.setVisibility(View.VISIBLE);
        additionalInfo.setVisibility(View.GONE);
        requiredInfo.setVisibility(View.GONE);
    }

    /**
     * Length is checked first (at least 17, no upper limit), then the characters (letters, digits
     * and underscore only). Example: a 16-character value gets the length message even if its
     * characters are fine, while 17 characters containing a hyphen get the format message.
     */
    private boolean validateVIN() {
        Matcher matcher = Pattern.compile("^[a-zA-Z0-9_]+$", Pattern.CASE_INSENSITIVE)
                .matcher(requiredVINCode.getText().toString());
        if (requiredVINCode.length() < 17) {
            requiredVINCode.requestFocus();
            requiredVINCode.setError(getResources().getString(R.string.vin_17_digit));
            return false;
        } else if (!matcher.matches()) {
            requiredVINCode.setError(getResources().getString(R.string.vinValidate));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same checks as validateVehicle minus the empty test, for an optional number that has text.
     * The field is rewritten in upper case first, spaces are removed before the length and pattern
     * checks, and the double-space test runs on the raw text.
     */
    private boolean validateOptionalVehicle(EditText vehicleNo) {
        vehicleNo.setText(vehicleNo.getText().toString().toUpperCase());
        int minLength;
        int maxLength;
        Pattern pattern;
        // Constants.isValidationOnVehicle chooses between a loose rule (7 to 14 letters, digits or
        // underscores) and a strict pattern of 8 to 11 characters.
        if (!Constants.isValidationOnVehicle) {
            // Allows all kinds of vehicle numbers
            pattern = Pattern.compile("^[a-zA-Z0-9_]+$", Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 7;
            maxLength = 14;
        } else {
            // Regular expression pattern to capture the format of a vehicle number
            String vehiclePattern = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";
            // Compile the pattern for matching
            pattern = Pattern.compile(vehiclePattern, Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 8;
            maxLength = 11;
        }

        // Define a specific pattern for BH series registration numbers
        String bhRegSeriesPattern = "^[0-9]{2}BH[0-9]{4}[A-HJ-NP-Z]{1,2}$";
        // Compile the pattern for BH series registration numbers
        Pattern bhSeriesPattern = Pattern.compile(bhRegSeriesPattern, Pattern.CASE_INSENSITIVE);
        String vehicleNumer = vehicleNo.getText().toString().replaceAll(" ", "");
        // Strict pattern: two letters, a one- or two-digit group that is not 0 or 00, one to three
        // letters, then four digits that are not all zero. Example: AB 12 CD 1234 becomes
        // AB12CD1234, 10 characters, and matches; AB12CD0000 fails the last group.
        Matcher matcher = pattern.matcher(vehicleNumer);
        Matcher bh_matcher = bhSeriesPattern.matcher(vehicleNumer);
        // Length limits use the space-free text, so spaces never count toward them.
        if (vehicleNumer.length() < minLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.minimun_n_words, String.valueOf(minLength)));
            return false;
        } else if (vehicleNumer.length() > maxLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.max_n_words, String.valueOf(maxLength)));
            return false;
        } else if (vehicleNo.getText().toString().contains("  ")) {
            // Two spaces in a row are rejected only after the length tests have passed.
            vehicleNo.setError(getResources().getString(R.string.removeExtraSpaces));
            return false;
        } else if (!matcher.matches() && !bh_matcher.matches()) {
            vehicleNo.setError(getResources().getString(R.string.vehicleValidate));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Required-number check: the same rules as validateOptionalVehicle, plus a first test for an
     * empty field.
     */
    private boolean validateVehicle(EditText vehicleNo) {
        int minLength;
        int maxLength;
        Pattern pattern;
        String vehicleNumer;


        vehicleNo.setText(vehicleNo.getText().toString().toUpperCase());
        if (!Constants.isValidationOnVehicle) {
            // Allows all kinds of vehicle numbers
            pattern = Pattern.compile("^[a-zA-Z0-9_]+$", Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 7;
            maxLength = 14;
        } else {
            // Regular expression pattern to capture the format of a vehicle number
            String vehiclePattern = "^[A-Z]{2}([1-9]|[0-9][1-9]|[1-9][0-9])[A-Z]{1,3}([0-9][0-9][0-9][1-9]|[0-9][0-9][1-9][0-9]|[0-9][1-9][0-9][0-9]|[1-9][0-9][0-9][0-9])$";
            // Compile the pattern for matching
            pattern = Pattern.compile(vehiclePattern, Pattern.CASE_INSENSITIVE);
            // Define the minimum and maximum lengths for the vehicle number
            minLength = 8;
            maxLength = 11;
        }

        // Define a specific pattern for BH series registration numbers
        String bhRegSeriesPattern = "^[0-9]{2}BH[0-9]{4}[A-HJ-NP-Z]{1,2}$";
        // Compile the pattern for BH series registration numbers
        Pattern bhSeriesPattern = Pattern.compile(bhRegSeriesPattern, Pattern.CASE_INSENSITIVE);

        vehicleNumer = vehicleNo.getText().toString().replaceAll(" ", "");

        Matcher matcher = pattern.matcher(vehicleNumer);
        Matcher bh_matcher = bhSeriesPattern.matcher(vehicleNumer);
        // Tests the raw length, so a field of only spaces passes here and then fails the
        // minimum-length test, because its space-free text is empty.
        if (vehicleNo.length() == 0) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.enterVehicle));
            return false;
        } else if (vehicleNumer.length() < minLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.minimun_n_words, String.valueOf(minLength)));
            return false;
        } else if (vehicleNumer.length() > maxLength) {
            vehicleNo.requestFocus();
            vehicleNo.setError(getResources().getString(R.string.max_n_words, String.valueOf(maxLength)));
            return false;
        } else if (vehicleNo.getText().toString().contains("  ")) {
            vehicleNo.setError(getResources().getString(R.string.removeExtraSpaces));
            return false;
        } else if (!matcher.matches() && !bh_matcher.matches()) {
            vehicleNo.setError(getResources().getString(R.string.vehicleValidate));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Guest checks run in order: name, mobile number, vehicle header text, login id, terms box;
     * guests have no password check. Each failure focuses and marks the field, opens the required
     * section where it applies, and returns false at once.
     */
    private boolean validation_forguestuser() {
        String loginIdRegex = "^[0-9a-zA-Z@.]+$";
        String validtopp = "";
        String mobilenumber;
        int minloginId = 5;
        Pattern regex_digit;
        regex_digit = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        // With Constants.isIOCL the number comes from the digit boxes, otherwise from
        // txtmobileNumber.
        if (Constants.isIOCL) {
            mobilenumber = usermobileNumber;
            validtopp = usermobileNumber;
        } else {
            mobilenumber = txtmobileNumber.getText().toString();
            validtopp = txtmobileNumber.getText().toString();
        }

        Matcher matcher_isNumric = regex_digit.matcher(validtopp);
        String emailpattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        String email = emailId.getText().toString();
        Matcher email_matcher = Pattern.compile(emailpattern, Pattern.CASE_INSENSITIVE).matcher(email);

        String password = txtPassword.getText().toString();
        Pattern pass_regex = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        Matcher pass_matcher = pass_regex.matcher(password);
        String comfirmpassword = txtcomfirmpassword.getText().toString();
        Pattern username_regex = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
        String pin = txtname.getText().toString();
        Matcher username_matcher = username_regex.matcher(pin);
        // The login id is the mobile number
        Pattern loginId = Pattern.compile(loginIdRegex, Pattern.CASE_INSENSITIVE);
        Matcher loginId_matcher = loginId.matcher(mobilenumber);

        // Name
        if (txtname.length() < 2) {
            // A name must have at least two characters.
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEntername));
            showRequiredInfo();
            return false;
        } else if (!username_matcher.matches()) {
            // Names may contain letters and whitespace only.
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEnterValidName));
            showRequiredInfo();
            return false;
        }

        // Mobile
        if (Constants.isIOCL) {
            if (usermobileNumber.length() == 0) {
                mob_digit_one.requestFocus();
                // Errors for the digit boxes appear on the tenth box while focus goes to the
                // first.
                mob_digit_ten.setError(getResources().getString(R.string.entermobile));
                showRequiredInfo();
                return false;
            } else if (!matcher_isNumric.matches()
                    || usermobileNumber.equals("0000000000")
                    || mob_digit_one.getText().toString().length() == 0
                    || Integer.parseInt(mob_digit_one.getText().toString()) < 6) {
                // Rejected: non-digits, ten zeros, an empty first box, or a first digit below 6.
                // Example: 5123456789 fails on its first digit, while 9876543210 passes on to the
                // ten-digit test.
                mob_digit_one.requestFocus();
                mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            } else if (usermobileNumber.length() < 10) {
                mob_digit_one.requestFocus();
                mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            } else if (!(requiredEmailId.getText().toString().length() == 0)
                    && !email_matcher.matches()) {
                requiredEmailId.requestFocus();
                requiredEmailId.setError(getResources().getString(R.string.validEmail));
                showAdditionalInfo();
                return false;

            }
        } else {
            if (txtmobileNumber.length() == 0) {
                txtmobileNumber.requestFocus();
                txtmobileNumber.setError(getResources().getString(R.string.entermobile));
                showRequiredInfo();
                return false;
            } else if (!matcher_isNumric.matches()
                    || txtmobileNumber.getText().toString().equals("0000000000")) {
                txtmobileNumber.requestFocus();
                txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            } else if (txtmobileNumber.length() < 10) {
                txtmobileNumber.requestFocus();
                txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                showRequiredInfo();
                return false;
            }
        }

        // Vehicle
        if (vehicleNumber.getText().toString().contains("Vehicle Details")
                || vehicleNumber.getText().toString().contains("\u0935\u093e\u0939\u0928 \u0915\u0940 \u0938\u0942\u091a\u0928\u093e")) {
            // Refuses a vehicle field holding the English section title or the escaped phrase of
            // the second test.
            EVSPSingleton.getInstance().showToast(R.string.enterVehicle);
            return false;
        }

        // Login
        if (mobilenumber.length() <= 0) {
            // The login id is checked on the mobile number, and its error is shown on txtloginid.
            txtloginid.requestFocus();
            txtloginid.setError(getResources().getString(R.string.logingrequired));
            showRequiredInfo();
            return false;
        } else if (mobilenumber.length() < minloginId) {
            txtloginid.requestFocus();
            txtloginid.setError(getResources().getString(R.string.miniloginid));
            showRequiredInfo();
            return false;
        } else if (!loginId_matcher.matches()) {
            txtloginid.requestFocus();
            txtloginid.setError(getResources().getString(R.string.loginIdValidate));
            showRequiredInfo();
            return false;
        }

        // Checkbox
        if (!checkBox.isChecked()) {
            // The box clears this error itself when checked, through the listener set in onCreate.
            checkBox.requestFocus();
            checkBox.setError(getResources().getString(R.string.selecttermsconditon));
            return false;
        }

        return true;
    }
    /**
     * Corporate checks: name, mobile, login id, corporate code presence, then either the terms box
     * in authentication mode 1 or the password rules otherwise. Name and login failures set
     * validated to false and fall through to the single return, while mobile failures return at
     * once.
     */
    private boolean validations_CoorporateUser() {
        boolean validated = false;
        Pattern pattern_numeric = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        Pattern email_pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        String mobileNumber = "";
        if(Constants.isIOCL){
            mobileNumber = usermobileNumber;
        }else{
            mobileNumber = txtmobileNumber.getText().toString();
        }
        Matcher number_matcher = pattern_numeric.matcher(mobileNumber);
        String password = txtPassword.getText().toString();
        // Example: Passw0rd! passes with its uppercase P, digit 0 and !, at 9 characters;
        // password1! fails for lack of an uppercase letter.
        Pattern passwordPattern = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        // at least 8 characters with an uppercase letter, a special character and a digit
        Matcher password_matcher = passwordPattern.matcher(password);
        String repassword = txtcomfirmpassword.getText().toString();
        String  nameStr = txtname.getText().toString();
        Pattern patternname = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
        Matcher matcherrnamw = patternname.matcher(nameStr);
        Pattern validPattern = Pattern.compile("^[0-9a-zA-Z@.]+$",Pattern.CASE_INSENSITIVE); // allow letters, digits, '@' and '.'
        Matcher validmatcher = validPattern.matcher(mobileNumber);

        if (txtname.length() < 2) {
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEntername));
            showRequiredInfo();
        } else if (!matcherrnamw.matches()) {
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEnterValidName));
            showRequiredInfo();
        } else {
            if(Constants.isIOCL){
                if(usermobileNumber.length() == 0){
                    mob_digit_one.requestFocus();
                    mob_digit_ten.setError(getResources().getString(R.string.entermobile));
                    showRequiredInfo();
                    return false;
                }else if (!number_matcher.matches() || usermobileNumber.equals("0000000000") || mob_digit_one.getText().toString().length() == 0 || Integer.parseInt(mob_digit_one.getText().toString()) <6) {
                    mob_digit_one.requestFocus();
                    mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                } else if (usermobileNumber.length() < 10) {
                    mob_digit_one.requestFocus();
                    mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                }
            }else{
                if (txtmobileNumber.length() == 0) {
                    txtmobileNumber.requestFocus();
                    txtmobileNumber.setError(getResources().getString(R.string.entermobile));
                    showRequiredInfo();
                    return false;
                } else if (!number_matcher.matches() || txtmobileNumber.getText().toString().equals("0000000000")) {
                    txtmobileNumber.requestFocus();
                    txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                } else if (txtmobileNumber.length() < 10) {
                    txtmobileNumber.requestFocus();
                    txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                }
            }
            if (mobileNumber.length() <= 0) {
                txtloginid.requestFocus();
                txtloginid.setError(getResources().getString(R.string.logingrequired));
                showRequiredInfo();
                validated = false;
            } else if (mobileNumber.length() < 5) {
                txtloginid.requestFocus();
                txtloginid.setError(getResources().getString(R.string.miniloginid));
                showRequiredInfo();
                 validated = false;
            } else if (!validmatcher.matches()) {
                txtloginid.requestFocus();
                txtloginid.setError(getResources().getString(R.string.loginIdValidate));
                showRequiredInfo();
                 validated = false;
            }  else if (corporate_code.length() == 0) {
                // Only presence is checked here; checkCorporateCode later asks the server whether
                // the code exists.
                corporate_code.requestFocus();
                corporate_code.setError(getResources().getString(R.string.entercorporatecode));
                 validated = false;
            } else {
                // Mode 1 is also the mode in which onCreate and onCheckedChanged hide the password
                // fields, so no password is asked for.
                if(PrefrenencesManager.getInstance(this).getAuthenticationMode() == 1){
                    if(!checkBox.isChecked()){
                        checkBox.requestFocus();
                        checkBox.setError(getResources().getString(R.string.selecttermsconditon));
                         validated = false;
                    }else{
                         validated = true;
                    }
                }else {
                    if (txtPassword.length() == 0) {
                        txtPassword.requestFocus();
                        txtPassword.setError(getResources().getString(R.string.passwordrequired));
                        showRequiredInfo();
                        validated = false;
                    } else if (txtPassword.length() < 7) {
                        // A 7-character password passes this test and then fails the pattern,
                        // which needs at least 8.
                        txtPassword.requestFocus();
                        txtPassword.setError(getResources().getString(R.string.minipassword));
                        showRequiredInfo();
                        validated = false;
                    } else if (!password_matcher.matches()) {
                        txtPassword.requestFocus();
                        txtPassword.setError(getResources().getString(R.string.passwordcondition));
                        showRequiredInfo();
                        validated = false;
                    } else if (!repassword.equals(password)) {
                        // The confirmation must equal the password exactly, case included.
                        txtcomfirmpassword.requestFocus();
                        txtcomfirmpassword.setError(getResources().getString(R.string.confirmPassworddonotmatch));
                        showRequiredInfo();
                        validated = false;
                    }else{
                        validated = true;
                    }
                }
            }
        }
        return validated;
    }
    /**
     * Self checks: name, mobile, login id, then in mode 1 an optional email format check and the
     * terms box, otherwise the password rules and the terms box. With Constants.isIOCL, mobile
     * errors are written to mobile_number_error_txt rather than set on a field.
     */
    private boolean validations_selfUser(){
        boolean validated_self = false;
        Pattern pattern_numeric = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        String emailID = requiredEmailId.getText().toString();
        Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher emailMatcher = emailPattern.matcher(emailID);
        Editable mobileNumber ;
        if(Constants.isIOCL){
            mobileNumber = txt_pin_entry1.getText();
        }else{
            mobileNumber = txtmobileNumber.getText();
        }
        // With isIOCL the tested number is usermobileNumber from the digit boxes; otherwise it is
        // the text of txtmobileNumber.
        String tempMobileNumber = Constants.isIOCL ? usermobileNumber : mobileNumber.toString();
        Matcher number_matcher = pattern_numeric.matcher(tempMobileNumber);
        String password = txtPassword.getText().toString();
        Pattern passwordPattern = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        // at least 8 characters with an uppercase letter, a special character and a digit
        Matcher password_matcher = passwordPattern.matcher(password);
        String repassword = txtcomfirmpassword.getText().toString();
        String  nameStr = txtname.getText().toString();
        Pattern patternname = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
        Matcher matcherrnamw = patternname.matcher(nameStr);
        String loginid = tempMobileNumber;
        Pattern validPattern = Pattern.compile("^[0-9a-zA-Z@.]+$",Pattern.CASE_INSENSITIVE); // allow letters, digits, '@' and '.'
        Matcher validmatcher = validPattern.matcher(tempMobileNumber);
        if (txtname.length() < 2) {
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEntername));
            showRequiredInfo();
        } else if (!matcherrnamw.matches()) {
            txtname.requestFocus();
            txtname.setError(getResources().getString(R.string.PleaseEnterValidName));
            showRequiredInfo();
        } else {
            if(Constants.isIOCL){
                if(tempMobileNumber.length() == 0){
                    mob_digit_one.requestFocus();
                    mobile_number_error_txt.setVisibility(View.VISIBLE);
                    mobile_number_error_txt.setText(getResources().getString(R.string.entermobile));
                    showRequiredInfo();
                    return false;
                }else if (!number_matcher.matches() || tempMobileNumber.equals("0000000000") ||mob_digit_one.getText().toString().length() == 0 || Integer.parseInt(mob_digit_one.getText().toString()) < 6 ) {
                    mob_digit_one.requestFocus();
                    mobile_number_error_txt.setVisibility(View.VISIBLE);
                    mobile_number_error_txt.setText(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                } else if (tempMobileNumber.length() < 10) {
                    mob_digit_one.requestFocus();
                    mobile_number_error_txt.setVisibility(View.VISIBLE);
                    mobile_number_error_txt.setText(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                }
             }else{
                if (txtmobileNumber.length() == 0) {
                    txtmobileNumber.requestFocus();
                    txtmobileNumber.setError(getResources().getString(R.string.entermobile));
                    showRequiredInfo();
                    return false;
                } else if (!number_matcher.matches() || txtmobileNumber.getText().toString().equals("0000000000")) {
                    txtmobileNumber.requestFocus();
                    txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                } else if (txtmobileNumber.length() < 10) {
                    txtmobileNumber.requestFocus();
                    txtmobileNumber.setError(getResources().getString(R.string.validMobile));
                    showRequiredInfo();
                    return false;
                }
             }

             if (loginid.length() <= 0) {
                     txtloginid.requestFocus();
                     txtloginid.setError(getResources().getString(R.string.logingrequired));
                     showRequiredInfo();
                     validated_self = false;
                } else if (loginid.length() < 5) {
                      txtloginid.requestFocus();
                      txtloginid.setError(getResources().getString(R.string.miniloginid));
                      showRequiredInfo();
                      validated_self = false;
             }  else if (!validmatcher.matches()) {
                          txtloginid.requestFocus();
                          txtloginid.setError(getResources().getString(R.string.loginIdValidate));
                          showRequiredInfo();
                          validated_self = false;
              }else {
                if(PrefrenencesManager.getInstance(this).getAuthenticationMode() == 1){
                    // In mode 1 the email is optional: only a typed email must match the pattern.
                    if(requiredEmailId.getText().toString().length()!=0){
                         if (!emailMatcher.matches()) {
                             requiredEmailId.requestFocus();
                             requiredEmailId.setError(getResources().getString(R.string.validEmail));
                             showRequiredInfo();
                             validated_self = false;
                        } else if(!checkBox.isChecked()){
                                   checkBox.requestFocus();
                                   checkBox.setError(getResources().getString(R.string.selecttermsconditon));
                                   validated_self = false;
                         }else{
                            validated_self = true;
                         }
                    }else{
                        if(!checkBox.isChecked()){
                            checkBox.requestFocus();
                            checkBox.setError(getResources().getString(R.string.selecttermsconditon));
                            validated_self = false;
                        }else{
                            validated_self = true;
                        }
                    }
                }else {
                    if (txtPassword.length() == 0) {
                        txtPassword.requestFocus();
                        txtPassword.setError(getResources().getString(R.string.passwordrequired));
                        showRequiredInfo();
                        validated_self = false;
                    } else if (txtPassword.length() < 7) {
                        txtPassword.requestFocus();
                        txtPassword.setError(getResources().getString(R.string.minipassword));
                        showRequiredInfo();
                        validated_self = false;
                    } else if (!password_matcher.matches()) {
                        txtPassword.requestFocus();
                        txtPassword.setError(getResources().getString(R.string.passwordcondition));
                        showRequiredInfo();
                        validated_self = false;
                    } else if (!repassword.equals(password)) {
                        txtcomfirmpassword.requestFocus();
                        txtcomfirmpassword.setError(getResources().getString(R.string.confirmPassworddonotmatch));
                        showRequiredInfo();
                        validated_self = false;
                    }else{
                        if(!checkBox.isChecked()){
                            checkBox.requestFocus();
                            checkBox.setError(getResources().getString(R.string.selecttermsconditon));
                            validated_self = false;
                        }else{
                            validated_self = true;
                        }
                    }
               }
         }
         // Success also hides any earlier mobile error line.
         if (validated_self) {
             mobile_number_error_txt.setVisibility(View.GONE);
         }
        }
        return validated_self;
    }
    /**
     * Asks whether to set up a PIN before registering, in a dialog that cannot be cancelled. Not
     * now reruns checkRunTimeValidation for the checked type and calls checkRegisterUser(true),
     * which skips this dialog and registers directly. Yes fills registerUserModelType and opens
     * PinOtpRequiredActivity with it, without calling userRegistration here.
     */
    public void PinSetupPermissionDialog(String errorMessage){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
        Button cancelButton = dialogView.findViewById(R.id.cancel);
        Button okayButton = dialogView.findViewById(R.id.okay);
        okayButton.setText(getResources().getString(R.string.yes));
        cancelButton.setText(getResources().getString(R.string.not_now));
        alertMessage.setText(errorMessage);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // Type code: guest 3, corporate 2, anything else 1, as in registerUser.
                if (checkRunTimeValidation(radioButtonGuest.isChecked() ? 3 : radioButtonCorporate.isChecked() ? 2 : 1)) {
                    checkRegisterUser(true);
                }
            }
        });
        okayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String radioButtoncheck = "self";
                // These exact strings are what the radioButtoncheck extra carries.
                if(radioButtonGuest.isChecked()){
                    radioButtoncheck = "gust";
                }else if(radioButtonCorporate.isChecked()){
                    radioButtoncheck = "coporate";
                }else{
                    radioButtoncheck = "self";
                }
                // Runs before the intent is built, because registerUserModelType is put into it as
                // an extra.
                setRegistrationEmployee();
                Intent pinOtpIntent = new Intent(RegisterActivity.this, PinOtpRequiredActivity.class);
                pinOtpIntent.putExtra("screenName", "register");
                pinOtpIntent.putExtra("radioButtoncheck", radioButtoncheck);
                pinOtpIntent.putExtra("userName", txtname.getText().toString());
                // The number and email extras follow the Constants.isIOCL split used elsewhere:
                // digit boxes and emailId when it is set, txtmobileNumber and requiredEmailId
                // otherwise.
                pinOtpIntent.putExtra("mobileNo", Constants.isIOCL ? usermobileNumber : txtmobileNumber.getText().toString());
                pinOtpIntent.putExtra("emailId", Constants.isIOCL ? emailId.getText().toString() : requiredEmailId.getText().toString());
                pinOtpIntent.putExtra("registerUserModelType", registerUserModelType);
                startActivity(pinOtpIntent);
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Shows the SSL message with two buttons. Both cancel the pending load, and cancel also closes
     * the activity.
     */
    public void SSLErrorHandlerPopup(SslErrorHandler handler, String message){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
        Button cancelButton = dialogView.findViewById(R.id.cancel);
        Button okayButton = dialogView.findViewById(R.id.okay);
        alertMessage.setText(message);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
                finish();
            }
        });
        okayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handler.cancel();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Wraps the base context with the saved locale, so strings from getResources follow the chosen
     * language.
     */
    @Override
    public void attachBaseContext(Context context) {
        try {
            super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the server to resolve the typed corporate code. A nonzero id is stored in corporateid
     * and the flow moves on to checkRegisterUser(false); a zero shows the invalid-code toast.
     */
    public void checkCorporateCode() {

        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setActionID(3);
        commonFilterModel.setFilterKey(corporate_code.getText().toString());
        commonFilterModel.setStatusID(1);
        // The stored organization id must parse as a long; a non-numeric value throws here before
        // any request, and registerUser's catch only logs it.
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            // runs the web API call in the background
            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                // execute() blocks until the server answers, so it runs here; onSuccess gets the
                // raw Response so it can read the status code.
                return EVSPSingleton.getRestApi().checkCorporateCode(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                //This method perform any UI action to be done after calling the web API
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            JsonPrimitive apiModel = response.body();
                            // If the body is missing, getAsInt throws, and the catch below logs it
                            // without a toast.
                            if(apiModel.getAsInt() == 0){
                                EVSPSingleton.getInstance().showToast(R.string.invalidcorporatecode);
                            }else{
                                corporateid = apiModel.getAsInt();
                                checkRegisterUser(false);
                            }
                        } else {
                            // Unauthorized and every other status show the same code-and-message
                            // toast.
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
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
     * Asks whether the mobile number is already registered for the checked role. A false answer
     * continues: in authentication mode 1 the PIN dialog is shown unless isPinPromted is set, and
     * otherwise userRegistration runs at once. A true answer shows the user-exists toast.
     */
    public void checkRegisterUser(Boolean isPinPromted) {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setActionID(6);
        commonFilterModel.setFilterKey(Constants.isIOCL? usermobileNumber:txtmobileNumber.getText().toString());
        commonFilterModel.setStatusID(1);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        // Role ids are guest 6, self 3 and corporate 5; the same values go into MasterRoleID of
        // the created user.
        if (radioButtonGuest.isChecked()) {
            commonFilterModel.setMasterRoleID(6);
        }
        if (radioButtonSelf.isChecked()) {
            commonFilterModel.setMasterRoleID(3);
        }
        if (radioButtonCorporate.isChecked()) {
            commonFilterModel.setMasterRoleID(5);
        }
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            // runs the web API call in the background
            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().checkRegisterUser(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                //This method perform any UI action to be done after calling the web API
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            JsonPrimitive apiModel = response.body();
                            // false means no user with this number exists yet.
                            if (!apiModel.getAsBoolean()) {
                                if(PrefrenencesManager.getInstance(RegisterActivity.this).getAuthenticationMode() == 1){
                                    if (!isPinPromted) {
                                        PinSetupPermissionDialog(getResources().getString(R.string.you_wants_set_pin));
                                    } else {
                                        userRegistration();
                                    }
                                }else{
                                    userRegistration();
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.user_exist);
                            }
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {
                    // Any exception, such as one from a missing body, ends in the oops toast.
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
     * Empties the inputs and their errors when the user type changes, resets corporateid, unchecks
     * the terms box and clears the digit boxes.
     */
    public void  clearField(){
        txtname.setText("");
        txtname.setError(null);

        emailId.setText("");
        emailId.setError(null);

        txtmobileNumber.setText("");
        txtmobileNumber.setError(null);


        txtaddress.setText("");
        txtaddress.setError(null);


        vehicleNumber.setText("");
        vehicleNumber.setError(null);


        txtDOB.setText("");
        txtDOB.setError(null);

        txtloginid.setText("");
        txtloginid.setError(null);

        txtPassword.setText("");
        txtPassword.setError(null);

        corporate_code.setText("");
        corporate_code.setError(null);

        requiredEmpcode.setText("");
        requiredEmpcode.setError(null);

        driverIdentificationNumber.setText("");
        driverIdentificationNumber.setError(null);

        corporateid = 0;

        cpoCode.setText("");
        cpoCode.setError(null);

        requiredDOB.setText("");
        requiredDOB.setError(null);

        requiredCPOCode.setText("");
        requiredCPOCode.setError(null);

        requiredEmailId.setText("");
        requiredEmailId.setError(null);

        requiredAddress.setText("");
        requiredAddress.setError(null);

        requiredVINCode.setText("");
        requiredVINCode.setError(null);

        additionalDriverId.setText("");
        additionalDriverId.setError(null);

        corporateName.setText("");
        corporateName.setError(null);

        txtcomfirmpassword.setText("");
        txtcomfirmpassword.setError(null);


        if(checkBox.isChecked()){
            // toggle runs only when the box is checked, so the box always ends unchecked.
            checkBox.toggle();
        }

        txt_pin_entry1.setText("");

        // usermobileNumber is cleared before the boxes. Their watchers rebuild it only when a box
        // receives one character, so emptying them leaves it empty.
        usermobileNumber = "";
        mob_digit_one.setText("");
        mob_digit_two.setText("");
        mob_digit_three.setText("");
        mob_digit_four.setText("");
        mob_digit_five.setText("");
        mob_digit_six.setText("");
        mob_digit_seven.setText("");
        mob_digit_eight.setText("");
        mob_digit_nine.setText("");
        mob_digit_ten.setText("");

    }

    /**
     * Any touch while a view has focus hides the keyboard before normal dispatch continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(ev);

    }


    //------------------------------------- load connector type list -----------------------

    public void getConnectorTypeList(){
               // Once the network check passes, loads every connector type (ActionID 14 with an
               // empty filter) into the connector spinner.
               EVSPSingleton.getRestApi().checkInternet(RegisterActivity.this, new Runnable() {
                   @Override
                   public void run() {
                       JsonObject params = new JsonObject();
                       params.addProperty("ActionID", 14);
                       params.addProperty("StatusID", 1);
                       params.addProperty("FilterKey", "");
                       params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId());
                       BackgroundWorker.createWithTitleRes(RegisterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<List<ConnectorTypeDetailsModel>>>() {
                           @Override
                           public void onError(Exception exeption) {
                               exeption.printStackTrace();
                               EVSPSingleton.getInstance().showToast("Something went wrong. Please try again! for connector type");
                           }

                           @Override
                           public Response<List<ConnectorTypeDetailsModel>> doInBackground() throws Exception {
                               return EVSPSingleton.getRestApi().getConnectorTypeList(params).execute();
                           }

                           @Override
                           public void onSuccess(Response<List<ConnectorTypeDetailsModel>> result) {
                               try {
                                   if (result.code() == Constants.RESULT_OK) {
                                       // The field now points to the response list, while the
                                       // adapter still stores the list from onCreate, which holds
                                       // the placeholder; addAll appends the server entries to
                                       // that stored list.
                                       connectorTypeDetailsModelList = result.body();
                                       if (connectorTypeDetailsModelList != null) {
                                           arrayAdapter.addAll(connectorTypeDetailsModelList);
                                           arrayAdapter.notifyDataSetChanged();

                                           ConnectorTypeDetailsModel spinnermode = new ConnectorTypeDetailsModel();
                                           spinnermode.setConnectorType(getResources().getString(R.string.selectconnecter));
                                           spinnermode.setConnectorTypeID(0);
                                           // The placeholder is then put at index 0 of the
                                           // response list too. Both lists now read placeholder
                                           // followed by server entries, so spinner positions
                                           // match get(position) in the connector listener.
                                           connectorTypeDetailsModelList.add(0,spinnermode);
                                       } else {
                                           EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                                       }

                                   } else {
                                       if (result.code() == Constants.Unauthorized) {
                                           EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                       } else {
                                           EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                       }
                                   }
                               } catch (Exception e) {
                               }
                           }
                       });
                   }
               });

    }

    //-----------------------------get corporate detail-----------------------------------------------------------------------//

    public void getCorporateInfo(String corporateCode){
        // Called on every non-empty edit of the corporate code. It shows the name when the server
        // returns a nonzero corporate id and hides it otherwise.
        JsonObject params = new JsonObject();
        params.addProperty(Constants.corporateCode,corporateCode);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId());
        BackgroundWorker.createWithMessage(RegisterActivity.this, "", new BackgroundWorker.TaskHandler<Response<CorporateDetailModel>>() {

            @Override
            public void onError(Exception exeption) {
                exeption.printStackTrace();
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
                            // A missing body makes getCorporateID throw; the catch logs it and the
                            // name keeps its last state.
                            if (corporateDetailModel.getCorporateID()!= 0) {
                            corporateName.setText(corporateDetailModel.getName());
                            corporateName.setVisibility(View.VISIBLE);
                            }
                            else{
                                corporateName.setText("");
                                corporateName.setVisibility(View.GONE);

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

    //-----------------------------------------------------------Load manufacturers for the selected vehicle type--------------------------------------//

    public void getManufacturerList() {
        // Once the network check passes, fetches manufacturers for vehicleTypeId and rebuilds the
        // manufacturer spinner.
        EVSPSingleton.getRestApi().checkInternet(RegisterActivity.this, new Runnable() {
            @Override
            public void run() {
                JsonObject params = new JsonObject();
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId());
                params.addProperty("ActionID", 2);
                // Read when the runnable runs, so the tile set just before this call decides the
                // type.
                params.addProperty("VehicleTypeId", vehicleTypeId);
                params.addProperty("ManufacturerTypeId", 1);
                BackgroundWorker.createWithTitleRes(RegisterActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<List<ManufacturerDetailsModel>>() {
                    @Override
                    public void onError(Exception exeception) {
                        exeception.printStackTrace();
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                    @Override
                    public List<ManufacturerDetailsModel> doInBackground() throws Exception {
                        // Retrofit gives a null body for a non-2xx response, so any failed status
                        // ends in the null branch of onSuccess.
                        return EVSPSingleton.getRestApi().GetManufacturerByVehicleType(params).execute().body();
                    }

                    @Override
                    public void onSuccess(List<ManufacturerDetailsModel> result) {
                        try {
                            // The display list is rebuilt from scratch with the placeholder first,
                            // so index i of the server list appears at spinner position i + 1.
                            manuList.clear();
                            manuList.add(getResources().getString(R.string.select_manufacturer));
                            manufacturerDetailsModelList = result;
                            if (manufacturerDetailsModelList != null) {
                                for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                                    // This first match runs while the spinner still holds the
                                    // previous adapter.
                                    if (manufacturerDetailsModelList.get(i).getManufacturerId() == manuId) {
                                        manufacturerSpinner.setSelection(i + 1);
                                    }
                                    manuList.add(manufacturerDetailsModelList.get(i).getManufacturerName());
                                }
                                // A new adapter replaces the old one and resets the spinner
                                // selection; the loop below then reselects by finalManuId.
                                manufacturerAdapter = new ArrayAdapter(RegisterActivity.this,R.layout.box_spinner,manuList);
                                manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                manufacturerSpinner.setAdapter(manufacturerAdapter);

                                for (int i = 0; i < manufacturerDetailsModelList.size(); i++) {
                                    // Matches compare against finalManuId; while it is 0, as after
                                    // any user-type switch, the placeholder stays selected unless
                                    // a manufacturer has id 0.
                                    if (manufacturerDetailsModelList.get(i).getManufacturerId() == finalManuId) {
                                        manufacturerSpinner.setSelection(i + 1);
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
    //------------------------------load manufacturer model list-----------------------------

    public void getModelList(int modelId, Spinner modelSpinner) {
        // The manufacturer spinner passes a manufacturer id in the parameter named modelId;
        // ManufacturerModelLoader runs once checkInternet passes.
        EVSPSingleton.getRestApi().checkInternet(RegisterActivity.this, new ManufacturerModelLoader(RegisterActivity.this, modelId, modelSpinner));
    }
    /**
     * Each header click toggles its own section; opening one closes the other two, and its tag
     * becomes open or close before setDrawable updates the icons. Other views start a
     * registration, open the date picker, or choose a vehicle type through either the tile image
     * or the tile layout.
     */
    @Override
    public void onClick(View v) {
        if (v == requiredInfoTxt) {
            if (requiredInfo.getVisibility() ==View.VISIBLE){
                requiredInfo.setVisibility(View.GONE);
                requiredInfoTxt.setTag("close");
            }else {
                requiredInfoTxt.setTag("open");
                vehicleInfo.setVisibility(View.GONE);
                requiredInfo.setVisibility(View.VISIBLE);
                additionalInfo.setVisibility(View.GONE);
                }
                setDrawable();
        }
        if (v == vehicleDetailstxt){
            if (vehicleInfo.getVisibility() ==View.VISIBLE){
                vehicleInfo.setVisibility(View.GONE);
                vehicleDetailstxt.setTag("close");
            }else {
                vehicleDetailstxt.setTag("open");
                vehicleInfo.setVisibility(View.VISIBLE);
                requiredInfo.setVisibility(View.GONE);
                additionalInfo.setVisibility(View.GONE);
            }
            setDrawable();
        }
        if (v == additionalInfotxt){
            if (additionalInfo.getVisibility() ==View.VISIBLE){
                additionalInfotxt.setTag("close");
                additionalInfo.setVisibility(View.GONE);
            }else {
                additionalInfotxt.setTag("open");
                additionalInfo.setVisibility(View.VISIBLE);
                vehicleInfo.setVisibility(View.GONE);
                requiredInfo.setVisibility(View.GONE);
            }
            setDrawable();
        }

        if (v == btnsubmit){
            registerUser();
        }
        if (v == txtDOB){
            showCalender(txtDOB);
        }
        if (v == requiredDOB){
            showCalender(requiredDOB);
        }
        if (v == firstTypeImage || v == two_w_ll) {
            setFirstType();
        }
        if (v == secondTypeImage || v == three_w_ll) {
            setSecondType();
        }
        if (v == thirdTypeImage || v == four_w_ll) {
            setThirdType();
        }
        if (v == fourthTypeImage || v == hmv_w_ll) {
            setFourthType();
        }
    }

    /**
     * Turns each phrase in links into a clickable span at the first place it appears in the view's
     * text. A phrase that is absent gives indexOf -1, and setSpan then throws.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            int startIndexOfLink = textView.getText().toString().indexOf(link);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight avoids a coloured box while a link is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Back first collapses an expanded legal sheet and closes the screen only when the sheet is
     * not expanded.
     */
    @Override
    public void onBackPressed() {

        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }


    }

    /**
     * This one listener serves every radio group. A product change skips the user type blocks,
     * while a user type change also reruns the charging or swapping block at the end and reloads
     * the manufacturers.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Corporate branch: remeasures the digit boxes, resets manufacturer and connectors, and
        // applies corporate settings (requested the first time, reused after). It then clears the
        // form and shows the corporate code and password inputs as the authentication mode allows.
        if (radioGroup != radioGroupProduct && radioButtonCorporate.isChecked()) {
            setCustomPinEditTxt();
            // Position 0 is the placeholder, and through the spinner listener it clears the model
            // list and manuId.
            manufacturerSpinner.setSelection(0);
            supportedConnectorLL.setVisibility(View.GONE);
            if (!mandatoryForSelfUser.isCoorporateUserSetting()) {
                getMandatorySetting(2);
            } else {
                // Settings already stored are reapplied to the layout without a request.
                checkRequiredFields(registrationMandatoryCoorporateSettings);
            }
            // clearField runs after the settings are applied, so text left from the previous user
            // type is not carried over.
            clearField();
            corporate.setVisibility(View.VISIBLE);
            txtcomfirmpassword.setVisibility(View.VISIBLE);
            txtPassword.setVisibility(View.VISIBLE);
            passwordHint.setVisibility(View.VISIBLE);
            // Corporate users never see either CPO code wrapper, whatever the settings say.
            cpo_codeTxtinputLayout.setVisibility(View.GONE);
            requiredCPOTxtInput.setVisibility(View.GONE);
            // Mode 1 hides both password wrappers and the hint, overriding the visibility set just
            // above.
            if (PrefrenencesManager.getInstance(RegisterActivity.this).getAuthenticationMode() == 1){
                pass_txtinput.setVisibility(View.GONE);
                passwordHint.setVisibility(View.GONE);
                confirm_pass_txtinput.setVisibility(View.GONE);
            }else {
                pass_txtinput.setVisibility(View.VISIBLE);
                passwordHint.setVisibility(View.VISIBLE);
                confirm_pass_txtinput.setVisibility(View.VISIBLE);
            }
            // Clearing the final ids means getManufacturerList no longer reselects a previous
            // manufacturer.
            finalConnectorId = 0;
            finalManuId = 0;
            finalModelId = 0;
            txtname.requestFocus();
        }
        // Guest branch: like the corporate one, but the corporate, employee code, licence and
        // password inputs are all hidden.
        if (radioGroup != radioGroupProduct && radioButtonGuest.isChecked()) {
            setCustomPinEditTxt();
            manufacturerSpinner.setSelection(0);
            supportedConnectorLL.setVisibility(View.GONE);
            if (!mandatoryForSelfUser.isGuestUserSetting()) {
                getMandatorySetting(3);
            } else {
                checkRequiredFields(registrationMandatoryGuestSettings);
            }
            clearField();
            corporate.setVisibility(View.GONE);
            requiredEmpcodeTxtInput.setVisibility(View.GONE);
            additonalEmpcodeTxtInput.setVisibility(View.GONE);
            driveridentity.setVisibility(View.GONE);
            additionalDriverIdTextInput.setVisibility(View.GONE);
            txtcomfirmpassword.setVisibility(View.GONE);
            txtPassword.setVisibility(View.GONE);
            passwordHint.setVisibility(View.GONE);
            confirm_pass_txtinput.setVisibility(View.GONE);
            pass_txtinput.setVisibility(View.GONE);
            finalConnectorId = 0;
            finalManuId = 0;
            finalModelId = 0;
            txtname.requestFocus();
        }
        // Self branch: skips setCustomPinEditTxt and otherwise mirrors the corporate reset, with
        // the corporate inputs hidden.
        if (radioGroup != radioGroupProduct && radioButtonSelf.isChecked()) {
            manufacturerSpinner.setSelection(0);
            supportedConnectorLL.setVisibility(View.GONE);
            if (!mandatoryForSelfUser.isSelfUserSetting()) {
                getMandatorySetting(1);
            } else {
                checkRequiredFields(registrationMandatorySelfSettings);
            }
            clearField();
            corporate.setVisibility(View.GONE);
            requiredEmpcodeTxtInput.setVisibility(View.GONE);
            additonalEmpcodeTxtInput.setVisibility(View.GONE);
            driveridentity.setVisibility(View.GONE);
            txtPassword.setVisibility(View.VISIBLE);
            txtcomfirmpassword.setVisibility(View.VISIBLE);
            passwordHint.setVisibility(View.VISIBLE);
            additionalDriverIdTextInput.setVisibility(View.GONE);
            if (PrefrenencesManager.getInstance(RegisterActivity.this).getAuthenticationMode() == 1){
                pass_txtinput.setVisibility(View.GONE);
                passwordHint.setVisibility(View.GONE);
                confirm_pass_txtinput.setVisibility(View.GONE);
            }else {
                pass_txtinput.setVisibility(View.VISIBLE);
                passwordHint.setVisibility(View.VISIBLE);
                confirm_pass_txtinput.setVisibility(View.VISIBLE);
            }
            finalConnectorId = 0;
            finalManuId = 0;
            finalModelId = 0;
            txtname.requestFocus();
        }
        // Runs on every call, including user-type changes. For example, switching to guest with
        // charging checked reloads manufacturers and keeps ProductId at 1.
        if (isCharging.isChecked()){
           getManufacturerList();
            ProductId = 1;
        }
        if (isSwapping.isChecked()){
            getManufacturerList();
            ProductId = 2;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with it.
        super.onCreate(savedInstanceState);
        // Each branch applies two styles, the second over the first, so the second one's
        // attributes win wherever both define one. Unknown theme names fall back to the green
        // pair.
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

        // All findViewById calls below need this layout inflated first.
        setContentView(R.layout.registration_form);
        // Shows the up arrow, which onSupportNavigateUp handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register);
        // Keeps the soft keyboard hidden when the screen opens.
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

        // Needs txtname bound above, because it ends by focusing it; it also sizes the ten digit
        // boxes.
        setCustomPinEditTxt();

        // Build flags hide the vehicle tiles not offered in this build.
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
        // java.util.Base64 exists from API 26, so on older devices data stays null.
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


        // The connector list gets its placeholder of id 0 before the adapter is built, giving the
        // spinner a first entry that means no connector.
        ConnectorTypeDetailsModel connectorTypeDetailsModelType = new ConnectorTypeDetailsModel();
        connectorTypeDetailsModelType.setConnectorType(getResources().getString(R.string.selectconnecter));
        connectorTypeDetailsModelType.setConnectorTypeID(0);
        connectorTypeDetailsModelList.add(0, connectorTypeDetailsModelType);

        arrayAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, connectorTypeDetailsModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        profileconnectertype.setAdapter(arrayAdapter);
        // Selects the third tile (vehicleTypeId 1) and starts the first manufacturer request; the
        // tile views it themes are bound above.
        setThirdType();
        // Requests self settings because self is the initial type. The radio listeners are
        // attached just after, so the initial checked state does not trigger onCheckedChanged.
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
        // The manufacturer spinner holds only the placeholder until getManufacturerList answers.
        manuList.clear();
        manuList.add(getResources().getString(R.string.select_manufacturer));
        manufacturerAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, manuList);
        manufacturerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        manufacturerSpinner.setAdapter(manufacturerAdapter);

        // clearData puts the placeholder into modelList before the model adapter wraps it.
        clearData();
        modelAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, modelList);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(modelAdapter);

        reportsWebView = (WebView) findViewById(R.id.registerterms);
        progressBar = (ProgressBar) findViewById(R.id.regprogressBar);

        // Constants.isIOCL swaps the single mobile field for the ten digit boxes.
        if (Constants.isIOCL) {
            mobile_num_box_ll.setVisibility(View.VISIBLE);
            txtmobileNumber.setVisibility(View.GONE);
        } else {
            mobile_num_box_ll.setVisibility(View.GONE);
            txtmobileNumber.setVisibility(View.VISIBLE);
        }

        // set callback for changes
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The callback ties the WebView's content to the sheet state.
        mBottomSheetBehavior1.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Collapsing restores the tap prompt and sets counter back to 0, so the next plain
                // tap opens the terms.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    reportsWebView.clearView();
                    tapactionlayout.setVisibility(View.VISIBLE);
                    bottomText.setText(R.string.tap_to_see_terms_and_condition);
                    counter = 0;
                    reportsWebView.clearCache(true);
                    reportsWebView.clearHistory();
                    // about:blank replaces the page, so its content is not kept while the sheet is
                    // collapsed.
                    reportsWebView.loadUrl("about:blank");
                }

                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomText.setText(R.string.tap_to_minimize);
                    // counter is copied before initWebView, so the choice made by the tapped link
                    // decides which page loads.
                    int counter1 = counter;
                    initWebView();
                    if (counter1 == 0) {
                        // Page URL: site URL, static pages path, domain name, mobile view path,
                        // locale, then the terms document path; the other branch ends in the
                        // privacy path instead.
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
                // Checking the box clears the error left by a failed validation.
                if (check) {
                    checkBox.setError(null);
                    checkBox.clearFocus();
                }
            }
        });

        tapactionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bar first clears every field error, then toggles the sheet.
                revoveErrorMsg();
                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Link for the hi locale: sets counter 1, the privacy page.
                counter = 1;
                mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        };

        // In the hi locale one fixed phrase of the checkbox text is linked through makeLinks;
        // other locales build the sentence with both links in setTermsAndCondition.
        if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
            makeLinks(checkBox,
                    new String[]{"गोपनीयता नीति"}, new ClickableSpan[]{clickableSpan});
        } else {
            checkBox.setMovementMethod(LinkMovementMethod.getInstance());
            setTermsAndCondition(checkBox);
        }

        // Choosing a manufacturer loads its models and records manuId; choosing the placeholder
        // resets manuId and the model list.
        manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so a real manufacturer sits at index position - 1
                // of manufacturerDetailsModelList.
                if (position > 0) {
                    try {
                        getModelList(manufacturerDetailsModelList.get(position - 1).
                                getManufacturerId(), modelSpinner);
                        manuId = manufacturerDetailsModelList.get(position - 1).
                                getManufacturerId();
                        // Clearing runs after the model request starts and resets modelId and the
                        // model names to the placeholder.
                        clearData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    clearData();
                    manuId = 0;
                    // Placeholder choice: manuId 0 and a fresh model adapter holding only the
                    // placeholder.
                    modelAdapter = new ArrayAdapter(RegisterActivity.this, R.layout.box_spinner, modelList);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    modelSpinner.setAdapter(modelAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a model records modelId and loads its supported connectors; the placeholder
        // hides the connector section.
        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The model index is position - 1 because modelList starts with the placeholder.
                if (position > 0) {
                    try {
                        modelId = modelDetailsModelList.get(position - 1).getModelId();
                        getSupportedConnectorList(modelId);
                        // The slots are blanked right after the request starts, and its result
                        // fills them.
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
                // No - 1 offset here, because the connector list holds the placeholder itself at
                // index 0.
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
                // ACTION_UP is consumed while the list holds only the placeholder, so an empty
                // dropdown never opens.
                return motionEvent.getAction() == MotionEvent.ACTION_UP &&
                        connectorTypeDetailsModelList.size() <= 1;
            }
        });

        manufacturerSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With no manufacturers loaded yet, a tap retries the request instead of opening
                // an empty dropdown.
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
                // Keeps the login id display equal to the mobile number.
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
                // Every non-empty edit triggers its own lookup, so there is one request per
                // keystroke.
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
                // The visibility icon appears only while the field has text.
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

        // Mode 1 registers without a password, so its inputs are hidden from the start.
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
        // Starts the phone number picker; its result fills the digit boxes through
        // phoneNumberHintIntentResultLauncher.
        setPhoneNumberHint();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // An expanded bottom sheet is collapsed first; otherwise the screen is closed.
        if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            finish();
        }
        return true;
    }

    /**
     * Asks the server to resend the OTP for the stored EmpID. On success it stores encrypted
     * copies of the id from responseModel and of the mobile number, then opens OTPverify with
     * isGuest set to 0.
     */
    public void resendotp(final ResponseModel responseModel) {
        CommonFilterModel commonFilterModelFillter = new CommonFilterModel();
        commonFilterModelFillter.setActionID(2);
        commonFilterModelFillter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId()));
        // The stored EmpID is sent as the filter key, and the answer is compared with it as an
        // integer below.
        commonFilterModelFillter.setFilterKey(PrefrenencesManager.getInstance(RegisterActivity.this).getEmpID());
        commonFilterModelFillter.setStatusID(1);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().resendotp(commonFilterModelFillter).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    if (result != null) {
                        JsonPrimitive apiResponse = (JsonPrimitive) result;
                        // Integer.valueOf throws for a non-numeric stored id, and the catch turns
                        // that into the oops toast.
                        if (apiResponse.getAsInt() == Integer.valueOf(PrefrenencesManager.getInstance(RegisterActivity.this).getEmpID())) {
                            EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                            // Store the encrypted user id and mobile number for the OTP verification screen.
                            int userId = responseModel.getErrorCode();
                            String encryptuid = String.valueOf(userId);
                            // Both values are encrypted with data and Constants.originalKey before
                            // being stored, as in userRegistration.
                            encryptuid = DataKeyStore.encrypt(encryptuid.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey);
                            PrefrenencesManager.getInstance(RegisterActivity.this).setEmpID(encryptuid);
                            String uID = Constants.isIOCL ? usermobileNumber : txtmobileNumber.getText().toString();
                            uID = DataKeyStore.encrypt(uID.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey);
                            PrefrenencesManager.getInstance(RegisterActivity.this).setUUID(uID);
                            Intent otpIntent = new Intent(RegisterActivity.this, OTPverify.class);
                            otpIntent.putExtra(Constants.isGuest, 0);

                            startActivity(otpIntent);
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.onError);

                        }

                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }


            }
        });
    }
     /**
      * Removes every field error without touching any text; called before the legal sheet toggles.
      */
     public void revoveErrorMsg() {
        txtname.setError(null);
        txtmobileNumber.setError(null);
        txtloginid.setError(null);
        txtPassword.setError(null);
        txtcomfirmpassword.setError(null);
        vehicleNumber.setError(null);
        emailId.setError(null);
        txtaddress.setError(null);
        txtDOB.setError(null);
        corporate_code.setError(null);
        requiredEmpcode.setError(null);
        driverIdentificationNumber.setError(null);

        cpoCode.setError(null);
        requiredDOB.setError(null);
        requiredCPOCode.setError(null);
        requiredEmailId.setError(null);
        requiredAddress.setError(null);
        requiredVINCode.setError(null);
        additionalDriverId.setError(null);
         corporateName.setError(null);
    }


    /*
     * Mobile Numver custom edit txt boxes
     * */
    public void setCustomPinEditTxt() {

        //mobile number edit txt boxes
        mob_digit_one = findViewById(R.id.edt_txt_one);
        // Rebinds the digit boxes and resizes them on every call; the listeners below are attached
        // only once.
        mob_digit_two = findViewById(R.id.edt_txt_two);
        mob_digit_three = findViewById(R.id.edt_txt_three);
        mob_digit_four = findViewById(R.id.edt_txt_four);
        mob_digit_five = findViewById(R.id.edt_txt_five);
        mob_digit_six = findViewById(R.id.edt_txt_six);
        mob_digit_seven = findViewById(R.id.edt_txt_seven);
        mob_digit_eight = findViewById(R.id.edt_txt_eight);
        mob_digit_nine = findViewById(R.id.edt_txt_nine);
        mob_digit_ten = findViewById(R.id.edt_txt_ten);


        View edt_txt_one_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_two_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_three_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_four_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_five_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_six_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_seven_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_eight_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_nine_divider = findViewById(R.id.edt_txt_ten_divider);
        View edt_txt_ten_divider = findViewById(R.id.edt_txt_ten_divider);

        // each box gets a thirteenth of the screen width
        int widthofPinBoxes = 0;
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // Integer division: a 1080-pixel-wide screen gives 83 pixels per box.
        widthofPinBoxes = (d.widthPixels) / 13;
        Log.e("screen width", "" + d.widthPixels + "    " + widthofPinBoxes);

        edt_txt_one_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_two_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_three_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_four_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_five_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_six_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_seven_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_eight_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_nine_divider.getLayoutParams().width = widthofPinBoxes;
        edt_txt_ten_divider.getLayoutParams().width = widthofPinBoxes;

        mob_digit_one.getLayoutParams().width = widthofPinBoxes;
        mob_digit_two.getLayoutParams().width = widthofPinBoxes;
        mob_digit_three.getLayoutParams().width = widthofPinBoxes;
        mob_digit_four.getLayoutParams().width = widthofPinBoxes;
        mob_digit_five.getLayoutParams().width = widthofPinBoxes;
        mob_digit_six.getLayoutParams().width = widthofPinBoxes;
        mob_digit_seven.getLayoutParams().width = widthofPinBoxes;
        mob_digit_eight.getLayoutParams().width = widthofPinBoxes;
        mob_digit_nine.getLayoutParams().width = widthofPinBoxes;
        mob_digit_ten.getLayoutParams().width = widthofPinBoxes;


        // Later calls stop here after resizing, so each box keeps a single set of listeners.
        if (pinBoxListenersAdded) {
            txtname.requestFocus();
            return;
        }
        pinBoxListenersAdded = true;

        // Backspace clears the box and moves focus to the previous one
        mob_digit_one.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                // Delete clears this box and keeps focus on it; in the other boxes it moves focus
                // to the previous one. Returning false lets default key handling run as well.
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_one.setText("");
                    mob_digit_one.requestFocus();
                }
                return false;
            }
        });
        mob_digit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing one digit rebuilds usermobileNumber from all ten boxes. Example: boxes
                // holding 9 and 8 with the other eight empty give 98.
                if (s.length() == 1) {
                    usermobileNumber = mob_digit_one.getText().toString()
                            + mob_digit_two.getText().toString()
                            + mob_digit_three.getText().toString()
                            + mob_digit_four.getText().toString()
                            + mob_digit_five.getText().toString()
                            + mob_digit_six.getText().toString()
                            + mob_digit_seven.getText().toString()
                            + mob_digit_eight.getText().toString()
                            + mob_digit_nine.getText().toString()
                            + mob_digit_ten.getText().toString();
                } else if (s.length() == 0) {
                    mob_digit_one.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Focus moves to the next box before the change is applied, so each typed digit
                // advances the cursor.
                mob_digit_two.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
         * mobile_digit_two
         * */
        mob_digit_two.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_two.setText("");
                    mob_digit_one.requestFocus();
                }
                return false;
            }
        });
        mob_digit_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    // A digit in box two while box one is empty is not joined in; the tenth box
                    // shows the invalid-number error instead. Boxes three to ten apply the same
                    // rule to their previous box.
                    if (mob_digit_one.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    // An emptied box sends focus to the box before it.
                    mob_digit_one.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_three.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
         * mobile_digit_three
         * */
        mob_digit_three.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_three.setText("");
                    mob_digit_two.requestFocus();
                }
                return false;
            }
        });
        mob_digit_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_two.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_two.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_four.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        /*
         * mobile_digit_four
         * */
        mob_digit_four.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_four.setText("");
                    mob_digit_three.requestFocus();
                }
                return false;
            }
        });
        mob_digit_four.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_three.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_three.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_five.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor after the digit; boxes five to ten do the same.
                mob_digit_four.setSelection(mob_digit_four.getText().length());
            }
        });


        /*
         * mobile_digit_five
         * */
        mob_digit_five.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_five.setText("");
                    mob_digit_four.requestFocus();
                }
                return false;
            }
        });
        mob_digit_five.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_four.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_four.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_six.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_five.setSelection(mob_digit_five.getText().length());
            }
        });


        /*
         * mobile_digit_six
         * */
        mob_digit_six.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_six.setText("");
                    mob_digit_five.requestFocus();
                }
                return false;
            }
        });
        mob_digit_six.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_five.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_five.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_seven.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_six.setSelection(mob_digit_six.getText().length());
            }
        });


        /*
         * mobile_digit_seven
         * */
        mob_digit_seven.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_seven.setText("");
                    mob_digit_six.requestFocus();
                }
                return false;
            }
        });
        mob_digit_seven.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_six.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_six.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_eight.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_seven.setSelection(mob_digit_seven.getText().length());
            }
        });


        /*
         * mobile_digit_eight
         * */
        mob_digit_eight.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_eight.setText("");
                    mob_digit_seven.requestFocus();
                }
                return false;
            }
        });
        mob_digit_eight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_seven.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_seven.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_nine.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_eight.setSelection(mob_digit_eight.getText().length());
            }
        });


        /*
         * mobile_digit_nine
         * */
        mob_digit_nine.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_nine.setText("");
                    mob_digit_eight.requestFocus();
                }
                return false;
            }
        });
        mob_digit_nine.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_eight.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_eight.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mob_digit_ten.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_nine.setSelection(mob_digit_nine.getText().length());
            }
        });


        /*
         * mobile_digit_ten
         * */
        mob_digit_ten.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent e) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    // handle backspace
                    mob_digit_ten.setText("");
                    mob_digit_nine.requestFocus();
                }
                return false;
            }
        });
        mob_digit_ten.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1) {
                    if (mob_digit_nine.getText().toString().isEmpty()) {
                        mob_digit_ten.setError(getResources().getString(R.string.validMobile));
                    } else {
                        usermobileNumber = mob_digit_one.getText().toString()
                                + mob_digit_two.getText().toString()
                                + mob_digit_three.getText().toString()
                                + mob_digit_four.getText().toString()
                                + mob_digit_five.getText().toString()
                                + mob_digit_six.getText().toString()
                                + mob_digit_seven.getText().toString()
                                + mob_digit_eight.getText().toString()
                                + mob_digit_nine.getText().toString()
                                + mob_digit_ten.getText().toString();
                    }
                } else if (s.length() == 0) {
                    mob_digit_nine.requestFocus();
                }
                mobile_number_error_txt.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mob_digit_ten.setSelection(mob_digit_ten.getText().length());
                // Hides the keyboard once the last digit is typed.
                if (s.length() == 1) {
                    AppUtils.hideKeyBoardMethod(RegisterActivity.this, mob_digit_ten);
                }
            }
        });

        txtname.requestFocus();

    }

    /**
     * Requests a phone number hint intent from the sign-in client and launches it through
     * phoneNumberHintIntentResultLauncher. Failures are ignored, so the number can still be typed
     * by hand.
     */
    public void setPhoneNumberHint()
    {
        GetPhoneNumberHintIntentRequest hintRequest =
                GetPhoneNumberHintIntentRequest.builder()
                        .build();
        Identity.getSignInClient(this).getPhoneNumberHintIntent(hintRequest)
                .addOnSuccessListener(new OnSuccessListener<PendingIntent>()
        {
            @Override
            public void onSuccess(PendingIntent intent) {
                try {
                    IntentSender intentSender = intent.getIntentSender();
                    phoneNumberHintIntentResultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                }
                catch (Exception e)
                {
                    Log.i("Error launching","error occurred in launching Activity result");
                }
            }
        }).addOnFailureListener( new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }




    /**
     * Fills registerUserModelType from the form for the PIN screen. It reads the user* fields, so
     * checkRunTimeValidation must have passed first.
     */
    public void setRegistrationEmployee() {

        // CreatedOn is local time to the minute, in yyyy-MM-dd HH:mm form, using the device's
        // default time zone.
        SimpleDateFormat crunchifyformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        String CreatedOn = crunchifyformatter.format(date);

        JsonObject param = new JsonObject();

        registerUserModelType.setCorporateID(corporateid);
        registerUserModelType.setEmployeeDisplayName(txtname.getText().toString());
        // Spaces are removed from the number, matching how the validators measured it.
        registerUserModelType.setVehicleNumber(vehicleNumber.getText().toString().replace(" ",""));
        registerUserModelType.setConnectorTypeId(connectorId);
        registerUserModelType.setModelId(modelId);
        registerUserModelType.setManufacturerId(manuId);
        registerUserModelType.setVehicleTypeId(vehicleTypeId);
        registerUserModelType.setVTypeId(vehicleTypeId);
        registerUserModelType.setCorporateCode(corporate_code.getText().toString());

        // An empty DOB is sent as null; otherwise dd-MM-yyyy text is reordered to yyyy-MM-dd.
        if(userDOB.equals(""))
        {
            registerUserModelType.setDOB(null);

        }
        else
        {
            registerUserModelType.setDOB(EVSPSingleton.convertDateFormat("dd-MM-yyyy","yyyy-MM-dd",userDOB));

        }

        registerUserModelType.setEmailID(userEmailID);

        // Fixed values: StatusID 5, an empty SiteUrl, and below ReportingManagerId 1 and ActionID
        // 0, the same as in userRegistration.
        registerUserModelType.setStatusID(5);
        registerUserModelType.setSiteUrl("");
        // Role and employee type per user kind: guest 6 and 6, self role 3 with type 4, corporate
        // 5 and 5.
        if (radioButtonGuest.isChecked()){
            registerUserModelType.setEmployeeTypeId(6);
            registerUserModelType.setMasterRoleID(6);
        }

        if (radioButtonSelf.isChecked()){
            registerUserModelType.setMasterRoleID(3);
            registerUserModelType.setEmployeeTypeId(4);

        }

        if (radioButtonCorporate.isChecked()){
            registerUserModelType.setMasterRoleID(5);
            registerUserModelType.setEmployeeTypeId(5);
        }

        registerUserModelType.setReportingManagerId(1);
        registerUserModelType.setAddress(userAddress);
        registerUserModelType.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId()));
        registerUserModelType.setEmployeecode(userEmpCode);
        registerUserModelType.setCreatedOn(CreatedOn);
        registerUserModelType.setActionID(0);
        registerUserModelType.setDrivingLicenseNo(userDrivingLicense);

        param.addProperty("ActionID", registerUserModelType.ActionID);
        param.addProperty("CnfLoginPassword", txtcomfirmpassword.getText().toString());

        // The login id is the mobile number, taken from the digit boxes when Constants.isIOCL is
        // set.
        if (Constants.isIOCL)
        {

            registerUserModelType.setMobileNumber(usermobileNumber);
            param.addProperty("LoginId", usermobileNumber);
        }
        else
        {
            registerUserModelType.setMobileNumber(txtmobileNumber.getText().toString());
            param.addProperty("LoginId", txtmobileNumber.getText().toString());
        }

        param.addProperty("LoginPassword", txtPassword.getText().toString());
        param.addProperty("RoleName", registerUserModelType.RoleName);
        param.addProperty("SiteUrl", registerUserModelType.SiteUrl);
        registerUserModelType.setCPOCode(userCPOCode);
        // The login params are attached only after every put above. A key added after this line
        // depends on the model keeping this same JsonObject instance.
        registerUserModelType.setEmplogin(param);
        // VIN is read straight from requiredVINCode, the one field used whether VIN is mandatory
        // or not.
        registerUserModelType.setVINNumber(requiredVINCode.getText().toString());
        registerUserModelType.setAadharNo(userAadhaar);
        registerUserModelType.setProductId(ProductId);
    }

    /**
     * Tints the user-type labels and the mobile label from Constants.ApkTheme, while the tile
     * methods use the theme colour stored in preferences; unknown names get green.
     */
    public void setTextColour()
    {
        int getTextColor ;
        if(Constants.ApkTheme.equalsIgnoreCase("Blue"))
        {
            getTextColor = getResources().getColor(R.color.blue,null);
        }
        else if(Constants.ApkTheme.equalsIgnoreCase("i"))
        {
            getTextColor = getResources().getColor(R.color.ion_charge_btn,null);
        }
        else if(Constants.ApkTheme.equalsIgnoreCase("Prozeal")  || Constants.ApkTheme.equalsIgnoreCase("Black"))
        {
            getTextColor = getResources().getColor(R.color.green,null);
        }
        else if(Constants.ApkTheme.equalsIgnoreCase("Mobilane"))
        {
            getTextColor = getResources().getColor(R.color.Mobilane,null);
        }
        else if(Constants.ApkTheme.equalsIgnoreCase("IOCL"))
        {
            getTextColor = getResources().getColor(R.color.iocl_toolbar_theme,null);
        }
        else
        {
            getTextColor = getResources().getColor(R.color.green,null);
        }

        radioButtonSelf.setTextColor(getTextColor);
        radioButtonCorporate.setTextColor(getTextColor);
        radioButtonGuest.setTextColor(getTextColor);
        mobile_number_txt.setTextColor(getTextColor);
    }

    public void setVehicleTypeTheme()
    {
        two_w_ll.setBackground(getResources().getDrawable(R.drawable.slected_vehicle_type, null));
        three_w_ll.setBackground(getResources().getDrawable(R.drawable.unselected_vehicle_type, null));
        four_w_ll.setBackground(getResources().getDrawable(R.drawable.unselected_vehicle_type, null));
        hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.unselected_vehicle_type, null));
        firstTypeImage.setImageResource(R.drawable.deactive_two_w);
        firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
        secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
        thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
        fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * Marks the fourth tile selected: filled background and a white-tinted image on it, blank
     * backgrounds and theme-colour tints on the other three. The stored theme colour picks the
     * drawables and tint, and unmatched names use green. setViewThemeLmv, setViewThemeThreeW and
     * setViewThemeTwoW do the same for their own tile.
     */
    public void setViewThemeHmv()
    {
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            // A white tint with the default SRC_ATOP mode makes the selected image solid white.
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            // MULTIPLY keeps each icon's shape and shading while colouring it with the theme.
            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
        }
        else {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Third-tile version of setViewThemeHmv.
     */
    public void setViewThemeLmv()
    {
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
        }
        else {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            thirdTypeImage.setImageResource(R.drawable.deactive_four_w);
            thirdTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Second-tile version of setViewThemeHmv.
     */
    public void setViewThemeThreeW()
    {
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.Mobilane), PorterDuff.Mode.MULTIPLY);
        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.iocl_toolbar_theme), PorterDuff.Mode.MULTIPLY);
        }
        else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.ion_charge_btn), PorterDuff.Mode.MULTIPLY);
        }
        else {

            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            secondTypeImage.setImageResource(R.drawable.deactive_three_w);
            secondTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

            firstTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
            fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * First-tile version. color is chosen in each branch so that the fourth image can be tinted
     * once after them.
     */
    public void setViewThemeTwoW() {
        int color;
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            color = R.color.Mobilane;
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")) {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_iocl, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_blanck_bg_iocl, null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            color = R.color.iocl_toolbar_theme;
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.gradient_action_btn_gray, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_blank_btn_gray_bg, null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            color = R.color.ion_charge_btn;
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        } else {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_green_button, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_green, null));
            firstTypeImage.setImageResource(R.drawable.deactive_two_w);
            firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
            color = R.color.green;
            thirdTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
            secondTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
        }

        // Applies the branch's colour to the fourth image, which no branch tints itself.
        fourthTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Builds a RegisterUserModel and the nested login object, then copies the values into a flat
     * JSON body with the login object under emplogin, and posts it. A positive ErrorCode in the
     * answer is the new user's id: it and the mobile number are stored encrypted and OTPverify
     * opens. Any other code shows ErrorDetails.
     */
    public void userRegistration() {

        // Spaces are removed from the registration number, matching how the validators measured
        // it.
        String vehicleNum = vehicleNumber.getText().toString().replace(" ", "");
        String createdon = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

        JsonObject requestParams1 = new JsonObject();
        final RegisterUserModel userModel = new RegisterUserModel();
        userModel.setCorporateID(corporateid);
        userModel.setEmployeeDisplayName(txtname.getText().toString());
        userModel.setVehicleNumber(vehicleNum);
        userModel.setConnectorTypeId(connectorId);
        userModel.setModelId(modelId);
        userModel.setManufacturerId(manuId);
        userModel.setVehicleTypeId(vehicleTypeId);
        userModel.setVTypeId(vehicleTypeId);
        userModel.setCorporateCode(corporate_code.getText().toString());
        // Same DOB rule as setRegistrationEmployee: empty becomes null, otherwise the date is
        // reordered year-first.
        userModel.setDOB(userDOB.equals("") ? null : EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", userDOB));
        userModel.setEmailID(userEmailID);
        userModel.setStatusID(5);
        userModel.setSiteUrl("");
        if (radioButtonGuest.isChecked()) {
            userModel.setEmployeeTypeId(6);
            userModel.setMasterRoleID(6);
        }
        if (radioButtonSelf.isChecked()) {
            userModel.setMasterRoleID(3);
            userModel.setEmployeeTypeId(4);
        }
        if (radioButtonCorporate.isChecked()) {
            userModel.setMasterRoleID(5);
            userModel.setEmployeeTypeId(5);

        }

        userModel.setReportingManagerId(1);
        userModel.setAddress(userAddress);
        // The stored organization id must parse as an int; a non-numeric value throws here, before
        // any request is sent.
        userModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()));
        userModel.setEmployeecode(userEmpCode);
        userModel.setCreatedOn(createdon);
        userModel.setActionID(0);
        userModel.setDrivingLicenseNo(userDrivingLicense);
        // The nested login object carries the action id, both passwords, the login id, the role
        // name and the site URL.
        requestParams1.addProperty("ActionID", userModel.ActionID);
        requestParams1.addProperty("CnfLoginPassword", txtcomfirmpassword.getText().toString());
        if (Constants.isIOCL) {
            userModel.setMobileNumber(usermobileNumber);
            requestParams1.addProperty("LoginId", usermobileNumber);
        } else {
            userModel.setMobileNumber(txtmobileNumber.getText().toString());
            requestParams1.addProperty("LoginId", txtmobileNumber.getText().toString());
        }
        requestParams1.addProperty("LoginPassword", txtPassword.getText().toString());
        requestParams1.addProperty("RoleName", userModel.RoleName);
        requestParams1.addProperty("SiteUrl", userModel.SiteUrl);
        userModel.setCPOCode(userCPOCode);
        userModel.setEmplogin(requestParams1);
        userModel.setVINNumber(requiredVINCode.getText().toString());
        userModel.setAadharNo(userAadhaar);
        userModel.setProductId(ProductId);
        // Only this map is sent; the model is used just as a source for some values. The body
        // carries DOB year-first, or "" when empty, and it takes EmailID from requiredEmailId
        // rather than userEmailID.
        final JsonObject requestParams = new JsonObject();
        // CorporateCode and EmployeeDisplayName are read from the inputs directly; most other
        // values come from userModel.
        requestParams.addProperty("CorporateCode", corporate_code.getText().toString());
        requestParams.addProperty("EmployeeDisplayName",  txtname.getText().toString());
        requestParams.addProperty("VehicleNumber", userModel.getVehicleNumber());
        requestParams.addProperty("ConnectorTypeId", userModel.getConnectorTypeId());
        requestParams.addProperty("ModelId", userModel.getModelId());
        requestParams.addProperty("ManufacturerId", userModel.getManufacturerId());
        requestParams.addProperty("VehicleTypeId", userModel.getVehicleTypeId());
        requestParams.addProperty("VTypeId", userModel.getVTypeId());
        requestParams.addProperty("CorporateID", corporateid);

        // A null DOB is sent as an empty string rather than JSON null.
        requestParams.addProperty("DOB", userModel.getDOB() == null ? "" : userModel.getDOB());
        requestParams.addProperty("EmailID", requiredEmailId.getText().toString());
        requestParams.addProperty("StatusID", 5);
        requestParams.addProperty("SiteUrl", "");
        if (radioButtonGuest.isChecked()) {
            requestParams.addProperty("EmployeeTypeId", 6);
            requestParams.addProperty("MasterRoleID", 6);
        }
        if (radioButtonSelf.isChecked()) {
            requestParams.addProperty("EmployeeTypeId", 4);
            requestParams.addProperty("MasterRoleID", 3);
        }
        if (radioButtonCorporate.isChecked()) {
            requestParams.addProperty("EmployeeTypeId", 5);

            requestParams.addProperty("MasterRoleID", 5);
        }
        requestParams.addProperty("ReportingManagerId", 1);
        requestParams.addProperty("Address", userModel.getAddress());
        requestParams.addProperty("OrganizationId", userModel.getOrganizationId());
        requestParams.addProperty("Employeecode", userModel.getEmployeecode());

        requestParams.addProperty("CreatedOn", createdon);
        requestParams.addProperty("ActionID", 0);
        requestParams.addProperty("DrivingLicenseNo", userModel.getDrivingLicenseNo());
        requestParams.addProperty("MobileNumber", userModel.getMobileNumber());

        requestParams.addProperty("CPOCode", userModel.getCPOCode());
        requestParams.addProperty("VINNumber", userModel.getVINNumber());
        requestParams.addProperty("AadharNo", userModel.getAadharNo());
        requestParams.addProperty("ProductId", ProductId);
        // emplogin is the same object that was set on the model above.
        requestParams.add("emplogin", requestParams1);


        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ResponseModel>>() {
            @Override
            public Response<ResponseModel> doInBackground() throws Exception {
                // The call blocks until the server answers, so it runs here rather than in
                // onSuccess.
                return EVSPSingleton.getRestApi().CreateUserByJSON(requestParams).execute();

            }

            @Override
            public void onSuccess(Response<ResponseModel> rsp) {
                try {
                    if (rsp != null) {
                        if (rsp.code() == Constants.RESULT_OK) {
                            // A missing body makes getErrorCode throw, and the catch below only
                            // logs it.
                            ResponseModel resModel = rsp.body();
                            // An ErrorCode above 0 carries the created user id; 0 or below means
                            // failure, with the reason in ErrorDetails.
                            if (resModel.getErrorCode() > 0) {
                                EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                                // Both the id and the mobile number text are kept only in
                                // encrypted form, using data and Constants.originalKey. Like the
                                // login id, the UUID comes from usermobileNumber when isIOCL is set.
                                PrefrenencesManager.getInstance(RegisterActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(resModel.getErrorCode()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegisterActivity.this).setUUID(DataKeyStore.encrypt((Constants.isIOCL ? usermobileNumber : txtmobileNumber.getText().toString()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                Intent intent = new Intent(RegisterActivity.this, OTPverify.class);
                                intent.putExtra(Constants.isGuest, 0);
                                startActivity(intent);
                            } else {
                                EVSPSingleton.getInstance().showToast(resModel.getErrorDetails());
                            }
                        } else if (rsp.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(rsp.code() + " " + rsp.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(rsp.code() + " " + rsp.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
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



}
