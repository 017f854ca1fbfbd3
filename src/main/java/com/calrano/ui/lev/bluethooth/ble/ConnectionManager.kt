/*
 * Keeps one BluetoothGatt per connected device in deviceGattMap and sends every request through
 * enqueueOperation, doNextOperation and signalEndOfOperation. These three share this object's lock
 * and the single pendingOperation slot. doNextOperation starts the head of the queue and leaves it
 * pending until a GATT callback in callback reports to listeners and calls signalEndOfOperation,
 * which starts the next one. An operation that cannot start, because its device is not connected
 * or its characteristic is missing, ends at once so the queue keeps moving.
 */
package com.calrano.ui.lev.bluethooth.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import listener.ConnectionEventListener
import state.BleState
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Connects to BLE chargers and runs GATT operations on them one at a time: Android's GATT accepts
 * one outstanding operation per connection, so each request waits in a queue until the callback
 * of the previous one has arrived. Results go to every registered ConnectionEventListener.
 */
@SuppressLint("MissingPermission")
object ConnectionManager {

    private const val TAG = "ConnectionManager"

    /** Client Characteristic Configuration descriptor, which switches notifications on. */
    private val CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /**
     * Weak references let a screen be collected without unregistering. Cleared references are
     * pruned only in registerListener, and the callbacks skip them.
     */
    private val listeners: MutableSet<WeakReference<ConnectionEventListener>> =
        ConcurrentHashMap.newKeySet()
    /**
     * A device enters this map on its STATE_CONNECTED callback and leaves it on a Disconnect, a
     * dropped link or a failed service discovery. connect and disconnect check presence in this
     * map.
     */
    private val deviceGattMap = ConcurrentHashMap<BluetoothDevice, BluetoothGatt>()
    private val operationQueue = ConcurrentLinkedQueue<BleOperation>()
    /**
     * The operation waiting for its GATT callback; null means no operation is running.
     */
    private var pendingOperation: BleOperation? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private sealed class BleOperation(val device: BluetoothDevice)
    private class Connect(device: BluetoothDevice, val context: Context) : BleOperation(device)
    private class Disconnect(device: BluetoothDevice) : BleOperation(device)
    private class CharacteristicWrite(
        device: BluetoothDevice,
        val uuid: UUID,
        val writeType: Int,
        val payload: ByteArray
    ) : BleOperation(device)
    private class CharacteristicRead(device: BluetoothDevice, val uuid: UUID) : BleOperation(device)
    private class EnableNotifications(device: BluetoothDevice, val uuid: UUID) : BleOperation(device)

    /** Adds the listener once; a listener registered again is not added twice. */
    fun registerListener(listener: ConnectionEventListener) {
        listeners.removeAll { it.get() == null }
        // Compares by identity, so the same object is not added twice, while an equal but distinct
        // listener would be.
        if (listeners.none { it.get() === listener }) {
            listeners.add(WeakReference(listener))
        }
    }

    fun connect(device: BluetoothDevice, context: Context) {
        // Only a device already in deviceGattMap is refused; a device whose Connect is still
        // queued or pending is not there yet.
        if (deviceGattMap.containsKey(device)) {
            Log.e(TAG, "Already connected to ${device.address}")
            return
        }
        // A connection made after the charging command went out replaces one that dropped.
        BleState.isReconnect = BleState.chargingCommandSent
        // The application context is kept so the queued operation does not hold on to an Activity.
        enqueueOperation(Connect(device, context.applicationContext))
    }

    fun disconnect(device: BluetoothDevice, context: Context) {
        if (deviceGattMap.containsKey(device)) {
            enqueueOperation(Disconnect(device))
        } else {
            Log.e(TAG, "Not connected to ${device.address}, cannot disconnect")
        }
    }

    /**
     * Returns null when the device is not connected.
     */
    fun getServices(device: BluetoothDevice): List<BluetoothGattService>? =
        deviceGattMap[device]?.services

