package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TelnoTiaSearch;

/**
 * Dagger factory supplying tournament filter search from the module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaSearchFactory implements Factory<TelnoTiaSearch> {
  private final TelnoTiaModule module;

  public TelnoTiaSearchFactory(TelnoTiaModule module) {
    this.module = module;
  }

  @Override
  public TelnoTiaSearch get() {
    return provideSearch(module);
  }

  public static TelnoTiaSearchFactory create(TelnoTiaModule module) {
    return new TelnoTiaSearchFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the search.
   */
  public static TelnoTiaSearch provideSearch(TelnoTiaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearch());
  }
}
