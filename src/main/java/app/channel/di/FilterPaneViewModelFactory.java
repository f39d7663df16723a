/*
 * Dagger factory that assembles the ViewModelProvider.Factory for the filter pane from four
 * dependencies: a FilterSelection, a FilterSportsApi, a FilterView and an AccountManager, passed
 * in that order to FragmentModule.provideViewModelFactory. The first three are the output types of
 * FilterPaneModuleProvideFactory, FilterPaneServiceFactory and FilterPaneInteractorFactory in this
 * package, while the AccountManager arrives from its own provider.
 */
package app.channel.di;

import androidx.lifecycle.ViewModelProvider;

import app.filter.FilterSelection;
import app.filter.FilterView;
import app.filter.FilterSportsApi;

import com.torlatra.app.account.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.torlatra.app.filtermanager.injection.FilterPaneScope")
@QualifierMetadata
@DaggerGenerated
public final class FilterPaneViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final FragmentModule module;

  /**
   * The constructor and create take the providers by position in the order selection, API, view,
   * account, the same order in which provideViewModelFactory receives the resolved values.
   */
  private final Provider<FilterSelection> interactorProvider;

  private final Provider<FilterSportsApi> repositoryProvider;

  private final Provider<FilterView> storeProvider;

  private final Provider<AccountManager> accountProvider;

  public FilterPaneViewModelFactory(FragmentModule module,
      Provider<FilterSelection> interactorProvider,
      Provider<FilterSportsApi> repositoryProvider,
      Provider<FilterView> storeProvider,
      Provider<AccountManager> accountProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Every call resolves all four providers, so unscoped dependencies yield fresh instances for
    // each returned ViewModelProvider.Factory.
    return provideViewModel(module, interactorProvider.get(), repositoryProvider.get(), storeProvider.get(), accountProvider.get());
  }

  public static FilterPaneViewModelFactory create(FragmentModule module,
      Provider<FilterSelection> interactorProvider, Provider<FilterSportsApi> repositoryProvider,
      Provider<FilterView> storeProvider, Provider<AccountManager> accountProvider) {
    return new FilterPaneViewModelFactory(module, interactorProvider, repositoryProvider, storeProvider, accountProvider);
  }

  public static ViewModelProvider.Factory provideViewModel(FragmentModule instance,
      FilterSelection interactor, FilterSportsApi repository, FilterView store,
      AccountManager account) {
    // A null ViewModelProvider.Factory from the module is turned into a NullPointerException here
    // instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(interactor, repository, store, account));
  }
}
