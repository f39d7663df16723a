/*
 * Builds the search.contract.Analytics binding inside SearchScope from a ResourcesRepository and
 * an AnalyticsTracker through the module's provideAnalytics. get resolves the resources provider,
 * then the tracker provider, and passes both to the static provideSearchRepository. The result has
 * the type that ProvideSearchViewModelFactory expects for its second input.
 */
package app.injection.search;

import app.analytics2.AnalyticsTracker;
import resources.ResourcesRepository;
import search.contract.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.search.injection.SearchScope")
public final class ProvideSearchRepositoryFactory implements Factory<Analytics> {
  private final SearchModule module;
  /**
   * Supplies the ResourcesRepository; it is resolved again on every call to get.
   */
  private final Provider<ResourcesRepository> sourceProvider;
  private final Provider<AnalyticsTracker> loggerProvider;
  public ProvideSearchRepositoryFactory(SearchModule module, Provider<ResourcesRepository> sourceProvider, Provider<AnalyticsTracker> loggerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.loggerProvider = loggerProvider;
  }
  
  @Override
  public Analytics get() {
    // This class keeps no instance between calls, so each get yields whatever the module builds on
    // that call.
    return provideSearchRepository(module, sourceProvider.get(), loggerProvider.get());
  }
  
  public static ProvideSearchRepositoryFactory create(SearchModule module, Provider<ResourcesRepository> sourceProvider, Provider<AnalyticsTracker> loggerProvider) {
    return new ProvideSearchRepositoryFactory(module, sourceProvider, loggerProvider);
  }
  
  /**
   * Proxies {@link SearchModule#createAnalytics(ResourcesRepository, AnalyticsTracker)}.
   */
  public static Analytics provideSearchRepository(SearchModule instance, ResourcesRepository source, AnalyticsTracker logger) {
    // A null from provideAnalytics becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(source, logger));
  }
}
