package remoteconfig2

/**
 * Domain model that gathers the ad configuration values read from Remote Config.
 *
 * @param frontPanoramaTopPosition Position for the front panorama element.
 *
 * Broadcast
 * @param broadcastAdToppanoramaEnabled Enable/disable toppanorama for broadcast views.
 * @param broadcastAdToppanoramaPosition Position for the toppanorama element.
 * @param broadcastAdToppanoramaThreshold Threshold for the toppanorama element.
 * @param broadcastAdPanorama1Enabled Enable/disable panorama1 for broadcast views.
 * @param broadcastAdPanorama1Position Position for the panorama1 element.
 * @param broadcastAdPanorama1Threshold Threshold for the panorama1 element.
 *
 * Programs
 * @param programAdToppanoramaEnabled Enable/disable toppanorama for programs view.
 * @param programAdToppanoramaPosition Position for the toppanorama element.
 * @param programAdToppanoramaThreshold Threshold for the toppanorama element.
 * @param programAdPanorama1Enabled Enable/disable panorama1 for programs view.
 * @param programAdPanorama1Position Position for the panorama1 element.
 * @param programAdPanorama1Threshold Threshold for the panorama1 element.
 *
 * Events
 * @param eventAdToppanoramaEnabled Enable/disable toppanorama for event views.
 * @param eventAdToppanoramaPosition Position for the toppanorama element.
 * @param eventAdToppanoramaThreshold Threshold for the toppanorama element.
 *
 */
data class RemoteConfigData(
    val frontPanoramaTopPosition: Long,
    val broadcastAdToppanoramaEnabled: Boolean,
    val broadcastAdToppanoramaPosition: Long,
    val broadcastAdToppanoramaThreshold: Long,
    val broadcastAdPanorama1Enabled: Boolean,
    val broadcastAdPanorama1Position: Long,
    val broadcastAdPanorama1Threshold: Long,

    val programAdToppanoramaEnabled: Boolean,
    val programAdToppanoramaPosition: Long,
    val programAdToppanoramaThreshold: Long,
    val programAdPanorama1Enabled: Boolean,
    val programAdPanorama1Position: Long,
    val programAdPanorama1Threshold: Long,

    val eventAdToppanoramaEnabled: Boolean,
    val eventAdToppanoramaPosition: Long,
    val eventAdToppanoramaThreshold: Long
)
