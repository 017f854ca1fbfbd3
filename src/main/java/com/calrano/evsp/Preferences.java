/*
 * Settings screen that shows one row per preference area and opens that area's screen when a row
 * is tapped. onCreate binds seven rows and their companion views, registers the activity as their
 * click listener and requests the user's preferences. A RESULT_OK reply copies flags and limits
 * into the static ConfigurationSetting fields, and setUpdateUI then shows or hides each row pair
 * from those flags. onResume restarts the screen when the stored locale differs from the one read
 * at creation.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.UserPreferencesModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import retrofit2.Response;

@Keep public class Preferences extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rows that open sub-screens; onClick matches the clicked view against these fields by
     * reference.
     */
    LinearLayout chargingStationVisibilityLL,notificationSettingsLL,languageSetting,notificationNearBy,locationPLL,routePLL,bookingPLL ;
    /**
     * Each view gets the same visibility as one row in setUpdateUI; bookingView pairs with
     * bookingPLL and routePlannerView with routePLL, so the order differs from the line above.
     */
    LinearLayout CSVisibilityView,notificationView,languageView,voiceNotificationView,locationView,bookingView,routePlannerView;
    UserPreferencesModel userPreferencesModel=new UserPreferencesModel();
    boolean showThirdParty=false;

    /**
     * The request is built inside the callback given to checkInternet, so the employee and
     * organization ids are read only when that callback runs.
     */
    public void LoadUserPreferences(){
        EVSPSingleton.getRestApi().checkInternet(Preferences.this, ()->{
            JsonObject params = new JsonObject();
            params.addProperty("ActionID",2);
            params.addProperty("EmployeeId", PrefrenencesManager.getInstance(Preferences.this).getEmpID());
            params.addProperty("OrganizationId", (PrefrenencesManager.getInstance(Preferences.this).getOrganizationId()));

            // Typed on the whole Retrofit Response so onSuccess can branch on the status code and
            // message, not just the body.
            BackgroundWorker.createWithTitleRes(Preferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                @Override
                public void onError(Exception ex) {
                    ex.printStackTrace();
                    EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                }

                @Override
                public Response<UserPreferencesModel> doInBackground() throws Exception {

                    // execute() is the blocking Retrofit call; the Response is returned unread and
                    // any thrown exception leaves through the throws clause.
                    return EVSPSingleton.getRestApi().LoadUserPreferences(params).execute();
                }

                @Override
                public void onSuccess(Response<UserPreferencesModel> response) {

                    try{
                        if(response != null) {
                            if (response.code() == Constants.RESULT_OK) {
                                // A null body makes the next line throw; the catch below only
                                // prints it, so no ConfigurationSetting value changes and rows
                                // keep their layout visibility.
                                userPreferencesModel=response.body();
                                showThirdParty=userPreferencesModel.isThirdPartyStationVisibility();
                                userPreferencesModel.getMapRadius();
                                // Only positive values replace the static settings, so a reply
                                // with 0 keeps the earlier value, e.g. BookingTime stays as before
                                // when getBookingTime() returns 0.
                                if(userPreferencesModel.getDistanceBeforeLastPoint()>0){
                                    ConfigurationSetting.DistanceBeforeLastPoint=userPreferencesModel.getDistanceBeforeLastPoint();
                                }
                                if(userPreferencesModel.getDistanceFromCSShown()>0) {
                                    ConfigurationSetting.DistanceFromCSShown = userPreferencesModel.getDistanceFromCSShown();
                                }
                                if(userPreferencesModel.getBookingTime()>0){
                                    ConfigurationSetting.BookingTime = userPreferencesModel.getBookingTime();
                                }

                                // These seven flags are copied with no check, so every OK reply
                                // decides the visibility of every row.
                                ConfigurationSetting.CSVisibilityPreference=userPreferencesModel.isCSVisibilityPreference();
                                ConfigurationSetting.NotificationPreference=userPreferencesModel.isNotificationPreference();
                                ConfigurationSetting.LanguagePreference=userPreferencesModel.isLanguagePreference();
                                ConfigurationSetting.VoiceNotificationPreference=userPreferencesModel.isVoiceNotificationPreference();
                                ConfigurationSetting.LocationPreference=userPreferencesModel.isLocationPreference();
                                ConfigurationSetting.BookingPreference=userPreferencesModel.isBookingPreference();
                                ConfigurationSetting.RoutePlannerPreference=userPreferencesModel.isRoutePlannerPreference();
                                // This check is != 0 rather than > 0, so a negative radius is
                                // copied while 0 keeps the earlier MapDefaultRadius.
                                if(userPreferencesModel.getMapRadius()!=0){
                                    ConfigurationSetting.MapDefaultRadius=userPreferencesModel.getMapRadius();
                                }

                                // setUpdateUI reads the static ConfigurationSetting flags just
                                // written, not userPreferencesModel.
                                setUpdateUI();



                            } else if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        }
                        else{
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }
            });

        });

    }
    @Override
    public void attachBaseContext(Context newBase) {
        // The stored locale wraps the context before it is attached, so this screen's resources
        // load in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("PreferencesActivity", "attachBaseContext");
    }
    @Override
    public void onClick(View view) {
        // Views that match no row return before startActivity, so a started intent is never null.
        Intent intent =null;
        if(view==chargingStationVisibilityLL){
            intent=new Intent(Preferences.this, ChargingStationVisibility.class);

        }else if(view==notificationSettingsLL){
            intent=new Intent(Preferences.this, NotificationPreferences.class);

        }
        else if(view==languageSetting){
            intent=new Intent(Preferences.this, LanguageSetting.class);

        }else if(view==notificationNearBy){
            intent=new Intent(Preferences.this, NearByStationPreferences.class);

        }
        else if(view==locationPLL){
            intent=new Intent(Preferences.this, LocationPreferences.class);

        }
        else if(view==routePLL){
            intent=new Intent(Preferences.this, RoutePlannerPreferences.class);

        }else if(view==bookingPLL){
            intent=new Intent(Preferences.this, BookingPreferences.class);

            // Only the booking screen gets a nested Bundle under the extra "bundle", naming this
            // screen as the caller.
            Bundle bundle =new Bundle();
            bundle.putString(Constants.screenName,"PreferencesScreen");
            intent.putExtra("bundle",bundle);

        }else{
            return;
        }

        startActivity(intent);
    }
    String oldLanguage,oldTheme;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        EVSPSingleton.setTheme(this,PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_preferences);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Settings");
        chargingStationVisibilityLL=findViewById(R.id.chargingStationVisibilityLL);
        notificationSettingsLL=findViewById(R.id.notificationSettingsLL);
        languageSetting=findViewById(R.id.languageSetting);
        notificationNearBy=findViewById(R.id.notificationNearBy);
        locationPLL=findViewById(R.id.locationPLL);
        routePLL=findViewById(R.id.routePLL);
        bookingPLL=findViewById(R.id.bookingPLL);

        CSVisibilityView=findViewById(R.id.CSVisibilityView);
        notificationView=findViewById(R.id.notificationView);
        languageView=findViewById(R.id.languageView);
        voiceNotificationView=findViewById(R.id.voiceNotificationView);
        locationView=findViewById(R.id.locationView);
        bookingView=findViewById(R.id.bookingView);
        routePlannerView=findViewById(R.id.routePlannerView);
        chargingStationVisibilityLL.setOnClickListener(this);
        notificationSettingsLL.setOnClickListener(this);
        languageSetting.setOnClickListener(this);
        notificationNearBy.setOnClickListener(this);
        locationPLL.setOnClickListener(this);
        routePLL.setOnClickListener(this);
        bookingPLL.setOnClickListener(this);
        // Rows keep their layout visibility until the reply arrives and setUpdateUI runs.
        LoadUserPreferences();


        // Snapshot compared in onResume after returning from a sub-screen; it must be set here
        // because onResume dereferences oldLanguage.
        oldLanguage=PrefrenencesManager.getInstance(this).getLocale();
        oldTheme=PrefrenencesManager.getInstance(this).getThemeColor();

    }




    @Override
    public void onResume() {
        super.onResume();
        String newLocal=PrefrenencesManager.getInstance(this).getLocale();
        PrefrenencesManager.getInstance(this).getThemeColor();
        // Recreate the screen when the language was changed in a sub-screen
        if(!oldLanguage.equals(newLocal)){
            // The restart reuses the same intent; the new instance applies the stored locale in
            // attachBaseContext and takes a fresh snapshot in onCreate, so it restarts once per
            // change.
            finish();
           startActivity(getIntent());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this activity, so the screen below resumes instead of a parent being
        // started.
        finish();
        return true;
    }

/**
 * Sets each row and its companion view to VISIBLE or GONE together; GONE also frees their layout
 * space. It relies on the fields bound in onCreate.
 */
public void setUpdateUI(){
    if (ConfigurationSetting.CSVisibilityPreference) {
        chargingStationVisibilityLL.setVisibility(View.VISIBLE);
        CSVisibilityView.setVisibility(View.VISIBLE);
    }else{
        chargingStationVisibilityLL.setVisibility(View.GONE);
        CSVisibilityView.setVisibility(View.GONE);
    }

    if (ConfigurationSetting.NotificationPreference) {
        notificationSettingsLL.setVisibility(View.VISIBLE);
        notificationView.setVisibility(View.VISIBLE);
    }else{
        notificationSettingsLL.setVisibility(View.GONE);
        notificationView.setVisibility(View.GONE);
    }

    if (ConfigurationSetting.LanguagePreference) {
        languageSetting.setVisibility(View.VISIBLE);
        languageView.setVisibility(View.VISIBLE);
    }else{
        languageSetting.setVisibility(View.GONE);
        languageView.setVisibility(View.GONE);
    }
    if (ConfigurationSetting.VoiceNotificationPreference) {
        notificationNearBy.setVisibility(View.VISIBLE);
        voiceNotificationView.setVisibility(View.VISIBLE);
    }else{
        notificationNearBy.setVisibility(View.GONE);
        voiceNotificationView.setVisibility(View.GONE);
    }

    if (ConfigurationSetting.LocationPreference) {
        locationPLL.setVisibility(View.VISIBLE);
        locationView.setVisibility(View.VISIBLE);
    }else{
        locationPLL.setVisibility(View.GONE);
        locationView.setVisibility(View.GONE);
    }

    if (ConfigurationSetting.BookingPreference) {
        bookingPLL.setVisibility(View.VISIBLE);
        bookingView.setVisibility(View.VISIBLE);
    }else{
        bookingPLL.setVisibility(View.GONE);
        bookingView.setVisibility(View.GONE);
    }
    if (ConfigurationSetting.RoutePlannerPreference) {
        routePLL.setVisibility(View.VISIBLE);
        routePlannerView.setVisibility(View.VISIBLE);
    }else{
        routePLL.setVisibility(View.GONE);
        routePlannerView.setVisibility(View.GONE);
    }


}
    }
