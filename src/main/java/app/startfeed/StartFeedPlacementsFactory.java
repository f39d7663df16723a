/*
 * Assembles a KeywordAdProviderWithDefaults, qualified with javax.inject.Named, by handing
 * StartFeedModule.provideAdDataProvider eleven inputs: the external config settings, a
 * DebugRepository, an AdKeywordsBuilder, seven placement objects and a section String. The
 * constructor receives the eleven providers in a fixed order, and get() resolves them in that same
 * order before a single module call, so nothing is built until get() runs. The placement and
 * String inputs have the same types as the values that the other factories in this package supply.
 */
package app.startfeed;

import ads.placement.AdKeywordsBuilder;
import ads.placement.KeywordAdProviderWithDefaults;

import app.externalconfig.ExternalConfigSettings;

import com.torlatra.tvadtechimpl.placements.PlacementCalendar;
import com.torlatra.tvadtechimpl.placements.PlacementPanorama1;
import com.torlatra.tvadtechimpl.placements.PlacementPanorama2;
import com.torlatra.tvadtechimpl.placements.PlacementPanorama3;
import com.torlatra.tvadtechimpl.placements.PlacementPanorama4;
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaBottom;
import com.torlatra.tvadtechimpl.placements.PlacementPanoramaTop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.debug.overrides.DebugRepository;

import javax.inject.Provider;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class StartFeedPlacementsFactory implements Factory<KeywordAdProviderWithDefaults> {
    private final StartFeedModule module;
    // Provides the ExternalConfigSettings, which the module receives as its first argument.
    private final Provider<ExternalConfigSettings> dataProvider;
    private final Provider<DebugRepository> sessionProvider;
    private final Provider<AdKeywordsBuilder> feedConfigProvider;
    // The calendar and top placements come right after the keywords builder and before the
    // numbered panoramas in the module call.
    private final Provider<PlacementCalendar> calendarProvider;
    private final Provider<PlacementPanoramaTop> panoramaTopProvider;
    // p1Provider to p4Provider supply PlacementPanorama1 to PlacementPanorama4 in that order, and
    // pbProvider supplies PlacementPanoramaBottom, the last of the seven placements.
    private final Provider<PlacementPanorama1> p1Provider;
    private final Provider<PlacementPanorama2> p2Provider;
    private final Provider<PlacementPanorama3> p3Provider;
    private final Provider<PlacementPanorama4> p4Provider;
    private final Provider<PlacementPanoramaBottom> pbProvider;
    // Provides the Named section String, which the module receives as its last argument.
    private final Provider<String> startFeedSectionProvider;

    // Each parameter has a distinct type, so a reordered argument list fails to compile instead of
    // silently mixing up placements. provider4 to provider10 are the seven placements in the order
    // the module expects.
    public StartFeedPlacementsFactory(StartFeedModule startFeedModule, Provider<ExternalConfigSettings> provider, Provider<DebugRepository> provider2, Provider<AdKeywordsBuilder> provider3, Provider<PlacementCalendar> provider4, Provider<PlacementPanoramaTop> provider5, Provider<PlacementPanorama1> provider6, Provider<PlacementPanorama2> provider7, Provider<PlacementPanorama3> provider8, Provider<PlacementPanorama4> provider9, Provider<PlacementPanoramaBottom> provider10, Provider<String> provider11) {
        this.module = startFeedModule;
        this.dataProvider = provider;
        this.sessionProvider = provider2;
        this.feedConfigProvider = provider3;
        this.calendarProvider = provider4;
        this.panoramaTopProvider = provider5;
        this.p1Provider = provider6;
        this.p2Provider = provider7;
        this.p3Provider = provider8;
        this.p4Provider = provider9;
        this.pbProvider = provider10;
        this.startFeedSectionProvider = provider11;
    }

    public static StartFeedPlacementsFactory create(StartFeedModule startFeedModule, Provider<ExternalConfigSettings> provider, Provider<DebugRepository> provider2, Provider<AdKeywordsBuilder> provider3, Provider<PlacementCalendar> provider4, Provider<PlacementPanoramaTop> provider5, Provider<PlacementPanorama1> provider6, Provider<PlacementPanorama2> provider7, Provider<PlacementPanorama3> provider8, Provider<PlacementPanorama4> provider9, Provider<PlacementPanoramaBottom> provider10, Provider<String> provider11) {
        return new StartFeedPlacementsFactory(startFeedModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    // This static form takes the eleven resolved values directly. Its parameter order follows
    // provideAdDataProvider, so any change to that module method must be repeated here and in
    // get().
    public static KeywordAdProviderWithDefaults provideKeywordAdProvider(StartFeedModule startFeedModule, ExternalConfigSettings externalConfigSettings, DebugRepository debugRepository, AdKeywordsBuilder adKeywordsBuilder, PlacementCalendar placementCalendar, PlacementPanoramaTop placementPanoramaTop, PlacementPanorama1 placementPanorama1, PlacementPanorama2 placementPanorama2, PlacementPanorama3 placementPanorama3, PlacementPanorama4 placementPanorama4, PlacementPanoramaBottom placementPanoramaBottom, String str) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.provideAdDataProvider(externalConfigSettings, debugRepository, adKeywordsBuilder, placementCalendar, placementPanoramaTop, placementPanorama1, placementPanorama2, placementPanorama3, placementPanorama4, placementPanoramaBottom, str));
    }

    @Override
    public KeywordAdProviderWithDefaults get() {
        // The providers are resolved left to right before the module is called. An exception from
        // one of them, such as the calendar provider, stops the later ones from running. A null
        // result from the module then throws NullPointerException.
        return provideKeywordAdProvider(this.module, this.dataProvider.get(), this.sessionProvider.get(), this.feedConfigProvider.get(), this.calendarProvider.get(), this.panoramaTopProvider.get(), this.p1Provider.get(), this.p2Provider.get(), this.p3Provider.get(), this.p4Provider.get(), this.pbProvider.get(), this.startFeedSectionProvider.get());
    }
}
