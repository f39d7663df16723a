/*
 * Network category labels, each mapped to a lowercase string.
 */
package com.oblera.pulse.tracker.environment

internal enum class NetworkType(var type: String) {
    BLUETOOTH("bluetooth"),
    ETHERNET("ethernet"),
    MOBILE("mobile"),
    VPN("vpn"),
    WIFI("wifi"),
    WIMAX("wimax");
}
