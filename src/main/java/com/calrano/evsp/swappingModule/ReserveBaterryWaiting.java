/*
 * Shows the reservation waiting layout and nothing else: it keeps no state and makes no server
 * calls.
 */
package com.calrano.evsp.swappingModule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.techperspect.R;

public class ReserveBaterryWaiting extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_baterry_waiting);
    }
}