    /**
     * Asks for the characteristic's next value: a characteristic that can notify or indicate gets
     * its notifications switched on (values arrive through onCharacteristicChanged); one that can
     * only be read is read once (the value arrives through onCharacteristicRead).
     */
    fun enableNotifications(
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        context: Context
    ) {
        val properties = characteristic.properties
        when {
            // Notify or indicate takes priority over read: properties 0x12 (read 0x02 plus notify
            // 0x10) enable notifications, while 0x02 alone gives a single read.
            properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY or
                BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0 ->
                enqueueOperation(EnableNotifications(device, characteristic.uuid))
            properties and BluetoothGattCharacteristic.PROPERTY_READ != 0 ->
                enqueueOperation(CharacteristicRead(device, characteristic.uuid))
            else -> Log.e(TAG, "Characteristic ${characteristic.uuid} can neither notify nor be read")
        }
    }

    fun writeCharacteristic(
        device: BluetoothDevice,
        characteristic: BluetoothGattCharacteristic,
        payload: ByteArray,
        context: Context
    ) {
        val properties = characteristic.properties
        val writeType = when {
            // A write with response is chosen when both kinds are allowed: properties 0x0C (write
            // 0x08 plus no-response 0x04) give WRITE_TYPE_DEFAULT. The return in the else branch
            // leaves the function, so nothing is queued.
            properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0 ->
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0 ->
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            else -> {
                Log.e(TAG, "Characteristic ${characteristic.uuid} cannot be written")
                return
            }
        }
        enqueueOperation(CharacteristicWrite(device, characteristic.uuid, writeType, payload))
    }

    /** Two upper-case hex digits per byte: [0x0A, 0x1F] gives "0A1F". */
    fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString("") { String.format("%02X", it.toInt() and 0xff) }

    @Synchronized
    private fun enqueueOperation(operation: BleOperation) {
        operationQueue.add(operation)
        // Starts at once only when the queue is idle; otherwise the callback that ends the current
        // operation picks this one up.
        if (pendingOperation == null) {
            doNextOperation()
        }
    }

    @Synchronized
    private fun signalEndOfOperation() {
        // pendingOperation is cleared first because doNextOperation returns early while an
        // operation is pending.
        pendingOperation = null
        if (operationQueue.isNotEmpty()) {
            doNextOperation()
        }
    }

