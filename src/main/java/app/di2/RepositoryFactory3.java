package app.di2;

import app.lormevik.LormeVikDb;
import app.lormevik.LormeVikRepository;
import app.bradevik.LormeVikApi;
import app.bradevik.LormeVikCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for LormeVikRepository, assembled from a cache, a database and the network API.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.components.ApplicationScope")
public final class RepositoryFactory3 implements Factory<LormeVikRepository> {
  private final SettingsModule module;

  private final Provider<LormeVikCache> dataSource;

  private final Provider<LormeVikDb> logger;

  private final Provider<LormeVikApi> service;

  /**
   * Only providers are stored here; no dependency is created until get() runs, which keeps
   * construction cheap and lets the graph be wired in any order.
   */
  public RepositoryFactory3(SettingsModule module, Provider<LormeVikCache> dataSource,
      Provider<LormeVikDb> logger, Provider<LormeVikApi> service) {
    this.module = module;
    this.dataSource = dataSource;
    this.logger = logger;
    this.service = service;
  }

  public static RepositoryFactory3 create(SettingsModule module,
      Provider<LormeVikCache> dataSource, Provider<LormeVikDb> logger,
      Provider<LormeVikApi> service) {
    return new RepositoryFactory3(module, dataSource, logger, service);
  }

  public static LormeVikRepository provideRepository(SettingsModule instance,
      LormeVikCache dataSource, LormeVikDb logger, LormeVikApi service) {
    // The argument order must match the module method's parameters; a null result throws rather
    // than reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideBradeVikSettingsRepository(dataSource, logger, service));
  }

  @Override
  public LormeVikRepository get() {
    // Each get() pulls a fresh value from all three providers before building the repository.
    return provideRepository(module, dataSource.get(), logger.get(), service.get());
  }
}
