package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PinEntryEditText;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonPrimitive;
import retrofit2.Response;

@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    EditText txtname,mob_digit_one,mob_digit_ten,txtmobileNumber, txtloginid, corporate_code;
    PinEntryEditText txt_pin_entry1;
    CheckBox checkBox;
    EditText  emailId,requiredEmailId , txtcomfirmpassword,txtPassword;
    RadioButton radioButtonGuest,radioButtonCorporate,radioButtonSelf;
    RegisterUserModel registerUserModelType;
    TextView mobile_number_error_txt;
    int corporateid = 0;
    String usermobileNumber = "";
    private boolean validations_CoorporateUser() {
        boolean validated = false;
        Pattern pattern_numeric = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        Pattern email_pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        String mobileNumber = "";
        if(Constants.isIOCL){
            mobileNumber = usermobileNumber;
        }else{
            mobileNumber = txtmobileNumber.getText().toString();
        }
        Matcher number_matcher = pattern_numeric.matcher(mobileNumber);
        String password = txtPassword.getText().toString();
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
                corporate_code.requestFocus();
                corporate_code.setError(getResources().getString(R.string.entercorporatecode));
                 validated = false;
            } else {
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
    private boolean validations_selfUser(){
        boolean validated_self = false;
        Pattern pattern_numeric = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE);
        String emailID = requiredEmailId.getText().toString();
        Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher emailMatcher = emailPattern.matcher(emailID);
        Editable mobileNumber ;
        if(Constants.isIOCL){
            mobileNumber = txt_pin_entry1.getText();
        }else{
            mobileNumber = txtmobileNumber.getText();
        }
        String tempMobileNumber = mobileNumber.toString();
        tempMobileNumber = usermobileNumber;
        Matcher number_matcher = pattern_numeric.matcher(tempMobileNumber);
        String password = txtPassword.getText().toString();
        Pattern passwordPattern = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        // at least 8 characters with an uppercase letter, a special character and a digit
        Matcher password_matcher = passwordPattern.matcher(password);
        String repassword = txtcomfirmpassword.getText().toString();
        String  nameStr = txtname.getText().toString();
        Pattern patternname = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
        Matcher matcherrnamw = patternname.matcher(nameStr);
        String loginid = usermobileNumber;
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
         if (validated_self) {
             mobile_number_error_txt.setVisibility(View.GONE);
         }
        }
        return validated_self;
    }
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (checkRunTimeValidation(1)) {
                    checkRegisterUser(true);
                }
            }
        });
        okayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String radioButtoncheck = "self";
                if(radioButtonGuest.isChecked()){
                    radioButtoncheck = "gust";
                }else if(radioButtonCorporate.isChecked()){
                    radioButtoncheck = "coporate";
                }else{
                    radioButtoncheck = "self";
                }
                setRegistrationEmployee();
                Intent objInnt = new Intent(RegisterActivity.this, PinOtpRequiredActivity.class);
                objInnt.putExtra("screenName", "register");
                objInnt.putExtra("radioButtoncheck", radioButtoncheck);
                objInnt.putExtra("userName", txtname.getText().toString());
                objInnt.putExtra("mobileNo", usermobileNumber);
                objInnt.putExtra("emailId", emailId.getText().toString());
                objInnt.putExtra("registerUserModelType", registerUserModelType);
                startActivity(objInnt);
                dialog.dismiss();

            }
        });
        dialog.show();
    }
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
                handler.proceed();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    public void attachBaseContext(Context context) {
        try {
            super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void checkCorporateCode() {

        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setActionID(3);
        commonFilterModel.setFilterKey(corporate_code.getText().toString());
        commonFilterModel.setStatusID(1);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            // runs the web API call in the background
            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().checkCorporateCode(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                //This method perform any UI action to be done after calling the web API
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            JsonPrimitive apiModel = response.body();
                            if(apiModel.getAsInt() == 0){
                                EVSPSingleton.getInstance().showToast(R.string.invalidcorporatecode);
                            }else{
                                corporateid = apiModel.getAsInt();
                                checkRegisterUser(false);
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
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }
    public void checkRegisterUser(Boolean isPinPromted) {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setActionID(6);
        commonFilterModel.setFilterKey(Constants.isIOCL? usermobileNumber:txtmobileNumber.getText().toString());
        commonFilterModel.setStatusID(1);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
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
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });


    }

}
