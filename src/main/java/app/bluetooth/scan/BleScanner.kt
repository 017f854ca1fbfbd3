package app.bluetooth.scan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.util.Log
import com.calrano.ui.lev.bluethooth.ble.ConnectionManager
import s4.PermissionManager
import state.BleState
import timber.log.Timber

class BleScanner(context: Context) {

    private val scanResults = mutableListOf<ScanResult>()

    private val bluetoothAdapter: BluetoothAdapter by lazy {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothManager.adapter
    }

    val bluetoothLeScanner by lazy { bluetoothAdapter.bluetoothLeScanner }

    private val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

    /**
     * Must be assigned before startScan runs without permission, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var managePermissions: PermissionManager

    private var scanning = false

    private var connecting: Boolean = false

    // Scanning is only started on API 31 and above; if the state is not ready,
    // permissions are requested instead.
    @SuppressLint("MissingPermission")
    fun startScan() {

        // Below API 31 this returns silently, with no scan and no permission request.
        if  (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ) {
            return
        }


        if (BleState.permissionState() == 1) {

            scanResults.clear();

            // With no filters every advertiser is reported, so matching happens only in
            // onScanResult.
            bluetoothLeScanner.startScan(null, scanSettings, scanCallback)

            scanning = true
        }
        else {
            // invoke event managePermissions
            managePermissions.requestPermissions()
        }
    }


    // Called on a match and by the screens that started the scan when they leave. Does nothing
    // when no scan runs; with Bluetooth off the system has ended the scan already.
    @SuppressLint("MissingPermission")
    fun stopScan() {

        if (!scanning) return
        if (bluetoothAdapter.isEnabled) bluetoothLeScanner.stopScan(scanCallback)
        scanning = false
    }



    fun setConnecting(value: Boolean) { connecting = value}


    private val scanCallback = object : ScanCallback() {

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {

                if (result.device.name != null ) {

                    Log.e("", "device name... " + result.device.name)
                }

                val name = result.device.name
                // Devices with no name are skipped; a name matches if it contains either
                // substring.
                if (name == null || (!name.contains("LAC") && !name.contains("LLM"))) {
                    return
                }

                // The scan stops on the first match, so each scan leads to at most one connect
                // call.
                setConnecting(true)
                stopScan()
                BleState.setDeviceFound(true)

                val device = result.device

                Log.e("", "Connecting... " + result.device.name)

                ConnectionManager.connect(device, context)

        }

        override fun onScanFailed(errorCode: Int) {
            Timber.e("onScanFailed: code $errorCode")
        }

    }


}
