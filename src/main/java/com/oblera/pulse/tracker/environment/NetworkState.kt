/*
 * Gives each network state the lowercase string that stands for it.
 */
package com.oblera.pulse.tracker.environment

internal enum class NetworkState(val state: String) {
    CONNECTED("connected"),
    AVAILABLE("available"),
    BOUND("bound")
}
