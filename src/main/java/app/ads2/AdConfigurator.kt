/*
 * Configures the ad libraries from the app's ad configuration. ensureInitialized sets up
 * TvAdManager once, using a private flag. setup sets the placement prefix, initializes AdSdk with
 * the app context, and copies the section names and ad parameter keys and values into
 * SectionConstants and AdParamsConstants. The two entry points don't call each other, so the
 * caller runs each one.
 */
package app.ads2

import java.lang.Deprecated as e_2
import ads.AdSdk
import com.torlatra.app.App
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement
import com.torlatra.tvadtechimpl.util.AdParamsConstants
import com.torlatra.tvadtechimpl.util.SectionConstants
import app.ads5.SettingsSource

object AdConfigurator {

    private var initialized = false

    /**
     * SECTION: Configuration items
     */

    @e_2
    private fun setAdKeys(appNexusConfiguration: SettingsSource) {
        // The keys are passed by position, so the order of this list is the order in which setKeys
        // receives them; swapping two lines would assign a key to the wrong parameter.
        val keys = appNexusConfiguration.adParamsKeys
        AdParamsConstants.setKeys(
            keys.countryCode,
            keys.publisher,
            keys.supplyType,
            keys.appMode,
            keys.orientation,
            keys.id,
            keys.articleId,
            keys.page,
            keys.siteMode,
            keys.screenWidth,
            keys.screenHeight,
            keys.appNexusSdkVersion,
            keys.geoKey,
            keys.geofenceKey,
            keys.weatherKey,
            keys.publisherGroup,
            keys.channel,
            keys.genre,
            keys.playProvider,
            keys.programType,
            keys.section,
            keys.genericTags,
            keys.test,
            keys.appVersion,
            keys.adFormat,
            keys.genericAdFormat,
            keys.genericAdSize,
            keys.genericSection
        )

        // Values are copied separately from keys, and only the country code, publisher values and
        // version name value are passed.
        val values = appNexusConfiguration.adParamsValues
        AdParamsConstants.setValues(values.countryCode, values.publisherValues, values.versionNameValue)
    }

    private fun configurePlacement() {
        // Placement.prefix is a shared static value, so the last call to setup decides the prefix
        // for every placement.
        Placement.prefix = App.configValue.ads.adPrefix
    }

    @e_2
    private fun configureSections(appNexusConfiguration: SettingsSource) {
        // Like the keys, the twelve section names are passed by position, so their order must
        // follow what SectionConstants.set expects.
        val sections = appNexusConfiguration.adSections
        SectionConstants.set(
            sections.detailsPanorama,
            sections.detailsTop,
            sections.detailsBottom,
            sections.channelListing,
            sections.currentListing,
            sections.broadcastMovie,
            sections.broadcastSeries,
            sections.broadcastDocumentary,
            sections.broadcastChildren,
            sections.broadcastSport,
            sections.playStart,
            sections.unknown
        )
    }

    /**
     * SECTION: Setup shared ad services
     */

    fun ensureInitialized(): Boolean {
        // The flag is set only after every TvAdManager call returns, so a later call retries the
        // setup if one of them throws.
        if (!initialized) {
            TvAdManager.init()
            TvAdManager.setMemberId(App.configValue.ads.appNexus.memberId)
            TvAdManager.setShowAdHeader(App.configValue.ads.showAdHeader)
            TvAdManager.setAdTest(App.configValue.ads.appNexus.isUnderTest)
            initialized = true
        }
        // Once the block has run, this returns true on every call.
        return initialized
    }

    fun setup() {
        configurePlacement()
        AdSdk.initialize(App.context)
        // The same appNexus settings object feeds both the sections and the keys, which are
        // configured in that order after the SDK is initialized.
        val appNexusConfiguration = App.configValue.ads.appNexus
        configureSections(appNexusConfiguration)
        setAdKeys(appNexusConfiguration)
    }
}
