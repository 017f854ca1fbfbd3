package protocol

/**
 * The command name byte that follows the code in a charger frame: the ASCII code of the command's
 * letter, as two hex digits. Every value is below 100, so it keeps two decimal digits in replies.
 */
enum class CommandNames(val value: String) {
    Initialization("49"),
    Time("54"),
    Diagnostic("44"),
    Charging("43"),
    End_of_charging("45"),
    Operator_Registration("4f"),
    EV_Owner_Registration("56"),
    Operator_Id_Request("52"),
    Authorization("41")
}
