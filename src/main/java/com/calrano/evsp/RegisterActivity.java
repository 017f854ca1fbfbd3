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

@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    EditText additonalEmpcode;
    TextInputLayout additonalEmpcodeTxtInput;
    EditText additionalDriverId;
    TextInputLayout additionalDriverIdTextInput;
    EditText emailId;
    EditText cpoCode;
    RadioGroup radioGroup;
    RadioGroup radioGroupProduct;
    RadioButton isCharging;
    RadioButton isSwapping;
    RadioButton radioButtonSelf;
    RadioButton radioButtonCorporate;
    RadioButton radioButtonGuest;

    LinearLayout corporate;

    TextInputLayout vehicleTxtinputLayout;

    LinearLayout vehicleTypeLL;
    EditText vehicleNumber;
    Spinner modelSpinner;
    Spinner manufacturerSpinner;
    Spinner profileconnectertype;
    EditText corporate_code;
    EditText txtname;
    EditText txtmobileNumber;
    EditText txtDOB;
    EditText txtaddress;
    EditText txtloginid;
    EditText txtPassword;
    EditText txtcomfirmpassword;

    LinearLayout two_w_ll;
    LinearLayout three_w_ll;
    LinearLayout four_w_ll;
    LinearLayout hmv_w_ll;
    LinearLayout supportedConnectorLL;

    PinEntryEditText txt_pin_entry1;
    PinEntryEditText pin_txt;
    PinEntryEditText confirm_pin_txt;

    private ProgressBar progressBar;

    Button btnsubmit;
    /**
     * Ten single-character boxes, filled left to right by the phone number hint launcher below.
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

    RegisterUserModel registerUserModelType;

    EditText requiredAadhar, requiredCPOCode, requiredEmpcode,requiredDOB, requiredEmailId, requiredAddress, requiredVINCode, driverIdentificationNumber;
    TextInputLayout requiredAadharTxtinput, requiredCPOTxtInput, requiredEmpcodeTxtInput, dobTxtinputLayout, requiredEmailIdTxtinput, requiredAddressTxtinput, requiredVINTxtInput,cpo_codeTxtinputLayout, emailIdTxtinputLayout, addressTxtinputLayout, aadharTxtinputLayout, loginIDTxtinputLayout, requiredDOBTxtInput,driveridentity;

    LinearLayout requiredInfo;

    TextView requiredInfoTxt, vehicleDetailstxt;
    WebView reportsWebView;
    View bottomSheet;

    private BottomSheetBehavior mBottomSheetBehavior1;

    //add vehicle type
    ImageView firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage, connector1, connector2, connector3, connector4;

    LinearLayout firstTypeLL, secondTypeLL, thirdTypeLL, fourthTypeLL, tapactionlayout,mobile_num_box_ll,pin_root_ll,connector1_ll,connector2_ll,connector3_ll,connector4_ll,
            pin_ll,confirm_pin_ll, want_set_pin_ll;


    TextView firstTypeText, secondTypeText, thirdTypeText, fourthTypeText, connector1_txt, connector2_txt, connector3_txt, connector4_txt;
    byte[] data;

    String userAadhaar, userEmailID, userDrivingLicense, userAddress, userDOB, userCPOCode;

    List<ConnectorTypeDetailsModel> connectorTypeDetailsModelList = new ArrayList<>();
    List<VehicleModelDetailsModel> modelDetailsModelList = new ArrayList<>();
    List<ManufacturerDetailsModel> manufacturerDetailsModelList = new ArrayList<>();
    ArrayList<String> modelList = new ArrayList<>();
    ArrayList<String> manuList = new ArrayList<>();

    ArrayAdapter arrayAdapter;
    ArrayAdapter modelAdapter;
    ArrayAdapter manufacturerAdapter;

    int modelId = 0;
    int manuId = 0;
    int connectorId = 0;

    int finalModelId = 0;
    int finalManuId = 0;
    int finalConnectorId = 0;
    int vehicleTypeId = 0;
    int counter = 0;


    //additional Info
    LinearLayout additionalInfo;
    TextView additionalInfotxt;

    LinearLayout vehicleInfo;

    CheckBox checkBox;

    List<RegistrationMandatorySetting> registrationMandatorySettings;
    List<RegistrationMandatorySetting> registrationMandatorySelfSettings;
    List<RegistrationMandatorySetting> registrationMandatoryCoorporateSettings;
    List<RegistrationMandatorySetting> registrationMandatoryGuestSettings;


    /**
     * Rebuilt by checkRequiredFields. Holds one entry per shown non-vehicle field, which is that
     * field's mandatory flag, so a false entry means shown but optional.
     */
    List<Boolean> mandatoryFields = new ArrayList<>();
    /**
     * Rebuilt by checkRequiredFields. Holds one true per shown Vehicle, Connector or Manufacturer
     * key, so only its size carries information.
     */
    List<Boolean> mandatoryVehicleFields = new ArrayList<>();


    private int mYear, mMonth, mDay;

    int corporateid = 0;
    int ProductId = 1;
    TextView corporateName;


    RegistrationMandatoryFieldSelfUser mandatoryForSelfUser = new RegistrationMandatoryFieldSelfUser();

    TextView  mobile_number_txt, mobile_number_error_txt;
    TextInputLayout pass_txtinput,confirm_pass_txtinput;
    CheckBox set_pin;



    String userEmpCode = "";
    String usermobileNumber = "";

    TextView bottomText;
    TextView passwordHint;

    // Spreads the picked phone number over the ten digit boxes, skipping the country code prefix by length
    ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), (ActivityResult result) -> {
        try {
            String phoneNumber;
            phoneNumber = Identity.getSignInClient(getApplicationContext()).getPhoneNumberFromIntent(result.getData());
            Log.e("phoneNumber", phoneNumber);
            // The country code length is inferred from the total length, assuming ten national
            // digits. Length 12 means a one-digit code, 13 two digits, 14 three and 15 four. For
            // example, "+919876543210" has 13 characters, so the boxes take indexes 3 to 12.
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
                    // Any other length after "+" takes the ten characters at indexes 1 to 10 as
                    // they are. Under 11 characters, substring throws after the earlier boxes were
                    // already set.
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
                // Without "+", the first ten characters are used and anything after them is
                // ignored. Fewer than ten throws partway through the boxes.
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
            // Every failure lands here and is only printed. That includes an exception from
            // getPhoneNumberFromIntent and a number too short for the substrings. Boxes set before
            // the failure keep their new text.
            e.printStackTrace();
        }
    });


    /**
     * The view must carry a tag, because toString on a null tag throws. Only a "close" tag,
     * matched ignoring case, sets the ic_add end drawable. Any other tag leaves the drawable
     * untouched.
     */
    private void changeDrawableCollapes(TextView view) {
        if (view.getTag().toString().equalsIgnoreCase("close")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add, 0);
        }
    }

    /**
     * Has the same effect as changeDrawableCollapes: only a "close" tag changes the drawable, and
     * it is set to ic_add.
     */
    private void changeDrawableExpand(TextView view) {
        if (view.getTag().toString().equalsIgnoreCase("close")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add, 0);
        }
    }

    /**
     * Applies one user type's settings list. It rebuilds both mandatory lists from scratch, sets
     * each known field's visibility and then shows or hides the section headings. The list and
     * every key must be non-null. equalsIgnoreCase and the string switch both throw on a null key.
     */
    private void checkRequiredFields(List<RegistrationMandatorySetting> registrationMandatorySettings) {
        mandatoryFields.clear();
        mandatoryVehicleFields.clear();
        for (RegistrationMandatorySetting data : registrationMandatorySettings) {

            // The grouping compares keys ignoring case, but the switch below matches them exactly.
            // A key like "emailid" is grouped here yet changes no visibility.
            if(data.getKey().equalsIgnoreCase("EmailId")||data.getKey().equalsIgnoreCase("Vehicle")||data.getKey().equalsIgnoreCase("Connector")||data.getKey().equalsIgnoreCase("Manufacturer")){
                // EmailId is grouped here only to keep it out of both lists. Its visibility is
                // still set in the switch, and it never counts toward the heading check at the
                // end.
                if (!data.getKey().equalsIgnoreCase("EmailId")) {
                    if (data.getShow()) {
                        // getShow is always true at this point, so vehicle entries are all true.
                        mandatoryVehicleFields.add(data.getShow());
                    }
                }
            }
            else {
                if (data.getShow()) {
                    // Stores the mandatory flag, not the show flag, so hidden fields add nothing.
                    mandatoryFields.add(data.getMandatory());
                }
            }

            // Connector is counted above, but it has no case here, so its settings change no view
            // in this method.
            switch (data.getKey()) {

                // One key drives both spinners. The model spinner has no key of its own.
                case "Manufacturer":
                    if (data.getShow()) {
                        manufacturerSpinner.setVisibility(View.VISIBLE);
                        modelSpinner.setVisibility(View.VISIBLE);
                    } else {

                        manufacturerSpinner.setVisibility(View.GONE);
                        modelSpinner.setVisibility(View.GONE);
                    }
                    break;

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

                // This key and CPOCode, DOB, Aadhar, Address and DrivingLicense follow the same
                // pattern. Mandatory shows the required input and hides its optional twin.
                // Optional shows the twin instead. Hidden hides both. Exactly one or neither of
                // each pair is visible afterwards.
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

                case "EmailId":
                    // Unlike the paired keys, the same requiredEmailIdTxtinput is shown whether
                    // the field is mandatory or optional. emailIdTxtinputLayout is always hidden.
                    if (data.getShow()) {
                        // The hint is set only when the field is mandatory. On the optional path
                        // the hint keeps whatever it had before.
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

                // VIN uses only the show flag, and its mandatory flag does not change the view
                // here.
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
                // LoginId uses only the show flag. It still adds its mandatory flag to
                // mandatoryFields above.
                case "LoginId":
                    if (data.getShow()) {
                        loginIDTxtinputLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginIDTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        // These run after the loop so they see the complete lists for this settings set.
        hideVehicleInfoTab(mandatoryVehicleFields);
        hideAdditionalInfoTab(mandatoryFields);
        // When nothing counted is shown, the heading text is hidden but the requiredInfo container
        // is forced visible. Otherwise only the heading is shown, and the container keeps its
        // current visibility. A settings list that shows only EmailId lands in the first branch.
        if(mandatoryVehicleFields.size()==0 && mandatoryFields.size()==0){
            requiredInfoTxt.setVisibility(View.GONE);
            requiredInfo.setVisibility(View.VISIBLE);
        }
        else {
            requiredInfoTxt.setVisibility(View.VISIBLE);
        }


    }



}
