/*
 * Shows a single button that opens MapMyIndiaActivity, and the up arrow closes the screen.
 */
package com.calrano.evsp.swappingModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.evsp.MapMyIndiaActivity;
import com.calrano.techperspect.R;

public class SwitchProduct extends AppCompatActivity implements View.OnClickListener {
    public Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_product);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Switch Product");


        button = findViewById(R.id.button);
        button.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        // This activity is the click listener and only the button is registered, so the identity
        // check just guards that single source.
        if (view == button) {
            startActivity(new Intent(SwitchProduct.this, MapMyIndiaActivity.class));
        }
    }
}
