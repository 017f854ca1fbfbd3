package model

/** One decoded charging status reply: current (A), voltage (V), power (W), status and unit. */
data class ChargingInfo(
    val current: Float,
    val voltage: Int,
    val power: Int,
    val status: String,
    val unit: String,
    val errorCode: Int
)
