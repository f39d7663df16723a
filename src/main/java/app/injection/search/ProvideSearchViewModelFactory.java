/*
 * Builds a ViewModelProvider.Factory for search from a SearchRepository, a
 * search.contract.Analytics, a tracking.Analytics and a LazySearchService through the module's
 * provideViewModelFactory. get resolves the four providers in the order the fields are declared
 * and passes the results to the static provideSearchViewModel. That method rejects a null result
 * and can be called directly with ready-made arguments.
 */
package app.injection.search;

import androidx.lifecycle.ViewModelProvider;

import search.contract.Analytics;
import app.api.search.LazySearchService;

import com.torlatra.app.core.repository.SearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Produces ViewModelProvider.Factory from four search bindings within SearchScope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.torlatra.app.search.injection.SearchScope")
public final class ProvideSearchViewModelFactory implements Factory<ViewModelProvider.Factory> {
  private final SearchModule module;
  private final Provider<SearchRepository> repositoryProvider;
  /**
   * This field holds search.contract.Analytics, the type produced by
   * ProvideSearchRepositoryFactory, not a repository.
   */
  private final Provider<Analytics> searchRepositoryProvider;
  /**
   * This is a second, different Analytics type from the tracking package. It must not be swapped
   * with the field above, because the two are separate bindings.
   */
  private final Provider<tracking.Analytics> trackerProvider;
  private final Provider<LazySearchService> apiProvider;
  public ProvideSearchViewModelFactory(SearchModule module, Provider<SearchRepository> repositoryProvider, Provider<Analytics> searchRepositoryProvider, Provider<tracking.Analytics> trackerProvider, Provider<LazySearchService> apiProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.apiProvider = apiProvider;
  }
  
  @Override
  public ViewModelProvider.Factory get() {
    // Each get resolves all four providers again, left to right, and asks the module for a new
    // factory, since this class stores none.
    return provideSearchViewModel(module, repositoryProvider.get(), searchRepositoryProvider.get(), trackerProvider.get(), apiProvider.get());
  }
  
  public static ProvideSearchViewModelFactory create(SearchModule module, Provider<SearchRepository> repositoryProvider, Provider<Analytics> searchRepositoryProvider, Provider<tracking.Analytics> trackerProvider, Provider<LazySearchService> apiProvider) {
    return new ProvideSearchViewModelFactory(module, repositoryProvider, searchRepositoryProvider, trackerProvider, apiProvider);
  }
  
  /**
   * Proxies {@link SearchModule#createSearchViewModel(SearchRepository, Analytics, tracking.Analytics, LazySearchService)}.
   */
  public static ViewModelProvider.Factory provideSearchViewModel(SearchModule instance, SearchRepository repository, Analytics repo, tracking.Analytics searchRepository, LazySearchService tracker) {
    // The parameters are matched by type, not by name: repo is the search.contract.Analytics,
    // searchRepository is the tracking.Analytics, and tracker is the LazySearchService. A null
    // result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(repository, repo, searchRepository, tracker));
  }
}
