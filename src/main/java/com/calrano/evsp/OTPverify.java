/*
 * Checks a one-time password the user types and sends them on to the next screen based on the
 * server's reply and on how they arrived. onCreate binds the views and picks either a single text
 * field or four one-digit boxes, depending on Constants.isIOCL. It reads the guest flag, screen
 * type, login id and user status from the intent extras, and decodes the IV bytes that every
 * DataKeyStore.encrypt call here uses. The verify button checks the typed code and then calls
 * verify(), whose reply either opens the map screens, shows the PIN setup dialog, or clears
 * preferences and returns to login. resendotp() asks for a new code, and doLogin() fetches the
 * user's profile and stores it encrypted in PrefrenencesManager.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.PinEntryEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import retrofit2.Response;
import com.google.gson.JsonPrimitive;

@Keep
public class OTPverify extends AppCompatActivity {
    Button verify;
    TextView resend_otp;
    EditText OTP;
    /**
     * These four one-digit boxes are shown only when Constants.isIOCL is true, and the watchers in
     * setPinView() join their text into otpStr.
     */
    EditText otpOne,otpTwo,otpThree,otpFour;
    /**
     * In the code shown, this view is only cleared after a successful resend.
     */
    PinEntryEditText txt_pin_entry;
    TextInputLayout textInputLayout;
    LinearLayout opt_ll;
    TextView mobileNumber;
    /**
     * Filled from the AppLogin response body in doLogin() and read only inside that success
     * handler.
     */
    private RegisterUserModel registerUserModel;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * A screenType of 1 means the caller passed loginId and userStatusId extras. It changes both
     * the up-navigation target and the routing after verification. A userStatus of 5 leads to the
     * clear-and-relogin path in verify().
     */
    int screenType =0,userStatus=0;
    /**
     * otpStr starts empty and is rebuilt only by the four-box watchers in setPinView(). The verify
     * button tests it (four-box mode) or the single field for emptiness and length.
     */
    String loginId,otpStr="";
    /**
     * Read from the extras, sent with the verify request under Constants.IsGuest, and tested when
     * choosing the next screen. It stays 0 if the extras are missing.
     */
    int isGuest;
    String empid;
    /**
     * IV bytes decoded from Base64 in onCreate, only on API 26 and above. Below that, or when
     * decoding throws, the array stays null and is still passed to every DataKeyStore.encrypt
     * call.
     */
    byte[] data;

    /**
     * Builds a dialog that cannot be cancelled. "Not now" marks the OTP as done and opens
     * MapsActivity, leaving this activity on the stack. "Yes" finishes this activity and opens
     * PinOtpRequiredActivity with screenName "OTPverify" and the loginId from the extras.
     */
    public void PinSetupPermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(dialogView);
        TextView alertMsg = (TextView) dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);
        Button okay = (Button) dialogView.findViewById(R.id.okay);
        okay.setText(getResources().getString(R.string.yes));
        cancel.setText(getResources().getString(R.string.not_now));
        alertMsg.setText(getResources().getString(R.string.you_wants_set_pin));
        final AlertDialog dialog = builder.create();
        // The window background is made transparent so that only the inflated layout's own
        // background shows around the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP flag is set to true before leaving, because onCreate reset it to false.
                PrefrenencesManager.getInstance(OTPverify.this).setOtp(true);
                Intent intent = new Intent(OTPverify.this, MapsActivity.class);
                dialog.dismiss();
                startActivity(intent);
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OTPverify.this, PinOtpRequiredActivity.class);
                intent.putExtra("screenName", "OTPverify");
                intent.putExtra("loginId", loginId);
                finish();
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // This runs before onCreate and wraps the base context in the locale from preferences, so
        // that strings inflated later use the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("OtpVerifyActivity", "attachBaseContext");
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent event ) {
        View view = getCurrentFocus();
        if( view != null ) {
            AppUtils.onKeyBoardDown(OTPverify.this);
        }
        return super.dispatchTouchEvent( event );
    }

    /**
     * Sends ActionID 42 with the stored UUID and organization id. On HTTP OK, with a positive
     * error code and status 1, it stores the returned profile in preferences, mostly encrypted,
     * and opens MapsActivity. The error-code branches below map each other outcome to a toast or
     * to no action.
     */
    public void doLogin() {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 42);
        params.addProperty("LoginID", PrefrenencesManager.getInstance(this).getUUID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());


        // BackgroundWorker shows a "please wait" title. The blocking execute() call sits in
        // doInBackground, and its result goes to onSuccess or any thrown exception goes to
        // onError.
        BackgroundWorker.createWithTitleRes(OTPverify.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                // The whole Retrofit Response is returned here, not just the body, so that
                // onSuccess can check the HTTP code itself.
                return EVSPSingleton.getRestApi().AppLogin(params).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> result) {
                try {
                    if (result != null) {
                        // For a non-OK code, the final else shows the numeric code and message,
                        // for example "500 Internal Server Error".
                        if (result.code() == Constants.RESULT_OK) {
                            registerUserModel = result.body();
                            // Error codes are handled as follows: above 0 goes down the
                            // stored-profile path, -2 does nothing, 0 shows the wrong-credentials
                            // toast, and any other value shows the server's errorDetails text.
                            if (registerUserModel.getErrorCode() > 0) {
                                if (registerUserModel.getEmployeeId() > 0 && registerUserModel.getStatusID() == 1) {

                                } else if (registerUserModel.getStatusID() == 5) {

                                } else if (registerUserModel.getStatusID() == 1) {

                                    // Each value is turned into a string, encoded as UTF-8 bytes,
                                    // and encrypted with data as the IV and Constants.originalKey
                                    // before it is stored. String.valueOf turns a null object into
                                    // the text "null", which is then encrypted as it is.
                                    PrefrenencesManager.getInstance(OTPverify.this).setEmpID(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setName(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    // getLoginId() is encoded directly without String.valueOf, so
                                    // a null login id throws here, and the outer catch shows the
                                    // oops toast.
                                    PrefrenencesManager.getInstance(OTPverify.this).setUUID(DataKeyStore.encrypt(registerUserModel.getLoginId().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getMasterRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setEmail(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmail()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    // When the DOB equals either of the two literal forms, an
                                    // empty string is encrypted in its place. A null DOB throws
                                    // here and ends up at the oops toast.
                                    if (registerUserModel.getDOB().equals("0001-01-01") ||registerUserModel.getDOB().equals("01-01-0001")) {
                                        PrefrenencesManager.getInstance(OTPverify.this).setDob(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    } else {
                                        PrefrenencesManager.getInstance(OTPverify.this).setDob(DataKeyStore.encrypt(String.valueOf(registerUserModel.getDOB()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                    }

                                    PrefrenencesManager.getInstance(OTPverify.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(registerUserModel.getMobileNumber()).getBytes(StandardCharsets.UTF_8),data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setCorporateID(DataKeyStore.encrypt(String.valueOf(registerUserModel.getCorporateID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setEmployeeTypeId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeTypeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setRoleId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setRoleName(DataKeyStore.encrypt(String.valueOf(registerUserModel.getRoleName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setAddress(DataKeyStore.encrypt(String.valueOf(registerUserModel.getAddress()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    PrefrenencesManager.getInstance(OTPverify.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getOrganizationId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                    // Unlike the fields above, the CPO id is stored without
                                    // encryption.
                                    PrefrenencesManager.getInstance(OTPverify.this).setCpoId(registerUserModel.getCPOId());

                                    registerUserModel.getCorporateDetails();

                                    // setDob is called a second time, now with the unencrypted
                                    // date under the same empty-string rule, so this plain write
                                    // is the last setDob made on this path.
                                    if (registerUserModel.getDOB().equals("0001-01-01") || registerUserModel.getDOB().equals("01-01-0001")) {
                                        PrefrenencesManager.getInstance(OTPverify.this).setDob("");
                                    } else {
                                        PrefrenencesManager.getInstance(OTPverify.this).setDob(registerUserModel.getDOB());
                                    }

                                    // Tokens, the OTP flag, balance, CPO code and end-user flag
                                    // are stored unencrypted.
                                    PrefrenencesManager.getInstance(OTPverify.this).setToken(registerUserModel.getToken());
                                    PrefrenencesManager.getInstance(OTPverify.this).setRefreshToken(registerUserModel.getRefreshToken());
                                    PrefrenencesManager.getInstance(OTPverify.this).setOtp(true);
                                    PrefrenencesManager.getInstance(OTPverify.this).setBalance(registerUserModel.getBalance());
                                    PrefrenencesManager.getInstance(OTPverify.this).setCPOCode(registerUserModel.getCPOCode());
                                    PrefrenencesManager.getInstance(OTPverify.this).setIsEnduser(registerUserModel.isEndUser());
                                    // Corporate settings are requested only for a positive
                                    // corporate id. The cast to int keeps only the low 32 bits of
                                    // the long.
                                    if (registerUserModel.getCorporateID() > 0) {
                                        EVSPSingleton.getInstance().GetCorporateSettings((int) registerUserModel.getCorporateID());
                                    }
                                    // A corporate user who is also an end user overwrites the
                                    // values stored above: the end-user flag becomes false, the
                                    // master role is re-encrypted as "5", and the corp id and
                                    // dual-role flag are set.
                                    if (registerUserModel.getCorporateID() > 0 && registerUserModel.isEndUser()) {
                                        PrefrenencesManager.getInstance(OTPverify.this).setIsEnduser(false);
                                        PrefrenencesManager.getInstance(OTPverify.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(5).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(OTPverify.this).setCorpID((int) registerUserModel.getCorporateID());
                                        PrefrenencesManager.getInstance(OTPverify.this).setIsDualRole(true);
                                    }

                                    Intent intent;
                                    if (PrefrenencesManager.getInstance(OTPverify.this).getMapApi() == 1) {
                                        intent = new Intent(OTPverify.this, MapsActivity.class);
                                    } else {
                                        intent = new Intent(OTPverify.this, MapsActivity.class);
                                    }
                                    startActivity(intent);
                                }
                            } else if (registerUserModel.getErrorCode() == -2) {
                                // nothing to do for this error code
                            } else if (registerUserModel.getErrorCode() == 0) {
                                EVSPSingleton.getInstance().showToast(R.string.incorrectLoginPassword);


                            } else
                                EVSPSingleton.getInstance().showToast(registerUserModel.getErrorDetails());
                        } else
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    } else {
                        // A null Response object gets this literal message instead of a string
                        // resource.
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }

                } catch (Exception e) {

                    // Any exception thrown while reading the reply, such as an NPE from a null
                    // body, ends here.
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }

            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView because a theme only affects views inflated
        // after it is set.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_otpverify);
        verify=(Button) findViewById(R.id.btnlogin);
        resend_otp=findViewById(R.id.resendotp);
        OTP=findViewById(R.id.txtotp);
        mobileNumber=findViewById(R.id.mobileNumber);
        opt_ll=findViewById(R.id.opt_ll);
        txt_pin_entry = (PinEntryEditText) findViewById(R.id.txt_pin_entry);
        textInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout);
        otpOne = (EditText) findViewById(R.id.pin_txt_one);
        otpTwo =  (EditText) findViewById(R.id.pin_txt_two);
        otpThree = (EditText) findViewById(R.id.pin_txt_three);
        otpFour = (EditText) findViewById(R.id.pin_txt_four);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.verify_otp_title);
        // The OTP flag is cleared on every entry. Only the successful verify routes and the "not
        // now" dialog choice set it back to true.
        PrefrenencesManager.getInstance(this).setOtp(false);

        // Constants.isIOCL selects the input style: true shows the four-box row, false shows the
        // single text field. verify() and the button handler read from the same choice.
        if (!Constants.isIOCL){
            opt_ll.setVisibility(View.GONE);
            textInputLayout.setVisibility(View.VISIBLE);
        }else {
            opt_ll.setVisibility(View.VISIBLE);
            textInputLayout.setVisibility(View.GONE);
        }
        empid=PrefrenencesManager.getInstance(this).getEmpID();
        try {
            // The stored UUID is shown in parentheses, so a value X appears as "(X)".
            mobileNumber.setText("("+PrefrenencesManager.getInstance(OTPverify.this).getUUID()+")");
            // java.util.Base64 exists only from API 26 (O), so on older devices data is left null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                data = Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // If there are no extras, bundle is null and getInt throws. The catch leaves isGuest and
        // screenType at 0, which routes a later success down the non-screenType-1 path.
        Bundle bundle=getIntent().getExtras();
        try {
            isGuest = bundle.getInt(Constants.isGuest);
            screenType = bundle.getInt("screenType");
            // loginId and userStatusId are read only for screenType 1. Otherwise they stay null
            // and 0.
            if (screenType == 1){
                loginId = getIntent().getStringExtra("loginId");
                userStatus = bundle.getInt("userStatusId");
            }


        }catch (Exception e){e.printStackTrace();}
        // The watchers are attached before any input, so otpStr follows the boxes from the first
        // keystroke.
        setPinView();

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(OTPverify.this)) {
                    // The code is taken from otpStr in four-box mode or from the single field
                    // otherwise. An empty value shows PleaseEnterOTP, fewer than 4 characters
                    // (such as "123") shows invalidotp, and 4 or more (such as "1234" or "123456")
                    // calls verify().
                    String typed = Constants.isIOCL ? otpStr : OTP.getText().toString();
                    if (typed.isEmpty()){
                        Toast.makeText(OTPverify.this, getResources().getString(R.string.PleaseEnterOTP), Toast.LENGTH_LONG).show();

                    }else {
                        if(typed.length() >= 4){
                            verify();
                        }else {
                            Toast.makeText(OTPverify.this, getResources().getString(R.string.invalidotp), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {

                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));

                }
            }
        });
        resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(OTPverify.this)) {
                    // The single field is cleared before the new code is requested. The link is
                    // then disabled for 5000 ms, about 5 seconds, so repeated taps cannot send
                    // several requests. A Runnable posted on the same view turns it back on.
                    OTP.setText("");
                    resendotp();
                    resend_otp.setEnabled(false);
                    resend_otp.setClickable(false);
                    resend_otp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resend_otp.setEnabled(true);
                            resend_otp.setClickable(true);
                        }
                    }, 5000);
                } else {

                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.nonetwork));

                }

            }
        });

        // Crash reporting is set up last, after all views and listeners are wired.
        CrashAnalysis crashAnalysis=new CrashAnalysis(this);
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

    /**
     * For screenType 1, up-navigation starts a fresh task on LoginTwoActivity when the
     * authentication mode is 1, or on LoginActivity otherwise. Any other screen type simply
     * finishes and returns to the caller. It returns true to mark the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (screenType==1){
            Intent intent;
            if (PrefrenencesManager.getInstance(this).getAuthenticationMode() == 1) {
                intent = new Intent(this, LoginTwoActivity.class);
            }else {
                intent = new Intent(this, LoginActivity.class);
            }
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
            // pressing back from the login screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            finish();
            startActivity(intent);
        }else {
            finish();
        }


        return true;
    }

    /**
     * Asks the server to send a new code, using ActionID 2 and StatusID 1 and keyed by the stored
     * employee id. The stored organization id must parse as a long, because parseLong throws
     * before the background task is created.
     */
    public void resendotp() {
        final CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setActionID(2);
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(OTPverify.this).getOrganizationId()));
        filterModel.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        filterModel.setStatusID(1);
        BackgroundWorker.createWithTitleRes(OTPverify.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Only body() is returned. Retrofit gives a null body for a non-2xx reply, which
                // leads to the "Something went wrong" toast.
                return EVSPSingleton.getRestApi().resendotp(filterModel).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    if (o != null) {
                        JsonPrimitive response = (JsonPrimitive) o;
                        // The resend counts as successful only when the returned integer equals
                        // the stored employee id. A non-numeric employee id, or a body that is not
                        // a JsonPrimitive, throws and shows the oops toast.
                        if (response.getAsInt() == Integer.valueOf(PrefrenencesManager.getInstance(OTPverify.this).getEmpID())) {
                            // After a successful resend, the pin view and all four boxes are
                            // cleared. Each box's watcher then sees length 0, recomputes otpStr as
                            // empty, and moves focus back toward box one.
                            txt_pin_entry.setText("");
                            otpFour.setText("");
                            otpThree.setText("");
                            otpTwo.setText("");
                            otpOne.setText("");
                            EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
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
     * Each box's watcher moves focus forward when the box holds one character and back when it
     * becomes empty, and each time rebuilds otpStr from all four boxes. onTextChanged runs after
     * the text has changed, so the getText() calls already see the new digit. For example, typing
     * 1, 2 and 3 gives "123" with focus in box four, and clearing box three gives "12" with focus
     * in box two.
     */
    public void setPinView(){
        otpOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int firstTextIndex, int removedTextLength, int addedTextLength) {
                if (charSequence.length()==1){
                    otpTwo.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();

                }
                else if (charSequence.length()==0){
                    // Box one has no earlier box, so clearing it keeps the focus on box one
                    // itself.
                    otpOne.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otpTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int firstTextIndex, int removedTextLength, int addedTextLength) {
                if (charSequence.length()==1){
                    otpThree.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();

                }
                else if (charSequence.length()==0){
                    otpOne.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otpThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int firstTextIndex, int removedTextLength, int addedTextLength) {
                if (charSequence.length()==1){
                    otpFour.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();

                }
                else if (charSequence.length()==0){
                    otpTwo.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        otpFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int firstTextIndex, int removedTextLength, int addedTextLength) {
                if (charSequence.length()==1){
                    // Box four is the last box, so filling it keeps the focus there instead of
                    // moving on.
                    otpFour.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();

                }
                else if (charSequence.length()==0){
                    otpThree.requestFocus();
                    otpStr = otpOne.getText().toString() + otpTwo.getText().toString() + otpThree.getText().toString() + otpFour.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sends ActionID 2 and StatusID 1 with the organization id, the employee id as FilterKey, the
     * typed code as Password, and the guest flag. A reply equal to 1 means the code was accepted,
     * and the handler then picks the next screen. Any other value shows invalidotp.
     */
    public void verify() {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("StatusID", 1);
        // The organization id must parse as a long. Otherwise parseLong throws here, before any
        // request is made.
        params.addProperty("OrganizationId", Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        params.addProperty("FilterKey", PrefrenencesManager.getInstance(OTPverify.this).getEmpID());
        params.addProperty("Password",Constants.isIOCL ? otpStr : OTP.getText().toString());
        params.addProperty(Constants.IsGuest, isGuest);

        BackgroundWorker.createWithTitleRes(OTPverify.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // As with resend, only the body is returned, so a non-2xx reply arrives as null
                // and shows NullResponse.
                return EVSPSingleton.getRestApi().VerifyOTP(params).execute().body();
            }

            @Override
            public void onSuccess(Object o) {
                Intent intent;
                try {
                    if (o != null) {
                        JsonPrimitive response = (JsonPrimitive) o;
                        if (response.getAsInt() == 1) {
                            // A guest whose authentication mode is not 1 skips the login flow. The
                            // OTP flag is set to true, and the map screen is MapsActivity or
                            // MapMyIndiaActivity depending on Constants.isGoogleMap.
                            if (isGuest != 0 && (PrefrenencesManager.getInstance(OTPverify.this).getAuthenticationMode() != 1)) {
                                PrefrenencesManager.getInstance(OTPverify.this).setOtp(true);
                                if (Constants.isGoogleMap) {
                                    intent = new Intent(OTPverify.this, MapsActivity.class);
                                } else {
                                    intent = new Intent(OTPverify.this, MapMyIndiaActivity.class);
                                }
                            } else {
                                // Locale, password, login id, authentication mode and theme are
                                // read before clearData() erases preferences, so that they can be
                                // written back afterwards.
                                String _lang = PrefrenencesManager.getInstance(OTPverify.this).getLocale();
                                String _password = PrefrenencesManager.getInstance(OTPverify.this).getPassword();
                                String _loginId = PrefrenencesManager.getInstance(OTPverify.this).getLoginId();
                                Integer _authenticationMode = PrefrenencesManager.getInstance(OTPverify.this).getAuthenticationMode();
                                String _theme = PrefrenencesManager.getInstance(OTPverify.this).getThemeColor();

                                // For screenType 1: login authentication mode 0, or isGuest equal
                                // to 1, shows the PIN dialog and returns early without reaching
                                // startActivity. userStatus 5 clears data and goes to login. Any
                                // other status sets the OTP flag and opens MapsActivity.
                                if(screenType == 1) {
                                    if (PrefrenencesManager.getInstance(OTPverify.this).getLoginAuthenticationMode() == 0) {
                                        PinSetupPermissionDialog();
                                        return;
                                    }else {
                                        if (isGuest == 1) {
                                            PinSetupPermissionDialog();
                                            return;
                                        }
                                        if ( userStatus == 5) {
                                            EVSPSingleton.getInstance().showToast(OTPverify.this.getResources().getString(R.string.verifySuccess));
                                            // After clearData(), the saved locale is applied
                                            // again, and the login id and password are
                                            // re-encrypted with data. A failure while restoring is
                                            // only printed, so navigation to login still goes
                                            // ahead.
                                            PrefrenencesManager.getInstance(OTPverify.this).clearData();
                                            EVSPSingleton.prefrenencesManager.setNewLocale(OTPverify.this, _lang);
                                            try {
                                                PrefrenencesManager.getInstance(OTPverify.this).setLoginId(DataKeyStore.encrypt(_loginId.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                                PrefrenencesManager.getInstance(OTPverify.this).setPassword(DataKeyStore.encrypt(_password.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                                PrefrenencesManager.getInstance(OTPverify.this).setAuthenticationMode(_authenticationMode);
                                                PrefrenencesManager.getInstance(OTPverify.this).setThemeColor(_theme);
                                            }catch (Exception e){ e.printStackTrace();}
                                            // The authentication mode is read after it was
                                            // restored, so this check uses the value saved before
                                            // the clear.
                                            if (PrefrenencesManager.getInstance(OTPverify.this).getAuthenticationMode() == 1){
                                                intent = new Intent(OTPverify.this, LoginTwoActivity.class);
                                            }else {
                                                intent = new Intent(OTPverify.this, LoginActivity.class);
                                            }

                                        }
                                        else {
                                            PrefrenencesManager.getInstance(OTPverify.this).setOtp(true);
                                            intent = new Intent(OTPverify.this, MapsActivity.class);
                                        }
                                    }


                                }else {
                                    // Any screen type other than 1 always clears the stored data,
                                    // keeps the saved login values, and sends the user back to the
                                    // matching login screen.
                                    EVSPSingleton.getInstance().showToast(OTPverify.this.getResources().getString(R.string.verifySuccess));
                                    PrefrenencesManager.getInstance(OTPverify.this).clearData();
                                    EVSPSingleton.prefrenencesManager.setNewLocale(OTPverify.this, _lang);
                                    try {
                                        PrefrenencesManager.getInstance(OTPverify.this).setLoginId(DataKeyStore.encrypt(_loginId.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(OTPverify.this).setPassword(DataKeyStore.encrypt(_password.getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(OTPverify.this).setAuthenticationMode(_authenticationMode);
                                        PrefrenencesManager.getInstance(OTPverify.this).setThemeColor(_theme);
                                    }catch (Exception e){ e.printStackTrace();}
                                    if (PrefrenencesManager.getInstance(OTPverify.this).getAuthenticationMode() == 1){
                                        intent = new Intent(OTPverify.this, LoginTwoActivity.class);
                                    }else {
                                        intent = new Intent(OTPverify.this, LoginActivity.class);
                                    }
                                }

                            }
                            // One startActivity serves every path that did not return early. This
                            // activity is not finished here, so it stays on the back stack.
                            startActivity(intent);
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.invalidotp);
                        }
                    } else {
                        // A null response body shows NullResponse. Exceptions in this handler show
                        // the oops toast.
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }

                } catch (Exception e) {
                    // Exceptions thrown in this handler end here, for example a ClassCastException
                    // when the body is not a JsonPrimitive, or a getAsInt failure on a non-numeric
                    // value.
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }
        });
    }


}
