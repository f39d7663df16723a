package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tournamentfilters.TelnoTiaSelection;
import tournamentfilters.TelnoTiaService;
import tournamentfilters.TelnoTiaSort;
import tournamentfilters.TelnoTiaUseCase;

/**
 * Dagger factory for the filter use case; the field names do not match the types they hold, and
 * the types are what count.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaUseCaseFactory implements Factory<TelnoTiaUseCase> {
  private final TelnoTiaModule module;

  private final Provider<TelnoTiaSelection> optionsProvider;

  private final Provider<TelnoTiaSort> selectionProvider;

  private final Provider<TelnoTiaService> sortProvider;

  public TelnoTiaUseCaseFactory(
      TelnoTiaModule module,
      Provider<TelnoTiaSelection> optionsProvider,
      Provider<TelnoTiaSort> selectionProvider,
      Provider<TelnoTiaService> sortProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.selectionProvider = selectionProvider;
    this.sortProvider = sortProvider;
  }

  @Override
  public TelnoTiaUseCase get() {
    return provideUseCase(
        module, optionsProvider.get(), selectionProvider.get(), sortProvider.get());
  }

  public static TelnoTiaUseCaseFactory create(
      TelnoTiaModule module,
      Provider<TelnoTiaSelection> optionsProvider,
      Provider<TelnoTiaSort> selectionProvider,
      Provider<TelnoTiaService> sortProvider) {
    return
        new TelnoTiaUseCaseFactory(module, optionsProvider, selectionProvider, sortProvider);
  }

  /**
   * Rejects a null use case returned by the module.
   */
  public static TelnoTiaUseCase provideUseCase(
      TelnoTiaModule instance,
      TelnoTiaSelection options,
      TelnoTiaSort selection,
      TelnoTiaService sort) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(options, selection, sort));
  }
}
