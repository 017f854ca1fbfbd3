/*
 * Lets a signed-in user view, edit and delete their profile. onCreate decodes the stored IV key,
 * sets up the views and listeners, and calls getUserInfoById. That call caches the server profile
 * in PrefrenencesManager, encrypted with ivKey, and then fills the views through fillProfileViews.
 * The update and delete buttons switch their labels between view mode and edit mode, and onClick
 * reads those labels to decide what a tap means. Submitting runs validate, then updateProfile,
 * which sends a RegisterUserModel and on success writes the edited values back into the
 * preferences. Each server call first passes through checkInternet and then runs on a
 * BackgroundWorker.
 */
package com.calrano.ui.profile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.LoginTwoActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.UserInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.ui.binding.ActivityEditUserProfileBinding;

import retrofit2.Response;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles all button taps in onClick. The localized text on updateProfile and deleteProfile is the
 * only record of whether the screen is in edit mode.
 */
public class EditUserProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate before any other method touches a view, so every method here needs
     * onCreate to have run first.
     */
    public ActivityEditUserProfileBinding binding;
    /**
     * Holds today's date, written by showDatePicker just before it opens the dialog. The dialog
     * uses it as its first selection.
     */
    public int day, month, year;
    /**
     * Decoded from the stored Base64 IV in onCreate. Every DataKeyStore.encrypt call here passes
     * it together with Constants.originalKey.
     */
    public byte[] ivKey;
    /**
     * Copied from the default checkbox in onClick just before updateProfile runs, and sent as the
     * model's default flag.
     */
    public Boolean defaultGSTIN = false;

    /**
     * Delegates straight to fillProfileViews. getUserInfoById calls it once the fetched profile
     * has been cached.
     */
    public static void populateProfile(EditUserProfileActivity v, UserInfoModel model) {
        v.fillProfileViews(model);
    }

    /**
     * Opens the app's shared alert layout with a delete prompt. Only the okay button goes on to
     * the server request.
     */
    public void showDeleteConfirmation() {

        LayoutInflater layoutInflater = LayoutInflater.from(EditUserProfileActivity.this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = layoutInflater.inflate(R.layout.alert_message_dialog, null);
        // The dialog cannot be dismissed with back or an outside tap, so one of its two buttons
        // must close it.
        builder.setCancelable(false);
        builder.setView(view);

        TextView messageTxt;
        Button cancel, okay;
        messageTxt = view.findViewById(R.id.alertMessage);
        cancel = view.findViewById(R.id.cancel);
        okay = view.findViewById(R.id.okay);
        messageTxt.setText(getResources().getString(R.string.want_delete_profile));

        final AlertDialog dialog = builder.create();
        // Makes the window background transparent so the inflated layout supplies the visible
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteUser only queues work behind checkInternet, so the dialog closes while
                // that request is still pending.
                deleteUser();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a single-button notice built from the same layout as the delete prompt.
     */
    public void showMessageDialog(String messageText) {

        LayoutInflater layoutInflater = LayoutInflater.from(EditUserProfileActivity.this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = layoutInflater.inflate(R.layout.alert_message_dialog, null);
        builder.setCancelable(false);
        builder.setView(view);

        TextView messageTxt;
        Button cancel, okay;
        messageTxt = view.findViewById(R.id.alertMessage);
        cancel = view.findViewById(R.id.cancel);
        // Hides cancel because this dialog only informs and has nothing to cancel.
        cancel.setVisibility(View.GONE);
        okay = view.findViewById(R.id.okay);
        messageTxt.setText(messageText);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /** Request to delete the user */
    public void deleteUser() {
        // checkInternet gates the request. The Runnable holds the whole job: build the parameters,
        // call the server in the background, handle the result.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                // The employee and organization ids are sent exactly as PrefrenencesManager
                // returns them.
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(EditUserProfileActivity.this).getEmpID());
                params.addProperty("OrganizationID", PrefrenencesManager.getInstance(EditUserProfileActivity.this).getOrganizationId());
                BackgroundWorker.createWithMessage(EditUserProfileActivity.this, "", new BackgroundWorker.TaskHandler<Response<String>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.onError);
                    }
                    @Override
                    public Response<String> doInBackground() throws Exception {
                        // execute() is synchronous, which works here only because the worker calls
                        // doInBackground away from the UI callbacks.
                        return EVSPSingleton.getRestApi().DeleteUserById(params).execute();
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            try {
                                // On success, the server's body text is shown to the user as is.
                                // This screen does not navigate away or clear local data after a
                                // delete.
                                if (response.code() == Constants.RESULT_OK) {
                                    String result = response.body();
                                    showMessageDialog(result);
                                    Log.e("resule... ", result + "   " + response.body());
                                } else if (response.code() == Constants.Unauthorized)
                                    EVSPSingleton.getInstance().showToast(response.code() + " "
                                            + response.message());
                                else
                                    EVSPSingleton.getInstance().showToast(response.code() + " "
                                            + response.message());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /** Request to call update_profile webService */
    public void updateProfile() {
        // Builds the full profile model from the form and sends it. The server answers with a
        // number that decides the outcome.
        EVSPSingleton.getRestApi().checkInternet(EditUserProfileActivity.this, new Runnable() {
            @Override
            public void run() {
                String selectedDOB = binding.dobEdtxt.getText().toString();
                String dof;
                // An empty date field becomes the placeholder "0001-01-01". getUserInfoById treats
                // that same value as "no date" when it reads the profile back.
                if (selectedDOB.equals(null) || selectedDOB.equals("")) {
                    dof = "0001-01-01";
                } else {
                    dof = selectedDOB;
                }
                // createdOn is the current local time in "yyyy-MM-dd HH:mm" form.
                String createdOn = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                RegisterUserModel registerUserModel = new RegisterUserModel();
                registerUserModel.setActionID(1);
                // The stored ids are parsed as ints. A value that is not numeric throws
                // NumberFormatException before any request is sent.
                registerUserModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getOrganizationId()));
                registerUserModel.setEmployeeId(Integer.parseInt(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getEmpID()));
                registerUserModel.setStatusID(1);
                // The date field holds dd-MM-yyyy, as written by showDatePicker, and is
                // reformatted to yyyy-MM-dd for the request.
                registerUserModel.setDOB(EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", dof));
                registerUserModel.setEmailID(binding.emailEdtxt.getText().toString());
                registerUserModel.setCreatedOn(createdOn);
                registerUserModel.setEmployeeDisplayName(binding.nameEdtxt.getText().toString());
                // The mobile number comes from the preferences, not from the form, so it cannot be
                // changed on this screen.
                registerUserModel.setMobileNumber(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getMobileNumber());
                registerUserModel.setAddress(binding.addressEdtxt.getText().toString());
                registerUserModel.setIndividualGSTIN(binding.gstinEdtxt.getText().toString());
                registerUserModel.setCompanyName(binding.gstinCompanyNameEdtxt.getText().toString());
                registerUserModel.setCompanyAddress(binding.gstinCompanyAddressEdtxt.getText().toString());
                // Read from the field that onClick set from the checkbox just before validate and
                // this method ran.
                registerUserModel.setDefaultGSTIN(defaultGSTIN);

                BackgroundWorker.createWithTitleRes(EditUserProfileActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception e) {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.onError));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        // Runs synchronously inside the worker's background step, like the other
                        // requests in this class.
                        return EVSPSingleton.getRestApi().updateprofile(registerUserModel).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        if (response != null) {
                            try {
                                if (response.code() == Constants.RESULT_OK) {
                                    JsonPrimitive apiResponse = response.body();
                                    int employeeId = Integer.parseInt(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getEmpID());
                                    // The server replies with an integer. If it equals the
                                    // signed-in employee id, the update succeeded. The value -2
                                    // means the e-mail is taken, and any other value is a generic
                                    // failure.
                                    if (apiResponse.getAsInt() == employeeId) {
                                        // Refreshes the header with the new name, then returns the
                                        // form to read-only view mode.
                                        binding.nameHeaderTxt.setText(binding.nameEdtxt.getText().toString());
                                        disableEditing();
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.profile_updated));
                                        try {
                                            // Caches the new e-mail, date of birth and name in
                                            // encrypted form, in the same way getUserInfoById
                                            // stores them. The date is converted back to
                                            // yyyy-MM-dd before it is encrypted.
                                            PrefrenencesManager.getInstance(EditUserProfileActivity.this).setEmail(DataKeyStore.encrypt(binding.emailEdtxt.getText().toString().getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                            PrefrenencesManager.getInstance(EditUserProfileActivity.this).setDob(DataKeyStore.encrypt(EVSPSingleton.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", binding.dobEdtxt.getText().toString()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                            PrefrenencesManager.getInstance(EditUserProfileActivity.this).setName(DataKeyStore.encrypt(binding.nameEdtxt.getText().toString().getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                            // The tax-id related fields and the default flag are
                                            // written to the preferences without
                                            // DataKeyStore.encrypt.
                                            PrefrenencesManager.getInstance(EditUserProfileActivity.this).setIndividualGSTIN(registerUserModel.getIndividualGSTIN());
                                            PrefrenencesManager.getInstance(EditUserProfileActivity.this).setCompanyAddress(registerUserModel.getCompanyAddress());
                                            PrefrenencesManager.getInstance(EditUserProfileActivity.this).setCompanyName(registerUserModel.getCompanyName());
                                            PrefrenencesManager.getInstance(EditUserProfileActivity.this).setIsDefaultGSTIN(registerUserModel.getDefaultGSTIN());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // -2 means the e-mail is already registered
                                        if (apiResponse.getAsInt() == -2) {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.emailAlreadyExist));
                                        } else {
                                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.unbletoupdate));
                                        }
                                    }
                                } else if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A null response shows a fixed English message instead of a localized
                            // resource.
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    }
                });
            }
        });
    }

    /**
     * Locks every editable field, and the date-picker row, and resets both button labels to their
     * view-mode text. onClick later compares against those labels.
     */
    public void disableEditing() {
        binding.nameEdtxt.setEnabled(false);
        binding.emailEdtxt.setEnabled(false);
        binding.dobEdtxt.setEnabled(false);
        binding.addressEdtxt.setEnabled(false);
        binding.dobEdtxtImgLl.setEnabled(false);
        binding.bussinessProfileBtn.setEnabled(false);
        binding.gstinEdtxt.setEnabled(false);
        binding.gstinCompanyNameEdtxt.setEnabled(false);
        binding.gstinCompanyAddressEdtxt.setEnabled(false);
        binding.defaultGstinCheckbox.setEnabled(false);
        // This label is what onClick tests. While it differs from R.string.submit, the next tap on
        // this button enables editing.
        binding.updateProfile.setText(getResources().getString(R.string.update_profile));
        binding.deleteProfile.setText(getResources().getString(R.string.delete_profile));

    }

    /**
     * Mirrors disableEditing. The labels become submit and cancel, so the next tap on update
     * validates and sends, and the next tap on delete cancels the edit.
     */
    public void enableEditing() {
        binding.nameEdtxt.setEnabled(true);
        binding.emailEdtxt.setEnabled(true);
        binding.dobEdtxt.setEnabled(true);
        binding.addressEdtxt.setEnabled(true);
        binding.dobEdtxtImgLl.setEnabled(true);
        binding.bussinessProfileBtn.setEnabled(true);
        binding.gstinEdtxt.setEnabled(true);
        binding.gstinCompanyNameEdtxt.setEnabled(true);
        binding.gstinCompanyAddressEdtxt.setEnabled(true);
        binding.defaultGstinCheckbox.setEnabled(true);
        binding.updateProfile.setText(getResources().getString(R.string.submit));
        binding.deleteProfile.setText(getResources().getString(R.string.cancel));
    }

    /**
     * Fills personal fields from the preferences that getUserInfoById has just written, and fills
     * the tax-id block from the server model.
     */
    public final void fillProfileViews(UserInfoModel model) {
        binding.emailEdtxt.setText(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getEmail());
        binding.mobileEdtxt.setText(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getMobileNumber());
        // The date of birth is only set when the stored value is not the empty string, so the
        // field is not overwritten with blank.
        if (PrefrenencesManager.getInstance(EditUserProfileActivity.this).getDob() != "") {
            binding.dobEdtxt.setText(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getDob());
        }
        binding.addressEdtxt.setText(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getAddress());
        binding.nameEdtxt.setText(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getName());
        // For dual-role users the header appends the active role in brackets, the end-user or
        // corporate label, chosen by getIsEndUser.
        if (PrefrenencesManager.getInstance(EditUserProfileActivity.this).getIsDualRole()) {
            binding.nameHeaderTxt.setText(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getName() + " (" +
                    (PrefrenencesManager.getInstance(EditUserProfileActivity.this).getIsEndUser() ? getResources().getString(R.string.end_user) : getResources().getString(R.string.corporate_user)) + ")");
        } else {
            binding.nameHeaderTxt.setText(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getName());
        }
        // An empty individual tax id hides the block and unchecks the business toggle. Any value
        // shows it and checks the toggle.
        if (model.getIndividualGSTIN().isEmpty()) {
            binding.gstFieldLy.setVisibility(View.GONE);
            binding.bussinessProfileBtn.setChecked(false);
        } else {
            binding.gstFieldLy.setVisibility(View.VISIBLE);
            binding.bussinessProfileBtn.setChecked(true);
        }
        binding.gstinCompanyAddressEdtxt.setText(model.getCompanyAddress());
        binding.gstinCompanyNameEdtxt.setText(model.getCompanyName());
        binding.gstinEdtxt.setText(model.getIndividualGSTIN());
        // Mirrors the server's default flag onto the checkbox. onClick copies it back into
        // defaultGSTIN on submit.
        if (model.getDefaultGSTIN()) {
            binding.defaultGstinCheckbox.setChecked(true);
        } else {
            binding.defaultGstinCheckbox.setChecked(false);
        }
    }

    /**
     * Opens a date picker that starts at today and writes the chosen date into the date-of-birth
     * field.
     */
    public final void showDatePicker() {
        //show datepicker dialog
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months are zero-based. For example, monthOfYear 2 and dayOfMonth 5
                // give "05-03-" followed by the year.
                int monthNumber = monthOfYear + 1;
                String months = monthNumber < 10 ? "0" + monthNumber : String.valueOf(monthNumber);
                String days = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                // Produces dd-MM-yyyy, the source pattern that updateProfile passes to
                // convertDateFormat.
                String date = days + "-" + months + "-" + year;
                binding.dobEdtxt.setText(date);
            }
        }, year, month, day);
        // Caps the selectable date at the current moment, so a future birth date cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() );
        datePickerDialog.show();
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale from the preferences before super runs. All
        // resource strings, including the button labels that onClick compares, are then resolved
        // in that language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    /** Get UserInfo Using Employee Id */
    public void getUserInfoById() {
        // Fetches the signed-in user's profile and checks it is active. An active profile is
        // cached and shown. Any other result logs the user out to a login screen.
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                // ActionID 2 with FilterKey set to the employee id picks the single record. The
                // role ids are sent alongside.
                params.addProperty("ActionID", 2);
                params.addProperty("OrganizationID", PrefrenencesManager.getInstance(EditUserProfileActivity.this).getOrganizationId());
                params.addProperty("FilterKey", PrefrenencesManager.getInstance(EditUserProfileActivity.this).getEmpID());
                params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(EditUserProfileActivity.this).getMasterRoleId());
                params.addProperty("RoleID", PrefrenencesManager.getInstance(EditUserProfileActivity.this).getRoleId());
                BackgroundWorker.createWithMessage(EditUserProfileActivity.this, "", new BackgroundWorker.TaskHandler<Response<UserInfoModel>>() {
                    @Override
                    public void onError(Exception e) {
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
                                if (response.code() == Constants.RESULT_OK) {
                                    UserInfoModel model = response.body();

                                    // The profile is used only if the employee id is positive and
                                    // StatusID is 1. Any other combination is treated as a
                                    // deactivated or removed account.
                                    if (model.getEmployeeId() > 0 && model.getStatusID() == 1) {
                                        // Each field goes through String.valueOf before
                                        // encryption, so a null value is stored as the text
                                        // "null".
                                        PrefrenencesManager.getInstance(EditUserProfileActivity.this).setName(DataKeyStore.encrypt(String.valueOf(model.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(EditUserProfileActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(model.getEmailID()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        // Both placeholder forms of an absent date, year-first and
                                        // day-first, are stored as an encrypted empty string.
                                        // fillProfileViews then leaves the date field unset.
                                        PrefrenencesManager.getInstance(EditUserProfileActivity.this).setDob(!model.getdOB().equals("0001-01-01") && !model.getdOB().equals("01-01-0001") ? DataKeyStore.encrypt(String.valueOf(model.getdOB()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey) : DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(EditUserProfileActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(model.getMobileNumber()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(EditUserProfileActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(model.getAddress()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(EditUserProfileActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(model.getOrganizationId()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        // Must come after the writes above, because
                                        // fillProfileViews reads the personal fields back from the
                                        // preferences.
                                        populateProfile(EditUserProfileActivity.this, model);
                                    } else {
                                        // The authentication mode is read before clearData wipes
                                        // the preferences, because it decides which login screen
                                        // opens.
                                        Integer authenticationMode = PrefrenencesManager.getInstance(EditUserProfileActivity.this).getAuthenticationMode();
                                        // When the locale language is "hi", a hard-coded Hindi
                                        // message is shown. Otherwise the deactivateUser resource
                                        // is shown.
                                        EVSPSingleton.getInstance().showToast(!EditUserProfileActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi") ? EditUserProfileActivity.this.getResources().getString(R.string.deactivateUser) : "आपका खाता निष्क्रिय / हटा दिया गया है। कृपया व्यवस्थापक से संपर्क करें।");

                                        ConfigurationSetting.resetConfigurationSetting();
                                        PrefrenencesManager.getInstance(EditUserProfileActivity.this).clearData();
                                        // Mode 1 routes to LoginTwoActivity and every other mode
                                        // to LoginActivity. Both paths finish this screen.
                                        if (authenticationMode == 1) {
                                            EVSPSingleton.getInstance().navigateTo(EditUserProfileActivity.this, LoginTwoActivity.class);
                                            EditUserProfileActivity.this.finish();
                                        } else {
                                            EVSPSingleton.getInstance().navigateTo(EditUserProfileActivity.this, LoginActivity.class);
                                            EditUserProfileActivity.this.finish();
                                        }
                                    }

                                    // A positive count from the server becomes the global vehicle
                                    // limit. Zero or a negative value falls back to 4.
                                    if(model.getMaxVehicleCount() > 0){
                                        ConfigurationSetting.MaxVehicleLimit = model.getMaxVehicleCount();
                                    }else{
                                        ConfigurationSetting.MaxVehicleLimit = 4;
                                    }

                                } else if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            } catch (Exception e) {
                                // Any exception while handling the reply, for example a null body,
                                // is logged and reported with the generic error toast.
                                e.printStackTrace();
                                EVSPSingleton.getInstance().showToast(R.string.onError);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // While editing, this button reads cancel and only restores view mode. Otherwise it asks
        // to delete the profile.
        if (v == binding.deleteProfile) {
            if (binding.deleteProfile.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cancel))) {
                disableEditing();
            } else {
                showDeleteConfirmation();
            }
        }

        if (v == binding.updateProfile) {
            // The submit label means edit mode is active. Any other label means this tap starts
            // editing.
            if (binding.updateProfile.getText().toString().equalsIgnoreCase(getResources().getString(R.string.submit))) {
                if (binding.defaultGstinCheckbox.isChecked()) {
                    defaultGSTIN = true;
                } else {
                    defaultGSTIN = false;
                }
                // The request is sent only when every check in validate passes. A failed check
                // leaves the form open with an error on the offending field.
                if (validate())
                    updateProfile();
            } else {
                enableEditing();
            }
        }

        // Both the date text and the row around it open the picker. disableEditing turns both off
        // in view mode.
        if (v == binding.dobEdtxtImgLl || v == binding.dobEdtxt) {
            showDatePicker();
        }

        if (v == binding.backBtn) {
            finish();
        }

        if (v == binding.helpIcon) {
            // CLEAR_TOP brings back an existing MapsActivity and removes screens above it.
            // Finishing first also takes this screen off the stack.
            Intent intent = new Intent(EditUserProfileActivity.this, MapsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so that the views pick up its styles.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(EditUserProfileActivity.this).getThemeColor());
        binding = ActivityEditUserProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        // java.util.Base64 exists from API 26 onward, so on older devices ivKey stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ivKey = Base64.getDecoder().decode(PrefrenencesManager.getInstance(EditUserProfileActivity.this).getEncryptedIVKey());
        }
        // A positive corporate id hides both the business toggle row and the tax-id fields.
        // Otherwise both are shown.
        if(PrefrenencesManager.getInstance(this).getCorporateID()>0)
        {
            binding.corporateGstinLl.setVisibility(View.GONE);
            binding.gstFieldLy.setVisibility(View.GONE);
        }else {
            binding.corporateGstinLl.setVisibility(View.VISIBLE);
            binding.gstFieldLy.setVisibility(View.VISIBLE);
        }

        // Called after ivKey is set, because the reply handler encrypts with it.
        getUserInfoById();
        // setting up icons
        binding.helpIcon.setImageDrawable(getResources().getDrawable(R.drawable.home_icon, null));
        // setting listeners on views
        binding.deleteProfile.setOnClickListener(this);
        binding.updateProfile.setOnClickListener(this);
        binding.dobEdtxtImgLl.setOnClickListener(this);
        binding.dobEdtxt.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.helpIcon.setOnClickListener(this);
        // The date row starts disabled, matching view mode until enableEditing runs.
        binding.dobEdtxtImgLl.setEnabled(false);
        setViewThemeColor();
        // The business toggle shows or hides the tax-id block. When fillProfileViews sets the
        // toggle programmatically, this listener also fires and applies the same visibility.
        binding.bussinessProfileBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.gstFieldLy.setVisibility(View.VISIBLE);
                } else {
                    binding.gstFieldLy.setVisibility(View.GONE);
                }
            }
        });
    }

    /** Set total View Theme Color */
    public void setViewThemeColor() {
        // Restyles the screen only for themes that are neither of the two excluded names. Those
        // themes keep the layout's own colors.
        if (!PrefrenencesManager.getInstance(EditUserProfileActivity.this).getThemeColor().equalsIgnoreCase("Mobilane")
                && !PrefrenencesManager.getInstance(EditUserProfileActivity.this).getThemeColor().equalsIgnoreCase("IOCL")) {
            // The "i" theme switches to a gray body, black title and icons, and its own profile
            // image and frame drawables.
            if (PrefrenencesManager.getInstance(EditUserProfileActivity.this).getThemeColor().equalsIgnoreCase("i")) {
                binding.screenBodyConstr.setBackgroundColor(getResources().getColor(R.color.ion_charge_light_gray, null));
                binding.screenTitle.setTextColor(getResources().getColor(R.color.black, null));
                binding.backBtn.setColorFilter(getResources().getColor(R.color.black, null), PorterDuff.Mode.SRC_ATOP);
                binding.helpIcon.setColorFilter(getResources().getColor(R.color.black, null), PorterDuff.Mode.SRC_ATOP);

                binding.profileImg.setImageResource(R.drawable.ic_user_ion);
                binding.deleteProfile.setTextColor(getResources().getColor(R.color.ion_charge_dark_gray, null));
                binding.gstLinkProfile.setTextColor(getResources().getColor(R.color.ion_charge_dark_gray, null));
                binding.nameHeaderTxt.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
                binding.profileImgFrameView.setBackground(getResources().getDrawable(R.drawable.profile_img_drawer_res_ion, null));
            } else {
                PrefrenencesManager.getInstance(EditUserProfileActivity.this).getThemeColor().equalsIgnoreCase("Green");
            }
        }
    }


    public final boolean validate() {
        // The pattern is matched case-insensitively. It needs one or more word, dot or hyphen
        // characters, an "@", one or more labels each ending in a dot, and at least two letters at
        // the end.
        String emailPattern = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        String emaiid = binding.emailEdtxt.getText().toString();
        Pattern pattern = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emaiid);
        // Letters and whitespace only. An empty name matches this pattern, but the length check
        // below rejects it first.
        String NAME_PATTERN = "^[a-zA-Z\\s]*$";
        Pattern namePattern = Pattern.compile(NAME_PATTERN);
        Matcher nameMatcher = namePattern.matcher(binding.nameEdtxt.getText().toString());

        // Checks run in order and stop at the first failure, which focuses that field and sets its
        // error. For example, "A" fails on length, and "Al3" passes length but fails the pattern.
        if (binding.nameEdtxt.getText().toString().length() < 2) {
            binding.nameEdtxt.requestFocus();
            binding.nameEdtxt.setError(getResources().getString(R.string.PleaseEntername));
            return false;
        } else if (!nameMatcher.matches()) {
            binding.nameEdtxt.requestFocus();
            binding.nameEdtxt.setError(getResources().getString(R.string.PleaseEnterValidName));
            return false;
        } else if (binding.emailEdtxt.getText().toString().length() != 0 && !matcher.matches()) {
            binding.emailEdtxt.requestFocus();
            binding.emailEdtxt.setError(getResources().getString(R.string.validEmail));
            return false;
        } else if (binding.bussinessProfileBtn.isChecked()) {
            // The pattern is 2 digits, 5 letters, 4 digits, a letter, a character from 1-9 or A-Z,
            // a literal Z, then one alphanumeric character, 15 in total. Letters match in either
            // case.
            String GSTINPattern = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
            Pattern gstinPattern = Pattern.compile(GSTINPattern, Pattern.CASE_INSENSITIVE);
            Matcher gStinMatcher = gstinPattern.matcher(binding.gstinEdtxt.getText().toString());
            // Empty input gets the mandatory message. A length of 1 to 14 gets the invalid message
            // before the pattern is tried.
            if (binding.gstinEdtxt.getText().toString().length() < 15) {
                if (binding.gstinEdtxt.getText().toString().length() == 0) {
                    binding.gstinEdtxt.requestFocus();
                    binding.gstinEdtxt.setError(getResources().getString(R.string.mendatoryIndividualGSTIN));
                    return false;
                } else {
                    binding.gstinEdtxt.requestFocus();
                    binding.gstinEdtxt.setError(getResources().getString(R.string.invalidIndividualGSTIN));
                    return false;
                }
            } else if (!gStinMatcher.matches()) {
                binding.gstinEdtxt.requestFocus();
                binding.gstinEdtxt.setError(getResources().getString(R.string.IndividualGSTINAlphaNumeric));
                return false;
            } else if (binding.gstinCompanyNameEdtxt.getText().toString().length() < 2) {
                if (binding.gstinCompanyNameEdtxt.getText().toString().length() == 0) {
                    binding.gstinCompanyNameEdtxt.requestFocus();
                    binding.gstinCompanyNameEdtxt.setError(getResources().getString(R.string.mendatoryCompanyName));
                    return false;
                } else {
                    binding.gstinCompanyNameEdtxt.requestFocus();
                    binding.gstinCompanyNameEdtxt.setError(getResources().getString(R.string.invalidCompanyName));
                    return false;
                }
            } else if (binding.gstinCompanyAddressEdtxt.getText().toString().isEmpty()) {
                binding.gstinCompanyAddressEdtxt.requestFocus();
                binding.gstinCompanyAddressEdtxt.setError(getResources().getString(R.string.company_address_mandetory));
                return false;
            } else if (binding.gstinCompanyAddressEdtxt.getText().toString().length() < 2) {
                binding.gstinCompanyAddressEdtxt.requestFocus();
                binding.gstinCompanyAddressEdtxt.setError(getResources().getString(R.string.invalidCompanyAddress));
                return false;
            }
        }
        // Reached only when no check above has returned false.
        return true;
    }
}
