package protocol

/** Payment type byte of the authorisation command, as two hex digits. */
enum class PaymentType(val value: String) {
    cash("01")
}
