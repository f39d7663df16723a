/*
 * Hands the tournament filter graph its TournamentsFilterOptions by calling the module's
 * provideOptions. Both get() and the static provideOptions reach that same module method, and
 * create only wraps the constructor.
 */
package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TournamentsFilterOptions;

/**
 * Dagger factory supplying tournament filter options from the module; it takes no dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterOptionsFactory implements Factory<TournamentsFilterOptions> {
  private final TournamentsFilterModule module;

  public TournamentsFilterOptionsFactory(TournamentsFilterModule module) {
    this.module = module;
  }

  @Override
  public TournamentsFilterOptions get() {
    // Nothing is cached here: each get() asks the module again, so sharing one options object
    // depends on the module or on whatever holds this factory.
    return provideOptions(module);
  }

  public static TournamentsFilterOptionsFactory create(TournamentsFilterModule module) {
    return new TournamentsFilterOptionsFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the options.
   */
  public static TournamentsFilterOptions provideOptions(TournamentsFilterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOptions());
  }
}
