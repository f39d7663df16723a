/*
 * Produces the Named StartFeedRepository by calling StartFeedModule.provideStartFeedService with a
 * TvApiInterface, a StartupCoordinator and a Retrofit instance. The three providers are stored at
 * construction and resolved only inside get(), in that order, so the API interface is obtained
 * before the coordinator and Retrofit. Each get() repeats the module call, and a null repository
 * is turned into a NullPointerException.
 */
package app.startfeed;

import com.torlatra.app.api.v2.TvApiInterface;

import app.startfeed3.StartFeedRepository;

import app.startup.StartupCoordinator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata("com.torlatra.app.tableau.injection.StartFeedScope")
public final class TvApiRepositoryFactory implements Factory<StartFeedRepository> {
    private final StartFeedModule module;
    private final Provider<TvApiInterface> tvApiInterfaceProvider;
    private final Provider<StartupCoordinator> coordinatorProvider;
    private final Provider<Retrofit> retrofitProvider;

    public TvApiRepositoryFactory(StartFeedModule startFeedModule, Provider<TvApiInterface> provider, Provider<StartupCoordinator> provider2, Provider<Retrofit> provider3) {
        this.module = startFeedModule;
        this.tvApiInterfaceProvider = provider;
        this.coordinatorProvider = provider2;
        this.retrofitProvider = provider3;
    }

    public static TvApiRepositoryFactory create(StartFeedModule startFeedModule, Provider<TvApiInterface> provider, Provider<StartupCoordinator> provider2, Provider<Retrofit> provider3) {
        return new TvApiRepositoryFactory(startFeedModule, provider, provider2, provider3);
    }

    // The TvApiInterface and the Retrofit instance arrive as separate arguments, so the module
    // receives both, and neither is derived from the other here.
    public static StartFeedRepository provideStartFeedRepository(StartFeedModule startFeedModule, TvApiInterface tvApiInterface, StartupCoordinator startupCoordinator, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(startFeedModule.provideStartFeedService(tvApiInterface, startupCoordinator, retrofit));
    }

    @Override
    public StartFeedRepository get() {
        return provideStartFeedRepository(this.module, this.tvApiInterfaceProvider.get(), this.coordinatorProvider.get(), this.retrofitProvider.get());
    }
}
