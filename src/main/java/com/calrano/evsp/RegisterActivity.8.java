package com.calrano.evsp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.ResponseModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.charset.StandardCharsets;

import com.google.gson.JsonPrimitive;

/**
 * Keep stops code shrinking from removing or renaming this activity.
 */
@Keep
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private BottomSheetBehavior mBottomSheetBehavior1;
    EditText txtloginid,vehicleNumber,corporate_code,emailId,driverIdentificationNumber,additionalDriverId,cpoCode;
    EditText txtPassword,txtcomfirmpassword,txtDOB,txtname,txtaddress;
    EditText txtmobileNumber;
    EditText requiredEmpcode,requiredDOB,requiredCPOCode,requiredEmailId,requiredAddress,requiredVINCode;
 TextView corporateName;

    byte[] data;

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
     * Asks the server to resend the OTP. On a matching reply it stores the encrypted user id and
     * mobile number, then opens OTPverify.
     */
    public void resendotp(final ResponseModel responseModel) {
        CommonFilterModel commonFilterModelFillter = new CommonFilterModel();
        commonFilterModelFillter.setActionID(2);
        // parseLong runs on the calling thread before the worker starts, so a non-numeric
        // organization id throws here rather than reaching onError.
        commonFilterModelFillter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(RegisterActivity.this).getOrganizationId()));
        commonFilterModelFillter.setFilterKey(PrefrenencesManager.getInstance(RegisterActivity.this).getEmpID());
        commonFilterModelFillter.setStatusID(1);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                return EVSPSingleton.getRestApi().resendotp(commonFilterModelFillter).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    if (result != null) {
                        JsonPrimitive apiResponse = (JsonPrimitive) result;
                        if (apiResponse.getAsInt() == Integer.valueOf(PrefrenencesManager.getInstance(RegisterActivity.this).getEmpID())) {
                            EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                            // Store the encrypted user id and mobile number for the OTP verification screen.
                            int userId = responseModel.getErrorCode();
                            String encryptuid = String.valueOf(userId);
                            encryptuid = DataKeyStore.encrypt(encryptuid.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey);
                            PrefrenencesManager.getInstance(RegisterActivity.this).setEmpID(encryptuid);
                            // The mobile number is read when the reply arrives, so edits made
                            // while waiting are what gets stored.
                            String uID = txtmobileNumber.getText().toString();
                            uID = DataKeyStore.encrypt(uID.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey);
                            PrefrenencesManager.getInstance(RegisterActivity.this).setUUID(uID);
                            Intent regout = new Intent(RegisterActivity.this, OTPverify.class);
                            regout.putExtra(Constants.isGuest, 0);

                            startActivity(regout);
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
      * Every listed field must already be bound, or this throws NullPointerException.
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
}
