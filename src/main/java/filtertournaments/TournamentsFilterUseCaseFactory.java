/*
 * Assembles the tournament filter use case from three parts: a TournamentsFilterSelection, a
 * TournamentsFilterSort and a TournamentsFilterService. Each part is taken from its own provider
 * at get() time and handed, in that order, to the module's provideUseCase. The static
 * provideUseCase lets the parts be passed in directly, skipping the providers.
 */
package filtertournaments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tournamentfilters.TournamentsFilterSelection;
import tournamentfilters.TournamentsFilterService;
import tournamentfilters.TournamentsFilterSort;
import tournamentfilters.TournamentsFilterUseCase;

/**
 * Dagger factory for the filter use case; the field names do not match the types they hold, and
 * the types are what count.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterUseCaseFactory implements Factory<TournamentsFilterUseCase> {
  private final TournamentsFilterModule module;

  /**
   * Supplies the first argument of the module's provideUseCase, the selection.
   */
  private final Provider<TournamentsFilterSelection> optionsProvider;

  /**
   * Supplies the second argument, the sort.
   */
  private final Provider<TournamentsFilterSort> selectionProvider;

  /**
   * Supplies the third argument, the service.
   */
  private final Provider<TournamentsFilterService> sortProvider;

  public TournamentsFilterUseCaseFactory(
      TournamentsFilterModule module,
      Provider<TournamentsFilterSelection> optionsProvider,
      Provider<TournamentsFilterSort> selectionProvider,
      Provider<TournamentsFilterService> sortProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.selectionProvider = selectionProvider;
    this.sortProvider = sortProvider;
  }

  @Override
  public TournamentsFilterUseCase get() {
    // Providers are resolved left to right, selection first; a throw from any of them stops the
    // rest and the module call. Nothing is cached, so each get() may yield a new use case.
    return provideUseCase(
        module, optionsProvider.get(), selectionProvider.get(), sortProvider.get());
  }

  public static TournamentsFilterUseCaseFactory create(
      TournamentsFilterModule module,
      Provider<TournamentsFilterSelection> optionsProvider,
      Provider<TournamentsFilterSort> selectionProvider,
      Provider<TournamentsFilterService> sortProvider) {
    return
        new TournamentsFilterUseCaseFactory(module, optionsProvider, selectionProvider, sortProvider);
  }

  /**
   * Rejects a null use case returned by the module.
   */
  public static TournamentsFilterUseCase provideUseCase(
      TournamentsFilterModule instance,
      TournamentsFilterSelection options,
      TournamentsFilterSort selection,
      TournamentsFilterService sort) {
    return Preconditions.checkNotNullFromProvides(instance.provideUseCase(options, selection, sort));
  }
}
