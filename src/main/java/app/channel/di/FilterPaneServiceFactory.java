/*
 * Dagger factory that turns a FilterSportsRepository into a FilterSportsApi through
 * FragmentModule.provideRepository. The repository is the type FilterPaneNamedRetrofitFactory
 * produces, and the FilterSportsApi is one of the inputs of FilterPaneViewModelFactory.
 */
package app.channel.di;

import app.filter.FilterSportsApi;
import app.filter.FilterSportsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.filtermanager.injection.FilterPaneScope")
@QualifierMetadata
@DaggerGenerated
public final class FilterPaneServiceFactory implements Factory<FilterSportsApi> {
  private final FragmentModule module;

  private final Provider<FilterSportsRepository> serviceProvider;

  public FilterPaneServiceFactory(FragmentModule module,
      Provider<FilterSportsRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FilterSportsApi get() {
    // The repository provider is resolved on each call, so this factory adds no caching of its
    // own, and a null from provideRepository ends in a NullPointerException.
    return provideRepository(module, serviceProvider.get());
  }

  public static FilterPaneServiceFactory create(FragmentModule module,
      Provider<FilterSportsRepository> serviceProvider) {
    return new FilterPaneServiceFactory(module, serviceProvider);
  }

  public static FilterSportsApi provideRepository(FragmentModule instance,
      FilterSportsRepository service) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(service));
  }
}
