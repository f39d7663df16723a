package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TelnoTiaSelection;

/**
 * Dagger factory supplying the tournament filter selection from the module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaSelectionFactory implements Factory<TelnoTiaSelection> {
  private final TelnoTiaModule module;

  public TelnoTiaSelectionFactory(TelnoTiaModule module) {
    this.module = module;
  }

  @Override
  public TelnoTiaSelection get() {
    return provideSelection(module);
  }

  public static TelnoTiaSelectionFactory create(TelnoTiaModule module) {
    return new TelnoTiaSelectionFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the selection.
   */
  public static TelnoTiaSelection provideSelection(TelnoTiaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelection());
  }
}
