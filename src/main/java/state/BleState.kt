package state

import android.bluetooth.BluetoothGattCharacteristic

/**
 * State shared by the BLE charger screens, the scanner, the connection manager and the charger
 * protocol. It lives as long as the process.
 */
object BleState {

    /** 1 once the BLE scan and connect permissions are granted, 0 otherwise. */
    private var permission = 0

    /** True once a scan has found a charger and a connection was started. */
    var deviceFound = false
        private set

    /** Values the protocol frames carry and the charger's replies fill in. */
    val holder = Holder()

    var hold = false
    /** The command whose reply is awaited: "charging", "diagnostics", "end_charging" or "disconnect". */
    var operationType = ""
    /** True when the connection now being set up replaces one that dropped during charging. */
    var isReconnect = false
    /** The last charging command, replayed after a reconnect. */
    var charginCommandHex = ""
    var chargingCommandSent = false
    var gttReadUuid = ""
    var gttWriteUuid = ""
    var reaadCharacteristics: BluetoothGattCharacteristic? = null
    var isActivityAlive = false
    var isChargingStop = false
    var unsubscribeFlag = false

    fun permissionState(): Int = permission

    fun setPermissionState(value: Int) {
        permission = value
    }

    fun setDeviceFound(value: Boolean) {
        deviceFound = value
    }

    class Holder {
        /** Frame header sent in place of the timestamp: six bytes as twelve hex digits. */
        var sequence = "000000000000"
        /** Charger id as hex digits, appended to the initialisation command. */
        var chargerId = ""
        var timestamp = ""
        var sessionId = ""
        var sessionActive = false
        /** Charger state from the last diagnostic reply, as two decimal digits. */
        var chargerStateType = ""
    }
}
