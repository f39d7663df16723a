/*
 * Dagger factory producing a FilterView from FragmentModule.provideAnalytics, fed with an
 * AnalyticsTracker and a ResourcesRepository. get() pulls both providers on each call, tracker
 * first and then repository, and delegates to the static provideInteractor; create only builds the
 * factory from the module and the two providers.
 */
package app.channel.di;

import app.filter.FilterView;

import app.analytics2.AnalyticsTracker;

import resources.ResourcesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.filtermanager.injection.FilterPaneScope")
@QualifierMetadata
@DaggerGenerated
public final class FilterPaneInteractorFactory implements Factory<FilterView> {
  private final FragmentModule module;

  private final Provider<AnalyticsTracker> dataSourceProvider;

  private final Provider<ResourcesRepository> cacheProvider;

  public FilterPaneInteractorFactory(FragmentModule module,
      Provider<AnalyticsTracker> dataSourceProvider, Provider<ResourcesRepository> cacheProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FilterView get() {
    return provideInteractor(module, dataSourceProvider.get(), cacheProvider.get());
  }

  public static FilterPaneInteractorFactory create(FragmentModule module,
      Provider<AnalyticsTracker> dataSourceProvider, Provider<ResourcesRepository> cacheProvider) {
    return new FilterPaneInteractorFactory(module, dataSourceProvider, cacheProvider);
  }

  public static FilterView provideInteractor(FragmentModule instance, AnalyticsTracker dataSource,
      ResourcesRepository cache) {
    // Fails with a NullPointerException if provideAnalytics returns null; otherwise the FilterView
    // is returned as is and is not cached here, so any reuse depends on the scope set by the
    // enclosing component.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(dataSource, cache));
  }
}
