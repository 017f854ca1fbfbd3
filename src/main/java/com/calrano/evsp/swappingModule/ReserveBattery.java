package com.calrano.evsp.swappingModule;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.techperspect.R;

/**
 * Battery reservation screen that asks for a yes/no confirmation.
 */
public class ReserveBattery extends AppCompatActivity implements View.OnClickListener
{
    public Button reserveButton;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_battery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.reservesBattery);
        reserveButton=(Button)findViewById(R.id.reserveBattery);
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    @Override
    public void onClick(View view)
    {
        if (view==reserveButton)
        {
            showConfirmationDialog();
        }
    }

    /**
     * Builds the confirmation dialog from alert_message_dialog. setCancelable(false) means the
     * back key and outside taps do not close it; only the two buttons do.
     */
    public void showConfirmationDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReserveBattery.this);
        // Inflated with a null parent because the dialog supplies its own container, so the root's
        // layout params are ignored.
        View view=getLayoutInflater().inflate(R.layout.alert_message_dialog,null);
        builder.setCancelable(false);
        builder.setView(view);
        TextView alertMessage=(TextView)view.findViewById(R.id.alertMessage);
        Button cancel=(Button)view.findViewById(R.id.cancel);
        Button okay=(Button)view.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.reservation_confirm));
        cancel.setText(getResources().getString(R.string.no));
        okay.setText(getResources().getString(R.string.yes));
        AlertDialog dialog=builder.create();
        // Clears the window background so the custom layout's own shape shows instead of the
        // default dialog frame. getWindow is non-null once create() has run.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
