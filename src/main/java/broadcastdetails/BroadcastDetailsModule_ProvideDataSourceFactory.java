/*
 * Builds app.programs.ProgramApi for injection. get resolves a StartupCoordinator and a
 * ProgramRepository, and the module's provideDetailsInfoRepository wraps both in a ProgramApiImpl.
 * It sits after the ProgramRepository binding in the chain, since its second provider yields that
 * repository.
 */
package broadcastdetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.programs.ProgramApi;
import app.programs.ProgramRepository;
import app.startup.StartupCoordinator;

/**
 * Builds ProgramApi from a ProgramRepository, which in this module comes from the Named api
 * binding.
 */
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.BroadcastDetailsScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BroadcastDetailsModule_ProvideDataSourceFactory implements Factory<ProgramApi> {
  private final BroadcastDetailsModule module;

  private final Provider<StartupCoordinator> apiClientProvider;

  // Supplies the repository that ProgramApiImpl wraps, and each resolution can build a new
  // repository with its own dependencies.
  private final Provider<ProgramRepository> detailsApiProvider;

  public BroadcastDetailsModule_ProvideDataSourceFactory(BroadcastDetailsModule module,
      Provider<StartupCoordinator> apiClientProvider,
      Provider<ProgramRepository> detailsApiProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public ProgramApi get() {
    // StartupCoordinator goes first and the repository second, the order
    // provideDetailsInfoRepository declares. Both are fetched on every call.
    return proxyProvideDataSource(module, apiClientProvider.get(), detailsApiProvider.get());
  }

  public static BroadcastDetailsModule_ProvideDataSourceFactory create(
      BroadcastDetailsModule module, Provider<StartupCoordinator> apiClientProvider,
      Provider<ProgramRepository> detailsApiProvider) {
    // Only stores the providers; nothing is built until get.
    return new BroadcastDetailsModule_ProvideDataSourceFactory(module, apiClientProvider, detailsApiProvider);
  }

  public static ProgramApi proxyProvideDataSource(BroadcastDetailsModule instance,
      StartupCoordinator apiClient, ProgramRepository detailsApi) {
    // A null from module method b throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsInfoRepository(apiClient, detailsApi));
  }
}
