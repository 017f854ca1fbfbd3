/*
 * Builds hex-string command frames for a Bluetooth charger and decodes its diagnostic replies.
 * Each builder hex-encodes the operator or tag id with asciiToHex and joins it with shared fields
 * from BleState.holder (sequence, chargerId, sessionId) into a data section. It sums that section
 * with computeChecksum, then wraps it as prefix, a timestamp or the sequence, command code,
 * command name, data, checksum and suffix. buildDiagnosticCommand sets BleState.holder.sessionId,
 * which the charging, end-of-charging and authorization builders read, so it has to run earlier in
 * a session. processDiagnosticResponse slices fixed hex offsets from a reply into dates, a meter
 * reading and error bits, and pushes them to DiagnosticsSink.holder.
 */
package app.bluetooth.scan

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.calrano.manager.PrefrenencesManager
import java.text.SimpleDateFormat
import java.util.Date
import protocol.CommandCodes
import protocol.CommandNames
import protocol.PaymentType
import protocol.VehicleType
import diagnostics.DiagnosticsSink
import state.BleState

/**
 * Has no instance members; everything lives in the companion object and is called as
 * ChargerProtocol.member.
 */
class ChargerProtocol {

    companion object {

        /**
         * Every frame starts with prefix and ends with suffix. suffix is a var, so reassigning it
         * changes the closing bytes of every frame built afterwards.
         */
        val prefix = "24"
        var suffix = "23"

        /**
         * The frame header carries the current timestamp rather than the sequence. The data
         * section is the hex operator id, then BleState.holder.sequence, then
         * BleState.holder.chargerId. For operatorId "AB", the first data bytes are "4142".
         */
        fun buildInitCommand(operatorId: String, operaterIdAscii : String): String {
            val timestamp = currentTimestampHex()
            val commandName = CommandNames.Initialization.value
            val commandCode = CommandCodes.Initialization.value
            val operator_id_hex = asciiToHex(operatorId)
            // Sequence and chargerId are concatenated as they stand. computeChecksum reads them as
            // two-character byte pairs, so they must already be hex text of even length.
            val msgSequence = BleState.holder.sequence
            val chargerId = BleState.holder.chargerId

            val data = operator_id_hex + msgSequence + chargerId
            val checksum = computeChecksum(data)
            val message = prefix + timestamp + commandCode + commandName + data + checksum + suffix

            Log.e("commend", "init Charger commend.. " + " $message")
            return message
        }

        /**
         * The header slot carries BleState.holder.sequence, not a timestamp. The data section is
         * the "00" message type followed by the hex operator id, so it is one byte longer than the
         * operator id alone.
         */
        fun buildTimeSyncCommand(operatorId: String): String {

            val currentTimeStamp = currentTimestampHex()
            // The fresh timestamp is only stored on the shared holder for other readers. Nothing
            // in this frame uses it.
            BleState.holder.timestamp = currentTimeStamp
            val commandName = CommandNames.Time.value
            val commandCode = CommandCodes.Time.value
            val message_type = "00"
            val operator_id = asciiToHex(operatorId)

            val data = message_type + operator_id

            val checkSum = computeChecksum(data)

            try {
                return (prefix + BleState.holder.sequence + commandCode + commandName + data + checkSum + suffix).also {
                    Log.e("commend", "timeSyncCharger Charger commend.. " + " $it")
                }

            } catch (e: Exception) {

                e.printStackTrace()

            }

            return prefix + BleState.holder.sequence + commandCode + commandName + data + checkSum + suffix

        }

        /**
         * Settles the session id before building the frame. If the stored id is empty, it builds a
         * new one from the hex operator id plus the current sequence and saves it to both
         * BleState.holder and preferences. Otherwise it reuses the stored id and sets
         * sessionActive. The data section is the hex operator id followed by that session id, and
         * the header carries the timestamp.
         */
        fun buildDiagnosticCommand(operatorId: String, context: Context): String {

            val currentTimeStamp = currentTimestampHex()
            BleState.holder.timestamp = currentTimeStamp
            val commandName = CommandNames.Diagnostic.value
            val commandCode = CommandCodes.Diagnostic.value
            val operator_id = asciiToHex(operatorId)

            // Taken only when the stored id is empty. In that case sessionActive is left as it
            // was; only the reuse branch sets it to true.
            if (PrefrenencesManager.getInstance(context).bleSessionId == "" && PrefrenencesManager.getInstance(context).bleSessionId.equals("")) {
                BleState.holder.sessionId =
                    operator_id + BleState.holder.sequence
                // Saving the new id means later calls, even after a restart, take the else branch
                // and reuse it instead of building a new one.
                PrefrenencesManager.getInstance(context).bleSessionId = BleState.holder.sessionId
                Log.e("else case sessionId: ", PrefrenencesManager.getInstance(context).bleSessionId)
            } else {
                Log.e(
                    "sessionId: ",
                    PrefrenencesManager.getInstance(context).bleSessionId
                )
                BleState.holder.sessionId = PrefrenencesManager.getInstance(context).bleSessionId
                BleState.holder.sessionActive = true
            }

            val data = operator_id + BleState.holder.sessionId

            val checkSum = computeChecksum(data)
            val message =
                prefix + currentTimeStamp + commandCode + commandName + data + checkSum + suffix
            Log.e("commend", "diagonsticCharger Charger commend.. " + " $message")

            return message
        }

        /**
         * The data section is BleState.holder.sessionId, then the literal byte "01", then the hex
         * operator id and hex tag id. An empty sessionId simply drops out of both the frame and
         * the checksum, which is why the diagnostic builder normally runs first.
         */
        fun buildChargingCommand(operatorId: String, evOwnerId: String): String {

            val commandName = CommandNames.Charging.value
            val commandCode = CommandCodes.Charging.value
            val operator_id = asciiToHex(operatorId)
            val tag_id = asciiToHex(evOwnerId)

            val session_id = "01"

            val data = BleState.holder.sessionId + session_id + operator_id + tag_id

            val checkSum = computeChecksum(data)
            // This is the same expression as the returned frame, so the log shows exactly what is
            // sent.
            val logMessage = prefix + BleState.holder.sequence + commandCode + commandName + data + checkSum + suffix
            Log.e(
                "commend",
                "chargingCharger Charger commend.. " + " $logMessage"
            )
            return prefix + BleState.holder.sequence + commandCode + commandName + data + checkSum + suffix

        }

        /**
         * The data section is only BleState.holder.sessionId followed by message type "02". The
         * operator id is encoded, but it is placed neither in the frame nor in the checksum.
         */
        fun buildEndOfChargingCommand(operatorId: String): String {

            val commandName = CommandNames.End_of_charging.value
            val commandCode = CommandCodes.End_of_charging.value
            val operator_id = asciiToHex(operatorId)

            val messageType = "02"

            val data = BleState.holder.sessionId + messageType
            val checkSum = computeChecksum(data)

            val message =
                prefix + BleState.holder.sequence + commandCode + commandName + data + checkSum + suffix
            Log.e(
                "commend",
                "endOfChargingCharger Charger commend.. " + " $message"
            )

            return message

        }

        /**
         * The checksum covers the hex operator id plus the add/update byte, and the header carries
         * the timestamp. The frame is assembled twice.
         */
        fun buildOperatorRegistrationCommand(operatorId: String, registrationType: Int): String {

            val currentTimeStamp = currentTimestampHex()
            val commandName = CommandNames.Operator_Registration.value
            val commandCode = CommandCodes.Operator_Registration.value
            val operator_id = asciiToHex(operatorId)
            val addUpdateCheck = if (registrationType == 1) "01" else "02"
            val checkSum = computeChecksum(operator_id + addUpdateCheck)

            // This string is only logged. The returned frame is the StringBuilder result below.
            val message =
                prefix + currentTimeStamp + commandCode + commandName + operator_id + "01" + checkSum + suffix
            Log.e(
                "commend",
                "registeration operator.. " + " $message"
            )
            val registration = StringBuilder().apply {

                append(prefix)
                append(currentTimeStamp)
                append(commandCode)
                append(commandName)
                append(operator_id)
                // "01" for registrationType 1 and "02" for any other value, the same byte the
                // checksum covers.
                append(addUpdateCheck)
                append(checkSum)
                append(suffix)

            }.toString()
            return registration
        }

        /**
         * tagId only chooses the "01"/"02" flag byte. The frame itself carries the hex operator
         * id, not a tag, and the checksum covers the operator id plus that flag.
         */
        fun buildEvOwnerRegistrationCommand(operatorId: String, tagId: Int): String {

            val currentTimeStamp = currentTimestampHex()
            val commandName = CommandNames.EV_Owner_Registration.value
            val commandCode = CommandCodes.EV_Owner_Registration.value
            val operator_id = asciiToHex(operatorId)
            val addUpdateCheck = if (tagId == 1) "01" else "02"
            val checkSum = computeChecksum(operator_id + addUpdateCheck)

            // Logged only; the value returned is the StringBuilder frame below.
            val message =
                prefix + currentTimeStamp + commandCode + commandName + operator_id + "01" + checkSum + suffix
            Log.e(
                "commend",
                "registration ev owner.. " + " $message"
            )

            val registrtion = StringBuilder().apply {

                append(prefix)
                append(currentTimeStamp)
                append(commandCode)
                append(commandName)
                append(operator_id)
                // "01" for tagId 1 and "02" for any other value, the same byte the
                // checksum covers.
                append(addUpdateCheck)
                append(checkSum)
                append(suffix)

            }.toString()

            return registrtion

        }

        /**
         * This is the shortest frame. The data section is only the hex operator id, and the header
         * carries the timestamp.
         */
        fun buildUserCheckCommand(operatorId: String): String {

            val currentTimeStamp = currentTimestampHex()
            val commandName = CommandNames.Operator_Id_Request.value
            val commandCode = CommandCodes.Operator_Id_Request.value
            val operator_id = asciiToHex(operatorId)
            val checkSum = computeChecksum(operator_id)

            val message =
                prefix + currentTimeStamp + commandCode + commandName + operator_id + checkSum + suffix
            Log.e("command", "checkUserIsRegistered.. " + " $message")
            return message

        }

        /**
         * The data section is sessionId, then the fixed twoW vehicle type and cash payment values,
         * then "0000" and the hex tag id. The "0000" field adds zero to the checksum. The header
         * carries the sequence.
         */
        fun buildAuthCommand(operatorId: String, evOwnerId: String, meterrequire: String): String {

            val commandName = CommandNames.Authorization.value
            val commandCode = CommandCodes.Authorization.value
            val operator_id = asciiToHex(operatorId)
            val tag_id = asciiToHex(evOwnerId)

            val vehicleType = VehicleType.twoW.value
            val payment_type = PaymentType.cash.value

            // meterrequire is hex-encoded into requestedMeterVal, but that value is not part of
            // data, so it does not reach the frame.
            val requestedMeterVal = asciiToHex(meterrequire)
            val requiredMimCurrent = "0000"
            val session_id = BleState.holder.sessionId
            val data =
                session_id + vehicleType + payment_type + requiredMimCurrent + tag_id

            val checkSum = computeChecksum(data)


            val message =
                prefix + BleState.holder.sequence + commandCode + commandName + data + checkSum + suffix
            Log.e(
                "commend",
                "auth Charger commend.. " + " $message"
            )

            return message
        }

        /**
         * Encodes each char's code as lowercase hex with at least two digits. For example, "A1"
         * gives codes 65 and 49, which become "4131". Codes up to 255 give exactly two digits per
         * char; higher codes give three or four and lengthen the output.
         */
        fun asciiToHex(c: String): String {
            val charArray = IntArray(c.length) { c[it].toInt() }
            println("asciistr: $charArray")

            var hexStr = StringBuilder()

            for (ascii in charArray) {
                hexStr.append(String.format("%02x", ascii))
            }

            println("ascii to hex: $hexStr")

            return hexStr.toString()
        }


        // Sums every byte of the hex string and returns the sum as four hex digits.
        fun computeChecksum(inputHEX: String): String {

            Log.e("data", "inputHEX.. " + " $inputHEX")

            // Only even indices with a following char start a pair, so a trailing odd character is
            // ignored. For example, "4142" sums 0x41 and 0x42 to 131 and returns "0083". A non-hex
            // pair throws NumberFormatException, which is caught, so the sum gathered up to that
            // point is returned.
            var sumOfDigits = 0
            try {
                inputHEX.forEachIndexed { index, _ ->
                    if (index.plus(1) < inputHEX.length && index % 2 == 0) {
                        sumOfDigits +=
                            ("" + inputHEX[index] + inputHEX[index + 1]).toInt(16)

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // %04x pads to four digits but does not truncate. A sum above 0xFFFF yields five or
            // more digits, which lengthens the frame.
            val finalDataSumHex = String.format("%04x", sumOfDigits)
            Log.e("finalDataSumHex", "finalDataSumHex.. " + " $finalDataSumHex")

            val checkSum = String.format("%04x", sumOfDigits)
            return checkSum

        }

        @SuppressLint("SimpleDateFormat")
        fun currentTimestampHex(): String {
            // Formats the device's local time in day, month, two-digit year, hour, minute, second
            // order. Each field is at most 99, so it fits in one byte.
            val simpleDateFormat = SimpleDateFormat("dd MM yy HH mm ss")

            val currentTime = simpleDateFormat.format(Date())

            val sequence = currentTime.split(" ")

            var sb = StringBuilder()
            // Each decimal field becomes two lowercase hex digits. For example, a day of 25 gives
            // "19" and a second of 59 gives "3b", so the result is always twelve characters, or
            // six bytes.
            for (s in sequence) {
                val intVal = s.toInt()
                sb.append(String.format("%02x", intVal))
            }

            println("sb: $sb")

            return sb.toString()
        }

        /**
         * Accumulates the value digit by digit in base 16, using each char's position in
         * "0123456789ABCDEF", then divides by 1000 as a Float. For example, "03E8" gives 1000,
         * which returns 1.0.
         */
        fun parseMeterValue(hexadec: String): Float {

            Log.e("", "meter_value in hex..." + " $hexadec")
            var value: Int = 0
            for (c in hexadec) {
                value *= 16
                value += "0123456789ABCDEF".indexOf(c)
            }

            Log.e("", "covert hex into long..." + " ${value.toLong()}")
            return value.toFloat() / 1000
        }

        /**
         * Uses Long integer division, so fractions are dropped. "0BB8" (3000) and "0DAC" (3500)
         * both give 3.
         */
        fun parseMeterCurrent(hexadec: String) = hexadec.toLong(16) / 1000

        /**
         * Applies the same hex-to-Long-divided-by-1000 rule as parseMeterCurrent.
         * processDiagnosticResponse uses it for the two-byte meter reading.
         */
        fun parseMeterVoltage(hexadec: String): Long {
            Log.e("calculateMeterVoltage", "hexadec..." + " $hexadec")
            return hexadec.toLong(16) / 1000
        }

        /**
         * Divides by 100 instead of 1000, truncating. For example, "01F4" (500) gives 5.
         */
        fun calculateMeterCurrent(meterCurrent: String) = meterCurrent.toLong(16) / 100

        // Turns "yyMMddHHmmss"-style digit pairs into "yy-MM-dd HH:mm:ss".
        fun formatDateTime(date_time: String): String {
            var end_date_time = ""
            try {
                // Walks the string in digit pairs, and a trailing odd character is skipped. Each
                // pair is appended together with a separator chosen by its index.
                date_time.forEachIndexed() { index, _ ->
                    if (index.plus(1) < date_time.length && index % 2 == 0) {
                        val digitPair = "" + date_time[index] + date_time[index + 1]

                        // The branch order matters: the last-pair test runs before index == 4. A
                        // twelve-digit input "aabbccddeeff" becomes "aa-bb-cc dd:ee:ff". A
                        // six-digit input "aabbcc" becomes "aa-bb-cc" with no trailing space,
                        // because index 4 is already its last pair.
                        end_date_time = when {
                            index >= date_time.length - 2 -> {

                                StringBuilder().apply {
                                    append(end_date_time)
                                    append(digitPair)
                                }.toString()

                            }

                            index == 4 -> {
                                StringBuilder().apply {
                                    append(end_date_time)
                                    append(digitPair)
                                    append(' ')
                                }.toString()
                            }
                            index >= 5 -> {

                                StringBuilder().apply {
                                    append(end_date_time)
                                    append(digitPair)
                                    append(':')
                                }.toString()

                            }
                            else -> {
                                StringBuilder().apply {
                                    append(end_date_time)
                                    append(digitPair)
                                    append('-')
                                }.toString()
                            }
                        }
                        Log.e("data", "end_date_time.. " + " $end_date_time")
                    }

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return end_date_time

        }

        /**
         * Turns each hex byte into its decimal value, zero-padded to two digits. For example,
         * "190C" gives 25 and 12, which returns "2512". Bytes of 100 or more give three digits,
         * which shifts the pair positions formatDateTime later relies on. On a non-hex pair, the
         * caught exception leaves the digits built so far.
         */
        fun hexToDecimalDigits(inputHEX: String): String {
            var finalData = ""
            try {
                inputHEX.forEachIndexed { index, _ ->
                    if (index.plus(1) < inputHEX.length && index % 2 == 0) {

                        val hex_int = "" + inputHEX[index] + inputHEX[index + 1]
                        val value = hex_int.toInt(16)
                        val decimalDigits = String.format("%02d", value)

                        finalData = finalData + decimalDigits
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return finalData
        }

        /**
         * Needs more than 74 hex characters, since the last slice reads up to offset 74. Shorter
         * replies only log "Invalid Response" and leave DiagnosticsSink.holder and BleState.holder
         * untouched.
         */
        fun processDiagnosticResponse(responseHex: String, context: Context) {

            val response: String
            if (responseHex.length > 74) {

                // Hex offset 14 is byte 7, at two characters per byte.
                val charger_status = hexToDecimalDigits(responseHex.substring(14, 16))
                // Each six-byte date field becomes twelve decimal digits, which formatDateTime
                // then splits into a date and a time.
                val start_date_time = hexToDecimalDigits(responseHex.substring(44, 56))
                val start_date_int = formatDateTime(start_date_time)

                val end_date_time = hexToDecimalDigits(responseHex.substring(56, 68))
                val end_date_int = formatDateTime(end_date_time)

                val messageType = responseHex.substring(68, 70)
                val meterReadingHex = responseHex.substring(70, 74)
                // The two-byte reading is uppercased and passed through parseMeterVoltage, so it
                // is divided by 1000 with truncation. For example, "1388" (5000) gives a consumed
                // value of 5.
                val meterConsume = parseMeterVoltage(meterReadingHex.uppercase())
                val chargerState = hexToDecimalDigits(responseHex.substring(42, 44))
                // The charger state byte at offsets 42–44 is stored on the shared BleState.holder,
                // where other code can read it after this call.
                BleState.holder.chargerStateType = chargerState
                Log.e("diagnostics", "charger_state type ${BleState.holder.chargerStateType}")

                // Overwrites the sink's dates, meter reading and status on each valid reply;
                // nothing from the previous reply is merged in.
                DiagnosticsSink.holder.apply {

                    this.startDate = start_date_int
                    this.endDate = end_date_int
                    this.meterConsumed = meterConsume.toString()
                    this.chargerStatus = charger_status

                }
                // For Hardware Error inside the charger
                val hardwareFirst = responseHex.substring(38, 40)
                // hexToBinary returns the most significant bit first, so index 0 below is bit
                // 0x80. For example, "A0" becomes "10100000", which raises indices 0 and 2.
                val hardwareFirstBits = hexToBinary(hardwareFirst)

                val hardwareSecond = responseHex.substring(40, 42)
                val hardwareSecondBits = hexToBinary(hardwareSecond)

                // Splitting into one-character strings gives one array slot per bit, so
                // forEachIndexed can switch on bit position.
                val hardwareErrorCodeFirst =
                    hardwareFirstBits.trim().toString().toCharArray()
                        .map { it.toString() }.toTypedArray()
                val hardwareErrorCodeSecond =
                    hardwareSecondBits.trim().toString().toCharArray()
                        .map { it.toString() }.toTypedArray()
                // First 8 bit of eleven position
                hardwareErrorCodeFirst.forEachIndexed { index, string ->

                    Log.e("diagnostics", "error eleventh bit index ${string}")
                    // Only indices 0–4, bits 0x80 down to 0x08, have actions. The three low bits
                    // of this byte are logged but trigger nothing.
                    if (string.toString() == "1") {
                        when (index) {
                            0 -> {
                                DiagnosticsSink.holder.onInvalidOperatorId(string)
                                Log.e("diagnostics", "invalid_operator_id $string")
                                // Each raised bit calls its DiagnosticsSink handler and shows a
                                // Toast. Android Toasts need a thread with a Looper, so this
                                // method is expected to run on such a thread.
                                Toast.makeText(
                                    context,
                                    "invalid operator id",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                            1 -> {
                                DiagnosticsSink.holder.onPowerFailure(string)
                                Log.e("diagnostics", "power_failure $string")
                                Toast.makeText(
                                    context,
                                    "Power failure",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            2 -> {
                                DiagnosticsSink.holder.onInvalidSessionId(string)
                                Log.e("diagnostics", "invalid_session_id $string")
                                Toast.makeText(
                                    context,
                                    "Error: invalid session id",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }

                            3 -> {
                                DiagnosticsSink.holder.onChecksumMismatch(string)
                                Log.e("diagnostics", "checksume_mismatch.. $string")
                                Toast.makeText(
                                    context,
                                    "Error: check sum mismatch",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                            4 -> {
                                DiagnosticsSink.holder.onLessThanMinCurrent(string)
                                Log.e("diagnostics", "less_then_min_current.. $string")
                                Toast.makeText(
                                    context,
                                    "Error: less than min current",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }

                }
                // Second hardware error
                hardwareErrorCodeSecond.forEachIndexed { index, string ->

                    Log.e("diagnostics", "error twelth bit index ${string}")

                    // All eight bits of the second error byte map to a handler. Several raised
                    // bits each fire their own handler and Toast, in index order.
                    if (index == 0 && string == "1") {
                        // At index 0 with the bit set, hardwareErrorCodeSecond[0] is "1", the same
                        // value the other branches pass as string.
                        DiagnosticsSink.holder.onMainsLow(hardwareErrorCodeSecond[0])
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: mains low",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else if (index == 1 && string == "1") {
                        DiagnosticsSink.holder.onMainsHigh(string)
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: mains high",
                            Toast.LENGTH_SHORT
                        )
                            .show()

                    } else if (index == 2 && string == "1") {
                        DiagnosticsSink.holder.onOutputCurrentLow(string)
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: output current high",
                            Toast.LENGTH_SHORT
                        )
                            .show()

                    } else if (index == 3 && string == "1") {
                        DiagnosticsSink.holder.onOutputCurrentHigh(string)
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: output current high",
                            Toast.LENGTH_SHORT
                        )
                            .show()

                    } else if (index == 4 && string == "1") {
                        DiagnosticsSink.holder.onEarthDisconnect(string)
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: earth disconnect",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else if (index == 5 && string == "1") {
                        DiagnosticsSink.holder.onNeutralEarthDisconnect(string)
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: neutral earth disconnect",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else if (index == 6 && string == "1") {
                        DiagnosticsSink.holder.onEmergency(string)
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: emergency",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else if (index == 7 && string == "1") {
                        DiagnosticsSink.holder.onTemperatureFailure(string)
                        Log.e("diagnostics", "error index $index")
                        Toast.makeText(
                            context,
                            "Error: temprature failure",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                }
                // This summary is only logged. It labels the message-type byte as sessionActive,
                // but does not change BleState.holder.sessionActive.
                response =
                    "start_date_int. $start_date_int end_date_int. $end_date_int sessionActive. $messageType meterConsume. $meterConsume"
            } else {
                response = "Invalid Response"
            }
            Log.e("diagnostics", response)

        }

        fun hexToBinary(input: String): String {
            // Parses the input as base 16 and pads the binary string to eight digits. For example,
            // "05" gives "101", which becomes "00000101". padStart never shortens, so values above
            // 0xFF return more than eight characters.
            val decimal = input.toInt(16)
            val binary: String = Integer.toBinaryString(decimal)
            val decimalString = binary.padStart(8, '0')
            Log.e("binary", "binary..." + " $decimalString")
            return decimalString
        }
    }

}
