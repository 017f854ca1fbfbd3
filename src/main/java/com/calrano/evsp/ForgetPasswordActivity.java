/*
 * Runs the forgot-password screen, where a user types a one-time code and a new password and sends
 * them to the server to reset the password. onCreate reads EmpId and LoginId from the launching
 * intent and binds the views. It then shows either a single OTP field or four one-digit boxes,
 * depending on Constants.isIOCL. Watchers on the digit boxes keep otpStr equal to their joined
 * text. Tapping done runs vaidation and then resetpassword, which on success opens a login screen
 * chosen by the stored authentication mode. Tapping resend clears every entry field and otpStr,
 * then resendOtp asks the server for a new code for LoginId.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import com.google.gson.JsonPrimitive;

@Keep
public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Single-field OTP entry, read only when Constants.isIOCL is false.
     */
    public EditText otp;
    public EditText confirmpass,password;
    public TextView resend,mobileNumber;
    public Button done;
    /**
     * Both come from the intent extras in onCreate. LoginId is displayed in mobileNumber and is
     * the key resendOtp sends, while EmpId is the key resetpassword sends.
     */
    String LoginId,EmpId;
    public final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    LinearLayout opt_ll;
    EditText pin_digit_one, pin_digit_two, pin_digit_three, pin_digit_four;
    /**
     * Joined text of the four digit boxes, rebuilt by their watchers and read only in the isIOCL
     * branches. It stays null until a box first changes, which is why vaidation tests for null as
     * well as empty.
     */
    String otpStr;
    PinView forgetPinOtpTxt;
    TextInputLayout textInputLayout,textInputLayout1,confirm_forget_pass;

    /**
     * Checks run in a fixed order and stop at the first failure, which gets focus and an error
     * message: OTP present, password not empty, at least 8 characters, pattern match, confirmation
     * equal. Returns true only when every check passes.
     */
    private boolean vaidation() {
        String confirmPass = confirmpass.getText().toString();
        String passwordNewStr=password.getText().toString();
        // The lookaheads require at least one uppercase letter, one of ! @ # $ & * and one digit,
        // and .{8,} requires at least eight characters in total. For example, "Abcdef1!" passes,
        // "abcdef1!" fails for lack of an uppercase letter, and "Abcdefgh!" fails for lack of a
        // digit.
        Pattern pattern = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$");
        Matcher matcher = pattern.matcher(passwordNewStr);

        // In four-box mode the code exists only in otpStr, so emptiness is tested there. Focus
        // goes to the first box while the error text is attached to the fourth box.
        if(Constants.isIOCL){
            if(otpStr == null || otpStr.length()==0){
                pin_digit_one.requestFocus();
                pin_digit_four.setError(getResources().getString(R.string.PleaseEnterOTP));
                return false;
            }
        }else {
            if(otp.length()==0){
                otp.requestFocus();
                otp.setError(getResources().getString(R.string.PleaseEnterOTP));
                return false;
            }
        }
        if(password.length()==0){
            password.requestFocus();
            password.setError(getResources().getString(R.string.passwordrequired));
            return false;
        }
        // The pattern also rejects short passwords, but this check runs first so a short password
        // gets the specific minipassword message rather than the general condition message.
        if(password.length()<8){
            password.requestFocus();
            password.setError(getResources().getString(R.string.minipassword));
            return false;
        }
        if(!matcher.matches()){
            password.requestFocus();
            password.setError(getResources().getString(R.string.passwordcondition));
            return false;
        }
        // Compares the two strings captured at the top of the method, so the confirmation must
        // match exactly, case included.
        if(!confirmPass.equals(passwordNewStr)){
            confirmpass.requestFocus();
            confirmpass.setError(getResources().getString(R.string.confirmPassworddonotmatch));
            return false;
        }

        return true;
    }
    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped with the stored locale before super receives it, so every
        // resource this activity loads resolves in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));

        Log.d("ForgetPasswordActivity","attachBaseContext");
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while some view has focus hides the soft keyboard, and the event is still
        // passed on so normal click handling happens.
        if (getCurrentFocus() != null)
            AppUtils.onKeyBoardDown(ForgetPasswordActivity.this);

        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void onClick(View view) {
        // Nothing is sent unless validation passes and a network is available; each failure shows
        // its own message and stops there.
        if(view == done){
            if(vaidation()) {

                if(!AppUtils.isNetworkAvailable(this)){
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));
                }else {
                    resetpassword();
                }
            }

        }
        if(view == resend) {
            if(!AppUtils.isNetworkAvailable(this) ){
                EVSPSingleton.getInstance().showToast(R.string.nonetwork);
            }else {
                // Every OTP and password field is cleared before the request, so no code typed for
                // an earlier OTP is submitted after the new one arrives.
                otp.setText("");
                password.setText("");
                confirmpass.setText("");
                forgetPinOtpTxt.setText("");
                // Last box first: each emptied box sends focus back, so it ends on the first box.
                pin_digit_four.setText("");
                pin_digit_three.setText("");
                pin_digit_two.setText("");
                pin_digit_one.setText("");
                // Set explicitly after the boxes are cleared, so otpStr is empty whatever the box
                // watchers computed while their text was removed.
                otpStr="";
                resendOtp();
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses its colours.
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_forget_password);
        setTitle(R.string.reset_password);
        Intent intent= getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras() is used without a null check, so the launching intent must carry extras
        // holding EmpId under Constants.EmpID and the login id under "LoginId".
        EmpId = bundle.getString(Constants.EmpID);
        LoginId = bundle.getString("LoginId");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        otp=(EditText)findViewById(R.id.txtotpforget);
        confirmpass = (EditText) findViewById(R.id.txtconfirmpasswordforget);
        password=(EditText)findViewById(R.id.txtpasswordforget);
        resend=(TextView) findViewById(R.id.resendforgetotp);
        mobileNumber=(TextView) findViewById(R.id.mobileNumber);
        // The login id is shown in parentheses, for example "(9876543210)".
        mobileNumber.setText("("+LoginId+")");
        done=(Button) findViewById(R.id.btndoneforget);
        opt_ll=findViewById(R.id.opt_ll);
        forgetPinOtpTxt=findViewById(R.id.forgetPinOtpTxt);
        textInputLayout=findViewById(R.id.textInputLayout);
        confirm_forget_pass=findViewById(R.id.confirm_forget_pass);
        textInputLayout1=findViewById(R.id.textInputLayout1);

        done.setOnClickListener(this);
        resend.setOnClickListener(this);

        // Exactly one OTP entry layout is visible, and vaidation and resetpassword read the code
        // from the source that matches the same flag.
        if(Constants.isIOCL){
            opt_ll.setVisibility(View.VISIBLE);
            textInputLayout.setVisibility(View.GONE);
        }else {
            opt_ll.setVisibility(View.GONE);
            textInputLayout.setVisibility(View.VISIBLE);
        }
        // The password-visibility toggle icon appears only while the field holds text and is
        // removed when the field is emptied.
        confirmpass.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(s.length() >0)
                {
                    confirm_forget_pass.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                }
                else
                {
                    confirm_forget_pass.setEndIconMode(TextInputLayout.END_ICON_NONE);
                }
            }
        });
        password.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(s.length() >0)
                {
                    textInputLayout1.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                }
                else
                {
                    textInputLayout1.setEndIconMode(TextInputLayout.END_ICON_NONE);
                }
            }
        });

        // Must run in onCreate because it assigns the pin_digit fields that vaidation and the
        // resend branch of onClick dereference.
        setCustomOtpEditTxt();

        // Sets up crash reporting for this screen after the views are ready.
        CrashAnalysis crashAnalysis = new CrashAnalysis(ForgetPasswordActivity.this);
        crashAnalysis.init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow finishes this screen, returning to whatever launched it.
        finish();
        return true;
    }



    /**
     * Builds the request filter keyed by LoginId with the organization id from preferences. The
     * blocking execute() call runs in doInBackground on the BackgroundWorker, and the outcome is
     * delivered to onSuccess or onError. Any exception from the call leads to the generic oops
     * toast.
     */
    public void resendOtp()
    {
        final CommonFilterModel filter = new CommonFilterModel();
        filter.setActionID(42);
        // Long.parseLong runs on the calling thread before the worker starts, so a non-numeric
        // stored organization id throws NumberFormatException here.
        filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(ForgetPasswordActivity.this).getOrganizationId()));
        filter.setFilterKey(LoginId);
        filter.setStatusID(1);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }


            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().resendotp(filter).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonPrimitive apiResponse=response.body();
                        // A body of 0 means the login id is not registered; any other integer is
                        // taken as a sent code.
                        if(apiResponse.getAsInt() ==0 ){
                            EVSPSingleton.getInstance().showToast(R.string.Sorryyouarenotregistereduser);
                        }
                        else {

                            EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);

                        }
                    } else {
                        // Both branches show the HTTP code and message, for example "401
                        // Unauthorized" or "500 Internal Server Error".
                        if (response.code() == Constants.Unauthorized)
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        else
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });

    }
    /**
     * Sends EmpId, the new password and the OTP to the reset endpoint on a BackgroundWorker. The
     * integer body is then mapped to a message, and a login screen is opened on success.
     */
    public void resetpassword()
    {
        final CommonFilterModel filter = new CommonFilterModel();
        filter.setActionID(2);
        filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(ForgetPasswordActivity.this).getOrganizationId()));
        filter.setFilterKey(EmpId);
        filter.setStatusID(1);
        filter.setPassword(password.getText().toString());
        // The OTP is taken from the same entry mode that is visible and that vaidation checked.
        if(Constants.isIOCL){
            filter.setOtp(otpStr);
        }else{
            filter.setOtp(otp.getText().toString());
        }

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }


            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().resetpassword(filter).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        JsonPrimitive apiResponse=response.body();
                        // Body values map as follows: 0 is an invalid OTP, -1 is the
                        // oldPasswordError case, and any other value, such as 1, is success.
                        if(apiResponse.getAsInt() ==0 ){
                            EVSPSingleton.getInstance().showToast(R.string.invalidotp);
                        }
                        else if(apiResponse.getAsInt() ==-1 ){
                            EVSPSingleton.getInstance().showToast(R.string.oldPasswordError);
                        }
                        else {

                            EVSPSingleton.getInstance().showToast(R.string.passwordResetSuccess);
                            Intent loginIntent;
                            // The authentication mode is stored as a string and parsed, so a
                            // non-numeric value throws here. A value of 1 opens LoginTwoActivity
                            // and any other number opens LoginActivity.
                            if(Integer.valueOf(PrefrenencesManager.getInstance(ForgetPasswordActivity.this).getAuthenticationMode())==1){
                                loginIntent = new Intent(ForgetPasswordActivity.this, LoginTwoActivity.class);
                            }
                            else {
                                loginIntent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                            }

                            // This activity is not finished here, so it stays on the back stack
                            // beneath the login screen.
                            startActivity(loginIntent);

                        }
                    } else {
                        if (response.code() == Constants.Unauthorized)
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        else
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }
                } else {
                    // A null response on reset shows this fixed text, whereas resendOtp uses the
                    // NullResponse string resource for the same case.
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });

    }
    /**
     * Binds the four digit boxes and attaches the watchers that move focus between boxes and keep
     * otpStr up to date.
     */
    public void setCustomOtpEditTxt(){
        pin_digit_one = findViewById(R.id.pin_txt_one);
        pin_digit_two =  findViewById(R.id.pin_txt_two);
        pin_digit_three =  findViewById(R.id.pin_txt_three);
        pin_digit_four =  findViewById(R.id.pin_txt_four);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // One twenty-fifth of the screen width in pixels; for example, a 1080-pixel-wide screen
        // gives 43. The value is only logged.
        int width = displaymetrics.widthPixels / 25 ;

        Log.e("screen width",displaymetrics.widthPixels+"    "+width);

        // Focus moves to the next box as soon as this box is about to change. A box reaching one
        // character or being emptied rebuilds otpStr from all four boxes, and emptying a box
        // sends focus back.
        pin_digit_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                pin_digit_two.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length test looks at this box's own text, but otpStr is always rebuilt from
                // all four boxes, so the order of filling does not matter. For example, boxes "1",
                // "2", "", "" give "12".
                if (s.length() == 1) {
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();
                } else if (s.length() == 0) {
                    // The first box has no box before it, so emptying it keeps focus on itself.
                    pin_digit_one.requestFocus();
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pin_digit_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                pin_digit_three.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();

                } else if (s.length() == 0) {
                    // Emptying the second box sends focus back to the first.
                    pin_digit_one.requestFocus();
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pin_digit_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                pin_digit_four.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 1){
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();

                }else if(s.length() == 0){
                    // Emptying the third box sends focus back to the second.
                    pin_digit_two.requestFocus();
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();

                }
            }
            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        pin_digit_four.addTextChangedListener(new TextWatcher() {
            // The fourth box has no box after it, so nothing moves focus before it changes.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 1){

                    // With all four boxes filled, otpStr becomes the full code; for example, "4",
                    // "7", "0", "2" give "4702".
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();

                }else if(s.length() == 0){
                    // Emptying the fourth box sends focus back to the third. Because resend
                    // empties the boxes from last to first, focus steps back one box at a time.
                    pin_digit_three.requestFocus();
                    otpStr=pin_digit_one.getText().toString()+pin_digit_two.getText().toString()+pin_digit_three.getText().toString()+pin_digit_four.getText().toString();

                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
