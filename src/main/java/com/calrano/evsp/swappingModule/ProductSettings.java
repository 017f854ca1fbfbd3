/*
 * Shows two product setting rows: tapping one opens AssignProduct, tapping the other opens
 * SwitchProduct, and the up arrow closes this screen.
 */
package com.calrano.evsp.swappingModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.techperspect.R;

public class ProductSettings extends AppCompatActivity implements View.OnClickListener
{
    public LinearLayout assignProductLayout, switchProductLayout;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Product Settings");
        assignProductLayout=(LinearLayout) findViewById(R.id.assignProductLL);
        switchProductLayout=(LinearLayout) findViewById(R.id.switchProductLL);
        // Both rows share this activity as their listener, and onClick tells them apart by
        // comparing the tapped view with these two fields.
        assignProductLayout.setOnClickListener(this);
        switchProductLayout.setOnClickListener(this);
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View view)
    {
        // Each tap starts the chosen activity on top of this one, which stays in the back stack so
        // pressing back returns here.
        if (view == assignProductLayout)
        {
            Intent intent=new Intent(ProductSettings.this,AssignProduct.class);
            startActivity(intent);
        }
        else if(view == switchProductLayout)
        {
            Intent intent=new Intent(ProductSettings.this,SwitchProduct.class);
            startActivity(intent);
        }
    }
}
