/*
 * Runs the sign-in screen: it asks for runtime permissions, fetches the organization settings when
 * none are stored, and logs a user in by login ID, optionally filling that ID from the
 * phone-number hint picker. A login goes through the network in three steps:
 * fetchAuthenticationMode asks which authentication mode applies, doLogin sends the ID and stores
 * the returned user in the user field, and resendOtp asks the server to send an OTP before the app
 * opens the OTP screen. Sensitive values go into PrefrenencesManager encrypted with ivBytes and
 * Constants.originalKey, so ivBytes must be decoded in onCreate before any of these calls. The
 * skip-login path and the register path may fetch organization details first, and that fetch then
 * navigates onward using its from argument.
 */
package com.calrano.evsp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.OrganizationInfoModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.authMode.AuthenticationModeGetByNumberModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import app.ui.binding.LoginTwoBinding;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginTwoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The user returned by the most recent doLogin response, stored through setUser. resendOtp and
     * saveUserToPreferences read it, so doLogin must have succeeded before either runs.
     */
    public RegisterUserModel user;
    public LoginTwoBinding binding;
    /**
     * IV bytes decoded from the stored Base64 key in onCreate. The field stays null below API 26,
     * because java.util.Base64 needs that level.
     */
    public byte[] ivBytes;
    /**
     * Locale captured in onCreate. onResume compares it with the stored locale to detect a
     * language change made on another screen.
     */
    public String locale;
    /**
     * Starts from the guest checkbox. fetchAuthenticationMode may overwrite it from the server's
     * master role before doLogin reads it to choose the action ID.
     */
    public boolean isGuest = false;
    /**
     * Requests all the permissions at once, with request code 10, if any of the four checked
     * permissions is missing. When all four are already granted, it goes straight to the optional
     * info popup, which otherwise only appears from onRequestPermissionsResult.
     */
    public void checkPermission() {
        if ( ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION )!= PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,android.Manifest.permission.POST_NOTIFICATIONS ) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, android.Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.INTERNET}, 10);
        } else {

            // The popup appears only while the configuration enables it and the user has not
            // accepted it. Pressing reject leaves the agreement false, so the popup comes back on
            // the next launch.
            if (ConfigurationSetting.IsShowUserInfoText && !PrefrenencesManager.getInstance(this).getPermissionAgree()) {
                showInfoPopup(ConfigurationSetting.SaveUserInfoText);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            // Walks the results from last to first and returns at the first denial found, so the
            // toast names only that one permission.
            for (int i = permissions.length - 1; i >= 0; --i) {
                // A POST_NOTIFICATIONS denial is ignored below API 33 (TIRAMISU), since that
                // permission only exists as a runtime permission from that level. On API 33 and
                // later, a denial of it blocks the popup like any other denial.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !(Manifest.permission.POST_NOTIFICATIONS.equals(permissions[i]) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)) {
                    Toast.makeText(LoginTwoActivity.this, "Required permission '" + permissions[i] + "' not granted, exiting", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (ConfigurationSetting.IsShowUserInfoText && !PrefrenencesManager.getInstance(this).getPermissionAgree()) {
                showInfoPopup(ConfigurationSetting.SaveUserInfoText);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme comes from preferences, which getOrganizationDetails fills from the server, so
        // a theme fetched there only takes effect on a later creation of this screen.
        EVSPSingleton.setTheme(LoginTwoActivity.this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = LoginTwoBinding.inflate(getLayoutInflater());
        getSupportActionBar().hide();
        setContentView(binding.getRoot());
        locale = PrefrenencesManager.getInstance(this).getLocale();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ivBytes = Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }
        // Fetches organization settings only when the stored ID reads "0" and the network is up.
        // The empty from argument means the fetch stores settings without navigating anywhere.
        if ((PrefrenencesManager.getInstance(this).getOrganizationId().equalsIgnoreCase("0") || PrefrenencesManager.getInstance(this).getOrganizationId() == null)){
            if(AppUtils.isNetworkAvailable(LoginTwoActivity.this)){
                getOrganizationDetails("");
            }
        }
        // Permissions are checked on every creation, which includes the restart that onResume
        // triggers after a locale change.
        checkPermission();
        binding.primaryText.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
        binding.secondaryText.setOnClickListener(this);
        binding.tertiaryText.setOnClickListener(this);
        binding.headerText.setText("App version - 1.6");
      // Starts the asynchronous phone-number hint request. The picker result arrives in
      // phoneHintLauncher and fills the login field.
      setPhoneNumberHint();


    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(context));
        Log.d("LoginTwoActivity", "attachBaseContext");
    }

    @Override
    public void onClick(View view) {
        if (view == binding.primaryText) {
            if (AppUtils.isNetworkAvailable(LoginTwoActivity.this)) {
                // With no stored organization ID, the register tap first fetches the organization.
                // getOrganizationDetails then opens RegisterActivity because of the "register"
                // argument.
                if (PrefrenencesManager.getInstance(this).getOrganizationId().equals("") || PrefrenencesManager.getInstance(this).getOrganizationId() == null){
                    getOrganizationDetails("register");
                }else{
                    EVSPSingleton.getInstance().navigateTo(LoginTwoActivity.this, RegisterActivity.class);
                }
            } else {

                EVSPSingleton.getInstance().showToast(R.string.nonetwork);

            }

        }
        if (view == binding.actionText) {
            // A login ID is sent only when it has at least five characters. An empty field and a
            // shorter one each get their own error message.
            if (binding.inputEdit.getText().toString().isEmpty()) {
                binding.inputEdit.setError(getResources().getString(R.string.PleaseEnterLoginID));
            } else if (binding.inputEdit.getText().toString().length() >= 5) {
                // Copies the guest checkbox into isGuest. fetchAuthenticationMode checks it
                // against the server's master role, where role 6 marks a guest.
                if(binding.checkBox.isChecked()){
                    isGuest = true;
                }
                else{
                    isGuest = false;
                }
                fetchAuthenticationMode();
            } else {
                binding.inputEdit.setError(getResources().getString(R.string.enter_valid_loginid));

            }
        }
        if (view == binding.secondaryText) {


            // Skip-login stores an encrypted employee type ID of "0" before opening the map. If
            // encryption fails, the trace is printed and the flow still continues.
            try {
                String encryptedEmployeeTypeId = DataKeyStore.encrypt("0".getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
                PrefrenencesManager.getInstance(LoginTwoActivity.this).setEmployeeTypeId(encryptedEmployeeTypeId);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (AppUtils.isNetworkAvailable(LoginTwoActivity.this)) {
                // Either value of getMapApi opens MapsActivity. Without a stored organization ID,
                // the fetch with "skipLogin" performs the same navigation after saving the
                // settings.
                if(PrefrenencesManager.getInstance(this).getOrganizationId().equals("") || PrefrenencesManager.getInstance(LoginTwoActivity.this).getOrganizationId() == null){
                    getOrganizationDetails("skipLogin");
                }else{
                    if(PrefrenencesManager.getInstance(this).getMapApi() == 1){

                        EVSPSingleton.getInstance().navigateTo(LoginTwoActivity.this, MapsActivity.class);
                    }else {

                        EVSPSingleton.getInstance().navigateTo(LoginTwoActivity.this, MapsActivity.class);
                    }
                }
            } else {

                EVSPSingleton.getInstance().showToast(R.string.nonetwork);

            }


        }
        if (view == binding.tertiaryText) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentLocale = PrefrenencesManager.getInstance(this).getLocale();
        if (!locale.equals(currentLocale)) {
            finish();
            startActivity(getIntent());
        }
    }

   /**
    * Asks Google Identity for a phone-number hint PendingIntent and, on success, launches it
    * through phoneHintLauncher. A failure is ignored, and the user simply types the ID.
    */
   public void setPhoneNumberHint() {
        GetPhoneNumberHintIntentRequest statusCode = GetPhoneNumberHintIntentRequest.builder().build();
        Identity.getSignInClient(this)
                .getPhoneNumberHintIntent(statusCode)
                .addOnSuccessListener(
                        new OnSuccessListener<PendingIntent>() {
                            @Override
                            public void onSuccess(PendingIntent pendingIntent) {
                                try {
                                    IntentSender intentSender = pendingIntent.getIntentSender();
                                    IntentSenderRequest intentSenderRequest =
                                            new IntentSenderRequest.Builder(intentSender).build();
                                    // phoneHintLauncher is a field registered at construction, so
                                    // it is ready by the time this asynchronous success callback
                                    // fires.
                                    phoneHintLauncher.launch(intentSenderRequest);

                                } catch (Exception e) {
                                    Log.i("Error launching", "error occurred in launching Activity result");
                                }

                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });


    }
    /**
     * Registered in a field initializer, because registerForActivityResult must be called before
     * the activity reaches the started state. Calling it from the success callback would be too
     * late.
     */
    public ActivityResultLauncher<IntentSenderRequest> phoneHintLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            try {
                                // Reads the chosen number from the result intent. If the user
                                // cancels, this throws, and the catch below only prints the trace,
                                // leaving the field unchanged.
                                String data = Identity.getSignInClient(getApplicationContext())
                                        .getPhoneNumberFromIntent(result.getData());
                                Log.e("phoneNumber",data);
                                // Strip the country code prefix depending on the number's length
                                if(data.startsWith("+")){
                                    // The length picks how many leading characters to drop so that
                                    // the last ten digits remain. For example, a 13-character "+"
                                    // plus a two-digit prefix plus ten digits gives
                                    // substring(3,13), ten digits. Length 12 gives substring(2),
                                    // and lengths 14 and 15 give substring(4,14) and
                                    // substring(5,15), each ten characters. Any other length only
                                    // loses the "+".
                                    if(data.length() == 12){
                                        binding.inputEdit.setText(data.substring(2));
                                    }else if(data.length() == 13){
                                        binding.inputEdit.setText(data.substring(3,13));
                                    }else if(data.length() == 14){
                                        binding.inputEdit.setText(data.substring(4,14));
                                    }else if(data.length() == 15){
                                        binding.inputEdit.setText(data.substring(5,15));
                                    }else{
                                        binding.inputEdit.setText(data.substring(1));

                                    }
                                }else{
                                    binding.inputEdit.setText(data);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

    /**
     * Fetches organization settings, stores them, and then navigates according to from: "register"
     * opens RegisterActivity, "skipLogin" opens MapsActivity, and any other value stays on this
     * screen. The network call runs in BackgroundWorker.doInBackground as a synchronous Retrofit
     * execute, with a please-wait title shown for the task.
     */
    public void getOrganizationDetails(String from) {

        JsonObject params = new JsonObject();
        // The request asks with ActionID 2 and StatusID 1, and includes the customer key under
        // Constants.CustomerSecretKey.
        params.addProperty("ActionID", 2);
        params.addProperty("StatusID", 1);
        params.addProperty(Constants.CustomerSecretKey, "YOUR_CUSTOMER_SECRET_KEY");
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<OrganizationInfoModel>>() {


            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
                if (e instanceof HttpException) {
                    Response<?> response = ((HttpException) e).response();
                    try {
                        JSONObject errorMessage = new JSONObject(response.errorBody().string());
                        Log.e("Error ", errorMessage.optString("message"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Log.e("JSONException ", "" + e1);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Log.e("IOException ", "" + e1);
                    }
                }


            }

            @Override
            public Response<OrganizationInfoModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getOrganizationDetails(params).execute();
            }

            @Override
            public void onSuccess(Response<OrganizationInfoModel> response) {
                // A single try covers the whole handler. An exception anywhere, such as a null
                // body or a null organization field, stops the remaining steps, keeps what was
                // already written, and only prints the trace.
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            OrganizationInfoModel org = response.body();
                            // Only a positive organization ID counts as valid. Zero or a negative
                            // value shows the invalid-organization toast and stores nothing.
                            if (org.getOrganizationId() > 0) {
                                // The ID, code, website URL, domain name and organization name are
                                // each encrypted with the same ivBytes and key before being
                                // stored.
                                String encryptedOrgID = DataKeyStore.encrypt(org.getOrganizationId().toString().getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setOrganizationId(encryptedOrgID);
                                Log.e("","encrepted orginaztion id.. "+ PrefrenencesManager.getInstance(LoginTwoActivity.this).getOrganizationId());
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setOrganizationCode(DataKeyStore.encrypt(org.getOrganizationCode().getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey));
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setWebSiteUrl(DataKeyStore.encrypt(org.getWebSiteUrl().getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey));
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setDomainName(DataKeyStore.encrypt(org.getDomainName().getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey));
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setOrganizationName(DataKeyStore.encrypt(org.getOrganizationName().getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey));
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setHideCalculator(org.isHideCalculator());
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setThemeColor(org.getTheme());
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setAuthenticationMode(org.getAuthenticationMode());
                                // A null theme from the server falls back to "Green" for the
                                // static theme constant, while the raw value, possibly null, was
                                // just saved to preferences.
                                Constants.ApkTheme = org.getTheme() == null ? "Green" : org.getTheme();
                                // Has its own try so that a failure setting the map key or the
                                // stored app version does not skip the navigation and flags below.
                                try {
                                    EVSPSingleton.setMapApiKey(org.getMapApi());
                                    PrefrenencesManager.getInstance(LoginTwoActivity.this).setStoredAppVersionCode(EVSPSingleton.getInstance().getCurrentAppVersion());
                                }catch (Exception e){e.printStackTrace();}
                                // The navigation runs before the static ConfigurationSetting and
                                // Constants flags below are assigned. Those assignments still run
                                // in this same callback.
                                if(from.equals("register")) {
                                    EVSPSingleton.getInstance().navigateTo(LoginTwoActivity.this, RegisterActivity.class);
                                }
                                if(from.equals("skipLogin")) {
                                    if(PrefrenencesManager.getInstance(LoginTwoActivity.this).getMapApi() == 1){

                                        EVSPSingleton.getInstance().navigateTo(LoginTwoActivity.this, MapsActivity.class);
                                    }else {

                                        EVSPSingleton.getInstance().navigateTo(LoginTwoActivity.this, MapsActivity.class);
                                    }                            }
                                ConfigurationSetting.BookingScreen = org.getBookingScreen();
                                ConfigurationSetting.BookingTime = org.getBookingTime();

                                ConfigurationSetting.ShowSubscription = org.isCSK65();
                                ConfigurationSetting.ShowLoyaltyPoints = org.isCSK66();
                                ConfigurationSetting.ScanQROnMap = org.isScanQROnMap();
                                ConfigurationSetting.RemoveRatingFilter = org.isRemoveRatingFilter();
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setOpenInfoOnSingleClick(org.isOpenInfoOnSingleClick());
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setExtendBooking(org.isEnableExtendBooking());
                                // Vehicle-type flags go to both ConfigurationSetting and
                                // Constants. A null getVehicleType() would throw here and leave
                                // the later flags and the cluster-view preference unset.
                                ConfigurationSetting.TwoWheeler = org.getVehicleType().isTwoWheeler();
                                ConfigurationSetting.ThreeWheeler = org.getVehicleType().isThreeWheeler();
                                ConfigurationSetting.HMV = org.getVehicleType().isHMV();
                                ConfigurationSetting.LMV = org.getVehicleType().isLMV();
                                Constants.isShow2W =org.getVehicleType().isTwoWheeler();
                                Constants.isShow3W =org.getVehicleType().isThreeWheeler();
                                Constants.isShowHMV = org.getVehicleType().isHMV();
                                Constants.isShowLMV = org.getVehicleType().isLMV();
                                ConfigurationSetting.IsClusterView = org.isClusterView();
                                PrefrenencesManager.getInstance(LoginTwoActivity.this).setIsClisterView(org.isClusterView());

                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.inValidOrganisationID);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Sends the typed login ID with the stored organization ID to learn the user's authentication
     * mode and master role. The result decides between the PIN/OTP screen and a direct doLogin.
     */
    public void fetchAuthenticationMode() {

        JsonObject params = new JsonObject();
        params.addProperty("FilterKey", binding.inputEdit.getText().toString());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<AuthenticationModeGetByNumberModel>>() {


            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
                if (e instanceof HttpException) {
                    Response<?> response = ((HttpException) e).response();
                    try {
                        JSONObject errorMessage = new JSONObject(response.errorBody().string());
                        Log.e("Error ", errorMessage.optString("message"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Log.e("JSONException ", "" + e1);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Log.e("IOException ", "" + e1);
                    }
                }


            }

            @Override
            public Response<AuthenticationModeGetByNumberModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getAuthenticationModeGetByNumber(params).execute();
            }

            @Override
            public void onSuccess(Response<AuthenticationModeGetByNumberModel> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            PrefrenencesManager.getInstance(LoginTwoActivity.this).setLoginAuthenticationMode(response.body().getAuthenticationMode());
                            String encrMastRoleId = DataKeyStore.encrypt(String.valueOf(response.body().getMasterRoleID()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);

                            PrefrenencesManager.getInstance(LoginTwoActivity.this).setMasterRoleId(encrMastRoleId);

                            // An employee ID of 0 means the ID is unknown to the server. Only the
                            // not-registered toast is shown, although the mode and role were
                            // already stored above.
                            if (response.body().getEmployeeId() == 0) {
                                EVSPSingleton.getInstance().showToast(R.string.user_not_registered);
                            } else  if(response.body().getAuthenticationMode() == 1) {
                                if(isGuest){

                                    if(response.body().getMasterRoleID() == 6){
                                        Intent in = new Intent(LoginTwoActivity.this, PinOtpRequiredActivity.class);
                                        in.putExtra("authenticationModeGetByNumberModel",response.body());
                                        in.putExtra("screenName","login");
                                        in.putExtra(Constants.IsGuest,isGuest);
                                        in.putExtra("loginId",binding.inputEdit.getText().toString());
                                        startActivity(in);
                                        // The guest path finishes this activity after starting the
                                        // PIN screen, while the non-guest path below leaves it on
                                        // the back stack.
                                        finish();
                                    }else{
                                        Toast.makeText(LoginTwoActivity.this,getResources().getString(R.string.you_not_guest_user),Toast.LENGTH_LONG).show();
                                    }

                                }else{

                                    if(response.body().getMasterRoleID() == 6){
                                        //guest user check box
                                        Toast.makeText(LoginTwoActivity.this,getResources().getString(R.string.guest_user_not_check_box),Toast.LENGTH_LONG).show();

                                    }else{
                                        Intent in = new Intent(LoginTwoActivity.this,PinOtpRequiredActivity.class);
                                        in.putExtra("authenticationModeGetByNumberModel",response.body());
                                        in.putExtra("screenName","login");
                                        in.putExtra(Constants.IsGuest,isGuest);
                                        in.putExtra("loginId",binding.inputEdit.getText().toString());
                                        startActivity(in);
                                    }
                                }

                            }  else {
                                // For every mode other than 1, the server's role overrides the
                                // checkbox: master role 6 sets isGuest to true, and any other role
                                // sets it to false. doLogin then uses that value.
                                if(response.body().getMasterRoleID() == 6){
                                    isGuest = true;
                                }else{
                                    isGuest = false;
                                }
                            doLogin();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Asks the server to send an OTP for the current user and opens OTPverify when the server
     * echoes the same employee ID. It reads the user field synchronously, so it needs a prior
     * doLogin that stored a non-null user. The isGuest argument is forwarded as an extra, 1 for
     * guest and 0 otherwise, and statusId travels along as "userStatusId".
     */
    public void resendOtp(int isGuest, int statusId) {

        CommonFilterModel filterModel = new CommonFilterModel();
        // The filter uses ActionID 2 and StatusID 1 with the user's organization ID and their
        // employee ID as the filter key.
        filterModel.setActionID(2);
        filterModel.setOrganizationId(user.getOrganizationId());
        filterModel.setFilterKey(String.valueOf(user.getEmployeeId()));
        filterModel.setStatusID(1);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {


            @Override
            public void onError(Exception e) {


                EVSPSingleton.getInstance().showToast(R.string.oops);


            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().resendotp(filterModel).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {

                            // The body must be an integer equal to the stored user's employee ID.
                            // Any other value, such as 0, shows the not-registered toast. A
                            // non-integer body throws, and the catch below shows the generic
                            // toast.
                            if (response.body().getAsInt() == getUser(LoginTwoActivity.this).getEmployeeId()) {
                                Intent intent = new Intent(LoginTwoActivity.this, OTPverify.class);
                                intent.putExtra(Constants.isGuest,isGuest);
                                intent.putExtra("screenType",1);
                                intent.putExtra("userStatusId",statusId);
                                intent.putExtra("loginId",binding.inputEdit.getText().toString());
                                startActivity(intent);
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.Sorryyouarenotregistereduser);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Logs in with the login ID and an empty password, using ActionID 42 for a guest and 2
     * otherwise. The response becomes the user field, and its error code and status ID choose
     * between opening the map, sending an OTP, or showing an error.
     */
    public void doLogin() {

        JsonObject params = new JsonObject();
        params.addProperty("ActionID", isGuest ? 42 : 2);
        params.addProperty("LoginID", binding.inputEdit.getText().toString());
        params.addProperty("Password", "");
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {


            @Override
            public void onError(Exception e) {


                EVSPSingleton.getInstance().showToast(R.string.oops);


            }

            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().AppLogin(params).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // The body is stored before it is inspected, so resendOtp and
                            // saveUserToPreferences below see this response's user.
                            setUser(LoginTwoActivity.this, response.body());
                            // A positive error code means the login was accepted, and the status
                            // then decides the path. For example, a non-guest with status 1 and
                            // stored mode 1 is saved and sent to the map, while mode 0 or 2 is
                            // sent through resendOtp(0, 1).
                            if (getUser(LoginTwoActivity.this).getErrorCode() > 0) {
                                // A guest also needs a positive employee ID, status 1, and an
                                // employee type equal to the numeric value of
                                // Constants.UserType.Guest. Otherwise a guest with status 1 but
                                // without a positive employee ID falls into the status-1 branch
                                // below.
                                if (getUser(LoginTwoActivity.this).getEmployeeId() > 0 && isGuest && getUser(LoginTwoActivity.this).getStatusID() == 1) {

                                    if (getUser(LoginTwoActivity.this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
                                        saveUserToPreferences();
                                        resendOtp(1,getUser(LoginTwoActivity.this).getStatusID());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(R.string.notGuest);
                                    }
                                } else if (getUser(LoginTwoActivity.this).getStatusID() == 5) {

                                    // Status 5 clears the OTP flag and requests an OTP without
                                    // saving the user to preferences first.
                                    PrefrenencesManager.getInstance(LoginTwoActivity.this).setOtp(false);
                                    resendOtp(0,getUser(LoginTwoActivity.this).getStatusID());
                                } else if (getUser(LoginTwoActivity.this).getStatusID() == 1) {

                                    saveUserToPreferences();
                                    if(PrefrenencesManager.getInstance(LoginTwoActivity.this).getLoginAuthenticationMode() != 0 && PrefrenencesManager.getInstance(LoginTwoActivity.this).getLoginAuthenticationMode() != 2){
                                        Intent intent;
                                        if (PrefrenencesManager.getInstance(LoginTwoActivity.this).getMapApi() == 1) {

                                            intent = new Intent(LoginTwoActivity.this, MapsActivity.class);
                                        } else {

                                            intent = new Intent(LoginTwoActivity.this, MapsActivity.class);
                                        }
                                        startActivity(intent);
                                    }else {

                                        resendOtp(0,getUser(LoginTwoActivity.this).getStatusID());
                                    }
                                }
                            } else if (getUser(LoginTwoActivity.this).getErrorCode() == -2) {
                                saveUserToPreferences();
                                if(isGuest){
                                    resendOtp(1,getUser(LoginTwoActivity.this).getStatusID());
                                }
                                else if(getUser(LoginTwoActivity.this).getStatusID() == 5){
                                    resendOtp(0,getUser(LoginTwoActivity.this).getStatusID());
                                }else{
                                    resendOtp(0,getUser(LoginTwoActivity.this).getStatusID());

                                }
                            } else if (getUser(LoginTwoActivity.this).getErrorCode() == 0) {
                                EVSPSingleton.getInstance().showToast(R.string.incorrectLoginPassword);
                            } else {
                                EVSPSingleton.getInstance().showToast(getUser(LoginTwoActivity.this).getErrorDetails());
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
     * Shows the info text in a dialog that cannot be cancelled, so the user has to choose. The
     * choice is stored as the permission agreement that checkPermission and
     * onRequestPermissionsResult check.
     */
    public void  showInfoPopup(String msg){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View popupView = getLayoutInflater().inflate(R.layout.show_info_popup_layout, null);
        builder.setCancelable(false);
        builder.setView(popupView);
        TextView info_txt =  popupView.findViewById(R.id.info_txt);
        TextView reject_btn =  popupView.findViewById(R.id.reject_btn);
        TextView accept_btn =  popupView.findViewById(R.id.accept_btn);
        info_txt.setText(msg);
        final AlertDialog dialog1 = builder.create();

        // A transparent window background lets the inflated layout's own background show as the
        // dialog's shape.
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        reject_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefrenencesManager.getInstance(LoginTwoActivity.this).setPermissionAgree(false);

                dialog1.dismiss();
            }
        });
        accept_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefrenencesManager.getInstance(LoginTwoActivity.this).setPermissionAgree(true);

                dialog1.dismiss();

            }
        });
        dialog1.show();

    }
    /**
     * Encrypts the user's fields one by one with ivBytes and the key and stores each one, along
     * with the tokens and plain flags. The single catch means that an exception in any step stops
     * all later writes, while the earlier ones remain stored.
     */
    public void saveUserToPreferences() {
        try {
            String encryptedEmpID = DataKeyStore.encrypt(String.valueOf(user.getEmployeeId()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setEmpID(encryptedEmpID);

            // String.valueOf turns a null object into the text "null", so a missing name or email
            // is stored encrypted as that text.
            String encryptedName = DataKeyStore.encrypt(String.valueOf(user.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setName(encryptedName);

            String encryptedLoginId = DataKeyStore.encrypt(user.getLoginId().getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setUUID(encryptedLoginId);

            String encrMastRoleId = DataKeyStore.encrypt(String.valueOf(user.getMasterRoleID()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setMasterRoleId(encrMastRoleId);

            String encryptedEmail = DataKeyStore.encrypt(String.valueOf(user.getEmail()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setEmail(encryptedEmail);

            // Both date forms for year 1 are treated as no birth date, and an encrypted empty
            // string is stored instead. A null DOB throws here and stops the rest of the save.
            if (!user.getDOB().equals("0001-01-01") && !user.getDOB().equals("01-01-0001")) {
                String encryptedDOB = DataKeyStore.encrypt(String.valueOf(user.getDOB()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
                PrefrenencesManager.getInstance(LoginTwoActivity.this).setDob(encryptedDOB);
            } else {
                String encryptedDOB = DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
                PrefrenencesManager.getInstance(LoginTwoActivity.this).setDob(encryptedDOB);

            }


            String encryptedMobile = DataKeyStore.encrypt(String.valueOf(user.getMobileNumber()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setMobileNumber(encryptedMobile);

            String encryptedCorporateID = DataKeyStore.encrypt(String.valueOf(user.getCorporateID()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setCorporateID(encryptedCorporateID);

            String encryptedEmployeeTypeId = DataKeyStore.encrypt(String.valueOf(user.getEmployeeTypeId()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setEmployeeTypeId(encryptedEmployeeTypeId);

            String encryptedRoleId = DataKeyStore.encrypt(String.valueOf(user.getRoleID()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setRoleId(encryptedRoleId);

            String encryptedRoleName = DataKeyStore.encrypt(String.valueOf(user.getRoleName()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setRoleName(encryptedRoleName);

            String encryptedAddress = DataKeyStore.encrypt(String.valueOf(user.getAddress()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setAddress(encryptedAddress);

            // This overwrites the organization ID stored by getOrganizationDetails with the ID
            // from the user's record.
            String encryptedOrganizationId = DataKeyStore.encrypt(String.valueOf(user.getOrganizationId()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setOrganizationId(encryptedOrganizationId);



            // The login name comes from the input field, not from the user record, and is stored
            // separately from the record's login ID saved as the UUID.
            String encrLoginID = DataKeyStore.encrypt(binding.inputEdit.getText().toString().getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setLoginName(encrLoginID);

            PrefrenencesManager.getInstance(LoginTwoActivity.this).setCpoId(user.getCPOId());

            user.getCorporateDetails();
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setToken(user.getToken());
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setRefreshToken(user.getRefreshToken());
            // Sets the OTP flag to true, while the status-5 branch in doLogin sets it to false
            // without calling this method.
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setOtp(true);
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setBalance(user.getBalance());
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setCPOCode(user.getCPOCode());
            PrefrenencesManager.getInstance(LoginTwoActivity.this).setIsEnduser(user.isEndUser());


            // Any positive corporate ID triggers loading the corporate settings, whether or not
            // the user is an end user.
            if (user.getCorporateID() > 0) {
                EVSPSingleton.getInstance().GetCorporateSettings((int) user.getCorporateID());
            }
            // A corporate end user gets the dual role with the corporate master role
            if (user.getCorporateID() > 0 && user.isEndUser()) {
                // A corporate end user is stored as not an end user, with master role 5, the
                // corporate ID and the dual-role flag. The master role ID saved earlier in this
                // method is overwritten.
                PrefrenencesManager.getInstance(LoginTwoActivity.this).setIsEnduser(false);
                String encryptedMasterRoleId = DataKeyStore.encrypt(String.valueOf(5).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
                PrefrenencesManager.getInstance(this).setMasterRoleId(encryptedMasterRoleId);


                PrefrenencesManager.getInstance(LoginTwoActivity.this).setCorpID((int) user.getCorporateID());
                PrefrenencesManager.getInstance(LoginTwoActivity.this).setIsDualRole(true);
                // Runs last, so the role IDs taken from the role list replace the role ID stored
                // earlier from the user record.
                setRole(user);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the user's role list. An entry with master role 5 sets the corporate role ID and
     * replaces the stored encrypted role ID, and an entry with master role 3 sets the end-user
     * role ID. With several matching entries, the last one wins, and a null list changes nothing.
     */
    public final void setRole(RegisterUserModel user) {
        if (user.getUserRoles() != null) {
            for (int i = 0; i < user.getUserRoles().size(); i++) {
                if (user.getUserRoles().get(i).getMasterRoleID() == 5) {
                    PrefrenencesManager.getInstance(LoginTwoActivity.this).setCorporateRoleId(user.getUserRoles().get(i).getRoleID());
                    // Encryption failure for one entry only prints the trace, and the loop
                    // continues with the next role.
                    try {
                        String roleID = DataKeyStore.encrypt(String.valueOf(user.getUserRoles().get(i).getRoleID()).getBytes(StandardCharsets.UTF_8), ivBytes, Constants.originalKey);
                        PrefrenencesManager.getInstance(LoginTwoActivity.this).setRoleId(roleID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (user.getUserRoles().get(i).getMasterRoleID() == 3) {
                    PrefrenencesManager.getInstance(LoginTwoActivity.this).setEndRoleId(user.getUserRoles().get(i).getRoleID());
                }
            }
        }
    }
    /**
     * Static accessor for the instance's user field, which is null until doLogin stores a
     * response.
     */
    public static RegisterUserModel getUser(LoginTwoActivity loguserActivity) {
        return loguserActivity.user;
    }

    /**
     * Assigns the response body to the instance's user field and returns the same object.
     */
    public static RegisterUserModel setUser(LoginTwoActivity loguserActivity, RegisterUserModel responseBody) {
        loguserActivity.user = responseBody;
        return loguserActivity.user;
    }
}
