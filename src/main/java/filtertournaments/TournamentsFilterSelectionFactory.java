/*
 * Supplies the TournamentsFilterSelection that TournamentsFilterUseCaseFactory takes as its first
 * input, by calling the module's provideSelection. The only state is the module, fixed at
 * construction, and create is equivalent to the constructor.
 */
package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TournamentsFilterSelection;

/**
 * Dagger factory supplying the tournament filter selection from the module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterSelectionFactory implements Factory<TournamentsFilterSelection> {
  private final TournamentsFilterModule module;

  public TournamentsFilterSelectionFactory(TournamentsFilterModule module) {
    this.module = module;
  }

  @Override
  public TournamentsFilterSelection get() {
    // Keeps no copy of the result; every get() goes back to the module, which decides whether the
    // selection is new or shared.
    return provideSelection(module);
  }

  public static TournamentsFilterSelectionFactory create(TournamentsFilterModule module) {
    return new TournamentsFilterSelectionFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the selection.
   */
  public static TournamentsFilterSelection provideSelection(TournamentsFilterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelection());
  }
}
