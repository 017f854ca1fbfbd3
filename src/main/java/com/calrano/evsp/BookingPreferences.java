/*
 * Lets the user view and change two booking preferences, a booking time and a booking amount.
 * onCreate reads a screen name from the intent's nested bundle, sets which input rows are visible,
 * then fetches current values with GetUserPreferences and writes them into the two fields.
 * Submitting checks that both fields are filled, then UpdateBookingPreferences parses and posts
 * them. On success the new time is copied into ConfigurationSetting, and the screen either just
 * closes or returns RESULT_OK with a flag, depending on the screen name read earlier. Both server
 * calls are built inside checkInternet runnables and run through BackgroundWorker, with results
 * shown as toasts.
 */
package com.calrano.evsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.google.gson.JsonPrimitive;
import retrofit2.Response;
@Keep
public class BookingPreferences extends AppCompatActivity implements View.OnClickListener {
    EditText bookingTime,bookingAmount;
    Button submitLocation;
    LinearLayout booking_time_ll,booking_amount_ll,booking_amount_divider;
    /**
     * Read once in onCreate and checked again after a successful update to choose between finish
     * and sendBackData; stays null if the intent carried no bundle.
     */
    String screenName;
    @Override
    public void attachBaseContext(Context base) {
        // The preference-held locale wraps the base context before any resource is read, so labels
        // and toasts follow the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
        Log.d("NotificationPreferences", "attachBaseContext");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme goes on before setContentView so inflation uses the stored theme colour.
        EVSPSingleton.setTheme(BookingPreferences.this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_booking_preferences);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.booking_preferences);

        bookingTime =  findViewById(R.id.bookingTime);
        submitLocation = findViewById(R.id.submitLocation);
        bookingAmount =  findViewById(R.id.bookingAmount);
        booking_time_ll =  findViewById(R.id.booking_time_ll);
        booking_amount_ll =  findViewById(R.id.booking_amount_ll);
        booking_amount_divider =  findViewById(R.id.booking_amount_divider);


        submitLocation.setOnClickListener(this);

        try {
            // The screen name sits inside a bundle extra keyed "bundle". A missing bundle or key
            // throws here; the exception is printed and the rows keep the visibility set in the
            // layout.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            screenName = bundle.getString(Constants.screenName);
            if (bundle.getString(Constants.screenName).equalsIgnoreCase("PreferencesScreen"))
            {

                // For the preferences screen all three rows are first shown, then the time row and
                // divider are hidden, so the final state is the amount row alone.
                booking_time_ll.setVisibility(View.VISIBLE);
                booking_amount_ll.setVisibility(View.VISIBLE);
                booking_amount_divider.setVisibility(View.VISIBLE);


                booking_time_ll.setVisibility(View.GONE);
                booking_amount_divider.setVisibility(View.GONE);
            }
            else
            {
                // Any other screen name also ends with only the amount row visible.
                booking_time_ll.setVisibility(View.GONE);
                booking_amount_divider.setVisibility(View.GONE);
                booking_amount_ll.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            e.printStackTrace();

        }
        // Called after the views are bound because its success handler writes straight into
        // bookingTime and bookingAmount.
        GetUserPreferences();
    }
    public void GetUserPreferences() {
        EVSPSingleton.getRestApi().checkInternet(BookingPreferences.this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                // ActionID 2 is sent for this read and 0 for the update below; the same employee
                // and organization ids from preferences identify the record in both.
                params.addProperty("ActionID", 2);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(BookingPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookingPreferences.this).getOrganizationId());
                BackgroundWorker.createWithTitleRes(BookingPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<UserPreferencesModel>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

                    }

                    @Override
                    public Response<UserPreferencesModel> doInBackground() throws Exception {
                        // execute performs the call synchronously, so it belongs in doInBackground
                        // and off the UI thread.
                        return EVSPSingleton.getRestApi().GetUserPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<UserPreferencesModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    UserPreferencesModel userPreferencesModel = response.body();
                                    // Prefixing an empty string turns each returned value into
                                    // text for the EditText. A null body throws here and is only
                                    // printed by the catch.
                                    bookingTime.setText(""+userPreferencesModel.getBookingTime());
                                    bookingAmount.setText(""+userPreferencesModel.getBookingAmount());
                                } else if (response.code() == Constants.Unauthorized) {

                                    // Unauthorized and other error codes show the same toast of
                                    // code and message.
                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                } else {

                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
    @Override
    public void onClick(View view) {

        if (view==submitLocation) {
            // The time field is checked first, so with both empty only the time message appears.
            // Only emptiness is tested here; the numbers are parsed later, in
            // UpdateBookingPreferences.
            if (bookingTime.getText().toString().isEmpty()) {

                Toast.makeText(this, getResources().getString(R.string.booking_time_in_mintus), Toast.LENGTH_LONG).show();

            }
            else if (bookingAmount.getText().toString().isEmpty()) {

                Toast.makeText(this, getResources().getString(R.string.booking_amount_in_setting), Toast.LENGTH_LONG).show();
            } else {
                UpdateBookingPreferences();
            }
        }
    }
    public void UpdateBookingPreferences () {

        EVSPSingleton.getRestApi().checkInternet(BookingPreferences.this, new Runnable() {
            @Override
            public void run() {
                final JsonObject params = new JsonObject();
                params.addProperty("ActionID", 0);
                params.addProperty("EmployeeId", PrefrenencesManager.getInstance(BookingPreferences.this).getEmpID());
                params.addProperty("OrganizationId", PrefrenencesManager.getInstance(BookingPreferences.this).getOrganizationId());
                // Expects bookingTime to parse as an int and bookingAmount as a double. Text such
                // as "1.5" in the time field, or a value beyond int range, shows the field's
                // message and sends nothing.
                try {
                    params.addProperty("BookingTime", Integer.parseInt(bookingTime.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(BookingPreferences.this, getResources().getString(R.string.booking_time_in_mintus), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    params.addProperty("BookingAmount", Double.parseDouble(bookingAmount.getText().toString()));
                } catch (NumberFormatException e) {
                    Toast.makeText(BookingPreferences.this, getResources().getString(R.string.booking_amount_in_setting), Toast.LENGTH_LONG).show();
                    return;
                }
                BackgroundWorker.createWithTitleRes(BookingPreferences.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {
                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

                    }

                    @Override
                    public Response<JsonPrimitive> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().UpdateBookingPreferences(params).execute();
                    }

                    @Override
                    public void onSuccess(Response<JsonPrimitive> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    EVSPSingleton.getInstance().showToast("Submitted Successfully.");
                                    // The time is parsed again from the field and stored in the
                                    // static ConfigurationSetting.BookingTime, so code reading
                                    // that field sees the new value; the amount is not stored
                                    // there.
                                    ConfigurationSetting.BookingTime = Integer.parseInt(bookingTime.getText().toString());
                                    // The preferences screen just closes; any other caller gets
                                    // sendBackData(true).
                                    if (screenName.equalsIgnoreCase("PreferencesScreen")){
                                        finish();
                                    }
                                    else {
                                        sendBackData(true);
                                    }

                                } else if (response.code() == Constants.Unauthorized) {

                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());

                                } else {

                                    EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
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
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Returns RESULT_OK with the flag nested in a bundle under the extra key "BUNDLE" (upper case,
     * unlike the "bundle" extra this screen reads), then closes; the caller reads "dataUpdate"
     * from that nested bundle.
     */
    private void sendBackData(boolean flag) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("dataUpdate", flag);
            intent.putExtra("BUNDLE", bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
    }
}
