package ixririx;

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
@ScopeMetadata("com.torlatra.app.details.broadcast.injection.IxriRixScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxriRixModule_ProvideDataSourceFactory implements Factory<ProgramApi> {
  private final IxriRixModule module;

  private final Provider<StartupCoordinator> apiClientProvider;

  private final Provider<ProgramRepository> detailsApiProvider;

  public IxriRixModule_ProvideDataSourceFactory(IxriRixModule module,
      Provider<StartupCoordinator> apiClientProvider,
      Provider<ProgramRepository> detailsApiProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.detailsApiProvider = detailsApiProvider;
  }

  @Override
  public ProgramApi get() {
    return proxyProvideDataSource(module, apiClientProvider.get(), detailsApiProvider.get());
  }

  public static IxriRixModule_ProvideDataSourceFactory create(
      IxriRixModule module, Provider<StartupCoordinator> apiClientProvider,
      Provider<ProgramRepository> detailsApiProvider) {
    return new IxriRixModule_ProvideDataSourceFactory(module, apiClientProvider, detailsApiProvider);
  }

  public static ProgramApi proxyProvideDataSource(IxriRixModule instance,
      StartupCoordinator apiClient, ProgramRepository detailsApi) {
    // A null from module method b throws.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsInfoRepository(apiClient, detailsApi));
  }
}
