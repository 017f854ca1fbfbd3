/*
 * Shows a preferences screen with three switches, looked up in onCreate as charging, swapping and
 * fleet and kept in public fields; the action bar's up arrow finishes the activity.
 */
package com.calrano.evsp.swappingModule;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.calrano.techperspect.R;

public class AssignProduct extends AppCompatActivity implements View.OnClickListener
{
    public SwitchCompat chargingSwitch, swappingSwitch, fleetSwitch;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_product);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.preferences);

        // The casts assume the layout's charging, swapping and fleet views are SwitchCompat; a
        // view of any other type throws ClassCastException here.
        chargingSwitch = (SwitchCompat) findViewById(R.id.charging);
        swappingSwitch = (SwitchCompat) findViewById(R.id.swapping);
        fleetSwitch = (SwitchCompat) findViewById(R.id.fleet);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View view)
    {

    }
}
