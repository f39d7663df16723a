/*
 * Supplies the option keys and starting values that the rest of the SDK reads by name.
 */
package com.oblera.pulse.tracker.environment

/** The default configuration options, which the Builder's setters override key by key. */
internal object ConfigurationOptions {
    /**
     * Returns a new map on every call, so one tracker's overrides never reach another's; the
     * interval is in milliseconds, so 120000 is two minutes.
     */
    @JvmStatic
    fun createDefault(): MutableMap<String, Any?> = mutableMapOf(
        "interval_between_dispatches" to 120000L,
        "enable_http_logging" to false,
        "enable_advanced_testing" to false,
        "configuration_name" to "default"
    )
}
