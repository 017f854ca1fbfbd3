/*
 * Lets the user choose between a green and a blue theme, keeps the choice in the shared
 * preferences and marks the current one with a tick. onCreate reads the stored colour, applies it
 * and sets the ticks; a click on either colour row writes the new value and restarts the screen,
 * so the next onCreate picks it up.
 */
package com.calrano.evsp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout blueLayout, greenLayout;
    public ImageView blueTick, greenTick;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before the activity uses it, so resources
        // resolve in the chosen language.
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each check compares by identity against the two rows, so a click from any other view
        // changes nothing.
        if (v == greenLayout) {
            PrefrenencesManager.getInstance(ThemeActivity.this).setThemeColor("Green");
            greenTick.setVisibility(View.VISIBLE);
            blueTick.setVisibility(View.GONE);
            restartActivity();
        }
        if (v == blueLayout) {
            PrefrenencesManager.getInstance(ThemeActivity.this).setThemeColor("Blue");
            greenTick.setVisibility(View.GONE);
            blueTick.setVisibility(View.VISIBLE);
            restartActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView, because views inflated earlier would
        // keep the previous theme.
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(ThemeActivity.this).getThemeColor());
        setContentView(R.layout.activity_theme);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.contact_us);

        blueLayout = findViewById(R.id.blue);
        greenLayout = findViewById(R.id.green);
        blueTick = findViewById(R.id.blueTick);
        greenTick = findViewById(R.id.greenTick);
        blueLayout.setOnClickListener(this);
        greenLayout.setOnClickListener(this);

        // If the stored value is neither "Green" nor "Blue", both ticks keep the visibility
        // declared in the layout.
        if (PrefrenencesManager.getInstance(ThemeActivity.this).getThemeColor().equals("Green")) {
            greenTick.setVisibility(View.VISIBLE);
            blueTick.setVisibility(View.GONE);
        } else if (PrefrenencesManager.getInstance(ThemeActivity.this).getThemeColor().equals("Blue")) {
            greenTick.setVisibility(View.GONE);
            blueTick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }

    // Recreates the screen so the newly chosen theme is applied
    public final void restartActivity() {
        // Relaunches with the same intent, so any extras the screen was opened with are passed
        // again.
        finish();
        startActivity(getIntent());
    }
}
