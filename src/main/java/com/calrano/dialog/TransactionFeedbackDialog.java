/*
 * Shows a dialog in which the user enters a new login password and asks the server to upgrade
 * their account. Close and cancel clicks dismiss the dialog. A submit click, when the network is
 * up, builds a JSON request from fixed codes, stored preference values and the typed password,
 * then hands it to upgradeUser. upgradeUser runs the REST call on a background worker with a wait
 * title, shows a toast for failures and always dismisses the dialog afterwards.
 */
package com.calrano.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.RegisterUserModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import retrofit2.Response;

public class TransactionFeedbackDialog extends AlertDialog
        implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * These are matched by identity in onClick and are not assigned in this class, so whoever
     * builds the dialog must set them to the same views it registers this listener on.
     */
    public Button submitButton, cancelButton;
    public Activity activity;
    public EditText passwordField;
    public ImageView closeIcon;
    protected TransactionFeedbackDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (v == closeIcon){
            this.dismiss();
        }

        // isValid returns true for any input, so every submit click goes on to the network check,
        // even with an empty password.
        if (v == submitButton && isValid()){
            if (AppUtils.isNetworkAvailable(getContext())) {
                // Preference values are read again on each click, and the password is sent exactly
                // as typed.
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ActionID",1);
                requestParams.addProperty("OrganizationId",PrefrenencesManager.getInstance(activity).getOrganizationId());
                requestParams.addProperty("EmployeeId",PrefrenencesManager.getInstance(activity).getEmpID());
                requestParams.addProperty("MasterRoleID",3);
                requestParams.addProperty("EmployeeTypeId",Constants.UserType.EndUser.toString());
                requestParams.addProperty("RoleID",PrefrenencesManager.getInstance(activity).getRoleId());
                requestParams.addProperty("NewLoginPassword",passwordField.getText().toString());
                requestParams.addProperty("StatusID",1);
                upgradeUser(requestParams);
            } else {
                EVSPSingleton.getInstance().showToast(activity.getResources().getString(R.string.nonetwork));
            }
        }
        if (v == cancelButton) {
            this.dismiss();
        }
    }

    public final boolean isValid() {
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    public void upgradeUser(final JsonObject requestParams) {
        // doInBackground makes the blocking Retrofit call off the UI thread. Either onError or
        // onSuccess then dismisses the dialog, so it closes after every attempt.
        BackgroundWorker.createWithTitleRes(activity, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                TransactionFeedbackDialog.this.dismiss();
            }

            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().upgradeToNormalUser(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> reponse) {
                try {
                    if (reponse != null) {
                        // A success code shows no toast and only leads to dismissal.
                        if (reponse.code() == Constants.RESULT_OK) {

                        } else {
                            // Both branches show the same text: a 500 response with message
                            // "Server Error" shows "500 Server Error".
                            if (reponse.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(reponse.code() + " " + reponse.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(reponse.code() + " " + reponse.message());
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This sits outside the try, so the dialog still closes if showing a toast throws.
                TransactionFeedbackDialog.this.dismiss();
            }
        });
    }
}
