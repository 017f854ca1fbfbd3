package com.calrano.evsp;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.model.RegistrationMandatorySetting;
import com.calrano.model.registrationMandatoryDetails.RegistrationMandatoryFieldSelfUser;
import com.calrano.techperspect.R;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;

/**
 * Kept through code shrinking so the class and its name survive a release build.
 */
@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    TextInputLayout loginIDTxtinputLayout, aadharTxtinputLayout 
            ,emailIdTxtinputLayout ,addressTxtinputLayout ,vehicleTxtinputLayout  ,cpo_codeTxtinputLayout 
            ,dobTxtinputLayout;

    List<RegistrationMandatorySetting> registrationMandatorySelfSettings, registrationMandatoryCoorporateSettings, registrationMandatoryGuestSettings;
    /**
     * One object holds the flags for all three user types. Each setRequiredField method writes
     * only its own group of setters, so calling one leaves the other groups' flags as they were.
     */
    RegistrationMandatoryFieldSelfUser mandatoryForSelfUser = new RegistrationMandatoryFieldSelfUser();

    EditText requiredEmailId , vehicleNumber ,requiredVINCode ;

    TextView vehicleDetailstxt;

    LinearLayout vehicleInfo ,vehicleTypeLL;

    /**
     * Every view used by the setRequiredField methods must be bound before any of them runs, or a
     * hide or hint call throws NullPointerException.
     */
    Spinner manufacturerSpinner, modelSpinner;

    // Applies the mandatory and visibility settings of the registration form for coorporate users.
    final void setRequiredFieldForCoorporateUser(List<RegistrationMandatorySetting> registrationMandatoryCoorporateSettings) {
        // The list is stored before the loop, so the field keeps it even if the loop throws. A
        // null list throws NullPointerException at the for loop.
        this.registrationMandatoryCoorporateSettings = registrationMandatoryCoorporateSettings;

        for (RegistrationMandatorySetting regSetting : registrationMandatoryCoorporateSettings) {
            String key = regSetting.getKey();
            // Switching on a null key throws NullPointerException. Keys match case-sensitively. A
            // later entry with the same key overrides the flags set by an earlier one.
            switch (key) {
                // One setting drives both manufacturer and model, and hides both spinners
                // together.
                case "Manufacturer":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setManufacturerCoorporateUser(regSetting.getMandatory());
                        mandatoryForSelfUser.setModelCoorporateUser(regSetting.getMandatory());
                    } else {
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
                    // This equals show && mandatory. Show false with mandatory true gives false,
                    // show true with mandatory false gives false, and only both true gives true.
                    // No view is hidden for this key.
                    mandatoryForSelfUser.setEmployeeCodeCoorporateUser(regSetting.getShow() ? regSetting.getMandatory() : regSetting.getShow());
                    break;

                case "Vehicle":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setVehicleCoorporateUser(regSetting.getMandatory());
                        if (!regSetting.getMandatory()) {
                            // The optional hint is a literal string, while the mandatory hint
                            // comes from resources.
                            vehicleNumber.setHint("Registration Number (optional)");
                        } else {
                            vehicleNumber.setHint(getResources().getString(R.string.registration_number));
                        }
                        // Of the views these methods touch, only vehicleDetailstxt and the login
                        // ID layout are ever set back to VISIBLE. Views hidden by an earlier entry
                        // or an earlier call stay GONE.
                        vehicleDetailstxt.setVisibility(View.VISIBLE);
                    } else {
                        vehicleTxtinputLayout.setVisibility(View.GONE);
                        mandatoryForSelfUser.setVehicleCoorporateUser(regSetting.getShow());
                        vehicleTypeLL.setVisibility(View.GONE);
                        vehicleDetailstxt.setVisibility(View.GONE);
                        // Hiding the vehicle for coorporate users also hides vehicleInfo.
                        vehicleInfo.setVisibility(View.GONE);
                    }
                    break;

                case "Aadhar":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setAadhaarCoorporateUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setAadhaarCoorporateUser(regSetting.getShow());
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

                // Unknown keys are ignored, and their flags and views stay untouched.
                default:
                    break;
            }
        }
        // This is set after the loop, so it marks the coorporate settings as applied even when the
        // list is empty.
        mandatoryForSelfUser.setCoorporateUserSetting(true);
        // This runs only after every flag from the list has been recorded.
        checkRequiredFields(registrationMandatoryCoorporateSettings);
    }


    // Applies the mandatory and visibility settings of the registration form for guest users.
    final void setRequiredFieldForGuestUser(List<RegistrationMandatorySetting> registrationMandatoryGuestSettings) {
        this.registrationMandatoryGuestSettings = registrationMandatoryGuestSettings;
        for (RegistrationMandatorySetting regSetting : registrationMandatoryGuestSettings) {
            String key = regSetting.getKey();
            switch (key) {
                // Same one-setting-for-both rule as for coorporate users: manufacturer and model
                // share the flag and hide together.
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
                        // Hiding email for guests also hides its input layout.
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
                    // Hidden records the flag as false and also hides the CPO code layout.
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setCPOCodeGuestUser(regSetting.getMandatory());
                    } else {
                        mandatoryForSelfUser.setCPOCodeGuestUser(regSetting.getShow());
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
                        // When shown, the layout is left INVISIBLE, which keeps its space but does
                        // not draw it. When hidden, GONE also frees the space.
                        loginIDTxtinputLayout.setVisibility(View.INVISIBLE);
                    } else {
                        loginIDTxtinputLayout.setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
        // Set after the loop, so guest settings count as applied even for an empty list.
        mandatoryForSelfUser.setGuestUserSetting(true);
        // This runs only after every guest flag has been recorded.
        checkRequiredFields(registrationMandatoryGuestSettings);
    }

    // Applies the mandatory and visibility settings of the registration form for self users.
    final void setRequiredFieldForSelfUser(List<RegistrationMandatorySetting> registrationMandatorySelfSettings) {
        this.registrationMandatorySelfSettings = registrationMandatorySelfSettings;
        for (RegistrationMandatorySetting regSetting : registrationMandatorySelfSettings) {
            String key = regSetting.getKey();
            switch (key) {
                // For self users, setManufacturer and setModelSelfUser take the same flag, and
                // hiding removes both spinners.
                case "Manufacturer":
                    if (regSetting.getShow()) {
                        mandatoryForSelfUser.setManufacturer(regSetting.getMandatory());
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
                    // Same show && mandatory rule as the other keys. No view is hidden for this
                    // key.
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
        // Set after the loop, so self settings count as applied even for an empty list.
        mandatoryForSelfUser.setSelfUserSetting(true);
        // This runs only after every self flag has been recorded.
        checkRequiredFields(registrationMandatorySelfSettings);
    }
}
