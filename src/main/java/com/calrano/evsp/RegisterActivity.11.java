package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.ResponseModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Response;

@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    EditText txtmobileNumber, txtname, txtPassword,  txtcomfirmpassword;
    EditText vehicleNumber, corporate_code, requiredVINCode, requiredEmailId;

    LinearLayout two_w_ll, three_w_ll, four_w_ll, hmv_w_ll;
    ImageView firstTypeImage, secondTypeImage, thirdTypeImage, fourthTypeImage;

    /**
     * These ids keep 0 until something assigns them and are sent as 0 when no choice was made.
     * ProductId goes only into the model; the request body sends a literal 1.
     */
    int modelId = 0, manuId = 0, connectorId = 0, vehicleTypeId = 0, corporateid = 0, ProductId = 1;

    String userEmpCode = "";

    String usermobileNumber = "";

    byte[] data;

    String userDOB, userEmailID, userAddress, userAadhaar, userCPOCode, userDrivingLicense;

    RadioButton radioButtonSelf, radioButtonCorporate, radioButtonGuest;

    /**
     * Marks the two-wheeler tile as selected for the current theme. The theme name is matched
     * case-insensitively, and any unmatched name falls to the green branch. The selected tile gets
     * a filled background and a white icon; the other three get blank backgrounds and theme-tinted
     * icons.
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

        // Every branch assigns color, so the fourth icon always takes the same tint as the second
        // and third.
        fourthTypeImage.setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.MULTIPLY);
    }

    public void userRegistration() {

        // All spaces are stripped, so "AB 12 CD 3456" is sent as "AB12CD3456".
        String vehicleNum = vehicleNumber.getText().toString().replace(" ", "");
        // Device-local time in minute precision. The same string goes into the model and the
        // request body.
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
        // userDOB must be non-null here. An empty value leaves DOB null; otherwise day-month-year
        // is rewritten as year-month-day.
        userModel.setDOB(userDOB.equals("") ? null : EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", userDOB));
        userModel.setEmailID(userEmailID);
        userModel.setStatusID(5);
        userModel.setSiteUrl("");
        // These checks are independent. If more than one button is checked, the last match wins.
        // If none is checked, no role or employee type is set.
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
        // The stored organization id must parse as a decimal int, or this throws before any
        // request is built.
        userModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(this).getOrganizationId()));
        userModel.setEmployeecode(userEmpCode);
        userModel.setCreatedOn(createdon);
        userModel.setActionID(0);
        userModel.setDrivingLicenseNo(userDrivingLicense);
        // requestParams1 is the nested login block. It is attached to the model and also sent as
        // "emplogin" in the body.
        requestParams1.addProperty("ActionID", userModel.ActionID);
        requestParams1.addProperty("CnfLoginPassword", txtcomfirmpassword.getText().toString());
        // With Constants.isIOCL, the login id and mobile number come from usermobileNumber instead
        // of the text field.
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
        // always carries DOB as "", and it takes EmailID from requiredEmailId rather than
        // userEmailID.
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("CorporateCode", corporate_code.getText().toString());
        requestParams.addProperty("EmployeeDisplayName",  txtname.getText().toString());
        requestParams.addProperty("VehicleNumber", userModel.getVehicleNumber());
        requestParams.addProperty("ConnectorTypeId", userModel.getConnectorTypeId());
        requestParams.addProperty("ModelId", userModel.getModelId());
        requestParams.addProperty("ManufacturerId", userModel.getManufacturerId());
        requestParams.addProperty("VehicleTypeId", userModel.getVehicleTypeId());
        requestParams.addProperty("VTypeId", userModel.getVTypeId());
        requestParams.addProperty("CorporateID", corporateid);

        requestParams.addProperty("DOB", "");
        requestParams.addProperty("EmailID", requiredEmailId.getText().toString());
        requestParams.addProperty("StatusID", 5);
        requestParams.addProperty("SiteUrl", "");
        // The same role mapping as on the model: guest 6/6, self role 3 with type 4, corporate
        // 5/5.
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
        requestParams.addProperty("ProductId", 1);
        requestParams.add("emplogin", requestParams1);


        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ResponseModel>>() {
            @Override
            public Response<ResponseModel> doInBackground() throws Exception {
                // The call blocks until the server answers, so it runs here rather than in
                // onPostExecute.
                return EVSPSingleton.getRestApi().CreateUserByJSON(requestParams).execute();

            }

            @Override
            public void onSuccess(Response<ResponseModel> rsp) {
                try {
                    if (rsp != null) {
                        if (rsp.code() == Constants.RESULT_OK) {
                            ResponseModel resModel = rsp.body();
                            // A positive ErrorCode means success and is stored as the employee id.
                            // Zero or negative shows ErrorDetails instead.
                            if (resModel.getErrorCode() > 0) {
                                EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                                // Both the id and the mobile number text are kept only in
                                // encrypted form, using data and Constants.originalKey. The UUID
                                // always comes from the text field, even when isIOCL chose
                                // usermobileNumber for login.
                                PrefrenencesManager.getInstance(RegisterActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(resModel.getErrorCode()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(RegisterActivity.this).setUUID(DataKeyStore.encrypt(txtmobileNumber.getText().toString().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                Intent intent = new Intent(RegisterActivity.this, OTPverify.class);
                                // The OTP screen always gets 0 here, whichever role was chosen.
                                intent.putExtra(Constants.isGuest, 0);
                                startActivity(intent);
                            } else {
                                EVSPSingleton.getInstance().showToast(resModel.getErrorDetails());
                            }
                        } else if (rsp.code() == Constants.Unauthorized) {
                            // Unauthorized gets the same code-and-message toast as every other
                            // non-OK status.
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



    /**
     * Keeps the context it was given. As a non-static inner class, it also holds a reference to
     * the enclosing activity.
     */
    public class ContextWebChromeClient extends WebChromeClient {
        public Context context;

        public ContextWebChromeClient(Context context) {
            this.context = context;
        }

    }
}
