/*
 * Runs one charging session with a charger over Bluetooth LE, from the device passed in the intent
 * to the final REST stop call. At setup it takes the write and read characteristics from the
 * device's discovered services. It then sends either a charging or a diagnostic command, polls
 * diagnostics every 15 seconds, and schedules an end-of-charging command for when the booked time
 * runs out. Every response read from the charger goes through the listener in callbacksLazy, which
 * picks a parser by the shared BleState.operationType. That value is switched by the poller, the
 * timers and the buttons, so the order in which they set it decides how the next packet is read.
 */
package com.calrano.ui.ble.bluetooth.ble_operation

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.calrano.application.EVSPSingleton
import com.calrano.manager.PrefrenencesManager
import com.calrano.techperspect.R
import com.calrano.ui.lev.bluethooth.ble.ConnectionManager
import com.calrano.utils.BackgroundWorker
import app.ui.binding.BleOperationBinding
import com.google.gson.JsonObject
import retrofit2.Response
import listener.ConnectionEventListener
import model.ChargingInfo
import protocol.ChargingUnits
import protocol.CommandCodes
import protocol.TerminationReason
import app.bluetooth.scan.BleScanner
import app.bluetooth.scan.ChargerProtocol
import state.BleState
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Each command write is followed by a notification subscription, and parsed values land in the
 * public String fields, which updateChargingUi shows.
 */
class BleOperationActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: BleOperationBinding
    private lateinit var device: BluetoothDevice
    /**
     * Passed unchanged with commandPrefix to ChargerProtocol.buildChargingCommand.
     */
    private var commandSuffix = "EV03"
    var startDateTime: String = ""
    var endDateTime: String = ""
    var meterUnit: String = ""
    var currentUnit: String = ""
    var currentValue: String = "0"
    var energyConsumed: String = "0"
    var voltageValue: String = ""
    var powerValue: String = ""
    var statusText: String = ""
    private var meterReading: String = ""
    var secondaryValue: String = ""
    var endStatus: String = ""
    var energyCharged: String = "0"
    var bleReceiver: BleScanner? = null
    private var chargeStatus = ""
    /**
     * Set only by calculateDuration and read once, as the delay of the end-of-charging timer. It
     * stays 0 if the times can't be parsed or the API level is below 26, and the timer then fires
     * with no delay.
     */
    var elapsedSeconds: Long = 0
    /**
     * Shared by every post of pollRunnable, so one removeCallbacks(pollRunnable) on it clears all
     * pending runs. Writes posted on the separate Handler instances created elsewhere in this
     * class are not cleared by it.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var chargingInfo: ChargingInfo
    var startTime = ""
    var endTime = ""
    var bookingId = 0
    var retryCount = 0
    var mode = ""

    /**
     * Resolved on first access, which must come after device is assigned in setupFromIntent. A
     * null service list gives an empty list, so writes and subscriptions then do nothing. The list
     * is cached, so services found later are not picked up.
     */
    private val characteristics by lazy {
        ConnectionManager.getServices(device)?.flatMap { service ->
            service.characteristics ?: listOf()
        } ?: listOf()
    }

    // Requests diagnostics and schedules itself again every 15 seconds
    private val pollRunnable = object : Runnable {
        // Each post of this runnable starts its own 15-second chain, because every run schedules
        // itself again. Posting it from several places can therefore leave several chains running
        // until removeCallbacks clears them.
        override fun run() {
            // Setting operationType to "diagnostics" here overrides any other mode. This is why
            // the stop paths remove the runnable before they set "end_charging".
            BleState.hold = true
            retryCount = 0
            BleState.operationType = "diagnostics"

            val commandDiagnostic = ChargerProtocol.buildDiagnosticCommand(commandPrefix, this@BleOperationActivity)
            Log.e("diagnostic.. ", "run command.... " + commandDiagnostic)
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                writeCommand(commandDiagnostic, "Perform sessionLog command")
            }, 1000)
            handler.postDelayed(this, 15000)
        }
    }

    /**
     * Lazy, so the same listener instance is registered in both onCreate and onResume.
     */
    private val callbacksLazy = lazy {
        ConnectionEventListener().apply {

            onConnectionSetupComplete { gatt ->
                Log.e("isReconnect ", "ble operation onConnectionSetupComplete " + " " + BleState.isReconnect)
                // After a reconnect, the charging command saved in BleState.charginCommandHex is
                // written again before polling restarts.
                if (BleState.isReconnect) {
                    writeCommand(BleState.charginCommandHex, "Perform Charging command")
                }
                // Start data polling handler
                handler.post(pollRunnable)

            }

            onConnectionStateChanged { device, connectionState ->
                Log.e("onConnectionStateChanged ", " bleConnectionState " + " " + connectionState)
            }
            onCharacteristicWrite { device, characteristic ->
                Log.e("run", "onCharacteristicWrite on Ble operation.. " + characteristic.value)
                // Every completed write is followed 500 ms later by enabling notifications on the
                // read characteristic, so the charger's answer to that write gets delivered.
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    subscribeCommandNotifications()
                }, 500)

            }

            // Picks a parser from BleState.operationType. When the packet type doesn't match the
            // current mode, it resubscribes after 500 ms to wait for the next packet.
            onCharacteristicRead { device, characteristic ->

                val hex =
                    ConnectionManager.bytesToHex(characteristic.value)
                val hexToDecimal = ChargerProtocol.hexToDecimalDigits(hex)
                // Reads characters 14–15 of the converted string, so that string needs at least 16
                // characters. A shorter value throws StringIndexOutOfBoundsException inside this
                // callback.
                val actionPacketType = hexToDecimal.substring(14, 16)
                Log.e("onCharacteristicRead ", "actionPacketType " + " " + actionPacketType)

                if (BleState.operationType == "charging") {
                    if (CommandCodes.Charging.code == actionPacketType) {
                        runOnUiThread {
                            Log.e("charging hex ", "charging hex response " + hex)
                            parseStatusResponse(hex)
                        }
                    } else {
                        android.os.Handler(Looper.getMainLooper()).postDelayed({
                            subscribeCommandNotifications()
                        }, 500) // 500ms delay
                    }
                } else if (BleState.operationType == "diagnostics") {
                    runOnUiThread {
                        // Runs for every packet read in diagnostics mode, before the packet type
                        // is checked.
                        ChargerProtocol.processDiagnosticResponse(hex, this@BleOperationActivity)
                        if (CommandCodes.Diagnostic.code == actionPacketType) {
                            Log.e("diagnostic hex ", "diagnostic hex response " + hex)
                            // Offsets 70–74 are in the raw hex string, so this needs at least 74
                            // hex characters (37 bytes).
                            val meterHex =
                                hex.substring(70, 74)
                            val meterHexUC = meterHex.uppercase()
                            energyCharged = ChargerProtocol.parseMeterValue(meterHexUC).toString()


                            // Offsets 44–56 and 56–68 are raw-hex slices of 12 characters each (6
                            // bytes). Each slice is converted to digits before it is formatted.
                            meterReading = ChargerProtocol.formatDateTime(
                                ChargerProtocol.hexToDecimalDigits(hex.substring(44, 56))
                            )   // Meter reading date time
                            secondaryValue = ChargerProtocol.formatDateTime(
                                ChargerProtocol.hexToDecimalDigits(hex.substring(56, 68))
                            )  // Secondary reading date time

                            endStatus = hex.substring(68, 70)

                            // The energy shown comes from the energyCharged field, which
                            // updateChargingUi reads directly.
                            updateChargingUi(
                                startTime,
                                endTime,
                                currentValue,
                                energyCharged,
                                chargeStatus
                            )
                        } else {
                            android.os.Handler(Looper.getMainLooper()).postDelayed({
                            }, 500) // 500ms delay
                        }
                    }
                } else if (BleState.operationType == "end_charging") {
                    if (CommandCodes.End_of_charging.code == actionPacketType) {
                        runOnUiThread {
                            parseEndChargingResponse(hex)
                        }
                    } else {
                        android.os.Handler(Looper.getMainLooper()).postDelayed({
                            subscribeCommandNotifications()
                        }, 500) // 500ms delay
                    }
                } else if (BleState.operationType == "disconnect") {

                }
            }

            onCharacteristicChanged { device, characteristic ->
                Log.e("run", "onCharacteristicChanged on UI screen.. " + characteristic.value)
            }

            onDisconnect { device ->

                runOnUiThread {
                    Toast.makeText(this@BleOperationActivity, "Device disconnect successfully.", Toast.LENGTH_LONG).show()

                }

            }


        }
    }

    private val callbacks get() = callbacksLazy.value

    private var commandPrefix = "E003"

    /**
     * Puts today's date in front of both booking times and subtracts them. For example, "10:00"
     * and "11:30" give 5400 seconds, which becomes a 5,400,000 ms stop timer. An end time earlier
     * than the start gives a negative value.
     */
    fun calculateDuration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Matches the date part of the DateTimeFormatter pattern below, so the joined
                // strings parse back.
                val dateFormat = SimpleDateFormat("dd-MM-yy")

                val dateString = dateFormat.format(Date())
                val date1Str = "$dateString $startTime"
                val date2Str = "$dateString $endTime"

                // Define a formatter for your date1Str and date2Str
                val formatter = DateTimeFormatter.ofPattern("dd-MM-yy HH:mm")

                val date1 = LocalDateTime.parse(date1Str, formatter)
                val date2 = LocalDateTime.parse(date2Str, formatter)

                Log.e("", "date1.. $date1")
                Log.e("", "date2.. $date2")
                val dur = Duration.between(date1, date2)
                Log.e("", "dur.. " + dur.seconds)
                // Left unchanged if either time fails to parse. A missing intent extra arrives
                // here as the text "null", which fails to parse.
                elapsedSeconds = dur.seconds
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //  Method to parse the response of status res....
    fun parseStatusResponse(hex: String) {
        val hexToDecimal = ChargerProtocol.hexToDecimalDigits(hex)
        try {
            // Packets of 63 converted characters or fewer are ignored without any change.
            if (hexToDecimal.length > 63) {
                // toInt accepts only a decimal digit. Any other character throws, and the catch
                // below skips the rest of the parse.
                val secondaryStatusFlag = hexToDecimal.substring(39, 40).toInt()
                val currentHex = hex.substring(40, 44)
                val currentHexUC = currentHex.uppercase()
                currentValue = ChargerProtocol.parseMeterValue(currentHexUC).toString()


                val Voltage = hex.substring(44, 48)
                val VoltageUC = Voltage.uppercase()
                // voltageValue and powerValue later go through toInt(). A decimal result such as
                // "12.5" throws NumberFormatException, which is caught below.
                voltageValue = ChargerProtocol.parseMeterVoltage(VoltageUC).toString()


                val Power = hex.substring(48, 52)
                val PowerUC = Power.uppercase()
                // The power field is parsed with parseMeterCurrent, as written.
                powerValue = ChargerProtocol.parseMeterCurrent(PowerUC).toString()

                statusText = hexToDecimal.substring(53, 56)

                currentUnit = hexToDecimal.substring(57, 58)

                chargingInfo = ChargingInfo(
                    currentValue.toFloat(),
                    voltageValue.toInt(),
                    powerValue.toInt(),
                    statusText,
                    currentUnit,
                    0
                )

                // A flag of 1 updates the screen and starts diagnostic polling. Any other value
                // leaves polling as it is.
                if (secondaryStatusFlag == 1) {
                    updateChargingUi(startTime, endTime, currentValue, "", chargeStatus)
                    handler.post(pollRunnable)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    //  Method to parse the response of end charging res....
    fun parseEndChargingResponse(hex: String) {
        // The defaults 987 and "" can never pass the checks below, so a short packet changes
        // nothing on screen.
        var secondaryStatusFlag: Int = 987
        var packetType = ""
        val hexToDecimal = ChargerProtocol.hexToDecimalDigits(hex)
        Log.e("", "end charging hextoInt.. " + hexToDecimal)

        if (hexToDecimal.length > 66) {
            // Reads the raw hex, not the converted digits. A hex letter at index 63 throws
            // NumberFormatException out of this method, because this call is outside the try
            // blocks.
            secondaryStatusFlag = hex.substring(63, 64).toInt()
            packetType = hexToDecimal.substring(14, 16)
            try {
                val startDateTime = hexToDecimal.substring(38, 50)
                currentUnit = hexToDecimal.substring(63, 64)
                // Formats the digit pairs as xx-xx-xx xx:xx:xx
                var newstartDateTime = ""
                // zipWithNext over 0..11 yields start indexes 0 to 10, and only the even ones are
                // used. Indexes 0 and 2 add "-", 4 adds a space, 6 and 8 add ":", and 10 adds
                // nothing. For example, the digits 250312143005 become "25-03-12 14:30:05".
                for ((index, _) in (0..startDateTime.length - 1).zipWithNext()) {
                    if (index % 2 == 0) {
                        if (index >= startDateTime.length - 2) {
                            newstartDateTime += "" + startDateTime[index] + startDateTime[index + 1]

                        } else if (index == 4) {
                            newstartDateTime += "" + startDateTime[index] + startDateTime[index + 1] + " "

                        } else if (index >= 5) {
                            newstartDateTime += "" + startDateTime[index] + startDateTime[index + 1] + ":"
                        } else {
                            newstartDateTime += "" + startDateTime[index] + startDateTime[index + 1] + "-"
                        }

                        Log.e("data", "start_date_time..  " + newstartDateTime)
                    }
                }
                this.startDateTime = newstartDateTime
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Same pair formatting as the start time, applied to converted digits 50–62.
                val endDateTime = hexToDecimal.substring(50, 62)
                var newendDateTime = ""
                for ((index, _) in (0..endDateTime.length - 1).zipWithNext()) {
                    if (index % 2 == 0) {
                        if (index >= endDateTime.length - 2) {
                            newendDateTime += "" + endDateTime[index] + endDateTime[index + 1]

                        } else if (index == 4) {
                            newendDateTime += "" + endDateTime[index] + endDateTime[index + 1] + " "

                        } else if (index >= 5) {
                            newendDateTime += "" + endDateTime[index] + endDateTime[index + 1] + ":"
                        } else {
                            newendDateTime += "" + endDateTime[index] + endDateTime[index + 1] + "-"

                        }

                        Log.e("data", "end_date_time..  " + newendDateTime)
                    }
                }
                this.endDateTime = newendDateTime
                // Builds a display label: the digit at 65 followed by the ChargingUnits entry at
                // index 2. The label also controls whether the reason row is shown.
                meterUnit = hexToDecimal.substring(65, 66) + " " + ChargingUnits.getIndex(2)
                // Replaces the value set from index 63 above with that digit followed by a
                // TerminationReason label.
                currentUnit = hexToDecimal.substring(63, 64) + " " + TerminationReason.getIndex(4)
                val energyConsumedHex =
                    hexToDecimal.substring(67, 70)
                val energyConsumedHexUC = energyConsumedHex.uppercase()
                energyConsumed = ChargerProtocol.parseMeterValue(energyConsumedHexUC).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Copied into vals so the UI block sees the values as they were when the packet was
        // parsed.
        val capturedPacketType = packetType
        val capturedStatusFlag = secondaryStatusFlag
        // The caller already runs on the UI thread, so this block runs at once rather than being
        // queued.
        runOnUiThread {
            if (capturedPacketType == "04") {
                retryCount = 0
                if (capturedStatusFlag == 4) {
                    // Passes the times parsed from the packet, not the booking times taken from
                    // the intent.
                    updateChargingUi(
                        startDateTime,
                        endDateTime,
                        currentValue,
                        energyCharged,
                        chargeStatus
                    )
                    // Disabling the stop button here keeps a second stop request from being sent
                    // for this session.
                    binding.stopBleCharge.isEnabled = false
                    binding.stopBleCharge.setTextColor(resources.getColor(R.color.black, null))
                    binding.stopBleCharge.setBackground(resources.getDrawable(R.drawable.round_layout_grey, null))

                    stopChargingRequest()
                    Toast.makeText(this, "Charging stop successfully", Toast.LENGTH_LONG).show()
                    // Only when the stop came from the disconnect button does the screen drop the
                    // link and close after confirmation.
                    if (BleState.operationType == "disconnect") {
                        ConnectionManager.disconnect(device, this)
                        finish()
                    }
                }
            }
        }

    }

    /**
     * Assigned in stopChargingRequest before the worker is created, so doInBackground always reads
     * an initialized object.
     */
    private lateinit var stopBlejsonObject: JsonObject

    /**
     * Reports the stop for this booking to the REST API with the body {"BookingId": bookingId}.
     * bookingId is 0 when the intent had no "bookingId" extra.
     */
    fun stopChargingRequest() {

        stopBlejsonObject = JsonObject()

        stopBlejsonObject.addProperty("BookingId", bookingId)

        BackgroundWorker.createWithMessage(
            this, "Charging Stop",
            object : BackgroundWorker.TaskHandler<Response<JsonObject>> {
                override fun onError(e: java.lang.Exception) {
                    Toast.makeText(this@BleOperationActivity, "", Toast.LENGTH_SHORT).show()
                }

                override fun doInBackground(): Response<JsonObject> {
                    // Retrofit's execute() is a blocking call and returns the Response without
                    // checking its HTTP status.
                    return EVSPSingleton.getRestApi().BLEStopCharging(stopBlejsonObject).execute()
                }

                override fun onSuccess(result: Response<JsonObject>) {
                    Toast.makeText(this@BleOperationActivity, "Stop Complete", Toast.LENGTH_SHORT)
                        .show()

                }
            })
    }

    /**
     * Turns each pair of hex characters into one byte, high nibble first. For example, "0A1F"
     * becomes [0x0A, 0x1F]. An odd-length string throws on hex[i + 1].
     */
    fun hexToBytes(hex: String): ByteArray {
        val len = hex.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    /**
     * Matches only the characteristic UUID stored in BleState.gttReadUuid by setupFromIntent.
     * Until that is set, no characteristic matches.
     */
    fun subscribeCommandNotifications() {

        characteristics.forEach { characteristic ->

            if (characteristic.uuid.toString() == BleState.gttReadUuid) {

                ConnectionManager.enableNotifications(device, characteristic, this)

            }
        }
    }

    /**
     * Writes to every characteristic whose property mask is exactly 8
     * (BluetoothGattCharacteristic.PROPERTY_WRITE). A characteristic that also has other property
     * bits set is skipped.
     */
    fun writeCommand(command: String, message: String) {
        characteristics.forEach { characteristic ->

            // Check if characteristic supports WRITE operations
            if (characteristic.properties.toString() == "8" || characteristic.properties.toString() == "8") {

                Log.e("gattt", "device write property " + characteristic.properties)
                val dataToWrite = hexToBytes(command)
                ConnectionManager.writeCharacteristic(device, characteristic, dataToWrite, this)

            }
        }

    }

    /**
     * The start time, end time and status come from the parameters. The kWh and meter text come
     * from the energyCharged and energyConsumed fields.
     */
    fun updateChargingUi(
        start_time: String,
        end_time: String,
        meter_current_value: String,
        energyConsume: String,
        status: String
    ) {
        binding.chargingTimeTxt.text = ""
        binding.kwhConsumedTxt.text = energyCharged
        binding.startMeterReadingTxt.text = energyConsumed
        binding.startTimeTxt.text = start_time
        binding.endTimeTxt.text = end_time
        binding.statusTxt.text = status
        // meterUnit is set only by parseEndChargingResponse, so the reason row stays hidden until
        // a stop packet has been parsed.
        if (meterUnit == "") {
            binding.reason.visibility = View.GONE
        } else {
            binding.reason.visibility = View.VISIBLE
            binding.reasonType.text = meterUnit
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before setupFromIntent, which uses it. The listener is registered
        // before any command is scheduled, so write callbacks are not missed.
        binding = BleOperationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BleState.chargingCommandSent = false
        ConnectionManager.registerListener(callbacks)

        setupFromIntent()
    }

    private fun setupFromIntent() {
        // Both branches read the same extra. The activity cannot run without the device, so a
        // missing extra throws here.
        device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                ?: throw IllegalStateException("Missing BluetoothDevice from App!")
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                ?: throw IllegalStateException("Missing BluetoothDevice from App!")
        }


        supportActionBar!!.apply {
            setTitle("Charging Status")
            setDisplayHomeAsUpEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // getStringExtra returns null when an extra is absent, and toString() turns that into the
        // text "null".
        startTime = intent.getStringExtra("intime").toString()
        endTime = intent.getStringExtra("outTime").toString()
        bookingId = intent.getIntExtra("bookingId", 0)
        mode = intent.getStringExtra("mode").toString()

        Log.e("Ble Operation ", "booking start time " + startTime)
        Log.e("Ble Operation ", "booking outTime " + endTime)
        Log.e("mode ", "mode " + mode)

        BleState.apply {
            unsubscribeFlag = false
            chargingCommandSent = false
        }

        val origRequest = Glide.with(this).asGif().load(R.drawable.charging_progress)
        // Initiating the request
        origRequest.into(binding.chargingProgress)

        binding.apply {
            sessionLog.setOnClickListener(this@BleOperationActivity)
            bleDisconnect.setOnClickListener(this@BleOperationActivity)
            disconnectLl.setOnClickListener(this@BleOperationActivity)
            startChargeLl.setOnClickListener(this@BleOperationActivity)
            stopChargeLl.setOnClickListener(this@BleOperationActivity)
            diagnosticLl.setOnClickListener(this@BleOperationActivity)
            errorLl.setOnClickListener(this@BleOperationActivity)
            thresholdConfig.setOnClickListener(this@BleOperationActivity)
            stopBleCharge.setOnClickListener(this@BleOperationActivity)
        }


        // First pass: it keeps the service of the last characteristic whose mask is exactly 8,
        // stored as the service object's toString().
        characteristics.forEach { characteristic ->
            Log.e("characteristics", "property....   " + characteristic.properties)
            Log.e("characteristics", "uuid....   " + characteristic.uuid)
            Log.e("characteristics", "service....   " + characteristic.service)
            if (characteristic.properties.toString() == "8") {
                BleState.gttWriteUuid = characteristic.service.toString()
                Log.e("characteristics", "gtaWriteUuid....   " + characteristic.uuid)
            }
        }

        // Second pass: it compares the same toString() form, so it matches characteristics of that
        // service. The last one with mask 2 (PROPERTY_READ) becomes the read characteristic.
        characteristics.forEach { characteristic ->

            if (BleState.gttWriteUuid == characteristic.service.toString()) {
                if (characteristic.properties.toString() == "2") {
                    val readUuid = characteristic.uuid.toString()
                    BleState.gttReadUuid = readUuid
                    Log.e("characteristics", "gtaReadUuid....   " + BleState.gttReadUuid)
                    BleState.reaadCharacteristics = characteristic
                }
            }

        }
        Log.e("Ble opration screen.. ", "save session id.... " + PrefrenencesManager.getInstance(this).bleSessionId)

        // In diagnostic mode one diagnostic command is posted for 1 s from now. The runnable
        // posted right after also writes one about 1 s later, so two diagnostic writes go out
        // close together.
        if (mode == "diagnostic_charging") {
            BleState.hold = true
            retryCount = 0
            BleState.operationType = "diagnostics"

            val commandDiagnostic = ChargerProtocol.buildDiagnosticCommand(commandPrefix, this)
            Log.e("diagnostic.. ", "run command.... " + commandDiagnostic)
            Handler(Looper.getMainLooper()).postDelayed({
                writeCommand(commandDiagnostic, "Perform sessionLog command")
            }, 1000)
            handler.post(pollRunnable)
        } else {
            // In charging mode, after 1 s it saves the command for reconnects and writes it.
            // chargingCommandSent makes sure it is written at most once per screen setup.
            Handler(Looper.getMainLooper()).postDelayed({
                BleState.hold = true
                retryCount = 0
                BleState.operationType = "charging"
                chargeStatus = "Charging"
                val command = ChargerProtocol.buildChargingCommand(commandPrefix, commandSuffix)
                BleState.charginCommandHex = command
                if (!BleState.chargingCommandSent) {
                    BleState.chargingCommandSent = true
                    writeCommand(command, "Perform Charging command")
                }

            }, 1000)
        }
        // Must run before the postDelayed below, because the delay is computed from elapsedSeconds
        // at the moment it is posted.
        calculateDuration()


        // Stops charging once the booked duration has passed
        Handler(Looper.getMainLooper()).postDelayed({
            // Setting "end_charging" routes the next read to parseEndChargingResponse. Polling is
            // removed so the poller can't switch the mode back to "diagnostics".
            BleState.hold = false
            retryCount = 0
            BleState.operationType = "end_charging"
            chargeStatus = "Stop Charging"
            binding.diagBtnTxt.setTextColor(resources.getColor(R.color.black, null))
            binding.stopChargeBtnTxt.setTextColor(resources.getColor(R.color.white, null))
            binding.startChargeBtnTxt.setTextColor(resources.getColor(R.color.black, null))

            binding.stopChargeLl.setBackground(resources.getDrawable(R.drawable.rounded_btn_green, null))
            binding.startChargeLl.setBackground(resources.getDrawable(R.drawable.round_layout_grey, null))
            binding.diagnosticLl.setBackground(resources.getDrawable(R.drawable.round_layout_grey, null))
            handler.removeCallbacks(pollRunnable)
            // The literal "oprId" is passed unchanged to the command builder.
            val command = ChargerProtocol.buildEndOfChargingCommand("oprId")
            writeCommand(command, "Perform End Charging command")
        }, elapsedSeconds * 1000)


    }

    /**
     * Only the disconnect and stop buttons act. Clicks on the other registered views fall through
     * the when with no effect.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.ble_disconnect -> {
                // If a stop is already in progress, the link is dropped and the screen closes
                // without sending another end command.
                if (BleState.operationType == "end_charging") {
                    ConnectionManager.disconnect(device, this)
                    finish()
                    return

                } else {
                    // parseEndChargingResponse tests for this value before it disconnects and
                    // finishes.
                    BleState.operationType = "disconnect"
                    binding.stopChargeImg.visibility = View.VISIBLE
                    binding.chargingProgress.visibility = View.GONE
                    BleState.isChargingStop = true
                    BleState.unsubscribeFlag = false
                }
                handler.removeCallbacks(pollRunnable)
                val command = ChargerProtocol.buildEndOfChargingCommand("oprId")
                writeCommand(command, "Perform End Charging command")
            }

            // Follows the same steps as the timed stop in setupFromIntent, but runs immediately.
            R.id.stop_ble_charge -> {
                BleState.hold = false
                retryCount = 0
                BleState.operationType = "end_charging"
                chargeStatus = "Stop Charging"
                binding.stopChargeImg.visibility = View.VISIBLE
                binding.chargingProgress.visibility = View.GONE
                handler.removeCallbacks(pollRunnable)
                val command = ChargerProtocol.buildEndOfChargingCommand("oprId")
                writeCommand(command, "Perform End Charging command")
            }
        }

    }


    /**
     * Stops polling and drops the link. The end-of-charging timer sits on a separate Handler and
     * is not removed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleState.unsubscribeFlag = false
        BleState.isActivityAlive = false
        handler.removeCallbacks(pollRunnable)
        ConnectionManager.disconnect(device, this)
    }

    /**
     * Leaving the screen stops polling and scanning and drops the connection. onResume starts a
     * scan again.
     */
    override fun onPause() {
        super.onPause()
        BleState.unsubscribeFlag = false
        BleState.isActivityAlive = false
        handler.removeCallbacks(pollRunnable)
        bleReceiver?.stopScan()
        ConnectionManager.disconnect(device, this)

    }


    /**
     * onPause clears isActivityAlive, so each resume after a pause creates and starts a new
     * scanner. If the flag is already true, it is only flipped back to false and no scan starts.
     */
    override fun onResume() {
        super.onResume()
        // Start listening Bluetooth Callbacks
        ConnectionManager.registerListener(callbacks)
        if (!BleState.isActivityAlive) {
            BleState.isActivityAlive = true
            bleReceiver = BleScanner(this)
            bleReceiver!!.startScan()

        } else BleState.isActivityAlive = false

        Log.e("Ble operation onResume ", "registerListener")
    }

    /**
     * Clears the shared flags before leaving, the same way onPause does, then hands off to the
     * normal back handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        BleState.isActivityAlive = false
        BleState.unsubscribeFlag = false

        onBackPressed()
        return true

    }

}
