package rotary

/**
 * Represents a Rotary Scroll Event.
 *
 * @property verticalScrollPixels Vertical scroll amount in pixels.
 * @property horizontalScrollPixels Horizontal Scroll amount in pixels.
 * @property uptimeMillis The time of the event in uptime milliseconds.
 * @property inputDeviceId The id of the input device.
 */
class RotaryScrollEvent(
    private val verticalScrollPixels: Float,
    private val horizontalScrollPixels: Float,
    private val uptimeMillis: Long,
    private val inputDeviceId: Int,
) {
    /**
     * Value equality over all four fields, so events with the same amounts, time and device
     * compare equal regardless of identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RotaryScrollEvent) return false
        return other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.inputDeviceId == inputDeviceId
    }

    /**
     * Mixes the same four fields that equals compares, multiplying the running result by 31 before
     * adding each next hash.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + inputDeviceId.hashCode()
        return result
    }

    /**
     * The device id is labelled deviceId here, not inputDeviceId.
     */
    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis," +
            "deviceId=$inputDeviceId)"
    }
}
