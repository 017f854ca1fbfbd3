package protocol

/**
 * Why the charger ended a charging session, in the order of the reason codes of an end-of-charging
 * reply; getIndex gives the label shown.
 */
enum class TerminationReason(val label: String) {
    Normal("Normal"),
    StoppedByUser("Stopped by user"),
    TimeOver("Time over"),
    PowerFailure("Power failure"),
    Invalid("Invalid");

    companion object {
        /** The label at index, or an empty string for an index out of range. */
        fun getIndex(index: Int): String = values().getOrNull(index)?.label ?: ""
    }
}
