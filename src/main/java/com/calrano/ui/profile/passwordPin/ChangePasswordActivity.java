/*
 * Runs the profile's password change from form to sign-out. onCreate picks the guest or normal
 * panel and decodes the stored IV key into ivKey. A submit click passes through validation, a
 * network check and changePassword, whose background request hands its response to onSuccess. A
 * confirmed change calls logout, which reads the preferences it keeps, clears storage and the
 * database, and writes those values back with the credentials re-encrypted using ivKey. logout
 * then pauses the location service through stopService and restarts at a login screen. validation,
 * changePassword and logout all read the same three text fields through the binding.
 */
package com.calrano.ui.profile.passwordPin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.db.DatabaseManager;
import com.calrano.dialog.UpgradeToNormalUser;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.LoginTwoActivity;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.RegisterUserModel;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.binding.ActivityChangePasswordBinding;

import retrofit2.Response;

/**
 * Change-password screen of the profile (password-mode organisations; PIN mode opens
 * ChangePinActivity). Same rules and server call as ChangePasswordFragment: on success the user is
 * signed out and the login screen opens. Guest users see the upgrade panel instead of the form.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * View binding inflated in onCreate; every click handler and helper below reaches the form
     * fields, panels and buttons through it, so none of them may run before onCreate has set it.
     */
    public ActivityChangePasswordBinding binding;
    /** Set only on API 26 and above, where java.util.Base64 exists. */
    public byte[] ivKey;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped with the stored locale before the activity attaches, so
        // resources such as the field error strings load in the user's chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so the inflated views pick up its
        // attributes.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The action bar is hidden; navigation back goes through the layout's own backBtn instead.
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Decoded once here and kept for logout, which passes it to DataKeyStore.encrypt when
            // re-storing the login id and password; below API 26 this branch is skipped and the
            // field stays null.
            ivKey = Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }
        // Guests see only the upgrade section; other users see the password form.
        if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
            binding.forGuestUser.setVisibility(View.VISIBLE);
            binding.forNormalUser.setVisibility(View.GONE);
        } else {
            binding.forGuestUser.setVisibility(View.GONE);
            binding.forNormalUser.setVisibility(View.VISIBLE);
        }
        // One listener serves all four buttons; onClick tells them apart by comparing the clicked
        // view with the binding's fields.
        binding.submitUserPasswordBtn.setOnClickListener(this);
        binding.clearUserPasswordBtn.setOnClickListener(this);
        binding.upgradeToNormalButton.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clearing removes the error marks first and then empties all three fields; no validation
        // runs here.
        if (v == binding.clearUserPasswordBtn) {
            removeError();
            binding.userCurrentPassword.setText("");
            binding.userNewPassword.setText("");
            binding.userConfirmPassword.setText("");
        }
        // A submit reaches the server only when validation passes and a network is available;
        // otherwise the result is either a field error or the no-network toast.
        if (v == binding.submitUserPasswordBtn) {
            if (validation()) {
                if (AppUtils.isNetworkAvailable(this)) {
                    changePassword();
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.nonetwork);
                }
            }
        }
        if (v == binding.upgradeToNormalButton) {
            // The upgrade dialog is made non-cancelable, so the back key or a touch outside it
            // does not dismiss it.
            Dialog dialog = new UpgradeToNormalUser(ChangePasswordActivity.this);
            dialog.setCancelable(false);
            dialog.show();
        }
        if (v == binding.backBtn) {
            finish();
        }
    }

    @Override
    public void onPause() {
        // Error marks are removed when the screen pauses, so returning shows the fields without
        // stale errors while their typed text is kept.
        removeError();
        super.onPause();
    }

    /**
     * Only the error icons and messages of the three fields are removed; their text stays as
     * typed.
     */
    public void removeError() {
        binding.userCurrentPassword.setError(null);
        binding.userNewPassword.setError(null);
        binding.userConfirmPassword.setError(null);
    }

    /**
     * Checks run in order and stop at the first failure, which gets the error and the focus. The
     * new password needs an uppercase letter, one of !@#$&*, a digit and at least 8 characters,
     * must match the confirmation and must differ from the current one.
     */
    public boolean validation() {
        String current = binding.userCurrentPassword.getText().toString();
        String newPassword = binding.userNewPassword.getText().toString();
        String confirmPassword = binding.userConfirmPassword.getText().toString();
        // The lookaheads require at least one uppercase A-Z, one of !@#$&* and one digit anywhere;
        // .{8,} together with matches() requires the whole text to be at least 8 characters.
        // Example: Abcdefg1 fails for lack of a symbol, while Abcdef1! passes.
        Matcher passwordMatcher = Pattern.compile("(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$").matcher(newPassword);
        if (current.length() == 0) {
            binding.userCurrentPassword.requestFocus();
            binding.userCurrentPassword.setError(getResources().getString(R.string.PleaseentercurrentPassword));
            return false;
        } else if (newPassword.length() == 0) {
            binding.userNewPassword.requestFocus();
            binding.userNewPassword.setError(getResources().getString(R.string.passwordrequired));
            return false;
        } else if (newPassword.length() < 8) {
            binding.userNewPassword.requestFocus();
            binding.userNewPassword.setError(getResources().getString(R.string.minipassword));
            return false;
        } else if (!passwordMatcher.matches()) {
            binding.userNewPassword.requestFocus();
            binding.userNewPassword.setError(getResources().getString(R.string.passwordcondition));
            return false;
        } else if (!confirmPassword.equals(newPassword)) {
            binding.userConfirmPassword.requestFocus();
            binding.userConfirmPassword.setError(getResources().getString(R.string.confirmPassworddonotmatch));
            return false;
        } else if (!current.equalsIgnoreCase(newPassword)) {
            return true;
        } else {
            // Reuse of the old password is reported on the confirmation field, not on the
            // new-password field.
            binding.userConfirmPassword.requestFocus();
            binding.userConfirmPassword.setError(getResources().getString(R.string.cannotbeoldpassword));
            return false;
        }
    }

    /**
     * Sends the current and new password (ActionID 2). The change counts only when the server
     * answers OK with the stored employee id; then the form is cleared and the user signed out.
     */
    public void changePassword() {
        // The request is built and sent only inside the Runnable given to checkInternet, so
        // nothing is sent unless that call runs it.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final RegisterUserModel userModel = new RegisterUserModel();
                userModel.setActionID(2);
                // Organisation and employee ids are stored as strings and parsed here; a
                // non-numeric stored value throws NumberFormatException before any request is
                // made.
                userModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(ChangePasswordActivity.this).getOrganizationId()));
                userModel.setEmployeeId(Integer.parseInt(PrefrenencesManager.getInstance(ChangePasswordActivity.this).getEmpID()));
                userModel.setStatusID(1);
                userModel.setNewLoginPassword(binding.userNewPassword.getText().toString());
                userModel.setLoginPassword(binding.userCurrentPassword.getText().toString());
                // Retrofit's execute() blocks until the response arrives, which is why it runs in
                // doInBackground of a BackgroundWorker task with the please-wait title rather than
                // on the click path.
                BackgroundWorker.createWithTitleRes(ChangePasswordActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.onError);
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().updatepassword(userModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        if (response != null) {
                            try {
                                // Success needs both HTTP OK and a body equal to the stored
                                // employee id; any other integer body is reported as an invalid
                                // password. Example: with stored id 42, a body of 42 signs out,
                                // and a body of 0 shows the invalid-password toast.
                                if (response.code() == Constants.RESULT_OK) {
                                    int id = Integer.parseInt(PrefrenencesManager.getInstance(ChangePasswordActivity.this).getEmpID());
                                    if (response.body().getAsInt() == id) {
                                        EVSPSingleton.getInstance().showToast(R.string.Passwordchange);
                                        // logout must run before the fields are cleared, because
                                        // it reads userNewPassword to store as the remembered
                                        // password.
                                        logout();
                                        binding.userCurrentPassword.setText("");
                                        binding.userNewPassword.setText("");
                                        binding.userConfirmPassword.setText("");
                                    } else {
                                        EVSPSingleton.getInstance().showToast(R.string.invalidpassword);
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(R.string.onError);
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                        }
                    }
                });
            }
        });
    }

    /**
     * Signs the user out as ChangePinActivity.logout does: locale, re-encrypted credentials,
     * permission flag, theme and map choice are kept; the task is cleared and the login screen for
     * the authentication mode opens.
     */
    public void logout() {
        // Every value kept across sign-out is read before clearData, since clearData empties the
        // preferences they come from.
        String locale = PrefrenencesManager.getInstance(this).getLocale();
        // Only a remembered password (login's remember me) is replaced by the new one.
        String password = PrefrenencesManager.getInstance(this).getPassword().isEmpty() ? "" : binding.userNewPassword.getText().toString();
        String loginId = PrefrenencesManager.getInstance(this).getLoginId();
        int mapApi = PrefrenencesManager.getInstance(this).getMapApi();
        Boolean permission = PrefrenencesManager.getInstance(this).getPermissionAgree();
        Constants.ApkTheme = PrefrenencesManager.getInstance(this).getThemeColor();
        String themeColor = PrefrenencesManager.getInstance(this).getThemeColor();
        Integer authenticationMode = PrefrenencesManager.getInstance(this).getAuthenticationMode();
        // Preferences are wiped, then the locale is restored at once and the local database is
        // emptied.
        PrefrenencesManager.getInstance(this).clearData();
        EVSPSingleton.prefrenencesManager.setNewLocale(this, locale);
        DatabaseManager.getInstance().removeAll();
        try {
            // Login id and password are written back encrypted with ivKey and
            // Constants.originalKey. If either encryption throws, the rest of this block,
            // including the permission flag, is skipped, but theme and map choice below are still
            // restored.
            PrefrenencesManager.getInstance(this).setLoginId(DataKeyStore.encrypt(loginId.getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
            PrefrenencesManager.getInstance(this).setPassword(DataKeyStore.encrypt(password.getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
            PrefrenencesManager.getInstance(this).setPermissionAgree(permission);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PrefrenencesManager.getInstance(this).setThemeColor(themeColor);
        PrefrenencesManager.getInstance(this).setMapApi(mapApi);
        // The location service is paused and the shared configuration is reset before the new task
        // starts.
        stopService();
        ConfigurationSetting.resetConfigurationSetting();
        Intent intent;
        // authenticationMode 1 leads to LoginTwoActivity; any other value opens LoginActivity.
        if (authenticationMode == 1) {
            intent = new Intent(ChangePasswordActivity.this, LoginTwoActivity.class);
        } else {
            intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so back
        // cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /** Pauses the location service (ACTION_PAUSE); failures are only printed. */
    public void stopService() {
        try {
            Intent stopIntent = new Intent(ChangePasswordActivity.this, ForegroundLocationService.class);
            // The service is sent an ACTION_PAUSE intent through startService rather than being
            // stopped with Context.stopService.
            stopIntent.setAction("ACTION_PAUSE");
            startService(stopIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
