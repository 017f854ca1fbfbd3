package protocol

/** Units of the values an end-of-charging reply carries; getIndex gives the label shown. */
enum class ChargingUnits(val label: String) {
    Wh("Wh"),
    kW("kW"),
    kWh("kWh");

    companion object {
        /** The label at index, or an empty string for an index out of range. */
        fun getIndex(index: Int): String = values().getOrNull(index)?.label ?: ""
    }
}
