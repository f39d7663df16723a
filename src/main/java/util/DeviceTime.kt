/*
 * Compares the wall clock with the system's network-synchronised clock and formats both for
 * display; every call reads the clocks afresh.
 */
package util

import android.os.Build
import android.os.SystemClock
import java.text.DateFormat
import java.time.DateTimeException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The device clock against the network time that the system keeps. Without network time (before
 * Android 13 or before a sync) the clock counts as synchronized.
 */
object DeviceTime {
    /**
     * Five minutes is 300,000 ms: a device clock 4 minutes ahead counts as synchronised, but one 6
     * minutes ahead does not.
     */
    private val TOLERANCE_MS = TimeUnit.MINUTES.toMillis(5)

    /**
     * currentNetworkTimeClock exists only from API 33, and its millis() throws DateTimeException
     * while no network time is known; both cases give null.
     */
    private fun networkTimeMillis(): Long? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                SystemClock.currentNetworkTimeClock().millis()
            } catch (e: DateTimeException) {
                null
            }
        } else {
            null
        }

    fun isTimeSynchronized(): Boolean {
        val network = networkTimeMillis() ?: return true
        return Math.abs(System.currentTimeMillis() - network) <= TOLERANCE_MS
    }

    fun deviceTime(): String = format(System.currentTimeMillis())

    /**
     * Falls back to the device clock, so without network time serverTime and deviceTime show the
     * same instant.
     */
    fun serverTime(): String = format(networkTimeMillis() ?: System.currentTimeMillis())

    private fun format(millis: Long): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis))
}
