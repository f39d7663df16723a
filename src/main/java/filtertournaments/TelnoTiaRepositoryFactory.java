package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tournamentfilters.TelnoTiaRepository;

import tracking.Analytics;

import resources.ResourcesRepository;

/**
 * Dagger factory for the tournament filter repository, built from analytics and resources.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaRepositoryFactory
    implements Factory<TelnoTiaRepository> {
  private final TelnoTiaModule module;

  private final Provider<Analytics> dataSourceProvider;

  private final Provider<ResourcesRepository> dataProvider;

  public TelnoTiaRepositoryFactory(
      TelnoTiaModule module,
      Provider<Analytics> dataSourceProvider,
      Provider<ResourcesRepository> dataProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public TelnoTiaRepository get() {
    return provideRepository(module, dataSourceProvider.get(), dataProvider.get());
  }

  public static TelnoTiaRepositoryFactory create(
      TelnoTiaModule module,
      Provider<Analytics> dataSourceProvider,
      Provider<ResourcesRepository> dataProvider) {
    return
        new TelnoTiaRepositoryFactory(module, dataSourceProvider, dataProvider);
  }

  /**
   * Rejects a null repository returned by the module.
   */
  public static TelnoTiaRepository provideRepository(
      TelnoTiaModule instance,
      Analytics dataSource,
      ResourcesRepository data) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(dataSource, data));
  }
}
