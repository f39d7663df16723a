/*
 * Produces the ViewModelProvider.Factory for the tournament filter screen. get() resolves the
 * options, the use case and the repository from its providers. The static provideViewModel then
 * hands them to the module's provideViewModelFactory, whose name differs from the static method's.
 * The three inputs are the types that TournamentsFilterOptionsFactory,
 * TournamentsFilterUseCaseFactory and TournamentsFilterRepositoryFactory make, so this factory
 * sits above them.
 */
package filtertournaments;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tournamentfilters.TournamentsFilterOptions;
import tournamentfilters.TournamentsFilterRepository;
import tournamentfilters.TournamentsFilterUseCase;

/**
 * Dagger factory producing the view model factory for the tournament filter screen.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TournamentsFilterViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final TournamentsFilterModule module;

  /**
   * Supplies the first argument, the options.
   */
  private final Provider<TournamentsFilterOptions> optionsProvider;

  /**
   * Supplies the second argument, the use case.
   */
  private final Provider<TournamentsFilterUseCase> useCaseProvider;

  /**
   * Supplies the third argument, the repository.
   */
  private final Provider<TournamentsFilterRepository> repositoryProvider;

  public TournamentsFilterViewModelFactory(
      TournamentsFilterModule module,
      Provider<TournamentsFilterOptions> optionsProvider,
      Provider<TournamentsFilterUseCase> useCaseProvider,
      Provider<TournamentsFilterRepository> repositoryProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Options, then use case, then repository are resolved on every call, and the module gets all
    // three before it builds the factory. A failure in any provider means no factory is returned.
    return provideViewModel(
        module, optionsProvider.get(), useCaseProvider.get(), repositoryProvider.get());
  }

  public static TournamentsFilterViewModelFactory create(
      TournamentsFilterModule module,
      Provider<TournamentsFilterOptions> optionsProvider,
      Provider<TournamentsFilterUseCase> useCaseProvider,
      Provider<TournamentsFilterRepository> repositoryProvider) {
    return
        new TournamentsFilterViewModelFactory(module, optionsProvider, useCaseProvider,
            repositoryProvider);
  }

  /**
   * Rejects a null view model factory returned by the module.
   */
  public static ViewModelProvider.Factory provideViewModel(
      TournamentsFilterModule instance,
      TournamentsFilterOptions options,
      TournamentsFilterUseCase useCase,
      TournamentsFilterRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(options, useCase, repository));
  }
}
