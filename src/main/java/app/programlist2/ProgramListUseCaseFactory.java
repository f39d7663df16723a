/*
 * Assembles the ProgramListUseCase from a ResourcesRepository, an Analytics client and an
 * AnalyticsTracker. All three are resolved from their providers on each get() and passed to
 * ProgramListModule.provideProgramListUseCase.
 */
package app.programlist2;

import app.analytics2.AnalyticsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tracking.Analytics;

import resources.ResourcesRepository;

import contract.ProgramListUseCase;

@ScopeMetadata("com.torlatra.app.collections.programlist.injection.ProgramListScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramListUseCaseFactory implements Factory<ProgramListUseCase> {
  private final ProgramListModule module;

  private final Provider<ResourcesRepository> repositoryProvider;

  /**
   * The field names do not follow the types: clientProvider yields Analytics, and configProvider
   * below yields AnalyticsTracker.
   */
  private final Provider<Analytics> clientProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public ProgramListUseCaseFactory(ProgramListModule module,
      Provider<ResourcesRepository> repositoryProvider, Provider<Analytics> clientProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ProgramListUseCase get() {
    // Providers are resolved left to right (repository, client, config) before the module runs, so
    // a provider that throws stops construction before the module is called.
    return provideUseCase(module, repositoryProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static ProgramListUseCaseFactory create(ProgramListModule module,
      Provider<ResourcesRepository> repositoryProvider, Provider<Analytics> clientProvider,
      Provider<AnalyticsTracker> configProvider) {
    return new ProgramListUseCaseFactory(module, repositoryProvider, clientProvider, configProvider);
  }

  /**
   * Static path used without providers; a null use case from the module is rejected with an
   * exception.
   */
  public static ProgramListUseCase provideUseCase(ProgramListModule instance,
      ResourcesRepository repository, Analytics client, AnalyticsTracker config) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgramListUseCase(repository, client, config));
  }
}
