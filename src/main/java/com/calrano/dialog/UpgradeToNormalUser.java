/*
 * Dialog that switches the current account to a normal user, either by a new login password or by
 * a four-digit PIN. The constructor inflates the layout and uses the stored authentication mode to
 * choose which section is visible; for a guest whose login mode is 1 it turns the PIN section into
 * a single confirm-PIN entry. onCreate then wires the eight PIN boxes, so clear and submit only
 * work once the dialog has been created. Password submits are validated and go straight to
 * switchToNormalUser. New-PIN submits first call upgradeToPINAuthentication, which on success
 * chains into switchToNormalUser, and that call logs the user out when it succeeds.
 */
package com.calrano.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.chaos.view.PinView;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.RegisterUserModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;
import retrofit2.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every button routes into the single onClick, which tells them apart by comparing the clicked
 * view's identity with the stored fields. onCancel has an empty body.
 */
@Keep
public class UpgradeToNormalUser extends AlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener {


    /**
     * Resources and preference reads go through this Activity, while toasts, the network check and
     * upgradeToPINAuthentication's preference reads use the dialog's getContext().
     */
    Activity context;
    Button cancelButton;
    Button upgradeToNormal;

    /**
     * Both are null until a digit is typed into one of the boxes wired up in setPinView, or
     * until submit rebuilds them from the boxes.
     */
    String re_enterPin,current_pin;
    /**
     * Besides feeding validation, usernewpassword is sent as NewLoginPassword by
     * switchToNormalUser on every path, including the PIN path where its section is hidden and it
     * holds whatever text was left in it.
     */
    EditText userconfirmpassword, usernewpassword;

    LinearLayout password_ll;
    LinearLayout switch_normal_user_pin_ll;
    LinearLayout new_opt_ll, re_new_opt_ll;

    TextView clearuserpinbtn;
    TextView submituserpinbtn;

    /**
     * These two PinViews are only ever cleared; the PIN values are read from the eight
     * single-character boxes below, not from these views.
     */
    PinView new_pin_entry,re_new_pin_entry;
    TextView switch_user_msg;
    TextView new_pin_txt;
    ImageView closeDialog;
    /**
     * The eight boxes are looked up in setPinView, not in the constructor, so they stay null until
     * onCreate has run.
     */
    EditText re_enter_pin_txt_one, re_enter_pin_txt_two, re_enter_pin_txt_three, re_enter_pin_txt_four;
    EditText pin_txt_one, pin_txt_two, pin_txt_three, pin_txt_four;

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    public UpgradeToNormalUser(Activity context) {
        super(context);
        EVSPSingleton.setTheme(context, PrefrenencesManager.getInstance(context).getThemeColor());
        // The layout is inflated with no parent and installed by setView below, so lookups in this
        // constructor must go through view.findViewById.
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.upgrade_to_normal_user, null);
        this.context = context;

        closeDialog = view.findViewById(R.id.closeDialog);
        userconfirmpassword = view.findViewById(R.id.userconfirmpassword);
        usernewpassword = view.findViewById(R.id.usernewpassword);

        new_pin_entry = view.findViewById(R.id.new_pin_entry);
        re_new_pin_entry = view.findViewById(R.id.re_new_pin_entry);

        clearuserpinbtn = view.findViewById(R.id.clearuserpinbtn);
        submituserpinbtn = view.findViewById(R.id.submituserpinbtn);

        switch_normal_user_pin_ll = view.findViewById(R.id.switch_normal_user_pin_ll);
        password_ll = view.findViewById(R.id.password_ll);
        switch_user_msg = view.findViewById(R.id.switch_user_msg);
        new_opt_ll = view.findViewById(R.id.new_opt_ll);
        re_new_opt_ll = view.findViewById(R.id.re_new_opt_ll);
        new_pin_txt = view.findViewById(R.id.new_pin_txt);

