/*
 * Displays the result of an add-money payment from the intent's status, order id and amount, and
 * offers one button back to the map screen. onCreate fills the views once and registers the click
 * handler. onClick picks the Google or MapMyIndia map activity from a global flag and closes this
 * screen before opening it.
 */
package com.calrano.evsp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.techperspect.R;

/**
 * Shows the outcome of an add-money payment using the "PaymentStatus", "orderId" and "transAmount"
 * intent extras. "Failure" replaces the layout's message with "Payment failed", and any other status
 * but "success", compared ignoring case, with "Payment Pending".
 */
@Keep
public class HDFCAddMoneySuccessActivity extends AppCompatActivity implements View.OnClickListener{

    private Button goToHome;
    private PostPaymentRequest postPaymentRequest = new PostPaymentRequest();
    private TextView status,orderId,amount;
    TextView successMessage;
    int powerTypeId =0;
    String PaymentStatus = "";
    String orderIdStr = "";
    String transAmount = "";
    TextView otpText;
    boolean gunSensingMode = false;
    String partyId = "";
    private ChargingStationBookingModel chargingStationBookingModel;

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is replaced by the one returned from the preference manager's
        // setLocale, so every resource this activity loads is resolved through that context.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
        Log.d("BookingStatusActivity", "attachBaseContext");
    }


    @Override
    public void onClick(View v) {
        if (v == goToHome) {
            Intent myIntent;
            if (Constants.isGoogleMap){
                myIntent = new Intent(HDFCAddMoneySuccessActivity.this,
                        MapsActivity.class);
            }
            else{
                myIntent = new Intent(HDFCAddMoneySuccessActivity.this,
                        MapMyIndiaActivity.class);
            }
            // Finishing before starting removes this result screen from the back stack, so
            // pressing back on the map does not return here.
            finish();
            startActivity(myIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        setContentView(R.layout.hdfc_add_money_success);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Transaction Details");

        goToHome = findViewById(R.id.goToHome);

        status = findViewById(R.id.status);
        orderId = findViewById(R.id.orderId);
        amount = findViewById(R.id.amount);
        successMessage = findViewById(R.id.successMessage);

        // All three extras are read and shown in one try block. A missing PaymentStatus makes
        // getStringExtra return null and the equalsIgnoreCase call throw; the exception is caught
        // below and the layout's default message stays in place.
        try {

            PaymentStatus = getIntent().getStringExtra("PaymentStatus");
            orderIdStr = getIntent().getStringExtra("orderId");
            transAmount = getIntent().getStringExtra("transAmount");

            orderId.setText(orderIdStr);
            amount.setText(Constants.rupeeText + transAmount);
            status.setText(PaymentStatus);
            if (!PaymentStatus.equalsIgnoreCase("success")){
                successMessage.setText(PaymentStatus.equalsIgnoreCase("Failure") ? getString(R.string.payment_failed) : "Payment Pending");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered after the try block so the home button still works when reading the extras
        // failed.
        goToHome.setOnClickListener(this);

        new CrashAnalysis(this).init();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closing the activity answers the action bar's up arrow by returning to the screen below
        // it; true tells the framework the event was consumed.
        finish();
        return true;
    }
}
