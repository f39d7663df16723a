/*
 * Supplies the TournamentsFilterSort that TournamentsFilterUseCaseFactory takes as its second
 * input, from the module's provideSort. The module is the only state held, and create and the
 * constructor are interchangeable.
 */
package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TournamentsFilterSort;

/**
 * Dagger factory supplying the tournament filter sort from the module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterSortFactory implements Factory<TournamentsFilterSort> {
  private final TournamentsFilterModule module;

  public TournamentsFilterSortFactory(TournamentsFilterModule module) {
    this.module = module;
  }

  @Override
  public TournamentsFilterSort get() {
    // No result is stored, so each get() costs one call to the module and returns whatever it
    // yields.
    return provideSort(module);
  }

  public static TournamentsFilterSortFactory create(TournamentsFilterModule module) {
    return new TournamentsFilterSortFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the sort.
   */
  public static TournamentsFilterSort provideSort(TournamentsFilterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSort());
  }
}
