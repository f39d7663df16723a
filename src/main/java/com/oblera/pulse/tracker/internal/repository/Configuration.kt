package com.oblera.pulse.tracker.internal.repository

/**
 * The SDK configuration: the identity service (CIS) and data collector URLs, the configuration's
 * version, how long it stays fresh (minutes) and when it was fetched (epoch millis).
 */
data class Configuration @JvmOverloads constructor(
    val cis: String?,
    val dataCollector: String?,
    val version: Int,
    val configurationRefreshInterval: Int?,
    val configurationRefreshTimestamp: Long? = null
)
