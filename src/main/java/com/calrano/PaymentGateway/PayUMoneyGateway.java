/*
 * Prepares an activity with the stored app locale. attachBaseContext wraps the base context with
 * the locale from the shared PrefrenencesManager before the activity is created, and onCreate then
 * reads the payment request and booking models from the launching intent. A failed cast is caught
 * and logged, leaving the fields null.
 */
package com.calrano.PaymentGateway;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.PostPaymentRequest;

@Keep
public class PayUMoneyGateway extends AppCompatActivity {

    PostPaymentRequest postPaymentRequest;
    ChargingStationBookingModel bookingModel;
    private long requestID = 0;

    @Override
    public void attachBaseContext(Context base) {
        PrefrenencesManager prefs = EVSPSingleton.prefrenencesManager;
        // The locale-wrapped context must be attached here, before any resources are resolved, so
        // that every string this activity loads uses the stored language.
        super.attachBaseContext(prefs.setLocale(base));
        Log.d("PayUmoney","attachBaseContext");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            postPaymentRequest = (PostPaymentRequest)  getIntent().getSerializableExtra("postPaymentRequest");
            bookingModel = (ChargingStationBookingModel)  getIntent().getSerializableExtra("bookingdetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