        upgradeToNormal = view.findViewById(R.id.upgradeToNormal);
        cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        upgradeToNormal.setOnClickListener(this);
        closeDialog.setOnClickListener(this);
        clearuserpinbtn.setOnClickListener(this);
        submituserpinbtn.setOnClickListener(this);

        // Authentication mode 1 shows only the PIN section; any other value shows only the
        // password section.
        if (PrefrenencesManager.getInstance(context).getAuthenticationMode() == 1) {
            password_ll.setVisibility(View.GONE);
            switch_normal_user_pin_ll.setVisibility(View.VISIBLE);
        } else {
            password_ll.setVisibility(View.VISIBLE);
            switch_normal_user_pin_ll.setVisibility(View.GONE);
        }

        // The guest branch applies only when login authentication mode is also 1. It hides the
        // re-entry row and the clear button and relabels submit to "Ok", which matches the submit
        // path that needs just one non-empty PIN in that mode.
        if (PrefrenencesManager.getInstance(context).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
            if (PrefrenencesManager.getInstance(context).getLoginAuthenticationMode() == 1) {
                re_new_opt_ll.setVisibility(View.GONE);
                switch_user_msg.setVisibility(View.VISIBLE);
                switch_user_msg.setText(context.getResources().getString(R.string.want_to_switch_guest_account));
                submituserpinbtn.setText("Ok");
                new_pin_txt.setText(context.getResources().getString(R.string.enter_pin_title));
                clearuserpinbtn.setVisibility(View.GONE);
            }

        }
        setView(view);
        setTitle("");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AlertDialog installs its content view in super.onCreate, so setPinView's dialog-level
        // findViewById calls only find the boxes after that line has run.
        setPinView();
    }

    /**
     * Checks run in a fixed order and only the first failure gets an error and focus; the method
     * returns true only when every check passes. Examples: "abc1" fails the 8-character check
     * before the pattern is tried; "abcdefgh" passes the length check but fails the pattern
     * because it has no digit; "abcd1234" with an identical confirmation passes. The pattern
     * requires at least one digit, one ASCII letter and no whitespace. Its own 4-character minimum
     * never decides the result, because the length check before it already requires 8.
     */
    private boolean validation() {

        boolean isValid = false;

        String passwordPattern = "^(?=.*[0-9])(?=.*[A-Za-z])(?=\\S+$).{4,}$";
        String PASSWORDPattern = usernewpassword.getText().toString();
        Pattern pattern = Pattern.compile(passwordPattern);
        Matcher matcher = pattern.matcher(PASSWORDPattern);

        String confirmpasswordPattern = userconfirmpassword.getText().toString();

        if (usernewpassword.length() == 0) {
            usernewpassword.requestFocus();
            usernewpassword.setError(context.getResources().getString(R.string.passwordrequired));
        } else if (userconfirmpassword.length() == 0) {
            userconfirmpassword.requestFocus();
            userconfirmpassword.setError(context.getResources().getString(R.string.PleaseEnterConfirmPassword));
        } else if (usernewpassword.length() < 8) {
            usernewpassword.requestFocus();
            usernewpassword.setError(context.getResources().getString(R.string.minipassword));
        } else if (!matcher.matches()) {
            usernewpassword.requestFocus();
            usernewpassword.setError(context.getResources().getString(R.string.passwordcondition));
        } else if (!confirmpasswordPattern.equals(PASSWORDPattern)) {
            userconfirmpassword.requestFocus();
            userconfirmpassword.setError(context.getResources().getString(R.string.confirmPassworddonotmatch));
        } else {
            isValid = true;

        }

        return isValid;
    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs, not else-ifs; since each compares a different view, at
        // most one of them acts on a click.
        if (v == closeDialog) {
            this.dismiss();
        }

        // Only this password path checks the network before calling the server; the PIN submit
        // path calls without that check.
        if (v == upgradeToNormal) {
            if (validation()) {
                if (AppUtils.isNetworkAvailable(getContext())) {
                    switchToNormalUser();
                } else {
                    EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.nonetwork));
                }

            }

        }
        if (v == cancelButton)
            this.dismiss();

        // Resets both PinViews and all eight boxes. current_pin and re_enterPin keep their values
        // until submit rebuilds them from the emptied boxes.
        if (v == clearuserpinbtn) {
            new_pin_entry.setText("");
            re_new_pin_entry.setText("");
            pin_txt_one.setText("");
            pin_txt_two.setText("");
            pin_txt_three.setText("");
            pin_txt_four.setText("");
            re_enter_pin_txt_one.setText("");
            re_enter_pin_txt_two.setText("");
            re_enter_pin_txt_three.setText("");
            re_enter_pin_txt_four.setText("");

        }


        // Both values are rebuilt here from the four boxes in order, so anything left over from
        // the text watchers or an earlier clear is overwritten before it is checked.
        if (v == submituserpinbtn) {
            current_pin = pin_txt_one.getText().toString() + pin_txt_two.getText().toString() + pin_txt_three.getText().toString() + pin_txt_four.getText().toString();
            re_enterPin = re_enter_pin_txt_one.getText().toString() + re_enter_pin_txt_two.getText().toString() + re_enter_pin_txt_three.getText().toString() + re_enter_pin_txt_four.getText().toString();

            // With login mode 1, any non-empty PIN is sent directly as the PIN of the switch
            // request, and the server reply decides whether it was right. Otherwise the new PIN
            // must reach four characters in both rows and match. Examples: boxes "1","2","3" and
            // an empty fourth give "123", so the length check fails; "1234" against "1243" reaches
            // the mismatch toast; "1234" twice calls upgradeToPINAuthentication.
            if (PrefrenencesManager.getInstance(context).getLoginAuthenticationMode() == 1) {
                if (current_pin.length() != 0) {
                    switchToNormalUser();
                } else {
                    Toast.makeText(getContext(), context.getResources().getString(R.string.enter_new_pin), Toast.LENGTH_LONG).show();
                }
            } else {


                if (current_pin.length() != 0) {
                    if (current_pin.length() < 4) {
                        Toast.makeText(getContext(), context.getResources().getString(R.string.enter_valid_new_pin), Toast.LENGTH_LONG).show();

                    } else if (re_enterPin.length() < 4) {
                        Toast.makeText(getContext(), context.getResources().getString(R.string.enter_valid_re_new_pin), Toast.LENGTH_LONG).show();

                    } else if (!current_pin.equals(re_enterPin)) {
                        Toast.makeText(getContext(), context.getResources().getString(R.string.enter_valid_pin), Toast.LENGTH_LONG).show();
                    } else {
                        upgradeToPINAuthentication();
                    }

                } else {
                    Toast.makeText(getContext(), context.getResources().getString(R.string.enter_new_pin), Toast.LENGTH_LONG).show();

                }
            }

        }


    }


    /**
     * Each box's watcher moves focus forward in beforeTextChanged, before the edit lands, so a
     * typed digit still goes into the box that had focus and the cursor then jumps ahead. Deleting
     * also triggers that forward move, but onTextChanged, which runs after it, sees length 0 and
     * moves focus back, so it wins. Example: deleting the digit in box three first focuses box
     * four, then box two. The fourth box's forward target is itself.
     */
    public void setPinView() {

        re_enter_pin_txt_one = findViewById(R.id.re_enter_pin_txt_one);
        re_enter_pin_txt_two = findViewById(R.id.re_enter_pin_txt_two);
        re_enter_pin_txt_three = findViewById(R.id.re_enter_pin_txt_three);
        re_enter_pin_txt_four = findViewById(R.id.re_enter_pin_txt_four);

        pin_txt_one = findViewById(R.id.pin_txt_one);
        pin_txt_two = findViewById(R.id.pin_txt_two);
        pin_txt_three = findViewById(R.id.pin_txt_three);
        pin_txt_four = findViewById(R.id.pin_txt_four);

        // Typing "5" into box one with the others empty moves focus to box two and sets
        // current_pin to "5".
        pin_txt_one.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                pin_txt_two.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    // current_pin is rebuilt only when a box reaches exactly one character, from
                    // all four boxes in order: boxes 1, 2, 3, 4 give "1234". Emptying a box only
                    // moves focus; submit rebuilds the value from the boxes.
                    current_pin = pin_txt_one.getText().toString() + pin_txt_two.getText().toString() + pin_txt_three.getText().toString() + pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    pin_txt_one.requestFocus();
                }

            }
        });

        pin_txt_two.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                pin_txt_three.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    current_pin = pin_txt_one.getText().toString() + pin_txt_two.getText().toString() + pin_txt_three.getText().toString() + pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    pin_txt_one.requestFocus();
                }
            }
        });

        pin_txt_three.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                pin_txt_four.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    current_pin = pin_txt_one.getText().toString() + pin_txt_two.getText().toString() + pin_txt_three.getText().toString() + pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    pin_txt_two.requestFocus();
                }
            }
        });

        pin_txt_four.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                pin_txt_four.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    current_pin = pin_txt_one.getText().toString() + pin_txt_two.getText().toString() + pin_txt_three.getText().toString() + pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    pin_txt_three.requestFocus();
                }
            }
        });

        // The re-entry row repeats the same focus chain on its own four boxes and rebuilds
        // re_enterPin instead of current_pin.
        re_enter_pin_txt_one.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                re_enter_pin_txt_two.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    re_enterPin = re_enter_pin_txt_one.getText().toString() + re_enter_pin_txt_two.getText().toString() + re_enter_pin_txt_three.getText().toString() + re_enter_pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    re_enter_pin_txt_one.requestFocus();
                }

            }
        });

        re_enter_pin_txt_two.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                re_enter_pin_txt_three.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    re_enterPin = re_enter_pin_txt_one.getText().toString() + re_enter_pin_txt_two.getText().toString() + re_enter_pin_txt_three.getText().toString() + re_enter_pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    re_enter_pin_txt_one.requestFocus();
                }
            }
        });
        re_enter_pin_txt_three.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                re_enter_pin_txt_four.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    re_enterPin = re_enter_pin_txt_one.getText().toString() + re_enter_pin_txt_two.getText().toString() + re_enter_pin_txt_three.getText().toString() + re_enter_pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    re_enter_pin_txt_two.requestFocus();
                }
            }
        });

        re_enter_pin_txt_four.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                re_enter_pin_txt_four.requestFocus();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() == 1) {
                    re_enterPin = re_enter_pin_txt_one.getText().toString() + re_enter_pin_txt_two.getText().toString() + re_enter_pin_txt_three.getText().toString() + re_enter_pin_txt_four.getText().toString();
                } else if (s.length() == 0) {
                    re_enter_pin_txt_three.requestFocus();
                }
            }


        });
    }

    //web service calling switchToNormalUser
    public void switchToNormalUser() {
        // MasterRoleID is sent as the fixed value 3 here, whereas upgradeToPINAuthentication sends
        // the stored master role. EmployeeTypeId is the EndUser constant's string form.
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(context).getEmpID());
        params.addProperty("MasterRoleID", 3);
        params.addProperty("EmployeeTypeId", Constants.UserType.EndUser.toString());
        params.addProperty("RoleID", PrefrenencesManager.getInstance(context).getRoleId());
        params.addProperty("NewLoginPassword", usernewpassword.getText().toString());
        // current_pin is still null if no PIN box was typed in and submit was never pressed, as on
        // the password path. Gson's addProperty stores a null String as JSON null.
        params.addProperty("PIN", current_pin);
        params.addProperty("StatusID", 1);

        // The blocking execute() call is handed to BackgroundWorker with a please-wait title, and
        // the outcome arrives in onSuccess or onError.
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {

                    @Override
                    public void onError(Exception error) {
                        // After a failure the dialog closes rather than offering a retry.
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                        dismiss();
                    }

                    @Override
                    public Response<RegisterUserModel> doInBackground() throws Exception {
                        // Retrofit's execute() blocks and returns a Response for any HTTP status,
                        // so server error codes reach onSuccess. Network and conversion failures
                        // are thrown and end up in onError.
                        return EVSPSingleton.getRestApi().upgradeToNormalUser(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<RegisterUserModel> response) {
                        try {

                            if (response != null) {

                                if (response.code() == Constants.RESULT_OK) {
                                    // An EmployeeId of -2 in the reply is treated as a wrong PIN
                                    // and only shows a toast; any other id counts as success,
                                    // which shows a message and then logs the user out through the
                                    // singleton.
                                    if (response.body().getEmployeeId() != -2) {
                                        // convert to normal user
                                        EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.successfully_converted_normal_user));
                                        EVSPSingleton.getInstance().logoutAfterSessionTimeOut(getContext());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.enter_wrong_pin));
                                    }
                                } else if (response.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismiss();
                    }
                });
    }

    //web service calling upgradeToPINAuthentication
    public void upgradeToPINAuthentication() {

        // This request sends no password; the PIN is current_pin, which submit has just checked is
        // four characters and matches re_enterPin.
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(getContext()).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(getContext()).getOrganizationId());
        params.addProperty("EmployeeTypeId", Constants.UserType.EndUser.toString());
        params.addProperty("StatusID", 1);
        params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(getContext()).getMasterRoleId());
        params.addProperty("RoleID", PrefrenencesManager.getInstance(getContext()).getRoleId());
        params.addProperty("PIN", current_pin);


        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait,
                new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {

                    // Unlike switchToNormalUser's handler, this one does not dismiss, so the
                    // dialog stays open for another attempt. For an HttpException it parses the
                    // error body as JSON and logs its message field; a body that is not JSON ends
                    // in the JSONException catch instead.
                    @Override
                    public void onError(Exception error) {
                        error.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                        if(error instanceof HttpException){
                            HttpException httpException = (HttpException)error;
                            Response response = httpException.response();
                            String jsonObj = null;
                            try {
                                jsonObj = response.errorBody().string();
                                JSONObject jObject = new JSONObject(jsonObj);
                                Log.e("Error ", ""+jObject.optString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("JSONException ", ""+e);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("IOException ", ""+e);
                            }
                        }
                    }

                    @Override
                    public Response<RegisterUserModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().upgradeToPINAuthentication(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<RegisterUserModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    // Only a reply whose body carries a non-empty PIN continues;
                                    // an empty PIN leaves the dialog as it is, with no message.
                                    if (response.body().getPIN().length() > 0) {

                                        // Clearing the boxes does not reset current_pin, because
                                        // the watchers rebuild it only when a box reaches one
                                        // character, so the switchToNormalUser call below still
                                        // sends the PIN that was just registered.
                                        pin_txt_one.setText("");
                                        pin_txt_two.setText("");
                                        pin_txt_three.setText("");
                                        pin_txt_four.setText("");

                                        re_enter_pin_txt_one.setText("");
                                        re_enter_pin_txt_two.setText("");
                                        re_enter_pin_txt_three.setText("");
                                        re_enter_pin_txt_four.setText("");
                                        // Disabling and greying submit stops the same PIN from
                                        // being registered twice while the chained switch request
                                        // runs.
                                        submituserpinbtn.setEnabled(false);

                                        submituserpinbtn.setBackground(context.getResources().getDrawable(R.drawable.round_layout_grey, null));
                                        submituserpinbtn.setTextColor(context.getResources().getColor(R.color.black, null));
                                        switchToNormalUser();
                                    }

                                } else {
                                    // A non-OK status shows its code and message and leaves the
                                    // dialog open, with the boxes still filled.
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
}
