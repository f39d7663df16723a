/*
 * Builds the ViewModelProvider.Factory for the play listing scope from four inputs: a
 * ProgramListRepository, a DetailsStateHolder, an AdProviderWithDefaults and a DetailsNavigator.
 * The last three are the types that ListingRouterFactory, PlayListingControllerFactory and
 * ListingPresenterFactory produce. get resolves each Provider in argument order and passes the
 * values to the static provideListingViewModelFactory. That method calls
 * PlayFragmentModule.provideViewModelFactory and rejects a null result.
 */
package app.play.di;

import ads.placement.AdProviderWithDefaults;

import androidx.lifecycle.ViewModelProvider;

import app.details.view.DetailsNavigator;
import app.details.view.DetailsStateHolder;
import com.torlatra.app.core.repository.ProgramListRepository;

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
public final class ListingViewModelFactory implements Factory<ViewModelProvider.Factory> {
    private final PlayFragmentModule module;

    private final Provider<ProgramListRepository> repository;

    // This is held unresolved, so the state holder is obtained only when get runs and not when
    // this factory is built.
    private final Provider<DetailsStateHolder> router;

    private final Provider<AdProviderWithDefaults> controller;

    private final Provider<DetailsNavigator> presenter;

    public ListingViewModelFactory(PlayFragmentModule module,
            Provider<ProgramListRepository> repository, Provider<DetailsStateHolder> router,
            Provider<AdProviderWithDefaults> controller, Provider<DetailsNavigator> presenter) {
        this.module = module;
        this.repository = repository;
        this.router = router;
        this.controller = controller;
        this.presenter = presenter;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Each call resolves all four providers again. Whatever stands behind them, such as the ad
        // provider with its placement and name, is resolved before the view model factory is
        // built.
        return provideListingViewModelFactory(module, repository.get(), router.get(), controller.get(), presenter.get());
    }

    public static ListingViewModelFactory create(PlayFragmentModule module,
        Provider<ProgramListRepository> repository, Provider<DetailsStateHolder> router,
        Provider<AdProviderWithDefaults> controller, Provider<DetailsNavigator> presenter) {
        return new ListingViewModelFactory(module, repository, router, controller, presenter);
    }

    // Throws NullPointerException if provideViewModelFactory returns null.
    public static ViewModelProvider.Factory provideListingViewModelFactory(PlayFragmentModule instance,
        ProgramListRepository repository, DetailsStateHolder router,
        AdProviderWithDefaults controller, DetailsNavigator presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(repository, router, controller, presenter));
    }
}
