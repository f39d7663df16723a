package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import tournamentfilters.TelnoTiaOptions;

/**
 * Dagger factory supplying tournament filter options from the module; it takes no dependencies.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaOptionsFactory implements Factory<TelnoTiaOptions> {
  private final TelnoTiaModule module;

  public TelnoTiaOptionsFactory(TelnoTiaModule module) {
    this.module = module;
  }

  @Override
  public TelnoTiaOptions get() {
    return provideOptions(module);
  }

  public static TelnoTiaOptionsFactory create(TelnoTiaModule module) {
    return new TelnoTiaOptionsFactory(module);
  }

  /**
   * Fails immediately if the module returns null for the options.
   */
  public static TelnoTiaOptions provideOptions(TelnoTiaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOptions());
  }
}
