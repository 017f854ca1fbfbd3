/*
 * Lets the user switch voice notifications about nearby charging stations on or off and choose how
 * often they repeat. onCreate wires the switch and the "always" radio, then loads the saved
 * preference from the server, which sets the switch, the distance label and radius. Turning the
 * switch off, or confirming the dialog, sends the preference back to the server. A successful save
 * starts or pauses ForegroundLocationService. The radio's state lives in the static
 * Constants.isVoiceNotificationAlways, and the chosen interval is written straight into
 * ForegroundLocationService.UPDATE_INTERVAL_IN_SECONDS.
 */
package com.calrano.evsp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.VoiceNotificationPreferencesModel;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import retrofit2.Response;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

@Keep
public class NearByStationPreferences extends AppCompatActivity implements View.OnClickListener {
    RadioButton radioAlways,radioSoC;
    SwitchCompat switchNearByStation;
    LinearLayout notifyBaseOnSoC,notifyBaseOnKm,radioBtnLL;
    TextView withinKm;
    List<Integer> notificationTimeSpinnerData = new ArrayList<>();
    ArrayAdapter<Integer> arrayAdapter;
    LinearLayout socVNLayout;
    /**
     * Distance sent as VNDistance on save; it keeps 5 until the server fetch overwrites it.
     */
    int radius=5;

