/*
 * Shows a reserve button, confirms with a custom yes/no dialog and, on yes, posts a one-battery
 * reservation for the current employee and organization. The request is built inside the Runnable
 * passed to checkInternet and sent through BackgroundWorker. The screen closes only on a positive
 * result code, and the up arrow also finishes it.
 */
package com.calrano.evsp.swappingModule;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.swappingModels.ReserveBatteryResponseModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Response;

/**
 * Battery reservation screen that asks for a yes/no confirmation; yes reserves a battery at the
 * outlet passed as Constants.OutletId.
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
        // onClick compares the tapped view with this field by identity, so only this button opens
        // the confirmation dialog.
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

    public void showConfirmationDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReserveBattery.this);
        View view=getLayoutInflater().inflate(R.layout.alert_message_dialog,null);
        // Not cancelable: back presses and outside taps leave it open, so it closes only through
        // the No or Yes buttons.
        builder.setCancelable(false);
        builder.setView(view);
        TextView alertMessage=(TextView)view.findViewById(R.id.alertMessage);
        Button cancel=(Button)view.findViewById(R.id.cancel);
        Button okay=(Button)view.findViewById(R.id.okay);
        alertMessage.setText(getResources().getString(R.string.reservation_confirm));
        cancel.setText(getResources().getString(R.string.no));
        okay.setText(getResources().getString(R.string.yes));
        // The dialog is created before the listeners are set because both listeners capture it in
        // order to dismiss it.
        AlertDialog dialog=builder.create();
        // A transparent window background leaves only the inflated alert_message_dialog layout
        // visible, without the default dialog frame.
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
                // Dismissing first means the dialog is gone before the reservation request is
                // started.
                dialog.dismiss();
                reserveBattery();
            }
        });
        dialog.show();
    }

    /**
     * Reserves one charged battery at the outlet the details screen passed (ReserveType 1, shown
     * as "Reserved" in the swap records), with the fields SwapBatteryActivity.reserveBatteries
     * sends; the server picks the battery.
     */
    public void reserveBattery()
    {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                // Minute-precision timestamp with a 24-hour hour and no seconds, taken from the
                // device clock in the default time zone; the same string is sent as both
                // DateForReserving and InTime.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime());
                final JsonObject requestParams = new JsonObject();
                // A launching intent without the OutletId extra sends outlet 0.
                requestParams.addProperty(Constants.OutletId, getIntent().getIntExtra(Constants.OutletId, 0));
                requestParams.addProperty("StatusId", 12);
                requestParams.addProperty(Constants.DateForReserving, now);
                requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(ReserveBattery.this).getEmpID());
                requestParams.addProperty(Constants.InTime, now);
                requestParams.addProperty(Constants.NoOfBatteries, 1);
                requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(ReserveBattery.this).getOrganizationId());
                // The employee id doubles as CreatedBy, so the reservation is recorded as made by
                // the same employee it is for.
                requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(ReserveBattery.this).getEmpID());
                requestParams.addProperty(Constants.ReserveType, 1);
                BackgroundWorker.createWithTitleRes(ReserveBattery.this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ReserveBatteryResponseModel>>() {
                    @Override
                    public Response<ReserveBatteryResponseModel> doInBackground() throws Exception {
                        return EVSPSingleton.getRestApi().oyikaSwapProcessReserveBatteryDetails(requestParams).execute();
                    }

                    @Override
                    public void onError(Exception e) {
                        // Receives any exception thrown by the blocking execute() call, such as a
                        // lost connection, and shows only the generic message.
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public void onSuccess(Response<ReserveBatteryResponseModel> response) {
                        // A non-OK code or a null body falls to the else branch and is toasted as
                        // code plus reason; an OK response with a null body therefore shows 200
                        // OK.
                        if (response.code() == Constants.RESULT_OK && response.body() != null) {
                            // The server's result details are toasted whether or not the
                            // reservation went through.
                            EVSPSingleton.getInstance().showToast(response.body().getResultDetails());
                            // A positive result code is the reservation: the screen closes.
                            if (response.body().getResultCode() > 0) {
                                finish();
                            }
                        } else {
                            EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                        }
                    }
                });
            }
        });
    }
}
