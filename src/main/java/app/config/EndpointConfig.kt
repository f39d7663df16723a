/*
 * Groups endpoint URLs, a config version and two channel package ids into one read-only value.
 */
package app.config

class EndpointConfig(
    val serviceBusUrl: String,
    val lazyBusUrl: String,
    val websiteUrl: String,
    val videoUrl: String,
    val loggerUrl: String,
    val configVersion: String,
    private val channelPackageStandardId: Int,
    val channelPackageAllId: Int
)
