package protocol

/** Vehicle type byte of the authorisation command, as two hex digits. */
enum class VehicleType(val value: String) {
    twoW("02")
}
