/*
 * Supplies TournamentsFilterSearch by delegating to the module's no-argument provideSearch. Both
 * get() and the static provideSearch end up there, and create is another way to call the
 * constructor.
 */
package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TournamentsFilterSearch;

/**
 * Dagger factory supplying tournament filter search from the module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterSearchFactory implements Factory<TournamentsFilterSearch> {
  private final TournamentsFilterModule module;

  public TournamentsFilterSearchFactory(TournamentsFilterModule module) {
    this.module = module;
  }

  @Override
  public TournamentsFilterSearch get() {
    // Calls the module on every get() without keeping the result, so two calls share an instance
    // only if the module returns the same one.
    return provideSearch(module);
  }

  public static TournamentsFilterSearchFactory create(TournamentsFilterModule module) {
    return new TournamentsFilterSearchFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the search.
   */
  public static TournamentsFilterSearch provideSearch(TournamentsFilterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearch());
  }
}
