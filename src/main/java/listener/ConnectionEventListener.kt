/*
 * Each GATT event has one optional callback. Calling a registration function replaces whatever was
 * set before for that event, so the last registration wins and no list of listeners is kept.
 */
package listener

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

/**
 * The callbacks ConnectionManager hands GATT events to. Each is set with the function of the same
 * name, DSL style: `ConnectionEventListener().apply { onDisconnect { device -> ... } }`.
 */
class ConnectionEventListener {

    /**
     * Outside code can read these but set them only through the functions below. A null means
     * nothing is registered, so callers must invoke them null-safely, for example
     * connectionSetupComplete?.invoke(gatt).
     */
    var connectionSetupComplete: ((BluetoothGatt) -> Unit)? = null
        private set
    var connectionStateChanged: ((BluetoothDevice, Int) -> Unit)? = null
        private set
    var disconnect: ((BluetoothDevice) -> Unit)? = null
        private set
    var characteristicRead: ((BluetoothDevice, BluetoothGattCharacteristic) -> Unit)? = null
        private set
    var characteristicWrite: ((BluetoothDevice, BluetoothGattCharacteristic) -> Unit)? = null
        private set
    var characteristicChanged: ((BluetoothDevice, BluetoothGattCharacteristic) -> Unit)? = null
        private set

    fun onConnectionSetupComplete(callback: (BluetoothGatt) -> Unit) {
        connectionSetupComplete = callback
    }

    /** The state is BluetoothProfile.STATE_CONNECTED, STATE_DISCONNECTED, ... */
    fun onConnectionStateChanged(callback: (BluetoothDevice, Int) -> Unit) {
        connectionStateChanged = callback
    }

    fun onDisconnect(callback: (BluetoothDevice) -> Unit) {
        disconnect = callback
    }

    fun onCharacteristicRead(callback: (BluetoothDevice, BluetoothGattCharacteristic) -> Unit) {
        characteristicRead = callback
    }

    fun onCharacteristicWrite(callback: (BluetoothDevice, BluetoothGattCharacteristic) -> Unit) {
        characteristicWrite = callback
    }

    fun onCharacteristicChanged(callback: (BluetoothDevice, BluetoothGattCharacteristic) -> Unit) {
        characteristicChanged = callback
    }
}
