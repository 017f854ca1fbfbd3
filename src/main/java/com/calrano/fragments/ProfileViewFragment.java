/*
 * Shows the signed-in user's profile and lets the user edit it, delete the account, and view their
 * current subscription passes. onCreateView binds the views, decodes the stored IV bytes into
 * `data`, and fills the fields from PrefrenencesManager. It also calls getUserInfoById, which
 * refreshes those preferences from the server and then refills the fields. The edit, cancel and
 * submit clicks switch the form between read-only and editable; submit runs validate and then
 * editprofile, which posts a RegisterUserModel and saves the accepted values. Delete goes through
 * a confirmation dialog to deleteUserProfileAPI, and onResumeFragment supplies the subscription
 * list that is filtered for display.
 */
package com.calrano.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AssignedCPOAdapter;
import com.calrano.adapter.subscriptionAdapter.CurrentSubscriptionAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.LoginTwoActivity;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.interfaces.OnFragmentEventListener;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AssignedCPOModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.UserInfoModel;
import com.calrano.model.subscriptionModels.SubscriptionChargePassModels;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import retrofit2.Response;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class ProfileViewFragment extends Fragment implements FragmentLifecycle, View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * IV bytes decoded from the Base64 preference in onCreateView and passed to every
     * DataKeyStore.encrypt call here. The decode only runs on API 26 and above, where
     * java.util.Base64 exists; on older versions this stays null and is passed as is.
     */
    byte[] data;
    Button clear, submit, deleteUserBtn;
    TextView edit;
    LinearLayout cpoListLL, clearSumitLL, current_subscription_LL;
    CurrentSubscriptionAdapter currentSubscriptionAdapter;
    RecyclerView current_subscription_recycler, assignedCPO;
    LinearLayout subscription_header_ll;
    private EditText dob;
    private EditText mobile;
    private EditText email;
    private EditText userAadhaar;
    private AssignedCPOAdapter assignedCPOAdapter;
    private EditText username, userAddress;
    private String mParam1;
    private String mParam2;
    /**
     * The subscription list received through onResumeFragment; onCreateView reads it again when
     * the view is recreated.
     */
    private List<AssignedCPOModel> assignedCPOModelArrayList = new ArrayList<>();
    private List<SubscriptionChargePassModels> subscriptionChargePassModelsList = new ArrayList<>();
    /**
     * Subset of subscriptionChargePassModelsList with a positive subscription detail ID. The
     * CurrentSubscriptionAdapter is built on this list, and the list is cleared and refilled on
     * each rebuild.
     */
    private List<SubscriptionChargePassModels> currentSubscriptionChargePassModelsList = new ArrayList<>();
    /**
     * Filled from the current date by setdob so the picker opens on today.
     */
    private int mYear, mMonth, mDay;
    OnFragmentEventListener onFragmentEventListener;

    public ProfileViewFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the stored profile values into the form. It runs at view creation, again after
     * getUserInfoById saves fresh server data, and on cancel, where it throws away unsaved edits.
     */
    private void fillData() {
        email.setText(PrefrenencesManager.getInstance(getActivity()).getEmail());
        mobile.setText(PrefrenencesManager.getInstance(getActivity()).getMobileNumber());
        if (PrefrenencesManager.getInstance(getActivity()).getDob() != "")
            dob.setText(PrefrenencesManager.getInstance(getActivity()).getDob());
        userAddress.setText(PrefrenencesManager.getInstance(getActivity()).getAddress());
        username.setText(PrefrenencesManager.getInstance(getActivity()).getName());
        // Dual-role users get a role label after their name, chosen by getIsEndUser. For example,
        // the name plus " (" + end_user text + ")". The edit click puts back the bare name before
        // the user can change it.
        if (PrefrenencesManager.getInstance(getActivity()).getIsDualRole()) {
            if (PrefrenencesManager.getInstance(getActivity()).getIsEndUser())
                username.setText(PrefrenencesManager.getInstance(getActivity()).getName() + " (" + getResources().getString(R.string.end_user) + ")");
            else
                username.setText(PrefrenencesManager.getInstance(getActivity()).getName() + " (" + getResources().getString(R.string.corporate_user) + ")");
        }
    }

    /**
     * Standard fragment factory that stores both strings in the arguments Bundle so they survive
     * re-creation; onCreate reads them back.
     */
    public static ProfileViewFragment newInstance(String param1, String param2) {
        ProfileViewFragment fragment = new ProfileViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens a date picker for the birth date and writes the result as day-month-year with
     * two-digit day and month. This is the dd-MM-yyyy form that editprofile converts to
     * yyyy-MM-dd.
     */
    private void setdob() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added before padding. For
                        // example, monthOfYear 2 and dayOfMonth 5 give "05-03-" followed by the
                        // year.
                        int monthOfYears = monthOfYear + 1;
                        String months, day;
                        if (monthOfYears < 10) {
                            months = "0" + monthOfYears;
                        } else {
                            months = String.valueOf(monthOfYears);
                        }
                        if (dayOfMonth < 10) {
                            day = "0" + String.valueOf(dayOfMonth);
                        } else {
                            day = String.valueOf(dayOfMonth);
                        }
                        dob.setText(day + "-" + months + "-" + year);

                    }
                }, mYear, mMonth, mDay);
        // Caps the picker at the current time so no future birth date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Checks the name, then the email, and stops at the first failure: it focuses that field and
     * puts an error on it. The name must be at least two characters and contain only ASCII letters
     * and whitespace. The email is optional: an empty field passes.
     */
    private boolean validate() {
        String emailInput = this.email.getText().toString();
        // The local part allows word characters, dots and hyphens. The domain needs at least one
        // label followed by a dot, then a final part of two or more letters, case-insensitive. An
        // address whose domain has no dot fails.
        Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher emailMatcher = emailPattern.matcher(emailInput);
        Pattern name_pattern = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
        Matcher name_matcher = name_pattern.matcher((CharSequence) this.username.getText().toString());
        // The length check comes first, so a one-character name gets the "enter name" error even
        // if its letters would match the pattern.
        if (!(this.username.length() < 2)) {
            if (name_matcher.matches()) {
                // An empty email returns true without applying the pattern, so the email is not
                // required.
                if (!(this.email.length() == 0)) {
                    if (emailMatcher.matches()) {
                        return true;
                    } else {
                        this.email.requestFocus();
                        this.email.setError(getResources().getString(R.string.validEmail));
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                this.username.requestFocus();
                this.username.setError(getResources().getString(R.string.PleaseEnterValidName));
                return false;
            }
        } else {
            this.username.requestFocus();
            this.username.setError(getResources().getString(R.string.PleaseEntername));
            return false;
        }
    }

    /**
     * Confirmation dialog for deleting the account. It cannot be cancelled by tapping outside, so
     * the user must choose one of the two buttons.
     */
    public void deleteProfileAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View promptView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(promptView);
        TextView title = promptView.findViewById(R.id.alertMessage);
        Button btnCalcel = promptView.findViewById(R.id.cancel);
        Button btnOkay = promptView.findViewById(R.id.okay);
        title.setText(getResources().getString(R.string.want_delete_profile));

        final AlertDialog alert = builder.create();
        // A transparent window background lets the inflated layout's own background show as the
        // dialog's shape.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnCalcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the okay button starts the delete request. The dialog is dismissed right
                // after, without waiting for the result.
                deleteUserProfileAPI();
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Same layout as deleteProfileAlert with the cancel button hidden. It shows whatever message
     * text it receives, here the delete response body.
     */
    public void deleteProfileStatusAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View promptView = getLayoutInflater().inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(promptView);
        TextView title = promptView.findViewById(R.id.alertMessage);
        Button btnCalcel = promptView.findViewById(R.id.cancel);
        btnCalcel.setVisibility(View.GONE);
        Button btnOkay = promptView.findViewById(R.id.okay);
        title.setText(message);

        final AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Sends the stored employee and organization IDs to DeleteUserById inside the Runnable given
     * to checkInternet. A 200-style result shows the response body in deleteProfileStatusAlert.
     * Any other code is shown as a toast with the code and HTTP message. Neither path changes
     * preferences or the screen.
     */
    public void deleteUserProfileAPI() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                params.addProperty("OrganizationID", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler<Response<String>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.onError);
                    }

                    @Override
                    public Response<String> doInBackground() throws Exception {
                        // Retrofit's execute() makes a blocking call, so it is done in the
                        // worker's doInBackground; onSuccess then handles the Response.
                        return EVSPSingleton.getRestApi().DeleteUserById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            try {
                                // Constants.RESULT_OK is compared with the HTTP status code. A
                                // null response does nothing, and exceptions thrown while handling
                                // the response are only printed.
                                if (response.code() == Constants.RESULT_OK) {
                                    String deleteProfileMessage = response.body();
                                    deleteProfileStatusAlert(deleteProfileMessage);
                                    Log.e("resule... ", deleteProfileMessage + "   " + response.body());
                                } else {
                                    if (response.code() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                    else
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a RegisterUserModel from the form and posts it through updateprofile. The server
     * answers with a single number: the user's own employee ID means success, -2 means the email
     * is taken, and any other value means the update failed. On success the new values are saved
     * encrypted and the form goes back to read-only.
     */
    public void editprofile() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {

            @Override
            public void run() {
                // An empty birth date is sent as the placeholder "0001-01-01". getUserInfoById
                // maps that value back to an empty DOB when it reads the profile.
                String dobStr = dob.getText().toString();
                if (dobStr.equals(null) || dobStr.equals(""))
                    dobStr = "0001-01-01";

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                String CreatedOn = formatter.format(date);
                // Both stored IDs must be numeric strings. Otherwise Integer.parseInt throws
                // NumberFormatException here, before any request is built.
                int OrganizationID = Integer.parseInt(PrefrenencesManager.getInstance(getContext()).getOrganizationId());
                int EmployeeId = Integer.parseInt(PrefrenencesManager.getInstance(getActivity()).getEmpID());
                RegisterUserModel registerUserModel = new RegisterUserModel();
                registerUserModel.setActionID(1);
                registerUserModel.setOrganizationId(OrganizationID);
                registerUserModel.setEmployeeId(EmployeeId);
                registerUserModel.setStatusID(1);
                // The form holds the date as dd-MM-yyyy, the picker's output, and the request
                // needs yyyy-MM-dd.
                registerUserModel.setDOB(EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dobStr));
                registerUserModel.setEmailID(email.getText().toString());
                registerUserModel.setCreatedOn(CreatedOn);
                registerUserModel.setEmployeeDisplayName(username.getText().toString());
                // The mobile number always comes from preferences because the mobile field is
                // hidden while editing and cannot be changed here.
                registerUserModel.setMobileNumber(PrefrenencesManager.getInstance(getActivity()).getMobileNumber());
                registerUserModel.setAddress(userAddress.getText().toString());


                BackgroundWorker.createWithTitleRes(getActivity(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(getActivity().getResources().getString(R.string.onError));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi()
                                .updateprofile(registerUserModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        if (response != null) {
                            try {
                                JsonPrimitive statusResponse = null;
                                if (response.code() == Constants.RESULT_OK) {
                                    statusResponse = response.body();

                                    int userId = Integer.parseInt(PrefrenencesManager.getInstance(getActivity()).getEmpID());
                                    // Success is decided by the returned number matching the
                                    // stored employee ID, not by the HTTP code alone. A null body
                                    // makes getAsInt throw, and the outer catch only prints it.
                                    if (statusResponse.getAsInt() == userId) {
                                        EVSPSingleton.getInstance().showToast(getActivity().getResources().getString(R.string.profile_updated));
                                        try {
                                            // Only email, DOB and name are saved back to
                                            // preferences, each as UTF-8 bytes encrypted with
                                            // `data` and Constants.originalKey. The address is
                                            // sent to the server but not stored here. If
                                            // encryption throws, the form still switches to
                                            // read-only.
                                            PrefrenencesManager.getInstance(getContext()).setEmail(DataKeyStore.encrypt(email.getText().
                                                    toString().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                            PrefrenencesManager.getInstance(getContext()).setDob(DataKeyStore.
                                                    encrypt(EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd",
                                                            dob.getText().toString()).getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                            PrefrenencesManager.getInstance(getContext()).setName(DataKeyStore.
                                                    encrypt(username.getText().toString().getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Puts the form back in the same read-only state as the
                                        // cancel click: fields disabled, mobile shown, edit and
                                        // delete shown, submit and cancel hidden.
                                        username.setEnabled(false);
                                        dob.setEnabled(false);
                                        email.setEnabled(false);
                                        userAddress.setEnabled(false);
                                        mobile.setVisibility(View.VISIBLE);
                                        clear.setVisibility(View.GONE);
                                        submit.setVisibility(View.GONE);
                                        edit.setVisibility(View.VISIBLE);
                                        deleteUserBtn.setVisibility(View.VISIBLE);
                                        clearSumitLL.setVisibility(View.VISIBLE);
                                        if (ConfigurationSetting.ShowSubscription)
                                            current_subscription_LL.setVisibility(View.GONE);

                                        // Tells the host activity the new name. The cast in
                                        // onCreateView requires the activity to implement
                                        // OnFragmentEventListener.
                                        onFragmentEventListener.setUserName(username.getText().toString());

                                        // Re-adds the dual-role label, using the name just saved
                                        // to preferences rather than the field text.
                                        if (PrefrenencesManager.getInstance(getActivity()).getIsDualRole()) {
                                            if (PrefrenencesManager.getInstance(getActivity()).getIsEndUser())
                                                username.setText(PrefrenencesManager.getInstance(getActivity()).getName() + " (" + getResources().getString(R.string.end_user) + ")");
                                            else
                                                username.setText(PrefrenencesManager.getInstance(getActivity()).getName() + " (" + getResources().getString(R.string.corporate_user) + ")");
                                        }


                                    } else {
                                        // -2 is the server's email-already-exists status, as the
                                        // toast it triggers shows. Every other mismatched value
                                        // gets the generic failure toast.
                                        if (statusResponse.getAsInt() == -2)
                                            EVSPSingleton.getInstance().showToast(getActivity().getResources().getString(R.string.emailAlreadyExist));
                                        else
                                            EVSPSingleton.getInstance().showToast(getActivity().getResources().getString(R.string.unbletoupdate));
                                    }
                                } else {
                                    if (response.code() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    else
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Only this request shows a toast for a null response; the other two
                            // requests do nothing in that case.
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void forPhotoFragment(ArrayList returned_straing_array) {

    }

    /**
     * Fetches the user's record with ActionID 2, using the employee ID as FilterKey along with the
     * organization and role IDs. An active record (positive employee ID and status 1) is saved
     * encrypted to preferences and shown. Otherwise the session is cleared and the user is sent
     * back to a login screen. In both cases the vehicle limit is updated from the response.
     */
    public void getUserInfoById() {
        EVSPSingleton.getRestApi().checkInternet(getActivity(), new Runnable() {
            @Override
            public void run() {

                final JsonObject params = new JsonObject();

                params.addProperty("ActionID", 2);
                params.addProperty("OrganizationID", PrefrenencesManager.getInstance(getActivity()).getOrganizationId());
                params.addProperty("FilterKey", PrefrenencesManager.getInstance(getActivity()).getEmpID());
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(getActivity()).getMasterRoleId());
                params.addProperty("RoleID", PrefrenencesManager.getInstance(getActivity()).getRoleId());
                BackgroundWorker.createWithMessage(getContext(), "", new BackgroundWorker.TaskHandler<Response<UserInfoModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        EVSPSingleton.getInstance().showToast(R.string.onError);
                    }

                    @Override
                    public Response<UserInfoModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().getUserInfoById(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserInfoModel> response) {
                        if (response != null) {
                            try {
                                UserInfoModel userInfoModel;
                                if (response.code() == Constants.RESULT_OK) {
                                    userInfoModel = response.body();
                                    // Both conditions must hold. A zero employee ID or any status
                                    // other than 1 is treated as a deactivated or removed account.
                                    if (userInfoModel.getEmployeeId() > 0 &&
                                            userInfoModel.getStatusID() == 1)
                                    {
                                        // Each value is turned into a string with String.valueOf,
                                        // so a null field from the server is stored as the text
                                        // "null" rather than failing.
                                        PrefrenencesManager.getInstance(getContext())
                                                .setName(DataKeyStore
                                                        .encrypt(String.valueOf(userInfoModel.getEmployeeDisplayName())
                                                        .getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(getContext())
                                                .setEmail(DataKeyStore.
                                                        encrypt(String.valueOf(userInfoModel.getEmailID())
                                                                .getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        // Placeholder dates from the server are stored as an empty DOB
                                        if (userInfoModel.getdOB().equals("0001-01-01") ||
                                                userInfoModel.getdOB().equals("01-01-0001"))
                                        {
                                            PrefrenencesManager.getInstance(getContext())
                                                    .setDob(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), data,
                                                            Constants.originalKey));
                                        }
                                        else
                                        {
                                            PrefrenencesManager.getInstance(getContext())
                                                    .setDob(DataKeyStore.encrypt(String.valueOf(userInfoModel.getdOB())
                                                            .getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        }
                                        PrefrenencesManager.getInstance(getContext())
                                                .setMobileNumber(DataKeyStore.encrypt
                                                        (String.valueOf(userInfoModel.getMobileNumber())
                                                                .getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(getContext())
                                                .setAddress(DataKeyStore.encrypt(String.valueOf(userInfoModel.getAddress())
                                                        .getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        PrefrenencesManager.getInstance(getContext())
                                                .setOrganizationId(DataKeyStore.encrypt
                                                        (String.valueOf(userInfoModel.getOrganizationId())
                                                                .getBytes(StandardCharsets.UTF_8), data, Constants.originalKey));
                                        // Refills the form only after every preference write, so
                                        // the fields show the fresh server values.
                                        fillData();
                                    } else
                                    {
                                        // The authentication mode is read before clearData so that
                                        // the choice of login screen uses the value from before
                                        // clearing.
                                        Integer authStatus = PrefrenencesManager.getInstance(getContext()).getAuthenticationMode();
                                        PrefrenencesManager.getInstance(getActivity()).clearData();
                                        // Mode 1 goes to LoginTwoActivity; every other value,
                                        // including 0, goes to LoginActivity. authStatus is
                                        // unboxed here, so a null mode would throw.
                                        if (authStatus == 1)
                                            EVSPSingleton.getInstance().navigateTo(getActivity(),
                                                    LoginTwoActivity.class);
                                        else
                                            EVSPSingleton.getInstance().navigateTo(getActivity(),
                                                    LoginActivity.class);

                                        // Global configuration is reset and the current activity
                                        // finished, so the user cannot go back into the signed-out
                                        // screen.
                                        ConfigurationSetting.resetConfigurationSetting();
                                        getActivity().finish();

                                        // When the configuration language is Hindi, a hard-coded
                                        // Hindi message is shown instead of the deactivateUser
                                        // string resource.
                                        if (!getResources().getConfiguration().
                                                locale.getLanguage().equalsIgnoreCase("hi"))
                                        {
                                            EVSPSingleton.getInstance()
                                                    .showToast(getResources()
                                                            .getString(R.string.deactivateUser));
                                        }
                                        else
                                        {
                                            EVSPSingleton.getInstance()
                                                    .showToast("आपका खाता निष्क्रिय / हटा दिया गया है। कृपया व्यवस्थापक से संपर्क करें।");
                                        }
                                    }

                                    // This runs after either branch, including the signed-out one.
                                    // A positive count from the server is used as the limit; zero
                                    // or a negative count falls back to 4, so a count of 6 gives 6
                                    // and a count of 0 gives 4.
                                    if (userInfoModel.getMaxVehicleCount() > 0)
                                        ConfigurationSetting.MaxVehicleLimit =
                                                userInfoModel.getMaxVehicleCount();
                                    else
                                        ConfigurationSetting.MaxVehicleLimit = 4;

                                } else {
                                    if (response.code() == Constants.Unauthorized)
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    else
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(R.string.onError);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * A single click handler for all five listening views, matched by reference. Each check is a
     * separate if, but a view can match only one of them.
     */
    @Override
    public void onClick(View v) {
        if (v == submit) {
            // editprofile is only called when validate passes; validate has already put the error
            // on the failing field.
            if (validate()) {
                editprofile();
            }
        }
        // The cancel button (its text is set to cancel on edit) clears the field errors, locks the
        // form, restores the read-only button layout, and reloads the stored values so unsaved
        // edits are dropped.
        if (v == clear) {
            removeError();
            username.setEnabled(false);
            email.setEnabled(false);
            mobile.setVisibility(View.VISIBLE);
            dob.setEnabled(false);
            userAddress.setEnabled(false);
            clear.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
            deleteUserBtn.setVisibility(View.VISIBLE);
            clearSumitLL.setVisibility(View.VISIBLE);
            if (ConfigurationSetting.ShowSubscription)
                current_subscription_LL.setVisibility(View.GONE);
            fillData();
        }
        // The birth-date EditText opens the picker on click. Clicks only arrive while the field is
        // enabled, that is in edit mode.
        if (v == dob) {
            setdob();
        }
        if (v == deleteUserBtn) {
            deleteProfileAlert();
        }
        // Switches to edit mode. The name is reset to the bare stored name so that the dual-role
        // label, with its parentheses, is not edited or checked by the letters-only name pattern.
        // The subscription section is hidden here whether or not ShowSubscription is set.
        if (v == edit) {
            try {
                clear.setText(R.string.cancel);
                username.setEnabled(true);
                username.setText(PrefrenencesManager.getInstance(getActivity()).getName());
                email.setEnabled(true);
                mobile.setVisibility(View.GONE);
                dob.setEnabled(true);
                userAddress.setEnabled(true);
                clear.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                edit.setVisibility(View.GONE);
                deleteUserBtn.setVisibility(View.GONE);
                clearSumitLL.setVisibility(View.VISIBLE);
                current_subscription_LL.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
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

    /**
     * Binds the views, sets up the subscription list, and starts the profile refresh. The themed
     * setup and the `data` decode come first because later encrypt calls need `data`.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        PrefrenencesManager prefrenencesManager = PrefrenencesManager.getInstance(getContext());
        // The theme is applied before inflation so the layout picks up the stored theme colour.
        EVSPSingleton.setTheme(getActivity(), prefrenencesManager.getThemeColor());
        final View view = inflater.inflate(R.layout.fragment_profile_view, container, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            data = Base64.getDecoder().
                    decode(PrefrenencesManager.getInstance(getContext()).getEncryptedIVKey());
        username = view.findViewById(R.id.usernametxt);
        userAadhaar = view.findViewById(R.id.userAadhaar);
        email = view.findViewById(R.id.useremailtxt);
        mobile = view.findViewById(R.id.usermobiletxt);
        dob = view.findViewById(R.id.userdobtxt);
        userAddress = view.findViewById(R.id.userAddress);
        edit = view.findViewById(R.id.edituser);
        subscription_header_ll = view.findViewById(R.id.subscription_header_ll);
        current_subscription_recycler = view.findViewById(R.id.current_subscription_recycler);
        LinearLayoutManager subscriptionLayoutManager = new LinearLayoutManager(getContext());
        current_subscription_recycler.setLayoutManager(subscriptionLayoutManager);
        // Rebuilds the filtered list from whatever onResumeFragment stored earlier; on first
        // creation that list is empty, so the header is hidden.
        currentSubscriptionChargePassModelsList.clear();
        try {
            if (subscriptionChargePassModelsList.size() > 0) {
                subscription_header_ll.setVisibility(View.VISIBLE);
                for (SubscriptionChargePassModels pass : subscriptionChargePassModelsList)
                    if (pass.getSubscriptiondetailID() > 0)
                        currentSubscriptionChargePassModelsList.add(pass);

                currentSubscriptionAdapter = new CurrentSubscriptionAdapter(getContext(),
                        currentSubscriptionChargePassModelsList);
                current_subscription_recycler.setAdapter(currentSubscriptionAdapter);
            } else {
                subscription_header_ll.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When subscriptions are enabled, this overrides the visibility set above: personal users
        // (corporate ID 0) see the header and list, corporate users do not.
        if (ConfigurationSetting.ShowSubscription)
        {
            if (PrefrenencesManager.getInstance(getContext()).getCorporateID() == 0) {
                subscription_header_ll.setVisibility(View.VISIBLE);
                current_subscription_recycler.setVisibility(View.VISIBLE);
            } else {
                subscription_header_ll.setVisibility(View.GONE);
                current_subscription_recycler.setVisibility(View.GONE);
            }
        }

        cpoListLL = view.findViewById(R.id.cpoListLL);
        clearSumitLL = view.findViewById(R.id.clearSumitLL);
        current_subscription_LL = view.findViewById(R.id.current_subscription_LL);
        // The request starts before fillData, so the form first shows the stored values. When the
        // response arrives it is refilled with the server data. The views it touches are bound
        // above, but the buttons are bound after this line.
        getUserInfoById();
        fillData();
        clear = view.findViewById(R.id.clearuserbtn);
        submit = view.findViewById(R.id.submituserbtn);
        deleteUserBtn = view.findViewById(R.id.deleteUserBtn);
        submit.setOnClickListener(this);
        clear.setOnClickListener(this);
        dob.setOnClickListener(this);
        edit.setOnClickListener(this);
        deleteUserBtn.setOnClickListener(this);
        // Throws ClassCastException if the host activity does not implement
        // OnFragmentEventListener.
        onFragmentEventListener = (OnFragmentEventListener) getActivity();
        // The subscription container starts hidden when subscriptions are enabled. The read-only
        // reset in the cancel click and in editprofile hides it the same way.
        if (ConfigurationSetting.ShowSubscription)
            current_subscription_LL.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onPauseFragment(int fragID) {

    }

    /**
     * Receives the full subscription list from the host as a raw List and rebuilds the adapter
     * from the entries with a positive subscription detail ID. The field is first reset to a new
     * empty list and only replaced when the incoming list is non-empty. An empty list hides the
     * header and leaves the old filtered list and adapter in place. Exceptions, including a null
     * argument, are only printed.
     */
    @Override
    public void onResumeFragment(List subscriptionChargePassModelsList) {
        try {
            this.subscriptionChargePassModelsList = new ArrayList<>();
            if (subscriptionChargePassModelsList.size() > 0) {
                subscription_header_ll.setVisibility(View.VISIBLE);
                this.subscriptionChargePassModelsList = subscriptionChargePassModelsList;
                currentSubscriptionChargePassModelsList.clear();
                for (SubscriptionChargePassModels pass : (List<SubscriptionChargePassModels>) subscriptionChargePassModelsList)
                    if (pass.getSubscriptiondetailID() > 0)
                        currentSubscriptionChargePassModelsList.add(pass);

                currentSubscriptionAdapter = new CurrentSubscriptionAdapter(getContext(),
                        currentSubscriptionChargePassModelsList);
                current_subscription_recycler.setAdapter(currentSubscriptionAdapter);
            } else {
                subscription_header_ll.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears error markers from all six form fields, including the ones validate never marks.
     */
    public void removeError() {
        username.setError(null);
        userAadhaar.setError(null);
        email.setError(null);
        mobile.setError(null);
        dob.setError(null);
        userAddress.setError(null);
    }
}
