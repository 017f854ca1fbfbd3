/*
 * Runs the sign-in screen. It applies the saved theme and locale, asks for location, camera and
 * notification permissions, offers the phone number picker to fill the login field, and restores
 * remembered credentials. A tap on login, forgot password, register or skip first makes sure an
 * organisation id is stored; if it is missing, getOrganizationDetails fetches and stores the
 * organisation and then continues with the named action. doLogin sends the credentials and,
 * depending on the returned error and status codes, either stores the profile, tokens and roles in
 * PrefrenencesManager and opens MapsActivity, or hands off to resendotp, which stores the profile
 * and opens OTPverify. Every encrypted write uses the IV bytes in data, which onCreate decodes,
 * and the response callbacks share registerUserModel with resendotp and setRole.
 */
package com.calrano.evsp;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.EmployeeDetailsModel;
import com.calrano.model.OrganizationInfoModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.UserAssignedRoles;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utility.Foreground;
import com.calrano.utils.BackgroundWorker;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import com.google.gson.JsonPrimitive;
@Keep
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, Foreground.Listener {
    /**
     * Request code passed to requestPermissions in checkPermission; onRequestPermissionsResult
     * ignores results that carry any other code.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 10;
    private TextView forget, register, app_version;
    /**
     * Set to this activity in onCreate after the permission check. getOrganizationDetails,
     * forgetpassword and resendotp pass it to BackgroundWorker, so none of them may run before
     * that assignment.
     */
    private Context context;
    private CheckBox guestUser, rememberMeCheck;
    private EditText loginid, password;
    /**
     * IV bytes handed to every DataKeyStore.encrypt call in this class, always together with
     * Constants.originalKey. onCreate decodes them from the stored Base64 key only on API 26 and
     * above, because java.util.Base64 first exists there; below that the field stays null.
     */
    byte[] data;
    private Button login;
    private TextView skipLogin;
    /**
     * Last login response. doLogin assigns it before calling resendotp, which reads the
     * organisation id, employee id and profile fields from it, so resendotp depends on a response
     * that doLogin has already stored.
     */
    private RegisterUserModel registerUserModel;
    private static int empid;
    private static int statusId;
    /**
     * Locale captured in onCreate; onResume compares it with the currently saved locale to decide
     * whether to recreate the screen.
     */
    String oldLanguage;
    TextInputLayout passwordHint;
    FrameLayout overlayFrameLayout;

    Boolean isAppInBackground = false;

    /**
     * Instance registered with Foreground in onCreate. This object, not the activity's own
     * onBecameForeground and onBecameBackground, sets isAppInBackground to true on background and
     * to false on foreground.
     */
    Foreground.Listener listener = new Foreground.Listener() {
        @Override
        public void onBecameForeground() {
            isAppInBackground = false;
            Log.e("Login Activity", "on Became Foreground ");
        }

        @Override
        public void onBecameBackground() {
            isAppInBackground = true;
            Log.e("Login Activity", "on Became Background");
        }
    };

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the activity is started. The callback reads the number chosen in the picker that
     * setPhoneNumberHint launches and writes it into the login id field.
     */
    ActivityResultLauncher<IntentSenderRequest> phoneNumberHintIntentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        String phoneNumber = null;
                        // The sign-in client pulls the chosen number out of the result intent; the
                        // intent is not read in any other way.
                        SignInClient signInClient = Identity.getSignInClient(getApplicationContext());
                        phoneNumber = signInClient.getPhoneNumberFromIntent(result.getData());
                        Log.e("phoneNumber", phoneNumber);
                        // Strip the country code prefix from the picked number
                        if (phoneNumber.startsWith("+")) {
                            // With a leading plus, lengths 12 to 15 keep the last ten characters,
                            // which drops a country code of one to four digits. Example: a plus,
                            // the two digits 91 and then ten digits make 13 characters, and
                            // substring(3, 13) leaves the ten digits.
                            if (phoneNumber.length() == 12) {
                                loginid.setText(phoneNumber.substring(2));
                            } else if (phoneNumber.length() == 13) {
                                loginid.setText(phoneNumber.substring(3, 13));
                            } else if (phoneNumber.length() == 14) {
                                loginid.setText(phoneNumber.substring(4, 14));
                            } else if (phoneNumber.length() == 15) {
                                loginid.setText(phoneNumber.substring(5, 15));
                            } else {
                                // Any other length with a plus only drops the plus sign and keeps
                                // the remaining digits.
                                loginid.setText(phoneNumber.substring(1));
                            }
                        } else {
                            loginid.setText(phoneNumber);
                        }


                    } catch (Exception e) {
                        // Any exception while reading or trimming the number is printed, and the
                        // login field keeps its previous text.
                        e.printStackTrace();
                    }


                }
            }
    );

    /**
     * Overwrites the remembered password and login id with the encrypted empty string instead of
     * removing the keys. onCreate reads these values back to decide the remember-me box and to
     * prefill both fields.
     */
    private void clearRememberMeData() {
        try {
            PrefrenencesManager.getInstance(LoginActivity.this).setPassword(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
            PrefrenencesManager.getInstance(LoginActivity.this).setLoginId(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the login id and password exactly as typed, each encrypted with the IV in data.
     * doLogin calls it, or clearRememberMeData, on status 1 and status 5 responses according to
     * the remember-me box, before the fields are cleared.
     */
    private void setRememberMeData() {
        try {

            PrefrenencesManager.getInstance(LoginActivity.this).setPassword(DataKeyStore.encrypt(password.getText().toString().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

            PrefrenencesManager.getInstance(LoginActivity.this).setLoginId(DataKeyStore.encrypt(loginid.getText().toString().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every assigned role. An entry with master role 5 stores its role id as the corporate
     * role and as the current role id; an entry with master role 3 stores the end role
     * id. A null role list stores nothing, and with several matching entries the last one wins.
     */
    private void setRole(RegisterUserModel registerUser) {
        if (registerUser.getUserRoles() != null) {
            for (int i = 0; i < registerUser.getUserRoles().size(); i++) {
                if (registerUser.getUserRoles().get(i).getMasterRoleID() == 5) {
                    PrefrenencesManager.getInstance(context).setCorporateRoleId(registerUser.getUserRoles().get(i).getRoleID());
                    try {
                        PrefrenencesManager.getInstance(LoginActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(
                                registerUser.getUserRoles().get(i).getRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (registerUser.getUserRoles().get(i).getMasterRoleID() == 3) {
                    PrefrenencesManager.getInstance(context).setEndRoleId(registerUser.getUserRoles().get(i).getRoleID());
                }
            }
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure: empty login id, a login id
     * containing a space, empty password, then a password under eight characters. Each failure
     * focuses the field and sets an error. With the guest box ticked, both password checks return
     * true at once, so a guest can submit with any password, even an empty one. Example: a regular
     * user with a ten-digit id and a seven-character password fails the last check, because seven
     * is less than eight.
     */
    private boolean vaidation() {

        if (loginid.length() == 0) {
            loginid.requestFocus();
            loginid.setError(getResources().getString(R.string.PleaseEnterLoginID));
            return false;
        } else if (loginid.getText().toString().contains(" ")) {
            loginid.requestFocus();
            loginid.setError(getResources().getString(R.string.removeSpaces));
            return false;
        } else if (password.length() == 0) {

            if (guestUser.isChecked()) {
                return true;
            } else {
                password.requestFocus();
                password.setError(getResources().getString(R.string.PleaseEnterPassword));
                // Turns the visibility toggle off while the error is shown; the password
                // TextWatcher in onCreate sets the toggle icon again on the next edit that leaves
                // text in the field.
                passwordHint.setPasswordVisibilityToggleEnabled(false);
                return false;
            }

        } else if (password.length() < 8) {

            if (guestUser.isChecked()) {
                return true;
            } else {
                password.requestFocus();
                password.setError(getResources().getString(R.string.minipassword));
                passwordHint.setPasswordVisibilityToggleEnabled(false);
                return false;
            }
        }

        return true;
    }

    /**
     * Runs before onCreate, while the activity has no usable context of its own. It therefore
     * reads preferences through the static EVSPSingleton.prefrenencesManager and wraps the base
     * context with the saved locale, so the resource strings this screen loads come from that
     * locale.
     */
    @Override
    public void attachBaseContext(Context c) {
        PrefrenencesManager prefrenencesManager = EVSPSingleton.prefrenencesManager;
        super.attachBaseContext(prefrenencesManager.setLocale(c));
        Log.d("LoginActivity", "attachBaseContext");

    }

    /**
     * Called from onCreate. When a request is made, the info popup is shown later from
     * onRequestPermissionsResult instead, and only if none of the returned results is a denial
     * that the check there counts.
     */
    public void checkPermission() {
        int PermissionFINELOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int PermissionLOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int PermissionCAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int Notificationperson = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);

        // The request runs when any of the four permissions is missing. If all are already
        // granted, no request is made and only the info popup check runs.
        if (PermissionFINELOCATION != PackageManager.PERMISSION_GRANTED ||
                PermissionLOCATION != PackageManager.PERMISSION_GRANTED ||
                PermissionCAMERA != PackageManager.PERMISSION_GRANTED || Notificationperson != PackageManager.PERMISSION_GRANTED) {


            // INTERNET is requested alongside the four checked permissions although its state is
            // not checked above; onRequestPermissionsResult examines every returned result, this
            // one included.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.INTERNET}, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            // The info popup appears only when the info text is enabled and the user has not yet
            // accepted it.
            if (ConfigurationSetting.IsShowUserInfoText) {
                if (!PrefrenencesManager.getInstance(LoginActivity.this).getPermissionAgree()) {
                    showInfoPopup(ConfigurationSetting.SaveUserInfoText);
                }
            }
        }
    }

    /**
     * Hides the soft keyboard on every touch while any view holds focus, then lets normal dispatch
     * continue, so taps still reach the buttons and fields.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (getCurrentFocus() != null) {
            AppUtils.onKeyBoardDown(LoginActivity.this);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Sends the typed credentials on a background worker and branches on the response: first the
     * HTTP code, then the body's error code, then its status id. Only the status 1 path stores a
     * full session and opens the map; the other accepted paths go through resendotp to the OTP
     * screen.
     */
    public void doLogin() {
        final JsonObject params = new JsonObject();

        // Action 42 asks for a guest login and action 2 for a regular one; the reply is read the
        // same way for both, and onSuccess checks the guest box again.
        params.addProperty("ActionID", guestUser.isChecked() ? 42 : 2);
        params.addProperty("LoginID", loginid.getText().toString());
        params.addProperty("Password", password.getText().toString());
        // Uses the organisation id already stored, which onClick ensures exists, either directly
        // or by first running getOrganizationDetails with the login action.
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().AppLogin(params).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> result) {
                // A null body makes the getErrorCode call throw; that and any other exception in
                // this callback end in the generic oops toast, the same toast onError shows for a
                // failed request.
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {


                            registerUserModel = result.body();

                            // A positive error code means the credentials were accepted. -2 sends
                            // the user to OTP, 0 shows the incorrect login message, and any other
                            // value shows the server's error details text.
                            if (registerUserModel.getErrorCode() > 0) {


                                // Guest path: only a ticked guest box with a positive employee id
                                // and status 1 reaches the employee type check, and only an
                                // employee type equal to the Guest constant gets an OTP of type 1.
                                // A guest login with any other status falls through to the status
                                // checks below like a regular login.
                                if (registerUserModel.getEmployeeId() > 0 && guestUser.isChecked() && registerUserModel.getStatusID() == 1) {
                                    if (registerUserModel.getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
                                        resendotp(1);
                                    } else {
                                        EVSPSingleton.getInstance().showToast(R.string.notGuest);
                                    }
                                } else {
                                    // Status 5 saves or clears the remembered credentials, sets
                                    // the OTP flag false and sends an OTP of type 0 without
                                    // storing the profile here; resendotp stores it once the
                                    // server echoes the employee id. A status other than 1 or 5 on
                                    // this branch gives no toast and no navigation.
                                    if (registerUserModel.getStatusID() == 5) {

                                        if (rememberMeCheck.isChecked()) {
                                            setRememberMeData();
                                        } else {
                                            clearRememberMeData();
                                        }

                                        // The OTP flag set false here is the opposite of the true
                                        // value the status 1 path stores.
                                        PrefrenencesManager.getInstance(context).setOtp(false);
                                        resendotp(0);
                                    } else if (registerUserModel.getStatusID() == 1) {

                                        if (rememberMeCheck.isChecked()) {
                                            setRememberMeData();
                                        } else {
                                            clearRememberMeData();
                                        }

                                        // Status 1 writes the profile, each text value encrypted
                                        // with the IV in data. String.valueOf turns a null value
                                        // into the four-character text null, so a null email or
                                        // address is stored as that text rather than as an empty
                                        // string.
                                        PrefrenencesManager.getInstance(LoginActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(LoginActivity.this).setName(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        // The UUID here is the login id returned by the server;
                                        // resendotp stores the typed login id under the same key
                                        // instead.
                                        PrefrenencesManager.getInstance(LoginActivity.this).setUUID(DataKeyStore.encrypt(registerUserModel.getLoginId().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                        PrefrenencesManager.getInstance(LoginActivity.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getMasterRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                        PrefrenencesManager.getInstance(LoginActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmail()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                        // When DOB equals either of the two literal values
                                        // compared here, an empty string is stored; any other DOB
                                        // is stored unchanged. A null DOB throws at this
                                        // comparison and ends in the oops toast before the
                                        // remaining values are written.
                                        if (registerUserModel.getDOB().equals("0001-01-01") || registerUserModel.getDOB().equals("01-01-0001")) {
                                            PrefrenencesManager.getInstance(LoginActivity.this).setDob(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        } else {
                                            PrefrenencesManager.getInstance(LoginActivity.this).setDob(DataKeyStore.encrypt(String.valueOf(registerUserModel.getDOB()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        }

                                        PrefrenencesManager.getInstance(LoginActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(registerUserModel.getMobileNumber()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(LoginActivity.this).setCorporateID(DataKeyStore.encrypt(String.valueOf(registerUserModel.getCorporateID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(LoginActivity.this).setEmployeeTypeId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeTypeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        // This role id can be overwritten below by setRole when
                                        // the user is a corporate end user, so these two writes
                                        // must keep their order.
                                        PrefrenencesManager.getInstance(LoginActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                        PrefrenencesManager.getInstance(LoginActivity.this).setRoleName(DataKeyStore.encrypt(String.valueOf(registerUserModel.getRoleName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                        PrefrenencesManager.getInstance(LoginActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(registerUserModel.getAddress()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(LoginActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getOrganizationId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                        // Login name is the id the user typed, encrypted, unlike
                                        // the UUID above, which comes from the server.
                                        PrefrenencesManager.getInstance(LoginActivity.this).setLoginName(DataKeyStore.encrypt(loginid.getText().toString().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(context).setCpoId(registerUserModel.getCPOId());
                                        registerUserModel.getCorporateDetails();
                                        // The tokens and the values that follow are stored without
                                        // encryption, unlike the profile values above.
                                        PrefrenencesManager.getInstance(context).setToken(registerUserModel.getToken());
                                        PrefrenencesManager.getInstance(context).setRefreshToken(registerUserModel.getRefreshToken());
                                        PrefrenencesManager.getInstance(context).setOtp(true);
                                        PrefrenencesManager.getInstance(context).setBalance(registerUserModel.getBalance());
                                        PrefrenencesManager.getInstance(context).setCPOCode(registerUserModel.getCPOCode());


                                        // The end-user flag is stored here first and may be reset
                                        // to false by the dual-role block below.
                                        PrefrenencesManager.getInstance(context).setIsEnduser(registerUserModel.isEndUser());

                                        // Corporate settings are requested for any positive
                                        // corporate id, whether or not the dual-role block below
                                        // runs.
                                        if (registerUserModel.getCorporateID() > 0) {
                                            EVSPSingleton.getInstance().GetCorporateSettings((int) registerUserModel.getCorporateID());
                                        }
                                        // A corporate id together with the end-user flag makes the
                                        // session dual role: end user is reset to false, the
                                        // master role is forced to 5 and setRole then copies role
                                        // ids from the role list. Example: corporate id 7, end
                                        // user true and a role entry with master role 5 and role
                                        // id 12 leave master role 5, corporate role id 12 and role
                                        // id 12 in preferences.
                                        if (registerUserModel.getCorporateID() > 0 && registerUserModel.isEndUser()) {

                                            PrefrenencesManager.getInstance(context).setIsEnduser(false);

                                            PrefrenencesManager.getInstance(LoginActivity.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(5).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                            PrefrenencesManager.getInstance(context).setCorpID((int) registerUserModel.getCorporateID());

                                            PrefrenencesManager.getInstance(context).setIsDualRole(true);

                                            setRole(registerUserModel);
                                        }

                                        // Either value of the map API setting clears the typed
                                        // credentials and opens MapsActivity. Clearing comes
                                        // before startActivity, so the fields are empty if the
                                        // user returns here; the remember-me values were already
                                        // saved above.
                                        if (PrefrenencesManager.getInstance(LoginActivity.this).getMapApi() == 1) {

                                            Intent intent = new Intent(LoginActivity.this, MapsActivity.class);
                                            loginid.setText("");
                                            password.setText("");
                                            startActivity(intent);

                                        } else {

                                            Intent intent = new Intent(LoginActivity.this, MapsActivity.class);

                                            loginid.setText("");
                                            password.setText("");
                                            startActivity(intent);

                                        }

                                    }
                                }
                            } else if (registerUserModel.getErrorCode() == -2) {
                                // Error code -2 goes straight to resendotp with the
                                // registerUserModel just received, passing type 1 for a ticked
                                // guest box and 0 otherwise.
                                if (guestUser.isChecked())
                                    resendotp(1);
                                else
                                    resendotp(0);

                            } else if (registerUserModel.getErrorCode() == 0) {
                                EVSPSingleton.getInstance().showToast(R.string.incorrectLoginPassword);
                            } else {
                                // Any error code other than a positive value, -2 or 0 shows the
                                // server's error details text as received.
                                EVSPSingleton.getInstance().showToast(registerUserModel.getErrorDetails());
                            }

                        } else {
                            // A non-OK HTTP code is shown as the numeric code followed by the
                            // response message.
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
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
     * Posts the given model to the login success endpoint on a background worker and, on an OK
     * reply, replaces registerUserModel with the returned body. Errors, non-OK codes and
     * exceptions are not reported to the user.
     */
    public void doLoginSuccess(RegisterUserModel registerUser) {

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {

            @Override
            public void onError(Exception exception) {
            }

            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().LoginMobileSuccess(registerUser).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            registerUserModel = result.body();
                        }

                    }
                } catch (Exception e) {
                }

            }

        });
    }


    /**
     * Looks up the typed login id for a password reset. ForgetPasswordActivity opens only when the
     * reply has a non-zero OTP id and a master role other than 6; master role 6 gets the
     * not-an-end-user toast whatever the OTP id.
     */
    public void forgetpassword() {

        final CommonFilterModel filterModel = new CommonFilterModel();

        filterModel.setActionID(42);

        // Long.parseLong runs before the worker starts, so a stored organisation id that is empty
        // or not numeric throws NumberFormatException here, before any request is made.
        filterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId()));
        filterModel.setFilterKey(loginid.getText().toString());
        filterModel.setStatusID(1);

        // The worker is created with context, so this method relies on onCreate having assigned
        // it.
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<EmployeeDetailsModel>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.onError);

            }

            @Override
            public Response<EmployeeDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ForgotPassword(filterModel).execute();
            }

            @Override
            public void onSuccess(Response<EmployeeDetailsModel> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {

                            EmployeeDetailsModel employeeDetailsModel = result.body();

                            // A zero OTP id starts no reset; the toast then depends only on
                            // whether the master role is 6. A null OTP id or master role throws
                            // and shows the oops toast.
                            if (employeeDetailsModel.getoTPId().intValue() == 0) {

                                if (employeeDetailsModel.getMasterRoleId().intValue() == 6) {
                                    EVSPSingleton.getInstance().showToast(R.string.Sorryyouarenotanenduser);
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.Sorryyouarenotregistereduser);
                                }
                            } else {
                                if (employeeDetailsModel.getMasterRoleId().intValue() == 6) {
                                    EVSPSingleton.getInstance().showToast(R.string.Sorryyouarenotanenduser);
                                } else {

                                    // The employee id goes as a string under Constants.EmpID and
                                    // the typed login id under LoginId for the next screen.
                                    Intent intent = new Intent(LoginActivity.this.context, ForgetPasswordActivity.class);
                                    intent.putExtra(Constants.EmpID, String.valueOf(employeeDetailsModel.getEmployeeId()));
                                    intent.putExtra("LoginId", loginid.getText().toString());
                                    startActivity(intent);

                                }
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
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
     * Fetches the organisation record with a fixed request, stores its values in preferences and
     * static configuration, then continues with action. The login action runs doLogin,
     * forgetpaasword runs forgetpassword, and register and skipLogin open their screens; any other
     * string, such as the empty one from onCreate, only stores the settings. The action strings
     * must match those used by onClick exactly, spelling included.
     */
    public void getOrganizationDetails(final String action) {
        final JsonObject params = new JsonObject();
        params.addProperty("ActionID", 2);
        params.addProperty("StatusID", 1);
        params.addProperty(Constants.CustomerSecretKey, "YOUR_CUSTOMER_SECRET_KEY");

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<OrganizationInfoModel>>() {
            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();

                EVSPSingleton.getInstance().showToast(R.string.oops);

                // After the oops toast, an HttpException's error body is parsed as JSON and its
                // message field is logged; parse and read failures are only logged, so the user
                // sees nothing beyond the toast.
                if (exception instanceof HttpException) {
                    Response<?> response = ((HttpException) exception).response();
                    try {
                        JSONObject errorResponse = new JSONObject(response.errorBody().string());
                        String error = errorResponse.optString("message");
                        Log.e("Error ", "" + error);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("JSONException ", "" + e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("IOException ", "" + e);
                    }


                }


            }

            @Override
            public Response<OrganizationInfoModel> doInBackground() throws Exception {
                // The request runs synchronously inside the worker's background step; onSuccess
                // and onError then handle the outcome.
                return EVSPSingleton.getRestApi().getOrganizationDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<OrganizationInfoModel> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {

                            // A null body throws on the organisation id check below; the outer
                            // catch only prints it, so the user gets no toast in that case.
                            OrganizationInfoModel organizationInfoModel = result.body();


                            // Nothing is stored and no action runs unless the returned
                            // organisation id is positive; zero or negative shows the invalid
                            // organisation toast, so a pending login waits until a valid
                            // organisation arrives.
                            if (organizationInfoModel.getOrganizationId() > 0) {


                                // Organisation id, code, web site, domain and name are stored
                                // encrypted; the calculator, theme and authentication mode values
                                // are stored as received.
                                PrefrenencesManager.getInstance(LoginActivity.this).setOrganizationId(DataKeyStore.encrypt((organizationInfoModel.getOrganizationId().toString()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                Log.e("", "encrepted orginaztion id.. " + PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId());


                                PrefrenencesManager.getInstance(LoginActivity.this).setOrganizationCode(DataKeyStore.encrypt((organizationInfoModel.getOrganizationCode()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));


                                PrefrenencesManager.getInstance(LoginActivity.this).setWebSiteUrl(DataKeyStore.encrypt((organizationInfoModel.getWebSiteUrl()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setDomainName(DataKeyStore.encrypt((organizationInfoModel.getDomainName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setOrganizationName(DataKeyStore.encrypt((organizationInfoModel.getOrganizationName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setHideCalculator(organizationInfoModel.isHideCalculator());

                                PrefrenencesManager.getInstance(LoginActivity.this).setThemeColor(organizationInfoModel.getTheme());
                                PrefrenencesManager.getInstance(LoginActivity.this).setAuthenticationMode(organizationInfoModel.getAuthenticationMode());

                                // A null theme falls back to Green. onCreate reads
                                // Constants.ApkTheme, so the new theme applies only to activities
                                // created after this point, not to the screen already shown.
                                Constants.ApkTheme = organizationInfoModel.getTheme() == (null) ? "Green" : organizationInfoModel.getTheme();

                                // Kept in its own try so that a failure setting the map key or
                                // reading the app version is printed and the action below still
                                // runs.
                                try {
                                    EVSPSingleton.setMapApiKey(organizationInfoModel.getMapApi());
                                    PrefrenencesManager.getInstance(LoginActivity.this).setStoredAppVersionCode(
                                            EVSPSingleton.getInstance().getCurrentAppVersion());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The action is dispatched before the configuration flags below
                                // are written, though all of them are written before this callback
                                // returns.
                                if (action.equals("login")) {

                                    doLogin();

                                }
                                if (action.equals("forgetpaasword")) {
                                    forgetpassword();
                                }
                                if (action.equals("register")) {
                                    // Navigation here happens only after a valid organisation has
                                    // been stored by the lines above.
                                    EVSPSingleton.getInstance().navigateTo(LoginActivity.this, RegistrationActivity.class);
                                }
                                if (action.equals("skipLogin")) {
                                    if (PrefrenencesManager.getInstance(LoginActivity.this).getMapApi() == 1) {
                                        EVSPSingleton.getInstance().navigateTo(LoginActivity.this, MapsActivity.class);

                                    } else {

                                        EVSPSingleton.getInstance().navigateTo(LoginActivity.this, MapsActivity.class);
                                    }
                                }

                                // These values go into static ConfigurationSetting and Constants
                                // fields, so they last only as long as the process; the
                                // single-click info, extend-booking and cluster values are also
                                // written to preferences.
                                ConfigurationSetting.BookingScreen = organizationInfoModel.getBookingScreen();
                                ConfigurationSetting.BookingTime = organizationInfoModel.getBookingTime();
                                ConfigurationSetting.ShowSubscription = organizationInfoModel.isCSK65();
                                ConfigurationSetting.ShowLoyaltyPoints = organizationInfoModel.isCSK66();
                                ConfigurationSetting.ScanQROnMap = organizationInfoModel.isScanQROnMap();
                                ConfigurationSetting.RemoveRatingFilter = organizationInfoModel.isRemoveRatingFilter();
                                PrefrenencesManager.getInstance(LoginActivity.this).setOpenInfoOnSingleClick(organizationInfoModel.isOpenInfoOnSingleClick());
                                PrefrenencesManager.getInstance(LoginActivity.this).setExtendBooking(organizationInfoModel.isEnableExtendBooking());

                                // A null vehicle type throws here. The outer catch prints it, the
                                // vehicle flags and the cluster setting keep their earlier values,
                                // and the action above has already run.
                                ConfigurationSetting.TwoWheeler = organizationInfoModel.getVehicleType().isTwoWheeler();
                                ConfigurationSetting.ThreeWheeler = organizationInfoModel.getVehicleType().isThreeWheeler();
                                ConfigurationSetting.HMV = organizationInfoModel.getVehicleType().isHMV();
                                ConfigurationSetting.LMV = organizationInfoModel.getVehicleType().isLMV();

                                Constants.isShow2W = organizationInfoModel.getVehicleType().isTwoWheeler();
                                Constants.isShow3W = organizationInfoModel.getVehicleType().isThreeWheeler();
                                Constants.isShowHMV = organizationInfoModel.getVehicleType().isHMV();
                                Constants.isShowLMV = organizationInfoModel.getVehicleType().isLMV();

                                // Cluster/Individual Marker view
                                ConfigurationSetting.IsClusterView = organizationInfoModel.isClusterView();
                                // The cluster view choice is held both in the static setting and
                                // in preferences.
                                PrefrenencesManager.getInstance(LoginActivity.this).setIsClisterView(organizationInfoModel.isClusterView());
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.inValidOrganisationID);
                            }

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
        });


    }


    /**
     * finishAffinity closes this screen together with the activities below it in the task, so back
     * from login leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }


    @Override
    public void onBecameBackground() {
        Log.e("Login Activity", "on Become Background");


    }

    @Override
    public void onBecameForeground() {
        Log.e("Login Activity", "on Become Foreground");


    }

    /**
     * Handles the four links and the login button by comparing the clicked view with each field.
     * Each of these actions checks connectivity and whether an organisation id is stored; without
     * one, getOrganizationDetails runs with the matching action string and continues once the
     * organisation is stored.
     */
    @Override
    public void onClick(View v) {

        if (v == register) {
            if (AppUtils.isNetworkAvailable(this)) {
                // Only an empty stored id counts as missing for this link; the login button below
                // also treats the text 0 as missing.
                if (PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equals("") ||
                        PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId() == null) {
                    getOrganizationDetails("register");
                } else {
                    // With an organisation already stored, registration opens directly without
                    // another fetch.
                    EVSPSingleton.getInstance().navigateTo(LoginActivity.this, RegisterActivity.class);
                }
            } else {
                EVSPSingleton.getInstance().showToast(R.string.nonetwork);

            }

        }

        // Forgot password requires a typed login id before the network check, because
        // forgetpassword sends that id as its filter key.
        if (v == forget) {
            if (loginid.getText().toString().isEmpty()) {
                loginid.requestFocus();
                loginid.setError(getResources().getString(R.string.PleaseEnterLoginID));
            } else if (AppUtils.isNetworkAvailable(this)) {


                if (PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equals("") ||
                        PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId() == null) {
                    getOrganizationDetails("forgetpaasword");
                } else {

                    forgetpassword();
                }
            } else {
                EVSPSingleton.getInstance().showToast(R.string.nonetwork);
            }

        }
        if (v == login) {
            // When the info text is enabled and not yet accepted, a tap on login shows the info
            // popup instead of logging in, and the user taps login again after accepting.
            // Otherwise both branches run the same validation, network and organisation checks.
            if (ConfigurationSetting.IsShowUserInfoText) {
                if (!PrefrenencesManager.getInstance(LoginActivity.this).getPermissionAgree()) {
                    showInfoPopup(ConfigurationSetting.SaveUserInfoText);
                } else {
                    if (vaidation()) {
                        if (!AppUtils.isNetworkAvailable(this)) {
                            EVSPSingleton.getInstance().showToast(R.string.nonetwork);
                        } else if (PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equals("0") ||
                                PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equals("") ||
                                PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId() == null) {
                            // The login action string makes getOrganizationDetails call doLogin
                            // once the organisation is stored.
                            getOrganizationDetails("login");
                        } else {
                            doLogin();
                        }
                    }
                }
            } else {
                if (vaidation()) {
                    if (!AppUtils.isNetworkAvailable(this)) {
                        EVSPSingleton.getInstance().showToast(R.string.nonetwork);
                    } else if (PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equals("0") ||
                            PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equals("") ||
                            PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId() == null) {
                        getOrganizationDetails("login");
                    } else {
                        doLogin();

                    }
                }
            }


        }

        // The employee type is stored as an encrypted 0 before the network check, so it is written
        // even when the device is offline and nothing else happens.
        if (v == skipLogin) {
            try {
                PrefrenencesManager.getInstance(LoginActivity.this).setEmployeeTypeId(DataKeyStore.encrypt("0".getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (AppUtils.isNetworkAvailable(this)) {


                if (PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equals("") ||
                        PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId() == null) {
                    getOrganizationDetails("skipLogin");
                } else {
                    // Both values of the map API setting open MapsActivity here.
                    if (PrefrenencesManager.getInstance(LoginActivity.this).getMapApi() == 1) {

                        EVSPSingleton.getInstance().navigateTo(LoginActivity.this, MapsActivity.class);

                    } else {


                        EVSPSingleton.getInstance().navigateTo(LoginActivity.this, MapsActivity.class);
                    }
                }
            } else {
                EVSPSingleton.getInstance().showToast(R.string.nonetwork);
            }
        }

    }

    /**
     * Order matters here: the theme must be set before setContentView inflates the layout, data
     * must be decoded before any encrypt call, and context must be set before
     * getOrganizationDetails runs. The rest wires the views, restores remembered credentials and
     * starts the phone number picker.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Foreground.get(LoginActivity.this).addListener(listener);
        Window window = getWindow();
        // Drawing the system bar background and clearing translucency let the setStatusBarColor
        // calls below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The theme comes from the static Constants.ApkTheme and is compared without regard to
        // case.
        if (Constants.ApkTheme.equalsIgnoreCase("Blue")) {
            setTheme(R.style.Blue);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_blue));

            Drawable drawableuser = AppCompatResources.getDrawable(this, R.mipmap.user_name);
            drawableuser = DrawableCompat.wrap(drawableuser);
            DrawableCompat.setTint(drawableuser, getResources().getColor(R.color.blue));

            Drawable drawablePass = AppCompatResources.getDrawable(this, R.mipmap.password);
            drawablePass = DrawableCompat.wrap(drawablePass);
            DrawableCompat.setTint(drawablePass, getResources().getColor(R.color.blue));

        } else if (Constants.ApkTheme.equalsIgnoreCase("Prozeal")) {
            setTheme(R.style.Blue);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_orange));
        } else if (Constants.ApkTheme.equalsIgnoreCase("Black")) {
            setTheme(R.style.Black);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        } else if (Constants.ApkTheme.equalsIgnoreCase("Mobilane")) {
            setTheme(R.style.Mobilane);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.Mobilane));
        } else if (Constants.ApkTheme.equalsIgnoreCase("Green") || !Constants.ApkTheme.equalsIgnoreCase("IOCL")) {
            // Reached by Green and by every theme string not matched above except the literal
            // negated in the condition, so an unknown value gets the Green style and keeps the
            // default status bar colour; only a case-insensitive match on that literal reaches the
            // else.
            setTheme(R.style.Green);
        } else {
            setTheme(R.style.IOCL);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.light_orange));
        }

        setContentView(R.layout.activity_login);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs before any encrypted write in this class; on older releases this block is
            // skipped and data stays null.
            data = Base64.getDecoder().decode(PrefrenencesManager.getInstance(LoginActivity.this).getEncryptedIVKey());
        }

        register = findViewById(R.id.link_signup);
        loginid = findViewById(R.id.loginID);
        password = findViewById(R.id.password);
        guestUser = findViewById(R.id.guestUser);
        rememberMeCheck = findViewById(R.id.rememberMeCheck);
        forget = findViewById(R.id.linkforgetpassword);
        login = findViewById(R.id.btnlogin);
        skipLogin = findViewById(R.id.linkforskiplogin);
        passwordHint = findViewById(R.id.passwordHint);
        overlayFrameLayout = findViewById(R.id.overlay_layout);
        app_version = findViewById(R.id.app_version);


        // The version label text is fixed in code and is not read from the package.
        app_version.setText("App version - " + "1.6");


        // The password visibility toggle is shown only while the password has text, and the end
        // icon is removed when the field is emptied; this also brings the toggle back after
        // vaidation turned it off.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    passwordHint.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                } else {
                    passwordHint.setEndIconMode(TextInputLayout.END_ICON_NONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        register.setOnClickListener(this);
        forget.setOnClickListener(this);
        skipLogin.setOnClickListener(this);

        // The permission check runs before the login listener is set, so its request or the info
        // popup can appear before the user touches anything.
        checkPermission();


        login.setOnClickListener(this);
        context = this;


        // Only a stored id equal to 0 triggers the prefetch here, and only when online. The empty
        // action string means the result is only stored, with no login or navigation; an empty
        // stored id is left for the click handlers to fetch.
        if (PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId().equalsIgnoreCase("0") || PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId() == null) {
            if (AppUtils.isNetworkAvailable(context)) {
                getOrganizationDetails("");
            }
        }

        // Guest mode hides the password layout, the forgot link and the remember-me box, in line
        // with vaidation, which skips the password checks for guests.
        guestUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    forget.setVisibility(View.GONE);
                    rememberMeCheck.setVisibility(View.GONE);
                    passwordHint.setVisibility(View.GONE);
                } else {
                    passwordHint.setVisibility(View.VISIBLE);
                    forget.setVisibility(View.VISIBLE);
                    rememberMeCheck.setVisibility(View.VISIBLE);
                }
            }
        });
        oldLanguage = PrefrenencesManager.getInstance(LoginActivity.this).getLocale();

        try {
            // Remember-me is ticked whenever the stored login id is non-empty; then both fields
            // are filled from the stored values, which clearRememberMeData sets to the encrypted
            // empty string. A failure reading them is printed and leaves the fields as they are.
            if (PrefrenencesManager.getInstance(LoginActivity.this).getLoginId().length() != 0) {
                rememberMeCheck.setChecked(true);
            }

            password.setText(PrefrenencesManager.getInstance(LoginActivity.this).getPassword());
            loginid.setText(PrefrenencesManager.getInstance(LoginActivity.this).getLoginId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the flag set, the login id field takes free text; otherwise it uses the phone
        // keypad and a ten-character limit, matching the ten digits the picker callback writes for
        // numbers with a country code.
        if (Constants.isIOCL) {
            loginid.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            loginid.setInputType(InputType.TYPE_CLASS_PHONE);
            loginid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        // Starts the phone number picker on every creation, including the recreation that follows
        // a language change.
        setPhoneNumberHint();
        CrashAnalysis crashAnalysis = new CrashAnalysis(LoginActivity.this);
        crashAnalysis.init();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Scans the results from last to first and stops at the first denial, showing a long toast
     * with that permission's name and skipping the info popup. A denied notification permission is
     * ignored below API 33, where it is not a runtime permission. Example: with the camera denied
     * and everything else granted, the toast names the camera permission and the method returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (int index = permissions.length - 1; index >= 0; --index) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED
                        && !(Manifest.permission.POST_NOTIFICATIONS.equals(permissions[index]) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                    String notGranted = "Required permission '" + permissions[index] + "' not granted, exiting";
                    Toast.makeText(this, notGranted, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The info popup is reached only after every counted result was granted.
            if (ConfigurationSetting.IsShowUserInfoText) {
                if (!PrefrenencesManager.getInstance(LoginActivity.this).getPermissionAgree()) {
                    showInfoPopup(ConfigurationSetting.SaveUserInfoText);
                }
            }
        }
    }

    /**
     * Compares the saved locale with the one captured in onCreate; if it changed, the activity
     * finishes and starts again with the same intent, so attachBaseContext applies the new locale.
     */
    @Override
    public void onResume() {
        super.onResume();
        String newLang = PrefrenencesManager.getInstance(LoginActivity.this).getLocale();

        if (!oldLanguage.equals(newLang)) {
            finish();
            startActivity(getIntent());
        }

        // Each resume removes all WebView cookies and flushes the change to storage.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();

    }


    /**
     * Sends an OTP for the employee held in registerUserModel, so doLogin must have stored a
     * response first. When the server echoes the same employee id, the profile and tokens are
     * stored and OTPverify opens with type as the guest flag (1 for guest, 0 for regular),
     * screenType 1 and the mobile number as loginId.
     */
    public void resendotp(int type) {

        final CommonFilterModel filterModel = new CommonFilterModel();
        filterModel.setActionID(2);
        // The organisation and employee ids come from the login response, not from preferences.
        filterModel.setOrganizationId(registerUserModel.getOrganizationId());
        filterModel.setFilterKey(String.valueOf(registerUserModel.getEmployeeId()));
        filterModel.setStatusID(1);

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public void onError(Exception exception) {
                EVSPSingleton.getInstance().showToast(R.string.oops);

            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().resendotp(filterModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> result) {
                try {
                    if (result != null) {
                        if (result.code() == Constants.RESULT_OK) {
                            JsonPrimitive apiResponse = result.body();
                            // Continues only when apiResponse.getAsInt() equals the employee id from
                            // login. A mismatch is reported as an unregistered user.
                            if (apiResponse.getAsInt() == registerUserModel.getEmployeeId()) {

                                PrefrenencesManager.getInstance(LoginActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(LoginActivity.this).setName(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                // Unlike doLogin, this stores the typed login id as the UUID.
                                PrefrenencesManager.getInstance(LoginActivity.this).setUUID(DataKeyStore.encrypt(loginid.getText().toString().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getMasterRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmail()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));


                                // DOB is stored as received here, without the empty-string mapping
                                // that doLogin applies.
                                PrefrenencesManager.getInstance(LoginActivity.this).setDob(DataKeyStore.encrypt(String.valueOf(registerUserModel.getDOB()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(registerUserModel.getMobileNumber()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(LoginActivity.this).setCorporateID(DataKeyStore.encrypt(String.valueOf(registerUserModel.getCorporateID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                PrefrenencesManager.getInstance(LoginActivity.this).setEmployeeTypeId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getEmployeeTypeId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getRoleID()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setRoleName(DataKeyStore.encrypt(String.valueOf(registerUserModel.getRoleName()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                PrefrenencesManager.getInstance(LoginActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(registerUserModel.getAddress()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));

                                // The organisation id from the login response overwrites the value
                                // getOrganizationDetails stored.
                                PrefrenencesManager.getInstance(LoginActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(registerUserModel.getOrganizationId()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                Log.e("", "encrepted orginaztion id.. " + PrefrenencesManager.getInstance(LoginActivity.this).getOrganizationId());


                                // Tokens are stored unencrypted, as in doLogin, before the OTP
                                // screen opens.
                                PrefrenencesManager.getInstance(context).setToken(registerUserModel.getToken());
                                PrefrenencesManager.getInstance(context).setRefreshToken(registerUserModel.getRefreshToken());

                                Intent intent = new Intent(LoginActivity.this, OTPverify.class);
                                intent.putExtra(Constants.isGuest, type);
                                intent.putExtra("screenType", 1);
                                intent.putExtra("loginId", registerUserModel.getMobileNumber());
                                startActivity(intent);


                            } else {

                                // A mismatched id stores nothing and shows the unregistered user
                                // toast.
                                EVSPSingleton.getInstance().showToast(R.string.Sorryyouarenotregistereduser);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }


            }

        });
    }

    /**
     * Asks the sign-in client for a phone number hint intent and launches it through
     * phoneNumberHintIntentResultLauncher; the chosen number arrives in that launcher's callback.
     * A failure to obtain the intent is ignored, so the login field keeps whatever it holds.
     */
    public void setPhoneNumberHint() {
        // Construct a request for phone numbers and show the picker
        GetPhoneNumberHintIntentRequest status = GetPhoneNumberHintIntentRequest.builder().build();
        Identity.getSignInClient(LoginActivity.this).getPhoneNumberHintIntent(status).addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
            @Override
            public void onSuccess(PendingIntent pendingIntent) {
                try {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(intentSender).build();
                    // A failure launching the picker is only logged.
                    phoneNumberHintIntentResultLauncher.launch(intentSenderRequest);


                } catch (Exception e) {
                    Log.i("Error launching", "error occurred in launching Activity result");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });


    }


    /**
     * Shows the overlay layout for true and removes it from layout for false; any exception, such
     * as a null argument failing to unbox, is printed.
     */
    public void showBlurBackground(Boolean visible) {


        try {

            if (visible) {
                overlayFrameLayout.setVisibility(View.VISIBLE);
            } else {
                overlayFrameLayout.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a dialog from show_info_popup_layout showing the given text. setCancelable(false)
     * keeps it open on back presses and outside taps, so only the two buttons close it.
     */
    public void showInfoPopup(String SaveUserInfoText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder((this));
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.show_info_popup_layout, null);
        builder.setCancelable(false);
        builder.setView(dialogView);

        TextView info_txt = (TextView) dialogView.findViewById(R.id.info_txt);
        TextView reject_btn = (TextView) dialogView.findViewById(R.id.reject_btn);
        TextView accept_btn = (TextView) dialogView.findViewById(R.id.accept_btn);


        info_txt.setText(SaveUserInfoText);


        final AlertDialog dialog = builder.create();
        // The transparent window background leaves only the inflated layout's own background
        // visible instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reject stores false, so the popup returns on the next login tap or permission
                // check.
                PrefrenencesManager.getInstance(LoginActivity.this).setPermissionAgree(false);
                dialog.dismiss();
            }
        });

        accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept stores true, after which login taps go straight to validation and the
                // permission check stops showing the popup.
                PrefrenencesManager.getInstance(LoginActivity.this).setPermissionAgree(true);
                dialog.dismiss();
            }
        });


        dialog.show();


    }
}
