/*
 * Builds the tournament filter repository. get() resolves an Analytics and a ResourcesRepository
 * from its two providers and passes them, with the module, to the static provideRepository, which
 * calls the module's provideRepository. The module is the only fixed state, and the providers are
 * resolved again on every get().
 */
package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tournamentfilters.TournamentsFilterRepository;

import tracking.Analytics;

import resources.ResourcesRepository;

/**
 * Dagger factory for the tournament filter repository, built from analytics and resources.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterRepositoryFactory
    implements Factory<TournamentsFilterRepository> {
  private final TournamentsFilterModule module;

  /**
   * Supplies the Analytics argument, the first one the module's provideRepository takes.
   */
  private final Provider<Analytics> dataSourceProvider;

  /**
   * Supplies the ResourcesRepository, the second argument.
   */
  private final Provider<ResourcesRepository> dataProvider;

  public TournamentsFilterRepositoryFactory(
      TournamentsFilterModule module,
      Provider<Analytics> dataSourceProvider,
      Provider<ResourcesRepository> dataProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public TournamentsFilterRepository get() {
    // The analytics provider is called before the resources one; if either throws, the module is
    // never reached and no repository is made.
    return provideRepository(module, dataSourceProvider.get(), dataProvider.get());
  }

  public static TournamentsFilterRepositoryFactory create(
      TournamentsFilterModule module,
      Provider<Analytics> dataSourceProvider,
      Provider<ResourcesRepository> dataProvider) {
    return
        new TournamentsFilterRepositoryFactory(module, dataSourceProvider, dataProvider);
  }

  /**
   * Rejects a null repository returned by the module.
   */
  public static TournamentsFilterRepository provideRepository(
      TournamentsFilterModule instance,
      Analytics dataSource,
      ResourcesRepository data) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(dataSource, data));
  }
}
