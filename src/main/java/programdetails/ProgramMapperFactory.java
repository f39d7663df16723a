/*
 * Builds the ProgramLocalSource for program details from a StartupCoordinator and a
 * ProgramRemoteSource, the type ProgramApiFactory produces, via the module's
 * provideProgramDetailsRepository. get() resolves both providers and delegates to the static
 * provideMapper, which adds the non-null check.
 */
package programdetails;

import app.contracts.ProgramLocalSource;

import app.contracts.ProgramRemoteSource;

import app.startup.StartupCoordinator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramMapperFactory implements Factory<ProgramLocalSource> {
  private final DetailsProgramModule module;

  private final Provider<StartupCoordinator> dataSourceProvider;

  private final Provider<ProgramRemoteSource> apiProvider;

  public ProgramMapperFactory(DetailsProgramModule module,
      Provider<StartupCoordinator> dataSourceProvider,
      Provider<ProgramRemoteSource> apiProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProgramLocalSource get() {
    // The StartupCoordinator is obtained before the ProgramRemoteSource; a failure in the first
    // provider means the second is never asked.
    return provideMapper(module, dataSourceProvider.get(), apiProvider.get());
  }

  public static ProgramMapperFactory create(DetailsProgramModule module,
      Provider<StartupCoordinator> dataSourceProvider,
      Provider<ProgramRemoteSource> apiProvider) {
    return new ProgramMapperFactory(module, dataSourceProvider, apiProvider);
  }

  public static ProgramLocalSource provideMapper(DetailsProgramModule module,
      StartupCoordinator dataSource, ProgramRemoteSource api) {
    // A null repository from the module raises NullPointerException here, and each call builds a
    // new result through the module rather than reusing one.
    return Preconditions.checkNotNullFromProvides(module.provideProgramDetailsRepository(dataSource, api));
  }
}
