package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TelnoTiaSort;

/**
 * Dagger factory supplying the tournament filter sort from the module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaSortFactory implements Factory<TelnoTiaSort> {
  private final TelnoTiaModule module;

  public TelnoTiaSortFactory(TelnoTiaModule module) {
    this.module = module;
  }

  @Override
  public TelnoTiaSort get() {
    return provideSort(module);
  }

  public static TelnoTiaSortFactory create(TelnoTiaModule module) {
    return new TelnoTiaSortFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the sort.
   */
  public static TelnoTiaSort provideSort(TelnoTiaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSort());
  }
}
