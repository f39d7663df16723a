/*
 * Builds a ModuleRepository by taking a StartupCoordinator, StartFeedRepository,
 * CarouselRepository and SettingsRepository from their providers and passing them to
 * StartFeedModule.provideStartFeedRepository. The providers are stored at construction and
 * resolved only inside get(), so creating the factory builds none of the dependencies. Each get()
 * resolves all four providers again and calls the module again.
 */
package app.startfeed;

import app.carousel.CarouselRepository;

import app.startup.StartupCoordinator;

import app.startfeed3.StartFeedRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import home.modules.ModuleRepository;

import app.channels.SettingsRepository;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class FeedFactory implements Factory<ModuleRepository> {
    /**
     * The module whose method builds the result; the same reference is used for the factory's
     * whole life.
     */
    private final StartFeedModule module;
    private final Provider<StartupCoordinator> startupCoordinatorProvider;
    private final Provider<StartFeedRepository> startFeedRepositoryProvider;
    private final Provider<CarouselRepository> carouselRepositoryProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public FeedFactory(StartFeedModule startFeedModule, Provider<StartupCoordinator> provider, Provider<StartFeedRepository> provider2, Provider<CarouselRepository> provider3, Provider<SettingsRepository> provider4) {
        this.module = startFeedModule;
        this.startupCoordinatorProvider = provider;
        this.startFeedRepositoryProvider = provider2;
        this.carouselRepositoryProvider = provider3;
        this.settingsRepositoryProvider = provider4;
    }

    public static FeedFactory create(StartFeedModule startFeedModule, Provider<StartupCoordinator> provider, Provider<StartFeedRepository> provider2, Provider<CarouselRepository> provider3, Provider<SettingsRepository> provider4) {
        return new FeedFactory(startFeedModule, provider, provider2, provider3, provider4);
    }

    public static ModuleRepository provideModuleRepository(StartFeedModule startFeedModule, StartupCoordinator startupCoordinator, StartFeedRepository startFeedRepository, CarouselRepository carouselRepository, SettingsRepository settingsRepository) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.provideStartFeedRepository(startupCoordinator, startFeedRepository, carouselRepository, settingsRepository));
    }

    @Override
    public ModuleRepository get() {
        // Java evaluates the arguments left to right, so the coordinator provider runs first and
        // the settings provider last. An exception from any of them stops the call before the
        // module is reached, and a null from the module throws NullPointerException.
        return provideModuleRepository(this.module, this.startupCoordinatorProvider.get(), this.startFeedRepositoryProvider.get(), this.carouselRepositoryProvider.get(), this.settingsRepositoryProvider.get());
    }
}
