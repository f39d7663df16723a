package app.ads2

import Df.e_2
import ads.AdSdk
import com.torlatra.app.App
import com.torlatra.tvadtechimpl.TvAdManager
import com.torlatra.tvadtechimpl.placements.Placement
import com.torlatra.tvadtechimpl.util.AdParamsConstants
import com.torlatra.tvadtechimpl.util.SectionConstants
import app.ads5.SettingsSource

object AdConfigurator {

    /**
     * Plain flag with no locking, so calls are expected from a single thread.
     */
    private var initialized = false

    /**
     * SECTION: Configuration items
     */

    @e_2
    private fun setAdKeys(appNexusConfiguration: SettingsSource) {
        val keys = appNexusConfiguration.adParamsKeys
        // Arguments are positional; the order of getters must match what setKeys expects, so
        // reordering silently swaps keys.
        AdParamsConstants.setKeys(
            keys.h(),
            keys.v(),
            keys.E(),
            keys.b(),
            keys.r(),
            keys.q(),
            keys.e(),
            keys.s(),
            keys.C(),
            keys.A(),
            keys.z(),
            keys.c(),
            keys.n(),
            keys.p(),
            keys.H(),
            keys.w(),
            keys.f(),
            keys.m(),
            keys.t(),
            keys.u(),
            keys.B(),
            keys.l(),
            keys.F(),
            keys.d(),
            keys.a(),
            keys.i(),
            keys.j(),
            keys.k()
        )

        val values = appNexusConfiguration.adParamsValues
        AdParamsConstants.setValues(values.a(), values.b(), values.c())
    }

    private fun configurePlacement() {
        Placement.setPrefix(App.getConfigValue().getAdSettings().getPlacementPrefix())
    }

    @e_2
    private fun configureSections(appNexusConfiguration: SettingsSource) {
        val sections = appNexusConfiguration.adSections
        // Positional as well: the getter order here must match set's parameter order.
        SectionConstants.set(
            sections.i(),
            sections.j(),
            sections.h(),
            sections.f(),
            sections.g(),
            sections.c(),
            sections.d(),
            sections.b(),
            sections.a(),
            sections.e(),
            sections.k(),
            sections.m()
        )
    }

    /**
     * SECTION: Setup shared ad services
     */

    fun ensureInitialized(): Boolean {
        // Runs the manager setup once; later calls return true without re-reading settings.
        if (!initialized) {
            TvAdManager.init()
            TvAdManager.setMemberId(App.getConfigValue().getAdSettings().getAppNexusConfiguration().getMemberId())
            TvAdManager.setShowAdHeader(App.getConfigValue().getAdSettings().getShowAdHeader())
            TvAdManager.setAdTest(App.getConfigValue().getAdSettings().getAppNexusConfiguration().getAdTest())
            initialized = true
        }
        return initialized
    }

    /**
     * The prefix is set and the SDK initialized before sections and keys are pushed into the
     * constants.
     */
    fun setup() {
        configurePlacement()
        AdSdk.initialize(App.getContext())
        val appNexusConfiguration = App.getConfigValue().getAdSettings().getAppNexusConfiguration()
        configureSections(appNexusConfiguration)
        setAdKeys(appNexusConfiguration)
    }
}