    @Synchronized
    private fun doNextOperation() {
        if (pendingOperation != null) {
            return
        }
        // On an empty queue, pendingOperation stays null.
        val operation = operationQueue.poll() ?: return
        pendingOperation = operation

        // Connect has no gatt yet, so it runs before the map lookup below. Passing false asks for
        // a direct connection instead of waiting for the device to come in range.
        if (operation is Connect) {
            // Ends when the services are discovered or the connection fails.
            operation.device.connectGatt(operation.context, false, callback)
            return
        }

        val gatt = deviceGattMap[operation.device]
        if (gatt == null) {
            Log.e(TAG, "Not connected to ${operation.device.address}, operation dropped")
            // Ending the operation here keeps the queue from waiting for a callback that will
            // never come.
            signalEndOfOperation()
            return
        }

        when (operation) {
            is Disconnect -> {
                // close() unregisters this object's callbacks for the link, so listeners are told
                // about the disconnect here and the operation ends without waiting.
                deviceGattMap.remove(operation.device)
                gatt.disconnect()
                gatt.close()
                listeners.forEach { it.get()?.disconnect?.invoke(operation.device) }
                signalEndOfOperation()
            }
            is CharacteristicWrite -> {
                val characteristic = gatt.findCharacteristic(operation.uuid)
                if (characteristic == null) {
                    signalEndOfOperation()
                } else {
                    // The write type set here decides whether the peer acknowledges the write. A
                    // false return means the write never started and no callback will follow, so
                    // the operation ends now.
                    characteristic.writeType = operation.writeType
                    @Suppress("DEPRECATION")
                    characteristic.value = operation.payload
                    @Suppress("DEPRECATION")
                    if (!gatt.writeCharacteristic(characteristic)) signalEndOfOperation()
                }
            }
            is CharacteristicRead -> {
                val characteristic = gatt.findCharacteristic(operation.uuid)
                // A missing characteristic or a read that fails to start ends the operation;
                // otherwise onCharacteristicRead ends it.
                if (characteristic == null || !gatt.readCharacteristic(characteristic)) {
                    signalEndOfOperation()
                }
            }
            is EnableNotifications -> {
                val characteristic = gatt.findCharacteristic(operation.uuid)
                // setCharacteristicNotification only changes local delivery. Writing the CCC
                // descriptor is what asks the charger to send values, and onDescriptorWrite ends
                // the operation.
                val descriptor = characteristic?.getDescriptor(CCC_DESCRIPTOR_UUID)
                if (characteristic == null || descriptor == null ||
                    !gatt.setCharacteristicNotification(characteristic, true)
                ) {
                    signalEndOfOperation()
                } else {
                    // A characteristic that allows both gets indications: properties 0x30 (notify
                    // 0x10 plus indicate 0x20) write ENABLE_INDICATION_VALUE.
                    @Suppress("DEPRECATION")
                    descriptor.value =
                        if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0)
                            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        else BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    @Suppress("DEPRECATION")
                    if (!gatt.writeDescriptor(descriptor)) signalEndOfOperation()
                }
            }
            is Connect -> Unit
        }
    }

    private fun BluetoothGatt.findCharacteristic(uuid: UUID): BluetoothGattCharacteristic? {
        // Returns the first match across services in discovery order. The return inside let leaves
        // the whole function, not just the lambda.
        services?.forEach { service ->
            service.characteristics?.firstOrNull { it.uuid == uuid }?.let { return it }
        }
        Log.e(TAG, "Characteristic $uuid not found")
        return null
    }

    private val callback = object : BluetoothGattCallback() {

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            val device = gatt.device
            // Listeners see every state change, failures included, before the map is updated.
            listeners.forEach { it.get()?.connectionStateChanged?.invoke(device, newState) }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                deviceGattMap[device] = gatt
                // Service discovery is started from the main thread through mainHandler, not from
                // the GATT callback thread.
                mainHandler.post { gatt.discoverServices() }
            } else {
                Log.e(TAG, "Connection to ${device.address} ended, status $status")
                // wasConnected is true only for a link that reached STATE_CONNECTED and was not
                // already removed by a Disconnect, so a failed first attempt sends no disconnect
                // event.
                val wasConnected = deviceGattMap.remove(device) != null
                gatt.close()
                if (wasConnected) {
                    listeners.forEach { it.get()?.disconnect?.invoke(device) }
                }
                // Ends a Connect that failed, or a read, write or enable waiting on the device
                // whose link dropped, so the queue moves on.
                if (pendingOperation?.device == device) {
                    signalEndOfOperation()
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // connectionSetupComplete is the event BleListActivity waits for before opening
                // the charging screen.
                listeners.forEach { it.get()?.connectionSetupComplete?.invoke(gatt) }
            } else {
                Log.e(TAG, "Service discovery failed, status $status")
                // After a failed discovery the link is closed and removed from the map; close()
                // stops further callbacks for it, so listeners get no disconnect event.
                deviceGattMap.remove(gatt.device)
                gatt.disconnect()
                gatt.close()
            }
            // The check is by type only, so a pending Connect ends whatever device it was for.
            if (pendingOperation is Connect) {
                signalEndOfOperation()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listeners.forEach { it.get()?.characteristicRead?.invoke(gatt.device, characteristic) }
            } else {
                Log.e(TAG, "Read of ${characteristic.uuid} failed, status $status")
            }
            // A failed read is only logged, and it still ends the operation so the queue moves on.
            if (pendingOperation is CharacteristicRead) {
                signalEndOfOperation()
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listeners.forEach { it.get()?.characteristicWrite?.invoke(gatt.device, characteristic) }
            } else {
                Log.e(TAG, "Write to ${characteristic.uuid} failed, status $status")
            }
            if (pendingOperation is CharacteristicWrite) {
                signalEndOfOperation()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            // Notifications arrive unrequested and do not end any queued operation.
            listeners.forEach { it.get()?.characteristicChanged?.invoke(gatt.device, characteristic) }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            // Ends the enable step whatever the status, and listeners are not told about
            // descriptor writes.
            if (pendingOperation is EnableNotifications) {
                signalEndOfOperation()
            }
        }
    }
}
