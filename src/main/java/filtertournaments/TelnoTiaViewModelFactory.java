package filtertournaments;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tournamentfilters.TelnoTiaOptions;
import tournamentfilters.TelnoTiaRepository;
import tournamentfilters.TelnoTiaUseCase;

/**
 * Dagger factory producing the view model factory for the tournament filter screen.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.filters.tournaments.injection.FilterTournamentsScope")
public final class TelnoTiaViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final TelnoTiaModule module;

  private final Provider<TelnoTiaOptions> optionsProvider;

  private final Provider<TelnoTiaUseCase> useCaseProvider;

  private final Provider<TelnoTiaRepository> repositoryProvider;

  public TelnoTiaViewModelFactory(
      TelnoTiaModule module,
      Provider<TelnoTiaOptions> optionsProvider,
      Provider<TelnoTiaUseCase> useCaseProvider,
      Provider<TelnoTiaRepository> repositoryProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.useCaseProvider = useCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModel(
        module, optionsProvider.get(), useCaseProvider.get(), repositoryProvider.get());
  }

  public static TelnoTiaViewModelFactory create(
      TelnoTiaModule module,
      Provider<TelnoTiaOptions> optionsProvider,
      Provider<TelnoTiaUseCase> useCaseProvider,
      Provider<TelnoTiaRepository> repositoryProvider) {
    return
        new TelnoTiaViewModelFactory(module, optionsProvider, useCaseProvider,
            repositoryProvider);
  }

  /**
   * Rejects a null view model factory returned by the module.
   */
  public static ViewModelProvider.Factory provideViewModel(
      TelnoTiaModule instance,
      TelnoTiaOptions options,
      TelnoTiaUseCase useCase,
      TelnoTiaRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(options, useCase, repository));
  }
}
