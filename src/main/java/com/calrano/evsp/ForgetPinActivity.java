/*
 * Runs a two-stage PIN reset screen. First the user enters a four-digit OTP, one character per
 * box, and it is sent for verification. A reply of 1 hides the OTP section and reveals the new-PIN
 * and confirm-PIN sections. The set-pin button then sends the PIN, along with an employee type
 * derived from the stored master role. Text watchers keep the otp, pin and confirmPin fields
 * current as boxes change, and the click handler validates those fields before any network call.
 * employeeId, read from the launching intent, keys both the verify and set-PIN requests, while
 * resend uses the employee id stored in preferences.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import app.ui.binding.ForgetPinBinding;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
/**
 * Acts as the click listener for its own three buttons (set pin, verify OTP, resend OTP), which
 * onCreate registers against this instance.
 */
public class ForgetPinActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Twelve single-character boxes, four per group (OTP, new PIN, confirm PIN). They are null
     * until setCustomOtpEditTxt looks them up, so no watcher or validation may run before that
     * call.
     */
    public EditText confirmPinTxtOne, confirmPinTxtTwo, confirmPinTxtThree, confirmPinTxtFour, pinTxtFour, pinTxtThree, pinTxtTwo, pinTxtOne, otpTxtFour, otpTxtThree, otpTxtTwo, otpTxtOne;
    /**
     * The otp, pin and confirmPin strings are rebuilt from all four boxes when one box ends up
     * holding one character or is cleared. For example, typing 1,2,3,4 gives pin "1234", and
     * deleting the second box then leaves pin as "134".
     */
    public String employeeId = "", loginId = "",otp = "",confirmPin = "",pin = "";
    /**
     * Created in onCreate before any other method touches a view; onClick, the network callbacks
     * and applyThemeColors all read views through it.
     */
    public ForgetPinBinding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the locale chosen in preferences before the activity
        // attaches, so titles and toasts resolved later come from that locale; the static
        // preferences manager on EVSPSingleton must already be set when this runs.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("ForgetPasswordActivity","attachBaseContext");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before the layout is inflated, because Android only picks up theme
        // attributes for views created after setTheme.
        EVSPSingleton.getInstance().setTheme(this , PrefrenencesManager.getInstance(this).getThemeColor());

        binding = ForgetPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Enables the up arrow; pressing it reaches onSupportNavigateUp, which simply finishes
        // this screen. This relies on the theme set above providing an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(getResources().getString(R.string.verify_otp_title));

        // employeeId becomes FilterKey in verifyOtp and EmployeeId in upgradeToPin. If the extra
        // is absent it stays null, and Gson's addProperty then writes a JSON null for it.
        employeeId = getIntent().getStringExtra(Constants.EmpID);
        loginId = getIntent().getStringExtra("LoginId");

        // Runs after inflation because it recolours views held by the binding.
        applyThemeColors();

        // Must follow setContentView, since it finds the boxes with findViewById on the inflated
        // layout.
        setCustomOtpEditTxt();

        binding.setPin.setOnClickListener(this);
        binding.verifyForgetPinOtpBtn.setOnClickListener(this);
        binding.resendOtp.setOnClickListener(this);
    }

    /**
     * Wires each group of four boxes so that typing advances focus and clearing steps back.
     * beforeTextChanged on box N requests focus for box N+1 before the edit lands, and the typed
     * character still goes into box N, so typing 1 into box one puts focus on box two. When a box
     * becomes empty, onTextChanged moves focus to the previous box; box one refocuses itself.
     */
    public void setCustomOtpEditTxt() {
        otpTxtOne = (EditText) findViewById(R.id.otp_txt_one);
        otpTxtTwo = (EditText) findViewById(R.id.otp_txt_two);
        otpTxtThree = (EditText) findViewById(R.id.otp_txt_three);
        otpTxtFour = (EditText) findViewById(R.id.otp_txt_four);

        pinTxtOne = (EditText) findViewById(R.id.pin_txt_one);
        pinTxtTwo = (EditText) findViewById(R.id.pin_txt_two);
        pinTxtThree = (EditText) findViewById(R.id.pin_txt_three);
        pinTxtFour = (EditText) findViewById(R.id.pin_txt_four);
        pinTxtFour = (EditText) findViewById(R.id.pin_txt_four);

        confirmPinTxtOne = (EditText) findViewById(R.id.re_enter_pin_txt_one);
        confirmPinTxtTwo = (EditText) findViewById(R.id.re_enter_pin_txt_two);
        confirmPinTxtThree = (EditText) findViewById(R.id.re_enter_pin_txt_three);
        confirmPinTxtFour = (EditText) findViewById(R.id.re_enter_pin_txt_four);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division of the screen width; for example, a 1080 px wide display gives 1080 /
        // 25 = 43.
        int width = displayMetrics.widthPixels / 25;

        Log.e("screen width", displayMetrics.widthPixels + "    " + width);

        // otp editText

        otpTxtOne.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only lengths 1 and 0 trigger a rebuild. If a box somehow receives two or more
                // characters, for example by pasting, otp keeps its previous value until a later
                // single-character or empty state.
                if (s.length() == 1) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                    otpTxtOne.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Deleting also fires beforeTextChanged, so focus briefly goes forward; the
                // length-0 branch in onTextChanged then pulls it back.
                otpTxtTwo.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        otpTxtTwo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                    // Clearing box two sends focus to box one, so Backspace walks left one box at
                    // a time.
                    otpTxtOne.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                otpTxtThree.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        otpTxtThree.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                    otpTxtTwo.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Moves focus on to the last OTP box as box three is edited.
                otpTxtFour.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        otpTxtFour.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    otp = otpTxtOne.getText().toString() + otpTxtTwo.getText().toString() + otpTxtThree.getText().toString() + otpTxtFour.getText().toString();
                    otpTxtThree.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // As the last box, it has no next box; requesting focus on itself keeps the cursor
                // here while it is edited.
                otpTxtFour.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Once the final OTP digit is present, the soft keyboard is dismissed so the
                // verify button is visible.
                if (s.toString().length() == 1) {
                    AppUtils.hideKeyBoardMethod(ForgetPinActivity.this, otpTxtFour);
                }
            }
        });

        // pin editText
        pinTxtOne.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                    pinTxtOne.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same forward hop as the OTP group, but for the new-PIN boxes.
                pinTxtTwo.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pinTxtTwo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                    // Clearing box two returns focus to box one, mirroring the OTP group.
                    pinTxtOne.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                pinTxtThree.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pinTxtThree.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                    // Clearing box three steps focus back to box two.
                    pinTxtTwo.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                pinTxtFour.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pinTxtFour.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    pin = pinTxtOne.getText().toString() + pinTxtTwo.getText().toString() + pinTxtThree.getText().toString() + pinTxtFour.getText().toString();
                    pinTxtThree.requestFocus();
                }
            }

            // The last PIN box has no following box to jump to, so nothing happens before its text
            // changes.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Hides the keyboard once the fourth PIN box holds a character, using the same
                // call as the OTP group's last box.
                if (s.toString().length() == 1) {
                    AppUtils.hideKeyBoardMethod(ForgetPinActivity.this, otpTxtFour);
                }
            }
        });

        // confirm pin editText
        confirmPinTxtOne.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    // confirmPin is rebuilt the same way as pin and otp. onClick compares it to
                    // pin, so both must reach four characters.
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                    confirmPinTxtOne.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Forward focus hop within the confirm-PIN group.
                confirmPinTxtTwo.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmPinTxtTwo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                    // Clearing box two of the confirm group moves focus back to its box one.
                    confirmPinTxtOne.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                confirmPinTxtThree.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmPinTxtThree.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                    // Clearing box three of the confirm group moves focus to its box two.
                    confirmPinTxtTwo.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                confirmPinTxtFour.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPinTxtFour.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() == 1) {
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                } else if (s.length() == 0) {
                    confirmPin = confirmPinTxtOne.getText().toString() + confirmPinTxtTwo.getText().toString() + confirmPinTxtThree.getText().toString() + confirmPinTxtFour.getText().toString();
                    confirmPinTxtThree.requestFocus();
                }
            }

            // The last confirm box has no following box to jump to.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Dismisses the keyboard after the final confirm digit, leaving the set-pin button
                // in view.
                if (s.toString().length() == 1) {
                    AppUtils.hideKeyBoardMethod(ForgetPinActivity.this, otpTxtFour);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen instead of navigating to a parent activity; returning true marks the
        // up action as handled.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs on view identity. A click matches at most one of the
        // buttons, so only one branch acts.
        if (v == binding.setPin) {
            String pinTxt = binding.pinOtpTxt.getText().toString();
            String confirmPinTxt = binding.confirmPinTxt.getText().toString();

            // An empty new PIN gets its own prompt. After that, any short field or any mismatch
            // shows the same invalid-PIN message: pin "1234" with confirm "1243" fails the match,
            // and pin "123" fails the length check. Only matching four-character strings reach
            // upgradeToPin.
            if (pin.isEmpty()) {
                Toast.makeText(ForgetPinActivity.this, getResources().getString(R.string.enter_new_pin), Toast.LENGTH_LONG).show();
            } else if (pin.length() < 4 || confirmPin.isEmpty() || confirmPin.length() < 4 || !pin.equalsIgnoreCase(confirmPin)) {
                Toast.makeText(ForgetPinActivity.this, getResources().getString(R.string.enter_valid_pin), Toast.LENGTH_LONG).show();
            } else {
                upgradeToPin();
            }
        }

        if (v == binding.verifyForgetPinOtpBtn) {

            // An empty otp asks the user to enter one, while something like "12" is rejected as
            // invalid. Only four or more characters are sent to verifyOtp.
            if (otp.length() == 0) {
                Toast.makeText(ForgetPinActivity.this, getResources().getString(R.string.PleaseEnterOTP), Toast.LENGTH_LONG).show();
            } else if (otp.length() < 4) {
                Toast.makeText(ForgetPinActivity.this, getResources().getString(R.string.invalidotp), Toast.LENGTH_LONG).show();
            } else {
                verifyOtp();
            }
        }

        if (v == binding.resendOtp) {
            // Runs independently of the entered digits; the boxes keep whatever they hold.
            resendotp();
        }
    }

    /**
     * Requests a new OTP with ActionID 2 and StatusID 1, keyed by the employee id stored in
     * preferences. Success is judged by the reply body: it must be an integer equal to that same
     * stored id.
     */
    public void resendotp() {
        final CommonFilterModel filter = new CommonFilterModel();
        filter.setActionID(2);
        // Long.parseLong throws NumberFormatException if the stored organization id is not
        // numeric. This happens on the calling thread, before any background work starts.
        filter.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        filter.setFilterKey(PrefrenencesManager.getInstance(this).getEmpID());
        filter.setStatusID(1);

        // The Response returned by doInBackground is the value onSuccess inspects. Keeping the
        // whole Response, not just its body, lets the handler report the HTTP code.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
            @Override
            public Response<JsonPrimitive> doInBackground() throws IOException {

                return EVSPSingleton.getRestApi().resendotp(filter).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // Compares the body as an int with the stored id, unboxed from
                            // Integer.valueOf. A missing body or a non-numeric id throws and lands
                            // in the catch below, which shows the generic oops toast.
                            if (response.body().getAsInt() == Integer.valueOf(PrefrenencesManager.getInstance(ForgetPinActivity.this).getEmpID())) {

                                // Clears the binding's forgetPinOtpTxt view before confirming that
                                // a new OTP was sent.
                                binding.forgetPinOtpTxt.setText("");
                                EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.onError);
                            }
                        } else {
                            // A non-OK status shows the raw code and reason phrase, for example
                            // "500 Internal Server Error".
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }
        });
    }

    /**
     * Sends the entered otp as Password, with ActionID 2, StatusID 1, a numeric OrganizationId,
     * employeeId as FilterKey and IsGuest false. On a reply of 1, the screen switches from the OTP
     * stage to the PIN stage.
     */
    public void verifyOtp() {
        final JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 2);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("OrganizationId", Long.parseLong(PrefrenencesManager.getInstance(this).getOrganizationId()));
        requestParams.addProperty("FilterKey", employeeId);
        requestParams.addProperty("Password", otp);
        requestParams.addProperty(Constants.IsGuest, false);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public Object doInBackground() throws IOException {
                // Only the body is returned, so the HTTP status is never inspected. Retrofit gives
                // a null body for non-2xx replies, which reaches the NullResponse branch below.
                return EVSPSingleton.getRestApi().VerifyOTP(requestParams).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    if (result != null) {
                        // The body is expected to be a JSON primitive. Anything else throws
                        // ClassCastException into the catch below, and no toast is shown for it.
                        JsonPrimitive apiResponse = (JsonPrimitive) result;
                        // Any integer other than 1 counts as a wrong OTP and leaves the OTP stage
                        // in place.
                        if (apiResponse.getAsInt() == 1) {

                            // Reveals the PIN stage and hides the OTP controls, including verify
                            // and resend. After this, only the set-pin branch of onClick can be
                            // reached.
                            binding.pinTextEntryLl.setVisibility(View.VISIBLE);
                            binding.confirmPinEntryLl.setVisibility(View.VISIBLE);
                            binding.setPin.setVisibility(View.VISIBLE);
                            binding.forgetPinOtpTextEntryLl.setVisibility(View.GONE);
                            binding.verifyForgetPinOtpBtn.setVisibility(View.GONE);

                            ForgetPinActivity.this.setTitle(getResources().getString(R.string.set_pin));
                            binding.resendOtp.setVisibility(View.GONE);
                            binding.didNotReceive.setVisibility(View.GONE);
                            binding.infoTxt.setText(getResources().getString(R.string.kindly_setup_pin));

                            EVSPSingleton.getInstance().showToast(getResources().getString(R.string.verifySuccess));

                        } else {
                            EVSPSingleton.getInstance().showToast(R.string.invalidotp);
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }
        });
    }

    /**
     * Builds the set-PIN request from employeeId, preference values and the validated pin. The
     * stored master role picks both the role number and the employee type. onClick only calls this
     * after pin and confirmPin match at four characters.
     */
    public void upgradeToPin() {

        final JsonObject requestParams = new JsonObject();

        requestParams.addProperty("ActionID", 1);
        requestParams.addProperty("EmployeeId", employeeId);
        // OrganizationId is sent here as the stored string, unlike verifyOtp, which sends it as a
        // parsed number.
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        Integer masterRoleId = 0;

        // Maps the stored master role: 6 becomes Guest with role 6, 5 becomes Corporate with role
        // 5, and every other value becomes EndUser with role 3. For example, a stored "5" gives
        // MasterRoleID 5 and EmployeeTypeId Corporate. A non-numeric stored value makes
        // Integer.parseInt throw before any request is sent.
        if (Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 6) {
            masterRoleId = 6;
            requestParams.addProperty("EmployeeTypeId", Constants.UserType.Guest.toString());
        } else if (Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 5) {
            masterRoleId = 5;
            requestParams.addProperty("EmployeeTypeId", Constants.UserType.Corporate.toString());
        } else {
            masterRoleId = 3;
            requestParams.addProperty("EmployeeTypeId", Constants.UserType.EndUser.toString());
        }

        requestParams.addProperty("MasterRoleID", masterRoleId);
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        requestParams.addProperty("PIN", pin);

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // The generic toast is shown for every failure; the extra handling below only adds
                // log output.
                EVSPSingleton.getInstance().showToast(R.string.oops);

                // For an HttpException, the error body is parsed as JSON and its message field is
                // logged. Failures to read or parse that body are only logged too.
                if(e instanceof HttpException){
                    Response<?> response = ((HttpException) e).response();
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.e("Error ", "" + jsonObject.optString("message"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Log.e("JSONException ", "" + e1);

                    }catch (IOException e2) {
                        e2.printStackTrace();
                        Log.e("IOException ", "" + e2);
                    }
                }
            }

            @Override
            public Response<RegisterUserModel> doInBackground() throws IOException {
                // Returns the full Response so onSuccess can branch on the HTTP code instead of
                // just the body.
                return EVSPSingleton.getRestApi().upgradeToPINAuthentication(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> response) {
                try {
                    if (response != null) {
                        // A status equal to Constants.RESULT_OK ends the flow: the user is told
                        // the PIN is set and this screen closes. Any other code is shown to the
                        // user as code plus reason phrase.
                        if (response.code() == Constants.RESULT_OK) {
                            EVSPSingleton.getInstance().showToast(R.string.set_pin_successfully);
                            ForgetPinActivity.this.finish();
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

    //method for apply theme color dynamically
    public void applyThemeColors(){

        // Chooses label colours by the stored theme name using exact, case-sensitive equals, so a
        // name with different case falls through to the final else. The Blue branch recolours only
        // the two PIN labels. The other branches also recolour the OTP label, and some of them
        // also replace the OTP image's circle background.
        if(PrefrenencesManager.getInstance(this).getThemeColor().equals("Blue")){
            binding.newPinTxt.setTextColor(getResources().getColor(R.color.quick_btn_text,null));
            binding.reEnterPinTxt.setTextColor(getResources().getColor(R.color.quick_btn_text,null));
        }else if(PrefrenencesManager.getInstance(this).getThemeColor().equals("Prozeal")){

        }else if(PrefrenencesManager.getInstance(this).getThemeColor().equals("Green")){
            binding.newPinTxt.setTextColor(getResources().getColor(R.color.appBar,null));
            binding.reEnterPinTxt.setTextColor(getResources().getColor(R.color.appBar,null));
            binding.enterOtpTxt.setTextColor(getResources().getColor(R.color.appBar,null));
        }else if(PrefrenencesManager.getInstance(this).getThemeColor().equals("Mobilane")){
            binding.newPinTxt.setTextColor(getResources().getColor(R.color.Mobilane,null));
            binding.reEnterPinTxt.setTextColor(getResources().getColor(R.color.Mobilane,null));
            binding.enterOtpTxt.setTextColor(getResources().getColor(R.color.Mobilane,null));
            binding.otpImg.setBackground(getResources().getDrawable(R.drawable.purple_circle,null));
        }else if(PrefrenencesManager.getInstance(this).getThemeColor().equals("IOCL")){
            binding.newPinTxt.setTextColor(getResources().getColor(R.color.iocl_button_theme,null));
            binding.reEnterPinTxt.setTextColor(getResources().getColor(R.color.iocl_button_theme,null));
            binding.enterOtpTxt.setTextColor(getResources().getColor(R.color.iocl_button_theme,null));
            binding.otpImg.setBackground(getResources().getDrawable(R.drawable.iocl_circle_with_white_boerder,null));
        }else if(PrefrenencesManager.getInstance(this).getThemeColor().equals("i")){
            binding.newPinTxt.setTextColor(getResources().getColor(R.color.ion_charge_btn,null));
            binding.reEnterPinTxt.setTextColor(getResources().getColor(R.color.ion_charge_btn,null));
            binding.enterOtpTxt.setTextColor(getResources().getColor(R.color.ion_charge_btn,null));
            binding.otpImg.setBackground(getResources().getDrawable(R.drawable.circle_ion_img_bg,null));
        }else{
            // any other theme falls back to the app bar color
            binding.newPinTxt.setTextColor(getResources().getColor(R.color.appBar,null));
            binding.reEnterPinTxt.setTextColor(getResources().getColor(R.color.appBar,null));
            binding.enterOtpTxt.setTextColor(getResources().getColor(R.color.appBar,null));
        }
    }
}
