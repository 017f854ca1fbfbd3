package s4

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import state.BleState

/**
 * Asks for the permissions a BLE scan and connection need and keeps BleState's permission state
 * up to date. The activity passes its permission results to onRequestPermissionsResult.
 */
class PermissionManager(private val activity: Activity, private val requestCode: Int) {

    private val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    init {
        BleState.setPermissionState(if (allGranted()) 1 else 0)
    }

    fun requestPermissions() {
        if (allGranted()) {
            BleState.setPermissionState(1)
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }

    /** Returns true when the result was for this manager's request. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray): Boolean {
        if (requestCode != this.requestCode) {
            return false
        }
        val granted = grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        BleState.setPermissionState(if (granted) 1 else 0)
        return true
    }

    private fun allGranted(): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }
}
