/*
 * Screen for cancelling a charger booking: it applies the saved locale and theme, reads the
 * booking details from the launching intent, keeps the booking ID as a string, registers itself as
 * the cancel button's click listener and starts crash reporting.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;

@Keep
public class BookingCancelActivity extends AppCompatActivity implements View.OnClickListener {

    Button submit;
    String bookingId;
    ChargerBookingDetailsModel chargerBookingDetailsModel;

    @Override
    public void attachBaseContext(Context base) {
        // Applies the saved locale before attach, so strings in the layout resolve in the chosen
        // language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.activity_booking_cancel);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        submit = (Button) findViewById(R.id.cancelbookingbtn);
        submit.setOnClickListener(this);
        // A missing or mistyped "bookingdetails" extra is only printed and leaves bookingId null.
        try{
            chargerBookingDetailsModel = (ChargerBookingDetailsModel) getIntent().getSerializableExtra("bookingdetails");
            // The numeric booking ID is turned into a string with String.valueOf.
            bookingId = String.valueOf(chargerBookingDetailsModel.getChargingStationBookingId());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Crash reporting is set up after the views and extras, so a failure above happens before
        // it starts.
        CrashAnalysis crashAnalysis = new CrashAnalysis(this);
        crashAnalysis.init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled after the screen is finished.
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {

    }
}
