package diagnostics

/**
 * Collects what ChargerProtocol decodes from the charger's diagnostic replies: the session values
 * and the hardware errors the reply flags.
 */
class DiagnosticsSink {

    var chargerStatus = ""
    var startDate = ""
    var endDate = ""
    var meterConsumed = ""
    var hardwareFirst = ""
    var hardwareSecond = ""
    var hardwareErrorCodeFirst = ""
    var hardwareErrorCodeSecond = ""

    /** The errors flagged since the last clearErrors, in the order they were reported. */
    val errors = mutableListOf<String>()

    fun clearErrors() {
        errors.clear()
    }

    fun onInvalidOperatorId(flag: String) = report("Invalid operator id", flag)
    fun onPowerFailure(flag: String) = report("Power failure", flag)
    fun onInvalidSessionId(flag: String) = report("Invalid session id", flag)
    fun onChecksumMismatch(flag: String) = report("Checksum mismatch", flag)
    fun onLessThanMinCurrent(flag: String) = report("Less than minimum current", flag)
    fun onMainsLow(flag: String) = report("Mains low", flag)
    fun onMainsHigh(flag: String) = report("Mains high", flag)
    fun onOutputCurrentLow(flag: String) = report("Output current low", flag)
    fun onOutputCurrentHigh(flag: String) = report("Output current high", flag)
    fun onEarthDisconnect(flag: String) = report("Earth disconnect", flag)
    fun onNeutralEarthDisconnect(flag: String) = report("Neutral earth disconnect", flag)
    fun onEmergency(flag: String) = report("Emergency", flag)
    fun onTemperatureFailure(flag: String) = report("Temperature failure", flag)

    // A flag of "1" means the error is set; each error is listed once.
    private fun report(error: String, flag: String) {
        if (flag == "1" && error !in errors) {
            errors.add(error)
        }
    }

    companion object {
        /** The one sink the protocol writes to. */
        val holder = DiagnosticsSink()
    }
}
