/*
 * Groups the ad settings in one object; the private ones cannot be reached from outside the class.
 */
package app.ads5

class AdConfig(
    appnexus: SettingsSource,
    private val prebid: PrebidConfig,
    private val googleAds: DfpConfig,
    val location: GlimrConfig,
    val loadTakeoverAd: Boolean,
    private val loadDetailsTopAndBottomAds: Boolean,
    val adPrefix: String,
    val showCogwheel: Boolean,
    val showAdHeader: Boolean,
) {
    /**
     * Publishes the appnexus constructor argument as appNexus.
     */
    val appNexus: SettingsSource = appnexus
}