    @Override
    public void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_near_by_station_preferences);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.notifyNearByStation);


        radioAlways = findViewById(R.id.radioAlways);
        radioSoC = findViewById(R.id.radioSoC);
        withinKm = findViewById(R.id.withinKm);
        switchNearByStation = findViewById(R.id.switchNearByStation);
        notifyBaseOnSoC = findViewById(R.id.notifyBaseOnSoC);
        notifyBaseOnKm = findViewById(R.id.notifyBaseOnKm);
        socVNLayout = findViewById(R.id.socVNLayout);
        radioBtnLL  = findViewById(R.id.radioBtnLL);
        // The SoC radio takes no taps of its own; a tap on socVNLayout only shows a "feature not
        // available" toast (see onClick).
        radioSoC .setClickable(false);

        socVNLayout .setOnClickListener(this);

        // The radio is restored from the static flag before its listener is attached, so this
        // restore does not open the confirm dialog.
        if(Constants.isVoiceNotificationAlways)
        {
            radioAlways.setChecked(true);
        }


        radioAlways.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {

                    // Checking "always" opens the confirm dialog, turns the switch on (its
                    // listener then shows the radio row) and sets the shared flag. The flag is set
                    // before the user answers the dialog.
                    confrimStartVoiceNotification(radioAlways);
                    switchNearByStation.setChecked(true);
                    Constants.isVoiceNotificationAlways = true;
                }
                else
                {
                    // Any uncheck clears the shared flag, including the one made by the dialog's
                    // cancel button.
                    Constants.isVoiceNotificationAlways = false;
                }
            }
        });

        switchNearByStation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {
                    // Turning on only reveals the radios; nothing is saved until the user confirms
                    // the dialog.
                    radioBtnLL.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Both radios are cleared first, so the preference sent next already has the
                    // switch off. The service is paused at once, and again when the save succeeds.
                    radioAlways.setChecked(false);
                    radioSoC.setChecked(false);
                    userPreferenceByVoiceNotificationInsertUpdate();
                    stopService();
                    radioBtnLL.setVisibility(View.GONE);
                }
            }
        });
        // Runs after both listeners are attached, so the server state applied in onSuccess goes
        // through the switch listener.
        getVoiceNotificationPrefrences();
    }


    /**
     * Fetches the saved preference, sending ActionID 2 with the employee and organization IDs. The
     * result drives the switch, the distance label and radius.
     */
    private void getVoiceNotificationPrefrences()
    {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run()
            {
                JsonObject params = new JsonObject();
                params.addProperty("ActionID",2);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(NearByStationPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NearByStationPreferences.this).getOrganizationId());

                // BackgroundWorker shows the please-wait message while doInBackground makes the
                // blocking Retrofit execute call. It then calls onSuccess with the response, or
                // onError with the exception, which shows a generic toast.
                BackgroundWorker.createWithMessage(NearByStationPreferences.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<VoiceNotificationPreferencesModel>>()
                {
                    @Override
                    public void onError(Exception e)
                    {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<VoiceNotificationPreferencesModel> doInBackground() throws Exception
                    {
                        return EVSPSingleton.getRestApi().getVoiceNotificationPrefrences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<VoiceNotificationPreferencesModel> response)
                    {
                        try
                        {
                            if(response != null)
                            {
                                if (response.code()==Constants.RESULT_OK)
                                {
                                    VoiceNotificationPreferencesModel model = response.body();
                                    if(model != null)
                                    {
                                        // setChecked fires the switch listener only when the state
                                        // actually changes. A stored false on a switch that is on
                                        // therefore also clears the radios, saves and pauses the
                                        // service.
                                        switchNearByStation.setChecked(model.isVoiceNotification());
                                        if(!model.isVoiceNotification())
                                        {
                                            // Hidden explicitly because the listener does not run
                                            // when the switch is already off.
                                            radioBtnLL.setVisibility(View.GONE);
                                        }
                                        // The stored distance fills the label's format argument; a
                                        // stored 10, for example, is shown in place of the 5 in
                                        // the default text.
                                        withinKm.setText(getResources().getString(R.string.within_5_km,String.valueOf(model.getvNDistance())));
                                        radius=model.getvNDistance();
                                    }
                                }
                                else
                                {
                                    // Any status other than Constants.RESULT_OK is shown to the
                                    // user as code and message.
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                            else
                            {
                                EVSPSingleton.getInstance().showToast("Null Response");
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Saves the current choice. The switch state is read when the request is built; distance mode
     * is always on, SoC mode always off, and the radius comes from the last fetch. On success the
     * service is started or paused to match the switch.
     */
    private void userPreferenceByVoiceNotificationInsertUpdate()
    {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run()
            {
                JsonObject params = new JsonObject();
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(NearByStationPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(NearByStationPreferences.this).getOrganizationId());
                params.addProperty("VNByDistance",true);
                params.addProperty("VoiceNotification",switchNearByStation.isChecked());
                params.addProperty("VNBySOC",false);
                params.addProperty("VNDistance",radius);
                params.addProperty("PreferenceId",0);
                params.addProperty("ActionID",0);

                BackgroundWorker.createWithMessage(NearByStationPreferences.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>()
                {
                    @Override
                    public void onError(Exception e)
                    {
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception
                    {
                        return EVSPSingleton.getRestApi().userPreferenceByVoiceNotificationInsertUpdate(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response)
                    {
                        try
                        {
                            if(response != null)
                            {
                                if (response.code()==Constants.RESULT_OK)
                                {
                                    // The switch is read again when the response arrives, not
                                    // taken from the sent request.
                                    if(switchNearByStation.isChecked())
                                        startVoiceNotification();
                                    else
                                        stopService();
                                }
                                else
                                {
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void startVoiceNotification()
    {
        // For Hindi the toast text is a fixed literal; any other locale uses the string resource.
        String languageToLoad = getResources().getConfiguration().locale.getLanguage();
        if(languageToLoad.equalsIgnoreCase("hi"))
        {
            EVSPSingleton.getInstance().showToast("ध्वनि सूचना सक्रिय की गई");
        }
        else
        {
            EVSPSingleton.getInstance().showToast(R.string.voiceNotificationActivated);
        }
        Intent serviceIntent = new Intent(this, ForegroundLocationService.class);
        // The service learns what to do from the intent action; the same startService call is used
        // for both start and pause.
        serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        startService(serviceIntent);
    }
    /**
     * Does not stop the service; it sends ACTION_PAUSE through startService, so the service
     * handles it like any other start request.
     */
    private void stopService()
    {
        Intent serviceIntent = new Intent(this, ForegroundLocationService.class);
        serviceIntent.setAction("ACTION_PAUSE");
        startService(serviceIntent);
    }

    /**
     * Interval choices in minutes; the spinner listener turns them into seconds (2, 5, 10, 20
     * become 120, 300, 600, 1200).
     */
    private void setSpinnerData()
    {
        notificationTimeSpinnerData.add(2);
        notificationTimeSpinnerData.add(5);
        notificationTimeSpinnerData.add(10);
        notificationTimeSpinnerData.add(20);
    }
    /**
     * Builds a non-cancelable confirm dialog with an interval spinner. Cancel unchecks the given
     * radio; okay saves the preference. Picking a spinner item writes the service interval at
     * once, whichever button is pressed later.
     */
    public void confrimStartVoiceNotification(RadioButton radioButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NearByStationPreferences.this);
        LayoutInflater inflater = (LayoutInflater) NearByStationPreferences.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.confrim_voice_notification_dialog, null);
        // Back and outside taps are ignored, so the radio is always settled by cancel or okay.
        builder.setCancelable(false);
        builder.setView(dialogView);
        final Spinner notificationTimeSpinner = (Spinner)dialogView.findViewById(R.id.notificationTimeSpinner);
        TextView alertMessage = (TextView)dialogView.findViewById(R.id.alertMessage);
        Button cancel = (Button)dialogView.findViewById(R.id.cancel);
        Button okay = (Button)dialogView.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.confrim_voice_notification));
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        try {
            // The list is filled only on first use, so opening the dialog again does not add
            // duplicate entries.
            if (notificationTimeSpinnerData.size() == 0)
                setSpinnerData();

            arrayAdapter = new ArrayAdapter<>(NearByStationPreferences.this, R.layout.box_spinner, notificationTimeSpinnerData);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            notificationTimeSpinner.setAdapter(arrayAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Spinners report their initial selection, so showing the dialog already sets the interval
        // to the first item (2 minutes = 120 s).
        notificationTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                try {
                    // The item is an Integer from the adapter, unboxed by the cast.
                    int val = (int) adapterView.getItemAtPosition(i);
                    ForegroundLocationService.UPDATE_INTERVAL_IN_SECONDS = val * 60;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking fires the radio listener, which clears the shared flag; the switch
                // stays on.
                radioButton.setChecked(false);
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes while the save is still running; the service starts only if
                // the server returns RESULT_OK.
                userPreferenceByVoiceNotificationInsertUpdate();
                dialog.dismiss();
            }
        });

                dialog.show();

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    @Override
    public void onClick(View view)
    {
        if(view == socVNLayout)
        {
            EVSPSingleton.getInstance().showToast(R.string.featureNotAvailable);
        }
    }
}
