/*
 * Supplies a DetailsNavigator for the play listing scope. get resolves a ResourcesRepository and
 * an AnalyticsTracker from their providers, and the static provideListingPresenter passes them to
 * PlayFragmentModule.provideAnalytics. The result type is DetailsNavigator even though the module
 * method is named provideAnalytics. ListingViewModelFactory takes a Provider of this same type as
 * its presenter input.
 */
package app.play.di;

import app.analytics2.AnalyticsTracker;
import app.details.view.DetailsNavigator;
import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.play.listing.injection.PlayStartListingScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ListingPresenterFactory implements Factory<DetailsNavigator> {
    private final PlayFragmentModule module;

    private final Provider<ResourcesRepository> store;

    private final Provider<AnalyticsTracker> navigation;

    public ListingPresenterFactory(PlayFragmentModule module,
            Provider<ResourcesRepository> store, Provider<AnalyticsTracker> navigation) {
        this.module = module;
        this.store = store;
        this.navigation = navigation;
    }

    @Override
    public DetailsNavigator get() {
        // The repository is resolved before the tracker. Neither is cached here, so each get asks
        // both providers again.
        return provideListingPresenter(module, store.get(), navigation.get());
    }

    public static ListingPresenterFactory create(PlayFragmentModule module,
        Provider<ResourcesRepository> store, Provider<AnalyticsTracker> navigation) {
        return new ListingPresenterFactory(module, store, navigation);
    }

    // Throws NullPointerException if provideAnalytics returns null.
    public static DetailsNavigator provideListingPresenter(PlayFragmentModule instance,
        ResourcesRepository store, AnalyticsTracker navigation) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(store, navigation));
    }
}
