/*
 * Lets a signed-in user change their password by checking three text fields, sending the current
 * and new password to the REST API in a background task, and signing the user out once the
 * server's reply matches the stored employee id. Signing out wipes preferences and the local
 * database but first saves the locale, theme, map API, permission choice, login id and password,
 * and writes them back afterwards, with the login id and password encrypted again. It then pauses
 * the location service and opens one of two login screens in a cleared task. onCreateView must run
 * before any click handling, because it binds the fields and decodes the IV that this encryption
 * uses. Guest users see a different panel, which opens an upgrade dialog instead.
 */
package com.calrano.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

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

import retrofit2.Response;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class ChangePasswordFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private EditText currentpassword;
    private EditText newpassword;
    private EditText confirmpassword;
    private Button clear;
    private Button submit, upgradeToNormalButton;
    /**
     * Decoded in onCreateView from a Base64 preference and passed to DataKeyStore.encrypt when the
     * credentials are stored again at sign-out.
     */
    byte[] ivKey;
    private String mParam1, mParam2;
    private LinearLayout forNormalUser, forGuestUser;



    /**
     * Passing the values through setArguments lets them survive recreation of the fragment,
     * because onCreate reads them from the same Bundle.
     */
    public static ChangePasswordFragment newInstance(String param1, String param2) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The checks run in a fixed order and only the first failure is reported: that field gets
     * focus and an error message, and the method returns false.
     */
    private boolean vaidation() {
        String passwordHere = newpassword.getText().toString();
        String current = currentpassword.getText().toString();

        // Each lookahead demands at least one uppercase letter, one of !@#$&*, and one digit, and
        // .{8,} needs eight or more characters; matches() tests the whole string, so "Abcdefg1"
        // fails for lack of a symbol while "Abcdef1!" passes.
        String reg ="(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9]).{8,}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher passwordMatcher = pattern.matcher(passwordHere);

        String confirmpass = confirmpassword.getText().toString();

        if (currentpassword.length() == 0) {
            currentpassword.requestFocus();

            currentpassword.setError(getActivity().getResources().getString(R.string.PleaseentercurrentPassword));
            return false;

        } else if (newpassword.length() == 0) {
            newpassword.requestFocus();

            newpassword.setError(getActivity().getResources().getString(R.string.passwordrequired));
            return false;
        } else if (newpassword.length() < 8) {
            newpassword.requestFocus();
            newpassword.setError(getActivity().getResources().getString(R.string.minipassword));
            return false;

        } else if (!passwordMatcher.matches()) {
            newpassword.requestFocus();
            newpassword.setError(getActivity().getResources().getString(R.string.passwordcondition));
            return false;
        } else if (!confirmpass.equals(passwordHere)) {
            confirmpassword.requestFocus();
            confirmpassword.setError(requireActivity().getResources().getString(R.string.confirmPassworddonotmatch));
            return false;
        } else if(!current.equalsIgnoreCase(passwordHere)) {
            return true;
        } else {
            confirmpassword.requestFocus();
            confirmpassword.setError(getActivity().getResources().getString(R.string.cannotbeoldpassword));
            return false;
        }

    }
    /**
     * checkInternet runs the Runnable, which builds the request with action id 2 and status 1; the
     * organization and employee ids come from preferences through Integer.parseInt, which throws
     * if a stored value is not numeric.
     */
    public void changepassword() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {

                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

                final RegisterUserModel userModel = new RegisterUserModel();
                userModel.setActionID(2);
                userModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getOrganizationId()));
                userModel.setEmployeeId(Integer.parseInt(PrefrenencesManager.getInstance(getActivity()).getEmpID()));
                userModel.setStatusID(1);
                userModel.setNewLoginPassword(newpassword.getText().toString());
                userModel.setLoginPassword(currentpassword.getText().toString());
                // doInBackground makes the synchronous Retrofit execute() call, and the worker
                // hands its result to onSuccess or its exception to onError.
                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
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
                                // The change counts as done only when the status equals RESULT_OK
                                // and the integer body equals the stored employee id; for employee
                                // 42 a body of 42 signs out, while any other number shows the
                                // invalid-password toast.
                                if (response.code() == Constants.RESULT_OK) {
                                    JsonPrimitive result = response.body();
                                    int id = Integer.parseInt(PrefrenencesManager.getInstance(getActivity()).getEmpID());
                                    if (result.getAsInt() == id) {
                                        EVSPSingleton.getInstance().showToast(R.string.Passwordchange);
                                        // This must run before the fields are cleared, because
                                        // logoutFunction reads the new password from its field to
                                        // store it again.
                                        logoutFunction();
                                         currentpassword.setText("");
                                        newpassword.setText("");
                                        confirmpassword.setText("");
                                    } else {
                                        EVSPSingleton.getInstance().showToast(R.string.invalidpassword);
                                    }
                                } else {
                                    // Both branches show the same text, the status code and
                                    // message, for example "401 Unauthorized".
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                }
                            } catch (Exception e) {
                                // An exception while reading the body or calling sign-out is only
                                // printed, and no toast is shown.
                                e.printStackTrace();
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
     * Every value that must survive sign-out is read into a local variable first, because
     * clearData below erases the preferences.
     */
    public void logoutFunction(){

        String locale = PrefrenencesManager.getInstance(getContext()).getLocale();
        // Only a remembered password (login's remember me) is replaced by the new one.
        String password = PrefrenencesManager.getInstance(getContext()).getPassword().isEmpty() ? "" : newpassword.getText().toString();
        String loginId = PrefrenencesManager.getInstance(getContext()).getLoginId();
        int MapApi = PrefrenencesManager.getInstance(getContext()).getMapApi();
        Boolean permission = PrefrenencesManager.getInstance(getContext()).getPermissionAgree();
        // The in-memory theme constant is set from the saved theme before the preferences are
        // wiped.
        Constants.ApkTheme = PrefrenencesManager.getInstance(getContext()).getThemeColor();

        String themeColor = PrefrenencesManager.getInstance(getContext()).getThemeColor();
        Integer authenticationMode = PrefrenencesManager.getInstance(getContext()).getAuthenticationMode();
        // Has to come after every read above; the locale is then restored at once and all database
        // rows are removed.
        PrefrenencesManager.getInstance(getContext()).clearData();
        EVSPSingleton.prefrenencesManager.setNewLocale(getContext(), locale);
        DatabaseManager.getInstance().removeAll();
        try {
            // The login id and password are encrypted with ivKey and Constants.originalKey before
            // storing; if encryption throws, the permission flag on the next line is skipped too,
            // since it shares the try block.
            PrefrenencesManager.getInstance(getContext()).setLoginId(DataKeyStore.encrypt(loginId.getBytes(StandardCharsets.UTF_8),ivKey, Constants.originalKey));
            PrefrenencesManager.getInstance(getContext()).setPassword(DataKeyStore.encrypt(password.getBytes(StandardCharsets.UTF_8),ivKey, Constants.originalKey));
            PrefrenencesManager.getInstance(getContext()).setPermissionAgree(permission);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrefrenencesManager.getInstance(getContext()).setThemeColor(themeColor);
        PrefrenencesManager.getInstance(getContext()).setMapApi(MapApi);
        stopService();
        ConfigurationSetting.resetConfigurationSetting();
        Intent mIntent;
        // An authentication mode of 1 opens LoginTwoActivity and any other value opens
        // LoginActivity; the Integer is unboxed here.
        if (authenticationMode == 1) {
            mIntent = new Intent(getActivity(), LoginTwoActivity.class);
        }else
            mIntent = new Intent(getActivity(), LoginActivity.class);

        // CLEAR_TASK together with NEW_TASK removes the existing activities, so Back cannot return
        // to signed-in screens.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK );
        startActivity(mIntent);
        getActivity().finish();
    }
    @Override
    public void onClick(View v) {
        // Three separate identity tests on the clicked view, one for each registered button.
        if (v == clear) {
            removeError();
            currentpassword.setText("");
            newpassword.setText("");
            confirmpassword.setText("");
        }
        if (v == submit) {
            // The network is checked here with AppUtils and again by checkInternet inside
            // changepassword.
            if (vaidation()) {
                if (AppUtils.isNetworkAvailable(getContext())) {
                    changepassword();

                } else {
                    EVSPSingleton.getInstance().showToast(R.string.nonetwork);
                }
            }
        }
        //Guest User
        if (v==upgradeToNormalButton)
        {
            // With setCancelable(false), the Back key does not close the upgrade dialog.
            Dialog signOut = new UpgradeToNormalUser(getActivity());
            signOut.setCancelable(false);
            signOut.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        EVSPSingleton.setTheme(getActivity(),PrefrenencesManager.getInstance(getContext()).getThemeColor());
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // java.util.Base64 exists only from API 26, so ivKey is decoded only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ivKey = Base64.getDecoder().decode(PrefrenencesManager.getInstance(getContext()).getEncryptedIVKey());
        }

        currentpassword = (EditText) view.findViewById(R.id.usercurrentpassword);
        newpassword = (EditText) view.findViewById(R.id.usernewpassword);
        confirmpassword = (EditText) view.findViewById(R.id.userconfirmpassword);
        clear = (Button) view.findViewById(R.id.clearuserpaswordbtn);
        submit = (Button) view.findViewById(R.id.submituserpasswordbtn);
        //Upgrade to the NormalUser
        upgradeToNormalButton = view.findViewById(R.id.upgradeToNormalButton);
        forNormalUser = view.findViewById(R.id.forNormalUser);
        forGuestUser = view.findViewById(R.id.forGuestUser);
        // A stored employee type equal to the parsed Guest constant shows the guest panel and
        // hides the normal one; for any other type the XML visibility stays.
        if (PrefrenencesManager.getInstance(getActivity()).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())){
            forGuestUser.setVisibility(View.VISIBLE);
            forNormalUser.setVisibility(View.GONE);
        }

        submit.setOnClickListener(this);
        clear.setOnClickListener(this);
        upgradeToNormalButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onPause() {
        // Removes error popups so they are not still showing when the user comes back.
        removeError();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    public void removeError() {
        currentpassword.setError(null);
        newpassword.setError(null);
        confirmpassword.setError(null);
    }
    /**
     * Sends ACTION_PAUSE to the location service through startService rather than stopping it; any
     * exception from starting it is printed and ignored.
     */
    public void stopService() {
        try {
            Intent startIntent = new Intent(getActivity(), ForegroundLocationService.class);
            startIntent.setAction("ACTION_PAUSE");
            getActivity().startService(startIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
