package com.calrano.evsp;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.RegisterUserModel;
import com.calrano.techperspect.R;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public void setPhoneNumberHint()
    {
        GetPhoneNumberHintIntentRequest hintRequest =
                GetPhoneNumberHintIntentRequest.builder()
                        .build();
        // This asks the Play services sign-in client for a phone number hint intent. A successful
        // result is launched through phoneNumberHintIntentResultLauncher, and the chosen number
        // arrives in that launcher's callback.
        Identity.getSignInClient(this).getPhoneNumberHintIntent(hintRequest)
                .addOnSuccessListener(new OnSuccessListener<PendingIntent>()
        {
            @Override
            public void onSuccess(PendingIntent intent) {
                try {
                    IntentSender intentSender = intent.getIntentSender();
                    // A failure to launch is only logged, so the user sees no picker and no error.
                    phoneNumberHintIntentResultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                }
                catch (Exception e)
                {
                    Log.i("Error launching","error occurred in launching Activity result");
                }
            }
        }).addOnFailureListener( new OnFailureListener() {
            // A failed hint request is ignored. The user then types the number by hand.
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    EditText txtname;

    LinearLayout two_w_ll;

    LinearLayout three_w_ll;

    LinearLayout four_w_ll;

    ImageView firstTypeImage;

    ImageView secondTypeImage;

    ImageView thirdTypeImage;

    EditText corporate_code;

    LinearLayout hmv_w_ll;

    ImageView fourthTypeImage;

    TextView mobile_number_txt;

    EditText vehicleNumber;

    EditText requiredVINCode;

    RadioButton radioButtonSelf;

    RadioButton radioButtonCorporate;

    RadioButton radioButtonGuest;

    EditText txtmobileNumber;

    EditText txtcomfirmpassword;

    EditText txtPassword;

    String userDOB, userEmailID, userAddress, userDrivingLicense, userCPOCode, userAadhaar;
    RegisterUserModel registerUserModelType;

    /**
     * ProductId starts at 1 and the other ids start at 0. These are the values sent when nothing
     * has updated them before registration.
     */
    int modelId = 0, manuId = 0, connectorId = 0, vehicleTypeId = 0, corporateid = 0, ProductId=1;

    String userEmpCode = "";


    /**
     * Only the IOCL build sends this value as both mobile number and LoginId. It stays empty
     * unless set elsewhere.
     */
    String usermobileNumber ="" ;




    public void setRegistrationEmployee() {

        // CreatedOn has minute precision with no seconds. It is formatted in the device's default
        // time zone and locale.
        SimpleDateFormat crunchifyformatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        String CreatedOn = crunchifyformatter.format(date);

        JsonObject param = new JsonObject();

        registerUserModelType.setCorporateID(corporateid);
        registerUserModelType.setEmployeeDisplayName(txtname.getText().toString());
        // Every space is stripped, so "MH 12 AB 1234" is stored as "MH12AB1234". Other separators
        // are left as entered.
        registerUserModelType.setVehicleNumber(vehicleNumber.getText().toString().replace(" ",""));
        registerUserModelType.setConnectorTypeId(connectorId);
        registerUserModelType.setModelId(modelId);
        registerUserModelType.setManufacturerId(manuId);
        registerUserModelType.setVehicleTypeId(vehicleTypeId);
        registerUserModelType.setVTypeId(vehicleTypeId);
        registerUserModelType.setCorporateCode(corporate_code.getText().toString());

        // An empty DOB is sent as null rather than as an empty string. userDOB must not be null
        // here, since calling equals on it would throw.
        if(userDOB.equals(""))
        {
            registerUserModelType.setDOB(null);

        }
        else
        {
            // This reorders day-first input to year-first. For example, "07-03-1990" becomes
            // "1990-03-07".
            registerUserModelType.setDOB(EVSPSingleton.convertDateFormat("dd-MM-yyyy","yyyy-MM-dd",userDOB));

        }

        registerUserModelType.setEmailID(userEmailID);

        registerUserModelType.setStatusID(5);
        registerUserModelType.setSiteUrl("");
        // These three checks overwrite one another rather than using else-if. The last checked
        // button wins: Guest sets role 6 and type 6, Self sets role 3 and type 4, Corporate sets
        // role 5 and type 5. If none is checked, both ids keep their earlier values on the model.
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
        // The stored organization id must be a numeric string. An empty or non-numeric value makes
        // parseInt throw, and the model is left half-filled.
        registerUserModelType.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId()));
        registerUserModelType.setEmployeecode(userEmpCode);
        registerUserModelType.setCreatedOn(CreatedOn);
        registerUserModelType.setActionID(0);
        registerUserModelType.setDrivingLicenseNo(userDrivingLicense);

        // ActionID is read back from the model here, so setActionID(0) above must stay before this
        // put. Otherwise the request carries whatever value the model held before.
        param.addProperty("ActionID", registerUserModelType.ActionID);
        param.addProperty("CnfLoginPassword", txtcomfirmpassword.getText().toString());

        // In both branches the model's mobile number and the LoginId come from the same source, so
        // the two always match. The IOCL build uses the stored number instead of the text field.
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
        // RoleName is never set in this method, so the request carries whatever the model already
        // holds. SiteUrl is read back after setSiteUrl("") above, so it is sent as an empty
        // string.
        param.addProperty("RoleName", registerUserModelType.RoleName);
        param.addProperty("SiteUrl", registerUserModelType.SiteUrl);
        registerUserModelType.setCPOCode(userCPOCode);
        // The login params are attached only after every put above. A key added after this line
        // depends on the model keeping this same JsonObject instance.
        registerUserModelType.setEmplogin(param);
        registerUserModelType.setVINNumber(requiredVINCode.getText().toString());
        registerUserModelType.setAadharNo(userAadhaar);
        registerUserModelType.setProductId(ProductId);
    }

    public void setTextColour()
    {
        int getTextColor ;
        // The theme match is case-insensitive. "Prozeal", "Black" and any unknown name all fall
        // through to green. This reads Constants.ApkTheme, whereas the vehicle tile methods read
        // the theme stored in preferences.
        if(Constants.ApkTheme.equalsIgnoreCase("Blue"))
        {
            // getColor(int, Theme) needs API 23 or later. Passing a null theme resolves the colour
            // without theme attributes.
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

    /**
     * This marks the two-wheeler tile as selected and the other three as unselected. The
     * unselected icons are always tinted green, whatever the current theme.
     */
    public void setVehicleTypeTheme()
    {
        two_w_ll.setBackground(getResources().getDrawable(R.drawable.slected_vehicle_type, null));
        three_w_ll.setBackground(getResources().getDrawable(R.drawable.unselected_vehicle_type, null));
        four_w_ll.setBackground(getResources().getDrawable(R.drawable.unselected_vehicle_type, null));
        hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.unselected_vehicle_type, null));
        firstTypeImage.setImageResource(R.drawable.deactive_two_w);
        // setColorFilter with a single colour uses SRC_ATOP, so the selected icon is painted solid
        // white. The unselected icons below use MULTIPLY, which only tints them.
        firstTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));
        // Because MULTIPLY keeps the icon's own shading, these icons stay visibly unselected. Only
        // the selected one is painted flat white.
        secondTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
        thirdTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);
        fourthTypeImage.setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.MULTIPLY);

    }

    /**
     * This marks the HMV tile as selected for the stored theme. The HMV tile gets the filled
     * drawable, its icon is swapped and painted white, and the other three tiles get the blank
     * drawable with a theme-tinted icon. Any theme not listed falls back to green.
     */
    public void setViewThemeHmv()
    {
        // The stored theme is looked up again in each else-if. Every branch must set all four
        // backgrounds and all four icon filters, or the previous selection would stay visible.
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
            // The icon is swapped before the white filter is applied. The filter then repaints the
            // new drawable.
            fourthTypeImage.setImageResource(R.drawable.deactive_hmv);
            fourthTypeImage.setColorFilter(Color.argb(255, 255, 255, 255));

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

            // This green default covers every stored theme other than Mobilane, IOCL and "i". A
            // new theme needs its own branch here and in the two sibling methods.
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
     * This follows the same pattern as setViewThemeHmv, but the four-wheeler tile is the selected
     * one. thirdTypeImage is swapped and painted white, and the other icons are tinted.
     */
    public void setViewThemeLmv()
    {
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            // This image swap is what marks the four-wheeler tile as selected. Without it, the
            // tile's icon keeps the previous drawable.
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
     * This follows the same pattern as setViewThemeHmv, but the three-wheeler tile is the selected
     * one. secondTypeImage is swapped and painted white, and the other icons are tinted.
     */
    public void setViewThemeThreeW()
    {
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane"))
        {
            two_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            three_w_ll.setBackground(getResources().getDrawable(R.drawable.rounded_btn_mobilane, null));
            four_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            hmv_w_ll.setBackground(getResources().getDrawable(R.drawable.round_btn_blank_bg_mobilane, null));
            // This image swap is what marks the three-wheeler tile as selected. Without it, the
            // tile's icon keeps the previous drawable.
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

}
