/*
 * Builds the AdProviderWithDefaults for the play listing scope from a DebugRepository, an
 * AdKeywordsBuilder, a PlacementPlay and a String, through PlayFragmentModule.provideAdProvider.
 * The class carries javax.inject.Named qualifier metadata, so the String comes from a named
 * binding, the kind that PlayListingNameFactory supplies. get resolves the four providers and
 * forwards them to the static providePlayListingController, which rejects a null result.
 */
package app.play.di;

import ads.placement.AdKeywordsBuilder;
import ads.placement.AdProviderWithDefaults;

import com.torlatra.tvadtechimpl.placements.PlacementPlay;
import app.debug.overrides.DebugRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.listing.injection.PlayStartListingScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayListingControllerFactory implements Factory<AdProviderWithDefaults> {
    private final PlayFragmentModule module;

    private final Provider<DebugRepository> model;

    private final Provider<AdKeywordsBuilder> repository;

    private final Provider<PlacementPlay> placement;

    // A plain String binding is told apart from other strings only by its qualifier, so the
    // component must bind the matching named value here.
    private final Provider<String> name;

    public PlayListingControllerFactory(PlayFragmentModule module,
            Provider<DebugRepository> model, Provider<AdKeywordsBuilder> repository,
            Provider<PlacementPlay> placement, Provider<String> name) {
        this.module = module;
        this.model = model;
        this.repository = repository;
        this.placement = placement;
        this.name = name;
    }

    @Override
    public AdProviderWithDefaults get() {
        // Providers are resolved in argument order: the debug repository, then the keywords
        // builder, then the placement, then the name.
        return providePlayListingController(module, model.get(), repository.get(), placement.get(), name.get());
    }

    public static PlayListingControllerFactory create(PlayFragmentModule module,
        Provider<DebugRepository> model, Provider<AdKeywordsBuilder> repository,
        Provider<PlacementPlay> placement, Provider<String> name) {
        return new PlayListingControllerFactory(module, model, repository, placement, name);
    }

    // Throws NullPointerException if provideAdProvider returns null.
    public static AdProviderWithDefaults providePlayListingController(PlayFragmentModule instance,
        DebugRepository model, AdKeywordsBuilder repository, PlacementPlay placement, String name) {
        return Preconditions.checkNotNullFromProvides(instance.provideAdProvider(model, repository, placement, name));
    }
}
