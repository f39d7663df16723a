/*
 * Builds a ProgramRepository for injection. Each get pulls a TvApiInterface, a StartupCoordinator
 * and a Retrofit from its providers and passes them to the module's provideDetailsInfoNetwork,
 * which returns a TvDetailsRepository. create and the constructor build the same factory.
 * proxyProvideApi is the static path that get and direct callers use for the call and its null
 * check.
 */
package broadcastdetails;

import com.torlatra.app.api.v2.TvApiInterface;

import app.programs.ProgramRepository;
import app.startup.StartupCoordinator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The binding carries a javax.inject.Named qualifier, so only injection points with that same name
 * receive this ProgramRepository.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvideApiFactory implements Factory<ProgramRepository> {
  private final BroadcastDetailsModule module;

  private final Provider<TvApiInterface> apiProvider;

  // apiClientProvider yields StartupCoordinator, not an API client.
  private final Provider<StartupCoordinator> apiClientProvider;

  // The Retrofit it yields becomes the module's LazyBus-qualified parameter, from which the
  // network ProgramApi is created.
  private final Provider<Retrofit> retrofitProvider;

  public BroadcastDetailsModule_ProvideApiFactory(BroadcastDetailsModule module,
      Provider<TvApiInterface> apiProvider, Provider<StartupCoordinator> apiClientProvider,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiClientProvider = apiClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramRepository get() {
    // Nothing is cached here, so every get resolves all three providers and yields a new
    // repository.
    return proxyProvideApi(module, apiProvider.get(), apiClientProvider.get(), retrofitProvider.get());
  }

  public static BroadcastDetailsModule_ProvideApiFactory create(BroadcastDetailsModule module,
      Provider<TvApiInterface> apiProvider, Provider<StartupCoordinator> apiClientProvider,
      Provider<Retrofit> retrofitProvider) {
    // Only stores the providers; nothing is fetched until get.
    return new BroadcastDetailsModule_ProvideApiFactory(module, apiProvider, apiClientProvider, retrofitProvider);
  }

  public static ProgramRepository proxyProvideApi(BroadcastDetailsModule instance,
      TvApiInterface api, StartupCoordinator apiClient, Retrofit retrofit) {
    // Arguments pass to module method a in this order. A null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsInfoNetwork(api, apiClient, retrofit));
  }
}
