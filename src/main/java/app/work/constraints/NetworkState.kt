/*
 * Holds a network snapshot as four independent flags, compared by value.
 */
package app.work.constraints

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
)
