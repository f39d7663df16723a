/*
 * Builds the androidx ViewModelProvider.Factory for the program list from four dependencies: a
 * core ProgramListRepository, a SlugAdProvider, a ProgramListNavigator and a ProgramListUseCase.
 * The last two are the types that ProgramListDataSourceFactory and ProgramListUseCaseFactory
 * produce, so this binding sits at the end of the program-list chain. Each get() resolves all four
 * providers and calls the module again, so no factory is kept here.
 */
package app.programlist2;

import ads.placement.SlugAdProvider;

import androidx.lifecycle.ViewModelProvider;

import com.torlatra.app.core.repository.ProgramListRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import contract.ProgramListNavigator;
import contract.ProgramListUseCase;

@ScopeMetadata("com.torlatra.app.collections.programlist.injection.ProgramListScope")
@QualifierMetadata
@DaggerGenerated
public final class ProgramListViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final ProgramListModule module;

  private final Provider<ProgramListRepository> coreRepositoryProvider;

  /**
   * Holds the SlugAdProvider, which is passed to the module as its mapper argument.
   */
  private final Provider<SlugAdProvider> mapperProvider;

  private final Provider<ProgramListNavigator> dataSourceProvider;

  private final Provider<ProgramListUseCase> useCaseProvider;

  public ProgramListViewModelFactory(ProgramListModule module,
      Provider<ProgramListRepository> coreRepositoryProvider,
      Provider<SlugAdProvider> mapperProvider,
      Provider<ProgramListNavigator> dataSourceProvider,
      Provider<ProgramListUseCase> useCaseProvider) {
    this.module = module;
    this.coreRepositoryProvider = coreRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Resolution follows argument order, so a failure in an earlier provider keeps later ones from
    // being asked.
    return provideViewModelFactory(module, coreRepositoryProvider.get(), mapperProvider.get(), dataSourceProvider.get(), useCaseProvider.get());
  }

  public static ProgramListViewModelFactory create(ProgramListModule module,
      Provider<ProgramListRepository> coreRepositoryProvider,
      Provider<SlugAdProvider> mapperProvider,
      Provider<ProgramListNavigator> dataSourceProvider,
      Provider<ProgramListUseCase> useCaseProvider) {
    return new ProgramListViewModelFactory(module, coreRepositoryProvider, mapperProvider, dataSourceProvider, useCaseProvider);
  }

  /**
   * Static form for callers that already hold the four dependencies; a null factory from the
   * module raises an exception rather than being returned.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(ProgramListModule instance,
      ProgramListRepository coreRepository, SlugAdProvider mapper,
      ProgramListNavigator dataSource, ProgramListUseCase useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(coreRepository, mapper, dataSource, useCase));
  }
}
