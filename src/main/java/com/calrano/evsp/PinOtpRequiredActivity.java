/*
 * Shows a four-digit PIN screen that runs in one of three modes, chosen from the intent's
 * "screenName" extra. In login mode (1) the entered PIN goes to AppLogin, and a successful reply
 * is stored in preferences before MapsActivity opens. In "OTPverify" mode (3) a matching PIN pair
 * goes to sendOtp, which can lead to upgradeToPinAuthentication. In any other case (mode 2) the
 * PIN is sent with the registration data to CreateUserByJSON. The watchers added in setPinView
 * keep the shared pin and confirmPin fields in step with the digit boxes, and onClick checks them
 * before it dispatches on mode. Every network call runs through BackgroundWorker: a blocking
 * Retrofit call in doInBackground, then onSuccess or onError.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.DataKeyStore;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.EmployeeDetailsModel;
import com.calrano.model.RegisterUserModel;
import com.calrano.model.ResponseModel;
import com.calrano.model.authMode.AuthenticationModeGetByNumberModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import app.ui.binding.PinOtpActivityBinding;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import retrofit2.HttpException;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PinOtpRequiredActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only in login mode from the "authenticationModeGetByNumberModel" extra; in this class it
     * is only read for the log line in onCreate.
     */
    public AuthenticationModeGetByNumberModel authenticationModeModel;
    /**
     * Inflated in onCreate before any listener is attached; every handler here reaches the digit
     * boxes, headings and buttons through this binding.
     */
    public PinOtpActivityBinding binding;

    /**
     * pin is rebuilt from the four cached digit fields below, while confirmPin is rebuilt from the
     * current text of the four re-enter boxes. Both start empty, so the length checks in onClick
     * fail until the boxes are filled.
     */
    public String pin = "", confirmPin = "";
    public String userName, mobileNo, emailId, loginId;
    /**
     * Each of these holds either "" or the single character last typed into its box of the first
     * row. Because empty parts add nothing when joined, pin's length equals the number of recorded
     * digits: "1" + "" + "3" + "4" gives "134", length 3, which onClick rejects.
     */
    public String firstDigit = "";
    public String secondDigit = "";
    public String thirdDigit = "";
    public String fourthDigit = "";

    /**
     * Filled only in registration mode from the "radioButtoncheck" extra; userRegistration
     * compares it, ignoring case, with "gust", "self" and "coporate" to pick the role ids it
     * sends.
     */
    public String radioButtonCheck;
    /**
     * registerUser receives the AppLogin body in doLogin and can also be set or read through the
     * static accessors below; registerUserData is the registration form data passed in the intent
     * and is read only by userRegistration.
     */
    public RegisterUserModel registerUser;
    public RegisterUserModel registerUserData;

    /**
     * 1 means login, 2 registration and 3 setting a PIN after OTP; onCreate sets it from
     * screenName. It is read when events fire, by onClick, by the afterTextChanged masking in
     * setPinView and by sendOtp.
     */
    public int mode = 0;
    /**
     * Decoded in onCreate and passed as the IV argument to every DataKeyStore.encrypt call in this
     * class; below API 26 it is never assigned and stays null.
     */
    public byte[] ivKey;
    /**
     * Read from the Constants.IsGuest extra in login mode only, with false as the default; doLogin
     * uses it to choose the ActionID it sends.
     */
    public boolean isGuest = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated, because views pick up theme
        // attributes only when they are created.
        EVSPSingleton.setTheme(PinOtpRequiredActivity.this, PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getThemeColor());
        binding = PinOtpActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The up arrow is handled by onSupportNavigateUp, which simply finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Modes 1 and 3 replace this title below; only registration mode keeps it.
        setTitle(getResources().getString(R.string.set_up_pin));

        // java.util.Base64 exists only from API 26 (Android O), which is why the stored IV string
        // is decoded only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ivKey = Base64.getDecoder().decode(PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getEncryptedIVKey());
        }

        // The caller must supply "screenName"; without it getStringExtra returns null and this
        // comparison throws before any mode is set.
        if (getIntent().getStringExtra("screenName").equalsIgnoreCase("login")) {
            authenticationModeModel = (AuthenticationModeGetByNumberModel) getIntent().getSerializableExtra("authenticationModeGetByNumberModel");
            // The caller must also pass the serialized model in login mode, since
            // getAuthenticationMode is called on it straight away.
            Log.e("uthenticationMode.. ", "" + authenticationModeModel.getAuthenticationMode());

            loginId = getIntent().getStringExtra("loginId");
            isGuest = getIntent().getBooleanExtra(Constants.IsGuest, false);

            // Login needs one PIN only, so the confirm row is hidden; confirmPin then stays empty,
            // which is harmless because onClick never checks it in mode 1.
            binding.confirmPinLayout.setVisibility(View.GONE);
            binding.infoText.setText(getResources().getString(R.string.enter_four_digit_login_pin));
            binding.forgotPinText.setVisibility(View.VISIBLE);

            setTitle(R.string.pin_verification);

            // Login digits are hidden in two ways: these password input types, and the
            // afterTextChanged handlers in setPinView that replace each typed digit with a dot
            // while mode is 1.
            binding.pinInputBinding.digitOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.pinInputBinding.digitOne.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            binding.pinInputBinding.digitTwo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            binding.pinInputBinding.digitThree.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            binding.pinInputBinding.digitFour.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            // Setting mode to 1 turns on the dot masking in setPinView and sends the verify button
            // to doLogin.
            mode = 1;

        } else if (getIntent().getStringExtra("screenName").equalsIgnoreCase("OTPverify")) {
            // Both PIN rows stay visible; loginId is later the filter key that sendOtp sends to
            // ForgotPassword.
            loginId = getIntent().getStringExtra("loginId");

            setTitle("SET PIN");
            // In mode 3 onClick requires both rows to match and then calls sendOtp("setpin")
            // instead of registering.
            mode = 3;

        } else {
            // Registration mode needs these extras; userRegistration dereferences radioButtonCheck
            // and registerUserData directly, so missing ones make it throw when the user
            // continues.
            radioButtonCheck = getIntent().getStringExtra("radioButtoncheck");
            userName = getIntent().getStringExtra("userName");
            mobileNo = getIntent().getStringExtra("mobileNo");
            emailId = getIntent().getStringExtra("emailId");
            registerUserData = (RegisterUserModel) getIntent().getSerializableExtra("registerUserModelType");

            binding.verifyButton.setText(getResources().getString(R.string.continuess));

            mode = 2;

        }

        // The theme name is compared case-sensitively and read again for each branch. Only the
        // forgot-PIN text, the two headings and the OTP image are recoloured; any name not listed
        // falls through to the last branch, which uses the app bar colour.
        if (PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getThemeColor().equals("Blue")) {
            binding.forgotPinText.setTextColor(getResources().getColor(R.color.quick_btn_text, null));
        } else if (PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getThemeColor().equals("Prozeal")) {
            // Prozeal keeps the layout's colours
        } else if (PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getThemeColor().equals("Green")) {
            binding.forgotPinText.setTextColor(getResources().getColor(R.color.appBar, null));
        } else if (PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getThemeColor().equals("Mobilane")) {
            binding.forgotPinText.setTextColor(getResources().getColor(R.color.Mobilane, null));
            binding.enterPinHeading.setTextColor(getResources().getColor(R.color.Mobilane, null));
            binding.reEnterPinHeading.setTextColor(getResources().getColor(R.color.Mobilane, null));
        } else if (PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getThemeColor().equals("IOCL")) {
            binding.forgotPinText.setTextColor(getResources().getColor(R.color.iocl_button_theme, null));
            binding.enterPinHeading.setTextColor(getResources().getColor(R.color.iocl_button_theme, null));
            binding.reEnterPinHeading.setTextColor(getResources().getColor(R.color.iocl_button_theme, null));
        } else if (PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getThemeColor().equals("i")) {
            binding.forgotPinText.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
            binding.enterPinHeading.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
            binding.reEnterPinHeading.setTextColor(getResources().getColor(R.color.ion_charge_btn, null));
            // Only this theme also swaps the background of the OTP image.
            binding.otpImage.setBackground(getResources().getDrawable(R.drawable.circle_ion_img_bg, null));
        } else {
            binding.forgotPinText.setTextColor(getResources().getColor(R.color.appBar, null));
        }

        // Both views share one OnClickListener; onClick tells them apart by comparing the view
        // reference.
        binding.verifyButton.setOnClickListener(this);
        binding.forgotPinText.setOnClickListener(this);
        // The digit-box watchers are attached after mode is set, and they read mode each time a
        // box changes.
        setPinView();
    }

    @Override
    public void onClick(View view) {

        // Identity comparison is enough because the click source is the very view instance held by
        // the binding.
        if (view == binding.verifyButton) {
            // The keyboard is hidden first so the following toast or the next screen is not
            // covered by it.
            AppUtils.hideKeyBoardMethod(PinOtpRequiredActivity.this, binding.verifyButton);
            if (mode == 1) {//login
                // The length-0 test is already covered by the under-4 test. A PIN counts as
                // complete only when all four first-row digits have been recorded; a digit typed
                // while the box before it is empty is not recorded.
                if (pin.length() == 0 || pin.length() < 4) {
                    Toast.makeText(PinOtpRequiredActivity.this, getResources().getString(R.string.enter_valid_pin), Toast.LENGTH_LONG).show();
                } else {
                    // Only login mode skips the confirm row; doLogin sends pin together with
                    // loginId.
                    doLogin();
                }
            } else {
                // Modes 2 and 3 both need the first row full, then the confirm row full, then both
                // equal, checked in that order so the user sees the first problem only.
                if (pin.length() == 0 || pin.length() < 4) {
                    Toast.makeText(PinOtpRequiredActivity.this, getResources().getString(R.string.enter_pin), Toast.LENGTH_LONG).show();
                } else {
                    if (confirmPin.length() == 0 || confirmPin.length() < 4) {
                        Toast.makeText(PinOtpRequiredActivity.this, getResources().getString(R.string.confirm_enter_pin), Toast.LENGTH_LONG).show();
                    } else if (pin.equalsIgnoreCase(confirmPin)) {
                        //check mode
                        if (mode == 3) {
                            // This passes "setpin" rather than "forgetpin", which in sendOtp
                            // decides whether a guest with no OTP id gets the PIN upgrade or the
                            // forgot-PIN screen.
                            sendOtp("setpin");
                        } else {
                            // Only mode 2 reaches this call, which is the only mode where
                            // registerUserData and radioButtonCheck are filled.
                            userRegistration();
                        }
                    } else {
                        Toast.makeText(PinOtpRequiredActivity.this, getResources().getString(R.string.pin_did_not_matched), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        // The OTP request is sent first, but it runs in the background, so the clearing below
        // finishes on the main thread before any reply is handled.
        if (view == binding.forgotPinText) {
            binding.pinOtpInput.setText("");
            binding.confirmPinInput.setText("");
            sendOtp("forgetpin");
            //pin
            binding.pinInputBinding.digitOne.setText("");
            binding.pinInputBinding.digitTwo.setText("");
            binding.pinInputBinding.digitThree.setText("");
            binding.pinInputBinding.digitFour.setText("");
            //re enter pin
            binding.reEnterPinBinding.digitOne.setText("");
            binding.reEnterPinBinding.digitTwo.setText("");
            binding.reEnterPinBinding.digitThree.setText("");
            binding.reEnterPinBinding.digitFour.setText("");

        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled after the activity finishes.
        finish();
        return true;
    }

    /**
     * Attaches to the two four-box rows the watchers and key listeners that move focus and keep
     * pin and confirmPin up to date. Typing in a box moves focus forward through
     * beforeTextChanged, and emptying it moves focus back through onTextChanged. A delete key in
     * boxes two to four clears that box and the one before it. Every listener returns false or
     * leaves the edit alone, so the normal text handling still runs.
     */
    public void setPinView() {

        binding.reEnterPinBinding.digitOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged fires before any edit, deletions included, so focus first
                // jumps ahead; the empty branch in onTextChanged then pulls it back when the box
                // was cleared.
                binding.reEnterPinBinding.digitTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    // onTextChanged runs after the box's text has changed, so reading all four
                    // boxes here already includes the new character.
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();
                    // For the first box, "back" is the box itself, so an emptied first box keeps
                    // focus.
                    binding.reEnterPinBinding.digitOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.reEnterPinBinding.digitTwo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // The key code is checked but not the action, and returning false lets the default
                // delete still act on this box; clearing the earlier box too means the user always
                // deletes back two positions from here.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // These setText calls fire the re-enter watchers, which rebuild confirmPin
                    // without the removed characters.
                    binding.reEnterPinBinding.digitTwo.setText("");
                    binding.reEnterPinBinding.digitOne.setText("");
                    binding.reEnterPinBinding.digitOne.requestFocus();
                }
                return false;
            }
        });
        binding.reEnterPinBinding.digitTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.reEnterPinBinding.digitThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    // Unlike the first row, this row is not masked, so the box text holds the real
                    // digits and confirmPin can be joined straight from it.
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();
                    // When the second box is emptied, focus goes back to the first box.
                    binding.reEnterPinBinding.digitOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.reEnterPinBinding.digitThree.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.reEnterPinBinding.digitThree.setText("");
                    binding.reEnterPinBinding.digitTwo.setText("");
                    binding.reEnterPinBinding.digitTwo.requestFocus();
                }
                return false;
            }
        });
        binding.reEnterPinBinding.digitThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.reEnterPinBinding.digitFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() == 1) {
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();
                    // When the third box is emptied, focus goes back to the second box.
                    binding.reEnterPinBinding.digitTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        binding.reEnterPinBinding.digitFour.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.reEnterPinBinding.digitFour.setText("");
                    binding.reEnterPinBinding.digitThree.setText("");
                    binding.reEnterPinBinding.digitThree.requestFocus();
                }
                return false;
            }
        });
        binding.reEnterPinBinding.digitFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // There is no fifth box, so focus stays on the last one.
                binding.reEnterPinBinding.digitFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence.length() == 1) {
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();

                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinBinding.digitOne.getText().toString() + binding.reEnterPinBinding.digitTwo.getText().toString() + binding.reEnterPinBinding.digitThree.getText().toString() + binding.reEnterPinBinding.digitFour.getText().toString();
                    // When the last box is emptied, focus goes back to the third box.
                    binding.reEnterPinBinding.digitThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The keyboard closes as soon as the last confirm box holds a character, which is
                // when the re-entry is complete.
                if (editable.length() == 1) {
                    AppUtils.hideKeyBoardMethod(PinOtpRequiredActivity.this, binding.reEnterPinBinding.digitFour);
                }
            }
        });

        binding.pinInputBinding.digitOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When this box is emptied, firstDigit is reset to "", so the rebuilt pin leaves
                // out the removed digit.
                binding.pinInputBinding.digitTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    // Only a single character is recorded; any other non-empty length leaves
                    // firstDigit unchanged.
                    firstDigit = charSequence.toString();
                } else if (charSequence.length() == 0) {
                    binding.pinInputBinding.digitOne.requestFocus();
                    firstDigit = "";
                }
                // pin is rebuilt on every change to this box, including changes that left
                // firstDigit as it was.
                pin = firstDigit + secondDigit + thirdDigit + fourthDigit;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher removes itself so that writing the dot below does not re-enter
                // onTextChanged; otherwise firstDigit would become "." instead of the typed digit.
                // For example, typing 7 leaves firstDigit "7" and pin "7" while the box shows ".".
                binding.pinInputBinding.digitOne.removeTextChangedListener(this);
                // in login mode the entered digit is shown as a dot
                if (mode == 1) {

                    if (editable.length() == 1) {
                        // The box is cleared and the dot written while no watcher is attached, so
                        // neither write changes the cached digit or moves focus.
                        binding.pinInputBinding.digitOne.setText("");
                        binding.pinInputBinding.digitOne.setText(".");
                        // The cursor is put after the dot so the next keystroke lands at the end
                        // of the box.
                        binding.pinInputBinding.digitOne.setSelection(binding.pinInputBinding.digitOne.getText().length());
                    }
                }

                // The watcher is attached again, so later edits to this box are tracked once more.
                binding.pinInputBinding.digitOne.addTextChangedListener(this);
            }
        });

        binding.pinInputBinding.digitTwo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Both setText calls fire the first-row watchers, so secondDigit and firstDigit
                // become "" and pin shrinks by both digits; focus then returns to the first box.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinInputBinding.digitTwo.setText("");
                    binding.pinInputBinding.digitOne.setText("");
                    binding.pinInputBinding.digitOne.requestFocus();
                }
                return false;
            }
        });

        binding.pinInputBinding.digitTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.pinInputBinding.digitThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    // The digit is recorded only when the first box is filled. In login mode the
                    // first box shows ".", which counts as filled. If the first box is empty, the
                    // error is shown on the fourth box and secondDigit keeps its earlier value.
                    if (binding.pinInputBinding.digitOne.getText().toString().isEmpty()) {
                        binding.pinInputBinding.digitFour.setError(getResources().getString(R.string.enter_valid_pin));
                    } else {
                        secondDigit = charSequence.toString();
                    }
                } else if (charSequence.length() == 0) {
                    binding.pinInputBinding.digitOne.requestFocus();
                    // Emptying this box drops its digit from pin and moves focus back to the first
                    // box.
                    secondDigit = "";
                }
                pin = firstDigit + secondDigit + thirdDigit + fourthDigit;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same self-removal as in the first box keeps the masking dot out of
                // secondDigit.
                binding.pinInputBinding.digitTwo.removeTextChangedListener(this);
                if (mode == 1) {

                    if (editable.length() == 1) {
                        binding.pinInputBinding.digitTwo.setText("");
                        binding.pinInputBinding.digitTwo.setText(".");
                        binding.pinInputBinding.digitTwo.setSelection(binding.pinInputBinding.digitTwo.getText().length());
                    }
                }

                binding.pinInputBinding.digitTwo.addTextChangedListener(this);
            }
        });

        binding.pinInputBinding.digitThree.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinInputBinding.digitThree.setText("");
                    binding.pinInputBinding.digitTwo.setText("");
                    binding.pinInputBinding.digitTwo.requestFocus();
                }
                return false;
            }
        });
        binding.pinInputBinding.digitThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.pinInputBinding.digitFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    // The third digit is recorded only when the second box has text, in the same
                    // way as in the second box.
                    if (binding.pinInputBinding.digitTwo.getText().toString().isEmpty()) {
                        binding.pinInputBinding.digitFour.setError(getResources().getString(R.string.enter_valid_pin));
                    } else {
                        thirdDigit = charSequence.toString();
                    }
                } else if (charSequence.length() == 0) {
                    binding.pinInputBinding.digitTwo.requestFocus();
                    // Emptying this box drops its digit from pin and moves focus back to the
                    // second box.
                    thirdDigit = "";
                }
                pin = firstDigit + secondDigit + thirdDigit + fourthDigit;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing the watcher keeps the masking write from changing thirdDigit.
                binding.pinInputBinding.digitThree.removeTextChangedListener(this);
                if (mode == 1) {

                    if (editable.length() == 1) {
                        binding.pinInputBinding.digitThree.setText("");
                        binding.pinInputBinding.digitThree.setText(".");
                        binding.pinInputBinding.digitThree.setSelection(binding.pinInputBinding.digitThree.getText().length());
                    }
                }
                binding.pinInputBinding.digitThree.addTextChangedListener(this);

            }
        });

        binding.pinInputBinding.digitFour.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.pinInputBinding.digitFour.setText("");
                    binding.pinInputBinding.digitThree.setText("");
                    binding.pinInputBinding.digitThree.requestFocus();
                }
                return false;
            }
        });

        binding.pinInputBinding.digitFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    // Unlike the other boxes, pin is rebuilt only inside these two branches; when
                    // the third box is empty, the typed digit is neither recorded nor added to
                    // pin.
                    if (binding.pinInputBinding.digitThree.getText().toString().isEmpty()) {
                        binding.pinInputBinding.digitFour.setError(getResources().getString(R.string.enter_valid_pin));
                    } else {
                        fourthDigit = charSequence.toString();
                        pin = firstDigit + secondDigit + thirdDigit + fourthDigit;
                    }
                } else if (charSequence.length() == 0) {
                    fourthDigit = "";
                    pin = firstDigit + secondDigit + thirdDigit + fourthDigit;
                    binding.pinInputBinding.digitThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.pinInputBinding.digitFour.removeTextChangedListener(this);
                if (mode == 1) {
                    if (editable.length() == 1) {
                        // Replacing the whole string with "." leaves just "." in the box; the
                        // watcher is detached at this point, so fourthDigit keeps the real digit.
                        binding.pinInputBinding.digitFour.setText(editable.toString().replace(editable.toString(), "."));
                        binding.pinInputBinding.digitFour.setSelection(binding.pinInputBinding.digitFour.getText().length());
                    }
                }

                binding.pinInputBinding.digitFour.addTextChangedListener(this);

                // This runs after the watcher is reattached and closes the keyboard whenever the
                // last box holds one character, whether that is a digit or the masking dot.
                if (editable.toString().length() == 1) {
                    AppUtils.hideKeyBoardMethod(PinOtpRequiredActivity.this, binding.pinInputBinding.digitFour);
                }

            }
        });

    }

    /**
     * Builds the registration request as a JSON object of profile fields with a nested "emplogin"
     * object holding the credentials and PIN, and posts it to CreateUserByJSON. A positive
     * ErrorCode in the reply is stored as the new encrypted EmpID and leads to OTPverify. It
     * relies on registerUserData and radioButtonCheck from the registration-mode intent, and
     * onClick calls it only after pin and confirmPin match.
     */
    public void userRegistration() {

        // A missing date of birth is sent as an empty string rather than left out of the JSON.
        String strDobDate = registerUserData.getDOB() == null ? "" : registerUserData.getDOB();
        String DrivingLicenseNo = "";
        DrivingLicenseNo = DrivingLicenseNo.replace(" ", "");
        // The creation time is the device's local time at minute precision, with no seconds or
        // zone, formatted with the default locale.
        String CreatedOn = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

        JsonObject emplogin = new JsonObject();
        JsonObject loginDetail = new JsonObject();

        loginDetail.addProperty("CorporateCode", registerUserData.getCorporateID());
        loginDetail.addProperty("EmployeeDisplayName", userName);
        loginDetail.addProperty("VehicleNumber", registerUserData.getVehicleNumber());
        loginDetail.addProperty("ConnectorTypeId", registerUserData.getConnectorTypeId());
        loginDetail.addProperty("ModelId", registerUserData.getModelId());
        loginDetail.addProperty("ManufacturerId", registerUserData.getManufacturerId());
        loginDetail.addProperty("VehicleTypeId", registerUserData.getVehicleTypeId());
        loginDetail.addProperty("VTypeId", registerUserData.getVTypeId());
        loginDetail.addProperty("CorporateID", registerUserData.getCorporateID());
        loginDetail.addProperty("DOB", strDobDate);
        loginDetail.addProperty("EmailID", emailId);
        loginDetail.addProperty("StatusID", 5);
        loginDetail.addProperty("SiteUrl", "");

        // The three role checks are separate ifs compared ignoring case; a value matching none of
        // them leaves EmployeeTypeId and MasterRoleID out of the request. "gust" sends 6 and 6,
        // "self" sends 4 and 3, and "coporate" sends 5 and 5.
        if (radioButtonCheck.equalsIgnoreCase("gust")) {
            loginDetail.addProperty("EmployeeTypeId", 6);
            loginDetail.addProperty("MasterRoleID", 6);
        }

        if (radioButtonCheck.equalsIgnoreCase("self")) {
            loginDetail.addProperty("EmployeeTypeId", 4);
            loginDetail.addProperty("MasterRoleID", 3);
        }

        if (radioButtonCheck.equalsIgnoreCase("coporate")) {
            loginDetail.addProperty("EmployeeTypeId", 5);
            loginDetail.addProperty("MasterRoleID", 5);
        }

        loginDetail.addProperty("ReportingManagerId", 1);
        loginDetail.addProperty("Address", registerUserData.getAddress());
        loginDetail.addProperty("OrganizationId", registerUserData.getOrganizationId());
        loginDetail.addProperty("Employeecode", registerUserData.getEmployeecode());
        loginDetail.addProperty("CreatedOn", CreatedOn);
        loginDetail.addProperty("ActionID", 0);
        loginDetail.addProperty("DrivingLicenseNo", registerUserData.getDrivingLicenseNo());
        // The mobile number from the intent is sent both here and as the nested LoginId.
        loginDetail.addProperty("MobileNumber", mobileNo);
        loginDetail.addProperty("CPOCode", registerUserData.getCPOCode());
        loginDetail.addProperty("VINNumber", registerUserData.getVINNumber());
        loginDetail.addProperty("AadharNo", registerUserData.getAadharNo());
        loginDetail.addProperty("ProductId", registerUserData.getProductId());

        emplogin.addProperty("ActionID", registerUserData.ActionID);
        emplogin.addProperty("CnfLoginPassword", registerUserData.getCnfLoginPassword());
        emplogin.addProperty("LoginId", mobileNo);
        emplogin.addProperty("LoginPassword", registerUserData.getLoginPassword());
        emplogin.addProperty("RoleName", registerUserData.RoleName);
        emplogin.addProperty("SiteUrl", registerUserData.SiteUrl);
        // The PIN goes only in the nested credentials object, not at the top level.
        emplogin.addProperty("PIN", pin);

        // The credentials object is added after all its properties are set; it ends up as the
        // "emplogin" field of the outer request.
        loginDetail.add("emplogin", emplogin);

        // The handler's type parameter is the doInBackground result, which the worker hands to
        // onSuccess; an exception thrown there goes to onError.
        BackgroundWorker.createWithTitleRes(PinOtpRequiredActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ResponseModel>>() {
            @Override
            public Response<ResponseModel> doInBackground() throws Exception {
                // Retrofit's execute() blocks until the reply arrives, which is why it is called
                // only inside doInBackground.
                return EVSPSingleton.getRestApi().CreateUserByJSON(loginDetail).execute();
            }

            @Override
            public void onSuccess(Response<ResponseModel> responseModelApiResponse) {
                try {
                    if (responseModelApiResponse != null) {
                        if (responseModelApiResponse.code() == Constants.RESULT_OK) {
                            ResponseModel registerUser = responseModelApiResponse.body();
                            // A positive ErrorCode is read as the new user's id: it is encrypted
                            // as UTF-8 bytes with ivKey and Constants.originalKey, saved as EmpID,
                            // and OTPverify opens with the guest flag set to 0. Zero or negative
                            // shows the server's ErrorDetails.
                            if (registerUser.getErrorCode() > 0) {
                                PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(registerUser.getErrorCode()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);

                                Intent intent = new Intent(PinOtpRequiredActivity.this, OTPverify.class);
                                intent.putExtra(Constants.isGuest, 0);
                                startActivity(intent);
                            } else{
                                EVSPSingleton.getInstance().showToast(registerUser.getErrorDetails());
                            }
                        } else if (responseModelApiResponse.code() == Constants.Unauthorized) {
                            EVSPSingleton.getInstance().showToast(responseModelApiResponse.code() + " " + responseModelApiResponse.message());
                        } else {
                            EVSPSingleton.getInstance().showToast(responseModelApiResponse.code() + " " + responseModelApiResponse.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }
        });

    }

    //guest Login and emp login

    public void doLogin() {
        // Login sends ActionID 42 for a guest and 2 otherwise, with the login id, the entered PIN
        // and the organization id from preferences.
        JsonObject loginDetail = new JsonObject();
        loginDetail.addProperty("ActionID", isGuest ? 42 : 2);
        loginDetail.addProperty("LoginID", loginId);
        loginDetail.addProperty("PIN", pin);
        loginDetail.addProperty("OrganizationId", PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getOrganizationId());

        BackgroundWorker.createWithTitleRes(PinOtpRequiredActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {
            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().AppLogin(loginDetail).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> responseModelApiResponse) {
                try {
                    if (responseModelApiResponse != null) {
                        if (responseModelApiResponse.code() == Constants.RESULT_OK) {
                            registerUser = responseModelApiResponse.body();
                            // The reply is sorted by ErrorCode. A positive code is split by
                            // StatusID: 1 stores the profile and opens the map, 5 triggers
                            // resendOtp, and other values do nothing here. A code of -2 also
                            // triggers resendOtp, 0 means a wrong PIN, and any other code shows
                            // the server's ErrorDetails.
                            if (registerUser.getErrorCode() > 0) {
                                registerUser.getEmployeeId();
                                if (registerUser.getStatusID() != 5) {
                                    if (registerUser.getStatusID() == 1) {
                                        // Each profile value becomes a string, then UTF-8 bytes,
                                        // then an encrypted value in preferences. String.valueOf
                                        // turns a null object into "null", but getLoginId is used
                                        // directly, so a null login id throws and ends in the oops
                                        // toast.
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setEmpID(DataKeyStore.encrypt(String.valueOf(registerUser.getEmployeeId()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setName(DataKeyStore.encrypt(String.valueOf(registerUser.getEmployeeDisplayName()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setUUID(DataKeyStore.encrypt(registerUser.getLoginId().getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(registerUser.getMasterRoleID()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setEmail(DataKeyStore.encrypt(String.valueOf(registerUser.getEmail()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));

                                        // a default (empty) date of birth is stored as an empty string
                                        if (registerUser.getDOB().equals("0001-01-01") || registerUser.getDOB().equals("01-01-0001")) {
                                            PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setDob(DataKeyStore.encrypt("".getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        } else {
                                            PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setDob(DataKeyStore.encrypt(String.valueOf(registerUser.getDOB()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        }

                                        // These writes use the same encrypt-then-store pattern as
                                        // the fields above.
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setMobileNumber(DataKeyStore.encrypt(String.valueOf(registerUser.getMobileNumber()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setCorporateID(DataKeyStore.encrypt(String.valueOf(registerUser.getCorporateID()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setEmployeeTypeId(DataKeyStore.encrypt(String.valueOf(registerUser.getEmployeeTypeId()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setRoleId(DataKeyStore.encrypt(String.valueOf(registerUser.getRoleID()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setRoleName(DataKeyStore.encrypt(String.valueOf(registerUser.getRoleName()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setAddress(DataKeyStore.encrypt(String.valueOf(registerUser.getAddress()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setOrganizationId(DataKeyStore.encrypt(String.valueOf(registerUser.getOrganizationId()).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                        // From here on the CPO id, tokens, OTP flag, balance, CPO
                                        // code and end-user flag are stored as they are, without
                                        // DataKeyStore encryption.
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setCpoId(registerUser.getCPOId());
                                        registerUser.getCorporateDetails();
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setToken(registerUser.getToken());
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setRefreshToken(registerUser.getRefreshToken());
                                        // Marks OTP as done; the status-5 branch below sets this
                                        // flag to false instead.
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setOtp(true);
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setBalance(registerUser.getBalance());
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setCPOCode(registerUser.getCPOCode());
                                        PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setIsEnduser(registerUser.isEndUser());

                                        // Corporate settings are fetched only for a positive
                                        // corporate id, narrowed to int for the call.
                                        if (registerUser.getCorporateID() > 0) {
                                            EVSPSingleton.getInstance().GetCorporateSettings((int) registerUser.getCorporateID());
                                        }
                                        // This must run after the writes above, because it
                                        // overwrites the stored end-user flag and MasterRoleId: a
                                        // corporate user marked as end user is saved with end user
                                        // false, MasterRoleId 5, the corporate id and the
                                        // dual-role flag.
                                        if (registerUser.getCorporateID() > 0 && registerUser.isEndUser()) {
                                            PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setIsEnduser(false);
                                            PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setMasterRoleId(DataKeyStore.encrypt(String.valueOf(5).getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
                                            PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setCorpID((int) registerUser.getCorporateID());
                                            PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setIsDualRole(true);
                                        }
                                        // Both branches start MapsActivity, so the stored map API
                                        // value does not change where login leads.
                                        if (PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getMapApi() == 1) {
                                            Intent mapsIntent = new Intent(PinOtpRequiredActivity.this, MapsActivity.class);
                                            startActivity(mapsIntent);
                                        } else {
                                            Intent mapsIntent = new Intent(PinOtpRequiredActivity.this, MapsActivity.class);
                                            startActivity(mapsIntent);
                                        }
                                        // Finishing removes this PIN screen, so going back from
                                        // the map does not return to it.
                                        finish();

                                    }
                                } else {
                                    // The OTP flag is cleared before the resend so the stored
                                    // state shows verification is still pending.
                                    PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).setOtp(false);
                                    resendOtp(0, registerUser.getStatusID());
                                }
                            } else if (registerUser.getErrorCode() == -2) {
                                // Constants.UserType.Guest must convert to a numeric string; a
                                // non-numeric value throws here and ends in the oops toast. A
                                // guest match resends with the guest flag 1, and any other type
                                // with 0.
                                if (registerUser.getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
                                    resendOtp(1, registerUser.getStatusID());
                                } else {
                                    resendOtp(0, registerUser.getStatusID());
                                }

                            } else if (registerUser.getErrorCode() == 0) {
                                EVSPSingleton.getInstance().showToast(R.string.incorrect_login_pin);
                            } else
                                EVSPSingleton.getInstance().showToast(registerUser.getErrorDetails());

                        } else {
                            EVSPSingleton.getInstance().showToast(responseModelApiResponse.code() + " " + responseModelApiResponse.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    // Failures in this handler show the oops toast without printing a stack trace.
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
     * Asks the server to resend the OTP for the stored EmpID and, when the reply echoes that id,
     * opens OTPverify with the given guest flag. The isGuest parameter hides the field of the same
     * name. StatusID only picks the toast: 5 shows verify_mobile_first, any other value shows
     * otpsentsucessfully.
     */
    public void resendOtp(int isGuest, int StatusID) {

        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setActionID(2);
        // parseLong runs on the calling thread outside any try, so an organization id that is not
        // a number throws here before the worker starts; sendOtp does the same.
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getOrganizationId()));
        commonFilterModel.setFilterKey(PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getEmpID());
        commonFilterModel.setStatusID(1);

        BackgroundWorker.createWithTitleRes(PinOtpRequiredActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<JsonPrimitive>() {

            @Override
            public JsonPrimitive doInBackground() throws Exception {

                // Only the body is returned; Retrofit gives a null body for a non-2xx reply, which
                // onSuccess reports with the "Something went wrong" toast.
                return EVSPSingleton.getRestApi().resendotp(commonFilterModel).execute().body();
            }

            @Override
            public void onSuccess(JsonPrimitive response) {
                try {
                    if (response != null) {
                        // The reply is a bare JSON number compared with the stored EmpID parsed as
                        // an int. A stored value that does not parse as an int throws
                        // NumberFormatException, which ends in the oops toast; a different number
                        // shows onError.
                        if (response.getAsInt() == Integer.valueOf(PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getEmpID()).intValue()) {
                            if (StatusID == 5) {
                                EVSPSingleton.getInstance().showToast(R.string.verify_mobile_first);
                            } else {
                                EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                            }
                            Intent intent = new Intent(PinOtpRequiredActivity.this, OTPverify.class);
                            intent.putExtra(Constants.isGuest, isGuest);
                            startActivity(intent);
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

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

        });
    }

    public static RegisterUserModel setRegisterUser(PinOtpRequiredActivity PinOtpRequiredActivity, RegisterUserModel registerUser) {
        // The parameter has the same name as the class, so this assigns the instance field of the
        // activity that is passed in and returns the same model.
        PinOtpRequiredActivity.registerUser = registerUser;
        return registerUser;
    }

    public static RegisterUserModel getRegisterUser(PinOtpRequiredActivity PinOtpRequiredActivity) {
        // Returns null until doLogin stores a reply or setRegisterUser is called for that
        // activity.
        return PinOtpRequiredActivity.registerUser;
    }

    /**
     * Sends the current pin with the employee's id, organization and role id to
     * upgradeToPINAuthentication, and finishes when the reply carries a non-empty PIN. role 6 maps
     * to the Guest user type with MasterRoleID 6, role 3 to EndUser with 3, and any other value to
     * Corporate with 5. The user type goes in as its toString text, while StatusID is always 1.
     */
    public void upgradeToPinAuthentication(EmployeeDetailsModel employeeDetailsModel, int role) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 1);
        requestParams.addProperty("EmployeeId", employeeDetailsModel.getEmployeeId());
        requestParams.addProperty("OrganizationId", employeeDetailsModel.getOrganizationId());
        if (role == 6) {
            requestParams.addProperty("EmployeeTypeId", Constants.UserType.Guest.toString());
            requestParams.addProperty("MasterRoleID", 6);
        } else if (role == 3) {
            requestParams.addProperty("EmployeeTypeId", Constants.UserType.EndUser.toString());
            requestParams.addProperty("MasterRoleID", 3);
        } else {
            requestParams.addProperty("EmployeeTypeId", Constants.UserType.Corporate.toString());
            requestParams.addProperty("MasterRoleID", 5);
        }
        requestParams.addProperty("StatusID", 1);
        requestParams.addProperty("RoleID", employeeDetailsModel.getRoleId());
        requestParams.addProperty("PIN", pin);

        BackgroundWorker.createWithTitleRes(PinOtpRequiredActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {
            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().upgradeToPINAuthentication(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> responseModelApiResponse) {
                try {
                    if (responseModelApiResponse != null) {
                        if (responseModelApiResponse.code() == Constants.RESULT_OK) {
                            // A reply whose PIN is empty does nothing, so the screen stays open
                            // with no message. A null body or PIN throws and is caught below,
                            // where it is only printed.
                            if (responseModelApiResponse.body().getPIN().length() > 0) {
                                EVSPSingleton.getInstance().showToast(R.string.set_pin_successfully);
                                finish();
                            }

                        } else {
                            EVSPSingleton.getInstance().showToast(responseModelApiResponse.code() + " " + responseModelApiResponse.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
                // A Retrofit HttpException carries the failed response; its error body is read
                // once, parsed as JSON, and only its "message" is logged. The oops toast has
                // already been shown.
                if (e instanceof HttpException) {
                    Response response1 = ((HttpException) e).response();

                    try {
                        JSONObject jObjError = new JSONObject(response1.errorBody().string());

                        Log.e("Error ", "" + jObjError.optString("message"));

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Log.e("JSONException ", "" + e1);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Log.e("IOException ", "" + e1);
                    }
                }

            }
        });

    }

    /**
     * Looks up the user by loginId through ForgotPassword and picks the next step from the reply's
     * OTP id, the master role, the role argument and mode. With OTP id 0, a master role of 6 leads
     * to upgradeToPinAuthentication(…, 6) unless role is "forgetpin", which opens
     * ForgetPinActivity instead, and any other master role is told it is not registered. With a
     * non-zero OTP id, mode 3 upgrades with role 3 and any other mode opens ForgetPinActivity.
     */
    public void sendOtp(String role) {
        CommonFilterModel commonFilterModel = new CommonFilterModel();
        commonFilterModel.setActionID(42);
        commonFilterModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(PinOtpRequiredActivity.this).getOrganizationId()));
        // The lookup key is the login id from the intent, so in registration mode, where loginId
        // is never set, it is null.
        commonFilterModel.setFilterKey(loginId);
        commonFilterModel.setStatusID(1);

        BackgroundWorker.createWithTitleRes(PinOtpRequiredActivity.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<EmployeeDetailsModel>>() {
            @Override
            public Response<EmployeeDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().ForgotPassword(commonFilterModel).execute();
            }

            @Override
            public void onSuccess(Response<EmployeeDetailsModel> responseModelApiResponse) {

                try {
                    if (responseModelApiResponse != null) {
                        if (responseModelApiResponse.code() == Constants.RESULT_OK) {
                            EmployeeDetailsModel employeeDetailsModel = responseModelApiResponse.body();
                            Intent intent;
                            // For example, forgot-PIN in login mode with OTP id 0 and master role
                            // 6 opens ForgetPinActivity; the same reply in mode 3 with "setpin"
                            // upgrades the PIN instead.
                            if (employeeDetailsModel.getoTPId() == 0) {

                                if (employeeDetailsModel.getMasterRoleId() == 6) {
                                    if (!role.equalsIgnoreCase("forgetpin")) {
                                        upgradeToPinAuthentication(employeeDetailsModel, 6);
                                    } else {
                                        EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                                        intent = new Intent(PinOtpRequiredActivity.this, ForgetPinActivity.class);
                                        // ForgetPinActivity gets the employee id as a string under
                                        // Constants.EmpID, plus the login id under "LoginId".
                                        intent.putExtra(Constants.EmpID, String.valueOf(employeeDetailsModel.getEmployeeId()));
                                        intent.putExtra("LoginId", loginId);
                                        startActivity(intent);
                                    }

                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.Sorryyouarenotregistereduser);
                                }
                            } else {

                                // In this branch mode decides the next step, not the role
                                // argument.
                                if (mode == 3) {
                                    upgradeToPinAuthentication(employeeDetailsModel, 3);
                                } else {
                                    EVSPSingleton.getInstance().showToast(R.string.otpsentsucessfully);
                                    intent = new Intent(PinOtpRequiredActivity.this, ForgetPinActivity.class);
                                    intent.putExtra(Constants.EmpID, String.valueOf(employeeDetailsModel.getEmployeeId()));
                                    intent.putExtra("LoginId", loginId);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(responseModelApiResponse.code() + " " + responseModelApiResponse.message());
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }

            @Override
            public void onError(Exception e) {
                // Unlike the other requests, a failure here shows the onError string rather than
                // oops.
                EVSPSingleton.getInstance().showToast(R.string.onError);
            }
        });
    }


    @Override
    public void attachBaseContext(Context context) {
        // attachBaseContext runs before onCreate, so wrapping the context with the stored locale
        // here makes every resource lookup in this screen use that language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(context));
    }

}
