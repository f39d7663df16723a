/*
 * Supplies the ad bindings for a Dagger graph: AppNexus section strings under @Named qualifiers, a
 * placement object for each placement type, a shared keywords builder, and the ad providers that
 * combine them. Each provider takes a debug repository, the keywords builder, one or more
 * placements and section strings. The section a provider receives is chosen only by the qualifier
 * on its parameter. No method has a scope annotation, so Dagger calls each one again for every
 * injection, and config values are read at that moment.
 */
package ads.placement

import android.app.Application
import app.externalconfig.ExternalConfigSettings
import app.injection.prefs.KeywordsRepository
import app.play.ads.AdRequestFactory
import app.ads.SportListingAdProvider
import ads.PanoramaAdRequestFactory
import com.torlatra.app.App
import com.torlatra.tvadtechimpl.placements.PlacementChannelListing
import com.torlatra.tvadtechimpl.placements.PlacementDetailsBottom
import com.torlatra.tvadtechimpl.placements.PlacementDetailsPanoramaTop
import com.torlatra.tvadtechimpl.placements.PlacementSponsorPanorama
import com.torlatra.tvadtechimpl.placements.PlacementSportPanorama1
import com.torlatra.tvadtechimpl.placements.PlacementSportPanorama2
import com.torlatra.tvadtechimpl.placements.PlacementSportPanorama3
import com.torlatra.tvadtechimpl.placements.PlacementSportPanorama4
import com.torlatra.tvadtechimpl.placements.PlacementSportTopPanorama
import dagger.Module
import dagger.Provides
import app.debug.overrides.DebugRepository
import detailsads.DetailsAdSearch
import glimr.GlimrRepository
import keywords.KeywordProvider
import javax.inject.Named

/**
 * Every binding here is unscoped; adding a scope would cache the section strings and placement
 * instances from their first use for the component's lifetime.
 */
@Module
class AdPlacementModule {

    @Provides
    @Named("ChannelListing")
    fun channelListingSection(): String {
        return App.configValue.ads.appNexus.adSections.channelListing
    }

    @Provides
    @Named("DetailsBottom")
    fun detailsBottomSection(): String {
        return App.configValue.ads.appNexus.adSections.detailsBottom
    }

    @Provides
    @Named("DetailsTop")
    fun detailsTopSection(): String {
        return App.configValue.ads.appNexus.adSections.detailsTop
    }

    /**
     * Pairs the channel-listing placement with the ChannelListing section inside a single
     * ChannelAdProvider.
     */
    @Provides
    fun channelListingAdProvider(
        debugRepository: debug.DebugRepository,
        adKeywordsProvider: AdKeywordsBuilder,
        channelListingPlacement: PlacementChannelListing,
        @Named("ChannelListing") section: String
    ): ChannelAdProvider {
        return AdRequestFactory(
            debugRepository,
            adKeywordsProvider,
            channelListingPlacement,
            section
        )
    }

    /**
     * The details screen gets two placements and two sections, passed in top-then-bottom order.
     * Both sections are plain Strings, so swapping them would still compile but would pair each
     * placement with the other's section.
     */
    @Provides
    fun detailsAdProvider(
        debugRepository: DebugRepository,
        adKeywordsProvider: AdKeywordsBuilder,
        detailsTop: PlacementDetailsPanoramaTop,
        detailsBottom: PlacementDetailsBottom,
        @Named("DetailsTop") sectionTop: String,
        @Named("DetailsBottom") sectionBottom: String
    ): AdSearch {
        return DetailsAdSearch(
            debugRepository,
            adKeywordsProvider,
            detailsTop,
            detailsBottom,
            sectionTop,
            sectionBottom
        )
    }

    /**
     * Every ad provider in this module depends on this builder. It is built from the application
     * context rather than an Activity, and it reads the appNexus block of the config.
     */
    @Provides
    fun keywordsProvider(
        application: Application,
        keywordsRepository: KeywordsRepository,
        debugRepository: DebugRepository
    ): AdKeywordsBuilder {
        return AdKeywordsBuilderImpl(
            application.applicationContext,
            keywordsRepository,
            debugRepository,
            App.configValue.ads.appNexus
        )
    }

    /** The location keywords that the main screen starts and stops with the user's consent. */
    @Provides
    fun glimrRepository(application: Application): GlimrRepository =
        KeywordProvider(application.applicationContext, App.configValue.ads)

    /**
     * The ProgramList qualifier maps to the currentListing section and feeds only the sponsor
     * provider below.
     */
    @Provides
    @Named("ProgramList")
    fun programListSection(): String {
        return App.configValue.ads.appNexus.adSections.currentListing
    }

    /**
     * The WelleNia section comes from broadcastSport and is used only by sportAdProvider.
     */
    @Provides
    @Named("WelleNia")
    fun sportListingSection(): String {
        return App.configValue.ads.appNexus.adSections.broadcastSport
    }

    @Provides
    fun sponsorAdProvider(
        debugRepository: DebugRepository,
        adKeywordsProvider: AdKeywordsBuilder,
        sponsorPlacement: PlacementSponsorPanorama,
        @Named("ProgramList") section: String
    ): SlugAdProvider {
        return PanoramaAdRequestFactory(debugRepository, adKeywordsProvider, sponsorPlacement, section)
    }

    /**
     * Also takes the external config settings and five placements, the top panorama followed by
     * panoramas 1 to 4, which all share one section string.
     */
    @Provides
    fun sportAdProvider(
        externalConfig: ExternalConfigSettings,
        debugRepository: DebugRepository,
        adKeywordsProvider: AdKeywordsBuilder,
        sportTopPanorama: PlacementSportTopPanorama,
        sportPanorama1: PlacementSportPanorama1,
        sportPanorama2: PlacementSportPanorama2,
        sportPanorama3: PlacementSportPanorama3,
        sportPanorama4: PlacementSportPanorama4,
        @Named("WelleNia") section: String
    ): AdProvider {
        return SportListingAdProvider(
            externalConfig,
            debugRepository,
            adKeywordsProvider,
            sportTopPanorama,
            sportPanorama1,
            sportPanorama2,
            sportPanorama3,
            sportPanorama4,
            section
        )
    }

    /**
     * Each call returns a new placement, so two providers asking for the same type never share an
     * instance.
     */
    @Provides
    fun channelListingPlacement(): PlacementChannelListing = PlacementChannelListing()

    @Provides
    fun detailsTopPlacement(): PlacementDetailsPanoramaTop = PlacementDetailsPanoramaTop()

    @Provides
    fun detailsBottomPlacement(): PlacementDetailsBottom = PlacementDetailsBottom()

    @Provides
    fun sportTopPanoramaPlacement(): PlacementSportTopPanorama = PlacementSportTopPanorama()

    @Provides
    fun sponsorPlacement(): PlacementSponsorPanorama = PlacementSponsorPanorama()

    @Provides
    fun sportPanorama1Placement(): PlacementSportPanorama1 = PlacementSportPanorama1()

    @Provides
    fun sportPanorama2Placement(): PlacementSportPanorama2 = PlacementSportPanorama2()

    @Provides
    fun sportPanorama3Placement(): PlacementSportPanorama3 = PlacementSportPanorama3()

    @Provides
    fun sportPanorama4Placement(): PlacementSportPanorama4 = PlacementSportPanorama4()
}
