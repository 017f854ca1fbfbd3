/*
 * Lets a signed-in user set a PIN, or change an existing one, and then signs them out so they log
 * in again. Text watchers on three rows of four boxes rebuild the shared currentPin, newPin and
 * confirmPin strings and move focus between boxes. onClick checks those strings and, depending on
 * the stored login authentication mode, calls upgradeToPin (any mode other than 1) or changePin
 * (mode 1). Each request runs through BackgroundWorker. On a successful reply the form is cleared
 * and logout wipes stored data, keeping a few settings, before restarting at a login screen. Guest
 * employees see a separate guest section instead of the PIN form.
 */
package com.calrano.ui.profile.passwordPin;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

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
import com.calrano.model.UserInfoModel;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.ui.binding.ChangePinBinding;

import retrofit2.Response;
import retrofit2.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One OnClickListener serves all four buttons. onClick tells them apart by comparing the clicked
 * view with each binding field.
 */
public class ChangePinActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the digits from the new-PIN row, rebuilt by that row's watchers. Both requests send it
     * as "PIN".
     */
    public String newPin = "";
    /**
     * Holds the digits from the re-enter row. It is only compared with newPin in onClick and is
     * never sent.
     */
    public String confirmPin = "";
    /**
     * Holds the digits from the current-PIN row. It is sent as "OldPIN" by changePin only, and is
     * checked only when the login authentication mode is 1.
     */
    public String currentPin = "";
    public ChangePinBinding binding;
    /**
     * Decoded from the stored Base64 value in onCreate, only on API 26 and above; below that it
     * stays null. logout uses it to re-encrypt the saved credentials.
     */
    public byte[] ivKey;


    /**
     * Signs the user out after a PIN change. It saves the settings that must outlive the wipe,
     * clears preferences and the database, writes those settings back, stops the location service
     * and restarts the app at a login screen with the task cleared.
     */
    public void logout() {

        String locale = PrefrenencesManager.getInstance(this).getLocale();
        String old_pwd = PrefrenencesManager.getInstance(this).getPassword();
        String old_loginId = PrefrenencesManager.getInstance(this).getLoginId();
        int MapSelccted = PrefrenencesManager.getInstance(this).getMapApi();
        Boolean isFirstTime = PrefrenencesManager.getInstance(this).getPermissionAgree();
        // Refreshes the global theme from preferences while the stored value still exists.
        Constants.ApkTheme = PrefrenencesManager.getInstance(this).getThemeColor();

        String theme = PrefrenencesManager.getInstance(this).getThemeColor();
        // The authentication mode is captured now because it decides, after the clear, which login
        // screen is opened.
        Integer authMode = PrefrenencesManager.getInstance(this).getAuthenticationMode();
        PrefrenencesManager.getInstance(this).clearData();
        // The locale is written back first so that later screens still resolve resources in the
        // user's language.
        EVSPSingleton.prefrenencesManager.setNewLocale(this, locale);
        DatabaseManager.getInstance().removeAll();
        try {
            // The saved login id and password are stored again, encrypted with ivKey and
            // Constants.originalKey, so they outlast the clear.
            PrefrenencesManager.getInstance(this).setLoginId(DataKeyStore.encrypt(old_loginId.getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
            PrefrenencesManager.getInstance(this).setPassword(DataKeyStore.encrypt(old_pwd.getBytes(StandardCharsets.UTF_8), ivKey, Constants.originalKey));
            // This call sits inside the same try block, so it is skipped if either encryption call
            // throws. The theme and map setting below are restored in any case.
            PrefrenencesManager.getInstance(this).setPermissionAgree(isFirstTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrefrenencesManager.getInstance(this).setThemeColor(theme);
        PrefrenencesManager.getInstance(this).setMapApi(MapSelccted);
        // Stops location tracking and resets ConfigurationSetting before leaving, so no session
        // state carries into the next login.
        stopService();
        ConfigurationSetting.resetConfigurationSetting();
        Intent in = null;
        // A captured mode of 1 opens LoginTwoActivity; any other value opens LoginActivity.
        if (authMode == 1) {
            in = new Intent(ChangePinActivity.this, LoginTwoActivity.class);

        } else {
            in = new Intent(ChangePinActivity.this, LoginActivity.class);

        }
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task. The login
        // screen becomes the root, so Back cannot return to this screen.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    /**
     * Sets a first PIN for a user whose login mode is not 1. It sends the employee and role
     * details with newPin and no old PIN. On success it clears the form and calls logout.
     */
    public void upgradeToPin() {

        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        // Maps the master role id to a user type. For example, "6" becomes Guest, "5" becomes
        // Corporate and "3" becomes EndUser. Integer.parseInt throws on a non-numeric id before
        // any request is made.
        String type = Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 6 ? Constants.UserType.Guest.toString() : Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 5 ? Constants.UserType.Corporate.toString() : Constants.UserType.EndUser.toString();
        params.addProperty("EmployeeTypeId", type);
        params.addProperty("StatusID", 1);
        // Here MasterRoleID is sent as the stored string; changePin sends the parsed integer
        // instead.
        params.addProperty("MasterRoleID", PrefrenencesManager.getInstance(this).getMasterRoleId());
        params.addProperty("RoleID", PrefrenencesManager.getInstance(this).getRoleId());
        params.addProperty("PIN", newPin);
        // BackgroundWorker runs doInBackground off the UI thread under a "please wait" title. It
        // then hands the result to onSuccess, or any thrown exception to onError.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<RegisterUserModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // The generic toast appears for every error. For an HttpException, the server's
                // "message" field is also written to the log, but it is not shown to the user.
                EVSPSingleton.getInstance().showToast(R.string.oops);
                if (e instanceof HttpException) {
                    Response<?> error = ((HttpException) e).response();
                    try {
                        JSONObject jObjError = null;
                        // Reads the error body as text and parses it as JSON. A body that is not
                        // JSON, or that cannot be read, is only logged.
                        jObjError = new JSONObject(error.errorBody().string());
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

            @Override
            public Response<RegisterUserModel> doInBackground() throws Exception {
                // The Retrofit call runs synchronously here, which is why it sits inside the
                // background task.
                return EVSPSingleton.getRestApi().upgradeToPINAuthentication(params).execute();
            }

            @Override
            public void onSuccess(Response<RegisterUserModel> response) {
                try {
                    if (response != null) {
                        // Success needs HTTP RESULT_OK and a non-empty PIN in the reply body. An
                        // OK reply with an empty PIN shows no message and leaves the form as it
                        // is.
                        if (response.code() == Constants.RESULT_OK) {
                            if (response.body().getPIN().length() > 0) {
                                EVSPSingleton.getInstance().showToast(R.string.set_pin_successfully);
                                binding.currentPinEntry.setText("");
                                binding.newPinEntry.setText("");
                                // The form is cleared and the submit button disabled and greyed
                                // before logout. This stops a second submit while the activity is
                                // finishing.
                                clearData();
                                binding.submitUserPinBtn.setEnabled(false);
                                binding.submitUserPinBtn.setBackground(getResources().getDrawable(R.drawable.round_layout_grey, null));
                                binding.submitUserPinBtn.setTextColor(getResources().getColor(R.color.black, null));
                                logout();
                            }
                        } else
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        // A null Response object gets its own message, separate from HTTP error
                        // codes.
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception ex) {
                    // Any exception while handling the reply, such as a null body or a null PIN,
                    // is only printed. The user then sees no message.
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context in the stored locale before the activity is created, so every
        // resource lookup on this screen uses that language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }


    /**
     * The views are reset here, and newPin, confirmPin and currentPin are emptied as well.
     */
    public void clearData() {
        // Each setText("") below fires that box's watcher, which rebuilds its PIN string from the
        // boxes still filled. For example, with "1234" entered, clearing box one briefly makes
        // currentPin "234". Clearing a box also moves focus back to an earlier box.
        binding.currentPinEntry.setText("");
        binding.newPinEntry.setText("");
        binding.reNewPinEntry.setText("");
        binding.pinViewBinding.otpEditOne.setText("");
        binding.pinViewBinding.otpEditTwo.setText("");
        binding.pinViewBinding.otpEditThree.setText("");
        binding.pinViewBinding.otpEditFour.setText("");
        binding.newPinViewBinding.pinEditOne.setText("");
        binding.newPinViewBinding.pinEditTwo.setText("");
        binding.newPinViewBinding.pinEditThree.setText("");
        binding.newPinViewBinding.pinEditFour.setText("");
        binding.reEnterPinViewBinding.pinEditOne.setText("");
        binding.reEnterPinViewBinding.pinEditTwo.setText("");
        binding.reEnterPinViewBinding.pinEditThree.setText("");
        binding.reEnterPinViewBinding.pinEditFour.setText("");
        // The strings are reset after all boxes are cleared. They end up empty whatever the
        // watchers computed along the way.
        newPin = "";
        confirmPin = "";
        currentPin = "";

    }

    @Override
    public void onClick(View view) {
        // Every validation message below uses a long toast.
        int duration = Toast.LENGTH_LONG;
        if (view == binding.submitUserPinBtn) {
            String toastText = "";
            // Modes other than 1 follow the set-PIN path, which has no current PIN. Mode 1 follows
            // the change-PIN path, which checks currentPin first. Checks run in order and the
            // first failure wins.
            if (PrefrenencesManager.getInstance(this).getLoginAuthenticationMode() != 1) {
                // For example, newPin "123" fails the length check. Then newPin "1234" with
                // confirmPin "1243" passes both length checks but fails the match check, so no
                // request is sent.
                if (newPin.length() == 0) {
                    toastText = getResources().getString(R.string.enter_new_pin);
                } else if (newPin.length() < 4)
                    toastText = getResources().getString(R.string.enter_valid_new_pin);
                else if (confirmPin.length() < 4)
                    toastText = getResources().getString(R.string.enter_valid_re_new_pin);
                else if (!newPin.equals(confirmPin))
                    toastText = getResources().getString(R.string.enter_valid_pin);
                else
                    upgradeToPin();
                // toastText still holds its initial empty literal when upgradeToPin was called, so
                // a toast appears only when a check chose a message.
                if (toastText != "") {
                    Toast toast = Toast.makeText(this, toastText, duration);
                    toast.show();
                }
            } else {
                // Checks run in this order: the current PIN, then the new PIN, then the re-entered
                // PIN, then the match. The last check rejects a new PIN equal to the current one,
                // so changePin runs only with a differing PIN of four or more characters.
                if (currentPin.length() == 0) {
                    toastText = getResources().getString(R.string.enter_current_pin);

                } else if (currentPin.length() < 4)
                    toastText = getResources().getString(R.string.enter_valid_current_pin);
                else if (newPin.length() == 0) {

                    toastText = getResources().getString(R.string.enter_new_pin);
                } else if (newPin.length() < 4) {
                    toastText = getResources().getString(R.string.enter_valid_new_pin);

                } else if (confirmPin.length() < 4) {
                    toastText = getResources().getString(R.string.enter_valid_re_new_pin);

                } else if (!newPin.equals(confirmPin))
                    toastText = getResources().getString(R.string.new_pin_not_matching);
                else if (newPin.equals(currentPin))
                    EVSPSingleton.getInstance().showToast(R.string.current_new_pin_same);
                else
                    changePin();
                // When the new PIN equals the current one, the message is shown through the
                // singleton and toastText stays empty. This block therefore shows no second toast.
                if (toastText != "") {
                    Toast toast = Toast.makeText(this, toastText, duration);
                    toast.show();
                }
            }

        }
        // Clear only empties the form; it sends no request.
        if (view == binding.clearUserPinBtn) {
            clearData();
        }
        if (view == binding.backBtn) {
            finish();
        }
        // The dialog cannot be cancelled with Back or by touching outside it. It must be closed
        // from its own controls.
        if (view == binding.upgradeToNormalButton) {
            Dialog dialog = new UpgradeToNormalUser(ChangePinActivity.this);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the screen. The layout is shown, the action bar hidden and the form set up for
        // the login mode and employee type, then listeners and box watchers are attached.
        super.onCreate(savedInstanceState);
        // The stored theme is applied before the layout is inflated.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = ChangePinBinding.inflate(getLayoutInflater());
        View view = binding.getRootView();
        setContentView(view);
        getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // java.util.Base64 exists only from API 26, hence the version check. On older devices
            // ivKey stays null.
            ivKey = Base64.getDecoder().decode(PrefrenencesManager.getInstance(this).getEncryptedIVKey());
        }

        // Mode 1 shows the current-PIN row and the "Change PIN" header. Any other mode hides that
        // row and shows "Set PIN".
        if (PrefrenencesManager.getInstance(this).getLoginAuthenticationMode() != 1) {
            binding.currentOptLl.setVisibility(View.GONE);
            binding.currentPinHeaderLl.setVisibility(View.GONE);
            binding.pinScreenHeader.setText("Set PIN");
        } else {
            binding.currentOptLl.setVisibility(View.VISIBLE);
            binding.currentPinHeaderLl.setVisibility(View.VISIBLE);
            binding.pinScreenHeader.setText("Change PIN");
        }

        // This check runs after the mode check, so its "Switch User" header replaces the one set
        // above for guests. Guest's string form is parsed as an integer here and compared with the
        // stored employee type id.
        if (PrefrenencesManager.getInstance(this).getEmployeeTypeId() == Integer.parseInt(Constants.UserType.Guest.toString())) {
            binding.setPinLl.setVisibility(View.GONE);
            binding.forGuestUser.setVisibility(View.VISIBLE);
            binding.pinScreenHeader.setText("Switch User");
        } else {
            binding.setPinLl.setVisibility(View.VISIBLE);
            binding.forGuestUser.setVisibility(View.GONE);

        }

        // All four buttons share this activity's onClick.
        binding.submitUserPinBtn.setOnClickListener(this);
        binding.clearUserPinBtn.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.upgradeToNormalButton.setOnClickListener(this);
        setViewThemeColor();
        // Watchers are added after the views are set up, so they react only to the user's typing
        // and to later clearing.
        setPinView();
    }

    /**
     * Attaches a watcher to each of the twelve boxes. Before a box changes, focus jumps to the
     * next box. After the change, the row's PIN string is rebuilt by joining all four boxes. When
     * a box is emptied, focus moves back to an earlier box.
     */
    public void setPinView() {

        binding.pinViewBinding.otpEditOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Focus moves on before the new character lands, so typing moves the cursor
                // straight to the next box.
                binding.pinViewBinding.otpEditTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    // The whole PIN is rebuilt from all four boxes whenever a box receives a
                    // single character. For example, "1", "2", "3", "4" gives "1234". It is
                    // rebuilt the same way when a box is emptied.
                    currentPin = (binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString());
                } else if (charSequence.length() == 0) {
                    currentPin = binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString();
                    // Emptying box one keeps focus on box one, since there is no earlier box.
                    binding.pinViewBinding.otpEditOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.pinViewBinding.otpEditTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.pinViewBinding.otpEditThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    currentPin = binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    currentPin = binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString();
                    // Emptying box two sends focus back to box one.
                    binding.pinViewBinding.otpEditOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.pinViewBinding.otpEditThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Box three hands focus to box four.
                binding.pinViewBinding.otpEditFour.requestFocus();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    currentPin = binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    currentPin = binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString();
                    // Emptying box three sends focus back to box two.
                    binding.pinViewBinding.otpEditTwo.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.pinViewBinding.otpEditFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Box four is the last box, so focus stays on it.
                binding.pinViewBinding.otpEditFour.requestFocus();

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    currentPin = binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    currentPin = binding.pinViewBinding.otpEditOne.getText().toString() + binding.pinViewBinding.otpEditTwo.getText().toString() + binding.pinViewBinding.otpEditThree.getText().toString() + binding.pinViewBinding.otpEditFour.getText().toString();
                    // Emptying box four sends focus back to box three.
                    binding.pinViewBinding.otpEditThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The re-enter row follows the same focus pattern and rebuilds confirmPin, which onClick
        // compares with newPin.
        binding.reEnterPinViewBinding.pinEditOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.reEnterPinViewBinding.pinEditTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                    binding.reEnterPinViewBinding.pinEditOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.reEnterPinViewBinding.pinEditTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.reEnterPinViewBinding.pinEditThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                    binding.reEnterPinViewBinding.pinEditOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.reEnterPinViewBinding.pinEditThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.reEnterPinViewBinding.pinEditFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                    binding.reEnterPinViewBinding.pinEditTwo.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.reEnterPinViewBinding.pinEditFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.reEnterPinViewBinding.pinEditFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    confirmPin = binding.reEnterPinViewBinding.pinEditOne.getText().toString() + binding.reEnterPinViewBinding.pinEditTwo.getText().toString() + binding.reEnterPinViewBinding.pinEditThree.getText().toString() + binding.reEnterPinViewBinding.pinEditFour.getText().toString();
                    binding.reEnterPinViewBinding.pinEditThree.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The new-PIN row also rebuilds newPin. Boxes two to four first check that the previous
        // box has a digit.
        binding.newPinViewBinding.pinEditOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.newPinViewBinding.pinEditTwo.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {
                    newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                } else if (charSequence.length() == 0) {
                    newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                    binding.newPinViewBinding.pinEditOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.newPinViewBinding.pinEditTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.newPinViewBinding.pinEditThree.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {


                    // Typing into box two while box one is empty puts an error on box four and
                    // leaves newPin unchanged. For example, boxes "", "5" keep the old newPin.
                    if (binding.newPinViewBinding.pinEditOne.getText().toString().isEmpty()) {
                        binding.newPinViewBinding.pinEditFour.setError(getResources().getString(R.string.enter_valid_pin));
                    } else {
                        newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                    }
                } else if (charSequence.length() == 0) {
                    newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                    binding.newPinViewBinding.pinEditOne.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.newPinViewBinding.pinEditThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.newPinViewBinding.pinEditFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {

                    // A digit in box three while box two is empty raises the same error on box
                    // four and skips the rebuild.
                    if (binding.newPinViewBinding.pinEditTwo.getText().toString().isEmpty()) {
                        binding.newPinViewBinding.pinEditFour.setError(getResources().getString(R.string.enter_valid_pin));
                    } else {
                        newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                    }
                } else if (charSequence.length() == 0) {
                    newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                    binding.newPinViewBinding.pinEditTwo.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.newPinViewBinding.pinEditFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.newPinViewBinding.pinEditFour.requestFocus();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 1) {

                    // A digit in box four while box three is empty is rejected the same way. A
                    // full row "1","2","3","4" rebuilds newPin as "1234".
                    if (binding.newPinViewBinding.pinEditThree.getText().toString().isEmpty()) {
                        binding.newPinViewBinding.pinEditFour.setError(getResources().getString(R.string.enter_valid_pin));
                    } else {
                        newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                    }
                } else if (charSequence.length() == 0) {
                    newPin = binding.newPinViewBinding.pinEditOne.getText().toString() + binding.newPinViewBinding.pinEditTwo.getText().toString() + binding.newPinViewBinding.pinEditThree.getText().toString() + binding.newPinViewBinding.pinEditFour.getText().toString();
                    binding.newPinViewBinding.pinEditThree.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    public void setViewThemeColor() {
        // No theme-specific view styling is applied for any theme.
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")) {

        } else if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Green")) {

        }
    }

    /**
     * Sends the location service an "ACTION_PAUSE" intent through startService, so the service
     * receives that action. Any exception from starting it is printed and ignored.
     */
    public void stopService() {
        try {
            Intent stopIntent = new Intent(ChangePinActivity.this, ForegroundLocationService.class);
            stopIntent.setAction("ACTION_PAUSE");
            startService(stopIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes an existing PIN for a user in login mode 1. It sends the new PIN with currentPin as
     * "OldPIN", and reads the outcome from the EmployeeId returned in the reply.
     */
    public void changePin() {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 1);
        params.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        String type = Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 6 ? Constants.UserType.Guest.toString() : Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 5 ? Constants.UserType.Corporate.toString() : Constants.UserType.EndUser.toString();
        params.addProperty("EmployeeTypeId", type);
        params.addProperty("StatusID", 1);
        // MasterRoleID is sent as the parsed integer in this request.
        params.addProperty("MasterRoleID", Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()));
        params.addProperty("RoleID", PrefrenencesManager.getInstance(this).getRoleId());

        params.addProperty("PIN", newPin);
        // The server checks "OldPIN" against the stored PIN and reports a mismatch through the
        // reply's EmployeeId.
        params.addProperty("OldPIN", currentPin);
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserInfoModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
                if (e instanceof HttpException) {
                    Response<?> error = ((HttpException) e).response();
                    try {
                        JSONObject jObjError = null;
                        jObjError = new JSONObject(error.errorBody().string());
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

            @Override
            public Response<UserInfoModel> doInBackground() throws Exception {
                // The Retrofit call runs synchronously on the worker's background thread.
                return EVSPSingleton.getRestApi().ResetUserPIN(params).execute();
            }

            @Override
            public void onSuccess(Response<UserInfoModel> response) {

                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            // EmployeeId carries the result. A value above 0 means success, -2
                            // means the current PIN did not match, and -3 means the new PIN equals
                            // the current one. Any other value, such as 0 or -1, shows a generic
                            // failure message.
                            if (response.body().getEmployeeId() > 0) {
                                EVSPSingleton.getInstance().showToast(R.string.update_pin_successfully);
                                // The form is cleared and the submit button disabled before
                                // logout, so the same change cannot be sent twice.
                                clearData();
                                binding.currentPinEntry.setText("");
                                binding.newPinEntry.setText("");
                                binding.submitUserPinBtn.setEnabled(false);
                                binding.submitUserPinBtn.setBackground(getResources().getDrawable(R.drawable.round_layout_grey, null));
                                binding.submitUserPinBtn.setTextColor(getResources().getColor(R.color.black, null));
                                logout();
                            } else if (response.body().getEmployeeId() == -2)
                                EVSPSingleton.getInstance().showToast(R.string.current_pin_mismatch);
                            else if (response.body().getEmployeeId() == -3)
                                EVSPSingleton.getInstance().showToast(R.string.current_new_pin_same);
                            else
                                EVSPSingleton.getInstance().showToast(R.string.update_pin_unsuccessfully);

                        } else
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    } else {
                        // A null Response shows its own message, separate from HTTP error codes.
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }
                } catch (Exception ex) {
                    // Exceptions such as a null body are printed and no message is shown.
                    ex.printStackTrace();
                }


            }
        });
    }
}
