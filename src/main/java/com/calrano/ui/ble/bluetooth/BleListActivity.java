package com.calrano.ui.ble.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.ui.ble.bluetooth.ble_operation.BleOperationActivity;
import com.calrano.ui.lev.bluethooth.ble.ConnectionManager;

import app.bluetooth.scan.BleScanner;
import app.ui.binding.BleListBinding;
import kotlin.Unit;
import listener.ConnectionEventListener;
import s4.PermissionManager;
import state.BleState;

/**
 * Finds the booked Bluetooth charger before charging starts. Opened after a booking with the
 * extras intime, outTime, stationName, bookingId and chargerCode. BleScanner connects to the
 * first charger it sees (name containing LAC or LLM); once the connection is set up the charging
 * screen BleOperationActivity opens with that device and the booking's times and id.
 */
public class BleListActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int BLE_PERMISSION_REQUEST = 101;

    public BleListBinding binding;
    public BleScanner bleScanner;
    public PermissionManager permissionManager;
    /** ConnectionManager holds its listeners weakly, so this field keeps it alive. */
    public ConnectionEventListener connectionListener;
    public String inTime = "";
    public String outTime = "";
    public String stationName = "";
    public String chargerCode = "";
    public int bookingId = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(EVSPSingleton.prefrenencesManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
        binding = BleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        inTime = getIntent().getStringExtra("intime");
        outTime = getIntent().getStringExtra("outTime");
        stationName = getIntent().getStringExtra("stationName");
        chargerCode = getIntent().getStringExtra("chargerCode");
        bookingId = getIntent().getIntExtra("bookingId", 0);
        binding.chargingStationName.setText(stationName);
        binding.chargingPointStatus.setText(chargerCode);

        connectionListener = new ConnectionEventListener();
        connectionListener.onConnectionSetupComplete(gatt -> {
            runOnUiThread(() -> openChargingScreen(gatt.getDevice()));
            return Unit.INSTANCE;
        });
        ConnectionManager.INSTANCE.registerListener(connectionListener);

        permissionManager = new PermissionManager(this, BLE_PERMISSION_REQUEST);
        bleScanner = new BleScanner(this);
        bleScanner.setManagePermissions(permissionManager);

        binding.scanButton.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        startScan();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.scanButton || v == binding.refreshButton) {
            startScan();
        }
    }

    /** Starts a scan, or asks for the Bluetooth permissions first (BleScanner does that). */
    public void startScan() {
        BleState.INSTANCE.setDeviceFound(false);
        binding.initializingLayout.setVisibility(View.VISIBLE);
        binding.listProgressbar.setVisibility(View.VISIBLE);
        binding.chargerAction.setText("Searching for charger " + (chargerCode == null ? "" : chargerCode));
        bleScanner.startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManager.onRequestPermissionsResult(requestCode, grantResults)) {
            if (BleState.INSTANCE.permissionState() == 1) {
                startScan();
            } else {
                binding.listProgressbar.setVisibility(View.GONE);
                binding.chargerAction.setText("Bluetooth permission is needed to find the charger");
            }
        }
    }

    /** Opens the charging screen for the connected charger and leaves this list. */
    public void openChargingScreen(BluetoothDevice device) {
        if (isFinishing()) {
            return;
        }
        binding.listProgressbar.setVisibility(View.GONE);
        binding.finishingState.setText("Connected");
        Intent intent = new Intent(BleListActivity.this, BleOperationActivity.class);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra("intime", inTime);
        intent.putExtra("outTime", outTime);
        intent.putExtra("bookingId", bookingId);
        intent.putExtra("mode", "charging");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A scan that found no charger would otherwise run on after the screen is gone.
        bleScanner.stopScan();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
