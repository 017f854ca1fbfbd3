/*
 * Runs the notification settings screen: it loads the employee's saved preferences into two
 * switches and sends each switch change to the server. Each server call follows one pattern: a
 * Runnable handed to checkInternet builds a JsonObject with the organization ID and the employee
 * ID, then a BackgroundWorker TaskHandler makes the synchronous Retrofit call in doInBackground
 * and reacts in onSuccess or onError. Turning on the status-change alert opens a dialog where up
 * to seven cities are picked through a debounced autocomplete backed by the city search;
 * submitting saves the chosen IDs and closes the dialog.
 */
package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.AutoCompleteCityAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompleteCityModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonPrimitive;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming the activity.
 */
@Keep
public class NotificationPreferences extends AppCompatActivity {

    /**
     * Debounce delay in milliseconds: the city search runs only after the text has stayed
     * unchanged this long.
     */
    private static final long AUTO_COMPLETE_DELAY = 300;
    /**
     * Message code (the what field) of the delayed search message, so any pending one can be
     * removed by code before each repost.
     */
    private static final int TRIGGER_AUTO_COMPLETE = 100;
    SwitchCompat enableAllNotifications;
    SwitchCompat enableStatusChangeAlert;
    LinearLayout statusAlertNotificationLL;
    /**
     * Last city search result; replaced by each successful response and passed to
     * autoSuggestAdapter.
     */
    List<AutoCompleteCityModel> cityList = new ArrayList<>();
    private AutoCompleteCityAdapter autoSuggestAdapter;
    /**
     * Null until selectCity runs; the text watcher reads this field at each keystroke, so it must
     * be assigned before the dialog is shown and typed into.
     */
    private Handler handler;

