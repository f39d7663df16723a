/*
 * Builds the ProgramApi for program details by combining a StartupCoordinator with a
 * ProgramRepository, the type ProgramServiceFactory produces, in the module's
 * provideDetailsInfoRepository. get() resolves both providers and routes them through the static
 * provideRepository, so direct callers of that method get the same null check.
 */
package programdetails;

import app.programs.ProgramApi;

import app.programs.ProgramRepository;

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
public final class ProgramRepositoryFactory implements Factory<ProgramApi> {
  private final DetailsProgramModule module;

  private final Provider<StartupCoordinator> dataSourceProvider;

  private final Provider<ProgramRepository> serviceProvider;

  public ProgramRepositoryFactory(DetailsProgramModule module,
      Provider<StartupCoordinator> dataSourceProvider, Provider<ProgramRepository> serviceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProgramApi get() {
    // Providers are asked in argument order, StartupCoordinator first; nothing is stored, so
    // repeated get() calls repeat the module call.
    return provideRepository(module, dataSourceProvider.get(), serviceProvider.get());
  }

  public static ProgramRepositoryFactory create(DetailsProgramModule module,
      Provider<StartupCoordinator> dataSourceProvider,
      Provider<ProgramRepository> serviceProvider) {
    return new ProgramRepositoryFactory(module, dataSourceProvider, serviceProvider);
  }

  public static ProgramApi provideRepository(DetailsProgramModule module,
      StartupCoordinator dataSource, ProgramRepository service) {
    // checkNotNullFromProvides turns a null ProgramApi from the module into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDetailsInfoRepository(dataSource, service));
  }
}
