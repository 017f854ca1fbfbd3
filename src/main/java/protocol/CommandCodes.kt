package protocol

/**
 * The command code byte of a charger frame. value is the byte as two hex digits, as written into
 * a command; code is the same byte as two decimal digits, as it reads in a reply passed through
 * ChargerProtocol.hexToDecimalDigits (the reply echoes the command's code).
 */
enum class CommandCodes(val value: String) {
    Initialization("01"),
    Time("02"),
    Diagnostic("03"),
    End_of_charging("04"),
    Charging("05"),
    Operator_Registration("06"),
    EV_Owner_Registration("07"),
    Operator_Id_Request("08"),
    Authorization("09");

    val code: String
        get() = String.format("%02d", value.toInt(16))
}