    /**
     * Searches cities matching FilterKey and loads the matches into the current dialog's
     * suggestion adapter. ActionID 6 is sent with the organization ID, and EmployeeId falls back
     * to 0 when PrefrenencesManager reports no logged-in user. Being private, it is reached only
     * from the debounce handler in selectCity, so autoSuggestAdapter is already set when the
     * response arrives.
     */
    private void MasterCityDetailSearch(String FilterKey) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ActionID", 6);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(NotificationPreferences.this).getOrganizationId());
                if (PrefrenencesManager.getInstance(NotificationPreferences.this).isLoggedIn()) {
                    requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(NotificationPreferences.this).getEmpID());
                } else {
                    requestParams.addProperty("EmployeeId", 0);
                }
                requestParams.addProperty("FilterKey", FilterKey);
                // Uses an empty progress message, unlike the other calls here, which show the
                // please-wait title.
                BackgroundWorker.createWithMessage(NotificationPreferences.this, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompleteCityModel>>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<List<AutoCompleteCityModel>> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().MasterCityDetailSearch(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<List<AutoCompleteCityModel>> result) {
                        try {
                            // A non-OK code toasts the HTTP code and message, for example "404 Not
                            // Found".
                            if (result.code() == Constants.RESULT_OK) {
                                if (cityList != null) {
                                    cityList.clear();
                                }
                                if (result.code() == Constants.RESULT_OK) {
                                    // The body replaces the list reference; a null body skips the
                                    // adapter update, so the old suggestions stay shown.
                                    cityList = result.body();
                                    try {
                                        if (cityList != null) {
                                            autoSuggestAdapter.setData(cityList);
                                            autoSuggestAdapter.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the saved preferences (ActionID 2) and sets both switches and the status-alert panel
     * to match. It is called from onCreate after the views are found, because onSuccess writes to
     * enableAllNotifications, enableStatusChangeAlert and statusAlertNotificationLL.
     */
    public void GetUserPreferences() {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ActionID", 2);
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(NotificationPreferences.this).getEmpID());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(NotificationPreferences.this).getOrganizationId());
                BackgroundWorker.createWithTitleRes(NotificationPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().GetUserPreferences(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    UserPreferencesModel userPreferencesModel = result.body();
                                    // All notifications show as off only when the flag is false
                                    // and PreferenceId is non-zero; any other combination shows
                                    // them on. For example, a false flag with PreferenceId 0
                                    // checks the switch and makes the panel visible.
                                    if (!userPreferencesModel.isAllNotificationsEnabled() && userPreferencesModel.getPreferenceId() != 0) {
                                        enableAllNotifications.setChecked(false);
                                        disabledNotification();
                                    } else {
                                        enableAllNotifications.setChecked(true);
                                        enabledNotification();
                                    }
                                    // The status-alert switch follows isNotificationsForCSStatus
                                    // apart from the branch above, even while its panel is hidden.
                                    if (userPreferencesModel.isNotificationsForCSStatus()) {
                                        enableStatusChangeAlert.setChecked(true);
                                    } else {
                                        enableStatusChangeAlert.setChecked(false);
                                    }
                                } else if (result.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.NullResponse));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Wraps the flag in an AllNotificationsUpdater, which builds and sends the request and, on
     * success, shows or hides the status-alert panel.
     */
    public void UserPreferenceAllNotificationsEnabledInsertUpdate(boolean enable) {
        EVSPSingleton.getRestApi().checkInternet(this, new AllNotificationsUpdater(this, enable));
    }

    /**
     * Turns the city status-change alert off on the server (ActionID 7). onSuccess stays silent on
     * an OK code and toasts only failures; the switch itself has already toggled through its
     * normal touch handling.
     */
    public void UserPreferenceDisabledCSNotification(Boolean isNotificationsForCSStatus) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("ActionID", 7);
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(NotificationPreferences.this).getEmpID());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(NotificationPreferences.this).getOrganizationId());
                requestParams.addProperty("IsNotificationsForCSStatus", isNotificationsForCSStatus);
                BackgroundWorker.createWithTitleRes(NotificationPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().UserPreferenceDisabledCSNotification(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> result) {
                        try {
                            if (result != null) {
                                if (result.code() != Constants.RESULT_OK) {
                                    if (result.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                    }
                                }
                            } else {
                                // A null response here uses a fixed English message rather than
                                // the NullResponse resource.
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the chosen cities for status-change alerts and closes the dialog on success. The
     * request carries StatusId 1, PreferenceId 0, the flag and a CityId array; on any failure the
     * dialog stays open, so the user can submit again.
     */
    public void UserPreferenceNotificationsForCSStatusInsertUpdate(int[] CSStatusCityID, Boolean IsNotificationsForCSStatus, AlertDialog dialog) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // Copies every slot, unused ones included, so the JSON array has the length of
                // CSStatusCityID; from selectCity that is 7, with zeros for unpicked cities.
                // Example: picking cities 12 and 40 sends [12,40,0,0,0,0,0].
                JsonArray list = new JsonArray();
                for (int i = 0; i < CSStatusCityID.length; i++) {
                    list.add(CSStatusCityID[i]);
                }
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("StatusId", 1);
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(NotificationPreferences.this).getEmpID());
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(NotificationPreferences.this).getOrganizationId());
                requestParams.addProperty("PreferenceId", 0);
                requestParams.addProperty("IsNotificationsForCSStatus", IsNotificationsForCSStatus);
                requestParams.add("CityId", list);
                BackgroundWorker.createWithTitleRes(NotificationPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().UserPreferenceNotificationsForCSStatusInsertUpdate(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> result) {
                        try {
                            if (result != null) {
                                if (result.code() == Constants.RESULT_OK) {
                                    // Dismissing here keeps the dialog open until the server has
                                    // confirmed the save.
                                    dialog.dismiss();

                                } else if (result.code() == Constants.Unauthorized) {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                } else {
                                    EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Replaces the base context with the one returned by setLocale before the activity is
     * attached, so later getResources calls in this activity, including the locale check in
     * selectCity, go through that context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("NotificationPreferences", "attachBaseContext");
    }

    /**
     * Hides the status-alert panel and removes it from layout; called from GetUserPreferences and
     * AllNotificationsResultHandler.
     */
    public void disabledNotification() {
        statusAlertNotificationLL.setVisibility(View.GONE);
    }

    /**
     * Shows the status-alert panel again; these two methods change only visibility, never either
     * switch.
     */
    public void enabledNotification() {
        statusAlertNotificationLL.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        EVSPSingleton.setTheme(NotificationPreferences.this, PrefrenencesManager.getInstance(NotificationPreferences.this).getThemeColor());
        setContentView(R.layout.activity_notification_preferences);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.notificationSettings);
        enableAllNotifications = findViewById(R.id.enableAllNotifications);
        enableStatusChangeAlert = findViewById(R.id.enableStatusChangeAlert);
        statusAlertNotificationLL = findViewById(R.id.statusAlertNotificationLL);
        // Started only after the three views are bound, since the response callbacks write to
        // them.
        GetUserPreferences();

        enableAllNotifications.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action value 1 is MotionEvent.ACTION_UP, so each tap sends one request when the
                // finger lifts. The touch listener runs before the switch's own touch handling, so
                // isChecked still holds the state before the toggle: unchecked means the user is
                // turning notifications on.
                if (event.getAction() == 1) {
                    if (!enableAllNotifications.isChecked()) {
                        UserPreferenceAllNotificationsEnabledInsertUpdate(true);
                    } else {
                        UserPreferenceAllNotificationsEnabledInsertUpdate(false);
                    }

                }
                // Returning false lets the switch handle the touch and toggle itself, so its
                // checked state changes without waiting for the server.
                return false;
            }
        });


        enableStatusChangeAlert.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 1) {
                    // Turning the alert on opens the city dialog instead of calling the server;
                    // turning it off sends the disable request at once.
                    if (!enableStatusChangeAlert.isChecked()) {
                        selectCity();
                    } else {
                        UserPreferenceDisabledCSNotification(false);
                    }

                }
                return false;
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen when the action bar's up arrow is pressed; returning true marks the
        // navigation as handled.
        finish();
        return true;
    }

    /**
     * Opens a dialog for picking up to seven cities for status-change alerts. Selected IDs go into
     * cityId in pick order and the names into seven text views, and the submit button requires at
     * least one pick. Each call builds a new adapter and handler and stores them in the fields, so
     * the search callbacks always feed the most recently opened dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void selectCity() {
        // One slot per city view; Java zero-fills the array, so a 0 in slot 0 means nothing has
        // been picked yet.
        int[] cityId = new int[7];
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(NotificationPreferences.this);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.select_city_dialog, null);
        // Not cancelable, so back presses and outside taps do not close it; only the close button
        // or a successful submit does.
        alertDialog.setCancelable(false);
        alertDialog.setView(alertLayout);
        ImageView closeButton = alertLayout.findViewById(R.id.closeButton);
        Button submitButton = alertLayout.findViewById(R.id.submitButton);
        AutoCompleteTextView autoCompleteCity = alertLayout.findViewById(R.id.autoCompleteCity);
        TextView cityOneText = alertLayout.findViewById(R.id.cityOneText);
        TextView cityTwoText = alertLayout.findViewById(R.id.cityTwoText);
        TextView cityThreeText = alertLayout.findViewById(R.id.cityThreeText);
        TextView cityFourText = alertLayout.findViewById(R.id.cityFourText);
        TextView cityFiveText = alertLayout.findViewById(R.id.cityFiveText);
        TextView citySixText = alertLayout.findViewById(R.id.citySixText);
        TextView citySevenText = alertLayout.findViewById(R.id.citySevenText);
        TextView enterCityTextView = alertLayout.findViewById(R.id.enterCitytextView);

        AlertDialog dialog = alertDialog.create();

        autoSuggestAdapter = new AutoCompleteCityAdapter(this,
                R.layout.list_city);
        // Suggestions drop down once at least two characters are typed.
        autoCompleteCity.setThreshold(2);
        autoCompleteCity.setAdapter(autoSuggestAdapter);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the alert switch, which had already toggled on from the tap that opened
                // this dialog, so it matches the unsaved state.
                enableStatusChangeAlert.setChecked(false);
                dialog.dismiss();
            }
        });

        autoCompleteCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Counts picks for this dialog only: it lives in this listener instance, which each
            // selectCity call creates anew, and it selects which slot and text view the next pick
            // fills.
            public int selectedCount = 0;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the picked item's city ID from the adapter by its position in the
                // dropdown.
                int selected = ((AutoCompleteCityAdapter) autoCompleteCity.getAdapter()).getItem(i).getCityId();
                // Only positive IDs are accepted; an item with an ID of 0 or less is ignored and
                // uses no slot.
                if (selected > 0) {
                    if (selectedCount == 0) {
                        selectedCount++;
                        cityId[0] = selected;
                        // The text view takes the text the field holds after the selection, and
                        // the field is then cleared for the next search.
                        cityOneText.setText(autoCompleteCity.getText().toString());
                        cityOneText.setVisibility(View.VISIBLE);
                        autoCompleteCity.setText("");
                    } else if (selectedCount == 1) {
                        selectedCount++;
                        cityTwoText.setText(autoCompleteCity.getText().toString());
                        cityTwoText.setVisibility(View.VISIBLE);
                        autoCompleteCity.setText("");
                        cityId[1] = selected;
                    } else if (selectedCount == 2) {
                        selectedCount++;
                        cityThreeText.setText(autoCompleteCity.getText().toString());
                        cityThreeText.setVisibility(View.VISIBLE);
                        autoCompleteCity.setText("");
                        cityId[2] = selected;
                    } else if (selectedCount == 3) {
                        selectedCount++;
                        cityFourText.setText(autoCompleteCity.getText().toString());
                        cityFourText.setVisibility(View.VISIBLE);
                        autoCompleteCity.setText("");
                        cityId[3] = selected;
                    } else if (selectedCount == 4) {
                        selectedCount++;
                        cityFiveText.setText(autoCompleteCity.getText().toString());
                        cityFiveText.setVisibility(View.VISIBLE);
                        autoCompleteCity.setText("");
                        cityId[4] = selected;
                    } else if (selectedCount == 5) {
                        selectedCount++;
                        citySixText.setText(autoCompleteCity.getText().toString());
                        citySixText.setVisibility(View.VISIBLE);
                        autoCompleteCity.setText("");
                        cityId[5] = selected;
                    } else if (selectedCount == 6) {
                        selectedCount++;
                        citySevenText.setText(autoCompleteCity.getText().toString());
                        citySevenText.setVisibility(View.VISIBLE);
                        autoCompleteCity.setText("");
                        // After the seventh pick, the input is hidden and unfocusable and
                        // enterCityTextView takes its place; once selectedCount is 7, no branch
                        // above matches anyway.
                        autoCompleteCity.setFocusable(false);
                        autoCompleteCity.setVisibility(View.GONE);
                        enterCityTextView.setVisibility(View.VISIBLE);
                        cityId[6] = selected;
                    }
                }
            }
        });

        enterCityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reacts only after the seventh city has been filled in.
                if (citySevenText.getText().toString().length() > 0) {
                    // For a Hindi locale a hard-coded Hindi message is shown; every other language
                    // uses the maxCities resource.
                    if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi")) {
                        EVSPSingleton.getInstance().showToast("आप 7 शहरों का चयन कर चुके हैं.");
                    } else {
                        EVSPSingleton.getInstance().showToast(R.string.maxCities);
                    }
                }
            }
        });

        autoCompleteCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change cancels the pending search message and posts a new one 300
                // ms later, so typing a name quickly triggers one search. Clearing the field after
                // a pick also passes through here.
                handler.removeMessages(TRIGGER_AUTO_COMPLETE);
                handler.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created on the calling thread's looper, the UI thread here, so searches start from the
        // main thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_AUTO_COMPLETE) {
                    // Empty text, as after a pick clears the field, skips the search.
                    if (!TextUtils.isEmpty(autoCompleteCity.getText())) {
                        // Stops searching once the seventh city slot is filled.
                        if (citySevenText.getText().toString().length() <= 0) {
                            MasterCityDetailSearch(autoCompleteCity.getText().toString());
                        }
                    }
                }
                // Returning false lets the Handler go on to its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one city is required; while slot 0 is still 0, the field shows an error
                // instead of sending.
                if (cityId[0] == 0) {
                    autoCompleteCity.requestFocus();
                    autoCompleteCity.setError(getResources().getString(R.string.pleaseEntercity));
                } else {
                    // Sends all seven slots with the alert flag set to true; the dialog is passed
                    // so the success callback can close it.
                    UserPreferenceNotificationsForCSStatusInsertUpdate(cityId, true, dialog);
                }
            }
        });

        // Shown only after all listeners and the handler are set, so the first keystroke finds
        // handler assigned.
        dialog.show();
    }

}
