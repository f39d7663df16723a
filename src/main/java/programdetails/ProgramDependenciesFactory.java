/*
 * Supplies DetailAnalytics for program details by passing a ResourcesRepository, an Analytics and
 * an AnalyticsTracker to the module's provideProgramAnalytics. Both get() and the static
 * provideDependencies reach the module through the same call, so the null check applies whichever
 * entry point is used.
 */
package programdetails;

import app.analytics2.AnalyticsTracker;

import app.contracts.DetailAnalytics;

import tracking.Analytics;

import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.details.program.injection.ProgramDetailsScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramDependenciesFactory implements Factory<DetailAnalytics> {
  private final DetailsProgramModule module;

  private final Provider<ResourcesRepository> repositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsTracker> configProvider;

  public ProgramDependenciesFactory(DetailsProgramModule module,
      Provider<ResourcesRepository> repositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> configProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DetailAnalytics get() {
    // The three providers are resolved in argument order on every call; if one throws, the module
    // is not called, and the factory keeps no reference to the returned DetailAnalytics.
    return provideDependencies(module, repositoryProvider.get(), analyticsProvider.get(), configProvider.get());
  }

  public static ProgramDependenciesFactory create(DetailsProgramModule module,
      Provider<ResourcesRepository> repositoryProvider, Provider<Analytics> analyticsProvider,
      Provider<AnalyticsTracker> configProvider) {
    return new ProgramDependenciesFactory(module, repositoryProvider, analyticsProvider, configProvider);
  }

  public static DetailAnalytics provideDependencies(DetailsProgramModule module,
      ResourcesRepository repository, Analytics analytics, AnalyticsTracker config) {
    // Fails with NullPointerException when provideProgramAnalytics returns null instead of passing
    // a null DetailAnalytics on.
    return Preconditions.checkNotNullFromProvides(module.provideProgramAnalytics(repository, analytics, config));
  }
}
